/*
 * Last registration step. The user picks an avatar, a birthday, a gender and agreement to the
 * terms, and the result is posted to the update-detail endpoint with the uid and auth_key stored
 * in SharedPrefs. The avatar comes from a bottom popup whose camera and album buttons are handled
 * by listener objects holding this activity. Their results come back in onActivityResult as
 * request 1002 or 1001, both go to cropImage, and the crop returns as request 3. The cropped
 * bitmap is saved to a file kept in avatarFile, and uploadProfile sends that file. Submitting is
 * allowed only when the agreement flag, avatarFile, the birthday text and the gender choice all
 * pass.
 */
package com.selvonix.weiliao.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.socket.service.ISocketResponse;
import com.selvonix.weiliao.utils.ApiConfig;
import com.selvonix.weiliao.utils.BitmapDecoder;
import com.selvonix.weiliao.utils.ImageFileUtil;
import com.selvonix.weiliao.utils.ImageUtils;
import com.selvonix.weiliao.utils.LogUtils;
import com.selvonix.weiliao.utils.PermissionRequester;
import com.selvonix.weiliao.utils.SharedPrefs;
import com.selvonix.weiliao.view.PhotoPickDialog;
import com.selvonix.weiliao.view.PhotoPickDialogOptions;
import com.selvonix.weiliao.widget.CircleImageView;
import com.selvonix.weiliao.widget.GetWidget;
import com.selvonix.weiliao.widget.HubaItemTitleBarView;
import com.selvonix.weiliao.widget.MDialog;
import com.selvonix.weiliao.widget.MToast;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterFinish extends BaseActivity implements View.OnClickListener {

    /**
     * Assigned in onCreate, so it holds the most recently created instance. The shown code never
     * resets it.
     */
    public static RegisterFinish instance;
    PopupWindow avatarPopup;
    LinearLayout popupLayout;
    /**
     * Read by the 1002 branch of onActivityResult as the image to crop after the camera returns.
     */
    Uri cameraImageUri;
    private View rootView;
    private HubaItemTitleBarView titleBar;
    private TextView avatarLabel;
    private LinearLayout birthdayRow;
    TextView birthdayText;
    private LinearLayout maleLayout;
    private LinearLayout femaleLayout;
    private ImageView maleIcon;
    private ImageView femaleIcon;
    private TextView submitButton;
    private CircleImageView avatarImage;
    /**
     * Starts as female, but submission also needs genderSelected, which only the two gender clicks
     * set. So this default alone never reaches uploadProfile from the submit button.
     */
    private boolean isFemale = true;
    private Uri pickedImageUri;
    private boolean agreed = true;
    /**
     * -1 means no popup animation has run yet. Otherwise it holds the time in milliseconds of the
     * last one that ran.
     */
    private long lastAnimationTime = -1;
    private ImageView agreeCheckBox;
    private TextView agreementLink;
    private String password;
    private String mobile;

    private final String pngMimeType = "image/png";
    private final String jpegMimeType = "image/jpeg";

    final String tempName = ImageUtils.createTimestampFileName();

    private File avatarFile;

    /**
     * Set to true in setupPopupAndViews when a cached image is loaded as the avatar.
     */
    private boolean hasCachedImage;
    private boolean genderSelected = false;
    /**
     * Passed to showDatePicker with message code 1 when the birthday row is tapped.
     */
    private Handler handler = new RegisterFinishHandler(this);
    private ISocketResponse socketResponse = new RegisterFinishSocketResponse(this);

    private void setClickListeners() {
        avatarImage.setOnClickListener(this);
        avatarLabel.setOnClickListener(this);
        birthdayRow.setOnClickListener(this);
        maleLayout.setOnClickListener(this);
        femaleLayout.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        agreeCheckBox.setOnClickListener(this);
        agreementLink.setOnClickListener(this);
    }

    /**
     * Casts context to Activity to read the display size, so a non-Activity context throws
     * ClassCastException. The screen width and height in pixels, the three option lists and a
     * TripleStringMessageCallback built from the handler and what go to the dialog, which opens
     * cancelable at the bottom of the screen.
     */
    public static void showDatePicker(Context context, Handler targetHandler, int what) {
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;

        PhotoPickDialog photoPickDialog = new PhotoPickDialog(
                context,
                new TripleStringMessageCallback(
                        what,
                        targetHandler
                ), PhotoPickDialogOptions.getFirstOption(),
                PhotoPickDialogOptions.getSecondOption(),
                PhotoPickDialogOptions.getThirdOption(),
                screenWidth,
                screenHeight,
                "");
        photoPickDialog.getWindow().setGravity(Gravity.BOTTOM);
        photoPickDialog.setCancelable(true);
        photoPickDialog.show();
    }

    /**
     * Asks for a square 1:1 crop scaled to 300 by 300. With return-data set, the cropped bitmap
     * comes back in the result extras under "data" and is handled by request code 3 in
     * onActivityResult.
     */
    private void cropImage(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 3);

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The root view is kept because avatarPopup.showAtLocation needs a view of this window to
        // anchor to.
        rootView = getLayoutInflater().inflate(R.layout.register_finish, null);
        setContentView(rootView);
        instance = this;

        password = this.getIntent().getStringExtra("pwd");
        mobile = this.getIntent().getStringExtra("mobile");
        // The camera permission is requested before any view is set up.
        PermissionRequester.requestCameraPermission(RegisterFinish.this);
        // setupPopupAndViews assigns every view field, so it must run before setClickListeners,
        // which would otherwise hit null views.
        setupPopupAndViews();
        setClickListeners();
    }

    // Ignores animation requests that arrive within 300 ms of the previous one
    void startPopupAnimation(Animation anim) {
        // For example, the first call runs and records time T. A call at T+200 returns without
        // updating the time. A call at T+350 runs and records the new time. The window is
        // therefore measured from the last animation that actually started.
        if (lastAnimationTime == -1) {
            popupLayout.startAnimation(anim);
        } else {
            if ((System.currentTimeMillis() - lastAnimationTime) < 300) return;
            popupLayout.startAnimation(anim);
        }
        lastAnimationTime = System.currentTimeMillis();
    }

    private void setupPopupAndViews() {
        View view = getLayoutInflater().inflate(R.layout.radio_group, null);

        avatarPopup = new PopupWindow(this);
        popupLayout = (LinearLayout) view.findViewById(R.id.add);
        avatarPopup.setWidth(LayoutParams.FILL_PARENT);
        avatarPopup.setHeight(LayoutParams.WRAP_CONTENT);

        // Setting a background drawable is what lets setOutsideTouchable and the back key dismiss
        // the popup on older Android versions.
        avatarPopup.setBackgroundDrawable(new BitmapDrawable());
        avatarPopup.setFocusable(true);
        avatarPopup.setOutsideTouchable(true);
        avatarPopup.setContentView(view);

        final Animation popupDismissAnimation = AnimationUtils.loadAnimation(this, R.anim.popup_dismiss_anim);
        // One dismiss animation, with its listener, is shared by the background area and the
        // cancel button below.
        popupDismissAnimation.setAnimationListener(new DismissAnimationListener(this));

        RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.popwindow);

        TextView takePhotoButton = (TextView) view.findViewById(R.id.btn_take_photo);
        TextView pickPhotoButton = (TextView) view.findViewById(R.id.btn_pick_photo);
        TextView cancelButton = (TextView) view.findViewById(R.id.btn_cancel);

        // Tapping the popup's outer area and tapping cancel both get the same dismiss animation,
        // through two different listener classes.
        relativeLayout.setOnClickListener(new RegisterFinishAnimationClickListener(this, popupDismissAnimation));
        takePhotoButton.setOnClickListener(new CameraClickListener(this));
        pickPhotoButton.setOnClickListener(new AlbumClickListener(this));
        cancelButton.setOnClickListener(new RegisterFinishAnimationTapListener(this, popupDismissAnimation));
        titleBar = (HubaItemTitleBarView) findViewById(R.id.title_barxml);
        titleBar.setCommonTitle(View.VISIBLE, View.VISIBLE, View.GONE);
        titleBar.setTitle("注册");
        titleBar.setLeftBtnOnclickListener(this);
        avatarImage = (CircleImageView) findViewById(R.id.rc_image_user_avatar);

        avatarLabel = (TextView) findViewById(R.id.rc_text_user_upload_avatar);
        birthdayRow = (LinearLayout) findViewById(R.id.rl_register_choose_birth);
        birthdayText = (TextView) findViewById(R.id.tv_register_user_age);
        maleLayout = (LinearLayout) findViewById(R.id.ll_register_id_sex_boy);
        femaleLayout = (LinearLayout) findViewById(R.id.ll_register_id_sex_girl);
        maleIcon = (ImageView) findViewById(R.id.image_register_id_sex_boy);
        femaleIcon = (ImageView) findViewById(R.id.image_register_id_sex_girl);
        submitButton = (TextView) findViewById(R.id.tv_finish_register);
        agreeCheckBox = (ImageView) findViewById(R.id.user_agreement_checkbox);
        agreementLink = (TextView) findViewById(R.id.rc_text_user_agreement);
        // Only a "scale" extra equal to "1" turns on the cached-image preload. A missing extra
        // skips it.
        String scale = getIntent().getStringExtra("scale");
        if (scale != null && scale.equals("1")) {

            try {
                String json = getIntent().getStringExtra("js");
                // The "js" extra is parsed only as a check, and the object is thrown away. A
                // malformed string throws JSONException, which is swallowed and skips the
                // cached-image preload.
                new JSONObject(json);

                if (BitmapDecoder.cachedImages != null && BitmapDecoder.cachedImages.size() > 0) {
                    if (BitmapDecoder.cachedImages.size() > 0) {
                        hasCachedImage = true;
                    }
                    // The preview shows the first cached bitmap at its own size. Only the saved
                    // copy below is resized.
                    avatarImage.setImageBitmap(BitmapDecoder.cachedImages.get(0).getBitmap());

                    // Scales to exactly 720 by 720 without keeping the aspect ratio. For example,
                    // a 1080 by 1920 image becomes square, so it is stretched.
                    Bitmap scaledBitmap = Bitmap.createScaledBitmap(BitmapDecoder.cachedImages.get(0).getBitmap(),
                            720,
                            720, true);

                    ImageFileUtil.init(this);
                    // ImageFileUtil.init runs before each save, here and in the crop branch. If
                    // saving throws IOException, the exception is swallowed and avatarFile stays
                    // null, so submit shows the upload-avatar prompt.
                    avatarFile = ImageUtils.saveBitmapToSdCard(this, scaledBitmap);
                }
            } catch (JSONException | IOException e) {
            }
        }
    }


    /**
     * The profile is sent as multipart form data, with the avatar file attached when there is one.
     * The reply goes to RegisterFinishUpdateResponseHandler together with the loading dialog.
     */
    private void uploadProfile() {
        MDialog loadingDialog = GetWidget.createLoadingDialog(this, getString(
                R.string.loading
        ));
        if (!this.isFinishing()) loadingDialog.show();
        String url = ApiConfig.userUpdateDetail;
        RequestParams params = new RequestParams();
        params.put("user_id", SharedPrefs.getString(this, "uid"));
        params.put("auth_key", SharedPrefs.getString(this, "auth_key"));
        // The birthday is sent only when non-empty. From the submit path it always has more than
        // two characters.
        if (!birthdayText.getText().toString().equals("")) {
            params.put("birthday", birthdayText.getText().toString());
        }
        if (isFemale) {
            params.put("sex", "女");
        } else {
            params.put("sex", "男");
        }

        if (avatarFile != null) {
            try {
                // The MIME type depends only on the file name's ending. "a.jpg" is sent as
                // image/jpeg, while "a.jpeg" or "a.png" is sent as image/png.
                if (avatarFile.getName().endsWith("jpg")) {
                    params.put("portrait", avatarFile, jpegMimeType);
                } else {
                    params.put("portrait", avatarFile, pngMimeType);
                }
            } catch (FileNotFoundException e) {
                // After this message the request is still posted, just without a portrait.
                MToast.show(this, "文件没有找到", Toast.LENGTH_SHORT);
            }
        }
        new AsyncHttpClient().post(url, params, new RegisterFinishUpdateResponseHandler(
                this,
                loadingDialog
        ));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.logInfo("有回调图片1");

        // Request codes used here: 1001 is the gallery pick, 1002 is the camera capture and 3 is
        // the crop started by cropImage.
        switch (requestCode) {
            case 1001:
                // The gallery branch checks only for returned data, not resultCode.
                if (data != null) {
                    pickedImageUri = data.getData();

                    if (pickedImageUri != null) {
                        String[] filePathColumn = {MediaStore.Images.Media.DATA};
                        Cursor cursor = managedQuery(pickedImageUri,
                                filePathColumn,
                                null,
                                null,
                                null);
                        if (cursor != null && cursor.getColumnIndex(MediaStore.Images.Media.DATA) >= 0
                                && cursor.moveToFirst()) {
                            int columnIndex = cursor.getColumnIndexOrThrow(
                                    MediaStore.Images.Media.DATA
                            );
                            String picturePath = cursor.getString(columnIndex);
                        }
                        // The crop starts whether or not the cursor lookup found a file path.
                        cropImage(pickedImageUri);
                    }
                }
                break;
            case 1002: {
                // The camera result carries no URI, so the crop uses cameraImageUri and runs only
                // when the capture returned RESULT_OK.
                if (resultCode == RESULT_OK) cropImage(cameraImageUri);
            }
            break;
            case 3:
                if (data != null) {
                    LogUtils.logInfo("有回调图片1");

                    // The crop returns the bitmap itself, because "return-data" is true. If saving
                    // fails, a message is shown, and the preview and avatarFile keep their earlier
                    // values.
                    Bitmap photo = (Bitmap) data.getExtras().get("data");
                    if (photo != null) {
                        try {
                            LogUtils.logInfo("有回调图片2");
                            ImageFileUtil.init(this);
                            avatarFile = ImageUtils.saveBitmapToSdCard(this, photo);
                        } catch (IOException e) {
                            MToast.show(this, "头像保存失败", Toast.LENGTH_SHORT);
                            return;
                        }
                        // The preview changes only after the file was saved, so the picture on
                        // screen matches what uploadProfile will send.
                        avatarImage.setImageBitmap(photo);
                    }
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rc_image_user_avatar: {
                Animation popupShowAnimation = AnimationUtils.loadAnimation(this, R.anim.popup_show_anim);
                // These two avatar cases start the show animation directly, without the 300 ms
                // check in startPopupAnimation.
                popupLayout.startAnimation(popupShowAnimation);
                avatarPopup.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
            }
            break;
            case R.id.rc_text_user_upload_avatar: {
                Animation popupShowAnimation = AnimationUtils.loadAnimation(this, R.anim.popup_show_anim);
                popupLayout.startAnimation(popupShowAnimation);
                avatarPopup.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
            }
            break;
            case R.id.rl_register_choose_birth:
                // The picker's choice comes back to handler as a message with what = 1.
                showDatePicker(this, handler, 1);
                break;
            case R.id.ll_register_id_sex_boy: {
                maleLayout.setBackgroundResource(R.drawable.register_sex_but);
                femaleLayout.setBackgroundResource(R.drawable.register_sex_butedit);
                maleIcon.setImageResource(R.mipmap.register_boy_select);
                femaleIcon.setImageResource(R.mipmap.register_girl_normal);
                // The gender choice swaps the backgrounds and icons of both options, so exactly
                // one looks selected.
                isFemale = false;
                genderSelected = true;
            }
            break;
            case R.id.ll_register_id_sex_girl: {
                femaleLayout.setBackgroundResource(R.drawable.register_sex_but);
                maleLayout.setBackgroundResource(R.drawable.register_sex_butedit);
                maleIcon.setImageResource(R.mipmap.register_boy_normal);
                femaleIcon.setImageResource(R.mipmap.register_girl_select);
                isFemale = true;
                genderSelected = true;
            }
            break;
            case R.id.tv_finish_register: {
                //提交

                if (agreed) {

                    if (avatarFile != null) {
                        if (birthdayText.getText().toString().length() > 2) {
                            if (genderSelected) {
                                uploadProfile();
                            } else {
                                // Each failure dialog hides tv_cancle, leaving tv_exit as the
                                // only control that closes it.
                                Dialog dialog = GetWidget.gameOver(this, "请选择性别");
                                dialog.findViewById(R.id.tv_cancle).setVisibility(View.GONE);
                                dialog.findViewById(R.id.tv_exit).setOnClickListener(new RegisterFinishDialogDismissListener(
                                        this,
                                        dialog
                                ));
                                dialog.show();
                            }
                        } else {
                            Dialog dialog = GetWidget.gameOver(this, "请选择生日日期");
                            dialog.findViewById(R.id.tv_cancle).setVisibility(View.GONE);
                            dialog.findViewById(R.id.tv_exit).setOnClickListener(new RegisterFinishDialogCancelListener(
                                    this,
                                    dialog
                            ));
                            dialog.show();
                        }
                    } else {
                        Dialog dialog = GetWidget.gameOver(this, "请上传头像");
                        dialog.findViewById(R.id.tv_cancle).setVisibility(View.GONE);
                        dialog.findViewById(R.id.tv_exit).setOnClickListener(new RegisterFinishDismissListener(
                                this,
                                dialog
                        ));
                        dialog.show();
                    }
                } else {
                    // Unlike the other failures, a missing agreement is reported with a short
                    // toast instead of a dialog.
                    Toast.makeText(this, "请同意软件协议", Toast.LENGTH_SHORT).show();
                }
            }
            break;
            case R.id.user_agreement_checkbox: {
                // Toggles the agreed flag and swaps the radio image so the two stay in step.
                if (agreed) {
                    agreeCheckBox.setImageResource(R.mipmap.radio_off);
                    agreed = false;
                } else {
                    agreeCheckBox.setImageResource(R.mipmap.radio_on);
                    agreed = true;
                }
            }
            break;
            case R.id.rc_text_user_agreement:
                Intent intent = new Intent();
                // The agreement screen opens through the same implicit action that
                // RegisterActivity uses.
                intent.setAction("com.selvonix.weiliao.ACTION_AGREEMENT");
                startActivity(intent);

                break;
            case R.id.cancel_btn:
                // Finishes without setting a result, unlike the earlier screens, which return 404.
                this.finish();
                break;
            default:
                break;
        }
    }
}
