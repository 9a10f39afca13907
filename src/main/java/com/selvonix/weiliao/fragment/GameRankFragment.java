/*
 * Shows one game's leaderboard in two parts taken from the same endpoint: a header with ranks one
 * to three next to the signed-in user's own row, and a paged list that starts at rank four.
 * loadTopThree and loadRank post the requests, and their response handlers check the status and
 * pass the raw JSON to the shared handler as message 2 or message 1. renderTopThree and
 * handleRankResponse then parse that JSON and update the views. Resume, refresh and pull-down
 * reload from offset 3 and replace the rows, while pull-up appends from nextStart; the type of the
 * latest successful list request travels in lastLoadType. Taps on the three header avatars or on
 * list rows open the tapped user's personal space, the user's own space, or the login screen when
 * no uid is stored.
 */
package com.selvonix.weiliao.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selvonix.weiliao.R;
import com.selvonix.weiliao.activity.LoginActivity;
import com.selvonix.weiliao.activity.PersonalSpaceActivity;
import com.selvonix.weiliao.adapter.TopRankAdapter;
import com.selvonix.weiliao.model.NetGameRankData;
import com.selvonix.weiliao.utils.ApiConfig;
import com.selvonix.weiliao.utils.ImageLoadHelper;
import com.selvonix.weiliao.utils.SharedPrefs;
import com.selvonix.weiliao.widget.CircleImageView;
import com.selvonix.weiliao.widget.PullToRefreshView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own listener for header-avatar taps and for both ends of the pull-to-refresh view.
 * The row click listener, both response handlers and the message handler are separate package
 * classes that reach into its package-private fields.
 */
public class GameRankFragment extends Fragment implements View.OnClickListener, PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {
    private TextView ownRankText,
            firstNameText,
            firstLevelText,
            firstScoreText,
            secondNameText,
            secondLevelText,
            secondScoreText,
            thirdNameText,
            thirdLevelText,
            thirdScoreText,
            ownNameText,
            ownLevelText,
            ownScoreText;
    private CircleImageView firstAvatar, secondAvatar, thirdAvatar, ownAvatar;
    private View topThreeHeader,rootView;
    private ListView rankList;
    /**
     * Holds only what the last top-three reply returned, which may be fewer than three entries;
     * onClick reads it by index, so each avatar case checks its size first.
     */
    private List<NetGameRankData.DataBean.ListBean.TopListBean> topThree;
    /**
     * Rows from rank four down, shared by reference with the adapter and read by
     * RankFragmentItemClickListener, which is why it is package-private.
     */
    List<NetGameRankData.DataBean.ListBean.TopListBean> rankItems;
    private TopRankAdapter rankAdapter;
    /**
     * Package-private so PullRefreshResponseHandler can end both refresh animations whatever the
     * outcome of a request.
     */
    PullToRefreshView refreshView;
    /**
     * Written by PullRefreshResponseHandler on a status-200 reply and read by RankDataHandler when
     * message 1 is handled; it decides between appending and replacing.
     */
    String lastLoadType;
    /**
     * Number of rows asked for in each list request.
     */
    private int pageSize = 10;
    /**
     * Offset of the next pull-up page, starting at 3 because ranks one to three come from the
     * separate header request that asks for start 0.
     */
    private int nextStart = 3;
    private Gson gson;
    /**
     * Gets message 1 for list pages and message 2 for the top three; onDestroy drops whatever it
     * still has queued.
     */
    Handler handler = new RankDataHandler(this);
    private String gameId, period;
    /**
     * Empty means neither request sends a difficulty parameter; any other value is sent as it is.
     */
    public String difficulty = "";

    /**
     * The system uses this constructor when it re-creates the fragment; gameId and period then
     * come back from the saved state in onCreate.
     */
    public GameRankFragment() {
    }

    /**
     * The game and period go into every request. They are kept only in fields, not in fragment
     * arguments, so onSaveInstanceState stores them.
     */
    public GameRankFragment(String gameId, String period) {
        this.gameId = gameId;
        this.period = period;
    }

