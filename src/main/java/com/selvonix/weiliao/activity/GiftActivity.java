/*
 * Lets the user send a gift to another user. onCreate reads the recipient details from intent
 * extras, binds StorePropAdapter to an empty prop list, and calls loadPropList, which posts an
 * empty request to the prop-list endpoint. onResume reloads the points and diamond balances
 * through loadUserBalance and points the main socket client at this screen's listener. sendGift
 * posts the chosen prop, buy mode and count for sendUserId. The recharge text opens
 * RechargeActivity.
 */
package com.selvonix.weiliao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selvonix.weiliao.R;
import com.selvonix.weiliao.adapter.StorePropAdapter;
import com.selvonix.weiliao.model.StoreGoodsData;
import com.selvonix.weiliao.socket.service.ISocketResponse;
import com.selvonix.weiliao.utils.ApiConfig;
import com.selvonix.weiliao.utils.SharedPrefs;
import com.selvonix.weiliao.widget.HubaItemTitleBarView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class GiftActivity
        extends BaseActivity
        implements View.OnClickListener {

    Gson gson;
    StoreGoodsData storeGoods;
    private HubaItemTitleBarView titleBar;
    TextView pointsText;
    TextView diamondText;
    /**
     * propList is the instance handed to StorePropAdapter, so updating it and notifying the
     * adapter refreshes the grid.
     */
    List<StoreGoodsData.DataBean.PropListBean> propList;
    StorePropAdapter propAdapter;
    private GridView gridView;
    private TextView rechargeButton;
    /**
     * These recipient values come from intent extras in onCreate and may be null if an extra is
     * missing; only sendUserId is sent by sendGift.
     */
    String sendUserId;
    String toUserName;
    String toPortrait;
    String toNickName;
    String isChat;
    boolean shouldRefresh = true;

    /**
     * Requests the user detail with a "fields" list holding points and diamond;
     * GiftPointsResponseHandler handles the reply.
     */
    private void loadUserBalance() {
        RequestParams params = new RequestParams();
        List temp = new ArrayList();
        temp.add("points");
        temp.add("diamond");
        params.put("user_id", SharedPrefs.getString(this, "uid"));
        params.put("auth_key", SharedPrefs.getString(this, "token"));
        params.put("fields", temp);
        AsyncHttpClient httpClient = new AsyncHttpClient();
        GiftPointsResponseHandler pointsResponseHandler = new GiftPointsResponseHandler(this);
        httpClient.post(ApiConfig.userDetail, params, pointsResponseHandler);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The balance is reloaded on every resume, so coming back from RechargeActivity shows
        // fresh amounts.
        loadUserBalance();
        // If the main activity or its socket client is null, the listener switch is skipped.
        if (MainActivity.instance != null) {
            if (MainActivity.instance.socketClient != null) {
                MainActivity.instance.socketClient.changeListener(socketListener);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_confirmgoods);

        this.titleBar = ((HubaItemTitleBarView) findViewById(R.id.huba_title_bar_top));
        this.titleBar.setCommonTitle(View.VISIBLE, View.VISIBLE, View.GONE);
        this.titleBar.setTitle("送礼");
        this.titleBar.setLeftBtnOnclickListener(this);
        this.gridView = ((GridView) findViewById(R.id.get_gift_gridview));
        this.pointsText = ((TextView) findViewById(R.id.tv_point));
        this.diamondText = ((TextView) findViewById(R.id.tv_diamond));
        this.rechargeButton = ((TextView) findViewById(R.id.tv_recharge));
        this.propList = new ArrayList();
        this.propAdapter = new StorePropAdapter(getApplicationContext(), this.propList);
        this.gson = new Gson();
        this.gridView.setAdapter(this.propAdapter);
        // sendUserId is the value later sent as send_user_id in sendGift.
        this.sendUserId = getIntent().getStringExtra("send_user_id");
        this.toUserName = getIntent().getStringExtra("to_user_name");
        this.toPortrait = getIntent().getStringExtra("to_portrait");
        this.toNickName = getIntent().getStringExtra("to_nick_name");
        this.isChat = getIntent().getStringExtra("isChat");
        this.rechargeButton.setOnClickListener(this);
        loadPropList();
        // The item click listener is attached after the request is started; it works on whatever
        // the adapter holds when tapped.
        this.gridView.setOnItemClickListener(new GiftItemClickListener2(this));
    }

    /**
     * Maps a group mode to a buy mode: "1" gives "1", "0" gives "2", anything else gives "".
     * equals is called on groupMode, so it must not be null.
     */
    public String mapBuyMode(String groupMode) {
        if (groupMode.equals("1")) {
            return "1";
        }
        if (groupMode.equals("0")) {
            return "2";
        }
        return "";
    }

    /**
     * No parameters are sent; StoreGoodsResponseHandler receives the prop list.
     */
    public void loadPropList() {
        RequestParams params = new RequestParams();
        AsyncHttpClient httpClient = new AsyncHttpClient();
        StoreGoodsResponseHandler storeGoodsResponseHandler = new StoreGoodsResponseHandler(this);
        httpClient.post(ApiConfig.propList, params, storeGoodsResponseHandler);
    }

    /**
     * Only propId, buy mode and count go to the server. giftName, giftImage and index go only to the
     * response handler, together with count and mode, so it can act on the chosen item.
     */
    public void sendGift(String propId, final String propBuyMode, final String buyNum, String giftImage, String giftName, int index) {
        RequestParams params = new RequestParams();
        params.put("user_id", SharedPrefs.getString(getApplicationContext(), "uid"));
        params.put("auth_key", SharedPrefs.getString(getApplicationContext(), "token"));
        // The recipient is the send_user_id extra captured in onCreate.
        params.put("send_user_id", this.sendUserId);
        params.put("prop_id", propId);
        params.put("buy_mode", propBuyMode);
        params.put("buy_num", buyNum);
        AsyncHttpClient httpClient = new AsyncHttpClient();
        GiftSendResponseHandler sendGiftResponseHandler = new GiftSendResponseHandler(this, giftName, giftImage, buyNum, propBuyMode, index);
        httpClient.post(ApiConfig.propSend, params, sendGiftResponseHandler);
    }

    /**
     * The listener is built with the activity and reinstalled on each resume.
     */
    private ISocketResponse socketListener = new GiftSocketResponse(this);

    @Override
    public void onClick(View v) {
        // Each case returns, so ids not listed fall through and nothing happens.
        switch (v.getId()) {
            case R.id.cancel_btn:
                finish();
                return;
            case R.id.tv_recharge:
                startActivity(new Intent(getApplicationContext(), RechargeActivity.class));
                return;
        }
    }
}
