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

    ChatUploadResponseHandler(ChatActivity chatactivity, MDialog mdialog) {
        super();
        activity = chatactivity;
        progressDialog = mdialog;
    }

    public void onFailure(int i, Header aheader[], byte abyte0[], Throwable throwable) {
        progressDialog.dismiss();
        LogUtils.logError("\u4E0A\u4F20\u56FE\u7247\u5931\u8D25");
        if (abyte0 != null)
            try {
                String s = new String(abyte0, "utf-8");
                LogUtils.logError((new StringBuilder("\u4E0A\u4F20\u56FE\u7247")).append(s).toString());
            } catch (UnsupportedEncodingException e) {
            }
        MToast.show(activity, "\u53D1\u9001\u5931\u8D25", Toast.LENGTH_SHORT);
    }

    public void onProgress(int i, int j) {
        super.onProgress(i, j);
        LogUtils.logInfo((new StringBuilder("bytesWritten:")).append(i).append("totalSize:").append(j).toString());
    }

    public void onSuccess(int i, Header aheader[], byte abyte0[]) {
        try {
            progressDialog.dismiss();
            String s = new String(abyte0, "utf-8");
            LogUtils.logError(s);
            JSONObject jsonobject = new JSONObject(s);
            if ("200".equals(jsonobject.optString("status"))) {
                JSONArray jsonarray = (jsonobject.getJSONObject("data")).getJSONArray("message");
                String s1 = (jsonarray.getJSONObject(0)).optString("thumbfileurl");
                Message message = new Message();
                message.what = 4;
                message.obj = s1;
                activity.uiHandler.sendMessage(message);
            } else {
                MToast.show(activity, "\u53D1\u9001\u5931\u8D25", Toast.LENGTH_SHORT);
            }
            return;
        } catch (UnsupportedEncodingException unsupportedencodingexception) {
            return;
        } catch (JSONException jsonexception) {
            MToast.show(activity, "\u53D1\u9001\u5931\u8D25", Toast.LENGTH_SHORT);
        }
    }
}
