/*
 * A plain field bag with no logic of its own. Every view field starts null until the code that
 * builds the row assigns it. The holder also keeps the ChatMessageAdapter it was created for.
 */
package com.selvonix.weiliao.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvonix.weiliao.widget.CircleImageView;

/**
 * Row views of one chat_row_messge row, looked up once and kept as the row's tag.
 */
class ChatViewHolder {
    final ChatMessageAdapter adapter;

    ChatViewHolder(ChatMessageAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Most content views come in left/right pairs (avatar, text, picture, emoticon, gift image,
     * game icon, location), and both members of a pair exist in every row.
     */
    RelativeLayout headerLayout;
    CircleImageView leftAvatar;
    ImageView leftGameIcon;
    CircleImageView rightAvatar;
    LinearLayout leftLayout;
    TextView leftText;
    ImageView leftPicture;
    ImageView rightPicture;
    RelativeLayout footerLayout;
    ImageView rightEmoticon;
    TextView gameTitleText;
    TextView inviteText;
    LinearLayout gameLayout;
    ImageView rightGiftImage;
    TextView giftNameText;
    TextView nicknameText;
    TextView replyText;
    LinearLayout giftLayout;
    TextView leftSenderText;
    TextView rightSenderText;
    RelativeLayout inviteLayout;
    TextView rightText;
    ImageView rightGameIcon;
    ImageView leftLocation;
    ImageView rightLocation;
    TextView resendText;
    RelativeLayout bodyLayout;
    ImageView leftEmoticon;
    TextView senderName;
    TextView gameNameText;
    LinearLayout rightLayout;
    ImageView leftGiftImage;
    TextView rightNameText;
    TextView giftCountText;
    /**
     * sendProgress, statusIcon, resendText and readStatusText are separate views, so each can be
     * shown or hidden on its own.
     */
    ProgressBar sendProgress;
    ImageView statusIcon;
    TextView readStatusText;
    TextView timeText;
}
