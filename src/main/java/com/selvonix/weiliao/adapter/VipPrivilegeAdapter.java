/*
 * Lists VIP privileges, each row showing a title, a description and an icon. The icon is loaded
 * from the entry's icon value using ImageLoaderHelper's shared loader and display options. Rows
 * are inflated against the parent without attaching. A VipPrivilegeViewHolder kept in the view tag
 * lets recycled rows skip child lookups.
 */
package com.selvonix.weiliao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.model.VIPPrivilegeData;
import com.selvonix.weiliao.utils.ImageLoaderHelper;

import java.util.List;

/**
 * Description: VIP特权适配器
 */

public class VipPrivilegeAdapter extends BaseAdapter {

    private Context context;

    private List<VIPPrivilegeData.DataBean.VipListBean> vipList;
    
    public VipPrivilegeAdapter(Context context,List<VIPPrivilegeData.DataBean.VipListBean> vipList) {
        this.context = context;
        this.vipList = vipList;
    }

    @Override
    public int getCount() {
        // The count is the size of the list given to the constructor, so getView is only asked for
        // positions below it.
        return vipList.size();
    }

    @Override
    public Object getItem(int position) {
        return vipList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        VipPrivilegeViewHolder holder;

        if (view == null) {
            holder = new VipPrivilegeViewHolder(this);
            // Giving the parent keeps the row's XML layout params, and false leaves attaching to
            // the list.
            view = LayoutInflater.from(context).inflate(R.layout.item_vip_privilege_list,parent, false);
            holder.iconView = (ImageView) view.findViewById(R.id.iv_privilege_icon);
            holder.titleView = (TextView) view.findViewById(R.id.tv_privilege_title);
            holder.descView = (TextView) view.findViewById(R.id.tv_desc);
            view.setTag(holder);
        } else {
            holder = (VipPrivilegeViewHolder) view.getTag();
        }
        
        // Title, description and icon are all set on every bind, so a reused row shows only the
        // current entry.
        holder.titleView.setText(vipList.get(position).getTitle());
        holder.descView.setText(vipList.get(position).getDesc());
        ImageLoaderHelper.getImageLoader(context).displayImage(vipList.get(position).getIcon(), holder.iconView, ImageLoaderHelper.getDisplayOptions());
        return view;
    }

}
