/*
 * Shows a collected game list, either the viewer's own or another user's, chosen by the
 * "look_user_id" extra. onCreate finds the views, sets the title and starts CollectParseRunnable
 * on a new thread. parseCollectList turns the reply's "collect_list" into MyGameName entries,
 * attaches the activities that run each game, then sends message 0 to handler. handlePkResponse
 * turns a room reply into a RoomActivity launch. onResume hands responseListener to MainActivity's
 * socket client so that replies reach this page.
 */
package com.selvonix.weiliao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.adapter.GameCollectAdapter2;
import com.selvonix.weiliao.games.eluosifangkuai.TetrisActivity;
import com.selvonix.weiliao.games.eluosifangkuai.net.TetrisNetActivity;
import com.selvonix.weiliao.games.fivechess.FiveChessActivity;
import com.selvonix.weiliao.games.fivechess.FiveChessNetActivity;
import com.selvonix.weiliao.games.flybird2.main.FlyBirdActivity;
import com.selvonix.weiliao.games.flybird2.main.FlyBirdNetActivity;
import com.selvonix.weiliao.games.game2048.TwozerofoureightActivity;
import com.selvonix.weiliao.games.game2048.TwozerofoureightNetActivity;
import com.selvonix.weiliao.games.pintu2.PuzzleImgActivity;
import com.selvonix.weiliao.games.pintu2.PuzzleImgNetActivity;
import com.selvonix.weiliao.games.saolei.SaoLeiActivity;
import com.selvonix.weiliao.games.saolei.SaoLeiNetActivity;
import com.selvonix.weiliao.games.whoistheundercover.single.CoverMenuActivity;
import com.selvonix.weiliao.handler.MyHandler;
import com.selvonix.weiliao.model.MyGameName;
import com.selvonix.weiliao.socket.service.ISocketResponse;
import com.selvonix.weiliao.utils.LogUtils;
import com.selvonix.weiliao.utils.StringCodec;
import com.selvonix.weiliao.widget.HubaItemTitleBarView;
import com.selvonix.weiliao.widget.MToast;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CollectListActivity extends BaseActivity implements View.OnClickListener {

    ListView listView;
    String userId;

    private HubaItemTitleBarView titleBar;

    /**
     * Receives the empty message 0 that parseCollectList sends once collectList is rebuilt.
     */
    private MyHandler handler = new CollectListHandler(this, this);

    /**
     * Created in loadCollectList before the background thread starts, then cleared and refilled by
     * parseCollectList.
     */
    List<MyGameName> collectList;

    private ISocketResponse responseListener = new CollectListSocketResponder(this);

    /**
     * Its loadingDialog is hidden by handlePkResponse, so this field must be non-null by the time
     * a PK reply is handled.
     */
    GameCollectAdapter2 loadingState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_game_collect);

        // initViews reads userId and finds titleBar, and loadCollectList needs both, so this
        // order must stay.
        initViews();
        loadCollectList();
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        titleBar = (HubaItemTitleBarView) findViewById(R.id.bar_title_game);

        listView = (ListView) findViewById(R.id.lv_collect_list);
        // Needs an intent with extras. An empty look_user_id means the viewer's own list. A
        // missing one leaves userId null, which loadCollectList does not accept because it calls
        // equals on it.
        userId = getIntent().getExtras().getString("look_user_id");

        initTitleBar();
    }

    /**
     * 解析数据
     */
    void parseCollectList(JSONObject message) throws JSONException {
        // getJSONObject and getJSONArray throw when "data" or "collect_list" is missing. That
        // happens before collectList is cleared, so a bad reply keeps the old entries.
        JSONObject data = message.getJSONObject("data");
        JSONArray collectArray = data.getJSONArray("collect_list");
        LogUtils.logInfo(collectArray.toString());
        collectList.clear();
        for (int i = 0; i < collectArray.length(); i++) {
            MyGameName name = new MyGameName();
            JSONObject collect = collectArray.getJSONObject(i);

            name.setGame_name(collect.optString("game_name"));
            name.setCategory_id(collect.optString("category_id"));
            name.setPlay_count(collect.optString("play_count"));
            name.setGame_id(collect.optString("game_id"));

            name.setGame_type(collect.optString("game_type"));
            LogUtils.logInfo("game_type = " + collect.optString("game_type"));
            // Type "2" games with ids "0" to "5" get a local single-player class and a networked
            // class. Other ids under type "2" get neither. Type "4" gets only a single-player
            // class, and every other type falls back to NetGameActivity and NetPKGameActivity.
            if ("2".equals(name.getGame_type())) {
                switch (name.getGame_id()) {
                    case "0":
                        name.setmSingleClass(PuzzleImgActivity.class);
                        name.setmClass(PuzzleImgNetActivity.class);
                        break;
                    case "1":
                        name.setmSingleClass(SaoLeiActivity.class);
                        name.setmClass(SaoLeiNetActivity.class);
                        break;
                    case "2":
                        name.setmSingleClass(TwozerofoureightActivity.class);
                        name.setmClass(TwozerofoureightNetActivity.class);
                        break;
                    case "3":
                        name.setmSingleClass(FiveChessActivity.class);
                        name.setmClass(FiveChessNetActivity.class);
                        break;
                    case "4":
                        name.setmSingleClass(FlyBirdActivity.class);
                        name.setmClass(FlyBirdNetActivity.class);
                        break;
                    case "5":
                        name.setmSingleClass(TetrisActivity.class);
                        name.setmClass(TetrisNetActivity.class);
                        break;
                }
            } else if ("4".equals(name.getGame_type())) {
                name.setmSingleClass(CoverMenuActivity.class);
            } else {
                name.setmSingleClass(NetGameActivity.class);
                name.setmClass(NetPKGameActivity.class);
            }

            name.setLink(collect.optString("link"));
            name.setDesc(collect.optString("desc"));
            name.setIs_pk(collect.optString("is_pk"));
            name.setImage(collect.optString("image"));

            collectList.add(name);
        }

        // Sent only after the whole list is built. A throw in the loop skips it and leaves the
        // list partly filled.
        handler.sendEmptyMessage(0);
    }

    private void initTitleBar() {

        titleBar.setCommonTitle(View.VISIBLE, View.VISIBLE, View.GONE);

        titleBar.setLeftBtnOnclickListener(this);
    }

    /********************** 初始化数据 ***********************/

    private void loadCollectList() {
        collectList = new ArrayList<>();
        // "" selects the title for the viewer's own collection, and any other id selects the title
        // for another user's.
        if (!userId.equals("")) {
            titleBar.setTitle("TA的收藏");
        } else {
            titleBar.setTitle(getString(R.string.my_collect));
        }

        // The parsing work runs off the UI thread.
        new Thread(new CollectParseRunnable(this)).start();
    }

    /**
     * 处理PK响应的联网数据
     */
    public void handlePkResponse(String message) {
        // Status "200" opens RoomActivity with request code 0 and is_Pk "1". Other statuses only
        // hide the dialog. Unlike ChooseRoomActivity, the reply is parsed as received, without
        // removing ",]".
        if (!isFinishing()) {
            loadingState.loadingDialog.hide();
        }

        try {
            JSONObject msg = new JSONObject(message);
            String status = msg.optString("status");
            String info = msg.optString("info");
            String roomName = StringCodec.decodeUnicode(msg.optString("room_name"));
            String totalPlayerNum = msg.optString("total_player_num");
            String second = msg.optString("second");
            JSONArray players = new JSONArray(msg.optString("players"));
            if ("200".equals(status)) {
                Intent intent = new Intent();
                intent.setClass(this, RoomActivity.class);
                intent.putExtra("isAddRoom", "1");
                // The owner and game id come from the first player. An empty or missing "players"
                // array throws, no room opens and the catch says so.
                String homeOwnerUid = players.getJSONObject(0).optString("home_owner_uid");

                intent.putExtra("house_owner_uid", homeOwnerUid);
                intent.putExtra("room_id", msg.optString("room_id"));
                intent.putExtra("room_name", roomName);
                intent.putExtra("game_id", players.getJSONObject(0).optString("game_id"));

                // The raw reply goes to RoomActivity as "data".
                intent.putExtra("data", message);
                intent.putExtra("time", second);
                intent.putExtra("total_player_num", totalPlayerNum);

                String gameName = StringCodec.decodeUnicode(msg.optString("game_name"));
                intent.putExtra("game_url", msg.optString("game_url"));
                LogUtils.logInfo("进入pk8");
                intent.putExtra("game_name", gameName);
                intent.putExtra("is_Pk", "1");
                startActivityForResult(intent, 0);
                overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_translate_out);

            }
        } catch (JSONException e) {
            MToast.show(this, "进入房间失败", 1000);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_btn:
                finish();
                overridePendingTransition(R.anim.stay, R.anim.push_right_out);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // Slides the page out to the right, as the cancel button does.
        overridePendingTransition(R.anim.stay, R.anim.push_right_out);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("收藏列表页面");
        MobclickAgent.onPause(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("收藏列表页面");
        MobclickAgent.onResume(this);
        // Takes the socket listener back on each resume, so replies reach this page again after a
        // page opened over it returns.
        if (MainActivity.instance != null && MainActivity.instance.socketClient != null)
            MainActivity.instance.socketClient.changeListener(responseListener);
    }
}
