/*
 * Fills NetGameMoreSortActivity's category list from an HTTP response; onFailure does nothing.
 * When the JSON status is "200", a "全部" category with id "0" is appended first, then one entry per
 * element of the data array. Message 0 then tells the activity handler to rebuild its tabs.
 */
package com.selvonix.weiliao.activity;

import com.selvonix.weiliao.model.MyGameNameResult;
import com.selvonix.weiliao.utils.LogUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class NetGameMoreSortListHandler extends AsyncHttpResponseHandler {

	final NetGameMoreSortActivity activity;
	
	NetGameMoreSortListHandler( NetGameMoreSortActivity activity){
		this.activity = activity;
	}
	
	
	@Override
	public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
		
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		try {
			String data=new String(responseBody, "utf-8");
			LogUtils.logInfo(""+data);
			JSONObject json=new JSONObject(data);
			String status=json.optString("status");
			if ("200".equals(status)) {
				// getJSONArray throws when "data" is missing. In that case nothing is added and no
				// message is sent, because the "全部" entry comes only after this call.
				JSONArray array=json.getJSONArray("data");
				LogUtils.logInfo("游戏数据");
				MyGameNameResult allCategory=new MyGameNameResult();
				allCategory.setTitle_name("全部");
				allCategory.setCategory_id("0");
				activity.gameNameList.add(allCategory);
				// Each element maps "name" to the title and "id" to the category id. For example,
				// a two-element array adds three entries, with "全部" first.
				for (int i = 0; i < array.length(); i++) {
					JSONObject jo=array.getJSONObject(i);
					MyGameNameResult category=new MyGameNameResult();
					category.setTitle_name(jo.optString("name"));
					category.setCategory_id(jo.optString("id"));
					activity.gameNameList.add(category);
				}
				LogUtils.logInfo(""+activity.gameNameList.size());
				activity.handler.sendEmptyMessage(0);
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}

}
