/*
 * Runs a single-player minesweeper screen. onCreate sizes the cells, binds the views, builds the
 * share popup and the board, and starts a game. A Timer drives ClockTask, which raises
 * elapsedSeconds every second until stopTimer runs on a win, a loss or destroy. Cell opens arrive
 * in onCellReveal. On a win by a logged-in user, it shows the result dialog, submits the score and
 * sends encrypted task and achievement reports. The share flows capture rootView to a file, then
 * either post it with a caption or pass it to the share popup, whose result comes back through
 * handleMessage.
 */
package com.selvonix.weiliao.games.saolei;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsoluteLayout.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import cn.sharesdk.framework.ShareSDK;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.activity.MainActivity;
import com.selvonix.weiliao.games.saolei.view.MusicPlayerSaolei;
import com.selvonix.weiliao.model.ShareModel;
import com.selvonix.weiliao.socket.service.ISocketResponse;
import com.selvonix.weiliao.utils.ActivityStack;
import com.selvonix.weiliao.utils.AesCipher;
import com.selvonix.weiliao.utils.ApiConfig;
import com.selvonix.weiliao.utils.LoginUtils;
import com.selvonix.weiliao.utils.LogUtils;
import com.selvonix.weiliao.utils.AppConstants;
import com.selvonix.weiliao.utils.SharedPrefs;
import com.selvonix.weiliao.utils.ScreenshotCache;
import com.selvonix.weiliao.widget.GetWidget;
import com.selvonix.weiliao.widget.HubaItemTitleBarView;
import com.selvonix.weiliao.widget.MToast;
import com.selvonix.weiliao.widget.SharePopupWindow;
import com.selvonix.weiliao.widget.SingleGamePersonView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONObject;

public class SaoLeiActivity extends Activity implements Handler.Callback{
	
	//格子的大小
	static int boardSize = 9;
	private SharePopupWindow sharePopup;
	//难度选项布局
	private LinearLayout easyLayout;
	private LinearLayout mediumLayout;
	private LinearLayout hardLayout;
	//当前难度的选中标记
	TextView easyLabel;
	TextView mediumLabel;
	TextView hardLabel;
	float gridWidthPadding;
	float gridHeightPadding;

	Dialog difficultyDialog;

	private int gridPixelWidth;
	private int gridPixelHeight;

	private ToggleButton soundToggle;
	SingleGamePersonView personView;// 个人基本信息
	/**
	 * 10, 40 or 99 for board sizes 9, 16 and 30. It is set in setupBoard and again in startGame.
	 */
	int mineCount;
	private TextView restartText;

	GridView boardGrid;
	
	NetGridAdapter boardAdapter;
	Timer timer;
	/**
	 * Incremented by ClockTask on the Timer thread. The UI thread reads it for the score, the
	 * result dialog and the time report.
	 */
	int elapsedSeconds;
	private String nickName;
	Handler timerHandler;

	private TextView shareText;
	private HubaItemTitleBarView titleBar;
	
	/**
	 * Copied from boardSize only when the difficulty dialog is first built.
	 */
	int pendingBoardSize;

	private TextView resetText;

	LayoutParams boardLayoutParams;

	/**
	 * 小格子的尺寸
	 */
	int cellSize;

	private View rootView;
	
	PopupWindow menuPopup;
	LinearLayout menuLayout;
	
	// 上次播放菜单动画的时间
	private long lastAnimationTime = -1;
	
	// 分享内容
	String shareContent = "";
	
	File shareImageFile;
	/**
	 * Set to true by startGame and to false by stopTimer.
	 */
	boolean gameRunning = false;

	/** Listens to socket events. */
	private ISocketResponse socketListener = new SocketResponseListener2(
			this);

	// 300毫秒内不重复播放动画
	void playAnimationThrottled(Animation animation) {
		// The first call always plays, because the timestamp starts at -1. A call less than 300 ms
		// after the last played animation returns early and does not update the timestamp. For
		// example, calls at 0, 200 and 350 ms play only at 0 and 350.
		if (lastAnimationTime == -1L) {
			menuLayout.startAnimation(animation);
		} else if (System.currentTimeMillis() - lastAnimationTime < 300L) {
			return;
		} else {
			menuLayout.startAnimation(animation);
		}
		lastAnimationTime = System.currentTimeMillis();
	}
	
