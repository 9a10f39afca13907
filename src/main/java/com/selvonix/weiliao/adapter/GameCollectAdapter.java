/*
 * Lists the user's collected games by name and image, and starts a game activity for a chosen
 * entry. getView binds each CollectListBean and attaches an ItemStartListener built with this
 * adapter and that bean. startGame copies the game's fields into Intent extras. It then picks the
 * activity class from the numeric game id and starts it with the adapter's context.
 */
package com.selvonix.weiliao.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.activity.NetGameActivity;
import com.selvonix.weiliao.games.eluosifangkuai.TetrisActivity;
import com.selvonix.weiliao.games.fivechess.FiveChessActivity;
import com.selvonix.weiliao.games.flybird2.main.FlyBirdActivity;
import com.selvonix.weiliao.games.game2048.TwozerofoureightActivity;
import com.selvonix.weiliao.games.pintu2.PuzzleImgActivity;
import com.selvonix.weiliao.games.saolei.SaoLeiActivity;
import com.selvonix.weiliao.games.whoistheundercover.single.CoverMenuActivity;
import com.selvonix.weiliao.model.MyPlayGame.DataBean.CollectListBean;
import com.selvonix.weiliao.utils.ImageLoadHelper;

import java.util.List;

public class GameCollectAdapter extends BaseAdapter {

	private List<CollectListBean> collects;

	private Context context;

	public GameCollectAdapter(Context context, List<CollectListBean> collects) {
		this.collects = collects;
		this.context = context;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so no rows are requested.
		return collects == null ? 0 : collects.size();
	}

	@Override
	public Object getItem(int position) {
		return collects == null ? null : collects.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The bean is read before the view is built. getView is only called for positions below
		// getCount, so the list is non-null here.
		CollectListBean collect = collects.get(position);
		CollectViewHolder viewHolder = null;
		View view = convertView;
		// 总是重新加载item布局，不复用convertView
		if (true) {
			// The row is inflated without a parent, so the layout params on the XML root of
			// item_collects are not applied.
			view = LayoutInflater.from(context).inflate(R.layout.item_collects, null);
			viewHolder = new CollectViewHolder(this, view);
			view.setTag(viewHolder);
		} else {
			viewHolder = (CollectViewHolder) view.getTag();
		}
		viewHolder.nameText.setText(collect.getGame_name());
		ImageLoadHelper.displayImage(context, collect.getImage(), viewHolder.iconView);
		// A new listener is made on every bind, so a row always refers to the bean it currently
		// shows.
		viewHolder.selectLayout.setOnClickListener(new ItemStartListener(this, collect));
		return view;
	}

	final void startGame(CollectListBean collect) {
		Intent intent = new Intent();
		intent.putExtra("game_id", "" + collect.getGame_id());
		intent.putExtra("game_url", collect.getLink());
		intent.putExtra("game_name", collect.getGame_name());
		intent.putExtra("category_id", collect.getCategory_id());
		intent.putExtra("game_type", collect.getGame_type());
		intent.putExtra("game_icon", collect.getImage());
		// Every launch from this list sends is_Pk as "0". The same extras go to every target
		// class.
		intent.putExtra("is_Pk", "0");

		// 当游戏在本地的时候,用本地方法实现
		switch (Integer.parseInt(collect.getGame_id())) {
		default:
			intent.setClass(context, NetGameActivity.class);
			break;
		case 0:
			intent.setClass(context, PuzzleImgActivity.class);
			break;

		case 1:
			intent.setClass(context, SaoLeiActivity.class);
			break;
		case 2:
			intent.setClass(context, TwozerofoureightActivity.class);
			break;
		case 3:
			intent.setClass(context, FiveChessActivity.class);
			break;
		case 4:
			intent.setClass(context, FlyBirdActivity.class);
			break;
		case 5:
			intent.setClass(context, TetrisActivity.class);
			break;
		case 183:
			intent.setClass(context, CoverMenuActivity.class);
			break;
		}
		context.startActivity(intent);
	}

}
