/*
 * Runs a remote-control screen for a selected car. Fixed buttons, two seek bars, a free-text field
 * and user-defined grid buttons all become command strings that go through sendCommand.
 * sendCommand submits to App.client when connected, falls back to a UDP task if CarDataParser
 * received data in the last ten seconds, and otherwise drops the command. The selected car is
 * loaded from App.prefs into currentCar on create, on event types 1 and 5, and after a car
 * selection. updateCarState then reads that car's CarInfo row through LitePal to set the bars and
 * the air-conditioning text.
 */
package com.valnoza.dmqtt;

import util.StringDecoder;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import event.FileLogger;

import com.valnoza.dmqtt.bean.CarInfo;
import com.valnoza.dmqtt.dialog.CarListDialog;
import com.valnoza.dmqtt.dialog.InputDialog;
import com.valnoza.dmqtt.dialog.NoticeDialog;

import app.mqtt.CarDataParser;
import app.mqtt.UdpSendTask;
import app.util.AnimUtil;
import app.util.CarDataImporter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

import binder.ServiceBinder;

@SuppressWarnings({"deprecation", "resource"})
public class CtrlActivity extends AppCompatActivity  {
    @BindView(R.id.state)
    TextView state;
    @BindView(R.id.cars)
    TextView cars;
    @BindView(R.id.newMsg)
    TextView newMsg;
    @BindView(R.id.acState)
    TextView acState;
    @BindView(R.id.tempSeek)
    SeekBar tempSeek;
    @BindView(R.id.windSeek)
    SeekBar windSeek;
    @BindView(R.id.tempValue)
    TextView tempValue;
    @BindView(R.id.windValue)
    TextView windValue;
    @BindView(R.id.moreCmdLayout)
    GridLayout moreCmdLayout;
    // 语音控制文本框
    @BindView(R.id.msgEdit)
    EditText msgEdit;

    @BindView(R.id.addMore)
    View addMore;

    // Static, so every instance of this activity shares one selected car for the life of the
    // process. Only the part before the separator is shown in the cars label, but the full value
    // prefixes each command sent over App.client.
    public static String currentCar = "";

    // Created on first use in addMore and reused afterwards, so its result listener is attached
    // only once.
    public InputDialog inputDialog;
    public CarListDialog carListDialog;

