/*
 * Screen size in pixels, 0 until assigned; GameLayout reads it once when it loads.
 */
package com.selvonix.weiliao.games.flybird2.config;

/**
 * 屏幕尺寸
 */
public class ScreenSize {
    // 手机屏幕的宽和高
    public static float screenWidth = 0;
    public static float screenHeight = 0;
}
