/*
 * Handles a chat broadcast whose "data" extra is JSON with sender, receiver, message, gift, game
 * and voice fields. For status 200 or 2001 it may vibrate, then does one of three things: stores a
 * new message and the sender's session, marks an already stored message as status "2", or, for
 * msg_type 6, deletes a whole conversation. It works on shared state: the session and message
 * stores of MainActivity.instance, the static ChatActivity.instance, MyApp.msgList and the owner's
 * newsFragment. New messages are rebroadcast inside the app, and the session list is refreshed at
 * the end of every call.
 */
package com.selvonix.weiliao.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.selvonix.weiliao.app.MyApp;
import com.selvonix.weiliao.model.Msg;
import com.selvonix.weiliao.model.Session;
import com.selvonix.weiliao.utils.LogUtils;
import com.selvonix.weiliao.utils.SharedPrefs;
import com.selvonix.weiliao.utils.StringCodec;
import com.selvonix.weiliao.utils.VibrationUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the MainActivity it was created with; fragments, the prefs context and outgoing broadcasts
 * all go through it.
 */
class ChatMessageReceiver extends BroadcastReceiver {
	final MainActivity activity;
	
	ChatMessageReceiver(final MainActivity activity) { this.activity = activity; }

	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			String data = intent.getStringExtra("data");
			LogUtils.logInfo("ChatReceive, data = " + data);
			// Malformed data throws JSONException, which skips all handling but still reaches the
			// refresh at the end of onReceive.
			JSONObject root = new JSONObject(data);

			// optString gives an empty string for an absent key, so the equals checks below never
			// meet null, and an absent msg_id counts as no id.
			String status = root.optString("status");
			String info = root.optString("info");
			String fromUid = root.optString("from_uid");
			String fromUserName = root.optString("from_user_name");
			String fromPortrait = root.optString("from_portrait");
			String fromNickName = root.optString("from_nick_name");

			String toUid = root.optString("to_uid");
			String toUserName = root.optString("to_user_name");
			String toPortrait = root.optString("to_portrait");
			String toNickName = root.optString("to_nick_name");

			String msgType = root.optString("msg_type");
			String msgId = root.optString("msg_id");
			String msg = root.optString("msg");
			String giftName = root.optString("gift_name");
			String giftUrl = root.optString("gift_url");
			String giftNum = root.optString("gift_num");

			String gameId = root.optString("game_id");
			String gameName = root.optString("game_name");
			String gameUrl = root.optString("game_url");
			String gameIconUrl = root.optString("game_icon_url");

			String voiceTime = root.optString("seconds");

