/*
 * Calls SearchActivity.requestSearch when the bound view is tapped.
 */
package com.selvonix.weiliao.activity;

import android.view.View;

class SearchClickListener implements View.OnClickListener {
    final SearchActivity activity;

    SearchClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.requestSearch();
    }
}
