/*
 * Receives the server reply to a topic publish. While the publish screen is still open, it closes
 * the progress dialog, marks publishDone, and then either finishes the screen on status 200 or
 * shows a failure toast. If a failed request returns after the screen has begun finishing, it
 * appends the topic data to a saved list instead. Failure bodies are logged as UTF-8 text.
 */
package com.selvonix.weiliao.activity;

import android.app.Dialog;
import android.widget.Toast;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.utils.BitmapDecoder;
import com.selvonix.weiliao.utils.FileUtils;
import com.selvonix.weiliao.utils.LogUtils;
import com.selvonix.weiliao.widget.MToast;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class PublishTopicResponseHandler extends AsyncHttpResponseHandler {
    final PublishTopicActivity activity;
    final Dialog dialog;

    PublishTopicResponseHandler(PublishTopicActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onFailure(int statusCode, Header[] resHeaders, byte[] responseBody,
                          Throwable exception) {
        LogUtils.logDebug("发布1");
        // UI feedback goes only to an open screen, so the dialog and the toast are skipped once
        // finishing has begun.
        if (!activity.isFinishing()) {
            dialog.dismiss();
            activity.publishDone = true;
            MToast.show(activity, "发布失败", 1000);
        } else {
            // The file holds a JSON array, and an empty read starts a new one. Each entry is
            // topicData serialized by fastjson and stored as a string element, so entries are
            // nested JSON text rather than objects.
            String content = FileUtils.readFile(activity, "params_publish");
            JSONArray jsonArray = null;
            if (!content.equals("")) {
                try {
                    jsonArray = new JSONArray(content);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                jsonArray = new JSONArray();
            }
            String values = com.alibaba.fastjson.JSON.toJSONString(activity.topicData);
            jsonArray.put(values);
            FileUtils.writeFile(activity, "params_publish", jsonArray.toString());
        }
        // The body may be null here, so it is logged only when present.
        if (responseBody != null) {
            try {
                LogUtils.logDebug(new String(responseBody, "utf-8"));
            } catch (UnsupportedEncodingException e) {

            }
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] resHeaders, byte[] responseBody) {
        LogUtils.logDebug("发布");
        try {
            // If the screen is already finishing when the request succeeds, nothing happens: there
            // is no dialog work, no toast and nothing saved.
            if (!activity.isFinishing()) {
                dialog.dismiss();
                // The body is decoded as UTF-8. A body that isn't JSON is caught by the outer
                // catch after the dismiss and reported as a failure.
                String content = new String(responseBody, "utf-8");
                JSONObject json = new JSONObject(content);
                LogUtils.logDebug(content);
                // publishDone is set before the status check, so both an accepted and a rejected
                // reply mark the publish as finished.
                activity.publishDone = true;
                // optString turns a numeric 200 into "200", so the status matches whether it is
                // sent as a number or a string.
                if ("200".equals(json.optString("status"))) {
                    activity.contentEdit.setText("");
                    // The shared cached image list is emptied so that the next publish starts with
                    // no images.
                    BitmapDecoder.cachedImages.clear();
                    Toast.makeText(
                            activity.getApplicationContext(), "发布成功",
                            Toast.LENGTH_SHORT).show();
                    activity.finish();
                    LogUtils.logDebug("返回");
                    activity.overridePendingTransition(R.anim.short_activity_transfer_come_in_anim,
                            R.anim.short_activity_transfer_go_out_anim);
                    activity.notifyPublished();
                } else if (!activity.isFinishing()) {
                    MToast.show(activity, "发布失败", 1000);
                } else {
                    String savedParams = FileUtils.readFile(activity, "params_publish");
                    JSONArray jsonArray = null;
                    if (!savedParams.equals("")) {
                        jsonArray = new JSONArray(savedParams);
                    } else {
                        jsonArray = new JSONArray();
                    }
                    String values = com.alibaba.fastjson.JSON.toJSONString(activity.topicData);
                    jsonArray.put(values);
                    FileUtils.writeFile(activity, "params_publish", jsonArray.toString());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any error while decoding or handling the reply ends up here, and an open screen
            // reports it the same way as a failed publish.
            if (!activity.isFinishing()) {
                activity.publishDone = true;
                MToast.show(activity, "发布失败", 1000);
            }
        }
    }
}