    //初始化View
    private void bindViews(View rootView) {
        ownRankText = (TextView) rootView.findViewById(R.id.game_rank_own_rank);
        ownAvatar = (CircleImageView) rootView.findViewById(R.id.game_rank_own_avatar);
        ownNameText = (TextView) rootView.findViewById(R.id.game_rank_own_name_text);
        ownLevelText = (TextView) rootView.findViewById(R.id.game_rank_own_level_text);
        ownScoreText = (TextView) rootView.findViewById(R.id.game_rank_own_score_text);

        // Inflated with no parent so it can be added as a list header; its views are looked up on
        // the header, not on rootView.
        topThreeHeader = LayoutInflater.from(getContext()).inflate(R.layout.game_detail_top_three, null);
        secondAvatar = (CircleImageView) topThreeHeader.findViewById(R.id.game_detail_top_second_avatar);
        secondNameText = (TextView) topThreeHeader.findViewById(R.id.game_detail_top_second_name_text);
        secondLevelText = (TextView) topThreeHeader.findViewById(R.id.game_detail_top_second_level_text);

        firstAvatar = (CircleImageView) topThreeHeader.findViewById(R.id.game_detail_top_first_avatar);
        firstNameText = (TextView) topThreeHeader.findViewById(R.id.game_detail_top_first_name_text);
        firstLevelText = (TextView) topThreeHeader.findViewById(R.id.game_detail_top_first_level_text);

        firstScoreText = (TextView) topThreeHeader.findViewById(R.id.game_detail_top_one_integral);

        secondScoreText = (TextView) topThreeHeader.findViewById(R.id.game_detail_top_two_integral);

        thirdScoreText = (TextView) topThreeHeader.findViewById(R.id.game_detail_top_three_integral);

        thirdAvatar = (CircleImageView) topThreeHeader.findViewById(R.id.game_detail_top_third_avatar);
        thirdNameText = (TextView) topThreeHeader.findViewById(R.id.game_detail_top_third_name_text);
        thirdLevelText = (TextView) topThreeHeader.findViewById(R.id.game_detail_top_third_level_text);

        rankList = (ListView) rootView.findViewById(R.id.game_rank_content_list);
        // The header cannot be selected and takes adapter position 0, so row clicks read rankItems
        // at position minus one.
        rankList.addHeaderView(topThreeHeader, null, false);

        //下拉刷新控件
        refreshView = (PullToRefreshView) rootView.findViewById(R.id.game_rank_fragment_refresh_view);
        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setOnFooterRefreshListener(this);
        rankItems = new ArrayList<>();
        topThree = new ArrayList<>();
        // The adapter wraps this same list instance, so the later clear, addAll and
        // notifyDataSetChanged calls update it in place.
        rankAdapter = new TopRankAdapter(getContext(), rankItems);
        rankList.setAdapter(rankAdapter);
        // Created here, before onResume starts any request whose reply is parsed with it.
        gson = new Gson();

        // Only the three header avatars get this listener; onClick switches on their ids.
        firstAvatar.setOnClickListener(this);
        secondAvatar.setOnClickListener(this);
        thirdAvatar.setOnClickListener(this);
    }

