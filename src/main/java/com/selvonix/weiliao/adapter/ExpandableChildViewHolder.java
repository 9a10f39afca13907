/*
 * Holds the non-scrolling user list that is shown as the single child row of a game record group.
 */
package com.selvonix.weiliao.adapter;

import com.selvonix.weiliao.view.MyListViewNoScroll1;

class ExpandableChildViewHolder {

    MyListViewNoScroll1 userList;

    final GameRecordAdapter adapter;

    ExpandableChildViewHolder(GameRecordAdapter adapter) {
        this.adapter = adapter;
    }
}
