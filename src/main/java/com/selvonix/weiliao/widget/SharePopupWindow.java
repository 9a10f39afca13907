/*
 * Builds a bottom share menu and runs the share a user picks. showShareWindow inflates a grid of
 * share targets and an "also share" toggle. Tapping a grid item goes through
 * ShareItemClickListener to shareActivity or share, chosen by position, and then the popup closes.
 * initShareParams must run first, because the per-platform methods read the stored shareParams to
 * build a fresh ShareSDK request each time. In the non-activity path, a set toggle or a tap on
 * position 5 also posts a topic to the app's publish endpoint through pulishContinue or sharego,
 * while submit sends an encrypted record after each platform share.
 */
package com.selvonix.weiliao.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.adapter.ShareItemAdapter;
import com.selvonix.weiliao.model.ShareModel;
import com.selvonix.weiliao.utils.AesCipher;
import com.selvonix.weiliao.utils.ApiConfig;
import com.selvonix.weiliao.utils.AppConstants;
import com.selvonix.weiliao.utils.LogUtils;
import com.selvonix.weiliao.utils.LoginUtils;
import com.selvonix.weiliao.utils.SharedPrefs;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.json.JSONObject;

import java.io.File;

/**
 * 分享功能
 */
public class SharePopupWindow extends PopupWindow {
    /**
     * Used for layout inflation, ShareSDK platform lookup, SharedPrefs reads and toasts. Every
     * constructor sets it.
     */
    private Context context;
    /**
     * Template that initShareParams fills in. It stays null until then, and the per-platform
     * methods dereference it without a check, so a share before initialization cannot build its
     * request.
     */
    private Platform.ShareParams shareParams;
    /**
     * Listener handed to each platform before share. The named platform methods pass it even when
     * null, while the generic branches in share and shareActivity set it only when it is non-null.
     */
    private PlatformActionListener platformActionListener;
    /**
     * Sent as share_game_id when non-empty. pulishContinue and sharego call equals on it, so any
     * path that posts a topic needs a non-null value here; the Context-only and boolean
     * constructors leave it null.
     */
    private String share_game_id;
    /**
     * Toggled by the icon and the label next to it. When true, share() publishes a topic after the
     * platform share; shareActivity ignores it.
     */
    boolean isShare = false;
    ImageView ivChooseShareIcon;
    private TextView tvChooseShareIcon;
    /**
     * Photo for the topic post. When non-null, share() posts it through pulishContinue and
     * position 5 previews it in the compose dialog; when null, text-only paths are used.
     */
    private File photo;//分享的  发圈图片
    /**
     * Starts as an empty string so the equals checks in the posting methods work when a
     * constructor does not set it; a non-empty value is sent as share_top_content.
     */
    private String share_top_content="";
    /**
     * Makes the item listener call shareActivity instead of share. Only the two-argument boolean
     * constructor can set it.
     */
    boolean isActivityPage = false;
    /**
     * Activity 对象
     */
    Activity mActivity;
    /**
     * Leaves mActivity and share_game_id null and isActivityPage false, so only paths that avoid
     * topic posting and dialogs have what they need.
     */
    public SharePopupWindow(Context context) {
        this.context = context;
    }
    /**
     * No photo is set here, so a share with the toggle on posts text only through sharego, and
     * position 5 opens the text-only dialog.
     */
    public SharePopupWindow(Context context, Activity ctx, String share_game_id) {
        this.context = context;
        this.mActivity = ctx;
        this.share_game_id = share_game_id;
    }

    public SharePopupWindow(Context context, Activity ctx, String share_game_id, File photo) {
        this.context = context;
        this.mActivity = ctx;
        this.share_game_id = share_game_id;
        this.photo = photo;
    }

    /**
     * Fullest form: both the photo and share_top_content reach pulishContinue when the toggle is
     * on or the compose dialog is used.
     */
    public SharePopupWindow(Context context, Activity ctx, String share_game_id, File photo,String share_top_content) {
        this.context = context;
        this.mActivity = ctx;
        this.share_game_id = share_game_id;
        this.photo = photo;
        this.share_top_content = share_top_content;

    }

