package com.mimenia.mazegame.data.util;

/**
 * Bomb type codes 0 to 2; the fields are not final and can be reassigned.
 */
public class BombType {
	public static int NONE = 0;
	public static int NORMAL_BOMB = 1;
	public static int DYNAMITE = 2;
}
