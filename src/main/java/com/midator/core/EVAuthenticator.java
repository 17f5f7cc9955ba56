/*
 * Wraps a native authentication engine behind Java methods: most public calls forward straight to
 * a private static native method and translate only the result, for example turning a license code
 * into an enum. Enrollment, verification, continuing and stopping also drive the CaptureController
 * looked up with the stored Context, setting or starting capture before the matching native call.
 * Two static helpers work on their own: handleWebService turns a header table into a sorted map
 * for WebService.execute, and getStaticEyeImage round-trips bitmap pixels through native code. The
 * native methods are static and take no instance, so they act the same whichever object calls
 * them.
 */
package com.midator.core;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.util.Log;

import com.midator.MidaTor;
import com.midator.evserviceinterface.constants.EVEnums;
import com.midator.evserviceinterface.constants.EVError;
import com.midator.evserviceinterface.constants.EVPermissionInfo;
import com.midator.listeners.IAuthenticatorListener;
import com.midator.web.WebService;

import java.nio.ByteBuffer;
import java.util.TreeMap;

public class EVAuthenticator {
    public static final String TAG = EVAuthenticator.class.getSimpleName();
    /**
     * Reading EVNatives here runs its static initializer, so the native libraries load before any
     * native method of this class is used; the stored value is always true.
     */
    private static boolean nativeLoad = EVNatives.require();
    private native static int initializeJNI(Context context, String[][] schemaArray, String username, String succ, AssetManager asset_manager, IAuthenticatorListener authenticatorListener);


    /**
     * Kept only to look up the CaptureController singleton in the capture-related methods.
     */
    private Context _context;

    /**
     * Sends an event with an empty header table to the native overload.
     */
    static void webServiceEvent(String event, String text){
        webServiceEvent(event, text, new String[][] {} );
    }

    /**
     * Stores the context first, then passes every argument to initializeJNI; the listener given
     * here is the one the native side receives.
     */
    public EVAuthenticator(Context context, String[][] schema_array, String username, String succ, AssetManager asset_manager, IAuthenticatorListener authenticatorListener ) {
        _context = context;
        initializeJNI(context, schema_array, username, succ, asset_manager, authenticatorListener);
    }

    public static boolean updateWebSettings() {
        return _updateWebSettings();
    }

    /**
     * The native int code is converted with license_result.valueByCode, so callers get an enum
     * rather than a raw number.
     */
    public static EVEnums.license_result validateLicense(String licence_key) {
        return EVEnums.license_result.valueByCode(_validateLicense(licence_key));
    }

    /**
     * The controller's userID is set before native enrollment starts, so the controller and the
     * engine name the same user; the image bytes go to native code as given.
     */
    public boolean startEnrollment(String username, byte[] img){
        CaptureController captureController = CaptureController.getInstance(_context);
        captureController.userID = username;
        return _startEnrollment(username, img);
    }

    public byte[] pkiAddUserKey( String username, String isoDate, String spkac, byte[] hash, byte[] hashSignature ){
        return _pkiAddUserKey(username, isoDate, spkac, hash, hashSignature);
    }

    public Object[] pkiGetSignedUserKey( String username, String isoDate, String spkac, byte[] hash, byte[] hashSignature){
        return _pkiGetSignedUserKey(username, isoDate, spkac, hash, hashSignature);
    }

    public boolean verifyRsaSha1( byte[] sigBytes, byte[] textBytes, byte[] pubkeyDer ) {
        return _verifyRsaSha1(sigBytes, textBytes, pubkeyDer);
    }

    /**
     * Same order as startEnrollment: the controller's userID is set first, then native
     * verification starts for that user.
     */
    public boolean startVerification(String username) {
        CaptureController captureController = CaptureController.getInstance(_context);
        captureController.userID = username;
        return _startVerification(username);
    }

    public boolean continueAuth() {
        CaptureController captureController = CaptureController.getInstance(_context);
        // With no controller the method returns false and never reaches native code.
        if(captureController == null) {
            return false;
        }

        Log.d(TAG, "continueAuth");

        // Capture is started before _continueAuth, so the controller is already running when the
        // engine resumes.
        captureController.start();
        return _continueAuth();
    }

    public void stop(EVEnums.abort_reason reason) {
        CaptureController captureController = CaptureController.getInstance(_context);
        if(captureController == null) {
            return;
        }

        Log.d(TAG, "Stopping capturing");
        // Capturing stops first, then the engine gets the reason's numeric code; a null controller
        // skips both steps.
        captureController.stopCapturing(true);
        _stop(reason.getCode());
    }

    /**
     * Stops through the authenticator of the current MidaTor instance, not necessarily this
     * object.
     */
    public void cancelRequest(EVEnums.abort_reason reason)
    {
        Log.d(TAG, "Cancel MidaTor request: reason="+reason);
        // Needs MidaTor.currentMidaTor and its authenticator to be set; if either is null this
        // line throws NullPointerException.
        MidaTor.currentMidaTor.getAuthenticator().stop(reason);
    }

