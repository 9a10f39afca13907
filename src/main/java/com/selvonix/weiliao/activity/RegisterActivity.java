/*
 * First registration screen. It collects a mobile number and posts it to the captcha endpoint to
 * request a verification code. It then posts the mobile number and the typed code to the signup
 * verification endpoint. Each request shows a loading dialog and passes that dialog, with the
 * activity, to a response handler object, so the outcome is handled outside this class. When a
 * screen launched with request code 999 returns data, the mobile number and the returned password
 * are sent back to the caller as result 1000. Analytics page start and end calls bracket the
 * resumed state.
 */
package com.selvonix.weiliao.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.utils.ApiConfig;
import com.selvonix.weiliao.utils.LogUtils;
import com.selvonix.weiliao.widget.GetWidget;
import com.selvonix.weiliao.widget.HubaItemTitleBarView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {
    EditText phoneEditText;
    EditText codeEditText;
    TextView sendCodeButton;
    private RelativeLayout rootLayout;
    private TextView submitButton;
    private TextView backButton;
    private HubaItemTitleBarView titleBar;
    private Context context;
    private Animation slideInAnimation;
    private TextView agreementLink;
    private CheckBox agreeCheckBox;
    private CountDownTimer countDownTimer;

    /**
     * Must run after setContentView, because findViewById searches the inflated layout. It also
     * sets context, which initTitleBar needs to load the slide-in animation. The agreement box
     * starts out checked.
     */
    private void initViews() {
        context = this;
        agreementLink = (TextView) findViewById(R.id.agreement_link);
        rootLayout = (RelativeLayout) findViewById(R.id.root_layout);
        agreeCheckBox = (CheckBox) findViewById(R.id.cb_register_read_agreement);
        phoneEditText = (EditText) findViewById(R.id.et_mobile);
        codeEditText = (EditText) findViewById(R.id.et_verify_code);
        sendCodeButton = (TextView) findViewById(R.id.tv_send_identifying_code);
        submitButton = (TextView) findViewById(R.id.tv_register_submit);
        backButton = (TextView) findViewById(R.id.txt_back_username_login);
        sendCodeButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        agreementLink.setOnClickListener(this);
        agreeCheckBox.setChecked(true);
    }

    /**
     * Counts down `seconds` seconds in one-second ticks. For example, seconds = 60 gives a 60 000 ms
     * timer with 60 ticks. The timer is kept in a field so onDestroy can cancel it.
     */
    void startCountDown(int seconds) {
        // Logs the requested number of seconds before the timer is built.
        LogUtils.logInfo(String.valueOf(seconds));
        countDownTimer = new RegisterCountDownTimer(this, 1000 * seconds, 1000);
        countDownTimer.start();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register);
        // initViews must come first, because initTitleBar loads its animation through the context
        // field that initViews assigns.
        initViews();
        initTitleBar();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer exists only once startCountDown has run, so the screen can be destroyed
        // without one.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Replays the slide-in each time the screen becomes visible. slideInAnimation is built in
        // initTitleBar during onCreate, so it is set by the time onStart runs.
        rootLayout.startAnimation(slideInAnimation);
    }

    @Override
    protected void onResume() {
        // The page name passed to onPageStart here must match the one passed to onPageEnd in
        // onPause, so the two calls pair up as one page visit.
        MobclickAgent.onPageStart("第一个注册页面");
        MobclickAgent.onResume(this);
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("第一个注册页面");
        MobclickAgent.onPause(this);
    }

    private void initTitleBar() {
        slideInAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_in_from_right);
        // fillAfter keeps the layout at the animation's end position after it finishes, instead of
        // snapping back to its start.
        slideInAnimation.setFillAfter(true);

        titleBar = (HubaItemTitleBarView) findViewById(R.id.title_barxml);
        titleBar.setCommonTitle(View.VISIBLE, View.VISIBLE, View.GONE);
        titleBar.setTitle(getString(R.string.register));
        titleBar.setLeftBtnOnclickListener(this);
    }

    private void sendVerificationCode() {
        // The dialog is shown only while the activity is not finishing, because showing a dialog
        // on a finishing window can throw. The same dialog goes to the response handler along with
        // the activity.
        Dialog loadingDialog = GetWidget.createLoadingDialog(this, "Loading...");
        if (!RegisterActivity.this.isFinishing())
            loadingDialog.show();
        String url = ApiConfig.userCaptcha;
        RequestParams params = new RequestParams();
        // The number is sent as typed, with no format check on this side.
        params.put("mobile", phoneEditText.getText().toString());
        LogUtils.logInfo(String.valueOf(params));
        // A new client is made for each request. post returns at once, and the reply reaches
        // RegisterResponseHandler later on a callback.
        new AsyncHttpClient().post(url, params, new RegisterResponseHandler(this, loadingDialog));
    }

    private void verifyCode() {
        Dialog loadingDialog = GetWidget.createLoadingDialog(this, "Loading...");
        if (!RegisterActivity.this.isFinishing())
            loadingDialog.show();
        String url = ApiConfig.signupVerifyCode;
        RequestParams params = new RequestParams();
        params.put("mobile", phoneEditText.getText().toString());
        params.put("code", codeEditText.getText().toString());
        LogUtils.logInfo(String.valueOf(params));
        // Posts both mobile and code. The reply is handled by RegisterNextResponseHandler, not by
        // this method.
        new AsyncHttpClient().post(url, params, new RegisterNextResponseHandler(this, loadingDialog));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // If the launched screen finishes without an intent, nothing is passed back. Only request
        // code 999 is handled.
        if (data != null) {
            switch (requestCode) {
                case 999:
                    Intent result = new Intent();
                    // The account passed back is the mobile number still in this screen's field,
                    // not a value taken from the returned intent.
                    result.putExtra("account", phoneEditText.getText().toString());
                    result.putExtra("pwd", data.getStringExtra("pwd"));
                    // Result code 1000 tells the caller that account and pwd extras are attached.
                    setResult(1000, result);
                    this.finish();
                    this.overridePendingTransition(R.anim.slide_out_in, R.anim.slide_in_from_left);
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Calling overridePendingTransition right after the back navigation sets the exit
        // animation for this activity.
        this.overridePendingTransition(R.anim.slide_out_in, R.anim.slide_in_from_left);
    }


    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.tv_send_identifying_code:
                sendVerificationCode();
                break;
            case R.id.txt_back_username_login:
                finish();
                this.overridePendingTransition(R.anim.slide_back_in, R.anim.slide_out_right);
                break;
            case R.id.tv_register_submit:
                // Accepts codes whose trimmed length is at least 4. For example, " 12 " trims to
                // "12", has length 2, and is rejected. "123456" passes and calls verifyCode.
                if (codeEditText.getText().toString() != null && codeEditText.getText().toString().trim().length() >= 4) {
                    verifyCode();
                } else {
                    GetWidget.tip(this, "验证码格式错误").show();
                    // On a rejected code, the field is emptied and focus moves from the phone
                    // field to the code field, so the user retypes only the code.
                    codeEditText.setText("");
                    phoneEditText.clearFocus();
                    codeEditText.requestFocus();
                }
                break;
            case R.id.agreement_link:
                intent = new Intent();
                // The agreement screen is opened through an implicit action string. If no activity
                // handles that action, startActivity throws ActivityNotFoundException.
                intent.setAction("com.selvonix.weiliao.ACTION_AGREEMENT");
                startActivity(intent);
                break;
            case R.id.cancel_btn:
                // Result code 404 tells the caller that registration was cancelled. No extras are
                // attached.
                setResult(404);
                finish();
                this.overridePendingTransition(R.anim.slide_out_in, R.anim.slide_in_from_left);
                break;
            default:
                break;
        }
    }
}
