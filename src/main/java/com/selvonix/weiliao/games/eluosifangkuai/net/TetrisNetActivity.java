/*
 * Runs one client of a networked two- or three-player falling-block match inside a view pager,
 * where page 0 holds the game board, its control buttons and the player panel, and page 1 holds a
 * chat view. onCreate must call initViews, initGame and initPlayers in that order, because each
 * step reads views that the step before it found, and it then starts a GameLoopRunnable thread.
 * onGameTick performs one gravity step on the NetGameView. JSON messages from the room server go
 * to onScoreReceived, handlePlayerFinished, onPlayerLeft and onRoomInfoReceived, which update the
 * player panel and the shared uid, score and finish-count fields. Once every player has finished,
 * submitRecord ranks the stored scores and posts them over HTTP, but only on the client whose uid
 * equals the room's owner uid.
 */
package com.selvonix.weiliao.games.eluosifangkuai.net;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.activity.GameOverActivity;
import com.selvonix.weiliao.activity.MainActivity;
import com.selvonix.weiliao.adapter.ViewListPagerAdapter;
import com.selvonix.weiliao.listener.BoardListener;
import com.selvonix.weiliao.fragment.BaseFragement;
import com.selvonix.weiliao.games.eluosifangkuai.view.MusicPlay;
import com.selvonix.weiliao.games.eluosifangkuai.view.NetGameView;
import com.selvonix.weiliao.games.game2048.view.MusicPlayerTwozerofoureight;
import com.selvonix.weiliao.handler.MyHandler;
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
import java.util.Iterator;
import java.util.List;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own gesture listener, click listener and long-click listener, so every control
 * callback below reaches the same gameView and the same isRunning flag.
 */
