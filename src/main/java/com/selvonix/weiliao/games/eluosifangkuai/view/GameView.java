package com.selvonix.weiliao.games.eluosifangkuai.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.selvonix.weiliao.games.eluosifangkuai.TetrisActivity;
import com.selvonix.weiliao.games.eluosifangkuai.TetrisBitmaps;
import com.selvonix.weiliao.widget.SingleGamePersonView;

import java.util.Random;

/**
 * 俄罗斯方块棋盘：保存10x20的场地、当前方块和下一个方块，负责移动、旋转、落地、消行、计分和绘制。
 * The activity drives it: its drop thread calls moveDownOn/Down/NotDown/GameOver/newState, and the
 * buttons and gestures call the move and rotate methods on the UI thread, so every method that
 * touches the board is synchronized.
 */
public class GameView extends View {

	public static final int COLS = 10;
	public static final int ROWS = 20;

	/** Cells of each piece at rotation 0 as {x, y} inside its box: I J L O S T Z. */
	private static final int[][][] SHAPES = {
			{ { 0, 1 }, { 1, 1 }, { 2, 1 }, { 3, 1 } },
			{ { 0, 0 }, { 0, 1 }, { 1, 1 }, { 2, 1 } },
			{ { 2, 0 }, { 0, 1 }, { 1, 1 }, { 2, 1 } },
			{ { 0, 0 }, { 1, 0 }, { 0, 1 }, { 1, 1 } },
			{ { 1, 0 }, { 2, 0 }, { 0, 1 }, { 1, 1 } },
			{ { 1, 0 }, { 0, 1 }, { 1, 1 }, { 2, 1 } },
			{ { 0, 0 }, { 1, 0 }, { 1, 1 }, { 2, 1 } } };
	/** Box size each piece rotates in. */
	private static final int[] BOX = { 4, 3, 3, 2, 3, 3, 3 };
	/** Tint laid over the block image so the seven pieces tell apart. */
	private static final int[] TINTS = { 0x5500BCD4, 0x552196F3, 0x55FF9800, 0x55FFEB3B,
			0x554CAF50, 0x559C27B0, 0x55F44336 };
	/** Points for clearing 1..4 rows at once, times the level. */
	private static final int[] LINE_POINTS = { 0, 100, 300, 600, 1000 };

	/** 声音开关，决定面板上声音图标的状态 */
	public boolean soundOn = true;
	/** false while paused: the court shows the paused state and the activity stops dropping. */
	public volatile boolean running = false;
	/** 等级，从1开始 */
	public int level = 1;
	/** Drop interval in ms shown on the panel; the activity lowers it as the level rises. */
	public int dropInterval = 1500;
	/** x of the speed-up notice scrolling across the court; the activity sets 0 to show it, -1 is hidden. */
	public int speedNoticeX = -1;
	/** Set by the buttons: a pressed down step scores 1 per row, a pressed fast drop 2 per row. */
	public boolean buttonDown;
	public boolean buttonFastDown;
	/** Set by the rotate button: the next frame outlines the piece. */
	public boolean buttonRotate;

	/** 0 empty, otherwise piece type + 1. */
	protected final int[][] court = new int[ROWS][COLS];
	private final Random random = new Random();

	private int curType;
	private int curRot;
	private int curX;
	private int curY;
	private int nextType;
	/** Row the current piece would land on, worked out by updateShadow. */
	private int shadowY;
	/** Column shift found by rotateOnCourt for the next rotate(). */
	private int rotateShift;
	/** A landed piece stuck out above the court. */
	private boolean toppedOut;

	protected int score;

	private SingleGamePersonView scoreView;
	private String playerName;

	private TetrisBitmaps bitmaps;
	private final Paint paint = new Paint();
	private final Rect rect = new Rect();

	public GameView(Context context) {
		super(context);
		init(context);
	}

	public GameView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public GameView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	private void init(Context context) {
		bitmaps = new TetrisBitmaps(context);
		paint.setAntiAlias(true);
		nextType = random.nextInt(SHAPES.length);
		newState();
		updateShadow(1);
	}

