/*
 * Scales sizes and speeds to the screen from a 480-wide, 854-high reference, e.g. gravity 3 and
 * flapSpeed 23 at height 854. Being static finals, they use whatever ScreenSize holds when this
 * class first loads.
 */
package com.selvonix.weiliao.games.flybird2.config;

/**
 * 游戏中元素的尺寸设定
 */
public class GameLayout {
    public static final int scrollSpeed = (int) (ScreenSize.screenWidth * 5 / 480);//背景移动速度
    public static final float columnGap = ((ScreenSize.screenHeight * 173) / 854);//两个水管的间隙
    public static final float columnOffset = (ScreenSize.screenWidth / 2 + 50);//水管间的X偏移值
    public static final double flapSpeed = ((ScreenSize.screenHeight * 23) / 854);//鸟扇动翅膀的速度
    public static final double gravity = (ScreenSize.screenHeight * 3 / 854);//重力加速度
}
