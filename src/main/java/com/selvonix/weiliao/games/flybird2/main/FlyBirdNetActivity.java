/*
 * Runs a networked multiplayer round of the flying-bird game for two or three players and keeps
 * every player's score and finished state shown in a shared player panel. onCreate builds the
 * loading view and chat, then reads the player list and optional time limit from the launching
 * intent; each later resume rebuilds the game view. Socket messages reach the handlers through the
 * listener installed on resume: score updates, finish notices, departures and room info all change
 * the per-player fields. When every player has finished, finishGame shows the end dialog and, on
 * the room owner's device, posts the score-ordered results over HTTP. openGameOverPage sends the
 * same records, ordered by score, to the result screen, whose result code decides whether this
 * screen closes.
 */
package com.selvonix.weiliao.games.flybird2.main;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.activity.GameOverActivity;
import com.selvonix.weiliao.activity.MainActivity;
import com.selvonix.weiliao.games.flybird2.sound.SoundPlayer;
import com.selvonix.weiliao.games.flybird2.view.LoadingNetView;
import com.selvonix.weiliao.games.flybird2.view.MainNetView;
import com.selvonix.weiliao.socket.service.ISocketResponse;
import com.selvonix.weiliao.socket.service.Packet;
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
import com.selvonix.weiliao.widget.MToast;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds three parallel sets of player fields (uid, name, portrait, level, record): "my" is the
 * local player and "other1"/"other2" are the rest in the order initGameData assigns. In a
 * two-player room the other2 fields keep placeholders. The record fields start at "0" and hold the
 * last score string the server reported for each player.
 */
public class FlyBirdNetActivity extends FragmentActivity {
    /**
     * Local score as an int; sendScore sends its current value while the round is still in
     * progress.
     */
    public int score = 0; // 成绩
    /**
     * Starts true in initGameData; while it stays true, neither handleGameOverMessage nor
     * finishGame opens a game-over dialog.
     */
    public boolean exitGame; // 退出游戏时用来判断的条件
    private LoadingNetView loadingView;
    private MainNetView mainView;
    private SoundPlayer soundPlayer;
    private View mainLayoutView;
    TextView commentText;
    private RelativeLayout gameLayout;
    LinearLayout chatLayout;
    /**
     * True from the end of onCreate until the first switchToMainView, and tells that method which
     * views to remove.
     */
    private boolean loading;
    GamePersonView personView;
    // 用户ID
    private String myUid;
    private String otherUid1;
    private String otherUid2;
    private String myName;
    private String otherName1;
    private String otherName2;
    private String myPortrait;
    private String otherPortrait1;
    private String otherPortrait2;
    private String myLevel;
    private String otherLevel1;
    private String otherLevel2;
    private String myRecord = "0";
    private String otherRecord1 = "0";
    private String otherRecord2 = "0";
    String gameId; // 游戏ID
    private boolean playing;
    private CountDownTimer countDownTimer; // 计时器
    /**
     * Counts distinct players known to have finished; the round ends when it reaches playerCount.
     */
    int finishedCount; // 结束人数
    private int playerCount; // 房间人数
    private int myIndex; // 自己在玩家列表中的位置
    /**
     * Uids already counted in finishedCount, used to drop repeated finish notices.
     */
    private List<String> finishedUids;
    String gameOverText = "游戏结束！"; // 游戏结束时的内容
    /**
     * Makes onResume skip rebuilding the game view on the resume that directly follows onCreate.
     */
    private boolean firstResume;// 是不是第一次进入
    private HubaItemTitleBarView titleBar;
    ChatView chatView; // 评论界面
    /**
     * Starts as the number of players in the intent and is replaced by the size of the latest room
     * info list; finishGame(true) posts only when it is 1.
     */
    private int roomPlayerCount = 0; // 房间当前人数
    /**
     * 1 while the chat panel is open, so Back closes the panel instead of asking to quit.
     */
    int backFlag = 0; // 点击返回键 标识
    TextView titleShareText;
    /**
     * Created with this activity, so the handler and the socket listener can reach its fields and
     * methods.
     */
    private Handler handler = new GameMessageHandler(this);
    private ISocketResponse socketResponse = new NetSocketResponseListener(this);

    private void startCountdown(int time) {
        // The time argument is in seconds: 90 becomes 90000 ms, shown in the player panel, and the
        // timer ticks every 1000 ms.
        personView.setTime(TimeFormatter.formatDuration(time * 1000));
        LogUtils.logInfo(String.valueOf(time));
        /* 游戏倒计时 */
        countDownTimer = new GameCountdownTimer(this, time * 1000, 1000).start();
    }

