/*
 * Shows the photos of one album folder in a grid, as one screen of a multi-screen photo picker.
 * Each picker screen is added to ActivityRegistry.activities, so leaving finishes them together,
 * and navigateAfterSelection scans ActivityStack to pick what happens on the way out. Back press
 * first removes pending selections from BitmapDecoder.cachedImages. The grid adapter is created
 * lazily in onResume or onNewIntent with the "js" extra. A result for request code 1003 is passed
 * up with an ACTION_CHAT intent, and this screen closes.
 */
package com.selvonix.weiliao.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.TextView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.adapter.AlbumAdapter;
import com.selvonix.weiliao.socket.service.ISocketResponse;
import com.selvonix.weiliao.utils.ActivityRegistry;
import com.selvonix.weiliao.utils.ActivityStack;
import com.selvonix.weiliao.utils.BitmapDecoder;
import com.selvonix.weiliao.utils.ImageItem;
import com.selvonix.weiliao.utils.LogUtils;
import com.selvonix.weiliao.utils.ResourceUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * (单个文件夹图片)
 */
public class ImageFileActivity extends BaseActivity {
    private AlbumAdapter adapter;// 自定义的适配器
    /**
     * Read from the "js" extra in onCreate and handed to each AlbumAdapter created here.
     */
    private String jsCallback;
    private TextView cancelButton;// 取消按钮
    private GridView fileGridView;// 图片网格
    /**
     * Installed on the shared socket client in onResume.
     */
    private ISocketResponse socketListener = new ImageFileSocketListener(this); // 响应socket监听器

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.logInfo("回调1003");
        // Switches on the request code, not the result code. Any result for request 1003 becomes
        // result 1003 here.
        switch (requestCode) {
            case 1003:
                LogUtils.logInfo("回调10032");
                setResult(1003, new Intent("com.selvonix.weiliao.ACTION_CHAT"));
                finish();
                break;
        }
    }

    /**
     * Chooses where to go from the names of the screens in ActivityStack. When a chat screen is
     * present it wins, even if a profile or game screen is also present. With neither present, it
     * closes the album screens, back to the topic editor that opened them.
     */
    final void navigateAfterSelection() {
        Intent intent = new Intent();
        // Both flags can end up true. The order of the if checks below gives the chat case
        // priority.
        boolean chatActivityPresent = false;
        boolean interestPresent = false;
        // Matching is by each stacked activity's name string.
        for (Activity activity : ActivityStack.getActivities()) {
            if ("ChatActivity".equals(getActivityName(activity))
                    || "RoomChatActivity"
                    .equals(getActivityName(activity))
                    || "WorldMsgActivity"
                    .equals(getActivityName(activity))) {
                chatActivityPresent = true;
            } else if ("PersonFileActivity"
                    .equals(getActivityName(activity))
                    || "TetrisNetActivity"
                    .equals(getActivityName(activity))
                    || "FiveChessNetActivity"
                    .equals(getActivityName(activity))
                    || "FlyBirdNetActivity"
                    .equals(getActivityName(activity))
                    || "TwozerofoureightNetActivity"
                    .equals(getActivityName(activity))
                    || "PuzzleImgNetActivity"
                    .equals(getActivityName(activity))
                    || "SaoLeiNetActivity"
                    .equals(getActivityName(activity))
                    || "PhotoWallActivity"
                    .equals(getActivityName(activity))
                    || "EditPersonalDataActivity"
                    .equals(getActivityName(activity))
                    || "RegisterFinish"
                    .equals(getActivityName(activity))) {
                interestPresent = true;
            }
        }

        // All three branches finish the picker screens with the same transition. The chat branch
        // also empties BitmapDecoder.cachedImages entirely.
        if (chatActivityPresent) {
            BitmapDecoder.cachedImages.clear();
            finishSelectionActivities();
            overridePendingTransition(R.anim.jpush_popup_bottom_enter,
                    R.anim.v5_0_0_photo_exit);
        } else if (interestPresent) {
            finishSelectionActivities();
            overridePendingTransition(R.anim.jpush_popup_bottom_enter,
                    R.anim.v5_0_0_photo_exit);
        } else {
            finishSelectionActivities();
            overridePendingTransition(R.anim.jpush_popup_bottom_enter,
                    R.anim.v5_0_0_photo_exit);
        }
    }

    /**
     * 退出相册相关的全部Activity页面
     */
    private void finishSelectionActivities() {
        // Indexes through the registry and skips null entries. finish only schedules each close,
        // so the loop walks every entry.
        for (int i = 0; i < ActivityRegistry.activities.size(); i++) {
            if (ActivityRegistry.activities.get(i) != null)
                ActivityRegistry.activities.get(i).finish();
        }
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs before the cleanup below.
        super.onBackPressed();
        // Only the pending items are removed from the cache. For example, 3 cached images of which
        // 2 are pending leaves 1, after which the pending list is emptied.
        for (ImageItem item : AlbumActivity.pendingImages) {
            BitmapDecoder.cachedImages.remove(item);
        }
        AlbumActivity.pendingImages.clear();
        // Closes the remaining picker screens according to what the activity stack holds.
        navigateAfterSelection();
        overridePendingTransition(R.anim.jpush_popup_bottom_enter,
                R.anim.v5_0_0_photo_exit);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtil.getLayoutId("plugin_camera_image_file"));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
        }
        // 加入当前Activity栈
        ActivityRegistry.activities.add(this);
        jsCallback = getIntent().getStringExtra("js");
        cancelButton = (TextView) findViewById(ResourceUtil.getIdId("cancel"));
        // The cancel listener holds this activity.
        cancelButton.setOnClickListener(new ImageFileClearClickListener(this));
        fileGridView = (GridView) findViewById(ResourceUtil.getIdId("fileGridView"));
        TextView headerTitle = (TextView) findViewById(ResourceUtil.getIdId("headerTitle"));
        headerTitle.setText(ResourceUtil.getStringByName("photo"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // onNewIntent does not call setIntent, so jsCallback keeps the value from the original
        // intent. Whichever of onNewIntent and onResume runs first creates the adapter, and later
        // calls only refresh it.
        if (adapter == null) {
            adapter = new AlbumAdapter(ImageFileActivity.this, jsCallback);
            fileGridView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("相册页面"); // 统计页面
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("相册页面"); // 统计页面
        MobclickAgent.onResume(this);
        if (MainActivity.instance != null && MainActivity.instance.socketClient != null) {
            MainActivity.instance.socketClient.changeListener(socketListener);
        }
        // onResume always follows onCreate, so the grid has its adapter by the first time it is
        // shown.
        if (adapter == null) {
            adapter = new AlbumAdapter(ImageFileActivity.this, jsCallback);
            fileGridView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }
}
