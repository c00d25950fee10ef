/*
 * Sets up process-wide state in onCreate: the static instance, a Prefs over a private
 * SharedPreferences file named after the package, LitePal and the ErrorReporter. Other classes
 * reach this state through static fields, so it must be ready before they run; Android guarantees
 * this by creating the Application first. The single-thread executor runs background jobs such as
 * MQTT publishes one at a time, in the order they were submitted.
 */
package com.valnoza.dmqtt;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import app.mqtt.MqttManager;
import app.util.ToastUtil;

import com.valnoza.dmqtt.utils.ErrorReporter;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.litepal.LitePal;

public class App extends Application {
    private static App instance;
    public static Prefs prefs;
    /**
     * The field is volatile because it is written from MQTT callback and executor threads and read
     * from others.
     */
    public static volatile boolean isConnected = false;
    public static MqttManager client;
    public static ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Posts work to the main thread, where views may be touched.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        prefs = new Prefs(getSharedPreferences(getPackageName(), MODE_PRIVATE));
        LitePal.initialize(this);
        new ErrorReporter(this);
    }

    public void showToast(String message) {
        ToastUtil.showToast(this, message);
    }

    public void openChet(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK is required because the activity is started from the Application context, not
        // from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /** The app's key-value store. */
    public static class Prefs {
        private final SharedPreferences preferences;

        public Prefs(SharedPreferences preferences) {
            this.preferences = preferences;
        }

        public String getString(String key, String defValue) {
            return preferences.getString(key, defValue);
        }

        public void putString(String key, String value) {
            // apply writes to disk in the background. The new value is readable from getString at
            // once.
            preferences.edit().putString(key, value).apply();
        }
    }
}
