/*
 * Handles the surrender confirmation: it closes the dialog, leaves the room, and sends an
 * exit-game packet for the shared room name and game id through the main activity's socket client.
 * It then calls showGameOver(true) and finishes with result 2.
 */
package com.selvonix.weiliao.games.fivechess;

import android.app.Dialog;
import android.view.View;

import com.selvonix.weiliao.activity.MainActivity;
import com.selvonix.weiliao.socket.service.Packet;
import com.selvonix.weiliao.utils.PacketBuilder;

class ConfirmSurrenderListener implements View.OnClickListener {
	final FiveChessNetActivity activity;
	final Dialog dialog;

	ConfirmSurrenderListener(FiveChessNetActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		activity.sendLeaveRoom();
		Packet packet = new Packet();
		packet.pack(PacketBuilder.buildExitGamePacket(activity, MainActivity.instance.roomName, FiveChessNetActivity.gameId));
		MainActivity.instance.socketClient.send(packet);
		activity.showGameOver(true);
		// Set before finish() so the calling activity receives this result code.
		activity.setResult(2);
		activity.finish();
	}
}
