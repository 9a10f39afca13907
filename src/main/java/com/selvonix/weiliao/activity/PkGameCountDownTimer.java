/*
 * Game clock for NetPKGameActivity. Each tick writes the formatted remaining time to personView.
 * On expiry the game is ended locally and, if still running, reported to the server.
 */
package com.selvonix.weiliao.activity;

import android.os.CountDownTimer;

import com.selvonix.weiliao.socket.service.Packet;
import com.selvonix.weiliao.utils.LogUtils;
import com.selvonix.weiliao.utils.PacketBuilder;
import com.selvonix.weiliao.utils.TimeFormatter;

class PkGameCountDownTimer extends CountDownTimer {

	final NetPKGameActivity activity;
	PkGameCountDownTimer(NetPKGameActivity activity, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	@Override
	public void onFinish() {
        //时间到游戏结束
        LogUtils.logInfo("游戏结束");
		activity.personView.setTime(TimeFormatter.formatTime(0L));
		// finishedCount 4 and review mode off are set before finishGame(false), so that call sees
		// these values.
		activity.finishedCount = 4;
		activity.isReviewMode = false;
        activity.finishGame(false);
        // gameRunning is cleared before sending, so the exit paths that check this flag do not
        // send game over again. The packet is skipped when there is no socket client.
        if (activity.gameRunning) {
            activity.gameRunning = false;
            Packet packet = new Packet();
            byte[] packetByte = PacketBuilder.buildGameOverPacket(activity, MainActivity.instance.roomName,
                    activity.gameId);
            packet.pack(packetByte);
            if (MainActivity.instance.socketClient != null) {
                MainActivity.instance.socketClient.send(packet);
            }
        }
		activity.gameOverText = "时间到！";
	}

	@Override
	public void onTick(long millisUntilFinished) {
		activity.personView.setTime(TimeFormatter.formatTime(millisUntilFinished));
	}

}
