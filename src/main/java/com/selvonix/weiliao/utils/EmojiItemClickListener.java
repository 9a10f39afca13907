/*
 * Turns a tapped emoji grid cell into a text token and sends it through every chat screen whose
 * static instance is non-null. Any exception, such as a cast failure on an unexpected cell layout,
 * is printed and swallowed.
 */
package com.selvonix.weiliao.utils;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvonix.weiliao.activity.ChatActivity;
import com.selvonix.weiliao.activity.RoomChatActivity;
import com.selvonix.weiliao.activity.WorldMsgActivity;

/**
 * emoji表情item被点击的监听
 *
 */
final class EmojiItemClickListener implements AdapterView.OnItemClickListener {

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		try {
			String smiley;
			LinearLayout layout=(LinearLayout) view;
			TextView emojiName=(TextView) layout.getChildAt(1);
			smiley = emojiName.getText().toString();
			// Drops the text from the last dot onward and prefixes "[", so "huba-ku.png" becomes
			// "[huba-ku". If there is no dot, lastIndexOf gives -1 and substring throws, which the
			// catch below absorbs.
			smiley=smiley.substring(0, smiley.lastIndexOf('.'));
			smiley="["+smiley;
			LogUtils.logError(smiley);
			// Each screen is checked on its own, so if several are alive, each one sends the
			// token.
			if (ChatActivity.instance != null) {
				ChatActivity.instance.sendTextMessage(smiley, true);
			}
			if (WorldMsgActivity.instance != null) {
				WorldMsgActivity.instance.sendText(smiley, true);
			}
			if (RoomChatActivity.instance != null) {
				RoomChatActivity.instance.sendTextMessage(smiley, true);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
