/*
 * Builds two modal progress dialogs from layout resources. createLoadingDialog gives a plain
 * Dialog with a message and a cancel button that dismisses it. createAnimatedDialog gives an
 * MDialog whose image runs a resource animation beside the text. Neither method calls show(), so
 * the caller shows and dismisses the returned dialog.
 */
package com.selvonix.weiliao.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.widget.MDialog;

public class DialogUtils {

	/**
	 * 载入给定文字的对话框
	 */
	public static Dialog createLoadingDialog(Context context, String content) {
		Dialog loadingDialog = new Dialog(context, R.style.loadingDialogCustom);// 创建自定义样式dialog
		// With both calls, neither an outside touch nor the back key closes this dialog; only the
		// cancel button or caller code can.
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.setCancelable(false);
		loadingDialog.setContentView(R.layout.loading_dialog);// 导入布局
		TextView infoTextView = (TextView) loadingDialog
				.findViewById(R.id.info_textview);
		infoTextView.setText(content);
		TextView infoTextView2 = (TextView) loadingDialog
				.findViewById(R.id.info_textview2);
		// INVISIBLE hides the second line but keeps its space in the layout, unlike GONE.
		infoTextView2.setVisibility(View.INVISIBLE);
		// 点击取消按钮取消对话框
		TextView cancleView = (TextView) loadingDialog.findViewById(R.id.btn_cancel);
		// The listener keeps a reference to this dialog and dismisses it on each tap.
		cancleView.setOnClickListener(new DismissClickListener2(loadingDialog));
		return loadingDialog;
	}

	/**
	 * 图片动起来的加载对话框
	 * @param context
	 * @param content
	 */
	public static MDialog createAnimatedDialog(Context context,
			String content) {

		LayoutInflater inflater = LayoutInflater.from(context);
		View v = null;
		v = inflater.inflate(R.layout.gross_dialog, null);
		LinearLayout layout = (LinearLayout) v
				.findViewById(R.id.dialog_view);
		ImageView pic = (ImageView) v.findViewById(R.id.gif1_id);
		TextView textView = (TextView) v.findViewById(R.id.txt);

		Animation operatingAnim = AnimationUtils.loadAnimation(context,
				R.anim.skeymo);
		// The animation starts on the image before the view is placed in the dialog.
		pic.startAnimation(operatingAnim);
		textView.setText(content);
		MDialog dialog = new MDialog(
				context, R.style.mdialog2);

		// Unlike createLoadingDialog, setCancelable(false) is not called here.
		dialog.setCanceledOnTouchOutside(false);
		// The content is the inner dialog_view layout, not the inflated root, and it is set to
		// fill the dialog window in both directions.
		dialog.setContentView(layout, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT));

		return dialog;
	}
}
