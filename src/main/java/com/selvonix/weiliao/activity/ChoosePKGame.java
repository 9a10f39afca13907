package com.selvonix.weiliao.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import com.google.gson.Gson;
import com.selvonix.weiliao.R;
import com.selvonix.weiliao.adapter.PkGameAdapter;
import com.selvonix.weiliao.model.ChoosePkGameData;
import com.selvonix.weiliao.utils.ApiConfig;
import com.selvonix.weiliao.widget.HubaItemTitleBarView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class ChoosePKGame extends BaseActivity {

    private HubaItemTitleBarView titleBar;

    private GridView gameGrid;

    PkGameAdapter gameAdapter;
    List<ChoosePkGameData.DataBean.GameListBean.PkMiniGameBean> gameList;

    Gson gson;
    ChoosePkGameData gameData;
    //所需参数
    String sendUserId;
    String toUserName;
    String toPortrait;
    String toNickName;

    // 初始化默认小游戏
    private void addDefaultGames(){
        // 及时更新下面的内容
        ChoosePkGameData.DataBean.GameListBean.PkMiniGameBean game10 = new ChoosePkGameData.DataBean.GameListBean.PkMiniGameBean();
        game10.setGame_id("0");
        game10.setCategory_id("1");
        game10.setGame_name("拼图");
        game10.setGame_type("2");
        game10.setImage("http://minigames.example"+"/mini-game/0/"+"app-icon.png");
        game10.setLink("");
        gameList.add(game10);

        ChoosePkGameData.DataBean.GameListBean.PkMiniGameBean game11 = new ChoosePkGameData.DataBean.GameListBean.PkMiniGameBean();
        game11.setGame_id("1");
        game11.setCategory_id("0");
        game11.setGame_name("扫雷");
        game11.setGame_type("2");
        game11.setLink("");
        game11.setImage("http://minigames.example"+"/mini-game/1/"+"app-icon.png");
        gameList.add(game11);

        ChoosePkGameData.DataBean.GameListBean.PkMiniGameBean game12 = new ChoosePkGameData.DataBean.GameListBean.PkMiniGameBean();
        game12.setGame_id("2");
        game12.setCategory_id("0");
        game12.setGame_name("2048");
        game12.setGame_type("2");
        game12.setLink("");
        game12.setImage("http://minigames.example"+"/mini-game/2/"+"app-icon.png");
        gameList.add(game12);

        ChoosePkGameData.DataBean.GameListBean.PkMiniGameBean game13 = new ChoosePkGameData.DataBean.GameListBean.PkMiniGameBean();
        game13.setGame_id("3");
        game13.setCategory_id("0");
        game13.setGame_name("五子棋");
        game13.setGame_type("2");
        game13.setLink("");
        game13.setImage("http://minigames.example"+"/mini-game/3/"+"app-icon.png");
        gameList.add(game13);

        ChoosePkGameData.DataBean.GameListBean.PkMiniGameBean game14 = new ChoosePkGameData.DataBean.GameListBean.PkMiniGameBean();
        game14.setGame_id("4");
        game14.setCategory_id("0");
        game14.setGame_name("飞翔的小鸟");
        game14.setGame_type("2");
        game14.setLink("");
        game14.setImage("http://minigames.example"+"/mini-game/4/"+"app-icon.png");
        gameList.add(game14);

        ChoosePkGameData.DataBean.GameListBean.PkMiniGameBean game15 = new ChoosePkGameData.DataBean.GameListBean.PkMiniGameBean();
        game15.setGame_id("5");
        game15.setCategory_id("0");
        game15.setGame_name("俄罗斯方块");
        game15.setGame_type("2");
        game15.setLink("");
        game15.setImage("http://minigames.example"+"/mini-game/5/"+"app-icon.png");
        gameList.add(game15);

        // gameList is the adapter's own list, so the grid only redraws after this call.
        gameAdapter.notifyDataSetChanged();
    }

    public void requestGameList(){
        // 拼装请求参数
        RequestParams params = new RequestParams();
        params.put("request_source", "android");
        // "3" asks the server for PK games.
        params.put("game_type", "3");  // 3 PK游戏

        // 发起请求
        AsyncHttpClient client = new AsyncHttpClient();

        PkGameListResponseHandler handler = new PkGameListResponseHandler(this);
        client.post(ApiConfig.gameList, params, handler);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_choose_pk_game);

        gameGrid = (GridView) findViewById(R.id.game_grid);
        titleBar = (HubaItemTitleBarView) findViewById(R.id.hubaItemTitleBar);
        titleBar.setCommonTitle(View.VISIBLE, View.VISIBLE, View.GONE);
        titleBar.setTitle("选择PK游戏");
        titleBar.setLeftBtnOnclickListener(new ChoosePkGameCloseListener(this));

        // This list instance is created before the adapter and shared with it. Replacing it later
        // would detach the grid.
        gameList = new ArrayList<ChoosePkGameData.DataBean.GameListBean.PkMiniGameBean>();
        gson = new Gson();
        gameAdapter = new PkGameAdapter(this, gameList);
        gameGrid.setAdapter(gameAdapter);

        //所需参数
        sendUserId = getIntent().getStringExtra("send_user_id");
        toUserName = getIntent().getStringExtra("to_user_name");
        toPortrait = getIntent().getStringExtra("to_portrait");
        toNickName = getIntent().getStringExtra("to_nick_name");

        // AsyncHttpClient posts in the background and returns at once, so addDefaultGames runs
        // before any response is handled.
        requestGameList();
        // 添加默认游戏
        addDefaultGames();

        // 事件绑定
        gameGrid.setOnItemClickListener(new PkGameItemClickListener(this));
    }
}
