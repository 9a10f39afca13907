/*
 * Runs the user-center screen. onCreateView inflates the layout, binds the views in findViews, and
 * then registers this fragment as click listener in setListeners; that order matters because
 * setListeners dereferences the bound fields. onClick maps each tapped view to an activity. Most
 * entries check the stored uid first, and an empty uid sends the user to LoginActivity with
 * request code 0 instead.
 */
package com.selvonix.weiliao.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.activity.ActiveActivity;
import com.selvonix.weiliao.activity.EditPersonalDataActivity;
import com.selvonix.weiliao.activity.GIftMallActivity;
import com.selvonix.weiliao.activity.GameDataNewActivity;
import com.selvonix.weiliao.activity.GetGiftActivity;
import com.selvonix.weiliao.activity.GiftNoticeActivity;
import com.selvonix.weiliao.activity.HonorMedalMyActivity;
import com.selvonix.weiliao.activity.HotListActivity;
import com.selvonix.weiliao.activity.LoginActivity;
import com.selvonix.weiliao.activity.MissionNewActivity;
import com.selvonix.weiliao.activity.MyVIPActivity;
import com.selvonix.weiliao.activity.RechargeActivity;
import com.selvonix.weiliao.activity.SettingActivity;
import com.selvonix.weiliao.activity.VisitorNewActivity;
import com.selvonix.weiliao.utils.SharedPrefs;
import com.selvonix.weiliao.widget.CircleImageView;
import com.umeng.analytics.MobclickAgent;

/**
 * The lint check is suppressed because this fragment takes its Context through the constructor;
 * a fragment re-created by the system takes its activity instead. Clicks use that Context to build
 * intents and read the stored uid.
 */
@SuppressLint("ValidFragment")
public class UserCenterFragment extends Fragment implements View.OnClickListener {

	/**
	 * Set by the one-argument constructor, or taken from getActivity() in onCreateView when the
	 * no-argument constructor was used. Every click case builds its intent with it.
	 */
	private Context context;

	/**
	 * Used when the system re-creates the fragment; context stays null until onCreateView.
	 */
	public UserCenterFragment() {
	}

	public UserCenterFragment(Context context) {
		this.context = context;
	}

	/**
	 * Bound in findViews; apart from the click targets, nothing in this class writes to these
	 * fields.
	 */
	public CircleImageView avatarView;
	public TextView nameText;
	public TextView levelText;
	public TextView fansText;
	public TextView followText;
	public TextView coinsText;
	private LinearLayout giftNoticeLayout;
	private RelativeLayout getGiftLayout;
	private RelativeLayout visitorLayout;
	public ImageView bannerImage;
	public TextView bannerText;
	public LinearLayout bannerLayout;
	public TextView vipText;
	public TextView giftCountText;
	public TextView diamondText;
	public TextView experienceText;
	public LinearLayout sexAgeLayout;
	public TextView ageText;
	public ImageView sexIcon;
	public View achievementDot;
	public View taskDot;

	private LinearLayout vipLayout;
	private LinearLayout giftMallLayout;
	private LinearLayout missionLayout;
	private RelativeLayout hotListLayout;
	private RelativeLayout honorLayout;
	private RelativeLayout gameDataLayout;
	private RelativeLayout settingLayout;
    public TextView rechargeText;
    private ImageView rechargeIcon;
	private View rootView;

	/**
	 * Each view registered here has a case in onClick; a view added without a matching case would
	 * take taps with no effect.
	 */
	private void setListeners() {
		vipLayout.setOnClickListener(this);
		missionLayout.setOnClickListener(this);
		giftNoticeLayout.setOnClickListener(this);
		giftMallLayout.setOnClickListener(this);
		giftNoticeLayout.setOnClickListener(this);
		settingLayout.setOnClickListener(this);
		honorLayout.setOnClickListener(this);
		gameDataLayout.setOnClickListener(this);
		hotListLayout.setOnClickListener(this);
        rechargeIcon.setOnClickListener(this);
		rechargeText.setOnClickListener(this);
		avatarView.setOnClickListener(this);
		getGiftLayout.setOnClickListener(this);
		visitorLayout.setOnClickListener(this);
		bannerLayout.setOnClickListener(this);
	}

