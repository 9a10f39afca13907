package com.selvonix.weiliao.games.saolei;

import android.widget.CompoundButton;

import com.selvonix.weiliao.utils.SharedPrefs;

class SoundToggleListener implements
    android.widget.CompoundButton.OnCheckedChangeListener {

  final SaoLeiActivity activity;

  SoundToggleListener(SaoLeiActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    // Stores "1" for on and "0" for off. bindViews only treats "0" as off, so no stored value also
    // means on.
    if (isChecked) {

      SharedPrefs.putString(activity, "saolei_sound", "1");

    } else {
      SharedPrefs.putString(activity, "saolei_sound", "0");

    }
  }
}
