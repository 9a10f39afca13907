/*
 * Shows a user's profile space, either the signed-in user's own or another user's, fetched from
 * the server and drawn into one scrolling page. The page holds the header text, a VIP badge, the
 * gift and medal walls, the latest topic, favourite games and visitors. onCreate reads the
 * "is_my_space" and "look_user_id" extras and the stored uid and token, and builds the views. It
 * then calls loadSpaceData, targeting either the own uid or the looked-at id, and hands the result
 * to PersonalSpaceResponseHandler together with the loading dialog. fillData copies the parsed
 * spaceData into the views and backing lists. Clicks open other screens, and returns with request
 * codes 0 or 1, or with result code 22, reload the space.
 */
package com.selvonix.weiliao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selvonix.weiliao.R;
import com.selvonix.weiliao.emoji.picker.EmojiManager;
import com.selvonix.weiliao.handler.MyHandler;
import com.selvonix.weiliao.model.PersonalSpaceData;
import com.selvonix.weiliao.model.PersonalSpaceData.DataBean.AcquirePropRecordBean;
import com.selvonix.weiliao.model.PersonalSpaceData.DataBean.CollectBean;
import com.selvonix.weiliao.model.PersonalSpaceData.DataBean.PhotoListBean;
import com.selvonix.weiliao.model.PersonalSpaceData.DataBean.UserReceiveAchievementBean;
import com.selvonix.weiliao.model.PersonalSpaceData.DataBean.VisitorBean;
import com.selvonix.weiliao.utils.ApiConfig;
import com.selvonix.weiliao.utils.ImageLoaderHelper;
import com.selvonix.weiliao.utils.SharedPrefs;
import com.selvonix.weiliao.view.MyGridViewForPersonal;
import com.selvonix.weiliao.widget.GetWidget;
import com.selvonix.weiliao.widget.HorizontalListView;
import com.selvonix.weiliao.widget.MDialog;
import com.selvonix.weiliao.widget.MyScrollView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人空间界面
 */
