/*
 * Shows the user's paged PK game records in a pull-to-refresh list. onCreate sets up the list and
 * adapter around one shared records list and requests the first page. requestRecords posts the
 * page request, and the reply comes back through PkDataResponseHandler to handlePkResponse with
 * the request type. handlePkResponse changes records in place and then notifies the adapter.
 * Pull-down and the first load replace the list, and pull-up appends the next page.
 */
package com.selvonix.weiliao.activity;

import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;
import com.selvonix.weiliao.R;
import com.selvonix.weiliao.handler.MyHandler;
import com.selvonix.weiliao.model.PKData;
import com.selvonix.weiliao.model.PKData.DataBean.GameRecordListBean;
import com.selvonix.weiliao.utils.ApiConfig;
import com.selvonix.weiliao.utils.SharedPrefs;
import com.selvonix.weiliao.widget.HubaItemTitleBarView;
import com.selvonix.weiliao.widget.XListView;
import com.selvonix.weiliao.widget.XListView.IXListViewListener;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class PKDataActivity extends BaseActivity implements IXListViewListener{

	HubaItemTitleBarView titleBar;
	long loadDelay;
	private Gson gson;
	PKData pkData;
	String lastRequestType;
	XListView listView;
	/**
	 * Sent as "count", so each request asks for up to 10 records.
	 */
	private int pageSize = 10;
	private List<GameRecordListBean> records;
	private com.selvonix.weiliao.adapter.GameRecordAdapter2 recordAdapter;
	/**
	 * Size of records after the last successful reply; it is the "start" offset of the next
	 * pull-up. Example: after two full pages it is 20, so the next pull-up asks from 20.
	 */
	private int loadedCount = 0;
	MyHandler handler = new PkDataHandler(this, this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pk_data);
		titleBar = (HubaItemTitleBarView) findViewById(R.id.titlebar_setting);
		titleBar.setCommonTitle(View.VISIBLE, View.VISIBLE, View.GONE);
		titleBar.setTitle("PK战绩");
		titleBar.setLeftBtnOnclickListener(new CloseActivityClickListener(this));
		gson = new Gson();
		listView = (XListView)findViewById(R.id.pullDown_listview);
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(true);
		listView.setXListViewListener(this);
		records = new ArrayList<GameRecordListBean>();
		recordAdapter = new com.selvonix.weiliao.adapter.GameRecordAdapter2(this, records);
		listView.setAdapter(recordAdapter);
		// "firstrefurbish" is not "pullup", so it asks from 0 and the reply replaces the list.
		requestRecords("firstrefurbish");
	}

	final void  handlePkResponse(String result,String type){
		pkData = gson.fromJson(result,
				PKData.class);
		// Any other status leaves records and loadedCount unchanged, and no refresh runnable is
		// posted.
		if (pkData.getStatus() == 200) {

			// 成功
			if(records == null){
				records = new ArrayList<GameRecordListBean>();
			}
			// The list is cleared and filled in place because the adapter holds this same list
			// object; only "pullup" keeps the earlier rows.
			if (!"pullup".equals(type)) {
				records.clear();
			}
			records.addAll(pkData.getData().getGame_record_list()); 
			loadedCount = records.size();
			if(recordAdapter == null){
				recordAdapter = new com.selvonix.weiliao.adapter.GameRecordAdapter2(this, records);
				listView.setAdapter(recordAdapter);
			}else{
				recordAdapter.notifyDataSetChanged();
			}
			// PkDataRefreshRunnable runs after loadDelay milliseconds, and only after a status of
			// 200.
			listView.postDelayed(new PkDataRefreshRunnable(this), loadDelay);
			
			
		}
	
	}
	public void requestRecords(String type) {
		String url = ApiConfig.userGameRecordDetail;
		long requestTime = System.currentTimeMillis();
		RequestParams params = new RequestParams();
		params.put("user_id", SharedPrefs.getString(this, "uid"));
		params.put("auth_key", SharedPrefs.getString(this, "token"));
		if ("pullup".equals(type)) {
			params.put("start", loadedCount);
		} else {
			params.put("start", 0);
		}
		params.put("count", pageSize);
		AsyncHttpClient client = new AsyncHttpClient();
		// The handler is given the request time and the type, and the type is later passed to
		// handlePkResponse.
		client.post(url, params, new PkDataResponseHandler(this,requestTime,type));
	}
	
	@Override
	public void onRefresh() {
		requestRecords("pulldown");
	}

	@Override
	public void onLoadMore() {
		requestRecords("pullup");
	}
	

}
