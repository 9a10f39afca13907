/*
 * Shows a grid of collected games, ten per page, for the user named by "look_user_id". Only when
 * the "isMy" extra is "yes" does the title bar offer edit mode, where items can be selected one by
 * one or all at once and then deleted in one request. loadGames, deleteSelectedGames and
 * setGameTop each post to the server with the stored uid and token, showing a loading dialog that
 * they hand to their response handler. State is shared through static fields (edit mode,
 * select-all flag, the current instance, the select-all icon and the counter text) and through the
 * adapter's static selection list, all of which initViews resets. Pull-down reloads from offset 0,
 * pull-up advances by ten, and both are ignored in edit mode.
 */
package com.selvonix.weiliao.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.adapter.GameListAdapter2;
import com.selvonix.weiliao.handler.MyHandler;
import com.selvonix.weiliao.model.MyPlayGame.DataBean.CollectListBean;
import com.selvonix.weiliao.utils.ApiConfig;
import com.selvonix.weiliao.utils.SharedPrefs;
import com.selvonix.weiliao.widget.GetWidget;
import com.selvonix.weiliao.widget.HubaItemTitleBarView;
import com.selvonix.weiliao.widget.PullToRefreshView;
import com.selvonix.weiliao.widget.PullToRefreshView.OnFooterRefreshListener;
import com.selvonix.weiliao.widget.PullToRefreshView.OnHeaderRefreshListener;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class MyGameActivity extends BaseActivity implements View.OnClickListener, OnFooterRefreshListener, OnHeaderRefreshListener {
    /**
     * Static, so the state outlives this screen; initViews clears it along with the select-all
     * flag and the selection.
     */
    public static boolean editMode =false;
    public static boolean allSelected = false;

    /**
     * Assigned in onCreate, giving static access to the most recently created screen.
     */
    public static MyGameActivity instance ;
    public static ImageView selectAllIcon;
    public static TextView selectedCountText;
    GameListAdapter2 adapter;
    RelativeLayout editBar;
    private TextView deleteButton;
    private RelativeLayout selectAllBar;
    HubaItemTitleBarView titleBar;
    PullToRefreshView refreshView;
    GridView gameGrid;
    MyHandler handler = new MyGameHandler(this, this);
    /**
     * Offset of the next page, kept as a string: 0, then 10, 20 and so on as pull-up adds the page
     * size.
     */
    String startIndex = "0";

    List<CollectListBean> games = new ArrayList<CollectListBean>();
    /**
     * Compared with "yes" in initViews without a null check, so callers must supply the "isMy"
     * extra.
     */
    private String isMine;             //标记是否为自己的游戏
    private String lookUserId;

    /**
     * 加载游戏
     */
    void loadGames(String start) {

        String url = ApiConfig.collectListAlt;
        RequestParams params = new RequestParams();
        // Without a stored uid the method returns before showing a dialog or sending anything.
        if(SharedPrefs.getString(this,"uid").equals("")){
            return;
        }
        Dialog dialog = GetWidget.createLoadingDialog(this, "刷新中...");
        if (!isFinishing()) {
            dialog.show();
        }
        params.put("user_id", SharedPrefs.getString(this,"uid"));
        params.put("auth_key", SharedPrefs.getString(this,"token"));
        params.put("look_user_id", lookUserId);
        params.put("start",start);
        // Must equal the step of 10 that onFooterRefresh adds to startIndex, or pages would
        // overlap or leave gaps.
        params.put("length", "10");
        AsyncHttpClient client = new AsyncHttpClient();
        client.post(url, params, new MyGameCollectResponseHandler(this,dialog));
    }

    private void initViews() {
        isMine = getIntent().getStringExtra("isMy");
        lookUserId = getIntent().getStringExtra("look_user_id");
        // The edit flags and the selection are static: a screen closed in edit mode must not pass them to the next one.
        editMode = false;
        allSelected = false;
        GameListAdapter2.selectedItems.clear();

        titleBar = (HubaItemTitleBarView) findViewById(R.id.my_game_title_bar);
        // The edit button gets a listener only for the user's own games; for others the right
        // button is blank and gets none.
        if (isMine.equals("yes")){
            titleBar.setTitle("我的游戏");
            titleBar.setRightBtnText("编辑");
            titleBar.setRightBtnOnclickListener(this);
        }else {
            titleBar.setTitle("Ta的游戏");
            titleBar.setRightBtnText("");
        }
        titleBar.setLeftBtnOnclickListener(new MyGameBackListener(this));
        refreshView = (PullToRefreshView) findViewById(R.id.refresh_view);
        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setOnFooterRefreshListener(this);
        gameGrid = (GridView) findViewById(R.id.game_grid);
        editBar = (RelativeLayout) findViewById(R.id.edit_bar);
        selectAllIcon = (ImageView)findViewById(R.id.select_all_icon);
        selectedCountText = (TextView)findViewById(R.id.selected_count_text);
        deleteButton = (TextView)findViewById(R.id.delete_button);
        selectAllBar = (RelativeLayout)findViewById(R.id.select_all_bar);
        editBar.setOnClickListener(this);
        selectAllBar.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
    }

    private void loadFirstPage() {
        loadGames(startIndex);
    }

    /**
     * 批量删除游戏
     */
    public void deleteSelectedGames() {
        // Joins the selected game ids with commas and trims the last one, so ids 5 and 9 become
        // "5,9". The trim fails on an empty selection, which onClick rules out by checking the
        // size first.
        StringBuilder buffer = new StringBuilder();
        if(SharedPrefs.getString(this,"uid").equals("")){
            return;
        }
        Dialog dialog = GetWidget.createLoadingDialog(this, "提交中...");
        if (!isFinishing()) {
            dialog.show();
        }
        for (int i=0; i<adapter.selectedItems.size(); i++){
            buffer.append(adapter.selectedItems.get(i).getGame_id()+",");
        }
        buffer.deleteCharAt(buffer.length()-1);
        String gameIdLists = buffer.toString();
        String url = ApiConfig.collect;
        RequestParams params = new RequestParams();
        params.put("user_id", SharedPrefs.getString(this,"uid"));
        params.put("auth_key", SharedPrefs.getString(this,"token"));
        params.put("game_id", gameIdLists);
        params.put("action", "del");
        AsyncHttpClient client = new AsyncHttpClient();
        client.post(url, params, new MyGameClearResponseHandler(this,dialog));
    }

    /**
     * 置顶
     *
     * @param position
     */
    public void moveToTop(int position) {
        //移到开头
        CollectListBean gameItem = games.get(position);
        // Reorders the local list only, with no request; moving position 3 puts that game first
        // and shifts games 0 to 2 down one place.
        games.remove(position);
        games.add(0, gameItem);

        gameGrid.setSelection(0);
        // Scrolls to the top so the moved game is in view, and invalidates the adapter so the grid
        // rebuilds every cell.
        adapter.notifyDataSetInvalidated();

    }

    /**
     * 设置游戏置顶
     *
     * @param game_id
     * @param position
     */
    public void setGameTop(String game_id, int position) {
        String url = ApiConfig.collect;
        RequestParams params = new RequestParams();
        if(SharedPrefs.getString(this,"uid").equals("")){
            return;
        }
        Dialog dialog = GetWidget.createLoadingDialog(this, "修改中...");
            if (!isFinishing()) {
                dialog.show();
            }
        params.put("user_id", SharedPrefs.getString(this,"uid"));
        params.put("auth_key", SharedPrefs.getString(this,"token"));
        params.put("game_id", game_id);
        params.put("action", "top");
        AsyncHttpClient client = new AsyncHttpClient();
        // The response handler receives the position along with the dialog.
        client.post(url, params, new MyGameResponseHandler(this,position,dialog));
    }

    @Override
    public void onBackPressed() {
        // In edit mode, back leaves edit mode instead of closing: every item's edit and selection
        // flags are cleared, the selection is emptied, and the counter and icon go back to zero
        // and unselected. This is the same reset as the title bar's done button.
        if (editMode) {
            titleBar.setRightBtnText("编辑");
            editMode = false;
            editBar.setVisibility(View.GONE);
            for (int i = 0; i < games.size(); i++) {
                CollectListBean gameItem = games.get(i);
                gameItem.setIsEdit(false);
                gameItem.setIsDle(false);
            }
            adapter.selectedItems.clear();
            selectedCountText.setText("已选择：0项");
            selectAllIcon.setImageResource(R.drawable.unselect_all_bg);
            adapter.notifyDataSetChanged();
        } else {
            finish();
            overridePendingTransition(R.anim.activity_back_enter, R.anim.activity_back_exit);
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.send:
                // Switches edit mode; entering it needs at least one game, so on an empty list
                // nothing happens.
                if (editMode) {
                    titleBar.setRightBtnText("编辑");
                    editMode = false;
                    editBar.setVisibility(View.GONE);
                    for (int i = 0; i < games.size(); i++) {
                        CollectListBean gameItem = games.get(i);
                        gameItem.setIsEdit(false);
                        gameItem.setIsDle(false);
                    }
                    adapter.selectedItems.clear();
                    selectedCountText.setText("已选择：0项");
                    selectAllIcon.setImageResource(R.drawable.unselect_all_bg);
                    adapter.notifyDataSetChanged();

                } else {
                    if (games.size() > 0) {
                        titleBar.setRightBtnText("完成");
                        editMode = true;
                        editBar.setVisibility(View.VISIBLE);
                        for (int i = 0; i < games.size(); i++) {
                            CollectListBean gameItem = games.get(i);
                            gameItem.setIsEdit(true);
                        }
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
            case R.id.select_all_bar:
                // Toggles between all and none: selecting all marks every game and copies the
                // whole list into the selection, so with 7 games the counter reads "已选择：7项".
                // Deselecting clears both and shows 0.
                if (allSelected) {
                    allSelected = false;
                    for (int i = 0; i < games.size(); i++) {
                        CollectListBean gameItem = games.get(i);
                        gameItem.setIsDle(false);
                    }
                    adapter.selectedItems.clear();
                    selectedCountText.setText("已选择：0项");
                    adapter.notifyDataSetChanged();
                    selectAllIcon.setImageResource(R.drawable.unselect_all_bg);
                } else {
                    allSelected = true;
                    for (int i = 0; i < games.size(); i++) {
                        CollectListBean gameItem = games.get(i);
                        gameItem.setIsDle(true);
                    }
                    adapter.selectedItems.clear();
                    adapter.selectedItems.addAll(games);
                    selectedCountText.setText("已选择：" + adapter.selectedItems.size() + "项");
                    adapter.notifyDataSetChanged();
                    selectAllIcon.setImageResource(R.drawable.select_all_bg);
                }
                break;
            case R.id.delete_button:
                // This check guarantees deleteSelectedGames never sees an empty selection.
                if (adapter.selectedItems.size() > 0) {
                    deleteSelectedGames();
                } else {
                    Toast.makeText(MyGameActivity.this, "请选择要删除的游戏", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_game_r);
        instance = this;
        initViews();
        loadFirstPage();
    }


    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // In edit mode the spinner is only stopped, so the list cannot change while items are
        // selected.
        if (editMode) {
            refreshView.onFooterRefreshComplete();
        } else {
            // Parses the offset, adds the page size and stores it as text again, e.g. "10" becomes
            // "20".
            startIndex = (Integer.valueOf(startIndex) + 10) + "";
            loadGames(startIndex);
        }
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        if (editMode) {
            refreshView.onHeaderRefreshComplete();
        } else {
            startIndex = "0";
            // The list is cleared before the request so the first page replaces the old items
            // instead of being appended to them.
            games.clear();
            loadGames(startIndex);
        }
    }

}
