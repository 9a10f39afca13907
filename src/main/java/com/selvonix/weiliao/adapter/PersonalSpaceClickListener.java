/*
 * Opens the personal space screen from a tapped avatar. The stored uid decides between the user's
 * own space and another user's space. When no one is logged in, the tap is redirected to login
 * instead.
 */
package com.selvonix.weiliao.adapter;

import android.content.Intent;
import android.os.Message;
import android.view.View;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.activity.PersonalSpaceActivity;
import com.selvonix.weiliao.utils.SharedPrefs;

class PersonalSpaceClickListener implements View.OnClickListener {
	private final int position;
	private final CommunityAdapter adapter;

	PersonalSpaceClickListener(CommunityAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public void onClick(View v) {
		if(!"".equals(SharedPrefs.getString(adapter.activity, "uid"))){
			// If the author's uid equals the stored uid, the screen opens with is_my_space "1" and
			// no user id. Otherwise it gets is_my_space "0" plus look_user_id set to the author's
			// uid.
			if (adapter.topics.get(this.position).getUser().getUid()
					.equals(SharedPrefs.getString(adapter.activity, "uid"))) {
				Intent intent = new Intent(this.adapter.activity,
						PersonalSpaceActivity.class);
				intent.putExtra("is_my_space", "1");
				adapter.activity.startActivityForResult(intent,0);
				adapter.activity.overridePendingTransition(
						R.anim.right_in_anim, R.anim.zoom_exit);
			} else {
				Intent intent = new Intent(this.adapter.activity,
						PersonalSpaceActivity.class);
				intent.putExtra("is_my_space", "0");
				intent.putExtra(
						"look_user_id",
						adapter.topics.get(this.position).getUser()
								.getUid());
				adapter.activity.startActivityForResult(intent,0);
				adapter.activity.overridePendingTransition(
						R.anim.right_in_anim, R.anim.zoom_exit);
			}
		}else {
			// Logged-out path: the activity handler receives message 14 with this row's position,
			// then login starts with request code 200, the same as the other row listeners.
			Message msg = new Message();
			msg.what = 14;
			msg.obj = position;
			this.adapter.activity.handler.sendMessage(msg);

			Intent intent = new Intent("com.selvonix.weiliao.ACTION_LOGIN");
			adapter.activity.startActivityForResult(intent, 200);
			adapter.activity.overridePendingTransition(R.anim.bottombar_in, R.anim.topbar_out);
		}
	}
}
