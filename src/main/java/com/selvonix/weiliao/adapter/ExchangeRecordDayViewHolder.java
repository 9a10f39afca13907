/*
 * Caches the date view and nested record list of one day row, set once at inflation and reused
 * whenever ExchangeRecordDayAdapter recycles that row.
 */
package com.selvonix.weiliao.adapter;

import android.widget.TextView;

import com.selvonix.weiliao.view.MyListViewNoScroll1;

/**
 * 兑换记录天适配器 ViewHolder
 */

class ExchangeRecordDayViewHolder {

    TextView dateView;
    MyListViewNoScroll1 recordListView;
    final ExchangeRecordDayAdapter adapter;

    ExchangeRecordDayViewHolder(ExchangeRecordDayAdapter adapter) {
        this.adapter = adapter;
    }
}
