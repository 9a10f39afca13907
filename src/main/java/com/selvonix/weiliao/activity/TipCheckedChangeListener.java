/*
 * Saves the switch state under preference "is_tip" on every change, as "1" when checked and "0"
 * when unchecked.
 */
package com.selvonix.weiliao.activity;

import android.widget.CompoundButton;

import com.selvonix.weiliao.utils.SharedPrefs;

class TipCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final SettingActivity activity;

    TipCheckedChangeListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            SharedPrefs.savePref(activity, "is_tip", "1");
        } else {
            SharedPrefs.savePref(activity, "is_tip", "0");
        }
    }
}
