/*
 * Feeds one page of EmojiItem cells to an adapter view, recycling item_emote cells through an
 * EmojiViewHolder kept as each cell's tag. Each cell is drawn as the panel's last-button icon, as
 * a blank placeholder when the item has no code (the padding EmojiManager.buildPage adds), or as a
 * normal emoji with image and label.
 */
package com.selvonix.weiliao.emoji.picker;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvonix.weiliao.R;

import java.util.List;

/**
 * 表情显示的adpter
 *
 */
public class EmojiAdapter extends BaseAdapter {

    private List<EmojiItem> items;
    private LayoutInflater inflater;
    private int count = 0;

    public EmojiAdapter(Context context, List<EmojiItem> items) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        // The size is read once here, so getCount keeps reporting it even if the list later grows
        // or shrinks.
        this.count = items.size();
    }

    @Override
    public int getCount() {
        return count;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        EmojiItem item = items.get(position);
        final EmojiViewHolder holder;
        if (convertView == null) {
            holder = new EmojiViewHolder(this);
            convertView = inflater.inflate(R.layout.item_emote, null);
            holder.icon = (ImageView) convertView.findViewById(R.id.item_emote_image);
            holder.label = (TextView) convertView.findViewById(R.id.item_emote_label);
            // Tagging the cell with its holder lets a recycled convertView reach its icon and
            // label without searching the view tree again.
            convertView.setTag(holder);
        } else {
            holder = (EmojiViewHolder) convertView.getTag();
        }
        // 是否为表情面板上的最后一个按钮
        if (item.getResId() == R.mipmap.ic_last) {
            convertView.setBackgroundDrawable(null);
            holder.icon.setImageResource(item.getResId());
            // 没有表情码的空白占位
        } else if (TextUtils.isEmpty(item.getCode())) {
            // Clearing background, image and text matters because a recycled cell may still show
            // the emoji it held before.
            convertView.setBackgroundDrawable(null);
            holder.icon.setImageDrawable(null);
            holder.label.setText("");
            // 一般的表情按钮
        } else {
            holder.label.setText(item.getText());
            // The item is kept as the icon's tag, so code holding the icon view can recover which
            // emoji it shows.
            holder.icon.setTag(item);
            holder.icon.setImageResource(item.getResId());
        }
        return convertView;
    }

}
