/*
 * Shows a constellation page: a header with the user's sign, today, tomorrow or week luck text,
 * five star-rated luck grids and a friend grid, above a paged list of topics in category 3.
 * onCreate builds the views, then starts two independent POSTs, loadConstellationDetail for the
 * header and loadTopics for the list. showConstellationDetail and handleTopicResponse parse JSON
 * bodies into those two areas. headData is shared state that the tab clicks read later. topicList,
 * lastId and pageLength carry the paging position between requests, and onActivityResult reloads
 * either area depending on the result or request code.
 */
package com.selvonix.weiliao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selvonix.weiliao.R;
import com.selvonix.weiliao.adapter.BitmapGridAdapter;
import com.selvonix.weiliao.adapter.ConstellationFriendAdapter;
import com.selvonix.weiliao.adapter.TopicListAdapter;
import com.selvonix.weiliao.handler.MyHandler;
import com.selvonix.weiliao.model.ConstellationHeadData;
import com.selvonix.weiliao.model.Topic;
import com.selvonix.weiliao.utils.ApiConfig;
import com.selvonix.weiliao.utils.ImageLoadHelper;
import com.selvonix.weiliao.utils.ImageUtils;
import com.selvonix.weiliao.utils.SharedPrefs;
import com.selvonix.weiliao.widget.CircleImageView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class ConstellationActivity extends BaseActivity implements View.OnClickListener {

    String cachedText;

    ImageView backButton;

    private ImageView publishButton, constellationIcon;

    private ListView topicListView;

    private View headerView;

    private TextView todayTab, todayIndicator, tomorrowTab, tomorrowIndicator, weekTab, weekIndicator,
            constellationNameText, constellationDateText, birthdayText, matchConstellationText, luckColorText,
            luckNumberText;

    TextView luckDescText;

    private GridView friendGrid;

    private ConstellationFriendAdapter friendAdapter;

    private RelativeLayout editProfileLayout;

    // 综合运势，工作运势，爱情运势，财富运势，健康运势
    private GridView synthesisGrid, workGrid, loveGrid, moneyGrid, healthGrid;

    private BitmapGridAdapter synthesisAdapter, workAdapter, loveAdapter,
            moneyAdapter, healthAdapter;

    ProgressBar loadingProgress;

    RelativeLayout headerLayout;

    TextView backToTopTitle, backToTopHint;

    private TopicListAdapter topicAdapter;

    /**
     * Number of topics asked for per request; loadTopics sets it to 10 on a fresh load and 15 on
     * pull-up, and pull-down reuses whatever was last set.
     */
    private int pageLength = 10;

    /**
     * Paging cursor taken from the last topic response; pull-up sends it as last_id, and a fresh
     * load resets it to 0.
     */
    private int lastId = 0;

    public final int pageSizeSmall = 14;

    public final int pageSizeMedium = 20;

    public final int pageSizeLarge = 30;

    /**
     * The names, dates and icons arrays are parallel, so index i in each describes the same sign;
     * findConstellationIndex returns an index into all three.
     */
    private String constellationNames[] = {
        "水瓶座", "双鱼座", "白羊座",
        "金牛座", "双子座", "巨蟹座",
        "狮子座", "处女座", "天秤座",
        "天蝎座", "射手座", "摩羯座"
    };

    private String constellationDates[] = {
        "(1.20-2.18)", "(2.19-3.20)", "(3.21-4.19)",
        "(4.20-5.20)", "(5.21-6.21)", "(6.22-7.22)",
        "(7.23-8.22)", "(8.23-9.22)", "(9.23-10.23)",
        "(10.24-11.22)", "(11.23-12.21)", "(12.22-1.19)"
    };

    private int constellationIcons[] = {
        R.mipmap.constellation_water_jar,
        R.mipmap.constellation_pisces,
        R.mipmap.constellation_aries,
        R.mipmap.constellation_taurus,
        R.mipmap.constellation_gemini,
        R.mipmap.constellation_cancer,
        R.mipmap.constellation_leo,
        R.mipmap.constellation_virgo,
        R.mipmap.constellation_libra,
        R.mipmap.constellation_scorpio,
        R.mipmap.constellation_sagittarius,
        R.mipmap.constellation_capricorn
    };

    long lastRequestTime;

    private List<Topic.DataEntity.TopicListEntity> topicList;

    /**
     * Null until the first header response is parsed; the today, tomorrow and week tab clicks
     * check for null before reading it.
     */
    private ConstellationHeadData headData;// 星座头部数据

    private LinearLayout notifyLayout;

    private CircleImageView notifyAvatar;

    private TextView notifyText;

    private Gson gson;

    public MyHandler handler;

    View dividerView;

    /**
     * 构造函数
     */
    public ConstellationActivity() {
        // The handler is created in the constructor, so it exists before onCreate runs and
        // onDestroy can always clear it.
        handler = new ConstellationHandler(this, this);
    }

    /**
     * loadTopics请求后的处理逻辑
     */
    final void handleTopicResponse(String responseBody, String pageFlag) {
        // Nothing changes unless status is 200; a failed status leaves the list, cursor and
        // progress bar as they were.
        Topic topic = gson.fromJson(responseBody, Topic.class);
        if (topic.getStatus() == 200) {
            // An empty last_id keeps the previous cursor instead of calling parseInt on "", which
            // would throw NumberFormatException.
            if (!"".equals(topic.getData().getLast_id())) {
                lastId = Integer.parseInt(topic.getData().getLast_id());
            }
            if (topicList == null) {
                topicList = new ArrayList<>();
            }
            // Only "pullup" appends the new page; "pulldown" and "firstrefurbish" replace the
            // whole list with the new rows.
            if (!"pullup".equals(pageFlag)) {
                topicList.clear();
            }
            topicList.addAll(topic.getData().getTopic_list());
            loadingProgress.setVisibility(View.GONE);
            // initViews already creates the adapter, so usually only notifyDataSetChanged runs;
            // the null branch covers a response arriving without that setup.
            if (topicAdapter == null) {
                topicAdapter = new TopicListAdapter(this, topicList);
                topicListView.setAdapter(topicAdapter);
            } else {
                topicAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 初始化页面控件
     */
    private void initViews() {
        backButton = findViewById(R.id.back_button);
        topicListView = findViewById(R.id.topic_listview);
        // The header is inflated with no parent and then added to the ListView as a non-selectable
        // header, so list position 0 is the header and topics start at 1.
        headerView = getLayoutInflater().inflate(R.layout.header_view_constellation, null);

        constellationIcon = headerView.findViewById(R.id.constellation_icon);
        todayTab = headerView.findViewById(R.id.today_tab);
        todayIndicator = headerView.findViewById(R.id.today_indicator);
        tomorrowTab = headerView.findViewById(R.id.tomorrow_tab);
        tomorrowIndicator = headerView.findViewById(R.id.tomorrow_indicator);
        weekTab = headerView.findViewById(R.id.week_tab);
        weekIndicator = headerView.findViewById(R.id.week_indicator);

        luckDescText = headerView.findViewById(R.id.luck_desc);
        constellationNameText = headerView.findViewById(R.id.constellation_name);
        constellationDateText = headerView.findViewById(R.id.birthday);
        birthdayText = headerView.findViewById(R.id.match_constellation);
        luckColorText = headerView.findViewById(R.id.month_color);
        matchConstellationText = headerView.findViewById(R.id.month_number);
        friendGrid = headerView.findViewById(R.id.friend_grid);
        editProfileLayout = headerView.findViewById(R.id.apartment_layout);
        luckNumberText = headerView.findViewById(R.id.number);
        synthesisGrid = headerView.findViewById(R.id.synthesis_grid);
        workGrid = headerView.findViewById(R.id.title_work_grid);
        loveGrid = headerView.findViewById(R.id.love_grid);
        moneyGrid = headerView.findViewById(R.id.money_grid);
        healthGrid = headerView.findViewById(R.id.health_grid);

        notifyLayout = headerView.findViewById(R.id.local_notify_layout);
        notifyAvatar = headerView.findViewById(R.id.notify_avatar);
        notifyText = headerView.findViewById(R.id.notify_text);
        dividerView = headerView.findViewById(R.id.divider_view);

        // The header is added before setAdapter, which older ListView versions require.
        topicListView.addHeaderView(headerView, null, false);

        loadingProgress = findViewById(R.id.loading_progress);
        headerLayout = findViewById(R.id.header_layout);
        backToTopTitle = findViewById(R.id.back_to_top_title);
        backToTopHint = findViewById(R.id.back_to_top_hint);
        publishButton = findViewById(R.id.btn_publish);

        backButton.setOnClickListener(this);
        backToTopTitle.setOnClickListener(this);
        backToTopHint.setOnClickListener(this);
        publishButton.setOnClickListener(this);

        todayTab.setOnClickListener(this);
        tomorrowTab.setOnClickListener(this);
        weekTab.setOnClickListener(this);
        constellationIcon.setOnClickListener(this);
        editProfileLayout.setOnClickListener(this);
        notifyLayout.setOnClickListener(this);

        // An empty list and adapter are created up front, so the list is bound before any topic
        // response arrives.
        gson = new Gson();
        topicList = new ArrayList<>();
        topicAdapter = new TopicListAdapter(this, topicList);
        topicListView.setAdapter(topicAdapter);

        // Lets a long luck description scroll inside its TextView rather than being cut off.
        luckDescText.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    /**
     * 显示星座详情
     */
    final void showConstellationDetail(String responseBody) {
        headData = gson.fromJson(responseBody, ConstellationHeadData.class);
        int constellationIndex = findConstellationIndex();
        // An unknown sign gives index 16, past the 12-entry tables, so the icon, name and date
        // keep their old values.
        if (constellationIndex < constellationNames.length) {
            constellationIcon.setImageBitmap(ImageUtils.decodeRawResource(this, constellationIcons[constellationIndex]));
            constellationNameText.setText(constellationNames[constellationIndex]);
            constellationDateText.setText(constellationDates[constellationIndex]);
        }

        // Each new header response resets the tab bar to "today", matching the today text set
        // below.
        todayIndicator.setBackgroundResource(R.color.green);
        tomorrowIndicator.setBackgroundResource(R.color.white);
        weekIndicator.setBackgroundResource(R.color.white);
        todayTab.setTextColor(getResources().getColor(R.color.green));
        tomorrowTab.setTextColor(getResources().getColor(R.color.black1));
        weekTab.setTextColor(getResources().getColor(R.color.black1));

        luckColorText.setText("幸运颜色：" + headData.getData().getConstellationDetail().getLuck_color());
        matchConstellationText.setText("速配星座：" + headData.getData().getConstellationDetail().
                getQuick_match_constellation_name());
        luckDescText.setText(headData.getData().getConstellationDetail().getToday_luck_desc());
        birthdayText.setText("我的生日：" + headData.getData().getBirthday());
        luckNumberText.setText("幸运数字：" + headData.getData().getConstellationDetail().getLuck_number());

        // The friend adapter is rebuilt from each response's list.
        friendAdapter = new ConstellationFriendAdapter(this,
                headData.getData().getQuickMatchConstellationFriendList());
        friendGrid.setAdapter(friendAdapter);
        friendAdapter.notifyDataSetChanged();

        // Each luck area gets its own star array from a fractional grade; see buildStarIcons.
        synthesisAdapter = new BitmapGridAdapter(this,
                buildStarIcons(headData.getData().getConstellationDetail().getSynthetical()));
        synthesisGrid.setAdapter(synthesisAdapter);

        workAdapter = new BitmapGridAdapter(this,
                buildStarIcons(headData.getData().getConstellationDetail().getWork()));
        workGrid.setAdapter(workAdapter);

        loveAdapter = new BitmapGridAdapter(this,
                buildStarIcons(headData.getData().getConstellationDetail().getLove()));
        loveGrid.setAdapter(loveAdapter);

        moneyAdapter = new BitmapGridAdapter(this,
                buildStarIcons(headData.getData().getConstellationDetail().getMoney_fortune()));
        moneyGrid.setAdapter(moneyAdapter);

        healthAdapter = new BitmapGridAdapter(this,
                buildStarIcons(headData.getData().getConstellationDetail().getHealth()));
        healthGrid.setAdapter(healthAdapter);
    }

    /**
     * 根据星级，构造五个星星图标
     *
     * @param starGrade 星级
     * @return 星星图标资源数组
     */
    private int[] buildStarIcons(String starGrade) {
        int starIcons[] = new int[5];
        // The grade is read as a fraction of five stars and truncated. For example, "0.4" gives
        // 2.0, so 2 green stars and 3 orange. "1" gives five green, and a value above 1 also fills
        // all five. A non-numeric string throws NumberFormatException.
        int starCount = (int) (Double.parseDouble(starGrade) * 5);
        for (int i = 0; i < 5; i++) {
            if (starCount > i) {
                starIcons[i] = R.mipmap.star_green;
            } else {
                starIcons[i] = R.mipmap.star_orange;
            }
        }
        return starIcons;
    }

    /**
     * 获取当前星座的下标
     *
     * @return index
     */
    private int findConstellationIndex() {
        // Exact string match against the Chinese names in constellationNames.
        String constellationName = headData.getData().getConstellationDetail().getConstellation_name();
        for (int i = 0; i < constellationNames.length; i++) {
            if (constellationName.equals(constellationNames[i])) {
                return i;
            }
        }
        // Sentinel for "not found"; callers must check it against the array length before
        // indexing.
        return 16;
    }

    /**
     * 计算列表的滚动距离
     *
     * @return 滚动距离
     */
    public int getListScrollY() {
        // Child index 1 is the second visible row. With fewer than two rows laid out, the result
        // is 0.
        View c = topicListView.getChildAt(1);
        if (c == null) {
            return 0;
        }
        int firstVisiblePosition = topicListView.getFirstVisiblePosition();
        int y = -c.getTop();
        // Adds the row's scrolled-off top to its height times the first visible position, so the
        // result is exact only when every row above has that same height.
        return y + (c.getHeight() * firstVisiblePosition);
    }

    /**
     * @param constellationName 可留空
     */
    private void loadConstellationDetail(String constellationName) {
        // constellationName must not be null. An empty one leaves out constellation_name.
        String url = ApiConfig.constellationMatch;
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams requestParams = new RequestParams();
        // A logged-in user sends uid and token; otherwise both fields are sent as empty strings.
        String uid = SharedPrefs.getString(this, "uid");
        if (!"".equals(uid)) {
            requestParams.put("user_id", SharedPrefs.getString(this, "uid"));
            requestParams.put("auth_key", SharedPrefs.getString(this, "token"));
        } else {
            requestParams.put("user_id", "");
            requestParams.put("auth_key", "");
        }
        if (!constellationName.equals("")) {
            requestParams.put("constellation_name", constellationName);
        }
        ConstellationRequestHandler constellationRequestHandler = new ConstellationRequestHandler(this);
        client.post(url, requestParams, constellationRequestHandler);
    }

    /**
     * 加载帖子列表
     *
     * @param pageFlag 参数标示
     */
    public void loadTopics(String pageFlag) {
        // The request start time goes to the response handler together with pageFlag.
        long requestTime = System.currentTimeMillis();
        RequestParams requestParams = new RequestParams();
        String uid = SharedPrefs.getString(this, "uid");
        if (!"".equals(uid)) {
            requestParams.put("user_id", SharedPrefs.getString(this, "uid"));
            requestParams.put("auth_key", SharedPrefs.getString(this, "token"));
        } else {
            requestParams.put("user_id", "");
            requestParams.put("auth_key", "");
        }
        requestParams.put("category_id", "3");
        // For "pullup", length becomes 15 and last_id is the stored cursor. For "pulldown",
        // last_id is 0 and the length is unchanged. Any other flag, such as "firstrefurbish",
        // resets the length to 10 and the cursor to 0.
        if ("pulldown".equals(pageFlag) || "pullup".equals(pageFlag)) {
            if ("pullup".equals(pageFlag)) {
                pageLength = 15;
                requestParams.put("last_id", lastId);
            } else if ("pulldown".equals(pageFlag)) {
                requestParams.put("last_id", 0);
            }
        } else {
            pageLength = 10;
            lastId = 0;
            requestParams.put("last_id", lastId);
        }
        // Caps the requested page length at 50.
        if (pageLength > 50) {
            pageLength = 50;
        }
        requestParams.put("length", pageLength);
        AsyncHttpClient client = new AsyncHttpClient();
        ConstellationLoadHandler constellationLoadHandler = new ConstellationLoadHandler(this, requestTime, pageFlag);
        client.post(ApiConfig.topicList, requestParams, constellationLoadHandler);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The result and request checks below are separate ifs, not else-ifs, so one return can
        // trigger more than one of them.
        if (resultCode == 20) {
            // Result 20 carries an updated like count, praise flag and comment count for the topic
            // at adapter index "item", defaulting to 1, and patches that row in place.
            int item = intent.getIntExtra("item", 1);
            Topic.DataEntity.TopicListEntity entity = (Topic.DataEntity.TopicListEntity)
                    topicAdapter.getItem(item);
            entity.setGood_count(intent.getStringExtra("goodCount"));
            entity.setIs_praise(intent.getStringExtra("isPraise"));
            entity.setComment_count(intent.getStringExtra("commentCount"));
            topicAdapter.notifyDataSetChanged();
        }
        // Request 2 is the publish screen. After it, the list reloads from scratch and jumps to
        // position 1, the first topic under the header.
        if (requestCode == 2) {
            loadTopics("firstrefurbish");
            topicListView.setSelection(1);
        }
        // Result 10 removes the topic at index "item" from the shared list.
        if (resultCode == 10) {
            int item = intent.getIntExtra("item", 1);
            topicList.remove(item);
            topicAdapter.notifyDataSetChanged();
        }
        // Result 9 carries a constellation name, and the header is reloaded for that sign.
        if (resultCode == 9) {
            String constellationName = intent.getStringExtra("constellation");
            loadConstellationDetail(constellationName);
        }
        // Returning from profile editing (result 22) or from login (request 200) reloads the
        // header for the default sign.
        if (resultCode == 22 || requestCode == 200) {
            loadConstellationDetail("");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.constellation_icon:
                Intent intent = new Intent(this, ChooseConstellationActivity.class);
                // The chooser is started for a result, and its result code 9 with a
                // "constellation" extra drives the reload in onActivityResult.
                startActivityForResult(intent, 666);
                break;
            case R.id.back_button:
                finish();
                break;
            case R.id.local_notify_layout:
                // Clears the stored unread text, count and icon before opening the unread list, so
                // the next onResume sees an empty count and hides the banner.
                SharedPrefs.savePref(this, "notread_text", "");
                SharedPrefs.savePref(this, "constellationNotRead", "");
                SharedPrefs.savePref(this, "constellationNotReadIcon", "");
                Intent notReadIntent = new Intent(this, CommunityNotReadActivity.class);
                notReadIntent.putExtra("category_id", "3");
                startActivity(notReadIntent);
                break;
            case R.id.back_to_top_title:
                topicListView.setSelection(0);
                break;
            case R.id.back_to_top_hint:
                topicListView.setSelection(0);
                break;
            case R.id.btn_publish:
                String uid = SharedPrefs.getString(this, "uid");
                if (!"".equals(uid)) {
                    Intent publishIntent = new Intent(this, PublishTopicActivity.class);
                    // Stores the publish category "3", the same id loadTopics uses, before opening
                    // the publish screen.
                    SharedPrefs.putString(this, "publicType", "3");
                    startActivityForResult(publishIntent, 2);
                    overridePendingTransition(R.anim.enter_from_right, R.anim.enter_no_anim);
                } else {
                    Intent loginIntent = new Intent(this, LoginActivity.class);
                    // Anonymous users go to login with request 200, which reloads the header on
                    // return.
                    startActivityForResult(loginIntent, 200);
                    overridePendingTransition(R.anim.enter_from_right, R.anim.enter_no_anim);
                }
                break;
            case R.id.today_tab:
                todayIndicator.setBackgroundResource(R.color.green);
                tomorrowIndicator.setBackgroundResource(R.color.white);
                weekIndicator.setBackgroundResource(R.color.white);
                todayTab.setTextColor(getResources().getColor(R.color.green));
                tomorrowTab.setTextColor(getResources().getColor(R.color.black1));
                weekTab.setTextColor(getResources().getColor(R.color.black1));
                // Text is cleared first, so before any header data exists the tab shows nothing.
                luckDescText.setText("");
                if (headData != null) {
                    luckDescText.setText(headData.getData().getConstellationDetail().getToday_luck_desc());
                }
                break;
            case R.id.tomorrow_tab:
                todayIndicator.setBackgroundResource(R.color.white);
                tomorrowIndicator.setBackgroundResource(R.color.green);
                weekIndicator.setBackgroundResource(R.color.white);
                todayTab.setTextColor(getResources().getColor(R.color.black1));
                tomorrowTab.setTextColor(getResources().getColor(R.color.green));
                weekTab.setTextColor(getResources().getColor(R.color.black1));
                luckDescText.setText("");
                if (headData != null) {
                    luckDescText.setText(headData.getData().getConstellationDetail().getTomorrow_luck_desc());
                }
                break;
            case R.id.week_tab:
                todayIndicator.setBackgroundResource(R.color.white);
                tomorrowIndicator.setBackgroundResource(R.color.white);
                weekIndicator.setBackgroundResource(R.color.green);
                todayTab.setTextColor(getResources().getColor(R.color.black1));
                tomorrowTab.setTextColor(getResources().getColor(R.color.black1));
                weekTab.setTextColor(getResources().getColor(R.color.green));
                luckDescText.setText("");
                if (headData != null) {
                    luckDescText.setText(headData.getData().getConstellationDetail().getThe_week_luck_desc());
                }
                break;
            case R.id.apartment_layout:
                // Reads uid again here, because the variable declared in the publish case was not
                // assigned on this path.
                uid = SharedPrefs.getString(this, "uid");
                if (!"".equals(uid)) {
                    Intent editIntent = new Intent(this, EditPersonalDataActivity.class);
                    startActivityForResult(editIntent, 22);
                } else {
                    Intent loginIntent = new Intent(this, LoginActivity.class);
                    startActivityForResult(loginIntent, 200);
                    overridePendingTransition(R.anim.enter_from_right, R.anim.enter_no_anim);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_constellation);

        // Views must exist before either request starts, since both response paths write into
        // them.
        initViews();
        loadConstellationDetail("");
        loadTopics("firstrefurbish");
        topicListView.setOnScrollListener(new ConstellationScrollListener(this));
        luckDescText.setOnClickListener(new ConstellationTipClickListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null clears every queued callback and message on the handler, so none of them
        // run after the activity is gone.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The unread banner is updated only when the stored status is "1"; otherwise its
        // visibility is left as it is.
        if ("1".equals(SharedPrefs.getString(this, "status"))) {
            String text = SharedPrefs.getString(this, "constellationNotRead");
            if (text.length() > 0) {
                notifyLayout.setVisibility(View.VISIBLE);
                // The count is stored as text, so three or more characters means 100 or more. For
                // example, "120" shows "99+条新消息", and "7" shows "7条新消息".
                if (text.length() > 2) {
                    notifyText.setText("99+条新消息");
                } else {
                    notifyText.setText(text + "条新消息");
                }
                ImageLoadHelper.displayCover(this, SharedPrefs.getString(this, "constellationNotReadIcon"), notifyAvatar);
            } else {
                notifyLayout.setVisibility(View.GONE);
            }
        }
    }
}
