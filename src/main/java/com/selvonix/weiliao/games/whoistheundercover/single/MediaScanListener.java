/*
 * Completion callback for a MediaScannerConnection scan; when the scan finishes it only logs the
 * path of the scanned file.
 */
package com.selvonix.weiliao.games.whoistheundercover.single;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.selvonix.weiliao.utils.LogUtils;

class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
	MediaScanListener(CoverCheckInfoActivity checkInfoActivity) {
		this.checkInfoActivity = checkInfoActivity;
	}

	final CoverCheckInfoActivity checkInfoActivity;

	@Override
	public void onScanCompleted(String path, Uri uri) {
		LogUtils.logInfo("Finished scanning " + path);
	}

}
