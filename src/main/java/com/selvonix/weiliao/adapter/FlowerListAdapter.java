/*
 * Fills the list of people who sent flowers, one row per SendListBean, caching each row's views in
 * a FlowerViewHolder kept as the row tag. Every bind sets the nickname, age, level, signature,
 * send time and flower count, picks a gender style, and hands the portrait URL to the shared image
 * loader.
 */
package com.selvonix.weiliao.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.activity.FlowerListActivity;
import com.selvonix.weiliao.model.FlowerListData;
import com.selvonix.weiliao.utils.ImageLoaderHelper;
import com.selvonix.weiliao.widget.CircleImageView;

import java.util.List;

/**
 * 赠送鲜花列表适配器
 */
public class FlowerListAdapter extends BaseAdapter {

    private List<FlowerListData.DataBean.SendListBean> items;
    private FlowerListActivity activity;

    public FlowerListAdapter(List<FlowerListData.DataBean.SendListBean> items, FlowerListActivity activity) {
        this.items = items;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // The list is used as given and must not be null; its size is the row count.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FlowerViewHolder viewHolder;
        // A null convertView means there is no row to recycle, so the layout is inflated and its
        // views looked up once; a reused row gets its holder back from getTag.
        if (convertView == null) {
            viewHolder = new FlowerViewHolder(this);
            // Passing parent with attachToRoot false applies the parent's layout params to the row
            // without adding it, since the list adds the row itself.
            convertView = LayoutInflater.from(activity).inflate(R.layout.view_flower_list_item, parent, false);
            viewHolder.genderIcon = (ImageView) convertView.findViewById(R.id.iv_gender);
            viewHolder.age = (TextView) convertView.findViewById(R.id.tv_go_age);
            viewHolder.level = (TextView) convertView.findViewById(R.id.tv_level);
            viewHolder.signature = (TextView) convertView.findViewById(R.id.tv_qianming);
            viewHolder.flowerCount = (TextView) convertView.findViewById(R.id.tv_flower_number);
            viewHolder.sendTime = (TextView) convertView.findViewById(R.id.tv_send_time);
            viewHolder.nickName = (TextView) convertView.findViewById(R.id.tv_flower_nickname);
            viewHolder.portrait = (CircleImageView) convertView.findViewById(R.id.iv_flowerlist_photo);
            viewHolder.backgroundLayout = (LinearLayout) convertView.findViewById(R.id.ll_activity_flowerlist);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (FlowerViewHolder) convertView.getTag();
        }

        viewHolder.nickName.setText(items.get(position).getNick_name());
        // Appending "" hands setText a String whatever type getAge returns.
        viewHolder.age.setText(items.get(position).getAge() + "");
        viewHolder.level.setText(items.get(position).getLevel());
        viewHolder.signature.setText(items.get(position).getIndividual_signature());
        viewHolder.sendTime.setText(items.get(position).getSend_time());
        viewHolder.flowerCount.setText(items.get(position).getSend_flower_num());
        // Sex "女" or "男" picks the matching background and icon, and anything else, null included,
        // gets the neutral pair. Each branch sets both, so a recycled row never keeps the previous
        // person's style.
        if ("女".equals(items.get(position).getSex())) {
            viewHolder.backgroundLayout.setBackgroundResource(R.drawable.ic_flowerlist_girl);
            viewHolder.genderIcon.setImageResource(R.drawable.liaoxitianmai_05);
        } else if ("男".equals(items.get(position).getSex())) {
            viewHolder.backgroundLayout.setBackgroundResource(R.drawable.ic_flowerlist_boy);
            viewHolder.genderIcon.setImageResource(R.drawable.liaoxitianmai_08);
        } else {
            viewHolder.backgroundLayout.setBackgroundResource(R.drawable.ic_profession);
            viewHolder.genderIcon.setImageResource(R.drawable.liaoxitianmai_10);
        }
        // The loader is fetched on every bind and fills the circular portrait view from the URL
        // using the shared display options.
        ImageLoaderHelper.getImageLoader(activity).displayImage(items.get(position).getPortrait(), viewHolder.portrait, ImageLoaderHelper.getDisplayOptions());
        return convertView;
    }


}
