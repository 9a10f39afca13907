/*
 * Opens the personal space of a tapped visitor, only when a uid is saved. Tapping yourself opens
 * PersonalSpaceActivity with is_my_space "1", and tapping anyone else passes "0" and their uid as
 * look_user_id. The activity's activityInstance serves as the context, starts the result request
 * with code 0 and sets the slide animation.
 */
package com.selvonix.weiliao.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.utils.SharedPrefs;

// 列表项点击跳转
class VisitorItemClickListener implements AdapterView.OnItemClickListener {
    final VisitorNewActivity activity;

    VisitorItemClickListener(VisitorNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // An empty saved uid makes the tap do nothing.
        if (!"".equals(SharedPrefs.getString(
                activity.activityInstance, "uid"))) {
            // Row positions are offset by one, so position 1 reads visitors entry 0; position 0
            // would index -1 and throw.
            if (activity.visitors.get(position - 1).getUid().equals(SharedPrefs.getString(activity.activityInstance, "uid"))) {
                Intent intent = new Intent(activity.activityInstance, PersonalSpaceActivity.class);
                intent.putExtra("is_my_space", "1");
                activity.activityInstance.startActivityForResult(intent, 0);
                activity.activityInstance.overridePendingTransition(R.anim.slide_in_left,
                        R.anim.slide_out_right);
            } else {
                Intent intent = new Intent(activity.activityInstance, PersonalSpaceActivity.class);
                intent.putExtra("is_my_space", "0");
                intent.putExtra("look_user_id", activity.visitors
                        .get(position - 1).getUid());
                activity.activityInstance.startActivityForResult(intent, 0);
                activity.activityInstance.overridePendingTransition(R.anim.slide_in_left,
                        R.anim.slide_out_right);
            }
        }
    }
}
