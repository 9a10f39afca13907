package com.selvonix.weiliao.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Adapter that supplies item views, plus an empty-item view for positions
 * without an item.
 */
public interface ItemProvider {

	/**
	 * @return The amount of items in the data set of this adapter.
	 */
	int getItemsCount();

	/**
	 * @param position
	 *            The position of the item to be shown.
	 * @param convertView
	 *            A view that may be reused for the item layout.
	 * @param parent
	 *            The parent layout.
	 * @return An item layout view from this adapter's data set.
	 */
	View getItem(int position, View convertView, ViewGroup parent);

	/**
	 * @param convertView
	 *            A view that may be reused for the empty item layout.
	 * @param parent
	 *            The parent layout.
	 * @return An empty layout shown when there is no item at a position.
	 */
	View getEmptyItem(View convertView, ViewGroup parent);

	/**
	 * @param observer
	 *            The observer to be notified if the data set changes.
	 */
	void registerDataSetObserver(DataSetObserver observer);

	/**
	 * @param observer
	 *            The observer previously registered through
	 *            registerDataSetObserver.
	 */
	void unregisterDataSetObserver(DataSetObserver observer);
}
