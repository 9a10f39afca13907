/*
 * Shows an "about" page with the app version and a row that opens AgreementActivity, and routes
 * that row and the title bar's back button through one onClick. onCreate inflates the layout,
 * looks up the views, fills the title and the version text from CacheUtil, then registers the
 * title bar listener. Each resume reports the page start to the Umeng analytics agent and, when
 * MainActivity's shared socket client exists, hands it this page's socket listener; onPause
 * reports the matching page end.
 */
package com.selvonix.weiliao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.socket.service.ISocketResponse;
import com.selvonix.weiliao.utils.CacheUtil;
import com.selvonix.weiliao.widget.HubaItemTitleBarView;
import com.umeng.analytics.MobclickAgent;

/**
 * 关于微撩Activity
 */
public class AboutHubaActivity extends BaseActivity implements View.OnClickListener{

    private HubaItemTitleBarView titleBar;
    private TextView versionText;
    private RelativeLayout agreementLayout;
    /**
     * Built once with the activity and passed to the shared socket client in onResume, so socket
     * callbacks while this page is in front go to this object.
     */
    private ISocketResponse socketListener = new AboutSocketListener(this);

    private void bindTitleBarListener() {
        titleBar.setLeftBtnOnclickListener(this);
    }

    /**
     * 初始化内容
     */
    private void initContent(){
        titleBar.setCommonTitle(View.VISIBLE, View.VISIBLE, View.GONE);
        titleBar.setTitle("关于微撩");
        versionText.setText(CacheUtil.getVersionName(this));
    }

    /**
     * 实例化view
     */
    private void findViews(){
        titleBar = (HubaItemTitleBarView) findViewById(R.id.titlebar);
        versionText = (TextView) findViewById(R.id.version_text);
        agreementLayout = (RelativeLayout) findViewById(R.id.agreement_layout);

        agreementLayout.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // overridePendingTransition has to follow finish so the exit plays these animations
        // instead of the default ones; the cancel case in onClick uses the same pair.
        finish();
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }

    @Override
    public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.agreement_layout:
			intent.setClass(getApplicationContext(), AgreementActivity.class);
			startActivity(intent);
			break;
		// Clicks reach this case only because bindTitleBarListener registered this activity on the
		// title bar's left button.
		case R.id.cancel_btn:
			finish();
			overridePendingTransition(R.anim.left_in, R.anim.right_out);
			break;
		}
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_about_huba);
        // findViews must come first, since initContent and bindTitleBarListener both dereference the
        // views it looks up.
        findViews();
        initContent();
        bindTitleBarListener();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("关于胡巴页面");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("关于胡巴页面");
        MobclickAgent.onResume(this);
        // MainActivity.instance and its socketClient are both checked because either may be null;
        // then no listener is handed over and the client keeps whatever listener it had.
        if (MainActivity.instance != null && MainActivity.instance.socketClient != null) {
			MainActivity.instance.socketClient.changeListener(socketListener);
		}
    }
}
