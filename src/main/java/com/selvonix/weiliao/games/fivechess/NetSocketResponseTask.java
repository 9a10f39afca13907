/*
 * UI-thread dispatch for one socket response in the networked game. Codes 20003, 20006, 20007 and
 * 20010 go to dedicated activity methods. Every other code goes to LoginUtils.dispatchMessage, and
 * code 20000 with status "200" also sends an again-game packet built from the main activity's
 * stored game and room details plus the stored level.
 */
package com.selvonix.weiliao.games.fivechess;

import com.selvonix.weiliao.activity.MainActivity;
import com.selvonix.weiliao.socket.service.Packet;
import com.selvonix.weiliao.utils.LoginUtils;
import com.selvonix.weiliao.utils.PacketBuilder;
import com.selvonix.weiliao.utils.SharedPrefs;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 五子棋网络版 - Socket 响应处理任务
 *
 * 按消息编号分发给 activity；其他编号交给 LoginUtils 处理，
 * 若 status==200 则发送再来一局的数据包
 */
class NetSocketResponseTask implements Runnable {
    final NetSocketResponseListener listener;
    final int code;
    final String message;

    NetSocketResponseTask(final NetSocketResponseListener listener, int code, String message) {
        this.listener = listener;
        this.code = code;
        this.message = message;
    }

    @Override
    public void run() {
        switch (code) {
            case 20003:
                listener.activity.onRoomInfo(message);
                break;
            case 20006:
                listener.activity.onScoreUpdate(message);
                break;
            case 20007:
                listener.activity.onPlayerLeft(message);
                break;
            case 20010:
                listener.activity.onPlayerFinished(message);
                break;
            default:
                try {
                    // Dispatch runs before the message is parsed, so it happens even when the text
                    // is not valid JSON; the resulting JSONException is then swallowed.
                    LoginUtils.dispatchMessage(listener.activity, message, code);
                    JSONObject json = new JSONObject(message);
                    // Only a re-login (20000) with status "200" sends the again-game packet. optString
                    // gives "" for a missing status; a numeric 200 also matches, as "200".
                    if (code == 20000 && "200".equals(json.optString("status"))) {
                        Packet packet = new Packet();
                        // Game name, URL, room name and title are read from MainActivity.instance,
                        // so that instance must exist on this path.
                        packet.pack(PacketBuilder.buildAgainGamePacket(listener.activity, FiveChessNetActivity.gameId,
                                MainActivity.instance.gameName, MainActivity.instance.gameUrl,
                                MainActivity.instance.roomName, MainActivity.instance.roomTitle,
                                SharedPrefs.getString(listener.activity, "level")));
                        MainActivity.instance.socketClient.send(packet);
                    }
                } catch (JSONException e) {
                }
                break;
        }
    }
}
