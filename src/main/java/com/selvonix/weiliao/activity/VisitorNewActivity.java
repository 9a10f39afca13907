/*
 * Shows a paged list of recent visitors for the user named by the look_user_id extra, loading each
 * page over HTTP into an XListView. onResume always reloads the first page and switches the shared
 * socket client to this screen's listener. Pull-down reloads from the top, and pull-up asks for
 * the next page using lastId. The operation name travels with each request into the response
 * handler, and handleResponse uses it to decide whether to replace or extend visitors, the list
 * the adapter also holds. A non-VIP response, or one with no visitors, hides the list and shows
 * the empty layout.
 */
package com.selvonix.weiliao.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selvonix.weiliao.R;
import com.selvonix.weiliao.adapter.VisitorListAdapter;
import com.selvonix.weiliao.model.VisitorData;
import com.selvonix.weiliao.socket.service.ISocketResponse;
import com.selvonix.weiliao.utils.ApiConfig;
import com.selvonix.weiliao.utils.SharedPrefs;
import com.selvonix.weiliao.widget.HubaItemTitleBarView;
import com.selvonix.weiliao.widget.XListView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 最近访客
 */
public class VisitorNewActivity extends BaseActivity implements
		XListView.IXListViewListener {
	private HubaItemTitleBarView titleBar;
	/**
	 * Sent as the length parameter; any operation other than pulldown or pullup resets it to 10,
	 * and nothing else in this class changes it.
	 */
	private int pageSize = 10;
	private RelativeLayout emptyLayout;
	private ImageView emptyImage;
	private TextView emptyTitleText;
	/**
	 * The same instance is handed to the adapter in initViews, so handleResponse can change it in
	 * place and then call notifyDataSetChanged.
	 */
	List<VisitorData.DataBean.VisitorListBean> visitors;
	private TextView emptySubText;
	private VisitorListAdapter adapter;
	XListView listView;
	private TextView weekCountText;
	private TextView emptyHintText;
	private TextView emptyActionText;
	private LinearLayout emptyActionLayout;
	String pendingKey;
	private Gson gson;
	VisitorNewActivity activityInstance;
	/**
	 * Paging cursor sent with pull-up requests; it stays 0 until a response carries a non-empty
	 * lastId.
	 */
	private int lastId;
	/**
	 * 查看的用户ID
	 * */
	private String lookUserId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_visitor);
		activityInstance = this;
		initViews();
		// listView is assigned in initViews(), so that call must come before the listener is
		// set here.
		listView.setOnItemClickListener(new VisitorItemClickListener(this));
	}

	Handler handler = new VisitorHandler(this);

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, so coming back to this screen replaces the list with a fresh first
		// page and resets pageSize to 10.
		loadVisitors("firstrefurbish");
		MobclickAgent.onPageStart("最近访客页面");
		MobclickAgent.onResume(this);
		// Redirects socket callbacks to this screen while it is in front; this is skipped if the
		// main activity or its client has not been created.
		if (MainActivity.instance != null
				&& MainActivity.instance.socketClient != null) {
			MainActivity.instance.socketClient
					.changeListener(socketListener);
		}
	}

	/**
	 * Builds one page request. 'pullup' adds lastId, 'pulldown' adds no cursor and keeps pageSize,
	 * and any other operation resets pageSize to 10. The start time and operation are passed to
	 * the response handler.
	 */
	public void loadVisitors(final String operation) {
		String url = ApiConfig.visitorLatelyVisitor;

		final long startAt = System.currentTimeMillis();
		RequestParams params = new RequestParams();
		// 当前用户ID
		if (!"".equals(SharedPrefs.getString(VisitorNewActivity.this, "uid"))) {
			params.put("user_id",
					SharedPrefs.getString(VisitorNewActivity.this, "uid"));
			params.put("auth_key",
					SharedPrefs.getString(VisitorNewActivity.this, "token"));
		} else {
			params.put("user_id", "");
			params.put("auth_key", "");
		}
		 // 查看哪个人的用户ID
			if (!"".equals(lookUserId)) {
				params.put("look_user_id", lookUserId);

			}
		// For example, onLoadMore passes 'pullup', which sends lastId and keeps pageSize, while
		// onResume passes 'firstrefurbish', which sends no lastId and sets length to 10.
		if ("pulldown".equals(operation) || "pullup".equals(operation)) {
			if ("pullup".equals(operation)) {
				params.put("lastId", lastId);
			}
		} else {
			pageSize = 10;

		}
		params.put("length", pageSize);
		new AsyncHttpClient().post(url, params, new VisitorResponseHandler(
				VisitorNewActivity.this, startAt, operation));
	}

	/**
	 * Must run before listView or adapter is used; onCreate calls it before setting the item click
	 * listener, and it reads look_user_id before onResume issues the first load.
	 */
	private void initViews() {
		titleBar = (HubaItemTitleBarView) findViewById(R.id.title_bar);
		titleBar.setCommonTitle(View.VISIBLE, View.VISIBLE, View.GONE);
		titleBar.setTitle("最近访客");
		titleBar.setLeftBtnOnclickListener(new VisitorBackClickListener(this));
		listView = (XListView) findViewById(R.id.list_view);
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(true);
		listView.setXListViewListener(this);
		// A new empty list is created here, so the first response always fills an empty adapter.
		visitors = new ArrayList<VisitorData.DataBean.VisitorListBean>();
		adapter = new VisitorListAdapter(activityInstance, visitors);
		lookUserId = getIntent().getStringExtra("look_user_id");
		listView.setAdapter(adapter);
			lookUserId = getIntent().getStringExtra("look_user_id");

		listView.setAdapter(adapter);
		gson = new Gson();
		emptyLayout = (RelativeLayout) findViewById(R.id.empty_layout);
		emptyImage = (ImageView) findViewById(R.id.empty_image);
		emptyTitleText = (TextView) findViewById(R.id.empty_title_text);
		emptySubText = (TextView) findViewById(R.id.empty_sub_text);
		weekCountText = (TextView) findViewById(R.id.week_count_text);
		emptyHintText = (TextView) findViewById(R.id.empty_hint_text);
		emptyActionText = (TextView) findViewById(R.id.empty_action_text);
		emptyActionLayout = (LinearLayout) findViewById(R.id.empty_action_layout);
		emptyActionLayout.setOnClickListener(new VisitorVipClickListener(this));
	}

	@Override
	public void onLoadMore() {
		loadVisitors("pullup");
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("最近访客页面"); // 统计页面
		MobclickAgent.onPause(this);
	}

	@Override
	public void onRefresh() {
		loadVisitors("pulldown");
	}

	/**
	 * Picks one of three screens from a parsed page: VIP with a total of "0" shows the no-visitor
	 * message, VIP with visitors fills the list, and non-VIP shows the empty layout with this
	 * week's count. A status other than 200 leaves the screen as it was.
	 */
	final void handleResponse(String data, String operation) {
		VisitorData visitorData = gson.fromJson(data, VisitorData.class);
		if (visitorData.getStatus() == 200) {
			if (visitorData.getData().getIs_vip().equals("1")) {
				if (visitorData.getData().getVisitor_total_count().equals("0")) {
					listView.setVisibility(View.GONE);
					emptyLayout.setVisibility(View.VISIBLE);
					emptyImage.setImageResource(R.drawable.empty_visitor);
					emptyTitleText.setText("你目前还没有访客哦，主动出击吧！");
					weekCountText.setVisibility(View.GONE);
					emptySubText.setVisibility(View.GONE);
					emptyHintText.setVisibility(View.GONE);
					emptyActionText.setVisibility(View.GONE);
					emptyActionLayout.setVisibility(View.GONE);
				} else {
					listView.setVisibility(View.VISIBLE);
					emptyLayout.setVisibility(View.GONE);
					// An empty lastId keeps the previous cursor; Integer.parseInt throws
					// NumberFormatException on text that is not a whole number.
					if (!"".equals(visitorData.getData().getLastId())) {
						lastId = Integer
								.parseInt(visitorData.getData().getLastId());
					}
					if (visitors == null) {
						visitors = new ArrayList<VisitorData.DataBean.VisitorListBean>();
					}
					// Only 'pullup' appends. For example, after two pages of 10 a pull-down leaves
					// just the 10 new rows, while another pull-up makes 30.
					if (!"pullup".equals(operation)) {
						visitors.clear();
					}
					visitors.addAll(visitorData.getData().getVisitor_list());

					if (adapter == null) {
						adapter = new VisitorListAdapter(activityInstance,
								visitors);
						listView.setAdapter(adapter);
					} else {
						adapter.notifyDataSetChanged();
					}
					// The follow-up task runs after scrollDelay milliseconds; this class never
					// assigns that field, so here it keeps its default of 0.
					listView.postDelayed(
							new VisitorListRefreshTask(VisitorNewActivity.this,visitorData),
							scrollDelay);
				}
			} else {
				// Only the week count text is updated on this path; the empty image and texts keep
				// whatever they last showed.
				listView.setVisibility(View.GONE);
				emptyLayout.setVisibility(View.VISIBLE);
				weekCountText.setText(visitorData.getData()
						.getThe_week_count());
			}
		}
	}

	/**
	 * Created with the activity, so it already exists when onResume hands it to the socket client.
	 */
	private ISocketResponse socketListener = new VisitorSocketHandler(this);
	long scrollDelay;
}
