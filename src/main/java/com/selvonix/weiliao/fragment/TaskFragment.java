/*
 * Lists one-time tasks in an XListView with pull-to-refresh and load-more. loadTasks posts the
 * request with a TaskListResponseHandler; TaskMessageHandler gets message 1 with the reply text
 * and calls applyTaskResponse, which parses it, refills taskList in place and schedules
 * TaskListFinishTask after stopDelay. Load-more does not append pages: it asks again from the
 * start with a longer length, and the whole list is replaced.
 */
package com.selvonix.weiliao.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.selvonix.weiliao.R;
import com.selvonix.weiliao.adapter.SingleTaskAdapter;
import com.selvonix.weiliao.handler.MyHandler;
import com.selvonix.weiliao.model.MissionData;
import com.selvonix.weiliao.model.MissionData.DataBean.SingleTaskBean;
import com.selvonix.weiliao.utils.ApiConfig;
import com.selvonix.weiliao.utils.SharedPrefs;
import com.selvonix.weiliao.widget.XListView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 单次任务fragment
 */

public class TaskFragment extends Fragment implements XListView.IXListViewListener {
    //任务的列表
    XListView listView;
    //刷新方式
    String refreshMode;
    //任务的列表
    private List<SingleTaskBean> taskList;
    /**
     * Length of the next request; it grows by 10 on each load-more and returns to 10 on a first
     * load.
     */
    int pageSize = 10;
    /**
     * Only ever set to 0 in this class, so every request starts at the first task.
     */
    private int pageStart = 0;//开始编号
    private SingleTaskAdapter adapter;
    //处理json的Gson
    private Gson gson;
    MissionData missionData;
    MyHandler handler = new TaskMessageHandler(this, getActivity());
    //结束刷新前的延迟
    long stopDelay;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_task, container, false);
        listView = (XListView) v.findViewById(R.id.task_list);
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(this);
        gson = new Gson();
        taskList = new ArrayList<>();
        adapter = new SingleTaskAdapter(getContext(), taskList);
        listView.setAdapter(adapter);
        loadTasks("firstrefurbish");
        return v;
    }

    /**
     * 加载成功之后的处理
     *
     * @param refreshMode 刷新的方式
     */
    final void applyTaskResponse(String content, String refreshMode) {
        missionData = gson.fromJson(content, MissionData.class);
        if (missionData.getStatus() == 200) {
            // Both branches clear the list, so every successful reply replaces its contents; a
            // load-more reply already covers everything from the start with the larger length.
            if ("pullup".equals(refreshMode)) {
                taskList.clear();
            }
            if (taskList == null) {
                taskList = new ArrayList<>();
            }
            if (!"pullup".equals(refreshMode)) {
                taskList.clear();
            }
            taskList.addAll(missionData.getData().getSingle_task());
            if (adapter == null) {
                adapter = new SingleTaskAdapter(getContext(), taskList);
                listView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
            // The indicators are stopped stopDelay ms after the list is refreshed.
            listView.postDelayed(new TaskListFinishTask(this), stopDelay);
        }
    }

    /**
     * 加载单次任务的列表
     *
     * @param refreshMode 刷新方式
     */
    public void loadTasks(String refreshMode) {
        String url = ApiConfig.taskList;
        long timeStamp = System.currentTimeMillis();
        RequestParams params = new RequestParams();
        // When the stored uid equals the empty string, both user_id and auth_key are sent empty.
        if (!"".equals(SharedPrefs.getString(getContext(), "uid"))) {
            params.put("user_id", SharedPrefs.getString(getContext(), "uid"));
            params.put("auth_key", SharedPrefs.getString(getContext(), "token"));
        } else {
            params.put("user_id", "");
            params.put("auth_key","");
        }
        params.put("taskType", "1");
        if ("pulldown".equals(refreshMode) || "pullup".equals(refreshMode)) {
            if ("pullup".equals(refreshMode)) {
                // Example: a first load sends start 0 and length 10, one load-more sends start 0
                // and length 20, a second sends 30. A pull-down keeps the current length with
                // start 0, so refreshing after two load-mores still asks for 30.
                pageSize += 10;
                params.put("start", pageStart);
            } else if ("pulldown".equals(refreshMode)) {
                params.put("start", 0);
            }
        } else {
            // Any mode other than pulldown or pullup, such as "firstrefurbish", resets to the
            // first 10 tasks.
            pageSize = 10;
            pageStart = 0;
            params.put("start", pageStart);
        }
        params.put("length", pageSize);
        AsyncHttpClient httpClient = new AsyncHttpClient();
        httpClient.post(url, params, new TaskListResponseHandler(
                this, timeStamp, refreshMode));
    }

    @Override
    public void onRefresh() {
        loadTasks("pulldown");
    }

    @Override
    public void onLoadMore() {
        loadTasks("pullup");
    }
}
