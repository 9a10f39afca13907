package com.selvonix.weiliao.activity;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
	final OtherPersonActivity activity;
	final String secondArg;
	final String thirdArg;
	final String firstArg;

	ActionClickListener(OtherPersonActivity otherPersonActivity, String first,
                        String age, String low_cost_carrier) {
		this.activity = otherPersonActivity;
		this.firstArg = first;
		this.secondArg = age;
		this.thirdArg = low_cost_carrier;
	}

	/**
	 * username is read when clicked; the three strings are fixed when the listener is created.
	 */
	@Override
	public void onClick(View v) {
		activity.sendFriendRequest(activity.username, firstArg, secondArg, thirdArg, "1");
	}
}
