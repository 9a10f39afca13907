/*
 * Opens the personal space of the user who sent a tapped gift record, sliding in from the right.
 */
package com.selvonix.weiliao.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.utils.SharedPrefs;

class GiftRecordItemClickListener implements AdapterView.OnItemClickListener {
    final GetGiftDetailsOtherActivity activity;

    GiftRecordItemClickListener(GetGiftDetailsOtherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        // The sender's uid is compared with the uid stored in SharedPrefs. For the signed-in
        // user's own gifts, is_my_space is "1" with no look_user_id. Otherwise it is "0" with the
        // sender's uid.
        Intent intent = new Intent(activity.getApplicationContext(),
                PersonalSpaceActivity.class);
        // position - 1 skips the list header
        if (activity.giftRecords.get(position - 1).getFrom_user().getUid()
                .equals(SharedPrefs.getString(
                        activity.getApplicationContext(), "uid"))) {
            intent.putExtra("is_my_space", "1");
        } else {
            intent.putExtra("is_my_space", "0");
            intent.putExtra("look_user_id", activity.giftRecords.get(
                    position - 1).getFrom_user().getUid());
        }
        activity.startActivity(intent);
        // This runs right after startActivity so the slide animation applies to that transition.
        activity.overridePendingTransition(R.anim.slide_right_in,
                R.anim.slide_left_out);
    }
}
