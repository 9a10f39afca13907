/*
 * Lists glamour ranking entries one row per user, with a rank number, avatar, name and glamour
 * value. getView inflates glamour_rank_item only when no reusable view is passed in, caches the
 * four views in a GlamourRankViewHolder tag, and binds each row from the list by position. The
 * ranks shown start at 4.
 */
package com.selvonix.weiliao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.model.HotListData;
import com.selvonix.weiliao.utils.ImageLoadHelper;
import com.selvonix.weiliao.widget.CircleImageView;

import java.util.List;

/** 热销榜魅力适配器
 */
public class GlamourRankAdapter extends BaseAdapter {

    private List<HotListData.DataBean.GlamourTopBean.GlamourListBean> glamourList;
    private Context context;
    public GlamourRankAdapter(Context context, List<HotListData.DataBean.GlamourTopBean.GlamourListBean> glamourList){
        this.context=context;
        this.glamourList=glamourList;
    }
    @Override
    public int getCount() {
        // There is no null check here, so the list must be non-null whenever the list view asks
        // for the count.
        return glamourList.size();
    }

    @Override
    public Object getItem(int position) {
        return glamourList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        GlamourRankViewHolder holder;
        if (view==null){
            holder=new GlamourRankViewHolder(this);
            // Passing the parent with attachToRoot false gives the row the parent's layout params
            // without adding it to the parent, since the list view adds it itself.
            view= LayoutInflater.from(context).inflate(R.layout.glamour_rank_item,viewGroup,false);
            holder.rankView=(TextView) view.findViewById(R.id.rank_num);
            holder.avatarView=(CircleImageView) view.findViewById(R.id.rank_avatar);
            holder.nameView=(TextView) view.findViewById(R.id.rank_username);
            holder.glamourView=(TextView) view.findViewById(R.id.rank_value);
            view.setTag(holder);
        }else {
            holder=(GlamourRankViewHolder) view.getTag();
        }
        // The rank shown is position plus 4, so position 0 displays "4" and position 2 displays
        // "6"; the list is read as starting at fourth place.
        holder.rankView.setText(""+(position+4));
        holder.nameView.setText(glamourList.get(position).getUser_name());
        holder.glamourView.setText(glamourList.get(position).getGlamourNum());
        // The avatar is reloaded on every bind so a recycled row does not keep the previous user's
        // picture.
        ImageLoadHelper.displayAvatar(context,glamourList.get(position).getPortrait(),holder.avatarView);
        return view;
    }
}
