/*
 * Opens NewsRemindActivity for a tapped reminder, passing its title, its link as url, and its id,
 * all taken from the activity's remindList.
 */
package com.selvonix.weiliao.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class NewsRemindItemClickListener implements AdapterView.OnItemClickListener {

	final NewsRemindListActivity activity;

	NewsRemindItemClickListener(NewsRemindListActivity newsRemindListActivity) {
		this.activity = newsRemindListActivity;
	}

	/**
	 * position is the clicked row and indexes remindList directly, so list and adapter order must
	 * match.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The context only names the package for the component; the start goes through the
		// activity itself, so no new-task flag is needed.
		Intent intent = new Intent(activity.getApplicationContext(),
				NewsRemindActivity.class);
		// Each of the three reads repeats get(position); a position past the list's end throws
		// IndexOutOfBoundsException.
		intent.putExtra("title", activity.remindList.get(position).getTitle());
		intent.putExtra("url", activity.remindList.get(position).getLink());
		intent.putExtra("id", activity.remindList.get(position).getId());
		activity.startActivity(intent);
	}
}
