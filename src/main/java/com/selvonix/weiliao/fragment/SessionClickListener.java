/*
 * Opens ChatActivity for a tapped session, passing the Session as the data extra and "main_msg" as
 * the action. It is started for a result with request code 1001, so the fragment's
 * onActivityResult can react when the chat returns.
 */
package com.selvonix.weiliao.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.selvonix.weiliao.activity.ChatActivity;
import com.selvonix.weiliao.model.Session;

class SessionClickListener implements AdapterView.OnItemClickListener {
    final FriendsFragment messageFragment;

    SessionClickListener(FriendsFragment messageFragment) {
        this.messageFragment = messageFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> listView, View view, int position, long id) {
        Session session = messageFragment.sessions.get(position);
        Intent intent = new Intent(messageFragment.context, ChatActivity.class);
        intent.putExtra("data", session);
        intent.setAction("main_msg");
        messageFragment.startActivityForResult(intent, 1001);
    }
}
