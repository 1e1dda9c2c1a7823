/*
 * Draws into the frame buffer through one Canvas made over it and loads images from assets as
 * bitmaps. Showing the result is left to the view: present only requests a redraw, and the view
 * scales the buffer when it draws. One Paint and two Rects are shared by all calls, so each draw
 * call sets the paint fields it needs and does not rely on the previous call.
 */
package com.mimenia.mazegame.framework.impl;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.view.View;

import com.mimenia.mazegame.framework.GameSurface;
import com.mimenia.mazegame.framework.Graphics;

import java.io.IOException;
import java.io.InputStream;

/**
 * Graphics on a Canvas over the frame buffer; present shows the frame buffer on the view.
 */
public class AndroidGraphics implements Graphics {
    AssetManager assets;
    View view;
    Canvas canvas;
    Paint paint = new Paint();
    Rect srcRect = new Rect();
    Rect dstRect = new Rect();

    public AndroidGraphics(AssetManager assets, Bitmap frameBuffer, View view) {
        this.assets = assets;
        this.view = view;
        this.canvas = new Canvas(frameBuffer);
    }

    @Override
    public GameSurface newImage(String fileName, ImageFormat format) {
        // RGB_565 is used for any format other than ARGB4444 and ARGB8888.
        Config config = Config.RGB_565;
        if (format == ImageFormat.ARGB4444)
            config = Config.ARGB_4444;
        else if (format == ImageFormat.ARGB8888)
            config = Config.ARGB_8888;

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = config;

        Bitmap bitmap = null;
        try (InputStream in = assets.open(fileName)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
        }
        // An asset that cannot be opened and a stream the decoder cannot read both end here, since
        // the IOException is dropped and the bitmap then stays null.
        if (bitmap == null)
            throw new RuntimeException("Couldn't load bitmap from asset '" + fileName + "'");
        return new GraphicsImage(bitmap, format);
    }

    @Override
    public void clear(int color) {
        // Only red, green and blue are used, so the buffer is filled opaque whatever the colour's
        // alpha.
        canvas.drawRGB(Color.red(color), Color.green(color), Color.blue(color));
    }

    @Override
    public void clear() {
        clear(Color.BLACK);
    }

    @Override
    public void drawFilledCircle(float x, float y, float radius, int color) {
        paint.setColor(color);
        paint.setStyle(Style.FILL);
        canvas.drawCircle(x, y, radius, paint);
    }

    @Override
    public void drawCircle(float x, float y, float radius) {
        paint.setColor(Color.WHITE);
        paint.setStyle(Style.STROKE);
        canvas.drawCircle(x, y, radius, paint);
    }

    @Override
    public void drawRect(int x, int y, int width, int height) {
        paint.setColor(Color.WHITE);
        paint.setStyle(Style.FILL);
        // Width and height become the right and bottom edges: x 10 with width 20 fills up to 30.
        canvas.drawRect(x, y, x + width, y + height, paint);
    }

    @Override
    public void drawText(String text, int x, int y, Paint paint) {
        canvas.drawText(text, x, y, paint);
    }

    @Override
    public void drawImage(GameSurface image, int x, int y, int width, int height,
            int srcX, int srcY, int srcWidth, int srcHeight) {
        srcRect.set(srcX, srcY, srcX + srcWidth, srcY + srcHeight);
        dstRect.set(x, y, x + width, y + height);
        // Works only on images made by newImage, since it casts to GraphicsImage; the source
        // rectangle is scaled to fit the destination.
        canvas.drawBitmap(((GraphicsImage) image).getBitmap(), srcRect, dstRect, null);
    }

    @Override
    public void drawImage(GameSurface image, int x, int y) {
        canvas.drawBitmap(((GraphicsImage) image).getBitmap(), x, y, null);
    }

    @Override
    public void present() {
        // postInvalidate may be called from the loop thread; the view then draws the buffer on the
        // UI thread.
        view.postInvalidate();
    }

    @Override
    public void save() {
        // Pairs with restore, so a rotate done in between is undone afterwards.
        canvas.save();
    }

    @Override
    public void restore() {
        canvas.restore();
    }

    @Override
    public void rotate(float degrees, float px, float py) {
        canvas.rotate(degrees, px, py);
    }

    @Override
    public void drawARGB(int a, int r, int g, int b) {
        canvas.drawARGB(a, r, g, b);
    }
}
