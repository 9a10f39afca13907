/*
 * Handles the delete-topic response. On status "200" it returns result code 10 with the topic's
 * list position and closes the detail screen. A non-"200" status, a network failure or a parse
 * error each show the same failure toast.
 */
package com.selvonix.weiliao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.selvonix.weiliao.utils.LogUtils;
import com.selvonix.weiliao.widget.MToast;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

final class DeleteTopicResponseHandler extends AsyncHttpResponseHandler{


    final CommunityDetailActivity detailActivity;

    DeleteTopicResponseHandler(CommunityDetailActivity communityDetailActivity) {
        this.detailActivity = communityDetailActivity;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] errorResponse,
                          Throwable e) {
        MToast.show(detailActivity, "删除失败", Toast.LENGTH_SHORT);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] response) {
        try {
            String result = new String(response, "utf-8");
            // optString yields "200" whether the server sends the status as a number or as a
            // string, so both forms count as success.
            if ("200".equals(new JSONObject(result).optString("status"))) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The caller reads "item" from the result to know which row was deleted; result
                // code 10 distinguishes a deletion from other results.
                bundle.putInt("item", detailActivity.itemPosition);
                intent.putExtras(bundle);
                detailActivity.setResult(10, intent);
                detailActivity.finish();
            } else {
                MToast.show(detailActivity, "删除失败", Toast.LENGTH_SHORT);
            }
            // Logging happens only after the JSON parsed, so a body that fails to parse is never
            // logged.
            LogUtils.logError(result);
        } catch (UnsupportedEncodingException | JSONException e) {
            MToast.show(detailActivity, "删除失败", Toast.LENGTH_SHORT);
        }
    }
}
