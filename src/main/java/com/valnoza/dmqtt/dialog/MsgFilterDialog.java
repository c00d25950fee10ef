/*
 * Shows a list of category labels, and a tap on a row reports that label's integer code and closes
 * the dialog. labels sets which rows appear and in what order. codeMap turns the tapped row's text
 * into a number, sent as a string through resultListener. The bottom buttons are hidden, so a row
 * tap is the only selection path. The rows are rebuilt on content-ready and again on every show().
 */
package com.valnoza.dmqtt.dialog;

import util.StringDecoder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.valnoza.dmqtt.R;
import com.valnoza.dmqtt.base.BaseDialog;
import com.valnoza.dmqtt.bean.ReceiveInfo;

import java.util.ArrayList;
import java.util.HashMap;

public class MsgFilterDialog extends BaseDialog {

    @BindView(R.id.listLayout)
    LinearLayout listLayout;
    /**
     * Keys are the row texts and values are ReceiveInfo type codes, plus -2 for one entry. If two
     * decoded keys were equal, the later put would overwrite the earlier one.
     */
    public static final HashMap<String, Integer> codeMap = new HashMap<String, Integer>() {{
        put(StringDecoder.decode(new byte[]{}, new byte[]{}), -2);
        put(StringDecoder.decode(new byte[]{}, new byte[]{}), ReceiveInfo.TYPE_BOOT);
        put(StringDecoder.decode(new byte[]{}, new byte[]{}), ReceiveInfo.TYPE_BOOT_INFO);
        put(StringDecoder.decode(new byte[]{}, new byte[]{}), ReceiveInfo.TYPE_OFF);
        put(StringDecoder.decode(new byte[]{}, new byte[]{}), ReceiveInfo.TYPE_COST);
        put(StringDecoder.decode(new byte[]{}, new byte[]{}), ReceiveInfo.TYPE_CHARGE);
        put(StringDecoder.decode(new byte[]{}, new byte[]{}), ReceiveInfo.TYPE_IPV6);
        put(StringDecoder.decode(new byte[]{}, new byte[]{}), ReceiveInfo.TYPE_AC_STATE);
        put(StringDecoder.decode(new byte[]{}, new byte[]{}), ReceiveInfo.TYPE_CAR_STATE);
        put(StringDecoder.decode(new byte[]{}, new byte[]{}), ReceiveInfo.TYPE_CAR_ENERGY);
        put(StringDecoder.decode(new byte[]{}, new byte[]{}), ReceiveInfo.TYPE_CHET);
        put(StringDecoder.decode(new byte[]{}, new byte[]{}), ReceiveInfo.TYPE_OTHER);
    }};
    public MsgFilterDialog(@NonNull Context context) {
        super(context, R.layout.dialog_list, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    /**
     * List order is row order. A label with no key in codeMap makes get return null, so "" + null
     * sends the string "null".
     */
    public static final ArrayList<String> labels = new ArrayList<String>() {{
        add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }};



    @Override
    public void onCancel() {
    }

    @Override
    public void onContentReady(View view) {
        // The bottom buttons are hidden because a row tap both selects and closes. This is why
        // onConfirm and onCancel do nothing.
        hideBottomButtons();
        populateList();
    }

    @Override
    public void onConfirm() {
    }

    private void onItemClick(String category, View view) {
        if (resultListener != null)
            resultListener.onResult("" + codeMap.get(category));
        dismiss();
    }

    public final void populateList() {
        // Clearing first keeps repeated calls, from onContentReady and then show(), from adding
        // duplicate rows.
        listLayout.removeAllViews();
        for (String label : labels) {
            // With a null parent, the layout_* attributes on the item's root are not applied, and
            // addView gives the row default params instead.
            final View itemView = LayoutInflater.from(getContext()).inflate(R.layout.list_item, null);
            final TextView itemLabel = itemView.findViewById(R.id.label);
            itemLabel.setText(label);
            // Each lambda captures its own loop's label, so a row always reports its own text.
            itemView.setOnClickListener(v -> onItemClick(label, v));
            listLayout.addView(itemView);
        }
    }

    @Override
    public void show() {
        super.show();
        try {
            // The list is rebuilt on every show. Any exception is ignored, so show() still
            // completes with the earlier rows.
            populateList();
        } catch (Exception err) {
        }
    }

}
