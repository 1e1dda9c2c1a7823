/*
 * One touch: pointer index, event type code and x, y position.
 */
package com.mimenia.mazegame.framework;

public class TouchEvent {
    public int pointer;
    public int type;
    public int x, y;
}
