/*
 * Message handler for NetGameMoreActivity. Message 0 calls loadGameList, and message 1 parses the
 * JSON text carried in obj through parseGameList. Other codes are ignored.
 */
package com.selvonix.weiliao.activity;

import android.app.Activity;
import android.os.Message;

import com.selvonix.weiliao.handler.MyHandler;

import org.json.JSONException;

class NetGameMoreHandler extends MyHandler {

	final NetGameMoreActivity activity;


	NetGameMoreHandler( NetGameMoreActivity activity, Activity mActivity){
		super(mActivity);
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {

		case 0:
			activity.loadGameList();
			break;

		case 1:
			// obj must be a String here, because NetGameMoreListHandler sends the raw response
			// text.
			String data = (String) msg.obj;
			try {
				activity.parseGameList(data);
			} catch (JSONException e) {

			}
			break;
		}
	}

}
