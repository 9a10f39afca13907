/*
 * Decodes the gift-exchange record reply with the activity's Gson. On status 200 it appends the
 * returned records to the activity's list and refreshes the adapter.
 */
package com.selvonix.weiliao.activity;

import com.selvonix.weiliao.model.RecordExchangeData;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

/**
 * <p>
 * Description:请求返回后的处理．
 * <p/>
 */
class RecordExchangeResponseHandler extends AsyncHttpResponseHandler {
	final RecordExchangeActivity activity;

	RecordExchangeResponseHandler(RecordExchangeActivity activity) {
		this.activity = activity;
	}

	/**
	 * Failures are ignored, so the list keeps the records it already has.
	 */
	@Override
	public void onFailure(int statusCode, Header[] headers,
	                      byte[] responseBody, Throwable throwable) {

	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		try {
			String responseText = new String(responseBody, "utf-8");
			final RecordExchangeData recordExchangeData = activity.gson.fromJson(responseText,
					RecordExchangeData.class);

			// Records are appended rather than replaced, so successive successful replies
			// accumulate. Any exception, including a missing data object, is swallowed.
			if (recordExchangeData.getStatus() == 200) {
				activity.records.addAll(recordExchangeData.getData()
						.getGift_convert_record_list());
				activity.recordAdapter.notifyDataSetChanged();
			}
		} catch (Exception ignored) {
		}
	}

}
