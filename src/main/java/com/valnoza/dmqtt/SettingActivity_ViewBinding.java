/*
 * Connects the seven text fields and the save button of SettingActivity, and sends taps on the
 * button to saveAndConnect through a debounced listener. unbind clears the target's fields and the
 * listener.
 */
package com.valnoza.dmqtt;

import util.StringDecoder;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor. unbind clears it, and a repeat call detects that.
   */
  public SettingActivity target;

  /**
   * The activity has no field for the save button, so it is kept here only to remove its listener
   * in unbind.
   */
  public View viewSaveAndConnect;

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.mqttName = Utils.findRequiredViewAsType(source, R.id.mqttName, StringDecoder.decode(new byte[]{}, new byte[]{}), EditText.class);
    target.mqttIp = Utils.findRequiredViewAsType(source, R.id.mqttIp, StringDecoder.decode(new byte[]{}, new byte[]{}), EditText.class);
    target.mqttPort = Utils.findRequiredViewAsType(source, R.id.mqttPort, StringDecoder.decode(new byte[]{}, new byte[]{}), EditText.class);
    target.user = Utils.findRequiredViewAsType(source, R.id.user, StringDecoder.decode(new byte[]{}, new byte[]{}), EditText.class);
    target.pwd = Utils.findRequiredViewAsType(source, R.id.pwd, StringDecoder.decode(new byte[]{}, new byte[]{}), EditText.class);
    target.topic = Utils.findRequiredViewAsType(source, R.id.topic, StringDecoder.decode(new byte[]{}, new byte[]{}), EditText.class);
    target.sendTopic = Utils.findRequiredViewAsType(source, R.id.sendTopic, StringDecoder.decode(new byte[]{}, new byte[]{}), EditText.class);
    // Looked up as a plain View because only its click is used and it needs no cast.
    view = Utils.findRequiredView(source, R.id.saveAndConnect, StringDecoder.decode(new byte[]{}, new byte[]{}));
    viewSaveAndConnect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveAndConnect();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A repeat unbind fails here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    this.target = null;

    target.mqttName = null;
    target.mqttIp = null;
    target.mqttPort = null;
    target.user = null;
    target.pwd = null;
    target.topic = null;
    target.sendTopic = null;

    // Removing the listener drops the anonymous class that captures target, so the activity can be
    // released.
    viewSaveAndConnect.setOnClickListener(null);
    viewSaveAndConnect = null;
  }
}
