/*
 * Opens PersonalSpaceActivity for the player in a game result record. It sets is_my_space to "1"
 * when the record's uid equals the saved uid and to "0" otherwise, and passes that uid as
 * look_user_id.
 */
package com.selvonix.weiliao.adapter;

import android.content.Intent;
import android.view.View;

import com.selvonix.weiliao.activity.PersonalSpaceActivity;
import com.selvonix.weiliao.utils.SharedPrefs;

import org.json.JSONObject;

/**
 * 游戏结果界面 头像点击监听
 */

class PersonalSpaceClickListener3 implements View.OnClickListener {
    final GameResultAdapter adapter;
    /**
     * Captured when the row is bound, so the tap uses this object rather than looking the row up
     * again.
     */
    final JSONObject record;

    PersonalSpaceClickListener3(GameResultAdapter adapter, JSONObject record) {
        this.adapter = adapter;
        this.record = record;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, PersonalSpaceActivity.class);
        if (record.optString("uid").equals(SharedPrefs.getString(adapter.context, "uid"))) {
            intent.putExtra("is_my_space", "1");
        } else {
            intent.putExtra("is_my_space", "0");
        }
        intent.putExtra("look_user_id", record.optString("uid"));
        adapter.context.startActivity(intent);
    }
}
