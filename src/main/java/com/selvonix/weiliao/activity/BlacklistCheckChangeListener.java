/*
 * Switch listener on InfoSetActivity that records the blacklist choice in beForbidState as the
 * string "1" when checked or "0" when unchecked, and marks the screen as changed.
 */
package com.selvonix.weiliao.activity;

import android.widget.CompoundButton;

import com.selvonix.weiliao.utils.DialogUtils;
import com.selvonix.weiliao.utils.LogUtils;

class BlacklistCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    final InfoSetActivity activity;

    BlacklistCheckChangeListener(InfoSetActivity infoSetActivity) {
        this.activity = infoSetActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        LogUtils.logInfo("isCheck = " + isChecked);
        // This is set on every toggle, including a toggle back, so nothing here ever resets
        // hasChanges to false.
        this.activity.hasChanges = true;
        if (isChecked) {
            this.activity.beForbidState = "1";
            DialogUtils.createLoadingDialog(this.activity, "打开后，将不会受到该好友的任何消息.").show();
        } else {
            this.activity.beForbidState = "0";
        }
    }
}
