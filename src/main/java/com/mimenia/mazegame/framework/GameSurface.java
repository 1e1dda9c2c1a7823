/*
 * Gives an image's size in pixels and a dispose call to release it.
 */
package com.mimenia.mazegame.framework;

public interface GameSurface {

	public abstract int getWidth();

	public abstract int getHeight();

	public void dispose();

}
