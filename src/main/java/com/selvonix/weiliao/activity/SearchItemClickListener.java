/*
 * Opens the personal space of the friend in the tapped row. The position indexes friendList, the
 * list SearchResultHandler gives to FriendAdapter2, so rows and entries line up.
 */
package com.selvonix.weiliao.activity;

import android.view.View;
import android.widget.AdapterView;

class SearchItemClickListener implements AdapterView.OnItemClickListener {
    final SearchActivity activity;

    SearchItemClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String uid = activity.friendList.get(position).getUid();
        activity.openPersonalSpace(uid);
    }
}
