/*
 * Opens the personal space of the user who sent the tapped gift record. If that sender's uid
 * equals the uid saved in SharedPrefs, the space is marked as the viewer's own; otherwise the
 * sender's uid is passed as the user to look at.
 */
package com.selvonix.weiliao.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.activity.PersonalSpaceActivity;
import com.selvonix.weiliao.utils.SharedPrefs;

class GiftRecordClickListener implements AdapterView.OnItemClickListener {
    final GiftRecordFragment owner;

    GiftRecordClickListener(GiftRecordFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        Intent intent = new Intent(owner.getContext(), PersonalSpaceActivity.class);
        // Positions are shifted by one, so the record at index n is at list position n + 1.
        if (owner.records.get(position - 1).getFrom_user().getUid()
                .equals(SharedPrefs.getString(owner.getContext(), "uid"))) {
            intent.putExtra("is_my_space", "1");
        } else {
            intent.putExtra("is_my_space", "0");
            intent.putExtra("look_user_id", owner.records.get(position - 1)
                    .getFrom_user().getUid());
        }
        owner.startActivity(intent);
        // This runs after startActivity, so the new screen slides in from the right while the
        // current one leaves to the left.
        owner.getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }
}
