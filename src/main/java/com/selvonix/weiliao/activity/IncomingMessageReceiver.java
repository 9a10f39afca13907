/*
 * Turns broadcast chat payloads into WorldMsg entries in WorldMsgActivity's list. The JSON in the
 * "data" extra is parsed, and user_name and msg are passed through StringCodec.decodeUnicode. On
 * status "200" a WorldMsg is filled from the payload, the stored uid and nick_name,
 * MainActivity.instance.roomName and the current time formatted with the activity's dateFormat. It
 * is then appended to activity.messages and the adapter is notified.
 */
package com.selvonix.weiliao.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.selvonix.weiliao.model.WorldMsg;
import com.selvonix.weiliao.utils.LogUtils;
import com.selvonix.weiliao.utils.SharedPrefs;
import com.selvonix.weiliao.utils.StringCodec;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

class IncomingMessageReceiver extends BroadcastReceiver {
    final WorldMsgActivity activity;

    IncomingMessageReceiver(WorldMsgActivity worldMsgActivity) {
        this.activity = worldMsgActivity;
    }

    public void onReceive(Context context, Intent intent) {
        // Broadcasts that arrive while the activity is finishing are dropped.
        if (!activity.isFinishing()) {
            String jsonString = intent.getStringExtra("data");
            try {
                // Malformed JSON falls into the empty catch, so such a payload adds nothing to the
                // list.
                JSONObject jsonObject = new JSONObject(jsonString);
                String status = jsonObject.optString("status");
                String info = jsonObject.optString("info");
                String uid = jsonObject.optString("uid");
                String userName = jsonObject
                        .optString("user_name");
                userName = StringCodec.decodeUnicode(userName);
                String portrait = jsonObject.optString("portrait");
                String msgType = jsonObject.optString("msg_type");
                String msg = jsonObject.optString("msg");
                msg = StringCodec.decodeUnicode(msg);
                if (status.equals("200")) {
                    LogUtils.logInfo(jsonString);
                    WorldMsg worldMsg = new WorldMsg();
                    worldMsg.setMy_id(SharedPrefs.getString(activity, "uid"));
                    worldMsg.setMy_username(SharedPrefs.getString(activity, "nick_name"));
                    worldMsg.setSender_person_id(uid);
                    worldMsg.setSender_person_username(userName);
                    worldMsg.setProtrait_url(portrait);
                    worldMsg.setHouse_owner_id(MainActivity.instance.roomName);
                    worldMsg.setMsg(msg);
                    worldMsg.setType(msgType);
                    worldMsg.setTime(activity.dateFormat.format(new Date()));
                    worldMsg.setIsreaded("1");
                    // Iscoming is "1" when the payload uid equals the stored own uid and "0"
                    // otherwise; for example, stored uid 42 and payload uid 42 give "1".
                    if (uid.equals(SharedPrefs.getString(activity, "uid")))
                        worldMsg.setIscoming("1");
                    else {
                        worldMsg.setIscoming("0");
                    }
                    activity.messages.add(worldMsg);
                    // offset follows the list size, so appending to a list of 20 entries sets it
                    // to 21.
                    activity.offset = activity.messages.size();
                    activity.adapter.notifyDataSetChanged();
                }
            } catch (JSONException e) {
            }
        }
    }
}
