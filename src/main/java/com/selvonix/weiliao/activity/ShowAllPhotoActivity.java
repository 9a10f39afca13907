/*
 * Shows every photo of one album folder in a grid, lets the user pick photos into the app-wide
 * BitmapDecoder.cachedImages, and then decides where the pick goes. onCreate adds the screen to
 * ActivityRegistry so that a finished post can close it, listens for the "data.broadcast.action"
 * broadcast, and builds the adapter over the static photoList and the shared selection. The finish
 * label and the enabled state of the preview and finish buttons follow the selection size.
 * finishSelect walks the activity stack to choose between a chat result, the crop screen, or the
 * topic editor.
 */
package com.selvonix.weiliao.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.TextView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.adapter.PhotoGridAdapter;
import com.selvonix.weiliao.socket.service.ISocketResponse;
import com.selvonix.weiliao.utils.ActivityRegistry;
import com.selvonix.weiliao.utils.ActivityStack;
import com.selvonix.weiliao.utils.BitmapDecoder;
import com.selvonix.weiliao.utils.ImageItem;
import com.selvonix.weiliao.utils.ResourceUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 这个界面用于显示一个文件夹里的所有照片. photoList is filled by AlbumFolderClickListener before
 * this screen opens; the selection goes into the shared BitmapDecoder.cachedImages.
 */
public class ShowAllPhotoActivity extends BaseActivity {

    /**
     * Static, so it is read when onCreate builds the adapter and must be filled before this screen
     * starts.
     */
    public static ArrayList<ImageItem> photoList = new ArrayList<ImageItem>();

    private GridView gridView;
    private TextView backButton;
    private TextView cancelButton;
    private TextView previewButton;
    TextView finishButton;
    PhotoGridAdapter photoAdapter;
    Intent intent;
    /**
     * Passed on unchanged to the crop screen in finishSelect.
     */
    String jsExtra;
    /**
     * Set only inside finishSelect from the activity stack, never from the intent.
     */
    private boolean fromPersonal;
    /**
     * True for RegisterFinish or PersonFileActivity and false for EditPersonalDataActivity; it
     * picks "Register" or "Personal" for the crop screen.
     */
    private boolean registerMode;

