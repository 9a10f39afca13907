/*
 * Shows the user's photo wall in a grid, lets them add photos from a camera or album popup,
 * uploads them, and can delete them. onCreate builds the views and requests the VIP list and the
 * photo list. Each HTTP call posts uid and token from SharedPrefs and hands the reply to a
 * separate response handler. New photos are gathered in the static list
 * BitmapDecoder.cachedImages; uploadPhotos sends and then empties it, and onDestroy also empties
 * it. While resumed, the page makes its own socket response the listener on MainActivity's socket
 * client.
 */
package com.selvonix.weiliao.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.selvonix.weiliao.R;
import com.selvonix.weiliao.handler.MyHandler;
import com.selvonix.weiliao.model.PhotoWall;
import com.selvonix.weiliao.model.VIPData;
import com.selvonix.weiliao.socket.service.ISocketResponse;
import com.selvonix.weiliao.utils.ApiConfig;
import com.selvonix.weiliao.utils.AppConstants;
import com.selvonix.weiliao.utils.BitmapDecoder;
import com.selvonix.weiliao.utils.ImageFileUtil;
import com.selvonix.weiliao.utils.ImageItem;
import com.selvonix.weiliao.utils.ImageLoaderHelper;
import com.selvonix.weiliao.utils.ImageUtils;
import com.selvonix.weiliao.utils.LogUtils;
import com.selvonix.weiliao.utils.SharedPrefs;
import com.selvonix.weiliao.widget.GetWidget;
import com.selvonix.weiliao.widget.HubaItemTitleBarView;
import com.selvonix.weiliao.widget.MDialog;
import com.selvonix.weiliao.widget.MToast;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 照片墙,最多九张照片
 *
 */
public class PhotoWallActivity extends BaseActivity implements android.view.View.OnClickListener {

	private HubaItemTitleBarView titleBar;
	private TextView addButton;
	TextView tipText ;
	private GridView photoGrid;
	View rootView;

	com.selvonix.weiliao.adapter.PhotoWallAdapter photoAdapter;
	List<PhotoWall> photoWalls;

	/**
	 * File URI the camera writes into. takePhoto sets it and case 1 of onActivityResult decodes
	 * it, so it must stay set between the two calls.
	 */
	private Uri captureUri;
	/**
	 * Request code for the camera intent. It equals the literal case 1 in onActivityResult, so the
	 * two must change together.
	 */
	private final int requestCode = 1;

	/**
	 * Static, so all instances share it; onDestroy resets it to 0.
	 */
	public static int photoCount = 0;
	/**
	 * 上次播放弹出框动画的时间,默认为-1表示尚未播放
	 */
	private long lastClickTime = -1;

	/* 选择照片弹出框 */
	PopupWindow popupWindow;
	LinearLayout popupLayout;
	TextView cameraButton, albumButton;
	/* 选择照片弹出框 END */

	MyHandler handler = new PhotoWallHandler(this, this);

	/**
	 * 引入VIP的VIPData数据
	 */
	VIPData vipData;
	
	Gson gson ;

	/**
	 * Installed on MainActivity's socket client in onResume.
	 */
	private ISocketResponse socketResponse = new PhotoWallSocketResponse(this);

	/**
	 * 播放弹出框动画，距上次播放不足300毫秒时忽略
	 */
	void startPopupAnimation(Animation animation) {
		// -1 means no animation has played yet, so the first call always plays.
		if (lastClickTime == -1) {
			popupLayout.startAnimation(animation);
		} else {
			// Example: an animation played at t=1000 ms, so a call at 1200 ms is ignored and a
			// call at 1350 ms plays.
			if (System.currentTimeMillis() - lastClickTime < 300) {
				return;
			}
			popupLayout.startAnimation(animation);
		}
		// Reached only when an animation started, so ignored calls do not push the 300 ms window
		// forward.
		lastClickTime = System.currentTimeMillis();
	}

	/**
	 * 执行删除照片命令
	 */
	void deletePhoto(String photos) {
		// The dialog is shown unless the activity is finishing, and it is passed to the delete
		// response handler along with the request.
		final MDialog dialog = GetWidget.createLoadingDialog(PhotoWallActivity.this, getString(R.string.requesting_string));
		if (!PhotoWallActivity.this.isFinishing()) {
			dialog.show();
		}
		RequestParams params = new RequestParams();
		params.put("user_id",
				SharedPrefs.getString(PhotoWallActivity.this, "uid"));
		params.put("auth_key",
				SharedPrefs.getString(PhotoWallActivity.this, "token"));
		// Sent as one string, exactly as the caller built it.
		params.put("photo_ids", photos);
		AsyncHttpClient client = new AsyncHttpClient();
		PhotoWallDeleteResponseHandler photoWallDeleteResponseHandler = new PhotoWallDeleteResponseHandler(
				PhotoWallActivity.this, dialog);
		client.post(ApiConfig.userPhotoDel, params, photoWallDeleteResponseHandler);
	}

