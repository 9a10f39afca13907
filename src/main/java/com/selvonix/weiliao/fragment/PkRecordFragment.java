/*
 * Shows PK game records for a friend, or for the current user, in a paged pull-to-refresh
 * XListView. loadData posts start and count through GameRecordResponseHandler, which sets
 * stopDelay and requestType and sends a status-200 body as message 2 to GameRecordHandler. That
 * handler calls handleData, which fills or extends recordList, moves offset to the list size and
 * posts GameRecordFinishTask. A pull-up asks for the page after the records already shown, while
 * other loads start again at 0. friendId survives recreation through the saved instance state.
 */
package com.selvonix.weiliao.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.selvonix.weiliao.R;
import com.selvonix.weiliao.adapter.GameRecordAdapter2;
import com.selvonix.weiliao.handler.MyHandler;
import com.selvonix.weiliao.model.PKData;
import com.selvonix.weiliao.utils.ApiConfig;
import com.selvonix.weiliao.utils.SharedPrefs;
import com.selvonix.weiliao.widget.XListView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class PkRecordFragment
        extends Fragment
        implements XListView.IXListViewListener {
    /**
     * Delay in ms for the posted finish task. The response handler writes it before the reply is
     * handled.
     */
    long stopDelay;
    /**
     * Latest parsed reply; GameRecordFinishTask reads the size of its record list.
     */
    PKData pkData;
    String requestType;
    MyHandler handler = new GameRecordHandler(this, this.getActivity());
    private List<PKData.DataBean.GameRecordListBean> recordList;
    private Gson gson;
    /**
     * Number of records requested per load, sent as count.
     */
    private int pageSize = 10;
    /**
     * Number of records shown, used as start for the next pull-up.
     */
    private int offset = 0;
    /**
     * Context for SharedPrefs and the adapter. When none is given, onCreateView falls back to the
     * activity.
     */
    private Context context;
    private String friendId;
    private GameRecordAdapter2 adapter;
    XListView listView;

    public PkRecordFragment() {
    }

    /**
     * friendId selects whose records load. It is sent as firend_id only when it differs from the
     * stored uid.
     */
    public PkRecordFragment(Context context, String friendId) {
        this.context = context;
        this.friendId = friendId;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("friend_id", this.friendId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the friend_id saved by onSaveInstanceState, replacing the constructor's value.
        if (savedInstanceState != null && savedInstanceState.containsKey("friend_id")) {
            this.friendId = savedInstanceState.getString("friend_id");
        }
    }

    /**
     * Applies only replies with status 200; the response handler forwards no other.
     * "pullup" appends to the list, and every other type replaces it.
     */
    final void handleData(String response, String requestType) {
        this.pkData = this.gson.fromJson(response, PKData.class);
        if (this.pkData.getStatus() == 200) {
            if (this.recordList == null) {
                this.recordList = new ArrayList<PKData.DataBean.GameRecordListBean>();
            }
            if (!"pullup".equals(requestType)) {
                this.recordList.clear();
            }
            this.recordList.addAll(this.pkData.getData().getGame_record_list());
            // For example, after a first load of 10 records offset is 10, so the next pull-up asks
            // for start 10. Appending 4 more moves offset to 14.
            this.offset = this.recordList.size();
            if (this.adapter == null) {
                this.adapter = new GameRecordAdapter2(this.context, this.recordList);
                this.listView.setAdapter(this.adapter);
            } else {
                this.adapter.notifyDataSetChanged();
            }
            // stopDelay is the response handler's delay, at least 500 ms.
            this.listView.postDelayed(new GameRecordFinishTask(this), this.stopDelay);
            return;
        }
    }

    /**
     * requestType is the request type. It selects the start position and is passed back to handleData.
     */
    public void loadData(String requestType) {
        String url = ApiConfig.userGameRecordDetail;
        long startTime = System.currentTimeMillis();
        RequestParams requestParams = new RequestParams();
        requestParams.put("user_id", SharedPrefs.getString(this.context, "uid"));
        requestParams.put("auth_key", SharedPrefs.getString(this.context, "token"));
        // The user's own records load without a friend parameter.
        if (!this.friendId.equals(SharedPrefs.getString(this.context, "uid"))) {
            requestParams.put("firend_id", this.friendId);
        }
        // A pull-up continues after the shown records. A refresh or first load starts at 0, which
        // matches handleData replacing the list for those types.
        if ("pullup".equals(requestType)) {
            requestParams.put("start", this.offset);
        } else {
            requestParams.put("start", 0);
        }
        requestParams.put("count", this.pageSize);
        new AsyncHttpClient().post(url, requestParams, new GameRecordResponseHandler(this, startTime, requestType));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Covers the no-argument constructor, which leaves context unset.
        if (this.context == null) {
            this.context = this.getActivity();
        }
        View view = inflater.inflate(R.layout.fragment_pk_record, container, false);
        this.gson = new Gson();
        this.listView = (XListView) view.findViewById(R.id.pk_record_list);
        this.listView.setPullRefreshEnable(true);
        this.listView.setPullLoadEnable(true);
        this.listView.setXListViewListener(this);
        // A fresh list and adapter are set before the first load, so handleData finds both in
        // place.
        this.recordList = new ArrayList<PKData.DataBean.GameRecordListBean>();
        this.adapter = new GameRecordAdapter2(this.context, this.recordList);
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
