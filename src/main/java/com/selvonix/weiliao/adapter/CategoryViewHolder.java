/*
 * Caches the label and count views of one category cell so CategoryAdapter can skip repeated
 * findViewById lookups.
 */
package com.selvonix.weiliao.adapter;

import android.widget.TextView;

class CategoryViewHolder {

    final CategoryAdapter adapter;
    TextView labelView;
    TextView countView;

    CategoryViewHolder(CategoryAdapter categoryAdapter) {
        adapter = categoryAdapter;
    }
}
