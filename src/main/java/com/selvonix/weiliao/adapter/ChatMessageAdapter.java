/*
 * Binds a list of Msg objects to chat rows in a ChatActivity. For each message it picks the
 * received side or the sent side, then picks which sub-view shows the content from the message's
 * type code. getView reuses rows through a ChatViewHolder kept as the view tag, so each bind first
 * resets shared widgets and then sets the visibility of every part the type needs. Images come
 * from three sources: a FinalBitmap loader created once per adapter, ImageLoadHelper, or PNG files
 * in the app's assets. Row clicks go to listener objects built from this adapter together with the
 * current position or message.
 */
package com.selvonix.weiliao.adapter;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.activity.ChatActivity;
import com.selvonix.weiliao.activity.MainActivity;
import com.selvonix.weiliao.model.Msg;
import com.selvonix.weiliao.utils.ImageLoadHelper;
import com.selvonix.weiliao.utils.ImageUtils;
import com.selvonix.weiliao.utils.LogUtils;
import com.selvonix.weiliao.utils.SharedPrefs;
import com.selvonix.weiliao.utils.TimeFormatter2;
import com.selvonix.weiliao.widget.CircleImageView;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

@SuppressLint("NewApi")
public class ChatMessageAdapter extends BaseAdapter {

    /**
     * Backing list read by position in getCount, getItem and getView; since getItemId returns the
     * position, ids shift whenever messages are inserted or removed.
     */
    private List<Msg> messages;
    /**
     * Package-private so listener classes in this package can reach it; used here as the inflater
     * context, asset source and image context, and for its blockBar.
     */
    ChatActivity activity;
    private String uid;
    /**
     * One loader shared by every row, used for picture messages and, through loadImage, for map
     * images.
     */
    private FinalBitmap bitmapLoader;

