/*
 * Row click handler that opens the personal space of the captured Child by passing its uid to
 * ChildListAdapter.openPersonalSpace.
 */
package com.selvonix.weiliao.adapter;

import android.view.View;

import com.selvonix.weiliao.model.Child;

class ChildUidClickListener implements View.OnClickListener {
    final ChildListAdapter adapter;
    final Child child;

    ChildUidClickListener(ChildListAdapter adapter, Child child) {
        this.adapter = adapter;
        this.child = child;
    }

    @Override
    public void onClick(View v) {
        adapter.openPersonalSpace(child.getUid());
    }
}
