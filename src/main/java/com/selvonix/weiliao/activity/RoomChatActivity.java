/*
 * Runs the chat screen for the room currently held by MainActivity. It shows stored room messages
 * oldest first, sends text and image messages as packets over MainActivity's socket client, and
 * switches between the emoji panel, the attachment panel and the keyboard. History comes from the
 * room message store in pages of 15 keyed by messageOffset, and pulling the list header adds the
 * next older page on top. Photos from the camera or the album screen are compressed, saved and
 * uploaded over HTTP. A broadcast receiver registered in onCreate and unregistered in onDestroy
 * takes room text, and while resumed the screen installs its own socket listener.
 */
package com.selvonix.weiliao.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import com.selvonix.weiliao.adapter.RoomChatMsgAdapter;
import com.selvonix.weiliao.emoji.EmojiUtils;
import com.selvonix.weiliao.emoji.Emojicon;
import com.selvonix.weiliao.emoji.EmojiconBackspaceListener;
import com.selvonix.weiliao.emoji.EmojiconClickedListener;
import com.selvonix.weiliao.handler.MyHandler;
import com.selvonix.weiliao.listener.PressEffectListener;
import com.selvonix.weiliao.model.RoomMsg;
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
import java.util.Iterator;
import java.util.List;

/**
 * 房间聊天界面
 */

