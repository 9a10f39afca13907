package com.selvonix.weiliao.adapter;

import com.selvonix.weiliao.widget.MListView;

class ExpandableChildViewHolder {

    MListView userList;

    final GameRecordAdapter adapter;

    ExpandableChildViewHolder(GameRecordAdapter adapter) {
        this.adapter = adapter;
    }
}
