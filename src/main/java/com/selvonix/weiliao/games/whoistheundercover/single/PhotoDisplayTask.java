/*
 * Runs on the UI thread after PhotoSaver finishes, showing the processed bitmap on the card image
 * and then hiding the loading dialog and closing the camera dialog.
 */
package com.selvonix.weiliao.games.whoistheundercover.single;

import android.graphics.Bitmap;

class PhotoDisplayTask implements Runnable {
	public PhotoDisplayTask(PhotoSaver photoSaver, Bitmap cameraBitmap) {
		this.saver = photoSaver;
		this.bitmap = cameraBitmap;
	}

	final PhotoSaver saver;
	final Bitmap bitmap;

	@Override
	public void run() {
		// Skipped once the preview has stopped or the camera was released, since surfaceDestroyed
		// clears both.
		if (saver.callback.checkInfoActivity.pendingCapture
				&& saver.callback.checkInfoActivity.camera != null) {
			saver.callback.checkInfoActivity.cardImage.setPadding(10, 30, 10,
					30);
			saver.callback.checkInfoActivity.cardImage.setImageBitmap(bitmap);
			saver.callback.checkInfoActivity.loadingDialog.hide();
			// 拍照完成去掉拍照dialog
			saver.callback.checkInfoActivity.cameraDialog.dismiss();
		}
	}
}
