package com.selvonix.weiliao.games.pintu2.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.games.pintu2.GameConfig;
import com.selvonix.weiliao.games.pintu2.PuzzleImgActivity;
import com.selvonix.weiliao.listener.BoardListener;
import com.selvonix.weiliao.utils.ScreenshotCache;
import com.selvonix.weiliao.utils.SharedPrefs;
import com.selvonix.weiliao.widget.GetWidget;
import com.selvonix.weiliao.widget.MToast;

import java.util.Random;

/**
 * 拼图面板: the picture cut into columnCount x rowCount pieces, the last piece taken out as the
 * gap. Tapping a piece in the gap's row or column slides it (and the pieces between) into the gap.
 * The pieces are shuffled by random legal slides, so every board can be solved. When all pieces
 * are back in place the listener is told the number of boards solved so far, and on the
 * single-player screen the clock stops, the score is submitted and the result dialog shows.
 */
public class PuzzleView extends View {

	private PuzzleImgActivity activity;
	private BoardListener listener;
	/** true: the picture is stretched to a square board; false: it keeps its own proportions. */
	private boolean scaleScreen;
	/** Draws each piece's number on it as a hint. */
	private boolean showBadge;
	private int columnCount = GameConfig.defaultDifficulty;
	private int rowCount = GameConfig.defaultDifficulty;
	/** false until the pieces have been cut for the current picture, size and view. */
	private boolean hasRendered;

	/** The view's own copy of the picture; the screens recycle theirs when they load another. */
	private Bitmap image;
	private Bitmap[] pieces;
	/** board[cell] = piece shown in that cell; the piece count - 1 is the gap. */
	private int[] board;
	private int gapCell;
	private int moveCount;
	private int solvedCount;
	private boolean playing;

	private final RectF boardRect = new RectF();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Random random = new Random();

	public PuzzleView(Context context) {
		super(context);
	}

	public PuzzleView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PuzzleView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setActivity(PuzzleImgActivity activity) {
		this.activity = activity;
	}

	public void setListener(BoardListener listener) {
		this.listener = listener;
	}

	public void setScaleScreen(boolean scaleScreen) {
		this.scaleScreen = scaleScreen;
		requestLayout();
	}

	public void setShowBadge(boolean showBadge) {
		this.showBadge = showBadge;
		invalidate();
	}

	public void setColumnCount(int columnCount) {
		this.columnCount = columnCount;
		hasRendered = false;
	}

	public void setRowCount(int rowCount) {
		this.rowCount = rowCount;
		hasRendered = false;
	}

	public void setHasRendered(boolean hasRendered) {
		this.hasRendered = hasRendered;
	}

	public void setMoveCount(int moveCount) {
		this.moveCount = moveCount;
	}

	/**
	 * Starts a board on a picture.
	 * 
	 * @param bitmap
	 *            the picture; when null it is read from imagePath
	 * @param imagePath
	 *            file of the picture, used only when bitmap is null
	 * @param tiles
	 *            number of movable pieces, n*n-1 ("8" for 3x3); sets the grid
	 */
	public void setPuzzleImage(Bitmap bitmap, String imagePath, String tiles) {
		if (bitmap == null && imagePath != null) {
			bitmap = BitmapFactory.decodeFile(imagePath);
		}
		if (image != null && !image.isRecycled()) {
			image.recycle();
		}
		image = null;
		if (bitmap != null && !bitmap.isRecycled()) {
			image = bitmap.copy(Bitmap.Config.ARGB_8888, false);
		}
		if (tiles != null) {
			int side = (int) Math.round(Math.sqrt(Integer.parseInt(tiles) + 1));
			columnCount = side;
			rowCount = side;
		}
		hasRendered = false;
		requestLayout();
		invalidate();
	}

