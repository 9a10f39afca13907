/*
 * Opens another user's personal space from a world message portrait, passing is_my_space "0" and
 * the sender's person id, then plays a right-to-left slide transition.
 */
package com.selvonix.weiliao.adapter;

import android.content.Intent;
import android.view.View;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.activity.PersonalSpaceActivity;

class PortraitClickListener implements View.OnClickListener {
	final WorldMsgAdapter adapter;
	final int position;
	PortraitClickListener(WorldMsgAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.activity, PersonalSpaceActivity.class);
		intent.putExtra("is_my_space", "0");  // 别人的个人空间
		// The id is read from the adapter's list at click time, not at bind time, so it follows
		// whichever message sits at that position when tapped.
		intent.putExtra("look_user_id", adapter.msgs.get(position).getSender_person_id());
		adapter.activity.startActivity(intent);
		adapter.activity.overridePendingTransition(R.anim.activity_in_from_right,
				R.anim.activity_out_to_left);
	}

}
