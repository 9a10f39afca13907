/*
 * Builds the game home screen and keeps it filled from the home-page JSON. onCreateView takes the
 * host activity as context when none was given, binds the views and empty lists to their grid
 * adapters, wires click handling, then shows a cached copy of the home-page JSON before asking the
 * server for a fresh one. parseMainPageData turns that JSON into the global message, the top and
 * middle ad carousels, the web-game grid and an ordered list of game sections, then writes two
 * verify flags to files and sends message 7 to the handler. Clicks either open another activity
 * with extras or start a POST request whose response handler is given this fragment. initViews
 * creates the lists, adapters and carousels that parseMainPageData later clears and refills in
 * place, so it must run first.
 */
package com.selvonix.weiliao.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selvonix.weiliao.R;
import com.selvonix.weiliao.activity.CollectListActivity;
import com.selvonix.weiliao.activity.GameHallActivity;
import com.selvonix.weiliao.activity.MyGameActivity;
import com.selvonix.weiliao.activity.NetGameActivity;
import com.selvonix.weiliao.activity.NetPKGameActivity;
import com.selvonix.weiliao.activity.SearchGameActivity;
import com.selvonix.weiliao.adapter.GameClassifyAdapter;
import com.selvonix.weiliao.adapter.GameCollectAdapter;
import com.selvonix.weiliao.adapter.GameCollectAdapter2;
import com.selvonix.weiliao.adapter.GameListAdapter;
import com.selvonix.weiliao.adapter.PkRoomAdapter;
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
import com.selvonix.weiliao.model.AdvertisementData;
import com.selvonix.weiliao.model.AllGameDataResult;
import com.selvonix.weiliao.model.ChangeGameData;
import com.selvonix.weiliao.model.GameClassifyData;
import com.selvonix.weiliao.model.GlobalMessageDate;
import com.selvonix.weiliao.model.MyGameName;
import com.selvonix.weiliao.model.MyPlayGame;
import com.selvonix.weiliao.model.PkRoomEntry;
import com.selvonix.weiliao.utils.ApiConfig;
import com.selvonix.weiliao.utils.CacheUtil;
import com.selvonix.weiliao.utils.FileUtils;
import com.selvonix.weiliao.utils.LogUtils;
import com.selvonix.weiliao.utils.SharedPrefs;
import com.selvonix.weiliao.widget.CarouselImageView;
import com.selvonix.weiliao.view.MGridView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 游戏主页的Fragment
 */
public class HomeGameFragment extends Fragment implements View.OnClickListener {
    /**
     * Both layouts are looked up in initViews. Only middleLayout is changed later:
     * parseMainPageData hides it when there are no middle ads.
     */
    public LinearLayout topLayout;
    public LinearLayout middleLayout;
    /**
     * Created empty in initViews, then cleared and refilled by every parse. The same list objects
     * are handed to the carousels' setData.
     */
    private List<AdvertisementData> topAds;
    private List<AdvertisementData> middleAds;
    CarouselImageView topCarousel;
    Gson gson;
    List<PkRoomEntry.RoomsEntity> pkRoomList;
    PkRoomAdapter pkRoomAdapter;
    List<MyGameName> pkGameList;
    GameCollectAdapter2 pkGameAdapter;
    List<MyGameName> boardGameList;
    GameCollectAdapter2 boardGameAdapter;
    List<MyGameName> miniGameList;
    GameCollectAdapter2 miniGameAdapter;
    List<GameClassifyData> gameClassifyList;
    GameClassifyAdapter gameClassifyAdapter;
    /**
     * Rebuilt by each parse. When every section parses it holds, in order, the PK section, the
     * board section, the category section and the mini-game section.
     */
    List<AllGameDataResult> allGameResults;
    /**
     * Replaced by a new object at the start of every parse, so a later parse never changes a
     * message object read earlier.
     */
    GlobalMessageDate globalMessage;
    List<MyPlayGame.DataBean.CollectListBean> collectList;
    MGridView collectGrid;
    GameCollectAdapter collectAdapter;
    private ImageView searchIcon;
    private View rootView;
    private TextView boardMoreText;
    private MGridView boardGameGrid;
    private TextView pkMoreText;
    private MGridView pkGameGrid;
    private LinearLayout miniGameMoreLayout;
    private TextView miniGameMoreText;
    private MGridView gameClassifyGrid;
    private MGridView miniGameGrid;
    private TextView gameMoreText;
    private LinearLayout webGameLayout;
    private MGridView webGameGrid;
    private TextView webGameRefreshText;
    private TextView changeGameText;
    private LinearLayout collectLayout;
    LinearLayout collectHeaderLayout;
    private LinearLayout pkRoomHeaderLayout;
    private TextView gameHallText;
    private TextView myGameText;
    private TextView collectMoreText;
    private MGridView pkRoomGrid;
    private CarouselImageView middleCarousel;
    /**
     * Filled from homePageList.webGame on each parse. webGameAdapter already holds this list, so
     * it only needs notifyDataSetChanged.
     */
    ArrayList<ChangeGameData.DataBean.GameListBean> webGameList;
    GameListAdapter webGameAdapter;
    /**
     * Both flags start as "0" and are written by parseMainPageData to the files verify_360 and
     * verify_xiaomi. When xiaomiVerifyValue is "1", sections sorted as pk_mini_game or mini_game
     * are left out of allGameResults.
     */
    private String verify360Value = "0";
    private String xiaomiVerifyValue = "0";
    boolean isFirstLoad = true;
    /**
     * Receives what = 7 once a parse finishes and what = 50 with the cached favourites string. It
     * is created at field initialisation and gets this fragment.
     */
    public MyHandler handler = new GameMessageHandler(this, getActivity());
    Context context;
    /**
     * One listener shared by both carousels and passed to each carousel's setData.
     */
    private CarouselImageView.ImageViewListener carouselListener = new CarouselClickListener(this);

