/*
 * Shows icons of acquired props in a list, no more than the first five. A PropHolder stored as the
 * row's tag keeps the image view, so a reused row only reloads the thumbnail for its new position.
 */
package com.selvonix.weiliao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.model.PersonalSpaceData;
import com.selvonix.weiliao.utils.ImageLoadHelper;

import java.util.List;

public class PropAdapter extends BaseAdapter {

    //适配器上下文
    private Context context;
    private List<PersonalSpaceData.DataBean.AcquirePropRecordBean> props;

    public PropAdapter(Context context, List<PersonalSpaceData.DataBean.AcquirePropRecordBean> props) {
        this.context = context;

        this.props = props;
    }

    @Override
    public int getCount() {

        // With 7 prop records only positions 0 to 4 are shown.
        return props.size() <= 5 ? props.size() : 5;

    }

    @Override
    public Object getItem(int position) {
        return props.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        PropHolder propHolder;

        if (convertView == null) {

            propHolder = new PropHolder(this);

            // This uses the same row layout and icon id as AchievementAdapter2, so both lists
            // render identical icon cells.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_achievement2, null);
            propHolder.imageView = (ImageView) convertView.findViewById(R.id.iv_adapter_achievement2_icon);

            convertView.setTag(propHolder);
        } else {

            propHolder = (PropHolder) convertView.getTag();
        }

        ImageLoadHelper.displayThumbnail(context, props.get(position).getImage(),

                propHolder .imageView);

        return convertView;
    }

}
