/*
 * Runs a networked minesweeper round for two or three players, combining a local board with score
 * and game-over packets sent over the main activity's socket client. initGame reads the player
 * list from the launching intent and places the local user and the others into fixed slots. Cell
 * clicks then drive the GridAdapter board, and each cleared board sends a score refresh and starts
 * a new board. onScoreReceived, onPlayerFinished, onPlayerLeft and onRoomInfo parse JSON records
 * and update the player labels and the shared counters. When finishedCount reaches playerCount,
 * finishGame shows the result dialog and, on the room owner's device, posts the sorted scores over
 * HTTP.
 */
package com.selvonix.weiliao.games.saolei;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import cn.sharesdk.framework.ShareSDK;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.activity.GameOverActivity;
import com.selvonix.weiliao.activity.MainActivity;
import com.selvonix.weiliao.adapter.ViewListPagerAdapter;
import com.selvonix.weiliao.fragment.BaseFragement;
import com.selvonix.weiliao.games.saolei.view.MusicPlayerSaolei;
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
import com.selvonix.weiliao.widget.MyViewPager;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 扫雷联网对战界面
 */
public class SaoLeiNetActivity extends BaseFragement {
	// 游戏结束标题文本
	String gameOverTitle = "游戏结束！";
	// 游戏ID
	String gameId;
	// 玩家数据视图
	GamePersonView personView;
	// 用户UID, 用户名, 头像URL, 用户等级
	private String myUid, myUserName, myPortrait, myLevel;
	// 其他玩家1的UID,用户名,头像URL,用户等级
	private String otherUid1, otherUserName1, otherPortrait1, otherLevel1;
	// 其他玩家2的UID,用户名,头像URL,用户等级
	private String otherUid2, otherUserName2, otherPortrait2, otherLevel2;
	// 玩家分数文本
	private String myScoreText = "0", otherScoreText1 = "0", otherScoreText2 = "0";
	// 全局的数字 默认0
	private int myScore, playerCount;
	/**
	 * Number of distinct players counted as finished by onPlayerFinished; it is compared against
	 * playerCount to end the game, and no further records are counted once it reaches 3.
	 */
	int finishedCount;
	// 网格视图及适配器
	private GridView gridView;
	/**
	 * Owns the board for the current round; restartGame replaces it with a new instance, so other
	 * code must not keep a reference across rounds.
	 */
	GridAdapter gridAdapter;
	// 网格列数
	private static int gridColumns = 9;
	TextView titleText;
	TextView chatButton;
	TextView timeText;
	private TextView quitButton, playAgainButton;
	/**
	 * Set to true in initGame; onPlayerFinished, leaveGame and finishGame branch on it to decide
	 * whether a dialog is shown and which packet is sent.
	 */
	boolean gameActive;
	private Timer timer;
	private ToggleButton soundToggle;
	/**
	 * Reset to 10 in initGame and restartGame and written into timeText on each restart.
	 */
	int timeLeft;

	/**
	 * Cleared on every restart so that cell state from a previous board does not carry into the
	 * new one.
	 */
	private List clickedCells = new ArrayList();
	/**
	 * Read by onKeyDown: value 1 makes the back key return to the board page instead of asking to
	 * quit.
	 */
	int currentPage;
	private ViewListPagerAdapter pagerAdapter;
	private List<View> pageViews;
	private CountDownTimer countDownTimer;
	// 我的位置为 0 or 1 or 2
	private int myIndex;
	/**
	 * Starts equal to playerCount and is replaced by the size of the players array in each
	 * successful room info record; finishGame(true) posts only when it is 1.
	 */
	private int activePlayers;
	// 收到结束包的用户ID
	private List<String> finishedUids;
	// 游戏主界面视图
	private View mainPage;
	ChatView chatView;
	MyViewPager viewPager;
	/**
	 * Cleared when a mine is hit and set again by restartGame.
	 */
	boolean canPlay = true;
	/**
	 * Set to false when the local player's own end record is counted in onPlayerFinished; initGame
	 * sets it to true.
	 */
	boolean stillPlaying;
	private HubaItemTitleBarView titlebar;
	/**
	 * Installed on the shared socket client in onResume, so this activity's listener replaces
	 * whichever listener was active before.
	 */
	private ISocketResponse socketListener=new SocketResponseListener(this);

