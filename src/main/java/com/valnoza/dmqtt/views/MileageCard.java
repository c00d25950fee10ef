/*
 * Shows a card whose text views are filled from a stored ReceiveInfo record chosen by car name.
 * showReceiveInfo hides the card and its three sections, queries LitePal for the first matching
 * record in a fixed order, and hands the record's info text to setMessage. setMessage reads that
 * text line by line and routes each labelled value to one view, revealing a section only when a
 * line for it appears. The views must be bound by the constructor before either method runs.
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

/**
 * 里程
 */
public class MileageCard extends FrameLayout {
    /**
     * ButterKnife assigns these fields from MileageCard_ViewBinding during the constructor, so
     * they are package-private and non-final rather than private.
     */
    @BindView(R.id.bootTime)
    TextView bootTime;
    @BindView(R.id.offTime)
    TextView offTime;
    @BindView(R.id.evUse)
    TextView evUse;
    @BindView(R.id.oilUse)
    TextView oilUse;
    @BindView(R.id.mile)
    TextView mile;
    @BindView(R.id.mileCost)
    TextView mileCost;
    @BindView(R.id.timeUse)
    TextView timeUse;
    @BindView(R.id.speed)
    TextView speed;
    @BindView(R.id.hevMile)
    TextView hevMile;
    /**
     * The three section containers are hidden at the start of each showReceiveInfo call and made
     * visible only by a parsed line that belongs to them.
     */
    @BindView(R.id.evLayout)
    View evLayout;
    @BindView(R.id.oilLayout)
    View oilLayout;
    @BindView(R.id.hevLayout)
    View hevLayout;


