/*
 * Shows every photo on the device in one grid and lets the user pick photos, keeping the picks in
 * the shared BitmapDecoder.cachedImages list that the grid adapter also receives. onCreate reads
 * the "js" and "isPhotoWall" extras, builds the flattened photo list and views in initViews, wires
 * listeners, then sets the buttons from the current pick count, shown against 9. When picking
 * ends, navigateAfterSelection walks ActivityStack to choose one of three outcomes: hand result
 * 1003 back to a chat-style screen, open ScaleImgActivity for a profile or registration flow, or
 * simply close. Back opens ImageFileActivity for request 1003, and its return closes this screen
 * with the same code.
 */
package com.selvonix.weiliao.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.TextView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.adapter.PhotoGridAdapter;
import com.selvonix.weiliao.model.ImageBucket;
import com.selvonix.weiliao.socket.service.ISocketResponse;
import com.selvonix.weiliao.utils.ActivityRegistry;
import com.selvonix.weiliao.utils.ActivityStack;
import com.selvonix.weiliao.utils.BitmapDecoder;
import com.selvonix.weiliao.utils.ImageBucketManager;
import com.selvonix.weiliao.utils.ImageItem;
import com.selvonix.weiliao.utils.LogUtils;
import com.selvonix.weiliao.utils.ResourceUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 这个界面用于显示手机里的所有照片
 */
public class AlbumActivity extends BaseActivity {

    //显示手机里的所有图片的列表控件
    private GridView gridView;
    //当手机里没有图片时，提示用户没有图片的控件
    private TextView emptyView;
    //返回按钮
    private TextView backButton;
    //取消按钮
    private TextView cancelButton;
    // 预览按钮
    private TextView previewButton;
    // 完成按钮
    TextView okButton;
    /**
     * Opaque payload from the "js" extra, forwarded unchanged under the same key to
     * ScaleImgActivity and ImageFileActivity.
     */
    String jsData;
    String photoWallFlag;
    private ImageBucketManager imageHelper;
    /**
     * Static, so it outlives the activity; initViews replaces it with a fresh bucket list each
     * time the screen is created.
     */
    public static List<ImageBucket> buckets;
    /**
     * Every image of every bucket, concatenated in bucket order; this is what the grid shows.
     */
    ArrayList<ImageItem> dataList;
    PhotoGridAdapter imageAdapter;
    public static ArrayList<ImageItem> pendingImages = new ArrayList<ImageItem>();
    public Bitmap placeholderBitmap;
    /**
     * Set in navigateAfterSelection: false when EditPersonalDataActivity is on the stack, true for
     * PersonFileActivity or RegisterFinish. It selects the "data" extra sent to ScaleImgActivity.
     */
    private boolean registerMode;
    /**
     * Becomes true once a profile or registration screen is found on the stack and is never reset
     * in this class, so it stays true on later calls.
     */
    boolean fromPersonal = false;

    /**
     * Registered in onCreate for "data.broadcast.action" and unregistered in onDestroy; the two
     * calls must stay paired.
     */
    BroadcastReceiver dataReceiver = new AlbumReceiver(this);
    // socket消息监听接口
    private ISocketResponse socketListener = new AlbumSocketListener(this);

    // 取消选择图片
    boolean deselectImage(ImageItem item){
        // Returns true only when the item was in the shared selection. In that case the item is
        // removed and the done label is rewritten with the new count, e.g. 3 picks minus one gives
        // finish(2/9). An item that is not selected leaves everything unchanged.
        boolean deselected = false;
        if(BitmapDecoder.cachedImages.contains(item)){
            BitmapDecoder.cachedImages.remove(item);
            deselected = true;
            okButton.setText(ResourceUtil.getStringByName("finish") + "("+BitmapDecoder.cachedImages.size()+"/9)");
        }
        return deselected;
    }

    /**
     * 取消选中
     */
    final boolean unselectImage(ImageItem item){
        // Same removal as deselectImage, but the done button is reset to the plain sure string
        // instead of showing a count.
        boolean removed = false;
        if(BitmapDecoder.cachedImages.contains(item)){
            BitmapDecoder.cachedImages.remove(item);
            removed = true;
            okButton.setText(getString(R.string.sure));
        }
        return removed;
    }

