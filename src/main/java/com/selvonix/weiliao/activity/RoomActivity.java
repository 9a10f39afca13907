/*
 * Runs a multiplayer game room screen with two pages: a player list, where the host starts the
 * game and guests toggle ready, and a room chat backed by a local message store. Room state is
 * shared through fields of MainActivity.instance (roomName holding the owner's uid, roomTitle,
 * gameId, gameUrl, sessionId, viewMode, socketClient). initRoom and onEnterRoomResult write these
 * fields, and packet building reads them. onCreate must call initViews, bindListeners and initRoom
 * in that order, because each later step uses views found by initViews. Actions go out as Packet
 * objects over the socket, and reply text is handed to the result methods. Chat history is paged
 * through messageOffset, and camera or album pictures are recompressed and uploaded over HTTP.
 */
package com.selvonix.weiliao.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.app.MyApp;
import com.selvonix.weiliao.adapter.ChildListAdapter2;
import com.selvonix.weiliao.adapter.FriendAdapter;
import com.selvonix.weiliao.adapter.PlayerRoomAdapter;
import com.selvonix.weiliao.adapter.RoomMsgAdapter;
import com.selvonix.weiliao.adapter.ViewListPagerAdapter;
import com.selvonix.weiliao.listener.PressEffectListener;
import com.selvonix.weiliao.emoji.Emojicon;
import com.selvonix.weiliao.emoji.EmojiconBackspaceListener;
import com.selvonix.weiliao.emoji.EmojiconClickedListener;
import com.selvonix.weiliao.emoji.EmojiUtils;
import com.selvonix.weiliao.games.eluosifangkuai.net.TetrisNetActivity;
import com.selvonix.weiliao.games.fivechess.FiveChessNetActivity;
import com.selvonix.weiliao.games.flybird2.main.FlyBirdNetActivity;
import com.selvonix.weiliao.games.game2048.TwozerofoureightNetActivity;
import com.selvonix.weiliao.games.pintu2.PuzzleImgNetActivity;
import com.selvonix.weiliao.games.saolei.SaoLeiNetActivity;
import com.selvonix.weiliao.handler.MyHandler;
import com.selvonix.weiliao.model.Child;
import com.selvonix.weiliao.model.Friend;
import com.selvonix.weiliao.model.PlayerRoom;
import com.selvonix.weiliao.model.RoomMsg;
import com.selvonix.weiliao.socket.service.ISocketResponse;
import com.selvonix.weiliao.socket.service.Packet;
import com.selvonix.weiliao.utils.ActivityStack;
import com.selvonix.weiliao.utils.ApiConfig;
import com.selvonix.weiliao.utils.AppConstants;
import com.selvonix.weiliao.utils.BitmapDecoder;
import com.selvonix.weiliao.utils.FileUtils;
import com.selvonix.weiliao.utils.ImageLoaderHelper;
import com.selvonix.weiliao.utils.ImageUtils;
import com.selvonix.weiliao.utils.LogUtils;
import com.selvonix.weiliao.utils.PacketBuilder;
import com.selvonix.weiliao.utils.SharedPrefs;
import com.selvonix.weiliao.utils.StringCodec;
import com.selvonix.weiliao.widget.DropdownListView;
import com.selvonix.weiliao.widget.GetWidget;
import com.selvonix.weiliao.widget.HubaItemTitleBarView;
import com.selvonix.weiliao.widget.MDialog;
import com.selvonix.weiliao.widget.MToast;
import com.selvonix.weiliao.widget.MyViewPager;
import com.selvonix.weiliao.widget.XListView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener, emoji input listener and pull-to-refresh header listener, so
 * onClick, the two emoji callbacks and onRefresh are all entered from widgets wired in initViews.
 */
