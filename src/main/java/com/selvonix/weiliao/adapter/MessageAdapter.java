/*
 * Renders the chat message list for a ChatView: a RoomMsg whose iscoming flag is "1" is laid out
 * on the left, and any other message on the right. A row shows plain text, or a sticker decoded
 * from the app assets when the text carries a marker, or a remote picture loaded by FinalBitmap
 * when the type is "1". Rows are recycled through a MessageViewHolder tag. Each bind attaches
 * fresh click, long-click and avatar listeners, which reach back through this adapter's activity
 * and chatView fields.
 */
package com.selvonix.weiliao.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.model.RoomMsg;
import com.selvonix.weiliao.utils.ImageLoaderHelper;
import com.selvonix.weiliao.utils.LogUtils;
import com.selvonix.weiliao.utils.SharedPrefs;
import com.selvonix.weiliao.widget.ChatView;
import com.selvonix.weiliao.widget.CircleImageView;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

@SuppressLint("NewApi")
public class MessageAdapter extends BaseAdapter {

    /**
     * Package-visible so the listeners can start activities and build dialogs from it.
     */
    Activity activity;

    /**
     * Receives the user lookups and deletions triggered by the avatar and delete listeners.
     */
    ChatView chatView;

    /**
     * Must not be null, because getCount calls size on it directly.
     */
    private List<RoomMsg> msgs;

    // 通过FinalBitmap 显示图片
    private FinalBitmap bitmapLoader;

    public MessageAdapter(Activity act, List<RoomMsg> messages, ChatView chatView) {
        msgs = messages;
        activity = act;
        this.chatView = chatView;
        // bitmapLoader loads message pictures, while avatars go through ImageLoaderHelper.
        bitmapLoader = FinalBitmap.create(act);
    }

    /**
     * Returning false for every row makes the list treat rows as not selectable, so taps reach
     * only the child views that carry listeners.
     */
    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    @Override
    public int getCount() {
        return msgs.size();
    }

