/*
 * Shows a pull-to-refresh list of flower-sending records, optionally for another user named by the
 * "look_user_id" intent extra. loadFlowers builds a POST with paging fields and passes the reply
 * to a FlowerListResponseHandler. handleFlowerResponse turns a reply body into changes to the
 * shared flowerList, the lastId cursor and the adapter, then posts a FlowerListLoadRunnable after
 * requestTime milliseconds. Pulling the list down or up calls loadFlowers with "pulldown" or
 * "pullup".
 */
package com.selvonix.weiliao.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.google.gson.Gson;
import com.selvonix.weiliao.R;
import com.selvonix.weiliao.adapter.FlowerListAdapter;
import com.selvonix.weiliao.model.FlowerListData;
import com.selvonix.weiliao.utils.ApiConfig;
import com.selvonix.weiliao.utils.SharedPrefs;
import com.selvonix.weiliao.widget.HubaItemTitleBarView;
import com.selvonix.weiliao.widget.XListView;
import com.selvonix.weiliao.widget.XListView.IXListViewListener;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class FlowerListActivity extends BaseActivity implements IXListViewListener {

    XListView listView;
    long requestTime;
    private FlowerListAdapter flowerAdapter;
    /**
     * The adapter is built on this same list, so rows change in place and the adapter is then
     * notified.
     */
    List<FlowerListData.DataBean.SendListBean> flowerList;
    private int pageLength = 10;
    private int lastId = 0;
    /**
     * Same object as this; set in onCreate and given to the adapter.
     */
    FlowerListActivity self;
    private HubaItemTitleBarView titleBar;
    String userId;

    Handler handler = new FlowerListMessageHandler(this);

    /**
     * 处理firstflowerlist请求结果
     *
     * @param rp
     * @param type 请求类型
     */
    final void handleFlowerResponse(String rp,
                                    final String type) {
        // Only status 200 changes any state. pullup appends the page after last_id; every other
        // type clears the list below, so it holds just this response.
        FlowerListData data = new Gson().fromJson(rp, FlowerListData.class);
        if (data.getStatus() == 200) {
            // 获得加载更多
            if ("pullup".equals(type)) {
                // 加载更多
            } else if ("pulldown".equals(type)) {
                // 刷新
            } else if ("firstrefurbish".equals(type)) {
                // 初次刷新
            }
            // An empty last id keeps the previous cursor; a value that is not a number would make
            // parseInt throw.
            if (!"".equals(data.getData().getLastId())) {
                lastId = Integer.parseInt(data.getData().getLastId());
            }
            if (flowerList == null) {
                flowerList = new ArrayList<>();
            }
            if (!"pullup".equals(type)) {
                flowerList.clear();
            }
            flowerList.addAll(data.getData().getSend_list());
            // onCreate already sets the adapter, so normally only the notify branch runs.
            if (flowerAdapter == null) {
                flowerAdapter = new FlowerListAdapter(flowerList, self);
                listView.setAdapter(flowerAdapter);
            } else {
                flowerAdapter.notifyDataSetChanged();
            }
            // The runnable gets the parsed reply and runs after requestTime milliseconds; no
            // method shown here assigns requestTime.
            listView.postDelayed(new FlowerListLoadRunnable(this, data), requestTime);
        }
    }


    /**
     * 加载赠送鲜花
     *
     * @param type
     */
    public void loadFlowers(String type) {
        final String url = ApiConfig.propSendFlowerRecord;
        final String requestType = type;
        final long beforeTime = System.currentTimeMillis();
        AsyncHttpClient httpClient = new AsyncHttpClient();
        RequestParams rp = new RequestParams();
        // A logged-out user sends empty user_id and auth_key values rather than leaving them out.
        if(!"".equals(SharedPrefs.getString(this, "uid"))) {
            rp.put("user_id", SharedPrefs.getString(this, "uid"));
            rp.put("auth_key", SharedPrefs.getString(this, "token"));
        }else{
            rp.put("user_id", "");
            rp.put("auth_key", "");
        }
        // look_user_id is left out only when the extra is exactly the empty string; a missing
        // extra (null) still reaches put.
        if(!"".equals(lookUserId)) {
            rp.put("look_user_id", lookUserId);
        }
        // pullup adds 10 to length each time and sends the saved cursor, so successive pulls ask
        // for 20, 30, 40. pulldown sends last_id 0 with the current length. Any other type resets
        // length to 10 and the cursor to 0.
        if (("pulldown".equals(requestType) || "pullup".equals(requestType))) {
            if ("pullup".equals(requestType)) {
                pageLength +=10;
                rp.put("last_id", lastId);
            }else if("pulldown".equals(requestType)) {
                rp.put("last_id", 0);
            }
        } else {
            pageLength = 10;
            lastId = 0;
            rp.put("last_id", lastId);
        }
        rp.put("length", pageLength);
        FlowerListResponseHandler handler = new FlowerListResponseHandler(this, beforeTime, requestType);
        httpClient.post(url, rp, handler);
    }

    /**
     * Set in onCreate before the first loadFlowers call, which reads it.
     */
    private String lookUserId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flower_list);
        self = this;
        titleBar = (HubaItemTitleBarView) findViewById(R.id.htl_community);
        titleBar.setCommonTitle(View.VISIBLE, View.VISIBLE, View.GONE);
        titleBar.setTitle("赠送榜");
        // The title bar's left button uses its own listener rather than this activity.
        titleBar.setLeftBtnOnclickListener(new FinishOnClickListener(this));
        listView =(XListView)findViewById(R.id.lv_flower_ranks);
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(this);
        flowerList = new ArrayList<>();
        flowerAdapter = new FlowerListAdapter(flowerList, self);
        // Must be read before loadFlowers below, which decides from it whether to send
        // look_user_id.
        lookUserId = getIntent().getStringExtra("look_user_id");
        listView.setAdapter(flowerAdapter);
        // The first load is not a pull, so it resets length and cursor before the request.
        loadFlowers("firstrefurbish");

        listView.setOnItemClickListener(new FlowerListItemClickListener(this));
    }

    @Override
    public void onRefresh() {
        loadFlowers("pulldown");
    }

    @Override
    public void onLoadMore() {
        loadFlowers("pullup");
    }

}
