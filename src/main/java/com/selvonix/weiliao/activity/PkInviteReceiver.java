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
            JSONObject obj = new JSONObject(json);

            String type = obj.optString("type");
            String houseOwner = obj.optString("house_owner_uid");
            String gameId = obj.optString("game_id");
            String roomName = obj.optString("room_name");
            String gameName = obj.optString("game_name");
            String gameUrl = obj.optString("game_url");
            String roomId = obj.optString("room_id");
            String time = obj.optString("seconds");

            if (type.equals("0")) {
                Intent intent2 = new Intent();
                intent2.setClass(activity, RoomActivity.class);
                intent2.putExtra("isAddRoom", "1");
                intent2.putExtra("house_owner_uid", houseOwner);
                intent2.putExtra("room_id", roomId);
                intent2.putExtra("room_name", StringCodec.decodeUnicode(roomName));
                intent2.putExtra("game_id", gameId);
                intent2.putExtra("data", json);
                intent2.putExtra("time", time);
                intent2.putExtra("total_player_num", "2");
                intent2.putExtra("game_url", gameUrl);
                intent2.putExtra("game_name", StringCodec.decodeUnicode(gameName));
                activity.startActivity(intent2);
            } else if (type.equals("1")) {
                if (houseOwner.equals(SharedPrefs.getString(activity, "uid"))) {
                    activity.sendTipsMessage("对方已经拒绝PK邀请");
                } else {
                    activity.sendTipsMessage("你已经拒绝PK邀请");
                }
            } else if (type.equals("2")) {
                if (houseOwner.equals(SharedPrefs.getString(activity, "uid"))) {
                    activity.sendTipsMessage("你已经取消PK邀请");
                } else {
                    activity.sendTipsMessage("对方已经取消PK邀请");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
