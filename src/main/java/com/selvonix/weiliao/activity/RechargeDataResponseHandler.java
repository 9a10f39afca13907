/*
 * Loads the recharge goods list. A successful reply is read as UTF-8 JSON into RechargeData with
 * the activity's Gson, and on status 200 its goods are appended and the adapter is refreshed;
 * failed requests are ignored.
 */
package com.selvonix.weiliao.activity;

import android.util.Log;

import com.selvonix.weiliao.model.RechargeData;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

class RechargeDataResponseHandler extends AsyncHttpResponseHandler {
    final RechargeActivity activity;

    RechargeDataResponseHandler(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int statusCode, Header[] resHeaders, byte[] responseBody,
                          Throwable exception) {

    }

    @Override
    public void onSuccess(int statusCode, Header[] resHeaders, byte[] responseBody) {
        try {
            String content = new String(responseBody, "utf-8");
            RechargeData data = activity.gson.fromJson(content, RechargeData.class);
            if (data.getStatus() == 200) {
                // addAll appends, so a second successful load adds the goods again instead of
                // replacing them.
                activity.goodsItems.addAll(data.getData().getRechargeGoodsList());
                activity.goodsAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            // Any exception, including a null body or missing data, is logged and leaves the list
            // unchanged.
            Log.e("RechargeDataResponse", "Failed to parse recharge data", e);
        }
    }
}
