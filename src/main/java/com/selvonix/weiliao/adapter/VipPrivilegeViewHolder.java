/*
 * Caches the title, description and icon views of one VIP privilege row for reuse by
 * VipPrivilegeAdapter.
 */
package com.selvonix.weiliao.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class VipPrivilegeViewHolder {
    final VipPrivilegeAdapter adapter;

    TextView titleView;
    
    TextView descView;
    
    ImageView iconView;

    VipPrivilegeViewHolder(VipPrivilegeAdapter adapter) {
        this.adapter = adapter;
    }
}
