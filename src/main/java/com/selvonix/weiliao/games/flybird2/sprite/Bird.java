/*
 * Simulates the player bird: each update applies gravity to a vertical velocity, moves the bird,
 * clamps it between the top and the ground, picks an animation frame and rebuilds its hitbox in
 * bounds. resetVelocity gives it the jump velocity, after which update carries it upward until
 * gravity turns it back. The checks against Column and Ground read bounds and centerX, so they
 * reflect the last update. loadFrames must run before update or draw, and recycle ends use of the
 * bitmaps.
 */
package com.selvonix.weiliao.games.flybird2.sprite;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.activity.MainActivity;
import com.selvonix.weiliao.games.flybird2.config.GameLayout;
import com.selvonix.weiliao.games.flybird2.config.ScreenSize;
import com.selvonix.weiliao.utils.LogUtils;

/**
 * 定义小鸟类的属性和方法
 */
public class Bird extends Sprite {
    private Bitmap currentFrame;//当前帧
    /**
     * Positive means moving up, because update subtracts the displacement from y.
     */
    private double velocity;//当前竖直速度

    private final double jumpVelocity = GameLayout.flapSpeed;
    private final double gravity = GameLayout.gravity;
    /**
     * Each update advances the simulation by 0.6 time units.
     */
    private final double timeStep = 60.0/100;//时间间隔
    private Bitmap[] frames;
    private float rotation;
    private Rect bounds;
    private double displacement;
    private float groundHeight;

    public Bird(Resources resources, float groundHeight) {
        super(resources);
        bounds = new Rect();
        this.groundHeight = groundHeight;
        loadFrames();
    }

    public void update() {

        // 使用速度和加速度更新小鸟的位置（位移按更新前的速度计算）
        double oldVelocity = velocity;
        velocity = velocity - gravity * timeStep;
        // Displacement is v·t − ½g·t²; at height 854 (gravity 3, flapSpeed 23) the first update
        // after a jump moves the bird up 23×0.6 − 0.5×3×0.36 = 13.26 px while velocity drops to
        // 21.2.
        displacement = oldVelocity * timeStep + 0.5 * -gravity * timeStep * timeStep;
        y = y - (float)displacement;

        if (y <= 0) {
            // Reaching the top puts the bird a third of its height below the edge, and velocity is
            // left unchanged.
            y = height/3;
        }

        /**
         * Keep the bird above the ground
         */
        if (y >= (ScreenSize.screenHeight - groundHeight - height) ) {//小鸟Y值如果大于等于（视图高度-地面高度-小鸟高度）小鸟碰到地面
            y = (ScreenSize.screenHeight - groundHeight - height) ;
        }

        /**
         * Animate the wings while the bird is moving upwards, otherwise show the falling frame.
         */
        if (velocity >= 0) {
            // frame runs 0 to 8, so frame / 3 shows frames 0, 1 and 2 for three updates each.
            currentFrame = frames[frame / 3];
            frame++;
            if (frame == 9) {
                frame = 0;
            }
        } else {
            currentFrame = frames[2];
        }
//该数字是任意的，可以通过改变数字来改变游戏中鸟的旋转。
        rotation = (float) (4.0 * displacement);
        if ( rotation >= 0 ) {
            rotation = 0;
        }
        if (rotation <= 0) {
            rotation = 0;
        }
        /**
         * Update the center and the bounding box
         */
        centerY = y + height / 2;
        // The hitbox is centred horizontally and trimmed at the top: with width 60 and height 40
        // it spans x+10 to x+50 and y+10 to y+40, reaching the image bottom.
        bounds.left = (int)(x + (width - height) / 2);
        bounds.top = (int)(y + (width - height) / 2);
        bounds.right = (int)(bounds.left + height);
        bounds.bottom = (int)(bounds.top + height - (width - height) / 2);

    }

    public void draw(Canvas canvas) {
        // The rotation pivots on the bird's centre, and restore keeps it from affecting later
        // drawing on the canvas.
        canvas.save();//save()与restore()方法配对使用
        canvas.rotate(-rotation, centerX, centerY);
        canvas.drawBitmap(currentFrame, x, y, paint);
        canvas.restore();
    }

    public boolean isPassingColumn(Column column) {
        LogUtils.logInfo( "width:" + frames);
        // True only while the bird's centre is left of the column's centre by less than 11 per
        // 1080 of MainActivity.instance.screenWidth; at width 1080 that is 11 px, the same as
        // scrollSpeed there, so the column's centre normally crosses that window within one
        // update.
        if (centerX <= column.getCenterX() &&
                (column.getCenterX() - centerX) < (11 * MainActivity.instance.screenWidth/1080 )) {
            LogUtils.logInfo("obj_mid_x:" + centerX + "column.getObjMidX():" + column.getCenterX());
            return true;
        } else {
            LogUtils.logInfo("obj_mid_x:" + centerX + "column.getObjMidX():" + column.getCenterX());
            return false;
        }
    }

    public boolean hitsGround(Ground ground) {
        // A bottom edge within one pixel above the ground's top already counts as a hit.
        if (bounds.bottom + 1 >= ground.getBounds().top)
            return true;
        else
            return false;
    }

    public void resetVelocity() {
        // Replaces rather than adds to the current velocity, so a jump made while falling starts
        // the same upward arc.
        velocity = jumpVelocity;//设为起跳初速度
    }

    public boolean collidesColumn(Column column) {
        // Rect.intersect shrinks bounds to the overlap when it returns true, and the bottom rect
        // is tested only if the top one missed; the next update rebuilds bounds.
        if (bounds.intersect(column.getTopRect()) ||
                bounds.intersect(column.getBottomRect())) {
            LogUtils.logInfo("column.getObjRectTop():" + column.getTopRect() +
                    "column.getObjRectBottom():" + column.getBottomRect());

            return true;
        } else {
            LogUtils.logInfo("column.getObjRectTop():" + column.getTopRect() +
                    "column.getObjRectBottom():" + column.getBottomRect());
            return false;
        }
    }

    public void loadFrames() {
        frames = new Bitmap[3];
        frames[0] = BitmapFactory.decodeResource(resources, R.drawable.bird1);
        frames[1] = BitmapFactory.decodeResource(resources, R.drawable.bird1);
        frames[2] = BitmapFactory.decodeResource(resources, R.drawable.bird_die_high2);

        currentFrame = frames[0];
        width = currentFrame.getWidth();
        height = currentFrame.getHeight();

        // Starts two bird widths from the left edge, centred vertically; update never changes x or
        // centerX, so they keep these values.
        x = width * 2;
        y = ScreenSize.screenHeight/2 - height / 2;
        centerX = x + width / 2;
        centerY = y + height / 2;
    }

    public void recycle() {
        // The bird must not be drawn after this, since its frames are recycled Bitmaps.
        for (int i = 0; i < 3; i++) {
            if ( ! frames[i].isRecycled()) {
                frames[i].recycle();
            }
        }
    }

}
