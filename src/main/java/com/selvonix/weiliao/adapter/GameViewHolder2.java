/*
 * Caches the views of one listitem_card2 row for GameListAdapter2, looking each one up by id once
 * when the holder is constructed.
 */
package com.selvonix.weiliao.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvonix.weiliao.R;

class GameViewHolder2 {
    ImageView iconView;
    TextView playerCountText;
    TextView nameText;
    TextView startText;
    TextView descText;
    TextView deleteText;
    TextView subtitleText;
    /**
     * Bound to layoutB; GameListAdapter2 attaches the rank listener to it.
     */
    LinearLayout collectLayout;
    /**
     * Bound to layoutA; GameListAdapter2 attaches the single-game listener to it.
     */
    LinearLayout pkLayout;
    /**
     * Bound to layoutE; in edit mode a click on it toggles the row's selection.
     */
    LinearLayout deleteLayout;
    LinearLayout extraLayout;
    LinearLayout actionLayout;
    ImageView favoriteIcon;
    ImageView selectIcon;
    View divider;
    final GameListAdapter2 adapter;

    public GameViewHolder2(GameListAdapter2 adapter, View view) {
        this.adapter = adapter;
        iconView = (ImageView) view.findViewById(R.id.img_icon);
        subtitleText = (TextView) view.findViewById(R.id.tv_subtitle);
        nameText = (TextView) view.findViewById(R.id.tv_name);
        playerCountText = (TextView) view.findViewById(R.id.tv_price);
        descText = (TextView) view.findViewById(R.id.tv_desc);
        // The view with id oldprice serves as the start-game text.
        startText = (TextView) view.findViewById(R.id.oldprice);
        pkLayout = (LinearLayout) view.findViewById(R.id.layoutA);
        collectLayout = (LinearLayout) view.findViewById(R.id.layoutB);
        extraLayout = (LinearLayout) view.findViewById(R.id.layoutC);
        favoriteIcon = (ImageView) view.findViewById(R.id.cmnt_icon);
        actionLayout = (LinearLayout) view.findViewById(R.id.layoutD);
        divider = view.findViewById(R.id.divide_2);
        selectIcon = (ImageView) view.findViewById(R.id.ic_sel);
        // The view with id plus_text serves as the delete text, which is shown only in edit rows.
        deleteText = (TextView) view.findViewById(R.id.plus_text);
        deleteLayout = (LinearLayout) view.findViewById(R.id.layoutE);
    }
}
