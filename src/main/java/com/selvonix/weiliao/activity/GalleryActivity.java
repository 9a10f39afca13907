/*
 * Full-screen preview pager over BitmapDecoder.cachedImages, with one zoomable PhotoView per
 * cached bitmap in list order. The "ID" extra picks the first page shown, and the "position"
 * string extra decides where back leads. updateSendButton labels the send button with the cached
 * count out of 9 and disables it when the cache is empty. While resumed, the screen takes over
 * MainActivity's socket listener and sends each message to LoginUtils on the UI thread. Umeng page
 * timing is started in onResume and ended in onPause.
 */
package com.selvonix.weiliao.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.socket.service.ISocketResponse;
import com.selvonix.weiliao.utils.ActivityRegistry;
import com.selvonix.weiliao.utils.ActivityStack;
import com.selvonix.weiliao.utils.BitmapDecoder;
import com.selvonix.weiliao.utils.ImageItem;
import com.selvonix.weiliao.utils.LoginUtils;
import com.selvonix.weiliao.utils.ResourceUtil;
import com.selvonix.weiliao.zoom.PhotoView;
import com.selvonix.weiliao.zoom.ViewPagerFixed;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Full-screen pager preview of BitmapDecoder.cachedImages. The "position" extra tells the back key
 * which screen opened it.
 */
public class GalleryActivity extends BaseActivity {

	/**
	 * Kept current by pageChangeListener.onPageSelected.
	 */
	int currentIndex = 0;
	ArrayList<View> pageViews = null;
	ViewPagerFixed viewPager;
	GalleryPagerAdapter pagerAdapter;
	TextView sendButton;
	private TextView backButton;
	private TextView deleteButton;
	public List<Bitmap> bitmaps = new ArrayList<Bitmap>();
	public List<String> selectedPaths = new ArrayList<String>();
	public List<String> imagePaths = new ArrayList<String>();
	/**
	 * Parsed with Integer.parseInt, so a missing or non-numeric "position" extra throws
	 * NumberFormatException in onCreate.
	 */
	private int position;
	private Context context;
	Intent intent;
	private String jsData;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(ResourceUtil.getLayoutId("plugin_camera_gallery"));
		if(Build.VERSION.SDK_INT >= 19) {
		}
		ActivityRegistry.activities.add(this);
		context=this;
		backButton = (TextView) findViewById(ResourceUtil.getIdId("gallery_back"));
		sendButton = (TextView) findViewById(ResourceUtil.getIdId("send_button"));
		deleteButton = (TextView) findViewById(ResourceUtil.getIdId("gallery_del"));

		backButton.setOnClickListener(new GalleryBackListener(this));
		sendButton.setOnClickListener(new GallerySendChatListener(this));
		deleteButton.setOnClickListener(new GalleryDeleteListener(this));

		intent = getIntent();
		intent.getExtras();
		// A caller must always send this extra as a string; an int extra of the same name reads as
		// null here.
		position = Integer.parseInt(intent.getStringExtra("position"));

