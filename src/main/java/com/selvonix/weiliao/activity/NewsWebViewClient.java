/*
 * Keeps every link clicked in the news page inside the same WebView: the URL is loaded there, and
 * returning true tells WebView the host handled it.
 */
package com.selvonix.weiliao.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class NewsWebViewClient extends WebViewClient {
	final NewsRemindActivity activity;

	NewsWebViewClient(NewsRemindActivity newsRemindActivity) {
		this.activity = newsRemindActivity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
