/*
 * Moves the group list when an index letter is tapped: the letter from the bound label is shown as
 * a short toast, and the position returned by the fragment's indexOfLetter for it becomes the list
 * selection.
 */
package com.selvonix.weiliao.fragment;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

class LetterClickListener implements View.OnClickListener {
    final FriendsFragment messageFragment;
    final TextView label;

    LetterClickListener(FriendsFragment messageFragment, TextView label) {
        this.messageFragment = messageFragment;
        this.label = label;
    }

    @Override
    public void onClick(View v) {
        String letter = label.getText().toString();
        Toast.makeText(messageFragment.context, letter,
                Toast.LENGTH_SHORT).show();
        if (messageFragment.groups != null && messageFragment.groups.size() >= 0) {
            messageFragment.groupListView.setSelection(messageFragment.indexOfLetter(letter));
        }

    }
}
