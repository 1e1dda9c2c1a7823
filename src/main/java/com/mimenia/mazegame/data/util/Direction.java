package com.mimenia.mazegame.data.util;

/**
 * Four enemy movement modes, 0 to 3.
 */
public class Direction {

	public static int LOOP = 0;
	public static int PING_PONG = 1;
	public static int GUARD = 2;
	public static int STATIONARY = 3;
}
