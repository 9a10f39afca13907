/*
 * Click handler for one child avatar: when a uid is stored in SharedPrefs it opens
 * PersonalSpaceActivity for that child, marked as not the viewer's own space, with a custom open
 * animation; with no stored uid the click does nothing.
 */
package com.selvonix.weiliao.adapter;

import android.content.Intent;
import android.view.View;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.activity.PersonalSpaceActivity;
import com.selvonix.weiliao.model.Child;
import com.selvonix.weiliao.utils.SharedPrefs;

class ChildClickListener implements View.OnClickListener {
	final ChildAdapter adapter;
	final Child child;

	ChildClickListener(ChildAdapter adapter, Child child) {
		this.adapter = adapter;
		this.child = child;
	}

	@Override
	public void onClick(View v) {
		if (!"".equals(SharedPrefs.getString(adapter.activity, "uid"))) {
			Intent intent = new Intent(adapter.activity,
					PersonalSpaceActivity.class);
			intent.putExtra("is_my_space", "0");
			intent.putExtra("look_user_id", child.getUid());
			adapter.activity.startActivityForResult(intent, 0);
			adapter.activity.overridePendingTransition(R.anim.open_space_enter,
					R.anim.open_space_exit);
		}
	}
}
