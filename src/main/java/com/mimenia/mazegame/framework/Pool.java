/*
 * Reuses objects: obtain takes the most recently freed one, or asks the factory for a new one when
 * none is free.
 */
package com.mimenia.mazegame.framework;

import java.util.ArrayList;
import java.util.List;

/**
 * Used to temporarily hold objects into memory
 *
 * @param <T>
 */
public class Pool<T> {

    private final List<T> freeObjects;
    private final ObjectFactory<T> factory;
    private final int maxSize;

    public Pool(ObjectFactory<T> factory, int maxSize) {
        this.factory = factory;
        this.maxSize = maxSize;
        this.freeObjects = new ArrayList<T>(maxSize);
    }

    public T obtain() {
        return freeObjects.size() == 0 ? factory.createObject() : freeObjects
                .remove(freeObjects.size() - 1);
    }

    public void free(T object) {
        // Once maxSize objects are held, objects freed later are not kept.
        if (freeObjects.size() < maxSize)
            freeObjects.add(object);
    }
}