	/**
	 * 网格项目点击处理
	 * @param item
	 * @param position
	 */
	final void handleCellClick(CellState item, int position) {
		// A mine ends play on this board: it is marked finished, the explosion sound plays and
		// canPlay is cleared.
		if (item.isMine()) {
			item.setFinished(true);
			MusicPlayerSaolei.playSound(R.raw.saolei_boom, 0);
			Toast.makeText(SaoLeiNetActivity.this, "游戏失败，请重新来过", Toast.LENGTH_SHORT).show();
			// Hitting a mine reveals the mines through the adapter and marks the wrong flags, and no
			// score packet is sent.
			gridAdapter.revealMines();
			gridAdapter.toggleMarks();
			canPlay = false;
		} else {
			// A zero-count cell asks the adapter to open from that position before the clicked
			// cell itself is marked finished.
			if (item.getAdjacentMines() == 0 && !item.isMine()) {
				gridAdapter.revealCell(position);
			}
			item.setFinished(true);
			MusicPlayerSaolei.playSound(R.raw.saolei_click, 0);
			// When the adapter reports the board cleared, a refresh packet carries myScore + 1;
			// for example a score of 2 sends "3". myScore itself changes only when onScoreReceived
			// parses a record for this uid.
			if (gridAdapter.isFinished()) {
				Packet packet = new Packet();
				byte[] refreshPacket = PacketBuilder.buildRefreshRecordPacket(
						SaoLeiNetActivity.this, gameId, MainActivity.instance.roomName, String.valueOf(myScore + 1));
				packet.pack(refreshPacket);
				MainActivity.instance.socketClient.send(packet);

				MToast.show(this, "恭喜你得到了一分,请继续加油", Toast.LENGTH_SHORT);
				// A cleared board is replaced at once, so the player keeps scoring on new boards
				// until the game ends.
				restartGame();
			}
		}
	}

	/**
	 * 倒计时及UI更新
	 * @param seconds 秒数
	 */
	private void startCountdown(int seconds) {
		// Seconds are turned into milliseconds with int arithmetic; for example 90 becomes 90000
		// and is formatted for personView before the timer starts.
		int remaining = seconds * 1000;// ms
		String timeText = TimeFormatter.formatDuration(remaining);
		personView.setTime(timeText);
		LogUtils.logInfo(String.valueOf(seconds));
		// Ticks every 1000 ms; the started timer is kept in countDownTimer so that
		// onPlayerFinished and onDestroy can cancel it.
		GameCountDownTimer countdown = new GameCountDownTimer(this, remaining, 1000);
		countDownTimer = countdown.start();
	}

	/**
	 * 玩家游戏结束处理
	 * @param records
	 */
	final void onPlayerFinished(String records) {
		LogUtils.logInfo("离开1");
		try {
			// Records are only taken while fewer than three players are counted; past that point
			// only the final count check runs.
			if (finishedCount < 3) {
				JSONObject json = new JSONObject(records);
				// A uid already present in finishedUids returns immediately, before any label or
				// count changes.
				String uid = json.optString("uid");
				if (finishedUids.contains(uid)) {
					return;
				}
				// Once an end record exists, a uid is counted only if the list does not hold it yet,
				// so a repeat end packet is not counted.
				if (finishedUids.size() > 0) {
					// 只有列表中还没有该用户的记录时才处理
					if (SharedPrefs.getString(this, "uid").equals(uid)) {
						// The loop runs over a non-empty list and sets the flag as soon as the uid
						// is found to be absent from finishedUids.
						boolean notYetRecorded = false;
						for (String recorded : finishedUids) {
							if (!finishedUids.contains(uid)) {
								notYetRecorded = true;
								break;
							}
						}
						if (notYetRecorded) {
							finishedCount++;
							finishedUids.add(uid);
							// The local player's label gains an "已结束" line; while gameActive is
							// true the method returns here without a dialog or the end-of-game
							// check.
							stillPlaying = false;
							String label = personView.getMyData();
							String current = label + "\n" + "已结束";
							personView.setMyData(current);
							if (gameActive) {
								return;
							}
							// If other players are still going, an uncancellable notice dialog
							// tells the local player that their own game is over.
							if (finishedCount != playerCount) {
								Dialog dialog = GetWidget.gameOver(SaoLeiNetActivity.this, "游戏结束！");
								dialog.findViewById(R.id.tv_cancle).setVisibility(View.GONE);
								dialog.findViewById(R.id.tv_exit).setOnClickListener(new DismissDialogListener(this, dialog));
								if (!isFinishing()) {
									dialog.show();
								}
							}
							// The last player to finish triggers finishGame(false), which forces
							// the owner's score post regardless of activePlayers, and stops the
							// countdown.
							if (finishedCount == playerCount) {
								this.gameOverTitle = "游戏结束";
								finishGame(false);
								if (countDownTimer != null) {
									countDownTimer.cancel();
								}
							}
							return;
						}
					} else if (uid.equals(otherUid1)) {
						// Each opponent branch mirrors the local one but only updates that
						// opponent's label and the count; no dialog is shown.
						boolean notYetRecorded = false;
						for (String recorded : finishedUids) {
							if (!finishedUids.contains(uid)) {
								notYetRecorded = true;
								break;
							}
						}
						if (notYetRecorded) {
							finishedCount++;
							String label = personView.getOtherData1();
							String current = label + "\n" + "已结束";
							personView.setOtherData1(current);
							finishedUids.add(uid);
							if (finishedCount == playerCount) {
								this.gameOverTitle = "游戏结束";
								finishGame(false);
								if (countDownTimer != null) {
									countDownTimer.cancel();
								}
							}
							return;
						}
					} else if (uid.equals(otherUid2)) {
						boolean notYetRecorded = false;
						for (String recorded : finishedUids) {
							if (!finishedUids.contains(uid)) {
								notYetRecorded = true;
								break;
							}
						}
						if (notYetRecorded) {
							finishedCount++;
							String label = personView.getOtherData2();
							String current = label + "\n" + "已结束";
							personView.setOtherData2(current);
							finishedUids.add(uid);
							if (finishedCount == playerCount) {
								this.gameOverTitle = "游戏结束";
								finishGame(false);
								if (countDownTimer != null) {
									countDownTimer.cancel();
								}
							}
							return;
						}
					}
				} else if (SharedPrefs.getString(this, "uid").equals(uid)) {
					finishedCount++;
					finishedUids.add(uid);
					stillPlaying = false;
					String label = personView.getMyData();
					String current = label + "\n" + "已结束";
					personView.setMyData(current);
					// The dialog shown for the local player's first end record is wired to a
					// different close listener from the one used for later records.
					if (!gameActive) {
						Dialog dialog = GetWidget.gameOver(SaoLeiNetActivity.this, "游戏结束！");
						dialog.findViewById(R.id.tv_cancle).setVisibility(View.GONE);
						dialog.findViewById(R.id.tv_exit).setOnClickListener(new CloseDialogListener(this, dialog));
						if (!isFinishing()) {
							dialog.show();
						}
					}
				} else if (uid.equals(otherUid1)) {
					finishedCount++;
					String label = personView.getOtherData1();
					String current = label + "\n" + "已结束";
					personView.setOtherData1(current);
					finishedUids.add(uid);
				} else if (uid.equals(otherUid2)) {
					finishedCount++;
					String label = personView.getOtherData2();
					String current = label + "\n" + "已结束";
					personView.setOtherData2(current);
					finishedUids.add(uid);
				}
			}
			// Reached after a first-record branch, an unknown uid, or when finishedCount is
			// already 3; a match with playerCount ends the game.
			if (finishedCount == playerCount) {
				this.gameOverTitle = "游戏结束";
				finishGame(false);
				if (countDownTimer != null) {
					countDownTimer.cancel();
				}
			}
		} catch (JSONException e) {
		}
	}

