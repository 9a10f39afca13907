/*
 * Caches the views of one world message row. WorldMsgAdapter.getView fills every field once when
 * it inflates a row and stores the holder as that view's tag.
 */
package com.selvonix.weiliao.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvonix.weiliao.widget.CircleImageView;

class ViewHolder2 {
	RelativeLayout incomingBubble;
	CircleImageView toUserImage;
	CircleImageView sendUserImage;
	
	// 接收者的布局
    ImageView incomingMsgImage;
	ImageView incomingMsgLocation;
	// 发送者的布局
	ImageView outgoingMsgImage;
	ImageView outgoingMsgLocation;
	
	TextView incomingMsgText;
	TextView outgoingMsgText;
	// 用来显示时间的
	TextView createTime;
	// 用户名
	TextView fromUserName;
	/**
	 * incomingImage and outgoingImage show sticker pictures read from assets, separate from the
	 * views used for picture messages.
	 */
	ImageView incomingImage;
	ImageView outgoingImage;
    LinearLayout incomingMsgContent;	
    RelativeLayout outgoingBubble;
	final WorldMsgAdapter adapter;

	ViewHolder2(WorldMsgAdapter adapter) {
		this.adapter = adapter;
	}
}
