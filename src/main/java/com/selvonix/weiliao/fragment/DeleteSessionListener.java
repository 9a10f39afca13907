/*
 * Handles the delete choice from the session long-press dialog. It removes the session from the
 * persistent store by its chat user uid and then from the fragment's in-memory list. It then
 * subtracts the session's count from the fragment's unreadCount and updates the main activity's
 * title badge before refreshing the adapter.
 */
package com.selvonix.weiliao.fragment;

import android.content.DialogInterface;
import android.view.View;

import com.selvonix.weiliao.activity.MainActivity;
import com.selvonix.weiliao.model.Session;
import com.selvonix.weiliao.utils.LogUtils;

class DeleteSessionListener implements DialogInterface.OnClickListener {
    final SessionLongClickListener longClickListener;
    final Session session;

    DeleteSessionListener(SessionLongClickListener longClickListener, Session session) {
        this.longClickListener = longClickListener;
        this.session = session;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        LogUtils.logError("-----------------------3--------------------------");
        MainActivity.instance.getSessionStore().deleteByChatUserUid(session.getsChatUserUid());
        if (longClickListener.messageFragment.sessions.size() > 0) {
            longClickListener.messageFragment.sessions.remove(session);
        }
        if (longClickListener.messageFragment.unreadCount > 0) {
            // The session's getsMsgColumn value is parsed and subtracted; for example, a total of
            // 5 with "2" leaves 3, and a non-numeric value throws NumberFormatException.
            longClickListener.messageFragment.unreadCount = longClickListener.messageFragment.unreadCount - Integer.parseInt(session.getsMsgColumn());
        }
        // At zero the title badge is hidden; otherwise it shows the new total as text.
        if (longClickListener.messageFragment.unreadCount == 0) {
            MainActivity.instance.titleTextView.setVisibility(View.GONE);
        } else {
            MainActivity.instance.titleTextView.setText(longClickListener.messageFragment.unreadCount + "");
        }
        longClickListener.messageFragment.sessionAdapter.notifyDataSetChanged();
    }
}
