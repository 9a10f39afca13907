/*
 * On a 200 reply, the fields under data."update-message" are saved to shared preferences, the
 * result code is set, and the edit screen finishes along with ActivityStack's temporary
 * activities. Other statuses show the server's "info" in a tip. Bodies that cannot be decoded or
 * parsed get the same network-instability toast as a network failure.
 */
package com.selvonix.weiliao.activity;

import android.widget.Toast;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.utils.ActivityStack;
import com.selvonix.weiliao.utils.LogUtils;
import com.selvonix.weiliao.utils.SharedPrefs;
import com.selvonix.weiliao.widget.GetWidget;
import com.selvonix.weiliao.widget.MDialog;
import com.selvonix.weiliao.widget.MToast;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the reply to the profile save request. The upload dialog is closed on failure and on
 * every reply; status "200" copies the returned fields into shared preferences.
 */
class SaveProfileResponseHandler extends AsyncHttpResponseHandler {

    final EditPersonalDataActivity activity;
    final MDialog dialog;   //上传提示框

    SaveProfileResponseHandler(EditPersonalDataActivity activity, MDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    /**
     * 用户信息上传失败
     */
    @Override
    public void onFailure(int statusCode,final Header[] headers,final byte[] responseBody,final Throwable
            error) {
        if (!activity.isFinishing() && responseBody != null) {
            String response = new String(responseBody);
        }
        //数据上传失败，提示框消失
        dialog.dismiss();
        MToast.show(activity, "哎呦，小胡巴发现网络不稳定，请再试试！", Toast
                .LENGTH_SHORT);
    }

    /**
     * 用户信息上传成功
     */
    @Override
    public void onSuccess(int statusCode,Header[] headers,byte[] responseBody) {
        try {
            String result = new String(responseBody, "utf-8");
            LogUtils.logInfo(result + "vgaeg");
            JSONObject jsonObject = new JSONObject(result);
            String     status     = jsonObject.optString("status");
            LogUtils.logInfo(result);
            // The dialog is closed before the status is checked, so it goes away whichever branch
            // follows; a finishing activity is skipped.
            if (!activity.isFinishing()) {
                dialog.dismiss();
            }
            if ("200".equals(status)) {
                // getJSONObject throws when data or update-message is missing, which sends even a
                // 200 reply to the catch block and its network-error toast.
                JSONObject data = jsonObject.getJSONObject("data");
                JSONObject msg  = data.getJSONObject("update-message");
                // The portrait is stored only when the reply carries a non-empty value, so an
                // update without a new photo keeps the saved one.
                if (!"".equals(msg.optString("portrait"))) {
                    SharedPrefs.savePref(activity, "portrait", msg.optString("portrait"));
                    LogUtils.logInfo("图片");
                }
                SharedPrefs.savePref(activity, "nick_name", msg.optString("nick_name"));  //用户昵称
                SharedPrefs.savePref(activity, "address", msg.optString("address"));
                SharedPrefs.savePref(activity, "age", msg.optString("age"));
                SharedPrefs.savePref(activity, "sex", msg.optString("sex"));
                // The signature is stored only when the signature field on screen is not empty.
                // The other four fields are always overwritten, with empty strings when the reply
                // lacks them.
                if (!activity.signatureEdit.getText().toString().equals("")) {
                    SharedPrefs.savePref(activity, "individual_signature", msg.optString
                            ("individual_signature"));
                }
                // The result code is set before finish(), as Android requires for the caller to
                // receive it.
                activity.setResult(22);
                Toast.makeText(activity, "修改完成", Toast.LENGTH_SHORT).show();
                activity.finish();
                activity.setResult(0);
                ActivityStack.finishTempActivities();
                activity.overridePendingTransition(R.anim.return_enter, R.anim.return_exit);
            } else {
                GetWidget.tip(activity, jsonObject.optString("info")).show();
            }
        } catch (UnsupportedEncodingException | JSONException e) {
            LogUtils.logInfo(e.toString());
            if (!activity.isFinishing()) {
                dialog.dismiss();
            }
            MToast.show(activity, "哎呦，小胡巴发现网络不稳定，请再试试！", Toast
                    .LENGTH_SHORT);
        }
    }
}
