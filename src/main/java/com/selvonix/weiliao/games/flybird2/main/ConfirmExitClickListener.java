/*
 * Carries out a confirmed exit from a network game. It closes the confirmation dialog and calls
 * the activity's game-start sender. It then sends an exit-game packet for the current room and
 * game id, and shuts the activity down.
 */
package com.selvonix.weiliao.games.flybird2.main;

import android.app.Dialog;
import android.view.View;

import com.selvonix.weiliao.activity.MainActivity;
import com.selvonix.weiliao.socket.service.Packet;
import com.selvonix.weiliao.utils.PacketBuilder;

/**
 * 游戏退出确认按钮监听
 */
final class ConfirmExitClickListener implements View.OnClickListener {
	final SubmitClickListener parent;
	final Dialog dialog;
	
	ConfirmExitClickListener(SubmitClickListener parent, Dialog dialog) {
		this.parent = parent;
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		dialog.dismiss();
		parent.activity.sendGameStart();
		Packet p = new Packet();
		p.pack(PacketBuilder.buildExitGamePacket(parent.activity, MainActivity.instance.roomName,
				parent.activity.gameId));
		// Without a socket client the exit packet is not sent, but the local shutdown below still
		// runs.
		if (MainActivity.instance.socketClient != null) {
			MainActivity.instance.socketClient.send(p);
		}
		parent.activity.finishGame(true);
		// The result code 2 is set before finish() so that the launching activity receives it.
		parent.activity.setResult(2);
		parent.activity.stopThreads();
		parent.activity.finish();
	}
}
