/*
 * Shows the saved cars as rows in a dialog and lets the user pick or delete one. The car list is a
 * single string in App.prefs, which refreshList splits into entries, drawing one row per entry.
 * Each row shows the name part and a badge when a second stored string mentions that name. A tap
 * stores the whole entry, reports to resultListener and closes the dialog. A long press opens a
 * ConfirmDialog whose result decides whether the entry is cut from the stored string before the
 * rows are rebuilt.
 */
package com.valnoza.dmqtt.dialog;

import util.StringDecoder;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.valnoza.dmqtt.App;
import com.valnoza.dmqtt.R;
import com.valnoza.dmqtt.base.BaseDialog;

public class CarListDialog extends BaseDialog {
    @BindView(R.id.listLayout)
    LinearLayout listLayout;

    public Activity activity;
    /**
     * The context must be an Activity or the cast throws ClassCastException; activity is later
     * used to build the ConfirmDialog.
     */
    public CarListDialog(@NonNull Context context) {
        super(context, R.layout.dialog_list, StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.activity = (Activity) context;
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onConfirm() {

    }

    public final void refreshList() {
        String list = App.prefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        // With no stored list this returns before removeAllViews, so any rows already in
        // listLayout stay.
        if (TextUtils.isEmpty(list))
            return;
        final String[] arr = list.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
        listLayout.removeAllViews();

        String newInfo = App.prefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");

        for (String car : arr){
            // Empty pieces left by the split, such as one before a leading separator, get no row.
            if (TextUtils.isEmpty(car)) continue;
            View carView = LayoutInflater.from(getContext()).inflate(R.layout.car_item, null);
            ((TextView)carView.findViewById(R.id.carName)).setText(car.split(StringDecoder.decode(new byte[]{}, new byte[]{}))[0]);

            final View view = carView.findViewById(R.id.newMsg);

            // contains is a substring test, so the badge shows whenever the name occurs anywhere
            // in that stored string.
            if (newInfo.contains(car.split(StringDecoder.decode(new byte[]{}, new byte[]{}))[0])) {
                view.setVisibility(View.VISIBLE);
            }

            carView.setOnClickListener(v -> onCarSelected(car, v));
            // confirmRemoveCar returns true, which consumes the long press, so the row's click
            // handler does not also run.
            carView.setOnLongClickListener(v -> confirmRemoveCar(car, v));
            listLayout.addView(carView);
        }
    }

    private void onCarSelected(String name, View view) {
        App.prefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), name);
        if (resultListener != null){
            resultListener.onResult(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        dismiss();
    }

    private void onCarDeleted(String name, String res) {
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(res)){
            String list = App.prefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            // replace removes every occurrence of the name followed by the separator; the
            // shortened string is then saved and the rows redrawn.
            list = list.replace(name + StringDecoder.decode(new byte[]{}, new byte[]{}), "");

            App.prefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), list);
            refreshList();
        }
    }

    private boolean confirmRemoveCar(String name, View view) {
        ConfirmDialog dialog = new ConfirmDialog(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        dialog.setResultListener(res -> onCarDeleted(name, res));
        dialog.show();
        return true;
    }

    @Override
    public void onContentReady(View view) {
        hideBottomButtons();
        refreshList();
    }

    @Override
    public void show() {
        super.show();
        // refreshList also runs from onContentReady; here any exception it throws is discarded, so
        // show itself never fails because of it.
        try {
            refreshList();
        }catch (Exception e){

        }
    }
}
