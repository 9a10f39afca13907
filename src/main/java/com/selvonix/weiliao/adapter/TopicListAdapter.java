/*
 * Binds community topics, from a list shared with ConstellationActivity, into item2_comm rows and
 * starts topic deletion. getView reuses a row's TopicViewHolder2 when one exists and fills either
 * the plain-post block for types "1" and "3" or the shared-game block for type "2". It then fills
 * the author, counters and badges and attaches click listeners that capture the row index. Those
 * listeners read topics and activity straight from this adapter, so item changes they make, as
 * PraiseResponseHandler2 does, appear after notifyDataSetChanged. deleteTopic shows a loading
 * dialog and posts the deletion request.
 */
package com.selvonix.weiliao.adapter;

import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.activity.ConstellationActivity;
import com.selvonix.weiliao.activity.NetGameActivity;
import com.selvonix.weiliao.activity.NetPKGameActivity;
import com.selvonix.weiliao.emoji.picker.EmojiManager;
import com.selvonix.weiliao.games.eluosifangkuai.TetrisActivity;
import com.selvonix.weiliao.games.eluosifangkuai.net.TetrisNetActivity;
import com.selvonix.weiliao.games.fivechess.FiveChessActivity;
import com.selvonix.weiliao.games.fivechess.FiveChessNetActivity;
import com.selvonix.weiliao.games.flybird2.main.FlyBirdActivity;
import com.selvonix.weiliao.games.flybird2.main.FlyBirdNetActivity;
import com.selvonix.weiliao.games.game2048.TwozerofoureightActivity;
import com.selvonix.weiliao.games.game2048.TwozerofoureightNetActivity;
import com.selvonix.weiliao.games.pintu2.PuzzleImgActivity;
import com.selvonix.weiliao.games.pintu2.PuzzleImgNetActivity;
import com.selvonix.weiliao.games.saolei.SaoLeiActivity;
import com.selvonix.weiliao.games.saolei.SaoLeiNetActivity;
import com.selvonix.weiliao.games.whoistheundercover.single.CoverMenuActivity;
import com.selvonix.weiliao.model.MyGameName;
import com.selvonix.weiliao.model.Topic;
import com.selvonix.weiliao.utils.ApiConfig;
import com.selvonix.weiliao.utils.ImageLoadHelper;
import com.selvonix.weiliao.utils.SharedPrefs;
import com.selvonix.weiliao.widget.CircleImageView;
import com.selvonix.weiliao.widget.EmojiconTextView;
import com.selvonix.weiliao.widget.GetWidget;
import com.selvonix.weiliao.widget.MDialog;
import com.selvonix.weiliao.view.MGridView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import java.util.List;

public class TopicListAdapter extends BaseAdapter {
    /**
     * Held by reference as passed in, so the activity and every listener in this package see the
     * same list, and their position indexes point into it.
     */
    List<Topic.DataEntity.TopicListEntity> topics;
    /**
     * Supplies the context, the handler and the result-returning launches that the row listeners
     * use.
     */
    ConstellationActivity activity;

    public TopicListAdapter(ConstellationActivity activity, List<Topic.DataEntity.TopicListEntity> topics) {
        this.activity = activity;
        this.topics = topics;
    }

    @Override
    public int getCount() {
        // getCount follows topics.size(), so the list must be non-null before the adapter is
        // attached.
        return topics.size();
    }

