/*
 * Lists recharge goods, each row with its name, a rebate line and a fee with a 元 suffix, recycling
 * rows through RechargeGoodsViewHolder. The rebate line combines the numeric VIP rebate with the
 * string recharge rebate and is hidden when both are zero.
 */
package com.selvonix.weiliao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.model.RechargeData;

import java.util.List;

/**
 * 充值商品适配器
 */

public class RechargeGoodsAdapter2 extends BaseAdapter {

    private Context context;

    /**
     * Must not be null, since getCount and getItem use it directly.
     */
    private List<RechargeData.DataBean.RechargeGoodsListBean> goodsList;

    public RechargeGoodsAdapter2(Context context, List<RechargeData.DataBean.RechargeGoodsListBean> goodsList) {
        this.context = context;
        this.goodsList = goodsList;
    }

    @Override
    public int getCount() {
        return goodsList.size();
    }

    @Override
    public Object getItem(int position) {
        return goodsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RechargeGoodsViewHolder holder;
        if (null == convertView) {
            holder = new RechargeGoodsViewHolder(this);
            // Inflating against parent without attaching applies the list's layout params to the
            // row's root.
            convertView = LayoutInflater.from(context).inflate(R.layout.recharge_goods_item2, parent, false);
            holder.nameView = (TextView) convertView.findViewById(R.id.goods_name);
            holder.rebateView = (TextView) convertView.findViewById(R.id.rebate_textview);
            holder.feeView = (TextView) convertView.findViewById(R.id.fee_textview);
            convertView.setTag(holder);
        } else {
            holder = (RechargeGoodsViewHolder) convertView.getTag();
        }


        holder.nameView.setText(goodsList.get(position).getName());
        // Visibility is set in both branches, so a recycled row does not keep another item's
        // visibility.
        if (goodsList.get(position).getVip_recharge_rebate() == 0 && goodsList.get(position).getRecharge_rebate().equals("0")) {
            holder.rebateView.setVisibility(View.GONE);
        } else {
            holder.rebateView.setVisibility(View.VISIBLE);

            // Rebate text: VIP 1 with recharge "0" gives "赠送：+1", and VIP 0 with recharge "5"
            // gives "赠送：5". Any other mix joins both, so recharge "5" with VIP 1 gives "赠送：5+1".
            if (goodsList.get(position).getVip_recharge_rebate() == 1 && goodsList.get(position).getRecharge_rebate().equals("0")) {
                holder.rebateView.setText("赠送：+" + goodsList.get(position).getVip_recharge_rebate());
            } else if (goodsList.get(position).getVip_recharge_rebate() == 0 && !goodsList.get(position).getRecharge_rebate().equals("0")) {
                holder.rebateView.setText("赠送：" + goodsList.get(position).getRecharge_rebate());
            } else {
                holder.rebateView.setText("赠送：" + goodsList.get(position).getRecharge_rebate() + "+" + goodsList.get(position).getVip_recharge_rebate());
            }
        }
        // getFee is appended as returned, so the fee's format is whatever the model holds.
        holder.feeView.setText(goodsList.get(position).getFee() + "元");

        return convertView;
    }
}
