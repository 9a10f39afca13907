/*
 * Receives the server's reply to a collect change and reports it through MToast on the adapter's
 * activity. On a 200 status, and also on an unparsable body, it asks the adapter to redraw its
 * rows.
 */
package com.selvonix.weiliao.adapter;

import android.widget.Toast;

import com.selvonix.weiliao.widget.MToast;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Result handler for GameCollectAdapter2.updateCollect. A network failure or a non-JSON body
 * shows a fixed retry toast; any JSON response shows the server's info text.
 */
class CollectResponseHandler extends AsyncHttpResponseHandler {
    final GameCollectAdapter2 adapter;

    CollectResponseHandler(GameCollectAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        MToast.show(adapter.activity, "哎呦，小胡巴发现网络不稳定，请再试试！", Toast.LENGTH_SHORT);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            String response = new String(responseBody, "utf-8");
            JSONObject jsonObject = new JSONObject(response);
            String status = jsonObject.optString("status");
            // status is read with optString, so a missing key yields an empty string and takes the
            // else branch. Only a status of exactly "200" redraws the rows.
            if ("200".equals(status)) {
                MToast.show(adapter.activity, jsonObject.optString("info"), Toast.LENGTH_SHORT);
                adapter.notifyDataSetChanged();
            } else {
                MToast.show(adapter.activity, jsonObject.optString("info"), Toast.LENGTH_SHORT);
            }
        } catch (UnsupportedEncodingException e) {

        } catch (JSONException e) {
            // A body that is not valid JSON gets the same toast as a network failure, but unlike
            // onFailure it still redraws the rows.
            MToast.show(adapter.activity, "哎呦，小胡巴发现网络不稳定，请再试试！", Toast.LENGTH_SHORT);
            adapter.notifyDataSetChanged();

        }
    }
}
