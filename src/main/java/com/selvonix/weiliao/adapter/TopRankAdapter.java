/*
 * Shows entries of NetGameRankData's top list as rows, with the displayed rank offset by four. The
 * rank expression adds position + 4 as ints before + "" makes it text, so position 0 shows "4",
 * not "04". Rows are recycled through a TopRankViewHolder tag, and every bind rewrites all four
 * texts and the avatar from the entry at that position.
 */
package com.selvonix.weiliao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.model.NetGameRankData;
import com.selvonix.weiliao.utils.ImageLoadHelper;
import com.selvonix.weiliao.widget.CircleImageView;

import java.util.List;

public class TopRankAdapter extends BaseAdapter{
	private Context context;
	/**
	 * Kept by reference; getCount fails on a null list, so the caller must pass one.
	 */
	private List<NetGameRankData.DataBean.ListBean.TopListBean> topList;
	
	public TopRankAdapter(Context context,List<NetGameRankData.DataBean.ListBean.TopListBean> topList) {
		this.context = context;
		this.topList = topList;
	}
	
	@Override
	public int getCount() {
		return topList.size();
	}

	@Override
	public Object getItem(int position) {
		return topList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TopRankViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new TopRankViewHolder(this);
			// Passing the parent with false resolves the row's layout params against the list
			// without attaching the row; the list attaches it itself.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_top_rank1, parent, false);
			viewHolder.rankView = (TextView) convertView.findViewById(R.id.top_rank_num);
			viewHolder.avatarView = (CircleImageView) convertView.findViewById(R.id.top_rank_avatar);
			viewHolder.nameView = (TextView) convertView.findViewById(R.id.top_rank_name);
			viewHolder.levelView = (TextView) convertView.findViewById(R.id.top_rank_level);
			viewHolder.scoreView = (TextView) convertView.findViewById(R.id.top_rank_score);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (TopRankViewHolder) convertView.getTag();
		}
		
		// the first three ranks are shown elsewhere, so this list starts at 4
		viewHolder.rankView.setText(position + 4 + "");
		// Name, level and score all come from the entry at the same position; the level is
		// prefixed with "LV", so 12 shows "LV12".
		viewHolder.nameView.setText(topList.get(position).getUser_name());
		viewHolder.levelView.setText("LV" + topList.get(position).getUser_level());
		// Appending "" turns the score into text so setText does not treat a number as a resource
		// id.
		viewHolder.scoreView.setText(topList.get(position).getGame_score() + "");
		ImageLoadHelper.displayAvatar(context, topList.get(position).getPortrait(), viewHolder.avatarView);
		
		return convertView;
	}

}
