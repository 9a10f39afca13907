/*
 * Holds the views of one pk_room_item row for PkRoomAdapter. The constructor looks each view up in
 * the given row view. The adapter then writes texts, images and listeners straight into these
 * fields on every bind.
 */
package com.selvonix.weiliao.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.widget.CircleImageView;

class PkRoomViewHolder {
    final PkRoomAdapter adapter;
    TextView nameText;
    CircleImageView avatarView;
    ImageView genderIcon;
    TextView ageText;
    TextView distanceText;
    TextView gameText;
    /**
     * Typed as TextView, so the join control is a text view with a click listener rather than a
     * Button.
     */
    TextView joinButton;
    View divider;
    LinearLayout rootLayout;

    public PkRoomViewHolder(PkRoomAdapter adapter, View view) {
        this.adapter = adapter;
        this.avatarView = (CircleImageView) view.findViewById(R.id.iv_pk_room_avatar);
        this.nameText = (TextView) view.findViewById(R.id.tv_name);
        this.ageText = (TextView) view.findViewById(R.id.tv_age);
        this.distanceText = (TextView) view.findViewById(R.id.tv_distance);
        this.gameText = (TextView) view.findViewById(R.id.tv_game_name2);
        this.joinButton = (TextView) view.findViewById(R.id.btn_join);
        this.genderIcon = (ImageView) view.findViewById(R.id.iv_gender2);
        // Kept as a plain View because the adapter only changes its visibility.
        this.divider = view.findViewById(R.id.divider);
        this.rootLayout = (LinearLayout) view.findViewById(R.id.ll_pk_room_root);
    }
}
