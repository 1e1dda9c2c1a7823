package com.mimenia.mazegame.data.util;

/**
 * Three enemy kind codes, 0 to 2.
 */
public class TileKind {

	public static int NORMAL_ENEMY = 0;
	public static int AGGRESSIVE_ENEMY = 1;
	public static int TURRET = 2;
}
