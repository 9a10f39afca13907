/*
 * Opens the personal space page for a tapped flower list entry, but only when SharedPrefs holds a
 * uid. The entry at i - 1 is compared with that stored uid. A match opens the user's own space
 * with is_my_space "1". Any other entry gets is_my_space "0", with look_user_id carrying that
 * entry's uid.
 */
package com.selvonix.weiliao.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.utils.SharedPrefs;

class FlowerListItemClickListener implements AdapterView.OnItemClickListener {
    final FlowerListActivity activity;

    FlowerListItemClickListener(FlowerListActivity flowerListActivity) {
        this.activity = flowerListActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // Taps do nothing while the stored uid is empty.
        if (!"".equals(SharedPrefs.getString(this.activity.self, "uid"))) {
            // position is offset by one for the list header
            if (this.activity.flowerList.get(i - 1).getUid().equals(SharedPrefs.getString(this.activity.self, "uid"))) {
                Intent intent = new Intent(this.activity.self, PersonalSpaceActivity.class);
                intent.putExtra("is_my_space", "1");
                // Both branches use request code 0 and the same slide-in-from-right transition, so
                // the result alone does not tell which space was opened.
                this.activity.self.startActivityForResult(intent, 0);
                this.activity.self.overridePendingTransition(R.anim.page_in_from_right, R.anim.page_out_to_left);
                return;
            }
            Intent intent = new Intent(this.activity.self, PersonalSpaceActivity.class);
            intent.putExtra("is_my_space", "0");
            intent.putExtra("look_user_id", this.activity.flowerList.get(i - 1).getUid());
            this.activity.self.startActivityForResult(intent, 0);
            this.activity.self.overridePendingTransition(R.anim.page_in_from_right, R.anim.page_out_to_left);
        }
    }
}
