/*
 * Listens on the "已添加" button of already-added rows; onClick is empty, so taps have no effect.
 */
package com.selvonix.weiliao.adapter;

import android.view.View;

 class ContactAddedClickListener implements View.OnClickListener {
    final ContactAdapter adapter;

    ContactAddedClickListener(ContactAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        
    }
}
