/*
 * Setup screen for the single-device undercover game. A seek bar and +/- buttons set the player
 * count from 3 to 16, and the undercover and civilian counts are derived from it. Four asset word
 * lists are offered as category tabs, and a random "undercover+civilian" pair is drawn from the
 * chosen list. Start sends the counts and both words to CoverCheckInfoActivity. onCreate also
 * posts a score of 0 to the game server.
 */
package com.selvonix.weiliao.games.whoistheundercover.single;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.activity.BaseActivity;
import com.selvonix.weiliao.activity.MainActivity;
import com.selvonix.weiliao.adapter.CategoryAdapter;
import com.selvonix.weiliao.socket.service.ISocketResponse;
import com.selvonix.weiliao.utils.ApiConfig;
import com.selvonix.weiliao.utils.AesCipher;
import com.selvonix.weiliao.utils.AssetUtils;
import com.selvonix.weiliao.utils.LogUtils;
import com.selvonix.weiliao.utils.RandomUtil;
import com.selvonix.weiliao.utils.SharedPrefs;
import com.selvonix.weiliao.widget.MHorizontalScrollView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

public class CoverMenuActivity extends BaseActivity implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener, SeekBar.OnSeekBarChangeListener {

	/**
	 * Index 0 is the word sent as "under" and index 1 the word sent as "civilian", split from one
	 * list line.
	 */
	private String[] wordPair;
	/**
	 * Holds the undercover word while the hide toggle has blanked wordPair[0].
	 */
	private String hiddenUnderWord;
	private TextView playerNumText;
	private TextView coverNumText;
	private TextView civilianNumText;
	private TextView leftArrow;
	private TextView rightArrow;
	private TextView backButton;
	private TextView helpButton;
	
	private ImageView decreaseButton;
	private ImageView increaseButton;
	
	private ToggleButton hideWordToggle;
	
	private Button startButton;
	
	/**
	 * Lines of the current category, each expected in the form "a+b".
	 */
	String[] words;
	
	private int playerNum;
	private int coverNum;
	private int civilianNum;
	
	private MHorizontalScrollView categoryScroll;
	private LinearLayout categoryLayout;
	private LayoutInflater inflater;
	private SeekBar playerSeekBar;

	private CategoryAdapter categoryAdapter;
	private String[] categoryNames;
	private int[] categorySizes;
	/**
	 * Mirrors the seek bar's 0..13 progress and bounds the +/- buttons.
	 */
	private int sliderProgress;
	
