/*
 * On message 0, shows NetPKListActivity's gameList. The first time it creates a
 * GameCollectAdapter2 and attaches it to the list view; later messages only notify the existing
 * adapter.
 */
package com.selvonix.weiliao.activity;

import android.app.Activity;
import android.os.Message;

import com.selvonix.weiliao.adapter.GameCollectAdapter2;
import com.selvonix.weiliao.handler.MyHandler;

class PkListHandler extends MyHandler {

	
	final NetPKListActivity activity;
	
	PkListHandler( NetPKListActivity activity, Activity mActivity){
		super(mActivity);
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:

			if (activity.adapter==null) {
				// Position 5 passes "web_game" as the adapter's last argument, and every other
				// position passes "".
				if (activity.position==5) {
					activity.adapter = new GameCollectAdapter2(activity, activity.gameList, false,false, "web_game");
				} else {
					activity.adapter = new GameCollectAdapter2(activity, activity.gameList, false,false, "");
				}
				activity.listView.setAdapter(activity.adapter);
			}else {
				activity.adapter.notifyDataSetChanged();
			}
			break;
		}
	}

}
