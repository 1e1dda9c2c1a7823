/*
 * Caches named images, music and sounds. Each kind keeps an array of names alongside a SparseArray
 * whose keys are insertion slots 0, 1, 2 and so on. An add writes the name and the asset at the
 * current counter and then advances it. A lookup scans the names in slot order and returns the
 * asset under the first matching slot, or null when no name matches. getMusic also records the
 * matched slot for getCurrentMusic, and dispose releases every asset and drops the shared
 * instance, so the next getInstance starts with an empty cache.
 */
package com.mimenia.mazegame.data.util;

import android.util.Log;
import android.util.SparseArray;

import com.mimenia.mazegame.framework.GameSurface;
import com.mimenia.mazegame.framework.Music;
import com.mimenia.mazegame.framework.Sound;

/**
 * Singleton asset cache. Images, music and sounds are stored in separate
 * sparse arrays, each looked up by the name it was added under.
 */

public final class AssetCache {

    private SparseArray<GameSurface> images;
    private SparseArray<Music> music;
    private SparseArray<Sound> sounds;
    private String[] imageNames;
    private String[] musicNames;
    private String[] soundNames;
    private static AssetCache instance = null;
    private int imageIndex = 0;
    private int musicIndex = 0;
    private int soundIndex = 0;
    /**
     * Starts at 0, so before any getMusic match, getCurrentMusic returns the first track added, or
     * null if none was added.
     */
    private int currentMusic = 0;

    private AssetCache() {
        images = new SparseArray<GameSurface>();
        music = new SparseArray<Music>();
        sounds = new SparseArray<Sound>();
        // Capacity is 200 names, so a 201st addImage throws ArrayIndexOutOfBoundsException; music
        // and sounds allow 20 each.
        imageNames = new String[200];
        musicNames = new String[20];
        soundNames = new String[20];
    }

    public static AssetCache getInstance() {
        if (instance == null) {
            instance = new AssetCache();
        }
        return instance;
    }

    public GameSurface getImage(String name) {
        GameSurface image = null;
        for (int i = 0; i < imageNames.length; i++) {
            if (imageNames[i] != null && imageNames[i].equals(name)) {
                image = images.get(i);
                break;
            }
        }
        return image;
    }

    /**
     * The name is not checked, so adding an existing name again takes a new slot that getImage
     * never returns, because getImage stops at the first match.
     */
    public void addImage(String name, GameSurface image) {
        imageNames[imageIndex] = name;
        images.put(imageIndex, image);
        imageIndex++;
        Log.d("app", "imageindex: " + images.size());
    }

    public void replaceImage(String name, GameSurface replacement) {
        for (int i = 0; i < imageNames.length; i++) {
            if (imageNames[i] != null && imageNames[i].equals(name)) {
                // dispose of the old image before replacing it
                images.get(i).dispose();
                // setValueAt takes a position, not a key. Position i holds key i because keys are
                // added in order from 0 and entries are only cleared all at once; the get(i) loops
                // in dispose rely on the same fact.
                images.setValueAt(i, replacement);
                System.gc();
                break;
            }
        }
    }

    public Music getMusic(String name) {
        Music track = null;
        for (int i = 0; i < musicNames.length; i++) {
            if (musicNames[i] != null && musicNames[i].equals(name)) {
                currentMusic = i;
                track = music.get(i);
                break;
            }
        }
        return track;
    }

    public void addMusic(String name, Music track) {
        musicNames[musicIndex] = name;
        music.put(musicIndex, track);
        musicIndex++;
        Log.d("app", "musicindex: " + music.size());
    }

    public Music getCurrentMusic() {
        return music.get(currentMusic);
    }

    public Sound getSound(String name) {
        Sound sound = null;
        for (int i = 0; i < soundNames.length; i++) {
            if (soundNames[i] != null && soundNames[i].equals(name)) {
                sound = sounds.get(i);
                break;
            }
        }
        return sound;
    }

    public void addSound(String name, Sound sound) {
        soundNames[soundIndex] = name;
        sounds.put(soundIndex, sound);
        soundIndex++;
    }

    public void dispose() {
        // release every image
        for (int i = 0; i < images.size(); i++) {
            images.get(i).dispose();
        }
        images.clear();

        for (int i = 0; i < music.size(); i++) {
            music.get(i).dispose();
        }
        music.clear();

        for (int i = 0; i < sounds.size(); i++) {
            sounds.get(i).dispose();
        }
        sounds.clear();

        // reset the counters and drop the instance
        imageIndex = 0;
        musicIndex = 0;
        soundIndex = 0;
        currentMusic = -1;
        instance = null;
    }
}
