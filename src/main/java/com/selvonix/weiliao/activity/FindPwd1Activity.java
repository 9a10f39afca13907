/*
 * First step of resetting a password by mobile number. It requests a verification code for the
 * typed number, then checks the code the user enters. Both requests show a loading dialog and post
 * through AsyncHttpClient to a response handler that receives this activity and that dialog.
 * startCountdown runs the resend countdown and keeps the timer so onDestroy can cancel it. When a
 * result with data arrives for request code 999, the typed mobile number and the returned password
 * go back to the caller with result code 1000.
 */
package com.selvonix.weiliao.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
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

/**
 * 根据用户名找回密码
 */
public class FindPwd1Activity extends BaseActivity implements OnClickListener {

    Context context;
    private Animation slideAnimation;
    /**
     * Set only by startCountdown, so it is still null if no countdown has started.
     */
    private CountDownTimer countDownTimer; // 验证码倒计时器
    TextView sendCodeButton; // 发送验证码按钮
    private TextView nextButton, loginLink; // 下一步按钮和登录按钮
    EditText mobileEdit, codeEdit; // 手机号驶入框和验证码输入框
    private HubaItemTitleBarView titleBar;
    private RelativeLayout contentLayout; // 内容布局

    private void initViews() {
        // context must be set before initAnimation, which loads the animation with it; onCreate
        // calls initViews first for this reason.
        context = this;

        // 标题栏设置
        titleBar = (HubaItemTitleBarView) findViewById(R.id.htl_community);
        titleBar.setCommonTitle(View.VISIBLE, View.VISIBLE, View.GONE);
        titleBar.setTitle("找回密码");
        titleBar.setLeftBtnOnclickListener(this);
        contentLayout = (RelativeLayout) findViewById(R.id.content);
        mobileEdit = (EditText) findViewById(R.id.mobile_edit);
        codeEdit = (EditText) findViewById(R.id.code_edit);
        sendCodeButton = (TextView) findViewById(R.id.bt_send_code);
        nextButton = (TextView) findViewById(R.id.bt_next);
        loginLink = (TextView) findViewById(R.id.back_to_login);
        loginLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 设置文本有下划线
        sendCodeButton.setOnClickListener(this);
        loginLink.setOnClickListener(this);
        nextButton.setOnClickListener(this);
    }

    /**
     * 验证码倒计时
     * @param maxTime
     */
    void startCountdown(int maxTime) {
        LogUtils.logInfo(maxTime + "");
        // maxTime is in seconds and the timer ticks once a second. For example, 60 gives a 60000
        // ms timer with one-second ticks. Each call replaces the stored timer.
        countDownTimer = new CaptchaCountDownTimer(this, maxTime * 1000,
                1000).start();
    }

    private void initAnimation() {
        slideAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_in);
        // setFillAfter keeps the view at the animation's end state once it finishes.
        slideAnimation.setFillAfter(true);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every onStart, so coming back to this screen plays the slide-in again; onCreate
        // has already loaded slideAnimation by then.
        contentLayout.startAnimation(slideAnimation);
    }

    /**
     * 发送验证码
     */
    private void requestVerifyCode() {
        final Dialog loadingDialog = GetWidget.createLoadingDialog(this, "获取验证码中...");
        // The dialog is not shown if the activity is already finishing, but it is still created
        // and passed to the response handler.
        if (!this.isFinishing()) {
            loadingDialog.show();
        }
        String url = ApiConfig.userResetPasswordCaptcha;
        RequestParams params = new RequestParams();
        // The number goes out exactly as typed; no format check happens here.
        params.put("mobile", mobileEdit.getText().toString());
        LogUtils.logInfo(String.valueOf(params));
        AsyncHttpClient client = new AsyncHttpClient();
        CaptchaSendResponseHandler handler = new CaptchaSendResponseHandler(this, loadingDialog);
        client.post(url, params, handler);
    }


    /**
     * 验证验证码是否正确
     */
    private void verifyCode() {
        final Dialog loadingDialog = GetWidget.createLoadingDialog(this, "验证中...");
        if (!this.isFinishing()) {
            loadingDialog.show();
        }
        String url = ApiConfig.resetPasswordVerifyCode;
        RequestParams params = new RequestParams();
        params.put("mobile", mobileEdit.getText().toString());
        // The server checks the code together with the same mobile number, so editing the number
        // after requesting a code changes what is verified.
        params.put("code", codeEdit.getText().toString());
        AsyncHttpClient client = new AsyncHttpClient();
        ResetPwdCheckResponseHandler handler = new ResetPwdCheckResponseHandler(this, loadingDialog);
        client.post(url, params, handler);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles a return only when it carries data and request code 999; any other result is
        // ignored.
        if ((data != null) && requestCode == 999) {
            Intent intent = new Intent();
            intent.putExtra("account", mobileEdit.getText().toString());
            intent.putExtra("pwd", data.getStringExtra("pwd"));
            // Result code 1000 carries "account" (the typed mobile number) and "pwd" (from the
            // returned data) back to whichever screen started this one.
            setResult(1000, intent);
            finish();
            this.overridePendingTransition(R.anim.hold, R.anim.top_out);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.overridePendingTransition(R.anim.bottom_in,
                R.anim.push_up_in);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.cancel_btn:
                // Cancelling reports result code 404 to the caller before closing.
                setResult(404);
                finish();
                this.overridePendingTransition(R.anim.bottom_in,
                        R.anim.push_up_in);
                break;
            case R.id.bt_next:
                // An empty code is rejected locally: a tip is shown, the field is cleared and
                // focus moves to it. Only non-empty input reaches verifyCode.
                if ((codeEdit.getText().toString() == null)
                        || "".equals(codeEdit.getText().toString())) {
                    GetWidget.tip(this, "验证码格式错误").show();
                    codeEdit.setText("");
                    mobileEdit.clearFocus();
                    codeEdit.requestFocus();
                } else {
                    verifyCode();
                }
                break;
            case R.id.bt_send_code:
                requestVerifyCode();
                break;
            case R.id.back_to_login:
                intent.setClass(this, LoginActivity.class);
                startActivity(intent);
                this.overridePendingTransition(R.anim.bottom_in,
                        R.anim.push_up_in);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_pwd1);
        initViews();
        initAnimation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when no countdown was ever started.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("找回密码第一个页面");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("找回密码第一个页面");
        MobclickAgent.onResume(this);
    }
}
