/*
 * Shows the signed-in user's VIP status, level ladder and privilege list. Each time the screen
 * resumes, requestUserInfo posts the user id, token and a list of wanted fields to the user-detail
 * endpoint, with a VipExperienceHandler built around this activity. refreshVipView fills the views
 * from SharedPrefs string keys and then starts the privilege request, whose VipPrivilegeHandler
 * also receives this activity. Nothing in this class calls refreshVipView, so the SharedPrefs keys
 * it reads must already hold values when it runs, and initViews must have run before it.
 */
package com.selvonix.weiliao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selvonix.weiliao.R;
import com.selvonix.weiliao.adapter.VipPrivilegeAdapter;
import com.selvonix.weiliao.model.VIPPrivilegeData;
import com.selvonix.weiliao.utils.ApiConfig;
import com.selvonix.weiliao.utils.ImageLoaderHelper;
import com.selvonix.weiliao.utils.ImageUtils;
import com.selvonix.weiliao.utils.SharedPrefs;
import com.selvonix.weiliao.widget.CircleImageView;
import com.selvonix.weiliao.view.MyListViewNoScroll1;
import com.selvonix.weiliao.widget.MyScrollView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles clicks for the back and upgrade buttons itself. The nine-level ladder is kept as
 * parallel fields numbered 0 to 8, so each level's highlight, panel and avatar are addressed by
 * hand.
 */
public class MyVIPActivity extends BaseActivity implements View.OnClickListener {

    ImageView backButton;
    RelativeLayout titleLayout;
    private MyScrollView scrollView;

    TextView titleText;
    /**
     * Panel N belongs to vip_level "N". After refreshVipView at most one panel is visible, and
     * none for a non-VIP user.
     */
    private RelativeLayout levelPanel0, levelPanel1, levelPanel2, levelPanel3, levelPanel4, levelPanel5, levelPanel6,
            levelPanel7, levelPanel8;
    /**
     * Level captions. The current level gets vip_curr_level_label_bg and every other level gets
     * vip_level_label_bg.
     */
    private TextView levelLabel0, levelLabel1, levelLabel2, levelLabel3, levelLabel4, levelLabel5, levelLabel6,
            levelLabel7, levelLabel8;
    /**
     * Avatar slots inside each level panel. Only the current level's slot is loaded with the
     * user's portrait.
     */
    private CircleImageView levelAvatar0, levelAvatar1, levelAvatar2, levelAvatar3, levelAvatar4, levelAvatar5,
            levelAvatar6, levelAvatar7, levelAvatar8;
    private ImageView vipBadge;
    private TextView growSpeedText;
    private TextView growSpeedLabel;
    private TextView expireTimeText;
    private TextView currentLevelText;
    private TextView nextLevelText;
    private TextView expText;
    private TextView upgradeButton;
    private ProgressBar progressBar;

    private MyListViewNoScroll1 privilegeList;
    /**
     * Backing list handed to privilegeAdapter in initViews. It starts empty, and nothing in this
     * class adds to it.
     */
    List<VIPPrivilegeData.DataBean.VipListBean> privileges;
    VipPrivilegeAdapter privilegeAdapter;

    Gson gson;

