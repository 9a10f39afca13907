/*
 * Opens the personal space of the user behind a tapped praise row. The tap is acted on only when a
 * uid is saved. If the row's user is the saved user, PersonalSpaceActivity opens with is_my_space
 * "1". Otherwise it opens with "0" and that user's uid as look_user_id. Both are started for a
 * result with request code 0 and a slide animation.
 */
package com.selvonix.weiliao.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.utils.SharedPrefs;

class TopicPraiseItemClickListener implements AdapterView.OnItemClickListener {
    final TopicPraiseListActivity activity;

    TopicPraiseItemClickListener(TopicPraiseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // With an empty saved uid, treated as logged out, the tap does nothing.
        if (!"".equals(SharedPrefs.getString(
                activity.getApplicationContext(), "uid"))) {
            // Row positions are offset by one before indexing praiseList, so position 1 maps to
            // entry 0; position 0 would index -1 and throw.
            if (activity.praiseList.get(position - 1).getUser()
                    .getUid().equals(SharedPrefs.getString(activity.getApplicationContext(), "uid"))) {
                Intent intent = new Intent(activity.getApplicationContext(), PersonalSpaceActivity.class);
                intent.putExtra("is_my_space", "1");
                activity.startActivityForResult(intent, 0);
                activity.overridePendingTransition(R.anim.slide_in_left,
                        R.anim.slide_out_right);
            } else {
                Intent intent = new Intent(activity.getApplicationContext(), PersonalSpaceActivity.class);
                intent.putExtra("is_my_space", "0");
                intent.putExtra("look_user_id", activity.praiseList
                        .get(position - 1).getUser()
                        .getUid());
                activity.startActivityForResult(intent, 0);
                activity.overridePendingTransition(R.anim.slide_in_left,
                        R.anim.slide_out_right);

            }
        }
    }
}
