/*
 * Opens the image pager for a tapped topic thumbnail. It collects the full image URL of every
 * entry in the adapter's list, including those beyond the nine cells shown. These go out as a JSON
 * array string, with the tapped position as a string, through the ACTION_IMGPAGE intent. The pager
 * then slides in from the bottom.
 */
package com.selvonix.weiliao.adapter;

import android.content.Intent;
import android.view.View;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.model.Topic.DataEntity.ImageUrl;
import com.selvonix.weiliao.utils.LogUtils;

import org.json.JSONArray;

 class TopicImageClickListener implements View.OnClickListener {
    final int position;
    final TopicImageAdapter adapter;

    TopicImageClickListener(TopicImageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // 得到图片url
        JSONArray jsonArray = new JSONArray();
        for (ImageUrl imageUrl : adapter.images) {
            jsonArray.put(imageUrl.getImage());
        }

        Intent intent = new Intent("com.selvonix.weiliao.ACTION_IMGPAGE");
        LogUtils.logError("位置1" + position);
        intent.putExtra("position", String.valueOf(position));
        intent.putExtra("url", jsonArray.toString());
        adapter.activity.startActivity(intent);
        adapter.activity.overridePendingTransition(R.anim.slide_in_bottom,
                R.anim.slide_out_bottom);
    }
}
