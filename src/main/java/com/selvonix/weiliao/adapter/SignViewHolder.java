/*
 * Holds the reward and day label views of one SignAdapter row, plus the adapter that created it.
 */
package com.selvonix.weiliao.adapter;

import android.widget.TextView;

class SignViewHolder {
    TextView rewardText;
    TextView dayText;

    final SignAdapter adapter;

    SignViewHolder(SignAdapter adapter) {
        this.adapter = adapter;
    }
}
