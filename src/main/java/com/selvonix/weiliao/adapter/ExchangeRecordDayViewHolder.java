package com.selvonix.weiliao.adapter;

import android.widget.TextView;

import com.selvonix.weiliao.widget.MyListView;

/**
 * 兑换记录天适配器 ViewHolder
 */

class ExchangeRecordDayViewHolder {

    /**
     * recordListView is a nested list that gets a new adapter for each day.
     */
    TextView dateView;
    MyListView recordListView;
    final ExchangeRecordDayAdapter adapter;

    ExchangeRecordDayViewHolder(ExchangeRecordDayAdapter adapter) {
        this.adapter = adapter;
    }
}
