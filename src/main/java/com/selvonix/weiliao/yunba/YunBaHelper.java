/*
 * Static helpers around the YunBa push SDK. initYunBa enables third-party channels, starts the
 * manager and then subscribes. setAlias binds an alias, and sendAlertPush publishes to an alias
 * with a JSON payload carrying sound, badge and alert fields. showNotification turns a received
 * message into a status-bar notification that opens StartActivity. The asynchronous outcomes of
 * the SDK calls only reach the logging listeners in this package.
 */
package com.selvonix.weiliao.yunba;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.activity.StartActivity;
import com.selvonix.weiliao.utils.LogUtils;
import com.selvonix.weiliao.utils.StringCodec;

import io.yunba.android.manager.YunBaManager;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description:云巴助手类
 */
public class YunBaHelper
{

    /**
     * 设置别名
     * @param alias
     */
    public static void setAlias(Activity context, String alias)
    {
        // An empty alias is rejected with a log line before reaching the SDK; a null alias is not
        // checked and throws a NullPointerException on isEmpty.
        if (alias.isEmpty())
        {
            LogUtils.logInfo("Alias should not be null!");
            return;
        }

        // The result arrives asynchronously and is only logged by AliasSetListener.
        YunBaManager.setAlias(context, alias, new AliasSetListener(alias));
    }

    /**
     * 通过别名发送苹果推送
     * @param alias 别名
     * @param title 标题
     * @param content 推送内容
     * @param badge 角标数
     */
    public static void sendAlertPush(Activity context, String alias, String title, String content,
            int badge)
    {
        try
        {
            JSONObject payload = new JSONObject();
            JSONObject aps = new JSONObject();
            JSONObject alert = new JSONObject();
            // Only the title goes through StringCodec.decodeUnicode; the content is taken as
            // given.
            String uniTitle = StringCodec.decodeUnicode(title);
            String uniContent = content;
            if (content.indexOf("") != -1)
            {
                uniContent = "";
            }
            // The alert text joins the decoded title and uniContent with a colon, and the same
            // string is also sent as the plain publish message.
            String msgTitle = uniTitle + ":" + uniContent;
            alert.put("sound", "bingbong.aiff");
            // The badge is the caller's count, placed in the same alert object as the sound name
            // and the text.
            alert.put("badge", badge);
            alert.put("alert", msgTitle);
            aps.put("", alert);
            payload.put("", aps);
            // Both the plain text and the nested payload go to the SDK in one call;
            // AliasPublishListener logs success or failure for this alias.
            YunBaManager.publish2ToAlias(context, alias, msgTitle, payload,
                    new AliasPublishListener(alias));
        }
        catch (JSONException e)
        {

        }
    }

    /**
     * 初始化
     * @param context
     */
    public static void initYunBa(Context context)
    {
        // These settings are applied before start so that they are in place when the manager
        // starts.
        YunBaManager.setThirdPartyEnable(context, true);
        YunBaManager.setXMRegister("", "");
        YunBaManager.start(context);

        SubscribeListener plistener = new SubscribeListener();
        // The topic array is empty, so this subscribe call names no topics; SubscribeListener logs
        // its outcome.
        String topics[] = {};
        YunBaManager.subscribe(context, topics, plistener);
    }

    /**
     * 推送通知栏
     * 广播接收者YunBaReceiver，通知栏消息会调用这里
     */
    public static boolean showNotification(Context context, String topic, String content)
    {
        // Returns true only if the notification was posted; any exception while building or
        // posting yields false instead of propagating.
        boolean isShow = false;
        try
        {

            // The notification uses the default notification sound and a vibration pattern of 500
            // ms wait, 500 ms on and 500 ms off, and it is removed when tapped.
            Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            // 构建通知栏
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context).setSmallIcon(R.drawable.tanhao)
                    .setContentTitle(topic).setContentText(content).setSound(soundUri)
                    .setVibrate(new long[]
                    { 500L, 500L, 500L }).setAutoCancel(true);

            Intent resultIntent = new Intent(context, StartActivity.class);
            // A null, empty or whitespace-only topic or content is left out of the extras, so
            // StartActivity finds it missing rather than blank.
            if (!isBlank(topic))
            {
                resultIntent.putExtra("topic", topic);
            }
            if (!isBlank(content))
            {
                resultIntent.putExtra("message", content);
            }

            // The stack puts StartActivity's declared parents below it, so Back from the opened
            // screen follows that parent chain.
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
            // Adds the back stack
            stackBuilder.addParentStack(StartActivity.class);
            // Adds the Intent to the top of the stack
            stackBuilder.addNextIntent(resultIntent);
            // Gets a PendingIntent containing the entire back stack
            PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its
            // extras, so a tap carries the latest topic and message.
            mBuilder.setContentIntent(resultPendingIntent);
            NotificationManager mNotificationManager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            // Builds the notification and issues it.
            mNotificationManager.cancelAll();
            // All of the app's earlier notifications are cancelled first, and this one is then
            // posted under a random id, so only the newest stays visible.
            mNotificationManager.notify(new Random().nextInt(), mBuilder.build());
            isShow = true;
        }
        catch (Exception e)
        {
        	isShow = false;
        }
        return isShow;
    }

    public static boolean isBlank(String s)
    {
        // True for null, empty or whitespace-only strings; for example "  " trims to length 0 and
        // counts as blank.
        return s == null || s.length() == 0 || s.trim().length() == 0;
    }

}
