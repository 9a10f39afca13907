/*
 * Runs the Alipay payment for a signed order string and posts the SDK result string to the
 * recharge activity's handler as message 1, where the recharge handler reads it.
 */
package com.selvonix.weiliao.activity;

import android.os.Message;

class AlipayPayRunnable2 implements Runnable {
    final RechargeActivity activity;
    final String orderInfo;

    AlipayPayRunnable2(RechargeActivity activity, String orderInfo) {
        this.activity = activity;
        this.orderInfo = orderInfo;
    }

    @Override
    public void run() {

        com.alipay.sdk.app.PayTask alipay = new com.alipay.sdk.app.PayTask(activity);

        String result = alipay.pay(orderInfo, true);

        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        activity.handler.sendMessage(msg);
    }
};