    /**
     * Looks up every view, so it must run after setContentView. Every other method in this class
     * dereferences these fields, so calling them first throws a NullPointerException.
     */
    private void initViews() {

        backButton = (ImageView)findViewById(R.id.activity_back_button);
        titleLayout = (RelativeLayout)findViewById(R.id.title_bar);
        vipBadge = (ImageView)findViewById(R.id.vip_img);
        growSpeedText = (TextView)findViewById(R.id.grow_speed_text);
        growSpeedLabel = (TextView)findViewById(R.id.grow_speed_label);
        currentLevelText = (TextView)findViewById(R.id.current_level_text);
        nextLevelText = (TextView)findViewById(R.id.next_level_text);
        expText = (TextView)findViewById(R.id.exp_text);
        expireTimeText = (TextView)findViewById(R.id.expire_time_text);
        progressBar = (ProgressBar)findViewById(R.id.progress_bar);
        upgradeButton = (TextView)findViewById(R.id.upgrade_button);
        levelPanel0 = (RelativeLayout)findViewById(R.id.level_panel_0);
        levelPanel1 = (RelativeLayout)findViewById(R.id.level_panel_1);
        levelPanel2 = (RelativeLayout)findViewById(R.id.level_panel_2);
        levelPanel3 = (RelativeLayout)findViewById(R.id.level_panel_3);
        levelPanel4 = (RelativeLayout)findViewById(R.id.level_panel_4);
        levelPanel5 = (RelativeLayout)findViewById(R.id.level_panel_5);
        levelPanel6 = (RelativeLayout)findViewById(R.id.level_panel_6);
        levelPanel7 = (RelativeLayout)findViewById(R.id.level_panel_7);
        levelPanel8 = (RelativeLayout)findViewById(R.id.level_panel_8);
        levelAvatar0 = (CircleImageView)findViewById(R.id.level_avatar_0);
        levelAvatar1 = (CircleImageView)findViewById(R.id.level_avatar_1);
        levelAvatar2 = (CircleImageView)findViewById(R.id.level_avatar_2);
        levelAvatar3 = (CircleImageView)findViewById(R.id.level_avatar_3);
        levelAvatar4 = (CircleImageView)findViewById(R.id.level_avatar_4);
        levelAvatar5 = (CircleImageView)findViewById(R.id.level_avatar_5);
        levelAvatar6 = (CircleImageView)findViewById(R.id.level_avatar_6);
        levelAvatar7 = (CircleImageView)findViewById(R.id.level_avatar_7);
        levelAvatar8 = (CircleImageView)findViewById(R.id.level_avatar_8);
        levelLabel0 = (TextView)findViewById(R.id.level_label_0);
        levelLabel1 = (TextView)findViewById(R.id.level_label_1);
        levelLabel2 = (TextView)findViewById(R.id.level_label_2);
        levelLabel3 = (TextView)findViewById(R.id.level_label_3);
        levelLabel4 = (TextView)findViewById(R.id.level_label_4);
        levelLabel5 = (TextView)findViewById(R.id.level_label_5);
        levelLabel6 = (TextView)findViewById(R.id.level_label_6);
        levelLabel7 = (TextView)findViewById(R.id.level_label_7);
        levelLabel8 = (TextView)findViewById(R.id.level_label_8);

        titleText = (TextView)findViewById(R.id.title_text);
        gson = new Gson();
        privilegeList = (MyListViewNoScroll1)findViewById(R.id.list_privilege);
        privileges = new ArrayList<>();
        privilegeAdapter = new VipPrivilegeAdapter(this, privileges);
        // The adapter is attached while the list is still empty, so the privilege list shows no
        // rows until something fills privileges.
        privilegeList.setAdapter(privilegeAdapter);

        scrollView = (MyScrollView)findViewById(R.id.scroll_view);

        // The listener gets a reference to this activity so it can act on the activity's views as
        // the page scrolls.
        scrollView.setScrollViewListener(new MyVIPScrollListener(this));
        // Starts the page at the top.
        scrollView.smoothScrollTo(0, 0);
    }

