/*
 * Lists the user's gift exchange records. onCreate sets up the title bar and binds an empty
 * records list to ExchangeRecordDayAdapter, with empty_text shown while the adapter has no rows.
 * It then calls loadExchangeRecords, which posts the saved uid and token to the
 * gift-convert-record endpoint and passes the reply to RecordExchangeResponseHandler.
 */
package com.selvonix.weiliao.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selvonix.weiliao.R;
import com.selvonix.weiliao.adapter.ExchangeRecordDayAdapter;
import com.selvonix.weiliao.model.RecordExchangeData;
import com.selvonix.weiliao.utils.ApiConfig;
import com.selvonix.weiliao.utils.SharedPrefs;
import com.selvonix.weiliao.widget.HubaItemTitleBarView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class RecordExchangeActivity extends BaseActivity implements View.OnClickListener {
    private ListView recordList;
    private TextView emptyView;
    ExchangeRecordDayAdapter recordAdapter;
    /**
     * The adapter holds this same list instance, so rows put into it appear once the adapter is
     * notified.
     */
    List<RecordExchangeData.DataBean.GiftConvertRecordListBean> records;
    private HubaItemTitleBarView titleBar;
    Gson gson;

    public void loadExchangeRecords() {
        RequestParams params = new RequestParams();
        // Credentials are read through the application context, from the same "uid" and "token"
        // keys the other screens use.
        params.put("user_id", SharedPrefs.getString(getApplicationContext(),"uid"));
        params.put("auth_key", SharedPrefs.getString(getApplicationContext(),"token"));
        AsyncHttpClient client = new AsyncHttpClient();
        RecordExchangeResponseHandler responseHandler=new RecordExchangeResponseHandler(this);
        client.post(ApiConfig.giftConvertRecord, params, responseHandler);
    }



    @Override public void onClick(View v) {
        // Only cancel_btn closes the screen.
        switch (v.getId()) {
            case R.id.cancel_btn:
                finish();
                break;
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_exchange_new);
        titleBar = (HubaItemTitleBarView) findViewById(R.id.title_bar);
        titleBar.setCommonTitle(View.VISIBLE, View.VISIBLE, View.GONE);
        titleBar.setTitle("兑换记录");
        titleBar.setLeftBtnOnclickListener(this);
        recordList = (ListView) findViewById(R.id.record_list);
        emptyView = (TextView)findViewById(R.id.empty_text);
        // The empty view shows whenever the adapter reports no rows, including before the reply
        // arrives.
        recordList.setEmptyView(emptyView);
        records = new ArrayList<>();
        gson=new Gson();
        recordAdapter = new ExchangeRecordDayAdapter(this, records);
        recordList.setAdapter(recordAdapter);
        // The load starts after the adapter is attached, so the reply has a bound list to fill.
        loadExchangeRecords();
    }
}
