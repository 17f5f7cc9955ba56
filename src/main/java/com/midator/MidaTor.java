/*
 * Wraps an EVAuthenticator for an Android app and reports enrollment and verification results to
 * one listener. The constructor gathers device details, the license certificate and the service
 * URL into settings, builds the authenticator, and subscribes this object to the global
 * EVPublisherSubscriber. enrollUser and verifyUser normalize the username, store it with the key
 * and mode, run compliance checks, and then call startAuth, which reads that stored state. Results
 * come back as published events in handleEvent. handleEvent forwards them through the signal
 * methods, which call back according to the listener's runtime subtype. The static currentMidaTor
 * points at the most recently constructed instance.
 */
package com.midator;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.provider.Settings;
import android.util.Log;

import com.midator.core.EVAuthenticator;
import com.midator.core.EVPublisherSubscriber;
import com.midator.core.EVSettings;
import com.midator.evserviceinterface.aidl.data.EVMonitorLogDataRequest;
import com.midator.evserviceinterface.client.EVComplianceAbortException;
import com.midator.evserviceinterface.client.EVMonitorLogType;
import com.midator.evserviceinterface.constants.EVEnums;
import com.midator.evserviceinterface.constants.EVEnums.abort_reason;
import com.midator.evserviceinterface.constants.EVEnums.enroll_result;
import com.midator.evserviceinterface.constants.EVEnums.verify_result;
import com.midator.evserviceinterface.constants.EVError;
import com.midator.evserviceinterface.constants.EVEvents;
import com.midator.exceptions.InvalidUsernameException;
import com.midator.exceptions.UnknownUsernameException;
import com.midator.listeners.MidaTorAbstractListener;
import com.midator.listeners.MidaTorCaptureListener;
import com.midator.listeners.MidaTorListener;
import com.midator.listeners.MidaTorLocalListener;
import com.midator.listeners.MidaTorServiceListener;
import com.midator.listeners.IAuthenticatorListener;
import com.midator.utility.EVUtility;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MidaTor implements EVPublisherSubscriber.EVSubscriber, IAuthenticatorListener {

    /**
     * Each constructor overwrites this with the new instance, and finalize on any instance sets it
     * to null.
     */
    public static MidaTor currentMidaTor;

    /**
     * The TAG to use for debugging.
     */
    public static final String TAG = MidaTor.class.getSimpleName();
    /**
     * Created once in the constructor; the public wrapper, user and compliance methods delegate to
     * it.
     */
    protected EVAuthenticator _evAuthenticator;
    /**
     * Its runtime subtype decides which callbacks fire, and whether a user key is generated and
     * handed back.
     */
    private MidaTorAbstractListener _listener;
    private ContextWrapper launching_context;
    /**
     * Set to true by the abort event and reset to false at the start of enrollUser and verifyUser.
     */
    private boolean abortActivity = false;
    /**
     * Holds the trimmed, lower-cased name set by setUsername; startAuth and getUsername need it to
     * be set first.
     */
    protected String _user_name;
    /**
     * The key for the current enrollment, which may be generated in enrollUser; verifyUser sets it
     * to null.
     */
    protected byte[] _user_key;
    private EVMode _mode;
    /**
     * True from enrollUser until the next verifyUser; startAuth uses it to choose between
     * enrolling and verifying.
     */
    protected boolean _isEnrollment = false;
    protected String _license_certificate;
    private MidaTorProperties _properties;
    private Activity _currentActivity;

    public MidaTor(ContextWrapper context, MidaTorAbstractListener listener, MidaTorProperties properties) {
        // Every constructor overload ends up here, so each new instance replaces the static
        // reference.
        MidaTor.currentMidaTor = this;

        this._listener = listener;

        _properties = properties;

        this.launching_context = context;

        Log.d(TAG, "Starting MidaTor SDK: " +
                "deviceManufacturer=" + Build.MANUFACTURER + "; " +
                "deviceModel=" + Build.MODEL + "; " +
                "activity=" + context.getClass());

        // The secure ANDROID_ID value is passed to the authenticator as the device identifier
        // setting.
        String deviceIdentifier = Settings.Secure.getString(this.launching_context.getContentResolver(), Settings.Secure.ANDROID_ID); // SSAID
        String data_directory = this.launching_context.getFilesDir().getAbsolutePath();

        String deviceModel = Build.MODEL;

        // Only for this one model, a build display starting with the given prefix is appended
        // after a dot, so the model setting carries that firmware variant.
        if (deviceModel.equals("ZTE T920")) {
            String buildDisplay = Build.DISPLAY;
            if (buildDisplay.startsWith("GEN_REDU_Blade")) {
                deviceModel = deviceModel+"."+buildDisplay;
            }
        }

        // Key/value pairs for the authenticator; a null certificate or service URL becomes "", so
        // neither value is passed as null.
        String settings[][] = {
                {EVSettings.DEVICE_MANUFACTURER, Build.MANUFACTURER},
                {EVSettings.DEVICE_MODEL, deviceModel},
                {EVSettings.DEVICE_IDENTIFIER, deviceIdentifier},
                {EVSettings.OS_VERSION, "Android " + Build.VERSION.RELEASE},
                {EVSettings.LICENSE_CERTIFICATE, properties.getLicenseCertificate() != null ? properties.getLicenseCertificate() : ""},
                {EVSettings.SERVICE_URL, properties.getServiceUrl() != null ? properties.getServiceUrl() : ""},
        };

        Log.d(TAG, "EV dataDirectory ="+this.getDataDirectory());
        // Passing this as the IAuthenticatorListener routes the authenticator's performance and
        // error logs to onLogPerformance and onLogError.
        _evAuthenticator = new EVAuthenticator(this.launching_context, settings, this.getDataDirectory(), getLibsDirectory(), this.launching_context.getResources().getAssets(), this);

        // From here on, events with the ids returned by getSubscriptions reach handleEvent.
        EVPublisherSubscriber.getInstance().addSubscriber(this);
    }

    /**
     * A plain listener gets no service URL, and enrollUser never generates a key for it.
     */
    public MidaTor(ContextWrapper context, MidaTorListener listener, String licenseCertificate) {
        this(context, listener, new MidaTorProperties(licenseCertificate));
    }

    public MidaTor(ContextWrapper context, MidaTorServiceListener listener, String licenseCertificate, String serviceUrl) {
        this(context, listener, new MidaTorProperties(licenseCertificate, serviceUrl));
    }

    /**
     * The null service URL is turned into "" by the main constructor.
     */
    public MidaTor(ContextWrapper context, MidaTorLocalListener listener, String licenseCertificate) {
        this(context, listener, new MidaTorProperties(licenseCertificate, null));
    }

    /**
     * Returns the data directory.
     */
    public String getDataDirectory() {
        return this.launching_context.getFilesDir().getAbsolutePath();
    }

    /**
     * Returns the libs directory for native code.
     */
    public String getLibsDirectory() {
        // Android's directory for the app's installed native libraries, handed to the
        // authenticator for loading native code.
        return this.launching_context.getApplicationInfo().nativeLibraryDir;

    }

    public EVAuthenticator getAuthenticator() {
        return _evAuthenticator;
    }

    @Override
    protected void finalize() {
        // Undoes the constructor's subscription when the object is finalized.
        EVPublisherSubscriber.getInstance().removeSubscriber(this);
        MidaTor.currentMidaTor = null;
    }

    /**
     * Cancels the current authentication request.
     */
    public void stop() {
        // app_background is one of the abort reasons that enrollmentCompleted forwards to the
        // listener.
        stop(abort_reason.app_background);
    }

    /**
     * Cancels the current authentication request with the given reason.
     */
    public void stop(abort_reason reason) {
        _evAuthenticator.cancelRequest(reason);
    }

    public boolean isEnrollment() {
        return _isEnrollment;
    }

    /////////////////////////////////////////
    // Public Wrapper Methods
    /////////////////////////////////////////

    public byte[] pkiAddUserKey(String _userName, String _passwd, String _imsi, byte[] buffer, byte[] new_buffer) {
        return _evAuthenticator.pkiAddUserKey(_userName, _passwd, _imsi, buffer, new_buffer);
    }

    public Object[] pkiGetSignedUserKey(String _userName, String _passwd, String _imsi, byte[] buffer, byte[] new_buffer) {
        return _evAuthenticator.pkiGetSignedUserKey(_userName, _passwd, _imsi, buffer, new_buffer);
    }

    public boolean verifyRsaSha1(byte[] msg, byte[] signature, byte[] pubKey) {
        return _evAuthenticator.verifyRsaSha1(msg, signature, pubKey);
    }

    /**
     * Starts enrollment or verification, depending on the current mode.
     */
    public boolean startAuth() {
        // Relies on state stored by enrollUser or verifyUser; enrollment passes the stored key,
        // which can be null for a plain listener, and verification passes only the name.
        if (this.isEnrollment())
            return _evAuthenticator.startEnrollment(_user_name.toLowerCase(), _user_key);
        else
            return _evAuthenticator.startVerification(_user_name.toLowerCase());
    }

    /**
     * Continues the current authentication.
     */
    public boolean continueAuth() {
        return _evAuthenticator.continueAuth();
    }


    /**
     * Enroll the specified user.
     */
    public void enrollUser(String username) throws EVComplianceAbortException, InvalidUsernameException {
        // The boolean start result is dropped; a key is still generated for service or local
        // listeners because the key passed is null.
        this.enrollUser(username.toLowerCase(), null);
    }

    /**
     * Enroll the specified user.  If a service or local listener is set and no user key is given, a key is
     * generated and passed to the listener when enrollment succeeds.
     *
     * @param username The username/identifier.
     * @param userKey  An optional user key.
     * @throws EVComplianceAbortException
     */
    public boolean enrollUser(String username, byte[] userKey) throws EVComplianceAbortException, InvalidUsernameException {
        // Clears any abort flag left by an earlier session.
        abortActivity = false;

        // A null or zero-length key counts as missing. Plain MidaTorListener instances never get
        // a generated key.
        if ((_listener instanceof MidaTorServiceListener || _listener instanceof MidaTorLocalListener) && (userKey == null || userKey.length == 0)) {
            Log.d(TAG, "Generating user key: " + "username=" + username.toLowerCase());
            // The generated key replaces the argument and is stored below, so signalEnrollment can
            // return it to the listener on success.
            userKey = _evAuthenticator.generateUserKey();
        }

        // These fields are set before the username is validated, so they keep these values even if
        // an exception is thrown below.
        this._isEnrollment = true;
        this._user_key = userKey;
        // A null username throws NullPointerException at toLowerCase before reaching here; a name
        // such as "  Alice " is stored as "alice".
        username = this.setUsername(username.toLowerCase());

        // Blank names fail here, and whether any other name is valid is left to the authenticator.
        if (username != null && username.trim().length() > 0 && _evAuthenticator.isUsernameValid(username.toLowerCase())) {
            this.setMode(EVMode.ENROLL);

            // With web settings enabled, a restricted device gets a background settings update,
            // while any other device gets an immediate local check that throws; with them
            // disabled, only the local check runs.
            if (!_properties.isDisableWebSettings()) {
                if (EVSettings.getBoolean(EVSettings.restricted_mode)) { // only if required, we check the website settings.
                    Log.d(TAG, "Device is restricted. Trying web settings update...");

                    // The task runs in parallel and startAuth is not delayed, so an abort found by
                    // the task reaches the listener later as an aborted-enrollment event.
                    new ComplianceAsyncTask().execute((Void[]) null);
                } else if (EVUtility.getComplianceIssues(launching_context).size() > 0) {
                    // Publishes an aborted enrollment before throwing, so the listener is notified
                    // through the event path as well as the caller through the exception.
                    complianceAbort();

                    throw new EVComplianceAbortException();
                }
            } else if (EVUtility.getComplianceIssues(launching_context).size() > 0) {
                complianceAbort();

                throw new EVComplianceAbortException();
            }

            // Reached on every successful validation, including when a restricted device's
            // compliance task is still running.
            return this.startAuth();
        } else {
            throw new InvalidUsernameException("Invalid username: " + username.toLowerCase());
        }
    }

    /**
     * Verify the specified user.
     */
    public boolean verifyUser(String username) throws InvalidUsernameException, UnknownUsernameException {
        abortActivity = false;
        // Clearing the key matters because verification keys come from the completion event, not
        // from this field.
        this._isEnrollment = false;
        this._user_key = null;
        username = this.setUsername(username.toLowerCase());

        if (username != null && username.trim().length() > 0 && _evAuthenticator.isUsernameValid(username.toLowerCase())) {
            // An unknown user throws before the mode changes, so the mode keeps its earlier value.
            if (_evAuthenticator.isUserEnrolled(username.toLowerCase())) {
                this.setMode(EVMode.VERIFY);

                return this.startAuth();
            } else {
                throw new UnknownUsernameException("Unknown username: " + username.toLowerCase() + ". Please enroll before you verify.");
            }
        } else {
            throw new InvalidUsernameException("Invalid username: " + username.toLowerCase());
        }
    }

    /**
     * Remove all the enrollment data for the specified user.
     */
    public void removeUser(String username) {
        Log.d(TAG, "Removing MidaTor enrollment: " + "userId=" + username);

        // Only lower-cases the name without trimming, unlike isUserEnrolled.
        this._evAuthenticator.deleteEnrollments(username.toLowerCase());
    }

    /**
     * Remove all the enrollment data for all users.
     */
    public void removeAllUsers() {
        Log.d(TAG, "Removing MidaTor enrollment for all users.");

        // Iterates over the array returned before any deletion, so removing users does not disturb
        // the loop.
        for (String username : Arrays.asList(_evAuthenticator.getEnrolledUsers())) {
            removeUser(username.toLowerCase());
        }
    }

    /**
     * Indicates whether the user with the specified username is enrolled.
     */
    public boolean isUserEnrolled(String username) {
        // A null or empty name returns false without asking the authenticator; a name of spaces
        // passes the length test and is trimmed to "".
        return !(username == null || username.length() == 0) && _evAuthenticator.isUserEnrolled(username.trim().toLowerCase());
    }

    /**
     * Returns the usernames of all enrolled users.
     */
    public List<String> getEnrolledUsers() {
        // Arrays.asList gives a fixed-size view, so adding or removing elements throws
        // UnsupportedOperationException.
        return Arrays.asList(_evAuthenticator.getEnrolledUsers());
    }

    /**
     * Return if the authenticator is busy.
     */
    public boolean isAuthenticatorBusy() {
        return _evAuthenticator.isAuthenticationBusy();
    }

    private void complianceAbort() {
        Log.d(TAG, "Aborting MidaTor because device is not compliant: " +
                "deviceManufacturer=" + Build.MANUFACTURER + "; " +
                "deviceModel=" + Build.MODEL);

        // Codes are stored as strings; handleEvent reads them back as Integer and maps them with
        // valueByCode.
        Map<String, String> event = new HashMap<>();

        event.put("result", String.valueOf(enroll_result.aborted.getCode()));
        event.put("abort_reason", String.valueOf(abort_reason.unsupported_device.getCode()));

        // 165: enrollment completed
        EVPublisherSubscriber.getInstance().publishEvent(165, event);
    }

    /**
     * Checks device compliance and, off the main thread, the license; found problems are added to the given set.
     */
    public boolean checkCompliance(String licenseCertificate, Set<EVError> failureSet) {
        Context context = launching_context;

        // Device problems are recorded only when a set is given; with a null set they do not
        // change the result.
        if (EVUtility.getComplianceIssues(context).size() > 0) {
            EVError error = null;

            if (failureSet != null) {
                error = EVError.EVUnsupportedDeviceError;
                error.setDescription(context.getString(R.string.compliance_incompatible_message));
            }

            if (error != null)
                failureSet.add(error);
        }

        // The license is only validated off the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // Check license status
            EVEnums.license_result status = EVAuthenticator.validateLicense(licenseCertificate.toLowerCase());

            // A null status, or any status other than the three below, adds no error.
            if (status != null) {
                EVError error = null;

                // The three failing statuses all map to EVInvalidLicenseError and differ only in
                // the description text.
                if (status == EVEnums.license_result.customer_not_active) {
                    error = EVError.EVInvalidLicenseError;
                    error.setDescription(context.getString(R.string.capture_license_limited_suggestion));
                } else if (status == EVEnums.license_result.certificate_expired) {
                    error = EVError.EVInvalidLicenseError;
                    error.setDescription(context.getString(R.string.capture_license_expired_suggestion));
                } else if (status == EVEnums.license_result.certificate_invalid) {
                    error = EVError.EVInvalidLicenseError;
                    error.setDescription(context.getString(R.string.capture_license_invalid_suggestion));
                }

                if (error != null) {
                    // With no set to fill, a license failure returns false at once.
                    if (failureSet == null)
                        return false;
                    else
                        failureSet.add(error);
                }
            }
        }

        // Returns false whenever the set is non-empty, including entries the caller added before
        // the call.
        if (failureSet != null && failureSet.size() > 0)
            return false;
        else
            return true;
    }

    /**
     * Used to signal to the listener that the lighting level is too low.
     */
    public void signalLowLighting() {
        // Only capture listeners hear about low lighting; other listener types ignore it.
        if (_listener instanceof MidaTorCaptureListener) {
            ((MidaTorCaptureListener) _listener).lightingLevelTooLow();
        }
    }

    /**
     * Used to signal to the listener that enrollment was either successful or has aborted.
     */
    public void signalEnrollment(EVEnums.enroll_result enrollResult, EVEnums.abort_reason abortReason) {
        boolean success = (enrollResult == EVEnums.enroll_result.success);
        // The abort reason is turned into the EVError that is passed to the listener.
        EVError error = EVAuthenticator.abortReason2error(abortReason);

        // StrictMode exists from API level 9; permitAll lifts this thread's restrictions, such as
        // network access on the main thread, so the settings update can run on whichever thread
        // delivers the result.
        if (Build.VERSION.SDK_INT > 8) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);

            EVAuthenticator.updateWebSettings();
        }

        // The settings update has finished by this point, before the listener is called.
        signalEnrollment(success, error);
    }

    public void signalEnrollment(boolean success, EVError error) {
        // The first matching type wins; service and local listeners receive the stored key only on
        // success, and a plain listener gets no key.
        if (_listener instanceof MidaTorServiceListener) {
            ((MidaTorServiceListener) _listener).enrollmentCompleted(success, success ? _user_key : null, error);
        } else if (_listener instanceof MidaTorLocalListener) {
            ((MidaTorLocalListener) _listener).enrollmentCompleted(success, success ? _user_key : null, error);
        } else if (_listener instanceof MidaTorListener) {
            ((MidaTorListener) _listener).enrollmentCompleted(success, error);
        }
    }

    /**
     * Used to signal to the listener that verification was either successful or has aborted.
     */
    public void signalVerification(EVEnums.verify_result verifyResult, EVEnums.abort_reason abortReason, byte[] userKey) {
        // verify_success decides which verify results count as success.
        boolean success = EVEnums.verify_success(verifyResult);
        EVError error = EVAuthenticator.abortReason2error(abortReason);

        if (Build.VERSION.SDK_INT > 8) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);

            EVAuthenticator.updateWebSettings();
        }

        signalVerification(success, error, userKey);
    }

    /**
     * The key comes from the verification event, not from _user_key, and only a successful result
     * passes it on.
     */
    public void signalVerification(boolean success, EVError error, byte[] userKey) {
        if (_listener instanceof MidaTorServiceListener) {
            ((MidaTorServiceListener) _listener).verificationCompleted(success, success ? userKey : null, error);
        } else if (_listener instanceof MidaTorLocalListener) {
            ((MidaTorLocalListener) _listener).verificationCompleted(success, success ? userKey : null, error);
        } else if (_listener instanceof MidaTorListener) {
            ((MidaTorListener) _listener).verificationCompleted(success, error);
        }
    }


    /**
     * Set the listener.
     */
    public void setListener(MidaTorAbstractListener listener) {
        this._listener = listener;
    }

    ////////////////////////////////////////////////
    // Getters/Setters
    ////////////////////////////////////////////////

    public String getUsername() {
        return this._user_name.toLowerCase();
    }

    public String setUsername(String username) {
        // A non-null name is trimmed and lower-cased, so later calls and lookups see one
        // normalized form.
        this._user_name = (username != null) ? username.trim().toLowerCase() : null;

        return this._user_name;
    }

    /**
     * Package-private accessor for code in com.midator.
     */
    byte[] getUserKey() {
        return this._user_key;
    }

    EVMode getMode() {
        return this._mode;
    }

    private void setMode(EVMode _mode) {
        this._mode = _mode;
    }

    /**
     * Called for every enrollment-completed event; only an abort with one of the four listed
     * reasons reaches the listener from here.
     */
    void enrollmentCompleted(enroll_result result, abort_reason reason) {
        Log.d(TAG, "Enrollment Completed");

        // A successful result or any other abort reason makes no listener call on this path.
        if (result == enroll_result.aborted && (reason == abort_reason.user_cancel || reason == abort_reason.app_background
                || reason == abort_reason.unsupported_device || reason == abort_reason.abort_low_lighting)) {
            signalEnrollment(result, reason);
        }
    }

    ////////////////////////////////////////////////
    // Misc
    ////////////////////////////////////////////////

    public void runCodeOnUIThread(Runnable r) {
        // A new Handler on the main looper lets any thread queue work for the UI thread.
        new Handler(launching_context.getMainLooper()).post(r);
    }

    public void runCodeOnUIThread(Runnable r, long delay) {
        new Handler(launching_context.getMainLooper()).postDelayed(r, delay);
    }

    public void launchRootActivity(Class rootActivity, int flags) {
        final Intent intent = new Intent(launching_context, rootActivity);

        // The caller's flags are combined with NEW_TASK, which a non-Activity context needs in
        // order to start an activity, plus CLEAR_TOP, NO_HISTORY and NO_ANIMATION.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION | flags | Intent.FLAG_ACTIVITY_NO_HISTORY
                | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        runCodeOnUIThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Runs on the main thread; any failure to start is logged and never reaches
                    // the caller.
                    launching_context.startActivity(intent);
                } catch (Throwable t) {
                    Log.e(TAG, "Failed to launching activity", t);
                }
            }
        });
    }

    ////////////////////////////////////////////////
    // Interface
    ////////////////////////////////////////////////

    public String getVersion() {
        return EVSettings.getVersion();
    }

    public void setLicenseCertificate(String licenseCertificate) {
        EVSettings.setLicenseCertificate(licenseCertificate);
    }

    public String getLicenseCertificate() {
        return EVSettings.getLicenseCertificate();
    }

    public void setMaxVerificationAttempts(int maxAttempts) {
        // Stored in global EVSettings, so it applies to the authenticator rather than only to this
        // instance.
        EVSettings.setInt(EVSettings.max_verification_attempts, maxAttempts);
    }

    @Override
    public List<Integer> getSubscriptions() {
        // A new list is built on each call, in the same order.
        List<Integer> subscriptions = new ArrayList<>();

        subscriptions.add(4);   // abort
        subscriptions.add(165); // enrollment completed
        subscriptions.add(169); // verification completed
        subscriptions.add(170); // capture began
        subscriptions.add(171); // capture completed

        return subscriptions;
    }

    @Override
    public void handleEvent(int name, Map<String, String> event) {
        // Event ids that are not listed fall through and are ignored.
        switch (name) {
            case 4: {
                // Only records the abort; no listener is called for this event.
                abortActivity = true;
                break;
            }
            case 165: {
                // Parameters are read as Integer and unboxed into int before the enum lookups.
                int result = EVEvents.getParameter("result", event, Integer.class);
                int abortReason = EVEvents.getParameter("abort_reason", event, Integer.class);

                enrollmentCompleted(enroll_result.valueByCode(result), abort_reason.valueByCode(abortReason));
                break;
            }
            case 169: {
                int result = EVEvents.getParameter("result", event, Integer.class);
                int abortReason = EVEvents.getParameter("abort_reason", event, Integer.class);
                // Verification events also carry the user key, which service and local listeners
                // receive on success.
                byte[] userKey = EVEvents.getParameter("user_key", event, byte[].class);

                // Unlike enrollment, every verification result is forwarded, whatever the abort
                // reason.
                signalVerification(verify_result.valueByCode(result), abort_reason.valueByCode(abortReason), userKey);
                break;
            }
            case 170: {
                // Capture start and end notifications reach only capture listeners.
                if (_listener instanceof MidaTorCaptureListener) {
                    ((MidaTorCaptureListener) _listener).captureProcessBegan();
                }
                break;
            }
            case 171: {
                if (_listener instanceof MidaTorCaptureListener) {
                    ((MidaTorCaptureListener) _listener).captureProcessCompleted();
                }
                break;
            }
        }
    }

    @Override
    public void onLogPerformance(String aLog) {
        // Only local listeners receive monitor logs; with any other listener the log is dropped.
        if (_listener != null && _listener instanceof MidaTorLocalListener) {
            EVMonitorLogDataRequest logData = new EVMonitorLogDataRequest(EVMonitorLogType.MonitorLogInfo, aLog);

            ((MidaTorLocalListener) _listener).onMonitorLog(logData);
        }
    }

    @Override
    public void onLogError(String aLog) {
        if (_listener instanceof MidaTorLocalListener) {
            // Same routing as onLogPerformance, but the log type is MonitorLogError.
            EVMonitorLogDataRequest logData = new EVMonitorLogDataRequest(EVMonitorLogType.MonitorLogError, aLog);

            ((MidaTorLocalListener) _listener).onMonitorLog(logData);
        }
    }

    /**
     * Updates the web settings in the background and aborts if that fails or the device is not compliant.
     */
    private class ComplianceAsyncTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            // A false return from the settings update counts as the device being denied.
            boolean deviceIsDenied = !(EVAuthenticator.updateWebSettings());

            // Either a denial or a local compliance issue publishes an aborted enrollment, which
            // the listener receives through handleEvent.
            if (deviceIsDenied || EVUtility.getComplianceIssues(launching_context).size() > 0) {
                complianceAbort();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            //Do nothing
        }
    }
}
