/*
 * Shows a pull-to-refresh list of topics in category 2, loaded a page at a time over HTTP, with a
 * banner for unread messages and a publish button. loadTopics builds the POST request and passes
 * the reply to a FeelingLoadResponseHandler. handleTopicResponse turns a reply body into changes
 * to the shared topicList, the lastId paging cursor and the adapter, then posts a load-more check
 * on the list. onActivityResult updates, reloads or removes rows based on what other screens
 * return. onResume reads unread data from SharedPrefs to show or hide the banner.
 */
package com.selvonix.weiliao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selvonix.weiliao.R;
import com.selvonix.weiliao.adapter.CommunityAdapter;
import com.selvonix.weiliao.handler.MyHandler;
import com.selvonix.weiliao.model.Topic;
import com.selvonix.weiliao.utils.ApiConfig;
import com.selvonix.weiliao.utils.ImageLoadHelper;
import com.selvonix.weiliao.utils.SharedPrefs;
import com.selvonix.weiliao.widget.CircleImageView;
import com.selvonix.weiliao.widget.HubaItemTitleBarView;
import com.selvonix.weiliao.widget.XListView;
import com.selvonix.weiliao.widget.XListView.IXListViewListener;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class FeelingActivity extends BaseActivity implements
        OnClickListener, IXListViewListener {

    private HubaItemTitleBarView titleBar;
    private Gson gson;
    /**
     * The adapter is built on this same list, so rows are changed in place and the adapter is then
     * notified; handleTopicResponse creates a new list only when this is null.
     */
    private List<Topic.DataEntity.TopicListEntity> topicList = null;
    private CommunityAdapter topicAdapter = null;
    /**
     * Value sent as length: 10 on a first or unknown load and 15 on pullup; pulldown sends
     * whatever value the previous request left.
     */
    private int pageLength = 10;
    XListView listView;
    long requestTime;
    /**
     * Paging cursor taken from the server's last_id. It is sent only on pullup and reset to 0 on
     * loads that are not pulls.
     */
    private int lastId = 0;
    String lastRequestType;
    //点击发布的按钮
    private ImageView publishButton;
    // 未读消息
    private LinearLayout notReadLayout;
    //头像
    private CircleImageView notReadAvatar;
    //未读消息数目
    private TextView notReadText;

    public final int REQUEST_CODE_PUBLISH = 14;
    /**
     * Result code a returning screen uses to hand back new good, praise and comment values for the
     * row at the "item" extra.
     */
    public final int RESULT_DETAIL_COUNTS = 20;
    public final int RESULT_UPDATED = 30;

    /**
     * handler
     */
    public MyHandler handler = new FeelingMessageHandler(this, this);

    /**
     * 处理topic请求结果
     *
     * @param response
     * @param requestType 请求类型
     */
    final void handleTopicResponse(String response,
                                   final String requestType) {
        Topic topic = gson.fromJson(response, Topic.class);
        // Only status 200 changes anything; any other status leaves the list, cursor and adapter
        // as they were.
        if (topic.getStatus() == 200) {
            // An empty last_id keeps the previous cursor. A value that is not a number would make
            // parseInt throw NumberFormatException.
            if (!"".equals(topic.getData().getLast_id())) {
                lastId = Integer.parseInt(topic.getData().getLast_id());
            }
            if (topicList == null) {
                topicList = new ArrayList<Topic.DataEntity.TopicListEntity>();
            }
            // Every type except pullup replaces the list, so a refresh shows only this page.
            // pullup appends instead: for example, 10 rows plus a page of 15 gives 25.
            if (!"pullup".equals(requestType)) {
                topicList.clear();
            }
            topicList.addAll(topic.getData().getTopic_list());
            // onCreate already builds the adapter, so normally only the notify branch runs.
            if (topicAdapter == null) {
                topicAdapter = new CommunityAdapter(
                        FeelingActivity.this, topicList);
                listView.setAdapter(topicAdapter);
            } else {
                topicAdapter.notifyDataSetChanged();
            }
            // The check runs requestTime milliseconds later and receives the parsed reply; no
            // method shown here sets requestTime.
            listView.postDelayed(new FeelingLoadMoreCheckRunnable(this, topic), requestTime);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_DETAIL_COUNTS) {
            // The row comes from the "item" extra and defaults to position 1 when the extra is
            // absent.
            Topic.DataEntity.TopicListEntity entity = (Topic.DataEntity.TopicListEntity) topicAdapter
                    .getItem(data.getIntExtra("item", 1));
            entity.setGood_count(data.getStringExtra("goodCount"));
            entity.setIs_praise(data.getStringExtra("isPraise"));
            entity.setComment_count(data.getStringExtra("commentCount"));
            topicAdapter.notifyDataSetChanged();
        }
        //点击发布的回调
        if (requestCode == 2) {
            // Request code 2 is the one onClick uses to start PublishTopicActivity. Returning from
            // it reloads from the first page whatever the result code, then selects position 1.
            loadTopics("firstrefurbish");
            listView.setSelection(1);
        }
        if (resultCode == 10) {
            // Result code 10 removes the row at the "item" extra (default 1) from topicList, which
            // the adapter shares, so the notify right after is needed to redraw.
            topicList.remove(data.getIntExtra("item", 1));
            topicAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.htl_community:
                // Tapping the title bar scrolls to the top and invalidates the adapter so every
                // row is redrawn.
                listView.setSelection(0);
                topicAdapter.notifyDataSetInvalidated();
                break;

            case R.id.bt_feeling_publish:
                // 点击发布，需先判断用户是否登录
                if (!"".equals(SharedPrefs.getString(FeelingActivity.this, "uid"))) {
                    Intent intent = new Intent(this, PublishTopicActivity.class);
                    // publicType is stored as "2" before the publish screen starts with request
                    // code 2, the code onActivityResult answers with a reload.
                    SharedPrefs.putString(this, "publicType", "2");
                    startActivityForResult(intent, 2);
                    overridePendingTransition(R.anim.bottom_in,
                            R.anim.push_up_in);
                } else {
                    Intent intent = new Intent(this, LoginActivity.class);
                    // onActivityResult never tests request code 200, though its result-code
                    // branches still run for this return.
                    startActivityForResult(intent, 200);
                    overridePendingTransition(R.anim.bottom_in,
                            R.anim.push_up_in);
                }

                break;
            case R.id.cancel_btn:
                finish();
                break;
            case R.id.notread_layout:
                // 消息未读
                SharedPrefs.savePref(this, "notread_text", "");
                SharedPrefs.savePref(this, "feelingNotRead", "");
                SharedPrefs.savePref(this, "feelingNotReadIcon", "");
                Intent notReadIntent = new Intent(FeelingActivity.this, CommunityNotReadActivity.class);
                //表示是情感碎碎念
                notReadIntent.putExtra("category_id","2");
                startActivity(notReadIntent);
                break;
            default:
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feeling);
        titleBar = (HubaItemTitleBarView) findViewById(R.id.htl_community);
        titleBar.setTitle("情感碎碎念");
        titleBar.setRightBtnText("置顶");

        titleBar.setLeftBtnOnclickListener(this);
        titleBar.setOnClickListener(this);
        listView = (XListView) findViewById(R.id.lv_topic_list);
        //未读消息
        notReadLayout = (LinearLayout) findViewById(R.id.notread_layout);
        //未读消息Layout的透明度
        notReadLayout.getBackground().setAlpha(200);
        //未读消息-头像
        notReadAvatar = (CircleImageView) findViewById(R.id.notread_avatar);
        //未读消息-消息
        notReadText = (TextView) findViewById(R.id.notread_text);
        publishButton = (ImageView) findViewById(R.id.bt_feeling_publish);

        gson = new Gson();
        // List and adapter are created before the first request, so handleTopicResponse only has
        // to notify the adapter.
        topicList = new ArrayList<Topic.DataEntity.TopicListEntity>();
        topicAdapter = new CommunityAdapter(this, topicList);
        listView.setAdapter(topicAdapter);
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(this);

        notReadLayout.setOnClickListener(this);
        publishButton.setOnClickListener(this);
        // The first load uses a type that is not a pull, so it resets length to 10 and the cursor
        // to 0.
        loadTopics("firstrefurbish");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes every pending message and posted runnable on this handler so none run after the
        // activity is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * 加载帖子，如果是pullup则加载更多
     *
     * @param type
     */
    public void loadTopics(String type) {
        final String url = ApiConfig.topicList;
        // The start time and request type go to the response handler together with the reply.
        final long beforeTime = System.currentTimeMillis();
        final String requestType = type;
        AsyncHttpClient httpClient = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        // A logged-out user sends empty user_id and auth_key values rather than leaving the fields
        // out.
        if (!"".equals(SharedPrefs.getString(this, "uid"))) {
            params.put("user_id", SharedPrefs.getString(this, "uid"));
            params.put("auth_key", SharedPrefs.getString(this, "token"));
        } else {
            params.put("user_id", "");
            params.put("auth_key", "");
        }
        params.put("category_id", "2");
        // For example: pullup sends the saved lastId with length 15; pulldown sends last_id 0 with
        // the current length; firstrefurbish or any other type resets length to 10 and lastId to 0
        // and sends them.
        if (("pulldown".equals(requestType) || "pullup".equals(requestType))) {
            if ("pullup".equals(requestType)) {
                pageLength = 15;
                params.put("last_id", lastId);
            } else if ("pulldown".equals(requestType)) {
                params.put("last_id", 0);
            }
        } else {
            pageLength = 10;
            lastId = 0;
            params.put("last_id", lastId);
        }
        // Upper bound on length. With the values set above, length never goes past 15.
        if (pageLength > 50)
            pageLength = 50;
        params.put("length", pageLength);
        FeelingLoadResponseHandler handler = new FeelingLoadResponseHandler(this, beforeTime,
                requestType);
        httpClient.post(url, params, handler);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The banner is updated only when status is "1"; otherwise its visibility stays as it was.
        if ("1".equals(SharedPrefs.getString(this, "status"))) {
            String notReadCount = SharedPrefs.getString(this, "feelingNotRead");
            if (notReadCount.length() > 0) {
                notReadLayout.setVisibility(View.VISIBLE);
                // The count is compared as a string. "7" shows 7条新消息, and any value longer than
                // two characters, such as "120", shows 99+.
                if (notReadCount.length() > 2) {
                    notReadText.setText("99+" + "条新消息");
                } else {
                    notReadText.setText(notReadCount + "条新消息");
                }
                ImageLoadHelper.displayAvatar(this, SharedPrefs.getString(this, "feelingNotReadIcon"), notReadAvatar);
            } else {
                notReadLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onRefresh() {
        // Pull down reloads from last_id 0, and the reply replaces the list.
        loadTopics("pulldown");
    }

    @Override
    public void onLoadMore() {
        // Pull up asks for the page after the saved cursor, and the reply is appended.
        loadTopics("pullup");
    }

}
