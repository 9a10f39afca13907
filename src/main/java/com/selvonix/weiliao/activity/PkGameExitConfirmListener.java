/*
 * Confirm action that leaves a PK game. It dismisses the dialog, turns review mode on, and reports
 * game over if the game is still running. It then sends an exit packet, calls finishGame(true),
 * sets result 2 and finishes the activity.
 */
package com.selvonix.weiliao.activity;

import android.app.Dialog;
import android.view.View;

import com.selvonix.weiliao.socket.service.Packet;
import com.selvonix.weiliao.utils.PacketBuilder;

class PkGameExitConfirmListener implements View.OnClickListener {
	
	final NetPKGameActivity activity;
	final Dialog dialog;
	
	PkGameExitConfirmListener(NetPKGameActivity activity, Dialog dialog){
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		activity.isReviewMode = true;
		// gameRunning is cleared before the packet goes out, so the countdown timer's onFinish
		// will not send a second game-over packet.
		if (activity.gameRunning) {
            activity.gameRunning = false;
            Packet packet = new Packet();
            byte[] packetByte = PacketBuilder.buildGameOverPacket(activity, MainActivity.instance.roomName, activity.gameId);
            packet.pack(packetByte);
            if (MainActivity.instance.socketClient != null) {
                MainActivity.instance.socketClient.send(packet);
            }
        }
		// The exit packet is sent whenever a socket client exists, after any game-over packet.
		Packet packet = new Packet();
		byte[] packetByte = PacketBuilder.buildExitGamePacket(activity, MainActivity.instance.roomName, activity.gameId);
		packet.pack(packetByte);
		if (MainActivity.instance.socketClient != null) {
			MainActivity.instance.socketClient.send(packet);
		}
		activity.finishGame(true);
		// setResult comes before finish so that code 2 reaches the activity that started this one.
		activity.setResult(2);
		activity.finish();
	}

}