	/**
	 * 玩家离开状态变更处理
	 * @param records
	 */
	final void onPlayerLeft(String records) {
		try {
			LogUtils.logInfo("离开2");
			JSONObject json = new JSONObject(records);
			String uid = json.optString("uid");
			// 如果是自己离开 需要关闭SaoLeiNetActivity
			if (SharedPrefs.getString(this, "uid").equals(uid)) {
				setResult(2);
				this.finish();
				// 如果是其他人离开 更新其他人的状态
			} else if (otherUid1.equals(uid)) {
				String label = personView.getOtherData1();
				// A finished opponent's "已结束" line is swapped for "离开"; for example
				// "Bob\n分数：3\n已结束" becomes "Bob\n分数：3\n离开". Otherwise "离开" is appended.
				if (label.contains("\n已结束")) {
					label = label.replace("\n已结束", "");
					String leftLabel = label + "\n离开";
					personView.setOtherData1(leftLabel);
				} else {
					String leftLabel = personView.getOtherData1() + "\n离开";
					personView.setOtherData1(leftLabel);
				}
			} else if (otherUid2.equals(uid)) {
				String label = personView.getOtherData2();
				if (label.contains("\n已结束")) {
					label = label.replace("\n已结束", "");
					String leftLabel = label + "\n离开";
					personView.setOtherData2(leftLabel);
				} else {
					String leftLabel = personView.getOtherData2() + "\n离开";
					personView.setOtherData2(leftLabel);
				}
			}
		} catch (JSONException e) {
		}
	}

	/**
	 * 收到分数记录后更新玩家分数
	 * @param record
	 */
	final void onScoreReceived(String record) {
		try {
			JSONObject json = new JSONObject(record);
			// Only records whose status is "200" are applied; the rest are ignored.
			if ("200".equals(json.optString("status"))) {
				String uid = json.optString("uid");
				String score = json.optString("record");
				String current;
				if (myUid.equals(uid)) {
					// The label is rebuilt from name and score alone, so any earlier "已结束" or "离开"
					// line is replaced.
					current = myUserName + "\n" + "分数：" + score;
					personView.setMyData(current);
					myScoreText = score;
					// A score text that is not a whole number makes Integer.parseInt throw
					// NumberFormatException, which this JSONException handler does not catch.
					myScore = Integer.parseInt(score);
				} else if (otherUid1.equals(uid)) {
					current = otherUserName1 + "\n" + "分数：" + score;
					personView.setOtherData1(current);
					// Opponent scores are kept only as text; getRecord and getRecordForSubmit
					// parse them later for sorting.
					otherScoreText1 = score;
				} else if (otherUid2.equals(uid)) {
					current = otherUserName2 + "\n" + "分数：" + score;
					personView.setOtherData2(current);
					otherScoreText2 = score;
				}
			}
		} catch (JSONException e) {
		}
	}

