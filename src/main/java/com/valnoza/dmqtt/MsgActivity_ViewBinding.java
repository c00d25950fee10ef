/*
 * Binds MsgActivity's view fields and click handlers to views found by id in a source view, and
 * undoes the binding in unbind. The constructor fills infoList, state and carName, and keeps the
 * state and filter views so their listeners can be cleared later. Debouncing listeners forward
 * clicks to state() and filter(). Because unbind clears target, a second call throws
 * IllegalStateException.
 */
package com.valnoza.dmqtt;

import util.StringDecoder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MsgActivity_ViewBinding implements Unbinder {
  public MsgActivity target;

  public View stateView;

  public View filterView;

  @UiThread
  public MsgActivity_ViewBinding(final MsgActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, so a layout without any of these ids fails at
    // bind time.
    target.infoList = Utils.findRequiredViewAsType(source, R.id.infoList, StringDecoder.decode(new byte[]{}, new byte[]{}), RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.state, StringDecoder.decode(new byte[]{}, new byte[]{}));
    target.state = Utils.castView(view, R.id.state, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
    stateView = view;
    // The debouncing listener ignores rapid repeat clicks before calling target.state().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.state();
      }
    });
    target.carName = Utils.findRequiredViewAsType(source, R.id.carName, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
    view = Utils.findRequiredView(source, R.id.filter, StringDecoder.decode(new byte[]{}, new byte[]{}));
    filterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.filter();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgActivity target = this.target;
    if (target == null) throw new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    // target is cleared before the fields, so any later unbind call fails fast on the null check.
    this.target = null;

    target.infoList = null;
    target.state = null;
    target.carName = null;

    // Clearing the listeners drops their references to target.
    stateView.setOnClickListener(null);
    stateView = null;
    filterView.setOnClickListener(null);
    filterView = null;
  }
}
