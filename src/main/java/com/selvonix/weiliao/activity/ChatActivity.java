/*
 * A one-to-one chat screen. It reads the local user's profile from SharedPrefs and the peer's
 * identity from the launching intent, then lists stored messages in a pull-to-load list. Outgoing
 * text, image, friend-request, poke, shield and barrage messages are packed into a Packet and sent
 * through MainActivity.instance.socketClient. Text, image, friend-request, location and tips
 * messages are also built through buildAndStoreMessage, appended to messages and written to the
 * session list with saveSession. messageCount is the number of loaded messages and is passed as
 * the offset to queryMsgs. onCreate calls loadIntentData before initViews and initChatData,
 * because both use chatUid and chatPortrait.
 */
package com.selvonix.weiliao.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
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

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.adapter.ChatMessageAdapter;
import com.selvonix.weiliao.app.MyApp;
import com.selvonix.weiliao.emoji.EmojiUtils;
import com.selvonix.weiliao.emoji.Emojicon;
import com.selvonix.weiliao.emoji.EmojiconBackspaceListener;
import com.selvonix.weiliao.emoji.EmojiconClickedListener;
import com.selvonix.weiliao.handler.MyHandler;
import com.selvonix.weiliao.listener.PressEffectListener;
import com.selvonix.weiliao.model.Msg;
import com.selvonix.weiliao.model.Session;
import com.selvonix.weiliao.socket.service.ISocketResponse;
import com.selvonix.weiliao.socket.service.Packet;
import com.selvonix.weiliao.utils.ActivityStack;
import com.selvonix.weiliao.utils.ApiConfig;
import com.selvonix.weiliao.utils.AppConstants;
import com.selvonix.weiliao.utils.BitmapDecoder;
import com.selvonix.weiliao.utils.ImageFileUtil;
import com.selvonix.weiliao.utils.ImageLoaderHelper;
import com.selvonix.weiliao.utils.ImageUtils;
import com.selvonix.weiliao.utils.LogUtils;
import com.selvonix.weiliao.utils.PacketBuilder;
import com.selvonix.weiliao.utils.SharedPrefs;
import com.selvonix.weiliao.utils.StringCodec;
import com.selvonix.weiliao.widget.DropdownListView;
import com.selvonix.weiliao.widget.GetWidget;
import com.selvonix.weiliao.widget.HubaItemTitleBarView;
import com.selvonix.weiliao.widget.MDialog;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The activity is its own click, emoji-keyboard and pull-down-refresh listener, so every button
 * and the list header route back into methods of this class.
 */
public class ChatActivity extends FragmentBaseActivity implements View.OnClickListener, EmojiconBackspaceListener, EmojiconClickedListener, DropdownListView.OnRefreshListenerHeader {
	private LayoutInflater inflater;
	ImageView emojiToggle;
	private ViewPager emojiPager;
	LinearLayout emojiContainer;
	EditText inputEdit;
	SimpleDateFormat timeFormat;
	Button sendButton;
	private HubaItemTitleBarView titleBar;
	private TextView albumText;
	private TextView cameraText;
	private TextView pkText;
	private TextView actionText;
	private TextView locationText;
	private ImageView giftButton;
	private Uri cameraImageUri;
	private LinearLayout shieldLayout;
	private LinearLayout friendRequestLayout;
	ImageView morePanelButton;
	LinearLayout extraPanel;
	LinearLayout morePanel;
	LinearLayout emojiPanel;
	public String myAccount;
	public String myPortrait;
	public String myNickName;
	public String mySex;
	public String chatUserName;
	public String chatPortrait;
	public String chatNickName;

	public String myUid;
	public String chatUid;
	private ChatSessionReceiver newMsgReceiver;
	private PkInviteReceiver pkReceiver;
	private ShieldStatusReceiver shieldReceiver;
	private List<Msg> messages;
	/**
	 * Offset handed to queryMsgs when fetching a page; every method that changes messages resets
	 * it to messages.size().
	 */
	private int messageCount = 0;
	private DropdownListView messageList;
	
	/**
	 * Set in onCreate and cleared in onDestroy, so other code can reach the visible chat screen.
	 */
	public static ChatActivity instance;
	
	/**
	 * Static and shared across instances; initChatData and reloadMessages recreate it when
	 * onDestroy has set it to null.
	 */
	public static ChatMessageAdapter chatAdapter;
	/**
	 * Each successful socket send in sendImageMessage and sendTextMessage posts message 6 here.
	 */
	public MyHandler uiHandler = new ChatHandler(this,this);
	public LinearLayout blockBar;
	TextView shieldText;
	/**
	 * "not" means no pending action. A space_msg launch replaces it with the isGiftBarrage extra.
	 * onResume acts on "isGiftBarrage" or "liaoyiliao" and then resets it to "not", so the action
	 * runs on one resume only.
	 */
	private String openMode = "not";
	/**
	 * Installed on the shared socket client in onResume, so incoming socket responses reach this
	 * screen while it is in front.
	 */
	private ISocketResponse socketListener = new ChatSocketResponder(this);
	/**
	 * toggleSoftInput flips the keyboard, showing it if hidden and hiding it if shown; onClick
	 * calls this when the emoji panel closes so that typing resumes.
	 */
	private void toggleKeyboard(View view) {
		InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}