    /**
     * Inflation must come before ButterKnife.bind, because binding looks up each view id among
     * this view's children and fails if any required view is missing.
     */
    public MileageCard(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.card_mileage, this);
        ButterKnife.bind(this);
    }

    // Each line carries a labelled value; the label decides which view shows it.
    private void setMessage(String message) {
        // Each line is handled on its own, and only the first label in the chain that the line
        // contains is acted on, so the order of the checks decides ties between labels.
        String[] msgs = message.split("\n");
        for (String msg : msgs) {
            // A line that contains a label but has nothing after its separator makes split(...)[1]
            // throw, and the catch then skips only that line; the other lines are still parsed.
            try {
                if (msg.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    // The value is the text between the first and second separator: with separator
                    // s, the line "A s 5 s B" yields "5".
                    String msgUse = msg.split(StringDecoder.decode(new byte[]{}, new byte[]{}))[1].split("\n")[0];
                    bootTime.setText(msgUse);
                } else if (msg.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    String msgUse = msg.split(StringDecoder.decode(new byte[]{}, new byte[]{}))[1].split("\n")[0];
                    offTime.setText(msgUse);
                } else if (msg.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    // Each section pairs one setText label with labels that append. If the setText
                    // line comes later in the message, it overwrites values already appended; if
                    // it is absent, text from an earlier call stays and grows.
                    evLayout.setVisibility(VISIBLE);
                    String msgUse = msg.split(StringDecoder.decode(new byte[]{}, new byte[]{}))[1].split("\n")[0];
                    evUse.setText(msgUse + StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (msg.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    // Appends to evUse rather than replacing it, so the order of lines in the
                    // stored message decides the order of the pieces.
                    evLayout.setVisibility(VISIBLE);
                    String msgUse = msg.split(StringDecoder.decode(new byte[]{}, new byte[]{}))[1].split("\n")[0];
                    evUse.append(msgUse + StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (msg.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    evLayout.setVisibility(VISIBLE);
                    String msgUse = msg.split(StringDecoder.decode(new byte[]{}, new byte[]{}))[1].split("\n")[0];
                    evUse.append(msgUse + StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (msg.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    evLayout.setVisibility(VISIBLE);
                    String msgUse = msg.split(StringDecoder.decode(new byte[]{}, new byte[]{}))[1].split("\n")[0];
                    // This value gets decoded text both before and after it, so it reads as a
                    // separate segment within evUse.
                    evUse.append(StringDecoder.decode(new byte[]{}, new byte[]{}) + msgUse + StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (msg.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    // The oil section works like the ev section: it is revealed, set by the first
                    // label, then extended by the next three.
                    oilLayout.setVisibility(VISIBLE);
                    String msgUse = msg.split(StringDecoder.decode(new byte[]{}, new byte[]{}))[1].split("\n")[0];
                    oilUse.setText(msgUse + StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (msg.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    oilLayout.setVisibility(VISIBLE);
                    String msgUse = msg.split(StringDecoder.decode(new byte[]{}, new byte[]{}))[1].split("\n")[0];
                    oilUse.append(msgUse + StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (msg.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    oilLayout.setVisibility(VISIBLE);
                    String msgUse = msg.split(StringDecoder.decode(new byte[]{}, new byte[]{}))[1].split("\n")[0];
                    oilUse.append(msgUse + StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (msg.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    oilLayout.setVisibility(VISIBLE);
                    String msgUse = msg.split(StringDecoder.decode(new byte[]{}, new byte[]{}))[1].split("\n")[0];
                    oilUse.append(StringDecoder.decode(new byte[]{}, new byte[]{}) + msgUse + StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (msg.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    // mile and the views that follow sit outside the toggled sections, so they
                    // stay visible whenever the card is shown.
                    String msgUse = msg.split(StringDecoder.decode(new byte[]{}, new byte[]{}))[1].split("\n")[0];
                    mile.setText(StringDecoder.decode(new byte[]{}, new byte[]{}) + msgUse + StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (msg.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    String msgUse = msg.split(StringDecoder.decode(new byte[]{}, new byte[]{}))[1].split("\n")[0];
                    mileCost.setText(msgUse);
                } else if (msg.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    // This branch adds a second part to mileCost, so it depends on the line above
                    // having set the first part.
                    String msgUse = msg.split(StringDecoder.decode(new byte[]{}, new byte[]{}))[1].split("\n")[0];
                    mileCost.append(StringDecoder.decode(new byte[]{}, new byte[]{}) + msgUse);
                } else if (msg.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    String msgUse = msg.split(StringDecoder.decode(new byte[]{}, new byte[]{}))[1].split("\n")[0];
                    timeUse.setText(StringDecoder.decode(new byte[]{}, new byte[]{}) + msgUse);
                } else if (msg.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    String msgUse = msg.split(StringDecoder.decode(new byte[]{}, new byte[]{}))[1].split("\n")[0];
                    speed.setText(StringDecoder.decode(new byte[]{}, new byte[]{}) + msgUse + StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (msg.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    // A line with this label is dropped entirely if it also contains a second
                    // marker, or if its value equals a decoded sentinel. In either case hevLayout
                    // stays hidden.
                    if (msg.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        continue;
                    }
                    String msgUse = msg.split(StringDecoder.decode(new byte[]{}, new byte[]{}))[1].split("\n")[0];
                    if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(msgUse)) {
                        continue;
                    }
                    // The section is revealed only after both skip checks have passed.
                    hevLayout.setVisibility(VISIBLE);
                    hevMile.setText(msgUse + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * All visibility is reset first, so a null or empty name, or a query that finds no record,
     * leaves the whole card hidden rather than showing stale values.
     */
    public void showReceiveInfo(String carName) {
        setVisibility(GONE);
        evLayout.setVisibility(GONE);
        oilLayout.setVisibility(GONE);
        hevLayout.setVisibility(GONE);
        if (TextUtils.isEmpty(carName)) {
            return;
        }
        // LitePal treats the first element as the condition clause and the rest as its bound
        // arguments, so the number of arguments must match the clause's placeholders.
        String[] where = {StringDecoder.decode(new byte[]{}, new byte[]{}), carName};
        // When the name contains the marker, a second clause is used with an extra argument: the
        // part of the name before the first marker.
        if (carName.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            where = new String[]{StringDecoder.decode(new byte[]{}, new byte[]{}), carName, carName.split(StringDecoder.decode(new byte[]{}, new byte[]{}))[0]};
        }
        // The order clause decides which record findFirst returns when several match; it returns
        // null when none match.
        ReceiveInfo info = LitePal.where(where).order(StringDecoder.decode(new byte[]{}, new byte[]{})).findFirst(ReceiveInfo.class);
        if (info == null) {
            return;
        }
        // The card is made visible before parsing, so it shows even when no line in the record
        // matches a label.
        setVisibility(VISIBLE);
        setMessage(info.info);
    }

}
