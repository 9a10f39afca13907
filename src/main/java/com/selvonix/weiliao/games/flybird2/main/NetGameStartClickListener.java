/*
 * Leaves a network game from a dialog button: it dismisses the dialog, reports the exit, tells the
 * server through the main socket which room and game are left, ends the game, and closes the
 * activity with RESULT_CANCELED.
 */
package com.selvonix.weiliao.games.flybird2.main;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.selvonix.weiliao.activity.MainActivity;
import com.selvonix.weiliao.socket.service.Packet;
import com.selvonix.weiliao.utils.PacketBuilder;

class NetGameStartClickListener implements View.OnClickListener {
    final FlyBirdNetActivity activity;
    final Dialog dialog;

    NetGameStartClickListener(FlyBirdNetActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        // exitGame is set before sendGameStart, which reads activity state.
        this.activity.exitGame = true;
        this.activity.sendGameStart();
        // The exit packet is built and sent through MainActivity.instance, so that instance and
        // its socketClient must exist when this runs.
        Packet packet = new Packet();
        packet.pack(PacketBuilder.buildExitGamePacket(this.activity, MainActivity.instance.roomName, this.activity.gameId));
        MainActivity.instance.socketClient.send(packet);
        this.activity.finishGame(true);
        this.activity.setResult(Activity.RESULT_CANCELED);
        this.activity.stopThreads();
        this.activity.finish();
    }
}
