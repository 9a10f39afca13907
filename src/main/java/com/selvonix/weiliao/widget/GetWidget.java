/*
 * Static factory methods that build Android dialogs from layout resources, one method per screen.
 * Each method creates a Dialog with a style, sets its content, fills in text from the arguments,
 * and usually wires a cancel-style button to dismiss(). Only gameOverRecord shows its dialog
 * before returning; every other method returns an unshown dialog, so the caller must call show().
 * Buttons left without listeners are reached by the caller through findViewById on the returned
 * dialog. Two exit-style buttons dismiss the dialog and then start an activity through the
 * com.selvonix.weiliao.ACTION_LOGIN intent action.
 */
package com.selvonix.weiliao.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.adapter.GameResultAdapter;
import com.selvonix.weiliao.adapter.StringListAdapter;
import com.selvonix.weiliao.listener.PressEffectListener;
import com.selvonix.weiliao.utils.LogUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通用view
 */
public class GetWidget {

	/** 可领取成功 */
	public static Dialog CanChoose(Context context, String Content) {
		final Dialog dialog = new Dialog(context, R.style.Theme_Dialog2);
		// Dialog.findViewById searches only the content set here, so this call must come before
		// the lookups; otherwise they would return null and setText would throw.
		dialog.setContentView(R.layout.dialog_choose_tip);
		TextView content = (TextView) dialog.findViewById(R.id.tv_1);
		content.setText(Content);
		TextView cancle = (TextView) dialog.findViewById(R.id.tv_cancle);
		// Only the cancel view gets a listener; any confirm action is attached by the caller after
		// this method returns.
		cancle.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		return dialog;
	}

	/**
	 * No views are looked up or wired, so the caller finds and handles the balance layout's
	 * controls on the returned dialog.
	 */
	public static Dialog balanceDialog(Context context) {
		final Dialog dialog = new Dialog(context, R.style.Theme_Dialog_submessage);
		dialog.setContentView(R.layout.dialog_balance);
		return dialog;
	}

	/** 自定义编辑框 */
	@SuppressWarnings("unused")
	public static Dialog createEditDialog(Context context, String title) {
		// The dialog's content is the dialog_view LinearLayout found in this inflated tree, and
		// setContentView gives it fill-parent size.
		View v = LayoutInflater.from(context).inflate(R.layout.edit_dialog, null);
		LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);
		TextView titleTxtv = (TextView) v.findViewById(R.id.img);
		EditText password = (EditText) v.findViewById(R.id.edittext_content);
		TextView confirm = (TextView) v.findViewById(R.id.edittext_confirm);
		TextView cancle = (TextView) v.findViewById(R.id.edittext_cancle);

