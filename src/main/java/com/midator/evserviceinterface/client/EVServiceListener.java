package com.midator.evserviceinterface.client;

import java.util.Map;

public interface EVServiceListener {
    void onServiceAvailable();

    // On main window is added
    void onWindowAdded();

    // On main window is removed
    void onWindowRemoved();

    void onShowDarkScreen();

    void onHideDarkScreen();

    // On window failure
    void onWindowFailure();

    /**
     * Each completion below may carry key bytes, which its clear methods zero after use.
     */
    void onMonitorLog(EVMonitorLogData logData);

    void verificationCompleted(EVVerifyCompletion completion);

    void enrollmentCompleted(EVEnrollCompletion completion);

    void registrationCompleted(EVRegisterCompletion completion);

    /**
     * The params map has the same string-to-string shape that EVBaseEvent subclasses read.
     */
    void handleEvent(int eventCode, Map<String, String> params);
}
