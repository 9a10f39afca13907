package com.selvonix.weiliao.games.pintu2.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

/**
 * 拼图面板 of the PK screen: the same board as PuzzleView under the names the PK screen calls.
 * It has no single-player screen, so a solved board only tells its listener.
 */
public class PuzzleViewNet extends PuzzleView {

	public PuzzleViewNet(Context context) {
		super(context);
	}

	public PuzzleViewNet(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PuzzleViewNet(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void startPuzzle(Bitmap bitmap, String imagePath, String tiles) {
		setPuzzleImage(bitmap, imagePath, tiles);
	}

	public void clearPieces() {
		clearBoard();
	}

	public void resetPieces() {
		resetBoard();
	}
}
