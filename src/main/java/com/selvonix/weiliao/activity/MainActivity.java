/*
 * Runs the app's main tabbed screen: a pager with five fragment pages, a row of tab buttons, and
 * the broadcast receivers, HTTP requests and socket client the rest of the app reaches through the
 * static instance field. onCreate sets instance, then starts services and registers receivers, and
 * only then builds the views. After that the pages exist, so refreshUserUi and onResume can write
 * into their views. Server replies about rooms arrive as JSON strings and are turned into
 * RoomActivity launches; chat messages and sessions are written through DAO fields that must be
 * set with the setters before the store methods run. Update APKs are downloaded with
 * DownloadManager, and an APK is handed to the installer only if its package name and signatures
 * match the installed app.
 */
package com.selvonix.weiliao.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.webkit.MimeTypeMap;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.google.gson.Gson;
import com.selvonix.weiliao.R;
import com.selvonix.weiliao.adapter.FragmentListPagerAdapter;
import com.selvonix.weiliao.adapter.SignAdapter;
import com.selvonix.weiliao.app.MyApp;
import com.selvonix.weiliao.database.MsgDao;
import com.selvonix.weiliao.database.RoomMsgDao;
import com.selvonix.weiliao.database.SessionDao;
import com.selvonix.weiliao.database.WorldMsgDao;
import com.selvonix.weiliao.emoji.picker.EmojiManager;
import com.selvonix.weiliao.fragment.DiscoverFragment;
import com.selvonix.weiliao.fragment.FriendsFragment;
import com.selvonix.weiliao.fragment.HomeGameFragment;
import com.selvonix.weiliao.fragment.RecommendFriendFragment;
import com.selvonix.weiliao.fragment.UserCenterFragment;
import com.selvonix.weiliao.handler.MyHandler;
import com.selvonix.weiliao.model.Msg;
import com.selvonix.weiliao.model.Session;
import com.selvonix.weiliao.model.Sign;
import com.selvonix.weiliao.model.TopicCategoryData;
import com.selvonix.weiliao.receive.ConnectionChangeReceiver;
import com.selvonix.weiliao.socket.service.Client;
import com.selvonix.weiliao.socket.service.ISocketResponse;
import com.selvonix.weiliao.socket.service.Packet;
import com.selvonix.weiliao.utils.ActivityStack;
import com.selvonix.weiliao.utils.ActivityTracker;
import com.selvonix.weiliao.utils.AesCipher;
import com.selvonix.weiliao.utils.ApiConfig;
import com.selvonix.weiliao.utils.AppConstants;
import com.selvonix.weiliao.utils.FileUtils;
import com.selvonix.weiliao.utils.ImageLoadHelper;
import com.selvonix.weiliao.utils.LogUtils;
import com.selvonix.weiliao.utils.LoginUtils;
import com.selvonix.weiliao.utils.PacketBuilder;
import com.selvonix.weiliao.utils.ScreenshotCache;
import com.selvonix.weiliao.utils.SharedPrefs;
import com.selvonix.weiliao.utils.StringCodec;
import com.selvonix.weiliao.utils.UnreadCountHandler;
import com.selvonix.weiliao.widget.MToast;
import com.selvonix.weiliao.widget.MyViewPager;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the tab clicks itself and takes location fixes. Socket, HTTP, timer and broadcast
 * callbacks are helper objects built with this activity as their argument.
 */
