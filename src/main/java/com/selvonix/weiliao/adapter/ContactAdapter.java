/*
 * Binds Constact rows in one of three modes chosen by the status string fixed at construction.
 * Each mode sets the action button's look, text and click listener, and which views show. The
 * avatar tap listener is set in every mode. inviteContact sends invites as an HTTP POST, and
 * AddFriendResponseHandler shows its reply. The package-private context field is shared with the
 * row listeners for toasts, preferences and starting activities.
 */
package com.selvonix.weiliao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.model.Constact;
import com.selvonix.weiliao.utils.ApiConfig;
import com.selvonix.weiliao.utils.ImageLoaderHelper;
import com.selvonix.weiliao.utils.SharedPrefs;
import com.selvonix.weiliao.widget.CircleImageView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import java.util.List;

public class ContactAdapter extends BaseAdapter {
	Context context;
	private List<Constact> contacts;
	private String status;

	public ContactAdapter(Context context, List<Constact> contacts, String status) {
		this.context = context;
		this.contacts = contacts;
		this.status = status;
	}

	@Override
	public int getCount() {
		// contacts must not be null, since size() is called directly.
		return contacts.size();
	}

	@Override
	public Object getItem(int position) {
		return contacts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ContactItemHolder holder = null;
		final Constact contact = contacts.get(position);
		// Status is fixed per adapter, so every row takes the same branch, and a recycled row's
		// settings are overwritten with identical ones.
		if (convertView == null) {
			holder = new ContactItemHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_contact, parent, false);
			holder.avatar = (CircleImageView) convertView
					.findViewById(R.id.iv_portrait);
			holder.layout = (LinearLayout) convertView
					.findViewById(R.id.ll_layout);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.tv_title);
			holder.subtitleView = (TextView) convertView
					.findViewById(R.id.tv_subtitle);
			holder.actionButton = (TextView) convertView
					.findViewById(R.id.tv_action_button);
			convertView.setTag(holder);
		} else {
			holder = (ContactItemHolder) convertView.getTag();
		}
		// A status other than "0", "1" or "2" leaves the button and visibilities as inflated or
		// recycled; only the avatar listener is set.
		if ("0".equals(status)) {// 手机通讯录
			holder.actionButton
					.setBackgroundResource(R.drawable.dialog_bg_small);
			holder.actionButton.setText("邀请");
			holder.avatar.setVisibility(View.GONE);
			holder.subtitleView.setVisibility(View.GONE);
			holder.nameView.setText(contact.getContact_name());
			holder.actionButton
					.setOnClickListener(new ContactInviteListener(this, contact));
		} else if ("1".equals(status)) {// 当前用户已添加
			ImageLoaderHelper.getImageLoader(context).displayImage(contact.getPortrait(),
					holder.avatar, ImageLoaderHelper.getPortraitOptions());
			holder.actionButton
					.setBackgroundResource(R.drawable.dialog_bg_gray_small);
			holder.actionButton.setText("已添加");
			holder.avatar.setVisibility(View.VISIBLE);
			holder.nameView.setText(contact.getNick_name());
			holder.subtitleView.setVisibility(View.VISIBLE);
			holder.subtitleView.setText("通讯录好友："+contact.getContact_name());
			holder.actionButton.setOnClickListener(new ContactAddedClickListener(this));

		} else if ("2".equals(status)) {// 非当前用户手机好友
			ImageLoaderHelper.getImageLoader(context).displayImage(contact.getPortrait(),
					holder.avatar, ImageLoaderHelper.getPortraitOptions());
			holder.actionButton
					.setBackgroundResource(R.drawable.button_add_bg);
			holder.actionButton.setText("添加");
			holder.actionButton.setTextColor(context.getResources().getColor(
					R.color.primary_color));
			holder.avatar.setVisibility(View.VISIBLE);
			holder.subtitleView.setVisibility(View.VISIBLE);
			holder.nameView.setText(contact.getNick_name());
			holder.subtitleView.setText("通讯录好友："+contact.getContact_name());
			holder.actionButton.setOnClickListener(new AddFriendClickListener(this, contact));

		}

		// In mode "0" the avatar is GONE, so it can't be tapped.
		holder.avatar.setOnClickListener(new ContactAvatarClickListener(this, contact));
		return convertView;
	}

	
	/**
	 * Posts the invite with the signed-in uid and token read from shared preferences.
	 * isIgnorePayee is sent as given, "0" from the invite button. Each call creates a new
	 * AsyncHttpClient, and the reply arrives later through AddFriendResponseHandler.
	 */
	final void inviteContact(String mobile, String nickName, String isIgnorePayee) {
		String url = ApiConfig.userInviteDirectoryFriend;
		RequestParams params= new RequestParams();
		params.put("mobile", mobile);
		params.put("user_id", SharedPrefs.getString(context, "uid"));
		params.put("auth_key", SharedPrefs.getString(context, "token"));
		params.put("name", nickName);
		params.put("is_ignore_payee", isIgnorePayee);
		
		AsyncHttpClient client = new AsyncHttpClient();
		client.post(url, params, new AddFriendResponseHandler(this));
	}
}
