/*
 * Shows the single-player result screen. It reads the player list and winner flag from the
 * starting intent and fills in the winning side, the undercover and civilian words and the
 * undercover seat numbers. It also picks a word pair from the dinting_word.txt asset for the
 * check-info screen. Buttons lead back to the menu, to check-info, or to sharing. Sharing opens a
 * bottom popup, then either a dialog that posts a screenshot through uploadShare or a platform
 * share window whose results come back through handleMessage. The listener classes reach into
 * popupWindow, popupContent and rootView.
 */
package com.selvonix.weiliao.games.whoistheundercover.single;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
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

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.activity.BaseActivity;
import com.selvonix.weiliao.activity.MainActivity;
import com.selvonix.weiliao.model.CoverPlayGame;
import com.selvonix.weiliao.model.ShareModel;
import com.selvonix.weiliao.socket.service.ISocketResponse;
import com.selvonix.weiliao.utils.ApiConfig;
import com.selvonix.weiliao.utils.AppConstants;
import com.selvonix.weiliao.utils.AssetUtils;
import com.selvonix.weiliao.utils.LogUtils;
import com.selvonix.weiliao.utils.PermissionRequester;
import com.selvonix.weiliao.utils.RandomUtil;
import com.selvonix.weiliao.utils.ScreenshotCache;
import com.selvonix.weiliao.utils.SharedPrefs;
import com.selvonix.weiliao.widget.GetWidget;
import com.selvonix.weiliao.widget.MToast;
import com.selvonix.weiliao.widget.SharePopupWindow;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CoverWinActivity extends BaseActivity implements Handler.Callback, View.OnClickListener{
	
	private CoverPlayGame playGame;
	
	private Button checkInfoButton;
	
	private TextView undercoverText, undercoverWordView, civilianWordView, resultTitle, menuButton, shareButton;
	
	/**
	 * Players from the intent. A card value of 1 marks an undercover player and 0 a civilian.
	 */
	private ArrayList<CoverPlayGame> playerGames;
	
	/**
	 * Seat ids of the undercover players, in list order.
	 */
	private List<Integer> undercoverIds;
	
	private List<Integer> civilianIds;
	
	/**
	 * Word pair chosen in readIntentData. Index 0 is the civilian word and index 1 the undercover
	 * word, as passed to the check-info screen.
	 */
	private String[] wordPair;
	
	/**
	 * Share-choice popup built in initSharePopup and shown by the share button.
	 */
	PopupWindow popupWindow;
	
	LinearLayout popupContent;
	
	/**
	 * Platform share window, created anew for each share and dismissed in handleMessage.
	 */
	private SharePopupWindow sharePopup; 
	
	/**
	 * Time of the last accepted popup-close click, or -1 before the first one.
	 */
	private long lastClickTime = -1;
	
	/**
	 * Inflated by hand in onCreate so it can be screenshotted and used as the popup anchor.
	 */
	View rootView;
	
	private ISocketResponse socketListener = new WinSocketListener(this);

	private void bindClickListeners() {
		menuButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		checkInfoButton.setOnClickListener(this);
	}
	
//	------------------------------------------------------------------------------------------------------
//	Popup相关方法 start
	
	void startPopupAnimation(Animation animation) {
		// Runs the popup's out animation with a 300 ms guard against repeated clicks. The first
		// call always runs. A later call runs only if at least 300 ms have passed since the last
		// accepted call, and only accepted calls update lastClickTime. For example, with clicks at
		// 1000, 1200 and 1350 ms, the 1200 click is dropped (200 ms) and the 1350 click runs (350
		// ms after 1000).
		if (lastClickTime == -1) {
			popupContent.startAnimation(animation);
		} else {
			long currentTime = System.currentTimeMillis();

			if (currentTime - lastClickTime < 300) {
				return;
			} else {
				popupContent.startAnimation(animation);
			}
		}
		lastClickTime = System.currentTimeMillis();
	}
	
	/**
	 * 分享图片
	 * @param file 待分享图片
	 */
	void shareImage(File file) {
		// A null file does nothing. The share model carries only the image path and the share
		// text; every other field is an empty string. Platform results go to
		// SharePlatformListener.
		if (file != null) {
			sharePopup = new SharePopupWindow(this);
			sharePopup.setPlatformActionListener(new SharePlatformListener(this));

			String text = getString(R.string.share_content);

			ShareModel model = new ShareModel();
			model.setComment("");
			model.setSite("");
			model.setImagePath(file.getPath());
			model.setImageUrl("");
			model.setText(text);
			model.setTitle("");
			model.setUrl("");
			model.setTitleUrl("");

			sharePopup.initShareParams(model);
			sharePopup.showShareWindow();

			sharePopup.showAtLocation((View) findViewById(R.id.cover_win_rootview), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		}
	}
	/**
	 * 执行异步网络请求，上传图片至服务器
	 * @param text 分享文字
	 * @param file 待分享的图片
	 */
	final void uploadShare(String text, File file) {
		// Posts the share as a topic. The user id and token come from shared preferences, the
		// image is sent as image[0], and the location fields are sent empty. The reply is handled
		// by PostResponseHandler.
		String url = ApiConfig.topicPublish;

		RequestParams params = new RequestParams();
		params.put("user_id", SharedPrefs.getString(this, "uid"));// 传入uid

		try {
			// A name ending in jpg is sent as JPEG. Any other name, including one ending in .jpeg,
			// is sent as PNG. If adding the file throws, the request still goes out, without an
			// image.
			if (file.getName().endsWith("jpg")) {// 匹配图片类型
				params.put("image[0]", file, AppConstants.mimeJpeg);
			}else{
				params.put("image[0]", file, AppConstants.mimePng);
			}
		} catch (Exception e) {
		}

		params.put("content", text);
		params.put("auth_key", SharedPrefs.getString(this, "token"));
		params.put("lat", "");
		params.put("lng", "");
		params.put("publish_address", "");

		AsyncHttpClient client = new AsyncHttpClient();
		client.post(url, params, new PostResponseHandler(this));
	}

//	-------------------------------------------------------------------------------------------------
//	自定义方法 start 
	
	
	@SuppressWarnings("unchecked")
	private void readIntentData() {
		Intent intent = getIntent();
		int who = intent.getIntExtra("who", 0);

		// The player list comes from the "jsons" extra and must be present, since its size is read
		// below.
		playerGames = intent.getExtras().getParcelableArrayList("jsons");
		playGame = new CoverPlayGame();
		
		undercoverIds = new ArrayList<Integer>();
		civilianIds = new ArrayList<Integer>();

		// A who value of 0 means the civilians won; any other value means the undercover side won.
		if (who == 0) {
			resultTitle.setText("平民胜利");
		}else{
			resultTitle.setText("卧底胜利");
		}
		
		// Each player adds its id to the list for its card. Each word view ends up showing the
		// lexion of the last player of that kind.
		for (int i = 0; i < playerGames.size(); i++) {
			if (playerGames.get(i).getCard()==1) {
				
				if (playerGames.get(i).getLexion().equals("")) {
					undercoverWordView.setText("卧底词：        ");
				}
				
				undercoverWordView.setText("卧底词：" + playerGames.get(i).getLexion());
				undercoverIds.add(playerGames.get(i).getId());
			}
			if (playerGames.get(i).getCard()==0) {
				civilianWordView.setText("平民词：" + playerGames.get(i).getLexion());
				civilianIds.add(playerGames.get(i).getId());
			}
		}
		
		LogUtils.logInfo("wodi = " + undercoverIds.size() + "------" + "civilian = " + civilianIds.size());
		
		// Seat numbers are listed for one to three undercover players; for any other count the
		// view keeps its layout text. For example, ids 2 and 5 give 卧底：2号 、 5号.
		switch (undercoverIds.size()) {
		case 1:
			undercoverText.setText("卧底：" + String.valueOf(undercoverIds.get(0)) + "号");
			break;

		case 2:
			undercoverText.setText("卧底：" + String.valueOf(undercoverIds.get(0)) + "号" + " 、 " + String.valueOf(undercoverIds.get(1)) + "号");
			break;
		case 3:
			undercoverText.setText("卧底：" + String.valueOf(undercoverIds.get(0)) + "号" + " 、 " + String.valueOf(undercoverIds.get(1)) + "号" + " 、 " + String.valueOf(undercoverIds.get(2)) + "号");
			break;
		}

		// The word file holds one pair per line in the form "civilian+undercover". Each line needs
		// a '+', or reading pair[1] throws.
		String dingtings = AssetUtils.readAsset("dinting_word.txt", this);
		String[] array = dingtings.split("\n");
		// Each random value is used as a 1-based line number, hence integer - 1. wordPair keeps
		// the pair from the last value in the list.
		List<Integer> ints = new ArrayList<Integer>(RandomUtil.randomUniqueInts(1, array.length));
		for (Integer integer : ints) {
			LogUtils.logInfo("integer = " + integer);
			LogUtils.logInfo(array[integer - 1]);
			String[] pair = array[integer - 1].split("\\+");
			
			wordPair = pair;
			
			LogUtils.logInfo(pair[0] + "------" + pair[1]);
		}
		
	}
	
	private void findViews() {
		menuButton = (TextView) findViewById(R.id.cover_win_menu);
		shareButton = (TextView) findViewById(R.id.cover_win_share);
		checkInfoButton = (Button) findViewById(R.id.cover_win_checkinfo);
		
		resultTitle = (TextView) findViewById(R.id.cover_win_result_title);
		undercoverText = (TextView) findViewById(R.id.cover_win_winners);
		undercoverWordView = (TextView) findViewById(R.id.cover_win_winners_word);
		civilianWordView = (TextView) findViewById(R.id.cover_loser_word);
	}
	
	private void backToMenu() {
		// Starts the menu screen and finishes this one. Both the back key and the menu button
		// leave the result screen this way.
		Intent intent = new Intent(this, CoverMenuActivity.class);
		startActivity(intent);
		finish();
	}
	
	/**
	 * 创建分享弹窗内容视图
	 */
	private void initSharePopup() {
		View popuView =  getLayoutInflater().inflate(R.layout.popu_base, null);
		popupWindow = new PopupWindow(this);
		popupContent = (LinearLayout) popuView.findViewById(R.id.popu_base_content);
		popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setContentView(popuView);
		
		// The out animation dismisses the popup when it ends, so closes routed through
		// startPopupAnimation are always animated.
		Animation outAnim = AnimationUtils.loadAnimation(this, R.anim.popu_out);
		outAnim.setAnimationListener(new PopupDismissListener(this));
		//分享弹窗点击事件
		RelativeLayout parent = (RelativeLayout) popuView.findViewById(R.id.popu_base_parent);
		// The popu_base ids are reused with new labels. The cancel view shares to the game circle,
		// the commit view shares elsewhere, and the preview view cancels.
		TextView shareToCircle = (TextView) popuView.findViewById(R.id.popu_cancel);
		TextView shareToOther = (TextView) popuView.findViewById(R.id.popu_commit);
		TextView cancelButton = (TextView) popuView.findViewById(R.id.popu_preview);
		
		shareToCircle.setText("分享到游戏圈");
		shareToOther.setText("分享到其他");
		
		parent.setOnClickListener(new PopupOutsideClickListener(this, outAnim));
		//分享到游戏圈
		shareToCircle.setOnClickListener(new ShareToCircleListener(this));
		//分享到其他
		shareToOther.setOnClickListener(new ShareToOtherListener(this));
		cancelButton.setOnClickListener(new PopupCancelListener(this, outAnim));
	}
	
	/**
	 * 显示分享图片到游戏圈的弹窗
	 */
	final void showShareDialog() {
		// Screenshots rootView and shows it in the share dialog. Tapping the preview opens it full
		// size, and the send button uploads it with the typed text.
		PermissionRequester.requestStoragePermission(this);
		final Dialog dialog = GetWidget.share(this);
		File file = ScreenshotCache.saveScreenshot(this, this, rootView);
		// 将file 转成bitmap
		Bitmap imgBitmap = BitmapFactory.decodeFile(file.getPath());

		ImageView imgView = (ImageView) dialog
				.findViewById(R.id.iv_content);
		Button shareBtn = (Button) dialog.findViewById(R.id.btn_share);

		final EditText textInput = (EditText) dialog
				.findViewById(R.id.et_content);

		imgView.setImageBitmap(imgBitmap);

		imgView.setOnClickListener(new PreviewImageListener(this, file));

		shareBtn.setOnClickListener(new SendPostListener(this, file, textInput, dialog));
		dialog.show();
	}
	
//	------------------------------------------重写方法-----------------------------------------------
	
	@Override
	public boolean handleMessage(Message msg) {
		// Messages come from SharePlatformListener. Only an error sets what to 1, which shows the
		// failure toast; cancel and completion leave what at 0.
		int what = msg.what;
		LogUtils.logInfo(String.valueOf(msg.obj));
		if (what == 1) {
			MToast.show(this, "分享失败", 1000);
		}
		// The share window is closed for every result.
		if (sharePopup != null) {
			sharePopup.dismiss();
		}
		return false;
	}

	@Override
	public void onBackPressed() {
		backToMenu();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cover_win_checkinfo:
			// Passes the player, undercover and civilian counts and the word pair to the
			// check-info screen, then finishes this one.
			Intent intent = new Intent(CoverWinActivity.this, CoverCheckInfoActivity.class);
			intent.putExtra("playerNum", playerGames.size());
			intent.putExtra("coverNum", undercoverIds.size());
			intent.putExtra("civilianNum", civilianIds.size());
			intent.putExtra("under", wordPair[1]);
			intent.putExtra("civilian", wordPair[0]);
			startActivity(intent);
			finish();
			break;

		case R.id.cover_win_menu:
			backToMenu();
			break;

		case R.id.cover_win_share:
			// The in animation starts on the popup content before the popup is shown at the bottom
			// of the root view.
			Animation inAnim = AnimationUtils.loadAnimation(this, R.anim.popu_in);
			popupContent.startAnimation(inAnim);
			popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
			break;
		}
	}
//	-------------------------------------------------------------------------------------------------
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Inflated here rather than by layout id so that rootView can be kept and screenshotted.
		rootView = getLayoutInflater().inflate(R.layout.cover_game_win, null);
		setContentView(rootView);
		
		// Views are found first because readIntentData writes into them. The popup is built before
		// clicks are bound because the share button shows it.
		findViews();
		readIntentData();
		initSharePopup();
		bindClickListeners();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("谁是卧底胜利页面");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("谁是卧底胜利页面");
		MobclickAgent.onResume(this);
		// Moves the shared socket client onto this screen's listener while it is in front. This is
		// skipped when there is no main activity or no client.
		if (MainActivity.instance != null && MainActivity.instance.socketClient != null) {
			MainActivity.instance.socketClient.changeListener(socketListener);
		}
	}
	
}
