package com.selvonix.weiliao.activity;

import android.widget.Toast;

import com.selvonix.weiliao.utils.LogUtils;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * Web view client of the H5 single game: lets the page load its own links, turns image loading on
 * once a page has finished, and reports load errors.
 */
class GameWebViewClient extends WebViewClient {

	final NetGameActivity activity;

	GameWebViewClient(NetGameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		if (!activity.webView.getSettings().getLoadsImagesAutomatically()) {
			activity.webView.getSettings().setLoadsImagesAutomatically(true);
		}
		LogUtils.logInfo("页面加载完成：" + url);
		// Message 0 loads the next numbered local page after 5000 ms (PayHandler, while stateFlag is set).
		activity.handler.sendEmptyMessageDelayed(0, 5000);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		Toast.makeText(activity, "加载出错！", Toast.LENGTH_LONG).show();
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// false lets the WebView load every URL itself.
		return false;
	}
}
