/*
 * Binds per-game history records to rows. Each row shows the game name, the icon, the number of
 * plays, the best total score and the weekly, monthly and overall ranks. A row is inflated once,
 * and its child views are cached in a GameHistoryViewHolder stored as the view's tag. Later binds
 * reuse those views. getCount and getView read the list passed to the constructor directly.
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
import com.selvonix.weiliao.model.SingleGameData.DataBean.HistoryRecordListBean;
import com.selvonix.weiliao.utils.ImageLoadHelper;

import java.util.List;

/**
 * 历史记录适配器
 */
public class GameHistoryAdapter extends BaseAdapter {

    private Context context;

    private List<HistoryRecordListBean> historyRecords;

    public GameHistoryAdapter(Context context,
                              List<HistoryRecordListBean> historyRecords) {
        this.context = context;
        this.historyRecords = historyRecords;
    }

    @Override
    public int getCount() {
        return historyRecords.size();
    }

    @Override
    public Object getItem(int position) {
        return historyRecords.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GameHistoryViewHolder holder;

        if (convertView == null) {
            holder = new GameHistoryViewHolder(this);
            // The row is inflated with no parent, so the layout params of the XML root are not
            // applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_game_history,null);
            holder.gameNameView = (TextView) convertView.findViewById(R.id.tv_game_name);
            holder.iconView = (ImageView) convertView.findViewById(R.id.iv_game_icon);
            holder.playCountView = (TextView) convertView.findViewById(R.id.tv_game_participate);
            holder.maxScoreView = (TextView) convertView.findViewById(R.id.tv_max_total_score);
            holder.weekRankView = (TextView) convertView.findViewById(R.id.tv_week_rank);
            holder.monthRankView = (TextView) convertView.findViewById(R.id.tv_month_rank);
            holder.totalRankView = (TextView) convertView.findViewById(R.id.tv_total_rank);
            
            convertView.setTag(holder);
        } else {
            holder = (GameHistoryViewHolder) convertView.getTag();
        }
        
        // Every field is set on each bind, so a recycled row never keeps text from an earlier
        // record. Each value follows a Chinese label prefix; for example, a max_total of 120 shows
        // as "最佳成绩：120分".
        holder.gameNameView.setText(historyRecords.get(position).getGame_name());
        holder.playCountView.setText("参加游戏场次：" + historyRecords.get(position).getPlay_count());
        holder.maxScoreView.setText("最佳成绩：" + historyRecords.get(position).getMax_total() + "分");
        holder.weekRankView.setText("周排行：" + historyRecords.get(position).getWeek_top());
        holder.monthRankView.setText("月排行：" + historyRecords.get(position).getMonth_top());
        holder.totalRankView.setText("总排行：" + historyRecords.get(position).getTotal_top());       
        // Loading the icon is left to ImageLoadHelper, which receives the context, the icon value
        // and the target view.
        ImageLoadHelper.displayImage(context, historyRecords.get(position).getGame_icon(), holder.iconView);
        
        return convertView;
    }


}
