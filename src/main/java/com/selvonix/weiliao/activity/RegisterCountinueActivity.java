/*
 * Second registration step. It reads the account name ("username") and captcha ("captcha") from
 * the launching intent and collects a nickname, a password typed twice and an optional invite
 * code. It checks these in a fixed order and stops at the first failure. It then posts a signup
 * request with the password AES-encrypted. The loading dialog, the cipher instance, the plain
 * password and the account name go to RegisterContinueResponseHandler, which handles the reply.
 * When a screen launched with request 999 returns data, the nickname and the returned pwd are
 * passed back as result 999.
 */
package com.selvonix.weiliao.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.utils.AesCipher;
import com.selvonix.weiliao.utils.ApiConfig;
import com.selvonix.weiliao.utils.InputValidator;
import com.selvonix.weiliao.utils.KeywordMatcher;
import com.selvonix.weiliao.widget.GetWidget;
import com.selvonix.weiliao.widget.HubaItemTitleBarView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

public class RegisterCountinueActivity extends BaseActivity implements View.OnClickListener {
    Context context;
    private TextView submitButton;
    private HubaItemTitleBarView titleBar;
    EditText passwordEditText;
    EditText confirmPasswordEditText;
    EditText nickNameEditText;
    /**
     * Filled from the "username" extra in initViews. register() reads the same extra again into a
     * local variable that shadows this field. Null if the extra is missing.
     */
    String accountName;
    EditText inviteCodeEditText;

    private void initViews() {
        context = this;

        submitButton = (TextView) this.findViewById(R.id.btn_register_finish_next);
        passwordEditText = (EditText) this.findViewById(R.id.et_password);
        confirmPasswordEditText = (EditText) this.findViewById(R.id.et_comfirmpassword);
        // The nickname field uses the layout id et_mobile.
        nickNameEditText = (EditText) this.findViewById(R.id.et_mobile);
        inviteCodeEditText = (EditText) this.findViewById(R.id.invite_code);

        submitButton.setOnClickListener(this);
        accountName = getIntent().getStringExtra("username");
    }

    private void initTitleBar() {
        titleBar = (HubaItemTitleBarView) findViewById(R.id.title_barxml);
        titleBar.setCommonTitle(View.VISIBLE, View.VISIBLE, View.GONE);
        titleBar.setTitle(getString(R.string.register));
        titleBar.setLeftBtnOnclickListener(this);
    }

    /**
     * Checks run in this order: nickname present, nickname free of the keyword, password present,
     * trimmed password length of at least 6, password equal to the confirmation, then
     * InputValidator on the nickname. For example, "abc12" has length 5 and is rejected with both
     * password fields kept. "abc123" with a matching confirmation passes on to InputValidator.
     */
    private void validateAndSubmit() {
        if (nickNameEditText.getText().toString() != null && !"".equals(nickNameEditText.getText().toString())) {
            // Any nickname containing the fixed keyword is rejected before the password is
            // checked. Focus returns to the nickname field.
            if (KeywordMatcher.containsKeyword(nickNameEditText.getText().toString(), "客服")) {
                GetWidget.tip(this, "哎呀！您的昵称包涵敏感词汇，修改一下吧.").show();
                nickNameEditText.requestFocus();
            } else if (passwordEditText.getText().toString() != null && !"".equals(passwordEditText.getText().toString())) {
                if (passwordEditText.getText().toString().trim().length() < 6) {
                    GetWidget.tip(this, "密码长度应为6 ~ 30位 , 请重新输入 .").show();
                    passwordEditText.setText("");
                    nickNameEditText.clearFocus();
                    passwordEditText.requestFocus();
                } else if (!passwordEditText.getText().toString().equals(confirmPasswordEditText.getText().toString())) {
                    GetWidget.tip(this, "两次输入密码不一致").show();
                    passwordEditText.setText("");
                    confirmPasswordEditText.setText("");
                    nickNameEditText.clearFocus();
                    passwordEditText.requestFocus();
                } else if (InputValidator.validateInput(this, nickNameEditText.getText().toString())) {
                    register();
                }
            } else {
                GetWidget.tip(this, "请输入您的密码.").show();
                nickNameEditText.clearFocus();
                passwordEditText.requestFocus();
            }
        } else {
            GetWidget.tip(this, "请输入您的昵称.").show();
            nickNameEditText.requestFocus();
        }
    }

    private void register() {
        // Shown before the request is built. If building it throws, the catch below only prints
        // the trace and no request is sent.
        Dialog loadingDialog = GetWidget.createLoadingDialog(context, "加载中...");
        if (!RegisterCountinueActivity.this.isFinishing())
            loadingDialog.show();
        try {
            String url = ApiConfig.userSignup;
            AesCipher aes = new AesCipher();
            RequestParams params = new RequestParams();
            // Reads the "username" extra again rather than using the field. This local is both
            // sent as mobile and handed to the response handler.
            String accountName = this.getIntent().getStringExtra("username");
            String rawPassword = passwordEditText.getText().toString();
            params.put("mobile", accountName);
            // Only the encrypted password is sent. The plain text and the same AesCipher instance
            // go to the response handler.
            params.put("password", aes.encrypt(rawPassword));
            // The captcha is taken from the intent extra passed by the previous screen, not from
            // any field on this screen.
            params.put("code", this.getIntent().getStringExtra("captcha"));
            params.put("nick_name", nickNameEditText.getText().toString());
            params.put("signup_source", "android");
            // Device model and OS release string come from android.os.Build and are sent for every
            // signup.
            params.put("phone_brand", Build.MODEL);
            params.put("phone_system_version", Build.VERSION.RELEASE);
            // An empty invite code leaves the parameter out of the request entirely, rather than
            // sending an empty value.
            if (inviteCodeEditText.getText().toString() != null && !"".equals(inviteCodeEditText.getText().toString())) {
                params.put("signup_invite_code", inviteCodeEditText.getText().toString());
            }
            new AsyncHttpClient().post(url, params, new RegisterContinueResponseHandler(
                    this,
                    loadingDialog,
                    aes,
                    rawPassword,
                    accountName
            ));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_continue);
        initViews();
        initTitleBar();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (data != null) {
            switch (requestCode) {
                case 999:
                    Intent result = new Intent();
                    // Passes the nickname field's text back as "account", together with the pwd
                    // returned by the launched screen, under result code 999.
                    result.putExtra("account", nickNameEditText.getText().toString());
                    result.putExtra("pwd", data.getStringExtra("pwd"));
                    setResult(999, result);
                    this.finish();
                    this.overridePendingTransition(R.anim.slide_out_in, R.anim.slide_in_from_left);
                    break;
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // onPageEnd uses the same page name as onPageStart in onResume, so one visit is recorded
        // per resume and pause.
        MobclickAgent.onPageEnd("第二个注册页面");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("第二个注册页面");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.overridePendingTransition(R.anim.slide_out_in, R.anim.slide_in_from_left);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_register_finish_next:
                this.validateAndSubmit();
                break;
            case R.id.cancel_btn:
                // Result 404 marks a cancel. Finishing also skips validation.
                setResult(404);
                finish();
                this.overridePendingTransition(R.anim.slide_out_in, R.anim.slide_in_from_left);
                break;
            default:
                break;
        }
    }
}
