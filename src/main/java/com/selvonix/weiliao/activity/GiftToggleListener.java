/*
 * Toggles the gift dialog's promotion checkbox by flipping activity.shouldRefresh and swapping the
 * icon. The flag outlives the dialog and decides whether GiftSendResponseHandler adds a barrage.
 */
package com.selvonix.weiliao.activity;

import android.view.View;
import android.widget.ImageView;

import com.selvonix.weiliao.R;

class GiftToggleListener implements View.OnClickListener {
    final GiftItemClickListener2 outer;
    final ImageView icon;

    GiftToggleListener(GiftItemClickListener2 outer, ImageView icon) {
        this.outer = outer;
        this.icon = icon;
    }

    @Override
    public void onClick(View v) {
        if (outer.activity.shouldRefresh) {
            outer.activity.shouldRefresh = false;
            icon.setImageResource(R.drawable.nor);
        } else {
            outer.activity.shouldRefresh = true;
            icon.setImageResource(R.drawable.seleted);
        }
    }
}
