/*
 * Shows a paged list of recommended friends, with an overlay that filters by sex and age range.
 * loadFriends builds a POST from the saved credentials, a start offset, pageSize and the two
 * filter fields, and hands the reply to RecommendFriendResponseHandler along with a start time and
 * an action type. handleFriendResponse parses that reply with Gson, replaces or appends rows in
 * friends, then posts RecommendFriendRefreshRunnable after refreshDelay. XListView pull-down
 * reloads from offset 0 and pull-up continues from friendOffset. Filter taps only change
 * sexFilter, ageRange and tab styling; confirm hides the overlay and sends message 3 to
 * friendHandler. onCreate sets gson and both filters before the first load, because loadFriends
 * calls equals on the filters.
 */
package com.selvonix.weiliao.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selvonix.weiliao.R;
import com.selvonix.weiliao.adapter.RecommendFriendAdapter;
import com.selvonix.weiliao.model.RecommendFriendData;
import com.selvonix.weiliao.utils.ApiConfig;
import com.selvonix.weiliao.utils.SharedPrefs;
import com.selvonix.weiliao.widget.XListView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐好友列表
 */
public class RecommendFriendAcitivity extends BaseActivity
        implements View.OnClickListener, XListView.IXListViewListener {
    /**
     * True while filterLayout is shown. onBackPressed checks it so that back closes the overlay
     * before it closes the screen.
     */
    private boolean filterVisible;
    XListView listView;
    List<RecommendFriendData.DataBean.FriendListBean> friends;
    private RecommendFriendAdapter friendAdapter;
    private LinearLayout filterLayout, filterPanel;
    private TextView sexTabAll;
    private TextView sexTabMale;
    private TextView sexTabFemale;
    private TextView ageTabOne;
    private TextView ageTabTwo;
    private TextView ageTabThree;
    private TextView ageTabFour;
    private TextView ageTabFive;
    private TextView ageTabSix;
    private View resetButton, confirmButton;
    /**
     * Sent as "length" on every request. It is also the step between pages that pull-up loads.
     */
    private int pageSize = 15;
    /**
     * Holds "996" (the initial and reset value), "all", "0" or "1"; loadFriends turns it into the
     * "sex" parameter.
     */
    private String sexFilter;
    /**
     * Holds "996" or one of "one" to "six"; loadFriends turns it into the age interval parameters.
     */
    private String ageRange;
    /**
     * Number of rows held after the last successful reply, sent as "start" on pull-up. For
     * example, after a refresh and one pull-up of 15 rows each it is 30.
     */
    private int friendOffset = 0;
    private Gson gson;
    String pushType;
    /**
     * Delay in milliseconds passed to postDelayed for the refresh runnable after each successful
     * reply.
     */
    long refreshDelay;

    Handler friendHandler = new RecommendFriendHandler(this);

    /**
     * Acts only on status 200. Any other status leaves the list, the offset and the adapter as
     * they were and posts no runnable.
     */
    final void handleFriendResponse(String responseString, String actionType) {
        RecommendFriendData friendData = gson.fromJson(responseString, RecommendFriendData.class);
        if(friendData.getStatus()==200) {
            if (friends == null) {
                friends = new ArrayList<>();
            }
            // Every action type except "pullup" (for example "firstrefurbish" or "pulldown")
            // replaces the rows; "pullup" appends to them.
            if (!"pullup".equals(actionType)) {
                friends.clear();
            }
            friends.addAll(friendData.getData().getFriend_list());
            // The adapter is created only if it is missing; otherwise it is notified so the
            // ListView redraws from the shared friends list.
            if (friendAdapter == null) {
                friendAdapter = new RecommendFriendAdapter(this, friends);
                listView.setAdapter(friendAdapter);
            } else {
                friendAdapter.notifyDataSetChanged();
            }

            // Example: a refresh that returns 15 rows sets the offset to 15; a pull-up adding 15
            // more sets it to 30, and the next pull-up asks for start 30.
            friendOffset = friends.size();

            // The runnable is posted on the list view, so it runs on the main thread after
            // refreshDelay and receives the parsed reply.
            listView.postDelayed(new RecommendFriendRefreshRunnable(this, friendData), refreshDelay);
        }
    }

    public void loadFriends(String type) {
        String url = ApiConfig.friendRecommendList;
        // Captured before the request and given to the response handler along with the action
        // type.
        long startTime = System.currentTimeMillis();
        RequestParams params = new RequestParams();
        String userId = "";
        String userKey = "";
        // With a saved uid, the uid and token are sent; without one, both keys are still sent, as
        // empty strings.
        if (!"".equals(SharedPrefs.getString(RecommendFriendAcitivity.this,"uid"))) {
            userId = SharedPrefs.getString(RecommendFriendAcitivity.this,"uid");
            userKey = SharedPrefs.getString(RecommendFriendAcitivity.this,"token");
            params.put("user_id", userId);
            params.put("auth_key", userKey);
        } else {
            params.put("user_id",userId);
            params.put("auth_key", userKey);
        }

        // Only "pullup" continues from friendOffset; every other type restarts at 0 so that the
        // reply can replace the list.
        if ("pullup".equals(type)) {
            params.put("start", friendOffset);
        } else {
            params.put("start", 0);
        }

        params.put("length", pageSize);

        // With "996", the sex sent comes from the user's own saved sex: "男" sends "1", "女" sends
        // "0", and any other value sends no sex. "0" and "1" pass through unchanged. "all" matches
        // no branch, so no sex parameter is sent for it.
        if(sexFilter.equals("996")){
            if(SharedPrefs.getString(RecommendFriendAcitivity.this,"sex").equals("男")){
                params.put("sex", "1");
            }else if(SharedPrefs.getString(RecommendFriendAcitivity.this,"sex").equals("女")){
                params.put("sex", "0");
            }
        }else if(sexFilter.equals("0")){
            params.put("sex", sexFilter);
        }else if(sexFilter.equals("1")){
            params.put("sex", "1");
        }

        // Age bands: "one" sends only a right bound of 13, "two" to "five" send 13–18, 19–24,
        // 25–30 and 31–36, and "six" sends only a left bound of 36. "996" sends no age parameter.
        if(ageRange.equals("one")){
            params.put("ageRightInterval","13");
        }else if(ageRange.equals("two")){
            params.put("ageLeftInterval","13");
            params.put("ageRightInterval","18");
        }else if(ageRange.equals("three")){
            params.put("ageLeftInterval","19");
            params.put("ageRightInterval","24");
        }else if(ageRange.equals("four")){
            params.put("ageLeftInterval","25");
            params.put("ageRightInterval","30");
        }else if(ageRange.equals("five")){
            params.put("ageLeftInterval","31");
            params.put("ageRightInterval","36");
        }else if(ageRange.equals("six")){
            params.put("ageLeftInterval","36");
        }
        AsyncHttpClient client = new AsyncHttpClient();

        // The handler gets the same type string. handleFriendResponse treats "pullup" as append
        // and anything else as replace.
        RecommendFriendResponseHandler responseHandler=new RecommendFriendResponseHandler(this, startTime, type);
        client.post(url, params, responseHandler);
    }

    @Override public void onBackPressed() {
        // When the filter overlay is open, back only hides it.
        if (filterVisible) {
            filterVisible = false;
            filterLayout.setVisibility(View.GONE);
        } else {
            finish();
        }
    }

    @Override public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_filter:
                filterVisible = true;
                filterLayout.setVisibility(View.VISIBLE);
                break;
            // Taps on the outer filter_layout close the overlay. filterPanel is registered with
            // this listener too, but its id has no case here, so taps inside the panel are
            // swallowed and do not close it.
            case R.id.filter_layout:
                filterVisible = false;
                filterLayout.setVisibility(View.GONE);
                break;
            // Each sex tab highlights itself, greys the other two and stores its value. No request
            // is sent here; the value is used by the next loadFriends call.
            case R.id.filter_sex_all:
                sexTabAll.setBackgroundResource(R.drawable.select_blue_btn);
                sexTabFemale.setBackgroundResource(R.drawable.unselect_grey_btn);
                sexTabMale.setBackgroundResource(R.drawable.unselect_grey_btn);
                sexTabAll.setTextColor(Color.WHITE);
                sexTabFemale.setTextColor(Color.GRAY);
                sexTabMale.setTextColor(Color.GRAY);
                sexFilter="";
                sexFilter="all";
                break;
            case R.id.filter_sex_female:
                sexTabAll.setBackgroundResource(R.drawable.unselect_grey_btn);
                sexTabFemale.setBackgroundResource(R.drawable.select_red_btn);
                sexTabMale.setBackgroundResource(R.drawable.unselect_grey_btn);
                sexTabAll.setTextColor(Color.GRAY);
                sexTabFemale.setTextColor(Color.WHITE);
                sexTabMale.setTextColor(Color.GRAY);
                sexFilter="";
                sexFilter="0";
                break;
            case R.id.filter_sex_male:
                sexTabAll.setBackgroundResource(R.drawable.unselect_grey_btn);
                sexTabFemale.setBackgroundResource(R.drawable.unselect_grey_btn);
                sexTabMale.setBackgroundResource(R.drawable.select_green_btn);
                sexTabAll.setTextColor(Color.GRAY);
                sexTabFemale.setTextColor(Color.GRAY);
                sexTabMale.setTextColor(Color.WHITE);
                sexFilter="";
                sexFilter="1";
                break;
            // Each age tab highlights itself and greys the other five, then stores its band name.
            // As with the sex tabs, nothing is reloaded here.
            case R.id.filter_age_one:
                ageTabOne.setBackgroundResource(R.drawable.select_blue_btn);
                ageTabTwo.setBackgroundResource(R.drawable.unselect_grey_btn);
                ageTabThree.setBackgroundResource(R.drawable.unselect_grey_btn);
                ageTabFour.setBackgroundResource(R.drawable.unselect_grey_btn);
                ageTabFive.setBackgroundResource(R.drawable.unselect_grey_btn);
                ageTabSix.setBackgroundResource(R.drawable.unselect_grey_btn);
                ageTabOne.setTextColor(Color.WHITE);
                ageTabTwo.setTextColor(Color.GRAY);
                ageTabThree.setTextColor(Color.GRAY);
                ageTabFour.setTextColor(Color.GRAY);
                ageTabFive.setTextColor(Color.GRAY);
                ageTabSix.setTextColor(Color.GRAY);
                ageRange="";
                ageRange="one";
                break;
            case R.id.filter_age_two:
                ageTabOne.setBackgroundResource(R.drawable.unselect_grey_btn);
                ageTabTwo.setBackgroundResource(R.drawable.select_blue_btn);
                ageTabThree.setBackgroundResource(R.drawable.unselect_grey_btn);
                ageTabFour.setBackgroundResource(R.drawable.unselect_grey_btn);
                ageTabFive.setBackgroundResource(R.drawable.unselect_grey_btn);
                ageTabSix.setBackgroundResource(R.drawable.unselect_grey_btn);
                ageTabOne.setTextColor(Color.GRAY);
                ageTabTwo.setTextColor(Color.WHITE);
                ageTabThree.setTextColor(Color.GRAY);
                ageTabFour.setTextColor(Color.GRAY);
                ageTabFive.setTextColor(Color.GRAY);
                ageTabSix.setTextColor(Color.GRAY);
                ageRange="";
                ageRange="two";
                break;
            case R.id.filter_age_three:
                ageTabOne.setBackgroundResource(R.drawable.unselect_grey_btn);
                ageTabTwo.setBackgroundResource(R.drawable.unselect_grey_btn);
                ageTabThree.setBackgroundResource(R.drawable.select_blue_btn);
                ageTabFour.setBackgroundResource(R.drawable.unselect_grey_btn);
                ageTabFive.setBackgroundResource(R.drawable.unselect_grey_btn);
                ageTabSix.setBackgroundResource(R.drawable.unselect_grey_btn);
                ageTabOne.setTextColor(Color.GRAY);
                ageTabTwo.setTextColor(Color.GRAY);
                ageTabThree.setTextColor(Color.WHITE);
                ageTabFour.setTextColor(Color.GRAY);
                ageTabFive.setTextColor(Color.GRAY);
                ageTabSix.setTextColor(Color.GRAY);
                ageRange="";
                ageRange="three";
                break;
            case R.id.filter_age_four:
                ageTabOne.setBackgroundResource(R.drawable.unselect_grey_btn);
                ageTabTwo.setBackgroundResource(R.drawable.unselect_grey_btn);
                ageTabThree.setBackgroundResource(R.drawable.unselect_grey_btn);
                ageTabFour.setBackgroundResource(R.drawable.select_blue_btn);
                ageTabFive.setBackgroundResource(R.drawable.unselect_grey_btn);
                ageTabSix.setBackgroundResource(R.drawable.unselect_grey_btn);
                ageTabOne.setTextColor(Color.GRAY);
                ageTabTwo.setTextColor(Color.GRAY);
                ageTabThree.setTextColor(Color.GRAY);
                ageTabFour.setTextColor(Color.WHITE);
                ageTabFive.setTextColor(Color.GRAY);
                ageTabSix.setTextColor(Color.GRAY);
                ageRange="";
                ageRange="four";
                break;
            case R.id.filter_age_five:
                ageTabOne.setBackgroundResource(R.drawable.unselect_grey_btn);
                ageTabTwo.setBackgroundResource(R.drawable.unselect_grey_btn);
                ageTabThree.setBackgroundResource(R.drawable.unselect_grey_btn);
                ageTabFour.setBackgroundResource(R.drawable.unselect_grey_btn);
                ageTabFive.setBackgroundResource(R.drawable.select_blue_btn);
                ageTabSix.setBackgroundResource(R.drawable.unselect_grey_btn);
                ageTabOne.setTextColor(Color.GRAY);
                ageTabTwo.setTextColor(Color.GRAY);
                ageTabThree.setTextColor(Color.GRAY);
                ageTabFour.setTextColor(Color.GRAY);
                ageTabFive.setTextColor(Color.WHITE);
                ageTabSix.setTextColor(Color.GRAY);
                ageRange="";
                ageRange="five";
                break;
            case R.id.filter_age_six:
                ageTabOne.setBackgroundResource(R.drawable.unselect_grey_btn);
                ageTabTwo.setBackgroundResource(R.drawable.unselect_grey_btn);
                ageTabThree.setBackgroundResource(R.drawable.unselect_grey_btn);
                ageTabFour.setBackgroundResource(R.drawable.unselect_grey_btn);
                ageTabFive.setBackgroundResource(R.drawable.unselect_grey_btn);
                ageTabSix.setBackgroundResource(R.drawable.select_blue_btn);
                ageTabOne.setTextColor(Color.GRAY);
                ageTabTwo.setTextColor(Color.GRAY);
                ageTabThree.setTextColor(Color.GRAY);
                ageTabFour.setTextColor(Color.GRAY);
                ageTabFive.setTextColor(Color.GRAY);
                ageTabSix.setTextColor(Color.WHITE);
                ageRange="";
                ageRange="six";
                break;
            // Reset clears the tab highlights, puts both filters back to "996" and hides the
            // overlay.
            case R.id.filter_reset:
                sexTabAll.setBackgroundResource(R.drawable.unselect_grey_btn);
                sexTabFemale.setBackgroundResource(R.drawable.unselect_grey_btn);
                sexTabMale.setBackgroundResource(R.drawable.unselect_grey_btn);
                sexTabAll.setTextColor(Color.GRAY);
                sexTabFemale.setTextColor(Color.GRAY);
                sexTabMale.setTextColor(Color.GRAY);
                ageTabOne.setBackgroundResource(R.drawable.unselect_grey_btn);
                ageTabTwo.setBackgroundResource(R.drawable.unselect_grey_btn);
                ageTabThree.setBackgroundResource(R.drawable.unselect_grey_btn);
                ageTabFour.setBackgroundResource(R.drawable.unselect_grey_btn);
                ageTabFive.setBackgroundResource(R.drawable.unselect_grey_btn);
                ageTabSix.setBackgroundResource(R.drawable.unselect_grey_btn);
                ageTabOne.setTextColor(Color.GRAY);
                ageTabTwo.setTextColor(Color.GRAY);
                ageTabThree.setTextColor(Color.GRAY);
                ageTabFour.setTextColor(Color.GRAY);
                ageTabFive.setTextColor(Color.GRAY);
                ageTabSix.setTextColor(Color.GRAY);
                // Reset only restores the fields and hides the overlay. It sends no message and no
                // request, so the rows already shown stay until the next load.
                sexFilter="996";
                ageRange="996";
                filterVisible = false;
                filterLayout.setVisibility(View.GONE);
                break;
            case R.id.filter_confirm:
                filterVisible = false;
                filterLayout.setVisibility(View.GONE);
                // What message 3 does with the chosen filters is up to RecommendFriendHandler;
                // this branch only closes the overlay and sends it.
                friendHandler.sendEmptyMessage(3);
                break;
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_friend_list);
        listView = (XListView) findViewById(R.id.napvc_list);
        ImageView backBtn = (ImageView) findViewById(R.id.btn_back);
        TextView filterBtn = (TextView) findViewById(R.id.btn_filter);
        backBtn.setOnClickListener(this);
        filterBtn.setOnClickListener(this);
        // Pull-down calls onRefresh and pull-up calls onLoadMore through the listener set next.
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(this);


        filterLayout = (LinearLayout) findViewById(R.id.filter_layout);
        filterPanel = (LinearLayout) findViewById(R.id.filter_panel);
        sexTabAll = (TextView)findViewById(R.id.filter_sex_all);
        sexTabFemale = (TextView)findViewById(R.id.filter_sex_female);
        sexTabMale = (TextView)findViewById(R.id.filter_sex_male);
        ageTabOne = (TextView)findViewById(R.id.filter_age_one);
        ageTabTwo = (TextView)findViewById(R.id.filter_age_two);
        ageTabThree = (TextView)findViewById(R.id.filter_age_three);
        ageTabFour = (TextView)findViewById(R.id.filter_age_four);
        ageTabFive = (TextView)findViewById(R.id.filter_age_five);
        ageTabSix = (TextView)findViewById(R.id.filter_age_six);
        resetButton = (TextView) findViewById(R.id.filter_reset);
        confirmButton = (TextView) findViewById(R.id.filter_confirm);
        gson=new Gson();
        sexTabAll.setOnClickListener(this);
        sexTabFemale.setOnClickListener(this);
        sexTabMale.setOnClickListener(this);
        ageTabOne.setOnClickListener(this);
        ageTabTwo.setOnClickListener(this);
        ageTabThree.setOnClickListener(this);
        ageTabFour.setOnClickListener(this);
        ageTabFive.setOnClickListener(this);
        ageTabSix.setOnClickListener(this);
        resetButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        // Registering the inner panel stops its taps from reaching filter_layout, which would
        // close the overlay.
        filterPanel.setOnClickListener(this);
        filterLayout.setOnClickListener(this);
        friends = new ArrayList<>();
        // Both filters must be set before loadFriends runs, since it calls equals on them.
        sexFilter="996";
        ageRange="996";
        // The adapter already exists here, so handleFriendResponse takes its notify branch instead
        // of creating a new adapter.
        friendAdapter = new RecommendFriendAdapter(this, friends);
        listView.setAdapter(friendAdapter);
        // "firstrefurbish" is not "pullup", so this first load starts at 0 and replaces the list.
        loadFriends("firstrefurbish");
        listView.setOnItemClickListener(new RecommendFriendItemClickListener(this));
    }

    @Override
    public void onRefresh() {
        // Pull-down reloads from 0 and replaces the rows.
        loadFriends("pulldown");
    }

    @Override
    public void onLoadMore() {
        // Pull-up continues from friendOffset and appends.
        loadFriends("pullup");
    }
}
