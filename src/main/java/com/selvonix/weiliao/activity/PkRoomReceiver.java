/*
 * Turns a PK room list broadcast into a handler message. The "data" JSON is parsed; an empty rooms
 * list ("[]" or "[{}]") hides the homepage fragment's top layout. Otherwise Gson maps the whole
 * JSON into a PkRoomEntry, which is sent to the homepage fragment's handler with what 51.
 */
package com.selvonix.weiliao.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;

import com.selvonix.weiliao.fragment.HomeGameFragment;
import com.selvonix.weiliao.model.PkRoomEntry;
import com.selvonix.weiliao.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

class PkRoomReceiver extends BroadcastReceiver {
	final MainActivity activity;
	
	PkRoomReceiver(final MainActivity activity) { this.activity = activity; }

	@Override
	public void onReceive(Context context, Intent intent) {
		String roomData = intent.getStringExtra("data");
		JSONObject root;
		try {
			
			root = new JSONObject(roomData);
			LogUtils.logInfo("=rooms===" + root.optString("rooms"));
			
			JSONObject fullRoot = new JSONObject(roomData);
			String roomLists = fullRoot.optString("rooms");
			
			// The check compares the raw text, so a list written as "[ ]" with a space is not
			// treated as empty.
			if (roomLists.equals("[{}]") || roomLists.equals("[]")) {
				this.activity.homepageFragment.topLayout.setVisibility(View.GONE);
				return;
			}
				
			PkRoomEntry roomEntry = this.activity.gson.fromJson(roomData, PkRoomEntry.class);
			Message message = new Message();
			
			HomeGameFragment homepageFragment = this.activity.homepageFragment;			
			message.what = 51;
			message.obj = roomEntry;					
			this.activity.homepageFragment.handler.sendMessage(message);
			 
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