			// Only status 200 and 2001 are processed. 2001 also adds a refusal notice for toUid
			// before the message is stored.
			if (status.equals("200") || status.equals("2001")) {

				// Type 3 hides the open chat screen's block bar; with no chat screen open the
				// static instance is null and nothing is hidden.
				if (msgType.equals("3") && ChatActivity.instance != null) {
					ChatActivity.instance.blockBar.setVisibility(View.GONE);
				}

				if (status.equals("2001")) {

					this.activity.newsFragment.addRefusalNotice(toUid, fromNickName,
							StringCodec.decodeUnicode(msg));

				}
				
				// Vibrates for 300 ms only when none of the chat, gift or personal space screens
				// is on top and the news_vibrator pref is not "0".
				if (!this.activity.isTopActivity(this.activity.activity, "ChatActivity") 
						&& !this.activity.isTopActivity(this.activity.activity, "GiftActivity") 
						&& !this.activity.isTopActivity(this.activity.activity, "PersonalSpaceActivity")) {
					if (!"0".equals(SharedPrefs.getString(this.activity, "news_vibrator")))
						VibrationUtil.vibrate(this.activity, 300L);
				}

				// Types 2 and 3 begin a session update before the message is stored; type 6 begins
				// one in its own branch.
				if (msgType.equals("2") || msgType.equals("3")) {
					this.activity.newsFragment.beginSessionUpdate();
				}

				// 创建msg实体类
				Msg msgEntity = new Msg();

				if (!msgType.equals("6")) {

					// A message without msgId is always stored as new. With an id, countMsgs
					// decides between storing and only updating its status.
					if (msgId.equals("")) { // 无msgid新消息

						// 如果发送方不是自己，就存对方的联系人
						if (!fromUid.equals(SharedPrefs.getStringOrDefault(MainActivity.instance, "uid"))) {

							// session存储对象
							Session session = MainActivity.instance.getSessionStore().findByUid(fromUid);

							// 消息列数
							String msgColumn = null;

							// msgColumn is the session's message count as a decimal string: a
							// stored "4" becomes "5", and a session with no count yet starts at
							// "1".
							if (session.getsMsgColumn() != null) {
								msgColumn = String.valueOf(Integer.parseInt(session.getsMsgColumn()) + 1);
							} else {
								msgColumn = "1";
							}

							// 保存session
							MainActivity.instance.saveSession(fromUid, fromUserName, fromNickName, fromPortrait, msgColumn, msgType, msg, voiceTime);

						}

						// 保存消息msg
						msgEntity = MainActivity.instance.buildAndStoreMessage(fromUid, fromUserName, fromNickName, fromPortrait, toUid, toUserName, toNickName, toPortrait, gameId, gameIconUrl, gameName, gameUrl, giftName, giftUrl, giftNum, msgType, msgId, "2", "1", "0", msg, "", voiceTime);

						// setPackage keeps the broadcast inside this app; the Msg travels as an
						// extra, so Msg must be Parcelable or Serializable.
						Intent resultIntent = new Intent("com.selvonix.weiliao.send.new.msg");
						resultIntent.setPackage(this.activity.getPackageName());
						resultIntent.putExtra("MSG", msgEntity);
						this.activity.sendBroadcast(resultIntent);

					} else {
						
						// Stores the message and broadcasts it only if no Msg with this msgId is
						// stored yet.
						if (MainActivity.instance.getMessageStore().countMsgs(msgId) == 0) {// msg消息不存在

							// 如果发送方不是自己，就存对方的联系人
							if (!fromUid.equals(SharedPrefs.getStringOrDefault(MainActivity.instance, "uid"))) {

								// session存储对象
								Session session = MainActivity.instance.getSessionStore().findByUid(fromUid);

								// 消息列数
								String msgColumn = null;

								if (session.getsMsgColumn() != null) {
									msgColumn = String.valueOf(Integer.parseInt(session.getsMsgColumn()) + 1);
								} else {
									msgColumn = "1";
								}

								// 保存session
								MainActivity.instance.saveSession(fromUid, fromUserName, fromNickName, fromPortrait, msgColumn, msgType, msg, voiceTime);

							}

							// 保存消息msg
							msgEntity = MainActivity.instance.buildAndStoreMessage(fromUid, fromUserName, fromNickName, fromPortrait, toUid, toUserName, toNickName, toPortrait, gameId, gameIconUrl, gameName, gameUrl, giftName, giftUrl, giftNum, msgType, msgId, "2", "1", "0", msg, "", voiceTime);

							Intent resultIntent = new Intent("com.selvonix.weiliao.send.new.msg");
							resultIntent.setPackage(this.activity.getPackageName());
							resultIntent.putExtra("MSG", msgEntity);
							this.activity.sendBroadcast(resultIntent);

						} else { // msg消息存在
							
							// Only the id and status "2" are set on this fresh Msg before
							// updateMsg; all its other fields keep Msg's defaults.
							msgEntity.setsMsgMsgID(msgId);
							msgEntity.setsMsgStatus("2");
							MainActivity.instance.getMessageStore().updateMsg(msgEntity);

							// 从列表中移除该msgid的消息
							for (int i = MyApp.msgList.size() - 1; i >= 0; i--) {
								if (MyApp.msgList.get(i).getsMsgMsgID().equals(msgId)) {
									MyApp.msgList.remove(i);
								}
							}

							// Reloads only after the list entries are removed, so the chat screen
							// does not show the old copy; with no chat screen open (a gift sent from
							// the gift screen) there is nothing to reload.
							if (ChatActivity.instance != null) {
								ChatActivity.instance.reloadMessages();
							}
						}
					}

				} else if (msgType.equals("6")) {

					// The delete targets the other party: fromUid when the sender is not the
					// current user, otherwise toUid.
					this.activity.newsFragment.beginSessionUpdate();

					// 删除session
					// 判断删除的是fromUid还是toUid
					if (!fromUid.equals(SharedPrefs.getStringOrDefault(MainActivity.instance, "uid"))) {					
						
						//删除Session的关键字
						MainActivity.instance.getSessionStore().deleteByChatUserUid(fromUid);
						
						//删除Msg的关键字
						MainActivity.instance.getMessageStore().deleteMsgsByUid(fromUid);
						
					} else {						
						//删除Session的关键字
						MainActivity.instance.getSessionStore().deleteByChatUserUid(toUid);
						
						//删除Msg的关键字
						MainActivity.instance.getMessageStore().deleteMsgsByUid(toUid);
					}

					// Together with the refresh at the end of onReceive, a delete refreshes the
					// session list twice.
					this.activity.newsFragment.refreshSessionList();
				}
			}
		} catch (JSONException e) {

		}
		
		// Runs on every call, including unhandled statuses and failed parsing.
		this.activity.newsFragment.refreshSessionList();
	}
}