    /**
     * Parses a finish notice whose "uid" field names the player who stopped, marks that player's
     * label with "已结束" and counts them once. The first notice takes the empty-list branch, which
     * counts any of the three known uids without a duplicate check; later notices take the other
     * branch and count a uid only if it is not yet in finishedUids. Example with two players: the
     * other player finishes first (count 1 via the empty-list branch), then the local player's
     * notice takes the non-empty branch, brings the count to 2 and calls finishGame(false)
     * directly.
     */
    void handleGameOverMessage(String state) {
        try {
            LogUtils.logInfo(finishedCount + "已结束");
            // Snapshot before any counting, so the final check can tell whether this notice
            // changed the count.
            int countBefore = finishedCount;
            // Once three finishers are counted, any further notice goes straight to the final
            // check without touching the list or labels.
            if (finishedCount < 3) {
                JSONObject jsonMes = new JSONObject(state);
                String idStopped = jsonMes.optString("uid");
                LogUtils.logInfo("已结束" + idStopped);
                // When finishedUids already has entries, a uid is counted only if it is not
                // recorded yet. Otherwise nothing is counted and the message only reaches the
                // final check.
                if (finishedUids.size() > 0) {
                    // Compared with the uid stored in preferences, not myUid; both come from the
                    // same stored value in initGameData.
                    if (SharedPrefs.getString(this, "uid").equals(idStopped)) {

                        // 该用户尚未记录为已结束时计入
                        for (String name : finishedUids) {
                            // Each pass of this loop either breaks or returns, so it acts as a
                            // single test; the add below is followed by return before the iterator
                            // moves again.
                            if (finishedUids.contains(idStopped)) {
                                break;
                            }
                            finishedCount++;
                            LogUtils.logInfo(idStopped + "已结束");
                            finishedUids.add(idStopped);
                            // Stops sendScore and sendGameStart from sending anything more for the
                            // local player.
                            playing = false;
                            personView.setMyData(personView.getMyData() + "\n已结束");
                            if (!exitGame) {
                                // When this finish completes the room, the dialog is skipped here
                                // because finishGame below opens its own dialog.
                                if (finishedCount != playerCount) {
                                    Dialog dialog = GetWidget.gameOver(this, "游戏结束！");
                                    // 再来一局不可见
                                    dialog.findViewById(R.id.tv_cancle).setVisibility(View.GONE);
                                    // 退出游戏点击事件
                                    dialog.findViewById(R.id.tv_exit).setOnClickListener(new DismissClickListener(this, dialog));
                                    if (!this.isFinishing()) {
                                        dialog.show();
                                    }
                                }

                            }
                            if (finishedCount == playerCount) {
                                gameOverText = "游戏结束";
                                finishGame(false);
                                if (countDownTimer != null) {
                                    countDownTimer.cancel();
                                }
                            }
                            // Returning here skips the final check, which has already been handled
                            // in the branch above.
                            return;
                        }

                    } else {
                        if (idStopped.equals(otherUid1)) {
                            for (String name : finishedUids) {
                                if (finishedUids.contains(idStopped)) {
                                    break;
                                }
                                finishedCount++;
                                LogUtils.logInfo(idStopped + "已结束");
                                personView.setOtherData1(personView.getOtherData1() + "\n已结束");
                                finishedUids.add(idStopped);
                                // Ends the round when this other player is the last to finish; the
                                // local player's state is left as it was.
                                if (finishedCount == playerCount) {
                                    gameOverText = "游戏结束";
                                    finishGame(false);
                                    if (countDownTimer != null) {
                                        countDownTimer.cancel();
                                    }
                                }
                                return;
                            }
                        } else if (idStopped.equals(otherUid2)) {
                            for (String name : finishedUids) {
                                if (finishedUids.contains(idStopped)) {
                                    break;
                                }
                                finishedCount++;
                                LogUtils.logInfo(idStopped + "已结束");
                                personView.setOtherData2(personView.getOtherData2() + "\n已结束");
                                finishedUids.add(idStopped);
                                if (finishedCount == playerCount) {
                                    gameOverText = "游戏结束";
                                    finishGame(false);
                                    if (countDownTimer != null) {
                                        countDownTimer.cancel();
                                    }
                                }
                                return;
                            }
                        }
                    }
                } else {
                    // Empty list: this is the first finish notice of the round, so no duplicate
                    // check is needed.
                    if (SharedPrefs.getString(this, "uid").equals(idStopped)) {
                        finishedCount++;
                        LogUtils.logInfo(idStopped + "已结束");
                        finishedUids.add(idStopped);
                        playing = false;
                        personView.setMyData(personView.getMyData() + "\n已结束");
                        // Unlike the non-empty branch, this always shows the dialog, because with
                        // an empty list this cannot be the last finisher unless the room has one
                        // player.
                        if (!exitGame) {
                            Dialog dialog = GetWidget.gameOver(this, "游戏结束！");
                            // 再来一局不可见
                            dialog.findViewById(R.id.tv_cancle).setVisibility(View.GONE);
                            // 退出游戏点击事件
                            dialog.findViewById(R.id.tv_exit).setOnClickListener(new CancelClickListener(this, dialog));
                            if (!this.isFinishing()) {
                                dialog.show();
                            }
                        }

                    } else if (idStopped.equals(otherUid1)) {
                        // A notice for a uid that matches none of the three players changes
                        // nothing and only reaches the final check.
                        finishedCount++;
                        LogUtils.logInfo(otherUid1 + "已结束");
                        personView.setOtherData1(personView.getOtherData1() + "\n已结束");
                        finishedUids.add(idStopped);

                    } else if (idStopped.equals(otherUid2)) {
                        finishedCount++;
                        LogUtils.logInfo(otherUid2 + "已结束");
                        personView.setOtherData2(personView.getOtherData2() + "\n已结束");
                        finishedUids.add(idStopped);
                    }
                }

            }

            // Runs only when this message counted a new finisher. This is where the game ends when
            // the last player finishes through the empty-list branch.
            if (finishedCount == playerCount && countBefore != playerCount) {
                gameOverText = "游戏结束";
                finishGame(false);
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
            }
        } catch (JSONException e) {
        }

    }

