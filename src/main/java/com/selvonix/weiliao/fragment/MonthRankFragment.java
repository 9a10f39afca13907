/*
 * Shows a monthly leaderboard for the game id stored in SharedPrefs and pages its rows into
 * rankList. Pull-to-refresh clears the list and resets startIndex before loading again. Load-more
 * keeps the current startIndex. Both paths go through loadRanking, which posts one request
 * carrying period "month" and the current difficulty. The response goes to a
 * MonthRankResponseHandler that is given the request start time. The handler field holds the
 * MonthRankHandler that applies the message codes.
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

public class MonthRankFragment extends Fragment implements XListView.IXListViewListener {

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


    /**
     * Sent as the "start" parameter; 0 asks for the first page. Only onRefresh resets it in this
     * class.
     */
    int startIndex = 0;

    /**
     * Created with the fragment rather than with the view, so it survives view recreation.
     * onRefresh empties it in place instead of replacing it.
     */
    List<PlayerRank> rankList = new ArrayList<>();

    private TextView firstPlaceName, firstPlaceScore, secondPlaceName, secondPlaceScore, thirdPlaceName, thirdPlaceScore;
    private CircleImageView firstAvatar, secondAvatar, thirdAvatar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflating, wiring and the first load happen only once per fragment instance. Later calls
        // return the cached view, which is why onDestroyView detaches it from its previous parent.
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

        difficultyLayout.setOnClickListener(new MonthLevelClickListener(this));
        // These values are read again inside loadRanking, so each request uses whatever
        // SharedPrefs holds at that moment.
        gameId = SharedPrefs.getString(getActivity(), "game_id");
        gameName = SharedPrefs.getString(getActivity(), "game_name");

        listView = (XListView) rootView.findViewById(R.id.music_rank_list);
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(this);
        listView.setOnItemClickListener(new MonthRankItemClickListener(this));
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
     * Starts at 1; this value is what onLoadMore and onRefresh pass to loadRanking.
     */
    int difficulty = 1;
    /**
     * Boxed Booleans, with beginner starting true to match the initial difficulty of 1.
     */
    Boolean beginnerSelected = true;
    Boolean intermediateSelected = false;
    Boolean advancedSelected = false;
    Handler handler = new MonthRankHandler( this);
    long stopDelay;
    /**
     * Kept so the next loadRanking can cancel the previous request before posting another.
     */
    RequestHandle rankRequest;

    /**
     * The parameter shadows the difficulty field; every call in this class passes the field
     * itself.
     */
    final void loadRanking(int difficulty) {

        // Taken before any work so the response handler receives the moment the request began.
        long startTime = System.currentTimeMillis();
        gameId = SharedPrefs.getString(getActivity(), "game_id");
        gameName = SharedPrefs.getString(getActivity(), "game_name");
        LogUtils.logInfo("game_id==22=" + gameId);
        LogUtils.logInfo("game_name=22==" + gameName);
        String url = ApiConfig.gameTop;
        RequestParams params = new RequestParams();
        params.put("game_id", gameId);
        // Asks for 10 rows per page starting at startIndex, so after two full pages the offset
        // would be 20.
        params.put("rank_num", 10);
        params.put("start", startIndex);
        params.put("user_id", SharedPrefs.getString(getActivity(), "uid"));
        params.put("difficulty", difficulty);
        params.put("period", "month");
        LogUtils.logError(String.valueOf(params));
        // the token is added after logging so it never reaches the log
        params.put("auth_key", SharedPrefs.getString(getActivity(), "token"));

        // Cancelling first keeps a slower earlier request from being the one still running
        // alongside the new one.
        if (rankRequest != null) {
            rankRequest.cancel(true);
        }
        AsyncHttpClient httpClient = new AsyncHttpClient();
        rankRequest = httpClient.post(url, params, new MonthRankResponseHandler(this, startTime));

    }

    @Override
    public void onRefresh() {

        // The order matters: the list and offset are reset before the request, so the reload
        // starts from the first page.
        rankList.clear();
        startIndex = 0;
        loadRanking(difficulty);
    }
}
