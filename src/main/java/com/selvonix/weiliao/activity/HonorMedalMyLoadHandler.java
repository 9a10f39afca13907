/*
 * Loads the current user's medal data into the my-medals screen. Gson parses the reply into the
 * activity's honorData. On status 200 the first two entries fill the two header slots with an
 * icon, a title and a progress bar. Then every entry is added to honorList and the adapter is
 * notified. Transport failures and other statuses add nothing to the list.
 */
package com.selvonix.weiliao.activity;

import com.selvonix.weiliao.model.PersonalHonorData;
import com.selvonix.weiliao.utils.ImageLoadHelper;
import com.selvonix.weiliao.utils.LogUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

/**
 * 我的勋章界面列表加载Handler
 */
class HonorMedalMyLoadHandler extends AsyncHttpResponseHandler {
	final HonorMedalMyActivity activity;
	HonorMedalMyLoadHandler(HonorMedalMyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		try {
			String data = new String(responseBody, "utf-8");
			// honorData is replaced even when the status is not 200. HonorMedalLightHandler later
			// reads header portraits from it by position.
			activity.honorData = activity.gson.fromJson(data, PersonalHonorData.class);
			if (activity.honorData.getStatus() == 200) {
				// With fewer than two entries the missing header slots are left unset.
				if (activity.honorData.getData().size() > 0) {
					// An is_receive of "0" shows the inactive portrait, and any other value shows
					// the active one.
					ImageLoadHelper.displayThumbnail(activity, "0".equals(activity.honorData.getData().get(0).getIs_receive()) ? activity.honorData.getData().get(0).getPortrait() : activity.honorData.getData().get(0).getActive_portrait(), activity.firstIcon);
					activity.firstTitle.setText(activity.honorData.getData().get(0).getAchievement_title());
					// The counts arrive as strings: achievement_count "10" and current_count "3"
					// give a bar filled 3 of 10. A count that is not a number throws, and the list
					// is then never filled.
					activity.firstProgress.setMax(Integer.parseInt(activity.honorData.getData().get(0).getAchievement_count()));
					activity.firstProgress.setProgress(Integer.parseInt(activity.honorData.getData().get(0).getCurrent_count()));
				}
				if (activity.honorData.getData().size() > 1) {
					ImageLoadHelper.displayThumbnail(activity, "0".equals(activity.honorData.getData().get(1).getIs_receive()) ? activity.honorData.getData().get(1).getPortrait() : activity.honorData.getData().get(1).getActive_portrait(), activity.secondIcon);
					activity.secondTitle.setText(activity.honorData.getData().get(1).getAchievement_title());
					activity.secondProgress.setMax(Integer.parseInt(activity.honorData.getData().get(1).getAchievement_count()));
					activity.secondProgress.setProgress(Integer.parseInt(activity.honorData.getData().get(1).getCurrent_count()));
				}
				// 填充列表
				activity.honorList.addAll(activity.honorData.getData());
				// Only runs after the header entries have been filled without error.
				activity.adapter.notifyDataSetChanged();
			}
		} catch (Exception e) {
			LogUtils.logError("获取数据异常：" + e.toString());
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

	}
}
