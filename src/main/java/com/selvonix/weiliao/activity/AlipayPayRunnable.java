/*
 * Runs the Alipay SDK payment for a signed order string and posts the raw result string to
 * OpenVIPActivity's handler with what = 1, which PayResultHandler decodes into a PayResult.
 */
package com.selvonix.weiliao.activity;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class AlipayPayRunnable implements Runnable {
    final String orderInfo;
    final OpenVIPActivity activity;

    AlipayPayRunnable(OpenVIPActivity openVIPActivity, String orderInfo) {
        this.activity = openVIPActivity;
        this.orderInfo = orderInfo;
    }

    @Override
    public void run() {
        // 构造PayTask 对象
        PayTask alipay = new PayTask(activity);
        // 调用支付接口，获取支付结果
        String result = alipay.pay(orderInfo, true);

        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        // sendMessage moves the result back onto the handler's thread.
        activity.handler.sendMessage(msg);
    }
}
