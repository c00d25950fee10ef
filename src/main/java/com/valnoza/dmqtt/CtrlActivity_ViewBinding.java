/*
 * Binds the views of a control screen's layout to fields of CtrlActivity and wires their click
 * handlers, using ButterKnife. The constructor looks up each view by resource id under the given
 * root. It stores some of those views in the activity's fields and gives each clickable one a
 * debouncing listener that forwards to an activity method. Most buttons share one handler,
 * btnClicked, which receives the clicked view, while the car selector, add-more, send and setting
 * views each call their own method. The binding keeps its own reference to every clickable view so
 * that unbind can detach the listeners and clear both its fields and the activity's. The
 * constructor must finish before the activity uses those fields, and unbind may run only once.
 */
package com.valnoza.dmqtt;

import util.StringDecoder;

import android.view.View;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Implements Unbinder so the owner can release the views it was given; an instance is tied to one
 * activity and one view tree from construction until unbind.
 */
public class CtrlActivity_ViewBinding implements Unbinder {
    /**
     * Activity receiving the bound views; set in the constructor and cleared first in unbind, so a
     * null value marks the binding as already released and makes any later unbind throw.
     */
    public CtrlActivity target;
    /**
     * Each View field here holds a clickable view only so unbind can remove its listener; for most
     * of them the activity has no field of its own for that view.
     */
    public View carsView;
    /**
     * The same object is also stored in the activity's addMore field; this copy lets unbind remove
     * the listener after the activity's field has been cleared.
     */
    public View addMoreView;
    public View acCompressView;
    public View acPowerView;
    public View frontDefrostView;
    public View rearDefrostView;
    public View recycleView;
    public View preMusicView;
    public View playStopView;
    public View nextMusicView;
    public View prePageView;
    public View screenshotView;
    public View nextPageView;
    public View frontBreathView;
    public View rearBreathView;
    public View cornerBreathView;
    public View openWindowView;
    public View halfOpenWindowView;
    public View closeWindowView;
    public View lfOpenView;
    public View lfHalfOpenView;
    public View lfCloseView;
    public View rfOpenView;
    public View rfHalfOpenView;
    public View rfCloseView;
    public View lrOpenView;
    public View lrHalfOpenView;
    public View lrCloseView;
    public View rrOpenView;
    public View rrHalfOpenView;
    public View rrCloseView;
    public View sendView;
    public View settingView;

