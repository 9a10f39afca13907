/*
 * A com.tencent.smtt WebChromeClient that ignores title and progress updates, refuses pages'
 * location requests and enlarges the app cache quota when asked.
 */
package com.selvonix.weiliao.utils;

import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebStorage;
import com.tencent.smtt.sdk.WebView;

final class WebViewChromeClient extends WebChromeClient {

	@Override
	public void onReceivedTitle(WebView view, String title) {
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
	}

	@Override
	public void onGeolocationPermissionsShowPrompt(String origin,
			GeolocationPermissionsCallback callback) {
		// After the default handling runs, invoke(origin, false, false) denies location to that
		// origin; because retain is false, the answer is not remembered.
		super.onGeolocationPermissionsShowPrompt(origin, callback);
		// Origin是发起此次地理信息请求的页面的站点
		// 不允许网页采集位置信息。
		callback.invoke(origin, false, false);
	}

	@Override
	public void onReachedMaxAppCacheSize(long requiredStorage, long quota,
			WebStorage.QuotaUpdater quotaUpdater) {
		// Grants twice the requested size, so a request for 5 MB sets the quota to 10 MB; the
		// current quota is not consulted.
		quotaUpdater.updateQuota(requiredStorage * 2);
	}

}
