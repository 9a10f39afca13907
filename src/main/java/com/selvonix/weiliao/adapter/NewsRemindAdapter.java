/*
 * Binds news reminder items to list rows, each showing a title and a thumbnail loaded through
 * ImageLoadHelper.displayThumbnail. Views are looked up once per inflated row and kept in a
 * NewsRemindHolder tag, so recycled rows only rebind text and image. Count and items are read
 * straight from the list passed in, which the adapter holds by reference, so changes to that list
 * show after the list is refreshed.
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
import com.selvonix.weiliao.model.NewsRemindData.DataBean.ListBean;
import com.selvonix.weiliao.utils.ImageLoadHelper;

import java.util.List;

public class NewsRemindAdapter extends BaseAdapter {
    private Context context;
    private List<ListBean> items;

    public NewsRemindAdapter(Context context, List<ListBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as the item id, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NewsRemindHolder holder;
        if (convertView == null) {
            holder = new NewsRemindHolder(this);
            // A null parent means the item layout's root layout parameters are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_news_remind, null);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
            holder.iconView = (ImageView) convertView.findViewById(R.id.iv_news_icon);
            convertView.setTag(holder);
        } else {
            holder = (NewsRemindHolder) convertView.getTag();
        }
        holder.titleView.setText(items.get(position).getTitle());
        ImageLoadHelper.displayThumbnail(context, items.get(position).getIcon(), holder.iconView);
        return convertView;
    }
}
