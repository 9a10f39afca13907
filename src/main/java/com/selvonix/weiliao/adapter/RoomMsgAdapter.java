/*
 * Binds room messages to room_msg_item rows for a list in RoomActivity, with the same layout and
 * view-holder reuse as the room chat adapter but RoomMsg-prefixed listeners. getView chooses
 * incoming or outgoing views by the coming flag, and text, emoticon or picture by the type. When
 * an emoticon asset can't be read, the raw message text is shown instead. Taps on a picture open
 * the image page, avatar taps call openPersonalSpace, and long presses offer deletion through
 * deleteRoomMessage.
 */
package com.selvonix.weiliao.adapter;

import android.annotation.SuppressLint;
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
import com.selvonix.weiliao.activity.RoomActivity;
import com.selvonix.weiliao.model.RoomMsg;
import com.selvonix.weiliao.utils.ImageLoaderHelper;
import com.selvonix.weiliao.utils.LogUtils;
import com.selvonix.weiliao.utils.SharedPrefs;
import com.selvonix.weiliao.widget.CircleImageView;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

/**
 * Lint NewApi warnings are suppressed class-wide.
 */
@SuppressLint("NewApi")
public class RoomMsgAdapter extends BaseAdapter {

    /**
     * Package-private so the RoomMsg listeners can start intents and call the activity's delete
     * and avatar methods.
     */
    RoomActivity activity;
    /**
     * Assigned, not copied: getCount and getView read the activity's list as it stands at each
     * call.
     */
    private List<RoomMsg> msgs;

    /**
     * Loads picture-message URLs; avatars use ImageLoaderHelper instead.
     */
    private FinalBitmap bitmapLoader;

    public RoomMsgAdapter(RoomActivity activity, List<RoomMsg> msgs) {

        this.activity = activity;
        this.msgs = msgs;
        bitmapLoader = FinalBitmap.create(activity);
    }

