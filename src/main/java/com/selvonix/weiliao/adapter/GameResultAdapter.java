/*
 * Lists the players of a finished game from a JSON array, one row each with nickname, level, score
 * and portrait, and marks the top three rows with rank backgrounds. While binding a row of a two-
 * or three-player result it may also record a first win. That happens when the saved first_win
 * flag is empty or "0", the first two scores differ and the saved uid matches record 0. It then
 * submits an encrypted task through LoginUtils and saves first_win as "1" in SharedPrefs, so later
 * binds skip it. Every row is inflated anew.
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
import com.selvonix.weiliao.utils.AesCipher;
import com.selvonix.weiliao.utils.ImageLoaderHelper;
import com.selvonix.weiliao.utils.LoginUtils;
import com.selvonix.weiliao.utils.SharedPrefs;
import com.selvonix.weiliao.widget.CircleImageView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 游戏结果界面适配器
 */

public class GameResultAdapter extends BaseAdapter {
    final Context context;
    /**
     * May be null; getCount then reports 0, so no rows are requested.
     */
    private JSONArray records;

    public GameResultAdapter(Context context, JSONArray records) {
        this.context = context;
        this.records = records;
    }

    @Override
    public int getCount() {
        return records == null ? 0 : records.length();
    }

    @Override
    public Object getItem(int position) {
        try {
            // An index outside the array throws JSONException, which is turned into null here,
            // just as a null array is.
            return null == records ? null : records.get(position);
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GameResultViewHolder holder = null;
        JSONObject record;
        try {
            // Throws JSONException when the entry is not a JSON object; the catch at the end then
            // returns an unbound row.
            record = records.getJSONObject(position);
            // 每次都新建视图，不复用 convertView
            if (null == holder) {
                holder = new GameResultViewHolder(this);
                // Inflating with a null parent keeps the row detached, and the root's layout
                // params from the XML are not applied.
                convertView = LayoutInflater.from(context).inflate(R.layout.game_result_item, null);
                holder.nameView = (TextView) convertView.findViewById(R.id.user_name_textview);
                holder.levelView = (TextView) convertView.findViewById(R.id.rank_name_textview);
                holder.rankIcon = (ImageView) convertView.findViewById(R.id.rank_icon);
                holder.portraitView = (CircleImageView) convertView.findViewById(R.id.history_portrait_image);
                holder.scoreView = (TextView) convertView.findViewById(R.id.time_textview);
                holder.rankBackground = (TextView) convertView.findViewById(R.id.rank_icon_textview);
                convertView.setTag(holder);
            } else {
                holder = (GameResultViewHolder) convertView.getTag();
            }

            // Hidden first, so rows other than position 0 end up without the icon.
            holder.rankIcon.setVisibility(View.GONE);             //判断第一名

            // The first-win check runs only for two- or three-player results. A missing or
            // non-numeric score counts as 0, and a decimal one as its whole part ("12.5" is 12).
            if (records.length() == 2) {
                JSONObject record1 = records.getJSONObject(0);
                JSONObject record2 = records.getJSONObject(1);
                int score1 = record1.optInt("score");
                int score2 = record2.optInt("score");
                // Example: record 0 has uid "9" and score 30, record 1 has uid "4" and score 20,
                // the saved uid is "9" and first_win is empty. Binding row 0 submits the task and
                // saves "1", so binding row 1 skips this whole block.
                if ("".equals(SharedPrefs.getString(context, "first_win")) || "0".equals(SharedPrefs.getString(context, "first_win"))) {//首胜
                    // Record 0 counts as the winner whenever the first two scores differ; equal
                    // scores show no icon.
                    if (score1 != score2) {
                        if (SharedPrefs.getString(context, "uid").equals(record1.optString("uid"))) {
                            try {
                                AesCipher aesCipher = new AesCipher();
                                // Seconds since the epoch, cut to int, form the start of the text
                                // that gets encrypted.
                                int timestamp = (int) (System.currentTimeMillis() / 1000);
                                String jiami = aesCipher.encrypt(timestamp + ",20,-1");
                                LoginUtils.submitTask(context, jiami);
                                // Saved only after submitTask returns. Any exception is swallowed
                                // below and leaves the flag unset, so a later bind tries again.
                                SharedPrefs.savePref(context, "first_win", "1");
                            } catch (Exception e) {
                            }
                        }
                        if (position == 0) {
                            holder.rankIcon.setVisibility(View.VISIBLE);
                        } else {
                            holder.rankIcon.setVisibility(View.GONE);
                        }
                    } else {
                        holder.rankIcon.setVisibility(View.GONE);
                    }
                }
            } else if (records.length() == 3) {
                JSONObject record1 = records.getJSONObject(0);
                JSONObject record2 = records.getJSONObject(1);
                JSONObject record3 = records.getJSONObject(2);
                int score1 = record1.optInt("score");
                int score2 = record2.optInt("score");
                int score3 = record3.optInt("score");
                if ("".equals(SharedPrefs.getString(context, "first_win")) || "0".equals(SharedPrefs.getString(context, "first_win"))) {//首胜
                    // Same rule as the two-player case: only the first two scores are compared.
                    if (score1 != score2) {
                        if (SharedPrefs.getString(context, "uid").equals(record1.optString("uid"))) {
                            try {
                                AesCipher aesCipher = new AesCipher();
                                int timestamp = (int) (System.currentTimeMillis() / 1000);
                                String jiami = aesCipher.encrypt(timestamp + ",20,-1");
                                LoginUtils.submitTask(context, jiami);
                                SharedPrefs.savePref(context, "first_win", "1");
                            } catch (Exception e) {
                            }
                        }
                        if (position == 0) {
                            holder.rankIcon.setVisibility(View.VISIBLE);
                        } else {
                            holder.rankIcon.setVisibility(View.GONE);
                        }
                    } else {
                        holder.rankIcon.setVisibility(View.GONE);
                    }
                }
            }

            // These settings decide the icon for the first three rows. Only position 0 shows it,
            // and positions 0 to 2 get the first, second and third rank backgrounds; later rows
            // keep the layout's background.
            if (position == 0) {
                holder.rankIcon.setVisibility(View.VISIBLE);
                holder.rankBackground.setBackgroundResource(R.drawable.first_rank);
            } else if (1 == position) {
                holder.rankIcon.setVisibility(View.GONE);
                holder.rankBackground.setBackgroundResource(R.drawable.second_rank);
            } else if (2 == position) {
                holder.rankIcon.setVisibility(View.GONE);
                holder.rankBackground.setBackgroundResource(R.drawable.third_rank);
            }

            // The listener keeps this record, so a tap opens the space of the player bound here.
            holder.portraitView.setOnClickListener(new PersonalSpaceClickListener3(this, record));

            holder.nameView.setText(record.optString("nick_name"));
            // optString gives "" for a missing key, so a missing level shows just "Lv" and a
            // missing score shows only "分".
            holder.levelView.setText("Lv" + record.optString("level"));
            holder.scoreView.setText(record.optString("score") + "分");
            ImageLoaderHelper.getImageLoader(context).displayImage(record.optString("portrait"), holder.portraitView, ImageLoaderHelper.getDisplayOptions());
        } catch (JSONException e) {
            // On a bad record the passed view is returned as it is, or a fresh unbound item if
            // there was none.
            if (null == convertView) {
                convertView = LayoutInflater.from(context).inflate(R.layout.game_result_item, null);
            }
        }
        return convertView;
    }
}
