/*
 * Shows a profile header filled entirely from SharedPrefs values (nickname, income, level, points,
 * age, gender, portrait), below which sit several option rows handled by one onClick. The apply
 * row and the cancel_layout row each show a loading dialog and post the stored uid and token to
 * their own ApiConfig endpoint. The complete and not-complete rows post to the withdraw-record
 * endpoint with status "1" or "0", and the two status rows only show a "敬请期待." tip. Each response
 * goes to a handler object given this activity, plus the dialog or status string. Resume and pause
 * report Umeng page events, and resume hands the shared socket client this page's listener.
 */
package com.selvonix.weiliao.activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.socket.service.ISocketResponse;
import com.selvonix.weiliao.utils.ApiConfig;
import com.selvonix.weiliao.utils.ImageLoaderHelper;
import com.selvonix.weiliao.utils.SharedPrefs;
import com.selvonix.weiliao.widget.CircleImageView;
import com.selvonix.weiliao.widget.GetWidget;
import com.selvonix.weiliao.widget.HubaItemTitleBarView;
import com.selvonix.weiliao.widget.MDialog;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

/**
 * 活动Activity
 */
public class ActiveActivity extends BaseActivity implements View.OnClickListener{

	private HubaItemTitleBarView titleBar;
	
	private CircleImageView portraitView;
	private TextView nickNameText;
	private TextView levelText;
	private TextView incomeText;		//总收益
	private TextView pointsText;
	
	private TextView ageText;
	private ImageView genderIcon;
	
	private LinearLayout headerLayout;	
	private LinearLayout applyLayout;
	private LinearLayout cancelLayout;
	private LinearLayout option1Layout;
	private LinearLayout pendingLayoutA;
	private LinearLayout pendingLayoutB;
	private LinearLayout option0Layout;

    /**
     * Handed to MainActivity's socket client on every resume so socket callbacks reach this page
     * while it is in front.
     */
    private ISocketResponse socketListener = new ActiveSocketResponse(this);

	private void bindListeners(){
		titleBar.setLeftBtnOnclickListener(this);
		applyLayout.setOnClickListener(this);
		cancelLayout.setOnClickListener(this);
		
		option1Layout.setOnClickListener(this);
		option0Layout.setOnClickListener(this);
		pendingLayoutA.setOnClickListener(this);
		pendingLayoutB.setOnClickListener(this);
	}
	
	/**
	 * The status argument is not put into the request params; it only travels to
	 * PresentResponseHandler with this activity, so the posted body is the same for "1" and "0".
	 */
	private void submitStatus(String status) {
		String remoteUrl = ApiConfig.activityWithdrawRecord;
		RequestParams params = new RequestParams();
		params.put("user_id", SharedPrefs.getString(this, "uid"));
		params.put("auth_key", SharedPrefs.getString(this, "token"));
	    // A new AsyncHttpClient is made per call and post returns at once; the response arrives
	    // later in the handler.
	    AsyncHttpClient client = new AsyncHttpClient();
	    client.post(remoteUrl, params, new PresentResponseHandler(this, status));
	}
	
