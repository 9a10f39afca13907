/*
 * Exposes one method to the game page's JavaScript. While the owning activity's gameRunning flag
 * is set, fun1FromAndroid takes a JSON string and reads its gameScore value. It forwards that
 * value to the socket server as a refresh-record packet, tagged with the activity's game id and
 * the room owner uid that the activity keeps in MainActivity.instance.roomName.
 */
package com.selvonix.weiliao.activity;

import android.webkit.JavascriptInterface;

import com.selvonix.weiliao.socket.service.Packet;
import com.selvonix.weiliao.utils.LogUtils;
import com.selvonix.weiliao.utils.PacketBuilder;

import org.json.JSONException;
import org.json.JSONObject;

class NetPKGameActivity$JavaScriptObject {
	
	final NetPKGameActivity activity;
	
	NetPKGameActivity$JavaScriptObject ( final NetPKGameActivity activity )
	{
		this.activity= activity;
	}
	
    @JavascriptInterface
    public void fun1FromAndroid(String data) {
        // Scores reported after the local player has finished are dropped. An absent or empty
        // gameScore, or malformed JSON, sends nothing, and the raw data is logged in every case.
        if (activity.gameRunning) {
            try {
                JSONObject object = new JSONObject(data);
                String score = object.optString("gameScore");
                LogUtils.logInfo("gameScore:" + score);
                if (!"".equals(score)) {
                    LogUtils.logInfo("gameScore:" + score);
                    Packet p = new Packet();
                    LogUtils.logInfo("gameScore:" + score);
                    p.pack(PacketBuilder.buildRefreshRecordPacket(activity, activity.gameId, MainActivity.instance.roomName, score));
                    LogUtils.logInfo("gameScore:" + score);
                    // The packet is only sent when the shared socket client exists.
                    if (MainActivity.instance.socketClient != null) {
                        MainActivity.instance.socketClient.send(p);
                    }
                    LogUtils.logInfo("gameScore:" + score);
                }
            } catch (JSONException e) {
            }
        }
        LogUtils.logInfo(data);

    }
}
