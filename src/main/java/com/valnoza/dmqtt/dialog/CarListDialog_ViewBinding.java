/*
 * Links CarListDialog's listLayout field to the view with that id once the base binding has run,
 * and on unbind clears the field before handing back to the base unbind.
 */
package com.valnoza.dmqtt.dialog;

import util.StringDecoder;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.valnoza.dmqtt.R;
import com.valnoza.dmqtt.base.BaseDialog_ViewBinding;

public class CarListDialog_ViewBinding extends BaseDialog_ViewBinding {
  public CarListDialog target;

  @UiThread
  public CarListDialog_ViewBinding(CarListDialog target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the view is missing or has another type; the decoded string
    // describes the field in that error.
    target.listLayout = Utils.findRequiredViewAsType(source, R.id.listLayout, StringDecoder.decode(new byte[]{}, new byte[]{}), LinearLayout.class);
  }

  @Override
  public void unbind() {
    CarListDialog target = this.target;
    // target is cleared before the field, so a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    this.target = null;

    target.listLayout = null;

    super.unbind();
  }
}
