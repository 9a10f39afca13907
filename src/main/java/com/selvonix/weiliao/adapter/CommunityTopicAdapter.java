/*
 * Renders a FeelingActivity's topic feed. getView binds a recycled TopicViewHolder, then, by topic
 * type, shows either the text and picture block or the shared-game block, and afterwards fills the
 * counts, author name, level, address, age and sex badge, VIP tag and praise heart that all rows
 * share. Every bind attaches new listeners holding this adapter and the row position; the topics
 * and activity fields are package-visible because the listeners read them through the adapter.
 * deleteTopic posts a delete request for one topic id and hands its loading dialog to
 * DeleteTopicResponseHandler.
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
import com.selvonix.weiliao.activity.FeelingActivity;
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
import com.selvonix.weiliao.model.Topic.DataEntity.ImageUrl;
import com.selvonix.weiliao.model.Topic.DataEntity.TopicListEntity;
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

public class CommunityTopicAdapter extends BaseAdapter {

	/**
	 * Read by PraiseClickListener by position, so its order must stay the one the rows were bound
	 * from.
	 */
	List<TopicListEntity> topics;
	/**
	 * Used for inflation, resources and image loading here, and by the listeners to start
	 * activities.
	 */
	FeelingActivity activity;

	public CommunityTopicAdapter(FeelingActivity activity,
			List<TopicListEntity> topics) {
		this.activity = activity;
		this.topics = topics;
	}

	@Override
	public int getCount() {
		return this.topics.size();
	}

	@Override
	public Object getItem(int position) {
		return this.topics.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Log.d("community__", String.valueOf(position));
		TopicViewHolder holder = null;
		// Only a new row inflates the layout and finds each child view; recycled rows take the
		// filled holder from the tag, so every view set below must be set again for each row.
		if (convertView == null) {
			holder = new TopicViewHolder(this);
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.item_community_topic, null);
			holder.titleView = (TextView) convertView.findViewById(R.id.item_title);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.near_pepole);
			holder.dateView = (TextView) convertView.findViewById(R.id.date);
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.shengshi);
			holder.contentView = (TextView) convertView.findViewById(R.id.text);
			holder.goodView = (TextView) convertView
					.findViewById(R.id.nearpeple_sedntray);
			holder.replyView = (TextView) convertView
					.findViewById(R.id.nearpeple_goodday);
			holder.shareView = (TextView) convertView
					.findViewById(R.id.nearpeple_share);
			holder.avatarView = (CircleImageView) convertView
					.findViewById(R.id.header_imageview);
			holder.commentView = (TextView) convertView
					.findViewById(R.id.message_icon);
			holder.gridView = (MGridView) convertView.findViewById(R.id.picture);
			holder.imageContainer = (LinearLayout) convertView
					.findViewById(R.id.traffic_message);
			holder.layout = (RelativeLayout) convertView
					.findViewById(R.id.root);
			holder.footerLayout = (LinearLayout) convertView
					.findViewById(R.id.textview_ly);
			holder.commentCountView = (TextView) convertView
					.findViewById(R.id.group_text);
			holder.textView = (EmojiconTextView) convertView
					.findViewById(R.id.text_tupian);
			holder.imageGridView = (MGridView) convertView
					.findViewById(R.id.picture_tu);
			holder.pictureView = (ImageView) convertView
					.findViewById(R.id.imageView);
			holder.praiseCountView = (TextView) convertView
					.findViewById(R.id.sed_nearpeple);
			holder.badgeView = (TextView) convertView
					.findViewById(R.id.sed_content);
			holder.viewCountView = (TextView) convertView
					.findViewById(R.id.good_nearpeple);
			holder.tagView = (TextView) convertView.findViewById(R.id.topic_tag);
			holder.bodyLayout = (LinearLayout) convertView
					.findViewById(R.id.group_layout);
			holder.vipView = (TextView) convertView.findViewById(R.id.message);
			convertView.setTag(holder);
		} else {
			holder = (TopicViewHolder) convertView.getTag();
		}

		// Type 1 or 3 shows the content text and picture grid and hides the game block; type 2
		// does the opposite; any other type changes neither block's visibility.
		if (topics.get(position).getTopic_type().equals("1")
				|| topics.get(position).getTopic_type().equals("3")) {
			/**
			 * 图片
			 */
			List<ImageUrl> topicImages = topics.get(position).getImage();
			holder.layout.setVisibility(View.GONE);
			holder.footerLayout.setVisibility(View.VISIBLE);

			// The content view is shown only when the emoji-parsed content has at least one
			// character.
			if (EmojiManager
					.getInstance()
					.parseEmojis(activity, topics.get(position).getContent())
					.length() > 0) {
				holder.contentView.setVisibility(View.VISIBLE);
				holder.contentView.setText(EmojiManager
						.getInstance()
						.parseEmojis(activity, topics.get(position).getContent()));
			} else {
				holder.contentView.setVisibility(View.GONE);
			}
			// A null image list hides the grid, but an empty non-null list still shows it with a
			// zero-item TopicImageAdapter, unlike the game branch below, which also hides it on
			// empty.
			if (topicImages != null) {
				holder.gridView.setVisibility(View.VISIBLE);
				TopicImageAdapter adapter = new TopicImageAdapter(activity,
						topicImages);
				holder.gridView.setAdapter(adapter);
			} else {
				holder.gridView.setVisibility(View.GONE);
			}
		} else if (topics.get(position).getTopic_type().equals("2")) {
			/**
			 * 游戏
			 */

			List<ImageUrl> topicImage = topics.get(position).getImage();
			holder.footerLayout.setVisibility(View.GONE);
			holder.layout.setVisibility(View.VISIBLE);
			String shareTopContent = topics.get(position)
					.getShare_top_content();
			// The top share text is shown only when longer than one character, so an empty or
			// one-character value hides the view.
			if (shareTopContent.length() > 1) {
				holder.commentCountView.setVisibility(View.VISIBLE);
				holder.commentCountView
						.setText(shareTopContent);
			} else {
				holder.commentCountView.setVisibility(View.GONE);
			}

			// Same emoji parse and visibility rule as the other branch, but into the game block's
			// text view.
			if (EmojiManager
					.getInstance()
					.parseEmojis(activity, topics.get(position).getContent())
					.length() > 0) {
				holder.textView.setVisibility(View.VISIBLE);
				holder.textView.setText(EmojiManager
						.getInstance()
						.parseEmojis(activity, topics.get(position).getContent()));
			} else {
				holder.textView.setVisibility(View.GONE);
			}
			if (topics.get(position).getGame().getGame_category().equals("7")) {
				holder.viewCountView.setText("我要测试");
			} else {
				holder.viewCountView.setText("我要挑战");
			}
			if (topicImage != null && topicImage.size() > 0) {
				holder.imageGridView.setVisibility(View.VISIBLE);
				TopicImageAdapter adapter = new TopicImageAdapter(activity,
						topicImage);
				holder.imageGridView.setAdapter(adapter);
			} else {
				holder.imageGridView.setVisibility(View.GONE);
			}

			ImageLoadHelper.displayImage(activity, topics.get(position).getGame()
					.getImage(), holder.pictureView);
			holder.praiseCountView.setText(topics.get(position).getGame()
					.getGame_name());
			holder.badgeView.setText(topics.get(position).getGame().getDesc());
			// A fresh MyGameName copies the topic's game fields for GameEnterListener; the game's
			// game_category becomes category_id.
			final MyGameName game = new MyGameName();
			game.setGame_id(topics.get(position).getGame().getGame_id());
			game.setGame_name(topics.get(position).getGame().getGame_name());
			game.setLink(topics.get(position).getGame().getLink());
			game.setGame_type(topics.get(position).getGame().getGame_type());
			game.setImage(topics.get(position).getGame().getImage());
			game.setDesc(topics.get(position).getGame().getDesc());
			game.setCategory_id(topics.get(position).getGame()
					.getGame_category());

			// Chooses the activity classes: game type 2 maps ids 0 to 5 to a local and a networked
			// activity pair, type 4 sets only the single-player class, and any other type gets
			// NetGameActivity and NetPKGameActivity. A type 2 game with an id outside 0 to 5 keeps
			// both classes unset.
			if ("2".equals(game.getGame_type())) {
				switch (game.getGame_id()) {
				case "0":
					game.setmSingleClass(PuzzleImgActivity.class);
					game.setmClass(PuzzleImgNetActivity.class);
					break;
				case "1":
					game.setmSingleClass(SaoLeiActivity.class);
					game.setmClass(SaoLeiNetActivity.class);
					break;
				case "2":
					game.setmSingleClass(TwozerofoureightActivity.class);
					game.setmClass(TwozerofoureightNetActivity.class);
					break;
				case "3":
					game.setmSingleClass(FiveChessActivity.class);
					game.setmClass(FiveChessNetActivity.class);
					break;
				case "4":
					game.setmSingleClass(FlyBirdActivity.class);
					game.setmClass(FlyBirdNetActivity.class);
					break;
				case "5":
					game.setmSingleClass(TetrisActivity.class);
					game.setmClass(TetrisNetActivity.class);
					break;
				}
			} else if ("4".equals(game.getGame_type())) {
				game.setmSingleClass(CoverMenuActivity.class);
			} else {
				game.setmSingleClass(NetGameActivity.class);
				game.setmClass(NetPKGameActivity.class);
			}

			// The button launches only the single-player class; the networked class set above is
			// not read by GameEnterListener.
			holder.viewCountView.setOnClickListener(new GameEnterListener(this,
					game));

		}
		// Counts and user details below are set for every topic type.
		holder.replyView.setText(topics.get(position).getGood_count());
		holder.commentView.setText(topics.get(position).getComment_count());

		// A non-empty remark is shown in place of the author's nickname.
		if (!"".equals(topics.get(position).getUser().getRemark())) {
			holder.shareView.setText(topics.get(position).getUser().getRemark());
		} else {
			holder.shareView
					.setText(topics.get(position).getUser().getNick_name());
		}

		/**
		 * 账号等级
		 */
		holder.titleView
				.setText("LV" + topics.get(position).getUser().getLevel());

		/**
		 * 删除文本
		 */
		if (SharedPrefs.getString(activity, "uid").equals(
				topics.get(position).getUser().getUid())) {
			// The delete text shows only on the viewer's own topics, where the stored uid equals
			// the author's uid.
			holder.nameView.setVisibility(View.VISIBLE);
		} else {
			holder.nameView.setVisibility(View.GONE);
		}

		// Whitespace-only addresses count as empty and hide the address view.
		if (topics.get(position).getUser().getPublish_address().trim().length() <= 0) {
			holder.goodView.setVisibility(View.GONE);
		} else {
			holder.goodView.setVisibility(View.VISIBLE);
			holder.goodView.setText(topics.get(position).getUser()
					.getPublish_address());
		}
		// Prefixing an empty string turns the age into text before setText.
		holder.tagView.setText("" + topics.get(position).getUser().getAge());
		ImageLoadHelper.displayAvatar(activity,
				topics.get(position).getUser().getPortrait(),
				holder.avatarView);

		holder.dateView.setText(topics.get(position).getCreate_time());
		// The sex value picks both the badge background and the icon: female, male, or a third
		// style for any other value, including null.
		if ("女".equals(topics.get(position).getUser().getSex())) {
			holder.bodyLayout.setBackgroundResource(R.drawable.village_age_sex_bg3);
			holder.imageView.setImageBitmap(BitmapFactory.decodeResource(
					activity.getResources(), R.mipmap.sex_girl));
		} else if ("男".equals(topics.get(position).getUser().getSex())) {
			holder.bodyLayout.setBackgroundResource(R.drawable.village_age_sex_bg);
			holder.imageView.setImageBitmap(BitmapFactory.decodeResource(
					activity.getResources(), R.mipmap.sex_boy));
		} else {
			holder.bodyLayout.setBackgroundResource(R.drawable.village_age_sex_bg2);
			holder.imageView.setImageBitmap(BitmapFactory.decodeResource(
					activity.getResources(), R.mipmap.sex_gay));
		}

		// Only an is_vip of 0 hides the tag; any other value, null included, shows VIP followed by
		// the level.
		if ("0".equals(topics.get(position).getUser().getIs_vip())) {
			holder.vipView.setVisibility(View.GONE);
		} else {
			holder.vipView.setVisibility(View.VISIBLE);

			holder.vipView.setText("VIP"
					+ topics.get(position).getUser().getVip_level());
		}

		Drawable drawable = null;
		// is_praise 0 picks the empty heart and 1 the filled one; any other value leaves drawable
		// null, so the reply view keeps whatever left drawable it already had.
		if ("0".equals(topics.get(position).getIs_praise())) {
			drawable = activity.getResources().getDrawable(R.mipmap.hearticon_nol);
		} else if ("1".equals(topics.get(position).getIs_praise())) {
			drawable = activity.getResources().getDrawable(R.mipmap.hearticon_sel);
		}

		if (drawable != null) {
			// setCompoundDrawables needs bounds set first, so they are set to the drawable's
			// minimum size.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight()); // 设置边界
			holder.replyView.setCompoundDrawables(drawable, null, null, null);// 画在左边
		}
		// New listeners are made on each bind so they carry this row's position, not the position
		// a recycled view was first bound to.
		holder.replyView.setOnClickListener(new PraiseClickListener(this,
				position));
		holder.commentView.setOnClickListener(new TopicDetailClickListener(
				this, position));
		holder.avatarView.setOnClickListener(new UserSpaceClickListener(this,
				position));
		holder.imageContainer.setOnClickListener(new TopicClickListener(this,
				position));
		holder.nameView.setOnClickListener(new DeleteClickListener(this,
				position));
		// Long press passes the holder to CopyLongClickListener, while a plain click on the same
		// text goes to TopicItemClickListener with the position.
		holder.contentView.setOnLongClickListener(new CopyLongClickListener(
				this, holder));
		holder.contentView.setOnClickListener(new TopicItemClickListener(this,
				position));
		return convertView;
	}

	/**
	 * 删除话题
	 */
	final void deleteTopic(String topicId) {
		// The dialog is shown only if the activity is not finishing, yet is always passed to the
		// response handler.
		MDialog deleteDialog = GetWidget
				.createLoadingDialog(activity,
						activity.getString(R.string.loading));
		if (!activity.isFinishing()) {
			deleteDialog.show();
		}
		/**
		 * 话题接口
		 */
		String url = ApiConfig.topicDelTopic;

		// The request sends the stored uid and token as user_id and auth_key with the topic id.
		RequestParams params = new RequestParams();
		params.put("user_id", SharedPrefs.getString(activity, "uid"));
		params.put("auth_key", SharedPrefs.getString(activity, "token"));
		params.put("topic_id", topicId);

		// A new client per call; the post is asynchronous, so this method returns before the
		// reply, which DeleteTopicResponseHandler handles with the dialog.
		AsyncHttpClient client = new AsyncHttpClient();
		DeleteTopicResponseHandler deleteTopicHandler = new DeleteTopicResponseHandler(
				this, deleteDialog);
		client.post(url, params, deleteTopicHandler);
	}
}