    /**
     * Builds a form POST that identifies the user by the "uid" and "token" values stored in
     * SharedPrefs and names the profile fields wanted back. The call returns at once; the response
     * goes to VipExperienceHandler.
     */
    private void requestUserInfo(){
        RequestParams requestParams = new RequestParams();
        List<String > fields = new ArrayList<>();
        fields.add("experience");
        fields.add("level");
        fields.add("points");
        fields.add("sex");
        fields.add("age");
        fields.add("individual_signature");
        fields.add("total_experience");
        fields.add("current_upgrade_experience");
        fields.add("is_vip");
        fields.add("vip_level");
        fields.add("is_annual_fee_vip");
        fields.add("vip_grow_speed");
        fields.add("vip_exp");
        fields.add("vip_current_upgrade_exp");
        fields.add("vip_total_exp");
        fields.add("gift_coupon");
        fields.add("diamond");
        fields.add("vip_end_time");
        fields.add("achievement_list");
        fields.add("complete_achievement_count");
        fields.add("complete_task_count");

        requestParams.put("user_id", SharedPrefs.getString(MyVIPActivity.this, "uid"));
        requestParams.put("auth_key", SharedPrefs.getString(MyVIPActivity.this, "token"));
        // The whole list is attached under the single key "fields"; the HTTP library serialises it
        // with the other parameters.
        requestParams.put("fields", fields);

        // A new client is built for each call. The request runs asynchronously, so no view is
        // updated inside this method.
        AsyncHttpClient client = new AsyncHttpClient();
        VipExperienceHandler experienceHandler = new VipExperienceHandler(MyVIPActivity.this);

        client.post(ApiConfig.userDetail, requestParams, experienceHandler);
    }

