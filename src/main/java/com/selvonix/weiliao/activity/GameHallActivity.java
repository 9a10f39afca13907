/*
 * PK game hall that lists rooms in a grid, requested over MainActivity's socket client in pages of
 * 20. A header pull or a tap on send resets to offset "1"; a footer pull moves the offset forward
 * by 20. onCreate registers two broadcast receivers, and onDestroy unregisters them and dismisses
 * the loading dialog. handleEnterRoomResult parses an enter-room reply and, on success, opens
 * RoomActivity for a result. The static instance is set in onCreate and cleared in onDestroy.
 */
package com.selvonix.weiliao.activity;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.adapter.PkRoomAdapter;
import com.selvonix.weiliao.handler.MyHandler;
import com.selvonix.weiliao.model.PkRoomEntry;
import com.selvonix.weiliao.socket.service.Packet;
import com.selvonix.weiliao.utils.LogUtils;
import com.selvonix.weiliao.utils.PacketBuilder;
import com.selvonix.weiliao.utils.SharedPrefs;
import com.selvonix.weiliao.utils.StringCodec;
import com.selvonix.weiliao.widget.GetWidget;
import com.selvonix.weiliao.widget.HubaItemTitleBarView;
import com.selvonix.weiliao.widget.MDialog;
import com.selvonix.weiliao.widget.MToast;
import com.selvonix.weiliao.widget.PullToRefreshView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GameHallActivity extends BaseActivity implements View.OnClickListener,
        PullToRefreshView.OnFooterRefreshListener,
        PullToRefreshView.OnHeaderRefreshListener {
    PkRoomAdapter roomAdapter;
    GridView gridView;
    public static GameHallActivity instance;
    /**
     * Holds the start offset as a string: "1", then "21", "41", and so on.
     */
    private String pageIndex = "1";
    public MDialog loadingDialog;
    PullToRefreshView refreshView;
    List<PkRoomEntry.RoomsEntity> rooms = new ArrayList<>();
    private GameHallRoomReceiver pkReceiver;
    private GameHallMessageReceiver roomsReceiver;
    private HubaItemTitleBarView titleBar;

    public MyHandler handler = new GameHallHandler(this,this);

    private void initViews() {
        titleBar = (HubaItemTitleBarView) findViewById(R.id.title_bar);
        gridView = (GridView) findViewById(R.id.pk_room_grid_view);
        refreshView = (PullToRefreshView) findViewById(R.id.room_grid_view);
        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setOnFooterRefreshListener(this);
    }

    /**
     * Handles the enter-room reply only while this screen is on top. Any JSONException drops the
     * reply and shows a toast.
     */
    void handleEnterRoomResult(String resp) {
        try {
            // 仅在游戏大厅处于前台时处理进入房间的结果
            if (isTopActivity(GameHallActivity.this, "GameHallActivity")) {
                // Drops a trailing comma before a closing bracket, so "[a,b,]" becomes "[a,b]"
                // before parsing.
                String json = resp.replace(",]", "]");
                JSONObject jObj = new JSONObject(json);
                String status = jObj.optString("status");
                String info = jObj.optString("info");
                String type = jObj.optString("type");
                String room_name;
                room_name = StringCodec.decodeUnicode(jObj.optString("room_name"));
                LogUtils.logInfo("进入pk1");
                String totalPlayerNum = jObj.optString("total_player_num");
                LogUtils.logInfo("进入pk2");
                String secondStr = jObj.optString("second");
                String gameName;
                gameName = StringCodec.decodeUnicode(jObj.optString("game_name"));
                LogUtils.logInfo("进入pk3");
                // The array is parsed only as a check. A missing "players" key gives an empty
                // string, which throws too, and the catch then shows the failure toast.
                new JSONArray(jObj.optString("players"));
                LogUtils.logInfo(info);
                // Only type "1" acts; other types are ignored with no message. Status "200" opens
                // the room, and any other status shows the full-or-missing toast.
                if (type.equals("1")) {
                    if ("200".equals(status)) {
                        Intent intent = new Intent();
                        intent.setClass(GameHallActivity.this, RoomActivity.class);
                        intent.putExtra("isAddRoom", "1");
                        intent.putExtra("house_owner_uid", jObj.optString("home_owner_uid"));
                        intent.putExtra("room_id", jObj.optString("room_id"));
                        intent.putExtra("room_name", room_name);
                        intent.putExtra("game_id", jObj.optString("game_id"));
                        intent.putExtra("data", resp);
                        intent.putExtra("time", secondStr);
                        intent.putExtra("total_player_num", totalPlayerNum);
                        intent.putExtra("game_url", jObj.optString("game_url"));
                        intent.putExtra("game_name", gameName);
                        // The raw reply goes along in "data", and request code 3 tags the result.
                        startActivityForResult(intent, 3);
                        new GameHallDelayThread(this).start();
                    } else {
                        MToast.show(GameHallActivity.this, "房间已满或者不存在", 1000);
                    }
                }
            }
        } catch (JSONException e) {
            MToast.show(GameHallActivity.this, "进入房间失败", 1000);
        }
    }

    /**
     * Compares only the top task's short class name and returns true when it contains the given
     * name; for example ".activity.GameHallActivity" matches "GameHallActivity". A null context or
     * an empty name gives false.
     */
    private boolean isTopActivity(Context context, String activityName) {
        if (context == null || TextUtils.isEmpty(activityName)) {
            return false;
        }
        final ActivityManager activityManager = (ActivityManager) this.getSystemService(ACTIVITY_SERVICE);
        final List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(1);
        final String cmpNameTemp = (runningTaskInfos.get(0)).topActivity.getShortClassName();
        return -1 != cmpNameTemp.indexOf(activityName);
    }

    private void initTitleBar() {
        titleBar.setCommonTitle(View.VISIBLE, View.VISIBLE, View.VISIBLE);
        titleBar.setLeftBtnOnclickListener(this);
        titleBar.setRightBtnOnclickListener(this);
        titleBar.setTitle("游戏大厅");
        titleBar.setRightBtnText("刷新");
    }

    @Override
    public void onBackPressed() {
        // Reports cancellation to the caller before leaving with the slide-down transition.
        setResult(RESULT_CANCELED);
        finish();
        overridePendingTransition(R.anim.out_to_bottom, R.anim.in_from_top);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.send:
                // Resets paging in the same way as onHeaderRefresh: offset back to "1", rooms
                // cleared and the adapter reference dropped.
                pageIndex="1";
                rooms.clear();
                roomAdapter = null;
                requestRooms(pageIndex);
                break;
            case R.id.cancel_btn:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_hall);
        instance = this;

        LogUtils.logInfo("跳转完");
        pkReceiver = new GameHallRoomReceiver(this);
        // Each receiver registered here is unregistered in onDestroy.
        registerAppReceiver(this, pkReceiver, "com.selvonix.weiliao.game.hall.pk");
        roomsReceiver = new GameHallMessageReceiver(this);
        registerAppReceiver(this, roomsReceiver, "com.selvonix.weiliao.enter.rooms");
        initViews();
        requestRooms(pageIndex);
        initTitleBar();
    }

    /**
     * On API 33 and later the receiver is registered as not exported, so other apps cannot send to
     * it; older versions use the plain two-argument call.
     */
    public static void registerAppReceiver(Context context, BroadcastReceiver receiver, String action) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, new IntentFilter(action), Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, new IntentFilter(action));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        instance = null;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        if (pkReceiver != null) {
            unregisterReceiver(pkReceiver);
        }
        if (roomsReceiver != null) {
            unregisterReceiver(roomsReceiver);
        }
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // For example, "1" becomes 21 and is stored as "21". The step of 20 matches the page size
        // that requestRooms sends.
        int index = Integer.valueOf(pageIndex) + 20;
        pageIndex = "" + index;
        requestRooms(pageIndex);
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        pageIndex = "1";
        rooms.clear();
        roomAdapter = null;
        requestRooms(pageIndex);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("游戏大厅页面");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("游戏大厅页面");
        MobclickAgent.onResume(this);
    }

    private void requestRooms(String pageIndex) {
        // A new dialog is made on every call and replaces the field's reference.
        loadingDialog = GetWidget.createLoadingDialog(this, getString(R.string.dialogLoading));
        loadingDialog.setCanceledOnTouchOutside(false);
        // With no MainActivity or no socket client, nothing is sent and the dialog is never shown.
        if (MainActivity.instance != null) {
            if (MainActivity.instance.socketClient != null) {
                // Sends only when the "status" pref reads "1". FragmentBaseActivity writes "0"
                // when it creates a new socket client.
                if (!"1".equals(SharedPrefs.getString(this, "status"))) {
                    return;
                }
                String uid = SharedPrefs.getString(this, "uid");
                Packet packet = new Packet();
                packet.pack(PacketBuilder.buildPKDataPacket(uid, pageIndex, "20"));
                MainActivity.instance.socketClient.send(packet);
                // The dialog is not shown once the activity is finishing.
                if (!isFinishing()) {
                    loadingDialog.show();
                }
            }
        }
    }
}
