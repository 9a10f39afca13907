/*
 * Shows the thumbnails of one trend's image list in a grid of at most nine cells. getView inflates
 * or reuses a cell, keeps its ImageView in an ImageGridViewHolder tag and loads the thumb URL
 * through the shared image loader. It also attaches a fresh ImageGridClickListener, which reads
 * this adapter's images and activity fields to open the full-size image page.
 */
package com.selvonix.weiliao.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.model.PersonalTrendsData;
import com.selvonix.weiliao.utils.ImageLoaderHelper;

import java.util.List;

/**
 * 【适配器】动态图片网格，最多显示9张
 */
public class ImageGridAdapter2 extends BaseAdapter {
    private LayoutInflater inflater;
    Activity activity;

    /**
     * Package-visible so ImageGridClickListener can read every image, including those past the
     * ninth cell.
     */
    List<PersonalTrendsData.DataBean.TopicListBean.ImageBean> images;

    public ImageGridAdapter2(Activity activity, List<PersonalTrendsData.DataBean.TopicListBean.ImageBean> images) {
        inflater = LayoutInflater.from(activity);
        this.images = images;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // Example: 12 images give 9 cells; 4 images give 4.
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
        final ImageGridViewHolder viewHolder;
        final PersonalTrendsData.DataBean.TopicListBean.ImageBean imageBean = images.get(position);
        if (convertView == null) {
            viewHolder = new ImageGridViewHolder(this);
            convertView = inflater.inflate(R.layout.item_imagegrid, null);
            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.iv_grid);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ImageGridViewHolder) convertView.getTag();
        }
        String imageUrl = imageBean.getThumb_image();

        ImageLoaderHelper.getImageLoader(activity)
                .displayImage(imageUrl, viewHolder.imageView,
                        ImageLoaderHelper
                                .getDisplayOptions());
        // A new listener is set on each bind so a recycled cell carries its current position, not
        // the one it was first created for.
        viewHolder.imageView.setOnClickListener(new ImageGridClickListener(this, position));

        return convertView;
    }


}
