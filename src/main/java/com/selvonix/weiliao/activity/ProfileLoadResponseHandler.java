/*
 * Handles the reply to the profile load on the edit-profile screen. Only a JSON body with numeric
 * status 200 clears the activity's photo list, closes the progress dialog and sends the raw body
 * as message what=1 to the activity's handler. Any other status, or a body that cannot be parsed,
 * closes the dialog and falls into onFailure. onFailure toasts a network-error message and
 * finishes the activity.
 */
package com.selvonix.weiliao.activity;

import android.os.Message;
import android.widget.Toast;

import com.selvonix.weiliao.widget.MDialog;
import com.selvonix.weiliao.widget.MToast;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class ProfileLoadResponseHandler extends AsyncHttpResponseHandler {

    final EditPersonalDataActivity activity;
    final MDialog dialog;   //进度条

    ProfileLoadResponseHandler(EditPersonalDataActivity activity, MDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onFailure(int statusCode,final Header[] headers,final byte[] bytes,final Throwable
            throwable) {
        MToast.show(activity, "哎呦，小胡巴发现网络不稳定，请再试试！", Toast.LENGTH_SHORT);
        activity.finish();
    }

    @Override
    public void onSuccess(int statusCode,Header[] headers,byte[] bytes) {
        // new String(bytes) uses the platform's default charset, which is UTF-8 on Android.
        String result = new String(bytes);
        try {
            JSONObject json = new JSONObject(result);
            // optInt gives 0 when status is missing or not numeric, so such replies are treated as failures.
            int        status      = json.optInt("status");

            if (status == 200) {
                // The list is cleared before the message is sent, so nothing from an earlier load
                // is still in it when the handler runs.
                if (activity.photoList.size() > 0) {
                    activity.photoList.clear();
                }
                dialog.dismiss();
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                activity
                        .handler.sendMessage(msg);
            } else {
                dialog.dismiss();
                onFailure(statusCode, headers, bytes, null);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            dialog.dismiss();
            onFailure(statusCode, headers, bytes, e);
        }
    }
}
