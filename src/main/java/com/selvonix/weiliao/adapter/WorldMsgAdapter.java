/*
 * Renders world chat messages for a list view. getView reuses rows through ViewHolder2 and hides
 * the time label when it repeats the previous message's. It reads each message's incoming flag to
 * show either the incoming views, with sender name and portrait, or the outgoing bubble. On either
 * side the type selects text, a sticker from bundled assets, a remote picture or a static map
 * snapshot. Each bind attaches new WorldMsgClickListener, DeleteLongClickListener and
 * PortraitClickListener objects that carry the row position.
 */
package com.selvonix.weiliao.adapter;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.activity.WorldMsgActivity;
import com.selvonix.weiliao.model.WorldMsg;
import com.selvonix.weiliao.utils.ImageLoaderHelper;
import com.selvonix.weiliao.utils.LogUtils;
import com.selvonix.weiliao.utils.SharedPrefs;
import com.selvonix.weiliao.widget.CircleImageView;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

/**
 * Lint's NewApi check is suppressed for the whole class. The adapter keeps the list it was given
 * rather than a copy, so whoever changes that list must call notifyDataSetChanged for the rows to
 * follow.
 */
@SuppressLint("NewApi")
public class WorldMsgAdapter extends BaseAdapter {
	private FinalBitmap bitmapLoader;
	WorldMsgActivity activity;
	List<WorldMsg> msgs;

	public WorldMsgAdapter(WorldMsgActivity activity,
			List<WorldMsg> msgs) {
		this.activity = activity;
		this.msgs = msgs;
		// FinalBitmap loads picture messages and map snapshots, while portraits go through
		// ImageLoaderHelper.
		bitmapLoader = FinalBitmap.create(activity);
	}
	
	/**
	 * A null or empty URL falls back to the empty-photo placeholder; otherwise FinalBitmap loads
	 * the image into the view.
	 */
	void loadImage(ImageView imageView, String url) {
		if (!TextUtils.isEmpty(url)) {
			bitmapLoader.display(imageView, url);
		} else {
			imageView.setImageResource(R.mipmap.empty_photo);
		}
	}

	/**
	 * Closes an asset stream without letting a close failure escape. Null is accepted because the
	 * open call may have thrown before the stream was assigned.
	 */
	private static void closeQuietly(InputStream is) {
		if (is == null) {
			return;
		}
		try {
			is.close();
		} catch (IOException e) {
		}
	}

	/**
	 * Together with isEnabled returning false, every row is disabled, so the list itself delivers
	 * no item clicks or selection. Taps reach only the child views that carry listeners set in
	 * getView.
	 */
	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

	@Override
	public boolean isEnabled(int position) {
		return false;
	}

	@Override
	public int getCount() {
		return msgs.size();
	}

	@Override
	public Object getItem(int position) {
		return msgs.get(position);
	}

