/*
 * Lets the user withdraw earnings. The balance arrives as the "myearn_profit" extra and is shown
 * in balanceText. The withdraw button checks the typed amount against that balance before
 * submitWithdraw posts the user id, token and amount to ApiConfig.activityWithdraw. The reply goes
 * to MentionResponseHandler. MentionResultHandler and MentionSocketListener are also built with
 * this activity, and onResume points MainActivity's socket client at that listener.
 */
package com.selvonix.weiliao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.handler.MyHandler;
import com.selvonix.weiliao.socket.service.ISocketResponse;
import com.selvonix.weiliao.utils.ApiConfig;
import com.selvonix.weiliao.utils.SharedPrefs;
import com.selvonix.weiliao.widget.GetWidget;
import com.selvonix.weiliao.widget.HubaItemTitleBarView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

public class MentionActivity extends BaseActivity implements View.OnClickListener {

	private HubaItemTitleBarView titleBar;
	private Button withdrawButton;
	EditText amountInput;
	private TextView balanceText;
	private TextView tipText;

	private ISocketResponse socketListener = new MentionSocketListener(this);
	
	MyHandler handler = new MentionResultHandler(MentionActivity.this,this);

	
	/**
	 * The title bar's left button and the submit button both go to onClick, which tells them apart
	 * by view id.
	 */
	private void initListeners() {
		titleBar.setLeftBtnOnclickListener(this);
		withdrawButton.setOnClickListener(this);
	}

	private void initData() {
		titleBar.setCommonTitle(View.VISIBLE, View.VISIBLE, View.INVISIBLE);
		titleBar.setLeftBtnText("返回");
		titleBar.setTitle("我要提现");
		Intent mentionIntent = getIntent();
		// onClick parses this text as a decimal, so the extra may be "120" or "12.50".
		balanceText.setText(mentionIntent.getStringExtra("myearn_profit"));
		tipText.setText("暂时只支持支付宝账号提现，至少50.00元起才能提现，如果核对信息无误，每月15-20日安排支付，若遇到节假日将会顺延。");

	}

	private void initViews() {
		titleBar = (HubaItemTitleBarView) findViewById(R.id.mention_title);
		withdrawButton = (Button) findViewById(R.id.activity_mention_submit);
		amountInput = (EditText) findViewById(R.id.activity_mention_amount);
		balanceText = (TextView) findViewById(R.id.activity_mention_balance);
		tipText = (TextView) findViewById(R.id.activity_mention_tip);
	}

	/**
	 * 提交提现.
	 */
	private void submitWithdraw() {
		String url = ApiConfig.activityWithdraw;
		RequestParams params = new RequestParams();
		// The user id and auth key come from the "uid" and "token" preferences. The amount is sent
		// as typed, after onClick has checked it.
		params.put("user_id",
				SharedPrefs.getString(MentionActivity.this, "uid"));
		params.put("auth_key",
				SharedPrefs.getString(MentionActivity.this, "token"));
		params.put("withdraw_amount", amountInput.getText().toString());
		params.put("withdraw_source", "android");
		AsyncHttpClient client = new AsyncHttpClient();
		// A new AsyncHttpClient is made for each submission. The post runs asynchronously, and the
		// result arrives at MentionResponseHandler.
		client.post(url, params, new MentionResponseHandler(MentionActivity.this));

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
		overridePendingTransition(R.anim.fq_case_list_left, R.anim.fq_case_list_right);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.activity_mention_submit:
			// An empty amount shows a tip and sends nothing.
			if (!"".equals(amountInput.getText().toString())) {
				// The amount is parsed as an int and the balance as a double, then compared with
				// >=. For example, balance "120.00" and amount "120" gives 120.0 >= 120, so the
				// request is sent; amount "150" fails, shows the over-limit tip and clears the
				// field.
				int money = Integer.parseInt(amountInput.getText().toString());
				double balance = Double.parseDouble(balanceText.getText().toString());
				if (balance >= money) {
					submitWithdraw();
				} else {
					GetWidget.tip(MentionActivity.this, "提现金额超过您的可提现额度").show();
					amountInput.setText("");
				}
			} else {
				GetWidget.tip(MentionActivity.this, "输入金额不能为空").show();
			}
			break;
		// Closes the screen with the same slide animation that onBackPressed uses.
		case R.id.cancel_btn:
			finish();
			overridePendingTransition(R.anim.fq_case_list_left, R.anim.fq_case_list_right);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_mention);

		// initViews must run first, because initData and initListeners use the views it finds.
		initViews();
		initData();
		initListeners();
	}


	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("我要提现页面"); // 统计页面

		MobclickAgent.onPause(this);

	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("我要提现页面"); // 统计页面

		MobclickAgent.onResume(this);
		// Each time this screen comes back to the front it becomes the socket client's listener,
		// taking events from the screen that had them.
		if (MainActivity.instance != null && MainActivity.instance.socketClient != null) {
			MainActivity.instance.socketClient.changeListener(socketListener);
		}

	}
}
