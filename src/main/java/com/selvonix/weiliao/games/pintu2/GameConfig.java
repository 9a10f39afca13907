/*
 * Mutable static settings shared process-wide: difficulty and default difficulty both start at 3,
 * portrait mode starts on, and imagePath starts null.
 */
package com.selvonix.weiliao.games.pintu2;

/**
 * 游戏配置属性类
 *
 */
public class GameConfig {
	
	/** 游戏难度，默认是最容易的 */
	public static int difficulty =3;
	
	/** 默认最容易的 */
	public static int defaultDifficulty = 3;
	
	/** 初始竖向 */
	public static boolean portraitMode=true;
	
	public static String imagePath = null;

	
}
