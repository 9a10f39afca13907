/*
 * Lowers the gift count in the send dialog and recomputes the price text. The count exists only as
 * countView's text, which GiftCountPlusListener and GiftSendClickListener read as well.
 */
package com.selvonix.weiliao.activity;

import android.view.View;
import android.widget.TextView;

class GiftCountMinusListener implements View.OnClickListener {
    final GiftItemClickListener2 outer;
    final TextView countView;
    final int position;
    final TextView priceView;

    GiftCountMinusListener(GiftItemClickListener2 outer, TextView countView, int position, TextView priceView) {
        this.outer = outer;
        this.countView = countView;
        this.position = position;
        this.priceView = priceView;
    }

    @Override
    public void onClick(View view) {
        // The text "1" is the floor, so the count never drops below 1. The text must parse as an
        // int.
        if (!countView.getText().toString().equals("1")) {
            countView.setText((Integer.parseInt(countView.getText().toString()) - 1) + "");
            // Buy mode "1" prices in coins from getPrice. Any other mode prices in diamonds and
            // also shows the receiver's coupons. Example: price 10 and count 3 going to 2 shows a
            // total of 20 coins.
            if (outer.activity.mapBuyMode(
                    outer.activity.propList.get(position)
                            .getIs_can_point_convert()).equals("1")) {
                priceView.setText("共"
                        + Integer.parseInt(outer.activity.propList
                        .get(position).getPrice())
                        * Integer.parseInt(countView.getText().toString())
                        + "金币");
            } else {
                // Multiplication binds tighter than concatenation, so both products are computed
                // first. With diamond 50, count 2 and coupon proportion p, the text shows 100
                // diamonds and p × 100 coupons.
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
}