public class RoomActivity extends FragmentBaseActivity implements
        View.OnClickListener, EmojiconBackspaceListener,
        EmojiconClickedListener, DropdownListView.OnRefreshListenerHeader {
    /**
     * Set in onCreate and reset to null in onDestroy, so it refers to the live room screen only
     * while one exists.
     */
    public static RoomActivity instance = null;
    HubaItemTitleBarView titleBar;
    TextView headerTitle;
    TextView headerText;
    LinearLayout noticePanel;// 通知面板
    private ImageView toolsToggle;// 工具
    EditText inputEdit;// 信息输入框
    private TextView albumButton;// 照片
    private TextView cameraButton;// 拍照
    private TextView moreButton;
    private Button sendButton;// 发送按钮
    private ViewPager emojiPager;
    ImageView emojiToggle;// 表情按钮
    LinearLayout sharePanel;// 分享面板
    LinearLayout actionPanel;// 工具面板
    LinearLayout emojiPanel;// 表情面板
    LinearLayout emojiContainer;
    DropdownListView msgList;
    RoomMsgAdapter msgAdapter;// 对话信息列表
    MyViewPager viewPager;
    /**
     * List Views
     */
    private List<View> pageViews;
    private View playerPage;
    private View chatPage;
    private ViewListPagerAdapter pagerAdapter;
    /**
     * Tabs ↓
     */
    TextView leftTab;
    TextView rightTab;
    ListView friendListView;
    private FriendAdapter friendAdapter;
    XListView friendXList;
    List<Child> childList;
    List<Friend> friendList;
    ChildListAdapter2 chatAdapter;
    private Uri photoUri;
    List<RoomMsg> roomMessages;
    // 用于时间转换
    SimpleDateFormat timeFormat;
    private RoomMessageReceiver2 receiver;
    /**
     * Counts the chat messages currently held in roomMessages and is passed to loadRoomMessages as
     * the start index of the next page. deleteRoomMessage, reloadRoomMessages, initRoom and
     * onRefresh keep it in step with the list.
     */
    int messageOffset;// 聊天信息总量
    private String userUid;
    private String userId;
    private String userLevel;
    /**
     * Player View
     */
    private String gameId = "";// 游戏ID
    private String totalPlayerNum;// 游戏总人数
    private String time;// 游戏时间
    private String roomName;//获取房间名
    private String gameName;// 获取游戏名称
    private List<PlayerRoom> players;// 房间游戏人数信息
    /**
     * Indexed by numeric game id; initRoom fills positions 0 to 5, and onGameStartResult reads it
     * for ids below 6.
     */
    private List<Class> gameClasses;// 游戏类切换
    private PlayerRoomAdapter playerAdapter;
    private TextView backButton;
    private ListView playerListView;
    private TextView roomNameText;// 房间名
    private TextView timeText;// 时间
    private TextView playerCountText;// 房间人数
    private TextView readyButton;// 准备
    private String nickName;
    private String icon;
    /**
     * Keeps the raw join reply once a join succeeded with at least one player, so it can be passed
     * to the game screen as the "player" extra.
     */
    private String roomInfoJson;// 房间信息
    /**
     * Checked by the back key and the cancel button: page 0 closes open panels first, any other
     * page returns to page 0 or leaves.
     */
    int currentPage = 0;
    /**
     * Shown while a ready, start or refresh request is pending; each result method hides it before
     * parsing the reply.
     */
    MDialog loadingDialog;//等待界面
    /**
     * Receives message code 3 after reloadRoomMessages and code 5 after loadFriendList rebuilds
     * childList.
     */
    public MyHandler handler = new RoomActivityHandler(
            this, this);

    /**
     * Flips the keyboard rather than forcing it open; the emoji button calls it when closing the
     * emoji panel to bring typing back.
     */
    private void toggleSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Posts one picture as image[0], together with the user's uid and the stored token. The
     * loading dialog is created here and handed to RoomImageSendHandler along with the response.
     */
    private void uploadImage(File file) {

        MDialog popupDialog = GetWidget.createLoadingDialog(this,
                getString(R.string.loading_a_little_minute));
        // The dialog is not shown once the activity is finishing, since a dialog on a closing
        // window cannot be displayed.
        if (!this.isFinishing()) {
            popupDialog.show();

        }
        String requestUrl = ApiConfig.uploadMoreImage;
        RequestParams params = new RequestParams();
        params.put("user_id", userUid);
        params.put("auth_key", SharedPrefs.getString(this, "token"));

        // A null file leaves the request with only the uid and token; if the file cannot be
        // opened, the exception is dropped and the request still goes out without an image part.
        if (file != null) {
            try {
                // Names ending in jpg are sent with the JPEG MIME type and every other name with
                // the PNG type. For example, "a.jpg" goes as JPEG and "a.png" as PNG.
                if (file.getName().endsWith("jpg")) {
                    params.put("image[0]", file, AppConstants.mimeJpeg);

                } else {
                    params.put("image[0]", file, AppConstants.mimePng);
                }
            } catch (FileNotFoundException e) {

            }
        }

        AsyncHttpClient client = new AsyncHttpClient();
        client.post(requestUrl, params, new RoomImageSendHandler(this,
                popupDialog));
    }

    /**
     * Rebuilds childList in place from data.friend_list. Missing string fields become empty
     * strings through optString, while a missing data object or friend_list array throws
     * JSONException to the caller.
     */
    private void loadFriendList(JSONObject json) throws JSONException {
        if (childList == null) {
            childList = new ArrayList<Child>();
        } else {
            childList.clear();
        }
        JSONObject data = json.getJSONObject("data");
        JSONArray friendArray = data.getJSONArray("friend_list");
        for (int i = 0; i < friendArray.length(); i++) {
            JSONObject item = friendArray.getJSONObject(i);
            Child friend = new Child();
            friend.setLevel(item.optString("level"));
            friend.setNick_name(item.optString("nick_name"));
            friend.setUsername(StringCodec.trimAtSuffix(item
                    .optString("username")));
            friend.setSex(item.optString("sex"));
            friend.setPortrait(item.optString("portrait"));
            friend.setUid(item.optString("uid"));
            friend.setRemark_name(item.optString("remark"));
            friend.setAge(item.optString("age"));
            childList.add(friend);
        }
        // Code 5 tells the handler the friend list has been rebuilt and can be shown.
        handler.sendEmptyMessage(5);
    }

    /**
     * Repairs a trailing comma before parsing: "[{...},]" becomes "[{...}]". Only a "200" reply
     * with a non-empty players array adds entries.
     */
    final void parseRoomPlayers(String jsonStr) throws JSONException {
        String cleanedJson = jsonStr.replace("},]", "}]");
        JSONObject jsonObject = new JSONObject(cleanedJson);
        String status = jsonObject.optString("status");
        if ("200".equals(status)) {
            JSONArray jsonArray = jsonObject.getJSONArray("players");
            if (jsonArray.length() > 0) {
                // The players array is read again as text, passed through StringCodec.cleanJson
                // and parsed a second time. The entries come from that cleaned copy, not from
                // jsonArray.
                String playersText = jsonObject.optString("players");
                String cleanedPlayers = StringCodec.cleanJson(playersText);

                JSONArray playerArray = new JSONArray(cleanedPlayers);
                for (int i = 0; i < playerArray.length(); i++) {

                    JSONObject jsonItem = playerArray.getJSONObject(i);
                    Friend friend = new Friend();
                    friend.setNick_name(jsonItem.optString("user_name"));
                    friend.setUsername(jsonItem.optString("user_name"));
                    friend.setHome_owner_uid(jsonItem
                            .optString("home_owner_uid"));
                    friend.setUid(jsonItem.optString("uid"));
                    friend.setPortrait(jsonItem.optString("portrait"));
                    friend.setLevel(jsonItem.optString("level"));
                    // Game id and url come from MainActivity rather than the reply, so every
                    // listed friend carries the room's current game.
                    friend.setGame_id(MainActivity.instance.gameId);
                    friend.setGame_url(MainActivity.instance.gameUrl);
                    friend.setAge(jsonItem.optString("age"));
                    friend.setSex(jsonItem.optString("sex"));
                    // Entries are appended without clearing friendList, so each call adds a
                    // further page to what the friend list already holds.
                    friendList.add(friend);

                }
                // A page with fewer than 20 entries is treated as the last one and the load-more
                // footer is hidden. For example, 12 entries hide it and 20 keep it.
                if (playerArray.length() < 20) {
                    friendXList.setFooterViewVisity(View.GONE);// 隐藏底部视图
                }
            }
        }
        if (friendAdapter != null)
            friendAdapter.notifyDataSetChanged();
    }

    /**
     * Ignores the reply text: it hides the dialog and asks the server to re-broadcast the room
     * state for roomName and gameId. It does nothing more when there is no socket client.
     */
    final void requestRoomRefresh(String result) {
        if (!this.isFinishing()) {
            loadingDialog.hide();
        }
        Packet packet = new Packet();
        packet.pack(PacketBuilder.buildGameOverBroadcastPacket(this, MainActivity.instance.roomName, gameId));
        if (MainActivity.instance.socketClient != null)
            MainActivity.instance.socketClient
                    .send(packet);
    }

    /**
     * @param result socket处理结果（返回值） 房间准备
     */
    final void onReadyResult(String result) {

        // On a "200" reply, finds the player whose uid matches and stores type ("0" or "1") as
        // that player's ready state. For the user's own entry, it also stores type in
        // MainActivity.sessionId and swaps the button between "准备" and "取消准备", so a guest's button
        // reflects the server's answer, not the tap itself. Malformed replies are ignored.
        try {
            if (!this.isFinishing()) {
                loadingDialog.hide();
            }
            JSONObject json = new JSONObject(result);
            String status = json.optString("status");
            if ("200".equals(status)) {
                String type = json.optString("type");
                String uid = json.optString("uid");
                for (PlayerRoom player : players) {
                    if (uid.equals(player.getUid())) {
                        if (uid.equals(SharedPrefs.getString(this, "uid"))) {// 先保存属于自己的游戏状态

                            MainActivity.instance.sessionId = type;
                        }
                        player.setIs_ready(type);

                        if (uid.equals(SharedPrefs
                                .getString(this, "uid"))) {// 按钮状态处理
                            if ("0".equals(type)) {
                                readyButton
                                        .setBackgroundResource(R.drawable.zhunbeizhong);
                                readyButton.setText("准备");
                            } else if ("1".equals(type)) {
                                readyButton
                                        .setBackgroundResource(R.drawable.weizhunbei);
                                readyButton.setText("取消准备");
                            }
                        }
                        // The adapter is created lazily, because the creator path in initRoom may
                        // not have built it yet.
                        if (playerAdapter == null) {
                            playerAdapter = new PlayerRoomAdapter(
                                    roomName, players, this);
                            playerListView.setAdapter(playerAdapter);
                        } else {
                            playerAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }

        } catch (JSONException e) {

        }
    }

    /**
     * @param result 游戏开始处理结果（返回值）
     */
    final void onGameStartResult(String result) {

        // On a "200" reply, opens the game and marks sessionId "2"; any other status shows a
        // waiting toast. The dialog is hidden first in both cases.
        try {
            if (!this.isFinishing()) {
                loadingDialog.hide();
            }
            JSONObject json = new JSONObject(result);
            String status = json.optString("status");
            if ("200".equals(status)) {
                Intent intent = new Intent();
                if (!gameId.equals("")) {

                    // Ids below 6 map to a built-in screen through gameClasses; for example "3"
                    // opens FiveChessNetActivity. Ids of 6 or more use the implicit net game
                    // action and forward the launching intent's game_url and game_name.
                    if (Integer.parseInt(gameId) < 6) {
                        intent.setClass(RoomActivity.this, gameClasses
                                .get(Integer.parseInt(gameId)));
                    } else {
                        intent.setAction("com.selvonix.weiliao.ACTION_NETPKGAME");

                        intent
                                .putExtra("game_url", getIntent()
                                        .getStringExtra("game_url"));
                        intent
                                .putExtra("game_name", getIntent()
                                        .getStringExtra("game_name"));
                        LogUtils.logInfo("game_name:"
                                + getIntent()
                                        .getStringExtra("game_name"));
                    }

                }
                // roomInfoJson is set only by onEnterRoomResult, so these extras are added only
                // after a successful join reply. The owner uid is read from the first player in
                // the list.
                if (roomInfoJson != null) {
                    intent.putExtra("player", roomInfoJson);
                    intent.putExtra("game_id", gameId);
                    intent.putExtra("house_owner_uid", players
                            .get(0).getHome_owner_uid());
                    intent.putExtra("time", time);
                }
                intent.putExtra("game_tag", json
                        .optString("game_tag"));

                // Request code 2 brings control back to onActivityResult, which shows the dialog
                // and asks for a fresh room broadcast after the game ends.
                startActivityForResult(intent, 2);

                MainActivity.instance.sessionId = "2";// 标注游戏开启
            } else {
                MToast.show(this,
                        "耐心等待,小伙伴快来了~", 1000);

            }
        } catch (JSONException e) {

        }
    }

    /**
     * Chat Tab函数
     */
    final void reloadRoomMessages() {
        // The reload replaces the whole list with every stored message of the room and sets the
        // offset to the number of messages loaded.
        messageOffset = 0;
        roomMessages.clear();
        // The store is queried by MainActivity.roomName, which holds the owner's uid once initRoom
        // or onEnterRoomResult has run.
        ArrayList<RoomMsg> newArray = MainActivity.instance.getRoomMsgStore()
                .queryByOwner(MainActivity.instance
                        .roomName);
        for (RoomMsg msg : newArray) {
            LogUtils.logInfo("刷新的数据"
                    + msg.getRoom_msg());
            LogUtils.logInfo("刷新的数据1" + msg.getRoom_msg());
        }
        roomMessages.addAll(newArray);
        messageOffset = roomMessages.size();
        // Code 3 tells the handler the message list content has been replaced.
        handler.sendEmptyMessage(3);
    }

    /**
     * 初始化视图
     */
    @SuppressLint("InflateParams")
    private void initViews() {
        // The player page is added before the chat page, so pager position 0 is the player list
        // and position 1 is the chat. RoomPageChangeListener is attached to that pager.
        if (pageViews == null) {
            pageViews = new ArrayList<View>();

        }
        titleBar = (HubaItemTitleBarView) this
                .findViewById(R.id.title_bar);
        rightTab = (TextView) this
                .findViewById(R.id.room_tab_right);
        leftTab = (TextView) RoomActivity.this
                .findViewById(R.id.room_tab_left);
        friendListView = (ListView) this
                .findViewById(R.id.room_friend_list);

        /**
         * 初始化FragementView
         */
        playerPage = this.getLayoutInflater().inflate(
                R.layout.fragment_room_players, null);
        chatPage = this.getLayoutInflater().inflate(
                R.layout.fragment_room_chat, null);
        noticePanel = (LinearLayout) this
                .findViewById(R.id.rl_notice_panel);
        headerTitle = (TextView) this
                .findViewById(R.id.room_notice_title);
        headerText = (TextView) this
                .findViewById(R.id.room_notice_text);
        friendXList = (XListView) this
                .findViewById(R.id.lv_friend);
        friendXList.setPullLoadEnable(true); // 设置可以上拉加载
        // The notice panel starts hidden; the back key and the cancel button close it first if it
        // is open.
        noticePanel.setVisibility(View.GONE);
        pageViews.add(playerPage);
        pageViews.add(chatPage);
        viewPager = (MyViewPager) this
                .findViewById(R.id.vp_contains);
        pagerAdapter = new ViewListPagerAdapter(pageViews);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
        viewPager
                .addOnPageChangeListener(new RoomPageChangeListener(this));
        viewPager.setScanScroll(false);
        /**
         * 玩家页面
         */
        playerCountText = (TextView) playerPage
                .findViewById(R.id.tv_player_num);
        backButton = (TextView) playerPage
                .findViewById(R.id.tv_back);
        readyButton = (TextView) playerPage
                .findViewById(R.id.tv_ready);
        roomNameText = (TextView) playerPage
                .findViewById(R.id.tv_room_name);
        timeText = (TextView) playerPage
                .findViewById(R.id.tv_game_time);
        playerListView = (ListView) playerPage
                .findViewById(R.id.lv_players);

        albumButton = (TextView) chatPage
                .findViewById(R.id.tv_picture);// 相册
        cameraButton = (TextView) chatPage
                .findViewById(R.id.tv_camera);// 拍照
        moreButton = (TextView) chatPage.findViewById(R.id.tv_more);
        // 为拍照等按钮加监听器
        albumButton.setOnClickListener(this);
        cameraButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        // The chat list's pull-down header triggers onRefresh, which loads older messages.
        // Touching the list goes through RoomTouchDismissListener.
        msgList = (DropdownListView) chatPage
                .findViewById(R.id.lv_talk_msg);
        emojiToggle = (ImageView) chatPage
                .findViewById(R.id.btn_face);// 表情
        toolsToggle = (ImageView) chatPage
                .findViewById(R.id.btn_tools);// 工具
        sharePanel = (LinearLayout) chatPage
                .findViewById(R.id.ll_share_tools);// 分享面板
        actionPanel = (LinearLayout) chatPage
                .findViewById(R.id.ll_share_action);// 拓展功能面板
        emojiPanel = (LinearLayout) chatPage
                .findViewById(R.id.ll_facechoose);// 表情面板
        emojiPager = (ViewPager) chatPage
                .findViewById(R.id.vp_emoji);// 表情面板 viewpage
        emojiPager
                .addOnPageChangeListener(new RoomIndicatorPageListener(this));
        emojiContainer = (LinearLayout) chatPage
                .findViewById(R.id.ll_emoji_dot);// 表情容器
        inputEdit = (EditText) chatPage
                .findViewById(R.id.et_input_msg);// 信息输入框
        inputEdit.setOnClickListener(this);

        sendButton = (Button) chatPage
                .findViewById(R.id.bt_send);// 发送按钮
        sendButton.setOnClickListener(this);
        emojiToggle.setOnTouchListener(new PressEffectListener(emojiToggle));
        emojiToggle.setOnClickListener(this);
        toolsToggle.setOnClickListener(this);// 为工具按钮加监听器
        msgList
                .setOnRefreshListenerHead(this);
        msgList.setOnTouchListener(new RoomTouchDismissListener(this));// 对话列表的触摸监听器
        playerListView.setOnTouchListener(new RoomTouchConsumeListener(this));
        // The result methods call hide on this dialog, so they depend on initViews having run
        // before any reply arrives.
        loadingDialog = GetWidget.createLoadingDialog(RoomActivity.this,
                getString(R.string.loading_a_little_minute));
        loadingDialog.setCanceledOnTouchOutside(true);
    }

    /**
     * Must run after initViews, because every view it wires is found there. Tab, title and refresh
     * events are handled by small listener classes that hold this activity.
     */
    private void bindListeners() {
        backButton.setOnClickListener(this);// 返回按钮
        readyButton.setOnClickListener(this);
        titleBar.setLeftBtnOnclickListener(this);
        // Host and guest get the same title and invite text. Only the host's right button stays
        // visible. initRoom has not run yet, so the owner's uid is read from the intent.
        if (SharedPrefs.getString(this, "uid")
                .equals(getIntent().getStringExtra("house_owner_uid"))) {

            titleBar.setCommonTitle(View.VISIBLE, View.VISIBLE, View.VISIBLE);
            titleBar.setRightBtnText("邀请");
            titleBar.setTitle("房间");

        } else {

            titleBar.setCommonTitle(View.VISIBLE, View.VISIBLE, View.GONE);
            titleBar.setRightBtnText("邀请");
            titleBar.setTitle("房间");
        }
        leftTab.setOnClickListener(new RoomChatTabClickListener(this));
        rightTab.setOnClickListener(new RoomListTabClickListener(this));
        /**
         * 标题事件监听
         */
        headerTitle.setOnClickListener(new RoomSwitchTabClickListener(this));
        /**
         * 右Action监听器
         */
        titleBar.setRightBtnOnclickListener(new RoomToggleClickListener(this));
        /**
         * 好友列表的加载监听
         */
        friendXList
                .setXListViewListener(new RoomRefreshListener(this));
    }

    /**
     * 将房间的事件标签设置为已读
     */
    private void markRoomMessagesRead() {
        // The RoomMsg carries only the owner id and the read flag, which updateReaded uses to mark
        // every message of this room as read.
        RoomMsg msgItem = new RoomMsg();
        msgItem.setRoom_owner_id(MainActivity.instance.roomName);// 房间号
        msgItem.setRoom_isreaded("1");// 更新为已读
        MainActivity.instance.getRoomMsgStore().updateReaded(msgItem);
    }

    /**
     * 分页读取本房间的聊天记录
     */
    private List<RoomMsg> loadRoomMessages() {
        // Asks the store for at most 15 messages starting at messageOffset. For example, after 15
        // are held, the next call asks for rows 15 to 29.
        return MainActivity.instance
                .getRoomMsgStore().queryPage(
                        MainActivity.instance.roomName, messageOffset, 15);
    }

    /**
     * @param result 加入房间处理结果（返回值）
     */
    public void onEnterRoomResult(String result) {

        // Handles the server's join reply, and initRoom also passes it the intent's data when
        // joining. A "200" reply with players rebuilds the player list, one with no players closes
        // the room, and "111" shows a full-or-missing toast. After any status, the host check
        // below and the room title update run.
        try {
            if (!this.isFinishing()) {
                loadingDialog.hide();
            }
            // Removes a trailing comma before parsing. For example, [{"uid":"7"},] becomes
            // [{"uid":"7"}].
            result = result.replace(",]", "]");
            JSONObject json = new JSONObject(result);
            LogUtils.logInfo("进入房间" + result);
            String status = json.optString("status");

            json.optString("info");
            if ("200".equals(status)) { // 加入房间成功，更新游戏房间信息
                JSONArray playerArr = json.getJSONArray("players");
                if (playerArr.length() > 0) {
                    roomInfoJson = result;// 保存房间信息
                    String playerInfo = json.optString("players");
                    JSONArray roomArray = new JSONArray(
                            playerInfo);
                    // Clearing first means each join reply replaces the player list instead of
                    // adding to it.
                    players.clear();
                    for (int i = 0; i < roomArray.length(); i++) {// 把在线玩家加入到游戏房间中
                        JSONObject player = roomArray
                                .getJSONObject(i);
                        PlayerRoom roomPlayer = new PlayerRoom();
                        roomPlayer.setGame_id(player
                                .optString("game_id"));
                        roomPlayer
                                .setHome_owner_uid(player
                                        .optString("house_owner_uid"));
                        roomPlayer.setUid(player.optString("uid"));
                        // User names arrive escaped and are decoded with StringCodec.decodeUnicode
                        // before display.
                        roomPlayer.setUser_name(StringCodec.decodeUnicode(player
                                .optString("user_name")));
                        roomPlayer.setLevel(player
                                .optString("level"));
                        // Each player's ready state ("1" or "0") comes from the join reply. Later
                        // ready results from the server change individual entries.
                        roomPlayer.setIs_ready(player.optString("ready"));
                        roomPlayer.setPortrait(player
                                .optString("portrait"));
                        // The user's own entry sets the ready button from its ready state, and the
                        // host check below overrides it after the loop.
                        if (roomPlayer.getUid().equals(SharedPrefs.getString(this, "uid"))) {
                            boolean ready = "1".equals(roomPlayer.getIs_ready());
                            readyButton
                                    .setBackgroundResource(ready ? R.drawable.weizhunbei : R.drawable.zhunbeizhong);// 房间按钮重置
                            readyButton.setText(ready ? "取消准备" : "准备");
                        }
                        // The entry whose uid equals the owner uid defines the room. roomName
                        // switches to the owner's uid, and roomTitle holds the owner's name
                        // shown as the room name.
                        if (roomPlayer.getHome_owner_uid().equals(roomPlayer.getUid())) {// 保存房主uid和昵称
                            if (!MainActivity.instance.roomName
                                    .equals(roomPlayer.getUid())) {
                                MainActivity.instance.roomTitle = roomPlayer
                                        .getUser_name();
                                MainActivity.instance.roomName = roomPlayer
                                        .getHome_owner_uid();
                            }
                        }
                        players.add(roomPlayer);
                    }
                    // Shows current over maximum; for example, 3 players with total_player_num "4"
                    // gives "人数：3/4".
                    playerCountText.setText(
                            "人数：" + players.size() + "/"
                                    + totalPlayerNum);
                    if (playerAdapter == null) {
                        playerAdapter = new PlayerRoomAdapter(
                                roomName, players, this);
                        playerListView.setAdapter(playerAdapter);
                    } else {
                        playerAdapter.notifyDataSetChanged();
                    }
                }

                // A "200" reply whose players array is empty means nobody is left, so the screen
                // returns RESULT_CANCELED and closes.
                if (json.getJSONArray("players").length() < 1) { // 房间已无玩家
                    LogUtils.logInfo("退出");
                    setResult(RESULT_CANCELED);// 退出房间
                    this.finish();
                }

            } else if ("111".equals(status)) { // 房间人数已满或不存在

                MToast.show(
                        RoomActivity.this, "房间已满或者房间不存在", 1000);
            }

            // Being host means roomName, which holds the owner's uid, equals the stored uid. The
            // same test is used on the ready button (bindListeners reads the uid from the intent).
            if (MainActivity.instance.roomName
                    .equals(SharedPrefs.getString(
                            this, "uid"))) {// 房主直接改变自己按钮的状态
                readyButton.setBackgroundResource(R.drawable.kaishiyouxi_2);
                readyButton.setText("开始游戏");
            }
            // After a join this is the owner's name; otherwise it is the intent's room name set in
            // initRoom.
            roomNameText.setText(MainActivity.instance.roomTitle);// 设置房间主人
        } catch (JSONException e) {

        }
    }

    /**
     * 发送文字信息给房间
     *
     * @param msgStr
     */
    public void sendTextMessage(String msgStr, boolean isImg) {
        // Sends the given text with content type "0" for the room identified by
        // MainActivity.roomName. The input box is cleared only for typed text, so an image send
        // does not wipe a draft.
        LogUtils.logInfo("game_id = "
                + MainActivity.instance.gameId);
        LogUtils.logInfo("content = " + msgStr);

        if (!isImg) {
            inputEdit.setText("");
        }
        Packet packet = new Packet();
        packet.pack(PacketBuilder.buildChatTextPacket(RoomActivity.this,
                MainActivity.instance.gameId,
                MainActivity.instance.roomName,
                SharedPrefs.getString(this, "portrait"), "0",
                msgStr));
        MainActivity.instance.socketClient
                .send(packet);
    }

    /**
     * 删除房间指定位置信息
     *
     * @param pos
     */
    public void deleteRoomMessage(int pos) {
        // Removes the message from the store by its id, then from the list.
        RoomMsg delMsg = roomMessages.get(pos);
        MainActivity.instance.getRoomMsgStore()
                .deleteById(delMsg.getRoom_id());
        roomMessages.remove(delMsg);
        // One row fewer in the store shifts the next page back by one, so the offset drops to
        // match. For example, with 15 held, one deletion leaves 14 held, and the next page starts
        // at 14 instead of skipping a row.
        if (messageOffset > 0)
            messageOffset--;
        if (msgAdapter != null) {
            msgAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 打开个人空间
     *
     * @param uid
     */
    public void openPersonalSpace(String uid) {
        // is_my_space "0" opens the space as a visitor for the given uid.
        Intent intent = new Intent(getApplicationContext(),
                PersonalSpaceActivity.class);
        intent.putExtra("is_my_space", "0");
        intent.putExtra("look_user_id", uid);
        startActivity(intent);
        overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);// 打开一个Activity的动画，和关闭一个Activity的动画
    }

    /**
     * 发送图片信息给房间
     *
     * @param imgPath
     */

    void sendImageMessage(String imgPath) {
        // Uses the same packet builder as text messages, but with content type "1" and the given
        // string as content.
        LogUtils.logInfo("imgpath = " + imgPath);
        Packet packet = new Packet();
        packet.pack(PacketBuilder.buildChatTextPacket(RoomActivity.this,
                MainActivity.instance.gameId,
                MainActivity.instance.roomName,
                SharedPrefs.getString(this, "portrait"), "1", imgPath));

        MainActivity.instance.socketClient.send(packet);
    }

    /**
     * 初始化房间
     */
    public void initRoom() {
        // Builds the room from the launching intent. It creates the lists, loads cached friends,
        // copies game and room extras into fields and into MainActivity, then sets up the player
        // page as creator or as joiner. Finally it loads the first chat page.
        friendList = new ArrayList<Friend>();
        players = new ArrayList<PlayerRoom>();// 房间游戏人数

        loadCachedFriends();
        friendAdapter = new FriendAdapter(this, friendList);
        friendXList.setAdapter(friendAdapter);
        // The local roomName keeps the intent's room name for the adapter and packets, while
        // MainActivity.roomName is set to the owner's uid a few lines below.
        roomName = getIntent().getStringExtra("room_name");
        gameName = getIntent().getStringExtra("game_name");
        roomNameText.setText(roomName);
        // roomTitle starts as the intent's room name; onEnterRoomResult replaces it with the
        // owner's name when the reply contains the owner.
        MainActivity.instance.roomTitle = roomName;
        time = getIntent().getStringExtra("time");
        timeText.setText(time + "s");

        String enterJson = getIntent().getStringExtra("data");
        String isAddRoom = getIntent().getStringExtra("isAddRoom");// 是否加入房间

        MainActivity.instance.gameId = getIntent()
                .getStringExtra("game_id");
        gameId = MainActivity.instance.gameId;

        MainActivity.instance.gameName = getIntent()
                .getStringExtra("game_name");
        MainActivity.instance.gameUrl = getIntent()
                .getStringExtra("game_url");
        MainActivity.instance.roomId = getIntent()
                .getStringExtra("room_id");
        titleBar.setTitle(StringCodec.decodeUnicode(gameName));
        totalPlayerNum = getIntent().getStringExtra(
                "total_player_num");

        userLevel = SharedPrefs.getString(RoomActivity.this,
                "level");
        userId = SharedPrefs.getString(RoomActivity.this,
                "uid");
        // Must be set before onEnterRoomResult and loadRoomMessages, which both read
        // MainActivity.roomName.
        MainActivity.instance.roomName = getIntent()
                .getStringExtra("house_owner_uid");
        // For "0", the room starts with only the user as host and a start button. For "1", the
        // intent's data is parsed as a join reply. Any other value leaves the player list empty.
        if ("0".equals(isAddRoom)) {// 0代表自己创建游戏，其它人由服务器添加
            PlayerRoom myInfo = new PlayerRoom();
            myInfo.setHome_owner_uid(userId);
            myInfo.setLevel(userLevel);
            myInfo.setUid(userId);
            myInfo.setUser_name(SharedPrefs
                    .getString(RoomActivity.this,
                            "nick_name"));
            myInfo.setType("1");
            myInfo.setPortrait(SharedPrefs
                    .getString(RoomActivity.this,
                            "portrait"));

            players.add(myInfo);
            if (playerAdapter == null) {
                playerAdapter = new PlayerRoomAdapter(
                        roomName, players, this);
                playerListView.setAdapter(playerAdapter);
            } else {
                playerAdapter.notifyDataSetChanged();
            }
            playerCountText.setText("人数：1" + "/"
                    + totalPlayerNum);
            readyButton
                    .setBackgroundResource(R.drawable.kaishiyouxi_2);
            readyButton.setText("开始游戏");
            LogUtils.logInfo("创建房间");
        } else if ("1".equals(isAddRoom)) {// 加入房间
            LogUtils.logInfo("加入房间");
            onEnterRoomResult(enterJson);
        }
        // 通过整形变量来要跳转到的游戏类（判断网络游戏还是本地游戏）
        gameClasses = new ArrayList<Class>();
        gameClasses.add(PuzzleImgNetActivity.class);// 0
        gameClasses.add(SaoLeiNetActivity.class);// 1
        gameClasses.add(TwozerofoureightNetActivity.class);// 2
        gameClasses.add(FiveChessNetActivity.class);// 3
        gameClasses.add(FlyBirdNetActivity.class);// 4
        gameClasses.add(TetrisNetActivity.class);// 5
        /**
         * 处理聊天的初始化导入
         */
        // 本地读取数据库，填充聊天列表
        markRoomMessagesRead();// 清除所有未阅读的房间消息状态
        messageOffset = 0;
        // 读取房间信息 (the room is set above, so this is its own chat)
        List<RoomMsg> loadedMessages = loadRoomMessages();
        for (RoomMsg item : loadedMessages) {// 将读取的数据放到roommessages中
            roomMessages.add(item);
        }
        // The page is reversed after loading, so the list runs in the opposite order to the one
        // the store returned. setSelection below then scrolls to the list's end.
        Collections.reverse(roomMessages);
        // The offset starts after the page just loaded, so the first pull-to-refresh asks for the
        // next page.
        messageOffset = roomMessages.size();
        if (messageOffset > 0) {
            List<RoomMsg> room = MainActivity.instance
                    .getRoomMsgStore().queryByOwner(
                            MainActivity.instance.roomName);
            LogUtils.logInfo("room.size() = " + room.size());
            for (int i = 0; i < room.size(); i++) {
                if (i == room.size() - 1) {
                    room.get(i).getRoom_msg();
                }
            }
        }

        if (msgAdapter == null) {
            msgAdapter = new RoomMsgAdapter(this, roomMessages);
            msgList.setAdapter(msgAdapter);
        } else {
            msgAdapter.notifyDataSetChanged();
        }
        // Selecting the position equal to the size scrolls to the last message.
        msgList.setSelection(roomMessages.size());
    }

    /**
     * 加载缓存中的朋友列表
     */
    public void loadCachedFriends() {
        // Reads the cached friend JSON. An empty cache is skipped, and unparseable content is
        // ignored, leaving childList as it was.
        try {// 读取Cache文件中的朋友列表
            String friendJson = FileUtils.readFile(this, "friend");

            if ("".equals(friendJson)) {
                // DO NOTHING
            } else {
                JSONObject json = new JSONObject(friendJson);

                loadFriendList(json);
            }
        } catch (JSONException e) {

        }
    }

    /**
     * Sends the leave packet only while viewMode is 0, which onCreate sets. It then sets viewMode
     * to 1 so the back key, the cancel button and tv_back do not send it twice; this happens even
     * when there is no socket client.
     */
    public void leaveRoom() {
        if (MainActivity.instance.viewMode == 0) {
            Packet packet = new Packet();
            packet.pack(PacketBuilder.buildAddGamePacket(this,
                    MainActivity.instance.roomName,
                    gameId, roomName, "",
                    SharedPrefs
                            .getString(RoomActivity.this,
                                    "nick_name"),
                    userLevel, "0",
                    MainActivity.instance.gameUrl));
            if (MainActivity.instance.socketClient != null)
                MainActivity.instance.socketClient
                        .send(packet);

            MainActivity.instance.viewMode = 1;// 标记退出消息已发送
        }
    }

    /**
     * Hides the keyboard only when the window's soft input mode is not already HIDDEN and some
     * view has focus; otherwise it does nothing.
     */
    public void hideSoftInput() {
        InputMethodManager manager = (InputMethodManager) this
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (this.getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                && getCurrentFocus() != null)
            manager.hideSoftInputFromWindow(getCurrentFocus()
                    .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Points the socket listener back to this screen, since a game or picker screen may have
        // been receiving socket events meanwhile.
        super.onActivityResult(requestCode, resultCode, data);
        if (MainActivity.instance != null
                && MainActivity.instance.socketClient != null) {
            MainActivity.instance.socketClient
                    .changeListener(socketListener);// 改变监听状态
        }
        LogUtils.logInfo("resultcode" + resultCode);
        // Code 2 means a game screen returned: the loading dialog is shown, and a fresh room
        // broadcast is requested so the player list reflects the end of the game.
        if (requestCode == 2) {// 来自实时对战的请求
            LogUtils.logInfo("刷新");
            if (!this.isFinishing()) {
                loadingDialog.show();
            }
            Packet packet = new Packet();
            packet.pack(PacketBuilder.buildGameOverBroadcastPacket(this, MainActivity.instance.roomName, gameId));
            if (MainActivity.instance.socketClient != null) {
                MainActivity.instance.socketClient.send(packet);
            }
        }
        switch (requestCode) {
            // Camera result: the photo written to photoUri is decoded at reduced size, compressed,
            // saved as a new file and uploaded. A failed save shows a toast.
            case 1002:
                // 获取参数并缩放

                if (photoUri != null) {
                    Bitmap bitmap = ImageUtils.decodeSampledFile(ImageLoaderHelper.getPathFromUri(RoomActivity.this, photoUri));
                    if (bitmap != null) {
                        try {
                            File tmpFile = ImageUtils.saveBitmapToSdCard(RoomActivity.this,
                                    ImageUtils.compressBitmap(bitmap));
                            LogUtils.logInfo("图片的SIZE22 = "
                                    + FileUtils.getFileSize(
                                    tmpFile.getPath(), 2));
                            uploadImage(tmpFile);
                        } catch (IOException e) {
                            MToast.show(RoomActivity.this, "图片保存失败", Toast.LENGTH_SHORT);
                        }
                    }
                }
                break;
            // Album result: each picked image in BitmapDecoder.cachedImages is decoded, saved and
            // uploaded in its own request.
            case 1003:
                LogUtils.logInfo("执行回调了2");
                for (int i = 0; i < BitmapDecoder.cachedImages.size(); i++) {
                    try {

                        Bitmap bitmap = ImageUtils.decodeSampledFile(BitmapDecoder.cachedImages.get(i)
                                .getPath());
                        File tmpFile = ImageUtils.saveBitmapToSdCard(RoomActivity.this,
                                bitmap);

                        if (bitmap != null) {
                            uploadImage(tmpFile);
                        } else {
                            MToast.show(RoomActivity.this, "找不到该图片", Toast.LENGTH_SHORT);
                        }
                    } catch (IOException e) {
                        MToast.show(RoomActivity.this, "图片保存失败", Toast.LENGTH_SHORT);
                    }
                }

                break;
        }

    }

    /**
     * On page 0, open panels close one per press, in the order notice, emoji, tools; only when
     * none is open does the user leave the room. On other pages the key returns to page 0.
     */
    @Override
    public void onBackPressed() {

        if (currentPage == 0) {
            if (noticePanel.getVisibility() == View.VISIBLE) {
                noticePanel.setVisibility(View.GONE);
            } else if (emojiPanel.getVisibility() == View.VISIBLE) {
                emojiPanel.setVisibility(View.GONE);
                emojiToggle.setImageResource(R.drawable.emoji_btn_normal);
            } else if (actionPanel.getVisibility() == View.VISIBLE) {
                actionPanel.setVisibility(View.GONE);
            } else {
                leaveRoom();
                setResult(RESULT_CANCELED);
                finish();
            }
        } else {
            viewPager.setCurrentItem(0);
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id for buttons on both pages and the title bar.
        switch (v.getId()) {
            // This uses the same panel-closing order as the back key. When currentPage is not 0,
            // leaving runs in LeaveRoomTask on a new thread after hiding the keyboard.
            case R.id.cancel_btn:
                if (currentPage == 0) {
                    if (noticePanel.getVisibility() == View.VISIBLE) {
                        noticePanel.setVisibility(View.GONE);
                    } else if (emojiPanel.getVisibility() == View.VISIBLE) {
                        emojiPanel.setVisibility(View.GONE);
                        emojiToggle
                                .setImageResource(R.drawable.emoji_btn_normal);
                    } else if (actionPanel.getVisibility() == View.VISIBLE) {
                        actionPanel.setVisibility(View.GONE);
                    } else {

                        leaveRoom();// 退出房间广播
                        setResult(RESULT_CANCELED);
                        this.finish();
                    }
                } else {
                    hideSoftInput();
                    new Thread(new LeaveRoomTask(this)).start();
                }
                break;
            // Follows the same panel order as the back key, but does not depend on currentPage.
            case R.id.tv_back:// 退出房间
                if (noticePanel.getVisibility() == View.VISIBLE) {
                    noticePanel.setVisibility(View.GONE);
                } else if (emojiPanel.getVisibility() == View.VISIBLE) {
                    emojiPanel.setVisibility(View.GONE);
                    emojiToggle.setImageResource(R.drawable.emoji_btn_normal);
                } else if (actionPanel.getVisibility() == View.VISIBLE) {
                    actionPanel.setVisibility(View.GONE);
                } else {
                    leaveRoom();// 退出房间广播
                    setResult(RESULT_CANCELED);
                    finish();
                }
                break;
            // The host can start only when every non-host player's ready state is "1". For
            // example, with players host, A "1" and B "0", the toast appears and nothing is sent.
            // A guest sends the opposite of their current state, and onReadyResult later updates
            // the button.
            case R.id.tv_ready:// 准备按钮
                if (MainActivity.instance != null) {
                    if (MainActivity.instance.roomName
                            .equals(SharedPrefs.getString(
                                    this, "uid"))) {// 房主,判断是否允许开始游戏
                        boolean canStart = true;
                        if (players.size() > 0) {
                            for (PlayerRoom player : players) {
                                if (!player
                                        .getHome_owner_uid()
                                        .equals(player
                                                .getUid())) {
                                    if (!"1".equals(player
                                            .getIs_ready())) {
                                        canStart = false;
                                        LogUtils.logInfo(player
                                                .getIs_ready()
                                                + "准备状态");
                                        MToast.show(
                                                RoomActivity.this,
                                                "还有玩家没有准备~", Toast.LENGTH_SHORT);
                                        // This break leaves the for loop, and the canStart check
                                        // below leaves the switch, so no loading dialog is shown
                                        // when start is refused.
                                        break;
                                    }
                                }
                            }
                        }
                        if (!canStart) {
                            break;
                        }
                        Packet packet = new Packet();
                        packet.pack(PacketBuilder.buildGameBeginPacket(this, gameId, roomName, "1"));
                        if (MainActivity.instance != null && MainActivity.instance.socketClient != null)// 房主点击开始游戏
                            MainActivity.instance.socketClient
                                    .send(packet);
                    } else {// 非房主，准备状态下进入此状态
                        Packet packet = new Packet();
                        LogUtils.logInfo("room:" + players.size());
                        for (PlayerRoom player : players) {
                            if (player.getUid()
                                    .equals(SharedPrefs.getString(this,
                                            "uid")))// 只发给自己的准备状态
                            {
                                if ("1".equals(player.getIs_ready())) // 取消准备
                                {
                                    packet.pack(PacketBuilder.buildReadyGamePacket(this,
                                            player.getHome_owner_uid(),
                                            player.getGame_id(), roomName, "0"));
                                } else { // 开始准备
                                    packet.pack(PacketBuilder.buildReadyGamePacket(this,
                                            player.getHome_owner_uid(),
                                            player.getGame_id(), roomName, "1"));
                                }
                                if (MainActivity.instance.socketClient != null)
                                    MainActivity.instance.socketClient
                                            .send(packet);
                            }
                        }
                    }
                }
                // Shown for host and guest sends alike; a result method hides it when the reply
                // arrives.
                if (!this.isFinishing()) {
                    loadingDialog.show();// 显示稍微等待界面
                }
                break;
            case R.id.tv_camera:// 照相
                actionPanel.setVisibility(View.GONE);
                // The capture target is a timestamp-named file in external storage. It is kept in
                // photoUri so the 1002 result branch can read it back.
                photoUri = Uri.fromFile(new File(Environment
                        .getExternalStorageDirectory(), ImageUtils
                        .createTimestampFileName()));

                Intent captureIntent = new Intent("android.media.action.IMAGE_CAPTURE");

                captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);

                startActivityForResult(captureIntent, 1002);

                break;
            case R.id.bt_send:// 文字信息按钮
                String msgStr = inputEdit.getText().toString();
                LogUtils.logInfo(msgStr);
                // Empty input is not sent.
                if (!TextUtils.isEmpty(msgStr)) {
                    LogUtils.logInfo("测试");
                    sendTextMessage(msgStr, false);
                }
                break;
            // Tapping the input box closes every panel so the keyboard has room.
            case R.id.et_input_msg:// 信息输入框
                if (sharePanel.getVisibility() == View.VISIBLE) {
                    sharePanel.setVisibility(View.GONE);
                }
                if (actionPanel.getVisibility() == View.VISIBLE) {
                    actionPanel.setVisibility(View.GONE);
                }
                if (emojiPanel.getVisibility() == View.VISIBLE) {
                    emojiPanel.setVisibility(View.GONE);
                }
                // 恢复表情图标
                emojiToggle.setImageResource(R.drawable.emoji_btn_normal);
                break;
            // Toggles the tools panel and closes the share and emoji panels.
            case R.id.btn_tools:
                hideSoftInput();
                if (sharePanel.getVisibility() == View.VISIBLE) {
                    sharePanel.setVisibility(View.GONE);
                    emojiToggle.setImageResource(R.drawable.emoji_btn_normal);
                }
                if (actionPanel.getVisibility() == View.GONE) {
                    actionPanel.setVisibility(View.VISIBLE);
                } else {
                    actionPanel.setVisibility(View.GONE);
                }
                if (emojiPanel.getVisibility() == View.VISIBLE) {
                    emojiPanel.setVisibility(View.GONE);
                    emojiToggle.setImageResource(R.drawable.emoji_btn_normal);
                }
                break;
            case R.id.btn_face:
                actionPanel.setVisibility(View.GONE);
                // Closing the emoji panel brings the keyboard back. Opening it hides the keyboard
                // and places a new emoji fragment into R.id.emojicons on each open.
                if (emojiPanel.getVisibility() == View.VISIBLE) {
                    emojiPanel.setVisibility(View.GONE);
                    toggleSoftInput(inputEdit);
                    emojiToggle.setImageResource(R.drawable.emoji_btn_normal);
                } else {
                    hideSoftInput();
                    getSupportFragmentManager().beginTransaction().replace(R.id.emojicons,
                            EmojiUtils.newInstance(false, true, inputEdit, this)).commit();
                    emojiPanel.setVisibility(View.VISIBLE);
                    emojiToggle.setImageResource(R.drawable.emoji_btn_press);

                }

                break;
            case R.id.tv_picture:// 图片按钮
                // Cleared before the album opens; the 1003 branch uploads whatever the list holds
                // when the album returns.
                BitmapDecoder.cachedImages.clear();
                Intent intent = new Intent("com.selvonix.weiliao.ACTION_ALBUM");
                intent.putExtra("isPhotoWall", "no");// 是否来自照片墙
                startActivityForResult(intent, 1003);
                overridePendingTransition(R.anim.anim_pop_enter,
                        R.anim.anim_pop_exit);

                break;
            // Closes the emoji panel, then the tools panel. With both closed, this screen finishes
            // only if an activity whose getActivityName is "OtherPersonActivity" is on
            // ActivityStack.
            case R.id.panel_close:
                if (emojiPanel.getVisibility() == View.VISIBLE) {
                    emojiPanel.setVisibility(View.GONE);
                    LogUtils.logInfo("第一步");
                } else if (actionPanel.getVisibility() == View.VISIBLE) {
                    actionPanel.setVisibility(View.GONE);
                    LogUtils.logInfo("第二步");
                } else {
                    List<Activity> list = ActivityStack.getActivities();
                    LogUtils.logInfo("第三步");
                    boolean found = false;
                    for (Activity activity : list) {
                        if (getActivityName(activity).equals(
                                "OtherPersonActivity")) {
                            this.finish();
                            found = true;
                            break;
                        }
                    }
                    if (!found) {
                        LogUtils.logInfo("第四步");
                    }
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_room);
        // Set true here and false in onDestroy, so it stays true for the whole life of this
        // screen.
        MyApp.isPkBusy = true;

        LogUtils.logInfo("跳转完");
        if (MainActivity.instance != null) {
            // viewMode 0 lets leaveRoom send its packet once for this room visit.
            MainActivity.instance.viewMode = 0;
        }

        instance = this;

        userUid = SharedPrefs.getString(this, "uid");
        LogUtils.logInfo("I = " + userUid);

        timeFormat = new SimpleDateFormat("MM-dd HH:mm");
        nickName = getIntent().getStringExtra("nick_name");
        icon = getIntent().getStringExtra("icon");

        // 加载所有房间的消息
        roomMessages = new ArrayList<RoomMsg>();

        receiver = new RoomMessageReceiver2(this);
        // 注册文本信息广播
        // The receiver is registered for the room's text broadcasts and unregistered in onDestroy.
        GameHallActivity.registerAppReceiver(this, receiver, "com.selvonix.weiliao.room.text");

        // 加载聊天信息
        new Handler().postDelayed(new RoomFocusRunnable(this), 10);
        // initViews, bindListeners and initRoom must keep this order, since each later step uses
        // views found by initViews.
        initViews();
        bindListeners();

        initRoom();
        // 修改头部背景色
        titleBar.setRightBtnTextColor(getResources().getColor(
                R.color.top_color_bj));
        titleBar.setTitleColor(getResources().getColor(R.color.top_color_bj));
        titleBar.setLeftBtnIcon(R.drawable.botton_back);// 主页面左上角图标
        titleBar.setBackGround(R.color.top_color_bjq);
    }

    @Override
    protected void onDestroy() {
        // Undoes what onCreate and onResume set: the receiver, the static instance, the dialog,
        // sessionId, the is_room flag and isPkBusy.
        super.onDestroy();
        if (receiver != null) {

            unregisterReceiver(receiver);
        }
        instance = null;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        MainActivity.instance.sessionId = "";
        SharedPrefs.putBoolean(this, "is_room", false);
        MyApp.isPkBusy = false;
    }

    @Override
    public void onEmojiconBackspaceClicked(View v) {
        // Deletes from inputEdit, the same box emoji are typed into.
        EmojiUtils.backspace(inputEdit);
    }

    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        // Inserts the chosen emoji into inputEdit.
        EmojiUtils.input(inputEdit, emojicon);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the "房间页面" analytics page started in onResume.
        MobclickAgent.onPageEnd("房间页面");
        MobclickAgent.onPause(this);
    }

    @SuppressLint("InflateParams")
    @Override
    public void onRefresh() {
        // Loads the next older page. If it is empty, the list scrolls to the top and the header
        // closes. Otherwise the page is merged in front: with list [a,b] and page [c,d], reversing
        // gives [b,a], appending gives [b,a,c,d], and reversing again gives [d,c,a,b].
        List<RoomMsg> loadedMessages = loadRoomMessages();
        if (loadedMessages.size() <= 0) {
            msgList.setSelection(0);
            msgList.onRefreshCompleteHeader();
        } else {
            Collections.reverse(roomMessages);
            roomMessages.addAll(loadedMessages);
            Collections.reverse(roomMessages);
            messageOffset = roomMessages.size();
            msgList.onRefreshCompleteHeader();
            msgAdapter.notifyDataSetChanged();
            // Selecting the page size keeps the message that was at the top before the load in
            // view.
            msgList.setSelection(loadedMessages.size());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("房间页面");
        MobclickAgent.onResume(this);
        // is_room is true while the screen is resumed and reset to false in onStop and onDestroy.
        SharedPrefs.putBoolean(this, "is_room", true);
        if (MainActivity.instance != null) {// 恢复onStop要重新连接
            if (MainActivity.instance.socketClient != null) {
                // Takes back socket events, which another screen may have redirected while this
                // one was stopped.
                MainActivity.instance.socketClient
                        .changeListener(socketListener);// 改变监听状态
            }
            roomNameText.setText(MainActivity.instance.roomTitle);
            Packet packet = new Packet();
            // Requests the same room broadcast that requestRoomRefresh and onActivityResult send,
            // so the player list is refreshed each time the screen returns.
            packet.pack(PacketBuilder.buildGameOverBroadcastPacket(this, MainActivity.instance.roomName, gameId));
            if (MainActivity.instance.socketClient != null) {
                MainActivity.instance.socketClient.send(packet);
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Paired with onResume, so the flag is false whenever the screen is not visible.
        SharedPrefs.putBoolean(this, "is_room", false);
    }

    /**
     * Socket连接的消息处理
     */
    private ISocketResponse socketListener = new RoomSocketResponder(this);
}
