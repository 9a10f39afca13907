/*
 * Shows only the portrait icons of a PersonalHonorData list, skipping its first two entries the
 * same way HonorAdapter does. getView inflates honor_icon_item only when no reusable view is
 * passed in, caches its image view in an HonorIconViewHolder tag, and loads the plain portrait
 * through ImageLoadHelper.
 */
package com.selvonix.weiliao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.model.PersonalHonorData;

import java.util.List;

/** 荣誉图标适配器
 */
public class HonorIconAdapter extends BaseAdapter {

    private Context context;
    private List<PersonalHonorData.DataBean> honors;
    public HonorIconAdapter(Context context, List<PersonalHonorData.DataBean> honors){
        this.context=context;
        this.honors=honors;
    }

    @Override
    public int getCount() {
        // Two entries are skipped, so a list of 4 yields 2 icons; at least two entries are needed.
        return honors.size()-2;
    }

    @Override
    public Object getItem(int position) {
        return honors.get(position+2);
    }

    @Override
    public long getItemId(int position) {
        // The id is the index into the full list, so position 0 gives 2.
        return position+2;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        HonorIconViewHolder holder;
        if (view==null){
            holder=new HonorIconViewHolder(this);
            view= LayoutInflater.from(context).inflate(R.layout.honor_icon_item,viewGroup,false);
            holder.iconView=(ImageView) view.findViewById(R.id.grid_icon);
            view.setTag(holder);
        }else {
            holder=(HonorIconViewHolder) view.getTag();
        }
        // This always loads the plain portrait, whereas HonorAdapter switches to the active one
        // based on is_receive.
        com.selvonix.weiliao.utils.ImageLoadHelper.displayThumbnail(context,honors.get(position+2).getPortrait(),holder.iconView);
        return view;
    }
}
