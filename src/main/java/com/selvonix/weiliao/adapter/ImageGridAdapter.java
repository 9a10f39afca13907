/*
 * Fills a grid with drawable resource ids given as an Integer array, one ImageView per cell,
 * reusing cells through ImageViewHolder.
 */
package com.selvonix.weiliao.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.selvonix.weiliao.R;

public class ImageGridAdapter extends BaseAdapter {

	private Context context;
	private Integer[] images;

	public ImageGridAdapter(Context context, Integer[] images) {
		this.context = context;
		this.images = images;
	}

	@Override
	public int getCount() {
		// images.length is read directly, so the array must not be null when the grid asks for its
		// count.
		return ((images.length > 0) ? images.length : 0);
	}

	@Override
	public Object getItem(int position) {

		return (images == null) ? null : ((images.length > 0) ? images[position] : null);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ImageViewHolder holder;
		if (convertView == null) {
			holder = new ImageViewHolder(this);
			convertView = View.inflate(context, R.layout.image_item, null);
			holder.imageView = (ImageView) convertView.findViewById(R.id.iv_image);
			convertView.setTag(holder);
		} else {
			holder = (ImageViewHolder) convertView.getTag();
		}

		// The Integer is unboxed here, so every entry in the array must be non-null.
		holder.imageView.setImageResource(images[position]);
		return convertView;
	}

}
