/*
 * Controls for a music track: play, pause, stop, looping, volume, playing state and release.
 */
package com.mimenia.mazegame.framework;

public interface Music {
    public void play();

    public void stop();

    public void pause();

    public void setLooping(boolean looping);

    public void setVolume(float volume);

    public boolean isPlaying();

    public void dispose();
}
