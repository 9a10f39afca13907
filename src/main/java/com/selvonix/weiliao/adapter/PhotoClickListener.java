/*
 * Handles taps on a photo grid cell at a fixed position. In edit mode, the position one past the
 * last photo is the add cell, and tapping it opens PhotoWallActivity for a result with request
 * code 1. Every other tap packs the image URLs of all photos into a JSON array and starts the
 * big-image viewer action with the tapped position.
 */
package com.selvonix.weiliao.adapter;

import android.content.Intent;
import android.view.View;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.activity.PhotoWallActivity;
import com.selvonix.weiliao.model.PersonalSpaceData;

import org.json.JSONArray;

class PhotoClickListener implements View.OnClickListener {
    final PhotoGridAdapter2 owner;

    private int position;

    PhotoClickListener(PhotoGridAdapter2 outer, int position) {
        owner = outer;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (owner.editMode) {

            // The adapter adds one extra cell in edit mode, so with 3 photos position 3 is the add
            // cell and positions 0 to 2 are photos.
            if (position == owner.photos.size()) {
                Intent intent = new Intent(owner.activity, PhotoWallActivity.class);

                owner.activity.startActivityForResult(intent, 1);
            } else {
                //把图片数据的全部存到JSONArray中

                JSONArray items = new JSONArray();
                for (PersonalSpaceData.DataBean.PhotoListBean photo : owner.photos) {
                    items.put(photo.getImage_url());
                }

                Intent intent = new Intent("com.selvonix.weiliao.ACTION_IMGPAGE");
                //把上次点击位置和图片数据转为JSONArray传递到大图浏览页面
                intent.putExtra("position", String.valueOf(position));
                intent.putExtra("url", items.toString());
                owner.activity.startActivity(intent);

                owner.activity.overridePendingTransition(R.anim.draweritem_in_anim, R.anim.draweritem_out_anim);
            }

        } else {
            // 把图片数据的全部存到JSONArray中
            JSONArray items = new JSONArray();
            for (PersonalSpaceData.DataBean.PhotoListBean photo : owner.photos) {
                items.put(photo.getImage_url());
            }

            // 把上次点击位置和图片数据转为JSONArray传递到大图浏览页面
            Intent intent = new Intent("com.selvonix.weiliao.ACTION_IMGPAGE");
            intent.putExtra("position", String.valueOf(position));
            intent.putExtra("url", items.toString());

            owner.activity.startActivity(intent);
            owner.activity.overridePendingTransition(R.anim.draweritem_in_anim, R.anim.draweritem_out_anim);
        }
    }
}
