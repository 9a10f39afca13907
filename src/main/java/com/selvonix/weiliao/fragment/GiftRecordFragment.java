/*
 * Lists the gift records for a user in a pull-to-refresh list and loads them from the server.
 * loadData posts the request, and GiftRecordLoadHandler measures the round trip into refreshDelay.
 * On status 200 it stores the request type in lastType and sends message 1, which
 * GiftRecordHandler turns into a call to updateList. updateList parses the JSON, refills the
 * records, refreshes the adapter and, after refreshDelay, posts CheckMoreTask to stop the
 * indicators. Paging grows the requested length rather than moving an offset.
 */
package com.selvonix.weiliao.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.selvonix.weiliao.R;
import com.selvonix.weiliao.adapter.GiftRecordAdapter;
import com.selvonix.weiliao.handler.MyHandler;
import com.selvonix.weiliao.model.GiftDetailedData;
import com.selvonix.weiliao.utils.ApiConfig;
import com.selvonix.weiliao.utils.SharedPrefs;
import com.selvonix.weiliao.widget.XListView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 礼物记录
 */
public class GiftRecordFragment extends Fragment implements XListView.IXListViewListener {

    XListView listView;
    /**
     * Milliseconds the last request took, raised to at least 500 by the load handler. It is the
     * delay before the loading indicators stop.
     */
    long refreshDelay;
    /**
     * Request type of the last 200 response, set just before message 1 is sent so that updateList
     * receives it.
     */
    String lastType;
    private Gson gson;
    /**
     * Latest parsed response; CheckMoreTask reads its list size.
     */
    GiftDetailedData data;
    /**
     * Shared with the adapter, so it is cleared and refilled in place rather than replaced.
     */
    List<GiftDetailedData.DataBean.SendPropToRecordBean.ListBean> records;
    private GiftRecordAdapter adapter;// 小礼物的适配器
    private int pageLength = 10;// 当前页的长度
    private int pageOffset = 0;// 页偏移量

    /**
     * User whose records are fetched; it survives re-creation through the saved instance state.
     */
    private String lookUserId;
    // 消息处理
    MyHandler messageHandler;

    public GiftRecordFragment() {
        // Starts with no user id; onCreate restores one if it was saved.
        this(null);
    }

    public GiftRecordFragment(String lookUserId ) {
        this.lookUserId = lookUserId;
        messageHandler = new GiftRecordHandler(this, getActivity());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("look_user_id", lookUserId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The key check keeps the constructor's value when there is no saved state.
        if (savedInstanceState != null && savedInstanceState.containsKey("look_user_id")) {
            lookUserId = savedInstanceState.getString("look_user_id");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.fragment_gift_record,
                container, false);
        listView = (XListView) rootView.findViewById(R.id.fragment_xlv);
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(this);
        gson = new Gson();
        records = new ArrayList<>();
        adapter = new GiftRecordAdapter(getContext(), records);
        listView.setAdapter(adapter);
        // "firstrefurbish" is neither pull type, so loadData resets the request to the first 10
        // records.
        loadData("firstrefurbish");

        listView.setOnItemClickListener(new GiftRecordClickListener(this));

        return rootView;
    }

    /**
     * 显示数据
     */
    final void updateList(String json, String type) {
        data = gson.fromJson(json, GiftDetailedData.class);
        if (200 == data.getStatus()) {

            // Both branches clear the list, so every response replaces it. Pull-up still works
            // because it requests all records from the start with a larger length.
            if ("pullup".equals(type)) {
                records.clear();
            }
            if (records == null) {
                records = new ArrayList<>();
            }
            if (!"pullup".equals(type)) {
                records.clear();
            }
            records.addAll(data.getData().getSendPropToRecord().getList());
            if (adapter == null) {
                adapter = new GiftRecordAdapter(getContext(), records);
                listView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }

            // 在refreshDelay毫秒后执行该任务
            listView.postDelayed(new CheckMoreTask(this),
                    refreshDelay);
        }
    }

    // 从网络加载数据
    public void loadData(String requestType) {
        String url = ApiConfig.propRecordList;

        long startTime = System.currentTimeMillis();
        RequestParams req = new RequestParams();
        String uid = SharedPrefs.getString(getContext(), "uid");
        String token = SharedPrefs.getString(getContext(), "token");
        req.put("user_id", uid);
        req.put("auth_key", token);
        req.put("look_user_id", lookUserId);
        req.put("type", "1");

        // For example, starting at 10, two pull-ups request 20 and then 30, while a pull-down
        // resends the current length.
        if ("pulldown".equals(requestType) || "pullup".equals(requestType)) {// 上拉下拉处理
            if ("pullup".equals(requestType)) {
                pageLength += 10;// 每一页的多10条
            } else if ("pulldown".equals(requestType)) {

            }
        } else {// 第一次加载
            // Any other request type, including the first load, resets to 10.
            pageLength = 10;
            pageOffset = 0;
        }
        req.put("length", pageLength);
        AsyncHttpClient client = new AsyncHttpClient();
        // The response goes to GiftRecordLoadHandler, which carries requestType back into
        // lastType.
        client.post(url, req, new GiftRecordLoadHandler(this, startTime, requestType));
    }

    @Override
    public void onRefresh() {
        loadData("pulldown");
    }

    @Override
    public void onLoadMore() {
        loadData("pullup");
    }
}