    /**
     * The list is stored by reference, so changes made to messages show once the adapter is notified.
     */
    public ChatMessageAdapter(ChatActivity activity,
                              List<Msg> messages, String uid) {
        this.activity = activity;
        this.messages = messages;
        this.uid = uid;
        bitmapLoader=FinalBitmap.create(activity);

    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so either one shows the no-map drawable instead
     * of starting a load.
     */
    void loadImage(ImageView imgView, String url) {
        if (!TextUtils.isEmpty(url)) {
            bitmapLoader.display(imgView, url);
        } else {
            imgView.setImageResource(R.drawable.ic_location_no_map);
        }
    }

    /**
     * Together with areAllItemsEnabled, every row reports itself disabled, so the list does not
     * select rows; taps reach only the listeners that getView sets on child views.
     */
    public boolean isEnabled(int pos) {
        return false;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id because Msg supplies no stable key here.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ChatViewHolder holder = null;
        // A recycled row keeps the visibilities its previous message left, which is why the code
        // below sets most views explicitly on every bind.
        if (convertView == null) {
            holder = new ChatViewHolder(this);
            // With a null parent, the layout params of the row's root are not resolved against the
            // list.
            convertView = LayoutInflater.from(activity).inflate(R.layout.chat_row_messge, null);
            holder.headerLayout = (RelativeLayout) convertView.findViewById(R.id.header_layout);

            holder.leftAvatar = (CircleImageView) convertView.findViewById(R.id.pic);
            holder.leftGameIcon = (ImageView) convertView.findViewById(R.id.iv_game_icon);

            holder.rightAvatar = (CircleImageView) convertView.findViewById(R.id.rightpic);
            holder.leftLayout = (LinearLayout) convertView.findViewById(R.id.left_relative);
            holder.leftText = (TextView) convertView.findViewById(R.id.tv);
            holder.leftPicture = (ImageView) convertView.findViewById(R.id.tupian);
            holder.rightPicture = (ImageView) convertView.findViewById(R.id.weizhi);
            holder.footerLayout = (RelativeLayout) convertView.findViewById(R.id.right_relative);
            holder.rightEmoticon = (ImageView) convertView.findViewById(R.id.home_list_item_user_imagver);
            holder.gameTitleText = (TextView) convertView.findViewById(R.id.cell_friend_who);
            holder.inviteText = (TextView) convertView.findViewById(R.id.cell_friend_recear);
            holder.gameLayout = (LinearLayout) convertView.findViewById(R.id.right_right_relative);
            holder.rightGiftImage = (ImageView) convertView.findViewById(R.id.avata);
            holder.giftNameText = (TextView) convertView.findViewById(R.id.game_name);
            holder.nicknameText = (TextView) convertView.findViewById(R.id.digui);
            holder.replyText = (TextView) convertView.findViewById(R.id.reply);
            holder.giftLayout = (LinearLayout) convertView.findViewById(R.id.right_relative_gift);
            holder.leftSenderText = (TextView) convertView.findViewById(R.id.senderName);
            holder.rightSenderText = (TextView) convertView.findViewById(R.id.tv_Disturb);
            holder.inviteLayout = (RelativeLayout) convertView.findViewById(R.id.fune_layout11);
            holder.rightText = (TextView) convertView.findViewById(R.id.receivetv);
            holder.rightGameIcon = (ImageView) convertView.findViewById(R.id.iv_right_game_icon);
            holder.leftLocation = (ImageView) convertView.findViewById(R.id.weizhi1);
            holder.rightLocation = (ImageView) convertView.findViewById(R.id.receivetupian1);
            holder.resendText = (TextView) convertView.findViewById(R.id.textView2);
            holder.bodyLayout = (RelativeLayout) convertView.findViewById(R.id.right_relative_gifts);
            holder.leftEmoticon = (ImageView) convertView.findViewById(R.id.game_header);
            holder.senderName = (TextView) convertView.findViewById(R.id.senderName1);
            holder.gameNameText = (TextView) convertView.findViewById(R.id.receivetv1);
            holder.rightLayout = (LinearLayout) convertView.findViewById(R.id.right_relative_gifts2);
            holder.leftGiftImage = (ImageView) convertView.findViewById(R.id.avata2);
            holder.rightNameText = (TextView) convertView.findViewById(R.id.game_name1);
            holder.giftCountText = (TextView) convertView.findViewById(R.id.how);
            holder.sendProgress = (ProgressBar) convertView.findViewById(R.id.progress_load1);
            holder.statusIcon = (ImageView) convertView.findViewById(R.id.not_send1);
            holder.readStatusText = (TextView) convertView.findViewById(R.id.readstatus);
            holder.timeText = (TextView) convertView.findViewById(R.id.textview1);
            // Storing the holder as the tag lets later binds of this row skip all the findViewById
            // calls above.
            convertView.setTag(holder);
        } else {
            holder = (ChatViewHolder) convertView.getTag();
        }
        // Reset on every bind; nothing below shows it again.
        holder.resendText.setVisibility(View.GONE);
        Msg msg = messages.get(position);
        // the time label is hidden when it matches the previous message's time
        if (messages.size() > 1 && position > 0) {
            // Both times go through the same formatter, so the comparison is on the displayed
            // strings: two consecutive messages that format identically show one label, and
            // position 0 always takes the else branch and shows it.
            String previousText = TimeFormatter2.formatTime(messages.get(position - 1).getsMsgTime());
            String text = TimeFormatter2.formatTime(msg.getsMsgTime());
            if (previousText.equals(text)) {
                holder.timeText.setVisibility(View.GONE);
            } else {
                holder.timeText.setVisibility(View.VISIBLE);
            }
        } else {
            holder.timeText.setVisibility(View.VISIBLE);
        }
        // Tip types hide the header and show readStatusText; resetting both here undoes that when
        // a tip row is recycled for a normal message.
        holder.headerLayout.setVisibility(View.VISIBLE);
        holder.readStatusText.setVisibility(View.GONE);
        // Messages whose sender differs from the stored "uid" are drawn on the received side, and
        // the user's own on the sent side; getsFromUid must not be null, since equals is called on
        // it.
        if (!msg.getsFromUid().equals(SharedPrefs.getStringOrDefault(activity, "uid"))) {
            // Hides the sent-side container and every card layout before the type branch chooses
            // what to show.
            holder.inviteLayout.setVisibility(View.GONE);
            holder.rightGameIcon.setVisibility(View.GONE);
            holder.leftGameIcon.setVisibility(View.GONE);
            holder.gameLayout.setVisibility(View.GONE);
            holder.giftLayout.setVisibility(View.GONE);
            holder.leftLayout.setVisibility(View.VISIBLE);
            LogUtils.logInfo("msg==" + msg.getsMsgContent());
            // The label text is set in each side's branch, after its visibility was decided above.
            holder.timeText.setText(TimeFormatter2.formatTime(msg.getsMsgTime()));
            // messages from this sender id get a bundled avatar
            if (msg.getsFromUid().equals("120535")) {
                Bitmap icon = ImageUtils.decodeRawResource(this.activity, R.drawable.system_avatar);
                holder.leftAvatar.setImageBitmap(icon);
            } else {
                // Any other sender's avatar is loaded from the portrait value on the message.
                ImageLoadHelper.displayAvatar(this.activity, msg.getsFromPortrait(), holder.leftAvatar);
            }
            // Types "0" and "8" are drawn the same way, as plain text or as an asset emoticon;
            // getsMsgType must not be null for these equals calls.
            if (msg.getsMsgType().equals("0") || msg.getsMsgType().equals("8")) {
                holder.leftText.setVisibility(View.VISIBLE);
                holder.leftPicture.setVisibility(View.GONE);
                holder.rightPicture.setVisibility(View.GONE);
                holder.gameLayout.setVisibility(View.GONE);
                holder.footerLayout.setVisibility(View.GONE);
                holder.giftLayout.setVisibility(View.GONE);
                LogUtils.logError("表情" + msg.getsMsgContent());
                // content with this marker names an emoticon image in the assets
                if (msg.getsMsgContent().contains("[^%*/")) {
                    holder.leftText.setVisibility(View.GONE);
                    holder.leftGameIcon.setVisibility(View.VISIBLE);
                    try {

                        String split = msg.getsMsgContent().replace("[^%*/", "");
                        String name = split + ".png";
                        LogUtils.logInfo(name);
                        // A missing asset throws IOException, which is caught below; in that case
                        // the icon is cleared.
                        InputStream in = this.activity.getAssets().open("m/" + name);
                        Bitmap bitmap;
                        // The finally closes the stream even if decoding fails; decodeStream
                        // returns null for undecodable data, which leaves the icon blank.
                        try {
                            bitmap = BitmapFactory.decodeStream(in);
                        } finally {
                            in.close();
                        }
                        holder.leftGameIcon.setImageBitmap(bitmap);
                    } catch (IOException e) {
                        holder.leftGameIcon.setImageBitmap(null);
                    }
                } else {
                    LogUtils.logInfo("adapter11==" + msg.getsMsgContent());
                    // Plain text path: the content is shown as is and the emoticon and card views
                    // are hidden.
                    holder.leftText.setText(msg.getsMsgContent());
                    holder.leftText.setVisibility(View.VISIBLE);
                    holder.gameLayout.setVisibility(View.GONE);
                    holder.giftLayout.setVisibility(View.GONE);
                    holder.leftGameIcon.setVisibility(View.GONE);
                }
                LogUtils.logInfo("====" + msg.getsMsgType());
            } else if (msg.getsMsgType().equals("1")) {
                // Type "1" is a picture: every "[" is stripped from the content before it is used
                // as the image address, so "[abc" loads "abc".
                holder.leftText.setVisibility(View.GONE);
                holder.leftPicture.setVisibility(View.VISIBLE);
                holder.rightPicture.setVisibility(View.GONE);
                holder.gameLayout.setVisibility(View.GONE);
                holder.giftLayout.setVisibility(View.GONE);
                holder.footerLayout.setVisibility(View.GONE);
                String content = msg.getsMsgContent();
                LogUtils.logError("表情" + msg.getsMsgContent());
                bitmapLoader
                        .display(holder.leftPicture, content.replace("[", ""));
            } else if (msg.getsMsgType().equals("msg_type_location")) {
                // A received location is drawn into rightPicture; the content is expected as a
                // coordinate pair, and an empty one is replaced by a fixed default pair.
                holder.leftText.setVisibility(View.GONE);
                holder.leftPicture.setVisibility(View.GONE);
                holder.rightPicture.setVisibility(View.VISIBLE);
                holder.gameLayout.setVisibility(View.GONE);
                holder.footerLayout.setVisibility(View.GONE);
                holder.giftLayout.setVisibility(View.GONE);
                String loc = msg.getsMsgContent();
                if (TextUtils.isEmpty(loc)) {
                    loc = "116.404,39.915";
                }
                // The pair is inserted without URL encoding into both the center and markers
                // parameters of a static map image request.
                String url = "http://api.map.baidu.com/staticimage?width=320&height=240&zoom=17&center="
                        + loc + "&markers=|" + loc + "&markerStyles=l,A,0xFF0000";
                loadImage(holder.rightPicture, url);

            } else if (msg.getsMsgType().equals("4")) {
                // Type "4" shows footerLayout with a thumbnail from getsGiftUrl; the count is
                // prefixed with "X", so 3 shows "X3", and getsGiftName goes into inviteText.
                holder.leftText.setVisibility(View.GONE);
                holder.leftPicture.setVisibility(View.GONE);
                holder.rightPicture.setVisibility(View.GONE);
                holder.gameLayout.setVisibility(View.GONE);
                holder.footerLayout.setVisibility(View.VISIBLE);
                holder.giftLayout.setVisibility(View.GONE);
                ImageLoadHelper.displayThumbnail(this.activity, msg.getsGiftUrl(), holder.rightEmoticon);
                holder.gameTitleText.setText("X" + msg.getsGiftNum());
                holder.inviteText.setText(msg.getsGiftName());
            } else if (msg.getsMsgType().equals("5")) {
                // Type "5" shows gameLayout with the game name and icon.
                holder.leftText.setVisibility(View.GONE);
                holder.leftPicture.setVisibility(View.GONE);
                holder.rightPicture.setVisibility(View.GONE);
                holder.footerLayout.setVisibility(View.GONE);
                holder.gameLayout.setVisibility(View.VISIBLE);
                holder.giftLayout.setVisibility(View.GONE);
                holder.giftNameText.setText(msg.getsGameName());
                ImageLoadHelper.displayImage(this.activity, msg.getsGameIconUrl(), holder.rightGiftImage);
                // Runs on every bind of this row, not only the first, and goes through the static
                // MainActivity.instance, which must be non-null at that point.
                MainActivity.instance.getMessageStore().markClicked(msg.getsMsgMsgID());
                // Both listeners capture this message, so a recycled row acts on the message it
                // currently shows.
                holder.nicknameText.setOnClickListener(new MsgClickListener(this, msg));
                holder.replyText.setOnClickListener(new MessageClickListener2(this, msg));
            } else if (msg.getsMsgType().equals("2")) {
                // Type "2" shows giftLayout and wires its two text views to listeners built from
                // this message.
                holder.leftText.setVisibility(View.GONE);
                holder.leftPicture.setVisibility(View.GONE);
                holder.rightPicture.setVisibility(View.GONE);
                holder.footerLayout.setVisibility(View.GONE);
                holder.gameLayout.setVisibility(View.GONE);
                holder.giftLayout.setVisibility(View.VISIBLE);
                holder.leftSenderText.setOnClickListener(new AcceptFriendClickListener(this, msg));
                holder.rightSenderText.setOnClickListener(new AgreeFriendClickListener(this, msg));
            } else if (msg.getsMsgType().equals("3")) {
                // Besides hiding this row's header, type "3" hides the activity's blockBar, a view
                // outside the list; nothing in this adapter shows it again.
                activity.blockBar.setVisibility(View.GONE);
                holder.headerLayout.setVisibility(View.GONE);
                holder.readStatusText.setVisibility(View.VISIBLE);
                holder.readStatusText.setText(msg.getsMsgTip());
            } else if (msg.getsMsgType().equals("msg_type_tips")) {
                // "msg_type_tips" and "7" show the tip text like type "3" but leave blockBar
                // alone.
                holder.headerLayout.setVisibility(View.GONE);
                holder.readStatusText.setVisibility(View.VISIBLE);
                holder.readStatusText.setText(msg.getsMsgTip());
            } else if (msg.getsMsgType().equals("7")) {
                holder.headerLayout.setVisibility(View.GONE);
                holder.readStatusText.setVisibility(View.VISIBLE);
                holder.readStatusText.setText(msg.getsMsgTip());
            }
        } else {
            // Sent side: shows the sent container and hides the received one and the sent-side
            // card layouts before the status and type branches.
            holder.inviteLayout.setVisibility(View.VISIBLE);
            holder.leftGameIcon.setVisibility(View.GONE);
            holder.leftLayout.setVisibility(View.GONE);
            holder.rightGameIcon.setVisibility(View.GONE);
            holder.bodyLayout.setVisibility(View.GONE);
            holder.rightLayout.setVisibility(View.GONE);
            // Status "1" shows the progress bar, "3" shows statusIcon, which gets the resend
            // listener at the end of getView, and "2" or any other value hides both; getsMsgStatus
            // must not be null.
            if (msg.getsMsgStatus().equals("1")) {
                holder.sendProgress.setVisibility(View.VISIBLE);
                holder.statusIcon.setVisibility(View.GONE);

            } else if (msg.getsMsgStatus().equals("2")) {
                holder.sendProgress.setVisibility(View.GONE);
                holder.statusIcon.setVisibility(View.GONE);
            } else if (msg.getsMsgStatus().equals("3")) {
                holder.statusIcon.setVisibility(View.VISIBLE);
                holder.sendProgress.setVisibility(View.GONE);
            } else {
                holder.sendProgress.setVisibility(View.GONE);
                holder.statusIcon.setVisibility(View.GONE);
            }
            holder.timeText.setText(TimeFormatter2.formatTime(msg.getsMsgTime()));
            // Same type codes as the received side but with other widgets: rightText or
            // rightGameIcon for text and emoticons, leftLocation for pictures, rightLocation for
            // maps, bodyLayout for "4" and rightLayout for "5"; types "2" and "7" have no
            // sent-side branch.
            if (msg.getsMsgType().equals("0") || msg.getsMsgType().equals("8")) {
                holder.leftLocation.setVisibility(View.GONE);
                holder.rightLocation.setVisibility(View.GONE);
                LogUtils.logError("表情" + msg.getsMsgContent());
                // content with this marker names an emoticon image in the assets
                if (msg.getsMsgContent().contains("[^%*/")) {
                    holder.rightText.setVisibility(View.GONE);
                    holder.rightGameIcon.setVisibility(View.VISIBLE);
                    try {

                        // Same asset lookup as on the received side: the marker is stripped,
                        // ".png" is appended and the file is read from the "m/" assets folder.
                        String split = msg.getsMsgContent().replace("[^%*/", "");
                        String name = split + ".png";
                        LogUtils.logInfo(name);
                        InputStream in = this.activity.getAssets().open("m/" + name);
                        Bitmap bitmap;
                        try {
                            bitmap = BitmapFactory.decodeStream(in);
                        } finally {
                            in.close();
                        }
                        holder.rightGameIcon.setImageBitmap(bitmap);
                    } catch (IOException e) {
                        holder.rightGameIcon.setImageBitmap(null);
                    }
                } else {
                    LogUtils.logInfo("adapter22==" + msg.getsMsgContent());
                    holder.rightText.setText(msg.getsMsgContent());
                    holder.rightText.setVisibility(View.VISIBLE);
                    holder.rightLayout.setVisibility(View.GONE);
                    holder.rightGameIcon.setVisibility(View.GONE);
                }
            } else if (msg.getsMsgType().equals("1")) {
                // On the sent side a picture goes into leftLocation, after the "[" characters are
                // stripped as on the received side.
                holder.rightText.setVisibility(View.GONE);
                holder.leftLocation.setVisibility(View.VISIBLE);
                holder.rightLayout.setVisibility(View.GONE);
                holder.rightLocation.setVisibility(View.GONE);
                holder.bodyLayout.setVisibility(View.GONE);
                String content = msg.getsMsgContent();
                LogUtils.logError("表情" + msg.getsMsgContent());
                bitmapLoader
                        .display(holder.leftLocation, content.replace("[", ""));
            } else if (msg.getsMsgType().equals("msg_type_location")) {
                // Builds the same static map request as on the received side, drawn into
                // rightLocation.
                holder.rightText.setVisibility(View.GONE);
                holder.leftLocation.setVisibility(View.GONE);
                holder.bodyLayout.setVisibility(View.GONE);
                holder.rightLayout.setVisibility(View.GONE);
                holder.rightLocation.setVisibility(View.VISIBLE);
                String loc = msg.getsMsgContent();
                if (TextUtils.isEmpty(loc)) {
                    loc = "116.404,39.915";
                }
                String url = "http://api.map.baidu.com/staticimage?width=320&height=240&zoom=17&center="
                        + loc + "&markers=|" + loc + "&markerStyles=l,A,0xFF0000";
                loadImage(holder.rightLocation, url);
            } else if (msg.getsMsgType().equals("4")) {
                // Same gift fields as received type "4", shown in bodyLayout through leftEmoticon,
                // senderName and gameNameText.
                holder.rightText.setVisibility(View.GONE);
                holder.leftLocation.setVisibility(View.GONE);
                holder.bodyLayout.setVisibility(View.VISIBLE);
                holder.rightLayout.setVisibility(View.GONE);
                holder.rightLocation.setVisibility(View.GONE);
                ImageLoadHelper.displayThumbnail(this.activity, msg.getsGiftUrl(), holder.leftEmoticon);
                holder.senderName.setText("X" + msg.getsGiftNum());
                holder.gameNameText.setText(msg.getsGiftName());
            } else if (msg.getsMsgType().equals("5")) {
                // Sent type "5" also calls markClicked on every bind, but attaches a single
                // listener, to giftCountText.
                holder.rightText.setVisibility(View.GONE);
                holder.leftLocation.setVisibility(View.GONE);
                holder.bodyLayout.setVisibility(View.GONE);
                holder.rightLocation.setVisibility(View.GONE);
                holder.rightLayout.setVisibility(View.VISIBLE);
                MainActivity.instance.getMessageStore().markClicked(msg.getsMsgMsgID());
                holder.rightNameText.setText(msg.getsGameName());
                ImageLoadHelper.displayImage(this.activity, msg.getsGameIconUrl(), holder.leftGiftImage);
                holder.giftCountText.setOnClickListener(new SentGameClickListener(this, msg));
            } else if (msg.getsMsgType().equals("3")) {
                // As on the received side, this also hides the activity's blockBar.
                activity.blockBar.setVisibility(View.GONE);
                holder.headerLayout.setVisibility(View.GONE);
                holder.readStatusText.setVisibility(View.VISIBLE);
                holder.readStatusText.setText(msg.getsMsgTip());
            } else if (msg.getsMsgType().equals("msg_type_tips")) {
                holder.headerLayout.setVisibility(View.GONE);
                holder.readStatusText.setVisibility(View.VISIBLE);
                holder.readStatusText.setText(msg.getsMsgTip());
            }
        }
        // The right avatar is always loaded from the stored "portrait" value, whatever the side,
        // because it only ever shows the current user.
        ImageLoadHelper.displayAvatar(this.activity, SharedPrefs.getString(this.activity, "portrait"), holder.rightAvatar);

        // Listeners are attached again on every bind with the current position and message, so a
        // recycled row never keeps a listener bound to its previous message.
        holder.leftText.setOnClickListener(new MessageClickListener3(this, position, msg));
        holder.leftText.setOnLongClickListener(new CopyLongClickListener3(this, position, holder.leftText));
        holder.rightText.setOnClickListener(new MessageClickListener3(this, position, msg));
        holder.rightText
                .setOnLongClickListener(new CopyLongClickListener3(this,
                        position, holder.rightText));
        // Picture and map views get long-click listeners built from the position only, while the
        // text views above get ones that also receive their TextView.
        holder.leftPicture.setOnClickListener(new MessageClickListener3(this, position, msg));
        holder.leftPicture
                .setOnLongClickListener(new MsgDeleteLongClickListener(this, position));
        holder.leftLocation.setOnClickListener(new MessageClickListener3(this, position, msg));
        holder.leftLocation.setOnLongClickListener(new MsgDeleteLongClickListener(this, position));
        holder.rightPicture.setOnClickListener(new MessageClickListener3(this, position, msg));
        holder.rightPicture.setOnLongClickListener(new MsgDeleteLongClickListener(this, position));
        holder.rightLocation.setOnClickListener(new MessageClickListener3(this, position, msg));
        holder.rightLocation.setOnLongClickListener(new MsgDeleteLongClickListener(this, position));
        // The left avatar's listener captures the sender's message; the right avatar's needs only
        // the adapter.
        holder.leftAvatar.setOnClickListener(new AvatarClickListener4(this, msg));
        holder.rightAvatar.setOnClickListener(new MySpaceClickListener(this));
        // statusIcon is visible only for sent status "3", so this listener is reachable only in
        // that state.
        holder.statusIcon.setOnClickListener(new ResendClickListener(this, msg));

        return convertView;
    }

}
