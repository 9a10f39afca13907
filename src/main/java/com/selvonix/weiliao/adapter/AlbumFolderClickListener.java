/*
 * Opens the photo grid for one album folder: on click it refills the shared static
 * ShowAllPhotoActivity.photoList with that folder's images in reverse order. It then starts the
 * show-all-photo screen through an implicit action, passing the folder name and the adapter's
 * jsCallback, and waits for a result.
 */
package com.selvonix.weiliao.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.activity.AlbumActivity;
import com.selvonix.weiliao.activity.ShowAllPhotoActivity;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 图片文件夹选择监听器
 */
class AlbumFolderClickListener implements View.OnClickListener {
    final AlbumAdapter album;
    /**
     * Index into AlbumActivity.buckets that is read at click time, so the buckets list must still
     * hold this index when the user taps.
     */
    private int position;
    private Intent intent;
    private ImageView imageView;

    public AlbumFolderClickListener(AlbumAdapter adapter, int position, Intent intent, ImageView imageView) {
        album = adapter;
        this.position = position;
        this.intent = intent;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View view) {
        if (ShowAllPhotoActivity.photoList == null) {
            ShowAllPhotoActivity.photoList = new ArrayList<>();
        } else {
            ShowAllPhotoActivity.photoList.clear();
        }
        ShowAllPhotoActivity.photoList.addAll(AlbumActivity.buckets.get(position).imageList);
        // Only the copy is reversed; for example, a folder list [a, b, c] becomes [c, b, a], while
        // the bucket's own imageList keeps its order.
        Collections.reverse(ShowAllPhotoActivity.photoList);

        Intent intent = new Intent();
        intent.putExtra("folderName", AlbumActivity.buckets.get(position).bucketName);
        intent.putExtra("js", album.jsCallback);
        intent.setAction("com.selvonix.weiliao.ACTION_SHOWALLPHOTO");
        album.activity.startActivityForResult(intent, 1003);
        album.activity.overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
        imageView.setVisibility(View.VISIBLE);
    }

}
