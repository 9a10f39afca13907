/*
 * Composes and posts a topic. The grid shows the images in the shared BitmapDecoder.cachedImages,
 * a bottom popup offers camera and album entries, and the send button runs publish. publish checks
 * that there is text or an image, uses publishDone to stop a second send, saves and compresses
 * each picked bitmap to a file, and posts the files with the text, location and category to
 * PublishTopicResponseHandler. A camera result is appended to the shared list and followed by
 * handler message 1, which onResume also sends. notifyPublished clears the album state after a
 * post.
 */
package com.selvonix.weiliao.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.selvonix.weiliao.R;
import com.selvonix.weiliao.adapter.PublishImageAdapter;
import com.selvonix.weiliao.handler.MyHandler;
import com.selvonix.weiliao.model.PublishTopic;
import com.selvonix.weiliao.socket.service.ISocketResponse;
import com.selvonix.weiliao.utils.ActivityRegistry;
import com.selvonix.weiliao.utils.ApiConfig;
import com.selvonix.weiliao.utils.AppConstants;
import com.selvonix.weiliao.utils.BitmapDecoder;
import com.selvonix.weiliao.utils.ImageFileUtil;
import com.selvonix.weiliao.utils.ImageItem;
import com.selvonix.weiliao.utils.ImageLoaderHelper;
import com.selvonix.weiliao.utils.ImageUtils;
import com.selvonix.weiliao.utils.PermissionRequester;
import com.selvonix.weiliao.utils.SharedPrefs;
import com.selvonix.weiliao.widget.GetWidget;
import com.selvonix.weiliao.widget.MDialog;
import com.selvonix.weiliao.widget.MToast;

import org.json.JSONArray;

import java.io.File;
import java.io.IOException;

/**
 * 发布话题: text plus up to 9 images from BitmapDecoder.cachedImages, posted to the category
 * stored in pref "publicType" by the feed that opened this screen.
 */
public class PublishTopicActivity extends BaseActivity implements View.OnClickListener {

    /** Shown by ThumbnailLoadThread when a thumbnail cannot be loaded. */
    public static Bitmap defaultBitmap;

    /**
     * Request code checked in onActivityResult; a picture is added only for this code together
     * with RESULT_OK.
     */
    private static final int REQUEST_CAMERA = 1;

