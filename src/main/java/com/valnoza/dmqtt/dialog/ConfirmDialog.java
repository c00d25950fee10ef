/*
 * Asks the user to confirm something and passes a result string to resultListener from either
 * button; onConfirm also closes the dialog.
 */
package com.valnoza.dmqtt.dialog;

import util.StringDecoder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.valnoza.dmqtt.R;
import com.valnoza.dmqtt.base.BaseDialog;

public class ConfirmDialog extends BaseDialog {
    @BindView(R.id.notice)
    TextView notice;

    public ConfirmDialog(@NonNull Context context, String title, String noticeText) {
        super(context, R.layout.dialog_confirm, title);
        // notice must already be bound when the super constructor returns; an empty or null
        // noticeText keeps whatever text the layout supplies.
        if (!TextUtils.isEmpty(noticeText)){
            notice.setText(noticeText);
        }
    }

    @Override
    public void onCancel() {
        // Unlike onConfirm, this does not call dismiss itself.
        if (resultListener != null){
            resultListener.onResult(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onConfirm() {
        if (resultListener != null){
            resultListener.onResult(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        dismiss();
    }

    @Override
    public void onContentReady(View view) {

    }
}
