/*
 * A long press opens a one-item dialog whose choice is handled by CopyItemClickListener. That
 * listener reaches the detail activity through this object's field.
 */
package com.selvonix.weiliao.activity;

import android.view.View;

final class CopyOnLongClickListener implements View.OnLongClickListener{
    final CommunityDetailActivity detailActivity;

    CopyOnLongClickListener(CommunityDetailActivity communityDetailActivity) {
        this.detailActivity = communityDetailActivity;
    }

    @Override
    public boolean onLongClick(View v) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(
                detailActivity);
        builder.setItems(new String[] { "复制到剪切板" },
                new CopyItemClickListener(this));
        android.app.AlertDialog dialog = builder.create();
        dialog.show();
        // Returning true marks the long press as consumed, so the view does not also treat it as
        // an ordinary click.
        return true;
    }
}
