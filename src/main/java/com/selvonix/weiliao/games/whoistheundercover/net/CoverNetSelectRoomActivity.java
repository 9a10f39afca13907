/*
 * Room list screen that shows fixed labels through an adapter and swaps in a second fixed set when
 * the view with id send is clicked. That branch refills the roomNames list the adapter was built
 * over, then sends a message with what = 1 to SelectRoomHandler, which was constructed with this
 * activity. Both exits, the back press and the cancel_btn click, clear the list, start the online
 * lobby and finish this screen.
 */
package com.selvonix.weiliao.games.whoistheundercover.net;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.adapter.StringListAdapter2;
import com.selvonix.weiliao.widget.HubaItemTitleBarView;

import java.util.ArrayList;
import java.util.List;

public class CoverNetSelectRoomActivity extends Activity implements View.OnClickListener {
    private HubaItemTitleBarView titleBar;
    private ListView roomList;
    StringListAdapter2 roomAdapter;
    private List<String> roomNames;
    private String[] items;
    private Handler handler = new SelectRoomHandler(this);

    private void setListeners() {
        titleBar.setLeftBtnOnclickListener(this);
        titleBar.setRightBtnOnclickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_cover_net_select_room);
        findViews();
        initData();
        setListeners();
    }

    private void initData() {
        titleBar.setCommonTitle(View.VISIBLE, View.VISIBLE, View.VISIBLE); // 设置左右两边是否可见
        titleBar.setLeftBtnText("返回");
        titleBar.setRightBtnText("刷新");
        titleBar.setTitle("游戏大厅");
        roomNames = new ArrayList<>();
        // Five entries, 3人 through 7人.
        items = new String[]{"3人", "4人", "5人", "6人", "7人"};
        for (String item : items) {
            roomNames.add(item);
        }
        roomAdapter = new StringListAdapter2(this, roomNames);
        roomList.setAdapter(roomAdapter);
    }

    private void findViews() {
        titleBar = (HubaItemTitleBarView) findViewById(R.id.title_bar_select_room);
        roomList = (ListView) findViewById(R.id.lv_rooms);
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, CoverNetGameActivity.class));
        roomNames.clear();
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_btn:
                startActivity(new Intent(this, CoverNetGameActivity.class));
                roomNames.clear();
                finish();
                break;
            case R.id.send:
                roomNames.clear();
                // After this branch the list holds nine entries, 8人 through 16人, in place of the
                // five from initData.
                items = new String[]{"8人", "9人", "10人", "11人", "12人", "13人", "14人", "15人", "16人"};
                for (String item : items) {
                    roomNames.add(item);
                }
                // The message goes out only after the list is refilled, so the handler sees the
                // new entries.
                Message msg = new Message();
                msg.what = 1;
                handler.sendMessage(msg);
                break;
        }
    }
}