public class TetrisNetActivity extends BaseFragement implements
		GestureDetector.OnGestureListener, View.OnClickListener,
		View.OnLongClickListener {

	private ViewListPagerAdapter pagerAdapter;
	private View rootView;
	MyViewPager viewPager;
	private TextView readyTextView;
	private TextView nameTextView;
	GamePersonView personView;
	private Button fastDownButton, rightButton, leftButton, downButton,
			rotateButton;
	private HubaItemTitleBarView titleBar;
	NetGameView gameView = null;
	TextView chatInputView;
	/**
	 * Index 0 is the game page and index 1 is the chat view, which is why currentPage == 1 means
	 * the chat page is showing.
	 */
	private List<View> pageViews;
	private View gamePageView;
	ChatView chatView;
	/**
	 * onClick and onKeyDown read this to tell whether the chat page (1) or the game page (0) is
	 * showing before they decide what back should do.
	 */
	int currentPage = 0;

	/**
	 * Set to the length of the intent's players array. The value 3 selects the three-player
	 * layout, sort and record; every other value takes the two-player path.
	 */
	private int playerCount;

	private String myUid;
	/**
	 * In a three-player match, opponent slots 1 and 2 are filled from the player array according
	 * to selfIndex. In a two-player match slot 2 gets the fixed uid "0" and a placeholder name.
	 */
	private String opponentUid1;
	private String opponentUid2;
	private String myName;
	private String opponentName1;
	private String opponentName2;
	private String myPortrait;
	private String opponentPortrait1;
	private String opponentPortrait2;
	private String myLevel;
	private String opponentLevel1;
	private String opponentLevel2;
	// 自己在玩家列表中的下标
	private int selfIndex;
	/**
	 * Cleared when this client's own finish message arrives, in quitGame and in onGameOver.
	 */
	boolean isPlaying;
	String gameId;
	/**
	 * The finish dialogs in handlePlayerFinished and in submitRecord appear only while this is
	 * false. initPlayers sets it to true.
	 */
	boolean isGameOverShown;
	/**
	 * Text of the dialog in submitRecord. handlePlayerFinished replaces it just before it submits
	 * the final record.
	 */
	String gameOverMessage = "游戏结束！";
	/**
	 * Holds the uids already counted as finished, so a repeated finish message for the same player
	 * does not raise finishedCount again.
	 */
	private List<String> finishedUids;
	int finishedCount;
	private long[] durationsSeconds = { 0, 10, 10, 30 };

	/**
	 * Starts equal to playerCount and is replaced by the size of the players array in each
	 * successful room-info message. submitRecord(true) posts only while it is 1.
	 */
	private int connectedPlayers = 0;

	private CountDownTimer countDownTimer;
	private Timer timer;

	/**
	 * Attached to the right, left and down buttons together with their long-click handlers. Rotate
	 * and fast-down respond to plain clicks only.
	 */
	private View.OnTouchListener buttonTouchListener = new TouchHoldListener(this);

	/**
	 * time is in seconds and is turned into milliseconds with int arithmetic, so it must stay
	 * below 2147483 to avoid overflow. For 60 the panel first shows the formatted 60000 ms, then a
	 * timer runs 60000 ms with one tick each 1000 ms.
	 */
	private void startCountdown(int time) {
		personView.setTime(TimeFormatter.formatMillis(time * 1000));
		LogUtils.logInfo(time + "");
		countDownTimer = new GameCountdownTimer(this, time * 1000, 1000L).start();
	}

	/**
	 * 处理玩家结束游戏的消息
	 */
	void handlePlayerFinished(String responseData) {
		try {
			LogUtils.logInfo(finishedCount + "已结束");
			// Saved before any increment so the all-finished block fires only on the message that
			// completes the count. With two players, a finish that moves the count from 1 to 2
			// submits. A repeat that arrives when the count is already 2 has countBefore 2 and is
			// skipped.
			int countBefore = finishedCount;
			// Once three finishes are counted, later finish messages are not parsed. They only
			// reach the all-finished check, where countBefore already equals the count.
			if (finishedCount < 3) {
				JSONObject jsonObject = new JSONObject(responseData);
				String uid = jsonObject.optString("uid");
				LogUtils.logInfo("已结束" + uid);
				// A uid is counted at most once, and finishedCount stops growing at 3. The first
				// finish takes the else branch below. Later finishes count the uid only when it is
				// not recorded yet.
				if (finishedUids.size() > 0) {
					// The local uid is read from preferences, not from myUid, so the local player
					// is recognised here even if the players array did not map it.
					if (SharedPrefs.getString(this, "uid").equals(uid)) {
						Iterator<String> iterator = finishedUids.iterator();
						// The loop tests whether uid is in the list, not the current element, so
						// it works as a single membership check. Because the list is non-empty,
						// the first pass either records the uid and breaks, or the uid is already
						// present and nothing changes.
						while (iterator.hasNext()) {
							String next = iterator.next();
							if (!finishedUids.contains(uid)) {
								finishedCount++;
								LogUtils.logInfo(uid + "已结束");
								finishedUids.add(uid);
								isPlaying = false;
								personView.setMyData(personView.getMyData()
										+ "\n已结束");
								// In this branch the local dialog appears only when the local
								// finish is not the last one. When it is the last, submitRecord
								// shows the dialog with gameOverMessage instead.
								if (!isGameOverShown
										&& finishedCount != playerCount) {
									Dialog dialog = GetWidget.gameOver(this,
											"游戏结束！");
									// The cancel button is hidden so the exit button is the only
									// way to close this dialog.
									dialog.findViewById(R.id.tv_cancle)
											.setVisibility(View.GONE);
									dialog.findViewById(R.id.tv_exit)
											.setOnClickListener(
													new CancelDialogListener(
															this, dialog));
									// Skips showing the dialog while the activity is finishing,
									// because its window is being torn down.
									if (!isFinishing()) {
										dialog.show();
									}
								}
								break;
							}
						}
					} else if (uid.equals(opponentUid1)) {
						// Same single membership check as above, but it marks opponent slot 1 on
						// the panel and does not touch isPlaying or show a dialog.
						Iterator<String> iterator = finishedUids.iterator();
						while (iterator.hasNext()) {
							String next = iterator.next();
							if (!finishedUids.contains(uid)) {
								finishedCount++;
								LogUtils.logInfo(uid + "已结束");
								personView.setOtherData1(personView
										.getOtherData1() + "\n已结束");
								finishedUids.add(uid);
								break;
							}
						}
					} else if (uid.equals(opponentUid2)) {
						Iterator<String> iterator = finishedUids.iterator();
						while (iterator.hasNext()) {
							String next = iterator.next();
							if (!finishedUids.contains(uid)) {
								finishedCount++;
								LogUtils.logInfo(uid + "已结束");
								personView.setOtherData2(personView
										.getOtherData2() + "\n已结束");
								finishedUids.add(uid);
								break;
							}
						}
					}
				} else {
					// The first finish of the match arrives with an empty list. For the local
					// player, the dialog here depends only on isGameOverShown and closes through
					// DismissDialogListener.
					if (SharedPrefs.getString(this, "uid").equals(uid)) {
						finishedCount++;
						LogUtils.logInfo(uid + "已结束");
						finishedUids.add(uid);
						isPlaying = false;
						personView.setMyData(personView.getMyData() + "\n已结束");
						if (!isGameOverShown) {
							Dialog dialog = GetWidget.gameOver(this, "游戏结束！");
							dialog.findViewById(R.id.tv_cancle)
									.setVisibility(View.GONE);
							dialog.findViewById(R.id.tv_exit)
									.setOnClickListener(
											new DismissDialogListener(this, dialog));
							if (!isFinishing()) {
								dialog.show();
							}
						}
					} else if (uid.equals(opponentUid1)) {
						finishedCount++;
						LogUtils.logInfo(opponentUid1 + "已结束");
						personView.setOtherData1(personView.getOtherData1()
								+ "\n已结束");
						finishedUids.add(uid);
					} else if (uid.equals(opponentUid2)) {
						finishedCount++;
						LogUtils.logInfo(opponentUid2 + "已结束");
						personView.setOtherData2(personView.getOtherData2()
								+ "\n已结束");
						finishedUids.add(uid);
					}
				}
			}
			// Once every player has finished, the room's record is submitted with onlyIfAlone false, so
			// the owner posts it right away, and the countdown stops.
			if (finishedCount == playerCount && countBefore != playerCount) {
				gameOverMessage = "游戏结束";
				// Passing false makes the owner client post at once, whatever connectedPlayers
				// holds.
				submitRecord(false);
				if (countDownTimer != null) {
					countDownTimer.cancel();
				}
			}
		} catch (JSONException e) {
		}
	}

	/**
	 * The leave marker replaces any finished marker, so a player who finished and then left shows
	 * only the leave marker. The local uid and unknown uids change nothing.
	 */
	final void onPlayerLeft(String message) {
		try {
			JSONObject jsonObject = new JSONObject(message);
			String uid = jsonObject.optString("uid");
			if (!SharedPrefs.getString(this, "uid").equals(uid)) {
				if (opponentUid1.equals(uid))
					personView.setOtherData1(personView.getOtherData1()
							.replace("\n已结束", "") + "\n离开");
				else if (opponentUid2.equals(uid))
					personView.setOtherData2(personView.getOtherData2()
							.replace("\n已结束", "") + "\n离开");
			}
		} catch (JSONException e) {
		}
	}

	/**
	 * 接收到分数回调
	 */
	final void onScoreReceived(String message) {
		// Only messages with status "200" are applied. The panel text is rebuilt from name and
		// score, which drops any finished or leave marker appended earlier.
		try {
			JSONObject jsonObject = new JSONObject(message);
			if ("200".equals(jsonObject.optString("status"))) {
				String uid = jsonObject.optString("uid");
				String record = jsonObject.optString("record");
				if (myUid.equals(uid)) {
					personView.setMyData(myName + "\n" + "分数：" + record);
					// Scores are kept as the raw strings the server sent. buildScoreJson and
					// buildRecordJson parse them later, and onGameTick compares myScore with the
					// level threshold.
					myScore = record;
				} else if (opponentUid1.equals(uid)) {
					personView.setOtherData1(opponentName1 + "\n" + "分数："
							+ record);
					opponentScore1 = record;
				} else if (opponentUid2.equals(uid)) {
					personView.setOtherData2(opponentName2 + "\n" + "分数："
							+ record);
					opponentScore2 = record;
				}
			}
		} catch (JSONException e) {
		}
	}

	/**
	 * Builds the two-page pager and looks up the panel and text views. initGame and initPlayers
	 * depend on gamePageView, personView and the text views found here.
	 */
	private void initViews() {
		// The timer made here is cancelled by quitGame and by onDestroy. onDestroy calls it
		// without a null check, so this method must have run first.
		timer = new Timer();
		titleBar = (HubaItemTitleBarView) findViewById(R.id.huba_title_bar);
		{
			chatToggleView = ((TextView) findViewById(R.id.room_chat));
			chatInputView = ((TextView) findViewById(R.id.chat_edit));
			// The list is reused if it already exists, so calling this twice would append the two
			// pages again.
			if (this.pageViews == null)
				this.pageViews = new ArrayList<View>();
			this.gamePageView = getLayoutInflater().inflate(
					R.layout.twozerofoureight_layout, null);
			this.chatView = new ChatView(this, this, this.chatInputView);
			{
				this.pageViews.add(this.gamePageView);
				this.pageViews.add(this.chatView);
				this.viewPager = ((MyViewPager) this
						.findViewById(R.id.mDpager));
				this.pagerAdapter = new ViewListPagerAdapter(this.pageViews);
				this.viewPager.setAdapter(this.pagerAdapter);
				this.viewPager.setCurrentItem(0);
				this.viewPager
						.addOnPageChangeListener(new PagerChangeListener(this));
				this.viewPager.setScanScroll(false);
				this.personView = ((GamePersonView) this.gamePageView
						.findViewById(R.id.twozerofoureight_score_information));
				nameTextView = ((TextView) gamePageView
						.findViewById(R.id.game_center));
				readyTextView = (TextView) gamePageView
						.findViewById(R.id.game_ready_to_game);
				personView.setBackground(0);
				// The chat toggle view opens the player tab through ShowPlayerTabListener rather
				// than paging directly.
				chatToggleView.setOnClickListener(new ShowPlayerTabListener(
						this));
			}
		}
	}

	/**
	 * Looks up the board view, starts music and sound, and wires every control button to this
	 * activity.
	 */
	private void initGame() {
		gameView = ((NetGameView) gamePageView.findViewById(R.id.courtArea));
		gameView.setClickable(true);
		// The detector is created in a field initializer, which runs before onCreate, so it
		// already exists here.
		gestureDetector.setIsLongpressEnabled(true);
		MusicPlay.inItMusicPlay(this);
		MusicPlay.inItSound();
		MusicPlay.BgMediaplayer();
		Log.i("aiai", "run begin 111");
		// Any stored value other than "0" turns sound on. The sound-toggle case in onClick writes
		// "0" or "1" to this same key.
		if (!"0".equals(SharedPrefs.getString(TetrisNetActivity.this,
				"eluosifangkuai_sound")))
			this.gameView.soundOn = true;
		else
			this.gameView.soundOn = false;
		this.gameView.running = true;

		fastDownButton = ((Button) this.gamePageView
				.findViewById(R.id.panelFastDown));
		rightButton = ((Button) this.gamePageView
				.findViewById(R.id.panelMoveRight));
		leftButton = ((Button) this.gamePageView
				.findViewById(R.id.panelMoveLeft));
		downButton = ((Button) this.gamePageView
				.findViewById(R.id.panelMoveDown));
		rotateButton = ((Button) this.gamePageView.findViewById(R.id.panelRate));

		this.titleBar.setTitle("俄罗斯方块");
		this.titleBar.setCommonTitle(View.VISIBLE, View.VISIBLE, View.GONE);
		this.titleBar.setLeftBtnOnclickListener(this);

		this.fastDownButton.setOnClickListener(this);
		this.rightButton.setOnClickListener(this);
		this.leftButton.setOnClickListener(this);
		this.downButton.setOnClickListener(this);
		this.rotateButton.setOnClickListener(this);
		this.nameTextView.setOnClickListener(this);
		this.readyTextView.setOnClickListener(this);
		// Long-pressing a direction button starts a repeat thread in onLongClick. The shared touch
		// listener is attached to the same three buttons.
		rightButton.setOnLongClickListener(this);
		leftButton.setOnLongClickListener(this);
		downButton.setOnLongClickListener(this);
		rightButton.setOnTouchListener(this.buttonTouchListener);
		leftButton.setOnTouchListener(this.buttonTouchListener);
		downButton.setOnTouchListener(this.buttonTouchListener);
	}

	/**
	 * Each move checks isRunning, redraws, and moves only when the board allows it, then refreshes
	 * the drop shadow. The move sound plays even when paused or blocked.
	 */
	final void moveRight() {
		if (isRunning) {
			gameView.invalidate();
			if ((gameView.moveRightOn()) && (isRunning)) {
				gameView.Right();
				gameView.updateShadow(1);
			}
		}
		MusicPlay.playSound(R.raw.move, 0);
	}

	final void moveLeft() {
		if (isRunning) {
			gameView.invalidate();
			if ((gameView.moveLeftOn()) && (isRunning)) {
				gameView.Left();
				gameView.updateShadow(1);
			}
		}
		MusicPlay.playSound(R.raw.move, 0);
	}

	final void moveDown() {
		if (isRunning) {
			// The flag is set before the redraw so the board can render the pressed down button.
			gameView.buttonDown = true;
			gameView.invalidate();
			if ((gameView.moveDownOn()) && (isRunning)) {
				gameView.Down();
				gameView.updateShadow(1);
			}
		}
		MusicPlay.playSound(R.raw.move, 0);
	}

	/**
	 * Reads the game id, the player JSON and the countdown length from the launching intent. The
	 * "players" field is passed through StringCodec.cleanJson and parsed again for every field
	 * read.
	 */
	private void initPlayers() {
		try {
			isPlaying = true;
			// These flags and counters are reset here so a new match starts with no finishes
			// counted and the finish dialogs suppressed.
			isGameOverShown = true;
			finishedCount = 0;
			finishedUids = new ArrayList<String>();
			finishedUids = new ArrayList<String>();
			MusicPlayerTwozerofoureight.inItMusicPlay(this);
			MusicPlayerTwozerofoureight.inItSound();
			isGameOverShown = true;
			finishedCount = 0;
			isPlaying = true;
			gameId = getIntent().getStringExtra("game_id");
			String player = getIntent().getStringExtra("player");
			LogUtils.logInfo(player);
			JSONObject mainJson = new JSONObject(player);
			String players = mainJson.optString("players");
			int i = 0;
			playerCount = new JSONArray(StringCodec.cleanJson(players)).length();
			connectedPlayers = playerCount;
			// The last entry whose uid matches the stored uid wins. If none matches, selfIndex
			// keeps its earlier value, 0 by default.
			for (i = 0; i < playerCount; i++) {
				if (new JSONArray(StringCodec.cleanJson(players))
						.getJSONObject(i)
						.optString("uid")
						.equals(SharedPrefs.getString(this, "uid"))) {
					selfIndex = i;
				}
			}
			// The three orderings map the other two entries to the opponent slots. With selfIndex
			// 0, slots get entries 1 and 2. With 1, they get 0 and 2. With 2, they get 1 and 0.
			// Icons are passed in the order self, slot 1, slot 2.
			if (playerCount == 3) {
				personView.setPersonVisity(true);
				if (selfIndex == 0) {
					myUid = new JSONArray(StringCodec.cleanJson(players))
							.getJSONObject(0).optString("uid");
					opponentUid1 = new JSONArray(StringCodec.cleanJson(players))
							.getJSONObject(1).optString("uid");
					opponentUid2 = new JSONArray(StringCodec.cleanJson(players))
							.getJSONObject(2).optString("uid");
					myName = StringCodec.decodeUnicode(new JSONArray(
							StringCodec.cleanJson(players)).getJSONObject(0)
							.optString("user_name"));
					opponentName1 = StringCodec
							.decodeUnicode(new JSONArray(StringCodec
									.cleanJson(players)).getJSONObject(1)
									.optString("user_name"));
					opponentName2 = StringCodec
							.decodeUnicode(new JSONArray(StringCodec
									.cleanJson(players)).getJSONObject(2)
									.optString("user_name"));
					personView.setIcon(new JSONArray(StringCodec
							.cleanJson(players)).getJSONObject(0).optString(
							"portrait"), new JSONArray(StringCodec
							.cleanJson(players)).getJSONObject(1).optString(
							"portrait"), new JSONArray(StringCodec
							.cleanJson(players)).getJSONObject(2).optString(
							"portrait"));
					myPortrait = new JSONArray(StringCodec.cleanJson(players))
							.getJSONObject(0).optString("portrait");
					opponentPortrait1 = new JSONArray(
							StringCodec.cleanJson(players)).getJSONObject(1)
							.optString("portrait");
					opponentPortrait2 = new JSONArray(
							StringCodec.cleanJson(players)).getJSONObject(2)
							.optString("portrait");
					myLevel = new JSONArray(StringCodec.cleanJson(players))
							.getJSONObject(0).optString("level");
					opponentLevel1 = new JSONArray(
							StringCodec.cleanJson(players)).getJSONObject(1)
							.optString("level");
					opponentLevel2 = new JSONArray(
							StringCodec.cleanJson(players)).getJSONObject(2)
							.optString("level");
				} else if (selfIndex == 1) {
					myUid = new JSONArray(StringCodec.cleanJson(players))
							.getJSONObject(1).optString("uid");
					opponentUid1 = new JSONArray(StringCodec.cleanJson(players))
							.getJSONObject(0).optString("uid");
					opponentUid2 = new JSONArray(StringCodec.cleanJson(players))
							.getJSONObject(2).optString("uid");
					myName = StringCodec
							.decodeUnicode(new JSONArray(StringCodec
									.cleanJson(players)).getJSONObject(1)
									.optString("user_name"));
					opponentName1 = StringCodec
							.decodeUnicode(new JSONArray(StringCodec
									.cleanJson(players)).getJSONObject(0)
									.optString("user_name"));
					opponentName2 = StringCodec
							.decodeUnicode(new JSONArray(StringCodec
									.cleanJson(players)).getJSONObject(2)
									.optString("user_name"));
					personView.setIcon(new JSONArray(StringCodec
							.cleanJson(players)).getJSONObject(1).optString(
							"portrait"), new JSONArray(StringCodec
							.cleanJson(players)).getJSONObject(0).optString(
							"portrait"), new JSONArray(StringCodec
							.cleanJson(players)).getJSONObject(2).optString(
							"portrait"));
					myPortrait = new JSONArray(StringCodec.cleanJson(players))
							.getJSONObject(1).optString("portrait");
					opponentPortrait1 = new JSONArray(
							StringCodec.cleanJson(players)).getJSONObject(0)
							.optString("portrait");
					opponentPortrait2 = new JSONArray(
							StringCodec.cleanJson(players)).getJSONObject(2)
							.optString("portrait");
					myLevel = new JSONArray(StringCodec.cleanJson(players))
							.getJSONObject(1).optString("level");
					opponentLevel1 = new JSONArray(
							StringCodec.cleanJson(players)).getJSONObject(0)
							.optString("level");
					opponentLevel2 = new JSONArray(
							StringCodec.cleanJson(players)).getJSONObject(2)
							.optString("level");
				} else if (selfIndex == 2) {
					myUid = new JSONArray(StringCodec.cleanJson(players))
							.getJSONObject(2).optString("uid");
					opponentUid1 = new JSONArray(StringCodec.cleanJson(players))
							.getJSONObject(1).optString("uid");
					opponentUid2 = new JSONArray(StringCodec.cleanJson(players))
							.getJSONObject(0).optString("uid");
					myName = StringCodec
							.decodeUnicode(new JSONArray(StringCodec
									.cleanJson(players)).getJSONObject(2)
									.optString("user_name"));
					opponentName1 = StringCodec
							.decodeUnicode(new JSONArray(StringCodec
									.cleanJson(players)).getJSONObject(1)
									.optString("user_name"));
					opponentName2 = StringCodec
							.decodeUnicode(new JSONArray(StringCodec
									.cleanJson(players)).getJSONObject(0)
									.optString("user_name"));
					personView.setIcon(new JSONArray(StringCodec
							.cleanJson(players)).getJSONObject(2).optString(
							"portrait"), new JSONArray(StringCodec
							.cleanJson(players)).getJSONObject(1).optString(
							"portrait"), new JSONArray(StringCodec
							.cleanJson(players)).getJSONObject(0).optString(
							"portrait"));
					myPortrait = new JSONArray(StringCodec.cleanJson(players))
							.getJSONObject(2).optString("portrait");
					opponentPortrait1 = new JSONArray(
							StringCodec.cleanJson(players)).getJSONObject(1)
							.optString("portrait");
					opponentPortrait2 = new JSONArray(
							StringCodec.cleanJson(players)).getJSONObject(0)
							.optString("portrait");
					myLevel = new JSONArray(StringCodec.cleanJson(players))
							.getJSONObject(2).optString("level");
					opponentLevel1 = new JSONArray(
							StringCodec.cleanJson(players)).getJSONObject(1)
							.optString("level");
					opponentLevel2 = new JSONArray(
							StringCodec.cleanJson(players)).getJSONObject(0)
							.optString("level");
				}
			} else {
				// Any count other than 3 takes this path. Only selfIndex 0 or 1 fills the fields,
				// and the third icon is an empty string.
				personView.setPersonVisity(false);
				if (selfIndex == 0) {
					myUid = new JSONArray(StringCodec.cleanJson(players))
							.getJSONObject(selfIndex).optString("uid");
					opponentUid1 = new JSONArray(StringCodec.cleanJson(players))
							.getJSONObject(1).optString("uid");
					myName = StringCodec
							.decodeUnicode(new JSONArray(StringCodec
									.cleanJson(players)).getJSONObject(0)
									.optString("user_name"));
					opponentName1 = StringCodec
							.decodeUnicode(new JSONArray(StringCodec
									.cleanJson(players)).getJSONObject(1)
									.optString("user_name"));
					personView.setIcon(new JSONArray(StringCodec
							.cleanJson(players)).getJSONObject(0).optString(
							"portrait"), new JSONArray(StringCodec
							.cleanJson(players)).getJSONObject(1).optString(
							"portrait"), "");
					myPortrait = new JSONArray(StringCodec.cleanJson(players))
							.getJSONObject(0).optString("portrait");
					opponentPortrait1 = new JSONArray(
							StringCodec.cleanJson(players)).getJSONObject(1)
							.optString("portrait");
					myLevel = new JSONArray(StringCodec.cleanJson(players))
							.getJSONObject(0).optString("level");
					opponentLevel1 = new JSONArray(
							StringCodec.cleanJson(players)).getJSONObject(1)
							.optString("level");
				} else if (selfIndex == 1) {
					myUid = new JSONArray(StringCodec.cleanJson(players))
							.getJSONObject(1).optString("uid");
					opponentUid1 = new JSONArray(StringCodec.cleanJson(players))
							.getJSONObject(0).optString("uid");
					myName = StringCodec
							.decodeUnicode(new JSONArray(StringCodec
									.cleanJson(players)).getJSONObject(1)
									.optString("user_name"));
					opponentName1 = StringCodec
							.decodeUnicode(new JSONArray(StringCodec
									.cleanJson(players)).getJSONObject(0)
									.optString("user_name"));
					personView.setIcon(new JSONArray(StringCodec
							.cleanJson(players)).getJSONObject(1).optString(
							"portrait"), new JSONArray(StringCodec
							.cleanJson(players)).getJSONObject(0).optString(
							"portrait"), "");
					myPortrait = new JSONArray(StringCodec.cleanJson(players))
							.getJSONObject(1).optString("portrait");
					opponentPortrait1 = new JSONArray(
							StringCodec.cleanJson(players)).getJSONObject(0)
							.optString("portrait");
					myLevel = new JSONArray(StringCodec.cleanJson(players))
							.getJSONObject(1).optString("level");
					opponentLevel1 = new JSONArray(
							StringCodec.cleanJson(players)).getJSONObject(0)
							.optString("level");
				}
				// Slot 2 gets a placeholder name and the uid "0", which the uid matching in the
				// message handlers compares against.
				opponentName2 = "玩家";
				opponentUid2 = "0";
			}
			// Every panel starts at score 0, matching the initial "0" values of the score fields.
			personView.setMyData(myName + "\n" + "分数：" + "0");
			personView.setOtherData1(opponentName1 + "\n" + "分数：" + 0);
			personView.setOtherData2(opponentName2 + "\n" + "分数：" + 0);
			LogUtils.logInfo(getIntent().getStringExtra("time"));
			// "0" means no countdown. Any other value must be a decimal string of seconds; a
			// missing extra reaches Integer.parseInt and throws a NumberFormatException, which the
			// JSONException handler does not catch.
			if (!"0".equals(getIntent().getStringExtra("time")))
				startCountdown(Integer.parseInt(getIntent().getStringExtra(
						"time")));
			// The score listener is handed to the board after the panel is filled.
			gameView.setGameScore(scoreListener);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Stops the timer and sends a game-over packet for this room and game. The send is skipped
	 * when there is no socket client, but MainActivity.instance itself must be non-null.
	 */
	final void quitGame() {
		isPlaying = false;
		if (timer != null) {
			timer.cancel();
		}
		Packet packet = new Packet();
		packet.pack(PacketBuilder.buildGameOverPacket(this,
				MainActivity.instance.roomName, gameId));
		if (MainActivity.instance.socketClient != null)
			MainActivity.instance.socketClient.send(packet);
	}

	/**
	 * Sends the exit packet. Unlike quitGame, it needs both MainActivity.instance and its socket
	 * client to be non-null.
	 */
	private void sendLeaveRoom() {
		Packet packet = new Packet();
		packet.pack(PacketBuilder.buildExitGamePacket(this,
				MainActivity.instance.roomName, gameId));
		MainActivity.instance.socketClient.send(packet);
	}

	/**
	 * Returns the uid and score entries sorted by score, highest first, as a JSON array string, or
	 * null on a JSONException. Dots are removed before parsing, so "12.5" counts as 125. A score
	 * that is still not an integer throws NumberFormatException.
	 */
	private String buildScoreJson() {
		try {
			JSONArray userList = new JSONArray();
			JSONObject myEntry = new JSONObject();
			myEntry.put("uid", myUid);
			myEntry.put("score", myScore);
			JSONObject opponentEntry1 = new JSONObject();
			opponentEntry1.put("uid", opponentUid1);
			opponentEntry1.put("score", opponentScore1);
			if (playerCount == 3) {
				JSONObject opponentEntry2 = new JSONObject();
				opponentEntry2.put("uid", opponentUid2);
				opponentEntry2.put("score", opponentScore2);
				String myDigits = myScore.replace(".", "");
				String opponentDigits1 = opponentScore1.replace(".", "");
				String opponentDigits2 = opponentScore2.replace(".", "");
				int myPoints = Integer.parseInt(myDigits);
				int opponentPoints1 = Integer.parseInt(opponentDigits1);
				int opponentPoints2 = Integer.parseInt(opponentDigits2);
				// Ties use strict comparisons, so a tied local player is placed after the
				// opponent. Example: me 300, slot 1 500, slot 2 100. The first test fails, 500 >
				// 100 holds, then 300 > 100 holds, giving slot 1, me, slot 2.
				if (myPoints > opponentPoints1) {
					if (myPoints > opponentPoints2) {
						if (opponentPoints1 > opponentPoints2) {
							userList.put(myEntry);
							userList.put(opponentEntry1);
							userList.put(opponentEntry2);
						} else {
							userList.put(myEntry);
							userList.put(opponentEntry2);
							userList.put(opponentEntry1);
						}
					} else {
						// This branch is reached when the local score beats slot 1 but not slot 2,
						// so slot 2 leads and slot 1 is last.
						userList.put(opponentEntry2);
						userList.put(myEntry);
						userList.put(opponentEntry1);
					}
				} else {
					if (opponentPoints1 > opponentPoints2) {
						if (myPoints > opponentPoints2) {
							userList.put(opponentEntry1);
							userList.put(myEntry);
							userList.put(opponentEntry2);
						} else {
							userList.put(opponentEntry1);
							userList.put(opponentEntry2);
							userList.put(myEntry);
						}
					} else {
						userList.put(opponentEntry2);
						userList.put(opponentEntry1);
						userList.put(myEntry);
					}
				}
			} else {
				String myDigits = myScore.replace(".", "");
				String opponentDigits1 = opponentScore1.replace(".", "");
				int myPoints = Integer.parseInt(myDigits);
				int opponentPoints1 = Integer.parseInt(opponentDigits1);
				// With two players, a tie puts the opponent first.
				if (myPoints > opponentPoints1) {
					userList.put(myEntry);
					userList.put(opponentEntry1);
				} else {
					userList.put(opponentEntry1);
					userList.put(myEntry);
				}
			}
			return userList.toString();
		} catch (JSONException e) {
		}
		return null;
	}

	/**
	 * Builds {"game_record": {...}} with owner uid, an empty createtime, player_count and a
	 * user_list ranked by the same tree as buildScoreJson, but with name, portrait and level
	 * added. Scores are parsed here without removing dots.
	 */
	private String buildRecordJson() {
		try {
			JSONObject root = new JSONObject();
			JSONObject gameRecord = new JSONObject();
			gameRecord.put("house_owner_uid", MainActivity.instance.roomName);
			gameRecord.put("createtime", "");
			gameRecord.put("player_count", playerCount);
			JSONArray userList = new JSONArray();
			JSONObject myEntry = new JSONObject();
			/**
			 * uid : uid nick_name : 昵称 portrait :图像url level : level score :
			 * 分数
			 */
			myEntry.put("uid", myUid);
			myEntry.put("nick_name", myName);
			myEntry.put("portrait", myPortrait);
			myEntry.put("level", myLevel);
			myEntry.put("score", myScore);
			JSONObject opponentEntry1 = new JSONObject();
			opponentEntry1.put("uid", opponentUid1);
			opponentEntry1.put("nick_name", opponentName1);
			opponentEntry1.put("portrait", opponentPortrait1);
			opponentEntry1.put("level", opponentLevel1);
			opponentEntry1.put("score", opponentScore1);
			if (playerCount == 3) {
				JSONObject opponentEntry2 = new JSONObject();
				opponentEntry2.put("uid", opponentUid2);
				opponentEntry2.put("nick_name", opponentName2);
				opponentEntry2.put("portrait", opponentPortrait2);
				opponentEntry2.put("level", opponentLevel2);
				opponentEntry2.put("score", opponentScore2);
				int myPoints = Integer.parseInt(myScore);
				int opponentPoints1 = Integer.parseInt(opponentScore1);
				int opponentPoints2 = Integer.parseInt(opponentScore2);
				if (myPoints > opponentPoints1) {
					if (myPoints > opponentPoints2) {
						if (opponentPoints1 > opponentPoints2) {
							userList.put(myEntry);
							userList.put(opponentEntry1);
							userList.put(opponentEntry2);
						} else {
							userList.put(myEntry);
							userList.put(opponentEntry2);
							userList.put(opponentEntry1);
						}
					} else {
						userList.put(opponentEntry2);
						userList.put(myEntry);
						userList.put(opponentEntry1);
					}
				} else {
					if (opponentPoints1 > opponentPoints2) {
						if (myPoints > opponentPoints2) {
							userList.put(opponentEntry1);
							userList.put(myEntry);
							userList.put(opponentEntry2);
						} else {
							userList.put(opponentEntry1);
							userList.put(opponentEntry2);
							userList.put(myEntry);
						}
					} else {
						userList.put(opponentEntry2);
						userList.put(opponentEntry1);
						userList.put(myEntry);
					}
				}
			} else {
				int myPoints = Integer.parseInt(myScore);
				int opponentPoints1 = Integer.parseInt(opponentScore1);
				if (myPoints > opponentPoints1) {
					userList.put(myEntry);
					userList.put(opponentEntry1);
				} else {
					userList.put(opponentEntry1);
					userList.put(myEntry);
				}
			}
			gameRecord.put("user_list", userList);
			root.put("game_record", gameRecord);
			return root.toString();
		} catch (JSONException e) {
		}
		return null;
	}

	/**
	 * Opens the result page with the ranked record under "data" and request code 1.
	 * onActivityResult handles the page's answer.
	 */
	final void openGameOverPage() {
		Intent intent = new Intent(this,
				GameOverActivity.class);
		intent.putExtra("data", buildRecordJson());
		intent.putExtra("titleText", "俄罗斯方块");
		startActivityForResult(intent, 1);
	}

	/**
	 * 用于服务器房间消息返回 得到在线人数
	 */
	public void onRoomInfoReceived(String roomInfo) {
		// Only status "200" updates anything. It copies the decoded room title and the owner uid
		// to MainActivity and replaces connectedPlayers with the current player count.
		try {
			JSONObject json = new JSONObject(roomInfo);
			String status = json.optString("status");
			json.optString("info");
			if ("200".equals(status)) {
				MainActivity.instance.roomTitle = StringCodec
						.decodeUnicode(json.optString("room_name"));
				MainActivity.instance.roomName = json
						.optString("house_owner_uid");
				connectedPlayers = json.getJSONArray("players").length();
			}
		} catch (JSONException e) {
		}
	}

	/**
	 * Only the client whose uid equals roomName posts the record, so at most one client in a room
	 * submits it. With onlyIfAlone true it posts only when connectedPlayers is 1. With false it
	 * always posts.
	 */
	public void submitRecord(boolean onlyIfAlone) {
		// Shown only while isGameOverShown is false. The dialog cannot be cancelled and its cancel
		// button is hidden, so the exit button is the only way out.
		if (!isGameOverShown) {
			Dialog dialog = GetWidget.gameOver(this, gameOverMessage);
			if (!isFinishing()) {
				dialog.show();
			}
			dialog.setCancelable(false);
			dialog.findViewById(R.id.tv_cancle).setVisibility(View.GONE);
			dialog.findViewById(R.id.tv_exit).setOnClickListener(
					new SkipDialogListener(this, dialog));
		}
		if (MainActivity.instance != null) {
			if (MainActivity.instance.roomName.equals(SharedPrefs
					.getString(this, "uid"))) {
				String url = ApiConfig.gameCommitRecord;
				RequestParams params = new RequestParams();
				/**
				 * user_id *：用户uid auth_key *：用户鉴权码，登陆时服务器分配 game_id *：游戏ID
				 * game_record *：游戏记录数组 player_num *： room_id*：房间ID
				 */
				params.put("user_id", SharedPrefs.getString(this, "uid"));
				params.put("auth_key", SharedPrefs.getString(this, "token"));
				params.put("game_id", gameId);
				// The record sent to the server is the ranked uid and score array from
				// buildScoreJson, not the fuller record from buildRecordJson.
				params.put("game_record", buildScoreJson());
				params.put("player_num", playerCount);
				params.put("room_id", MainActivity.instance.roomId);
				params.put("game_tag",
						getIntent().getStringExtra("game_tag"));
				params.put("house_owner_uid", MainActivity.instance.roomName);
				LogUtils.logInfo("提交分数");
				AsyncHttpClient client = new AsyncHttpClient();
				// A new client and a new HttpResponseHandler are created on each submission.
				HttpResponseHandler uploadScoreHandler = new HttpResponseHandler(
						this);
				if (onlyIfAlone) {
					if (connectedPlayers == 1) {
						client.post(url, params, uploadScoreHandler);
					}
				} else {
					client.post(url, params, uploadScoreHandler);
				}
			}
		}
	}

	/**
	 * One gravity step. A piece that can fall moves down one row. Otherwise it lands, the end of
	 * the game is checked, and a new piece is spawned only while gameOverFlag is still 0.
	 */
	public void onGameTick() {
		if (isRunning) {
			if (gameView.moveDownOn()) {
				gameView.Down();
				// Clearing the flag after a normal fall means the next landing plays the landing
				// sound. A fling sets it to 1 so a fast-dropped piece lands without that sound.
				fastDropFlag = 0;
			} else {
				if (fastDropFlag == 0)
					MusicPlay.playSound(R.raw.down, 0);
				gameView.NotDown();
				if (gameView.GameOver()) {
					// gameOverFlag never returns to 0 in this class, so after this no new piece is
					// spawned.
					gameOverFlag = 1;
				}
				if (gameOverFlag == 0) {
					gameView.newState();
				}
				// Level-up rule. If level is 1, a score of 2000 raises it to 2 and dropInterval becomes
				// 2000 - 2 * 500 = 1000. At 4000 it becomes 500, which is at most 800, so speedNoticeX is
				// reset. At 6000 it drops to 0, and since 0 is below 300 there are no further
				// level-ups.
				if ((!"".equals(myScore))
						&& (Integer.valueOf(myScore).intValue() >= gameView.level * 2000)
						&& (gameView.dropInterval >= 300)) {
					gameView.level++;
					gameView.dropInterval = (2000 - gameView.level * this.speedStep);
					if (gameView.dropInterval <= 800) {
						gameView.speedNoticeX = 0;
					}
				}
				gameView.updateShadow(1);
			}
		}
	}

	/**
	 * Marks the local game as stopped, sends the game-over packet through quitGame, then shows the
	 * end dialog.
	 */
	protected void onGameOver() {
		isPlaying = false;
		quitGame();
		Dialog dialog = GetWidget.gameOver(this, "游戏结束！");
		dialog.show();
		dialog.findViewById(R.id.tv_exit).setOnClickListener(
				new CloseDialogListener(this, dialog));
	}

	/**
	 * 接收resultcode返回
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 1 from the result page sends the leave packet, returns 103 to the caller and
		// finishes this activity.
		if (resultCode == 1) {
			sendLeaveRoom();
			this.setResult(103);
			finish();
		}
		// The chat view receives every result, including ones handled above.
		chatView.toActivityResult(requestCode, data);
	}

	/**
	 * 点击后退
	 */
	@Override
	public void onBackPressed() {
		// The confirm button of the exit dialog is wired to ResetDialogListener.
		Dialog dialog = GetWidget.createIsExit(this, "是否退出游戏？");
		dialog.show();
		dialog.findViewById(R.id.edittext_confirm).setOnClickListener(
				new ResetDialogListener(this, dialog));
	}

	/**
	 * 点击触发OnChickListener
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.game_ready_to_game:// 声音.
			// Toggles between the stored values "0" and "1" and updates the board's sound flag to
			// match, so the choice persists for initGame next time.
			if (!"0".equals(SharedPrefs.getString(TetrisNetActivity.this,
					"eluosifangkuai_sound"))) {
				gameView.soundOn = false;
				SharedPrefs.savePref(TetrisNetActivity.this,
						"eluosifangkuai_sound", "0");
			} else {
				gameView.soundOn = true;
				SharedPrefs.savePref(TetrisNetActivity.this,
						"eluosifangkuai_sound", "1");
			}
			break;
		case R.id.panelFastDown:// 快速下落
			// Fast drop does not set fastDropFlag, so its landing still plays the landing sound in
			// onGameTick, unlike a fling.
			gameView.buttonFastDown = true;
			gameView.invalidate();
			if ((gameView.moveDownOn()) && (isRunning)) {
				gameView.FastDown();
			}
			MusicPlay.playSound(R.raw.stand, 0);
			break;
		case R.id.panelMoveRight:// 右移动
			moveRight();
			break;
		case R.id.panelMoveLeft:// 左移动
			moveLeft();
			break;
		case R.id.panelMoveDown:// 向下移动
			moveDown();
			break;
		case R.id.panelRate:// 旋转
			// The rotate flag is set before the redraw. The piece turns only if rotateOnCourt
			// allows it while running, and the shadow is refreshed after the turn.
			gameView.buttonRotate = true;
			gameView.invalidate();
			if ((gameView.rotateOnCourt()) && (isRunning)) {
				gameView.rotate();
				gameView.updateShadow(1);
			}
			MusicPlay.playSound(R.raw.move, 0);
			break;
		case R.id.cancel_btn: {
			// When currentPage is 1, the title back button hides the soft keyboard and exits on a
			// worker thread instead of asking for confirmation.
			if (currentPage == 1) {
				chatView.hideSoftInputView();
				new Thread(new ExitGameTask(this)).start();
			} else {
				// On the game page the title back button asks for confirmation, and
				// ConfirmExitListener handles the confirm button.
				Dialog dialog = GetWidget.CanChoose(this, "是否退出游戏？");
				dialog.show();
				dialog.findViewById(R.id.tv_confirm).setOnClickListener(
						new ConfirmExitListener(this, dialog));
			}
			break;
		}
		default:
			break;
		}
	}

	/**
	 * 初始化
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogUtils.logInfo("TetrisNet：onCreate1");
		rootView = getLayoutInflater().inflate(
				R.layout.person_twozerofoureight, null);
		// The keyboard is kept hidden at start because the chat input lives on page 1.
		setContentView(rootView);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		ShareSDK.initSDK(TetrisNetActivity.this);
		// The activity is registered on the shared stack here and removed again in onDestroy.
		ActivityStack.addActivity(this);
		initViews();
		this.initGame();
		this.initPlayers();
		// The GameLoopRunnable thread starts only after the views, the game and the players are
		// set up.
		new Thread(new GameLoopRunnable(this)).start();
	}

	/**
	 * 程序销毁
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		LogUtils.logInfo("TetrisNetActivity:onDestroy");
		// Tears down the board, music, SDK, countdown, chat, pending handler messages and timer.
		// It then clears isRunning, which gates moves and ticks in this class, and touchHeld.
		this.gameView.destroy();
		ActivityStack.removeActivity(this);
		MusicPlay.releaseMusic();
		ShareSDK.stopSDK();
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		chatView.toDestroy();
		handler.removeCallbacksAndMessages(null);
		timer.cancel();
		isRunning = false;
		touchHeld = false;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		int x = (int) e.getX();
		int y = (int) e.getY();
		// Returns true for every down event.
		return true;
	}

	/**
	 * 向下时,快速落下
	 */
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// A downward swipe longer than 100 px and faster than 200 px/s drops the piece at once and
		// sets fastDropFlag so its landing is silent.
		if ((e2.getY() - e1.getY() > 100.0F) && (Math.abs(velocityY) > 200.0F))
			if ((gameView.moveDownOn()) && (isRunning)) {
				fastDropFlag = 1;
				gameView.FastDown();
				MusicPlay.playSound(R.raw.stand, 0);
			}
		// Any fast upward swipe toggles pause. pauseToggle 0 becomes 1 with isRunning false, and
		// the next such swipe restores both. The countdown and the timer keep running while
		// paused.
		if ((e2.getY() - e1.getY() < 0.0F) && (Math.abs(velocityY) > 200.0F))
			if (pauseToggle == 0) {
				isRunning = false;
				pauseToggle = 1;
			} else {
				isRunning = true;
				pauseToggle = 0;
			}
		return false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Volume keys move the music stream by one step and show the system volume UI.
		AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		int currentVolume = audioManager
				.getStreamVolume(AudioManager.STREAM_MUSIC);
		switch (keyCode) {
		case KeyEvent.KEYCODE_VOLUME_UP:
			audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
					++currentVolume, AudioManager.FLAG_SHOW_UI);
			break;
		case KeyEvent.KEYCODE_BACK: {
			// When currentPage is 1, back returns the pager to page 0, the game page, instead of
			// offering to exit.
			if (currentPage == 1) {
				viewPager.setCurrentItem(0);
			} else {
				Dialog dialog = GetWidget.CanChoose(this, "是否退出游戏？");
				dialog.show();
				dialog.findViewById(R.id.tv_confirm).setOnClickListener(
						new ConfirmExitDialogListener(this, dialog));
			}
			break;
		}
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
					--currentVolume, AudioManager.FLAG_SHOW_UI);
			break;
		default:
			break;
		}
		// True is returned for every key and super is never called, so no key gets default
		// handling here.
		return true;
	}

	/**
	 * 长按事件
	 */
	@Override
	public boolean onLongClick(View v) {
		// Each long press starts a new thread for its direction: LeftRepeatTask,
		// RepeatTickRunnable or DownRepeatTask.
		switch (v.getId()) {
		case R.id.panelMoveLeft:
			new Thread(new LeftRepeatTask(this)).start();
			break;
		case R.id.panelMoveRight:
			new Thread(new RepeatTickRunnable(this)).start();
			break;
		case R.id.panelMoveDown:
			new Thread(new DownRepeatTask(this)).start();
			break;

		default:
			break;
		}
		// Returning true consumes the long press, so the button's click is not also delivered.
		return true;
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	/**
	 * 程序进入后台
	 */
	@Override
	protected void onPause() {
		super.onPause();
		// The analytics page name and session are closed here and reopened in onResume.
		MobclickAgent.onPageEnd("PK俄罗斯方块页面");
		MobclickAgent.onPause(this);
	}

	/**
	 * 程序进入前台
	 */
	@Override
	public void onResume() {
		super.onResume();
		LogUtils.logInfo("TetrisNet：onResume1");
		MobclickAgent.onPageStart("PK俄罗斯方块页面");
		MobclickAgent.onResume(this);
		// Installs this activity's socket listener on every resume so server messages reach this
		// screen while it is in front.
		if (MainActivity.instance != null
				&& MainActivity.instance.socketClient != null) {
			MainActivity.instance.socketClient.changeListener(socketListener);
		}
	}

	/**
	 * Scroll tracking state: lastTouchX is the x of the last one-cell move and lastDownTime
	 * identifies the current gesture's down event.
	 */
	private float lastTouchX = 0.0F;
	private long lastDownTime = -1L;
	private int fastDropFlag = 0;
	/**
	 * 0 while running and 1 while paused by an upward fling.
	 */
	private int pauseToggle = 0;
	public int gameState = 0;
	/**
	 * Score strings start as "0" so the sort and record builders can parse them before any score
	 * arrives.
	 */
	private String myScore = "0";
	private BoardListener scoreListener = new ScoreSendListener(this);
	private String opponentScore1 = "0";
	private String opponentScore2 = "0";
	boolean touchHeld;
	boolean isRunning = true;

	/**
	 * 手势操作
	 */
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		// e1 is the gesture's down event. lastTouchX is reset to the down point only on the first
		// call of each gesture, and afterwards the offset is measured from the last one-cell move.
		if ((e1.getAction() == MotionEvent.ACTION_DOWN) && (e1.getDownTime() != this.lastDownTime)) {
			this.lastDownTime = e1.getDownTime();
			this.lastTouchX = e1.getX();
		}
		float startX = e1.getX();
		float dx = e2.getX() - startX;
		float startY = e1.getY();
		float dy = e2.getY() - startY;
		float absDx = Math.abs(dx);
		float absDy = Math.abs(dy);
		float currentX = e2.getX();
		// Example: a gesture starts at x 100. A scroll event at 165 gives offset 65, so the piece
		// moves one cell right and lastTouchX becomes 165. The next move needs another 60 to 70
		// px. If a single event jumps past 70, no move happens and lastTouchX stays put.
		float offset = currentX - this.lastTouchX;
		// 横向滑动距离在60到70之间时移动一格
		if ((absDx > absDy)
				&& (((offset > 60.0F) && (offset < 70.0F)) || ((offset > -70.0F) && (offset < -60.0F)))) {
			lastTouchX = currentX;
			// The left window, from -70 to -60, and the right window never overlap, so one event
			// moves at most one cell.
			if ((offset > -70.0F) && (offset < -60.0F)) {
				if (this.gameView.moveLeftOn()) {
					this.gameView.Left();
					this.gameView.updateShadow(1);
					MusicPlay.playSound(R.raw.move, 0);
				}
			}
			if ((offset > 60.0F) && (offset < 70.0F)) {
				if (this.gameView.moveRightOn()) {
					this.gameView.Right();
					this.gameView.updateShadow(1);
					MusicPlay.playSound(R.raw.move, 0);
				}
			}
		}
		return true;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	TextView chatToggleView;
	/**
	 * Built with this activity as its listener, so onDown, onFling, onScroll and onSingleTapUp
	 * above receive its callbacks.
	 */
	private GestureDetector gestureDetector = new GestureDetector(this);

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		// A tap rotates only when y is below 400 and either x is below 240 or y is below 300. For
		// example, a tap at (300, 350) does not rotate.
		if (e.getY() < 400.0F)
			if (((e.getX() < 240)) || (e.getY() < 300.0F)) {
				if (!this.gameView.rotateOnCourt()) {
					return false;
				}
				this.gameView.rotate();
				this.gameView.updateShadow(1);
				MusicPlay.playSound(R.raw.press, 0);
			}
		// False is returned whether or not the piece turned.
		return false;
	}

	/**
	 * Registered with the socket client in onResume.
	 */
	private ISocketResponse socketListener = new SocketResponseListener(this);
	/**
	 * 0 while play continues and 1 once the board reports game over; only onGameTick reads it.
	 */
	int gameOverFlag = 0;
	/**
	 * Step subtracted per level from 2000 to get dropInterval.
	 */
	int speedStep = 500;
	/**
	 * Pending messages and callbacks are removed in onDestroy.
	 */
	MyHandler handler = new TetrisNetHandler(this, this);
}