	/**
	 * 初始化内容
	 */
	private void initContent(){
		titleBar.setCommonTitle(View.VISIBLE, View.VISIBLE, View.INVISIBLE);
		titleBar.setTitle("活动");
		
		nickNameText.setText(SharedPrefs.getString(this, "nick_name"));
		incomeText.setText(SharedPrefs.getString(this, "income"));	
		// "女" picks the female header and icon, "男" the male ones, and any other value, a missing
		// one included, the secret variant. The literal is on the left of equals so a null stored
		// value falls to the else branch instead of throwing.
		if ("女".equals(SharedPrefs.getString(this, "sex"))) {
			headerLayout.setBackgroundResource(R.drawable.mine_header_image_female);
			genderIcon.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.layout_mine_female));
		}else if("男".equals(SharedPrefs.getString(this, "sex"))){
			headerLayout.setBackgroundResource(R.drawable.mine_header_image_male);
			genderIcon.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.layout_mine_male));
		}else {
			headerLayout.setBackgroundResource(R.drawable.mine_header_image_secret);
			genderIcon.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.layout_mine_secret));
		}
		// The stored level is shown with an "LV" prefix, e.g. a stored "3" displays as "LV3".
		levelText.setText("LV" + SharedPrefs.getString(this, "level"));
		pointsText.setText(SharedPrefs.getString(this, "points"));
		ageText.setText(SharedPrefs.getString(this, "age"));
		ImageLoaderHelper.getImageLoader(this).displayImage(SharedPrefs.getString(this, "portrait"), portraitView, ImageLoaderHelper.getPortraitOptions());	
	}

	/**
	 * 实例化Views
	 */
	private void findViews(){
		titleBar = (HubaItemTitleBarView) findViewById(R.id.titlebar);
		portraitView = (CircleImageView) findViewById(R.id.header_portrait);
		nickNameText = (TextView) findViewById(R.id.user_nick_name);
		incomeText = (TextView) findViewById(R.id.total_income);
		pointsText = (TextView) findViewById(R.id.level_points);
		levelText = (TextView) findViewById(R.id.user_level);
		genderIcon = (ImageView) findViewById(R.id.user_gender_image);
		ageText = (TextView) findViewById(R.id.user_age);
		headerLayout = (LinearLayout) findViewById(R.id.user_header_layout);
		option1Layout = (LinearLayout) findViewById(R.id.user_option_complete);
		pendingLayoutA = (LinearLayout) findViewById(R.id.user_option_status_a);
		pendingLayoutB = (LinearLayout) findViewById(R.id.user_option_status_b);
		option0Layout = (LinearLayout) findViewById(R.id.user_option_not_complete);
		applyLayout = (LinearLayout) findViewById(R.id.apply_account_layout);
		cancelLayout = (LinearLayout) findViewById(R.id.cancel_layout);
	}
	
	private void requestTypeOne() {
		// The dialog is held only in this local and in the ActiveResponseHandler it is passed to,
		// so after this method returns only that handler can reach it.
		MDialog progressDialog = GetWidget.createLoadingDialog(this, getString(R.string.please_wait));
		progressDialog.show();
		String remoteUrl = ApiConfig.activityAccountMessage;
		RequestParams params = new RequestParams();
		params.put("user_id", SharedPrefs.getString(this, "uid"));
		params.put("auth_key", SharedPrefs.getString(this, "token"));
	    AsyncHttpClient client = new AsyncHttpClient();
	    client.post(remoteUrl, params, new ActiveResponseHandler(this, progressDialog));
	}
	
	private void requestTypeTwo() {
		// Same pattern as requestTypeOne, but against the income endpoint, with
		// MyEarningResponseHandler as the sole holder of the dialog.
		MDialog progressDialog = GetWidget.createLoadingDialog(this, getString(R.string.please_wait));
		progressDialog.show();
		String remoteUrl = ApiConfig.activityUserIncome;
		RequestParams params = new RequestParams();
		params.put("user_id", SharedPrefs.getString(this, "uid"));
		params.put("auth_key", SharedPrefs.getString(this, "token"));
	    AsyncHttpClient client = new AsyncHttpClient();
	    client.post(remoteUrl, params, new MyEarningResponseHandler(this, progressDialog));
	}
	
	@Override
	public void onBackPressed() {
		finish();
		overridePendingTransition(R.anim.left_in, R.anim.right_out);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cancel_btn:
			finish();
			overridePendingTransition(R.anim.left_in, R.anim.right_out);
			break;
		case R.id.apply_account_layout:
			requestTypeOne();
			break;
			
		// The complete and not-complete rows differ only in the status string handed to
		// submitStatus.
		case R.id.user_option_complete:
			submitStatus("1");
			break;
			
		// Both status rows show the same placeholder tip and send no request.
		case R.id.user_option_status_a:
			GetWidget.tip(this, "敬请期待.").show();
			break;
			
		case R.id.user_option_status_b:
			GetWidget.tip(this, "敬请期待.").show();
			break;
			
		case R.id.user_option_not_complete:
			submitStatus("0");
			break;
			
		// The row with id cancel_layout starts the income request.
		case R.id.cancel_layout:
			requestTypeTwo();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_active);
		findViews();
		initContent();
		bindListeners();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("活动页面");
		MobclickAgent.onPause(this);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("活动页面");
		MobclickAgent.onResume(this);
		if (MainActivity.instance != null && MainActivity.instance.socketClient != null) {
			MainActivity.instance.socketClient.changeListener(socketListener);
		}
	}
}
