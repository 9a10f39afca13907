/*
 * Runs a single-player gomoku game against the computer, with timing, scoring and sharing around
 * it. onCreate binds views and starts a one-second Timer, builds the share popup, and creates both
 * players, the ChessGame and a BoardEvaluator; it then starts a background thread whose AiHandler
 * plays the computer's moves on the same game and board view. Button clicks reset the game and
 * swap in a fresh Timer, and an undo either runs at once or waits in pendingUndo until AiHandler
 * has moved. submitScore posts the encrypted elapsed seconds with an optional screenshot, and the
 * share methods capture the screen for the share popup or the feed.
 */
package com.selvonix.weiliao.games.fivechess;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.activity.MainActivity;
import com.selvonix.weiliao.games.fivechess.model.BoardEvaluator;
import com.selvonix.weiliao.games.fivechess.model.ChessGame;
import com.selvonix.weiliao.games.fivechess.model.ChessPlayer;
import com.selvonix.weiliao.games.fivechess.view.FiveChreeGameView;
import com.selvonix.weiliao.model.ShareModel;
import com.selvonix.weiliao.socket.service.ISocketResponse;
import com.selvonix.weiliao.utils.ActivityStack;
import com.selvonix.weiliao.utils.ApiConfig;
import com.selvonix.weiliao.utils.AesCipher;
import com.selvonix.weiliao.utils.AppConstants;
import com.selvonix.weiliao.utils.ImageUtils;
import com.selvonix.weiliao.utils.LogUtils;
import com.selvonix.weiliao.utils.LoginUtils;
import com.selvonix.weiliao.utils.ScreenshotCache;
import com.selvonix.weiliao.utils.SharedPrefs;
import com.selvonix.weiliao.utils.TimeFormatter;
import com.selvonix.weiliao.widget.GetWidget;
import com.selvonix.weiliao.widget.HubaItemTitleBarView;
import com.selvonix.weiliao.widget.MToast;
import com.selvonix.weiliao.widget.SharePopupWindow;
import com.selvonix.weiliao.widget.SingleGamePersonView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Serves as the click listener for the buttons wired in bindViews and as a Handler.Callback whose
 * handleMessage closes the share popup.
 */
public class FiveChessActivity extends Activity implements Handler.Callback, View.OnClickListener {
	private HubaItemTitleBarView titleBar;
	SingleGamePersonView personView;
	private TextView helpView;
	private TextView player1Label;
	private ImageView firstPlayerIcon;
	private TextView player2Label;
	private ImageView secondPlayerIcon;
	private Button replayButton;
	private Button undoButton;
	private Button tipButton;
	private Button shareButton;
	
	private Button restartButton;
	FiveChreeGameView boardView = null;
	ChessPlayer player1;
	ChessPlayer player2;
	ChessGame game;
	/**
	 * Built in initGame with the game's width and height; AiHandler uses it on the AI thread to
	 * evaluate the board and pick a move.
	 */
	BoardEvaluator ai;
	/**
	 * Bound to the computerAi thread's looper in startAiThread; onDestroy quits that looper.
	 */
	Handler aiHandler;
	private View contentView;
	// 截屏
	public ImageView boardShot;
	File shareImageFile;

	/**
	 * 截取当前屏幕（去掉状态栏部分）
	 * @param activity
	 */
	private static Bitmap captureScreen(Activity activity) {
		// Renders the decor view through its drawing cache and then crops off the top frame.top
		// pixels, which the status bar occupies. For example, on a 1080x1920 display with a
		// 60-pixel status bar the result is 1080x1860.
		View decorView = activity.getWindow().getDecorView();
		decorView.setDrawingCacheEnabled(true);
		decorView.buildDrawingCache();
		Bitmap bmp = decorView.getDrawingCache();
		Rect frame = new Rect();
		activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		int statusBarHeight = frame.top;
		bmp = Bitmap.createBitmap(bmp, 0, statusBarHeight, activity.getWindowManager().getDefaultDisplay().getWidth(), activity
				.getWindowManager().getDefaultDisplay().getHeight()
				- statusBarHeight);
		decorView.destroyDrawingCache();
		return bmp;
	}

