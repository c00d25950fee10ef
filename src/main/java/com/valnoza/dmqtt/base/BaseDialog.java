/*
 * Base dialog that puts a subclass layout inside a shared frame with a title, a cancel/ok button
 * bar, and animated show and dismiss. The constructor inflates the frame, inserts the optional
 * content layout, binds views, sets the title and last calls onContentReady. A cancel tap
 * dismisses and then calls onCancel; an ok tap only calls onConfirm. Dismissal plays a fade-out
 * and closes the window 300 ms later through the App handler.
 */
package com.valnoza.dmqtt.base;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valnoza.dmqtt.App;
import com.valnoza.dmqtt.R;

import app.util.AnimUtil;

public abstract class BaseDialog extends Dialog {
    @BindView(R.id.dialogTitle)
    TextView dialogTitle;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.ok)
    TextView ok;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.bottomBtnLayout)
    View bottomBtnLayout;
    @BindView(R.id.baseView)
    View baseView;
    /**
     * Container that receives the subclass layout; it is looked up by id before binding, so it is
     * ready by the time onContentReady runs.
     */
    public final FrameLayout contentLayout;
    /**
     * Stored for subclasses to call with a result string; this class never invokes it.
     */
    public ResultCallback resultListener;

    public BaseDialog(@NonNull Context context, int layoutId, String dialogTitle) {
        super(context);

        setContentView(R.layout.base_dialog);


        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        contentLayout = findViewById(R.id.contentLayout);
        // Passing -1 as layoutId leaves the container empty, and onContentReady still runs with
        // it.
        if (layoutId != -1) {
            contentLayout.addView(LayoutInflater.from(context).inflate(layoutId, null));
        }
        ButterKnife.bind(this);
        // A null or empty title keeps whatever text the base layout already shows.
        if (!TextUtils.isEmpty(dialogTitle)) {
            this.dialogTitle.setText(dialogTitle);
        }

        // This runs inside the superclass constructor, before a subclass's field initializers and
        // constructor body, so overrides must not depend on subclass fields being set.
        onContentReady(contentLayout);
    }

    public abstract void onContentReady(View contentView);

    public abstract void onConfirm();

    public abstract void onCancel();

    public void hideBottomButtons() {
        bottomBtnLayout.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
    }

    @OnClick(R.id.cancel)
    public void cancelDialog() {
        dismiss();
        onCancel();
    }

    @OnClick(R.id.ok)
    public void ok() {
        // Does not dismiss; whether the dialog closes after ok is left to onConfirm.
        onConfirm();
    }

    @Override
    public void show() {
        super.show();
        AnimUtil.playPopIn(baseView);
    }


    @Override
    public void dismiss() {
        // Calls to dismiss, including the one from cancelDialog, keep the window visible while the
        // fade plays; the real close happens later in dismissNow.
        AnimUtil.playFadeOut(baseView);
        // close the dialog only after the exit animation has run
        App.getInstance().handler.postDelayed(this::dismissNow, 300L);
    }

    private void dismissNow() {
        super.dismiss();
    }

    public interface ResultCallback {
        void onResult(String result);
    }

    public void setResultListener(ResultCallback resultListener) {
        this.resultListener = resultListener;
    }
}
