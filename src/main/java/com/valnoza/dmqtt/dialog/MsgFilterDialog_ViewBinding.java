/*
 * Binds MsgFilterDialog's listLayout field to the LinearLayout with id listLayout in the given
 * view and clears it again on unbind; the constructor must run first, and a second unbind throws.
 */
package com.valnoza.dmqtt.dialog;

import util.StringDecoder;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.valnoza.dmqtt.R;
import com.valnoza.dmqtt.base.BaseDialog_ViewBinding;

public class MsgFilterDialog_ViewBinding extends BaseDialog_ViewBinding {
  public MsgFilterDialog dialog;

  @UiThread
  public MsgFilterDialog_ViewBinding(MsgFilterDialog dialog, View view) {
    super(dialog, view);
    this.dialog = dialog;

    // findRequiredViewAsType fails if the view tree lacks this id or the view is not a
    // LinearLayout, and the decoded text serves as the field description in that error.
    dialog.listLayout = Utils.findRequiredViewAsType(view, R.id.listLayout,
        StringDecoder.decode(new byte[]{}, new byte[]{}), LinearLayout.class);
  }

  @Override
  public void unbind() {
    MsgFilterDialog dialog = this.dialog;
    // A null dialog means unbind already ran, so a repeat call fails here instead of clearing
    // fields twice.
    if (dialog == null) throw new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    this.dialog = null;

    dialog.listLayout = null;

    super.unbind();
  }
}
