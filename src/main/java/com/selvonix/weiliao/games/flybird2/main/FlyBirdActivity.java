/*
 * Runs the single-player bird game screen. onCreate builds a full-screen layout with a loading
 * view, a player panel and a title bar. restartGame later puts in a fresh MainView and a
 * one-second GameTickTask timer. Game events arrive as numbered messages on FlyBirdHandler, which
 * calls back into onGameOver, restartGame, pauseGame and submitScore. Scores are posted over HTTP
 * with an encrypted value, and sometimes with a screenshot made by copying the game frame into
 * screenshotView before capturing contentView. restartGame resets isRunning, elapsedSeconds and
 * gameEnded, and gameEnded stops the back key from submitting a finished round again.
 */
package com.selvonix.weiliao.games.flybird2.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.activity.MainActivity;
import com.selvonix.weiliao.games.flybird2.config.ScreenSize;
import com.selvonix.weiliao.games.flybird2.sound.SoundPlayer;
import com.selvonix.weiliao.games.flybird2.view.LoadingView;
import com.selvonix.weiliao.games.flybird2.view.MainView;
import com.selvonix.weiliao.model.ShareModel;
import com.selvonix.weiliao.socket.service.ISocketResponse;
import com.selvonix.weiliao.utils.ActivityStack;
import com.selvonix.weiliao.utils.ApiConfig;
import com.selvonix.weiliao.utils.AesCipher;
import com.selvonix.weiliao.utils.AppConstants;
import com.selvonix.weiliao.utils.LogUtils;
import com.selvonix.weiliao.utils.LoginUtils;
import com.selvonix.weiliao.utils.ScreenshotCache;
import com.selvonix.weiliao.utils.SharedPrefs;
import com.selvonix.weiliao.utils.TimeFormatter;
import com.selvonix.weiliao.widget.GetWidget;
import com.selvonix.weiliao.widget.HubaItemTitleBarView;
import com.selvonix.weiliao.widget.MDialog;
import com.selvonix.weiliao.widget.MToast;
import com.selvonix.weiliao.widget.SharePopupWindow;
import com.selvonix.weiliao.widget.SingleGamePersonView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FlyBirdActivity extends Activity implements Handler.Callback {
    private HubaItemTitleBarView titleBar = null;
	private SoundPlayer soundPlayer;
	private LoadingView loadingView;
	MainView mainView;
	/**
	 * True only until the first onResume finishes, so that call skips restartGame while later
	 * resumes start a new round.
	 */
	private boolean firstResume;
	public MDialog loadingDialog;
	View contentView;
	FrameLayout gameLayout;
	String nickName;
	Timer timer;
	/**
	 * Seconds counted for the current round; it is multiplied by 1000 into milliseconds for
	 * TimeFormatter and reset to 0 by restartGame.
	 */
	int elapsedSeconds;
	SingleGamePersonView personView;
	PopupWindow sharePopup;
	LinearLayout shareMenu;
	boolean isRunning;
	File imageFile;
	private SharePopupWindow shareWindow;
	ImageView screenshotView;
	/**
	 * While empty, shareImage uses the SharePopupWindow constructor that takes no URL.
	 */
	String shareUrl = "";
	/**
	 * 0 while a round is in play and 1 after onGameOver; the back key submits a score only while
	 * it is 0.
	 */
	int gameEnded = 0;
	Handler handler = new FlyBirdHandler(this);

	/**
	 * Installed on the main socket client in each onResume, so socket events during this screen
	 * reach this activity's listener.
	 */
	private ISocketResponse socketResponse = new GameSocketResponseListener(
			this);

	/*
	 * 非网络游戏开始
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
		WindowManager windowManager = getWindowManager();
		@SuppressWarnings("deprecation")
		Display display = windowManager.getDefaultDisplay();
		// initViews calls requestWindowFeature, which Android accepts only before setContentView,
		// so it must run first; it also builds contentView.
		initViews();
		/** 将当前活动添加进activity栈 */
        ActivityStack.addActivity(this);

		ShareSDK.initSDK(this);
		setContentView(contentView);

		firstResume = true;
		loadingDialog = GetWidget.createLoadingDialog(this,
				getString(R.string.loading));
		loadingDialog.setCanceledOnTouchOutside(false);
		// The back key may close the loading dialog, but touches outside it do not.
		loadingDialog.setCancelable(true);
		// findTitleBar needs the content view set, and initGameUi and bindTitleButtons dereference
		// titleBar, so these calls keep this order.
		findTitleBar();
		initShareMenu();
		initGameUi();
		bindTitleButtons();
	}

	/**
	 * -1 means the share menu has never animated; otherwise it holds the time in milliseconds of
	 * the last animation that was started.
	 */
	private long lastAnimTime = -1l;// 菜单动画时间

	/**
	 * 分享菜单
	 * 
	 * @param animation
	 */
	void animateMenu(Animation animation) {
		if (lastAnimTime == -1l) {
			shareMenu.startAnimation(animation);
		} else {
			// Calls within 300 ms of the last started animation are ignored. For example, if an
			// animation started at 1000, a call at 1200 returns, while one at 1350 runs and
			// becomes the new reference.
			if (System.currentTimeMillis() - lastAnimTime < 300) {
				return;
			}
			shareMenu.startAnimation(animation);
		}
		lastAnimTime = System.currentTimeMillis();
	}
	/**
	 * 分享图片
	 * 
	 * @param imageFile
	 */
	void shareImage(File imageFile) {
		// A null file does nothing. Otherwise each call builds a new popup whose ShareModel has
		// only the image path and the play-link text filled in.
		if (imageFile != null) {
			if (shareUrl.equals("")) {
				shareWindow = new SharePopupWindow(this, this, "4");
			} else {
				shareWindow = new SharePopupWindow(this, this, "4", shareUrl);
			}
			shareWindow
					.setPlatformActionListener(new ShareActionListener(this));
			ShareModel model = new ShareModel();
			model.setComment("");
			model.setSite("");
			model.setImagePath(imageFile.getPath());
			model.setImageUrl("");
			model.setText(this.getString(R.string.flybird_game_play_link));
			model.setTitle("");
			model.setUrl("");
			model.setTitleUrl("");
			shareWindow.initShareParams(model);
			shareWindow.showShareWindow();
			shareWindow.showAtLocation((View) findViewById(R.id.main),
					Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		}
	}
	public Handler getHandler() {
		return handler;
	}
	/**
	 * 上传图片
	 * @param content 分享内容
	 * @param imageFile 图片的文件
	 */
	final void publishPost(String content, File imageFile) {
		// Posts the text and image as a topic with AsyncHttpClient, and ShareResponseHandler
		// receives the reply.
		String url = ApiConfig.topicPublish;
		RequestParams params = new RequestParams();
		params.put("user_id", SharedPrefs.getString(this, "uid"));
		try {
			// A name ending in jpg is sent as JPEG and any other as PNG. Any failure while
			// attaching, a null file included, is swallowed, and the post goes out without the
			// image.
			if (imageFile.getName().endsWith("jpg")) {
				params.put("image[0]", imageFile, AppConstants.mimeJpeg);
			} else {
				params.put("image[0]", imageFile, AppConstants.mimePng);
			}
		} catch (Exception e) {

		}
		params.put("content", content);
		params.put("auth_key", SharedPrefs.getString(this, "token"));
		params.put("lat", "");
		params.put("lng", "");
		params.put("publish_address", "");
		AsyncHttpClient client = new AsyncHttpClient();
		client.post(url, params,
				new ShareResponseHandler(this));
	}
	/**
	 * 游戏完成后计算成就
	 * 
	 * @param score
	 */
	private void logScore(int score) {
		// Scores 30–49, 50–99 and 100 or more each submit their own code, and scores below 30
		// submit none of these; the call then also submits one more code. Each payload is the
		// current Unix time in seconds joined to the code, then encrypted. For example, a score of
		// 60 sends the 50–99 code and then the final one. An exception skips whatever submissions
		// remain.
		try {
			AesCipher cipher = new AesCipher();
			if (score >= 30 && score < 50) {
				LoginUtils.submitAchievement(this,
						cipher.encrypt((int) (System.currentTimeMillis() / 1000)
								+ ",26,-1"));
			} else if (score >= 50 && score < 100) {
				LoginUtils.submitAchievement(this,
						cipher.encrypt((int) (System.currentTimeMillis() / 1000)
								+ ",27,-1"));
			} else if (score >= 100) {
				LoginUtils.submitAchievement(this,
						cipher.encrypt((int) (System.currentTimeMillis() / 1000)
								+ ",28,-1"));
			}
			LoginUtils.submitAchievement(this,
					cipher.encrypt((int) (System.currentTimeMillis() / 1000)
							+ ",25,-1"));
		} catch (Exception e) {

		}
	}
	/** 游戏结束时的提交分数提示和处理 */
	final void onGameOver() {
		// Stops the one-second tick timer started by restartGame.
		if (timer != null) {
			timer.cancel();
		}
		// Only a logged-in player (non-empty uid) gets the score dialog with restart and share
		// buttons; guests get a toast.
		if (!"".equals(SharedPrefs.getString(this, "uid"))) {
			Dialog dialog = GetWidget.singleOverDialog(
					this,
					"恭喜得分",
					String.valueOf(mainView.score));
			// While finishing, the dialog is not shown, but its buttons are still wired.
			if(!isFinishing()){
				dialog.show();
			}
			dialog.setCancelable(false);
			dialog.findViewById(R.id.bt_single_game_over_start_game).setOnClickListener(new ResetBackgroundClickListener(this, dialog));
			dialog.findViewById(R.id.bt_single_game_over_share).setOnClickListener(new ShareImageClickListener(this, dialog));
		} else {
			MToast.show(this, "游戏结束,但未登录无法提交分数", Toast.LENGTH_SHORT);
		}
		// Also set for guests, so after any round ends the back key no longer submits.
		gameEnded = 1;
	}
	/**
	 * 初始化分享菜单
	 */
	private void initShareMenu() {
		View shareMenuView = getLayoutInflater()
				.inflate(R.layout.menu_share, null);
		sharePopup = new PopupWindow(this);

		shareMenu = (LinearLayout) shareMenuView
				.findViewById(R.id.menu_content);
		sharePopup.setWidth(LayoutParams.MATCH_PARENT);
		sharePopup.setHeight(LayoutParams.WRAP_CONTENT);
		// An empty BitmapDrawable background together with outside-touchable lets touches outside
		// the popup close it.
		sharePopup.setBackgroundDrawable(new BitmapDrawable());
		sharePopup.setFocusable(true);
		sharePopup.setOutsideTouchable(true);
		sharePopup.setContentView(shareMenuView);
		Animation hideShareMenu = AnimationUtils.loadAnimation(this,
				R.anim.flybird_share_menu_hide);
		hideShareMenu.setAnimationListener(new DismissOnAnimationEndListener(this));
		RelativeLayout cancelMenu = (RelativeLayout) shareMenuView
				.findViewById(R.id.share_to_bliss);
		TextView shareFriendCircle = (TextView) shareMenuView
				.findViewById(R.id.mod_icon);
		TextView shareToOther = (TextView) shareMenuView
				.findViewById(R.id.print);
		TextView cancelShare = (TextView) shareMenuView
				.findViewById(R.id.other);
		shareFriendCircle.setText("分享到游戏圈");
		shareToOther.setText("分享到其他");
		// The outer area and the cancel text both get hideShareMenu; the first two labels are set
		// in code, not taken from the layout.
		cancelMenu.setOnClickListener(new AnimationStartClickListener(this, hideShareMenu));
		shareFriendCircle.setOnClickListener(new RestartClickListener(this));
		shareToOther.setOnClickListener(new ReturnClickListener(this));
		cancelShare
				.setOnClickListener(new AnimationReplayClickListener(this, hideShareMenu));
	}
	/** 显示分享图片界面 */
	final void showShareDialog() {
		Dialog dialog = GetWidget.share(this);//显示分享对话框
		// A FileNotFoundException from saveScreenshot is ignored, and the capture below still
		// runs.
		try {
            saveScreenshot();
		} catch (FileNotFoundException e) {
		}
		// mainView is removed before contentView is captured, so the capture uses the copy in
		// screenshotView. It stays out of the layout until restartGame adds a new one.
		gameLayout.removeView(mainView);
		File imageFile = ScreenshotCache.saveScreenshot(this, this,
				contentView);
		BitmapFactory.Options options = new BitmapFactory.Options();
		// inSampleSize 2 halves width and height, for example 1080x1920 decodes as 540x960. It is
		// used only after a full-size decode runs out of memory.
		options.inSampleSize = 2;
		Bitmap bitmap = null;
		try {
			bitmap = BitmapFactory.decodeFile(imageFile.getPath());
		} catch (OutOfMemoryError e) {
			bitmap = BitmapFactory.decodeFile(imageFile.getPath(), options);
		}
		ImageView image = (ImageView) dialog.findViewById(R.id.iv_content);
		Button shareButton = (Button) dialog.findViewById(R.id.btn_share);
		EditText shareContent = (EditText) dialog.findViewById(R.id.et_content);
		// If decoding returned null, the image stays empty, but the click listeners are still
		// attached.
		if (bitmap != null) {
			image.setImageBitmap(bitmap);
		}
		image.setOnClickListener(new OpenImagePageClickListener(this, imageFile));
		shareButton.setOnClickListener(new FileTextSaveListener(this, imageFile, shareContent, dialog));
		
		if(!isFinishing()){
			dialog.show();
		}
	}
	/**
	 * 初始化视图的各种显示
	 */
	private void initViews() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// One SoundPlayer is shared by the loading view and every MainView that restartGame
		// creates; onDestroy releases it.
		soundPlayer = new SoundPlayer(this);
		soundPlayer.loadSounds();
		loadingView = new LoadingView(this, soundPlayer);
		// The loading surface is drawn above the window with a transparent format, so the layout
		// beneath shows through its clear pixels.
		loadingView.setZOrderOnTop(true);
		loadingView.getHolder().setFormat(PixelFormat.TRANSPARENT);

		contentView = getLayoutInflater().inflate(R.layout.activity_flybird_game, null);
		personView = new SingleGamePersonView(this);
		gameLayout = (FrameLayout) contentView
				.findViewById(R.id.flybird_normal_main_game_layout);
		screenshotView = (ImageView) contentView
				.findViewById(R.id.screenshot_view);
		// loadingView is the only child of gameLayout until restartGame removes it.
		gameLayout.addView(loadingView);
		LogUtils.logInfo("SCREEN_WIDTH:" + ScreenSize.screenWidth
				+ "SCREEN_HEIGHT:" + ScreenSize.screenHeight);
	}
	/**
	 * 初始化游戏UI控件信息
	 */
	private void initGameUi() {
		isRunning = true;
        titleBar.setCommonTitle(View.VISIBLE, View.VISIBLE, View.VISIBLE);
        titleBar.setTitle(getString(R.string.title_flybird));
        titleBar.setRightBtnText("重新开始");
		personView.setTime(TimeFormatter.formatTime(elapsedSeconds * 1000));
		// This timer gets no task; restartGame cancels it and schedules on a new one.
		timer = new Timer();
		String icon = SharedPrefs.getString(this, "portrait");
		personView.setIcon(icon);
		nickName = SharedPrefs.getString(this, "nick_name");
		// A non-empty uid marks a logged-in player; otherwise the panel shows the guest label with
		// a score of 0.
		if (!"".equals(SharedPrefs.getString(this, "uid"))) {
			personView.setMyData(nickName + "\n" + "分数：" + 0);
		} else {
			personView.setMyData("游客" + "\n" + "分数：" + 0);
		}
	}
	/**
	 * 绑定标题栏按钮的监听
	 */
	private void bindTitleButtons() {
        titleBar.setRightBtnOnclickListener(new SendMessageClickListener(this));
		titleBar.setLeftBtnOnclickListener(new ScoreSubmitExitListener(this));
	}
	/**
	 * 查找标题栏控件
	 */
	private void findTitleBar() {
	    titleBar = (HubaItemTitleBarView) findViewById(R.id.normal_flybird_game_title_bar_view);
	}
	/**
	 * 保存图片
	 * @throws FileNotFoundException 文件未找到异常
	 */
	public void saveScreenshot() throws FileNotFoundException {
		// mainView must be non-null here, which holds only after restartGame has run at least
		// once.
		LogUtils.logInfo("image:" + mainView.getWidth() + "height:"
				+ mainView.getHeight());
		if (!isFinishing()) {
			screenshotView.setImageBitmap(mainView.saveScreenshot());
		}
	}
	/**
	 * 提交当前得分
	 * @param score
	 */
	public void submitScore(int score) {
		String gameId = getIntent().getStringExtra("game_id");
		String nowScore = String.valueOf(score);
		logScore(score);
		String url = ApiConfig.gameSubmitScore;
		RequestParams params = new RequestParams();
		params.put("user_id", SharedPrefs.getString(this, "uid"));
		params.put("auth_key", SharedPrefs.getString(this, "token"));
		params.put("game_id", getIntent().getStringExtra("game_id"));
		try {
			// If encryption fails, the raw integer is sent instead.
			params.put("score", new AesCipher().encrypt(String.valueOf(score)));
		} catch (Exception e) {
			params.put("score", score);
		}
		params.put("is_single_game", "1");
		try {
			// game_id4 holds stored JSON with a score array. When it is empty, the screenshot is
			// always attached.
			String result = SharedPrefs.getString(this, "game_id4");
			int bestScore = 0;
			if (!"".equals(result)) {
				JSONObject json = new JSONObject(result);
				JSONArray scoreArray = json.getJSONArray("score");
				// The loop keeps the smallest parsed value, and a 0 entry resets it. For example,
				// ["12","8","15"] gives 8, and a score of 10 then attaches the image.
				for (int i = 0; i < scoreArray.length(); i++) {
					int postedScore = Integer.parseInt(scoreArray.optString(i));
					if (bestScore == 0 || bestScore > postedScore) {
						bestScore = postedScore;
					}
				}
				if (bestScore < score) {
					// As in showShareDialog, capturing takes mainView out of the layout.
					saveScreenshot();
					gameLayout.removeView(mainView);
					File screenFile = ScreenshotCache.saveScreenshot(this, this, contentView);
					params.put("image", screenFile, "image/png");
				}
			} else {
				try {
					saveScreenshot();
					gameLayout.removeView(mainView);
					File screenFile = ScreenshotCache.saveScreenshot(this, this, contentView);
					params.put("image", screenFile, "image/png");
				} catch (Exception e) {
					
				}
			}
		} catch (JSONException e) {
		} catch (FileNotFoundException e) {
		}
		LogUtils.logInfo("提交分数");
		AsyncHttpClient client = new AsyncHttpClient();
		// gameId and the score as a string are handed to ScoreUploadResponseHandler for handling
		// the reply.
		client.post(url, params, new ScoreUploadResponseHandler(this, gameId,
				nowScore));
	}
    /**
     * 重新开始游戏
     */
	public void restartGame() {
		contentView.setBackgroundResource(R.drawable.game_bg_normal);
		if (!"".equals(SharedPrefs.getString(this, "uid"))) {
			personView.setMyData(nickName + "\n" + "分数：" + 0);
		} else {
			personView.setMyData("游客" + "\n" + "分数：" + 0);
		}
		isRunning = true;
		elapsedSeconds = 0;
		gameEnded = 0;
		// Both views are removed and then re-added in this order, so personView sits above
		// mainView.
		gameLayout.removeView(mainView);
		gameLayout.removeView(personView);
		if (mainView == null) {
			mainView = new MainView(this, soundPlayer);
			mainView.setZOrderOnTop(false);
			mainView.getHolder().setFormat(PixelFormat.TRANSLUCENT);
		} else {
			// The old view's resources are released before each round gets a brand-new MainView.
			mainView.release();
			mainView = new MainView(this, soundPlayer);
			mainView.setZOrderOnTop(false);
			mainView.getHolder().setFormat(PixelFormat.TRANSLUCENT);
		}
		LogUtils.logInfo("mainViewAddView");
		gameLayout.addView(mainView);
		gameLayout.addView(personView);
		// The loading view is removed on the first restart and is never recreated.
		if (loadingView != null) {
			gameLayout.removeView(loadingView);
			loadingView = null;
		}
		// A cancelled java.util.Timer cannot schedule again, so a new one is created every time.
		if (timer != null) {
			timer.cancel();
			timer = new Timer();
		} else {
			timer = new Timer();
		}
		// GameTickTask runs at once and then every 1000 ms.
		timer.schedule(new GameTickTask(this), 0, 1000);
	}
    /**
     * 暂停游戏
     */
	public void pauseGame() {
		// Pausing puts a static background on the game surface and clears its thread flag; while
		// the loading view still exists, its thread is stopped the same way.
		if (mainView != null) {
			// 暂停时的背景图
			mainView.setBackgroundResource(R.mipmap.flybird_pause_bg);
			mainView.setThreadFlag(false);
		}
		if (loadingView != null) {
			loadingView.setThreadFlag(false);
		}
	}
	/**
	 * 当退出时的处理
	 */
	@Override
	protected void onDestroy() {
        /** 将当前活动从activity栈里移除*/
        ActivityStack.removeActivity(this);
		// loadingView is cleared only in this branch, that is, only when a round has been started.
		if (mainView != null) {
			mainView.release();
			mainView.threadFlag = false;
			mainView = null;
			loadingView = null;
		}
		if (timer != null) {
			timer.cancel();
		}
		if (soundPlayer != null) {
			soundPlayer.release();
		}
		// Pairs with ShareSDK.initSDK in onCreate.
		ShareSDK.stopSDK();
		super.onDestroy();
	}
    /**
     * 当键按下时的游戏音量控制与退出游戏提交分数
     */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		// volume holds the current music volume; each key press moves it by one step.
		int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		switch (keyCode) {
		// The value is not clamped here; setStreamVolume receives the volume plus or minus one and
		// shows the system volume UI.
		case KeyEvent.KEYCODE_VOLUME_UP:// 增大音量
			volume = volume + 1;
			audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume,
					AudioManager.FLAG_SHOW_UI);
			break;
		case KeyEvent.KEYCODE_VOLUME_DOWN:// 减小音量
			volume = volume - 1;
			audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume,
					AudioManager.FLAG_SHOW_UI);
			break;
		case KeyEvent.KEYCODE_BACK:// 返回键
			// Back submits only for a logged-in player with a non-zero score in a round not yet
			// ended; it then always pauses and finishes.
			if (!"".equals(SharedPrefs.getString(this, "uid"))) {
				if (mainView != null && mainView.score != 0 && gameEnded == 0) {
					submitScore(mainView.score);
				}
			}
			pauseGame();
			finish();
			break;
		}
		// Returning true consumes every key, including those not handled in the switch.
		return true;
	}

	/**
	 * 收到消息后的处理
	 */
	@Override
	public boolean handleMessage(Message msg) {
		// Acts as the Handler.Callback for share results: what 1 shows a failure toast, and any
		// message closes the share window. Returning false lets the Handler's own handleMessage
		// run as well.
		int key = msg.what;
		LogUtils.logInfo(msg.obj + "");
		if (key == 1) {
			MToast.show(this, "分享失败", 1000);
		}
		if (shareWindow != null) {
			shareWindow.dismiss();
		}
		return false;
	}

	@Override
	public void onResume() {
		super.onResume();
		// The socket listener is switched only when both the main activity and its client exist.
		if (MainActivity.instance != null
				&& MainActivity.instance.socketClient != null) {
			MainActivity.instance.socketClient.changeListener(socketResponse);
		}
		MobclickAgent.onPageStart("单机飞翔的小鸟页面"); // 统计页面
		MobclickAgent.onResume(this);
        // Every resume after the first starts a new round, so coming back from another screen
        // restarts the game.
        if (!firstResume && !isFinishing()) {
            restartGame();
        }
		firstResume = false;
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("单机飞翔的小鸟页面"); // 统计页面
		MobclickAgent.onPause(this);
	}
}
