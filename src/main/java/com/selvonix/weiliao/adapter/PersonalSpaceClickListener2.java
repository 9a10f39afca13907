/*
 * Opens PersonalSpaceActivity for the captured Child's uid when a ChildListAdapter2 row is tapped.
 * It marks the space as someone else's by putting "0" under the "isMySpace" extra.
 */
package com.selvonix.weiliao.adapter;

import android.content.Intent;
import android.view.View;

import com.selvonix.weiliao.activity.PersonalSpaceActivity;
import com.selvonix.weiliao.model.Child;

class PersonalSpaceClickListener2 implements View.OnClickListener {
    final ChildListAdapter2 adapter;
    final Child child;

    PersonalSpaceClickListener2(ChildListAdapter2 adapter, Child child) {
        this.adapter = adapter;
        this.child = child;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity, PersonalSpaceActivity.class);
        intent.putExtra("isMySpace", "0");
        intent.putExtra("look_user_id", child.getUid());
        // Started from the adapter's RoomActivity, so the new screen joins that activity's task.
        adapter.activity.startActivity(intent);
    }
}
