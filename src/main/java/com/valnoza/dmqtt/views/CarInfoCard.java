/*
 * Shows a summary card for one car. setInfo first hides every optional section, then looks up the
 * stored CarInfo record by device name and reveals and fills only the sections whose data is
 * present. The energy gauges are filled 150 ms later on the app handler instead of at once. Four
 * click handlers start the message, control or report screen or call openChet, and the message
 * handler removes the same unread marker that setInfo checks before it shows the new-message
 * badge. The constructor wires views and clicks through ButterKnife.bind, and that must run before
 * setInfo touches any field.
 */
package com.valnoza.dmqtt.views;

import util.StringDecoder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valnoza.dmqtt.App;
import com.valnoza.dmqtt.CtrlActivity;
import com.valnoza.dmqtt.MainActivity;
import com.valnoza.dmqtt.MsgActivity;
import com.valnoza.dmqtt.R;
import com.valnoza.dmqtt.ReportActivity;
import com.valnoza.dmqtt.bean.CarInfo;

import app.util.AnimUtil;
import app.util.CarDataImporter;

import org.litepal.LitePal;

/**
 * Extends FrameLayout so the inflated layout becomes its child and the card can be placed in XML
 * through the two-argument constructor.
 */
public class CarInfoCard extends FrameLayout {

    /**
     * Each bound field is assigned by the binding and set back to null by unbind, so it can be
     * used only between those two calls.
     */
    @BindView(R.id.space1) View space1;
    @BindView(R.id.perCostLayout) View perCostLayout;
    @BindView(R.id.inLayout) View inLayout;
    @BindView(R.id.newMsg) View newMsg;
    @BindView(R.id.tyreLayout) View tyreLayout;
    @BindView(R.id.outLayout) View outLayout;
    @BindView(R.id.hevLayout) View hevLayout;
    @BindView(R.id.refreshTime) TextView refreshTime;
    @BindView(R.id.carName) TextView carName;
    @BindView(R.id.evInfo) EnergyItem evInfo;
    @BindView(R.id.oilInfo) EnergyItem oilInfo;
    @BindView(R.id.totalMile) TextView totalMile;
    @BindView(R.id.hevMile) TextView hevMile;
    @BindView(R.id.perCost) TextView perCost;
    @BindView(R.id.outTemp) TextView outTemp;
    @BindView(R.id.inTemp) TextView inTemp;
    @BindView(R.id.slop) TextView slop;
    @BindView(R.id.startTime) TextView startTime;
    @BindView(R.id.stopTime) TextView stopTime;
    @BindView(R.id.lfWheel) TextView lfWheel;
    @BindView(R.id.lrWheel) TextView lrWheel;
    @BindView(R.id.rfWheel) TextView rfWheel;
    @BindView(R.id.rrWheel) TextView rrWheel;

    public CarInfoCard(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Passing this as the root attaches the inflated layout directly inside the card.
        LayoutInflater.from(context).inflate(R.layout.card_base_info,this);
        // Binding must follow inflation, because the view lookups search the children that were
        // just added.
        ButterKnife.bind(this);
    }

    private void updateEvInfo(CarInfo car) {
        // The int cast drops any fraction toward zero, so a level of 57.8 is shown as 57.
        evInfo.setProgress((int)car.evPer, car.evMile);
    }

    private void updateOilInfo(CarInfo car) {
        oilInfo.setProgress((int)car.fuelPer, car.fuelMile);
    }

