/*
 * Lists topics inside PersonalTrendsActivity. getView inflates or reuses a row, keeping its views
 * in a TrendsViewHolder tag, and bindView fills the row. It sets the nickname, age, level, time,
 * emoji-parsed content, praise and comment counts, avatar, a sex-dependent background and badge,
 * the praise icon and a nested image grid. bindView also attaches four position-bound click
 * listeners. They reach back into this adapter's activity and topics fields to finish the screen,
 * open comments, send a praise request, or act on the praise layout.
 */
package com.selvonix.weiliao.adapter;

import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.activity.PersonalTrendsActivity;
import com.selvonix.weiliao.emoji.picker.EmojiManager;
import com.selvonix.weiliao.model.PersonalTrendsData;
import com.selvonix.weiliao.utils.ImageLoaderHelper;
import com.selvonix.weiliao.widget.CircleImageView;
import com.selvonix.weiliao.view.MGridView;

import java.util.List;

public class TrendsAdapter extends BaseAdapter {

    /**
     * activity and topics are package-visible because the listener classes in this package read
     * them.
     */
    PersonalTrendsActivity activity;
    /**
     * Written on every bind from the topic's is_praise value, so it holds the state of whichever
     * row was bound last.
     */
    private boolean praised;
    List<PersonalTrendsData.DataBean.TopicListBean> topics;

    public TrendsAdapter(PersonalTrendsActivity activity, List<PersonalTrendsData.DataBean.TopicListBean> topics) {

        this.activity = activity;
        this.topics = topics;

    }

    @Override
    public int getCount() {
        return topics.size();
    }

    @Override
    public Object getItem(int position) {
        return topics.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        TrendsViewHolder viewHolder;

        if (convertView == null) {

            viewHolder = new TrendsViewHolder(this);
            // Passing the parent with attachToRoot false gives the row the parent's layout
            // parameters while leaving it to the list to add the row.
            convertView = LayoutInflater.from(activity).inflate(R.layout.adapter_topic_list, parent, false);

            viewHolder.avatar = (CircleImageView) convertView.findViewById(R.id.dn_iv_topic_head);//头像
            viewHolder.badge = (ImageView) convertView.findViewById(R.id.dn_iv_topic_head_badge);//性别徽章
            viewHolder.nameText = (TextView) convertView.findViewById(R.id.dn_tv_topic_name);//名称
            // Each holder field takes whatever view has the id shown, so text that bindView writes
            // to a field appears in that id's view. For example, ageText fills the view with id
            // dn_tv_topic_content.
            viewHolder.ageText = (TextView) convertView.findViewById(R.id.dn_tv_topic_content);
            viewHolder.levelText = (TextView) convertView.findViewById(R.id.dn_tv_topic_time);
            viewHolder.timeText = (TextView) convertView.findViewById(R.id.dn_tv_topic_praise_count);
            viewHolder.contentText = (TextView) convertView.findViewById(R.id.dn_tv_topic_comment_count);
            viewHolder.imageGrid = (MGridView) convertView.findViewById(R.id.dn_gv_topic_image);//图片

            viewHolder.praiseCountText = (TextView) convertView.findViewById(R.id.dn_tv_comment_view);
            viewHolder.commentCountText = (TextView) convertView.findViewById(R.id.dn_tv_comment_distance);
            viewHolder.praiseIcon = (ImageView) convertView.findViewById(R.id.dn_iv_topic_praise);//点赞
            viewHolder.commentIcon = (ImageView) convertView.findViewById(R.id.dn_iv_topic_comment);

            viewHolder.praiseLayout = (LinearLayout) convertView.findViewById(R.id.adapter_topic_list_praiselayout);//点赞布局
            viewHolder.ageSexLayout = (LinearLayout) convertView.findViewById(R.id.adapter_topic_list_commentlayout);//年龄性别布局

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (TrendsViewHolder) convertView.getTag();
        }

        bindView(position, viewHolder);
        return convertView;
    }

    /**
     * Fills one topic row.
     */
    private void bindView(int position, TrendsViewHolder holder) {


        // The name is set when the nickname is not an empty string, and cleared otherwise.
        if (!topics.get(position).getUser().getNick_name().equals("")) {
            holder.nameText.setText(topics.get(position).getUser().getNick_name());
        } else {
            holder.nameText.setText("");
        }

        // The praise icon is set again further down for both outcomes, so the icon a row ends with
        // depends only on whether is_praise equals "1". For example, a value of "2" first sets the
        // praised icon here and then the plain one below.
        if (topics.get(position).getIs_praise().equals("0")) {
            praised = false;
        } else {
            praised = true;
            holder.praiseIcon.setImageResource(R.drawable.have_praise_icon);

        }
        // Appending "" makes setText receive a String whatever type getAge returns.
        holder.ageText.setText(topics.get(position).getUser().getAge() + "");//年龄
        holder.levelText.setText(topics.get(position).getUser().getLevel());//用户等级
        holder.timeText.setText(topics.get(position).getCreate_time());//创建时间
        SpannableString spannableString = EmojiManager.getInstance().parseEmojis(activity, topics.get(position).getContent());
        if (!spannableString.equals("")) {
            holder.contentText.setText(spannableString);
        }
        holder.praiseCountText.setText(topics.get(position).getGood_count());//点赞数量
        holder.commentCountText.setText(topics.get(position).getComment_count());

        //评论数量

        ImageLoaderHelper.getImageLoader(activity).displayImage(
                topics.get(position).getUser().getPortrait(), holder.avatar,
                ImageLoaderHelper.getDisplayOptions());


        // The comparison starts from the literal, so a null sex value picks the last branch
        // instead of throwing. "女" (female) picks the girl background and badge, "男" (male) the
        // boy ones, and any other value the third set.
        if ("女".equals(topics.get(position).getUser().getSex())) {

            holder.ageSexLayout.setBackgroundResource(R.drawable.comment_girl);
            holder.badge.setImageResource(R.drawable.badge_nv);
        } else {
            if ("男".equals(topics.get(position).getUser().getSex())) {
                holder.ageSexLayout.setBackgroundResource(R.drawable.comment_boy);
                holder.badge.setImageResource(R.drawable.badge_nan);

            } else {

                holder.ageSexLayout.setBackgroundResource(R.drawable.comment_other);

                holder.badge.setImageResource(R.drawable.badge_gay);
            }
        }


        if ("1".equals(topics.get(position).getIs_praise())) {
            holder.praiseIcon.setImageResource(R.drawable.have_praise_icon);
        } else {
            holder.praiseIcon.setImageResource(R.drawable.ic_topic_praise);
        }


        List<PersonalTrendsData.DataBean.TopicListBean.ImageBean> images = topics.get(position).getImage();

        // A null image list hides the grid. A non-null list, even an empty one, shows the grid
        // with a new ImageGridAdapter2 built for this row.
        if (images != null) {

            holder.imageGrid.setVisibility(View.VISIBLE);
            ImageGridAdapter2 adapter = new ImageGridAdapter2(activity, images);
            holder.imageGrid.setAdapter(adapter);

        } else {

            holder.imageGrid.setVisibility(View.GONE);
        }

        // New listeners are set on each bind so a reused row acts on its current position, not the
        // one it first showed.
        holder.avatar.setOnClickListener(new TrendsBackListener(this));

        holder.commentIcon.setOnClickListener(new TrendsCommentListener(this, position));

        holder.praiseIcon.setOnClickListener(new TrendsPraiseListener(this, position));

        holder.praiseLayout.setOnClickListener(new TopicClickListener5(this, position));

    }

}
