/*
 * Sends the gift chosen in the dialog: the item's id, its mapped buy mode, the count text, image,
 * name and position go to the activity's sendGift, then the dialog closes.
 */
package com.selvonix.weiliao.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

class GiftSendClickListener implements View.OnClickListener {
    final GiftItemClickListener2 outer;
    final int position;
    final TextView countView;
    final Dialog dialog;

    GiftSendClickListener(GiftItemClickListener2 outer, int position, TextView countView, Dialog dialog) {
        this.outer = outer;
        this.position = position;
        this.countView = countView;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The count goes as the raw text of the count view, which the minus listener keeps at 1 or
        // more.
        outer.activity.sendGift(
                outer.activity.propList
                        .get(position).getId(), outer.activity
                        .mapBuyMode(outer.activity.propList.get(
                                position)
                                .getIs_can_point_convert()),
                countView.getText().toString(),
                outer.activity.propList
                        .get(position).getImage(), outer.activity.propList
                        .get(position).getName(),
                position);
        dialog.dismiss();
    }
}
