/*
 * Connects a `MainActivity` to its layout. The constructor looks up each required view by id,
 * stores the typed views in the activity's fields, and attaches debouncing click listeners that
 * call the matching activity method. The views that get listeners are also kept here so `unbind`
 * can remove those listeners. `unbind` clears the activity fields and listeners, and a second call
 * throws because the target is already null.
 */
package com.valnoza.dmqtt;

import util.StringDecoder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnoza.dmqtt.views.CarInfoCard;
import com.valnoza.dmqtt.views.ChargeCard;
import com.valnoza.dmqtt.views.MileageCard;

public class MainActivity_ViewBinding implements Unbinder {
    public MainActivity target;

    /**
     * Kept only so `unbind` can detach the listener; the activity holds the same view as a
     * `TextView`.
     */
    public View stateView;

    public View carsView;

    public View mileageCardView;

    public View chargeCardView;

    /**
     * The settings view has no field on the activity; only its listener ties it to `set()`.
     */
    public View settingView;

    @UiThread
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        View view;
        // `findRequiredView` fails when the id is absent, and the decoded text is the description
        // used in that failure.
        view = Utils.findRequiredView(source, R.id.state, StringDecoder.decode(new byte[]{}, new byte[]{}));
        target.state = Utils.castView(view, R.id.state, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
        stateView = view;
        // A debouncing listener drops taps that follow too closely after one another, so `state()`
        // cannot fire twice from a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.state();
            }
        });
        view = Utils.findRequiredView(source, R.id.cars, StringDecoder.decode(new byte[]{}, new byte[]{}));
        target.cars = Utils.castView(view, R.id.cars, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
        carsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.setCars();
            }
        });
        // These two views take no clicks, so they are looked up and cast in one step and no
        // reference is kept here.
        target.newMsg = Utils.findRequiredViewAsType(source, R.id.newMsg, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
        target.carInfoCard = Utils.findRequiredViewAsType(source, R.id.carInfoCard, StringDecoder.decode(new byte[]{}, new byte[]{}), CarInfoCard.class);
        view = Utils.findRequiredView(source, R.id.mileageCard, StringDecoder.decode(new byte[]{}, new byte[]{}));
        target.mileageCard = Utils.castView(view, R.id.mileageCard, StringDecoder.decode(new byte[]{}, new byte[]{}), MileageCard.class);
        mileageCardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // The clicked view is passed on so the activity can play the press animation on
                // it.
                target.showRecentMileage(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.chargeCard, StringDecoder.decode(new byte[]{}, new byte[]{}));
        target.chargeCard = Utils.castView(view, R.id.chargeCard, StringDecoder.decode(new byte[]{}, new byte[]{}), ChargeCard.class);
        chargeCardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.showRecentCharge(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.setting, StringDecoder.decode(new byte[]{}, new byte[]{}));
        settingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.set();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        final MainActivity target = this.target;
        // A null target means `unbind` already ran, so a repeated call fails instead of touching
        // the cleared fields.
        if (target == null) throw new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The target is cleared before its fields, so this binding no longer holds the activity.
        this.target = null;

        target.state = null;
        target.cars = null;
        target.newMsg = null;
        target.carInfoCard = null;
        target.mileageCard = null;
        target.chargeCard = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // back into the activity.
        stateView.setOnClickListener(null);
        stateView = null;
        carsView.setOnClickListener(null);
        carsView = null;
        mileageCardView.setOnClickListener(null);
        mileageCardView = null;
        chargeCardView.setOnClickListener(null);
        chargeCardView = null;
        settingView.setOnClickListener(null);
        settingView = null;
    }
}