    @OnClick(R.id.message)
    public void getMsgList(View v) {
        // Each handler except the chet one plays a press animation and a 50 ms vibration before
        // acting.
        AnimUtil.playPressAnimation(v);
        CarDataImporter.vibrate(50L);
        newMsg.setVisibility(GONE);
        // drop the current car's entry from the stored unread-message list
        String str = App.prefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        // The marker is the part of currentCar before the first separator plus a suffix. If the
        // separator is absent, split returns the whole string. replace removes every occurrence,
        // so duplicates are cleared too.
        String newStr = str.replace(MainActivity.currentCar.split(StringDecoder.decode(new byte[]{}, new byte[]{}))[0]+ StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        // Writing the shortened list back makes the check in setInfo stop matching, so the badge
        // stays hidden on the next refresh.
        App.prefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), newStr);
        Intent intent = new Intent(App.getInstance(), MsgActivity.class);
        // NEW_TASK is needed because the activity is started from the application context, not
        // from an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        App.getInstance().startActivity(intent);
    }

    @OnClick(R.id.chet)
    public void gotoChet(View view) {
        // This handler plays no animation or vibration and passes a fixed decoded argument.
        App.getInstance().openChet(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @OnClick(R.id.carCtrl)
    public void gotoCtrl(View v) {
        AnimUtil.playPressAnimation(v);
        CarDataImporter.vibrate(50L);
        Intent intent = new Intent(App.getInstance(), CtrlActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        App.getInstance().startActivity(intent);
    }

    @OnClick(R.id.report)
    public void gotoReport(View v) {
        AnimUtil.playPressAnimation(v);
        CarDataImporter.vibrate(50L);
        Intent intent = new Intent(App.getInstance(), ReportActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        App.getInstance().startActivity(intent);
    }

    public void setInfo(String carDeviceName) {
        // Every optional section is reset first because the same card is reused for different
        // cars. Each early return below therefore leaves the whole card hidden.
        setVisibility(GONE);
        outLayout.setVisibility(GONE);
        inLayout.setVisibility(GONE);
        hevLayout.setVisibility(GONE);
        tyreLayout.setVisibility(GONE);
        newMsg.setVisibility(GONE);
        evInfo.setVisibility(GONE);
        oilInfo.setVisibility(GONE);
        space1.setVisibility(GONE);
        perCostLayout.setVisibility(GONE);
        perCost.setText("");
        // A null or empty name stops here, before any lookup.
        if (TextUtils.isEmpty(carDeviceName)) return;
        // LitePal treats the first array element as the where clause and the rest as its
        // placeholder values. When the name contains the separator, a third value adds the name's
        // prefix before that separator.
        CarInfo car = LitePal.where(carDeviceName.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))  ?
        new String[]{StringDecoder.decode(new byte[]{}, new byte[]{}), carDeviceName, carDeviceName.split(StringDecoder.decode(new byte[]{}, new byte[]{}))[0]}
        : new String[]{StringDecoder.decode(new byte[]{}, new byte[]{}), carDeviceName}).findFirst(CarInfo.class);
        // findFirst gives null when no row matches, so the card stays hidden.
        if (car == null) return;
        setVisibility(VISIBLE);
        if (App.prefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "")
                .contains(carDeviceName.split(StringDecoder.decode(new byte[]{}, new byte[]{}))[0]+ StringDecoder.decode(new byte[]{}, new byte[]{})))
            newMsg.setVisibility(VISIBLE);
        // Only the text before the first separator is shown as the car name.
        carName.setText(car.carName.split(StringDecoder.decode(new byte[]{}, new byte[]{}))[0]);
        refreshTime.setText(car.refreshTime);

        // A level of -1 means no reading. A carType of 1 also hides the electric gauge.
        if (car.evPer != -1 && car.carType != 1) {
            evInfo.setVisibility(VISIBLE);
            // The lambda keeps this car record, so the gauge shows it even if setInfo runs again
            // within the 150 ms.
            App.getInstance().handler.postDelayed(() -> updateEvInfo(car), 150);
        }

        if (car.fuelPer != -1 && !StringDecoder.decode(new byte[]{}, new byte[]{}).equals(car.fuelMile)) {
            oilInfo.setVisibility(VISIBLE);
            App.getInstance().handler.postDelayed(() -> updateOilInfo(car), 150);
        }

        totalMile.setText(car.totalMile);
        if (!TextUtils.isEmpty(car.hevMile) && !StringDecoder.decode(new byte[]{}, new byte[]{}).equals(car.fuelMile) && car.carType != 1) {
            hevLayout.setVisibility(VISIBLE);
            hevMile.setText(car.hevMile);
        }
        // When both per-unit costs are present, the combined text wins over the two single-cost
        // cases, whatever costInfo holds. The two single cases apply only when costInfo is empty.
        boolean costEv = !TextUtils.isEmpty(car.costEv) && !TextUtils.isEmpty(car.costFuel);
        boolean costOil = TextUtils.isEmpty(car.costInfo) && (!TextUtils.isEmpty(car.costFuel))
                && !StringDecoder.decode(new byte[]{}, new byte[]{}).equals(car.costFuel);
        boolean costPower = TextUtils.isEmpty(car.costInfo) && (!TextUtils.isEmpty(car.costEv))
                && !StringDecoder.decode(new byte[]{}, new byte[]{}).equals(car.costEv);
        String dataCarTotalCost;
        if (costEv) {
            perCostLayout.setVisibility(VISIBLE);
            // The costs are joined with decoded labels in a fixed order: electric cost, fuel cost,
            // then costInfo.
            dataCarTotalCost = StringDecoder.decode(new byte[]{}, new byte[]{}) + car.costEv+ StringDecoder.decode(new byte[]{}, new byte[]{}) + car.costFuel + StringDecoder.decode(new byte[]{}, new byte[]{}) + car.costInfo;
            perCost.setText(dataCarTotalCost);
        }else if (costOil) {
            perCostLayout.setVisibility(VISIBLE);
            perCost.setText(car.costFuel+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }else if (costPower) {
            perCostLayout.setVisibility(VISIBLE);
            perCost.setText(car.costEv+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        if (!TextUtils.isEmpty(car.outTemp)) {
            outLayout.setVisibility(VISIBLE);
            outTemp.setText(car.outTemp);
        }
        if (!TextUtils.isEmpty(car.inTemp)) {
            inLayout.setVisibility(VISIBLE);
            inTemp.setText(car.inTemp);
        }

        // isShown also requires every ancestor to be visible, so the spacer appears only when both
        // temperature rows are visible and the card itself is on screen.
        if (outLayout.isShown() && inLayout.isShown()) space1.setVisibility(VISIBLE);

        // An empty value here leaves the text from the previous car in place, because these three
        // fields are not reset above.
        if (!TextUtils.isEmpty(car.slop)) slop.setText(car.slop);

        if (!TextUtils.isEmpty(car.startTime)) startTime.setText(car.startTime);

        if (!TextUtils.isEmpty(car.offTime)) stopTime.setText(car.offTime);

        // tyre temperatures are shown next to the pressures only when available
        boolean isTyreT = !TextUtils.isEmpty(car.lfTyreT) && !StringDecoder.decode(new byte[]{}, new byte[]{}).equals(car.lfTyreT);

        // Pressures are shown only when the left-front pressure is non-empty.
        if (!TextUtils.isEmpty(car.lfTyre))
        {
            tyreLayout.setVisibility(VISIBLE);
            // Temperatures are added only when the left-front temperature is present. Right wheels
            // put the pressure first, while left wheels put the temperature first, so the values
            // sit toward the outer side.
            if (isTyreT) {
                rfWheel.setText(car.rfTyre + "\n" + car.rfTyreT);
                rrWheel.setText(car.rrTyre + "\n" + car.rrTyreT);
                lfWheel.setText(car.lfTyreT + "\n" + car.lfTyre);
                lrWheel.setText(car.lrTyreT + "\n" + car.lrTyre);
            }else {
                rfWheel.setText(car.rfTyre);
                rrWheel.setText(car.rrTyre);
                lfWheel.setText(car.lfTyre);
                lrWheel.setText(car.lrTyre);
            }
        }
    }
}
