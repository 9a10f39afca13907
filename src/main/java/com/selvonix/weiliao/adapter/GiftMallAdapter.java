/*
 * Lists gift mall items, loading each icon by URL and showing a price whose form depends on the
 * stored "is_vip" flag. VIP users see the privilege fee in orange plus a struck-through original
 * fee, while others see only the regular fee in gray. Holders in the view tag keep the three
 * views. Every bind sets color and visibility in both branches, so recycled rows carry no state
 * from a previous item.
 */
package com.selvonix.weiliao.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.model.GiftMallData;
import com.selvonix.weiliao.utils.ImageLoaderHelper;
import com.selvonix.weiliao.utils.SharedPrefs;

import java.util.List;

public class GiftMallAdapter
        extends
        BaseAdapter {

    /**
     * 上下文
     */
    private Context context;
    /**
     * 礼品数据
     */
    private List<GiftMallData.DataBean.GiftListBean> gifts;

    public GiftMallAdapter(Context context, List<GiftMallData.DataBean.GiftListBean> gifts) {
        this.context = context;
        this.gifts = gifts;
    }

    @Override
    public int getCount() {
        return gifts.size();
    }

    @Override
    public Object getItem(int position) {
        return gifts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        GiftMallViewHolder holder = null;

        if (convertView == null) {

            holder = new GiftMallViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.item_gift_store, parent, false);
            holder.icon = (ImageView) convertView.findViewById(R.id.iv_store_gift_icon);
            holder.priceText = (TextView) convertView.findViewById(R.id.tv_prop_prvilege_price_in_store);
            holder.originalPriceText = (TextView) convertView.findViewById(R.id.tv_prop_real_price_in_store);
            convertView.setTag(holder);
        } else {
            holder = (GiftMallViewHolder) convertView.getTag();
        }
        ImageLoaderHelper.getImageLoader(context).displayImage(gifts.get(position).getImage(), holder.icon, ImageLoaderHelper.getDisplayOptions());

        // Only a stored value of "1" counts as VIP; any other value takes the regular-price
        // branch.
        if (SharedPrefs.getString(context, "is_vip").equals("1")) {
            holder.priceText.setTextColor(context.getResources().getColor(R.color.orange_feb00a));
            // Built as fee, unit text and quantifier joined by a slash; for example, a privilege
            // fee of 8 with quantifier 朵 yields 8礼品券/朵.
            holder.priceText.setText(gifts.get(position).getPrivilege_fee() + "礼品券" + "/" + gifts.get(position).getQuantifier());

            holder.originalPriceText.setVisibility(View.VISIBLE);
            // setFlags replaces the paint's flags with the strike-through flag alone.
            holder.originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            holder.originalPriceText.setText("原价" + gifts.get(position).getFee() + "礼品券" + "/" + gifts.get(position).getQuantifier());
        } else {
            holder.priceText.setTextColor(context.getResources().getColor(R.color.gray_333333));
            // GONE also removes the original-price view from layout, not just from sight.
            holder.originalPriceText.setVisibility(View.GONE);

            holder.priceText.setText(gifts.get(position).getFee() + "礼品券" + "/" + gifts.get(position).getQuantifier());
        }
        return convertView;
    }
}
