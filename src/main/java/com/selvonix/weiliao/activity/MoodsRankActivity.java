/*
 * Lists games by popularity and opens a PK room from a join reply. onCreate sets up the list and
 * calls loadGames, which resets games and starts a MoodsRankLoader thread. Pulling up to load more
 * calls requestGameList, which shows a loading dialog and posts the page offset and a length of 20
 * to ApiConfig.gameHotRank. parseGameList turns the reply's "data" array into MyGameName entries,
 * appends them to games and signals the handler. handleRoomResponse reads a room-join reply and
 * starts RoomActivity when the status is "200".
 */
package com.selvonix.weiliao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.adapter.GameCollectAdapter2;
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
import com.selvonix.weiliao.utils.ApiConfig;
import com.selvonix.weiliao.utils.LogUtils;
import com.selvonix.weiliao.utils.StringCodec;
import com.selvonix.weiliao.widget.GetWidget;
import com.selvonix.weiliao.widget.HubaItemTitleBarView;
import com.selvonix.weiliao.widget.MDialog;
import com.selvonix.weiliao.widget.MToast;
import com.selvonix.weiliao.widget.XListView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// 人气排行
public class MoodsRankActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener {
	XListView listView;
	// 页码
	int page;
	/**
	 * Reset in loadGames and created if null in parseGameList. Entries from each parsed page are
	 * appended to it.
	 */
	List<MyGameName> games;
	// 标题栏
	private HubaItemTitleBarView titleBar;

	private MyHandler handler = new MoodsRankHandler(MoodsRankActivity.this,this);
	private ISocketResponse socketListener = new MoodsRankSocketResponse(this);

	GameCollectAdapter2 gameAdapter;

	private void initViews() {
		titleBar = (HubaItemTitleBarView) findViewById(R.id.huba_title_bar);
		listView = (XListView) findViewById(R.id.fragment_game_collect_list);
		// Only load-more is enabled, so onLoadMore drives the requests and onRefresh is left
		// empty.
		listView.setPullRefreshEnable(false);
		listView.setPullLoadEnable(true);
		listView.setXListViewListener(this);
		initTitleBar();
	}

	/**
	 * 解析游戏列表.
	 */
	void parseGameList(JSONObject jsonObject) throws JSONException {
		// getJSONArray throws if "data" is missing or not an array, and the exception goes to the
		// caller. Fields inside each entry use optString, so a missing field becomes an empty
		// string.
		JSONArray array = jsonObject.getJSONArray("data");
		LogUtils.logInfo(array.toString() + "");
		if (games == null) {
			games = new ArrayList<MyGameName>();
		}
		for (int i = 0; i < array.length(); i++) {
			JSONObject jo = array.getJSONObject(i);
			MyGameName mg = new MyGameName();
			mg.setGame_name(jo.optString("game_name"));
			mg.setCategory_id(jo.optString("category_id"));

			mg.setPlay_count(jo.optString("play_count"));

			mg.setGame_id(jo.optString("game_id"));
			mg.setGame_type(jo.optString("game_type"));

			LogUtils.logInfo("game_type = " + jo.optString("game_type"));

			// Picks the activity classes. Type "2" maps game_id to a single-player class and a
			// network class: type "2" with id "3" gives FiveChessActivity and
			// FiveChessNetActivity, and an id outside "0" to "5" sets neither. Type "4" sets only
			// the single-player class, CoverMenuActivity. Any other type gets NetGameActivity and
			// NetPKGameActivity.
			if ("2".equals(mg.getGame_type())) {
				// 单机游戏
				switch (mg.getGame_id()) {
					case "0":
						mg.setmSingleClass(PuzzleImgActivity.class);
						mg.setmClass(PuzzleImgNetActivity.class);
						break;
					case "1":
						mg.setmSingleClass(SaoLeiActivity.class);
						mg.setmClass(SaoLeiNetActivity.class);
						break;
					case "2":
						mg.setmSingleClass(TwozerofoureightActivity.class);
						mg.setmClass(TwozerofoureightNetActivity.class);
						break;
					case "3":
						mg.setmSingleClass(FiveChessActivity.class);
						mg.setmClass(FiveChessNetActivity.class);
						break;
					case "4":
						mg.setmSingleClass(FlyBirdActivity.class);
						mg.setmClass(FlyBirdNetActivity.class);
						break;
					case "5":
						mg.setmSingleClass(TetrisActivity.class);
						mg.setmClass(TetrisNetActivity.class);
						break;

				}

			} else if ("4".equals(mg.getGame_type())) {
				// 谁是卧底
				mg.setmSingleClass(CoverMenuActivity.class);
			}else{
				// 网络游戏
				mg.setmSingleClass(NetGameActivity.class);
				mg.setmClass(NetPKGameActivity.class);
			}


			mg.setLink(jo.optString("link"));
			mg.setDesc(jo.optString("desc"));
			mg.setIs_pk(jo.optString("is_pk"));
			mg.setImage(jo.optString("image"));
			games.add(mg);
		}
		// Sent once, after every entry of this page has been appended, so the handler gets the
		// whole batch.
		handler.sendEmptyMessage(0);
	}