    public HomeGameFragment() {
    }

    /**
     * context is set by this constructor, or from the host activity in onCreateView when it is
     * still null. The no-argument constructor leaves it null, and the
     * framework uses the no-argument one when it re-creates the fragment. Every request, adapter
     * and preference call here reads context.
     */
    public HomeGameFragment(Context context) {
        this.context = context;
    }

    /**
     * game_type selects the category to fetch. The web game refresh passes 5, and the PK and board
     * "more" links pass 3. Type 3 opens the PK game list (GameNameMoreHandler); type 5 is handled by
     * GamesByTypeHandler.
     */
    private void loadGamesByType(final int type) {
        FragmentActivity activity = getActivity();
        if (!activity.isFinishing()) {

        }
        // Posts game_type as an int together with request_source "android". A new AsyncHttpClient
        // is made for every call.
        final String url = ApiConfig.gameFromCategoryList;
        RequestParams params = new RequestParams();
        params.put("game_type", type);
        params.put("request_source", "android");
        AsyncHttpClient client = new AsyncHttpClient();
        AsyncHttpResponseHandler handler = type == 3 ? new GameNameMoreHandler(this, type) : new GamesByTypeHandler(this, type);
        // The call returns at once. The chosen handler receives this fragment and the type, and it
        // processes the response later.
        client.post(url, params, handler);
    }

    // Static bridge to the private parseMainPageData
    static void parseMainPageDataOf(HomeGameFragment fragment, JSONObject json) {
        // Package-level static entry point that runs parseMainPageData on the given fragment, so
        // code elsewhere in this package can pass a fragment and a parsed response.
        fragment.parseMainPageData(json);
    }