    /**
     * Marks another player as having left. Any "已结束" suffix is removed first, so the label ends
     * with "离开" alone; a notice for the local uid or an unknown uid is ignored.
     */
    final void onPlayerLeft(String result) {
        try {
            JSONObject jsonMes = new JSONObject(result);
            String uid = jsonMes.optString("uid");
            if (!SharedPrefs.getString(this, "uid").equals(uid)) {
                if (otherUid1.equals(uid)) {

                    personView.setOtherData1(personView.getOtherData1().replace("\n已结束", "") + "\n离开");
                } else if (otherUid2.equals(uid)) {
                    personView.setOtherData2(personView.getOtherData2().replace("\n已结束", "") + "\n离开");
                }

            }
        } catch (JSONException e) {
        }
    }

    /**
     * Applies a server score update when status is "200": the matching player's label is rebuilt
     * from name and score, which also drops any earlier "已结束" suffix, and the record string is
     * kept for the result JSON and the posted scores.
     */
    final void onScoreUpdate(String result) {
        try {
            JSONObject json = new JSONObject(result);
            if ("200".equals(json.optString("status"))) {
                String userId = json.optString("uid");
                String score = json.optString("record");
                LogUtils.logInfo(result);
                if (myUid.equals(userId)) {

                    personView.setMyData(myName + "\n分数：" + score);
                    myRecord = score;
                } else if (otherUid1.equals(userId)) {
                    personView.setOtherData1(otherName1 + "\n分数：" + score);
                    otherRecord1 = score;
                } else if (otherUid2.equals(userId)) {
                    personView.setOtherData2(otherName2 + "\n分数：" + score);
                    otherRecord2 = score;
                }
            }
        } catch (JSONException e) {
        }
    }

    /*
     * 构建游戏结束页面的数据，玩家按分数从高到低排列
     *
     * {"game_record": {"house_owner_uid": "", "createtime": "",
     * "player_count": 2, "user_list": [ {"uid": "", "nick_name": "",
     * "portrait": "", "level": "", "score": ""}, ... ] } }
     */
    private String buildGameRecordJson() {
        // Returns null if building the JSON throws JSONException; openGameOverPage passes that
        // null as the extra.
        String game = null;
        try {
            JSONObject gameJson = new JSONObject();
            JSONObject gameRecord = new JSONObject();
            gameRecord.put("house_owner_uid", MainActivity.instance.roomName);
            // createtime is always sent empty.
            gameRecord.put("createtime", "");
            gameRecord.put("player_count", playerCount);
            JSONArray jsonArray = new JSONArray();
            JSONObject my = new JSONObject();
            my.put("uid", myUid);
            my.put("nick_name", myName);
            my.put("portrait", myPortrait);
            my.put("level", myLevel);
            my.put("score", myRecord);
            JSONObject pOne = new JSONObject();
            pOne.put("uid", otherUid1);
            pOne.put("nick_name", otherName1);
            pOne.put("portrait", otherPortrait1);
            pOne.put("level", otherLevel1);
            pOne.put("score", otherRecord1);
            // playerCount is treated as 2 whenever it is not 3.
            if (playerCount == 3) {
                JSONObject pTwo = new JSONObject();
                pTwo.put("uid", otherUid2);
                pTwo.put("nick_name", otherName2);
                pTwo.put("portrait", otherPortrait2);
                pTwo.put("level", otherLevel2);
                pTwo.put("score", otherRecord2);
                // Each record must be an integer string here; the catch below handles only
                // JSONException.
                int myScore = Integer.parseInt(myRecord);
                int other1Score = Integer.parseInt(otherRecord1);
                int other2Score = Integer.parseInt(otherRecord2);
                // Orders the three players from highest to lowest score. Example: my 5, other1 8,
                // other2 3 fails the first test, then 8 > 3 and 5 > 3 give other1, my, other2. On
                // equal scores the player checked second goes first, so my 5 and other2 5 put
                // other2 ahead.
                if (myScore > other1Score) {
                    if (myScore > other2Score) {
                        if (other1Score > other2Score) {
                            jsonArray.put(my);
                            jsonArray.put(pOne);
                            jsonArray.put(pTwo);
                        } else {
                            jsonArray.put(my);
                            jsonArray.put(pTwo);
                            jsonArray.put(pOne);
                        }
                    } else {
                        jsonArray.put(pTwo);
                        jsonArray.put(my);
                        jsonArray.put(pOne);
                    }
                } else {
                    if (other1Score > other2Score) {
                        if (myScore > other2Score) {
                            jsonArray.put(pOne);
                            jsonArray.put(my);
                            jsonArray.put(pTwo);
                        } else {
                            jsonArray.put(pOne);
                            jsonArray.put(pTwo);
                            jsonArray.put(my);
                        }
                    } else {
                        jsonArray.put(pTwo);
                        jsonArray.put(pOne);
                        jsonArray.put(my);
                    }

                }
            } else {
                // With equal scores other1 is listed before the local player.
                if (Integer.parseInt(myRecord) > Integer.parseInt(otherRecord1)) {

                    jsonArray.put(my);
                    jsonArray.put(pOne);
                } else {
                    jsonArray.put(pOne);
                    jsonArray.put(my);
                }
            }

            gameRecord.put("user_list", jsonArray);
            gameJson.put("game_record", gameRecord);
            game = gameJson.toString();
        } catch (JSONException e) {
        }
        return game;
    }

