/*
 * Backs the album folder grid from the static AlbumActivity.buckets list and reuses cells through
 * GridViewHolder. Each cell shows its folder's first image through BitmapCache, or a placeholder
 * when the folder is empty. Each cell also gets a fresh AlbumFolderClickListener carrying its
 * position, the activity's intent and the cell's chosen-mark view.
 */
package com.selvonix.weiliao.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.activity.AlbumActivity;
import com.selvonix.weiliao.model.ImageBucket;
import com.selvonix.weiliao.utils.BitmapCache;
import com.selvonix.weiliao.utils.ImageItem;
import com.selvonix.weiliao.utils.ThumbnailCallback;

/**
 * 相册文件夹列表的适配器: one cell per AlbumActivity.buckets entry, showing the folder's first
 * image, its name and its image count. A tap opens the folder (AlbumFolderClickListener).
 */
public class AlbumAdapter extends BaseAdapter {
    final String TAG = getClass().getSimpleName();
    final Activity activity;
    final String jsCallback;
    /**
     * One cache serves every cell, and the same imageCallback instance is passed to each display
     * call.
     */
    private BitmapCache bitmapCache;
    private ThumbnailCallback imageCallback = new AlbumImageCallback(this);

    public AlbumAdapter(Activity activity, String jsCallback) {
        this.activity = activity;
        this.jsCallback = jsCallback;
        this.bitmapCache = new BitmapCache();
    }

    @Override
    public int getCount() {
        // A null buckets list counts as empty, but getItem and getView still assume a non-null
        // list.
        return AlbumActivity.buckets == null ? 0 : AlbumActivity.buckets.size();
    }

    @Override
    public Object getItem(int position) {
        return AlbumActivity.buckets.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GridViewHolder holder;
        // Inflation and the view lookups run only for new cells; a recycled cell reuses the holder
        // stored in its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.plugin_camera_select_folder, parent, false);
            holder = new GridViewHolder(this);
            holder.coverImage = (ImageView) convertView.findViewById(R.id.file_image);
            holder.chosenMark = (ImageView) convertView.findViewById(R.id.choose_back);
            holder.title = (TextView) convertView.findViewById(R.id.name);
            holder.subtitle = (TextView) convertView.findViewById(R.id.filenum);
            convertView.setTag(holder);
        } else {
            holder = (GridViewHolder) convertView.getTag();
        }
        ImageBucket bucket = AlbumActivity.buckets.get(position);
        holder.title.setText(bucket.bucketName);
        // A null imageList counts as zero images; a folder holding 12 images shows "12".
        int size = bucket.imageList == null ? 0 : bucket.imageList.size();
        holder.subtitle.setText(String.valueOf(size));
        // Hidden on every bind, because a recycled cell may still show the mark from another
        // folder.
        holder.chosenMark.setVisibility(View.GONE);
        if (size > 0) {
            ImageItem item = bucket.imageList.get(0);
            holder.coverImage.setTag(item.path);
            bitmapCache.display(holder.coverImage, item.thumbnailPath, item.path, imageCallback);
        } else {
            // For an empty folder the placeholder also replaces any cover left by a recycled cell.
            holder.coverImage.setImageResource(R.mipmap.btn_default_loading);
        }
        // The listener is attached again on every bind, so a recycled cell never keeps an old
        // position.
        holder.coverImage.setOnClickListener(new AlbumFolderClickListener(this, position, activity.getIntent(), holder.chosenMark));
        return convertView;
    }
}
