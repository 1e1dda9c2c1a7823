package com.mimenia.mazegame.data.util;

/**
 * Four direction codes, 0 to 3.
 */
public class Direction {

	public static int DIR_0 = 0;
	public static int DIR_1 = 1;
	public static int DIR_2 = 2;
	public static int DIR_3 = 3;
}
