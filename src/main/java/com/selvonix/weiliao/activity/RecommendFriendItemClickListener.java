/*
 * Opens the personal space of a tapped recommended friend. It opens your own space when the
 * friend's uid equals the stored uid and another user's space otherwise; nothing happens when no
 * uid is stored.
 */
package com.selvonix.weiliao.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.utils.SharedPrefs;

class RecommendFriendItemClickListener implements AdapterView.OnItemClickListener {
	final RecommendFriendAcitivity activity;

	RecommendFriendItemClickListener(RecommendFriendAcitivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (!"".equals(SharedPrefs.getString(
				activity.getApplicationContext(), "uid"))) {
			// Rows are offset by one from friends, so the row at position 1 reads friends index 0.
			if (activity.friends.get(position - 1).getUid()
					.equals(SharedPrefs.getString(activity.getApplicationContext(), "uid"))) {
				Intent intent = new Intent(activity.getApplicationContext(),
						PersonalSpaceActivity.class);
				intent.putExtra("is_my_space", "1");
				activity.startActivity(intent);
				activity.overridePendingTransition(
						R.anim.short_activity_transfer_come_in_anim,
						R.anim.short_activity_transfer_go_out_anim);
			} else {
				Intent intent = new Intent(activity.getApplicationContext(),
						PersonalSpaceActivity.class);
				intent.putExtra("is_my_space", "0");
				// Only the other-user case passes look_user_id; the own-space case relies on
				// is_my_space being "1".
				intent.putExtra("look_user_id", activity.friends.get(position - 1)
						.getUid());
				activity.startActivity(intent);
				activity.overridePendingTransition(
						R.anim.short_activity_transfer_come_in_anim,
						R.anim.short_activity_transfer_go_out_anim);
			}
		}
	}
}
