/*
 * Opens GoodsDetailsActivity for the exchange record at a fixed position, reading that record from
 * the adapter's records at tap time.
 */
package com.selvonix.weiliao.adapter;

import android.content.Intent;
import android.view.View;

import com.selvonix.weiliao.activity.GoodsDetailsActivity;

/**
 * 记录兑换界面兑换项 点击监听
 */

class GoodsDetailsClickListener implements View.OnClickListener {
    final ExchangeRecordItemAdapter adapter;
    final int position;

    GoodsDetailsClickListener(ExchangeRecordItemAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent (adapter.context, GoodsDetailsActivity.class);
        // The extra named giftid carries the record's gift_convert_id, turned into a String by
        // concatenation.
        intent.putExtra("giftid",""+adapter.records.get(position).getGift_convert_id());
        adapter.context.startActivity(intent);
    }
}