    public SharePopupWindow(Context context, Activity ctx, String share_game_id,String share_top_content) {
        this.context = context;
        this.mActivity = ctx;
        this.share_game_id = share_game_id;
        this.share_top_content = share_top_content;

    }

    /**
     * For activity pages. Item taps go to shareActivity, which never posts a topic or opens a
     * dialog, so the missing Activity is not needed there.
     */
    public SharePopupWindow(Context context, boolean isActivityPage) {
        this.context = context;
        this.isActivityPage = isActivityPage;
    }

    /**
     * Copies the model into a ShareParams that later shares read. A null model leaves any earlier
     * shareParams in place. Only the second setShareType call takes effect, so the stored type is
     * SHARE_TEXT; most per-platform methods set their own type on a new object anyway.
     */
    public void initShareParams(ShareModel sp) {
        if (sp != null) {
            Platform.ShareParams params = new Platform.ShareParams();
            params.setShareType(Platform.SHARE_WEBPAGE);
            params.setShareType(Platform.SHARE_TEXT);
            params.setImagePath(sp.getImagePath());
            params.setImageUrl(sp.getImageUrl());
            params.setTitleUrl(sp.getTitleUrl());
            params.setTitle(sp.getTitle());
            params.setText(sp.getText());
            // Only an empty string is skipped. "".equals(null) is false, so a null URL is still
            // passed to setUrl.
            if (!"".equals(sp.getUrl())) {
                params.setUrl(sp.getUrl());
            }
            params.setComment(sp.getComment());
            params.setSite(sp.getSite());
            shareParams = params;
        }
    }

    /**
     * Public QQ share with fixed invitation text and site. The type is image when the stored title
     * is null and text otherwise. An empty titleUrl is replaced by the site address and a null
     * title by the invitation title. Because equals is called on getTitleUrl, the stored titleUrl
     * must be non-null.
     */
    public void qqFriend() {
        Platform.ShareParams params = new Platform.ShareParams();
        params.setImageUrl(shareParams.getImageUrl());
        params.setText("撩妹撩汉神器，撩一撩，今晚不寂寞");
        if (shareParams.getTitle() == null) {
            params.setShareType(Platform.SHARE_IMAGE);
        } else {
            params.setShareType(Platform.SHARE_TEXT);
        }
        params.setSiteUrl("http://mobile-games.example/");
        if (!shareParams.getTitleUrl().equals("")) {
            LogUtils.logInfo("titleurl != null");
            params.setTitleUrl(shareParams.getTitleUrl());
        } else {
            LogUtils.logInfo("titleurl == null");
            params.setTitleUrl("http://mobile-games.example/");
        }

        if (shareParams.getTitle() != null) {
            params.setTitle(shareParams.getTitle());
        } else {
            params.setTitle("邀请加入微撩");
        }
        params.setSite("微撩");
        Platform qq = ShareSDK.getPlatform(context, QQ.NAME);
        qq.setPlatformActionListener(platformActionListener);
        // 执行图文分享
        qq.share(params);
    }

    public PlatformActionListener getPlatformActionListener() {
        return platformActionListener;
    }

    /**
     * Set this before any share if the caller needs ShareSDK result callbacks; the value is read
     * at share time, not when the popup is built.
     */
    public void setPlatformActionListener(
            PlatformActionListener platformActionListener) {
        this.platformActionListener = platformActionListener;
    }

