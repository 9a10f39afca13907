/*
 * Shows the user's phone contacts in three lists: contacts who are already friends, registered
 * contacts who can be added, and contacts who can be invited. onCreate shows a loading dialog the
 * user cannot cancel and runs AddressBookLoader on a new thread. parseDirectory turns the server's
 * JSON reply into Constact lists, skips the user's own number, and posts message 4 to the handler.
 * refreshViews creates or refreshes one ContactAdapter per list, updates the three count labels
 * and hides the dialog. The lists are reused across parses, so adapters created earlier see new
 * data through notifyDataSetChanged.
 */
package com.selvonix.weiliao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.View;
import android.widget.TextView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.adapter.ContactAdapter;
import com.selvonix.weiliao.handler.MyHandler;
import com.selvonix.weiliao.model.Constact;
import com.selvonix.weiliao.socket.service.ISocketResponse;
import com.selvonix.weiliao.utils.SharedPrefs;
import com.selvonix.weiliao.utils.StringCodec;
import com.selvonix.weiliao.widget.GetWidget;
import com.selvonix.weiliao.widget.HubaItemTitleBarView;
import com.selvonix.weiliao.widget.MDialog;
import com.selvonix.weiliao.view.MyListViewNoScroll1;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加通讯录好友页
 */
public class AddressBookActivity extends BaseActivity implements View.OnClickListener {

	private HubaItemTitleBarView titleBar;
	private MyListViewNoScroll1 friendListView;
	private MyListViewNoScroll1 inviteListView;
	private MyListViewNoScroll1 notFriendListView;
	private ContactAdapter friendAdapter;
	private ContactAdapter inviteAdapter;
	private ContactAdapter notFriendAdapter;
	/**
	 * Each list is created on the first parse and cleared on later ones, so an adapter holding it
	 * keeps seeing the same object.
	 */
	private List<Constact> friends;
	private List<Constact> invites;
	private List<Constact> notFriends;

	private TextView inviteCountView;
	private TextView friendCountView;
	private TextView addableCountView;
	private MDialog loadingDialog;
	private final int typeFriend = 0;
	private final int typeAddable = 1;
	private final int typeInvite = 2;
	private final int typeOther=3;
	/**
	 * Columns for a phone contacts query: display name, number, photo id and contact id.
	 */
	private static final String[] CONTACT_PROJECTION = new String[] {
			Phone.DISPLAY_NAME,
			Phone.NUMBER,
			Phone.PHOTO_ID,
			Phone.CONTACT_ID
			};

	/**
	 * socket请求返回码监听
	 */
	private ISocketResponse socketResponse = new AddressBookSocketListener(this);
	/**
	 * Receives message 4 once parseDirectory has filled the lists.
	 */
	private MyHandler handler = new AddressBookHandler(this,this);

