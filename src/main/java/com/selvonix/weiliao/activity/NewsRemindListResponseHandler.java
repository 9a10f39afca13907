/*
 * Parses the reminder-list reply into NewsRemindData with the activity's Gson. On status 200 it
 * appends the items to remindList and refreshes the adapter. Because it appends rather than
 * replaces, repeated replies pile up in the list.
 */
package com.selvonix.weiliao.activity;

import com.selvonix.weiliao.model.NewsRemindData;
import com.selvonix.weiliao.widget.MToast;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

import android.util.Log;

class NewsRemindListResponseHandler extends AsyncHttpResponseHandler {

	final NewsRemindListActivity activity;

	NewsRemindListResponseHandler(NewsRemindListActivity newsRemindListActivity) {
		this.activity = newsRemindListActivity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		try {
			String res = new String(responseBody, "utf-8");
			NewsRemindData data = activity.gson.fromJson(res, NewsRemindData.class);
			int status = data.getStatus();
			if (status == 200) {
				activity.remindList.addAll(data.getData().getList());
				activity.adapter.notifyDataSetChanged();
			}
		} catch (Exception e) {
			Log.e("NewsRemindListResponseHandler", "Failed to load remind list", e);
			MToast.show(activity, "哎呦，小胡巴发现网络不稳定，请再试试！", 1000);
		}
	}

	@Override
	public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {

	}
}
