/*
 * Lists recharge goods, each row showing an icon, a selection marker, a name, a price and rebate
 * text. Rows are recycled through a RechargeGoodsHolder tag. Each bind loads the icon with the
 * shared ImageLoaderHelper loader and options, and sets the marker's selected state from the
 * good's is_select flag. Selection therefore lives in the data list and is redrawn from it
 * whenever rows rebind.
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
import com.selvonix.weiliao.model.RechargeData.DataBean.RechargeGoodsListBean;
import com.selvonix.weiliao.utils.ImageLoaderHelper;

import java.util.List;

public class RechargeGoodsAdapter extends BaseAdapter {
    private Context context;
    private List<RechargeGoodsListBean> goods;

    public RechargeGoodsAdapter(Context context, List<RechargeGoodsListBean> goods) {
        this.context = context;
        this.goods = goods;
    }

    @Override
    public int getCount() {
        return goods.size();
    }

    @Override
    public Object getItem(int position) {
        return goods.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RechargeGoodsHolder holder;
        if (null == convertView) {
            holder = new RechargeGoodsHolder(this);
            // Inflated against the parent without attaching, so the item layout's root layout
            // parameters are kept and the list attaches the row itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_recharge_goods, parent, false);
            holder.iconView = (ImageView) convertView.findViewById(R.id.iv_icon);
            holder.selectView = (ImageView) convertView.findViewById(R.id.iv_select);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_gold_name);
            holder.priceView = (TextView) convertView.findViewById(R.id.tv_gold_price);
            holder.rebateView = (TextView) convertView.findViewById(R.id.tv_gold_rebate);
            convertView.setTag(holder);
        } else {
            holder = (RechargeGoodsHolder) convertView.getTag();
        }
        ImageLoaderHelper.getImageLoader(context).displayImage(goods.get(position).getIcon(), holder.iconView, ImageLoaderHelper.getDisplayOptions());
        // Selection is read from the good on every bind, so a recycled row never keeps the
        // previous good's mark.
        holder.selectView.setSelected(goods.get(position).isIs_select());
        holder.nameView.setText(goods.get(position).getName());
        // Appending "" turns the fee into text before it reaches setText.
        holder.priceView.setText(goods.get(position).getFee() + "");
        holder.rebateView.setText(goods.get(position).getRebate_desc());
        return convertView;
    }
}
