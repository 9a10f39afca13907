/*
 * Backs a list with one row per day of exchange records. Each row shows the day's date and a
 * nested MyListViewNoScroll1, which gets a new ExchangeRecordItemAdapter over that day's record
 * list on every bind. Rows are recycled through an ExchangeRecordDayViewHolder kept as the row's
 * tag.
 */
package com.selvonix.weiliao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.model.RecordExchangeData;
import com.selvonix.weiliao.view.MyListViewNoScroll1;

import java.util.List;

/**
 * 兑换记录天适配器
 */

public class ExchangeRecordDayAdapter extends BaseAdapter {

    private Context context;
    /**
     * Must not be null, since getCount and getItem call it directly.
     */
    private List<RecordExchangeData.DataBean.GiftConvertRecordListBean> dayRecords;

    public ExchangeRecordDayAdapter(Context context, List<RecordExchangeData.DataBean.GiftConvertRecordListBean> dayRecords) {
        this.context = context;
        this.dayRecords = dayRecords;
    }

    @Override
    public int getCount() {
        return dayRecords.size();
    }

    @Override
    public Object getItem(int position) {
        return dayRecords.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids follow list order rather than a particular day.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ExchangeRecordDayViewHolder holder;
        if(convertView ==null){
            holder = new ExchangeRecordDayViewHolder(this);
            // Passing parent with false takes the list's layout params without attaching the row,
            // because the ListView adds it itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.exchange_record_day_item, parent, false);
            holder.dateView = (TextView) convertView.findViewById(R.id.date_textview);
            holder.recordListView = (MyListViewNoScroll1) convertView.findViewById(R.id.exchange_record_list);
            convertView.setTag(holder);
        }else{
            holder = (ExchangeRecordDayViewHolder) convertView.getTag();
        }

        holder.dateView.setText(dayRecords.get(position).getDate());
        // A fresh item adapter on each bind replaces the nested list's contents when a recycled
        // row moves to another day.
        holder.recordListView.setAdapter(new ExchangeRecordItemAdapter(context,dayRecords.get(position).getRecord_list()));

        return convertView;
    }
}