    /**
     * Chooses one of two layouts from the stored "is_vip" string. "1" gives the full VIP view and
     * "0" gives fixed non-VIP defaults. Any other value leaves every view as it was but still
     * requests privileges. Numeric keys are parsed with Integer.parseInt, so a value that isn't a
     * decimal integer throws NumberFormatException.
     */
    final void refreshVipView()
    {
        if(SharedPrefs.getString(MyVIPActivity.this, "is_vip").equals("1")){//是VIP

            //update progress
            growSpeedText.setText(SharedPrefs.getString(MyVIPActivity.this, "vip_grow_speed"));
            growSpeedLabel.setText("成长速度" + SharedPrefs.getString(MyVIPActivity.this, "vip_grow_speed") + "/天");
            currentLevelText.setText("VIP" + SharedPrefs.getString(MyVIPActivity.this, "vip_level"));
            // The next level is the stored level plus one. For example, "3" shows "VIP4", and
            // level 8 shows "VIP9".
            nextLevelText.setText("VIP" + (Integer.parseInt(SharedPrefs.getString(MyVIPActivity.this, "vip_level")) + 1));
            // The max is set before the progress because ProgressBar clamps progress to the
            // current max. With an old max of 100, setting progress 150 first would clamp it to
            // 100, even if the new max were 300.
            progressBar.setMax(Integer.parseInt(SharedPrefs.getString(MyVIPActivity.this, "vip_current_upgrade_exp")));
            progressBar.setProgress(Integer.parseInt(SharedPrefs.getString(MyVIPActivity.this, "vip_exp")));
            // Shows raw experience over the upgrade threshold, for example "150/300". This matches
            // the bar's progress/max pair.
            expText.setText(SharedPrefs.getString(MyVIPActivity.this, "vip_exp") + "/" + SharedPrefs.getString(MyVIPActivity.this, "vip_current_upgrade_exp"));
            expireTimeText.setText(SharedPrefs.getString(MyVIPActivity.this, "vip_end_time") + "到期");

            // Only the exact string "0" counts as a non-annual member. Any other value gets the
            // renew text and the vip_icon4 badge.
            if(SharedPrefs.getString(MyVIPActivity.this, "is_annual_fee_vip").equals("0")){//不是年费VIP
                upgradeButton.setText("升级年费会员");
                vipBadge.setImageBitmap(ImageUtils.decodeRawResource(MyVIPActivity.this, R.mipmap.vip_icon2));
            }else{//是年费VIP
                upgradeButton.setText("续费年费会员");
                vipBadge.setImageBitmap(ImageUtils.decodeRawResource(MyVIPActivity.this, R.mipmap.vip_icon4));
            }
            //update level label
            clearLevelMarks();
            // Marks are cleared first so only one level stays highlighted. A vip_level outside "0"
            // to "8" matches no branch and leaves the whole ladder plain.
            if(SharedPrefs.getString(MyVIPActivity.this, "vip_level").equals("0")) {
                levelLabel0.setBackgroundResource(R.drawable.vip_curr_level_label_bg);
                levelPanel0.setVisibility(View.VISIBLE);
                // Loads the image at the stored "portrait" URL into this level's avatar through
                // the shared image loader and display options.
                ImageLoaderHelper.getImageLoader(MyVIPActivity.this).displayImage(SharedPrefs.getString(MyVIPActivity.this, "portrait"), levelAvatar0, ImageLoaderHelper.getDisplayOptions());
            }else if(SharedPrefs.getString(MyVIPActivity.this, "vip_level").equals("1")) {
                levelLabel1.setBackgroundResource(R.drawable.vip_curr_level_label_bg);
                levelPanel1.setVisibility(View.VISIBLE);
                ImageLoaderHelper.getImageLoader(MyVIPActivity.this).displayImage(SharedPrefs.getString(MyVIPActivity.this, "portrait"), levelAvatar1, ImageLoaderHelper.getDisplayOptions());
            }else if(SharedPrefs.getString(MyVIPActivity.this, "vip_level").equals("2")) {
                levelLabel2.setBackgroundResource(R.drawable.vip_curr_level_label_bg);
                levelPanel2.setVisibility(View.VISIBLE);
                ImageLoaderHelper.getImageLoader(MyVIPActivity.this).displayImage(SharedPrefs.getString(MyVIPActivity.this, "portrait"), levelAvatar2, ImageLoaderHelper.getDisplayOptions());
            }else if(SharedPrefs.getString(MyVIPActivity.this, "vip_level").equals("3")) {
                levelLabel3.setBackgroundResource(R.drawable.vip_curr_level_label_bg);
                levelPanel3.setVisibility(View.VISIBLE);
                ImageLoaderHelper.getImageLoader(MyVIPActivity.this).displayImage(SharedPrefs.getString(MyVIPActivity.this, "portrait"), levelAvatar3, ImageLoaderHelper.getDisplayOptions());
            }else if(SharedPrefs.getString(MyVIPActivity.this, "vip_level").equals("4")) {
                levelLabel4.setBackgroundResource(R.drawable.vip_curr_level_label_bg);
                levelPanel4.setVisibility(View.VISIBLE);
                ImageLoaderHelper.getImageLoader(MyVIPActivity.this).displayImage(SharedPrefs.getString(MyVIPActivity.this, "portrait"), levelAvatar4, ImageLoaderHelper.getDisplayOptions());
            }else if(SharedPrefs.getString(MyVIPActivity.this, "vip_level").equals("5")) {
                levelLabel5.setBackgroundResource(R.drawable.vip_curr_level_label_bg);
                levelPanel5.setVisibility(View.VISIBLE);
                ImageLoaderHelper.getImageLoader(MyVIPActivity.this).displayImage(SharedPrefs.getString(MyVIPActivity.this, "portrait"), levelAvatar5, ImageLoaderHelper.getDisplayOptions());
            }else if(SharedPrefs.getString(MyVIPActivity.this, "vip_level").equals("6")) {
                levelLabel6.setBackgroundResource(R.drawable.vip_curr_level_label_bg);
                levelPanel6.setVisibility(View.VISIBLE);
                ImageLoaderHelper.getImageLoader(MyVIPActivity.this).displayImage(SharedPrefs.getString(MyVIPActivity.this, "portrait"), levelAvatar6, ImageLoaderHelper.getDisplayOptions());
            }else if(SharedPrefs.getString(MyVIPActivity.this, "vip_level").equals("7")) {
                levelLabel7.setBackgroundResource(R.drawable.vip_curr_level_label_bg);
                levelPanel7.setVisibility(View.VISIBLE);
                ImageLoaderHelper.getImageLoader(MyVIPActivity.this).displayImage(SharedPrefs.getString(MyVIPActivity.this, "portrait"), levelAvatar7, ImageLoaderHelper.getDisplayOptions());
            }else if(SharedPrefs.getString(MyVIPActivity.this, "vip_level").equals("8")) {
                levelLabel8.setBackgroundResource(R.drawable.vip_curr_level_label_bg);
                levelPanel8.setVisibility(View.VISIBLE);
                ImageLoaderHelper.getImageLoader(MyVIPActivity.this).displayImage(SharedPrefs.getString(MyVIPActivity.this, "portrait"), levelAvatar8, ImageLoaderHelper.getDisplayOptions());
            }
        }else if(SharedPrefs.getString(MyVIPActivity.this, "is_vip").equals("0")){//不是VIP
            vipBadge.setImageBitmap(ImageUtils.decodeRawResource(MyVIPActivity.this, R.mipmap.vip_icon));
            growSpeedText.setText("0");
            growSpeedLabel.setText("成长速度0/天");
            expireTimeText.setText("VIP剩余0天");
            currentLevelText.setText("VIP0");
            nextLevelText.setText("VIP1");
            progressBar.setProgress(0);
            expText.setText("0/50");
            upgradeButton.setText("开通VIP会员");
            // No level is highlighted for a non-VIP user.
            clearLevelMarks();
        }

        // The privilege request is sent after either branch, and also when "is_vip" matched
        // neither.
        loadVipPrivileges();
    }

