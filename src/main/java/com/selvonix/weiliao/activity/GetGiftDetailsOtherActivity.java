/*
 * Lists gift records for the user in the look_user_id extra in a pull-to-refresh XListView.
 * loadRecords posts the credentials, that user id, type 1 and a row count to the prop-record
 * endpoint, and GiftDetailsLoadHandler gets the start time and refresh type with the reply.
 * handleGiftRecords parses the JSON into GiftDetailedData and, on status 200, replaces the rows.
 * Paging grows the requested count rather than moving an offset, so each load-more asks for ten
 * more rows and the whole list is refilled.
 */
package com.selvonix.weiliao.activity;

import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;
import com.selvonix.weiliao.R;
import com.selvonix.weiliao.adapter.GiftRecordAdapter;
import com.selvonix.weiliao.handler.MyHandler;
import com.selvonix.weiliao.model.GiftDetailedData;
import com.selvonix.weiliao.utils.ApiConfig;
import com.selvonix.weiliao.utils.SharedPrefs;
import com.selvonix.weiliao.widget.HubaItemTitleBarView;
import com.selvonix.weiliao.widget.XListView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class GetGiftDetailsOtherActivity
        extends BaseActivity
        implements View.OnClickListener, XListView.IXListViewListener {

    private HubaItemTitleBarView titleBar;
    private Gson gson;
    GiftDetailedData giftDetails;
    private String lookUserId;

    List<GiftDetailedData.DataBean.SendPropToRecordBean.ListBean> giftRecords;
    private GiftRecordAdapter recordAdapter;
    XListView listView;
    String pendingMode;
    /**
     * pageLength is the total row count requested, starting at 10 and growing by 10 per load-more.
     * pageOffset is only ever reset to 0.
     */
    private int pageLength = 10;
    private int pageOffset = 0;
    /**
     * Used as the delay in milliseconds when LoadMoreCheckRunnable is posted after records arrive.
     */
    long lastRequestTime;

    MyHandler handler = new GiftDetailsHandler(this, this);

    /**
     * Acts only on status 200 and reads data.sendPropToRecord.list from the parsed response.
     */
    final void handleGiftRecords(String json, String refurbishType) {
        this.giftDetails = this.gson.fromJson(json, GiftDetailedData.class);
        if (this.giftDetails.getStatus() == 200) {
            // pullup clears before the null check and every other type clears after it. Either way
            // the list is emptied before new rows are added, so it holds only the latest response.
            if ("pullup".equals(refurbishType))
                this.giftRecords.clear();
            if (this.giftRecords == null)
                this.giftRecords = new ArrayList();
            if (!"pullup".equals(refurbishType))
                this.giftRecords.clear();
            this.giftRecords.addAll(this.giftDetails.getData().getSendPropToRecord().getList());
            // The adapter is created in onCreate, so this usually takes the notifyDataSetChanged
            // branch; the create path covers a null adapter.
            if (this.recordAdapter == null) {
                this.recordAdapter = new GiftRecordAdapter(this, this.giftRecords);
                this.listView.setAdapter(this.recordAdapter);
            } else {
                this.recordAdapter.notifyDataSetChanged();
            }
            this.listView.postDelayed(new LoadMoreCheckRunnable(this), this.lastRequestTime);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_get_gift_details2);


        titleBar = (HubaItemTitleBarView) findViewById(R.id.titleBar);
        titleBar.setCommonTitle(View.VISIBLE, View.VISIBLE, View.GONE);
        titleBar.setTitle("收到礼物");

        //返回
        titleBar.setLeftBtnOnclickListener(this);
        listView = (XListView) findViewById(R.id.xlv_user_list2);
        this.listView.setPullRefreshEnable(true);
        this.listView.setPullLoadEnable(true);
        this.listView.setXListViewListener(this);
        gson = new Gson();
        // The list and adapter are set up before the first request so an empty list view exists
        // while loading.
        this.giftRecords = new ArrayList();
        this.recordAdapter = new GiftRecordAdapter(this, this.giftRecords);
        this.listView.setAdapter(this.recordAdapter);
        this.lookUserId = getIntent().getStringExtra("look_user_id");
        // Any type other than pulldown or pullup resets paging, so this first load asks for 10
        // rows.
        loadRecords("firstrefurbish");
        this.listView.setOnItemClickListener(new GiftRecordItemClickListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_btn:
                finish();
                break;
        }
    }


    public void loadRecords(final String refreshType) {
        String url = ApiConfig.propRecordList;
        // The start time goes to the response handler with the refresh type.
        long startTime = System.currentTimeMillis();
        RequestParams params = new RequestParams();
        params.put("user_id", SharedPrefs.getString(this, "uid"));
        params.put("auth_key", SharedPrefs.getString(this, "token"));
        params.put("look_user_id", this.lookUserId);
        params.put("type", "1");
        // Example: the first load asks for 10, two load-mores ask for 20 then 30, and a pull-down
        // keeps 30. Only a non-pull type drops it back to 10.
        if (("pulldown".equals(refreshType)) || ("pullup".equals(refreshType))) {
            if ("pullup".equals(refreshType)) {
                this.pageLength = (10 + this.pageLength);
            } else if ("pulldown".equals(refreshType)) {
            }
        } else {
            this.pageLength = 10;
            this.pageOffset = 0;
        }
        params.put("length", this.pageLength);
        AsyncHttpClient httpClient = new AsyncHttpClient();
        httpClient.post(url, params, new GiftDetailsLoadHandler(this, startTime, refreshType));
    }

    @Override
    public void onLoadMore() {
        loadRecords("pullup");
    }

    @Override
    public void onRefresh() {
        loadRecords("pulldown");
    }

}
