/*
 * Plain holder of view references tied to a ChatMessageAdapter, with no behaviour of its own. Its
 * fields are package-private, so only code in this package can assign or read them.
 */
package com.selvonix.weiliao.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvonix.weiliao.widget.CircleImageView;

class MsgViewHolder {
	RelativeLayout relativeLayout1;

	RelativeLayout relativeLayout2;

	RelativeLayout relativeLayout3;

	CircleImageView circleImageView1;

	CircleImageView circleImageView2;

	ImageView imageView1;

	ImageView imageView2;

	ImageView imageView3;

	ImageView imageView4;

	ImageView imageView5;

	ImageView imageView6;

	ImageView imageView7;

	ImageView imageView8;

	ImageView imageView9;

	TextView textView1;

	TextView textView2;

	TextView textView3;

	TextView textView4;

	TextView textView5;

	TextView textView6;

	TextView textView7;

	TextView textView8;

	TextView textView9;

	TextView textView10;

	TextView textView11;

	TextView textView12;

	TextView textView13;

	TextView textView14;

	ImageView imageView10;

	ImageView imageView11;

	LinearLayout linearLayout1;

	LinearLayout linearLayout2;

	LinearLayout linearLayout3;

	LinearLayout linearLayout4;

	RelativeLayout relativeLayout4;

	ProgressBar progressBar;

	TextView textView15;

	TextView textView16;
	final ChatMessageAdapter adapter;

	/**
	 * Only the adapter is set here, and each view field stays null until assigned after
	 * construction, so code reading a field must run after the row's views have been stored.
	 */
	MsgViewHolder(ChatMessageAdapter adapter) {
		
		this.adapter = adapter;
	}
}
