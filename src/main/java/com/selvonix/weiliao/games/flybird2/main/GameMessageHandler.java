/*
 * Turns messages from the network game into UI actions chosen by their what code: 0 shows a
 * waiting toast, 1 and 4 stop the game threads and either return to the main view or offer a
 * retry, 2 asks whether to quit, 3 submits an encrypted task record, and 5 sends the score. Any
 * other code does nothing.
 */
package com.selvonix.weiliao.games.flybird2.main;

import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.utils.AesCipher;
import com.selvonix.weiliao.utils.LoginUtils;
import com.selvonix.weiliao.widget.GetWidget;

class GameMessageHandler extends Handler {
    final FlyBirdNetActivity activity;

    GameMessageHandler(FlyBirdNetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                this.activity.showWaitToast();
                break;
            case 1:
                this.activity.stopThreads();
                // The main view is switched only when the activity is not already finishing; the
                // threads are stopped in either case.
                if (!this.activity.isFinishing()) {
                    this.activity.switchToMainView();
                }
                break;

            case 2: {
                Dialog dialog = GetWidget.createIsExit(this.activity, "是否退出游戏？");
                dialog.show();
                dialog.findViewById(R.id.edittext_confirm).setOnClickListener(new ExitGameConfirmListener(this, dialog));
                break;
            }
            case 3:
                try {
                    AesCipher aesCipher = new AesCipher();
                    // The record is the current Unix time in seconds followed by 49 and -1, joined
                    // by commas; e.g. at 1000000000 seconds it reads "1000000000,49,-1", and it is
                    // encrypted before submission.
                    String gameData = (int) (System.currentTimeMillis() / 1000) + ",49,-1";
                    String content = aesCipher.encrypt(gameData);
                    LoginUtils.submitTask(this.activity, content);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 4:
                if (!this.activity.isFinishing()) {
                    this.activity.stopThreads();
                    // e.g. score 3 gives "已通过了3关,请再接再厉!"; tapping the tip text retries.
                    Dialog dialog = GetWidget.tipCenter(this.activity, "已通过了" + this.activity.score + "关,请再接再厉!");
                    ((TextView) dialog.findViewById(R.id.tv_tip)).setOnClickListener(new RetryGameClickListener(this, dialog));
                    dialog.show();
                }
                break;
            // Case 5 is the last case, so it needs no break.
            case 5:
                this.activity.sendScore();
        }

    }
}
