/*
 * Background job that turns raw JPEG bytes into the final photo. It decodes the bytes, shrinks the
 * bitmap with ImageUtils.compressToLimit, rotates and mirrors it, writes it as JPEG to the
 * activity's photoPath and asks the activity to scan the file. The processed bitmap is then posted
 * to the UI thread through PhotoDisplayTask.
 */
package com.selvonix.weiliao.games.whoistheundercover.single;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import com.selvonix.weiliao.utils.ImageUtils;
import com.selvonix.weiliao.utils.LogUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;

class PhotoSaver implements Runnable {
	public PhotoSaver(CapturedPhotoCallback capturedPhotoCallback, byte[] data) {
		this.callback = capturedPhotoCallback;
		this.jpegData = data;
	}

	final CapturedPhotoCallback callback;
	final byte[] jpegData;

	@Override
	public void run() {
		Bitmap cameraBitmap = BitmapFactory.decodeByteArray(jpegData, 0,
				jpegData.length);
		LogUtils.logInfo("准备拍照120");

		cameraBitmap = ImageUtils.compressToLimit(cameraBitmap);

		LogUtils.logInfo("准备拍照21");
		Matrix matrix = new Matrix();
		// postRotate and then postScale apply in that order, so the image is turned 90 degrees
		// counter-clockwise and then mirrored left to right.
		matrix.postRotate(-90);
		matrix.postScale(-1, 1);// 镜像水平翻转

		LogUtils.logInfo("准备拍照22");
		cameraBitmap = Bitmap.createBitmap(cameraBitmap, 0, 0,
				cameraBitmap.getWidth(), cameraBitmap.getHeight(), matrix,
				true);
		LogUtils.logInfo("准备拍照23");
		File photoFile = new File(callback.checkInfoActivity.photoPath);
		// Only the immediate parent folder is created, because mkdir does not create missing
		// ancestors.
		if (!photoFile.getParentFile().exists()) {
			photoFile.getParentFile().mkdir();
		}// 创建文件夹
		LogUtils.logInfo("准备拍照24");
		BufferedOutputStream bos = null;
		try {
			bos = new BufferedOutputStream(
					new FileOutputStream(photoFile));
			// 将bitmap以JPEG压缩保存
			cameraBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
			bos.flush();
			bos.close();
			// 让系统更新图库
			callback.checkInfoActivity.scanPhoto(photoFile.getAbsolutePath());
		} catch (Exception e) {
			LogUtils.logInfo("Picture Failed" + e.toString());
		} finally {
			if (bos != null) {
				try {
					bos.close();
				} catch (Exception ignored) {
				}
			}
		}
		// Reached even after a write failure, so the picture is still shown on screen.
		callback.checkInfoActivity.runOnUiThread(new PhotoDisplayTask(this,
				cameraBitmap));
	}
}
