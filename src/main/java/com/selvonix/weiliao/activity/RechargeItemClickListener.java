/*
 * Opens the payment dialog when a recharge goods row is tapped, and wires its Alipay and WeChat
 * rows to listeners that remember the tapped position.
 */
package com.selvonix.weiliao.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.widget.GetWidget;

class RechargeItemClickListener implements AdapterView.OnItemClickListener {
    final RechargeActivity activity;

    RechargeItemClickListener(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            final int position, long id) {
        // The dialog is shown before its rows are looked up, and each tap builds a new dialog and
        // new listeners.
        final Dialog dialog = GetWidget.payDialog(activity);
        dialog.show();
        LinearLayout alipayLayout = (LinearLayout) dialog
                .findViewById(R.id.ll_alipay);
        LinearLayout wechatLayout = (LinearLayout) dialog
                .findViewById(R.id.ll_wechat);
        alipayLayout.setOnClickListener(new RechargeAlipayClickListener(this, position, dialog));
        wechatLayout.setOnClickListener(new RechargeWechatClickListener(this, position, dialog));
    }
}