	private void initTitleBar() {
		titleBar.setCommonTitle(View.VISIBLE, View.VISIBLE, View.GONE);
		titleBar.setLeftBtnOnclickListener(this);
	}

	private void loadGames() {
		// The list is replaced before the loader starts, so a fresh load does not add to old
		// entries.
		games = new ArrayList<MyGameName>();
		titleBar.setTitle("人气榜");
		Thread thread = new Thread(new MoodsRankLoader(this));
		thread.start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.cancel_btn:

				finish();
				overridePendingTransition(R.anim.fq_case_list_left, R.anim.fq_case_list_right);
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_moods_rank);
		LogUtils.logInfo("moodsRankActivity:onCreate");
		initViews();
		loadGames();
	}

	/**
	 * 请求游戏列表.
	 */
	private void requestGameList() {
		String url = ApiConfig.gameHotRank;
		RequestParams params = new RequestParams();
		// start takes the page field, which begins at 0 as an int field; length is fixed at "20".
		params.put("start", page);
		params.put("length", "20");
		params.put("request_source", "android");
		LogUtils.logInfo(params+"");
		MDialog loadingDialog =  GetWidget.createLoadingDialog(this, getString(R.string.loading_game_list));
		// The dialog is shown only if the activity is not finishing. It is passed to
		// MoodsRankResponseHandler along with the reply.
		if (!isFinishing()) {
			loadingDialog.show();
		}
		AsyncHttpClient client = new AsyncHttpClient();
		client.post(url, params, new MoodsRankResponseHandler(this, loadingDialog));
	}

	public void handleRoomResponse(String result) {

		if (!isFinishing()) {
			// The dialog hidden here is the one held by gameAdapter, not the one requestGameList
			// creates.
			gameAdapter.loadingDialog.hide();

		}
		try {
			JSONObject reply = new JSONObject(result);
			String status = reply.optString("status");
			reply.optString("info");
			String room_name = StringCodec.decodeUnicode(reply.optString("room_name"));
			String total_num = reply.optString("total_player_num");
			String second = reply.optString("second");
			// "players" is parsed before the status check. If it is missing or empty, a
			// JSONException is caught, the failure toast shows and nothing opens, even for status
			// "200".
			JSONArray array = new JSONArray(reply.optString("players"));

			// Only status "200" opens the room. Any other status does nothing and shows no
			// message.
			if ("200".equals(status)) {
				Intent intent = new Intent();
				intent.setClass(MoodsRankActivity.this, RoomActivity.class);
				intent.putExtra("isAddRoom", "1");
				// The house owner's uid and the game id come from the first player in the array.
				intent.putExtra("house_owner_uid", array.getJSONObject(0).optString("home_owner_uid"));
				intent.putExtra("room_name", room_name);
				intent.putExtra("room_id", reply.optString("room_id"));
				intent.putExtra("game_id", array.getJSONObject(0).optString("game_id"));
				// The whole reply goes along as "data", and "isAddRoom" and "is_Pk" are both "1".
				// The room is started with request code 0.
				intent.putExtra("data", result);
				intent.putExtra("time", second);
				intent.putExtra("total_player_num", total_num);

				String gameName = StringCodec.decodeUnicode(reply.optString("game_name"));

				intent.putExtra("game_url", reply.optString("game_url"));
				LogUtils.logInfo("进入pk8");
				intent.putExtra("game_name",gameName);
				intent.putExtra("is_Pk","1");
				startActivityForResult(intent, 0);
				overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

			}

		} catch (JSONException e) {
			MToast.show(this, "进入房间失败", 1000);
		}


	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();

		overridePendingTransition(R.anim.fq_case_list_left, R.anim.fq_case_list_right);
	}

	@Override
	public void onLoadMore() {
		requestGameList();
	}

	@Override
	public void onRefresh() {
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("人气排行页面"); // 统计页面

		MobclickAgent.onPause(this);

	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("人气排行页面"); // 统计页面

		MobclickAgent.onResume(this);


		// Becomes the socket client's listener each time this screen comes to the front.
		if (MainActivity.instance != null && MainActivity.instance.socketClient != null) {
			MainActivity.instance.socketClient.changeListener(socketListener);

		}
	}
}
