/*
 * Shows the all-time leaderboard for the game id stored in SharedPrefs, paging rows into rankList.
 * Pull-to-refresh clears the list and resets startIndex before loading, while load-more keeps the
 * offset. Both paths call loadRanking, which posts a request with period "total".
 * TotalRankResponseHandler appends the rows, advances startIndex and messages TotalRankHandler.
 * TotalRankDifficultyClickListener changes difficulty and its selection flags, then reloads from
 * the first page.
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

public class TotalRankFragment extends Fragment implements XListView.IXListViewListener {
    private View rootView;
    XListView listView;
    private String gameName;
    PlayerRankAdapter2 adapter;
    String ownTopText;
    LinearLayout ownRankLayout, difficultyLayout;
    TextView ownRankText;
    TextView emptyText;
    TextView difficultyText;
    CreamePopupWindow difficultyPopup;
    String gameId;


    int startIndex = 0;

    /**
     * Stays null until initViews runs, yet onRefresh and TotalRankResponseHandler use it, so they
     * depend on the view having been created first.
     */
    List<PlayerRank> rankList;

    private TextView firstPlaceName, firstPlaceScore, secondPlaceName, secondPlaceScore, thirdPlaceName, thirdPlaceScore;
    private CircleImageView firstAvatar, secondAvatar, thirdAvatar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The view is built, wired and loaded once per fragment instance. Later calls return the
        // cached view, and onDestroyView detaches it from its previous parent.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.music_rank, container, false);
            initViews();
            loadRanking(difficulty);
        }
        return rootView;

    }


    private void initViews() {
        emptyText = (TextView) rootView.findViewById(R.id.empty_text);
        ownRankLayout = (LinearLayout) rootView.findViewById(R.id.own_rank_layout);
        difficultyLayout = (LinearLayout) rootView.findViewById(R.id.rank_difficulty_layout);
        ownRankText = (TextView) rootView.findViewById(R.id.own_rank_text);
        difficultyText = (TextView) rootView.findViewById(R.id.rank_difficulty_text);

        firstAvatar = (CircleImageView) rootView.findViewById(R.id.first_place_avatar);
        secondAvatar = (CircleImageView) rootView.findViewById(R.id.second_place_avatar);
        thirdAvatar = (CircleImageView) rootView.findViewById(R.id.third_place_avatar);

        firstPlaceName = (TextView) rootView.findViewById(R.id.first_place_name);
        firstPlaceScore = (TextView) rootView.findViewById(R.id.first_place_score);
        secondPlaceName = (TextView) rootView.findViewById(R.id.second_place_name);
        secondPlaceScore = (TextView) rootView.findViewById(R.id.second_place_score);
        thirdPlaceName = (TextView) rootView.findViewById(R.id.third_place_name);
        thirdPlaceScore = (TextView) rootView.findViewById(R.id.third_place_score);

        difficultyLayout.setOnClickListener(new TotalRankDifficultyClickListener(this));
        gameId = SharedPrefs.getString(getActivity(), "game_id");
        gameName = SharedPrefs.getString(getActivity(), "game_name");

        listView = (XListView) rootView.findViewById(R.id.music_rank_list);
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(this);
        // Created before the first loadRanking, because onCreateView calls initViews before
        // loading.
        rankList = new ArrayList<PlayerRank>();
        listView.setOnItemClickListener(new TotalRankItemClickListener(this));
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 将 rootView 从父控件中移除
        if (rootView != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    @Override
    public void onLoadMore() {

        loadRanking(difficulty);
    }


    /**
     * Holds 1, 2 or 3, set by TotalRankDifficultyClickListener and sent as the difficulty
     * parameter.
     */
    int difficulty = 1;
    /**
     * After any popup choice exactly one of these flags is true. Beginner starts true to match
     * difficulty 1.
     */
    Boolean beginnerSelected = true;
    Boolean intermediateSelected = false;
    Boolean advancedSelected = false;
    Handler handler = new TotalRankHandler(this);
    /**
     * Written by TotalRankResponseHandler as the request's elapsed time, raised to at least 500
     * ms, then used as the delay before the stop runnable.
     */
    long stopDelay;
    /**
     * Kept so the next loadRanking cancels the previous request before posting a new one.
     */
    RequestHandle rankRequest;

    final void loadRanking(int difficulty) {

        long startTime = System.currentTimeMillis();
        gameId = SharedPrefs.getString(getActivity(), "game_id");
        gameName = SharedPrefs.getString(getActivity(), "game_name");
        LogUtils.logInfo("game_id==33=" + gameId);
        LogUtils.logInfo("game_name=33==" + gameName);
        String url = ApiConfig.gameTop;
        RequestParams params = new RequestParams();
        params.put("game_id", gameId);
        // Page size 10 pairs with TotalRankResponseHandler, which sends message 1 when fewer than
        // 10 rows come back.
        params.put("rank_num", 10);
        // TotalRankResponseHandler sets startIndex to rankList.size(), so after two full pages
        // this sends 20.
        params.put("start", startIndex);
        params.put("user_id", SharedPrefs.getString(getActivity(), "uid"));
        params.put("difficulty", difficulty);
        params.put("period", "total");
        LogUtils.logError(String.valueOf(params));
        // the token is added after logging so it never reaches the log
        params.put("auth_key", SharedPrefs.getString(getActivity(), "token"));

        // Without this cancel, an earlier request could still be running when the new one is
        // posted.
        if (rankRequest != null) {
            rankRequest.cancel(true);
        }
        AsyncHttpClient httpClient = new AsyncHttpClient();
        rankRequest = httpClient.post(url, params, new TotalRankResponseHandler(this, startTime));

    }

    @Override
    public void onRefresh() {

        // The list is emptied and the offset reset before the request, so the reload starts at the
        // first page.
        rankList.clear();
        startIndex = 0;
        loadRanking(difficulty);
    }
}
