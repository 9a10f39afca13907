/*
 * Backs a photo picker grid in which each cell shows a thumbnail, a select toggle and a cover
 * button that is visible only for selected photos. Thumbnails come from a BitmapCache owned by the
 * adapter, with a BitmapTagCallback as the load callback. Selection state is read from the
 * selectedPhotos list that the caller passes in. Toggle taps go to a new ToggleClickListener given
 * the cell's button. The listener set through setSelectListener is kept in a package field.
 */
package com.selvonix.weiliao.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ToggleButton;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.utils.BitmapCache;
import com.selvonix.weiliao.utils.ImageItem;
import com.selvonix.weiliao.utils.ThumbnailCallback;

import java.util.ArrayList;

public class PhotoGridAdapter extends BaseAdapter {
    final String tag = getClass().getSimpleName();
    public BitmapCache bitmapCache;
    OnToggleChangeListener selectListener;
    ArrayList<ImageItem> photos;
    private Context context;
    private ArrayList<ImageItem> selectedPhotos;
    /**
     * A single callback instance is shared by every cell's thumbnail request.
     */
    private ThumbnailCallback imageCallback = new BitmapTagCallback(this);
    private DisplayMetrics metrics;

    /**
     * The context is cast to Activity to read the display metrics, so any other Context throws
     * ClassCastException.
     */
    public PhotoGridAdapter(Context context, ArrayList<ImageItem> photos, ArrayList<ImageItem> selectedItems) {
        this.context = context;
        this.bitmapCache = new BitmapCache();
        this.photos = photos;
        this.selectedPhotos = selectedItems;
        metrics = new DisplayMetrics();
        ((Activity) this.context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
    }

    public void setSelectListener(OnToggleChangeListener listener) {
        this.selectListener = listener;
    }

    @Override
    public int getCount() {
        return photos.size();
    }

    @Override
    public Object getItem(int position) {
        return photos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every cell reports id 0, so callers cannot tell cells apart by id.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ActionHolder holder;
        if (convertView == null) {
            holder = new ActionHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.photo_grid_item, parent, false);
            holder.icon = (ImageView) convertView.findViewById(R.id.iv_photo);
            holder.toggle = (ToggleButton) convertView.findViewById(R.id.tb_select);
            holder.button = (Button) convertView.findViewById(R.id.btn_cover);
            convertView.setTag(holder);
        } else {
            holder = (ActionHolder) convertView.getTag();
        }
        String path;
        // Positions beyond the list fall back to the "camera_default" marker, which shows the
        // loading placeholder instead of a cached bitmap.
        if (photos != null && photos.size() > position) {
            path = photos.get(position).path;
        } else {
            path = "camera_default";
        }

        if (path.contains("camera_default")) {
            holder.icon.setImageResource(R.mipmap.btn_default_loading);
        } else {
            ImageItem item = photos.get(position);
            // The icon is tagged with the photo path before the cache is asked for the bitmap, so
            // whatever handles the result can compare it with the path the cell now shows.
            holder.icon.setTag(item.path);

            bitmapCache.display(holder.icon, item.thumbnailPath, item.path, imageCallback);
        }

        // The toggle and the cover button both carry the position as their tag, because the
        // listeners and views are reused across positions.
        holder.toggle.setTag(position);
        holder.button.setTag(position);

        holder.toggle.setOnClickListener(new ToggleClickListener(this, holder.button));

        // Checked state and button visibility are reset both ways on every bind, so recycled cells
        // never keep another photo's selection. Membership uses the list's contains on the
        // ImageItem.
        if (selectedPhotos.contains(photos.get(position))) {
            holder.toggle.setChecked(true);
            holder.button.setVisibility(View.VISIBLE);
        } else {
            holder.toggle.setChecked(false);
            holder.button.setVisibility(View.GONE);
        }
        return convertView;
    }

}
