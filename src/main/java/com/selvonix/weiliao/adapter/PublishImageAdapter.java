/*
 * Grid of images picked for a new topic, read from the static BitmapDecoder.cachedImages list:
 * each cached image gets a tile, followed by one add tile while fewer than nine are cached.
 * sendRefresh asks the PublishTopicActivity handler to refresh by sending message 1.
 */
package com.selvonix.weiliao.adapter;

import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.activity.PublishTopicActivity;
import com.selvonix.weiliao.utils.BitmapDecoder;

public class PublishImageAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private PublishTopicActivity activity;
	private int selectedPosition = -1;

	public PublishImageAdapter(PublishTopicActivity activity) {
		inflater = LayoutInflater.from(activity);
		this.activity = activity;
	}

	public void sendRefresh() {
		activity.handler.sendEmptyMessage(1);
	}

	@Override
	public int getCount() {
		// With 4 cached images the count is 5, the last being the add tile; with 9 it is 9 and the
		// add tile disappears.
		return BitmapDecoder.cachedImages.size() != 9 ? BitmapDecoder.cachedImages
				.size() + 1 : 9;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		PublishImageHolder holder = null;
		if (convertView == null) {
			convertView = inflater
					.inflate(R.layout.item_publish_image, parent, false);
			holder = new PublishImageHolder(this);
			holder.image = (ImageView) convertView
					.findViewById(R.id.album_imageview);
			convertView.setTag(holder);
		} else {
			holder = (PublishImageHolder) convertView.getTag();
		}
		BitmapDecoder.cachedImages.size();
		// The position equal to the cache size is the add tile; lower positions show the cached
		// bitmap at that index.
		if (position == BitmapDecoder.cachedImages.size()) {
			holder.image.setImageBitmap(BitmapFactory.decodeResource(activity
					.getResources(), R.mipmap.icon_album_add));
			if (position == 9) {
				holder.image.setVisibility(View.GONE);
			}
		} else {
			holder.image.setImageBitmap(BitmapDecoder.cachedImages
					.get(position).getBitmap());
		}
		return convertView;
	}

}