	/**
	 * Posts one image file to ApiConfig.uploadImage as a multipart form, with the loading dialog
	 * handed to ChatUploadResponseHandler, which receives the server's reply.
	 */
	private void uploadPhoto(File imgFile) {
		MDialog loading = GetWidget.createLoadingDialog(this,getString(R.string.upload_header_img));
		// The dialog is shown only while the activity is not finishing, but it is still passed to
		// the response handler.
		if (!this.isFinishing()) {
			loading.show();
		}
		String uploadUrl = ApiConfig.uploadImage;
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		params.put("userid", chatUserName);
		try {
			// A null file still results in a post, just without the photo_file part.
			if(null!=imgFile){
				// Only a name ending in "jpg" is sent as JPEG; any other name, such as "a.png" or
				// "a.jpeg", goes out with the PNG type.
				if(imgFile.getName().endsWith("jpg")){
					params.put("photo_file", imgFile, AppConstants.mimeJpeg);
				}else{
					params.put("photo_file", imgFile, AppConstants.mimePng);
				}
			}
		} catch (FileNotFoundException e) {
			loading.dismiss();
			return;

		}

		client.post(uploadUrl,params, new ChatUploadResponseHandler(ChatActivity.this, loading));
		
	}

	/**
	 * Each call replaces whatever fragment sits in the R.id.emoji container with a new emoji
	 * keyboard bound to inputEdit; the flag is passed straight through to EmojiUtils.newInstance.
	 */
	private void showEmojiPanel(boolean showSoftKeyboardFirst) {
		Fragment emojiPanel = EmojiUtils.newInstance(showSoftKeyboardFirst, true, inputEdit, this);
		getSupportFragmentManager().beginTransaction().replace(R.id.emoji,emojiPanel).commit();
	}

	/**
	 * Only sends a shield packet carrying both identities and the given content; nothing is added
	 * to messages or to the session list.
	 */
	final void sendShieldPacket(String content){
		Packet packet=new Packet();
		byte[] packetBytes = PacketBuilder.buildChatShieldPacket(getApplicationContext(), myUid, myAccount,myPortrait, myNickName, chatUid, chatUserName, chatPortrait, chatNickName,content);
		packet.pack(packetBytes);
		MainActivity.instance.socketClient.send(packet);
	}

	/**
	 * Must run before initViews and initChatData. With action "space_msg" the peer comes from
	 * separate string extras; with "main_msg" it comes from a serialized Session under "data".
	 */
	private void loadIntentData() {
		// This reads "mobile" into myAccount, which replaces the "username" value onCreate stored
		// a moment earlier.
		myUid = SharedPrefs.getStringOrDefault(this, "uid");
		myAccount=SharedPrefs.getStringOrDefault(this, "mobile");
		myPortrait=SharedPrefs.getStringOrDefault(this, "portrait");
		myNickName=SharedPrefs.getStringOrDefault(this, "nick_name");
		if (getIntent().getAction().equals("space_msg")) {
			chatUserName = getIntent().getStringExtra("username");
			chatNickName = getIntent().getStringExtra("nickname");
			chatPortrait = getIntent().getStringExtra("portrait");
			chatUid = getIntent().getStringExtra("uid");
			LogUtils.logInfo("result====" + chatUserName + "--" + chatNickName + "--" + chatPortrait + "---" + chatUid);
			openMode="";
			// The mode string arrives in the extra named isGiftBarrage, and onResume compares it
			// with "isGiftBarrage" and "liaoyiliao". A missing extra gives null, which matches
			// neither.
			openMode = getIntent().getStringExtra("isGiftBarrage");
		}else if (getIntent().getAction().equals("main_msg")) {
			Session session = (Session) getIntent().getSerializableExtra("data");
			chatUserName = session.getsChatUserName();
			chatNickName = session.getsChatUserNickName();
			chatPortrait = session.getsChatUserPortrait();
			chatUid = session.getsChatUserUid();
		}
	}

