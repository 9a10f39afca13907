/*
 * Parses the gift mall reply with the activity's Gson into GiftMallData. When status is 200, it
 * appends the gift list to activity.giftList and notifies giftAdapter. Nothing here clears
 * giftList, so each successful reply adds to what is already shown.
 */
package com.selvonix.weiliao.activity;

import com.selvonix.weiliao.model.GiftMallData;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

class GiftMallResponseHandler extends AsyncHttpResponseHandler {
    final GIftMallActivity activity;

    GiftMallResponseHandler(GIftMallActivity gIftMallActivity) {
        this.activity = gIftMallActivity;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            GiftMallData giftMallData = this.activity.gson.fromJson(new String(responseBody, "utf-8"), GiftMallData.class);
            if (giftMallData.getStatus() == 200) {
                this.activity.giftList.addAll(giftMallData.getData().getGiftList());
                this.activity.giftAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
        }
    }
}
