/*
 * On click, sends a friend request from the activity's current username, using the viewed user's
 * nick name, portrait and uid captured at construction, and the fixed flag "1".
 */
package com.selvonix.weiliao.activity;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
	final OtherPersonActivity activity;
	final String portrait;
	final String uid;
	final String nickName;

	ActionClickListener(OtherPersonActivity otherPersonActivity, String nickName,
                        String portrait, String uid) {
		this.activity = otherPersonActivity;
		this.nickName = nickName;
		this.portrait = portrait;
		this.uid = uid;
	}

	@Override
	public void onClick(View v) {
		activity.sendFriendRequest(activity.username, nickName, portrait, uid, "1");
	}
}
