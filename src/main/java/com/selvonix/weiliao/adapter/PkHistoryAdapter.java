/*
 * Lists a user's PK history, one row per record, with no cap on the count. Each row shows the game
 * name and icon, the play, win, lose and draw counts and a win rate, each value after a Chinese
 * label. A PkHistoryHolder stored as the row's tag keeps the seven views, so a reused row only has
 * its text and image rebound.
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
import com.selvonix.weiliao.model.PKGameData;
import com.selvonix.weiliao.utils.ImageLoadHelper;

import java.util.List;

public class PkHistoryAdapter extends BaseAdapter {

	// 适配器上下文
	private Context context;
	private List<PKGameData.DataBean.HistoryRecordListBean> records;

	public PkHistoryAdapter(Context context,
			List<PKGameData.DataBean.HistoryRecordListBean> records) {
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
	public View getView(final int position, View convertView, ViewGroup parent) {

		PkHistoryHolder pkHistoryHolder;

		// Only a new row looks up its views; a reused row takes them from the tag. For that reason
		// every field below is set again for the current position.
		if (convertView == null) {

			pkHistoryHolder = new PkHistoryHolder(this);

			convertView = LayoutInflater.from(context).inflate(
					R.layout.adapter_pk_record, null);
			pkHistoryHolder.titleText = (TextView) convertView
					.findViewById(R.id.tv_adapter_pk_record_texttitle);

			pkHistoryHolder.iconView = (ImageView) convertView
					.findViewById(R.id.iv_adapter_pk_record_icon);
			pkHistoryHolder.playsText = (TextView) convertView
					.findViewById(R.id.tv_adapter_pk_record_count);
			pkHistoryHolder.winsText = (TextView) convertView
					.findViewById(R.id.tv_adapter_pk_record_win);
			pkHistoryHolder.losesText = (TextView) convertView
					.findViewById(R.id.tv_adapter_pk_record_lose);
			pkHistoryHolder.drawsText = (TextView) convertView
					.findViewById(R.id.tv_adapter_pk_record_pingju);
			pkHistoryHolder.rateText = (TextView) convertView
					.findViewById(R.id.tv_adapter_pk_record_rate);

			convertView.setTag(pkHistoryHolder);
		} else {

			pkHistoryHolder = (PkHistoryHolder) convertView.getTag();
		}

		pkHistoryHolder.titleText.setText(records.get(position).getGame_name());

		// The counts are joined to their labels by string concatenation, so a play count of 12
		// shows as "PK总场次：12". The labels read total PK games, wins, losses and draws.
		pkHistoryHolder.playsText.setText("PK总场次：" +records.get(position).getPlay_count());
		pkHistoryHolder.winsText.setText("胜：" +records.get(position).getWin_count());
		pkHistoryHolder.losesText.setText("负：" +records.get(position).getLose_count());
		pkHistoryHolder.drawsText.setText("平：" +records.get(position).getDogfall_count());

		// The win rate is shown exactly as getVictories returns it; no formatting is applied here.
		pkHistoryHolder.rateText.setText("胜率："+records.get(position).getVictories());

		ImageLoadHelper.displayImage(context, records.get(position).getGame_icon(),
				pkHistoryHolder.iconView);

		return convertView;
	}

}