    public MyHandler handler = new PublishTopicHandler(this, this);
    PublishImageAdapter imageAdapter;
    View rootView;
    View pickerButton;
    PopupWindow pickerPopup;
    EditText contentEdit;
    /**
     * True when no post is in flight; publish sets it false before the upload and sets it back
     * itself only when an image fails, so without a reset elsewhere every later send returns
     * early.
     */
    boolean publishDone = true;
    /**
     * Filled by publish with the same fields as the request, but with image file paths instead of
     * files, plus the publish URL; this class never reads it.
     */
    PublishTopic topicData;
    private GridView imageGrid;
    /**
     * Set by takePhoto before the camera starts and read in onActivityResult, because with
     * EXTRA_OUTPUT the camera writes to that file instead of returning the image.
     */
    private Uri captureUri;
    private ISocketResponse socketListener = new PublishTopicSocketListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = getLayoutInflater().inflate(R.layout.activity_publish_topic, null);
        setContentView(rootView);
        // Decoded on every create and stored statically, so the thumbnail thread can use it
        // without a context.
        defaultBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_default);

        contentEdit = (EditText) findViewById(R.id.publish_content);
        findViewById(R.id.publish_back).setOnClickListener(this);
        findViewById(R.id.publish_send).setOnClickListener(this);

        imageGrid = (GridView) findViewById(R.id.publish_grid);
        imageAdapter = new PublishImageAdapter(this);
        imageGrid.setAdapter(imageAdapter);
        imageGrid.setOnItemClickListener(new PublishTopicItemClickListener(this));

        initPickerPopup();
    }

    private void initPickerPopup() {
        View popupView = getLayoutInflater().inflate(R.layout.popup_publish_picker, null);
        pickerButton = popupView.findViewById(R.id.publish_popup_layout);
        // Focusable, outside-touchable and given a transparent background drawable, so a touch
        // outside the popup or the back key closes it.
        pickerPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        pickerPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pickerPopup.setFocusable(true);
        pickerPopup.setOutsideTouchable(true);

        // One exit animation object is shared by the backdrop and cancel buttons, so both close
        // the popup the same way.
        Animation exitAnimation = AnimationUtils.loadAnimation(this, R.anim.push_bottom_out);
        exitAnimation.setAnimationListener(new PopupDismissListener(this));

        popupView.findViewById(R.id.publish_popup_parent).setOnClickListener(new ShowAnimationClickListener(this, exitAnimation));
        popupView.findViewById(R.id.publish_popup_camera).setOnClickListener(new CancelPublishClickListener(this));
        popupView.findViewById(R.id.publish_popup_album).setOnClickListener(new AlbumOpenClickListener(this));
        popupView.findViewById(R.id.publish_popup_cancel).setOnClickListener(new HideAnimationClickListener(this, exitAnimation));
    }

    /**
     * Plays the popup's exit animation; its listener dismisses the popup when it ends.
     */
    void playAnimation(Animation animation) {
        pickerButton.startAnimation(animation);
    }

    /**
     * Takes a photo for the topic; onActivityResult adds it to the picked images.
     */
    void takePhoto() {
        PermissionRequester.requestCameraPermission(this);
        File dir = new File(Environment.getExternalStorageDirectory() + File.separator + "HuBaCache");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Named by the current milliseconds, so each capture gets its own file in the cache
        // directory.
        captureUri = Uri.fromFile(new File(dir, System.currentTimeMillis() + ".png"));
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Nothing is added once 9 images are picked, the same limit the album screens count
        // against. A decode error shows a toast, but message 1 is still sent.
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK
                && BitmapDecoder.cachedImages.size() < 9) {
            try {
                ImageItem item = new ImageItem();
                item.setBitmap(ImageLoaderHelper.decodeUri(captureUri, 1000, this));
                BitmapDecoder.cachedImages.add(item);
            } catch (IOException e) {
                MToast.show(this, "图片读取失败", Toast.LENGTH_SHORT);
            }
            handler.sendEmptyMessage(1);
        }
    }

    /**
     * Redraws the picked images and the text after the picture set changed elsewhere.
     */
    void refreshTopicList() {
        imageAdapter.notifyDataSetChanged();
        contentEdit.setSelection(contentEdit.getText().length());
    }

    /**
     * After a successful post: the album screens left open under this one are closed.
     */
    void notifyPublished() {
        // Clears the album's pending list, finishes every registered screen (ShowAllPhotoActivity
        // adds itself in onCreate), then empties the registry so no finished screen stays
        // referenced.
        AlbumActivity.pendingImages.clear();
        for (int i = 0; i < ActivityRegistry.activities.size(); i++) {
            if (ActivityRegistry.activities.get(i) != null) {
                ActivityRegistry.activities.get(i).finish();
            }
        }
        ActivityRegistry.activities.clear();
    }

    private void publish() {
        String content = contentEdit.getText().toString().trim();
        // The text is trimmed first, so spaces alone with no image count as empty; this check
        // comes before the in-flight check, so its toast shows even during a send.
        if (content.length() == 0 && BitmapDecoder.cachedImages.size() == 0) {
            MToast.show(this, "请输入内容", Toast.LENGTH_SHORT);
            return;
        }
        if (!publishDone) {
            return;
        }
        publishDone = false;
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(contentEdit.getWindowToken(), 0);

        MDialog dialog = GetWidget.createLoadingDialog(this, getString(R.string.send_loading));
        dialog.show();

        String uid = SharedPrefs.getString(this, "uid");
        String token = SharedPrefs.getString(this, "token");
        // Sent as "0.0" when MainActivity or its last location is missing.
        String lat = "0.0";
        String lng = "0.0";
        if (MainActivity.instance != null && MainActivity.instance.lastLocation != null) {
            lat = String.valueOf(MainActivity.instance.lastLocation.getLatitude());
            lng = String.valueOf(MainActivity.instance.lastLocation.getLongitude());
        }
        String category = SharedPrefs.getString(this, "publicType");

        RequestParams params = new RequestParams();
        JSONArray images = new JSONArray();
        for (int i = 0; i < BitmapDecoder.cachedImages.size(); i++) {
            // Each bitmap is written to storage and compressed, then attached as image[0],
            // image[1] and so on, typed JPEG only for names ending in jpg. Any failure aborts the
            // whole post, closes the dialog and allows a new send.
            try {
                File file = ImageUtils.saveBitmapToSdCard(this, BitmapDecoder.cachedImages.get(i).getBitmap());
                ImageFileUtil.init(this);
                file = ImageFileUtil.compress(file);
                params.put("image[" + i + "]", file,
                        file.getName().endsWith("jpg") ? AppConstants.mimeJpeg : AppConstants.mimePng);
                images.put(file.getPath());
            } catch (Exception e) {
                dialog.dismiss();
                publishDone = true;
                MToast.show(this, "图片处理失败", Toast.LENGTH_SHORT);
                return;
            }
        }
        params.put("user_id", uid);
        params.put("auth_key", token);
        params.put("content", content);
        // An empty stored category falls back to "2".
        params.put("category_id", "".equals(category) ? "2" : category);
        params.put("lat", lat);
        params.put("lng", lng);
        params.put("publish_address", "");

        topicData = new PublishTopic();
        topicData.setUser_id(uid);
        topicData.setAuth_key(token);
        topicData.setContent(content);
        topicData.setImage(images);
        topicData.setLat(lat);
        topicData.setLng(lng);
        topicData.setPublish_address("");
        topicData.setUrl(ApiConfig.topicPublish);

        // The response handler receives the loading dialog opened above.
        new AsyncHttpClient().post(ApiConfig.topicPublish, params, new PublishTopicResponseHandler(this, dialog));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.publish_back:
                finish();
                break;
            case R.id.publish_send:
                publish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Message 1 is what onActivityResult sends after adding a photo; sending it on every
        // resume lets changes made to the shared list while this screen was hidden show up.
        handler.sendEmptyMessage(1);
        if (MainActivity.instance != null && MainActivity.instance.socketClient != null) {
            MainActivity.instance.socketClient.changeListener(socketListener);
        }
    }
}
