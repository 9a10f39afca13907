/*
 * Opens the tapped player's personal space from the week list, or the login screen through its
 * action when no uid is stored.
 */
package com.selvonix.weiliao.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.selvonix.weiliao.activity.PersonalSpaceActivity;
import com.selvonix.weiliao.utils.SharedPrefs;

class WeekRankItemClickListener implements AdapterView.OnItemClickListener {
	final WeekRankFragment owner;

	WeekRankItemClickListener(WeekRankFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Position 0 is not a ranking row, so position n reads players index n - 1; position 1 is
		// the first player.
		if (position > 0) {
			if (!"".equals(SharedPrefs.getString(owner.getActivity(), "uid"))) {
				Intent intent = new Intent(
						owner.getActivity(),
						PersonalSpaceActivity.class);
				// is_my_space is "1" when the tapped row is the signed-in user, so the space opens
				// as the user's own.
				if (SharedPrefs.getString(owner.getActivity(), "uid")
						.equals(owner.players.get(position - 1).getUser_id())) {
					intent.putExtra("is_my_space", "1");
				} else {
					intent.putExtra("is_my_space", "0");
				}
				intent.putExtra("look_user_id", owner.players
						.get(position - 1).getUser_id());
				owner.startActivity(intent);
			} else {
				Intent intent = new Intent("com.selvonix.weiliao.ACTION_LOGIN");
				// The login screen is started for a result with request code 0.
				owner.startActivityForResult(intent, 0);
			}
		}
	}
}
