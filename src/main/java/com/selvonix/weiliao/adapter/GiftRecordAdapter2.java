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

/**
 * Lists sent-gift records, each row showing the receiving user's avatar, name, age, sex badge, VIP
 * and level labels, together with the gift's image, count and send time. Holders kept in the view
 * tag cache ten views. Every branch on sex and VIP status resets background, icon, color and
 * visibility, so recycled rows never keep a previous record's look.
 */
public class GiftRecordAdapter2
        extends
        BaseAdapter {

    /**
     * 上下文
     */
    private Context context;
    /**
     * 赠送送礼物列表
     */
    private List<GiftDetailedData.DataBean.SendPropFromRecordBean.ListBean> records;

    public GiftRecordAdapter2(Context context, List<GiftDetailedData.DataBean.SendPropFromRecordBean.ListBean> records) {
        this.context = context;
        this.records = records;
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        GiftRecordViewHolder holder = null;
        if (convertView == null) {
            holder=new GiftRecordViewHolder(this);
            // Inflated with no parent, so layout parameters declared on the row's root element are
            // not applied.
            convertView= LayoutInflater.from(context).inflate(R.layout.item_show,null);
            holder.avatar = (CircleImageView) convertView.findViewById(R.id.iv_record_avatar);
            holder.nickName = (TextView) convertView.findViewById(R.id.tv_record_nick_name);
            holder.age = (TextView) convertView.findViewById(R.id.tv_record_age);
            holder.vipLevel = (TextView) convertView.findViewById(R.id.tv_record_vip_level);
            holder.levelText = (TextView) convertView.findViewById(R.id.tv_level_text);
            holder.sendTime = (TextView) convertView.findViewById(R.id.tv_send_time);
            holder.propNum = (TextView) convertView.findViewById(R.id.tv_prop_num);
            holder.sexIcon = (ImageView) convertView.findViewById(R.id.iv_sex);
            holder.propImage = (ImageView) convertView.findViewById(R.id.iv_icon);
            holder.sexBackground = (LinearLayout)convertView.findViewById(R.id.ll_background);
            convertView.setTag(holder);

        } else {
            holder = (GiftRecordViewHolder) convertView.getTag();
        }
        // All user fields in the row come from the receiver, not the sender.
        ImageLoadHelper.displayAvatar(context, records.get(position).getTo_user().getPortrait(), holder.avatar);
        holder.nickName.setText(records.get(position).getTo_user().getNick_name());
        // Concatenating with an empty string converts the age to text whatever its type.
        holder.age.setText(records.get(position).getTo_user().getAge()+"");

        // Sex is matched against the literal female and male characters; any other value,
        // including null, falls through to the gray background and the third icon.
        if ("女".equals(records.get(position).getTo_user().getSex())) {
            holder.sexBackground.setBackgroundResource(R.drawable.bg_sex_female);
            holder.sexIcon.setImageResource(R.drawable.icon_female);
        } else if ("男".equals(records.get(position).getTo_user().getSex())) {
            holder.sexBackground.setBackgroundResource(R.drawable.bg_sex_male);
            holder.sexIcon.setImageResource(R.drawable.icon_male);
        } else {
            holder.sexBackground.setBackgroundResource(R.drawable.background_gray);
            holder.sexIcon.setImageResource(R.drawable.icon_gay);
        }
        // Only "1" counts as VIP; the label then reads VIP plus the level, so level 3 gives VIP3.
        if (records.get(position).getTo_user().getIs_vip().equals("1")) {
            holder.nickName.setTextColor(context.getResources().getColor(R.color.orange_ff9700));
            holder.vipLevel.setVisibility(View.VISIBLE);
            holder.vipLevel.setText("VIP" + records.get(position).getTo_user().getVip_level());
        } else {
            holder.nickName.setTextColor(context.getResources().getColor(R.color.gray_666666));
            holder.vipLevel.setVisibility(View.GONE);
        }
        // The level gets an LV prefix, so level 12 gives LV12.
        holder.levelText.setText("LV"+records.get(position).getTo_user().getLevel());
        holder.sendTime.setText(records.get(position).getProp().getSend_time());
        holder.propNum.setText(records.get(position).getProp().getProp_num());
        // The gift image is loaded through the thumbnail path, while the avatar above uses the
        // avatar path.
        ImageLoadHelper.displayThumbnail(context, records.get(position).getProp().getImage(), holder.propImage);

        return convertView;
    }
}
