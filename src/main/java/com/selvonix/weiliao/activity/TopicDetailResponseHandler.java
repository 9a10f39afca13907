/*
 * Turns the topic-detail response into the detail activity's shared state. That covers the topic's
 * praise and count fields, its user and game, the image list, the comments with their users and
 * reply users, and the praise users held in children. Code 0 with the raw body is posted only
 * after all of this is filled, so CommunityDetailHandler binds complete data. A network failure, a
 * non-"200" status or any missing required key shows a toast and closes the screen.
 */
package com.selvonix.weiliao.activity;

import android.os.Message;
import android.widget.Toast;

import com.selvonix.weiliao.model.Child;
import com.selvonix.weiliao.model.ImageUrl;
import com.selvonix.weiliao.model.Topic;
import com.selvonix.weiliao.model.TopicCommentList;
import com.selvonix.weiliao.model.TopicRecommentUser;
import com.selvonix.weiliao.model.TopicUser;
import com.selvonix.weiliao.utils.LogUtils;
import com.selvonix.weiliao.widget.MDialog;
import com.selvonix.weiliao.widget.MToast;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 话题详情回调
 * */
final class TopicDetailResponseHandler extends AsyncHttpResponseHandler {

    final CommunityDetailActivity detailActivity;
    final MDialog dialog;

