/*
 * Links ConfirmDialog's notice field to the TextView with that id after the base binding runs, and
 * on unbind clears it before the base unbind.
 */
package com.valnoza.dmqtt.dialog;

import util.StringDecoder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.valnoza.dmqtt.R;
import com.valnoza.dmqtt.base.BaseDialog_ViewBinding;

public class ConfirmDialog_ViewBinding extends BaseDialog_ViewBinding {
  public ConfirmDialog target;

  @UiThread
  public ConfirmDialog_ViewBinding(ConfirmDialog target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the view is missing or is not a TextView, using the decoded description in the
    // message.
    target.notice = Utils.findRequiredViewAsType(source, R.id.notice, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
  }

  @Override
  public void unbind() {
    ConfirmDialog target = this.target;
    // Nulling target first makes a repeated unbind throw instead of clearing the field twice.
    if (target == null) throw new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    this.target = null;

    target.notice = null;

    super.unbind();
  }
}
