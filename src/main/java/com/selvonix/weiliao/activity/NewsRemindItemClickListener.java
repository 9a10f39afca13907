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
	 * arg2 is the clicked row and indexes remindList directly, so list and adapter order must
	 * match.
	 */
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		Intent intent = new Intent(activity.getApplicationContext(),
				NewsRemindActivity.class);
		intent.putExtra("title", activity.remindList.get(arg2).getTitle());
		// The link is passed under the key url.
		intent.putExtra("url", activity.remindList.get(arg2).getLink());
		intent.putExtra("id", activity.remindList.get(arg2).getId());
		activity.startActivity(intent);
	}
}
