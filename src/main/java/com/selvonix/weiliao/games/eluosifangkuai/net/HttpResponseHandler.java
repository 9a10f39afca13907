/*
 * Callback for the asynchronous HTTP request. On success it decodes the body as UTF-8, logs it and
 * clears isGameOverShown. On failure it does nothing, so state is left unchanged.
 */
package com.selvonix.weiliao.games.eluosifangkuai.net;

import com.selvonix.weiliao.utils.LogUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;

/**
 * 网络请求回调
 *
 */
class HttpResponseHandler extends AsyncHttpResponseHandler {
    final TetrisNetActivity activity;

    HttpResponseHandler(TetrisNetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            // 处理返回得数据
            String result = new String(responseBody, "utf-8");
            LogUtils.logInfo(result);
            // Reached only if decoding succeeds. If the UTF-8 conversion threw, the empty catch
            // would leave the flag as it was.
            activity.isGameOverShown = false;
        } catch (UnsupportedEncodingException e) {
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                          Throwable error) {
        // 网络连接失败或数据获取失败
    }
}
