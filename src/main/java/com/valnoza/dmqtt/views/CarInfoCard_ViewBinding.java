/*
 * Connects CarInfoCard's fields and click handlers to the views of its inflated layout, and undoes
 * that in unbind. The constructor looks up each required view under source and assigns it to the
 * matching target field. It then attaches debouncing listeners that forward clicks to the card's
 * four handler methods. unbind clears the same fields and listeners and may succeed only once for
 * each binding.
 */
package com.valnoza.dmqtt.views;

import util.StringDecoder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnoza.dmqtt.R;

public class CarInfoCard_ViewBinding implements Unbinder {
    /**
     * This field stays non-null from construction until unbind, and unbind relies on it to detect
     * a second call.
     */
    public CarInfoCard target;

    public View messageView;
    public View carCtrlView;
    public View reportView;
    public View chetView;

    @UiThread
    public CarInfoCard_ViewBinding(final CarInfoCard target, View source) {
        this.target = target;
        // The lookup fails at once with the given description if the id is missing or the view is
        // not of the requested class, instead of leaving a null field.
        target.carName = Utils.findRequiredViewAsType(source, R.id.carName, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
        target.refreshTime = Utils.findRequiredViewAsType(source, R.id.refreshTime, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
        target.evInfo = Utils.findRequiredViewAsType(source, R.id.evInfo, StringDecoder.decode(new byte[]{}, new byte[]{}), EnergyItem.class);
        target.oilInfo = Utils.findRequiredViewAsType(source, R.id.oilInfo, StringDecoder.decode(new byte[]{}, new byte[]{}), EnergyItem.class);
        target.totalMile = Utils.findRequiredViewAsType(source, R.id.totalMile, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
        target.hevMile = Utils.findRequiredViewAsType(source, R.id.hevMile, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
        target.perCost = Utils.findRequiredViewAsType(source, R.id.perCost, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
        target.outTemp = Utils.findRequiredViewAsType(source, R.id.outTemp, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
        target.inTemp = Utils.findRequiredViewAsType(source, R.id.inTemp, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
        target.slop = Utils.findRequiredViewAsType(source, R.id.slop, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
        target.startTime = Utils.findRequiredViewAsType(source, R.id.startTime, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
        target.stopTime = Utils.findRequiredViewAsType(source, R.id.stopTime, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
        target.lfWheel = Utils.findRequiredViewAsType(source, R.id.lfWheel, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
        target.lrWheel = Utils.findRequiredViewAsType(source, R.id.lrWheel, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
        target.rfWheel = Utils.findRequiredViewAsType(source, R.id.rfWheel, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
        target.rrWheel = Utils.findRequiredViewAsType(source, R.id.rrWheel, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
        // These fields are plain View, so findRequiredView checks presence but not type.
        target.hevLayout = Utils.findRequiredView(source, R.id.hevLayout, StringDecoder.decode(new byte[]{}, new byte[]{}));
        target.outLayout = Utils.findRequiredView(source, R.id.outLayout, StringDecoder.decode(new byte[]{}, new byte[]{}));
        target.inLayout = Utils.findRequiredView(source, R.id.inLayout, StringDecoder.decode(new byte[]{}, new byte[]{}));
        target.tyreLayout = Utils.findRequiredView(source, R.id.tyreLayout, StringDecoder.decode(new byte[]{}, new byte[]{}));
        target.perCostLayout = Utils.findRequiredView(source, R.id.perCostLayout, StringDecoder.decode(new byte[]{}, new byte[]{}));
        target.space1 = Utils.findRequiredView(source, R.id.space1, StringDecoder.decode(new byte[]{}, new byte[]{}));
        target.newMsg = Utils.findRequiredView(source, R.id.newMsg, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The clickable views are kept only in this binding, not on the card, so unbind can detach
        // their listeners.
        messageView = Utils.findRequiredView(source, R.id.message, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The debouncing listener ignores a click that arrives too quickly after another, so a
        // double tap does not start the same screen twice.
        messageView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed through so the handler can animate it.
                target.getMsgList(p0);
            }
        });
        carCtrlView = Utils.findRequiredView(source, R.id.carCtrl, StringDecoder.decode(new byte[]{}, new byte[]{}));
        carCtrlView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.gotoCtrl(p0);
            }
        });
        reportView = Utils.findRequiredView(source, R.id.report, StringDecoder.decode(new byte[]{}, new byte[]{}));
        reportView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.gotoReport(p0);
            }
        });
        chetView = Utils.findRequiredView(source, R.id.chet, StringDecoder.decode(new byte[]{}, new byte[]{}));
        chetView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.gotoChet(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy is taken because the field is cleared before the card's fields are.
        CarInfoCard target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.target = null;

        // Clearing the fields means any later use of them by the card fails with a null reference
        // rather than acting on a detached layout.
        target.carName = null;
        target.refreshTime = null;
        target.evInfo = null;
        target.oilInfo = null;
        target.totalMile = null;
        target.hevMile = null;
        target.perCost = null;
        target.outTemp = null;
        target.inTemp = null;
        target.slop = null;
        target.startTime = null;
        target.stopTime = null;
        target.lfWheel = null;
        target.lrWheel = null;
        target.rfWheel = null;
        target.rrWheel = null;
        target.hevLayout = null;
        target.outLayout = null;
        target.inLayout = null;
        target.tyreLayout = null;
        target.perCostLayout = null;
        target.space1 = null;
        target.newMsg = null;

        // Removing each listener drops the anonymous class that still holds the card, then the
        // view reference itself is released.
        messageView.setOnClickListener(null);
        messageView = null;
        carCtrlView.setOnClickListener(null);
        carCtrlView = null;
        reportView.setOnClickListener(null);
        reportView = null;
        chetView.setOnClickListener(null);
        chetView = null;
    }
}
