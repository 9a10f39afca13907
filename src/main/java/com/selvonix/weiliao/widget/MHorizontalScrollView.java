package com.selvonix.weiliao.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.selvonix.weiliao.adapter.CategoryAdapter;

/**
 * A horizontal row of category cells made by a CategoryAdapter. Tapping a cell tells the listener
 * which one, together with all the cells.
 */
public class MHorizontalScrollView extends HorizontalScrollView {

	private LinearLayout container;
	private View[] itemViews = new View[0];
	private OnItemClickListener onItemClickListener;

	public interface OnItemClickListener {
		void onClick(View view, int position, View[] views);
	}

	public MHorizontalScrollView(Context context) {
		super(context);
	}

	public MHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Fills the row with count cells from the adapter, in order. */
	public void initDatas(CategoryAdapter adapter, int count) {
		if (getChildCount() > 0 && getChildAt(0) instanceof LinearLayout) {
			container = (LinearLayout) getChildAt(0);
		} else {
			container = new LinearLayout(getContext());
			container.setOrientation(LinearLayout.HORIZONTAL);
			addView(container);
		}
		container.removeAllViews();
		itemViews = new View[count];
		for (int i = 0; i < count; i++) {
			final int position = i;
			View view = adapter.getView(i, null, container);
			view.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (onItemClickListener != null) {
						onItemClickListener.onClick(v, position, itemViews);
					}
				}
			});
			itemViews[i] = view;
			container.addView(view);
		}
	}

	public void setOnItemClickListener(OnItemClickListener l) {
		onItemClickListener = l;
	}
}
