/*
 * Builds the photo wall grid. Below capacity it puts an "add" cell first and shifts every photo
 * one position right. At capacity the cells map straight onto the photo list. getCount and getView
 * run the same size-versus-capacity test, so both must see the same value for positions to line
 * up.
 */
package com.selvonix.weiliao.adapter;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.model.PhotoWall;
import com.selvonix.weiliao.utils.ImageLoaderHelper;
import com.selvonix.weiliao.utils.SharedPrefs;

import java.util.List;

/**
 * Grid of photo wall thumbnails. Its capacity is read as "photoWallSize" through
 * SharedPrefs.getInt on every call.
 */
public class PhotoWallAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Activity activity;
    private List<PhotoWall> photos;

    public PhotoWallAdapter(Activity activity, List<PhotoWall> photos) {
        inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.photos = photos;
    }

    @Override
    public int getCount() {
        // When the wall is full there is no extra "add" cell
        if (photos.size() == SharedPrefs.getInt(activity, "photoWallSize")) {
            return SharedPrefs.getInt(activity, "photoWallSize");
        } else {
            return photos.size() + 1;
        }

    }

    /**
     * Gives null and 0 for every position; photos are reached only through getView's own position
     * mapping.
     */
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
        PhotoWallViewHolder viewHolder;
        if (convertView == null) {
            // Inflating with the parent but without attaching lets the item layout's own layout
            // params apply.
            convertView = inflater.inflate(R.layout.item_photowall, parent, false);
            viewHolder = new PhotoWallViewHolder(this);
            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.item_photo);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (PhotoWallViewHolder) convertView.getTag();
        }
        // Example: with capacity 6 and 2 photos there are 3 cells: cell 0 shows the add icon, cell
        // 1 photos[0] and cell 2 photos[1]. With 6 photos there are 6 cells, and cell 4 shows
        // photos[4].
        if (photos.size() == SharedPrefs.getInt(activity, "photoWallSize")) {
            ImageLoaderHelper.getImageLoader(activity)
                    .displayImage(photos.get(position).getThumb_image_url(), viewHolder.imageView,
                            ImageLoaderHelper
                                    .getDisplayOptions());
        } else {
            if (position == 0) {
                // The add icon is set on every bind, replacing whatever a recycled view last
                // showed.
                viewHolder.imageView.setImageBitmap(BitmapFactory.decodeResource(activity.getResources(), R.mipmap.icon_album_add));
            } else {
                ImageLoaderHelper.getImageLoader(activity)
                        .displayImage(photos.get(position - 1).getThumb_image_url(), viewHolder.imageView,
                                ImageLoaderHelper
                                        .getDisplayOptions());
            }


        }


        return convertView;
    }


}
