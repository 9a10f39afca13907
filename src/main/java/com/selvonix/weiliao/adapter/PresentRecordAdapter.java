/*
 * Lists withdrawal records, each with time, amount and a paid or unpaid status. getCount and
 * getItem treat a null list as empty, so getView is not asked for rows then. Every getView call
 * inflates a fresh row and fills it only when the record has a status.
 */
package com.selvonix.weiliao.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.model.PresentRecord;

import java.util.List;

public class PresentRecordAdapter extends BaseAdapter{
	private List<PresentRecord> records;
	private Context context;
	
	public PresentRecordAdapter(Context context,List<PresentRecord> records) {
		this.records = records;
		this.context = context;
	}

	@Override
	public int getCount() {
		// A null list reports zero rows, which keeps the list from calling getView on it.
		return records == null ? 0 : records.size();
	}

	@Override
	public Object getItem(int position) {
		return records == null ? null : records.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PresentRecord presentRecord = records.get(position);
		
		PresentRecordViewHolder viewHolder = null;
		// a new row is always inflated; recycled views are not reused
		if (true) {
			viewHolder = new PresentRecordViewHolder(this);
			// With a null parent, the layout params of the row's root are not resolved against the
			// list.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_withdraw_record, null);
			viewHolder.timeView = (TextView) convertView.findViewById(R.id.withdraw_time);
			viewHolder.amountView = (TextView) convertView.findViewById(R.id.withdraw_amount);
			viewHolder.statusView = (TextView) convertView.findViewById(R.id.withdraw_status);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (PresentRecordViewHolder) convertView.getTag();
		}
		
		// A record with a null status leaves the new row's texts at their layout defaults; because
		// the row is always new, no earlier record's values can show.
		if (presentRecord.getWithdraw_status() != null) {
			viewHolder.timeView.setText(presentRecord.getWithdraw_time());
			viewHolder.amountView.setText(presentRecord.getWithdraw_amount());
			
			// Status "0" shows 未支付 (unpaid) in green; any other non-null value, such as "1", shows
			// 已支付 (paid) in red.
			if ("0".equals(presentRecord.getWithdraw_status())) {
				viewHolder.statusView.setText("未支付");
				viewHolder.statusView.setTextColor(Color.GREEN);
			}else {
				viewHolder.statusView.setText("已支付");
				viewHolder.statusView.setTextColor(Color.RED);
			}
		}
		
		return convertView;
	}

}
