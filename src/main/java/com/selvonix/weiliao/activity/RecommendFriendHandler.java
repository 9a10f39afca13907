/*
 * Dispatches friend list messages: 2 passes a reply and the current pushType to the activity, 3
 * reloads with firstrefurbish, and 0 sets the load-more footer to a no-more-data text.
 */
package com.selvonix.weiliao.activity;

import android.os.Handler;
import android.os.Message;

class RecommendFriendHandler extends Handler {
	final RecommendFriendAcitivity activity;

	RecommendFriendHandler(RecommendFriendAcitivity activity) {
		this.activity = activity;
	}

	public void handleMessage(android.os.Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 2:
			String responseData = (String) msg.obj;
			activity.handleFriendResponse(responseData,activity. pushType);
			break;
		case 3:
			activity.loadFriends("firstrefurbish");
			break;
		case 0:
			activity.listView.setLoadMoreText("没有更多数据");
			break;
		default:
			break;
		}
	}

}