	// 初始化标题栏,网格视图及标签页
	private void initViews() {
		titleText = (TextView) findViewById(R.id.title_text);
		chatButton = (TextView) findViewById(R.id.window_right);
		// The page list is created only when it is missing and then gets the board page at index 0
		// and the chat page at index 1.
		if (pageViews == null) {
			pageViews = new ArrayList<View>();
		}
		mainPage = this.getLayoutInflater().inflate(R.layout.game_sao_lei_view, null);
		chatView = new ChatView(this, this, chatButton);
		pageViews.add(mainPage);
		pageViews.add(chatView);
		viewPager = (MyViewPager) findViewById(R.id.chat_pager);
		this.pagerAdapter = new ViewListPagerAdapter(pageViews);
		viewPager.setAdapter(this.pagerAdapter);
		// The pager opens on the board page; onKeyDown depends on index 1 being the chat page.
		viewPager.setCurrentItem(0);
		viewPager.addOnPageChangeListener(new PagerChangeListener(this));
		viewPager.setScanScroll(false);
		titleText.setOnClickListener(new ShowPagerClickListener(this));
		// Buttons, timer text, board grid and player panel are looked up in the inflated board
		// page, not in the activity layout, because they belong to the pager's first page.
		playAgainButton = (TextView) mainPage.findViewById(R.id.btn_refresh);
		this.timeText = (TextView) mainPage.findViewById(R.id.tv_time);
		this.quitButton = (TextView) mainPage.findViewById(R.id.btn_exit);
		this.gridView = (GridView) mainPage.findViewById(R.id.gvBoard);
		this.personView = (GamePersonView) mainPage.findViewById(R.id.personView);
		titlebar = (HubaItemTitleBarView) findViewById(R.id.titleBar);
		this.soundToggle = (ToggleButton) mainPage.findViewById(R.id.btn_music);
	}

