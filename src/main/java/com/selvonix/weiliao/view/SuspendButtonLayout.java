/*
 * Floating button that can be dragged, snaps to the nearer side edge on release, and on a tap fans
 * menu ImageViews out on a half circle beside it. The constructor clamps count, radius, spread and
 * item size from styled attributes, then adds the items and after them the main button. onTouch on
 * the main button drives dragging and toggling. All movement uses translation animations, and
 * progress is kept in the integer state, which is also reported to the listener.
 */
package com.selvonix.weiliao.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.selvonix.weiliao.R;

import java.util.ArrayList;
import java.util.List;

public class SuspendButtonLayout extends RelativeLayout implements
		View.OnTouchListener {
	private float touchDownX;
	private float touchDownY;
	private int menuCount;
	private int angleStep;
	private float spreadDistance;
	/**
	 * Minimum gap kept above and below the main button, and the upper bound for spreadDistance.
	 */
	float radius;
	private int[] iconResIds = new int[6];
	List<ImageView> menuButtons = new ArrayList<ImageView>();
	ImageView mainButton;
	private boolean alignLeft = true;
	/**
	 * 0 is closed; expand moves 0 to 3, collapse moves 1 to 2, and 1 and 3 show the open image. 4
	 * and 5 are only reported during a drag, then reset to 0.
	 */
	int state = 0;
	SuspendMenuListener suspendListener = null;
	private float startX;
	private float startY;
	private float screenWidth = getResources().getDisplayMetrics().widthPixels;
	private float screenHeight = getResources().getDisplayMetrics().heightPixels
			- 0;
	private int mainCloseImageRes;
	private int mainOpenImageRes;

	public SuspendButtonLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
				R.styleable.SuspendButtonLayout, 0, 0);
		try {
			// Clamped to 3..6 so angleStep divides 180 exactly (90, 60, 45 or 36 degrees) and the
			// last item lands at 180.
			menuCount = a.getInteger(0, 6);
			if (menuCount < 3)
				menuCount = 3;
			if (menuCount > 6)
				menuCount = 6;
			angleStep = 180 / (menuCount - 1);

			// Example on a 1080 by 1920 screen with no attributes set: radius 640 exceeds 540,
			// half the shorter side, so radius, spread and item width become 540, 540 and 270.
			float minWH = Math.min(screenWidth, screenHeight);
			radius = a.getDimension(1, screenHeight / 3);
			if (radius > minWH / 2) {
				radius = minWH / 2;
			}
			spreadDistance = a.getDimension(2, radius);
			if (spreadDistance > radius) {
				spreadDistance = radius;
			}
			float menuWidth = a.getDimension(3, spreadDistance / 2);
			if (menuWidth > spreadDistance) {
				menuWidth = spreadDistance;
			}
			// Slots 4 and 5 keep the array default 0.
			iconResIds[0] = a.getResourceId(6, R.mipmap.suspend_menu_exit);
			iconResIds[1] = a.getResourceId(7, R.mipmap.suspend_menu_refresh);
			iconResIds[2] = a.getResourceId(8, R.mipmap.suspend_menu_rank);
			iconResIds[3] = a.getResourceId(9, R.mipmap.suspend_menu_share);

			mainCloseImageRes = a.getResourceId(5, R.mipmap.suspend_main_button);
			mainOpenImageRes = a.getResourceId(4, R.mipmap.suspend_main_button);

			final LayoutParams params = new LayoutParams((int) menuWidth,
					(int) menuWidth);

			// Six ImageViews are built whatever menuCount is; each click listener gets the 1-based
			// index.
			for (int i = 0; i < iconResIds.length; i++) {
				ImageView img = new ImageView(context);
				img.setPadding(8, 8, 8, 8);

				img.setImageResource(iconResIds[i]);
				menuButtons.add(i, img);
				menuButtons.get(i).setOnClickListener(
						new MenuClickListener(this, i + 1));
				addView(menuButtons.get(i), params);
			}

			// Added last, so it is drawn above the items it covers.
			mainButton = new ImageView(context);
			mainButton.setPadding(0, 0, 0, 0);
			mainButton.setImageResource(mainCloseImageRes);
			addView(mainButton, params);

			mainButton.setOnTouchListener(this);
			mainButton.getViewTreeObserver().addOnGlobalLayoutListener(
					new InitialLayoutListener(this));
		} finally {
			a.recycle();
		}
	}

	/**
	 * Plays translationX and translationY together; drags use duration 0 so the view jumps to the
	 * finger at once.
	 */
	final void animateView(Object target, float startX, float startY,
			float endX, float endY, long duration, boolean togglesMenu) {
		ObjectAnimator animX = ObjectAnimator.ofFloat(target, "translationX",
				new float[] { startX, endX });
		ObjectAnimator animY = ObjectAnimator.ofFloat(target, "translationY",
				new float[] { startY, endY });
		AnimatorSet animSetXY = new AnimatorSet();
		animSetXY.playTogether(animX, animY);
		animSetXY.setDuration(duration);
		animSetXY.start();
		animSetXY.addListener(new AnimationEndListener(this, togglesMenu));
	}

	final void animateMenuItemsOutward(List menuButtons, float startX,
			float startY, float endX, float endY, long duration) {

		for (int i = 0; i < menuButtons.size(); i++) {
			// Centers each item on the main button; the int division happens before the float
			// conversion, so sizes 201 and 120 give 40.
			float offsetX = (mainButton.getWidth() - ((ImageView) menuButtons
					.get(i)).getWidth()) / 2;
			float offsetY = (mainButton.getHeight() - ((ImageView) menuButtons
					.get(i)).getHeight()) / 2;
			animateView(menuButtons.get(i), startX, startY, endX
					+ offsetX, endY + offsetY, duration, false);
		}
	}

	private void animateMenuItemsBy(List menuButtons, float x, float y,
			long duration) {

		for (int i = 0; i < menuButtons.size(); i++) {
			float curX = ((ImageView) menuButtons.get(i)).getX();
			float curY = ((ImageView) menuButtons.get(i)).getY();
			animateView(menuButtons.get(i), curX, curY, curX + x,
					curY + y, duration, false);
		}
	}

	private void expandMenu() {

		for (int i = 0; i < menuButtons.size(); i++) {
			menuButtons.get(i).setVisibility(View.VISIBLE);
		}
		float dx, dy, curX, curY;
		// Item i goes to angle i*angleStep from straight up: dx = ±spread*sin, dy = -spread*cos,
		// with dx positive when alignLeft so the fan opens away from the edge. Three items, spread
		// 300, left side: (0,-300), (300,0), (0,300).
		for (int i = 0; i < menuCount; i++) {

			if (alignLeft) {
				dx = (float) (spreadDistance * Math.sin(angleStep * i * Math.PI
						/ 180));
			} else {
				dx = (float) (-spreadDistance * Math.sin(angleStep * i
						* Math.PI / 180));
			}

			dy = (float) (-spreadDistance * Math.cos(angleStep * i * Math.PI
					/ 180));
			curX = menuButtons.get(i).getX();
			curY = menuButtons.get(i).getY();
			animateView(menuButtons.get(i), curX, curY, curX + dx,
					curY + dy, 300l, true);
		}
		// Read before the image and padding change, so the layout listener gets the old size.
		float oldMainW = mainButton.getWidth();
		float oldMainH = mainButton.getHeight();
		mainButton.setImageResource(mainOpenImageRes);
		mainButton.setPadding(8, 8, 8, 8);

		mainButton
				.getViewTreeObserver()
				.addOnGlobalLayoutListener(
						new ExpandLayoutListener(this, oldMainW, oldMainH));
	}

	private void collapseMenu() {
		float dx;
		float dy;
		float curX;
		float curY;
		// Negates the offsets expandMenu used, so items return to their start only if alignLeft is
		// unchanged since the menu opened.
		for (int i = 0; i < menuCount; i++) {
			if (alignLeft) {
				dx = (float) (-spreadDistance * Math.sin(angleStep * i
						* Math.PI / 180));
			} else {
				dx = (float) (spreadDistance * Math.sin(angleStep * i * Math.PI
						/ 180));
			}
			dy = (float) (spreadDistance * Math.cos(angleStep * i * Math.PI
					/ 180));
			curX = menuButtons.get(i).getX();
			curY = menuButtons.get(i).getY();
			animateView(menuButtons.get(i), curX, curY, curX + dx,
					curY + dy, 300l, true);
		}
		float oldMainW = mainButton.getWidth();
		float oldMainH = mainButton.getHeight();
		mainButton.setImageResource(mainCloseImageRes);
		mainButton.setPadding(0, 0, 0, 0);
		mainButton
				.getViewTreeObserver()
				.addOnGlobalLayoutListener(
						new CollapseLayoutListener(this, oldMainW, oldMainH));
	}

	public void expand() {
		// The state is set and the listener told before any animation starts.
		if ((state == 0) && (mainButton.getVisibility() == View.VISIBLE)) {
			state = 3;
			if (suspendListener != null) {
				suspendListener.onMenuOpen(state);
			}
			expandMenu();
		}
	}

	public void collapse() {
		if ((state == 1) && (mainButton.getVisibility() == View.VISIBLE)) {
			state = 2;
			if (suspendListener != null) {
				suspendListener.onMenuOpen(state);
			}
			collapseMenu();
		}
	}

	/** Folds the open menu away after an item has been picked. */
	public void hide() {
		collapse();
	}

	@Override
	public boolean onTouch(View v, MotionEvent ev) {
		// Raw screen coordinates; touchDownX/Y hold the previous point of the gesture and startX/Y
		// the ACTION_DOWN point.
		float curX = v.getX();
		float curY = v.getY();
		float evRawX = ev.getRawX();
		float evRawY = ev.getRawY();

		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:

			touchDownX = evRawX;
			touchDownY = evRawY;
			startX = evRawX;
			startY = evRawY;
			break;
		case MotionEvent.ACTION_UP:
			float endX, endY;
			// The side nearer the button's center wins, and alignLeft records it for the fan
			// direction.
			float centerX = (curX + (v.getWidth() / 2));
			if (centerX < screenWidth / 2.0f) { // move to left
				endX = 0;
				alignLeft = true;
			} else { // move to right
				endX = screenWidth - v.getWidth();
				alignLeft = false;
			}
			// Keeps radius free above and below for the fan, which spreadDistance never exceeds.
			// Radius 540, screen height 1920, button 270: y 100 becomes 540 and y 1500 becomes
			// 1110.
			if (curY < radius) {
				endY = radius;
			} else if (curY + v.getHeight() > screenHeight - radius) {
				endY = screenHeight - radius - v.getHeight();
			} else {
				endY = curY;
			}
			if (state == 0) {
				animateView(mainButton, curX, curY, endX, endY, 0l, false);
				animateMenuItemsBy(this.menuButtons, endX - curX, endY - curY,
						0l);
				// Measured from the down point to the previous move point, so both axes must
				// exceed 1 pixel before 5 is reported.
				float dragX = Math.abs(touchDownX - startX);
				float dragY = Math.abs(touchDownY - startY);
				if (dragX > 1.0f && dragY > 1.0f) {
					state = 5;
					if (suspendListener != null) {
						suspendListener.onMenuOpen(state);
					}
					state = 0;
				}

			}

			// A tap moves under 5 pixels on both axes. Calling expand then collapse toggles the
			// menu: from 0 only expand acts, leaving state 3, which collapse ignores; from 1 only
			// collapse acts.
			float tempXDelta = Math.abs(touchDownX - startX);
			float tempYDelta = Math.abs(touchDownY - startY);
			if ((tempXDelta < 5.0f) && (tempYDelta < 5.0f)) {
				this.expand();
				this.collapse();
			}
			break;
		case MotionEvent.ACTION_MOVE:

			// While closed, button and items shift by the distance since the previous event.
			endX = curX + (evRawX - touchDownX);
			endY = curY + (evRawY - touchDownY);

			if (state == 0) {
				animateView(mainButton, curX, curY, endX, endY, 0l, false);
				animateMenuItemsBy(this.menuButtons, evRawX - touchDownX,
						evRawY - touchDownY, 0l);
				float dragX = Math.abs(touchDownX - startX);
				float dragY = Math.abs(touchDownY - startY);
				if (dragX > 1.0f && dragY > 1.0f) {
					state = 4;
					if (suspendListener != null) {
						suspendListener.onMenuOpen(state);
					}
					state = 0;
				}

			}
			touchDownX = evRawX;
			touchDownY = evRawY;

			break;
		default:
			break;
		}

		// Consuming ACTION_DOWN is what lets the button receive the rest of the gesture.
		return true;
	}

	public void setMainCloseImageResource(int imageRes) {
		mainCloseImageRes = imageRes;
		mainButton.setImageResource(mainCloseImageRes);
	}

	public void setMainOpenImageResource(int imageRes) {
		mainOpenImageRes = imageRes;
		// Otherwise the new image waits for the next expandMenu.
		if ((state == 1) || (state == 3)) {
			mainButton.setImageResource(mainOpenImageRes);
		}
	}

	public void setOnSuspendListener(SuspendMenuListener l) {
		suspendListener = l;
	}
}
