/*
 * Handles the reply that loads the present records for PresentRecordActivity. On both success and
 * failure the loading dialog is dismissed first, unless the activity is finishing. The body is
 * then decoded as UTF-8, logged and parsed, and a reply with status "200" is passed whole to
 * parseRecords. Decoding and JSON errors are dropped without a message.
 */
package com.selvonix.weiliao.activity;

import com.selvonix.weiliao.utils.LogUtils;
import com.selvonix.weiliao.widget.MDialog;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class PresentRecordResponseHandler extends AsyncHttpResponseHandler {
    private final PresentRecordActivity activity;
    private final MDialog dialog;

    PresentRecordResponseHandler(PresentRecordActivity activity, MDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        if (!activity.isFinishing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            // Dismissing before parsing means the dialog closes even when the body turns out to be
            // malformed.
            if (!activity.isFinishing()) {
                dialog.dismiss();
            }
            String content = new String(responseBody, "utf-8");
            LogUtils.logInfo(content);
            JSONObject jsonObject = new JSONObject(content);
            // Only status 200 renders. The whole reply goes to parseRecords, as the intent
            // extra does.
            if ("200".equals(jsonObject.optString("status"))) {
                activity.parseRecords(content);
            }
        } catch (UnsupportedEncodingException ignored) {
        } catch (JSONException ignored) {
        }
    }
}
