package com.selvonix.weiliao.activity;

class RoomSocketStatusRunnable implements Runnable {
	final RoomSocketResponder outer;
	final String status;
	
	RoomSocketStatusRunnable(final RoomSocketResponder outer, final String status) {
		this.outer = outer;
		this.status = status;
	}
	
	@Override
	public void run() {
		// The loading dialog is hidden only while the activity is not finishing.
		if (!outer.activity.isFinishing()) {
			outer.activity.loadingDialog.hide();
		}
		if ("1".equals(status)) {
			
		}
	}
}
