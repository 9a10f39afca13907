/*
 * Shows the gift send records: for each record, the sender's avatar, name, age, gender styling,
 * VIP badge and level, plus the prop's send time, count and image. Rows are recycled through a
 * SendRecordViewHolder kept in the view tag. Avatar and prop images are loaded through
 * ImageLoadHelper.
 */
package com.selvonix.weiliao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.model.GiftDetailedData;
import com.selvonix.weiliao.utils.ImageLoadHelper;
import com.selvonix.weiliao.widget.CircleImageView;

import java.util.List;

public class GiftRecordAdapter extends BaseAdapter {
    /**
     * Must be non-null; getCount and getItem read it with no null check.
     */
    private List<GiftDetailedData.DataBean.SendPropToRecordBean.ListBean> items;
    private Context context;

    public GiftRecordAdapter(Context context, List<GiftDetailedData.DataBean.SendPropToRecordBean.ListBean> items) {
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
        SendRecordViewHolder holder = null;
        if (view == null) {
            holder = new SendRecordViewHolder(this);
            // The holder is created before the view is inflated, but its fields are only filled
            // from the new view, so the order has no effect.
            view = LayoutInflater.from(context).inflate(R.layout.record_gift_item_layout, null);
            holder.avatar = (CircleImageView) view.findViewById(R.id.record_prop_item_head_iv);
            holder.nickName = (TextView) view.findViewById(R.id.record_prop_item_nickname_tv);
            holder.age = (TextView) view.findViewById(R.id.tv_age_small);
            holder.vipLevel = (TextView) view.findViewById(R.id.tv_vip_level);
            holder.levelText = (TextView) view.findViewById(R.id.record_prop_item_level_tv);
            holder.sendTime = (TextView) view.findViewById(R.id.record_prop_item_time_tv);
            holder.propNum = (TextView) view.findViewById(R.id.record_prop_item_count_tv);
            holder.sexIcon = (ImageView) view.findViewById(R.id.record_prop_item_sex_iv);
            holder.propImage = (ImageView) view.findViewById(R.id.record_prop_item_goods_iv);
            holder.sexBackground = (LinearLayout) view.findViewById(R.id.ll_big_sex);
            view.setTag(holder);
        } else {
            holder = (SendRecordViewHolder) view.getTag();
        }
        // from_user and prop are read directly on every bind, so each record must carry both
        // objects.
        ImageLoadHelper.displayAvatar(context, items.get(position).getFrom_user().getPortrait(), holder.avatar);
        holder.nickName.setText(items.get(position).getFrom_user().getNick_name());
        // Concatenating with the empty string turns the age into text whatever its type.
        holder.age.setText("" + items.get(position).getFrom_user().getAge());
        // Both the background and the icon change in every branch; any sex value other than the
        // two literals falls back to the secret2 resources.
        if ("女".equals(items.get(position).getFrom_user().getSex())) {
            holder.sexBackground.setBackgroundResource(R.drawable.woman2_me);
            holder.sexIcon.setImageResource(R.mipmap.woman2);
        } else if ("男".equals(items.get(position).getFrom_user().getSex())) {
            holder.sexBackground.setBackgroundResource(R.drawable.man2_me);
            holder.sexIcon.setImageResource(R.mipmap.man2);
        } else {
            holder.sexBackground.setBackgroundResource(R.drawable.secret2_me);
            holder.sexIcon.setImageResource(R.mipmap.secret2);
        }

        // is_vip is compared by calling equals on it, so it must be non-null. Only "1" counts as
        // VIP.
        if (items.get(position).getFrom_user().getIs_vip().equals("1")) {
            // Color and badge visibility are set in both branches, so a recycled row never keeps
            // the VIP styling of an earlier record.
            holder.nickName.setTextColor(context.getResources().getColor(R.color.player));
            holder.vipLevel.setVisibility(View.VISIBLE);
            holder.vipLevel.setText("VIP" + items.get(position).getFrom_user().getVip_level());
        } else {
            holder.nickName.setTextColor(context.getResources().getColor(R.color.balck_font));
            holder.vipLevel.setVisibility(View.GONE);
        }

        holder.levelText.setText("LV" + items.get(position).getFrom_user().getLevel());
        holder.sendTime.setText(items.get(position).getProp().getSend_time());
        // The prop count is passed to setText as returned.
        holder.propNum.setText(items.get(position).getProp().getProp_num());
        ImageLoadHelper.displayThumbnail(context, items.get(position).getProp().getImage(), holder.propImage);
        return view;
    }
}
