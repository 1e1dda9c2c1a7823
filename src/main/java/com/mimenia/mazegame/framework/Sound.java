/*
 * A sound effect played at the default or a given volume, then released.
 */
package com.mimenia.mazegame.framework;

public interface Sound {
    public void play();

    public void play(float volume);

    public void dispose();
}
