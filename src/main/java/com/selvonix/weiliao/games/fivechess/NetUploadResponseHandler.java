/*
 * HTTP callback for an upload in the networked game. A successful response is decoded as UTF-8 and
 * logged, and only then is isHost cleared. A failure does nothing, so isHost keeps its value.
 */
package com.selvonix.weiliao.games.fivechess;

import com.selvonix.weiliao.utils.LogUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;

/**
 * 五子棋网络版 - HTTP 响应处理器
 *
 * 成功→打印响应并将 isHost 置为 false; 失败→空实现
 */
class NetUploadResponseHandler extends AsyncHttpResponseHandler {
    final FiveChessNetActivity activity;

    NetUploadResponseHandler(FiveChessNetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            String response = new String(responseBody, "utf-8");
            LogUtils.logInfo(response);
            // Runs only after decoding succeeds; an UnsupportedEncodingException skips it and
            // leaves isHost unchanged.
            activity.isHost = false;
        } catch (UnsupportedEncodingException e) {
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
    }
}
