/*
 * Shows a web page named by the launching intent and lets the user share a screenshot of it.
 * onCreate reads the "title", "content" and "link" extras, sets up the title bar and WebView, and
 * hooks the share icon to PageContentClickListener and the back button to BackClickListener.
 * shareScreenshot saves a screenshot of rootView, fills a ShareModel from link, title and content,
 * and shows a SharePopupWindow. handleMessage, as this activity's Handler.Callback, reports a
 * failed share and closes the popup.
 */
package com.selvonix.weiliao.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import cn.sharesdk.framework.ShareSDK;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.model.ShareModel;
import com.selvonix.weiliao.utils.LogUtils;
import com.selvonix.weiliao.utils.PermissionRequester;
import com.selvonix.weiliao.utils.ScreenshotCache;
import com.selvonix.weiliao.widget.HubaItemTitleBarView;
import com.selvonix.weiliao.widget.MToast;
import com.selvonix.weiliao.widget.SharePopupWindow;

import java.io.File;

public class ActivityPageContentActivity extends BaseActivity implements Handler.Callback {


	/**
	 * Holds this activity so handleMessage can show its toast.
	 */
	private Context context;

	private HubaItemTitleBarView titleBar;
	private WebView webView;
	private String title = "";
	private String content;

	/**
	 * 分享弹出框
	 */
	private SharePopupWindow sharePopupWindow;
	/**
	 * 要分享的url
	 */
	private String link;
	private View rootView;
	/**
	 * Reassigned on every shareScreenshot call; its path becomes the shared image.
	 */
	private File shareImageFile;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The inflated root is kept because shareScreenshot captures it as the screenshot source.
		rootView = getLayoutInflater().inflate(R.layout.activity_item_content, null);
		setContentView(rootView);
		// ShareSDK is initialized here, before any share popup can be built.
		ShareSDK.initSDK(this);
		context = this;
		title = getIntent().getStringExtra("title");
		webView = (WebView) findViewById(R.id.page_content_webView);
		titleBar = (HubaItemTitleBarView) findViewById(R.id.titlebar);
		titleBar.setTitle(title);
		titleBar.setRightImg(R.mipmap.ic_share_nav);
		titleBar.setRightImgOnclickListener(new PageContentClickListener(this));
		titleBar.setLeftBtnOnclickListener(new BackClickListener(this));
		content = getIntent().getStringExtra("content");
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webView.getSettings().setLoadWithOverviewMode(true);
		link = getIntent().getStringExtra("link");
		webView.loadUrl(link);
		webView.setWebViewClient(new PageWebViewClient(this));
	}

	@Override
	public boolean handleMessage(Message msg) {
		int what = msg.what;
		// msg.obj is logged through String.valueOf, so a null obj logs "null" instead of throwing.
		LogUtils.logInfo(String.valueOf(msg.obj));
		// Only what == 1 counts as a failure and shows a toast for 1000; any other value just
		// closes the popup.
		if (what == 1) {
			MToast.show(context, "分享失败", 1000);
		}
		if (sharePopupWindow != null) {
			sharePopupWindow.dismiss();
		}
		// Returning false lets the Handler's own handleMessage run after this callback.
		return false;
	}

	final void shareScreenshot() {
		// Storage permission is requested before the screenshot file is written.
		PermissionRequester.requestStoragePermission(this);
		shareImageFile = ScreenshotCache.saveScreenshot(this, ActivityPageContentActivity.this, rootView);
		// A new popup is built on each share, replacing the one that handleMessage would dismiss.
		sharePopupWindow = new SharePopupWindow(ActivityPageContentActivity.this, true);
		sharePopupWindow.setPlatformActionListener(new SharePlatformListener(ActivityPageContentActivity.this));
		ShareModel model = new ShareModel();
		model.setComment("");// 评论
		model.setSite(link);// 网站名称
		model.setImagePath(shareImageFile.getPath());// 图片路径
		model.setImageUrl(link);// 图片来源
		model.setText(content.toString());// 文本内容
		// The shared title is the fixed prefix "微撩" followed by the page title, e.g. "微撩" + "News"
		// gives "微撩News".
		model.setTitle("微撩" + title);
		model.setUrl(link);// 分享网址
		model.setTitleUrl(link);
		sharePopupWindow.initShareParams(model);
		sharePopupWindow.showShareWindow();
		// The popup is anchored to main_layout at bottom centre with no offset.
		sharePopupWindow.showAtLocation((View) findViewById(R.id.main_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}
}
