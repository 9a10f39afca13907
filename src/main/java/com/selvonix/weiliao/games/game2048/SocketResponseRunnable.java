/*
 * Posted to the UI thread by SocketResponseListener, it routes one socket message by its integer
 * code to the network activity: four codes go to the room info, score, player-left and
 * player-finished handlers. Code 20000 is passed to LoginUtils.dispatchMessage and, when its JSON
 * status is "200", sends a packet built by buildAgainGamePacket from MainActivity's stored game
 * and room fields and the saved level. Other codes are dropped.
 */
package com.selvonix.weiliao.games.game2048;

import com.selvonix.weiliao.activity.MainActivity;
import com.selvonix.weiliao.socket.service.Packet;
import com.selvonix.weiliao.utils.PacketBuilder;
import com.selvonix.weiliao.utils.SharedPrefs;
import com.selvonix.weiliao.utils.LoginUtils;

import org.json.JSONException;
import org.json.JSONObject;

class SocketResponseRunnable implements Runnable {
    final SocketResponseListener outer;
    final int code;
    final String message;

    SocketResponseRunnable(final SocketResponseListener context, final int type, final String msg) {
        this.outer = context;
        this.code = type;
        this.message = msg;
    }

    @Override
    public void run() {
        switch (code) {
            case 20003:
                outer.activity.onRoomInfoReceived(message);
                break;
            case 20006:
                outer.activity.onScoreReceived(message);
                break;
            case 20007:
                outer.activity.onPlayerLeft(message);
                break;
            case 20010:
                outer.activity.onPlayerFinished(message);
                break;
            default:

                // 20000 has no case label, so it is checked inside default; any other unlisted
                // code passes through with no effect.
                if (code == 20000) {
                    try {
                        // dispatchMessage runs before the status check, so it also sees failed
                        // replies.
                        LoginUtils.dispatchMessage(outer.activity, message, code);
                        JSONObject jo = new JSONObject(message);
                        //200为成功，否则失败
                        if ("200".equals(jo.optString("status"))) {
                            Packet packet = new Packet();
                            // MainActivity.instance and its socketClient are dereferenced without
                            // checks here, so they must exist whenever a 20000 reply succeeds.
                            packet.pack(PacketBuilder.buildAgainGamePacket(outer.activity, outer.activity.gameId,
                                    MainActivity.instance.gameName, MainActivity.instance.gameUrl,
                                    MainActivity.instance.roomName,
                                    MainActivity.instance.roomTitle,
                                    SharedPrefs.getString(outer.activity, "level")));
                            MainActivity.instance.socketClient.send(packet);
                        }
                    } catch (JSONException e) {
                    }
                }


                break;
        }

    }
}
