/*
 * Shows the bounty task list in a pull-to-refresh XListView and reloads it from the task list API.
 * loadData posts the request with a BountyRequestHandler. A status-200 body comes back through the
 * BountyTaskHandler to handleResponse. handleResponse parses it with Gson, replaces the adapter's
 * list and posts a BountyLoadEndRunnable to stop the indicators. onCreateView must run first,
 * since it creates the Gson, list, adapter and first load.
 */
package com.selvonix.weiliao.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.selvonix.weiliao.R;
import com.selvonix.weiliao.adapter.BountyTaskAdapter;
import com.selvonix.weiliao.model.MissionData;
import com.selvonix.weiliao.utils.ApiConfig;
import com.selvonix.weiliao.utils.SharedPrefs;
import com.selvonix.weiliao.widget.XListView;
import com.selvonix.weiliao.widget.XListView.IXListViewListener;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class BountyTaskFragment extends Fragment implements IXListViewListener {
	XListView listView;
	private Gson gson;
	MissionData missionData;
	private List<MissionData.DataBean.BountyTaskBean> bountyTasks;
	private BountyTaskAdapter adapter;
	/**
	 * Number of tasks asked for; reset to 10 by a first load and grown by 20 on each pull-up.
	 */
	int pageLength = 10;
	/**
	 * Stays 0 in this class, so every request starts from the first task.
	 */
	private int pageStart = 0;
	String lastAction;
	long loadDelay;
	Handler handler = new BountyTaskHandler(this);

	/**
	 * Both action branches end up clearing the list, so each successful response replaces the
	 * shown tasks with the whole returned page rather than appending to them.
	 */
	final void handleResponse(String result, String action) {
		missionData = gson.fromJson(result, MissionData.class);
		if (missionData.getStatus() == 200) {
			if ("pullup".equals(action)) {
				bountyTasks.clear();
			}else if("pulldown".equals(action)){
			}else if("firstrefurbish".equals(action)){
			}
			if (bountyTasks == null) {
				bountyTasks = new ArrayList<MissionData.DataBean.BountyTaskBean>();
			}
			if (!"pullup".equals(action)) {
				bountyTasks.clear();
			}
			bountyTasks.addAll(missionData.getData().getBounty_task());

			if (adapter == null) {
				adapter = new BountyTaskAdapter(getContext(), bountyTasks);
				listView.setAdapter(adapter);
			} else {
				adapter.notifyDataSetChanged();
			}
			// Waits loadDelay, the request time floored at 500 ms, before stopping the indicators
			// and checking for the end of the list.
			listView.postDelayed(new BountyLoadEndRunnable(this),loadDelay);
		}
	}

	public void loadData(String action) {
		String url = ApiConfig.taskList;
		final long requestTime = System.currentTimeMillis();
		RequestParams requestParams = new RequestParams();
		if (!"".equals(SharedPrefs.getString(getContext(), "uid"))) {
			requestParams.put("user_id", SharedPrefs.getString(getContext(), "uid"));
			requestParams.put("auth_key", SharedPrefs.getString(getContext(), "token"));
		}else{
			requestParams.put("user_id", "");
			requestParams.put("auth_key", "");
		}
		requestParams.put("taskType", "7");//任务类型（1新手；2每日；3推广；4悬赏；5限时6.周基础,7.悬赏，默认1)
		// Worked example: the first load asks for start 0, length 10; a pull-up then asks for
		// start 0, length 30, and another for length 50, while a pull-down keeps the current
		// length from 0.
		if ("pulldown".equals(action) || "pullup".equals(action)) {
			if ("pullup".equals(action)) {
				pageLength += 20;
				requestParams.put("start", pageStart);
			} else if ("pulldown".equals(action)) {
				requestParams.put("start", 0);
			}
		} else {
			pageLength = 10;
			pageStart = 0;
			requestParams.put("start", pageStart);
		}
		requestParams.put("length", pageLength);
		new AsyncHttpClient().post(url, requestParams,
				new BountyRequestHandler(this,requestTime,action));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.activity_perfect_info_example, container, false);
		listView = (XListView) v.findViewById(R.id.myTaskListView);
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(true);
		listView.setXListViewListener(this);

		gson = new Gson();
		bountyTasks = new ArrayList<MissionData.DataBean.BountyTaskBean>();
		adapter = new BountyTaskAdapter(getContext(), bountyTasks);
		listView.setAdapter(adapter);
		loadData("firstrefurbish");

		return v;
	}

	@Override
	public void onLoadMore() {
		loadData("pullup");
	}

	@Override
	public void onRefresh() {
		loadData("pulldown");
	}
}
