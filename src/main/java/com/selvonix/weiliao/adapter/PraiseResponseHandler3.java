/*
 * Handles the praise endpoint's reply. On a JSON status of 200 it sends a socket packet about the
 * topic's author when a socket client exists, and sends message 30 to the activity handler. It
 * then flips the topic's is_praise and adjusts good_count in the adapter's shared list, and
 * refreshes the list.
 */
package com.selvonix.weiliao.adapter;

import com.selvonix.weiliao.activity.MainActivity;
import com.selvonix.weiliao.socket.service.Packet;
import com.selvonix.weiliao.utils.PacketBuilder;
import com.selvonix.weiliao.utils.SharedPrefs;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

class PraiseResponseHandler3 extends AsyncHttpResponseHandler {
	private final PraiseClickListener3 listener;

	PraiseResponseHandler3(PraiseClickListener3 listener) {
		this.listener = listener;
	}

	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		try {
			// The body is decoded as UTF-8 and parsed as JSON. optInt yields 0 when status is
			// missing, which counts as failure.
			String response = new String(responseBody, "utf-8");
			JSONObject json = new JSONObject(response);
			int status = json.optInt("status");

			if (200 == status) {
				// The packet is skipped when MainActivity has no socket client. The local update
				// below still runs.
				if (MainActivity.instance.socketClient != null) {
	    		Packet packet = new Packet();
			
			//通过socket转发信息
	    		packet.pack(PacketBuilder.buildGameLoopTextPacket(this.listener.adapter.topics
							.get(this.listener.position).getUser()
							.getUid(),
					SharedPrefs.getString(this.listener.adapter.activity, "uid"),
					this.listener.adapter.topics.get(this.listener.position).getUser()
							.getUid()));
			MainActivity.instance.socketClient.send(packet);
				}
			this.listener.adapter.activity.handler
			.sendEmptyMessage(30);
			// good_count must parse as an integer. For example, count "5" with is_praise "0"
			// becomes "6" with "1", and "5" with "1" becomes "4" with "0".
			int praiseCount = Integer
					.parseInt(this.listener.adapter.topics.get(this.listener.position)
							.getGood_count());
			//更新adapter
			if ("1".equals(this.listener.adapter.topics.get(this.listener.position)
					.getIs_praise())) {
				this.listener.adapter.topics.get(this.listener.position).setIs_praise(
						"0");
				this.listener.adapter.topics.get(this.listener.position).setGood_count(
						String.valueOf(praiseCount - 1));
			} else if ("0".equals(this.listener.adapter.topics
					.get(this.listener.position).getIs_praise())) {
				this.listener.adapter.topics.get(this.listener.position).setIs_praise(
						"1");
				this.listener.adapter.topics.get(this.listener.position).setGood_count(
						String.valueOf(praiseCount + 1));
			}
			// Setting the same entry back leaves the list unchanged. notifyDataSetChanged is what
			// makes the row rebind.
			this.listener.adapter.topics.set(this.listener.position,
					this.listener.adapter.topics.get(this.listener.position));
			this.listener.adapter.notifyDataSetChanged();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Failed requests do nothing, so the local praise state stays as it was.
	 */
	public void onFailure(int statusCode, Header[] headers,
			byte[] responseBody, Throwable error) {
	}
}
