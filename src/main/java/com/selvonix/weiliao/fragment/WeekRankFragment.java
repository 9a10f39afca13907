/*
 * Shows the weekly ranking of the game stored in preferences, ten rows per page. onCreateView
 * builds the view once and loads difficulty 1. After that, onLoadMore fetches later pages, a pull
 * refresh restarts from offset 0, and WeekLevelClickListener switches difficulty. loadRanks posts
 * the request, WeekRankResponseHandler appends rows to players and moves startIndex, and
 * WeekRankHandler updates the own-rank area and the adapter on message 2.
 */
package com.selvonix.weiliao.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.adapter.PlayerRankAdapter2;
import com.selvonix.weiliao.model.PlayerRank;
import com.selvonix.weiliao.utils.ApiConfig;
import com.selvonix.weiliao.utils.LogUtils;
import com.selvonix.weiliao.utils.SharedPrefs;
import com.selvonix.weiliao.widget.CircleImageView;
import com.selvonix.weiliao.widget.CreamePopupWindow;
import com.selvonix.weiliao.widget.XListView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class WeekRankFragment extends Fragment implements XListView.IXListViewListener {
	private View rootView;
	private CircleImageView secondAvatar, firstAvatar, thirdAvatar;
	private TextView firstNameText, firstScoreText, secondNameText,
			secondScoreText, thirdNameText, thirdScoreText;
	TextView levelText;
	/**
	 * Time the loading indicators stay up after a reply, set by the response handler.
	 */
	long stopDelay;
	/**
	 * Offset sent as start; the response handler sets it to players.size() after each page.
	 */
	int startIndex = 0;
	String ownTop;
	String gameId;
	TextView ownRankText;
	LinearLayout ownRankLayout;
	LinearLayout levelSelectButton;
	private String gameName;
	TextView noRankHint;
	XListView rankList;
	CreamePopupWindow levelPopup;
	List<PlayerRank> players = new ArrayList<PlayerRank>();
	PlayerRankAdapter2 rankAdapter;
	/**
	 * Handle of the latest request, kept so that a new load can cancel it.
	 */
	RequestHandle rankRequest;
	int difficulty = 1;
	/**
	 * Flags for which difficulty is shown; beginner starts true because the first load uses
	 * difficulty 1.
	 */
	Boolean primaryLoaded = true;
	Boolean middleLoaded = false;
	Boolean advancedLoaded = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is built and loaded once per fragment instance; a later onCreateView returns
		// the cached view without a new request.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.month_rank, container, false);
			initViews();
			loadRanks(difficulty);
		}
		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Detaches the cached view from its old parent so onCreateView can return it again; a view
		// that still has a parent cannot be added to another.
		if (rootView != null) {
			((ViewGroup) rootView.getParent()).removeView(rootView);
		}
	}

	private void initViews() {
		noRankHint = (TextView) rootView
				.findViewById(R.id.monthly_top_hint);
		ownRankLayout = (LinearLayout) rootView
				.findViewById(R.id.my_month_rank_layout);
		levelSelectButton = (LinearLayout) rootView
				.findViewById(R.id.level_select_button);
		ownRankText = (TextView) rootView.findViewById(R.id.my_month_rank);
		levelText = (TextView) rootView.findViewById(R.id.level_text);
		secondAvatar = (CircleImageView) rootView
				.findViewById(R.id.second_avatar);
		firstAvatar = (CircleImageView) rootView
				.findViewById(R.id.first_avatar);
		thirdAvatar = (CircleImageView) rootView
				.findViewById(R.id.third_avatar);
		firstNameText = (TextView) rootView.findViewById(R.id.first_rank_name);
		firstScoreText = (TextView) rootView
				.findViewById(R.id.first_rank_score);
		secondNameText = (TextView) rootView
				.findViewById(R.id.second_rank_name);
		secondScoreText = (TextView) rootView
				.findViewById(R.id.second_rank_score);
		thirdNameText = (TextView) rootView.findViewById(R.id.third_rank_name);
		thirdScoreText = (TextView) rootView
				.findViewById(R.id.third_rank_score);

		levelSelectButton.setOnClickListener(new WeekLevelClickListener(this));

		gameId = SharedPrefs.getString(getActivity(), "game_id");

		gameName = SharedPrefs.getString(getActivity(), "game_name");

		rankList = (XListView) rootView.findViewById(R.id.rank_list);

		rankList.setPullRefreshEnable(true);

		rankList.setPullLoadEnable(true);

		rankList.setXListViewListener(this);

		rankList.setOnItemClickListener(new WeekRankItemClickListener(this));

	}

	/**
	 * Requests ten rows from startIndex for the given difficulty and the weekly period; difficulty
	 * is sent for every game, even where the level button is hidden.
	 */
	final void loadRanks(int difficulty) {

		final long requestTime = System.currentTimeMillis();

		gameId = SharedPrefs.getString(getActivity(), "game_id");

		gameName = SharedPrefs.getString(getActivity(), "game_name");

		LogUtils.logInfo("game_id==22=" + gameId);

		LogUtils.logInfo("game_name=22==" + gameName);

		String url = ApiConfig.gameTop;

		RequestParams params = new RequestParams();

		params.put("game_id", gameId);
		params.put("rank_num", 10);
		params.put("start", startIndex);
		params.put("user_id", SharedPrefs.getString(getActivity(), "uid"));
		params.put("auth_key", SharedPrefs.getString(getActivity(), "token"));
		params.put("difficulty", difficulty);
		params.put("period", "week");

		// Only one request is kept in flight: the earlier one is cancelled before the new one is
		// sent.
		if (rankRequest != null) {
			rankRequest.cancel(true);
		}
		AsyncHttpClient client = new AsyncHttpClient();
		rankRequest = client.post(url, params, new WeekRankResponseHandler(this, requestTime));
	}

	Handler handler = new WeekRankHandler(this);

	@Override
	public void onRefresh() {
		// Refresh drops every row and reloads the first page for the current difficulty.
		players.clear();
		startIndex = 0;
		loadRanks(difficulty);
	}

	@Override
	public void onLoadMore() {
		// Uses startIndex as the last successful page left it, for example 10 after one full page.
		loadRanks(difficulty);
	}

}
