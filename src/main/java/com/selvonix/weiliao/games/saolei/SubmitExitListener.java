/*
 * Confirm handler that leaves a networked game. It dismisses the dialog, reports game over, sends
 * an exit packet for the room and game, ends the game locally, sets result code 2 and finishes the
 * activity.
 */
package com.selvonix.weiliao.games.saolei;

import android.app.Dialog;
import android.view.View;

import com.selvonix.weiliao.activity.MainActivity;
import com.selvonix.weiliao.socket.service.Packet;
import com.selvonix.weiliao.utils.PacketBuilder;

class SubmitExitListener implements View.OnClickListener {
	final SaoLeiNetActivity activity;
	final Dialog dialog;

	SubmitExitListener(SaoLeiNetActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		activity.sendGameOver();
		Packet exitPacket = new Packet();
		exitPacket.pack(PacketBuilder.buildExitGamePacket(activity,
				MainActivity.instance.roomName, activity.gameId));
		MainActivity.instance.socketClient.send(exitPacket);
		activity.finishGame(true);
		activity.setResult(2);
		activity.finish();
	}
}
