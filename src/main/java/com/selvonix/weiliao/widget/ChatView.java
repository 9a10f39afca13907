/*
 * A chat panel for one room: it loads stored room messages from MainActivity.instance's message
 * store page by page, shows them in a pull-to-refresh list through a MessageAdapter, and switches
 * between the keyboard, an emoji panel and a "more" panel. Outgoing text, and image URLs returned
 * by an HTTP upload, are packed into a Packet and written to MainActivity.instance.socketClient.
 * New messages are appended to listRoom only by the room broadcast receiver, including ones whose
 * uid matches the stored uid. The host must call setPager, forward results to toActivityResult and
 * call toDestroy. listRoom, offset and pager are the shared state.
 */
package com.selvonix.weiliao.widget;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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
import com.selvonix.weiliao.activity.GameHallActivity;
import com.selvonix.weiliao.activity.MainActivity;
import com.selvonix.weiliao.adapter.MessageAdapter;
import com.selvonix.weiliao.emoji.Emojicon;
import com.selvonix.weiliao.emoji.EmojiconBackspaceListener;
import com.selvonix.weiliao.emoji.EmojiconClickedListener;
import com.selvonix.weiliao.emoji.EmojiUtils;
import com.selvonix.weiliao.handler.MyHandler;
import com.selvonix.weiliao.listener.PressEffectListener;
import com.selvonix.weiliao.model.RoomMsg;
import com.selvonix.weiliao.socket.service.Packet;
import com.selvonix.weiliao.utils.ApiConfig;
import com.selvonix.weiliao.utils.AppConstants;
import com.selvonix.weiliao.utils.BitmapDecoder;
import com.selvonix.weiliao.utils.FileUtils;
import com.selvonix.weiliao.utils.ImageLoaderHelper;
import com.selvonix.weiliao.utils.ImageUtils;
import com.selvonix.weiliao.utils.PacketBuilder;
import com.selvonix.weiliao.utils.SharedPrefs;
import com.selvonix.weiliao.utils.StringCodec;
import com.selvonix.weiliao.utils.LogUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click, emoji backspace, emoji click and list header refresh listener; initViews
 * wires each of these to this instance.
 */
