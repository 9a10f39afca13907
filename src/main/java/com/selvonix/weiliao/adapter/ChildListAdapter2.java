/*
 * Fills each row of a room member list from a list of Child objects, showing a display name,
 * level, gender styling and avatar. Each row also gets an invite button and a tap target that
 * opens that member's personal space. getView reuses rows through a ChildViewHolder stored as the
 * view tag. Whether the invite button appears depends on the names of the activities in
 * ActivityStack when the row is bound. Invite and space taps go to InviteClickListener2 and
 * PersonalSpaceClickListener2, which read the activity back from this adapter.
 */
package com.selvonix.weiliao.adapter;

import android.app.Activity;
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
import com.selvonix.weiliao.activity.RoomActivity;
import com.selvonix.weiliao.model.Child;
import com.selvonix.weiliao.utils.ActivityStack;
import com.selvonix.weiliao.utils.ImageLoaderHelper;
import com.selvonix.weiliao.widget.CircleImageView;

import java.util.List;

public class ChildListAdapter2 extends BaseAdapter {
    /**
     * Package-visible because the click listeners read it for preferences, image loading and
     * starting activities.
     */
    RoomActivity activity;
    private List<Child> children;

    public ChildListAdapter2(RoomActivity activity, List<Child> children) {
        this.children = children;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so getView is never asked for a position in that case.
        return children == null ? 0 : children.size();
    }

    @Override
    public Object getItem(int position) {
        return children == null ? null : children.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ChildViewHolder holder;
        Child child = children.get(position);
        if (view == null) {
            // Inflated without a parent, so the row layout's own root layout parameters are not
            // applied against the list.
            view = LayoutInflater.from(activity).inflate(R.layout.room2_member_list_item, null);
            holder = new ChildViewHolder(this);
            holder.rootLayout = (RelativeLayout) view.findViewById(R.id.rl_member_item_root);
            holder.nameText = (TextView) view.findViewById(R.id.tv_room2_member_item_nick_name);
            holder.avatarView = (CircleImageView) view.findViewById(R.id.img_room_member_portrait);
            holder.inviteButton = (Button) view.findViewById(R.id.btn_invite);
            holder.ageText = (TextView) view.findViewById(R.id.tv_age_small);
            holder.genderLayout = (LinearLayout) view.findViewById(R.id.ll_big_sex);
            holder.genderIcon = (ImageView) view.findViewById(R.id.iv_gender_small);
            holder.levelText = (TextView) view.findViewById(R.id.tv_level);
            view.setTag(holder);
        } else {
            holder = (ChildViewHolder) view.getTag();
        }

        // A remark name wins only when it is neither empty nor null; otherwise the nickname is
        // shown.
        if (!"".equals(child.getRemark_name()) && child.getRemark_name() != null) {
            holder.nameText.setText(child.getRemark_name());
        } else {
            holder.nameText.setText(child.getNick_name());
        }
        // Status "1" is the default, meaning no matching activity is open; "2" and "3" come from
        // the loop below.
        String status = "1";
        List<Activity> activityList = ActivityStack.getActivities();
        // Every activity on the stack is checked and later matches overwrite earlier ones, so the
        // last matching entry decides. For example, [RoomActivity, TetrisNetActivity] ends as "3"
        // and hides the invite button, while [TetrisNetActivity, RoomActivity] ends as "2" and
        // shows it.
        for (Activity act : activityList) {
            if ("RoomActivity".equals(BaseActivity.getActivityName(act))) {
                status = "2";
            } else if ("TetrisNetActivity".equals(BaseActivity.getActivityName(act)) || "FiveChessNetActivity".equals(BaseActivity.getActivityName(act)) || "FlyBirdNetActivity".equals(BaseActivity.getActivityName(act)) ||
                    "TwozerofoureightNetActivity".equals(BaseActivity.getActivityName(act)) || "PuzzleImgNetActivity".equals(BaseActivity.getActivityName(act))
                    || "SaoLeiNetActivity".equals(BaseActivity.getActivityName(act)) || "NetPKGameActivity".equals(BaseActivity.getActivityName(act))) {
                status = "3";
            }
        }
        if ("2".equals(status)) {
            holder.inviteButton.setVisibility(View.VISIBLE);
            // A new listener is attached on every bind, so a recycled row always invites the
            // member it currently shows.
            holder.inviteButton.setOnClickListener(new InviteClickListener2(this, child));
        } else {
            holder.inviteButton.setVisibility(View.GONE);
        }
        holder.levelText.setText("LV" + child.getLevel());

        // Each of the three branches sets both the background and the icon, so a recycled row
        // never keeps a previous member's gender styling.
        if ("女".equals(child.getSex())) {
            holder.genderLayout.setBackgroundResource(R.drawable.woman2_me);
            holder.genderIcon.setImageBitmap(BitmapFactory.decodeResource(activity.getResources(), R.mipmap.woman2));
        } else if ("男".equals(child.getSex())) {
            holder.genderLayout.setBackgroundResource(R.drawable.man2_me);
            holder.genderIcon.setImageBitmap(BitmapFactory.decodeResource(activity.getResources(), R.mipmap.man2));
        } else {
            holder.genderLayout.setBackgroundResource(R.drawable.secret2_me);
            holder.genderIcon.setImageBitmap(BitmapFactory.decodeResource(activity.getResources(), R.mipmap.secret2));
        }

        ImageLoaderHelper.getImageLoader(activity).displayImage(child.getPortrait(), holder.avatarView, ImageLoaderHelper.getDisplayOptions());

        // Rebound on every call for the same reason as the invite listener: the captured child
        // must match the row's current position.
        holder.rootLayout.setOnClickListener(new PersonalSpaceClickListener2(this, child));
        return view;
    }
}
