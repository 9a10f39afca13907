/*
 * Shows a web page whose title and URL come from the launching Intent's "title" and "url" extras.
 * When the "id" extra is "6", a reminder panel is also shown, and each of its three rows opens a
 * one-button tips dialog with a fixed message. onClick finishes the activity for cancel_btn.
 */
package com.selvonix.weiliao.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.widget.GetWidget;
import com.selvonix.weiliao.widget.HubaItemTitleBarView;

/** 消息提醒 */
public class NewsRemindActivity extends BaseActivity implements View.OnClickListener {
	
	/** WebView组件 */
	private WebView webView;
	/** 已设置 */
	private LinearLayout remindLayout, alreadySetLayout,notReceivedLayout,canReceiveLayout;
	/** 标题栏 */
	private HubaItemTitleBarView titleBar;

	/**
	 * 显示提示对话框
	 * @param title
	 * @param content
	 */
	private void showTipsDialog(String title,String content){
		// GetWidget.tipsDialog builds the dialog. Here the "no" button and the divider line are
		// hidden, so only the "知道了" button remains, and it dismisses through
		// DismissDialogClickListener5.
		final Dialog dialog = GetWidget.tipsDialog(this);
		((TextView)dialog.findViewById(R.id.tips_title_text)).setText(title);
		((TextView)dialog.findViewById(R.id.tips_dialog_text)).setText(content);
		((TextView)dialog.findViewById(R.id.tips_dialog_no)).setVisibility(View.GONE);
		dialog.findViewById(R.id.tips_content_line).setVisibility(View.GONE);
		TextView btnText = (TextView)dialog.findViewById(R.id.tips_dialog_yes);
		btnText.setText("知道了");
		btnText.setOnClickListener(new DismissDialogClickListener5(NewsRemindActivity.this, dialog));
		dialog.show();
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.cancel_btn:
			finish();
			break;
		case R.id.already_set_layout:
			showTipsDialog("我已设置", "确认已完成消息提醒的设置操作？若没有完成将可能无法收到消息提醒；若已完成将消息消息提醒提示框");
			break;
		case R.id.not_received_layout:
			showTipsDialog("已设置收不到", "确认已完成消息提醒设置的所有操作，依旧无法接收到消息提醒，请及时联系客服反馈问题！");
			break;
		case R.id.can_receive_layout:
			showTipsDialog("我能收到消息", "确认能收到消息提醒，关闭提示框");
			break;

		default:
			break;
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.html_view_layout);
		// 获得组件
		titleBar = (HubaItemTitleBarView) this.findViewById(R.id.title);
		// 初始化标题栏
		titleBar.setCommonTitle(View.VISIBLE, View.VISIBLE, View.GONE);
		titleBar.setTitle(getIntent().getStringExtra("title"));
		titleBar.setLeftBtnOnclickListener(this);
		// "6".equals(...) puts the constant first, so a missing extra (null) just skips the panel.
		if ("6".equals(getIntent().getStringExtra("id"))) {
			remindLayout = (LinearLayout)findViewById(R.id.remind_layout);
			alreadySetLayout = (LinearLayout)findViewById(R.id.already_set_layout);
			notReceivedLayout = (LinearLayout)findViewById(R.id.not_received_layout);
			canReceiveLayout = (LinearLayout)findViewById(R.id.can_receive_layout);
			// The panel is made visible and its rows get click handlers only in this branch.
			remindLayout.setVisibility(View.VISIBLE);
			alreadySetLayout.setOnClickListener(NewsRemindActivity.this);
			notReceivedLayout.setOnClickListener(NewsRemindActivity.this);
			canReceiveLayout.setOnClickListener(NewsRemindActivity.this);
		}
		webView = (WebView) this.findViewById(R.id.web_html_view);
		// JavaScript is enabled for every page loaded in this view.
		webView.getSettings().setJavaScriptEnabled(true); // 设置接收JS
		webView.getSettings().setSupportZoom(true);
		// A wide viewport together with overview mode lays the page out at its own width and then
		// zooms it out to fit the screen.
		webView.getSettings().setUseWideViewPort(true);// 适应屏幕
                                                       // 够将图片调整到适合webview的大小
		webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);// 缩放至屏幕的大小--显示正常
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.loadUrl(getIntent().getStringExtra("url"));
		// NewsWebViewClient receives this activity and takes over navigation callbacks for the
		// view.
		webView.setWebViewClient(new NewsWebViewClient(this));
	}
}
