/*
 * Shows the glamour ranking: a list header with the top three users, a panel with the current
 * user's own rank, and a list that continues from fourth place. onCreateView builds the views and
 * sends two requests to the same ranking endpoint: loadTopInfo asks for offsets 0 to 2, whose
 * reply applyTopResponse applies, and loadList asks for a page from 3 or from nextStart, whose
 * reply feeds applyListResponse. glamourList is the list object the adapter draws, so replies
 * change it in place and then notify the adapter.
 */
package com.selvonix.weiliao.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selvonix.weiliao.R;
import com.selvonix.weiliao.activity.PersonalSpaceActivity;
import com.selvonix.weiliao.adapter.GlamourRankAdapter;
import com.selvonix.weiliao.model.HotListData;
import com.selvonix.weiliao.model.HotListData.DataBean.GlamourTopBean.GlamourListBean;
import com.selvonix.weiliao.utils.ApiConfig;
import com.selvonix.weiliao.utils.ImageLoadHelper;
import com.selvonix.weiliao.utils.SharedPrefs;
import com.selvonix.weiliao.widget.CircleImageView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 魅力榜fragment
 */

public class GlamourFragment extends Fragment implements View.OnClickListener {

    /**
     * Package-private, so handler classes in this package can reach it.
     */
    ProgressBar progressBar;
    private CircleImageView firstPortrait;
    private CircleImageView secondPortrait;
    private CircleImageView thirdPortrait;
    private CircleImageView ownPortrait;
    private TextView firstName;
    private TextView secondName;
    private TextView thirdName;
    private TextView ownName;
    private TextView ownTopText;
    private TextView firstGlamour;
    private TextView secondGlamour;
    private TextView thirdGlamour;
    private TextView ownGlamour;
    private TextView emptyHint;
    //切换的类型
    String refreshType;
    private HotListData hotListData;
    private ListView listView;
    private LinearLayout ownInfoLayout;
    /**
     * Shared by reference with GlamourRankAdapter; it holds the entries returned by loadList
     * requests.
     */
    List<GlamourListBean> glamourList;
    private Gson gson;
    private GlamourRankAdapter adapter;

