/*
 * Shows one game's ranking from a JSON string handed in through setRankData, then pages further
 * rows from the server. onCreateView finds the views, parses the preloaded JSON into players,
 * fills the own-rank area and posts message 0 to handler; initViews then wires the list for
 * load-more only. Each load-more posts the game id, difficulty and startIndex to the ranking
 * endpoint, and RankListResponseHandler gets the reply. setRankData must run before the view is
 * created, because parseRankData reads rankResult straight away.
 */
package com.selvonix.weiliao.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.adapter.PlayerRankAdapter;
import com.selvonix.weiliao.model.PlayRankResult;
import com.selvonix.weiliao.model.PlayerRank;
import com.selvonix.weiliao.utils.ApiConfig;
import com.selvonix.weiliao.utils.LogUtils;
import com.selvonix.weiliao.utils.SharedPrefs;
import com.selvonix.weiliao.widget.CreamePopupWindow;
import com.selvonix.weiliao.widget.XListView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LinkRankFragment extends Fragment implements XListView.IXListViewListener  {
	
	private View rootView;
	
	/**
	 * Zero-based difficulty from setRankData; requestRankList sends it as level + 1, so level 2
	 * goes out as difficulty 3.
	 */
	private int level;
	
	XListView rankList;
	
	private TextView noRankHint;
	
	// 排位信息
	PlayRankResult rankResult;
	
	PlayerRankAdapter rankAdapter;
	
	List<PlayerRank> players;
	
	CreamePopupWindow levelPopup;
	
	private TextView ownRankText;
	
	private LinearLayout ownRankLayout;
	
	private LinearLayout levelSelectButton;
	
	TextView levelText;
	
	private String gameId;
	
	/**
	 * Offset of the next page to request; parseRankData sets it to the size of the first page, so
	 * ten preloaded rows make the next request start at 10.
	 */
	int startIndex = 0;
	
	/**
	 * Set by the one-argument constructor, or from the host activity in onCreateView when it is
	 * still null; requestRankList reads the uid and token through it.
	 */
	Context context;
	
	/**
	 * The platform calls the no-argument constructor when it recreates a fragment; context then
	 * comes from the activity in onCreateView.
	 */
	public LinkRankFragment() {}
	
	public LinkRankFragment (Context context) {
		this.context = context;
	}
	
	private void initViews() {
		// Pull-to-refresh is switched off and onRefresh is empty, so only load-more fetches
		// further data.
		rankList.setPullLoadEnable(true);
		rankList.setPullRefreshEnable(false);
		rankList.setXListViewListener(this);
		rankList.setOnItemClickListener(new RankItemClickListener3(this));
	}
	
	/*
	 * 重新测算ListView的高度
	 */
	public static void adjustListViewHeight(XListView listView) {
		ListAdapter listAdapter = listView.getAdapter();
		if(listAdapter != null) {
			// Sums each row's measured height, then adds one divider between each pair of rows;
			// three rows of 100 px with a 2 px divider give 300 + 2 × 2 = 304.
			int totalHeight = 0;
			for(int i = 0; i < listAdapter.getCount(); i++) {
				View listItem = listAdapter.getView(i, null, listView);
				// 计算子项View的宽高
				listItem.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
				// 计算所有子项的高度和
				totalHeight += listItem.getMeasuredHeight();
			}
			//设置焦点获取
			listView.setFocusable(true);
			listView.setFocusableInTouchMode(true);
			listView.requestFocus();  
			
			ViewGroup.LayoutParams params = listView.getLayoutParams();
			// listView的总高度等于所有子项高度加上分隔线的高度
			params.height = totalHeight + (listView.getDividerHeight()
					* (listAdapter.getCount() - 1));
			// 给listView设置高度
			listView.setLayoutParams(params);
		}
		
	 }

	/**
	 * Turns rankResult's link JSON into players, sets the own-rank area and the paging offset,
	 * then posts message 0; a JSONException is only printed, and no message is posted.
	 */
	private void parseRankData() {
		players = new ArrayList<PlayerRank>();
		try {
			JSONObject rankJson = new JSONObject(rankResult.getLink());
			LogUtils.logInfo("object = " + rankJson);
			JSONArray jsonArray = rankJson.getJSONArray("top_list");
			// Fewer than ten rows means the first page is also the last, so the load-more footer
			// is hidden.
			if (jsonArray.length() < 10) {
				rankList.setFooterViewVisity(View.GONE);
			}
			startIndex = jsonArray.length();
			// An own_top that is missing (optString gives "") or equal to "暂无" shows the no-rank
			// hint instead of the player's own rank.
			if (rankJson.optString("own_top").equals("") || rankJson.optString("own_rank") == null || "暂无".equals(rankJson.optString("own_top"))) {
				noRankHint.setVisibility(View.VISIBLE);
				ownRankLayout.setVisibility(View.GONE);
			} else {
				LogUtils.logInfo("own_top = " + rankJson.optString("own_top"));
				ownRankText.setText(rankJson.optString("own_top"));
				noRankHint.setVisibility(View.GONE);
				ownRankLayout.setVisibility(View.VISIBLE);
			}
			players.clear();
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject playerJson = (JSONObject) jsonArray.get(i);
				PlayerRank player = new PlayerRank();
				player.setUser_id(playerJson.optString("user_id"));
				player.setUser_name(playerJson.optString("user_name"));
				player.setUser_level(playerJson.optString("user_level"));
				player.setRank_number(playerJson.optString("game_score"));
				player.setPortrait(playerJson.optString("portrait"));
				player.setGame_id(rankResult.getGame_id());
				players.add(player);
			}
			handler.sendEmptyMessage(0);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	private void findViews() {
		noRankHint = (TextView) rootView
				.findViewById(R.id.monthly_top_hint);
		ownRankLayout = (LinearLayout) rootView
				.findViewById(R.id.my_month_rank_layout);
		levelSelectButton = (LinearLayout) rootView
				.findViewById(R.id.level_select_button);
		ownRankText = (TextView) rootView.findViewById(R.id.my_month_rank);
		levelText = (TextView) rootView.findViewById(R.id.level_text);
		
		rankList = (XListView) rootView.findViewById(R.id.play_rank_list);
		
		levelSelectButton.setOnClickListener(new LevelFilterClickListener(this));
	}
	
	Handler handler = new RankMessageHandler(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (context == null) {
			context = getActivity();
		}
		rootView = inflater.inflate(R.layout.play_rank_fragment, null);
		
		// Views must be found before parseRankData, which writes to noRankHint, ownRankLayout and
		// rankList.
		findViews();
		
		parseRankData();
		
		initViews();
		
		return rootView;
	}

	@Override
	public void onRefresh() {
	}

	@Override
	public void onLoadMore() {
		LogUtils.logError("加载更多Fragment");
		// Each load-more sends one request for the next ten rows from startIndex.
		requestRankList();
	}
	
	/**
	 * 设置排行数据、难度等级和游戏ID
	 * @param result
	 * @param level
	 * @param gameId
	 */
	public void setRankData(PlayRankResult result, int level, String gameId) {
		// Only stores the values; they take effect when onCreateView runs parseRankData, or on the
		// next load-more.
		this.rankResult = result;
		this.level = level;
		this.gameId = gameId;
	}
	
	/*
	 * 加载排行榜数据
	 */
	private void requestRankList() {
		String url = ApiConfig.gameTop;
		
		RequestParams params = new RequestParams();
		
		params.put("game_id", gameId);
		params.put("rank_num", 10);
		params.put("start", startIndex);
		params.put("user_id", SharedPrefs.getString(context, "uid"));
		// 游戏0和1需要携带难度等级
		if ("0".equals(gameId) || "1".equals(gameId)) {
			// 难度等级从1开始
			params.put("difficulty", level + 1);
		}

		LogUtils.logError(String.valueOf(params));

		// auth_key不写入日志
		params.put("auth_key", SharedPrefs.getString(context, "token"));
		
		AsyncHttpClient client = new AsyncHttpClient();
		// The reply goes to RankListResponseHandler with this fragment as its owner.
		client.post(url, params, new RankListResponseHandler(this));
	}
}
