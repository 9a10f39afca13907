/*
 * Opens the album screen from the registration-finish screen, passing a fixed JSON extra and a
 * photo-wall flag of "no", then closes the avatar popup and stops its animation.
 */
package com.selvonix.weiliao.activity;

import android.content.Intent;
import android.view.View;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.utils.BitmapDecoder;

import org.json.JSONException;
import org.json.JSONObject;

class AlbumClickListener implements View.OnClickListener {
	final RegisterFinish activity;

	AlbumClickListener(RegisterFinish activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Empties the shared decoded-image cache before the album screen is opened.
		BitmapDecoder.cachedImages.clear();
		Intent intent = new Intent("com.selvonix.weiliao.ACTION_ALBUM");

		JSONObject json = new JSONObject();
		try {
			json.put("nick_name", "nick_name");
			json.put("achievement", "nick_name");
			json.put("sex", "nick_name");
			json.put("age", "nick_name");
			json.put("address", "nick_name");
		} catch (JSONException e) {
		}

		intent.putExtra("js", json.toString());
		intent.putExtra("isPhotoWall", "no");

		// Request code 1001 separates this launch from the camera launch, which uses 1002.
		activity.startActivityForResult(intent, 1001);
		activity.overridePendingTransition(R.anim.activity_next_in,
				R.anim.activity_current_abc);
		activity.avatarPopup.dismiss();
		activity.popupLayout.clearAnimation();
	}
}
