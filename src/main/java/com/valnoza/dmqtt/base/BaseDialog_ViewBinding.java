/*
 * Fills BaseDialog's @BindView fields and wires its @OnClick handlers from a source view, then
 * undoes both in unbind. The constructor requires every view to exist, and the ButterKnife Utils
 * lookups throw if one is missing. The cancel and ok views are kept in fields so their listeners
 * can be removed later.
 */
package com.valnoza.dmqtt.base;

import util.StringDecoder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnoza.dmqtt.R;

public class BaseDialog_ViewBinding implements Unbinder {
  public BaseDialog target;

  public View cancelView;

  public View okView;

  @UiThread
  public BaseDialog_ViewBinding(BaseDialog target, View source) {
    this.target = target;

    target.dialogTitle = Utils.findRequiredViewAsType(source, R.id.dialogTitle, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.cancel, StringDecoder.decode(new byte[]{}, new byte[]{}));
    target.cancel = Utils.castView(view, R.id.cancel, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
    cancelView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a double tap does not run cancelDialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancelDialog();
      }
    });
    view = Utils.findRequiredView(source, R.id.ok, StringDecoder.decode(new byte[]{}, new byte[]{}));
    // castView checks the view's type and fails with the required-view message instead of a bare
    // ClassCastException.
    target.ok = Utils.castView(view, R.id.ok, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ok();
      }
    });
    target.line = Utils.findRequiredView(source, R.id.line, StringDecoder.decode(new byte[]{}, new byte[]{}));
    target.bottomBtnLayout = Utils.findRequiredView(source, R.id.bottomBtnLayout, StringDecoder.decode(new byte[]{}, new byte[]{}));
    target.baseView = Utils.findRequiredView(source, R.id.baseView, StringDecoder.decode(new byte[]{}, new byte[]{}));
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseDialog target = this.target;
    // A second call to unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    this.target = null;

    target.dialogTitle = null;
    target.cancel = null;
    target.ok = null;
    target.line = null;
    target.bottomBtnLayout = null;
    target.baseView = null;

    // Listeners are removed through the stored views, because target's own fields were set to null
    // above.
    cancelView.setOnClickListener(null);
    cancelView = null;
    okView.setOnClickListener(null);
    okView = null;
  }
}