    /**
     * Needs homePageList, map, sort and globalMessage at the top level. A missing key or wrong
     * type throws JSONException, which the empty catch at the end swallows. Parsing then stops
     * where it failed: lists already cleared or refilled stay that way, the verify files are not
     * written and message 7 is not sent.
     */
    void parseMainPageData(JSONObject jsonObject) {
        // The list is emptied rather than replaced when it exists, so the cache parse and the
        // network parse do not pile sections on top of each other.
        if (allGameResults != null) {
            allGameResults.clear();
        } else {
            allGameResults = new ArrayList<AllGameDataResult>();
        }
        try {
            globalMessage = new GlobalMessageDate();
            // The array is not kept. The call only requires a "sort" array to be present,
            // otherwise parsing stops here.
            jsonObject.getJSONArray("sort");
            JSONObject mapObject = jsonObject.getJSONObject("map");
            JSONObject homeJson = jsonObject.getJSONObject("homePageList");

            // getString returns the value as text whatever its JSON type. Only an empty string
            // takes the else branch, which sets every field to the same placeholder. A non-empty
            // string that is not an object makes getJSONObject throw.
            if (!jsonObject.getString("globalMessage").toString().equals("")) {
                JSONObject globalObject = jsonObject.getJSONObject("globalMessage");
                globalMessage.setId(globalObject.optString("id"));
                globalMessage.setContent(globalObject.optString("content"));
                globalMessage.setType(globalObject.optString("type"));
                globalMessage.setUpdate_time(globalObject.optString("update_time"));
                globalMessage.setImage(globalObject.optString("image"));
                globalMessage.setLink(globalObject.optString("link"));
                globalMessage.setTitle(globalObject.optString("title"));
            } else {
                globalMessage.setId("数据");
                globalMessage.setContent("数据");
                globalMessage.setType("数据");
                globalMessage.setUpdate_time("数据");
                globalMessage.setImage("数据");
                globalMessage.setLink("数据");
                globalMessage.setTitle("数据");
            }

            /***************轮播图**************/
            JSONArray adArray = homeJson.getJSONArray("topAd");//轮播图
            // Cleared in place because the same list is given to topCarousel.setData below. A new
            // list would not reach the carousel.
            topAds.clear();
            for (int i = 0; i < adArray.length(); i++) {
                AdvertisementData adData = new AdvertisementData();
                // Each entry must be a JSON object. Any other element throws ClassCastException,
                // which the JSONException catch does not handle.
                JSONObject adObject = (JSONObject) adArray.get(i);
                adData.setTitle(adObject.optString("title"));
                adData.setImage_url(adObject.optString("image_url"));
                adData.setType(adObject.optString("type"));
                adData.setLink_url(adObject.optString("link_url"));
                adData.setMode(adObject.optString("mode"));
                adData.setId(adObject.optString("id"));
                // game_id must be a numeric string. A negative value means the ad carries no game
                // and "game" is not read. A missing or non-numeric value is treated as negative.
                if (adObject.optInt("game_id", -1) >= 0) {
                    AdvertisementData.GameBean gameData = new AdvertisementData.GameBean();
                    // When game_id passes the check, the ad must also have a "game" object. If it
                    // is missing, getJSONObject throws and parsing stops here.
                    JSONObject gameObject = adObject.getJSONObject("game");
                    gameData.setGame_id(gameObject.optString("game_id"));
                    gameData.setCategory_id(gameObject.optString("category_id"));
                    gameData.setGame_name(gameObject.optString("game_name"));
                    gameData.setLink(gameObject.optString("link"));
                    gameData.setGame_type(gameObject.optString("game_type"));
                    gameData.setPlay_count(gameObject.optString("play_count"));
                    gameData.setIs_pk(gameObject.optString("is_pk"));
                    gameData.setImage(gameObject.optString("image"));
                    gameData.setDesc(gameObject.optString("desc"));
                    adData.setGame(gameData);
                }
                topAds.add(adData);
            }
            // Cycling is switched on before the data is set. The middle carousel follows the same
            // order.
            topCarousel.setCycle(true);

            JSONArray webGameArray = homeJson.getJSONArray("webGame");
            // Cleared and refilled in place, then the adapter is notified once after the loop
            // rather than for each item.
            webGameList.clear();
            for (int i = 0; i < webGameArray.length(); i++) {
                JSONObject gameObject = (JSONObject) webGameArray.get(i);
                ChangeGameData.DataBean.GameListBean gameData = new ChangeGameData.DataBean.GameListBean();
                gameData.setGame_id(gameObject.optString("game_id"));
                gameData.setCategory_id(gameObject.optString("category_id"));
                gameData.setGame_name(gameObject.optString("game_name"));
                gameData.setLink(gameObject.optString("link"));
                gameData.setGame_type(gameObject.optString("game_type"));
                gameData.setPlay_count(gameObject.optString("play_count"));
                gameData.setIs_pk(gameObject.optString("is_pk"));
                gameData.setImage(gameObject.optString("image"));
                gameData.setDesc(gameObject.optString("desc"));
                webGameList.add(gameData);
            }
            webGameAdapter.notifyDataSetChanged();

            topCarousel.setData(topAds, carouselListener, context);
            // Exactly one ad turns auto-scrolling off. Any other count, zero included, turns it on
            // every 4000 ms. For example, three ads give setWheel(true) and setTime(4000).
            if (topAds.size() == 1) {
                topCarousel.setWheel(false);
            } else {
                topCarousel.setWheel(true);
                topCarousel.setTime(4000);
            }
            // PK section: sort "pkGame", and the title is map.pkGame, which becomes an empty
            // string if that key is missing.
            AllGameDataResult gameDataResult = new AllGameDataResult();
            gameDataResult.setSort("pkGame");
            gameDataResult.setTitle(mapObject.optString("pkGame"));
            List<MyGameName> gameNameList = new ArrayList<MyGameName>();
            JSONArray gameListArray = homeJson.getJSONArray("pkGame");
            for (int i = 0; i < gameListArray.length(); i++) {
                JSONObject gameObject = gameListArray.getJSONObject(i);
                LogUtils.logInfo("jsonObject1 = " + gameObject);
                MyGameName gameName = new MyGameName();
                gameName.setPlay_count(gameObject.optString("play_count"));
                gameName.setIs_pk(gameObject.optString("is_pk"));
                gameName.setImage(gameObject.optString("image"));
                gameName.setGame_type(gameObject.optString("game_type"));
                gameName.setLink(gameObject.optString("link"));
                gameName.setGame_name(gameObject.optString("game_name"));
                gameName.setCategory_id(gameObject.optString("category_id"));
                gameName.setGame_id(gameObject.optString("game_id"));
                gameName.setDesc(gameObject.optString("desc"));
                // Chooses the activities to launch. game_type "2" picks a single and a network
                // activity by game_id "0" to "5", for example id "3" gives the FiveChess pair, and
                // any other id sets neither. Type "4" sets only the single activity. Any other
                // type, including a missing one read as "", uses NetGameActivity and
                // NetPKGameActivity.
                if ("2".equals(gameName.getGame_type())) {
                    switch (gameName.getGame_id()) {
                        case "0":
                            gameName.setmSingleClass(PuzzleImgActivity.class);
                            gameName.setmClass(PuzzleImgNetActivity.class);
                            break;
                        case "1":
                            gameName.setmSingleClass(SaoLeiActivity.class);
                            gameName.setmClass(SaoLeiNetActivity.class);
                            break;
                        case "2":
                            gameName.setmSingleClass(TwozerofoureightActivity.class);
                            gameName.setmClass(TwozerofoureightNetActivity.class);
                            break;
                        case "3":
                            gameName.setmSingleClass(FiveChessActivity.class);
                            gameName.setmClass(FiveChessNetActivity.class);
                            break;
                        case "4":
                            gameName.setmSingleClass(FlyBirdActivity.class);
                            gameName.setmClass(FlyBirdNetActivity.class);
                            break;
                        case "5":
                            gameName.setmSingleClass(TetrisActivity.class);
                            gameName.setmClass(TetrisNetActivity.class);
                            break;
                        default:
                            break;
                    }
                } else if ("4".equals(gameName.getGame_type())) {
                    gameName.setmSingleClass(CoverMenuActivity.class);
                } else {
                    gameName.setmSingleClass(NetGameActivity.class);
                    gameName.setmClass(NetPKGameActivity.class);
                }
                gameNameList.add(gameName);
            }
            gameDataResult.setGame_list(gameNameList);
            // With xiaomiVerifyValue "1", only sections sorted pk_mini_game or mini_game are
            // dropped. With any other value every section is added.
            if ("1".equals(xiaomiVerifyValue)) {
                if (!"pk_mini_game".equals(gameDataResult.getSort()) && !"mini_game".equals(gameDataResult.getSort())) {
                    allGameResults.add(gameDataResult);
                }
            } else {
                allGameResults.add(gameDataResult);
            }
            // Same rules as the top ads: each entry must be an object, and "game" is read only for
            // a non-negative game_id.
            JSONArray middleAdArray = homeJson.getJSONArray("middleAd");//轮播图
            middleAds.clear();
            for (int i = 0; i < middleAdArray.length(); i++) {
                AdvertisementData adData = new AdvertisementData();
                JSONObject adObject = (JSONObject) middleAdArray.get(i);
                adData.setTitle(adObject.optString("title"));
                adData.setImage_url(adObject.optString("image_url"));
                adData.setType(adObject.optString("type"));
                adData.setLink_url(adObject.optString("link_url"));
                adData.setMode(adObject.optString("mode"));
                adData.setId(adObject.optString("id"));
                if (adObject.optInt("game_id", -1) >= 0) {
                    AdvertisementData.GameBean gameData = new AdvertisementData.GameBean();
                    JSONObject gameObject = adObject.getJSONObject("game");
                    gameData.setGame_id(gameObject.optString("game_id"));
                    gameData.setCategory_id(gameObject.optString("category_id"));
                    gameData.setGame_name(gameObject.optString("game_name"));
                    gameData.setLink(gameObject.optString("link"));
                    gameData.setGame_type(gameObject.optString("game_type"));
                    gameData.setPlay_count(gameObject.optString("play_count"));
                    gameData.setIs_pk(gameObject.optString("is_pk"));
                    gameData.setImage(gameObject.optString("image"));
                    gameData.setDesc(gameObject.optString("desc"));
                    adData.setGame(gameData);
                }
                middleAds.add(adData);
            }

            middleCarousel.setCycle(true);
            middleCarousel.setData(middleAds, carouselListener, context);
            // The middle strip is hidden when the list is empty and shown again when a later parse
            // brings ads.
            middleLayout.setVisibility(middleAds.isEmpty() ? View.GONE : View.VISIBLE);
            // Same timing rule as the top carousel: one ad does not scroll, any other count
            // scrolls every 4000 ms.
            if (middleAds.size() == 1) {
                middleCarousel.setWheel(false);
            } else {
                middleCarousel.setWheel(true);
                middleCarousel.setTime(4000);
            }
            // Board section: sort "boardGame" and title map.boardGame. Entries get the same
            // game_type and game_id mapping as the PK list.
            AllGameDataResult boardGameResult = new AllGameDataResult();
            boardGameResult.setSort("boardGame");
            boardGameResult.setTitle(mapObject.optString("boardGame"));
            List<MyGameName> boardGameNames = new ArrayList<MyGameName>();
            JSONArray boardGameArray = homeJson.getJSONArray("boardGame");
            for (int i = 0; i < boardGameArray.length(); i++) {
                JSONObject gameObject = boardGameArray.getJSONObject(i);
                LogUtils.logInfo("jsonObject1 = " + gameObject);
                MyGameName gameName = new MyGameName();
                gameName.setPlay_count(gameObject.optString("play_count"));
                gameName.setIs_pk(gameObject.optString("is_pk"));
                gameName.setImage(gameObject.optString("image"));
                gameName.setGame_type(gameObject.optString("game_type"));
                gameName.setLink(gameObject.optString("link"));
                gameName.setGame_name(gameObject.optString("game_name"));
                gameName.setCategory_id(gameObject.optString("category_id"));
                gameName.setGame_id(gameObject.optString("game_id"));
                gameName.setDesc(gameObject.optString("desc"));
                if ("2".equals(gameName.getGame_type())) {
                    switch (gameName.getGame_id()) {
                        case "0":
                            gameName.setmSingleClass(PuzzleImgActivity.class);
                            gameName.setmClass(PuzzleImgNetActivity.class);
                            break;
                        case "1":
                            gameName.setmSingleClass(SaoLeiActivity.class);
                            gameName.setmClass(SaoLeiNetActivity.class);
                            break;
                        case "2":
                            gameName.setmSingleClass(TwozerofoureightActivity.class);
                            gameName.setmClass(TwozerofoureightNetActivity.class);
                            break;
                        case "3":
                            gameName.setmSingleClass(FiveChessActivity.class);
                            gameName.setmClass(FiveChessNetActivity.class);
                            break;
                        case "4":
                            gameName.setmSingleClass(FlyBirdActivity.class);
                            gameName.setmClass(FlyBirdNetActivity.class);
                            break;
                        case "5":
                            gameName.setmSingleClass(TetrisActivity.class);
                            gameName.setmClass(TetrisNetActivity.class);
                            break;
                        default:
                            break;
                    }
                } else if ("4".equals(gameName.getGame_type())) {
                    gameName.setmSingleClass(CoverMenuActivity.class);
                } else {
                    gameName.setmSingleClass(NetGameActivity.class);
                    gameName.setmClass(NetPKGameActivity.class);
                }
                boardGameNames.add(gameName);
            }
            boardGameResult.setGame_list(boardGameNames);
            if ("1".equals(xiaomiVerifyValue)) {
                if (!"pk_mini_game".equals(boardGameResult.getSort()) && !"mini_game".equals(boardGameResult.getSort())) {
                    allGameResults.add(boardGameResult);
                }
            } else {
                allGameResults.add(boardGameResult);
            }
            // miniGame is an object holding two arrays, gameCategoryList and gameList. Both must
            // be present.
            JSONObject minigameObject = homeJson.getJSONObject("miniGame");
            // The categories go into a new local list stored in the result. The field with the
            // same name and its adapter are not touched here.
            List<GameClassifyData> gameClassifyList = new ArrayList<GameClassifyData>();
            AllGameDataResult gameTypeResult = new AllGameDataResult();
            JSONArray gameClassifyArray = minigameObject.getJSONArray("gameCategoryList");
            for (int i = 0; i < gameClassifyArray.length(); i++) {
                JSONObject categoryObject = gameClassifyArray.getJSONObject(i);
                GameClassifyData category = new GameClassifyData();
                category.setId(categoryObject.optString("id"));
                category.setImage(categoryObject.optString("image"));
                category.setName(categoryObject.optString("name"));
                category.setPid(categoryObject.optString("pid"));
                gameClassifyList.add(category);
            }
            gameTypeResult.setGameCategoryList(gameClassifyList);
            // Added with no sort or title and without the verify filter, so it always follows the
            // board section.
            allGameResults.add(gameTypeResult);

            // Built from miniGame.gameList with the same activity mapping and verify filter as the
            // PK section.
            AllGameDataResult gameResult = new AllGameDataResult();
            gameResult.setSort("pkGame");
            gameResult.setTitle(mapObject.optString("pkGame"));
            List<MyGameName> miniGameNames = new ArrayList<MyGameName>();
            JSONArray miniGameArray = minigameObject.getJSONArray("gameList");
            for (int i = 0; i < miniGameArray.length(); i++) {
                JSONObject gameObject = miniGameArray.getJSONObject(i);
                LogUtils.logInfo("jsonObject1 = " + gameObject);
                MyGameName gameName = new MyGameName();
                gameName.setPlay_count(gameObject.optString("play_count"));
                gameName.setIs_pk(gameObject.optString("is_pk"));
                gameName.setImage(gameObject.optString("image"));
                gameName.setGame_type(gameObject.optString("game_type"));
                gameName.setLink(gameObject.optString("link"));
                gameName.setGame_name(gameObject.optString("game_name"));
                gameName.setCategory_id(gameObject.optString("category_id"));
                gameName.setGame_id(gameObject.optString("game_id"));
                gameName.setDesc(gameObject.optString("desc"));
                if ("2".equals(gameName.getGame_type())) {
                    switch (gameName.getGame_id()) {
                        case "0":
                            gameName.setmSingleClass(PuzzleImgActivity.class);
                            gameName.setmClass(PuzzleImgNetActivity.class);
                            break;
                        case "1":
                            gameName.setmSingleClass(SaoLeiActivity.class);
                            gameName.setmClass(SaoLeiNetActivity.class);
                            break;
                        case "2":
                            gameName.setmSingleClass(TwozerofoureightActivity.class);
                            gameName.setmClass(TwozerofoureightNetActivity.class);
                            break;
                        case "3":
                            gameName.setmSingleClass(FiveChessActivity.class);
                            gameName.setmClass(FiveChessNetActivity.class);
                            break;
                        case "4":
                            gameName.setmSingleClass(FlyBirdActivity.class);
                            gameName.setmClass(FlyBirdNetActivity.class);
                            break;
                        case "5":
                            gameName.setmSingleClass(TetrisActivity.class);
                            gameName.setmClass(TetrisNetActivity.class);
                            break;
                        default:
                            break;
                    }
                } else if ("4".equals(gameName.getGame_type())) {
                    gameName.setmSingleClass(CoverMenuActivity.class);
                } else {
                    gameName.setmSingleClass(NetGameActivity.class);
                    gameName.setmClass(NetPKGameActivity.class);
                }
                miniGameNames.add(gameName);
            }
            gameResult.setGame_list(miniGameNames);
            if ("1".equals(xiaomiVerifyValue)) {
                if (!"pk_mini_game".equals(gameResult.getSort()) && !"mini_game".equals(gameResult.getSort())) {
                    allGameResults.add(gameResult);
                }
            } else {
                allGameResults.add(gameResult);
            }
            // Both flags are written only after every section has parsed, so a failed parse leaves
            // the files as they were.
            FileUtils.writeFile(context, "verify_360", verify360Value);
            FileUtils.writeFile(context, "verify_xiaomi", xiaomiVerifyValue);
            // Tells the handler that allGameResults and the other lists are ready. The message is
            // queued on the handler, so this works from whichever thread calls the parse.
            handler.sendEmptyMessage(7);
        } catch (JSONException e) {
        }
    }

