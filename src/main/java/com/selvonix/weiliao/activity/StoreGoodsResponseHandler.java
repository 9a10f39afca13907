/*
 * Loads store data into GiftActivity.storeGoods with the activity's Gson and, on status 200,
 * appends its items to propList and refreshes the adapter. The gift dialog and count listeners
 * read storeGoods for the barrage threshold and coupon proportion, so they need this load to have
 * finished.
 */
package com.selvonix.weiliao.activity;

import com.selvonix.weiliao.model.StoreGoodsData;
import com.loopj.android.http.AsyncHttpResponseHandler;

import android.util.Log;

import org.apache.http.Header;

class StoreGoodsResponseHandler extends AsyncHttpResponseHandler {
    final GiftActivity activity;

    StoreGoodsResponseHandler(GiftActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            String content = new String(responseBody, "utf-8");
            // storeGoods is replaced even when the status is not 200, and any exception is
            // logged.
            activity.storeGoods = activity.gson.fromJson(content, StoreGoodsData.class);
            if (activity.storeGoods.getStatus() == 200) {
                // Items are appended, so any already in propList stay. The gift dialog's positions
                // index this list.
                activity.propList.addAll(activity.storeGoods.getData().getPropList());
                activity.propAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            Log.e("StoreGoodsResponseHandler", "Failed to load store data", e);
        }
    }
}
