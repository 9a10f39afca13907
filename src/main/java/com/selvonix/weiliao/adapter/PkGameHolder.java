/*
 * Caches the icon and name views of one PkGameAdapter row.
 */
package com.selvonix.weiliao.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class PkGameHolder {
	ImageView image;
	TextView name;
	final PkGameAdapter adapter;

	PkGameHolder(PkGameAdapter adapter) {
		this.adapter = adapter;
	}
}
