/*
 * Shows gift notices, each row holding a message naming sender, receiver, gift and count, plus the
 * send time, both avatars and the gift image. The activity and gifts fields are package-visible
 * because the avatar click listeners read them to open profiles or the login screen. Rows are
 * recycled via a holder in the view tag. New listeners are attached on every bind, so each click
 * refers to the row's current position.
 */
package com.selvonix.weiliao.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.model.GiftNoticeData;
import com.selvonix.weiliao.utils.ImageLoadHelper;
import com.selvonix.weiliao.widget.CircleImageView;

import java.util.List;

public class GiftNoticeAdapter
        extends
        BaseAdapter {

    /**
     * The listeners call startActivityForResult on it, so it must be an Activity rather than a
     * plain context.
     */
    Activity activity;
    List<GiftNoticeData.DataBean.SendPropListBean.ListBean> gifts;

    public GiftNoticeAdapter(Activity activity, List<GiftNoticeData.DataBean.SendPropListBean.ListBean> gifts) {

        this.activity = activity;
        this.gifts = gifts;
    }


    @Override
    public int getCount() {
        return gifts.size();
    }

    @Override
    public Object getItem(int position) {
        return gifts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        GiftNoticeViewHolder holder = null;

        if (convertView == null) {

            holder = new GiftNoticeViewHolder(this);
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_gift_notice, parent, false);
            holder.message = (TextView) convertView.findViewById(R.id.tv_gift_notice_content);
            holder.sendTime = (TextView) convertView.findViewById(R.id.tv_send_time);
            holder.toAvatar = (CircleImageView) convertView.findViewById(R.id.iv_to_avatar);
            holder.fromAvatar = (CircleImageView) convertView.findViewById(R.id.iv_from_avatar);
            holder.propImage = (ImageView) convertView.findViewById(R.id.iv_icon);

            convertView.setTag(holder);
        } else {
            holder = (GiftNoticeViewHolder) convertView.getTag();
        }
        // For sender A, receiver B and gift Rose with count 3, the text reads A送给BRoseX3, with no
        // space between the receiver and gift names.
        holder.message.setText(gifts.get(position).getFrom_user().getNick_name() + "送给" + gifts.get(position).getTo_user().getNick_name() + gifts.get(position).getProp().getName() + "X" + gifts.get(position).getProp().getProp_num());
        ImageLoadHelper.displayAvatar(activity, gifts.get(position).getFrom_user().getPortrait(), holder.fromAvatar);
        ImageLoadHelper.displayAvatar(activity, gifts.get(position).getTo_user().getPortrait(), holder.toAvatar);
        ImageLoadHelper.displayThumbnail(activity, gifts.get(position).getProp().getImage(), holder.propImage);
        holder.sendTime.setText(gifts.get(position).getProp().getSend_time());
        // Replacing the listener on each bind drops the one captured for the view's previous
        // position.
        holder.fromAvatar.setOnClickListener(new FromUserClickListener(this,position));
        holder.toAvatar.setOnClickListener(new ToUserClickListener(this,position));
        return convertView;
    }
}
