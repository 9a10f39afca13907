package com.selvonix.weiliao.adapter;

import android.content.Intent;
import android.widget.Toast;

import com.selvonix.weiliao.activity.MoodsRankActivity;
import com.selvonix.weiliao.widget.MToast;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * First page of the popularity rank (a tap on a game's 人气): on status "200" opens MoodsRankActivity
 * with the whole reply as "hot_rank", which the rank screen shows before loading more.
 */
class HotRankResponseHandler extends AsyncHttpResponseHandler {
    final GameCollectAdapter2 adapter;

    HotRankResponseHandler(GameCollectAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        MToast.show(adapter.activity, "哎呦，小胡巴发现网络不稳定，请再试试！", Toast.LENGTH_SHORT);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            String responseString = new String(responseBody, "utf-8");
            if ("200".equals(new JSONObject(responseString).optString("status"))) {
                Intent intent = new Intent(adapter.activity, MoodsRankActivity.class);
                intent.putExtra("hot_rank", responseString);
                adapter.activity.startActivity(intent);
            }
        } catch (UnsupportedEncodingException | JSONException e) {
        }
    }
}
