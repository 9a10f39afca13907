/*
 * Handles taps on the publish screen's image grid: the cell after the last cached image opens the
 * picker popup, and any other cell opens the gallery at that image.
 */
package com.selvonix.weiliao.activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.utils.BitmapDecoder;
import com.selvonix.weiliao.utils.ViewFeedbackUtil;

class PublishTopicItemClickListener implements AdapterView.OnItemClickListener {
    final PublishTopicActivity activity;

    PublishTopicItemClickListener(PublishTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        ViewFeedbackUtil.playFeedback(activity, view);
        // With three cached images, positions 0 to 2 open the gallery and position 3 animates the
        // picker button and anchors the popup at the bottom of the root view.
        if(position==BitmapDecoder.cachedImages.size()){
            activity.pickerButton.startAnimation(AnimationUtils.loadAnimation(
                    activity, R.anim.activity_open_anim));
            activity.pickerPopup.showAtLocation(activity.rootView,
                    Gravity.BOTTOM, 0, 0);
        }else{
            Intent intent = new Intent("com.selvonix.weiliao.ACTION_GALLERY");
            // The source flag is sent as a string, while the image index is sent as an int.
            intent.putExtra("position", "3");
            intent.putExtra("ID", position);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.gallery_fade_in,
                    R.anim.gallery_fade_out);
        }
    }
}
