/*
 * Runs the single-player 2048 screen. onCreate inflates the layout, builds the share popup, starts
 * an elapsed-seconds timer and wires the listeners. Game2048Layout reports score changes and game
 * over back through OnGame2048Listener. At game over the activity stops the timer, submits the
 * score and tile achievements, and shows logged-in players a result dialog; its share path
 * captures a screenshot for an in-app post or the external share window. Throughout, a non-empty
 * "uid" preference means the player is logged in.
 */
package com.selvonix.weiliao.games.game2048;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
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
import android.widget.ToggleButton;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.activity.MainActivity;
import com.selvonix.weiliao.games.game2048.view.Game2048Item;
import com.selvonix.weiliao.games.game2048.view.Game2048Layout;
import com.selvonix.weiliao.games.game2048.view.MusicPlayerTwozerofoureight;
import com.selvonix.weiliao.model.ShareModel;
import com.selvonix.weiliao.socket.service.ISocketResponse;
import com.selvonix.weiliao.utils.ActivityStack;
import com.selvonix.weiliao.utils.ApiConfig;
import com.selvonix.weiliao.utils.AppConstants;
import com.selvonix.weiliao.utils.AesCipher;
import com.selvonix.weiliao.utils.LogUtils;
import com.selvonix.weiliao.utils.LoginUtils;
import com.selvonix.weiliao.utils.ScreenshotCache;
import com.selvonix.weiliao.utils.SharedPrefs;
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
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TwozerofoureightActivity extends Activity implements
		Game2048Layout.OnGame2048Listener, Handler.Callback {
	/**
	 * Latest score from onScoreChange; submitScore and the back key both read it.
	 */
	int score;

	private ToggleButton soundToggle;

	SingleGamePersonView personView;

	/**
	 * Set true by setupGame and cleared by stopGame.
	 */
	boolean gameActive;

	private TextView actionText;

	private HubaItemTitleBarView titleBar;

	Game2048Layout gameLayout;
	/**
	 * File handed to the external share window; ShareOtherClickListener opens the window only when
	 * this is non-null.
	 */
	File shareImage;

	/**
	 * Holds 0 while playing and 1 once onGameOver has acted. restartGame sets it back to 0, and
	 * the back key submits only while it is 0.
	 */
	int gameOverState = 0;
	private View rootView;
	Handler handler;
	/**
	 * Seconds counter; restartGame zeroes it before it schedules a fresh 1000 ms task.
	 */
	int elapsedSeconds;
	/**
	 * Only one Timer is kept at a time. restartGame cancels the old one before it creates the
	 * next, and stopGame and onDestroy cancel it.
	 */
	private Timer timer;

	/**
	 * Installed on the shared socket client in onResume, so incoming messages reach this screen
	 * while it is in front.
	 */
	private ISocketResponse socketListener = new ActivitySocketListener(this);

	LinearLayout popupContent;

	private SharePopupWindow sharePopup;

	/**
	 * An empty value picks the SharePopupWindow constructor without a portrait URL in
	 * showShareDialog.
	 */
	String portraitUrl = "";

	/**
	 * The value -1 means no animation has played yet, so the first request is never throttled.
	 */
	private long lastAnimationTime = -1;

	/**
	 * Handler callback for share results. Every message logs its obj and dismisses the share popup
	 * if one exists, and what 1 also shows a failure toast. Returning false lets the Handler's own
	 * handleMessage run as well.
	 */
	@Override
	public boolean handleMessage(Message message) {
		int what = message.what;
		LogUtils.logInfo(String.valueOf(message.obj));
		if (what == 1) {

			MToast.show(this, "分享失败", 1000);
		}

		if (sharePopup != null) {
			sharePopup.dismiss();
		}

		return false;
	}

	/**
	 * Share menu popup built in initPopup; the share click listeners dismiss it directly.
	 */
	PopupWindow popupWindow;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityStack.addActivity(this);

		rootView = getLayoutInflater().inflate(
				R.layout.twozerofoureight_activity, null);
		setContentView(rootView);

		// Paired with ShareSDK.stopSDK in onDestroy.
		ShareSDK.initSDK(this);

		// Must come before setupGame and bindListeners, which use the views it looks up.
		findViews();

		initPopup();

		setupGame();

		bindListeners();
	}

	// Ignores requests that come within 300 ms of the previous animation.
	void startThrottledAnimation(Animation animation) {
		if (lastAnimationTime == -1) {
			popupContent.startAnimation(animation);
		} else {
			long elapsed = System.currentTimeMillis() - lastAnimationTime;
			// The early return skips the timestamp update, so the window counts from the last
			// animation that played. For example, a tap 250 ms after it is dropped, and a tap at
			// 300 ms plays.
			if (elapsed < 300) {
				return;
			}
			popupContent.startAnimation(animation);
		}
		lastAnimationTime = System.currentTimeMillis();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityStack.removeActivity(this);
		// The elapsed timer runs on its own thread, so it is cancelled here so that it does not
		// keep ticking after the activity is gone.
		if (timer != null) {
			timer.cancel();
		}
		ShareSDK.stopSDK();
	}

	@Override
	public void onGameOver() {

		// Only the first call after setupGame or restartGame acts; later calls do nothing until
		// gameOverState returns to 0.
		if (gameOverState == 0) {
			stopGame();
			MusicPlayerTwozerofoureight.playSound(R.raw.endgamemusic, 0);
			// Guests get only a toast. Logged-in players get a non-cancelable result dialog with
			// restart and share buttons.
			if (!"".equals(SharedPrefs.getString(this, "uid"))) {

				final Dialog dialog = GetWidget.singleOverDialog(this, "恭喜得分",
						String.valueOf(score));
				// The dialog is skipped while the activity is finishing, but its buttons are wired
				// in either case.
				if (!this.isFinishing()) {
					dialog.show();
				}

				dialog.setCancelable(false);
				dialog.findViewById(R.id.bt_single_game_over_start_game).setOnClickListener(
						new RestartDialogClickListener(this, dialog));
				dialog.findViewById(R.id.bt_single_game_over_share).setOnClickListener(
						new ShareClickListener(this, dialog));
			} else {
				MToast.show(this, "游戏结束,但未登录无法提交分数", Toast.LENGTH_SHORT);
			}
			gameOverState = 1;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Volume keys step the music stream by one and show the system volume UI. The method
		// returns true for every key, so no key falls through to the default handling, and the
		// back key finishes the activity here.
		AudioManager audio = (AudioManager) getSystemService(AUDIO_SERVICE);

		int volume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
		switch (keyCode) {
		case KeyEvent.KEYCODE_VOLUME_UP:
			volume += 1;
			audio.setStreamVolume(AudioManager.STREAM_MUSIC, volume,
					AudioManager.FLAG_SHOW_UI);
			break;
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			volume -= 1;
			audio.setStreamVolume(AudioManager.STREAM_MUSIC, volume,
					AudioManager.FLAG_SHOW_UI);
			break;
		case KeyEvent.KEYCODE_BACK:// 返回键

			// The back key submits only for a logged-in player with a nonzero score whose game has
			// not ended, because stopGame has already submitted at game over.
			if (!"".equals(SharedPrefs.getString(this, "uid"))
					&& score != 0 && gameOverState == 0) {
				submitScore();
			}
			finish();

			break;
		}

		return true;
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("单机2048页面");
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();

		// Routes socket messages to this screen only when MainActivity and its socket client both
		// exist.
		if (MainActivity.instance != null
				&& MainActivity.instance.socketClient != null)
			MainActivity.instance.socketClient.changeListener(socketListener);

		// Page tracking pairs with onPageEnd in onPause.
		MobclickAgent.onPageStart("单机2048页面");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onScoreChange(int score) {
		this.score = score;
		// Guests are labelled with a fixed guest name instead of nickName.
		personView.setMyData(("".equals(SharedPrefs.getString(this, "uid")) ? "游客" : nickName)
				+ "\n分数：" + score);
	}

	/**
	 * Ends play: it cancels the timer, submits the score for logged-in players, reports tile
	 * achievements and clears gameActive.
	 */
	private void stopGame() {
		if (timer != null) {
			timer.cancel();
		}
		if (!"".equals(SharedPrefs.getString(this, "uid"))) {
			submitScore();
		}
		// This runs for guests as well as logged-in players.
		reportAchievements();
		gameActive = false;
	}

	private String nickName;

	private void findViews() {
		actionText = (TextView) findViewById(R.id.leftcontent);

		soundToggle = (ToggleButton) findViewById(R.id.sound_tb);
		titleBar = (HubaItemTitleBarView) findViewById(R.id.title_bar);
		personView = (SingleGamePersonView) findViewById(R.id.person_view);

		gameLayout = (Game2048Layout) findViewById(R.id.game);

	}

	/**
	 * Builds the share menu popup. It spans the screen width, and it is focusable and
	 * outside-touchable with a background drawable set. The backdrop and cancel button play the
	 * slide-out animation, whose end is handled by AnimationEndDismissListener. The two share
	 * buttons are relabelled in code.
	 */
	private void initPopup() {
		View view = getLayoutInflater().inflate(R.layout.dialog_menu, null);

		popupWindow = new PopupWindow(this);

		popupContent = (LinearLayout) view.findViewById(R.id.ll_popup_content);

		popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setContentView(view);

		Animation animation = AnimationUtils.loadAnimation(this,
				R.anim.activity_translate_out);
		animation.setAnimationListener(new AnimationEndDismissListener(this));

		RelativeLayout back = (RelativeLayout) view.findViewById(R.id.rl_tran);

		TextView circleFriend = (TextView) view.findViewById(R.id.btn_send);

		TextView turnExchange = (TextView) view
				.findViewById(R.id.btn_turn_exchange);

		TextView cancleBtn = (TextView) view.findViewById(R.id.btn_cancle);
		circleFriend.setText("分享到游戏圈");
		turnExchange.setText("分享到其他");

		back.setOnClickListener(new AnimationClickListener(this, animation));
		circleFriend.setOnClickListener(new ShareDialogClickListener(this));

		turnExchange.setOnClickListener(new ShareOtherClickListener(this));

		cancleBtn.setOnClickListener(new ShareAnimationClickListener(this,
				animation));
	}

	/**
	 * Posts the text and image to the topic endpoint with the stored uid and token, sending the
	 * location fields empty. The image part is typed JPEG when the file name ends in "jpg" and PNG
	 * otherwise. If attaching the file throws, the post is still sent without it.
	 * ShareResponseHandler receives the reply.
	 */
	final void publishPost(String text, File image) {
		String url = ApiConfig.topicPublish;

		String userId = SharedPrefs.getString(this, "uid");
		String authKey = SharedPrefs.getString(this, "token");
		RequestParams params = new RequestParams();
		params.put("user_id", userId);

		try {
			if (image.getName().endsWith("jpg")) {
				params.put("image[0]", image, AppConstants.mimeJpeg);
			} else {
				params.put("image[0]", image, AppConstants.mimePng);
			}

		} catch (Exception e) {

		}
		params.put("content", text);
		params.put("auth_key", authKey);
		params.put("lat", "");
		params.put("lng", "");
		params.put("publish_address", "");

		AsyncHttpClient client = new AsyncHttpClient();
		client.post(url, params, new ShareResponseHandler(this));

	}

	private void bindListeners() {
		actionText.setOnClickListener(new HelpClickListener(this));
		titleBar.setRightBtnOnclickListener(new RestartClickListener(this));
		gameLayout.setOnGame2048Listener(this);
		titleBar.setLeftBtnOnclickListener(new ExitClickListener(this));

	}

	/**
	 * Resets the shown score to 0, gameOverState and elapsedSeconds. It then replaces the timer
	 * with a new ElapsedTimeTask that runs every 1000 ms, starting immediately.
	 */
	final void restartGame() {

		personView.setMyData(nickName + "\n分数：" + 0);
		gameOverState = 0;
		elapsedSeconds = 0;

		if (timer != null) {
			timer.cancel();
		}
		timer = new Timer();

		timer.schedule(new ElapsedTimeTask(this), 0, 1000);
	}

	/**
	 * Turns play on, starts music and sound, restores the sound toggle, sets up the title bar,
	 * starts the timer and fills in the player card.
	 */
	private void setupGame() {
		gameActive = true;
		MusicPlayerTwozerofoureight.inItMusicPlay(this);
		MusicPlayerTwozerofoureight.inItSound();
		// A stored "0" means sound off; any other value checks the toggle.
		if ("0".equals(SharedPrefs.getString(this, "twozerofoureight_sound"))) {

			soundToggle.setChecked(false);
		} else {
			soundToggle.setChecked(true);
		}

		titleBar.setCommonTitle(View.VISIBLE, View.VISIBLE, View.VISIBLE);
		titleBar.setTitle("2048");
		titleBar.setRightBtnText("重玩");

		handler = new TimerHandler(this);
		timer = new Timer();

		timer.schedule(new ElapsedTimeTickTask(this), 0, 1000);

		String url = SharedPrefs.getString(this, "portrait");

		personView.setIcon(url);

		// Static width shared by every Game2048Item, taken from the display width in pixels.
		Game2048Item.width = getWindowManager().getDefaultDisplay().getWidth();

		nickName = SharedPrefs.getString(this, "nick_name");
		if (!"".equals(SharedPrefs.getString(this, "uid"))) {
			personView.setMyData(nickName + "\n分数：" + 0);
		} else {
			personView.setMyData("游客" + "\n分数：" + 0);
		}

		soundToggle.setOnCheckedChangeListener(new SoundCheckedListener(this));
	}

	/**
	 * Posts the score for the game_id from the launching intent, with the score encrypted and
	 * is_single_game set to "1". A screenshot is attached when no scores are stored under
	 * "game_id2", or when this score beats the lowest stored one. GameCommitResponseHandler
	 * receives the game id and the plain score.
	 */
	public void submitScore() {

		String url = ApiConfig.gameSubmitScore;

		String gameId = getIntent().getStringExtra("game_id");
		String scoreText = String.valueOf(score);

		RequestParams params = new RequestParams();
		params.put("user_id", SharedPrefs.getString(this, "uid"));
		params.put("auth_key", SharedPrefs.getString(this, "token"));

		params.put("game_id", gameId);

		try {
			AesCipher cipher = new AesCipher();
			// If encryption throws, the score field is left out and the request is still sent.
			params.put("score", cipher.encrypt(scoreText));
		} catch (Exception e) {

		}

		checkReachedTile();

		params.put("is_single_game", "1");

		// A malformed stored JSON string, or a screenshot file that cannot be attached, only drops
		// the image; the score is still posted.
		try {
			// Lowest stored score, where 0 means none seen yet. For example, stored
			// ["120","80","300"] gives 80, so a score of 100 attaches a screenshot and a score of
			// 80 does not.
			int lowestScore = 0;
			String storedScores = SharedPrefs.getString(TwozerofoureightActivity.this,
					"game_id2");
			if (!"".equals(storedScores)) {
				JSONObject byId = new JSONObject(storedScores);
				JSONArray arr = byId.getJSONArray("score");

				for (int i = 0; i < arr.length(); i++) {
					int storedScore = Integer.parseInt(arr.optString(i));

					if (lowestScore == 0 || lowestScore > storedScore) {
						lowestScore = storedScore;

					}

				}

				// Attach a screenshot only when the score beats the lowest stored one.
				if (lowestScore < score) {
					params.put(
							"image",
							ScreenshotCache.saveScreenshot(this, this,
									rootView), "image/png");
				}
			} else {
				try {

					params.put(
							"image",
							ScreenshotCache.saveScreenshot(this, this,
									rootView), "image/png");
				} catch (Exception e) {

				}
			}

		} catch (JSONException e) {

		} catch (FileNotFoundException e) {

		}

		LogUtils.logInfo(params + "提交分数");
		AsyncHttpClient client = new AsyncHttpClient();

		client.post(url, params, new GameCommitResponseHandler(this, gameId,
				scoreText));

	}

	/**
	 * Opens the external share window anchored at the bottom centre of the layout. Its share model
	 * carries only the image path and the R.string.text body. A null file does nothing.
	 */
	void showShareDialog(File shareImage) {
		if (shareImage != null) {

			if (portraitUrl.equals("")) {
				sharePopup = new SharePopupWindow(this, this, "2");
			} else {

				sharePopup = new SharePopupWindow(this, this, "2", portraitUrl);
			}

			sharePopup.setPlatformActionListener(new ShareActionListener(this));
			ShareModel shareModel = new ShareModel();

			shareModel.setComment("");
			shareModel.setSite("");
			shareModel.setImagePath(shareImage.getPath());
			shareModel.setImageUrl("");

			shareModel.setText(getString(R.string.text));
			shareModel.setTitle("");
			shareModel.setUrl("");
			shareModel.setTitleUrl("");

			sharePopup.initShareParams(shareModel);
			sharePopup.showShareWindow();

			sharePopup.showAtLocation(
					(View) findViewById(R.id.twozerofoureight_layout),
					Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		}
	}

	/**
	 * Captures the root view to a file and previews it in the share dialog. Both the preview and
	 * the share button are wired to that file, and the share button also gets the message field
	 * and the dialog.
	 */
	final void showImageDialog() {
		Dialog dialog = GetWidget.share(this);
		File file = ScreenshotCache.saveScreenshot(this, this, rootView);
		Bitmap bmp = BitmapFactory.decodeFile(file.getPath());

		ImageView iv_image = (ImageView) dialog.findViewById(R.id.iv_content);
		Button share_btn = (Button) dialog.findViewById(R.id.btn_share);
		EditText et_msg = (EditText) dialog.findViewById(R.id.et_content);

		iv_image.setImageBitmap(bmp);
		iv_image.setOnClickListener(new ShowImageClickListener(this, file));
		share_btn.setOnClickListener(new ShareImageClickListener(this, file, et_msg,
				dialog));

		dialog.show();
	}

	/**
	 * Reports for the highest tile up to 8192 when it is 8192, 4096 or 2048 and then stops. At most one
	 * value is reported per call. Each payload is "<unix
	 * seconds>,<id>,-1", encrypted. Any exception silently drops the rest.
	 */
	private void reportAchievements() {
		try {
			AesCipher cipher = new AesCipher();

			// Example: tiles 4096, 2048 and 16 give highest 4096. The loop below then skips the
			// smaller tiles and sends one achievement and one task payload for the 4096 tile.
			int highest = 0;
			for (Game2048Item tile : Game2048Layout.mGame2048Items) {
				// Tiles above 8192 are left out of the maximum.
				if (tile.getNumber() <= 8192) {
					highest = Math.max(highest, tile.getNumber());
				}
			}

			for (Game2048Item item : Game2048Layout.mGame2048Items) {

				int number = item.getNumber();
				// Tiles below highest are skipped. A tile equal to highest that is not 2048, 4096
				// or 8192 is also passed over, so a highest of 1024 reports nothing.
				if (number < highest) {
					continue;
				}
				if (number == 8192) {
					LoginUtils
							.submitAchievement(
									this,
									cipher.encrypt((int) (System
											.currentTimeMillis() / 1000)
											+ ",18" + ",-1"));
					return;
				}
				if (number == 4096) {
					LoginUtils
							.submitAchievement(
									this,
									cipher.encrypt((int) (System
											.currentTimeMillis() / 1000)
											+ ",17" + ",-1"));
					LoginUtils
							.submitTask(
									this,
									cipher.encrypt((int) (System
											.currentTimeMillis() / 1000)
											+ ",318" + ",-1"));

					return;

				}
				if (number == 2048) {

					LoginUtils
							.submitAchievement(
									this,
									cipher.encrypt((int) (System
											.currentTimeMillis() / 1000)
											+ ",16" + ",-1"));
					LoginUtils
							.submitTask(
									this,
									cipher.encrypt((int) (System
											.currentTimeMillis() / 1000)
											+ ",317" + ",-1"));
					return;

				}
			}

		} catch (Exception e) {

		}

	}

	private void checkReachedTile() {

		for (Game2048Item item : Game2048Layout.mGame2048Items) {

			try {
				AesCipher cipher = new AesCipher();
				int number = item.getNumber();
				if (number == 8192) {
					return;
				} else if (number == 4096) {

					return;

				} else if (number == 2048) {
					return;
				} else if (number == 1024) {
					return;
				}

			} catch (Exception e) {

			}

		}

	}
}
