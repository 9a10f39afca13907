/*
 * Handles messages on this handler. Codes 0, 1 and 2 call moveRight, moveLeft and moveDown. 0x101
 * redraws the game view, and 0x110 clears the run flag and calls onGameOver. MyHandler's handling
 * runs first for every message, and unmatched codes do nothing more here.
 */
package com.selvonix.weiliao.games.eluosifangkuai.net;

import android.app.Activity;
import android.os.Message;

import com.selvonix.weiliao.handler.MyHandler;

/**
 * 游戏界面消息处理
 *
 */
class TetrisNetHandler extends MyHandler {
    final TetrisNetActivity activity;


    TetrisNetHandler(TetrisNetActivity activity, Activity owner) {
        super(owner);
        this.activity = activity;
    }

    @Override
    public void handleMessage(android.os.Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // RepeatTickRunnable sends 0 every 200 ms while a press is held. GameLoopRunnable
            // sends 0x101 or 0x110 depending on gameOverFlag.
            case 0:
                activity.moveRight();
                break;
            case 1:
                activity.moveLeft();
                break;
            case 2:
                activity.moveDown();
                break;
            case 0x101:
                activity.gameView.invalidate();
                break;
            case 0x110:
                // Clearing isRunning ends GameLoopRunnable's while loop before onGameOver runs.
                activity.isRunning = false;
                activity.onGameOver();
                break;
        }
    }
}
