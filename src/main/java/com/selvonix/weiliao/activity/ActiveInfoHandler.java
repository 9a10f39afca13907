/*
 * Reacts to messages posted to the account-info screen. Message what 1 carries a JSON response
 * string; a "200" status shows its info text as a short toast and closes the activity. Message
 * what 2 asks the activity to show a confirmation dialog with a fixed prompt.
 */
package com.selvonix.weiliao.activity;

import android.app.Activity;
import android.os.Message;
import android.widget.Toast;

import com.selvonix.weiliao.handler.MyHandler;
import com.selvonix.weiliao.widget.MToast;

import org.json.JSONException;
import org.json.JSONObject;

class ActiveInfoHandler extends MyHandler {
    final ActiveInfoActivity activity;

    ActiveInfoHandler(ActiveInfoActivity activeInfoActivity, Activity activity) {
        super(activity);
        this.activity = activeInfoActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                String result = (String) msg.obj;
                try {
                    JSONObject json = new JSONObject(result);
                    // Any other status, or text that is not valid JSON, returns without feedback
                    // and leaves the activity open.
                    if ("200".equals(json.optString("status"))) {
                        MToast.show(this.activity, json.optString("info"), Toast.LENGTH_SHORT);
                        this.activity.finish();
                        return;
                    }
                    return;
                } catch (JSONException e) {
                    return;
                }
            case 2:
                this.activity.showTipDialog("保存帐户信息？");
                return;
            default:
                return;
        }
    }
}
