/*
 * Lists the local tyrant ranking one row per user, with a rank number, avatar, name and tyrant
 * value. getView inflates local_tyrant_rank_item only when no reusable view is passed in, caches
 * the four views in a LocalTyrantRankViewHolder tag, and binds each row from the list by position.
 * The ranks shown start at 4.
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

/** 土豪榜适配器
 */
public class LocalTyrantRankAdapter extends BaseAdapter {

    private List<HotListData.DataBean.LocalTyrantTopBean.LocalTyrantListBean> localTyrantList;
    private Context context;
    public LocalTyrantRankAdapter(Context context, List<HotListData.DataBean.LocalTyrantTopBean.LocalTyrantListBean> localTyrantList){
        this.context=context;
        this.localTyrantList=localTyrantList;
    }
    @Override
    public int getCount() {
        // There is no null check here, so the list must be non-null whenever the list view asks
        // for the count.
        return localTyrantList.size();
    }

    @Override
    public Object getItem(int position) {
        return localTyrantList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        LocalTyrantRankViewHolder holder;
        if (view==null){
            holder=new LocalTyrantRankViewHolder(this);
            // Passing the parent with attachToRoot false gives the row the parent's layout params
            // while leaving it to the list view to add the row.
            view= LayoutInflater.from(context).inflate(R.layout.local_tyrant_rank_item,viewGroup,false);
            holder.rankView=(TextView) view.findViewById(R.id.rank_num);
            holder.avatarView=(CircleImageView) view.findViewById(R.id.rank_avatar);
            holder.nameView=(TextView) view.findViewById(R.id.rank_username);
            holder.tyrantView=(TextView) view.findViewById(R.id.rank_value);
            view.setTag(holder);
        }else {
            holder=(LocalTyrantRankViewHolder) view.getTag();
        }
        // The rank shown is position plus 4, so position 0 displays "4".
        holder.rankView.setText(""+(position+4));
        holder.nameView.setText(localTyrantList.get(position).getUser_name());
        // Concatenating with an empty string turns the value into text, so setText shows it as
        // characters rather than treating a number as a resource id; a value of 300 shows "300".
        holder.tyrantView.setText(""+localTyrantList.get(position).getLocalTyrantNum());
        ImageLoadHelper.displayAvatar(context,localTyrantList.get(position).getPortrait(),holder.avatarView);
        return view;
    }
}
