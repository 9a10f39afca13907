/*
 * Opens VIPPrivilegeActivity for the tapped privilege, passing its title as "title" and its link
 * as "weburl".
 */
package com.selvonix.weiliao.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class MyVIPItemClickListener implements AdapterView.OnItemClickListener {
    final MyVIPActivity activity;

    MyVIPItemClickListener(MyVIPActivity myVIPActivity) {
        this.activity = myVIPActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // position is used directly as an index into privileges, so list rows must map one-to-one
        // onto that list; an out-of-range position throws.
        String title = this.activity.privileges.get(position).getTitle();
        String link = this.activity.privileges.get(position).getLink();
        Intent intent = new Intent(this.activity, VIPPrivilegeActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("weburl", link);
        this.activity.startActivity(intent);
    }
}