    @Override
    public Object getItem(int position) {
        return topics.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row index doubles as the id, so ids shift whenever items are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        TopicViewHolder2 holder;
        Log.d("community__", String.valueOf(position));
        // A new row looks up all views once and keeps them in the tag; a recycled row reads them
        // back, so any field not set below on a pass keeps the previous topic's value.
        if (view == null) {
            holder = new TopicViewHolder2(this);
            // Inflating with a null parent means the layout root's own layout params are not
            // applied.
            view = LayoutInflater.from(activity).inflate(R.layout.item2_comm, null);
            holder.levelText = (TextView) view.findViewById(R.id.imtem1_comm_title);
            holder.deleteText = (TextView) view.findViewById(R.id.imtem1_comm_name2);
            holder.dateView = (TextView) view.findViewById(R.id.imtem1_comm_date2);
            holder.sexIcon = (ImageView) view.findViewById(R.id.imtem1_comm_image);
            holder.contentView = (TextView) view.findViewById(R.id.imtem1_comm_content2);
            holder.locationText = (TextView) view.findViewById(R.id.imtem1_comm_address);
            holder.praiseCountText = (TextView) view.findViewById(R.id.image_4_good2);
            holder.nickText = (TextView) view.findViewById(R.id.imtem2_comm_name2);
            holder.userAvatarView = (CircleImageView) view.findViewById(R.id.imtem2_comm_image2);
            holder.commentCountText = (TextView) view.findViewById(R.id.imtem1_text_view3);
            holder.imageGrid = (MGridView) view.findViewById(R.id.imtem1_comm_grid);
            holder.imageContainer = (LinearLayout) view.findViewById(R.id.topic_images_container);
            holder.quoteLayout = (RelativeLayout) view.findViewById(R.id.topic_img_or_content_layout);
            holder.quoteContainer = (LinearLayout) view.findViewById(R.id.topic_game);
            holder.quoteSourceView = (TextView) view.findViewById(R.id.imtem1_comm_source);
            holder.quoteContentView = (EmojiconTextView) view.findViewById(R.id.topic_content);
            holder.quoteImageGrid = (MGridView) view.findViewById(R.id.imtem1_comm_grid2333);
            holder.quoteAvatarView = (ImageView) view.findViewById(R.id.topic_game_avatar);
            holder.gameNameText = (TextView) view.findViewById(R.id.topic_game_title);
            holder.gameDescText = (TextView) view.findViewById(R.id.topic_game_desc);
            holder.pkText = (TextView) view.findViewById(R.id.topic_game_count);
            holder.ageText = (TextView) view.findViewById(R.id.imtem1_comm_title2);
            holder.ageSexLayout = (LinearLayout) view.findViewById(R.id.imtem1_set_background);
            holder.vipView = (TextView) view.findViewById(R.id.common_text_view26);
            view.setTag(holder);
        } else holder = (TopicViewHolder2) view.getTag();
        // Types "1" and "3" show plain content with their own image grid and hide the shared-game
        // block; type "2" does the reverse. Any other type skips both branches, leaving both
        // blocks as the reused row had them.
        if (topics.get(position).getTopic_type().equals("1") || topics.get(position).getTopic_type().equals("3")) {
            List<Topic.DataEntity.ImageUrl> images = topics.get(position).getImage();
            holder.quoteLayout.setVisibility(View.GONE);
            holder.quoteContainer.setVisibility(View.VISIBLE);

            // parseEmojis runs twice, once to test for visible text and once for the text set;
            // empty content hides the view.
            if (EmojiManager.getInstance().parseEmojis(activity, topics.get(position).getContent()).length() > 0) {
                holder.contentView.setVisibility(View.VISIBLE);
                holder.contentView.setText(EmojiManager.getInstance().parseEmojis(activity, topics.get(position).getContent()));
            } else holder.contentView.setVisibility(View.GONE);

            // A null image list hides this grid, but an empty non-null list still shows it with a
            // new TopicImageAdapter.
            if (images != null) {
                holder.imageGrid.setVisibility(View.VISIBLE);
                TopicImageAdapter imageAdapter = new TopicImageAdapter(activity, images);
                holder.imageGrid.setAdapter(imageAdapter);
            } else holder.imageGrid.setVisibility(View.GONE);
        } else if (topics.get(position).getTopic_type().equals("2")) {
            final List<Topic.DataEntity.ImageUrl> images = topics.get(position).getImage();
            holder.quoteContainer.setVisibility(View.GONE);
            holder.quoteLayout.setVisibility(View.VISIBLE);

            // The source line appears only when share_top_content is non-empty.
            String share_top_content = topics.get(position).getShare_top_content();
            if (share_top_content.length() > 0) {
                holder.quoteSourceView.setVisibility(View.VISIBLE);
                holder.quoteSourceView.setText(share_top_content);
            } else holder.quoteSourceView.setVisibility(View.GONE);

            if (EmojiManager.getInstance().parseEmojis(activity, topics.get(position).getContent()).length() > 0) {
                holder.quoteContentView.setVisibility(View.VISIBLE);
                holder.quoteContentView.setText(EmojiManager.getInstance().parseEmojis(activity, topics.get(position).getContent()));
            } else holder.quoteContentView.setVisibility(View.GONE);

            // pkText是按钮
            if (topics.get(position).getGame().getGame_category().equals("7")) {
                holder.pkText.setText("我要测试");
            } else holder.pkText.setText("我要挑战");

            // This branch tests size only, so for type "2" the image list must not be null.
            if (images.size() > 0) {
                holder.quoteImageGrid.setVisibility(View.VISIBLE);
                TopicImageAdapter imageAdapter = new TopicImageAdapter(activity, images);
                holder.quoteImageGrid.setAdapter(imageAdapter);
            } else holder.quoteImageGrid.setVisibility(View.GONE);

            // The game's image loads as a thumbnail, while the author portrait further down goes
            // through displayAvatar.
            ImageLoadHelper.displayThumbnail(activity, topics.get(position).getGame().getImage(), holder.quoteAvatarView);
            // gameNameText设置游戏名字
            holder.gameNameText.setText(topics.get(position).getGame().getGame_name());
            // gameDescText设置游戏描述
            holder.gameDescText.setText(topics.get(position).getGame().getDesc());

            // Copies the topic's game into a MyGameName for GameClickListener; game_category is
            // stored as category_id.
            final MyGameName game = new MyGameName();
            game.setGame_id(topics.get(position).getGame().getGame_id());
            game.setGame_name(topics.get(position).getGame().getGame_name());
            game.setLink(topics.get(position).getGame().getLink());
            game.setGame_type(topics.get(position).getGame().getGame_type());
            game.setImage(topics.get(position).getGame().getImage());
            game.setDesc(topics.get(position).getGame().getDesc());
            game.setCategory_id(topics.get(position).getGame().getGame_category());
            // Game type "2" maps game_id "0" to "5" to a single-player and a networked activity
            // class, and an id outside that range sets neither. Type "4" sets only the single
            // class. Every other type uses NetGameActivity and NetPKGameActivity.
            // GameClickListener launches only the single class.
            if ("2".equals(game.getGame_type())) {
                switch (game.getGame_id()) {
                    case "0": // 拼图
                        game.setmSingleClass(PuzzleImgActivity.class);
                        game.setmClass(PuzzleImgNetActivity.class);
                        break;
                    case "1": // 扫雷
                        game.setmSingleClass(SaoLeiActivity.class);
                        game.setmClass(SaoLeiNetActivity.class);
                        break;
                    case "2": // 2048
                        game.setmSingleClass(TwozerofoureightActivity.class);
                        game.setmClass(TwozerofoureightNetActivity.class);
                        break;
                    case "3": // 五子棋
                        game.setmSingleClass(FiveChessActivity.class);
                        game.setmClass(FiveChessNetActivity.class);
                        break;
                    case "4": // 小鸟
                        game.setmSingleClass(FlyBirdActivity.class);
                        game.setmClass(FlyBirdNetActivity.class);
                        break;
                    case "5": // 俄罗斯
                        game.setmSingleClass(TetrisActivity.class);
                        game.setmClass(TetrisNetActivity.class);
                        break;
                }
            } else if ("4".equals(game.getGame_type())) { //谁是卧底
                game.setmSingleClass(com.selvonix.weiliao.games.whoistheundercover.single.CoverMenuActivity.class);
            } else {
                game.setmSingleClass(NetGameActivity.class);
                game.setmClass(NetPKGameActivity.class);
            }
            // pkText's listener is set only in this branch, so for types "1" and "3" a reused row
            // keeps its earlier game listener on that hidden button.
            holder.pkText.setOnClickListener(new GameClickListener(this, game));
        }

        // Counts are shown as the strings received; PraiseResponseHandler2 rewrites good_count, so
        // the next bind shows the new total.
        holder.praiseCountText.setText(topics.get(position).getGood_count());
        holder.commentCountText.setText(topics.get(position).getComment_count());
        // A non-empty remark replaces the nickname; otherwise nick_name is shown.
        if (!"".equals(topics.get(position).getUser().getRemark())) {
            holder.nickText.setText(topics.get(position).getUser().getRemark());
        } else holder.nickText.setText(topics.get(position).getUser().getNick_name());
        holder.levelText.setText("LV" + topics.get(position).getUser().getLevel());

        // The delete label is visible only when the stored uid equals the topic author's uid.
        if (SharedPrefs.getString(activity, "uid").equals(topics.get(position).getUser().getUid()))
            holder.deleteText.setVisibility(View.VISIBLE);
        else holder.deleteText.setVisibility(View.GONE);

        // Blank or whitespace-only addresses hide the location; otherwise the untrimmed address is
        // shown.
        if (topics.get(position).getUser().getPublish_address().trim().length() <= 0) {
            holder.locationText.setVisibility(View.GONE);
        } else {
            holder.locationText.setVisibility(View.VISIBLE);
            holder.locationText.setText(topics.get(position).getUser().getPublish_address());
        }
        // Concatenating with an empty string makes the age a String whatever getAge returns, so
        // setText never takes it as a resource id.
        holder.ageText.setText("" + topics.get(position).getUser().getAge());
        ImageLoadHelper.displayAvatar(activity, topics.get(position).getUser().getPortrait(), holder.userAvatarView);
        holder.dateView.setText(topics.get(position).getCreate_time());

        // 按性别设置背景和图标
        if ("女".equals(topics.get(position).getUser().getSex())) {
            // Any sex value other than the two matched strings, null included, gets the green
            // background and the third icon.
            holder.ageSexLayout.setBackgroundResource(R.drawable.circle_shape_red);
            holder.sexIcon.setImageBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.women_logo));
        } else if ("男".equals(topics.get(position).getUser().getSex())) {
            holder.ageSexLayout.setBackgroundResource(R.drawable.circle_shape_blue);
            holder.sexIcon.setImageBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.men_logo));
        } else {
            holder.ageSexLayout.setBackgroundResource(R.drawable.circle_shape_green);
            holder.sexIcon.setImageBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.hermaphroditism));
        }
        // VIP标识
        if (!"1".equals(topics.get(position).getUser().getIs_vip())) {
            // is_vip "1" shows the badge with its VIP level; any other value hides it.
            holder.vipView.setVisibility(View.GONE);
        } else if ("1".equals(topics.get(position).getUser().getIs_vip())) {
            holder.vipView.setVisibility(View.VISIBLE);
            holder.vipView.setText("VIP" + topics.get(position).getUser().getVip_level());
        }
        // 点赞按钮样式
        Drawable drawable = null;
        // is_praise "0" and "1" pick the idle or pressed like icon; any other value sets no
        // drawable, so a reused row keeps its previous icon.
        if ("0".equals(topics.get(position).getIs_praise()))
            drawable = activity.getResources().getDrawable(R.drawable.d_1);
        else if ("1".equals(topics.get(position).getIs_praise()))
            drawable = activity.getResources().getDrawable(R.drawable.d_1_press);

        if (drawable != null) {
            // setCompoundDrawables draws nothing without bounds, so the drawable is sized to its
            // minimum dimensions first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.praiseCountText.setCompoundDrawables(drawable, null, null, null);
        }
        // 点赞事件
        holder.praiseCountText.setOnClickListener(new PraiseClickListener2(this, position));
        // 评论事件
        holder.commentCountText.setOnClickListener(new CommentClickListener2(this, position));
        // 点击进入个人空间
        holder.userAvatarView.setOnClickListener(new AvatarClickListener(this, position));
        // 进入话题详情事件
        holder.imageContainer.setOnClickListener(new TopicClickListener2(this, position));
        // 话题删除点击事件
        holder.deleteText.setOnClickListener(new DeleteClickListener2(this, position));
        // 长按话题内容
        holder.contentView.setOnLongClickListener(new CopyLongClickListener2(this, holder));
        // 点击话题内容
        holder.contentView.setOnClickListener(new TopicClickListener3(this, position));

        return view;
    }

    /**
     * Posts the deletion of topic_id, with the stored uid and token, to ApiConfig.topicDelTopic.
     * The loading dialog goes to DeleteResponseHandler together with this adapter. This method
     * itself does not remove anything from topics.
     */
    final void deleteTopic(String topic_id) {
        MDialog loadingDialog = GetWidget.createLoadingDialog(activity, activity.getString(R.string.deleting));
        // Showing a dialog on an activity that is finishing can fail with a window token error, so
        // the dialog is shown only while it is still active.
        if (!activity.isFinishing()) loadingDialog.show();

        String url = ApiConfig.topicDelTopic;
        RequestParams params = new RequestParams();
        params.put("user_id", SharedPrefs.getString(activity, "uid"));
        params.put("auth_key", SharedPrefs.getString(activity, "token"));
        params.put("topic_id", topic_id);
        AsyncHttpClient client = new AsyncHttpClient();
        DeleteResponseHandler handler = new DeleteResponseHandler(this, loadingDialog);
        client.post(url, params, handler);
    }
}
