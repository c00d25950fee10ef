/*
 * Shows a titled dialog with a single text message and no bottom buttons; confirming dismisses it,
 * while cancel and content-ready do nothing.
 */
package com.valnoza.dmqtt.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.valnoza.dmqtt.R;
import com.valnoza.dmqtt.base.BaseDialog;

public class NoticeDialog extends BaseDialog {
    @BindView(R.id.notice)
    TextView notice;

    /**
     * notice is read right after super returns, so the view must already be bound by then; a null
     * or empty noticeStr leaves the layout's own text in place.
     */
    public NoticeDialog(@NonNull Context context, String title, String noticeStr) {
        super(context, R.layout.dialog_notice, title);
        if (!TextUtils.isEmpty(noticeStr)) {
            this.notice.setText(noticeStr);
        }
        hideBottomButtons();
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onContentReady(View contentView) {
    }

    @Override
    public void onConfirm() {
        dismiss();
    }
}
