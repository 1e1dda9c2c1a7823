package com.mimenia.mazegame.framework;

/**
 * Just a Marker interface
 *
 */
public interface Marker {
    
}
