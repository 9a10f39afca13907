/*
 * Shows a ranked list of PlayerRank entries in list order, so the displayed rank is the position
 * plus one. Rows are recycled through a PlayerRankViewHolder tag, and each bind resets the rank
 * badge, the text color and the row background so nothing from a previous entry carries over. The
 * score label's prefix depends on getGame_id, and the current user's row, matched against the
 * stored "uid", gets its own background.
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
import com.selvonix.weiliao.utils.SharedPrefs;
import com.selvonix.weiliao.widget.CircleImageView;

import java.util.List;

public class PlayerRankAdapter extends BaseAdapter {
	/**
	 * Created once from the context and reused for every row inflation.
	 */
	private LayoutInflater inflater;
	private Context context;
	private List<PlayerRank> ranks;

	public PlayerRankAdapter(Context context, List<PlayerRank> players) {
		inflater=LayoutInflater.from(context);
		this.context = context;
		this.ranks = players;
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
	public View getView(int position, View convertView, ViewGroup parent) {
		PlayerRank player = ranks.get(position);
		PlayerRankViewHolder holder = null;
		if (convertView == null) {
			holder = new PlayerRankViewHolder(this);
			convertView = inflater.inflate(R.layout.player_rankitem, null);
			holder.rankView= (TextView) convertView.findViewById(R.id.player_rank_num);
			holder.nameView= (TextView) convertView.findViewById(R.id.player_rank_name);
			holder.levelView = (TextView) convertView.findViewById(R.id.item_title);
			holder.scoreView = (TextView) convertView.findViewById(R.id.player_rank_score);
			holder.avatarView = (CircleImageView) convertView.findViewById(R.id.player_rank_avatar);
			holder.rowLayout = (LinearLayout) convertView.findViewById(R.id.rank_row_layout);
			convertView.setTag(holder);
		}else {
			holder = (PlayerRankViewHolder) convertView.getTag();
		}
		
		// One-based rank: position 0 gives 1 and the rank1 badge, and position 5 gives 6, with no
		// badge and gray2 text.
		int index=position+1;
		// White is set first because only the fourth-and-later branch overrides it; without this,
		// a recycled row would keep gray text on a top-three badge.
		holder.rankView.setTextColor(context.getResources().getColor(R.color.white));
		if (index==1) {
			holder.rankView.setBackgroundResource(R.drawable.rank1);
		}else if(index==2){
			holder.rankView.setBackgroundResource(R.drawable.rank2);
		}else if(index==3){
			holder.rankView.setBackgroundResource(R.drawable.rank3);
		}else {
			// Resource 0 removes any badge left over from a recycled top-three row.
			holder.rankView.setBackgroundResource(0);
			holder.rankView.setTextColor(context.getResources().getColor(R.color.gray2));
		}
		
		// highlight the current user's row
		if (player.getUser_id().equals(SharedPrefs.getString(context, "uid"))) {
			// Needs a non-null getUser_id, since equals is called on it; all other rows get the
			// selector background back.
			holder.rowLayout.setBackgroundResource(R.color.rank_row_active);
		}else {
			holder.rowLayout.setBackgroundResource(R.drawable.rank_row_selector);
		}
				
		// Appending "" turns the int into text; setText with a bare int would be read as a string
		// resource id.
		holder.rankView.setText(index+"");
		ImageLoaderHelper.getImageLoader(context).displayImage(player.getPortrait(), holder.avatarView, ImageLoaderHelper.getPortraitOptions());
		holder.nameView.setText(player.getUser_name());
		holder.levelView.setText("Lv "+player.getUser_level());
		// Ids "0", "1" and "3" get the time prefix, and "2", "4" and "5" the score prefix;
		// "0".equals handles a null id, which like any other id shows the raw value.
		if ("0".equals(player.getGame_id())||"1".equals(player.getGame_id())||"3".equals(player.getGame_id())) {
			holder.scoreView.setText("时间："+player.getRank_number());
		}else if ("2".equals(player.getGame_id())||"4".equals(player.getGame_id())||"5".equals(player.getGame_id())) {
			holder.scoreView.setText("分数："+player.getRank_number());
		}else {
			holder.scoreView.setText(player.getRank_number());
		}
		
		return convertView;
	}

}
