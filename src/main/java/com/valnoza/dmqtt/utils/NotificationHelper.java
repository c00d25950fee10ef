/*
 * Posts a tap-to-open notification for a given activity and keeps a running count that is shown as
 * the notification number and the app badge. The constructor fetches the system
 * NotificationManager and registers the channel before any post, since on API 26 and above a
 * notification needs its channel to exist.
 */
package com.valnoza.dmqtt.utils;

import util.StringDecoder;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.valnoza.dmqtt.R;

import badge.BadgeHelper;

public class NotificationHelper {
    public static final String CHANNEL_ID = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Static, so the count is shared by every helper instance; showNotification increments it
     * before use, so the first post shows 1.
     */
    public static int notificationId = 0;
    public Context context;
    public NotificationManager notificationManager;

    public NotificationHelper(Context context) {
        this.context = context;
        this.notificationManager = (NotificationManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        createNotificationChannel();
    }

    public final void createNotificationChannel() {
        // Channels exist only from API 26; creating an existing channel id again keeps its
        // importance and only updates its name and description.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = StringDecoder.decode(new byte[]{}, new byte[]{});
            String description = StringDecoder.decode(new byte[]{}, new byte[]{});
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, name, importance);
            channel.setDescription(description);
            notificationManager.createNotificationChannel(channel);
        }
    }

    public void showNotification(String title, String content, Class<?> clsActivity) {
        // NEW_TASK lets the activity start from a non-activity context, and CLEAR_TASK replaces
        // any existing task for it.
        int flag = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        Intent intent = new Intent(context, clsActivity);
        intent.setFlags(flag);

        // With request code 0 and UPDATE_CURRENT, each call reuses and updates one PendingIntent
        // per activity instead of adding another; IMMUTABLE keeps the receiver from changing it.
        flag = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;

        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, flag);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.dilogo)
                .setContentTitle(title)
                .setContentText(content)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);

        notificationId++;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setNumber(notificationId);
        }

        BadgeHelper.setBadgeCount(context, notificationId);

        Notification notification = builder.build();

        // The fixed id 2 makes each post replace the previous notification, so only the latest
        // message stays visible while the number and badge carry the count.
        notificationManager.notify(2, notification);
    }
}
