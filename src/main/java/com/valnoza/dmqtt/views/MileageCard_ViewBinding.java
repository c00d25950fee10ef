/*
 * Binds MileageCard's views by id and releases them again, in the shape of a ButterKnife generated
 * binding. The constructor looks up each required view in the source view and writes it into the
 * card's fields, casting the text views to TextView. unbind nulls those fields and may be called
 * only once per binding.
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

public class MileageCard_ViewBinding implements Unbinder {
    /**
     * Holds the card until unbind; null marks that this binding has already been released.
     */
    public MileageCard target;

    @UiThread
    public MileageCard_ViewBinding(MileageCard target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is not a TextView, and
        // uses the decoded description in its error message.
        target.bootTime = Utils.findRequiredViewAsType(source, R.id.bootTime, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
        target.offTime = Utils.findRequiredViewAsType(source, R.id.offTime, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
        target.evUse = Utils.findRequiredViewAsType(source, R.id.evUse, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
        target.oilUse = Utils.findRequiredViewAsType(source, R.id.oilUse, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
        target.mile = Utils.findRequiredViewAsType(source, R.id.mile, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
        target.mileCost = Utils.findRequiredViewAsType(source, R.id.mileCost, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
        target.timeUse = Utils.findRequiredViewAsType(source, R.id.timeUse, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
        target.speed = Utils.findRequiredViewAsType(source, R.id.speed, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
        target.hevMile = Utils.findRequiredViewAsType(source, R.id.hevMile, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);

        // The section containers are stored as plain View because only their visibility is
        // changed.
        target.evLayout = Utils.findRequiredView(source, R.id.evLayout, StringDecoder.decode(new byte[]{}, new byte[]{}));
        target.oilLayout = Utils.findRequiredView(source, R.id.oilLayout, StringDecoder.decode(new byte[]{}, new byte[]{}));
        target.hevLayout = Utils.findRequiredView(source, R.id.hevLayout, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Overriding versions must call this method so that the fields are still cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        MileageCard target = this.target;
        // A second call finds target already null and throws IllegalStateException instead of
        // clearing the fields again.
        if (target == null) {
            throw new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The reference is dropped before the fields are cleared, so this binding keeps no hold on
        // the card afterwards.
        this.target = null;


        // Once the fields are null, a later showReceiveInfo or setMessage call on the card would
        // throw NullPointerException, so the card must not be updated after unbind.
        target.bootTime = null;
        target.offTime = null;
        target.evUse = null;
        target.oilUse = null;
        target.mile = null;
        target.mileCost = null;
        target.timeUse = null;
        target.speed = null;
        target.hevMile = null;

        target.evLayout = null;
        target.oilLayout = null;
        target.hevLayout = null;
    }
}
