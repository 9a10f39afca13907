/*
 * Receives the captured JPEG bytes from the camera and passes them to PhotoSaver, which stores the
 * photo and then displays it.
 */
package com.selvonix.weiliao.games.whoistheundercover.single;

import android.hardware.Camera;

import com.selvonix.weiliao.utils.LogUtils;

class CapturedPhotoCallback implements Camera.PictureCallback {
	public CapturedPhotoCallback(CoverCheckInfoActivity coverCheckInfoActivity) {
		super();
		this.checkInfoActivity = coverCheckInfoActivity;
	}

	final CoverCheckInfoActivity checkInfoActivity;

	@Override
	public void onPictureTaken(final byte[] data, Camera camera) {
		LogUtils.logInfo("pictureCallback2");
		LogUtils.logInfo("准备拍照19");
		// Each picture gets its own new thread, so this callback returns at once while decoding
		// and file writing run in the background.
		new Thread(new PhotoSaver(this, data)).start();
		LogUtils.logInfo("准备拍照25");
		LogUtils.logInfo("准备拍照26");
	}
}
