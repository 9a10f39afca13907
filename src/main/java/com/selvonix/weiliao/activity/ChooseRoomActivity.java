/*
 * Shows the rooms of one game and lets the user join a listed room, create a room or start a quick
 * challenge, all through the socket client held by MainActivity. onCreate reads the game from the
 * intent and sends a room list request. The handle methods parse the JSON replies:
 * handleRoomListResponse refills rooms, and handleJoinResponse and handleQuickChallengeResponse
 * open RoomActivity on success. Requests show loadingDialog and the reply handlers hide it. A 103
 * result from any page opened here closes this page with the same result.
 */
package com.selvonix.weiliao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.adapter.RoomListAdapter;
import com.selvonix.weiliao.handler.MyHandler;
import com.selvonix.weiliao.model.RefreshRoom;
import com.selvonix.weiliao.socket.service.ISocketResponse;
import com.selvonix.weiliao.socket.service.Packet;
import com.selvonix.weiliao.socket.util.NetworkUtil;
import com.selvonix.weiliao.utils.LogUtils;
import com.selvonix.weiliao.utils.PacketBuilder;
import com.selvonix.weiliao.utils.SharedPrefs;
import com.selvonix.weiliao.utils.StringCodec;
import com.selvonix.weiliao.widget.GetWidget;
import com.selvonix.weiliao.widget.HubaItemTitleBarView;
import com.selvonix.weiliao.widget.MDialog;
import com.selvonix.weiliao.widget.MToast;
import com.selvonix.weiliao.widget.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择房间界面
 */
