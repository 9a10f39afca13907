/*
 * Clears the pending album selection. Each pending image is dropped from the decoder's image
 * cache, the pending list is emptied, and the folder screen moves on as it does after a selection.
 */
package com.selvonix.weiliao.activity;

import android.view.View;

import com.selvonix.weiliao.utils.BitmapDecoder;
import com.selvonix.weiliao.utils.ImageItem;

class ImageFileClearClickListener implements View.OnClickListener {
	final ImageFileActivity activity;
	ImageFileClearClickListener(ImageFileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		for (ImageItem im : AlbumActivity.pendingImages) {
			BitmapDecoder.cachedImages.remove(im);
		}
		AlbumActivity.pendingImages.clear();
		activity.navigateAfterSelection();
	}
}
