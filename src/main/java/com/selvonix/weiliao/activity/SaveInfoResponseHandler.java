package com.selvonix.weiliao.activity;

import com.selvonix.weiliao.utils.LogUtils;
import com.selvonix.weiliao.widget.MToast;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class SaveInfoResponseHandler extends AsyncHttpResponseHandler {
    final InfoSetActivity activity;

    SaveInfoResponseHandler(InfoSetActivity infoSetActivity) {
        this.activity = infoSetActivity;
    }

    /**
     * Any transport or HTTP error shows the failure toast, and the activity stays open.
     */
    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        MToast.show(this.activity, "保存失败！", 1000);
    }

    /**
     * Only the string status "200" counts as saved and finishes the activity. A missing status
     * reads as "" and shows the failure toast. A body that is not JSON also shows the failure toast.
     */
    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            String response = new String(responseBody, "utf-8");
            LogUtils.logInfo(response);
            if ("200".equals(new JSONObject(response).optString("status"))) {
                MToast.show(this.activity, "保存成功！", 1000);
                this.activity.finish();
                return;
            }
            MToast.show(this.activity, "保存失败！", 1000);
        } catch (UnsupportedEncodingException e) {
        } catch (JSONException e) {
            MToast.show(this.activity, "保存失败！", 1000);
        }
    }
}
