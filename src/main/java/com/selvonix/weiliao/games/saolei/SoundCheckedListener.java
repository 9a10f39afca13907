/*
 * Saves the sound switch to shared preferences under saolei_sound, as "1" when checked and "0"
 * when unchecked; it does not change playback itself.
 */
package com.selvonix.weiliao.games.saolei;

import android.widget.CompoundButton;

import com.selvonix.weiliao.utils.SharedPrefs;

class SoundCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final SaoLeiNetActivity activity;

	SoundCheckedListener(SaoLeiNetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked)
			SharedPrefs.savePref(activity, "saolei_sound", "1");
		else
			SharedPrefs.savePref(activity, "saolei_sound", "0");
	}
}
