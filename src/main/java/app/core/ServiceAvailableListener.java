/*
 * Service listener whose only action is to start a LicenseCheckTask for the verifier once the
 * biometric service reports it is available. Every other EVServiceListener callback does nothing.
 */
package app.core;

import com.midator.evserviceinterface.client.EVEnrollCompletion;
import com.midator.evserviceinterface.client.EVMonitorLogData;
import com.midator.evserviceinterface.client.EVRegisterCompletion;
import com.midator.evserviceinterface.client.EVServiceListener;
import com.midator.evserviceinterface.client.EVVerifyCompletion;

import java.util.Map;

final class ServiceAvailableListener implements EVServiceListener
{
    BiometricVerifier verifier;
    final BiometricVerifier capturedVerifier;

    /**
     * Both fields hold the verifier passed in.
     */
    ServiceAvailableListener(BiometricVerifier verifier)
    {
        capturedVerifier = verifier;
        this.verifier = capturedVerifier;
    }

    @Override
    public final void onServiceAvailable()
    {
        // A new LicenseCheckTask is built on every availability callback. It is executed with an
        // empty String array, so it receives no string arguments and gets its input only through
        // the verifier given to its constructor.
        LicenseCheckTask licenseCheckTask =
                new LicenseCheckTask(verifier);
        licenseCheckTask.execute(new String[0]);
    }

    @Override
    public final void onWindowAdded() {}

    @Override
    public final void onWindowRemoved() { }

    @Override
    public final void onWindowFailure() { }

    @Override
    public final void onShowDarkScreen() { }

    @Override
    public final void onHideDarkScreen() { }

    @Override
    public final void handleEvent(int i, Map<String, String> map) { }

    @Override
    public final void enrollmentCompleted(EVEnrollCompletion enrolmentCompletion) { }

    @Override
    public final void registrationCompleted(EVRegisterCompletion registerCompletion) { }

    @Override
    public final void verificationCompleted(EVVerifyCompletion verifyCompletion) { }

    @Override
    public final void onMonitorLog(EVMonitorLogData monitorLogData) { }
}
