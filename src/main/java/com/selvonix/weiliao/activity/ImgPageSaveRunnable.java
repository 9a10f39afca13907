/*
 * Background task that downloads the image of the viewer's current page, saves it, and reports the
 * result through the activity's handler.
 */
package com.selvonix.weiliao.activity;

import android.graphics.Bitmap;
import android.widget.Toast;

import com.selvonix.weiliao.utils.BitmapCache;
import com.selvonix.weiliao.widget.MToast;

class ImgPageSaveRunnable implements Runnable {
	final ImgPageMenuClickListener listener;
	ImgPageSaveRunnable(ImgPageMenuClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		try {
            // The URL is chosen by currentPage at the moment the task runs, not at the moment the
            // menu was tapped.
            Bitmap bitmap = BitmapCache.loadBitmapFromUrl(listener.activity.urlArray.optString(listener.activity.currentPage));
            BitmapCache.saveBitmap(listener.activity, bitmap, "");
            // Message 1 shows the saved toast; after a failed download or save a failure toast is shown.
            listener.activity.handler.sendEmptyMessage(1);
        } catch (Exception e1) {
            // The failure toast is posted to the handler because a Toast has to be shown from the
            // UI thread, not from this worker thread.
            listener.activity.handler.post(new Runnable() {
                @Override
                public void run() {
                    MToast.show(listener.activity, "图片保存失败", Toast.LENGTH_SHORT);
                }
            });
        }
	}
}
