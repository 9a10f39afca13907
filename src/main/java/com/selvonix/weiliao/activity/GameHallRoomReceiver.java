/*
 * Receives the game hall room list as a JSON string in the data extra. An empty rooms array only
 * dismisses the loading dialog and completes both refresh directions. Otherwise Gson parses the
 * whole payload into a PkRoomEntry, which goes to the activity's handler as message 51 for
 * GameHallHandler to show.
 */
package com.selvonix.weiliao.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.google.gson.Gson;
import com.selvonix.weiliao.model.PkRoomEntry;
import com.selvonix.weiliao.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

class GameHallRoomReceiver extends BroadcastReceiver {
    final GameHallActivity activity;

    GameHallRoomReceiver(GameHallActivity gameHallActivity) {
        this.activity = gameHallActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String data = intent.getStringExtra("data");
        Gson gson = new Gson();
        LogUtils.logInfo("==GAME_HALL=========" + data);
        try {
            LogUtils.logInfo("=rooms===" + new JSONObject(data).optString("rooms"));
            // no rooms: only stop the loading and refresh indicators
            if (new JSONObject(data).optString("rooms").equals("[]")) {
                if (!this.activity.isFinishing()) {
                    this.activity.loadingDialog.dismiss();
                }
                this.activity.refreshView.onHeaderRefreshComplete();
                this.activity.refreshView.onFooterRefreshComplete();
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Also reached when the JSON check threw, because the catch above only prints the error.
        if (!this.activity.isFinishing()) {
            this.activity.loadingDialog.dismiss();
        }
        PkRoomEntry pkRoomEntry = gson.fromJson(data, PkRoomEntry.class);
        Message message = new Message();
        message.what = 51;
        message.obj = pkRoomEntry;
        this.activity.handler.sendMessage(message);
        // The refresh indicators end right after the message is queued, before the handler has
        // updated the grid.
        this.activity.refreshView.onHeaderRefreshComplete();
        this.activity.refreshView.onFooterRefreshComplete();
    }
}
