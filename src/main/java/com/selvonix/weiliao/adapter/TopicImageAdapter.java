/*
 * Shows up to nine thumbnails of a topic's images in a grid, each cell tapping through to the
 * full-size pager via TopicImageClickListener. Cells are recycled through TopicImageHolder tags.
 */
package com.selvonix.weiliao.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.model.Topic.DataEntity.ImageUrl;
import com.selvonix.weiliao.utils.ImageLoadHelper;

import java.util.List;

/**
 * 说说显示图片
 */

 public class TopicImageAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    List<ImageUrl> images;
    Activity activity;

    public TopicImageAdapter(Activity activity, List<ImageUrl> images) {
        this.inflater = LayoutInflater.from(activity);
        this.images = images;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // Caps the grid at nine cells: 12 images show the first 9, and 4 images show 4. images
        // must not be null.
        return images.size() <= 9 ? images.size() : 9;
    }

    @Override
    public Object getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TopicImageHolder holder = null;
        final ImageUrl imageUrl = images.get(position);
        if (convertView == null) {
            holder = new TopicImageHolder(this);
            // With a null parent the inflater drops the layout params declared on the cell's root
            // element.
            convertView = inflater.inflate(R.layout.item_timeline_grid, null);
            holder.image = (ImageView) convertView.findViewById(R.id.iv_img);
            convertView.setTag(holder);
        } else {
            holder = (TopicImageHolder) convertView.getTag();
        }
        ImageLoadHelper.displayThumbnail(activity, imageUrl.getThumb_image(),
                holder.image);

        // A new listener is set on each bind, so a recycled cell carries its current position
        // rather than an old one.
        holder.image
                .setOnClickListener(new TopicImageClickListener(this, position));
        return convertView;
    }
}
