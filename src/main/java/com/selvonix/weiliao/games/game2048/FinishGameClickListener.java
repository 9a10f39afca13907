/*
 * Dialog button handler that ends a networked game with the same steps as the exit confirm. It
 * dismisses the dialog, sends a game-over packet if one is still owed, sends an exit-game packet,
 * submits the record and finishes with RESULT_CANCELED.
 */
package com.selvonix.weiliao.games.game2048;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.selvonix.weiliao.activity.MainActivity;
import com.selvonix.weiliao.socket.service.Packet;
import com.selvonix.weiliao.utils.PacketBuilder;

class FinishGameClickListener implements View.OnClickListener {

	final Dialog dialog;

	final TwozerofoureightNetActivity activity;

	FinishGameClickListener(TwozerofoureightNetActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		activity.gameActive = true;

		// Resetting shouldReportScore before sending stops the countdown's onFinish or the exit
		// path from sending a second game-over packet.
		if (activity.shouldReportScore) {
			activity.shouldReportScore = false;

			Packet gameOverPacket = new Packet();
			gameOverPacket.pack(PacketBuilder.buildGameOverPacket(activity,
					MainActivity.instance.roomName, activity.gameId));
			if (MainActivity.instance.socketClient != null) {
				MainActivity.instance.socketClient.send(gameOverPacket);
			}
		}

		Packet packet = new Packet();
		packet.pack(PacketBuilder.buildExitGamePacket(activity,
				MainActivity.instance.roomName, activity.gameId));
		// Sent only when a socketClient is present, like the send above.
		if (MainActivity.instance.socketClient != null) {
			MainActivity.instance.socketClient.send(packet);
		}
		activity.submitRecord(true);
		activity.setResult(Activity.RESULT_CANCELED);
		activity.finish();

	}

}
