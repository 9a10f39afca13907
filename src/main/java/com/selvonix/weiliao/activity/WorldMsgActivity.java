/*
 * Runs the world chat channel. Messages are read from the main activity's local store in pages of
 * 15, kept in messages for display, and shown in a DropdownListView whose header pull loads older
 * pages. offset counts the rows loaded so far and is where the next page starts, so every path
 * here that rebuilds or shrinks messages also sets or adjusts offset. Text and image paths go out
 * as packets over the main activity's socket client, while camera and album pictures are decoded,
 * saved and uploaded over HTTP. A broadcast receiver is registered for the screen's lifetime, and
 * on each resume the socket client's listener is switched to this screen.
 */
package com.selvonix.weiliao.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.adapter.WorldMsgAdapter;
import com.selvonix.weiliao.emoji.Emojicon;
import com.selvonix.weiliao.emoji.EmojiconBackspaceListener;
import com.selvonix.weiliao.emoji.EmojiconClickedListener;
import com.selvonix.weiliao.emoji.EmojiUtils;
import com.selvonix.weiliao.handler.MyHandler;
import com.selvonix.weiliao.listener.PressEffectListener;
import com.selvonix.weiliao.model.WorldMsg;
import com.selvonix.weiliao.socket.service.ISocketResponse;
import com.selvonix.weiliao.socket.service.Packet;
import com.selvonix.weiliao.utils.ActivityStack;
import com.selvonix.weiliao.utils.ApiConfig;
import com.selvonix.weiliao.utils.AppConstants;
import com.selvonix.weiliao.utils.BitmapDecoder;
import com.selvonix.weiliao.utils.FileUtils;
import com.selvonix.weiliao.utils.ImageLoaderHelper;
import com.selvonix.weiliao.utils.ImageUtils;
import com.selvonix.weiliao.utils.LogUtils;
import com.selvonix.weiliao.utils.PacketBuilder;
import com.selvonix.weiliao.utils.SharedPrefs;
import com.selvonix.weiliao.widget.DropdownListView;
import com.selvonix.weiliao.widget.GetWidget;
import com.selvonix.weiliao.widget.HubaItemTitleBarView;
import com.selvonix.weiliao.widget.MDialog;
import com.selvonix.weiliao.widget.MToast;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 世界频道
 */
