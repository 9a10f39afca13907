/*
 * Caches the name, rebate and fee views of one recharge goods row, so recycled rows skip the
 * lookups.
 */
package com.selvonix.weiliao.adapter;

import android.widget.TextView;

/**
 * 充值商品界面适配器 ViewHolder
 */

class RechargeGoodsViewHolder {
    TextView nameView;
    TextView rebateView;
    TextView feeView;
    final RechargeGoodsAdapter2 adapter;

    RechargeGoodsViewHolder(RechargeGoodsAdapter2 adapter) {
        this.adapter = adapter;
    }
}
