/*
 * Gift-coupon mall screen. onCreate wires the title bar and an adapter over an empty gift list,
 * then posts the user's uid and token to ApiConfig.giftShopList; GiftMallResponseHandler receives
 * the reply. Clicks are split by view id: cancel_btn finishes, the ratio button opens
 * ConvertRatioActivity, and send opens RecordExchangeActivity. The coupon balance shown comes from
 * the "gift_coupon" pref each time the screen resumes.
 */
package com.selvonix.weiliao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selvonix.weiliao.R;
import com.selvonix.weiliao.adapter.GiftMallAdapter;
import com.selvonix.weiliao.model.GiftMallData;
import com.selvonix.weiliao.utils.ApiConfig;
import com.selvonix.weiliao.utils.SharedPrefs;
import com.selvonix.weiliao.widget.HubaItemTitleBarView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 礼品商城
 */
public class GIftMallActivity extends BaseActivity implements View.OnClickListener{

    private HubaItemTitleBarView titleBar;
    private TextView couponText;
    private TextView convertRatioButton;
    private ListView giftListView;
    /**
     * The same list instance is handed to GiftMallAdapter in onCreate.
     */
    List<GiftMallData.DataBean.GiftListBean> giftList;
    Gson gson;
    GiftMallAdapter giftAdapter;

    /**
     * Builds a new AsyncHttpClient for each call. The "uid" and "token" prefs are sent as user_id
     * and auth_key, and the reply goes to GiftMallResponseHandler together with this activity.
     */
    public void requestGiftList(){
        RequestParams params = new RequestParams();
        params.put("user_id", SharedPrefs.getString(getApplicationContext(), "uid"));
        params.put("auth_key", SharedPrefs.getString(getApplicationContext(), "token"));
        AsyncHttpClient client = new AsyncHttpClient();
        client.post(ApiConfig.giftShopList, params, new GiftMallResponseHandler(this));

    }

    @Override
    public void onClick(View v) {
        // Made on every click but only used by the two branches that start another screen; other
        // ids fall through and do nothing.
        Intent intent = new Intent();
        switch (v.getId()){
            case R.id.cancel_btn:
                finish();
                break;

            case R.id.ratio_convert_btn:
                intent.setClass(this,ConvertRatioActivity.class);
                startActivity(intent);
                break;
            case R.id.send:
                intent.setClass(this,RecordExchangeActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gift_mall_layout);
        titleBar = (HubaItemTitleBarView) findViewById(R.id.gift_mall_title);
        titleBar.setTitle("礼品券商城");
        titleBar.setRightBtnText("兑换记录");
        titleBar.setLeftBtnOnclickListener(this);
        titleBar.setRightBtnOnclickListener(this);

        couponText = (TextView) findViewById(R.id.gift_mall_coupons);

        giftListView = (ListView) findViewById(R.id.gift_mall_list);
        // The list and adapter must exist before requestGiftList runs at the end of onCreate,
        // because the request is fired from there.
        giftList = new ArrayList<GiftMallData.DataBean.GiftListBean>();
        gson = new Gson();

        giftAdapter = new GiftMallAdapter(this,giftList);
        giftListView.setAdapter(giftAdapter);
        convertRatioButton = (TextView) findViewById(R.id.ratio_convert_btn);
        convertRatioButton.setOnClickListener(this);
        requestGiftList();
        giftListView.setOnItemClickListener(new GiftItemClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The balance is read again on each resume, not only in onCreate, so a value stored while
        // another screen was on top shows when the user comes back.
        couponText.setText(SharedPrefs.getString(this, "gift_coupon"));
    }
}
