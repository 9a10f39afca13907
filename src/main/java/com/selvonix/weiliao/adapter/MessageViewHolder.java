/*
 * Caches the widgets of one message row, with left and right sets for incoming and outgoing
 * messages plus shared time and name labels. MessageAdapter fills it once at inflation and rebinds
 * it for each recycled row. It also keeps the adapter.
 */
package com.selvonix.weiliao.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvonix.weiliao.widget.CircleImageView;

class MessageViewHolder {
	RelativeLayout leftRoot;
	CircleImageView leftAvatar;
	CircleImageView rightAvatar;
	TextView leftText;
	TextView rightText;

	TextView timeText;
	TextView nameText;

	ImageView leftStickerImage;
	ImageView rightStickerImage;

	ImageView leftEmojiImage;
	ImageView leftEmojiExtra;
	ImageView rightEmojiImage;
	ImageView rightEmojiExtra;

	LinearLayout leftContainer;
	RelativeLayout rightContainer;
	
	final MessageAdapter adapter;

	MessageViewHolder(MessageAdapter adapter) {
		this.adapter = adapter;
	}
}