@SuppressLint("ShowToast")
public class ChatView extends LinearLayout implements View.OnClickListener,
		EmojiconBackspaceListener, EmojiconClickedListener, DropdownListView.OnRefreshListenerHeader {
	
	/**
	 * Request codes for startActivityForResult, matched again in toActivityResult;
	 * CONSULT_DOC_CAMERA is also the result code set when cancel_btn finishes the activity.
	 */
	private static final int CONSULT_DOC_CAMERA = 1002;
	private static final int CONSULT_DOC_PICTURE = 1001;
	private static final int GALLERY = 1003;
	ImageView image_face;
	public EditText input;
	DropdownListView mListView;
	private View mView;
	private ViewPager mViewPager;
	LinearLayout mDotsLayout;
	SimpleDateFormat dateFormat;
	/**
	 * Backing list shared with MessageAdapter, so every change here must be followed by
	 * notifyDataSetChanged to reach the screen.
	 */
	List<RoomMsg> listRoom;
	MessageAdapter mLvAdapter;
	private RoomReceiver mRoomReceiver;
	TextView msg_column;
	private Button send;
	private TextView tv_loc;
	private TextView tv_pic;
	private TextView tv_camera;
	private String userId;
	private ImageView take_photo;
	private Uri outputFileUri;
	public FragmentActivity mActivity;
	LinearLayout chat_face_container;
	LinearLayout chat_add_container;
	LinearLayout chat_face_emoji;
	/**
	 * Count of messages already loaded, used by initPaging as the start row of the next 15-row
	 * page.
	 */
	int offset;
	/**
	 * When 1, messages from other users do not reveal msg_column; set by the host.
	 */
	int pager = 0;
	public void setPager(int pager) {
		this.pager = pager;
	}
	public ChatView(Context context, FragmentActivity mActivity,TextView msg_column) {
		super(context);
		mView = LayoutInflater.from(context).inflate(R.layout.message_content,
				this);
		this.mActivity = mActivity;
		// The stored uid is sent as user_id with each image upload.
		userId = SharedPrefs.getString(this.mActivity, "uid");
		LogUtils.logInfo("I = "+userId);
		dateFormat = new SimpleDateFormat("MM-dd HH:mm");
		listRoom=new ArrayList<RoomMsg>();
		mRoomReceiver = new RoomReceiver();
		// Paired with unregisterReceiver in toDestroy, which the host must call before this view
		// goes away.
		GameHallActivity.registerAppReceiver(mActivity, mRoomReceiver, "com.selvonix.weiliao.room.text");
		// Posted rather than run now because input is only assigned later, in initViews; the
		// runnable runs after this constructor has returned.
		new Handler().postDelayed(new Runnable() {
		    @Override
		    public void run() {
		        input.requestFocus();
		    }
		}, 10);
		this.msg_column=msg_column;
		// First page: offset is still 0 here, so this is rows 0 to 14, or null when
		// MainActivity.instance is not set.
		List<RoomMsg> rooms = initPaging();
		if (rooms != null) {
			for (RoomMsg roomMsg : rooms) {
				listRoom.add(roomMsg);
			}
		}
		// Reversed into display order; onRefresh relies on listRoom being the reverse of the
		// store's page order.
		Collections.reverse(listRoom);
		initViews();
		initAdd();
		initData();
	}

	public ChatView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ChatView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public ChatView(Context context, AttributeSet attrs, int defStyleAttr,
			int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}
	
	@SuppressLint("HandlerLeak")
	public MyHandler handler = new MyHandler(mActivity) {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				String imgPath = (String) msg.obj;
				// isTurn is false, so the input box is cleared as well.
				sendMsgText(imgPath,false);
				break;
			case 2:
				try {
					// refresh dereferences MainActivity.instance; any exception it throws is
					// logged and dropped so the handler keeps working.
					refresh();
				} catch (Exception e) {
					LogUtils.logError("刷新失败 " + e);
				}
				break;
			case 3:
				// The adapter is created lazily the first time, and later calls only notify it.
				if (mLvAdapter == null) {
					mLvAdapter = new MessageAdapter(mActivity, listRoom,
							ChatView.this);
					mListView.setAdapter(mLvAdapter);
				} else {
					mLvAdapter.notifyDataSetChanged();
				}
				break;
				
			case 4:
				// obj is the fileurl taken from the upload response in getImagePath.
				String imagePath = (String) msg.obj;
				LogUtils.logError(imagePath);
				sendMsgImg(imagePath);
				break;
			}
		}
	};

	// 上传图片，成功后把图片地址交给 handler 发送图片消息
	private void getImagePath(File file) {
		// The dialog is shown and dismissed only while the activity is not finishing, since a
		// dialog cannot be shown on a finishing activity.
		final MDialog dialog = GetWidget.createLoadingDialog(mActivity,
				mActivity.getString(R.string.loading));
		if (!mActivity.isFinishing()) {
			dialog.show();
		}
		String url = ApiConfig.uploadMoreImage;
		RequestParams params = new RequestParams();
		params.put("user_id", userId);
		params.put("auth_key", SharedPrefs.getString(mActivity, "token"));
		try {
			// With a null file, or if the file is missing when added, the request still goes out
			// carrying only user_id and auth_key.
			if (file != null) {
				String fileName = file.getName();
				// The MIME type follows the name suffix: "a.jpg" goes as JPEG, while any other
				// name, "a.jpeg" included, goes as PNG.
				if (fileName.endsWith("jpg")) {
					params.put("image[0]", file, AppConstants.mimeJpeg);
				} else {
					params.put("image[0]", file,AppConstants.mimePng);
				}
			}
		} catch (FileNotFoundException e1) {
		}
		AsyncHttpClient client = new AsyncHttpClient();
		client.post(url, params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {
				try {
					if (!mActivity.isFinishing()) {
						dialog.dismiss();
					}
					String json = new String(responseBody, "utf-8");
					LogUtils.logError(json);
					JSONObject jsonObject = new JSONObject(json);
					String status = jsonObject.optString("status");
					// status is compared as a string; the URL is read from
					// data.image_message[0].fileurl, one image per request.
					if ("200".equals(status)) {
						String data = jsonObject.getJSONObject("data").getJSONArray("image_message").getJSONObject(0).optString("fileurl");
						
						Message msg = new Message();
						msg.what=4;
						msg.obj=data;
						// The URL goes through handler case 4, which builds and sends the image
						// packet.
						handler.sendMessage(msg);
						
					} else {
						MToast.show(mActivity, "发送失败", Toast.LENGTH_SHORT);
					}
				} catch (UnsupportedEncodingException e) {
				} catch (JSONException e) {
					MToast.show(mActivity, "发送失败", Toast.LENGTH_SHORT);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				if (!mActivity.isFinishing()) {
					dialog.dismiss();
				}
				MToast.show(mActivity, "发送失败", Toast.LENGTH_SHORT);
			}
		});
	}

		
	// 获取设置最新的数据
	private List<RoomMsg> initPaging() {
		// offset表示从哪里开始检索，每次取15条
		if (MainActivity.instance != null) {
			// Example: with 30 messages loaded, offset is 30 and this asks for the next 15 rows of
			// the current room.
			return MainActivity.instance.getRoomMsgStore().queryPage(
					MainActivity.instance.roomName, offset, 15);
		} else {
			return null;
		}
	}
	private void initViews() {
		mListView=(DropdownListView) mView.findViewById(R.id.chat_list);
		image_face =(ImageView) mView.findViewById(R.id.image_face);
		take_photo =(ImageView) mView.findViewById(R.id.take_photo);
		chat_face_container=(LinearLayout) mView.findViewById(R.id.chat_face_container);
		chat_add_container=(LinearLayout) mView.findViewById(R.id.chat_add_container);
		chat_face_emoji=(LinearLayout) mView.findViewById(R.id.chat_face_emoji);
		mViewPager=(ViewPager) mView.findViewById(R.id.chat_face_viewpager);
		// mDotsLayout is assigned a few lines below, before any page event can arrive.
		mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// Clears every dot and selects the one at position; there must be one dot child
				// per emoji page.
				for (int i = 0; i < mDotsLayout.getChildCount(); i++) {
					mDotsLayout.getChildAt(i).setSelected(false);
				}
				mDotsLayout.getChildAt(position).setSelected(true);
			}
			@Override
			public void onPageScrolled( int position, float positionOffset, int positionOffsetPixels) {
			}
			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
		mDotsLayout=(LinearLayout) mView.findViewById(R.id.chat_face_dot);
		input =(EditText) mView.findViewById(R.id.input);
		input.setOnClickListener(this);
		send =(Button) mView.findViewById(R.id.send);
		send.setOnClickListener(this);
		image_face.setOnTouchListener(new PressEffectListener(image_face));
		image_face.setOnClickListener(this);
		take_photo.setOnClickListener(this);
		mListView.setOnRefreshListenerHead(this);
		// Any touch on the list closes the keyboard and all panels and resets the face icon;
		// returning false leaves scrolling and pull-to-refresh working.
		mListView.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					if(chat_add_container.getVisibility() ==VISIBLE){
						chat_add_container.setVisibility(GONE);
					}
					hideSoftInputView();
					if (chat_face_container.getVisibility() == VISIBLE) {
						chat_face_container.setVisibility(GONE);
						image_face.setImageResource(R.drawable.jianpan);
					}
					if (chat_add_container.getVisibility() == VISIBLE) {
						chat_add_container.setVisibility(GONE);
					}
					if (chat_face_emoji.getVisibility() ==VISIBLE) {
						chat_face_emoji.setVisibility(GONE);
						image_face.setImageResource(R.drawable.jianpan);
					}
				}
				return false;
			}
		});
	}
	// 刷新所有数据
	final void refresh() {
		// Loads the whole room with queryByOwner rather than a 15-row page, and the adapter is
		// updated through handler case 3.
		offset = 0;
		listRoom.clear();
		ArrayList<RoomMsg> queryRoom = MainActivity.instance.getRoomMsgStore().queryByOwner(
				MainActivity.instance.roomName);
		for (RoomMsg roomMsg : queryRoom) {
			LogUtils.logInfo("刷新的数据" + roomMsg.getRoom_msg());
			LogUtils.logInfo("刷新的数据1" + roomMsg.getRoom_msg());
		}
		listRoom.addAll(queryRoom);
		handler.sendEmptyMessage(3);
	}
	private void setEmojiconFragment(boolean useSystemDefault){
		// Puts the emoji fragment into R.id.emojicons, bound to input and to this view as its
		// listener.
		mActivity.getSupportFragmentManager()
				.beginTransaction()
				.replace(R.id.emojicons,
						EmojiUtils.newInstance(useSystemDefault,false,
								input, this)).commit();
	}
	private void showSoftInputView(final View view) {
		InputMethodManager imm = (InputMethodManager) view.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// toggleSoftInput flips the keyboard, so it hides it if it is already up; the view only
		// supplies the context.
		imm.toggleSoftInput(0,
				InputMethodManager.HIDE_NOT_ALWAYS);
	}
	private void updateMsg() {
		// The RoomMsg only carries the room owner id and the flag "1"; the store marks that room's
		// messages read.
		RoomMsg msg = new RoomMsg();
		msg.setRoom_owner_id(MainActivity.instance.roomName);
		msg.setRoom_isreaded("1");
		MainActivity.instance.getRoomMsgStore().updateReaded(msg);
	}
	public void deleteText(int position) {
		// position indexes listRoom as the adapter shows it; the row is removed from the store by
		// id first, then from the list.
		RoomMsg msg = listRoom.get(position);
		MainActivity.instance.getRoomMsgStore().deleteById(msg.getRoom_id());
		listRoom.remove(msg);
		if (mLvAdapter != null) {
			mLvAdapter.notifyDataSetChanged();
		}
	}
	public int getPager() {
		return pager;
	}
	public void hideSoftInputView() {
		InputMethodManager manager = (InputMethodManager) mActivity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Skipped when the window's soft input mode is SOFT_INPUT_STATE_HIDDEN or nothing has
		// focus, since hiding needs the focused view's window token.
		if (mActivity.getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
			if (mActivity.getCurrentFocus() != null) {
				manager.hideSoftInputFromWindow(mActivity
						.getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
	}
	public void initAdd(){
		// Items of the "more" panel: album, camera and location, all handled in onClick.
		tv_pic=(TextView) mView.findViewById(R.id.tv_pic);
		tv_camera=(TextView) mView.findViewById(R.id.tv_camera);
		tv_loc=(TextView) mView.findViewById(R.id.tv_loc);
		tv_pic.setOnClickListener(this);
		tv_camera.setOnClickListener(this);
		tv_loc.setOnClickListener(this);
	}
	public void initData() {
		// Marks this room's messages read only when MainActivity.instance is set.
		if(MainActivity.instance!=null){
			updateMsg();
		}
		LogUtils.logInfo("listRoom = "+listRoom);
		offset = 0;
		// Example: a first page of 15 rows makes offset 15, so the next pull-down asks for rows
		// from 15.
		offset = listRoom.size();
		if (offset > 0) {
			List<RoomMsg> room = MainActivity.instance.getRoomMsgStore().queryByOwner(MainActivity.instance.roomName);
			LogUtils.logInfo("room.size() = "+room.size());
			for (int i = 0; i < room.size(); i++) {
				if (i == room.size() - 1) {
					room.get(i).getRoom_msg();
				}
			}
		}
		if (mLvAdapter == null) {
			mLvAdapter = new MessageAdapter(mActivity, listRoom, this);
			mListView.setAdapter(mLvAdapter);
		} else {
			mLvAdapter.notifyDataSetChanged();
		}
		// Scrolls to the last row, the newest message.
		mListView.setSelection(listRoom.size());
	}
	public void lookUser(final String lookUserId) {
		// Asks the server for another user's profile; on status "200" the raw JSON and the user id
		// are passed to the activity for the implicit action.
		String url = ApiConfig.userLookZone;
		RequestParams params = new RequestParams();
		params.put("user_id", SharedPrefs.getString(mActivity, "uid"));
		params.put("auth_key", SharedPrefs.getString(mActivity, "token"));
		params.put("look_user_id", lookUserId);
		LogUtils.logInfo("look_user_id = " + lookUserId);
		AsyncHttpClient client = new AsyncHttpClient();
		client.post(url, params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {
				try {
					LogUtils.logInfo("第五步");
					String json = new String(responseBody, "utf-8");
					LogUtils.logInfo(json);
					JSONObject jsonObject = new JSONObject(json);
					String status = jsonObject.optString("status");
					if ("200".equals(status)) {
						Intent intent = new Intent("com.selvonix.weiliao.ACTION_OTHERPERSON");
						intent.putExtra("other_result", json);
						intent.putExtra("look_user_id", lookUserId);
						mActivity.startActivity(intent);
					} else {
						// Other statuses show the server's own info text.
						MToast.show(mActivity, jsonObject.optString("info"), Toast.LENGTH_SHORT);
					}
				} catch (UnsupportedEncodingException e) {
				} catch (JSONException e) {
					MToast.show(mActivity, "网络连接异常", Toast.LENGTH_SHORT);
				}
			}
			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				MToast.show(mActivity, "网络连接异常", Toast.LENGTH_SHORT);
			}
		});
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 点击表情
				case R.id.image_face:
					// The more panel is always closed first; the face button then toggles between
					// the emoji panel and the keyboard and swaps its icon to match.
					chat_add_container.setVisibility(GONE);
					if (chat_face_emoji.getVisibility() == VISIBLE){// 隐藏表情选择框
						chat_face_emoji.setVisibility(GONE);
						// 弹出键盘
						showSoftInputView(input);
						image_face.setImageResource(R.drawable.jianpan);
					} else {
						// 隐藏键盘，显示表情
						hideSoftInputView();
						chat_face_emoji.setVisibility(VISIBLE);
						image_face.setImageResource(R.drawable.ambs_emotion_more);
					}
					break;
				case R.id.input:
					// Tapping the text box closes every panel so they do not sit under the
					// keyboard.
					if (chat_face_container.getVisibility() == VISIBLE){
						chat_face_container.setVisibility(GONE);
					}
					if (chat_add_container.getVisibility() == VISIBLE){
						chat_add_container.setVisibility(GONE);
					}
					if (chat_face_emoji.getVisibility() ==VISIBLE){
						chat_face_emoji.setVisibility(GONE);
					}

					image_face.setImageResource(R.drawable.jianpan);
					break;
				case R.id.send:
					String string = input.getText().toString();
					LogUtils.logInfo(string);
					// Empty text is ignored; sendMsgText clears the box after sending.
					if (!TextUtils.isEmpty(string)) {
						LogUtils.logInfo("测试");
						// 发送消息
						sendMsgText(string, false);
					}
					break;
				case R.id.take_photo:
					// The keyboard and emoji panels are closed while the more panel toggles open
					// or shut.
					hideSoftInputView();
					if (chat_face_container.getVisibility() == VISIBLE){
						chat_face_container.setVisibility(GONE);
						image_face.setImageResource(R.drawable.jianpan);
					}
					if (chat_add_container.getVisibility() == GONE){
						chat_add_container.setVisibility(VISIBLE);
					}else{
						chat_add_container.setVisibility(GONE);
					}
					if (chat_face_emoji.getVisibility() ==VISIBLE){
						chat_face_emoji.setVisibility(GONE);
						image_face.setImageResource(R.drawable.jianpan);
					}
					break;
				// 先收起表情框，否则收起更多功能框
				case R.id.panel_close:
					if (chat_face_emoji.getVisibility() == VISIBLE) {
						chat_face_emoji.setVisibility(GONE);
						LogUtils.logInfo("第一步");
					} else if (chat_add_container.getVisibility() == VISIBLE) {
						chat_add_container.setVisibility(GONE);
						LogUtils.logInfo("第二步");
					}
					break;
				case R.id.tv_pic:
					// Cleared before opening the album so toActivityResult sees only images picked
					// in this launch.
					BitmapDecoder.cachedImages.clear();
					Intent intent = new Intent("com.selvonix.weiliao.ACTION_ALBUM");
					intent.putExtra("isPhotoWall", "no");  
					mActivity.startActivityForResult(intent,GALLERY);
					mActivity.overridePendingTransition(R.anim.push_up_in,
							R.anim.push_up_out);
					break;

				case R.id.tv_camera:
					chat_add_container.setVisibility(GONE);
					// The camera writes into a timestamped file under external storage; the URI is
					// kept in this field because toActivityResult reads the photo from it and
					// ignores the returned intent.
					outputFileUri = Uri.fromFile(new File(
							Environment.getExternalStorageDirectory(), ImageUtils
									.createTimestampFileName()));
					Intent intentCamera = new Intent(
							MediaStore.ACTION_IMAGE_CAPTURE);
					intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
					mActivity.startActivityForResult(intentCamera, CONSULT_DOC_CAMERA);
					break;
				// 收起打开的面板，没有面板打开时关闭页面
				case R.id.cancel_btn:
					if (chat_face_emoji.getVisibility() ==VISIBLE){
						chat_face_emoji.setVisibility(GONE);
					}else if(chat_add_container.getVisibility() == VISIBLE){
						chat_add_container.setVisibility(GONE);
					}else{
						// Reached only when no panel is open.
						mActivity.setResult(CONSULT_DOC_CAMERA);
						mActivity.finish();
					}
				   break;
				default:
					break;
				}
	}
	public void toBackPressed(){
	}
	/**
	 * requestCode decides the source; the data intent is not read.
	 */
	public void toActivityResult(int requestCode, Intent data) {
		switch (requestCode) {
		case CONSULT_DOC_CAMERA:
			if (outputFileUri != null) {
				// The camera photo is decoded from the saved file, compressed, written again and
				// uploaded.
				Bitmap bitmap = ImageUtils.decodeSampledFile(ImageLoaderHelper.getPathFromUri(mActivity, outputFileUri));
				if (bitmap != null) {
					try {
						File compressFile = ImageUtils.saveBitmapToSdCard(mActivity, ImageUtils.compressBitmap(bitmap));
						LogUtils.logInfo("图片的SIZE22 = " + FileUtils.getFileSize(compressFile.getPath(), 2));
						getImagePath(compressFile);
					} catch (IOException e) {
						MToast.show(mActivity, "图片保存失败", Toast.LENGTH_SHORT);
					}
				}
			}
			break;
		case GALLERY:
			// 可以选择多张图片
			LogUtils.logInfo("执行回调了2");
			// Each picked image is saved and uploaded on its own, so three picks mean three
			// uploads and, on success, three image messages.
			for (int i = 0; i < BitmapDecoder.cachedImages.size(); i++) {
				try {
					Bitmap bitmap = ImageUtils.decodeSampledFile(BitmapDecoder.cachedImages.get(i).getPath());
			        File file =ImageUtils.saveBitmapToSdCard(mActivity, bitmap);
					if (bitmap!= null) {
						getImagePath(file);
					}else{
						MToast.show(mActivity, "找不到该图片", Toast.LENGTH_SHORT);
					}

				} catch (IOException e) {
					MToast.show(mActivity, "图片保存失败", Toast.LENGTH_SHORT);
				}
			}
			break;
		}
	};
	@Override
	public void onEmojiconBackspaceClicked(View v) {
		EmojiUtils.backspace(input);
	}
	@Override
	   public void onRefresh() {
		List<RoomMsg> queryRoomMsgs = initPaging();
		// Example: with 15 shown, offset 15 fetches 15 more; reverse, append and reverse back
		// gives 30 rows with the older ones on top and offset becomes 30.
		if (queryRoomMsgs.size() > 0) {
			Collections.reverse(listRoom);// 反转后把更早的消息接在后面，再反转回来
			listRoom.addAll(queryRoomMsgs);
			Collections.reverse(listRoom);
			offset = listRoom.size();
			mListView.onRefreshCompleteHeader();
			mLvAdapter.notifyDataSetChanged();
			// Selecting the row at the count of new items keeps the message that was on top before
			// the load in view.
			mListView.setSelection(queryRoomMsgs.size());
		}else{
			// No more rows: the list stays at the top and only the header is closed.
			mListView.setSelection(0);
			mListView.onRefreshCompleteHeader();
		}
	}
	public void toDestroy() {
		// Unregisters the receiver added in the constructor.
		mActivity.unregisterReceiver(mRoomReceiver);
	}
	@Override
	public void onEmojiconClicked(Emojicon emojicon) {
		EmojiUtils.input(input, emojicon);
	}
	/**
	 * Turns each room broadcast into a RoomMsg: own uid and nick from preferences, sender fields
	 * from the payload, the current room as owner and the receive time as its timestamp.
	 */
	private class RoomReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String data = intent.getStringExtra("data");
			LogUtils.logInfo("RoomReceiver ---- data = " + data);
			try {
				JSONObject jsonObject = new JSONObject(data);
				String status = jsonObject.optString("status");
				String info = jsonObject.optString("info");
				String uid = jsonObject.optString("uid");// 用户ID
				String user_name = StringCodec.decodeUnicode(jsonObject.optString("user_name"));// 用户名称
				String protrait_url = jsonObject.optString("portrait");
				String msg_type = jsonObject.optString("msg_type");// 0:文本 1:图片
				String msg = jsonObject.optString("msg");
				msg = StringCodec.decodeUnicode(msg);
				LogUtils.logInfo("RoomReceiver ---- status = " + status);
				LogUtils.logInfo("RoomReceiver ---- info = " + info);
				LogUtils.logInfo("RoomReceiver ---- uid = " + uid);
				LogUtils.logInfo("RoomReceiver ---- user_name = " + user_name);
				LogUtils.logInfo("RoomReceiver ---- protrait_url = " + protrait_url);
				LogUtils.logInfo("RoomReceiver ---- msg_type = " + msg_type);
				LogUtils.logInfo("RoomReceiver ---- msg = " + msg);
				// Broadcasts whose status is not "200", and JSON that fails to parse, are dropped
				// without a trace in the list.
				if (status.equals("200")) {
					RoomMsg roomMsgNew = new RoomMsg();
					roomMsgNew.setRoom_uid(SharedPrefs.getString(mActivity, "uid"));
					roomMsgNew.setRoom_user_name(SharedPrefs.getString(mActivity, "nick_name"));
					roomMsgNew.setRoom_sender_uid(uid);
					roomMsgNew.setRoom_sender_user_name(user_name);
					roomMsgNew.setRoom_icon(protrait_url);
					LogUtils.logInfo("house_owner_uid = " + MainActivity.instance.roomName);
					roomMsgNew.setRoom_owner_id(MainActivity.instance.roomName);
					roomMsgNew.setRoom_msg(msg);
					roomMsgNew.setRoom_msg_type(msg_type);
					// The timestamp is local receive time in "MM-dd HH:mm", not a time from the
					// payload.
					roomMsgNew.setRoom_msg_time(dateFormat.format(new Date()));
					roomMsgNew.setRoom_isreaded("1");
					// iscoming "0" marks the user's own messages, and "1" marks others', which
					// also show msg_column unless pager is 1.
					if (uid.equals(SharedPrefs.getString(mActivity, "uid"))) {
						roomMsgNew.setRoom_iscoming("0");
					} else {
						roomMsgNew.setRoom_iscoming("1");
						if (pager != 1) {
							msg_column.setVisibility(VISIBLE);
						}
					}
					// Appended at the end, the newest position; offset follows the list size.
					listRoom.add(roomMsgNew);
					offset = listRoom.size();
					mLvAdapter.notifyDataSetChanged();
				}
			} catch (JSONException e) {
			}
		}
	}
    void sendMsgImg(String imgPath){
    	LogUtils.logInfo("imgpath = "+imgPath);
		Packet packet = new Packet();
		// Same packet builder as text, but with type "1" and the uploaded URL as content, which
		// matches the receiver's msg_type where 1 means image.
		packet.pack(PacketBuilder.buildChatTextPacket(mActivity,
				MainActivity.instance.gameId,
				MainActivity.instance.roomName,
				SharedPrefs.getString(mActivity, "portrait"), "1", imgPath));
		MainActivity.instance.socketClient.send(packet);
    }
	public void sendMsgText(String msg,boolean isTurn) {
		LogUtils.logInfo( "game_id = "
				+ MainActivity.instance.gameId);
		LogUtils.logInfo( "content = " + msg);
		// With isTurn true the box keeps its text; the click and handler paths pass false.
		if (!isTurn) {
			input.setText("");
		}
		Packet packet = new Packet();
		// Type "0" marks a text message; the portrait URL comes from stored preferences.
		packet.pack(PacketBuilder.buildChatTextPacket(mActivity,
				MainActivity.instance.gameId,
				MainActivity.instance.roomName,
				SharedPrefs.getString(mActivity, "portrait"), "0", msg));
		MainActivity.instance.socketClient.send(packet);
	}
	public  void showSoftInputView() {
		// Same toggle as the private overload, but using input's context.
		InputMethodManager imm = (InputMethodManager) input.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.toggleSoftInput(0,
				InputMethodManager.HIDE_NOT_ALWAYS);
	}
}
