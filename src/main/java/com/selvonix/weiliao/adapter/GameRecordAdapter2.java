/*
 * Feeds a list with game records, one row per record, each showing the game's icon, name and
 * creation time above a nested ranking list. getView recycles rows through a GameRecordHolder kept
 * as the view tag, so views are looked up only when a row is first inflated. Each bind builds a
 * UserRankAdapter2 over that record's user list, which draws the per-user rank rows.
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
import com.selvonix.weiliao.model.PKData.DataBean.GameRecordListBean;
import com.selvonix.weiliao.utils.ImageLoadHelper;
import com.selvonix.weiliao.view.MyListViewNoScroll1;

import java.util.List;

public class GameRecordAdapter2 extends BaseAdapter {
    private Context context;
    private List<GameRecordListBean> records;

    public GameRecordAdapter2(Context context, List<GameRecordListBean> records) {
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
        // The row id is simply the position, so ids do not follow a record if the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GameRecordHolder holder;
        if (convertView == null) {
            holder = new GameRecordHolder(this);
            // Inflated with a null parent, so layout parameters on the item layout's root are not
            // applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_game_record, null);
            holder.iconView = (ImageView) convertView.findViewById(R.id.iv_game_icon);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_game_name);
            holder.timeView = (TextView) convertView.findViewById(R.id.tv_cratime);
            holder.userList = (MyListViewNoScroll1) convertView.findViewById(R.id.lv_user_rank);
            convertView.setTag(holder);
        } else {
            holder = (GameRecordHolder) convertView.getTag();
        }
        holder.nameView.setText(records.get(position).getGame_name());
        holder.timeView.setText(records.get(position).getCreatetime());
        ImageLoadHelper.displayImage(context, records.get(position).getGame_icon(), holder.iconView);
        // A new nested adapter is set on every bind, including recycled rows, so the inner list
        // always shows the current record's users.
        holder.userList.setAdapter(new UserRankAdapter2(context, records.get(position).getUser_list()));
        return convertView;
    }
}