	// 初始化游戏相关的变量
	private void initGame() {
		try {
			// Sound is initialised before any board exists, so the first click sound can play.
			MusicPlayerSaolei.inItMusicPlay(this);
			MusicPlayerSaolei.inItSound();
			this.finishedUids = new ArrayList<String>();
			timeLeft = 10;
			gameActive = true;
			// initViews must run first, because gridView, personView, titlebar and soundToggle are
			// all used here.
			this.gridAdapter = new GridAdapter(gridColumns, this, gridView);
			this.gridView.setNumColumns(gridColumns);
			this.gridView.setAdapter(this.gridAdapter);
			this.timer = new Timer();
			finishedCount = 0;
			myScore = 0;
			stillPlaying = true;
			titlebar.setCommonTitle(View.VISIBLE, View.VISIBLE, View.GONE);
			titlebar.setTitle("扫雷");
			titlebar.setRightBtnText("设置");
			gameId = getIntent().getStringExtra("game_id");
			String player = getIntent().getStringExtra("player");
			LogUtils.logInfo(player);
			JSONObject playerJson = new JSONObject(player);
			String playersText = playerJson.optString("players");
			// The players text is cleaned before it is parsed; the array length fixes playerCount
			// for the whole game.
			JSONArray players = new JSONArray(StringCodec.cleanJson(playersText));
			playerCount = players.length();
			activePlayers = playerCount;
			for (int i = 0; i < playerCount; i++) {
				String uid = (players.getJSONObject(i)).optString("uid");
				// myIndex keeps its default of 0 when the stored uid is not found in the list.
				if (uid.equals(SharedPrefs.getString(this, "uid"))) {
					myIndex = i;
				}
			}
			// A stored value of "0" means sound off; any other value, including a missing one,
			// turns the toggle on.
			if ("0".equals(SharedPrefs.getString(this, "saolei_sound"))) {
				soundToggle.setChecked(false);
			} else {
				soundToggle.setChecked(true);
			}
			soundToggle.setOnCheckedChangeListener(new SoundCheckedListener(this));
			// With three players the slots are filled so that "other 1" and "other 2" are the two
			// non-local entries: index 0 maps to others 1 and 2, index 1 to 0 and 2, index 2 to 1
			// and 0.
			if (playerCount == 3) {
				personView.setPersonVisity(true);
				if (myIndex == 0) {
					myUid = (players.getJSONObject(0)).optString("uid");
					otherUid1 = (players.getJSONObject(1)).optString("uid");
					otherUid2 = (players.getJSONObject(2)).optString("uid");
					myUserName = StringCodec.decodeUnicode((players.getJSONObject(0)).optString("user_name"));
					otherUserName1 = StringCodec.decodeUnicode((players.getJSONObject(1)).optString("user_name"));
					otherUserName2 = StringCodec.decodeUnicode((players.getJSONObject(2)).optString("user_name"));
					personView.setIcon((players.getJSONObject(0)).optString("portrait"),
							(players.getJSONObject(1)).optString("portrait"), players.getJSONObject(2).optString("portrait"));
					this.myPortrait = (players.getJSONObject(0)).optString("portrait");
					this.otherPortrait1 = (players.getJSONObject(1)).optString("portrait");
					this.otherPortrait2 = (players.getJSONObject(2)).optString("portrait");
					this.myLevel = (players.getJSONObject(0)).optString("level");
					this.otherLevel1 = (players.getJSONObject(1)).optString("level");
					this.otherLevel2 = (players.getJSONObject(2)).optString("level");
				} else if (myIndex == 1) {
					myUid = (players.getJSONObject(1)).optString("uid");
					otherUid1 = (players.getJSONObject(0)).optString("uid");
					otherUid2 = (players.getJSONObject(2)).optString("uid");
					myUserName = StringCodec.decodeUnicode((players.getJSONObject(1)).optString("user_name"));
					otherUserName1 = StringCodec.decodeUnicode((players.getJSONObject(0)).optString("user_name"));
					otherUserName2 = StringCodec.decodeUnicode((players.getJSONObject(2)).optString("user_name"));
					personView.setIcon((players.getJSONObject(1)).optString("portrait"),
							(players.getJSONObject(0)).optString("portrait"), players.getJSONObject(2).optString("portrait"));
					this.myPortrait = (players.getJSONObject(1)).optString("portrait");
					this.otherPortrait1 = (players.getJSONObject(0)).optString("portrait");
					this.otherPortrait2 = (players.getJSONObject(2)).optString("portrait");
					this.myLevel = (players.getJSONObject(1)).optString("level");
					this.otherLevel1 = (players.getJSONObject(0)).optString("level");
					this.otherLevel2 = (players.getJSONObject(2)).optString("level");
				} else if (myIndex == 2) {
					myUid = (players.getJSONObject(2)).optString("uid");
					otherUid1 = (players.getJSONObject(1)).optString("uid");
					otherUid2 = (players.getJSONObject(0)).optString("uid");
					myUserName = StringCodec.decodeUnicode((players.getJSONObject(2)).optString("user_name"));
					otherUserName1 = StringCodec.decodeUnicode((players.getJSONObject(1)).optString("user_name"));
					otherUserName2 = StringCodec.decodeUnicode((players.getJSONObject(0)).optString("user_name"));
					personView.setIcon((players.getJSONObject(2)).optString("portrait"),
							(players.getJSONObject(1)).optString("portrait"), players.getJSONObject(0).optString("portrait"));
					this.myPortrait = (players.getJSONObject(2)).optString("portrait");
					this.otherPortrait1 = (players.getJSONObject(1)).optString("portrait");
					this.otherPortrait2 = (players.getJSONObject(0)).optString("portrait");
					this.myLevel = (players.getJSONObject(2)).optString("level");
					this.otherLevel1 = (players.getJSONObject(1)).optString("level");
					this.otherLevel2 = (players.getJSONObject(0)).optString("level");
				}
			} else {
				// With any count other than three the third panel is hidden and only indexes 0 and
				// 1 are mapped; the unused slot is given the name "玩家" and the uid "0".
				this.personView.setPersonVisity(false);
				if (myIndex == 0) {
					myUid = (players.getJSONObject(myIndex)).optString("uid");
					otherUid1 = (players.getJSONObject(1)).optString("uid");
					myUserName = StringCodec.decodeUnicode((players.getJSONObject(0)).optString("user_name"));
					otherUserName1 = StringCodec.decodeUnicode((players.getJSONObject(1)).optString("user_name"));
					personView.setIcon((players.getJSONObject(0)).optString("portrait"),
							(players.getJSONObject(1)).optString("portrait"), "");
					this.myPortrait = (players.getJSONObject(0)).optString("portrait");
					this.otherPortrait1 = (players.getJSONObject(1)).optString("portrait");
					this.myLevel = (players.getJSONObject(0)).optString("level");
					this.otherLevel1 = (players.getJSONObject(1)).optString("level");
				} else if (myIndex == 1) {
					myUid = (players.getJSONObject(1)).optString("uid");
					otherUid1 = (players.getJSONObject(0)).optString("uid");
					myUserName = StringCodec.decodeUnicode((players.getJSONObject(1)).optString("user_name"));
					otherUserName1 = StringCodec.decodeUnicode((players.getJSONObject(0)).optString("user_name"));
					personView.setIcon((players.getJSONObject(1)).optString("portrait"),
							(players.getJSONObject(0)).optString("portrait"), "");
					this.myPortrait = (players.getJSONObject(1)).optString("portrait");
					this.otherPortrait1 = (players.getJSONObject(0)).optString("portrait");
					this.myLevel = (players.getJSONObject(1)).optString("level");
					this.otherLevel1 = (players.getJSONObject(0)).optString("level");
				}
				otherUserName2 = "玩家";
				otherUid2 = "0";
			}
			// All three labels start at score 0, so onScoreReceived later rebuilds them in the
			// same "name\n分数：n" form.
			personView.setMyData(myUserName + "\n" + "分数：" + "0");
			personView.setOtherData1(otherUserName1 + "\n" + "分数：" + "0");
			personView.setOtherData2(otherUserName2 + "\n" + "分数：" + "0");
			// A "time" extra of "0" means no countdown; any other value is parsed as seconds.
			if (!"0".equals(getIntent().getStringExtra("time"))) {
				this.startCountdown(Integer.parseInt(getIntent().getStringExtra("time")));
			}

		} catch (JSONException e) {
		}
	}

