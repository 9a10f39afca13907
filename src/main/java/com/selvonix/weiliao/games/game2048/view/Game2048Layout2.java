/*
 * Runs a falling-tile variant of 2048 on a board of Game2048Item cards, six columns by eight rows,
 * laid out by this RelativeLayout. The first onMeasure builds the cards in row-major order (index
 * = row * 6 + column) and places the first number. After that, horizontal flings call action, and
 * a background thread posts message 0 every 500 ms so that mHandler calls action2 with DOWM. Both
 * moves compact and merge one line at a time, then call generateNum, which either ends the game
 * through the listener or places a new 2 or 4 near the top.
 */
package com.selvonix.weiliao.games.game2048.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.selvonix.weiliao.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class Game2048Layout2 extends RelativeLayout {

	private int mMargin = 10;
	private int mPadding;

	private GestureDetector mGestureDetector;
	/**
	 * Set after the first measure pass, so the cards are created and added once even though
	 * onMeasure runs many times.
	 */
	private boolean once;

	/**
	 * Board width and height in cards; the index mapping, the move loops and the layout all derive
	 * positions from these two values.
	 */
	private static int mColumnX = 6;
	private static int mColumnY = 8;

	// 保存每个Card的引用
	public static Game2048Item[] mGame2048Items;

	private static OnGame2048Listener mGame2048Listener;
	private boolean isMergeHappen = true;
	private boolean isMoveHappen = true;
	// 游戏是否还未结束
	boolean isLife = true;
	private Runnable mTimerRunnable;
	/**
	 * Only the thread stored here may keep looping; volatile so that a change made on another
	 * thread is seen by the loop, which stops once the field no longer holds itself.
	 */
	private volatile Thread mTimerThread;

	public Game2048Layout2(Context context) {
		this(context, null);
	}

	public Game2048Layout2(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public Game2048Layout2(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		mMargin = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, mMargin,
				getResources().getDisplayMetrics());
		mPadding = min(getPaddingLeft(), getPaddingTop(), getPaddingRight(),
				getPaddingBottom());

		// 获取手势监听器
		mGestureDetector = new GestureDetector(context,
				new MyGestureDetector());

		// 游戏进行中每500毫秒发送一次下落消息
		mTimerRunnable = new Runnable() {

			@Override
			public void run() {

				while (isLife && mTimerThread == Thread.currentThread()) {

					try {
						Thread.sleep(500);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}

					// Re-checked after the sleep so that a thread replaced or cleared during those
					// 500 ms posts no extra drop.
					if (mTimerThread == Thread.currentThread()) {
						mHandler.sendEmptyMessage(0);
					}
				}

			}
		};

	}

	private void startTimer() {
		mTimerThread = new Thread(mTimerRunnable);
		mTimerThread.start();
	}

	private void stopTimer() {
		// Clearing the field makes the running loop exit at its next check, and removeMessages
		// drops any drop already queued but not yet handled.
		mTimerThread = null;
		mHandler.removeMessages(0);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		startTimer();
	}

	@Override
	protected void onDetachedFromWindow() {
		stopTimer();
		super.onDetachedFromWindow();
	}

	/**
	 * 用于监听响应动作
	 */
	enum ACTION {
		LEFT, RIGHT, UP, DOWM
	}

	/**
	 * 选择不同的操作，生成遍历不同card的index
	 * 
	 * @param action
	 * @param i
	 *            ：代表的是第i行或者第i列
	 * @param j
	 *            ：代表的是第i行或者第i列的第j个数
	 */
	private static int getIndexByAction(ACTION action, int i, int j) {
		// Maps the j-th cell along line i to a card index, walking from the side the cards move
		// toward. For DOWM with i = 2, j = 0 gives (8 - 1 - 0) * 6 + 2 = 44, the bottom cell, and
		// j = 7 gives 2, the top cell.
		int index = -1;
		switch (action) {
		case LEFT:
			index = i * mColumnX + j;
			break;
		case RIGHT:
			index = i * mColumnX + (mColumnX - j - 1);
			break;
		case UP:
			index = j * mColumnY + i;
			break;
		case DOWM:
			index = (mColumnY - 1 - j) * mColumnX + i;
			break;
		}
		return index;
	}

	final void action(ACTION action) {
		if (!isLife) {
			return;
		}
		int index = -1;
		// Each of the eight rows is one line; nonzero cards are gathered in walk order, so for
		// RIGHT the rightmost card comes first.
		for (int i = 0; i < mColumnY; i++) {
			List<Game2048Item> list = new ArrayList<Game2048Item>();
			for (int j = 0; j < mColumnX; j++) {

				index = getIndexByAction(action, i, j);
				// 遍历Card的数值，若不为0则存入list
				Game2048Item mItem = mGame2048Items[index];
				if (mItem.getNumber() != 0) {
					list.add(mItem);
				}
			}

			// Set for every line, so the move-or-merge test in generateNum passes after each call.
			isMoveHappen = true;

			mergeItem(list);
			// Writing back in walk order compacts the line: position j takes list entry j, whose
			// own cell lies at position j or later and is not yet overwritten. Example: row
			// 2,0,2,4 moved LEFT gives a list of 2,2,4; merging leaves 4,4,0, and the row becomes
			// 4,4,0,0.
			for (int j = 0; j < mColumnX; j++) {
				index = getIndexByAction(action, i, j);
				if (list.size() > j) {
					mGame2048Items[index].setNumber(list.get(j).getNumber());
				} else {
					mGame2048Items[index].setNumber(0);
				}
			}
		}

		generateNum();
	}

	/**
	 * 定时下落使用的移动，写回时遍历mColumnY个位置
	 * 
	 * @param action
	 */
	final void action2(ACTION action) {
		if (!isLife) {
			return;
		}
		int index = -1;
		// Each of the six columns is one line of eight cells, the shape that DOWM walks.
		for (int i = 0; i < mColumnX; i++) {
			List<Game2048Item> list = new ArrayList<Game2048Item>();
			for (int j = 0; j < mColumnY; j++) {

				index = getIndexByAction(action, i, j);
				// 遍历Card的数值，若不为0则存入list
				Game2048Item mItem = mGame2048Items[index];
				if (mItem.getNumber() != 0) {
					list.add(mItem);
				}
			}

			isMoveHappen = true;

			mergeItem(list);
			for (int j = 0; j < mColumnY; j++) {
				index = getIndexByAction(action, i, j);
				if (list.size() > j) {
					mGame2048Items[index].setNumber(list.get(j).getNumber());
				} else {
					mGame2048Items[index].setNumber(0);
				}
			}
		}

		generateNum();
	}

	/**
	 * 判断游戏是否结束
	 */
	private static boolean checkOver() {
		// A board with any empty card is never over; otherwise cards are compared with their
		// neighbours, and the first equal pair returns false.
		boolean isCompleted = true;
		if (!isFull()) {
			return false;
		}
		for (int i = 0; i < mColumnX; i++) {
			for (int j = 0; j < mColumnY; j++) {
				int index = i * mColumnX + j;
				Game2048Item mItem = mGame2048Items[index];

				// 对比右侧Item
				// 加1是为了index从0开始，而（0+1）%mColumnX = 1
				if ((index + 1) % mColumnX != 0) {
					Log.e("Game2048Layout2", "RIGHT");
					Game2048Item rightItem = mGame2048Items[index + 1];
					if (mItem.getNumber() == rightItem.getNumber()) {
						return false;
					}
				}

				// 对比下方的Item
				if (index + mColumnY < mColumnX * mColumnY) {
					Log.e("Game2048Layout2", "DOWN");
					Game2048Item downItem = mGame2048Items[index + mColumnY];
					if (mItem.getNumber() == downItem.getNumber()) {
						return false;
					}
				}

				// 对比左侧的Item
				if (index % mColumnX != 0) {
					Log.e("Game2048Layout2", "LEFT");
					Game2048Item leftItem = mGame2048Items[index - 1];
					if (leftItem.getNumber() == mItem.getNumber()) {
						return false;
					}
				}

				// 对比上方的Item
				if (!(index + 1 <= mColumnY)) {
					Log.e("Game2048Layout2", "UP");
					Game2048Item topItem = mGame2048Items[index - mColumnY];
					if (mItem.getNumber() == topItem.getNumber()) {
						return false;
					}
				}
			}
		}

		return isCompleted;
	}

	/**
	 * 检测是否还有空余位置用于产生新数字
	 */
	private static boolean isFull() {
		for (int i = 0; i < mGame2048Items.length; i++) {
			if (mGame2048Items[i].getNumber() == 0) {
				return false;
			}
		}
		return true;
	}

	/**
	 * 对list中相邻的2048Item进行合并检查，找到第一对数字相同的Item后合并并返回
	 * 
	 * @param list
	 */
	private void mergeItem(List<Game2048Item> list) {
		if (list.size() < 2) {
			return;
		}
		for (int i = 0; i < list.size() - 1; i++) {
			Game2048Item item1 = list.get(i);
			Game2048Item item2 = list.get(i + 1);
			if (item1.getNumber() == item2.getNumber()) {
				isMergeHappen = true;
				int val = item1.getNumber();
				// The first card of the pair takes the sum, the cards after the second shift one
				// place toward the start, and the last is zeroed. The list keeps its size, and the
				// caller writes that trailing 0 back as an empty cell.
				item1.setNumber(val + item2.getNumber());

				for (int j = i + 1; j < list.size() - 1; j++) {
					list.get(j).setNumber(list.get(j + 1).getNumber());
				}

				list.get(list.size() - 1).setNumber(0);
				return;
			}
		}
	}

	private int min(int... params) {
		// Starts from the first argument, so at least one value is required; here it yields the
		// smallest of the four paddings.
		int min = params[0];
		for (int param : params) {
			min = min <= param ? min : param;
		}
		return min;
	}

	private void moveItem(Game2048Item item) {

	}

	/**
	 * 产生新数字
	 */
	public void generateNum() {

		// In the six-wide grid, cards 3 and 9 are the top two cells of column 3, so the game ends
		// once that column fills to its second row, even if merges remain.
		Game2048Item mItem1 = mGame2048Items[3];
		Game2048Item mItem2 = mGame2048Items[9];
		boolean hasSomeLeftCheat = mItem1.getNumber() != 0
				&& mItem2.getNumber() != 0;

		if (checkOver() || hasSomeLeftCheat) {
			Log.e("Game2048Layout2", "GAME OVER");
			if (mGame2048Listener != null) {
				mGame2048Listener.onGameOver();
				// isLife turns false only when a listener is set; without one, the timer keeps
				// dropping.
				isLife = false;
			}
		} else {
			LogUtils.logInfo("游戏还没结束");
			if (!isFull()) {
				if (isMoveHappen || isMergeHappen) {
					Random mRandom = new Random();

					// 新数字固定产生在位置3，被占用时改为位置6，随机数未被使用
					int rint = mRandom.nextInt(16);
					Game2048Item item = mGame2048Items[3];
					// Runs at most once: it switches to card 6 when card 3 is occupied and stops
					// there.
					while (item.getNumber() != 0 && item != mGame2048Items[6]) {
						rint = mRandom.nextInt(16);
						item = mGame2048Items[6];
					}

					double flag = Math.random();

					int number = 0;
					// Math.random exceeds 0.75 about a quarter of the time, which gives a 4;
					// otherwise the new number is a 2.
					if (flag > 0.75) {
						number = 4;
					} else {
						number = 2;
					}
					// If card 6 is also occupied, no number is placed this turn.
					if (item.getNumber() == 0) {
						item.setNumber(number);
					}

					isMoveHappen = false;
					isMergeHappen = false;
				}
			}

		}
	}

	public class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {

		/**
		 * Computed when the listener is created in the constructor, from the value of
		 * Game2048Item.width at that moment.
		 */
		final int FLING_MIN_DISTANCE = Game2048Item.width / 40;

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {

			float x = e2.getX() - e1.getX();
			float y = e2.getY() - e1.getY();

			// 只响应左右滑动
			if (x > FLING_MIN_DISTANCE
					&& Math.abs(velocityX) > Math.abs(velocityY)
					&& x > y) {
				action(ACTION.RIGHT);
			} else if (x < -FLING_MIN_DISTANCE
					&& Math.abs(velocityX) > Math.abs(velocityY)
					&& x < y) {
				action(ACTION.LEFT);
			}

			return false;
		}

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		mGestureDetector.onTouchEvent(event);// 将触屏事件传递给 手势监听器
		// Returning true claims the touch stream, so the detector also receives the moves and the
		// release that make up a fling.
		return true;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// The board is square, using the smaller measured side. Example: length 600, padding 0,
		// margin 10 gives (600-0-70)/8 = 66 per card.
		int length = Math.min(getMeasuredHeight(), getMeasuredWidth());
		int childWidth = (length - mPadding * 2 - mMargin * (mColumnX - 1))
				/ mColumnX;

		int childHeight = (length - mPadding * 2 - mMargin * (mColumnY - 1))
				/ mColumnY;

		if (!once) {
			// The array is static, so a later instance reuses it but fills it with its own new
			// cards.
			if (mGame2048Items == null) {
				mGame2048Items = new Game2048Item[mColumnX * mColumnY];
			}

			for (int i = 0; i < mGame2048Items.length; i++) {
				// 创建第i个Card，并添加View
				Game2048Item mItem = new Game2048Item(getContext());
				mGame2048Items[i] = mItem;
				mItem.setId(i + 1);
				mItem.setIsCanMove(false);

				// Cards use childHeight for both sides, so every card is square and sized to fit
				// eight rows.
				RelativeLayout.LayoutParams lp = new LayoutParams(childHeight,
						childHeight);

				// A right margin goes on every card except the last in a row. Each card sits right
				// of the previous one and, from the second row on, below the card one row up,
				// chaining through ids 1 to 48.
				if ((i + 1) % mColumnX != 0) {
					lp.rightMargin = mMargin;
				}

				if (i % mColumnX != 0) {
					lp.addRule(RelativeLayout.RIGHT_OF, mGame2048Items[i - 1]
							.getId());
				}

				if (i + 1 > mColumnX) {
					lp.topMargin = mMargin;
					lp.addRule(RelativeLayout.BELOW, mGame2048Items[i
							- mColumnX].getId());
				}

				addView(mItem, lp);
			}
			LogUtils.logInfo("即将产生数字");
			generateNum();
		}

		once = true;
		setMeasuredDimension(length, length);
	}

	public void restart() {
		for (Game2048Item item : mGame2048Items) {
			item.setNumber(0);
		}
		isLife = true;
		// Only an attached view starts the timer here; otherwise onAttachedToWindow starts it.
		// Replacing mTimerThread makes any earlier loop exit at its next check.
		if (getWindowToken() != null) {
			startTimer();
		}

		if (mGame2048Listener != null) {
			mGame2048Listener.onScoreChange(0);
		}
		// Both flags are set so that the following generateNum is allowed to place a number.
		isMergeHappen = true;
		isMoveHappen = true;
		generateNum();
	}

	/**
	 * Built with the default constructor, so messages, and therefore action2, run on the thread
	 * that created the view rather than on the timer thread.
	 */
	Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			switch (msg.what) {
			case 0:
				action2(ACTION.DOWM);
				break;

			default:
				break;
			}
		}

	};

	public void setOnGame2048Listener(OnGame2048Listener l) {
		// The listener field is static, so the last listener set serves every instance.
		this.mGame2048Listener = l;
	}

	public interface OnGame2048Listener {
		/**
		 * 分数改变时回调
		 * 
		 * @param number
		 */
		void onScoreChange(int number);

		/**
		 * 游戏结束时回调
		 */
		void onGameOver();
	}
}
