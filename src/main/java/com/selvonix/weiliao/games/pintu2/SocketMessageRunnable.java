/*
 * Runs on the UI thread and routes one socket message to the activity by its numeric type. Four
 * types go straight to onRoomInfo, onScoreReceived, onPlayerLeft or onPlayerFinished with the raw
 * data string. Type 20000 goes to LoginUtils.dispatchMessage, and when the reply status is "200"
 * it also sends an again-game packet. Unknown types are dropped.
 */
package com.selvonix.weiliao.games.pintu2;

import com.selvonix.weiliao.activity.MainActivity;
import com.selvonix.weiliao.socket.service.Packet;
import com.selvonix.weiliao.utils.LoginUtils;
import com.selvonix.weiliao.utils.PacketBuilder;
import com.selvonix.weiliao.utils.SharedPrefs;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收到的SOCK信息的事件处理器
 *
 */
class SocketMessageRunnable implements Runnable {

    final SocketResponseHandler holder;
    final int type;
    final String data;
    
    SocketMessageRunnable(SocketResponseHandler holder, int type, String data) {
        this.holder = holder;
        this.type = type;
        this.data = data;
    }

    @Override
    public void run() {
        switch (type) {

            case 20003:
                holder.activity.onRoomInfo(data);
                break;

            case 20006:
                holder.activity.onScoreReceived(data);
                break;

            case 20007:
                holder.activity.onPlayerLeft(data);
                break;

            case 20010:
                holder.activity.onPlayerFinished(data);
                break;

            case 20000:
                try {
                    // dispatchMessage runs before the JSON parse, so it receives the data even
                    // when parsing then fails and no packet is sent.
                    LoginUtils.dispatchMessage(holder.activity, data, type);
                    JSONObject json = new JSONObject(data);
                    if("200".equals(json.optString("status"))) {
                        Packet packet = new Packet();
                        // The packet takes the game id from the activity, the game and room fields
                        // from the shared MainActivity instance, and the level from shared
                        // preferences rather than from activity.level.
                        byte[] content = PacketBuilder.buildAgainGamePacket(holder.activity, holder.activity.gameId,
                                MainActivity.instance.gameName,
                                MainActivity.instance.gameUrl,
                                MainActivity.instance.roomName,
                                MainActivity.instance.roomTitle,
                                SharedPrefs.getString(holder.activity, "level"));
                        packet.pack(content);
                        MainActivity.instance.socketClient.send(packet);
                    }
                } catch (JSONException e) {
                }
                break;
                
            default:
                break;
        }
    }
}
