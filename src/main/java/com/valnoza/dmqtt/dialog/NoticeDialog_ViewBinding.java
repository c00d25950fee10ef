/*
 * Wires NoticeDialog's notice field to the TextView with id notice and nulls it on unbind, which
 * may run only once per binding.
 */
package com.valnoza.dmqtt.dialog;

import util.StringDecoder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.valnoza.dmqtt.R;
import com.valnoza.dmqtt.base.BaseDialog_ViewBinding;

public class NoticeDialog_ViewBinding extends BaseDialog_ViewBinding {
  public NoticeDialog dialog;

  @UiThread
  public NoticeDialog_ViewBinding(NoticeDialog dialog, View view) {
    super(dialog, view);
    this.dialog = dialog;

    // Throws if the view tree has no TextView with this id, so the layout the dialog inflates must
    // contain one.
    dialog.notice = Utils.findRequiredViewAsType(view, R.id.notice,
        StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
  }

  @Override
  public void unbind() {
    NoticeDialog dialog = this.dialog;
    // this.dialog is cleared before the field, so a second unbind call fails at this check.
    if (dialog == null) throw new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    this.dialog = null;

    dialog.notice = null;

    super.unbind();
  }
}
