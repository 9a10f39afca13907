/*
 * Handles a tap on an avatar in the constellation friend grid. When a uid is stored in
 * SharedPrefs, it opens PersonalSpaceActivity: as the user's own space if the tapped friend's uid
 * matches, otherwise as that friend's space with their uid passed along. With no stored uid, it
 * shows a login prompt dialog instead.
 */
package com.selvonix.weiliao.adapter;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.activity.PersonalSpaceActivity;
import com.selvonix.weiliao.utils.SharedPrefs;
import com.selvonix.weiliao.widget.GetWidget;

class AvatarClickListener2 implements View.OnClickListener {

	final ConstellationFriendAdapter adapter;
	/**
	 * The row index is fixed when ConstellationFriendAdapter.getView creates the listener, and the
	 * friend is looked up by it at click time.
	 */
	final int position;

	AvatarClickListener2(ConstellationFriendAdapter adapter, int position) {

		this.adapter = adapter;
		this.position = position;
	}

	public void onClick(View v) {

		// An empty stored uid means no user is logged in.
		if (!"".equals(SharedPrefs.getString(adapter.activity, "uid"))) {
			if (adapter.friends.get(position).getUid().equals(SharedPrefs.getString(adapter.activity, "uid"))) {
				// 自己的个人中心
				Intent toPersonSpace = new Intent(adapter.activity, PersonalSpaceActivity.class);
				toPersonSpace.putExtra("is_my_space", "1");
				adapter.activity.startActivity(toPersonSpace);
				adapter.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			} else {
				// 别人的话--查看别人的动态
				Intent toPersonSpace = new Intent(adapter.activity, PersonalSpaceActivity.class);
				toPersonSpace.putExtra("is_my_space", "0");
				toPersonSpace.putExtra("look_user_id", adapter.friends.get(position).getUid());
				adapter.activity.startActivity(toPersonSpace);
				adapter.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}
		} else {
			// The cancel button is hidden, leaving only the exit button, which
			// DismissClickListener wires to close the dialog.
			final Dialog dialogFail = GetWidget.gameOver(adapter.activity, "\u8BF7\u767B\u5F55\u3002\u3002\u3002");
			dialogFail.findViewById(R.id.tv_cancle).setVisibility(View.GONE);
			dialogFail.findViewById(R.id.tv_exit).setOnClickListener(new DismissClickListener(this, dialogFail));
			dialogFail.show();
		}
	}
}