public class ChooseRoomActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Filled only by handleRoomListResponse and read by position in joinRoom, so a position must
     * index a room from the latest list reply; an index past the end throws.
     */
    List<RefreshRoom> rooms;

    private TextView createRoomButton;
    private TextView quickChallengeButton;
    private String gameId, gameName, gameUrl;
    private HubaItemTitleBarView titleBar;
    TextView hintView;
    EditText searchInput;
    private RoomListAdapter roomAdapter;
    private ListView roomListView;
    /**
     * Created in onCreate and set to null in onDestroy. The handlers hide it rather than dismiss
     * it, so the next request shows the same dialog again.
     */
    public MDialog loadingDialog;

    /**
     * Handed to the shared socket connection in requestRoomList and again in onResume. Replies
     * reach this page only while it holds the listener, so each resume takes it back from any page
     * opened on top.
     */
    private ISocketResponse responseListener = new ChooseRoomSocketResponder(this);

    /**
     * Set in onCreate and cleared in onDestroy, so it is null whenever no room list page is alive.
     */
    public static ChooseRoomActivity instance; // 得到本 activity实例

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_choose_room);
        loadingDialog = GetWidget.createLoadingDialog(this,getString(R.string.wait));
        loadingDialog.setCanceledOnTouchOutside(false);
        instance = this;
        LogUtils.logInfo("跳转完");
        // Order matters. initViews finds the views that initData wires up, and initData reads
        // game_id from the intent before requestRoomList builds the room list request from gameId.
        initViews();
        initData();
        requestRoomList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        instance = null;

        // Dismissed here, not just hidden, so the dialog's window does not outlive the activity.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * 请求房间列表
     */
    private void requestRoomList() {
        // Without MainActivity or its socket no request goes out, but the loading dialog below is
        // still shown.
        if (MainActivity.instance != null && MainActivity.instance.socketClient != null) {
            MainActivity.instance.socketClient.changeListener(responseListener);
            Packet packet = new Packet();
            packet.pack(PacketBuilder.buildRefreshHallPacket(this, gameId));
            MainActivity.instance.socketClient.send(packet);
            LogUtils.logInfo("发送");
        }

        // Showing a dialog on an activity that is finishing can fail with a window error, so the
        // show is skipped then.
        if (!isFinishing()) {
            loadingDialog.show();
        }

    }

    /**
     * 获得必要数据或对象
     */
    private void initViews() {
        roomListView = (ListView) findViewById(R.id.lv_room_list);
        createRoomButton = (TextView) findViewById(R.id.tv_create_room);
        quickChallengeButton = (TextView) findViewById(R.id.tv_quick_challenge);
        titleBar = (HubaItemTitleBarView) findViewById(R.id.bar_title_game);
        roomListView.setFastScrollEnabled(true);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Any of these extras may be absent. The fields then stay null, and the title built below
        // reads "null的大厅".
        gameId = getIntent().getStringExtra("game_id");
        gameName = getIntent().getStringExtra("game_name");
        gameUrl = getIntent().getStringExtra("game_url");
        if (MainActivity.instance != null) {
            // Nothing is stored when MainActivity is not alive.
            MainActivity.instance.gameUrl = gameUrl;
        }
        titleBar.setCommonTitle(View.VISIBLE, View.VISIBLE, View.VISIBLE);

        createRoomButton.setOnClickListener(this);
        quickChallengeButton.setOnClickListener(this);
        titleBar.setLeftBtnOnclickListener(this);
        titleBar.setRightBtnOnclickListener(this);
        titleBar.setTitle(gameName + "的大厅");
        titleBar.setRightBtnText("刷新");
        LogUtils.logInfo("show3");
        // Runs HideLoadingRunnable once, 5000 ms after setup, whether or not a reply has arrived
        // by then.
        new MyHandler(this).postDelayed(new HideLoadingRunnable(this), 5000);

        roomListView.setOnItemClickListener(new RoomItemClickListener(this));
        // Created before requestRoomList sends the first request, so the reply handler always has
        // a list to clear and fill.
        rooms = new ArrayList<>();
    }

    /**
     * Sends a join request for the room at position, built from that entry's owner id and room
     * name plus the nickname and level stored in SharedPrefs. The packet goes out only when
     * MainActivity and its socket exist, while the dialog is shown either way.
     */
    void joinRoom(int position) {
        String houseOwnerId = rooms.get(position).getHome_owner_uid();
        String roomName = rooms.get(position).getRoom_name();
        String second = rooms.get(position).getSecond();
        selectedSecond = second;
        LogUtils.logInfo(StringCodec.encodeUnicode(SharedPrefs.getString(this, "nick_name")));
        LogUtils.logInfo(SharedPrefs.getString(this, "nick_name"));
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        Packet packet = new Packet();
        packet.pack(PacketBuilder.buildAddGamePacket(this, houseOwnerId, gameId, roomName, gameName, SharedPrefs.getString(this, "nick_name"), SharedPrefs.getString(this, "level"), "1", gameUrl));
        if (MainActivity.instance != null && MainActivity.instance.socketClient != null)
            MainActivity.instance.socketClient.send(packet);
    }

    private String selectedSecond;

    /**
     * A "200" status opens RoomActivity with request code 0, and any other status shows the
     * room-full toast. Fields are read from the cleaned copy of the reply, but "data" carries the
     * raw message.
     */
    public void handleJoinResponse(String message) {
        if (!isFinishing()) {
            if (loadingDialog != null)
                loadingDialog.hide();
        }
        try {
            // Drops a comma that sits just before a closing bracket, so "[{"uid":"7"},]" becomes
            // "[{"uid":"7"}]". Every occurrence is replaced, including any inside string values.
            String newMessage = message.replace(",]", "]");

            JSONObject msg = new JSONObject(newMessage);
            String status = msg.optString("status");
            String info = msg.optString("info");
            LogUtils.logInfo("进入pk");
            String roomName = StringCodec.decodeUnicode(msg.optString("room_name"));
            LogUtils.logInfo("进入pk1");
            String totalPlayerNum = msg.optString("total_player_num");
            LogUtils.logInfo("进入pk2");
            String second = msg.optString("second");
            String game_name = StringCodec.decodeUnicode(msg.optString("game_name"));
            LogUtils.logInfo("进入pk3");
            // A reply without "players" makes optString return "", and the JSONArray constructor
            // throws. The handler then leaves through the catch before the status check, so even a
            // "200" reply opens nothing and the catch says so.
            JSONArray players = new JSONArray(msg.optString("players"));
            LogUtils.logInfo("进入pk4");
            if ("200".equals(status)) {
                Intent intent = new Intent();
                intent.setClass(this, RoomActivity.class);
                intent.putExtra("isAddRoom", "1");
                String homeOwnerUid = msg.optString("home_owner_uid");
                LogUtils.logInfo("进入pk5");
                intent.putExtra("room_id", msg.optString("room_id"));
                intent.putExtra("house_owner_uid", homeOwnerUid);
                intent.putExtra("room_name", roomName);
                intent.putExtra("game_id", msg.optString("game_id"));
                LogUtils.logInfo("进入pk6");
                // The original message, not newMessage, so RoomActivity receives any trailing
                // commas unchanged.
                intent.putExtra("data", message);
                intent.putExtra("time", second);
                intent.putExtra("total_player_num", totalPlayerNum);
                LogUtils.logInfo("进入pk7");
                intent.putExtra("game_url", msg.optString("game_url"));
                LogUtils.logInfo("进入pk8");
                intent.putExtra("game_name", game_name);
                // Request code 0 is also used for CreateRoomActivity. onActivityResult looks only
                // at the result code.
                startActivityForResult(intent, 0);
                overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_translate_out);
            } else {
                MToast.show(this, "房间已满或房间不存在", 1000);
            }
        } catch (JSONException e) {
            MToast.show(this, "进入房间失败", 1000);
        }

    }

    /**
     * 解析房间列表
     */
    public void handleRoomListResponse(final String message) {
        // On a "200" reply, rebuilds rooms from the "rooms" array. Other statuses leave the shown
        // list as it was, and parse errors are only logged.
        try {
            if (!isFinishing()) {
                loadingDialog.hide();
            }
            LogUtils.logInfo("hide4");

            // The same trailing-comma cleanup as in handleJoinResponse.
            String newMessage = message.replace(",]", "]");

            LogUtils.logInfo(newMessage);
            JSONObject object = new JSONObject(newMessage);
            String status = object.optString("status");
            String info = object.optString("info");
            if ("200".equals(status)) {
                rooms.clear();
                JSONArray array = object.getJSONArray("rooms");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject room = array.getJSONObject(i);
                    RefreshRoom refreshRoom = new RefreshRoom();
                    refreshRoom.setRoom_name(StringCodec.decodeUnicode(room.optString("room_name")));
                    // The reply's house_owner_uid is stored as Home_owner_uid, and joinRoom sends
                    // it back as the owner id.
                    refreshRoom.setHome_owner_uid(room.optString("house_owner_uid"));
                    refreshRoom.setHome_owner_name(StringCodec.decodeUnicode(room.optString("house_owner_name")));
                    refreshRoom.setDistance(room.optString("distance"));
                    refreshRoom.setTotal_player_num(room.optString("total_player_num"));
                    refreshRoom.setPlayer_num(room.optString("player_num"));
                    refreshRoom.setGame_status(room.optString("game_status"));
                    refreshRoom.setSecond(room.optString("second"));
                    refreshRoom.setPassword(room.optString("password"));
                    refreshRoom.setGame_name(StringCodec.decodeUnicode(room.optString("game_name")));
                    rooms.add(refreshRoom);
                }

                // The first successful reply creates the adapter over rooms. Later replies refill
                // the same list object and only call notifyDataSetChanged.
                if (roomAdapter == null) {
                    roomAdapter = new RoomListAdapter(this, rooms);
                    roomListView.setAdapter(roomAdapter);
                } else {
                    roomAdapter.notifyDataSetChanged();
                }
            }
        } catch (JSONException e) {
            LogUtils.logInfo("hide4数据异常");
        }
    }

    /**
     * 获取快速挑战的响应数据
     */
    final void handleQuickChallengeResponse(final String message) {
        // Only status "200" with type "1" opens RoomActivity, with request code 3. A "200" reply
        // of any other type just hides the dialog. Every other status, "111" included, shows the
        // same room-full toast.
        try {
            String newMessage = message.replace(",]", "]");
            JSONObject object = new JSONObject(newMessage);
            String status = object.optString("status");
            String info = object.optString("info");
            // optString returns "" for a missing key, so the type comparison below sees "" rather
            // than null and opens nothing.
            String type = object.optString("type");
            String roomName = StringCodec.decodeUnicode(object.optString("room_name"));
            LogUtils.logInfo("进入pk1");
            String totalPlayerNum = object.optString("total_player_num");
            LogUtils.logInfo("进入pk2");
            String second = object.optString("second");
            String game_name = StringCodec.decodeUnicode(object.optString("game_name"));
            LogUtils.logInfo("进入pk3");
            // Parsed before the dialog is hidden. A reply without a valid "players" value throws,
            // so the catch hides the dialog and nothing opens.
            JSONArray players = new JSONArray(object.optString("players"));
            LogUtils.logInfo(info);
            if (loadingDialog != null) {
                loadingDialog.hide();
            }
            if ("200".equals(status))
            {
                if (type.equals("1"))
                {
                    Intent intent = new Intent();
                    intent.setClass(this, RoomActivity.class);
                    intent.putExtra("isAddRoom", "1");
                    intent.putExtra("house_owner_uid", object.optString("home_owner_uid"));
                    intent.putExtra("room_id", object.optString("room_id"));
                    intent.putExtra("room_name", roomName);
                    intent.putExtra("game_id", object.optString("game_id"));
                    // The raw reply, not the cleaned copy, as in handleJoinResponse.
                    intent.putExtra("data", message);
                    intent.putExtra("time", second);
                    intent.putExtra("total_player_num", totalPlayerNum);
                    intent.putExtra("game_url", object.optString("game_url"));
                    intent.putExtra("game_name", game_name);
                    startActivityForResult(intent, 3);
                }
            } else if ("111".equals(status)) {

                MToast.show(this, "房间已满或者房间不存在", 1000);

            } else {
                MToast.show(this, "房间已满或者房间不存在", 1000);
            }
        } catch (JSONException e) {
            if (loadingDialog != null) {
                loadingDialog.hide();
            }
            MToast.show(this, "房间已满或者房间不存在", 1000);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.logInfo("resultcode" + resultCode);
        // Code 103 from any child page, whatever the request code, is passed to this page's caller
        // and closes this page too. A chain of pages that each do this closes together.
        if (resultCode == 103) {
            setResult(103);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Ends with RESULT_CANCELED and its own slide-out animation instead of calling super.
        setResult(RESULT_CANCELED);
        finish();
        overridePendingTransition(R.anim.stay, R.anim.push_right_out);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_btn:
                finish();
                break;
            // Sends the same room list request that onCreate sends, so this refreshes the list.
            case R.id.send:
                requestRoomList();
                break;
            case R.id.tv_create_room:
                if (!NetworkUtil.isNetworkAvailable(ChooseRoomActivity.this)) {
                    ToastUtil.showShortToast(ChooseRoomActivity.this, "请检查网络");
                    return;
                }
                // The user goes on only when the stored "status" is "1". Any other value makes the
                // tap do nothing, with no message.
                if ("1".equals(SharedPrefs.getString(this, "status"))) {
                    Intent intent = new Intent(this, CreateRoomActivity.class);
                    // The values come from the starting intent rather than the fields, so they
                    // match what initData read.
                    intent.putExtra("game_id", getIntent().getStringExtra("game_id"));
                    intent.putExtra("game_url", getIntent().getStringExtra("game_url"));
                    intent.putExtra("game_name", getIntent().getStringExtra("game_name"));
                    startActivityForResult(intent, 0);
                }
                break;
            case R.id.tv_quick_challenge:
                if (!NetworkUtil.isNetworkAvailable(ChooseRoomActivity.this)) {
                    ToastUtil.showShortToast(ChooseRoomActivity.this, "请检查网络");
                    return;
                }
                if ("1".equals(SharedPrefs.getString(this, "status"))) {
                    LogUtils.logInfo("快速挑战");
                    Packet packet = new Packet();
                    packet.pack(PacketBuilder.buildGameFastPacket(this, gameId, gameName, gameUrl));
                    if (MainActivity.instance != null && MainActivity.instance.socketClient != null)
                        MainActivity.instance.socketClient.send(packet);
                    // The dialog is shown even when no packet was sent because the socket was
                    // missing.
                    if (!isFinishing()) {
                        loadingDialog.show();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Uses the same page name as onPageStart in onResume.
        MobclickAgent.onPageEnd("选择房间页面");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("选择房间页面");
        MobclickAgent.onResume(this);
        if (MainActivity.instance != null && MainActivity.instance.socketClient != null) {
            MainActivity.instance.socketClient.changeListener(responseListener);
        }
    }
}
