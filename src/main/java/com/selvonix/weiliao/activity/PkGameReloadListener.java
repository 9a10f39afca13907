/*
 * Click handler that reloads the page currently shown in NetPKGameActivity's webView.
 */
package com.selvonix.weiliao.activity;

import android.view.View;

class PkGameReloadListener implements View.OnClickListener {

	final NetPKGameActivity activity;
	
	PkGameReloadListener(NetPKGameActivity activity){
		this.activity = activity;
	}


	@Override
	public void onClick(View v) {
		activity.webView.reload();
		
	}

}
