/*
 * Connects an ItemCostCard's nine TextView fields to views in a given view tree and later releases
 * them. The constructor looks up each required view and writes it into the card. unbind clears the
 * card's fields and may succeed only once per binding.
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

public class ItemCostCard_ViewBinding implements Unbinder {
  public ItemCostCard target;

  @UiThread
  public ItemCostCard_ViewBinding(ItemCostCard target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not a TextView; the decoded string is
    // the description used in that error.
    target.totalMile = Utils.findRequiredViewAsType(source, R.id.totalMile, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
    target.totalHevMile = Utils.findRequiredViewAsType(source, R.id.totalHevMile, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
    target.startTime = Utils.findRequiredViewAsType(source, R.id.startTime, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
    target.endTime = Utils.findRequiredViewAsType(source, R.id.endTime, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
    target.evInfo = Utils.findRequiredViewAsType(source, R.id.evInfo, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
    target.fuelInfo = Utils.findRequiredViewAsType(source, R.id.fuelInfo, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
    target.timeCost = Utils.findRequiredViewAsType(source, R.id.timeCost, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
    target.energyCost = Utils.findRequiredViewAsType(source, R.id.energyCost, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
    target.mile = Utils.findRequiredViewAsType(source, R.id.mile, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemCostCard target = this.target;
    // A second unbind call fails here, since the first one cleared target.
    if (target == null) throw new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    this.target = null;

    // Nulling the fields drops the card's references to its views; the card's setters need these
    // fields, so they must not run after this.
    target.totalMile = null;
    target.totalHevMile = null;
    target.startTime = null;
    target.endTime = null;
    target.evInfo = null;
    target.fuelInfo = null;
    target.timeCost = null;
    target.energyCost = null;
    target.mile = null;
  }
}
