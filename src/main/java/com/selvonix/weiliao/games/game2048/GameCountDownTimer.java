/*
 * Drives the networked game's countdown. Each tick writes the remaining time to personView. On
 * expiry it shows zero, marks the game inactive with a time-up message, submits the record and
 * sends a game-over packet if one is still owed.
 */
package com.selvonix.weiliao.games.game2048;

import android.os.CountDownTimer;

import com.selvonix.weiliao.activity.MainActivity;
import com.selvonix.weiliao.socket.service.Packet;
import com.selvonix.weiliao.utils.LogUtils;
import com.selvonix.weiliao.utils.PacketBuilder;
import com.selvonix.weiliao.utils.TimeFormatter;

class GameCountDownTimer extends CountDownTimer {

	final TwozerofoureightNetActivity activity;

	GameCountDownTimer(TwozerofoureightNetActivity activity, long millisInFuture,
			long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	@Override
	public void onFinish() {

		LogUtils.logInfo("游戏结束");
		activity.personView.setTime(TimeFormatter.formatTime(0));
		activity.finishedCount = 4;
		activity.gameActive = false;
		activity.gameOverMessage = "时间到！";
		activity.submitRecord(false);

		// The flag is shared with the exit and finish listeners, so whichever of them runs first
		// sends the only game-over packet.
		if (activity.shouldReportScore) {
			activity.shouldReportScore = false;

			Packet packet = new Packet();
			packet.pack(PacketBuilder.buildGameOverPacket(activity,
					MainActivity.instance.roomName, activity.gameId));
			if (MainActivity.instance.socketClient != null) {
				MainActivity.instance.socketClient.send(packet);
			}
		}

	}

	@Override
	public void onTick(long millisUntilFinished) {
		activity.personView.setTime(TimeFormatter.formatTime(millisUntilFinished));
	}

}
