/*
 * Opens the tapped player's personal space from LinkRankFragment's list, or starts the login
 * action for a result when no uid is stored. It always sends flag "0", even for the signed-in
 * user's own row.
 */
package com.selvonix.weiliao.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.selvonix.weiliao.activity.PersonalSpaceActivity;
import com.selvonix.weiliao.utils.SharedPrefs;

class RankItemClickListener3 implements AdapterView.OnItemClickListener {
    final LinkRankFragment host;

    RankItemClickListener3(final LinkRankFragment host) {
        this.host = host;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Skips position 0 and anything past the last player: with 5 players, only positions 1 to
        // 5 respond, and each reads players at position minus one.
        if (position > 0 && position < (host.players.size()+1)) {
            if (!"".equals(SharedPrefs.getString(host.context, "uid"))) {
                Intent intent = new Intent(host.context, PersonalSpaceActivity.class);
                intent.putExtra("is_my_space", "0");
                intent.putExtra("look_user_id", host.players.get(position - 1).getUser_id());
                host.startActivity(intent);
            } else {
                Intent intent = new Intent("com.selvonix.weiliao.ACTION_LOGIN");
                host.startActivityForResult(intent, 0);
            }
        }
    }
}
