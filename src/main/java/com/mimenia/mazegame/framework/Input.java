/*
 * Gives the touch events and the X and Y accelerometer readings.
 */
package com.mimenia.mazegame.framework;

import java.util.List;

public interface Input {

    public List<TouchEvent> getTouchEvents();

	public float getAccelX();

	public float getAccelY();

}
