package com.mimenia.mazegame.data;

public final class GameFlags {
    public static boolean soundEnabled = true;
    public static boolean debugMode = false;
    public static boolean cheatMode = false;
    // the next GameScreen waits for a tap before it starts
    public static boolean tapToStart = false;
}
