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

/**
 * Adds chat messages received by broadcast to the open world chat list.
 */
class IncomingMessageReceiver extends BroadcastReceiver {
    final WorldMsgActivity activity;

    IncomingMessageReceiver(WorldMsgActivity worldMsgActivity) {
        this.activity = worldMsgActivity;
    }

    public void onReceive(Context paramContext, Intent paramIntent) {
        // Broadcasts arriving while the activity finishes are dropped.
        if (!activity.isFinishing()) {
            String jsonString = paramIntent.getStringExtra("data");
            try {
                JSONObject localJSONObject = new JSONObject(jsonString);
                // optString yields "" for missing keys, so such payloads fail the status check.
                String status = localJSONObject.optString("status");
                String info = localJSONObject.optString("info");
                String uid = localJSONObject.optString("uid");
                String userName = localJSONObject
                        .optString("user_name");
                // Name and text are passed through StringCodec.decodeUnicode before display.
                userName = StringCodec.decodeUnicode(userName);
                String portrait = localJSONObject.optString("portrait");
                String msgType = localJSONObject.optString("msg_type");
                String msg = localJSONObject.optString("msg");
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
                    // The time is taken on receipt on this device, not from the payload.
                    worldMsg.setTime(activity.dateFormat.format(new Date()));
                    worldMsg.setIsreaded("1");
                    // A sender uid equal to the stored uid marks the message with iscoming "1".
                    if (uid.equals(SharedPrefs.getString(activity, "uid")))
                        worldMsg.setIscoming("1");
                    else {
                        worldMsg.setIscoming("0");
                    }
                    activity.messages.add(worldMsg);
                    // offset tracks the list size so later paging starts after the messages
                    // already held.
                    activity.offset = activity.messages.size();
                    // Requires the adapter to exist before the first broadcast arrives.
                    activity.adapter.notifyDataSetChanged();
                }
            } catch (JSONException localJSONException) {
            }
        }
    }
}
