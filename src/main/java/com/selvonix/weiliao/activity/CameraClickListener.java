/*
 * Launches the system camera to capture an avatar photo into a file on external storage, after
 * closing the avatar popup and asking for storage permission.
 */
package com.selvonix.weiliao.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import com.selvonix.weiliao.utils.PermissionRequester;

import java.io.File;

class CameraClickListener implements View.OnClickListener {
	final RegisterFinish activity;

	CameraClickListener(RegisterFinish activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.avatarPopup.dismiss();
		activity.popupLayout.clearAnimation();

		PermissionRequester.requestStoragePermission(activity);

		// The file is named by the activity's tempName, and its URI is kept on the activity so it
		// can be read after the capture returns.
		File out = new File(Environment.getExternalStorageDirectory(),
				activity.tempName);
		activity.cameraImageUri = Uri.fromFile(out);// 获取拍照后未压缩的原图片，并保存在uri路径中
		Intent in = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		in.putExtra(MediaStore.EXTRA_OUTPUT, activity.cameraImageUri);
		// Request code 1002 separates this launch from the album pick, which uses 1001.
		activity.startActivityForResult(in, 1002);
	}
}
