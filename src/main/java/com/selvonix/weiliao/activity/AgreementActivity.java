package com.selvonix.weiliao.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.socket.service.ISocketResponse;
import com.selvonix.weiliao.utils.WebUtils;
import com.selvonix.weiliao.widget.HubaItemTitleBarView;
import com.selvonix.weiliao.x5.X5WebView;
import com.tencent.smtt.sdk.WebSettings;
import com.umeng.analytics.MobclickAgent;

/**
 * 软件许可协议
 * 
 */
public class AgreementActivity extends BaseActivity {
    
	private long lastPressTime = -1;
	private LinearLayout container;
	X5WebView webView;
	private final int typeDefault = 0;
	int status = typeDefault;
	boolean loaded = false;
	/**
	 * Receives the delayed message 1 posted in initViews.
	 */
	Handler uiHandler = new AgreementHandler(this);
	
	/** socket请求返回码监听 */
	private ISocketResponse socketResponse = new AgreementSocketListener(this);

	
	private void initViews() {
		HubaItemTitleBarView titleBar = (HubaItemTitleBarView) findViewById(R.id.titlebar);
		titleBar.setCommonTitle(View.VISIBLE, View.VISIBLE, View.GONE);
		titleBar.setLeftBtnOnclickListener(new AgreementCloseListener(this));
		container = (LinearLayout) findViewById(R.id.ll);
		titleBar.setTitle("软件许可协议");
		// The 10 ms delay means the handler runs after onCreate has returned, not during layout
		// setup.
		uiHandler.sendEmptyMessageDelayed(1, 10);
    }
	
	final void initWebView() {
		// The web view is created in code, not taken from the layout, so it exists only after
		// initWebView runs.
		webView = new X5WebView(this);
        Log.w("grass","Current SDK_INT:"+ Build.VERSION.SDK_INT);
		container.addView((webView), new FrameLayout.LayoutParams(
	            LinearLayout.LayoutParams.MATCH_PARENT,
	            LinearLayout.LayoutParams.MATCH_PARENT));
		// The final argument false is passed through to WebUtils.loadPage unchanged.
		WebUtils.loadPage(AgreementActivity.this,webView, "file:///android_asset/user_agreement.html", false);
	    WebSettings webSetting = webView.getSettings();
	    webSetting.setBuiltInZoomControls(true);
	    webSetting.setSupportZoom(true);
	    webSetting.setDisplayZoomControls(true);
	    // The client gets the activity, so it can reach the activity's fields.
	    webView.setWebViewClient(new agreementWebViewClient(this));
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_agreement_temp);
		initViews();
	}

	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == 103) {
			setResult(103);
			finish();
		}
	}

	@Override
	public void onBackPressed() {
		// finish is called directly, without super.onBackPressed and without setResult, so the
		// fade applies and the caller gets no result code from this page.
		finish();
		overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
	}
	
	
	
	@Override
	protected void onPause() {
		// Here super.onPause runs first and analytics come second, the opposite of the order on
		// the other pages.
		super.onPause();
		MobclickAgent.onPageEnd("注册协议页面");
		MobclickAgent.onPause(this); // 统计时长
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("注册协议页面");
		MobclickAgent.onResume(this); // 统计时长
		// 绑定socket返回码监听
		if (MainActivity.instance != null) {
			if (MainActivity.instance.socketClient != null) {
				MainActivity.instance.socketClient
						.changeListener(socketResponse);
			}
		}

	}
	
	

}
