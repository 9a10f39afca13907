/*
 * Posts one system notification that opens a given activity class when tapped, from either an
 * Activity or a Service. The two methods differ only in the large-icon resource. Both use
 * notification id 0 and request code 1 with FLAG_CANCEL_CURRENT, so each call replaces the
 * previous notification and its pending intent instead of adding another.
 */
package com.selvonix.weiliao.socket.service;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.support.v4.app.NotificationCompat;

import com.selvonix.weiliao.R;

/**
 * Notification 显示类
 */
public class Status {
    public static void notification(Activity context, Class classes, int blockId, String title, String content, String tick) {
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(context.NOTIFICATION_SERVICE);
        Intent intent = new Intent(context, classes);
        // FLAG_CANCEL_CURRENT cancels any existing PendingIntent with this request code and intent
        // before making a new one, so a tap opens the target of the latest call.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 1, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        Bitmap bm = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);


        // blockId is used as the small-icon resource and the content info is always "1". The sound
        // is the default notification ringtone, and auto-cancel removes the notification when it
        // is tapped.
        mNotificationManager.notify(0,
                new NotificationCompat.Builder(context).
                        setLargeIcon(bm).
                        setSmallIcon(blockId).
                        setContentInfo("1").
                        setContentText(content).
                        setContentTitle(title).
                        setTicker(tick)
                        .setContentIntent(pendingIntent).
                        setSound(RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_NOTIFICATION)). //铃声
                        setAutoCancel(true).
                        build());
    }

    /**
     * Same builder chain as notification(), but the large icon comes from
     * R.drawable.ic_launcher_72dpi. Both share notification id 0, so a call here replaces one
     * posted by notification().
     */
    public static void notificationToService(Service context, Class classes, int blockId, String title, String content, String tick) {
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(context.NOTIFICATION_SERVICE);
        Intent intent = new Intent(context, classes);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 1, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        Bitmap bm = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher_72dpi);


        mNotificationManager.notify(0,
                new NotificationCompat.Builder(context).
                        setLargeIcon(bm).
                        setSmallIcon(blockId).
                        setContentInfo("1").
                        setContentText(content).
                        setContentTitle(title).
                        setTicker(tick)
                        .setContentIntent(pendingIntent).
                        setSound(RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_NOTIFICATION)). //铃声
                        setAutoCancel(true).
                        build());
    }
}
