/*
 * Feeds a list with daily tasks, binding each task's thumbnail, title, optional rewards, progress
 * and claim state into a recycled item_task row. Only a task that is complete and not yet received
 * gets an EverydayReceiveListener. Its click calls requestReward, which posts the claim.
 * EverydayReceiveHandler then sets the task's received flag and calls notifyDataSetChanged, so
 * getView redraws the row in its received state. The handler finds the task by index in the same
 * list the adapter holds.
 */
package com.selvonix.weiliao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.model.MissionData;
import com.selvonix.weiliao.utils.ApiConfig;
import com.selvonix.weiliao.utils.ImageLoadHelper;
import com.selvonix.weiliao.utils.SharedPrefs;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import java.util.List;

public class EverydayTaskAdapter extends BaseAdapter
{
    /**
     * Used to inflate rows, to load thumbnails, to read the stored uid and token, and by
     * EverydayReceiveHandler to show toasts.
     */
    Context context;
    /**
     * This is the caller's list reference, not a copy. getCount needs it to be non-null, and the
     * reward handler changes its items in place.
     */
    List<MissionData.DataBean.EverydayTaskBean> everydayTasks;

    public EverydayTaskAdapter(Context context, List<MissionData.DataBean.EverydayTaskBean> everydayTasks)
    {
        super();
        this.context = context;
        this.everydayTasks = everydayTasks;
    }

    @Override
    public int getCount()
    {
        return everydayTasks.size();
    }

    @Override
    public Object getItem(int position)
    {
        return everydayTasks.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // The id is only the position, so it does not follow a task if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        EverydayViewHolder viewHolder;
        // A row is inflated only when there is no view to recycle. Its child views are looked up
        // once and kept in the tag, so a recycled row skips findViewById.
        if (convertView == null)
        {
            viewHolder = new EverydayViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_task, parent, false);
            viewHolder.icon = (ImageView) convertView.findViewById(R.id.image_task_icon);
            viewHolder.titleText = (TextView) convertView.findViewById(R.id.text_task_title);
            viewHolder.experienceText = (TextView) convertView.findViewById(R.id.text_task_experience);
            viewHolder.scoreText = (TextView) convertView.findViewById(R.id.text_task_score);
            viewHolder.countText = (TextView) convertView.findViewById(R.id.text_task_count);
            viewHolder.statusText = (TextView) convertView.findViewById(R.id.text_task_status);
            viewHolder.buttonLayout = (LinearLayout) convertView.findViewById(R.id.layout_task_button);
            convertView.setTag(viewHolder);
        } else
        {
            viewHolder = (EverydayViewHolder) convertView.getTag();
        }

        // The icon comes from the task's portrait through ImageLoadHelper, which is called on
        // every bind, including for recycled rows.
        ImageLoadHelper.displayThumbnail(context,everydayTasks.get(position).getPortrait(),viewHolder.icon);
        viewHolder.titleText.setText(everydayTasks.get(position).getTask_title());
        String experience = everydayTasks.get(position).getGet_experience();
        // getGet_experience must not return null, because length() is called on it. An empty
        // string hides the label, while "10" shows it with the fixed prefix followed by 10.
        if (experience.length() > 0)
        {
            viewHolder.experienceText.setVisibility(View.VISIBLE);
            viewHolder.experienceText.setText("经验+" + experience);
        } else
        {
            viewHolder.experienceText.setVisibility(View.GONE);
        }
        String score = everydayTasks.get(position).getGet_score();
        // Same rule as experience: an empty score hides the label, and a null score throws.
        if (score.length() > 0)
        {
            viewHolder.scoreText.setVisibility(View.VISIBLE);
            viewHolder.scoreText.setText("金币+" + score);
        } else
        {
            viewHolder.scoreText.setVisibility(View.GONE);
        }

        // A complete_status other than "0" or "1", or an is_receive other than "0" or "1", sets no
        // label or background. The row then keeps whatever the recycled view last showed.
        if (everydayTasks.get(position).getComplete_status().equals("0"))
        {
            viewHolder.statusText.setText("未达成");
            viewHolder.buttonLayout.setBackgroundResource(R.drawable.bg_stroke_blue);
        } else if (everydayTasks.get(position).getComplete_status().equals("1"))
        {
            if (everydayTasks.get(position).getIs_receive().equals("0"))
            {
                viewHolder.statusText.setText("领取");
                viewHolder.buttonLayout.setBackgroundResource(R.drawable.bg_stroke_blue_solid);
            } else if (everydayTasks.get(position).getIs_receive().equals("1"))
            {
                viewHolder.statusText.setText("已领取");
                viewHolder.buttonLayout.setBackgroundResource(R.drawable.bg_stroke_gray);
            }
        }
        // Only a claimable row gets a listener that posts the claim; other rows drop the one a
        // recycled row may carry.
        if(everydayTasks.get(position).getComplete_status().equals("1") && everydayTasks.get(position).getIs_receive().equals("0"))
        {
            // The listener captures this position, so the claim targets whatever task sits at that
            // index when the click happens.
            viewHolder.buttonLayout.setOnClickListener(new EverydayReceiveListener(this, position));
        } else
        {
            viewHolder.buttonLayout.setOnClickListener(null);
        }
        // Shows progress as current over total; for example, current 2 and total 5 give "(2/5)".
        viewHolder.countText.setText("("+everydayTasks.get(position).getCurrent_count() +"/"+everydayTasks.get(position).getTask_count()+")");
        return convertView;
    }

    /**
     * Posts the claim for the task at taskPosition using the stored uid and token. The reply
     * updates the same index, so the list must not be reordered while a request is pending.
     */
    final void requestReward(int taskPosition)
    {
        String url = ApiConfig.taskReceiveReward;
        RequestParams params=new RequestParams();
        params.put("user_id", SharedPrefs.getString(context,"uid"));
        params.put("auth_key",SharedPrefs.getString(context,"token"));
        // taskPosition must be below everydayTasks.size(), otherwise get throws before any request
        // is sent.
        params.put("taskId",everydayTasks.get(taskPosition).getTask_id());

        // Each claim uses a new client. The reply goes to an EverydayReceiveHandler tied to this
        // adapter and index.
        AsyncHttpClient client = new AsyncHttpClient();
        client.post(url,params,new EverydayReceiveHandler(this,taskPosition));
    }
}
