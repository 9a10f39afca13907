/*
 * Binds Child records to the rows of a friend list shown in MainActivity, keeping each row's views
 * in a RoomMemberViewHolder stored as the row tag. Each bind fills the name, VIP label, level, age
 * and a gender style, loads the portrait through ImageLoadHelper, and attaches long-press and tap
 * listeners that receive this adapter and the row's Child. The invite button shows only when the
 * last room-or-game activity found in ActivityStack is a RoomActivity.
 */
package com.selvonix.weiliao.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.activity.BaseActivity;
import com.selvonix.weiliao.activity.MainActivity;
import com.selvonix.weiliao.activity.PersonalSpaceActivity;
import com.selvonix.weiliao.model.Child;
import com.selvonix.weiliao.utils.ActivityStack;
import com.selvonix.weiliao.utils.ImageLoadHelper;
import com.selvonix.weiliao.widget.CircleImageView;

import java.util.List;

public class ChildListAdapter extends BaseAdapter {
    private List<Child> children;
    /**
     * Package-private because the row listeners reach the activity through this field to build
     * dialogs, packets and toasts.
     */
    MainActivity activity;

    public ChildListAdapter(MainActivity activity, List<Child> children) {
        this.children = children;
        this.activity = activity;
    }

    /**
     * Starts PersonalSpaceActivity for another user's space, passing is_my_space "0" and that
     * user's id, with request code 0.
     */
    final void openPersonalSpace(String userId) {
        Intent intent = new Intent(activity, PersonalSpaceActivity.class);
        intent.putExtra("is_my_space", "0");
        intent.putExtra("look_user_id", userId);
        activity.startActivityForResult(intent, 0);
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, and getItem likewise returns null for it.
        return (children == null) ? 0 : children.size();
    }

    @Override
    public Object getItem(int position) {
        return (children == null) ? null : children.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Child child = children.get(position);
        RoomMemberViewHolder viewHolder = null;
        // The views are inflated and looked up once per new row; a recycled row gets its holder
        // back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.room2_item_onlinemember, null);
            viewHolder = new RoomMemberViewHolder(this);
            viewHolder.rootLayout = (RelativeLayout) convertView.findViewById(R.id.ll_child_container);
            viewHolder.nameText = (TextView) convertView.findViewById(R.id.tv_member_name);
            viewHolder.avatarView = (CircleImageView) convertView.findViewById(R.id.iv_member_avatar);
            viewHolder.actionButton = (Button) convertView.findViewById(R.id.btn_member_invite);
            viewHolder.distanceText = (TextView) convertView.findViewById(R.id.tv_member_distance);
            viewHolder.infoLayout = (LinearLayout) convertView.findViewById(R.id.ll_member_sex_age);
            viewHolder.iconView = (ImageView) convertView.findViewById(R.id.iv_distance);
            viewHolder.gameText = (TextView) convertView.findViewById(R.id.tv_member_game_level);
            viewHolder.levelText = (TextView) convertView.findViewById(R.id.tv_member_level);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (RoomMemberViewHolder) convertView.getTag();
        }
        // The remark name wins when it is set. Calling "".equals first is null-safe, so both null
        // and "" fall back to the nickname.
        if (!"".equals(child.getRemark_name()) && child.getRemark_name() != null) {
            viewHolder.nameText.setText(child.getRemark_name());
        } else {
            viewHolder.nameText.setText(child.getNick_name());

        }
        // Status "1" means no room or game was found, "2" a RoomActivity, and "3" one of the
        // listed net game activities. The loop does not stop early, so the last match wins:
        // iterating [Room, Tetris] ends as "3", while [Tetris, Room] ends as "2".
        String status = "1";
        for (Activity stackActivity : ActivityStack.getActivities()) {
            // 当前处于房间
            if ("RoomActivity".equals(BaseActivity.getActivityName(stackActivity)))
                status = "2";
            else if ("TetrisNetActivity".equals(BaseActivity.getActivityName(stackActivity)) ||
                    "FiveChessNetActivity".equals(BaseActivity.getActivityName(stackActivity)) ||
                    "FlyBirdNetActivity".equals(BaseActivity.getActivityName(stackActivity)) ||
                    "TwozerofoureightNetActivity".equals(BaseActivity.getActivityName(stackActivity)) ||
                    "PuzzleImgNetActivity".equals(BaseActivity.getActivityName(stackActivity)) ||
                    "SaoLeiNetActivity".equals(BaseActivity.getActivityName(stackActivity)) ||
                    "NetPKGameActivity".equals(BaseActivity.getActivityName(stackActivity)))
                status = "3";
        }
        // The else branch has to hide the button because rows are recycled; without it, a row last
        // bound during a room visit would keep its invite button.
        if ("2".equals(status)) {
            viewHolder.actionButton.setVisibility(View.VISIBLE);
            viewHolder.actionButton.setOnClickListener(new InviteClickListener(this, child));
        } else {
            viewHolder.actionButton.setVisibility(View.GONE);
        }
        // Only is_vip "1" shows the label, for example vip_level 3 gives "VIP3"; any other value,
        // null included, hides it.
        if (!"1".equals(child.getIs_vip())){
            viewHolder.levelText.setVisibility(View.GONE);
        }else if ("1".equals(child.getIs_vip())){
            viewHolder.levelText.setVisibility(View.VISIBLE);
            viewHolder.levelText.setText("VIP"+child.getVip_level());
        }
        viewHolder.distanceText.setText(child.getAge());
        // The level shows with an "LV" prefix, for example level 5 gives "LV5".
        viewHolder.gameText.setText("LV" + child.getLevel());
        // Sex "女" or "男" picks the matching background and icon, and anything else gets the
        // neutral pair. Each branch sets both, so a recycled row never keeps an earlier style, and
        // each bind decodes a fresh bitmap from resources.
        if ("女".equals(child.getSex())) {
            viewHolder.infoLayout.setBackgroundResource(R.drawable.ic_flowerlist_girl);
            viewHolder.iconView.setImageBitmap(
                    BitmapFactory.decodeResource(activity.getResources(), R.drawable.liaoxitianmai_05));
        } else if ("男".equals(child.getSex())) {
            viewHolder.infoLayout.setBackgroundResource(R.drawable.ic_flowerlist_boy);
            viewHolder.iconView.setImageBitmap(
                    BitmapFactory.decodeResource(activity.getResources(), R.drawable.liaoxitianmai_08));
        } else {
            viewHolder.infoLayout.setBackgroundResource(R.drawable.ic_profession);
            viewHolder.iconView.setImageBitmap(
                    BitmapFactory.decodeResource(activity.getResources(), R.drawable.liaoxitianmai_10));
        }
        ImageLoadHelper.displayAvatar(activity, child.getPortrait(), viewHolder.avatarView);
        // New listeners are attached on every bind so that a recycled row acts on its current
        // Child, not the one it showed before.
        viewHolder.rootLayout.setOnLongClickListener(new FriendLongClickListener(this, child));
        viewHolder.rootLayout.setOnClickListener(new ChildUidClickListener(this, child));
        return convertView;
    }
}
