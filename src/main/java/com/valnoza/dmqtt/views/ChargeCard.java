/*
 * A card that shows the charge or refuel record for one car. showRecord hides the card and both of
 * its sections, then asks LitePal for the first ReceiveInfo row that matches the car name under
 * the query's ordering. If a row is found, the card is shown and the row's info text goes to
 * setMessage. setMessage reads that text line by line and shows the electric or fuel section only
 * when one of its lines matches. ButterKnife binds the views in the constructor, before either
 * method can use them.
 */
package com.valnoza.dmqtt.views;

import util.StringDecoder;

import android.content.Context;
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

import com.valnoza.dmqtt.R;
import com.valnoza.dmqtt.bean.ReceiveInfo;

import org.litepal.LitePal;

public class ChargeCard extends FrameLayout {
    @BindView(R.id.recordTime)
    TextView recordTime;
    @BindView(R.id.evLayout)
    View evLayout;
    @BindView(R.id.evCharge)
    TextView evCharge;
    @BindView(R.id.oilLayout)
    View oilLayout;
    @BindView(R.id.oilAdd)
    TextView oilAdd;

    /**
     * This is the only constructor, so the card must be built with an attribute set, for example
     * from XML; it inflates card_charge into this frame and then binds the fields.
     */
    public ChargeCard(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.card_charge, this);
        ButterKnife.bind(this);
    }

    // Each line of the stored record is matched by its label and its value shown in the fitting view.
    private void setMessage(String message) {
        // Because the text is split on newlines here, no piece holds a newline, so the later
        // split("\n")[0] calls keep the whole value segment.
        for (String str : message.split("\n")) {
            // If a line has a label but no separator, split returns one element and [1] throws;
            // the catch skips only that line and parsing goes on with the next one.
            try {
                if (str.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    // String.split treats the separator as a regex, so [1] is the text between its
                    // first match and any second match.
                    recordTime.setText(str.split(StringDecoder.decode(new byte[]{}, new byte[]{}))[1].split("\n")[0]);
                } else if (str.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    evLayout.setVisibility(VISIBLE);
                    // This branch replaces the electric text while the next three append to it, so
                    // line order matters: an appended value that comes before this line is
                    // overwritten.
                    evCharge.setText(str.split(StringDecoder.decode(new byte[]{}, new byte[]{}))[1].split("\n")[0] + StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (str.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    evLayout.setVisibility(VISIBLE);
                    evCharge.append(str.split(StringDecoder.decode(new byte[]{}, new byte[]{}))[1].split("\n")[0] + StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (str.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    evLayout.setVisibility(VISIBLE);
                    evCharge.append(str.split(StringDecoder.decode(new byte[]{}, new byte[]{}))[1].split("\n")[0] + StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (str.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    evLayout.setVisibility(VISIBLE);
                    evCharge.append(StringDecoder.decode(new byte[]{}, new byte[]{}) + str.split(StringDecoder.decode(new byte[]{}, new byte[]{}))[1].split("\n")[0] + StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (!str.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    if (str.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        oilLayout.setVisibility(VISIBLE);
                        oilAdd.append(str.split(StringDecoder.decode(new byte[]{}, new byte[]{}))[1].split("\n")[0] + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else if (str.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        oilLayout.setVisibility(VISIBLE);
                        oilAdd.append(str.split(StringDecoder.decode(new byte[]{}, new byte[]{}))[1].split("\n")[0] + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else if (str.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        oilLayout.setVisibility(VISIBLE);
                        oilAdd.append(StringDecoder.decode(new byte[]{}, new byte[]{}) + str.split(StringDecoder.decode(new byte[]{}, new byte[]{}))[1].split("\n")[0] + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                } else {
                    // A line that has the marker and none of the earlier labels replaces the fuel
                    // text instead of appending.
                    oilLayout.setVisibility(VISIBLE);
                    oilAdd.setText(str.split(StringDecoder.decode(new byte[]{}, new byte[]{}))[1].split("\n")[0] + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } catch (Exception ignored) {
            }
        }
    }

    public void showRecord(String carName) {
        // Hiding everything first keeps an earlier record from staying visible when the name is
        // empty or no row is found.
        setVisibility(GONE);
        evLayout.setVisibility(GONE);
        oilLayout.setVisibility(GONE);
        if (TextUtils.isEmpty(carName)) {
            return;
        }
        // The first array element is the LitePal condition and the rest are its bind arguments;
        // when the name contains the decoded substring, the part before it is passed as one more
        // argument.
        ReceiveInfo receiveInfo = LitePal.where(carName.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) ? new String[]{StringDecoder.decode(new byte[]{}, new byte[]{}), carName, carName.split(StringDecoder.decode(new byte[]{}, new byte[]{}))[0]} : new String[]{StringDecoder.decode(new byte[]{}, new byte[]{}), carName})
                .order(StringDecoder.decode(new byte[]{}, new byte[]{})).findFirst(ReceiveInfo.class);
        // With no matching row, the card stays GONE.
        if (receiveInfo == null) return;
        setVisibility(VISIBLE);
        setMessage(receiveInfo.info);
    }
}
