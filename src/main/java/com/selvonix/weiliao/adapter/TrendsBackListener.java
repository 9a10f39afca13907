/*
 * Finishes the trends activity when the avatar it is attached to is tapped.
 */
package com.selvonix.weiliao.adapter;

import android.view.View;

class TrendsBackListener implements View.OnClickListener {
    final TrendsAdapter owner;

    TrendsBackListener(TrendsAdapter outer) {
        owner = outer;
    }

    @Override
    public void onClick(View v) {
        owner.activity.finish();

    }
}