	/**
	 * Looks each view up in rootView, so rootView must already be inflated.
	 */
	private void findViews() {
		vipLayout = (LinearLayout) rootView.findViewById(R.id.vip_layout);
		missionLayout = (LinearLayout) rootView.findViewById(R.id.mission_layout);
		giftMallLayout = (LinearLayout) rootView.findViewById(R.id.gift_mall_layout);
		giftNoticeLayout = (LinearLayout) rootView.findViewById(R.id.ll_gift_notice);
		bannerImage = (ImageView) rootView.findViewById(R.id.iv_banner);
		bannerText = (TextView) rootView.findViewById(R.id.tv_banner);
		bannerLayout = (LinearLayout) rootView.findViewById(R.id.ll_banner);
		hotListLayout = (RelativeLayout) rootView.findViewById(R.id.hot_list_layout);
		honorLayout = (RelativeLayout) rootView.findViewById(R.id.honor_layout);
		gameDataLayout = (RelativeLayout) rootView.findViewById(R.id.game_data_layout);
		settingLayout = (RelativeLayout) rootView.findViewById(R.id.rl_setting);
		vipText = (TextView) rootView.findViewById(R.id.tv_vip);
		giftCountText = (TextView) rootView.findViewById(R.id.tv_gift_count);
		// 获赠礼物
		getGiftLayout = (RelativeLayout) rootView.findViewById(R.id.get_gift_layout);
		// 最近访客
		visitorLayout = (RelativeLayout) rootView.findViewById(R.id.visitor_layout);
		fansText = (TextView) rootView.findViewById(R.id.tv_fans);
		// 充值文字
		rechargeText = (TextView) rootView.findViewById(R.id.recharge_text);
		// 充值icon
		rechargeIcon = (ImageView) rootView.findViewById(R.id.recharge_icon);
		levelText = (TextView) rootView.findViewById(R.id.sex_img);
		avatarView = (CircleImageView) rootView.findViewById(R.id.avatar_iv);
		nameText = (TextView) rootView.findViewById(R.id.nickname_text);
		followText = (TextView) rootView.findViewById(R.id.tv_follow);
		coinsText = (TextView) rootView.findViewById(R.id.coin_text);
		diamondText = (TextView) rootView.findViewById(R.id.diamond_text);
		experienceText = (TextView) rootView.findViewById(R.id.experience_text);
		sexAgeLayout = (LinearLayout) rootView.findViewById(R.id.sex_age_layout);
		ageText = (TextView) rootView.findViewById(R.id.age_text);
		sexIcon = (ImageView) rootView.findViewById(R.id.sex_icon);
		achievementDot = rootView.findViewById(R.id.achievement_dot);
		taskDot = rootView.findViewById(R.id.task_dot);
	}

