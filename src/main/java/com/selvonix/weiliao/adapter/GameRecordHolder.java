package com.selvonix.weiliao.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.selvonix.weiliao.widget.MyListView;

/**
 * Cached views of one game-record row, including the nested rank list.
 */
class GameRecordHolder {
    ImageView iconView;
    TextView nameView;
    TextView timeView;
    MyListView userList;
    final GameRecordAdapter2 outer;

    GameRecordHolder(GameRecordAdapter2 outer) {
        this.outer = outer;
    }
}
