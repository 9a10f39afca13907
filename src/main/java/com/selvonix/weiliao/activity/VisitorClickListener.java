/*
 * Opens the visitor list on any item tap, with the slide-in-from-right transition. For the own
 * space isMySpace is "1" and no user id is sent. Otherwise isMySpace is "0", and look_user_id is
 * copied from the intent that opened PersonalSpaceActivity, not from the lookUserId field the
 * other listeners use.
 */
package com.selvonix.weiliao.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.selvonix.weiliao.R;

class VisitorClickListener implements AdapterView.OnItemClickListener {

    final PersonalSpaceActivity activity;

    VisitorClickListener(PersonalSpaceActivity personalSpaceActivity) {
        this.activity = personalSpaceActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (activity.isMine == true) {
            Intent intent = new Intent(activity, VisitorNewActivity.class);
            intent.putExtra("isMySpace", "1");
            activity.startActivity(intent);
            activity.overridePendingTransition(
                    R.anim.slide_in_right, R.anim.slide_out_left);
        } else {
            Intent intent = new Intent(activity, VisitorNewActivity.class);
            intent.putExtra("isMySpace", "0");
            // getStringExtra returns null when the opening intent had no look_user_id, and that
            // null is passed on as it is.
            intent.putExtra("look_user_id", activity.getIntent().getStringExtra("look_user_id"));
            activity.startActivity(intent);
            activity.overridePendingTransition(
                    R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }
}
