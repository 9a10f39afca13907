/*
 * Adds a pull-to-refresh header row and a load-more footer row to a ListView and drives both from
 * onTouchEvent. Moves at the top change the header text's height, and moves at the last row add
 * bottom padding to the footer. On release, either one may call the IXListViewListener. The
 * refreshing and loadingMore flags block repeat calls until stopRefresh or stopLoadMore clears
 * them.
 */
package com.selvonix.weiliao.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A ListView with a pull-down header that refreshes and a footer that loads more, either by
 * pulling up at the end of the list or by tapping it. The header is a real header row, so item
 * positions seen by click listeners start at 1.
 */
public class XListView extends ListView {

	private static final float DRAG_RATE = 1.8f;

	/**
	 * 60 dp in pixels: the header height that triggers a refresh, and twice the footer pull that
	 * triggers a load. At density 2 these are 120 px and 60 px.
	 */
	private final int triggerHeight;
	private LinearLayout headerView;
	private TextView headerText;
	private LinearLayout footerView;
	private TextView footerText;
	private boolean footerAdded = false;

	private IXListViewListener listViewListener;
	private boolean pullRefreshEnable = true;
	private boolean pullLoadEnable = false;
	private boolean refreshing = false;
	private boolean loadingMore = false;

	/**
	 * -1 marks that no move is in progress; any action other than down or move resets it.
	 */
	private float lastY = -1;
	private int headerHeight = 0;
	private int footerPull = 0;

	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	public XListView(Context context) {
		super(context);
		triggerHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		triggerHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
		init(context);
	}

	private void init(Context context) {
		headerView = new LinearLayout(context);
		headerView.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		headerText = new TextView(context);
		headerText.setGravity(Gravity.CENTER);
		headerText.setText("下拉刷新");
		headerView.addView(headerText, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 0));
		headerView.setLayoutParams(new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT, 0));
		// Not selectable, and added at construction so it is always row 0.
		addHeaderView(headerView, null, false);

		footerView = new LinearLayout(context);
		footerView.setGravity(Gravity.CENTER);
		footerText = new TextView(context);
		footerText.setGravity(Gravity.CENTER);
		footerText.setText("查看更多");
		// The footer label stays hidden until setPullLoadEnable(true) or setFooterViewVisity shows
		// it, and startLoadMore refuses while it is hidden.
		footerText.setVisibility(View.GONE);
		footerView.addView(footerText, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, triggerHeight));
		footerText.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// The footer is added only on the first setAdapter, before the adapter is set, so it is
		// wrapped together with the header.
		if (!footerAdded) {
			footerAdded = true;
			addFooterView(footerView, null, false);
		}
		super.setAdapter(adapter);
	}

	public void setXListViewListener(IXListViewListener l) {
		listViewListener = l;
	}

	public void setPullRefreshEnable(boolean enable) {
		pullRefreshEnable = enable;
		if (!enable) {
			setHeaderHeight(0);
		}
	}

	public void setPullLoadEnable(boolean enable) {
		pullLoadEnable = enable;
		footerText.setVisibility(enable ? View.VISIBLE : View.GONE);
		if (enable) {
			footerText.setText("查看更多");
		}
	}

	/** Shows or hides the footer row (View.VISIBLE / GONE); a hidden footer loads nothing. */
	public void setFooterViewVisity(int visibility) {
		footerText.setVisibility(visibility);
	}

	/** Shows the given text in the footer, e.g. that there is no more data. */
	public void setLoadMoreText(String text) {
		footerText.setText(text);
	}

	public void stopRefresh() {
		if (refreshing) {
			refreshing = false;
			headerText.setText("下拉刷新");
			setHeaderHeight(0);
		}
	}

	public void stopLoadMore() {
		if (loadingMore) {
			loadingMore = false;
			footerText.setText("查看更多");
		}
	}

	private void setHeaderHeight(int height) {
		// Negative heights clamp to 0, so pushing back up past the start closes the header fully.
		headerHeight = Math.max(height, 0);
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) headerText.getLayoutParams();
		lp.height = headerHeight;
		headerText.setLayoutParams(lp);
	}

	private void startRefresh() {
		refreshing = true;
		headerText.setText("正在刷新...");
		setHeaderHeight(triggerHeight);
		if (listViewListener != null) {
			listViewListener.onRefresh();
		}
	}

	private void startLoadMore() {
		// Ignores a tap or pull while loading is disabled, already running, a refresh is running,
		// or the footer is hidden.
		if (!pullLoadEnable || loadingMore || refreshing
				|| footerText.getVisibility() != View.VISIBLE) {
			return;
		}
		loadingMore = true;
		footerText.setText("正在加载...");
		if (listViewListener != null) {
			listViewListener.onLoadMore();
		}
	}

	private boolean atEnd() {
		// getAdapter here counts the header and footer rows, so this is true when the footer row
		// is the last visible row.
		return getAdapter() != null && getLastVisiblePosition() == getAdapter().getCount() - 1;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			if (lastY == -1) {
				lastY = ev.getRawY();
			}
			float deltaY = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			// The header is dragged only while row 0 is visible and either it is already open or
			// the finger moves down; at density 2, 216 px of downward drag grows it by 120 px, to
			// triggerHeight.
			if (pullRefreshEnable && !refreshing && getFirstVisiblePosition() == 0
					&& (headerHeight > 0 || deltaY > 0)) {
				setHeaderHeight(headerHeight + (int) (deltaY / DRAG_RATE));
				headerText.setText(headerHeight >= triggerHeight ? "松开刷新数据" : "下拉刷新");
				// Pins the list at the top and consumes the move, so the list does not scroll
				// while the header grows.
				setSelection(0);
				return true;
			}
			if (pullLoadEnable && !loadingMore && atEnd() && (footerPull > 0 || deltaY < 0)
					&& footerText.getVisibility() == View.VISIBLE) {
				// Upward moves give a negative deltaY, so subtracting grows the pull, which never
				// drops below 0.
				footerPull = Math.max(footerPull - (int) (deltaY / DRAG_RATE), 0);
				footerView.setPadding(0, 0, 0, footerPull);
				if (footerPull >= triggerHeight / 2) {
					footerText.setText("松开载入更多");
				}
			}
			break;
		default:
			lastY = -1;
			if (!refreshing && headerHeight > 0) {
				// Releasing an open header refreshes only at triggerHeight or more and otherwise
				// closes it; a header already showing a refresh is left alone.
				if (pullRefreshEnable && headerHeight >= triggerHeight) {
					startRefresh();
				} else {
					setHeaderHeight(0);
				}
			}
			if (footerPull > 0) {
				// The load decision is taken before the padding is reset to 0.
				boolean load = footerPull >= triggerHeight / 2;
				footerPull = 0;
				footerView.setPadding(0, 0, 0, 0);
				if (load) {
					startLoadMore();
				}
			}
			break;
		}
		return super.onTouchEvent(ev);
	}
}
