package com.selvonix.weiliao.yunba;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.selvonix.weiliao.utils.LogUtils;

public class YunBaReceiver extends BroadcastReceiver
{
    @Override
    public void onReceive(Context context, Intent intent)
    {
        if ("io.yunba.android.MESSAGE_RECEIVED_ACTION".equals(intent.getAction()))
        {
            String topic = intent.getStringExtra("topic");
            String message = intent.getStringExtra("message");

            if (YunBaHelper.showNotification(context, "", message))
            {

                io.yunba.android.b.a_2.a(context, "",
                        topic);
            }
            else
            {
                io.yunba.android.b.a_2.a(context, "",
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
