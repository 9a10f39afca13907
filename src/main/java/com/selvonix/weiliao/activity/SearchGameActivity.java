/*
 * Searches games by keyword and shows past search terms. initViews binds the views, creates an
 * empty result list with its adapter and loads the saved terms stored under the "searchgamelist"
 * key; the history panel shows only when that list has entries. The search button clears old
 * results, posts the keyword through searchGames and swaps the history panel for the result list.
 * The clear-history button drops the saved key and empties the shown list. onCreate must call
 * initViews before setClickListeners and the history item listener, since both use the views it
 * binds.
 */
package com.selvonix.weiliao.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.adapter.GameCollectAdapter2;
import com.selvonix.weiliao.model.MyGameName;
import com.selvonix.weiliao.utils.ApiConfig;
import com.selvonix.weiliao.utils.SharedPrefs;
import com.selvonix.weiliao.widget.GetWidget;
import com.selvonix.weiliao.widget.MDialog;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class SearchGameActivity extends BaseActivity implements View.OnClickListener
{
    /** 关键字输入框 */
    EditText keywordInput;
    /** 清除关键字按钮 */
    private ImageView backButton, clearKeywordButton;
    /** 游戏查询结果列表 */
    ListView resultListView;
    /** 查询游戏按钮 */
    private TextView gameSearchButton, clearHistoryButton;
    /** 游戏结果 */
    List<MyGameName> gameNames;
    /** 结果适配器 */
    GameCollectAdapter2 gameAdapter;
    /** 搜素历史记录布局 */
    private LinearLayout historyLayout;
    /** 搜索历史列表 */
    private ListView historyListView;
    private ArrayAdapter<String> historyAdapter;
    /** 历史列表 */
    List<String> historyList;
    /** 空View */
    LinearLayout emptyView;
    /** 搜索结果 */
    String searchResponse;

    Handler handler = new SearchGameHandler(this);


    /**
     * 检索关键字请求数据
     */
    private void searchGames(){
        MDialog dialog;
        dialog = GetWidget.createLoadingDialog(this, getString(R.string.loading_page));
        // The dialog cannot be dismissed by an outside touch or by back, so it stays up until code
        // dismisses it; it is handed to SearchGameResponseHandler along with this activity.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
        String url = ApiConfig.gameSearch;
        RequestParams params = new RequestParams();
        // request_source is fixed to "android"; unlike the friend search, no user id or token is
        // sent, only the keyword as typed.
        params.put("request_source", "android");
        params.put("keyword", keywordInput.getText().toString());
        AsyncHttpClient client = new AsyncHttpClient();
        client.post(url, params, new SearchGameResponseHandler(this,dialog));
    }

    private void setClickListeners() {
        backButton.setOnClickListener(SearchGameActivity.this);
        clearKeywordButton.setOnClickListener(SearchGameActivity.this);
        gameSearchButton.setOnClickListener(SearchGameActivity.this);
        clearHistoryButton.setOnClickListener(SearchGameActivity.this);
    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.button_back);
        keywordInput = (EditText) findViewById(R.id.keyword_input);
        clearKeywordButton = (ImageView) findViewById(R.id.clear_keyword_button);
        gameSearchButton = (TextView) findViewById(R.id.game_search_button);
        resultListView = (ListView) findViewById(R.id.result_list_view);

        historyLayout = (LinearLayout) findViewById(R.id.history_layout);
        clearHistoryButton = (TextView) findViewById(R.id.clear_history_button);
        historyListView = (ListView) findViewById(R.id.history_list_view);
        emptyView = (LinearLayout) findViewById(R.id.search_game_empty_view);

        gameNames = new ArrayList<MyGameName>();
        // gameNames is created once here, and onClick clears this same list before each new
        // search.
        gameAdapter = new GameCollectAdapter2(SearchGameActivity.this, gameNames, "go");

        historyList = new ArrayList<String>();
        // The saved list replaces the empty one created just above, and the history adapter below
        // is built on this list.
        historyList = SharedPrefs.getStringList(SearchGameActivity.this, "searchgamelist");
        // After setEmptyView the list shows emptyView by itself whenever its adapter is empty or
        // absent, which is why both branches below hide it again so nothing shows before the first
        // search.
        resultListView.setEmptyView(emptyView);

        // With no saved terms the history panel is hidden and no history adapter is created.
        if (historyList.size() == 0) {
            historyLayout.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
        } else {
            historyAdapter = new ArrayAdapter<String>(SearchGameActivity.this, android.R.layout.simple_list_item_1, historyList);
            historyListView.setAdapter(historyAdapter);
            historyAdapter.notifyDataSetChanged();
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_back:
                finish();
                break;
            case R.id.clear_keyword_button:
                keywordInput.setText("");
                break;
            case R.id.game_search_button:
                // Old results are cleared before the request goes out, so a new search never adds
                // to the previous one.
                gameNames.clear();
                searchGames();
                // History is hidden and the result list shown right after the request is sent,
                // before any reply arrives.
                historyLayout.setVisibility(View.GONE);
                resultListView.setVisibility(View.VISIBLE);
                break;
            case R.id.clear_history_button:
                SharedPrefs.remove(SearchGameActivity.this, "searchgamelist");
                // The ArrayAdapter keeps a reference to historyList rather than a copy, so
                // clearing the list and notifying refreshes the visible history to empty.
                historyList.clear();
                historyAdapter.notifyDataSetChanged();
                historyLayout.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_game);
        initViews();
        setClickListeners();
        // Set here rather than in setClickListeners, and only after initViews has bound
        // historyListView.
        historyListView.setOnItemClickListener(new SearchGameItemClickListener(this));
    }
}
