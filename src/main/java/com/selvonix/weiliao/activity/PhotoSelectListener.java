/*
 * Decides whether a toggled photo joins the selection kept in the static
 * BitmapDecoder.cachedImages list and updates the finish button to match. The limit depends on
 * where the picker was opened from. When PhotoWallActivity.photoCount is non-zero, cached plus
 * existing wall photos must stay below the saved photoWallSize. Otherwise the limit is one image
 * if PersonFileActivity or PhotoWallActivity is on the activity stack, and nine if neither is. A
 * refused toggle is forced back off, and a toast appears only when the tapped photo is not already
 * selected.
 */
package com.selvonix.weiliao.activity;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.adapter.OnToggleChangeListener;
import com.selvonix.weiliao.utils.ActivityStack;
import com.selvonix.weiliao.utils.BitmapDecoder;
import com.selvonix.weiliao.utils.ResourceUtil;
import com.selvonix.weiliao.utils.SharedPrefs;

class PhotoSelectListener implements OnToggleChangeListener {
    final ShowAllPhotoActivity activity;

    PhotoSelectListener(ShowAllPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onToggle(ToggleButton toggle, int position, boolean isChecked, Button btngroup) {
        // 从个人资料或照片墙进入时只能选择一张
        boolean ismy = true;
        // Every stacked activity is checked, so either name anywhere in the stack switches to
        // single-image mode.
        for (Activity stackActivity : ActivityStack.getActivities()) {
            if ("PersonFileActivity".equals(BaseActivity.getActivityName(stackActivity))
                    || "PhotoWallActivity".equals(BaseActivity.getActivityName(stackActivity))) {
                ismy = false;
            }
        }
        // A non-zero photoCount means photos are being added to a wall that already holds some,
        // and the saved wall size becomes the limit.
        if (PhotoWallActivity.photoCount == 0) {
            if (!ismy) {
                // Once one image is cached, every toggle lands in the else branch, whether
                // checking or unchecking, so the toggle is forced off there and the cache stays
                // unchanged.
                if (BitmapDecoder.cachedImages.size() == 0) {
                    if (isChecked) { // 选中
                        btngroup.setVisibility(View.VISIBLE);
                        BitmapDecoder.cachedImages.add(ShowAllPhotoActivity.photoList.get(position)); // 添加选择的图片到缓存
                        activity.finishButton.setText(activity
                                .getString(R.string.str_show_heard));
                    } else { // 非选中
                        btngroup.setVisibility(View.GONE);
                        BitmapDecoder.cachedImages.remove(ShowAllPhotoActivity.photoList.get(position));
                        activity.finishButton.setText(activity
                                .getString(R.string.str_show_heard));
                    }
                    // Single mode keeps the fixed str_show_heard label and lets
                    // updateSingleFinishButton refresh the button.
                    activity.updateSingleFinishButton();
                } else {
                    toggle.setChecked(false);
                    btngroup.setVisibility(View.GONE);
                    boolean isexist = false;
                    // isInSingleSelection suppresses the toast when the tapped photo is the one
                    // already held.
                    isexist = activity.isInSingleSelection(ShowAllPhotoActivity.photoList.get(position));
                    if (!isexist) {
                        Toast.makeText(activity, "一次只能选择一张图片发送",
                                Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                // Up to nine images: with 8 cached, checking adds the ninth and the label reads
                // finish(9/9); any later toggle with 9 cached goes to the refusal branch.
                if (BitmapDecoder.cachedImages.size() < 9) {
                    if (isChecked) { // 选中
                        btngroup.setVisibility(View.VISIBLE);
                        BitmapDecoder.cachedImages.add(ShowAllPhotoActivity.photoList.get(position)); // 添加选择的图片到缓存
                        // The label is rebuilt after the add or remove, so the count it shows is
                        // the new cache size.
                        activity.finishButton.setText(ResourceUtil
                                .getStringByName("finish")
                                + "("
                                + BitmapDecoder.cachedImages.size()
                                + "/9)");
                    } else { // 非选中
                        btngroup.setVisibility(View.GONE);
                        BitmapDecoder.cachedImages.remove(ShowAllPhotoActivity.photoList.get(position));
                        activity.finishButton.setText(ResourceUtil
                                .getStringByName("finish")
                                + "("
                                + BitmapDecoder.cachedImages.size()
                                + "/9)");
                    }
                    activity.updateFinishButton();
                } else {
                    toggle.setChecked(false);
                    btngroup.setVisibility(View.GONE);
                    boolean isexist = false;
                    // With nine held, no toast is shown if the tapped photo is one of them, as
                    // reported by isInSelection.
                    isexist = activity.isInSelection(ShowAllPhotoActivity.photoList.get(position));
                    if (!isexist) {
                        Toast.makeText(activity,
                                ResourceUtil.getStringByName("only_choose_num"),
                                Toast.LENGTH_SHORT).show();
                    }
                }
            }
        } else {
            // photoWallSize comes from shared preferences as a total capacity for the wall.
            int photoWallSize = SharedPrefs.getInt(activity, "photoWallSize");
            // Example: photoWallSize 8 and photoCount 5 allow three additions; with 3 cached, 3 +
            // 5 = 8 is not below 8, so the next toggle is refused.
            if (BitmapDecoder.cachedImages.size() + PhotoWallActivity.photoCount < photoWallSize) {
                if (isChecked) { // 选中
                    btngroup.setVisibility(View.VISIBLE);
                    BitmapDecoder.cachedImages.add(ShowAllPhotoActivity.photoList.get(position)); // 添加选择的图片到缓存
                    // The label divides by 9 here too, not by photoWallSize.
                    activity.finishButton.setText(ResourceUtil
                            .getStringByName("finish")
                            + "("
                            + BitmapDecoder.cachedImages.size()
                            + "/9)");
                } else { // 非选中
                    btngroup.setVisibility(View.GONE);
                    BitmapDecoder.cachedImages.remove(ShowAllPhotoActivity.photoList.get(position));
                    activity.finishButton.setText(ResourceUtil
                            .getStringByName("finish")
                            + "("
                            + BitmapDecoder.cachedImages.size()
                            + "/9)");
                }
                activity.updateFinishButton();
            } else {
                toggle.setChecked(false);
                btngroup.setVisibility(View.GONE);
                boolean isexist = false;
                isexist = activity.isInSelection(ShowAllPhotoActivity.photoList.get(position));
                if (!isexist) {
                    Toast.makeText(activity,
                            ResourceUtil.getStringByName("only_choose_num"),
                            Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
