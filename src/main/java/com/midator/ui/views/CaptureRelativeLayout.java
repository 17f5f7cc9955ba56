/*
 * Hosts a camera preview in a child TextureView and keeps its transform fitted to the view size.
 * After inflation the view registers itself as the texture listener. When the surface becomes
 * available it hands the texture to the shared CaptureController, starts capture and builds the
 * transform, then rebuilds it on every size change. Destroying the surface detaches the texture
 * from the controller. The scale and translation parts of the last transform are kept in fields
 * and exposed through getters.
 */
package com.midator.ui.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.util.Log;
import android.view.TextureView;
import android.widget.RelativeLayout;

import com.midator.MidaTor;
import com.midator.R;
import com.midator.core.CaptureController;
import com.midator.core.EVSettings;
import com.midator.evserviceinterface.constants.EVEnums;

public class CaptureRelativeLayout extends RelativeLayout implements TextureView.SurfaceTextureListener {
    private String TAG = "CaptureRelativeLayout";
    /**
     * Parts of the last transform built by _scalePreview; all stay 0 until the first surface size
     * arrives.
     */
    private float previewW, previewH;
    private float previewScaleX, previewScaleY;
    private float previewTranslateX, previewTranslateY;
    private float postPreviewScaleX, postPreviewScaleY;
    private float postPreviewTranslateX, postPreviewTranslateY;

    TextureView _cameraView;

    public CaptureRelativeLayout(Context context) {
        super(context);

        setBackgroundColor(Color.TRANSPARENT);
    }

