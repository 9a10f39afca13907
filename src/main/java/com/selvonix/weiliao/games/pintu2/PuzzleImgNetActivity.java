/*
 * Runs one networked sliding-puzzle match for two or three players, with a swipeable chat page
 * beside the board. onCreate fixes the difficulty at 3, builds the puzzle and chat pages, reads
 * the players from the "player" intent extra, decodes one of 20 drawables to fit the screen, and
 * starts the puzzle on whichever of two boards is active. Server messages reach onPlayerFinished,
 * onPlayerLeft, onScoreReceived and onRoomInfo as JSON strings. These update the per-player uid,
 * name and score fields and count finished players. When finishedCount reaches playerCount,
 * submitScore runs; when this user is the room owner, it posts the scores ranked by
 * buildScoreJson. buildGameRecord ranks the same fields into the data handed to GameOverActivity.
 */
package com.selvonix.weiliao.games.pintu2;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import cn.sharesdk.framework.ShareSDK;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.activity.GameOverActivity;
import com.selvonix.weiliao.activity.MainActivity;
import com.selvonix.weiliao.adapter.ViewListPagerAdapter;
import com.selvonix.weiliao.listener.BoardListener;
import com.selvonix.weiliao.games.pintu2.view.PuzzleViewNet;
import com.selvonix.weiliao.games.pintu2.util.DisplayUtil;
import com.selvonix.weiliao.socket.service.ISocketResponse;
import com.selvonix.weiliao.socket.service.Packet;
import com.selvonix.weiliao.statusbar.StatusBarHelper;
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

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shares the static GameConfig difficulty fields with the puzzle views, and writes those fields
 * itself in onCreate and startNewRound.
 */
public class PuzzleImgNetActivity extends PinTuBaseActivity 
{
	/**
	 * Read by startNewRound: level 1–2 gives a 3×3 board, 3–4 gives 4×4, and 5 or more gives 5×5.
	 */
	int level = 1;
	String gameId;
	
	/** 原始图 */
	private Bitmap fullBitmap = null;
	
	/** 预览图 */
	private Bitmap thumbBitmap = null;
	
	/** 大的拼图版本 */
	private PuzzleViewNet bigPuzzleView = null;
	
	/** 小拼图 */
	private PuzzleViewNet smallPuzzleView = null;
	
	/** 拼图面板 */
	private PuzzleViewNet currentPuzzleView;
	
	/** 当前图片Id */
	private int imageResId = 0;
	
	/** 预览图 */
	ImageView previewImage = null;
	
	/**
	 * Static, so it is shared by every instance; initBitmapOptions creates it once, and loadBitmap
	 * swaps in a fresh Options object for each full decode.
	 */
	private static BitmapFactory.Options decodeOptions;
	/**
	 * Cached once for the process and used by loadBitmap for the sample size, the decode Rect and
	 * the small board's padding.
	 */
	private static DisplayMetrics displayMetrics = null;
	
	private HubaItemTitleBarView titleBar;
	
	/***拼图区域*****/
	private ViewGroup puzzleContainer;
	MyViewPager viewPager;
	private ViewListPagerAdapter pagerAdapter;
	private List<View> pages;
	private View puzzlePage;
	ChatView chatView;
	TextView chatTextView;
	TextView chatToggleButton;
	View puzzleLayout;
	/** 是否使用大拼图面板 */
	private boolean useLargeView = GameConfig.portraitMode;
	
	private ToggleButton showBadgeToggle;
	private boolean showBadge = false;
	
	/**人物动画*/
	GamePersonView gamePersonView;
	/***图片数据源****/
	private List<Integer> imageResIds;
	/***房间人数***/
	private TextView roomPlayerCount;
	private Random random = new Random();
	
	/**
	 * The "my" fields hold the local user and the "other" fields the remaining players, in an
	 * order that depends on playerIndex; with two players, otherUid2 is set to "0" and otherName2
	 * to a placeholder name.
	 */
	private String myUid,otherUid1,otherUid2,myName,otherName1,otherName2,
		myPortrait,otherPortrait1,otherPortrait2,myLevel,otherLevel1,otherLevel2;
	private int playerIndex;
	/**
	 * Scores are kept as the strings the server sent; the ranking code removes dots before calling
	 * Integer.parseInt, so "1.5" compares as 15.
	 */
	private String myScore="0",otherScore1="0",otherScore2="0";
	/**房间内的用户人数*/
	private int playerCount,roomPlayers=0;
	/**
	 * finishedCount counts distinct finish reports and is compared with playerCount; finishedUids
	 * holds the uids already counted.
	 */
	int finishedCount;
	private List<String> finishedUids;
	String gameOverText = "游戏结束！";
	/**
	 * initPlayers sets this to true; while it is true, the game-over dialogs in onPlayerFinished
	 * and submitScore are not shown.
	 */
	boolean isSolo;
	/**
	 * Cleared when the local player finishes; sendFinishPacket sends only while it is still true.
	 */
	private boolean gameActive;
	/**
	 * Exists only when the "time" extra is not "0"; it is cancelled when everyone has finished and
	 * again in onDestroy.
	 */
	private CountDownTimer countDownTimer;
	private int gameMode=0;//游戏模式
	/**
	 * Read by the back key: value 1 makes back return to the puzzle page instead of asking whether
	 * to quit.
	 */
	int currentPage=0;//判定拼图和聊天页面的类型，0是拼图页面1是聊天界面
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		// The order below matters: bitmap options before any decode, views before boards, and
		// boards before pickRandomImage, because loadBitmap writes into smallPuzzleView and
		// previewImage; applyLevelGrid comes last because it needs the decoded bitmaps and
		// currentPuzzleView.
		super.onCreate(savedInstanceState);
		// gameMode and both difficulty fields start at 3, so the first board is 3×3 ("8" in
		// applyLevelGrid).
		gameMode = 3;
		GameConfig.defaultDifficulty = 3;
		GameConfig.difficulty = 3;
		themeResId = R.style.Theme_Light;
		ShareSDK.initSDK(this);
		// Must run before loadBitmap, which reads decodeOptions and displayMetrics.
		initBitmapOptions();
		
		setContentView(R.layout.activity_pintu);
		//避免输入框自动弹出
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		// Registered here and removed in onDestroy.
		ActivityStack.addActivity(this);
		
