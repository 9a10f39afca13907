/*
 * Receives a loaded thumbnail; ThumbnailPostTask passes the url as the only extra parameter.
 */
package com.selvonix.weiliao.utils;

import android.graphics.Bitmap;
import android.widget.ImageView;

public interface ThumbnailCallback {
	public void display(ImageView view, Bitmap bitmap, Object... params);
}
