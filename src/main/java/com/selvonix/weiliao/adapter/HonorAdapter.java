/*
 * Shows honor progress cells from a PersonalHonorData list, leaving out its first two entries.
 * Every list read adds 2 to the position, so the count, item, id and bound cell all refer to the
 * same entry. Each cell shows either the plain or the active portrait depending on is_receive, the
 * title, and a progress bar sized from the achievement counts.
 */
package com.selvonix.weiliao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.model.PersonalHonorData;

import java.util.List;

/** 荣誉进度适配器，跳过前两项
 */
public class HonorAdapter extends BaseAdapter {
    private Context context;
    private List<PersonalHonorData.DataBean> honors;

    public HonorAdapter(Context context, List<PersonalHonorData.DataBean> honors){
        this.context=context;
        this.honors=honors;
    }

    @Override
    public int getCount() {
        // Two entries are skipped, so a list of 5 gives 3 cells; the list must hold at least two
        // entries.
        return honors.size()-2;
    }

    @Override
    public Object getItem(int position) {
        return honors.get(position+2);
    }

    @Override
    public long getItemId(int position) {
        // The id is the index in the full list, so position 0 has id 2.
        return position+2;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        HonorViewHolder holder;
        if (view==null){
            holder=new HonorViewHolder(this);
            view= LayoutInflater.from(context).inflate(R.layout.honor_item,viewGroup,false);
            holder.iconView=(ImageView) view.findViewById(R.id.grid_icon);
            holder.titleView=(TextView) view.findViewById(R.id.grid_txt);
            holder.progressBar=(ProgressBar) view.findViewById(R.id.grid_pb);
            view.setTag(holder);
        }else {
            holder=(HonorViewHolder) view.getTag();
        }
        // When is_receive is "0" the cell shows the plain portrait, and any other value shows the
        // active one. getIs_receive must not return null here.
        if (honors.get(position+2).getIs_receive().equals("0")){
            com.selvonix.weiliao.utils.ImageLoadHelper.displayThumbnail(context,honors.get(position+2).getPortrait(),holder.iconView);
        }else{
            com.selvonix.weiliao.utils.ImageLoadHelper.displayThumbnail(context,honors.get(position+2).getActive_portrait(),holder.iconView);
        }
        holder.titleView.setText(honors.get(position+2).getAchievement_title());
        // Both counts are strings parsed to ints, and a non-numeric value throws
        // NumberFormatException. The max is set before the progress so the progress is measured
        // against the new max; for example, max 10 with current 3 fills 30%.
        holder.progressBar.setMax(Integer.parseInt(honors.get(position+2).getAchievement_count()));
        holder.progressBar.setProgress(Integer.parseInt(honors.get(position+2).getCurrent_count()));
        return view;
    }
}
