/*
 * Shows a user's topics in a pull-to-refresh list that pages through the server using a last_id
 * cursor. onCreate sets up an empty list and adapter, reads look_user_id and calls
 * requestTrends("firstrefurbish"). The list's pull-down and pull-up gestures call requestTrends
 * with "pulldown" and "pullup". PersonalTrendsResponseHandler receives the start time and flag,
 * while handleResponse parses the JSON, moves the cursor, replaces or appends topics and posts
 * PersonalTrendsLoadDoneRunnable.
 */
package com.selvonix.weiliao.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.google.gson.Gson;
import com.selvonix.weiliao.R;
import com.selvonix.weiliao.adapter.TrendsAdapter;
import com.selvonix.weiliao.model.PersonalTrendsData;
import com.selvonix.weiliao.utils.ApiConfig;
import com.selvonix.weiliao.utils.SharedPrefs;
import com.selvonix.weiliao.widget.HubaItemTitleBarView;
import com.selvonix.weiliao.widget.XListView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人动态界面
 */
public class PersonalTrendsActivity extends BaseActivity implements
		XListView.IXListViewListener {
	private HubaItemTitleBarView titleBar;
	private PersonalTrendsActivity selfActivity;
	XListView listView;
	private TrendsAdapter trendsAdapter;
	private List<PersonalTrendsData.DataBean.TopicListBean> topicList;
	/**
	 * Requested page size. It grows by 10 per pull-up, is capped at 50 and goes back to 10 on a
	 * first load.
	 */
	private int pageLength = 10;
	/**
	 * Cursor taken from the last successful response and sent as last_id on pull-up.
	 */
	private int lastId = 0;
	private Gson gson;
	/**
	 * Delay in milliseconds before the load-done runnable runs; as a field it starts at 0.
	 */
	long refreshDelay;
	String requestTag;
	private String lookUserId;
	public Handler handler = new PersonalTrendsHandler(this);

	public void onLoadMore() {
		requestTrends("pullup");
	}

	public void onRefresh() {
		requestTrends("pulldown");
	}

	/**
	 * "pullup" appends the next page below; every other flag replaces the list with the response.
	 */
	final void handleResponse(String response, String flag) {
		PersonalTrendsData data = gson.fromJson(response,
				PersonalTrendsData.class);
		// A status other than 200 leaves the list and cursor unchanged.
		if (data.getStatus() == 200) {
			if ("pullup".equals(flag)) {
				// pull up refresh status
			} else if ("pulldown".equals(flag)) {
				// pull down refresh status
			} else if ("firstrefurbish".equals(flag)) {
				// first refresh status(1st time page enter)
			}
			// An empty last_id keeps the previous cursor. A non-numeric value makes
			// Integer.parseInt throw NumberFormatException.
			if (!"".equals(data.getData().getLast_id())) {
				lastId = Integer.parseInt(data.getData().getLast_id());
			}
			if (topicList == null) {
				topicList = new ArrayList<PersonalTrendsData.DataBean.TopicListBean>();
			}
			if (!"pullup".equals(flag)) {
				topicList.clear();
			}
			topicList.addAll(data.getData().getTopic_list());
			if (trendsAdapter == null) {
				trendsAdapter = new TrendsAdapter(PersonalTrendsActivity.this, topicList);
				listView.setAdapter(trendsAdapter);
			} else {
				trendsAdapter.notifyDataSetChanged();
			}
			listView.postDelayed(new PersonalTrendsLoadDoneRunnable(this, data),
					refreshDelay);
		}
	}

	public void requestTrends(final String flag) {
		String trendUrl = ApiConfig.userTrends;
		final long startRefreshTime = System
				.currentTimeMillis();
		RequestParams params = new RequestParams();
		// Without a stored uid, both user_id and auth_key are sent empty.
		if (!"".equals(SharedPrefs.getString(this, "uid"))) {
			params.put("user_id", SharedPrefs.getString(this, "uid"));
			params.put("auth_key", SharedPrefs.getString(this, "token"));
		} else {
			params.put("user_id", "");
			params.put("auth_key", "");
		}

		if (!"".equals(lookUserId)) {
			params.put("look_user_id", lookUserId);
		}
		// Pull-down restarts at last_id 0 but keeps the grown pageLength. For example, after two
		// pull-ups (10 to 20 to 30), a pull-down still asks for 30 items.
		if ("pulldown".equals(flag) || "pullup".equals(flag)) {
			if ("pullup".equals(flag)) {
				pageLength += 10;
				params.put("last_id", lastId);
			} else if ("pulldown".equals(flag)) {
				params.put("last_id", 0);
			}
		} else {
			pageLength = 10;
			lastId = 0;
			params.put("last_id", lastId);
		}
		// The cap means a fifth pull-up from 10 would ask for 60 but sends 50.
		if (pageLength > 50) {
			pageLength = 50;
		}
		params.put("length", pageLength);
		AsyncHttpClient trendsClient = new AsyncHttpClient();
		trendsClient.post(trendUrl, params, new PersonalTrendsResponseHandler(this, startRefreshTime, flag));
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personaltrends);
		selfActivity = this;
		titleBar = (HubaItemTitleBarView) findViewById(R.id.title_bar);
		titleBar.setCommonTitle(View.VISIBLE, View.VISIBLE, View.GONE);
		titleBar.setTitle("\u4e2a\u4eba\u52a8\u6001");
		titleBar.setLeftBtnOnclickListener(new PersonalTrendsBackListener(this));
		listView = (XListView) findViewById(R.id.listview_household);
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(true);
		listView.setXListViewListener(this);
		topicList = new ArrayList<PersonalTrendsData.DataBean.TopicListBean>();
		trendsAdapter = new TrendsAdapter(this, topicList);
		listView.setAdapter(trendsAdapter);
		gson = new Gson();
		lookUserId = getIntent().getStringExtra("look_user_id");
		requestTrends("firstrefurbish");
	}
}
