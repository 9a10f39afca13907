package com.selvonix.weiliao.activity;

import android.graphics.Bitmap;

import com.selvonix.weiliao.utils.BitmapCache;

import java.io.IOException;

class ImgPageSaveRunnable implements Runnable {
	final ImgPageMenuClickListener listener;
	ImgPageSaveRunnable(ImgPageMenuClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		try {
            // Loads the image of the currently shown page.
            Bitmap bitmap = BitmapCache.loadBitmapFromUrl(listener.activity.urlArray.optString(listener.activity.pageCount));
            BitmapCache.saveBitmap(listener.activity, bitmap, "");
            // Message 1 shows the saved toast; after an IOException nothing is shown.
            listener.activity.handler.sendEmptyMessage(1);
        } catch (IOException e1) {
        }
	}
}