	/**
	 * Called when a cell is opened. A mine stops the timer, restarts the adapter and reveals the
	 * whole board. Otherwise the cell is marked finished, and a cell whose adjacentMines is 0 is also
	 * passed to revealCell before the win check.
	 */
	void onCellReveal(CellState state,int pos) {
		// Loss path: the sound plays, the cell is marked finished, the timer stops, the adapter is
		// asked to reveal the mines, and nothing is submitted.
		if (state.isMine()) {
			MusicPlayerSaolei.playSound(R.raw.saolei_boom, 0);
			state.setFinished(true);
			stopTimer();
			Toast.makeText(this, "游戏失败，请重新来过", Toast.LENGTH_SHORT).show();
			boardAdapter.revealMines();
			boardAdapter.toggleMarks();
		} else {
			if (state.getAdjacentMines() == 0 && !state.isMine()) {
				// revealCell runs before this cell is marked finished and before the win check
				// below, so any cells it opens count toward isFinished.
				boardAdapter.revealCell(pos);
			}
			state.setFinished(true);
			MusicPlayerSaolei.playSound(R.raw.saolei_click, 0);
			boolean isFinished = boardAdapter.isFinished();
			if (isFinished){
				stopTimer();
				// An empty uid means no login. The user only gets a toast: no result dialog, no
				// score and no reports.
				if("".equals(SharedPrefs.getString(this, "uid"))){
					MToast.show(this, "恭喜成功完成，但未登录无法提交分数", Toast.LENGTH_SHORT);
				}else{
					showGameOverDialog();
					// Maps size 9, 16 and 30 to difficulty 1, 2 and 3. Any other boardSize submits
					// no score.
					switch (boardSize) {
					case 9:
						submitScore(1);
						break;
					case 16:
						submitScore(2);
						break;
					case 30:
						submitScore(3);
						break;
					}
					
					reportTimeRecord();
					// Each payload is the current Unix time in seconds plus a fixed suffix per
					// board size, encrypted. Exceptions are swallowed, so a failed report doesn't
					// interrupt the win flow.
					try {
						AesCipher cipher = new AesCipher();
						switch (boardSize) {
						case 9:
							LoginUtils.submitAchievement(this, cipher.encrypt((int)(System.currentTimeMillis()/1000)+",19,-1"));
							break;
						case 16:
							LoginUtils.submitAchievement(this, cipher.encrypt((int)(System.currentTimeMillis()/1000)+",20,-1"));
							break;
						case 30:
							LoginUtils.submitAchievement(this, cipher.encrypt((int)(System.currentTimeMillis()/1000)+",21,-1"));
							break;
						}
					} catch (Exception e) {
					}
					
				}
			}
			
		}
	}