    /**
     * Shows a short notice instead of opening any feature.
     */
    final void showWaitToast() {
        MToast.show(this, "敬请期待", 200);
    }

    /**
     * Sends the current score to the room while the round is in progress; once playing is false,
     * calls do nothing. The packet is dropped if the main activity has no socket client.
     */
    final void sendScore() {
        LogUtils.logInfo("refresh_bird" + playing + "score:" + score);
        if (playing) {
            LogUtils.logInfo("refresh_bird");
            Packet packet = new Packet();
            packet.pack(PacketBuilder.buildRefreshRecordPacket(this, gameId, MainActivity.instance.roomName, String.valueOf(score)));
            if (MainActivity.instance.socketClient != null) {
                MainActivity.instance.socketClient.send(packet);
            }
        }
    }

    /* 初始化界面 */
    private void initViews() {
        // Sounds are loaded before the loading view is built, because that view and the later game
        // views share this player.
        soundPlayer = new SoundPlayer(this);
        soundPlayer.loadSounds();
        loadingView = new LoadingNetView(this, soundPlayer);
        // Drawn above other windows with a transparent background, so the layout under it stays
        // visible.
        loadingView.setZOrderOnTop(true); // 设置画布 在SurfaceView的最顶端
        loadingView.getHolder().setFormat(PixelFormat.TRANSPARENT); // 设置surfaceView背景透明
        mainLayoutView = this.getLayoutInflater().inflate(R.layout.view_main, null);
        titleShareText = (TextView) findViewById(R.id.reuse_title_share);
        commentText = (TextView) findViewById(R.id.comment_content);

        // The chat view writes into the comment text view found just above, so that lookup must
        // come first.
        chatView = new ChatView(this, this, commentText);

        titleShareText.setOnClickListener(new PagerClickListener(this));
        personView = new GamePersonView(this);
        personView.setBackground(8);
        gameLayout = (RelativeLayout) findViewById(R.id.view_main);
        chatLayout = (LinearLayout) findViewById(R.id.layout);
        // Only the loading view is added now; switchToMainView swaps in the game view and the
        // player panel later.
        gameLayout.addView(loadingView);
        chatLayout.addView(chatView);

    }