public class RoomChatActivity extends FragmentBaseActivity implements
		View.OnClickListener,EmojiconBackspaceListener,EmojiconClickedListener,DropdownListView.OnRefreshListenerHeader {
	DropdownListView messageList;
	RoomChatMsgAdapter messageAdapter;
	private LayoutInflater inflater;
	SimpleDateFormat dateFormat;
	private String myUid;
	/**
	 * Static reference set in onCreate and cleared in onDestroy so other classes can reach the
	 * open room screen; it is null before the first onCreate and after onDestroy.
	 */
	public static RoomChatActivity instance;
	// 头像
	private String avatarUrl;
	// 昵称
	private String nickName;

	private HubaItemTitleBarView titleBar;
	private TextView bottomActionView,albumButton, cameraButton;
	// 放表情的ViewPager
	private ViewPager pager;
	LinearLayout emojiContainer, emojiPanel,imagePanel, attachPanel;
	private ImageView moreButton;
	// inputview
	EditText inputView;
	ImageView emojiButton;
	private Button sendButton;

	/**
	 * Held oldest first and shared with the adapter, so every change must be followed by
	 * notifyDataSetChanged.
	 */
	List<RoomMsg> messages;
	/**
	 * Start row for the next paged query; after each load it is set to the number of messages
	 * held, so the next page begins after those already shown.
	 */
	int messageOffset;

	// 发消息
	public void sendTextMessage(String text, boolean isPhoto) {
		
		LogUtils.logInfo("game_id = "+MainActivity.instance.gameId);
		LogUtils.logInfo("content = "+text);
		// The input is cleared only when isPhoto is false; this method does not add the sent
		// message to messages.
		if (isPhoto == false) {
			inputView.setText("");
		}

		//发
		Packet packet = new Packet();
		// The fifth argument marks the content kind: "0" here for text, "1" in sendImageMessage
		// for an uploaded image path. MainActivity.instance and its socket client must be
		// non-null.
		packet.pack(PacketBuilder.buildChatTextPacket(this, MainActivity.instance.gameId, MainActivity.instance.roomName,
				SharedPrefs.getString(this, "portrait"), "0", text));
		MainActivity.instance.socketClient.send(packet);

	}

	/** 删除消息 */
	public void deleteMessage(int index) {
		// index is a position in messages, matching the adapter rows; an out-of-range index
		// throws.
		RoomMsg msg = messages.get(index);
		MainActivity.instance.getRoomMsgStore().deleteById(msg.getRoom_id());
		messages.remove(msg);
		// The offset drops along with the list so the next page query does not skip a stored row;
		// it never goes below zero.
		if (messageOffset > 0)
			messageOffset--;
		if (messageAdapter != null)
			messageAdapter.notifyDataSetChanged();
	}

	private Uri imageUri;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		LogUtils.logInfo("跳转完成");
		setContentView(R.layout.room_chat);
		instance = this;
		myUid = SharedPrefs.getString(this, "uid");
		LogUtils.logInfo("I = "+myUid);

		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		dateFormat = new SimpleDateFormat("MM-dd HH:mm");
		// 获得用户昵称
		nickName = getIntent().getStringExtra("nick_name");
		// 获得头像
		avatarUrl = getIntent().getStringExtra("icon");
		messages = new ArrayList<RoomMsg>();
		roomReceiver = new RoomChatReceiver(this);
		// Registered for the room text action; onDestroy unregisters it.
		GameHallActivity.registerAppReceiver(this, roomReceiver, "com.selvonix.weiliao.room.text");
		// The 10 ms delay makes RoomChatFocusRunnable run only after onCreate has returned.
		new Handler().postDelayed(new RoomChatFocusRunnable(this), 10);

		// messageOffset is still 0 here, so this loads the newest page of up to 15 messages.
		List<RoomMsg> msgs = loadMessages();
		for (RoomMsg msg : msgs) {
			messages.add(msg);
		}
		// 时间升序
		Collections.reverse(messages);
		
		// Views must be bound before refreshList, which sets the adapter on messageList and fills
		// the emoji container in the layout.
		bindViews();
		findTextViews();
		refreshList();
		initTitleBar();
		LogUtils.logInfo("chatLayout-------------true");
	}


	/**
	 * Replaces the list with the room's full, unpaged history and sets the offset to its size.
	 * Further work goes to the handler with what = 3.
	 */
	final void reloadMessages() {
		messageOffset = 0;
		messages.clear();
		ArrayList<RoomMsg> roomList = MainActivity.instance.getRoomMsgStore().queryByOwner(MainActivity.instance.roomName);
		for (RoomMsg r : roomList) {
			LogUtils.logInfo("刷新的数据" + r.getRoom_msg());
			LogUtils.logInfo("刷新的数据1" + r.getRoom_msg());
		}
		messages.addAll(roomList);
		messageOffset = messages.size();
		handler.sendEmptyMessage(3);
	}
	
	/** 加载历史消息 **/
	private List<RoomMsg> loadMessages() {
		LogUtils.logInfo("分页查询 = "+MainActivity.instance.getRoomMsgStore().queryPage(MainActivity.instance.roomName, messageOffset,
				15));
		LogUtils.logInfo("分页查询.size  = "+MainActivity.instance.getRoomMsgStore().queryPage(MainActivity.instance.roomName, messageOffset,
				15).size());
		// Returns up to 15 rows starting at messageOffset; an empty list means there is no older
		// history, which onRefresh uses to stop.
		return MainActivity.instance.getRoomMsgStore().queryPage(MainActivity.instance.roomName, messageOffset,
				15);
	}

	/**
	 * 绑定视图
	 */
	private void bindViews() {
		messageList = (DropdownListView) findViewById(R.id.messages);
		//初始是表情键盘
		emojiButton = (ImageView) findViewById(R.id.emoji_button);
		//初始是添加按钮
		moreButton = (ImageView) findViewById(R.id.chat_more_button);
		//图片选择
		imagePanel = (LinearLayout) findViewById(R.id.scrollView1);
		//拍照和从相册中选择
		attachPanel = (LinearLayout) findViewById(R.id.chat_attach_panel);
		//表情
		emojiPanel = (LinearLayout) findViewById(R.id.ll_face_container);
		
		pager = (ViewPager) findViewById(R.id.vPager);
		// 给光标加监听
		pager.addOnPageChangeListener(new RoomChatIndicatorListener(this));

		emojiContainer = (LinearLayout) findViewById(R.id.ll_facechoose);
		
		inputView = (EditText) findViewById(R.id.chat_edit);
		inputView.setOnClickListener(this);
		sendButton = (Button) findViewById(R.id.chat_send);
		sendButton.setOnClickListener(this);
		
		emojiButton.setOnTouchListener(new PressEffectListener(emojiButton));
		emojiButton.setOnClickListener(this);
		moreButton.setOnClickListener(this);
		messageList.setOnRefreshListenerHead(this);
		
		messageList.setOnTouchListener(new RoomChatTouchListener(this));
	}

	public void findTextViews() {
		albumButton = (TextView) findViewById(R.id.bt_album);
		cameraButton = (TextView) findViewById(R.id.bt_camera);
		bottomActionView = (TextView) findViewById(R.id.bottom_action_view);
		albumButton.setOnClickListener(this);
		cameraButton.setOnClickListener(this);
		bottomActionView.setOnClickListener(this);
	}

	/**
	 * 初始化标题栏
	 */
	private void initTitleBar() {

		titleBar = (HubaItemTitleBarView) findViewById(R.id.room_titlebar);
		// The third view is GONE, so the title bar shows no right button, and only the left button
		// gets this click listener.
		titleBar.setCommonTitle(View.VISIBLE, View.VISIBLE, View.GONE);
		titleBar.setTitle("房间");
		titleBar.setLeftBtnOnclickListener(this);
	}
	

	public void refreshList() {

		// 把房间消息标记为已读
		markRoomRead();

		LogUtils.logInfo("listRoom = " + messages);
		messageOffset = 0;
		// The offset becomes the count already loaded, so with 15 messages shown the next header
		// pull queries from row 15.
		messageOffset = messages.size();

		if (messageOffset > 0) {
			List<RoomMsg> roomList = MainActivity.instance.getRoomMsgStore().queryByOwner(MainActivity.instance.roomName);
			LogUtils.logInfo("room.size() = " + roomList.size());
			for (int i = 0; i < roomList.size(); i++) {
				if (i == roomList.size() - 1) {
					roomList.get(i).getRoom_msg();
				}
			}
		}

		if (messageAdapter == null) {
			messageAdapter = new RoomChatMsgAdapter(this,messages);
			messageList.setAdapter(messageAdapter);
		} else {
			messageAdapter.notifyDataSetChanged();
		}
		// Selecting the position past the last row scrolls to the newest message.
		messageList.setSelection(messages.size());

		// Each refresh replaces the fragment in R.id.emojicons with a new one bound to inputView
		// and this activity's emoji callbacks.
		showEmojiFragment(false);
	}

	private void markRoomRead() {
		// A blank RoomMsg that carries only the room owner id and read flag "1" is enough for
		// updateReaded to mark this room read.
		RoomMsg lastMsg = new RoomMsg();
		lastMsg.setRoom_owner_id(MainActivity.instance.roomName);
		lastMsg.setRoom_isreaded("1");
		MainActivity.instance.getRoomMsgStore().updateReaded(lastMsg);
	}

	public void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) this
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The keyboard is hidden only when the window's soft input mode is not the hidden state
		// and some view has focus, because the window token comes from that view.
		if (this.getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
			View v = this.getCurrentFocus();
			if (v != null)
				imm.hideSoftInputFromWindow(v.getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/** 点击查看他人资料 */
	public void requestLookUser(String id) {
		// 请求个人详细信息

		String url = ApiConfig.userLookZone;

		RequestParams params = new RequestParams();
		params.put("user_id", SharedPrefs.getString(RoomChatActivity.this, "uid"));
		params.put("auth_key", SharedPrefs.getString(RoomChatActivity.this, "token"));
		params.put("look_user_id", id);

		AsyncHttpClient client = new AsyncHttpClient();
		// The handler receives the looked-up id along with the activity.
		client.post(url, params, new RoomChatOtherPersonHandler(RoomChatActivity.this,id));

	}

	/** 拍照，从相册选择发送图片 */
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.bt_camera:// 拍照
			attachPanel.setVisibility(View.GONE);
			// The camera writes the full photo to this timestamped file on external storage. The
			// URI is kept in a field because onActivityResult reads it for request 1002.
			imageUri = Uri.fromFile(new File(Environment
					.getExternalStorageDirectory(),
					ImageUtils.createTimestampFileName()));
			//拍照后照片的保存路径是imageUri
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
			startActivityForResult(intent, 1002);
			break;
		case R.id.bt_album:// 相册选择
			// Clearing the shared cache first means that on return with request 1003 only images
			// chosen on the album screen are uploaded.
			BitmapDecoder.cachedImages.clear();
			
			Intent picture = new Intent("com.selvonix.weiliao.ACTION_ALBUM");
			picture.putExtra("isPhotoWall", "no");
			startActivityForResult(picture, 1003);
			
			overridePendingTransition(R.anim.push_bottom_in,R.anim.push_bottom_out);
			break;
		case R.id.cancel_btn:// 返回
			if (emojiPanel.getVisibility() == View.VISIBLE) {
				emojiPanel.setVisibility(View.GONE);
			} else if (attachPanel.getVisibility() == View.VISIBLE) {
				attachPanel.setVisibility(View.GONE);
			} else {
				//带不同的返回参数，判断从哪里返回
				setResult(1002);
				finish();
			}
			break;
		case R.id.chat_more_button:// 点击回形针按钮
			hideKeyboard();
			// Opening attachments closes the image and emoji panels and resets the emoji icon, so
			// the attachment panel is not shown on top of them.
			if (imagePanel.getVisibility() == View.VISIBLE) {
				imagePanel.setVisibility(View.GONE);
				emojiButton.setImageResource(R.drawable.btn_faceview_selector);
			}
			if (attachPanel.getVisibility() == View.GONE) {
				attachPanel.setVisibility(View.VISIBLE);
			} else {
				attachPanel.setVisibility(View.GONE);
			}
			if (emojiPanel.getVisibility() == View.VISIBLE) {
				emojiPanel.setVisibility(View.GONE);
				emojiButton.setImageResource(R.drawable.btn_faceview_selector);
			}
			break;

		case R.id.btn_right:// 右上角按钮
			if (emojiPanel.getVisibility() == View.VISIBLE) {
				emojiPanel.setVisibility(View.GONE);
				LogUtils.logInfo("第一步");
			} else if (attachPanel.getVisibility() == View.VISIBLE) {
				attachPanel.setVisibility(View.GONE);
				LogUtils.logInfo("第二步");
			} else {
				List activities = ActivityStack.getActivities();
				LogUtils.logInfo("第三步");
				// This button closes the room only when an OtherPersonActivity is on the stack;
				// otherwise it only logs.
				for (Iterator it = activities.iterator(); it.hasNext();) {
					Activity activity = (Activity) it.next();
					if (getActivityName(activity).equals(
							"OtherPersonActivity")) {
						finish();
						return;
					}
				}
				LogUtils.logInfo("第四步");
			}
			break;
		case R.id.chat_send:// 点击输入框发送文本
			String messageText = inputView.getText().toString();
			LogUtils.logInfo(messageText);
			// Empty input sends nothing; whitespace-only text is still sent, since isEmpty checks
			// only the length.
			if (!TextUtils.isEmpty(messageText)) {
				LogUtils.logInfo("测试");
				sendTextMessage(messageText, false);
			}
			break;
		case R.id.chat_edit:
			if (imagePanel.getVisibility() == View.VISIBLE) {
				imagePanel.setVisibility(View.GONE);
			}
			if (attachPanel.getVisibility() == View.VISIBLE) {
				attachPanel.setVisibility(View.GONE);
			}
			if (emojiPanel.getVisibility() == View.VISIBLE) {
				emojiPanel.setVisibility(View.GONE);
			}
			emojiButton.setImageResource(R.drawable.btn_faceview_selector);
			break;
		case R.id.emoji_button:// 点击表情按钮
			attachPanel.setVisibility(View.GONE);
			// The emoji panel and the keyboard take turns: closing the panel toggles the keyboard,
			// and opening the panel hides the keyboard first.
			if (emojiPanel.getVisibility() == View.VISIBLE) {
				emojiPanel.setVisibility(View.GONE);
				toggleKeyboard(inputView);
				// 改变图标
				emojiButton
						.setImageResource(R.drawable.btn_faceview_selector);
			} else {
				hideKeyboard();
				emojiPanel.setVisibility(View.VISIBLE);
				// 改变图标
				emojiButton
						.setImageResource(R.drawable.btn_faceview_pressed);
			}
			break;
		default:
			break;
		}

	}
	
	private void toggleKeyboard(View container) {
		InputMethodManager imm = (InputMethodManager) container.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}
	
	@Override
	public void onRefresh() {
		// 这里去加载更多数据
		List<RoomMsg> msgs = loadMessages();
		if (msgs.size() > 0) {
			// messages is held oldest first, so it is reversed to newest first, the older page is
			// appended, and it is reversed back. For example, 15 held plus 15 loaded gives 30 in
			// order and an offset of 30.
			Collections.reverse(messages);
			messages.addAll(msgs);
			Collections.reverse(messages);

			messageOffset = messages.size();
		}else{
			// With no older rows, the header is closed and the list jumps to the top.
			messageList.setSelection(0);
			messageList.onRefreshCompleteHeader();
			return;
		}
		// 通知刷新整个View
		messageList.onRefreshCompleteHeader();
		messageAdapter.notifyDataSetChanged();
		// Selecting msgs.size() keeps the row the user was viewing in sight, because that many
		// rows were inserted above it.
		messageList.setSelection(msgs.size());
	}

	@Override
	public void onBackPressed() {
		// Each back press closes one open panel, emoji first, before leaving with result 1002 as
		// the cancel button does.
		if (emojiPanel.getVisibility() == View.VISIBLE) {
			emojiPanel.setVisibility(View.GONE);
			emojiButton
					.setImageResource(R.drawable.btn_faceview_selector);
		} else if (attachPanel.getVisibility() == View.VISIBLE) {
			attachPanel.setVisibility(View.GONE);
		} else {
			setResult(1002);
			finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		LogUtils.logInfo("执行回调了");
		switch (requestCode) {
		case 1002:// 拍照回调
			// imageUri is null unless the camera was launched from this screen. A failed decode
			// drops the photo without notice; an IOException shows a toast.
			if (imageUri != null) {
				Bitmap bitmap = ImageUtils.decodeSampledFile(ImageLoaderHelper.getPathFromUri(this, imageUri));
				if(bitmap!=null){
					try {
						File imageFile = ImageUtils.saveBitmapToSdCard(this, ImageUtils.compressBitmap(bitmap));
						LogUtils.logInfo("图片的SIZE22 = " + FileUtils.getFileSize(imageFile.getPath(), 2));
						uploadImage(imageFile);
					} catch (IOException e) {
						MToast.show(this, "图片保存失败", Toast.LENGTH_SHORT);
					}
				}
			}
			break;
		case 1003:
			LogUtils.logInfo("执行回调了2");
			// Each cached album image is compressed, saved and uploaded on its own, so three
			// chosen images start three uploads, each with its own loading dialog.
			for (int i = 0; i < BitmapDecoder.cachedImages.size(); i++) {
				try {
					Bitmap bitmap = ImageUtils.compressBitmap(BitmapDecoder.cachedImages.get(i).getBitmap());
					File imageFile = ImageUtils.saveBitmapToSdCard(this, bitmap);
					if (bitmap != null) {
						uploadImage(imageFile);
					} else {
						MToast.show(this, "找不到该图片", Toast.LENGTH_SHORT);
					}
				} catch (IOException e) {
					MToast.show(this, "图片保存失败", Toast.LENGTH_SHORT);
				}
			}

			
			break;
		default:
			break;
		}
	}

	/** 发图片 */
	void sendImageMessage(String path) {
		LogUtils.logInfo("imgpath = " + path);

		// 发
		Packet packet = new Packet();
		packet.pack(PacketBuilder.buildChatTextPacket(this, MainActivity.instance.gameId, MainActivity.instance.roomName,
				SharedPrefs.getString(this, "portrait"), "1", path));
		MainActivity.instance.socketClient.send(packet);

	}

	// 上传服务器
	private void uploadImage(File file) {
		MDialog dialog = GetWidget.createLoadingDialog(this,
				getString(R.string.text_sending));
		// The dialog is shown only while the activity is not finishing; the upload starts either
		// way.
		if (!isFinishing())
			dialog.show();

		String url = ApiConfig.uploadMoreImage;

		RequestParams params = new RequestParams();
		params.put("user_id", myUid);
		params.put("auth_key", SharedPrefs.getString(this, "token"));
		// 图片文件
		if (file != null) {
			try {
				// Names ending in jpg go up as JPEG and any other name as PNG, under the image[0]
				// field.
				if (file.getName().endsWith("jpg")) {
					params.put("image[0]", file, AppConstants.mimeJpeg);
				} else {
					params.put("image[0]", file, AppConstants.mimePng);
				}
			} catch (FileNotFoundException e) {
			}
		}
		AsyncHttpClient client = new AsyncHttpClient();
		// RoomChatImageSendHandler receives the loading dialog along with the activity.
		client.post(url, params, new RoomChatImageSendHandler(this,dialog));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unregisters the receiver from onCreate and clears the static instance, so later lookups
		// find no room screen.
		unregisterReceiver(roomReceiver);
		instance = null;
	}
	
	@Override
	public void onEmojiconBackspaceClicked(View v) {
		// Both emoji callbacks edit inputView through EmojiUtils, deleting or inserting at the
		// text field.
		EmojiUtils
				.backspace(inputView);
	}

	@Override
	public void onEmojiconClicked(Emojicon emojicon) {
		EmojiUtils.input(
				inputView, emojicon);
	}
	

	/** 设置所有分组的数组 */
	private void showEmojiFragment(boolean useSystemDefault) {
		getSupportFragmentManager().beginTransaction().replace(R.id.emojicons, EmojiUtils.newInstance(
				useSystemDefault, false, inputView, this)).commit();
	}
	
	@Override
	protected void onPause() {
		MobclickAgent.onPageEnd("房间聊天页面"); // 统计页面
		MobclickAgent.onPause(this);
		super.onPause();
	}
	
	/**
	 * Installed on MainActivity's socket client in onResume whenever that client exists, replacing
	 * whatever listener was set.
	 */
	private ISocketResponse socketListener = new RoomChatSocketResponder(this);
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("房间聊天页面"); // 统计页面
		MobclickAgent.onResume(this);
		if(MainActivity.instance != null){
			if(MainActivity.instance.socketClient!=null)
			MainActivity.instance.socketClient.changeListener(socketListener);
		}
	}

	/**
	 * Built with this activity; reloadMessages sends it message what 3 after replacing the list.
	 */
	public MyHandler handler = new RoomChatActivityHandler(this,this);

	private RoomChatReceiver roomReceiver;
}
