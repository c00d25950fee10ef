/*
 * Drives the main screen for a selected car: it binds the views, asks for permissions and
 * notification access, imports stored received records into the charge and cost history, and
 * starts the service and data listener. The static `currentCar` is read from preferences in
 * `onCreate`, after a car-list dialog result, and on event types 1 and 5. `refreshCarInfo` then
 * passes it to each card. Clicks on the cards query the newest matching `ReceiveInfo` and show it
 * in a dialog. Registration with EventBus in `onCreate` is paired with unregistering in
 * `onDestroy`.
 */
package com.valnoza.dmqtt;

import util.StringDecoder;

import android.app.NotificationManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.mqtt.CarDataParser;
import app.util.AnimUtil;
import app.util.CarDataImporter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import event.FileLogger;

import com.valnoza.dmqtt.bean.CarCostHistory;
import com.valnoza.dmqtt.bean.ReceiveInfo;
import com.valnoza.dmqtt.dialog.CarListDialog;
import com.valnoza.dmqtt.dialog.NoticeDialog;
import com.valnoza.dmqtt.views.CarInfoCard;
import com.valnoza.dmqtt.views.ChargeCard;
import com.valnoza.dmqtt.views.MileageCard;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

import binder.ServiceBinder;

import permission.PermissionHelper;

public class MainActivity extends AppCompatActivity {
    /**
     * Static, so the selection outlives this activity instance; the label shows only the part
     * before the first separator, and `split(...)[0]` gives the whole string when there is no
     * separator.
     */
    public static String currentCar = "";
    @BindView(R.id.cars)
    TextView cars;
    @BindView(R.id.state)
    TextView state;
    @BindView(R.id.newMsg)
    TextView newMsg;
    @BindView(R.id.carInfoCard)
    CarInfoCard carInfoCard;
    @BindView(R.id.mileageCard)
    MileageCard mileageCard;
    @BindView(R.id.chargeCard)
    ChargeCard chargeCard;
    /**
     * Created on the first click of the cars label and reused after that.
     */
    public CarListDialog listDialog;

    /**
     * Run 200 ms after `onResume`, through the app handler, so the indicator reflects the
     * connection flag as it is at that moment.
     */
    private void checkConnectionState() {
        state.setBackgroundResource(App.isConnected ? R.drawable.connected : R.drawable.disconnect);
    }

