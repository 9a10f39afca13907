/*
 * Routes socket push messages and drives the login lifecycle and the HTTP calls for user data
 * around it. dispatchMessage picks a handler by action code. A login result goes to
 * handleLoginResponse, which on success stores uid and token in shared preferences and then starts
 * fetchUserInfo; LoginInfoHandler stores that reply in turn. The other post methods read the same
 * stored uid and token as credentials and hand each reply to a small handler class. kickedOffline
 * is shared static state, set on status 103 and cleared on the next successful login.
 */
package com.selvonix.weiliao.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.activity.LoginActivity;
import com.selvonix.weiliao.activity.MainActivity;
import com.selvonix.weiliao.handler.MyHandler;
import com.selvonix.weiliao.socket.service.Packet;
import com.selvonix.weiliao.widget.GetWidget;
import com.selvonix.weiliao.widget.GifTextView;
import com.selvonix.weiliao.yunba.YunBaHelper;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginUtils {

    public static boolean kickedOffline = false;

    /**
     * Applies a login result JSON holding status, info, uid and token. Status 200 stores the
     * session, and 103 ends it because the account logged in elsewhere. Any other status,
     * including an absent one (optString gives an empty string), is treated as a failure, stores
     * status "0" and may show a dialog.
     */
    public static void handleLoginResponse(Activity activity, String message) {

        try {

            JSONObject jsonObject = new JSONObject(message);

            String status = jsonObject.optString("status");
            String info = jsonObject.optString("info");
            String uid = jsonObject.optString("uid");
            String token = jsonObject.optString("token");
            LogUtils.logInfo(status);
            LogUtils.logInfo(token);

            //登录成功
            if ("200".equals(status)) {

                kickedOffline = false;
                //设置登录状态
                SharedPrefs.savePref(activity, "status", "1");
                //保存用户id
                SharedPrefs.savePref(activity, "uid", uid);
                LogUtils.logInfo("==uid"+uid);
                // The uid and token are saved before fetchUserInfo runs below, because that method
                // reads both back from shared preferences to authenticate; reordering would send
                // old or empty credentials.
                SharedPrefs.savePref(activity, "token", token);
                // Records the sign-in with the analytics library under the uid.
                MobclickAgent.onProfileSignIn(uid);
                //获取详细信息
                fetchUserInfo(activity);

                YunBaHelper.setAlias(activity, uid);


                // 登录成功，则把标识设为true
                Intent sendIntent = new Intent("com.selvonix.weiliao.is_login_success");
                // The broadcast goes out only after the session is stored, so a receiver that
                // reads preferences sees the new uid and token.
                sendIntent.putExtra("isLoginSuccess", true);
                activity.sendBroadcast(sendIntent);

                return;

            } else if ("103".equals(status)) {
                //验证uid
                Packet packet = new Packet();
                // The uid query is sent first, before the same client is closed below.
                byte[] buf = PacketBuilder.buildUidQueryPacket(activity);
                packet.pack(buf);
                // Send and close are both skipped when there is no socket client, but the
                // preference and UI cleanup still run.
                if (MainActivity.instance.socketClient != null) {

                    MainActivity.instance.socketClient.send(packet);
                }

                LogUtils.logInfo("异地登录了");
                kickedOffline = true;
                if (MainActivity.instance.socketClient != null) {
                    MainActivity.instance.socketClient.close();
                }
                // Clears the login flag and the saved password and removes uid, so the stored
                // session no longer holds this user.
                SharedPrefs.savePref(activity, "status", "0");
                SharedPrefs.savePref(activity, "pwd", "");
                SharedPrefs.remove(activity, "uid");

                // Every stacked activity is finished before the main screen refreshes its user UI.
                ActivityStack.finishAll();
                MainActivity.instance.refreshUserUi();

                // 登录状态失效，则把标识设为false
                Intent sendIntent = new Intent("com.selvonix.weiliao.is_login_success");
                sendIntent.putExtra("isLoginSuccess", false);
                activity.sendBroadcast(sendIntent);
            } else {
                // 101 clears only the saved password; 102 clears the password and the username;
                // other codes keep both. status is never null here, because optString returns an
                // empty string at worst.
                if (status.equals("101")) {

                    SharedPrefs.savePref(activity, "pwd", "");
                } else if (status.equals("102")) {

                    SharedPrefs.savePref(activity, "pwd", "");
                    SharedPrefs.savePref(activity, "username", "");
                }
                LogUtils.logInfo("登录失败");

                //登录页面处于活动状态时弹出提示
                if (LoginActivity.isActive) {

                    Dialog dialog = GetWidget.gameOver(activity,info);
                    dialog.show();
                    dialog.setCancelable(false);
                    // The dialog shows a single button: cancel is hidden and exit only dismisses,
                    // while setCancelable(false) blocks dismissal by the back key.
                    dialog.findViewById(R.id.tv_cancle).setVisibility(View.GONE);
                    TextView btnConfirm = (TextView) dialog
                            .findViewById(R.id.tv_exit);
                    btnConfirm.setOnClickListener(new DismissClickListener(dialog));

                }
                // Every failure status ends here with status "0", whether or not the dialog
                // appeared.
                SharedPrefs.savePref(activity, "status", "0");

            }


        } catch (JSONException e) {

            e.printStackTrace();
        }

    }

    /**
     * Routes a socket message by action code; codes not listed are ignored.
     */
    public static void dispatchMessage(Activity activity, String message, int action) {

        switch (action) {

            case 20000:
                LogUtils.logInfo("=======result=====" + message);
                handleLoginResponse(activity, message);

                break;

            // The message body is not used; the unread count is fetched afresh over HTTP.
            case 20019:
                fetchUnreadCount(activity, message);

                break;

            // This code is only logged; no state changes.
            case 20021://加删好友推送
                LogUtils.logInfo("=======ADD_DELETE_FRIEND=====" + message);

                break;
            case 20020://弹幕开关
                // Bullet comments show unless is_danmu is exactly "0"; any other value, null
                // included, counts as on.
                boolean is_palyer = !"0".equals(SharedPrefs.getString(activity,"is_danmu"));
                if(is_palyer){
                    addDanmu(activity, message);
                }
                break;
        }
    }


    /**
     * Requests the listed profile fields for the stored uid and token; LoginInfoHandler writes the
     * reply to preferences.
     */
    public static void fetchUserInfo(Context context) {

        if (MainActivity.instance != null)
		{
		}
        //获取用户信息
        String url = ApiConfig.userDetail;
        RequestParams params = new RequestParams();
        List<String> list = new ArrayList<String>();
        list.add("individual_signature");
        list.add("invite_code");
        list.add("income");
        list.add("email");
        list.add("mobile");
        list.add("nick_name");
        list.add("sex");
        list.add("experience");
        list.add("level");
        list.add("total_experience");
        list.add("current_upgrade_experience");
        list.add("birthday");
        list.add("achievement_title");
        list.add("points");
        list.add("portrait");
        list.add("task");
        list.add("recently_game_record");
        list.add("recently_topic");
        list.add("age");
        list.add("address");
        list.add("is_show_stranger");
        params.put("user_id", SharedPrefs.getString(context, "uid"));
        params.put("auth_key", SharedPrefs.getString(context, "token"));
        params.put("fields", list);
        LogUtils.logInfo(String.valueOf(params.toString()));
        AsyncHttpClient client = new AsyncHttpClient();
        LoginInfoHandler loginInfoHandler=new LoginInfoHandler(context);
        client.post(url, params,loginInfoHandler);
    }

    /**
     * Posts a task value with the stored credentials; TaskResponseHandler only logs the reply.
     */
    public static void submitTask(Context context, String task) {

        String url = ApiConfig.taskSubmit;
        RequestParams params = new RequestParams();
        params.put("user_id", SharedPrefs.getString(context, "uid"));
        params.put("auth_key", SharedPrefs.getString(context, "token"));
        params.put("task", task);
        LogUtils.logInfo(String.valueOf(params));
        AsyncHttpClient client = new AsyncHttpClient();
        TaskResponseHandler taskResponseHandler=new TaskResponseHandler();
        client.post(url, params,taskResponseHandler);

    }

    /**
     * The method is synchronized on the LoginUtils class, so two calls cannot add their views at
     * the same time; each call adds one more full-size view over the activity content.
     */
    public static synchronized void showComment(Activity activity, String message) {
        try {
            JSONObject jsonObject = new JSONObject(message);
            String comment = jsonObject.optString("comment");

            //add actual content
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
            final GifTextView textView = new GifTextView(activity);
            textView.setShadowLayer(1.0f, 1.0f, 1.0f, activity.getResources().getColor(R.color.black));
            // addContentView stacks the text view over the existing layout instead of replacing
            // it.
            activity.addContentView(textView, params);

            MyHandler myHandler=new MyHandler(activity);

            // StringCodec.decodeUnicode is applied to the raw comment before display; a missing
            // comment yields an empty string.
            textView.setSpanText(myHandler, StringCodec.decodeUnicode(comment));
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }



    /**
     * 获取用户最近浏览话题
     * @param context
     */
    public static void fetchRecentTopic(Context context) {

        if (MainActivity.instance != null)
		{
		}
        //获取用户信息
        String url = ApiConfig.userDetail;
        // Uses the same endpoint as fetchUserInfo but asks only for recently_topic, which
        // RecentTopicHandler stores.
        RequestParams params = new RequestParams();
        List<String> list = new ArrayList<String>();
        list.add("recently_topic");
        params.put("user_id", SharedPrefs.getString(context, "uid"));
        params.put("auth_key", SharedPrefs.getString(context, "token"));
        params.put("fields", list);
        LogUtils.logInfo(String.valueOf(params));
        AsyncHttpClient client = new AsyncHttpClient();
        RecentTopicHandler recentTopicHandler=new RecentTopicHandler(context);
        client.post(url, params, recentTopicHandler);
    }

    /**
     * Posts an achievement value with the stored credentials; AchievementResponseHandler only logs
     * the reply.
     */
    public static void submitAchievement(Context context, String achievement) {

        String url = ApiConfig.achievementSubmit;
        RequestParams params = new RequestParams();
        params.put("user_id", SharedPrefs.getString(context, "uid"));
        params.put("auth_key", SharedPrefs.getString(context, "token"));
        params.put("achievement", achievement);
        LogUtils.logInfo(String.valueOf(params));
        AsyncHttpClient client = new AsyncHttpClient();
        AchievementResponseHandler achievementResponseHandler=new AchievementResponseHandler();
        client.post(url, params, achievementResponseHandler);

    }

    /**
     * Queues a bullet comment in MainActivity.tags and draws it at once only when the queue was
     * empty. Example: at size 0 the message is shown and added, giving 1; the next message,
     * arriving at size 1, is only added.
     */
    public static void addDanmu(Activity activity, String message) {
        try {

            // When there is no queue, the message is neither shown nor kept.
            if (MainActivity.tags != null) {
                LogUtils.logError("弹幕数量：" + MainActivity.tags.size());
                if (MainActivity.tags.size() == 0) {//队列为空时直接显示弹幕
                    JSONObject jsonObject = new JSONObject(message);
                    String comment = jsonObject.optString("comment");

                    //add actual content
                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
                    final GifTextView textView = new GifTextView(activity);

                    textView.setShadowLayer(1.0f, 1.0f, 1.0f, activity.getResources().getColor(R.color.black));
                    activity.addContentView(textView, params);

                    MyHandler myHandler = new MyHandler(activity);

                    textView.setSpanText(myHandler, StringCodec.decodeUnicode(comment));
                }
                // The shown message is queued as well; if parsing failed above, the exception
                // skips this line and nothing is queued.
                MainActivity.tags.add(message);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * message is unused; the request carries only the stored uid and token, and UnreadCountHandler
     * processes the count.
     */
    private static void fetchUnreadCount(Activity activity, String message) {

        RequestParams params = new RequestParams();
        params.put("user_id", SharedPrefs.getString(activity, "uid"));
        params.put("auth_key", SharedPrefs.getString(activity, "token"));
        LogUtils.logInfo(String.valueOf(params));
        AsyncHttpClient client = new AsyncHttpClient();
        UnreadCountHandler unreadCountHandler=new UnreadCountHandler(activity);
        client.post(ApiConfig.topicCommentReadRecordCount, params, unreadCountHandler);
    }
}