	/** 绑定事件 */
	private void bindListeners() {
		titleBar.setLeftBtnOnclickListener(this);
		addButton.setOnClickListener(this);
		photoGrid.setOnItemClickListener(new PhotoWallItemClickListener(this));
	}

	/**
	 * The adapter is bound to the still-empty list before the list request goes out; the list is
	 * the same object the adapter holds.
	 */
	private void initData() {
		titleBar.setCommonTitle(View.VISIBLE, View.VISIBLE, View.GONE);
		titleBar.setTitle("照片墙");
		photoWalls = new ArrayList<PhotoWall>();
		photoAdapter = new com.selvonix.weiliao.adapter.PhotoWallAdapter(this, photoWalls);
		photoGrid.setAdapter(photoAdapter);
		loadPhotoWall();
	}

	private void findViews() {
		titleBar = (HubaItemTitleBarView) findViewById(R.id.title_bar);
		tipText = (TextView) findViewById(R.id.album_tip_text);
		photoGrid = (GridView) findViewById(R.id.album_grid);
		addButton = (TextView) findViewById(R.id.text_photo_add);
	}

	/**
	 * 加载用户相片列表
	 */
	final void loadPhotoWall() {
		RequestParams params = new RequestParams();
		params.put("user_id",
				SharedPrefs.getString(this, "uid"));
		params.put("auth_key",
				SharedPrefs.getString(this, "token"));
		AsyncHttpClient client = new AsyncHttpClient();
		PhotoWallListResponseHandler photoWallListResponseHandler = new PhotoWallListResponseHandler(
				this);
		client.post(ApiConfig.userPhotoList, params, photoWallListResponseHandler);
	}

	/**
	 * Builds the bottom popup once and attaches its animation and button listeners; showing it
	 * happens elsewhere.
	 */
	private void initPopupWindow() {
		popupWindow = new PopupWindow(this);
		View view = getLayoutInflater().inflate(
				R.layout.find_me_input_photo_pop_window, null);
		popupLayout = (LinearLayout) view.findViewById(R.id.ll_popup);

		popupWindow.setWidth(LayoutParams.MATCH_PARENT);
		popupWindow.setHeight(LayoutParams.WRAP_CONTENT);
		// With a background set, setting focusable and outside-touchable lets a touch outside the
		// popup dismiss it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setContentView(view);

		RelativeLayout parent = (RelativeLayout) view
				.findViewById(R.id.parent);
		cameraButton = (TextView) view
				.findViewById(R.id.photo_popup_select_camera);
		albumButton = (TextView) view
				.findViewById(R.id.photo_popup_select_local);
		TextView cancel = (TextView) view.findViewById(R.id.photo_popup_cancel);

		// One animation object is shared by the blank-area and cancel listeners, so the end
		// listener set next runs after either one.
		final Animation popAnimation = AnimationUtils.loadAnimation(this,
				R.anim.push_bottom_out);

		// 动画结束后的监听
		popAnimation.setAnimationListener(new PhotoWallAnimationEndListener(this));
		// 点击空白区域关闭，带动画效果
		parent.setOnClickListener(new PhotoWallPopupCloseListener(this,
				popAnimation));

		// 点击按钮选择照相
		cameraButton.setOnClickListener(new PhotoWallPopupCancelListener(this));

		albumButton.setOnClickListener(new PhotoWallAlbumListener(this));

		// 点击取消关闭，带动画效果
		cancel.setOnClickListener(new PhotoWallPopupExitListener(this, popAnimation));
	}

