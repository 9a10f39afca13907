/*
 * Shows recommended users in a pull-to-refresh list, with a panel of sex and age filters.
 * onCreateView wires the views, shows any cached response and requests the first page. Pull-down,
 * pull-up and filter confirm all go through requestFriends and differ only in mode.
 * RecommendResponseHandler records the elapsed time in refreshDelay, stores the mode in loadMode
 * and hands status-200 bodies to handler as message 2. FriendFragmentHandler then calls
 * showFriendList, which replaces or extends friendList and, after refreshDelay, stops the
 * indicators through FriendListUpdater.
 */
package com.selvonix.weiliao.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selvonix.weiliao.R;
import com.selvonix.weiliao.adapter.RecommendFriendAdapter;
import com.selvonix.weiliao.model.RecommendFriendData;
import com.selvonix.weiliao.model.RecommendFriendData.DataBean.FriendListBean;
import com.selvonix.weiliao.utils.ApiConfig;
import com.selvonix.weiliao.utils.SharedPrefs;
import com.selvonix.weiliao.widget.XListView;
import com.selvonix.weiliao.widget.XListView.IXListViewListener;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener for the title button, filter tabs, buttons, mask and panel, and as
 * the list listener for pull-down and pull-up.
 */
public class RecommendFriendFragment extends Fragment implements
        OnClickListener, IXListViewListener {
    private View rootView;
    private RecommendFriendAdapter friendAdapter;
    /**
     * The adapter is built on this same list instance, and FriendItemClickListener2 reads it at
     * position - 1. showFriendList changes it in place rather than replacing it, so the adapter
     * keeps seeing the current rows.
     */
    List<FriendListBean> friendList;
    private Gson gson;
    private LinearLayout filterPanel,filterMask;
    private TextView sexAllTab, sexFemaleTab, sexMaleTab, ageOneTab, ageTwoTab;
    private TextView ageThreeTab, ageFourTab, ageFiveTab, ageSixTab;
    private View filterCancelButton, filterConfirmButton;
    /**
     * Pending filter choices. "996" means none has been picked; sexFilter can then become "all",
     * "0" or "1", and ageRange "one" to "six". They are read at every request, not only on
     * confirm, so a choice made and then cancelled still applies to the next pull.
     */
    private String ageRange, sexFilter;
    XListView listView;
    /**
     * Sent as length on every request, so a page is 15 rows.
     */
    private int pageLength = 15;
    /**
     * Start for pull-up requests. It is set to friendList.size() after each successful display, so
     * a first page of 15 makes the next pull-up ask for start 15.
     */
    private int listOffset = 0;
    private boolean filterPanelVisible;
    /**
     * Set by RecommendResponseHandler just before it sends message 2. FriendFragmentHandler passes
     * it back into showFriendList to decide whether the new page replaces or extends the list.
     */
    String loadMode;
    /**
     * Milliseconds the last request took, raised to at least 500 by RecommendResponseHandler; used
     * as the delay before the list indicators stop. It is zero until the first response arrives.
     */
    long refreshDelay;

    /**
     * Created in the field initializer through Handler's no-argument constructor, so it is bound
     * to the looper of the thread that constructs the fragment.
     */
    Handler handler = new FriendFragmentHandler(this);

    Context context;

    /**
     * Stores the context used for preferences, the adapter and activity launches.
     */
    public RecommendFriendFragment(Context context) {
        this.context=context;
    }

    /**
     * Leaves context null; onCreateView then takes it from getActivity().
     */
    public RecommendFriendFragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // This has to come first, since the adapter, the cache lookup and requestFriends all read
        // context.
        if (context == null) {
            context = getActivity();
        }
        rootView = inflater.inflate(R.layout.friend_recommend_1, container, false);
        listView = (XListView) rootView.findViewById(R.id.recommend_friend_list);
        ((TextView) rootView.findViewById(R.id.title_text_btn2)).setOnClickListener(this);
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(this);
        gson = new Gson();
        filterPanel = (LinearLayout) rootView
                .findViewById(R.id.over_flow_hidden);
        filterMask=(LinearLayout) rootView.findViewById(R.id.filter_mask);
        sexAllTab = (TextView) rootView.findViewById(R.id.filter_sex_all);
        sexFemaleTab = (TextView) rootView.findViewById(R.id.filter_sex_female);
        sexMaleTab = (TextView) rootView.findViewById(R.id.filter_sex_male);
        ageOneTab = (TextView) rootView.findViewById(R.id.filter_age_one);
        ageTwoTab = (TextView) rootView.findViewById(R.id.filter_age_two);
        ageThreeTab = (TextView) rootView.findViewById(R.id.filter_age_three);
        ageFourTab = (TextView) rootView.findViewById(R.id.filter_age_four);
        ageFiveTab = (TextView) rootView.findViewById(R.id.filter_age_five);
        ageSixTab = (TextView) rootView.findViewById(R.id.filter_age_six);
        filterCancelButton = (TextView) rootView
                .findViewById(R.id.filter_cancel);
        filterConfirmButton = (TextView) rootView
                .findViewById(R.id.filter_confirm);
        // Every tab, both buttons, the mask and the panel report to onClick, which switches on the
        // view id.
        sexAllTab.setOnClickListener(this);
        sexFemaleTab.setOnClickListener(this);
        sexMaleTab.setOnClickListener(this);
        ageOneTab.setOnClickListener(this);
        ageTwoTab.setOnClickListener(this);
        ageThreeTab.setOnClickListener(this);
        ageFourTab.setOnClickListener(this);
        ageFiveTab.setOnClickListener(this);
        ageSixTab.setOnClickListener(this);
        filterCancelButton.setOnClickListener(this);
        filterConfirmButton.setOnClickListener(this);
        filterMask.setOnClickListener(this);
        filterPanel.setOnClickListener(this);

        // The list, the filter defaults and the adapter must exist before the cached display and
        // the request below, which read them.
        friendList = new ArrayList<FriendListBean>();
        // Both defaults mean no filter has been chosen; requestFriends turns "996" into
        // parameters.
        sexFilter = "996";
        ageRange = "996";
        friendAdapter = new RecommendFriendAdapter(context, friendList);
        listView.setAdapter(friendAdapter);
        listView.setOnItemClickListener(new FriendItemClickListener2(this));
        // Show the cached list first, then request a fresh one
        String cachedJson = SharedPrefs.getString(context,
                SharedPrefs.getString(context,
                        SharedPrefs.getString(context, "uid") + "recommend"));
        // A cached value of 10 characters or fewer is treated as absent. A longer one is shown at
        // once in replace mode.
        if (cachedJson.length() > 10) {
            showFriendList(cachedJson, "firstrefurbish");
        }
        // A fresh first page is requested even after a cached display, and its status-200 result
        // replaces the cached rows.
        requestFriends("firstrefurbish");
        return rootView;
    }

    @Override
    public void onClick(View v) {
        // Filter tabs only record a choice and recolour the tabs; nothing is requested until
        // filter_confirm.
        switch (v.getId()) {
            case R.id.title_text_btn2:
                filterPanelVisible=true;
                this.filterPanel.setVisibility(View.VISIBLE);
                break;
            // over_flow_hidden is the id of filterPanel, so a tap on the panel itself closes it
            // just as cancel does. Neither resets the recorded choices.
            case R.id.over_flow_hidden:
            case R.id.filter_cancel:
                filterPanelVisible = false;
                this.filterPanel.setVisibility(View.GONE);
                break;
            case R.id.filter_sex_all:
                // Each sex tab gives itself the pressed background and selected colour and resets
                // the other two, so exactly one looks chosen.
                sexAllTab.setBackgroundResource(R.drawable.tab_1_white_pressed);
                sexFemaleTab.setBackgroundResource(R.drawable.tab_1c_white_unpress);
                sexMaleTab.setBackgroundResource(R.drawable.tab_1c_white_unpress);
                sexAllTab.setTextColor(getResources().getColor(
                        R.color.theme_button_selected));
                sexFemaleTab.setTextColor(getResources().getColor(
                        R.color.wl_actionbar_color));
                sexMaleTab.setTextColor(getResources().getColor(
                        R.color.wl_actionbar_color));
                sexFilter = "";
                // "all" matches none of the sex branches in requestFriends, so the request carries
                // no sex parameter.
                sexFilter = "all";
                break;
            case R.id.filter_sex_female:
                sexAllTab.setBackgroundResource(R.drawable.tab_1c_white_unpress);
                sexFemaleTab.setBackgroundResource(R.drawable.tab_1_white_pressed);
                sexMaleTab.setBackgroundResource(R.drawable.tab_1c_white_unpress);
                sexAllTab.setTextColor(getResources().getColor(
                        R.color.wl_actionbar_color));
                sexFemaleTab.setTextColor(getResources().getColor(
                        R.color.theme_button_selected));
                sexMaleTab.setTextColor(getResources().getColor(
                        R.color.wl_actionbar_color));
                sexFilter = "";
                // This value is sent unchanged as sex=0.
                sexFilter = "0";
                break;
            case R.id.filter_sex_male:
                sexAllTab.setBackgroundResource(R.drawable.tab_1c_white_unpress);
                sexFemaleTab.setBackgroundResource(R.drawable.tab_1c_white_unpress);
                sexMaleTab.setBackgroundResource(R.drawable.tab_1_white_pressed);
                sexAllTab.setTextColor(getResources().getColor(
                        R.color.wl_actionbar_color));
                sexFemaleTab.setTextColor(getResources().getColor(
                        R.color.wl_actionbar_color));
                sexMaleTab.setTextColor(getResources().getColor(
                        R.color.theme_button_selected));
                sexFilter = "";
                sexFilter = "1";
                break;
            case R.id.filter_age_one:
                // The six age tabs work the same way; requestFriends maps the values "one" to
                // "six" to age bounds.
                ageOneTab.setBackgroundResource(R.drawable.tab_1_white_pressed);
                ageTwoTab.setBackgroundResource(R.drawable.tab_1c_white_unpress);
                ageThreeTab.setBackgroundResource(R.drawable.tab_1c_white_unpress);
                ageFourTab.setBackgroundResource(R.drawable.tab_1c_white_unpress);
                ageFiveTab.setBackgroundResource(R.drawable.tab_1c_white_unpress);
                ageSixTab.setBackgroundResource(R.drawable.tab_1c_white_unpress);
                ageOneTab
                        .setTextColor(getResources().getColor(
                                R.color.theme_button_selected));
                ageTwoTab.setTextColor(getResources().getColor(
                        R.color.wl_actionbar_color));
                ageThreeTab.setTextColor(getResources().getColor(
                        R.color.wl_actionbar_color));
                ageFourTab.setTextColor(getResources().getColor(
                        R.color.wl_actionbar_color));
                ageFiveTab.setTextColor(getResources().getColor(
                        R.color.wl_actionbar_color));
                ageSixTab.setTextColor(getResources().getColor(
                        R.color.wl_actionbar_color));
                ageRange = "";
                ageRange = "one";
                break;
            case R.id.filter_age_two:
                ageOneTab.setBackgroundResource(R.drawable.tab_1c_white_unpress);
                ageTwoTab.setBackgroundResource(R.drawable.tab_1_white_pressed);
                ageThreeTab.setBackgroundResource(R.drawable.tab_1c_white_unpress);
                ageFourTab.setBackgroundResource(R.drawable.tab_1c_white_unpress);
                ageFiveTab.setBackgroundResource(R.drawable.tab_1c_white_unpress);
                ageSixTab.setBackgroundResource(R.drawable.tab_1c_white_unpress);
                ageOneTab.setTextColor(getResources().getColor(
                        R.color.wl_actionbar_color));
                ageTwoTab.setTextColor(getResources().getColor(
                        R.color.theme_button_selected));
                ageThreeTab.setTextColor(getResources().getColor(
                        R.color.wl_actionbar_color));
                ageFourTab.setTextColor(getResources().getColor(
                        R.color.wl_actionbar_color));
                ageFiveTab.setTextColor(getResources().getColor(
                        R.color.wl_actionbar_color));
                ageSixTab.setTextColor(getResources().getColor(
                        R.color.wl_actionbar_color));
                ageRange = "";
                ageRange = "two";
                break;
            case R.id.filter_age_three:
                ageOneTab.setBackgroundResource(R.drawable.tab_1c_white_unpress);
                ageTwoTab.setBackgroundResource(R.drawable.tab_1c_white_unpress);
                ageThreeTab.setBackgroundResource(R.drawable.tab_1_white_pressed);
                ageFourTab.setBackgroundResource(R.drawable.tab_1c_white_unpress);
                ageFiveTab.setBackgroundResource(R.drawable.tab_1c_white_unpress);
                ageSixTab.setBackgroundResource(R.drawable.tab_1c_white_unpress);
                ageOneTab.setTextColor(getResources().getColor(
                        R.color.wl_actionbar_color));
                ageTwoTab.setTextColor(getResources().getColor(
                        R.color.wl_actionbar_color));
                ageThreeTab.setTextColor(getResources().getColor(
                        R.color.theme_button_selected));
                ageFourTab.setTextColor(getResources().getColor(
                        R.color.wl_actionbar_color));
                ageFiveTab.setTextColor(getResources().getColor(
                        R.color.wl_actionbar_color));
                ageSixTab.setTextColor(getResources().getColor(
                        R.color.wl_actionbar_color));
                ageRange = "";
                ageRange = "three";
                break;
            case R.id.filter_age_four:
                ageOneTab.setBackgroundResource(R.drawable.tab_1c_white_unpress);
                ageTwoTab.setBackgroundResource(R.drawable.tab_1c_white_unpress);
                ageThreeTab.setBackgroundResource(R.drawable.tab_1c_white_unpress);
                ageFourTab.setBackgroundResource(R.drawable.tab_1_white_pressed);
                ageFiveTab.setBackgroundResource(R.drawable.tab_1c_white_unpress);
                ageSixTab.setBackgroundResource(R.drawable.tab_1c_white_unpress);
                ageOneTab.setTextColor(getResources().getColor(
                        R.color.wl_actionbar_color));
                ageTwoTab.setTextColor(getResources().getColor(
                        R.color.wl_actionbar_color));
                ageThreeTab.setTextColor(getResources().getColor(
                        R.color.wl_actionbar_color));
                ageFourTab.setTextColor(getResources().getColor(
                        R.color.theme_button_selected));
                ageFiveTab.setTextColor(getResources().getColor(
                        R.color.wl_actionbar_color));
                ageSixTab.setTextColor(getResources().getColor(
                        R.color.wl_actionbar_color));
                ageRange = "";
                ageRange = "four";
                break;
            case R.id.filter_age_five:
                ageOneTab.setBackgroundResource(R.drawable.tab_1c_white_unpress);
                ageTwoTab.setBackgroundResource(R.drawable.tab_1c_white_unpress);
                ageThreeTab.setBackgroundResource(R.drawable.tab_1c_white_unpress);
                ageFourTab.setBackgroundResource(R.drawable.tab_1c_white_unpress);
                ageFiveTab.setBackgroundResource(R.drawable.tab_1_white_pressed);
                ageSixTab.setBackgroundResource(R.drawable.tab_1c_white_unpress);
                ageOneTab.setTextColor(getResources().getColor(
                        R.color.wl_actionbar_color));
                ageTwoTab.setTextColor(getResources().getColor(
                        R.color.wl_actionbar_color));
                ageThreeTab.setTextColor(getResources().getColor(
                        R.color.wl_actionbar_color));
                ageFourTab.setTextColor(getResources().getColor(
                        R.color.wl_actionbar_color));
                ageFiveTab.setTextColor(getResources().getColor(
                        R.color.theme_button_selected));
                ageSixTab.setTextColor(getResources().getColor(
                        R.color.wl_actionbar_color));
                ageRange = "";
                ageRange = "five";
                break;
            case R.id.filter_age_six:
                ageOneTab.setBackgroundResource(R.drawable.tab_1c_white_unpress);
                ageTwoTab.setBackgroundResource(R.drawable.tab_1c_white_unpress);
                ageThreeTab.setBackgroundResource(R.drawable.tab_1c_white_unpress);
                ageFourTab.setBackgroundResource(R.drawable.tab_1c_white_unpress);
                ageFiveTab.setBackgroundResource(R.drawable.tab_1c_white_unpress);
                ageSixTab.setBackgroundResource(R.drawable.tab_1_white_pressed);
                ageOneTab.setTextColor(getResources().getColor(
                        R.color.wl_actionbar_color));
                ageTwoTab.setTextColor(getResources().getColor(
                        R.color.wl_actionbar_color));
                ageThreeTab.setTextColor(getResources().getColor(
                        R.color.wl_actionbar_color));
                ageFourTab.setTextColor(getResources().getColor(
                        R.color.wl_actionbar_color));
                ageFiveTab.setTextColor(getResources().getColor(
                        R.color.wl_actionbar_color));
                ageSixTab.setTextColor(getResources().getColor(
                        R.color.theme_button_selected));
                ageRange = "";
                ageRange = "six";
                break;
            case R.id.filter_confirm:
                // Closing the panel and sending message 3 makes FriendFragmentHandler call
                // requestFriends("firstrefurbish"). The filtered list therefore starts again from
                // start 0 and replaces the current rows.
                filterPanelVisible = false;
                this.filterPanel.setVisibility(View.GONE);
                handler.sendEmptyMessage(3);
                break;
            default:
                break;
        }
    }

    /**
     * Builds and posts one page request. loadMode travels with RecommendResponseHandler and later
     * decides whether the rows replace or extend the list. Any mode other than "pullup" starts at
     * 0.
     */
    public void requestFriends(String loadMode) {
        String url = ApiConfig.friendRecommendList;
        // Taken before the request so the response handler can measure how long it took.
        final long beginTime = System.currentTimeMillis();
        RequestParams params = new RequestParams();
        // A stored uid is sent with the stored token. With no uid, both fields go as empty strings
        // rather than being left out.
        if (!"".equals(SharedPrefs.getString(context, "uid"))) {
            params.put("user_id", SharedPrefs.getString(context, "uid"));
            params.put("auth_key", SharedPrefs.getString(context, "token"));
        } else {
            params.put("user_id", "");
            params.put("auth_key", "");
        }
        // Example: after two pages of 15 rows, listOffset is 30, so a pull-up asks for start 30,
        // length 15.
        if ("pullup".equals(loadMode)) {
            params.put("start", listOffset);
        } else {
            params.put("start", 0);
        }
        params.put("length", pageLength);

        // "996": no sex filter chosen yet, derive it from the user's own sex
        if (this.sexFilter.equals("996")) {
            // Stored sex "男" sends sex=1, as the male tab does, and "女" sends sex=0, as the female
            // tab does. Any other stored value sends no sex.
            if (SharedPrefs.getString(context, "sex").equals("男")) {
                params.put("sex", "1");
            } else if (SharedPrefs.getString(context, "sex").equals("女")) {
                params.put("sex", "0");
            }
        } else if (this.sexFilter.equals("0")) {
            params.put("sex", this.sexFilter);
        } else if (this.sexFilter.equals("1")) {
            params.put("sex", "1");
        }
        // Age choices map to ageLeftInterval and ageRightInterval strings. "one" sends only an
        // upper bound of 13 and "six" only a lower bound of 36; the others send both, e.g. "three"
        // gives 19 and 24. "996" sends neither.
        if (this.ageRange.equals("one")) {
            params.put("ageRightInterval", "13");
        } else if (this.ageRange.equals("two")) {
            params.put("ageLeftInterval", "13");
            params.put("ageRightInterval", "18");
        } else if (this.ageRange.equals("three")) {
            params.put("ageLeftInterval", "19");
            params.put("ageRightInterval", "24");
        } else if (this.ageRange.equals("four")) {
            params.put("ageLeftInterval", "25");
            params.put("ageRightInterval", "30");
        } else if (this.ageRange.equals("five")) {
            params.put("ageLeftInterval", "31");
            params.put("ageRightInterval", "36");
        } else if (this.ageRange.equals("six")) {
            params.put("ageLeftInterval", "36");
        }
        // A new client is created for each request.
        AsyncHttpClient client = new AsyncHttpClient();
        RecommendResponseHandler requestRecommendFriendsHandler = new RecommendResponseHandler(this, beginTime, loadMode);
        client.post(url, params,
                requestRecommendFriendsHandler);
    }


    /**
     * Pull-up continues from listOffset and appends.
     */
    @Override
    public void onLoadMore() {
        requestFriends("pullup");
    }

    /**
     * Pull-down starts again from 0 and replaces the rows.
     */
    @Override
    public void onRefresh() {
        requestFriends("pulldown");
    }

    /**
     * Parses the body with Gson and applies it only when its status is 200; the caller supplies
     * the mode. It is called for the cached body in onCreateView and for fresh bodies through
     * FriendFragmentHandler.
     */
    final void showFriendList(String json, String loadMode) {
        RecommendFriendData data = gson.fromJson(json,
                RecommendFriendData.class);

        if (data.getStatus() == 200) {
            //获取数据成功
            if (friendList == null) {
                friendList = new ArrayList<FriendListBean>();
            }

            // "pullup" appends, while "pulldown" and "firstrefurbish" clear the list first.
            // Example: 15 rows plus a pull-up page of 15 gives 30, but a pull-down page of 15
            // leaves 15.
            if (!"pullup".equals(loadMode)) {
                friendList.clear();
            }
            friendList.addAll(data.getData().getFriend_list());
            // onCreateView builds the adapter before its first display, so normally the existing
            // adapter is notified.
            if (friendAdapter == null) {
                friendAdapter = new RecommendFriendAdapter(context,
                        friendList);
                listView.setAdapter(friendAdapter);
            } else {
                friendAdapter.notifyDataSetChanged();
            }
            // Recomputed from the whole list, so it equals the row count after either replace or
            // append.
            listOffset = friendList.size();
            // Stops the indicators after refreshDelay, which is at least 500 ms for a fresh
            // response. It also shows the no-more-data text when this page held fewer than 10
            // rows.
            listView.postDelayed(new FriendListUpdater(this, data), refreshDelay);
        }
    }
}
