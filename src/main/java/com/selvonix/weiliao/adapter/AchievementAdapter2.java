/*
 * Supplies a list view with achievement icons, showing no more than the first five entries of the
 * list given to the constructor. getView reuses rows through an AchievementHolder stored as the
 * row's tag. The icon view is looked up only when a row is first inflated, and after that only the
 * thumbnail is reloaded for the new position.
 */
package com.selvonix.weiliao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.model.PersonalSpaceData;
import com.selvonix.weiliao.utils.ImageLoadHelper;

import java.util.List;

public class AchievementAdapter2 extends BaseAdapter {

    //适配器上下文
    private Context context;
    private List<PersonalSpaceData.DataBean.UserReceiveAchievementBean> achievements;

    public AchievementAdapter2(Context context, List<PersonalSpaceData.DataBean.UserReceiveAchievementBean> achievements) {
        this.context = context;

        this.achievements = achievements;
    }

    @Override
    public int getCount() {

        // The row count is capped at five: with 8 achievements positions 0 to 4 are shown, and
        // with 3 all three are shown.
        return achievements.size() <= 5 ? achievements.size() : 5;

    }

    @Override
    public Object getItem(int position) {
        return achievements.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        AchievementHolder achievementHolder;

        // A null convertView means no row is available for reuse, so a layout is inflated and its
        // holder is attached as the tag. Otherwise the holder stored earlier is read back from the
        // tag.
        if (convertView == null) {

            achievementHolder = new AchievementHolder(this);

            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_achievement2, null);
            achievementHolder.iconView = (ImageView) convertView.findViewById(R.id.iv_adapter_achievement2_icon);

            convertView.setTag(achievementHolder);
        } else {

            achievementHolder = (AchievementHolder) convertView.getTag();
        }

        ImageLoadHelper.displayThumbnail(context, achievements.get(position).getPortrait(),

                achievementHolder.iconView);

        return convertView;
    }

}
