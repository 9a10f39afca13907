/*
 * Loads another user's medal data into that user's medal screen. Gson parses the reply into the
 * activity's honorData. On status 200 the portraits of the first two entries go to the header
 * icons, then every entry is added to honorList and the adapter is refreshed.
 */
package com.selvonix.weiliao.activity;

import com.selvonix.weiliao.model.PersonalHonorData;
import com.selvonix.weiliao.utils.ImageLoadHelper;
import com.selvonix.weiliao.utils.LogUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

/**
 * 他人的勋章界面列表加载Handler
 */
class HonorMedalOtherLoadHandler extends AsyncHttpResponseHandler {
	final HonorMedalOtherActivity activity;
	HonorMedalOtherLoadHandler(HonorMedalOtherActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		try {
			String data = new String(responseBody, "utf-8");
			activity.honorData = activity.gson.fromJson(data, PersonalHonorData.class);
			// Only the two header icons are set here, with no titles or progress. With fewer than two
			// entries the missing icons are left unset.
			if (activity.honorData.getStatus() == 200) {
				if (activity.honorData.getData().size() > 0) {
					// Unlike the my-medals screen, this screen always shows the inactive portrait,
					// whatever is_receive says.
					ImageLoadHelper.displayThumbnail(activity, activity.honorData.getData().get(0).getPortrait(), activity.firstIcon);
				}
				if (activity.honorData.getData().size() > 1) {
					ImageLoadHelper.displayThumbnail(activity, activity.honorData.getData().get(1).getPortrait(), activity.secondIcon);
				}
				// 填充列表
				activity.honorList.addAll(activity.honorData.getData());
				activity.adapter.notifyDataSetChanged();
			}
		} catch (Exception e) {
			// Parse errors are only logged, and the list keeps its previous contents.
			LogUtils.logError("获取数据异常：" + e.toString());
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

	}
}
