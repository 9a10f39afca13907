/*
 * Loads the recharge goods list with the activity's Gson. On status 200 it appends the items to
 * rechargeGoods and refreshes the adapter that RechargeGoodsItemClickListener reads. Decode and
 * parse errors, including a missing data block, are only logged, and other statuses add nothing.
 */
package com.selvonix.weiliao.activity;

import com.selvonix.weiliao.model.RechargeData;
import com.selvonix.weiliao.utils.LogUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

class RechargeGoodsResponseHandler extends AsyncHttpResponseHandler {
	final OpenVIPActivity activity;

	RechargeGoodsResponseHandler(OpenVIPActivity openVIPActivity) {
		this.activity = openVIPActivity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		try {
			String res = new String(responseBody, "utf-8");
			RechargeData data = activity.gson
					.fromJson(res, RechargeData.class);
			int status = data.getStatus();
			if (status == 200) {
				activity.rechargeGoods.addAll(data.getData()
						.getRechargeGoodsList());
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
