/*
 * Lists gift records of type 2 for the user in userId, in a pull-to-refresh XListView whose rows
 * open the record's recipient space. loadData posts to the prop record API with a
 * GiftRequestHandler. A status-200 body returns through the GiftRecordHandler2 as message 1 to
 * handleResponse. handleResponse parses it with Gson, replaces the records and posts a
 * GiftLoadEndRunnable after loadDelay. onCreateView builds Gson, the list and the adapter and
 * starts the first load before any response can arrive.
 */
package com.selvonix.weiliao.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.selvonix.weiliao.R;
import com.selvonix.weiliao.adapter.GiftRecordAdapter2;
import com.selvonix.weiliao.handler.MyHandler;
import com.selvonix.weiliao.model.GiftDetailedData;
import com.selvonix.weiliao.utils.ApiConfig;
import com.selvonix.weiliao.utils.SharedPrefs;
import com.selvonix.weiliao.widget.XListView;
import com.selvonix.weiliao.widget.XListView.IXListViewListener;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class GiftRecordFragment2 extends Fragment implements
		IXListViewListener {
	private String userId;
	XListView listView;
	private Gson gson;
	/**
	 * Package-private so the item click listener can map a row to its record.
	 */
	List<GiftDetailedData.DataBean.SendPropFromRecordBean.ListBean> records;
	private GiftRecordAdapter2 adapter;
	/**
	 * Records requested per call: 10 after a first load, plus 10 per pull-up.
	 */
	private int pageLength = 10;
	private int pageStart = 0;
	GiftDetailedData giftDetailedData;

	String lastAction;

	long loadDelay;

	MyHandler handler = new GiftRecordHandler2(this,getActivity());

	public GiftRecordFragment2() {
	}

	/**
	 * userId is kept only in this field; onSaveInstanceState and onCreate carry it across
	 * recreation, where the system uses the no-argument constructor.
	 */
	public GiftRecordFragment2(String userId) {
		super();
		this.userId = userId;
	}

	/**
	 * The two clears together empty the list for every action, so each successful response
	 * replaces the records with the returned list.
	 */
	final void handleResponse(String result, String action) {
		giftDetailedData = gson.fromJson(result, GiftDetailedData.class);
		if (giftDetailedData.getStatus() == 200) {
			if ("pullup".equals(action)) {
				records.clear();
			}
			if (records == null) {
				records = new ArrayList<GiftDetailedData.DataBean.SendPropFromRecordBean.ListBean>();
			}
			if (!"pullup".equals(action)) {
				records.clear();
			}
			records.addAll(giftDetailedData.getData().getSendPropFromRecord()
					.getList());
			if (adapter == null) {
				adapter = new GiftRecordAdapter2(getContext(), records);
				listView.setAdapter(adapter);
			} else {
				adapter.notifyDataSetChanged();
			}

			listView.postDelayed(new GiftLoadEndRunnable(this), loadDelay);
		}
	}

	/**
	 * Sends no start offset, only a length, so pull-ups after the first load ask for 20 records,
	 * then 30; a pull-down keeps the current length and resets nothing.
	 */
	public void loadData(String action) {
		String url = ApiConfig.propRecordList;
		final long requestTime = System.currentTimeMillis();
		RequestParams requestParams = new RequestParams();
		requestParams.put("user_id", SharedPrefs.getString(getContext(), "uid"));
		requestParams.put("auth_key", SharedPrefs.getString(getContext(), "token"));
		requestParams.put("look_user_id", userId);
		requestParams.put("type", "2");//1表示接收，2表示发出
		if ("pulldown".equals(action) || "pullup".equals(action)) {
			if ("pullup".equals(action)) {
				pageLength += 10;
			} else if ("pulldown".equals(action)) {
			}
		} else {
			pageLength = 10;
			pageStart = 0;
		}
		requestParams.put("length", pageLength);
		new AsyncHttpClient().post(url, requestParams, new GiftRequestHandler(this,requestTime,action));
	}


	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("look_user_id", userId);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restores the viewed user id when the fragment is recreated from saved state.
		if (savedInstanceState != null && savedInstanceState.containsKey("look_user_id")) {
			userId = savedInstanceState.getString("look_user_id");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_reward, container, false);
		listView = (XListView) v.findViewById(R.id.reward_list);
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(true);
		listView.setXListViewListener(this);
		gson = new Gson();
		records = new ArrayList<GiftDetailedData.DataBean.SendPropFromRecordBean.ListBean>();
		adapter = new GiftRecordAdapter2(getContext(), records);
		listView.setAdapter(adapter);
		loadData("firstrefurbish");
		listView.setOnItemClickListener(new GiftRecordItemClickListener(this));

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
