/*
 * Hosts a web game full screen in an X5WebView and wraps it with native features. These include a
 * floating menu, week, month and total rank pages, sharing, screenshot posts, score submission and
 * order payment. onCreate reads the intent extras first, because initViews and initWebView branch
 * on categoryId and gameType. The page reaches this activity through the "huba" JavaScript object,
 * which calls submitScore and requestPay. Network calls go through AsyncHttpClient, and their
 * results are handled by separate response-handler classes that receive this activity. While the
 * activity is resumed, MainActivity's socket client is pointed at this activity's listener.
 */
package com.selvonix.weiliao.activity;

import android.app.Dialog;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.adapter.FragmentTitlePagerAdapter;
import com.selvonix.weiliao.fragment.GameRankFragment;
import com.selvonix.weiliao.model.ShareModel;
import com.selvonix.weiliao.socket.service.ISocketResponse;
import com.selvonix.weiliao.utils.ApiConfig;
import com.selvonix.weiliao.utils.AesCipher;
import com.selvonix.weiliao.utils.AppConstants;
import com.selvonix.weiliao.utils.FileUtils;
import com.selvonix.weiliao.utils.LogUtils;
import com.selvonix.weiliao.utils.PermissionRequester;
import com.selvonix.weiliao.utils.ScreenshotCache;
import com.selvonix.weiliao.utils.SharedPrefs;
import com.selvonix.weiliao.utils.WebUtils;
import com.selvonix.weiliao.view.SuspendButtonLayout;
import com.selvonix.weiliao.widget.GetWidget;
import com.selvonix.weiliao.widget.MToast;
import com.selvonix.weiliao.widget.SharePopupWindow;
import com.selvonix.weiliao.x5.X5WebView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NetGameActivity extends FragmentBaseActivity implements Handler.Callback, View.OnClickListener {
    private RelativeLayout rootLayout;
    private LinearLayout webContainer;
    X5WebView webView;
    SuspendButtonLayout suspendButton;
    SuspendButtonLayout adSuspendButton;
    LinearLayout menuLayout;
    private RelativeLayout menuCloseArea;
    private ImageView menuCloseButton;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private List<Fragment> fragments;
    private FragmentTitlePagerAdapter pagerAdapter;

    GameRankFragment weekFragment;
    GameRankFragment monthFragment;
    GameRankFragment totalFragment;

    PopupWindow moreMenu;
    LinearLayout menuContent;
    /**
     * Time of the last menu animation, in milliseconds; -1 means no animation has run yet, so the
     * first one is never throttled.
     */
    private long lastAnimationTime = -1;

    private String categoryId, gameId, gameName;
    String gameType;
    boolean loaded;
    boolean stateFlag = false;
    private IWXAPI wxApi;
    private ISocketResponse socketListener = new NetGameSocketListener(this);

    /**
     * Ignores a request that comes within 300 ms of the last animation that ran. For example, if
     * the last one started at t=1000 and a call comes at t=1200, the difference is 200, so it
     * returns without touching the timestamp. A call at t=1300 or later runs and records that
     * time.
     */
    void startMenuAnimation(Animation animation) {
        if (lastAnimationTime == -1) {
            menuContent.startAnimation(animation);
        } else {
            if (System.currentTimeMillis() - lastAnimationTime < 300) {
                return;
            }
            menuContent.startAnimation(animation);
        }
        lastAnimationTime = System.currentTimeMillis();
    }

    /**
     * Tracks whether menuLayout is showing; onBackPressed and onClick read it and clear it when
     * they hide the menu.
     */
    boolean menuVisible;

    Handler handler = new PayHandler(this);
    private SharePopupWindow sharePopup;

    /**
     * Tab labels for the week, month and total rank pages, in the same order as the fragments
     * added in initViews.
     */
    private String[] tabTitles = new String[]{
            "周榜",
            "月榜",
            "总榜",
    };

    private final int mode = 0;

    int count = 0;

    /**
     * Posts a topic with one image as a multipart upload, using the stored uid and token. The
     * response goes to ShareResponseHandler.
     */
    void publishPost(String content, File file) {
        String url = ApiConfig.topicPublish;
        RequestParams params = new RequestParams();
        params.put("user_id", SharedPrefs.getString(this, "uid"));
        try {
            // A name ending in "jpg" is sent as JPEG and anything else as PNG. If attaching the
            // file throws, the exception is swallowed and the post is still sent without an image.
            if (file.getName().endsWith("jpg")) {
                params.put("image[0]", file, AppConstants.mimeJpeg);
            } else {
                params.put("image[0]", file, AppConstants.mimePng);
            }
        } catch (Exception e) {

        }
        params.put("content", content);
        params.put("auth_key", SharedPrefs.getString(this, "token"));
        params.put("lat", "");
        params.put("lng", "");
        params.put("publish_address", "");

        new AsyncHttpClient().post(url, params, new ShareResponseHandler(this));
    }

    /**
     * Must run before initViews and initWebView, which dereference gameType and categoryId. It
     * also copies the game name into MainActivity when that instance exists.
     */
    private void readIntentExtras() {
        categoryId = getIntent().getStringExtra("category_id");
        gameId = getIntent().getStringExtra("game_id");
        gameType = getIntent().getStringExtra("game_type");
        gameIcon = getIntent().getStringExtra("game_icon");
        gameName = getIntent().getStringExtra("game_name");
        if (MainActivity.instance != null) {
            MainActivity.instance.gameName = getIntent().getStringExtra("game_name");
        }
    }

    /**
     * Game type "5", or type "1" in category "7", shows only the ad floating button and builds no
     * rank pages. Every other game shows the normal button and the three rank tabs. gameType and
     * categoryId are called with equals, so both extras must be present.
     */
    private void initViews() {
        rootLayout = (RelativeLayout) findViewById(R.id.root_layout);
        webContainer = (LinearLayout) findViewById(R.id.web_container);
        suspendButton = (SuspendButtonLayout) findViewById(R.id.suspend_button);
        adSuspendButton = (SuspendButtonLayout) findViewById(R.id.ad_suspend_button);
        menuLayout = (LinearLayout) findViewById(R.id.menu_page);
        menuCloseArea = (RelativeLayout) findViewById(R.id.menu_close_area);
        menuCloseButton = (ImageView) findViewById(R.id.menu_close_button);
        tabLayout = (TabLayout) findViewById(R.id.tab);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        // A limit of 2 keeps all three rank pages alive while any one of them is shown.
        viewPager.setOffscreenPageLimit(2);

        if (gameType.equals("5")) {
            adSuspendButton.setVisibility(View.VISIBLE);
            suspendButton.setVisibility(View.GONE);
        } else if (gameType.equals("1") && categoryId.equals("7")) {
            adSuspendButton.setVisibility(View.VISIBLE);
            suspendButton.setVisibility(View.GONE);
        } else {
            adSuspendButton.setVisibility(View.GONE);
            suspendButton.setVisibility(View.VISIBLE);

            fragments = new ArrayList<>();
            weekFragment = new GameRankFragment(gameId, "week");
            monthFragment = new GameRankFragment(gameId, "month");
            totalFragment = new GameRankFragment(gameId, "total");
            fragments.add(weekFragment);
            fragments.add(monthFragment);
            fragments.add(totalFragment);

            pagerAdapter = new FragmentTitlePagerAdapter(
                    getSupportFragmentManager(), fragments, tabTitles);
            viewPager.setAdapter(pagerAdapter);
            // After a rotation the FragmentManager holds the pages it re-made and the pager shows those, so the fields take them.
            if (!getSupportFragmentManager().getFragments().isEmpty()) {
                // instantiateItem must sit between startUpdate and finishUpdate under the
                // PagerAdapter contract. It returns the fragment the FragmentManager already holds
                // for each position.
                pagerAdapter.startUpdate(viewPager);
                weekFragment = (GameRankFragment) pagerAdapter.instantiateItem(viewPager, 0);
                monthFragment = (GameRankFragment) pagerAdapter.instantiateItem(viewPager, 1);
                totalFragment = (GameRankFragment) pagerAdapter.instantiateItem(viewPager, 2);
                pagerAdapter.finishUpdate(viewPager);
            }
            tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.tab_line));
            tabLayout.setTabTextColors(getResources().getColor(R.color.gray_9b),
                    getResources().getColor(R.color.tab_line));
            tabLayout.setupWithViewPager(viewPager);
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
        }
        menuCloseButton.setOnClickListener(this);
        menuCloseArea.setOnClickListener(this);
    }

    /**
     * Creates the web view in code and adds it to webContainer. It registers the JavaScript bridge
     * before the first load so the first page can see it. It then picks the URL from the intent
     * extras.
     */
    final void initWebView() {
        webView = new X5WebView(this);
        webView.setOnLongClickListener(new ImageLongClickListener(this));

        webContainer.addView(webView,
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT));

        webView.addJavascriptInterface(new NetGameActivity$JavaScriptObject(this), "huba");

        // A PK game ("is_Pk" equal to "1") is loaded with the true flag. Game type "5" gets the
        // stored mobile and URL-encoded password appended as query parameters. Every other game
        // loads game_url as given.
        if ("1".equals(getIntent().getStringExtra("is_Pk"))) {
            WebUtils.loadPage(NetGameActivity.this, webView, getIntent().getStringExtra("game_url"), true);
        } else if (getIntent().getStringExtra("game_type").equals("5")) {
            // If building the type-5 URL throws, for example on the encoding step, the exception
            // is swallowed and no page is loaded.
            try {
                new AesCipher();
                String url = getIntent().getStringExtra("game_url");
                url = url + "&mobile=" + SharedPrefs.getString(this, "mobile");
                url = url + "&password=" + URLEncoder.encode(SharedPrefs.getString(this, "pwd"), "utf-8");
                WebUtils.loadPage(NetGameActivity.this, webView, url, false);
            } catch (Exception e) {
            }
        } else {
            WebUtils.loadPage(NetGameActivity.this, webView, getIntent().getStringExtra("game_url"), false);
        }

        webView.setWebViewClient(new GameWebViewClient(this));
    }

    /**
     * Builds the bottom share popup. It is focusable and touchable outside, and the empty
     * BitmapDrawable background lets an outside touch dismiss it. The bottom_down2 animation,
     * whose end triggers DismissOnAnimationEnd, is shared by the share_to_bliss and other click
     * listeners.
     */
    private void initMoreMenu() {
        View view = getLayoutInflater().inflate(R.layout.menu_share, null);
        RelativeLayout shareToBliss;
        TextView modIcon;
        TextView print, other;
        moreMenu = new PopupWindow(NetGameActivity.this);
        menuContent = (LinearLayout) view.findViewById(R.id.menu_content);

        moreMenu.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        moreMenu.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        moreMenu.setBackgroundDrawable(new BitmapDrawable());
        moreMenu.setFocusable(true);
        moreMenu.setOutsideTouchable(true);
        moreMenu.setContentView(view);

        final Animation animation = AnimationUtils
                .loadAnimation(NetGameActivity.this, R.anim.bottom_down2);
        animation.setAnimationListener(new DismissOnAnimationEnd(this));

        shareToBliss = (RelativeLayout) view.findViewById(R.id.share_to_bliss);
        modIcon = (TextView) view.findViewById(R.id.mod_icon);
        print = (TextView) view.findViewById(R.id.print);
        other = (TextView) view.findViewById(R.id.other);
        modIcon.setText("分享到游戏圈");
        print.setText("分享到其他");
        shareToBliss.setOnClickListener(new AnimationClickListener(this, animation));
        modIcon.setOnClickListener(new ResetPanelClickListener(this));
        print.setOnClickListener(new ExitPanelClickListener(this));
        other.setOnClickListener(new AnimationActionClickListener(this, animation));
    }

    /**
     * Runs the download for url on a new background thread, so the UI thread is not blocked.
     */
    final void downloadImage(final String url) {
        new Thread(new AlipayRunnable(this, url)).start();
    }

    /**
     * Category "7" attaches a fresh screenshot of contentView to the share popup, and other
     * categories do not. An empty shareText selects the constructor without custom text. The share
     * title is the game name, and both link fields use game_url.
     */
    final void showShareDialog(String imageUrl) {
        if (categoryId.equals("7")) {
            File screenshot = ScreenshotCache.saveScreenshot(this, NetGameActivity.this, contentView);
            if (shareText.equals("")) {
                sharePopup = new SharePopupWindow(NetGameActivity.this,
                        NetGameActivity.this, gameId, screenshot);
            } else {
                sharePopup = new SharePopupWindow(NetGameActivity.this,
                        NetGameActivity.this, gameId, screenshot, shareText);
            }
        } else {
            if (shareText.equals("")) {
                sharePopup = new SharePopupWindow(NetGameActivity.this,
                        NetGameActivity.this, gameId);
            } else {
                sharePopup = new SharePopupWindow(NetGameActivity.this,
                        NetGameActivity.this, gameId, shareText);
            }
        }
        sharePopup.setPlatformActionListener(new ShareActionListener(this));
        ShareModel model = new ShareModel();
        model.setComment("");
        model.setSite("微撩");
        model.setImageUrl(imageUrl);
        model.setText(getString(R.string.bliss_description));
        model.setTitle(gameName);
        model.setUrl(getIntent().getStringExtra("game_url"));
        model.setTitleUrl(getIntent().getStringExtra("game_url"));
        sharePopup.initShareParams(model);
        sharePopup.showShareWindow();
        sharePopup.showAtLocation((View) findViewById(R.id.root_layout),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Root view inflated in onCreate; screenshots for sharing and score submission are taken from
     * it.
     */
    private View contentView;

    /**
     * Start as empty strings, so the equals("") checks in showShareDialog never meet null.
     */
    String shareDesc = "";
    String shareText = "";
    String gameIcon;
    String imageUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 只要设置这个window的flag就可以了呀
        Window window = NetGameActivity.this.getWindow();
        // Sets only the fullscreen flag, which hides the status bar while the game is showing.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        contentView = getLayoutInflater().inflate(R.layout.activity_fullscreen, null);

        setContentView(contentView);

        ShareSDK.initSDK(this);

        QbSdk.preInit(NetGameActivity.this);

        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");

        // Reads the extras first, because initViews and initWebView branch on them. initMoreMenu
        // must run before startMenuAnimation, which uses menuContent.
        readIntentExtras();
        initViews();
        initMoreMenu();
        // Sends message 1 to the PayHandler after 10 ms instead of acting on it at once.
        handler.sendEmptyMessageDelayed(1, 10);

        suspendButton.setOnSuspendListener(new NetGameMenuListener(this));
        adSuspendButton.setOnSuspendListener(new SecondaryMenuListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Removes the child views first and then destroys the web view, so the destroyed view no
        // longer sits in the layout. Pending handler messages are cleared so none reach the
        // finished activity.
        rootLayout.removeAllViews();
        if (webView != null) {
            webView.destroy();
        }

        ShareSDK.stopSDK();

        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("单机微游戏页面"); //统计页面
        MobclickAgent.onPause(this);
    }

    /**
     * Points the socket client at this activity's listener while it is in the foreground. For game
     * type "5" with a stored uid, it submits a score of "1" each time the activity resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("单机微游戏页面"); //统计页面
        MobclickAgent.onResume(this);
        if (MainActivity.instance != null && MainActivity.instance.socketClient != null) {
            MainActivity.instance.socketClient.changeListener(socketListener);
        }
        if (!"".equals(SharedPrefs.getString(this, "uid")) && gameType.equals("5")) {
            submitScore("1");
        }
    }

    /**
     * Asks the server to sign the order for the given payment type. The reply is handled by
     * PayOrderResponseHandler.
     */
    public void requestPay(String orderNo, String type) {
        String url = ApiConfig.thirdOrderSign;
        RequestParams params = new RequestParams();
        params.put("type", type);
        params.put("orderNo", orderNo);
        new AsyncHttpClient().post(url, params, new PayOrderResponseHandler(this));
    }

    /**
     * Copies the server's signed fields into a PayReq, registers the app id and then sends the
     * request. optString turns a missing field into "" rather than throwing. A null object or any
     * exception only shows a toast.
     */
    void startWxPay(JSONObject object) {
        PayReq req = new PayReq();
        String appId = "YOUR_WECHAT_APP_ID";
        try {
            if (object != null) {
                req.appId = appId;
                req.partnerId = object.optString("partnerid");
                req.prepayId = object.optString("prepayid");
                req.packageValue = object.optString("package");
                req.nonceStr = object.optString("noncestr");
                req.timeStamp = object.optString("timestamp");
                req.sign = object.optString("sign");
                req.extData = "app data";
                wxApi.registerApp(appId);
                wxApi.sendReq(req);
            } else {
                Toast.makeText(NetGameActivity.this, "返回错误", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(NetGameActivity.this, "异常：" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows a dialog with a preview of the current screen. Tapping the image opens
     * ImagePageClickListener, and the send button hands the file, the text box and the dialog to
     * FileRenameConfirmListener.
     */
    final void showScreenshotDialog() {
        Dialog shareDialog;
        shareDialog = GetWidget.share(NetGameActivity.this);

        PermissionRequester.requestStoragePermission(NetGameActivity.this);

        File screenshot = ScreenshotCache.saveScreenshot(this, NetGameActivity.this, contentView);
        Bitmap bitmap = BitmapFactory.decodeFile(screenshot.getPath());
        final ImageView imageView = (ImageView) shareDialog.findViewById(R.id.iv_content);
        final Button sendButton = (Button) shareDialog.findViewById(R.id.btn_share);
        final EditText contentInput = (EditText) shareDialog.findViewById(R.id.et_content);
        imageView.setImageBitmap(bitmap);
        imageView.setOnClickListener(new ImagePageClickListener(this, screenshot));
        sendButton.setOnClickListener(new FileRenameConfirmListener(this, screenshot, contentInput,
                shareDialog));
        shareDialog.show();
    }

    /**
     * Message 1 shows a "share failed" toast. Any message dismisses an open share popup. Returning
     * false means the message is not marked as handled.
     */
    @Override
    public boolean handleMessage(Message message) {
        int what = message.what;
        LogUtils.logInfo(String.valueOf(message.obj));
        if (what == 1) {
            MToast.show(this, "分享失败", 1000);
        }

        if (sharePopup != null) {
            sharePopup.dismiss();
        }

        return false;
    }

    /**
     * First steps the web view back through its history. If the menu was not open, that is all. If
     * the menu was open, it is also hidden in the same press. With no history, an open menu is
     * hidden, and a closed one finishes the activity with a slide-out animation.
     */
    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
            if (!menuVisible) {
                return;
            }
        }
        if (menuVisible) {
            menuVisible = false;
            menuLayout.setVisibility(View.GONE);
        } else {
            finish();
            overridePendingTransition(R.anim.activity_slide_right_in,
                    R.anim.activity_slide_right_out);
        }
    }

    @Override
    public void onClick(View v) {
        // The close button and the area outside the menu both hide the menu and clear menuVisible.
        switch (v.getId()) {
            case R.id.menu_close_button:
                menuLayout.setVisibility(View.GONE);
                menuVisible = false;
                break;
            case R.id.menu_close_area:
                menuLayout.setVisibility(View.GONE);
                menuVisible = false;
                break;
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        try {
            super.onConfigurationChanged(newConfig);
            if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                Log.v("Orla",
                        "onConfigurationChanged_ORIENTATION_LANDSCAPE");
            } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                Log.v("Orla",
                        "onConfigurationChanged_ORIENTATION_PORTRAIT");
            }
        } catch (Exception e) {
            Log.v("Orla", "e");
        }
    }

    /**
     * Posts the score, AES-encrypted by AesCipher, together with a fresh screenshot as "image".
     * The game id is read again from the intent, so this local value shadows the field. If
     * encryption throws, the score parameter is left out but the request is still sent.
     * GameScoreSubmitHandler receives the game id and the plain score.
     */
    public void submitScore(String score) {
        final String gameId = getIntent().getStringExtra("game_id");
        final String finalScore = String.valueOf(score);

        String url = ApiConfig.gameSubmitScore;
        RequestParams params = new RequestParams();
        params.put("user_id", SharedPrefs.getString(this, "uid"));
        params.put("auth_key", SharedPrefs.getString(this, "token"));
        params.put("game_id", gameId);
        try {
            AesCipher cipher = new AesCipher();
            params.put("score", cipher.encrypt(score));
        } catch (Exception e) {

        }
        params.put("is_single_game", "1");
        LogUtils.logInfo(score + "提交分数");

        try {
            File file = ScreenshotCache.saveScreenshot(this, NetGameActivity.this, contentView);
            params.put("image", file, "image/png");
            String fileParams = FileUtils.readFile(this, "params_single_commit");
            JSONArray array;
            if (fileParams.equals("")) {
                array = new JSONArray();
            } else {
                array = new JSONArray(fileParams);
            }
            JSONObject object = new JSONObject();
            object.put("user_id", SharedPrefs.getString(this, "uid"));
            object.put("auth_key", SharedPrefs.getString(this, "token"));
            object.put("game_id", gameId);
            object.put("score", score);
            object.put("is_single_game", "1");
            object.put("image", file.getPath());
            array.put(object);
        } catch (Exception e) {

        }
        new AsyncHttpClient().post(url, params,
                new GameScoreSubmitHandler(NetGameActivity.this,
                        gameId, finalScore));
    }

}