	/**
	 * 构建提交包 比较分数大小拼装JSON字符串
	 * @return
	 */
	private String getRecordForSubmit() {
		// Builds {"game_record":{house_owner_uid, createtime, player_count, user_list}} for the
		// result page, with user_list ordered by score, highest first.
		try {
			// 构建提交包
			JSONObject root = new JSONObject();
			JSONObject gameRecord = new JSONObject();
			gameRecord.put("house_owner_uid", MainActivity.instance.roomName);
			gameRecord.put("createtime", "");
			gameRecord.put("player_count", playerCount);
			// 游戏者列表
			JSONArray gamerList = new JSONArray();
			// 我自己的数据
			JSONObject myInfo = new JSONObject();
			myInfo.put("uid", myUid);
			myInfo.put("nick_name", myUserName);
			myInfo.put("portrait", myPortrait);
			myInfo.put("level", myLevel);
			myInfo.put("score", myScoreText);
			// 其他人的数据
			JSONObject otherInfo1 = new JSONObject();
			otherInfo1.put("uid", otherUid1);
			otherInfo1.put("nick_name", otherUserName1);
			otherInfo1.put("portrait", otherPortrait1);
			otherInfo1.put("level", otherLevel1);
			otherInfo1.put("score", otherScoreText1);
			// 当前是3人的情况
			if (playerCount == 3) {
				JSONObject otherInfo2 = new JSONObject();
				otherInfo2.put("uid", otherUid2);
				otherInfo2.put("nick_name", otherUserName2);
				otherInfo2.put("portrait", otherPortrait2);
				otherInfo2.put("level", otherLevel2);
				otherInfo2.put("score", otherScoreText2);
				int myPoints = Integer.parseInt(myScoreText);
				int otherPoints1 = Integer.parseInt(otherScoreText1);
				int otherPoints2 = Integer.parseInt(otherScoreText2);
				// Three-way descending sort by nested comparisons; for example my=5, other1=3,
				// other2=7 takes the branch that outputs other2, me, other1. On a tie the opponent
				// is placed ahead of the local player.
				if (myPoints > otherPoints1) {
					if (myPoints > otherPoints2) {
						if (otherPoints1 > otherPoints2) {
							gamerList.put(myInfo);
							gamerList.put(otherInfo1);
							gamerList.put(otherInfo2);
						} else {
							gamerList.put(myInfo);
							gamerList.put(otherInfo2);
							gamerList.put(otherInfo1);
						}
					} else {
						gamerList.put(otherInfo2);
						gamerList.put(myInfo);
						gamerList.put(otherInfo1);
					}
				} else {
					if (otherPoints1 > otherPoints2) {
						if (myPoints > otherPoints2) {
							gamerList.put(otherInfo1);
							gamerList.put(myInfo);
							gamerList.put(otherInfo2);
						} else {
							gamerList.put(otherInfo1);
							gamerList.put(otherInfo2);
							gamerList.put(myInfo);
						}
					} else {
						gamerList.put(otherInfo2);
						gamerList.put(otherInfo1);
						gamerList.put(myInfo);
					}
				}
			}else{
				// With two players the local player leads only on a strictly higher score, so a
				// tie lists the opponent first.
				if(Integer.parseInt(myScoreText)>Integer.parseInt(otherScoreText1)){
					gamerList.put(myInfo);
					gamerList.put(otherInfo1);
				}else{
					gamerList.put(otherInfo1);
					gamerList.put(myInfo);
				}
			}
			// 填充到res列表
			gameRecord.put("user_list", gamerList);
			root.put("game_record", gameRecord);
			return root.toString();
		} catch (JSONException e) {
			// On a JSON error null is returned, and openGameOverPage passes it on as the "data"
			// extra.
			return null;
		}
	}

	// 重新开始游戏
	final void restartGame() {
		this.canPlay = true;
		// A cancelled java.util.Timer cannot schedule new tasks, so a fresh one is created for the
		// new board.
		this.timer.cancel();
		this.timer = new Timer();
		// Arms sendGameOver so the game-over packet goes out once per fresh board. onCreate also
		// calls this method, so the flag is already set before the first sendGameOver.
		this.gameOverPending = true;
		this.clickedCells.clear();
		// A new adapter means a new board; the old adapter and its cell states are dropped.
		this.gridAdapter = new GridAdapter(gridColumns, this, gridView);
		this.gridView.setAdapter(this.gridAdapter);
		this.timeLeft = 10;
		this.timeText.setText("" + timeLeft);
	}

	boolean gameOverPending = false;

	// 重新开始后只发送一次游戏结束包
	final void sendGameOver() {
		// The flag ensures at most one game-over packet per board; the socket client is checked
		// for null before the send.
		if (gameOverPending) {
			gameOverPending = false;
			Packet packet = new Packet();
			byte[] content = PacketBuilder.buildGameOverPacket(SaoLeiNetActivity.this,
					MainActivity.instance.roomName, gameId);
			packet.pack(content);
			if (MainActivity.instance.socketClient != null) {
				MainActivity.instance.socketClient.send(packet);
			}
		}
	}

