/*
 * Dismisses its dialog and then runs the exit steps in order: send the finish packet, send an
 * exit-game packet built from the room name and game id, submit the score, set result 2 and finish
 * the activity.
 */
package com.selvonix.weiliao.games.pintu2;

import android.app.Dialog;
import android.view.View;

import com.selvonix.weiliao.activity.MainActivity;
import com.selvonix.weiliao.socket.service.Packet;
import com.selvonix.weiliao.utils.PacketBuilder;

/**
 * 退出点击事件处理
 *
 */
class ExitSendListener implements View.OnClickListener {

    final PuzzleImgNetActivity activity;
    final Dialog dialog;
    
    ExitSendListener(PuzzleImgNetActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.sendFinishPacket();
        
        Packet packet = new Packet();
        byte[] content = PacketBuilder.buildExitGamePacket(activity , MainActivity.instance.roomName, activity.gameId);
        packet.pack(content);
        MainActivity.instance.socketClient.send(packet);
        
        // submitScore gets true on this path, while the countdown's end path passes false.
        activity.submitScore(true);
        
        activity.setResult(2);
        activity.finish();
    }
}
