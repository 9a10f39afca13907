/*
 * Messages tab with three lists: chat sessions, friends grouped by initial letter, and recommended
 * friends. Each adapter wraps a field list that is changed in place and then notified. Sessions
 * reload through SessionRefreshTask, and message 15 on handler leads to showSessions. The friend
 * list is fetched over HTTP for FriendListHandler, and processFriendList builds the letter groups
 * from such an answer. Recommended friends come back through ResponseForwardHandler as message 53
 * and go to showRecommendFriends. All three loads start in onCreateView only when a uid is stored.
 */
package com.selvonix.weiliao.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.selvonix.weiliao.R;
import com.selvonix.weiliao.activity.AddFriendActivity;
import com.selvonix.weiliao.activity.MainActivity;
import com.selvonix.weiliao.adapter.GroupListAdapter;
import com.selvonix.weiliao.adapter.RecommendFriendAdapter;
import com.selvonix.weiliao.adapter.SessionAdapter;
import com.selvonix.weiliao.model.Child;
import com.selvonix.weiliao.model.Group;
import com.selvonix.weiliao.model.RecommendFriendData.DataBean.FriendListBean;
import com.selvonix.weiliao.model.Session;
import com.selvonix.weiliao.utils.ApiConfig;
import com.selvonix.weiliao.utils.SharedPrefs;
import com.selvonix.weiliao.widget.XListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Messages tab: the chat sessions, the friends grouped by initial letter with a letter bar, and the
 * recommended friends. The lint check is suppressed because the activity comes through the
 * constructor.
 */
@SuppressLint("ValidFragment")
public class FriendsFragment extends Fragment {

    /**
     * "#" comes first, then A to Z: 27 letters, used both for the letter bar labels and by
     * GroupListAdapter.
     */
    static final String LETTERS = "#ABCDEFGHIJKLMNOPQRSTUVWXYZ";

    MainActivity activity;
    public Context context;
    /**
     * The Handler no-argument constructor binds to the looper of the thread that creates the
     * fragment, and showSessions and showRecommendFriends run on that thread.
     */
    public Handler handler = new FriendsFragmentHandler(this);

    public List<Session> sessions = new ArrayList<Session>();
    public SessionAdapter sessionAdapter;
    /**
     * Total unread count, worked out by showSessions; invite sessions are not counted.
     */
    public int unreadCount = 0;

    public List<FriendListBean> recommendFriends = new ArrayList<FriendListBean>();
    RecommendFriendAdapter recommendAdapter;

    public List<Group> groups = new ArrayList<Group>();
    public ListView groupListView;
    GroupListAdapter groupAdapter;

    private ListView sessionListView;
    private XListView recommendListView;
    private LinearLayout letterBar;
    private View rootView;
    Gson gson = new Gson();

    public FriendsFragment() {
    }

    /**
     * context is set here too, so SharedPrefs reads work even before onAttach.
     */
    public FriendsFragment(MainActivity activity) {
        this.activity = activity;
        this.context = activity;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // onAttach always refreshes context, but replaces activity only when the host is a
        // MainActivity.
        if (context instanceof MainActivity) {
            this.activity = (MainActivity) context;
        }
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_friends, container, false);

        sessionListView = (ListView) rootView.findViewById(R.id.session_list);
        sessionAdapter = new SessionAdapter(activity, sessions);
        sessionListView.setAdapter(sessionAdapter);
        sessionListView.setEmptyView(rootView.findViewById(R.id.session_empty));
        sessionListView.setOnItemClickListener(new SessionClickListener(this));
        sessionListView.setOnItemLongClickListener(new SessionLongClickListener(this));

        groupListView = (ListView) rootView.findViewById(R.id.friend_group_list);
        groupAdapter = new GroupListAdapter(activity, groups, LETTERS.toCharArray());
        groupListView.setAdapter(groupAdapter);
        groupListView.setEmptyView(rootView.findViewById(R.id.friend_empty));

