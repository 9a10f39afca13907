/*
 * Board listener that forwards each new value to the room. While isPlaying is true, it packs a
 * refresh-record packet with the gameId, the shared room name and the value as a decimal string.
 */
package com.selvonix.weiliao.games.eluosifangkuai.net;

import com.selvonix.weiliao.activity.MainActivity;
import com.selvonix.weiliao.socket.service.Packet;
import com.selvonix.weiliao.utils.PacketBuilder;
import com.selvonix.weiliao.listener.BoardListener;

/**
 * 分数变化时发送给房间
 *
 */
class ScoreSendListener implements BoardListener {
    final TetrisNetActivity activity;

    ScoreSendListener(TetrisNetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBoardUpdate(int value) {
        // Once an exit or time-up has cleared isPlaying, later board updates are no longer sent.
        // For example, a value of 1200 goes out as "1200" only during play.
        if (activity.isPlaying) {
            Packet packet = new Packet();
            byte content[] = PacketBuilder.buildRefreshRecordPacket(activity, activity.gameId, MainActivity.instance.roomName, String.valueOf(value));
            packet.pack(content);
            MainActivity.instance.socketClient.send(packet);
        }
    }
}