    TopicDetailResponseHandler(CommunityDetailActivity communityDetailActivity, MDialog dialog) {
        this.detailActivity = communityDetailActivity;
        this.dialog = dialog;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers,
                          byte[] responseBody, Throwable error) {
        // The dialog is dismissed only while the activity is still running.
        if (!detailActivity.isFinishing())
            dialog.dismiss();
        MToast.show(detailActivity, "哎呦，小胡巴发现网络不稳定，请再试试！", Toast.LENGTH_SHORT);
        // Closing the screen on failure means the detail view is never left open without topic
        // data.
        detailActivity.finish();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers,
                          byte[] responseBody) {
        try {
            String body = new String(responseBody, "utf-8");
            LogUtils.logInfo(body);
            try {
                // Dismissing before parsing closes the dialog even when the JSON turns out to be
                // unusable.
                if (!detailActivity.isFinishing())
                    dialog.dismiss();
                JSONObject json = new JSONObject(body);
                if ("200".equals(json.optString("status"))) {
                    JSONObject data = json.getJSONObject("data");
                    JSONArray topicList = data.getJSONArray("topic");
                    // Only the first element of "topic" is read; an empty array throws
                    // JSONException and ends in toast and finish.
                    JSONObject topic = topicList.getJSONObject(0);
                    // Keys read with getJSONArray or getJSONObject are required and throw when
                    // absent, while optString fields quietly become "" when missing.
                    JSONArray image = topic.getJSONArray("image");
                    // These values are written into the existing topic object, which must already
                    // exist before the first load.
                    detailActivity.topic.setIs_praise(topic.optString("is_praise"));
                    detailActivity.topic.setGood_count(topic.optString("good_count"));
                    detailActivity.topic.setComment_count(topic
                            .optString("comment_count"));
                    detailActivity.topic.setTopic_id(topic.optString("topic_id"));
                    // Lists are created once and cleared on later loads, so each reload replaces
                    // the previous contents rather than appending to them.
                    if (detailActivity.imageUrls == null) {
                        detailActivity.imageUrls = new ArrayList<>();
                    } else {
                        detailActivity.imageUrls.clear();
                    }
                    if (detailActivity.comments == null) {
                        detailActivity.comments = new ArrayList<>();
                    } else {
                        detailActivity.comments.clear();
                    }
                    if (detailActivity.children == null) {
                        detailActivity.children = new ArrayList<>();
                    } else {
                        detailActivity.children.clear();
                    }

                    // 设置用户信息
                    JSONObject user = topic.getJSONObject("user");
                    // A new user entity is built on every load and replaces the one from the last
                    // load.
                    Topic.DataEntity.TopicListEntity.UserEntity userEntity = new Topic.DataEntity.TopicListEntity.UserEntity();
                    userEntity.setNick_name(user.optString("nick_name"));
                    userEntity.setUid(user.optString("uid"));
                    userEntity.setLevel(user.optString("level"));
                    userEntity.setSex(user.optString("sex"));
                    userEntity.setUsername(user.optString("username"));
                    userEntity.setPortrait(user.optString("portrait"));
                    userEntity.setPublish_address(user.optString("publish_address"));
                    userEntity.setRemark(user.optString("remark"));
                    detailActivity.topic.setUser(userEntity);
                    // 设置话题游戏
                    JSONObject game = topic.getJSONObject("game");
                    // The "game" object is required; a topic without it fails the whole load.
                    Topic.DataEntity.TopicListEntity.GameEntity gameEntity = new Topic.DataEntity.TopicListEntity.GameEntity();
                    gameEntity.setDesc(game.optString("desc"));
                    gameEntity.setGame_category(game.optString("game_category"));
                    gameEntity.setGame_id(game.optString("game_id"));
                    gameEntity.setGame_name(game.optString("game_name"));
                    gameEntity.setGame_type(game.optString("game_type"));
                    gameEntity.setLink(game.optString("link"));
                    gameEntity.setImage(game.optString("image"));
                    detailActivity.topic.setGame(gameEntity);

                    // Each image keeps both its full and thumbnail URL, in server order.
                    for (int i = 0; i < image.length(); i++) {
                        JSONObject imageJson = image.getJSONObject(i);
                        ImageUrl url = new ImageUrl();
                        url.setImage(imageJson.optString("image"));
                        url.setThumb_image(imageJson.optString("thumb_image"));
                        detailActivity.imageUrls.add(url);
                    }
                    // Comments come from data, not from the topic object; an empty array simply
                    // leaves comments empty.
                    JSONArray commentList = data.getJSONArray("topic_comment_list");
                    int commentLen = commentList.length();
                    for (int i = 0; i < commentLen; i++) {
                        JSONObject comment = commentList.getJSONObject(i);
                        LogUtils.logInfo("comment:" + comment);
                        TopicCommentList commentBean = new TopicCommentList();
                        commentBean.setComment_id(comment.optString("comment_id"));
                        commentBean.setContent(comment.optString("content"));
                        commentBean.setCreate_time(comment.optString("create_time"));
                        commentBean.setPid((comment.optString("pid")));
                        commentBean.setNick_name(comment.optString("nick_name"));
                        commentBean.setRemark(comment.optString("remark"));
                        commentBean.setUser_id(comment.optString("user_id"));
                        commentBean.setPublish_address(comment.optString("publish_address"));
                        commentBean.setGood_count(comment.optString("good_count"));
                        commentBean.setComment_count(comment.optString("comment_count"));
                        commentBean.setComment_type(comment.optString("comment_type"));
                        //评论用户
                        JSONObject commentUser = comment.getJSONObject("user");
                        TopicUser topicUser = new TopicUser();
                        topicUser.setUid(commentUser.optString("uid"));
                        topicUser.setPublish_address(commentUser
                                .optString("publish_address"));
                        topicUser.setRemark(commentUser.optString("remark"));
                        topicUser.setNick_name(commentUser.optString("nick_name"));
                        topicUser.setSex(commentUser.optString("sex"));
                        topicUser.setUsername(commentUser.optString("username"));
                        topicUser.setPortrait(commentUser.optString("portrait"));
                        commentBean.setUser(topicUser);
                        // 评论图片
                        JSONArray commentImage = comment.getJSONArray("image");
                        // Comment images arrive as plain strings rather than objects, so only the
                        // string at each index is kept.
                        List<String> imageList = new ArrayList<>();
                        for (int j = 0; j < commentImage.length(); j++) {
                            String strImage = commentImage.optString(j);
                            imageList.add(strImage);
                        }
                        commentBean.setImage(imageList);

                        // 评论回复用户
                        if (!"".equals(comment.optString("recomment_user"))) {
                            JSONObject recommentUser = comment.getJSONObject("recomment_user");
                            TopicRecommentUser topicRecommentUser = new TopicRecommentUser();
                            topicRecommentUser.setPublish_address(recommentUser.optString("publish_address"));
                            topicRecommentUser.setNick_name(recommentUser.optString("nick_name"));
                            topicRecommentUser.setUid(recommentUser.optString("uid"));
                            topicRecommentUser.setSex(recommentUser.optString("sex"));
                            topicRecommentUser.setUsername(recommentUser.optString("username"));
                            topicRecommentUser.setPortrait(recommentUser.optString("portrait"));
                            commentBean.setRecomment_user(topicRecommentUser);
                            topicRecommentUser.setRemark(recommentUser.optString("remark"));
                        }
                        detailActivity.comments.add(commentBean);
                    }

                    // Praise users come from the topic object, and each becomes a Child holding
                    // uid, username and portrait.
                    JSONArray praiseUsers = topic.getJSONArray("praise_user_list");
                    for (int i = 0; i < praiseUsers.length(); i++) {
                        Child child = new Child();
                        JSONObject praiseUser = praiseUsers.getJSONObject(i);
                        child.setUid(praiseUser.optString("uid"));
                        child.setUsername(praiseUser.optString("username"));
                        child.setPortrait(praiseUser.optString("portrait"));
                        detailActivity.children.add(child);
                    }
                    // Posting comes last so bindDetail runs only once every list is filled; obj
                    // must be the body String that case 0 casts.
                    Message msg = new Message();
                    msg.what = 0;
                    msg.obj = body;
                    detailActivity.handler.sendMessage(msg);
                } else {
                    // A non-"200" status is treated the same as a network failure: toast, then
                    // close the screen.
                    MToast.show(detailActivity, "哎呦，小胡巴发现网络不稳定，请再试试！", Toast.LENGTH_SHORT);
                    detailActivity.finish();
                }
            } catch (JSONException e) {
                // Any required key missing at any depth lands here, discarding the partly filled
                // lists and closing the screen.
                MToast.show(detailActivity, "哎呦，小胡巴发现网络不稳定，请再试试！", Toast.LENGTH_SHORT);
                detailActivity.finish();
            }
        } catch (UnsupportedEncodingException e) {
        }
    }
}
