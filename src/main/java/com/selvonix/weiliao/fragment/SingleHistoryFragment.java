/*
 * Shows a user's single-game history in a pull-to-refresh XListView. loadData posts start and
 * length through SingleHistoryResponseHandler, which sets stopDelay and requestType and sends a
 * status-200 body as message 1 to SingleHistoryHandler. That handler calls handleData, which
 * parses the body with Gson, replaces the list and posts SingleHistoryFinishTask. Paging works by
 * widening length: each pull-up asks for 10 more entries from start 0, and the reply replaces what
 * is shown. lookUserId survives recreation through the saved instance state.
 */
package com.selvonix.weiliao.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.selvonix.weiliao.R;
import com.selvonix.weiliao.adapter.GameHistoryAdapter;
import com.selvonix.weiliao.handler.MyHandler;
import com.selvonix.weiliao.model.SingleGameData;
import com.selvonix.weiliao.utils.ApiConfig;
import com.selvonix.weiliao.utils.SharedPrefs;
import com.selvonix.weiliao.widget.XListView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class SingleHistoryFragment extends Fragment implements XListView.IXListViewListener {
    /**
     * Delay in ms for the finish task. The response handler writes it before the reply is handled.
     */
    long stopDelay;
    XListView listView;
    /**
     * Type of the reply being handled. The response handler sets it before sending message 1.
     */
    String requestType;
    private List<SingleGameData.DataBean.HistoryRecordListBean> historyList;
    SingleGameData gameData;
    private Gson gson;
    private GameHistoryAdapter adapter;
    /**
     * Requested length: 10 after a first load, and 10 larger after each pull-up.
     */
    private int pageSize = 10;
    /**
     * offset is only ever set to 0, so every request sends start 0.
     */
    private int offset = 0;
    /**
     * Receives message 1 carrying a reply body, and message 0 for the end-of-data footer.
     */
    MyHandler handler = new SingleHistoryHandler(this, getActivity());
    private String lookUserId;


    public SingleHistoryFragment() {
    }

    public SingleHistoryFragment(String uid) {
        lookUserId = uid;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so onCreate can restore it when the fragment is recreated through the no-argument
        // constructor.
        outState.putString("look_user_id", lookUserId);
    }

    /**
     * A reply whose parsed status is not 200 changes nothing and posts no finish task. The list is
     * cleared for "pullup" at the first check and for other types at the second, so each reply
     * replaces it. This fits loadData, whose pull-up asks again from start 0 with a larger length.
     */
    final void handleData(String response, String requestType) {
        gameData = gson.fromJson(response, SingleGameData.class);
        if (gameData.getStatus() == 200) {
            if ("pullup".equals(requestType)) {
                historyList.clear();
            } else if (!"pulldown".equals(requestType) && "firstrefurbish".equals(requestType)) {
            }
            if (historyList == null) {
                historyList = new ArrayList<SingleGameData.DataBean.HistoryRecordListBean>();
            }
            if(!"pullup".equals(requestType)){
                historyList.clear();
            }
            historyList.addAll(gameData.getData().getHistory_record_list());

            if (adapter == null) {
                adapter = new GameHistoryAdapter(getContext(), historyList);
                listView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
            // stopDelay holds the delay set by the response handler, at least 500 ms.
            listView.postDelayed(new SingleHistoryFinishTask(this), this.stopDelay);
        }
    }


    /**
     * For example, a first load sends start 0 and length 10. A pull-up then sends start 0 with
     * length 20, and a second pull-up length 30. A pull-down keeps the current length; only a
     * first load resets it to 10.
     */
    public void loadData(String requestType) {
        String url = ApiConfig.gameSingleGameData;
        long startTime = System.currentTimeMillis();
        RequestParams params = new RequestParams();
        params.put("user_id", SharedPrefs.getString(getContext(), "uid"));
        params.put("auth_key", SharedPrefs.getString(getContext(), "token"));
        params.put("look_user_id", lookUserId);
        if ("pulldown".equals(requestType) || "pullup".equals(requestType)) {
            if ("pullup".equals(requestType)) {
                pageSize += 10;
                params.put("start", offset);
            } else if ("pulldown".equals(requestType)) {
                params.put("start", 0);
            }
        } else {
            pageSize = 10;
            offset = 0;
            params.put("start", offset);
        }
        params.put("length", pageSize);
        AsyncHttpClient client = new AsyncHttpClient();
        client.post(url, params, new SingleHistoryResponseHandler(this,
                startTime, requestType));
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_game_history, container, false);
        listView = (XListView) view.findViewById(R.id.history_list);
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(this);
        gson = new Gson();
        // The list and adapter exist before the first load, so handleData finds both in place.
        historyList = new ArrayList<SingleGameData.DataBean.HistoryRecordListBean>();
        adapter = new GameHistoryAdapter(getContext(), historyList);
        listView.setAdapter(adapter);
        loadData("firstrefurbish");
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        if (savedInstanceState != null && savedInstanceState.containsKey("look_user_id")) {
            // Restores the look_user_id saved by onSaveInstanceState, replacing the constructor's
            // value.
            lookUserId = savedInstanceState.getString("look_user_id");
        }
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
