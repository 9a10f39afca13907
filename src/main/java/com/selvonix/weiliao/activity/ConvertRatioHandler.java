package com.selvonix.weiliao.activity;

import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 礼品券兑换比例Handler: data.ratioList holds one entry per prop {name, gift_coupon_proportion};
 * the first three entries fill the three rule texts.
 */
class ConvertRatioHandler extends AsyncHttpResponseHandler {
	final ConvertRatioActivity activity;

	ConvertRatioHandler(ConvertRatioActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		try {
			JSONObject jsonObject = new JSONObject(new String(responseBody, "utf-8"));
			if (jsonObject.optInt("status") == 200) {
				JSONArray ratioList = jsonObject.getJSONObject("data").getJSONArray("ratioList");
				TextView[] ruleTexts = {activity.firstRuleText, activity.secondRuleText, activity.thirdRuleText};
				for (int i = 0; i < ruleTexts.length; i++) {
					JSONObject ratio = ratioList.optJSONObject(i);
					if (ratio == null) {
						ruleTexts[i].setText("");
					} else {
						ruleTexts[i].setText((i + 1) + ". 收到好友赠送的" + ratio.optString("name") + "，每个可获得"
								+ ratio.optString("gift_coupon_proportion") + "张礼品券");
					}
				}
			} else {
				Toast.makeText(activity.getApplicationContext(), jsonObject.optString("info"), Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		Toast.makeText(activity.getApplicationContext(), "获取数据失败", Toast.LENGTH_SHORT).show();
	}
}
