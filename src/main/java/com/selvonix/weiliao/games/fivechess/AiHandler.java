/*
 * Computes and plays the computer's reply on whatever looper it was built with, reading and
 * changing the activity's shared game, board view and pendingUndo flag.
 */
package com.selvonix.weiliao.games.fivechess;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.selvonix.weiliao.games.fivechess.model.Move;

class AiHandler extends Handler {
	final FiveChessActivity activity;

	public AiHandler(FiveChessActivity activity, Looper looper) {
		super(looper);
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.ai.evaluate(activity.game.getBoard());
		Move m = activity.ai.findBestMove(activity.game.getBoard());
		activity.game.addMove(m, activity.player2);
		activity.boardView.drawGame();
		// A deferred undo runs only after the computer's stone is placed, so the two undos take
		// back both its reply and the human's move.
		if (activity.pendingUndo) {
			activity.undoMove();
			activity.pendingUndo = false;
		}
	}
}