    /**
     * 处理获取排行榜数据后的逻辑
     */
    final void handleRankResponse(String responseString, String type) {
        // The response handler has already checked the status as 200; the first entry of the outer
        // list carries both the page rows and the user's own-rank details.
        NetGameRankData rankInfo = gson.fromJson(responseString, NetGameRankData.class);
        // A reply with an empty list changes nothing, so the current rows, the own row and
        // nextStart all stay as they are.
        if (rankInfo.getStatus() == 200 && rankInfo.getData().getList().size() > 0) {
            if (rankItems == null) {
                rankItems = new ArrayList<>();
            }
            // Only pull-up appends; pulldown and firstrefurbish replace every row from rank four
            // down.
            if (!"pullup".equals(type))
                rankItems.clear();

            ownNameText.setText(rankInfo.getData().getList().get(0).getOwn_top_detail().getUser_name());
            ownLevelText.setText("LV" + rankInfo.getData().getList().get(0).getOwn_top_detail().getUser_level());
            ImageLoadHelper.displayAvatar(getContext(), rankInfo.getData().getList().get(0).getOwn_top_detail().getPortrait(), ownAvatar);
            // An own rank of 0 means the user has no place: the score cell shows the no-rank text
            // and the rank cell is emptied.
            if (rankInfo.getData().getList().get(0).getOwn_top_detail().getOwn_top() == 0) {
                ownScoreText.setText("暂无排名");
                ownRankText.setText("");
            } else {
                ownScoreText.setText("" + rankInfo.getData().getList().get(0).getOwn_top_detail().getGame_score());
                ownRankText.setText("" + rankInfo.getData().getList().get(0).getOwn_top_detail().getOwn_top());
            }

            rankItems.addAll(rankInfo.getData().getList().get(0).getTop_list());
            // Loaded rows plus the three header ranks give the next offset. For example, 10 rows
            // after a refresh give start 13 for the next pull-up, and another full page gives 23.
            nextStart = rankItems.size() + 3;
            // The adapter normally exists from bindViews; this branch rebuilds it over rankItems
            // only if it is null.
            if (rankAdapter == null) {
                rankAdapter = new TopRankAdapter(getContext(), rankItems);
                rankList.setAdapter(rankAdapter);
            } else {
                rankAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 渲染前三名数据
     */
    final void renderTopThree(String responseString) {
        // Status 200 with a non-empty list replaces the top three and the own-rank row.
        NetGameRankData rankInfo = gson.fromJson(responseString, NetGameRankData.class);
        if (rankInfo.getStatus() == 200 && rankInfo.getData().getList().size() > 0) {
            if (topThree == null) {
                topThree = new ArrayList<>();
            }
            // Cleared before refilling, so a reply with fewer than three entries leaves only those
            // entries, and taps on the empty avatar slots do nothing.
            topThree.clear();
            topThree.addAll(rankInfo.getData().getList().get(0).getTop_list());

            ownNameText.setText(rankInfo.getData().getList().get(0).getOwn_top_detail().getUser_name());
            ownLevelText.setText("LV" + rankInfo.getData().getList().get(0).getOwn_top_detail().getUser_level());
            ImageLoadHelper.displayAvatar(getContext(), rankInfo.getData().getList().get(0).getOwn_top_detail().getPortrait(), ownAvatar);
            if (rankInfo.getData().getList().get(0).getOwn_top_detail().getOwn_top() == 0) {
                ownScoreText.setText("暂无排名");
                ownRankText.setText("");
            } else {
                ownScoreText.setText("" + rankInfo.getData().getList().get(0).getOwn_top_detail().getGame_score());
                ownRankText.setText("" + rankInfo.getData().getList().get(0).getOwn_top_detail().getOwn_top());
            }

            // A slot is filled only when that many entries came back; a slot without an entry
            // keeps the text and avatar it showed before.
            if (topThree.size() > 0) {
                firstNameText.setText(topThree.get(0).getUser_name());
                firstLevelText.setText("LV" + topThree.get(0).getUser_level());
                firstScoreText.setText(topThree.get(0).getGame_score() + "");
                ImageLoadHelper.displayAvatar(getContext(), topThree.get(0).getPortrait(), firstAvatar);
            }
            if (topThree.size() > 1) {
                secondNameText.setText(topThree.get(1).getUser_name());
                secondLevelText.setText("LV" + topThree.get(1).getUser_level());
                secondScoreText.setText(topThree.get(1).getGame_score() + "");

                ImageLoadHelper.displayAvatar(getContext(), topThree.get(1).getPortrait(), secondAvatar);
            }
            if (topThree.size() > 2) {
                thirdNameText.setText(topThree.get(2).getUser_name());
                thirdLevelText.setText("LV" + topThree.get(2).getUser_level());
                thirdScoreText.setText(topThree.get(2).getGame_score() + "");
                ImageLoadHelper.displayAvatar(getContext(), topThree.get(2).getPortrait(), thirdAvatar);
            }
        }
    }

    /**
     * Empties the list rows, so that nothing stale shows until a reload answers.
     */
    public void clearData() {
        if (rankItems != null) {
            rankItems.clear();
            // Resetting to 3 makes a pull-up after clearing ask for rank four onward. It is reset
            // only when rankItems exists.
            nextStart = 3;
            if (rankAdapter != null) {
                rankAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Sends the same pair of requests as onResume: the header ranks, and the first page, whose
     * reply replaces the rows.
     */
    public void refresh() {
        loadTopThree();
        loadRank("firstrefurbish");
    }

    public void loadRank(String type) {
        final String url = ApiConfig.gameTop;
        RequestParams params = new RequestParams();
        // With a non-empty stored uid, the uid and token go with the request; with no uid, both
        // are left out.
        if (!SharedPrefs.getString(getContext(), "uid").equals("")) {
            params.put("user_id", SharedPrefs.getString(getContext(), "uid"));
            params.put("auth_key", SharedPrefs.getString(getContext(), "token"));
        }
        params.put("game_id", gameId);
        params.put("rank_num", pageSize);
        // Only pull-up continues from nextStart; every other type asks again from offset 3, just
        // past the header ranks.
        if ("pullup".equals(type)) {
            params.put("start", nextStart);
        } else {
            params.put("start", 3);
        }
        params.put("period", period);
        if (!difficulty.equals("")) {
            params.put("difficulty", difficulty);
        }
        AsyncHttpClient client = new AsyncHttpClient();
        // The handler keeps the type and copies it to lastLoadType only when the reply's status is
        // 200.
        client.post(url, params, new PullRefreshResponseHandler(this, type));
    }

    public void loadTopThree() {
        final String url = ApiConfig.gameTop;
        RequestParams params = new RequestParams();
        params.put("game_id", this.gameId);
        if (!SharedPrefs.getString(getContext(), "uid").equals("")) {
            params.put("user_id", SharedPrefs.getString(getContext(), "uid"));
            params.put("auth_key", SharedPrefs.getString(getContext(), "token"));
        }
        // Offset 0 with three rows gives exactly the header ranks that loadRank skips by starting
        // at 3.
        params.put("start", "0");
        params.put("rank_num", "3");
        params.put("period", period);
        if (!difficulty.equals("")) {
            params.put("difficulty", difficulty);
        }
        AsyncHttpClient client = new AsyncHttpClient();
        // The reply is drawn by renderTopThree through message 2.
        client.post(url, params, new TopRankResponseHandler(this));
    }

    @Override
    public void onClick(View v) {
        // The three cases differ only in the topThree index they read: 0 for first, 1 for second,
        // 2 for third.
        switch (v.getId()) {
            case R.id.game_detail_top_second_avatar:
                // The size guard stops a tap on an empty slot from reading past the end of the
                // list.
                if (topThree.size() > 1) {
                    // With no stored uid, the tap opens the login screen instead.
                    if (!"".equals(SharedPrefs.getString(getContext(), "uid"))) {
                        // Tapping your own avatar opens the space with flag "1" and no user id;
                        // anyone else's avatar sends flag "0" and that user's id.
                        if (topThree.get(1).getUser_id().equals(SharedPrefs.getString(getContext(), "uid"))) {
                            Intent intent = new Intent(getContext(), PersonalSpaceActivity.class);
                            intent.putExtra("is_my_space", "1");
                            startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.activity_right_in, R.anim.activity_right_out);
                        } else {
                            Intent intent = new Intent(getContext(), PersonalSpaceActivity.class);
                            intent.putExtra("is_my_space", "0");
                            intent.putExtra("look_user_id", topThree.get(1).getUser_id());
                            startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.activity_right_in, R.anim.activity_right_out);
                        }
                    } else {
                        startActivity(new Intent(getContext(), LoginActivity.class));
                    }
                }
                break;
            case R.id.game_detail_top_first_avatar:
                if (topThree.size() > 0) {
                    if (!"".equals(SharedPrefs.getString(getContext(), "uid"))) {
                        if (topThree.get(0).getUser_id().equals(SharedPrefs.getString(getContext(), "uid"))) {
                            Intent intent = new Intent(getContext(), PersonalSpaceActivity.class);
                            intent.putExtra("is_my_space", "1");
                            startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.activity_right_in, R.anim.activity_right_out);
                        } else {
                            Intent intent = new Intent(getContext(), PersonalSpaceActivity.class);
                            intent.putExtra("is_my_space", "0");
                            intent.putExtra("look_user_id", topThree.get(0).getUser_id());
                            startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.activity_right_in, R.anim.activity_right_out);
                        }
                    } else {
                        startActivity(new Intent(getContext(), LoginActivity.class));
                    }
                }
                break;
            case R.id.game_detail_top_third_avatar:
                if (topThree.size() > 2) {
                    if (!"".equals(SharedPrefs.getString(getContext(), "uid"))) {
                        if (topThree.get(2).getUser_id().equals(SharedPrefs.getString(getContext(), "uid"))) {
                            Intent intent = new Intent(getContext(), PersonalSpaceActivity.class);
                            intent.putExtra("is_my_space", "1");
                            startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.activity_right_in, R.anim.activity_right_out);
                        } else {
                            Intent intent = new Intent(getContext(), PersonalSpaceActivity.class);
                            intent.putExtra("is_my_space", "0");
                            intent.putExtra("look_user_id", topThree.get(2).getUser_id());
                            startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.activity_right_in, R.anim.activity_right_out);
                        }
                    } else {
                        startActivity(new Intent(getContext(), LoginActivity.class));
                    }
                }
                break;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // gameId and period live only in fields, so they are saved here and restored in onCreate
        // when the fragment is re-created through the no-arg constructor.
        outState.putString("game_id", gameId);
        outState.putString("period", period);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The containsKey check keeps the values given to the constructor on a first create, when
        // there is no saved state.
        if (savedInstanceState != null && savedInstanceState.containsKey("game_id")) {
            gameId = savedInstanceState.getString("game_id");
            period = savedInstanceState.getString("period");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_game_rank, container, false);
        // The views, adapter and gson all come from bindViews, which has to run before onResume's
        // requests can be answered.
        bindViews(rootView);

        // Row clicks go to RankFragmentItemClickListener, which subtracts one from the position to
        // skip the header.
        rankList.setOnItemClickListener(new RankFragmentItemClickListener(this));
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Drops any queued list or top-three messages, so neither parse method runs after the
        // fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // Pull-up appends the page that starts at nextStart.
        loadRank("pullup");
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // Pull-down reloads from offset 3 and replaces the rows; the header ranks are not reloaded
        // on this path.
        loadRank("pulldown");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads both parts, so coming back from a personal space or the login
        // screen shows fresh ranks.
        loadTopThree();
        loadRank("firstrefurbish");
    }

}
