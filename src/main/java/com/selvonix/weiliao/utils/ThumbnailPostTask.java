/*
 * Posted to the cache handler; hands the bitmap, the thread's ImageView and its url to the
 * callback.
 */
package com.selvonix.weiliao.utils;

import android.graphics.Bitmap;

class ThumbnailPostTask implements Runnable {
	final ThumbnailLoadThread task;
	final Bitmap bitmap;
	ThumbnailPostTask(ThumbnailLoadThread t, Bitmap b){
		task = t;
		bitmap = b;
	}
	@Override
	public void run() {
		task.callback.display(task.view, bitmap, task.url);
	}
}
