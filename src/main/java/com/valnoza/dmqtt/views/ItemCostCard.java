/*
 * Fills a card, inflated from the item_cost layout, with one record of one of two kinds.
 * setChargeData takes a CarChargeHistory and shows total mileage, start time and, when levels
 * changed, EV and fuel lines. setCostData takes a CarCostHistory and also shows end time,
 * distance, time and energy cost text. Both setters share numberFormat and dateFormat. Each first
 * resets the visibility of the views it controls, then turns views back on as the data warrants,
 * so one card can be filled again with either kind without keeping stale lines visible.
 */
package com.valnoza.dmqtt.views;

import util.StringDecoder;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnoza.dmqtt.R;
import com.valnoza.dmqtt.bean.CarChargeHistory;
import com.valnoza.dmqtt.bean.CarCostHistory;

import app.util.CarDataImporter;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;

public class ItemCostCard extends FrameLayout {
    @BindView(R.id.timeCost)
    TextView timeCost;
    @BindView(R.id.energyCost)
    TextView energyCost;
    @BindView(R.id.mile)
    TextView mile;
    @BindView(R.id.totalMile)
    TextView totalMile;
    @BindView(R.id.totalHevMile)
    TextView totalHevMile;
    @BindView(R.id.endTime)
    TextView endTime;
    @BindView(R.id.startTime)
    TextView startTime;
    @BindView(R.id.evInfo)
    TextView evInfo;
    @BindView(R.id.fuelInfo)
    TextView fuelInfo;

