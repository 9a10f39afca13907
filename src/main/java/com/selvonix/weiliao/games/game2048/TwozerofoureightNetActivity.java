/*
 * Runs one networked 2048 match for two or three players, with a page of the local board and a
 * chat page in a pager. initGame reads the player list and time limit from the launching Intent
 * and fixes which player fills the local slot and the two other slots. Score changes and the end
 * of the local board go out as socket packets through MainActivity.instance.socketClient. Score,
 * leave and finish notices come back into onScoreReceived, onPlayerLeft and onPlayerFinished,
 * which update the GamePersonView panel. Once finishedCount reaches playerCount, submitRecord
 * shows the end dialog and, on the room owner's device only, posts a ranked score list over HTTP.
 */
package com.selvonix.weiliao.games.game2048;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.ToggleButton;

import cn.sharesdk.framework.ShareSDK;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.activity.GameOverActivity;
import com.selvonix.weiliao.activity.MainActivity;
import com.selvonix.weiliao.adapter.ViewListPagerAdapter;
import com.selvonix.weiliao.statusbar.StatusBarHelper;
import com.selvonix.weiliao.games.game2048.view.Game2048Item;
import com.selvonix.weiliao.games.game2048.view.Game2048Layout;
import com.selvonix.weiliao.games.game2048.view.MusicPlayerTwozerofoureight;
import com.selvonix.weiliao.socket.service.ISocketResponse;
import com.selvonix.weiliao.socket.service.Packet;
import com.selvonix.weiliao.utils.ActivityStack;
import com.selvonix.weiliao.utils.ApiConfig;
import com.selvonix.weiliao.utils.LogUtils;
import com.selvonix.weiliao.utils.PacketBuilder;
import com.selvonix.weiliao.utils.SharedPrefs;
import com.selvonix.weiliao.utils.TimeFormatter;
import com.selvonix.weiliao.utils.StringCodec;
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

