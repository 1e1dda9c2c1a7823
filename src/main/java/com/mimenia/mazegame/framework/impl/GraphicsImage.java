/*
 * Holds a decoded Bitmap and the format it was requested in; width and height come from the
 * bitmap, and dispose recycles it.
 */
package com.mimenia.mazegame.framework.impl;

import android.graphics.Bitmap;

import com.mimenia.mazegame.framework.GameSurface;
import com.mimenia.mazegame.framework.Graphics.ImageFormat;

/**
 * GameSurface over a Bitmap; sprites that draw on a Canvas take the bitmap itself.
 */
public class GraphicsImage implements GameSurface {
    Bitmap bitmap;
    ImageFormat format;

    public GraphicsImage(Bitmap bitmap, ImageFormat format) {
        this.bitmap = bitmap;
        this.format = format;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    @Override
    public int getWidth() {
        return bitmap.getWidth();
    }

    @Override
    public int getHeight() {
        return bitmap.getHeight();
    }

    @Override
    public void dispose() {
        // A recycled bitmap can no longer be drawn, so the image cannot be used afterwards.
        bitmap.recycle();
    }
}
