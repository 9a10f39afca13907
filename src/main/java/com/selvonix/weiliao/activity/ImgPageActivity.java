package com.selvonix.weiliao.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.selvonix.weiliao.R;
import com.selvonix.weiliao.handler.MyHandler;
import com.selvonix.weiliao.model.Child;
import com.selvonix.weiliao.model.Msg;
import com.selvonix.weiliao.socket.service.ISocketResponse;
import com.selvonix.weiliao.utils.ApiConfig;
import com.selvonix.weiliao.utils.FileUtils;
import com.selvonix.weiliao.utils.ImageLoaderHelper;
import com.selvonix.weiliao.utils.SharedPrefs;
import com.selvonix.weiliao.zoom.PhotoView;
import com.selvonix.weiliao.zoom.ViewPagerFixed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片显示Activity: full-screen pager over the "url" JSON array (or one local file "path" when
 * "url" is empty), starting at "position". A tap closes it; a long press offers sending the image
 * to a friend or saving it.
 */
public class ImgPageActivity extends BaseActivity {

    ViewPagerFixed viewPager;
    ImgPagerAdapter pagerAdapter;
    ArrayList<View> pageViews = new ArrayList<View>();
    JSONArray urlArray;
    String localPath;
    int currentPage;
    boolean created;
    Dialog friendDialog;
    List<Child> friendList = new ArrayList<Child>();
    List<Msg> msgList;
    MyHandler handler = new ImgPageMessageHandler(this, this);
    private ISocketResponse socketListener = new ImgPageSocketListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_img_page);
        viewPager = (ViewPagerFixed) findViewById(R.id.img_page_pager);
        viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPage = position;
            }
        });
        try {
            initPages();
        } catch (JSONException e) {
            finish();
            return;
        }
        created = true;
    }

    /**
     * Builds one zoomable page per image from the intent extras and shows page "position".
     */
    void initPages() throws JSONException {
        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        localPath = intent.getStringExtra("path");
        String position = intent.getStringExtra("position");
        currentPage = position == null || position.length() == 0 ? 0 : Integer.parseInt(position);
        urlArray = url == null || url.length() == 0 ? new JSONArray() : new JSONArray(url);

        pageViews.clear();
        if (urlArray.length() == 0 && localPath != null) {
            PhotoView page = newPage();
            page.setImageBitmap(BitmapFactory.decodeFile(localPath));
            // The saved file stands as the single "url" so saving and sending still have a source.
            urlArray.put("file://" + localPath);
        } else {
            for (int i = 0; i < urlArray.length(); i++) {
                PhotoView page = newPage();
                ImageLoaderHelper.getImageLoader(this).displayImage(urlArray.getString(i), page,
                        ImageLoaderHelper.getDisplayOptions());
            }
        }
        pagerAdapter = new ImgPagerAdapter(this, pageViews);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(currentPage);
    }

    private PhotoView newPage() {
        PhotoView page = new PhotoView(this);
        page.setBackgroundColor(Color.BLACK);
        page.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        page.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                new AlertDialog.Builder(ImgPageActivity.this)
                        .setItems(new String[]{"发送给好友", "保存图片"}, new ImgPageMenuClickListener(ImgPageActivity.this))
                        .show();
                return true;
            }
        });
        pageViews.add(page);
        return page;
    }

    /**
     * Asks for the friend list; ImgPageLoadHandler caches a 200 answer and calls initDialog.
     */
    void fetchFriendList() {
        RequestParams params = new RequestParams();
        params.put("user_id", SharedPrefs.getString(this, "uid"));
        params.put("auth_key", SharedPrefs.getString(this, "token"));
        new AsyncHttpClient().post(ApiConfig.userFriendList, params, new ImgPageLoadHandler(this));
    }

    /**
     * Shows the friends of a friend-list answer; picking one sends the image (ImgPageSendItemListener).
     */
    void initDialog(JSONObject friendListReply) throws JSONException {
        friendList.clear();
        JSONArray friends = friendListReply.getJSONObject("data").getJSONArray("friend_list");
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < friends.length(); i++) {
            JSONObject item = friends.getJSONObject(i);
            Child friend = new Child();
            friend.setUid(item.optString("uid"));
            friend.setUsername(item.optString("username"));
            friend.setNick_name(item.optString("nick_name"));
            friend.setPortrait(item.optString("portrait"));
            friendList.add(friend);
            names.add(friend.getNick_name());
        }
        if (friendDialog == null) {
            friendDialog = new Dialog(this);
            friendDialog.setContentView(R.layout.dialog_img_page_friends);
            ((TextView) friendDialog.findViewById(R.id.img_page_friend_cancel))
                    .setOnClickListener(new ImgPageDismissClickListener(this));
        }
        ListView listView = (ListView) friendDialog.findViewById(R.id.img_page_friend_list);
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new ImgPageSendItemListener(this));
        friendDialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (MainActivity.instance != null && MainActivity.instance.socketClient != null) {
            MainActivity.instance.socketClient.changeListener(socketListener);
        }
    }
}