	/**
	 * The score is shown in this view as "name\n分数：score".
	 */
	public void setScoreView(SingleGamePersonView view, String name) {
		this.scoreView = view;
		this.playerName = name;
	}

	/** Cells of a piece at a rotation, as {x, y} inside its box. */
	private static int[][] cells(int type, int rot) {
		int n = BOX[type];
		int[][] out = new int[4][2];
		for (int i = 0; i < 4; i++) {
			int x = SHAPES[type][i][0];
			int y = SHAPES[type][i][1];
			for (int r = 0; r < rot; r++) {
				int t = x;
				x = n - 1 - y;
				y = t;
			}
			out[i][0] = x;
			out[i][1] = y;
		}
		return out;
	}

	/** Whether a piece fits at (x, y); rows above the court are free. */
	private boolean fits(int type, int rot, int x, int y) {
		for (int[] c : cells(type, rot)) {
			int col = x + c[0];
			int row = y + c[1];
			if (col < 0 || col >= COLS || row >= ROWS) {
				return false;
			}
			if (row >= 0 && court[row][col] != 0) {
				return false;
			}
		}
		return true;
	}

	public synchronized boolean moveLeftOn() {
		return fits(curType, curRot, curX - 1, curY);
	}

	public synchronized boolean moveRightOn() {
		return fits(curType, curRot, curX + 1, curY);
	}

	public synchronized boolean moveDownOn() {
		return fits(curType, curRot, curX, curY + 1);
	}

	public synchronized void Left() {
		if (fits(curType, curRot, curX - 1, curY)) {
			curX--;
		}
	}

	public synchronized void Right() {
		if (fits(curType, curRot, curX + 1, curY)) {
			curX++;
		}
	}

	/** One row down; a step asked for by the down button scores a point. */
	public void Down() {
		boolean scored = false;
		synchronized (this) {
			if (fits(curType, curRot, curX, curY + 1)) {
				curY++;
				scored = buttonDown;
			}
			buttonDown = false;
		}
		if (scored) {
			addScore(1);
		}
	}

	/** Drops the piece to where it lands; the landing itself happens on the next NotDown. */
	public void FastDown() {
		int rows = 0;
		boolean pressed;
		synchronized (this) {
			while (fits(curType, curRot, curX, curY + 1)) {
				curY++;
				rows++;
			}
			shadowY = curY;
			pressed = buttonFastDown;
			buttonFastDown = false;
		}
		if (pressed && rows > 0) {
			addScore(rows * 2);
		}
		postInvalidate();
	}

	/**
	 * Lands the current piece: its cells join the court, full rows are cleared and scored.
	 */
	public void NotDown() {
		int cleared = 0;
		synchronized (this) {
			for (int[] c : cells(curType, curRot)) {
				int col = curX + c[0];
				int row = curY + c[1];
				if (row < 0) {
					toppedOut = true;
				} else {
					court[row][col] = curType + 1;
				}
			}
			buttonDown = false;
			buttonFastDown = false;
			for (int row = ROWS - 1; row >= 0; row--) {
				boolean full = true;
				for (int col = 0; col < COLS; col++) {
					if (court[row][col] == 0) {
						full = false;
						break;
					}
				}
				if (full) {
					for (int r = row; r > 0; r--) {
						System.arraycopy(court[r - 1], 0, court[r], 0, COLS);
					}
					for (int col = 0; col < COLS; col++) {
						court[0][col] = 0;
					}
					cleared++;
					row++;
				}
			}
		}
		if (cleared > 0) {
			addScore(LINE_POINTS[Math.min(cleared, 4)] * level);
		}
		postInvalidate();
	}

	/** True once a landed piece stuck out of the court or the next piece has no room to appear. */
	public synchronized boolean GameOver() {
		return toppedOut || !fits(nextType, 0, (COLS - BOX[nextType]) / 2, 0);
	}

