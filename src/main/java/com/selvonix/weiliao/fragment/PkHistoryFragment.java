/*
 * Shows a user's PK game history in a pull-to-refresh XListView. onCreateView builds the list and
 * adapter and starts a "firstrefurbish" load; pulling down starts a "pulldown" load and pulling up
 * starts a "pullup" load. Each load posts through PkHistoryResponseHandler, which sets stopDelay
 * and requestType and passes a status-200 body as message 1 to PkHistoryHandler. That handler
 * calls handleData, which parses the body with Gson, fills the adapter and posts
 * PkHistoryFinishTask. lookUserId is kept across recreation through the saved instance state.
 */
package com.selvonix.weiliao.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.selvonix.weiliao.R;
import com.selvonix.weiliao.adapter.PkHistoryAdapter;
import com.selvonix.weiliao.handler.MyHandler;
import com.selvonix.weiliao.model.PKGameData;
import com.selvonix.weiliao.utils.ApiConfig;
import com.selvonix.weiliao.utils.SharedPrefs;
import com.selvonix.weiliao.widget.XListView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class PkHistoryFragment
extends Fragment
implements XListView.IXListViewListener {
    /**
     * Delay in ms for the posted finish task. The response handler writes it before each reply is
     * handled.
     */
    long stopDelay;
    XListView listView;
    /**
     * Type of the reply being handled. The response handler sets it just before sending message 1.
     */
    String requestType;
    private List<PKGameData.DataBean.HistoryRecordListBean> historyList;
    /**
     * Latest parsed reply; PkHistoryFinishTask reads the size of its history list.
     */
    PKGameData gameData;
    private Gson gson;
    private PkHistoryAdapter adapter;
    private int pageSize = 10;
    private int offset = 0;
    /**
     * Receives message 1 carrying a reply body, and message 0 for the end-of-data footer.
     */
    MyHandler handler = new PkHistoryHandler(this, this.getActivity());
    private String lookUserId;

    public PkHistoryFragment() {
    }

    /**
     * lookUserId is sent as look_user_id with every load.
     */
    public PkHistoryFragment(String lookUserId) {
        this.lookUserId = lookUserId;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so onCreate can restore it when the fragment is recreated through the no-argument
        // constructor.
        outState.putString("look_user_id", this.lookUserId);
    }

    /**
     * A reply whose parsed status is not 200 changes nothing and posts no finish task. With the
     * list built in onCreateView, a "pullup" reply is cleared at the first check and every other
     * type at the second, so each reply replaces the list. For example, 5 shown entries followed
     * by a pull-up reply of 3 leave 3.
     */
    final void handleData(String response, String requestType) {
        this.gameData = this.gson.fromJson(response, PKGameData.class);
        if (this.gameData.getStatus() == 200) {
            if ("pullup".equals(requestType)) {
                this.historyList.clear();
            } else if (!"pulldown".equals(requestType) && "firstrefurbish".equals(requestType)) {
            }
            if (this.historyList == null) {
                this.historyList = new ArrayList<PKGameData.DataBean.HistoryRecordListBean>();
            }
            if (!"pullup".equals(requestType)) {
                this.historyList.clear();
            }
            this.historyList.addAll(this.gameData.getData().getHistory_record_list());
            if (this.adapter == null) {
                this.adapter = new PkHistoryAdapter(this.getContext(), this.historyList);
                this.listView.setAdapter(this.adapter);
            } else {
                this.adapter.notifyDataSetChanged();
            }
            // stopDelay here is the delay set by the response handler, at least 500 ms.
            this.listView.postDelayed(new PkHistoryFinishTask(this), this.stopDelay);
            return;
        }
    }

    /**
     * Sends user_id and auth_key from SharedPrefs plus look_user_id, with no paging fields.
     * requestType therefore only travels to the response handler and back into handleData.
     */
    public void loadData(String requestType) {
        String url = ApiConfig.gamePkGameData;
        // The start time lets the response handler measure the round trip for stopDelay.
        long startTime = System.currentTimeMillis();
        RequestParams requestParams = new RequestParams();
        requestParams.put("user_id", SharedPrefs.getString(this.getContext(), "uid"));
        requestParams.put("auth_key", SharedPrefs.getString(this.getContext(), "token"));
        requestParams.put("look_user_id", this.lookUserId);
        new AsyncHttpClient().post(url, requestParams, new PkHistoryResponseHandler(this, startTime, requestType));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the id saved in onSaveInstanceState; with no saved state, the constructor's
        // value stays.
        if (savedInstanceState != null && savedInstanceState.containsKey("look_user_id")) {
            this.lookUserId = savedInstanceState.getString("look_user_id");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_game_history, container, false);
        this.listView = (XListView)view.findViewById(R.id.history_list);
        this.listView.setPullRefreshEnable(true);
        this.listView.setPullLoadEnable(true);
        this.listView.setXListViewListener(this);
        this.gson = new Gson();
        // The list and adapter are set before the first load, so handleData finds both in place.
        this.historyList = new ArrayList<PKGameData.DataBean.HistoryRecordListBean>();
        this.adapter = new PkHistoryAdapter(this.getContext(), this.historyList);
        this.listView.setAdapter(this.adapter);
        this.loadData("firstrefurbish");
        return view;
    }

    @Override
    public void onLoadMore() {
        this.loadData("pullup");
    }

    @Override
    public void onRefresh() {
        this.loadData("pulldown");
    }

}
