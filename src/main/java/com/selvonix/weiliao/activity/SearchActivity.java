/*
 * Lets the signed-in user search for friends by keyword. initViews binds the input, result list
 * and buttons and attaches the click and key listeners, and onCreate also starts a background
 * friend-list load and sets up the title bar. requestSearch posts the stored user id, token and
 * typed keyword and hands the reply to SearchFriendResponseHandler. openPersonalSpace either opens
 * the user's own space at once or first asks the server about another user. While resumed, the
 * screen passes its socket response object to MainActivity's shared socket client.
 */
package com.selvonix.weiliao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.adapter.FriendAdapter2;
import com.selvonix.weiliao.handler.MyHandler;
import com.selvonix.weiliao.model.Friend;
import com.selvonix.weiliao.socket.service.ISocketResponse;
import com.selvonix.weiliao.utils.ApiConfig;
import com.selvonix.weiliao.utils.SharedPrefs;
import com.selvonix.weiliao.widget.HubaItemTitleBarView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class SearchActivity extends BaseActivity implements View.OnClickListener {
    private EditText searchEditText;
    ListView resultList;
    private TextView searchButton;
    List<Friend> friendList, searchResults;
    LinearLayout emptyView;
    FriendAdapter2 resultAdapter;
    private ImageView clearButton;

    private HubaItemTitleBarView titleBar;

    /**
     * Built with this activity at construction and handed to the shared socket client each time
     * onResume runs.
     */
    private ISocketResponse socketResponse = new SearchSocketResponse(this);

    MyHandler handler = new SearchResultHandler(this,this);

    private void loadFriendList(){
        // FriendListLoader runs on its own new thread, so onCreate does not wait for the load;
        // each call starts another thread.
        new Thread(new FriendListLoader(this)).start();
    }

    /**
     * userId must not be null, since equals is called on it. My own space opens with
     * is_my_space "1"; another user's page (OtherPersonActivity, with 加好友) opens once the
     * server has answered for that user, as from the room chat.
     */
    void openPersonalSpace(String userId) {
        // The comparison is against the stored uid, and that same uid goes out as user_id together
        // with the stored token.
        if (!userId.equals(SharedPrefs.getString(this, "uid"))) {
            RequestParams params = new RequestParams();
            params.put("user_id", SharedPrefs.getString(this, "uid"));
            params.put("auth_key", SharedPrefs.getString(this, "token"));
            params.put("look_user_id", userId);
            // The early return keeps the own-space intent below from also starting for another
            // user's id.
            new AsyncHttpClient().post(ApiConfig.userLookZone, params, new RoomChatOtherPersonHandler(this, userId));
            return;
        }
        Intent intent = new Intent(this, PersonalSpaceActivity.class);
        intent.putExtra("is_my_space", "1");
        intent.putExtra("look_user_id", userId);
        startActivity(intent);
    }

    private void initTitleBar() {
        titleBar = (HubaItemTitleBarView) findViewById(R.id.title_bar);
        titleBar.setCommonTitle(View.VISIBLE, View.VISIBLE, View.GONE);
        titleBar.setTitle(getString(R.string.friend_search));
        titleBar.setLeftBtnOnclickListener(this);
        // clearButton is bound in initViews, so onCreate must run initViews before this method or
        // this line throws a NullPointerException.
        clearButton.setOnClickListener(this);
    }

    final void requestSearch(){
        String url = ApiConfig.userFindFriendList;
        RequestParams params = new RequestParams();
        params.put("user_id", SharedPrefs.getString(SearchActivity.this, "uid"));
        params.put("auth_key",  SharedPrefs.getString(SearchActivity.this, "token"));
        // The keyword is sent exactly as typed, with no trimming; an empty box sends an empty
        // keyword.
        params.put("keyword", searchEditText.getText().toString());
        AsyncHttpClient client = new AsyncHttpClient();
        // A new client is made for each request, and the reply goes to
        // SearchFriendResponseHandler, which is given this activity.
        client.post(url, params, new SearchFriendResponseHandler(this));
    }

    /**
     * Set when the instance is constructed, before onCreate, so initViews can attach it to the
     * input box.
     */
    private View.OnKeyListener keyListener = new SearchKeyListener(this);

    private void initViews() {


        clearButton = (ImageView) findViewById(R.id.button_clear);
        emptyView = (LinearLayout) findViewById(R.id.empty_view);
        searchEditText = (EditText) findViewById(R.id.input_search_word);
        resultList = (ListView) findViewById(R.id.list_search_result);

        /** 禁止列表越界回弹 */
        resultList.setOverScrollMode(View.OVER_SCROLL_NEVER);

        searchButton = (TextView) findViewById(R.id.button_search);
        searchButton.setOnClickListener(new SearchClickListener(this));

        resultList.setOnItemClickListener(new SearchItemClickListener(this));

        searchEditText.setOnKeyListener(keyListener);

    }

    @Override
    public void onBackPressed() {
        // A back press returns result code 404 to the caller, while the cancel case in onClick
        // calls finish with no result set.
        setResult(404);
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_btn:
                finish();
                break;
            case R.id.button_clear:
                // Only the input text is reset here.
                searchEditText.setText("");
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // initViews must come first, since it binds clearButton and the other views that
        // initTitleBar and the listeners use.
        initViews();
        loadFriendList();
        initTitleBar();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // This page name must match the one passed to onPageStart in onResume so Umeng analytics
        // pairs the page session.
        MobclickAgent.onPageEnd("搜素页面");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("搜素页面");
        MobclickAgent.onResume(this);
        // Both checks guard against the main screen or its socket client not existing; in either
        // case no listener is set.
        if (MainActivity.instance != null) {
            if (MainActivity.instance.socketClient != null) {
                MainActivity.instance.socketClient.changeListener(socketResponse);
            }

        }
    }

}
