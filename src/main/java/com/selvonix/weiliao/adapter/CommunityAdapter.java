/*
 * Backs the community feed list. Each row is bound from one topic entry, and a view holder is
 * cached in the row's tag so recycled rows skip the view lookups. A bind first fills the
 * type-specific area (plain or campaign topics versus shared games), then the common author and
 * counter fields, and then attaches fresh click listeners. Each listener holds this adapter and
 * the row position and reaches into the package-visible activity and topics fields. deleteTopic is
 * the adapter method they call back; its response goes to DeleteResponseHandler2.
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
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.List;

public class CommunityAdapter extends BaseAdapter {
	/**
	 * Host screen. The listeners use it as the preferences context, to start activities and
	 * overridePendingTransition, and for its handler.
	 */
	FeelingActivity activity;
	/**
	 * The constructor stores this reference without copying it. Entries changed in place by
	 * PraiseResponseHandler3 therefore show up on the next bind after notifyDataSetChanged.
	 */
	List<Topic.DataEntity.TopicListEntity> topics;

	public CommunityAdapter(FeelingActivity activity,
			List<Topic.DataEntity.TopicListEntity> topics) {
		this.activity = activity;
		this.topics = topics;
	}

	public int getCount() {
		return this.topics.size();
	}

	public Object getItem(int position) {
		return this.topics.get(position);
	}

	public long getItemId(int position) {
		// The position doubles as the id, so an id follows the slot, not the topic, when the list
		// changes.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Log.d("community__", String.valueOf(position));
		TopicViewHolder3 holder;
		if (convertView == null) {
			holder = new TopicViewHolder3(this);
			// Inflating with a null parent means the root's layout parameters from the list are
			// not applied.
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.topic_layout, null);
			holder.levelText = (TextView) convertView.findViewById(R.id.vip_lv);
			holder.deleteText = (TextView) convertView.findViewById(R.id.topic_delete);
			holder.createTimeText = (TextView) convertView
					.findViewById(R.id.topic_create_time);
			holder.sexIcon = (ImageView) convertView.findViewById(R.id.sex);
			holder.contentText = (TextView) convertView.findViewById(R.id.topic_title);
			holder.locationText = (TextView) convertView.findViewById(R.id.loc);
			holder.praiseCountText = (TextView) convertView.findViewById(R.id.praise_count);
			holder.nickText = (TextView) convertView.findViewById(R.id.nick);
			holder.avatar = (CircleImageView) convertView.findViewById(R.id.avatar);
			holder.commentCountText = (TextView) convertView.findViewById(R.id.comment_count);
			holder.topicImageGrid = (MGridView) convertView.findViewById(R.id.image_grid);
			holder.detailLayout = (LinearLayout) convertView
					.findViewById(R.id.topic_detail_layout);
			holder.shareLayout = (RelativeLayout) convertView.findViewById(R.id.relay3);
			holder.topicLayout = (LinearLayout) convertView.findViewById(R.id.relay2);
			holder.shareTopText = (TextView) convertView.findViewById(R.id.tv);
			holder.shareContentText = (EmojiconTextView) convertView.findViewById(R.id.share_to_cireleview);
			holder.shareImageGrid=(MGridView) convertView.findViewById(R.id.share_to_cireleview_grid);
			holder.gameIcon = (ImageView) convertView.findViewById(R.id.game_icon);
			holder.gameNameText = (TextView) convertView.findViewById(R.id.game_name);
			holder.gameDescText = (TextView) convertView.findViewById(R.id.desc);
			holder.pkText=(TextView) convertView.findViewById(R.id.pk);
			holder.ageText=(TextView) convertView.findViewById(R.id.age);
			holder.ageSexLayout = (LinearLayout) convertView.findViewById(R.id.age_sex_layout);
			holder.vipText=(TextView)convertView.findViewById(R.id.vip);

			// Storing the holder in the tag lets the else branch reuse these lookups for recycled
			// rows.
			convertView.setTag(holder);
		} else {
			holder = (TopicViewHolder3) convertView.getTag();
		}

		// Type-specific content is bound first. The "1"/"3" and "2" branches each toggle both
		// layouts, so a recycled row switches cleanly between the two kinds.
		converTopiclist(convertView,position,holder);
		holder.praiseCountText.setText(topics.get(position).getGood_count());
		holder.commentCountText.setText(topics.get(position).getComment_count());

		// A non-empty remark takes precedence over the nickname. For example, remark "" shows the
		// nick name instead.
		if (!"".equals(topics.get(position).getUser().getRemark())) {
			holder.nickText.setText(topics.get(position).getUser().getRemark());
		} else {
			holder.nickText.setText(topics.get(position).getUser().getNick_name());
		}

		// The level is prefixed as text, e.g. level 3 shows "LV3".
		holder.levelText.setText("LV" + topics.get(position).getUser().getLevel());

		// The delete action shows only when the stored uid equals the author's uid. It is hidden
		// explicitly otherwise, so a recycled row does not keep it visible.
		if (SharedPrefs.getString(activity, "uid").equals(
				topics.get(position).getUser().getUid())) {
			holder.deleteText.setVisibility(View.VISIBLE);
		} else {
			holder.deleteText.setVisibility(View.GONE);
		}
		// The address is trimmed first, so a whitespace-only address hides the location just as an
		// empty one does.
		if (topics.get(position).getUser().getPublish_address().trim().length() <= 0) {
			holder.locationText.setVisibility(View.GONE);
		} else {
			holder.locationText.setVisibility(View.VISIBLE);
			holder.locationText.setText(topics.get(position).getUser().getPublish_address());
		}

		// Concatenation with "" renders the age value as text.
		holder.ageText.setText(""+topics.get(position).getUser().getAge());

		ImageLoadHelper.displayAvatar(activity,
				topics.get(position).getUser().getPortrait(), holder.avatar);

		holder.createTimeText.setText(topics.get(position).getCreate_time());

		// The sex value chooses both the badge background and the icon. "女" and "男" each select
		// their own pair, and any other value falls back to a third pair.
		if ("女".equals(topics.get(position).getUser().getSex())) {

			holder.ageSexLayout.setBackgroundResource(R.drawable.village_age_sex_bg3);

			holder.sexIcon.setImageBitmap(BitmapFactory.decodeResource(
					activity.getResources(), R.mipmap.sex_girl));
		} else if ("男".equals(topics.get(position).getUser().getSex())) {
			holder.ageSexLayout.setBackgroundResource(R.drawable.village_age_sex_bg);
			holder.sexIcon.setImageBitmap(BitmapFactory.decodeResource(
					activity.getResources(), R.mipmap.sex_boy));
		} else {
			holder.ageSexLayout.setBackgroundResource(R.drawable.village_age_sex_bg2);
			holder.sexIcon.setImageBitmap(BitmapFactory.decodeResource(
					activity.getResources(), R.mipmap.sex_gay));
		}

		// The VIP badge is hidden only for is_vip "0". Any other value, including null, shows
		// "VIP" plus the level, e.g. "VIP2".
		if ("0".equals(topics.get(position).getUser().getIs_vip())) {
			holder.vipText.setVisibility(View.GONE);
		} else {
			holder.vipText.setVisibility(View.VISIBLE);
			holder.vipText.setText("VIP"+topics.get(position).getUser().getVip_level());
		}
		// is_praise "0" selects hearticon_nol and "1" selects hearticon_sel. Any other value
		// leaves the drawable null, so the row keeps whatever icon it had before.
		Drawable praiseDrawable = null;
		if ("0".equals(topics.get(position).getIs_praise())) {
			praiseDrawable = activity.getResources().getDrawable(
					R.mipmap.hearticon_nol);
		} else if ("1".equals(topics.get(position).getIs_praise())) {
			praiseDrawable = activity.getResources().getDrawable(
					R.mipmap.hearticon_sel);
		}
		// setCompoundDrawables draws nothing sensible without bounds, so the drawable's minimum
		// size is used for them.
		if (praiseDrawable != null) {
			praiseDrawable.setBounds(0, 0, praiseDrawable.getMinimumWidth(),
					praiseDrawable.getMinimumHeight());
			holder.praiseCountText.setCompoundDrawables(praiseDrawable, null, null, null);
		}
		// Listeners are recreated on every bind, so a recycled row never acts on the position it
		// showed earlier.
		holder.praiseCountText.setOnClickListener(new PraiseClickListener3(this, position));
		holder.commentCountText.setOnClickListener(new CommentClickListener3(this, position));
		holder.avatar.setOnClickListener(new PersonalSpaceClickListener(this,
				position));
		holder.detailLayout.setOnClickListener(new TopicDetailClickListener2(this,
				position));
		holder.deleteText.setOnClickListener(new DeleteClickListener3(this, position));
		// The long-click copy listener gets the holder rather than a position.
		holder.contentText.setOnLongClickListener(new ItemCopyLongClickListener(this,
				holder));
		holder.contentText.setOnClickListener(new TopicClickListener4(this, position));
		return convertView;
	}

	// Binds the type-specific part of a row: text/campaign topics ("1", "3") or shared games ("2")
	private void converTopiclist(View convertView,int position,TopicViewHolder3 holder) {
		// Topic types "1" and "3" share the plain topic layout and type "2" uses the share layout.
		// Any other type changes neither layout, leaving them as the recycled row had them.
		if (topics.get(position).getTopic_type()
				.equals("1") || topics.get(position).getTopic_type()
				.equals("3")) {
			

			List<Topic.DataEntity.ImageUrl> images = topics.get(position)
					.getImage();
			holder.shareLayout.setVisibility(View.GONE);
			holder.topicLayout.setVisibility(View.VISIBLE);

			// The content is parsed for emojis once to test whether it is non-empty and again to
			// set it. Empty parsed text hides the content view.
			if (EmojiManager.getInstance()
					.parseEmojis(activity,
							topics.get(position).getContent()).length() > 0) {
				holder.contentText.setVisibility(View.VISIBLE);
				holder.contentText.setText(EmojiManager.getInstance()
						.parseEmojis(activity,
								topics.get(position).getContent()));
			} else {
				holder.contentText.setVisibility(View.GONE);
			}
			// Only a null image list hides the grid. A non-null list, even an empty one, shows the
			// grid with a new TopicImageAdapter.
			if (images != null) {
				holder.topicImageGrid.setVisibility(View.VISIBLE);
				TopicImageAdapter imageAdapter = new TopicImageAdapter(
						activity, images);
				holder.topicImageGrid.setAdapter(imageAdapter);
			} else {
				holder.topicImageGrid.setVisibility(View.GONE);
			}
		} else if (topics.get(position).getTopic_type()
				.equals("2")) {
			List<Topic.DataEntity.ImageUrl> images = topics.get(position)
					.getImage();
			holder.topicLayout.setVisibility(View.GONE);
			holder.shareLayout.setVisibility(View.VISIBLE);
			String shareTopContent=topics.get(position)
					.getShare_top_content();
			// The share header is shown only when it is longer than one character. For example,
			// "a" is hidden and "ab" is shown.
			if (shareTopContent.length()>1) {
				holder.shareTopText.setVisibility(View.VISIBLE);
				holder.shareTopText.setText(shareTopContent);
			}else {
				holder.shareTopText.setVisibility(View.GONE);
			}
			
			
			
			if (EmojiManager.getInstance()
					.parseEmojis(activity,
							topics.get(position).getContent()).length() > 0) {
				holder.shareContentText.setVisibility(View.VISIBLE);
				holder.shareContentText.setText(EmojiManager.getInstance()
						.parseEmojis(activity,
								topics.get(position).getContent()));
			} else {
				holder.shareContentText.setVisibility(View.GONE);
			}
			// Game category "7" gets the testing label. Every other category gets the challenge
			// label.
			if (topics.get(position)
					.getGame().getGame_category().equals("7")) {
				
				holder.pkText.setText("我要测试");
				}else {
					holder.pkText.setText("我要挑战");
				}
			
			// Unlike the plain branch, this grid is chosen by list size, so an empty list hides
			// it.
			if (images.size() > 0) {
				holder.shareImageGrid.setVisibility(View.VISIBLE);
				TopicImageAdapter imageAdapter = new TopicImageAdapter(
						activity, images);
				holder.shareImageGrid.setAdapter(imageAdapter);
			} else {
				holder.shareImageGrid.setVisibility(View.GONE);
			}
			ImageLoadHelper.displayImage(activity, topics.get(position)
					.getGame().getImage(), holder.gameIcon);
			holder.gameNameText.setText(topics.get(position)
					.getGame().getGame_name());
			holder.gameDescText.setText(topics.get(position)
					.getGame().getDesc());

			// A new MyGameName is built on every bind and captured by the launch listener, so a
			// tap uses this bind's game values.
			final MyGameName game = new MyGameName();
			game.setGame_id(topics.get(position).getGame()
					.getGame_id());
			game.setGame_name(topics.get(position)
					.getGame().getGame_name());
			game.setLink(topics.get(position).getGame().getLink());
			game.setGame_type(topics.get(position).getGame().getGame_type());
			game.setImage(topics.get(position)
				.getGame().getImage());
			game.setDesc(topics.get(position)
					.getGame().getDesc());
			game.setCategory_id(topics.get(position)
					.getGame().getGame_category());
			// Game type "2" maps game ids "0" to "5" to a single-player class and a network class,
			// and an unmatched id sets neither. Type "4" sets only the single-player class. Every
			// other type uses the generic NetGameActivity and NetPKGameActivity pair.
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
				
			}else {
				game.setmSingleClass(NetGameActivity.class);
				game.setmClass(NetPKGameActivity.class);
			}

			holder.pkText.setOnClickListener(new GameLaunchClickListener(this, game));
		}
	}





	/**
	 * Posts user_id, auth_key and topic_id to the delete endpoint while a loading dialog is up.
	 * The dialog is passed with this adapter to DeleteResponseHandler2, which handles the reply.
	 */
	final void deleteTopic(String topicId) {
		MDialog loadingDialog = GetWidget.createLoadingDialog(activity,
				activity.getString(R.string.deleting));
		// The dialog is shown only while the activity is not finishing. It is still handed to the
		// response handler either way.
		if (!activity.isFinishing()) {
			loadingDialog.show();
		}
		String url = ApiConfig.topicDelTopic;
		RequestParams params = new RequestParams();
		params.put("user_id", SharedPrefs.getString(activity, "uid"));
		params.put("auth_key", SharedPrefs.getString(activity, "token"));
		params.put("topic_id", topicId);
		// A new client is created per call. post returns at once and the reply arrives later in
		// the handler.
		AsyncHttpClient client = new AsyncHttpClient();
		AsyncHttpResponseHandler deleteResponseHandler = new DeleteResponseHandler2(
				this, loadingDialog);
		client.post(url, params, deleteResponseHandler);
	}
}
