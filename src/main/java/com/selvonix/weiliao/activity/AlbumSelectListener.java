/*
 * Decides what happens when an album thumbnail's toggle flips, keeping the shared
 * BitmapDecoder.cachedImages selection within a mode-dependent limit. Three modes are tested in
 * order: photo wall when photoWallFlag is "yes", multi-select up to 9 when no PersonFileActivity
 * is on ActivityStack, and single-select otherwise. An accepted change updates the tick button,
 * cachedImages, pendingImages and the finish label. A rejected one unchecks the toggle and hides
 * the tick. pendingImages records each touched image, so the finish and open-file listeners can
 * later drop those entries from cachedImages.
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

import java.util.Iterator;

class AlbumSelectListener implements OnToggleChangeListener {
    final AlbumActivity activity;

    AlbumSelectListener(AlbumActivity albumactivity) {
        activity = albumactivity;
    }

    @Override
    public void onToggle(ToggleButton tobtn, int position, boolean isChecked, Button button) {
        // when opened from a profile, only a single image may be chosen
        boolean flag = true;
        // The whole stack is scanned without a break; one matching activity anywhere is enough to
        // set flag false.
        for (Iterator iterator = ActivityStack.getActivities().iterator(); iterator.hasNext(); ) {
            Activity stackActivity = (Activity) iterator.next();
            if ("PersonFileActivity".equals(BaseActivity.getActivityName(stackActivity))) {
                flag = false;
            }
        }

        if (activity.photoWallFlag.equals("yes")) {
            // The limit counts selected images plus photos already on the wall. Example:
            // photoWallSize 9, photoCount 6 and 3 cached gives 9 >= 9, so this toggle is reverted.
            // The check runs before isChecked is read, so at the limit even an uncheck takes this
            // path.
            if (BitmapDecoder.cachedImages.size() + PhotoWallActivity.photoCount >= SharedPrefs.getInt(activity, "photoWallSize")) {
                tobtn.setChecked(false);
                button.setVisibility(View.GONE);
                // The return value of deselectImage decides the toast: the limit message appears
                // only when it returns false.
                if (!activity.deselectImage(activity.dataList.get(position))) {
                    Toast.makeText(activity, ResourceUtil.getStringByName("only_choose_num"), Toast.LENGTH_SHORT).show();
                }
            } else {
                if (isChecked) {
                    button.setVisibility(View.VISIBLE);
                    BitmapDecoder.cachedImages.add(activity.dataList.get(position));
                    AlbumActivity.pendingImages.add(activity.dataList.get(position));
                    // The label always counts out of 9, even in photo-wall mode; after adding a
                    // third image it reads the finish text followed by (3/9).
                    activity.okButton.setText(ResourceUtil.getStringByName("finish") + "(" + BitmapDecoder.cachedImages.size() + "/9)");
                } else {
                    BitmapDecoder.cachedImages.remove(activity.dataList.get(position));
                    button.setVisibility(View.GONE);
                    // An unchecked image is also added to pendingImages, not removed from it.
                    AlbumActivity.pendingImages.add(activity.dataList.get(position));
                    activity.okButton.setText(ResourceUtil.getStringByName("finish") + "(" + BitmapDecoder.cachedImages.size() + "/9)");
                }
                activity.updateButtonState();
            }
        } else if (flag) {
            // Multi-select cap: with 9 or more already cached, the toggle is rejected, an uncheck
            // included.
            if (BitmapDecoder.cachedImages.size() >= 9) {
                tobtn.setChecked(false);
                button.setVisibility(View.GONE);
                if (!activity.deselectImage(activity.dataList.get(position))) {
                    Toast.makeText(activity, ResourceUtil.getStringByName("only_choose_num"), Toast.LENGTH_SHORT).show();
                }
            } else {
                if (isChecked) {
                    button.setVisibility(View.VISIBLE);
                    BitmapDecoder.cachedImages.add(activity.dataList.get(position));
                    AlbumActivity.pendingImages.add(activity.dataList.get(position));
                    activity.okButton.setText(ResourceUtil.getStringByName("finish") + "(" + BitmapDecoder.cachedImages.size() + "/9)");
                } else {
                    BitmapDecoder.cachedImages.remove(activity.dataList.get(position));
                    AlbumActivity.pendingImages.add(activity.dataList.get(position));
                    button.setVisibility(View.GONE);
                    activity.okButton.setText(ResourceUtil.getStringByName("finish") + "(" + BitmapDecoder.cachedImages.size() + "/9)");
                }
                activity.updateButtonState();
            }
        } else if (BitmapDecoder.cachedImages.size() > 0) {
            tobtn.setChecked(false);
            button.setVisibility(View.GONE);
            if (!activity.deselectImage(activity.dataList.get(position))) {
                Toast.makeText(activity, "一次只能选择一张图片发送", Toast.LENGTH_SHORT).show();
            }
        } else {
            if (isChecked) {
                button.setVisibility(View.VISIBLE);
                BitmapDecoder.cachedImages.add(activity.dataList.get(position));
                AlbumActivity.pendingImages.add(activity.dataList.get(position));
                // Single-select shows the plain finish label with no count and calls
                // resetButtonState instead of updateButtonState.
                activity.okButton.setText(activity.getString(R.string.finish));
            } else {
                BitmapDecoder.cachedImages.remove(activity.dataList.get(position));
                button.setVisibility(View.GONE);
                AlbumActivity.pendingImages.add(activity.dataList.get(position));
                activity.okButton.setText(activity.getString(R.string.finish));
            }
            activity.resetButtonState();
        }
    }
}
