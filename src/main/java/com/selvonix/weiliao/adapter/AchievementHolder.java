/*
 * Caches the icon view of one achievement row so a reused row skips the view lookup.
 */
package com.selvonix.weiliao.adapter;

import android.widget.ImageView;

class AchievementHolder {
    final AchievementAdapter2 owner;
    ImageView iconView;

    AchievementHolder(AchievementAdapter2 outer) {
        owner = outer;
    }
}