	/**
	 * Drops the cut pieces; they are cut again on the next draw.
	 */
	public void clearBoard() {
		if (pieces != null) {
			for (Bitmap piece : pieces) {
				if (piece != null && !piece.isRecycled()) {
					piece.recycle();
				}
			}
		}
		pieces = null;
		board = null;
		hasRendered = false;
		invalidate();
	}

	/**
	 * Puts the current picture back in play: a fresh shuffle on the next draw with no moves.
	 */
	public void resetBoard() {
		moveCount = 0;
		playing = false;
		hasRendered = false;
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int wanted = width;
		if (!scaleScreen && image != null && image.getWidth() > 0) {
			wanted = width * image.getHeight() / image.getWidth();
		}
		wanted += getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(width, resolveSize(wanted, heightMeasureSpec));
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (pieces != null) {
			cutPieces();
		}
	}

	/** The board area: a square, or the picture's proportions, centred in the padded view. */
	private void computeBoardRect() {
		float left = getPaddingLeft();
		float top = getPaddingTop();
		float w = Math.max(0, getWidth() - getPaddingLeft() - getPaddingRight());
		float h = Math.max(0, getHeight() - getPaddingTop() - getPaddingBottom());
		float ratio = 1f;
		if (!scaleScreen && image != null && image.getWidth() > 0) {
			ratio = (float) image.getHeight() / image.getWidth();
		}
		float bw = w;
		float bh = w * ratio;
		if (bh > h) {
			bh = h;
			bw = h / ratio;
		}
		float l = left + (w - bw) / 2;
		float t = top + (h - bh) / 2;
		boardRect.set(l, t, l + bw, t + bh);
	}

	private void cutPieces() {
		computeBoardRect();
		int pw = (int) (boardRect.width() / columnCount);
		int ph = (int) (boardRect.height() / rowCount);
		if (image == null || image.isRecycled() || pw <= 0 || ph <= 0) {
			pieces = null;
			return;
		}
		if (pieces != null) {
			for (Bitmap piece : pieces) {
				if (piece != null && !piece.isRecycled()) {
					piece.recycle();
				}
			}
		}
		Bitmap scaled = Bitmap.createScaledBitmap(image, pw * columnCount, ph * rowCount, true);
		pieces = new Bitmap[columnCount * rowCount];
		for (int i = 0; i < pieces.length; i++) {
			int col = i % columnCount;
			int row = i / columnCount;
			pieces[i] = Bitmap.createBitmap(scaled, col * pw, row * ph, pw, ph);
		}
		if (scaled != image) {
			scaled.recycle();
		}
	}

	/** Solved board, then random slides of the gap; never ends solved. */
	private void shuffle() {
		int count = columnCount * rowCount;
		board = new int[count];
		for (int i = 0; i < count; i++) {
			board[i] = i;
		}
		gapCell = count - 1;
		int previous = -1;
		int steps = count * 30;
		for (int s = 0; s < steps || isSolved(); s++) {
			int col = gapCell % columnCount;
			int row = gapCell / columnCount;
			int[] options = new int[4];
			int n = 0;
			if (col > 0) options[n++] = gapCell - 1;
			if (col < columnCount - 1) options[n++] = gapCell + 1;
			if (row > 0) options[n++] = gapCell - columnCount;
			if (row < rowCount - 1) options[n++] = gapCell + columnCount;
			int next = options[random.nextInt(n)];
			if (next == previous && n > 1) {
				s--;
				continue;
			}
			board[gapCell] = board[next];
			board[next] = count - 1;
			previous = gapCell;
			gapCell = next;
		}
	}

