/*
 * Shows a ranked list of users. A header holds the top three and the current user's own rank row,
 * and a paged list holds the rest. onCreateView binds the views, fires loadTopThree and loadList,
 * and installs the scroll and item-click listeners. Replies come back through
 * InitialResponseHandler and RefreshResponseHandler2, which post the raw JSON to handler;
 * LocalTyrantHandler then calls showTopThree for message 2 or showList for message 1. The
 * top-three request covers indexes 0 to 2, so list requests begin at index 3, and nextStart tracks
 * where the next page begins.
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
import com.selvonix.weiliao.adapter.LocalTyrantRankAdapter;
import com.selvonix.weiliao.model.HotListData;
import com.selvonix.weiliao.utils.ApiConfig;
import com.selvonix.weiliao.utils.ImageLoadHelper;
import com.selvonix.weiliao.utils.SharedPrefs;
import com.selvonix.weiliao.widget.CircleImageView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class LocalTyrantFragment extends Fragment implements View.OnClickListener {
    private TextView ownTopText;
    private CircleImageView ownAvatar;
    private TextView ownNameText;
    private TextView emptyText;
    private LinearLayout rankInfoLayout;
    private TextView ownNumText;

    private View headerView;
    private CircleImageView secondAvatar;
    private TextView secondNameText;
    private TextView secondNumText;
    private CircleImageView firstAvatar;
    private TextView firstNameText;
    private TextView firstNumText;
    private CircleImageView thirdAvatar;
    private TextView thirdNameText;
    private TextView thirdNumText;
    private ListView listView;
    ProgressBar loadingBar;

    /**
     * The adapter holds this same list. showList changes it in place and notifies the adapter, and
     * RankItemClickListener2 reads it by row position.
     */
    List<HotListData.DataBean.LocalTyrantTopBean.LocalTyrantListBean> dataList; //数据源
    private LocalTyrantRankAdapter adapter;

    /**
     * RefreshResponseHandler2 writes this just before it sends message 1, and LocalTyrantHandler
     * reads it when handling that message, so showList knows whether to append or replace.
     */
    String loadType;

    private Gson gson;
    /**
     * The last parsed list reply; only showList assigns it.
     */
    private HotListData response;
    /**
     * The entries shown in the three header slots; onClick reads it to find the user behind a
     * tapped avatar.
     */
    private List<HotListData.DataBean.LocalTyrantTopBean.LocalTyrantListBean> topThreeList;

    /**
     * The number of rows asked for in each list request.
     */
    private int pageLength = 10;
    /**
     * The server offset for the next pullup request. It starts at 3 because indexes 0 to 2 belong
     * to the top-three header.
     */
    private int nextStart = 3;

    /**
     * Created during construction, so it runs messages on the looper of the thread that constructs
     * the fragment; both response handlers send to it.
     */
    Handler handler = new LocalTyrantHandler(LocalTyrantFragment.this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_local_tyrant, container, false);

        bindViews(view);

        // The two requests go out together and may finish in either order; each one updates only
        // its own part of the screen.
        loadTopThree();

        // Any type other than "pullup" requests start 3 and makes showList replace the list rather
        // than append to it.
        loadList("firstrefurbish");

        listView.setOnScrollListener(new ScrollLoadListener(LocalTyrantFragment.this));

        listView.setOnItemClickListener(new RankItemClickListener2(LocalTyrantFragment.this));

        return view;
    }

    private void bindViews(View view) {
        ownTopText = (TextView) view.findViewById(R.id.own_top_text);
        ownAvatar = (CircleImageView) view.findViewById(R.id.own_avatar);
        ownNameText = (TextView) view.findViewById(R.id.own_name_text);
        emptyText = (TextView) view.findViewById(R.id.empty_text);
        rankInfoLayout = (LinearLayout) view.findViewById(R.id.rank_info_layout);
        ownNumText = (TextView) view.findViewById(R.id.own_num_text);

        // Inflated without a parent; it becomes part of the list only through addHeaderView below.
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.item_local_tyrant_header, null);
        secondAvatar = (CircleImageView) headerView.findViewById(R.id.second_avatar);
        secondNameText = (TextView) headerView.findViewById(R.id.second_name_text);
        secondNumText = (TextView) headerView.findViewById(R.id.second_num_text);
        firstAvatar = (CircleImageView) headerView.findViewById(R.id.first_avatar);
        firstNameText = (TextView) headerView.findViewById(R.id.first_name_text);
        firstNumText = (TextView) headerView.findViewById(R.id.first_num_text);
        thirdAvatar = (CircleImageView) headerView.findViewById(R.id.third_avatar);
        thirdNameText = (TextView) headerView.findViewById(R.id.third_name_text);
        thirdNumText = (TextView) headerView.findViewById(R.id.third_num_text);
        listView = (ListView) view.findViewById(R.id.list_view);

        loadingBar = (ProgressBar) view.findViewById(R.id.loading_bar);

        // The header is not selectable and shifts list positions by one, which
        // RankItemClickListener2 subtracts back. It is added before setAdapter, which older
        // platform versions require.
        listView.addHeaderView(headerView, null, false);

        dataList = new ArrayList<>();
        topThreeList = new ArrayList<>();
        // The adapter gets the same dataList instance, so later in-place changes appear after
        // notifyDataSetChanged.
        adapter = new LocalTyrantRankAdapter(getContext(), dataList);// 设置适配器
        listView.setAdapter(adapter);

        gson = new Gson();

        firstAvatar.setOnClickListener(this);
        secondAvatar.setOnClickListener(this);
        thirdAvatar.setOnClickListener(this);
    }

    /**
     * Parses a list reply with Gson. On status 200 it appends to dataList for "pullup" or replaces
     * it otherwise, then moves nextStart past the rows now held. Example: a first load of 10 rows
     * gives nextStart = 10 + 3 = 13; a pullup bringing 10 more gives 20 + 3 = 23.
     */
    final void showList(String json, String loadType){
        response = gson.fromJson(json, HotListData.class);
        if (response.getStatus() == 200){
            if (dataList == null){
                dataList = new ArrayList<>();
            }
            if (!"pullup".equals(loadType)){
                dataList.clear();
            }
            dataList.addAll(response.getData().getLocalTyrantTop().getLocalTyrantList());
            nextStart = dataList.size() + 3;

            // Reached only on status 200; RefreshResponseHandler2 hides the bar itself on its
            // other paths.
            loadingBar.setVisibility(View.GONE);

            // bindViews already sets the adapter, so the notify branch is the usual one.
            if (adapter == null){
                adapter = new LocalTyrantRankAdapter(getContext(), dataList);
                listView.setAdapter(adapter);
            }else {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Fills the header from a top-three reply on status 200. The own-rank row comes from
     * localTyrantOwnTopDetail, and up to three slots come from the list. Each slot is guarded by
     * the list size, so a short list leaves the later slots as they were.
     */
    final void showTopThree(String json){
        HotListData data = gson.fromJson(json, HotListData.class);
        if (data.getStatus() == 200){
            if (topThreeList == null){
                topThreeList = new ArrayList<>();
            }
            // Entries are added to whatever topThreeList already holds, and the slots read indexes
            // 0 to 2.
            topThreeList.addAll(data.getData().getLocalTyrantTop().getLocalTyrantList());

            ownTopText.setText(data.getData().getLocalTyrantTop().getLocalTyrantOwnTopDetail().getOwn_top());
            ImageLoadHelper.displayAvatar(getContext(), data.getData().getLocalTyrantTop().getLocalTyrantOwnTopDetail().getPortrait(), ownAvatar);
            ownNameText.setText(data.getData().getLocalTyrantTop().getLocalTyrantOwnTopDetail().getUser_name());
            ownNumText.setText(data.getData().getLocalTyrantTop().getLocalTyrantOwnTopDetail().getLocalTyrantNum());
            // An empty own count means the user has no rank, so emptyText is shown and the rank
            // row hidden. equals is called on the value, so it must not be null.
            if (data.getData().getLocalTyrantTop().getLocalTyrantOwnTopDetail().getLocalTyrantNum().equals("")){
                emptyText.setVisibility(View.VISIBLE);
                rankInfoLayout.setVisibility(View.GONE);
            }else {
                emptyText.setVisibility(View.GONE);
                rankInfoLayout.setVisibility(View.VISIBLE);
            }

            if (topThreeList.size() > 0){
                firstNameText.setText(topThreeList.get(0).getUser_name());
                // Joining with "" turns the count into text whatever its type.
                firstNumText.setText(""+topThreeList.get(0).getLocalTyrantNum());
                ImageLoadHelper.displayAvatar(getContext(), topThreeList.get(0).getPortrait(), firstAvatar);
            }
            if (topThreeList.size() > 1){
                secondNameText.setText(topThreeList.get(1).getUser_name());
                secondNumText.setText(""+topThreeList.get(1).getLocalTyrantNum());
                ImageLoadHelper.displayAvatar(getContext(), topThreeList.get(1).getPortrait(), secondAvatar);
            }
            if (topThreeList.size() > 2){
                thirdNameText.setText(topThreeList.get(2).getUser_name());
                thirdNumText.setText(""+topThreeList.get(2).getLocalTyrantNum());
                ImageLoadHelper.displayAvatar(getContext(), topThreeList.get(2).getPortrait(), thirdAvatar);
            }

        }

    }

    /**
     * Asks the topHotList endpoint for indexes 0 to 2 (start 0, length 3), sending the stored uid
     * and token. InitialResponseHandler receives the reply.
     */
    public void loadTopThree(){
        String url = ApiConfig.topHotList;
        RequestParams params = new RequestParams();
        params.put("user_id", SharedPrefs.getString(getContext(), "uid"));
        params.put("auth_key", SharedPrefs.getString(getContext(), "token"));
        params.put("start", "0");
        params.put("type", "4");
        params.put("length", "3");

        AsyncHttpClient client = new AsyncHttpClient();
        client.post(url, params, new InitialResponseHandler(LocalTyrantFragment.this));
    }

    /**
     * Shows the loading bar and requests pageLength rows. A "pullup" type starts at nextStart; any
     * other type starts at 3, right after the top three. The type travels with
     * RefreshResponseHandler2 and decides in showList whether rows are appended or replaced.
     */
    public void loadList(String type){

        loadingBar.setVisibility(View.VISIBLE);
        String url = ApiConfig.topHotList;
        RequestParams params = new RequestParams();
        params.put("user_id", SharedPrefs.getString(getContext(), "uid"));
        params.put("auth_key", SharedPrefs.getString(getContext(), "token"));
        params.put("type", "4");
        if ("pullup".equals(type)){
            params.put("start", nextStart);
        }else {
            params.put("start", 3);
        }
        params.put("length", pageLength);

        AsyncHttpClient client = new AsyncHttpClient();
        client.post(url, params, new RefreshResponseHandler2(LocalTyrantFragment.this, type));
    }

    /**
     * Opens the personal space for a tapped top-three avatar. If the entry's user_id matches the
     * stored uid, the user's own space opens; otherwise that user's space opens through
     * look_user_id. Tapping a slot with no entry does nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.first_avatar:
                if (topThreeList.size() > 0){
                    if (topThreeList.get(0).getUser_id().equals(SharedPrefs.getString(getContext(), "uid"))){
                        Intent intent = new Intent(getContext(), PersonalSpaceActivity.class);
                        intent.putExtra("is_my_space", "1");
                        startActivity(intent);
                        // The slide animation is set straight after startActivity, where
                        // overridePendingTransition takes effect.
                        getActivity().overridePendingTransition(R.anim.anim_slide_right_in, R.anim.anim_slide_left_out);
                    }else {
                        Intent intent = new Intent(getContext(), PersonalSpaceActivity.class);
                        intent.putExtra("is_my_space", "0");
                        intent.putExtra("look_user_id", topThreeList.get(0).getUser_id());
                        startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.anim_slide_right_in, R.anim.anim_slide_left_out);
                    }
                }
                break;
            case R.id.second_avatar:
                if (topThreeList.size() > 1){
                    if (topThreeList.get(1).getUser_id().equals(SharedPrefs.getString(getContext(), "uid"))){
                        Intent intent = new Intent(getContext(), PersonalSpaceActivity.class);
                        intent.putExtra("is_my_space", "1");
                        startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.anim_slide_right_in, R.anim.anim_slide_left_out);
                    }else {
                        Intent intent = new Intent(getContext(), PersonalSpaceActivity.class);
                        intent.putExtra("is_my_space", "0");
                        intent.putExtra("look_user_id", topThreeList.get(1).getUser_id());
                        startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.anim_slide_right_in, R.anim.anim_slide_left_out);
                    }
                }

                break;
            case R.id.third_avatar:
                if (topThreeList.size() > 2){
                    if (topThreeList.get(2).getUser_id().equals(SharedPrefs.getString(getContext(), "uid"))){
                        Intent intent = new Intent(getContext(), PersonalSpaceActivity.class);
                        intent.putExtra("is_my_space", "1");
                        startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.anim_slide_right_in, R.anim.anim_slide_left_out);
                    }else {
                        Intent intent = new Intent(getContext(), PersonalSpaceActivity.class);
                        intent.putExtra("is_my_space", "0");
                        intent.putExtra("look_user_id", topThreeList.get(2).getUser_id());
                        startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.anim_slide_right_in, R.anim.anim_slide_left_out);
                    }
                }
                break;
        }
    }
}