    /**
     * Maps an abort reason to the error reported to callers: license_expired gives
     * EVInvalidLicenseError, and app_background gives EVUserAbortedError. Any reason not listed
     * falls to default and yields null, which callers must handle.
     */
    public static EVError abortReason2error(EVEnums.abort_reason reason)
    {
        switch (reason) {
            // User Aborted
            case app_background:
            case user_cancel:
                return EVError.EVUserAbortedError;

            // Time outs
            case system_timeout:
                return EVError.EVTimeout;

            // Context info
            case unsupported_device:
                return EVError.EVUnsupportedDeviceError;

            // System
            case internet_required:
                return EVError.EVSystemError;

            // Licence
            case license_invalid:
            case license_expired:
            case license_limited:
                return EVError.EVInvalidLicenseError;

            default:
                return null;
        }
    }

    public byte[] generateUserKey() {
        return _generateUserKey();
    }

    public boolean isAuthenticationBusy(){
        return _isAuthenticationBusy();
    }

    public boolean isUserEnrolled( String username ){
        return _isUserEnrolled(username);
    }

    public boolean isUsernameValid( String username ){
        // Null or blank names are rejected in Java without a native call: "   " trims to length 0
        // and returns false, and only names with a non-space character reach _isUsernameValid.
        return (username != null && username.trim().length() != 0) ? _isUsernameValid(username) : false;
    }

    public static int getEnrollmentCountForUser( String username ){
        return _getEnrollmentCountForUser(username);
    }

    public String[] getEnrolledUsers(){
        return _getEnrolledUsers();
    }

    public boolean deleteEnrollments( String username ){
        return _deleteEnrollments(username);
    }

    static native byte[] _getStaticEyeImage(byte[] data, int image_width, int image_height, int eye_posx, int eye_posy, int eye_width, int eye_height, int extra_padding);

    private static native boolean _updateWebSettings();

    private static native int _validateLicense(String licence);

    private static native boolean _continueAuth();

    private static native void _stop(int reason);

    private static native boolean _isAuthenticationBusy();

    private static native boolean _isUserEnrolled( String username );

    private static native boolean _isUsernameValid( String username );

    private static native int _getEnrollmentCountForUser( String username );

    private static native String[] _getEnrolledUsers();

    private static native boolean _deleteEnrollments( String username );

    private static native boolean _startEnrollment(String username, byte[] img);

    private static native boolean _startVerification( String username );

    private static native EVPermissionInfo[] _getPermissionInfo(int tranId);

    private static native byte[] _generateUserKey();

    private static native byte[] _pkiAddUserKey( String username, String isoDate, String spkac, byte[] hash, byte[] hashSignature );

    private static native Object[] _pkiGetSignedUserKey( String username, String isoDate, String spkac, byte[] hash, byte[] hashSignature);

    private static native boolean _verifyRsaSha1( byte[] sigBytes, byte[] textBytes, byte[] pubkeyDer );

    /**
     * Native entry point that takes headers as rows of name and value; the two-argument overload
     * passes an empty table.
     */
    public static native void webServiceEvent(String event, String text, String[][] headers);

    /**
     * Builds a sorted header map for WebService.execute, keeping only rows of exactly two entries
     * whose trimmed name and value are non-empty; other rows are logged and dropped. For example
     * {" Accept ", " json "} becomes Accept=json, while {"X", "  "} and any three-entry row are
     * dropped. A later row with the same trimmed name overwrites an earlier one.
     */
    private static byte[] handleWebService(String event, int command, String[][] headers, byte[] body ){
        TreeMap<String, String> headersTree = new TreeMap<String, String>();
        for(String[] header : headers){
            String key, value;
            if(header.length != 2){
                Log.e(TAG, "Web service request parameter is invalid: size="+header.length);
            }else if(     (key = ((header[0] != null) ? header[0].trim() : null)   ) == null || key.length() == 0) {
                Log.e(TAG, "Web service request parameter name is empty.");
            }else if(     (value = ((header[1] != null) ? header[1].trim() : null) ) == null || value.length() == 0) {
                Log.d(TAG, "Web service request parameter value is empty: param_name="+key);
            }else{
                headersTree.put(key, value);
            }
        }
        return WebService.execute(event, command, headersTree, body);
    }

    /**
     * Copies the bitmap's pixels into a byte array, has native code build the processed image from
     * it using the eye box and padding, and copies the result into a new bitmap of the original's
     * size.
     */
    public static Bitmap getStaticEyeImage(final Bitmap original, final int eye_posx, final int eye_posy, final int eye_width, final int eye_height, final int extra_padding) {
        ByteBuffer byteBuffer = ByteBuffer.allocate(original.getByteCount());
        original.copyPixelsToBuffer(byteBuffer);
        byte[]imageArray = byteBuffer.array();

        ByteBuffer returnBuffer = ByteBuffer.wrap( _getStaticEyeImage(imageArray, original.getWidth(), original.getHeight(), eye_posx, eye_posy, eye_width, eye_height, extra_padding) );

        // The result is always ARGB_8888, so the native array needs at least width*height*4 bytes,
        // for example 1,228,800 for 640x480, or copyPixelsFromBuffer throws.
        Bitmap result = Bitmap.createBitmap(original.getWidth(), original.getHeight(), Bitmap.Config.ARGB_8888);
        result.copyPixelsFromBuffer(returnBuffer);

        return result;
    }

}
