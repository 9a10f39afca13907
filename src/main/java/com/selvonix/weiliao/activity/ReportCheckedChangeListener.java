/*
 * Stores the checked radio button's view id as the activity's report type; clearing the group
 * passes -1.
 */
package com.selvonix.weiliao.activity;

import android.widget.RadioGroup;

class ReportCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
	final ReportActivity activity;

	ReportCheckedChangeListener(ReportActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		activity.reportType = checkedId;
	}
}
