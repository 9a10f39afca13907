/*
 * Opens the personal space of the user on a tapped list row. The own-space view opens when that
 * row's user_id equals the stored uid; otherwise the row's user_id goes out as look_user_id.
 */
package com.selvonix.weiliao.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.activity.PersonalSpaceActivity;
import com.selvonix.weiliao.utils.SharedPrefs;

class RankItemClickListener2 implements AdapterView.OnItemClickListener {
    final LocalTyrantFragment fragment;

    RankItemClickListener2(LocalTyrantFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Position 0 is the non-selectable header, so position - 1 maps the clicked row into dataList.
        // While the list is empty, clicks do nothing.
        if (fragment.dataList.size() > 0){
            // Example: tapping the first row under the header gives position 1, which reads
            // dataList.get(0).
            if (fragment.dataList.get(position-1).getUser_id().equals(SharedPrefs.getString(fragment.getContext(), "uid"))){
                Intent intent = new Intent(fragment.getContext(), PersonalSpaceActivity.class);
                intent.putExtra("is_my_space", "1");
                // The activity is started through the fragment, and the slide animation is set on
                // its activity straight after, where overridePendingTransition takes effect.
                fragment.startActivity(intent);
                fragment.getActivity().overridePendingTransition(R.anim.anim_slide_right_in, R.anim.anim_slide_left_out);
            }else {
                Intent intent = new Intent(fragment.getContext(), PersonalSpaceActivity.class);
                intent.putExtra("is_my_space", "0");
                // is_my_space is passed as the string "0" or "1", the same values the fragment's
                // avatar clicks use.
                intent.putExtra("look_user_id", fragment.dataList.get(position-1).getUser_id());
                fragment.startActivity(intent);
                fragment.getActivity().overridePendingTransition(R.anim.anim_slide_right_in, R.anim.anim_slide_left_out);
            }
        }
    }
}
