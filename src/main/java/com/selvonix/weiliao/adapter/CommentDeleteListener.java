/*
 * Handles a comment's dialog list. Choosing the first item, index 0, asks the comment adapter to
 * delete that comment by its id; any other index does nothing.
 */
package com.selvonix.weiliao.adapter;

import android.content.DialogInterface;

 class CommentDeleteListener implements DialogInterface.OnClickListener {
    final CommentClickListener owner;

    CommentDeleteListener(CommentClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
        case 0:

            owner.adapter.deleteComment(owner.comment.getComment_id());
            break;
        }
    }
}
