/*
 * Sends the push SDK's message-received broadcast to the app's own package. It checks that exactly
 * one notification shows the message, and that firing the notification's content intent starts
 * StartActivity with the same message as an extra.
 */
package com.selvonix.weiliao.yunba;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.selvonix.weiliao.activity.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A message that the push SDK delivers shows a notification; touching it opens the app's start with the message. */
@RunWith(RobolectricTestRunner.class)
public class YunBaReceiverTest {

    @Test
    public void pushedMessageIsNotifiedAndOpensTheStart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // setPackage limits the broadcast to this app's receivers. The "message" text must reach
        // both the notification and the start intent.
        app.sendBroadcast(new Intent("io.yunba.android.MESSAGE_RECEIVED_ACTION").setPackage(app.getPackageName())
                .putExtra("topic", "news").putExtra("message", "今晚八点PK赛"));
        // The main looper is idled so the receiver has run before notifications are read.
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification: a second one would mean the message was shown twice.
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("今晚八点PK赛", shadowOf(shown).getContentText());

        // Firing the content intent stands for the user touching the notification, and it is
        // recorded as an activity start on the application.
        shown.contentIntent.send();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("今晚八点PK赛", started.getStringExtra("message"));
    }
}
