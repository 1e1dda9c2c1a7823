package com.mimenia.mazegame.framework;

/**
 * Loads sound and music assets
 *
 */

public interface AssetLoader {

    /**
     * Audio loaded by file name; Game also offers loadMusic and loadSound.
     */
    public Music loadMusic(String fileName);

    public Sound loadSound(String fileName);

}