    /**
     * Number of entries asked for by each loadList request.
     */
    private int pageSize = 10;
    /**
     * Offset of the next pull-up request. It starts at 3 because the header shows the first three
     * ranks; after a first reply of 10 entries it becomes 13, after a pull-up of 10 more it
     * becomes 23.
     */
    private int nextStart = 3;
    private View headerView;
    private List<GlamourListBean> topList;
    Handler handler = new HostFragmentHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.hotlist_fragment_layout, container, false);
        initViews(v);
        loadTopInfo();//前三名的信息
        // Both requests are in flight at once and may answer in either order; the top reply and
        // the list reply write to separate views.
        loadList("firstrefurbish");
        listView.setOnScrollListener(new ScrollLoadListener2(this));
        listView.setOnItemClickListener(new HotListItemClickListener(this));
        return v;
    }

    private void initViews(View v) {
        ownTopText = (TextView) v.findViewById(R.id.lv_top_text);
        ownPortrait = (CircleImageView) v.findViewById(R.id.lv_self_portrait);
        ownName = (TextView) v.findViewById(R.id.lv_self_name);
        emptyHint = (TextView) v.findViewById(R.id.lv_empty_text);
        ownInfoLayout = (LinearLayout) v.findViewById(R.id.lv_info_layout);
        ownGlamour = (TextView) v.findViewById(R.id.lv_self_glamour);
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.header_hot_glamour_list, null);
        secondPortrait = (CircleImageView) headerView.findViewById(R.id.second_portrait);
        secondName = (TextView) headerView.findViewById(R.id.second_name);
        secondGlamour = (TextView) headerView.findViewById(R.id.second_glamour);
        firstPortrait = (CircleImageView) headerView.findViewById(R.id.first_portrait);
        firstName = (TextView) headerView.findViewById(R.id.first_name);
        firstGlamour = (TextView) headerView.findViewById(R.id.first_glamour);
        thirdPortrait = (CircleImageView) headerView.findViewById(R.id.third_portrait);
        thirdName = (TextView) headerView.findViewById(R.id.third_name);
        thirdGlamour = (TextView) headerView.findViewById(R.id.third_glamour);
        listView = (ListView) v.findViewById(R.id.hot_list_nologin);
        progressBar = (ProgressBar) v.findViewById(R.id.progress_bar);
        // Added before setAdapter, which older ListView versions require, and not selectable. It
        // still takes list position 0, so positions passed to item-click listeners are one more
        // than the index in glamourList.
        listView.addHeaderView(headerView, null, false);
        glamourList = new ArrayList<>();
        topList = new ArrayList<>();
        adapter = new GlamourRankAdapter(getContext(), glamourList);
        listView.setAdapter(adapter);
        gson = new Gson();
        //点击监听
        firstPortrait.setOnClickListener(this);
        secondPortrait.setOnClickListener(this);
        thirdPortrait.setOnClickListener(this);
    }

    /**
     * 加载数据成功之后的处理
     *
     * @param refreshMode 下拉或上拉
     */
    final void applyListResponse(String content, String refreshMode) {
        // Replaced on every list reply, so the field holds only the most recent page.
        hotListData = gson.fromJson(content, HotListData.class);
        // A status other than 200 changes nothing here; GlamourLoadHandler hides the progress bar
        // for those replies and passes only status 200 on.
        if (hotListData.getStatus() == 200) {
            if (glamourList == null) {
                glamourList = new ArrayList<>();
            }
            // Any mode other than "pullup", such as the first load, replaces the list; pull-up
            // appends after the rows already shown.
            if (!"pullup".equals(refreshMode)) {
                glamourList.clear();
            }
            glamourList.addAll(hotListData.getData().getGlamourTop().getGlamourList());
            // The offset counts the three header ranks: with 10 rows shown the next page starts at
            // index 13.
            nextStart = glamourList.size() + 3;
            progressBar.setVisibility(View.GONE);
            if (adapter == null) {
                adapter = new GlamourRankAdapter(getContext(), glamourList);
                listView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 加载top3的数据成功之后的处理
     */
    final void applyTopResponse(String content) {
        // A local that shadows the field, so top-three replies do not overwrite the list reply
        // kept in hotListData.
        HotListData hotListData = gson.fromJson(content, HotListData.class);
        if (hotListData.getStatus() == 200) {
            if (topList == null) {
                topList = new ArrayList<>();
            }
            ownTopText.setText(hotListData.getData().getGlamourTop().getGlamourOwnTopDetail().getOwn_top());
            //设置头像
            ImageLoadHelper.displayAvatar(getContext(), hotListData.getData().getGlamourTop().getGlamourOwnTopDetail().getPortrait(),
                    ownPortrait);
            //设置名字
            ownName.setText(hotListData.getData().getGlamourTop().getGlamourOwnTopDetail().getUser_name());
            //设置魅力值
            ownGlamour.setText(hotListData.getData().getGlamourTop().getGlamourOwnTopDetail().getGlamourNum());
            // An empty glamour value for the current user hides the own-rank panel and shows the
            // empty hint; any other value shows the panel.
            if (hotListData.getData().getGlamourTop().getGlamourOwnTopDetail().getGlamourNum().equals("")) {
                //魅力值为空
                emptyHint.setVisibility(View.VISIBLE);
                ownInfoLayout.setVisibility(View.GONE);
            } else {
                emptyHint.setVisibility(View.GONE);
                ownInfoLayout.setVisibility(View.VISIBLE);
            }
            //设置第一名二名三名
            topList.addAll(hotListData.getData().getGlamourTop().getGlamourList());
            // Each place is filled only when the reply includes it: with two entries the first and
            // second slots are set and the third keeps its layout contents.
            if (topList.size() > 0) {
                firstName.setText(topList.get(0).getUser_name());
                firstGlamour.setText(topList.get(0).getGlamourNum());
                ImageLoadHelper.displayAvatar(getContext(), topList.get(0).getPortrait(), firstPortrait);
            }
            if (topList.size() > 1) {
                secondName.setText(topList.get(1).getUser_name());
                secondGlamour.setText(topList.get(1).getGlamourNum());
                ImageLoadHelper.displayAvatar(getContext(), topList.get(1).getPortrait(), secondPortrait);
            }
            if (topList.size() > 2) {
                thirdName.setText(topList.get(2).getUser_name());
                thirdGlamour.setText(topList.get(2).getGlamourNum());
                ImageLoadHelper.displayAvatar(getContext(), topList.get(2).getPortrait(), thirdPortrait);
            }
        }
    }

    public void loadTopInfo() {
        String url = ApiConfig.topHotList;
        RequestParams params = new RequestParams();
        params.put("user_id", SharedPrefs.getString(getContext(), "uid"));
        params.put("auth_key", SharedPrefs.getString(getContext(), "token"));
        // Offsets 0 to 2 with length 3 fetch exactly the ranks shown in the header; type matches
        // the value loadList sends, so both requests read one ranking.
        params.put("start", "0");
        params.put("type", "3");
        params.put("length", "3");
        AsyncHttpClient httpClient = new AsyncHttpClient();
        // The reply goes to GlamourCheckHandler, while list pages go to GlamourLoadHandler
        // together with their mode.
        httpClient.post(url, params, new GlamourCheckHandler(this));

    }

    public void loadList(String mode) {
        // Shown at the start of every list request.
        progressBar.setVisibility(View.VISIBLE);
        String url = ApiConfig.topHotList;
        RequestParams params = new RequestParams();
        params.put("user_id", SharedPrefs.getString(getContext(), "uid"));
        params.put("auth_key", SharedPrefs.getString(getContext(), "token"));
        params.put("type", "3");
        AsyncHttpClient httpClient = new AsyncHttpClient();
        // Pull-up continues from nextStart; any other mode restarts right after the header's three
        // ranks, matching the list clear in applyListResponse.
        if ("pullup".equals(mode)) {
            params.put("start", nextStart);
        } else {
            params.put("start", 3);
        }
        params.put("length", pageSize);
        httpClient.post(url, params, new GlamourLoadHandler(this, mode));
    }

    @Override
    public void onClick(View v) {
        // The three cases differ only in rank index 0, 1 or 2, and a tap does nothing when the
        // reply had fewer entries. If the ranked user id equals the stored uid, the personal space
        // opens with is_my_space "1" and no look_user_id; otherwise with "0" and that user's id.
        // Both use the slide-up transition.
        switch (v.getId()) {
            case R.id.first_portrait:
                if (topList.size() > 0) {
                    if (topList.get(0).getUser_id().equals(SharedPrefs.getString(getContext(), "uid"))) {
                        Intent intent = new Intent(getContext(), PersonalSpaceActivity.class);
                        intent.putExtra("is_my_space", "1");
                        startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.silde_up, R.anim.silde_nochange);
                    } else {
                        Intent intent = new Intent(getContext(), PersonalSpaceActivity.class);
                        intent.putExtra("is_my_space", "0");
                        intent.putExtra("look_user_id", topList.get(0).getUser_id());
                        startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.silde_up, R.anim.silde_nochange);
                    }
                }
                break;
            case R.id.second_portrait:
                if (topList.size() > 1) {
                    //判断是不是自己
                    if (topList.get(1).getUser_id().equals(SharedPrefs.getString(getContext(), "uid"))) {
                        Intent intent = new Intent(getContext(), PersonalSpaceActivity.class);
                        intent.putExtra("is_my_space", "1");
                        startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.silde_up, R.anim.silde_nochange);
                    } else {
                        Intent intent = new Intent(getContext(), PersonalSpaceActivity.class);
                        intent.putExtra("is_my_space", "0");
                        intent.putExtra("look_user_id", topList.get(1).getUser_id());
                        startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.silde_up, R.anim.silde_nochange);
                    }
                }
                break;
            case R.id.third_portrait:
                //判断有三个信息
                if (topList.size() > 2) {
                    //判断是不是自己
                    if (topList.get(2).getUser_id().equals(SharedPrefs.getString(getContext(), "uid"))) {
                        Intent intent = new Intent(getContext(), PersonalSpaceActivity.class);
                        intent.putExtra("is_my_space", "1");
                        startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.silde_up, R.anim.silde_nochange);
                    } else {
                        Intent intent = new Intent(getContext(), PersonalSpaceActivity.class);
                        intent.putExtra("is_my_space", "0");
                        intent.putExtra("look_user_id", topList.get(2).getUser_id());
                        startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.silde_up, R.anim.silde_nochange);
                    }
                }
                break;
        }
    }
}
