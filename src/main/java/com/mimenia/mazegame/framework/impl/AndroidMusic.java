/*
 * Wraps a MediaPlayer for one asset, prepared once at construction; prepared tracks whether it can
 * start, because a stopped MediaPlayer has to be prepared again before it plays.
 */
package com.mimenia.mazegame.framework.impl;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import com.mimenia.mazegame.framework.Music;

import java.io.IOException;

/**
 * A MediaPlayer over an asset; stop leaves it ready to play again.
 */
public class AndroidMusic implements Music {
    MediaPlayer mediaPlayer = new MediaPlayer();
    boolean prepared;

    public AndroidMusic(AssetFileDescriptor descriptor) throws IOException {
        mediaPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(),
                descriptor.getLength());
        descriptor.close();
        mediaPlayer.prepare();
        prepared = true;
    }

    @Override
    public void play() {
        // A play call while the track is already playing changes nothing, and the track is not
        // restarted.
        if (mediaPlayer.isPlaying())
            return;
        try {
            if (!prepared)
                mediaPlayer.prepare();
            prepared = true;
            mediaPlayer.start();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void stop() {
        mediaPlayer.stop();
        // Clearing the flag makes the next play prepare the player again.
        prepared = false;
    }

    @Override
    public void pause() {
        if (mediaPlayer.isPlaying())
            mediaPlayer.pause();
    }

    @Override
    public void setLooping(boolean looping) {
        mediaPlayer.setLooping(looping);
    }

    @Override
    public void setVolume(float volume) {
        mediaPlayer.setVolume(volume, volume);
    }

    @Override
    public boolean isPlaying() {
        return mediaPlayer.isPlaying();
    }

    @Override
    public void dispose() {
        // A released player cannot be used, so no other method should be called after this.
        mediaPlayer.release();
    }
}