	/**
	 * Binds every view and listener of the chat screen. The adapter is built over the same
	 * messages list object, so later add, remove and clear calls show up after
	 * notifyDataSetChanged.
	 */
	private void initViews() { 
		blockBar = (LinearLayout) findViewById(R.id.block_bar);
		shieldLayout = (LinearLayout) findViewById(R.id.shield_layout);
		friendRequestLayout = (LinearLayout) findViewById(R.id.friend_request_layout);
		shieldText = (TextView) findViewById(R.id.shiled_text);
		messageList = (DropdownListView) findViewById(R.id.chat_message_list);

		emojiToggle = (ImageView) findViewById(R.id.emojiToggle);
		morePanelButton = (ImageView) findViewById(R.id.panelButton);
		extraPanel = (LinearLayout) findViewById(R.id.extraPanel);
		morePanel = (LinearLayout) findViewById(R.id.morePanel);
		emojiPanel = (LinearLayout) findViewById(R.id.emojiPanel);
		giftButton = (ImageView) findViewById(R.id.gift_button);

		emojiPager = (ViewPager) findViewById(R.id.emoji_pager);
		emojiPager.addOnPageChangeListener(new ChatPageChangeListener(this));
		emojiContainer = (LinearLayout) findViewById(R.id.emojiContainer);
		inputEdit = (EditText) findViewById(R.id.inputEdit);
		inputEdit.setOnClickListener(this);
		
		// This assigns the static adapter, so the null check in initChatData takes its notify
		// branch on a normal start.
		chatAdapter = new ChatMessageAdapter(this, messages, chatPortrait);
		messageList.setAdapter(chatAdapter);
		sendButton = (Button) findViewById(R.id.send_button);
		sendButton.setOnClickListener(this);
		emojiToggle.setOnTouchListener(new PressEffectListener(emojiToggle));
		emojiToggle.setOnClickListener(this);
		morePanelButton.setOnClickListener(this);
		
		messageList.setOnRefreshListenerHead(this);
		messageList.setOnTouchListener(new ChatTouchListener(this));
		
		inputEdit.addTextChangedListener(new InputTextWatcher(this));
	}

	/**
	 * The peer's nickname becomes the title; both the right image and the left button report to
	 * onClick.
	 */
	private void initTitleBar() {
		titleBar = (HubaItemTitleBarView) findViewById(R.id.m_huba_title_bar_view);
		titleBar.setTitle(chatNickName);
		titleBar.setRightImg(R.drawable.chat_info);
		titleBar.setRightImgOnclickListener(this);
		titleBar.setLeftBtnOnclickListener(this);
	}

	/**
	 * The message id is myUid followed by the current millisecond time, e.g. uid "42" at time
	 * 123456789 gives "42123456789". The poke goes out as type "8" and is neither added to
	 * messages nor saved to the session list.
	 */
	private void sendPokeMessage() {
//		set PokeMessage
		Long time = new Date().getTime();
		String msgId = myUid + time;
		Packet packet = new Packet();
		byte[] packetBytes = PacketBuilder.buildChatLiaoLiaoPacket(getApplicationContext(), myUid, myAccount, myPortrait, myNickName,mySex, chatUid, chatUserName, chatPortrait, chatNickName, "8",msgId , "", "", "", "", "", "", "", "");
		packet.pack(packetBytes);
		MainActivity.instance.socketClient.send(packet);
	}
	/**
	 * Adds a local tips message to the list, then sends the friend packet with type "2" and the
	 * same message id and content, and records the session with type "2".
	 */
	private void sendFriendRequest() {
		Long time = new Date().getTime();
		String msgId = myUid + time;
		Msg msg = MainActivity.instance.buildAndStoreMessage(myUid, myAccount, myNickName, myPortrait,
				chatUid, chatUserName, chatNickName, chatPortrait,
				"", "", "", "", "", "", "",
				"msg_type_tips", msgId, "1", "1", "1",
				"好友请求", "你已发送加好友请求", "");
		messages.add(msg);
		messageCount = messages.size();
		chatAdapter.notifyDataSetChanged();
//		set FriendRequest
		Packet packet = new Packet();
		byte[] packetBytes = PacketBuilder.buildChatFriendTextPacket(getApplicationContext(), myUid, myAccount, myPortrait, myNickName,
				chatUid, chatUserName, chatPortrait, chatNickName, "2", msgId, msg.getsMsgContent(),
				"", "", "", "", "", "", "");
		packet.pack(packetBytes);
		MainActivity.instance.socketClient.send(packet);
		MainActivity.instance.saveSession(chatUid, chatUserName, chatNickName, chatPortrait, "0", "2",
				msg.getsMsgContent(), "");
	}
	