    /* 初始化游戏数据，动态获取 */
    private void initGameData() {
        // Any JSONException aborts the rest of the setup quietly, leaving later player fields null
        // and skipping the countdown.
        try {
            titleBar = (HubaItemTitleBarView) findViewById(R.id.gamestatics_title);

            titleBar.setLeftBtnOnclickListener(new SubmitClickListener(this));
            titleBar.setRightBtnOnclickListener(new ShareClickListener(this));

            // Cleared here, before any finish notice can arrive, because handleGameOverMessage
            // calls size() on it.
            finishedUids = new ArrayList<String>();
            titleBar.setCommonTitle(View.VISIBLE, View.VISIBLE, View.GONE);
            titleBar.setTitle("飞翔的小鸟");
            titleBar.setRightBtnText("重玩");
            exitGame = true;// 是否退出游戏 默认是退出
            finishedCount = 0; // 结束时的初始人数
            playing = true; // 游戏中标识
            Intent intent = getIntent();
            gameId = intent.getStringExtra("game_id");
            // The "player" extra is a JSON object whose "players" field holds the player array as
            // a string, which is cleaned before parsing.
            String player = getIntent().getStringExtra("player");
            LogUtils.logInfo(player);
            JSONObject playerJson = new JSONObject(player);
            String players = playerJson.optString("players");
            players = StringCodec.cleanJson(players);

            JSONArray array = new JSONArray(players);
            playerCount = array.length();
            roomPlayerCount = playerCount;
            // myIndex keeps its default of 0 when no entry matches the stored uid.
            for (int i = 0; i < playerCount; i++) {
                JSONObject jsonMes = array.getJSONObject(i);
                String uid = jsonMes.optString("uid");
                if (uid.equals(SharedPrefs.getString(this, "uid"))) {
                    myIndex = i;
                }

            }
            // 对应游戏人数，要设置界面
            if (playerCount == 3) {
                // For three players, other1 and other2 are the two entries other than myIndex:
                // index 0 gives 1 and 2, index 1 gives 0 and 2, index 2 gives 1 and then 0.
                personView.setPersonVisity(true);
                if (myIndex == 0) {
                    myUid = array.getJSONObject(0).optString("uid");
                    otherUid1 = array.getJSONObject(1).optString("uid");
                    otherUid2 = array.getJSONObject(2).optString("uid");
                    myName = StringCodec.decodeUnicode(array.getJSONObject(0)
                        .optString("user_name"));
                    otherName1 = StringCodec.decodeUnicode(array.getJSONObject(1)
                        .optString("user_name"));
                    otherName2 = StringCodec.decodeUnicode(array.getJSONObject(2)
                        .optString("user_name"));
                    // icon设置
                    personView.setIcon(array.getJSONObject(0).optString("portrait"),
                        array.getJSONObject(1).optString("portrait"), array.getJSONObject(2)
                            .optString("portrait"));
                    myPortrait = array.getJSONObject(0).optString("portrait");
                    otherPortrait1 = array.getJSONObject(1).optString("portrait");
                    otherPortrait2 = array.getJSONObject(2).optString("portrait");
                    myLevel = array.getJSONObject(0).optString("level");
                    otherLevel1 = array.getJSONObject(1).optString("level");
                    otherLevel2 = array.getJSONObject(2).optString("level");
                } else if (myIndex == 1) {
                    myUid = array.getJSONObject(1).optString("uid");
                    otherUid1 = array.getJSONObject(0).optString("uid");
                    otherUid2 = array.getJSONObject(2).optString("uid");
                    myName = StringCodec.decodeUnicode(array.getJSONObject(1)
                        .optString("user_name"));
                    otherName1 = StringCodec.decodeUnicode(array.getJSONObject(0)
                        .optString("user_name"));
                    otherName2 = StringCodec.decodeUnicode(array.getJSONObject(2)
                        .optString("user_name"));
                    personView.setIcon(array.getJSONObject(1).optString("portrait"),
                        array.getJSONObject(0).optString("portrait"), array.getJSONObject(2)
                            .optString("portrait"));
                    myPortrait = array.getJSONObject(1).optString("portrait");
                    otherPortrait1 = array.getJSONObject(0).optString("portrait");
                    otherPortrait2 = array.getJSONObject(2).optString("portrait");
                    myLevel = array.getJSONObject(1).optString("level");
                    otherLevel1 = array.getJSONObject(0).optString("level");
                    otherLevel2 = array.getJSONObject(2).optString("level");
                } else if (myIndex == 2) {
                    myUid = array.getJSONObject(2).optString("uid");
                    otherUid1 = array.getJSONObject(1).optString("uid");
                    otherUid2 = array.getJSONObject(0).optString("uid");
                    myName = StringCodec.decodeUnicode(array.getJSONObject(2)
                        .optString("user_name"));
                    otherName1 = StringCodec.decodeUnicode(array.getJSONObject(1)
                        .optString("user_name"));
                    otherName2 = StringCodec.decodeUnicode(array.getJSONObject(0)
                        .optString("user_name"));
                    personView.setIcon(array.getJSONObject(2).optString("portrait"),
                        array.getJSONObject(1).optString("portrait"), array.getJSONObject(0)
                            .optString("portrait"));
                    myPortrait = array.getJSONObject(2).optString("portrait");
                    otherPortrait1 = array.getJSONObject(1).optString("portrait");
                    otherPortrait2 = array.getJSONObject(0).optString("portrait");
                    myLevel = array.getJSONObject(2).optString("level");
                    otherLevel1 = array.getJSONObject(1).optString("level");
                    otherLevel2 = array.getJSONObject(0).optString("level");
                }

            } else {
                // Any count other than 3 is handled as two players, reading entries 0 and 1.
                personView.setPersonVisity(false);
                if (myIndex == 0) {
                    myUid = array.getJSONObject(myIndex).optString("uid");
                    otherUid1 = array.getJSONObject(1).optString("uid");
                    myName = StringCodec.decodeUnicode(array.getJSONObject(0)
                        .optString("user_name"));
                    otherName1 = StringCodec.decodeUnicode(array.getJSONObject(1)
                        .optString("user_name"));
                    personView.setIcon(array.getJSONObject(0).optString("portrait"),
                        array.getJSONObject(1).optString("portrait"), "");
                    myPortrait = array.getJSONObject(0).optString("portrait");
                    otherPortrait1 = array.getJSONObject(1).optString("portrait");
                    myLevel = array.getJSONObject(0).optString("level");
                    otherLevel1 = array.getJSONObject(1).optString("level");
                } else if (myIndex == 1) {
                    myUid = array.getJSONObject(1).optString("uid");
                    otherUid1 = array.getJSONObject(0).optString("uid");
                    myName = StringCodec.decodeUnicode(array.getJSONObject(1)
                        .optString("user_name"));
                    otherName1 = StringCodec.decodeUnicode(array.getJSONObject(0)
                        .optString("user_name"));
                    personView.setIcon(array.getJSONObject(1).optString("portrait"),
                        array.getJSONObject(0).optString("portrait"), "");
                    myPortrait = array.getJSONObject(1).optString("portrait");
                    otherPortrait1 = array.getJSONObject(0).optString("portrait");
                    myLevel = array.getJSONObject(1).optString("level");
                    otherLevel1 = array.getJSONObject(0).optString("level");
                }

                // Placeholders so the third panel slot has a label and uid comparisons against
                // otherUid2 have a non-null value.
                otherName2 = "玩家";
                otherUid2 = "0";
            }

            // Every label starts at score 0, matching the "0" defaults of the record fields.
            personView.setMyData(myName + "\n分数：0");

            personView.setOtherData1(otherName1 + "\n分数：0");

            personView.setOtherData2(otherName2 + "\n分数：0");
            LogUtils.logInfo(getIntent().getStringExtra("time"));
            // A "time" extra of "0" means no time limit; any other value must be whole seconds.
            if (!"0".equals(getIntent().getStringExtra("time"))) {
                startCountdown(Integer.parseInt(getIntent().getStringExtra("time")));
            }

        } catch (JSONException e) {
        }
    }

