/*
 * Shows a list of visitors. Each row binds the visitor's nickname, age, level, signature, visit
 * time, VIP badge, gender styling and avatar, read directly from the entry. Rows are inflated
 * against the parent without attaching. They are recycled through a VisitorViewHolder2 stored in
 * the view tag. Every view is set on each bind; the badge and gender visuals are chosen by
 * comparing string values.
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
import com.selvonix.weiliao.model.VisitorData;
import com.selvonix.weiliao.utils.ImageLoadHelper;
import com.selvonix.weiliao.widget.CircleImageView;

import java.util.List;

/**
 * Description: 访客列表适配器
 */

public class VisitorListAdapter extends BaseAdapter {
    
    private Context context;

    private List<VisitorData.DataBean.VisitorListBean> visitorList;
    
    public VisitorListAdapter(Context context,List<VisitorData.DataBean.VisitorListBean> visitorList) {
        this.context = context;
        this.visitorList = visitorList;
    }

    @Override
    public int getCount() {
        return visitorList.size();
    }

    @Override
    public Object getItem(int position) {
        return visitorList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        VisitorViewHolder2 holder;

        if (view == null) {
            holder = new VisitorViewHolder2(this);
            // Passing the parent with attachToRoot false keeps the row's XML layout params and
            // leaves adding the view to the list.
            view = LayoutInflater.from(context).inflate(R.layout.item_visitor_list,parent, false);
            holder.ageView = (TextView) view.findViewById(R.id.tv_visitor_age);
            holder.signatureView = (TextView) view.findViewById(R.id.tv_visitor_signature);
            holder.levelView = (TextView) view.findViewById(R.id.tv_visitor_level);
            holder.nickNameView = (TextView) view.findViewById(R.id.tv_visitor_nickname);
            holder.timeView = (TextView) view.findViewById(R.id.tv_visitor_time);
            holder.genderIcon = (ImageView) view.findViewById(R.id.iv_visitor_gender);
            holder.avatarView = (CircleImageView) view.findViewById(R.id.iv_visitor_avatar);
            holder.genderBackground = (LinearLayout) view.findViewById(R.id.ll_visitor_gender_bg);
            holder.vipView = (TextView) view.findViewById(R.id.tv_vip_level);
            view.setTag(holder);
        } else {
            holder = (VisitorViewHolder2) view.getTag();
        }
        
        holder.nickNameView.setText(visitorList.get(position).getNick_name());
        // Concatenating an empty string turns the age into a String, so setText shows it as text.
        holder.ageView.setText(visitorList.get(position).getAge() + "");
        holder.levelView.setText("LV" + visitorList.get(position).getLevel());
        holder.signatureView.setText(visitorList.get(position).getIndividual_signature());
        holder.timeView.setText(visitorList.get(position).getVisitor_time());
        
        // The badge is visible only when is_vip is exactly "1"; for example, vip_level 2 then
        // shows "VIP2". Any other value, null included, hides it. The repeated test means one
        // branch always runs, so recycled rows never keep a stale badge.
        if (!"1".equals(visitorList.get(position).getIs_vip())) {
            holder.vipView.setVisibility(View.GONE);  
        } else if("1".equals(visitorList.get(position).getIs_vip())){
            holder.vipView.setVisibility(View.VISIBLE);
            holder.vipView.setText("VIP" + visitorList.get(position).getVip_level());
        }
        
        // "女" picks the female background and icon, and "男" the male ones. Any other value, null
        // included, falls to the unknown styling, so every bind restyles the row.
        if("女".equals(visitorList.get(position).getSex())){
            holder.genderBackground.setBackgroundResource(R.drawable.female_background);
            holder.genderIcon.setImageResource(R.mipmap.ic_female);
        }else if("男".equals(visitorList.get(position).getSex())){
            holder.genderBackground.setBackgroundResource(R.drawable.man_background);
            holder.genderIcon.setImageResource(R.mipmap.ic_man);
        }else{
            holder.genderBackground.setBackgroundResource(R.drawable.unknown_background);
            holder.genderIcon.setImageResource(R.mipmap.ic_unknown);
        }
        // The avatar comes from the visitor's portrait value through
        // ImageLoadHelper.displayAvatar, which receives the context and target view.
        ImageLoadHelper.displayAvatar(context, visitorList.get(position).getPortrait(), holder.avatarView);
        
        return view;
    }

}
