/*
 * Handles the reply to a gift redemption request. It closes the progress dialog first. On status
 * 200 it stores the returned gift_coupon in shared preferences, shows a success toast, and
 * replaces the gift screen with the goods detail screen for the redeemed gift. Any other status
 * shows the server's info text in a tip dialog.
 */
package com.selvonix.weiliao.activity;

import android.content.Intent;
import android.widget.Toast;

import com.selvonix.weiliao.utils.LogUtils;
import com.selvonix.weiliao.utils.SharedPrefs;
import com.selvonix.weiliao.widget.GetWidget;
import com.selvonix.weiliao.widget.MDialog;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 礼品兑换Handler
 */
class GiftConvertHandler extends AsyncHttpResponseHandler {
	final MDialog dialog;
	final GiftDetailsActivity activity;
	GiftConvertHandler(GiftDetailsActivity activity, MDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		try {
			// The dialog is only closed while the activity is still live, so a reply that arrives
			// after the screen starts closing leaves its window alone.
			if (!activity.isFinishing()) {
				dialog.dismiss();
			}
			String data = new String(responseBody, "utf-8");
			JSONObject jsonObject = new JSONObject(data);
			// optInt yields 0 when status is missing or not a number, which leads to the tip
			// branch.
			int status = jsonObject.optInt("status");
			if (status == 200) {
				SharedPrefs.savePref(activity, "gift_coupon", jsonObject.getJSONObject("data").optString("gift_coupon"));
				Toast.makeText(activity.getApplicationContext(), "礼品兑换成功", Toast.LENGTH_SHORT).show();
				Intent intent = new Intent(activity, GoodsDetailsActivity.class);
				// The convert id is passed as a String extra; a missing id becomes "0".
				intent.putExtra("giftid", jsonObject.getJSONObject("data").getJSONObject("gift_detail").optInt("gift_convert_id") + "");
				activity.startActivity(intent);
				activity.finish();
			} else {
				GetWidget.tip(activity, jsonObject.optString("info")).show();
			}
		} catch (Exception e) {
			// Decoding and JSON errors are only logged, and the user sees nothing beyond the
			// closed dialog.
			LogUtils.logError("yui" + e.toString());
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		if (!activity.isFinishing()) {
			dialog.dismiss();
		}
	}
}