    // 分数上传

    private String buildScoreJson() {
        // Builds the uid and score list the room owner posts, with the same highest-first ordering
        // and tie rules as buildGameRecordJson. Returns null on JSONException.
        String result = null;
        try {
            JSONArray jsonArray = new JSONArray();
            JSONObject my = new JSONObject();
            my.put("uid", myUid);
            my.put("score", myRecord);
            JSONObject pOne = new JSONObject();
            pOne.put("uid", otherUid1);
            pOne.put("score", otherRecord1);
            if (playerCount == 3) {
                JSONObject pTwo = new JSONObject();
                pTwo.put("uid", otherUid2);
                pTwo.put("score", otherRecord2);

                // Dots are removed before parsing, so a record of "12.5" compares as 125 and "3"
                // as 3.
                String scoreMy = myRecord.replace(".", "");
                String scoreOne = otherRecord1.replace(".", "");
                String scoreTwo = otherRecord2.replace(".", "");
                int myScore = Integer.parseInt(scoreMy);
                int other1Score = Integer.parseInt(scoreOne);
                int other2Score = Integer.parseInt(scoreTwo);

                if (myScore > other1Score) {
                    if (myScore > other2Score) {
                        if (other1Score > other2Score) {
                            jsonArray.put(my);
                            jsonArray.put(pOne);
                            jsonArray.put(pTwo);
                        } else {
                            jsonArray.put(my);
                            jsonArray.put(pTwo);
                            jsonArray.put(pOne);
                        }
                    } else {
                        jsonArray.put(pTwo);
                        jsonArray.put(my);
                        jsonArray.put(pOne);
                    }
                } else {
                    if (other1Score > other2Score) {
                        if (myScore > other2Score) {
                            jsonArray.put(pOne);
                            jsonArray.put(my);
                            jsonArray.put(pTwo);
                        } else {
                            jsonArray.put(pOne);
                            jsonArray.put(pTwo);
                            jsonArray.put(my);
                        }
                    } else {
                        jsonArray.put(pTwo);
                        jsonArray.put(pOne);
                        jsonArray.put(my);
                    }

                }

            } else {
                // Equal scores list other1 first, as in the three-player case.
                String scoreMy = myRecord.replace(".", "");
                String scoreOne = otherRecord1.replace(".", "");
                if (Integer.parseInt(scoreMy) > Integer.parseInt(scoreOne)) {
                    jsonArray.put(my);
                    jsonArray.put(pOne);
                } else {
                    jsonArray.put(pOne);
                    jsonArray.put(my);
                }
            }
            result = jsonArray.toString();
        } catch (JSONException e) {
        }
        return result;
    }