    /** Hides every level's panel and gives every level label the plain background. */
    private void clearLevelMarks() {
        levelPanel0.setVisibility(View.GONE);
        levelPanel1.setVisibility(View.GONE);
        levelPanel2.setVisibility(View.GONE);
        levelPanel3.setVisibility(View.GONE);
        levelPanel4.setVisibility(View.GONE);
        levelPanel5.setVisibility(View.GONE);
        levelPanel6.setVisibility(View.GONE);
        levelPanel7.setVisibility(View.GONE);
        levelPanel8.setVisibility(View.GONE);
        levelLabel0.setBackgroundResource(R.drawable.vip_level_label_bg);
        levelLabel1.setBackgroundResource(R.drawable.vip_level_label_bg);
        levelLabel2.setBackgroundResource(R.drawable.vip_level_label_bg);
        levelLabel3.setBackgroundResource(R.drawable.vip_level_label_bg);
        levelLabel4.setBackgroundResource(R.drawable.vip_level_label_bg);
        levelLabel5.setBackgroundResource(R.drawable.vip_level_label_bg);
        levelLabel6.setBackgroundResource(R.drawable.vip_level_label_bg);
        levelLabel7.setBackgroundResource(R.drawable.vip_level_label_bg);
        levelLabel8.setBackgroundResource(R.drawable.vip_level_label_bg);
    }



    /**
     * Posts an empty parameter set to the privilege endpoint. The response goes to a
     * VipPrivilegeHandler that holds this activity, so the result is applied off this call's
     * stack, after the method has returned.
     */
    public void loadVipPrivileges()
    {
        RequestParams requestParams = new RequestParams();

        AsyncHttpClient client = new AsyncHttpClient();
        VipPrivilegeHandler handler = new VipPrivilegeHandler(MyVIPActivity.this);

        client.post(ApiConfig.vipPrivilege, requestParams, handler);
    }



    @Override
    public void onClick(View v) {
        // Only the back button and upgrade button are given this listener in onCreate, so the
        // default branch is reached only if another view is wired to it.
        switch (v.getId()){
            case R.id.activity_back_button:
                // Closes this screen and returns to the previous activity on the stack.
                finish();
                break;
            case R.id.upgrade_button:
                // Opens the purchase screen. When the user comes back, onResume sends a new
                // request for the user details.
                startActivity(new Intent(MyVIPActivity.this, OpenVIPActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Inflates the layout before initViews, because the view lookups depend on it. Listeners are
     * attached only after the fields are assigned.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_vip);

        initViews();

        backButton.setOnClickListener(this);
        upgradeButton.setOnClickListener(this);
        // Row taps in the privilege list go to a separate listener that is given this activity.
        privilegeList.setOnItemClickListener(new MyVIPItemClickListener(this));
    }

    /**
     * Runs after onCreate and again each time the screen returns to the foreground, so the user
     * details are fetched on every visit, not just once.
     */
    @Override
    protected void onResume() {
        super.onResume();

        requestUserInfo();
    }
}