	/**
	 * Image messages use type "1". The message is appended to messages and MyApp.msgList before
	 * sending, so it stays listed even when sending fails.
	 */
	void sendImageMessage(String imageUrl) {
//		set content
		Long time = new Date().getTime();
		String msgId = myUid + time;
		Msg msg = MainActivity.instance.buildAndStoreMessage(myUid, myAccount, myNickName, myPortrait,
				chatUid, chatUserName, chatNickName, chatPortrait,
				"", "", "", "", "", "", "",
				"1", msgId, "1", "1", "1",
				imageUrl, "", "");
		messages.add(msg);
		messageCount = messages.size();
		// The shared adapter can be null once onDestroy has run, so the refresh is guarded here.
		if (chatAdapter != null)
			chatAdapter.notifyDataSetChanged();
		
		MyApp.msgList.add(msg);
        try{
        	Packet packet=new Packet();
        	byte[] packetBytes = PacketBuilder.buildChatFriendTextPacket(this, msg.getsFromUid(), msg.getsFromUserName(), msg.getsFromPortrait(), msg.getsFromNickName(), msg.getsToUid(), msg.getsToUserName(),
        			msg.getsToPortrait(), msg.getsToNickName(), msg.getsMsgType(),msg.getsMsgMsgID(),msg.getsMsgContent(),msg.getsGiftName(), msg.getsGiftUrl(),
        			msg.getsGiftNum(),msg.getsGameId(), msg.getsGameName(),msg.getsGameUrl(), msg.getsGameIconUrl());
    		packet.pack(packetBytes);
    		MainActivity.instance.socketClient.send(packet);
    		// Reached only when the send did not throw; any exception shows a failure toast on the
    		// UI thread instead.
    		uiHandler.sendEmptyMessage(6);
        }catch(Exception e){
            runOnUiThread(new ChatSendFailedToast(this));
        }
//        save session
		MainActivity.instance.saveSession(chatUid, chatUserName, chatNickName, chatPortrait, "0", "1",
				"[图片]", "");
    }

	// 发送消息
	public void sendTextMessage(String content,boolean isGif) {
//		set content
		Long time = new Date().getTime();
		// Text messages use type "0" and otherwise follow the image path. When isGif is true the
		// input box is left as it is, so only typed text is cleared after sending.
		String msgId = myUid + time;
		Msg msg = MainActivity.instance.buildAndStoreMessage(myUid, myAccount, myNickName, myPortrait,
				chatUid, chatUserName, chatNickName, chatPortrait,
				"", "", "", "", "", "", "",
				"0", msgId, "1", "1", "1",
				content, "", "");
		messages.add(msg);
		chatAdapter.notifyDataSetChanged();
		messageCount = messages.size();
		if (!isGif)
			inputEdit.setText("");

		MyApp.msgList.add(msg);

		try{
			Packet packet=new Packet();
			byte[] packetBytes = PacketBuilder.buildChatFriendTextPacket(this, msg.getsFromUid(), msg.getsFromUserName(), msg.getsFromPortrait(), msg.getsFromNickName(), msg.getsToUid(), msg.getsToUserName(),
					msg.getsToPortrait(), msg.getsToNickName(), msg.getsMsgType(),msg.getsMsgMsgID(),msg.getsMsgContent(),msg.getsGiftName(), msg.getsGiftUrl(),
					msg.getsGiftNum(),msg.getsGameId(), msg.getsGameName(),msg.getsGameUrl(), msg.getsGameIconUrl());
			packet.pack(packetBytes);
			MainActivity.instance.socketClient.send(packet);
			
			uiHandler.sendEmptyMessage(6);
		}catch(Exception e){
			runOnUiThread(new ChatSendFailedToastAlt(this));
		}
		MainActivity.instance.saveSession(chatUid, chatUserName, chatNickName, chatPortrait, "0", "0",
				content, "");
	}

	/**
	 * Removes the message from the store by its message id and then from the list; position must
	 * be a valid index in messages.
	 */
	public void deleteMessage(int position) {
		Msg msg = messages.get(position);
		MainActivity.instance.getMessageStore().deleteMsg(msg.getsMsgMsgID());
		messages.remove(position);
		messageCount = messages.size();
		if (chatAdapter != null)
			chatAdapter.notifyDataSetChanged();
	}

	/**
	 * Only local: the message is built with the "2" flag in the slot where outgoing messages pass
	 * "1", and no packet is sent. The session gets type msg_type_location and preview "[位置]".
	 * onClick always passes the same fixed string.
	 */
	void sendLocationMessage(String imgUrl) {
//		set content
		Long time = new Date().getTime();
		String msgId = myUid + time;
		Msg msg = MainActivity.instance.buildAndStoreMessage(myUid, myAccount, myNickName, myPortrait,
				chatUid, chatUserName, chatNickName, chatPortrait,
				"", "", "", "", "", "", "",
				"msg_type_location", msgId, "2", "1", "1",
				imgUrl, "", "");
		messages.add(msg);
		messageCount = messages.size();
		chatAdapter.notifyDataSetChanged();
//		save chat
		MainActivity.instance.saveSession(chatUid, chatUserName, chatNickName, chatPortrait, "0", "msg_type_location",
				"[位置]", "");
	}
	
	/**
	 * A local notice line; the text fills two of the message slots and no packet is sent.
	 */
	public void sendTipsMessage(String messageText) {
//		set content
		Long time = new Date().getTime();
		String msgId = myUid + time;
		Msg msg = MainActivity.instance.buildAndStoreMessage(myUid, myAccount, myNickName, myPortrait,
				chatUid, chatUserName, chatNickName, chatPortrait,
				"", "", "", "", "", "", "",
				"msg_type_tips", msgId, "2", "1", "1",
				messageText, messageText, "");
		messages.add(msg);
		messageCount = messages.size();
		chatAdapter.notifyDataSetChanged();

//		save session
		MainActivity.instance.saveSession(chatUid, chatUserName, chatNickName, chatPortrait, "0", "0",
				msg.getsMsgContent(), "");
	}
	