public class TwozerofoureightNetActivity extends FragmentActivity implements
		Game2048Layout.OnGame2048Listener {
	private HubaItemTitleBarView titleBar;

	/**
	 * True while local score changes are still sent. The first sendInitialRecord call clears it,
	 * and so does the arrival of this player's own finish notice, so later score changes stop
	 * producing packets.
	 */
	boolean shouldReportScore;
	/**
	 * Index of the local uid in the players array; it stays at its default 0 when no entry
	 * matches.
	 */
	private int myIndex;

	TextView chatButton;
	TextView chatTextView;

	MyViewPager viewPager;
	private ViewListPagerAdapter pagerAdapter;
	private List<View> pageViews;
	private View mainPageView;
	ChatView chatView;

	private Game2048Layout gameLayout;

	private ToggleButton soundToggle;

	/**
	 * Slot fields: "my" is the local player, and slots 1 and 2 hold the others in the order
	 * initGame picks. In a two-player game slot 2 keeps a placeholder uid of "0".
	 */
	private String myUid, otherUid1, otherUid2;
	private String myName, otherName1, otherName2;
	private String myPortrait, otherPortrait1, otherPortrait2;
	private String myLevel, otherLevel1, otherLevel2;
	/**
	 * Scores are kept as the strings the server sends and start at "0", so the ranking builders
	 * can parse them even before any score arrives.
	 */
	private String myScore = "0", otherScore1 = "0", otherScore2 = "0";

	GamePersonView personView;

	String gameId;

	/**
	 * Stays true until the local board reports game over. It then selects the dialog branches and
	 * chooses between game-over and exit packets in sendResult.
	 */
	public boolean gameActive;
	String gameOverMessage = "游戏结束！";
	/**
	 * Starts equal to playerCount and is replaced by the player count in each room info reply;
	 * submitRecord(true) posts only when it is 1.
	 */
	private int activePlayerCount = 0;
	private CountDownTimer countDownTimer;

	private int playerCount;

	/**
	 * Uids whose finish notice has already been counted, so a repeated notice does not raise
	 * finishedCount twice.
	 */
	private List<String> finishedUids;

	int finishedCount;
	/**
	 * A value of 1 makes the back key return the pager to page 0, the game page, instead of asking
	 * whether to quit.
	 */
	int pageState = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_twozerofoureight_2);
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		ShareSDK.initSDK(TwozerofoureightNetActivity.this);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			StatusBarHelper statusBarHelper = new StatusBarHelper(
					TwozerofoureightNetActivity.this);
			statusBarHelper.setStatusBarTintEnabled(true);
			statusBarHelper.setStatusBarTintResource(R.color.statusbar_blue);
		}
		ActivityStack.addActivity(this);
		// initViews must run first, because initGame writes to titleBar, personView and
		// soundToggle, which only initViews assigns.
		initViews();
		initGame();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ShareSDK.stopSDK();
		ActivityStack.removeActivity(this);
		// The chat page is told to tear down here, and the countdown is stopped so it cannot tick
		// into a destroyed activity.
		chatView.toDestroy();
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
	}

	/**
	 * 初始化视图
	 */
	@SuppressLint("InflateParams")
	private void initViews() {
		chatButton = (TextView) findViewById(R.id.pagertop_chatbtn);
		chatTextView = (TextView) findViewById(R.id.text_btn);

		if (pageViews == null) {
			pageViews = new ArrayList<View>();
		}

		mainPageView = getLayoutInflater().inflate(
				R.layout.layout_twozerofoureight_game, null);

		chatView = new ChatView(this, TwozerofoureightNetActivity.this,
				chatTextView);

		// The order of insertion fixes the pager indices: 0 is the game page and 1 is the chat
		// page, which the back key and setCurrentItem(0) rely on.
		pageViews.add(mainPageView);
		pageViews.add(chatView);
		viewPager = (MyViewPager) this.findViewById(R.id.viewpager);
		pagerAdapter = new ViewListPagerAdapter(pageViews);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(0);
		viewPager.addOnPageChangeListener(new PagerChangeListener(
				TwozerofoureightNetActivity.this));

		viewPager.setScanScroll(false);

		chatButton.setOnClickListener(new SwitchToPagerClickListener(
				TwozerofoureightNetActivity.this));

		// The static tile width is set from the display width before the board layout is looked up
		// from the inflated page.
		Game2048Item.width = getWindowManager().getDefaultDisplay().getWidth();
		soundToggle = (ToggleButton) mainPageView
				.findViewById(R.id.sound_toggle);
		personView = (GamePersonView) mainPageView.findViewById(R.id.person_1);
		titleBar = (HubaItemTitleBarView) findViewById(R.id.topbar);
		titleBar.setLeftBtnOnclickListener(new ExitGameClickListener(
				TwozerofoureightNetActivity.this));
		gameLayout = (Game2048Layout) mainPageView
				.findViewById(R.id.game_2048_layout);
		// From here the board calls back into onScoreChange and onGameOver.
		gameLayout.setOnGame2048Listener(TwozerofoureightNetActivity.this);

	}

	/**
	 * 初始化游戏数据
	 */
	private void initGame() {
		try {
			finishedUids = new ArrayList<String>();

			MusicPlayerTwozerofoureight
					.inItMusicPlay(TwozerofoureightNetActivity.this);
			MusicPlayerTwozerofoureight.inItSound();
			titleBar.setCommonTitle(View.VISIBLE, View.VISIBLE, View.GONE);
			titleBar.setTitle("2048");

			gameActive = true;
			finishedCount = 0;

			// Score reporting is switched on for a fresh match; it stays on until the first
			// game-over packet goes out or this player's finish notice arrives.
			shouldReportScore = true;
			gameId = getIntent().getStringExtra("game_id");

			// The "player" extra is a JSON object whose "players" field holds a JSON array as a
			// string; that string is cleaned before it is parsed. A JSONException anywhere below
			// stops the rest of this setup silently, leaving later steps such as the countdown and
			// the sound listener unset.
			String player = getIntent().getStringExtra("player");
			LogUtils.logInfo(player);
			JSONObject playerJson = new JSONObject(player);
			String players = playerJson.optString("players");
			JSONArray ja = new JSONArray(StringCodec.cleanJson(players));
			playerCount = ja.length();
			activePlayerCount = playerCount;
			// The loop runs over all entries and does not stop early, so if the local uid appears
			// more than once, the last match wins.
			for (int i = 0; i < playerCount; i++) {
				if (ja.getJSONObject(i).optString("uid")
						.equals(SharedPrefs.getString(
								TwozerofoureightNetActivity.this, "uid"))) {
					myIndex = i;
				}
			}

			// With three players the other two slots are filled from the remaining indices. For
			// myIndex 0 the others are 1 then 2, for 1 they are 0 then 2, and for 2 they are 1
			// then 0. The same three indices also feed setIcon, local player first.
			if (playerCount == 3) {
				personView.setPersonVisity(true);
				if (myIndex == 0) {
					myUid = ja.getJSONObject(myIndex).optString("uid");
					otherUid1 = ja.getJSONObject(1).optString("uid");
					otherUid2 = ja.getJSONObject(2).optString("uid");
					myName = StringCodec.decodeUnicode(ja
							.getJSONObject(myIndex).optString("user_name"));
					otherName1 = StringCodec.decodeUnicode(ja.getJSONObject(1)
							.optString("user_name"));
					otherName2 = StringCodec.decodeUnicode(ja.getJSONObject(2)
							.optString("user_name"));
					personView.setIcon(ja.getJSONObject(0).optString(
							"portrait"), ja.getJSONObject(1)
							.optString("portrait"), ja.getJSONObject(2)
							.optString("portrait"));
					myPortrait = ja.getJSONObject(0).optString("portrait");
					otherPortrait1 = ja.getJSONObject(1).optString("portrait");
					otherPortrait2 = ja.getJSONObject(2).optString("portrait");
					myLevel = ja.getJSONObject(0).optString("level");
					otherLevel1 = ja.getJSONObject(1).optString("level");
					otherLevel2 = ja.getJSONObject(2).optString("level");
				} else if (myIndex == 1) {
					myUid = ja.getJSONObject(myIndex).optString("uid");
					otherUid1 = ja.getJSONObject(0).optString("uid");
					otherUid2 = ja.getJSONObject(2).optString("uid");
					myName = StringCodec.decodeUnicode(ja
							.getJSONObject(myIndex).optString("user_name"));
					otherName1 = StringCodec.decodeUnicode(ja.getJSONObject(0)
							.optString("user_name"));
					otherName2 = StringCodec.decodeUnicode(ja.getJSONObject(2)
							.optString("user_name"));
					personView.setIcon(ja.getJSONObject(myIndex).optString(
							"portrait"), ja.getJSONObject(0).optString(
							"portrait"), ja.getJSONObject(2).optString(
							"portrait"));
					myPortrait = ja.getJSONObject(1).optString("portrait");
					otherPortrait1 = ja.getJSONObject(0).optString("portrait");
					otherPortrait2 = ja.getJSONObject(2).optString("portrait");
					myLevel = ja.getJSONObject(1).optString("level");
					otherLevel1 = ja.getJSONObject(0).optString("level");
					otherLevel2 = ja.getJSONObject(2).optString("level");

				} else if (myIndex == 2) {
					myUid = ja.getJSONObject(myIndex).optString("uid");
					otherUid1 = ja.getJSONObject(1).optString("uid");
					otherUid2 = ja.getJSONObject(0).optString("uid");
					myName = StringCodec.decodeUnicode(ja
							.getJSONObject(myIndex).optString("user_name"));
					otherName1 = StringCodec.decodeUnicode(ja.getJSONObject(1)
							.optString("user_name"));
					otherName2 = StringCodec.decodeUnicode(ja.getJSONObject(0)
							.optString("user_name"));
					personView.setIcon(ja.getJSONObject(2).optString(
							"portrait"), ja.getJSONObject(1)
							.optString("portrait"), ja.getJSONObject(0)
							.optString("portrait"));
					myPortrait = ja.getJSONObject(2).optString("portrait");
					otherPortrait1 = ja.getJSONObject(1).optString("portrait");
					otherPortrait2 = ja.getJSONObject(0).optString("portrait");
					myLevel = ja.getJSONObject(2).optString("level");
					otherLevel1 = ja.getJSONObject(1).optString("level");
					otherLevel2 = ja.getJSONObject(0).optString("level");
				}
			} else {
				personView.setPersonVisity(false);
				if (myIndex == 0) {
					myUid = ja.getJSONObject(myIndex).optString("uid");
					otherUid1 = ja.getJSONObject(1).optString("uid");
					myName = StringCodec.decodeUnicode(ja
							.getJSONObject(myIndex).optString("user_name"));
					otherName1 = StringCodec.decodeUnicode(ja.getJSONObject(1)
							.optString("user_name"));
					personView.setIcon(ja.getJSONObject(0).optString(
							"portrait"), ja.getJSONObject(1)
							.optString("portrait"), "");
					myPortrait = ja.getJSONObject(0).optString("portrait");
					otherPortrait1 = ja.getJSONObject(1).optString("portrait");
					myLevel = ja.getJSONObject(0).optString("level");
					otherLevel1 = ja.getJSONObject(1).optString("level");
				} else if (myIndex == 1) {
					myUid = ja.getJSONObject(myIndex).optString("uid");
					otherUid1 = ja.getJSONObject(0).optString("uid");
					myName = StringCodec.decodeUnicode(ja
							.getJSONObject(myIndex).optString("user_name"));
					otherName1 = StringCodec.decodeUnicode(ja.getJSONObject(0)
							.optString("user_name"));
					personView.setIcon(ja.getJSONObject(myIndex).optString(
							"portrait"), ja.getJSONObject(0).optString(
							"portrait"), "");
					myPortrait = ja.getJSONObject(1).optString("portrait");
					otherPortrait1 = ja.getJSONObject(0).optString("portrait");
					myLevel = ja.getJSONObject(1).optString("level");
					otherLevel1 = ja.getJSONObject(0).optString("level");
				}
				// Slot 2 gets a placeholder name and uid "0", so the uid comparisons in the notice
				// handlers never hit a null.
				otherName2 = "玩家";
				otherUid2 = "0";
			}

			// Every panel starts at score 0. onScoreReceived later replaces each line as a whole
			// with name plus score.
			personView.setMyData(myName + "\n分数：0");
			personView.setOtherData1(otherName1 + "\n分数：0");
			personView.setOtherData2(otherName2 + "\n分数：0");

			LogUtils.logInfo(getIntent().getStringExtra("time"));

			// The "time" extra is in seconds, and "0" means no limit, so no countdown is started.
			if (!"0".equals(getIntent().getStringExtra("time"))) {
				startCountdown(Integer.parseInt(getIntent().getStringExtra(
						"time")));
			}

			// A stored "0" turns the sound toggle off. Any other stored value leaves it on.
			if ("0".equals(SharedPrefs.getString(
					TwozerofoureightNetActivity.this, "twozerofoureight_sound"))) {
				soundToggle.setChecked(false);
			} else {
				soundToggle.setChecked(true);
			}
			soundToggle
					.setOnCheckedChangeListener(new NetSoundCheckedListener(
							TwozerofoureightNetActivity.this));
		} catch (JSONException e) {
		}

	}

	private void startCountdown(int time) {
		// The seconds are converted to milliseconds. For example, 90 seconds becomes 90000 ms,
		// shown first and then counted down in 1000 ms ticks.
		personView.setTime(TimeFormatter.formatTime(time * 1000));
		LogUtils.logInfo(time + "");
		countDownTimer = new GameCountDownTimer(
				TwozerofoureightNetActivity.this, time * 1000, 1000).start();
	}

	private void sendInitialRecord() {
		// Only the first call sends the game-over packet, because it clears shouldReportScore.
		// Every later call sends an exit packet instead.
		if (shouldReportScore) {
			shouldReportScore = false;
			Packet packet = new Packet();
			packet.pack(PacketBuilder.buildGameOverPacket(
					TwozerofoureightNetActivity.this,
					MainActivity.instance.roomName, gameId));
			if (MainActivity.instance.socketClient != null)
				MainActivity.instance.socketClient.send(packet);
		} else {
			Packet packet = new Packet();
			packet.pack(PacketBuilder.buildExitGamePacket(
					TwozerofoureightNetActivity.this,
					MainActivity.instance.roomName, gameId));
			MainActivity.instance.socketClient.send(packet);
		}
	}

	// 发送结束
	private void sendResult() {
		// Called when the game-over screen returns result code 1. A game still in progress sends
		// the game-over packet, and one that has already ended sends an exit packet.
		if (gameActive) {
			Packet packet = new Packet();
			packet.pack(PacketBuilder.buildGameOverPacket(
					TwozerofoureightNetActivity.this,
					MainActivity.instance.roomName, gameId));
			MainActivity.instance.socketClient.send(packet);
		} else {
			Packet packet = new Packet();
			packet.pack(PacketBuilder.buildExitGamePacket(
					TwozerofoureightNetActivity.this,
					MainActivity.instance.roomName, gameId));
			MainActivity.instance.socketClient.send(packet);
		}
	}

	@Override
	public void onScoreChange(int score) {
		// The score only goes to the socket here. The local panel text changes only when
		// onScoreReceived handles a "200" reply for this uid.
		if (shouldReportScore) {
			Packet packet = new Packet();
			packet.pack(PacketBuilder.buildRefreshRecordPacket(
					TwozerofoureightNetActivity.this, gameId,
					MainActivity.instance.roomName, String.valueOf(score)));
			if (MainActivity.instance.socketClient != null)
				MainActivity.instance.socketClient.send(packet);
		}
	}

	@Override
	public void onGameOver() {
		// Acts only while reporting is still on. The game-end sound, the gameActive change and the
		// single game-over packet therefore happen at most once per match.
		if (shouldReportScore) {
			MusicPlayerTwozerofoureight.playSound(R.raw.gameend, 0);
			gameActive = false;

			sendInitialRecord();
		}
	}

	public void onRoomInfoReceived(String info) {
		try {
			JSONObject data = new JSONObject(info);
			String status = data.optString("status");
			data.optString("info");

			// Only a "200" status updates the shared room title and owner uid, and
			// activePlayerCount is reset to the current players array length.
			if ("200".equals(status)) {
				MainActivity.instance.roomTitle = StringCodec
						.decodeUnicode(data.optString("room_name"));
				MainActivity.instance.roomName = data
						.optString("house_owner_uid");
				JSONArray players = data.getJSONArray("players");
				activePlayerCount = players.length();
			}
		} catch (JSONException e) {
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("PK2048页面");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("PK2048页面");
		MobclickAgent.onResume(TwozerofoureightNetActivity.this);
		// Each resume hands the shared socket client this activity's listener, which is built in
		// the field initializer below.
		if (MainActivity.instance != null
				&& MainActivity.instance.socketClient != null) {
			MainActivity.instance.socketClient.changeListener(socketListener);
		}
	}

	final void onPlayerLeft(String packet) {
		try {
			JSONObject data = new JSONObject(packet);
			String uid = data.optString("uid");
			// Notices about the local uid are ignored. Another uid matching neither slot changes
			// nothing.
			if (!SharedPrefs.getString(
					TwozerofoureightNetActivity.this, "uid").equals(uid)) {
				if (otherUid1.equals(uid)) {
					// Any "\n已结束" mark is removed before "\n离开" is appended, so a player who
					// finished and then left shows only the leave mark.
					personView.setOtherData1(personView.getOtherData1()
							.replace("\n已结束", "") + "\n离开");
				} else if (otherUid2.equals(uid)) {
					personView.setOtherData2(personView.getOtherData2()
							.replace("\n已结束", "") + "\n离开");
				}
			}
		} catch (JSONException e) {
		}
	}

	public void submitRecord(boolean isSolo) {
		// The end dialog appears only after the local board has ended. It cannot be cancelled, its
		// cancel button is hidden, and its exit button gets a RestartGameClickListener.
		if (!gameActive) {
			Dialog dialog = GetWidget.gameOver(
					TwozerofoureightNetActivity.this, gameOverMessage);
			if (!isFinishing()) {
				dialog.show();
			}
			dialog.setCancelable(false);
			dialog.findViewById(R.id.tv_cancle).setVisibility(
					View.GONE);
			dialog.findViewById(R.id.tv_exit)
					.setOnClickListener(
							new RestartGameClickListener(
									TwozerofoureightNetActivity.this, dialog));
		}
		// Only the device whose uid equals the room owner uid kept in roomName submits the record,
		// so each match posts once and not from every player.
		if (MainActivity.instance != null
				&& MainActivity.instance.roomName.equals(SharedPrefs
						.getString(TwozerofoureightNetActivity.this, "uid"))) {
			String url = ApiConfig.gameCommitRecord;
			RequestParams params = new RequestParams();
			
			params.put("user_id", SharedPrefs.getString(TwozerofoureightNetActivity.this,"uid"));
			params.put("auth_key",SharedPrefs.getString(TwozerofoureightNetActivity.this,"token"));
			params.put("game_id", gameId);
			// The record sent is the ranked uid and score list from buildScoreList, not the fuller
			// JSON used for the game-over screen.
			params.put("game_record", buildScoreList());
			params.put("player_num", playerCount);
			params.put("room_id", MainActivity.instance.roomId);
			params.put("game_tag", getIntent().getStringExtra("game_tag"));
			params.put("house_owner_uid", MainActivity.instance.roomName);
			LogUtils.logInfo(gameId + "提交分数");
			AsyncHttpClient client = new AsyncHttpClient();
			NetLogResponseHandler responseHandler = new NetLogResponseHandler(
					TwozerofoureightNetActivity.this);

			// 单独提交时只在房间仅剩一人时上传
			if (isSolo) {
				if (activePlayerCount == 1) {
					client.post(url, params, responseHandler);
				}
			} else {
				client.post(url, params, responseHandler);
			}
		}
	}

	/**
	 * Builds {"game_record": {house_owner_uid, createtime, player_count, user_list}}, where
	 * user_list holds each player's uid, name, portrait, level and score in descending score
	 * order. It returns null if a JSONException occurs.
	 */
	private String buildGameRecordJson() {
		try {
			int myScoreInt, otherScoreInt1, otherScoreInt2;
			JSONObject gameRecord = new JSONObject();
			JSONObject data = new JSONObject();
			data.put("house_owner_uid", MainActivity.instance.roomName);
			data.put("createtime", "");
			data.put("player_count", playerCount);
			JSONObject player0 = new JSONObject();
			JSONObject player1 = new JSONObject();
			JSONObject player2 = null;
			JSONArray userList = new JSONArray();

			player0.put("uid", myUid);
			player0.put("nick_name", myName);
			player0.put("portrait", myPortrait);
			player0.put("level", myLevel);
			player0.put("score", myScore);

			player1.put("uid", otherUid1);
			player1.put("nick_name", otherName1);
			player1.put("portrait", otherPortrait1);
			player1.put("level", otherLevel1);
			player1.put("score", otherScore1);

			if (playerCount == 3) {
				player2 = new JSONObject();
				player2.put("uid", otherUid2);
				player2.put("nick_name", otherName2);
				player2.put("portrait", otherPortrait2);
				player2.put("level", otherLevel2);
				player2.put("score", otherScore2);

				// 三个人的预览排名
				myScoreInt = Integer.parseInt((myScore));
				otherScoreInt1 = Integer.parseInt(otherScore1);
				otherScoreInt2 = Integer.parseInt(otherScore2);

				// Strict comparisons put the other players ahead of the local player on ties. For
				// example, my 300, other1 500 and other2 200 take the else branch; other1 > other2
				// and my > other2, so the order is other1, me, other2.
				if (myScoreInt > otherScoreInt1) {
					if (myScoreInt > otherScoreInt2) {
						if (otherScoreInt1 > otherScoreInt2) {
							userList.put(player0);
							userList.put(player1);
							userList.put(player2);
						} else {
							userList.put(player0);
							userList.put(player2);
							userList.put(player1);
						}
					} else {
						userList.put(player2);
						userList.put(player0);
						userList.put(player1);
					}
				} else {
					if (otherScoreInt1 > otherScoreInt2) {
						if (myScoreInt > otherScoreInt2) {
							userList.put(player1);
							userList.put(player0);
							userList.put(player2);
						} else {
							userList.put(player1);
							userList.put(player2);
							userList.put(player0);
						}
					} else {
						userList.put(player2);
						userList.put(player1);
						userList.put(player0);
					}
				}

			} else {
				// 两个人玩家，我的分数
				myScoreInt = Integer.parseInt((myScore));
				otherScoreInt1 = Integer.parseInt(otherScore1);

				if (myScoreInt > otherScoreInt1) {
					userList.put(player0);
					userList.put(player1);
				} else {
					userList.put(player1);
					userList.put(player0);
				}
			}

			data.put("user_list", userList);
			gameRecord.put("game_record", data);
			return gameRecord.toString();
		} catch (JSONException e) {
		}
		return null;
	}

	/**
	 * 上报分数列表
	 */
	private String buildScoreList() {
		try {
			JSONObject player0 = null, player1 = null, player2 = null;
			JSONArray scoreList = new JSONArray();
			int myScoreInt, otherScoreInt1, otherScoreInt2;

			player0 = new JSONObject();
			player0.put("uid", myUid);
			player0.put("score", myScore);

			player1 = new JSONObject();
			player1.put("uid", otherUid1);
			player1.put("score", otherScore1);

			// Uses the same three-way ranking tree as buildGameRecordJson, but each entry carries
			// only uid and score.
			if (playerCount == 3) {
				player2 = new JSONObject();
				player2.put("uid", otherUid2);
				player2.put("score", otherScore2);
				// Dots are removed before parsing so that score strings containing them still
				// parse as integers. The ranking uses those parsed digits, while the JSON keeps
				// the original strings.
				String myScoreText = myScore.replace(".", "");
				String otherScoreText1 = otherScore1.replace(".", "");
				String otherScoreText2 = otherScore2.replace(".", "");

				myScoreInt = Integer.parseInt(myScoreText);
				otherScoreInt1 = Integer.parseInt(otherScoreText1);
				otherScoreInt2 = Integer.parseInt(otherScoreText2);

				// 最新积分排行
				if (myScoreInt > otherScoreInt1) {
					if (myScoreInt > otherScoreInt2) {
						if (otherScoreInt1 > otherScoreInt2) {
							scoreList.put(player0);
							scoreList.put(player1);
							scoreList.put(player2);
						} else {
							scoreList.put(player0);
							scoreList.put(player2);
							scoreList.put(player1);
						}
					} else {
						scoreList.put(player2);
						scoreList.put(player0);
						scoreList.put(player1);
					}
				} else {
					if (otherScoreInt1 > otherScoreInt2) {
						if (myScoreInt > otherScoreInt2) {
							scoreList.put(player1);
							scoreList.put(player0);
							scoreList.put(player2);
						} else {
							scoreList.put(player1);
							scoreList.put(player2);
							scoreList.put(player0);
						}
					} else {
						scoreList.put(player2);
						scoreList.put(player1);
						scoreList.put(player0);
					}
				}
			} else {
				String myScoreText = myScore.replace(".", "");
				String otherScoreText1 = otherScore1.replace(".", "");

				myScoreInt = Integer.parseInt(myScoreText);
				otherScoreInt1 = Integer.parseInt(otherScoreText1);
				if (myScoreInt > otherScoreInt1) {
					scoreList.put(player0);
					scoreList.put(player1);
				} else {
					scoreList.put(player1);
					scoreList.put(player0);
				}
			}

			// This JSON array string is what submitRecord posts as game_record. It is null if a
			// JSONException occurs.
			return scoreList.toString();
		} catch (JSONException e) {
		}
		return null;
	}

	/**
	 * 处理玩家结束通知，所有玩家结束后提交成绩
	 */
	final void onPlayerFinished(String packet) {
		try {
			LogUtils.logInfo(finishedCount + "已结束");
			// The count before this notice is saved so the final check can tell whether this call
			// is the one that completed the count.
			int countBefore = finishedCount;
			// Once three finishes are counted, further notices are ignored.
			if (finishedCount < 3) {
				JSONObject data = new JSONObject(packet);
				String uid = data.optString("uid");
				LogUtils.logInfo("已结束" + uid);
				// When uids are already recorded, the loop records a uid only if it is not yet in
				// finishedUids, and then returns at once. A uid already present matches or is
				// contained on every pass, so repeats change nothing.
				if (finishedUids.size() > 0) {
					if (SharedPrefs.getString(
							TwozerofoureightNetActivity.this, "uid").equals(
							uid)) {
						for (String item : finishedUids) {
							if (item.equals(uid)) {

							} else {
								if (finishedUids.contains(uid)) {

								} else {
									finishedCount++;
									LogUtils.logInfo(uid + "已结束");
									finishedUids.add(uid);
									shouldReportScore = false;
									personView.setMyData(personView.getMyData()
											+ "\n已结束");
									// When the local player's finish is not the last one, a
									// dismissable end dialog is shown. When it is the last,
									// submitRecord shows its own dialog instead.
									if (!gameActive
											&& finishedCount != playerCount) {
										Dialog dialog = GetWidget.gameOver(
												TwozerofoureightNetActivity.this,
												"游戏结束！");
										dialog.findViewById(
												R.id.tv_cancle)
												.setVisibility(View.GONE);
										dialog.findViewById(
												R.id.tv_exit)
												.setOnClickListener(
														new DismissClickListener(
																TwozerofoureightNetActivity.this,
																dialog));
										if (!isFinishing()) {
											dialog.show();
										}
									}
									// The all-finished check is repeated here because the early
									// return skips the check at the end of the method. For
									// example, with two players, the first notice (other1) raises
									// the count to 1 through the empty-list path, and the local
									// notice then raises it to 2 here and submits.
									if (finishedCount == playerCount) {
										gameOverMessage = "游戏结束";
										submitRecord(false);
										if (countDownTimer != null) {
											countDownTimer.cancel();
										}
									}
									return;
								}
							}
						}
					} else if (uid.equals(otherUid1)) {
						for (String item : finishedUids) {
							if (item.equals(uid)) {

							} else {
								if (finishedUids.contains(uid)) {

								} else {
									finishedCount++;
									LogUtils.logInfo(uid + "已结束");
									personView
											.setOtherData1(personView
													.getOtherData1()
													+ "\n已结束");
									finishedUids.add(uid);
									if (finishedCount == playerCount) {
										gameOverMessage = "游戏结束";
										submitRecord(false);
										if (countDownTimer != null) {
											countDownTimer.cancel();
										}
									}
									return;
								}
							}
						}
					} else if (uid.equals(otherUid2)) {
						for (String item : finishedUids) {
							if (item.equals(uid)) {

							} else {
								if (finishedUids.contains(uid)) {

								} else {
									finishedCount++;
									LogUtils.logInfo(uid + "已结束");
									personView
											.setOtherData2(personView
													.getOtherData2()
													+ "\n已结束");
									finishedUids.add(uid);
									if (finishedCount == playerCount) {
										gameOverMessage = "游戏结束";
										submitRecord(false);
										if (countDownTimer != null) {
											countDownTimer.cancel();
										}
									}
									return;
								}
							}
						}
					}
				} else {
					// This is the first notice of the match, so there is nothing to de-duplicate
					// and the uid is recorded directly.
					if (SharedPrefs.getString(
							TwozerofoureightNetActivity.this, "uid").equals(
							uid)) {
						finishedCount++;
						LogUtils.logInfo(uid + "已结束");
						finishedUids.add(uid);
						shouldReportScore = false;
						personView.setMyData(personView.getMyData() + "\n已结束");
						// In this path the dialog's exit button gets a DismissDialogClickListener,
						// and the dialog is shown only after the local board has ended.
						if (!gameActive) {
							Dialog dialog = GetWidget.gameOver(
									TwozerofoureightNetActivity.this,
									"游戏结束！");
							dialog.findViewById(R.id.tv_cancle)
									.setVisibility(View.GONE);
							dialog.findViewById(R.id.tv_exit)
									.setOnClickListener(
											new DismissDialogClickListener(
													TwozerofoureightNetActivity.this,
													dialog));
							if (!isFinishing()) {
								dialog.show();
							}
						}
					} else if (uid.equals(otherUid1)) {
						// Other players' finishes only mark their panel line. They do not touch
						// shouldReportScore or show a dialog.
						finishedCount++;
						LogUtils.logInfo(otherUid1 + "已结束");
						personView.setOtherData1(personView.getOtherData1()
								+ "\n已结束");
						finishedUids.add(uid);
					} else if (uid.equals(otherUid2)) {
						finishedCount++;
						LogUtils.logInfo(otherUid2 + "已结束");
						personView.setOtherData2(personView.getOtherData2()
								+ "\n已结束");
						finishedUids.add(uid);
					}
				}
			}
			// Reached through the first-notice path or when nothing was recorded. The countBefore
			// test stops a repeated notice from submitting again once the count is already full.
			if (finishedCount == playerCount && countBefore != playerCount) {
				gameOverMessage = "游戏结束";
				submitRecord(false);
				if (countDownTimer != null) {
					countDownTimer.cancel();
				}
			}
		} catch (JSONException e) {
		}
	}

	/**
	 * 上报分数返回
	 */
	final void onScoreReceived(String response) {
		try {
			JSONObject json = new JSONObject(response);
			String status = json.optString("status");
			// Only a "200" reply is applied. The score is taken from "record", and the panel line
			// is rewritten with name and score, which drops any finish or leave mark.
			if ("200".equals(status)) {
				String uid = json.optString("uid");
				String score = json.optString("record");
				if (myUid.equals(uid)) {
					personView.setMyData(myName + "\n分数：" + score);
					myScore = score;
				} else if (otherUid1.equals(uid)) {
					personView.setOtherData1(otherName1 + "\n分数：" + score);
					otherScore1 = score;
				} else if (otherUid2.equals(uid)) {
					personView.setOtherData2(otherName2 + "\n分数：" + score);
					otherScore2 = score;
				}
			}
		} catch (JSONException e) {
		}
	}

	final void openGameOverActivity() {
		Intent gameOverActivity = new Intent(
				TwozerofoureightNetActivity.this, GameOverActivity.class);
		// The extra holds buildGameRecordJson's ranked JSON. It may be null if that method hit a
		// JSONException.
		gameOverActivity.putExtra("data", buildGameRecordJson());
		gameOverActivity.putExtra("titleText", "2048");
		// Request code 1; what the screen returns is handled in onActivityResult.
		startActivityForResult(gameOverActivity, 1);
	}

	/**
	 * The listener is created in a field initializer, so it already exists by the time onResume
	 * hands it to the socket client.
	 */
	private ISocketResponse socketListener = new SocketResponseListener(this);

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		LogUtils.logInfo("resultcode" + resultCode);
		// Result 103 is passed on to this activity's caller, which then closes. Result 1 first
		// sends the end or exit packet and then does the same.
		if (resultCode == 103) {
			setResult(103);
			finish();
		} else if (resultCode == 1) {
			sendResult();
			setResult(103);
			finish();
		}
		// The chat page also gets every result, including those of its own requests, even when
		// finish() has just been called.
		chatView.toActivityResult(requestCode, data);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		AudioManager audioManager = (AudioManager) TwozerofoureightNetActivity.this
				.getSystemService(AUDIO_SERVICE);
		// The volume keys move the music stream up or down one step from its current level and
		// show the system volume UI.
		int vol = audioManager
				.getStreamVolume(AudioManager.STREAM_MUSIC); // 获取当前音乐音量
		switch (keyCode) {
		case KeyEvent.KEYCODE_VOLUME_DOWN: {
			vol--;
			audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, vol,
					AudioManager.FLAG_SHOW_UI);
		}
			break;
		case KeyEvent.KEYCODE_VOLUME_UP: {
			vol++;
			audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, vol,
					AudioManager.FLAG_SHOW_UI);

		}
			break;
		// When the chat page is shown, back returns to the game page. Otherwise a confirm dialog
		// is shown, and its confirm button gets a FinishGameClickListener.
		case KeyEvent.KEYCODE_BACK: {
			if (pageState == 1) {
				viewPager.setCurrentItem(0);
			} else {
				Dialog quitDialog = GetWidget.CanChoose(
						TwozerofoureightNetActivity.this, "是否退出游戏？");
				quitDialog.show();
				quitDialog
						.findViewById(R.id.tv_confirm)
						.setOnClickListener(
								new FinishGameClickListener(
										TwozerofoureightNetActivity.this,
										quitDialog));
			}
		}
			break;
		default:
			break;
		}
		// Returning true for every key code consumes all key events, so the default back and
		// volume handling never runs while this activity has focus.
		return true;

	}
}
