/*
 * Runs one local round of the undercover word game. It reads the player list and the counts from
 * the launching Intent and places each player's card and avatar on a circle around a pointer. It
 * then spins the pointer to a random living player. onCreate must run initViews before
 * loadGameData, because loadGameData adds the pointer and cards to the layout those views come
 * from. Win checks count living players whose card value is 1. They then open CoverWinActivity
 * with who set to 0 or 1, passing the player list along. Card taps, long presses, animation end
 * and dialog buttons go to separate listener classes that get this activity.
 */
package com.selvonix.weiliao.games.whoistheundercover.single;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.AbsoluteLayout;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.activity.BaseActivity;
import com.selvonix.weiliao.activity.MainActivity;
import com.selvonix.weiliao.model.CoverPlayGame;
import com.selvonix.weiliao.socket.service.ISocketResponse;
import com.selvonix.weiliao.utils.ImageUtils;
import com.selvonix.weiliao.utils.LogUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class CoverGameActivity extends BaseActivity implements View.OnClickListener {
	
	AbsoluteLayout layout;
	private ImageView[] cardViews;
	ImageView[] avatarViews;
	/**
	 * Pointer angle for each seat, in degrees: seat i gets angleStep * i.
	 */
	private int[] angles;
	/**
	 * Integer division of 360 by the player count. For example, 7 players give 51, so the seats
	 * span 357 degrees rather than a full turn.
	 */
	private int angleStep;
	Button wordButton;
	TextView hintText;
	private AbsoluteLayout.LayoutParams[] cardLayoutParams;
	AbsoluteLayout.LayoutParams[] avatarLayoutParams;
	private ImageView pointer;
	private TextView exitText;
	private Display display;
	
	/**
	 * Half the screen width. It is also used as the y of the circle's center, so the circle sits
	 * in a width-sized square at the top of the layout.
	 */
	private int centerX;
	/**
	 * 70% of half the width. For example, width 720 gives centerX 360 and radius 252.
	 */
	private int radius;
	private int playerNum;
	private int coverNum;
	private int civilianNum;
	/**
	 * Overwritten by the logging loop in getLivePlayers, which leaves it pointing at the last
	 * player.
	 */
	private CoverPlayGame currentPlayer;
	/**
	 * Seat i uses entry i, so the player count must not exceed these 16 entries.
	 */
	private int[] avatarResIds = { R.drawable.head_girl_1,
			R.drawable.head_girl_2, R.drawable.head_girl_3,
			R.drawable.head_girl_4, R.drawable.head_girl_5,
			R.drawable.head_girl_6, R.drawable.head_girl_7,
			R.drawable.head_girl_8, R.drawable.head_man_1,
			R.drawable.head_man_2, R.drawable.head_man_3,
			R.drawable.head_man_4, R.drawable.head_man_5,
			R.drawable.head_man_6, R.drawable.head_man_7, R.drawable.head_man_8 };
	/**
	 * Seat order. Position i is player number i + 1 in the live lists used by the win checks.
	 */
	ArrayList<CoverPlayGame> players;
	
	/**
	 * Set to true by the word button. Nothing in this class clears it.
	 */
	boolean wordClicked = false;
	private Animation rotateAnimation;
	/**
	 * Start angle for the next spin, so the pointer turns on from where fillAfter left it.
	 */
	private int lastAngle = 0;
	
	/**
	 * Installed on the shared socket client in onResume.
	 */
	private ISocketResponse socketListener = new GameSocketListener(CoverGameActivity.this);

	private void bindClickListeners() {
		exitText.setOnClickListener(this);
		wordButton.setOnClickListener(this);
	}

	/**
	 * Shows "N号的词是：word" with the cancel text hidden. Back presses and outside taps are disabled,
	 * so the OK control handled by ForgetWordListener is the only one left.
	 */
	final void showWordDialog(final int index, String word) {
		final Dialog dialog = new Dialog(CoverGameActivity.this, R.style.Dialog);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		dialog.setContentView(R.layout.dialog_same);
		TextView dialog_title_name = (TextView) dialog.findViewById(R.id.dialog_title_name);
		dialog_title_name.setText(index + "号的词是：" + word);
		TextView txview_esc = (TextView) dialog.findViewById(R.id.txview_esc);
		txview_esc.setVisibility(View.INVISIBLE);
		TextView txview_ok = (TextView) dialog.findViewById(R.id.txview_ok);
		txview_ok.setOnClickListener(new ForgetWordListener(CoverGameActivity.this, dialog));
		dialog.show();
	}
	
	private void loadGameData() {
		Intent intent = getIntent();
		playerNum = intent.getIntExtra("num", 0);
		coverNum = intent.getIntExtra("coverNum", 0);
		civilianNum = intent.getIntExtra("civilianNum", 0);
		Bundle bundle = intent.getExtras();
		// Array sizes below follow this list's size, not the "num" extra. An empty list would
		// divide by zero at angleStep.
		players = bundle.getParcelableArrayList("jsons");
		LogUtils.logInfo("playerNum =" + playerNum + "----coverNum = "
				+ coverNum + "----civilianNum = " + civilianNum);
		
		currentPlayer = new CoverPlayGame();
		
		cardViews = new ImageView[players.size()];
		avatarViews = new ImageView[players.size()];
		cardLayoutParams = new AbsoluteLayout.LayoutParams[players.size()];
		avatarLayoutParams = new AbsoluteLayout.LayoutParams[players.size()];
		angleStep = 360 / players.size();
		angles = new int[players.size()];
		for (int i = 0; i < players.size(); i++) {
			angles[i] = angleStep * i;
		}
		// The first spin picks among living players. The pointer already exists from initViews.
		pickRandomPlayer(getLivePlayers());
		display = ((WindowManager) getBaseContext().getSystemService(
				Context.WINDOW_SERVICE)).getDefaultDisplay();
		centerX = display.getWidth() / 2;
		radius = (int) (display.getWidth() / 2 * 0.7);
		// Pointer length is 70% of the circle's diameter. With width 720: radius 252, pxlength
		// 352, pxwidth 120, placed at (300, 184), so its center lands on (360, 360).
		int pxlength = (int)(radius * 2 * 0.7);
		int pxwidth = display.getWidth() / 6;
		pointer.setImageResource(R.drawable.pointer);
		pointer.setClickable(false);
		AbsoluteLayout.LayoutParams pointerParams = new AbsoluteLayout.LayoutParams(
				pxwidth, pxlength, centerX - pxwidth / 2, centerX - pxlength / 2);
		layout.addView(pointer, pointerParams);
		for (int i = 0; i < players.size(); i++) {
			ImageView avatar = new ImageView(this);
			avatar.setImageResource(avatarResIds[i]);
			ImageView card = new ImageView(this);
			card.setBackgroundResource(R.drawable.bg_card);
			// When photos were captured on the previous screen, seat i shows photo i with rounded
			// corners, so that list needs an entry for each seat.
			if(CoverCheckInfoActivity.capturedImages != null){
				byte[] imageBytes = CoverCheckInfoActivity.capturedImages.get(i);
				Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length, null);
				card.setImageBitmap(ImageUtils.roundCorners(bitmap, 170.0f));
			}
			
			avatarViews[i] = avatar;
			cardViews[i] = card;
			cardLayoutParams[i] = createCardParams(i);
			layout.addView(cardViews[i], cardLayoutParams[i]);
			layout.addView(avatarViews[i], createAvatarParams(i));

			// Listeners get the 0-based seat index and that seat's avatar view.
			cardViews[i].setOnClickListener(new CardClickListener(CoverGameActivity.this, i, avatar));
			cardViews[i].setOnLongClickListener(new CardLongClickListener(CoverGameActivity.this, i, avatar));
		}
	}
	
	/**
	 * aLive holds 1-based player numbers, hence the -1. All three size branches do the same count.
	 * With no card-1 player alive, civilians win (who 0); otherwise judgeWinner decides. Example:
	 * 10 players, alive [1, 4, 7] with none holding card 1 gives who 0.
	 */
	final void checkWinner(List<Integer> aLive){
		int under = 0;
		if(players.size() <= 8){
			LogUtils.logInfo("一个卧底");
			for(int i = 0; i < aLive.size(); i++){
				if(players.get(aLive.get(i).intValue() - 1).getCard() == 1){
					under++;
				}
			}
			if(under == 0){
				LogUtils.logInfo("平民胜利");
				goToWinPage(0);
			}
			else if(under >= 1){
				judgeWinner(aLive);
			}
		}
		else if(players.size() <= 12){
			LogUtils.logInfo("两个卧底");
			for(int i = 0; i < aLive.size(); i++){
				if(players.get(aLive.get(i).intValue() - 1).getCard() == 1){
					under++;
				}
			}
			if(under == 0){
				LogUtils.logInfo("平民胜利");
				goToWinPage(0);
			}
			else if(under >= 1){
				judgeWinner(aLive);
			}
		}
		else if(players.size() >= 13){
			LogUtils.logInfo("三个卧底");
			for(int i = 0; i < aLive.size(); i++){
				if(players.get(aLive.get(i).intValue() - 1).getCard() == 1){
					under++;
				}
			}
			if(under == 0){
				LogUtils.logInfo("平民胜利");
				goToWinPage(0);
			}
			else if(under >= 1){
				judgeWinner(aLive);
			}
		}
	}

	/**
	 * who 0 is logged as a civilian win and 1 as an undercover win. finish() keeps back from
	 * returning to the ended round.
	 */
	private void goToWinPage(int who) {
		Intent intent = new Intent(CoverGameActivity.this, CoverWinActivity.class);
		LogUtils.logInfo("who = " + who);
		intent.putExtra("who", who);
		Bundle bundle = new Bundle();
		bundle.putParcelableArrayList("jsons", players);
		intent.putExtras(bundle);
		startActivity(intent);
		finish();
	}

	/**
	 * The game ends only when the living count drops to exactly 2 (at most 5 players) or 3 (more
	 * players); any other count returns without action. Example: 6 players, alive [2, 4, 5],
	 * player 4 holds card 1, so who is 1.
	 */
	private void judgeWinner(List<Integer> aLive) {
		//总人数不超过5人
		if(players.size() <= 5){
			LogUtils.logInfo("人数小于5");
			if(aLive.size() == 2){
				boolean isUnder = false;
				for(int i = 0; i < aLive.size(); i++){
					LogUtils.logInfo("aLive.get(" + i + ")= " + aLive.get(i));
					LogUtils.logInfo("Card = " + players.get(aLive.get(i).intValue() - 1).getCard());
					if(players.get(aLive.get(i).intValue() - 1).getCard() == 1){
						LogUtils.logInfo("卧底胜利");
						goToWinPage(1);
						isUnder = true;
					}
				}
				if(isUnder != true){
					LogUtils.logInfo("平民胜利");
					goToWinPage(0);
				}
			}
		}
		else{
			LogUtils.logInfo("人数大于5");
			if(aLive.size() == 3){
				boolean isUnder = false;
				for(int i = 0; i < aLive.size(); i++){
					if(players.get(aLive.get(i).intValue() - 1).getCard() == 1){
						LogUtils.logInfo("卧底胜利");
						goToWinPage(1);
						isUnder = true;
						break;
					}
				}
				if(isUnder != true){
					LogUtils.logInfo("平民胜利");
					goToWinPage(0);
				}
			}
		}
	}

	/**
	 * Returns the 1-based numbers of living players in seat order. For example, live flags [true,
	 * false, true] give [1, 3].
	 */
	final List<Integer> getLivePlayers() {
		for (int i = 0; i < players.size(); i++) {
				currentPlayer = players.get(i);
				LogUtils.logInfo("game(" + i + ") -------- id = " + currentPlayer.getId() + "------card = " + currentPlayer.getCard() + "------Lexion = " + currentPlayer.getLexion() + "------Icon = ------isLive = " + currentPlayer.isLive());
				LogUtils.logInfo("game(" + i + ").isLive = " + currentPlayer.isLive());
		}
		List<Integer> aLive = new ArrayList<Integer>();
		for (int i = 0; i < players.size(); i++) {
			if (players.get(i).isLive()) {
				aLive.add(i + 1);
			}
		}
		LogUtils.logInfo("aLive = " + aLive.toString() + "------- aLive.size = " + aLive.size());
		return aLive;
	}

	/**
	 * num is 1-based. The pointer turns about its own center from lastAngle to the seat angle over
	 * 1500 ms, going backwards when the target is smaller. fillAfter keeps the final pose, and
	 * CardAnimationListener receives num when it ends.
	 */
	private void rotateToPlayer(int num) {
		LogUtils.logInfo("startDot()");
		rotateAnimation = new RotateAnimation(lastAngle, angles[num - 1], Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		lastAngle = angles[num - 1];
		rotateAnimation.setInterpolator(new AccelerateInterpolator());
		rotateAnimation.setDuration(1500);
		rotateAnimation.setFillBefore(false);
		rotateAnimation.setFillAfter(true);
		rotateAnimation.setRepeatCount(0);
		rotateAnimation.setAnimationListener(new CardAnimationListener(CoverGameActivity.this, num));
		pointer.startAnimation(rotateAnimation);
	}

	private void initViews() {
		layout = (AbsoluteLayout) findViewById(R.id.layout);
		// The pointer is built in code, not taken from the layout, and added to it in
		// loadGameData.
		pointer = new ImageView(this);
		exitText = (TextView) findViewById(R.id.to_menu);
		wordButton = (Button) findViewById(R.id.btn_word);
		hintText = (TextView) findViewById(R.id.txview_tips);
	}

	private void showExitDialog() {
		final Dialog dialog = new Dialog(CoverGameActivity.this, R.style.Dialog);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		dialog.setContentView(R.layout.dialog_same);
		TextView dialog_title_name = (TextView) dialog.findViewById(R.id.dialog_title_name);
		dialog_title_name.setText("确定退出？");
		TextView txview_esc = (TextView) dialog.findViewById(R.id.txview_esc);
		// Cancel goes to DialogDismissListener and OK to DialogRestartListener.
		txview_esc.setOnClickListener(new DialogDismissListener(
				CoverGameActivity.this, dialog));
		TextView txview_ok = (TextView) dialog.findViewById(R.id.txview_ok);
		txview_ok.setOnClickListener(new DialogRestartListener(
				CoverGameActivity.this, dialog));
		dialog.show();
	}

	/**
	 * Opens the setup screen and finishes this one.
	 */
	final void goToMenu() {
		Intent intent = new Intent(CoverGameActivity.this,
				CoverMenuActivity.class);
		startActivity(intent);
		finish();
	}

	/**
	 * Subtracting 90 puts seat 0 at the top, and seats go clockwise since screen y grows downward;
	 * 3.14 stands in for pi. Example: 4 players, width 720: card 90 px, seat 1 is at angle 0, so x
	 * = 360 + 252 - 45 = 567 and y = 315.
	 */
	public AbsoluteLayout.LayoutParams createCardParams(int index) {
		int pxwidth = display.getWidth() / 8;
		int x = (int) (centerX + radius * Math.cos((angleStep * index - 90) * 3.14 / 180.0))
				- pxwidth / 2;
		int y = (int) (centerX + radius * Math.sin((angleStep * index - 90) * 3.14 / 180.0))
				- pxwidth / 2;
		return new AbsoluteLayout.LayoutParams(pxwidth, pxwidth, x, y);
	}
	
	public void pickRandomPlayer(List<Integer> aLive) {
		LogUtils.logInfo("getNum ------- size = " + aLive.toString()
				+ "------- size.size = " + aLive.size());
		// Math.random() is in [0, 1), so the index falls in 0..size-1. An empty list would fail at
		// get.
		int random1 = (int) (Math.random() * aLive.size());
		LogUtils.logInfo("random1 = " + random1);
		rotateToPlayer(aLive.get(random1));
	}
	
	/**
	 * Uses the same seat point as the card but a smaller square (width/11). It is shifted by the
	 * size difference so its right edge lines up with the card's right edge, with the tops
	 * aligned.
	 */
	public AbsoluteLayout.LayoutParams createAvatarParams(int index) {
		int pxwidth = display.getWidth() / 11;
		int cardWidth = display.getWidth() / 8;
		int x = cardWidth - pxwidth
				+ ((int) (centerX + radius * Math.cos((angleStep * index - 90) * 3.14 / 180.0))
				- cardWidth / 2);
		int y = (int) (centerX + radius * Math.sin((angleStep * index - 90) * 3.14 / 180.0))
				- cardWidth / 2;
		return new AbsoluteLayout.LayoutParams(pxwidth, pxwidth, x, y);
	}

	@Override
	public void onBackPressed() {
		// Back shows the exit confirmation instead of closing the round.
		showExitDialog();
		return;
	}
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.btn_word:
			// Only sets the flag and changes the prompt; nothing is revealed here.
			wordClicked = true;
			wordButton.setText("点击头像以查看词条");
			break;
		case R.id.to_menu:
			showExitDialog();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		LogUtils.logInfo("CoverGameActivity1");
		super.onCreate(savedInstanceState);
		LogUtils.logInfo("CoverGameActivity2");
		setContentView(R.layout.activity_game);
		LogUtils.logInfo("CoverGameActivity3");
		initViews();
		LogUtils.logInfo("initView");
		loadGameData();
		LogUtils.logInfo("initData");
		bindClickListeners();
		LogUtils.logInfo("initOnClick");
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("谁是卧底游戏进行页面"); // 统计页面
		MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("谁是卧底游戏进行页面"); // 统计页面
		MobclickAgent.onResume(this);
		// The socket client is shared through MainActivity, so each screen swaps in its own
		// listener when it comes to the front.
		if (MainActivity.instance != null && MainActivity.instance.socketClient != null) {
			MainActivity.instance.socketClient.changeListener(this.socketListener);
		}
	}
}
