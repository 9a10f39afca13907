/*
 * Opens the album picker from the edit-profile popup. It clears the shared BitmapDecoder image
 * cache, then sends the current nickname, sex and address as a JSON string extra along with
 * isPhotoWall "no". It starts the picker for request code 1001 and then closes the popup.
 */
package com.selvonix.weiliao.activity;

import android.content.Intent;
import android.view.View;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.utils.BitmapDecoder;

import org.json.JSONException;
import org.json.JSONObject;

class AlbumPickClickListener implements View.OnClickListener {

    final EditPersonalDataActivity activity;

    AlbumPickClickListener(EditPersonalDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        BitmapDecoder.cachedImages.clear();
        Intent intent = new Intent("com.selvonix.weiliao.ACTION_ALBUM");
        JSONObject json = new JSONObject();
        // A JSON error leaves json partly filled, and it is sent as is.
        try {
            json.put("nick_name", activity.nickNameEdit.getText().toString());
            json.put("sex", activity.sexText.getText());
            json.put("address", activity.addressText.getText());
        } catch (JSONException e) {
        }
        intent.putExtra("js", json.toString());
        intent.putExtra("isPhotoWall", "no");
        // The picker's result comes back to the activity under request code 1001, which sets it
        // apart from the camera capture's 1002.
        activity.startActivityForResult(intent, 1001);
        activity.overridePendingTransition(R.anim.anim_pop_enter, R.anim.anim_pop_exit);
        activity.popupWindow.dismiss();
        activity.popupContainer.clearAnimation();
    }
}
