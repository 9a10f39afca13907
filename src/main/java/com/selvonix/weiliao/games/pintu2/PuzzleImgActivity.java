/*
 * Runs a single-player picture puzzle. It picks one of 20 bundled drawables at random, decodes it
 * downsampled to the screen, rotates landscape images, and hands the bitmap to whichever of two
 * PuzzleView boards matches the portrait setting. Difficulty 3 to 5, taken from GameConfig and
 * chosen in a dialog, sets the grid counts and the label passed to the board. A java.util.Timer
 * ticks every second, and uploadScore posts an encrypted score, sometimes with a screenshot.
 * Screenshots can also be shown in a share dialog or a ShareSDK popup, or published as a post.
 * Listener objects in this package receive the activity and call back into its package-visible and
 * public members, and onDestroy releases the bitmaps, the timer and ShareSDK.
 */
package com.selvonix.weiliao.games.pintu2;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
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

import cn.sharesdk.framework.ShareSDK;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.activity.MainActivity;
import com.selvonix.weiliao.games.pintu2.util.DisplayUtil;
import com.selvonix.weiliao.games.pintu2.view.PuzzleView;
import com.selvonix.weiliao.listener.BoardListener;
import com.selvonix.weiliao.model.ShareModel;
import com.selvonix.weiliao.socket.service.ISocketResponse;
import com.selvonix.weiliao.utils.ActivityStack;
import com.selvonix.weiliao.utils.AesCipher;
import com.selvonix.weiliao.utils.ApiConfig;
import com.selvonix.weiliao.utils.AppConstants;
import com.selvonix.weiliao.utils.LogUtils;
import com.selvonix.weiliao.utils.LoginUtils;
import com.selvonix.weiliao.utils.PermissionRequester;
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
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 所有的处理几乎都是在这个Activity里面，包括初始化，截屏，分享，上传分数，艰难度的设置，时间的初始化，后台服务的连接
 */
