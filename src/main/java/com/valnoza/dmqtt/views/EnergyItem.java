/*
 * A bar row with an icon, a fill bar and a label. The icon comes from the energyIcon attribute and
 * defaults to the oil drawable. setProgress clamps the percentage, sizes the fill bar as that
 * share of its background's width, writes the label and colours the bar. Whether the icon is the
 * oil drawable decides which colour scale is used.
 */
package com.valnoza.dmqtt.views;

import util.StringDecoder;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnoza.dmqtt.R;

import app.util.AnimUtil;

public class EnergyItem extends FrameLayout {
    @BindView(R.id.itemType)
    ImageView itemType;
    @BindView(R.id.process)
    View process;
    @BindView(R.id.processBg)
    View processBg;
    @BindView(R.id.showText)
    TextView showText;

    /**
     * This stays -1 under the one-argument constructor, which neither inflates nor binds;
     * setProgress needs the bound views of the attribute constructor.
     */
    public int iconResId = -1;

    public EnergyItem(@NonNull Context context) {
        super(context);
    }

    public EnergyItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.energy_item, this);
        ButterKnife.bind(this);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.EnergyItem);
        iconResId = typedArray.getResourceId(R.styleable.EnergyItem_energyIcon, R.drawable.oil);
        typedArray.recycle();
        itemType.setImageResource(iconResId);
    }

    public void setProgress(int progress, String text) {
        // Clamped to 0..100, so 150 becomes 100 and -5 becomes 0.
        progress = Math.max(Math.min(progress, 100), 0);
        AnimUtil.remeasureIfEmpty(processBg);
        int width = processBg.getWidth();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) process.getLayoutParams();
        // Multiplying before dividing keeps integer precision: a width of 400 at 35 gives 14000 /
        // 100 = 140.
        params.width = width * progress / 100;
        process.setLayoutParams(params);
        showText.setText(progress + StringDecoder.decode(new byte[]{}, new byte[]{}) + text);
        // Any icon other than the oil drawable uses the electric scale.
        process.setBackgroundColor(iconResId == R.drawable.oil ? oilColor(progress) : electricColor(progress));
    }

    /**
     * Bands are up to 10, 11–35, 36–80 and above 80; for example 35 gets 0xFF9C27B0 and 36 gets
     * 0xFF008DFD.
     */
    public static int oilColor(int progress) {
        return progress <= 10 ? 0xFFEC0000 :
                progress <= 35 ? 0xFF9C27B0 :
                        progress <= 80 ? 0xFF008DFD :
                                0xFF004CE3;
    }

    /**
     * The first band matches oilColor, but the second ends at 30, so 31 already gets 0xFF0EAA14.
     */
    public static int electricColor(int progress) {
        return progress <= 10 ? 0xFFEC0000 :
                progress <= 30 ? 0xFFFF5900 :
                        progress <= 80 ? 0xFF0EAA14 :
                                0xFF04D30D;
    }
}
