/*
 * Draws a ChessGame's board on a SurfaceView and turns taps into moves for the game's first
 * player. One routine, drawBoard, renders both to the surface through drawGame and to an
 * off-screen bitmap through saveScreenshot. The view's own lock guards the surface flags and every
 * drawing pass, so surface callbacks, taps and another thread calling drawGame never draw at the
 * same time. Until setGame is called, nothing but the background is drawn and touches get the
 * default handling.
 */
package com.selvonix.weiliao.games.fivechess.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.selvonix.weiliao.games.fivechess.FiveChessActivity;
import com.selvonix.weiliao.games.fivechess.model.ChessGame;
import com.selvonix.weiliao.games.fivechess.model.ChessPlayer;
import com.selvonix.weiliao.games.fivechess.model.Move;

/**
 * 五子棋棋盘: draws the game's board on a surface (drawGame may be called from the computer's
 * thread) and lets the first player place a stone on the nearest point by tapping. stepCount counts the
 * first player's stones; on the single-player screen each stone updates its step label.
 */
public class FiveChreeGameView extends SurfaceView implements SurfaceHolder.Callback {

	/** 玩家步数 */
	public int stepCount;

	private FiveChessActivity activity;
	private ChessGame game;
	/**
	 * Set in surfaceCreated and cleared in surfaceDestroyed; drawGame does nothing while it is
	 * false.
	 */
	private boolean surfaceReady;
	/**
	 * Once destroy sets it, nothing in this class clears it, so drawGame stays a no-op from then
	 * on.
	 */
	private boolean destroyed;
	// 截图尺寸
	private int imageWidth;
	private int imageHeight;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public FiveChreeGameView(Context context) {
		super(context);
		getHolder().addCallback(this);
	}

	public FiveChreeGameView(Context context, AttributeSet attrs) {
		super(context, attrs);
		getHolder().addCallback(this);
	}

	public FiveChreeGameView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		getHolder().addCallback(this);
	}

	public void setActivity(FiveChessActivity activity) {
		this.activity = activity;
	}

	public void setGame(ChessGame game) {
		this.game = game;
		drawGame();
	}

	/** Takes the view's current size as the size of the bitmap saveScreenshot makes. */
	public void setImageSize() {
		imageWidth = getWidth();
		imageHeight = getHeight();
	}

	/** The board as a bitmap (the surface itself does not show in screen captures). */
	public Bitmap saveScreenshot() {
		// Falls back to the live size, and to at least 1 pixel, when setImageSize was not called
		// or saw a zero size, since createBitmap rejects a zero size.
		int w = imageWidth > 0 ? imageWidth : Math.max(1, getWidth());
		int h = imageHeight > 0 ? imageHeight : Math.max(1, getHeight());
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		// Holding the view lock keeps a concurrent drawGame from changing the shared Paint
		// mid-draw.
		synchronized (this) {
			drawBoard(new Canvas(bitmap), w, h);
		}
		return bitmap;
	}

	/** Redraws the surface; does nothing until the surface exists or after destroy. */
	public synchronized void drawGame() {
		if (!surfaceReady || destroyed) {
			return;
		}
		SurfaceHolder holder = getHolder();
		Canvas canvas = holder.lockCanvas();
		if (canvas == null) {
			return;
		}
		try {
			drawBoard(canvas, getWidth(), getHeight());
		} finally {
			// Posting in finally unlocks the surface even if drawing throws.
			holder.unlockCanvasAndPost(canvas);
		}
	}

	public synchronized void destroy() {
		destroyed = true;
	}

	private void drawBoard(Canvas canvas, int width, int height) {
		canvas.drawColor(Color.rgb(0xe3, 0xb8, 0x6b));
		if (game == null) {
			return;
		}
		int size = game.getWidth();
		// Square cells fit the shorter side, and grid points sit at cell centres. For example, 600
		// x 800 gives cell 40, left = 0 + 20 = 20 and top = 100 + 20 = 120.
		float cell = Math.min(width, height) / (float) size;
		float left = (width - cell * size) / 2 + cell / 2;
		float top = (height - cell * size) / 2 + cell / 2;

		paint.setColor(Color.BLACK);
		paint.setStrokeWidth(1);
		for (int i = 0; i < size; i++) {
			canvas.drawLine(left, top + i * cell, left + (size - 1) * cell, top + i * cell, paint);
			canvas.drawLine(left + i * cell, top, left + i * cell, top + (size - 1) * cell, paint);
		}

		int[][] board = game.getBoard();
		float radius = cell * 0.42f;
		for (int row = 0; row < board.length; row++) {
			for (int col = 0; col < board[row].length; col++) {
				if (board[row][col] == 0) {
					continue;
				}
				float cx = left + col * cell;
				float cy = top + row * cell;
				paint.setStyle(Paint.Style.FILL);
				// Value 1 is drawn black and any other non-zero value white, each with a dark grey
				// outline.
				paint.setColor(board[row][col] == 1 ? Color.BLACK : Color.WHITE);
				canvas.drawCircle(cx, cy, radius, paint);
				paint.setStyle(Paint.Style.STROKE);
				paint.setColor(Color.DKGRAY);
				canvas.drawCircle(cx, cy, radius, paint);
				paint.setStyle(Paint.Style.FILL);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (game == null) {
			return super.onTouchEvent(event);
		}
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// Consuming DOWN makes the view receive the matching UP, which is the only action that
			// places a stone.
			return true;
		}
		if (event.getAction() != MotionEvent.ACTION_UP) {
			return true;
		}
		// The single-player screen stops play once a game is decided.
		if (activity != null && !activity.gameActive) {
			return true;
		}
		ChessPlayer human = game.getPlayer1();
		if (game.getActivePlayer() != human.getId()) {
			return true;
		}
		int size = game.getWidth();
		float cell = Math.min(getWidth(), getHeight()) / (float) size;
		// Here left and top are the board's outer corner, not the first grid point, so truncating
		// maps a tap to the nearest point. With the 600 x 800 view, a tap at (75, 130) gives col
		// 75 / 40 = 1 and row 30 / 40 = 0.
		float left = (getWidth() - cell * size) / 2;
		float top = (getHeight() - cell * size) / 2;
		int col = (int) ((event.getX() - left) / cell);
		int row = (int) ((event.getY() - top) / cell);
		if (row < 0 || row >= size || col < 0 || col >= size) {
			return true;
		}
		// stepCount and the label change only when the game accepts the move; addMove also passes
		// the turn and messages the game's handler.
		if (game.addMove(new Move(row, col), human)) {
			stepCount++;
			if (activity != null) {
				activity.updateStepCount(stepCount);
			}
			drawGame();
		}
		return true;
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		synchronized (this) {
			// Set under the lock that drawGame holds, so the flag never changes in the middle of a
			// draw.
			surfaceReady = true;
		}
		drawGame();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		drawGame();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		synchronized (this) {
			// Cleared under the lock, so once this returns no drawGame is still using the surface
			// that goes away after this callback.
			surfaceReady = false;
		}
	}
}
