/*
 * ButterKnife binding for ChargeCard. Its constructor fills the five view fields from the inflated
 * source view, and unbind sets them back to null.
 */
package com.valnoza.dmqtt.views;

import util.StringDecoder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnoza.dmqtt.R;

public class ChargeCard_ViewBinding implements Unbinder {
  public ChargeCard target;

  @UiThread
  public ChargeCard_ViewBinding(ChargeCard target, View source) {
    this.target = target;

    // Each required lookup throws if the layout lacks the id; the decoded string is the
    // description the library puts in that error.
    target.recordTime = Utils.findRequiredViewAsType(source, R.id.recordTime, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
    target.evLayout = Utils.findRequiredView(source, R.id.evLayout, StringDecoder.decode(new byte[]{}, new byte[]{}));
    target.evCharge = Utils.findRequiredViewAsType(source, R.id.evCharge, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
    target.oilLayout = Utils.findRequiredView(source, R.id.oilLayout, StringDecoder.decode(new byte[]{}, new byte[]{}));
    target.oilAdd = Utils.findRequiredViewAsType(source, R.id.oilAdd, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChargeCard target = this.target;
    // The target is cleared below, so a second unbind call reaches this check and throws.
    if (target == null) throw new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    this.target = null;

    target.recordTime = null;
    target.evLayout = null;
    target.evCharge = null;
    target.oilLayout = null;
    target.oilAdd = null;
  }
}