    /**
     * Public WeChat share. An empty titleUrl sends a plain image by URL with a fixed title and
     * text. Otherwise it sends a webpage card with the fixed invitation title and text, plus the
     * stored link, image, comment and site.
     */
    public void shareWechat() {
        Platform.ShareParams sp = new Platform.ShareParams();
        if (shareParams.getTitleUrl().equals("")) {
            sp.setShareType(Platform.SHARE_IMAGE);
            sp.setTitle("微撩");
            sp.setText("文本");
            sp.setImageUrl(shareParams.getImageUrl());

        } else {
            LogUtils.logInfo("wechat:titleurl != null");
            sp.setShareType(Platform.SHARE_WEBPAGE);
            sp.setImageUrl(shareParams.getImageUrl());
            sp.setTitleUrl(shareParams.getTitleUrl());
            sp.setTitle("邀请加入微撩");
            sp.setText("撩妹撩汉神器，撩一撩，今晚不寂寞");
            if (!"".equals(shareParams.getUrl())) {
                sp.setUrl(shareParams.getUrl());
            }
            sp.setComment(shareParams.getComment());
            sp.setSite(shareParams.getSite());
        }

        Platform wechat = ShareSDK.getPlatform(context, Wechat.NAME);
        wechat.setPlatformActionListener(platformActionListener);
        wechat.share(sp);
    }

