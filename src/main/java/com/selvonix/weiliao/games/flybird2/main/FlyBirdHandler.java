/*
 * Turns numbered messages into actions on FlyBirdActivity: 10 refreshes the timer text, 1
 * restarts, 0 ends the round, 5 refreshes the score, 2 asks whether to quit and 4 submits the
 * score and ends. It reads the activity's package-level fields directly.
 */
package com.selvonix.weiliao.games.flybird2.main;

import android.app.Dialog;
import android.os.Handler;
import android.os.Message;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.utils.AesCipher;
import com.selvonix.weiliao.utils.LoginUtils;
import com.selvonix.weiliao.utils.SharedPrefs;
import com.selvonix.weiliao.utils.TimeFormatter;
import com.selvonix.weiliao.widget.GetWidget;
import com.selvonix.weiliao.widget.MToast;

final class FlyBirdHandler extends Handler {
	final
	FlyBirdActivity activity;
	
	FlyBirdHandler(FlyBirdActivity activity) {
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 10: // 计时
			activity.personView.setTime(TimeFormatter.formatTime(activity.elapsedSeconds * 1000));
			break;
		case 1: // 重新开始
			// Pausing first stops the old view's thread before restartGame releases that view.
			activity.pauseGame();
			if (!activity.isFinishing()) {
				activity.restartGame();
			}
			break;
		case 0: // 游戏结束
			activity.onGameOver();
			break;
		case 5: // 分数刷新
			if (!"".equals(SharedPrefs.getString(activity, "uid"))) {
				activity.personView.setMyData(activity.nickName + "\n" + "分数："
						+ activity.mainView.score);
			} else {
				activity.personView.setMyData("游客" + "\n" + "分数："
						+ activity.mainView.score);
			}
			// Runs for every score divisible by 5, including 0 (for example 0, 5, 10). The
			// encrypted payload carries the current Unix time in seconds.
			if (activity.mainView.score % 5 == 0) {
				try {
					AesCipher cipher = new AesCipher();
					LoginUtils.submitTask(
							activity,
							cipher.encrypt((int) (System.currentTimeMillis() / 1000)
									+ ",49,-1"));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
		case 2: // 退出确认
			if (!activity.isFinishing() ) {
				Dialog dialog = GetWidget.createIsExit(activity, "是否退出游戏？");
				dialog.show();
				dialog.findViewById(R.id.edittext_confirm).setOnClickListener(new ActivityFinishDialogListener(this, dialog));
			}
			break;
		case 4: // 提交分数
			if (!activity.isFinishing()) {
				if (!"".equals(SharedPrefs.getString(activity, "uid"))) {
					activity.submitScore(activity.mainView.score);
					// onGameOver sets gameEnded, so the back key will not submit this score again.
					activity.onGameOver();
				} else {
					MToast.show(activity, "未登录，提交分数失败", 1000);
				}
				// The timer is cancelled and the game paused for guests as well.
				if (activity.timer != null) {
					activity.timer.cancel();
				}
				activity.pauseGame();
			}
			break;
		default:
			break;
		}
	}
}
