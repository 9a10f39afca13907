/*
 * Raises the gift count in the send dialog and recomputes the price text with the same formulas as
 * GiftCountMinusListener. Prices come from the activity's propList at the captured position.
 */
package com.selvonix.weiliao.activity;

import android.view.View;
import android.widget.TextView;

class GiftCountPlusListener implements View.OnClickListener {
    final GiftItemClickListener2 outer;
    final TextView countView;
    final int position;
    final TextView priceView;

    GiftCountPlusListener(GiftItemClickListener2 outer, TextView countView, int position, TextView priceView) {
        this.outer = outer;
        this.countView = countView;
        this.position = position;
        this.priceView = priceView;
    }

    @Override
    public void onClick(View v) {
        // No upper bound is applied, and the new count is written first so the price below uses
        // it. Example: "4" becomes "5", and a price of 10 shows a total of 50 coins.
        countView.setText((Integer.parseInt(countView.getText().toString()) + 1) + "");
        if (outer.activity.mapBuyMode(
                outer.activity.propList
                        .get(position).getIs_can_point_convert()).equals("1")) {
            priceView.setText("共"
                    + Integer.parseInt(outer.activity.propList
                    .get(position).getPrice())
                    * Integer.parseInt(countView.getText()
                    .toString()) + "金币");
        } else {
            // In diamond mode the total is diamond × count, and the coupons are storeGoods' coupon
            // proportion times that total, so storeGoods must already be loaded.
            priceView.setText("共"
                    + Integer.parseInt(outer.activity.propList
                    .get(position).getDiamond())
                    * Integer.parseInt(countView.getText()
                    .toString())
                    + "钻石，对方将获得"
                    + outer.activity.storeGoods.getData()
                    .getGift_coupon_proportion()
                    * (Integer.parseInt(outer.activity.propList
                    .get(position).getDiamond()) * Integer
                    .parseInt(countView.getText()
                            .toString())) + "礼品券");
        }

    }
}