    /**
     * Must be called on the main thread because it reads views and sets listeners; view is the
     * root under which every id is looked up.
     */
    @UiThread
    public CtrlActivity_ViewBinding(CtrlActivity ctrlActivity, View view) {
        // Saved before any lookup; if a lookup below throws, the constructor fails and no binding
        // object is handed out, so there is nothing left to unbind.
        this.target = ctrlActivity;
        // ButterKnife's findRequiredViewAsType finds the id under the root and casts it, throwing
        // IllegalStateException if the view is absent or of another type; the description argument
        // only feeds that exception's message.
        ctrlActivity.state = Utils.findRequiredViewAsType(view, R.id.state, StringDecoder.decode(new byte[0], new byte[0]), TextView.class);
        // For a view that needs both an activity field and a listener, the plain lookup comes
        // first, and the same View is then cast for the field and kept for the listener.
        View findRequiredView = Utils.findRequiredView(view, R.id.cars, StringDecoder.decode(new byte[0], new byte[0]));
        // castView checks that the found view is a TextView; a mismatch throws here rather than
        // leaving a wrongly typed field in the activity.
        ctrlActivity.cars = Utils.castView(findRequiredView, R.id.cars, StringDecoder.decode(new byte[0], new byte[0]), TextView.class);
        // Kept here so unbind can still detach the listener after the activity's cars field has
        // been set to null.
        this.carsView = findRequiredView;
        // ButterKnife's DebouncingOnClickListener shares one enabled flag across all its
        // instances: after a click it ignores further clicks on any debounced view until a posted
        // runnable re-enables them on the main thread, so a quick double tap runs only one
        // handler.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // The clicked view is ignored and setCars is called with no arguments, so the car
                // selector's behaviour lives entirely in the activity.
                ctrlActivity.setCars();
            }
        });
        // These fields get views with no listener attached by this class; any listeners on the
        // seek bars or the edit text have to be set by the activity itself.
        ctrlActivity.newMsg = Utils.findRequiredViewAsType(view, R.id.newMsg, StringDecoder.decode(new byte[0], new byte[0]), TextView.class);
        ctrlActivity.tempValue = Utils.findRequiredViewAsType(view, R.id.tempValue, StringDecoder.decode(new byte[0], new byte[0]), TextView.class);
        // The SeekBar type is checked at bind time, so a layout where tempSeek is a different
        // widget fails here instead of at first use.
        ctrlActivity.tempSeek = Utils.findRequiredViewAsType(view, R.id.tempSeek, StringDecoder.decode(new byte[0], new byte[0]), SeekBar.class);
        ctrlActivity.windValue = Utils.findRequiredViewAsType(view, R.id.windValue, StringDecoder.decode(new byte[0], new byte[0]), TextView.class);
        ctrlActivity.msgEdit = Utils.findRequiredViewAsType(view, R.id.msgEdit, StringDecoder.decode(new byte[0], new byte[0]), EditText.class);
        ctrlActivity.windSeek = Utils.findRequiredViewAsType(view, R.id.windSeek, StringDecoder.decode(new byte[0], new byte[0]), SeekBar.class);
        // The local findRequiredView is reused for every clickable view; after each block, the
        // only lasting reference is the copy in the matching field.
        findRequiredView = Utils.findRequiredView(view, R.id.addMore, StringDecoder.decode(new byte[0], new byte[0]));
        // addMore is bound as a plain View, so no type check is made and any widget with this id
        // is accepted.
        ctrlActivity.addMore = findRequiredView;
        this.addMoreView = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // Calls addMore with no arguments; the clicked view is not passed on.
                ctrlActivity.addMore();
            }
        });
        // moreCmdLayout must be a GridLayout or a subclass of it for the cast check to pass.
        ctrlActivity.acState = Utils.findRequiredViewAsType(view, R.id.acState, StringDecoder.decode(new byte[0], new byte[0]), TextView.class);
        ctrlActivity.moreCmdLayout = Utils.findRequiredViewAsType(view, R.id.moreCmdLayout, StringDecoder.decode(new byte[0], new byte[0]), GridLayout.class);
        // From here to the send button, each view is bound only for its click; the activity gets
        // no field for it and can only tell which button was pressed from the View passed to
        // btnClicked.
        findRequiredView = Utils.findRequiredView(view, R.id.acCompress, StringDecoder.decode(new byte[0], new byte[0]));
        // Stored only for unbind; a new button that is not stored in a field like this would keep
        // its listener after unbind.
        this.acCompressView = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // The view handed over is the same object as the stored field, so btnClicked can
                // compare it or read its id to choose what to do.
                ctrlActivity.btnClicked(view);
            }
        });
        findRequiredView = Utils.findRequiredView(view, R.id.acPower, StringDecoder.decode(new byte[0], new byte[0]));
        this.acPowerView = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                ctrlActivity.btnClicked(view);
            }
        });
        // Each block repeats the same three steps of lookup, store and listener; the lookup throws
        // if the id is missing, so every id here must exist in the layout under the root.
        findRequiredView = Utils.findRequiredView(view, R.id.frontDefrost, StringDecoder.decode(new byte[0], new byte[0]));
        this.frontDefrostView = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                ctrlActivity.btnClicked(view);
            }
        });
        findRequiredView = Utils.findRequiredView(view, R.id.rearDefrost, StringDecoder.decode(new byte[0], new byte[0]));
        this.rearDefrostView = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                ctrlActivity.btnClicked(view);
            }
        });
        findRequiredView = Utils.findRequiredView(view, R.id.recycle, StringDecoder.decode(new byte[0], new byte[0]));
        this.recycleView = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                ctrlActivity.btnClicked(view);
            }
        });
        findRequiredView = Utils.findRequiredView(view, R.id.preMusic, StringDecoder.decode(new byte[0], new byte[0]));
        this.preMusicView = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                ctrlActivity.btnClicked(view);
            }
        });
        findRequiredView = Utils.findRequiredView(view, R.id.playStop, StringDecoder.decode(new byte[0], new byte[0]));
        this.playStopView = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                ctrlActivity.btnClicked(view);
            }
        });
        findRequiredView = Utils.findRequiredView(view, R.id.nextMusic, StringDecoder.decode(new byte[0], new byte[0]));
        this.nextMusicView = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                ctrlActivity.btnClicked(view);
            }
        });
        findRequiredView = Utils.findRequiredView(view, R.id.prePage, StringDecoder.decode(new byte[0], new byte[0]));
        this.prePageView = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                ctrlActivity.btnClicked(view);
            }
        });
        findRequiredView = Utils.findRequiredView(view, R.id.screenshot, StringDecoder.decode(new byte[0], new byte[0]));
        this.screenshotView = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                ctrlActivity.btnClicked(view);
            }
        });
        findRequiredView = Utils.findRequiredView(view, R.id.nextPage, StringDecoder.decode(new byte[0], new byte[0]));
        this.nextPageView = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                ctrlActivity.btnClicked(view);
            }
        });
        // As with every debounced view, a click here is dropped if another bound view was clicked
        // before the shared re-enable runnable ran.
        findRequiredView = Utils.findRequiredView(view, R.id.frontBreath, StringDecoder.decode(new byte[0], new byte[0]));
        this.frontBreathView = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                ctrlActivity.btnClicked(view);
            }
        });
        findRequiredView = Utils.findRequiredView(view, R.id.rearBreath, StringDecoder.decode(new byte[0], new byte[0]));
        this.rearBreathView = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                ctrlActivity.btnClicked(view);
            }
        });
        findRequiredView = Utils.findRequiredView(view, R.id.cornerBreath, StringDecoder.decode(new byte[0], new byte[0]));
        this.cornerBreathView = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                ctrlActivity.btnClicked(view);
            }
        });
        // The window buttons follow the same pattern and reach btnClicked like the rest; the
        // handler receives only the view, never a separate action value.
        findRequiredView = Utils.findRequiredView(view, R.id.openWindow, StringDecoder.decode(new byte[0], new byte[0]));
        this.openWindowView = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                ctrlActivity.btnClicked(view);
            }
        });
        findRequiredView = Utils.findRequiredView(view, R.id.halfOpenWindow, StringDecoder.decode(new byte[0], new byte[0]));
        this.halfOpenWindowView = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                ctrlActivity.btnClicked(view);
            }
        });
        findRequiredView = Utils.findRequiredView(view, R.id.closeWindow, StringDecoder.decode(new byte[0], new byte[0]));
        this.closeWindowView = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                ctrlActivity.btnClicked(view);
            }
        });
        // The next twelve bindings repeat the Open, HalfOpen and Close trio for lf, rf, lr and rr,
        // all going to btnClicked; adding a trio means adding three fields, three blocks here and
        // six lines in unbind.
        findRequiredView = Utils.findRequiredView(view, R.id.lfOpen, StringDecoder.decode(new byte[0], new byte[0]));
        this.lfOpenView = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                ctrlActivity.btnClicked(view);
            }
        });
        findRequiredView = Utils.findRequiredView(view, R.id.lfHalfOpen, StringDecoder.decode(new byte[0], new byte[0]));
        this.lfHalfOpenView = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                ctrlActivity.btnClicked(view);
            }
        });
        findRequiredView = Utils.findRequiredView(view, R.id.lfClose, StringDecoder.decode(new byte[0], new byte[0]));
        this.lfCloseView = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                ctrlActivity.btnClicked(view);
            }
        });
        findRequiredView = Utils.findRequiredView(view, R.id.rfOpen, StringDecoder.decode(new byte[0], new byte[0]));
        this.rfOpenView = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                ctrlActivity.btnClicked(view);
            }
        });
        findRequiredView = Utils.findRequiredView(view, R.id.rfHalfOpen, StringDecoder.decode(new byte[0], new byte[0]));
        this.rfHalfOpenView = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                ctrlActivity.btnClicked(view);
            }
        });
        findRequiredView = Utils.findRequiredView(view, R.id.rfClose, StringDecoder.decode(new byte[0], new byte[0]));
        this.rfCloseView = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                ctrlActivity.btnClicked(view);
            }
        });
        findRequiredView = Utils.findRequiredView(view, R.id.lrOpen, StringDecoder.decode(new byte[0], new byte[0]));
        this.lrOpenView = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                ctrlActivity.btnClicked(view);
            }
        });
        findRequiredView = Utils.findRequiredView(view, R.id.lrHalfOpen, StringDecoder.decode(new byte[0], new byte[0]));
        this.lrHalfOpenView = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                ctrlActivity.btnClicked(view);
            }
        });
        findRequiredView = Utils.findRequiredView(view, R.id.lrClose, StringDecoder.decode(new byte[0], new byte[0]));
        this.lrCloseView = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                ctrlActivity.btnClicked(view);
            }
        });
        findRequiredView = Utils.findRequiredView(view, R.id.rrOpen, StringDecoder.decode(new byte[0], new byte[0]));
        this.rrOpenView = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                ctrlActivity.btnClicked(view);
            }
        });
        findRequiredView = Utils.findRequiredView(view, R.id.rrHalfOpen, StringDecoder.decode(new byte[0], new byte[0]));
        this.rrHalfOpenView = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                ctrlActivity.btnClicked(view);
            }
        });
        findRequiredView = Utils.findRequiredView(view, R.id.rrClose, StringDecoder.decode(new byte[0], new byte[0]));
        this.rrCloseView = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                ctrlActivity.btnClicked(view);
            }
        });
        // send and setting leave the shared handler and call their own methods, so btnClicked
        // never receives these two views.
        findRequiredView = Utils.findRequiredView(view, R.id.send, StringDecoder.decode(new byte[0], new byte[0]));
        this.sendView = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // sendVoice is called without arguments; the text in msgEdit is not passed to it
                // by this listener.
                ctrlActivity.sendVoice();
            }
        });
        findRequiredView = Utils.findRequiredView(view, R.id.setting, StringDecoder.decode(new byte[0], new byte[0]));
        this.settingView = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // Calls set with no arguments, ignoring the clicked view.
                ctrlActivity.set();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads target into a local before clearing it, so the rest of the method still has the
        // activity while the binding already counts as released.
        CtrlActivity ctrlActivity = this.target;
        // A null target means unbind already ran, and control falls through to the exception
        // below.
        if (ctrlActivity != null) {
            this.target = null;
            // The activity's fields are cleared first, including cars and addMore, whose views
            // this binding still holds so their listeners can be removed just after.
            ctrlActivity.state = null;
            ctrlActivity.cars = null;
            ctrlActivity.newMsg = null;
            ctrlActivity.tempValue = null;
            ctrlActivity.tempSeek = null;
            ctrlActivity.windValue = null;
            ctrlActivity.msgEdit = null;
            ctrlActivity.windSeek = null;
            ctrlActivity.addMore = null;
            ctrlActivity.acState = null;
            ctrlActivity.moreCmdLayout = null;
            // Each view's listener is set to null before its field is cleared, because once the
            // field is null the view can't be reached from here; removing the listener also drops
            // the anonymous listener's captured reference to the activity.
            this.carsView.setOnClickListener(null);
            this.carsView = null;
            this.addMoreView.setOnClickListener(null);
            this.addMoreView = null;
            this.acCompressView.setOnClickListener(null);
            this.acCompressView = null;
            this.acPowerView.setOnClickListener(null);
            this.acPowerView = null;
            this.frontDefrostView.setOnClickListener(null);
            this.frontDefrostView = null;
            this.rearDefrostView.setOnClickListener(null);
            this.rearDefrostView = null;
            this.recycleView.setOnClickListener(null);
            this.recycleView = null;
            this.preMusicView.setOnClickListener(null);
            this.preMusicView = null;
            this.playStopView.setOnClickListener(null);
            this.playStopView = null;
            this.nextMusicView.setOnClickListener(null);
            this.nextMusicView = null;
            this.prePageView.setOnClickListener(null);
            this.prePageView = null;
            this.screenshotView.setOnClickListener(null);
            this.screenshotView = null;
            this.nextPageView.setOnClickListener(null);
            this.nextPageView = null;
            this.frontBreathView.setOnClickListener(null);
            this.frontBreathView = null;
            this.rearBreathView.setOnClickListener(null);
            this.rearBreathView = null;
            this.cornerBreathView.setOnClickListener(null);
            this.cornerBreathView = null;
            this.openWindowView.setOnClickListener(null);
            this.openWindowView = null;
            this.halfOpenWindowView.setOnClickListener(null);
            this.halfOpenWindowView = null;
            this.closeWindowView.setOnClickListener(null);
            this.closeWindowView = null;
            this.lfOpenView.setOnClickListener(null);
            this.lfOpenView = null;
            this.lfHalfOpenView.setOnClickListener(null);
            this.lfHalfOpenView = null;
            this.lfCloseView.setOnClickListener(null);
            this.lfCloseView = null;
            this.rfOpenView.setOnClickListener(null);
            this.rfOpenView = null;
            this.rfHalfOpenView.setOnClickListener(null);
            this.rfHalfOpenView = null;
            this.rfCloseView.setOnClickListener(null);
            this.rfCloseView = null;
            this.lrOpenView.setOnClickListener(null);
            this.lrOpenView = null;
            this.lrHalfOpenView.setOnClickListener(null);
            this.lrHalfOpenView = null;
            this.lrCloseView.setOnClickListener(null);
            this.lrCloseView = null;
            this.rrOpenView.setOnClickListener(null);
            this.rrOpenView = null;
            this.rrHalfOpenView.setOnClickListener(null);
            this.rrHalfOpenView = null;
            this.rrCloseView.setOnClickListener(null);
            this.rrCloseView = null;
            // The send and setting listeners come last; the order among views does not matter
            // because each removal stands alone.
            this.sendView.setOnClickListener(null);
            this.sendView = null;
            this.settingView.setOnClickListener(null);
            this.settingView = null;
            // Returning here keeps the normal path away from the throw that follows.
            return;
        }
        // Reached only on a repeated unbind, which throws IllegalStateException with a message
        // from StringDecoder rather than passing silently.
        throw new IllegalStateException(StringDecoder.decode(new byte[0], new byte[0]));
    }
}