public class PuzzleImgActivity extends PinTuBaseActivity implements
		Handler.Callback {
	// 默认难度
	private final int defaultSize = 3;
	// 设置页返回的行列数键
	private final String rowCountExtra = "optionrowcount";
	/**
	 * Together with rowCountExtra, this names the Bundle keys that onActivityResult reads for
	 * request code 3 before calling setBoardSize.
	 */
	private final String columnCountExtra = "optioncolumncount";

	// 原始图片的Bitmap
	private Bitmap originalBitmap = null;
	// 图片放缩后的Bitmap
	private Bitmap scaledBitmap = null;
	// 参数设置
	private BitmapFactory.Options decodeOptions;
	// 拼图板块
	private PuzzleView leftBoard = null;
	/**
	 * bindPuzzleViews sets leftBoard to scale to the screen and rightBoard not to;
	 * updateActiveBoard makes exactly one of them visible.
	 */
	private PuzzleView rightBoard = null;
	// 当前图片
	private int currentImageResId = 0;
	// 图片显示规格
	private DisplayMetrics displayMetrics = null;
	// 预览图
	ImageView previewImage = null;
	// 图放在的父窗口
	private ViewGroup boardParent;
	// 是否是竖向
	private boolean portraitMode = GameConfig.portraitMode;
	private boolean showBadge = false;
	private HubaItemTitleBarView titleBar;
	// 游戏界面
	private PuzzleView activeBoard;
	View boardContainer;
	private TextView hintView;
	public TextView stepText;
	public LinearLayout popupContent;
	/**
	 * Static, so all instances share it. initViews copies GameConfig.difficulty into it, and
	 * showDifficultyDialog and restartGame read it.
	 */
	public static int difficulty = 3;
	public PopupWindow popupWindow;
	String nickName;
	SingleGamePersonView personView;
	public Timer timer;
	public View rootView;
	private SharePopupWindow sharePopup;
	/**
	 * Reset to 0 in initViews and restartGame. uploadScore compares it with the largest stored
	 * score to decide on a screenshot.
	 */
	public int elapsedSeconds;
	public File imageFile;
	private ToggleButton portraitToggle;
	private int screenWidth;
	private String fromKey = "frompuzzlevar";

	/* 图片文件清单 */
	private List<Integer> imageIds;
	private Random random = new Random();

	/**
	 * 加载Activity所看见的界面
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		themeResId = R.string.exitCurrentPuzzle;
		// 加入这个Activity栈中
		ActivityStack.addActivity(this);

		// Must run before setContentView, because requestWindowFeature is only accepted before
		// content is added. The decode options and display metrics it creates are also needed by
		// loadImage.
		initSdkAndOptions();
		
		screenWidth = getWindowManager().getDefaultDisplay().getWidth();

		rootView = getLayoutInflater().inflate(R.layout.puzzle2_activity,
				null);
		setContentView(rootView);

		// Fills imageIds, which pickRandomImage indexes, and starts the one-second timer.
		initViews();
		
		initSharePopup();
		// Has to come before pickRandomImage and updateBoard: loadImage writes to rightBoard and
		// previewImage, and updateBoard draws on activeBoard, all of which are assigned here.
		bindPuzzleViews();

		pickRandomImage();
		updateBoard();
	}

	/**
	 * Builds the full-width share popup. The pop_down animation gets a PopupDismissListener, so
	 * the window closes only after that animation finishes. The same animation object goes to the
	 * listeners on the dim area and on the cancel entry.
	 */
	private void initSharePopup() {
		final View popupView = this.getLayoutInflater().inflate(
				R.layout.share_popup_view, null);
		popupWindow = new PopupWindow(this);
		popupContent = (LinearLayout) popupView
				.findViewById(R.id.share_content);
		popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setContentView(popupView);
		final Animation closeAnimation = AnimationUtils.loadAnimation(this,
				R.anim.pop_down);
		closeAnimation.setAnimationListener(new PopupDismissListener(this));

		RelativeLayout dimLayout = (RelativeLayout) popupView
				.findViewById(R.id.rl_share_puzzle);

		TextView shareGameCircle = (TextView) popupView
				.findViewById(R.id.popup_game_circle);
		TextView shareOthers = (TextView) popupView
				.findViewById(R.id.popup_others);
		TextView shareCancel = (TextView) popupView
				.findViewById(R.id.popup_cancel);

		shareGameCircle.setText("分享到游戏圈");
		shareOthers.setText("分享到其他");

		dimLayout.setOnClickListener(new PuzzleAnimStartListener(this,
				closeAnimation));
		shareGameCircle.setOnClickListener(new ResetClickListener(this));
		shareOthers.setOnClickListener(new CloseAndBackListener(this));
		shareCancel.setOnClickListener(new PuzzleAnimRestartListener(this,
				closeAnimation));
	}

	private long lastClickTime = -1;
	/**
	 * 播放弹窗内容的动画
	 */
	final void startAnimationThrottled(Animation animation) {
		// 300毫秒内的重复调用不再播放动画
		if (lastClickTime == -1) {
			popupContent.startAnimation(animation);
		} else {
			// Only a call that plays updates lastClickTime, so the gap is measured from the last
			// played animation. Example: a play at 1000 ms, a call at 1200 ms is dropped (200 <
			// 300), and a call at 1350 ms plays (350 >= 300).
			if (!((System.currentTimeMillis() - lastClickTime) >= 300)) {
				return;
			}
			popupContent.startAnimation(animation);
		}
		lastClickTime = System.currentTimeMillis();
	}

	/**
	 * Posts a topic as form data to ApiConfig.topicPublish with the stored uid and token and empty
	 * location fields; ShareResponseHandler receives the reply.
	 */
	final void publishPost(String content, File image) {

		String url = ApiConfig.topicPublish;

		RequestParams params = new RequestParams();

		params.put("user_id", SharedPrefs.getString(this, "uid"));
		// A name ending in "jpg" is sent as JPEG and anything else as PNG. If image is null or
		// cannot be attached, the exception is swallowed and the post goes out without image[0].
		try {
			// 图片
			if (image.getName().endsWith("jpg")) {
				params.put("image[0]", image, AppConstants.mimeJpeg);
			} else {
				params.put("image[0]", image, AppConstants.mimePng);
			}
		} catch (Exception e) {

		}
		// 内容
		params.put("content", content);
		// Session
		params.put("auth_key", SharedPrefs.getString(this, "token"));

		params.put("lat", "");
		params.put("lng", "");
		params.put("publish_address", "");
		AsyncHttpClient httpClient = new AsyncHttpClient();
		httpClient.post(url, params, new ShareResponseHandler(this));
	}

	/**
	 * Applies the same counts to both boards, so either orientation uses the same grid, then
	 * reloads the current image through setImageResource. The label that updateBoard passes still
	 * comes from GameConfig.difficulty, not from these counts.
	 */
	private void setBoardSize(int columnCount, int rowCount) {
		leftBoard.setColumnCount(columnCount);
		leftBoard.setRowCount(rowCount);
		rightBoard.setColumnCount(columnCount);
		rightBoard.setRowCount(rowCount);
		setImageResource(currentImageResId);
	}

	/**
	 * Reloads the bitmaps, clears the rendered flag on both boards and requests a redraw, then
	 * hands the new image to the active board.
	 */
	private void setImageResource(int resId) {
		currentImageResId = resId;
		loadImage();
		leftBoard.setHasRendered(false);
		rightBoard.setHasRendered(false);
		leftBoard.invalidate();
		rightBoard.invalidate();
		updateBoard();
	}

	/**
	 * Relies on the 20 puzzle drawables having consecutive resource ids starting at pintuimage0.
	 * The count must match the bound of 20 used with random.nextInt in pickRandomImage and
	 * restartGame.
	 */
	private void fillImageList() {
		for (int i = 0; i < 20; i++) {
			imageIds.add(R.drawable.pintuimage0 + i);
		}
	}

	private void initViews() {
		elapsedSeconds = 0;
		// 填充图片图片的
		imageIds = new ArrayList<Integer>();
		fillImageList();

		difficulty = GameConfig.difficulty;// 再次进入游戏不记得难度

		personView = (SingleGamePersonView) findViewById(R.id.ai_puzzle_person_view);
		stepText = (TextView) findViewById(R.id.txt_ai_puzzle_rule);

		hintView = (TextView) findViewById(R.id.txt_ai_gomoku_chat_content);
		portraitToggle = (ToggleButton) findViewById(R.id.toggleButton_puzzle);
		titleBar = (HubaItemTitleBarView) findViewById(R.id.title_bar);
		nickName = SharedPrefs.getString(this, "nick_name");
		// An empty stored uid shows the guest label instead of the nickname; updateStepCount
		// follows the same rule.
		if (!"".equals(SharedPrefs.getString(this, "uid"))) {
			personView.setMyData(nickName + "\n" + "步数：0");
		} else {
			personView.setMyData("游客\n" + "步数：0");
		}
		String portrait = SharedPrefs.getString(this, "portrait");
		personView.setIcon(portrait);
		portraitToggle.setOnCheckedChangeListener(new PuzzleCheckedListener(this));

		stepText.setOnClickListener(new GameHelpListener(this));
		titleBar.setLeftBtnOnclickListener(new LeftBtnListener(this));
		titleBar.setRightBtnOnclickListener(new RightBtnListener(this));
		hintView.setOnClickListener(new ReviewClickListener(this));
		titleBar.setRightBtnText("设置");
		titleBar.setCommonTitle(View.VISIBLE, View.VISIBLE, View.VISIBLE);
		titleBar.setTitle("拼图");
		elapsedSeconds = 0;
		// Cancelling an existing timer before creating a new one leaves a single RefreshTimerTask
		// scheduled. It runs at once and then every 1000 ms until onDestroy cancels the timer.
		if (null != timer) {
			timer.cancel();
		}
		timer = new Timer();
		timer.schedule(new RefreshTimerTask(this), 0, 1000);
	}

	
	private void initSdkAndOptions(){
		ShareSDK.initSDK(this);
		// 图片的解析参数，同时也是为了防止OOM的措施，经过用户内存的不同需要，可以微调inSampleSize的值
		if (null == decodeOptions) {
			decodeOptions = new BitmapFactory.Options();
		}
		// 图片显示
		if (displayMetrics == null) {
			displayMetrics = DisplayUtil.getDisplayMetrics(this);
		}
		// 隐藏标题栏
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 去掉信息栏
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// 图片参数
		decodeOptions.inPreferredConfig = Bitmap.Config.ARGB_4444;
		// ARGB_4444 uses 2 bytes per pixel instead of 4 for ARGB_8888. These settings apply to the
		// first bounds pass in loadImage, which then replaces decodeOptions with a new object.
		decodeOptions.inPurgeable = true;
		decodeOptions.inInputShareable = true;
	}
	
	
	/**
	 * 截屏并显示分享对话框
	 */
	final void shareImage() {
		// Asks for storage permission, then writes a screenshot of rootView to a file right away
		// and shows it in the share dialog. The dialog's image and its confirm button both receive
		// that same file.
		PermissionRequester.requestStoragePermission(this);
		Dialog shareDialog = GetWidget.share(this);
		
		File shareFile = ScreenshotCache.saveScreenshot(this, this, rootView);
		Bitmap shareImage = BitmapFactory.decodeFile(shareFile.getPath());
		ImageView image = (ImageView) shareDialog.findViewById(R.id.iv_content);
		Button ok = (Button) shareDialog.findViewById(R.id.btn_share);
		EditText shareText = (EditText) shareDialog
				.findViewById(R.id.et_content);
		image.setImageBitmap(shareImage);
		image.setOnClickListener(new OpenImagePageListener(this, shareFile));
		ok.setOnClickListener(new SaveTextDialogListener(this, shareFile, shareText, shareDialog));
		
		shareDialog.show();
	}
	/**
	 * 更新当前显示
	 */
	private void updateBoard() {
		// 竖屏竖边，否则反之
		if ((GameConfig.difficulty == 3)) {
			// Portrait boards get the small scaledBitmap and landscape boards the full
			// originalBitmap. Difficulty 3, 4 and 5 pass the labels "8", "15" and "24"; any other
			// value of GameConfig.difficulty leaves the board untouched.
			activeBoard.setPuzzleImage(isPortraitLayout() ? scaledBitmap : originalBitmap,
					null, "8");
		} else if (GameConfig.difficulty == 4) {
			activeBoard.setPuzzleImage(isPortraitLayout() ? scaledBitmap : originalBitmap,
					null, "15");
		} else if (GameConfig.difficulty == 5) {
			activeBoard.setPuzzleImage(isPortraitLayout() ? scaledBitmap : originalBitmap,
					null, "24");
		}
	}

	/**
	 * 随机图片
	 */
	private void pickRandomImage() {
		// 随机抽图
		int position = random.nextInt(20);
		// nextInt(20) yields 0 to 19, which is a valid index only while fillImageList adds exactly
		// 20 ids.
		LogUtils.logInfo("random:" + position);
		int imageId = imageIds.get(position);
		currentImageResId = imageId;
		loadImage();
	}

	/**
	 * 加载图片
	 */
	private void loadImage() {
		// Decodes the current drawable in two passes: a bounds-only pass to read its size, then a
		// downsampled decode. Landscape images are rotated 90 degrees so their long side runs
		// vertically, and a square preview is built for previewImage. Any exception ends the
		// method quietly, and finally closes the stream.
		InputStream inputStream = null;
		// 图片是否是横向的（横向图片需要旋转）
		boolean landscape = false;
		try {
			inputStream = getResources().openRawResource(currentImageResId);
			// 首先判断图片的属性，得到宽、高
			decodeOptions.inJustDecodeBounds = true;
			decodeOptions.inSampleSize = 1;
			BitmapFactory.decodeStream(inputStream, null, decodeOptions);
			// 获得图片的宽高
			int bitmapWidth = decodeOptions.outWidth;
			int bitmapHeight = decodeOptions.outHeight;
			int bitmapLong = 0;
		    int bitmapShort = 0;
			// 图片高宽比判断
			if (bitmapWidth > bitmapHeight) {
				bitmapLong = bitmapWidth;
				bitmapShort = bitmapHeight;
				landscape = true;
			}else {
				bitmapLong = bitmapHeight;
				bitmapShort = bitmapWidth;
			}
			// 判断合适的比例,让短边不超过屏幕宽度，让长边不超过屏幕高度
			float shortScaling  = (float)bitmapShort / (float) (displayMetrics.widthPixels / 10);
			float longScaling = (float)bitmapLong / (float) (displayMetrics.heightPixels / 10);
			float scaling = Math.min(shortScaling, longScaling);
			// 除以10取整，不能整除10时结果加1
			if (scaling % 10 != 0) {
				scaling += 10;
			}
		    scaling /= 10;
			int sampleSize = (int) (scaling);
			if (sampleSize < 1) {
				sampleSize = 1;
			}
			// A new Options object replaces the shared one, so this decode and later ones carry
			// only inJustDecodeBounds and inSampleSize.
			decodeOptions = new BitmapFactory.Options();
			decodeOptions.inJustDecodeBounds = false;
			decodeOptions.inSampleSize = sampleSize;
			// The previous bitmaps are recycled before the new ones are decoded, so the old and
			// new image sets are not held at the same time.
			if (null != originalBitmap && !originalBitmap.isRecycled()) {
				originalBitmap.recycle();
			}
			if (null != scaledBitmap && !scaledBitmap.isRecycled()) {
				scaledBitmap.recycle();
			}
			// The bounds pass has consumed the stream, so it is closed and reopened for the real
			// decode.
			inputStream.close();
			inputStream = getResources().openRawResource(currentImageResId);

			// 得到Bitmap的高和宽要经过文件读取，才可以
			if (landscape) {
				originalBitmap = BitmapFactory.decodeStream(inputStream,
						new Rect(0, 0, displayMetrics.heightPixels,
								displayMetrics.widthPixels), decodeOptions);
			} else {
				originalBitmap = BitmapFactory.decodeStream(inputStream,
						new Rect(0, 0, displayMetrics.widthPixels,
								displayMetrics.heightPixels), decodeOptions);
			}
			inputStream.close();
			// Rotating by 90 degrees swaps the dimensions; for example, a 400x300 decode becomes
			// 300x400.
			if (landscape) {
				Matrix m = new Matrix();
				m.postRotate(90);
				originalBitmap = Bitmap.createBitmap(originalBitmap, 0, 0, originalBitmap.getWidth(),
						originalBitmap.getHeight(), m, true);
			}
			float scaledSize = getResources().getDimension(R.dimen.prvieWidth);
			// 调试时如果图片加载失败修改一下这里。
			scaledBitmap = Bitmap.createScaledBitmap(originalBitmap,
					(int) scaledSize, (int) scaledSize, true);
			int reminders = displayMetrics.heightPixels
					- originalBitmap.getHeight();
			rightBoard.setPadding(0, 0, 0, 0);
			// 预览图
			previewImage.setImageBitmap(scaledBitmap);
		} catch (Exception e) {

		} finally {
			try {
				if (null != inputStream) {
					inputStream.close();
				}
			} catch (IOException e) {
			}
		}
	}

	
	private void bindPuzzleViews() {
		boardContainer = findViewById(R.id.board_container);
		leftBoard = (PuzzleView) findViewById(R.id.left_board);
		// leftBoard is used in portrait mode and rightBoard otherwise. Both receive boardListener.
		leftBoard.setListener(boardListener);
		leftBoard.setScaleScreen(true);

		rightBoard = (PuzzleView) findViewById(R.id.right_board);
		rightBoard.setListener(boardListener);
		rightBoard.setScaleScreen(false);
		// Must run before the setActivity calls below, because activeBoard stays null until this
		// picks a board.
		updateActiveBoard();
		previewImage = (ImageView) findViewById(R.id.image);
		boardParent = (ViewGroup) findViewById(R.id.board_parent);
		boardParent.setPersistentDrawingCache(ViewGroup.PERSISTENT_ANIMATION_CACHE);
		previewImage.setOnClickListener(new EmptyClickListener(this));
		// In portrait both boards get the activity. In landscape activeBoard is rightBoard, so
		// leftBoard gets none here.
		rightBoard.setActivity(this);
		activeBoard.setActivity(this);
	}

	/**
	 * 判断哪一个View的Visibility
	 */
	 private void updateActiveBoard() {
	 if (isPortraitLayout()) {
	 activeBoard = leftBoard;
	 // The hidden board is INVISIBLE rather than GONE, so it keeps its space in the layout.
	 leftBoard.setVisibility(View.VISIBLE);
	 rightBoard.setVisibility(View.INVISIBLE);
	 } else {
	 activeBoard = rightBoard;
	 leftBoard.setVisibility(View.INVISIBLE);
	 rightBoard.setVisibility(View.VISIBLE);
	 }
	 activeBoard.setShowBadge(showBadge);
	 }

	/**
	 * Created during construction, so it already exists when bindPuzzleViews gives it to both
	 * boards.
	 */
	private BoardListener boardListener = new UserDataCallback(this);

	/**
	 * 提交积分
	 * 
	 * @param score
	 * @param difficulty
	 */
	public void uploadScore(int score, int difficulty) {
		// Posts a single-game score to ApiConfig.gameSubmitScore, encrypted with AesCipher; if
		// encryption fails, the score field is left out. The difficulty parameter shadows the
		// static field of the same name, and the parameter is what is sent and handed to
		// GameCommitResponseHandler.
		String gameId = getIntent().getStringExtra("game_id");
		String scoreStr = String.valueOf(score);
		String url = ApiConfig.gameSubmitScore;
		int maxStoredScore = 0;
		RequestParams params = new RequestParams();
		params.put("user_id", SharedPrefs.getString(this, "uid"));
		params.put("auth_key", SharedPrefs.getString(this, "token"));
		params.put("game_id", getIntent().getStringExtra("game_id"));
		params.put("difficulty", difficulty);
		try {
			AesCipher cipher = new AesCipher();
			params.put("score", cipher.encrypt(String.valueOf(score)));
		} catch (Exception e) {
		}
		params.put("is_single_game", "1");
		try {

			String jsonStr = SharedPrefs.getString(this, "game_id0");
			LogUtils.logInfo("拼图" + jsonStr);
			// A screenshot is attached when no record is stored under "game_id0", when the stored
			// "score" array does not have exactly 6 entries, or when its largest value is greater
			// than elapsedSeconds. Example: stored values 12, 30, 25, 18, 40, 22 give a maximum of 40,
			// so an elapsedSeconds of 35 attaches an image and 45 does not.
			if ("".equals(jsonStr)) {
				try {
					params.put("image", ScreenshotCache.saveScreenshot(
							this, this, rootView), "image/png");
				} catch (Exception e) {
				}
			} else {
				// A malformed record or a missing "score" array throws JSONException, and a failed
				// screenshot attach in the later puts throws FileNotFoundException. Both are
				// caught below, and the score is still posted without an image.
				JSONObject object = new JSONObject(jsonStr);
				JSONArray scoreJson = object.getJSONArray("score");
				if (scoreJson.length() == 6) {
					for (int i = 0; i < scoreJson.length(); i++) {
						int scoreInt = Integer
								.parseInt(scoreJson.optString(i));
						// maxStoredScore starts at 0, so the first parsed value always replaces
						// it.
						if (maxStoredScore == 0 || maxStoredScore < scoreInt) {
							maxStoredScore = scoreInt;
						}
					}
					if (maxStoredScore > elapsedSeconds) {
						params.put("image", ScreenshotCache.saveScreenshot(
								this, this, rootView), "image/png");
					}
				} else {
					params.put("image", ScreenshotCache.saveScreenshot(
							this, this, rootView), "image/png");
				}
			}
			LogUtils.logInfo("拼图" + params);

		} catch (FileNotFoundException e) {
		} catch (JSONException e) {
		}
		LogUtils.logInfo(params + "提交分数");
		AsyncHttpClient client = new AsyncHttpClient();
		client.post(url, params, new GameCommitResponseHandler(
				this, gameId, scoreStr, difficulty));
	}

	public void showShareWindow(File image) {
		// Does nothing for a null file. An empty shareText selects the SharePopupWindow
		// constructor without text; otherwise the text is passed along.
		if (image != null) {
			if (shareText.equals("")) {
				sharePopup = new SharePopupWindow(
						this, this, "0");
			} else {
				sharePopup = new SharePopupWindow(
						this, this, "0", shareText);
			}
			sharePopup
					.setPlatformActionListener(new PlatformActionListener2(this));
			ShareModel model = new ShareModel();
			model.setComment("");
			model.setSite("");
			model.setImagePath(image.getPath());
			model.setImageUrl("");
			model.setText(getString(R.string.share_debug_msg));
			model.setTitle("");
			model.setUrl("");
			model.setTitleUrl("");
			sharePopup.initShareParams(model);
			sharePopup.showShareWindow();
			// The popup is anchored at the bottom centre of board_parent.
			sharePopup.showAtLocation((View) findViewById(R.id.board_parent),
					Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

		}
	}

	String shareText = "";

	public void updateStepCount(int stepNum) {
		if (!"".equals(SharedPrefs.getString(this, "uid"))) {
			// For example, 12 steps shows the nickname, a newline and 步数：12.
			personView.setMyData(nickName + "\n" + "步数：" + stepNum);
		} else {
			personView.setMyData("游客\n" + "步数：" + stepNum);
		}
	}

	/**
	 * 是否是竖向
	 */
	public boolean isPortraitLayout() {
		// portraitMode is copied from GameConfig.portraitMode when the activity is constructed, so
		// later changes to GameConfig do not reach it.
		return portraitMode;
	}

	/**
	 * 重新开始
	 */
	public void restartGame() {
		// Clears and resets the active board, redraws it with the current image and zeroes its
		// move count, then picks a new random image and resets the elapsed time. setBoardSize
		// applies difficulty to both boards and, through setImageResource, loads and draws the new
		// image before loadImage runs once more.
		activeBoard.clearBoard();
		activeBoard.resetBoard();
		updateBoard();
		activeBoard.setMoveCount(0);
		int position = random.nextInt(20);
		currentImageResId = imageIds.get(position);
		elapsedSeconds = 0;
		setBoardSize(difficulty, difficulty);
		loadImage();
	}

	/**
	 * 玩了游戏
	 */
	public void recordPlay() {
		// Submits an encrypted task string of the form "<seconds>,<id>,-1", where seconds is
		// currentTimeMillis / 1000 cast to int (1234567 ms gives 1234) and id is 46, 47 or 48 for
		// difficulty 3, 4 or 5. Other difficulties submit nothing, and any exception is swallowed.
		try {
			AesCipher cipher = new AesCipher();
			LogUtils.logInfo("拼图" + GameConfig.difficulty);
			if (GameConfig.difficulty == 3) {
				LoginUtils.submitTask(this, cipher.encrypt(((int) ((System
						.currentTimeMillis()) / 1000) + ",46,-1")));
			} else if (GameConfig.difficulty == 4) {
				LoginUtils.submitTask(this, cipher.encrypt(((int) ((System
						.currentTimeMillis()) / 1000) + ",47,-1")));
			} else if (GameConfig.difficulty == 5) {
				LoginUtils.submitTask(this, cipher.encrypt(((int) ((System
						.currentTimeMillis()) / 1000) + ",48,-1")));
			}
		} catch (Exception e) {
		}
	}

	Dialog difficultyDialog;
	private LinearLayout easyOption;
	private LinearLayout mediumOption;
	private LinearLayout hardOption;
	TextView easyCheck;
	TextView mediumCheck;
	TextView hardCheck;
	int savedDifficulty;

	/**
	 * 显示艰难程度的Dialog
	 */
	public void showDifficultyDialog() {
		// 创建一个自定义的对话框，参数为在theme.xml中创建的style
		if (difficultyDialog == null) {
			// 暂存当前的难度
			savedDifficulty = difficulty;

			// The dialog and its option views are built only on the first call and reused
			// afterwards, so savedDifficulty is captured only at that first opening.
			difficultyDialog = new Dialog(this,
					R.style.puzzle_set_dialog_style);

			difficultyDialog.getWindow().setBackgroundDrawableResource(
					R.color.extraLightGrey);
			difficultyDialog.setContentView(R.layout.puzzle_figureout_dialog);
			HubaItemTitleBarView titlebar = (HubaItemTitleBarView) difficultyDialog
					.findViewById(R.id.title_bar);
			titlebar.setCommonTitle(View.VISIBLE, View.VISIBLE, View.VISIBLE);
			titlebar.setRightBtnText("确定");
			titlebar.setRightBtnOnclickListener(new StartGameListener(this));
			titlebar.setLeftBtnOnclickListener(new DismissListener(this));
			titlebar.setTitle("难度");

			easyOption = (LinearLayout) difficultyDialog
					.findViewById(R.id.optionLinearLayout1);
			mediumOption = (LinearLayout) difficultyDialog
					.findViewById(R.id.optionLinearLayout2);
			hardOption = (LinearLayout) difficultyDialog
					.findViewById(R.id.optionLinearLayout3);
			easyCheck = (TextView) difficultyDialog.findViewById(R.id.option3);
			mediumCheck = (TextView) difficultyDialog
					.findViewById(R.id.option4);
			hardCheck = (TextView) difficultyDialog.findViewById(R.id.option5);
			easyOption.setOnClickListener(new ModeThreeListener(this));
			mediumOption.setOnClickListener(new ModeFourListener(this));
			hardOption.setOnClickListener(new HardOptionListener(this));
		}

		if (!this.isFinishing()) {
			// 显示对话框
			difficultyDialog.show();
		}
		// The check marks are refreshed from the static difficulty on every call, even when show()
		// was skipped; a value outside 3 to 5 leaves them as they were.
		if (difficulty == 3) {
			easyCheck.setVisibility(View.VISIBLE);
			mediumCheck.setVisibility(View.GONE);
			hardCheck.setVisibility(View.GONE);
		} else if (difficulty == 4) {
			easyCheck.setVisibility(View.GONE);
			mediumCheck.setVisibility(View.VISIBLE);
			hardCheck.setVisibility(View.GONE);
		} else if (difficulty == 5) {
			easyCheck.setVisibility(View.GONE);
			mediumCheck.setVisibility(View.GONE);
			hardCheck.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Created at construction; onResume hands it to the main socket client.
	 */
	private ISocketResponse socketListener = new SocketListener(this);

	public Handler mHandler = new TimeTickHandler(this);

	@Override
	public boolean handleMessage(Message msg) {
		// 分享回调信息
		// 判斷分享成功還是失敗
		int result = msg.what;
		String text = String.valueOf(msg.obj);
		LogUtils.logInfo(text);
		// msg.what == 1 counts as a failed share and shows a toast. Every message dismisses the
		// share popup if one exists, and returning false lets the Handler process the message as
		// well.
		if (result == 1) {
			MToast.show(this, "分享失败",
					1000);
		}
		if (sharePopup != null) {
			sharePopup.dismiss();
		}
		return false;
	}

	/**
	 * Activity 回调
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 0:
				// 如果是浏览图片的回来的地址
				if (data != null && data.getData() != null) {
				}
				break;
			case 1:
				// 拍照返回的数据
				File imageFrom = new File(imageUri.getPath());
				if (imageFrom.exists()) {
				}
				break;
			// Only request code 3 with RESULT_OK resizes the board. Bundle.getInt returns 0 for a
			// missing key, so absent counts reach setBoardSize as 0.
			case 3:
				if (data != null) {
					int heightResult = data.getExtras().getInt(rowCountExtra);
					int widthResult = data.getExtras().getInt(columnCountExtra);
					setBoardSize(widthResult, heightResult);
				}
				break;
			}
		}
	}

	@Override
	protected void onDestroy() {
		// Undoes what onCreate set up, all before super.onDestroy: leaves ActivityStack, recycles
		// both bitmaps, cancels the timer so RefreshTimerTask stops, and stops ShareSDK.
		ActivityStack.removeActivity(this);
		//被剪裁完了的回收
		if (null != originalBitmap && !originalBitmap.isRecycled()) {
			originalBitmap.recycle();
		}
		if (null != scaledBitmap && !scaledBitmap.isRecycled()) {
			scaledBitmap.recycle();
		}
		if (null != timer) {
			timer.cancel();
		}
		ShareSDK.stopSDK();
		super.onDestroy();
	}

	/**
	 * 取消返回的自动处理的事件
	 * 
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Repeats the base class's volume handling instead of calling it, so that the back key can
		// also be handled here.
		AudioManager audiomgr = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		switch (keyCode) {
		case KeyEvent.KEYCODE_VOLUME_UP:
			int index = 0;
			index = audiomgr.getStreamVolume(AudioManager.STREAM_MUSIC);

			index++;
			audiomgr.setStreamVolume(AudioManager.STREAM_MUSIC, index,
					AudioManager.FLAG_SHOW_UI);
			break;
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			int downIndex = 0;
			downIndex = audiomgr.getStreamVolume(AudioManager.STREAM_MUSIC);

			downIndex--;
			audiomgr.setStreamVolume(AudioManager.STREAM_MUSIC, downIndex,
					AudioManager.FLAG_SHOW_UI);
			break;
		// Back closes this page directly. Other keys go on to the default handling.
		case KeyEvent.KEYCODE_BACK:
			finish();// 直接关闭当前页面
			break;
		default:
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The page name must match the one passed in onResume so that the page start and end pair
		// up.
		MobclickAgent.onPageEnd("单机拼图页面");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The socket client's listener is switched to this activity only when MainActivity's
		// static instance and its socketClient both exist.
		if (MainActivity.instance != null
				&& MainActivity.instance.socketClient != null) {
			MainActivity.instance.socketClient.changeListener(socketListener);
		}
		MobclickAgent.onPageStart("单机拼图页面");
		MobclickAgent.onResume(this);
	}
}
