/*
 * Handles the confirm button of the exit dialog. It dismisses the dialog and marks the game-over
 * state as shown. If a round was still in play, it tells the room that this player's game is over.
 * It then always sends a leave-room packet, submits the record as a quit and closes the activity.
 * Both packets are built from MainActivity's shared room name and the activity's gameId.
 */
package com.selvonix.weiliao.games.eluosifangkuai.net;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.selvonix.weiliao.activity.MainActivity;
import com.selvonix.weiliao.socket.service.Packet;
import com.selvonix.weiliao.utils.PacketBuilder;

/**
 * 确认退出游戏
 *
 */
class ConfirmExitDialogListener implements View.OnClickListener {
    final TetrisNetActivity activity;
    final Dialog dialog;

    ConfirmExitDialogListener(TetrisNetActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        dialog.dismiss();
        activity.isGameOverShown = true;
        // isPlaying is cleared before sending. GameCountdownTimer checks the same flag, so a later
        // time-up does not send a second game-over packet.
        if (activity.isPlaying) {
            activity.isPlaying = false;
            Packet packet = new Packet();
            byte content[] = PacketBuilder.buildGameOverPacket(activity, MainActivity.instance.roomName, activity.gameId);
            packet.pack(content);
            // With no socket client, the packet is built but not sent, and the exit carries on
            // regardless.
            if (MainActivity.instance.socketClient != null) {
                MainActivity.instance.socketClient.send(packet);
            }
        }
        // Leave-room is sent whenever a socket client exists. Then the record is submitted and
        // the activity finishes as cancelled.
        Packet packet = new Packet();
        byte content[] = PacketBuilder.buildExitGamePacket(activity, MainActivity.instance.roomName, activity.gameId);
        packet.pack(content);
        if (MainActivity.instance.socketClient != null) {
            MainActivity.instance.socketClient.send(packet);
        }
        activity.submitRecord(true);
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}
