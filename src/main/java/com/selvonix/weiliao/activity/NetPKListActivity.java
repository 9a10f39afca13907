/*
 * Lists PK games. onCreate reads the "position" extra, sets the title and starts
 * PkListLoadRunnable on a new thread. parseGameList turns the reply's data.game_list array into
 * MyGameName entries, attaches a single-player and a network activity class to each, and then
 * sends message 0 to PkListHandler. handleRoomResponse handles a room-join reply: it hides the
 * adapter's loading dialog and, when the status is "200", starts the room screen through an
 * implicit action carrying the room details. onResume routes MainActivity's socket client to this
 * screen's listener.
 */
package com.selvonix.weiliao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.games.eluosifangkuai.TetrisActivity;
import com.selvonix.weiliao.games.eluosifangkuai.net.TetrisNetActivity;
import com.selvonix.weiliao.games.fivechess.FiveChessActivity;
import com.selvonix.weiliao.games.fivechess.FiveChessNetActivity;
import com.selvonix.weiliao.games.flybird2.main.FlyBirdActivity;
import com.selvonix.weiliao.games.flybird2.main.FlyBirdNetActivity;
import com.selvonix.weiliao.games.game2048.TwozerofoureightActivity;
import com.selvonix.weiliao.games.game2048.TwozerofoureightNetActivity;
import com.selvonix.weiliao.games.pintu2.PuzzleImgActivity;
import com.selvonix.weiliao.games.pintu2.PuzzleImgNetActivity;
import com.selvonix.weiliao.games.saolei.SaoLeiActivity;
import com.selvonix.weiliao.games.saolei.SaoLeiNetActivity;
import com.selvonix.weiliao.games.whoistheundercover.single.CoverMenuActivity;
import com.selvonix.weiliao.handler.MyHandler;
import com.selvonix.weiliao.model.MyGameName;
import com.selvonix.weiliao.socket.service.ISocketResponse;
import com.selvonix.weiliao.utils.LogUtils;
import com.selvonix.weiliao.utils.StringCodec;
import com.selvonix.weiliao.widget.HubaItemTitleBarView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NetPKListActivity extends BaseActivity implements View.OnClickListener{
	
	ListView listView;
	List<MyGameName> gameList;
	com.selvonix.weiliao.adapter.GameCollectAdapter2 adapter;
	
	private HubaItemTitleBarView titleBar;
	/**
	 * Taken from the "position" extra, 0 when absent; only 5 selects the "精品页游" title.
	 */
	int position;
	
	private MyHandler handler = new PkListHandler(this,this);
	
	/**服务器接收信息*/
	private ISocketResponse socketResponse=new NetPkSocketListener(this);
	/**
	 * 设置标题
	 */
	private void initViews() {
		titleBar = (HubaItemTitleBarView)findViewById(R.id.pk_list_title);
		listView = (ListView)findViewById(R.id.pk_list_view);
		if (position == 5) {
			titleBar.setTitle("精品页游");
		}else {
			titleBar.setTitle("PK游戏");
		}
		initTitleBar();
	}

	/**
	 * If "data" or "game_list" is missing or of the wrong type, the exception is thrown before the
	 * clear, so the old entries stay and no message is sent.
	 */
	void parseGameList(JSONObject jsonObject) throws JSONException{
		JSONArray gameArray = jsonObject.getJSONObject("data").getJSONArray("game_list");
		// Each successful parse replaces the whole list; optString turns any missing field into an
		// empty string rather than an error.
		gameList.clear();
		for (int i = 0; i < gameArray.length(); i++) {
			JSONObject object = gameArray.getJSONObject(i);
			MyGameName game = new MyGameName();
			game.setCategory_id(object.optString("category_id"));
			game.setGame_name(object.optString("game_name"));
			game.setPlay_count(object.optString("play_count"));
			game.setGame_id(object.optString("game_id"));
			game.setLink(object.optString("link"));
			game.setGame_type(object.optString("game_type"));
			game.setDesc(object.optString("desc"));
			game.setIs_pk(object.optString("is_pk"));
			game.setImage(object.optString("image"));
			// The launch classes depend on game_type. Type "2" maps game_id "0" to "5" to built-in
			// pairs, for example id "3" gets FiveChessActivity and FiveChessNetActivity, while any
			// other id gets no class. Type "4" gets only CoverMenuActivity, and every other type
			// gets NetGameActivity and NetPKGameActivity.
			if ("2".equals(object.optString("game_type"))) {
				// A missing game_id arrives as "" from optString and falls into the default
				// branch.
				switch (game.getGame_id()) {
				case "0":
					game.setmSingleClass(PuzzleImgActivity.class);
					game.setmClass(PuzzleImgNetActivity.class);
					break;
				case "1":
					game.setmSingleClass(SaoLeiActivity.class);
					game.setmClass(SaoLeiNetActivity.class);
					break;
				case "2":
					game.setmSingleClass(TwozerofoureightActivity.class);
					game.setmClass(TwozerofoureightNetActivity.class);
					break;
				case "3":
					game.setmSingleClass(FiveChessActivity.class);
					game.setmClass(FiveChessNetActivity.class);
					break;
				case "4":
					game.setmSingleClass(FlyBirdActivity.class);
					game.setmClass(FlyBirdNetActivity.class);
					break;
				case "5":
					game.setmSingleClass(TetrisActivity.class);
					game.setmClass(TetrisNetActivity.class);
					break;
				default:
					break;
				}
			}else if ("4".equals(game.getGame_type())) {
				game.setmSingleClass(CoverMenuActivity.class);
			}else {
				game.setmSingleClass(NetGameActivity.class);
				game.setmClass(NetPKGameActivity.class);
			}
			gameList.add(game);
		}
		// The handler is notified once, only after the whole array has been added.
		handler.sendEmptyMessage(0);
	}
	
	private void initTitleBar() {
		titleBar.setCommonTitle(View.VISIBLE, View.VISIBLE, View.GONE);
		titleBar.setLeftBtnOnclickListener(this);
	}

	private void initData() {
		gameList = new ArrayList<MyGameName>();
		// gameList is created before the loader thread starts, so it exists when parsing runs.
		new Thread(new PkListLoadRunnable(this)).start();
	}
	
	public void handleRoomResponse(String result){
		// The dialog is hidden only while the activity is not finishing.
		if (!isFinishing()) {
			adapter.loadingDialog.hide();
		}
		// Any JSONException shows a short error message and no room is opened. That includes a bad
		// "players" value or an empty players array.
		try {
			JSONObject object = new JSONObject(result);
			String status = object.optString("status");
			String info = object.optString("info");
			LogUtils.logInfo("进入pk");
			String room_name =StringCodec.decodeUnicode( object.optString("room_name"));
			LogUtils.logInfo("进入pk1");
			String total_player_num = object.optString("total_player_num");
			LogUtils.logInfo("进入pk2");
			String second = object.optString("second");
			String game_name =StringCodec.decodeUnicode( object.optString("game_name"));
			LogUtils.logInfo("进入pk3");
			// The "players" text passes through StringCodec.cleanJson before it is parsed; if it
			// is not an array, this throws into the catch whatever the status is.
			JSONArray players_array = new JSONArray(StringCodec.cleanJson(object.optString("players")));
			LogUtils.logInfo("进入pk4");
			// Any status other than "200" returns quietly once the dialog is hidden.
			if("200".equals(status)){
				Intent intent = new Intent();
				intent.setAction("com.selvonix.weiliao.ACTION_ROOM");
				intent.putExtra("isAddRoom", "1"); 
				intent.putExtra("room_id", object.optString("room_id"));
				// Owner uid, game id and game url all come from the first entry of the players
				// array.
				String home_owner_uid = players_array.getJSONObject(0).optString("home_owner_uid");
				LogUtils.logInfo("进入pk5");
				intent.putExtra("house_owner_uid", home_owner_uid);
				intent.putExtra("room_name", room_name);
				intent.putExtra("game_id", players_array.getJSONObject(0).optString("game_id"));
				LogUtils.logInfo("进入pk6");
				// The full raw reply travels as "data" alongside the extracted fields.
				intent.putExtra("data", result);
				intent.putExtra("time", second);
				intent.putExtra("total_player_num", total_player_num);
				LogUtils.logInfo("进入pk7");
				intent.putExtra("game_url", players_array.getJSONObject(0).optString("game_url"));
				LogUtils.logInfo("进入pk8");
				intent.putExtra("game_name", game_name);
				// Started for a result with request code 0.
				startActivityForResult(intent, 0);
				overridePendingTransition(R.anim.activity_huxiang_1,R.anim.activity_huxiang_4);
			}
		}catch (JSONException e) {
			LogUtils.logInfo("进入pk失败");
			Toast.makeText(this, "进入房间失败", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
		overridePendingTransition(R.anim.activity_behide_enter,R.anim.activity_behide_exit);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cancel_btn:
			finish();
			overridePendingTransition(R.anim.activity_behide_enter,R.anim.activity_behide_exit);
			break;
			
		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pk_item_viewpage);
		// Read before initViews, which picks the title from it.
		position = getIntent().getIntExtra("position", 0);
		initViews();
		initData();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// onPageEnd uses the same page name as onPageStart in onResume, because MobclickAgent's
		// manual page tracking pairs the two calls by name.
		MobclickAgent.onPageEnd("PK更多游戏页面");// 手动统计页面
		MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("PK更多游戏页面");// 手动统计页面
		MobclickAgent.onResume(this);
		// When MainActivity or its socket client is missing, the listener is not switched.
		if (MainActivity.instance!=null&&MainActivity.instance.socketClient!=null) {
			MainActivity.instance.socketClient.changeListener(socketResponse);
		}
	}
}
