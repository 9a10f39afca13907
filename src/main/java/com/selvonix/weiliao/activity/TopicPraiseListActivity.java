/*
 * Lists the users who praised one topic, given by the topic_id extra, in a pull-to-refresh list.
 * requestData posts the topic id and a start/length window, plus the stored uid and token when a
 * uid exists, with a response handler that gets this activity, the request time and the load type.
 * onDataLoaded parses a JSON reply and, on status 200, replaces the list contents, refreshes the
 * adapter and posts a follow-up runnable. Pull-down and load-more call requestData with "pulldown"
 * and "pullup"; the first load uses "firstrefurbish".
 */
package com.selvonix.weiliao.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.google.gson.Gson;
import com.selvonix.weiliao.R;
import com.selvonix.weiliao.model.TopicPraiseDate;
import com.selvonix.weiliao.utils.ApiConfig;
import com.selvonix.weiliao.utils.SharedPrefs;
import com.selvonix.weiliao.widget.HubaItemTitleBarView;
import com.selvonix.weiliao.widget.XListView;
import com.selvonix.weiliao.widget.XListView.IXListViewListener;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 点赞列表
 */
public class TopicPraiseListActivity extends BaseActivity implements IXListViewListener {
    XListView listView;
    private HubaItemTitleBarView titleBar;
    List<TopicPraiseDate.DataBean.TopicPraiseListBean> praiseList;
    private com.selvonix.weiliao.adapter.PraiseListAdapter praiseAdapter; 
    private Gson gson;

	/**
	 * Length of the requested window; grows by 10 on each load-more and goes back to 10 on a first
	 * load.
	 */
	private int pageSize = 10;
	/**
	 * Start of the window; only ever set to 0, so every request asks for items from the first one.
	 */
	private int startIndex = 0;

	Handler handler = new TopicPraiseHandler(this);
    String loadType;
    /**
     * Delay in milliseconds before the runnable posted by onDataLoaded runs.
     */
    long refreshDelay;
	final void onDataLoaded(String json, String type) {
		TopicPraiseDate praiseDate = gson.fromJson(json,
				TopicPraiseDate.class);
		// Any other status changes nothing: the list, the adapter and the runnable are left alone.
		if (praiseDate.getStatus() == 200) {
			// Every type empties the list before the new items are added (pullup here, the others
			// below). Load-more asks again from start 0 with a longer length, so the reply holds
			// the whole list; for example, the first load-more returns items 0–19, which replace
			// the first 10.
			if ("pullup".equals(type)) {
                praiseList.clear();
            } else if ("pulldown".equals(type)) {
			} else if ("firstrefurbish".equals(type)) {

			}
			if (praiseList == null) {
				praiseList = new ArrayList<TopicPraiseDate.DataBean.TopicPraiseListBean>();
			}
			if (!"pullup".equals(type)) {
				praiseList.clear();
			}
			praiseList.addAll(praiseDate.getData().getTopic_praise_list());
			// onCreate already sets an adapter over praiseList, so usually only
			// notifyDataSetChanged runs.
			if(praiseAdapter==null){
				praiseAdapter = new com.selvonix.weiliao.adapter.PraiseListAdapter(getApplicationContext(), praiseList);
				listView.setAdapter(praiseAdapter);
			}else{
				praiseAdapter.notifyDataSetChanged();
			}
			// Runs after the list update, delayed by refreshDelay, and is given the parsed data.
			listView.postDelayed(new TopicPraiseLoadRunnable(this, praiseDate),
					refreshDelay);
		}
	}

	private String topicId;
    public void requestData(final String type) {
        String url = ApiConfig.topicPraiseList;
        // Request time, passed to the response handler together with the type.
        final long loadDate = System.currentTimeMillis();
        RequestParams params = new RequestParams();
        // With no stored uid, empty user_id and auth_key are still sent, so both parameters are
        // always present.
        if(!"".equals(SharedPrefs.getString(TopicPraiseListActivity.this, "uid"))){
            params.put("user_id", SharedPrefs.getString(TopicPraiseListActivity.this, "uid"));
            params.put("auth_key", SharedPrefs.getString(TopicPraiseListActivity.this, "token"));
        }else{
	        params.put("user_id", "");
	        params.put("auth_key", "");
        }

        // 请求列表数据index的范围用start[开始索引]，length[长度]来保证。
        // 在前端请求列表根据情况进行start,length的变化来控制请求列表index的变化。
        // 对于bbs的下拉刷新上拉加载，上拉加载+10 增加 length长度，每次start恒定为0（始终是从第一个数据开始），保证加载的数据的期望范围；
        // 下拉刷新，则保持length长度不变，即每次请求的数目不变。

        params.put("topic_id",topicId);//话题id
        // Example: the first load sends start 0 and length 10, a load-more makes the length 20 and
        // the next one 30, a pull-down resends start 0 with the current length, and a new first
        // load resets the length to 10.
        if ("pulldown".equals(type) || "pullup".equals(type)) {

        } else {
            pageSize = 10;
            startIndex = 0;
            params.put("start", startIndex);

        }
        if("pullup".equals(type)){
        	pageSize = pageSize + 10;
        	params.put("start", startIndex);
        }else if("pulldown".equals(type)){
        	params.put("start",0);
        }

        params.put("length",pageSize);

        AsyncHttpClient httpClient = new AsyncHttpClient();
        httpClient.post(url, params, new TopicPraiseResponseHandler(this,
                loadDate, type));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xlist);

        titleBar = (HubaItemTitleBarView) findViewById(R.id.stb_title_bar);
        titleBar.setCommonTitle(View.VISIBLE, View.VISIBLE, View.GONE);
        titleBar.setTitle("点赞列表");
        titleBar.setLeftBtnOnclickListener(new TopicPraiseBackClickListener(this));
        listView = (XListView) findViewById(R.id.xlistview);
         listView.setPullRefreshEnable(true);
         listView.setPullLoadEnable(true);
        listView.setXListViewListener(this);
        topicId = getIntent().getStringExtra("topic_id");
        // The list and adapter exist before the first request, so onDataLoaded finds both already
        // set.
        praiseList = new ArrayList<>();
        gson = new Gson();
        praiseAdapter = new com.selvonix.weiliao.adapter.PraiseListAdapter(getApplicationContext(), praiseList);
        listView.setAdapter(praiseAdapter);
        requestData("firstrefurbish");
        listView.setOnItemClickListener(new TopicPraiseItemClickListener(this));
    }

	@Override
	public void onRefresh() {
        requestData("pulldown");
	}

	@Override
	public void onLoadMore() {
        requestData("pullup");
	}
}
