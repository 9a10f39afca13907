/*
 * Lists level ranking entries one row per user, with a rank number, avatar, name and level.
 * getView inflates level_rank_item only when no reusable view is passed in, caches the four views
 * in a LevelRankViewHolder tag, and binds each row from the list by position. The ranks shown
 * start at 4.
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

/**
 * 等级榜适配器
 */
public class LevelRankAdapter extends BaseAdapter {

    private List<HotListData.DataBean.LevelTopBean.LevelTopListBean> levelList;
    private Context context;
    public LevelRankAdapter(Context context, List<HotListData.DataBean.LevelTopBean.LevelTopListBean> levelList){
        this.context=context;
        this.levelList=levelList;
    }
    @Override
    public int getCount() {
        // There is no null check here, so the list must be non-null whenever the list view asks
        // for the count.
        return levelList.size();
    }

    @Override
    public Object getItem(int position) {
        return levelList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        LevelRankViewHolder holder;
        if (view==null){
            holder=new LevelRankViewHolder(this);
            // Passing the parent with attachToRoot false gives the row the parent's layout params
            // while leaving it to the list view to add the row.
            view= LayoutInflater.from(context).inflate(R.layout.level_rank_item,viewGroup,false);
            holder.rankView=(TextView) view.findViewById(R.id.rank_num);
            holder.avatarView=(CircleImageView) view.findViewById(R.id.rank_avatar);
            holder.nameView=(TextView) view.findViewById(R.id.rank_username);
            holder.levelView=(TextView) view.findViewById(R.id.rank_value);
            view.setTag(holder);
        }else {
            holder=(LevelRankViewHolder) view.getTag();
        }
        // The rank shown is position plus 4, so position 0 displays "4" and position 3 displays
        // "7".
        holder.rankView.setText(""+(position+4));
        holder.nameView.setText(levelList.get(position).getUser_name());
        // The level gets an "LV" prefix, so a level of 12 shows "LV12".
        holder.levelView.setText("LV"+levelList.get(position).getUser_level());
        ImageLoadHelper.displayAvatar(context,levelList.get(position).getPortrait(),holder.avatarView);
        return view;
    }
}
