/*
 * Feeds a list view with collected games, capped at the first four entries, and each row shows a
 * name and an image. A CollectHolder kept as the row's tag caches both views, so a reused row is
 * only rebound to its new position.
 */
package com.selvonix.weiliao.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.model.PersonalSpaceData;
import com.selvonix.weiliao.utils.ImageLoadHelper;

import java.util.List;

public class CollectAdapter extends BaseAdapter {

    private List<PersonalSpaceData.DataBean.CollectBean> collects;
    //适配器上下文
    private Context context;

    public CollectAdapter(List<PersonalSpaceData.DataBean.CollectBean> collects, Context context) {

        this.collects = collects;

        this.context = context;

    }

    @Override
    public int getCount() {

        // With 6 collects only positions 0 to 3 are shown; with four or fewer, all of them are
        // shown.
        return collects.size() <= 4 ? collects.size() : 4;
    }

    @Override
    public Object getItem(int position) {
        return collects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        CollectHolder collectHolder;

        if (convertView == null) {

            // Passing the parent with attachToRoot false gives the row the parent's layout
            // parameters while leaving it to the list to add the row.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_collect, parent, false);

            collectHolder = new CollectHolder(this);
            collectHolder.imageView = (ImageView) convertView.findViewById(R.id.iv_adapter_preference_icon);
            collectHolder.nameText = (TextView) convertView.findViewById(R.id.tv_adapter_preference_name);

            convertView.setTag(collectHolder);
        } else {

            collectHolder = (CollectHolder) convertView.getTag();

        }

        // The name is always set; the image is loaded only when the URL is neither null nor empty,
        // otherwise the icon is cleared.
        collectHolder.nameText.setText(collects.get(position).getGame_name());

        if (!TextUtils.isEmpty(collects.get(position).getImage())) {

            ImageLoadHelper.displayImage(context, collects.get(position).getImage(), collectHolder.imageView);
        } else {
            // Clearing the image when a game has no image keeps a reused row from still showing
            // the picture of the game it was bound to before.
            collectHolder.imageView.setImageDrawable(null);
        }

        return convertView;
    }
}
