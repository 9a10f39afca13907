package com.selvonix.weiliao.activity;

import org.json.JSONException;
import org.json.JSONObject;

class PkListLoadRunnable  implements Runnable {

	final NetPKListActivity activity;
	
	PkListLoadRunnable(NetPKListActivity activity){ this.activity = activity; }

	@Override
	public void run() {
		// The list JSON comes from the "game_name_pk" intent extra. If it does not parse, parseGameList
		// is skipped.
		String jsonString = activity.getIntent().getStringExtra("game_name_pk");
		try {
			JSONObject json = new JSONObject(jsonString);
			activity.parseGameList(json);
		} catch (JSONException e) {

		}
		
	}

}
