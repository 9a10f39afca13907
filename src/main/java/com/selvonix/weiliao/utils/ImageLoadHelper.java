/*
 * Shows URL images in ImageViews through Picasso. Each method pairs a kind of image with its own
 * default drawable, which appears when the URL is null or empty, while loading, and on error.
 * Every request decodes as RGB_565, two bytes per pixel instead of four, to cut memory.
 */
package com.selvonix.weiliao.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.selvonix.weiliao.R;
import com.squareup.picasso.Picasso;

public class ImageLoadHelper {

    public static void displayAvatar(Context context, String url, ImageView imageView) {
        // A null or empty URL sets the default at once and skips Picasso.
        if (url == null || url.equals("")) {
            imageView.setImageResource(R.drawable.default_avatar);
            return;
        }
        // fit() scales the image to the view's measured size, so the load waits until layout;
        // displayImage and displayThumbnail load at full size instead.
        Picasso.with(context).load(url).placeholder(R.drawable.default_avatar).error(R.drawable.default_avatar).config(Bitmap.Config.RGB_565).fit().into(imageView);
    }

    public static void displayImage(Context context, String url, ImageView imageView) {
        if (url == null || url.equals("")) {
            imageView.setImageResource(R.drawable.default_image);
            return;
        }
        Picasso.with(context).load(url).placeholder(R.drawable.default_image).error(R.drawable.default_image).config(Bitmap.Config.RGB_565).into(imageView);

    }

    public static void displayThumbnail(Context context, String url, ImageView imageView) {
        if (url == null || url.equals("")) {
            imageView.setImageResource(R.drawable.default_thumb_1);
            return;
        }
        Picasso.with(context).load(url).placeholder(R.drawable.default_thumb_1).error(R.drawable.default_thumb_1).config(Bitmap.Config.RGB_565).into(imageView);
    }

    public static void displayCover(Context context, String url, ImageView imageView) {
        if (url == null || url.equals("")) {
            imageView.setImageResource(R.drawable.default_avatar);
            return;
        }
        // Covers reuse the avatar default drawable.
        Picasso.with(context).load(url).placeholder(R.drawable.default_avatar).config(Bitmap.Config.RGB_565).error(R.drawable.default_avatar).fit().into(imageView);
    }

}
