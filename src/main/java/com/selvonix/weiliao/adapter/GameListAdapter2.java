/*
 * Binds a list of CollectListBean games to card rows, supports an edit mode for selecting rows,
 * and launches a game on request. Each row gets listener objects that hold its item and position.
 * In edit mode those listeners call toggleSelect; otherwise they call startGame or open the rank
 * screen. toggleSelect keeps the static selectedItems list, each item's isDle flag, and
 * MyGameActivity's static select-all icon, flag and count text in step, then redraws.
 */
package com.selvonix.weiliao.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.activity.MyGameActivity;
import com.selvonix.weiliao.activity.NetGameActivity;
import com.selvonix.weiliao.games.eluosifangkuai.TetrisActivity;
import com.selvonix.weiliao.games.fivechess.FiveChessActivity;
import com.selvonix.weiliao.games.flybird2.main.FlyBirdActivity;
import com.selvonix.weiliao.games.game2048.TwozerofoureightActivity;
import com.selvonix.weiliao.games.pintu2.PuzzleImgActivity;
import com.selvonix.weiliao.games.saolei.SaoLeiActivity;
import com.selvonix.weiliao.games.whoistheundercover.single.CoverMenuActivity;
import com.selvonix.weiliao.model.MyPlayGame;
import com.selvonix.weiliao.utils.ImageLoadHelper;

import java.util.ArrayList;
import java.util.List;

public class GameListAdapter2 extends BaseAdapter {

    /**
     * Held by reference; toggleSelect writes the isDle flags into these same objects.
     */
    private List<MyPlayGame.DataBean.CollectListBean> games;
    /**
     * Static, so every instance of this adapter shares one selection and it outlives any adapter.
     * Within this class only toggleSelect adds to it or removes from it.
     */
    public static List<MyPlayGame.DataBean.CollectListBean> selectedItems = new ArrayList<MyPlayGame.DataBean.CollectListBean>();
    Context context;

    public GameListAdapter2(Context context, List<MyPlayGame.DataBean.CollectListBean> games) {
        this.games = games;
        this.context = context;
    }

    /**
     * Builds one intent with the game's fields as extras and is_Pk always "0", then chooses the
     * target by numeric id. Ids 0 to 5 and 183 open built-in activities; any other id opens
     * NetGameActivity, which receives game_url. A non-numeric id makes parseInt throw
     * NumberFormatException.
     */
    final void startGame(MyPlayGame.DataBean.CollectListBean game) {

        Intent intent = new Intent();
        intent.putExtra("game_id", game.getGame_id() + "");
        intent.putExtra("game_url", game.getLink());
        intent.putExtra("game_name", game.getGame_name());
        intent.putExtra("category_id", game.getCategory_id());
        intent.putExtra("game_type", game.getGame_type());
        intent.putExtra("game_icon", game.getImage());
        intent.putExtra("is_Pk", "0");
        switch (Integer.parseInt(game.getGame_id())) {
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
            default:
                intent.setClass(context, NetGameActivity.class);
                break;
        }
        context.startActivity(intent);
    }

    /**
     * Flips the row's isDle flag, adds the item to selectedItems or removes it, then compares
     * counts. With 4 games and 3 selected, selecting the fourth gives 4 == 4, so the select-all
     * icon becomes ic_sel and allSelected becomes true. It writes MyGameActivity's static views
     * directly, so selectAllIcon and selectedCountText must already be set.
     */
    final void toggleSelect(MyPlayGame.DataBean.CollectListBean game, int position) {
        // The flag is read from game but written through games.get(position); these are the same
        // object only while the row's position still matches the list.
        if (game.isDle()) {
            games.get(position).setIsDle(false);
            selectedItems.remove(game);
        } else {
            games.get(position).setIsDle(true);
            selectedItems.add(game);
        }
        if (selectedItems.size() == games.size()) {
            MyGameActivity.selectAllIcon.setImageResource(R.drawable.ic_sel);
            MyGameActivity.allSelected = true;
        } else {
            MyGameActivity.selectAllIcon.setImageResource(R.drawable.sel_all);
            MyGameActivity.allSelected = false;
        }
        MyGameActivity.selectedCountText.setText("已选择：" + selectedItems.size() + "项");
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return games == null ? 0 : games.size();
    }