        letterBar = (LinearLayout) rootView.findViewById(R.id.letter_bar);
        // Every label gets height 0 and weight 1, so the 27 letters share the bar height equally.
        for (int i = 0; i < LETTERS.length(); i++) {
            TextView label = new TextView(context);
            label.setText(String.valueOf(LETTERS.charAt(i)));
            label.setGravity(Gravity.CENTER);
            label.setTextSize(10);
            label.setOnClickListener(new LetterClickListener(this, label));
            letterBar.addView(label, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        }

        recommendListView = (XListView) rootView.findViewById(R.id.recommend_list);
        // Pull-to-refresh and load-more are off, so the recommended list holds only the first page
        // fetched below.
        recommendListView.setPullRefreshEnable(false);
        recommendListView.setPullLoadEnable(false);
        recommendAdapter = new RecommendFriendAdapter(context, recommendFriends);
        recommendListView.setAdapter(recommendAdapter);
        recommendListView.setEmptyView(rootView.findViewById(R.id.recommend_empty));
        recommendListView.setOnItemClickListener(new FriendItemClickListener(this));
        rootView.findViewById(R.id.add_friend_text).setOnClickListener(v -> startActivity(new Intent(activity, AddFriendActivity.class)));

        // Friends, recommendations and sessions are loaded only when a uid is stored.
        if (!"".equals(SharedPrefs.getString(context, "uid"))) {
            requestFriendList();
            requestRecommendFriends();
            refreshInBackground();
        }
        return rootView;
    }

    /**
     * Reloads the sessions from the store later, on the main thread: the task changes in place the
     * list the adapter shows, which only the main thread may do. The handler then shows them (15).
     */
    public void refreshInBackground() {
        handler.post(new SessionRefreshTask(this));
    }

    /**
     * Reloads the sessions from the store at once (after the store was changed on this thread).
     */
    public void refreshSessionList() {
        // Unlike refreshInBackground, nothing is posted: the reload finishes before this returns,
        // on the calling thread.
        new SessionRefreshTask(this).run();
    }

    /**
     * A friendship changed (request, accept or delete): the friend list is fetched again.
     */
    public void beginSessionUpdate() {
        requestFriendList();
    }

    /** Shows the sessions after a reload: the list, the unread total and the tab badge. */
    void showSessions() {
        // sessionAdapter is null before onCreateView; the unread count is still worked out.
        if (sessionAdapter != null) {
            sessionAdapter.notifyDataSetChanged();
        }
        int count = 0;
        for (Session session : sessions) {
            // Invite sessions add nothing to the unread total.
            if ("com.selvonix.weiliao.msg_type_invite".equals(session.getsMsgType())) {
                continue;
            }
            try {
                // sMsgColumn holds the session's unread count as text, and text that is not a
                // number adds 0. For example, sessions "3" and "abc" plus an invite with "5" give
                // 3.
                count += Integer.parseInt(session.getsMsgColumn());
            } catch (NumberFormatException e) {
            }
        }
        unreadCount = count;
        // Goes through the static MainActivity.instance: the badge is hidden at 0 and otherwise
        // shows the count; it is skipped if there is no instance or no title view.
        if (MainActivity.instance != null && MainActivity.instance.titleTextView != null) {
            if (unreadCount == 0) {
                MainActivity.instance.titleTextView.setVisibility(View.GONE);
            } else {
                MainActivity.instance.titleTextView.setVisibility(View.VISIBLE);
                MainActivity.instance.titleTextView.setText(unreadCount + "");
            }
        }
    }

    /**
     * The server refused a message to toUid (status 2001): a tip with the server's text is stored
     * in that conversation.
     */
    public void addRefusalNotice(String toUid, String nickName, String msg) {
        if (MainActivity.instance == null || MainActivity.instance.getMessageStore() == null) {
            return;
        }
        // The tip is stored as if the signed-in user (stored uid, username, nickname, portrait)
        // sent it to toUid, with type msg_type_tips and the server text msg; the other arguments
        // are constants.
        MainActivity.instance.buildAndStoreMessage(
                SharedPrefs.getString(context, "uid"),
                SharedPrefs.getString(context, "username"),
                SharedPrefs.getString(context, "nick_name"),
                SharedPrefs.getString(context, "portrait"),
                toUid, "", nickName, "", "", "", "", "", "", "", "",
                "msg_type_tips", "", "2", "1", "1", "", msg, "");
    }

