/*
 * Runs one device's side of a networked five-in-a-row room for two or three players, pairing a
 * local ChessGame board with score and finish tracking for each player in the room. onCreate
 * builds a two-page pager (board and chat), then initPlayers reads the player list from the
 * launching intent, initGame creates the board with black chess 1 and white chess 2, and
 * initAiThread starts a background looper. JSON strings passed to onScoreUpdate, onPlayerFinished,
 * onPlayerLeft and onRoomInfo keep the per-player uid, name and score fields and the
 * GamePersonView labels in step. The static fields gameRunning, gameId, myScoreValue and
 * appContext let the static sendScoreRecord send a score packet without an instance. When
 * finishedCount reaches playerCount, showGameOver shows a dialog to non-hosts, and the device
 * whose uid is the room owner posts the ranked scores over HTTP.
 */
package com.selvonix.weiliao.games.fivechess;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.HandlerThread;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.activity.GameOverActivity;
import com.selvonix.weiliao.activity.MainActivity;
import com.selvonix.weiliao.adapter.ViewListPagerAdapter;
import com.selvonix.weiliao.games.fivechess.model.BoardEvaluator;
import com.selvonix.weiliao.games.fivechess.model.ChessGame;
import com.selvonix.weiliao.games.fivechess.model.ChessPlayer;
import com.selvonix.weiliao.games.fivechess.view.FiveChreeNetGameView;
import com.selvonix.weiliao.socket.service.ISocketResponse;
import com.selvonix.weiliao.socket.service.Packet;
import com.selvonix.weiliao.statusbar.StatusBarHelper;
import com.selvonix.weiliao.utils.ActivityStack;
import com.selvonix.weiliao.utils.ApiConfig;
import com.selvonix.weiliao.utils.LogUtils;
import com.selvonix.weiliao.utils.PacketBuilder;
import com.selvonix.weiliao.utils.SharedPrefs;
import com.selvonix.weiliao.utils.StringCodec;
import com.selvonix.weiliao.utils.TimeFormatter;
import com.selvonix.weiliao.widget.ChatView;
import com.selvonix.weiliao.widget.GamePersonView;
import com.selvonix.weiliao.widget.GetWidget;
import com.selvonix.weiliao.widget.HubaItemTitleBarView;
import com.selvonix.weiliao.widget.MyViewPager;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FiveChessNetActivity extends FragmentActivity implements
        View.OnClickListener {

    /**
     * Static, so it outlives a single activity instance; initPlayers sets it to true, and it is
     * cleared when the local player finishes or sendLeaveRoom runs. It gates both sendScoreRecord
     * and sendLeaveRoom.
     */
    static boolean gameRunning;
    /**
     * Taken from the intent extra "game_id" in initPlayers; it is static so that sendScoreRecord
     * can put it in its packet.
     */
    static String gameId;

    /**
     * Starts as playerCount and is later overwritten by the player count that onRoomInfo receives;
     * showGameOver(true) uploads only when it is 1.
     */
    private int roomSize = 0;
    FiveChreeNetGameView gameView = null;

    /**
     * The local player's last score record from onScoreUpdate, as an int; sendScoreRecord sends it
     * plus one, and initPlayers resets it to 0.
     */
    private static int myScoreValue;

    /**
     * Scores are kept as the server's text, and they default to "0" so that buildScoreJson and
     * buildGameOverJson can parse them before any update arrives.
     */
    private String myScore = "0";
    private String player2Score = "0";
    private String player3Score = "0";

    /**
     * "my" is always the local player, and player2/player3 are the other two in the order that
     * initPlayers picks; in a two-player room player3Uid is set to "0".
     */
    private String myUid;
    private String player2Uid;
    private String player3Uid;

    private String myName;
    private String player2Name;
    private String player3Name;

    private String myPortrait;
    private String player2Portrait;
    private String player3Portrait;

    private String myLevel;
    private String player2Level;
    private String player3Level;

    /**
     * finishedCount and finishedUids record which players have been reported finished; the game
     * ends once finishedCount equals playerCount.
     */
    int finishedCount;
    private List<String> finishedUids;
    private int playerCount;
    /**
     * Index of the local uid in the intent's players array; if no entry matches it keeps its
     * previous value, which is 0 for a new instance.
     */
    private int myIndex;

    /**
     * The application context, kept statically so that the static sendScoreRecord has a Context
     * for PacketBuilder.
     */
    private static Context appContext;

    /**
     * True when the locally stored uid equals MainActivity.instance.roomName; it is computed once
     * in initPlayers.
     */
    boolean isHost;

    ChessGame game;

    GamePersonView personView;
    private CountDownTimer countDownTimer;

    /**
     * Set by the undo button when it is not black's turn, in place of undoing at once.
     */
    boolean pendingUndo;

    /**
     * 棋盘主要成员变量用于计算机AI
     **/
    ChessPlayer blackPlayer;
    ChessPlayer whitePlayer;
    BoardEvaluator boardHelper;
    /** 计算机AI线程 **/
    Handler aiHandler;
    private ViewListPagerAdapter pagerAdapter;
    ChatView chatView;

    private ImageView blackFlag;
    private ImageView whiteFlag;

    private Button restartButton;

    private Button undoButton;

    private Button surrenderButton;
    private Button exitButton;
    private Button giveUpButton;

    TextView chatToggleView;
    TextView chatTextView;

    private HubaItemTitleBarView titleBar;

    MyViewPager viewPager;
    private List<View> pages;
    private View gamePage;

    /**
     * 0 means the board page and 1 the chat page; the back key and the exit/surrender buttons
     * branch on it.
     */
    int currentPage = 0;

    /**
     * Any chess value other than 1 shows the white flag. For example, currentChess 1 shows only
     * blackFlag, and 2 shows only whiteFlag, which matches the chess codes that initGame gives the
     * two players.
     */
    final void updateTurnIndicator(ChessGame currentGame) {
        if (currentGame.getCurrentChess() == 1) {
            blackFlag.setVisibility(View.VISIBLE);
            whiteFlag.setVisibility(View.INVISIBLE);
        } else {
            blackFlag.setVisibility(View.INVISIBLE);
            whiteFlag.setVisibility(View.VISIBLE);
        }
    }

    private void startCountdown(int timeLimit) {
        // timeLimit is in seconds. For example, 300 puts formatTime(300000) on the person view and
        // runs the timer for 300000 ms, ticking every 1000 ms.
        personView.setTime(TimeFormatter.formatTime(timeLimit * 1000));
        LogUtils.logInfo(String.valueOf(timeLimit));
        // The new timer replaces any earlier reference held in countDownTimer, and onDestroy and
        // onPlayerFinished cancel it through that field.
        countDownTimer = new NetCountDownTimer(FiveChessNetActivity.this,
                (timeLimit) * 1000, 1000L);
        countDownTimer.start();
    }

    final void onPlayerLeft(String jsonData) {
        try {
            // A message about the local uid is ignored, and a uid that matches neither opponent
            // changes nothing; a JSON parse failure leaves the labels untouched.
            JSONObject json = new JSONObject(jsonData);
            String uid = json.optString("uid");

            if (!SharedPrefs.getString(
                    FiveChessNetActivity.this,
                    "uid").equals(uid)) {
                if (player2Uid.equals(uid)) {
                    // Any "\n已结束" (finished) suffix is stripped before "\n离开" (left) is appended,
                    // so a player who finished and then left shows only the left marker.
                    personView.setOtherData1(personView
                            .getOtherData1().replace(
                                    "\n已结束", "")
                            + "\n离开");
                } else if (player3Uid.equals(uid)) {
                    personView.setOtherData2(personView
                            .getOtherData2().replace(
                                    "\n已结束", "")
                            + "\n离开");
                }
            }

        } catch (JSONException e) {
        }
    }

    final void onScoreUpdate(String jsonData) {
        try {
            // Only a message with status "200" is applied; the label is rebuilt from the stored
            // name, so any suffix such as "\n已结束" is replaced.
            JSONObject json = new JSONObject(jsonData);
            String status = json.optString("status");
            if ("200".equals(status)) {
                String uid = json.optString("uid");
                String record = json.optString("record");
                // For example, uid equal to player2Uid with record "5" sets the label to the name
                // plus "\n分数：5" and stores player2Score "5"; for the local uid the record is also
                // parsed into myScoreValue for sendScoreRecord.
                if (myUid.equals(uid)) {
                    personView.setMyData(myName + "\n分数："
                            + record);
                    myScore = record;
                    myScoreValue = Integer.parseInt(record);
                } else if (player2Uid.equals(uid)) {
                    personView.setOtherData1(player2Name + "\n分数："
                            + record);
                    player2Score = record;
                } else if (player3Uid.equals(uid)) {
                    personView.setOtherData2(player3Name + "\n分数："
                            + record);
                    player3Score = record;
                }

            }
        } catch (JSONException e) {
        }

    }

    /***
     * 处理玩家结束游戏的消息
     ***/
    final void onPlayerFinished(String jsonData) {
        // Applies one "player finished" message: it counts each uid once, marks that player's
        // label, stops the local game when the uid is the local player's, and ends the game when
        // every player has finished.
        try {
            // The count is captured before this message is applied, so the game-over step at the
            // end runs only on the message that moves finishedCount up to playerCount, not on
            // later repeats.
            int countBefore = finishedCount;
            // With at most three players, a count of 3 means every slot has already finished, so
            // further messages skip straight to the final check.
            if (finishedCount < 3) {
                JSONObject json = new JSONObject(jsonData);

                String uid = json.optString("uid");
                LogUtils.logInfo("已结束" + uid);

                // A non-empty list means some uid was already recorded, so each branch first
                // checks for a duplicate; the else branch handles the first finish, which cannot
                // be a duplicate.
                if (finishedUids.size() > 0) {
                    if (SharedPrefs.getString(
                            FiveChessNetActivity.this,
                            "uid").equals(uid)) {
                        // The loop and the contains call both search finishedUids for the same
                        // uid; if it is found, the message is ignored.
                        boolean alreadyFinished = false;
                        for (String finished : finishedUids) {
                            if (finished.equals(uid)) {
                                alreadyFinished = true;
                                break;
                            }
                        }
                        if (finishedUids.contains(uid)) {
                            alreadyFinished = true;
                        }

                        if (!alreadyFinished) {
                            finishedCount++;
                            finishedUids.add(uid);

                            gameRunning = false;
                            personView
                                    .setMyData(personView.getMyData()
                                            + "\n已结束");
                            // The non-host dialog is skipped when this finish completes the room,
                            // because the final check below then calls showGameOver, which shows
                            // its own dialog to non-hosts.
                            if (!isHost && finishedCount != playerCount) {
                                Dialog dialog = GetWidget
                                        .gameOver(
                                                FiveChessNetActivity.this,
                                                "游戏结束！");
                                View cancelBtn = dialog
                                        .findViewById(R.id.tv_cancle);
                                cancelBtn.setVisibility(View.GONE);
                                View exitBtn = dialog
                                        .findViewById(R.id.tv_exit);
                                // Here the exit button gets NetDialogCancelListener, while the
                                // first-finish path below uses NetDialogCloseListener for the same
                                // button.
                                exitBtn.setOnClickListener(new NetDialogCancelListener(
                                        FiveChessNetActivity.this, dialog));
                                if (!isFinishing()) {
                                    dialog.show();
                                }
                            }

                        }
                    } else if (uid.equals(player2Uid)) {
                        boolean alreadyFinished = false;
                        for (String finished : finishedUids) {
                            if (finished.equals(uid)) {
                                alreadyFinished = true;
                                break;
                            }
                        }
                        if (finishedUids.contains(uid)) {
                            alreadyFinished = true;
                        }
                        if (!alreadyFinished) {
                            finishedCount++;
                            personView
                                    .setOtherData1(personView
                                            .getOtherData1()
                                            + "\n已结束");
                            finishedUids.add(uid);
                        }

                    } else if (uid.equals(player3Uid)) {
                        boolean alreadyFinished = false;
                        for (String finished : finishedUids) {
                            if (finished.equals(uid)) {
                                alreadyFinished = true;
                                break;
                            }
                        }
                        if (finishedUids.contains(uid)) {
                            alreadyFinished = true;
                        }
                        if (!alreadyFinished) {
                            finishedCount++;
                            personView
                                    .setOtherData2(personView
                                            .getOtherData2()
                                            + "\n已结束");
                            finishedUids.add(uid);
                        }

                    }
                } else {
                    // First finish recorded. Because playerCount is at least two, this cannot
                    // complete the room, so a non-host always gets the dialog here.
                    if (SharedPrefs.getString(
                            FiveChessNetActivity.this,
                            "uid").equals(uid)) {
                        finishedCount++;
                        finishedUids.add(uid);
                        gameRunning = false;
                        personView
                                .setMyData(personView.getMyData()
                                        + "\n已结束");
                        if (!isHost) {
                            Dialog dialog = GetWidget
                                    .gameOver(
                                            FiveChessNetActivity.this,
                                            "游戏结束！");
                            View cancelBtn = dialog
                                    .findViewById(R.id.tv_cancle);
                            cancelBtn.setVisibility(View.GONE);
                            View exitBtn = dialog
                                    .findViewById(R.id.tv_exit);
                            exitBtn.setOnClickListener(new NetDialogCloseListener(
                                    FiveChessNetActivity.this, dialog));
                            if (!isFinishing()) {
                                dialog.show();
                            }
                        }
                    } else if (uid.equals(player2Uid)) {
                        finishedCount++;
                        personView.setOtherData1(personView
                                .getOtherData1() + "\n已结束");
                        finishedUids.add(uid);
                    } else if (uid.equals(player3Uid)) {
                        finishedCount++;
                        personView.setOtherData2(personView
                                .getOtherData2() + "\n已结束");
                        finishedUids.add(uid);
                    }

                }

            }

            // Two-player example: the opponent finishes first (count 1); then the local finish
            // raises the count to 2, which equals playerCount while countBefore is 1, so the text
            // becomes "游戏结束", scores go through showGameOver(false) and the timer stops.
            if (finishedCount == playerCount && countBefore != playerCount) {
                gameOverText = "游戏结束";
                showGameOver(false);
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }

            }

        } catch (JSONException e) {
        }
    }

    public static void sendScoreRecord() {
        // Static, so it can run without an activity reference; it relies on appContext and gameId
        // being set by an instance, and on MainActivity.instance being non-null.
        if (gameRunning) {
            Packet packet = new Packet();
            // Sends the last known record plus one; for example, after onScoreUpdate stored "4",
            // the packet carries "5".
            packet.pack(PacketBuilder.buildRefreshRecordPacket(
                    appContext, gameId,
                    MainActivity.instance.roomName, String
                            .valueOf(myScoreValue + 1)));
            MainActivity.instance.socketClient.send(packet);
        }
    }

    /***
     * 初始化玩家信息
     ***/
    private void initPlayers() {
        // Reads the room's players from the JSON in the intent extra "player", whose "players"
        // field is a string cleaned by StringCodec before it is parsed as an array.
        try {
            // The host is the device whose uid equals the room owner's uid, which is stored in
            // MainActivity.instance.roomName.
            isHost = MainActivity.instance != null
                    && SharedPrefs.getString(FiveChessNetActivity.this, "uid")
                    .equals(MainActivity.instance.roomName);
            // The statics are reset here because they keep the values left by any earlier game
            // screen.
            myScoreValue = 0;
            finishedUids = new ArrayList<String>();
            finishedCount = 0;
            gameRunning = true;
            gameId = getIntent().getStringExtra(
                    "game_id");
            String gameRoomInfo = getIntent()
                    .getStringExtra("player");
            LogUtils.logInfo(gameRoomInfo);
            JSONObject dataObject = new JSONObject(
                    gameRoomInfo);
            String playerData = dataObject
                    .optString("players");
            JSONArray players = new JSONArray(StringCodec
                    .cleanJson(playerData));
            playerCount = players.length();

            // Entries 0 and 1 are read before myIndex is known, so the array must hold at least
            // two players; otherwise getJSONObject throws, and the rest of the setup, including
            // the countdown, is skipped.
            myName = StringCodec.decodeUnicode(players.getJSONObject(0)
                    .optString("user_name"));
            player2Name = StringCodec.decodeUnicode(players.getJSONObject(1)
                    .optString("user_name"));
            myUid = players.getJSONObject(0).optString("uid");
            player2Uid = players.getJSONObject(1).optString("uid");

            roomSize = playerCount;
            // If the local uid appears more than once, the last match wins.
            for (int i = 0; i < playerCount; i++) {
                if (players.getJSONObject(i).optString("uid")
                        .equals(SharedPrefs.getString(
                                FiveChessNetActivity.this,
                                "uid"))) {
                    myIndex = i;
                }
            }
            // With three players the local player always goes first. For myIndex 1 the order is
            // [1,0,2], and for myIndex 2 it is [2,1,0], so player2 and player3 are the other two
            // entries.
            if (playerCount == 3) {
                personView.setPersonVisity(true);
                if (myIndex == 0) {
                    myUid = players.getJSONObject(0)
                            .optString("uid");
                    player2Uid = players.getJSONObject(1).optString(
                            "uid");
                    player3Uid = players.getJSONObject(2).optString(
                            "uid");
                    myName = StringCodec.decodeUnicode(players.getJSONObject(0)
                            .optString("user_name"));
                    player2Name = StringCodec.decodeUnicode(players.getJSONObject(1)
                            .optString("user_name"));
                    player3Name = StringCodec.decodeUnicode(players.getJSONObject(2)
                            .optString("user_name"));
                    personView
                            .setIcon(players.getJSONObject(0).optString(
                                            "portrait"),
                                    players.getJSONObject(1).optString(
                                            "portrait"),
                                    players.getJSONObject(2).optString(
                                            "portrait"));
                    myPortrait = players.getJSONObject(0).optString(
                            "portrait");
                    player2Portrait = players.getJSONObject(1).optString(
                            "portrait");
                    player3Portrait = players.getJSONObject(2).optString(
                            "portrait");
                    myLevel = players.getJSONObject(0).optString(
                            "level");
                    player2Level = players.getJSONObject(1).optString(
                            "level");
                    player3Level = players.getJSONObject(2).optString(
                            "level");
                } else if (myIndex == 1) {
                    myUid = players.getJSONObject(1)
                            .optString("uid");
                    player2Uid = players.getJSONObject(0).optString(
                            "uid");
                    player3Uid = players.getJSONObject(2).optString(
                            "uid");
                    myName = StringCodec.decodeUnicode(players.getJSONObject(1)
                            .optString("user_name"));
                    player2Name = StringCodec.decodeUnicode(players.getJSONObject(0)
                            .optString("user_name"));
                    player3Name = StringCodec.decodeUnicode(players.getJSONObject(2)
                            .optString("user_name"));
                    personView
                            .setIcon(players.getJSONObject(1).optString(
                                            "portrait"),
                                    players.getJSONObject(0).optString(
                                            "portrait"),
                                    players.getJSONObject(2).optString(
                                            "portrait"));
                    myPortrait = players.getJSONObject(1).optString(
                            "portrait");
                    player2Portrait = players.getJSONObject(0).optString(
                            "portrait");
                    player3Portrait = players.getJSONObject(2).optString(
                            "portrait");
                    myLevel = players.getJSONObject(1).optString(
                            "level");
                    player2Level = players.getJSONObject(0).optString(
                            "level");
                    player3Level = players.getJSONObject(2).optString(
                            "level");
                } else if (myIndex == 2) {
                    myUid = players.getJSONObject(2)
                            .optString("uid");
                    player2Uid = players.getJSONObject(1).optString(
                            "uid");
                    player3Uid = players.getJSONObject(0).optString(
                            "uid");
                    myName = StringCodec.decodeUnicode(players.getJSONObject(2)
                            .optString("user_name"));
                    player2Name = StringCodec.decodeUnicode(players.getJSONObject(1)
                            .optString("user_name"));
                    player3Name = StringCodec.decodeUnicode(players.getJSONObject(0)
                            .optString("user_name"));
                    personView
                            .setIcon(players.getJSONObject(2).optString(
                                            "portrait"),
                                    players.getJSONObject(1).optString(
                                            "portrait"),
                                    players.getJSONObject(0).optString(
                                            "portrait"));
                    myPortrait = players.getJSONObject(2).optString(
                            "portrait");
                    player2Portrait = players.getJSONObject(1).optString(
                            "portrait");
                    player3Portrait = players.getJSONObject(0).optString(
                            "portrait");
                    myLevel = players.getJSONObject(2).optString(
                            "level");
                    player2Level = players.getJSONObject(1).optString(
                            "level");
                    player3Level = players.getJSONObject(0).optString(
                            "level");
                }
            } else {
                // In a two-player room the values read above are overwritten only when myIndex is
                // 0 or 1, and an empty third portrait is passed.
                personView.setPersonVisity(false);
                if (myIndex == 0) {
                    myUid = players.getJSONObject(myIndex).optString(
                            "uid");
                    player2Uid = players.getJSONObject(1).optString(
                            "uid");
                    myName = StringCodec.decodeUnicode(players.getJSONObject(0)
                            .optString("user_name"));
                    player2Name = StringCodec.decodeUnicode(players.getJSONObject(1)
                            .optString("user_name"));
                    personView
                            .setIcon(players.getJSONObject(0).optString(
                                            "portrait"),
                                    players.getJSONObject(1).optString(
                                            "portrait"),
                                    "");
                    myPortrait = players.getJSONObject(0).optString(
                            "portrait");
                    player2Portrait = players.getJSONObject(1).optString(
                            "portrait");

                    myLevel = players.getJSONObject(0).optString(
                            "level");
                    player2Level = players.getJSONObject(1).optString(
                            "level");
                } else if (myIndex == 1) {
                    myUid = players.getJSONObject(1).optString(
                            "uid");
                    player2Uid = players.getJSONObject(0).optString(
                            "uid");
                    myName = StringCodec.decodeUnicode(players.getJSONObject(1)
                            .optString("user_name"));
                    player2Name = StringCodec.decodeUnicode(players.getJSONObject(0)
                            .optString("user_name"));
                    personView
                            .setIcon(players.getJSONObject(1).optString(
                                            "portrait"),
                                    players.getJSONObject(0).optString(
                                            "portrait"),
                                    "");
                    myPortrait = players.getJSONObject(1).optString(
                            "portrait");
                    player2Portrait = players.getJSONObject(0).optString(
                            "portrait");
                    myLevel = players.getJSONObject(1).optString(
                            "level");
                    player2Level = players.getJSONObject(0).optString(
                            "level");
                }
                // Fixed name and uid for the absent third seat, so that its label can be built and
                // the uid comparisons have a value to test.
                player3Name = "玩家";
                player3Uid = "0";

            }

            // Every label starts at score 0; the third label is set even in a two-player room,
            // where setPersonVisity(false) was called.
            personView.setMyData(myName + "\n分数：0");
            personView.setOtherData1(player2Name + "\n分数：0");
            personView.setOtherData2(player3Name + "\n分数：0");
            LogUtils.logInfo(getIntent()
                    .getStringExtra("time"));
            // The "time" extra is a limit in seconds, and "0" means the game runs without a
            // countdown.
            if (!"0".equals(getIntent().getStringExtra("time"))) {
                // 设置游戏时长
                startCountdown(Integer.parseInt(getIntent()
                        .getStringExtra("time")));
            }

        } catch (JSONException e) {
        }
    }

    /**
     * 初始化View
     **/
    private void initViews() {

        // Both views are looked up in the activity layout, while the board's own widgets are found
        // further down inside the inflated gamePage.
        chatToggleView = (TextView) findViewById(R.id.chat_toggle);
        chatTextView = (TextView) findViewById(R.id.chat_textview);
        if (pages == null) {
            pages = new ArrayList<View>();
        }

        gamePage = getLayoutInflater().inflate(
                R.layout.hub_game_fivechess_page, null);

        // The pager always holds two pages: index 0 is the board page and index 1 is the ChatView,
        // which matches the values of currentPage.
        chatView = new ChatView(this,
                FiveChessNetActivity.this, chatTextView);

        pages.add(gamePage);
        pages.add(chatView);

        viewPager = (MyViewPager) findViewById(R.id.view_pager);
        pagerAdapter = new ViewListPagerAdapter(
                pages);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);

        // NetPageChangeListener and NetPagerSwitchListener are given this activity so that they
        // can act on it when the page changes or chatToggleView is clicked.
        viewPager.addOnPageChangeListener(new NetPageChangeListener(
                FiveChessNetActivity.this));
        viewPager.setScanScroll(false);
        chatToggleView
                .setOnClickListener(new NetPagerSwitchListener(
                        FiveChessNetActivity.this));

        /** 五子棋界面 **/
        personView = (GamePersonView) gamePage
                .findViewById(R.id.person_layout);
        titleBar = (HubaItemTitleBarView) findViewById(R.id.hub_item_title);
        // personView and gameView must be found here before initPlayers and initGame use them,
        // which is why onCreate calls initViews first.
        gameView = (FiveChreeNetGameView) gamePage
                .findViewById(R.id.fivechess_game_view);

        giveUpButton = (Button) gamePage
                .findViewById(R.id.give_up_button);
        blackFlag = (ImageView) gamePage
                .findViewById(R.id.pk_weBlackUI);
        whiteFlag = (ImageView) gamePage
                .findViewById(R.id.pk_aiWhiteUI);
        restartButton = (Button) gamePage
                .findViewById(R.id.view_switch);
        undoButton = (Button) gamePage
                .findViewById(R.id.undo_button);
        surrenderButton = (Button) gamePage
                .findViewById(R.id.surrender_button);
        exitButton = (Button) gamePage
                .findViewById(R.id.exit_button);

        // 绑定事件
        restartButton.setOnClickListener(this);
        giveUpButton.setOnClickListener(this);
        undoButton.setOnClickListener(this);
        surrenderButton.setOnClickListener(this);
        exitButton.setOnClickListener(this);
        titleBar.setLeftBtnOnclickListener(this);
        titleBar.setRightBtnOnclickListener(this);
        titleBar.setCommonTitle(View.VISIBLE, View.VISIBLE, View.GONE);
        titleBar.setTitle("五子棋");
        titleBar.setRightBtnText("重玩");
    }

    /***
     * 开始新局
     ***/
    private void initGame() {
        // 初始化棋手
        blackPlayer = new ChessPlayer(
                getString(R.string.default_black_player),
                1);
        whitePlayer = new ChessPlayer(
                getString(R.string.default_white_player),
                2);

        // uiHandler comes from a field initializer, so it already exists when the game is created
        // here. Chess codes 1 and 2 are the values that updateTurnIndicator and the undo check
        // compare against.
        game = new ChessGame(uiHandler, blackPlayer, whitePlayer);
        game.setMode(0);
        gameView.setGame(game);
        updateTurnIndicator(game);

        // <计算器自动下棋>开始
        boardHelper = new BoardEvaluator(game.getWidth(), game.getHeight());
    }

    private void initAiThread() {
        // The thread is kept only through its looper; onDestroy ends it by quitting aiHandler's
        // looper.
        HandlerThread handlerThread = new HandlerThread(
                "computerAi");
        handlerThread.start();
        aiHandler = new NetGameHandler2(this,
                handlerThread.getLooper());
    }

    final void undoMove() {
        // Calls ChessGame.undo twice, then refreshes the turn flags and redraws, because the view
        // does not redraw on its own here.
        game.undo();
        game.undo();
        updateTurnIndicator(game);
        gameView.drawGame();
    }

    /**
     * Returns the players as a JSON array of uid/score objects, ordered by score from highest to
     * lowest, or null if building the JSON fails.
     */
    private String buildScoreJson() {
        JSONArray finalArray = null;
        try {
            finalArray = new JSONArray();
            JSONObject myObject = new JSONObject();
            myObject.put("uid", myUid);
            myObject.put("score", myScore);

            JSONObject player2Object = new JSONObject();
            player2Object.put("uid", player2Uid);
            player2Object.put("score", player2Score);

            if (playerCount == 3) {
                JSONObject player3Object = new JSONObject();

                player3Object.put("uid", player3Uid);
                player3Object.put("score", player3Score);
                // Dots are removed before parsing, so a score like "10" parses as 10, and any
                // dotted text is read with its digits joined.
                String myDigits = myScore.replace(".", "");
                String player2Digits = player2Score.replace(".", "");
                String player3Digits = player3Score.replace(".", "");
                int myPoints = Integer.parseInt(myDigits);
                int player2Points = Integer.parseInt(player2Digits);
                int player3Points = Integer.parseInt(player3Digits);
                // Trace: my 5, p2 3, p3 8. Since 5 > 3 but 5 is not greater than 8, the order is
                // p3, me, p2. If all three scores are equal, the order is p3, p2, me.
                if (myPoints > player2Points) {
                    if (myPoints > player3Points) {
                        if (player2Points > player3Points) {
                            finalArray.put(myObject);
                            finalArray.put(player2Object);
                            finalArray.put(player3Object);
                        } else {
                            finalArray.put(myObject);
                            finalArray.put(player3Object);
                            finalArray.put(player2Object);
                        }
                    } else {
                        finalArray.put(player3Object);
                        finalArray.put(myObject);
                        finalArray.put(player2Object);
                    }
                } else if (player2Points > player3Points) {
                    if (myPoints > player3Points) {
                        finalArray.put(player2Object);
                        finalArray.put(myObject);
                        finalArray.put(player3Object);
                    } else {
                        finalArray.put(player2Object);
                        finalArray.put(player3Object);
                        finalArray.put(myObject);
                    }
                } else {
                    finalArray.put(player3Object);
                    finalArray.put(player2Object);
                    finalArray.put(myObject);
                }

            } else {
                String myDigits = myScore.replace(".", "");
                String player2Digits = player2Score.replace(".", "");
                int myPoints = Integer.parseInt(myDigits);
                int player2Points = Integer.parseInt(player2Digits);
                // On a tie, the other player is listed before the local player.
                if (myPoints > player2Points) {
                    finalArray.put(myObject);
                    finalArray.put(player2Object);
                } else {
                    finalArray.put(player2Object);
                    finalArray.put(myObject);
                }
            }
            return finalArray.toString();

        } catch (JSONException e) {
        }

        return null;
    }

    /**
     * 离开房间
     **/
    final void sendLeaveRoom() {
        // gameRunning is cleared before the packet is sent, so a second call sends nothing; if
        // there is no socket client, the flag is still cleared.
        if (gameRunning) {
            gameRunning = false;
            Packet packet = new Packet();
            packet.pack(PacketBuilder.buildGameOverPacket(this,
                    MainActivity.instance.roomName, gameId));
            if (MainActivity.instance.socketClient != null) {
                MainActivity.instance.socketClient.send(packet);
            }
        }
    }

    /**
     * 退出房间
     **/
    private void sendExitRoom() {
        // The host sends the game-over packet for the room, and any other player sends the
        // exit-game packet; both need MainActivity.instance and its socketClient.
        if (isHost) {
            Packet packet = new Packet();
            packet.pack(PacketBuilder
                    .buildGameOverPacket(this,
                            MainActivity.instance.roomName,
                            gameId));
            MainActivity.instance.socketClient
                    .send(packet);
        } else {
            Packet packet = new Packet();
            packet.pack(PacketBuilder
                    .buildExitGamePacket(this,
                            MainActivity.instance.roomName,
                            gameId));
            MainActivity.instance.socketClient
                    .send(packet);
        }
    }

    private String buildGameOverJson() {
        // Builds the payload for GameOverActivity: a game_record object holding the owner uid, an
        // empty createtime, the player count and a user_list ranked by score like buildScoreJson,
        // with names, portraits and levels added.
        JSONObject root = null;
        try {
            root = new JSONObject();
            JSONObject gameRecord = new JSONObject();
            gameRecord.put("house_owner_uid", MainActivity.instance.roomName);
            gameRecord.put("createtime", "");
            gameRecord.put("player_count", playerCount);
            JSONArray array = new JSONArray();

            JSONObject myObject = new JSONObject();
            myObject.put("uid", myUid);
            myObject.put("nick_name", myName);
            myObject.put("portrait", myPortrait);
            myObject.put("level", myLevel);
            myObject.put("score", myScore);

            JSONObject player2Object = new JSONObject();
            player2Object.put("uid", player2Uid);
            player2Object.put("nick_name", player2Name);
            player2Object.put("portrait", player2Portrait);
            player2Object.put("level", player2Level);
            player2Object.put("score", player2Score);
            if (playerCount == 3) {
                JSONObject player3Object = new JSONObject();
                player3Object.put("uid", player3Uid);
                player3Object.put("nick_name", player3Name);
                player3Object.put("portrait", player3Portrait);
                player3Object.put("level", player3Level);
                player3Object.put("score", player3Score);
                // Unlike buildScoreJson, the scores are parsed as they are, without removing dots.
                int myPoints = Integer.parseInt(myScore);
                int player2Points = Integer.parseInt(player2Score);
                int player3Points = Integer.parseInt(player3Score);
                if (myPoints > player2Points) {
                    if (myPoints > player3Points) {
                        if (player2Points > player3Points) {
                            array.put(myObject);
                            array.put(player2Object);
                            array.put(player3Object);
                        } else {
                            array.put(myObject);
                            array.put(player3Object);
                            array.put(player2Object);
                        }
                    } else {
                        array.put(player3Object);
                        array.put(myObject);
                        array.put(player2Object);
                    }
                } else if (player2Points > player3Points) {
                    if (myPoints > player3Points) {
                        array.put(player2Object);
                        array.put(myObject);
                        array.put(player3Object);
                    } else {
                        array.put(player2Object);
                        array.put(player3Object);
                        array.put(myObject);
                    }
                } else {
                    array.put(player3Object);
                    array.put(player2Object);
                    array.put(myObject);
                }

            } else {
                if (Integer.parseInt(myScore) > Integer.parseInt(player2Score)) {
                    array.put(myObject);
                    array.put(player2Object);
                } else {
                    array.put(player2Object);
                    array.put(myObject);
                }

            }
            gameRecord.put("user_list", array);
            root.put("game_record", gameRecord);

            return root.toString();

        } catch (JSONException e) {
        }

        return null;
    }

    final void openGameOver() {
        Intent intent = new Intent(FiveChessNetActivity.this,
                GameOverActivity.class);
        // The data extra is the JSON from buildGameOverJson, which can be null if building it
        // failed; the result comes back to onActivityResult.
        intent.putExtra("data", buildGameOverJson());
        intent.putExtra("titleText", "五子棋");

        startActivityForResult(intent, 1);
    }

    public void onRoomInfo(String jsonData) {
        try {
            // Applies a room-info message with status "200": it updates the shared room title and
            // owner uid and sets roomSize to the number of players listed.
            JSONObject json = new JSONObject(jsonData);
            String status = json.optString("status");
            String info = json.optString("info");
            if ("200".equals(status)) {
                MainActivity.instance.roomTitle = StringCodec
                        .decodeUnicode(json.optString("room_name"));
                // isHost is not recomputed here, but the upload check in showGameOver re-reads
                // roomName, so that check follows an owner change reported in this message.
                MainActivity.instance.roomName = json
                        .optString("house_owner_uid");
                JSONArray players = json.getJSONArray("players");
                roomSize = players.length();
            }
        } catch (JSONException e) {
        }
    }

    /**
     * Text shown in the non-host game-over dialog; onPlayerFinished sets it to the version without
     * "！" before it calls showGameOver.
     */
    String gameOverText = "游戏结束！";

    /**
     * Non-hosts get a dialog that cannot be cancelled. Only the device whose uid equals the room
     * owner's uploads scores. With onlyIfAlone the upload happens only when the room is down
     * to one player; otherwise it always happens.
     */
    public void showGameOver(boolean onlyIfAlone) {

        // The dialog is shown before it is made non-cancellable and its buttons are wired; only
        // the exit button stays visible.
        if (!isHost) {
            Dialog dialog = GetWidget.gameOver(this, gameOverText);
            if (!isFinishing()) {
                dialog.show();
            }

            dialog.setCancelable(false);
            View cancelBtn = dialog.findViewById(R.id.tv_cancle);
            cancelBtn.setVisibility(View.GONE);
            View exitBtn = dialog.findViewById(R.id.tv_exit);
            exitBtn.setOnClickListener(new NetExitDialogListener(
                    FiveChessNetActivity.this, dialog));

        }
        // Scores are uploaded only when MainActivity.instance exists and the local uid equals the
        // current roomName, which is a separate check from isHost.
        if (MainActivity.instance != null
                && MainActivity.instance.roomName.equals(SharedPrefs
                .getString(FiveChessNetActivity.this, "uid"))) {

            String uploadUrl = ApiConfig.gameCommitRecord;
            RequestParams params = new RequestParams();
            params.put("user_id",
                    SharedPrefs.getString(
                            FiveChessNetActivity.this, "uid"));
            params.put("auth_key",
                    SharedPrefs.getString(
                            FiveChessNetActivity.this,
                            "token"));
            params.put("game_id", gameId);
            // The game_record parameter is the ranked array from buildScoreJson, and player_num is
            // the playerCount read in initPlayers.
            params.put("game_record", buildScoreJson());
            params.put("player_num", playerCount);
            params.put("room_id", MainActivity.instance.roomId);
            params.put("game_tag",
                    getIntent().getStringExtra("game_tag"));
            params.put("house_owner_uid", MainActivity.instance.roomName);
            LogUtils.logInfo(params + "提交分数");
            AsyncHttpClient uploadScoreClient = new AsyncHttpClient();
            NetUploadResponseHandler uploadScoreHandler = new NetUploadResponseHandler(
                    FiveChessNetActivity.this);
            if (onlyIfAlone) {
                // roomSize is the count that onRoomInfo last set, or playerCount if no room info
                // has arrived.
                if (roomSize == 1) {
                    uploadScoreClient.post(uploadUrl, params,
                            uploadScoreHandler);
                }
            } else {
                uploadScoreClient.post(uploadUrl, params, uploadScoreHandler);
            }

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Result 103 is passed on to the caller and closes this screen. Result 1 first sends the
        // exit or game-over packet through sendExitRoom and then does the same. Every result,
        // including these, is also forwarded to chatView.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 103) {
            setResult(103);
            finish();
        } else if (resultCode == 1) {
            sendExitRoom();
            setResult(103);
            finish();
        }
        chatView.toActivityResult(requestCode, data);
    }

    @Override
    public void onClick(View v) {
        // On the chat page the left title button exits through ExitThread directly; on the board
        // it, 退出 and 认输 first ask for confirmation.
        switch (v.getId()) {
            // The three ids share one path: on the chat page the soft keyboard is hidden before
            // ExitThread starts.
            case R.id.exit_button:
            case R.id.surrender_button:
            case R.id.cancel_btn:
                if (currentPage == 1) {
                    chatView.hideSoftInputView();
                    new Thread(new ExitThread(FiveChessNetActivity.this)).start();
                } else {
                    final Dialog dialog = GetWidget.CanChoose(
                            FiveChessNetActivity.this, "是否退出游戏？");
                    if (!isFinishing()) {
                        dialog.show();
                    }

                    // Only the confirm button is wired here, and it receives the dialog through
                    // ConfirmSurrenderListener.
                    dialog.findViewById(R.id.tv_confirm).setOnClickListener(
                            new ConfirmSurrenderListener(FiveChessNetActivity.this, dialog));
                }
                break;
            // Both view_switch and give_up_button only reset the local game, refresh the turn
            // flags and redraw; nothing is sent over the socket.
            case R.id.view_switch:
                game.reset();
                updateTurnIndicator(game);
                gameView.drawGame();
                break;
            case R.id.give_up_button :
                game.reset();
                updateTurnIndicator(game);
                gameView.drawGame();
                break;
            // Off black's turn the undo is only flagged in pendingUndo instead of being applied
            // now.
            case R.id.undo_button :
                // 悔棋
                if (game.getCurrentChess() != blackPlayer.getChess())
                    pendingUndo = true;
                else
                    undoMove();
                break;
            default:
                break;
        }
    }

    /**
     * These field initializers run when the activity is constructed, before onCreate, so uiHandler
     * is ready for initGame and socketListener is ready for onResume.
     */
    private Handler uiHandler = new NetGameHandler(this);
    private ISocketResponse socketListener = new NetSocketResponseListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: appContext is set before anything can call sendScoreRecord, initViews
        // finds personView and gameView before initPlayers and initGame use them, and initGame
        // runs before initAiThread.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hub_game_fivechess_pk_activity);

        this.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        appContext = getApplicationContext();
        ShareSDK.initSDK(this);
        ActivityStack.addActivity(this);
        // The status bar is tinted only on KitKat and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            StatusBarHelper tintManager = new StatusBarHelper(
                    this);
            tintManager.setStatusBarTintEnabled(true);
            // 自定义着色颜色
            tintManager.setStatusBarTintResource(R.color.huba_pkgame_titlebar_background);
        }
        initViews();

        initPlayers();

        initGame();

        initAiThread();

    }

    @Override
    protected void onDestroy() {
        // The AI looper is quit and the countdown cancelled here, so neither keeps running against
        // this destroyed screen.
        gameView.destroy();
        ActivityStack.removeActivity(this);

        aiHandler.getLooper().quit();

        if (countDownTimer != null) {// 再onDestory之前清除定时器
            countDownTimer.cancel();
        }
        chatView.toDestroy();
        ShareSDK.stopSDK();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key event is consumed because the method always returns true, so keys other than
        // volume and back do nothing here.
        AudioManager audioManager = (AudioManager) this
                .getSystemService(Context.AUDIO_SERVICE);
        int current = audioManager
                .getStreamVolume(AudioManager.STREAM_MUSIC);
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP :
                // Volume keys move the music stream by one step and show the system volume UI.
                current++;
                audioManager.setStreamVolume(
                        AudioManager.STREAM_MUSIC, current,
                        AudioManager.FLAG_SHOW_UI);
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN :
                current--;
                audioManager.setStreamVolume(
                        AudioManager.STREAM_MUSIC, current,
                        AudioManager.FLAG_SHOW_UI);
                break;
            case KeyEvent.KEYCODE_BACK :
                // Back on the chat page returns to the board; on the board it asks for
                // confirmation, and NetGiveUpListener handles the confirm button.
                if (currentPage == 1) {
                    viewPager.setCurrentItem(0);
                } else {
                    Dialog dialog = GetWidget.CanChoose(FiveChessNetActivity.this, "是否退出游戏？");
                    if (!isFinishing()) {
                        dialog.show();
                    }
                    dialog.findViewById(R.id.tv_confirm).setOnClickListener(
                            new NetGiveUpListener(FiveChessNetActivity.this, dialog));

                }
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void onPause() {
        // Page tracking for analytics is paired with onResume under the same page name.
        super.onPause();
        MobclickAgent.onPageEnd("PK五子棋页面"); // 统计页面
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        // Each time the screen returns to the foreground, the shared socket client's listener is
        // switched back to this screen's socketListener, provided MainActivity.instance and its
        // client exist.
        super.onResume();
        MobclickAgent.onPageStart("PK五子棋页面"); // 统计页面
        MobclickAgent.onResume(this);
        if (MainActivity.instance != null) {
            if (MainActivity.instance.socketClient != null)
                MainActivity.instance.socketClient
                        .changeListener(socketListener);
        }
    }
}
