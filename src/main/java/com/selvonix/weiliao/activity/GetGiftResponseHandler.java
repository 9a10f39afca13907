/*
 * Parses a gift list reply with the activity's Gson into giftData and, on status 200, appends its
 * items to giftList and refreshes the adapter.
 */
package com.selvonix.weiliao.activity;

import com.selvonix.weiliao.model.PropGitfData;
import com.selvonix.weiliao.utils.LogUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

class GetGiftResponseHandler extends AsyncHttpResponseHandler {
    final GetGiftActivity activity;

    GetGiftResponseHandler(GetGiftActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {

    }

    @Override
    public void onSuccess(int arg0, Header[] arg1, byte[] responseBody) {

        try {
            String response = new String(responseBody, "utf-8");
            // giftData is replaced before the status check, so a non-200 reply still overwrites
            // it; bad JSON or a null field throws and is logged below.
            activity.giftData = activity.gson.fromJson(response, PropGitfData.class);
            if (activity.giftData.getStatus() == 200) {
                // Items are appended, not replaced, so items from earlier successful loads stay in
                // the list.
                activity.giftList.addAll(activity.giftData.getData().getPropTotalData());
                activity.giftAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            LogUtils.logError("获取数据异常：" + e.toString());
        }
    }
}
