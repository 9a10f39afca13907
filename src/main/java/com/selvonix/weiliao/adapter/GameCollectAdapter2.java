/*
 * Binds a list of MyGameName entries to card rows and issues the network calls that its row
 * listeners need. getView fills a GameItemHolder for each row and picks which buttons show from
 * the game id, the game type, the pk flag, a file flag and the two constructor flags. Each button
 * gets its own listener object. The listeners call back into requestGameInfo, requestHotRank and
 * updateCollect, whose response handlers use the activity field to show dialogs, toasts or
 * screens. The list is held by reference, so a caller that changes it must call
 * notifyDataSetChanged.
 */
package com.selvonix.weiliao.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.model.MyGameName;
import com.selvonix.weiliao.utils.ApiConfig;
import com.selvonix.weiliao.utils.FileUtils;
import com.selvonix.weiliao.utils.ImageLoadHelper;
import com.selvonix.weiliao.utils.SharedPrefs;
import com.selvonix.weiliao.widget.GetWidget;
import com.selvonix.weiliao.widget.MDialog;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import java.util.List;

public class GameCollectAdapter2 extends BaseAdapter {
    List<MyGameName> games;
    Activity activity;
    /**
     * When true, getView leaves fourthLayout's visibility as the inflated layout or the recycled
     * row last set it.
     */
    public boolean hidePk;
    /**
     * Picks the collect label and icon every row shows: true shows the uncollect label with
     * ic_not_collect, false shows the collect label with ic_collect. Only the five-argument
     * constructor sets it.
     */
    boolean collected;
    private String gameType;
    /**
     * Built only by the five-argument constructor; it stays null when the three-argument one is
     * used.
     */
    public Dialog loadingDialog;

    /**
     * Leaves collected and hidePk false and loadingDialog null.
     */
    public GameCollectAdapter2(Activity activity, List<MyGameName> games, String gameType) {
        this.activity = activity;
        this.games = games;
        this.gameType = gameType;
    }

