/*
 * Shows the gifts a user has received in a grid. onCreate sets up a title bar with a right-side
 * details button and binds PropGiftAdapter to an empty list. It then calls loadReceivedGifts,
 * which posts the viewer's uid and token plus the look_user_id extra to the prop-total endpoint;
 * GetGiftResponseHandler handles the reply. The details button opens GetGiftDetailsActivity when
 * the looked-at user is the current user, and GetGiftDetailsOtherActivity otherwise.
 */
package com.selvonix.weiliao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import com.google.gson.Gson;
import com.selvonix.weiliao.R;
import com.selvonix.weiliao.adapter.PropGiftAdapter;
import com.selvonix.weiliao.model.PropGitfData;
import com.selvonix.weiliao.utils.ApiConfig;
import com.selvonix.weiliao.utils.SharedPrefs;
import com.selvonix.weiliao.widget.HubaItemTitleBarView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class GetGiftActivity extends BaseActivity implements View.OnClickListener {

    private HubaItemTitleBarView titleBar;
    private GridView gridView;

    Gson gson;
    PropGitfData giftData;
    /**
     * giftList is the same instance given to the adapter, so filling it and notifying the adapter
     * updates the grid.
     */
    List<PropGitfData.DataBean.PropTotalDataBean> giftList;
    PropGiftAdapter giftAdapter;

    /**
     * look_user_id names whose gifts are shown, while user_id and auth_key identify the viewer.
     */
    public void loadReceivedGifts() {
        RequestParams params = new RequestParams();
        params.put("user_id", SharedPrefs.getString(getApplicationContext(), "uid"));
        params.put("auth_key", SharedPrefs.getString(getApplicationContext(),"token"));
        params.put("look_user_id",getIntent().getStringExtra("look_user_id"));
        AsyncHttpClient httpClient = new AsyncHttpClient();
        GetGiftResponseHandler getGiftResponseHandler = new GetGiftResponseHandler(this);
        httpClient.post(ApiConfig.propTotalDetail, params, getGiftResponseHandler);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_get_gift);

        //标题
        titleBar = (HubaItemTitleBarView) findViewById(R.id.titleBar);
        titleBar.setCommonTitle(View.VISIBLE, View.VISIBLE, View.VISIBLE);
        titleBar.setTitle("收到的礼物");
        titleBar.setRightBtnText("明细");
        //返回
        titleBar.setLeftBtnOnclickListener(this);
        titleBar.setRightBtnOnclickListener(this);
        gridView = (GridView) findViewById(R.id.get_gift_gridview);
        giftList = new ArrayList<>();
        gson = new Gson();
        giftAdapter = new PropGiftAdapter(getApplicationContext(), giftList);
        gridView.setAdapter(giftAdapter);
        loadReceivedGifts();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_btn:
                finish();
                break;
            case R.id.send://详细
                Intent intent = new Intent();
                // equals is called on the stored uid, so that value must not be null. Example: uid
                // "42" with look_user_id "42" opens the own-details screen; "43" opens the
                // other-user screen.
                if (SharedPrefs.getString(getApplicationContext(), "uid").equals(getIntent().getStringExtra("look_user_id")))
                    intent.setClass(this, GetGiftDetailsActivity.class);
                else
                    intent.setClass(this, GetGiftDetailsOtherActivity.class);
                // The looked-at user id is forwarded unchanged to whichever details screen is
                // opened.
                intent.putExtra("look_user_id",getIntent().getStringExtra("look_user_id"));
                startActivity(intent);
                break;
        }
    }
}
