/*
 * Lists store props with their image, name and a price whose currency depends on whether
 * getIs_can_diamond_convert returns "1". Such items show a diamond price with one status icon, and
 * all others show a coin price with a different icon. Rows are recycled via a holder in the view
 * tag. Both branches set the icon and the price, so recycled rows stay consistent.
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
import com.selvonix.weiliao.model.StoreGoodsData;
import com.selvonix.weiliao.utils.ImageLoadHelper;
import com.selvonix.weiliao.utils.ImageUtils;

import java.util.List;

public class StorePropAdapter
        extends
        BaseAdapter {

    /**
     * 上下文
     */
    private Context context;
    /**
     * 商店道具列表
     */
    private List<StoreGoodsData.DataBean.PropListBean> props;

    public StorePropAdapter(Context context, List<StoreGoodsData.DataBean.PropListBean> list) {
        this.context = context;
        this.props = list;
    }

    @Override
    public int getCount() {
        return props.size();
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

        StorePropViewHolder holder = null;

        if (convertView == null) {
            holder = new StorePropViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.item_store_props, parent, false);
            holder.icon = (ImageView) convertView.findViewById(R.id.iv_prop_icon);
            holder.statusIcon = (ImageView) convertView.findViewById(R.id.iv_is_can_convert_icon);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_prop_name);
            holder.priceText = (TextView) convertView.findViewById(R.id.tv_prop_price);
            convertView.setTag(holder);
        } else {
            holder = (StorePropViewHolder) convertView.getTag();
        }
        ImageLoadHelper.displayThumbnail(context, props.get(position).getImage(), holder.icon);
        holder.nameText.setText(props.get(position).getName());
        // Any value other than "1" is treated as a coin-priced item.
        if (props.get(position).getIs_can_diamond_convert().equals("1")) {

            // The status icon is decoded from the drawable resource on every bind rather than set
            // by resource id.
            holder.statusIcon.setImageBitmap(ImageUtils.decodeRawResource(context, R.drawable.icon_can_convert));
            // For example, a diamond value of 20 is shown as 20钻石.
            holder.priceText.setText(props.get(position).getDiamond() + "钻石");
        } else {

            holder.statusIcon.setImageBitmap(ImageUtils.decodeRawResource(context, R.drawable.icon_coins));
            // Likewise, a price of 500 shows as 500金币.
            holder.priceText.setText(props.get(position).getPrice() + "金币");

        }


        return convertView;
    }
}
