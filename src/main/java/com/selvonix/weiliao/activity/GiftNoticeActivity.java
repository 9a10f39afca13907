/*
 * Shows a paged list of gift announcements fetched from the server. onCreate builds the list and
 * its adapter, then makes a first load. Pull-down and pull-up each call loadGifts with their own
 * tag, and each request gets a GiftNoticeLoadHandler that holds the request time and tag.
 * onGiftsLoaded takes a reply's JSON with its tag and replaces or extends the gifts list that the
 * adapter wraps. The lastId cursor read from each successful reply is sent with the next pull-up
 * request.
 */
package com.selvonix.weiliao.activity;

import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;
import com.selvonix.weiliao.R;
import com.selvonix.weiliao.adapter.GiftNoticeAdapter;
import com.selvonix.weiliao.handler.MyHandler;
import com.selvonix.weiliao.model.GiftNoticeData;
import com.selvonix.weiliao.utils.ApiConfig;
import com.selvonix.weiliao.widget.HubaItemTitleBarView;
import com.selvonix.weiliao.widget.XListView;
import com.selvonix.weiliao.widget.XListView.IXListViewListener;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 送礼公告
 */
public class GiftNoticeActivity extends BaseActivity implements
        View.OnClickListener, IXListViewListener {
    private HubaItemTitleBarView titleBar; // 标题
    XListView listView; // 列表
    String pendingTag;
    /**
     * Set by GiftNoticeLoadHandler to the request's elapsed time (at least 500 ms); onGiftsLoaded
     * uses it as the postDelayed delay in milliseconds.
     */
    long lastTime;
    private GiftNoticeAdapter adapter;
    /**
     * The adapter wraps this same list instance, so replies clear and refill it in place and then
     * notifyDataSetChanged redraws the view.
     */
    private List<GiftNoticeData.DataBean.SendPropListBean.ListBean> gifts;
    private Gson gson; // json解析
    private int pageSize = 10; // 每页的公告数量
    /**
     * Starts at 0. It changes only from a non-empty lastId in a status-200 reply, and only
     * "pullup" requests send it.
     */
    private int lastId; // 分页使用，上一次请求到lastId
    MyHandler messageHandler = new GiftNoticeMessageHandler(this, this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_notice);
        titleBar = (HubaItemTitleBarView) findViewById(R.id.titlebar_gift_notice);
        titleBar.setCommonTitle(View.VISIBLE, View.VISIBLE, View.GONE);
        titleBar.setTitle("送礼公告");
        titleBar.setLeftBtnOnclickListener(this);
        listView = (XListView) findViewById(R.id.lv_gift_notice);
        listView.setPullRefreshEnable(true);// 设置下拉刷新
        listView.setPullLoadEnable(true); // 设置上滑加载
        listView.setXListViewListener(this);
        gifts = new ArrayList<GiftNoticeData.DataBean.SendPropListBean.ListBean>();
        adapter = new GiftNoticeAdapter(GiftNoticeActivity.this, gifts);
        gson = new Gson();
        listView.setAdapter(adapter);
        // The first load uses a tag that is neither pulldown nor pullup. That resets pageSize to
        // 10 and sends no lastId, and onGiftsLoaded clears the list before filling it.
        loadGifts("firstrefurbish");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_btn: // 返回键
                finish();
                break;
        }
    }

    /**
     * 加载送礼公告信息
     */
    public void loadGifts(String tag) {
        String url = ApiConfig.propPlacardList;
        // Passed to the load handler, which per the lastTime rule turns it into the elapsed
        // request time.
        long requestTime = System.currentTimeMillis();// 获取系统时间
        RequestParams params = new RequestParams();
        // Three cases. "pullup" sends lastId plus length, "pulldown" sends only length, and any
        // other tag such as "firstrefurbish" first resets pageSize. Nothing shown changes
        // pageSize, so length is 10 each time.
        if ("pulldown".equals(tag) || "pullup".equals(tag)) {
            if ("pullup".equals(tag)) {
                params.put("lastId", lastId);
            }
        } else {
            pageSize = 10;
        }
        params.put("length", pageSize);
        AsyncHttpClient client = new AsyncHttpClient();
        client.post(url, params, new GiftNoticeLoadHandler(this,
                requestTime, tag));
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        loadGifts("pulldown");
    }

    /**
     * 上滑加载
     */
    @Override
    public void onLoadMore() {
        loadGifts("pullup");
    }

    /**
     * Only a status of 200 changes the list and cursor. With any other status they stay as they
     * were and the refresh and load-more indicators stop.
     */
    final void onGiftsLoaded(String json, String tag) {
        // Gson maps the whole reply. Statuses other than 200 go to the else branch below.
        GiftNoticeData giftNotice = gson.fromJson(json,
                GiftNoticeData.class);
        if (giftNotice.getStatus() == 200) {
            // An empty lastId keeps the previous cursor. A non-numeric one makes parseInt throw
            // NumberFormatException.
            if (!"".equals(giftNotice.getData().getSendPropList().getLastId())) {
                lastId = Integer.parseInt(giftNotice.getData().getSendPropList()
                        .getLastId());
            }
            if (gifts == null) {
                gifts = new ArrayList<GiftNoticeData.DataBean.SendPropListBean.ListBean>();
            }
            // Example: the first load shows 10 items and a pull-up appends the next page for 20. A
            // pull-down then clears the list and shows only the newest page.
            if (!"pullup".equals(tag)) { // 如果不是上滑加载就清空
                gifts.clear();
            }
            gifts.addAll(giftNotice.getData().getSendPropList().getList());
            if (adapter == null) {
                adapter = new GiftNoticeAdapter(GiftNoticeActivity.this, gifts);
                listView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
            // The runnable gets the parsed reply and runs after lastTime milliseconds. Per the
            // lastTime rule that is at least 500 ms after the post.
            listView.postDelayed(
                    new GiftNoticeUpdateRunnable(GiftNoticeActivity.this,
                            giftNotice), lastTime);
        } else {
            // Both indicators stop because nothing here records which gesture started the request.
            listView.stopRefresh();
            listView.stopLoadMore();
        }
    }
}
