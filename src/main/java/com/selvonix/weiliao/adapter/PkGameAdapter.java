/*
 * Lists PK mini games: each row reuses a PkGameHolder from the view tag and shows the game's name
 * and its icon, loaded through the shared ImageLoaderHelper loader and display options.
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
import com.selvonix.weiliao.model.ChoosePkGameData.DataBean.GameListBean.PkMiniGameBean;
import com.selvonix.weiliao.utils.ImageLoaderHelper;

import java.util.List;

public class PkGameAdapter extends BaseAdapter {

	private Context context;
	private List<PkMiniGameBean> games;

	public PkGameAdapter(Context context, List<PkMiniGameBean> games) {
		this.context = context;
		this.games = games;
	}

	@Override
	public int getCount() {
		// One row per game in the list given to the constructor; the list is held, not copied, so
		// changes show after notifyDataSetChanged.
		return this.games.size();
	}

	@Override
	public Object getItem(int position) {
		return this.games.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PkGameHolder holder = null;
		if (convertView == null) {
			holder = new PkGameHolder(this);
			// Inflated without a parent, so the layout's root parameters are dropped and the list
			// supplies defaults.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_pk_game_member, null);
			holder.image = (ImageView) convertView.findViewById(R.id.member_image);
			holder.name = (TextView) convertView.findViewById(R.id.member_name);
			convertView.setTag(holder);
		} else {
			holder = (PkGameHolder) convertView.getTag();
		}
		// 加载游戏图标
		ImageLoaderHelper.getImageLoader(context).displayImage(
				games.get(position).getImage(), holder.image, ImageLoaderHelper.getDisplayOptions());
		holder.name.setText(games.get(position).getGame_name());
		return convertView;
	}

}
