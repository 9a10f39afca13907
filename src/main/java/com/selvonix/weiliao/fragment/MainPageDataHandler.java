/*
 * Fetches the home page data. When the response status is "200", the data object is stored under
 * the main_page_data preference and handed to the fragment's parseMainPageData. Failures and
 * unparseable bodies leave the stored copy and the screen unchanged.
 */
package com.selvonix.weiliao.fragment;

import com.selvonix.weiliao.utils.LogUtils;
import com.selvonix.weiliao.utils.SharedPrefs;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class MainPageDataHandler extends AsyncHttpResponseHandler {
    final HomeGameFragment homeFragment;

    MainPageDataHandler(HomeGameFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            String jsonStr = new String(responseBody, "utf-8");
            LogUtils.logInfo("main:" + jsonStr);
            JSONObject responseJson = new JSONObject(jsonStr);
            String status = responseJson.optString("status");
            if ("200".equals(status)) {
                // getJSONObject throws if data is missing or is not an object, and the
                // JSONException catch absorbs this before anything is stored.
                JSONObject dataJson = responseJson.getJSONObject("data");
                SharedPrefs.savePref(homeFragment.context, "main_page_data", "");
                SharedPrefs.savePref(homeFragment.context, "main_page_data", dataJson.toString());
                homeFragment.parseMainPageData(dataJson);
            }
        } catch (UnsupportedEncodingException e) {
        } catch (JSONException e) {
        }
    }
}
