/*
 * Closes NetGameMoreActivity when clicked, with not_move and alpha_scale_out as the exit
 * animation. overridePendingTransition is called right after finish so it applies to this exit.
 */
package com.selvonix.weiliao.activity;

import android.view.View;

import com.selvonix.weiliao.R;

class NetGameMoreCloseListener implements View.OnClickListener {

	final NetGameMoreActivity activity;
	
	NetGameMoreCloseListener( NetGameMoreActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		activity.overridePendingTransition(R.anim.not_move, R.anim.alpha_scale_out);
	}

}
