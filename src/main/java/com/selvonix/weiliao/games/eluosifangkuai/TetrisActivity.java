/*
 * Runs a single-player Tetris screen: onCreate inflates the layout, initViews wires the buttons
 * and starts the elapsed-time timer, and a background thread then runs startupTask. onTick holds
 * the falling, landing and level-up logic. Input reaches the GameView through button clicks, long
 * presses that start hold threads, and gesture callbacks, which check gameView.running and
 * inputEnabled. The static totalScore and the GameView fields level, dropInterval and soundOn are
 * state shared between this activity, its helper listeners and the view. On leaving, a logged-in
 * player's nonzero score is submitted in encrypted form, sometimes with a screenshot, and a share
 * menu can send a screenshot to the game circle or to other platforms.
 */
package com.selvonix.weiliao.games.eluosifangkuai;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.activity.MainActivity;
import com.selvonix.weiliao.games.eluosifangkuai.view.GameView;
import com.selvonix.weiliao.games.eluosifangkuai.view.MusicPlay;
import com.selvonix.weiliao.handler.MyHandler;
import com.selvonix.weiliao.model.ShareModel;
import com.selvonix.weiliao.socket.service.ISocketResponse;
import com.selvonix.weiliao.utils.ActivityStack;
import com.selvonix.weiliao.utils.AesCipher;
import com.selvonix.weiliao.utils.ApiConfig;
import com.selvonix.weiliao.utils.AppConstants;
import com.selvonix.weiliao.utils.LogUtils;
import com.selvonix.weiliao.utils.LoginUtils;
import com.selvonix.weiliao.utils.ScreenshotCache;
import com.selvonix.weiliao.utils.SharedPrefs;
import com.selvonix.weiliao.widget.GetWidget;
import com.selvonix.weiliao.widget.HubaItemTitleBarView;
import com.selvonix.weiliao.widget.MToast;
import com.selvonix.weiliao.widget.SharePopupWindow;
import com.selvonix.weiliao.widget.SingleGamePersonView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TetrisActivity extends Activity implements Handler.Callback, GestureDetector.OnGestureListener,
        View.OnClickListener, View.OnLongClickListener {

    /**
     * Receives the share-result messages built in showShareDialog; onDestroy clears every pending
     * message and callback on it.
     */
    MyHandler handler = new GameMessageHandler(this, this);

    /**
     * Set to 1 in onTick once GameView reports game over. Nothing here resets it, so from then on
     * onTick stops spawning new pieces.
     */
    int gameOverFlag = 0;

    /**
     * Main switch for piece movement. The move methods, onTick and fast drop check it, upward
     * flings flip it, and onDestroy clears it.
     */
    boolean inputEnabled = true;

    /**
     * Reference x position for onScroll. A sideways step happens only when the finger is 60 to 70
     * pixels away from it.
     */
    private float lastTouchX;

    /**
     * 1 after a fling-triggered fast drop and 0 after any normal one-row fall; onTick plays the
     * landing sound only while it is 0.
     */
    private int dropping = 0;

    /**
     * Alternates between 0 and 1 on each upward fling and decides whether that fling disables or
     * re-enables input.
     */
    private int pauseToggle = 0;

    /**
     * Static, so the helper listener classes and the view can reach it. Because it outlives the
     * activity, both initViews and onDestroy reset it to 0.
     */
    public static int totalScore; // 统计分数

    public int elapsedTime;

    /**
     * Replaced by a new Timer when resuming from pause, because a cancelled Timer cannot schedule
     * tasks again.
     */
    public Timer timer;

    /**
     * Period in milliseconds, used both for the task scheduled at startup and for the task
     * scheduled on resume.
     */
    private final int period = 1000;

    public int bonus = 0;

    private View rootView;

    private TextView replayText;

    private TextView soundText;

    private TextView pauseText;

    private HubaItemTitleBarView titleBar;

    Dialog overDialog; // 显示

    SingleGamePersonView personView; // 个人显示

    private Button btnRight; // 右键

    private Button btnLeft; // 左键

    private Button btnFastDown; // 快速

    private Button btnDown; // 向下

    private Button btnRotate; // 转变

    boolean touchHeld;

    /**
     * Set true in initViews. A score is submitted on exit only while this is true and the score is
     * nonzero.
     */
    boolean canSubmit;

    //分享菜单

    private SharePopupWindow sharePopup;

    PopupWindow menuPopup;

    LinearLayout menuLayout;

    /**
     * Start time in milliseconds of the last menu animation, or -1 before the first one.
     * playMenuAnimation uses it to ignore taps that come less than 300 ms apart.
     */
    private long lastAnimTime = -1;
    //分享标题
    String shareTitle = "";
    /**
     * 缩放比例
     *
     * @param size 需要缩放的尺寸
     * @return 缩放完毕之后的尺寸
     */
    public static int scaleToScreen(int size) {
        // 当前窗口
        WindowManager wm = (WindowManager) MainActivity.instance.getSystemService(Context.WINDOW_SERVICE);
        // 当前屏幕宽度
        int width = wm.getDefaultDisplay().getWidth();
        // 返回缩放比例
        return width * size / 630;
    }

    /**
     * 开始播放菜单的动画
     *
     * @param animation 播放的动画
     */
    void playMenuAnimation(Animation animation) {
        // The -1 sentinel means no animation has run yet, so the first call always plays. A later
        // call within 300 ms of the previous start returns early and does not update the
        // timestamp. Example: an animation starts at t=0; a tap at t=200 is ignored, and a tap at
        // t=350 plays and becomes the new reference.
        if (lastAnimTime == -1) {
            menuLayout.startAnimation(animation);
        } else if (System.currentTimeMillis() - lastAnimTime < 300) {
            return;
        } else {
            menuLayout.startAnimation(animation);
        }

        lastAnimTime = System.currentTimeMillis();
    }

    /**
     * 分享弹窗的显示
     */
    void showShareDialog(File file) {
        // A null screenshot file leaves everything untouched and shows nothing.
        if (file != null) {
            // An empty shareTitle selects the constructor without a title; both constructors get
            // the same "5" argument.
            if (shareTitle.equals("")) {
                sharePopup = new SharePopupWindow(this, this, "5");
            } else {
                sharePopup = new SharePopupWindow(this, this, "5", shareTitle);
            }
            // Each platform callback becomes a Message. Code 1 is an error and carries the error
            // text, 2 is completion and carries the result map, and 3 is cancellation and carries
            // the platform. These codes match the cases in handleMessage, which also dismisses
            // this popup.
            sharePopup.setPlatformActionListener(new PlatformActionListener() {
                @Override
                public void onError(Platform plat, int action, Throwable t) {
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = t.toString();
                    handler.sendMessage(msg);
                }

                @Override
                public void onComplete(Platform plat, int action, HashMap<String, Object> res) {
                    Message msg = new Message();
                    msg.what = 2;
                    msg.obj = res;
                    handler.sendMessage(msg);
                }

                @Override
                public void onCancel(Platform palt, int action) {
                    Message msg = new Message();
                    msg.what = 3;
                    msg.obj = palt;
                    handler.sendMessage(msg);
                }
            });

            // Only the image path and the share text carry content; every other field is set to an
            // empty string.
            ShareModel shareModel = new ShareModel();
            shareModel.setComment("");
            shareModel.setSite("");
            shareModel.setImagePath(file.getPath());
            shareModel.setImageUrl("");
            shareModel.setText(this.getString(R.string.eluosifangkuai_share_text));
            shareModel.setTitle("");
            shareModel.setUrl("");
            shareModel.setTitleUrl("");
            sharePopup.initShareParams(shareModel);
            sharePopup.showShareWindow();

            // The popup is anchored at the bottom centre of the root layout with no offset.
            sharePopup.showAtLocation((View) this.findViewById(R.id.htz_layout_base_main),
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    /**
     * 分享到个人粉丝圈
     */
    final void publishPost(String content, File file) {
        // Posts the screenshot and the text as a new topic for the logged-in user. The uid and
        // token come from SharedPrefs, and the location fields are sent empty.
        String URL = ApiConfig.topicPublish;
        RequestParams params = new RequestParams();
        params.put("user_id", SharedPrefs.getString(TetrisActivity.this, "uid"));
        try {
            // The MIME type follows the file name: a name ending in jpg gets the JPEG type and
            // anything else gets PNG. If attaching throws, the error is swallowed and the request
            // still goes out without the image.
            if (file.getName().endsWith("jpg")) {
                params.put("image[0]", file, AppConstants.mimeJpeg);
            } else {
                params.put("image[0]", file, AppConstants.mimePng);
            }
        } catch (Exception e) {
        }
        params.put("content", content);
        params.put("auth_key", SharedPrefs.getString(TetrisActivity.this, "token"));
        params.put("lat", "");
        params.put("lng", "");
        params.put("publish_address", "");
        AsyncHttpClient http = new AsyncHttpClient();
        // ShareResponseHandler receives the asynchronous result; this method returns before the
        // request finishes.
        http.post(URL, params, new ShareResponseHandler(this));

    }

    /**
     * 初始化View
     */

    private void initViews() {
        // The static score, the submit flag and the elapsed seconds are reset first, because a
        // replay starts a new instance while the static score may still hold the previous total.
        totalScore = 0;
        canSubmit = true;
        elapsedTime = 0;

        // These extras are kept in fields so the replay button can relaunch this activity with the
        // same values.
        gameId = getIntent().getStringExtra("game_id");
        gameUrl = getIntent().getStringExtra("game_url");
        gameName = getIntent().getStringExtra("game_name");
        isPk = getIntent().getStringExtra("is_Pk");
        gameView = (GameView) this.findViewById(R.id.gameviews);
        personView = (SingleGamePersonView) this.findViewById(R.id.person);
        gameView.setClickable(true);
        // Music setup runs before the timer starts, in this order: init, sound, then the
        // background player.
        MusicPlay.inItMusicPlay(TetrisActivity.this);
        MusicPlay.inItSound();
        MusicPlay.BgMediaplayer();
        timer = new Timer();
        // The first run is immediate, then it repeats every period milliseconds.
        timer.schedule(new ElapsedTimeTask(this), 0, period);
        // An empty uid means a guest. A guest's score view gets a fixed guest label and no
        // portrait; otherwise the stored nickname and portrait are used. Both cases start the
        // display at score 0.
        if (!"".equals(SharedPrefs.getString(TetrisActivity.this, "uid"))) {
            gameView.setScoreView(personView, SharedPrefs.getString(TetrisActivity.this, "nick_name"));
            personView.setIcon(SharedPrefs.getString(TetrisActivity.this, "portrait"));
            personView.setMyData(SharedPrefs.getString(TetrisActivity.this, "nick_name") + "\n" + "分数：0");

        } else {
            gameView.setScoreView(personView, "游客");
            personView.setMyData("游客" + "\n" + "分数：0");
        }
        // Any stored value other than "0", including an empty one when the setting was never
        // saved, turns sound on.
        if (!"0".equals(SharedPrefs.getString(TetrisActivity.this, "eluosifangkuai_sound"))) {
            gameView.soundOn = true;
        } else {
            gameView.soundOn = false;
        }
        // running is set before the listeners are attached, so the first button press is already
        // accepted.
        gameView.running = true;
        btnFastDown = (Button) this.findViewById(R.id.eluosifangkuai_speeddown);

        titleBar = (HubaItemTitleBarView) findViewById(R.id.gamelayout_titlebar);

        btnRight = (Button) this.findViewById(R.id.eluosifangkuai_right);

        btnLeft = (Button) this.findViewById(R.id.eluosifangkuai_left);

        btnDown = (Button) this.findViewById(R.id.eluosifangkuai_down);

        btnRotate = (Button) this.findViewById(R.id.eluosifangkuai_rotate);
        replayText = (TextView) this.findViewById(R.id.article_text);

        soundText = (TextView) this.findViewById(R.id.eluosi_sound_btn);

        pauseText = (TextView) this.findViewById(R.id.eluosi_pause_btn);

        titleBar.setLeftBtnOnclickListener(this);
        titleBar.setRightBtnOnclickListener(this);
        titleBar.setTitle("俄罗斯方块");
        titleBar.setCommonTitle(View.VISIBLE, View.VISIBLE, View.GONE);
        titleBar.setRightBtnText("重新开始");
        btnFastDown.setOnClickListener(this);

        btnRight.setOnClickListener(this);

        btnLeft.setOnClickListener(this);

        btnDown.setOnClickListener(this);

        btnRotate.setOnClickListener(this);

        replayText.setOnClickListener(this);

        soundText.setOnClickListener(this);

        pauseText.setOnClickListener(this);

        // Only the right, left and down buttons get long-click and touch listeners; fast drop and
        // rotate react to single clicks only.
        btnRight.setOnLongClickListener(this);

        btnLeft.setOnLongClickListener(this);

        btnDown.setOnLongClickListener(this);
        btnRight.setOnTouchListener(touchListener);
        btnLeft.setOnTouchListener(touchListener);
        btnDown.setOnTouchListener(touchListener);

    }

    //触摸监听
    private View.OnTouchListener touchListener = new TouchHoldListener(this);


    private void initSharePopup() {
        // Builds the share menu once; later, playMenuAnimation slides it out.
        View shareView = getLayoutInflater().inflate(R.layout.layout_share_more, null);
        menuPopup = new PopupWindow(TetrisActivity.this);
        menuLayout = (LinearLayout) shareView.findViewById(R.id.share_popup_layout);

        // The popup spans the full width and wraps its height.
        menuPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        menuPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable is set so that, together with focusable and outside-touchable, a
        // touch outside the popup dismisses it.
        menuPopup.setBackgroundDrawable(new BitmapDrawable());
        menuPopup.setFocusable(true);
        menuPopup.setOutsideTouchable(true);
        menuPopup.setContentView(shareView);

        // Dismissal waits for the end of this slide-out animation, so the menu slides away instead
        // of vanishing at once.
        Animation dismissAnim = AnimationUtils.loadAnimation(TetrisActivity.this, R.anim.slide_out_to_bottom);
        dismissAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                //关闭popupwindow
                menuPopup.dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        RelativeLayout mainLayout = (RelativeLayout) shareView.findViewById(R.id.share_main);
        TextView friendCircle = (TextView) shareView.findViewById(R.id.share_to_friend);
        TextView others = (TextView) shareView.findViewById(R.id.share_to_other);
        TextView cancel = (TextView) shareView.findViewById(R.id.share_cancel);

        friendCircle.setText("分享到游戏圈");
        others.setText("分享到其他");

        // Tapping the background or the cancel entry runs the slide-out through playMenuAnimation,
        // which drops repeat taps within 300 ms.
        mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playMenuAnimation(dismissAnim);
            }
        });

        // The game-circle entry opens the publish dialog, which takes its own screenshot.
        friendCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPublishDialog();
            }
        });

        // This entry saves a fresh screenshot of rootView and passes it to showShareDialog, which
        // shows nothing if the save returned null.
        others.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareDialog(ScreenshotCache.saveScreenshot(TetrisActivity.this, TetrisActivity.this, rootView));
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playMenuAnimation(dismissAnim);
            }
        });
    }

    /**
     * 分享到游戏圈的发表弹窗
     */
    final void showPublishDialog() {
        // Captures the current screen to a file and decodes it for the preview. The same file goes
        // to the image click listener and to the share button's listener, together with the text
        // field and the dialog.
        Dialog dialog = GetWidget.share(this);
        File file = ScreenshotCache.saveScreenshot(TetrisActivity.this, TetrisActivity.this, rootView);
        Bitmap image = BitmapFactory.decodeFile(file.getPath());
        ImageView imageView = (ImageView) dialog.findViewById(R.id.iv_content);
        Button ok = (Button) dialog.findViewById(R.id.btn_share);
        EditText title = (EditText) dialog.findViewById(R.id.et_content);
        imageView.setImageBitmap(image);
        imageView.setOnClickListener(new OpenImagePageClickListener(this, file));
        ok.setOnClickListener(new SaveNameClickListener(this, file, title, dialog));
        dialog.show();
    }

    /**
     * 判断移动的方向
     */

    final void moveRight() {
        // The piece moves only if input is enabled and GameView allows a step to the right. The
        // sound plays either way.
        if (inputEnabled) {
            gameView.invalidate();
            if (gameView.moveRightOn() && inputEnabled) {
                gameView.Right();
                gameView.updateShadow(1);
            }
        }
        MusicPlay.playSound(R.raw.rate, 0);
    }


    /**
     * The same as moveRight, for the left direction.
     */
    final void moveLeft() {
        if (inputEnabled) {
            gameView.invalidate();
            if (gameView.moveLeftOn() && inputEnabled) {
                gameView.Left();
                gameView.updateShadow(1);
            }
        }
        MusicPlay.playSound(R.raw.rate, 0);
    }

    /**
     * The same as the side moves, except that buttonDown is raised on GameView before the check,
     * even when the piece cannot move down.
     */
    final void moveDown() {
        if (inputEnabled) {
            gameView.invalidate();
            gameView.buttonDown = true;
            if (gameView.moveDownOn() && inputEnabled) {
                gameView.Down();
                gameView.updateShadow(1);
            }
        }
        MusicPlay.playSound(R.raw.rate, 0);

    }

    /**
     * 上传游戏完成节点
     */

    private void reportScoreMilestone() {
        // Sends at most one milestone, chosen by the 5000-point band the score falls in; each band
        // has its own task code. Example: 12000 lies in [10000, 15000) and sends 51, 4999 sends
        // nothing, and any score from 20000 up sends 53. The payload is the Unix time in seconds,
        // the code and -1, joined by commas and then encrypted. Any exception is swallowed.
        try {
            AesCipher cipher = new AesCipher();
            LogUtils.logDebug("时间" + totalScore);
            if (totalScore >= 5000 && totalScore < 10000) {
                LoginUtils.submitTask(TetrisActivity.this, cipher.encrypt(System.currentTimeMillis() / 1000 + "," + "50" + "," + "-1"));
            } else if (totalScore >= 10000 && totalScore < 15000) {
                LoginUtils.submitTask(TetrisActivity.this, cipher.encrypt(System.currentTimeMillis() / 1000 + "," + "51" + "," + "-1"));
            } else if (totalScore >= 15000 && totalScore < 20000) {
                LoginUtils.submitTask(TetrisActivity.this, cipher.encrypt(System.currentTimeMillis() / 1000 + "," + "52" + "," + "-1"));
            } else if (totalScore >= 20000) {
                LoginUtils.submitTask(TetrisActivity.this, cipher.encrypt(System.currentTimeMillis() / 1000 + "," + "53" + "," + "-1"));
            }
        } catch (Exception e) {
        }
    }

    /**
     * 方块下流
     */

    public void onTick() {
        // Does nothing while input is disabled, so an upward fling also stops pieces from falling.
        if (inputEnabled) {

            // If the piece can fall, it moves down one row and dropping goes back to 0. Otherwise
            // the piece is fixed in place and game over is checked. A new piece then spawns unless
            // the game has ended, and the level check runs.
            if (gameView.moveDownOn()) {
                gameView.Down();
                dropping = 0;
            } else {
                // Skips the landing sound right after a fling fast drop, because that drop already
                // played its own sound.
                if (dropping == 0) {
                    MusicPlay.playSound(R.raw.down, 0);
                }
                gameView.NotDown();
                if (gameView.GameOver()) {
                    gameOverFlag = 1;
                }

                if (gameOverFlag == 0) {
                    gameView.newState();
                }

                // Levels up when the score reaches level * 2000. At most one level is gained per
                // landing, even if the score passed several thresholds.
                if (totalScore >= gameView.level * 2000) {
                    // Example from level 1: a landing with a score of 2100 raises the level to 2,
                    // and the next raise needs 4000.
                    gameView.level++;
                    if (gameView.dropInterval >= 300) {
                        // 2000 - level * speedStep with speedStep 500 gives 1000 at level 2, 500 at
                        // level 3 and 0 at level 4. After that the value is below 300 and stops
                        // changing.
                        gameView.dropInterval = 2000 - gameView.level * speedStep;
                        // speedNoticeX is reset to 0 once the interval is 800 or less. With
                        // speedStep at 500, that first happens at level 3, where the interval is
                        // 500.
                        if (gameView.dropInterval <= 800) {
                            gameView.speedNoticeX = 0;
                        }
                    }
                }
                // Runs after every landing, whether or not the level changed.
                gameView.updateShadow(1);
            }
        }
    }


    /**
     * GameOverDialog
     */

    protected void showGameOverDialog() {
        // Guests get only a toast, and no dialog is shown for them.
        if (!"".equals(SharedPrefs.getString(TetrisActivity.this, "uid"))) {
            // The dialog is built once and reused; later calls only rewrite the score text in
            // tv_1.
            if (overDialog == null) {
                overDialog = GetWidget.singleOverDialog(this, "恭喜得分", String.valueOf(totalScore));
            } else {
                TextView score = (TextView) overDialog.findViewById(R.id.tv_1);
                score.setText(String.valueOf(totalScore));
            }
            // show is skipped once the activity is finishing, but the rest of the setup below
            // still runs.
            if (!TetrisActivity.this.isFinishing()) {
                overDialog.show();
            }
            overDialog.setCancelable(false);
            // Listeners are attached again on every call and replace the previous ones on the
            // reused dialog.
            overDialog.findViewById(R.id.bt_single_game_over_start_game).setOnClickListener(new PlayAgainClickListener(this));
            overDialog.findViewById(R.id.bt_single_game_over_share).setOnClickListener(new ShareScoreClickListener(this));
        } else {
            MToast.show(TetrisActivity.this, "游戏结束,但未登录无法提交分数", Toast.LENGTH_SHORT);
        }
    }

    /**
     * 提交分数
     */


    public void submitScore() {
        // game_id is read from the intent again rather than from the gameId field. It is passed,
        // with the plain score string, to the response handler.
        String game_id = getIntent().getStringExtra("game_id");
        String score = String.valueOf(totalScore);
        String URL = ApiConfig.gameSubmitScore;
        RequestParams params = new RequestParams();
        params.put("user_id", SharedPrefs.getString(TetrisActivity.this, "uid"));
        params.put("auth_key", SharedPrefs.getString(TetrisActivity.this, "token"));
        params.put("game_id", game_id);
        try {
            AesCipher ecb = new AesCipher();
            // The score is sent encrypted. If encryption throws, the request goes out without a
            // score parameter.
            params.put("score", ecb.encrypt(String.valueOf(totalScore)));
        } catch (Exception e1) {
        }
        // Milestone reporting runs on every submission, whatever the outcome of this request.
        reportScoreMilestone();
        params.put("is_single_game", "1");
        try {
            JSONObject jo = null;
            int min = 0;
            boolean is_topscore = false;
            // The game_id5 preference holds a JSON object with a score array. A screenshot is
            // attached when the preference is empty, or when the smallest stored score is below
            // totalScore.
            String game_score = SharedPrefs.getString(TetrisActivity.this, "game_id5");
            if (!"".equals(game_score)) {
                jo = new JSONObject(game_score);
                JSONArray ja = jo.getJSONArray("score");
                for (int i = 0; i < ja.length(); i++) {
                    int score1 = Integer.parseInt(ja.optString(i));
                    // min == 0 also means "not set yet", so the first element always sets it.
                    // Example: the stored list [300, 120, 500] gives min 120, so a total of 200
                    // attaches a screenshot and a total of 100 does not. An empty array leaves min
                    // at 0, so any positive total attaches one.
                    if (min == 0 || min > score1) {
                        min = score1;
                    }
                }
                if (min < totalScore) {
                    is_topscore = true;
                }
                if (is_topscore) {
                    params.put("image", ScreenshotCache.saveScreenshot(TetrisActivity.this, TetrisActivity.this, rootView), "image/png");
                }
            } else {
                try {
                    params.put("image", ScreenshotCache.saveScreenshot(TetrisActivity.this, TetrisActivity.this, rootView), "image/png");
                } catch (Exception e) {
                }
            }
        } catch (JSONException | FileNotFoundException e) {
        }
        LogUtils.logDebug(params + "提交分数");
        AsyncHttpClient client = new AsyncHttpClient();
        // ScoreCommitResponseHandler gets the game id and the plaintext score to handle the
        // asynchronous reply.
        client.post(URL, params, new ScoreCommitResponseHandler(this, game_id, score));
    }

    @Override
    public boolean handleMessage(Message msg) {
        // The codes come from the share callbacks. Code 1 (error) shows a failure toast; codes 2
        // and 3 do nothing beyond the logging above.
        int what = msg.what;
        LogUtils.logDebug(String.valueOf(msg.obj));
        switch (what) {
            case 1:

                MToast.show(TetrisActivity.this, "分享失败", 1000);
                break;
            case 2:

                break;
            case 3:

                break;
        }
        // Every message closes the share popup, if one was created.
        if (sharePopup != null) {
            sharePopup.dismiss();
        }
        // Returning false lets the Handler's own handleMessage run after this callback, as
        // Handler.Callback defines.
        return false;
    }

    @Override
    public void onClick(View v) {
        int vID = v.getId();
        switch (vID) {
            // Restarting needs confirmation; the ExitAndRestartClickListener on tv_exit receives
            // the dialog.
            case R.id.send:
                Dialog exitDialog = GetWidget.gameOver(this,
                        "是否重新开始！");
                exitDialog.show();
                exitDialog.findViewById(R.id.tv_exit)
                        .setOnClickListener(new ExitAndRestartClickListener(this, exitDialog));
                break;
            // Follows the same exit path as the back key. A logged-in player with a nonzero score
            // and canSubmit set submits first; then, in every case, the activity finishes and the
            // music is released.
            case R.id.cancel_btn://返回
                LogUtils.logDebug("提交分数" + totalScore);
                if (!"".equals(SharedPrefs.getString(TetrisActivity.this, "uid"))) {
                    if (totalScore != 0 && canSubmit) {
                        submitScore();
                    }
                    finish();
                    MusicPlay.releaseMusic();
                } else {
                    finish();
                    MusicPlay.releaseMusic();
                }

                break;
            // For fast drop, buttonFastDown is raised before the check, and the fall sound plays
            // even when the piece cannot move. Unlike a fling, this path leaves dropping
            // unchanged.
            case R.id.eluosifangkuai_speeddown:
                if (gameView.running) {
                    if (inputEnabled) {
                        gameView.invalidate();
                        gameView.buttonFastDown = true;
                        if (gameView.moveDownOn() && inputEnabled) {
                            gameView.FastDown();
                        }
                    }
                    MusicPlay.playSound(R.raw.fall, 0);

                }
                break;

            case R.id.eluosifangkuai_right:
                if (gameView.running) {
                    moveRight();
                }
                break;

            case R.id.eluosifangkuai_left:
                LogUtils.logDebug("按左1");
                if (gameView.running) {
                    moveLeft();
                }
                break;

            case R.id.eluosifangkuai_down:
                if (gameView.running) {
                    moveDown();
                }
                break;

            // Rotation follows the same pattern as the side moves, with rotateOnCourt as the
            // check.
            case R.id.eluosifangkuai_rotate:
                if (gameView.running) {
                    if (inputEnabled) {
                        gameView.invalidate();
                        gameView.buttonRotate = true;
                        if (gameView.rotateOnCourt() && inputEnabled) {
                            gameView.rotate();
                            gameView.updateShadow(1);
                        }
                    }
                    MusicPlay.playSound(R.raw.rate, 0);
                }
                break;

            // Replay is debounced through the static AppConstants.startTime, so a tap within 1000
            // ms of the last accepted one is ignored. Otherwise this same activity is started with
            // the current extras, and the current instance finishes.
            case R.id.article_text:
                long currentTime = System.currentTimeMillis();
                if ((currentTime - AppConstants.startTime) > 1000) {
                    LogUtils.logDebug("再玩一次");
                    AppConstants.startTime = currentTime;
                    Intent intent = new Intent(TetrisActivity.this, TetrisActivity.class);
                    intent.putExtra("game_id", gameId);
                    intent.putExtra("game_url", gameUrl);
                    intent.putExtra("game_name", gameName);
                    intent.putExtra("is_Pk", isPk);

                    startActivity(intent);
                    finish();
                }

                break;

            // The toggle reads the stored preference rather than gameView.soundOn, stores the
            // opposite value and sets soundOn to match. A missing value counts as on, so the first
            // tap turns sound off and stores "0".
            case R.id.eluosi_sound_btn:
                if (!"0".equals(SharedPrefs.getString(TetrisActivity.this, "eluosifangkuai_sound"))) {
                    gameView.soundOn = false;
                    SharedPrefs.putString(TetrisActivity.this, "eluosifangkuai_sound", "0");
                } else {
                    gameView.soundOn = true;
                    SharedPrefs.putString(TetrisActivity.this, "eluosifangkuai_sound", "1");
                }
                break;
            // Pausing cancels the timer and clears running, which every button handler checks.
            // Resuming builds a new Timer, because a cancelled one cannot be reused, and schedules
            // a GameTimerTask rather than the task used at startup.
            case R.id.eluosi_pause_btn:
                if (gameView.running) {
                    pauseText.setText("开始");
                    gameView.running = false;
                    if (timer != null)
                        timer.cancel();
                } else {
                    pauseText.setText("暂停");
                    gameView.running = true;
                    timer = new Timer();
                    timer.schedule(new GameTimerTask(this), 0, period);
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Title removal has to happen before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);// 设置全屏
        // Registers this activity with ActivityStack; onDestroy removes it again.
        ActivityStack.addActivity(this);
        ShareSDK.initSDK(this);
        // The inflated root is kept in rootView because the sharing and score-submission
        // screenshots are taken from it.
        rootView = getLayoutInflater().inflate(R.layout.activity_games_eluosifangkuai, null);
        setContentView(rootView);
        // initViews runs first so that gameView and the views exist before the share menu is built
        // and before startupTask's thread starts.
        initViews();
        initSharePopup();
        new Thread(startupTask).start();
    }

    /**
     * 销毁
     */
    @Override
    public void onDestroy() {
        // gameView.destroy runs before the field is set to null; after this point, anything still
        // holding this activity sees gameView as null.
        ActivityStack.removeActivity(this);
        gameView.destroy();
        rootView = null;
        gameView = null;
        MusicPlay.releaseMusic();
        if (timer != null) {
            timer.cancel();
        }
        // The static score is cleared and input is disabled so a late callback cannot act on this
        // game, and every pending handler message and callback is removed.
        totalScore = 0;
        inputEnabled = false;
        touchHeld = false;
        handler.removeCallbacksAndMessages(null);
        ShareSDK.stopSDK();
        super.onDestroy();
    }

    @Override
    public boolean onDown(MotionEvent e) {
        int i = (int) e.getX();
        int j = (int) e.getY();
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        // A downward swipe of more than 100 px at more than 200 px/s fast-drops the piece and sets
        // dropping, so onTick skips the landing sound. Example: a swipe from y=200 to y=350 at 500
        // px/s drops the piece, while an 80 px swipe does not.
        if (e2.getY() - e1.getY() > 100 && Math.abs(velocityY) > 200) {
            if (gameView.moveDownOn() && inputEnabled) {
                dropping = 1;
                gameView.FastDown();
                MusicPlay.playSound(R.raw.fall, 0);
            }
        }
        // Any upward swipe faster than 200 px/s toggles input. The first one disables input and
        // sets pauseToggle; the next re-enables input and clears pauseToggle. While input is
        // disabled, pieces also stop falling in onTick.
        if (e2.getY() - e1.getY() < 0 && Math.abs(velocityY) > 200) {
            if (pauseToggle == 0) {
                inputEnabled = false;
                pauseToggle = 1;
            } else {
                inputEnabled = true;
                {
                    inputEnabled = true;
                    {
                        pauseToggle = 0;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        AudioManager audiomanage = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // The current music volume. The volume keys step it by one.
        int volume = audiomanage.getStreamVolume(AudioManager.STREAM_MUSIC);

        switch (keyCode) {
            // The back key follows the same submit-then-finish path as the title bar's cancel
            // button.
            case KeyEvent.KEYCODE_BACK:
                LogUtils.logDebug("提交分数" + totalScore);
                if (!"".equals(SharedPrefs.getString(TetrisActivity.this, "uid"))) {
                    if (totalScore != 0 && canSubmit) {
                        submitScore();
                    }
                    finish();
                    MusicPlay.releaseMusic();
                } else {
                    finish();
                    MusicPlay.releaseMusic();
                }
                break;
            // FLAG_SHOW_UI makes the system volume panel appear with each change.
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                volume = volume - 1;
                audiomanage.setStreamVolume(AudioManager.STREAM_MUSIC,
                        volume, AudioManager.FLAG_SHOW_UI);
                break;
            case KeyEvent.KEYCODE_VOLUME_UP:
                volume = volume + 1;
                audiomanage.setStreamVolume(AudioManager.STREAM_MUSIC,
                        volume, AudioManager.FLAG_SHOW_UI);
                break;
        }
        // Every key is consumed, so keys other than back and volume do nothing here and get no
        // default handling.
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onLongClick(View v) {
        // Each long press starts a new thread that runs the hold runnable for that button.
        // Returning true consumes the long press, so no click fires on release.
        switch (v.getId()) {
            case R.id.eluosifangkuai_left:
                if (gameView.running) {
                    new Thread(new LeftHoldRunnable(this)).start();
                }
                break;
            case R.id.eluosifangkuai_right:
                if (gameView.running) {
                    new Thread(new HoldRepeatRunnable(this)).start();
                }
                break;
            case R.id.eluosifangkuai_down:
                if (gameView.running) {
                    new Thread(new DownHoldRunnable(this)).start();
                }
                break;
        }
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The page name is the same string that onResume passes, so the analytics start and end
        // calls match.
        MobclickAgent.onPageEnd("单机俄罗斯方块页面");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On each resume, the shared socket client is pointed at this screen's listener, but only
        // when MainActivity and its client both exist.
        if (MainActivity.instance != null && MainActivity.instance.socketClient != null) {
            MainActivity.instance.socketClient.changeListener(socketListener);
        }
        MobclickAgent.onPageStart("单机俄罗斯方块页面");
        MobclickAgent.onResume(this);
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                            float distanceY) {
        Log.i("onScroll", "Downstill");
        // When e1 is a down event, the reference point is reset to its x before the distance is
        // measured.
        if (e1.getAction() == MotionEvent.ACTION_DOWN) {
            lastTouchX = e1.getX();
        }
        // absDx > absDy means a mostly horizontal drag.
        float startX = e1.getX();
        float dx = e2.getX() - startX;
        float startY = e1.getY();
        float dy = e2.getY() - startY;
        float absDx = Math.abs(dx);
        float absDy = Math.abs(dy);
        float currentX = e2.getX();
        float distance = currentX - lastTouchX;
        // Only mostly horizontal drags move the piece, and only when the finger is strictly
        // between 60 and 70 px from the reference point; the reference then moves to the current
        // x. Example: with the reference at 100, a finger at 165 gives 65 and a right step, a
        // finger at 30 gives -70 and no step, and a finger at 175 gives 75, so nothing happens and
        // the reference stays put.
        if (absDx > absDy) {
            if ((distance > 60 && distance < 70) || (distance > -70 && distance < -60)) {
                lastTouchX = currentX;
                if (distance > -70 && distance < -60) {
                    if (gameView.moveLeftOn()) {
                        gameView.Left();
                        gameView.updateShadow(1);
                        MusicPlay.playSound(R.raw.rate, 0);
                    }
                }
                if (distance > 60 && distance < 70) {
                    if (gameView.moveRightOn()) {
                        gameView.Right();
                        gameView.updateShadow(1);
                        MusicPlay.playSound(R.raw.rate, 0);
                    }
                }
            }
        }
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // Rotation needs y < 400 and either x < 240 or y < 300. Example: a tap at (300, 250)
        // rotates, (100, 350) rotates, and (300, 350) does not.
        if (e.getY() < 400 && (e.getX() < 240 || e.getY() < 300)) {
            if (gameView.rotateOnCourt()) {
                gameView.rotate();
                gameView.updateShadow(1);
                MusicPlay.playSound(R.raw.fit, 0);
            }
        }
        return false;
    }


    long[] levelDelays = {0, 10, 10, 30};
    /**
     * Null until initViews runs and again after onDestroy; the button and gesture handlers assume
     * it is set.
     */
    GameView gameView = null;

    /**
     * onResume registers this listener with MainActivity's socket client.
     */
    private ISocketResponse socketListener = new SocketResponseListener(this);
    String gameId;
    String gameUrl;
    String gameName;
    String isPk;
    /**
     * The amount taken off dropInterval for each level in onTick.
     */
    int speedStep = 500;
    int state;
    /**
     * Runs on its own thread, started at the end of onCreate after initViews.
     */
    private Runnable startupTask = new BlockDropRunnable(this);
}