	/**
	 * Opens the peer's space, not the user's own ("is_my_space" is "0"), with request code 0,
	 * which onActivityResult does not handle.
	 */
	public void openPersonalSpace() {
		Intent spaceIntent = new Intent(this, PersonalSpaceActivity.class);
		spaceIntent.putExtra("is_my_space", "0");
		spaceIntent.putExtra("look_user_id", chatUid);
		this.startActivityForResult(spaceIntent, 0);
	}

	/**
	 * Must run after initViews, since shieldLayout and friendRequestLayout are looked up there.
	 */
	public void initTabViews() {
		albumText = (TextView) this.findViewById(R.id.album);
		cameraText = (TextView) this.findViewById(R.id.camera);
		locationText = (TextView) this.findViewById(R.id.location);
		pkText = (TextView) this.findViewById(R.id.pk_text);
		actionText = (TextView) this.findViewById(R.id.action_text);

		albumText.setOnClickListener(this);
		cameraText.setOnClickListener(this);
		locationText.setOnClickListener(this);
		pkText.setOnClickListener(this);
		actionText.setOnClickListener(this);
		shieldLayout.setOnClickListener(this);
		friendRequestLayout.setOnClickListener(this);
		this.giftButton.setOnClickListener(this);
	}

	/**
	 * Decides whether the block bar shows, loads the first page of history, refreshes the session
	 * entry and opens a closed emoji keyboard.
	 */
	public void initChatData() {
		LogUtils.logInfo(chatUserName+"==chat2=="+myAccount);
		// These two uids always hide the block bar, whether or not they are friends.
		if (chatUid.equals("1716") || chatUid.equals("120535")) {
			blockBar.setVisibility(View.GONE);
		} else {
//			为好友
			if (MainActivity.instance.newsFragment.isFriend(chatUid)) {
				blockBar.setVisibility(View.GONE);
			}
//			不为好友
			else {
				blockBar.setVisibility(View.VISIBLE);
				// The shield state is the pref "shield"+chatUid. For chatUid "77", an empty value
				// shows "屏蔽此人", the value "shield77" shows "取消屏蔽", and any other value leaves the
				// label unchanged.
				if (SharedPrefs.getString(ChatActivity.this, "shield"+chatUid).equals("")) {
					shieldText.setText("屏蔽此人");
				}else if (SharedPrefs.getString(ChatActivity.this, "shield"+chatUid).equals("shield"+chatUid)) {
					shieldText.setText("取消屏蔽");
				}
			}
		}
		
		// On the first call from onCreate, messageCount is still 0, so this fetches the first
		// page.
		messages.addAll(MainActivity.instance.getMessageStore().queryMsgs(chatUid, messageCount));
		messageCount = 0;
		messageCount = messages.size();
		if (messages.size() > 0) {
			Msg msg = messages.get(messages.size() - 1);
			// Re-saves the session with the newest loaded message so its preview and type match
			// the history.
			MainActivity.instance.saveSession(chatUid, chatUserName, chatNickName, chatPortrait, "0", msg.getsMsgType(),
					msg.getsMsgContent(), "");
		}
		if (chatAdapter == null) {
			chatAdapter = new ChatMessageAdapter(this, messages, chatPortrait);
			messageList.setAdapter(chatAdapter);
		}else{
			chatAdapter.notifyDataSetChanged();
		}
		// Selecting the index one past the last item scrolls the list to the bottom.
		messageList.setSelection(messages.size());
		// Keyboard default false
		showEmojiPanel(false);
	}

