/*
 * Keeps the icon, selection marker, name, price and rebate views of one recharge row for
 * RechargeGoodsAdapter.
 */
package com.selvonix.weiliao.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class RechargeGoodsHolder {
    ImageView iconView;
    ImageView selectView;
    TextView nameView;
    TextView priceView;
    TextView rebateView;
    final RechargeGoodsAdapter outer;

    RechargeGoodsHolder(RechargeGoodsAdapter outer) {
        this.outer = outer;
    }
}
