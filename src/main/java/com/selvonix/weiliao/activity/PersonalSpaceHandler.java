/*
 * Applies loaded personal-space data for PersonalSpaceActivity on the UI thread. Message 0 fills
 * the page and then sets up the photo strip: when there are photos they are appended to photoList
 * and the strip is given mainAdapter, and when there are none the strip is hidden. Message 1 shows
 * a bare dialog whose title reports that access is denied.
 */
package com.selvonix.weiliao.activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.Message;
import android.view.View;

import com.selvonix.weiliao.handler.MyHandler;

class PersonalSpaceHandler extends MyHandler {

    final PersonalSpaceActivity activity;

    PersonalSpaceHandler(PersonalSpaceActivity personalSpaceActivity, Activity mainActivity) {
        super(mainActivity);
        this.activity = personalSpaceActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                activity.fillData();
                // spaceData and its photo list must already be set before message 0 arrives; a
                // null list throws here.
                int photo_size = activity.spaceData.getData().getPhoto_list().size();
                if (activity.isMine == true) {
                    if (photo_size > 0) {

                        // Photos are added before setAdapter, so the strip binds to a filled list;
                        // notifyDataSetChanged then redraws it.
                        activity.photoList.addAll(activity.spaceData.getData().getPhoto_list());
                        activity.horizontalList.setAdapter(activity.mainAdapter);
                        activity.mainAdapter.notifyDataSetChanged();
                    } else {
                        activity.horizontalList.setVisibility(View.GONE);
                    }
                } else {
                    if (photo_size > 0) {

                        activity.photoList.addAll(activity.spaceData.getData().getPhoto_list());
                        activity.horizontalList.setAdapter(activity.mainAdapter);
                        activity.mainAdapter.notifyDataSetChanged();
                    } else {
                        activity.horizontalList.setVisibility(View.GONE);
                    }
                }
                break;
            case 1:
                Dialog dialog = new Dialog(activity);
                dialog.setTitle("您没有访问权限！！！");
                dialog.show();//显示
                break;
            default:
                break;
        }
    }
}
