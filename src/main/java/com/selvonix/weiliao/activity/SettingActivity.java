/*
 * Settings screen. setupToggles shows each stored switch (tip, sound, danmu, vibrator) as off only
 * when its value is "0", then attaches listeners to the toggles and buttons, and onClick routes
 * the button taps. The update path starts in onClick, which gets the DownloadManager and, when a
 * network is available, posts SettingRefreshRunnable after 500 ms. checkVersion queries the
 * server, startDownload enqueues an APK into the public Download folder, and checkDownloadStatus
 * checks a finished download's signature before opening the installer. handleLogoutResponse keeps
 * a few login preferences, wipes the rest, sends a packet on the socket and broadcasts that login
 * ended. The static instance, set in onCreate, is the context that several dialogs and
 * checkVersion use.
 */
package com.selvonix.weiliao.activity;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.handler.MyHandler;
import com.selvonix.weiliao.socket.service.ISocketResponse;
import com.selvonix.weiliao.socket.service.Packet;
import com.selvonix.weiliao.utils.ApiConfig;
import com.selvonix.weiliao.utils.AppConstants;
import com.selvonix.weiliao.utils.CacheUtil;
import com.selvonix.weiliao.utils.LogUtils;
import com.selvonix.weiliao.socket.util.NetworkUtil;
import com.selvonix.weiliao.utils.PacketBuilder;
import com.selvonix.weiliao.utils.PermissionRequester;
import com.selvonix.weiliao.utils.SharedPrefs;
import com.selvonix.weiliao.utils.StringCodec;
import com.selvonix.weiliao.widget.GetWidget;
import com.selvonix.weiliao.widget.HubaItemTitleBarView;
import com.selvonix.weiliao.widget.MDialog;
import com.selvonix.weiliao.widget.MToast;
import com.loopj.android.http.AsyncHttpClient;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingActivity extends BaseActivity implements View.OnClickListener {
    private ToggleButton tipToggle, notifyToggle, danmuToggle, soundToggle, vibratorToggle;

    private TextView clearCacheButton, feedbackButton, aboutButton, newsRemindButton, changePasswordButton;

    TextView logoutButton;

    private LinearLayout updateLayout;
    private HubaItemTitleBarView titleBar;

    TextView cacheSizeText;

    /**
     * Name of the APK file in Download. It is not assigned in this class, but startDownload and
     * checkDownloadStatus both need it set before they run.
     */
    String fileName;
    /**
     * Assigned only when the update row is clicked, so startDownload and checkDownloadStatus
     * depend on that click having happened first.
     */
    private DownloadManager downloadManager;
    /**
     * Id returned by the last enqueue; checkDownloadStatus looks up and removes only this
     * download.
     */
    private long downloadId;
    /**
     * Set in onCreate to the newest SettingActivity.
     */
    public static SettingActivity instance;
    /**
     * Both receivers are registered in onCreate and unregistered in onDestroy. This one listens
     * for DownloadManager's completion broadcast, and the next one for AppConstants.code20008.
     */
    private BroadcastReceiver downloadCompleteReceiver = new SettingReceiver(this);
    private BroadcastReceiver loginSuccessReceiver = new SettingDataReceiver(this);

    /** 下载调用 */
    final void startDownload(String fileUrl) {
        // This call only starts the permission prompt; the download below is set up in the same
        // call without waiting for an answer.
        PermissionRequester.requestStoragePermission(this);
        Uri uri = Uri.parse(fileUrl);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        // Both mobile data and Wi-Fi are allowed, but roaming is not.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
        request.setAllowedOverRoaming(false);
        // 设置通知
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
            request.allowScanningByMediaScanner();
        } else {
            request.setVisibleInDownloadsUi(true);
        }
        MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
        String fileExtension = MimeTypeMap.getFileExtensionFromUrl(fileUrl);
        // getMimeTypeFromExtension returns null for an extension it does not know, and that null
        // is what setMimeType receives.
        String mimeString = mimeTypeMap.getMimeTypeFromExtension(fileExtension);
        request.setMimeType(mimeString);
        Log.d("substring", Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DOWNLOADS + "/" + fileName);
        // Saved under the public Download folder (a standard directory, which Android 10 and later require). checkDownloadStatus rebuilds this path, so the
        // two must change together.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        // enqueue returns at once. Completion arrives later as the ACTION_DOWNLOAD_COMPLETE
        // broadcast that the receiver registered in onCreate listens for.
        downloadId = downloadManager.enqueue(request);
    }

    /** 远端版本是否比本地版本新 */
    final boolean isUpdateAvailable(String localVersion, String serverVersion) {
        // A server version of "0" means no update. Otherwise both strings need at least three
        // dot-separated integers, or parsing throws. Returns true only when the server version is
        // higher: local 1.2.3 with server 1.2.3 gives false, with server 1.2.4 true, and local
        // 1.3.0 with server 1.2.5 false.
        boolean result = true;
        if ("0".equals(serverVersion)) {
            result = false;
        } else {
            String[] serviceVersionSplit = serverVersion.split("\\.");
            String[] localVersionSplit = localVersion.split("\\.");
            // Each part is weighted by 1000, so a minor or patch value of 1000 or more spills into
            // the next part: 1.1000.0 scores 2000000, the same as 2.0.0.
            if (Integer.parseInt(serviceVersionSplit[0]) * 1000000 + Integer.parseInt(serviceVersionSplit[1]) * 1000
                    + Integer.parseInt(serviceVersionSplit[2])
                    <= Integer.parseInt(localVersionSplit[0]) * 1000000 + Integer.parseInt(localVersionSplit[1]) * 1000
                    + Integer.parseInt(localVersionSplit[2])) {
                result = false;
            }
        }
        return result;
    }

    private void bindViews() {
        tipToggle = (ToggleButton) findViewById(R.id.tip_name_button);
        notifyToggle = (ToggleButton) findViewById(R.id.notify_button);
        danmuToggle = (ToggleButton) findViewById(R.id.toggle_danmu);
        soundToggle = (ToggleButton) findViewById(R.id.sound_notify_button);
        vibratorToggle = (ToggleButton) findViewById(R.id.vibrator_notify_button);

        updateLayout = (LinearLayout) findViewById(R.id.hubaUpdateButton);
        logoutButton = (TextView) findViewById(R.id.logoutButton);

        feedbackButton = (TextView) findViewById(R.id.feedbackButton);
        aboutButton = (TextView) findViewById(R.id.aboutButton);
        clearCacheButton = (TextView) findViewById(R.id.cacheClearButton);
        titleBar = (HubaItemTitleBarView) findViewById(R.id.setting_title_bar);
        cacheSizeText = (TextView) findViewById(R.id.cacheClearText);
        newsRemindButton = (TextView) findViewById(R.id.news_remind_button);
        changePasswordButton = (TextView) findViewById(R.id.change_password_button);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 103 from a child screen is passed on to this screen's caller and this screen
        // closes too, so the 103 travels up the stack.
        if (resultCode == 103) {
            setResult(103);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The transition is set after super, so it applies to the finish that super starts.
        overridePendingTransition(R.anim.dark_fade_in, R.anim.fade_out);
    }

    void handleLogoutResponse(String response) {
        try {
            // The reply is cleaned with StringCodec before parsing. Unparsable JSON throws and the
            // catch below ignores it, so nothing changes.
            String jsonStr = StringCodec.cleanJson(response);
            JSONObject jsonObject = new JSONObject(jsonStr);
            String resultStatus = jsonObject.optString("status");
            // The analytics sign-off runs for any parsed reply, before the status check.
            MobclickAgent.onProfileSignOff();
            // 200:操作成功
            if ("200".equals(resultStatus)) {
                // Everything on this path goes through MainActivity.instance, so the main screen
                // must exist.
                MainActivity.instance.hasLoaded = false;

                // 清除sp，保留登录相关信息
                String username = SharedPrefs.getString(MainActivity.instance, "username");
                String pwd = SharedPrefs.getString(MainActivity.instance, "pwd");
                String mobile = SharedPrefs.getString(MainActivity.instance, "mobile");
                String email = SharedPrefs.getString(MainActivity.instance, "email");
                String is_first_group_tip = SharedPrefs.getString(MainActivity.instance, "isHaveManger_tip");
                boolean isFirst = SharedPrefs.getBoolean(MainActivity.instance, "isFirst");
                String ip = SharedPrefs.getString(MainActivity.instance, "IP");
                // The kept values are read before clearAll wipes every key, and then they are
                // written back one by one.
                SharedPrefs.clearAll(MainActivity.instance);
                // status becomes "2", and onResume shows the logout button only when status is
                // "1".
                SharedPrefs.savePref(MainActivity.instance, "status", "2");
                SharedPrefs.savePref(MainActivity.instance, "username", username);
                SharedPrefs.savePref(MainActivity.instance, "pwd", pwd);
                SharedPrefs.savePref(MainActivity.instance, "mobile", mobile);
                SharedPrefs.savePref(MainActivity.instance, "email", email);
                SharedPrefs.putBoolean(MainActivity.instance, "isFirst", isFirst);
                SharedPrefs.savePref(MainActivity.instance, "IP", ip);
                SharedPrefs.savePref(MainActivity.instance, "isHaveManger_tip", is_first_group_tip);

                Packet packet = new Packet();
                byte[] buildUidQueryPacket = PacketBuilder.buildUidQueryPacket(MainActivity.instance);
                packet.pack(buildUidQueryPacket);
                // The uid query packet is sent on the still-open client, and only then is the
                // client closed.
                MainActivity.instance.socketClient.send(packet);
                MainActivity.instance.socketClient.close();
                // 发送广播，告知登录状态
                Intent intent = new Intent("com.selvonix.weiliao.is_login_success");
                intent.putExtra("isLoginSuccess", false);
                sendBroadcast(intent);
                // The button is hidden at once rather than waiting for the next onResume.
                logoutButton.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
        }
    }

    /**
     * Handed to the shared socket client in onResume.
     */
    private ISocketResponse socketResponse = new SettingSocketResponse(this);

    final void checkDownloadStatus() {
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadId);
        Cursor cursor = downloadManager.query(query);
        // moveToFirst is false when no download has this id, for example after it was removed, and
        // then nothing happens.
        if (cursor.moveToFirst()) {
            int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            switch (status) {
                // Paused and pending have no break, so they fall through: a paused download logs
                // all three states and a pending one logs the last two.
                case DownloadManager.STATUS_PAUSED:
                    Log.v("down", "STATUS_PAUSED");
                case DownloadManager.STATUS_PENDING:
                    Log.v("down", "STATUS_PENDING");
                case DownloadManager.STATUS_RUNNING:
                    Log.v("down", "STATUS_RUNNING");
                    break;
                case DownloadManager.STATUS_SUCCESSFUL:
                    Log.v("down", "下载完成");
                    // Rebuilds the destination that startDownload set, from the same fileName.
                    String path = Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DOWNLOADS + "/";
                    File apkFile = new File(path, fileName);
                    if (hasMatchingSignature(apkFile)) {
                        Intent install = new Intent(Intent.ACTION_VIEW);
                        install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        Uri apkUri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                                ? downloadManager.getUriForDownloadedFile(downloadId) : Uri.fromFile(apkFile);
                        install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        install.setDataAndType(apkUri, "application/vnd.android.package-archive");
                        startActivity(install);
                    } else {
                        Log.v("down", "signature mismatch");
                        // For a completed download, remove also deletes the file, so an APK with a
                        // different signature is not left in Download.
                        downloadManager.remove(downloadId);
                    }
                    break;
                case DownloadManager.STATUS_FAILED:
                    Log.v("down", "STATUS_FAILED");
                    // A failed download is removed so it does not stay queued under this id.
                    downloadManager.remove(downloadId);
                    break;
            }
        }
        // Reached on every status, so the cursor is closed whether or not a row was found.
        cursor.close();

    }

    /**
     * True only if the file parses as a package, carries this app's package name and has exactly
     * the installed app's signatures. Arrays.equals needs the same count and order, so an extra or
     * reordered signer gives false.
     */
    private boolean hasMatchingSignature(File apkFile) {
        PackageManager pm = getPackageManager();
        PackageInfo archiveInfo = pm.getPackageArchiveInfo(apkFile.getPath(), PackageManager.GET_SIGNATURES);
        if (archiveInfo == null || archiveInfo.signatures == null
                || !getPackageName().equals(archiveInfo.packageName)) {
            return false;
        }
        try {
            // Looking up this app's own package normally succeeds; the catch turns the checked
            // exception into a mismatch.
            PackageInfo installedInfo = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return installedInfo.signatures != null && Arrays.equals(installedInfo.signatures, archiveInfo.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public String getVersionName() {
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            return packageInfo.versionName;
        } catch (Exception e) {
            // Any failure falls back to the current_version string resource instead of a real
            // version name.
            return getString(R.string.current_version);
        }
    }

    /**
     * A null name makes the File constructor throw NullPointerException, which is caught and
     * returned as false; a missing file also gives false.
     */
    public boolean fileExists(String dirPath, String name) {
        try {
            File f = new File(dirPath, name);
            if (f.exists()) {
                return true;
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    private void setupToggles() {
        cacheSizeText.setText(CacheUtil.getCacheSize(this));
        LogUtils.logError(SharedPrefs.getString(this, "is_sound"));
        // Each toggle is off only for the exact value "0"; any other stored value, such as "1" or
        // an empty string, shows it as on.
        if ("0".equals(SharedPrefs.getString(this, "is_tip"))) {
            tipToggle.setChecked(false);
        } else {
            tipToggle.setChecked(true);
        }
        if ("0".equals(SharedPrefs.getString(this, "is_sound"))) {
            soundToggle.setChecked(false);
        } else {
            soundToggle.setChecked(true);
        }
        if ("0".equals(SharedPrefs.getString(this, "is_danmu"))) {
            danmuToggle.setChecked(false);
        } else {
            danmuToggle.setChecked(true);
        }
        if ("0".equals(SharedPrefs.getString(this, "news_vibrator"))) {
            vibratorToggle.setChecked(false);
        } else {
            vibratorToggle.setChecked(true);
        }
        // Listeners are attached after setChecked, so restoring the saved states above does not
        // fire them.
        tipToggle.setOnCheckedChangeListener(new TipCheckedChangeListener(this));
        soundToggle.setOnCheckedChangeListener(new ToggleSoundListener(this));
        danmuToggle.setOnCheckedChangeListener(new ToggleDanmuListener(this));
        vibratorToggle.setOnCheckedChangeListener(new ToggleVibratorListener(this));
        logoutButton.setOnClickListener(this);
        clearCacheButton.setOnClickListener(this);
        feedbackButton.setOnClickListener(this);
        aboutButton.setOnClickListener(this);
        updateLayout.setOnClickListener(this);
        titleBar.setCommonTitle(View.VISIBLE, View.VISIBLE, View.GONE);
        titleBar.setLeftBtnOnclickListener(this);
        titleBar.setTitle(getString(R.string.settings));
        newsRemindButton.setOnClickListener(this);
        changePasswordButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        instance.getSharedPreferences("sound_tag", MODE_PRIVATE);
        switch (v.getId()) {
            case R.id.hubaUpdateButton:
                // downloadManager is set here on every click, before any download method uses it.
                downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
                if (NetworkUtil.isNetworkAvailable(this)) {
                    // The refresh runnable runs 500 ms later on a new MyHandler. With no network
                    // nothing happens and no message is shown.
                    new MyHandler(this).postDelayed(new SettingRefreshRunnable(this), 500L);
                }
                break;
            case R.id.cacheClearButton:
                final Dialog deleteCacheDialog = GetWidget.CanChoose(instance, "要清除吗?");
                // The dialog is shown only if the activity is not finishing, but its views are
                // looked up and wired either way.
                if (!isFinishing()) {
                    deleteCacheDialog.show();
                }
                TextView cancelButton = (TextView) deleteCacheDialog.findViewById(R.id.tv_cancle);
                TextView ensureButton = (TextView) deleteCacheDialog.findViewById(R.id.tv_confirm);

                ensureButton.setText("确定");
                cancelButton.setOnClickListener(new DismissDialogListener(this, deleteCacheDialog));
                ensureButton.setOnClickListener(new ClearCacheClickListener(this, deleteCacheDialog));
                break;
            case R.id.cancel_btn:
                finish();
                overridePendingTransition(R.anim.dark_fade_in, R.anim.fade_out);
                break;
            case R.id.logoutButton:
                // An empty uid means no user is signed in. Only the logout dialog's confirm button
                // gets a listener here.
                if ("".equals(SharedPrefs.getString(this, "uid"))) {
                    MToast.show(this, "你还未登录哦！", 1000);
                } else {
                    Dialog logoutDialog = GetWidget.CanChoose(this, "是否退出登录？");
                    if (!isFinishing()) {
                        logoutDialog.show();
                    }
                    View logoutConfirm = logoutDialog.findViewById(R.id.tv_confirm);
                    logoutConfirm.setOnClickListener(new LogoutClickListener(this, logoutDialog));
                }
                break;
            case R.id.feedbackButton:

                // Feedback needs a signed-in user; otherwise the login action opens instead, with
                // the same transition either way.
                if (!"".equals(SharedPrefs.getString(this, "uid"))) {
                    Intent intent = new Intent("com.selvonix.weiliao.ACTION_FEEDBACK");
                    startActivity(intent);
                } else {
                    Intent intent = new Intent("com.selvonix.weiliao.ACTION_LOGIN");
                    startActivity(intent);
                }
                overridePendingTransition(R.anim.slide_up, R.anim.ease_out);
                break;
            case R.id.aboutButton:
                Intent intent = new Intent("com.selvonix.weiliao.ACTION_ABOUTHUBA");
                startActivity(intent);
                overridePendingTransition(R.anim.slide_up, R.anim.ease_out);
                break;
            case R.id.news_remind_button:
                startActivity(new Intent(getApplicationContext(), NewsRemindListActivity.class));
                overridePendingTransition(R.anim.slide_up, R.anim.ease_out);
                break;
            case R.id.change_password_button:
                // Like feedback: changing the password needs a signed-in user, else login opens.
                startActivity(new Intent(this, "".equals(SharedPrefs.getString(this, "uid")) ? LoginActivity.class : ChangePasswordActivity.class));
                break;
            default:
                break;
        }
    }

    final void checkVersion() {
        // Uses the static instance as its context. The dialog is passed, with this activity, to
        // VersionCheckResponseHandler.
        MDialog loadingDialog = GetWidget.createLoadingDialog(instance, "正在检测中");
        if (!isFinishing()) {
            loadingDialog.show();
        }
        String url = ApiConfig.apkDownloadUrl;
        AsyncHttpClient client = new AsyncHttpClient();
        // Posted to apkDownloadUrl with no parameters.
        client.post(url, new VersionCheckResponseHandler(this, loadingDialog));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // instance is set before anything else so the dialogs in onClick and checkVersion can use
        // it.
        instance = this;
        setContentView(R.layout.activity_setting);

        // Each registration here has its matching unregister in onDestroy.
        registerReceiver(loginSuccessReceiver, new IntentFilter(AppConstants.code20008));

        registerReceiver(downloadCompleteReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

        // bindViews must run before setupToggles, which reads every bound view.
        bindViews();
        setupToggles();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(downloadCompleteReceiver);
        unregisterReceiver(loginSuccessReceiver);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // This page name must match the one passed to onPageStart in onResume.
        MobclickAgent.onPageEnd("设置页面");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("设置页面");
        MobclickAgent.onResume(this);
        // On each resume, socketResponse goes to the shared socket client, but only when the main
        // screen and its client both exist.
        if (MainActivity.instance != null) {
            if (MainActivity.instance.socketClient != null) {
                MainActivity.instance.socketClient.changeListener(socketResponse);
            }
        }
        // Logout shows only for a stored uid with status "1". A uid with any other status leaves
        // the button as it was, and no uid hides it.
        if (!"".equals(SharedPrefs.getString(this, "uid"))) {
            if ("1".equals(SharedPrefs.getString(this, "status"))) {
                logoutButton.setVisibility(View.VISIBLE);
            }
        } else {
            logoutButton.setVisibility(View.GONE);
        }
    }

}
