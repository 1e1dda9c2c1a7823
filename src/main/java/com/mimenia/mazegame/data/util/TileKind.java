package com.mimenia.mazegame.data.util;

/**
 * Three tile kind codes, 0 to 2.
 */
public class TileKind {

	public static int KIND_0 = 0;
	public static int KIND_1 = 1;
	public static int KIND_2 = 2;
}