    /**
     * Sends the game-over packet for the local player once: playing is cleared before sending, so
     * later calls and later sendScore calls do nothing.
     */
    final void sendGameStart() {
        if (playing) {
            playing = false;
            Packet packet = new Packet();
            packet.pack(PacketBuilder.buildGameOverPacket(this, MainActivity.instance.roomName, gameId));
            if (MainActivity.instance.socketClient != null) {
                MainActivity.instance.socketClient.send(packet);
            }
        }

    }

    /**
     * Sends the exit-game packet for this room and game; onActivityResult calls it before closing
     * this screen.
     */
    private void sendGameEnd() {
        Packet packet = new Packet();
        packet.pack(PacketBuilder.buildExitGamePacket(this, MainActivity.instance.roomName, gameId));
        MainActivity.instance.socketClient.send(packet);
    }

    /* 打开游戏结束页面 */
    final void openGameOverPage() {
        // Request code 1; the result comes back in onActivityResult, where codes 103 and 1 both
        // close this screen.
        Intent openGameOverIntent = new Intent(this, GameOverActivity.class);
        openGameOverIntent.putExtra("data", buildGameRecordJson());
        openGameOverIntent.putExtra("titleText", "飞翔的小鸟");
        startActivityForResult(openGameOverIntent, 1);
    }

    /* 接收到服务器返回的群信息 */
    public void onRoomInfo(String response) {
        // On status "200", replaces the room title, the owner uid (kept as roomName) and
        // roomPlayerCount with the server's values; other statuses change nothing.
        try {
            JSONObject roomInfo = new JSONObject(response);
            String status = roomInfo.optString("status");
            String info = roomInfo.optString("info");
            if ("200".equals(status)) {
                MainActivity.instance.roomTitle =
                    StringCodec.decodeUnicode(roomInfo.optString("room_name"));
                // roomName holds the owner's uid, which finishGame compares with the local uid to
                // decide who posts the results.
                MainActivity.instance.roomName = roomInfo.optString("house_owner_uid");
                JSONArray players = roomInfo.getJSONArray("players");
                roomPlayerCount = players.length();

            }
        } catch (JSONException e) {
        }

    }

    /**
     * leaving true posts the record only when roomPlayerCount is 1. leaving false always posts it. In both
     * cases only the room owner posts.
     */
    public void finishGame(boolean leaving) {

        // While exitGame is true no dialog is shown and only the posting below runs.
        if (!exitGame) {
            Dialog dialog = GetWidget.gameOver(this, gameOverText);
            if (!this.isFinishing()) {
                dialog.show(); // 显示Dialog
            }

            // The dialog can only be closed through its exit button, whose listener is set below.
            dialog.setCancelable(false);
            // 再来一局不可见
            dialog.findViewById(R.id.tv_cancle).setVisibility(View.GONE);
            dialog.findViewById(R.id.tv_exit).setOnClickListener(
                new DialogDismissRestartListener(this, dialog));
        }

        // 当前用户为群主才能提交分数
        if (MainActivity.instance != null) {
            // Only the device whose stored uid equals the owner uid posts the results, so each
            // round is posted at most once per call, by the owner.
            if (MainActivity.instance.roomName.equals(SharedPrefs.getString(this, "uid"))) {
                String url = ApiConfig.gameCommitRecord;
                RequestParams params = new RequestParams();
                params.put("user_id", SharedPrefs.getString(this, "uid"));
                params.put("auth_key", SharedPrefs.getString(this, "token"));
                params.put("game_id", gameId); // 游戏ID
                params.put("game_record", buildScoreJson());
                params.put("player_num", playerCount);
                params.put("room_id", MainActivity.instance.roomId);
                params.put("game_tag", getIntent().getStringExtra("game_tag"));
                params.put("house_owner_uid", MainActivity.instance.roomName);
                LogUtils.logInfo(params + "提交分数");
                AsyncHttpClient client = new AsyncHttpClient();
                ResetFlagResponseHandler responseHandler = new ResetFlagResponseHandler(this);
                // Example: with leaving true, a room info list of 2 players skips the post and a
                // list of 1 sends it.
                if (leaving) {
                    if (roomPlayerCount == 1) {
                        client.post(url, params, responseHandler);
                    }
                } else {
                    client.post(url, params, responseHandler);
                }

            }
        }

    }

