/*
 * Handles the confirm button of the exit dialog. It dismisses the dialog, sends a game-over packet
 * if a score is still owed, then sends an exit-game packet, submits the record and finishes the
 * activity with RESULT_CANCELED. It reaches the activity through the ExitGameClickListener that
 * created it, and it reads the room name and socket client from MainActivity.instance.
 */
package com.selvonix.weiliao.games.game2048;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.selvonix.weiliao.activity.MainActivity;
import com.selvonix.weiliao.socket.service.Packet;
import com.selvonix.weiliao.utils.PacketBuilder;

class ConfirmExitClickListener implements View.OnClickListener {

	final Dialog dialog;

	final ExitGameClickListener parentListener;

	ConfirmExitClickListener(ExitGameClickListener parentListener, Dialog dialog) {
		this.parentListener = parentListener;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		parentListener.activity.gameActive = true;

		// The flag is cleared before the send, so the game-over packet goes out at most once even
		// though the timer and finish listener check the same flag.
		if (parentListener.activity.shouldReportScore) {
			parentListener.activity.shouldReportScore = false;
			Packet gameOverPacket = new Packet();
			gameOverPacket.pack(PacketBuilder.buildGameOverPacket(parentListener.activity,
					MainActivity.instance.roomName,
					parentListener.activity.gameId));
			if (MainActivity.instance.socketClient != null) {
				MainActivity.instance.socketClient.send(gameOverPacket);
			}
		}

		Packet packet = new Packet();
		packet.pack(PacketBuilder.buildExitGamePacket(parentListener.activity,
				MainActivity.instance.roomName, parentListener.activity.gameId));
		// Requires MainActivity.instance; sent only if a socket client exists.
		if (MainActivity.instance.socketClient != null) {
			MainActivity.instance.socketClient.send(packet);
		}
		parentListener.activity.submitRecord(true);
		parentListener.activity.setResult(Activity.RESULT_CANCELED);
		parentListener.activity.finish();

	}

}