	@Override
	public void onClick(View v) {
		// Most cases share this one Intent and set its target class before starting it.
		Intent intent = new Intent();
		switch (v.getId()) {
		// 充值
		case R.id.recharge_text:
			// An empty stored uid counts as logged out. Recharge opens without a slide animation,
			// unlike most entries.
			if (!"".equals(SharedPrefs.getString(context, "uid"))) {
				intent.setClass(context, RechargeActivity.class);
				startActivity(intent);
			} else {
				intent.setClass(context, LoginActivity.class);
				startActivityForResult(intent, 0);
			}
			break;
        // Behaves the same as the recharge text, so both the icon and the label lead to recharge.
        case R.id.recharge_icon:
            if (!"".equals(SharedPrefs.getString(context, "uid"))) {
                intent.setClass(context, RechargeActivity.class);
                startActivity(intent);
            } else {
                intent.setClass(context, LoginActivity.class);
                startActivityForResult(intent, 0);
            }
            break;

		// 头像
		case R.id.avatar_iv:
			// When logged in, the avatar opens the profile editor for a result. The slide
			// animation below applies after either branch.
			if (!"".equals(SharedPrefs.getString(context, "uid"))) {
				intent.setClass(context, EditPersonalDataActivity.class);
				startActivityForResult(intent, 0);
			} else {
				intent.setClass(context, LoginActivity.class);
				startActivityForResult(intent, 0);
			}
			getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			break;
		// vip会员
		case R.id.vip_layout:
			// Reads the uid through getContext() instead of the context field that the other cases
			// use.
			if (!"".equals(SharedPrefs.getString(getContext(), "uid"))) {
				startActivity(new Intent(context, MyVIPActivity.class));
			} else {
				startActivityForResult(new Intent(context, LoginActivity.class), 0);
			}
			getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			break;
		// 任务
		case R.id.mission_layout:
			if (!"".equals(SharedPrefs.getString(context, "uid"))) {
				intent.setClass(context, MissionNewActivity.class);
				startActivity(intent);
			} else {
				intent.setClass(context, LoginActivity.class);
				startActivityForResult(intent, 0);
			}
			getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			break;
		// 礼物通知
		case R.id.ll_gift_notice:
			// Gift notices need no login; a click_notice analytics event is recorded before the
			// screen opens.
			MobclickAgent.onEvent(context, "click_notice");
			intent.setClass(context, GiftNoticeActivity.class);
			startActivity(intent);
			break;
		// 礼物商城
		case R.id.gift_mall_layout:
			if (!"".equals(SharedPrefs.getString(context, "uid"))) {
				// The gift mall is started for a result even when the user is logged in.
				intent.setClass(context, GIftMallActivity.class);
				startActivityForResult(intent, 0);
			} else {
				intent.setClass(context, LoginActivity.class);
				startActivityForResult(intent, 0);
			}
			getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			break;
		// 热门榜单
		case R.id.hot_list_layout:
			if (!"".equals(SharedPrefs.getString(context, "uid"))) {
				// The hot list opens without a slide animation.
				intent.setClass(context, HotListActivity.class);
				startActivity(intent);
			} else {
				intent.setClass(context, LoginActivity.class);
				startActivityForResult(intent, 0);
			}
			break;
		// 获赠礼物
		case R.id.get_gift_layout:
			// Received gifts open for whatever uid is stored, with no login check.
			intent.setClass(context, GetGiftActivity.class);
			intent.putExtra("look_user_id", SharedPrefs.getString(context, "uid"));
			startActivity(intent);
			break;
		// 最近访客
		case R.id.visitor_layout:
			intent.setClass(context, VisitorNewActivity.class);
			// The visitor list opens for the user's own space, flagged by isMySpace "1", also with
			// no login check.
			intent.putExtra("isMySpace", "1");
			startActivityForResult(intent, 0);
			getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			break;
		// 荣誉勋章
		case R.id.honor_layout:
			// 如果登录
			if (!"".equals(SharedPrefs.getString(context, "uid"))) {
				intent.setClass(context, HonorMedalMyActivity.class);
				// Honor medals are shown for the stored uid, passed as look_user_id.
				intent.putExtra("look_user_id", SharedPrefs.getString(context, "uid"));
				startActivity(intent);
			} else {
				intent.setClass(context, LoginActivity.class);
				startActivityForResult(intent, 0);
			}
			break;
		// 游戏资料
		case R.id.game_data_layout:
			if (!"".equals(SharedPrefs.getString(context, "uid"))) {
				intent.setClass(context, GameDataNewActivity.class);
				// Game data receives the uid under the key "uid".
				intent.putExtra("uid", SharedPrefs.getString(context, "uid"));
				startActivity(intent);
			} else {
				intent.setClass(context, LoginActivity.class);
				startActivityForResult(intent, 0);
			}
			getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			break;
		// 设置
		case R.id.rl_setting:
			// Settings open for a result with the slide animation, without a login check.
			intent.setClass(context, SettingActivity.class);
			startActivityForResult(intent, 0);
			getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			break;
		// 活动
		case R.id.ll_banner:
			// The banner opens the activity screen directly, with no login check and no extras.
			startActivity(new Intent(context, ActiveActivity.class));
			break;
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Fills context when the no-argument constructor was used, before any click can read it.
		if (context == null) {
			context = getActivity();
		}
		// Views and listeners are bound again on each onCreateView, so the fields always point
		// into the current rootView.
		rootView = inflater.inflate(R.layout.fragment_user_center2, container, false);
		findViews();
		setListeners();
		return rootView;
	}
}
