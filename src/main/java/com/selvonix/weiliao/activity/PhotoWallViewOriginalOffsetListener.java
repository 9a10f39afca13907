/*
 * Popup button handler that opens ImgPageActivity like PhotoWallViewOriginalListener, but for
 * grids whose position 0 is the camera/album entry. The url extra is the JSON array of all
 * image_url values, and the position extra is position - 1, so it indexes that array. Example:
 * tapping grid position 1 opens the first photo, at index 0.
 */
package com.selvonix.weiliao.activity;

import android.content.Intent;
import android.view.View;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.model.PhotoWall;

import org.json.JSONArray;

class PhotoWallViewOriginalOffsetListener implements View.OnClickListener {
    private final PhotoWallItemClickListener itemListener;
    private final int position;

    PhotoWallViewOriginalOffsetListener(PhotoWallItemClickListener itemListener, int position) {
        this.itemListener = itemListener;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        JSONArray photoUrlLists = new JSONArray();
        for (PhotoWall photoWall : itemListener.activity.photoWalls) {
            photoUrlLists.put(photoWall.getImage_url());
        }
        Intent intent = new Intent(itemListener.activity, ImgPageActivity.class);
        intent.putExtra("position", String.valueOf(position - 1));
        intent.putExtra("url", photoUrlLists.toString());
        itemListener.activity.startActivity(intent);
        itemListener.activity.overridePendingTransition(R.anim.activity_anim_from_right, R.anim.activity_anim_to_left);
        itemListener.activity.popupWindow.dismiss();
        itemListener.activity.popupLayout.clearAnimation();
    }
}
