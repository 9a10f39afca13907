package com.selvonix.weiliao.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.WindowManager;

import com.selvonix.weiliao.R;
import com.umeng.analytics.MobclickAgent;

/**
 * 启动界面，停留3.5秒钟后自动跳转
 */
public class StartActivity extends FragmentActivity{
	public static StartActivity instance;
	private Handler mHandler;
	private Runnable mRedirect;

	@Override
	public void onBackPressed() {
		// overridePendingTransition must come right after finish() to apply to this exit.
		finish();
		//退出动画效果,上移进，上移出
		overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//全屏显示
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_start);
		// Static reference set on every creation and never cleared here. The redirect below runs
		// 3500 ms later and is removed from the Handler when the activity is destroyed.
		instance = this;

		/**
		 * 延迟3500毫秒后跳转
		 */
		mHandler = new Handler();
		mRedirect = new StartLoginRedirectRunnable(this);
		mHandler.postDelayed(mRedirect, 3500);
	}

	@Override
	protected void onDestroy() {
		mHandler.removeCallbacks(mRedirect);
		super.onDestroy();
	}
	@Override
	protected void onPause() {
		super.onPause();
		//友盟
		MobclickAgent.onPageEnd("启动页页面");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		//友盟
		MobclickAgent.onPageStart("启动页页面");
		MobclickAgent.onResume(this);
	}
}