    // Called with the result of the car list dialog
    private void checkNewMessage(String selected) {
        // Any other result leaves the car and the cards unchanged.
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(selected)) {
            if (!TextUtils.isEmpty(currentCar = App.prefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))) {
                cars.setText(currentCar.split(StringDecoder.decode(new byte[]{}, new byte[]{}))[0]);
            }
            // Runs even when the stored car is empty, so the cards are refreshed with an empty
            // name.
            refreshCarInfo();
        }
    }

    /**
     * The helper's exceptions are caught and printed so that the notification check below still
     * runs.
     */
    public void checkNotificationPermission() {
        ArrayList<String> permissions = new ArrayList<>();
        permissions.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        permissions.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        permissions.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        permissions.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        permissions.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        permissions.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        permissions.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        permissions.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        permissions.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            PermissionHelper.requestPermissions(this, permissions.toArray(new String[0]), 2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        NotificationManager nm = (NotificationManager) getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Only when notifications are disabled does it start the built intent, with the package
        // name and the integer 3 as extras; `FLAG_ACTIVITY_NEW_TASK` is set on it.
        if (!nm.areNotificationsEnabled()) {
            Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), getPackageName());
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), 3);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    public final void refreshCarInfo() {
        String message = App.prefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        // The badge is visible only while the stored preference string is non-empty.
        newMsg.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        carInfoCard.setInfo(currentCar);
        mileageCard.showReceiveInfo(currentCar);
        chargeCard.showRecord(currentCar);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        checkNotificationPermission();
        EventBus.getDefault().register(this);
        try {
            LitePal.findAll(CarCostHistory.class);
            List<ReceiveInfo> all = LitePal.findAll(ReceiveInfo.class);
            // Types are tested separately; a record of neither type is skipped, and each import
            // gets the record's car name and raw text.
            for (ReceiveInfo info : all) {
                if (info.type == ReceiveInfo.TYPE_CHARGE) {
                    CarDataImporter.importChargeHistory(info.carName, info.info);
                }
                if (info.type == ReceiveInfo.TYPE_COST) {
                    CarDataImporter.importCostHistory(info.carName, info.info);
                }
            }
            // Delete received records using a timestamp from seven days ago
            Calendar calendar = Calendar.getInstance();
            // The calendar is lenient by default, so going back 7 days from day 3 gives day -4,
            // which normalizes into the last days of the previous year.
            calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) - 7);
            long time = calendar.getTime().getTime();
            // The condition string ends with the epoch-millisecond cutoff.
            LitePal.deleteAll(ReceiveInfo.class, StringDecoder.decode(new byte[]{}, new byte[]{}) + time);
        } catch (Exception ignored) {
        }
        if (!TextUtils.isEmpty(currentCar = App.prefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))) {
            cars.setText(currentCar.split(StringDecoder.decode(new byte[]{}, new byte[]{}))[0]);
        }
        CarDataParser.startListener();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception ignored) {
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgCallback(FileLogger event) {
        switch (event.type) {
            case 1:
            case 5:
                if (!TextUtils.isEmpty(currentCar = App.prefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))) {
                    cars.setText(currentCar.split(StringDecoder.decode(new byte[]{}, new byte[]{}))[0]);
                    refreshCarInfo();
                }
                break;
            case 2:
                state.setBackgroundResource(App.isConnected ? R.drawable.connected : R.drawable.disconnect);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ServiceBinder.bind(this);
        if (!MyService.isRunning) {
            Intent service = new Intent(App.getInstance(), MyService.class);
            // From API 26 on, a background start must go through `startForegroundService`.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                App.getInstance().startForegroundService(service);
            } else {
                App.getInstance().startService(service);
            }
        }
        App.getInstance().handler.postDelayed(this::checkConnectionState, 200);
        // With no car selected, the cards keep what they showed before.
        if (!TextUtils.isEmpty(currentCar)) {
            refreshCarInfo();
        }
    }

    @OnClick(R.id.setting)
    public void set() {
        Intent intent = new Intent(this, SettingActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.cars)
    public void setCars() {
        if (listDialog == null) listDialog = new CarListDialog(this);
        // The click is ignored while the dialog is open, which avoids showing it twice; the
        // listener is set again on each show.
        if (listDialog.isShowing()) return;
        listDialog.setResultListener(this::checkNewMessage);
        listDialog.show();
    }

    @OnClick(R.id.state)
    public void state() {
        // Posts event 4 only while disconnected, with epoch seconds as text; for example, 12345678
        // ms becomes "12345".
        if (App.isConnected) return;
        FileLogger.post(4, System.currentTimeMillis() / 1000 + "");
    }

    @OnClick(R.id.chargeCard)
    public void showRecentCharge(View v) {
        AnimUtil.playPressAnimation(v);
        // The two-argument form matches the full car name; when the name contains the separator, a
        // third argument adds its prefix.
        String[] where = {StringDecoder.decode(new byte[]{}, new byte[]{}), currentCar};
        where = currentCar.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) ? new String[]{StringDecoder.decode(new byte[]{}, new byte[]{}), currentCar, currentCar.split(StringDecoder.decode(new byte[]{}, new byte[]{}))[0]} : where;
        ReceiveInfo info = LitePal.where(where).order(StringDecoder.decode(new byte[]{}, new byte[]{})).findFirst(ReceiveInfo.class);
        // No matching record means no dialog; only the first row in the chosen order is shown.
        if (info == null) return;
        NoticeDialog dialog = new NoticeDialog(this, StringDecoder.decode(new byte[]{}, new byte[]{}), info.info);
        dialog.show();
    }

    @OnClick(R.id.mileageCard)
    public void showRecentMileage(View v) {
        AnimUtil.playPressAnimation(v);
        // Same query as for the charge card, with its own decoded condition and order.
        String[] where = {StringDecoder.decode(new byte[]{}, new byte[]{}), currentCar};
        where = currentCar.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) ? new String[]{StringDecoder.decode(new byte[]{}, new byte[]{}), currentCar, currentCar.split(StringDecoder.decode(new byte[]{}, new byte[]{}))[0]} : where;
        ReceiveInfo info = LitePal.where(where).order(StringDecoder.decode(new byte[]{}, new byte[]{})).findFirst(ReceiveInfo.class);
        if (info == null) return;
        NoticeDialog dialog = new NoticeDialog(this, StringDecoder.decode(new byte[]{}, new byte[]{}), info.info);
        dialog.show();
    }
}
