/*
 * Turns view touches into TouchEvents in frame-buffer coordinates and keeps the latest tilt
 * readings. Touches arrive through onTouch and collect in buffer, and getTouchEvents hands the
 * reader everything buffered since its previous call, returning the previous batch's events to the
 * pool. Both methods lock this object, since touches come on the UI thread and the reader may be
 * another thread.
 */
package com.mimenia.mazegame.framework.impl;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.MotionEvent;
import android.view.View;

import com.mimenia.mazegame.framework.Input;
import com.mimenia.mazegame.framework.ObjectFactory;
import com.mimenia.mazegame.framework.Pool;
import com.mimenia.mazegame.framework.TouchEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Touches scaled to the frame buffer, buffered until the loop reads them, and the accelerometer
 * turned to the landscape screen.
 */
public class AndroidInput implements Input, View.OnTouchListener, SensorEventListener {
    Pool<TouchEvent> pool;
    List<TouchEvent> touchEvents = new ArrayList<TouchEvent>();
    List<TouchEvent> buffer = new ArrayList<TouchEvent>();
    int bufferWidth, bufferHeight;
    /**
     * These stay 0 when the device has no accelerometer, since no listener is registered then.
     */
    float accelX, accelY;

    public AndroidInput(Context context, View view, int bufferWidth, int bufferHeight) {
        this.bufferWidth = bufferWidth;
        this.bufferHeight = bufferHeight;
        pool = new Pool<TouchEvent>(new ObjectFactory<TouchEvent>() {
            @Override
            public TouchEvent createObject() {
                return new TouchEvent();
            }
        }, 100);
        view.setOnTouchListener(this);

        SensorManager manager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (accelerometer != null)
            manager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        synchronized (this) {
            int action = event.getActionMasked();
            // A second finger's down and up count as 0 and 1, like the first one's.
            int type = action == MotionEvent.ACTION_POINTER_DOWN ? MotionEvent.ACTION_DOWN
                    : action == MotionEvent.ACTION_POINTER_UP ? MotionEvent.ACTION_UP : action;
            for (int i = 0; i < event.getPointerCount(); i++) {
                // A move reports every pointer; any other action reports only the pointer it
                // concerns.
                if (action != MotionEvent.ACTION_MOVE && i != event.getActionIndex())
                    continue;
                TouchEvent touchEvent = pool.obtain();
                touchEvent.type = type;
                touchEvent.pointer = event.getPointerId(i);
                // Scales view pixels to the buffer: on a 1920-wide view, x 960 gives 960 * 1280 /
                // 1920 = 640.
                touchEvent.x = (int) (event.getX(i) * bufferWidth / v.getWidth());
                touchEvent.y = (int) (event.getY(i) * bufferHeight / v.getHeight());
                buffer.add(touchEvent);
            }
            // Returning true keeps the view sending the rest of the gesture here.
            return true;
        }
    }

    @Override
    public List<TouchEvent> getTouchEvents() {
        synchronized (this) {
            // Events returned last time go back to the pool here, so a caller must not keep that
            // list or its events past its next call.
            for (int i = 0; i < touchEvents.size(); i++)
                pool.free(touchEvents.get(i));
            touchEvents.clear();
            touchEvents.addAll(buffer);
            buffer.clear();
            // The same list object is returned on every call.
            return touchEvents;
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // In landscape the screen's x runs along the device's y axis and the screen's y along
        // its x axis.
        accelX = event.values[1];
        accelY = event.values[0];
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public float getAccelX() {
        return accelX;
    }

    @Override
    public float getAccelY() {
        return accelY;
    }
}
