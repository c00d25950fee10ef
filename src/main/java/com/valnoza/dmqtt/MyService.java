/*
 * A foreground service that keeps an MQTT task submitted and reacts to bus events. It vibrates and
 * plays a sound on type 1, drops the shared client on type 4, and resubmits the task on types 3
 * and 4. onStartCommand creates the player on each valid start, but starts the notification,
 * registers with the bus and submits the task only on the first start. The static isRunning flag
 * is shared with MsgActivity, which uses it to decide whether to start the service. An event with
 * the same type and message as the previous one is ignored.
 */
package com.valnoza.dmqtt;

import util.StringDecoder;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import event.FileLogger;

import app.mqtt.MqttManager;

import app.util.CarDataImporter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyService extends Service {
    public App app;
    public MediaPlayer player;
    /**
     * Set on the first valid start and cleared in onDestroy.
     */
    public static boolean isRunning;
    /**
     * Holds the previous event for duplicate suppression.
     */
    public FileLogger lastMessage;
    public int attempts = 0;

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only started.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isRunning = false;
        // The player is null if no start with a non-null intent ever ran.
        if (player != null)
            player.release();
        EventBus.getDefault().unregister(this);
        stopForeground(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgCallback(FileLogger event) {
        // For example, two type 1 events carrying the same message in a row trigger one sound and
        // one vibration.
        if (lastMessage != null && event.type == lastMessage.type && lastMessage.message.equals(event.message))
            return;
        lastMessage = event;
        switch (event.type) {
            case 1:
                CarDataImporter.vibrate(500);
                // Playback is posted to the app handler rather than started inline.
                app.handler.post(this::playSound);
                break;
            case 4:
                // Type 4 closes and clears the shared client, then falls into case 3, so the
                // resubmitted task runs without the old client.
                if (App.client != null) {
                    App.client.close();
                    App.client = null;
                }
                // falls through to submitTask
            case 3:
                submitTask();
                break;

        }
    }

    /**
     * Submits only when the stored preference is non-empty and the executor is still open; any
     * exception during the check or submit is dropped without a trace.
     */
    public static void submitTask() {
        try {
            if (!TextUtils.isEmpty(App.prefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "")) && (!App.executor.isShutdown())) {
                App.executor.submit(MyService::runTask);
            }
        } catch (Exception e) {
        }
    }

    public static void runTask() {
        try {
            // Obtaining the MqttManager instance is the task's only work; any failure is printed
            // and the task ends.
            MqttManager.getInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void playSound() {
        // A sound already playing is not restarted, so a burst of messages gives one playback.
        if (!player.isPlaying()) {
            player.start();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public final void startForegroundNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String CHANNEL_ONE_ID = StringDecoder.decode(new byte[]{}, new byte[]{});
            String CHANNEL_ONE_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
            // The channel must exist before a notification built with its id is posted on API 26
            // and above.
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ONE_ID, CHANNEL_ONE_NAME, NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.setShowBadge(true);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            NotificationManager notificationManager = (NotificationManager) getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            notificationManager.createNotificationChannel(notificationChannel);
            Notification notification = new Notification.Builder(this,CHANNEL_ONE_ID)
                    .setTicker(StringDecoder.decode(new byte[]{}, new byte[]{}))             //设置状态栏的通知
                    .setSmallIcon(R.mipmap.dilogo)                       //　　　　　　设置通知的图标
                    .setContentTitle(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .setContentText(StringDecoder.decode(new byte[]{}, new byte[]{})).build();
            // FLAG_NO_CLEAR keeps the notification from being removed by a clear-all action.
            notification.flags |= Notification.FLAG_NO_CLEAR;
            // After startForegroundService the service must call startForeground promptly, or the
            // system stops it.
            startForeground(1, notification);
        }
    }


    @RequiresApi(api = Build.VERSION_CODES.O)

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent returns START_NOT_STICKY without any setup; this null intent is what the
        // system passes when it restarts a sticky service.
        if (intent == null) return Service.START_NOT_STICKY;
        app = App.getInstance();
        AudioAttributes attributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setLegacyStreamType(AudioManager.STREAM_NOTIFICATION)
                .build();
        // The player is created once per service instance and reused on later starts.
        if (player == null)
            player = MediaPlayer.create(app, R.raw.water, attributes, AudioManager.AUDIO_SESSION_ID_GENERATE);
        // Later starts only make sure the player exists; the notification, bus registration and
        // first task happen once per run.
        if (isRunning) return super.onStartCommand(intent, flags, startId);
        isRunning = true;
        startForegroundNotification();
        EventBus.getDefault().register(this);

        // The first submission; later ones come from type 3 and type 4 events.
        submitTask();
        return super.onStartCommand(intent, flags, startId);
    }
}
