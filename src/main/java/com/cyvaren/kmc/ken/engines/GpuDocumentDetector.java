/*
 * Detects a document outline in a bitmap or camera frame on the GPU. Both detect overloads wrap
 * their input in a GPUFrame and set its maximum texture size from the OpenGL ES limit. The frame
 * then hands itself and the settings to the injected edge-detection strategy. A non-null float
 * array from the strategy becomes a GpuDetectionOutput holding the target rectangle, four corner
 * points and capture guidance. No array yields null. The strategy lives as long as the detector,
 * is queried by key in getBitmap, and is torn down by destroy.
 */
package com.cyvaren.kmc.ken.engines;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.graphics.Rect;

import com.cyvaren.kmc.ken.engines.data.DocumentDetectionResult;
import com.cyvaren.kmc.ken.engines.data.DocumentDetectionSettings;
import com.cyvaren.kmc.ken.engines.gpu.BitmapGPUFrame;
import com.cyvaren.kmc.ken.engines.gpu.CaptureGuidance;
import com.cyvaren.kmc.ken.engines.gpu.DataGPUFrame;
import com.cyvaren.kmc.ken.engines.gpu.GPUFrame;
import com.cyvaren.kmc.ken.engines.gpu.GPUStrategyEdgeDetection;
import com.cyvaren.kmc.ken.engines.gpu.OpenGLESContextManager;
import com.cyvaren.kmc.kut.utilities.RectUtil;
import com.cyvaren.kmc.kut.utilities.error.ErrorInfo;
import com.cyvaren.kmc.kut.utilities.error.KmcRuntimeException;
import com.cyvaren.mobile.sdk._internal.impl.detection.Frame;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class GpuDocumentDetector implements IDocumentDetector<DocumentDetectionSettings, DocumentDetectionResult> {

    private final GPUStrategyEdgeDetection strategy;
    /**
     * One calculator instance is shared with orientationCalculator and passed into every output,
     * so all results compute bounding rectangles with the same object.
     */
    private final IBoundingRectCalculator boundingRectCalculator = new BoundingRectCalculator();
    private final IOrientationGuidanceCalculator orientationCalculator = new OrientationGuidanceCalculator(boundingRectCalculator);


    @Inject
    public GpuDocumentDetector(Context context, @Named("COMBINED_STRATEGY") GPUStrategyEdgeDetection strategy) {
        // The context is only checked here, never stored. A null context fails construction with
        // KMC_GN_BAD_APPLICATION_CONTEXT.
        if (context == null) {
            throw new KmcRuntimeException(ErrorInfo.KMC_GN_BAD_APPLICATION_CONTEXT);
        }
        this.strategy = strategy;
    }

    /**
     * Destroys the detection strategy.
     */
    @Override
    public void destroy() {
        strategy.destroy();
    }

    @Override
    public DocumentDetectionResult detect(DocumentDetectionSettings parameters, Bitmap image) {
        return detectOnFrame(parameters, new BitmapGPUFrame(image));
    }

    @Override
    public DocumentDetectionResult detect(DocumentDetectionSettings parameters, byte[] data, int width, int height) {
        // The byte array is read as NV21 with the given width and height, so callers must supply
        // data in that format and size.
        return detectOnFrame(parameters, new DataGPUFrame(data, ImageFormat.NV21, width, height));
    }

    /**
     * Try to detect document on given frame.
     *
     * @return {@code null} when the strategy returns no corners. Result otherwise.
     */
    private GpuDetectionOutput detectOnFrame(DocumentDetectionSettings parameters, GPUFrame frame) {
        // This is set before passTo so the frame carries the current OpenGL ES texture limit when
        // the strategy processes it.
        frame.setMaxTextureSize(OpenGLESContextManager.getMaxTextureSize());

        float[] result = frame.passTo(parameters, strategy);
        if (result != null) {
            return buildResult(parameters, result, frame);
        }

        return null;
    }

    private GpuDetectionOutput buildResult(DocumentDetectionSettings parameters, float[] result, Frame frame) {
        // The target rectangle is derived from the settings' padding percent, aspect ratio and
        // center point, sized against this frame's width and height.
        Rect targetRect = RectUtil.createTargetRect(parameters.getTargetFramePaddingPercent(),
                parameters.getTargetFrameAspectRatio(),
                parameters.getCenterPoint(),
                frame.getWidth(),
                frame.getHeight());

        CaptureGuidance captureGuidance = new CaptureGuidance(result);
        // The strategy's array holds the four corners as x,y pairs in indices 0 to 7. Each float
        // is truncated toward zero, so (103.8, 47.2) becomes Point(103, 47).
        List<Point> docOutline = Arrays.asList(new Point((int) result[0], (int) result[1]),
                                               new Point((int) result[2], (int) result[3]),
                                               new Point((int) result[4], (int) result[5]),
                                               new Point((int) result[6], (int) result[7]));

        return new GpuDetectionOutput(targetRect,
                                      docOutline,
                                      frame,
                                      new CaptureGuidanceWrapper(captureGuidance),
                                      parameters,
                                      boundingRectCalculator,
                                      orientationCalculator);
    }

    /**
     * Returns the bitmap the strategy holds for the given key.
     * @param resultUniqueKey key of the requested bitmap.
     */
    public Bitmap getBitmap(int resultUniqueKey) {
        return strategy.getBitmap(resultUniqueKey);
    }
}
