/*
 * Lets the user change their password. Three fields are checked locally, then each value is
 * encrypted with AesCipher and posted, together with the stored uid and token, to
 * ApiConfig.userModifyPassword. A non-cancelable loading dialog is shown while the request runs
 * and is handed, with this activity, to ChangePasswordResponseHandler. Result 103 from a started
 * screen closes this one with the same code, and back or cancel finish with RESULT_CANCELED. While
 * in front, the screen takes over the socket listener of MainActivity's client.
 */
package com.selvonix.weiliao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.socket.service.ISocketResponse;
import com.selvonix.weiliao.utils.ApiConfig;
import com.selvonix.weiliao.utils.AesCipher;
import com.selvonix.weiliao.utils.SharedPrefs;
import com.selvonix.weiliao.widget.GetWidget;
import com.selvonix.weiliao.widget.HubaItemTitleBarView;
import com.selvonix.weiliao.widget.MDialog;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

public class ChangePasswordActivity extends BaseActivity implements View.OnClickListener {

    private HubaItemTitleBarView titleBar;


    private EditText oldPasswordInput;
    private EditText newPasswordInput;
    private EditText confirmPasswordInput;

    private TextView errorText;
    private TextView submitButton;
    /**
     * Encrypted new password, stored during submitPasswordChange. It is package-visible, so
     * classes in this package such as the response handler can read it.
     */
    String newPassword;

    // socket消息监听接口
    private ISocketResponse socketListener = new ChangePasswordSocketListener(this);

    private void initTitle() {
        titleBar.setTitle("修改密码");
    }

    private void bindListeners() {
        titleBar.setLeftBtnOnclickListener(this);
        submitButton.setOnClickListener(this);
    }

    private void initViews() {
        oldPasswordInput = (EditText) findViewById(R.id.old_password_input);
        newPasswordInput = (EditText) findViewById(R.id.new_password_input);
        confirmPasswordInput = (EditText) findViewById(R.id.confirm_password_input);

        errorText = (TextView) findViewById(R.id.error_text);
        submitButton = (TextView) findViewById(R.id.submit_button);

        titleBar = (HubaItemTitleBarView) findViewById(R.id.titlebar);
        titleBar.setCommonTitle(View.VISIBLE, View.VISIBLE, View.GONE);
    }

    /**
     * @Title: submitPasswordChange
     * @Description: 提交修改密码，调 http path userModifyPassword
     */
    private void submitPasswordChange() {
        // 拼装请求URL路径
        String url = ApiConfig.userModifyPassword;

        // 拼装请求需要的参数
        RequestParams params = new RequestParams();
        try {
            AesCipher aesCipher = new AesCipher();

            // The stored "uid" and "token" values are sent as user_id and auth_key.
            params.put("user_id", SharedPrefs.getString(ChangePasswordActivity.this, "uid"));
            params.put("auth_key", SharedPrefs.getString(ChangePasswordActivity.this, "token"));
            params.put("oldpassword", aesCipher.encrypt(oldPasswordInput.getText().toString()));
            // The new password is encrypted twice, once for this field and once for the parameter,
            // from the same plain text.
            newPassword=aesCipher.encrypt(newPasswordInput.getText().toString());
            params.put("password", aesCipher.encrypt(newPasswordInput.getText().toString()));
            params.put("repassword", aesCipher.encrypt(confirmPasswordInput.getText().toString()));

        } catch (Exception ex) {
        }

        // 显示圆形对话框
        final MDialog dialog = GetWidget.createLoadingDialog(this, getString(R.string.mLoading));
        // The user cannot dismiss the dialog. show is skipped when the activity is already
        // finishing, because showing a dialog then would fail.
        dialog.setCancelable(false);
        if (!isFinishing()) {
            dialog.show();
        }
        AsyncHttpClient client = new AsyncHttpClient();

        // The handler gets the dialog together with the activity; this method keeps no reference
        // to either after posting.
        ChangePasswordResponseHandler handler = new ChangePasswordResponseHandler(this, dialog);
        client.post(url, params, handler);
    }

    @Override
    protected void onActivityResult(int requestcode, int resultcode, Intent it) {
        super.onActivityResult(requestcode, resultcode, it);
        // Only result 103 is acted on: it is passed up and this screen closes. Other results are
        // ignored.
        if (resultcode == 103) {
            this.setResult(103);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // The result must be set before super.onBackPressed finishes the activity, or it would not
        // reach the caller.
        this.setResult(RESULT_CANCELED);
        super.onBackPressed();
        overridePendingTransition(R.anim.fade_in, R.anim.hold);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.submit_button:
                // Checks run in order. Any empty field gives 密码不能为空; then a mismatch between new
                // and confirm gives 输入的两次密码不一致. Only when both pass is the error cleared and the
                // request sent. The comparison uses the plain text, before encryption.
                if (!"".equals(newPasswordInput.getText().toString()) && !"".equals(oldPasswordInput.getText().toString())
                        && !"".equals(confirmPasswordInput.getText().toString())) {
                    if (newPasswordInput.getText().toString().equals(confirmPasswordInput.getText().toString())) {
                        errorText.setText("");
                        // 提交修改密码
                        submitPasswordChange();
                    } else {
                        errorText.setText("输入的两次密码不一致");
                    }
                } else {
                    errorText.setText("密码不能为空");
                }

                break;
            case R.id.cancel_btn:
                // Same exit as back: RESULT_CANCELED, finish, then the fade transition.
                this.setResult(RESULT_CANCELED);
                finish();
                overridePendingTransition(R.anim.fade_in, R.anim.hold);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_change_password);

        // initViews must come first, since bindListeners and initTitle use the titleBar and
        // submitButton it finds.
        initViews();
        bindListeners();
        initTitle();
    }



    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("修改密码页面"); //统计页面
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("修改密码页面"); //统计页面
        MobclickAgent.onResume(this);
        // Runs after super.onResume, which may have just created the client.
        if(MainActivity.instance != null && MainActivity.instance.socketClient != null){
            // 切换socket消息监听
            MainActivity.instance.socketClient.changeListener(socketListener);
        }
    }
}
