/*
 * Makes new T objects for Pool when none are free.
 */
package com.mimenia.mazegame.framework;

public interface ObjectFactory<T> {
    public T createObject();
}
