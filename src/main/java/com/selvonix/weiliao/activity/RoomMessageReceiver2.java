/*
 * Turns a room chat message pushed by broadcast into a RoomMsg and appends it to RoomActivity's
 * list. The data extra is parsed as JSON, user_name and msg are run through
 * StringCodec.decodeUnicode, and each field is logged. Only a status of "200" adds a message. That
 * message carries the stored uid and nick name, the room name from MainActivity.instance and the
 * current time. Broadcasts that arrive while the activity is finishing, or that hold malformed
 * JSON, are dropped.
 */
package com.selvonix.weiliao.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.selvonix.weiliao.model.RoomMsg;
import com.selvonix.weiliao.utils.LogUtils;
import com.selvonix.weiliao.utils.SharedPrefs;
import com.selvonix.weiliao.utils.StringCodec;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

class RoomMessageReceiver2 extends BroadcastReceiver {
	final RoomActivity activity;
	
	RoomMessageReceiver2(final RoomActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		String data = intent.getStringExtra("data");
		LogUtils.logInfo("RoomReceiver ---- data = " + data);
		try {
			// The check comes before parsing, so a closing activity's list and views are never
			// touched.
			if (activity.isFinishing()) {
				return;
			}
			JSONObject jsonObject = new JSONObject(data);
			String status = jsonObject.optString("status");
			String info = jsonObject.optString("info");
			String uid = jsonObject.optString("uid");
			String userName = StringCodec.decodeUnicode(jsonObject.optString("user_name"));
			String portraitUrl = jsonObject.optString("portrait");
			String msgType = jsonObject.optString("msg_type");
			String msg = StringCodec.decodeUnicode(jsonObject.optString("msg"));
			LogUtils.logInfo("RoomReceiver ---- status = " + status);
			LogUtils.logInfo("RoomReceiver ---- info = " + info);
			LogUtils.logInfo("RoomReceiver ---- uid = " + uid);
			LogUtils.logInfo("RoomReceiver ---- user_name = " + userName);
			LogUtils.logInfo("RoomReceiver ---- protrait_url = " + portraitUrl);
			LogUtils.logInfo("RoomReceiver ---- msg_type = " + msgType);
			LogUtils.logInfo("RoomReceiver ---- msg = " + msg);
			// optString yields "" for a missing status, so a broadcast without one adds nothing.
			if (status.equals("200")) {
				RoomMsg roomMsg = new RoomMsg();
				roomMsg.setRoom_uid(SharedPrefs.getString(activity, "uid"));
				roomMsg.setRoom_user_name(SharedPrefs.getString(activity, "nick_name"));
				roomMsg.setRoom_sender_uid(uid);
				roomMsg.setRoom_sender_user_name(userName);
				roomMsg.setRoom_icon(portraitUrl);
				LogUtils.logInfo("house_owner_uid = " + MainActivity.instance.roomName);
				roomMsg.setRoom_owner_id(MainActivity.instance.roomName);
				roomMsg.setRoom_msg(msg);
				roomMsg.setRoom_msg_type(msgType);
				roomMsg.setRoom_msg_time(activity.timeFormat.format(new Date()));
				roomMsg.setRoom_isreaded("1");
				// Our own uid marks the message outgoing ("0"). Other senders' messages are
				// incoming ("1") and show headerText unless currentPage is 1.
				if (uid.equals(SharedPrefs.getString(activity, "uid"))) {
					roomMsg.setRoom_iscoming("0");
				} else {
					roomMsg.setRoom_iscoming("1");
					if (activity.currentPage != 1) {
						activity.headerText.setVisibility(View.VISIBLE);
					}
				}
				activity.roomMessages.add(roomMsg);
				// messageOffset follows the list length after each append. For example, 10 held
				// messages plus this one gives 11.
				activity.messageOffset = activity.roomMessages.size();
				// This needs msgAdapter to exist already, and RoomActivityHandler creates it on
				// its first code 3 message.
				activity.msgAdapter.notifyDataSetChanged();
			}
		} catch (JSONException ignored) {
		}
	}
}
