/*
 * Caches the icon and six text views of one PK history row for PkHistoryAdapter.
 */
package com.selvonix.weiliao.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class PkHistoryHolder {

	final PkHistoryAdapter owner;
	ImageView iconView;
	TextView titleText;
	TextView playsText;
	TextView winsText;
	TextView losesText;
	TextView drawsText;
	TextView rateText;

	PkHistoryHolder(PkHistoryAdapter outer) {
		owner = outer;
	}
}