    /**
     * Runs once per view creation, from onCreateView. It shows cached data first when there is
     * any, and always ends by requesting fresh data from the server.
     */
    private void loadCachedData() {
        // Creates the cache directory on external storage when it is missing. The result of mkdirs
        // is not checked.
        File file = new File(Environment.getExternalStorageDirectory() + File.separator + "ExampleCache");//文件存储地址
        if (!file.exists()) {
            file.mkdirs();
        }
        // Both counters are reset to "0" every time the view is created.
        SharedPrefs.savePref(context, "complete_achievement_count", "0");
        SharedPrefs.savePref(context, "complete_task_count", "0");
        // The cached JSON is used only when it is longer than 10 characters. For example, "" or
        // "{}" skip straight to the network request.
        if (SharedPrefs.getString(context, "main_page_data").length() > 10) {
            // Only a logged-in user, meaning one with a non-empty uid, gets message 50. It carries
            // the favourites string cached under the key uid + "myGame".
            if (!SharedPrefs.getString(context, "uid").equals("")) {
                Message message = new Message();
                message.what = 50;
                message.obj = SharedPrefs.getString(context, SharedPrefs.getString(context, "uid") + "myGame");
                handler.sendMessage(message);
            }
            try {

                JSONObject mainPageJsonObject = new JSONObject(SharedPrefs.getString(context, "main_page_data").toString());
                // The cache is parsed before the network reply arrives, so the screen fills at
                // once. Cached text that is not valid JSON is logged and skipped.
                parseMainPageData(mainPageJsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Runs whether or not the cache was used. The network result is parsed again through the
        // response handler.
        requestMainPage();
    }

    /**
     * The ten views here all route to onClick. They must already have been found, so this runs
     * after initViews.
     */
    private void bindClickListeners() {
        myGameText.setOnClickListener(this);
        gameHallText.setOnClickListener(this);
        changeGameText.setOnClickListener(this);
        boardMoreText.setOnClickListener(this);
        pkMoreText.setOnClickListener(this);
        webGameRefreshText.setOnClickListener(this);
        miniGameMoreText.setOnClickListener(this);
        gameMoreText.setOnClickListener(this);
        searchIcon.setOnClickListener(this);
        collectMoreText.setOnClickListener(this);
    }

    /**
     * Must run before loadCachedData: parseMainPageData clears topAds, middleAds and webGameList
     * and uses the carousels, all of which are created here.
     */
    private void initViews() {

        searchIcon = (ImageView) rootView.findViewById(R.id.search_icon);
        boardGameGrid = (MGridView) rootView.findViewById(R.id.board_game_grid);
        pkMoreText = (TextView) rootView.findViewById(R.id.pk_more_text);
        pkGameGrid = (MGridView) rootView.findViewById(R.id.pk_game_grid);
        miniGameMoreLayout = (LinearLayout) rootView.findViewById(R.id.mini_game_more_layout);
        miniGameMoreText = (TextView) rootView.findViewById(R.id.mini_game_more_text);
        gameClassifyGrid = (MGridView) rootView.findViewById(R.id.game_classify_grid);
        miniGameGrid = (MGridView) rootView.findViewById(R.id.mini_game_grid);
        gameMoreText = (TextView) rootView.findViewById(R.id.game_more_text);
        webGameLayout = (LinearLayout) rootView.findViewById(R.id.web_game_layout);
        webGameGrid = (MGridView) rootView.findViewById(R.id.web_game_grid);
        webGameRefreshText = (TextView) rootView.findViewById(R.id.web_game_refresh_text);
        changeGameText = (TextView) rootView.findViewById(R.id.change_game_text);
        collectLayout = (LinearLayout) rootView.findViewById(R.id.collect_layout);
        collectHeaderLayout = (LinearLayout) rootView.findViewById(R.id.collect_header_layout);
        pkRoomHeaderLayout = (LinearLayout) rootView.findViewById(R.id.pk_room_header_layout);
        boardMoreText = (TextView) rootView.findViewById(R.id.board_more_text);
        gameHallText = (TextView) rootView.findViewById(R.id.game_hall_text);
        myGameText = (TextView) rootView.findViewById(R.id.my_game_text);
        collectMoreText = (TextView) rootView.findViewById(R.id.collect_more_text);
        topLayout = (LinearLayout) rootView.findViewById(R.id.top_layout);
        middleLayout = (LinearLayout) rootView.findViewById(R.id.middle_layout);
        collectGrid = (MGridView) rootView.findViewById(R.id.collect_grid);
        // This grid shows PK rooms through pkRoomAdapter, separate from pkGameGrid, which shows PK
        // games.
        pkRoomGrid = (MGridView) rootView.findViewById(R.id.pk_game_grid2);

        webGameList = new ArrayList<ChangeGameData.DataBean.GameListBean>();
        // Every adapter takes context, so onCreateView sets context before calling this method.
        webGameAdapter = new GameListAdapter(context, webGameList);
        webGameGrid.setAdapter(webGameAdapter);

        // The carousels are child fragments declared in the layout, so they come from
        // getChildFragmentManager rather than findViewById.
        topCarousel = (CarouselImageView) getChildFragmentManager().findFragmentById(R.id.top_carousel);
        middleCarousel = (CarouselImageView) getChildFragmentManager().findFragmentById(R.id.middle_carousel);
        middleAds = new ArrayList<AdvertisementData>();
        topAds = new ArrayList<AdvertisementData>();
        gson = new Gson();

        pkGameList = new ArrayList<MyGameName>();
        // The last argument tags the section ("pkGame", "miniGame" or "boardGame") for the shared
        // GameCollectAdapter2.
        pkGameAdapter = new GameCollectAdapter2(context, pkGameList, false, false, "pkGame");
        pkGameGrid.setAdapter(pkGameAdapter);

        miniGameList = new ArrayList<MyGameName>();
        miniGameAdapter = new GameCollectAdapter2(context, miniGameList, false, false, "miniGame");
        miniGameGrid.setAdapter(miniGameAdapter);

        gameClassifyList = new ArrayList<GameClassifyData>();
        gameClassifyAdapter = new GameClassifyAdapter(context, gameClassifyList);
        gameClassifyGrid.setAdapter(gameClassifyAdapter);

        boardGameList = new ArrayList<MyGameName>();
        boardGameAdapter = new GameCollectAdapter2(context, boardGameList, false, false, "boardGame");
        boardGameGrid.setAdapter(boardGameAdapter);
        allGameResults = new ArrayList<AllGameDataResult>();
        collectList = new ArrayList<MyPlayGame.DataBean.CollectListBean>();
        pkRoomList = new ArrayList<PkRoomEntry.RoomsEntity>();
        pkRoomAdapter = new PkRoomAdapter(context, pkRoomList, true);
        pkRoomGrid.setAdapter(pkRoomAdapter);

    }

    /**
     * Posts to the home-page endpoint. MainPageDataHandler receives this fragment and handles the
     * reply.
     */
    private void requestMainPage() {
        String url = ApiConfig.gameHomePage;
        RequestParams params = new RequestParams();
        params.put("request_source", "android");
        // The displayed version text has its prefix stripped before it is sent, for example
        // "版本号：X" becomes "X".
        String version = CacheUtil.getVersion(getActivity()).replace("版本号：", "");
        params.put("version", version);
        // Only a logged-in user, meaning one with a non-empty uid, adds user_id and the stored
        // token as auth_key. Anonymous requests send just the source and the version.
        if (!SharedPrefs.getString(context, "uid").equals("")) {
            params.put("user_id", SharedPrefs.getString(context, "uid"));
            params.put("auth_key", SharedPrefs.getString(context, "token"));
        }
        AsyncHttpClient client = new AsyncHttpClient();
        MainPageDataHandler handler = new MainPageDataHandler(this);
        client.post(url, params, handler);
    }

    /**
     * Sends a fixed request: game_type "5" and num "16". ChangeGameHandler receives this fragment
     * and handles the reply.
     */
    private void requestChangeGames() {
        RequestParams params = new RequestParams();
        params.put("request_source", "android");
        params.put("game_type", "5");
        params.put("num", "16");
        String url = ApiConfig.gameRandList;
        AsyncHttpClient client = new AsyncHttpClient();
        ChangeGameHandler handler = new ChangeGameHandler(this);
        client.post(url, params, handler);
    }

    /**
     * Posts with no parameters. GameMoreSortHandler receives this fragment and handles the reply.
     */
    private void requestGameList() {
        FragmentActivity activity = getActivity();
        if (!activity.isFinishing()) {

        }
        final String url = ApiConfig.gameCategory;
        AsyncHttpClient client = new AsyncHttpClient();
        GameMoreSortHandler handler = new GameMoreSortHandler(this);
        client.post(url, handler);
    }

    /**
     * Public. It sends a request only when a uid is stored and asks for the user's own first page,
     * start 0 and length 10. Without a uid it does nothing, so no callback runs.
     */
    public void loadMyGames() {
        final String url = ApiConfig.collectListAlt;
        RequestParams params = new RequestParams();
        if (!SharedPrefs.getString(context, "uid").equals("")) {
            params.put("user_id", SharedPrefs.getString(context, "uid"));
            params.put("auth_key", SharedPrefs.getString(context, "token"));
            params.put("look_user_id", SharedPrefs.getString(context, "uid"));
            params.put("start", 0);
            params.put("length", 10);

            AsyncHttpClient client = new AsyncHttpClient();
            MyGameHandler handler = new MyGameHandler(this);
            client.post(url, params, handler);
        }

    }

    /**
     * A fresh Intent is made for each click. Ids not listed below fall through and do nothing.
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.my_game_text:
                intent.setClass(context, MyGameActivity.class);
                // Opens the current user's own games: look_user_id is the stored uid and isMy is
                // "yes".
                intent.putExtra("look_user_id", SharedPrefs.getString(context, "uid"));
                intent.putExtra("isMy", "yes");
                startActivity(intent);
                // Applied right after startActivity so the new screen slides in with these
                // animations.
                getActivity().overridePendingTransition(R.anim.pop_right_in, R.anim.pop_left_out);
                MobclickAgent.onEvent(context, "click_manager_game");
                break;
            case R.id.game_hall_text:
                // Replaces the blank Intent with one that already names its target.
                intent = new Intent(context, GameHallActivity.class);
                startActivity(intent);
                break;
            case R.id.web_game_refresh_text:
                loadGamesByType(5);
                break;
            case R.id.change_game_text:
                requestChangeGames();
                MobclickAgent.onEvent(context, "click_change_game");
                break;
            // Both "more" links open the same list through loadGamesByType(3).
            case R.id.pk_more_text:
            case R.id.board_more_text:
                MobclickAgent.onEvent(context, "click_MORE_PKGAME");
                loadGamesByType(3);
                break;
            case R.id.mini_game_more_text:
                MobclickAgent.onEvent(context, "click_MORE_MINIGAME");
                requestGameList();
                break;
            case R.id.game_more_text:
                MobclickAgent.onEvent(context, "click_MORE_GAME");
                requestGameList();
                break;
            // 更多 beside my favourites: the whole list, from the favourites loaded for the row.
            case R.id.collect_more_text:
                intent.setClass(context, CollectListActivity.class);
                intent.putExtra("look_user_id", "");
                // Passes the same cached favourites string that loadCachedData sends with message
                // 50. look_user_id is empty here, unlike the my-games case.
                intent.putExtra("collect", SharedPrefs.getString(context, SharedPrefs.getString(context, "uid") + "myGame"));
                startActivity(intent);
                break;
            case R.id.search_icon:
                intent.setClass(context, SearchGameActivity.class);
                startActivity(intent);
                MobclickAgent.onEvent(context, "click_search_game");
                break;
        }
    }

    /**
     * The order matters: context first, because the adapters need it, then views and lists, then
     * listeners, then the cache parse and the network request.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Covers the no-argument constructor, which leaves context null. The host activity is used
        // instead.
        if (context == null) {
            context = getActivity();
        }
        rootView = inflater.inflate(R.layout.fragment_home_game, container, false);
        initViews();
        bindClickListeners();
        loadCachedData();
        return rootView;
    }
}
