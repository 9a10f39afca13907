/*
 * Confirm-button listener for the report result dialog: a click finishes the ReportActivity held
 * by the response handler, then dismisses the dialog.
 */
package com.selvonix.weiliao.activity;

import android.app.Dialog;
import android.view.View;

/** 举报对话框点击监听器 */
class ReportDialogClickListener implements View.OnClickListener {
	
	final ReportResponseHandler handler;
	final Dialog dialog;
	
	ReportDialogClickListener(final ReportResponseHandler handler, final Dialog dialog) {
		this.handler = handler;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		handler.activity.finish();
		dialog.dismiss();
	}
}
