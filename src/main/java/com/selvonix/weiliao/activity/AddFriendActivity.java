/*
 * Lets the user add friends either through a search page or by matching phone contacts with the
 * server. onCreate binds the title bar and both entry rows, creates a loading dialog, requests
 * contacts permission and starts loadDirectory, which shows the dialog and runs ContactsLoadTask
 * on a new thread. Tapping the contacts row runs the same load again. uploadDirectory posts the
 * stored uid, token and the directory array to ApiConfig.userMatchDirectory and hands the reply to
 * AddFriendResponseHandler. onResume points MainActivity's shared socket client at this page's
 * responder.
 */
package com.selvonix.weiliao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.handler.MyHandler;
import com.selvonix.weiliao.socket.service.ISocketResponse;
import com.selvonix.weiliao.utils.ApiConfig;
import com.selvonix.weiliao.utils.PermissionRequester;
import com.selvonix.weiliao.utils.SharedPrefs;
import com.selvonix.weiliao.widget.GetWidget;
import com.selvonix.weiliao.widget.HubaItemTitleBarView;
import com.selvonix.weiliao.widget.MDialog;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONArray;

/**
 * 好友添加，通讯录页
 */
public class AddFriendActivity extends BaseActivity implements View.OnClickListener {

	private HubaItemTitleBarView titleBar;
	private RelativeLayout searchEntry;
	private LinearLayout friendSearchLayout;
	MDialog loadingDialog;
	/**
	 * Package-private so classes in this package can fill it; uploadDirectory sends it as the
	 * "directory" parameter.
	 */
	JSONArray directory;
	private final int typeDefault = 0;
	private final int typeSearch = 1;
	private final int typeInvite = 2;
	private final int typeOther=3;

	/**
	 * Built with this activity as both arguments, so it is tied to this page.
	 */
	MyHandler handler = new AddFriendHandler(this, this);

	/**
	 * socket请求返回码监听
	 */
	private ISocketResponse socketResponse = new AddFriendSocketResponder(this);

	private void initViews() {
		titleBar = (HubaItemTitleBarView) findViewById(R.id.titlebar);
		titleBar.setCommonTitle(View.VISIBLE, View.VISIBLE, View.GONE);
		titleBar.setTitle(getString(R.string.add_contact_friend));
		// Left-button taps reach onClick, whose cancel_btn case finishes the page.
		titleBar.setLeftBtnOnclickListener(this);

		searchEntry = (RelativeLayout) findViewById(R.id.search_friend_layout);

		friendSearchLayout = (LinearLayout) findViewById(R.id.add_from_contact_layout);
	}

	private void bindListeners() {
		friendSearchLayout.setOnClickListener(AddFriendActivity.this);
		searchEntry.setOnClickListener(AddFriendActivity.this);
	}

	@Override
	public void onClick(View v) {
		// The intent is created on every click but used only by the search case.
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.cancel_btn:
			finish();
			break;
		case R.id.add_from_contact_layout:
			// Tapping the contacts row repeats the full load, showing the dialog again.
			loadDirectory();
			break;
		case R.id.search_friend_layout:
			intent.setClass(AddFriendActivity.this, SearchActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_friend_from_contact_layout);
		initViews();
		bindListeners();
		loadingDialog = GetWidget.createLoadingDialog(this, getString(R.string.tips_loading));
		// Contacts permission is requested before loadDirectory starts reading contacts.
		PermissionRequester.requestContactsPermission(this);
		loadDirectory();
	}

	

	private void loadDirectory() {
		// The dialog is shown only if it exists and the activity is not finishing, since showing a
		// dialog on a finishing activity can fail.
		if (!isFinishing() && loadingDialog != null) {
			loadingDialog.show();
		}
		// Contact loading runs on its own thread so the UI thread stays free; the task receives
		// this activity.
		new Thread(new ContactsLoadTask(AddFriendActivity.this)).start();
	}

	/* 上传通讯录 */
	public void uploadDirectory() {
		if (!isFinishing()) {
			loadingDialog.show();
		}
		String url = ApiConfig.userMatchDirectory;
		RequestParams rParams = new RequestParams();
		// The request is authenticated with the "uid" and "token" values kept in SharedPrefs.
		rParams.put("user_id", SharedPrefs.getString(AddFriendActivity.this, "uid"));
		rParams.put("auth_key", SharedPrefs.getString(AddFriendActivity.this, "token"));
		rParams.put("directory", directory);
		AsyncHttpClient client = new AsyncHttpClient();
		// The post is asynchronous; AddFriendResponseHandler gets the activity to act on the
		// reply.
		client.post(url, rParams, new AddFriendResponseHandler(AddFriendActivity.this));
		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A child that returns 103 makes this page return 103 too and close, so the whole chain of
		// pages unwinds.
		if (resultCode == 103) {
			setResult(103);
			finish();
		}
	}

	@Override
	public void onBackPressed() {
		// 404 is set before super.onBackPressed so the caller receives it when the page closes.
		setResult(404);
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The dialog may be null if onCreate did not get as far as creating it.
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	@Override
	protected void onPause() {
		// Page end is recorded before super.onPause and pairs with onPageStart in onResume.
		MobclickAgent.onPageEnd("添加好友页面");
		MobclickAgent.onPause(this); // 统计时长
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("添加好友页面");
		MobclickAgent.onResume(this); // 统计时长
		// 绑定socket返回码监听
		if (MainActivity.instance.socketClient != null) {
			MainActivity.instance.socketClient.changeListener(socketResponse);
		}
		
	
	}

}
