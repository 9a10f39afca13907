/*
 * Runs a networked PK mini-game. A web game sits in an X5 WebView on the first pager page, a chat
 * view on the second, and a panel shows the names and scores of up to three players. initGameData
 * reads the players, game id and time limit from the launching intent and fills one local slot and
 * one or two opponent slots. Socket messages then update those slots through the handle methods.
 * Once every player has finished, or the countdown expires, finishGame shows a dialog, and on the
 * room owner's device it posts the ranked scores. The result page can close the activity after an
 * exit packet is sent.
 */
package com.selvonix.weiliao.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.adapter.ViewListPagerAdapter;
import com.selvonix.weiliao.socket.service.ISocketResponse;
import com.selvonix.weiliao.socket.service.Packet;
import com.selvonix.weiliao.utils.ApiConfig;
import com.selvonix.weiliao.utils.LogUtils;
import com.selvonix.weiliao.utils.PacketBuilder;
import com.selvonix.weiliao.utils.SharedPrefs;
import com.selvonix.weiliao.utils.StringCodec;
import com.selvonix.weiliao.utils.TimeFormatter;
import com.selvonix.weiliao.utils.WebUtils;
import com.selvonix.weiliao.widget.ChatView;
import com.selvonix.weiliao.widget.GamePersonView;
import com.selvonix.weiliao.widget.GetWidget;
import com.selvonix.weiliao.widget.HubaItemTitleBarView;
import com.selvonix.weiliao.widget.MyViewPager;
import com.selvonix.weiliao.x5.X5WebView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微游戏PK页面
 */
public class NetPKGameActivity extends FragmentBaseActivity {
    /**
     * Cover layout inside the game page, emptied in onDestroy.
     */
    private RelativeLayout gameContainer;
    private LinearLayout webContainer;
    /**
     * Holds two pages, the game page at index 0 and the chat view at index 1, in the order
     * initViews adds them.
     */
    MyViewPager viewPager;
    private ViewListPagerAdapter pagerAdapter;
    private List<View> pageViews;

    HubaItemTitleBarView titleBar;
    TextView gameButton, chatInputView;

    /**
     * When true, finishGame and handlePlayerFinished show no game-over dialog, and sendGameExit
     * sends an exit packet instead of a game-over packet. initGameData sets it to true.
     */
    public boolean isReviewMode;
    String gameId;

    /**
     * Local player's slot. Scores stay as the strings the server sends and start at "0", so the
     * ranking code can parse them before any record arrives.
     */
    private String myName, myLevel, myScore = "0", myUid, myPortrait;
    /**
     * Player count last reported by the server. It starts equal to playerCount, and finishGame
     * reads it to decide whether a timed-out game is submitted.
     */
    private int serverPlayerCount;
    private String otherName1, otherLevel1, otherScore1 = "0", otherUid1, otherPortrait1;
    /**
     * Second opponent slot. In a two-player game initGameData gives it a placeholder name and uid
     * "0", so the uid comparisons in the message handlers have a non-null value.
     */
    private String otherName2, otherLevel2, otherScore2 = "0", otherUid2, otherPortrait2;
    GamePersonView personView;
    /**
     * Number of entries in the intent's player list. The game ends once finishedCount reaches it.
     */
    private int playerCount;
    /**
     * Position of the stored local uid in the player list. It stays at 0 when no entry matches.
     */
    private int myIndex;
    private String gameName;
    private View gamePage;
    X5WebView webView;
    /**
     * Set true by initGameData and false once the local player's finish is counted. The JavaScript
     * bridge forwards scores only while it is true.
     */
    boolean gameRunning;

    ChatView chatView;
    @Override
    protected void onStop() {
        super.onStop();
    }

    // 监听游戏完成人数
    int finishedCount;
    /**
     * Uids already counted as finished, used to ignore repeated finish messages.
     */
    private List<String> finishedUids;
    private CountDownTimer countDownTimer;
    private View rootView;
    private String gameTitle;

    /**
     * Shows the full time at once, then refreshes the panel on every tick. For example, 90 seconds
     * becomes a 90000 ms timer with 1000 ms ticks. On expiry it ends the game with isTimeOver
     * true.
     */
    private void startCountdown(int seconds) {
        personView.setTime(TimeFormatter.formatTime(seconds * 1000));
        LogUtils.logInfo(String.valueOf(seconds));
        countDownTimer = new CountDownTimer(seconds * 1000, 1000) {
            public void onTick(long millisUntilFinished) {
                // 每秒调用
                personView.setTime(TimeFormatter.formatTime(millisUntilFinished));
            }

            public void onFinish() {
                // 计时完成后
                personView.setTime("00:00:00");
                // Set before finishGame because finishGame uses this text for its dialog.
                gameOverText = "时间到！";
                finishGame(true);
            }
        }.start();
    }