	/**
	 * Runs on every onResume and drops any older pages pulled in by onRefresh, keeping just the
	 * first page. On a fresh start this replaces what initChatData had just loaded.
	 */
	public void reloadMessages() {
		messageCount = 0;
		List<Msg> storedMessages = MainActivity.instance.getMessageStore().queryMsgs(chatUid, messageCount);
		messages.clear();
		messages.addAll(storedMessages);
		messageCount = messages.size();
		if (chatAdapter == null) {
			chatAdapter = new ChatMessageAdapter(this, messages, chatPortrait);
			messageList.setAdapter(chatAdapter);
		}else{
			chatAdapter.notifyDataSetChanged();
		}
	}
	/**
	 * Skips hiding when the window's soft input mode is already "hidden" or no view has focus,
	 * because there is no window token to hide from.
	 */
	public void hideSoftInput() {
		InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (this.getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN 
				&& this.getCurrentFocus() != null)
			imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}
	
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);

        LogUtils.logInfo("执行回调了");
    	switch (requestCode) {

		// Passes result 10 back to the caller and closes the chat.
		case 10:
            setResult(10);
			finish();
            break;
    	case 1002: // camera
            // cameraImageUri is set only by the camera click, so a result without it is ignored.
            if (resultCode == RESULT_OK && cameraImageUri != null) {
                ImageFileUtil.init(this);
                String imgPath = ImageLoaderHelper.getPathFromUri(this, cameraImageUri);

                File cameraImgFile = new File(imgPath);
                uploadPhoto(ImageFileUtil.compress(cameraImgFile));
            }
            break;

    	// resultCode is not checked here. Every image in BitmapDecoder.cachedImages is compressed
    	// and uploaded, each with its own dialog and request. The album click clears that cache
    	// before launching, so an empty pick uploads nothing.
    	case 1003: // photo
            LogUtils.logInfo("执行回调了2");
    		
        	for (int i = 0; i < BitmapDecoder.cachedImages.size(); i++) {
        		ImageFileUtil.init(this);
        		File file = new File(BitmapDecoder.cachedImages.get(i).getPath());
        		uploadPhoto(ImageFileUtil.compress(file));
        	}
        	break;

    	}
    	// Checked on every result, independent of requestCode. The gift screen is started with
    	// request code 996 and is expected to return 996 with a giftData extra. The account and
    	// nickname are unicode-encoded before packing.
    	if (resultCode == 996) {
			String encodedAccount = StringCodec.encodeUnicode(myAccount);
			String encodedNickName = StringCodec.encodeUnicode(myNickName);
	        if (MainActivity.instance != null) {
				if (MainActivity.instance.socketClient != null) {
					Packet packet = new Packet();
					byte[] packetBytes = PacketBuilder.buildDanMuPacket(myUid,encodedAccount,myPortrait, encodedNickName, "2", "", "", "",
							data.getStringExtra("giftData"), "", "", "");
					packet.pack(packetBytes);
		        	MainActivity.instance.socketClient.send(packet);
				}
	        }
		}
    }
    
	/**
	 * Each back press closes one layer: the emoji panel first, then the more panel, and only then
	 * the activity.
	 */
	@Override
    public void onBackPressed() {
        if (emojiPanel.getVisibility() == View.VISIBLE) {
            emojiPanel.setVisibility(View.GONE);
            emojiToggle.setImageResource(R.drawable.emoji);
        } else if (morePanel.getVisibility() == View.VISIBLE) {
            morePanel.setVisibility(View.GONE);
        } else {
            this.finish();
        }
    }
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Request code 996 ties the gift screen to the barrage branch in onActivityResult.
		case R.id.gift_button:
			Intent intentGift = new Intent(getApplicationContext(),GiftActivity.class);
			intentGift.putExtra("send_user_id", chatUid);
			intentGift.putExtra("to_user_name", chatUserName);
			intentGift.putExtra("to_portrait", chatPortrait);
			intentGift.putExtra("to_nick_name", chatNickName);
			intentGift.putExtra("isChat", "isChat");
			this.startActivityForResult(intentGift,996);
			break;
		case R.id.friend_request_layout:
			sendFriendRequest();
			break;
		case R.id.shield_layout:
			
			// Same pref test as initChatData: an empty value offers to shield and "shield"+chatUid
			// offers to unshield. The yes listeners carry out the change.
			if (SharedPrefs.getString(ChatActivity.this, "shield"+chatUid).equals("")) {
				final Dialog confirmDialog = GetWidget.tipsDialog(this);
				final TextView headText = (TextView) confirmDialog.findViewById(R.id.tips_dialog_text);
				final TextView no = (TextView) confirmDialog.findViewById(R.id.tips_dialog_no);
				final TextView yes = (TextView) confirmDialog.findViewById(R.id.tips_dialog_yes);
				headText.setText("确定屏蔽此人？");
				no.setText("取消");
				yes.setText("确定");
				no.setOnClickListener(new ChatDialogDismissListener(this, confirmDialog));
				yes.setOnClickListener(new ChatOptionZeroClickListener(this, confirmDialog));
				confirmDialog.show();
			} else if (SharedPrefs.getString(ChatActivity.this, "shield"+chatUid).equals("shield"+chatUid)) {
				final Dialog confirmDialog = GetWidget.tipsDialog(this);
				final TextView headText = (TextView) confirmDialog.findViewById(R.id.tips_dialog_text);
				final TextView no = (TextView) confirmDialog.findViewById(R.id.tips_dialog_no);
				final TextView yes = (TextView) confirmDialog.findViewById(R.id.tips_dialog_yes);
				headText.setText("取消屏蔽此人？");
				no.setText("取消");
				yes.setText("确定");
				no.setOnClickListener(new ChatOptionDismissListener(this, confirmDialog));
				yes.setOnClickListener(new ChatOptionOneClickListener(this, confirmDialog));
				confirmDialog.show();
			}
			break;
		case R.id.emojiToggle:
			// Opening emoji hides the keyboard, and closing it toggles the keyboard back on; the
			// icon shows which input the next tap switches to.
			morePanel.setVisibility(View.GONE);
			if (emojiPanel.getVisibility() == View.VISIBLE) {
				emojiPanel.setVisibility(View.GONE);
				toggleKeyboard(inputEdit);
				emojiToggle.setImageResource(R.drawable.emoji);
			} else {
				hideSoftInput();
				emojiPanel.setVisibility(View.VISIBLE);
				emojiToggle.setImageResource(R.drawable.emoji_keyboard);
			}
			messageList.setSelection(messageList.getBottom());
			break;
		// Tapping the text box closes every panel so the soft keyboard has the space.
		case R.id.inputEdit:
			if (extraPanel.getVisibility() == View.VISIBLE) {
				extraPanel.setVisibility(View.GONE);
			}
			if (morePanel.getVisibility() == View.VISIBLE) {
				morePanel.setVisibility(View.GONE);
			}
			if (emojiPanel.getVisibility() == View.VISIBLE) {
				emojiPanel.setVisibility(View.GONE);
			}
			emojiToggle.setImageResource(R.drawable.emoji);
			messageList.setSelection(messageList.getBottom());
			break;
		case R.id.cancel_btn:
			if (emojiPanel.getVisibility() == View.VISIBLE) {
				emojiPanel.setVisibility(View.GONE);
			} else if (morePanel.getVisibility() == View.VISIBLE) {
				morePanel.setVisibility(View.GONE);
			} else {
				setResult(1001);
				this.finish();
			}
			break;
		case R.id.album_goto_top:
			if (emojiPanel.getVisibility() == View.VISIBLE) {
				emojiPanel.setVisibility(View.GONE);
				LogUtils.logInfo("第一步");
			} else if (morePanel.getVisibility() == View.VISIBLE) {
				morePanel.setVisibility(View.GONE);
				LogUtils.logInfo("第二步");
			} else {
				// Scans the activity stack for OtherPersonActivity. If it is open, finishing
				// returns to it; otherwise a new personal space screen is started.
				Boolean otherPersonOpen = false;
				List<Activity> activities = ActivityStack.getActivities();
				LogUtils.logInfo("第三步");
				for (Activity activity : activities) {
					String name = getActivityName(activity);
					if (name.equals("OtherPersonActivity")) {
						otherPersonOpen = true;
						break;
					}
				}
				if (otherPersonOpen) {
					this.finish();
				} else {
					LogUtils.logInfo("第四步");
					openPersonalSpace();
				}
			}
			break;
		case R.id.user_portrait:
			Intent portraitIntent = new Intent(this, PersonalSpaceActivity.class);
			portraitIntent.putExtra("is_my_space", "0");
			portraitIntent.putExtra("look_user_id", chatUid);
			this.startActivityForResult(portraitIntent, 0);
			break;
		case R.id.album:
			// Cleared before launch so that the 1003 result handles only this pick.
			BitmapDecoder.cachedImages.clear();
			Intent albumIntent = new Intent("com.selvonix.weiliao.ACTION_ALBUM");
			albumIntent.putExtra("isPhotoWall", "no");
			startActivityForResult(albumIntent, 1003);
			overridePendingTransition(R.anim.dialog_in, R.anim.dialog_out);
			break;
		case R.id.camera:
			morePanel.setVisibility(View.GONE);
			// The photo is written under HuBaCache on external storage, and its URI is kept for
			// the 1002 result.
			File cacheDir = new File(Environment.getExternalStorageDirectory() + File.separator + "HuBaCache");
			if (!cacheDir.exists()) {
				cacheDir.mkdirs();
			}
			String imgFileName = ImageUtils.createTimestampFileName();
			File photoFile = new File(Environment.getExternalStorageDirectory() + File.separator + "HuBaCache",imgFileName);
			cameraImageUri = Uri.fromFile(photoFile);
			// 调用相机拍照
			Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
			startActivityForResult(cameraIntent, 1002);
			break;
		case R.id.location:
			sendLocationMessage("116.404,39.915");
			break;
		case R.id.pk_text:
			Intent intentPK = new Intent(getApplicationContext(),ChoosePKGame.class);
			intentPK.putExtra("send_user_id", chatUid);
			intentPK.putExtra("to_user_name", chatUserName);
			intentPK.putExtra("to_portrait", chatPortrait);
			intentPK.putExtra("to_nick_name", chatNickName);
			this.startActivity(intentPK);
			break;
		case R.id.action_text:
			sendPokeMessage();
			break;
		case R.id.send_button:
			String chatMsg = inputEdit.getText().toString();
			// An empty box sends nothing.
			if (!TextUtils.isEmpty(chatMsg)) {
				LogUtils.logInfo("测试");
				sendTextMessage(chatMsg, false);
			}
			break;
		// Hides the keyboard and extra panel, toggles the more panel and closes the emoji panel,
		// so at most one panel is left open.
		case R.id.panelButton:
			hideSoftInput();
			if (extraPanel.getVisibility() == View.VISIBLE) {
				extraPanel.setVisibility(View.GONE);
				emojiToggle.setImageResource(R.drawable.emoji);
			}
			if (morePanel.getVisibility() == View.GONE) {
				morePanel.setVisibility(View.VISIBLE);
			} else {
				morePanel.setVisibility(View.GONE);
			}
			if (emojiPanel.getVisibility() == View.VISIBLE) {
				emojiPanel.setVisibility(View.GONE);
				emojiToggle.setImageResource(R.drawable.emoji);
			}
			messageList.setSelection(messageList.getBottom());
			break;
		default:
			break;
		}
	}

	/**
	 * Registers three broadcast receivers, which onDestroy unregisters, then runs the init methods
	 * in dependency order: identity first, then views, tabs, history and title.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogUtils.logInfo("跳转完成");
		setContentView(R.layout.activity_chat);
		ChatActivity.instance = this;
		// This value is overwritten by loadIntentData below.
		myAccount = SharedPrefs.getString(ChatActivity.this, "username");
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		timeFormat = new SimpleDateFormat("MM-dd HH:mm");
		messages = new ArrayList<Msg>();
		// mySex is "1" only for the stored value "男" and "2" for anything else, including a
		// missing value; only sendPokeMessage sends it.
		if (SharedPrefs.getString(this, "sex").equals("男")) {
			mySex = "1";
		}else{
			mySex = "2";
		}
		// 注册聊框页面广播
		newMsgReceiver = new ChatSessionReceiver(this);
		IntentFilter newMsgFilter = new IntentFilter("com.selvonix.weiliao.send.new.msg");
		registerReceiver(newMsgReceiver, newMsgFilter);

		// 注册接收邀请PK广播
		pkReceiver = new PkInviteReceiver(this);
		IntentFilter pkFilter = new IntentFilter("com.selvonix.weiliao.action_pk");
		registerReceiver(pkReceiver, pkFilter);

		// 注册屏蔽好友请求广播
		shieldReceiver = new ShieldStatusReceiver(this);
		IntentFilter shieldFilter = new IntentFilter("com.selvonix.weiliao.action_shileld");
		registerReceiver(shieldReceiver,shieldFilter);

		// The focus request is posted 10 ms later, after onCreate has returned and the layout is
		// in place.
		new Handler().postDelayed(new RequestFocusRunnable(this), 10L);
		loadIntentData();
		initViews();
		initTabViews();
		initChatData();
		initTitleBar();
	}

	/**
	 * The shared adapter is dropped only when this activity is the current instance, but instance
	 * itself is always cleared.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (ChatActivity.instance == this) {
			chatAdapter = null;
		}
		ChatActivity.instance = null;
		this.unregisterReceiver(newMsgReceiver);
		this.unregisterReceiver(pkReceiver);
		this.unregisterReceiver(shieldReceiver);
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
		MobclickAgent.onPageEnd("好友聊天页面");
		MobclickAgent.onPause(this);
		super.onPause();
	}

	/**
	 * messageCount is the offset for the next older page. With 20 loaded and 10 returned, the list
	 * grows to 30, messageCount becomes 30 and selection 10 keeps the former top item in view.
	 */
	@Override
	public void onRefresh() {
		List<Msg> more = MainActivity.instance.getMessageStore().queryMsgs(chatUid, messageCount);
		if (more.size() > 0) {
			messages.addAll(0, more);
			messageCount = messages.size();
			messageList.onRefreshCompleteHeader();
			chatAdapter.notifyDataSetChanged();
			messageList.setSelection(more.size());
		} else {
			messageList.setSelection(0);
			messageList.onRefreshCompleteHeader();
		}
	}

	/**
	 * Points the shared socket client at this screen's listener and runs the one-time openMode
	 * action before reloading the history.
	 */
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("好友聊天页面");
		MobclickAgent.onResume(this);
		if (MainActivity.instance != null) {
			if (MainActivity.instance.socketClient != null) {
				MainActivity.instance.socketClient.changeListener(socketListener);
			}
		}

		if ("isGiftBarrage".equals(openMode)) {
			String myAccountNew = StringCodec.encodeUnicode(myAccount);
			String myNickNameNew = StringCodec.encodeUnicode(myNickName);
			if (MainActivity.instance != null) {
				if (MainActivity.instance.socketClient != null) {
					Packet packet = new Packet();
					byte[] pack = PacketBuilder.buildDanMuPacket(myUid,myAccountNew,myPortrait, myNickNameNew, "2", "", "", "",getIntent().getStringExtra("barrageContent"),"","","");
					packet.pack(pack);
		        	MainActivity.instance.socketClient.send(packet);
				}
			}
		}
		else if ("liaoyiliao".equals(openMode)) {
			sendPokeMessage();
		}
		openMode = "not";
		reloadMessages();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
}
