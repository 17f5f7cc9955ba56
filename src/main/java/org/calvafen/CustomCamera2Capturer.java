/*
 * Builds camera sessions through CustomCamera2Session and then lets callers change the flash,
 * autofocus mode and focus areas on the live session. The base class calls createCameraSession,
 * which stores the new session in currentSession, and every other method reaches into that stored
 * session. setFlashlightMode and setFocusMode both go through setCameraParameter, which edits the
 * session's request builder and reissues it as the repeating request.
 */
package org.calvafen;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.MeteringRectangle;
import android.media.MediaRecorder;

public class CustomCamera2Capturer extends CameraCapturer{

    private final Context context;
    private final CameraManager cameraManager;
    /**
     * Assigned only in createCameraSession, so the getters and setters here need a session to have
     * been created first.
     */
    private CustomCamera2Session currentSession;

    public CustomCamera2Capturer(Context context, String cameraName, CameraVideoCapturer.CameraEventsHandler eventsHandler ) {
        super(cameraName, eventsHandler, new CustomCamera2Enumerator(context));
        this.context = context;
        // Obtained once and handed to every session this capturer creates.
        cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
    }

    public CameraDevice getCameraDevice(){
        return ((CustomCamera2Session)currentSession).getCameraDevice();
    }

    public void setFlashlightMode(int mode) throws CameraAccessException {
        setCameraParameter(CaptureRequest.FLASH_MODE,mode);
    }

    public void setFocusMode(int mode) throws CameraAccessException{
        setCameraParameter(CaptureRequest.CONTROL_AF_MODE,mode);
    }

    /**
     * The boolean comes straight from the session, which decides what success means.
     */
    public boolean setFocusArea(MeteringRectangle[] destinationAreas) throws CameraAccessException {
        return ((CustomCamera2Session)currentSession).setFocusArea(destinationAreas);
    }

    private void setCameraParameter(CaptureRequest.Key<Integer> key, int value) throws CameraAccessException{
        // Get the camera software objects from the session (this isn't great because it's using custom knowledge of the inner workings of the session implementation)
        CameraCaptureSession cameraCaptureSession = ((CustomCamera2Session)currentSession).getCameraCaptureSession();
        // If either object is still null, the parameter change is dropped without an error.
        CaptureRequest.Builder captureRequestBuilder = ((CustomCamera2Session)currentSession).getCaptureRequestBuilder();

        // Update the configuration with the given parameter key-value pair
        if( cameraCaptureSession != null && captureRequestBuilder != null ) {
            // The builder keeps this value, so later builds still carry earlier flash and focus
            // settings unless they are overwritten.
            captureRequestBuilder.set(key,value);
            // Set the request options to apply to the hardware as soon as possible
            cameraCaptureSession.setRepeatingRequest(captureRequestBuilder.build(), null, null);
        }
    }

    @Override
    protected void createCameraSession(CameraSession.CreateSessionCallback createSessionCallback, CameraSession.Events events, Context applicationContext, SurfaceTextureHelper surfaceTextureHelper, MediaRecorder mediaRecorder, String cameraName, int width, int height, int framerate) {
        // The returned session becomes the target of all later flash and focus calls.
        currentSession = CustomCamera2Session.create(createSessionCallback, events, applicationContext, cameraManager, surfaceTextureHelper, mediaRecorder, cameraName, width, height, framerate);
    }

}