    /**
     * Handles a score-record message. Only status "200" is used, and the record goes to the slot
     * whose uid matches, updating both the panel text and the score that buildGameRecord and
     * buildScoreJson later rank. Unknown uids are ignored, and malformed JSON is dropped without
     * effect.
     */
    void handleScoreRecord(String data) {
        try {
            JSONObject object = new JSONObject(data);
            String status = object.optString("status");
            LogUtils.logInfo("record===" + data);
            if ("200".equals(status)) {
                String uid = object.optString("uid");
                String record = object.optString("record");
                if (myUid.equals(uid )) {
                    personView.setMyData(myName + "\n分数：" + record);
                    myScore = record;
                }else if (otherUid1.equals(uid)) {
                    personView.setOtherData1(otherName1 + "\n分数：" + record);
                    otherScore1 = record;
                }else if (otherUid2.equals(uid)) {
                    personView.setOtherData2(otherName2 + "\n分数：" + record);
                    otherScore2 = record;
                }
            }
        } catch (JSONException e) {

        }
    }

    /**
     * Marks an opponent as having left. Messages about the local uid are ignored. The finished
     * marker is stripped first so the panel never shows both markers.
     */
    final void handlePlayerLeave(String data) {
        try {
            JSONObject object = new JSONObject(data);
            String uid = object.optString("uid");
            if (SharedPrefs.getString(this, "uid").equals(uid))
                return;
            if (otherUid1.equals(uid)) {
                // 对方已离开
                String data1 = personView.getOtherData1();
                data1 = data1.replace("\n已结束", "");
                data1 = data1 + "\n离开";
                personView.setOtherData1(data1);
            } else if (otherUid2.equals(uid)) {
                // 对方已离开
                String data2 = personView.getOtherData2();
                data2 = data2.replace("\n已结束", "");
                data2 = data2 + "\n离开";
                personView.setOtherData2(data2);
            }
        } catch (JSONException e) {
        }
    }

