/*
 * Shows one game-circle topic: the author header, either a plain body with images or a shared-game
 * card, the list of discussion members, and the comments below. From here the viewer can praise,
 * comment, reply, delete their own topic or launch the shared game. onCreate reads the topic id
 * and reply mode from the intent, finds the views, builds the comment popup and listeners, then
 * posts the detail request to TopicDetailResponseHandler. bindDetail turns a detail response
 * string into the header view that sits on top of the comment list. The topic, children, image and
 * comment lists are shared fields read by bindDetail and the adapters. The topic counts go back to
 * the caller with result code 20 on back press or on the cancel button.
 */
package com.selvonix.weiliao.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.adapter.ChildAdapter;
import com.selvonix.weiliao.adapter.CommentAdapter;
import com.selvonix.weiliao.adapter.ImageUrlAdapter;
import com.selvonix.weiliao.emoji.picker.EmojiManager;
import com.selvonix.weiliao.games.eluosifangkuai.TetrisActivity;
import com.selvonix.weiliao.games.eluosifangkuai.net.TetrisNetActivity;
import com.selvonix.weiliao.games.fivechess.FiveChessActivity;
import com.selvonix.weiliao.games.fivechess.FiveChessNetActivity;
import com.selvonix.weiliao.games.flybird2.main.FlyBirdActivity;
import com.selvonix.weiliao.games.flybird2.main.FlyBirdNetActivity;
import com.selvonix.weiliao.games.game2048.TwozerofoureightActivity;
import com.selvonix.weiliao.games.game2048.TwozerofoureightNetActivity;
import com.selvonix.weiliao.games.pintu2.PuzzleImgActivity;
import com.selvonix.weiliao.games.pintu2.PuzzleImgNetActivity;
import com.selvonix.weiliao.games.saolei.SaoLeiActivity;
import com.selvonix.weiliao.games.saolei.SaoLeiNetActivity;
import com.selvonix.weiliao.games.whoistheundercover.single.CoverMenuActivity;
import com.selvonix.weiliao.handler.MyHandler;
import com.selvonix.weiliao.model.Child;
import com.selvonix.weiliao.model.ImageUrl;
import com.selvonix.weiliao.model.MyGameName;
import com.selvonix.weiliao.model.Topic;
import com.selvonix.weiliao.model.TopicCommentList;
import com.selvonix.weiliao.socket.service.ISocketResponse;
import com.selvonix.weiliao.utils.ApiConfig;
import com.selvonix.weiliao.utils.ImageLoadHelper;
import com.selvonix.weiliao.utils.LogUtils;
import com.selvonix.weiliao.utils.SharedPrefs;
import com.selvonix.weiliao.widget.CircleImageView;
import com.selvonix.weiliao.widget.CommentFaceRelativeLayout;
import com.selvonix.weiliao.widget.EmojiconTextView;
import com.selvonix.weiliao.widget.GetWidget;
import com.selvonix.weiliao.widget.MToast;
import com.selvonix.weiliao.widget.HubaItemTitleBarView;
import com.selvonix.weiliao.widget.MDialog;
import com.selvonix.weiliao.view.MGridView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 游戏圈详情
 */
