/*
 * Offers a delete option when a session row is long-pressed. It first cancels the notification
 * with id 144. Then, for any row except the first whose message type is not "1", it shows a
 * one-item dialog whose choice is handled by DeleteSessionListener with this listener and the
 * session.
 */
package com.selvonix.weiliao.fragment;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.selvonix.weiliao.model.Session;
import com.selvonix.weiliao.utils.LogUtils;

import java.util.ArrayList;

class SessionLongClickListener implements AdapterView.OnItemLongClickListener {
    final FriendsFragment messageFragment;

    SessionLongClickListener(FriendsFragment messageFragment) {
        this.messageFragment = messageFragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> listView, View view, int position, long id) {
        NotificationManager notificationManager = (NotificationManager) messageFragment.getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(144);
        if (messageFragment.sessions == null) {
            // A null session list is replaced with an empty one before it is indexed.
            messageFragment.sessions = new ArrayList<>();
        }
        final Session session = messageFragment.sessions.get(position);
        LogUtils.logError("-----------------------0--------------------------");
        // The row at position 0 never gets the dialog.
        if (position != 0) {
            LogUtils.logError("-----------------------1--------------------------");
            if (!session.getsMsgType().equals("1")) {
                LogUtils.logError("-----------------------2--------------------------");
                AlertDialog.Builder builder = new AlertDialog.Builder(messageFragment.context);
                builder.setItems(new String[]{"删除"},
                        new DeleteSessionListener(this, session));
                // The dialog is not shown while the activity is finishing, because a dialog cannot
                // be attached to a window that is going away.
                if (!messageFragment.getActivity().isFinishing())
                    builder.create().show();
            }
        }
        // Returning true consumes the long press, so no ordinary item click follows it.
        return true;

    }
}