		titleTxtv.setText(title);
		final Dialog loadingDialog = new Dialog(context, R.style.Theme_Dialog3);
		// The back key can close the dialog, but a touch outside it cannot.
		loadingDialog.setCancelable(true);
		loadingDialog.setCanceledOnTouchOutside(false);
		// FILL_PARENT has the same value as MATCH_PARENT, so the layout fills the dialog window in
		// both directions.
		loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT));
		return loadingDialog;
	}

	public static Dialog createIsExit(Context context, String name) {
		View v = LayoutInflater.from(context).inflate(R.layout.dialog_exit, null);
		LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);
		TextView tipTxtv = (TextView) v.findViewById(R.id.exit_tip);
		ImageView cancle = (ImageView) v.findViewById(R.id.edittext_cancle);
		ImageView confirme = (ImageView) v.findViewById(R.id.edittext_confirm);
		tipTxtv.setText(name);
		final Dialog loadingDialog = new Dialog(context, R.style.Theme_Dialog4);
		loadingDialog.setCancelable(true);
		loadingDialog.setCanceledOnTouchOutside(false);

		// Both image buttons get a touch listener for the press visual; only cancel also gets a
		// click listener below, so the caller must find edittext_confirm on the dialog to add the
		// confirm action.
		confirme.setOnTouchListener(new PressEffectListener(confirme));
		cancle.setOnTouchListener(new PressEffectListener(cancle));

		loadingDialog.setContentView(layout);

		cancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loadingDialog.dismiss();
			}
		});
		return loadingDialog;
	}

	public static MDialog createLoadingDialog(Context context, String msg) {
		View v = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
		LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);
		ImageView image = (ImageView) v.findViewById(R.id.img);
		TextView tipTextView = (TextView) v.findViewById(R.id.tipTextView);

		// 加载动画
		Animation animation = AnimationUtils.loadAnimation(context, R.anim.dialog_loading_anim);
		// 使用ImageView显示动画
		image.startAnimation(animation);
		tipTextView.setText(msg);

		final MDialog loadingDialog = new MDialog(context, R.style.Theme_Dialog3);

		// setCancelable is not called here, so the back key follows MDialog's default; only
		// closing by an outside touch is turned off.
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT));
		return loadingDialog;
	}

	public static Dialog createLoadingDialogCancelable(Context context, String msg) {
		View v = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
		LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);
		ImageView image = (ImageView) v.findViewById(R.id.img);
		TextView tipTextView = (TextView) v.findViewById(R.id.tipTextView);

		// 加载动画
		Animation animation = AnimationUtils.loadAnimation(context, R.anim.dialog_loading_anim);
		// 使用ImageView显示动画
		image.startAnimation(animation);
		tipTextView.setText(msg);

		final Dialog loadingDialog = new Dialog(context, R.style.Theme_Dialog3);
		// The back key and outside touches are both turned off, so this dialog closes only when
		// code calls dismiss().
		loadingDialog.setCancelable(false);
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT));
		return loadingDialog;
	}

	/**
	 * 调出游戏结束页面
	 * 
	 * @param context
	 * @param Content
	 * @return
	 */
	public static Dialog gameOver(final Context context, String Content) {
		final Dialog dialog = new Dialog(context, R.style.Theme_Dialog2);
		dialog.setContentView(R.layout.dialog_game_over);
		TextView content = (TextView) dialog.findViewById(R.id.tv_1);
		content.setText(Content);
		TextView cancle = (TextView) dialog.findViewById(R.id.tv_cancle);
		TextView exit = (TextView) dialog.findViewById(R.id.tv_exit);
		cancle.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss(); // 关闭弹出框
			}
		});
		exit.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				Intent intent = new Intent("com.selvonix.weiliao.ACTION_LOGIN");
				context.startActivity(intent);
			}
		});
		return dialog;
	}

	/**
	 * 游戏结束显示战绩内容
	 * 
	 * @param context
	 * @param Content
	 * @throws JSONException
	 */
	public static Dialog gameOverRecord(final Context context, String Content, String countData) throws JSONException {
		final Dialog dialog = new Dialog(context, R.style.Theme_Dialog);
		// show() runs before setContentView and the background change, so the returned dialog is
		// already on screen and callers need not show it again.
		dialog.show();
		dialog.getWindow().setBackgroundDrawableResource(R.color.black_transparent);
		// With cancel off, the back key cannot close the record; a listener on edittext_confirm
		// has to be added by the caller.
		dialog.setCancelable(false);
		dialog.setContentView(R.layout.dialog_getgame_record);
		HubaItemTitleBarView Titlebar = (HubaItemTitleBarView) dialog.findViewById(R.id.texttitlebar);
		ListView listview_result = (ListView) dialog.findViewById(R.id.listview);
		TextView cancle = (TextView) dialog.findViewById(R.id.edittext_confirm);
		TextView TextCount = (TextView) dialog.findViewById(R.id.tv_count);
		LogUtils.logInfo("gameover:" + countData);
		// countData is shown as given in tv_count, with no parsing or formatting.
		TextCount.setText(countData);// 显示前台传入的数据
		Titlebar.setCommonTitle(View.GONE, View.VISIBLE, View.GONE);
		Titlebar.setTitle("本场战绩");
		 // Parsing runs after show(), so on a malformed Content the dialog is dismissed before the
		 // exception propagates. The expected shape is {"game_record":{"user_list":[...]}}.
		try {
		 JSONObject json = new JSONObject(Content);
		
		// A missing game_record or user_list key throws JSONException, which goes to the catch
		// block below.
		JSONArray jsonArray = json.getJSONObject("game_record").getJSONArray("user_list");
		// getJSONObject(0) also throws when user_list is empty, so an input such as
		// {"game_record":{"user_list":[]}} dismisses the dialog and rethrows instead of showing an
		// empty list.
		JSONObject jsonRuslt = jsonArray.getJSONObject(0);
		// 设置战绩列表
		listview_result.setAdapter(new GameResultAdapter(context, jsonArray));
		} catch (JSONException e) {
			dialog.dismiss();
			throw e;
		}
		return dialog;
	}

	public static Dialog giftDialog(Context context) {
		final Dialog dialog = new Dialog(context, R.style.Theme_Dialog_submessage);
		dialog.setContentView(R.layout.dialog_gift);
		return dialog;
	}

	public static Dialog honorDialog(Context context) {
		final Dialog dialog = new Dialog(context, R.style.Theme_Dialog_submessage);
		dialog.setContentView(R.layout.dialog_honor);
		return dialog;
	}

	// 是否存在管理员
	public static Dialog isHaveManager(Context context) {
		final Dialog dialog = new Dialog(context, R.style.noticeDialog);
		// Outside touches are ignored; the tv_confirm view is the only control here that dismisses
		// the dialog.
		dialog.setCanceledOnTouchOutside(false);
		dialog.setContentView(R.layout.dialog_ismanager);
		TextView cancle = (TextView) dialog.findViewById(R.id.tv_confirm);
		cancle.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		return dialog;
	}

	/**
	 * 查看麦序，等待主持人开音
	 * 
	 * @param activity
	 * @param arrayForList
	 * @return
	 */
	public static Dialog list(final Activity activity, List<String> arrayForList) {
		final Dialog dialog = new Dialog(activity, R.style.Theme_Dialog_submessage2);
		// The window background is replaced by a transparent black color resource, overriding
		// whatever the style sets.
		dialog.getWindow().setBackgroundDrawableResource(R.color.black_transparent);
		dialog.setContentView(R.layout.dialog_list);
		ListView listView = (ListView) dialog.findViewById(R.id.listview);
		// Rows come from arrayForList in list order; no close button is wired, so the dialog
		// closes only through the back key or caller code.
		StringListAdapter adapter = new StringListAdapter(activity, arrayForList);
		listView.setAdapter(adapter);
		return dialog;
	}

	public static Dialog password(final Activity activity) {
		final Dialog dialog = new Dialog(activity, R.style.noticeDialog);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setContentView(R.layout.dialog_password);
		// Only cancel is wired; the caller reads the password field and handles confirm through
		// findViewById on the returned dialog.
		dialog.findViewById(R.id.edittext_cancle).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();

			}
		});
		return dialog;
	}

	public static Dialog payDialog(Context context) {
		final Dialog dialog = new Dialog(context, R.style.Theme_Dialog_submessage);
		dialog.setContentView(R.layout.dialog_pay);
		return dialog;
	}

	/**
	 * PK注资（点击PK按钮进入游戏房间时显示）
	 * 
	 * @param context
	 * @return
	 */
	public static Dialog pkDialog(Context context) {
		final Dialog dialog = new Dialog(context, R.style.Theme_Dialog_submessage);
		dialog.setContentView(R.layout.dialog_pk);
		return dialog;
	}

	/**
	 * 分享
	 * 
	 * @param activity
	 * @return
	 */
	public static Dialog share(final Activity activity) {
		final Dialog dialog = new Dialog(activity, R.style.noticeDialog);
		dialog.setCanceledOnTouchOutside(false);
		// With both cancel paths off, edittext_cancle is the only way out that this code provides,
		// and it also shows a cancel toast.
		dialog.setCancelable(false);
		dialog.setContentView(R.layout.dialog_share);
		dialog.findViewById(R.id.edittext_cancle).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				MToast.show(activity, "取消分享", 500);
			}
		});
		return dialog;
	}