    /**
     * Counts each player's finish message once and ends the game when the count reaches
     * playerCount. The first message, when finishedUids is empty, is counted directly. Later
     * messages go through a loop over finishedUids whose first pass either breaks, because the uid
     * is already listed, or counts the uid and returns, so the body runs at most once per message.
     */
    final void handlePlayerFinished(String data) {
        try {
            LogUtils.logInfo(finishedCount + "已结束");
            // Messages arriving after three finishes skip the counting but still reach the end
            // check at the bottom.
            if (finishedCount < 3) {
                JSONObject object = new JSONObject(data);
                String uid = object.optString("uid");
                LogUtils.logInfo("已结束" + uid);
                if (finishedUids.size() > 0) {
                    // 我结束了
                    if (SharedPrefs.getString(NetPKGameActivity.this, "uid").equals(uid)) {
                        // 列表中还没有该uid时才计入
                        for (String u : finishedUids) {
                            // A repeated message for an already counted uid leaves here and falls
                            // through to the end check without changing the count.
                            if (finishedUids.contains(uid)) {
                                break;
                            }
                            finishedCount++;
                            LogUtils.logInfo(uid + "已结束");
                            finishedUids.add(uid);
                            // Stops the JavaScript bridge from sending more scores for the local
                            // player.
                            gameRunning = false;
                            personView.setMyData(personView.getMyData() + "\n已结束");

                            // This intermediate dialog appears only while others are still
                            // playing. If this finish completes the game, the finishGame call
                            // below shows its own dialog.
                            if (!isReviewMode && finishedCount != playerCount) {
                                Dialog dialog = GetWidget.gameOver(this, "游戏结束！");
                                dialog.findViewById(R.id.tv_cancle).setVisibility(View.GONE);
                                dialog.findViewById(R.id.tv_exit).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });
                                if (!isFinishing()) {
                                    dialog.show();
                                }
                            }
                            if (finishedCount == playerCount) {
                                gameOverText = "游戏结束";
                                finishGame(false);
                                if (countDownTimer != null)
                                    countDownTimer.cancel();
                            }
                            // Returning skips the shared end check at the bottom, which is why the
                            // end check is repeated inside each loop.
                            return;
                        }

                    } else if (uid.equals(otherUid1)) {
                        for (String u : finishedUids) {
                            if (finishedUids.contains(uid)) {
                                break;
                            }
                            finishedCount++;
                            LogUtils.logInfo(uid + "已结束");
                            personView.setOtherData1(personView.getOtherData1() + "\n已结束");
                            finishedUids.add(uid);

                            if (finishedCount == playerCount) {
                                gameOverText = "游戏结束";
                                finishGame(false);
                                if (countDownTimer != null)
                                    countDownTimer.cancel();
                            }
                            return;
                        }
                    } else if (uid.equals(otherUid2)) {
                        for (String u : finishedUids) {
                            if (finishedUids.contains(uid)) {
                                break;
                            }
                            finishedCount++;
                            LogUtils.logInfo(uid + "已结束");
                            personView.setOtherData2(personView.getOtherData2() + "\n已结束");
                            finishedUids.add(uid);
                            if (finishedCount == playerCount) {
                                gameOverText = "游戏结束";
                                finishGame(false);
                                if (countDownTimer != null)
                                    countDownTimer.cancel();
                            }
                            return;
                        }
                    }

                } else {
                    // 我结束了
                    if (SharedPrefs.getString(NetPKGameActivity.this, "uid").equals(uid)) {
                        // First finish message of the game: nothing is listed yet, so the uid is
                        // counted without a duplicate check.
                        finishedCount++;
                        LogUtils.logInfo(uid + "已结束");
                        finishedUids.add(uid);
                        gameRunning = false;
                        personView.setMyData(personView.getMyData() + "\n已结束");
                        if (!isReviewMode) {
                            Dialog dialog = GetWidget.gameOver(this, "游戏结束！");
                            dialog.findViewById(R.id.tv_cancle).setVisibility(View.GONE);
                            dialog.findViewById(R.id.tv_exit).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            if (!isFinishing()) {
                                dialog.show();
                            }
                        }
                    } else if (uid.equals(otherUid1)) {
                        finishedCount++;
                        LogUtils.logInfo(otherUid1 + "已结束");
                        personView.setOtherData1(personView.getOtherData1() + "\n已结束");
                        finishedUids.add(uid);
                    } else if (uid.equals(otherUid2)) {
                        finishedCount++;
                        LogUtils.logInfo(otherUid2 + "已结束");
                        personView.setOtherData2(personView.getOtherData2() + "\n已结束");
                        finishedUids.add(uid);
                    }
                }

            }
            // Reached after a first finish, a repeated message, or a message past the three-finish
            // limit. For example, in a one-player game the first finish makes finishedCount 1 and
            // ends the game here.
            if (finishedCount == playerCount) {
                gameOverText = "游戏结束";
                finishGame(false);
                if (countDownTimer != null)
                    countDownTimer.cancel();
            }

        } catch (JSONException e) {
        }
    }

    /**
     * Reads the launching intent: game_name, game_id, player and time in seconds. player is a JSON
     * object whose players array holds uid, user_name, portrait and level. The method resets the
     * finish state, finds the local player by the stored uid, fills the slots and writes each
     * slot's starting panel text. A JSONException aborts every remaining step, including the
     * countdown.
     */
    private void initGameData() {

        try {
            finishedUids = new ArrayList<>();
            titleBar.setCommonTitle(View.VISIBLE, View.VISIBLE, View.VISIBLE);
            gameName = getIntent().getStringExtra("game_name");
            titleBar.setTitle(gameName);
            isReviewMode = true;
            finishedCount = 0;
            gameRunning = true;
            gameId = getIntent().getStringExtra("game_id");

            String playerInfo = getIntent().getStringExtra("player");
            LogUtils.logInfo(playerInfo);
            JSONObject jsonObject = new JSONObject(playerInfo);
            String json = jsonObject.optString("players");
            JSONArray array = new JSONArray(json);
            playerCount = array.length();
            // Starts from the local count until handleRoomInfo reports the server's count.
            serverPlayerCount = playerCount;
            // The loop has no break, so a uid listed twice resolves to its last index.
            for (int i = 0; i < playerCount; i++) {
                if (array.getJSONObject(i).optString("uid").equals(SharedPrefs.getString(this, "uid"))) {
                    myIndex = i;
                }
            }
            // The opponents keep list order, except when the local player is last. For index 2,
            // entry 1 becomes the first opponent and entry 0 the second.
            if (playerCount == 3) {
                personView.setPersonVisity(true);
                if (myIndex == 0) {
                    myUid = array.getJSONObject(0).optString("uid");
                    otherUid1 = array.getJSONObject(1).optString("uid");
                    otherUid2 = array.getJSONObject(2).optString("uid");
                    myName = StringCodec.decodeUnicode(array.getJSONObject(0).optString("user_name"));
                    otherName1 = StringCodec.decodeUnicode(array.getJSONObject(1).optString("user_name"));
                    otherName2 = StringCodec.decodeUnicode(array.getJSONObject(2).optString("user_name"));
                    String myIcon = array.getJSONObject(0).optString("portrait");
                    String otherIcon1 = array.getJSONObject(1).optString("portrait");
                    String otherIcon2 = array.getJSONObject(2).optString("portrait");
                    personView.setIcon(myIcon, otherIcon1, otherIcon2);
                    myPortrait = myIcon;
                    otherPortrait1 = otherIcon1;
                    otherPortrait2 = otherIcon2;
                    myLevel = array.getJSONObject(0).optString("level");
                    otherLevel1 = array.getJSONObject(1).optString("level");
                    otherLevel2 = array.getJSONObject(2).optString("level");
                } else if (myIndex == 1) {
                    myUid = array.getJSONObject(1).optString("uid");
                    otherUid1 = array.getJSONObject(0).optString("uid");
                    otherUid2 = array.getJSONObject(2).optString("uid");
                    myName = StringCodec.decodeUnicode(array.getJSONObject(1).optString("user_name"));
                    otherName1 = StringCodec.decodeUnicode(array.getJSONObject(0).optString("user_name"));
                    otherName2 = StringCodec.decodeUnicode(array.getJSONObject(2).optString("user_name"));
                    String myIcon = array.getJSONObject(1).optString("portrait");
                    String otherIcon1 = array.getJSONObject(0).optString("portrait");
                    String otherIcon2 = array.getJSONObject(2).optString("portrait");
                    personView.setIcon(myIcon, otherIcon1, otherIcon2);
                    myPortrait = myIcon;
                    otherPortrait1 = otherIcon1;
                    otherPortrait2 = otherIcon2;
                    myLevel = array.getJSONObject(1).optString("level");
                    otherLevel1 = array.getJSONObject(0).optString("level");
                    otherLevel2 = array.getJSONObject(2).optString("level");
                } else if (myIndex == 2) {
                    myUid = array.getJSONObject(2).optString("uid");
                    otherUid1 = array.getJSONObject(1).optString("uid");
                    otherUid2 = array.getJSONObject(0).optString("uid");
                    myName = StringCodec.decodeUnicode(array.getJSONObject(2).optString("user_name"));
                    otherName1 = StringCodec.decodeUnicode(array.getJSONObject(1).optString("user_name"));
                    otherName2 = StringCodec.decodeUnicode(array.getJSONObject(0).optString("user_name"));
                    String myIcon = array.getJSONObject(2).optString("portrait");
                    String otherIcon1 = array.getJSONObject(1).optString("portrait");
                    String otherIcon2 = array.getJSONObject(0).optString("portrait");
                    personView.setIcon(myIcon, otherIcon1, otherIcon2);
                    myPortrait = myIcon;
                    otherPortrait1 = otherIcon1;
                    otherPortrait2 = otherIcon2;
                    myLevel = array.getJSONObject(2).optString("level");
                    otherLevel1 = array.getJSONObject(1).optString("level");
                    otherLevel2 = array.getJSONObject(0).optString("level");
                }
            } else {
                // Any count other than three is handled as two players. With fewer than two
                // entries, getJSONObject(1) throws and the rest of setup is skipped.
                personView.setPersonVisity(false);
                if (myIndex == 0) {
                    myUid = array.getJSONObject(myIndex).optString("uid");
                    otherUid1 = array.getJSONObject(1).optString("uid");
                    myName = StringCodec.decodeUnicode(array.getJSONObject(0).optString("user_name"));
                    otherName1 = StringCodec.decodeUnicode(array.getJSONObject(1).optString("user_name"));
                    String myIcon = array.getJSONObject(0).optString("portrait");
                    String otherIcon1 = array.getJSONObject(1).optString("portrait");
                    personView.setIcon(myIcon, otherIcon1, "");
                    myPortrait = myIcon;
                    otherPortrait1 = otherIcon1;
                    myLevel = array.getJSONObject(0).optString("level");
                    otherLevel1 = array.getJSONObject(1).optString("level");
                } else if (myIndex == 1) {
                    myUid = array.getJSONObject(1).optString("uid");
                    otherUid1 = array.getJSONObject(0).optString("uid");
                    myName = StringCodec.decodeUnicode(array.getJSONObject(1).optString("user_name"));
                    otherName1 = StringCodec.decodeUnicode(array.getJSONObject(0).optString("user_name"));
                    String myIcon = array.getJSONObject(1).optString("portrait");
                    String otherIcon1 = array.getJSONObject(0).optString("portrait");
                    personView.setIcon(myIcon, otherIcon1, "");
                    myPortrait = myIcon;
                    otherPortrait1 = otherIcon1;
                    myLevel = array.getJSONObject(1).optString("level");
                    otherLevel1 = array.getJSONObject(0).optString("level");
                }

                // Placeholder second opponent, so the third panel line and later uid comparisons
                // see a value.
                otherName2 = "玩家";
                otherUid2 = "0";
            }
            personView.setMyData(myName + "\n分数：0");
            personView.setOtherData1(otherName1 + "\n分数：0");
            personView.setOtherData2(otherName2 + "\n分数：0");
            LogUtils.logInfo(getIntent().getStringExtra("time"));
            // "0" means an untimed game. Any other value is parsed as whole seconds, and a
            // non-numeric value throws NumberFormatException, which the JSONException handler does
            // not catch.
            if (!"0".equals(getIntent().getStringExtra("time"))) {
                startCountdown(Integer.parseInt(getIntent().getStringExtra("time")));
            }
        } catch (JSONException e) {

        }
    }

    /**
     * Tells the socket server this player is leaving. It sends an exit packet in review mode and a
     * game-over packet otherwise, both tagged with the room owner uid and the game id. It uses the
     * shared socket client without the null check the JavaScript bridge makes.
     */
    private void sendGameExit() {
        if (isReviewMode) {
            Packet p = new Packet();
            p.pack(PacketBuilder.buildExitGamePacket(this, MainActivity.instance.roomName, gameId));
            MainActivity.instance.socketClient.send(p);
        } else {
            Packet p = new Packet();
            p.pack(PacketBuilder.buildGameOverPacket(this, MainActivity.instance.roomName, gameId));
            MainActivity.instance.socketClient.send(p);
        }
    }

    /**
     * Builds the payload for the game-over page: a game_record object holding the owner uid, an
     * empty createtime, player_count and user_list. user_list is ordered from highest to lowest
     * score. Returns null if building the JSON throws.
     */
    private String buildGameRecord() {
        String data = null;

        try {
            JSONObject jsonObject = new JSONObject();

            JSONObject record = new JSONObject();
            record.put("house_owner_uid", MainActivity.instance.roomName);
            record.put("createtime", "");
            record.put("player_count", playerCount);
            JSONArray userList = new JSONArray();
            JSONObject me = new JSONObject();
            me.put("uid", myUid);
            me.put("nick_name", myName);
            me.put("portrait", myPortrait);
            me.put("level", myLevel);
            me.put("score", myScore);


            JSONObject other1 = new JSONObject();
            other1.put("uid", otherUid1);
            other1.put("nick_name", otherName1);
            other1.put("portrait", otherPortrait1);
            other1.put("level", otherLevel1);
            other1.put("score", otherScore1);

            if (playerCount == 3) {
                JSONObject other2 = new JSONObject();
                other2.put("uid", otherUid2);
                other2.put("nick_name", otherName2);
                other2.put("portrait", otherPortrait2);
                other2.put("level", otherLevel2);
                other2.put("score", otherScore2);

                // Scores are compared as integers after removing dots, so "12.5" compares as 125.
                // An empty or non-numeric score throws NumberFormatException, which escapes this
                // method.
                String myScoreTemp = myScore.replace(".", "");
                String otherScoreTemp1 = otherScore1.replace(".", "");
                String otherScoreTemp2 = otherScore2.replace(".", "");
                int myScoreValue =
                        Integer.parseInt(myScoreTemp);
                int otherScoreValue1 =
                        Integer.parseInt(otherScoreTemp1);
                int otherScoreValue2 =
                        Integer.parseInt(otherScoreTemp2);
                // Descending ranking by nested comparisons. Example: me 5, other1 3, other2 7. 5 >
                // 3 holds and 5 > 7 fails, so the order is other2, me, other1. A tie between me
                // and an opponent puts the opponent first; with all three equal the order is
                // other2, other1, me.
                if (myScoreValue > otherScoreValue1) {
                    if (myScoreValue > otherScoreValue2) {
                        if (otherScoreValue1 > otherScoreValue2) {
                            userList.put(me);
                            userList.put(other1);
                            userList.put(other2);
                        } else {
                            userList.put(me);
                            userList.put(other2);
                            userList.put(other1);
                        }
                    } else {
                        userList.put(other2);
                        userList.put(me);
                        userList.put(other1);
                    }
                } else {
                    if (otherScoreValue1 > otherScoreValue2) {
                        if (myScoreValue > otherScoreValue2) {
                            userList.put(other1);
                            userList.put(me);
                            userList.put(other2);
                        } else {
                            userList.put(other1);
                            userList.put(other2);
                            userList.put(me);
                        }
                    } else {
                        userList.put(other2);
                        userList.put(other1);
                        userList.put(me);
                    }
                }
            } else {
                String myScoreTemp = myScore.replace(".", "");
                String otherScoreTemp1 = otherScore1.replace(".", "");
                int myScoreValue =
                        Integer.parseInt(myScoreTemp);
                int otherScoreValue1 =
                        Integer.parseInt(otherScoreTemp1);
                // Two players: an equal score puts the opponent first.
                if (myScoreValue > otherScoreValue1) {
                    userList.put(me);
                    userList.put(other1);
                } else {
                    userList.put(other1);
                    userList.put(me);
                }
            }
            record.put("user_list", userList);
            jsonObject.put("game_record",record);
            data = jsonObject.toString();
        } catch (JSONException e) {
        }
        return data;
    }


    /**
     * Ranks the players the same way as buildGameRecord, but keeps only uid and score for each.
     * Returns a bare JSON array string for the score submission in finishGame, or null if building
     * fails.
     */
    private String buildScoreJson() {
        String scoreJson = null;

        try {
            JSONArray records=new JSONArray();
            JSONObject me = new JSONObject();
            me.put("uid", myUid);
            me.put("score", myScore);

            JSONObject other1 = new JSONObject();
            other1.put("uid", otherUid1);
            other1.put("score", otherScore1);

            if (playerCount == 3) {
                JSONObject other2 = new JSONObject();
                other2.put("uid", otherUid2);
                other2.put("score", otherScore2);

                String myScoreTemp = myScore.replace(".", "");
                String otherScoreTemp1 = otherScore1.replace(".", "");
                String otherScoreTemp2 = otherScore2.replace(".", "");
                int myScoreValue =
                        Integer.parseInt(myScoreTemp);
                int otherScoreValue1 =
                        Integer.parseInt(otherScoreTemp1);
                int otherScoreValue2 =
                        Integer.parseInt(otherScoreTemp2);
                if (myScoreValue > otherScoreValue1) {
                    if (myScoreValue > otherScoreValue2) {
                        if (otherScoreValue1 > otherScoreValue2) {
                            records.put(me);
                            records.put(other1);
                            records.put(other2);
                        } else {
                            records.put(me);
                            records.put(other2);
                            records.put(other1);
                        }
                    } else {
                        records.put(other2);
                        records.put(me);
                        records.put(other1);
                    }
                } else {
                    if (otherScoreValue1 > otherScoreValue2) {
                        if (myScoreValue > otherScoreValue2) {
                            records.put(other1);
                            records.put(me);
                            records.put(other2);
                        } else {
                            records.put(other1);
                            records.put(other2);
                            records.put(me);
                        }
                    } else {
                        records.put(other2);
                        records.put(other1);
                        records.put(me);
                    }
                }
            } else {
                String myScoreTemp = myScore.replace(".", "");
                String otherScoreTemp1 = otherScore1.replace(".", "");
                int myScoreValue =
                        Integer.parseInt(myScoreTemp);
                int otherScoreValue1 =
                        Integer.parseInt(otherScoreTemp1);
                if (myScoreValue > otherScoreValue1) {
                    records.put(me);
                    records.put(other1);
                } else {
                    records.put(other1);
                    records.put(me);
                }
            }
            scoreJson = records.toString();
        } catch (JSONException e) {
        }
        return scoreJson;
    }




    /**
     * Wires the tab button and title bar, then runs initGameData and posts message 1 to the
     * handler after 10 ms. The handler already exists at this point because field initializers run
     * before onCreate.
     */
    private void initListeners() {
        gameButton.setOnClickListener(new PkGameTabSwitchListener(this));
        titleBar.setCommonTitle(View.VISIBLE, View.VISIBLE, View.VISIBLE);
        titleBar.setRightBtnText("刷新");
        LogUtils.logInfo("链接：" + getIntent().getStringExtra("game_url"));
        titleBar.setLeftBtnOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Refresh destroys the current WebView and builds a new one through loadGameWebView, which
        // also registers the JavaScript bridge again.
        titleBar.setRightBtnOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webContainer.removeAllViews();
                if (webView != null) {
                    webView.destroy();
                }
                loadGameWebView();
            }
        });

        initGameData();
        handler.sendEmptyMessageDelayed(1, 10);
    }

    /**
     * Creates a fresh X5 WebView in the game page and exposes the bridge to page scripts under the
     * name "huba". The game reports scores by calling huba.fun1FromAndroid with a JSON string. The
     * method then loads game_url and injects a script defining myFunction, which returns "hubapk".
     */
    final void loadGameWebView() {
        gameTitle = getIntent().getStringExtra("game_name");
        webView = new X5WebView(this);
        Log.w("grass", "Current SDK_INT:" + Build.VERSION.SDK_INT);
        webContainer.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        webView.addJavascriptInterface(new NetPKGameActivity$JavaScriptObject(this), "huba");
        WebUtils.loadPage(this, webView, getIntent().getStringExtra("game_url"), true);

        webView.loadUrl("javascript:function myFunction() {\nreturn \"hubapk\";\n}");

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

        });

    }

    /**
     * Created with the activity. onResume installs it on the shared socket client so socket
     * messages reach the handle methods here.
     */
    private ISocketResponse socketListener = new PkGameSocketResponse(this);

    /**
     * Builds the two-page pager with paging disabled through setScanScroll(false). The web
     * container, cover and player panel are looked up in the inflated game page, not the activity
     * layout, so this must run before anything touches them.
     */
    private void initViews() {
        titleBar = (HubaItemTitleBarView) findViewById(R.id.detail_title_bar);
        gameButton = (TextView) findViewById(R.id.game_center_btn);
        chatInputView = (TextView) findViewById(R.id.tv_chat_input2);
        if (pageViews == null) {
            pageViews = new ArrayList<>();
        }
        gamePage = getLayoutInflater().inflate(R.layout.layout_game_pk, null);

        chatView = new ChatView(this, this, chatInputView);
        pageViews.add(gamePage);
        pageViews.add(chatView);
        viewPager = ((MyViewPager) findViewById(R.id.viewpager));
        pagerAdapter = new ViewListPagerAdapter(pageViews);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
        viewPager.addOnPageChangeListener(new PkGamePageChangeListener(this));
        viewPager.setScanScroll(false);

        webContainer = (LinearLayout) gamePage.findViewById(R.id.my_web_contains);
        gameContainer = (RelativeLayout) gamePage.findViewById(R.id.cover);

        personView = ((GamePersonView) gamePage.findViewById(R.id.give_congratulation_view));
        personView.setBackground(0);

    }

    /**
     * Opens the result screen with the ranked record and the game title under request code 1.
     * onActivityResult closes this activity when that screen returns result code 1.
     */
    final void openGameOverPage() {
        Intent intent = new Intent(NetPKGameActivity.this, GameOverActivity.class);
        intent.putExtra("data", buildGameRecord());
        intent.putExtra("titleText", gameTitle);
        startActivityForResult(intent, 1);
    }

    /**
     * Index of the visible pager page. onKeyDown uses it so that Back on the chat page returns to
     * the game page.
     */
    int currentPage = 0;

    final private int startState = 0;

    int pendingCount = 0;
    boolean ready = false;

    /**
     * Applies a room-info message. On status "200" it updates the shared room title, the owner uid
     * kept in roomName and the server player count. The players array is read before the status
     * check, so a message without it changes nothing.
     */
    public void handleRoomInfo(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            String status = jsonObject.optString("status");
            jsonObject.optString("info");
            JSONArray userList = jsonObject.getJSONArray("players");
            if ("200".equals(status)) {
                MainActivity.instance.roomTitle = StringCodec.decodeUnicode(jsonObject.optString("room_name"));
                // 房主uid
                MainActivity.instance.roomName = jsonObject.optString("house_owner_uid");
                serverPlayerCount = userList.length();
            }
        } catch (JSONException e) {
        }
    }

    String gameOverText = "游戏结束！";

    /**
     * Ends the game. Outside review mode it shows a dialog with gameOverText. Then, only on the
     * device whose stored uid equals the room owner uid, it posts the ranked scores and room
     * details to the record endpoint.
     */
    public void finishGame(boolean isTimeOver) {

        if (!isReviewMode) {
            Dialog dialog = GetWidget.gameOver(this, gameOverText);
            if (!isFinishing()) {
                dialog.show();
            }
            // Made non-cancelable after being shown, so only its exit button closes it.
            dialog.setCancelable(false);
            dialog.findViewById(R.id.tv_cancle).setVisibility(View.GONE);
            dialog.findViewById(R.id.tv_exit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }

        // Devices other than the owner's stop here, after the dialog. This return also covers a
        // missing MainActivity instance.
        if (MainActivity.instance == null || !MainActivity.instance.roomName.equals(SharedPrefs.getString(this, "uid")))
            return;
        String recordUrl = ApiConfig.gameCommitRecord;
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams requestParams = new RequestParams();
        requestParams.put("user_id", SharedPrefs.getString(this, "uid"));
        requestParams.put("auth_key", SharedPrefs.getString(this, "token"));
        requestParams.put("game_id", gameId);
        requestParams.put("game_record", buildScoreJson());
        requestParams.put("player_num", playerCount);
        requestParams.put("room_id", MainActivity.instance.roomId);
        requestParams.put("game_tag", getIntent().getStringExtra("game_tag"));
        requestParams.put("house_owner_uid", MainActivity.instance.roomName);
        LogUtils.logInfo("提交分数");
        PkGameResponseHandler responseHandler = new PkGameResponseHandler(this);

        // A timeout submits only when the server reports a single player, while a normal finish
        // always submits. For example, if time runs out with serverPlayerCount 2, this device
        // posts nothing.
        if (isTimeOver) {
            if (serverPlayerCount == 1)
                client.post(recordUrl, requestParams, responseHandler);
        } else {
            client.post(recordUrl, requestParams, responseHandler);
        }
    }


    /**
     * Result code 1 from the game-over page exits the game: it notifies the socket server, returns
     * 103 to the caller and finishes. The chat view receives every result, whatever its code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1) {
            sendGameExit();
            setResult(103);
            finish();
        }
        chatView.toActivityResult(requestCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        try {
            super.onConfigurationChanged(newConfig);
            if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                Log.v("Himi", "onConfigurationChanged_ORIENTATION_LANDSCAPE");
            } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                Log.v("Himi", "onConfigurationChanged_ORIENTATION_PORTRAIT");
            }
        } catch (Exception ex) {
            Log.v("Himi", "e");
        }
    }


    /**
     * initViews must run before initListeners, which uses the title bar, tab button and player
     * panel that initViews looks up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = getLayoutInflater().inflate(R.layout.activity_game_pk, null);
        setContentView(rootView);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        ShareSDK.initSDK(this);
        initViews();

        initListeners();

    }


    /**
     * Cancels the countdown so its onFinish cannot call finishGame after destruction. It then
     * releases the chat view, ShareSDK, the cover views and the WebView.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        chatView.toDestroy();
        ShareSDK.stopSDK();
        gameContainer.removeAllViews();
        webView.destroy();
    }

    /**
     * Always returns true, so every key is consumed here. Back on the chat page returns to the
     * game page; on the game page it asks for confirmation, then removes pending message 1 and
     * finishes. The volume keys step the music stream by one and show the system volume UI.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (currentPage == 1) {
                    viewPager.setCurrentItem(0);
                } else {
                    Dialog dialog = GetWidget.CanChoose(this, "是否退出游戏？");
                    dialog.show();
                    dialog.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            handler.removeMessages(1);
                            NetPKGameActivity.this.finish();
                        }
                    });
                }
                break;
            case KeyEvent.KEYCODE_VOLUME_UP:
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume + 1, AudioManager.FLAG_SHOW_UI);
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume - 1, AudioManager.FLAG_SHOW_UI);
                break;
            default:
                break;
        }

        return true;
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Ends the Umeng page session that onResume starts.
        MobclickAgent.onPageEnd("PK微游戏页面");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("PK微游戏页面");
        MobclickAgent.onResume(this);
        // Each resume installs this activity's listener on the shared socket client, so socket
        // messages reach it while it is in the foreground. This is skipped when MainActivity or
        // its client is absent.
        if (MainActivity.instance != null && MainActivity.instance.socketClient != null) {
            MainActivity.instance.socketClient.changeListener(socketListener);
        }
    }

    /**
     * Receives the delayed message 1 posted by initListeners; the confirmed Back action removes
     * that message.
     */
    Handler handler = new PkGameHandler(this);
}