    /* 切换主视图 */
    public void switchToMainView() {
        // On later calls the panel and the old game view are detached before a new one is built;
        // on the first call only the loading view is removed.
        if (!loading) {
            gameLayout.removeView(personView);
            mainView.setZOrderOnTop(false);
            gameLayout.removeView(mainView);
        } else {
            gameLayout.removeView(loadingView);
        }
        // Both branches build a new MainNetView, so every call starts a fresh game view over the
        // shared sound player.
        if (mainView == null) {
            mainView = new MainNetView(this, soundPlayer);
            mainView.setZOrderOnTop(true);
            mainView.getHolder().setFormat(PixelFormat.TRANSLUCENT);
        } else {
            mainView = null;
            mainView = new MainNetView(this, soundPlayer);
            mainView.setZOrderOnTop(true);
            mainView.getHolder().setFormat(PixelFormat.TRANSLUCENT);

        }

        // The panel is added after the game view so it sits above it in the layout.
        gameLayout.addView(mainView);
        gameLayout.addView(personView);
        // Set on top while being set up and cleared once it is in the layout.
        mainView.setZOrderOnTop(false);
        // Clearing loading and loadingView makes later calls take the rebuild path, and
        // stopThreads then only stops the game view.
        loading = false;
        loadingView = null;

    }

    /* 停止视图的线程 */
    public void stopThreads() {
        // Both views run drawing threads; clearing their flags stops each loop, and null views are
        // skipped.
        if (mainView != null) {
            mainView.setThreadFlag(false);
        }

        if (loadingView != null) {
            loadingView.setThreadFlag(false);
        }

    }

    /**
     * Exposed so the views and listeners built with this activity can post messages to its
     * handler.
     */
    public Handler getHandler() {
        return handler;
    }

    /**
     * Handles the result screen opened with request code 1. Result 103 just passes 103 on and
     * closes; result 1 first sends the exit packet, then does the same. The chat view gets the
     * result in every case, even after finish has been called.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        LogUtils.logInfo("resultcode" + resultCode);
        if (resultCode == 103) {
            setResult(103);
            FlyBirdNetActivity.this.finish();
        } else {
            if (resultCode == 1) {
                sendGameEnd();
                setResult(103);
                FlyBirdNetActivity.this.finish();
            }
        }
        chatView.toActivityResult(requestCode, intent);
    }

    /**
     * Builds the views before reading game data, because initGameData and startCountdown write
     * into the player panel created in initViews.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flybird_net);

        // 默认隐藏软键盘
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        initViews();
        // Set here so the resume that follows onCreate does not replace the loading view.
        firstResume = true;
        ShareSDK.initSDK(this);
        ActivityStack.addActivity(this);
        initGameData();
        // Set last, so the first switchToMainView removes the loading view instead of a game view.
        loading = true;
    }

    /**
     * Cancels the countdown and frees the sounds so neither outlives the screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ShareSDK.stopSDK();
        ActivityStack.removeActivity(this);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (soundPlayer != null) {
            soundPlayer.release();
        }
    }

    /**
     * Returns true for every key, so none reaches the system's default handling; volume keys move
     * the music stream by one step and Back either closes the chat panel or asks for confirmation
     * before quitting.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        /* 改变声音 */
        AudioManager mAudioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        // Volume is read once and moved by one step from that value, showing the system volume UI.
        int streamVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, ++streamVolume, AudioManager.FLAG_SHOW_UI);
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, --streamVolume, AudioManager.FLAG_SHOW_UI);
                break;
            case KeyEvent.KEYCODE_BACK:
                // With the chat panel open, Back closes it, resets its pager to the first page and
                // shows the share button again.
                if (backFlag == 1) {
                    chatLayout.setVisibility(View.GONE);
                    chatView.setPager(0);
                    titleShareText.setVisibility(View.VISIBLE);
                    backFlag = 0;
                } else {
                    Dialog dialog = GetWidget.CanChoose(this, "是否退出游戏？");
                    dialog.show();
                    dialog.findViewById(R.id.tv_confirm).setOnClickListener(
                        new NetGameStartClickListener(this, dialog));
                }

                break;

        }
        return true;
    }

    /**
     * Ends the analytics page started in onResume, keeping each start paired with an end.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("PK飞翔的小鸟页面");
        MobclickAgent.onPause(this);
    }

    /**
     * Each resume points the shared socket client at this screen's listener, so room messages
     * arrive here again after another screen has taken them. Every resume except the one after
     * onCreate rebuilds the game view, so a round that returns from the background starts with a
     * fresh view.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("PK飞翔的小鸟页面");
        MobclickAgent.onResume(this);
        if (MainActivity.instance != null) {
            MainActivity.instance.socketClient.changeListener(socketResponse);
        }
        if (!this.isFinishing()) {
            if (!firstResume) {
                switchToMainView();
            }
        }
        // Cleared after the first resume, so every later resume rebuilds the view.
        firstResume = false;

    }
}
