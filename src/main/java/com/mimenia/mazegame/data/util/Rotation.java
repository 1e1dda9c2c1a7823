/*
 * Rotation angles in degrees, against which LevelParser and Wall compare directions.
 */
package com.mimenia.mazegame.data.util;

public class Rotation {

	public static int DEG_0 = 0;
	public static int DEG_90 = 90;
	public static int DEG_180 = 180;
	public static int DEG_270 = 270;
}
