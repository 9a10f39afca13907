/*
 * Opens PersonalSpaceActivity for the recipient of a tapped gift record, flagging whether that
 * recipient is the stored current user.
 */
package com.selvonix.weiliao.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.activity.PersonalSpaceActivity;
import com.selvonix.weiliao.utils.SharedPrefs;

class GiftRecordItemClickListener implements AdapterView.OnItemClickListener {
    final GiftRecordFragment2 fragment;

    GiftRecordItemClickListener(GiftRecordFragment2 giftRecordFragment2) {
        fragment=giftRecordFragment2;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        Intent intent = new Intent(fragment.getContext(), PersonalSpaceActivity.class);
        // Row positions are one ahead of record indexes, so row 1 reads records[0]. A recipient
        // uid equal to the stored uid opens with is_my_space 1 and no look_user_id; any other uid
        // sends 0 plus the recipient's uid.
        if ((fragment.records.get(position - 1).getTo_user().getUid()).equals(SharedPrefs.getString(fragment.getContext(), "uid"))) {
            intent.putExtra("is_my_space", "1");
        } else {
            intent.putExtra("is_my_space", "0");
            intent.putExtra("look_user_id", fragment.records.get(position - 1).getTo_user().getUid());
        }
        fragment.startActivity(intent);
        fragment.getActivity().overridePendingTransition(R.anim.activity_open, R.anim.activity_close);
    }
}
