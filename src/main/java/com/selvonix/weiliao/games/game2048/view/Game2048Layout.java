package com.selvonix.weiliao.games.game2048.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.selvonix.weiliao.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The classic 2048 board: 4 by 4 cards kept in a static row-major array. A swipe slides every
 * line towards its side, equal neighbours merge once per move (the merged value is added to the
 * score), and a new 2 (or, one time in ten, a 4) appears on a random empty card after each move
 * that changed the board. The game is over when the board is full and no neighbours are equal.
 */
public class Game2048Layout extends RelativeLayout {

	private static final int COLUMN = 4;

	private int mMargin = 10;
	private int mPadding;

	private GestureDetector mGestureDetector;
	private boolean once;

	// 保存每个Card的引用
	public static Game2048Item[] mGame2048Items;

	private OnGame2048Listener mGame2048Listener;

	private int mScore;

	// 游戏是否还未结束
	private boolean isLife = true;

	private Random mRandom = new Random();

	public Game2048Layout(Context context) {
		this(context, null);
	}

	public Game2048Layout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public Game2048Layout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		mMargin = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, mMargin,
				getResources().getDisplayMetrics());
		mPadding = Math.min(Math.min(getPaddingLeft(), getPaddingTop()),
				Math.min(getPaddingRight(), getPaddingBottom()));

		mGestureDetector = new GestureDetector(context, new MyGestureDetector());
	}

	/**
	 * 用于监听响应动作
	 */
	enum ACTION {
		LEFT, RIGHT, UP, DOWM
	}

	/**
	 * Index of the j-th card of line i, walking from the side the cards slide towards.
	 */
	private static int getIndexByAction(ACTION action, int i, int j) {
		switch (action) {
		case LEFT:
			return i * COLUMN + j;
		case RIGHT:
			return i * COLUMN + (COLUMN - 1 - j);
		case UP:
			return j * COLUMN + i;
		default:
			return (COLUMN - 1 - j) * COLUMN + i;
		}
	}

	private void action(ACTION action) {
		if (!isLife || mGame2048Items == null) {
			return;
		}
		boolean changed = false;
		boolean merged = false;
		int gained = 0;
		for (int i = 0; i < COLUMN; i++) {
			// 遍历Card的数值，若不为0则存入list
			List<Integer> numbers = new ArrayList<Integer>();
			for (int j = 0; j < COLUMN; j++) {
				int number = mGame2048Items[getIndexByAction(action, i, j)].getNumber();
				if (number != 0) {
					numbers.add(number);
				}
			}
			// Each card merges at most once per move: [2,2,2,2] becomes [4,4].
			List<Integer> result = new ArrayList<Integer>();
			for (int k = 0; k < numbers.size(); k++) {
				int number = numbers.get(k);
				if (k + 1 < numbers.size() && numbers.get(k + 1) == number) {
					result.add(number * 2);
					gained += number * 2;
					merged = true;
					k++;
				} else {
					result.add(number);
				}
			}
			for (int j = 0; j < COLUMN; j++) {
				Game2048Item item = mGame2048Items[getIndexByAction(action, i, j)];
				int number = j < result.size() ? result.get(j) : 0;
				if (item.getNumber() != number) {
					changed = true;
					item.setIsCanMove(false);
					item.setNumber(number);
				}
			}
		}

		if (merged) {
			MusicPlayerTwozerofoureight.playSound(R.raw.match, 0);
		}
		if (gained > 0) {
			mScore += gained;
			if (mGame2048Listener != null) {
				mGame2048Listener.onScoreChange(mScore);
			}
		}
		if (changed) {
			generateNum();
		}
		if (checkOver()) {
			isLife = false;
			if (mGame2048Listener != null) {
				mGame2048Listener.onGameOver();
			}
		}
	}

	/**
	 * 判断游戏是否结束
	 */
	private static boolean checkOver() {
		for (int index = 0; index < mGame2048Items.length; index++) {
			int number = mGame2048Items[index].getNumber();
			if (number == 0) {
				return false;
			}
			// 对比右侧Item
			if ((index + 1) % COLUMN != 0
					&& mGame2048Items[index + 1].getNumber() == number) {
				return false;
			}
			// 对比下方的Item
			if (index + COLUMN < mGame2048Items.length
					&& mGame2048Items[index + COLUMN].getNumber() == number) {
				return false;
			}
		}
		return true;
	}

	/**
	 * 产生新数字
	 */
	private void generateNum() {
		List<Game2048Item> empty = new ArrayList<Game2048Item>();
		for (Game2048Item item : mGame2048Items) {
			if (item.getNumber() == 0) {
				empty.add(item);
			}
		}
		if (empty.isEmpty()) {
			return;
		}
		Game2048Item item = empty.get(mRandom.nextInt(empty.size()));
		item.setIsCanMove(true);
		item.setNumber(mRandom.nextInt(10) == 0 ? 4 : 2);
		item.setIsCanMove(false);
	}

	public class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {

		@Override
		public boolean onDown(MotionEvent e) {
			return true;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			if (e1 == null || e2 == null) {
				return false;
			}
			int minDistance = Game2048Item.width / 40;
			float x = e2.getX() - e1.getX();
			float y = e2.getY() - e1.getY();

			if (Math.abs(x) > Math.abs(y)) {
				if (x > minDistance) {
					action(ACTION.RIGHT);
				} else if (x < -minDistance) {
					action(ACTION.LEFT);
				}
			} else {
				if (y > minDistance) {
					action(ACTION.DOWM);
				} else if (y < -minDistance) {
					action(ACTION.UP);
				}
			}
			return true;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		mGestureDetector.onTouchEvent(event);
		return true;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The board is square, using the smaller given side (the width when the height is free).
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		int length = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
				|| height == 0 ? width : Math.min(width, height);
		int childWidth = Math.max(0,
				(length - mPadding * 2 - mMargin * (COLUMN - 1)) / COLUMN);

		// Cards are created and the first numbers spawned only on the first pass.
		if (!once) {
			mGame2048Items = new Game2048Item[COLUMN * COLUMN];
			for (int i = 0; i < mGame2048Items.length; i++) {
				Game2048Item mItem = new Game2048Item(getContext());
				mGame2048Items[i] = mItem;
				// Ids start at 1 because RelativeLayout treats 0 as an unset rule anchor.
				mItem.setId(i + 1);

				RelativeLayout.LayoutParams lp = new LayoutParams(childWidth, childWidth);
				if ((i + 1) % COLUMN != 0) {
					lp.rightMargin = mMargin;
				}
				if (i % COLUMN != 0) {
					lp.addRule(RelativeLayout.RIGHT_OF, mGame2048Items[i - 1].getId());
				}
				if (i + 1 > COLUMN) {
					lp.topMargin = mMargin;
					lp.addRule(RelativeLayout.BELOW, mGame2048Items[i - COLUMN].getId());
				}
				addViewInLayout(mItem, -1, lp, true);
			}
			generateNum();
			generateNum();
			once = true;
		}
		// onMeasure runs many times; the card size follows the current board size.
		for (Game2048Item item : mGame2048Items) {
			ViewGroup.LayoutParams lp = item.getLayoutParams();
			lp.width = childWidth;
			lp.height = childWidth;
		}
		super.onMeasure(MeasureSpec.makeMeasureSpec(length, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(length, MeasureSpec.EXACTLY));
	}

	/**
	 * Empties the board, sets the score back to 0 and spawns two new numbers.
	 */
	public void restart() {
		if (mGame2048Items == null) {
			return;
		}
		for (Game2048Item item : mGame2048Items) {
			item.setNumber(0);
		}
		mScore = 0;
		isLife = true;
		if (mGame2048Listener != null) {
			mGame2048Listener.onScoreChange(0);
		}
		generateNum();
		generateNum();
	}

	public void setOnGame2048Listener(OnGame2048Listener l) {
		this.mGame2048Listener = l;
	}

	public interface OnGame2048Listener {
		/**
		 * 分数改变时回调
		 */
		void onScoreChange(int number);

		/**
		 * 游戏结束时回调
		 */
		void onGameOver();
	}
}