	/** The next piece becomes the current one at the top, and a new next piece is drawn. */
	public synchronized void newState() {
		curType = nextType;
		curRot = 0;
		curX = (COLS - BOX[curType]) / 2;
		curY = 0;
		nextType = random.nextInt(SHAPES.length);
	}

	/** Whether the piece can turn, in place or shifted one column off a wall or block. */
	public synchronized boolean rotateOnCourt() {
		int rot = (curRot + 1) % 4;
		int[] shifts = { 0, -1, 1, -2, 2 };
		for (int s : shifts) {
			if (fits(curType, rot, curX + s, curY)) {
				rotateShift = s;
				return true;
			}
		}
		return false;
	}

	/** Turns the piece a quarter clockwise with the shift rotateOnCourt found. */
	public synchronized void rotate() {
		int rot = (curRot + 1) % 4;
		if (fits(curType, rot, curX + rotateShift, curY)) {
			curRot = rot;
			curX += rotateShift;
		}
		rotateShift = 0;
	}

	/**
	 * Works out the landing row of the current piece (the shadow drawn under it), probing step
	 * rows at a time, and redraws.
	 */
	public void updateShadow(int step) {
		int n = Math.max(1, step);
		synchronized (this) {
			int y = curY;
			while (fits(curType, curRot, curX, y + n)) {
				y += n;
			}
			shadowY = y;
		}
		postInvalidate();
	}

	private void addScore(int points) {
		int now;
		synchronized (this) {
			score += points;
			now = score;
		}
		onScoreChanged(now);
	}

	/** The single game keeps the score in TetrisActivity.totalScore and shows it in the score view. */
	protected void onScoreChanged(final int newScore) {
		TetrisActivity.totalScore = newScore;
		final SingleGamePersonView view = scoreView;
		if (view != null) {
			view.post(new Runnable() {
				@Override
				public void run() {
					view.setMyData(playerName + "\n" + "分数：" + newScore);
				}
			});
		}
	}

	/** Frees the bitmaps; the view draws nothing afterwards. */
	public synchronized void destroy() {
		if (bitmaps == null) {
			return;
		}
		for (Bitmap b : bitmaps.blockBitmaps) {
			if (b != null) {
				b.recycle();
			}
		}
		if (bitmaps.screenBitmap != null) {
			bitmaps.screenBitmap.recycle();
		}
		bitmaps = null;
	}

	@Override
	protected synchronized void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (bitmaps == null) {
			return;
		}
		int w = getWidth();
		int h = getHeight();
		if (w <= 0 || h <= 0) {
			return;
		}
		Canvas c = bitmaps.screenCanvas;
		bitmaps.drawBackground();

		int cell = Math.max(1, Math.min(w * 3 / 5 / COLS, h / ROWS));
		int left = cell / 2;
		int top = (h - cell * ROWS) / 2;
		int right = left + cell * COLS;
		int bottom = top + cell * ROWS;

		rect.set(left, top, right, bottom);
		c.drawBitmap(bitmaps.blockBitmaps[7], null, rect, null);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(0x88000000);
		c.drawRect(rect, paint);

		for (int row = 0; row < ROWS; row++) {
			for (int col = 0; col < COLS; col++) {
				if (court[row][col] != 0) {
					drawBlock(c, court[row][col] - 1, left + col * cell, top + row * cell, cell, 255);
				}
			}
		}

		int[][] cur = cells(curType, curRot);
		for (int[] p : cur) {
			int row = shadowY + p[1];
			if (row >= 0) {
				drawBlock(c, curType, left + (curX + p[0]) * cell, top + row * cell, cell, 70);
			}
		}
		boolean pressed = buttonRotate;
		buttonRotate = false;
		for (int[] p : cur) {
			int row = curY + p[1];
			if (row >= 0) {
				int x = left + (curX + p[0]) * cell;
				int y = top + row * cell;
				drawBlock(c, curType, x, y, cell, 255);
				if (pressed) {
					paint.setStyle(Paint.Style.STROKE);
					paint.setStrokeWidth(2);
					paint.setColor(Color.WHITE);
					c.drawRect(x, y, x + cell, y + cell, paint);
					paint.setStyle(Paint.Style.FILL);
				}
			}
		}

