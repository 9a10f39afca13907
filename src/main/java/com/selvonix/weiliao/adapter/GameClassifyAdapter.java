/*
 * Builds the cells of a game category list, showing at most the first eight categories. Each cell
 * shows the category name on one of eight gradient backgrounds, chosen by position. Tapping a cell
 * opens that category's screen through GameClassifyClickListener. A recycled view keeps its
 * GameClassifyViewHolder in its tag, so getView can skip the child lookup. The context and
 * categories fields are package-visible because the click listener reads them when a tap happens.
 */
package com.selvonix.weiliao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.model.GameClassifyData;

import java.util.List;

/**
 * 游戏分类适配器，最多显示 8 项
 */
public class GameClassifyAdapter extends BaseAdapter {
    Context context;
    List<GameClassifyData> categories;
    /**
     * Backgrounds are indexed by position. getCount caps the count at eight, so the index stays in
     * 0..7.
     */
    private int[] backgroundIds = new int[]{R.drawable.bg_gradient_4,R.drawable.bg_gradient_2,R.drawable.bg_gradient_1,R.drawable.bg_gradient_5,R.drawable.bg_gradient_6,R.drawable.bg_gradient_3,R.drawable.bg_gradient_7,R.drawable.bg_gradient_8};

    public GameClassifyAdapter(Context context, List<GameClassifyData> categories) {
        this.context = context;
        this.categories = categories;
    }

    @Override
    public int getCount() {
        int count;
        // With 12 categories the count is 8, and with 5 it is 5. The cap must not exceed the
        // length of backgroundIds.
        if (categories.size() > 8) {
            count = 8;
        } else {
            count = categories.size();
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        GameClassifyViewHolder holder;
        if (view == null) {
            holder = new GameClassifyViewHolder(this);
            view = LayoutInflater.from(context).inflate(R.layout.item_game_classify , null);
            holder.nameView = (TextView) view.findViewById(R.id.tv_classify_name);
            view.setTag(holder);
        } else {
            holder = (GameClassifyViewHolder) view.getTag();
        }
        holder.nameView.setText(categories.get(position).getName());
        holder.nameView.setBackgroundResource(backgroundIds[position]);
        // A new listener is set on each bind, so a recycled cell opens the category at its current
        // position, not the one it showed before.
        holder.nameView.setOnClickListener(new  GameClassifyClickListener(this,position));

        return view;
    }


}
