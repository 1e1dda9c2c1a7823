/*
 * Plays one loaded sound through the shared pool and unloads it on dispose.
 */
package com.mimenia.mazegame.framework.impl;

import android.media.SoundPool;

import com.mimenia.mazegame.framework.Sound;

/**
 * A sound loaded into the shared SoundPool, known by its id.
 */
public class AndroidSound implements Sound {
    SoundPool soundPool;
    int soundId;

    public AndroidSound(SoundPool soundPool, int soundId) {
        this.soundPool = soundPool;
        this.soundId = soundId;
    }

    @Override
    public void play() {
        play(1);
    }

    @Override
    public void play(float volume) {
        // Uses the same volume on both channels, priority 0, no loop and normal speed 1.
        soundPool.play(soundId, volume, volume, 0, 0, 1);
    }

    @Override
    public void dispose() {
        soundPool.unload(soundId);
    }
}
