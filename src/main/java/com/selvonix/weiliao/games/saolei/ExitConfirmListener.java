/*
 * Confirm-button handler for the exit dialog that ExitClickListener opens; it reaches the activity
 * through that parent listener. After the exit packet, it ends the game with finishGame(true),
 * sets result code 2 and closes the activity.
 */
package com.selvonix.weiliao.games.saolei;

import android.app.Dialog;
import android.view.View;

import com.selvonix.weiliao.activity.MainActivity;
import com.selvonix.weiliao.socket.service.Packet;
import com.selvonix.weiliao.utils.PacketBuilder;

class ExitConfirmListener implements View.OnClickListener {
	final ExitClickListener parent;
	final Dialog dialog;

	ExitConfirmListener(ExitClickListener parent, Dialog exitDialog) {
		this.parent = parent;
		this.dialog = exitDialog;
	}

	@Override
	public void onClick(View v) {
		// Confirmed exit: sendGameOver, send the exit packet for this room and game, then end the
		// game locally.
		dialog.dismiss();
		parent.activity.sendGameOver();
		Packet exitPacket = new Packet();
		exitPacket.pack(PacketBuilder.buildExitGamePacket(parent.activity,
				MainActivity.instance.roomName, parent.activity.gameId));
		// With no socket client the exit packet is skipped, but the local teardown below still
		// runs.
		if (MainActivity.instance.socketClient != null) {
			MainActivity.instance.socketClient.send(exitPacket);
		}
		parent.activity.finishGame(true);
		parent.activity.setResult(2);
		parent.activity.finish();
	}
}
