/*
 * Adapter over three parallel arrays of raw image resource ids, titles and subtitles: each row
 * reuses an ImageTextHolder and shows the title, subtitle and an image decoded with ImageUtils on
 * every bind.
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
import com.selvonix.weiliao.utils.ImageUtils;

public class ImageTextAdapter extends BaseAdapter {

	private int[] imageIds;
	private String[] titles;
	private String[] subtitles;
	private Context context;

	public ImageTextAdapter(int[] imageIds, String[] titles, String[] subtitles,
			Context context) {
		this.imageIds = imageIds;
		this.titles = titles;
		this.subtitles = subtitles;
		this.context = context;
	}

	/**
	 * The row count comes from imageIds, so titles and subtitles need at least as many entries or
	 * getView throws on the first missing index.
	 */
	@Override
	public int getCount() {
		return this.imageIds.length;
	}

	@Override
	public Object getItem(int position) {
		// Returns the title, not the image id.
		return titles[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageTextHolder holder = null;
		if (convertView == null) {
			holder = new ImageTextHolder(this);
			// Inflating with the parent and false applies the item layout's parameters without
			// attaching the row.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_image_text, parent, false);
			holder.image = (ImageView) convertView.findViewById(R.id.image);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.subtitle = (TextView) convertView.findViewById(R.id.subtitle);
			convertView.setTag(holder);
		} else {
			holder = (ImageTextHolder) convertView.getTag();
		}
		holder.title.setText(this.titles[position]);
		holder.subtitle.setText(this.subtitles[position]);
		holder.image.setImageBitmap(ImageUtils.decodeRawResource(context, this.imageIds[position]));
		return convertView;
	}

}
