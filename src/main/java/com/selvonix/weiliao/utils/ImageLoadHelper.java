package com.selvonix.weiliao.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.selvonix.weiliao.R;

public class ImageLoadHelper {

    public static void displayAvatar(Context context, String url, ImageView imageView) {
        if (url == null || url.equals("")) {
            imageView.setImageResource(R.drawable.default_avatar);
            return;
        }
        com.c.a.ak.a(context).a(url).a(R.drawable.default_avatar).b(R.drawable.default_avatar).a(Bitmap.Config.RGB_565).b().a(imageView);
    }

    public static void displayImage(Context context, String url, ImageView imageView) {
        if (url == null || url.equals("")) {
            imageView.setImageResource(R.drawable.default_image);
            return;
        }
        com.c.a.ak.a(context).a(url).a(R.drawable.default_image).b(R.drawable.default_image).a(Bitmap.Config.RGB_565).a(imageView);

    }

    public static void displayThumbnail(Context context, String url, ImageView imageView) {
        if (url == null || url.equals("")) {
            imageView.setImageResource(R.drawable.default_thumb_1);
            return;
        }
        com.c.a.ak.a(context).a(url).a(R.drawable.default_thumb_1).b(R.drawable.default_thumb_1).a(Bitmap.Config.RGB_565).a(imageView);
    }

    public static void displayCover(Context context, String url, ImageView imageView) {
        if (url == null || url.equals("")) {
            imageView.setImageResource(R.drawable.default_avatar);
            return;
        }
        com.c.a.ak.a(context).a(url).a(R.drawable.default_avatar).a(Bitmap.Config.RGB_565).b(R.drawable.default_avatar).b().a(imageView);
    }

}
