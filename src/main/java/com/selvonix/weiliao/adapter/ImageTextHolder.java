/*
 * Caches the image, title and subtitle views of one ImageTextAdapter row.
 */
package com.selvonix.weiliao.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ImageTextHolder {
	ImageView image;
	TextView title;
	TextView subtitle;
	final ImageTextAdapter adapter;

	ImageTextHolder(ImageTextAdapter adapter) {
		this.adapter = adapter;
	}
}
