/*
 * On a status 200 reply, parsed into VIPPrivilegeData with the activity's Gson, it replaces the
 * privilege list with the reply's VIP list and tells the adapter to redraw. Failures and every
 * exception are ignored.
 */
package com.selvonix.weiliao.activity;

import com.selvonix.weiliao.model.VIPPrivilegeData;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

class VipPrivilegeHandler extends AsyncHttpResponseHandler {
	final MyVIPActivity activity;

	VipPrivilegeHandler(MyVIPActivity activity) {
		this.activity = activity;
	}

	public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
	}

	public void onSuccess(int i, Header[] headers, byte[] bytes) {
		try {
			String content = new String(bytes, "utf-8");
			VIPPrivilegeData data = activity.gson.fromJson(content, VIPPrivilegeData.class);
			if (data.getStatus() == 200) {
				// Clearing before addAll keeps repeated replies from doubling the list.
				activity.privileges.clear();
				activity.privileges.addAll(data.getData().getVipList());
				activity.privilegeAdapter.notifyDataSetChanged();
			}
		} catch (Exception e) {

		}
	}
}
