/*
 * Holds the position, size, Paint and Resources that Bird, Column and Ground share. x and y are
 * the top-left corner, and each subclass decides which of these fields it keeps current.
 */
package com.selvonix.weiliao.games.flybird2.sprite;

import android.content.res.Resources;
import android.graphics.Paint;

/**
 * 定义所有类用到的相同属性，如果以后要加新的类，可直接继承即可
 */
public abstract class Sprite {
    protected float x;//左上角X值

    protected float y;

    protected float centerX;
    protected float centerY;
    protected float width;
    protected float height;

    protected Resources resources;//Resources(资源)类用于管理应用程序的资源
    protected Paint paint;

    /**
     * Animation counter, starting at 0; among these sprites only Bird advances it.
     */
    protected int frame;



    public Sprite(Resources resources) {
        this.resources = resources;
        paint = new Paint();
    }

    public float getCenterX() {
        return centerX;
    }

    public float getHeight() {
        return height;
    }

}
