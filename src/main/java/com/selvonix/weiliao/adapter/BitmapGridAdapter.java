/*
 * Supplies a grid with one image cell per raw resource id in the given array, decoding the bitmap
 * for each position as it is shown. Row views are recycled through a BitmapGridViewHolder stored
 * as the view tag, so inflation and the view lookup happen only once per cell view.
 */
package com.selvonix.weiliao.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.utils.ImageUtils;

public class BitmapGridAdapter extends BaseAdapter {

    private Context context;

    /**
     * Resource ids in display order; the array length is the cell count.
     */
    int[] imageIds;


    public BitmapGridAdapter(Context context, int[] imageIds) {
        this.context = context;
        this.imageIds = imageIds;

    }

    @Override
    public int getCount() {
        return imageIds.length;
    }

    @Override
    public Object getItem(int position) {

        // Returns the boxed resource id, not a bitmap.
        return imageIds[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        BitmapGridViewHolder holder;
        if (convertView == null) {

            holder = new BitmapGridViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.item_send_gift_bmp, parent, false);

            holder.image = (ImageView) convertView.findViewById(R.id.iv_gift_bmp);
            convertView.setTag(holder);
        } else {
            holder = (BitmapGridViewHolder) convertView.getTag();
        }

        // Decoding runs on every bind, including for recycled views, so scrolling back to a cell
        // decodes its image again.
        Bitmap bitmap = ImageUtils.decodeRawResource(context,imageIds[position]);
        holder.image.setImageBitmap(bitmap);

        return convertView;
    }

}
