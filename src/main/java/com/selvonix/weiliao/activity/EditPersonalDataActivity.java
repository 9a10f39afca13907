/*
 * Shows and edits the signed-in user's profile: nickname, sex, birthday, address, signature and
 * portrait. onCreate inflates the root view, builds the views and the portrait popup, requests the
 * profile with loadProfile and then wires the field clicks; fillData copies a loaded
 * PersonalSpaceData into those fields. A new portrait comes from the camera or the album through
 * the popup, goes through a square crop and is saved to portraitFile. submitProfile then uploads
 * that file with the edited fields as a multipart POST. For the birthday, showDatePicker hands
 * handler and message id 1 to its dialog callback.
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
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.selvonix.weiliao.R;
import com.selvonix.weiliao.adapter.PhotoGridAdapter2;
import com.selvonix.weiliao.model.PersonalSpaceData;
import com.selvonix.weiliao.utils.BitmapDecoder;
import com.selvonix.weiliao.utils.ImageFileUtil;
import com.selvonix.weiliao.utils.ImageLoaderHelper;
import com.selvonix.weiliao.utils.ImageUtils;
import com.selvonix.weiliao.utils.LogUtils;
import com.selvonix.weiliao.utils.ApiConfig;
import com.selvonix.weiliao.utils.SharedPrefs;
import com.selvonix.weiliao.view.PhotoPickDialog;
import com.selvonix.weiliao.view.PhotoPickDialogOptions;
import com.selvonix.weiliao.widget.ChangeAddressDialog;
import com.selvonix.weiliao.widget.GetWidget;
import com.selvonix.weiliao.widget.HorizontalListView;
import com.selvonix.weiliao.widget.HubaItemTitleBarView;
import com.selvonix.weiliao.widget.MDialog;
import com.selvonix.weiliao.widget.MToast;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EditPersonalDataActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set in onCreate, so it points at the most recently created screen.
     */
    public static EditPersonalDataActivity instance;
    PersonalSpaceData personalData;
    PopupWindow popupWindow;
    LinearLayout popupContainer;
    Uri cameraUri;
    private Uri pickedUri;
    private View rootView;
    /**
     * Stays null until a cropped or cached image is saved; submitProfile adds a portrait part only
     * when it is non-null.
     */
    private File portraitFile;
    Gson gson;
    private boolean hasPhoto;
    private HubaItemTitleBarView titleBar;
    TextView addressText;
    private ImageView portraitImage;
    private HorizontalListView photoListView;
    EditText nickNameEdit;
    TextView sexText;
    TextView birthdayText;
    EditText signatureEdit;
    List<PersonalSpaceData.DataBean.PhotoListBean> photoList;
    private PhotoGridAdapter2 photoAdapter;
    List<String> sexOptions;
    /**
     * Both MIME types are chosen by file name suffix in submitProfile.
     */
    private final String mimePng="image/png";
    private final String mimeJpeg="image/jpeg";
    /**
     * -1 means no popup animation has started yet; otherwise it holds the time in ms of the last
     * animation that did start.
     */
    private long lastAnimTime=-1;

    /**
     * Computed once, when the activity object is constructed.
     */
    final String tempFileName = ImageUtils.createTimestampFileName();


    /**
     * The same object as this; initViews uses it as the adapter's context.
     */
    private EditPersonalDataActivity self = this;

    /**
     * context must be an Activity, because it is cast to read the display size. The dialog gets
     * the full screen width and height in pixels, three options from PhotoPickDialogOptions and a
     * callback carrying msgId and handler. It opens at the bottom of the window and can be
     * cancelled.
     */
    public static void showDatePicker(Context context, final Handler handler,
                                       final int msgId) {

        DisplayMetrics dm = new DisplayMetrics();
        ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;

        PhotoPickDialog photoDialog = new PhotoPickDialog(context,
                new TripleStringMessageCallback(msgId, handler),
                PhotoPickDialogOptions.getFirstOption(),
                PhotoPickDialogOptions.getSecondOption(),
                PhotoPickDialogOptions.getThirdOption(), screenWidth, screenHeight,
                "");

        photoDialog.getWindow().setGravity(Gravity.BOTTOM);
        photoDialog.setCancelable(true);
        photoDialog.show();
    }

    /**
     * Asks the system crop activity for a 1:1 crop scaled to 300 by 300 pixels and returned inline
     * (return-data); case 1104 of onActivityResult reads that bitmap from the extra "data".
     */
    private void cropImage(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);// 裁剪框比例
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);// 输出图片大小
        intent.putExtra("outputY", 300);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 1104);
    }

    /**
     * Throttles popup animations: a call within 300 ms of the last started animation is dropped
     * and leaves lastAnimTime as it was. Example: a start at 0 ms and a call at 200 ms drops the
     * second; a call at 350 ms runs, since 350 - 0 >= 300.
     */
    void startPopupAnimation(Animation anim) {
        if (lastAnimTime == -1) {
            popupContainer.startAnimation(anim);
        } else {
            long currentMills = System.currentTimeMillis();
            long duration = currentMills - lastAnimTime;
            if (duration < 300) {
                return;
            } else {
                popupContainer.startAnimation(anim);
            }
        }
        lastAnimTime = System.currentTimeMillis();
    }

    void fillData(PersonalSpaceData personalData) {
        // The loaded photos are appended to photoList rather than replacing it, and the adapter
        // sharing that list is refreshed.
        photoList.addAll(personalData.getData().getPhoto_list());
        photoAdapter.notifyDataSetChanged();

        nickNameEdit.setText(personalData.getData().getNick_name());
        sexText.setText(personalData.getData().getSex());
        addressText.setText(personalData.getData().getAddress());
        signatureEdit.setText(personalData.getData().getIndividual_signature());

        ImageLoaderHelper.getImageLoader(this).displayImage(personalData.getData().getPortrait(),
                portraitImage, ImageLoaderHelper.getDisplayOptions());


        birthdayText.setText(personalData.getData().getBirthday());
        // When the extra "scale" is "1", the nickname, sex and address from the JSON in extra "js"
        // replace the values just set from the server, and the first BitmapDecoder cached image
        // becomes the portrait.
        String back = getIntent().getStringExtra("scale");
        if (back != null && back.equals("1")) {
            try {
                // A JSONException is thrown here before any field changes, so the server values
                // stay. An IOException from saving leaves the new preview shown while portraitFile
                // keeps its earlier value.
                String jsonText = getIntent().getStringExtra("js");
                JSONObject json = new JSONObject(jsonText);

                nickNameEdit.setText(json.optString("nick_name"));

                sexText.setText(json.optString("sex"));

                addressText.setText(json.optString("address"));


                if (BitmapDecoder.cachedImages != null && BitmapDecoder.cachedImages.size() > 0) {
                    if (BitmapDecoder.cachedImages.size() > 0) {
                        hasPhoto = true;
                    }
                    portraitImage.setImageBitmap(BitmapDecoder.cachedImages.get(0)
                            .getBitmap());
                    // The cached image is scaled to 720 by 720 pixels before it is saved, while
                    // the preview shows the unscaled bitmap.
                    Bitmap bitmap = Bitmap.createScaledBitmap(BitmapDecoder.cachedImages
                            .get(0).getBitmap(), 720, 720, true);

                    ImageFileUtil.init(this);
                    portraitFile = ImageUtils.saveBitmapToSdCard(this,
                            bitmap);

                }

            } catch (JSONException e) {

            } catch (IOException e) {

            }

        }
    }

    private void bindClickListeners() {

        addressText.setOnClickListener(this);

        sexText.setOnClickListener(this);

        portraitImage.setOnClickListener(this);

        birthdayText.setOnClickListener(EditPersonalDataActivity.this);
    }

    private void initViews() {
        titleBar = (HubaItemTitleBarView) findViewById(R.id.hba_my_personal_space_profile_titlebar);
        titleBar.setTitle("编辑资料");
        titleBar.setRightBtnText("完成");
        titleBar.setLeftBtnOnclickListener(this);
        titleBar.setRightBtnOnclickListener(this);

        portraitImage = (ImageView) findViewById(R.id.iv_profile_portrait);
        photoListView = (HorizontalListView) findViewById(R.id.iv_profile_photos);
        nickNameEdit = (EditText) findViewById(R.id.customer_name);
        sexText = (TextView) findViewById(R.id.sex);
        birthdayText = (TextView) findViewById(R.id.birthday);
        addressText = (TextView) findViewById(R.id.address);
        signatureEdit = (EditText) findViewById(R.id.signature_tv);

        gson = new Gson();
        photoList = new ArrayList<PersonalSpaceData.DataBean.PhotoListBean>();

        // The adapter is given photoList itself, so fillData only has to add items and call
        // notifyDataSetChanged.
        photoAdapter = new PhotoGridAdapter2(self, photoList, true);
        photoListView.setAdapter(photoAdapter);

        sexOptions = new ArrayList<String>();
        sexOptions.add("男");
        sexOptions.add("女");
        sexOptions.add("保密");

        //设置popwindow
        View view = getLayoutInflater().inflate(R.layout.activity_others_profile_popupwindow,null);
        // A background drawable together with setOutsideTouchable lets a touch outside dismiss the
        // popup; setFocusable lets it take key events such as Back.
        popupWindow = new PopupWindow(this);
        popupContainer = (LinearLayout) view.findViewById(R.id.popup_container);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(view);

        // One translate_to_top animation, with its end listener, is shared by the background tap
        // and the cancel button.
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.translate_to_top);
        animation.setAnimationListener(new DismissOnAnimationEndListener(this));

        RelativeLayout containerLayout = (RelativeLayout) view.findViewById(R.id.popup_layout);
        TextView cameraCaptureText = (TextView) view.findViewById(R.id.camera_capture);
        TextView cameraPickText = (TextView) view.findViewById(R.id.camera_pick);
        TextView cameraCancelText = (TextView) view.findViewById(R.id.camera_cancel);

        containerLayout.setOnClickListener(new AnimateOutClickListener(this, animation));
        cameraCaptureText.setOnClickListener(new CameraCaptureClickListener(this));
        cameraPickText.setOnClickListener(new AlbumPickClickListener(this));
        cameraCancelText.setOnClickListener(new AnimateInClickListener(this, animation));

    }

    /**
     * Created with this activity when the object is constructed; onDestroy clears its pending
     * messages.
     */
    Handler handler=new EditPersonalDataHandler(this);

    /**
     * The loading dialog is shown before the nickname is validated. Signature and birthday are
     * sent only when non-empty, while sex, nickname and address are always sent.
     */
    private void submitProfile() {
        MDialog dialog = GetWidget.createLoadingDialog(this,
                getString(R.string.submitting));
        if (!this.isFinishing()) {
            dialog.show();
        }

        String url = ApiConfig.userUpdateDetail;
        RequestParams params = new RequestParams();
        params.put("user_id", SharedPrefs.getString(this,
                "uid"));
        params.put("auth_key", SharedPrefs.getString(this,
                "token"));
        if (!this.signatureEdit.getText().toString().equals("")) {
            params.put("individual_signature", this.signatureEdit.getText().toString());
        }
        if (!this.birthdayText.getText().toString().equals("")) {
            params.put("birthday", this.birthdayText.getText().toString());
        }
        params.put("sex", this.sexText.getText());

        String nickName = nickNameEdit.getText().toString();

        // A nickname of only spaces is rejected: the dialog is hidden and no request is sent. An
        // accepted nickname is sent exactly as typed, without trimming.
        if (nickName.trim().length() < 1) {
            MToast.show(this, "昵称不能为空", Toast.LENGTH_SHORT);
            dialog.hide();
            return;
        }

        params.put("nick_name", nickName);
        params.put("address", this.addressText.getText());
        if (portraitFile != null) {
            try {
                // The MIME type follows the file name: a name ending in "jpg" gives image/jpeg,
                // and anything else gives image/png.
                if (portraitFile.getName().endsWith("jpg")) {
                    params.put("portrait", portraitFile, mimeJpeg);
                } else {
                    params.put("portrait", portraitFile, mimePng);
                }
            } catch (FileNotFoundException e) {

                // If the file cannot be opened, a toast shows and the request still goes out,
                // without a portrait part.
                MToast.show(this, "文件没有找到", Toast.LENGTH_SHORT);
            }

        }

        AsyncHttpClient client = new AsyncHttpClient();
        // The POST runs asynchronously, so this method returns before any reply; the loading
        // dialog goes to SaveProfileResponseHandler with this activity.
        client.post(url, params, new SaveProfileResponseHandler(this,dialog));


    }

    public void loadProfile() {
        MDialog dialog = GetWidget.createLoadingDialog(this,
                getString(R.string.submitting));
        // Unlike the dialog in submitProfile, this one cannot be dismissed by an outside touch or
        // Back.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        if (!this.isFinishing()) {
            dialog.show();
        }

        String url = ApiConfig.userLookZone;
        RequestParams params = new RequestParams();
        // Without status "1" the request carries an empty user_id and auth_key. look_user_id is
        // the stored uid in both branches, so the profile requested is the stored user's own.
        if("1".equals(SharedPrefs.getString(this,"status"))){
            params.put("user_id", SharedPrefs.getString(this,
                    "uid"));
            params.put("auth_key", SharedPrefs.getString(this,
                    "token"));
        } else {
            params.put("user_id", "");
            params.put("auth_key", "");
        }

        params.put("look_user_id",
                SharedPrefs.getString(this, "uid"));

        AsyncHttpClient client = new AsyncHttpClient();
        client.post(url, params, new ProfileLoadResponseHandler(this, dialog));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.logInfo("有回调图片1");
        // Request 1 reloads the profile. 1001 (picked image) and 1002 (camera, cameraUri) go to
        // the crop step, and 1104 is the crop result. resultCode is checked only for 1002.
        switch (requestCode) {
            case 1:
                loadProfile();
                break;
            case 1001:

                if (data != null) {
                    pickedUri = data.getData();
                    if (pickedUri != null) {
                        // The path lookup through the cursor does not gate the crop; cropImage
                        // runs with pickedUri whenever the result carries one.
                        String[] projection = {MediaStore.Images.Media.DATA};
                        Cursor imageCursor = managedQuery(pickedUri, projection, null,
                                null, null);
                        if (imageCursor != null && imageCursor.getColumnIndex(MediaStore.Images.Media.DATA) >= 0
                                && imageCursor.moveToFirst()) {
                            int dataColumn = imageCursor
                                    .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                            String imagePath = imageCursor
                                    .getString(dataColumn);
                        }
                        cropImage(pickedUri);
                    }
                }
                break;
            case 1002:
                // Only a RESULT_OK return is cropped, and the crop input is whatever cameraUri
                // holds at that moment.
                if (resultCode == RESULT_OK) {
                    cropImage(cameraUri);
                }
                break;
            case 1104:
                if (data != null) {
                    LogUtils.logInfo("有回调图片1");

                    // If saving fails, the preview and portraitFile both keep their earlier
                    // values.
                    Bitmap croppedBitmap = (Bitmap) data.getExtras().get("data");
                    if (croppedBitmap != null) {
                        try {
                            LogUtils.logInfo("有回调图片2");
                            ImageFileUtil.init(this);
                            portraitFile = ImageUtils.saveBitmapToSdCard(this,
                                    croppedBitmap);
                            portraitImage.setImageBitmap(croppedBitmap);
                        } catch (IOException e) {

                        }
                    }

                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_btn:
                finish();
                break;
            case R.id.send:
                submitProfile();
                break;
            case R.id.address:
                ChangeAddressDialog addressDialog = new ChangeAddressDialog(this);
                // The address dialog opens preset to 广东, 广州; the chosen address comes back through
                // AddressSelectedListener, which is attached after show.
                addressDialog.setAddress("广东", "广州");
                if (!isFinishing()) {
                    addressDialog.show();
                }

                addressDialog.setAddresskListener(new AddressSelectedListener(this));
                break;
            case R.id.sex:
                final Dialog sexDialog = GetWidget
                        .list(this, sexOptions);
                ListView sexListView = (ListView) sexDialog
                        .findViewById(R.id.listview);
                // Of the dialogs opened here, only the sex list is set to close on an outside
                // touch.
                sexDialog.setCanceledOnTouchOutside(true);
                if (!isFinishing()) {
                    sexDialog.show();
                }
                sexListView.setOnItemClickListener(new SexItemClickListener(this, sexDialog));
                break;
            case R.id.birthday:
                // Message id 1 is passed with handler to the dialog callback built in
                // showDatePicker.
                showDatePicker(this, handler, 1);
                break;
            case R.id.iv_profile_portrait:
                Animation anim = AnimationUtils.loadAnimation(this, R.anim.translate_from_buttom);
                // The popup content slides in from the bottom and the popup is anchored at the
                // bottom of rootView; this path starts the animation directly rather than through
                // startPopupAnimation.
                popupContainer.startAnimation(anim);

                popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);

                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The root view is inflated here and kept so the portrait popup has a view to anchor to.
        rootView = getLayoutInflater().inflate(R.layout.activity_profile2, null);

        this.setContentView(rootView);

        // instance is set first; the views and the popup are built before loadProfile, and field
        // clicks are wired last.
        instance = this;
        initViews();
        loadProfile();
        bindClickListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping pending messages and callbacks keeps anything queued on handler from running
        // against the destroyed screen.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the photo strip each time the screen returns to the front.
        photoAdapter.notifyDataSetChanged();
    }

}
