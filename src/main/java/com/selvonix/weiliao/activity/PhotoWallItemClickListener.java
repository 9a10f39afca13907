/*
 * Grid item click handler for PhotoWallActivity that fills the shared bottom popup with two
 * actions and shows it. When photoWalls already holds as many photos as the stored photoWallSize,
 * every position offers view-original and delete, keyed by the raw position. Otherwise position 0
 * offers camera and local album, and later positions offer view and delete through the offset
 * listeners, which subtract one. The activity field is package-visible because those listeners
 * reach the activity through it.
 */
package com.selvonix.weiliao.activity;

import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.utils.SharedPrefs;

class PhotoWallItemClickListener implements AdapterView.OnItemClickListener {
    final PhotoWallActivity activity;

    PhotoWallItemClickListener(PhotoWallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // Example: with photoWallSize 5 and five photos, tapping position 2 acts on photoWalls[2].
        // With four photos, the else branch maps position 2 to photoWalls[1].
        // VipInfoResponseHandler stores this preference.
        if (activity.photoWalls.size() == SharedPrefs.getInt(activity, "photoWallSize")) {
            activity.albumButton.setText("查看原图");
            activity.cameraButton.setText("删除");
            activity.albumButton.setOnClickListener(new PhotoWallViewOriginalListener(this, position));
            activity.cameraButton.setOnClickListener(new PhotoWallDeleteListener(this, position));
            activity.popupLayout.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.activity_translate_in));
            activity.popupWindow.showAtLocation(activity.rootView, Gravity.BOTTOM, 0, 0);
        } else {
            if (position == 0) {
                activity.albumButton.setText("拍照");
                activity.cameraButton.setText("本地相册");
                activity.albumButton.setOnClickListener(new PhotoWallTakePhotoListener(this));
                activity.cameraButton.setOnClickListener(new PhotoWallAlbumResultListener(this));
                activity.popupLayout.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.activity_translate_in));
                activity.popupWindow.showAtLocation(activity.rootView, Gravity.BOTTOM, 0, 0);
            } else {
                activity.albumButton.setText("查看原图");
                activity.cameraButton.setText("删除");
                activity.albumButton.setOnClickListener(new PhotoWallViewOriginalOffsetListener(this, position));
                activity.cameraButton.setOnClickListener(new PhotoWallDeleteOffsetListener(this, position));
                activity.popupLayout.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.activity_translate_in));
                activity.popupWindow.showAtLocation(activity.rootView, Gravity.BOTTOM, 0, 0);
            }
        }
    }
}
