/*
 * Collects room settings from a form and sends a create-room packet over the socket client held by
 * MainActivity.instance. When a JSON reply with status "200" is passed to handleCreateResult, it
 * opens RoomActivity. onCreate runs initViews, bindListeners and initData in that order, because
 * the listeners and the default room name both need the views found first. Duration and player
 * count start at "180" and "2" and are changed through list dialogs whose item listeners receive
 * this activity. onResume hands this screen's socket listener to the shared socket client each
 * time the screen comes back to the front.
 */
package com.selvonix.weiliao.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.socket.service.ISocketResponse;
import com.selvonix.weiliao.socket.service.Packet;
import com.selvonix.weiliao.utils.AesCipher;
import com.selvonix.weiliao.utils.InputValidator;
import com.selvonix.weiliao.utils.LogUtils;
import com.selvonix.weiliao.utils.LoginUtils;
import com.selvonix.weiliao.utils.Md5Util;
import com.selvonix.weiliao.utils.PacketBuilder;
import com.selvonix.weiliao.utils.SharedPrefs;
import com.selvonix.weiliao.widget.GetWidget;
import com.selvonix.weiliao.widget.HubaItemTitleBarView;
import com.selvonix.weiliao.widget.MToast;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CreateRoomActivity extends BaseActivity implements
		android.view.View.OnClickListener {

	private HubaItemTitleBarView titleBar;
	TextView timeText;
	TextView passwordSwitchText;
	TextView playerNumText;
	TextView passwordStatusText;
	private EditText roomNameEdit;
	private EditText passwordEdit;
	private TextView createButton;

	/**
	 * Room duration sent as a string; initData sets "180", and the duration list offers values
	 * from "30" to "900".
	 */
	String time;
	String totalPlayerNum;// 房间人数
	private String gameUrl;
	private String gameId;
	private String gameName;


	List<String> timeOptions;

	List<String> playerNumOptions;

	List<String> passwordOptions;

	LinearLayout containerLayout;


	/**
	 * Built with this activity when the object is constructed and handed to the shared socket
	 * client in every onResume.
	 */
	private ISocketResponse socketListener = new CreateRoomSocketListener(
			this);

	/**
	 * 创建房间
	 */
	private void createRoom() {
		// An empty room name is rejected with a toast; if InputValidator.validateInput returns
		// false the method also stops, and in both cases no packet is sent.
		if (roomNameEdit.getText().toString() == null
				|| "".equals(roomNameEdit.getText().toString())) {
			Toast.makeText(this, "请输入房间名", Toast.LENGTH_SHORT).show();
			return;
		}
		if (!InputValidator.validateInput(this, roomNameEdit.getText()
				.toString())) {
			return;
		}
		Packet packet = new Packet();
		// A non-empty password field is sent as its Md5Util.md5 hash and an empty one as an empty
		// string; only the field's text is checked here, so text typed while the status shows "否"
		// is still hashed and sent.
		if (!"".equals(passwordEdit.getText().toString())) {
			packet.pack(PacketBuilder.buildCreateRoomPacket(this,
					SharedPrefs.getString(this, "nick_name"),
							roomNameEdit.getText().toString(), gameName,
							gameUrl, gameId, totalPlayerNum, "1",
					SharedPrefs.getString(this, "level"), time,
							Md5Util.md5(passwordEdit.getText().toString())));
		} else {
			packet.pack(PacketBuilder.buildCreateRoomPacket(
					this,
					SharedPrefs.getString(this,
							"nick_name"),
							roomNameEdit.getText().toString(), gameName,
							gameUrl, gameId, totalPlayerNum, "1",
					SharedPrefs.getString(this, "level"),
					time, ""));
		}
		// Sending only queues the request; the reply arrives later and is not returned from this
		// method.
		MainActivity.instance.socketClient.send(packet);
	}

	private void initData() {
		// The game extras come from the launching intent; game_url is also copied to
		// MainActivity.instance, but only when that instance exists.
		gameId = getIntent().getStringExtra("game_id");
		gameUrl = getIntent().getStringExtra("game_url");
		if(MainActivity.instance!=null){
			MainActivity.instance.gameUrl = gameUrl;
		}
		gameName = getIntent().getStringExtra("game_name");
		time = "180";// 默认房间时间3分钟 180
		totalPlayerNum = "2";// 默认2人
		// 房间名 房间名默认为你自己的昵称
		roomNameEdit.setText(SharedPrefs.getString(this,
				"nick_name"));
	}

	private void initViews() {

		containerLayout = (LinearLayout) findViewById(R.id.recording_container);
		timeText = (TextView) findViewById(R.id.time_tv);
		playerNumText = (TextView) findViewById(R.id.player_num);
		titleBar = (HubaItemTitleBarView) findViewById(R.id.my_room_item_titlebar);

		passwordEdit = (EditText) findViewById(R.id.password_et);

		passwordStatusText = (TextView) findViewById(R.id.password_em);

		createButton = (TextView) findViewById(R.id.bt_add_room);

		roomNameEdit = (EditText) findViewById(R.id.room_name_et);

		// passwordSwitchText is bound to R.id.time, and in onClick that id opens the duration
		// list.
		passwordSwitchText = (TextView) findViewById(R.id.time);

	}

	private void bindListeners() {
		// initOptions runs here so the three option lists exist before any click can build a
		// dialog from them.
		initOptions();
		titleBar.setCommonTitle(View.VISIBLE, View.VISIBLE, View.GONE);
		passwordEdit.setOnClickListener(this);
		passwordStatusText.setOnClickListener(this);
		playerNumText.setOnClickListener(this);
		passwordSwitchText.setOnClickListener(this);

		titleBar.setLeftBtnOnclickListener(this);

		titleBar.setTitle("创建房间");
		createButton.setOnClickListener(this);
	}


	/**
	 * The entries are strings shown through GetWidget.list; the duration list contains the default
	 * "180" and the player list contains the default "2" that initData sets.
	 */
	public void initOptions() {
		timeOptions = new ArrayList<String>();

		playerNumOptions = new ArrayList<String>();

		passwordOptions = new ArrayList<String>();

		timeOptions.add("30");
		timeOptions.add("60");
		timeOptions.add("120");
		timeOptions.add("180");
		timeOptions.add("300");
		timeOptions.add("600");
		timeOptions.add("900");

		playerNumOptions.add("2");
		playerNumOptions.add("3");

		passwordOptions.add("是");
		passwordOptions.add("否");
	}

	public void handleCreateResult(String result) {
		try {
			LogUtils.logInfo("创建房间成功");

			LogUtils.logInfo("创建房间成功" + result);
			JSONObject json = new JSONObject(result);
			// optString returns an empty string for a missing key, so a reply without status takes
			// the non-200 path and a reply without room_id passes an empty room id along.
			String status = json.optString("status");
			String roomId = json.optString("room_id");
			// Only status "200" opens the room. Any other status ends silently and the user stays
			// on this screen; unparsable JSON or another exception says the room did not open.
			if ("200".equals(status)) {
				// 加入任务
				AesCipher aesCipher = new AesCipher();
				// The task text is "seconds,11,-1", where seconds is the current Unix time in
				// whole seconds cast to int; at 1000 s it would be "1000,11,-1". It is encrypted
				// with AesCipher before LoginUtils.submitTask sends it.
				StringBuffer sBuffer = new StringBuffer();
				sBuffer.append((int) (System.currentTimeMillis() / 1000));
				sBuffer.append(",").append("11");
				sBuffer.append(",-1");
				String content = aesCipher.encrypt(sBuffer.toString());
				LoginUtils.submitTask(this, content);
				Intent intent = new Intent();
				intent.setClass(this, RoomActivity.class);
				intent.putExtra("isAddRoom", "0");
				intent.putExtra("game_id", gameId);
				intent.putExtra("room_name", roomNameEdit.getText().toString());
				intent.putExtra("game_name", gameName);
				intent.putExtra("game_url", gameUrl);
				intent.putExtra("house_owner_uid",SharedPrefs.getString(this,"uid"));
				// The room id is stored on MainActivity.instance as well as passed in the intent.
				MainActivity.instance.roomId = roomId;
				intent.putExtra("room_id", roomId);
				intent.putExtra("time", time);
				intent.putExtra("total_player_num", totalPlayerNum);
				// Started for a result so that a resultCode of 103 coming back can also close this
				// screen in onActivityResult.
				startActivityForResult(intent, 0);
				LogUtils.logInfo("测试3");
			}
		} catch (Exception e) {
			MToast.show(this, "进入房间失败", 1000);
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// 直接关闭房间
		if (resultCode == 103) {
			// Passing 103 on to this screen's own caller before finishing lets the close travel
			// further back up the chain.
			setResult(103);
			finish();

		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cancel_btn:
			finish();
			break;
		case R.id.password_em:// 密码状态
			// Each click builds a new list dialog; show is skipped while the activity is
			// finishing, but the item listener is attached either way.
			final Dialog passwordDialog = GetWidget.list(this, passwordOptions);
			ListView passwordListView = (ListView) passwordDialog
					.findViewById(R.id.listview);
			if (!isFinishing()) {
				passwordDialog.show();
			}

			passwordListView
					.setOnItemClickListener(new CreateRoomBooleanItemListener(
							this, passwordDialog));

			break;

		case R.id.player_num:// 房间人数
			final Dialog dialog = GetWidget.list(this, playerNumOptions);
			ListView listView = (ListView) dialog.findViewById(R.id.listview);

			if (!isFinishing()) {
				dialog.show();
			}
			listView.setOnItemClickListener(
					new CreateRoomItemListener(this, dialog));
			break;
		case R.id.bt_add_room:// 点击按钮，创建房间

			// Creation needs "1" stored under status in SharedPrefs; when the password status
			// reads "是", the password field must also be non-empty, and in every other case
			// createRoom runs directly.
			if("1".equals(SharedPrefs.getString(this,"status"))){
			if ("是".equals(passwordStatusText.getText().toString())) {
				if (!"".equals(passwordEdit.getText().toString())) {
					createRoom();
				} else {
					MToast.show(this, "密码不能为空", 1000);
				}
			} else {
				createRoom();
			}
			}else {
				MToast.show(this,"网络不稳定，请重试",1000);
			}
			break;
		case R.id.time:// 时长
			final Dialog timeDialog = GetWidget.list(this, timeOptions);
			ListView timeListView = (ListView) timeDialog
					.findViewById(R.id.listview);

			if (!isFinishing()) {
				timeDialog.show();
			}
			timeListView
					.setOnItemClickListener(new CreateRoomDurationItemListener(
							this, timeDialog));
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_group);

		initViews();
		bindListeners();
		initData();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("创建房间页面");
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("创建房间页面");
		MobclickAgent.onResume(this);
		// Both MainActivity.instance and its socketClient are checked, because either can be null
		// when this screen resumes.
		if (null != MainActivity.instance&&MainActivity.instance.socketClient!=null) {
			MainActivity.instance.socketClient.changeListener(socketListener);
		}
	}
}
