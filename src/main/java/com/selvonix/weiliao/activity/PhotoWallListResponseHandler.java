/*
 * Handles the reply that lists the user's photo wall. For a body with status "200" it reads
 * data.userPhotoList and builds a PhotoWall from seven string fields of each entry. It then
 * replaces the activity's photoWalls, stores the entry count in the static
 * PhotoWallActivity.photoCount, and sends message 0 so PhotoWallHandler redraws. Failures, other
 * statuses and parse errors leave the list, the count and the view unchanged.
 */
package com.selvonix.weiliao.activity;

import com.selvonix.weiliao.model.PhotoWall;
import com.selvonix.weiliao.utils.LogUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class PhotoWallListResponseHandler extends AsyncHttpResponseHandler {
    private final PhotoWallActivity activity;

    PhotoWallListResponseHandler(PhotoWallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            String content = new String(responseBody, "utf-8");
            JSONObject jsonObject = new JSONObject(content);
            LogUtils.logInfo(content);
            if ("200".equals(jsonObject.optString("status"))) {
                // Parsed into a new list first so a reload replaces entries. A JSONException partway
                // keeps the current photos and skips the count and message.
                List<PhotoWall> parsed = new ArrayList<PhotoWall>();
                JSONObject dataObject = jsonObject.getJSONObject("data");
                JSONArray listsArray = dataObject.getJSONArray("userPhotoList");
                // optString fills a missing field with an empty string instead of throwing; only a
                // missing data object or array, or an element that is not an object, aborts the
                // loop.
                for (int i = 0; i < listsArray.length(); i++) {
                    JSONObject listObject = listsArray.getJSONObject(i);
                    PhotoWall photoWall = new PhotoWall();
                    photoWall.setId(listObject.optString("id"));
                    photoWall.setImage_name(listObject.optString("image_name"));
                    photoWall.setImage_path(listObject.optString("image_path"));
                    photoWall.setImage_url(listObject.optString("image_url"));
                    photoWall.setMd5_hash(listObject.optString("md5_hash"));
                    photoWall.setThumb_image_url(listObject.optString("thumb_image_url"));
                    photoWall.setUser_id(listObject.optString("user_id"));
                    parsed.add(photoWall);
                }
                activity.photoWalls.clear();
                activity.photoWalls.addAll(parsed);
                // The count is taken from the array length, so it equals photoWalls.size() right
                // after the replace.
                PhotoWallActivity.photoCount = listsArray.length();
                activity.handler.sendEmptyMessage(0);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
