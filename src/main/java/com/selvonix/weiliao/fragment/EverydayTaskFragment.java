/*
 * Shows the daily task list in a pull-to-refresh XListView, using the same request and parse cycle
 * as the bounty list but with taskType 2. loadData posts to the task list API with a
 * RefreshResponseHandler. Message 1 on the EverydayTaskHandler calls handleResponse, which parses
 * the body with Gson, replaces the adapter's list and posts a FinishLoadingTask after loadDelay.
 * onCreateView sets up Gson, the list and the adapter and starts the first load, so it runs before
 * any response arrives.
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
import com.selvonix.weiliao.adapter.EverydayTaskAdapter;
import com.selvonix.weiliao.model.MissionData;
import com.selvonix.weiliao.utils.ApiConfig;
import com.selvonix.weiliao.utils.SharedPrefs;
import com.selvonix.weiliao.widget.XListView;
import com.selvonix.weiliao.widget.XListView.IXListViewListener;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class EverydayTaskFragment extends Fragment implements IXListViewListener {
    XListView listView;
    private Gson gson;
    MissionData missionData;
    private List<MissionData.DataBean.EverydayTaskBean> everydayTasks;
    private EverydayTaskAdapter adapter;
    /**
     * Tasks requested per call: 10 after a first load, 10 more on each pull-up, unchanged by a
     * pull-down.
     */
    int pageLength = 10;
    /**
     * Never changed here, so every request starts at 0.
     */
    private int pageStart = 0;
    String lastAction;
    /**
     * Milliseconds to wait before FinishLoadingTask runs; only read in this class.
     */
    long loadDelay;
    Handler handler = new EverydayTaskHandler(this);

    /**
     * action is the lastAction passed by the handler. Pull-up clears in the first branch and every
     * other action in the second, so a successful response always replaces the list contents with
     * the returned page. Any other status leaves the list as it was.
     */
    final void handleResponse(String result, String action) {
        missionData = gson.fromJson(result, MissionData.class);
        if (missionData.getStatus() == 200) {
            if ("pullup".equals(action)) {
                everydayTasks.clear();
            } else if ("pulldown".equals(action)) {
            } else if ("firstrefurbish".equals(action)) {
            }
            if (everydayTasks == null) {
                everydayTasks = new ArrayList<MissionData.DataBean.EverydayTaskBean>();
            }
            if (!"pullup".equals(action)) {
                everydayTasks.clear();
            }
            everydayTasks.addAll(missionData.getData().getEveryday_task());

            if (adapter == null) {
                adapter = new EverydayTaskAdapter(getContext(), everydayTasks);
                listView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
            listView.postDelayed(new FinishLoadingTask(this), loadDelay);
        }
    }

    public void loadData(String action) {
        String url = ApiConfig.taskList;
        final long requestTime = System.currentTimeMillis();
        RequestParams requestParams = new RequestParams();
        // A stored uid is sent with the saved token; otherwise both fields go as empty strings.
        if (!"".equals(SharedPrefs.getString(getContext(), "uid"))) {
            requestParams.put("user_id", SharedPrefs.getString(getContext(), "uid"));
            requestParams.put("auth_key", SharedPrefs.getString(getContext(), "token"));
        } else {
            requestParams.put("user_id", "");
            requestParams.put("auth_key", "");
        }
        requestParams.put("taskType", "2");//任务类型（1新手；2每日；3推广；4悬赏；5限时6.周基础,7.悬赏，默认1)
        // Example: the first load sends start 0, length 10; two pull-ups send length 20 then 30,
        // each from start 0; a pull-down sends start 0 with the current length.
        if ("pulldown".equals(action) || "pullup".equals(action)) {
            if ("pullup".equals(action)) {
                pageLength += 10;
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
                new RefreshResponseHandler(this, requestTime, action));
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
        everydayTasks = new ArrayList<MissionData.DataBean.EverydayTaskBean>();
        adapter = new EverydayTaskAdapter(getContext(), everydayTasks);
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
