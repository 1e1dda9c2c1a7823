package com.mimenia.mazegame.data.util;

/**
 * Control mode codes 0 to 2; the fields are not final and can be reassigned.
 */
public class BombType {
	public static int CONTROL_TOUCH = 0;
	public static int CONTROL_TILT = 1;
	public static int CONTROL_BUTTONS = 2;
}
