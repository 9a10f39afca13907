/*
 * Shows the user's withdrawal records and opens a withdrawal page from a button. initTitleBar
 * starts a PresentRecordLoadRunnable on a new thread. loadRecords posts uid and token to the
 * withdraw-record endpoint behind a loading dialog. parseRecords turns the reply JSON into the
 * records list, then messages the handler with the raw text. Returning from any started page
 * reloads the records, and while resumed the page is the listener on MainActivity's socket client.
 */
package com.selvonix.weiliao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.adapter.PresentRecordAdapter;
import com.selvonix.weiliao.handler.MyHandler;
import com.selvonix.weiliao.model.PresentRecord;
import com.selvonix.weiliao.socket.service.ISocketResponse;
import com.selvonix.weiliao.utils.ApiConfig;
import com.selvonix.weiliao.utils.SharedPrefs;
import com.selvonix.weiliao.widget.GetWidget;
import com.selvonix.weiliao.widget.HubaItemTitleBarView;
import com.selvonix.weiliao.widget.MDialog;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PresentRecordActivity extends BaseActivity implements View.OnClickListener {

	private HubaItemTitleBarView titleBar;
	ListView recordList;
	private Button withdrawButton;
	TextView emptyText,earnText;

	PresentRecordAdapter recordAdapter;
	List<PresentRecord> records;

	private ISocketResponse socketResponse = new PresentRecordSocketResponse(this);

	private MyHandler handler = new  PresentRecordHandler(this,this);

	/**
	 * 绑定事件
	 */
	private void bindListeners() {
		titleBar.setLeftBtnOnclickListener(this);
		withdrawButton.setOnClickListener(this);
	}

	/**
	 * Rebuilds records in place; the existing list is cleared rather than replaced. If the data
	 * object or the withdraw_record_list array is missing, JSONException is thrown after the clear
	 * and before the handler is messaged. Missing fields inside an entry become empty strings
	 * through optString. Message 0 is sent only once the list is complete, and it carries the raw
	 * JSON.
	 */
	void parseRecords(String json) throws JSONException{
		JSONObject jsonObject = new JSONObject(json);
		if(records==null){
			records = new ArrayList<PresentRecord>();
		}
		else{
			records.clear();
		}
		JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONArray("withdraw_record_list");
		for (int i = 0; i < jsonArray.length(); i++) {
			JSONObject arrayJsonObject = jsonArray.getJSONObject(i);
			PresentRecord element = new PresentRecord();
			element.setWithdraw_amount(arrayJsonObject.optString("withdraw_amount"));
			element.setUser_id(arrayJsonObject.optString("user_id"));
			element.setWithdraw_time(arrayJsonObject.optString("withdraw_time"));
			element.setWithdraw_status(arrayJsonObject.optString("withdraw_status"));
			records.add(element);
		}
		Message message = new Message();
		message.what = 0;
		message.obj = json;
		handler.sendMessage(message);
	}

	private void initTitleBar() {
		titleBar.setCommonTitle(View.VISIBLE, View.VISIBLE, View.INVISIBLE);
		titleBar.setLeftBtnText("返回");
		titleBar.setTitle("提现记录");
		// The runnable gets its own thread, started once the title bar is set up.
		new Thread(new PresentRecordLoadRunnable(this)).start();
	}

	private void findViews() {
		titleBar = (HubaItemTitleBarView) findViewById(R.id.root_title_bar);
		recordList = (ListView) findViewById(R.id.present_record_list);
		earnText = (TextView) findViewById(R.id.present_total_text);
		emptyText = (TextView) findViewById(R.id.present_record_empty_text);
		withdrawButton = (Button) findViewById(R.id.present_withdraw_btn); 
	}

	private void loadRecords(){

		// Shown only when the activity is not finishing; the response handler receives the dialog.
		final MDialog dialog = GetWidget.createLoadingDialog(PresentRecordActivity.this, getString(R.string.requesting_string));
		if (!PresentRecordActivity.this.isFinishing()) {
			dialog.show();
		}
		String url = ApiConfig.activityWithdrawRecord;
		RequestParams params = new RequestParams();
		params.put("user_id",SharedPrefs.getString(PresentRecordActivity.this, "uid"));
		params.put("auth_key",
				SharedPrefs.getString(PresentRecordActivity.this, "token"));
		AsyncHttpClient client = new AsyncHttpClient();
		PresentRecordResponseHandler presentRecordResponseHandler = new PresentRecordResponseHandler(PresentRecordActivity.this,dialog);
		client.post(url, params, presentRecordResponseHandler);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any return, whatever the request or result code, reloads the records.
		loadRecords();
	}

	@Override
	public void onBackPressed() {
		finish();
		overridePendingTransition(R.anim.go_into, R.anim.go_out);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cancel_btn:
			finish();
			overridePendingTransition(R.anim.go_into, R.anim.go_out);
			break;
		case R.id.present_withdraw_btn:
			Intent intent = new Intent();
			intent.setAction("com.selvonix.weiliao.ACTION_MENTION");
			// Passes the earnings text exactly as displayed. Request code 0 routes the return
			// through onActivityResult, which reloads the list.
			intent.putExtra("myearn_profit", earnText.getText().toString());
			startActivityForResult(intent, 0);
			overridePendingTransition(R.anim.push_in_right, R.anim.push_out_left);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.present_record_activity_layout);
		// findViews must come first, since initTitleBar and bindListeners use the views it finds.
		findViews();		
		initTitleBar();
		bindListeners();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("提现记录页面");
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("提现记录页面");
		MobclickAgent.onResume(this);
		// Points MainActivity's socket client at this page's response while the page is in front.
		if(MainActivity.instance != null && MainActivity.instance.socketClient != null){
			MainActivity.instance.socketClient.changeListener(socketResponse);
		}
	}
}
