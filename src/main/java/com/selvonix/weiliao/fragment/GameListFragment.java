/*
 * Shows one category's games as a paged list that grows on pull-up. setCategory records the
 * category and requests from start 0, and onLoadMore requests from pageStart. Each request is
 * posted with AsyncHttpClient to a GameListResponseHandler given this fragment and the reset flag.
 * GameListHandler applies results to the list through the handler field. Pull-down refresh is
 * turned off, so onRefresh stays empty.
 */
package com.selvonix.weiliao.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.adapter.GameCollectAdapter2;
import com.selvonix.weiliao.model.MyGameName;
import com.selvonix.weiliao.utils.ApiConfig;
import com.selvonix.weiliao.utils.LogUtils;
import com.selvonix.weiliao.widget.XListView;
import com.selvonix.weiliao.widget.XListView.IXListViewListener;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class GameListFragment extends Fragment implements IXListViewListener {
    XListView listView;
    GameCollectAdapter2 gameAdapter;
    private int categoryIndex;
    List<MyGameName> gameList;
    private String categoryId;
    private View rootView;
    int pageStart;

    /**
     * Only pull-up is enabled; the listener makes a pull-up call onLoadMore.
     */
    private void setupListView() {
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(false);
        listView.setXListViewListener(this);
    }


    public GameListFragment() {

    }

    Context context;

    /**
     * GameListHandler passes this context to the adapter it builds; the no-argument constructor
     * leaves it null.
     */
    public GameListFragment(Context context) {
        this.context = context;
    }

    /**
     * Each onCreateView starts with a new empty gameList and pageStart 0.
     */
    private void findViews() {
        this.listView = (XListView) rootView.findViewById(R.id.game_list_listview);
        this.gameList = new ArrayList<MyGameName>();
        pageStart = 0;
    }

    /**
     * May run before onCreateView; GameListHandler checks listView for null, so results that
     * arrive before the view exists are not applied to it.
     */
    public void setCategory(String categoryId, int categoryIndex) {
        this.categoryId = categoryId;
        this.categoryIndex = categoryIndex;
        //刷新列表
        requestGames(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.game_list_listview, null);
        findViews();
        setupListView();

        return rootView;
    }

    private void requestGames(final boolean isReset) {
        String url = ApiConfig.gameFromCategoryListAlt;
        RequestParams params = new RequestParams();

        // Category "0" sends no category_id, so the request is not limited to one category.
        if (!"0".equals(categoryId)) {
            params.put("category_id", categoryId);
        }
        // A reset asks for start 0 and sets pageStart back to 0; otherwise start is pageStart,
        // e.g. pageStart 20 with length 10 asks for rows from 20 on.
        if (isReset) {
            params.put("start", 0);
            pageStart = 0;
        } else {
            params.put("start", pageStart);
        }
        params.put("length", 10);
        params.put("game_type", "1");
        params.put("request_source", "android");
        LogUtils.logInfo(String.valueOf(params));
        AsyncHttpClient client = new AsyncHttpClient();
        GameListResponseHandler responseHandler = new GameListResponseHandler(this, isReset);
        client.post(url, params, responseHandler);
    }

    /**
     * Created in the field initializer through Handler's no-argument constructor, so it is bound
     * to the looper of the thread that constructs the fragment.
     */
    Handler handler = new GameListHandler(this);

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        requestGames(false);
    }
}
