/*
 * Keeps the icon, name, time and nested user-list views of one game record row, stored as the
 * row's tag by GameRecordAdapter2.
 */
package com.selvonix.weiliao.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.selvonix.weiliao.view.MyListViewNoScroll1;

class GameRecordHolder {
    ImageView iconView;
    TextView nameView;
    TextView timeView;
    MyListViewNoScroll1 userList;
    final GameRecordAdapter2 outer;

    GameRecordHolder(GameRecordAdapter2 outer) {
        this.outer = outer;
    }
}
