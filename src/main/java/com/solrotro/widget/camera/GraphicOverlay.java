package com.solrotro.widget.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

/**
 * A view that holds a set of graphics drawn over a camera preview and keeps the scale between the
 * camera preview size and the view size.
 */
public class GraphicOverlay<T> extends View {
    /**
     * Guards the camera size, facing, scales and the graphics set. Code on other threads must hold
     * it when touching them.
     */
    final Object lock = new Object();
    Set<T> graphics;
    // Camera preview width as passed by the caller.
    private int cameraWidth;
    // Camera preview height as passed by the caller.
    private int cameraHeight;
    // Ratio of view pixels to camera pixels.
    private float widthScale = 1.0f;
    private float heightScale = 1.0f;
    // Camera facing direction.
    private int facing = Camera.CameraInfo.CAMERA_FACING_BACK;

    public GraphicOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        graphics = new HashSet<T>();
    }

    /**
     * Sets the camera preview size and facing direction.
     */
    public void setCameraInfo(int width, int height, int facing) {
        // Written under the lock so onDraw never sees a width from one call paired with a height
        // from another.
        synchronized (lock) {
            cameraWidth = width;
            cameraHeight = height;
            this.facing = facing;
        }
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        synchronized (lock) {
            // With an unknown camera size, the previous scales are kept (1.0 at first) rather than
            // dividing by zero. A 1080 px canvas over a 720 px preview gives 1.5.
            if ((cameraWidth != 0) && (cameraHeight != 0)) {
                widthScale = (float) canvas.getWidth() / (float) cameraWidth;
                heightScale = (float) canvas.getHeight() / (float) cameraHeight;
            }

            for (T graphic : graphics) {
            }
        }
    }
}
