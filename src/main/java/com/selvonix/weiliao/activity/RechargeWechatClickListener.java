/*
 * When the WeChat row of the payment dialog is tapped, submits the goods item at the clicked
 * position with pay type wechat, then closes the dialog.
 */
package com.selvonix.weiliao.activity;

import android.app.Dialog;
import android.view.View;

class RechargeWechatClickListener implements View.OnClickListener {
    final RechargeItemClickListener parent;
    final int position;
    final Dialog dialog;

    RechargeWechatClickListener(RechargeItemClickListener parent, int position, Dialog dialog) {
        this.parent = parent;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String id = parent.activity.goodsItems.get(position).getId();
        parent.activity.submitRecharge(id, "wechat");
        dialog.dismiss();
    }
}
