/*
 * Decodes the topic category reply with Gson and stores it on MainActivity. If the community
 * fragment exists, the categories are passed on to it as well. Failures only log.
 */
package com.selvonix.weiliao.activity;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.selvonix.weiliao.model.TopicCategoryData;
import com.selvonix.weiliao.utils.LogUtils;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;

/**
 * Topic categories (topic/get-category): kept in MainActivity.topicData and shown by the
 * community tab.
 */
class TopicCategoryResponseHandler extends AsyncHttpResponseHandler {
    final MainActivity activity;

    TopicCategoryResponseHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        LogUtils.logInfo("话题分类获取失败");
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            // Malformed JSON raises JsonSyntaxException, which is caught below and ignored.
            TopicCategoryData data = new Gson().fromJson(new String(responseBody, "utf-8"), TopicCategoryData.class);
            // Only a non-null reply with status 200 and non-null data replaces topicData, so a bad
            // reply keeps the previous categories.
            if (data != null && data.getStatus() == 200 && data.getData() != null) {
                activity.topicData = data;
                // When the fragment does not exist yet, the data is only stored on the activity.
                if (activity.gameHubFragment != null) {
                    activity.gameHubFragment.showCategories(data);
                }
            }
        } catch (UnsupportedEncodingException e) {
        } catch (com.google.gson.JsonSyntaxException e) {
        }
    }
}
