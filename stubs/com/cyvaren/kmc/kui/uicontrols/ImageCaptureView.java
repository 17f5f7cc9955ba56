// Stand-in for the Cyvaren mobile capture SDK (its camera, detection and image processing engine is not
// in the app; its licence is never granted here), written from its callers in this project
// (DocumentScannerActivity and the SDK's criteria holders):
// the camera view a capture experience runs in. Its camera starts only
// for a licensed SDK; unlicensed, starting it tells the failure listeners why.
package com.cyvaren.kmc.kui.uicontrols;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.cyvaren.kmc.kut.utilities.Licensing;
import com.cyvaren.kmc.kut.utilities.error.KmcException;

import java.util.ArrayList;
import java.util.List;

public class ImageCaptureView extends FrameLayout {
    private final List<CameraInitializationListener> initializationListeners = new ArrayList<>();
    private boolean useVideoFrame;

    public ImageCaptureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUseVideoFrame(boolean useVideoFrame) {
        this.useVideoFrame = useVideoFrame;
    }

    /** Also takes the failure listener when the listener is one. */
    public void addCameraInitializationListener(CameraInitializationListener listener) {
        initializationListeners.add(listener);
    }

    /** Starts the camera for a capture; false when it could not start. */
    public boolean startCamera() {
        if (!Licensing.isSdkLicensed()) {
            CameraInitializationFailedEvent failed = new CameraInitializationFailedEvent(this,
                    new KmcException("The mobile SDK licence is not valid"));
            for (CameraInitializationListener listener : new ArrayList<>(initializationListeners)) {
                if (listener instanceof CameraInitializationFailedListener) {
                    ((CameraInitializationFailedListener) listener).onCameraInitializationFailed(failed);
                }
            }
            return false;
        }
        for (CameraInitializationListener listener : new ArrayList<>(initializationListeners)) {
            listener.onCameraInitialized(new CameraInitializationEvent(this));
        }
        return true;
    }
}