    /**
     *  检测页面中的个数，从而跳转到相应页面 *
     */
    final void navigateAfterSelection(){
        // 检测页面中的个数，从而跳转到相应页面
        boolean isChatActivity = false;
        // BaseActivity adds every screen to ActivityStack in onCreate and removes it in onDestroy,
        // so this walks each screen still alive, in the stack's order.
        List<Activity> list = ActivityStack.getActivities();
        for (int i = 0; i < list.size(); i++) {
            // 判断一个Activity 的名字
            LogUtils.logInfo("==activity=="+getActivityName(list.get(i)));

            // getActivityName keeps the text between the last '.' and the first '@' of toString(),
            // e.g. "…activity.ChatActivity@41a2" gives "ChatActivity". Any of these chat, game,
            // room or photo-wall names marks the caller as chat-style.
            if("ChatActivity".equals(getActivityName(list.get(i))) || "WorldMsgActivity".equals(getActivityName(list.get(i)))
                    ||"RoomChatActivity".equals(getActivityName(list.get(i))) || "TetrisNetActivity".equals(getActivityName(list.get(i)))
                    ||"FiveChessNetActivity".equals(getActivityName(list.get(i)))|| "FlyBirdNetActivity".equals(getActivityName(list.get(i)))
                    ||"TwozerofoureightNetActivity".equals(getActivityName(list.get(i)))|| "PuzzleImgNetActivity".equals(getActivityName(list.get(i)))
                    ||"SaoLeiNetActivity".equals(getActivityName(list.get(i)))|| "NetPKGameActivity".equals(getActivityName(list.get(i)))
                    ||"RoomActivity".equals(getActivityName(list.get(i)))|| "PhotoWallActivity".equals(getActivityName(list.get(i)))){
                isChatActivity = true;
            } else if("PersonFileActivity".equals(getActivityName(list.get(i))) || "EditPersonalDataActivity".equals(getActivityName(list.get(i)))
                    || "RegisterFinish".equals(getActivityName(list.get(i)))){
                // Later matches overwrite registerMode, so when several profile screens are
                // stacked, the last one in the list decides.
                fromPersonal = true;
                // 注册
                if("EditPersonalDataActivity".equals(getActivityName(list.get(i)))){
                    registerMode = false;
                }else {
                    registerMode = true;
                }
            }
        }

        // A chat-style screen anywhere on the stack wins over a profile screen; result 1003 goes
        // back to the screen that started this one.
        if(isChatActivity){
            setResult(1003);
            finish();
        } else {
            if(fromPersonal){
                // 从个人资料页面跳转过来的
                Intent intent = new Intent();
                intent.setClass(AlbumActivity.this,
                        ScaleImgActivity.class);
                // The profile branch forwards jsData, and ScaleImgActivity gets "Register" or
                // "Personal" in the "data" extra.
                intent.putExtra("js", jsData);
                // 注册选择图片
                if(registerMode){
                    intent.putExtra("data", "Register");
                }else{
                    // 编辑资料选择图片
                    intent.putExtra("data", "Personal");
                }
                startActivity(intent);
                finish();
            }else {
                // 直接在发图界面显示，发图: back to the publish screen that opened the album (its onResume shows the pictures)
                finish();
                // The transition is set right after finish, so closing uses fade_in over hold, the
                // same as leaving through back.
                overridePendingTransition(R.anim.fade_in,
                        R.anim.hold);
            }
        }
    }

    /**
     *初始化数据源,调用系统的图片缓存
     */
    private void initViews() {
        // 初始化取得系统图片
        imageHelper = ImageBucketManager.getInstance();
        imageHelper.init(getApplicationContext());
        buckets = new ArrayList<ImageBucket>();

        LogUtils.logInfo("相册1-------contentList.size() = " + buckets.size());
        buckets = imageHelper.getImagesBucketList(true);
        LogUtils.logInfo("相册2-------contentList.size() = " + buckets.size());

        dataList = new ArrayList<ImageItem>();
        LogUtils.logInfo("所有相片1-------dataList.size() = " + dataList.size());
        // Flattens the buckets: two buckets of 5 and 3 images give a dataList of 8, in bucket
        // order.
        for(int i = 0; i<buckets.size();i++){
            dataList.addAll(buckets.get(i).imageList);
        }
        LogUtils.logInfo("所有相片2-------dataList.size() = " + dataList.size());

        // Views are looked up by resource name through ResourceUtil, not through R.id.
        backButton = (TextView) findViewById(ResourceUtil.getIdId("back"));
        cancelButton = (TextView) findViewById(ResourceUtil.getIdId("cancel"));

        cancelButton.setOnClickListener(new AlbumFinishClickListener(this));
        backButton.setOnClickListener(new AlbumOpenFileClickListener(this));

        previewButton = (TextView) findViewById(ResourceUtil.getIdId("preview"));
        previewButton.setOnClickListener(new AlbumGalleryClickListener(this));

        gridView = (GridView) findViewById(ResourceUtil.getIdId("myGrid"));
        // The adapter receives the shared selection list itself, so it and this class read the
        // same picks.
        imageAdapter = new PhotoGridAdapter(AlbumActivity.this, dataList,BitmapDecoder.cachedImages);
        gridView.setAdapter(imageAdapter);

        emptyView = (TextView) findViewById(ResourceUtil.getIdId("myText"));

        // When the adapter is empty, the grid is hidden and myText is shown in its place.
        gridView.setEmptyView(emptyView);

        okButton = (TextView) findViewById(ResourceUtil.getIdId("ok_button"));
        // Initial label; with no picks it reads finish(0/9).
        okButton.setText(ResourceUtil.getStringByName("finish") + "("+BitmapDecoder.cachedImages.size()+"/9)");
    }

