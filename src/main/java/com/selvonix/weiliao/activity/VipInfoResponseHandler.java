/*
 * Handles the VIP info reply for PhotoWallActivity and writes the photoWallSize preference, which
 * PhotoWallItemClickListener compares with the photo count. The body is parsed with Gson into
 * vipData. On status 200 a VIP user gets the photo_privilege of the list entry whose vip_level
 * matches the saved vip_level, and a non-VIP user gets 5.
 */
package com.selvonix.weiliao.activity;

import com.selvonix.weiliao.model.VIPData;
import com.selvonix.weiliao.utils.SharedPrefs;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.List;

import org.apache.http.Header;

class VipInfoResponseHandler extends AsyncHttpResponseHandler {
    private final PhotoWallActivity activity;

    VipInfoResponseHandler(PhotoWallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            String content = new String(responseBody, "utf-8");
            final String vipLevel = SharedPrefs.getString(activity, "vip_level");
            String isVip = SharedPrefs.getString(activity, "is_vip");
            activity.vipData = activity.gson.fromJson(content, VIPData.class);
            if (activity.vipData.getStatus() == 200) {
                List<VIPData.DataBean.VipListBean> vipLists = activity.vipData.getData().getVipList();
                // Any is_vip value other than "0" counts as VIP. If no entry matches the saved
                // level, photoWallSize keeps its previous value.
                if (!isVip.equals("0")) {
                    for (int i = 0; i < vipLists.size(); i++) {
                        if (vipLevel.equals(vipLists.get(i).getVip_level())) {
                            SharedPrefs.putInt(activity, "photoWallSize", Integer.parseInt(vipLists.get(i).getPhoto_privilege()));
                            break;
                        }
                    }
                } else {
                    SharedPrefs.putInt(activity, "photoWallSize", 5);
                }
            }
        } catch (Exception ignored) {
        }
    }
}