	void showSharePopup(File  imageFile) {
		// A null file does nothing, so no popup appears.
		if(imageFile!=null){
			// An empty shareContent uses the constructor without custom text. Any other value is
			// passed through.
			if (shareContent.equals("")) {
				sharePopup = new SharePopupWindow(SaoLeiActivity.this,
						SaoLeiActivity.this, "1");
			} else {
				sharePopup = new SharePopupWindow(SaoLeiActivity.this,
						SaoLeiActivity.this, "1", shareContent);
			}
			ShareActionListener listener = new ShareActionListener(SaoLeiActivity.this);
			sharePopup.setPlatformActionListener(listener);
			ShareModel shareModel = new ShareModel();
			shareModel.setComment("");
			shareModel.setSite("");
			shareModel.setImagePath(imageFile.getPath());
			shareModel.setImageUrl("");
			shareModel.setText(getString(R.string.app_share_content_text));
			shareModel.setTitle("");
			shareModel.setUrl("");
			shareModel.setTitleUrl("");
			sharePopup.initShareParams(shareModel);
			sharePopup.showShareWindow();
			// 显示窗口 (设置layout在PopupWindow中显示的位置)
			sharePopup.showAtLocation(
					(View) SaoLeiActivity.this.findViewById(R.id.rl_close),
					Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		}
	}

	
	/**
	 * Called from ShareDialogClickListener. The file goes in the multipart field image[0],
	 * together with the session token, and ShareResponseHandler reports the outcome.
	 */
	void uploadSharePost(String caption, File imageFile) {

		String url = ApiConfig.topicPublish;
		RequestParams params = new RequestParams();
		params.put("user_id", SharedPrefs.getString(this, "uid"));
		try {
			// Only names ending in "jpg" get the JPEG type. Anything else, for example "shot.png",
			// is sent as PNG. If attaching fails, the exception is swallowed and the post is still
			// sent without the image.
			if (imageFile.getName().endsWith("jpg")) {
				params.put("image[0]", imageFile, AppConstants.mimeJpeg);
			} else {
				params.put("image[0]", imageFile, AppConstants.mimePng);
			}
		} catch (Exception e) {
			}
		params.put("content", caption);
		params.put("auth_key", SharedPrefs.getString(this, "token"));
		params.put("lat", "");
		params.put("lng", "");
		params.put("publish_address", "");

		AsyncHttpClient client = new AsyncHttpClient();
		client.post(url, params, new ShareResponseHandler(this));

	}

	private void setupBoard() {
		MusicPlayerSaolei.inItMusicPlay(this);
		MusicPlayerSaolei.inItSound();

		// With cellSize 120, the 9 and 16 boards are 1080 and 1920 px square. The 30 board is 16
		// columns by 30 rows, so 1920 by 3600 px.
		if (boardSize == 9) {
			gridPixelWidth = boardSize * cellSize;
			gridPixelHeight = boardSize * cellSize;
			mineCount = 10;
		} else if (boardSize == 16 ) {
			gridPixelWidth = boardSize * cellSize;
			gridPixelHeight = boardSize * cellSize;
			mineCount = 40;
		} else if (boardSize == 30) {
			gridPixelWidth = 16 * cellSize;
			gridPixelHeight = boardSize * cellSize;
			mineCount = 99;
		}
		
		
		// Must exist before startGame schedules ClockTask, because each tick posts to it.
		timerHandler = new TimeHandler(this);
		boardAdapter = new NetGridAdapter(boardSize, this,
				boardGrid, cellSize);
		// The column count must match the 16-column width used for size 30, or the rows would not
		// line up with the computed grid size.
		if (boardSize==30){
			boardGrid.setNumColumns(16);
		}else{
			boardGrid.setNumColumns(boardSize);
		}
		boardGrid.setAdapter(boardAdapter);
		boardLayoutParams = new LayoutParams(gridPixelWidth,
				gridPixelHeight, 0, 0);//根据格子数量重新定制尺寸大小
		boardGrid.setLayoutParams(boardLayoutParams);
		
		// 设置个人基本信息
		nickName = SharedPrefs.getString(SaoLeiActivity.this, "nick_name");
		// With no uid stored, the card shows a guest name instead of the saved nickname.
		if (!"".equals(SharedPrefs.getString(SaoLeiActivity.this, "uid"))) {
			personView.setMyData(nickName);
		} else {
			personView.setMyData("游客");
		}
		personView.setLei(mineCount+"");// 设置雷的个数
		personView.setLeiVisity(View.VISIBLE);
		personView.setIcon(SharedPrefs.getString(this, "portrait"));
		titleBar.setTitle("扫雷");
		titleBar.setCommonTitle(View.VISIBLE, View.VISIBLE, View.VISIBLE);
		titleBar.setRightBtnText("难度");

		
	}

	/**
	 * Must run after onCreate sets cellSize, because the padding values below are computed from
	 * it.
	 */
	private void bindViews() {
		soundToggle = (ToggleButton) findViewById(R.id.tb_setting_sound);
		restartText = (TextView) findViewById(R.id.tv_restart);
		personView = (SingleGamePersonView) findViewById(R.id.view_person);
		shareText = (TextView) findViewById(R.id.tv_share);
		resetText = (TextView) findViewById(R.id.tv_reset);
		boardGrid = (GridView) findViewById(R.id.gv_board);
		titleBar = (HubaItemTitleBarView) findViewById(R.id.titlebar_saolei);
		// 读取设置中的声音开关效果
		if ("0".equals(SharedPrefs.getString(this, "saolei_sound"))) {
			soundToggle.setChecked(false);
		} else {
			soundToggle.setChecked(true);
		}
		soundToggle.setOnCheckedChangeListener(new SoundToggleListener(this));
		titleBar.setRightBtnText("设置");
		// Uses boardSize as it is at this point. For example, 9 * 120 - 300 = 780 px with a 1080
		// px screen.
		gridWidthPadding = (boardSize*cellSize)-300;
		gridHeightPadding = (boardSize*cellSize)-300;
		// touchListener is a field initializer, so it is already built before onCreate calls this.
		boardGrid.setOnTouchListener(touchListener);
	}

	/**
	 * Starts a new (or reset) existing game.
	 */
	final void startGame() {
		gameRunning = true;
		elapsedSeconds = 0;
		// Each game gets a new adapter, which discards the previous board.
		boardAdapter = new NetGridAdapter(boardSize, this,
				boardGrid, cellSize);
		boardGrid.setAdapter(boardAdapter);
		// 创建定时器
		if (timer != null) {
			// A cancelled Timer cannot be scheduled again, so the old one is cancelled and a new
			// one is created every game.
			timer.cancel();
		}
		timer = new Timer();
		// A delay of 0 runs the first tick at once, so elapsedSeconds becomes 1 right at the start
		// and then rises once per second.
		timer.schedule(new ClockTask(this), 0, 1000);

		// 设置雷的个数
		if (boardSize == 9) {
			mineCount = 10;
		}
		if (boardSize == 16) {
			mineCount = 40;
		}
		if (boardSize == 30) {
			mineCount = 99;
		}
		personView.setLei(mineCount+"");
	}

	/** Stops the timer. */
	private void stopTimer() {
		// The cancelled timer is kept in the field. startGame cancels it again before replacing
		// it, which has no further effect.
		if (timer != null) {
			timer.cancel();
		}
		gameRunning = false;
	}

	private void setListeners() {
		restartText.setOnClickListener(new ModeToggleListener(this));
		resetText.setOnClickListener(new HelpClickListener(this));
		titleBar.setLeftBtnOnclickListener(new FinishClickListener(this));
		shareText.setOnClickListener(new RestartClickListener(this));
		titleBar.setRightBtnOnclickListener(new StartClickListener(this));
		
		boardGrid.setOnItemClickListener(new ItemClickListener(this));
		boardGrid.setOnItemLongClickListener(new ItemLongClickListener(this));
		
		// startGame swaps in a new adapter, replacing the one setupBoard just installed.
		startGame();
	}

	private View.OnTouchListener touchListener = new BoardTouchListener(
			this);

	//上报数据
	private void reportTimeRecord() {
		try {
			AesCipher cipher = new AesCipher();
			// Picks one task payload per time range. For example, on the 9 board 15 s takes the
			// second branch (over 10 and up to 20), on the 16 board 90 s takes the first, and on
			// the 30 board 400 s takes the last. Exceptions are swallowed.
			switch (boardSize) {
			case 9:
				
				if (elapsedSeconds <= 10) {
					LoginUtils.submitTask(this, cipher.encrypt((int)(System.currentTimeMillis()/1000)+",39,-1"));
				} else if(elapsedSeconds <= 20 && elapsedSeconds > 10){
					LoginUtils.submitTask(this, cipher.encrypt((int)(System.currentTimeMillis()/1000)+",38,-1"));
				}else{
					LoginUtils.submitTask(this, cipher.encrypt((int)(System.currentTimeMillis()/1000)+",37,-1"));
				}
				break;

			case 16:
				if (elapsedSeconds <= 120 && elapsedSeconds >60) {
					LoginUtils.submitTask(this, cipher.encrypt((int)(System.currentTimeMillis()/1000)+",41,-1"));
				} else if(elapsedSeconds <= 60){
					LoginUtils.submitTask(this, cipher.encrypt((int)(System.currentTimeMillis()/1000)+",42,-1"));
				}else{
					LoginUtils.submitTask(this, cipher.encrypt((int)(System.currentTimeMillis()/1000)+",40,-1"));
				}
				
				break;
			case 30:
				if (elapsedSeconds <= 300 && elapsedSeconds >120) {
					LoginUtils.submitTask(this, cipher.encrypt((int)(System.currentTimeMillis()/1000)+",44,-1"));
				} else if (elapsedSeconds <= 120) {
					LoginUtils.submitTask(this, cipher.encrypt((int)(System.currentTimeMillis()/1000)+",45,-1"));
				} else{
					LoginUtils.submitTask(this, cipher.encrypt((int)(System.currentTimeMillis()/1000)+",43,-1"));
				}
				
				break;
			}
		} catch (Exception e) {
		}
		
	}
	

	private void initMenuPopup() {
		View popupContent = getLayoutInflater().inflate(
				R.layout.wnd_alarm_chat_menu_popup, null);
		menuPopup = new PopupWindow(SaoLeiActivity.this);
		menuLayout = (LinearLayout) popupContent.findViewById(R.id.ll_image);
		menuPopup.setWidth(LayoutParams.MATCH_PARENT);
		menuPopup.setHeight(LayoutParams.WRAP_CONTENT);
		// With focusable and outside-touchable set, a background drawable lets a touch outside the
		// popup dismiss it.
		menuPopup.setBackgroundDrawable(new BitmapDrawable());
		menuPopup.setFocusable(true);
		menuPopup.setOutsideTouchable(true);
		menuPopup.setContentView(popupContent);

		final Animation closeAnimation = AnimationUtils.loadAnimation(
				SaoLeiActivity.this, R.anim.menu_hide);
		// The hide animation is shared by the image area and the cancel button.
		closeAnimation.setAnimationListener(new AnimationEndListener(this));

		RelativeLayout imageLayout = (RelativeLayout) popupContent
				.findViewById(R.id.rl_img);
		TextView shareGameCircle = (TextView) popupContent
				.findViewById(R.id.tv_share_to_pyq);
		TextView shareOthers = (TextView) popupContent.findViewById(R.id.share_to_other);
		TextView cancel = (TextView) popupContent.findViewById(R.id.cancel);
		
		shareGameCircle.setText("分享到游戏圈");
		shareOthers.setText("分享到其他");

		imageLayout.setOnClickListener(new AnimationClickListener(this,
				closeAnimation));
		shareGameCircle.setOnClickListener(new RetryClickListener2(this));
		shareOthers.setOnClickListener(new ShareDismissListener(this));
		cancel.setOnClickListener(new AnimationStarterListener(this,
			closeAnimation));
	}
	
	/**
	 * 显示分享窗口
	 */
	final void showImageShareDialog() {
		Dialog dialog = GetWidget.share(this);
		// The screenshot of rootView is written to a file, and the whole file is decoded for the
		// preview.
		File shareFile = ScreenshotCache.saveScreenshot(this,this,rootView);
		Bitmap shareBitmap = BitmapFactory.decodeFile(shareFile.getPath()); 
		ImageView shareImage = (ImageView)dialog.findViewById(R.id.iv_content);
		Button publish = (Button)dialog.findViewById(R.id.btn_share);
		// This EditText local shadows the String field shareContent. showSharePopup reads the
		// field, not this text.
		EditText shareContent = (EditText)dialog.findViewById(R.id.et_content);
		shareImage.setImageBitmap(shareBitmap);
		
		shareImage.setOnClickListener(new ImagePageOpenListener(
				this, shareFile));
		publish.setOnClickListener(new ShareDialogClickListener(
				this, shareFile, shareContent, dialog));
		
		dialog.show();
	}

	/**
	 * 显示游戏结果
	 */
	protected void showGameOverDialog() {
		// Shows the time as whole seconds, for example "42s".
		Dialog dialog =GetWidget.singleOverDialog(this,"仅花了", elapsedSeconds+"s");
		if (!isFinishing()) {//防止页面已经退出后旧有的回调在呼出弹窗
			dialog.show();
		}
		// The listeners are attached after show(). The dialog's buttons either restart the game or
		// open sharing.
		dialog.findViewById(R.id.bt_single_game_over_start_game).setOnClickListener(new StartGameClickListener(this, dialog));
		dialog.findViewById(R.id.bt_single_game_over_share).setOnClickListener(new ShareClickListener(this,dialog));
	}
	

	/**
	 * 扫雷游戏提交分数
	 * 
	 * @param difficulty
	 *            1==简单 2==中等 3==困难
	 */
	public void submitScore(int difficulty) {
		// Captured before the request is built, so ScoreUploadHandler gets the time at submission.
		String score = String.valueOf(elapsedSeconds);

		String url = ApiConfig.gameSubmitScore;
		RequestParams params = new RequestParams();
		params.put("user_id", SharedPrefs.getString(this, "uid"));
		params.put("auth_key", SharedPrefs.getString(this, "token"));
		params.put("game_id", "1");
		params.put("difficulty", difficulty);
		try {
			// 加密分数
			AesCipher cipher = new AesCipher();
			params.put("score", cipher.encrypt(String.valueOf(elapsedSeconds)));
			// 分数达到排行榜的要求上传截图
			String scoreList = SharedPrefs.getString(this, "game_id1");

			// The screenshot is attached when there is no cached ranking, when the ranking has
			// fewer than 6 entries, or when the new time is below the largest stored one.
			if (!"".equals(scoreList)) {
				JSONObject jsonObject = new JSONObject(scoreList);
				JSONArray jsonArray = jsonObject.getJSONArray("score");
				int maxScore = 0;
				if (jsonArray.length() == 6) {
					for (int i = 0; i < jsonArray.length(); i++) {
						int storedScore = Integer.parseInt(jsonArray.optString(i));
						// Finds the largest stored score. For example, with stored 12, 15, 20, 25,
						// 33 and 40, maxScore is 40, so a 30 s win attaches the image.
						if (maxScore == 0 || maxScore < storedScore) {
							maxScore = storedScore;
						}
					}
					
					if (maxScore > elapsedSeconds) {
						params.put("image",ScreenshotCache.saveScreenshot(this, this, rootView), "image/png");
					}
					
				} else {
					//排行榜未满时分数会进入排行榜
					params.put("image", ScreenshotCache.saveScreenshot(this, this, rootView), "image/png");
				}
				LogUtils.logInfo(String.valueOf(maxScore));// 从排行榜中拿到的分数
				LogUtils.logInfo(String.valueOf(elapsedSeconds));// 这一次的分数
			} else {
				// 排行数据没有加载过,默认自己的分数进入排行榜
				params.put("image", ScreenshotCache.saveScreenshot(this, this, rootView), "image/png");
			}
			
		} catch (Exception e) {
			}
		params.put("is_single_game", "1");
		LogUtils.logInfo("提交分数");

		AsyncHttpClient client = new AsyncHttpClient();
		client.post(url, params, new ScoreUploadHandler(this,
				score,difficulty));

	}
	
	public void showDifficultyDialog() {
		// The dialog and its views are built once and reused. pendingBoardSize is only seeded on
		// this first build.
		if (difficultyDialog == null) {// 避免每次点击都创建
			pendingBoardSize = boardSize;
			difficultyDialog = new Dialog(this,
					R.style.Theme_YellowFragmentDialog);
			Window dialogWindow = difficultyDialog.getWindow();
			dialogWindow.setBackgroundDrawableResource(R.drawable.pz_dialog_common_bg);
			difficultyDialog.setContentView(R.layout.game_dialog_difficulty);
			HubaItemTitleBarView titleBar = (HubaItemTitleBarView) difficultyDialog
					.findViewById(R.id.huba_title_bar);

			titleBar.setCommonTitle(View.VISIBLE, View.VISIBLE, View.VISIBLE);

			titleBar.setRightBtnText("确定");
			titleBar.setRightBtnOnclickListener(new RestartClickListener2(this));
			titleBar.setLeftBtnOnclickListener(new DismissClickListener(this));
			titleBar.setTitle("难度");

			easyLayout = (LinearLayout) difficultyDialog
					.findViewById(R.id.ll_easy);
			mediumLayout = (LinearLayout) difficultyDialog
					.findViewById(R.id.ll_medium);
			hardLayout = (LinearLayout) difficultyDialog
					.findViewById(R.id.ll_hard);

			easyLabel = (TextView) difficultyDialog
					.findViewById(R.id.tv_select_easy);
			mediumLabel = (TextView) difficultyDialog
					.findViewById(R.id.tv_select_medium);
			hardLabel = (TextView) difficultyDialog
					.findViewById(R.id.tv_select_hard);

			easyLayout.setOnClickListener(new EasyModeClickListener(this));
			mediumLayout.setOnClickListener(new MediumModeClickListener(
					this));
			hardLayout.setOnClickListener(new HardModeClickListener(this));
		}
		
		// The label update below runs even when the dialog is not shown.
		if (!isFinishing()) {
			difficultyDialog.show();
		}
		
		// 上次选择的格子尺寸回显
		if (boardSize == 9) {
			easyLabel.setVisibility(View.VISIBLE);
			mediumLabel.setVisibility(View.GONE);
			hardLabel.setVisibility(View.GONE);
		} else if (boardSize == 16) {
			easyLabel.setVisibility(View.GONE);
			mediumLabel.setVisibility(View.VISIBLE);
			hardLabel.setVisibility(View.GONE);
		} else if (boardSize == 30) {
			easyLabel.setVisibility(View.GONE);
			mediumLabel.setVisibility(View.GONE);
			hardLabel.setVisibility(View.VISIBLE);
		}

	}


	@Override
	public boolean handleMessage(Message msg) {
		int state = msg.what;
	 	Object  res = msg.obj;
	 	LogUtils.logInfo(String.valueOf(res));	
	 	// Only onError sets what to 1. Cancel and complete leave it at 0, so no toast appears for
	 	// them.
	 	if(state==1){
	 		MToast.show(this, "分享失败", 1000); 		
	 	}
		
	 	// The popup closes on every result: success, cancel or error.
	 	if(sharePopup!=null){
	 		sharePopup.dismiss();
	 	}
	 	
		return false;
	}

	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityStack.addActivity(this);
		ShareSDK.initSDK(this);
		rootView = getLayoutInflater().inflate(R.layout.activity_red_sweep, null);
		setContentView(rootView);
		Display display = getWindowManager().getDefaultDisplay();
		int width = display.getWidth();
		// The screen width is split into 9 columns. For example, 1080 px gives cellSize 120.
		cellSize =  width/9;		
		// 找到主界面所有的view
		bindViews();
		// 动态添加右上角popup按钮
		initMenuPopup();
		// 动态设置并显示扫雷数据
		setupBoard();
		// 设置点击事件监听
		setListeners();
		
	}

