/*
 * Shows a user's honor medals, with two featured slots at the top and a grid below, all backed by
 * honorList. onCreate builds the views, requests the list for the user in the "look_user_id" extra
 * through HonorMedalMyLoadHandler, and then wires grid taps to HonorMedalItemClickListener. Slot
 * taps call showHonorDialog directly. The dialog shows a medal's details and progress. When a
 * medal is complete but unclaimed, its status area gets a HonorMedalLightClickListener.
 * receiveHonor posts a claim for a given position with HonorMedalLightHandler.
 */
package com.selvonix.weiliao.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selvonix.weiliao.R;
import com.selvonix.weiliao.adapter.HonorAdapter;
import com.selvonix.weiliao.model.PersonalHonorData;
import com.selvonix.weiliao.utils.ApiConfig;
import com.selvonix.weiliao.utils.ImageLoadHelper;
import com.selvonix.weiliao.utils.SharedPrefs;
import com.selvonix.weiliao.view.MGridView;
import com.selvonix.weiliao.widget.GetWidget;
import com.selvonix.weiliao.widget.HubaItemTitleBarView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的荣誉勋章页面
 */
public class HonorMedalMyActivity extends BaseActivity implements View.OnClickListener {
    private HubaItemTitleBarView titleBar;
    private MGridView gridView;
    HonorAdapter adapter;
    /**
     * The adapter wraps this list. The two top slots read entries 0 and 1, and tapping a slot does
     * nothing until its entry exists.
     */
    List<PersonalHonorData.DataBean> honorList; // 存放勋章的集合
    Gson gson;
    PersonalHonorData honorData;
    // 第一勋章
    private LinearLayout firstHonorLayout; // 第一勋章布局
    ImageView firstIcon; // 第一勋章图标
    TextView firstTitle;
    ProgressBar firstProgress; // 第一勋章进度
    // 第二勋章
    private LinearLayout secondHonorLayout; // 第二勋章布局
    ImageView secondIcon; // 第二勋章图标
    TextView secondTitle;
    ProgressBar secondProgress; // 第二勋章进度

    /**
     * 初始化View和数据
     */
    private void initViews() {
        titleBar = (HubaItemTitleBarView) findViewById(R.id.titlebar_honor_my);
        titleBar.setCommonTitle(View.VISIBLE, View.VISIBLE, View.GONE);
        titleBar.setTitle("荣誉勋章");
        titleBar.setLeftBtnOnclickListener(this);
        gridView = (MGridView) findViewById(R.id.gv_honor_my);
        // Created before the adapter so the adapter wraps this instance, and so the size checks in
        // onClick work before any reply arrives.
        honorList = new ArrayList<PersonalHonorData.DataBean>();
        gson = new Gson();
        adapter = new HonorAdapter(HonorMedalMyActivity.this, honorList);
        gridView.setAdapter(adapter);
        firstHonorLayout = (LinearLayout) findViewById(R.id.rl_honor1);
        firstIcon = (ImageView) findViewById(R.id.iv_honor1);
        firstTitle = (TextView) findViewById(R.id.tv_honor1);
        firstProgress = (ProgressBar) findViewById(R.id.pb_honor1);
        secondHonorLayout = (LinearLayout) findViewById(R.id.rl_honor2);
        secondIcon = (ImageView) findViewById(R.id.iv_honor2);
        secondTitle = (TextView) findViewById(R.id.tv_honor2);
        secondProgress = (ProgressBar) findViewById(R.id.pb_honor2);
        firstHonorLayout.setOnClickListener(this);
        secondHonorLayout.setOnClickListener(this);
    }

    /**
     * 请求后台荣誉勋章数据
     */

    public void requestHonorData() {
        String url = ApiConfig.achievementList;
        RequestParams params = new RequestParams();
        params.put("user_id", SharedPrefs.getString(getApplicationContext(), "uid"));
        params.put("auth_key", SharedPrefs.getString(getApplicationContext(), "token"));
        // look_user_id picks whose medals are listed, while user_id and auth_key identify the
        // viewer.
        params.put("look_user_id", getIntent().getStringExtra("look_user_id"));
        AsyncHttpClient client = new AsyncHttpClient();
        HonorMedalMyLoadHandler loadHandler = new HonorMedalMyLoadHandler(this);
        client.post(url, params, loadHandler);
    }