public class CommunityDetailActivity extends BaseActivity implements
        View.OnClickListener {
    /**
     * 传过来的topicId游戏圈话题id
     */
    String topicId;
    /**
     * Holds the plain text and image grid; bindDetail shows it for topic types "1" and "3" and
     * hides it for type "2".
     */
    private LinearLayout contentLayout;
    private HubaItemTitleBarView titleBar;
    /**
     * 存放图片数组对象
     */
    List<ImageUrl> imageUrls;

    /**
     * Clicking the avatar opens the author's personal space, but only once authorId has been
     * filled by bindDetail.
     */
    private CircleImageView avatarImage;
    public TextView levelText;
    private LinearLayout genderBackground;
    public ImageView genderIcon;
    private TextView ageText;
    public TextView nickName;
    private TextView vipLabel;
    public TextView contentText;
    public TextView deleteButton;
    public TextView createTime;
    public TextView addressText;
    public TextView praiseCount;
    public TextView commentCount;
    /**
     * Image grid for plain posts; shared posts use shareImageGrid instead, and both are fed by the
     * same imageAdapter field.
     */
    private MGridView imageGrid;
    private ListView commentListView;
    /**
     * 顶部content View
     */
    private View headerView;
    /**
     * 话题实体类
     */
    Topic.DataEntity.TopicListEntity topic;
    /**
     * 评论实体类
     */
    List<TopicCommentList> comments;
    /**
     * 评论区域
     */
    private RelativeLayout commentArea;

    /**
     * Created on the first successful bindDetail and reused afterwards, so later calls only notify
     * it of changes to comments.
     */
    private CommentAdapter commentAdapter;

    private final int defaultIndex = 0;

    private final int flagThree = 3;
    private final int flagFour = 4;
    /**
     * Intent extra "is_comment": "1" opens an empty reply box after loading, "2" opens a reply
     * aimed at replyName/replyUid, and any other value opens nothing.
     */
    private String isComment;
    private String replyId;
    private String replyName;
    private String replyUid;
    public TextView commentTitle;
    /**
     * Filled elsewhere and shown in childGrid; bindDetail hides childLayout while the list is
     * empty and shows its size in childCount otherwise.
     */
    List<Child> children;
    public RelativeLayout childLayout;
    public MGridView childGrid;
    public ChildAdapter childAdapter;
    /**
     * 分享区域
     */
    private RelativeLayout shareLayout;
    /**
     * 分享内容顶部文字
     */
    private TextView shareTopContent;
    /**
     * 分享内容文字
     */
    private EmojiconTextView shareContentText;
    /**
     * 分享图片
     */
    private MGridView shareImageGrid;
    /**
     * 分享图片上的游戏ICON
     */
    private ImageView gameIcon;
    /**
     * icon后面的游戏名
     */
    private TextView gameName;
    /**
     * 挑战文字
     */
    private TextView challengeButton;
    private TextView gameDesc;
    /**
     * 评论编辑框外部view
     */
    public View popupView;
    /**
     * 评论编辑框布局
     */
    public LinearLayout popupLayout;
    /**
     * 评论弹出框
     */
    public PopupWindow popupWindow;
    /**
     * Input inside the popup built by initPopup; it is separate from the input of commentLayout
     * that the send buttons use.
     */
    public EditText commentInput;
    /**
     * 列表中的位置，返回时回传
     */
    int itemPosition;
    /**
     * 孩子（帖子多人讨论）个数
     */
    private TextView childCount;
    private ImageUrlAdapter imageAdapter;
    private LinearLayout replyBar;
    public CommentFaceRelativeLayout commentLayout;
    /**
     * Empty until bindDetail reads the author's uid. It is compared with the stored "uid" both to
     * show the delete button and to choose own-space versus other-space on avatar click.
     */
    public String authorId = "";
    /**
     * Created once per activity; onResume hands it to the shared socket client so socket events
     * reach this screen while it is in front.
     */
    private ISocketResponse socketResponse = new CommunityDetailSocketResponder(this);
    /**
     * Handler bound to this activity, kept public so helper classes that receive the activity can
     * post to it.
     */
    public MyHandler handler = new CommunityDetailHandler(this, this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.communitydetailactivity);
        // Set before any response arrives so the first successful bindDetail may open the
        // keyboard; bindDetail clears it, so reloading does not pop the input up again.
        pendingOpenInput = true;
        topicId = getIntent().getStringExtra("topic_id");
        isComment = getIntent().getStringExtra("is_comment");
        replyId = getIntent().getStringExtra("reply_id");
        replyName = getIntent().getStringExtra("reply_name");
        replyUid = getIntent().getStringExtra("reply_uid");
        // findViews must run first: initPopup, setupListeners and the long-click line below all
        // touch views it looks up, and setupListeners also creates topic and children before
        // loadTopic's async reply can need them.
        findViews();
        initPopup();
        setupListeners();
        // The request is asynchronous, so onCreate returns with an empty header that fills in when
        // the response comes back.
        loadTopic();
        // Long-pressing the topic text is handled by CopyOnLongClickListener with this activity.
        contentText.setOnLongClickListener(new CopyOnLongClickListener(this));

    }

    /**
     * Builds a full-width, content-height popup from R.layout.popwindow whose window resizes for
     * the soft keyboard.
     */
    private void initPopup() {
        popupWindow = new PopupWindow(this);
        popupView = this.getLayoutInflater().inflate(R.layout.popwindow, null);
        popupLayout = (LinearLayout) popupView
                .findViewById(R.id.ll_popup);
        popupWindow.setWidth(LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(LayoutParams.WRAP_CONTENT);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // An empty background drawable is given because, on older platform versions, PopupWindow
        // only dismisses on outside touches when it has a background.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Focusable so that the EditText inside the popup can take key input and the keyboard.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(popupView);
        commentInput = (EditText) popupView.findViewById(R.id.et_sendmessage);
    }

    /**
     * Posts the current user's uid and token with topicId to the delete endpoint;
     * DeleteTopicResponseHandler receives the reply. Nothing here checks authorship, and the
     * delete button is only made visible when authorId matches the stored uid.
     */
    final void deleteTopic() {
        String url = ApiConfig.topicDelTopic;
        RequestParams params = new RequestParams();
        params.put("user_id", SharedPrefs.getString(this, "uid"));
        params.put("auth_key", SharedPrefs.getString(this, "token"));
        params.put("topic_id", topicId);
        AsyncHttpClient client = new AsyncHttpClient();
        AsyncHttpResponseHandler handler = new DeleteTopicResponseHandler(this);
        client.post(url, params, handler);
    }

    /**
     * True from onCreate until the first time bindDetail opens the input for is_comment "1" or
     * "2".
     */
    private boolean pendingOpenInput;

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }


    /**
     * 设置监听
     */
    private void setupListeners() {

        // All of these header views send their clicks to onClick, which dispatches by view id.
        praiseCount.setOnClickListener(this);
        avatarImage.setOnClickListener(this);
        commentCount.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        commentArea.setOnClickListener(this);
        childCount.setOnClickListener(this);
        replyBar.setOnClickListener(this);
        // Starts as an empty entity so onBackPressed and onClick can read its getters before any
        // response has been bound.
        topic = new Topic.DataEntity.TopicListEntity();
        titleBar.setCommonTitle(View.VISIBLE, View.VISIBLE, View.GONE);
        // The left title button also reports to onClick; the cancel_btn case there returns the
        // same result bundle as a back press.
        titleBar.setLeftBtnOnclickListener(this);
        titleBar.setTitle("详情");
        children = new ArrayList<Child>();
        // Installs the default send action; setReplyTarget may later swap it for a reply-specific
        // one.
        setSendListener();
    }

    /**
     * Restores the plain "comment on the topic" send action, dropping any reply target set by
     * setReplyTarget; onClick calls it again when the comment label is tapped.
     */
    private void setSendListener() {
        commentLayout.btn_send.setOnClickListener(new SendCommentClickListener(this));
    }

    /**
     * 找到各种View控件
     */
    private void findViews() {
        // 标题栏内容
        titleBar = (HubaItemTitleBarView) findViewById(R.id.itembar);
        // The ListView lives in the activity layout, while most other views below are looked up in
        // headerView, which is inflated separately.
        commentListView = (ListView) findViewById(R.id.lv_hl_comments);

        headerView = LayoutInflater.from(this).inflate(
                R.layout.communitydetailactivity_contentview, null);

        // Comes from the activity layout, not the header; tapping it hides the comment input and
        // keyboard.
        commentArea = (RelativeLayout) findViewById(R.id.rl_comment_show);
        vipLabel = (TextView) headerView.findViewById(R.id.tv_vip_label);
        replyBar = (LinearLayout) headerView.findViewById(R.id.ll_reply);
        addressText = (TextView) headerView
                .findViewById(R.id.tv_detail_community_location);
        levelText = (TextView) headerView.findViewById(R.id.level);
        childLayout = (RelativeLayout) headerView
                .findViewById(R.id.rl_copy_person);
        commentTitle = (TextView) headerView.findViewById(R.id.tv_comment_title);
        deleteButton = (TextView) headerView
                .findViewById(R.id.tv_deletecommunitybutton);
        childGrid = (MGridView) headerView.findViewById(R.id.gv_copy_person);
        genderIcon = (ImageView) headerView.findViewById(R.id.gender_icon);
        contentText = (TextView) headerView.findViewById(R.id.readcontents_text);
        avatarImage = (CircleImageView) headerView
                .findViewById(R.id.hl_message_list_detail_avatar);
        nickName = (TextView) headerView
                .findViewById(R.id.hl_message_list_detail_nickname);
        createTime = (TextView) headerView.findViewById(R.id.createTime);
        praiseCount = (TextView) headerView
                .findViewById(R.id.tv_detail_community_prese);
        commentCount = (TextView) headerView
                .findViewById(R.id.tv_detail_community_comment);
        imageGrid = (MGridView) headerView
                .findViewById(R.id.iv_content_contentimage);
        shareLayout = (RelativeLayout) headerView
                .findViewById(R.id.rl_community_share);
        contentLayout = (LinearLayout) headerView.findViewById(R.id.ll_content);
        shareTopContent = (TextView) headerView
                .findViewById(R.id.tv_community_share_topcontent);
        shareContentText = (EmojiconTextView) headerView
                .findViewById(R.id.tv_community_share);
        shareImageGrid = (MGridView) headerView
                .findViewById(R.id.iv_community_shareimage);
        gameIcon = (ImageView) headerView
                .findViewById(R.id.iv_community_share_gameicon);
        gameName = (TextView) headerView
                .findViewById(R.id.tv_community_share_gamename);
        gameDesc = (TextView) headerView
                .findViewById(R.id.tv_community_share_gamescore);
        challengeButton = (TextView) headerView
                .findViewById(R.id.tv_community_share_button);
        childCount = (TextView) headerView
                .findViewById(R.id.tv_detail_community_coppynumber);
        // Defaults to 1 when the caller sent no "item" extra; the value is only passed back in the
        // result bundle.
        itemPosition = getIntent().getIntExtra("item", 1);
        ageText = (TextView) headerView.findViewById(R.id.age);
        genderBackground = (LinearLayout) headerView
                .findViewById(R.id.ll_my_birthday);
        // The header is added before any adapter is set, which older ListView versions require.
        // The null data and false flag make it unselectable, so clicks on it are not treated as
        // list item clicks.
        commentListView.addHeaderView(headerView, null, false);
        commentLayout = (CommentFaceRelativeLayout) findViewById(R.id.cf_commentlayoutid);
        // The comment layout gets this activity so that its own code can call back into the
        // screen.
        commentLayout.setContext(this);
    }

    /**
     * Posts with zero delay so ShowKeyboardRunnable runs after the current message, once the input
     * made visible just before it has been laid out.
     */
    public void showKeyboardLater() {
        commentCount.postDelayed(new ShowKeyboardRunnable(this), 0L);

    }

    /**
     * Fills the header from the topic detail response. Only status "200" changes anything. If a
     * required key ("data", "topic", its first element or "user") is missing, a JSONException
     * skips every later step and shows the network toast, but views already set keep their values.
     */
    public void bindDetail(String result) {
        // Stays null unless is_praise is exactly "0" or "1", in which case the praise icon is left
        // as it was.
        Drawable d = null;
        try {
            JSONObject jsonObject = new JSONObject(result);
            String code = jsonObject.optString("status");
            if ("200".equals(code)) {
                // getJSONObject and getJSONArray throw on a missing key, which jumps straight to
                // the catch block with the toast; optString elsewhere returns an empty string
                // instead.
                JSONObject data = jsonObject.getJSONObject("data");
                JSONArray topicList = data.getJSONArray("topic");

                // Only the first element of "topic" is read; an empty array throws and is reported
                // as a network error.
                JSONObject topicJson = topicList.getJSONObject(0);
                createTime.setText(topicJson.optString("create_time"));
                String topicType = topicJson.optString("topic_type");
                String content = topicJson.optString("content");
                EmojiManager emojiManager = EmojiManager.getInstance();
                SpannableString spanString = emojiManager.parseEmojis(this, content);
                // Types "1" and "3" show the plain body, "2" shows the shared-game card, and any
                // other type leaves both layouts as they were.
                if (topicType.equals("1") || topicType.equals("3")) {
                    shareLayout.setVisibility(View.GONE);
                    contentLayout.setVisibility(View.VISIBLE);
                    // Text of one character or less is hidden, e.g. "ok" (length 2) is shown while
                    // "a" (length 1) or "" hides contentText.
                    if (spanString.length() > 1) {
                        contentText.setVisibility(View.VISIBLE);
                        contentText.setText(spanString);
                    } else {
                        contentText.setVisibility(View.GONE);
                    }

                    // The adapter wraps imageUrls, so it shows whatever that list holds when the
                    // grid draws; bindDetail itself never changes the list.
                    if (imageAdapter == null) {
                        imageAdapter = new ImageUrlAdapter(this, imageUrls);
                        imageGrid.setAdapter(imageAdapter);
                    } else {
                        imageAdapter.notifyDataSetChanged();
                    }
                } else if (topicType.equals("2")) {
                    contentLayout.setVisibility(View.GONE);

                    shareLayout.setVisibility(View.VISIBLE);

                    // The local String hides the field of the same name, which is why the view is
                    // reached through this.shareTopContent below.
                    String shareTopContent = topicJson.optString("share_top_content");
                    if (shareTopContent.length() > 1) {
                        this.shareTopContent.setVisibility(View.VISIBLE);
                        this.shareTopContent.setText(shareTopContent);
                    } else {
                        this.shareTopContent.setVisibility(View.GONE);
                    }
                    if (spanString.length() > 1) {
                        shareContentText.setVisibility(View.VISIBLE);
                        shareContentText.setText(spanString);
                    } else {
                        shareContentText.setVisibility(View.GONE);
                    }

                    // The game details come from the topic field's game entity, not from
                    // topicJson, so they must be set on topic before this runs.
                    if (topic.getGame().getGame_category().equals("7")) {
                        challengeButton.setText("我要测试");
                    } else {
                        challengeButton.setText("我要挑战");
                    }
                    // An empty image list hides the share grid entirely instead of leaving an
                    // empty grid.
                    if (imageUrls.size() > 0) {
                        shareImageGrid.setVisibility(View.VISIBLE);
                        if (imageAdapter == null) {
                            imageAdapter = new ImageUrlAdapter(this, imageUrls);
                            shareImageGrid.setAdapter(imageAdapter);
                        } else {
                            imageAdapter.notifyDataSetChanged();
                        }
                    } else {
                        shareImageGrid.setVisibility(View.GONE);
                    }

                    ImageLoadHelper.displayImage(CommunityDetailActivity.this,
                            topic.getGame().getImage(), gameIcon);
                    gameName.setText(topic.getGame().getGame_name());
                    gameDesc.setText(topic.getGame().getDesc());

                    // 挑战方法设置
                    MyGameName info = new MyGameName();
                    info.setGame_id(topic.getGame().getGame_id());
                    info.setGame_name(topic.getGame().getGame_name());
                    info.setLink(topic.getGame().getLink());
                    info.setGame_type(topic.getGame().getGame_type());
                    info.setImage(topic.getGame().getImage());
                    info.setDesc(topic.getGame().getDesc());
                    info.setCategory_id(topic.getGame().getGame_category());
                    // For game_type "2", gameId "0" to "5" pick a local activity and a net
                    // activity. Any other id leaves both classes unset. Type "4" sets only the
                    // single-player class, and every other type uses the generic net game pair.
                    if ("2".equals(info.getGame_type())) {// 单机

                        String gameId = info.getGame_id();
                        // Example: game_type "2" with game_id "3" sets FiveChessActivity for
                        // single play and FiveChessNetActivity for network play; game_id "9" falls
                        // into default with no classes set.
                        switch (gameId) {
                            case "0": {
                                info.setmSingleClass(PuzzleImgActivity.class);
                                info.setmClass(PuzzleImgNetActivity.class);
                                break;
                            }
                            case "1": {
                                info.setmSingleClass(SaoLeiActivity.class);
                                info.setmClass(SaoLeiNetActivity.class);
                                break;

                            }
                            case "2":
                                info.setmSingleClass(TwozerofoureightActivity.class);
                                info.setmClass(TwozerofoureightNetActivity.class);
                                break;
                            case "3":
                                info.setmSingleClass(FiveChessActivity.class);
                                info.setmClass(FiveChessNetActivity.class);
                                break;

                            case "4":
                                info.setmSingleClass(FlyBirdActivity.class);
                                info.setmClass(FlyBirdNetActivity.class);
                                break;
                            case "5":
                                info.setmSingleClass(TetrisActivity.class);
                                info.setmClass(TetrisNetActivity.class);
                                break;
                            default:
                                break;
                        }
                    } else if ("4".equals(info.getGame_type())) {
                        // 谁是卧底
                        info.setmSingleClass(CoverMenuActivity.class);
                    } else {// 网络

                        info.setmSingleClass(NetGameActivity.class);
                        info.setmClass(NetPKGameActivity.class);
                    }

                    // A new listener is attached on each bind of a type "2" topic, replacing the
                    // previous one so it always carries the latest game info.
                    challengeButton.setOnClickListener(new GameItemClickListener(this, info));
                }
                // Both count labels read values already held in topic; the fields copied from
                // topicJson a few lines below only take effect on the next bind and in the result
                // bundle.
                praiseCount.setText("赞 " + topic.getGood_count());

                if ("0".equals(topic.getIs_praise())) {
                    d = getResources().getDrawable(R.mipmap.icon_prese);// 设置不赞的情况
                } else if ("1".equals(topic.getIs_praise())) {
                    d = getResources().getDrawable(R.mipmap.icon_prese_s);// 设置已赞的情况
                }
                if (d != null) {
                    // 这一步必须要做,否则不会显示.
                    d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
                    praiseCount.setCompoundDrawables(d, null, null, null);
                }

                String address = topicJson.optString("publish_address");
                if (!"".equals(address)) {
                    addressText.setVisibility(View.VISIBLE);
                    addressText.setText(address);
                } else {
                    addressText.setVisibility(View.GONE);
                }

                commentCount.setText("评论 " + topic.getComment_count());

                // Stores the server's praise state and counts in topic; onBackPressed and the
                // cancel button return them, and the praise click reads is_praise to choose add or
                // del.
                topic.setIs_praise(topicJson.optString("is_praise"));
                topic.setGood_count(topicJson.optString("good_count"));
                topic.setComment_count(topicJson.optString("comment_count"));

                // getJSONObject throws when "user" is missing, so the author fields stay as they
                // were and the error toast is shown.
                JSONObject userData = topicJson.getJSONObject("user");
                authorId = userData.optString("uid");
                // A non-empty remark takes priority over the nickname, e.g. remark "Bob" shows
                // "Bob" whatever nick_name holds.
                if (!"".equals(userData.optString("remark"))) {
                    nickName.setText(userData.optString("remark"));
                } else {
                    nickName.setText(userData.optString("nick_name"));
                }
                levelText.setText("LV" + userData.optString("level"));
                // optInt returns 0 when "age" is missing or not a number, so the label then reads
                // "0".
                ageText.setText(userData.optInt("age") + "");
                // is_vip "0" hides the label, "1" shows "VIP" followed by vip_level (e.g. "VIP3"),
                // and any other value leaves the label unchanged.
                if ("0".equals(userData.optString("is_vip"))) {
                    vipLabel.setVisibility(View.GONE);
                } else if ("1".equals(userData.optString("is_vip"))) {
                    vipLabel.setVisibility(View.VISIBLE);
                    vipLabel.setText("VIP" + userData.optString("vip_level"));

                }
                ImageLoadHelper.displayAvatar(this,
                        userData.optString("portrait"),
                        avatarImage);

                // Only ever turns the delete button on; it is never hidden again here, even if a
                // later response names another author.
                if (authorId.equals(SharedPrefs.getString(this, "uid"))) {
                    deleteButton.setVisibility(View.VISIBLE);
                }
                // Gender is read from topic's user entity rather than from userData; any value
                // other than "女" or "男" gets the neutral icon and background.
                if ("女".equals(topic.getUser().getSex())) {
                    genderBackground
                            .setBackgroundResource(R.drawable.icon_mine_older_nv);
                    genderIcon.setImageBitmap(BitmapFactory.decodeResource(
                            getResources(), R.mipmap.userinfo_icon_female));
                } else {
                    if ("男".equals(topic.getUser().getSex())) {
                        genderBackground
                                .setBackgroundResource(R.drawable.icon_mine_older_nan);
                        genderIcon.setImageBitmap(BitmapFactory.decodeResource(
                                getResources(), R.mipmap.userinfo_icon_male));
                    } else {
                        genderBackground
                                .setBackgroundResource(R.drawable.icon_mine_older_wu);
                        genderIcon.setImageBitmap(BitmapFactory.decodeResource(
                                getResources(), R.mipmap.userinfo_icon_none));
                    }
                }
                if (childAdapter == null) {
                    childAdapter = new ChildAdapter(this, children);
                    childGrid.setAdapter(childAdapter);
                } else {
                    childAdapter.notifyDataSetChanged();
                }
                if (commentAdapter == null) {
                    commentAdapter = new CommentAdapter(this, comments);
                    commentListView.setAdapter(commentAdapter);
                } else {
                    commentAdapter.notifyDataSetChanged();
                }
                // With no children, the child grid is hidden (the comment title stays), and the
                // count label is left unchanged.
                if (children.size() < 1) {
                    childLayout.setVisibility(View.GONE);
                } else {
                    childLayout.setVisibility(View.VISIBLE);
                    commentTitle.setVisibility(View.VISIBLE);
                    childCount.setText(children.size() + "");

                }

                // Reached only on a successful parse, so the keyboard opens at most once and only
                // after the header has content.
                if ("1".equals(isComment)) {
                    if (pendingOpenInput) {

                        showKeyboardLater();
                        pendingOpenInput = false;

                        // Mode "1" shows the bare prompt and keeps the default send listener from
                        // setSendListener.
                        commentLayout.setEdittextVisity(View.VISIBLE, "回复："
                        );
                    }
                } else if ("2".equals(isComment)) {
                    if (pendingOpenInput) {
                        showKeyboardLater();
                        pendingOpenInput = false;
                        commentLayout.setEdittextVisity(View.VISIBLE, "回复："
                                + replyName);
                        // Mode "2" aims the send button at the given reply id and user, subject to
                        // the status check inside setReplyTarget.
                        setReplyTarget(replyId, replyUid);
                    }

                }
            }
        } catch (JSONException e) {
            LogUtils.logInfo("topic detail parse error: " + e.getMessage());
            MToast.show(this, "哎呦，小胡巴发现网络不稳定，请再试试！", Toast.LENGTH_SHORT);
        }
    }


    /**
     * Replaces the send listener only when the stored "status" is "1"; otherwise the button keeps
     * whatever listener it had, normally the plain-comment one.
     */
    public void setReplyTarget(String replyId, String replyUid) {
        if ("1".equals(SharedPrefs.getString(this, "status")))
            commentLayout.btn_send.setOnClickListener(new CommentSendClickListener(this, replyId, replyUid));
    }


    /**
     * 获取话题信息
     */
    public void loadTopic() {
        // The dialog is shown only while the activity is not finishing, which avoids showing a
        // window for a closing activity, and it is then handed to the response handler.
        MDialog dialog = GetWidget.createLoadingDialog(this,
                getString(R.string.send_loading));
        if (!isFinishing()) {
            dialog.show();
        }
        String url = ApiConfig.topicTrends;
        RequestParams params = new RequestParams();
        params.put("user_id", SharedPrefs.getString(this, "uid"));
        params.put("auth_key", SharedPrefs.getString(this, "token"));
        params.put("topic_id", topicId);
        // auth_key is left out of the log
        LogUtils.logInfo("topic_id=" + topicId);
        AsyncHttpClient client = new AsyncHttpClient();
        // The handler receives the activity and the loading dialog, so it can work with both when
        // the response arrives.
        AsyncHttpResponseHandler handler = new TopicDetailResponseHandler(
                this, dialog);
        client.post(url, params, handler);

    }

    /**
     * 收起键盘
     */
    public void hideKeyboard() {

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Does nothing when the window's soft input mode is exactly STATE_HIDDEN or when no view
        // has focus, since a window token is needed to hide the keyboard.
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null)
                imm.hideSoftInputFromWindow(getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    /**
     * Returns the list position and the topic's current praise state and counts with result code
     * 20 so the caller can update its row without reloading.
     */
    @Override
    public void onBackPressed() {

        Intent intent = new Intent();
        Bundle data = new Bundle();
        data.putInt("item", itemPosition);
        data.putString("goodCount", topic.getGood_count());
        data.putString("isPraise", topic.getIs_praise());
        data.putString("commentCount", topic.getComment_count());
        intent.putExtras(data);
        // setResult must come before super.onBackPressed, which finishes the activity and delivers
        // the result.
        setResult(20, intent);
        super.onBackPressed();
        overridePendingTransition(R.anim.leftflash, R.anim.rightgoout);

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_comment_show:
                LogUtils.logInfo("commutity1");
                commentLayout.setEdittextVisity(View.GONE, "");
                hideKeyboard();
                break;
            // Same result bundle and code as onBackPressed, but the activity finishes directly
            // instead of going through the back-press path.
            case R.id.cancel_btn:
                Intent resultIntent = new Intent();
                Bundle resultData = new Bundle();
                resultData.putInt("item", itemPosition);
                resultData.putString("goodCount", topic.getGood_count());
                resultData.putString("isPraise", topic.getIs_praise());
                resultData.putString("commentCount", topic.getComment_count());
                resultIntent.putExtras(resultData);
                setResult(20, resultIntent);
                finish();
                overridePendingTransition(R.anim.leftflash, R.anim.rightgoout);
                break;
            case R.id.hl_message_list_detail_avatar:

                // Both the stored uid and authorId must be non-empty. A tap before bindDetail has
                // set authorId, or while no user id is stored, does nothing.
                if (!"".equals(SharedPrefs.getString(this, "uid"))) {
                    if (!"".equals(authorId)) {

                        if (authorId.equals(SharedPrefs.getString(this, "uid"))) {
                            Intent intent = new Intent(this, PersonalSpaceActivity.class);
                            intent.putExtra("is_my_space", "1");
                            intent.putExtra("look_user_id", authorId);
                            startActivity(intent);
                            overridePendingTransition(R.anim.zoom_enter,
                                    R.anim.zoom_exits);
                        } else {
                            Intent intent = new Intent(this,
                                    PersonalSpaceActivity.class);
                            intent.putExtra("is_my_space", "0");
                            intent.putExtra("look_user_id", authorId);
                            startActivity(intent);
                            overridePendingTransition(R.anim.zoom_enter,
                                    R.anim.zoom_exits);

                        }
                    }

                }

                break;
            case R.id.tv_detail_community_comment:
                // Hiding first and then showing resets the input's prompt when it was already
                // open, for example after a reply prompt.
                if (commentLayout.rl_input.getVisibility() == View.VISIBLE) {
                    commentLayout.setEdittextVisity(View.GONE, "");
                }
                commentLayout.setEdittextVisity(View.VISIBLE, "我也来说两句...");
                // Resets the send action to a plain comment, so a reply target chosen earlier no
                // longer applies.
                setSendListener();
                showKeyboardLater();
                break;

            case R.id.tv_detail_community_prese:
                // Praising requires a stored uid; without one the tap is ignored and no request is
                // sent.
                if (!"".equals(SharedPrefs.getString(this, "uid"))) {

                    MDialog dialog = GetWidget.createLoadingDialog(this, getString(R.string.send_loading));
                    if (!isFinishing()) {
                        dialog.show();
                    }

                    String uid = SharedPrefs.getString(this, "uid");
                    String token = SharedPrefs.getString(this, "token");

                    String action = "";
                    // is_praise "0" sends "add"; "1", an empty string or any other value sends
                    // "del".
                    if ("0".equals(topic.getIs_praise())) {
                        action = "add";
                    } else {
                        action = "del";
                    }
                    RequestParams params = new RequestParams();
                    params.put("user_id", uid);
                    params.put("auth_key", token);
                    params.put("topic_id", topicId);
                    params.put("action", action);
                    AsyncHttpClient client = new AsyncHttpClient();
                    AsyncHttpResponseHandler handler = new PraiseResponseHandler(
                            this, dialog);
                    client.post(ApiConfig.topicPraise, params, handler);
                }
                break;
            case R.id.tv_deletecommunitybutton:
                Dialog deleteDialog;
                // Builds the confirm dialog; the confirm button looked up below must exist in that
                // dialog's layout, or the lookup yields null.
                deleteDialog = GetWidget.CanChoose(this,
                        "是否删除这条话题？");

                if (!isFinishing()) {
                    deleteDialog.show();
                }
                TextView commitButton = (TextView) deleteDialog
                        .findViewById(R.id.tv_confirm);
                commitButton.setText("确定");
                // CommunityDialogConfirmListener receives the dialog so it can act on the user's
                // confirmation.
                commitButton
                        .setOnClickListener(new CommunityDialogConfirmListener(this,
                                deleteDialog));
                break;
            case R.id.ll_reply:
                commentLayout.setEdittextVisity(View.GONE, "");
                hideKeyboard();
                break;
            case R.id.tv_detail_community_coppynumber:
                Intent intent = new Intent(CommunityDetailActivity.this,
                        TopicPraiseListActivity.class);
                // Uses the id held in the topic entity rather than the topicId extra that was used
                // for loading.
                intent.putExtra("topic_id", topic.getTopic_id());
                startActivity(intent);

                break;
            default:
                break;

        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the page-tracking span begun in onResume, keeping MobclickAgent start and end calls
        // paired.
        MobclickAgent.onPageEnd("游戏圈详情页面");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("游戏圈详情页面");
        MobclickAgent.onResume(this);
        // Both the main activity instance and its socket client may be absent, so they are checked
        // before the listener is switched to this screen's responder.
        if (MainActivity.instance != null && MainActivity.instance.socketClient != null) {
            MainActivity.instance.socketClient.changeListener(socketResponse);
        }
    }


}
