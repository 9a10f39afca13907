/*
 * Routes taps on the home fragment's top carousel to a destination chosen by the tapped
 * advertisement's type and mode strings. Type "1" with mode "1" opens NetGameActivity with the
 * ad's game fields as extras. Type "1" with mode "2" opens ActivityPageContentActivity on the ad's
 * link. Type "2" hands the link to the system as a VIEW intent, and any other combination does
 * nothing.
 */
package com.selvonix.weiliao.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.selvonix.weiliao.activity.ActivityPageContentActivity;
import com.selvonix.weiliao.activity.NetGameActivity;
import com.selvonix.weiliao.model.AdvertisementData;
import com.selvonix.weiliao.widget.CarouselImageView;

class CarouselClickListener implements CarouselImageView.ImageViewListener {
    final HomeGameFragment homeFragment;

    CarouselClickListener(HomeGameFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onImageClick(AdvertisementData data, int position, View imageView) {
        // Taps are acted on only while the carousel reports isCycle(); otherwise the click is
        // ignored.
        if (homeFragment.topCarousel.isCycle()) {

            // equals is called on getType() and getMode() themselves, so a null type or mode
            // throws a NullPointerException here.
            if (data.getType().equals("1")) {

                if (data.getMode().equals("1")) {
                    Intent intent = new Intent(homeFragment.context, NetGameActivity.class);
                    intent.putExtra("game_id", data.getGame().getGame_id());
                    intent.putExtra("game_url", data.getGame().getLink());
                    intent.putExtra("game_name", data.getGame().getGame_name());
                    intent.putExtra("game_type", data.getGame().getGame_type());
                    intent.putExtra("category_id", data.getGame().getCategory_id());
                    intent.putExtra("game_icon", data.getGame().getImage());
                    // is_Pk is fixed to "0" for every launch made from the carousel.
                    intent.putExtra("is_Pk", "0");
                    homeFragment.getActivity().startActivity(intent);

                } else if (data.getMode().equals("2")) {
                    Intent intent = new Intent(homeFragment.context, ActivityPageContentActivity.class);
                    intent.putExtra("link", data.getLink_url());
                    intent.putExtra("title", data.getTitle());
                    // The content extra is filled from the title, the same value as the title
                    // extra.
                    intent.putExtra("content", data.getTitle());
                    homeFragment.getActivity().startActivity(intent);
                }

            } else if (data.getType().equals("2")) {

                Intent intent = new Intent();
                // An implicit VIEW intent lets whichever installed app handles the URI's scheme
                // open it, for example a browser for an http URL.
                intent.setAction("android.intent.action.VIEW");
                Uri contentUrl = Uri.parse(data.getLink_url());
                intent.setData(contentUrl);
                homeFragment.getActivity().startActivity(intent);
            }

        }
    }
}
