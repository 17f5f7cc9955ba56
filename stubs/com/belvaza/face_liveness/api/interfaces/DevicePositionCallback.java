// Stand-in for the Belvaza face liveness engine (its capture, face model and liveness scoring are
// not in the app), written from its callers in this project (FaceLiveness, ExceptionHandler,
// FeedbackImageView, LivenessFragment):
// told how the device is held (the engine that measures it is not here).
package com.belvaza.face_liveness.api.interfaces;

public interface DevicePositionCallback {
}
