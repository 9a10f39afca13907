/*
 * Download listener for the com.tencent.smtt WebView that ignores every download start.
 */
package com.selvonix.weiliao.utils;

import com.tencent.smtt.sdk.DownloadListener;

final class EmptyDownloadListener implements DownloadListener {

	@Override
	public void onDownloadStart(String url, String userAgent,
			String contentDisposition, String mimetype, long contentLength) {

	}
}