    private PhotoChangeReceiver photoReceiver = new PhotoChangeReceiver(this);
    private ISocketResponse socketListener = new ShowAllPhotoSocketHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plugin_camera_show_all_photo);
        ActivityRegistry.activities.add(this);
        // Paired with unregisterReceiver in onDestroy.
        registerReceiver(photoReceiver, new IntentFilter("data.broadcast.action"));

        intent = getIntent();
        jsExtra = intent.getStringExtra("js");
        String folderName = intent.getStringExtra("folderName");

        backButton = (TextView) findViewById(R.id.showallphoto_back);
        cancelButton = (TextView) findViewById(R.id.showallphoto_cancel);
        previewButton = (TextView) findViewById(R.id.showallphoto_preview);
        finishButton = (TextView) findViewById(R.id.showallphoto_ok_button);
        TextView headTitle = (TextView) findViewById(R.id.showallphoto_headtitle);
        if (folderName != null) {
            headTitle.setText(folderName);
        }
        gridView = (GridView) findViewById(R.id.showallphoto_myGrid);

        backButton.setOnClickListener(new OpenImageFileListener(this, intent));
        cancelButton.setOnClickListener(new ClearSelectionClickListener(this));
        previewButton.setOnClickListener(new SendPhotosClickListener(this));
        finishButton.setOnClickListener(new FinishSelectClickListener(this));

        photoAdapter = new PhotoGridAdapter(this, photoList, BitmapDecoder.cachedImages);
        photoAdapter.setSelectListener(new PhotoSelectListener(this));
        gridView.setAdapter(photoAdapter);
        updateFinishButton();
    }

    /**
     * 选择完成: returns 1003 to a chat-like caller, opens the avatar crop for a profile caller,
     * else returns to the topic editor that opened the album.
     */
    void finishSelect() {
        // Every screen in the stack is checked, and a chat-like screen anywhere wins over a
        // profile screen: a stack of MainActivity, ChatActivity and PersonFileActivity still
        // returns 1003. The loop never stops early, so with several profile screens the last one
        // decides registerMode.
        boolean isChatActivity = false;
        List<Activity> list = ActivityStack.getActivities();
        for (int i = 0; i < list.size(); i++) {
            String name = getActivityName(list.get(i));
            if ("ChatActivity".equals(name) || "WorldMsgActivity".equals(name)
                    || "RoomChatActivity".equals(name) || "TetrisNetActivity".equals(name)
                    || "FiveChessNetActivity".equals(name) || "FlyBirdNetActivity".equals(name)
                    || "TwozerofoureightNetActivity".equals(name) || "PuzzleImgNetActivity".equals(name)
                    || "SaoLeiNetActivity".equals(name) || "NetPKGameActivity".equals(name)
                    || "RoomActivity".equals(name) || "PhotoWallActivity".equals(name)) {
                isChatActivity = true;
            } else if ("PersonFileActivity".equals(name) || "EditPersonalDataActivity".equals(name)
                    || "RegisterFinish".equals(name)) {
                fromPersonal = true;
                registerMode = !"EditPersonalDataActivity".equals(name);
            }
        }
        if (isChatActivity) {
            // setResult comes before finish so that the starting screen receives 1003 with this
            // action.
            setResult(1003, new Intent("com.selvonix.weiliao.ACTION_CHAT"));
            finish();
        } else if (fromPersonal) {
            Intent scaleIntent = new Intent(this, ScaleImgActivity.class);
            scaleIntent.putExtra("js", jsExtra);
            scaleIntent.putExtra("data", registerMode ? "Register" : "Personal");
            startActivity(scaleIntent);
            finish();
        } else {
            // the album screens close in turn (onActivityResult 1003), back to the topic editor
            overridePendingTransition(R.anim.fade_in, R.anim.hold);
            finish();
        }
    }

    /**
     * Drops item from the selection if it is there (multi-select label).
     */
    boolean isInSelection(ImageItem item) {
        // On a deselect the label is rebuilt with the new count: going from 3 picks to 2 shows the
        // finish text with (2/9).
        if (BitmapDecoder.cachedImages.contains(item)) {
            BitmapDecoder.cachedImages.remove(item);
            finishButton.setText(ResourceUtil.getStringByName("finish") + "(" + BitmapDecoder.cachedImages.size() + "/9)");
            return true;
        }
        return false;
    }

    /**
     * Drops item from the selection if it is there (single-select label).
     */
    boolean isInSingleSelection(ImageItem item) {
        // Same removal for single-pick mode, where the label carries no count.
        if (BitmapDecoder.cachedImages.contains(item)) {
            BitmapDecoder.cachedImages.remove(item);
            finishButton.setText(getString(R.string.str_show_heard));
            return true;
        }
        return false;
    }

    public void updateFinishButton() {
        finishButton.setText(ResourceUtil.getStringByName("finish") + "(" + BitmapDecoder.cachedImages.size() + "/9)");
        // Preview and finish are enabled only when at least one image is picked.
        setButtonsEnabled(BitmapDecoder.cachedImages.size() > 0);
    }

    public void updateSingleFinishButton() {
        finishButton.setText(getString(R.string.str_show_heard));
        setButtonsEnabled(BitmapDecoder.cachedImages.size() > 0);
    }

    private void setButtonsEnabled(boolean enabled) {
        // The enabled and disabled states differ in text colour, pressed look and clickability;
        // the buttons stay visible in both.
        int color = enabled ? Color.parseColor("#585858") : Color.parseColor("#E1E0DE");
        previewButton.setPressed(enabled);
        previewButton.setClickable(enabled);
        finishButton.setPressed(enabled);
        finishButton.setClickable(enabled);
        previewButton.setTextColor(color);
        finishButton.setTextColor(color);
    }

    @Override
    protected void onRestart() {
        // Refreshed before super so that a selection changed while this screen was stopped shows
        // on return.
        updateFinishButton();
        photoAdapter.notifyDataSetChanged();
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the adapter's bitmap cache work, then drops the receiver registered in onCreate.
        photoAdapter.bitmapCache.finish();
        unregisterReceiver(photoReceiver);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The page name matches the one in onResume so the analytics page start and end pair up.
        MobclickAgent.onPageEnd("文件夹相片页面");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("文件夹相片页面");
        MobclickAgent.onResume(this);
        // Done on every resume so packets reach this screen's listener after another screen has
        // taken the socket client.
        if (MainActivity.instance != null && MainActivity.instance.socketClient != null) {
            MainActivity.instance.socketClient.changeListener(socketListener);
        }
    }
}