/**单局结束，显示单局奖励*/
	public static Dialog singleOverDialog(Context context,String meassage,String money) {
		final Dialog dialog = new Dialog(context, R.style.Theme_Dialog2);
		dialog.setContentView(R.layout.dialog_single_over);
		TextView tv_message =(TextView)dialog.findViewById(R.id.tv_1);
		TextView tv_money = (TextView)dialog.findViewById(R.id.tv_least_ditu);
		// tv_1 gets the money argument and tv_least_ditu gets the meassage argument.
		tv_message.setText(money);
		tv_money.setText(meassage);
		return dialog;
	}

	/**
	 * 提示框
	 * 
	 * @param context
	 * @param tip
	 * @return
	 */
	public static Dialog tip(Context context, String tip) {
		final Dialog dialog = new Dialog(context, R.style.noticeDialog);
		// Outside touches are ignored, but the back key still closes the tip; the tv_confirm view
		// dismisses it.
		dialog.setCanceledOnTouchOutside(false);
		dialog.setContentView(R.layout.dialog_tip);
		TextView tipTxtv = (TextView) dialog.findViewById(R.id.tv_tip);
		tipTxtv.setText(tip);
		TextView confirm = (TextView) dialog.findViewById(R.id.tv_confirm);
		confirm.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		return dialog;
	}

	public static Dialog tipCenter(Context context, String tip) {
		final Dialog dialog = new Dialog(context, R.style.noticeDialog);
		dialog.setCanceledOnTouchOutside(false);
		// There is no button, and both back key and outside touch are disabled, so the caller must
		// keep the dialog and dismiss it in code.
		dialog.setCancelable(false);
		dialog.setContentView(R.layout.dialog_tip_center);
		TextView tipTxtv = (TextView) dialog.findViewById(R.id.tv_tip);
		tipTxtv.setText(tip);
		return dialog;
	}

	public static Dialog tipsDialog(Context context) {
		final Dialog dialog = new Dialog(context, R.style.Theme_Dialog_submessage);
		dialog.setContentView(R.layout.dialog_tips);
		return dialog;
	}

	/**
	 * 更新新版本
	 * 
	 * @param context
	 * @param Content
	 * @param VersionName
	 * @return
	 */
	public static Dialog updateNewVersion(final Context context, String Content, String VersionName) {
		final Dialog dialog = new Dialog(context, R.style.Theme_Dialog_submessage);
		dialog.setContentView(R.layout.dialog_update_newversion);

		TextView versionname = (TextView) dialog.findViewById(R.id.tv_socre);
		TextView content = (TextView) dialog.findViewById(R.id.tv_1);
		// The version label is the fixed prefix 新版本 followed by VersionName, for example "2.1"
		// gives "新版本2.1".
		versionname.setText("新版本"+VersionName);
		content.setText(Content);
		TextView confirm = (TextView) dialog.findViewById(R.id.tv_cancle);
		TextView cancle = (TextView) dialog.findViewById(R.id.tv_exit);
		// The tv_cancle view is held as confirm and only closes the dialog.
		confirm.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss(); // 关闭弹出框
			}
		});
		cancle.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The dialog is dismissed before the activity starts; if no activity declares this
				// intent action, startActivity throws ActivityNotFoundException.
				dialog.dismiss();
				Intent intent = new Intent("com.selvonix.weiliao.ACTION_LOGIN");
				context.startActivity(intent);
			}
		});
		return dialog;
	}

}
