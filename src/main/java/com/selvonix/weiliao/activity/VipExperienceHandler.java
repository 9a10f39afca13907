/*
 * Refreshes the cached profile for the VIP screen. On a status 200 reply, while the activity is
 * not finishing, it copies the fields of the data object into shared preferences and then redraws
 * the VIP view. Network failures are ignored, and decode or JSON errors are only logged.
 */
package com.selvonix.weiliao.activity;

import com.selvonix.weiliao.utils.LogUtils;
import com.selvonix.weiliao.utils.SharedPrefs;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class VipExperienceHandler extends AsyncHttpResponseHandler {
	final MyVIPActivity activity;

	VipExperienceHandler(MyVIPActivity activity) {
		this.activity = activity;
	}

	public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {}

	public void onSuccess(int i, Header[] headers, byte[] bytes) {
		try {
			String content = new String(bytes, "utf-8");
			JSONObject object = new JSONObject(content);
			LogUtils.logInfo("经验：" + content);
			// The finishing check also guards the preference writes, so a reply that arrives after
			// the screen closes leaves the stored values unchanged.
			if ("200".equals(object.optString("status")) && !activity.isFinishing()) {
				// A missing data object throws JSONException, which is logged under the second
				// tag, and nothing is written.
				JSONObject data = object.getJSONObject("data");
				// optString returns an empty string for a missing key, so an absent field
				// overwrites the saved value with empty text.
				SharedPrefs.savePref(activity, "experience", data.optString("experience"));
				SharedPrefs.savePref(activity, "level", data.optString("level"));
				SharedPrefs.savePref(activity, "total_experience", data.optString("total_experience"));
				SharedPrefs.savePref(activity, "current_upgrade_experience", data.optString("current_upgrade_experience"));
				SharedPrefs.savePref(activity, "points", data.optString("points"));
				SharedPrefs.savePref(activity, "sex", data.optString("sex"));
				SharedPrefs.savePref(activity, "age", data.optString("age"));
				// The key is saved as signature although the reply field is individual_signature;
				// every other key matches its field name.
				SharedPrefs.savePref(activity, "signature", data.optString("individual_signature"));
				SharedPrefs.savePref(activity, "is_vip", data.optString("is_vip"));
				SharedPrefs.savePref(activity, "vip_level", data.optString("vip_level"));
				SharedPrefs.savePref(activity, "is_annual_fee_vip", data.optString("is_annual_fee_vip"));
				SharedPrefs.savePref(activity, "vip_grow_speed", data.optString("vip_grow_speed"));
				SharedPrefs.savePref(activity, "vip_exp", data.optString("vip_exp"));
				SharedPrefs.savePref(activity, "vip_current_upgrade_exp", data.optString("vip_current_upgrade_exp"));
				SharedPrefs.savePref(activity, "vip_total_exp", data.optString("vip_total_exp"));
				SharedPrefs.savePref(activity, "gift_coupon", data.optString("gift_coupon"));
				SharedPrefs.savePref(activity, "diamond", data.optString("diamond"));
				SharedPrefs.savePref(activity, "vip_end_time", data.optString("vip_end_time"));
				SharedPrefs.savePref(activity, "complete_achievement_count", data.optString("complete_achievement_count"));
				SharedPrefs.savePref(activity, "complete_task_count", data.optString("complete_task_count"));
				// The view is refreshed once per reply, only after all the writes.
				activity.refreshVipView();
			}
		} catch (UnsupportedEncodingException e) {
			LogUtils.logInfo("异常1：" + e);
		} catch (JSONException e) {
			LogUtils.logInfo("异常2：" + e);
		}
	}
}
