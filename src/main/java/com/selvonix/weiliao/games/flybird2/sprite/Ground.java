/*
 * Draws the ground strip along the screen bottom and scrolls it left each update, snapping back
 * once its right edge reaches the screen's right edge. Its collision box spans the full screen
 * width from the ground top down, whatever the scroll position.
 */
package com.selvonix.weiliao.games.flybird2.sprite;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.games.flybird2.config.GameLayout;
import com.selvonix.weiliao.games.flybird2.config.ScreenSize;

/**
 * 定义地面Ground
 */
public class Ground extends Sprite {
    private Bitmap image;
    private Rect rect = new Rect();

    public Ground(Resources resources) {
        super(resources);
        x = 0;
        loadImage();
    }

    public void update() {
        x = x - GameLayout.scrollSpeed;//x 减少（每帧移动scrollSpeed个像素）
        // With an image 500 wide on a 480 screen, x resets to −15 once it reaches −20.
        if (  x <=  -( width - ScreenSize.screenWidth )  ) {
            x = -15;
        }
    }

    public void draw(Canvas canvas) {
        canvas.drawBitmap(image, x, y, paint);
    }

    public void loadImage() {
        image = BitmapFactory.decodeResource(resources, R.drawable.ground);
        width = image.getWidth();
        height = image.getHeight();
        // Aligns the bottom of the image with the bottom of the screen.
        y = ScreenSize.screenHeight - height;
    }

    public Rect getBounds() {
        // Ignores x, and reuses one Rect, so a returned rect changes on the next call.
        rect.set(0, (int)y, (int)ScreenSize.screenWidth, (int)ScreenSize.screenHeight);
        return rect;
    }

    public void recycle() {
        if ( ! image.isRecycled()) {
            image.recycle();
        }
    }

}
