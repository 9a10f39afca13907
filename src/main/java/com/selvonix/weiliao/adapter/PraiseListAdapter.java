/*
 * Lists the users who liked a topic. Each row binds the liker's nickname, age, level, signature,
 * like time, VIP badge, gender styling and avatar, all read from the entry's nested user object.
 * Rows are inflated against the parent without attaching. A PraiseViewHolder kept in the view tag
 * lets recycled rows skip child lookups. Every view is set on each bind; the badge and gender
 * visuals are chosen by comparing string values.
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
import com.selvonix.weiliao.model.TopicPraiseDate;
import com.selvonix.weiliao.utils.ImageLoadHelper;
import com.selvonix.weiliao.widget.CircleImageView;

import java.util.List;

/**
 * Description: 点赞列表适配器
 */

public class PraiseListAdapter extends BaseAdapter {

    private Context context;

    private List<TopicPraiseDate.DataBean.TopicPraiseListBean> praiseList;
    
    public PraiseListAdapter(Context context,List<TopicPraiseDate.DataBean.TopicPraiseListBean> praiseList) {
        this.context = context;
        this.praiseList = praiseList;
    }

    @Override
    public int getCount() {
        return praiseList.size();
    }

    @Override
    public Object getItem(int position) {
        return praiseList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        PraiseViewHolder holder;

        if (view == null) {
            holder = new PraiseViewHolder(this);
            // Passing the parent with attachToRoot false keeps the XML root's layout params and
            // leaves attaching the view to the list.
            view = LayoutInflater.from(context).inflate(R.layout.item_praise_list,parent, false);
            holder.ageView = (TextView) view.findViewById(R.id.tv_age);
            holder.signatureView = (TextView) view.findViewById(R.id.tv_signature);
            holder.levelView = (TextView) view.findViewById(R.id.tv_praise_level);
            holder.nickNameView = (TextView) view.findViewById(R.id.tv_nickname);
            holder.timeView = (TextView) view.findViewById(R.id.tv_time);
            holder.genderIcon = (ImageView) view.findViewById(R.id.iv_gender);
            holder.avatarView = (CircleImageView) view.findViewById(R.id.iv_praise_avatar);
            holder.genderBackground = (LinearLayout) view.findViewById(R.id.ll_gender_bg);
            holder.vipView = (TextView) view.findViewById(R.id.tv_vip_level);
            view.setTag(holder);
        } else {
            holder = (PraiseViewHolder) view.getTag();
        }
        
        holder.nickNameView.setText(praiseList.get(position).getUser().getNick_name());
        // Concatenating an empty string makes the age a String, so setText treats it as text.
        holder.ageView.setText(praiseList.get(position).getUser().getAge() + "");
        holder.levelView.setText("LV" + praiseList.get(position).getUser().getLevel());
        holder.signatureView.setText(praiseList.get(position).getUser().getIndividual_signature());
        holder.timeView.setText(praiseList.get(position).getPraise_time());
        
        // The badge shows only when is_vip is exactly "1"; for example, vip_level 3 gives "VIP3".
        // Any other value, null included, hides it. The second test repeats the first, so one of
        // the two branches always runs.
        if (!"1".equals(praiseList.get(position).getUser().getIs_vip())) {
            holder.vipView.setVisibility(View.GONE);
        } else if("1".equals(praiseList.get(position).getUser().getIs_vip())){
            holder.vipView.setVisibility(View.VISIBLE);
            holder.vipView.setText("VIP" + praiseList.get(position).getUser().getVip_level());
        }
        
        // "女" selects the female background and icon, and "男" the male ones. Any other value, null
        // included, gets the unknown styling, so a recycled row is always restyled.
        if("女".equals(praiseList.get(position).getUser().getSex())){
            holder.genderBackground.setBackgroundResource(R.drawable.female_background);
            holder.genderIcon.setImageResource(R.mipmap.ic_female);
        }else if("男".equals(praiseList.get(position).getUser().getSex())){
            holder.genderBackground.setBackgroundResource(R.drawable.man_background);
            holder.genderIcon.setImageResource(R.mipmap.ic_man);
        }else{
            holder.genderBackground.setBackgroundResource(R.drawable.unknown_background);
            holder.genderIcon.setImageResource(R.mipmap.ic_unknown);
        }
        // The avatar is loaded from the user's portrait value through
        // ImageLoadHelper.displayAvatar.
        ImageLoadHelper.displayAvatar(context, praiseList.get(position).getUser().getPortrait(), holder.avatarView);
        return view;
    }

}
