/*
 * Opens a topic page for a tapped row of DiscoverFragment's category list. The choice depends on
 * the category's id, not its row, and the id is passed on as extra "category_id".
 */
package com.selvonix.weiliao.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.selvonix.weiliao.activity.ConstellationActivity;
import com.selvonix.weiliao.activity.FeelingActivity;

/**
 * Opens the topic list of the tapped category: 2 = FeelingActivity, 3 = ConstellationActivity.
 */
class CategoryItemClickListener implements AdapterView.OnItemClickListener {
    final DiscoverFragment fragment;

    CategoryItemClickListener(DiscoverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes fragment.categories. showCategories fills that list in the same order
        // as the names the adapter shows, so the row and the category match.
        String categoryId = fragment.categories.get(position).getId();
        Intent intent = null;
        if ("2".equals(categoryId)) {
            intent = new Intent(fragment.activity, FeelingActivity.class);
        } else if ("3".equals(categoryId)) {
            intent = new Intent(fragment.activity, ConstellationActivity.class);
        }
        // Ids other than "2" and "3" leave the intent null, and the tap is ignored.
        if (intent != null) {
            intent.putExtra("category_id", categoryId);
            fragment.startActivity(intent);
        }
    }
}
