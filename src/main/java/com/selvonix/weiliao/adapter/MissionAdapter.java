/*
 * Lists tasks, each with a title that includes its score and either a check icon or a status text.
 * getView inflates a fresh i_mission row with a new MissionViewHolder on every call, then chooses
 * which of the two views is visible. A task without a current count depends only on
 * complete_status. A task with a current count is also done when that count equals its maximum,
 * and otherwise shows "current/max".
 */
package com.selvonix.weiliao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.model.Mission;

import java.util.List;

/**
 * 任务适配器
 */

public class MissionAdapter extends BaseAdapter {

    private List<Mission> missions;
    private Context context;

    public MissionAdapter(Context context, List<Mission> missions) {
        this.missions = missions;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, and getItem returns null instead of throwing.
        return missions == null ? 0 : missions.size();
    }

    @Override
    public Object getItem(int position) {
        return missions == null ? null : missions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Mission mission = missions.get(position);
        MissionViewHolder holder;
        // a fresh row is always inflated; recycled views are not reused
        if (true) {
            holder = new MissionViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.i_mission, null);
            holder.titleView = (TextView) convertView.findViewById(R.id.i_mission_tv_title);
            holder.statusView = (TextView) convertView.findViewById(R.id.i_mission_tv_status);
            holder.checkIcon = (ImageView) convertView.findViewById(R.id.i_mission_iv_check);

            convertView.setTag(holder);
        } else {
            holder = (MissionViewHolder) convertView.getTag();
        }
        // The score is appended to the title, so a title "Sign in" with score 5 shows "Sign
        // in(5积分)".
        holder.titleView.setText(mission.getTask_title() + "(" + mission.getGet_score() + "积分)");
        // In this branch the status text becomes visible but is not filled in, so it shows
        // whatever text the layout gives it.
        if (mission.getTask_current_complete_count() == null) {
            if ("1".equals(mission.getComplete_status())) {
                holder.checkIcon.setVisibility(View.VISIBLE);
                holder.statusView.setVisibility(View.GONE);
            } else {
                holder.checkIcon.setVisibility(View.GONE);
                holder.statusView.setVisibility(View.VISIBLE);
            }
        } else {
            // The counts are compared with equals rather than ==, so equal values held in
            // different objects still match. A complete_status of "1" marks the task done even
            // when the counts differ; for example, 2 of 5 with any other status shows "2/5".
            if (mission.getTask_current_complete_count().equals(mission.getTask_max_count())
                    || "1".equals(mission.getComplete_status())) {
                holder.checkIcon.setVisibility(View.VISIBLE);
                holder.statusView.setVisibility(View.GONE);
            } else {
                holder.checkIcon.setVisibility(View.GONE);
                holder.statusView.setVisibility(View.VISIBLE);
                holder.statusView.setText(mission.getTask_current_complete_count() + "/" + mission.getTask_max_count());
            }
        }

        return convertView;
    }
}