public class PersonalSpaceActivity extends FragmentBaseActivity implements
        View.OnClickListener {

    /**
     * Kept as the Context for analytics events, adapters and emoji parsing.
     */
    private PersonalSpaceActivity selfActivity = this;

    private MyScrollView scrollView;
    TextView nickNameText;
    private TextView infoText, signatureText, gameRecordText, vipText, topicText;
    TextView editDataButton;
    private TextView giftButton, chatButton, giftButtonBottom, chatButtonBottom;
    private ImageView portraitImage, topicImage;
    ImageView backButton;
    private RelativeLayout gameLayout, visitorLayout, trendsLayout, likeGameLayout, topicLayout, achievementLayout;
    RelativeLayout titleLayout;
    private MyGridViewForPersonal collectGrid, propGrid;
    private MyGridViewForPersonal visitorGrid, achievementGrid;
    HorizontalListView horizontalList;
    LinearLayout leftButtonsLayout, rightButtonsLayout;
    private View topicDivider, achievementDivider;
    private RelativeLayout giftLayout;

    /**
     * Backing list handed to mainAdapter in onCreate.
     */
    List<PhotoListBean> photoList;
    /**
     * Taken from the "look_user_id" extra and used as the target whenever isMine is false.
     */
    String lookUserId;
    /**
     * Sent as "auth_key" with every space request.
     */
    private String myToken;
    String myUid;
    com.selvonix.weiliao.adapter.PhotoGridAdapter2 mainAdapter;
    /**
     * Its pending callbacks and messages are all dropped in onDestroy.
     */
    MyHandler handler = new PersonalSpaceHandler(this, this);

    List<CollectBean> collectList;
    private com.selvonix.weiliao.adapter.CollectAdapter collectAdapter;
    List<VisitorBean> visitorList;
    private com.selvonix.weiliao.adapter.VisitorAvatarAdapter visitorAdapter;

    Gson gson;

    /**
     * Must be set before fillData runs or any gift or chat button is clicked, since those paths
     * dereference it without a null check.
     */
    PersonalSpaceData spaceData;

    private com.selvonix.weiliao.listener.MyScrollListener scrollListener = new PersonalSpaceScrollListener(this);

    /**
     * The string "1" marks the own space. Because the field is static, every instance shares it
     * and each onCreate overwrites it.
     */
    public static String isMySpaceFlag;

    /**
     * Decides whether requests and launched screens use myUid or lookUserId. It is set in onCreate
     * and forced to true when a result code of 22 arrives.
     */
    boolean isMine;

    List<AcquirePropRecordBean> propList;
    List<UserReceiveAchievementBean> achievementList;
    private com.selvonix.weiliao.adapter.PropAdapter propAdapter;
    private com.selvonix.weiliao.adapter.AchievementAdapter2 achievementAdapter;

    /**
     * Request 0 (visitors, gifts, bottom chat) and request 1 (VIP) both reload the current target.
     * Result code 22 is handled afterwards, so a request 0 or 1 that returns 22 triggers two
     * loads.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:
                if (isMine) {
                    loadSpaceData(myUid, myToken, myUid);
                } else {
                    loadSpaceData(myUid, myToken, lookUserId);
                }
                break;
            case 1://from開通vip
                if (isMine) {
                    loadSpaceData(myUid, myToken, myUid);
                } else {
                    loadSpaceData(myUid, myToken, lookUserId);
                }

                break;
            default:
                break;
        }
        // Checked apart from the switch. The edit screen is started with request code 22, which no
        // case matches, so only this check reloads the space after editing and switches it to the
        // own space.
        if (resultCode == 22) {
            isMine = true;
            loadSpaceData(myUid, myToken, myUid);
        }
    }

    // android手机返回键点击事件
    public void onBackPressed() {
        super.onBackPressed();
        System.gc();
        finish();
    }

    /**
     * A fresh Intent is filled per click according to the view id; ids not listed do nothing.
     */
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.button_edit_data:
                intent.setClass(PersonalSpaceActivity.this, EditPersonalDataActivity.class);
                // Request code 22 here pairs with the resultCode 22 check in onActivityResult.
                startActivityForResult(intent, 22);
                break;
            case R.id.title_bar_button_left:
                System.gc();
                finish();
                break;
            case R.id.relative_to_trends:
                MobclickAgent.onEvent(selfActivity, "click_PERSONAL_TRENDS");
                if (isMine) {
                    // For the own space no look_user_id extra is sent to the trends screen.
                    intent.setClass(selfActivity, PersonalTrendsActivity.class);
                    startActivity(intent);
                } else {
                    intent.setClass(selfActivity, PersonalTrendsActivity.class);
                    intent.putExtra("look_user_id", lookUserId);
                    startActivity(intent);
                }
                break;
            case R.id.relative_to_game_data://跳转到游戏界面
                MobclickAgent.onEvent(selfActivity, "click_GAME_COMBAT");

                if (!isMine) {
                    intent.setClass(PersonalSpaceActivity.this, GameDataNewActivity.class);
                    intent.putExtra("uid", lookUserId);
                    startActivity(intent);
                    overridePendingTransition(R.anim.from_right_in, R.anim.from_left_out);
                } else {
                    intent.setClass(PersonalSpaceActivity.this, GameDataNewActivity.class);
                    intent.putExtra("uid", myUid);
                    startActivity(intent);
                    overridePendingTransition(R.anim.from_right_in, R.anim.from_left_out);
                }

                break;
            case R.id.relative_to_mygame://跳转到我喜欢的游戏界面
                MobclickAgent.onEvent(selfActivity, "click_LIKE_GAME");//喜欢游戏按钮的使用次数
                intent.setClass(PersonalSpaceActivity.this, MyGameActivity.class);

                if (isMine) {//是自己的空间
                    intent.putExtra("isMy", "yes");
                    intent.putExtra("look_user_id", myUid);
                } else {
                    intent.putExtra("isMy", "no");
                    intent.putExtra("look_user_id", lookUserId);
                }
                startActivity(intent);
                break;
            case R.id.relative_to_visitorpager:
                MobclickAgent.onEvent(selfActivity, "click_VISITOR");
                intent.setClass(PersonalSpaceActivity.this, VisitorNewActivity.class);
                if (isMine) {
                    intent.putExtra("isMySpace", "1");
                    startActivityForResult(intent, 0);
                    overridePendingTransition(R.anim.from_right_in, R.anim.from_left_out);
                } else {
                    intent.putExtra("isMySpace", "0");
                    // Reads the id again from the launching intent, the same source that filled
                    // lookUserId in onCreate.
                    intent.putExtra("look_user_id", getIntent().getStringExtra("look_user_id"));
                    startActivityForResult(intent, 0);
                    overridePendingTransition(R.anim.from_right_in, R.anim.from_left_out);
                }

                break;

            case R.id.button_gift:
                intent.setClass(getApplicationContext(), GiftActivity.class);
                // Both gift buttons send the same extras taken from the loaded spaceData, so they
                // need a finished load first.
                intent.putExtra("send_user_id", spaceData.getData().getUid());
                intent.putExtra("to_user_name",
                        spaceData.getData().getUsername());
                intent.putExtra("to_portrait",
                        spaceData.getData().getPortrait());
                intent.putExtra("to_nick_name",
                        spaceData.getData().getNick_name());
                intent.putExtra("isChat", "notChat");
                startActivityForResult(intent, 0);
                break;
            case R.id.button_gift_bottom:
                intent.setClass(getApplicationContext(), GiftActivity.class);
                intent.putExtra("send_user_id", spaceData.getData().getUid());
                intent.putExtra("to_user_name",
                        spaceData.getData().getUsername());
                intent.putExtra("to_portrait",
                        spaceData.getData().getPortrait());
                intent.putExtra("to_nick_name",
                        spaceData.getData().getNick_name());
                intent.putExtra("isChat", "notChat");
                startActivityForResult(intent, 0);
                break;
            case R.id.button_chat:
                // The top chat button uses startActivity, so returning from it does not reload the
                // space.
                intent.setClass(PersonalSpaceActivity.this, ChatActivity.class);
                intent.putExtra("username", spaceData.getData().getUsername());
                intent.putExtra("uid", spaceData.getData().getUid());
                intent.putExtra("nickname", spaceData.getData().getNick_name());
                intent.putExtra("portrait", spaceData.getData().getPortrait());
                intent.putExtra("isGiftBarrage", "not");
                intent.putExtra("barrageContent", "dd");
                intent.setAction("space_msg");
                startActivity(intent);
                break;
            case R.id.button_chat_bottom:
            // Unlike the top chat button, this one starts chat for request 0, so coming back
            // reloads the space.
            intent.setClass(PersonalSpaceActivity.this, ChatActivity.class);
                intent.putExtra("username", spaceData.getData().getUsername());
                intent.putExtra("uid", spaceData.getData().getUid());
                intent.putExtra("nickname", spaceData.getData().getNick_name());
                intent.putExtra("portrait", spaceData.getData().getPortrait());
                intent.putExtra("isGiftBarrage", "not");
                intent.putExtra("barrageContent", "dd");
                intent.setAction("space_msg");
                startActivityForResult(intent, 0);
                break;

            case R.id.relative_to_prop://礼物墙
                intent.setClass(PersonalSpaceActivity.this, GetGiftActivity.class);
                if (isMine) {
                    intent.putExtra("look_user_id", myUid);
                } else {
                    intent.putExtra("look_user_id", lookUserId);
                }
                startActivity(intent);
                break;

            case R.id.relative_to_achievement://勋章墙
                // The own medal wall and another user's medal wall open different activities.
                if (isMine) {
                    intent.setClass(PersonalSpaceActivity.this, HonorMedalMyActivity.class);
                    intent.putExtra("look_user_id", myUid);
                } else {
                    intent.setClass(PersonalSpaceActivity.this, HonorMedalOtherActivity.class);
                    intent.putExtra("look_user_id", lookUserId);
                }
                startActivity(intent);
                break;
            case R.id.vip_text:
                // Only the own VIP badge reacts; request code 1 reloads the space on return.
                if (isMine) {
                    intent.setClass(PersonalSpaceActivity.this, OpenVIPActivity.class);
                    startActivityForResult(intent, 1);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Must run after initViews, because every field used here is assigned there. The four grids
     * get item-click listeners and the rest route to onClick.
     */
    private void bindClickListeners() {
        editDataButton.setOnClickListener(this);
        visitorLayout.setOnClickListener(this);
        likeGameLayout.setOnClickListener(this);
        gameLayout.setOnClickListener(this);
        trendsLayout.setOnClickListener(this);
        chatButton.setOnClickListener(this);
        giftButton.setOnClickListener(this);
        giftButtonBottom.setOnClickListener(this);
        chatButtonBottom.setOnClickListener(this);
        giftLayout.setOnClickListener(this);
        achievementLayout.setOnClickListener(this);
        backButton.setOnClickListener(this);
        // Each listener receives this activity, and the two item-based walls (props and medals)
        // match the click targets giftLayout and achievementLayout.
        visitorGrid.setOnItemClickListener(new VisitorClickListener(this));
        collectGrid.setOnItemClickListener(new MyGameClickListener(this));
        propGrid.setOnItemClickListener(new GetGiftClickListener(this));
        achievementGrid.setOnItemClickListener(new HonorMedalClickListener(this));
        vipText.setOnClickListener(this);
    }

    /**
     * Finds the views and creates Gson and the empty lists. The prop and medal adapters are built
     * here, while the collect and visitor adapters are created later in fillData.
     */
    private void initViews() {
        scrollView = (MyScrollView) findViewById(R.id.scrollview_personal_space);
        backButton = (ImageView) findViewById(R.id.title_bar_button_left);
        trendsLayout = (RelativeLayout) findViewById(R.id.relative_to_trends);
        gameLayout = (RelativeLayout) findViewById(R.id.relative_to_game_data);
        likeGameLayout = (RelativeLayout) findViewById(R.id.relative_to_mygame);
        visitorLayout = (RelativeLayout) findViewById(R.id.relative_to_visitorpager);

        horizontalList = (HorizontalListView) findViewById(R.id.visitors_horizontalListView);
        nickNameText = (TextView) findViewById(R.id.textview_nick_name);
        infoText = (TextView) findViewById(R.id.textview_info);
        signatureText = (TextView) findViewById(R.id.textview_signature);
        gameRecordText = (TextView) findViewById(R.id.textview_game_record);
        portraitImage = (ImageView) findViewById(R.id.image_portrait);
        vipText = (TextView) findViewById(R.id.vip_text);
        topicImage = (ImageView) findViewById(R.id.image_view_topic_image);
        topicText = (TextView) findViewById(R.id.text_view_topic_text);

        titleLayout = (RelativeLayout) findViewById(R.id.layout_title_bar);
        leftButtonsLayout = (LinearLayout) findViewById(R.id.button_layout_left);
        rightButtonsLayout = (LinearLayout) findViewById(R.id.button_layout_right);
        editDataButton = (TextView) findViewById(R.id.button_edit_data);

        giftButton = (TextView) findViewById(R.id.button_gift);
        chatButton = (TextView) findViewById(R.id.button_chat);
        giftButtonBottom = (TextView) findViewById(R.id.button_gift_bottom);
        chatButtonBottom = (TextView) findViewById(R.id.button_chat_bottom);

        gson = new Gson();

        photoList = new ArrayList<PhotoListBean>();

        collectGrid = (MyGridViewForPersonal) findViewById(R.id.pager_game);
        collectList = new ArrayList<CollectBean>();
        visitorGrid = (MyGridViewForPersonal) findViewById(R.id.gridview_visitorpager);
        visitorList = new ArrayList<VisitorBean>();

        topicDivider = findViewById(R.id.view_topic_divider);
        // Uses the same id as trendsLayout, so hiding the topic block in fillData also hides the
        // trends entry.
        topicLayout = (RelativeLayout) findViewById(R.id.relative_to_trends);

        giftLayout = (RelativeLayout) findViewById(R.id.relative_to_prop);
        propGrid = (MyGridViewForPersonal) findViewById(R.id.prop_gridView);
        achievementDivider = findViewById(R.id.achievement_divider);
        achievementLayout = (RelativeLayout) findViewById(R.id.relative_to_achievement);
        achievementGrid = (MyGridViewForPersonal) findViewById(R.id.achievement_gridView);

        propList = new ArrayList<>();
        achievementList = new ArrayList<>();

        // These adapters wrap the lists created just above, so fillData only has to addAll and
        // notify to show new items.
        propAdapter = new com.selvonix.weiliao.adapter.PropAdapter(getApplicationContext(), propList);
        achievementAdapter = new com.selvonix.weiliao.adapter.AchievementAdapter2(getApplicationContext(), achievementList);
        propGrid.setAdapter(propAdapter);
        achievementGrid.setAdapter(achievementAdapter);
    }

    /**
     * Shows a non-cancelable loading dialog, then posts user_id, auth_key and look_user_id to
     * ApiConfig.userLookZone on a new AsyncHttpClient. The dialog is passed on to the response
     * handler.
     */
    public void loadSpaceData(String uid, String token, String lookId) {
        final MDialog spaceProgressDialog = GetWidget
                .createLoadingDialog(this, getString(R.string.loading));
        spaceProgressDialog.setCanceledOnTouchOutside(false);
        spaceProgressDialog.setCancelable(false);
        // Skips showing the dialog while the activity is finishing, since a dialog cannot be shown
        // for an activity that is going away.
        if (!isFinishing())
            spaceProgressDialog.show();
        String loadUrl = ApiConfig.userLookZone;
        RequestParams params = new RequestParams();
        params.put("user_id", uid);
        params.put("auth_key", token);
        params.put("look_user_id", lookId);
        AsyncHttpClient loadClient = new AsyncHttpClient();
        loadClient.post(loadUrl, params, new PersonalSpaceResponseHandler(this, spaceProgressDialog));
    }

    /**
     * initViews runs before the first load so that all views and lists exist by the time the
     * response arrives.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personalspace);

        // Any value other than "1", including a missing extra (null), means another user's space.
        isMySpaceFlag = getIntent().getStringExtra("is_my_space");
        myUid = SharedPrefs.getString(this, "uid");
        myToken = SharedPrefs.getString(this, "token");
        lookUserId = getIntent().getStringExtra("look_user_id");

        initViews();

        if ("1".equals(isMySpaceFlag)) {
            isMine = true;
            // Both branches build the same photo adapter with false and differ only in the
            // requested target id.
            mainAdapter = new com.selvonix.weiliao.adapter.PhotoGridAdapter2(selfActivity, photoList, false);
            loadSpaceData(myUid, myToken, myUid);
        } else {
            isMine = false;
            mainAdapter = new com.selvonix.weiliao.adapter.PhotoGridAdapter2(selfActivity, photoList, false);
            loadSpaceData(myUid, myToken, lookUserId);
        }

        // scroll to the top
        scrollView.smoothScrollTo(0, 0);

        bindClickListeners();

        // set the scroll listener
        scrollView.setScrollViewListener(scrollListener);
    }

    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every callback and message of any token, so none runs after the
        // activity is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // mainAdapter is always created in onCreate, so it is non-null here.
        mainAdapter.notifyDataSetChanged();

    }

    /**
     * Fills every section from spaceData. Sections whose list is empty are hidden, except
     * visitors. The getters on strings and lists are dereferenced directly, so the server data
     * must contain them.
     */
    final void fillData() {
        // nick name
        nickNameText.setText(spaceData.getData().getNick_name());

        // info
        infoText.setText(spaceData.getData().getSex() + "  " + spaceData.getData().getAge() + "  " + spaceData.getData().getAddress());
        // is_vip is compared as a string. For example, "1" with vip_level 3 shows "VIP3" on the
        // vip background, and any other value shows "VIP0" on the not-opened background.
        if (spaceData.getData().getIs_vip().equals("1")) {
            vipText.setBackgroundResource(R.drawable.vip);
            vipText.setText("VIP" + spaceData.getData().getVip_level());
        } else {
            vipText.setBackgroundResource(R.drawable.vip_not_open);
            vipText.setText("VIP0");
        }

        //准备礼物墙和勋章墙
        if (spaceData.getData().getAcquire_prop_record().size() > 0) {
            // A non-empty gift record list shows the gift wall and appends the records to
            // propList, which propAdapter already wraps.
            giftLayout.setVisibility(View.VISIBLE);
            propList.addAll(spaceData.getData().getAcquire_prop_record());
            propAdapter.notifyDataSetChanged();
        } else {
            giftLayout.setVisibility(View.GONE);
        }

        if (spaceData.getData().getUser_receive_achievement().size() > 0) {
            // The medal divider is shown or hidden together with the medal row.
            achievementDivider.setVisibility(View.VISIBLE);
            achievementLayout.setVisibility(View.VISIBLE);
            achievementList.addAll(spaceData.getData().getUser_receive_achievement());
            achievementAdapter.notifyDataSetChanged();
        } else {
            achievementDivider.setVisibility(View.GONE);
            achievementLayout.setVisibility(View.GONE);
        }


        // personal signature
        String signatureString = spaceData.getData().getIndividual_signature();
        // Only a signature longer than one character replaces the layout's default text; an empty
        // or one-character signature leaves it.
        if (signatureString.length() > 1) {
            signatureText.setText(signatureString);
        }
        // game record
        if (spaceData.getData().getGame_record().size() > 0) {
            // Only the first game record is shown, as its name, four spaces, "最佳成绩：" and
            // max_total. With no records, the game-data entry is hidden.
            gameRecordText.setText(spaceData.getData().getGame_record().get(0).getGame_name()
                    + "    最佳成绩：" + spaceData.getData().getGame_record().get(0).getMax_total());
        } else {
            gameLayout.setVisibility(View.GONE);
        }
        // portrait
        if (!spaceData.getData().getPortrait().equals("")) {
            // An empty portrait URL skips loading and keeps the layout's image.
            ImageLoaderHelper.getImageLoader(this).displayImage(spaceData.getData().getPortrait(), portraitImage, ImageLoaderHelper.getDisplayOptions());
        }

        // Only the first recent topic is used. Its text is run through the emoji parser, and only
        // its first image is loaded. With no topics, both the divider and the shared trends row
        // are hidden.
        if (spaceData.getData().getRecently_topic().size() > 0) {
            if (!spaceData.getData().getRecently_topic().get(0).getTopic_content().equals(""))
                topicText.setText(EmojiManager.getInstance().parseEmojis(selfActivity, spaceData.getData().getRecently_topic().get(0).getTopic_content()));
            if (spaceData.getData().getRecently_topic().get(0).getTopic_image().size() > 0) {
                topicImage.setVisibility(View.VISIBLE);
                ImageLoaderHelper.getImageLoader(this).displayImage(spaceData.getData().getRecently_topic().get(0).getTopic_image().get(0).getImage(), topicImage, ImageLoaderHelper.getDisplayOptions());
            } else {
                topicImage.setVisibility(View.GONE);
            }
        } else {
            topicDivider.setVisibility(View.GONE);
            topicLayout.setVisibility(View.GONE);
        }

        // 经常玩的游戏
        if (spaceData.getData().getCollect().size() > 0) {
            collectList.addAll(spaceData.getData().getCollect());
            // A new CollectAdapter is created and set on each fill, wrapping the accumulated
            // collectList.
            collectAdapter = new com.selvonix.weiliao.adapter.CollectAdapter(collectList, selfActivity);
            collectGrid.setAdapter(collectAdapter);
            collectAdapter.notifyDataSetChanged();
        } else {
            likeGameLayout.setVisibility(View.GONE);
        }
        // 访客
        if (spaceData.getData().getVisitor().size() > 0) {
            visitorList.addAll(spaceData.getData().getVisitor());
            visitorAdapter = new com.selvonix.weiliao.adapter.VisitorAvatarAdapter(visitorList, selfActivity);
            visitorGrid.setAdapter(visitorAdapter);
            visitorAdapter.notifyDataSetChanged();
        }
    }
}
