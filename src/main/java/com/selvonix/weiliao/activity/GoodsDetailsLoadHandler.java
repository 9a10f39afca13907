/*
 * Fills the goods detail screen from the reply to a gift detail request. On status 200 it reads
 * data.gift_detail.gift and loads its image. convert_status then decides what the name line and
 * copy button show and whether copying is allowed, and the usage text is filled last. Any other
 * status shows a load-failure toast.
 */
package com.selvonix.weiliao.activity;

import android.widget.Toast;

import com.selvonix.weiliao.utils.ImageLoaderHelper;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 商品详情Handler
 */
class GoodsDetailsLoadHandler extends AsyncHttpResponseHandler {
	final GoodsDetailsActivity activity;
	GoodsDetailsLoadHandler(GoodsDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		try {
			String data = new String(responseBody, "utf-8");
			JSONObject jsonObject = new JSONObject(data);
			int status = jsonObject.optInt("status");
			if (status == 200) {

				// If data, gift_detail or gift is missing, getJSONObject throws before any view
				// changes, and the empty catch drops the reply silently.
				JSONObject jsonObjectData = jsonObject.getJSONObject("data");
				JSONObject jsonObjectGiftDetail = jsonObjectData.getJSONObject("gift_detail");

				ImageLoaderHelper.getImageLoader(activity.getApplicationContext()).displayImage(jsonObjectGiftDetail.getJSONObject("gift").optString("image"), activity.giftImage, ImageLoaderHelper.getDisplayOptions());

				// Status "1" shows the card password and enables copying. Status "2" shows a
				// wait-for-review text. Status "3" shows the returned verify_cause with a
				// contact-support button. Any other value leaves the name, the button and canCopy
				// as they were.
				if (jsonObjectGiftDetail.getJSONObject("gift").optString("convert_status").equals("1")) {
					activity.canCopy = true;
					activity.giftName.setText("卡密："+jsonObjectGiftDetail.getJSONObject("gift").optString("card_pwd"));
					activity.copyButton.setText("复制卡密");
				} else if (jsonObjectGiftDetail.getJSONObject("gift").optString("convert_status").equals("2")) {
					activity.canCopy = false;
					activity.giftName.setText("你所兑换的商品正在审核中，请耐心等待");
					activity.copyButton.setText("请耐心等待");
				} else if (jsonObjectGiftDetail.getJSONObject("gift").optString("convert_status").equals("3")) {
					activity.canCopy = false;
					activity.giftName.setText(jsonObjectGiftDetail.getJSONObject("gift").optString("verify_cause"));
					activity.copyButton.setText("请联系客服");
				}

				// use_desc is set for every status 200 reply, whatever convert_status is.
				activity.detailText.setText(jsonObjectGiftDetail.getJSONObject("gift").optString("use_desc"));

			} else {
				Toast.makeText(activity.getApplicationContext(), "获取数据失败", Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

	}
}
