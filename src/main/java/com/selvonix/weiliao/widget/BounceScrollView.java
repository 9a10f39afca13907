/*
 * ScrollView that lets its first child be dragged past the ends with a rubber-band effect and
 * reports scroll progress. While the view sits at its top or bottom, finger moves scroll the child
 * itself by 0.9 of the distance up to a limit; on release a Handler steps the child back to zero
 * every 23 ms. Separately, after each release a Runnable polls getScrollY every 100 ms, calling
 * onScrolling until the position holds, then onScrollStopped.
 */
package com.selvonix.weiliao.widget;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

public class BounceScrollView extends ScrollView {

	public interface OnScrollListener {

		public void onScrollChanged(int l, int t, int oldl, int oldt);

		public void onScrolling();

		public void onScrollStopped();
	}

	// 页面滚动监听器
	OnScrollListener onScrollListener;
	// 最大的滚动高度
	private int MAX_SCROLL_HEIGHT = 200;

	// 滚动比例
	private static final float SCROLL_RATIO = 0.9f;

	// 延迟判断滚动停止的毫秒数
	private static final long DELAY = 100;

	// 当前滚动距离
	int currentScroll;
	// 原始位置处理
	boolean handleStop = false;

	// 滚动容器的孩子
	View mView;
	// 上下文
	Context mContext;
	// 每一个步骤
	int eachStep = 0;

	private float touchY;

	// 初始化的构造
	public BounceScrollView(Context context) {
		super(context);
		init();
		this.mContext = context;
	}

	public BounceScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
		this.mContext = context;
	}

	public BounceScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
		this.mContext = context;
	}

	// 拖动scrollView后的回弹过程
	private void animation() {
		{
			// Example: an offset of 95 gives steps of 9, reaching 5 after ten steps, then the
			// eleventh is clamped to 0; an offset of 7 gives 0, replaced by signum so each step is
			// 1.
			scrollY = mView.getScrollY();
			eachStep = scrollY / 10;
			if (eachStep == 0) {
				eachStep = Integer.signum(scrollY);
			}
			resetPositionHandler.sendEmptyMessage(0);
		}
	}

	// 需要恢复的滚动距离
	int scrollY = 0;

	// 逐步把子视图滚回原位
	Handler resetPositionHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// The chain ends once the offset is 0, or when a new drag move clears handleStop,
			// abandoning the return.
			if (scrollY != 0) {
				if (handleStop) {
					scrollY -= eachStep;
					// Overshooting past zero is clamped so the child ends exactly at rest.
					if (eachStep < 0 && scrollY > 0 || eachStep > 0
							&& scrollY < 0) {
						scrollY = 0;
					}
					{

						mView.scrollTo(0, scrollY);

					}
					sendEmptyMessageDelayed(0, 23);
				}
			}
		}

	};

	private void commonOnTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		// 滚动的时候
		case MotionEvent.ACTION_MOVE:
			// 获得移动的y的距离
			float y = ev.getY();
			// dy is positive when the finger moves up, and resetting touchY makes it the step
			// since the previous event.
			int dy = (int) (touchY - y);
			touchY = y;
			if (isNeedMove()) {// 根据需求判断是否要滚动

				int h = mView.getScrollY();

				// Moves only while the child's offset is strictly within the limit; once it
				// reaches it, further moves are ignored until release.
				if (h < MAX_SCROLL_HEIGHT && h > -MAX_SCROLL_HEIGHT) {
					mView.scrollBy(0, (int) (dy * SCROLL_RATIO));
					handleStop = false;
				}

			}
			break;
		// 手指放开后的操作,回缩
		case MotionEvent.ACTION_UP:
			// Only a displaced child starts the return animation.
			if (mView.getScrollY() != 0) {
				handleStop = true;
				animation();
			}
			break;
		}

	}

	// 设置最大的滑动高度
	public void setMaxScrollHeight(int height) {
		this.MAX_SCROLL_HEIGHT = height;
	}

	private void init() {

		// 检测滚动是否已经停止
		scrollCheckTask = new Runnable() {
			public void run() {
				int newScroll = getScrollY();
				if (currentScroll == newScroll) {
					// 滑动结束后的操作
					if (onScrollListener != null) {
						onScrollListener.onScrollStopped();
					}
				} else {
					// 还在滑动的过程
					if (onScrollListener != null) {
						onScrollListener.onScrolling();
					}
					currentScroll = getScrollY();
					// 设置每次延时多少毫秒
					BounceScrollView.this.postDelayed(scrollCheckTask, DELAY);
				}
			}
		};

		// 设置滚动监听事件
		this.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View view, MotionEvent ev) {
				if (ev.getAction() == MotionEvent.ACTION_UP) {

					currentScroll = getScrollY();
					postDelayed(scrollCheckTask, DELAY);

				}
				// Returning false lets the event continue to onTouchEvent.
				return false;
			}
		});
	}

	/**
	 * 判断是否在底部
	 */
	public boolean isAtBottom() {
		// Needs at least one child; zero means the last child's bottom plus padding lines up with
		// the visible bottom.
		View view = getChildAt(getChildCount() - 1);
		int d = view.getBottom() + getPaddingBottom();
		d -= getHeight() + getScrollY();
		return d == 0;
	}

	/**
	 * 判断是否在顶部
	 * 
	 * @return
	 */
	public boolean isAtTop() {
		if (getScrollY() <= 0) {
			return true;
		}
		return false;
	}

	/**
	 * 判断时候需要移动
	 * 
	 * @return
	 */
	private boolean isNeedMove() {
		// offset is this view's maximum scroll, so the bounce applies only at either end.
		int offset = mView.getMeasuredHeight() - getHeight();
		int scrollY = getScrollY();
		if (scrollY == 0 || scrollY == offset) {
			return true;
		}
		return false;
	}

	public boolean isChildVisible(View view) {
		if (view == null)
			return false;
		Rect currentViewRect = new Rect();
		getHitRect(currentViewRect);
		return view.getLocalVisibleRect(currentViewRect);
	}

	// 手指放开后检测滚动是否停止的任务
	Runnable scrollCheckTask;

	@Override
	protected void onFinishInflate() {
		// Taken once after inflation; with no children onTouchEvent falls back to plain ScrollView
		// handling.
		if (getChildCount() > 0) {
			mView = getChildAt(0);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Records the down position so the first move in commonOnTouchEvent measures from it.
			touchY = ev.getY();
			break;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (onScrollListener != null)
			onScrollListener.onScrollChanged(l, t, oldl, oldt);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// 如果没有孩子,直接交给父类处理
		if (mView == null) {
			return super.onTouchEvent(ev);
		} else {
			commonOnTouchEvent(ev);
		}
		return super.onTouchEvent(ev);
	}

	// 设置滚动接口
	public void setOnScrollListener(OnScrollListener onScrollListener) {
		this.onScrollListener = onScrollListener;
	}

}
