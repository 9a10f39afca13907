/*
 * Second step of resetting a password. It takes the new password twice and posts it, encrypted
 * with AesCipher, together with the mobile number and code from the launching intent's "username"
 * and "captcha" extras. checkAndSubmit runs the local checks in order and calls resetPassword only
 * when all of them pass. The reply goes to a PasswordResetResponseHandler together with the
 * loading dialog.
 */
package com.selvonix.weiliao.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.utils.AesCipher;
import com.selvonix.weiliao.utils.ApiConfig;
import com.selvonix.weiliao.utils.InputValidator;
import com.selvonix.weiliao.widget.GetWidget;
import com.selvonix.weiliao.widget.HubaItemTitleBarView;
import com.selvonix.weiliao.widget.MToast;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

/**
 * 根据用户名找回密码第二页面
 */
public class FindPwd2Activity extends BaseActivity implements OnClickListener {

    Context context;
    private TextView submitButton;
    EditText newPasswordEdit;
    private EditText confirmPasswordEdit;
    private ImageView backImage;
    private HubaItemTitleBarView titleBar;

    private void initViews() {
        // resetPassword builds its loading dialog from this field, so initViews must run before
        // any submit.
        context = this;
        // 标题栏设置
        titleBar = (HubaItemTitleBarView) findViewById(R.id.htl_community);
        titleBar.setCommonTitle(View.VISIBLE, View.VISIBLE, View.GONE);
        titleBar.setTitle("找回密码");
        titleBar.setLeftBtnOnclickListener(this);
        submitButton = (TextView) findViewById(R.id.bt_submit);
        newPasswordEdit = (EditText) findViewById(R.id.new_password_edit);
        confirmPasswordEdit = (EditText) findViewById(R.id.mobile_edit);
        backImage = (ImageView) findViewById(R.id.back_image);
        submitButton.setOnClickListener(this);
        backImage.setOnClickListener(this);
    }

    /**
     * 验证并提交
     */
    private void checkAndSubmit() {
        // Length is measured after trimming; for example, " 12345 " trims to 5 characters and is
        // rejected.
        if (newPasswordEdit.getText().toString().trim().length() < 6) {
            MToast.show(this, "密码长度应为6 ~ 30位 , 请重新输入 .",
                    1000);
        } else if (!newPasswordEdit.getText().toString()
                .equals(confirmPasswordEdit.getText().toString())) {
            Toast.makeText(this.getApplication(), "输入的两次密码不一致", Toast.LENGTH_SHORT).show();

        } else if (InputValidator.validateInput(this,
                confirmPasswordEdit.getText().toString())) {
            resetPassword();
        }
    }

    /**
     * 重新设置密码
     */
    private void resetPassword() {
        final Dialog loadingDialog = GetWidget.createLoadingDialog(context, "修改中...");
        if (!this.isFinishing()) {
            loadingDialog.show();
        }
        String url = ApiConfig.userMobileResetPassword;
        // If encryption or building the request throws, the catch block is empty, so no request is
        // posted.
        try {
            AesCipher aesCipher = new AesCipher();
            RequestParams params = new RequestParams();
            // Mobile number and code come from the intent that opened this screen, not from fields
            // on this screen.
            params.put("mobile", getIntent().getStringExtra("username"));
            // Only the encrypted form of the new password is sent.
            params.put("password", aesCipher.encrypt(newPasswordEdit.getText()
                    .toString()));
            params.put("code", getIntent().getStringExtra("captcha"));
            AsyncHttpClient client = new AsyncHttpClient();
            PasswordResetResponseHandler handler = new PasswordResetResponseHandler(this, loadingDialog);
            client.post(url, params, handler);
        } catch (Exception e) {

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
        switch (v.getId()) {
            // The back image and the title bar's cancel button behave the same: result 404, then
            // close.
            case R.id.back_image:
            case R.id.cancel_btn:
                setResult(404);
                finish();
                this.overridePendingTransition(R.anim.hold, R.anim.top_out);
                break;
            case R.id.bt_submit:
                checkAndSubmit();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_pwd2);
        initViews();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("找回密码第二个页面");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("找回密码第二个页面");
        MobclickAgent.onResume(this);
    }
}