    /**
     * 显示勋章详情对话框
     */
    public void showHonorDialog(final int position) {
        // 勋章详情对话框
        Dialog honorDialog = GetWidget.honorDialog(this);
        // Views are looked up inside the dialog's layout. Ids such as iv_honor2 and pb_honor2 here
        // therefore refer to the dialog's views, not to the activity's second slot.
        TextView dialogTitle = (TextView) honorDialog
                .findViewById(R.id.tv_honor_dialog_title);
        dialogTitle.setText(honorList.get(position).getAchievement_title());
        ImageView honorIcon = (ImageView) honorDialog
                .findViewById(R.id.iv_honor2);
        ImageView closeImage = (ImageView) honorDialog
                .findViewById(R.id.iv_honor_dialog_close);
        TextView honorContent = (TextView) honorDialog
                .findViewById(R.id.tv_honor_dialog_content);
        honorContent.setText(honorList.get(position).getAchievement_content());
        ProgressBar progressBar = (ProgressBar) honorDialog
                .findViewById(R.id.pb_honor2);
        TextView honorHint = (TextView) honorDialog
                .findViewById(R.id.tv_honor_hint);
        honorHint.setText(honorList.get(position).getReward_desc());
        RelativeLayout honorStatus = (RelativeLayout) honorDialog
                .findViewById(R.id.rl_honor_status);
        TextView honorText = (TextView) honorDialog
                .findViewById(R.id.tv_honor_text);
        // 如果未点亮，显示没点亮勋章图标，否则显示点亮后的勋章
        if (honorList.get(position).getIs_receive().equals("0")) {
            // An is_receive of "0" shows portrait and any other value shows active_portrait.
            ImageLoadHelper.displayThumbnail(getApplicationContext(), honorList.get(position).getPortrait(), honorIcon);
        } else {
            ImageLoadHelper.displayThumbnail(getApplicationContext(), honorList.get(position).getActive_portrait(),
                    honorIcon);
        }
        // Max comes from achievement_count and progress from current_count, both parsed from
        // strings. For example "10" and "3" fill the bar to 3 of 10, and a non-numeric value
        // throws NumberFormatException.
        progressBar
                .setMax(Integer.parseInt(honorList.get(position).getAchievement_count()));
        progressBar.setProgress(Integer.parseInt(honorList.get(position).getCurrent_count()));
        // The close image gets a DismissDialogClickListener2 holding this activity and the dialog.
        closeImage.setOnClickListener(new DismissDialogClickListener2(HonorMedalMyActivity.this,honorDialog));
        // complete_status "0" shows an empty background with "尚未达成点亮条件". Status "1" with
        // is_receive "1" shows an empty background with "已点亮". Status "1" with is_receive "0"
        // shows a full background and is the only case that makes the status area clickable. Any
        // other values leave the layout's defaults.
        if (honorList.get(position).getComplete_status().equals("0")) { // 未达成点亮条件
            honorStatus
                    .setBackgroundResource(R.drawable.bg_honor_empty);
            honorText.setText("尚未达成点亮条件");
        } else if (honorList.get(position).getComplete_status().equals("1")) { // 达成点亮条件
            if (honorList.get(position).getIs_receive().equals("1")) { // 领取后
                honorStatus
                        .setBackgroundResource(R.drawable.bg_honor_empty);
                honorText.setText("已点亮");
            } else if (honorList.get(position).getIs_receive().equals("0")) { // 未领取勋章
                honorStatus
                        .setBackgroundResource(R.drawable.bg_honor_full);
                honorText.setText("点亮勋章");
                // The listener holds the position and the dialog.
                honorStatus.setOnClickListener(new HonorMedalLightClickListener(HonorMedalMyActivity.this,position,honorDialog));
            }
        }
        // The dialog is shown only after all its fields are filled.
        honorDialog.show();

    }

    public void receiveHonor(final int position) {
        String url = ApiConfig.achievementRewardReceive;
        RequestParams params = new RequestParams();
        params.put("user_id", SharedPrefs.getString(getApplicationContext(), "uid"));
        params.put("auth_key", SharedPrefs.getString(getApplicationContext(), "token"));
        // position must be a valid index into honorList, or get throws IndexOutOfBoundsException
        // before any request is sent.
        params.put("achievementId", honorList.get(position).getAchievement_id());
        AsyncHttpClient client = new AsyncHttpClient();
        // The handler is given the same position the request was built from.
        HonorMedalLightHandler handler = new HonorMedalLightHandler(HonorMedalMyActivity.this, position);
        client.post(url, params, handler);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The first slot maps to index 0 and the second to index 1.
            case R.id.rl_honor1:
                if (honorList.size() > 0) {
                    showHonorDialog(0);
                }
                break;
            case R.id.rl_honor2:
                if (honorList.size() > 1) {
                    showHonorDialog(1);
                }
                break;
            case R.id.cancel_btn: // 返回键
                finish();
                break;

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_honor_medal_my);
        initViews();
        requestHonorData();
        // The listener is attached after the request is posted. Because the reply arrives
        // asynchronously, it is in place before the list fills.
        gridView.setOnItemClickListener(new HonorMedalItemClickListener(HonorMedalMyActivity.this));
    }
}
