/*
 * Stores an incoming room chat message in the owning activity's room message store. The
 * broadcast's "data" JSON gives the sender, portrait, type and message, with the name and message
 * passed through StringCodec.decodeUnicode; only status "200" is stored. The record is tagged with
 * the current user's uid and nickname, the activity's roomName as owner, a timestamp from
 * dateFormat, and incoming and read flags. The room's stored messages are logged before and after.
 */
package com.selvonix.weiliao.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.selvonix.weiliao.model.RoomMsg;
import com.selvonix.weiliao.utils.ActivityStack;
import com.selvonix.weiliao.utils.LogUtils;
import com.selvonix.weiliao.utils.SharedPrefs;
import com.selvonix.weiliao.utils.StringCodec;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

class RoomMessageReceiver extends BroadcastReceiver {
	final MainActivity activity;
	
	RoomMessageReceiver(final MainActivity activity) { this.activity = activity; }

	@Override
	public void onReceive(Context context, Intent intent) {
		// finishing ends false whenever the activity is not finishing, so a message is handled
		// only while the activity is live.
		boolean finishing = true;

		if (!this.activity.isFinishing())
	    	finishing = false;
	    
	    try {
	    	if (!finishing) {
	    		String data = intent.getStringExtra("data");
				LogUtils.logInfo("RoomReceiver ---- data = " + data);

				// This query runs before parsing, so its log shows the room's stored messages
				// before this insert.
				LogUtils.logInfo("数据库------1  = " + this.activity.roomMsgStore.queryByOwner(this.activity.roomName));

				JSONObject root = new JSONObject(data);
				
				String status = root.optString("status");
				String info = root.optString("info");
				String uid = root.optString("uid");
				String userName = StringCodec.decodeUnicode(root.optString("user_name"));
				String portrait = root.optString("portrait");
				String msgType = root.optString("msg_type");
				String msg = StringCodec.decodeUnicode(root.optString("msg"));

				LogUtils.logInfo("RoomReceiver ---- status = " + status);
				LogUtils.logInfo("RoomReceiver ---- info = " + info);
				LogUtils.logInfo("RoomReceiver ---- uid = " + uid);
				LogUtils.logInfo("RoomReceiver ---- user_name = " + userName);
				LogUtils.logInfo("RoomReceiver ---- protrait_url = " + portrait);
				LogUtils.logInfo("RoomReceiver ---- msg_type = " + msgType);
				LogUtils.logInfo("RoomReceiver ---- msg = " + msg);

		    	if (status.equals("200")) {
		    		
		    		RoomMsg roomMsg = new RoomMsg();
		        	roomMsg.setRoom_uid(SharedPrefs.getString(this.activity, "uid"));
		        	roomMsg.setRoom_user_name(SharedPrefs.getString(this.activity, "nick_name"));
		        	
		        	roomMsg.setRoom_sender_uid(uid);
		        	roomMsg.setRoom_sender_user_name(userName);
					roomMsg.setRoom_icon(portrait);
					
					LogUtils.logInfo("house_owner_uid = " + this.activity.roomName);
		        	roomMsg.setRoom_owner_id(this.activity.roomName);
		        	
		        	roomMsg.setRoom_msg(msg);
					roomMsg.setRoom_msg_type(msgType);
		        	roomMsg.setRoom_msg_time(this.activity.dateFormat.format(new Date()));    	
		        	
		        	// The incoming flag is "0" when the sender is the current user and "1"
		        	// otherwise; for example, sender uid 77 with own uid 12 gives "1".
		        	if (uid.equals(SharedPrefs.getString(this.activity, "uid"))) { // 自己
		        		roomMsg.setRoom_iscoming("0");
		        	} else { // 对方
		        		roomMsg.setRoom_iscoming("1");
		        	}
		        	
		        	LogUtils.logInfo("RoomReceiver ------ size = " + ActivityStack.getActivities().size());
		        	// Each activity on the stack overwrites the flag, so the result comes from the
		        	// last one iterated: "1" if it is RoomChatActivity, "0" otherwise. With an
		        	// empty stack the flag is never set.
		        	for (Activity activity : ActivityStack.getActivities()) {
		        		if ("RoomChatActivity".equals(this.activity.getActivityName(activity)))
		        			//已读
		        			roomMsg.setRoom_isreaded("1");
		        		else if (!"RoomChatActivity".equals(this.activity.getActivityName(activity)))
		        			//未读
		        			roomMsg.setRoom_isreaded("0");		        		
		        	}
		        	
		        	//存储数据库
		        	this.activity.roomMsgStore.insert(roomMsg);
		        	
		    	} // status 200
		    	
				LogUtils.logInfo("数据库------2  = " + this.activity.roomMsgStore.queryByOwner(this.activity.roomName));
	        }
		} catch (JSONException cause) {
			
		}
	}
}
