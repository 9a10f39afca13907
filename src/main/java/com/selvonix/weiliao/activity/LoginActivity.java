/*
 * Signs the user in. onCreate closes any connection held by MainActivity, builds a loading dialog
 * that cannot be cancelled, and finds and fills the views from saved preferences. It then
 * registers the login-success receiver. submitLogin checks the fields and stores the account and
 * the password encrypted with AesCipher. It then shows the dialog and points MyApp.socketClient at
 * this screen's socket listener before opening it, so the login's replies reach that listener.
 * onResume points MainActivity's client at the same listener, and onDestroy unregisters the
 * receiver, clears isActive and writes "2" to "pwd_is_true".
 */
package com.selvonix.weiliao.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.app.MyApp;
import com.selvonix.weiliao.socket.service.ISocketResponse;
import com.selvonix.weiliao.socket.util.NetworkUtil;
import com.selvonix.weiliao.utils.AesCipher;
import com.selvonix.weiliao.utils.LogUtils;
import com.selvonix.weiliao.utils.SharedPrefs;
import com.selvonix.weiliao.widget.HubaItemTitleBarView;
import com.selvonix.weiliao.widget.LoadingDialog;
import com.selvonix.weiliao.widget.MToast;
import com.selvonix.weiliao.widget.ToastUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * Login screen. It restores saved credentials, checks input, saves the credentials and opens the
 * shared socket connection. Login completion arrives through the
 * "com.selvonix.weiliao.is_login_success" broadcast.
 */
public class LoginActivity extends BaseActivity {

    private EditText accountInput;
    EditText passwordInput;
    private TextView registerButton;
    private TextView loginButton;
    private TextView forgetPwdButton;
    private RelativeLayout contentLayout;
    private String account;
    private String password;
    private Animation fadeInAnimation;
    /**
     * Static flag, set true in onCreate and false in onDestroy.
     */
    public static boolean isActive = false;
    Context context;
    LoadingDialog loadingDialog;
    // 标题栏
    private HubaItemTitleBarView titleBar;

    /**
     * Created and registered in registerLoginReceiver and unregistered in onDestroy. The two must
     * stay paired, because unregisterReceiver throws IllegalArgumentException for a receiver that
     * was never registered.
     */
    private BroadcastReceiver loginSuccessReceiver;

    /**
     * Handed to a socket client in submitLogin and onResume, so socket events reach this screen
     * and not the listener of the screen that was in front before.
     */
    private ISocketResponse socketListener = new LoginSocketResponseListener(
            this);

    /**
     * 恢复保存的账号.
     */
    private void restoreSavedAccount() {
        // 优先手机账号登陆
        if (!"".equals(SharedPrefs.getString(this, "mobile"))) {
            // The mobile number wins, and the email is used only when no mobile is saved. onStart
            // runs after onCreate and replaces either one with a non-empty saved "username".
            accountInput.setText(SharedPrefs.getString(this, "mobile"));
        } else if (!"".equals(SharedPrefs.getString(this, "email"))) {
            accountInput.setText(SharedPrefs.getString(this, "email"));
        }
        if (!"".equals(SharedPrefs.getString(LoginActivity.this, "pwd"))) {
            // The stored "pwd" is AesCipher output written by submitLogin and is decrypted back
            // into the field. If decryption throws, the field keeps its current text.
            try {
                AesCipher aesCipher = new AesCipher();
                passwordInput.setText(aesCipher.decrypt(SharedPrefs.getString(LoginActivity.this, "pwd")));
            } catch (Exception e) {
            }
        }
    }

    private void registerLoginReceiver() {
        loginSuccessReceiver = new LoginSuccessReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.selvonix.weiliao.is_login_success");
        LoginActivity.this.registerReceiver(loginSuccessReceiver, filter);
    }

    /**
     * Each click handler is built with this activity when the field is set up, but it is attached
     * to its button only in initListeners.
     */
    private View.OnClickListener loginClickListener = new LoginButtonClickListener(this);
    private View.OnClickListener registerClickListener = new RegisterClickListener(this);
    private View.OnClickListener forgetPwdClickListener = new FindPwdClickListener(this);

    private void initViews() {
        forgetPwdButton = (TextView) findViewById(R.id.activity_login_send_password);
        contentLayout = (RelativeLayout) findViewById(R.id.activity_login_main_rl);
        titleBar = (HubaItemTitleBarView) findViewById(R.id.huba_title_bar_top);
        titleBar.setCommonTitle(View.GONE, View.VISIBLE, View.GONE);
        titleBar.setTitle(getString(R.string.activity_login_title));
        loginButton = (TextView) findViewById(R.id.activity_login_button);
        registerButton = (TextView) findViewById(R.id.activity_login_register);
        accountInput = (EditText) findViewById(R.id.activity_login_account);
        passwordInput = (EditText) findViewById(R.id.activity_login_pwd);

        accountInput.addTextChangedListener(new AccountTextWatcher(this));
    }

