/*
 * Models one scrolling pipe pair drawn from a single bitmap and placed by its centre, with a gap
 * of height columnGap at a random height. Each update moves it left by scrollSpeed; once it has
 * left the screen on the left, it jumps back to the right with a new gap height. getTopRect and
 * getBottomRect rebuild the solid areas above and below the gap from the current centre for Bird's
 * collision test.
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
import com.selvonix.weiliao.utils.LogUtils;

import java.util.Random;

/**
 * 定义水管类属性和方法
 */
public class Column extends Sprite {
    private Bitmap image;
    private float groundHeight;
    private Random random;
    private Rect topRect = new Rect();
    private Rect bottomRect = new Rect();



    public Column(Resources resources, float x, float groundHeight) {
        super(resources);
        this.groundHeight = groundHeight;
        random = new Random();
        this.centerX = x;
        LogUtils.logInfo( "SCREEN_HEIGHT:" + ScreenSize.screenHeight +
                "groundHeight:" + this.groundHeight + "COLUMN_Y_GAP:" + GameLayout.columnGap);

        // centerY falls in [columnGap, screenHeight − groundHeight − columnGap); e.g. height 854,
        // ground 100 and gap 173 give nextInt(408) + 173, so 173 to 580. nextInt throws if that
        // range is not positive.
        centerY = random.nextInt((int)(ScreenSize.screenHeight - this.groundHeight - (GameLayout.columnGap * 2))) + GameLayout.columnGap;
        loadImage();
    }

    public void update() {

        centerX = centerX - GameLayout.scrollSpeed;//x 减少（每帧移动scrollSpeed个像素）

        // Wrapping jumps from −(columnOffset − width/2) to 2·columnOffset + width/2, a shift of
        // 3·columnOffset; at screen width 480 columnOffset is 290, so 870 px.
        if (centerX <= -(GameLayout.columnOffset - width/2)) {//移出屏幕左侧后回到右侧，并随机新的缺口高度
            centerX = (GameLayout.columnOffset * 2) + (width / 2);
            centerY = random.nextInt((int)(ScreenSize.screenHeight  - groundHeight - (GameLayout.columnGap * 2))) + GameLayout.columnGap;
        }
    }

    public void draw(Canvas canvas) {
        canvas.drawBitmap(image, centerX - (width/2), centerY - (height/2), paint);//绘制水管的X,Y值=中心x,y-宽高的一半。就是相当于所绘制物体的左上角坐标
    }

    public void loadImage() {
        image = BitmapFactory.decodeResource(resources, R.drawable.column);
        width = image.getWidth();
        height = image.getHeight();
    }

    public void recycle() {
        if ( ! image.isRecycled()) {
            image.recycle();
        }
    }

    public Rect getTopRect() {
        // 上方水管：从屏幕顶部到缺口上沿
        topRect.set((int)(centerX - (width/2)), 0, (int)(centerX + (width/2)), (int)(centerY - (GameLayout.columnGap/2)));
        return topRect;
    }

    public Rect getBottomRect() {
        // 下方水管：从缺口下沿到屏幕底部
        bottomRect.set( (int)(centerX - (width / 2)), (int)(centerY + (GameLayout.columnGap / 2)),
                        (int)(centerX + (width / 2)), (int)ScreenSize.screenHeight);
        return bottomRect;
    }

}
