/*
 * Draws a vertical picker from a WheelAdapter and moves it by touch. Touch events go to a
 * GestureDetector driven by WheelGestureListener, and setNextMessage posts message 0 (fling) or 1
 * (justify) to WheelScrollHandler. currentItem and scrollOffset together fix the position, and
 * onDraw paints the rows from both. On a lift that the detector does not consume, finishScrolling
 * starts the Scroller toward a whole item or ends the scroll at once.
 */
package com.selvonix.weiliao.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

/**
 * Wheel picker: draws the labels of a WheelAdapter with the current item highlighted in the
 * middle; dragging and flinging scroll it, and it always comes to rest on a whole item.
 */
public class WheelView extends View {

	/** Items shown at once, the current one in the middle */
	private static final int VISIBLE_ITEMS = 5;
	/** Duration of the justify animation */
	private static final int JUSTIFY_DURATION = 400;

	WheelAdapter adapter;
	int currentItem;
	boolean cyclic;
	boolean isScrolling;
	/**
	 * Pixel shift of the rows from the current item's rest position, positive moving them down;
	 * after doScroll its size is always below one item height.
	 */
	int scrollOffset;
	int lastScrollY;
	Scroller scroller;
	WheelScrollHandler messageHandler;
	private GestureDetector gestureDetector;

	private Paint textPaint;
	private Paint centerPaint;
	private int itemHeight;

	public WheelView(Context context) {
		super(context);
		init(context);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public WheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
				context.getResources().getDisplayMetrics()));
		centerPaint = new Paint();
		centerPaint.setColor(0x22000000);
		// Each row is twice the text size high, e.g. 54 px text gives 108 px rows.
		itemHeight = (int) (textPaint.getTextSize() * 2);
		scroller = new Scroller(context);
		messageHandler = new WheelScrollHandler(this);
		gestureDetector = new GestureDetector(context, new WheelGestureListener(this));
		gestureDetector.setIsLongpressEnabled(false);
	}

	public WheelAdapter getAdapter() {
		return adapter;
	}

	public void setAdapter(WheelAdapter adapter) {
		this.adapter = adapter;
		scrollOffset = 0;
		requestLayout();
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		if (adapter == null || adapter.getItemsCount() == 0) {
			return;
		}
		int count = adapter.getItemsCount();
		if (cyclic) {
			// Wraps any index into range: with 10 items, -1 becomes 9 and 12 becomes 2.
			index = ((index % count) + count) % count;
		} else if (index < 0 || index >= count) {
			return;
		}
		currentItem = index;
		scrollOffset = 0;
		invalidate();
	}

	public void setCyclic(boolean cyclic) {
		this.cyclic = cyclic;
		invalidate();
	}

	int getItemHeight() {
		return itemHeight;
	}

	/** Moves the wheel by delta pixels; whole items passed change the current item. */
	void doScroll(int delta) {
		int count = adapter == null ? 0 : adapter.getItemsCount();
		if (count == 0) {
			return;
		}
		int h = getItemHeight();
		scrollOffset += delta;
		// Integer division truncates toward zero, so only whole items count: with 72 px rows, item
		// 5 and offset 0, a delta of 150 gives steps 2, item 3 and offset 6.
		int steps = scrollOffset / h;
		int pos = currentItem - steps;
		if (cyclic) {
			pos = ((pos % count) + count) % count;
		} else if (pos < 0) {
			// At the top only the items above can be passed: from item 1 with offset 150, steps
			// becomes 1 and pos 0, and the 78 px left is cleared below.
			steps = currentItem;
			pos = 0;
		} else if (pos >= count) {
			steps = currentItem - count + 1;
			pos = count - 1;
		}
		scrollOffset -= steps * h;
		// A non-cyclic wheel does not scroll past its first or last item
		if (!cyclic && ((pos == 0 && scrollOffset > 0) || (pos == count - 1 && scrollOffset < 0))) {
			scrollOffset = 0;
		}
		currentItem = pos;
		invalidate();
	}

	void startScrolling() {
		if (!isScrolling) {
			isScrolling = true;
		}
	}

	void stopScrolling() {
		clearMessages();
		isScrolling = false;
	}

	private void clearMessages() {
		messageHandler.removeMessages(0);
		messageHandler.removeMessages(1);
	}

	/** Clears pending steps and sends what (0 fling, 1 justify) to the scroll handler. */
	void setNextMessage(int what) {
		clearMessages();
		messageHandler.sendEmptyMessage(what);
	}

	/** Justifies the wheel to the nearest whole item. */
	void finishScrolling() {
		if (adapter == null) {
			return;
		}
		int h = getItemHeight();
		int dy = scrollOffset;
		// The cut is half a row: with 72 px rows an offset of 50 gives dy -22, while an offset of
		// 20 keeps dy 20.
		if (scrollOffset > h / 2) {
			dy = scrollOffset - h;
		} else if (scrollOffset < -h / 2) {
			dy = scrollOffset + h;
		}
		if (dy != 0) {
			lastScrollY = 0;
			// The scroll starts at y 0, so lastScrollY is reset to match before message 1 is
			// posted.
			scroller.startScroll(0, 0, 0, dy, JUSTIFY_DURATION);
			setNextMessage(1);
		} else {
			finishJustify();
		}
	}

	void finishJustify() {
		isScrolling = false;
		invalidate();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (adapter == null) {
			return true;
		}
		// Returning true in every case keeps the view receiving the rest of each gesture.
		if (!gestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP) {
			finishScrolling();
		}
		return true;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int maxLength = adapter == null ? 0 : adapter.getMaximumLength();
		// The width fits maxLength characters plus two, each as wide as "0"; the height fits five
		// rows plus padding.
		int width = (int) (textPaint.measureText("0") * (maxLength + 2)) + getPaddingLeft() + getPaddingRight();
		int height = getItemHeight() * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int h = getItemHeight();
		int centerY = getHeight() / 2;
		// The highlight band is drawn first, even with no items, so the text lands on top of it.
		canvas.drawRect(0, centerY - h / 2, getWidth(), centerY + h / 2, centerPaint);
		int count = adapter == null ? 0 : adapter.getItemsCount();
		if (count == 0) {
			return;
		}
		float centerX = getWidth() / 2f;
		// Subtracting half of ascent plus descent puts the text's vertical middle on the row's
		// centre line.
		float textOffset = (textPaint.ascent() + textPaint.descent()) / 2;
		// half is 3, so seven rows are drawn: the five visible ones plus one beyond each edge,
		// which slides into view while scrollOffset is not zero.
		int half = VISIBLE_ITEMS / 2 + 1;
		for (int i = -half; i <= half; i++) {
			int index = currentItem + i;
			if (cyclic) {
				index = ((index % count) + count) % count;
			} else if (index < 0 || index >= count) {
				continue;
			}
			String label = adapter.getItem(index);
			if (label == null) {
				continue;
			}
			textPaint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
			canvas.drawText(label, centerX, centerY + i * h + scrollOffset - textOffset, textPaint);
		}
	}
}
