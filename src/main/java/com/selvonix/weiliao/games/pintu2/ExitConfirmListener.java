/*
 * Carries out a confirmed exit from a networked game. It dismisses the prompt, sends the finish
 * packet, then builds an exit-game packet from the shared room name and the activity's game id and
 * sends it. Last it submits the score with true, sets result code 2 and finishes the activity.
 */
package com.selvonix.weiliao.games.pintu2;

import android.app.Dialog;
import android.view.View;

import com.selvonix.weiliao.activity.MainActivity;
import com.selvonix.weiliao.socket.service.Packet;
import com.selvonix.weiliao.utils.PacketBuilder;

/**
 * 游戏退出确认点击处理
 *
 */
class ExitConfirmListener implements View.OnClickListener {

    final ExitClickListener holder;
    final Dialog dialog;
    
    ExitConfirmListener(ExitClickListener holder, Dialog dialog) {
        this.holder = holder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        
        holder.activity.sendFinishPacket();
        
        Packet packet = new Packet();
        byte[] content = PacketBuilder.buildExitGamePacket(holder.activity, MainActivity.instance.roomName, holder.activity.gameId);
        packet.pack(content);
        // With no socket client the exit packet is not sent, but scoring, the result code and
        // finish still run.
        if (MainActivity.instance.socketClient != null) {
            MainActivity.instance.socketClient.send(packet);
        }
        
        holder.activity.submitScore(true);
        holder.activity.setResult(2);
        holder.activity.finish();
    }
}