    /**
     * The pattern comes from a decoded string, and this one formatter is used for every formatted
     * number on the card, so changing it changes all of them at once.
     */
    public DecimalFormat numberFormat = new DecimalFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));

    /**
     * Uses the same pattern as CarDataImporter, so times show in that format; SimpleDateFormat is
     * not thread-safe, so each card keeps its own and calls should stay on one thread.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat(CarDataImporter.dateFormat);

    public ItemCostCard(@NonNull Context context) {
        super(context);
        // Passing this as root attaches the layout's views directly under this FrameLayout.
        LayoutInflater.from(context).inflate(R.layout.item_cost, this);
        // Must follow inflate: binding assigns the @BindView fields by finding required views
        // inside this card, and fails if they are not there yet.
        ButterKnife.bind(this);
    }

    public void setChargeData(CarChargeHistory chargeHistory) {
        // Hides the views this mode doesn't use, including ones an earlier setCostData call made
        // visible; totalMile and startTime stay visible because both are always overwritten below.
        timeCost.setVisibility(GONE);
        energyCost.setVisibility(GONE);
        totalHevMile.setVisibility(GONE);
        evInfo.setVisibility(GONE);
        mile.setVisibility(GONE);
        fuelInfo.setVisibility(GONE);
        endTime.setVisibility(GONE);

        totalMile.setText(numberFormat.format(chargeHistory.totalMile) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The totalHevMile line appears only for a positive total; zero or a negative value leaves
        // it hidden by the reset above.
        if (chargeHistory.totalHev > 0) {
            totalHevMile.setVisibility(VISIBLE);
            totalHevMile.setText(StringDecoder.decode(new byte[]{}, new byte[]{}) + numberFormat.format(chargeHistory.totalHev) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        startTime.setText(dateFormat.format(chargeHistory.time));

        // The EV line shows only when start and end levels differ: preEv 80 with endEv 35 shows
        // it, while 50 and 50 or 0 and 0 leave it hidden.
        if (chargeHistory.preEv != 0 || chargeHistory.endEv != 0) {
            if (chargeHistory.preEv != chargeHistory.endEv) {
                evInfo.setVisibility(VISIBLE);
                // setText replaces any old text, then each append adds end level, usage and cost
                // in turn, so these four calls must keep this order.
                evInfo.setText(StringDecoder.decode(new byte[]{}, new byte[]{}) + numberFormat.format(chargeHistory.preEv) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                evInfo.append(numberFormat.format(chargeHistory.endEv) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                evInfo.append(numberFormat.format(chargeHistory.evUse) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                evInfo.append(numberFormat.format(chargeHistory.evCostPw) + StringDecoder.decode(new byte[]{}, new byte[]{}));

            }
        }
        // Same rule as the EV line, applied to the fuel levels.
        if (chargeHistory.preFuel != 0 || chargeHistory.endFuel != 0) {
            if (chargeHistory.preFuel != chargeHistory.endFuel) {
                fuelInfo.setVisibility(VISIBLE);
                fuelInfo.setText(StringDecoder.decode(new byte[]{}, new byte[]{}) + numberFormat.format(chargeHistory.preFuel) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                fuelInfo.append(numberFormat.format(chargeHistory.endFuel) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                fuelInfo.append(numberFormat.format(chargeHistory.fuelUse) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                fuelInfo.append(numberFormat.format(chargeHistory.fuelCostL) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public void setCostData(CarCostHistory costHistory) {
        // Unlike setChargeData, the four views only this mode uses are switched on, while the
        // three optional lines go back to hidden until the checks below reopen them.
        timeCost.setVisibility(VISIBLE);
        energyCost.setVisibility(VISIBLE);
        endTime.setVisibility(VISIBLE);
        mile.setVisibility(VISIBLE);
        totalHevMile.setVisibility(GONE);
        evInfo.setVisibility(GONE);
        fuelInfo.setVisibility(GONE);

        totalMile.setText(numberFormat.format(costHistory.totalMile) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (costHistory.totalHev > 0) {
            totalHevMile.setVisibility(VISIBLE);
            totalHevMile.setText(StringDecoder.decode(new byte[]{}, new byte[]{}) + numberFormat.format(costHistory.totalHev) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        startTime.setText(StringDecoder.decode(new byte[]{}, new byte[]{}) + dateFormat.format(costHistory.startTime));
        endTime.setText(StringDecoder.decode(new byte[]{}, new byte[]{}) + dateFormat.format(costHistory.endTime));
        // An abnormal value of exactly 1 adds extra decoded text after the end time; any other
        // value adds nothing.
        if (costHistory.abnormal == 1) {
            endTime.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        mile.setText(StringDecoder.decode(new byte[]{}, new byte[]{}) + numberFormat.format(costHistory.mile) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The hevMile part is appended only for a positive value, after the distance text that
        // setText wrote fresh.
        if (costHistory.hevMile > 0) {
            mile.append(StringDecoder.decode(new byte[]{}, new byte[]{}) + numberFormat.format(costHistory.hevMile) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        if (costHistory.preEv != 0 || costHistory.endEv != 0) {
            if (costHistory.preEv != costHistory.endEv) {
                evInfo.setVisibility(VISIBLE);
                evInfo.setText(StringDecoder.decode(new byte[]{}, new byte[]{}) + numberFormat.format(costHistory.preEv) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                evInfo.append(numberFormat.format(costHistory.endEv) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                evInfo.append(numberFormat.format(costHistory.evUse) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                evInfo.append(numberFormat.format(costHistory.evCostPw) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The abnormal marker is also added to the EV line, but only when that line is
                // being shown.
                if (costHistory.abnormal == 1) {
                    evInfo.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }
        if (costHistory.preFuel != 0 || costHistory.endFuel != 0) {
            if (costHistory.preFuel != costHistory.endFuel) {
                fuelInfo.setVisibility(VISIBLE);
                fuelInfo.setText(StringDecoder.decode(new byte[]{}, new byte[]{}) + numberFormat.format(costHistory.preFuel) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                fuelInfo.append(numberFormat.format(costHistory.endFuel) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                fuelInfo.append(numberFormat.format(costHistory.fuelUse) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                fuelInfo.append(numberFormat.format(costHistory.fuelCostL) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        // timeCost is concatenated as it is, without numberFormat, unlike the other numbers on the
        // card.
        timeCost.setText(StringDecoder.decode(new byte[]{}, new byte[]{}) + costHistory.timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        timeCost.append(numberFormat.format(costHistory.averageSpeed) + StringDecoder.decode(new byte[]{}, new byte[]{}));

        // setText first clears text from an earlier call before the two energy cost values are
        // appended.
        energyCost.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
        energyCost.append(numberFormat.format(costHistory.perEvCost) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        energyCost.append(numberFormat.format(costHistory.perFuelCost) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
