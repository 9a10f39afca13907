/*
 * Shows a finished game's results and offers ways to share a screenshot of them. onCreate inflates
 * the layout into rootView and fills the result text from the "titleText" extra. It fills the list
 * from game_record.user_list inside the "data" JSON extra, then builds a share popup whose buttons
 * and hide animation are wired to separate listener classes. showSharePopup, shareScreenshot and
 * showImageDialog all capture rootView through ScreenshotCache.saveScreenshot. The first two open
 * a SharePopupWindow; the third shows the picture in a dialog. uploadPost posts text and an image
 * as a topic, handleMessage reacts to result messages, and onResume points the main activity's
 * socket client at this screen's listener.
 */
package com.selvonix.weiliao.activity;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.adapter.GameResultAdapter;
import com.selvonix.weiliao.model.ShareModel;
import com.selvonix.weiliao.socket.service.ISocketResponse;
import com.selvonix.weiliao.utils.ApiConfig;
import com.selvonix.weiliao.utils.AppConstants;
import com.selvonix.weiliao.utils.LogUtils;
import com.selvonix.weiliao.utils.ScreenshotCache;
import com.selvonix.weiliao.utils.SharedPrefs;
import com.selvonix.weiliao.widget.GetWidget;
import com.selvonix.weiliao.widget.HubaItemTitleBarView;
import com.selvonix.weiliao.widget.MToast;
import com.selvonix.weiliao.widget.SharePopupWindow;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GameOverActivity
        extends BaseActivity
        implements Handler.Callback {

    /**
     * The body is empty and super is not called, so the system back key never closes this screen.
     */
    @Override
    public void onBackPressed() {
    }

    // Ignores animation requests arriving within 300 ms of the previous one
    void startAnimationThrottled(Animation animation) {
        // A value of -1 means no animation has played yet, so the first request always plays.
        if (lastAnimationTime == -1) {
            popupContent.startAnimation(animation);
        } else {
            if (System.currentTimeMillis() - lastAnimationTime < 300) return;
            popupContent.startAnimation(animation);
        }
        // The time is stored only when an animation actually plays, so the 300 ms window runs from
        // the last played one. Example: a play at 1000 ms means a request at 1200 is dropped and
        // one at 1350 plays.
        lastAnimationTime = System.currentTimeMillis();
    }

    /**
     * The popup and its content view are built once in initPopupWindow; rootView is the inflated
     * layout that every screenshot captures.
     */
    PopupWindow popupWindow;
    LinearLayout popupContent;
    View rootView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated by hand and kept in rootView so the screenshot methods can
        // capture the whole content view.
        rootView = getLayoutInflater().inflate(R.layout.activity_game_over, null);
        setContentView(rootView);
        initViews();
        // This runs after initViews; the popup is only built here, not shown.
        initPopupWindow();
    }

    /**
     * -1 is a sentinel meaning "never animated". Only startAnimationThrottled changes it, and the
     * hide animation's end handler checks it.
     */
    private long lastAnimationTime = -1;

    private void initPopupWindow() {
        View contentView = getLayoutInflater().inflate(R.layout.popup_game_over_share, null);
        popupWindow = new PopupWindow(this);

        popupContent = (LinearLayout) contentView.findViewById(R.id.popup_content);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // PopupWindow only dismisses on outside touches when it has a background, so an empty
        // drawable is set alongside setOutsideTouchable.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(contentView);

        // A single hide-animation instance is shared by the container and dismiss listeners. When
        // it ends, its listener may close the popup.
        final Animation animation = AnimationUtils.loadAnimation(this, R.anim.menu_hide);
        animation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(android.view.animation.Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(android.view.animation.Animation animation) {
                // The popup is dismissed only once lastAnimationTime has left -1, which happens
                // only in startAnimationThrottled.
                if (lastAnimationTime != -1) {
                    popupWindow.dismiss();
                }
                if (popupContent != null) {
                    // Clearing detaches the finished animation from the content view so it does
                    // not stay attached when the popup is shown again.
                    popupContent.clearAnimation();
                }
            }

        });
        RelativeLayout container = (RelativeLayout) contentView.findViewById(R.id.popup_container);
        TextView gameTextView = (TextView) contentView.findViewById(R.id.share_to_game);
        final TextView otherTextView = (TextView) contentView.findViewById(R.id.share_to_other);
        TextView dismissTextView = (TextView) contentView.findViewById(R.id.share_dismiss);
        gameTextView.setText("分享到游戏圈");
        otherTextView.setText("分享到其他");
        // The background container and the dismiss text get the same hide animation. The other two
        // entries get listeners that take only the activity.
        container.setOnClickListener(new GameOverAnimationStartListener(this, animation));

        gameTextView.setOnClickListener(new GameOverResetListener(this));

        otherTextView.setOnClickListener(new GameOverExitListener(this));

        dismissTextView.setOnClickListener(new GameOverAnimationStopListener(this, animation));
    }

    /**
     * Takes a fresh screenshot into shareImage but hands the caller's photo to the popup, while
     * the model's image path points at the new screenshot. Nothing happens when the screenshot
     * comes back null.
     */
    void showSharePopup(File photo) {
        this.shareImage = ScreenshotCache.saveScreenshot(this, this, this.rootView);
        if (this.shareImage != null) {
            this.sharePopup = new SharePopupWindow(this, this, "", photo);
            this.sharePopup.setPlatformActionListener(new GameOverShareFallbackCallback(this));
            ShareModel model = new ShareModel();
            model.setComment("");
            model.setSite("");
            model.setImagePath(this.shareImage.getPath());
            model.setImageUrl("");
            model.setText(getString(R.string.share_content));
            model.setTitle("");
            model.setUrl("");
            model.setTitleUrl("");
            this.sharePopup.initShareParams(model);
            this.sharePopup.showShareWindow();
            // The popup is anchored to game_over_root, bottom and horizontally centred, with no
            // offset.
            this.sharePopup.showAtLocation((View) findViewById(R.id.game_over_root), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    /**
     * Same steps as showSharePopup, except the popup receives the new screenshot itself and
     * reports through GameOverShareCallback.
     */
    final void shareScreenshot() {
        this.shareImage = ScreenshotCache.saveScreenshot(this, this, this.rootView);
        if (this.shareImage != null) {
            this.sharePopup = new SharePopupWindow(this, this, "", this.shareImage);
            this.sharePopup.setPlatformActionListener(new GameOverShareCallback(this));
            ShareModel model = new ShareModel();
            model.setComment("");
            model.setSite("");
            model.setImagePath(this.shareImage.getPath());
            model.setImageUrl("");
            model.setText(getString(R.string.share_content));
            model.setTitle("");
            model.setUrl("");
            model.setTitleUrl("");
            this.sharePopup.initShareParams(model);
            this.sharePopup.showShareWindow();
            this.sharePopup.showAtLocation((View) findViewById(R.id.game_over_root), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    /**
     * Captures the screen, decodes the file into a bitmap for the dialog preview, and passes the
     * same File to the preview's click listener. The send listener gets that File too, plus the
     * text field and the dialog.
     */
    final void showImageDialog() {
        Dialog imgDialog = GetWidget.share(this);
        final File photo = ScreenshotCache.saveScreenshot(this, this, this.rootView);
        Bitmap bitmap = BitmapFactory.decodeFile(photo.getPath());
        ImageView img = (ImageView) imgDialog.findViewById(R.id.iv_content);
        Button btnSend = (Button) imgDialog.findViewById(R.id.btn_share);
        final EditText etContent = (EditText) imgDialog.findViewById(R.id.et_content);
        img.setImageBitmap(bitmap);
        img.setOnClickListener(new GameOverImageClickListener(this, photo));

        btnSend.setOnClickListener(new GameOverSubmitListener(this, photo, etContent, imgDialog));

        imgDialog.show();
    }


    /**
     * The "data" extra must be JSON holding game_record.user_list; on a JSONException the trace is
     * printed and the list gets no adapter.
     */
    private void initViews() {
        HubaItemTitleBarView titleBar = (HubaItemTitleBarView) findViewById(R.id.huba_title_bar);
        ListView listView = (ListView) findViewById(R.id.listview);
        TextView resetGame = (TextView) findViewById(R.id.my_doller);
        TextView finishResult = (TextView) findViewById(R.id.finish_result);
        TextView shareResult = (TextView) findViewById(R.id.share_result);
        finishResult.setText(getIntent().getStringExtra("titleText"));
        resetGame.setOnClickListener(new GameOverCloseListener(this));

        shareResult.setOnClickListener(new GameOverSaveImageListener(this));

        titleBar.setCommonTitle(View.VISIBLE, View.VISIBLE, View.GONE);
        titleBar.setTitle("本场战绩");
        titleBar.setTitleColor(getResources().getColor(R.color.white));

        titleBar.setLeftBtnIcon(R.mipmap.game_over_back);
        titleBar.setBackGround(R.color.transparent);

        titleBar.setLeftBtnOnclickListener(new GameOverFinishListener(this));
        try {
            // The path read is data → game_record → user_list, and GameResultAdapter is built over
            // that array.
            JSONObject json = new JSONObject(getIntent().getStringExtra("data"));
            LogUtils.logInfo(getIntent().getStringExtra("data"));
            JSONArray jsonArray = json
                    .getJSONObject("game_record")
                    .getJSONArray("user_list");
            listView.setAdapter(new GameResultAdapter(this, jsonArray));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both checks guard the static main-activity reference and its client; if either is null,
        // the socket listener is simply not switched.
        if (MainActivity.instance != null) {
            if (MainActivity.instance.socketClient != null) {
                MainActivity.instance.socketClient.changeListener(this.socketListener);
            }
        }
    }

    /**
     * The listener is created when the activity is constructed, so onResume can install the same
     * instance on every resume.
     */
    private ISocketResponse socketListener = new GameOverSocketResponse(this);
    private File shareImage;
    private SharePopupWindow sharePopup;

    /**
     * Builds a multipart post to the topic-publish endpoint with the stored uid and token. The
     * location and address fields are sent empty.
     */
    final void uploadPost(String content, File image) {
        String path = ApiConfig.topicPublish;
        RequestParams params = new RequestParams();
        params.put("user_id", SharedPrefs.getString(this, "uid"));
        try {
            // The MIME type follows the file name's ending. Example: "shot.jpg" gets the JPEG
            // type, but "shot.jpeg" does not end in "jpg" and gets PNG.
            if (image.getName().endsWith("jpg")) {
                params.put("image[0]", image, AppConstants.mimeJpeg);
            } else {
                params.put("image[0]", image, AppConstants.mimePng);
            }
        } catch (Exception e) {
        }
        params.put("content", content);
        params.put("auth_key", SharedPrefs.getString(this, "token"));
        params.put("lat", "");
        params.put("lng", "");
        params.put("publish_address", "");
        new AsyncHttpClient().post(path, params, new GameOverShareResponseHandler(this));
    }

    @Override
    public boolean handleMessage(Message msg) {
        int code = msg.what;
        LogUtils.logInfo(String.valueOf(msg.obj));
        if (code == 1) {
            MToast.show(this, "分享失败", 1000);
        }
        if (this.sharePopup != null) {
            this.sharePopup.dismiss();
        }
        return false;
    }
}
