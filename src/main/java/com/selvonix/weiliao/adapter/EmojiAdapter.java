/*
 * Shows one page of emoji in a grid. Each cell decodes a bitmap from the assets folder "m/" by
 * file name, shows that file name behind a fixed prefix, and shows a display name from a built-in
 * list. The names are kept in one fixed order and indexed as page times ten plus position.
 */
package com.selvonix.weiliao.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvonix.weiliao.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class EmojiAdapter extends BaseAdapter {

	private List<String> files;
	/**
	 * This is a zero-based page number; with ten emoji per page, it offsets the index into
	 * emojiNames.
	 */
	private int page;
	private Context context;
	private List<String> emojiNames;

	public EmojiAdapter(List<String> files, Context context, int page) {
		this.files = files;
		this.page = page;
		this.context = context;

		// The list holds 38 names, so page*10+position must stay below 38. Page 3 can therefore
		// use at most 8 cells.
		emojiNames = new ArrayList<String>();
		emojiNames.add("微笑");
		emojiNames.add("闭嘴");
		emojiNames.add("色色");
		emojiNames.add("坏笑");
		emojiNames.add("酷");
		emojiNames.add("蓝瘦");
		emojiNames.add("Hi");
		emojiNames.add("睡");

		emojiNames.add("害羞");
		emojiNames.add("奋斗");

		emojiNames.add("再见");
		emojiNames.add("开心");
		emojiNames.add("香菇");
		emojiNames.add("疑问");

		emojiNames.add("抠鼻");
		emojiNames.add("大哭");
		emojiNames.add("奸笑");
		emojiNames.add("鄙视");

		emojiNames.add("惊吓");
		emojiNames.add("晕");
		emojiNames.add("白眼");
		emojiNames.add("发呆");

		emojiNames.add("傲慢");
		emojiNames.add("偷笑");
		emojiNames.add("喷血");
		emojiNames.add("伸舌头");

		emojiNames.add("你真棒");
		emojiNames.add("亲亲");
		emojiNames.add("可伶");
		emojiNames.add("阴险");

		emojiNames.add("咒骂");
		emojiNames.add("生气");
		emojiNames.add("难过");
		emojiNames.add("抓狂");

		emojiNames.add("没睡醒");
		emojiNames.add("我方了");
		emojiNames.add("生病");
		emojiNames.add("惊恐");
	}

	@Override
	public int getCount() {
		return files.size();
	}

	@Override
	public Object getItem(int position) {
		return files.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		EmojiViewHolder holder = null;
		if (convertView == null) {
			holder = new EmojiViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.emoji_item, null);
			holder.imageView = (ImageView) convertView.findViewById(R.id.iv_bitmap);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
			holder.codeView = (TextView) convertView.findViewById(R.id.tv_code);
			convertView.setTag(holder);
		} else {
			holder = (EmojiViewHolder) convertView.getTag();
		}
		Bitmap bitmap;
		try {
			InputStream in = context.getAssets().open("m/" + files.get(position));
			try {
				bitmap = BitmapFactory.decodeStream(in);
			} finally {
				// The stream is closed in finally, so it is released even when decoding throws.
				in.close();
			}
			holder.imageView.setImageBitmap(bitmap);
		} catch (IOException e) {

		}
		holder.nameView.setText("^%*/" + files.get(position));
		// For example, page 2 at position 3 reads entry 23.
		holder.codeView.setText(emojiNames.get((page * 10) + position));
		return convertView;
	}
}
