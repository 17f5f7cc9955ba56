// Stand-in for the Cyvaren mobile capture SDK (its camera, detection and image processing engine is not
// in the app; its licence is never granted here), written from its callers in this project
// (DocumentScannerActivity and the SDK's criteria holders):
// a document capture over a capture view: its guidance frame, its
// messages and its captured-image listeners. takePicture starts the view's camera; an image is
// taken only when it starts.
package com.cyvaren.kmc.kui.uicontrols.captureanimations;

import com.cyvaren.kmc.kui.uicontrols.ImageCaptureView;
import com.cyvaren.kmc.kui.uicontrols.ImageCapturedListener;

import java.util.ArrayList;
import java.util.List;

public class DocumentBaseCaptureExperience {
    protected final ImageCaptureView captureView;
    private final List<ImageCapturedListener> listeners = new ArrayList<>();
    private int guidanceFrameThickness;
    private int guidanceFrameColor;
    private int steadyGuidanceFrameColor;
    private final CaptureMessage capturedMessage = new CaptureMessage();
    private final CaptureMessage centerMessage = new CaptureMessage();
    private final CaptureMessage rotateMessage = new CaptureMessage();
    private final CaptureMessage holdParallelMessage = new CaptureMessage();
    private final CaptureMessage holdSteadyMessage = new CaptureMessage();
    private final CaptureMessage tutorialDismissMessage = new CaptureMessage();
    private final CaptureMessage zoomInMessage = new CaptureMessage();
    private final CaptureMessage zoomOutMessage = new CaptureMessage();
    private CaptureMessage userInstructionMessage = new CaptureMessage();

    public DocumentBaseCaptureExperience(ImageCaptureView captureView) {
        this.captureView = captureView;
    }

    public void setGuidanceFrameThickness(int thickness) {
        guidanceFrameThickness = thickness;
    }

    public void setGuidanceFrameColor(int color) {
        guidanceFrameColor = color;
    }

    public void setSteadyGuidanceFrameColor(int color) {
        steadyGuidanceFrameColor = color;
    }

    public CaptureMessage getCapturedMessage() {
        return capturedMessage;
    }

    public CaptureMessage getCenterMessage() {
        return centerMessage;
    }

    public CaptureMessage getRotateMessage() {
        return rotateMessage;
    }

    public CaptureMessage getHoldParallelMessage() {
        return holdParallelMessage;
    }

    public CaptureMessage getHoldSteadyMessage() {
        return holdSteadyMessage;
    }

    public CaptureMessage getTutorialDismissMessage() {
        return tutorialDismissMessage;
    }

    public CaptureMessage getZoomInMessage() {
        return zoomInMessage;
    }

    public CaptureMessage getZoomOutMessage() {
        return zoomOutMessage;
    }

    public CaptureMessage getUserInstructionMessage() {
        return userInstructionMessage;
    }

    public void setUserInstructionMessage(CaptureMessage message) {
        userInstructionMessage = message;
    }

    public void addOnImageCapturedListener(ImageCapturedListener listener) {
        listeners.add(listener);
    }

    public void removeOnImageCapturedListener(ImageCapturedListener listener) {
        listeners.remove(listener);
    }

    public void takePicture() {
        captureView.startCamera();
    }

    public void destroy() {
        listeners.clear();
    }
}
