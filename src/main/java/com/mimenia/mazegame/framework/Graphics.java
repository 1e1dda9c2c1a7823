/*
 * Drawing calls for screens: shapes, text and images, canvas save, rotate and restore, and present
 * to show the frame. newImage loads images as GameSurface.
 */
package com.mimenia.mazegame.framework;

import android.graphics.Paint;

/**
 * Wrapper for Android Graphics
 *
 */
public interface Graphics {
    public static enum ImageFormat {
        ARGB8888, ARGB4444, RGB565
    }

    public GameSurface newImage(String fileName, ImageFormat format);

    public void clear(int color);

    public void drawFilledCircle(float x, float y, float radius, int color);
    
    public void drawCircle(float x, float y, float radius);

	public void clear();
    
    public void drawRect(int x, int y, int width, int height);
    
    public void drawText(String text, int x, int y, Paint paint);
    
    /**
     * Copies the source rectangle srcX, srcY of srcWidth by srcHeight into the destination
     * rectangle at x, y of width by height.
     */
    public void drawImage(GameSurface image, int x, int y, int width, int height,
            int srcX, int srcY, int srcWidth, int srcHeight);

    public void drawImage(GameSurface image, int x, int y);
    
    public void present();

    public void save();

    public void restore();

    public void rotate(float degrees, float px, float py);

    public void drawARGB(int a, int r, int g, int b);

}
