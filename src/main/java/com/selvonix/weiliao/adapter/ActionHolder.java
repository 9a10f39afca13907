/*
 * Holds an icon, a button and a toggle for one row, together with the PhotoGridAdapter it was
 * built for.
 */
package com.selvonix.weiliao.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.ToggleButton;

class ActionHolder {
	final PhotoGridAdapter owner;
	public ImageView icon;
	public Button button;
	public ToggleButton toggle;

	ActionHolder(PhotoGridAdapter outer) {
		owner = outer;
	}
}
