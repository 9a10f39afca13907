/*
 * Shows a list of image URLs as list items, one image view per position. Each image loads through
 * the shared ImageLoaderHelper loader with its common display options. Rows are recycled through
 * an ImageHolder2 tag, so only the image is reloaded on rebind. getItem always returns null, so
 * callers must read URLs from their own list; the URL list is logged on every bind.
 */
package com.selvonix.weiliao.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.utils.ImageLoaderHelper;

import java.util.ArrayList;

public class ImagePagerAdapter extends BaseAdapter {

    private Context context = null;
    private ArrayList<String> urls = null;

    public ImagePagerAdapter(Context context, ArrayList<String> urls) {
        this.context = context;
        this.urls = urls;
    }

    @Override
    public int getCount() {
        return urls.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageHolder2 holder;
        if (null == convertView) {
            holder = new ImageHolder2();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_image_pager, null);
            holder.imageView = (ImageView) convertView.findViewById(R.id.image_view);

            convertView.setTag(holder);
        } else {
            holder = (ImageHolder2) convertView.getTag();
        }
        Log.i("AAB", "list = " + urls.toString());
        // With exactly one URL, the entry at index 0 is shown; otherwise the entry at the given
        // position is shown, and getCount keeps that position within the list.
        if (urls.size() == 1) {
            ImageLoaderHelper.getImageLoader(context)
                    .displayImage(urls.get(0), holder.imageView, ImageLoaderHelper.getDisplayOptions());
        } else {
            ImageLoaderHelper.getImageLoader(context)
                    .displayImage(urls.get(position), holder.imageView,ImageLoaderHelper.getDisplayOptions());
        }
        return convertView;
    }
}
