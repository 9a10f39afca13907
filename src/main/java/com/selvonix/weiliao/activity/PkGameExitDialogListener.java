/*
 * Runs the full exit sequence for the dialog built by PkGameExitClickListener, reaching the
 * activity through that owner. The steps are dismiss, review mode on, game over if running, exit
 * packet, finishGame(true), result 2, finish.
 */
package com.selvonix.weiliao.activity;

import android.app.Dialog;
import android.view.View;

import com.selvonix.weiliao.socket.service.Packet;
import com.selvonix.weiliao.utils.PacketBuilder;

class PkGameExitDialogListener implements View.OnClickListener {

	final PkGameExitClickListener owner;
	final Dialog dialog;
	
	PkGameExitDialogListener(PkGameExitClickListener owner, Dialog dialog){
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		// Review mode is set before finishGame(true) runs below, so that call sees it.
		owner.activity.isReviewMode = true;
		// The flag is cleared before the packet is built, so the timer's expiry or another exit
		// path will not report game over again.
		if (owner.activity.gameRunning) {
            owner.activity.gameRunning = false;
            Packet packet = new Packet();
            byte[] packetByte = PacketBuilder.buildGameOverPacket(owner.activity, MainActivity.instance.roomName, owner.activity.gameId);
            packet.pack(packetByte);
            if (MainActivity.instance.socketClient != null) {
                MainActivity.instance.socketClient.send(packet);
            }
        }
		// The exit packet is sent whenever a socket client exists, after any game-over packet.
		Packet packet = new Packet();
		byte[] packetByte = PacketBuilder.buildExitGamePacket(owner.activity, MainActivity.instance.roomName, owner.activity.gameId);
		packet.pack(packetByte);
		if (MainActivity.instance.socketClient != null) {
			MainActivity.instance.socketClient.send(packet);
		}
		owner.activity.finishGame(true);
		owner.activity.setResult(2);
		owner.activity.finish();
	}

}