    /**
     * Prepares the popup without showing it. The caller must still display it, for example with
     * showAtLocation, after this has set the content, the size and the item listener.
     */
    @SuppressLint("InflateParams")
    public void showShareWindow() {
        View menuView = LayoutInflater.from(context).inflate(R.layout.popup_share,
                null);
        GridView gridView = (GridView) menuView.findViewById(R.id.gv_share);
        ivChooseShareIcon = (ImageView) menuView.findViewById(R.id.iv_choose_share);
        tvChooseShareIcon = (TextView) menuView.findViewById(R.id.tv_choose_share);
        gridView.setAdapter(new ShareItemAdapter(context));
        Button btnCancel = (Button) menuView.findViewById(R.id.btn_share_cancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharePopupWindow.this.dismiss();
            }
        });
        // The label and the icon run the same toggle, so tapping either one flips isShare and
        // swaps the drawable. For example, from false, one tap shows selected_circle and sets
        // true, and a second tap restores select_circle and sets false.
        tvChooseShareIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShare) {
                    ivChooseShareIcon.setImageResource(R.drawable.select_circle);
                    // The ternary is a plain negation: it turns true into false here and false
                    // into true in the else branch.
                    isShare = isShare ? false : true;
                } else {
                    ivChooseShareIcon.setImageResource(R.drawable.selected_circle);
                    isShare = isShare ? false : true;
                }
            }
        });
        ivChooseShareIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShare) {
                    ivChooseShareIcon.setImageResource(R.drawable.select_circle);
                    isShare = isShare ? false : true;
                } else {
                    ivChooseShareIcon.setImageResource(R.drawable.selected_circle);
                    isShare = isShare ? false : true;
                }
            }
        });
        // Full width and content height make the menu span the screen under the grid's natural
        // height.
        this.setContentView(menuView);
        this.setWidth(LayoutParams.MATCH_PARENT);
        this.setHeight(LayoutParams.WRAP_CONTENT);
        // Focusable so the popup takes key and touch focus while open.
        this.setFocusable(true);
        this.setAnimationStyle(R.style.MenuAnimationFade);
        // ARGB 0xb0000000 is black at alpha 176 of 255, a translucent dark backdrop behind the
        // menu.
        this.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        // Passing this popup lets the listener dismiss it after dispatching the tap.
        gridView.setOnItemClickListener(new ShareItemClickListener(this));
    }

    @SuppressWarnings("deprecation")
    final void share(int position) {
        if (position == 1) {
            qzone();
            submit();
            if (isShare) {
                if (photo != null) {
                    pulishContinue("微撩，让生活更有趣！", photo, share_game_id,share_top_content);
                } else {
                    sharego(share_game_id, "11",share_top_content);
                }
            }
        } else if (position == 2) {

            wechat();
            submit();
            if (isShare) {
                if (photo != null) {
                    pulishContinue("微撩，让生活更有趣！", photo, share_game_id,share_top_content);
                } else {
                    sharego(share_game_id, "11",share_top_content);
                }
            }
        } else if (position == 3) {

            wechatMoments();
            // Moments also submits a task record. The record is the current Unix time in seconds,
            // a fixed code and -1, joined by commas and encrypted with AES. Any exception is
            // swallowed so the share flow still reaches submit.
            try {
                AesCipher aesCipher = new AesCipher();
                // Seconds since the epoch are cast to int, which fits until the 32-bit signed
                // range runs out in 2038.
                int times = (int) (System.currentTimeMillis() / 1000);
                String s = aesCipher.encrypt(times + "," + "24" + "," + "-1");
                LoginUtils.submitTask(context, s);
            } catch (Exception e) {

            }
            submit();
            if (isShare) {
                if (photo != null) {
                    pulishContinue("微撩，让生活更有趣！", photo, share_game_id,share_top_content);
                } else {
                    sharego(share_game_id, "11",share_top_content);
                }
            }
        } else if (position == 0) {

            qq();
            submit();
            if (isShare) {
                if (photo != null) {
                    pulishContinue("微撩，让生活更有趣！", photo, share_game_id,share_top_content);
                } else {
                    sharego(share_game_id, "11",share_top_content);

                }
            }
        } else if (position == 5) {
            if (photo != null) {
                shareDialog(share_game_id, photo, share_top_content);
            } else {
                shareDialog(share_game_id, share_top_content);
            }
        } else {
            // Position 4 maps to SinaWeibo. Positions above 5 get an empty name from getPlatform,
            // since its switch has no case for them.
            Platform pf = ShareSDK.getPlatform(context, getPlatform(position));
            if (platformActionListener != null) {
                pf.setPlatformActionListener(platformActionListener);
            }
            pf.share(shareParams);
        }
    }

    /**
     * Shows the compose dialog with the photo decoded at full size. Tapping the image opens the
     * image page through an implicit action, passing the file path. The share button posts the
     * typed text with the photo through pulishContinue and then closes the dialog; empty text
     * leaves content out of the post.
     */
    private void shareDialog(final String share_game_id, final File file, final String share_top_content) {
        final Dialog sharedialog = GetWidget.share(mActivity);
        Bitmap imgbitmap = BitmapFactory.decodeFile(file.getPath());
        ImageView iv_content = (ImageView) sharedialog.findViewById(R.id.iv_content);
        Button btn_refuse = (Button) sharedialog.findViewById(R.id.btn_share);
        final EditText et_content = (EditText) sharedialog.findViewById(R.id.et_content);
        iv_content.setImageBitmap(imgbitmap);
        iv_content.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent i = new Intent("com.selvonix.weiliao.ACTION_IMGPAGE");
                i.putExtra("position", "0");
                i.putExtra("url", "");
                i.putExtra("path", file.getPath());
                mActivity.startActivity(i);
            }
        });
        btn_refuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                pulishContinue(et_content.getText().toString(), file, share_game_id, share_top_content);
                sharedialog.dismiss();
            }
        });
        // The dialog is shown only while the Activity is not finishing, so it is never attached to
        // a window that is being torn down.
        if (!mActivity.isFinishing())
            sharedialog.show();
    }

    /**
     * Text-only compose dialog with a default image. The button sends the typed text through
     * sharego, so typing exactly "11" posts the default slogan and empty text posts no content.
     */
    private void shareDialog(final String share_game_id, final String share_top_content) {
        final Dialog sharedialog = GetWidget.share(mActivity);
        ImageView iv_content = (ImageView) sharedialog.findViewById(R.id.iv_content);
        Button btn_refuse = (Button) sharedialog.findViewById(R.id.btn_share);
        final EditText et_content = (EditText) sharedialog.findViewById(R.id.et_content);
        iv_content.setImageResource(R.drawable.defaults);
        btn_refuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharego(share_game_id, et_content.getText().toString(), share_top_content);
                sharedialog.dismiss();
            }
        });
        if (!mActivity.isFinishing())
            sharedialog.show();
    }

    /**
     * Uses the same position mapping as share, but every branch stops after the platform share and
     * submit. No topic is posted and no dialog opens, and position 5 only shows a "not yet
     * available" toast.
     */
    final void shareActivity(int position) {
        if (position == 1) {
            qzone();
            submit();
        } else if (position == 2) {
            wechat();
            submit();
        } else if (position == 3) {
            wechatMoments();
            submit();
        } else if (position == 0) {

            qq();
            submit();
        } else if (position == 5) {
            Toast.makeText(context, "暂未开通", Toast.LENGTH_SHORT).show();
        } else {
            Platform pf = ShareSDK.getPlatform(context, getPlatform(position));
            if (platformActionListener != null) {
                pf.setPlatformActionListener(platformActionListener);
            }
            pf.share(shareParams);
        }
    }

    /**
     * Same topic post as the four-argument overload, minus share_top_content. content and
     * share_game_id must be non-null because equals is called on both.
     */
    private void pulishContinue(String content, File file, String share_game_id) {
        String url = ApiConfig.topicPublish;
        RequestParams params = new RequestParams();
        params.put("user_id", SharedPrefs.getString(context, "uid"));
        // The MIME type comes from the name's ending. A name ending in "jpg" is sent as JPEG and
        // anything else, including ".jpeg", as PNG. An exception from put is swallowed, so the
        // post goes out without the image.
        try {
            if (file.getName().endsWith("jpg")) {
                params.put("image[0]", file, AppConstants.mimeJpeg);
            } else {
                params.put("image[0]", file, AppConstants.mimePng);
            }
        } catch (Exception e) {
        }
        if (!content.equals("")) {
            params.put("content", content);
        }
        params.put("auth_key", SharedPrefs.getString(context, "token"));
        // Location fields are always sent as empty strings, so the server gets the keys with no
        // values.
        params.put("lat", "");
        params.put("lng", "");
        params.put("publish_address", "");
        if (!share_game_id.equals("")) {
            params.put("share_game_id", share_game_id);
        }

        AsyncHttpClient client = new AsyncHttpClient();
        // Both callbacks check isFinishing before touching the Activity. Success needs the JSON
        // status field to be the string "200"; any other value shows the failure toast. Decoding
        // or parsing errors are swallowed without a message.
        client.post(url, params, new AsyncHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                                  Throwable error) {
                if (!mActivity.isFinishing())
                MToast.show(mActivity, "分享失败", Toast.LENGTH_SHORT);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    if (!mActivity.isFinishing()) {
                        String content = new String(responseBody, "utf-8");
                        JSONObject jobj = new JSONObject(content);
                        LogUtils.logError(content);
                        String status = jobj.optString("status");
                        if ("200".equals(status)) {
                            MToast.show(mActivity, "分享成功", Toast.LENGTH_SHORT);
                            mActivity.overridePendingTransition(R.anim.activity_in,R.anim.activity_out);
                        } else {
                            MToast.show(mActivity, "分享失败", Toast.LENGTH_SHORT);
                        }
                    }
                } catch (Exception e) {

                }
            }

        });
    }

    /**
     * Used by share() when the toggle is on with a photo, and by the photo compose dialog. It
     * sends the user id, the token as auth_key, one image as image[0], and optional content, game
     * id and share_top_content.
     */
    final void pulishContinue(String content, File file, String share_game_id, String share_top_content) {

        String url = ApiConfig.topicPublish;
        RequestParams params = new RequestParams();
        params.put("user_id", SharedPrefs.getString(context, "uid"));
        try {
            if (file.getName().endsWith("jpg")) {
                params.put("image[0]", file, AppConstants.mimeJpeg);
            } else {
                params.put("image[0]", file, AppConstants.mimePng);
            }
        } catch (Exception e) {
        }
        // Empty values are left out rather than sent blank, matching how content and share_game_id
        // are handled below.
        if (!share_top_content.equals("")) {
            params.put("share_top_content", share_top_content);
        }
        if (!content.equals("")) {
            params.put("content", content);
        }
        params.put("auth_key", SharedPrefs.getString(context, "token"));
        params.put("lat", "");
        params.put("lng", "");
        params.put("publish_address", "");
        if (!share_game_id.equals("")) {
            params.put("share_game_id", share_game_id);
        }

        AsyncHttpClient client = new AsyncHttpClient();
        client.post(url, params, new AsyncHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                                  Throwable error) {
                if (!mActivity.isFinishing()){
                MToast.show(mActivity, "分享失败", Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    if (!mActivity.isFinishing()) {
                        String content = new String(responseBody, "utf-8");
                        JSONObject jobj = new JSONObject(content);
                        LogUtils.logError(content);
                        String status = jobj.optString("status");
                        if ("200".equals(status)) {
                            MToast.show(mActivity, "分享成功", Toast.LENGTH_SHORT);
                            mActivity.overridePendingTransition(R.anim.activity_in,R.anim.activity_out);
                        } else {
                            MToast.show(mActivity, "分享失败", Toast.LENGTH_SHORT);
                        }
                    }
                } catch (Exception e) {

                }
            }

        });
    }

    /**
     * Holds the popup to close. dismiss runs only after the dispatch returns, so ShareSDK calls
     * and HTTP posts have already started and a dialog opened by position 5 is already requested.
     */
    class ShareItemClickListener implements AdapterView.OnItemClickListener {
        private PopupWindow pop;

        public ShareItemClickListener(PopupWindow pop) {
            this.pop = pop;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (isActivityPage) {
                shareActivity(position);
            } else {
                share(position);
            }
            pop.dismiss();
        }
    }

    /**
     * QZone share with fixed promotional text and site. The image is given both by local path and
     * by URL. The type is image when the stored title is null and text otherwise, and titleUrl and
     * title fall back to the site address and the app name.
     */
    private void qzone() {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setImagePath(shareParams.getImagePath());
        sp.setText("微撩是全球唯一一款能和好友以及附近的人即时pk的游戏平台。");
        if (shareParams.getTitle() == null) {
            sp.setShareType(Platform.SHARE_IMAGE);
        } else {
            sp.setShareType(Platform.SHARE_TEXT);
        }
        sp.setSiteUrl("http://mobile-games.example/");
        if (!shareParams.getTitleUrl().equals("")) {
            LogUtils.logInfo("titleurl != null");
            sp.setTitleUrl(shareParams.getTitleUrl());
        } else {
            LogUtils.logInfo("titleurl == null");
            sp.setTitleUrl("http://mobile-games.example/");
        }

        if (shareParams.getTitle() != null) {
            sp.setTitle(shareParams.getTitle());
        } else {
            sp.setTitle("微撩");
        }
        sp.setImageUrl(shareParams.getImageUrl());
        sp.setSite("微撩");
        Platform qz = ShareSDK.getPlatform(context, QZone.NAME);
        qz.setPlatformActionListener(platformActionListener);
        qz.share(sp);
    }

    /**
     * An empty stored titleUrl sends only the local image path. Otherwise it sends title, image,
     * text, comment and site, and the link QQ opens comes from the stored url field. No share type
     * is set here.
     */
    private void qq() {
        Platform.ShareParams sp = new Platform.ShareParams();
        if (shareParams.getTitleUrl().equals("")) {
            sp.setImagePath(shareParams.getImagePath());
        } else {
            sp.setTitle(shareParams.getTitle());
            sp.setImageUrl(shareParams.getImageUrl());
            sp.setImagePath(shareParams.getImagePath());
            sp.setTitleUrl(shareParams.getUrl());
            sp.setText(shareParams.getText());
            sp.setComment(shareParams.getComment());
            if (!"".equals(shareParams.getUrl())) {
                sp.setUrl(shareParams.getUrl());
            }
            sp.setComment(shareParams.getComment());
            sp.setSite("微撩");
        }
        // 执行图文分享
        Platform qq = ShareSDK.getPlatform(context, QQ.NAME);
        qq.setPlatformActionListener(platformActionListener);
        qq.share(sp);
    }

    /**
     * Sina Weibo share built like qzone, with the same fixed text, site, titleUrl fallback and
     * title fallback. The type check reads the title of the new sp object rather than the stored
     * shareParams.
     */
    private void weibo() {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setImagePath(shareParams.getImagePath());
        sp.setText("微撩是全球唯一一款能和好友以及附近的人即时pk的游戏平台。");
        if (sp.getTitle() == null) {
            sp.setShareType(Platform.SHARE_IMAGE);
        } else {
            sp.setShareType(Platform.SHARE_TEXT);
        }
        sp.setSiteUrl("http://mobile-games.example/");
        if (!shareParams.getTitleUrl().equals("")) {
            LogUtils.logInfo("titleurl != null");
            sp.setTitleUrl(shareParams.getTitleUrl());
        } else {
            LogUtils.logInfo("titleurl == null");
            sp.setTitleUrl("http://mobile-games.example/");
        }

        if (shareParams.getTitle() != null) {
            sp.setTitle(shareParams.getTitle());
        } else {
            sp.setTitle("微撩");
        }
        sp.setImageUrl(shareParams.getImageUrl());
        sp.setSite("微撩");
        Platform wb = ShareSDK.getPlatform(context, SinaWeibo.NAME);
        wb.setPlatformActionListener(platformActionListener);
        wb.share(sp);
    }

    /**
     * An empty stored titleUrl sends a local image with a fixed title as an image share. Otherwise
     * it sends a webpage card copying the stored link, image path and URL, title, text, URL,
     * comment and site.
     */
    private void wechat() {
        Platform.ShareParams sp = new Platform.ShareParams();
        if (shareParams.getTitleUrl().equals("")) {
            sp.setShareType(Platform.SHARE_IMAGE);
            sp.setTitle("微撩");
            sp.setImagePath(shareParams.getImagePath());
        } else {
            LogUtils.logInfo("wechat:titleurl != null");
            sp.setShareType(Platform.SHARE_WEBPAGE);
            sp.setImagePath(shareParams.getImagePath());
            sp.setTitleUrl(shareParams.getTitleUrl());
            sp.setImageUrl(shareParams.getImageUrl());
            sp.setTitle(shareParams.getTitle());
            sp.setText(shareParams.getText());
            if (!"".equals(shareParams.getUrl())) {
                sp.setUrl(shareParams.getUrl());
            }
            sp.setComment(shareParams.getComment());
            sp.setSite(shareParams.getSite());

        }
        Platform wechat = ShareSDK.getPlatform(context, Wechat.NAME);
        wechat.setPlatformActionListener(platformActionListener);
        wechat.share(sp);
    }

    /**
     * Same two cases as wechat, sent to Moments. The image-only case adds a fixed text, and the
     * card case does not use a fixed title.
     */
    private void wechatMoments() {
        Platform.ShareParams sp = new Platform.ShareParams();
        if (shareParams.getTitleUrl().equals("")) {
            sp.setShareType(Platform.SHARE_IMAGE);
            sp.setTitle("微撩");
            sp.setText("文本");
            sp.setImagePath(shareParams.getImagePath());
        } else {
            LogUtils.logInfo("wechat:titleurl != null");
            sp.setShareType(Platform.SHARE_WEBPAGE);
            sp.setImagePath(shareParams.getImagePath());
            sp.setImageUrl(shareParams.getImageUrl());
            sp.setTitleUrl(shareParams.getTitleUrl());
            sp.setTitle(shareParams.getTitle());
            sp.setText(shareParams.getText());
            if (!"".equals(shareParams.getUrl())) {
                sp.setUrl(shareParams.getUrl());
            }
            sp.setComment(shareParams.getComment());
            sp.setSite(shareParams.getSite());
        }

        Platform wechat = ShareSDK.getPlatform(context, WechatMoments.NAME);
        wechat.setPlatformActionListener(platformActionListener);
        wechat.share(sp);
    }

    /**
     * Builds the SMS body by putting the stored URL into a fixed sentence after the stored text,
     * with an empty recipient address. The platform is looked up by its string name.
     */
    @SuppressWarnings("unused")
    private void shortMessage() {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setAddress("");
        sp.setText(shareParams.getText() + "这是网址《" + shareParams.getUrl() + "》很给力哦！");
        Platform sm = ShareSDK.getPlatform(context, "ShortMessage");
        sm.setPlatformActionListener(platformActionListener);
        sm.share(sp);
    }

    /**
     * Posts a text-only topic to the same endpoint. A content of "11" is a marker for the default
     * slogan: share() passes "11" and the server receives the slogan, while the dialog passes
     * whatever was typed. SharedPrefs is read through mActivity, so mActivity must be non-null.
     */
    final void sharego(String shareid, String content, String share_top_content) {
        String url = ApiConfig.topicPublish;
        RequestParams params = new RequestParams();
        params.put("user_id", SharedPrefs.getString(mActivity, "uid"));
        if (!shareid.equals("")) {
            params.put("share_game_id", shareid);
        }
        // Only the exact marker is replaced; an empty string omits content and any other text is
        // sent as it is.
        if (content.equals("11")) {
            params.put("content", "微撩，让生活更有趣！");
        } else {
            if (!content.equals("")) {
                params.put("content", content);
            }

        }
        if (!share_top_content.equals("")) {
            params.put("share_top_content", share_top_content);
        }
        params.put("auth_key", SharedPrefs.getString(mActivity, "token"));
        params.put("lat", "");
        params.put("lng", "");
        params.put("publish_address", "");

        AsyncHttpClient client = new AsyncHttpClient();
        client.post(url, params, new AsyncHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                                  Throwable error) {
                // Failure shows nothing here, unlike the image posts, which show a failure toast.
                if (!mActivity.isFinishing()) {
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    if (!mActivity.isFinishing()) {
                        String content = new String(responseBody, "utf-8");
                        JSONObject jobj = new JSONObject(content);
                        LogUtils.logError(content);
                        String status = jobj.optString("status");
                        if ("200".equals(status)) {
                            MToast.show(mActivity, "分享成功", Toast.LENGTH_SHORT);
                            mActivity.overridePendingTransition(R.anim.activity_in,R.anim.activity_out);
                        } else {
                            MToast.show(mActivity, "分享失败", Toast.LENGTH_SHORT);
                        }

                    }
                } catch (Exception e) {

                }
            }

        });
    }

    /**
     * Maps a grid position to a ShareSDK platform name; for example, 2 gives Wechat.NAME. Any
     * position outside 0 to 4 returns the empty string.
     */
    private String getPlatform(int position) {
        String Platform = "";
        switch (position) {
            // QQ
            case 0:
                Platform = QQ.NAME;
                break;
            // 空间
            case 1:
                Platform = QZone.NAME;
                break;
            // 微信
            case 2:
                Platform = Wechat.NAME;
                break;
            // 朋友圈
            case 3:
                Platform = WechatMoments.NAME;
                break;
            //  新浪微博
            case 4:
                Platform = SinaWeibo.NAME;
                break;
            default:
                break;
        }
        return Platform;
    }

    // 已登录时提交加密的分享记录
    private void submit() {
        // Treats a non-empty uid as logged in. The payload is the current Unix seconds, a fixed
        // code and -1, AES-encrypted and passed to submitAchievement. Exceptions are dropped so a
        // failed record never stops the share.
        if (!"".equals(SharedPrefs.getString(context, "uid"))) {
            try {
                AesCipher aesCipher = new AesCipher();
                int times = (int) (System.currentTimeMillis() / 1000);
                String s = aesCipher.encrypt(times + "," + "44" + "," + "-1");
                LoginUtils.submitAchievement(context, s);
            } catch (Exception e) {

            }
        }
    }
}