	private boolean isSolved() {
		for (int i = 0; i < board.length; i++) {
			if (board[i] != i) {
				return false;
			}
		}
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (!hasRendered) {
			cutPieces();
			if (pieces == null) {
				return;
			}
			shuffle();
			moveCount = 0;
			playing = true;
			hasRendered = true;
		}
		if (pieces == null || board == null) {
			return;
		}
		float pw = boardRect.width() / columnCount;
		float ph = boardRect.height() / rowCount;
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.DKGRAY);
		canvas.drawRect(boardRect, paint);
		Rect dst = new Rect();
		for (int cell = 0; cell < board.length; cell++) {
			int piece = board[cell];
			if (piece == board.length - 1 && playing) {
				continue;
			}
			int col = cell % columnCount;
			int row = cell / columnCount;
			dst.set((int) (boardRect.left + col * pw) + 1, (int) (boardRect.top + row * ph) + 1,
					(int) (boardRect.left + (col + 1) * pw) - 1,
					(int) (boardRect.top + (row + 1) * ph) - 1);
			canvas.drawBitmap(pieces[piece], null, dst, null);
			if (showBadge) {
				paint.setColor(Color.argb(0xa0, 0, 0, 0));
				float r = Math.min(pw, ph) / 6;
				canvas.drawCircle(dst.left + r + 2, dst.top + r + 2, r, paint);
				paint.setColor(Color.WHITE);
				paint.setTextSize(r * 1.2f);
				paint.setTextAlign(Paint.Align.CENTER);
				canvas.drawText(String.valueOf(piece + 1), dst.left + r + 2,
						dst.top + r + 2 + r * 0.4f, paint);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!playing || board == null) {
			return super.onTouchEvent(event);
		}
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			return true;
		}
		if (event.getAction() != MotionEvent.ACTION_UP || !boardRect.contains(event.getX(), event.getY())) {
			return true;
		}
		int col = (int) ((event.getX() - boardRect.left) / (boardRect.width() / columnCount));
		int row = (int) ((event.getY() - boardRect.top) / (boardRect.height() / rowCount));
		col = Math.min(col, columnCount - 1);
		row = Math.min(row, rowCount - 1);
		int cell = row * columnCount + col;
		int gapCol = gapCell % columnCount;
		int gapRow = gapCell / columnCount;
		int step;
		if (row == gapRow && col != gapCol) {
			step = col > gapCol ? 1 : -1;
		} else if (col == gapCol && row != gapRow) {
			step = row > gapRow ? columnCount : -columnCount;
		} else {
			return true;
		}
		// Every piece between the gap and the tapped one moves one cell towards the gap.
		while (gapCell != cell) {
			int next = gapCell + step;
			board[gapCell] = board[next];
			board[next] = board.length - 1;
			gapCell = next;
		}
		moveCount++;
		if (activity != null) {
			activity.updateStepCount(moveCount);
		}
		if (isSolved()) {
			playing = false;
			invalidate();
			onSolved();
		} else {
			invalidate();
		}
		return true;
	}

	private void onSolved() {
		solvedCount++;
		if (listener != null) {
			listener.onBoardUpdate(solvedCount);
		}
		if (activity == null) {
			return;
		}
		final PuzzleImgActivity act = activity;
		if (act.timer != null) {
			act.timer.cancel();
		}
		act.imageFile = ScreenshotCache.saveScreenshot(act, act, act.rootView);
		// Only a logged-in player submits; the score is the seconds taken.
		if (!"".equals(SharedPrefs.getString(act, "uid"))) {
			act.uploadScore(act.elapsedSeconds, GameConfig.difficulty);
			act.recordPlay();
			final Dialog dialog = GetWidget.singleOverDialog(act, "仅花了", act.elapsedSeconds + "s");
			dialog.findViewById(R.id.bt_single_game_over_start_game).setOnClickListener(
					new OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.dismiss();
							act.showDifficultyDialog();
						}
					});
			dialog.findViewById(R.id.bt_single_game_over_share).setOnClickListener(
					new OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.dismiss();
							act.popupWindow.showAtLocation(act.rootView, Gravity.BOTTOM, 0, 0);
						}
					});
			if (!act.isFinishing()) {
				dialog.show();
			}
		} else {
			MToast.show(act, "拼图完成,但未登录无法提交分数", Toast.LENGTH_SHORT);
		}
	}
}