    @Override
    public Object getItem(int position) {
        return msgs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MessageViewHolder holder;
        // A new holder is built only for a fresh inflation. Recycled rows reuse the tagged holder,
        // so every visibility below has to be set again on each bind.
        if (convertView == null) {
            holder = new MessageViewHolder(this);
            convertView = LayoutInflater.from(activity).inflate(R.layout.layout_list_item_message,
                    null);
            holder.leftRoot = (RelativeLayout) convertView.findViewById(R.id.img_message_left_root);
            holder.leftAvatar = (CircleImageView) convertView
                    .findViewById(R.id.img_avatar_left_message);
            holder.leftStickerImage = (ImageView) convertView
                    .findViewById(R.id.img_message_left_sticker_image);
            holder.rightAvatar = (CircleImageView) convertView
                    .findViewById(R.id.img_avatar_right_message);
            holder.leftContainer = (LinearLayout) convertView
                    .findViewById(R.id.ll_left_message_container);
            holder.leftText = (TextView) convertView.findViewById(R.id.txt_left_message);
            holder.leftEmojiImage = (ImageView) convertView
                    .findViewById(R.id.img_left_emoji_message);
            holder.leftEmojiExtra = (ImageView) convertView
                    .findViewById(R.id.img_left_emoji_extra_message);
            holder.rightContainer = (RelativeLayout) convertView
                    .findViewById(R.id.rl_right_message_container);
            holder.rightText = (TextView) convertView.findViewById(R.id.txt_right_message);
            holder.rightStickerImage = (ImageView) convertView
                    .findViewById(R.id.img_message_right_sticker_image);
            holder.rightEmojiImage = (ImageView) convertView
                    .findViewById(R.id.img_right_emoji_message);
            holder.rightEmojiExtra = (ImageView) convertView
                    .findViewById(R.id.img_right_emoji_extra_message);
            holder.timeText = (TextView) convertView.findViewById(R.id.txt_time_message);
            holder.nameText = (TextView) convertView.findViewById(R.id.txt_name);
            convertView.setTag(holder);
        } else {
            holder = (MessageViewHolder) convertView.getTag();
        }
        RoomMsg message = msgs.get(position);


        // 与上一条消息时间相同时隐藏时间
        LogUtils.logInfo("list.size = " + msgs.size());
        // Reset to visible first so that a recycled row which hid its time does not carry that
        // over; the first row always shows its time.
        holder.timeText.setVisibility(View.VISIBLE);
        // The comparison runs only with at least two messages and only for rows after the first.
        // It compares the stored "MM-dd HH:mm" times, as RoomMsgAdapter does. INVISIBLE keeps the
        // row height unchanged.
        if (msgs.size() > 1) {
            if (position > 0) {
                String timestamp = msgs.get(position - 1).getRoom_msg_time();
                // The earlier message's time must not be null, since equals is called on it.
                // Example: two messages stored with the same time string leave the later row's
                // label invisible.
                boolean isEquals = timestamp.equals(message.getRoom_msg_time());
                if (isEquals) {
                    holder.timeText.setVisibility(View.INVISIBLE);
                } else {
                    holder.timeText.setVisibility(View.VISIBLE);
                }
            }
        } 
        
        // equals is called on the flag itself, so a null flag throws; any value other than "1"
        // takes the outgoing branch.
        if (message.getRoom_iscoming().equals("1")) { // 入向信息
            holder.rightContainer.setVisibility(View.GONE);
            holder.rightStickerImage.setVisibility(View.GONE);
            holder.leftStickerImage.setVisibility(View.GONE);
            holder.leftContainer.setVisibility(View.VISIBLE);
            holder.timeText.setText(message.getRoom_msg_time());
            holder.nameText.setVisibility(View.VISIBLE);
            holder.nameText.setText(message.getRoom_sender_user_name());
            // The left avatar shows the icon carried in the message; its click listener is wired
            // at the end of getView.
            ImageLoaderHelper.getImageLoader(activity).displayImage(message.getRoom_icon(), holder.leftAvatar, ImageLoaderHelper.getDisplayOptions());

            // Only types "0" and "1" are handled; any other type leaves the text and image views
            // as a recycled row had them.
            if (message.getRoom_msg_type().equals("0")) {// 文字
                holder.leftText.setVisibility(View.VISIBLE);
                holder.leftEmojiImage.setVisibility(View.GONE);
                holder.leftEmojiExtra.setVisibility(View.GONE);
                LogUtils.logError("表情" + message.getRoom_msg());
                if (message.getRoom_msg().contains("[^%*/")) {
                    holder.leftText.setVisibility(View.GONE);
                    holder.leftStickerImage.setVisibility(View.VISIBLE);
                    try {
                        String assetName = message.getRoom_msg().replace("[^%*/", "")
                                + ".png";
                        LogUtils.logInfo(assetName);
                        // The stream is closed in finally even if decoding fails, and a missing
                        // asset lands in the IOException handler.
                        InputStream inputStream = activity.getAssets().open("m/"+assetName);
                        try {
                            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                            holder.leftStickerImage.setImageBitmap(bitmap);
                        } finally {
                            inputStream.close();
                        }

                    } catch (IOException e) {
                        // 表情资源缺失时清空图片
                        holder.leftStickerImage.setImageBitmap(null);
                    }

                } else {
                    // Plain text also hides the sticker view, in case this recycled row showed
                    // one.
                    holder.leftText.setText(message.getRoom_msg());
                    holder.leftText.setVisibility(View.VISIBLE);
                    holder.leftStickerImage.setVisibility(View.GONE);
                }

            } else if (message.getRoom_msg_type().equals("1")) {// 图片

                holder.leftText.setVisibility(View.GONE);
                holder.leftEmojiImage.setVisibility(View.VISIBLE);
                holder.leftEmojiExtra.setVisibility(View.GONE);
                LogUtils.logError("表情" + message.getRoom_msg());
                // Brackets are stripped from the incoming picture text before it is passed to
                // FinalBitmap as the image address; the outgoing branch passes the text unchanged.
                bitmapLoader.display(holder.leftEmojiImage, message.getRoom_msg().replace("[", ""));
            }

        } else { // 出向信息
            // Outgoing rows hide the sender name and the whole left side, showing only the right
            // container.
            holder.nameText.setVisibility(View.GONE);
            holder.rightContainer.setVisibility(View.VISIBLE);
            holder.leftStickerImage.setVisibility(View.GONE);
            holder.leftContainer.setVisibility(View.GONE);
            holder.rightStickerImage.setVisibility(View.GONE);
            ImageLoaderHelper.getImageLoader(activity).displayImage(SharedPrefs.getString(activity, "portrait"), holder.leftAvatar, ImageLoaderHelper.getDisplayOptions());
            holder.timeText.setText(message.getRoom_msg_time());
            // Unlike the incoming branch, this does not make the right text visible up front; only
            // the non-sticker case below shows it.
            if (message.getRoom_msg_type().equals("0")) {// 文字

                holder.rightEmojiImage.setVisibility(View.GONE);
                holder.rightEmojiExtra.setVisibility(View.GONE);
                LogUtils.logError("表情" + message.getRoom_msg());
                // Same asset lookup as the incoming branch, drawn into the right sticker view.
                if (message.getRoom_msg().contains("[^%*/")) {
                    holder.rightText.setVisibility(View.GONE);
                    holder.rightStickerImage.setVisibility(View.VISIBLE);
                    try {
                        String assetName = message.getRoom_msg().replace("[^%*/", "")
                                + ".png";
                        LogUtils.logInfo(assetName);
                        InputStream inputStream = activity.getAssets().open("m/"+assetName);
                        try {
                            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                            holder.rightStickerImage.setImageBitmap(bitmap);
                        } finally {
                            inputStream.close();
                        }

                    } catch (IOException e) {
                        // 表情资源缺失时清空图片
                        holder.rightStickerImage.setImageBitmap(null);
                    }

                } else {
                    holder.rightText.setText(message.getRoom_msg());
                    holder.rightText.setVisibility(View.VISIBLE);
                    holder.rightStickerImage.setVisibility(View.GONE);

                }

            } else if (message.getRoom_msg_type().equals("1")) {// 图片

                holder.rightText.setVisibility(View.GONE);
                holder.rightEmojiImage.setVisibility(View.VISIBLE);
                holder.rightEmojiExtra.setVisibility(View.GONE);
                bitmapLoader.display(holder.rightEmojiImage, message.getRoom_msg());

            }
        }
        // The right avatar is always set to the portrait saved in SharedPrefs under "portrait",
        // for incoming and outgoing rows alike.
        ImageLoaderHelper.getImageLoader(activity).displayImage(SharedPrefs.getString(activity, "portrait"), holder.rightAvatar, ImageLoaderHelper.getDisplayOptions());

        // New listeners are made on every bind because recycled views must report the current
        // position and message. A listener kept from an earlier bind would act on the wrong row.
        holder.leftText.setOnClickListener(new MessageClickListener(this, position, message));
        holder.leftText.setOnLongClickListener(new MessageLongClickListener(this, position));
        holder.rightText.setOnClickListener(new MessageClickListener(this, position, message));
        holder.rightText.setOnLongClickListener(new MessageLongClickListener(this, position));

        holder.leftEmojiImage.setOnClickListener(new MessageClickListener(this, position, message));
        holder.leftEmojiImage.setOnLongClickListener(new MessageLongClickListener(this, position));
        holder.rightEmojiImage.setOnClickListener(new MessageClickListener(this, position, message));
        holder.rightEmojiImage.setOnLongClickListener(new MessageLongClickListener(this, position));
        holder.leftEmojiExtra.setOnClickListener(new MessageClickListener(this, position, message));
        holder.leftEmojiExtra.setOnLongClickListener(new MessageLongClickListener(this, position));
        holder.rightEmojiExtra.setOnClickListener(new MessageClickListener(this, position, message));
        holder.rightEmojiExtra.setOnLongClickListener(new MessageLongClickListener(this, position));

        // Sticker views get only a long-click for deletion; no click listener is attached to them.
        holder.leftStickerImage.setOnLongClickListener(new MessageLongClickListener(this, position));
        holder.rightStickerImage.setOnLongClickListener(new MessageLongClickListener(this, position));
        
        // Only the left avatar opens a profile; it is bound with this message so the listener
        // reads that message's sender uid.
        holder.leftAvatar.setOnClickListener(new AvatarClickListener3(this, message));
        return convertView;
    }

}