	private void initViews() {
		titleBar = (HubaItemTitleBarView) findViewById(R.id.titlebar);
		titleBar.setCommonTitle(View.VISIBLE, View.VISIBLE, View.GONE);
		titleBar.setTitle("添加通讯录好友");
		titleBar.setLeftBtnOnclickListener(this);

		notFriendListView = (MyListViewNoScroll1) findViewById(R.id.not_friend_listview);
		inviteListView = (MyListViewNoScroll1) findViewById(R.id.invite_listview);
		friendListView = (MyListViewNoScroll1) findViewById(R.id.friend_listview);

		addableCountView = (TextView) findViewById(R.id.addable_friend_count);
		friendCountView = (TextView) findViewById(R.id.friend_count);
		inviteCountView = (TextView) findViewById(R.id.invite_friend_count);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cancel_btn:
			finish();
			// The fade is applied right after finish so it replaces the default exit animation;
			// onBackPressed does the same.
			overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_contact_layout);
		initViews();
		loadingDialog = GetWidget.createLoadingDialog(this, getString(R.string.tips_loading));
		// The dialog cannot be cancelled by the user; it goes away only through hide in
		// refreshViews or dismiss in onDestroy.
		loadingDialog.setCancelable(false);
		loadingDialog.setCanceledOnTouchOutside(false);
		if (!isFinishing()) {
			loadingDialog.show();
		}
		// Contacts are loaded off the UI thread; the loader receives this activity.
		new Thread(new AddressBookLoader(this)).start();
	}

	/**
	 * 解析通讯录信息
	 * 
	 * @param data
	 */
	void parseDirectory(String data) throws JSONException {
		// Malformed JSON, or a missing "data" or "directory" object, throws a JSONException to the
		// caller before any list changes.
		JSONObject jsonData = new JSONObject(data);
		// optString turns a numeric status into text, so both "status":200 and "status":"200" pass
		// this check; any other value leaves the lists untouched and posts no message.
		if ("200".equals(jsonData.optString("status"))) {
			JSONObject dataObj = jsonData.getJSONObject("data");
			JSONObject directoryObj = dataObj.getJSONObject("directory");
			if (!"".equals(directoryObj)) {
				/** 已是好友 */
				if (friends == null) {
					friends = new ArrayList<Constact>();
				} else {
					friends.clear();
				}
				// optString returns "" for a missing key, so an absent friend_list leaves the list
				// empty after the clear above; a value that is present but not an array makes
				// getJSONArray throw.
				if (!"".equals(directoryObj.optString("friend_list"))) {
					JSONArray friendListArray = directoryObj.getJSONArray("friend_list");
					for (int i = 0; i < friendListArray.length(); i++) {
						JSONObject contactJson = friendListArray.getJSONObject(i);
						Constact contact = new Constact();
						contact.setNick_name(contactJson.optString("nick_name"));
						contact.setContact_name(contactJson.optString("contact_name"));
						contact.setPortrait(contactJson.optString("portrait"));
						contact.setUid(contactJson.optString("uid"));
						// The raw username goes through StringCodec.trimAtSuffix before it is
						// stored.
						contact.setUsername(StringCodec.trimAtSuffix(contactJson.optString("username")));
						contact.setPhone_number(contactJson.optString("phone_number"));
						contact.setStatus(contactJson.optString("status"));
						// Every parsed contact in all three lists gets type "info".
						contact.setType("info");
						// An entry whose phone_number equals the stored "mobile" is dropped, so
						// the user never appears in their own lists; the same check guards the
						// other two lists.
						if (!contact.getPhone_number().equals(SharedPrefs.getString(this, "mobile"))) {
							friends.add(contact);
						}
					}
				}
				/** 可添加好友 */
				if (notFriends == null) {
					notFriends = new ArrayList<Constact>();
				} else {
					notFriends.clear();
				}
				// Same missing-key rule as friend_list: no not_friend_list key means no addable
				// contacts.
				if (!"".equals(directoryObj.optString("not_friend_list"))) {
					JSONArray notfriendListArray = directoryObj.getJSONArray("not_friend_list");
					for (int i = 0; i < notfriendListArray.length(); i++) {
						JSONObject contactJson = notfriendListArray.getJSONObject(i);
						Constact contact = new Constact();
						contact.setNick_name(contactJson.optString("nick_name"));
						contact.setContact_name(contactJson.optString("contact_name"));
						contact.setPortrait(contactJson.optString("portrait"));
						contact.setUid(contactJson.optString("uid"));
						String username = contactJson.optString("username");
						contact.setUsername(StringCodec.trimAtSuffix(username));
						contact.setPhone_number(contactJson.optString("phone_number"));
						contact.setStatus(contactJson.optString("status"));
						contact.setType("info");
						if (!contact.getPhone_number().equals(SharedPrefs.getString(this, "mobile"))) {
							notFriends.add(contact);
						}
					}
				}

				/** 可邀请 */
				if (invites == null) {
					invites = new ArrayList<Constact>();
				} else {
					invites.clear();
				}
				if (!"".equals(directoryObj.optString("invite_list"))) {
					JSONArray inviteListArray = directoryObj.getJSONArray("invite_list");
					for (int i = 0; i < inviteListArray.length(); i++) {
						JSONObject contactJson = inviteListArray.getJSONObject(i);
						Constact contact = new Constact();
						// Invite entries carry only contact name, phone and status; nick name,
						// portrait, uid and username stay unset.
						contact.setContact_name(contactJson.optString("contact_name"));
						contact.setPhone_number(contactJson.optString("phone_number"));
						contact.setStatus(contactJson.optString("status"));
						contact.setType("info");
						if (!contact.getPhone_number().equals(SharedPrefs.getString(this, "mobile"))) {
							invites.add(contact);
						}
					}
				}

				// The UI is not touched here; message 4 passes the work to the handler, which is
				// expected to run refreshViews.
				Message msg = new Message();
				msg.what = 4;
				handler.sendMessage(msg);
			}

		}
	}

	/**
	 * 刷新UI
	 */
	final void refreshViews() {
		// Adapters are created on the first call with the type strings "0" for invite, "1" for
		// friend and "2" for not-friend; later calls only notify them.
		try {
			if (inviteAdapter == null) {
				inviteAdapter = new ContactAdapter(AddressBookActivity.this, invites,
						 "0");
				inviteListView.setAdapter(inviteAdapter);
			} else {
				inviteAdapter.notifyDataSetChanged();
			}

			if (friendAdapter == null) {
				friendAdapter = new ContactAdapter(AddressBookActivity.this, friends,
						"1");
				friendListView.setAdapter(friendAdapter);
			} else {
				friendAdapter.notifyDataSetChanged();
			}

			if (notFriendAdapter == null) {
				notFriendAdapter = new ContactAdapter(AddressBookActivity.this, notFriends,
						"2");
				notFriendListView.setAdapter(notFriendAdapter);
			} else {
				notFriendAdapter.notifyDataSetChanged();
			}
			
			// The labels are updated only when at least one list has entries; when all three are
			// empty, the labels keep their earlier state and only the dialog is hidden.
			if (friends.size()>0||notFriends.size()>0||invites.size()>0) {
				// 设置可邀请好友数量
				if (invites.size() < 1) {
					inviteCountView.setVisibility(View.GONE);
				} else {
					inviteCountView.setVisibility(View.VISIBLE);
					inviteCountView.setText(invites.size() + "位好友可邀请");
				}
				// 设置可添加好友数量
				if (notFriends.size() < 1) {
					addableCountView.setVisibility(View.GONE);
				} else {
					addableCountView.setVisibility(View.VISIBLE);
					addableCountView.setText(notFriends.size() + "位好友可添加");
				}
				// 设置已添加好友数量
				if (friends.size() < 1) {
					friendCountView.setVisibility(View.GONE);
				} else {
					friendCountView.setVisibility(View.VISIBLE);
					friendCountView.setText(friends.size() + "位好友已经添加");
				}
				// hide keeps the dialog object for reuse; it is dismissed in onDestroy.
				loadingDialog.hide();
			} else {
				loadingDialog.hide();
			}

		} catch (Exception e) {
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A 103 result from a child is passed up and this page closes, as on the add-friend page.
		if (resultCode == 103) {
			setResult(103);
			finish();
		}
	}

	@Override
	public void onBackPressed() {
		// 404 tells the caller the user backed out; the fade then replaces the default exit
		// animation.
		setResult(404);
		super.onBackPressed();
		overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		loadingDialog.dismiss();
	}

	@Override
	protected void onPause() {
		MobclickAgent.onPageEnd("通讯录页面");
		MobclickAgent.onPause(this); // 统计时长
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("通讯录页面");
		MobclickAgent.onResume(this); // 统计时长
		// 绑定socket返回码监听
		if (MainActivity.instance != null) {
			if (MainActivity.instance.socketClient != null) {
				MainActivity.instance.socketClient.changeListener(socketResponse);
			}
		}
	}

}
