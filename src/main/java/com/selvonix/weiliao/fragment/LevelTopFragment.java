/*
 * Shows a level ranking: a header with the top three users, a row with the current user's own
 * rank, and a paged list of the ranks after them. onCreateView binds the views and then sends two
 * requests to the same endpoint: start 0 length 3 for the header, and start 3 length 10 for the
 * list. Their response handlers post the raw JSON to handler, which runs applyTopThreeResponse or
 * applyListResponse. Scrolling to the bottom requests the next page from nextStart, and tapping a
 * header avatar or a list row opens PersonalSpaceActivity for that user.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selvonix.weiliao.R;
import com.selvonix.weiliao.activity.PersonalSpaceActivity;
import com.selvonix.weiliao.adapter.LevelRankAdapter;
import com.selvonix.weiliao.model.HotListData;
import com.selvonix.weiliao.utils.ApiConfig;
import com.selvonix.weiliao.utils.ImageLoadHelper;
import com.selvonix.weiliao.utils.SharedPrefs;
import com.selvonix.weiliao.widget.CircleImageView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class LevelTopFragment extends Fragment implements View.OnClickListener{

    private ListView listView;
    /**
     * Made visible by loadList. It is hidden by applyListResponse, or by PullUpResponseHandler
     * when a reply adds nothing.
     */
    ProgressBar loadingBar;

    private LevelRankAdapter adapter;
    private Gson gson;

    /**
     * Package-private so RankItemClickListener can map a row position to a user. The adapter is
     * built on this list, and notifyDataSetChanged is called after it changes.
     */
    List<HotListData.DataBean.LevelTopBean.LevelTopListBean> levelTopList;
    /**
     * Holds the entries of the last top-three reply. onClick reads index 0, 1 and 2 for the first,
     * second and third avatars.
     */
    private List<HotListData.DataBean.LevelTopBean.LevelTopListBean> topThreeList;

    private View headerView;
    private CircleImageView firstAvatar;
    private CircleImageView secondAvatar;
    private CircleImageView thirdAvatar;
    private TextView firstNameText;
    private TextView secondNameText;
    private TextView thirdNameText;
    private TextView firstLevelText;
    private TextView secondLevelText;
    private TextView thirdLevelText;

    private TextView ownRankText;
    private TextView ownNameText;
    private TextView ownLevelText;
    private CircleImageView ownAvatar;

    /**
     * Page size sent as length with each list request.
     */
    private int pageLength = 10;
    // the first three ranks are shown in the header, so the list starts after them
    private int nextStart = 3;

    /**
     * Set by PullUpResponseHandler just before it posts a list reply. LevelTopHandler reads it so
     * applyListResponse knows whether to append or replace.
     */
    String loadType;

    Handler handler = new LevelTopHandler(this);

    /**
     * Also creates the lists, the adapter and the Gson instance, so it must run before any request
     * is sent; the replies write into these fields.
     */
    private void bindViews(View v) {

        ownRankText = (TextView)v.findViewById(R.id.ownRank);
        ownAvatar = (CircleImageView)v.findViewById(R.id.ownAvatar);
        ownNameText = (TextView)v.findViewById(R.id.ownName);
        ownLevelText = (TextView)v.findViewById(R.id.ownLevelTop);

        headerView = LayoutInflater.from(getContext()).inflate(R.layout.list_item_top_header, null);
        secondAvatar = (CircleImageView)headerView.findViewById(R.id.secondAvatar);
        secondNameText = (TextView)headerView.findViewById(R.id.secondNameText);
        secondLevelText = (TextView)headerView.findViewById(R.id.secondLevelText);
        firstAvatar = (CircleImageView)headerView.findViewById(R.id.firstAvatar);
        firstNameText = (TextView)headerView.findViewById(R.id.firstNameText);
        firstLevelText = (TextView)headerView.findViewById(R.id.firstLevelText);
        thirdAvatar = (CircleImageView)headerView.findViewById(R.id.thirdAvatar);
        thirdNameText = (TextView)headerView.findViewById(R.id.thirdNameText);
        thirdLevelText = (TextView)headerView.findViewById(R.id.thirdLevelText);

        listView = (ListView)v.findViewById(R.id.listview);
        loadingBar = (ProgressBar)v.findViewById(R.id.pb_bottom);

        // The header is marked not selectable, so it takes position 0 without producing item
        // clicks, and list rows start at position 1.
        listView.addHeaderView(headerView, null, false);

        levelTopList = new ArrayList<>();
        topThreeList = new ArrayList<>();

        adapter = new LevelRankAdapter(getContext(),levelTopList);
        listView.setAdapter(adapter);
        gson = new Gson();

        firstAvatar.setOnClickListener(this);
        secondAvatar.setOnClickListener(this);
        thirdAvatar.setOnClickListener(this);
    }

    /**
     * Applies one page from the list request. A status other than 200 or an empty page leaves the
     * list as it was; PullUpResponseHandler hides the loading bar for those.
     */
    final void applyListResponse(String response, String type) {
        HotListData listData = gson.fromJson(response, HotListData.class);
        if (listData.getStatus() == 200 && listData.getData().getLevelTop().getLevel_top_list().size() > 0) {

            if (levelTopList == null) {
                levelTopList = new ArrayList<HotListData.DataBean.LevelTopBean.LevelTopListBean>();
            }

            // Any type other than pullup, such as the initial firstrefurbish load, replaces the
            // list; pullup appends the new page.
            if (!"pullup".equals(type)) {
                levelTopList.clear();
            }

            levelTopList.addAll(listData.getData().getLevelTop().getLevel_top_list());
            // Three ranks live in the header, so the next start is the list size plus three. After
            // a first page of 10 it is 13, and after a second page of 10 it is 23.
            nextStart = levelTopList.size() + 3;

            loadingBar.setVisibility(View.GONE);

            // bindViews normally creates the adapter already, so this branch usually just tells
            // the list view that the list changed.
            if (adapter == null) {
                adapter = new LevelRankAdapter(getContext(), this.levelTopList);
                listView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Fills the header and the own-rank row from a requestTopThree reply. It acts only when status
     * is 200 and at least three entries came back; otherwise the header and own row keep what they
     * showed.
     */
    final void applyTopThreeResponse(String response) {
        HotListData listData = gson.fromJson(response, HotListData.class);
        if (listData.getStatus() == 200 && listData.getData().getLevelTop().getLevel_top_list().size() > 2) {

            if (topThreeList == null) {
                topThreeList = new ArrayList<HotListData.DataBean.LevelTopBean.LevelTopListBean>();
            }

            topThreeList.clear();
            topThreeList.addAll(listData.getData().getLevelTop().getLevel_top_list());
            // Appending the empty string turns the rank number into text, because setText with a
            // plain int is taken as a resource id.
            ownRankText.setText(listData.getData().getLevelTop().getLevel_own_top_detail().getOwn_top() + "");
            ImageLoadHelper.displayAvatar(getContext(), listData.getData().getLevelTop().getLevel_own_top_detail().getPortrait(), ownAvatar);
            ownNameText.setText(listData.getData().getLevelTop().getLevel_own_top_detail().getUser_name());
            // Levels are shown with an LV prefix, so level 5 becomes LV5.
            ownLevelText.setText("LV" + listData.getData().getLevelTop().getLevel_own_top_detail().getUser_level());

            if (topThreeList.size() > 0) {
                firstNameText.setText(topThreeList.get(0).getUser_name());
                firstLevelText.setText("LV" + topThreeList.get(0).getUser_level());
                ImageLoadHelper.displayAvatar(getContext(), topThreeList.get(0).getPortrait(), firstAvatar);
            }

            if (topThreeList.size() > 1) {
                secondNameText.setText(topThreeList.get(1).getUser_name());
                secondLevelText.setText("LV" + topThreeList.get(1).getUser_level());
                ImageLoadHelper.displayAvatar(getContext(), topThreeList.get(1).getPortrait(), secondAvatar);
            }

            if (topThreeList.size() > 2) {
                thirdNameText.setText(topThreeList.get(2).getUser_name());
                thirdLevelText.setText("LV" + topThreeList.get(2).getUser_level());
                ImageLoadHelper.displayAvatar(getContext(), topThreeList.get(2).getPortrait(), thirdAvatar);
            }
        }
    }

    /**
     * Asks for the first three ranks, using the user id and token from SharedPrefs. The reply goes
     * to FirstLoadResponseHandler, which posts it as message 2 when its list is not empty.
     */
    public void requestTopThree() {

        String url = ApiConfig.topHotList;

        RequestParams params = new RequestParams();

        params.put("user_id", SharedPrefs.getString(getContext(), "uid"));
        params.put("auth_key", SharedPrefs.getString(getContext(), "token"));
        params.put("start", "0");
        params.put("type", "1");
        params.put("length", "3");

        AsyncHttpClient client = new AsyncHttpClient();

        client.post(url, params,new FirstLoadResponseHandler(this));
    }

    /**
     * Requests one page of the ranks after the header's three. Type pullup continues from
     * nextStart; any other type restarts at 3. The type travels with PullUpResponseHandler so the
     * reply knows whether to append.
     */
    public void loadList(String type) {

        // PullUpResponseHandler hides this again on failure or an empty reply, and
        // applyListResponse hides it once a page is applied.
        loadingBar.setVisibility(View.VISIBLE);

        String url = ApiConfig.topHotList;

        RequestParams params = new RequestParams();

        params.put("user_id", SharedPrefs.getString(getContext(), "uid"));
        params.put("auth_key", SharedPrefs.getString(getContext(), "token"));
        params.put("type", "1");

        if ("pullup".equals(type)) {
            params.put("start", nextStart);
        } else {
            params.put("start", 3);
        }

        params.put("length", pageLength);
        AsyncHttpClient client = new AsyncHttpClient();

        client.post(url, params,new PullUpResponseHandler(this, type));
    }

    /**
     * Each header avatar opens PersonalSpaceActivity for the user at the matching index of
     * topThreeList: 0 for first, 1 for second, 2 for third. The size checks skip taps made before
     * a top-three reply has filled the list.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.secondAvatar:
                if (topThreeList.size() > 1) {
                    // When the tapped user is the logged-in one (the uid in SharedPrefs),
                    // is_my_space is 1 and no user id is passed. Otherwise is_my_space is 0 and
                    // look_user_id names the user.
                    if (topThreeList.get(1).getUser_id().equals(SharedPrefs.getString(getContext(), "uid"))) {
                        Intent intent = new Intent(getContext(), PersonalSpaceActivity.class);
                        intent.putExtra("is_my_space", "1");
                        startActivity(intent);
                        // Called right after startActivity, so the new screen slides in from the
                        // bottom.
                        getActivity().overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
                    } else {
                        Intent intent = new Intent(getContext(), PersonalSpaceActivity.class);
                        intent.putExtra("is_my_space", "0");
                        intent.putExtra("look_user_id", this.topThreeList.get(1).getUser_id());
                        startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
                    }
                }
                break;

            case R.id.firstAvatar:
                if (topThreeList.size() > 0) {
                    if (topThreeList.get(0).getUser_id().equals(SharedPrefs.getString(getContext(), "uid"))) {
                        Intent intent = new Intent(getContext(), PersonalSpaceActivity.class);
                        intent.putExtra("is_my_space", "1");
                        startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
                    } else {
                        Intent intent = new Intent(getContext(), PersonalSpaceActivity.class);
                        intent.putExtra("is_my_space", "0");
                        intent.putExtra("look_user_id", this.topThreeList.get(0).getUser_id());
                        startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
                    }
                }
                break;

            case R.id.thirdAvatar:
                if (topThreeList.size() > 2) {
                    if (topThreeList.get(2).getUser_id().equals(SharedPrefs.getString(getContext(), "uid"))) {
                        Intent intent = new Intent(getContext(), PersonalSpaceActivity.class);
                        intent.putExtra("is_my_space", "1");
                        startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
                    } else {
                        Intent intent = new Intent(getContext(), PersonalSpaceActivity.class);
                        intent.putExtra("is_my_space", "0");
                        intent.putExtra("look_user_id", this.topThreeList.get(2).getUser_id());
                        startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
                    }
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The order matters. bindViews first creates the views and lists that the replies write into,
     * then both requests are sent, then the scroll and item-click listeners are attached.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.glamourlevellayout, container, false);

        bindViews(view);

        requestTopThree();

        loadList("firstrefurbish");

        listView.setOnScrollListener(new LoadMoreScrollListener(this));

        listView.setOnItemClickListener(new RankItemClickListener(this));

        return view;
    }
}
