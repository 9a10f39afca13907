/*
 * Handles the glamour ranking request. A 200 response with at least one entry in
 * data.glamourTop.glamourList stores category in refreshType and sends the raw text to the
 * GlamourFragment handler as message 1. Every other outcome, whether an empty list, another
 * status, a parse error or a request failure, hides the fragment's progress bar, so each path that
 * sends no message hides it.
 */
package com.selvonix.weiliao.fragment;

import android.os.Message;
import android.view.View;

import com.selvonix.weiliao.utils.LogUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 魅力榜的异步请求处理
 * 当服务器返回魅力榜数据时，通过{@link GlamourFragment#handler}发消息，并记录刷新类型。
 */

class GlamourLoadHandler extends AsyncHttpResponseHandler {

    /**
     * 分别记录创建当前类的{@link GlamourFragment} 和 刷新类型
     */
    final GlamourFragment owner;
    /**
     * Refresh type of this request; it is copied to refreshType only when message 1 is sent.
     */
    final String category;

    GlamourLoadHandler(GlamourFragment owner, String category) {
        this.owner = owner;
        this.category = category;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            String responseText = new String(responseBody, "utf-8");
            JSONObject json = new JSONObject(responseText);
            // A non-200 status sends nothing and hides the progress bar. A missing
            // data.glamourTop.glamourList path throws into the catch below, where it is logged and
            // the progress bar is hidden.
            if (json.optInt("status") == 200) {
                //若有列表数据才发消息更新
                int number = json.getJSONObject("data").getJSONObject("glamourTop").getJSONArray("glamourList").length();
                if (number > 0) {
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = responseText;
                    // This is set before sending so the handler sees the type that belongs to this
                    // response.
                    owner.refreshType = category;
                    owner.handler.sendMessage(msg);
                } else {
                    //无数据时隐藏
                    owner.progressBar.setVisibility(View.GONE);
                }
            } else {
                owner.progressBar.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            LogUtils.logError("dsklaj" + e.toString());
            owner.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        // A network failure also hides the progress bar, because no message will follow.
        owner.progressBar.setVisibility(View.GONE);
    }

}
