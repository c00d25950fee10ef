/*
 * ButterKnife binding for EnergyItem. Its constructor assigns the icon, bar, background and label
 * views from the source view, and unbind clears them.
 */
package com.valnoza.dmqtt.views;

import util.StringDecoder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnoza.dmqtt.R;

public class EnergyItem_ViewBinding implements Unbinder {
  public EnergyItem target;

  @UiThread
  public EnergyItem_ViewBinding(EnergyItem target, View source) {
    this.target = target;

    // A missing id makes the required lookup throw; the decoded string is the description used in
    // that exception.
    target.itemType = Utils.findRequiredViewAsType(source, R.id.itemType, StringDecoder.decode(new byte[]{}, new byte[]{}), ImageView.class);
    target.process = Utils.findRequiredView(source, R.id.process, StringDecoder.decode(new byte[]{}, new byte[]{}));
    target.processBg = Utils.findRequiredView(source, R.id.processBg, StringDecoder.decode(new byte[]{}, new byte[]{}));
    target.showText = Utils.findRequiredViewAsType(source, R.id.showText, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnergyItem target = this.target;
    if (target == null) throw new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    // Clearing the target first makes any later unbind call fail the null check above.
    this.target = null;

    target.itemType = null;
    target.process = null;
    target.processBg = null;
    target.showText = null;
  }
}
