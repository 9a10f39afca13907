/*
 * Lets the user pick one reason for reporting another user and posts it to the report endpoint.
 * The radio group's listener stores the choice in reportType as 0 to 3. onClick checks that a
 * choice exists, and submitReport sends it shifted by one, with the stored uid and token and the
 * reported user's id from the launching intent's look_user_id extra. While resumed, the screen
 * installs its own socket listener on MainActivity's socket client, and it stays in ActivityStack
 * from onCreate until onDestroy.
 */
package com.selvonix.weiliao.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.socket.service.ISocketResponse;
import com.selvonix.weiliao.utils.ActivityStack;
import com.selvonix.weiliao.utils.ApiConfig;
import com.selvonix.weiliao.utils.SharedPrefs;
import com.selvonix.weiliao.widget.HubaItemTitleBarView;
import com.selvonix.weiliao.widget.MToast;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

/**
 * 举报
 */
public class ReportActivity extends BaseActivity implements View.OnClickListener {

	private HubaItemTitleBarView titleBar;
	private RadioGroup  reasonGroup;
	/**
	 * -1 means no reason chosen yet; the radio listener overwrites it with 0 to 3, and nothing
	 * shown here sets it back to -1.
	 */
	int reportType = -1;

	private void bindListeners() {

		titleBar.setLeftBtnOnclickListener(this);
		titleBar.setRightBtnOnclickListener(this);
		
	}

	private void setupTitleBar() {
		titleBar.setCommonTitle(View.VISIBLE, View.VISIBLE, View.VISIBLE);
		titleBar.setTitle("举报");
		titleBar.setLeftBtnText("返回");
		titleBar.setRightBtnText("提交");

		// Registered here rather than in bindListeners; reasonGroup must already have been found
		// by findViews.
		reasonGroup.setOnCheckedChangeListener(reasonCheckListener);
		
	}

	private void findViews() {
		titleBar = (HubaItemTitleBarView) findViewById(R.id.titlebar);
		reasonGroup = (RadioGroup) findViewById(R.id.reason_radio_group);
	}

	@Override
	public void onBackPressed() {
		finish();
		overridePendingTransition(R.anim.left_in, R.anim.right_out);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.send:// 提交

			// Submitting with no checked radio button only shows a toast and sends nothing.
			if (reportType == -1) {

				MToast.show(this, "请选择举报原因", 1000);
			} else {
				submitReport();
			}
			break;
		case R.id.cancel_btn:// 返回
			finish();
			overridePendingTransition(R.anim.left_in, R.anim.right_out);
			break;
		default:
			break;
		}
	}

	private RadioGroup.OnCheckedChangeListener reasonCheckListener = new RadioGroup.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			switch (checkedId) {
			case R.id.rb_keyboard:
				reportType = 0;
				break;
			case R.id.rb_pron:
				reportType = 1;
				break;
			case R.id.rb_harass:
				reportType = 2;
				break;
			case R.id.rb_other:
				reportType = 3;
				break;
			default:
				break;
			}
		}
	};


	private void submitReport() {
		
		String url = ApiConfig.userReportAdd;

		RequestParams params = new RequestParams();
		params.put("user_id", SharedPrefs.getString(this, "uid"));
		params.put("auth_key", SharedPrefs.getString(this, "token"));

		// Server codes are one-based: checking rb_pron sets reportType 1, so report_type 2 is
		// sent.
		params.put("report_type", reportType + 1);

		// 要被举报的用户ID report_user_id
		params.put("report_user_id", getIntent().getStringExtra("look_user_id"));

		AsyncHttpClient client = new AsyncHttpClient();
		// The post is asynchronous and ReportResponseHandler receives this activity; onClick
		// returns before any reply, and nothing here blocks a second press.
		client.post(url, params, new ReportResponseHandler(this));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.report);
		ActivityStack.addActivity(this);
		// findViews must run first, because setupTitleBar and bindListeners both dereference
		// titleBar and reasonGroup.
		findViews();
		setupTitleBar();
		bindListeners();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityStack.removeActivity(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("举报页面"); // 统计页面
		MobclickAgent.onPause(this);
	}
	
	private ISocketResponse socketListener = new ReportSocketResponse(this);
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("举报页面"); // 统计页面
		MobclickAgent.onResume(this);
		// The listener is swapped only when MainActivity is alive and has a socket client;
		// otherwise the previous listener stays in place.
		if(MainActivity.instance != null){
			if(MainActivity.instance.socketClient!=null)
			MainActivity.instance.socketClient.changeListener(socketListener);
		}
	}
}
