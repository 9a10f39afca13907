/*
 * Shows a VIP privileges web page with a button to open VIP. The title and page URL come from the
 * title and weburl intent extras. The open button and the title bar's left button both report to
 * onClick, which starts OpenVIPActivity for the open button and finishes the activity for
 * cancel_btn; any other id does nothing.
 */
package com.selvonix.weiliao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.widget.HubaItemTitleBarView;

/**
 * 开通会员-VIP特权页
 */
public class VIPPrivilegeActivity extends BaseActivity implements View.OnClickListener {

	private HubaItemTitleBarView titleBar;
	private WebView webView;
	private LinearLayout openVipButton;
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.openvip_btn_openvip://开通VIP
			startActivity(new Intent(VIPPrivilegeActivity.this, OpenVIPActivity.class));
			break;
			
		case R.id.cancel_btn://返回
			this.finish();
			break;

		default:
			break;
		}
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_privilege_vip);
		
		//获得控件
		webView = (WebView)findViewById(R.id.openvip_wb_content);
		openVipButton = (LinearLayout)findViewById(R.id.openvip_btn_openvip);
		openVipButton.setOnClickListener(this);
		titleBar = (HubaItemTitleBarView) findViewById(R.id.stb_title_bar);
		titleBar.setCommonTitle(View.VISIBLE, View.VISIBLE, View.GONE);
		titleBar.setTitle(getIntent().getStringExtra("title"));
		// The left button goes through this activity's onClick, so it acts only if its view id
		// matches one of the cases there.
		titleBar.setLeftBtnOnclickListener(this);
		
		webView.loadUrl(getIntent().getStringExtra("weburl"));
		
	}
	
	

}
