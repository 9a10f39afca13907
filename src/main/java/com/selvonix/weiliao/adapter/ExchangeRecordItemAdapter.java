/*
 * Shows the individual exchange records of one day. For each record it loads the gift image and
 * writes the gift name, its denomination with a 元 suffix, and a status label colored by the gift's
 * convert status. Tapping a row's click area runs a GoodsDetailsClickListener, which opens
 * GoodsDetailsActivity for that record. Views are cached in an ExchangeRecordItemViewHolder on the
 * row tag.
 */
package com.selvonix.weiliao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.model.RecordExchangeData;
import com.selvonix.weiliao.utils.ImageLoaderHelper;

import java.util.List;

/**
 * 兑换记录项适配器
 */

public class ExchangeRecordItemAdapter extends BaseAdapter {

    /**
     * These fields are package-visible so GoodsDetailsClickListener can read the context and
     * records when a row is tapped.
     */
    Context context;
    List<RecordExchangeData.DataBean.GiftConvertRecordListBean.RecordListBean> records;

    public ExchangeRecordItemAdapter(Context context, List<RecordExchangeData.DataBean.GiftConvertRecordListBean.RecordListBean> records) {
        this.context = context;
        this.records = records;
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ExchangeRecordItemViewHolder holder;
        if(convertView == null){
            holder = new ExchangeRecordItemViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.exchange_record_item, parent, false);
            holder.giftImage = (ImageView) convertView.findViewById(R.id.goods_image);
            holder.giftNameView = (TextView) convertView.findViewById(R.id.item_name_textview);
            holder.denominationView = (TextView) convertView.findViewById(R.id.denomination);
            holder.clickLayout = (RelativeLayout) convertView.findViewById(R.id.click_layout);
            holder.statusView = (TextView) convertView.findViewById(R.id.status_textview);
            convertView.setTag(holder);
        }else{
            holder = (ExchangeRecordItemViewHolder) convertView.getTag();
        }

        // The loader is fetched from ImageLoaderHelper on each bind and given that helper's shared
        // display options; the image URL comes from the record's gift.
        ImageLoaderHelper.getImageLoader(context).displayImage(records.get(position).getGift().getImage(), holder.giftImage, ImageLoaderHelper.getDisplayOptions());

        holder.giftNameView.setText(records.get(position).getGift().getName());
        holder.denominationView.setText(records.get(position).getGift().getDenomination() + "元");
        // A new listener per bind carries the current position, so a recycled row opens the record
        // it now shows, read from records at tap time.
        holder.clickLayout.setOnClickListener(new GoodsDetailsClickListener(this,position));
        // Status codes are compared as strings: "1" uses the full_green color, "2" check_orange
        // and "3" bbb; any other code sets neither text nor color here.
        if (records.get(position).getGift().getConvert_status().equals("1")) {
            holder.statusView.setText("已发放");
            holder.statusView.setTextColor(context.getResources().getColor(R.color.full_green));
        }else if (records.get(position).getGift().getConvert_status().equals("2")) {
            holder.statusView.setText("审核中");
            holder.statusView.setTextColor(context.getResources().getColor(R.color.check_orange));
        }else if (records.get(position).getGift().getConvert_status().equals("3")) {
            holder.statusView.setText("不同过");
            holder.statusView.setTextColor(context.getResources().getColor(R.color.bbb));
        }

        return convertView;
    }
}
