/*
 * Connects the report screen's views to fields of a ReportActivity and sends taps on four of them
 * to its methods. The constructor looks up each view by id under the source view and stores most
 * of them straight on the target. It also keeps the four clickable views in fields of its own so
 * that unbind can remove their listeners later. unbind clears every view field on the target and
 * every listener, so that the activity stops holding on to views.
 */
package com.valnoza.dmqtt;

import util.StringDecoder;

import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lecho.lib.hellocharts.view.ColumnChartView;
import lecho.lib.hellocharts.view.LineChartView;

/**
 * Used as an Unbinder, so callers only need unbind() to tear the bindings down.
 */
public class ReportActivity_ViewBinding implements Unbinder {
  /**
   * The activity that receives the views. unbind sets it to null, and a second call uses that null
   * to detect the repeat.
   */
  public ReportActivity target;

  /**
   * Kept here only so unbind can remove the listener that calls target.state().
   */
  public View viewState;

  /**
   * Start-time view. Its listener passes the tapped view to timeSelect.
   */
  public View viewStartTime;

  /**
   * End-time view. It shares timeSelect with the start view, so that method must tell the two
   * apart by the view it receives.
   */
  public View viewEndTime;

  /**
   * The clean view is stored only here and never on the target, because the activity needs only
   * its click and not the view itself.
   */
  public View viewClean;

  /**
   * The required lookups fail instead of leaving a field null, and castView also fails when the
   * view has the wrong type. A layout that lacks any of these ids therefore breaks binding at
   * once.
   */
  @UiThread
  public ReportActivity_ViewBinding(final ReportActivity target, View source) {
    this.target = target;

    // Scratch slot for the views that also get a listener: it holds each one between the lookup,
    // the cast and the listener setup.
    View view;
    target.infoList = Utils.findRequiredViewAsType(source, R.id.infoList, StringDecoder.decode(new byte[]{}, new byte[]{}), ListView.class);
    target.charLayout = Utils.findRequiredView(source, R.id.charLayout, StringDecoder.decode(new byte[]{}, new byte[]{}));
    // Looked up as a plain View and cast in the next step, so the same reference can be stored for
    // unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.state, StringDecoder.decode(new byte[]{}, new byte[]{}));
    target.state = Utils.castView(view, R.id.state, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
    viewState = view;
    // The debouncing listener drops repeat taps that arrive in quick succession, so state() runs
    // once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.state();
      }
    });
    target.dataSum = Utils.findRequiredView(source, R.id.dataSum, StringDecoder.decode(new byte[]{}, new byte[]{}));
    target.reportType = Utils.findRequiredViewAsType(source, R.id.reportType, StringDecoder.decode(new byte[]{}, new byte[]{}), RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.startTime, StringDecoder.decode(new byte[]{}, new byte[]{}));
    target.startTimeTx = Utils.castView(view, R.id.startTime, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
    viewStartTime = view;
    // p0 is the start-time view itself. timeSelect receives it to know which end of the range was
    // tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.timeSelect(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.endTime, StringDecoder.decode(new byte[]{}, new byte[]{}));
    target.endTimeTx = Utils.castView(view, R.id.endTime, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
    viewEndTime = view;
    // Same handler as the start view. The only difference is the view passed in as p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.timeSelect(p0);
      }
    });
    target.evCost = Utils.findRequiredViewAsType(source, R.id.evCost, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
    target.fuelCost = Utils.findRequiredViewAsType(source, R.id.fuelCost, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
    target.mileUse = Utils.findRequiredViewAsType(source, R.id.mileUse, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
    target.hevUse = Utils.findRequiredViewAsType(source, R.id.hevUse, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
    target.evPer100 = Utils.findRequiredViewAsType(source, R.id.evPer100, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
    target.fuelPer100 = Utils.findRequiredViewAsType(source, R.id.fuelPer100, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
    target.mileChart = Utils.findRequiredViewAsType(source, R.id.mileChart, StringDecoder.decode(new byte[]{}, new byte[]{}), ColumnChartView.class);
    target.energyChart = Utils.findRequiredViewAsType(source, R.id.energyChart, StringDecoder.decode(new byte[]{}, new byte[]{}), ColumnChartView.class);
    target.fuelChart = Utils.findRequiredViewAsType(source, R.id.fuelChart, StringDecoder.decode(new byte[]{}, new byte[]{}), ColumnChartView.class);
    target.evPer100Chart = Utils.findRequiredViewAsType(source, R.id.evPer100Chart, StringDecoder.decode(new byte[]{}, new byte[]{}), LineChartView.class);
    target.fuelPer100Chart = Utils.findRequiredViewAsType(source, R.id.fuelPer100Chart, StringDecoder.decode(new byte[]{}, new byte[]{}), LineChartView.class);
    target.evCharge = Utils.findRequiredViewAsType(source, R.id.evCharge, StringDecoder.decode(new byte[]{}, new byte[]{}), ColumnChartView.class);
    target.fuelAdd = Utils.findRequiredViewAsType(source, R.id.fuelAdd, StringDecoder.decode(new byte[]{}, new byte[]{}), ColumnChartView.class);
    target.chartTypeG = Utils.findRequiredViewAsType(source, R.id.chartTypeG, StringDecoder.decode(new byte[]{}, new byte[]{}), RadioGroup.class);
    // These four are kept as plain View, with no cast to a more specific type.
    target.evUseType = Utils.findRequiredView(source, R.id.evUseType, StringDecoder.decode(new byte[]{}, new byte[]{}));
    target.fuelUseType = Utils.findRequiredView(source, R.id.fuelUseType, StringDecoder.decode(new byte[]{}, new byte[]{}));
    target.evCType = Utils.findRequiredView(source, R.id.evCType, StringDecoder.decode(new byte[]{}, new byte[]{}));
    target.fuelCType = Utils.findRequiredView(source, R.id.fuelCType, StringDecoder.decode(new byte[]{}, new byte[]{}));
    // Found only so a listener can be attached. Nothing on the target receives this view.
    view = Utils.findRequiredView(source, R.id.clean, StringDecoder.decode(new byte[]{}, new byte[]{}));
    viewClean = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cleanData();
      }
    });
  }

  /**
   * Teardown order: first the target reference, then the activity's fields, then the listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    ReportActivity target = this.target;
    // A second unbind, or one after the target was already cleared, ends up here.
    if (target == null) throw new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    // The local copy keeps the activity reachable while its fields are cleared below.
    this.target = null;

    target.infoList = null;
    target.charLayout = null;
    target.state = null;
    target.dataSum = null;
    target.reportType = null;
    target.startTimeTx = null;
    target.endTimeTx = null;
    target.evCost = null;
    target.fuelCost = null;
    target.mileUse = null;
    target.hevUse = null;
    target.evPer100 = null;
    target.fuelPer100 = null;
    target.mileChart = null;
    target.energyChart = null;
    target.fuelChart = null;
    target.evPer100Chart = null;
    target.fuelPer100Chart = null;
    target.evCharge = null;
    target.fuelAdd = null;
    target.chartTypeG = null;
    target.evUseType = null;
    target.fuelUseType = null;
    target.evCType = null;
    target.fuelCType = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer keep the activity alive.
    viewState.setOnClickListener(null);
    viewState = null;
    viewStartTime.setOnClickListener(null);
    viewStartTime = null;
    viewEndTime.setOnClickListener(null);
    viewEndTime = null;
    viewClean.setOnClickListener(null);
    viewClean = null;
  }
}