    private void bindListeners(){
        // Must run after initViews, which creates imageAdapter and finds okButton.
        imageAdapter.setSelectListener(new AlbumSelectListener(this));
        okButton.setOnClickListener(new AlbumClearClickListener(this));

    }

    // 根据已选图片数更新完成和预览按钮
    public void updateButtonState(){

        // With at least one pick, preview and done become pressed and clickable and take the
        // active colour. With none, they are neither and take the inactive colour. The label shows
        // the count in both cases, e.g. finish(4/9).
        if(BitmapDecoder.cachedImages.size() > 0 ){
            okButton.setText(ResourceUtil.getStringByName("finish") + "("+BitmapDecoder.cachedImages.size()+"/9)");

            previewButton.setPressed(true);
            okButton.setPressed(true);
            previewButton.setClickable(true);
            okButton.setClickable(true);
            okButton.setTextColor(Color.parseColor("#585858"));
            previewButton.setTextColor(Color.parseColor("#585858"));
        }else{
            okButton.setText(ResourceUtil.getStringByName("finish") + "("+BitmapDecoder.cachedImages.size()+"/9)");

            previewButton.setPressed(false);
            previewButton.setClickable(false);
            okButton.setPressed(false);
            okButton.setClickable(false);
            okButton.setTextColor(Color.parseColor("#E1E0DE"));
            previewButton.setTextColor(Color.parseColor("#E1E0DE"));
        }
    }

    /**
     * @Description: 重置完成按钮状态
     */
    public void resetButtonState(){
        // Same enable rule as updateButtonState, but the label is always the sure string, with no
        // count.
        if(BitmapDecoder.cachedImages.size() == 0){

            okButton.setText(getString(R.string.sure));
            previewButton.setPressed(false);
            previewButton.setClickable(false);
            okButton.setPressed(false);
            okButton.setClickable(false);
            okButton.setTextColor(Color.parseColor("#E1E0DE"));
            previewButton.setTextColor(Color.parseColor("#E1E0DE"));
        } else {
            okButton.setText(getString(R.string.sure));
            previewButton.setPressed(true);
            okButton.setPressed(true);
            previewButton.setClickable(true);
            okButton.setClickable(true);
            okButton.setTextColor(Color.parseColor("#585858"));
            previewButton.setTextColor(Color.parseColor("#585858"));
        }
    }

    @Override
    protected void onActivityResult(int requestcode, int resultcode, Intent it) {
        super.onActivityResult(requestcode, resultcode, it);
        LogUtils.logInfo("回调1003");
        // Switches on the request code, not the result. Whatever the returning screen set,
        // requests 1003 and 1004 pass the same code on as this screen's result and close it; any
        // other request is ignored.
        switch (requestcode) {
            case 1003: {
                LogUtils.logInfo("回调10032");
                setResult(1003);
                finish();
            }
            break;
            case 1004: {
                LogUtils.logInfo("回调10033");
                setResult(1004);
                finish();
            }
            break;
        }
    }

    public void onBackPressed() {
        // Back does not close the album. It opens ImageFileActivity for request 1003 with jsData,
        // and when that screen returns, onActivityResult sets result 1003 and finishes this one.
        Intent intent = new Intent();
        intent.setClass(AlbumActivity.this, ImageFileActivity.class);
        intent.putExtra("js", jsData);
        startActivityForResult(intent, 1003);
        overridePendingTransition(R.anim.fade_in, R.anim.hold);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_grid);

        // Also recorded in ActivityRegistry, on top of the ActivityStack entry that
        // BaseActivity.onCreate already made.
        ActivityRegistry.activities.add(this);
        IntentFilter dataFilter = new IntentFilter("data.broadcast.action");
        registerReceiver(dataReceiver, dataFilter);
        placeholderBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_default);

        Intent intent = getIntent();
        jsData = intent.getStringExtra("js");
        photoWallFlag = intent.getStringExtra("isPhotoWall");

        // Order matters: initViews creates the adapter and buttons that bindListeners and
        // updateButtonState use.
        initViews();
        bindListeners();
        updateButtonState();
    }

    // 回收图片缓存,防止OOM
    protected void onDestroy() {
        super.onDestroy();
        // The adapter's bitmapCache is finished before the receiver is unregistered.
        imageAdapter.bitmapCache.finish();
        unregisterReceiver(dataReceiver);
    }

    /**
     * 友盟统计
     * */
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("全部相片页面"); //统计页面
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onRestart() {
        // Refreshes the buttons on returning from another screen, because the shared selection may
        // have changed meanwhile.
        updateButtonState();
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("全部相片页面"); //统计页面
        MobclickAgent.onResume(this);

        // Runs after super.onResume, which creates and opens the socket client when MainActivity
        // exists without one, so in that case a client is already there to switch.
        if(MainActivity.instance != null && MainActivity.instance.socketClient != null){
            // 切换socket消息监听
            MainActivity.instance.socketClient.changeListener(socketListener);
        }
    }
}
