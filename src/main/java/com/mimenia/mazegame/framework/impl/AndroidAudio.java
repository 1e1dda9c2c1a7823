/*
 * Loads music and sound effects from the app's assets: each music file gets its own player, while
 * all sounds share one SoundPool that plays at most 20 streams at once on the music stream.
 */
package com.mimenia.mazegame.framework.impl;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.SoundPool;

import com.mimenia.mazegame.framework.AssetLoader;
import com.mimenia.mazegame.framework.Music;
import com.mimenia.mazegame.framework.Sound;

import java.io.IOException;

/**
 * Music through MediaPlayer and sounds through one SoundPool, from asset file descriptors.
 */
public class AndroidAudio implements AssetLoader {
    AssetManager assets;
    SoundPool soundPool = new SoundPool(20, AudioManager.STREAM_MUSIC, 0);

    public AndroidAudio(AssetManager assets) {
        this.assets = assets;
    }

    @Override
    public Music loadMusic(String fileName) {
        try {
            return new AndroidMusic(assets.openFd(fileName));
        } catch (IOException e) {
            throw new RuntimeException("Couldn't load music '" + fileName + "'");
        }
    }

    @Override
    public Sound loadSound(String fileName) {
        try {
            // Any IOException from opening becomes an unchecked exception naming the file, here
            // and in loadMusic; the sound loads with priority 1.
            AssetFileDescriptor descriptor = assets.openFd(fileName);
            int soundId = soundPool.load(descriptor, 1);
            descriptor.close();
            // The sound keeps only the shared pool and its id.
            return new AndroidSound(soundPool, soundId);
        } catch (IOException e) {
            throw new RuntimeException("Couldn't load sound '" + fileName + "'");
        }
    }
}
