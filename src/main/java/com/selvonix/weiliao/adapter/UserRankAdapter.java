/*
 * Shows a ranking list from a JSONArray of user objects, each row giving nickname, level, score
 * and avatar. The first three positions get distinct rank backgrounds, and only the first gets a
 * badge. A null array yields zero rows. Clicking an avatar opens that user's space through a
 * listener built with the row's JSON object. A JSON failure while reading the row returns an
 * inflated row with no data.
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
import com.selvonix.weiliao.utils.ImageLoaderHelper;
import com.selvonix.weiliao.widget.CircleImageView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserRankAdapter
        extends
        BaseAdapter {

    /**
     * 上下文
     */
    final Context context;
    private JSONArray users;


    public UserRankAdapter(Context context, JSONArray users) {

        this.context = context;

        this.users=users;


    }

    @Override
    public int getCount() {
        // A null array counts as empty, which is how a failed "user_list" parse in the game record
        // adapter shows no rows.
        return users==null?0:users.length();
    }

    @Override
    public Object getItem(final int position) {

        try {
            // Returns the raw element, or null when get throws for an index out of range.
            return users==null?null:users.get(position);
        } catch (JSONException e) {
        }
        return null;
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ProfileItemHolder holder=null;
        JSONObject data=null;
        try {
            // Throws JSONException when the element is missing or is not an object; the catch
            // below then returns a row with no data.
            data=users.getJSONObject(position);
            // holder is always null here, so a new row view is inflated every time
            if(holder==null)
            {
                holder=new ProfileItemHolder(this);
                convertView = LayoutInflater.from(context).inflate(R.layout.item_user_rank,null);
                holder.nameView= (TextView) convertView.findViewById(R.id.tv_user_name);
                holder.levelView= (TextView) convertView.findViewById(R.id.tv_level);
                holder.badgeIcon= (ImageView) convertView.findViewById(R.id.iv_badge);
                holder.avatarView= (CircleImageView) convertView.findViewById(R.id.iv_user_avatar);
                holder.scoreView= (TextView) convertView.findViewById(R.id.tv_amount);
                holder.rankView= (TextView) convertView.findViewById(R.id.tv_order);
                convertView.setTag(holder);
            }
            else
            {
                holder = (ProfileItemHolder) convertView.getTag();
            }
        } catch (JSONException e) {
            // On failure the given convert view is reused, or a row is inflated if there is none,
            // and it is returned unfilled.
            if (null == convertView) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_user_rank, null);
            }
            return convertView;
        }

        try {
            // The badge starts hidden and is shown only for position 0, so positions past 2 keep
            // it hidden along with the layout's default rank background.
            holder.badgeIcon.setVisibility(View.GONE);
            if(users.length()==2) {
                JSONObject u1 = users.getJSONObject(0);
                JSONObject u2 = users.getJSONObject(1);
            } else if(users.length()==3){
                JSONObject u1 = users.getJSONObject(0);
                JSONObject u2 = users.getJSONObject(1);
                JSONObject u3 = users.getJSONObject(2);
            }
            if(position==0)
            {
                holder.badgeIcon.setVisibility(View.VISIBLE);
                // Positions 0, 1 and 2 get the first, second and third star backgrounds.
                holder.rankView.setBackgroundResource(R.drawable.first_runner_star);
            }
            else if(1==position)
            {
                holder.badgeIcon.setVisibility(View.GONE);
                holder.rankView.setBackgroundResource(R.drawable.second_runner_star);
            }else if(2==position)
            {
                holder.badgeIcon.setVisibility(View.GONE);
                holder.rankView.setBackgroundResource(R.drawable.third_runner_star);
            }
            holder.nameView.setText(data.optString("nick_name"));
            // For example, level 5 and score 120 display as Lv5 and 120分; missing keys give Lv and
            // 分 alone.
            holder.levelView.setText("Lv" + data.optString("level"));
            holder.scoreView.setText(data.optString("score") + "分");


            ImageLoaderHelper.getImageLoader(context).displayImage(data.optString("portrait"), holder.avatarView, ImageLoaderHelper.getPortraitOptions());
            // Each bind attaches a fresh listener holding this row's JSON object.
            holder.avatarView.setOnClickListener(new UserRankClickListener(this, data));


        } catch (JSONException ignored) {

        }
        return convertView;
    }

}
