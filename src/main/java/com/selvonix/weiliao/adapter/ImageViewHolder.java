/*
 * Caches the ImageView of one grid cell for ImageGridAdapter.
 */
package com.selvonix.weiliao.adapter;

import android.widget.ImageView;

class ImageViewHolder {
	final ImageGridAdapter adapter;
	ImageView imageView;

	ImageViewHolder(ImageGridAdapter gridAdapter) {
		adapter = gridAdapter;
	}
}