    /**
     * No row counts as enabled, so the list itself does not select or click rows; child views
     * carry their own listeners from getView.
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
        // Returns the RoomMsg at the index, as the list's get does.
        return msgs.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id equals the position, so it is not stable across insertions or deletions.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final RoomMsgViewHolder holder;
        // A row is inflated, and its children found and cached in a fresh holder, only when no
        // recycled view is offered.
        if (convertView == null) {
            holder = new RoomMsgViewHolder(this);
            // A null root means the row layout's own layout_ attributes are not applied at
            // inflation.
            convertView = LayoutInflater.from(activity).inflate(R.layout.room_msg_item, null);

            holder.rootLayout = (RelativeLayout) convertView.findViewById(R.id.room_msg_container);
            holder.avatar = (CircleImageView) convertView.findViewById(R.id.room_msg_avatar);
            holder.incomingEmoticon = (ImageView) convertView.findViewById(R.id.tv_chatcontent);
            holder.ownAvatar = (CircleImageView) convertView.findViewById(R.id.room_msg_avatar_own);
            holder.incomingContainer = (LinearLayout) convertView.findViewById(R.id.room_msg_incoming_container);
            holder.incomingText = (TextView) convertView.findViewById(R.id.room_msg_incoming_content);
            holder.incomingImage = (ImageView) convertView.findViewById(R.id.room_msg_incoming_image);
            holder.incomingExtraImage = (ImageView) convertView.findViewById(R.id.room_msg_incoming_image_extra);
            holder.outgoingContainer = (RelativeLayout) convertView.findViewById(R.id.room_msg_outgoing_container);
            holder.outgoingText = (TextView) convertView.findViewById(R.id.room_msg_outgoing_content);
            holder.outgoingEmoticon = (ImageView) convertView.findViewById(R.id.tv_chatcontent_outgoing);
            holder.outgoingImage = (ImageView) convertView.findViewById(R.id.room_msg_outgoing_image);
            holder.outgoingExtraImage = (ImageView) convertView.findViewById(R.id.room_msg_outgoing_image_extra);
            holder.timeText = (TextView) convertView.findViewById(R.id.room_msg_time);
            holder.senderName = (TextView) convertView.findViewById(R.id.room_msg_sendername);

            // Stored so the else branch can fetch the cached views from a recycled row.
            convertView.setTag(holder);
        } else {
            holder = (RoomMsgViewHolder) convertView.getTag();
        }

        RoomMsg msg = msgs.get(position);
        LogUtils.logInfo("list.size = " + msgs.size());
        // The time shows on the first row and whenever its time (stored already formatted as
        // "MM-dd HH:mm") differs from the previous row's; INVISIBLE keeps the space so rows keep their height. E.g. two messages
        // formatting to the same time show it only on the first.
        if (msgs.size() > 1 && position > 0) {
            // Times are compared as plain strings, so any difference in their text counts as a new
            // time.
            if (msgs.get(position - 1).getRoom_msg_time().equals(msg.getRoom_msg_time()))
                holder.timeText.setVisibility(View.INVISIBLE);
            else
                holder.timeText.setVisibility(View.VISIBLE);
        } else {
            holder.timeText.setVisibility(View.VISIBLE);
        }
        // Coming flag "1" selects the incoming views; every other value falls to the outgoing
        // branch.
        if (msg.getRoom_iscoming().equals("1")) {
            // Each bind resets these visibilities, since the recycled row may have shown an
            // outgoing message.
            holder.outgoingContainer.setVisibility(View.GONE);
            holder.outgoingEmoticon.setVisibility(View.GONE);
            holder.incomingEmoticon.setVisibility(View.GONE);
            holder.incomingContainer.setVisibility(View.VISIBLE);
            holder.rootLayout.setVisibility(View.VISIBLE);
            holder.timeText.setText(msg.getRoom_msg_time());

            // Sender names appear for incoming rows only; the outgoing branch hides the view.
            holder.senderName.setVisibility(View.VISIBLE);
            holder.senderName.setText(msg.getRoom_sender_user_name());

            //头像
            ImageLoaderHelper.getImageLoader(activity).displayImage(msg.getRoom_icon(), holder.avatar, ImageLoaderHelper.getDisplayOptions());

            // Type "0" is text, shown as a bundled emoticon picture when it contains the marker.
            if (msg.getRoom_msg_type().equals("0")) {
                holder.incomingText.setVisibility(View.VISIBLE);
                holder.incomingImage.setVisibility(View.GONE);
                holder.incomingExtraImage.setVisibility(View.GONE);
                LogUtils.logError("表情"+msg.getRoom_msg());
                if(msg.getRoom_msg().contains("[^%*/")){
                    holder.incomingText.setVisibility(View.GONE);
                    holder.incomingEmoticon.setVisibility(View.VISIBLE);
                    try
                    {
                        String drawableName = msg.getRoom_msg().replace("[^%*/", "")+".png";
                        LogUtils.logInfo(drawableName);
                        // A name with no matching asset makes open throw IOException, handled
                        // below.
                        InputStream ims = activity.getAssets().open("m/"+drawableName);
                        Bitmap bitmap = BitmapFactory.decodeStream(ims);
                        // The stream is closed before the bitmap is set; the decoded Bitmap no
                        // longer needs it.
                        ims.close();
                        holder.incomingEmoticon.setImageBitmap(bitmap);
                    }
                    catch(IOException ex)
                    {
                        // Unlike the room chat adapter, a failed lookup falls back to showing the
                        // raw text, marker included, and hides the emoticon view.
                        holder.incomingText.setText(msg.getRoom_msg());
                        holder.incomingText.setVisibility(View.VISIBLE);
                        holder.incomingEmoticon.setVisibility(View.GONE);
                    }
                }
                else {
                    holder.incomingText.setText(msg.getRoom_msg());
                    holder.incomingText.setVisibility(View.VISIBLE);
                    holder.incomingEmoticon.setVisibility(View.GONE);
                }
            } else if (msg.getRoom_msg_type().equals("1")) {
                // Type "1" is a picture, its message text being the URL.
                holder.incomingText.setVisibility(View.GONE);
                holder.incomingImage.setVisibility(View.VISIBLE);
                holder.incomingExtraImage.setVisibility(View.GONE);
                LogUtils.logError("表情"+msg.getRoom_msg());
                // Incoming URLs lose every "[" before loading; the outgoing picture branch passes
                // the text unchanged.
                bitmapLoader.display(holder.incomingImage, msg.getRoom_msg().replace("[", ""));
            }


        } else {
            // Outgoing rows hide the sender name and the incoming row with its avatar; the user's
            // own portrait, from SharedPrefs key "portrait", shows in ownAvatar beside the text.
            holder.senderName.setVisibility(View.GONE);
            // For outgoing rows the incoming container and the root container are hidden, and only
            // the outgoing container shows.
            holder.outgoingContainer.setVisibility(View.VISIBLE);
            holder.incomingEmoticon.setVisibility(View.GONE);
            holder.incomingContainer.setVisibility(View.GONE);
            holder.rootLayout.setVisibility(View.GONE);
            holder.outgoingEmoticon.setVisibility(View.GONE);
            // The user's own portrait goes into avatar, whose tap passes this message's sender uid
            // to openPersonalSpace.
            ImageLoaderHelper.getImageLoader(activity).displayImage(SharedPrefs.getString(activity, "portrait"), holder.avatar, ImageLoaderHelper.getDisplayOptions());
            holder.timeText.setText(msg.getRoom_msg_time());

            // Mirrors the incoming text and emoticon choice on the outgoing views.
            if (msg.getRoom_msg_type().equals("0")) {
                holder.outgoingImage.setVisibility(View.GONE);
                holder.outgoingExtraImage.setVisibility(View.GONE);
                LogUtils.logError("表情"+msg.getRoom_msg());
                if(msg.getRoom_msg().contains("[^%*/")){
                    holder.outgoingText.setVisibility(View.GONE);
                    holder.outgoingEmoticon.setVisibility(View.VISIBLE);
                    try
                    {
                        String drawableName = msg.getRoom_msg().replace("[^%*/", "")+".png";
                        LogUtils.logInfo(drawableName);
                        InputStream ims = activity.getAssets().open("m/"+drawableName);
                        Bitmap bitmap = BitmapFactory.decodeStream(ims);
                        ims.close();
                        holder.outgoingEmoticon.setImageBitmap(bitmap);
                    }
                    catch(IOException ex)
                    {
                        // An unreadable emoticon asset falls back to the raw text here as well.
                        holder.outgoingText.setText(msg.getRoom_msg());
                        holder.outgoingText.setVisibility(View.VISIBLE);
                        holder.outgoingEmoticon.setVisibility(View.GONE);
                    }
                }
                else {
                    holder.outgoingText.setText(msg.getRoom_msg());
                    holder.outgoingText.setVisibility(View.VISIBLE);
                    holder.outgoingEmoticon.setVisibility(View.GONE);
                }
            } else if (msg.getRoom_msg_type().equals("1")) {
                holder.outgoingText.setVisibility(View.GONE);
                holder.outgoingImage.setVisibility(View.VISIBLE);
                holder.outgoingExtraImage.setVisibility(View.GONE);
                bitmapLoader.display(holder.outgoingImage, msg.getRoom_msg());
            }
        }

        // ownAvatar is loaded on every bind, incoming or outgoing, from the SharedPrefs "portrait"
        // value.
        ImageLoaderHelper.getImageLoader(activity).displayImage(SharedPrefs.getString(activity, "portrait"), holder.ownAvatar, ImageLoaderHelper.getDisplayOptions());

        // Fresh listeners on each bind keep recycled views tied to this row's position and
        // message. Text views share the picture listener, which acts only on type "1".
        holder.incomingText.setOnClickListener(new RoomMsgImageClickListener(this, position, msg));
        holder.incomingText.setOnLongClickListener(new RoomMsgLongClickListener(this, position));
        holder.outgoingText.setOnClickListener(new RoomMsgImageClickListener(this, position, msg));
        holder.outgoingText.setOnLongClickListener(new RoomMsgLongClickListener(this, position));

        holder.incomingImage.setOnClickListener(new RoomMsgImageClickListener(this, position, msg));
        holder.incomingImage.setOnLongClickListener(new RoomMsgLongClickListener(this, position));
        holder.outgoingImage.setOnClickListener(new RoomMsgImageClickListener(this, position, msg));
        holder.outgoingImage.setOnLongClickListener(new RoomMsgLongClickListener(this, position));

        holder.incomingExtraImage.setOnClickListener(new RoomMsgImageClickListener(this, position, msg));
        holder.incomingExtraImage.setOnLongClickListener(new RoomMsgLongClickListener(this, position));
        holder.outgoingExtraImage.setOnClickListener(new RoomMsgImageClickListener(this, position, msg));
        holder.outgoingExtraImage.setOnLongClickListener(new RoomMsgLongClickListener(this, position));
        // Emoticon views get only the delete long-press and no click listener.
        holder.incomingEmoticon.setOnLongClickListener(new RoomMsgLongClickListener(this, position));
        holder.outgoingEmoticon.setOnLongClickListener(new RoomMsgLongClickListener(this, position));
        // Only avatar is tappable; ownAvatar gets no listener.
        holder.avatar.setOnClickListener(new RoomMsgAvatarClickListener(this,msg));

        return convertView;
    }
}
