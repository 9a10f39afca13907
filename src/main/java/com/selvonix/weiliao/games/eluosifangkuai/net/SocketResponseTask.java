/*
 * Runs on the UI thread and routes one socket message by its request code. Four room codes go
 * straight to dedicated activity handlers with the raw body. Every other code goes to
 * LoginUtils.dispatchMessage, and its body is also parsed as JSON so that a successful re-login
 * can request the game again. The code and body are fixed when the task is constructed.
 */
package com.selvonix.weiliao.games.eluosifangkuai.net;

import com.selvonix.weiliao.activity.MainActivity;
import com.selvonix.weiliao.socket.service.Packet;
import com.selvonix.weiliao.utils.LoginUtils;
import com.selvonix.weiliao.utils.PacketBuilder;
import com.selvonix.weiliao.utils.SharedPrefs;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 在界面线程处理房间消息
 *
 */
class SocketResponseTask implements Runnable {
    final SocketResponseListener listener;
    final int code;
    final String body;

    SocketResponseTask(SocketResponseListener listener, int code, String body) {
        this.listener = listener;
        this.code = code;
        this.body = body;
    }

    public void run() {
        switch (code) {
            // Each room code passes the unparsed body. Parsing is left to the activity method for
            // that code.
            case 20003:
                listener.activity.onRoomInfoReceived(body);
                break;
            case 20006:
                listener.activity.onScoreReceived(body);
                break;
            case 20007:
                listener.activity.onPlayerLeft(body);
                break;
            case 20010:
                listener.activity.handlePlayerFinished(body);
                break;
            default:
                // After dispatch, a re-login (20000) whose status is the string "200" triggers an again-game
                // request for the same room and level.
                try {
                    // Dispatch happens before parsing, so it still sees bodies that are not valid
                    // JSON. A parse failure then only skips the again-game check.
                    LoginUtils.dispatchMessage(listener.activity, body, code);
                    JSONObject json = new JSONObject(body);
                    // optString does not throw when status is missing, so a body without it simply
                    // fails the comparison below.
                    String status = json.optString("status");
                    if (code == 20000 && "200".equals(status)) {
                        Packet packet = new Packet();
                        // The level comes from the SharedPrefs key "level". The game name, URL,
                        // room name and title come from MainActivity's shared instance, so the
                        // request repeats the current room setup.
                        byte content[] = PacketBuilder.buildAgainGamePacket(listener.activity, listener.activity.gameId, MainActivity.instance.gameName, MainActivity.instance.gameUrl, MainActivity.instance.roomName, MainActivity.instance.roomTitle, SharedPrefs.getString(listener.activity, "level"));
                        packet.pack(content);
                        MainActivity.instance.socketClient.send(packet);
                    }
                } catch (JSONException e) {
                }
                break;
        }
    }
}
