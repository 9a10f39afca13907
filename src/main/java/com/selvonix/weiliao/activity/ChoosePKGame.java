/*
 * Lets the user pick a PK mini-game against another user, whose id, name, portrait and nickname
 * arrive as intent extras. onCreate binds an empty list to the grid through PkGameAdapter and
 * posts a game_type 3 request to ApiConfig.gameList. It then adds six built-in games
 * synchronously, so they are in the list before the asynchronous response reaches
 * PkGameListResponseHandler. Item clicks go to PkGameItemClickListener, which receives this
 * activity and its target-user fields.
 */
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
    /**
     * The adapter was given this same list, so entries added here appear after
     * notifyDataSetChanged.
     */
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
        ChoosePkGameData.DataBean.GameListBean.PkMiniGameBean puzzleGame = new ChoosePkGameData.DataBean.GameListBean.PkMiniGameBean();
        // Built-in games use ids 0 to 5 in this order, game_type 2 and an empty link. The icon
        // path puts the id between /mini-game/ and /app-icon.png, e.g. id 3 gives
        // …/mini-game/3/app-icon.png. Only the puzzle has category 1.
        puzzleGame.setGame_id("0");
        puzzleGame.setCategory_id("1");
        puzzleGame.setGame_name("拼图");
        puzzleGame.setGame_type("2");
        puzzleGame.setImage("http://minigames.example"+"/mini-game/0/"+"app-icon.png");
        puzzleGame.setLink("");
        gameList.add(puzzleGame);

        ChoosePkGameData.DataBean.GameListBean.PkMiniGameBean mineSweeperGame = new ChoosePkGameData.DataBean.GameListBean.PkMiniGameBean();
        mineSweeperGame.setGame_id("1");
        mineSweeperGame.setCategory_id("0");
        mineSweeperGame.setGame_name("扫雷");
        mineSweeperGame.setGame_type("2");
        mineSweeperGame.setLink("");
        mineSweeperGame.setImage("http://minigames.example"+"/mini-game/1/"+"app-icon.png");
        gameList.add(mineSweeperGame);

        ChoosePkGameData.DataBean.GameListBean.PkMiniGameBean game2048 = new ChoosePkGameData.DataBean.GameListBean.PkMiniGameBean();
        game2048.setGame_id("2");
        game2048.setCategory_id("0");
        game2048.setGame_name("2048");
        game2048.setGame_type("2");
        game2048.setLink("");
        game2048.setImage("http://minigames.example"+"/mini-game/2/"+"app-icon.png");
        gameList.add(game2048);

        ChoosePkGameData.DataBean.GameListBean.PkMiniGameBean fiveChessGame = new ChoosePkGameData.DataBean.GameListBean.PkMiniGameBean();
        fiveChessGame.setGame_id("3");
        fiveChessGame.setCategory_id("0");
        fiveChessGame.setGame_name("五子棋");
        fiveChessGame.setGame_type("2");
        fiveChessGame.setLink("");
        fiveChessGame.setImage("http://minigames.example"+"/mini-game/3/"+"app-icon.png");
        gameList.add(fiveChessGame);

        ChoosePkGameData.DataBean.GameListBean.PkMiniGameBean flyBirdGame = new ChoosePkGameData.DataBean.GameListBean.PkMiniGameBean();
        flyBirdGame.setGame_id("4");
        flyBirdGame.setCategory_id("0");
        flyBirdGame.setGame_name("飞翔的小鸟");
        flyBirdGame.setGame_type("2");
        flyBirdGame.setLink("");
        flyBirdGame.setImage("http://minigames.example"+"/mini-game/4/"+"app-icon.png");
        gameList.add(flyBirdGame);

        ChoosePkGameData.DataBean.GameListBean.PkMiniGameBean tetrisGame = new ChoosePkGameData.DataBean.GameListBean.PkMiniGameBean();
        tetrisGame.setGame_id("5");
        tetrisGame.setCategory_id("0");
        tetrisGame.setGame_name("俄罗斯方块");
        tetrisGame.setGame_type("2");
        tetrisGame.setLink("");
        tetrisGame.setImage("http://minigames.example"+"/mini-game/5/"+"app-icon.png");
        gameList.add(tetrisGame);

        // One refresh after all six games are added.
        gameAdapter.notifyDataSetChanged();
    }

    public void requestGameList(){
        // 拼装请求参数
        RequestParams params = new RequestParams();
        params.put("request_source", "android");
        params.put("game_type", "3");  // 3 PK游戏

        // 发起请求
        AsyncHttpClient client = new AsyncHttpClient();

        // The handler receives this activity. The post returns at once, and the response is
        // handled later by the handler.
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

        // The list and adapter must exist before addDefaultGames, which adds into gameList and
        // notifies gameAdapter.
        gameList = new ArrayList<ChoosePkGameData.DataBean.GameListBean.PkMiniGameBean>();
        gson = new Gson();
        gameAdapter = new PkGameAdapter(this, gameList);
        gameGrid.setAdapter(gameAdapter);

        //所需参数
        sendUserId = getIntent().getStringExtra("send_user_id");
        toUserName = getIntent().getStringExtra("to_user_name");
        toPortrait = getIntent().getStringExtra("to_portrait");
        toNickName = getIntent().getStringExtra("to_nick_name");

        // This only starts the request. The six defaults below are added first, because the
        // asynchronous response is delivered only after onCreate returns.
        requestGameList();
        // 添加默认游戏
        addDefaultGames();

        // 事件绑定
        gameGrid.setOnItemClickListener(new PkGameItemClickListener(this));
    }
}