	// 绑定按钮的监听事件
	private void bindListeners() {
		// The listener classes hold this activity and are bound once, after initViews and initGame
		// have created the views.
		this.playAgainButton.setOnClickListener(new ToggleModeListener(this));
		this.quitButton.setOnClickListener(new RetryClickListener(this));
		titlebar.setLeftBtnOnclickListener(new ExitClickListener(this));
		this.gridView.setOnItemClickListener(new GridItemClickListener(this));
		this.gridView.setOnItemLongClickListener(new GridItemLongClickListener(this));
	}

	/**
	 * 离开游戏
	 */
	private void leaveGame() {
		// While gameActive is true the game-over packet is sent; otherwise the exit-game packet is
		// sent. Both go straight to the socket client without a null check.
		if (gameActive) {
			Packet packet = new Packet();
			byte[] content = PacketBuilder.buildGameOverPacket(SaoLeiNetActivity.this,
					MainActivity.instance.roomName, gameId);
			packet.pack(content);
			MainActivity.instance.socketClient.send(packet);
		} else {
			Packet packet = new Packet();
			byte[] packetContent = PacketBuilder.buildExitGamePacket(SaoLeiNetActivity.this,
					MainActivity.instance.roomName, gameId);
			packet.pack(packetContent);
			MainActivity.instance.socketClient.send(packet);
		}
		// The screen closes unless the stored "status" value is "1".
		if (!"1".equals(SharedPrefs.getString(MainActivity.instance, "status"))) {
			this.finish();
		}
	}

	/**
	 * 拼接JSON字符串 比较分数大小组合成分数信息
	 * @return
	 */
	private String getRecord() {
		// Builds the flat [{uid, score}] array posted as game_record by finishGame, in the same
		// descending order and tie rule as getRecordForSubmit.
		try {
			JSONArray scoreList = new JSONArray();
			JSONObject myInfo = new JSONObject();
			myInfo.put("uid", myUid);
			myInfo.put("score", myScoreText);
			JSONObject otherInfo1 = new JSONObject();
			otherInfo1.put("uid", otherUid1);
			otherInfo1.put("score", otherScoreText1);
			if (playerCount == 3) {
				JSONObject otherInfo2 = new JSONObject();
				otherInfo2.put("uid", otherUid2);
				otherInfo2.put("score", otherScoreText2);
				// Dots are stripped before parsing, so "12" stays 12 while "1.5" would be read as
				// 15.
				String otherDigits1 = otherScoreText1.replace(".", "");
				String otherDigits2 = otherScoreText2.replace(".", "");
				String myDigits = myScoreText.replace(".", "");
				int otherPoints1 = Integer.parseInt(otherDigits1);
				int otherPoints2 = Integer.parseInt(otherDigits2);
				int myPoints = Integer.parseInt(myDigits);
				if (myPoints > otherPoints1) {
					if (myPoints > otherPoints2) {
						if (otherPoints1 > otherPoints2) {
							scoreList.put(myInfo);
							scoreList.put(otherInfo1);
							scoreList.put(otherInfo2);
						} else {
							scoreList.put(myInfo);
							scoreList.put(otherInfo2);
							scoreList.put(otherInfo1);
						}
					} else {
						scoreList.put(otherInfo2);
						scoreList.put(myInfo);
						scoreList.put(otherInfo1);
					}
				} else {
					if (otherPoints1 > otherPoints2) {
						if (myPoints > otherPoints2) {
							scoreList.put(otherInfo1);
							scoreList.put(myInfo);
							scoreList.put(otherInfo2);
						} else {
							scoreList.put(otherInfo1);
							scoreList.put(otherInfo2);
							scoreList.put(myInfo);
						}
					} else {
						scoreList.put(otherInfo2);
						scoreList.put(otherInfo1);
						scoreList.put(myInfo);
					}
				}
			} else {
				String otherDigits1 = otherScoreText1.replace(".", "");
				String myDigits = myScoreText.replace(".", "");
				int otherPoints1 = Integer.parseInt(otherDigits1);
				int myPoints = Integer.parseInt(myDigits);
				if (myPoints > otherPoints1) {
					scoreList.put(myInfo);
					scoreList.put(otherInfo1);
				} else {
					scoreList.put(otherInfo1);
					scoreList.put(myInfo);
				}
			}
			return scoreList.toString();
		} catch (JSONException e) {
			return null;
		}
	}

	/**
	 * 打开结算页面
	 */
	final void openGameOverPage() {
		Intent intent = new Intent(this, GameOverActivity.class);
		intent.putExtra("data", getRecordForSubmit());
		intent.putExtra("titleText", "扫雷");
		// Request code 10; onActivityResult acts on the result codes whatever the request code.
		startActivityForResult(intent, 10);
	}

	/**
	 * 房间信息处理函数
	 * @param detail
	 */
	public void onRoomInfo(String detail) {
		try {
			JSONObject json = new JSONObject(detail);
			String status = json.optString("status");
			json.optString("info");
			// Only a "200" status updates the room title, the owner uid and activePlayers in the
			// shared main activity.
			if ("200".equals(status)) {
				MainActivity.instance.roomTitle = (StringCodec.decodeUnicode(json.optString("room_name")));
				MainActivity.instance.roomName = (json.optString("house_owner_uid"));
				// The size of the players array here is what finishGame(true) checks against 1.
				activePlayers = (json.getJSONArray("players").length());
			}
		} catch (JSONException e) {
		}
	}

