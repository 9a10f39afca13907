/*
 * Shows a list of games from a ChangeGameData response, with an icon and a name in each row.
 * getView inflates item_action_sheet only when no reusable view is passed in and keeps its
 * children in a GameViewHolder tag. Every bind sets the name, loads the image through
 * ImageLoadHelper, and installs a new GameItemClickListener on the row layout, which starts the
 * game screen.
 */
package com.selvonix.weiliao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.model.ChangeGameData;
import com.selvonix.weiliao.utils.ImageLoadHelper;

import java.util.List;

/**
 * 游戏列表适配器
 */
public class GameListAdapter extends BaseAdapter {

    /**
     * This field is package-visible because GameItemClickListener starts its activity from this
     * context.
     */
    Context context;

    /**
     * GameItemClickListener shares this list and indexes it by row position at click time, so
     * positions here and in the listener refer to the same entry.
     */
    List<ChangeGameData.DataBean.GameListBean> games;

    public GameListAdapter(Context context, List<ChangeGameData.DataBean.GameListBean> games) {
        this.context = context;
        this.games = games;
    }

    @Override
    public int getCount() {
        // There is no null check, so the list must be set before the adapter is attached to a
        // view.
        return games.size();
    }

    @Override
    public Object getItem(int position) {
        return games.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GameViewHolder holder = null;
        if (convertView == null) {
            holder = new GameViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.item_action_sheet, null);
            holder.iconView = (ImageView) convertView.findViewById(R.id.grid_icon);
            holder.nameView = (TextView) convertView.findViewById(R.id.action_sheet_item_tv);
            holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.action_sheet_item_rl);
            convertView.setTag(holder);
        } else {
            holder = (GameViewHolder) convertView.getTag();
        }

        holder.nameView.setText(games.get(position).getGame_name());
        ImageLoadHelper.displayImage(context, games.get(position).getImage(), holder.iconView);
        // A new listener is created per bind so a recycled row opens the game it currently shows.
        holder.itemLayout.setOnClickListener(new GameItemClickListener(this, position));
        return convertView;
    }

}
