/*
 * Handles the server reply to a chat image upload, dismissing the progress dialog first in both
 * outcomes. A failure is logged and shows a fixed toast. A status "200" reply yields the first
 * message's thumbfileurl, which is posted to activity.uiHandler as a what 4 Message. Non-200
 * replies and malformed JSON show the same toast.
 */
package com.selvonix.weiliao.activity;

import android.os.Message;
import android.widget.Toast;

import com.selvonix.weiliao.utils.LogUtils;
import com.selvonix.weiliao.widget.MDialog;
import com.selvonix.weiliao.widget.MToast;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ChatUploadResponseHandler extends AsyncHttpResponseHandler {
    final ChatActivity activity;
    private final MDialog progressDialog;

    ChatUploadResponseHandler(ChatActivity chatActivity, MDialog dialog) {
        super();
        activity = chatActivity;
        progressDialog = dialog;
    }

    public void onFailure(int statusCode, Header headers[], byte responseBody[], Throwable error) {
        progressDialog.dismiss();
        LogUtils.logError("\u4E0A\u4F20\u56FE\u7247\u5931\u8D25");
        // The body is logged only when one arrived, and an encoding error while logging it is
        // ignored.
        if (responseBody != null)
            try {
                String response = new String(responseBody, "utf-8");
                LogUtils.logError((new StringBuilder("\u4E0A\u4F20\u56FE\u7247")).append(response).toString());
            } catch (UnsupportedEncodingException e) {
            }
        MToast.show(activity, "\u53D1\u9001\u5931\u8D25", Toast.LENGTH_SHORT);
    }

    /**
     * Logs the written and total byte counts for each progress callback, after the default
     * handling.
     */
    public void onProgress(int bytesWritten, int totalSize) {
        super.onProgress(bytesWritten, totalSize);
        LogUtils.logInfo((new StringBuilder("bytesWritten:")).append(bytesWritten).append("totalSize:").append(totalSize).toString());
    }

    public void onSuccess(int statusCode, Header headers[], byte responseBody[]) {
        try {
            progressDialog.dismiss();
            String response = new String(responseBody, "utf-8");
            LogUtils.logError(response);
            JSONObject json = new JSONObject(response);
            if ("200".equals(json.optString("status"))) {
                JSONArray messages = (json.getJSONObject("data")).getJSONArray("message");
                // Only the first element is read: an empty array makes getJSONObject(0) throw
                // JSONException, which leads to the toast, and a missing thumbfileurl yields ""
                // through optString.
                String thumbUrl = (messages.getJSONObject(0)).optString("thumbfileurl");
                Message message = new Message();
                message.what = 4;
                message.obj = thumbUrl;
                // sendMessage hands the URL to the handler's thread; ChatHandler's case 4 reads
                // obj back as a String.
                activity.uiHandler.sendMessage(message);
            } else {
                MToast.show(activity, "\u53D1\u9001\u5931\u8D25", Toast.LENGTH_SHORT);
            }
            return;
        } catch (UnsupportedEncodingException e) {
            return;
        } catch (JSONException e) {
            MToast.show(activity, "\u53D1\u9001\u5931\u8D25", Toast.LENGTH_SHORT);
        }
    }
}
