/*
 * Shows another user's honor medals, for the user in the "look_user_id" extra, using the same
 * achievement-list request as the own-medal screen. HonorMedalOtherLoadHandler receives the reply
 * with this activity. The grid uses HonorIconAdapter over honorList. Only the back button has a
 * click handler: neither the grid nor the two top icons respond to taps.
 */
package com.selvonix.weiliao.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.selvonix.weiliao.R;
import com.selvonix.weiliao.adapter.HonorIconAdapter;
import com.selvonix.weiliao.model.PersonalHonorData;
import com.selvonix.weiliao.utils.ApiConfig;
import com.selvonix.weiliao.utils.SharedPrefs;
import com.selvonix.weiliao.view.MGridView;
import com.selvonix.weiliao.widget.HubaItemTitleBarView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 他人的荣誉勋章页面
 */
public class HonorMedalOtherActivity extends BaseActivity implements View.OnClickListener {
    private HubaItemTitleBarView titleBar;
    private MGridView gridView;
    HonorIconAdapter adapter;
    List<PersonalHonorData.DataBean> honorList; // 存放勋章的集合
    Gson gson;
    PersonalHonorData honorData;
    ImageView firstIcon; // 第一勋章图标
    ImageView secondIcon; // 第二勋章图标

    /**
     * 初始化View
     */
    private void initViews() {
        titleBar = (HubaItemTitleBarView) findViewById(R.id.titlebar_honor_other);
        titleBar.setCommonTitle(View.VISIBLE, View.VISIBLE, View.GONE);
        titleBar.setTitle("荣誉勋章");
        titleBar.setLeftBtnOnclickListener(this);
        gridView = (MGridView) findViewById(R.id.gv_honor_my);
        gson = new Gson();
        // Created before the adapter, which wraps this instance. Changes to this list reach the
        // grid through that adapter.
        honorList = new ArrayList<PersonalHonorData.DataBean>();
        adapter = new HonorIconAdapter(HonorMedalOtherActivity.this, honorList);
        gridView.setAdapter(adapter);
        // The two top icons are looked up, but unlike the own-medal screen no listeners are
        // attached to them.
        firstIcon = (ImageView) findViewById(R.id.iv_honor1);
        secondIcon = (ImageView) findViewById(R.id.iv_honor2);
    }

    /**
     * 请求后台荣誉勋章数据
     */

    public void requestHonorData() {
        String url = ApiConfig.achievementList;
        RequestParams params = new RequestParams();
        params.put("user_id", SharedPrefs.getString(getApplicationContext(), "uid"));
        params.put("auth_key", SharedPrefs.getString(getApplicationContext(), "token"));
        // The viewer's credentials go with the id of the user whose medals are shown.
        params.put("look_user_id", getIntent().getStringExtra("look_user_id"));
        AsyncHttpClient client = new AsyncHttpClient();
        HonorMedalOtherLoadHandler handler = new HonorMedalOtherLoadHandler(HonorMedalOtherActivity.this);
        client.post(url, params, handler);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_btn:
                finish();
                break;

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_honor_medal_other);
        initViews();
        requestHonorData();


    }
}
