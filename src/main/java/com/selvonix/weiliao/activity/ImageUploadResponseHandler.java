/*
 * Handles the HTTP reply to an image upload for WorldMsgActivity. It closes the progress dialog
 * and reads the body as UTF-8 JSON. On status "200" it takes the fileurl of the first entry in
 * data.image_message and posts it to the activity's handler as message code 4, which
 * WorldMsgHandler passes to sendImagePath. A network failure, a non-200 status and malformed JSON
 * each show the same failure toast.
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

class ImageUploadResponseHandler extends AsyncHttpResponseHandler {
    final WorldMsgActivity activity;
    final MDialog dialog;

    ImageUploadResponseHandler(WorldMsgActivity activity, MDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        // The dialog is dismissed only while the activity is not finishing, but the toast is shown
        // either way.
        if (!activity.isFinishing()) {
            dialog.dismiss();
        }
        MToast.show(activity, "发送失败", Toast.LENGTH_SHORT);
    }


    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            if (!activity.isFinishing()) {
                dialog.dismiss();
            }
            // Parse errors below show the failure toast, so an unreadable body is reported.
            String jsonString = new String(responseBody, "utf-8");
            LogUtils.logError(jsonString);
            JSONObject jsonObject = new JSONObject(jsonString);
            // optString gives an empty string when status is absent, so a reply without a status
            // takes the failure branch.
            String status = jsonObject.optString("status");
            if ("200".equals(status)) {
                JSONObject dataObject = jsonObject.getJSONObject("data");
                JSONArray imagesArray = dataObject.getJSONArray("image_message");
                // Only the first uploaded image is used; an empty image_message array throws
                // JSONException and ends in the failure toast.
                JSONObject imageObject = imagesArray.getJSONObject(0);
                String fileUrl = imageObject.optString("fileurl");

                Message mes = new Message();
                mes.what = 4;
                mes.obj = fileUrl;
                activity.handler.sendMessage(mes);
            } else {
                MToast.show(activity, "发送失败", Toast.LENGTH_SHORT);
            }
        } catch (UnsupportedEncodingException e) {
        } catch (JSONException e) {
            MToast.show(activity, "发送失败", Toast.LENGTH_SHORT);
        }
    }
}
