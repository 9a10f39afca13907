/*
 * Receives room chat broadcasts whose "data" extra holds a JSON string. When its status is "200",
 * the receiver turns it into a RoomMsg, appends it to RoomChatActivity's message list and
 * refreshes the adapter. The user name and message text are decoded with
 * StringCodec.decodeUnicode, the room owner is read from MainActivity.instance.roomName, and the
 * local user's uid and nick name come from preferences. The message is dropped if the activity is
 * finishing, the status differs, or the JSON fails to parse.
 */
package com.selvonix.weiliao.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.selvonix.weiliao.model.RoomMsg;
import com.selvonix.weiliao.utils.LogUtils;
import com.selvonix.weiliao.utils.SharedPrefs;
import com.selvonix.weiliao.utils.StringCodec;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

class RoomChatReceiver extends BroadcastReceiver {
    final RoomChatActivity activity;

    RoomChatReceiver(RoomChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String data = intent.getStringExtra("data");
        LogUtils.logInfo("RoomReceiver ---- data = " + data);
        // The list and adapter are not touched once the activity is finishing.
        boolean isFinishing = activity.isFinishing();
        if (!isFinishing) {
            try {
                JSONObject json = new JSONObject(data);
                // optString returns an empty string rather than null for an absent key, so the
                // equals calls below never see null.
                String status = json.optString("status");
                String info = json.optString("info");
                String uid = json.optString("uid");
                String userName = StringCodec.decodeUnicode(json.optString("user_name"));
                String portraitUrl = json.optString("portrait");
                String msgType = json.optString("msg_type");
                String msg = StringCodec.decodeUnicode(json.optString("msg"));

                LogUtils.logInfo("RoomReceiver ---- status = " + status);
                LogUtils.logInfo("RoomReceiver ---- info = " + info);
                LogUtils.logInfo("RoomReceiver ---- uid = " + uid);
                LogUtils.logInfo("RoomReceiver ---- user_name = " + userName);
                LogUtils.logInfo("RoomReceiver ---- protrait_url = " + portraitUrl);
                LogUtils.logInfo("RoomReceiver ---- msg_type = " + msgType);
                LogUtils.logInfo("RoomReceiver ---- msg = " + msg);

                if (status.equals("200")) {
                    RoomMsg roomMsg = new RoomMsg();
                    // room_uid and room_user_name hold the local user's values, while the sender's
                    // uid and name go into the sender fields.
                    roomMsg.setRoom_uid(SharedPrefs.getString(activity, "uid"));
                    roomMsg.setRoom_user_name(SharedPrefs.getString(activity, "nick_name"));
                    roomMsg.setRoom_sender_uid(uid);
                    roomMsg.setRoom_sender_user_name(userName);
                    roomMsg.setRoom_icon(portraitUrl);

                    LogUtils.logInfo("house_owner_uid = " + MainActivity.instance.roomName);
                    roomMsg.setRoom_owner_id(MainActivity.instance.roomName);

                    roomMsg.setRoom_msg(msg);
                    roomMsg.setRoom_msg_type(msgType);
                    // The time is the local receive time, formatted with the activity's
                    // dateFormat.
                    roomMsg.setRoom_msg_time(activity.dateFormat.format(new Date()));
                    // Every received message is stored as read ("1").
                    roomMsg.setRoom_isreaded("1");
                    // When the sender uid equals the local uid, the message is the user's own and
                    // is marked not incoming ("0"); any other sender gives "1".
                    if (uid.equals(SharedPrefs.getString(activity, "uid"))) {
                        roomMsg.setRoom_iscoming("0");
                    } else {
                        roomMsg.setRoom_iscoming("1");
                    }
                    activity.messages.add(roomMsg);
                    // The offset tracks the list size after the append, so 10 messages become 11
                    // and the offset is 11.
                    activity.messageOffset = activity.messages.size();
                    activity.messageAdapter.notifyDataSetChanged();
                }
            } catch (JSONException e) {
            }
        }
    }
}
