/*
 * Opens the tapped contact's personal space, flagged as another user's space, but only when a user
 * id is stored locally.
 */
package com.selvonix.weiliao.adapter;

import android.content.Intent;
import android.view.View;

import com.selvonix.weiliao.activity.PersonalSpaceActivity;
import com.selvonix.weiliao.model.Constact;
import com.selvonix.weiliao.utils.LogUtils;
import com.selvonix.weiliao.utils.SharedPrefs;

 class ContactAvatarClickListener implements View.OnClickListener {
    final ContactAdapter adapter;
    final Constact contact;

    ContactAvatarClickListener(ContactAdapter adapter, Constact contact) {
        this.adapter = adapter;
        this.contact = contact;
    }

    @Override
    public void onClick(View v) {
        // 跳转到个人空间
        String uid = SharedPrefs.getString(adapter.context, "uid");
        // A stored uid of "" skips the tap. A null uid still passes, because "".equals(null) is
        // false.
        if (!"".equals(uid)) {// 本地有用户id
            Intent intent = new Intent(adapter.context, PersonalSpaceActivity.class);
            LogUtils.logError("uid" + contact.getUid());
            intent.putExtra("is_my_space", "0");
            intent.putExtra("look_user_id", contact.getUid());
            adapter.context.startActivity(intent);
        }
    }
}