    @Override
    public Object getItem(int position) {
        return games == null ? null : games.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        MyPlayGame.DataBean.CollectListBean item = games.get(position);
        GameViewHolder2 holder = null;
        // Rows are always inflated anew; convert views are never reused
        if (true) {
            view = LayoutInflater.from(context).inflate(R.layout.listitem_card2, null);
            holder = new GameViewHolder2(this, view);
            view.setTag(holder);
        } else {
            holder = (GameViewHolder2) view.getTag();
        }
        // Same id mapping as startGame: ids 0 to 5 and 183 use bundled drawables, and other ids
        // load the item's image. The id must be numeric.
        switch (Integer.parseInt(item.getGame_id())) {
            case 0:
                holder.iconView.setImageResource(R.drawable.ic_game_pintu2);
                break;
            case 1:
                holder.iconView.setImageResource(R.drawable.ic_game_saolei);
                break;
            case 2:
                holder.iconView.setImageResource(R.drawable.ic_game_2048);

                break;
            case 3:
                holder.iconView.setImageResource(R.drawable.ic_game_wuziqi);

                break;
            case 4:
                holder.iconView.setImageResource(R.drawable.ic_game_flybird);

                break;
            case 5:
                holder.iconView.setImageResource(R.drawable.ic_game_elsfk);

                break;
            case 183:
                holder.iconView.setImageResource(R.drawable.ic_game_cover);
                break;
            default:
                ImageLoadHelper.displayImage(context, item.getImage(), holder.iconView);
                break;
        }
        // Names longer than 7 characters are cut to their first 7, so a 9-character name shows
        // characters 0 to 6. The name must not be null.
        if (item.getGame_name().length() > 7)
            holder.nameText.setText(item.getGame_name().substring(0, 7));
        else
            holder.nameText.setText(item.getGame_name());
        holder.descText.setText(item.getDesc());
        holder.playerCountText.setText("人气:" + item.getPlay_count());
        // Game 183 hides both the rank button (collectLayout) and the single-game button
        // (pkLayout); their listeners are still attached below.
        if (Integer.parseInt(item.getGame_id()) == 183) {
            holder.collectLayout.setVisibility(View.GONE);
            holder.pkLayout.setVisibility(View.GONE);
        } else {
            holder.collectLayout.setVisibility(View.VISIBLE);
            holder.pkLayout.setVisibility(View.VISIBLE);
        }
        // GameRankClickListener, SingleGameClickListener and ItemClickListener toggle the row's
        // selection instead of their normal action while MyGameActivity.editMode is set.
        // GameStartListener ignores edit mode.
        holder.collectLayout.setOnClickListener(new GameRankClickListener(this, item, position));
        holder.pkLayout.setOnClickListener(new SingleGameClickListener(this, item, position));
        holder.iconView.setOnClickListener(new ItemClickListener(this, item, position));
        holder.startText.setText("开始游戏");
        holder.startText.setOnClickListener(new GameStartListener(this, item));
        if (position == games.size() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        // The item's isEdit flag, not MyGameActivity.editMode, decides whether the row shows its
        // delete and select controls or its start text.
        if (item.isEdit()) {
            holder.deleteText.setVisibility(View.VISIBLE);
            holder.selectIcon.setVisibility(View.VISIBLE);
            holder.startText.setVisibility(View.GONE);
        } else {
            holder.deleteText.setVisibility(View.GONE);
            holder.selectIcon.setVisibility(View.GONE);
            holder.startText.setVisibility(View.VISIBLE);
        }
        if (item.isDle()) {
            holder.selectIcon.setImageResource(R.drawable.ic_sel);
        } else {
            holder.selectIcon.setImageResource(R.drawable.sel_all);
        }
        // The select icon toggles in any mode, the delete text calls setGameTop, and the delete
        // layout toggles only in edit mode.
        holder.selectIcon.setOnClickListener(new SelectClickListener(this, item, position));
        holder.deleteText.setOnClickListener(new CancelCollectListener(this, item, position));
        holder.deleteLayout.setOnClickListener(new EditSelectListener(this, item, position));
        return view;
    }
}
