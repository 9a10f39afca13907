/*
 * Ties the front camera's lifetime to the preview surface. The camera opens when the surface is
 * created, the preview restarts with the set orientation whenever the surface changes, and the
 * camera is released when the surface is destroyed. pendingCapture on the activity records whether
 * a preview is running, and PhotoDisplayTask checks it.
 */
package com.selvonix.weiliao.games.whoistheundercover.single;

import android.view.SurfaceHolder;

import com.selvonix.weiliao.utils.LogUtils;

class PreviewSurfaceCallback implements SurfaceHolder.Callback {
	PreviewSurfaceCallback(CoverCheckInfoActivity checkInfoActivity) {
		this.checkInfoActivity = checkInfoActivity;
	}

	final CoverCheckInfoActivity checkInfoActivity;

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		 checkInfoActivity.camera =  checkInfoActivity.openFrontCamera();
		 checkInfoActivity.camera.getParameters();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		LogUtils.logInfo("准备拍照5");
		// A running preview is stopped before the display is attached again to the changed
		// surface.
		if ( checkInfoActivity.pendingCapture) {
			 checkInfoActivity.camera.stopPreview();// 停止预览
			 checkInfoActivity.pendingCapture = false;
		}
		LogUtils.logInfo("准备拍照6");
		try {
			 checkInfoActivity.camera.setPreviewDisplay(holder);
			 checkInfoActivity.camera.startPreview();// 开始预览
			 // Set only after startPreview returns; if an exception is thrown first, it stays
			 // false.
			 checkInfoActivity.pendingCapture = true;
			LogUtils.logInfo("准备拍照7");
			 CoverCheckInfoActivity.setCameraOrientation(checkInfoActivity,
					 checkInfoActivity.cameraId,  checkInfoActivity.camera);
			LogUtils.logInfo("准备拍照8");
		} catch (Exception e) {
			// 预览启动失败时忽略
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		 checkInfoActivity.camera.stopPreview();
		 checkInfoActivity.camera.release();
		 // With the reference cleared, PhotoDisplayTask skips any photo that arrives after the
		 // surface is gone.
		 checkInfoActivity.camera = null;
		 checkInfoActivity.pendingCapture = false;
	}
}
