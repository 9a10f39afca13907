/*
 * Opens the topic detail screen for a tapped notification row. The extras come from the matching
 * notReadList entry: the topic id, a comment mode derived from the record type, and the reply
 * target's name, comment id and uid. The screen is started for a result with request code 0.
 */
package com.selvonix.weiliao.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.selvonix.weiliao.R;

/**
 * 通知列表
 * */
final class CommunityNotReadItemClickListener implements AdapterView.OnItemClickListener {
    final CommunityNotReadActivity notReadActivity;

    CommunityNotReadItemClickListener(CommunityNotReadActivity communityNotReadActivity) {
        this.notReadActivity = communityNotReadActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Row positions run one ahead of list indices, so only 1..size map to entries. With 3
        // entries, positions 1–3 read indices 0–2, and positions 0 and 4 do nothing.
        if (position > 0 && position < notReadActivity.notReadList.size() + 1) {
            Intent intent = new Intent(notReadActivity, CommunityDetailActivity.class);
            intent.putExtra("topic_id", notReadActivity.notReadList.get(position - 1).getTopic_id());
            // record_type "1" becomes is_comment "2" and "2" becomes "1"; any other type adds no
            // is_comment extra.
            if (notReadActivity.notReadList.get(position - 1).getRecord_type().equals("1")) {
                intent.putExtra("is_comment", "2");
            } else if (notReadActivity.notReadList.get(position - 1).getRecord_type().equals("2")) {
                intent.putExtra("is_comment", "1");
            }
            intent.putExtra("reply_name", notReadActivity.notReadList.get(position - 1)
                    .getComment_name());
            intent.putExtra("reply_id", notReadActivity.notReadList.get(position - 1)
                    .getComment_id());
            intent.putExtra("reply_uid", notReadActivity.notReadList.get(position - 1).getUid());
            notReadActivity.startActivityForResult(intent, 0);
            notReadActivity.overridePendingTransition(R.anim.tran_next_in, R.anim.tran_next_out);
        }
    }
}
