/*
 * Reuses the single-player board as is and only overrides its score hook, passing each new score
 * to the BoardListener given through setGameScore; while none is set, scores are dropped.
 */
package com.selvonix.weiliao.games.eluosifangkuai.view;

import android.content.Context;
import android.util.AttributeSet;

import com.selvonix.weiliao.listener.BoardListener;

/**
 * PK版俄罗斯方块棋盘：与单机棋盘相同，只是分数变化交给房间的监听器（由它发给其他玩家）。
 */
public class NetGameView extends GameView {

	private BoardListener scoreListener;

	public NetGameView(Context context) {
		super(context);
	}

	public NetGameView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NetGameView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/** Each new score is handed to this listener. */
	public void setGameScore(BoardListener listener) {
		this.scoreListener = listener;
	}

	@Override
	protected void onScoreChanged(int newScore) {
		// A local copy makes the null check and the call use the same listener even if
		// setGameScore replaces it in between.
		BoardListener listener = scoreListener;
		if (listener != null) {
			listener.onBoardUpdate(newScore);
		}
	}
}
