/*
 * Holds the five child views of one exchange record row, found once when ExchangeRecordItemAdapter
 * inflates it and reused on recycling.
 */
package com.selvonix.weiliao.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ExchangeRecordItemViewHolder {
    ImageView giftImage;
    TextView giftNameView;
    TextView denominationView;
    TextView statusView;
    RelativeLayout clickLayout;
    final ExchangeRecordItemAdapter adapter;

    ExchangeRecordItemViewHolder(ExchangeRecordItemAdapter adapter) {
        this.adapter = adapter;
    }
}