    /**
     * Takes a Context but casts it to Activity, so the caller must pass an Activity. It also
     * builds the shared loading dialog and stops a touch outside from dismissing it.
     */
    public GameCollectAdapter2(Context activity, List<MyGameName> games, boolean collected, boolean hidePk, String gameType) {
        this.activity = (Activity) activity;
        this.games = games;
        this.collected = collected;
        this.hidePk = hidePk;
        this.gameType = gameType;
        loadingDialog = GetWidget.createLoadingDialog(activity, activity.getString(R.string.loading_data));
        loadingDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Shows a fresh loading dialog, unless the activity is finishing, then posts to
     * ApiConfig.gameCategory with no parameters. MoreGamesResponseHandler receives the dialog and
     * categoryId.
     */
    final void requestGameInfo(String categoryId) {
        MDialog dialog = GetWidget.createLoadingDialog(activity, activity.getString(R.string.loading_data));
        // The dialog is still created and handed to the handler when the activity is finishing;
        // only showing it is skipped.
        if (!activity.isFinishing())
            dialog.show();
        String url = ApiConfig.gameCategory;
        AsyncHttpClient client = new AsyncHttpClient();
        client.post(url, new MoreGamesResponseHandler(this, dialog, categoryId));
    }

    /**
     * Asks for the first page of the popularity rank (start 0, 20 games, as the rank screen pages);
     * HotRankResponseHandler opens the rank screen with it.
     */
    final void requestHotRank() {
        RequestParams params = new RequestParams();
        params.put("start", 0);
        params.put("length", "20");
        params.put("request_source", "android");
        new AsyncHttpClient().post(ApiConfig.gameHotRank, params, new HotRankResponseHandler(this));
    }

    /**
     * Posts a collect change with the stored uid and token. gameId is sent as game_id and action is
     * passed through unchanged. CollectResponseHandler toasts the result.
     */
    final void updateCollect(String gameId, String action) {
        String url = ApiConfig.collect;
        RequestParams params = new RequestParams();
        // uid and token are read from SharedPrefs on each call, so a change there applies to the
        // next request.
        params.put("user_id", SharedPrefs.getString(activity, "uid"));
        params.put("game_id", gameId);
        params.put("auth_key", SharedPrefs.getString(activity, "token"));
        params.put("action", action);
        AsyncHttpClient client = new AsyncHttpClient();
        client.post(url, params, new CollectResponseHandler(this));
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows.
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
    public View getView(int position, View convertView, ViewGroup parent) {
        MyGameName item = games.get(position);
        GameItemHolder holder;
        // A new row inflates listitem_card_lamp and stores a GameItemHolder as its tag. A recycled
        // row reuses that holder, so any view property that is not reset below keeps the previous
        // row's value.
        if (convertView == null) {
            holder = new GameItemHolder(this);
            convertView = LayoutInflater.from(activity).inflate(R.layout.listitem_card_lamp, null);
            holder.iconView = (ImageView) convertView.findViewById(R.id.img_icon);
            holder.tagView = (TextView) convertView.findViewById(R.id.tv_subtitle);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            holder.priceView = (TextView) convertView.findViewById(R.id.tv_price);
            holder.descView = (TextView) convertView.findViewById(R.id.tv_desc);
            holder.subtitleView = (TextView) convertView.findViewById(R.id.oldprice);
            holder.firstLayout = (LinearLayout) convertView.findViewById(R.id.layoutA);
            holder.secondLayout = (LinearLayout) convertView.findViewById(R.id.layoutB);
            holder.thirdLayout = (LinearLayout) convertView.findViewById(R.id.layoutC);
            holder.logoView = (ImageView) convertView.findViewById(R.id.cmnt_icon);
            holder.fourthLayout = (LinearLayout) convertView.findViewById(R.id.layoutD);
            holder.rootView = convertView.findViewById(R.id.divide_2);
            holder.fifthLayout = (LinearLayout) convertView.findViewById(R.id.layoutF);
            convertView.setTag(holder);
        } else {
            holder = (GameItemHolder) convertView.getTag();
        }
        // Hides the divider under the last row only. With 5 games, position 4 hides it and
        // positions 0 to 3 show it.
        if (position == games.size() - 1)
            holder.rootView.setVisibility(View.GONE);
        else
            holder.rootView.setVisibility(View.VISIBLE);
        holder.priceView.setText("人气:" + item.getPlay_count());
        // The rank layout is hidden for game "183" and for every row when gameType is web_game;
        // its listener is attached either way. The game id must not be null.
        if (item.getGame_id().equals("183") || gameType.equals("web_game")) {
            holder.secondLayout.setVisibility(View.GONE);
        } else {
            holder.secondLayout.setVisibility(View.VISIBLE);
        }
        holder.secondLayout.setOnClickListener(new CollectRankClickListener(this, item));
        // When hidePk is false, fourthLayout shows only for game type "1" with is_pk "0". Type 1
        // with is_pk "1" hides it, and type 2 hides it whatever is_pk is.
        if (!hidePk) {
            if (item.getGame_type().equals("1")) {
                if (item.getIs_pk().equals("0")) {
                    holder.fourthLayout.setVisibility(View.VISIBLE);
                } else {
                    holder.fourthLayout.setVisibility(View.GONE);
                }
            } else {
                holder.fourthLayout.setVisibility(View.GONE);
            }
        }
        holder.nameView.setText(item.getGame_name());
        holder.firstLayout.setOnClickListener(new GameEventLaunchClickListener(this, item));
        holder.iconView.setOnClickListener(new GameOpenClickListener(this, item));
        holder.fourthLayout.setOnClickListener(new FindSameGameClickListener(this, item));
        holder.fifthLayout.setOnClickListener(new ChooseRoomClickListener(this, item));
        // Tapping the play count requests the hot rank list rather than this game's rank.
        holder.priceView.setOnClickListener(v -> requestHotRank());
        holder.descView.setText(item.getDesc());
        // When FileUtils.readFile returns "1" for verify_360, the pk logic is skipped: firstLayout
        // is hidden and the subtitle always launches through GameLaunchClickListener2.
        if ("1".equals(FileUtils.readFile(activity, "verify_360"))) {
            holder.firstLayout.setVisibility(View.GONE);
            holder.subtitleView.setText("开始游戏");
            holder.subtitleView.setOnClickListener(new GameLaunchClickListener2(this, item));
        } else {
            // is_pk "1" shows firstLayout and turns the subtitle into a PK button. Any other value
            // hides firstLayout and makes the subtitle launch through
            // GameLaunchNoIconClickListener.
            if (item.getIs_pk().equals("1")) {
                holder.firstLayout.setVisibility(View.VISIBLE);
                holder.subtitleView.setVisibility(View.VISIBLE);
                holder.subtitleView.setText("PK");
                holder.subtitleView.setOnClickListener(new PkClickListener(this, item));
            } else {
                holder.firstLayout.setVisibility(View.GONE);
                holder.subtitleView.setText("开始游戏");
                holder.subtitleView.setOnClickListener(new GameLaunchNoIconClickListener(this, item));
            }
        }
        if (collected) {
            holder.tagView.setText("取消收藏");
            holder.logoView.setImageResource(R.drawable.ic_not_collect);
        } else {
            holder.tagView.setText("收藏");
            holder.logoView.setImageResource(R.drawable.ic_collect);
        }
        holder.thirdLayout.setOnClickListener(new CollectClickListener(this, item, position));
        // Ids "0" to "5" and "183" use bundled drawables, and any other id loads the item's image
        // through ImageLoadHelper. The match is on the exact string, so "05" takes the default
        // branch.
        switch (item.getGame_id()) {
            case "0":
                holder.iconView.setImageResource(R.drawable.ic_game_pintu2);
                break;
            case "1":
                holder.iconView.setImageResource(R.drawable.ic_game_saolei);
                break;
            case "2":
                holder.iconView.setImageResource(R.drawable.ic_game_2048);
                break;
            case "3":
                holder.iconView.setImageResource(R.drawable.ic_game_wuziqi);
                break;
            case "4":
                holder.iconView.setImageResource(R.drawable.ic_game_flybird);

                break;
            case "5":
                holder.iconView.setImageResource(R.drawable.ic_game_elsfk);

                break;
            case "183":
                holder.iconView.setImageResource(R.drawable.ic_game_cover);
                break;
            default:
                ImageLoadHelper.displayImage(activity, item.getImage(), holder.iconView);
                break;
        }
        return convertView;
    }
}