		// Status bar tinting is applied only on KitKat and later.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) 
		{
			StatusBarHelper tintManager = new StatusBarHelper(this);
			tintManager.setStatusBarTintEnabled(true);	
			tintManager.setStatusBarTintResource(R.drawable.statebarbg);
		}
		// initViews also runs initPlayers, so the countdown may already be running when the boards
		// are set up.
		initViews();
		initPuzzleViews();
		pickRandomImage();
		applyLevelGrid(gameMode);
	}
	
	
	/**
	 * 动态设置拼图块数
	 * 
	 * @param sizeX
	 *            列拼块的数量
	 * @param sizeY
	 *            行拼块的数量
	 */
	private void setGridSize(final int sizeX, final int sizeY) 
	{
		// Both boards get the same grid, so either can be shown. setImageRes then reloads the
		// current image and starts a new puzzle, so this call also restarts the game.
		bigPuzzleView.setColumnCount(sizeX);
		bigPuzzleView.setRowCount(sizeY);
		smallPuzzleView.setColumnCount(sizeX);
		smallPuzzleView.setRowCount(sizeY);
		setImageRes(imageResId);
	}
	
	/*** 根据等级修改拼图面板 **/
	private void applyLevelGrid(int gridSize) 
	{
		// The board size comes from the static GameConfig.difficulty, not from gridSize, and a size
		// other than 3, 4 or 5 starts nothing. The string passed is n×n−1, e.g. "8" for 3×3.
		if (GameConfig.difficulty == 3) 
		{
			// With the large view in use, the large board is given the icon-sized thumbBitmap;
			// otherwise the small board gets the screen-sized fullBitmap. The same choice applies
			// to every size.
			currentPuzzleView.startPuzzle(isUsingLargeView()?thumbBitmap:fullBitmap, null,"8");
		} 
		else if (GameConfig.difficulty == 4) 
		{
			currentPuzzleView.startPuzzle(isUsingLargeView()?thumbBitmap:fullBitmap, null,"15");
		} 
		else if (GameConfig.difficulty == 5) 
		{
			currentPuzzleView.startPuzzle(isUsingLargeView()?thumbBitmap:fullBitmap, null,"24");
		}
	}
	
	/** 处理 玩家完成游戏 状态更新*/
	final void onPlayerFinished(String data) 
	{
		try 
		{
			// Count before this message, used by the all-finished check at the end.
			int countBefore = finishedCount;
			// At most three finish reports are processed, which matches the largest room of three
			// players.
			if(finishedCount<3){	
				// A message without "uid" gives an empty string, which matches none of the stored
				// uids, so nothing is counted.
				JSONObject json = new JSONObject(data);
				String finishedUid = json.optString("uid");
				// With an empty list, the first report is counted without a duplicate check;
				// otherwise each branch checks the list first.
				if(finishedUids.size()>0){
					// The local user is identified by the uid saved in SharedPrefs, not by myUid.
					String userUid = SharedPrefs.getString(PuzzleImgNetActivity.this, "uid");
					if(userUid.equals(finishedUid))
					{//当前玩家进入了结束状态
						//列表中还没有该UID时才计入
						boolean notYetRecorded = false;
						// A report counts only when the list does not hold the reporter's uid yet.
						for(String recorded :finishedUids){
							// The list is non-empty here, so the loop body runs at least once and
							// the flag ends up equal to !finishedUids.contains(finishedUid); the
							// loop variable is never read.
							if(!finishedUids.contains(finishedUid)){
								notYetRecorded = true;
								break;
							}							
						}
						if(notYetRecorded){
							finishedCount++;
							finishedUids.add(finishedUid);
							// Clearing this makes any later sendFinishPacket a no-op, so the
							// finish packet is not sent after the server has already reported this
							// player.
							gameActive = false;//结束游戏
							// Adds a status line to the label; onPlayerLeft later removes that
							// line again.
							gamePersonView.setMyData(gamePersonView.getMyData()+"\n"+"已结束");
							// The dialog appears only in a multiplayer game while others are still
							// playing. For example, with 3 players and the local user finishing
							// first, the count of 1 differs from 3, so it shows. When this report
							// completes the room, submitScore shows its own dialog instead.
							if(!isSolo && finishedCount != playerCount){
								final Dialog  dialog = GetWidget.gameOver(PuzzleImgNetActivity.this,"游戏结束！");
								// Cancel is hidden and exit only dismisses the dialog, so the
								// activity stays open until the others finish.
								dialog.findViewById(R.id.tv_cancle).setVisibility(View.GONE);
								dialog.findViewById(R.id.tv_exit).setOnClickListener(new View.OnClickListener() {
									
									@Override
									public void onClick(View v) {
										dialog.dismiss();
									}
								});
								// Not shown while the activity is finishing, so no dialog is
								// attached to a closing window.
								if(!PuzzleImgNetActivity.this.isFinishing()){
									dialog.show();
								}
							}
						}
					}
					else if(finishedUid.equals(otherUid1))
					{//如果其他玩家结束且进入了结束状态
						boolean notYetRecorded = false;
						for(String recorded :finishedUids){
							if(!finishedUids.contains(finishedUid)){
								notYetRecorded = true;
								break;
							}							
						}
						if(notYetRecorded){
							finishedCount++;
							gamePersonView.setOtherData1(gamePersonView.getOtherData1()+"\n"+"已结束");
							finishedUids.add(finishedUid);
						}
					}
					else if(finishedUid.equals(otherUid2))
					{//如果第二个其他玩家结束且进入了结束状态
						boolean notYetRecorded = false;
						for(String recorded :finishedUids){
							if(!finishedUids.contains(finishedUid)){
								notYetRecorded = true;
								break;
							}							
						}
						if(notYetRecorded){
							finishedCount++;
							gamePersonView.setOtherData2(gamePersonView.getOtherData2()+"\n"+"已结束");
							finishedUids.add(finishedUid);
						}
					}
				}else{
					String userUid = SharedPrefs.getString(PuzzleImgNetActivity.this, "uid");
					if(userUid.equals(finishedUid))
					{//当前玩家进入了结束状态

						// First report received: the list is empty, so no duplicate check is
						// needed.
						finishedCount++;
						finishedUids.add(finishedUid);
						gameActive = false;//结束游戏
						gamePersonView.setMyData(gamePersonView.getMyData()+"\n"+"已结束");
						// This branch shows the dialog whenever the game is not solo; it does not
						// compare finishedCount with playerCount.
						if(!isSolo)
						{
							final Dialog  dialog = GetWidget.gameOver(PuzzleImgNetActivity.this,"游戏结束！");
							dialog.findViewById(R.id.tv_cancle).setVisibility(View.GONE);
							dialog.findViewById(R.id.tv_exit).setOnClickListener(new View.OnClickListener() {
								
								@Override
								public void onClick(View v) {
									dialog.dismiss();
								}
							});
							if(!PuzzleImgNetActivity.this.isFinishing()){
								dialog.show();
							}
						}
					}
					else if(finishedUid.equals(otherUid1))
					{//如果其他玩家结束且进入了结束状态
						finishedCount++;
						gamePersonView.setOtherData1(gamePersonView.getOtherData1()+"\n"+"已结束");
						finishedUids.add(finishedUid);
					}
					else if(finishedUid.equals(otherUid2))
					{//如果第二个其他玩家结束且进入了结束状态
						finishedCount++;
						gamePersonView.setOtherData2(gamePersonView.getOtherData2()+"\n"+"已结束");
						finishedUids.add(finishedUid);
					}
				}
			}
			// This runs only for the message that brings the count to playerCount.
			if(finishedCount == playerCount && countBefore != playerCount)
			{
				// This text is what submitScore shows in its game-over dialog.
				gameOverText = "游戏结束";
				// false means the score post does not depend on roomPlayers.
				submitScore(false);
				if(countDownTimer!=null)
				{
					// Stops the timer so it does not tick or expire after the game has ended.
					countDownTimer.cancel();
				}
			}
		} 
		catch (JSONException e) 
		{
		}
	}
	/***
	 * 设置拼图图片
	 */
	private void setImageRes(int imgId) 
	{
		// loadBitmap replaces both bitmaps; the two boards are then marked as not rendered and
		// invalidated so they redraw, and applyLevelGrid starts the puzzle on the new image.
		imageResId = imgId;
		loadBitmap();
		bigPuzzleView.setHasRendered(false);
		smallPuzzleView.setHasRendered(false);
		bigPuzzleView.invalidate();
		smallPuzzleView.invalidate();
		applyLevelGrid(gameMode);//设置游戏难度
	}
	/** 处理玩家离开，更新状态 */
	final void onPlayerLeft(String data) 
	{
		try 
		{
			// Only the "uid" field is read; finishedCount and finishedUids are left as they are.
			JSONObject json = new JSONObject(data);
			String leftUid = json.optString("uid");
			String userId = SharedPrefs.getString(PuzzleImgNetActivity.this, "uid");
			// A leave report for the local user is ignored.
			if(!userId.equals(leftUid)){
				if(otherUid1.equals(leftUid))
				{
					// Removes the finished line that onPlayerFinished may have added, then appends
					// the left line, so a player who finished and then left shows only the left
					// line.
					gamePersonView.setOtherData1(gamePersonView.getOtherData1().replace("\n"+"已结束","")+"\n"+"离开");
				}
				else if(otherUid2.equals(leftUid))
				{
					gamePersonView.setOtherData2(gamePersonView.getOtherData2().replace("\n"+"已结束","")+"\n"+"离开");
				}
			}
			
		} 
		catch (JSONException e) 
		{
			e.printStackTrace();
		}
	}

	private void startCountdown(int timeSeconds) 
	{
		// Takes seconds and converts them to milliseconds. The time label is set at once instead
		// of waiting for the first tick; for example, 90 becomes 90000 ms.
		gamePersonView.setTime(TimeFormatter.formatDuration((timeSeconds*1000)));
		LogUtils.logInfo(String.valueOf(timeSeconds));
		// One-second interval; the timer object keeps a reference to this activity.
		countDownTimer = new GameCountDownTimer(this,timeSeconds*1000,1000);//持续时间，间隔时间
		countDownTimer.start();
	}

	final void onScoreReceived(String data) 
	{
		try 
		{
			JSONObject json = new JSONObject(data);
			String status = json.optString("status");
			// Only messages with status "200" change anything; other statuses and bad JSON are
			// dropped silently.
			if("200".equals(status))
			{
				String uid = json.optString("uid");
				// The score arrives in the "record" field.
				String score = json.optString("record");

				if(myUid.equals(uid)){
					// The label is rebuilt from the name and the new score, which drops any status
					// lines such as the finished line.
					gamePersonView.setMyData(myName+"\n分数："+score);
					// Stored so the ranking code can use it.
					myScore = score;
				}
				else if(otherUid1.equals(uid)){
					gamePersonView.setOtherData1(otherName1+"\n分数："+score);
					otherScore1 = score;
				}else if(otherUid2.equals(uid)){
					gamePersonView.setOtherData2(otherName2+"\n分数："+score);
					otherScore2 = score;
				}
			}
		}
		catch(JSONException e){
			
		}
	}
	
	/**
	 * 预加载图片Id数据源
	 */
	private void fillImageIds() 
	{
		for (int i = 0; i < 20; i++) 
		{
			// Relies on pin0 and the next 19 drawable ids being consecutive in the generated R
			// class; 20 ids are added, matching random.nextInt(20).
			imageResIds.add(R.drawable.pin0 + i);
		}
	}

	/***
	 * 初始化视图组件
	 */
	private void initViews()
	{
		chatToggleButton = (TextView) findViewById(R.id.toggle_chat_history);
		chatTextView = (TextView) findViewById(R.id.tv_chat);
		
		// The page list is created only once, even if this method runs again.
		if(pages == null)
		{
			pages = new ArrayList<View>();
		}
		
		// Inflated without a parent, because the pager adapter attaches it as page 0.
		puzzlePage = getLayoutInflater().inflate(R.layout.page_pintu_net,null);
		chatView = new ChatView(this,this,chatTextView);	
		
		// Page 0 is the puzzle and page 1 the chat; the back key and currentPage rely on this
		// order.
		pages.add(puzzlePage);
		pages.add(chatView);
		
		viewPager = (MyViewPager) findViewById(R.id.page_pager);
		pagerAdapter = new ViewListPagerAdapter(pages);
		viewPager.setAdapter(pagerAdapter);
		//初始化分页位置
		viewPager.setCurrentItem(0);
		viewPager.addOnPageChangeListener(new PagerPageChangeListener(this));
		//设置滑动监听
		viewPager.setScanScroll(false);
		//设置show 聊天View的监听
		chatToggleButton.setOnClickListener(new PagerShowListener(this));
		
		// Must exist before fillImageIds fills it.
		imageResIds = new ArrayList<Integer>();
		// These views live inside the puzzle page, so they are looked up on puzzlePage and not on
		// the activity.
		roomPlayerCount = (TextView) puzzlePage.findViewById(R.id.tv_players);
		gamePersonView = (GamePersonView) puzzlePage.findViewById(R.id.game_person);
		titleBar = (HubaItemTitleBarView) findViewById(R.id.title_bar);
		showBadgeToggle = (ToggleButton) puzzlePage.findViewById(R.id.btn_show_badge);
		
		//预加载拼图图片Id数据源
		fillImageIds();
		
		//角标显示监听
		showBadgeToggle.setOnCheckedChangeListener(new ToggleVisibilityListener(this));
		
		//退出监听
		titleBar.setLeftBtnOnclickListener(new ExitClickListener(this));
		
		//刷新房间监听
		roomPlayerCount.setOnClickListener(new RefreshClickListener(this));
		
		titleBar.setTitle("拼图");
		titleBar.setCommonTitle(View.VISIBLE, View.VISIBLE, View.GONE);
		titleBar.setRightBtnText("更换图片");
		
		// Runs last because it writes into gamePersonView and may start the countdown.
		initPlayers();
	}
	
	private void initBitmapOptions() 
	{
		// Both static objects are created once per process and reused by later instances.
		if (decodeOptions == null) 
		{
			decodeOptions = new BitmapFactory.Options();
		}
		if (displayMetrics == null) 
		{
			displayMetrics = DisplayUtil.getDisplayMetrics(PuzzleImgNetActivity.this);
		}
		// These flags are set on whatever Options object the field holds at the time; loadBitmap
		// replaces that object before its full decode.
		decodeOptions.inPreferredConfig = Bitmap.Config.ARGB_4444;
		decodeOptions.inPurgeable = true;
		decodeOptions.inInputShareable = true;
	}
	
	private void pickRandomImage() 
	{
		// The index 0–19 matches the 20 ids loaded by fillImageIds.
		int idx = random.nextInt(20);
		imageResId = imageResIds.get(idx);
		// Needs smallPuzzleView and previewImage to exist, so it runs after initPuzzleViews.
		loadBitmap();
	}
	
	/*** 从原资源中加载图片，去掉损耗多余	 */
	private void loadBitmap() 
	{
		InputStream is = null;
		try 
		{
			is = getResources().openRawResource(imageResId);
			int imageWidth;
			int imageHeight;
			int sampleSize = 1;
			boolean rot = false; // 是否需要旋转图片
			
			//从资源文件读取图片原始大小，不占用内存
			decodeOptions.inJustDecodeBounds = true;
			decodeOptions.inSampleSize = 1;
			BitmapFactory.decodeStream(is, null, decodeOptions);
			imageWidth = decodeOptions.outWidth;
			imageHeight = decodeOptions.outHeight;
			//横屏模式
			if (imageWidth > imageHeight) 
			{
				rot = true;
				int tempInt = imageWidth;
				imageWidth = imageHeight;
				imageHeight = tempInt;
			} 
			// Each ratio is the image side divided by a tenth of the screen side, so scale/10 is
			// the image-to-screen size ratio.
			float rWidth = (float) imageWidth / (float) (displayMetrics.widthPixels / 10);
			float rHeight = (float) imageHeight / (float) (displayMetrics.heightPixels / 10);
			float scale = Math.min(rWidth, rHeight);
			// Adding 10 to a scale that is not a multiple of 10 rounds up after the division. For
			// example, on a 1080×1920 screen a 2160×3840 image gives scale 20 and sample size 2;
			// scale 25 becomes 35 and gives 3; scale 7.8 becomes 17.8 and gives 1.
			if (scale % 10 != 0)
			 scale += 10;
			sampleSize = (int) (scale / 10);
			// 保证采样率至少为1
			if (sampleSize < 1) sampleSize = 1;
			decodeOptions = new BitmapFactory.Options();
			decodeOptions.inJustDecodeBounds = false;
			decodeOptions.inSampleSize = sampleSize;
			// The previous bitmaps are recycled before the new decode to release their pixel
			// memory.
			if (fullBitmap != null &&!fullBitmap.isRecycled())
				fullBitmap.recycle();
			if(thumbBitmap != null && !thumbBitmap.isRecycled())
				thumbBitmap.recycle();
			// The bounds pass has consumed the stream, so it is closed and the resource is opened
			// again for the real decode.
			is.close();
			
			//按采样率重新读取图片
			is = getResources().openRawResource(imageResId);
			if (rot) 
			{
				// The Rect is BitmapFactory's outPadding argument, which the decoder may write
				// into; it does not crop, so the output size comes from inSampleSize alone.
				fullBitmap = BitmapFactory.decodeStream(is, new Rect(0, 0,displayMetrics.heightPixels, 
						displayMetrics.widthPixels), decodeOptions);
			} 
			else 
			{
				fullBitmap = BitmapFactory.decodeStream(is, new Rect(0, 0,
						displayMetrics.widthPixels, displayMetrics.heightPixels),
						decodeOptions);
			}
			is.close();
			
			// 横屏的把图片摆正
			if (rot) 
			{
				Matrix matrix = new Matrix();
				matrix.postRotate(90);
				// Turns a landscape image upright with filtering; the result replaces fullBitmap.
				fullBitmap = Bitmap.createBitmap(fullBitmap, 0, 0, fullBitmap.getWidth(),fullBitmap.getHeight(), matrix, true);
			}
			float iconSize = getResources().getDimension(R.dimen.icon_size);
			// The thumbnail is a square of the icon_size dimension in pixels, used for the preview
			// and passed to the large board.
			thumbBitmap = Bitmap.createScaledBitmap(fullBitmap, (int) iconSize,(int) iconSize, true);
			// Centers the small board vertically. For example, a 1920-pixel screen and a
			// 1440-pixel bitmap give 240 pixels above and below.
			int padding = (displayMetrics.heightPixels-fullBitmap.getHeight())/2;
			smallPuzzleView.setPadding(0, padding, 0, padding);
			previewImage.setImageBitmap(thumbBitmap);
		} 
		catch (Exception e) 
		{
			// On any failure the method returns quietly, leaving the fields as they were when the
			// error happened; the stream is closed here and again in finally.
			if (is != null) 
			{
				try 
				{
					is.close();
				} 
				catch (IOException exp) 
				{
				}
			}
		}
		finally
		{
			if (is != null) 
			{
				try 
				{
					is.close();
				} 
				catch (IOException exp) 
				{
				}
			}
		}
	}

	/*** 游戏面板初始化 */
	private void initPuzzleViews() 
	{
		// Everything is looked up on puzzlePage, so initViews must already have inflated it.
		puzzleLayout = puzzlePage.findViewById(R.id.puzzle_container);
		bigPuzzleView = (PuzzleViewNet) puzzlePage.findViewById(R.id.big_puzzle_view_path);
		// The large board scales to the screen and the small one does not; only the large board
		// gets puzzleListener.
		bigPuzzleView.setScaleScreen(true);
		smallPuzzleView = (PuzzleViewNet) puzzlePage.findViewById(R.id.small_puzzle_view_path);
		bigPuzzleView.setListener(puzzleListener);
		smallPuzzleView.setScaleScreen(false);
		// Picks the active board before any puzzle starts, because applyLevelGrid uses
		// currentPuzzleView.
		selectActivePuzzle();
		previewImage = (ImageView) puzzlePage.findViewById(R.id.image_preview);
		puzzleContainer = (ViewGroup) puzzlePage.findViewById(R.id.puzzle_container_path);
		// Keeps the drawing cache for animations on the container that holds the boards.
		puzzleContainer.setPersistentDrawingCache(ViewGroup.PERSISTENT_ANIMATION_CACHE);
		previewImage.setOnClickListener(new NoopClickListener(this));
	}
	
	private void selectActivePuzzle() 
	{
		// The board that is not used is made INVISIBLE, so it still takes its place in the layout.
		if (isUsingLargeView()) 
		{
			smallPuzzleView.setVisibility(View.INVISIBLE);
			bigPuzzleView.setVisibility(View.VISIBLE);
			currentPuzzleView = bigPuzzleView;
		} 
		else 
		{
			bigPuzzleView.setVisibility(View.INVISIBLE);
			smallPuzzleView.setVisibility(View.VISIBLE);
			currentPuzzleView = smallPuzzleView;
		}
		// Copies the current badge setting to the board that is now active.
		currentPuzzleView.setShowBadge(showBadge);
	}

	final void startNewRound() 
	{
		// Clears the pieces and move count on the current board before a new image and size are
		// chosen.
		currentPuzzleView.clearPieces();
		currentPuzzleView.resetPieces();
		currentPuzzleView.setMoveCount(0);
		int idx = random.nextInt(20);
		// Only the id is chosen here; the image is decoded later by setGridSize through
		// setImageRes.
		imageResId = imageResIds.get(idx);
		
		//随着等级的提升，创建新的拼图游戏面板
		int gridSize = 3;
		// Sets the static difficulty as well as gridSize, because applyLevelGrid reads
		// GameConfig.difficulty; for example, level 4 gives 4 and a 15-piece board.
		if(level<3){
			gridSize = 3;
			GameConfig.defaultDifficulty = 3;
			GameConfig.difficulty = 3;
		}
		else if(level>2&&level<5){
			gridSize = 4;
			GameConfig.defaultDifficulty = 4;
			GameConfig.difficulty = 4;
		}
		else{
			gridSize = 5;
			GameConfig.defaultDifficulty = 5;
			GameConfig.difficulty = 5;
		}
		LogUtils.logInfo("等级"+String.valueOf(gridSize));
		// Starts a board on the bitmap that is still loaded; setGridSize then loads the new image
		// and starts again.
		applyLevelGrid(gridSize);
		setGridSize(gridSize,gridSize);
		loadBitmap();
	}
	/***
	 * 初始化所有玩家的数据
	 */
	private void initPlayers()
	{
		try
		{
			// Resets all finish and game state before the players are read.
			finishedUids = new ArrayList<String>();
			isSolo = true;
			finishedCount=0;
			gameActive = true;
			gameId = getIntent().getStringExtra("game_id");
			// The extra holds JSON whose "players" field is itself JSON text, cleaned with
			// StringCodec.cleanJson before it is parsed as an array.
			String player = getIntent().getStringExtra("player");
			LogUtils.logInfo(player);
			JSONObject json = new JSONObject(player);
			String players = json.optString("players") ;
			JSONArray array = new JSONArray(StringCodec.cleanJson(players));
			playerCount = array.length();//加入游戏面板的玩家数
			//当前房间的参与人数等于游戏进入的人数了
			roomPlayers = playerCount;
			// playerIndex is the position whose uid matches the saved uid; if none matches, it
			// keeps its previous value, 0 on a new activity.
			for(int i=0;i<playerCount;i++){
				JSONObject jsonData = array.getJSONObject(i);
				String uid = jsonData.optString("uid");
				if(uid.equals(SharedPrefs.getString(PuzzleImgNetActivity.this, "uid"))){
					//记录下当前用户在所有参与用户中的Index
					playerIndex = i;
				}
			}
			// With three players, the local entry goes to the "my" fields and the other two fill
			// slots 1 and 2: index 0 gives 1,2; index 1 gives 0,2; index 2 gives 1,0.
			if(playerCount == 3){
				gamePersonView.setPersonVisity(true);
				if(playerIndex == 0){
					myUid = array.getJSONObject(0).optString("uid");
					otherUid1 = array.getJSONObject(1).optString("uid");
					otherUid2 = array.getJSONObject(2).optString("uid");
					// 游戏名
					myName = StringCodec.decodeUnicode(array.getJSONObject(0).optString("user_name"));
					otherName1 = StringCodec.decodeUnicode(array.getJSONObject(1).optString("user_name"));
					otherName2 = StringCodec.decodeUnicode(array.getJSONObject(2).optString("user_name"));	
					gamePersonView.setIcon(array.getJSONObject(0).optString("portrait"), array.getJSONObject(1).optString("portrait"), array.getJSONObject(2).optString("portrait"));
					
					myPortrait = array.getJSONObject(0).optString("portrait");
					otherPortrait1 = array.getJSONObject(1).optString("portrait");
					otherPortrait2 = array.getJSONObject(2).optString("portrait");
					
					myLevel = array.getJSONObject(0).optString("level");
					otherLevel1 = array.getJSONObject(1).optString("level");
					otherLevel2 = array.getJSONObject(2).optString("level");
				}else if(playerIndex == 1){
					myUid = array.getJSONObject(1).optString("uid");
					otherUid1 = array.getJSONObject(0).optString("uid");
					otherUid2 = array.getJSONObject(2).optString("uid");
					// 游戏名
					myName = StringCodec.decodeUnicode(array.getJSONObject(1).optString("user_name"));
					otherName1 = StringCodec.decodeUnicode(array.getJSONObject(0).optString("user_name"));
					otherName2 = StringCodec.decodeUnicode(array.getJSONObject(2).optString("user_name"));	
					gamePersonView.setIcon(array.getJSONObject(1).optString("portrait"), array.getJSONObject(0).optString("portrait"), array.getJSONObject(2).optString("portrait"));
					
					myPortrait = array.getJSONObject(1).optString("portrait");
					otherPortrait1 = array.getJSONObject(0).optString("portrait");
					otherPortrait2 = array.getJSONObject(2).optString("portrait");
					
					myLevel = array.getJSONObject(1).optString("level");
					otherLevel1 = array.getJSONObject(0).optString("level");
					otherLevel2 = array.getJSONObject(2).optString("level");
				}else if(playerIndex == 2){
					myUid = array.getJSONObject(2).optString("uid");
					otherUid1 = array.getJSONObject(1).optString("uid");
					otherUid2 = array.getJSONObject(0).optString("uid");
					// 游戏名
					myName = StringCodec.decodeUnicode(array.getJSONObject(2).optString("user_name"));
					otherName1 = StringCodec.decodeUnicode(array.getJSONObject(1).optString("user_name"));
					otherName2 = StringCodec.decodeUnicode(array.getJSONObject(0).optString("user_name"));	
					
					gamePersonView.setIcon(array.getJSONObject(2).optString("portrait"), array.getJSONObject(1).optString("portrait"), array.getJSONObject(0).optString("portrait"));
					
					myPortrait = array.getJSONObject(2).optString("portrait");
					otherPortrait1= array.getJSONObject(1).optString("portrait");
					otherPortrait2 = array.getJSONObject(0).optString("portrait");
					
					myLevel = array.getJSONObject(2).optString("level");
					otherLevel1 = array.getJSONObject(1).optString("level");
					otherLevel2 = array.getJSONObject(0).optString("level");
				}
			}else{
				gamePersonView.setPersonVisity(false);
				if(playerIndex == 0){
					myUid = array.getJSONObject(playerIndex).optString("uid");
					otherUid1 = array.getJSONObject(1).optString("uid");
					myName = StringCodec.decodeUnicode(array.getJSONObject(0).optString("user_name"));
					otherName1 = StringCodec.decodeUnicode(array.getJSONObject(1).optString("user_name"));
					gamePersonView.setIcon(array.getJSONObject(0).optString("portrait"), array.getJSONObject(1).optString("portrait"), "");
					
					myPortrait = array.getJSONObject(0).optString("portrait");
					otherPortrait1 = array.getJSONObject(1).optString("portrait");
					
					myLevel = array.getJSONObject(0).optString("level");
					otherLevel1 = array.getJSONObject(1).optString("level");
				}else if(playerIndex == 1){
					myUid = array.getJSONObject(1).optString("uid");
					otherUid1 = array.getJSONObject(0).optString("uid");
					myName = StringCodec.decodeUnicode(array.getJSONObject(1).optString("user_name"));
					otherName1 = StringCodec.decodeUnicode(array.getJSONObject(0).optString("user_name"));	
					gamePersonView.setIcon(array.getJSONObject(1).optString("portrait"), array.getJSONObject(0).optString("portrait"), "");
					
					myPortrait = array.getJSONObject(1).optString("portrait");
					otherPortrait1 = array.getJSONObject(0).optString("portrait");
					
					myLevel = array.getJSONObject(1).optString("level");
					otherLevel1 = array.getJSONObject(0).optString("level");
				}
				otherName2 = "玩家";
				// The placeholder uid means a finish or score report only matches this slot if the
				// server sends the uid "0".
				otherUid2 = "0";
			}
			LogUtils.logInfo(myName+"分数");
			// All labels start at score 0; the two-player layout fills the hidden third label with
			// the placeholder name.
			gamePersonView.setMyData(myName+"\n"+"分数："+"0");
			gamePersonView.setOtherData1(otherName1+"\n"+"分数："+"0");
			gamePersonView.setOtherData2(otherName2+"\n"+"分数："+"0");
			//游戏计时
			LogUtils.logInfo(getIntent().getStringExtra("time"));
			// The "time" extra is in seconds, and "0" means the game has no timer.
			if(!"0".equals(getIntent().getStringExtra("time"))){
				startCountdown(Integer.parseInt(getIntent().getStringExtra("time")));
			}
		}
		catch(JSONException e)
		{

		}
	}
	private String buildGameRecord(){

		String recordJson = null;
		try{
			JSONObject root = new JSONObject();
			JSONObject gameRecord = new JSONObject();
			// roomName holds the room owner's uid, as onRoomInfo sets it; createtime is sent as an
			// empty string.
			gameRecord.put("house_owner_uid", MainActivity.instance.roomName);
			gameRecord.put("createtime", "");
			gameRecord.put("player_count", playerCount);
			
			JSONArray array = new JSONArray();
			JSONObject myEntry = new JSONObject();
			myEntry.put("uid", myUid);
			myEntry.put("nick_name", myName);
			myEntry.put("portrait", myPortrait);
			myEntry.put("level", myLevel);
			myEntry.put("score", myScore);
			JSONObject otherEntry1 = new JSONObject();
			otherEntry1.put("uid", otherUid1);
			otherEntry1.put("nick_name", otherName1);
			otherEntry1.put("portrait", otherPortrait1);
			otherEntry1.put("level", otherLevel1);
			otherEntry1.put("score", otherScore1);
			
			// Ranks the entries by score, highest first. For example, scores 5, 9 and 7 for me,
			// other1 and other2 take the path me≤other1, other1>other2, me≤other2, giving other1,
			// other2, me. On a tie, the other player is placed first.
			if(playerCount == 3){
				JSONObject otherEntry2 = new JSONObject();
				otherEntry2.put("uid", otherUid2);
				otherEntry2.put("nick_name", otherName2);
				otherEntry2.put("portrait", otherPortrait2);
				otherEntry2.put("level", otherLevel2);
				otherEntry2.put("score", otherScore2);
				// Dots are removed before parsing, as in buildScoreJson.
				int myPoints = Integer.parseInt(myScore.replace(".", ""));
				int otherPoints1 = Integer.parseInt(otherScore1.replace(".", ""));
				int otherPoints2 = Integer.parseInt(otherScore2.replace(".", ""));
				if(myPoints>otherPoints1){
					if(myPoints>otherPoints2){
						if(otherPoints1>otherPoints2){
							array.put(myEntry);
							array.put(otherEntry1);
							array.put(otherEntry2);	
						}else{
							array.put(myEntry);
							array.put(otherEntry2);	
							array.put(otherEntry1);
						}
					}else{
						array.put(otherEntry2);	
						array.put(myEntry);
						array.put(otherEntry1);
					}
				}else{
					if(otherPoints1>otherPoints2){
						if(myPoints>otherPoints2){
							array.put(otherEntry1);
							array.put(myEntry);
							array.put(otherEntry2);	
						}else{
							array.put(otherEntry1);
							array.put(otherEntry2);	
							array.put(myEntry);
						}
					}else{
						array.put(otherEntry2);
						array.put(otherEntry1);
						array.put(myEntry);	
					}
				}
				
			}else{
				// With two players, a tie puts the other player first.
				if(Integer.parseInt(myScore.replace(".", ""))>Integer.parseInt(otherScore1.replace(".", ""))){
					array.put(myEntry);	
					array.put(otherEntry1);
				}else{
					array.put(otherEntry1);	
					array.put(myEntry);
				}
			}
			gameRecord.put("user_list", array);
			root.put("game_record", gameRecord);
			recordJson = root.toString();
		}catch(JSONException e){
			
		}
		// Returns null if any put fails.
		return recordJson;
	}
	private void sendQuitPacket() 
	{
		// Tells the server this user is leaving the game; it needs MainActivity.instance and its
		// socket client to be present.
		Packet quitPacket = new Packet();
		byte[] body = PacketBuilder.buildExitGamePacket(PuzzleImgNetActivity.this, MainActivity.instance.roomName, gameId);
		quitPacket.pack(body);
		MainActivity.instance.socketClient.send(quitPacket);
	}
	
	final void sendFinishPacket()
	{
		// Sends the finish packet at most once. The flag is cleared even when there is no socket
		// client, so nothing is retried.
		if(gameActive){
			gameActive = false;
			Packet packet = new Packet();
			byte[] content = PacketBuilder.buildGameOverPacket(PuzzleImgNetActivity.this, MainActivity.instance.roomName, gameId);
			packet.pack(content);
			if(MainActivity.instance.socketClient!=null){
				MainActivity.instance.socketClient.send(packet);
			}
		}
	}
	private String buildScoreJson() 
	{
		// Uses the same score ordering as buildGameRecord but writes only uid and score; the
		// result is a JSON array string, or null if a put fails.
		String scoreJson = null;
		try {
			JSONArray array = new JSONArray();
			JSONObject myEntry = new JSONObject();
			myEntry.put("uid", myUid);
			myEntry.put("score", myScore);
			
			JSONObject otherEntry1 = new JSONObject();
			otherEntry1.put("uid", otherUid1);
			otherEntry1.put("score", otherScore1);
			
			if(playerCount == 3){
				JSONObject otherEntry2 = new JSONObject();
				otherEntry2.put("uid", otherUid2);
				otherEntry2.put("score", otherScore2);
				String myDigits = myScore.replace(".", "");
				String otherDigits1 = otherScore1.replace(".", "");
				String otherDigits2 = otherScore2.replace(".", "");
				int myPoints = Integer.parseInt(myDigits);
				int otherPoints1 = Integer.parseInt(otherDigits1);
				int otherPoints2 = Integer.parseInt(otherDigits2);
				if(myPoints>otherPoints1){
					if(myPoints>otherPoints2){
						if(otherPoints1>otherPoints2){
							array.put(myEntry);
							array.put(otherEntry1);	
							array.put(otherEntry2);
						}else{
							array.put(myEntry);
							array.put(otherEntry2);
							array.put(otherEntry1);
						}
					}else{
						array.put(otherEntry2);	
						array.put(myEntry);
						array.put(otherEntry1);
					}
				}else{
					if(otherPoints1>otherPoints2){
						if(myPoints>otherPoints2){
							array.put(otherEntry1);	
							array.put(myEntry);
							array.put(otherEntry2);
						}else{
							array.put(otherEntry1);	
							array.put(otherEntry2);
							array.put(myEntry);
						}
					}else{
						array.put(otherEntry2);	
						array.put(otherEntry1);
						array.put(myEntry);
					}
				}
				
			}else{
				
				String myDigits = myScore.replace(".", "");
				String otherDigits1 = otherScore1.replace(".", "");
				
				if(Integer.parseInt(myDigits)>Integer.parseInt(otherDigits1)){
					array.put(myEntry);	
					array.put(otherEntry1);
				}else{
					array.put(otherEntry1);	
					array.put(myEntry);
				}
			}
			scoreJson = array.toString();
		
		} 
		catch (JSONException e) 
		{
		}
		return scoreJson;
	}
	/***	 * 打开结果	 */
	final void openGameOver() 
	{
		// Request code 10; a result code of 1 from that screen makes onActivityResult leave the
		// game.
		Intent intent=new Intent(this,GameOverActivity.class);
		intent.putExtra("data", buildGameRecord());
		intent.putExtra("titleText", "拼图");
		startActivityForResult(intent, 10);
	}
	
	/* 获取房间详情 */
	public void onRoomInfo(String data) 
	{
		try 
		{
			// Updates the room title and owner uid on MainActivity; roomPlayers gets the current
			// size of the room for submitScore(true).
			JSONObject json = new JSONObject(data);
			String status = json.optString("status");
			json.optString("info");
			if("200".equals(status))
			{
				// 房间名
				MainActivity.instance.roomTitle = StringCodec.decodeUnicode(json.optString("room_name"));
				// 房主UID
				MainActivity.instance.roomName = json.optString("house_owner_uid");
				roomPlayers = json.getJSONArray("players").length();
			}
		}
		catch(JSONException e)
		{}
	}
	/***统计游戏成绩***/
	public void submitScore(boolean onlyIfAlone)
	{
		// In multiplayer, a game-over dialog is shown that cannot be cancelled; its exit button
		// closes this activity.
		if(!isSolo)	
		{
			final Dialog gameOver = GetWidget.gameOver(PuzzleImgNetActivity.this, gameOverText);
			if(!PuzzleImgNetActivity.this.isFinishing())
			{
				gameOver.show();
			}
			gameOver.setCancelable(false);
			gameOver.findViewById(R.id.tv_cancle).setVisibility(View.GONE);
			gameOver.findViewById(R.id.tv_exit).setOnClickListener(new View.OnClickListener() 
			{
				@Override
				public void onClick(View v) 
				{
					gameOver.dismiss();
					finish();
				}
			});
		}
		if(MainActivity.instance!=null){
			LogUtils.logInfo(MainActivity.instance.roomName+"提交分数");
		}
		// Only the room owner, whose uid equals roomName, posts the record, so each room sends it
		// once.
		if(MainActivity.instance!=null&&MainActivity.instance.roomName.equals(SharedPrefs.getString(this, "uid")))
		{
			String url = ApiConfig.gameCommitRecord;
			RequestParams params = new RequestParams();
			params.put("user_id", SharedPrefs.getString(PuzzleImgNetActivity.this, "uid"));
			params.put("auth_key", SharedPrefs.getString(PuzzleImgNetActivity.this, "token"));
			params.put("game_id", gameId);
			// The ranked uid and score array from buildScoreJson.
			params.put("game_record",buildScoreJson());
			//参与游戏的人数
			params.put("player_num", playerCount);
			params.put("room_id", MainActivity.instance.roomId);
			params.put("game_tag", getIntent().getStringExtra("game_tag"));
			params.put("house_owner_uid", MainActivity.instance.roomName);
			LogUtils.logInfo(params+"提交分数");
			AsyncHttpClient client = new AsyncHttpClient();
			// Server responses to the upload go to this handler, which holds this activity.
			NetResultResponseHandler uploadScoreHandler = new NetResultResponseHandler(this);
			// With onlyIfAlone true the post is sent only when a single player is in the room; with false
			// it is always sent.
			if(onlyIfAlone)
			{
				if(roomPlayers == 1){
					client.post(url, params, uploadScoreHandler);
				}
			}else{
				client.post(url, params, uploadScoreHandler);
			}
			
		}
	
	}
	public boolean isUsingLargeView() 
	{
		return useLargeView;
	}
	/** 拼图监听 */
	private BoardListener puzzleListener = new ScoreSendCallback(this);
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		super.onActivityResult(requestCode, resultCode, data);
		// A result code of 1 sends the leave packet, sets result 103 and finishes, and then still
		// goes on to the switch and the chat forwarding below.
		if(resultCode == 1){
			sendQuitPacket();
			setResult(103);
			finish();
		}
		switch (requestCode)
		{
		case 0:
			// 拍图回调
			if(data != null && data.getData() != null) 
			{
			}
			break;
		case 1:
			if(new File(imageUri.getPath()).exists())
			{
			}
			break;
		default:
			break;
		}
			// Every result, whatever its request code, is also passed to the chat view.
			chatView.toActivityResult(requestCode, data);
	}
	
	@Override
	protected void onDestroy()
	{
		LogUtils.logInfo("拼图被销毁了");
		// The cleanup undoes what onCreate set up: ShareSDK, the activity stack entry, the chat
		// view, both bitmaps and the timer.
		ShareSDK.stopSDK();
		ActivityStack.removeActivity(this);
		chatView.toDestroy();
		if(fullBitmap != null && !fullBitmap.isRecycled())
			fullBitmap.recycle();
		if(thumbBitmap != null && !thumbBitmap.isRecycled())
			thumbBitmap.recycle();
		// Stops the countdown so it cannot tick after the activity is gone.
		if(countDownTimer!=null)
		{
			countDownTimer.cancel();
		}
		super.onDestroy();
	}
	
	/**
	 * Volume keys step STREAM_MUSIC by one unit here and back is handled here; other keys get the
	 * default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
	    AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
	    int current = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
	    switch (keyCode) 
	    {
	    case KeyEvent.KEYCODE_VOLUME_UP:
	      // Steps the music stream volume by one unit and shows the system volume UI.
	      current++;
	      audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, current, AudioManager.FLAG_SHOW_UI);
	      break;
	    case KeyEvent.KEYCODE_VOLUME_DOWN:
	      current--;
	      audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, current, AudioManager.FLAG_SHOW_UI);
	      break;
	    case KeyEvent.KEYCODE_BACK:
	    	// On the chat page, back returns to the puzzle page.
	    	if(currentPage ==1){
	    		viewPager.setCurrentItem(0);
	    	}else{
	    		// On the puzzle page, back asks for confirmation before leaving the game.
	    		final Dialog dialog = GetWidget.CanChoose(PuzzleImgNetActivity.this, "是否退出游戏？");
				if(!PuzzleImgNetActivity.this.isFinishing())
					{
					dialog.show();
					}
				// tv_confirm is the button that leaves here: it sends the leave packet and
				// finishes.
				dialog.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener()
	 			{
					@Override
					public void onClick(View v) 
					{
						//发包通知服务器
						Packet packet = new Packet();
						byte[] body = PacketBuilder.buildExitGamePacket(PuzzleImgNetActivity.this, MainActivity.instance.roomName, gameId);
						packet.pack(body);
						MainActivity.instance.socketClient.send(packet);
						dialog.dismiss();
						PuzzleImgNetActivity.this.finish();
					}
				});
	    	}
	    	break;
	    default:
	      return super.onKeyDown(keyCode, event);
	    }
		// Volume keys and back are consumed here; all other keys went to super above.
		return  true;
	}

	/**
	 * Created with this activity and handed to MainActivity's socket client in onResume, so
	 * incoming packets reach this screen.
	 */
	private ISocketResponse socketResponse = new SocketResponseHandler(this);
	@Override
	protected void onPause() 
	{
		super.onPause();
		// Ends the analytics page tracking that onResume starts.
		MobclickAgent.onPageEnd("PK拼图页面");
		MobclickAgent.onPause(this);
	}
	@Override
	protected void onResume() 
	{
		super.onResume();
		MobclickAgent.onPageStart("PK拼图页面");
		MobclickAgent.onResume(this);
		if (MainActivity.instance !=null && MainActivity.instance.socketClient != null)
		{
			// Registered again on every resume, so the socket client is switched back to this
			// screen after another activity has used it.
			MainActivity.instance.socketClient.changeListener(socketResponse);
		}
	}
	
}
