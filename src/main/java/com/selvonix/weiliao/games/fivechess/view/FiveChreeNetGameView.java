package com.selvonix.weiliao.games.fivechess.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 五子棋 PK 棋盘: the same board as FiveChreeGameView; the PK screen sets no single-player
 * activity, so stones only go to the game.
 */
public class FiveChreeNetGameView extends FiveChreeGameView {

	public FiveChreeNetGameView(Context context) {
		super(context);
	}

	public FiveChreeNetGameView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FiveChreeNetGameView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