    /** Whether uid is in the friend list. */
    public boolean isFriend(String uid) {
        // A linear scan over every child of every group; groups with a null child list are
        // skipped, and a null uid never matches.
        for (Group group : groups) {
            if (group.getChildList() == null) {
                continue;
            }
            for (Child child : group.getChildList()) {
                if (uid != null && uid.equals(child.getUid())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Row of the group for a letter; a letter without friends gives the next group after it, or
     * the last one.
     */
    public int indexOfLetter(String letter) {
        for (int i = 0; i < groups.size(); i++) {
            // Returns the first group whose name is not below letter in String order, which
            // assumes groups are sorted. For example, with groups A, C, M: "B" gives 1 (C), and
            // "Z" matches none and gives 2, the last group. With no groups the result is 0.
            if (groups.get(i).getGroupName().compareTo(letter) >= 0) {
                return i;
            }
        }
        return groups.isEmpty() ? 0 : groups.size() - 1;
    }

    /**
     * Builds the letter groups from a friend-list answer: data.friend_list, each friend filed under
     * the initial of the remark name or nickname ("#" when that is not a Latin letter).
     */
    @SuppressWarnings("unchecked")
    public void processFriendList(JSONObject json) {
        try {
            // Missing data or friend_list throws JSONException. It is caught below before groups
            // is touched, so the old groups stay.
            JSONArray friendList = json.getJSONObject("data").getJSONArray("friend_list");
            // A LinkedHashMap keeps letters in first-seen order, but the groups are sorted
            // afterwards anyway.
            Map<String, List<Child>> byLetter = new LinkedHashMap<String, List<Child>>();
            for (int i = 0; i < friendList.length(); i++) {
                Child child = gson.fromJson(friendList.getJSONObject(i).toString(), Child.class);
                // A non-empty remark name comes before the nickname.
                String name = child.getRemark_name() != null && !"".equals(child.getRemark_name())
                        ? child.getRemark_name() : child.getNick_name();
                String letter = "#";
                if (name != null && name.length() > 0) {
                    // Only A to Z after upper-casing get their own group; digits, symbols and
                    // Chinese names go under "#". For example, "alice" goes under A, and "张三" goes
                    // under "#".
                    char c = Character.toUpperCase(name.charAt(0));
                    if (c >= 'A' && c <= 'Z') {
                        letter = String.valueOf(c);
                    }
                }
                List<Child> children = byLetter.get(letter);
                if (children == null) {
                    children = new ArrayList<Child>();
                    byLetter.put(letter, children);
                }
                children.add(child);
            }
            List<Group> newGroups = new ArrayList<Group>();
            for (Map.Entry<String, List<Child>> entry : byLetter.entrySet()) {
                Group group = new Group();
                group.setGroupName(entry.getKey());
                group.setChildList(entry.getValue());
                newGroups.add(group);
            }
            // Sorting and swapping happen only after every friend is parsed, so a failure partway
            // through leaves the shown groups as they were.
            Collections.sort(newGroups, new GroupNameComparator(this));
            groups.clear();
            groups.addAll(newGroups);
            if (groupAdapter != null) {
                groupAdapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
        }
    }

    /** Shows a recommended-friends answer (message 53). */
    void showRecommendFriends(String json) {
        // Bad JSON is ignored. A status other than 200 or a missing friend_list also leaves the
        // previous recommendations.
        try {
            com.selvonix.weiliao.model.RecommendFriendData data =
                    gson.fromJson(json, com.selvonix.weiliao.model.RecommendFriendData.class);
            if (data != null && data.getStatus() == 200 && data.getData() != null
                    && data.getData().getFriend_list() != null) {
                recommendFriends.clear();
                recommendFriends.addAll(data.getData().getFriend_list());
                if (recommendAdapter != null) {
                    recommendAdapter.notifyDataSetChanged();
                }
            }
        } catch (com.google.gson.JsonSyntaxException e) {
        }
    }

    /**
     * Every request here sends the stored uid as user_id and the stored token as auth_key.
     */
    private RequestParams userParams() {
        RequestParams params = new RequestParams();
        params.put("user_id", SharedPrefs.getString(context, "uid"));
        params.put("auth_key", SharedPrefs.getString(context, "token"));
        return params;
    }

    /** Fetches the friend list (cached in file "friend" by FriendListHandler). */
    public void requestFriendList() {
        new AsyncHttpClient().post(ApiConfig.userFriendList, userParams(), new FriendListHandler(this));
    }

    /** Fetches the messages sent while offline; MessageListHandler stores them. */
    public void loadOfflineMessages() {
        new AsyncHttpClient().post(ApiConfig.userNotSendMsg, userParams(), new MessageListHandler(this));
    }

    /** Fetches the first page of recommended friends (answer comes back as message 53). */
    public void requestRecommendFriends() {
        RequestParams params = userParams();
        params.put("start", "0");
        // Asks for the first 15 recommended friends, starting at 0.
        params.put("length", "15");
        new AsyncHttpClient().post(ApiConfig.friendRecommendList, params, new ResponseForwardHandler(this));
    }
}
