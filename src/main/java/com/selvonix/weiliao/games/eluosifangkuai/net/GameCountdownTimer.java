/*
 * Shows the remaining round time on the player view at each tick. When time runs out, it ends the
 * round locally: it shows zero, stops the board, sets a time-up message and submits the record as
 * a normal finish. If the player was still marked as playing, it also sends a game-over packet to
 * the room and clears the run flag.
 */
package com.selvonix.weiliao.games.eluosifangkuai.net;

import android.os.CountDownTimer;

import com.selvonix.weiliao.activity.MainActivity;
import com.selvonix.weiliao.socket.service.Packet;
import com.selvonix.weiliao.utils.LogUtils;
import com.selvonix.weiliao.utils.PacketBuilder;
import com.selvonix.weiliao.utils.TimeFormatter;

/**
 * 倒计时计时器
 *
 */
class GameCountdownTimer extends CountDownTimer {
    final TetrisNetActivity activity;

    GameCountdownTimer(TetrisNetActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        LogUtils.logInfo("游戏结束");
        activity.personView.setTime(TimeFormatter.formatTime(0L));
        activity.finishedCount = 4;
        activity.isGameOverShown = false;
        // Clearing gameView.running stops GameLoopRunnable from calling onGameTick, because that
        // loop checks this flag after each sleep.
        activity.gameView.running = false;
// 游戏时间到了，提交数据
        activity.gameOverMessage = "时间到！";
        // Passes false, whereas the exit listeners pass true, so the record is submitted as a
        // timed finish rather than a quit.
        activity.submitRecord(false);
        if (activity.isPlaying == true) {
            activity.isPlaying = false;
            Packet packet = new Packet();
            byte content[] = PacketBuilder.buildGameOverPacket(activity, MainActivity.instance.roomName, activity.gameId);
            packet.pack(content);
            if (MainActivity.instance.socketClient != null) {
                MainActivity.instance.socketClient.send(packet);
            }

            // isRunning is cleared only on this branch. That ends the while loop in
            // GameLoopRunnable, which polls this flag.
            activity.isRunning = false;
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.personView.setTime(TimeFormatter.formatTime(millisUntilFinished));
    }
}