public class MainActivity extends FragmentBaseActivity implements
        View.OnClickListener, AMapLocationListener {

    /**
     * Pages in pager order: index 0 home, 1 news, 2 homepage, 3 game hub, 4 profile. onClick
     * switches tabs by these indexes, and refreshUserUi writes straight into the profile and
     * homepage fragments' public views.
     */
    public RecommendFriendFragment homeFragment;
    public FriendsFragment newsFragment;
    public HomeGameFragment homepageFragment;
    public DiscoverFragment gameHubFragment;
    public UserCenterFragment profileFragment;

    /**
     * titleView and titleTextView are both bound to the same view id in initMainViews, so they
     * refer to one TextView.
     */
    public TextView titleView;
    public TextView titleTextView;
    private TextView badgeView;
    private MyViewPager viewPager;
    private List<Fragment> fragments;
    private FragmentListPagerAdapter pagerAdapter;

    /**
     * Set in onCreate and again in every onResume. Several methods here go through instance rather
     * than this, for example buildAndStoreMessage, saveSession and sendOnlineStatus.
     */
    public static MainActivity instance = null;

    private RelativeLayout tabHomeLayout;
    ImageView tabHomeIcon;
    TextView tabHomeLabel;
    private RelativeLayout tabNewsLayout;
    ImageView tabNewsIcon;
    TextView tabNewsLabel;
    private RelativeLayout tabHomepageLayout;
    ImageView tabHomepageIcon;
    TextView tabHomepageLabel;
    private RelativeLayout tabGameHubLayout;
    ImageView tabGameHubIcon;
    TextView tabGameHubLabel;
    private RelativeLayout tabProfileLayout;
    ImageView tabProfileIcon;
    TextView tabProfileLabel;
    RotateAnimation rotateAnim;
    /**
     * Reset to false by initServices and whenever onResume finds no stored uid.
     */
    public boolean hasLoaded;
    public static List<String> tags = new ArrayList<String>();

    private WorldMsgDao worldMsgStore;

    public MsgDao messageStore;

    private SessionDao sessionStore;

    RoomMsgDao roomMsgStore;

    private LocationManagerProxy locationProxy;

    private ConnectionChangeReceiver connectionReceiver;

    private ChatMessageReceiver msgNotPageReceiver;

    private PkRoomReceiver pkReceiver;

    private LoginStateReceiver loginReceiver;

    private DataReceiver enterRoomsReceiver;

    /**
     * onActivityResult sends message 12 here for every returning child. onDestroy removes all
     * pending messages so none are handled after the activity is gone.
     */
    public MyHandler mainHandler = new MainActivityHandler(this, MainActivity.this);

    /**
     * The task and the timer below are created together in onRestart and are cancelled and nulled
     * in onDestroy.
     */
    TimerTask heartbeatTask;

    Timer heartbeatTimer;

    Handler uiHandler = new TimerTickHandler(this);

    private ChatSessionReceiver2 addFriendReceiver;

    private InviteReceiver inviteReceiver;

    private RoomMessageReceiver roomTextReceiver;

    private UnreadReminderReceiver unreadTextReceiver;

    private ScreenStateReceiver screenStateReceiver;

    TextView unreadBadge;

    private BroadcastReceiver closeDialogReceiver = new HomeKeyReceiver(
            MainActivity.this);

    private BroadcastReceiver downloadReceiver = new RefreshReceiver(this);

    int currentTab = 0;
    public int unreadCount = 0;
    /**
     * Copied from MyApp.socketClient in initServices and replaced by createSocketClient. It is
     * closed and nulled by the back key or by onDestroy, which is why its users check for null
     * first.
     */
    public Client socketClient = null;
    public int viewMode = 0;// 1 once RoomActivity has sent the leave packet

    /**
     * Pattern "MM-dd HH:mm", built in onCreate; saveSession needs it to format session times.
     */
    SimpleDateFormat dateFormat;

    public int roomState = 0;

    public String roomTitle = "";

    /**
     * Holds the last fix that arrived with error code 0. A failed fix leaves the previous value in
     * place.
     */
    public AMapLocation lastLocation = null;

    Activity activity = this;

    public String roomName = "";

    public String gameId = "";

    public String gameName = "";

    private boolean isPaused = false;

    boolean isStarted = false;

    public String sessionId = "";

    /**
     * Static, so code outside this activity can read it; it is filled by readScreenMetrics during
     * onCreate.
     */
    public static float density;

    /**
     * Filled in onCreate from the default display, in pixels.
     */
    public int screenWidth;

    private int screenHeight;

    private GridView signGrid;

    TextView signCloseButton;

    List<Sign> signList;

    SignAdapter signAdapter;

    /**
     * At most one countdown exists at a time: startOneHourCountdown creates it only while this is
     * null, and the logged-out branch of refreshUserUi cancels it and sets it back to null.
     */
    CountDownTimer oneHourCountdown;

    Dialog signDialog;

    private DownloadManager downloadManager;

    /**
     * Id returned by enqueue in startApkDownload. Only one download is tracked; a second enqueue
     * overwrites the id that handleDownloadStatus queries.
     */
    private long downloadId;

    /**
     * File name under the public Downloads folder, used both as the download destination and to
     * find the finished file. It must be set before startApkDownload runs.
     */
    String apkFileName;

    Gson gson;

    public String gameUrl = "";

    public String pendingText = "";

    public String roomId = "";

    public TopicCategoryData topicData;

    /**
     * Cancelled in onResume when no uid is stored, and cancelled and nulled in onDestroy.
     */
    public Timer timer;

    /**
     * Sends the stored uid and token as user_id and auth_key. The reply goes to
     * UnreadCountHandler, which is given this activity.
     */
    final void requestUnreadCommentCount() {

        RequestParams params = new RequestParams();
        params.put("user_id",
                com.selvonix.weiliao.utils.SharedPrefs.getString(this, "uid"));
        params.put("auth_key",
                com.selvonix.weiliao.utils.SharedPrefs.getString(this, "token"));
        AsyncHttpClient client = new AsyncHttpClient();
        UnreadCountHandler handler = new UnreadCountHandler(
                this);
        client.post(ApiConfig.topicCommentReadRecordCount, params, handler);
    }

    /**
     * Posts to the APK URL endpoint with no parameters; the reply is handled by
     * UpgradeCheckResponseHandler, which is given this activity.
     */
    private void checkAppUpdate() {

        String url = ApiConfig.apkDownloadUrl;
        AsyncHttpClient client = new AsyncHttpClient();
        UpgradeCheckResponseHandler handler = new UpgradeCheckResponseHandler(
                this);
        client.post(url, handler);
    }

    /**
     * 处理下载状态
     */
    final void handleDownloadStatus() {

        // Limits the query to the one download this activity enqueued.
        DownloadManager.Query query = new DownloadManager.Query();

        query.setFilterById(downloadId);

        Cursor c = downloadManager.query(query);

        // If no row matches, for example because the download was already removed, the cursor is
        // just closed and nothing else happens.
        if (c.moveToFirst()) {

            int columnIndex = c.getColumnIndex(DownloadManager.COLUMN_STATUS);

            int downloadStatus = c.getInt(columnIndex);

            // The cursor is closed before the switch, so every return path below has already
            // released it.
            c.close();

            switch (downloadStatus) {

                // Paused and pending have no break and fall through into the running case. A
                // paused download therefore logs all three tags, and none of these states changes
                // anything.
                case DownloadManager.STATUS_PAUSED:

                    Log.v("down", "STATUS_PAUSED");

                case DownloadManager.STATUS_PENDING:

                    Log.v("down", "STATUS_PENDING");

                case DownloadManager.STATUS_RUNNING:

                    Log.v("down", "STATUS_RUNNING");

                    break;

                case DownloadManager.STATUS_SUCCESSFUL:

                    Log.v("down", "下载完成");

                    Intent intent = new Intent(Intent.ACTION_VIEW);

                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    // Built the same way as the destination in startApkDownload, so the same
                    // apkFileName points at the finished file.
                    String apkPath = Environment.getExternalStorageDirectory()
                            + "/" + Environment.DIRECTORY_DOWNLOADS + "/";

                    File apkFile = new File(apkPath, apkFileName);

                    // On a signature mismatch the download is removed from DownloadManager, which
                    // also deletes the file, and the installer is not opened.
                    if (!hasMatchingSignature(apkFile)) {

                        Log.v("down", "signature mismatch");

                        downloadManager.remove(downloadId);

                        return;
                    }

                    Uri apkUri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                            ? downloadManager.getUriForDownloadedFile(downloadId) : Uri.fromFile(apkFile);
                    // addFlags keeps the NEW_TASK flag set above with setFlags, and lets the
                    // installer read the content Uri.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.setDataAndType(apkUri,
                            "application/vnd.android.package-archive");

                    startActivity(intent);

                    return;

                // A failed download is removed so that a later attempt starts from a fresh
                // request.
                case DownloadManager.STATUS_FAILED:

                    Log.v("down", "STATUS_FAILED");

                    downloadManager.remove(downloadId);

                    return;
            }
        } else {
            c.close();
        }
    }

    /**
     * Returns true only when the archive parses, has at least one signature, has this app's
     * package name, and has a signature array equal element by element to the installed package's.
     * A file that cannot be parsed, such as a partial download, gives null archive info and so
     * false.
     */
    private boolean hasMatchingSignature(File apkFile) {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(),
                PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(),
                    PackageManager.GET_SIGNATURES);
            // Arrays.equals requires the same length and order, so an archive signed with an extra
            // or different certificate fails.
            return getPackageName().equals(archive.packageName)
                    && Arrays.equals(installed.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Sends the packet only when a socket client exists and the stored status is "1". onKeyDown
     * stores "2", so after the back key nothing is sent.
     */
    final void sendOnlineStatus() {
        String my_uid = SharedPrefs.getString(this, "uid");
        if (instance != null && instance.socketClient != null
                && "1".equals(com.selvonix.weiliao.utils.SharedPrefs.getString(this,
                "status"))) {

            // The uid, "1" and "20" go into PacketBuilder.buildPKDataPacket, and the bytes are
            // wrapped in a Packet before sending.
            byte[] dataVO = PacketBuilder.buildPKDataPacket(my_uid, "1", "20");
            Packet packet = new Packet();
            packet.pack(dataVO);
            instance.socketClient.send(packet);
        }

    }

    /**
     * Only creates the task; onRestart schedules it.
     */
    final void createHeartbeatTask() {
        heartbeatTask = new HeartbeatTimerTask(this);
    }

    /**
     * Returns false for a null context or an empty class name before asking the system for tasks.
     */
    boolean isTopActivity(Context context, String className) {
        if ((context == null) || (TextUtils.isEmpty(className))) {
            return false;
        }
        // Takes the first entry of getRunningTasks(1). On newer Android versions this call reports
        // only the caller's own tasks.
        ActivityManager.RunningTaskInfo topTask = ((ActivityManager) getSystemService(ACTIVITY_SERVICE))
                .getRunningTasks(1).get(0);
        // This is a substring match on the short class name. For example "ChatActivity" also
        // matches ".activity.GroupChatActivity".
        return -1 != topTask.topActivity.getShortClassName()
                .indexOf(className);
    }

    /**
     * compare to version info
     *
     * @param latestVersionName version
     * @return boolean
     */
    final boolean isNewerVersion(String currentVersionName, String latestVersionName) {

        // "0" from the server means no newer version. Any other value must have at least three
        // dot-separated numeric parts, or the parsing below throws.
        if ("0".equals(latestVersionName)) {

            return false;

        } else {

            String[] latestVersion = latestVersionName.split("\\.");

            String[] currentVersion = currentVersionName.split("\\.");

            // Each version is packed as major*1000000 + minor*1000 + patch. For example 1.3.0
            // gives 1003000 and 1.2.10 gives 1002010, so 1.3.0 counts as newer. Minor and patch
            // must stay below 1000 or they spill into the next part.
            int latest = Integer.parseInt(latestVersion[0]) * 1000000 + Integer.parseInt(latestVersion[1]) * 1000 + Integer.parseInt(latestVersion[2]);

            int current = Integer.parseInt(currentVersion[0]) * 1000000 + Integer.parseInt(currentVersion[1]) * 1000 + Integer.parseInt(currentVersion[2]);

            if (latest > current) {

                return true;
            }

            return false;
        }
    }

    /**
     * Passed to every Client built by createSocketClient, and attached again to the existing
     * client in onResume through changeListener.
     */
    private ISocketResponse socketResponse = new MainSocketListener(this);

    /**
     * Ignores the reply while ChooseRoomActivity, ChatActivity or GameHallActivity is on top.
     * Otherwise it opens RoomActivity only for type "1" with status "200".
     */
    final void handlePkResponse(String data) {
        try {
            // These three branches are empty on purpose: when one of those screens is in front, no
            // room is opened from here.
            if (isTopActivity(activity, "ChooseRoomActivity")) {

            } else if (isTopActivity(activity, "ChatActivity")) {

            } else if (isTopActivity(activity, "GameHallActivity")) {// 游戏大厅自己打开房间

            } else {
                // A trailing comma before a closing bracket is removed before parsing, for example
                // "[1,2,]" becomes "[1,2]". The unmodified data is still passed on as the "data"
                // extra.
                String json = data.replace(",]", "]");
                JSONObject object = new JSONObject(json);
                String status = object.optString("status");
                String info = object.optString("info");
                String type = object.optString("type");
                // Type "0" is dropped without any parsing of room fields.
                if (!type.equals("0")) {

                    String name = object.optString("room_name"); // 房间名

                    name = StringCodec.decodeUnicode(name);

                    LogUtils.logInfo("进入pk1");

                    String number = object.optString("total_player_num");

                    LogUtils.logInfo("进入pk2");

                    String second = object.optString("second");

                    String gameName = object.optString("game_name");

                    gameName = StringCodec.decodeUnicode(gameName);

                    LogUtils.logInfo("进入pk3");

                    String players = object.optString("players");

                    // If "players" is missing, optString gives "" and this constructor throws, so
                    // the whole reply ends in the catch block's toast instead of opening a room.
                    JSONArray playerArray = new JSONArray(players);


                    LogUtils.logInfo(info);


                    // Only type "1" leads anywhere; other non-zero types are parsed and then
                    // ignored.
                    if (type.equals("1")) {
                        if ("200".equals(status)) {

                            Intent intent = new Intent();

                            intent.setClass(this, RoomActivity.class);

                            intent.putExtra("isAddRoom", "1");

                            intent.putExtra("house_owner_uid",
                                    object.optString("home_owner_uid"));

                            intent.putExtra("room_id", object.optString("room_id"));

                            intent.putExtra("room_name", name);

                            intent.putExtra("game_id", object.optString("game_id"));

                            intent.putExtra("data", data);

                            intent.putExtra("time", second);

                            intent.putExtra("total_player_num", number);

                            intent.putExtra("game_url",
                                    object.optString("game_url"));

                            intent.putExtra("game_name", gameName);

                            // Request code 3; onActivityResult treats every code the same way.
                            startActivityForResult(intent, 3);

                            // Started right after launching the room screen, with this activity as
                            // its argument.
                            SplashThread sp = new SplashThread(this);

                            sp.start();

                        } else {


                            // A type "1" reply with any status other than "200" shows only this
                            // toast.
                            MToast.show(this, "房间已满或者不存在", 1000);
                        }
                    }

                }
            }

        } catch (JSONException e) {
            // Reached for malformed JSON, including a bad players array. The user sees a failure
            // toast for one second.
            Log.e("数据", "数据");
            MToast.show(this, "进入房间失败", 1000);
        }
    }

    /**
     * start download apk
     *
     * @param downloadUrl apk download url
     */
    final void startApkDownload(String downloadUrl) {

        // A malformed URL is not checked here; DownloadManager.Request rejects schemes other than
        // http and https.
        Uri resource = Uri.parse(downloadUrl);
        DownloadManager.Request request = new DownloadManager.Request(resource);

        //设置允许的网络类型
        request.setAllowedNetworkTypes(
                DownloadManager.Request.NETWORK_WIFI |
                        DownloadManager.Request.NETWORK_MOBILE);

        //设置是部允许漫游
        request.setAllowedOverRoaming(false);

        // On Honeycomb and later, a progress notification is shown and the media scanner may index
        // the file. Older versions only list the download in the Downloads UI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {

            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);

            request.allowScanningByMediaScanner();

        } else {

            request.setVisibleInDownloadsUi(true);

        }

        MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
        // The MIME type comes from the URL's extension. An unknown or missing extension gives
        // null.
        String mimeString = mimeTypeMap.getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(downloadUrl));

        request.setMimeType(mimeString);

        String log = Environment.getExternalStorageDirectory()
                + "/" + Environment.DIRECTORY_DOWNLOADS + "/" + apkFileName;

        Log.d("substring", log);

        // Saves to the public Downloads folder under apkFileName, which is the same path
        // handleDownloadStatus rebuilds.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, apkFileName);

        // enqueue starts the download at once; completion is reported by the DOWNLOAD_COMPLETE
        // broadcast registered in onCreate.
        downloadId = downloadManager.enqueue(request);


    }

    /**
     * load topic categories
     */
    final void requestTopicCategories() {

        // Credentials are added only when the stored status is "1". Otherwise the request is sent
        // with empty parameters.
        RequestParams params = new RequestParams();

        if ("1".equals(SharedPrefs.getString(this, "status"))) {
            params.put("user_id", SharedPrefs.getString(this, "uid"));
            params.put("auth_key", SharedPrefs.getString(this, "token"));
        }

        AsyncHttpClient client = new AsyncHttpClient();
        TopicCategoryResponseHandler handler = new TopicCategoryResponseHandler(MainActivity.this);
        client.post(ApiConfig.topicCategory, params, handler);

    }

    /**
     * Writes only the static density field. Width and height here are locals used only for
     * logging; the screenWidth and screenHeight fields are filled in onCreate.
     */
    private void readScreenMetrics() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;
        density = displayMetrics.density;
        int densityDpi = displayMetrics.densityDpi;

        com.selvonix.weiliao.utils.LogUtils.logInfo("屏幕宽度 = " + screenWidth);
        com.selvonix.weiliao.utils.LogUtils.logInfo("屏幕高度 = " + screenHeight);
        com.selvonix.weiliao.utils.LogUtils.logInfo("屏幕密度 = " + density);
        com.selvonix.weiliao.utils.LogUtils.logInfo("屏幕密度DPI = " + densityDpi);

    }


    /**
     * Created in initServices and cancelled and nulled in onDestroy.
     */
    private Timer rotateTimer;

    /**
     * Must run after instance is set in onCreate. It also copies the shared socket client, which
     * the "2" login branch of onCreate then opens.
     */
    private void initServices() {

        // One full turn around the view's centre, taking ten seconds.
        rotateAnim = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnim.setDuration(10000);
        rotateTimer = new Timer();

        // Emoji data is loaded from the application context, so it is not tied to this activity.
        EmojiManager.getInstance().loadEmojis(getApplication());
        // 友盟统计sdk测试模式
        MobclickAgent.setDebugMode(true);
        // 友盟在线参数更新
        MobclickAgent.updateOnlineConfig(this);

        // Turns on encryption of the analytics data being sent.
        AnalyticsConfig.enableEncrypt(true);

        // 地图定位
        locationProxy = LocationManagerProxy.getInstance(this);

        // Requests updates at most every 60 seconds or every 15 metres. Fixes arrive in
        // onLocationChanged(AMapLocation), and onDestroy removes the updates.
        locationProxy.requestLocationData("lbs", 60 * 1000, 15, this);

        // The shared client may be null here; every later use checks for that, except the "2"
        // branch of onCreate.
        socketClient = MyApp.socketClient;
        hasLoaded = false;
    }


    /**
     * Posts the stored uid and token to the sign-in endpoint; SignResponseHandler handles the
     * reply.
     */
    final void requestSignIn() {

        String url = com.selvonix.weiliao.utils.ApiConfig.userRegistration; // 地址

        RequestParams params = new RequestParams();
        params.put("user_id", SharedPrefs.getString(this, "uid"));
        params.put("auth_key", SharedPrefs.getString(this, "token"));

        AsyncHttpClient client = new AsyncHttpClient();
        SignResponseHandler handler = new SignResponseHandler(this);
        client.post(url, params, handler);


    }

    /**
     * show sign dialog
     */
    final void showSignDialog() {

        // Builds a new dialog on each call but does not show it; the caller must call show on
        // signDialog.
        signDialog = new Dialog(MainActivity.this,
                R.style.dialog_style);

        // Touches outside the dialog do not close it; only the close button's listener handles
        // dismissal.
        signDialog.setCanceledOnTouchOutside(false);

        signDialog.setContentView(R.layout.sign_dialog);

        signGrid = ((GridView) signDialog.findViewById(R.id.sign_grid_view));

        // The adapter is created once over signList and reused on later calls, which only notify
        // it that the list changed.
        if (signAdapter == null) {

            signAdapter = new SignAdapter(this, signList);

            signGrid.setAdapter(signAdapter);

        } else {

            signAdapter.notifyDataSetChanged();
        }

        signCloseButton = (TextView) signDialog.findViewById(R.id.sign_close_button);

        // SignButtonClickListener is given this activity, so it can reach signDialog.
        signCloseButton.setOnClickListener(new SignButtonClickListener(this));

    }

    /**
     * Uses the same credential pair as requestSignIn. SignListResponseHandler gets the reply and
     * can fill signList.
     */
    final void requestSignList() {

        String url = com.selvonix.weiliao.utils.ApiConfig.userRegistrationList;

        RequestParams params = new RequestParams();
        params.put("user_id", SharedPrefs.getString(this, "uid"));
        params.put("auth_key", SharedPrefs.getString(this, "token"));

        AsyncHttpClient client = new AsyncHttpClient();
        SignListResponseHandler handler = new SignListResponseHandler(this);
        client.post(url, params, handler);

    }

    private void registerConnectivityReceiver() {
        IntentFilter filter = new IntentFilter(
                ConnectivityManager.CONNECTIVITY_ACTION);
        // The receiver object is reused if it already exists; onDestroy unregisters it once.
        if (connectionReceiver == null) {
            connectionReceiver = new ConnectionChangeReceiver();
        }

        registerReceiver(connectionReceiver, filter);
    }


    /**
     * Stores "1" under the IsdoSomethingOnScreenOn key; markScreenOff stores "0" under the same
     * key.
     */
    final void markScreenOn() {

        com.selvonix.weiliao.utils.SharedPrefs.savePref(this, "IsdoSomethingOnScreenOn", "1");

    }


    final void markScreenOff() {
        com.selvonix.weiliao.utils.SharedPrefs.savePref(this, "IsdoSomethingOnScreenOn", "0");
        com.selvonix.weiliao.utils.LogUtils.logInfo("Screen is off");

    }

    /**
     * Builds the five pages and binds the tab views. The add order below fixes the page indexes
     * that onClick uses.
     */
    private void initMainViews() {

        gson = new Gson();
        viewPager = (MyViewPager) this.findViewById(R.id.viewpager);

        // A limit of 4 keeps all five pages alive (the current one plus four others). Their views
        // therefore stay valid for refreshUserUi.
        viewPager.setOffscreenPageLimit(4);
        homeFragment = new RecommendFriendFragment(this);
        newsFragment = new FriendsFragment(this);
        homepageFragment = new HomeGameFragment(this);
        gameHubFragment = new DiscoverFragment(this);
        profileFragment = new UserCenterFragment(this);

        viewPager.setScanScroll(true);

        if (fragments == null) {
            fragments = new ArrayList<>();
        }

        // Both title fields are bound to the same id, so a write through either one changes the
        // same view.
        titleView = (TextView) findViewById(R.id.title_text_view);

        titleTextView = (TextView) findViewById(R.id.title_text_view);

        badgeView = (TextView) findViewById(R.id.title_badge_view);

        unreadBadge = (TextView) findViewById(R.id.unread);


        tabHomeLayout = (RelativeLayout) findViewById(R.id.tab_home_layout);
        tabHomeIcon = (ImageView) findViewById(R.id.tab_home_icon);

        tabHomeLabel = (TextView) findViewById(R.id.tab_home_label);

        tabNewsLayout = (RelativeLayout) findViewById(R.id.tab_news_layout);

        tabNewsIcon = (ImageView) findViewById(R.id.tab_news_icon);

        tabNewsLabel = (TextView) findViewById(R.id.tab_news_label);

        tabHomepageLayout = (RelativeLayout) findViewById(R.id.tab_homepage_layout);
        tabHomepageIcon = (ImageView) findViewById(R.id.tab_homepage_icon);

        tabHomepageLabel = (TextView) findViewById(R.id.tab_homepage_label);

        tabGameHubLayout = (RelativeLayout) findViewById(R.id.tab_game_hub_layout);
        tabGameHubIcon = (ImageView) findViewById(R.id.tab_game_hub_icon);

        tabGameHubLabel = (TextView) findViewById(R.id.tab_game_hub_label);

        tabProfileLayout = (RelativeLayout) findViewById(R.id.tab_profile_layout);
        tabProfileIcon = (ImageView) findViewById(R.id.tab_profile_icon);

        tabProfileLabel = (TextView) findViewById(R.id.tab_profile_label);

        tabHomeLayout.setOnClickListener(this);
        tabNewsLayout.setOnClickListener(this);
        tabHomepageLayout.setOnClickListener(this);
        tabGameHubLayout.setOnClickListener(this);
        tabProfileLayout.setOnClickListener(this);
        unreadBadge.setOnClickListener(this);
        findViewById(R.id.unread_word).setOnClickListener(this);

        // Marks the first tab selected so it matches setCurrentItem(0) below.
        tabHomeIcon.setSelected(true);

        fragments.add(homeFragment);
        fragments.add(newsFragment);
        fragments.add(homepageFragment);
        fragments.add(gameHubFragment);
        fragments.add(profileFragment);

        pagerAdapter = new FragmentListPagerAdapter(this.getSupportFragmentManager(), fragments);

        viewPager.setAdapter(pagerAdapter);

        // PageChangeListener is given this activity.
        viewPager.addOnPageChangeListener(new PageChangeListener(MainActivity.this));

        viewPager.setCurrentItem(0);

    }


    /**
     * load user detail info
     */
    final void requestUserProfile() {

        // Asks for only the fields listed here, sent as a list under "fields" together with the
        // stored credentials. UserInfoResponseHandler handles the reply.
        RequestParams params = new RequestParams();

        List<String> fieldsList = new ArrayList<String>();
        fieldsList.add("experience");
        fieldsList.add("level");
        fieldsList.add("points");
        fieldsList.add("sex");
        fieldsList.add("age");
        fieldsList.add("individual_signature");
        fieldsList.add("total_experience");
        fieldsList.add("current_upgrade_experience");
        fieldsList.add("is_vip");
        fieldsList.add("vip_level");
        fieldsList.add("is_annual_fee_vip");
        fieldsList.add("vip_grow_speed");
        fieldsList.add("vip_exp");
        fieldsList.add("vip_current_upgrade_exp");
        fieldsList.add("vip_total_exp");
        fieldsList.add("gift_coupon");
        fieldsList.add("diamond");
        fieldsList.add("vip_end_time");
        fieldsList.add("achievement_list");
        fieldsList.add("complete_achievement_count");
        fieldsList.add("complete_task_count");

        params.put("user_id",
                com.selvonix.weiliao.utils.SharedPrefs.getString(this, "uid"));
        params.put("auth_key",
                com.selvonix.weiliao.utils.SharedPrefs.getString(this, "token"));
        params.put("fields", fieldsList);
        AsyncHttpClient client = new AsyncHttpClient();
        UserInfoResponseHandler handler = new UserInfoResponseHandler(
                this);
        client.post(com.selvonix.weiliao.utils.ApiConfig.userDetail, params, handler);
    }


    /**
     * Builds a Msg from the raw socket strings and inserts it through instance's message store,
     * then returns it. instance must be set and setMessageStore called first. A null msgType, time
     * or msgId throws NullPointerException.
     */
    public Msg buildAndStoreMessage(String userId,
                                    String username, String nickname, String fromPortrait, String toId,
                                    String to_name, String to_nickname, String toPortrait, String gameId,
                                    String gameIcon, String gameName, String gameUrl, String giftName,
                                    String giftImg, String giftNum, String msgType, String msgId,
                                    String runStatus, String onClick, String msgRead, String msgBody,
                                    String msgTip, String time) {
        Msg msg = new Msg();

        msg.setsFromUid(userId);

        // Nickname, game name, gift name and body are run through decodeUnicode; ids, URLs and
        // counts are stored as given.
        msg.setsFromNickName(StringCodec.decodeUnicode(nickname));

        msg.setsFromUserName(username);

        msg.setsFromPortrait(fromPortrait);

        msg.setsToUid(toId);

        msg.setsToUserName(to_name);

        msg.setsToNickName(StringCodec.decodeUnicode(to_nickname));

        msg.setsToPortrait(toPortrait);

        msg.setsMsgIsClick(onClick);

        msg.setsGameId(gameId);

        msg.setsGameIconUrl(gameIcon);

        msg.setsGameName(StringCodec.decodeUnicode(gameName));

        msg.setsGameUrl(gameUrl);

        msg.setsGiftName(StringCodec.decodeUnicode(giftName));

        msg.setsGiftUrl(giftImg);

        msg.setsGiftNum(giftNum);

        msg.setsMsgType(msgType);

        msg.setsMsgStatus(runStatus);

        msg.setsIsReaded(msgRead);

        msg.setsMsgContent(StringCodec.decodeUnicode(msgBody));

        // Types "3" and "7" get fixed tips (friend request accepted or refused), which replace any
        // msgTip passed in.
        if (msgType.equals("3")) {

            msg.setsMsgTip("对方已同意好友请求");

        } else if (msgType.equals("7")) {

            msg.setsMsgTip("对方已拒绝好友请求");

        } else {

            msg.setsMsgTip(msgTip);

        }

        Long timestamp = new Date().getTime();

        // An empty time is replaced by the current time in milliseconds. Otherwise the string is
        // parsed as a long and stored unchanged, so a non-numeric value throws
        // NumberFormatException.
        if (time.equals("")) {

            msg.setsMsgTime(timestamp + "");

        } else {

            msg.setsMsgTime((Long.parseLong(time) + ""));

        }

        // Without a server id, the id is toId followed by the current millisecond time, for
        // example "42" and 1234567890123 give "421234567890123".
        if (msgId.equals("")) {

            msg.setsMsgMsgID(toId + timestamp);

        } else {

            msg.setsMsgMsgID(msgId);
        }

        // Uses instance's store, not this one's, so the insert goes wherever the live main
        // activity's DAO points.
        instance.getMessageStore().insertMsg(msg);

        return msg;

    }

    /**
     * The four setters and getters below are the only way the DAO fields are filled and read. None
     * of the store methods here check for null.
     */
    public void setMessageStore(MsgDao messageStore) {

        this.messageStore = messageStore;
    }

    public void setRoomMsgStore(RoomMsgDao roomMsgStore) {
        this.roomMsgStore = roomMsgStore;
    }

    public void setSessionStore(SessionDao sessionStore) {

        this.sessionStore = sessionStore;
    }

    public void setWorldMsgStore(WorldMsgDao worldMsgStore) {
        this.worldMsgStore = worldMsgStore;

    }

    /**
     * Opens RoomActivity for a "200" reply whatever activity is in front, unlike handlePkResponse.
     * Any other status does nothing.
     */
    public void handleRoomResponse(String data) {
        try {

            // Strips a trailing comma before a closing bracket, as in handlePkResponse; the raw
            // data is still passed on as "data".
            String json = data.replace(",]", "]");

            JSONObject object = new JSONObject(json);

            String status = object.optString("status");

            String info = object.optString("info");

            LogUtils.logInfo("进入pk");

            String name = object.optString("room_name"); // 房间名

            name = StringCodec.decodeUnicode(name);

            LogUtils.logInfo("进入pk1");

            String number = object.optString("total_player_num");

            LogUtils.logInfo("进入pk2");

            String second = object.optString("second");

            String gameName = object.optString("game_name");

            gameName = StringCodec.decodeUnicode(gameName);

            LogUtils.logInfo("进入pk3");

            String players = object.optString("players");

            // A missing or invalid players value throws here, so the room is not opened and the
            // failure toast is shown.
            JSONArray playerArray = new JSONArray(players);

            LogUtils.logInfo("进入pk4");

            if ("200".equals(status)) {

                Intent intent = new Intent();

                intent.setClass(this, RoomActivity.class);

                intent.putExtra("isAddRoom", "1");

                String owner_uid = object.optString("home_owner_uid");

                LogUtils.logInfo("进入pk5");

                intent.putExtra("room_id", object.optString("room_id"));

                intent.putExtra("house_owner_uid", owner_uid);

                intent.putExtra("room_name", name);

                intent.putExtra("game_id", object.optString("game_id"));

                LogUtils.logInfo("进入pk6");

                intent.putExtra("data", data);

                intent.putExtra("time", second);

                intent.putExtra("total_player_num", number);

                LogUtils.logInfo("进入pk7");

                intent.putExtra("game_url", object.optString("game_url"));

                LogUtils.logInfo("进入pk8");

                intent.putExtra("game_name", gameName);

                // Request code 0, followed by a custom transition: this screen slides out and the
                // next one stays fixed.
                startActivityForResult(intent, 0);

                overridePendingTransition(R.anim.chatting_left_out, R.anim.fix_on);

            }


        } catch (JSONException e) {
            Log.e("MainActivity", "room reply parse failed", e);
            MToast.show(this, "进入房间失败", 1000);
        }

    }

    /**
     * Writes one row per chat partner: it inserts when countByUid finds none and updates
     * otherwise. A repeat message therefore refreshes the same session.
     */
    public void saveSession(String friendId, String friendName, String friendNickName,
                            String friendHead, String msgColumn, String msgType, String msg,
                            String chatDate) {

        Session session = new Session();

        session.setsChatUserUid(friendId);
        session.setsChatUserName(friendName);
        session.setsChatUserNickName(StringCodec.decodeUnicode(friendNickName));
        session.setsChatUserPortrait(friendHead);
        session.setsMsgColumn(msgColumn);
        // An empty chatDate means now. Otherwise chatDate is in seconds, for example "60" becomes
        // 60000 ms before formatting as "MM-dd HH:mm".
        if (chatDate.equals("")) {

            session.setsTime(dateFormat.format(new Date()));

        } else {

            long time = Long.parseLong(chatDate);
            session.setsTime(dateFormat.format(new Date(time * 1000)));

        }

        session.setsMsgType(msgType);

        if (msg.startsWith("[^%*/")) {

            session.setsContent("[表情]");

        } else if (msgType.equals("4")) {

            session.setsContent("[礼品消息]");

        } else if (msgType.equals("5")) {

            session.setsContent("[pk邀请]");

        } else if (msgType.equals("1")) {

            session.setsContent("[图片]");

        } else if (msgType.equals("2")) {

            session.setsContent("[好友请求]");

        } else {

            session.setsContent(StringCodec.decodeUnicode(msg));

        }

        // The DAO is reached through instance, so instance must be set and setSessionStore called
        // before this runs.
        if (MainActivity.instance.getSessionStore().countByUid(friendId) == 0) {

            MainActivity.instance.getSessionStore().insert(session);

        } else {

            MainActivity.instance.getSessionStore().update(session);

        }

    }

    /**
     * Returns false both when the file is missing and when the File check throws.
     */
    public boolean fileExists(String path, String fileName) {
        boolean fileExists = false;

        try {

            File file = new File(path, fileName);

            if (file.exists()) {

                fileExists = true;

            } else {

                fileExists = false;

            }

        } catch (Exception e) {


        }

        return fileExists;

    }

    /**
     * For a "200" reply, reports a task to LoginUtils, records the room id on instance, and opens
     * RoomActivity with the room fields from the reply. Any other status does nothing.
     */
    public void handleRoomCreated(String data) {
        try {
            LogUtils.logInfo("创建房间成功");

            LogUtils.logInfo("创建房间成功" + data);

            JSONObject object = new JSONObject(data);

            String status = object.optString("status");

            String room_id = object.optString("room_id");

            if ("200".equals(status)) {
                // The reported value is the current Unix time in seconds joined with 11 and -1 by
                // commas, for example "1700,11,-1" for second 1700, then encrypted.
                AesCipher aes = new AesCipher();

                LoginUtils.submitTask(MainActivity.instance,
                        aes.encrypt((int) (System.currentTimeMillis() / 1000)
                                + "," + 11 + "," + -1));

                Intent intent = new Intent();

                intent.setClass(MainActivity.instance, RoomActivity.class);

                intent.putExtra("isAddRoom", "1");// 打开回复里的房间（新建或已在等待的）

                intent.putExtra("data", data);

                intent.putExtra("game_id", object.optString("game_id"));

                intent.putExtra("room_name", StringCodec.decodeUnicode(object.optString("room_name")));

                intent.putExtra("game_name", StringCodec.decodeUnicode(object.optString("game_name")));

                intent.putExtra("game_url", object.optString("game_url"));

                intent.putExtra("house_owner_uid", object.optString("home_owner_uid"));

                // Stored on instance so that other code can read the id of the room just created.
                MainActivity.instance.roomId = room_id;

                intent.putExtra("room_id", room_id);

                intent.putExtra("time", object.optString("second"));

                intent.putExtra("total_player_num", object.optString("total_player_num"));

                // Request code 0; onActivityResult only sends message 12 whatever the code.
                startActivityForResult(intent, 0);

                LogUtils.logInfo("测试3");

            }

        } catch (JSONException e) {
            Log.e("MainActivity", "room created reply parse failed", e);
            MToast.show(this, "进入房间失败", 1000);
        } catch (Exception e) {
            Log.e("MainActivity", "opening created room failed", e);
            MToast.show(this, "进入房间失败", 1000);
        }

    }

    public WorldMsgDao getWorldMsgStore() {

        return worldMsgStore;

    }

    public MsgDao getMessageStore() {

        return messageStore;

    }

    public SessionDao getSessionStore() {

        return sessionStore;

    }

    public RoomMsgDao getRoomMsgStore() {

        return roomMsgStore;

    }

    /**
     * Starts only when the "one_hour" pref is "0" and no countdown exists. The timer runs 3600000
     * ms, one hour, with one tick per second.
     */
    public void startOneHourCountdown() {
        if ("0".equals(SharedPrefs.getString(this, "one_hour")) && oneHourCountdown == null) {
            oneHourCountdown = new AutoSignTimer(this, 3600000, 1000);
            oneHourCountdown.start();
        }

    }

    /**
     * Replaces the field with a new client bound to the application context and this activity's
     * listener. The new client is not opened here.
     */
    public void createSocketClient() {
        socketClient = new Client(this.getApplicationContext(), socketResponse);
    }


    /**
     * Does nothing once the activity is finishing. With a stored uid it fills the profile page
     * from prefs and starts the one-hour countdown; without one it cancels the countdown and shows
     * guest defaults.
     */
    public void refreshUserUi() {
        if (!isFinishing()) {
            if (!"".equals(SharedPrefs.getString(this, "uid"))) {

                LogUtils.logInfo("头像" + SharedPrefs.getString(this, "portrait"));

                startOneHourCountdown();

                ImageLoadHelper.displayAvatar(this, SharedPrefs.getString(this, "portrait"), profileFragment.avatarView);

                profileFragment.levelText.setText(SharedPrefs.getString(this, "level"));

                if (!"".equals(SharedPrefs.getString(this, "nick_name"))) {
                    profileFragment.nameText.setText(SharedPrefs.getString(this, "nick_name"));
                }

                int experience = 0;

                int expNow = 0;

                // Both values stay 0 when experience is empty. If experience is set,
                // current_upgrade_experience must be numeric too or parseInt throws.
                if (!"".equals(SharedPrefs.getString(this, "experience"))) {

                    experience = Integer.parseInt(SharedPrefs.getString(this, "experience"));

                    expNow = Integer.parseInt(SharedPrefs.getString(this,
                            "current_upgrade_experience"));
                }

                profileFragment.coinsText.setText(SharedPrefs.getString(this, "points"));

                profileFragment.diamondText.setText(SharedPrefs.getString(this, "diamond"));

                // Shown as current over next-level values, for example experience 120 and
                // current_upgrade_experience 300 give "120/300".
                profileFragment.experienceText.setText(experience + "/" + expNow);

                if (SharedPrefs.getString(this, "is_vip").equals("1")) {

                    profileFragment.vipText.setVisibility(View.VISIBLE);
                    profileFragment.vipText.setText("VIP" + SharedPrefs.getString(this, "vip_level"));

                } else {

                    profileFragment.vipText.setVisibility(View.GONE);

                }

                profileFragment.sexAgeLayout.setVisibility(View.VISIBLE);
                profileFragment.ageText.setText(SharedPrefs.getString(this, "age"));

                if (SharedPrefs.getString(this, "sex").equals("男")) {

                    profileFragment.sexAgeLayout.setBackgroundResource(R.drawable.sex_tag_male_bg);
                    profileFragment.sexIcon.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.male_label));

                } else if (SharedPrefs.getString(this, "sex").equals("女")) {

                    profileFragment.sexAgeLayout.setBackgroundResource(R.drawable.sex_tag_female_bg);
                    profileFragment.sexIcon.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.female_label));

                } else {

                    profileFragment.sexAgeLayout.setBackgroundResource(R.drawable.sex_tag_other_bg);
                    profileFragment.sexIcon.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.other_label));

                }

                // These counts must be numeric strings whenever a uid is stored; an empty value
                // makes parseInt throw NumberFormatException.
                if (Integer.parseInt(SharedPrefs.getString(this, "complete_achievement_count")) > 0) {

                    profileFragment.achievementDot.setVisibility(View.VISIBLE);

                } else {

                    profileFragment.achievementDot.setVisibility(View.GONE);

                }

                if (Integer.parseInt(SharedPrefs.getString(this, "complete_task_count")) > 0) {

                    profileFragment.taskDot.setVisibility(View.VISIBLE);

                } else {

                    profileFragment.taskDot.setVisibility(View.GONE);

                }

                // The title badge shows when either count is above zero, and hides only when both
                // are zero.
                if (Integer.parseInt(SharedPrefs.getString(this, "complete_achievement_count")) > 0 ||
                        Integer.parseInt(SharedPrefs.getString(this, "complete_task_count")) > 0) {

                    badgeView.setVisibility(View.VISIBLE);

                } else {

                    badgeView.setVisibility(View.GONE);

                }

            } else {

                // Cancelling and nulling lets startOneHourCountdown create a fresh countdown after
                // the next login.
                if (oneHourCountdown != null) {
                    oneHourCountdown.cancel();
                    oneHourCountdown = null;
                }

                profileFragment.experienceText.setText("0/0");

                profileFragment.vipText.setVisibility(View.GONE);

                profileFragment.coinsText.setText("0");

                profileFragment.diamondText.setText("0");

                profileFragment.nameText.setText("游客");

                profileFragment.levelText.setText("0");

                profileFragment.avatarView.setImageDrawable(
                        getResources().getDrawable(R.mipmap.default_head_icon_small));

                profileFragment.sexAgeLayout.setVisibility(View.GONE);

                homepageFragment.topLayout.setVisibility(View.GONE);

                homepageFragment.middleLayout.setVisibility(View.GONE);

            }

        }

    }


    /**
     * Falls back to the default_app_version string resource if the package lookup fails.
     */
    public String getAppVersion() {

        String currentVersion;
        try {

            PackageManager pm = getPackageManager();

            PackageInfo info;

            info = pm.getPackageInfo(getPackageName(), 0);

            currentVersion = info.versionName;

        } catch (Exception e) {

            currentVersion = getString(R.string.default_app_version);

        }

        return currentVersion;

    }


    /**
     * Every returning child, whatever the request or result code, leads to message 12 on
     * mainHandler.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        LogUtils.logInfo("main返回...................");

        mainHandler.sendEmptyMessage(12);
    }

    /**
     * The task is sent to the background first, then the default back handling runs. For the back
     * key, onKeyDown has already run by now, so the socket client is already closed.
     */
    @Override
    public void onBackPressed() {

        moveTaskToBack(true);

        super.onBackPressed();

    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent();

        switch (v.getId()) {
            // Page indexes match the order fragments were added in initMainViews.
            case R.id.tab_home_layout:
                viewPager.setCurrentItem(0);
                break;
            case R.id.tab_news_layout:

                MobclickAgent.onEvent(activity, "click_NEWS");

                viewPager.setCurrentItem(1);
                break;
            case R.id.tab_homepage_layout:
                MobclickAgent.onEvent(activity, "click_HOMEPAGE");
                viewPager.setCurrentItem(2);
                break;
            case R.id.tab_game_hub_layout:
                MobclickAgent.onEvent(activity, "click_GAME_HUB");
                viewPager.setCurrentItem(3);
                break;
            case R.id.tab_profile_layout:
                viewPager.setCurrentItem(4);
                break;
            case R.id.unread:
            case R.id.unread_word:
                // The badge counts the unread replies of every category, so all of them are listed;
                // onActivityResult hides the count on the way back.
                startActivityForResult(new Intent(this, CommunityNotReadActivity.class).putExtra("category_id", ""), 12);
                break;


            default:
                break;
        }
    }

    /**
     * The order below matters: instance is set before initServices, receivers are registered
     * before the login broadcast is sent, and views exist before any refresh.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The tabs are built anew below and worked through their fields, so the fragments the
        // system saved are not brought back.
        super.onCreate(null);

        // Clears the is_room flag each time the main screen is created.
        SharedPrefs.putBoolean(this, "is_room", false);

        setContentView(R.layout.activity_main);

        ShareSDK.initSDK(this);

        ActivityStack.removeActivity(this);

        ActivityTracker.getInstance().track(this);

        // 读取屏幕属性
        readScreenMetrics();

        dateFormat = new SimpleDateFormat("MM-dd HH:mm");
        // Set here so that helpers and DAO-backed methods called during the rest of onCreate can
        // reach this activity.
        instance = this;

        WindowManager windowManager = (WindowManager) super
                .getSystemService(Context.WINDOW_SERVICE);

        // Pixel size of the default display; this is the only place the fields get a value.
        screenWidth = windowManager.getDefaultDisplay().getWidth();

        screenHeight = windowManager.getDefaultDisplay().getHeight();

        initServices();

        // Listens for the "com.android.qq.addfriend" action with ChatSessionReceiver2; it is
        // unregistered in onDestroy.
        addFriendReceiver = new ChatSessionReceiver2(this);
        IntentFilter addFriendFilter = new IntentFilter("com.android.qq.addfriend");
        registerReceiver(addFriendReceiver, addFriendFilter);

        pkReceiver = new PkRoomReceiver(this);

        // Some receivers are registered through GameHallActivity.registerAppReceiver with an
        // action name. All of them are unregistered in onDestroy with unregisterReceiver.
        GameHallActivity.registerAppReceiver(this, pkReceiver, "com.selvonix.weiliao.game.hall.pk");

        loginReceiver = new LoginStateReceiver(this);

        IntentFilter loginFilter = new IntentFilter("com.selvonix.weiliao.is_login_success");

        registerReceiver(loginReceiver, loginFilter);

        enterRoomsReceiver = new DataReceiver(this);

        GameHallActivity.registerAppReceiver(this, enterRoomsReceiver, "com.selvonix.weiliao.enter.rooms");

        roomTextReceiver = new RoomMessageReceiver(this);
        inviteReceiver = new InviteReceiver(this);
        unreadTextReceiver = new UnreadReminderReceiver(this);
        msgNotPageReceiver = new ChatMessageReceiver(this);


        IntentFilter unreadTextFilter = new IntentFilter("notread_text");
        registerReceiver(unreadTextReceiver, unreadTextFilter);

        GameHallActivity.registerAppReceiver(this, roomTextReceiver, "com.selvonix.weiliao.room.text");

        IntentFilter inviteFilter = new IntentFilter("com.selvonix.weiliao.msg_type_invite");
        registerReceiver(inviteReceiver, inviteFilter);

        IntentFilter msgNotPageFilter = new IntentFilter("com.selvonix.weiliao.msg.not.page");
        registerReceiver(msgNotPageReceiver, msgNotPageFilter);

        // The system sends this action when dialogs should close, for example when the Home key is
        // pressed.
        IntentFilter closeDialogsFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        registerReceiver(closeDialogReceiver, closeDialogsFilter);

        // Delivers the download-finished event to RefreshReceiver. handleDownloadStatus then
        // decides whether to install or remove the file.
        IntentFilter downloadFilter = new IntentFilter("android.intent.action.DOWNLOAD_COMPLETE");
        registerReceiver(downloadReceiver, downloadFilter);

        downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);

        // The pages are built only after the receivers, so refreshUserUi and other page access
        // must not run from these receivers before this line.
        initMainViews();

        View decorView = getWindow().getDecorView();

        // Hides the navigation bar. The system shows it again on the next touch, because no
        // immersive flag is set.
        int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;

        decorView.setSystemUiVisibility(uiOptions);

        checkAppUpdate();

        requestTopicCategories();

        registerConnectivityReceiver();

        screenStateReceiver = new ScreenStateReceiver();

        screenStateReceiver.setListener(new ActivityCallbackAdapter(MainActivity.this));

        IntentFilter screenFilter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        screenFilter.addAction(Intent.ACTION_SCREEN_OFF);
        registerReceiver(screenStateReceiver, screenFilter);

        // The "is_login_susess" extra chooses the start path: "1" broadcasts a login success to
        // loginReceiver, registered above, and "2" reopens the socket. Any other value does
        // neither.
        if ("1".equals(getIntent().getStringExtra("is_login_susess"))) {

            Intent intent = new Intent("com.selvonix.weiliao.is_login_success");

            intent.putExtra("isLoginSuccess", true);

            activity.sendBroadcast(intent);

        } else if ("2".equals(getIntent().getStringExtra("is_login_susess"))) {

            // Relies on initServices having copied a non-null shared client; a null client throws
            // here.
            socketClient.open(false);
        }


    }

    /**
     * Stops location, closes the session store, unregisters every receiver registered in onCreate,
     * dismisses the sign dialog, closes the socket, cancels timers and handler messages, and
     * finally deletes the screenshot cache.
     */
    @Override
    protected void onDestroy() {

        // Location updates are removed before the proxy is destroyed, so no fix arrives after
        // teardown.
        locationProxy.removeUpdates(this);
        locationProxy.destroy();

        // The message and room stores are not closed here; only the session store is.
        if (sessionStore != null) {

            sessionStore.close();

        }

        gameId = "";

        AppConstants.enabled = false;

        // Every receiver checked below was registered in onCreate, so each non-null check is true
        // by then, and each one is unregistered exactly once.
        if (downloadReceiver != null) {
            unregisterReceiver(downloadReceiver);
        }

        if (roomTextReceiver != null) {

            unregisterReceiver(roomTextReceiver);

        }

        if (screenStateReceiver != null) {

            unregisterReceiver(screenStateReceiver);
        }

        if (inviteReceiver != null) {
            unregisterReceiver(inviteReceiver);
        }

        if (unreadTextReceiver != null) {

            unregisterReceiver(unreadTextReceiver);

        }

        if (addFriendReceiver != null) {

            unregisterReceiver(addFriendReceiver);

        }

        if (pkReceiver != null) {

            unregisterReceiver(pkReceiver);

        }

        if (loginReceiver != null) {

            unregisterReceiver(loginReceiver);

        }

        if (enterRoomsReceiver != null) {
            unregisterReceiver(enterRoomsReceiver);

        }

        if (closeDialogReceiver != null) {

            unregisterReceiver(closeDialogReceiver);

        }

        if (connectionReceiver != null) {

            unregisterReceiver(connectionReceiver);

        }

        if (msgNotPageReceiver != null) {
            unregisterReceiver(msgNotPageReceiver);
        }

        // Dismissing the dialog before the window goes away prevents a leaked-window error.
        if (signDialog != null) {
            signDialog.dismiss();
        }

        // Cleared to null so that later null checks, such as the one in onResume, skip the closed
        // client.
        if (socketClient != null) {
            LogUtils.logInfo("关闭连接!");
            socketClient.close();
            socketClient = null;
        }

        if (heartbeatTask != null) {
            heartbeatTask.cancel();
            heartbeatTask = null;
        }

        if (heartbeatTimer != null) {
            heartbeatTimer.cancel();
            heartbeatTimer = null;
        }

        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        if (rotateTimer != null) {
            rotateTimer.cancel();
            rotateTimer = null;
        }

        // Passing null removes every pending message and callback, including message 12 from
        // onActivityResult.
        mainHandler.removeCallbacksAndMessages(null);

        LogUtils.logInfo("mainActivity被销毁");

        // Deletes both the screenshot cache folder and the single screenshot file named by
        // ScreenshotCache.
        File cacheDir = new File(ScreenshotCache.cacheDir);

        FileUtils.deleteFile(cacheDir);

        File file = new File(ScreenshotCache.filePath);

        FileUtils.deleteFile(file);

        super.onDestroy();
    }


    /**
     * The back key sends the app to the background, sends a final packet, stores status "2" and
     * closes the socket. Other keys go straight to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {

            moveTaskToBack(true);

            if (socketClient != null) {

                LogUtils.logInfo("关闭连接!");

                Packet packet = new Packet();
                // The packet is built from instance, which is this activity after onResume. It
                // goes out before close, while the client is still open.
                packet.pack(PacketBuilder.buildUidQueryPacket(instance));
                instance.socketClient.send(packet);
                // Status "2" stops sendOnlineStatus and onRestart's heartbeat, since both check
                // for "1".
                SharedPrefs.savePref(instance, "status", "2");
                socketClient.close();
                socketClient = null;

            }

        }

        // The base handler starts tracking the back key, so onBackPressed follows when the key is
        // released.
        return super.onKeyDown(keyCode, event);

    }

    /**
     * The plain Location callback does nothing; only the AMapLocation overload below records
     * fixes.
     */
    @Override
    public void onLocationChanged(Location location) {


    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // location is checked for null before getAMapException is read. Any non-zero error code
        // leaves lastLocation unchanged.
        if (location != null
                && location.getAMapException().getErrorCode() == 0) {
            lastLocation = location;
        }
    }

    /**
     * Ends the manual page count begun in onResume; the two calls must stay paired under the same
     * page name.
     */
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("主页页面"); // 手动统计页面
        MobclickAgent.onPause(this);
        isPaused = true;


    }

    @Override
    public void onProviderDisabled(String arg0) {

    }

    @Override
    public void onProviderEnabled(String arg0) {


    }

    /**
     * Starts the heartbeat when returning from the background, but only with a stored uid, status
     * "1", and no existing timer.
     */
    @Override
    protected void onRestart() {

        super.onRestart();

        if (!"".equals(com.selvonix.weiliao.utils.SharedPrefs.getString(this, "uid"))) {

            if ("1".equals(com.selvonix.weiliao.utils.SharedPrefs.getString(instance,
                    "status"))) {

                // The timer is a daemon, so it does not keep the process alive. A task is
                // scheduled only when both the timer and the task were null.
                if (heartbeatTimer == null) {

                    heartbeatTimer = new Timer(true);

                    if (heartbeatTask == null) {

                        createHeartbeatTask();

                        // First run after 1 second, then every 15 seconds, until onDestroy cancels
                        // both objects.
                        heartbeatTimer.schedule(heartbeatTask, 1 * 1000,
                                1000 * 15);
                    }
                }

            }

        }


    }

    /**
     * Runs after every return to this screen. It re-points instance, refreshes data for a
     * logged-in user, and reattaches the socket listener.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("主页页面"); // 手动统计页面
        MobclickAgent.onResume(this);
        isPaused = false;
        // Set again here because another activity may have run in between.
        instance = this;

        // With a uid, it reloads the profile from the server and refreshes the homepage and news
        // pages. Without one, it marks nothing loaded and stops timer.
        if (!"".equals(SharedPrefs.getString(this, "uid"))) {

            requestUserProfile();
            homepageFragment.loadMyGames();
            newsFragment.refreshInBackground();

        } else {
            hasLoaded = false;
            // The timer is cancelled but not nulled, so onDestroy cancels it again, which a Timer
            // allows.
            if (timer != null) {
                timer.cancel();
            }
        }
        // Points the existing client back at this activity's listener; a null client, such as
        // after the back key, is skipped.
        if (socketClient != null) {
            socketClient.changeListener(socketResponse);
        }

    }

    @Override
    public void onStatusChanged(String arg0, int arg1, Bundle arg2) {

    }

}
