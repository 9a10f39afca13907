/*
 * Handles a tap on one grid cell. It gathers the full-size URLs of all the adapter's images, not
 * only the nine shown, and launches the image page action with the tapped position.
 */
package com.selvonix.weiliao.adapter;

import android.content.Intent;
import android.view.View;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.model.PersonalTrendsData;
import com.selvonix.weiliao.utils.LogUtils;

import java.util.Iterator;

import org.json.JSONArray;

class ImageGridClickListener implements View.OnClickListener {
    final int position;
    final ImageGridAdapter2 adapter;

    ImageGridClickListener(ImageGridAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View view) {
        // Example: tapping cell 3 of a 12-image list sends a 12-entry JSON array string and the
        // position "3".
        JSONArray urls = new JSONArray();
        Iterator iterator = this.adapter.images.iterator();

        while (iterator.hasNext()) {
            PersonalTrendsData.DataBean.TopicListBean.ImageBean imageBean = (PersonalTrendsData.DataBean.TopicListBean.ImageBean) iterator.next();
            urls.put(imageBean.getImage());
        }

        Intent intent = new Intent("com.selvonix.weiliao.ACTION_IMGPAGE");
        LogUtils.logError("位置1" + this.position);
        intent.putExtra("position", String.valueOf(this.position));
        intent.putExtra("url", urls.toString());
        this.adapter.activity.startActivity(intent);
        // The transition override comes right after startActivity so that it applies to the launch
        // just made.
        this.adapter.activity.overridePendingTransition(R.anim.open_space_enter, R.anim.open_space_exit);
    }
}
