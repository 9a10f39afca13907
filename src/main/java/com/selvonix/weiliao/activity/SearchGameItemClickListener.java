/*
 * Copies the tapped history entry into the keyword box. The position indexes historyList directly,
 * so it assumes the list view shows that list in the same order.
 */
package com.selvonix.weiliao.activity;

import android.view.View;
import android.widget.AdapterView;

class SearchGameItemClickListener implements AdapterView.OnItemClickListener {
    final SearchGameActivity activity;

    SearchGameItemClickListener(SearchGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.keywordInput.setText(activity.historyList.get(position));
    }
}
