/*
 * Service listener that waits for the biometric service to become available. If removeEnrolled is
 * true, it removes the given user id from the verifier's client, then releases the verifier. A
 * failure in removeUser is logged under the context's class name and does not prevent the release,
 * which runs in a finally block. Every other EVServiceListener callback does nothing.
 */
package app.core;

import o.alu;
import android.text.TextUtils;
import android.util.Log;

import com.midator.evserviceinterface.client.EVEnrollCompletion;
import com.midator.evserviceinterface.client.EVMonitorLogData;
import com.midator.evserviceinterface.client.EVRegisterCompletion;
import com.midator.evserviceinterface.client.EVServiceListener;
import com.midator.evserviceinterface.client.EVVerifyCompletion;
import com.solrotro.android.application.GBApplication;

import java.util.Map;

final class RemoveUserListener implements EVServiceListener
{
    BiometricVerifier verifier;
    final boolean removeEnrolled;
    final BiometricVerifier capturedVerifier;
    final String userId;
    /**
     * z decides whether removal happens, and str is the id passed to removeUser. Both verifier
     * fields refer to the same object.
     */
    RemoveUserListener(BiometricVerifier verifier, boolean z, String str)
    {
        capturedVerifier = verifier;
        removeEnrolled = z;
        userId = str;
        this.verifier = capturedVerifier;
    }

    @Override
    public final void onServiceAvailable()
    {
        try
        {
            if (removeEnrolled)
            {
                verifier.client.removeUser(userId);
            }
        }
        catch (final Exception e)
        {
            String errorText = alu.ˊ(e);
            String logTag = verifier.context.getClass().getName();
            String logMsg = "Remove Enrolled User From Service Error: " + errorText;
            if (GBApplication.isLoggingEnabled())
            {
                Log.e(logTag, TextUtils.isEmpty(logMsg) ? "" : logMsg);
            }
        }
        finally
        {
            // Runs even when removeEnrolled is false or removal throws, so every
            // onServiceAvailable call ends with release.
            verifier.release();
        }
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
