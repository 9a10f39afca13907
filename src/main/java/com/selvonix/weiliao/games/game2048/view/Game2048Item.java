package com.selvonix.weiliao.games.game2048.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.ScaleAnimation;

/**
 * One card of the 2048 board: a rounded square whose colour follows its number, with the number
 * drawn in the middle (nothing for 0).
 */
public class Game2048Item extends View {

	/**
	 * Screen width, set by the game screens before the board is used; the boards derive the
	 * smallest fling distance from it.
	 */
	public static int width;

	private int mNumber;

	private String mNumberVal = "";

	private Paint mPaint;

	private Rect mBound = new Rect();

	private RectF mRect = new RectF();

	/** When set, a card that gets a number scales in. */
	private boolean isCanMove;

	public Game2048Item(Context context) {
		super(context);
		mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	}

	public int getNumber() {
		return mNumber;
	}

	public void setNumber(int number) {
		mNumber = number;
		mNumberVal = number == 0 ? "" : String.valueOf(number);
		if (isCanMove && number != 0) {
			ScaleAnimation anim = new ScaleAnimation(0.6f, 1f, 0.6f, 1f,
					ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
					ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
			anim.setDuration(120);
			startAnimation(anim);
		}
		invalidate();
	}

	public void setIsCanMove(boolean canMove) {
		isCanMove = canMove;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		mPaint.setStyle(Paint.Style.FILL);
		mPaint.setColor(getBackgroundColorFor(mNumber));
		float radius = getWidth() / 12f;
		mRect.set(0, 0, getWidth(), getHeight());
		canvas.drawRoundRect(mRect, radius, radius, mPaint);

		if (mNumber != 0) {
			// Longer numbers get a smaller text so that 4 and 5 digits still fit the card.
			int digits = mNumberVal.length();
			float size = getWidth() * (digits <= 2 ? 0.45f : digits == 3 ? 0.36f : 0.28f);
			mPaint.setTextSize(size);
			mPaint.setColor(mNumber <= 4 ? Color.rgb(0x77, 0x6e, 0x65) : Color.WHITE);
			mPaint.getTextBounds(mNumberVal, 0, mNumberVal.length(), mBound);
			float x = (getWidth() - mBound.width()) / 2f - mBound.left;
			float y = (getHeight() + mBound.height()) / 2f - mBound.bottom;
			canvas.drawText(mNumberVal, x, y, mPaint);
		}
	}

	private static int getBackgroundColorFor(int number) {
		switch (number) {
		case 0:
			return Color.rgb(0xcd, 0xc1, 0xb4);
		case 2:
			return Color.rgb(0xee, 0xe4, 0xda);
		case 4:
			return Color.rgb(0xed, 0xe0, 0xc8);
		case 8:
			return Color.rgb(0xf2, 0xb1, 0x79);
		case 16:
			return Color.rgb(0xf5, 0x95, 0x63);
		case 32:
			return Color.rgb(0xf6, 0x7c, 0x5f);
		case 64:
			return Color.rgb(0xf6, 0x5e, 0x3b);
		case 128:
			return Color.rgb(0xed, 0xcf, 0x72);
		case 256:
			return Color.rgb(0xed, 0xcc, 0x61);
		case 512:
			return Color.rgb(0xed, 0xc8, 0x50);
		case 1024:
			return Color.rgb(0xed, 0xc5, 0x3f);
		case 2048:
			return Color.rgb(0xed, 0xc2, 0x2e);
		default:
			return Color.rgb(0x3c, 0x3a, 0x32);
		}
	}
}
