/*
 * Reacts to PK invite broadcasts while the chat screen is open. The "data" extra is JSON, and its
 * "type" picks the outcome: "0" opens RoomActivity to join the inviter's room. "1" and "2" post a
 * tip about a declined or cancelled invite, worded for the local user's side. Other types do
 * nothing.
 */
package com.selvonix.weiliao.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.selvonix.weiliao.utils.SharedPrefs;
import com.selvonix.weiliao.utils.StringCodec;

import org.json.JSONException;
import org.json.JSONObject;

class PkInviteReceiver extends BroadcastReceiver {

    private final ChatActivity activity;

    PkInviteReceiver(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            String json = intent.getStringExtra("data");
            JSONObject invite = new JSONObject(json);

            // optString returns "" for missing keys, so a JSON object without "type" matches no
            // branch.
            String type = invite.optString("type");
            String houseOwner = invite.optString("house_owner_uid");
            String gameId = invite.optString("game_id");
            String roomName = invite.optString("room_name");
            String gameName = invite.optString("game_name");
            String gameUrl = invite.optString("game_url");
            String roomId = invite.optString("room_id");
            String time = invite.optString("seconds");

            if (type.equals("0")) {
                Intent roomIntent = new Intent();
                roomIntent.setClass(activity, RoomActivity.class);
                // The join intent marks isAddRoom as "1" and fixes total_player_num at "2". Room
                // and game names are unicode-decoded first, "seconds" is passed on as "time" and
                // the raw JSON as "data".
                roomIntent.putExtra("isAddRoom", "1");
                roomIntent.putExtra("house_owner_uid", houseOwner);
                roomIntent.putExtra("room_id", roomId);
                roomIntent.putExtra("room_name", StringCodec.decodeUnicode(roomName));
                roomIntent.putExtra("game_id", gameId);
                roomIntent.putExtra("data", json);
                roomIntent.putExtra("time", time);
                roomIntent.putExtra("total_player_num", "2");
                roomIntent.putExtra("game_url", gameUrl);
                roomIntent.putExtra("game_name", StringCodec.decodeUnicode(gameName));
                activity.startActivity(roomIntent);
            } else if (type.equals("1")) {
                // If the local uid owns the room, a "1" means the other side declined; otherwise
                // the local user did.
                if (houseOwner.equals(SharedPrefs.getString(activity, "uid"))) {
                    activity.sendTipsMessage("对方已经拒绝PK邀请");
                } else {
                    activity.sendTipsMessage("你已经拒绝PK邀请");
                }
            } else if (type.equals("2")) {
                // For "2" the wording flips: the owner sees that they cancelled, and the other
                // side sees that the owner cancelled.
                if (houseOwner.equals(SharedPrefs.getString(activity, "uid"))) {
                    activity.sendTipsMessage("你已经取消PK邀请");
                } else {
                    activity.sendTipsMessage("对方已经取消PK邀请");
                }
            }
        } catch (JSONException e) {
            // Malformed JSON only prints a stack trace, and no screen or tip is shown.
            e.printStackTrace();
        }
    }
}