    // Set when a drag on the wind bar starts and cleared when it ends, so a command is sent only
    // when the user releases the bar.
    public boolean windTracking = false;
    public boolean tempTracking = false;
    // Time in milliseconds of the last accepted fixed-button press, used for the 500 ms debounce
    // in btnClicked.
    public long lastClickTime = 0L;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ctrl);
        // Views are bound before anything else because every later step, including EventBus
        // callbacks that can arrive once registered, touches them.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        // The assignment inside the condition both loads currentCar and tests it; when it is empty
        // the label keeps its layout text. split always returns at least one element, so [0]
        // exists even when there is no separator.
        if(!TextUtils.isEmpty(currentCar = App.prefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "")))
            cars.setText(currentCar.split(StringDecoder.decode(new byte[]{}, new byte[]{}))[0]);

        // 空调温度滚动条
        tempSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress is an offset from 17, so progress 5 shows 22, which matches the 17 to
                // 33 range that updateCarState accepts.
                tempValue.setText((17 + progress) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                tempTracking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (tempTracking) {
                    // Sends the absolute temperature on release; for example, progress 8 appends
                    // 25 to the prefix.
                    sendCommand(StringDecoder.decode(new byte[]{}, new byte[]{}) + (17 + seekBar.getProgress()));
                }
                tempTracking = false;
            }
        });
        // 风力滚动条
        windSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The wind label shows raw progress, and updateCarState only applies stored winds
                // from 0 to 7.
                windValue.setText("" + progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                windTracking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (windTracking) {
                    // Uses the same release-only pattern as the temperature bar, but appends the
                    // progress unchanged.
                    sendCommand(StringDecoder.decode(new byte[]{}, new byte[]{}) + seekBar.getProgress());
                }
                windTracking = false;
            }
        });
        refreshMoreCommands();

        // A notice dialog is shown every time the activity is created.
        new NoticeDialog(this, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})).show();
        updateCarState();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Any exception from unregistering is swallowed so destruction continues.
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception ignore) {
        }
    }

    // Runs on the main thread because it changes views. Types 1 and 5 reload the car and refresh
    // state, type 2 repaints the connection indicator, and all other types are ignored.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgCallback(FileLogger event) {
        switch (event.type) {
            case 5:
            case 1:
                // If the stored car is empty, currentCar still becomes empty, but the label and
                // car state are left as they were.
                if(!TextUtils.isEmpty(currentCar = App.prefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))) {
                    cars.setText(currentCar.split(StringDecoder.decode(new byte[]{}, new byte[]{}))[0]);
                    updateCarState();
                }
                break;
            case 2:
                state.setBackgroundResource(App.isConnected ? R.drawable.connected : R.drawable.disconnect);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ServiceBinder.bind(this);
        if(!MyService.isRunning) {
            Intent intent = new Intent(App.getInstance(), MyService.class);
            // Android O and later requires startForegroundService for starting a service from the
            // background; older versions use a plain start.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                App.getInstance().startForegroundService(intent);
            else
                App.getInstance().startService(intent);
        }
        // 延时刷新连接状态
        App.getInstance().handler.postDelayed(this::updateConnectionState, 200L);
        // updateCarState is skipped here when no car is selected, so the new-message marker is not
        // refreshed on that path.
        if(!TextUtils.isEmpty(currentCar))
            updateCarState();
    }

    // Maps each listed view id to a fixed command. Presses within 500 ms of the last accepted one
    // only show a toast. For example, with presses at 1000, 1300 and 1600 ms, the second is
    // rejected and the third is accepted, because lastClickTime stays at 1000.
    @SuppressLint("SetTextI18n")
    @OnClick({R.id.recycle, R.id.prePage, R.id.nextPage, R.id.playStop, R.id.preMusic, R.id.nextMusic, R.id.screenshot,
            R.id.acCompress, R.id.rearDefrost, R.id.frontDefrost, R.id.acPower, R.id.cornerBreath, R.id.rearBreath, R.id.frontBreath, R.id.lrHalfOpen,
            R.id.lrOpen, R.id.lrClose, R.id.rrHalfOpen, R.id.rrOpen, R.id.rrClose, R.id.lfHalfOpen, R.id.lfOpen,
            R.id.lfClose, R.id.rfHalfOpen, R.id.rfOpen, R.id.rfClose, R.id.closeWindow, R.id.halfOpenWindow,
            R.id.openWindow
    })
    public void btnClicked(View v){
        // 防连点
        if(System.currentTimeMillis() - lastClickTime < 500L) {
            App.getInstance().showToast(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // The time is recorded only for accepted presses, so rejected taps do not extend the
        // debounce window.
        lastClickTime = System.currentTimeMillis();
        AnimUtil.playPressAnimation(v);
        CarDataImporter.vibrate(50L);
        String cmd;
        switch(v.getId()) {
            case R.id.recycle:
                cmd = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case R.id.prePage:
                cmd = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case R.id.nextPage:
                cmd = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case R.id.playStop:
                cmd = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case R.id.preMusic:
                cmd = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case R.id.nextMusic:
                cmd = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case R.id.screenshot:
                cmd = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case R.id.acCompress: // 压缩机
                cmd = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case R.id.rearDefrost:
                cmd = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case R.id.frontDefrost:
                cmd = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case R.id.acPower:
                cmd = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case R.id.cornerBreath:
                cmd = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case R.id.rearBreath:
                cmd = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case R.id.frontBreath:
                cmd = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case R.id.lrHalfOpen:
                cmd = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case R.id.lrOpen:
                cmd = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case R.id.lrClose:
                cmd = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case R.id.rrHalfOpen:
                cmd = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case R.id.rrOpen:
                cmd = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case R.id.rrClose:
                cmd = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case R.id.lfHalfOpen:
                cmd = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case R.id.lfOpen:
                cmd = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case R.id.lfClose:
                cmd = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case R.id.rfHalfOpen:
                cmd = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case R.id.rfOpen:
                cmd = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case R.id.rfClose:
                cmd = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case R.id.closeWindow:
                cmd = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case R.id.halfOpenWindow:
                cmd = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case R.id.openWindow:
                cmd = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            // An id outside the switch sends nothing.
            default:
                return;
        }
        sendCommand(cmd);
    }

    // Clicks are ignored while the dialog is already open.
    @OnClick(R.id.addMore)
    public void addMore() {
        if(inputDialog != null && inputDialog.isShowing())
            return;

        if(inputDialog == null){
            inputDialog = new InputDialog(this, StringDecoder.decode(new byte[]{}, new byte[]{}), "", "");
            inputDialog.setResultListener(this::addCommand);
        }
        inputDialog.show();
    }

    // Appends the entered text and a separator to the stored list, then rebuilds the grid. Empty
    // input is dropped, and duplicates are not checked, so the same text can be stored twice.
    private void addCommand(String msg) {
        if(TextUtils.isEmpty(msg))
            return;
        msg = App.prefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "") + msg + StringDecoder.decode(new byte[]{}, new byte[]{});
        App.prefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), msg);
        refreshMoreCommands();
    }

    public final void refreshMoreCommands(){
        // Clearing the grid first means repeated calls rebuild it rather than add more buttons; an
        // empty stored list leaves the grid empty.
        moreCmdLayout.removeAllViews();

        String msg = App.prefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        if(TextUtils.isEmpty(msg))
            return;

        // String.split drops trailing empty strings, so a separator at the end of the stored value
        // produces no empty button.
        String[] cmds = msg.split(StringDecoder.decode(new byte[]{110}, new byte[]{}));

        AnimUtil.remeasureIfEmpty(addMore);

        WindowManager wm = getWindow().getWindowManager();
        DisplayMetrics metrics = new DisplayMetrics();
        // Real metrics include system decorations. Each button gets a third of the full width
        // minus 10 dp: on a 1080 px screen where 10 dp is 30 px, that is (1080 - 30) / 3 = 350 px.
        wm.getDefaultDisplay().getRealMetrics(metrics);// 获取实际屏幕

        for (String cmd : cmds) {
            View itemView = LayoutInflater.from(this).inflate(R.layout.btn_item, null);
            TextView itemText = itemView.findViewById(R.id.itemText);
            itemText.setText(cmd);
            // Each lambda captures its own cmd, so a tap sends that entry and a long press deletes
            // it.
            itemText.setOnClickListener(v -> onCommandClick(cmd, v));
            itemText.setOnLongClickListener(v -> onCommandLongClick(cmd, v));

            GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
            lp.width = (metrics.widthPixels - AnimUtil.dpToPx(10)) / 3;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            moreCmdLayout.addView(itemView, lp);
        }

    }

    private void onCommandClick(String cmd, View view) {
        AnimUtil.playPressAnimation(view);
        CarDataImporter.vibrate(50L);
        sendCommand(cmd);
    }

    // String.replace removes every occurrence of the entry plus its separator, so an entry added
    // twice disappears in one long press. Returning true consumes the long press, so no click
    // follows it.
    private boolean onCommandLongClick(String cmd, View view) {
        String msg = App.prefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "").replace(cmd + StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        App.prefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), msg);
        refreshMoreCommands();
        return true;
    }

    // Applies the same indicator update as event type 2; onResume calls it after a 200 ms delay.
    private void updateConnectionState() {
        state.setBackgroundResource(App.isConnected ? R.drawable.connected : R.drawable.disconnect);
    }

    // Ignores empty text. It builds the command from a prefix, the part of the stored car
    // preference before the separator, a fixed piece and the typed text, then clears the field.
    // The car part comes from prefs rather than from currentCar.
    @OnClick(R.id.send)
    public void sendVoice(){
        String msg = msgEdit.getText().toString();
        if(TextUtils.isEmpty(msg))
            return;
        String car = App.prefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        sendCommand(StringDecoder.decode(new byte[]{}, new byte[]{}) + car.split(StringDecoder.decode(new byte[]{}, new byte[]{}))[0] + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
        msgEdit.setText("");
    }

    // Only the App.client path prefixes currentCar; the UDP fallback sends cmd bare. For example,
    // if the client is disconnected and data last arrived 4000 ms ago, the command goes by UDP; at
    // 12000 ms it is dropped with no message.
    public final void sendCommand(String cmd){
        if (App.client != null && App.isConnected) {
            App.client.submitTask(currentCar + StringDecoder.decode(new byte[]{}, new byte[]{}) + cmd);
        } else if (System.currentTimeMillis() - CarDataParser.lastReceiveTime < 10000L) {
            new UdpSendTask().execute(cmd);
        }
    }

    @OnClick(R.id.setting)
    public void set(){
        startActivity(new Intent(this, SettingActivity.class));
    }

    @OnClick(R.id.cars)
    public void setCars() {
        // Created once; a dialog that is already showing is not shown again, and the listener is
        // reattached on every open.
        if(carListDialog == null) carListDialog = new CarListDialog(this);
        if(carListDialog.isShowing()) return;
        carListDialog.setResultListener(this::onCarSelected);
        carListDialog.show();
    }

    // Only one specific result string triggers a reload, and the car is re-read from prefs instead
    // of taken from the passed value. Any other result leaves currentCar and the label unchanged.
    private void onCarSelected(String car) {
        if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(car)){
            if(!TextUtils.isEmpty(currentCar = App.prefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "")))
                cars.setText(currentCar.split(StringDecoder.decode(new byte[]{}, new byte[]{}))[0]);
            updateCarState();
        }
    }

    // Sets the new-message marker from a stored preference before the early return, so the marker
    // updates even when no car is selected.
    @SuppressLint("SetTextI18n")
    public final void updateCarState(){
        String message = App.prefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        newMsg.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        if(TextUtils.isEmpty(currentCar)) return;
        // When currentCar contains the separator, the query receives both the full value and its
        // first part; otherwise it receives only the full value. Only the first matching row is
        // used.
        CarInfo carInfo = LitePal.where(currentCar.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) ?
                new String[]{StringDecoder.decode(new byte[]{}, new byte[]{}), currentCar, currentCar.split(StringDecoder.decode(new byte[]{}, new byte[]{}))[0]} : new String[]{StringDecoder.decode(new byte[]{}, new byte[]{}), currentCar})
                .findFirst(CarInfo.class);
        // When no row is found, the bars and AC text keep whatever they showed before.
        if(carInfo == null)
            return;
        // For example, a stored temp of 22 sets progress 5, while 35 is skipped. Because the
        // tracking flags are false here, setProgress updates the labels without sending a command.
        if(carInfo.temp >= 17 && carInfo.temp <= 33) // 有效值范围
            tempSeek.setProgress(carInfo.temp - 17);
        if(carInfo.wind >= 0 && carInfo.wind <= 7)
            windSeek.setProgress(carInfo.wind);

        // acState is made visible only here and never hidden again in this method, so a later
        // power of -1 leaves the earlier text on screen.
        if(carInfo.power != -1)
        {
            // setText restarts the text; the following appends add the power, compressor and
            // cycle-mode parts, plus each defrost part only when its flag equals 1.
            acState.setVisibility(View.VISIBLE);
            acState.setText(StringDecoder.decode(new byte[]{}, new byte[]{}) + (carInfo.power == 1 ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})));
            acState.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            acState.append(StringDecoder.decode(new byte[]{}, new byte[]{}) + (carInfo.compress == 1 ? StringDecoder.decode(new byte[]{20, 78, 113}, new byte[]{}) : StringDecoder.decode(new byte[]{-4, -78, -86}, new byte[]{})));// 压缩机
            acState.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            acState.append(carInfo.cycleMode == 1 ? StringDecoder.decode(new byte[]{52, -74, 84, -43, 111, -102, 54, -66, 126}, new byte[]{}) : StringDecoder.decode(new byte[]{-21, 42, -104, 107, -80, 36, -23, 0, -95}, new byte[]{}));
            if(carInfo.frontDefrost == 1)
                acState.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if(carInfo.rearDefrost == 1)
                acState.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
