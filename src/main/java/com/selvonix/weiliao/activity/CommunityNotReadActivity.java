package com.selvonix.weiliao.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.selvonix.weiliao.R;
import com.selvonix.weiliao.adapter.CommunityNotReadAdapter;
import com.selvonix.weiliao.handler.MyHandler;
import com.selvonix.weiliao.model.CommunityNotRead;
import com.selvonix.weiliao.socket.service.ISocketResponse;
import com.selvonix.weiliao.utils.ApiConfig;
import com.selvonix.weiliao.utils.SharedPrefs;
import com.selvonix.weiliao.widget.XListView;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 未读消息: replies and likes on my topics in one category ("category_id"), paged by last_id.
 * Opening the list marks the records read; the title button clears them.
 */
public class CommunityNotReadActivity extends BaseActivity implements View.OnClickListener,
        XListView.IXListViewListener {

    private static final int PAGE_LENGTH = 15;

    XListView listView;
    CommunityNotReadAdapter adapter;
    List<CommunityNotRead> notReadList = new ArrayList<CommunityNotRead>();
    MyHandler handler = new CommunityNotReadHandler(this, this);
    private String categoryId;
    private ISocketResponse socketListener = new SocketResponseListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_not_read);
        categoryId = getIntent().getStringExtra("category_id");

        findViewById(R.id.not_read_back).setOnClickListener(this);
        findViewById(R.id.not_read_clear).setOnClickListener(this);
        listView = (XListView) findViewById(R.id.not_read_list);
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(this);
        listView.setOnItemClickListener(new CommunityNotReadItemClickListener(this));

        loadList("");
    }

    private RequestParams authParams() {
        RequestParams params = new RequestParams();
        params.put("user_id", SharedPrefs.getString(this, "uid"));
        params.put("auth_key", SharedPrefs.getString(this, "token"));
        params.put("category_id", categoryId);
        return params;
    }

    /**
     * Loads one page after lastId ("" = first page, which replaces the list and marks all read).
     */
    private void loadList(final String lastId) {
        RequestParams params = authParams();
        params.put("last_id", lastId);
        params.put("length", String.valueOf(PAGE_LENGTH));
        new AsyncHttpClient().post(ApiConfig.topicCommentReadList, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    JSONObject json = new JSONObject(new String(responseBody, "utf-8"));
                    if (!"200".equals(json.optString("status"))) {
                        handler.sendEmptyMessage(1);
                        return;
                    }
                    JSONArray list = json.getJSONObject("data").getJSONArray("list");
                    List<CommunityNotRead> page = new Gson().fromJson(list.toString(),
                            new TypeToken<List<CommunityNotRead>>() {
                            }.getType());
                    if ("".equals(lastId)) {
                        notReadList.clear();
                        new AsyncHttpClient().post(ApiConfig.topicCommentReadRecord, authParams(),
                                new AsyncHttpResponseHandler() {
                                    @Override
                                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                                    }

                                    @Override
                                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                                    }
                                });
                    }
                    notReadList.addAll(page);
                    handler.sendEmptyMessage(page.size() < PAGE_LENGTH ? 1 : 0);
                } catch (Exception e) {
                    handler.sendEmptyMessage(1);
                }
                listView.stopRefresh();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                listView.stopRefresh();
                listView.stopLoadMore();
            }
        });
    }

    private void clearRecords() {
        new AsyncHttpClient().post(ApiConfig.topicDelCommentReadRecord, authParams(), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                notReadList.clear();
                handler.sendEmptyMessage(2);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.not_read_back:
                finish();
                break;
            case R.id.not_read_clear:
                final Dialog dialog = new Dialog(this, R.style.Theme_Dialog3);
                dialog.setContentView(R.layout.dialog_info_set_confirm);
                ((TextView) dialog.findViewById(R.id.info_set_dialog_text)).setText("确定清空所有消息？");
                dialog.findViewById(R.id.info_set_dialog_no).setOnClickListener(new DismissDialogClickListener(this, dialog));
                dialog.findViewById(R.id.info_set_dialog_yes).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        clearRecords();
                    }
                });
                dialog.show();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        loadList("");
    }

    @Override
    public void onLoadMore() {
        if (notReadList.isEmpty()) {
            loadList("");
        } else {
            loadList(notReadList.get(notReadList.size() - 1).getLast_id());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (MainActivity.instance != null && MainActivity.instance.socketClient != null) {
            MainActivity.instance.socketClient.changeListener(socketListener);
        }
    }
}
