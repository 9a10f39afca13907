/*
 * Shows the user's props as a list of image, name and total count, one row per entry in the list
 * passed in. Rows are recycled through a PropGiftViewHolder kept in the view tag, and images load
 * through ImageLoadHelper.displayThumbnail.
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
import com.selvonix.weiliao.model.PropGitfData;
import com.selvonix.weiliao.utils.ImageLoadHelper;

import java.util.List;

public class PropGiftAdapter extends BaseAdapter {
    /**
     * Must be non-null; getCount and getItem read it without a check.
     */
    private List<PropGitfData.DataBean.PropTotalDataBean> items;
    private Context context;

    public PropGiftAdapter(Context context, List<PropGitfData.DataBean.PropTotalDataBean> items) {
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
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        PropGiftViewHolder holder = null;
        if (view == null) {
            holder = new PropGiftViewHolder(this);
            // Inflated without a parent, so the layout's root parameters are not resolved against
            // the list.
            view = LayoutInflater.from(context).inflate(R.layout.my_gift_item, null);
            holder.iconView = (ImageView) view.findViewById(R.id.my_prop_item_photo_iv);
            holder.nameText = (TextView) view.findViewById(R.id.my_prop_item_name_tv);
            holder.countText = (TextView) view.findViewById(R.id.my_prop_item_count_tv);
            view.setTag(holder);
        } else {
            holder = (PropGiftViewHolder) view.getTag();
        }
        ImageLoadHelper.displayThumbnail(context, items.get(position).getImage(), holder.iconView);
        holder.nameText.setText(items.get(position).getName());
        // The count is appended after a fixed label prefix.
        holder.countText.setText("数量：" + items.get(position).getProp_total_num());
        return view;
    }
}
