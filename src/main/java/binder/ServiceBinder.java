/*
 * Binds an activity to MyService with BIND_AUTO_CREATE, which creates the service if it is not
 * running.
 */
package binder;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.valnoza.dmqtt.MyService;

public class ServiceBinder {

    /** Binds MyService to the screen, so that the service lives while the screen is shown. */
    public static void bind(Activity activity) {
        activity.bindService(new Intent(activity, MyService.class), new ServiceConnection() {
            // Both callbacks are empty, so the IBinder the service returns is never used. The
            // binding matters only for keeping the service alive.
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        }, Context.BIND_AUTO_CREATE);
    }
}
