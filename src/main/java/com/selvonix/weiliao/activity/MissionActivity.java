/*
 * Shows the main and daily mission lists. initData sets the title and starts a MissionLoader
 * thread built with this activity. MissionHandler and MissionSocketResponse are built with the
 * activity too, and onResume hands that socket listener to MainActivity's client. Result code 103
 * from a screen this one started is passed on to this screen's caller.
 */
package com.selvonix.weiliao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.adapter.MissionAdapter;
import com.selvonix.weiliao.handler.MyHandler;
import com.selvonix.weiliao.model.Mission;
import com.selvonix.weiliao.socket.service.ISocketResponse;
import com.selvonix.weiliao.widget.HubaItemTitleBarView;
import com.selvonix.weiliao.view.MyListViewNoScroll1;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class MissionActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Set to this in onCreate.
	 */
	MissionActivity missionActivity;

	ListView mainMissionList;
	ListView dailyMissionList;
	List<Mission> mainMissions;
	List<Mission> dailyMissions;
	MissionAdapter mainMissionAdapter;
	MissionAdapter dailyMissionAdapter;
	// 标题栏
	private HubaItemTitleBarView titleBar;

	private ISocketResponse socketListener = new MissionSocketResponse(this);
	// 消息处理
	MyHandler handler = new MissionHandler(this,this);

	private void initData() {
		titleBar.setTitle(getString(R.string.setting_mission));
		Thread missionThread = new Thread(new MissionLoader(this));
		missionThread.start();
	}

	private void initViews() {
		// Both lists are MyListViewNoScroll1 views but are kept as ListView. The "blue" list holds
		// the daily missions and the "red" list the main ones.
		dailyMissionList = (MyListViewNoScroll1) findViewById(R.id.activity_mission_list_blue);
		mainMissionList = (MyListViewNoScroll1) findViewById(R.id.activity_mission_list_red);
		titleBar = (HubaItemTitleBarView) findViewById(R.id.huba_title_bar);
	}

	private void initTitleBar() {
		titleBar.setLeftBtnOnclickListener(this);
		titleBar.setCommonTitle(View.VISIBLE, View.VISIBLE, View.GONE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result 103 from a started screen is forwarded to this screen's caller and this screen
		// closes, so the code travels up the chain of screens.
		if (resultCode == 103) {
			setResult(103);
			finish();
		}
	}

	@Override
	public void onBackPressed() {
		// The result is set before super.onBackPressed, because that call finishes the activity.
		setResult(RESULT_CANCELED);
		super.onBackPressed();
		overridePendingTransition(R.anim.fq_case_list_left, R.anim.fq_case_list_right);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.cancel_btn:
			setResult(RESULT_CANCELED);
			finish();
			overridePendingTransition(R.anim.fq_case_list_left, R.anim.fq_case_list_right);
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		missionActivity = this;
		setContentView(R.layout.activity_mission);
		// initViews runs first because initTitleBar and initData both use titleBar, and the loader
		// thread starts only after the lists exist.
		initViews();
		initTitleBar();
		initData();

	}


	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("任务页面"); // 统计页面

		MobclickAgent.onPause(this);

	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("任务页面"); // 统计页面

		MobclickAgent.onResume(this);
		if (MainActivity.instance != null && MainActivity.instance.socketClient != null) {
			MainActivity.instance.socketClient.changeListener(socketListener);
		}
	}
}
