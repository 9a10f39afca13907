/*
 * Lists the online games in one category, with pull-to-refresh and load-more both turned off.
 * onCreate inflates the list, sets up the title bar and starts one POST, whose response handler
 * passes the JSON to parseGameList. parseGameList fills a reused games list and creates the
 * adapter once, then only refreshes it on later calls. A result code of 103 from a started
 * activity is passed back up and closes this page. While the page is resumed, MainActivity's
 * socket client uses this page's listener.
 */
package com.selvonix.weiliao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.adapter.GameCollectAdapter2;
import com.selvonix.weiliao.handler.MyHandler;
import com.selvonix.weiliao.model.MyGameName;
import com.selvonix.weiliao.socket.service.ISocketResponse;
import com.selvonix.weiliao.utils.ApiConfig;
import com.selvonix.weiliao.utils.LogUtils;
import com.selvonix.weiliao.widget.HubaItemTitleBarView;
import com.selvonix.weiliao.widget.XListView;
import com.selvonix.weiliao.widget.XListView.IXListViewListener;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NetGameMoreActivity extends BaseActivity
implements XListView.IXListViewListener {

    XListView listView;

    private HubaItemTitleBarView titleBar;

    private GameCollectAdapter2 adapter;
    private List<MyGameName> games;

    private ISocketResponse socketListener = new NetGameMoreSocketResponse(this);
    MyHandler handler = new NetGameMoreHandler(this, this);

    private void initViews() {
        listView = (XListView) findViewById(R.id.lv_more_net_game);
        titleBar = (HubaItemTitleBarView) findViewById(R.id.my_titlebar);

        // 设置刷新，和下一步都不可用
        listView.setPullRefreshEnable(false);
        listView.setPullLoadEnable(false);

    }

    private void initTitleBarAndLoad() {
        titleBar.setCommonTitle(View.VISIBLE, View.VISIBLE, View.GONE);
        titleBar.setTitle(getString(R.string.net_game_more));
        titleBar.setLeftBtnOnclickListener(new NetGameMoreCloseListener(this));
        loadGameList();
    }

    /**
     * Requests the games of the category given by the intent's "id" extra, which defaults to 0
     * when missing. It asks for game_type 1 and names android as the source.
     */
    final void loadGameList() {
        String url = ApiConfig.gameFromCategoryList;
        RequestParams params = new RequestParams();
        params.put("category_id", getIntent().getIntExtra("id", 0));
        params.put("game_type", 1);
        params.put("request_source", "android");
        new AsyncHttpClient().post(url, params,
                new NetGameMoreListHandler(NetGameMoreActivity.this));
    }

    /**
     * Throws JSONException if "data" or "game_list" is missing, and leaves the current list as it
     * was. Any present entry is read with optString, so a missing field becomes "".
     */
    void parseGameList(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        JSONObject data = object.getJSONObject("data");
        JSONArray gameArray = data.getJSONArray("game_list");
        LogUtils.logInfo("game_list = " + gameArray);
        if (games == null) {
            games = new ArrayList<>();
        }
        // The same list instance is cleared and refilled because the adapter holds a reference to
        // it, and notifyDataSetChanged then shows the new rows.
        games.clear();
        JSONObject gameObject;
        for (int i = 0; i < gameArray.length(); i++) {
            gameObject = gameArray.getJSONObject(i);
            MyGameName game = new MyGameName();
            game.setGame_id(gameObject.optString("game_id"));
            game.setGame_name(gameObject.optString("game_name"));
            game.setCategory_id(gameObject.optString("category_id"));
            game.setLink(gameObject.optString("link"));
            game.setGame_type(gameObject.optString("game_type"));
            game.setPlay_count(gameObject.optString("play_count"));
            game.setIs_pk(gameObject.optString("is_pk"));
            game.setImage(gameObject.optString("image"));
            game.setDesc(gameObject.optString("desc"));
            // Each game item is given NetGameActivity as the class to open.
            game.setmSingleClass(NetGameActivity.class);
            games.add(game);
        }
        if (adapter == null) {
            adapter = new GameCollectAdapter2(this, games, false,
                    false, "");
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 103 is passed on to the caller, and this page is then closed, so a 103
        // result goes back through the whole stack.
        if (resultCode == 103) {
            setResult(103);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pulllist);
        initViews();
        initTitleBarAndLoad();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("微游戏分类的子页面"); //统计页面
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("微游戏分类的子页面"); //统计页面
        MobclickAgent.onResume(this);
        if (MainActivity.instance != null && MainActivity.instance.socketClient != null) {
            MainActivity.instance.socketClient.changeListener(socketListener);
        }
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.activity_slide_right_in,
                R.anim.activity_slide_right_out);
    }

    @Override
    public void onRefresh() {
        // A refresh only posts NetGameMoreRefreshRunnable to run 2 seconds later; no request is
        // sent here.
        handler.postDelayed(new NetGameMoreRefreshRunnable(this), 2000);
    }

    @Override
    public void onLoadMore() {

    }
}
