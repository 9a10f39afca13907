/*
 * Builds leaderboard rows. Each row shows a rank, avatar, name and level, plus a value whose label
 * depends on the game id. The signed-in user's row is highlighted. The rank shown is the list
 * position plus one, so the list order is the ranking order. Rows are recycled through a
 * PlayerRankViewHolder2 kept in the view tag.
 */
package com.selvonix.weiliao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.model.PlayerRank;
import com.selvonix.weiliao.utils.ImageLoaderHelper;
import com.selvonix.weiliao.utils.LogUtils;
import com.selvonix.weiliao.utils.SharedPrefs;
import com.selvonix.weiliao.widget.CircleImageView;

import java.util.List;

/**
 * 玩家排行榜适配器
 */
public class PlayerRankAdapter2 extends BaseAdapter {

	private LayoutInflater inflater;

	private Context context;

	private List<PlayerRank> ranks;

	public PlayerRankAdapter2(Context context, List<PlayerRank> ranks) {
		this.inflater = LayoutInflater.from(context);
		this.context = context;
		this.ranks = ranks;
	}

	@Override
	public int getCount() {
		return ranks.size();
	}

	@Override
	public Object getItem(int position) {
		return ranks.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		PlayerRank rank = ranks.get(position);
		PlayerRankViewHolder2 holder;
		// This log call runs on every bind, not only when a row is inflated.
		LogUtils.logInfo("===================="+ranks.size());
		if (view == null) {
			holder = new PlayerRankViewHolder2(this);
			view = inflater.inflate(R.layout.item_ranking_list, null);
			holder.rankView = (TextView) view.findViewById(R.id.tv_rank_number);
			holder.nameView = (TextView) view.findViewById(R.id.tv_donate_person_name);
			holder.levelView = (TextView) view.findViewById(R.id.tv_level);
			holder.scoreView  = (TextView) view.findViewById(R.id.tv_donate_num);
			holder.avatarView = (CircleImageView) view.findViewById(R.id.iv_avatar);
			holder.rankBackground = (LinearLayout) view.findViewById(R.id.ll_left);
			view.setTag(holder);
		} else {
			holder = (PlayerRankViewHolder2) view.getTag();
		}
		
		// Positions start at zero, so position 0 shows rank 1.
		int rankPosition = position + 1;
		
		// The default color is set first; only ranks beyond three override it. Every branch sets
		// the background, so a reused row never keeps an old medal image.
		holder.rankView.setTextColor(context.getResources().getColor(R.color.night_txt_color));
		if (rankPosition == 1) {
			holder.rankView.setBackgroundResource(R.mipmap.ic_ranking_num1);
		} else if (rankPosition == 2) {
			holder.rankView.setBackgroundResource(R.mipmap.ic_ranking_num2);
		} else if (rankPosition == 3) {
			holder.rankView.setBackgroundResource(R.mipmap.ic_ranking_num3);
		} else {
			// Resource 0 clears the background, so a reused row that showed a medal loses it.
			holder.rankView.setBackgroundResource(0);
			holder.rankView.setTextColor(context.getResources().getColor(R.color.global_text_8_txt_color));
		}
		
		// The row is highlighted when the entry's user_id equals the "uid" saved in SharedPrefs.
		// Every other row is reset to white.
		if (rank.getUser_id().equals(SharedPrefs.getString(context, "uid"))) {
			holder.rankBackground.setBackgroundResource(R.color.orange);
		} else {
			holder.rankBackground.setBackgroundResource(R.drawable.white);
		}
		
		holder.rankView.setText("" + rankPosition);
		ImageLoaderHelper.getImageLoader(context).displayImage(rank.getPortrait(), holder.avatarView, ImageLoaderHelper.getDisplayOptions());
		holder.nameView.setText(rank.getUser_name());
		holder.levelView.setText("Lv " + rank.getUser_level());
		// Game ids "0", "1" and "3" label the value as time, and "2", "4" and "5" label it as a
		// score. Any other id shows the raw rank_number with no label.
		if ("0".equals(rank.getGame_id()) || "1".equals(rank.getGame_id()) || "3".equals(rank.getGame_id())) {
			holder.scoreView.setText("时间：" + rank.getRank_number());
		} else if ("2".equals(rank.getGame_id()) || "4".equals(rank.getGame_id()) || "5".equals(rank.getGame_id())){
			holder.scoreView.setText("分数：" + rank.getRank_number());
		}else{
			holder.scoreView.setText( rank.getRank_number() );
		}

		return view;
	}

}
