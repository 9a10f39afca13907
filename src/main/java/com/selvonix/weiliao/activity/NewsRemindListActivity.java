/*
 * Lists message-reminder settings. onCreate sets up the title bar, hands an empty remindList to
 * NewsRemindAdapter, calls loadRemindList and installs NewsRemindItemClickListener for row clicks.
 * loadRemindList posts to the reminder-list API, and the reply goes to
 * NewsRemindListResponseHandler, which holds this activity.
 */
package com.selvonix.weiliao.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.selvonix.weiliao.R;
import com.selvonix.weiliao.adapter.NewsRemindAdapter;
import com.selvonix.weiliao.model.NewsRemindData.DataBean.ListBean;
import com.selvonix.weiliao.utils.ApiConfig;
import com.selvonix.weiliao.widget.HubaItemTitleBarView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/** 消息提醒列表 */
public class NewsRemindListActivity extends BaseActivity implements View.OnClickListener {
	
	/** 标题栏 */
	private HubaItemTitleBarView titleBar;

	/** 列表视图 */
	private ListView listView;

	/** 列表数据 */
	List<ListBean> remindList;

	/** 适配器 */
	NewsRemindAdapter adapter;

	/** json转换工具 */
	Gson gson;
	
	/**
	 * 获得列表数据
	 */
	public void loadRemindList() {
		// The parameter set is left empty, so the request carries no user id or token.
		RequestParams params = new RequestParams();
		AsyncHttpClient client = new AsyncHttpClient();
		NewsRemindListResponseHandler responseHandler = new NewsRemindListResponseHandler(this);
		client.post(ApiConfig.messageWarnList, params, responseHandler);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.cancel_btn:
			finish();
			break;

		default:
			break;
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news_remind_layout);

		// 获得组件
		titleBar = (HubaItemTitleBarView) this.findViewById(R.id.title);
		// 初始化标题栏
		titleBar.setCommonTitle(View.VISIBLE, View.VISIBLE, View.GONE);
		titleBar.setTitle("微撩消息提醒设置");
		titleBar.setLeftBtnOnclickListener(this);
		gson = new Gson();
		listView = (ListView) findViewById(R.id.news_remind_list);
		// The list is created and given to the adapter before the request is sent.
		remindList = new ArrayList<ListBean>();
		adapter = new NewsRemindAdapter(NewsRemindListActivity.this, remindList);
		listView.setAdapter(adapter);
		loadRemindList();
		// Row clicks go to NewsRemindItemClickListener, which holds this activity.
		listView.setOnItemClickListener(new NewsRemindItemClickListener(this));
	}
}
