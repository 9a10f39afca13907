/*
 * Handler bound to the given Looper that plays the computer's move in the networked game. Each
 * message, whatever its content, makes boardHelper evaluate the current board, pick a best move,
 * apply it for whitePlayer and redraw the board view. It then performs any undo that was requested
 * while the move was being computed.
 */
package com.selvonix.weiliao.games.fivechess;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.selvonix.weiliao.games.fivechess.model.Move;

/**
 * 五子棋网络版 - 计算落子并应用到棋局，然后重绘棋盘
 */
public class NetGameHandler2 extends Handler {
    final FiveChessNetActivity activity;

    public NetGameHandler2(FiveChessNetActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {

        // evaluate runs on the same board before findBestMove, which relies on that evaluation.
        activity.boardHelper.evaluate(activity.game.getBoard());
        Move move = activity.boardHelper.findBestMove(activity.game.getBoard());
        activity.game.applyMove(move, activity.whitePlayer);
        activity.gameView.drawGame();

        // A pending undo is carried out only after the computer's move has been applied and drawn,
        // and the flag is cleared so it runs once.
        if (activity.pendingUndo) {
            activity.undoMove();
            activity.pendingUndo = false;
        }
    }
}