    private void initListeners() {
        // Uses context, which onCreate sets before it calls initListeners. onStart plays the
        // animation on contentLayout, and setFillAfter keeps the faded-in state after it ends.
        fadeInAnimation = AnimationUtils.loadAnimation(context, R.anim.alpha);
        fadeInAnimation.setFillAfter(true);

        loginButton.setOnClickListener(loginClickListener);
        registerButton.setOnClickListener(registerClickListener);
        forgetPwdButton.setOnClickListener(forgetPwdClickListener);
    }

    /**
     * 初始化文本显示.
     */
    private void initTexts() {
        registerButton.setText(R.string.register);
    }

    /**
     * 提交登录.
     */
    void submitLogin() {
        // Both fields are copied into the member fields before the checks, so they hold the last
        // attempt even when a check fails.
        account = accountInput.getText().toString();
        password = passwordInput.getText().toString();
        /**
         * 检查登录信息，账号为空、密码为空时给用户相对提示，网络不可用时给用户提示，如果各项都没有问题，则提交登陆
         */

        if (TextUtils.isEmpty(account)) {
            MToast.show(context, "请输入您的账号", Toast.LENGTH_SHORT);

        } else if (TextUtils.isEmpty(password)) {
            MToast.show(context, "请输入您的密码", Toast.LENGTH_SHORT);

        } else if (!NetworkUtil.isNetworkAvailable(this)) {
            ToastUtil.showShortToast(this, "请检查网络");
        } else {
            // Stores the encrypted password, then the account as "username" and status "0". If
            // encryption throws, the previous "pwd" value stays.
            try {
                AesCipher aesCipher = new AesCipher();
                SharedPrefs.savePref(context, "pwd", aesCipher.encrypt(password));
            } catch (Exception e) {
            }

            SharedPrefs.savePref(context, "username", account);
            SharedPrefs.savePref(context, "status", "0");

            // 开启加载对话框
            if (loadingDialog != null) {
                // Shows the dialog only while the activity is not finishing, because showing a
                // dialog on a finishing activity can fail with a bad window token.
                if (!isFinishing()) {
                    loadingDialog.show();
                }
            }
            try {

                LogUtils.logInfo("准备登录IP");
                // The listener is swapped in before open(false), so replies on the new connection
                // go to this screen's listener.
                MyApp.socketClient.changeListener(socketListener);
                MyApp.socketClient.open(false);
            } catch (Exception e) {
                // If changing the listener or opening the connection throws, a no-network toast is
                // shown and the loading dialog is hidden.
                MToast.show(context, "检测不到网络", Toast.LENGTH_SHORT);
                loadingDialog.hide();
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result 1000 that carries data (from registration or password reset) is used. It
        // fills both fields and logs in straight away.
        if (data != null) {
            switch (resultCode) {
                case 1000:
                    accountInput.setText(data.getStringExtra("account"));
                    passwordInput.setText(data.getStringExtra("pwd"));
                    submitLogin();
                    break;
            }
        }
    }

    @Override

    public void onBackPressed() {

        // Finishes this screen and any live SettingActivity, MainActivity and StartActivity
        // instances, so pressing back on the login screen closes those screens too instead of
        // returning to them.
        finish();
        if (SettingActivity.instance != null)
            SettingActivity.instance.finish();
        if (MainActivity.instance != null)
            MainActivity.instance.finish();
        if (StartActivity.instance != null)
            StartActivity.instance.finish();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        isActive = true;
        // context must be set here, before initListeners uses it to load the animation.
        context = this;
        // Closes the connection held by MainActivity before a new login opens one through
        // MyApp.socketClient.
        if (MainActivity.instance != null && MainActivity.instance.socketClient != null) {
            LogUtils.logInfo("关闭连接!");
            MainActivity.instance.socketClient.close();
        }
        // 登录对话框
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setCancelable(false);
        loadingDialog.setTitle("正在登录...");
        //对话框点击监听，按返回键
        loadingDialog.setOnKeyListener(new BackKeyListener(this));
        // Order matters. initViews must find the views before restoreSavedAccount fills them, and
        // initListeners needs the buttons that initViews found.
        initViews();
        restoreSavedAccount();
        initTexts();
        initListeners();
        registerLoginReceiver();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissed while the window still exists, then set to null, so the null check in
        // submitLogin skips it afterwards.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        SharedPrefs.savePref(this, "pwd_is_true", "2");
        isActive = false;
        unregisterReceiver(loginSuccessReceiver);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("登录页面"); // 统计页面

        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("登录页面"); // 统计页面

        MobclickAgent.onResume(this);
        if (MainActivity.instance != null && MainActivity.instance.socketClient != null) {
            MainActivity.instance.socketClient.changeListener(socketListener);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        contentLayout.startAnimation(fadeInAnimation);
        // These locals hide the fields of the same names. A non-empty saved "username" overwrites
        // whatever restoreSavedAccount put in the account field.
        String account = SharedPrefs.getString(this, "username");
        String password = SharedPrefs.getString(this, "pwd");
        if (!TextUtils.isEmpty(account)) {
            accountInput.setText(account);
        }
        if (!TextUtils.isEmpty(password)) {
        }
    }

}
