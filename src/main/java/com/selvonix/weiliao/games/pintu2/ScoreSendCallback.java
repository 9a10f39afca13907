/*
 * Reacts to a score gain reported by the board. It sends a refresh-record packet holding the game
 * id, the room name and the added score as text, sets level to that score plus one, then starts a
 * new round. For example, addScore 2 sends "2" and sets level to 3. Without a socket client the
 * packet is skipped but the level and round still change.
 */
package com.selvonix.weiliao.games.pintu2;

import com.selvonix.weiliao.activity.MainActivity;
import com.selvonix.weiliao.listener.BoardListener;
import com.selvonix.weiliao.socket.service.Packet;
import com.selvonix.weiliao.utils.LogUtils;
import com.selvonix.weiliao.utils.PacketBuilder;

class ScoreSendCallback implements BoardListener {

    final PuzzleImgNetActivity activity;
    
    ScoreSendCallback(PuzzleImgNetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBoardUpdate(int addScore) {
        Packet packet = new Packet();
        byte[] content = PacketBuilder.buildRefreshRecordPacket(activity, activity.gameId, MainActivity.instance.roomName, String.valueOf(addScore));
        packet.pack(content);
        
        if (MainActivity.instance.socketClient != null) {
            MainActivity.instance.socketClient.send(packet);
        }
        
        activity.level = addScore + 1;
        
        LogUtils.logInfo("加分发送");
        
        
        activity.startNewRound();

    }

}
