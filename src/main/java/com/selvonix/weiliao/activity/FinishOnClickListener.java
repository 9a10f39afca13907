/*
 * Click listener that closes the owning FlowerListActivity by calling finish(), with no result set
 * and no transition override.
 */
package com.selvonix.weiliao.activity;

import android.view.View;

class FinishOnClickListener implements View.OnClickListener {
    final FlowerListActivity activity;

    FinishOnClickListener(FlowerListActivity flowerListActivity) {
        this.activity = flowerListActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