	/**
	 * Writes a full-quality JPEG of the current screen to file, creating missing parent
	 * directories first. A null file does nothing, and a FileNotFoundException or IOException ends
	 * the attempt without being reported to the caller.
	 */
	public static void saveScreenshot(Activity activity, File file) {
		if (file == null) {
			return;
		}
		if (!file.getParentFile().exists()) {
			file.getParentFile().mkdirs();
		}
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(file);
			if (null != fos) {
				captureScreen(activity).compress(Bitmap.CompressFormat.JPEG, 100, fos);
				fos.flush();
				fos.close();
			}
		} catch (FileNotFoundException e) {
		} catch (IOException e) {
		}
	}
	// 动画
	LinearLayout animationContainer;
	/**
	 * Holds -1 until the first animation starts, then the time in milliseconds of the latest start
	 * that actually ran.
	 */
	private long lastAnimationTime = -1;

	/**
	 * Starts anim on animationContainer, which setupSharePopup must have set, unless the previous
	 * start was less than 300 ms ago; a dropped call leaves the stored time unchanged. Example:
	 * with a start at 1000, a call at 1200 is ignored and a call at 1350 runs and records 1350.
	 */
	final void playAnimation(Animation anim) {
		if (lastAnimationTime == -1) {
			animationContainer.startAnimation(anim);
		} else {
			long now = System.currentTimeMillis();
			if (now - lastAnimationTime < 300) {
				return;
			} else {
				animationContainer.startAnimation(anim);
			}
		}
		lastAnimationTime = System.currentTimeMillis();
	}

	/**
	 * Active player id 1 shows the first icon and any other id shows the second, so exactly one
	 * turn marker is visible.
	 */
	final void updateTurnIndicator(ChessGame g) {
		if (g.getActivePlayer() == 1) {
			firstPlayerIcon.setVisibility(View.VISIBLE);
			secondPlayerIcon.setVisibility(View.INVISIBLE);
		} else {
			firstPlayerIcon.setVisibility(View.INVISIBLE);
			secondPlayerIcon.setVisibility(View.VISIBLE);
		}
	}

	final void prepareTurn(ChessPlayer p1, ChessPlayer p2) {

	}

	String nickName;
	private SharePopupWindow sharePopup;

	/**
	 * Does nothing for a null file. Otherwise it builds a share popup that carries shareText as
	 * extra text only when that text is not empty. The model holds just the image path and the
	 * share_content string; every other field is blank.
	 */
	final void shareImage(File file) {
		if (file == null)
			return;
		if (shareText.equals("")) {
			sharePopup = new SharePopupWindow(this, this, "3");
		} else {
			sharePopup = new SharePopupWindow(this, this, "3", shareText);
		}
		sharePopup.setPlatformActionListener(new ShareResultListener(this));
		ShareModel shareModel = new ShareModel();
		shareModel.setComment("");
		shareModel.setSite("");
		shareModel.setImagePath(file.getPath());
		shareModel.setImageUrl("");
		shareModel.setText(getString(R.string.share_content));
		shareModel.setTitle("");
		shareModel.setUrl("");
		shareModel.setTitleUrl("");
		sharePopup.initShareParams(shareModel);
		sharePopup.showShareWindow();
		// 显示窗口
		sharePopup.showAtLocation((View) FiveChessActivity.this.findViewById(R.id.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	/**
	 * A message with what 1 shows a share-failure toast, and every message closes the share popup
	 * if one was made. Returning false lets the Handler's own handleMessage run as well.
	 */
	@Override
	public boolean handleMessage(Message msg) {
		int what = msg.what;
		LogUtils.logInfo(String.valueOf(msg.obj));
		if (what == 1) {
			MToast.show(FiveChessActivity.this, "分享失败", 1000);
		}
		if (sharePopup != null) {
			sharePopup.dismiss();
		}
		return false;
	}
	
	/**
	 * Replaced on every restart rather than reused, because a cancelled java.util.Timer rejects
	 * new schedules; each restart path cancels the old Timer and creates another.
	 */
	Timer clock;
	/**
	 * Reset to 0 whenever the clock restarts; submitScore and reportElapsed read it as the game's
	 * time in seconds.
	 */
	int elapsedSeconds;
	/**
	 * Empty by default; shareImage chooses the popup constructor by whether this text is empty.
	 */
	String shareText = "";

	/**
	 * Set true by initGame and by the restart and send paths; the undo button is ignored while it
	 * is false.
	 */
	public boolean gameActive;

	/**
	 * Set when undo is pressed during the computer's turn; AiHandler performs the undo after its
	 * own move and then clears this flag.
	 */
	boolean pendingUndo;

	public void updateBoardScreenshot() {
		boardView.setImageSize();
		Bitmap bmp = boardView.saveScreenshot();
		boardShot.setImageBitmap(bmp);
	}

	/**
	 * Shows the guest label when no uid is stored, otherwise the nickname, followed by the step
	 * count num.
	 */
	public void updateStepCount(int num) {
		if ("".equals(SharedPrefs.getString(FiveChessActivity.this, "uid"))) {
			personView.setMyData("游客\n步数：" + num);
		} else {
			personView.setMyData(nickName + "\n步数：" + num);
		}
	}

	/**
	 * Posts this game's elapsed seconds, encrypted with AesCipher, together with the user id,
	 * token, game id and single-game flag. The response goes to FiveChessSingleGameCommitHandler,
	 * which receives the game id and time as plain strings. Whether a screenshot is attached
	 * depends on the local record stored under game_id3.
	 */
	public void submitScore() {
		String gameId = getIntent().getStringExtra("game_id");
		String time = String.valueOf(elapsedSeconds);
		String url = ApiConfig.gameSubmitScore;
		RequestParams params = new RequestParams();
		
		params.put("user_id", SharedPrefs.getString(this, "uid"));
		params.put("auth_key", SharedPrefs.getString(this, "token"));
		params.put("game_id", getIntent().getStringExtra("game_id"));
		// 上报本局用时任务
		reportElapsed();
		// Any exception in this block skips its remaining steps, yet the request below is still
		// posted, possibly without a score or image.
		try {
			AesCipher cipher = new AesCipher();
			params.put("score", cipher.encrypt(String.valueOf(elapsedSeconds)));
			// 获得分数
			int score = elapsedSeconds;
			int storedScore = 0;
			String oldValue = SharedPrefs.getString(this, "game_id3");
			// 本地记录中的最大值
			int maxStoredScore = 0;
			// The stored value is JSON with a score array of numeric strings, and the loop keeps
			// the largest; for example, ["95","120","80"] gives 120.
			if (!"".equals(oldValue)) {
				JSONObject record = new JSONObject(oldValue);
				JSONArray array = record.getJSONArray("score");
				for (int i = 0; i < array.length(); i++) {
					storedScore = Integer.parseInt(array.optString(i));
					if(maxStoredScore == 0 || maxStoredScore < storedScore) {
						maxStoredScore = storedScore;
					}
				}
				// Example: a stored maximum of 120 with a score of 90 attaches a screenshot, while
				// a score of 150 does not. Any count other than six always attaches one.
				if(array.length() == 6) {
					// 记录已满时，只有本地最大值比本次大才附带截图
					if(maxStoredScore > score) {
						String fileName = ScreenshotCache.cacheDir + ImageUtils.createTimestampFileName() + ".png";
						File file = new File(fileName);					
						saveScreenshot(this, file);
						params.put("image", file, "image/png");						
					}
				} else {
					String fileName = ScreenshotCache.cacheDir + ImageUtils.createTimestampFileName() + ".png";
					File file = new File(fileName);					
					saveScreenshot(this, file);
					params.put("image", file, "image/png");		
				}
				LogUtils.logInfo("截图不为空");
			} else {
				// 本地没有成绩记录时直接附带截图
				String fileName = ScreenshotCache.cacheDir + ImageUtils.createTimestampFileName() + ".png";
				File file = new File(fileName);					
				saveScreenshot(this, file);
				params.put("image", file, "image/png");		
			}
		} catch (Exception e) {
		}
		params.put("is_single_game", "1");
		LogUtils.logInfo(params+"提交分数");
		new AsyncHttpClient().post(url, params, new FiveChessSingleGameCommitHandler(this, gameId, time));
	}

	/**
	 * The restart and send paths differ only in which timer task they schedule, chosen by whether
	 * the stored is_tip value is "0". Restart also clears the board shot, the step count and the
	 * player label first.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.help_view:
			Intent intent = new Intent();
			intent.setAction("com.selvonix.weiliao.ACTION_SINPLEGAMEHELP");
			intent.putExtra("game_id", getIntent().getStringExtra("game_id"));
			startActivity(intent);
			break;
		case R.id.undo_btn:
			if (gameActive) {
				// On the human's turn the undo happens immediately; otherwise the AI thread is
				// still moving, so the request waits in pendingUndo for AiHandler.
				if (game.getActivePlayer() == player1.getId()) {
					boardShot.setImageBitmap(null);
					undoMove();
				} else {
					// 电脑走完后再悔棋
					pendingUndo = true;
				}
			}
			break;
		case R.id.restart_btn:
			boardShot.setImageBitmap(null);
			boardView.stepCount = 0;
			if ("".equals(SharedPrefs.getString(this, "uid"))) {
				personView.setMyData("游客\n步数：0");
			} else {
				personView.setMyData(nickName + "\n步数：0");
				personView.setIcon(SharedPrefs.getString(this, "portrait"));
			}
			if ("0".equals(SharedPrefs.getString(this, "is_tip"))) {
				gameActive = true;
				game.reset();
				if (clock != null) {
					clock.cancel();
				}
				clock = new Timer();
				elapsedSeconds = 0;
				personView.setTime(TimeFormatter.format(elapsedSeconds * 1000));
				clock.schedule(new FiveChessPulseTask(this), 0L, 1000L);
				updateTurnIndicator(game);
				prepareTurn(player1, player2);
				boardView.drawGame();
			} else {
				gameActive = true;
				game.reset();
				if (clock != null) {
					clock.cancel();
				}
				clock = new Timer();
				elapsedSeconds = 0;
				personView.setTime(TimeFormatter.format(elapsedSeconds * 1000));
				clock.schedule(new FiveChessCounterTask(this), 0L, 1000L);
				updateTurnIndicator(game);
				prepareTurn(player1, player2);
				boardView.drawGame();
			}
			break;
		case R.id.send:
			if ("0".equals(SharedPrefs.getString(this, "is_tip"))) {
				game.reset();
				gameActive = true;
				if (clock != null) {
					clock.cancel();
				}
				clock = new Timer();
				elapsedSeconds = 0;
				personView.setTime(TimeFormatter.format(elapsedSeconds * 1000));
				clock.schedule(new FiveChessBeatTask(this), 0L, 1000L);
				updateTurnIndicator(game);
				prepareTurn(player1, player2);
				boardView.drawGame();
			} else {
				gameActive = true;
				game.reset();
				if (clock != null) {
					clock.cancel();
				}
				clock = new Timer();
				elapsedSeconds = 0;
				personView.setTime(TimeFormatter.format(elapsedSeconds * 1000));
				clock.schedule(new FiveChessTimeoutTask(this), 0L, 1000L);
				updateTurnIndicator(game);
				prepareTurn(player1, player2);
				boardView.drawGame();
			}
			break;
		case R.id.cancel_btn:
			finish();
			break;
		case R.id.replay_game:
			// Resets the game, the clock and the step count, and always schedules
			// FiveChessElapsedTask regardless of is_tip.
			game.reset();
			if (clock != null) {
				clock.cancel();
			}
			clock = new Timer();
			elapsedSeconds = 0;
			boardView.stepCount = 0;
			LogUtils.logInfo("重玩");
			personView.setTime(TimeFormatter.format(elapsedSeconds * 1000));
			clock.schedule(new FiveChessElapsedTask(this), 0L, 1000L);
			updateTurnIndicator(game);
			prepareTurn(player1, player2);
			boardView.drawGame();
			break;
		}
	}

	/**
	 * Installed as the socket client's listener in onResume, so server responses reach this screen
	 * while it is in front.
	 */
	private ISocketResponse socketListener = new SocketResponseListener(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// setContentView must run before bindViews, whose findViewById calls need the layout.
		// initGame needs boardView from bindViews, and the AI thread starts last, once game and ai
		// exist.
		contentView = LayoutInflater.from(this).inflate(R.layout.game_activity_sinlge, null);
		// Registered here and removed again in onDestroy.
		ActivityStack.addActivity(this);
		ShareSDK.initSDK(this);
		setContentView(contentView);
		bindViews();
		// 加载分享界面
		setupSharePopup();
		// 游戏界面初始化
		initGame();
		// ai线程
		startAiThread();
	}

	/**
	 * Passed to ChessGame in initGame; field initializers run before onCreate, so this handler
	 * already exists by then.
	 */
	private Handler gameHandler = new FiveChessGameHandler(this);
	Handler uiHandler = new FiveChessTimerHandler(this);

	/**
	 * Besides finding views and attaching listeners, this loads the nickname, fills the player
	 * panel, and starts the first one-second Timer with FiveChessTickTask before initGame runs.
	 */
	private void bindViews() {
		// 帮助按钮
		helpView = (TextView) findViewById(R.id.help_view);
		// 重玩按钮
		restartButton = (Button) findViewById(R.id.restart_btn);
		// 头部
		titleBar = (HubaItemTitleBarView) this.findViewById(R.id.titlebar_home_page);
		// 左上角玩家
		personView = (SingleGamePersonView) findViewById(R.id.person_view);
		// 游戏view
		boardView = (FiveChreeGameView) findViewById(R.id.board_view);
		// 人机对战
		player1Label = (TextView) findViewById(R.id.player1_label);
		// 玩家1
		firstPlayerIcon = (ImageView) findViewById(R.id.first_player_icon);
		// 电脑
		player2Label = (TextView) findViewById(R.id.player2_label);
		// 玩家２
		secondPlayerIcon = (ImageView) findViewById(R.id.second_player_icon);
		// 重玩
		replayButton = (Button) findViewById(R.id.replay_game);
		// 悔棋
		undoButton = (Button) findViewById(R.id.undo_btn);
		// 提示
		tipButton = (Button) findViewById(R.id.tip_btn);
		// 分享
		shareButton = (Button) findViewById(R.id.share_btn);
		// 截图
		boardShot = (ImageView) findViewById(R.id.board_shot);
		// 按钮监听事件
		restartButton.setOnClickListener(this);
		replayButton.setOnClickListener(this);
		undoButton.setOnClickListener(this);
		tipButton.setOnClickListener(this);
		helpView.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		titleBar.setLeftBtnOnclickListener(this);
		titleBar.setRightBtnOnclickListener(this);

		// Read once here; every later player label reuses this value.
		nickName = SharedPrefs.getString(this, "nick_name");
		// 玩家信息
		if (!"".equals(SharedPrefs.getString(this, "uid"))) {
			personView.setMyData(nickName + "\n步数：0");
			personView.setIcon(SharedPrefs.getString(this, "portrait"));
		} else {
			personView.setMyData("游客\n步数：0");
		}
		titleBar.setTitle("五子棋");
		titleBar.setCommonTitle(View.VISIBLE, View.VISIBLE, View.GONE);
		elapsedSeconds = 0;
		titleBar.setRightBtnText("重玩");
		if (clock != null) {
			clock.cancel();
		}
		clock = new Timer();
		clock.schedule(new FiveChessTickTask(this), 0L, 1000L);
		boardView.setActivity(this);
	}

	/**
	 * Player ids 1 and 2 are the values that updateTurnIndicator and the undo check compare
	 * against. The evaluator is sized from the game, so both use the same board dimensions.
	 */
	private void initGame() {
		gameActive = true;
		player1 = new ChessPlayer(getString(R.string.player_you), 1);
		player2 = new ChessPlayer(getString(R.string.computer), 2);

		game = new ChessGame(gameHandler, player1, player2);
		game.setMode(0);
		boardView.setGame(game);
		updateTurnIndicator(game);
		prepareTurn(player1, player2);
		ai = new BoardEvaluator(game.getWidth(), game.getHeight());
	}

	/**
	 * The thread must be started before getLooper, which returns null for an unstarted
	 * HandlerThread. AiHandler then processes its messages on that thread.
	 */
	private void startAiThread() {
		HandlerThread aiThread = new HandlerThread("computerAi");
		aiThread.start();

		aiHandler = new AiHandler(this, aiThread.getLooper());
	}

	@Override
	protected void onDestroy() {
		// Stops the AI looper and the Timer so neither keeps running for a destroyed activity,
		// then releases the board view and the share SDK.
		ActivityStack.removeActivity(this);
		aiHandler.getLooper().quit();
		if (clock != null) {
			clock.cancel();
		}
		if (boardView != null)
			boardView.destroy();
		ShareSDK.stopSDK();
		super.onDestroy();
	}

	/**
	 * Cancelling the clock freezes the elapsed time at the result. The dialog is shown only while
	 * the activity is not finishing, but its exit and cancel listeners are attached either way.
	 */
	final void showGameOver(String title) {
		if (clock != null) {
			clock.cancel();
		}
		final Dialog dialog = GetWidget.gameOver(this, title);
		if (!this.isFinishing()) {
			dialog.show();
		}
		dialog.findViewById(R.id.tv_exit).setOnClickListener(new FiveChessStartListener(this, dialog));
		dialog.findViewById(R.id.tv_cancle).setOnClickListener(new FiveChessDismissListener(this, dialog));
	}

	/**
	 * Two undos remove the computer's reply and the human's move, while the step count drops by
	 * one. Example: stepCount 3 becomes 2 and two stones leave the board. At stepCount 0 nothing happens.
	 */
	final void undoMove() {
		// 不让悔棋到第一步
		if (boardView.stepCount > 0) {
			boardView.stepCount = boardView.stepCount - 1;
			game.undo();
			game.undo();

			// The two undos change whose turn it is, so the turn marker and the step label are
			// refreshed afterwards.
			updateTurnIndicator(game);
			boardView.drawGame();
			// 实现页面的刷新
			if ("".equals(SharedPrefs.getString(this, "uid"))) {
				personView.setMyData("游客\n步数：" + boardView.stepCount);
			} else {
				personView.setMyData(nickName + "\n步数：" + boardView.stepCount);
			}

		}
	}

	/**
	 * Back finishes the activity, and the volume keys move the music stream by one step and show
	 * the system volume UI. Returning true for every key, including ones not listed, keeps the
	 * system's default key handling from running.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
		int streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			finish();
			break;
		case KeyEvent.KEYCODE_VOLUME_UP:
			streamVolume++;
			audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, streamVolume, AudioManager.FLAG_SHOW_UI);
			break;
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			streamVolume--;
			audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, streamVolume, AudioManager.FLAG_SHOW_UI);
			break;
		}
		return true;
	}

	/**
	 * Popup that holds animationContainer; it is built in setupSharePopup.
	 */
	PopupWindow shareMenu;

	/**
	 * Must run before playAnimation, which uses the animationContainer set here. The empty
	 * BitmapDrawable background together with outside-touchable lets a tap outside the window
	 * dismiss it. The root area and the quit entry share one hide animation.
	 */
	private void setupSharePopup() {
		View v = getLayoutInflater().inflate(R.layout.share_popup_menu, null);
		shareMenu = new PopupWindow(this);
		animationContainer = (LinearLayout) v.findViewById(R.id.popup_container);
		shareMenu.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		shareMenu.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		shareMenu.setBackgroundDrawable(new BitmapDrawable());
		shareMenu.setFocusable(true);
		shareMenu.setOutsideTouchable(true);
		shareMenu.setContentView(v);
		final Animation animHide = AnimationUtils.loadAnimation(this, R.anim.menu_out);
		animHide.setAnimationListener(new DismissOnAnimationEndListener(this));
		RelativeLayout parent = (RelativeLayout) v.findViewById(R.id.root_container);
		TextView shareGroup = (TextView) v.findViewById(R.id.nearby_group);
		TextView shareOther = (TextView) v.findViewById(R.id.friend_group);
		TextView quit = (TextView) v.findViewById(R.id.quit_button);
		shareGroup.setText("分享到游戏圈");
		shareOther.setText("分享到其他");
		parent.setOnClickListener(new StartAnimationClickListener(this, animHide));
		// 分享到游戏圈
		shareGroup.setOnClickListener(new DismissAndResetClickListener(this));
		// 分享到其他地方
		shareOther.setOnClickListener(new ExitActivityClickListener(this));
		quit.setOnClickListener(new StartAnimationOnClickListener(this, animHide));
	}

	/**
	 * Saves a screenshot to a timestamped file in the screenshot cache and decodes it back for the
	 * preview. The same file goes to the image click and to the submit button. If the save failed,
	 * decodeFile returns null and the preview stays empty.
	 */
	final void showSharePreview() {
		final Dialog dialog = GetWidget.share(this);
		// 保存当前截图
		String fileName = ScreenshotCache.cacheDir + ImageUtils.createTimestampFileName() + ".png";
		File file = new File(fileName);
		saveScreenshot(this, file);
		// 更新截图
		Bitmap bmp = BitmapFactory.decodeFile(file.getPath());
		// 分享的图片
		ImageView share = (ImageView) dialog.findViewById(R.id.iv_content);
		// 提交按钮
		Button commit = (Button) dialog.findViewById(R.id.btn_share);
		final EditText txtName = (EditText) dialog.findViewById(R.id.et_content);
		share.setImageBitmap(bmp);
		share.setOnClickListener(new OpenImagePageClickListener(this, file));
		
		commit.setOnClickListener(new SubmitFileNameClickListener(this, file, txtName, dialog));
		dialog.show();
	}

	/**
	 * Posts the text and one image to the topic feed with the user id and token; the location
	 * fields are sent empty.
	 */
	final void publishToFeed(String text, File file) {
		String url = ApiConfig.topicPublish;
		RequestParams params = new RequestParams();
		params.put("user_id", SharedPrefs.getString(this, "uid"));
		// The MIME type follows the file name: a name ending in jpg is sent as JPEG and any other
		// as PNG, so a timestamped .png from the cache goes as PNG. A failed attach is ignored,
		// and the post then goes without the image.
		if (file.getName().endsWith("jpg")) {
			try {
				params.put("image[0]", file, AppConstants.mimeJpeg);
			} catch (Exception e) {
			}
		} else {
			try {
				params.put("image[0]", file, AppConstants.mimePng);

			} catch (Exception e) {
			}
		}
		params.put("content", text);
		params.put("auth_key", SharedPrefs.getString(this, "token"));
		params.put("lat", "");
		params.put("lng", "");
		params.put("publish_address", "");
		LogUtils.logInfo(String.valueOf(params));
		new AsyncHttpClient().post(url, params, new FiveChessShareResponseHandler(this));
	}
	
	/**
	 * Encrypts "<unix seconds>,<code>,-1" and submits it as a task, choosing the code by elapsed
	 * time: up to 10 s gives 33, 11–30 gives 32, 31–59 gives 31, and 60 or more gives 30. Example:
	 * 45 s sends "<now>,31,-1". Exceptions are caught here, so submitScore carries on.
	 */
	private void reportElapsed() {
		try {
			int unixSeconds = 0;
			AesCipher cipher = new AesCipher();
			LogUtils.logInfo("时间" + elapsedSeconds);
			if (elapsedSeconds <= 10) {
				unixSeconds = (int) (System.currentTimeMillis() / 1000);
				LoginUtils.submitTask(this, cipher.encrypt(unixSeconds + ",33,-1"));
			} else if (elapsedSeconds <= 30 && elapsedSeconds > 10) {
				unixSeconds = (int) (System.currentTimeMillis() / 1000);
				LoginUtils.submitTask(this, cipher.encrypt(unixSeconds + ",32,-1"));
			} else if (elapsedSeconds < 60 && elapsedSeconds > 30) {
				unixSeconds = (int) (System.currentTimeMillis() / 1000);
				LoginUtils.submitTask(this, cipher.encrypt(unixSeconds + ",31,-1"));
			} else {
				unixSeconds = (int) (System.currentTimeMillis() / 1000);
				LoginUtils.submitTask(this, cipher.encrypt(unixSeconds + ",30,-1"));
			}
		} catch (Exception e) {

		}
	}

	/**
	 * Ends the analytics page and session that onResume opened; the page name must match the one
	 * used there.
	 */
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("单机五子棋页面");
		MobclickAgent.onPause(this);
	}

	/**
	 * Points the shared socket client at this screen's listener when the main activity and its
	 * client both exist, then starts analytics tracking.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if (MainActivity.instance != null && MainActivity.instance.socketClient != null) {
			MainActivity.instance.socketClient.changeListener(socketListener);
		}
		MobclickAgent.onPageStart("单机五子棋页面");
		MobclickAgent.onResume(this);
	}

}
