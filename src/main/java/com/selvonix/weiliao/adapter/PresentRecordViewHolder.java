/*
 * Holds the three text views of one withdrawal row.
 */
package com.selvonix.weiliao.adapter;

import android.widget.TextView;

class PresentRecordViewHolder {
	final PresentRecordAdapter adapter;
	TextView timeView, amountView, statusView;
	
	PresentRecordViewHolder(PresentRecordAdapter adapter) {
		this.adapter = adapter;
	}
}
