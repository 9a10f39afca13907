/*
 * Lists the topic category names and opens a page per category or the world chat. categories and
 * names are parallel lists that showCategories fills together: the adapter shows names, and
 * CategoryItemClickListener reads categories at the same index. Data comes from
 * MainActivity.topicData when the view is built, or from a later showCategories call.
 */
package com.selvonix.weiliao.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.activity.MainActivity;
import com.selvonix.weiliao.activity.WorldMsgActivity;
import com.selvonix.weiliao.model.TopicCategoryData;

import java.util.ArrayList;
import java.util.List;

/**
 * Community tab: the topic categories (MainActivity.topicData); category 2 opens FeelingActivity,
 * category 3 ConstellationActivity; 世界聊天 below them opens the world chat. The lint check is
 * suppressed because the activity comes through the constructor.
 */
@SuppressLint("ValidFragment")
public class DiscoverFragment extends Fragment {

    /**
     * Package-private so that CategoryItemClickListener can reach the activity and the categories.
     */
    MainActivity activity;
    List<TopicCategoryData.DataBean> categories = new ArrayList<TopicCategoryData.DataBean>();
    private List<String> names = new ArrayList<String>();
    private ArrayAdapter<String> adapter;

    public DiscoverFragment() {
    }

    public DiscoverFragment(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With the no-argument constructor, the activity comes from getActivity and is cast, so
        // the host must be a MainActivity.
        if (activity == null) {
            activity = (MainActivity) getActivity();
        }
        View rootView = inflater.inflate(R.layout.fragment_discover, container, false);
        ListView listView = (ListView) rootView.findViewById(R.id.discover_category_list);
        // The adapter wraps the names list itself; showCategories changes that list in place, so
        // it must not be replaced by another list.
        adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, names);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new CategoryItemClickListener(this));
        rootView.findViewById(R.id.world_msg_text).setOnClickListener(v -> startActivity(new Intent(activity, WorldMsgActivity.class)));
        // Topic data that arrived before the view existed is shown now.
        if (activity.topicData != null) {
            showCategories(activity.topicData);
        }
        return rootView;
    }

    /** Shows the categories of a topic/get-category answer. */
    public void showCategories(TopicCategoryData data) {
        // Both lists are cleared first, so a repeat call replaces the entries instead of adding to
        // them; null data leaves both empty.
        categories.clear();
        names.clear();
        if (data.getData() != null) {
            categories.addAll(data.getData());
            for (TopicCategoryData.DataBean category : data.getData()) {
                names.add(category.getName());
            }
        }
        // Before onCreateView the adapter is null; the lists still fill, and the adapter built
        // later wraps the same names list.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
