/*
 * Caches the four text views of one string row so that StringListAdapter2 reuses them on rebind.
 */
package com.selvonix.weiliao.adapter;

import android.widget.TextView;

class StringListViewHolder {
	final StringListAdapter2 adapter;

	TextView firstView;

	TextView secondView;

	TextView thirdView;

	TextView fourthView;

	StringListViewHolder(StringListAdapter2 adapter) {
		this.adapter = adapter;
	}
}