		updateSendButton();
		viewPager = (ViewPagerFixed) findViewById(ResourceUtil.getIdId("gallery01"));
		viewPager.setOnPageChangeListener(pageChangeListener);
		// Page i shows cachedImages.get(i). If the cache is empty, addPage never runs and
		// pageViews is still null when handed to the adapter.
		for (int i = 0; i < BitmapDecoder.cachedImages.size(); i++) {
			Bitmap bitmap = BitmapDecoder.cachedImages.get(i).getBitmap();
			addPage(bitmap);
		}
		// The adapter is built only after every page view is in place.
		pagerAdapter = new GalleryPagerAdapter(this,pageViews);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setPageMargin(context.getResources().getDimensionPixelOffset(ResourceUtil.getDimenId("ui_10_dip")));
		// With no "ID" extra the pager opens on page 0.
		int ID = intent.getIntExtra("ID", 0);
		viewPager.setCurrentItem(ID);
		jsData = getIntent().getStringExtra("js");
	}

	/**
	 * Creates the page list on first use, and fills each page with a black-backed PhotoView that
	 * takes the whole pager.
	 */
	private void addPage(Bitmap bitmap){
		if(pageViews==null){
			pageViews = new ArrayList<View>();
		}
		PhotoView imageView = new PhotoView(this);
		imageView.setBackgroundColor(Color.BLACK);
		imageView.setImageBitmap(bitmap);
		// 设置ImageView宽高
		imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		pageViews.add(imageView);
	}

	/**
	 * With 3 cached images the label becomes the "finish" string followed by "(3/9)", and the
	 * button is made pressed and clickable. With none, only the state and colour change, and the
	 * old text stays.
	 */
	public void updateSendButton() {
		if (BitmapDecoder.cachedImages.size() > 0) {
			sendButton.setText(ResourceUtil.getStringByName("finish") + "(" + BitmapDecoder.cachedImages.size() + "/9)");
			sendButton.setPressed(true);
			sendButton.setClickable(true);
			sendButton.setTextColor(Color.parseColor("#585858"));
		} else {
			sendButton.setPressed(false);
			sendButton.setClickable(false);
			sendButton.setTextColor(Color.parseColor("#E1E0DE"));
		}
	}

	@Override
	public void onBackPressed() {
		// Except for position 3, super.onBackPressed() finishes this activity, back to the screen that opened it
		// (the album, the folder's photos or the topic editor).
		if (position != 3) {
			super.onBackPressed();
		}
		// For 1 and 2, super has already finished; the extra finish adds the slide-down
		// transition. Values other than 1, 2 and 3 get only the default back behaviour.
		if(position == 1 || position == 2){
			finish();
			overridePendingTransition(R.anim.out_to_bottom, R.anim.in_from_top);
		}else if (position == 3){
			// Position 3 first removes the images picked in this album pass from the shared cache,
			// then empties the pending list so those picks are not kept.
			for (ImageItem item : AlbumActivity.pendingImages) {
				BitmapDecoder.cachedImages.remove(item);
			}
			AlbumActivity.pendingImages.clear();
			boolean isChatActivity = false;
			boolean isScaleImgActivity = false;
			// Every activity on ActivityStack is checked by short class name, and the loop never
			// stops early. If both a chat-type screen and PersonFileActivity are present, the chat
			// branch below wins.
			Iterator<Activity> it = ActivityStack.getActivities().iterator();
			Activity activity;
			while (it.hasNext()) {
				activity = it.next();
				if ("ChatActivity".equals(getActivityName(activity)) ||
						"WorldMsgActivity".equals(getActivityName(activity)) ||
						"RoomChatActivity".equals(getActivityName(activity)) ||
						"TetrisNetActivity".equals(getActivityName(activity)) ||
						"FiveChessNetActivity".equals(getActivityName(activity)) ||
						"FlyBirdNetActivity".equals(getActivityName(activity)) ||
						"TwozerofoureightNetActivity".equals(getActivityName(activity)) ||
						"PuzzleImgNetActivity".equals(getActivityName(activity)) ||
						"SaoLeiNetActivity".equals(getActivityName(activity)) ||
						"NetPKGameActivity".equals(getActivityName(activity)) ||
						"RoomActivity".equals(getActivityName(activity)) ||
						"PhotoWallActivity".equals(getActivityName(activity))) {
					isChatActivity = true;
				}else if ("PersonFileActivity".equals(getActivityName(activity))){
					isScaleImgActivity = true;
				}
			}
			if(isChatActivity){
				intent.setClass(this, ChatActivity.class);
				// Result code 1003 goes back to the caller together with its own launch intent,
				// which has been retargeted at ChatActivity.
				setResult(1003,intent);
				finish();
			}else if (isScaleImgActivity){
					// A new intent is used here, so only the "js" data read in onCreate is passed
					// on to ScaleImgActivity.
					intent = new Intent();
					intent.setClass(this, ScaleImgActivity.class);
					intent.putExtra("js",jsData);
					startActivity(intent);
					finish();
			}else {
				finish();
				overridePendingTransition(R.anim.out_to_bottom, R.anim.in_from_top);
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Closes the page span that onResume opens under the same name.
		MobclickAgent.onPageEnd("预览页面");
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("预览页面");
		MobclickAgent.onResume(this);
		if (MainActivity.instance != null) {
			if (MainActivity.instance.socketClient != null) {
				// Replaces the socket client's current listener, so while this screen is resumed,
				// socket packets reach LoginUtils through it.
				MainActivity.instance.socketClient.changeListener(socketResponse);
			}
		}
	}

	/**
	 * Only page selection matters here; scroll callbacks are left empty.
	 */
	private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener(){

		@Override
		public void onPageSelected(int index) {
			currentIndex = index;
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}


		@Override
		public void onPageScrollStateChanged(int arg0) {

		}
	};


    private ISocketResponse socketResponse = new ISocketResponse() {
        @Override
        public void onSocketResponse(final int msgId, final String packet) {
            // As on the other screens, socket messages are handed to LoginUtils on the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LoginUtils.dispatchMessage(GalleryActivity.this, packet, msgId);
                }
            });
        }

        @Override
        public void onSocketResponse(String msg) {
            // The connection state matters nothing to this screen.
        }
    };

}
