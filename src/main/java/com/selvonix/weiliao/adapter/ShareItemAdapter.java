/*
 * Supplies six share-target rows; each row is an icon and a label taken from two arrays at the
 * same index.
 */
package com.selvonix.weiliao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvonix.weiliao.R;

public class ShareItemAdapter extends BaseAdapter {

	/**
	 * Labels and icon ids are matched by index, so both arrays must keep the same length and
	 * order; getCount uses this array's length.
	 */
	private static String[] shareNames = { "QQ", "QQ空间", "微信好友", "微信朋友圈", "新浪微博", "游戏圈" };

	private int[] shareIcons = new int[] { R.drawable.ic_share_qq_friend, R.drawable.ic_share_qz_friend,
			R.drawable.ic_share_wx_friend, R.drawable.ic_share_wxpyq, R.drawable.ic_share_sina_weibo,
			R.drawable.ic_share_meziai_friend };

	private LayoutInflater inflater;

	public ShareItemAdapter(Context context) {
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return shareNames.length;
	}

	@Override
	public Object getItem(int position) {
		// getItem and getItemId return constants, so callers can tell rows apart only by position.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as it is; its two views are looked up again on each bind, since
		// no holder is kept.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_share, null);
		}

		ImageView iconIV = (ImageView) convertView.findViewById(R.id.share_item_iv);
		TextView nameTV = (TextView) convertView.findViewById(R.id.share_item_name);

		iconIV.setImageResource(shareIcons[position]);
		nameTV.setText(shareNames[position]);
		return convertView;
	}

}