	/**
	 * Sends every cached image in one multipart request together with uid and token, and gives the
	 * loading dialog to the submit handler.
	 */
	private void uploadPhotos() {
		final MDialog dialog = GetWidget.createLoadingDialog(PhotoWallActivity.this, getString(R.string.requesting_string));
		if (!PhotoWallActivity.this.isFinishing()) {
			dialog.show();
		}
		RequestParams params = new RequestParams();

		// BitmapDecoder.cachedImages is a static list shared across pages. Each image is saved to
		// the SD card and compressed before it is attached as image[i]. A failure skips that image
		// and shows a toast, so indices can have gaps: if image 1 fails, only image[0] and image[2]
		// are sent.
		for (int i = 0; i < BitmapDecoder.cachedImages.size(); i++) {
			File file = null;
			try {
				file = ImageUtils.saveBitmapToSdCard(this,
						BitmapDecoder.cachedImages.get(i).getBitmap());
				ImageFileUtil.init(this);
				file = ImageFileUtil.compress(file);
				// A name ending in jpg is sent as JPEG; any other name is sent as PNG.
				if(file.getName().endsWith("jpg")){
					params.put("image[" + i + "]", file, AppConstants.mimeJpeg);
				}else{
					params.put("image[" + i + "]", file, AppConstants.mimePng);
				}
			} catch (Exception e) {
				MToast.show(this, "照片处理失败，未能上传", Toast.LENGTH_SHORT);
			}
		}
		// The cache is emptied before the request goes out, whether or not an image failed, so a
		// failed photo has to be taken again.
		if (BitmapDecoder.cachedImages != null) {
			BitmapDecoder.cachedImages.clear();
		}
		params.put("user_id",
				SharedPrefs.getString(PhotoWallActivity.this, "uid"));
		params.put("auth_key",
				SharedPrefs.getString(PhotoWallActivity.this, "token"));
		AsyncHttpClient client = new AsyncHttpClient();
		PhotoWallSubmitResponseHandler responseHandler = new PhotoWallSubmitResponseHandler(
				this, dialog);
		client.post(ApiConfig.userPhotoUpload, params, responseHandler);
	}

	/**
	 * 第一次加载获取VIP等级信息
	 */
	public void getActivityName() {
		RequestParams params = new RequestParams();
		AsyncHttpClient client = new AsyncHttpClient();
		VipInfoResponseHandler vipResponseHandler = new VipInfoResponseHandler(
				PhotoWallActivity.this);
		client.post(ApiConfig.vipList, params, vipResponseHandler);
	}

	/**
	 * 调相机拍照
	 */
	public void takePhoto() {
		// The name is the current time in milliseconds plus .png, placed in a HuBaCache folder at
		// the external storage root, which is created if missing.
		String name = System.currentTimeMillis() + ".png";
		File dir = new File(Environment.getExternalStorageDirectory()
				+ File.separator + "HuBaCache");
		if (!dir.exists()) {
			dir.mkdirs();
		}
		captureUri = Uri.fromFile(new File(Environment
				.getExternalStorageDirectory() + File.separator + "HuBaCache", name));
		Intent intentCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
		startActivityForResult(intentCamera, requestCode);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Case 1 acts only when the camera returned RESULT_OK; case 1003 acts on requestCode alone.
		switch (requestCode) {
		case 1:
			if (resultCode != RESULT_OK) {
				break;
			}
			// Allows up to nine cached images: with 8 cached, the ninth is added and uploaded;
			// with 9 cached, a toast is shown instead. uploadPhotos empties the cache, so it
			// normally starts empty here.
			if (BitmapDecoder.cachedImages.size() < 9) {
				try {
					Bitmap bitmap = 
							ImageLoaderHelper.decodeUri(captureUri, 1000, this);
					ImageItem ii = new ImageItem();
					ii.setBitmap(bitmap);
					BitmapDecoder.cachedImages.add(ii);
					// Uploads only after the captured photo was decoded and cached.
					uploadPhotos();
				} catch (IOException e) {
					MToast.show(this, "照片读取失败", Toast.LENGTH_SHORT);
				}
			} else {
				MToast.show(this, getString(R.string.photo_wall_upload_string),
						Toast.LENGTH_SHORT);
			}
			break;
		// Request code 1003 ignores resultCode and uploads whatever is already cached, if
		// anything.
		case 1003:
			LogUtils.logInfo("执行回调了2");
			if (BitmapDecoder.cachedImages.size() > 0) {
				uploadPhotos();
			}
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// Result code 1 goes back to the caller on both exit paths, the back key and the title bar
		// button.
		setResult(1);
		finish();
		overridePendingTransition(R.anim.go_into, R.anim.go_out);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cancel_btn:
			setResult(1);
			finish();
			overridePendingTransition(R.anim.go_into, R.anim.go_out);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		rootView = getLayoutInflater().inflate(R.layout.photo_wall_activity_layout, null);
		setContentView(rootView);
		gson = new Gson();
		// photoWallSize is stored as 5 on every creation.
		SharedPrefs.putInt(PhotoWallActivity.this, "photoWallSize", 5);
		getActivityName();
		// findViews must run before initData and bindListeners, which use titleBar, photoGrid and
		// addButton.
		findViews();
		initPopupWindow();
		initData();
		bindListeners();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 重置照片数量
		photoCount = 0;
		// The image cache is static, so clearing it here keeps images from one visit out of the
		// next.
		if (BitmapDecoder.cachedImages != null) {
			BitmapDecoder.cachedImages.clear();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("照片墙页面"); // 统计页面
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("照片墙页面"); // 统计页面
		MobclickAgent.onResume(this);
		if(MainActivity.instance != null && MainActivity.instance.socketClient != null){
			MainActivity.instance.socketClient.changeListener(socketResponse);
		}
	}
}
