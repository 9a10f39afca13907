/*
 * Lists PK game rooms with the owner's name, avatar, age, gender styling, distance and game name,
 * each row having a join button and an avatar tap that opens the owner's space. In limited mode at
 * most four rooms are shown. Join taps go through PkRoomJoinListener back to joinRoom. That method
 * sends an add-game packet over the main socket when the user is logged in, and otherwise starts
 * the login action.
 */
package com.selvonix.weiliao.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.activity.MainActivity;
import com.selvonix.weiliao.model.PkRoomEntry;
import com.selvonix.weiliao.socket.service.Packet;
import com.selvonix.weiliao.utils.ImageLoaderHelper;
import com.selvonix.weiliao.utils.LogUtils;
import com.selvonix.weiliao.utils.PacketBuilder;
import com.selvonix.weiliao.utils.SharedPrefs;
import com.selvonix.weiliao.utils.StringCodec;

import java.math.BigDecimal;
import java.util.List;

public class PkRoomAdapter extends BaseAdapter {

    private List<PkRoomEntry.RoomsEntity> rooms;
    Context context;
    /**
     * When true the list is capped at four rows, and the divider logic treats the fourth row as
     * the last.
     */
    private Boolean limited;

    public PkRoomAdapter(Context context, List<PkRoomEntry.RoomsEntity> rooms, Boolean limited) {
        this.rooms = rooms;
        this.context = context;
        this.limited = limited;
    }

    @Override
    public int getCount() {
        int res = 0;
        // Limited mode with seven rooms yields 4; with three rooms it yields 3.
        if (limited) {
            if (rooms.size() > 4) {
                res = 4;
            } else {
                if (rooms != null) {
                    res = rooms.size();
                }
            }
        } else {
            if (rooms != null) {
                res = rooms.size();
            }
        }
        return res;
    }

    @Override
    public Object getItem(int position) {
        return rooms == null ? null : rooms.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        PkRoomEntry.RoomsEntity room = rooms.get(position);
        PkRoomViewHolder holder = null;
        // always inflates a new row; recycled views are not reused
        if (true) {
            view = LayoutInflater.from(context).inflate(R.layout.pk_room_item, null);
            holder = new PkRoomViewHolder(this, view);
            view.setTag(holder);
        } else {
            holder = (PkRoomViewHolder) view.getTag();
        }

        String ownerName = "";
        // Decoded owner names longer than six characters are cut to their first six; an
        // eight-character name keeps characters 0 to 5.
        if (StringCodec.decodeUnicode(room.getHouse_owner_name()).length() > 6) {
            ownerName = StringCodec.decodeUnicode(room.getHouse_owner_name()).substring(0, 6);
        } else {
            ownerName = StringCodec.decodeUnicode(room.getHouse_owner_name());
        }

        holder.nameText.setText(ownerName);

        ImageLoaderHelper.getImageLoader(context).displayImage(room.getPortrait(), holder.avatarView, ImageLoaderHelper.getDisplayOptions());

        // A null age shows a fixed placeholder text instead of an empty field.
        if (room.getAge() == null) {
            holder.ageText.setText("保密");
        } else {
            holder.ageText.setText(room.getAge());
        }
        LogUtils.logInfo("==age==" + room.getAge());
        LogUtils.logInfo("==sex==" + room.getSex());
        // Sex is compared by calling equals on it, so it must be non-null. "0" selects the man2
        // resources, "1" the woman2 ones, and any other value the secret2 ones.
        if (room.getSex().equals("0")) {
            holder.genderIcon.setImageResource(R.mipmap.man2);
            holder.rootLayout.setBackgroundResource(R.drawable.man2_me);
        } else if (room.getSex().equals("1")) {
            holder.genderIcon.setImageResource(R.mipmap.woman2);
            holder.rootLayout.setBackgroundResource(R.drawable.woman2_me);
        } else {
            holder.genderIcon.setImageResource(R.mipmap.secret2);
            holder.rootLayout.setBackgroundResource(R.drawable.secret2_me);
        }
        // The distance is divided by 1000 and rounded to two places: 1234 becomes 1.234 and is
        // shown as "1.23km".
        Double kilometres = Double.valueOf(room.getDistance()) / 1000;
        // BigDecimal(double) takes the exact binary value of kilometres, so the rounding acts on that
        // value rather than on its decimal text.
        BigDecimal decimal = new BigDecimal(kilometres);
        double distance = decimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        holder.distanceText.setText(distance + "km");
        String gameText = room.getGame_name();
        holder.gameText.setText(StringCodec.decodeUnicode(room.getGame_name()));

        // The last row drops its divider so the list does not end with a separator line.
        if (position == rooms.size() - 1) {
            holder.divider.setVisibility(View.GONE);
        }

        if (limited) {
            // With more than four rooms in limited mode, only rows 0 to 3 are shown, so row 3 is
            // the visible last row and loses its divider.
            if (rooms.size() > 4 && position == 3) {
                holder.divider.setVisibility(View.GONE);
            } else if (position == rooms.size() - 1) {
                holder.divider.setVisibility(View.GONE);
            }
        }
        // New listeners are built on every bind, each capturing this row's room.
        holder.joinButton.setOnClickListener(new PkRoomJoinListener(this, room));
        holder.avatarView.setOnClickListener(new PkRoomSpaceListener(this, room));
        return view;
    }

    /**
     * Called from PkRoomJoinListener with the row's room. With no MainActivity instance it opens
     * the login screen. With an instance but no socketClient it does nothing. It sends only when
     * the stored status is "1", and otherwise it too opens the login screen.
     */
    final void joinRoom(PkRoomEntry.RoomsEntity room) {
        String uid = room.getHouse_owner_uid();
        String roomName = room.getRoom_name();
        String gameId = room.getGame_id();
        if (MainActivity.instance != null) {
            if (MainActivity.instance.socketClient != null) {
                String status = SharedPrefs.getString(context, "status");
                if ("1".equals(status)) {
                    Packet packet = new Packet();
                    // The room owner's uid, game id and room name identify the game to join, and
                    // the user's nickname and level travel with the request.
                    packet.pack(PacketBuilder.buildAddGamePacket(context, uid, gameId, roomName
                            , room.getGame_name(), SharedPrefs.getString(context, "nick_name")
                            , SharedPrefs.getString(context, "level"), "1",room.getGame_url()));
                    MainActivity.instance.socketClient.send(packet);
                } else {
                    // Started through the implicit action string, so some activity must declare
                    // that action or startActivity throws.
                    Intent intent = new Intent("com.selvonix.weiliao.ACTION_LOGIN");
                    context.startActivity(intent);
                }
            }
        } else {
            Intent intent = new Intent("com.selvonix.weiliao.ACTION_LOGIN");
            context.startActivity(intent);
        }
    }
}
