/*
 * Applies the result of a shield toggle broadcast to the chat screen. Only a "status" of "200" has
 * any effect: type "0" marks the chat partner as shielded and type "1" clears that mark. Each
 * branch updates the button label, the stored preference and the tip message. Other values, and
 * malformed JSON, change nothing.
 */
package com.selvonix.weiliao.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.selvonix.weiliao.utils.SharedPrefs;

import org.json.JSONException;
import org.json.JSONObject;

class ShieldStatusReceiver extends BroadcastReceiver {

    private final ChatActivity activity;

    ShieldStatusReceiver(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            String data = intent.getStringExtra("data");
            JSONObject json = new JSONObject(data);

            String status = json.optString("status");
            String type = json.optString("type");

            if (status.equals("200")) {
                if (type.equals("0")) {
                    activity.shieldText.setText("取消屏蔽");
                    // The key and value are both "shield" plus the chat uid, so uid 42 stores
                    // shield42 under shield42. It is saved through ChatActivity.instance, which
                    // must be set.
                    SharedPrefs.savePref(ChatActivity.instance, "shield" + activity.chatUid, "shield" + activity.chatUid);
                    activity.sendTipsMessage("你已经屏蔽此人");
                } else if (type.equals("1")) {
                    activity.shieldText.setText("屏蔽此人");
                    // Clearing the value to "" under the same key records that the partner is no
                    // longer shielded.
                    SharedPrefs.savePref(ChatActivity.instance, "shield" + activity.chatUid, "");
                    activity.sendTipsMessage("你已经取消屏蔽此人");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