	/**
	 * The id is just the position, so ids change when messages are inserted or deleted.
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Steps: obtain or create the holder, decide the time label, fill either the incoming or the
	 * outgoing views, then set the user's own portrait and attach the listeners.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder2 holder = null;
		// A null convertView means no recycled row is available, so the layout is inflated and
		// each view is looked up once. Recycled rows reuse the holder from the tag instead.
		if (convertView == null) {
			holder = new ViewHolder2(this);
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.ease_row_chatting_text_message, null);
			holder.incomingBubble = (RelativeLayout) convertView
					.findViewById(R.id.ease_incoming_bubble);

			holder.incomingMsgContent = (LinearLayout) convertView
					.findViewById(R.id.ease_incoming_msg_content);

			holder.toUserImage = (CircleImageView) convertView.findViewById(R.id.ease_to_user_img);
			holder.incomingImage = (ImageView) convertView.findViewById(R.id.ease_incoming_image);
			// 接收者的控件
			holder.sendUserImage = (CircleImageView) convertView
					.findViewById(R.id.ease_send_user_img);
			holder.incomingMsgText = (TextView) convertView.findViewById(R.id.ease_incoming_msg_text);
			holder.incomingMsgImage = (ImageView) convertView.findViewById(R.id.ease_incoming_msg_image);
			holder.incomingMsgLocation = (ImageView) convertView.findViewById(R.id.ease_incoming_msg_location);
			
			// 发送者的控件
			holder.outgoingBubble = (RelativeLayout) convertView
					.findViewById(R.id.ease_outgoing_bubble);
			holder.outgoingMsgText = (TextView) convertView.findViewById(R.id.ease_outgoing_msg_text);
			holder.outgoingImage = (ImageView) convertView.findViewById(R.id.ease_outgoing_image);
			holder.outgoingMsgImage = (ImageView) convertView.findViewById(R.id.ease_outgoing_msg_image);
			holder.outgoingMsgLocation = (ImageView) convertView.findViewById(R.id.ease_send_msg_location);
			
			holder.createTime = (TextView) convertView.findViewById(R.id.ease_create_time);
			holder.fromUserName = (TextView) convertView.findViewById(R.id.ease_from_user_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder2) convertView.getTag();
		}
		// 判断是否显示发送时间
		WorldMsg msg = msgs.get(position);
		// The time label is hidden when this message and the previous one have the same time (stored
		// already formatted as "MM-dd HH:mm"). The first row has no previous message, so this check is skipped
		// for it.
		if (msgs.size() > 1 && position > 0) {
			// For example, if rows 3 and 4 store the same time text, row 4's label becomes
			// INVISIBLE. Unlike GONE, INVISIBLE keeps the label's space in the layout.
			String previousTime = msgs.get(position-1).getTime();
			if(previousTime.equals(msg.getTime())) {
				holder.createTime.setVisibility(View.INVISIBLE);
			}else {
				holder.createTime.setVisibility(View.VISIBLE);
			}
		} else {
			holder.createTime.setVisibility(View.VISIBLE);
		}

		LogUtils.logInfo("getMsg"+ msg.getMsg());
		LogUtils.logInfo("getIscoming"+ msg.getIscoming());
		// The incoming flag must be numeric text. "0" selects the incoming views, any other number
		// selects the outgoing bubble, and non-numeric or null text makes parseInt throw
		// NumberFormatException.
		if(Integer.parseInt(msg.getIscoming())==0) {
			// The outgoing parts are hidden explicitly because a recycled row may still show them
			// from an earlier outgoing message.
			holder.outgoingBubble.setVisibility(View.GONE);
			holder.outgoingImage.setVisibility(View.GONE);// 自己发的表情
			holder.incomingImage.setVisibility(View.GONE);
			holder.incomingMsgContent.setVisibility(View.VISIBLE);
			holder.createTime.setText(msg.getTime());
			holder.fromUserName.setVisibility(View.VISIBLE);
			holder.fromUserName.setText(msg.getSender_person_username());
			ImageLoaderHelper.getImageLoader(activity).displayImage(
					msg.getProtrait_url(), holder.toUserImage,
					ImageLoaderHelper.getDisplayOptions());
			// Type "0" is text, which may be a sticker; type "1" is a remote picture;
			// "msg_type_location" is a map snapshot. Any other type leaves the three content views
			// as they were.
			if(msg.getType().equals("0")) {
					holder.incomingMsgText.setVisibility(View.VISIBLE);
					holder.incomingMsgImage.setVisibility(View.GONE);
					holder.incomingMsgLocation.setVisibility(View.GONE);
					LogUtils.logInfo("表情"+	msg.getMsg());
					// Text containing the sticker marker is drawn from assets. Every occurrence of
					// the marker is removed and ".png" is appended, so content made of the marker
					// followed by smile loads "m/smile.png".
					if (msg.getMsg().contains("[^%*/")) {
						holder.incomingMsgText.setVisibility(View.GONE);
						holder.incomingImage.setVisibility(View.VISIBLE);
						Bitmap bitmap = null;
						InputStream is = null;
						// An IOException clears the sticker view, so a missing asset shows no
						// bitmap.
						try {
							String drawableName = msg.getMsg().replace("[^%*/", "")+".png";
							LogUtils.logInfo(drawableName);
							is = activity.getAssets().open("m/"+drawableName);
							bitmap = BitmapFactory.decodeStream(is);
							holder.incomingImage.setImageBitmap(bitmap);
						} catch (IOException e) {
							holder.incomingImage.setImageDrawable(null);
						} finally {
							closeQuietly(is);
						}
					}else {
						holder.incomingMsgText.setText(msg.getMsg());
						holder.incomingMsgText.setVisibility(View.VISIBLE);
						holder.incomingImage.setVisibility(View.GONE);
					}
			} else if(msg.getType().equals("1")) {
				holder.incomingMsgText.setVisibility(View.GONE);
				holder.incomingMsgImage.setVisibility(View.VISIBLE);
				holder.incomingMsgLocation.setVisibility(View.GONE);
				LogUtils.logInfo("表情"+	msg.getMsg());
				// Every "[" is removed from the picture URL before loading, whereas the outgoing
				// branch passes its URL unchanged.
				bitmapLoader.display(holder.incomingMsgImage, msg.getMsg().replace("[", ""));	
			} else if(msg.getType().equals("msg_type_location")) {
				holder.incomingMsgText.setVisibility(View.GONE);
				holder.incomingMsgImage.setVisibility(View.GONE);
				holder.incomingMsgLocation.setVisibility(View.VISIBLE);
				String location = msg.getMsg();
				if (TextUtils.isEmpty(location)) {
					// A null or empty location falls back to a fixed coordinate pair, so the map
					// request always has a centre.
					location = "116.404,39.915";
				}
				// The same location string serves as both the centre and the single marker. With
				// location "x,y" the query contains center=x,y&markers=|x,y followed by the marker
				// style, requesting a 320 by 240 image at zoom 17.
				String uri = "http://api.map.baidu.com/staticimage?width=320&height=240&zoom=17&center="
						+ location
						+ "&markers=" + "|" + location + "&markerStyles=l,A,0xFF0000";
				loadImage(holder.incomingMsgLocation, uri);
			}

		} else {
			// Any non-zero flag lands here: the incoming content and sender name are hidden, the
			// outgoing bubble is shown, and the sticker view stays hidden until the text branch
			// decides.
			holder.outgoingBubble.setVisibility(View.VISIBLE);
			holder.incomingImage.setVisibility(View.GONE);
			holder.incomingMsgContent.setVisibility(View.GONE);
			holder.outgoingImage.setVisibility(View.GONE);
			// In this branch toUserImage receives the current user's own portrait from SharedPrefs
			// rather than a sender's portrait.
			ImageLoaderHelper.getImageLoader(activity).displayImage(
					SharedPrefs.getString(activity, "portrait"),
					holder.toUserImage, ImageLoaderHelper.getDisplayOptions());
			holder.createTime.setText(msg.getTime());
			holder.fromUserName.setVisibility(View.GONE);
			if(msg.getType().equals("0")) {
					holder.outgoingMsgImage.setVisibility(View.GONE);
					holder.outgoingMsgLocation.setVisibility(View.GONE);
					LogUtils.logInfo("MSGA:" + msg.getMsg());
					if (msg.getMsg().contains("[^%*/")) {
						holder.outgoingMsgText.setVisibility(View.GONE);
						holder.outgoingImage.setVisibility(View.VISIBLE);
						Bitmap bitmap = null;
						InputStream is = null;
						try {
							String drawableName = msg.getMsg().replace("[^%*/", "")+".png";
							LogUtils.logInfo(drawableName);
							is = activity.getAssets().open("m/"+drawableName);
							bitmap = BitmapFactory.decodeStream(is);
							holder.outgoingImage.setImageBitmap(bitmap);
						} catch (IOException e) {
							holder.outgoingImage.setImageDrawable(null);
						} finally {
							closeQuietly(is);
						}
					}else {
						holder.outgoingMsgText.setText(msg.getMsg());
						holder.outgoingMsgText.setVisibility(View.VISIBLE);
						holder.outgoingImage.setVisibility(View.GONE);
					}
			} else if(msg.getType().equals("1")) {
				holder.outgoingMsgText.setVisibility(View.GONE);
				holder.outgoingMsgImage.setVisibility(View.VISIBLE);
				holder.outgoingMsgLocation.setVisibility(View.GONE);
				bitmapLoader.display(holder.outgoingMsgImage, msg.getMsg());	
			} else if(msg.getType().equals("msg_type_location")) {
				holder.outgoingMsgText.setVisibility(View.GONE);
				holder.outgoingMsgImage.setVisibility(View.GONE);
				holder.outgoingMsgLocation.setVisibility(View.VISIBLE);
				String location = msg.getMsg();
				if (TextUtils.isEmpty(location)) {
					location = "116.404,39.915";
				}
				String uri = "http://api.map.baidu.com/staticimage?width=320&height=240&zoom=17&center="
						+ location
						+ "&markers=" + "|" + location + "&markerStyles=l,A,0xFF0000";
				loadImage(holder.outgoingMsgLocation, uri);
			}

		}
		// sendUserImage always receives the current user's portrait, whichever branch ran.
		ImageLoaderHelper.getImageLoader(activity).displayImage(
				SharedPrefs.getString(activity, "portrait"),
				holder.sendUserImage, ImageLoaderHelper.getDisplayOptions());
		// New listener objects are created on every bind, so a recycled view never keeps the
		// position or message of the row it showed before.
		holder.incomingMsgText.setOnClickListener(new WorldMsgClickListener(this,position, msg));
		holder.incomingMsgText.setOnLongClickListener(new DeleteLongClickListener(this,position));
		holder.outgoingMsgText.setOnClickListener(new WorldMsgClickListener(this,position, msg));
		holder.outgoingMsgText.setOnLongClickListener(new DeleteLongClickListener(this,position));
		holder.incomingMsgImage.setOnClickListener(new WorldMsgClickListener(this,position, msg));
		holder.incomingMsgImage.setOnLongClickListener(new DeleteLongClickListener(this,position));
		holder.outgoingMsgImage.setOnClickListener(new WorldMsgClickListener(this,position, msg));
		holder.outgoingMsgImage.setOnLongClickListener(new DeleteLongClickListener(this,position));
		holder.incomingMsgLocation.setOnClickListener(new WorldMsgClickListener(this,position, msg));
		holder.incomingMsgLocation.setOnLongClickListener(new DeleteLongClickListener(this,position));
		holder.outgoingMsgLocation.setOnClickListener(new WorldMsgClickListener(this,position, msg));
		holder.outgoingMsgLocation.setOnLongClickListener(new DeleteLongClickListener(this,position));
		// Sticker views get only the delete long press, with no tap listener.
		holder.incomingImage.setOnLongClickListener(new DeleteLongClickListener(this,position));
		holder.outgoingImage.setOnLongClickListener(new DeleteLongClickListener(this,position));
		msg.getSender_person_id();
		// Tapping the portrait opens the personal space of the sender of the message at this
		// position.
		holder.toUserImage.setOnClickListener(new PortraitClickListener(this,position));
		return convertView;
	}
}
