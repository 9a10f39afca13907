/*
 * Shows a player's PK game records, which arrive as JSON in the "history" intent extra rather than
 * being fetched. onCreate runs findViews, setListeners and initData in that order, because the
 * later two use the views found first. loadHistory stores each record as JSON text for
 * GameRecordAdapter, expands every group and limits scrolling by whether any records exist. While
 * resumed it installs its own socket listener, and a child result of 103 is passed up before this
 * screen closes.
 */
package com.selvonix.weiliao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.adapter.GameRecordAdapter;
import com.selvonix.weiliao.socket.service.ISocketResponse;
import com.selvonix.weiliao.widget.BounceScrollView;
import com.selvonix.weiliao.widget.HubaItemTitleBarView;
import com.selvonix.weiliao.widget.MExpandableListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 游戏记录
 */
public class HistoryActivity extends BaseActivity implements View.OnClickListener {
    private HubaItemTitleBarView titleBar;
    private MExpandableListView listView;
    private TextView emptyView;
    private BounceScrollView scrollView;
    /**
     * Holds each game record as its JSON text. The adapter wraps this same list.
     */
    private List<String> histories;
    private GameRecordAdapter adapter;
    /**
     * Installed on the shared socket client in onResume.
     */
    private ISocketResponse socketListener = new HistorySocketListener(this);

    private void initData() {
        listView.setGroupIndicator(null);
        titleBar.setTitle("PK历史");
        titleBar.setCommonTitle(View.VISIBLE, View.VISIBLE, View.GONE);
        String history = getIntent().getStringExtra("history");
        loadHistory(history);
    }

    private void loadHistory(String historyString) {
        try {
            if (histories == null) {
                histories = new ArrayList<String>();
            }
            // Cleared before parsing so a second load does not duplicate records.
            histories.clear();
            JSONObject object = new JSONObject(historyString);
            // optString turns both a numeric 200 and the string "200" into "200". A missing status
            // gives "", and the list then stays empty.
            if ("200".equals(object.optString("status"))) {
                JSONArray jsonArray = object.getJSONObject("data").getJSONArray(
                        "game_record_list");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject record = jsonArray.getJSONObject(i);
                    // Each record is kept as serialized text rather than as a parsed object.
                    histories.add(record.toString());
                }
            }
            if (adapter == null) {
                adapter = new GameRecordAdapter(this, histories);
                listView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
            // No records sets the maximum scroll height to 0 and shows the empty view. Otherwise
            // the height is capped at 700.
            if (histories.size() < 1) {
                scrollView.setMaxScrollHeight(0);
                emptyView.setVisibility(View.VISIBLE);
            } else {
                scrollView.setMaxScrollHeight(700);
            }
        } catch (JSONException e) {
        }
        // Runs whether or not parsing succeeded. The count is read once before the loop, so the
        // child rows added by expanding groups cannot move the bound.
        int groupCount = listView.getCount();
        for (int i = 0; i < groupCount; i++) {
            listView.expandGroup(i);
        }
    }

    private void setListeners() {
        titleBar.setLeftBtnOnclickListener(this);// 左上方返回按钮的监听
    }

    private void findViews() {
        listView = (MExpandableListView) findViewById(R.id.listview);
        emptyView = (TextView) findViewById(R.id.empty_view);
        titleBar = (HubaItemTitleBarView) findViewById(R.id.titlebar_history);
        scrollView = (BounceScrollView) findViewById(R.id.scrollview);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 103 from a child screen is passed on to this screen's caller, and this screen
        // closes, so the close chains back.
        if (resultCode == 103) {
            setResult(103);
            finish(); // 结束当前页面
        }
    }

    @Override
    public void onBackPressed() {
        // Plays the same left-to-right slide as the title bar's back button.
        super.onBackPressed();
        overridePendingTransition(R.anim.in_left_to_right,
                R.anim.out_left_to_right);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_btn: // 左上方返回按钮的监听
                finish();
                overridePendingTransition(R.anim.in_left_to_right,
                        R.anim.out_left_to_right);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        findViews();
        setListeners();
        initData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("pk历史页面"); // 统计页面
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("pk历史页面"); // 统计页面
        MobclickAgent.onResume(this);
        // The listener is swapped only when both MainActivity.instance and its socket client
        // exist.
        if (MainActivity.instance != null && MainActivity.instance.socketClient != null) {
            MainActivity.instance.socketClient.changeListener(socketListener);
        }
    }

}
