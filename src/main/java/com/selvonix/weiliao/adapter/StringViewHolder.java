/*
 * Caches the single text view of one string row for StringListAdapter.
 */
package com.selvonix.weiliao.adapter;

import android.widget.TextView;

class StringViewHolder {
	final StringListAdapter adapter;
	TextView textView;

	StringViewHolder(StringListAdapter listAdapter) {
		adapter = listAdapter;
	}

}