	private final int fixedValue = 1;
	
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// 更新文本中的进度值
			switch (msg.what) {
			case 1:
				int progress = (Integer) msg.obj;
				updatePlayerCounts(progress);
				break;
			}
		}
	};

	/**
	 * Progress 0..13 maps to 3..16 players. There is 1 undercover up to 8 players, 2 up to 12, and
	 * 3 from 13, the same thresholds CoverGameActivity.checkWinner uses. Example: progress 7 gives
	 * 10 players, 2 undercover, 8 civilians.
	 */
	private void updatePlayerCounts(int progress) {
		playerNum = progress + 3;
		if (playerNum <= 5) {
			coverNum = 1;
			civilianNum = playerNum - coverNum;
		} else if (playerNum <= 8) {
			coverNum = 1;
			civilianNum = playerNum - coverNum;
		} else if (playerNum <= 12) {
			coverNum = 2;
			civilianNum = playerNum - coverNum;
		} else if (playerNum >= 13) {
			coverNum = 3;
			civilianNum = playerNum - coverNum;
		}
		playerNumText.setText("" + playerNum);
		coverNumText.setText("" + coverNum);
		civilianNumText.setText("" + civilianNum);
	}
	
	private void setListeners() {
		playerSeekBar.setOnSeekBarChangeListener(this);
		startButton.setOnClickListener(this);
		hideWordToggle.setOnCheckedChangeListener(this);
		leftArrow.setOnClickListener(this);
		rightArrow.setOnClickListener(this);
		backButton.setOnClickListener(this);
		helpButton.setOnClickListener(this);
		increaseButton.setOnClickListener(this);
		decreaseButton.setOnClickListener(this);
	}
	
	private void setupCategories() {
		// These starting values equal what updatePlayerCounts(0) would produce.
		playerNumText.setText("3");
		civilianNumText.setText("2");
		coverNumText.setText("1");
		hideWordToggle.setChecked(false);
		// A max of 13 caps the count at 16, matching the 16 avatars on the game screen.
		playerSeekBar.setMax(13);
		playerNum = 3;
		sliderProgress = playerSeekBar.getProgress();
		civilianNum = playerNum - 1;
		coverNum = playerNum - civilianNum;

		String yuleString = AssetUtils.readAsset("dinting_yule.txt", CoverMenuActivity.this);
		// Each line of an asset file is one word-pair entry.
		String[] yuleWords = yuleString.split("\n");
		String jieriRrm = AssetUtils.readAsset("dinting_jieri.txt", CoverMenuActivity.this);
		String[] rrmWords = jieriRrm.split("\n");
		String qingxinQx = AssetUtils.readAsset("dinting_qingxin.txt", CoverMenuActivity.this);
		String[] qxWords = qingxinQx.split("\n");
		String zhongkouZk = AssetUtils.readAsset("dinting_zhongkou.txt", CoverMenuActivity.this);
		String[] zkWords = zhongkouZk.split("\n");

		categoryNames = new String[]{"娱乐圈", "重口味", "小清新", "节日",};
		// Sizes follow the same order as categoryNames; the tab listener gets the lists in that
		// order too.
		categorySizes = new int[]{yuleWords.length, zkWords.length, qxWords.length, rrmWords.length};
		categoryAdapter = new CategoryAdapter(this, categorySizes);
		categoryScroll.initDatas(categoryAdapter, categoryNames.length);
		categoryScroll.setOnItemClickListener(new WordTabSelectListener(CoverMenuActivity.this, yuleWords, zkWords, qxWords, rrmWords));
		// The first category is the default before any tab is picked.
		words = yuleWords;

		CoverMenuActivity.this.pickWordPair();
	}

	private void initViews()
	{
		categoryScroll = (MHorizontalScrollView) findViewById(R.id.category_scroll);
		inflater = LayoutInflater.from(this);
		categoryLayout = (LinearLayout) findViewById(R.id.category_layout);
		playerSeekBar = (SeekBar) findViewById(R.id.seek_even);
		playerNumText = (TextView) findViewById(R.id.player_num_text);
		civilianNumText = (TextView) findViewById(R.id.civilian_num_text);
		decreaseButton = (ImageView) findViewById(R.id.btn_minus);
		increaseButton = (ImageView) findViewById(R.id.btn_add);
		coverNumText = (TextView) findViewById(R.id.cover_num_text);
		hideWordToggle = (ToggleButton) findViewById(R.id.btn_hide);
		startButton = (Button) findViewById(R.id.btn_start);
		leftArrow = (TextView) findViewById(R.id.left_arrow);
		rightArrow = (TextView) findViewById(R.id.right_arrow);
		backButton = (TextView) findViewById(R.id.btn_back);
		helpButton = (TextView) findViewById(R.id.btn_help);
	}

	/**
	 * Each value returned is used as a 1-based index, and wordPair keeps the split of the last
	 * one. "\\+" escapes the regex metacharacter. A line without '+' would fail at wordPair[1].
	 */
	public void pickWordPair() {
		for (Integer random : RandomUtil.randomUniqueInts(1, words.length)) {
			LogUtils.logInfo("integer = " + random);
			LogUtils.logInfo(words[random - 1]);
			wordPair = words[random - 1].split("\\+");
			LogUtils.logInfo(wordPair[0] + "------" + wordPair[1]);
		}
	}
	
	
	/**
	 * Sends the stored uid and token, the launching game_id, an AES-encrypted score "0" and the
	 * single-game flag. If encryption throws, the error is swallowed and the request goes out
	 * without a score.
	 */
	public void submitScore() {
		String url = ApiConfig.gameSubmitScore;
		RequestParams params = new RequestParams();
		params.put("user_id", SharedPrefs.getString(CoverMenuActivity.this, "uid"));
		params.put("auth_key", SharedPrefs.getString(CoverMenuActivity.this, "token"));
		params.put("game_id", this.getIntent().getStringExtra("game_id"));
		try {
			AesCipher aes = new AesCipher();
			params.put("score", aes.encrypt(String.valueOf(0)));
		} catch (Exception e) {}
		params.put("is_single_game", "1");
		LogUtils.logInfo("提交卧底分数");
		AsyncHttpClient client = new AsyncHttpClient();
		client.post(url, params, new ScoreSubmitHandler(CoverMenuActivity.this));
	}
	
	@Override
	public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
		if(playerSeekBar.getProgress() != 0){
			if(isChecked == true){
				hiddenUnderWord = wordPair[0];
				wordPair[0] = "";
			}
		}
		if (!isChecked && hiddenUnderWord != null && wordPair[0].length() == 0) {
			wordPair[0] = hiddenUnderWord;
		}
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.btn_help:
			Intent helpIntent = new Intent(CoverMenuActivity.this, CoverSinpleHelpActivity.class);
			startActivity(helpIntent);
			break;
		case R.id.btn_back:
			this.finish();
			break;
		case R.id.right_arrow:
			categoryScroll.arrowScroll(View.FOCUS_RIGHT);
			categoryScroll.setSmoothScrollingEnabled(true);
			break;
		case R.id.left_arrow:
			categoryScroll.arrowScroll(View.FOCUS_LEFT);
			categoryScroll.setSmoothScrollingEnabled(true);
			break;
		case R.id.btn_minus:
			// Both buttons stay within 0..13. setProgress triggers onProgressChanged, which
			// updates the counts.
			if (sliderProgress > 0) {
				sliderProgress -= 1;
				playerSeekBar.setProgress(sliderProgress);
			}
			break;
		case R.id.btn_add:
			if (sliderProgress < 13) {
				sliderProgress += 1;
				playerSeekBar.setProgress(sliderProgress);
			}
			break;
		case R.id.btn_start:
			// Only the counts and the two words are passed on; this screen then closes.
			Intent intent = new Intent(CoverMenuActivity.this,
					CoverCheckInfoActivity.class);
			intent.putExtra("playerNum", playerNum);
			intent.putExtra("coverNum", coverNum);
			intent.putExtra("civilianNum", civilianNum);
			intent.putExtra("under", wordPair[0]);
			intent.putExtra("civilian", wordPair[1]);
			startActivity(intent);
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_menu);
		
		// Views must be found before setupCategories fills them and before listeners are attached.
		initViews();
		setupCategories();
		submitScore();
		setListeners();

	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("谁是卧底设置人数页面"); // 统计页面
		MobclickAgent.onPause(this);
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// Fires for both drags and the +/- buttons' setProgress, and always routes through the
		// handler.
		LogUtils.logInfo("正在拖动,当前值:" + seekBar.getProgress() + "\n");
		Message msg = new Message();
		msg.what = 1;
		msg.obj = seekBar.getProgress();
		sliderProgress = seekBar.getProgress();
		handler.sendMessage(msg);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("谁是卧底设置人数页面"); // 统计页面
		MobclickAgent.onResume(this);
		if (MainActivity.instance != null && MainActivity.instance.socketClient != null) {
			MainActivity.instance.socketClient.changeListener(this.socketListener);
		}
	}
	
	/**
	 * Installed on the shared socket client in onResume.
	 */
	private ISocketResponse socketListener = new MenuSocketListener(CoverMenuActivity.this);
}
