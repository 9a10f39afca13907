/*
 * Finishes the recharge screen when a broadcast arrives whose data extra equals "colse"; any other
 * or missing value is ignored, because equals is called on the literal.
 */
package com.selvonix.weiliao.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class RechargeCloseReceiver extends BroadcastReceiver {
    final RechargeActivity activity;

    RechargeCloseReceiver(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String command = intent.getStringExtra("data");
        if ("colse".equals(command)) {
            activity.finish();
        }
    }
}
