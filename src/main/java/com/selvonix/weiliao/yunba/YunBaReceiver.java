/*
 * Broadcast receiver for YunBa SDK intents. A received message is shown as a notification and then
 * reported with its topic, while a presence event is only logged at debug level.
 */
package com.selvonix.weiliao.yunba;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.selvonix.weiliao.utils.LogUtils;

import io.yunba.android.manager.YunBaManager;

public class YunBaReceiver extends BroadcastReceiver
{
    @Override
    public void onReceive(Context context, Intent intent)
    {
        if ("io.yunba.android.MESSAGE_RECEIVED_ACTION".equals(intent.getAction()))
        {
            String topic = intent.getStringExtra("topic");
            String message = intent.getStringExtra("message");

            // Both branches make the same report call, so the topic is reported whether or not
            // showNotification managed to post the notification.
            if (YunBaHelper.showNotification(context, "", message))
            {

                YunBaManager.report(context, "",
                        topic);
            }
            else
            {
                YunBaManager.report(context, "",
                        topic);
            }
        }
        else if ("io.yunba.android.PRESENCE_RECEIVED_ACTION".equals(intent.getAction()))
        {
            String topic = intent.getStringExtra("topic");
            String message = intent.getStringExtra("message");
            LogUtils.logDebug("Received message topic:" + topic + ", payload:" + message + ".");
        }
    }

}