	@Override
	protected void onDestroy() {
		ActivityStack.removeActivity(this);
		ShareSDK.stopSDK();
		super.onDestroy();
		// Cancelling stops ClockTask from posting to timerHandler after the activity is gone.
		if (timer != null) {
			timer.cancel();
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		AudioManager audioManager = (AudioManager) SaoLeiActivity.this
				.getSystemService(Context.AUDIO_SERVICE);
		int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		// The volume keys move the music stream by one step with the system UI, and back finishes
		// the activity. Every key returns true, so keys not listed here are consumed too.
		switch (keyCode) {
		case KeyEvent.KEYCODE_VOLUME_UP:
			volume++;
			audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume,
					AudioManager.FLAG_SHOW_UI);
			break;
		case KeyEvent.KEYCODE_VOLUME_DOWN:

			volume--;
			audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume,
					AudioManager.FLAG_SHOW_UI);
			break;
		case KeyEvent.KEYCODE_BACK:
			this.finish();
			break;
		}
		// 返回TRUE系统将不再处理该按键
		return true;
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("单机扫雷页面"); // 统计页面
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Moves socket events to this activity's listener only when both MainActivity and its
		// client exist.
		if (MainActivity.instance != null
				&& MainActivity.instance.socketClient != null) {
			MainActivity.instance.socketClient
					.changeListener(socketListener);
		}
		MobclickAgent.onPageStart("单机扫雷页面");
		MobclickAgent.onResume(this);
	}

}
