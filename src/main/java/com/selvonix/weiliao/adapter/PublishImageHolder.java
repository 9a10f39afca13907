/*
 * Holds the image view of one PublishImageAdapter tile.
 */
package com.selvonix.weiliao.adapter;

import android.widget.ImageView;

public class PublishImageHolder {
	public ImageView image;
	final PublishImageAdapter adapter;

	public PublishImageHolder(PublishImageAdapter adapter) {
		this.adapter = adapter;
	}
}
