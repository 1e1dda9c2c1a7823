package com.mimenia.mazegame.data;

public final class GameFlags {
    public static boolean soundEnabled = true;
    public static boolean debugMode = false;
    public static boolean cheatMode = false;
}