	/**
	 * 游戏结束处理函数
	 * @param onlyIfAlone
	 */
	public void finishGame(boolean onlyIfAlone) {
		// The result dialog appears only once gameActive is false. It cannot be cancelled and
		// tv_cancle is hidden, so tv_exit is its only exit.
		if (!gameActive) {
			Dialog dialog = GetWidget.gameOver(SaoLeiNetActivity.this, gameOverTitle);
			if (!isFinishing()) {
				dialog.show();
			}
			dialog.setCancelable(false);
			dialog.findViewById(R.id.tv_cancle).setVisibility(View.GONE);
			dialog.findViewById(R.id.tv_exit).setOnClickListener(new SubmitExitListener(this, dialog));
		}
		// 这里表示房主需要提交分数
		if (MainActivity.instance != null) {
			// Only the device whose uid equals the room owner uid posts the record; the HTTP call
			// is asynchronous, and its outcome goes to HttpResponseHandler.
			if (MainActivity.instance.roomName.equals(SharedPrefs.getString(this, "uid"))) {
				String url = ApiConfig.gameCommitRecord;
				RequestParams params = new RequestParams();
				params.put("user_id", SharedPrefs.getString(this, "uid"));
				params.put("auth_key", SharedPrefs.getString(this, "token"));
				params.put("game_id", gameId);
				// game_record carries the sorted uid and score array from getRecord;
				// getRecordForSubmit's richer form is used only for the result page.
				params.put("game_record", getRecord());
				params.put("player_num", playerCount);
				params.put("room_id", MainActivity.instance.roomId);
				params.put("game_tag", getIntent().getStringExtra("game_tag"));
				params.put("house_owner_uid", MainActivity.instance.roomName);
				LogUtils.logInfo("提交分数");
				AsyncHttpClient client = new AsyncHttpClient();
				HttpResponseHandler handler = new HttpResponseHandler(this);
				// With onlyIfAlone true the record is posted only when activePlayers is 1.
				// activePlayers starts at playerCount and is then updated from the players array
				// in room info.
				if (onlyIfAlone) {
					if (activePlayers == 1) {
						client.post(url, params, handler);
					}
				} else {
					client.post(url, params, handler);
				}
			}
		}
	}

	// 收到的处理结果
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result 103 from the result page closes this screen and passes 103 up; result 1 first
		// leaves the game through leaveGame.
		if (resultCode == 103) {
			setResult(103);
			this.finish();
		} else if (resultCode == 1) {
			leaveGame();
			setResult(103);
			this.finish();
		}
		// The chat view gets every result, including those this screen has just handled, so it can
		// process its own requests.
		this.chatView.toActivityResult(requestCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_game_sao_lei);
		// The soft keyboard is kept hidden when the board opens, even though the chat page holds
		// text input.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		ActivityStack.addActivity(this);
		ShareSDK.initSDK(this);
		this.initViews();
		this.initGame();
		this.bindListeners();
		// Runs after initGame so the board is rebuilt and gameOverPending is armed before any
		// click can happen.
		this.restartGame();
	}

	// 销毁房间 退出游戏
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Both timers are cancelled here so that neither keeps running after the screen is gone.
		ShareSDK.stopSDK();
		ActivityStack.removeActivity(this);
		this.chatView.toDestroy();
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		if (timer != null) {
			timer.cancel();
		}
	}

	/**
	 * 窗口键按下,判断是否要退出游戏
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Every key is consumed because the method returns true, so only back and the two volume
		// keys do anything here.
		AudioManager audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
		// 获取当前音量
		int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// On the chat page back only returns to the board; on the board it asks for
			// confirmation before quitting.
			if (currentPage == 1) {
				viewPager.setCurrentItem(0);
			} else {
				Dialog dialog = GetWidget.CanChoose(SaoLeiNetActivity.this, "是否退出游戏？");
				dialog.show();
				dialog.findViewById(R.id.tv_confirm).setOnClickListener(new CancelDialogListener(this, dialog));
			}
			break;
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			// Volume changes by one step on the music stream, and the system volume panel is
			// shown.
			currentVolume--;
			audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, AudioManager.FLAG_SHOW_UI);
			break;
		case KeyEvent.KEYCODE_VOLUME_UP:
			currentVolume++;
			audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, AudioManager.FLAG_SHOW_UI);
			break;
		}
		return true;
	}

	@Override
	public void onPause() {
		super.onPause();
		// Page end and pause are paired with the page start and resume in onResume.
		MobclickAgent.onPageEnd("PK扫雷页面"); // 统计页面
		MobclickAgent.onPause(this);
		
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("PK扫雷页面"); // 统计页面
		MobclickAgent.onResume(this);
		
		// Each resume points the shared socket client at this activity's listener, but only when
		// both the main activity and its client exist.
		if(MainActivity.instance != null && MainActivity.instance.socketClient != null){
			MainActivity.instance.socketClient.changeListener(socketListener);
		}
	}
}