public class WorldMsgActivity extends FragmentBaseActivity implements
		View.OnClickListener, EmojiconBackspaceListener,
		EmojiconClickedListener, DropdownListView.OnRefreshListenerHeader {
	/**
	 * Set in onCreate and cleared in onDestroy, so it is null whenever no chat screen is alive.
	 */
	public static WorldMsgActivity instance;
	private HubaItemTitleBarView titleBar;
	SimpleDateFormat dateFormat;
	private LayoutInflater inflater;
	WorldMsgAdapter adapter;

	LinearLayout emojiPanel;
	LinearLayout morePanel;
	LinearLayout toolsPanel;
	DropdownListView listView;
	ImageView expressionButton;
	private ImageView emojiButton;
	EditText inputEdit;
	private Button sendButton;
	/**
	 * Backing list shared with the adapter; onRefresh puts older pages at its front, and offset
	 * must match its size after each reload.
	 */
	List<WorldMsg> messages;
	private TextView cameraButton;
	private TextView albumButton;
	/**
	 * Set just before the camera is launched with request 1002 and read back in onActivityResult
	 * to find the saved photo.
	 */
	private Uri photoUri;
	String userId;
	/**
	 * ViewPager组件
	 */
	private ViewPager viewPager;
	LinearLayout emojiPagerContainer;
	// 分页查询的开始条数
	int offset;

	/**
	 * refreshMessages sends what=3 to this handler after replacing the list.
	 */
	public MyHandler handler = new WorldMsgHandler(
			this, this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogUtils.logInfo("跳转完成");
		instance = WorldMsgActivity.this;
		setContentView(R.layout.activity_world_msg);
		userId = SharedPrefs.getString(WorldMsgActivity.this,
				"uid");
		inflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		dateFormat = new SimpleDateFormat("MM-dd HH:mm");
		messages = new ArrayList<WorldMsg>();
		LogUtils.logInfo("跳转完成1");
		// This local Handler hides the field of the same name. Posting the focus task 10 ms later
		// means it runs after onCreate has returned.
		Handler handler = new Handler();
		handler.postDelayed(new RequestFocusTask(this), 10);
		// 注册接收器
		receiver = new IncomingMessageReceiver(this);
		registerReceiver(receiver, new IntentFilter(
				"com.selvonix.weiliao.world.text"));
		// Must come before bindAdapter, which uses listView and, through showEmojiPanel,
		// inputEdit.
		initViews();
		// offset is still 0 here, so this reads the first page of up to 15 rows for the current
		// room.
		List<WorldMsg> worldMsgs = queryMessagesPage();
		LogUtils.logInfo("worldMsg.size = " + worldMsgs.size());
		for (WorldMsg msg : worldMsgs) {
			messages.add(msg);
		}
		// 倒序
		Collections.reverse(messages);
		if (messages.size() > 0) {
			LogUtils.logInfo("listMsg = " + messages.get(0).getMsg());
		}
		initTabs();
		// Also sets offset to the number of rows just loaded, so the first header pull continues
		// after them.
		bindAdapter();
		initTitleBar();
		LogUtils.logInfo("chatLayout-------------true");
	}

	private IncomingMessageReceiver receiver;

	/**
	 * 切换软键盘
	 */
	private void toggleKeyboard(View editText) {
		// Toggles the soft keyboard: it shows it when hidden and hides it when shown.
		InputMethodManager imm = (InputMethodManager) editText.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}

	/**
	 * Installed on the shared socket client in onResume.
	 */
	private ISocketResponse socketListener = new WorldMsgSocketResponder(this);

	/**
	 * Posts one file as image[0]. A name ending in "jpg" is sent as JPEG and any other name as
	 * PNG. The loading dialog is shown only while the activity is not finishing, and it is passed
	 * to the response handler.
	 */
	private void uploadImage(final File file) {
		LogUtils.logInfo("提交图片到服务器");
		MDialog loadingDialog = GetWidget.createLoadingDialog(this,
				getString(R.string.hint_waiting_uploading));
		if (!isFinishing()) {
			loadingDialog.show();
		}
		// 上传图片的接口
		String url = ApiConfig.uploadMoreImage;
		RequestParams params = new RequestParams();
		params.put("user_id", userId);
		params.put("auth_key",
				SharedPrefs.getString(WorldMsgActivity.this, "token"));
		try {
			// A null file still sends the request, but with only user_id and auth_key.
			if (file != null) {
				if (file.getName().endsWith("jpg")) {
					params.put("image[" + 0 + "]", file, AppConstants.mimeJpeg);
				} else {
					params.put("image[" + 0 + "]", file, AppConstants.mimePng);
				}
			}
		} catch (FileNotFoundException e) {
			LogUtils.logInfo("文件不存在");
		}
		LogUtils.logInfo("worldMsg.getImage:" + file);
		new AsyncHttpClient().post(url, params, new ImageUploadResponseHandler(
				WorldMsgActivity.this, loadingDialog));
	}

	/**
	 * Replaces whatever is in emoji_container with a new fragment on each call; bindAdapter calls
	 * it with false.
	 */
	private void showEmojiPanel(boolean show) {
		getSupportFragmentManager().beginTransaction().replace(R.id.emoji_container, EmojiUtils.newInstance(show,
				false, inputEdit, this)).commit();
	}

	// 分页查询聊天信息（分页）
	private List<WorldMsg> queryMessagesPage() {
		// Reads up to 15 rows for the current room starting at offset. The two logging lines run
		// the same query again, so a change to the page size must be made in all three calls.
		List<WorldMsg> list = null;
		LogUtils.logInfo("分页查询 = "
				+ MainActivity.instance.getWorldMsgStore().queryPage(
						MainActivity.instance.roomName, offset, 15));
		LogUtils.logInfo("分页查询 ------ offset= " + offset);
		LogUtils.logInfo("分页查询.size  = "
				+ MainActivity.instance.getWorldMsgStore().queryPage(
						MainActivity.instance.roomName, offset,
						15).size());
		list = new ArrayList<WorldMsg>();
		list = MainActivity.instance.getWorldMsgStore().queryPage(
				MainActivity.instance.roomName, offset,
				15);
		return list;
	}

	/*
	 * 初始化控件
	 */
	private void initViews() {
		listView = (DropdownListView) findViewById(R.id.list);
		expressionButton = (ImageView) findViewById(R.id.btn_expression);
		emojiButton = (ImageView) findViewById(R.id.btn_emoji);
		toolsPanel = (LinearLayout) findViewById(R.id.tools_container);
		morePanel = (LinearLayout) findViewById(R.id.more_layout);
		emojiPanel = (LinearLayout) findViewById(R.id.emoji_layout);
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		viewPager.addOnPageChangeListener(new PageIndicatorListener(this));
		emojiPagerContainer = (LinearLayout) findViewById(R.id.emoji_pager_container);
		inputEdit = (EditText) findViewById(R.id.msg_edit);
		inputEdit.setOnClickListener(this);
		sendButton = (Button) findViewById(R.id.btn_send);
		sendButton.setOnClickListener(this);
		expressionButton.setOnTouchListener(new PressEffectListener(
				expressionButton));
		expressionButton.setOnClickListener(this);
		emojiButton.setOnClickListener(this);
		listView.setOnRefreshListenerHead(this);
		listView.setOnTouchListener(new PanelHideTouchListener(this));
	}

	/*
	 * 初始化头部
	 */
	private void initTitleBar() {
		titleBar = (HubaItemTitleBarView) findViewById(R.id.title_bar);
		titleBar.setCommonTitle(View.VISIBLE, View.VISIBLE, View.GONE);
		titleBar.setTitle("世界聊天");
		titleBar.setLeftBtnOnclickListener(this);
	}

	// 刷新列表
	final void refreshMessages() {
		// Rebuilds the list from queryByMyId for the stored uid rather than from a page. It does
		// not reverse the result, sets offset to the new row count, and asks handler to redraw
		// with what=3.
		LogUtils.logInfo("refresh-------------------------");
		offset = 0;
		List<WorldMsg> worldMsgs = MainActivity.instance.getWorldMsgStore()
				.queryByMyId(SharedPrefs.getString(WorldMsgActivity.this, "uid"));
		for(WorldMsg wm : worldMsgs){
			LogUtils.logError("刷新的数据" + wm.getMsg());
			LogUtils.logError("刷新的数据1" + wm.getIscoming());
		}
		messages.clear();
		messages.addAll(worldMsgs);
		offset = messages.size();
		handler.sendEmptyMessage(3);

	}
	/**
	 * Sends the file path as a world packet, passing "1" where sendText passes "0".
	 */
	void sendImagePath(String filePath) {
		LogUtils.logInfo("图片：" + filePath);
		Packet packet = new Packet();
		packet.pack(PacketBuilder.buildWorldTextPacket(
				WorldMsgActivity.this, SharedPrefs.getString(WorldMsgActivity.this,
						"portrait"), "1", filePath));
		MainActivity.instance.socketClient.send(packet);
	}

	/**
	 * An expression send leaves the input box as it is, while a typed send clears it first.
	 * Neither adds the message to messages here.
	 */
	public void sendText(String text, boolean isExpression) {
		if (!isExpression) {
			inputEdit.setText("");
		}
		Packet packet = new Packet();
		packet.pack(PacketBuilder
				.buildWorldTextPacket(WorldMsgActivity.this,
						SharedPrefs.getString(WorldMsgActivity.this,
								"portrait"), "0", text));
		MainActivity.instance.socketClient.send(packet);
	}

	/**
	 * Removes the row at position from both the store and the list, then steps offset back. For
	 * example, offset 15 becomes 14, so the next page starts one row earlier.
	 */
	public void deleteMessage(int position) {
		WorldMsg worldMsg = messages.get(position);
		MainActivity.instance.getWorldMsgStore().deleteById(worldMsg.getWorldID());
		messages.remove(worldMsg);
		// Guarded so that offset never drops below 0.
		if (offset > 0)
			offset--;
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	public void initTabs() {
		albumButton = (TextView) findViewById(R.id.album_button);
		cameraButton = (TextView) findViewById(R.id.camera_button);
		albumButton.setOnClickListener(this);
		cameraButton.setOnClickListener(this);
	}

	/**
	 * Sets offset to the current list size, then creates the adapter once or refreshes the
	 * existing one.
	 */
	public void bindAdapter() {
		offset = 0;
		offset = messages.size();
		if (adapter == null) {
			adapter = new WorldMsgAdapter(this, messages);
			listView.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
		// Selecting index size, one past the last row, scrolls the list to its bottom.
		listView.setSelection(messages.size());
		showEmojiPanel(false);
	}

	/**
	 * Hides the keyboard only when a view has focus and the window's input mode is not already set
	 * to hidden.
	 */
	public void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
		if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
			if (getCurrentFocus() != null)
				imm.hideSoftInputFromWindow(getCurrentFocus()
						.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/**
	 * Branches on requestCode only; resultCode is not checked, so a cancelled camera still runs
	 * the 1002 branch.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		LogUtils.logInfo("执行回调了");
		Bitmap bitmap;
		File file = null;
		switch (requestCode) {
		// Camera result: the photo at photoUri is decoded, compressed, saved and uploaded. A null
		// bitmap does nothing, and a failed save shows a toast.
		case 1002:
			// 拍照回调
			if (photoUri != null) {
				String path = ImageLoaderHelper.getPathFromUri(
						WorldMsgActivity.this, photoUri);
				bitmap = ImageUtils.decodeSampledFile(path);

				if (bitmap != null) {
					try {
						file = ImageUtils.saveBitmapToSdCard(
								WorldMsgActivity.this,
								ImageUtils.compressBitmap(bitmap));
						LogUtils.logInfo("图片的SIZE22 = "
								+ FileUtils.getFileSize(file.getPath(),
										2));
						uploadImage(file);
					} catch (IOException e) {
						LogUtils.logInfo("图片保存失败");
						MToast.show(WorldMsgActivity.this, "图片保存失败",
								Toast.LENGTH_SHORT);
					}
				}
			}
			break;
		// Album result: the album button clears BitmapDecoder.cachedImages before launching, so
		// this loop sees only the latest pick.
		case 1003:
			// 相册回调，可能选了多张图
			LogUtils.logInfo("执行回调了2");
			// Each picked image gets its own upload request and loading dialog; a null bitmap
			// skips the upload and shows a toast instead.
			for (int i = 0; i < BitmapDecoder.cachedImages.size(); i++) {
				try {
					bitmap = ImageUtils.decodeSampledFile(BitmapDecoder.cachedImages
							.get(i).getPath());
					file = ImageUtils
							.saveBitmapToSdCard(WorldMsgActivity.this, bitmap);
					if (bitmap != null) {
						uploadImage(file);
					} else {
						MToast.show(WorldMsgActivity.this, "找不到该图片",
								Toast.LENGTH_SHORT);
					}
				} catch (IOException e) {
					LogUtils.logInfo("图片保存失败");
					MToast.show(WorldMsgActivity.this, "图片保存失败",
							Toast.LENGTH_SHORT);
				}
			}
			break;
		}
	}

	@Override
	public void onBackPressed() {
		if (emojiPanel.getVisibility() == View.VISIBLE) {
			emojiPanel.setVisibility(View.GONE);
			expressionButton.setImageResource(R.drawable.chat_send_expression);
		} else {
			if (morePanel.getVisibility() == View.VISIBLE) {
				morePanel.setVisibility(View.GONE);
			} else {
				setResult(1003);
				finish();
			}

		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// After closing any open panel, this finishes only if an activity named
		// OtherPersonActivity is on the ActivityStack; otherwise the screen stays open.
		case R.id.btn_left:
			if (emojiPanel.getVisibility() == View.VISIBLE) {
				emojiPanel.setVisibility(View.GONE);
				LogUtils.logInfo("第一步");
			} else {
				if (morePanel.getVisibility() == View.VISIBLE) {
					morePanel.setVisibility(View.GONE);
					LogUtils.logInfo("第二步");
				} else {
					List<Activity> activities = ActivityStack.getActivities();
					LogUtils.logInfo("第三步");
					for (Activity activity : activities) {
						if (getActivityName(activity).equals(
								"OtherPersonActivity")) {
							finish();
							return;
						}
					}
					LogUtils.logInfo("第四步");
				}
			}
			break;
		// Same order as Back: emoji panel, then more panel, then finish with result 1003.
		case R.id.cancel_btn:
			if (emojiPanel.getVisibility() == View.VISIBLE) {
				emojiPanel.setVisibility(View.GONE);
			} else {
				if (morePanel.getVisibility() == View.VISIBLE) {
					morePanel.setVisibility(View.GONE);
				} else {
					setResult(1003);
					finish();
				}
			}
			break;
		// Switches between the emoji panel and the keyboard, and swaps the button icon to match.
		case R.id.btn_expression:
			morePanel.setVisibility(View.GONE);
			if (emojiPanel.getVisibility() == View.VISIBLE) {
				emojiPanel.setVisibility(View.GONE);
				toggleKeyboard(inputEdit);
				expressionButton
						.setImageResource(R.drawable.chat_send_expression);
			} else {
				hideKeyboard();
				emojiPanel.setVisibility(View.VISIBLE);
				expressionButton
						.setImageResource(R.drawable.chat_input_keyboard);
			}
			break;

		case R.id.msg_edit:
			if (toolsPanel.getVisibility() == View.VISIBLE) {
				toolsPanel.setVisibility(View.GONE);
			}
			if (morePanel.getVisibility() == View.VISIBLE) {
				morePanel.setVisibility(View.GONE);
			}
			if (emojiPanel.getVisibility() == View.VISIBLE) {
				emojiPanel.setVisibility(View.GONE);
			}
			expressionButton.setImageResource(R.drawable.chat_send_expression);
			break;
		// Toggles the more panel and closes the tools and emoji panels.
		case R.id.btn_emoji:
			hideKeyboard();
			if (toolsPanel.getVisibility() == View.VISIBLE) {
				toolsPanel.setVisibility(View.GONE);
				expressionButton
						.setImageResource(R.drawable.chat_send_expression);
			}

			if (morePanel.getVisibility() == View.GONE) {
				morePanel.setVisibility(View.VISIBLE);
			} else {
				morePanel.setVisibility(View.GONE);
			}
			if (emojiPanel.getVisibility() == View.VISIBLE) {
				emojiPanel.setVisibility(View.GONE);
				expressionButton
						.setImageResource(R.drawable.chat_send_expression);
			}

			break;

		case R.id.btn_send:

			String msgTxt = inputEdit.getText().toString();
			// Empty input is ignored, so no blank packet is sent.
			if (!TextUtils.isEmpty(msgTxt)) {
				LogUtils.logInfo("测试");
				sendText(msgTxt, false);
			}
			break;

		case R.id.album_button:
			// Cleared here so the 1003 result handles only the images picked this time.
			BitmapDecoder.cachedImages.clear();
			Intent intent = new Intent("com.selvonix.weiliao.ACTION_ALBUM");
			// 跳转到相册界面
			intent.putExtra("isPhotoWall", "no");
			startActivityForResult(intent, 1003);
			overridePendingTransition(R.anim.activity_open_up,
					R.anim.activity_close_up);
			break;
		case R.id.camera_button:
			morePanel.setVisibility(View.GONE);
			// The photo is written to a timestamped file at the root of external storage, and its
			// Uri is kept for onActivityResult.
			File pictureFile = new File(Environment.getExternalStorageDirectory(),
					ImageUtils.createTimestampFileName());
			photoUri = Uri.fromFile(pictureFile);
			Intent imageIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			imageIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
			startActivityForResult(imageIntent, 1002);
			break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Undoes what onCreate set up: clears the static instance and unregisters the receiver.
		instance = null;
		unregisterReceiver(receiver);
	}

	@Override
	public void onEmojiconBackspaceClicked(View v) {
		EmojiUtils.backspace(inputEdit);
	}

	@Override
	public void onEmojiconClicked(Emojicon emojicon) {
		EmojiUtils.input(inputEdit, emojicon);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("世界聊天页面"); // 统计页面
		MobclickAgent.onPause(this);
	}

	/**
	 * Header pull that prepends the next older page. Example: messages [d, e] with offset 2 and
	 * page [c, b]; the list becomes [e, d], then [e, d, c, b], then [b, c, d, e]. offset becomes
	 * 4, and setSelection(2) keeps d, the former top row, in view.
	 */
	@Override
	public void onRefresh() {
		LogUtils.logInfo("onRefresh-------------------------");
		List<WorldMsg> list = queryMessagesPage();
		// An empty page ends the pull and jumps to the top, with no change to messages or offset.
		if (list.size() <= 0) {
			listView.setSelection(0);
			listView.onRefreshCompleteHeader();
		} else {
			// 倒序
			Collections.reverse(messages);
			if (messages.size() > 0) {
				LogUtils.logInfo("onRefresh-----1------listMsg = "
						+ messages.get(0).getMsg());
				LogUtils.logInfo("onRefresh-----1------list = "
						+ list.get(0).getMsg());
			}
			messages.addAll(list);
			if (messages.size() > 0) {
				LogUtils.logInfo("onRefresh-----2------listMsg = "
						+ messages.get(0).getMsg());
				LogUtils.logInfo("onRefresh-----2------list = "
						+ list.get(0).getMsg());
			}
			Collections.reverse(messages);
			if (messages.size() > 0) {
				LogUtils.logInfo("onRefresh-----3------listMsg = "
						+ messages.get(0).getMsg());
				LogUtils.logInfo("onRefresh-----3------list = "
						+ list.get(0).getMsg());
			}
			// Keeps offset equal to the rows now loaded, so the next pull starts after them.
			offset = messages.size();
			listView.onRefreshCompleteHeader();
			adapter.notifyDataSetChanged();
			listView.setSelection(list.size());
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("世界聊天页面"); // 统计页面
		MobclickAgent.onResume(this);
		// Each resume takes the shared socket client's listener over for this screen.
		if (MainActivity.instance != null
				&& MainActivity.instance.socketClient != null) {
			MainActivity.instance.socketClient
					.changeListener(socketListener);
		}
	}
}
