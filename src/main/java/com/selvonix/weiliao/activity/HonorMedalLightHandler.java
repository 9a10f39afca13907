/*
 * Handles the reply to a light-medal request for one position. On status "200" it shows a success
 * toast, marks that honorList entry as complete and received, and refreshes the list. Any other
 * status shows a failure toast.
 */
package com.selvonix.weiliao.activity;

import com.selvonix.weiliao.utils.ImageLoadHelper;
import com.selvonix.weiliao.utils.LogUtils;
import com.selvonix.weiliao.widget.ToastUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 勋章点亮Handler
 */
class HonorMedalLightHandler extends AsyncHttpResponseHandler {
	final int position;
	final HonorMedalMyActivity activity;
	HonorMedalLightHandler(HonorMedalMyActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		try {
			String data = new String(responseBody, "utf-8");
			JSONObject jsonObject = new JSONObject(data);
			String status = jsonObject.optString("status");
			// The status is compared as text, so a missing status gives an empty string and counts
			// as a failure.
			if (status.equals("200")) {
				ToastUtil.showShortToast(activity, "点亮勋章成功");
				activity.honorList.get(position).setComplete_status("1");
				activity.honorList.get(position).setIs_receive("1");
				// Positions 0 and 1 also appear in the two header slots filled by
				// HonorMedalMyLoadHandler, so those icons are switched to the active portrait from
				// honorData.
				if (position == 0) {
					ImageLoadHelper.displayThumbnail(activity, activity.honorData.getData().get(position).getActive_portrait(), activity.firstIcon);
				} else if (position == 1) {
					ImageLoadHelper.displayThumbnail(activity, activity.honorData.getData().get(position).getActive_portrait(), activity.secondIcon);
				}
				activity.adapter.notifyDataSetChanged();
			} else {
				ToastUtil.showShortToast(activity, "点亮勋章失败");
			}
		} catch (Exception e) {
			LogUtils.logError("获取数据异常：" + e.toString());
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

	}
}
