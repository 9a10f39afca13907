/*
 * Web view client that drives NetPKGameActivity's page sequence. Each finished load turns on
 * automatic image loading and schedules message 0 on the activity handler five seconds later,
 * which steps to the next numbered page. Load errors show a toast and an alert with the error
 * description. Links load inside the view.
 */
package com.selvonix.weiliao.activity;

import android.app.AlertDialog;
import android.util.Log;
import android.widget.Toast;

import com.selvonix.weiliao.utils.LogUtils;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

class PkGameWebViewClient extends WebViewClient {

	final NetPKGameActivity activity;
	
	PkGameWebViewClient(NetPKGameActivity activity){
		this.activity = activity;
	}

	/**
	 * 页面加载成功后调用该方法
	 * */
	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		// The setting is written only while it is still off, so later page loads leave it as is.
		if(!activity.webView.getSettings().getLoadsImagesAutomatically())
		{
		    activity.webView.getSettings().setLoadsImagesAutomatically(true);
		}
		LogUtils.logInfo("正在加载function1");
		LogUtils.logInfo("正在加载function2");
        activity.handler.sendEmptyMessageDelayed(0, 5000);//5s后加载下一个页面
	}

	/**
	 * 网页加载出错时，调用该函数
	 * */
	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		Toast.makeText(activity, "加载出错！", Toast.LENGTH_LONG).show();
		AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
		alertDialog.show();
		alertDialog.setTitle("ERROR");
		alertDialog.setMessage(description);
		// The OK button goes through PkGameErrorDialogListener, which dismisses this same alert.
		alertDialog.setButton("OK", new PkGameErrorDialogListener(this, alertDialog));
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Returning false lets the web view load every URL itself instead of handing it elsewhere.
		return false;
	}

	/**
	 * 可以加载进行拦截请求
	 * */
	@Override
	public WebResourceResponse shouldInterceptRequest(WebView view,
			WebResourceRequest request) {
		// Each request URL is logged and the default result is returned, so requests pass through
		// unchanged.
		Log.e("should", "request.getUrl().toString() is "+request.getUrl().toString());
		return super.shouldInterceptRequest(view, request);
	}

}
