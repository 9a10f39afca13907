/*
 * Applies data gathered by the home fragment's network handlers to its views, dispatching on
 * Message.what. Code 7 refills the PK, board, category and mini game lists from allGameResults and
 * may open the activity page for globalMessage. Code 50 parses a MyPlayGame JSON string into the
 * collected games strip, 55 parses a replacement web game list, and 51 shows a PK room list. Each
 * case refills fragment-owned lists in place before notifying the matching adapter.
 */
package com.selvonix.weiliao.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.selvonix.weiliao.activity.ActivityPageActivity;
import com.selvonix.weiliao.activity.MainActivity;
import com.selvonix.weiliao.adapter.GameCollectAdapter;
import com.selvonix.weiliao.handler.MyHandler;
import com.selvonix.weiliao.model.ChangeGameData;
import com.selvonix.weiliao.model.MyPlayGame;
import com.selvonix.weiliao.model.PkRoomEntry;
import com.selvonix.weiliao.utils.LogUtils;
import com.selvonix.weiliao.utils.SharedPrefs;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

class GameMessageHandler extends MyHandler {
    final HomeGameFragment homeFragment;

    GameMessageHandler(HomeGameFragment homeFragment, Activity activity) {
        super(activity);
        this.homeFragment = homeFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // The base MyHandler processing runs first for every message.
        super.handleMessage(msg);
        switch (msg.what) {
            case 7:
                // allGameResults is read by position: entries 0, 1, 2 and 3 supply the PK, board,
                // category and mini game lists, in that order.
                if (homeFragment.allGameResults != null && homeFragment.allGameResults.size() > 1) {
                    homeFragment.pkGameList.clear();
                    homeFragment.pkGameList.addAll(homeFragment.allGameResults.get(0).getGame_list());
                    homeFragment.pkGameAdapter.notifyDataSetChanged();

                    homeFragment.boardGameList.clear();
                    homeFragment.boardGameList.addAll(homeFragment.allGameResults.get(1).getGame_list());
                    homeFragment.boardGameAdapter.notifyDataSetChanged();

                    homeFragment.gameClassifyList.clear();
                    homeFragment.gameClassifyList.addAll(homeFragment.allGameResults.get(2).getGameCategoryList());
                    homeFragment.gameClassifyAdapter.notifyDataSetChanged();

                    homeFragment.miniGameList.clear();
                    homeFragment.miniGameList.addAll(homeFragment.allGameResults.get(3).getGame_list());
                    homeFragment.miniGameAdapter.notifyDataSetChanged();
                }
                // Type "3" opens the page only while isFirstLoad is true, and clears the flag
                // first so that later code-7 messages skip it.
                if (homeFragment.globalMessage.getType().equals("3") && homeFragment.isFirstLoad) {
                    homeFragment.isFirstLoad = false;
                    Intent intent = new Intent(homeFragment.getContext(), ActivityPageActivity.class);
                    intent.putExtra("img", homeFragment.globalMessage.getImage());
                    intent.putExtra("link", homeFragment.globalMessage.getLink());
                    intent.putExtra("title", homeFragment.globalMessage.getTitle());
                    intent.putExtra("content", homeFragment.globalMessage.getContent());
                    homeFragment.startActivity(intent);
                } else if (homeFragment.globalMessage.getType().equals("2")) {
                    // Type "2" opens the page once per key: update_time followed by today's date
                    // in yyyy-MM-dd form. When either the server's update_time or the calendar day
                    // changes, the key differs from the stored one and the page shows again.
                    SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd");
                    String dateStr = homeFragment.globalMessage.getUpdate_time() + sd.format(new Date());
                    if (!SharedPrefs.getStringOrDefault(homeFragment.getContext(), "activityPageTime").equals(dateStr)) {
                        SharedPrefs.putString(homeFragment.context, "activityPageTime", dateStr);
                        Intent intent = new Intent(homeFragment.context, ActivityPageActivity.class);
                        intent.putExtra("img", homeFragment.globalMessage.getImage());
                        intent.putExtra("link", homeFragment.globalMessage.getLink());
                        intent.putExtra("title", homeFragment.globalMessage.getTitle());
                        intent.putExtra("content", homeFragment.globalMessage.getContent());
                        homeFragment.startActivity(intent);
                    }
                } else if (homeFragment.globalMessage.getType().equals("1")) {
                    // Type "1" opens the page only while the isShowActivityPage preference is
                    // false, and sets it to true before launching so repeat messages skip it.
                    if (!SharedPrefs.getBoolean(homeFragment.context, "isShowActivityPage")) {
                        SharedPrefs.putBoolean(homeFragment.context, "isShowActivityPage", true);
                        Intent intent = new Intent(homeFragment.context, ActivityPageActivity.class);
                        intent.putExtra("img", homeFragment.globalMessage.getImage());
                        intent.putExtra("link", homeFragment.globalMessage.getLink());
                        intent.putExtra("title", homeFragment.globalMessage.getTitle());
                        intent.putExtra("content", homeFragment.globalMessage.getContent());
                        homeFragment.startActivity(intent);
                    }
                }
                break;
            case 50:
                LogUtils.logInfo("Timer：更新我的游戏數據！");
                String jsonStr = (String) msg.obj;
                // A string of one character or fewer is ignored, so an empty value never reaches
                // Gson.
                if (jsonStr.length() > 1) {
                    MyPlayGame myPlayGame = homeFragment.gson.fromJson(jsonStr, MyPlayGame.class);
                    homeFragment.collectList.clear();
                    homeFragment.collectList.addAll(myPlayGame.getData().getCollect_list());
                    if (homeFragment.collectList.size() > 0) {
                        homeFragment.collectHeaderLayout.setVisibility(View.VISIBLE);
                        // The grid gets one column per collected game and 75 density-scaled pixels
                        // of width for each, laying all games out in a single row; for example, 4
                        // games at density 2.0 give 4 columns and 600 px.
                        homeFragment.collectGrid.setNumColumns(homeFragment.collectList.size());
                        int gridWidth = (int) (75 * MainActivity.density * homeFragment.collectList.size());
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridWidth,
                                ViewGroup.LayoutParams.MATCH_PARENT);
                        homeFragment.collectGrid.setLayoutParams(params);
                        // The adapter is created on the first non-empty result and reused
                        // afterwards.
                        if (homeFragment.collectAdapter == null) {
                            homeFragment.collectAdapter = new GameCollectAdapter(homeFragment.context, homeFragment.collectList);
                            homeFragment.collectGrid.setAdapter(homeFragment.collectAdapter);
                        } else {
                            homeFragment.collectAdapter.notifyDataSetChanged();
                        }
                    } else {
                        homeFragment.collectHeaderLayout.setVisibility(View.GONE);
                    }
                    LogUtils.logInfo("Timer： 更新完我的游戏數據！");
                }
                break;

            case 55:
                String json = (String) msg.obj;
                ChangeGameData changeGameData = homeFragment.gson.fromJson(json.toString(),
                        ChangeGameData.class);
                // webGameList may still be null before the first code-55 message, so it is created
                // here before being refilled.
                if (homeFragment.webGameList == null) {
                    homeFragment.webGameList = new ArrayList<ChangeGameData.DataBean.GameListBean>();
                }
                homeFragment.webGameList.clear();
                homeFragment.webGameList.addAll(changeGameData.getData().getGameList());
                homeFragment.webGameAdapter.notifyDataSetChanged();
                break;

            case 51://房间列表
                // Unlike the JSON cases, code 51 carries an already parsed PkRoomEntry as obj.
                PkRoomEntry pkRoomEntry = (PkRoomEntry) msg.obj;
                homeFragment.pkRoomList.clear();
                homeFragment.pkRoomList.addAll(pkRoomEntry.getRooms());
                // The top layout shows only when rooms exist; with none, the layout is hidden and
                // the adapter is not notified.
                if (homeFragment.pkRoomList.size() > 0) {
                    homeFragment.topLayout.setVisibility(View.VISIBLE);
                    homeFragment.pkRoomAdapter.notifyDataSetChanged();
                } else {
                    homeFragment.topLayout.setVisibility(View.GONE);
                }
                break;
        }
    }
}