		// Panel on the right: next piece, score, level, speed and the pause and sound icons.
		int px = right + cell / 2;
		int pw = Math.max(cell, w - px - cell / 2);
		int y = top;
		int nextH = cell * 4;
		rect.set(px, y, px + pw, y + nextH);
		c.drawBitmap(bitmaps.overlayBitmap, null, rect, null);
		int small = Math.max(1, Math.min(pw / 5, cell * 3 / 4));
		int bx = px + (pw - BOX[nextType] * small) / 2;
		int by = y + (nextH - 2 * small) / 2;
		for (int[] p : cells(nextType, 0)) {
			drawBlock(c, nextType, bx + p[0] * small, by + p[1] * small, small, 255);
		}
		y += nextH + cell / 2;

		int digitH = Math.max(1, cell * 3 / 4);
		int digitW = Math.max(1, digitH / 2);
		int lineH = digitH + cell;
		rect.set(px, y, px + pw, y + lineH * 3);
		c.drawBitmap(bitmaps.panelBitmap, null, rect, null);
		paint.setColor(Color.WHITE);
		paint.setTextSize(Math.max(10, cell * 2 / 3));
		c.drawText("分数", px + 4, y + cell * 2 / 3, paint);
		drawNumber(c, score, px + 4, y + cell * 3 / 4, digitW, digitH);
		y += lineH;
		c.drawText("等级", px + 4, y + cell * 2 / 3, paint);
		drawNumber(c, level, px + 4, y + cell * 3 / 4, digitW, digitH);
		y += lineH;
		c.drawText("速度", px + 4, y + cell * 2 / 3, paint);
		drawNumber(c, Math.max(0, dropInterval), px + 4, y + cell * 3 / 4, digitW, digitH);
		y += lineH + cell / 2;

		int icon = Math.min(cell * 3 / 2, pw / 2);
		rect.set(px, y, px + icon, y + icon);
		c.drawBitmap(running ? bitmaps.pauseBitmap : bitmaps.resumeBitmap, null, rect, null);
		rect.set(px + icon + 4, y, px + icon * 2 + 4, y + icon);
		paint.setAlpha(soundOn ? 255 : 70);
		c.drawBitmap(bitmaps.soundBitmap, null, rect, paint);
		paint.setAlpha(255);

		paint.setColor(Color.WHITE);
		paint.setTextSize(cell * 1.2f);
		if (speedNoticeX >= 0) {
			c.drawText("加速！", speedNoticeX, top + cell * ROWS / 3, paint);
			speedNoticeX += Math.max(1, cell / 2);
			if (speedNoticeX > right) {
				speedNoticeX = -1;
			}
		}
		if (!running) {
			float tw = paint.measureText("暂停");
			c.drawText("暂停", left + (cell * COLS - tw) / 2, top + cell * ROWS / 2, paint);
		}

		canvas.drawBitmap(bitmaps.screenBitmap, 0, 0, null);
	}

	private void drawBlock(Canvas c, int type, int x, int y, int size, int alpha) {
		rect.set(x, y, x + size, y + size);
		paint.setStyle(Paint.Style.FILL);
		paint.setAlpha(alpha);
		c.drawBitmap(bitmaps.blockBitmaps[type], null, rect, paint);
		paint.setColor(TINTS[type]);
		if (alpha < 255) {
			paint.setAlpha(Color.alpha(TINTS[type]) * alpha / 255);
		}
		c.drawRect(rect, paint);
		paint.setAlpha(255);
	}

	private void drawNumber(Canvas c, int value, int x, int y, int dw, int dh) {
		String digits = String.valueOf(value);
		for (int i = 0; i < digits.length(); i++) {
			Bitmap b = bitmaps.digitBitmaps.get(String.valueOf(digits.charAt(i)));
			if (b != null) {
				rect.set(x + i * dw, y, x + (i + 1) * dw, y + dh);
				c.drawBitmap(b, null, rect, null);
			}
		}
	}
}