    public CaptureRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        setBackgroundColor(Color.TRANSPARENT);
    }

    public CaptureRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * Delegates shutdown to the CaptureController obtained for this context; nothing held by this
     * view is reset.
     */
    public void shutdown() {
        CaptureController captureController = CaptureController.getInstance(this.getContext());

        captureController.shutdown();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        Log.d(TAG, "onFinishInflate");

        // The inflated children must include a TextureView with id layout_camera_view, or this
        // cast fails.
        _cameraView = (TextureView) this.findViewById(R.id.layout_camera_view);
        // Capture starts only from the listener callbacks, so registering here is what lets the
        // preview begin once the surface exists.
        _cameraView.setSurfaceTextureListener(this);
    }

    // TextureView.SurfaceTextureListener
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        CaptureController captureController = CaptureController.getInstance(this.getContext());

        // The texture is set before start() so capture has a target when it begins.
        captureController.setPreviewTexture(surface);
        captureController.start();

        // The transform is built after start(), using the surface size supplied by the callback.
        _scalePreview(width, height);
    }

    // TextureView.SurfaceTextureListener
    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        _scalePreview(width, height);
    }

    // TextureView.SurfaceTextureListener
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        CaptureController captureController = CaptureController.getInstance(this.getContext());

        // Detaches the texture from the controller before the surface goes away.
        captureController.removePreviewTexture();

        // Returning false tells TextureView not to release the SurfaceTexture itself after this
        // callback.
        return false;
    }

    // TextureView.SurfaceTextureListener
    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    /**
     * Fits the camera preview into a width×height surface and applies the result as the
     * TextureView transform. One axis is pinned to the surface and the other follows the preview
     * aspect ratio; a configurable translate, scale and translate is then appended.
     */
    private void _scalePreview(int width, int height) {
        // Dimensions of this view.
        int layoutWidth     = width;
        int layoutHeight    = height;

        try {
            CaptureController captureController     = CaptureController.getInstance(this.getContext());
            CaptureController.PreviewSize previewSize = captureController.getPreviewSize();
            captureController.getCameraDisplayOrientation();

            int actualPreviewWidth;
            int actualPreviewHeight;

            float ratio;

            float xCrop;
            float yCrop;

            float xScaleOverTotal;
            float yScaleOverTotal;

            // Portrait surface: the width is pinned and the height follows the ratio. Example: a
            // 1080×1920 surface with a 1280×720 preview gives ratio 1.778, height
            // (int)(1080×1.778)=1920 and scaleY 1920/1920=1.
            if ((layoutHeight) > (layoutWidth)) {
                // scale to width.
                ratio = (float) previewSize.width / previewSize.height;
                actualPreviewWidth = layoutWidth;
                actualPreviewHeight = (int) (actualPreviewWidth * ratio);
                previewScaleX = xScaleOverTotal = 1;
                previewScaleY = yScaleOverTotal = ((float) actualPreviewHeight * xScaleOverTotal) / (float) layoutHeight;
                // Both crop terms are multiplied by 0, so xCrop and yCrop are always 0 in either
                // branch.
                xCrop = (float) layoutWidth * (0) * xScaleOverTotal / yScaleOverTotal;
                yCrop = (float) layoutHeight * 0;
            }
            else {
                // scale to height.
                ratio = (float) previewSize.width / previewSize.height;
                // Landscape or square surface: the height is pinned. Example: a 1920×1080 surface
                // with a 1280×720 preview gives width (int)(1.778×1080)=1920 and scaleX
                // 1920/1920=1.
                actualPreviewHeight = layoutHeight;
                actualPreviewWidth = (int) (ratio * actualPreviewHeight);
                previewScaleX = xScaleOverTotal = ((float) actualPreviewWidth * 1) / (float) layoutWidth;
                previewScaleY = yScaleOverTotal = 1;
                xCrop = (float) layoutWidth * 0;
                yCrop = (float) layoutHeight * (0) * yScaleOverTotal / xScaleOverTotal;
            }

            // The translate factors are fractions of the fitted preview size, read from
            // EVSettings.
            float factor = EVSettings.getFloat(EVSettings.preview_horizontal_translate);
            float factorY = EVSettings.getFloat(EVSettings.preview_vertical_translate);
            float scale = EVSettings.getFloat(EVSettings.preview_scale);
            // A stored scale of 0 means one is derived as (W + W×factor)×1.4 / fitted width.
            // Example: W=1080, factor 0 and fitted width 1080 give 1.4.
            if (scale == 0) {
                scale = ((float)layoutWidth + 1.0f * (float)layoutWidth * factor) * 1.4f / (float)actualPreviewWidth;
            }

            previewW = layoutWidth;
            previewH = layoutHeight;

            // The shift is undone after the second scale, so the net x mapping is scale×(scaleX×x
            // − w×f) + w×f. With factor 0 it reduces to a plain scale about the origin.
            previewTranslateX = -actualPreviewWidth * factor;
            previewTranslateY = -actualPreviewHeight * factorY;

            postPreviewScaleX = scale;
            postPreviewScaleY = scale;

            postPreviewTranslateX = xCrop + actualPreviewWidth * factor;
            postPreviewTranslateY = yCrop + actualPreviewHeight * factorY;

            // Order matters: setScale replaces any prior matrix, and each post step applies after
            // the earlier ones.
            Matrix matrix = new Matrix();
            matrix.setScale(previewScaleX, previewScaleY);
            matrix.postTranslate(previewTranslateX, previewTranslateY);
            matrix.postScale(postPreviewScaleX, postPreviewScaleY);
            matrix.postTranslate(postPreviewTranslateX, postPreviewTranslateY);

            _cameraView.setTransform(matrix);
        }
        catch (RuntimeException e) {
            // A RuntimeException here stops the whole MidaTor session with the camera_exception
            // reason.
            Log.d(TAG, "_scalePreview preview failed due to: " + e.toString());
            MidaTor.currentMidaTor.stop(EVEnums.abort_reason.camera_exception);
        }
    }

    public float getPreviewW() {
        return previewW;
    }

    public float getPreviewH() {
        return previewH;
    }

    public float getPreviewScaleX() {
        return previewScaleX;
    }

    public float getPreviewScaleY() {
        return previewScaleY;
    }

    public float getPreviewTranslateX() {
        return previewTranslateX;
    }

    public float getPreviewTranslateY() {
        return previewTranslateY;
    }

    public float getPostPreviewScaleX() {
        return postPreviewScaleX;
    }

    public float getPostPreviewScaleY() {
        return postPreviewScaleY;
    }

    public float getPostPreviewTranslateX() {
        return postPreviewTranslateX;
    }

    public float getPostPreviewTranslateY() {
        return postPreviewTranslateY;
    }
}
