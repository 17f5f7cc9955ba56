package com.midator.evserviceinterface.client;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.DeadObjectException;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import com.midator.evserviceinterface.aidl.IMidaTorRemoteCallback;
import com.midator.evserviceinterface.aidl.IMidaTorRemoteService;
import com.midator.evserviceinterface.aidl.data.EVCheckComplianceRequest;
import com.midator.evserviceinterface.aidl.data.EVCheckComplianceResponse;
import com.midator.evserviceinterface.aidl.data.EVEnrollCompletionRequest;
import com.midator.evserviceinterface.aidl.data.EVEnrollRequest;
import com.midator.evserviceinterface.aidl.data.EVEnrollResponse;
import com.midator.evserviceinterface.aidl.data.EVGetEnrolledUsersResponse;
import com.midator.evserviceinterface.aidl.data.EVGetPermissionInfoRequest;
import com.midator.evserviceinterface.aidl.data.EVGetPermissionInfoResponse;
import com.midator.evserviceinterface.aidl.data.EVGetRegisteredUsersResponse;
import com.midator.evserviceinterface.aidl.data.EVGetSettingRequest;
import com.midator.evserviceinterface.aidl.data.EVGetSettingResponse;
import com.midator.evserviceinterface.aidl.data.EVGetSettingsResponse;
import com.midator.evserviceinterface.aidl.data.EVGetVersionResponse;
import com.midator.evserviceinterface.aidl.data.EVIsUserEnrolledRequest;
import com.midator.evserviceinterface.aidl.data.EVIsUserEnrolledResponse;
import com.midator.evserviceinterface.aidl.data.EVIsUserRegisteredRequest;
import com.midator.evserviceinterface.aidl.data.EVIsUserRegisteredResponse;
import com.midator.evserviceinterface.aidl.data.EVMonitorLogDataRequest;
import com.midator.evserviceinterface.aidl.data.EVRegisterCompletionRequest;
import com.midator.evserviceinterface.aidl.data.EVRegisterRequest;
import com.midator.evserviceinterface.aidl.data.EVRegisterResponse;
import com.midator.evserviceinterface.aidl.data.EVRemoveUserRequest;
import com.midator.evserviceinterface.aidl.data.EVRemoveWindowResponse;
import com.midator.evserviceinterface.aidl.data.EVSetSettingRequest;
import com.midator.evserviceinterface.aidl.data.EVSetupWindowRequest;
import com.midator.evserviceinterface.aidl.data.EVTargetMovedRequest;
import com.midator.evserviceinterface.aidl.data.EVUnregisterUserRequest;
import com.midator.evserviceinterface.aidl.data.EVVerifyCompletionRequest;
import com.midator.evserviceinterface.aidl.data.EVVerifyRequest;
import com.midator.evserviceinterface.aidl.data.EVVerifyResponse;
import com.midator.evserviceinterface.client.base.EVServiceProperties;
import com.midator.evserviceinterface.client.event.EVEyeRegionsChangedEvent;
import com.midator.evserviceinterface.client.event.EVEyeRegionsChangedListener;
import com.midator.evserviceinterface.client.event.EVEyeStatusChangedEvent;
import com.midator.evserviceinterface.client.event.EVEyeStatusChangedListener;
import com.midator.evserviceinterface.client.event.EVMoveTargetEvent;
import com.midator.evserviceinterface.client.event.EVMoveTargetListener;
import com.midator.evserviceinterface.constants.EVEnums;
import com.midator.evserviceinterface.constants.EVError;
import com.midator.evserviceinterface.constants.EVEvents;
import com.midator.evserviceinterface.constants.EVPermissionInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The EVServiceClient provides an interface to the remote EVService. It handles EVService setup/tear down
 * and provides the methods for authentication.
 */
@TargetApi(3)
@SuppressWarnings("unused")
public class EVServiceClient {

    private final String TAG = EVServiceClient.class.getSimpleName();

    private Context _context = null;
    private EVServiceListener _listener = null;
    private final EVServiceListener _clientListener;
    private boolean _isVideoPreviewShowing;
    private boolean _hasRegisteredWindow;
    private View _view;

    private IMidaTorRemoteService _remoteService;
    Intent _serviceIntent;
    private String _clientVersion;
    private String _remoteVersion;
    private boolean _isEnrollment;
    private boolean _isLocalService;

    /**
     * This field is static, so every EVServiceClient shares one properties object. Each
     * constructor replaces it, so creating a second client discards device settings or a
     * certificate stored through the first.
     */
    private static EVServiceProperties _properties;

    /**
     * Default EyePrint configuration values, used when no configuration is supplied to connect.
     */
    private static final HashMap<String, String> defaultConfiguration = new HashMap<String, String>();
    static {
        // These defaults are used by the connect overloads without a configuration, and whenever a
        // null configuration is passed.
        defaultConfiguration.put("LivenessLevel", "Balanced");
        defaultConfiguration.put("MatchingSecurityLevel", "Balanced");
        defaultConfiguration.put("ProductionLogging", "Enabled");
        defaultConfiguration.put("PreventMultipleUserEnrollment", "Disabled");
    }

    /**
     * Constructor to set object variables
     * 
     * @param listener EVServiceListener
     */
    public EVServiceClient(final EVServiceListener listener) {
        _listener = listener;
        _clientListener = listener;

        if (_listener == null) {
            Log.e(TAG, "EVServiceListener is Null");
        }

        // Every client constructs fresh default properties into the shared static field.
        _properties = new EVServiceProperties();

        // runOnUiThread compares against this thread. Callbacks run inline on it and are posted to
        // mHandler from every other thread.
        mUiThread = Thread.currentThread();
    }
    
    /**
     * Constructor to set object variables
     * 
     * @param listener EVServiceListener
     * @param properties EVServiceProperties
     */
    public EVServiceClient(final EVServiceListener listener, final EVServiceProperties properties) {
        this(listener);
        // This replaces the defaults just created by this(listener), for all clients.
        _properties = properties;
    }

    /**
     * Sets the license certificate in the service properties.
     */
    public void setLicenseCertificate(String certificate){
      if (_properties == null) _properties = new EVServiceProperties();
      _properties.setLicenseCertificate(certificate);
    }

    /**
     * @return whether the service was connected in this application's own package.
     */
    public boolean isLocal() {
        return _isLocalService;
    }

    /**
     * Returns the version of the remote service, followed by " (local)" or " (remote)".
     * @return String EVService version
     */
    public String getVersion() {
        try {
            EVGetVersionResponse response = _remoteService.getVersion();
            {
                EVServiceException error = response.getError();
                if (error != null) {
                    Log.e(TAG, "getVersion remote service failed.", error);
                    throw error;
                }
            }
            // A reported version string V is returned as "V (local)" or "V (remote)".
            return response.getVersion() + (isLocal() ? " (local)" : " (remote)" );
        } catch (EVServiceException e) {
           // The service's own EVServiceException reaches the caller unchanged, though undeclared.
           throw sneakyThrow(e);
        } catch (Throwable e ) {
            // When not connected, the null service raises an exception that is rethrown as
            // EVServiceException. The exception class name is used when it has no message.
            final String message =  "getVersion failed: error=" + (e.getMessage()!=null?e.getMessage():e.getClass().getName());
            Log.e(TAG, message, e);
            throw sneakyThrow(new EVServiceException(message));
        }

    }

    /**
     * Determines if service is still connected
     * 
     * @return boolean representing if remote service is still there
     */
    public boolean isConnected() {
        return _remoteService != null;
    }

    /**
     * Creates intent for service and binds it to serviceContext and serviceConnection with
     * default configuration.
     * 
     * @param context Context must be a valid context in which a service can be bound.
     * @throws EVServiceException when the service could not be connected.
     */
    public void connect(final Context context) throws EVServiceException {
        connect(context, null, defaultConfiguration);
    }

    /**
     * Creates intent for service and binds it to serviceContext and serviceConnection.
     * 
     * @param context Context
     * @param configuration HashMap Eye print configuration values
     * @throws EVServiceException when the service could not be connected.
     */
    public void connect(final Context context, final HashMap<String, String> configuration)
            throws EVServiceException {
        connect(context, null, configuration);
    }

    /**
     * Creates intent for service and binds it to serviceContext and serviceConnection
     * 
     * @param context    Context
     * @param view       View
     * @param configuration HashMap Eye print configuration values
     * @throws EVServiceException when the service could not be connected.
     */
    @TargetApi(3)
    public void connect(final Context context, final View view, final HashMap<String, String> configuration)
            throws EVServiceException {
        connect(context.getPackageName(), context, view, configuration);
    }


    /**
     * @param context Context must be a valid context in which a service can be bound.
     * @param view the view to provide the video feed
     * @throws EVServiceException when the service could not be connected.
     */
    @TargetApi(3)
    public void connect(final Context context, final View view) throws EVServiceException {
        connect(context.getPackageName(), context, view, defaultConfiguration);
    }

    /**
     * This EVServiceClient will attempt to connect to the SDK Service in the package specified with the
     * ComponentName com.midator.remote.MidaTorRemoteService.
     * @param packagename the name of the remote package to bind a connection to
     * @param context Context must be a valid context in which a service can be bound.
     * @param view the view to provide the video feed
     * @param configuration optional configuration properties
     * @throws EVServiceException when the service could not be connected.
     */
    @TargetApi(3)
    public void connect(final String packagename, final Context context, final View view, final HashMap<String, String> configuration) throws EVServiceException {
        try {
            // "Local" means the service lives in the caller's own package. This decides the
            // camera-permission shortcut in onServiceConnected and the suffix added by getVersion.
            _isLocalService = context.getPackageName().equals(packagename);
            _view = view;
            _context = context;
            _listener = _clientListener;

            _serviceIntent = new Intent();
            final ComponentName serviceName = new ComponentName(packagename, "com.midator.remote.MidaTorRemoteService");
            _serviceIntent.setClassName(serviceName.getPackageName(), serviceName.getClassName());

            // A null configuration falls back to the defaults above.
            _serviceIntent.putExtra("EYEPRINT_CONFIGURATION", configuration == null ? defaultConfiguration : configuration);
            Log.d(TAG, "DEVICE_SETTINGS: " + _properties.getDeviceSettings());
            // These device settings come from importWebSettings. They are empty when no device
            // entry matched.
            _serviceIntent.putExtra("DEVICE_SETTINGS", _properties.getDeviceSettings());

            // When not yet bound, the client starts and binds the service and returns at once.
            // Window registration and onServiceAvailable then follow in onServiceConnected.
            if (_remoteService == null) {
                _context.startService(_serviceIntent);
                _context.bindService(_serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
                return;
            }

            // When already bound, the view is registered if needed and the listener is notified
            // synchronously, before connect returns.
            if(!_hasRegisteredWindow) {
                Log.e(TAG,  "CONNECTING");
                try {
                    registerView(_view);
                } catch (EVServiceException e) {
                    e.printStackTrace();
                    // A window failure does not make connect throw. It is reported as
                    // onWindowFailure, and onServiceAvailable is still called below.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if(_listener != null)
                                _listener.onWindowFailure();
                        }
                    });
                }
            }

            if(_listener  != null)
                _listener.onServiceAvailable();

        } catch (Throwable e ) {
            // Every failure, including a null context or missing properties, is reported as
            // EVServiceException naming the package.
            final String message =  "connect failed to service in package " + packagename +" "+" error=" + (e.getMessage()!=null?e.getMessage():e.getClass().getName());
            Log.e(TAG, message, e);
            throw new EVServiceException(message);
        }
    }

    /**
     * Unregisters the window, stops the remote service session and unbinds from the service.
     * @throws EVServiceException when there was an error in calling stop.
     */
    @TargetApi(3)
    public void disconnect() {
        this.disconnect(true);
    }
    /**
     * Tell the service and clear reference to it
     * @throws EVServiceException when there was an error in calling stop.
     */
    @TargetApi(3)
    public void disconnect(final boolean stopService) {
        try {
            // _context is null before the first connect and after clearServiceConnection, so
            // repeated disconnects do nothing.
            if (_context == null) return; // We have already unbound
            if(_remoteService != null) {
                try {
                    // The window is removed before the session is stopped. A window-removal error
                    // is printed and does not prevent stopping and unbinding.
                    unregisterWindow();
                } catch (Exception e1) {
                    // unregisterWindow raises EVServiceException without declaring it; only that one is just printed
                    if (!(e1 instanceof EVServiceException)) throw e1;
                    e1.printStackTrace();
                }
            }
            try {
                    if (serviceConnection != null) {
                        if (_remoteService != null) {
                            // Stop any session running on the remote service
                            EVServiceException error = _remoteService.stop().getError();
                            if (error != null) {
                                Log.e(TAG, "stop remote service failed: " + error.getMessage());
                                throw error;
                            }
                        }
                    }
            } catch (DeadObjectException e) {
                Log.d(TAG, "Connection Already Dead");
                return; //If the disconnection is already complete, then the following should be skipped to avoid errors
            } catch (EVServiceException e) {
                    throw e;
            } catch (Throwable e) {
                final String message =  "disconnect failed: error=" + (e.getMessage()!=null?e.getMessage():e.getClass().getName());
                Log.e(TAG, message, e);
                throw new EVServiceException(message);
            } finally {
                // This finally block runs on every exit from the try above, including the early
                // return after DeadObjectException and a rethrown stop error. The client ends
                // unbound with its references cleared in each of those paths, as long as
                // unbindService itself does not throw.
                stopAndUnbindService(stopService);
                clearServiceConnection();
            }


        } catch (Throwable e ) {
            // Errors from stop() reach the caller undeclared, after the cleanup in finally has
            // run.
            throw sneakyThrow(e);
        }
    }


    /**
     * Requires a non-null _context; disconnect checks it before getting here.
     */
    private void stopAndUnbindService(final boolean stopService){
        if (serviceConnection != null) {
          _context.unbindService(serviceConnection);
        }
        if (stopService && _serviceIntent != null) {
          _context.stopService(_serviceIntent);
        }
    }

    /**
     * After this, isConnected() returns false and disconnect does nothing until the next connect.
     */
    private void clearServiceConnection(){
        _serviceIntent = null;
        _remoteService = null;
        _view = null;
        _context = null;
    }

    /**
     * Requests the camera from the remote service if the camera permission is granted.
     * @return true if the client has a camera to use.
     */
    public boolean getCamera() {
        EVPermissionInfo[] pInfo = null;
        try {
            pInfo  = getPermissionInfo(Manifest.permission.CAMERA);
        } catch (Exception e1) {
            // getPermissionInfo raises EVServiceException without declaring it; only that one is just printed
            if (!(e1 instanceof EVServiceException)) throw e1;
            e1.printStackTrace();
        }
        // Only the first permission entry decides. Null or empty info, from no connection or a
        // printed error, yields false.
        if(pInfo!= null && pInfo.length> 0 && Boolean.valueOf(pInfo[0].getApproval() == EVPermissionInfo.Approval.GRANTED)) {
            try {
                if (_remoteService != null) {
                    // Remote failures are printed and reported as false.
                    return _remoteService.getCamera();
                }
            } catch (final Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Releases camera.
     */
    public void releaseCamera() {
        try {
            if (this._remoteService != null) {
                this._remoteService.releaseCamera();
                return;
            }
            Log.i(TAG, "releaseCamera(), _remoteService == null");
        } catch (final RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the window from the remote service if one is registered.
     * @return removeEVWindow Status Response
     * @throws EVServiceException
     */
    public EVRemoveWindowResponse unregisterWindow() {
        try {
            EVRemoveWindowResponse returnValue = null;
            try {
                if(_hasRegisteredWindow) {
                    // The flag is cleared before the remote call, so a failing removeWindow is not
                    // retried by the next unregisterWindow or disconnect.
                    _hasRegisteredWindow = false;
                    returnValue = this._remoteService.removeWindow();
                    {
                        EVServiceException error = returnValue.getError();
                        if (error != null) {
                            Log.e(TAG, "stopCamera remote service failed.", error);
                            throw error;
                        }
                    }
                }
            } catch (EVServiceException e) {
               throw e;
            } catch (Throwable e ) {
                final String message =  "stopCamera failed: error=" + (e.getMessage()!=null?e.getMessage():e.getClass().getName());
                Log.e(TAG, message, e);
                throw new EVServiceException(message);
            }
            return returnValue;
        } catch (Throwable e ) {
            throw sneakyThrow(e);
        }
    }


    /**
     * Determine if authenticator is busy
     * @return if the authenticator is busy
     */
    public boolean isAuthenticatorBusy() throws EVServiceException {

        try {
            if (_remoteService != null) {
                return _remoteService.isAuthenticatorBusy();
            }
        } catch (Throwable e ) {
            final String message =  "isAuthenticatorBusy failed: error=" + (e.getMessage()!=null?e.getMessage():e.getClass().getName());
            Log.e(TAG, message, e);
            throw new EVServiceException(message);
        }
        // When not connected, the authenticator counts as busy.
        return true;
    }

    /**
     * This is called once the view's width and height have been figured out
     * @param view the view upon which the video camera will be visible
     */
    private void registerView(View view) throws EVServiceException {
        // This checks the field, not the argument. Both callers pass _view, so the two are the
        // same view.
        if(_view == null) return;
        if(_hasRegisteredWindow) {
            Log.d(TAG,"Already added view");
            return;
          }
        WindowManager mWM = (WindowManager) _context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        mWM.getDefaultDisplay().getMetrics(metrics);

        // Position is relative to the parent (getLeft/getTop). Size is the measured size, which
        // stays 0 until layout has run.
        IBinder w = view.getWindowToken();
        int width = view.getMeasuredWidth();
        int height = view.getMeasuredHeight();
        int xpos = view.getLeft();
        int ypos = view.getTop();
        // A zero height is not rejected here, because registerWindow raises it to the minimum
        // height.
        if (width == 0) {
            throw new EVServiceException("View width is zero! This usually means this method was called before a dimension existed.");
        }
        registerWindow(w, xpos, ypos, width, height);
    }

    /**
     * @param w IBinder the window token
     */
    private void registerWindow(final IBinder w, int x, int y, int width, int height) {
        try {
             Log.d(TAG,"Adding Window");
            WindowManager mWM = (WindowManager) _context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics metrics = new DisplayMetrics();
            mWM.getDefaultDisplay().getMetrics(metrics);
            final float MIN_HEIGHT_DP = 190.0f;
            final float MAX_HEIGHT_DP = 400.0f;
            // The height is clamped to 190–400 dp in pixels, and the width is left unchanged. For
            // example, at density 2.0 the limits are 380–800 px: a 300 px view is sent as 380 and
            // a 1000 px view as 800.
            final int minHeightInPx = (int) (MIN_HEIGHT_DP * metrics.density);
            final int maxHeightInPx = (int) (MAX_HEIGHT_DP * metrics.density);
            height = Math.min(height, maxHeightInPx);
            height = Math.max(height, minHeightInPx);

            // The window token is null while the view is not attached to a window.
            if (w == null) {
                throw new EVServiceException("Invalid window sent to registerWindow, no Window Token available");
            }

            if (width == 0) {
                throw new EVServiceException("Zero window width supplied. Did you call this before window had measured width?");
            }

            try {
                    //Will throw exception if aidl call fails b/c of dead binder
                    EVSetupWindowRequest request = new EVSetupWindowRequest();
                    request.setX(x);
                    request.setY(y);
                    request.setWidth(width);
                    request.setHeight(height);

                    // mRemoteCallback is registered here, so windowAdded, windowRemoved and events
                    // arrive through it. _hasRegisteredWindow becomes true only on success, so a
                    // later connect or reconnection retries.
                    EVServiceException error = _remoteService.setupWindow(w, request, mRemoteCallback).getError();
                    if (error != null) {
                        Log.e(TAG, "setupWindow remote service failed.", error);
                        throw error;
                    }
                    else _hasRegisteredWindow = true;

            } catch (EVServiceException e) {
                throw e;
            } catch (Throwable e) {
                final String message = "setupWindow failed: error=" + (e.getMessage()!=null?e.getMessage():e.getClass().getName());
                Log.e(TAG, message, e);
                throw new EVServiceException(message);
            }

        } catch (Throwable e ) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Attempts to start running an EVSDK enrollment session by passing a unique userId and user key.
     * This method will return immediately and enrollment results will be passed through the
     * EVServiceListener.
     *
     * @param userId string representing user's id for future authentication sessions
     * @param userKey bytes representing key for future authentication sessions
     * @throws EVServiceException when the enrollment could not be started.
     */
    public void enrollUser(String userId, byte[] userKey) throws EVServiceException, EVServiceBusyException, EVComplianceAbortException {
        // This uses the view given to connect. When none was given, the call returns without
        // starting anything or reporting anything.
        enrollUser(userId, userKey, _view, 0);

    }

    /**
     * Attempts to start running an EVSDK enrollment session by passing a unique userId and user key.
     * This requires that the localView is specified.
     * This method will return immediately and enrollment results will be passed through the
     * EVServiceListener.
     *
     * @param userId string representing user's id for future authentication sessions
     * @param userKey bytes representing key for future authentication sessions
     * @param localView the view that contains the camera image
     * @throws EVServiceException when the enrollment could not be started.
     */
    public void enrollUser(String userId, byte[] userKey, View localView) {
        enrollUser(userId, userKey, localView, 0);
    }

    /**
     * Attempts to start running an EVSDK enrollment session by passing a unique userId and user key.
     * Does nothing when localView is null.
     * This method will return immediately and enrollment results will be passed through the
     * EVServiceListener.
     *
     * @param userId string representing user's id for future authentication sessions
     * @param userKey bytes representing key for future authentication sessions
     * @param localView the view that contains the camera image
     * @param overwrite unused
     * @throws EVServiceException when the enrollment could not be started.
     */
    private void enrollUser(String userId, byte[] userKey, View localView, int overwrite) {
        try {
            Log.d(TAG,  "Starting Enrollment");
            // A null view returns silently: no exception is thrown and the listener receives no
            // result.
            if (localView == null) {
                return;
            }
            try {
                // This is set before the remote call, so isEnrollment() reports true even when
                // starting fails.
                _isEnrollment = true;
                EVEnrollRequest request = new EVEnrollRequest();
                request.setLicenseCertificate(EVLicense.getLicenseCertificate());
                request.setUserId(userId);
                request.setUserKey(userKey);
                // When not connected, the failure is reported as busy rather than as a service
                // error.
                if (_remoteService != null) {
                    EVEnrollResponse response =  _remoteService.enrollUser(request, mRemoteCallback);
                    // The response is checked in this order: busy, then compliance abort, then the
                    // error field.
                    if(response.getAuthBusy())
                        throw new EVServiceBusyException();
                    if(response.getComplianceAbort())
                        throw new EVComplianceAbortException();
                    {
                        EVServiceException error = response.getError();
                        if (error != null) {
                            Log.e(TAG, "enrollUser remote service failed.", error);
                            throw error;
                        }
                    }
                } else
                    throw new EVServiceBusyException();
            } catch (EVServiceException e) {
                throw e;
            } catch (EVServiceBusyException e) {
                throw e;
            } catch (final EVComplianceAbortException e) {
                throw e;
            } catch (Throwable e) {
                final String message =  "enrollUser failed: error=" + (e.getMessage()!=null?e.getMessage():e.getClass().getName());
                Log.e(TAG, message, e);
                throw new EVServiceException(message);
            }
        } catch (Throwable e ) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Attempts to run an EVSDK registration session by passing a unique userId and user key.
     *
     * This method will return immediately and registration results will be passed through the
     * EVServiceListener.
     *
     * @param userId string representing user's id
     * @param userKey bytes representing the key
     * @throws EVServiceException when the registration could not be started.
     */
    public void registerUser(String userId, byte[] userKey) {

        registerUser(userId, userKey, _view, 0);
    }

    /**
     * Attempts to run an EVSDK registration session by passing a unique userId and user key.
     *
     * This method will return immediately and registration results will be passed through the
     * EVServiceListener.
     *
     * @param userId string representing user's id
     * @param userKey bytes representing the key
     * @throws EVServiceException when the registration could not be started.
     */
    public void registerUser(String userId, byte[] userKey, View localView) {
        registerUser(userId, userKey, localView, 0);
    }

    /**
     * Attempts to run an EVSDK registration session by passing a unique userId and user key.
     * Does nothing when localView is null.
     *
     * This method will return immediately and registration results will be passed through the
     * EVServiceListener.
     *
     * @param userId string representing user's id
     * @param userKey bytes representing the key
     * @throws EVServiceException when the registration could not be started.
     */
    private void registerUser(String userId, byte[] userKey, View localView, int overwrite) {
        try {
            if (localView == null) {
                return;
            }
            try {
                _isEnrollment = true;
                EVRegisterRequest request = new EVRegisterRequest();
                request.setUserId(userId);
                request.setUserKey(userKey);
                request.setLicenseCertificate(EVLicense.getLicenseCertificate());
                // Unlike enrollUser, a missing service surfaces here as EVServiceException rather
                // than EVServiceBusyException.
                EVRegisterResponse response =  _remoteService.registerUser(request, mRemoteCallback);
                if(response.getAuthBusy())
                    throw new EVServiceBusyException();
                {
                    EVServiceException error = response.getError();
                    if (error != null) {
                        Log.e(TAG, "registerUser remote service failed.", error);
                        throw error;
                    }
                }


            } catch (EVServiceException e) {
                throw e;
            } catch (EVServiceBusyException e) {
                throw e;
            } catch (Throwable e) {
                final String message =  "registerUser failed: error=" + (e.getMessage()!=null?e.getMessage():e.getClass().getName());
                Log.e(TAG, message, e);
                throw new EVServiceException(message);
            }
        } catch (Throwable e ) {
            throw sneakyThrow(e);
        }

    }

    /**
     * Attempts to start running an EVSDK verification session when given a unique userId and context.
     *
     * @param userId string representing user's id for future authentication sessions
     * @param userContext bytes representing the context for this authentication session, sent as the nonce.
     * @throws EVServiceException when the verification could not be started.
     */
    public void verifyUser(String userId, byte[] userContext) throws EVServiceException, EVServiceBusyException {
        try {
            Log.d(TAG, "Starting Verification");

            try {
                _isEnrollment = false;
                EVVerifyRequest request = new EVVerifyRequest();
                request.setUserId(userId);
                // The user context is sent as the nonce, and the signed form comes back in
                // verificationCompleted.
                request.setNonce(userContext);
                request.setLicenseCertificate(EVLicense.getLicenseCertificate());
                if (_remoteService != null) {
                    EVVerifyResponse response =  _remoteService.verifyUser(request, mRemoteCallback);
                    EVServiceException error = response.getError();
                    // A busy response takes precedence over any error in the same response.
                    if(response.getAuthBusy())
                        throw new EVServiceBusyException();
                    if (error != null) {
                        Log.e(TAG, "verifyUser remote service failed.", error);
                        throw error;
                    }

                } else
                    throw new EVServiceBusyException();
            } catch (EVServiceException e) {
                throw e;
            } catch (EVServiceBusyException e) {
                throw e;
            } catch (Throwable e ) {
                final String message =  "verifyUser failed: error=" + (e.getMessage()!=null?e.getMessage():e.getClass().getName());
                Log.e(TAG, message, e);
                throw new EVServiceException(message);
            }
        } catch (Throwable e ) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Continue user authentication by signaling that next Eye Print capture is desired / expected.
     *
     */

    public void continueAuth() {
        try {
            try {
                EVServiceException error = _remoteService.continueAuth().getError();
                if (error != null) {
                    Log.e(TAG, "continueAuth remote service failed.", error);
                    throw error;
                }
            } catch (EVServiceException e) {
                throw e;
            } catch (Throwable e ) {
                final String message =  "continueAuth failed: error=" + (e.getMessage()!=null?e.getMessage():e.getClass().getName());
                Log.e(TAG, message, e);
                throw new EVServiceException(message);
            }
        } catch (Throwable e ) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Stops all enrollment, registration and verification sessions underway
     */
    public void stop() {
        try {
            Log.d(TAG, "Calling stop");
            if (_remoteService != null) {
                // A service error is thrown undeclared, while a RemoteException is only logged and
                // stop returns normally.
                EVServiceException error = _remoteService.stop().getError();
                if (error != null) {
                    Log.e(TAG, "stop remote service failed.", error);
                    throw sneakyThrow(error);
                }
            }
        } catch (RemoteException e) {
            final String message =  "stop failed: error=" + (e.getMessage()!=null?e.getMessage():e.getClass().getName());
            Log.e(TAG, message, e);
        }
    }

    /**
     * Determines if user is enrolled on device
     * @param userId the userId to check
     * @return If user is enrolled in this device or not
     */
    public boolean isUserEnrolled(String userId){
        try {
            try {
                EVIsUserEnrolledRequest request = new EVIsUserEnrolledRequest();
                request.setUserId(userId);
                EVIsUserEnrolledResponse response =  _remoteService.isUserEnrolled(request);
                {
                    EVServiceException error = response.getError();
                    if (error != null) {
                        Log.e(TAG, "isUserEnrolled remote service failed.", error);
                        throw error;
                    }
                }
                return response.getEnrolled();
            } catch (EVServiceException e) {
                 throw e;
            } catch (Throwable e) {
                final String message =  "isUserEnrolled failed: error=" + (e.getMessage()!=null?e.getMessage():e.getClass().getName());
                Log.e(TAG, message, e);
                throw new EVServiceException(message);
            }
        } catch (Throwable e ) {
            throw sneakyThrow(e);
        }
    }
    /**
     * returns a list of enrolled users
     * @return a list of enrolled users
     */
    public String[] getEnrolledUsers() {
        try {
            List<String> resultList;
            try {
                // When not connected, or when the service returns no list, the result is an empty
                // array rather than an exception.
                if (_remoteService == null)
                    resultList = new ArrayList<String>();
                else {
                    EVGetEnrolledUsersResponse response =  _remoteService.getEnrolledUsers();
                    {
                        EVServiceException error = response.getError();
                        if (error != null) {
                            Log.e(TAG, "getEnrolledUsers remote service failed.", error);
                            throw error;
                        }
                    }
                    resultList = response.getUserIds();
                    if(resultList == null)
                        resultList = new ArrayList<String>();
                }
            } catch (Throwable e) {
                final String message =  "getEnrolledUsers failed: error=" + (e.getMessage()!=null?e.getMessage():e.getClass().getName());
                Log.e(TAG, message, e);
                throw new EVServiceException(message);
            }
            return resultList.toArray(new String[resultList.size()]);
        } catch (Throwable e ) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Determines if user is registered on device
     * @param userId the userId to check
     * @return If user is registered on this device or not
     */
    public boolean isUserRegistered(String userId){
        try {
            try {
                EVIsUserRegisteredRequest request = new EVIsUserRegisteredRequest();
                request.setUserId(userId);
                EVIsUserRegisteredResponse response =  _remoteService.isUserRegistered(request);
                {
                    EVServiceException error = response.getError();
                    if (error != null) {
                        Log.e(TAG, "isUserRegistered remote service failed.", error);
                        throw error;
                    }
                }
                return response.getRegistered();
            } catch (EVServiceException e) {
                throw e;
            } catch (Throwable e) {
                final String message =  "isUserRegistered failed: error=" + (e.getMessage()!=null?e.getMessage():e.getClass().getName());
                Log.e(TAG, message, e);
                throw new EVServiceException(message);
            }
        } catch (Throwable e ) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Return the permission info objects for a particular permission
     * @param permissionMode the permission in which to scope the approval settings
     * @return EVPermissionInfo objects, or null if the service is not connected
     */
    public EVPermissionInfo[] getPermissionInfo(String permissionMode){
        // The result is null when not connected. Remote errors are rewrapped with their message.
        EVPermissionInfo[] result = null;
        try {
            if (_remoteService != null) {
                try {
                    EVGetPermissionInfoRequest request = new EVGetPermissionInfoRequest();
                    request.setPermissionMode(permissionMode);
                    EVGetPermissionInfoResponse response = _remoteService.getPermissionInfo(request);
                    {
                        EVServiceException error = response.getError();
                        if (error != null) {
                            Log.e(TAG, "getPermissionInfo remote service failed.", error);
                            throw error;
                        }
                    }
                    result = response.getPermissionInfo();
                } catch (Throwable e) {
                    final String message =  "getPermissionInfo failed: error=" + (e.getMessage()!=null?e.getMessage():e.getClass().getName());
                    Log.e(TAG, message, e);
                    throw new EVServiceException(message);
                }
            }
        } catch (Throwable e ) {
            throw sneakyThrow(e);
        }
        return result;
    }

    /**
     * returns a list of registered users
     * @return string array of user Ids
     */
    public String[] getRegisteredUsers() {
        try {
            try {
                EVGetRegisteredUsersResponse response =  _remoteService.getRegisteredUsers();
                {
                    EVServiceException error = response.getError();
                    if (error != null) {
                        Log.e(TAG, "getRegisteredUsers remote service failed.", error);
                        throw error;
                    }
                }
                // A null list from the service fails here and is rethrown as EVServiceException,
                // unlike getEnrolledUsers.
                List<String> resultList = response.getUserIds();
                return resultList.toArray(new String[resultList.size()]);
            } catch (Throwable e) {
                final String message =  "getRegisteredUsers failed: error=" + (e.getMessage()!=null?e.getMessage():e.getClass().getName());
                Log.e(TAG, message, e);
                throw new EVServiceException(message);
            }
        } catch (Throwable e ) {
            throw sneakyThrow(e);
        }
    }

    /**
     * @return whether video preview is currently showing. 'false' if it is not.
     */
    public boolean isVideoPreviewShowing() {
        return _isVideoPreviewShowing;
    }

    /**
     * @return whether this session was for enrollment(true) or verification(false).
     */
    public boolean isEnrollment() {
        return _isEnrollment;
    }

    /**
     * Removes the enrollment data of the user indicated.
     * @param userId string representing the User to remove.
     * @throws EVServiceException if there was an error in removeUser.
     */
    public void removeUser(final String userId) {

        try {
            try {
                EVRemoveUserRequest request = new EVRemoveUserRequest();
                request.setUserId(userId);
                EVServiceException error = _remoteService.removeUser(request).getError();
                if (error != null) {
                    Log.e(TAG, "removeUser remote service failed.", error);
                    throw error;
                }
            } catch (EVServiceException e) {
                throw e;
            } catch (Throwable e ) {
                final String message =  "removeUser failed: error=" + (e.getMessage()!=null?e.getMessage():e.getClass().getName());
                Log.e(TAG, message, e);
                throw new EVServiceException(message);
            }
        } catch (Throwable e ) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Removes all the EyePrint users enrolled onto the device.
     * @throws EVServiceException if there was an error in removeAllUsers.
     */

    public void removeAllUsers() {
        try {
            try {
                EVServiceException error = _remoteService.removeAllUsers().getError();
                if (error != null) {
                    Log.e(TAG, "removeAllUsers remote service failed.", error);
                    throw error;
                }
            } catch (EVServiceException e) {
                throw e;
            } catch (Throwable e ) {
                final String message =  "removeAllUsers failed: error=" + (e.getMessage()!=null?e.getMessage():e.getClass().getName());
                Log.e(TAG, message, e);
                throw new EVServiceException(message);
            }
        } catch (Throwable e ) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Unregisters an EyePrint user registered onto the device.
     * @param userId string representing the User to remove.
     * @throws EVServiceException if there was an error in unregisterUser.
     */
    public void unregisterUser(final String userId) {
        try {
            try {
                EVUnregisterUserRequest request = new EVUnregisterUserRequest();
                request.setUserId(userId);
                EVServiceException error = _remoteService.unregisterUser(request).getError();
                if (error != null) {
                    Log.e(TAG, "unregisterUser remote service failed.", error);
                    throw error;
                }
            } catch (EVServiceException e) {
                throw e;
            } catch (Throwable e ) {
                final String message =  "unregisterUser failed: error=" + (e.getMessage()!=null?e.getMessage():e.getClass().getName());
                Log.e(TAG, message, e);
                throw new EVServiceException(message);
            }
        } catch (Throwable e ) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Removes all the EyePrint users registered onto the device.
     * @throws EVServiceException if there was an error in unregisterAllUsers.
     */
    public void unregisterAllUsers() {
        try {
            try {
                EVServiceException error = _remoteService.unregisterAllUsers().getError();
                if (error != null) {
                    Log.e(TAG, "unregisterAllUsers remote service failed.", error);
                    throw error;
                }
            } catch (EVServiceException e) {
                throw e;
            } catch (Throwable e ) {
                final String message =  "unregisterAllUsers failed: error=" + (e.getMessage()!=null?e.getMessage():e.getClass().getName());
                Log.e(TAG, message, e);
                throw new EVServiceException(message);
            }
        } catch (Throwable e ) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Checks all of the compliance criteria of the device.
     * @param userId string representing the User to be checked
     * @param reason is filled with the EVErrors reported by the compliance check
     * @return whether the device is compliant.
     * @throws EVServiceException if there was an error in checkCompliance.
     */
    public boolean checkCompliance(String userId, Set<EVError> reason) {
        try {
            try {
                EVCheckComplianceRequest request = new EVCheckComplianceRequest();
                request.setLicenseCertificate(EVLicense.getLicenseCertificate());
                request.setUserId(userId);
                EVCheckComplianceResponse response = _remoteService.checkCompliance(request);
                {
                    EVServiceException error = response.getError();
                    if (error != null) {
                        Log.e(TAG, "checkCompliance remote service failed.", error);
                        throw error;
                    }
                }
                // reason is filled only when the service returned no error. On error it is left
                // untouched.
                response.populateEVErrors(reason);
                return response.getCompliant();
            } catch (final EVServiceException e) {
                throw e;
            } catch (final Throwable e) {
                final String message =  "checkCompliance failed: error=" + (e.getMessage()!=null?e.getMessage():e.getClass().getName());
                Log.e(TAG, message, e);
                throw new EVServiceException(message);
            }
        } catch (Throwable e ) {
            throw sneakyThrow(e);
        }
    }

    /**
     * The method should be called once the target has finished moving.
     * Sends the normalized position, the animation duration and the target visibility of the event
     * to the remote service.
     *
     * @param moveTargetEvent
     * @throws EVServiceException
     */

    public void targetMovementCompleted(EVMoveTargetEvent moveTargetEvent) throws EVServiceException {
        try {
            EVTargetMovedRequest request = new EVTargetMovedRequest();
            request.setXPos(moveTargetEvent.getNormalizedXPos());
            request.setYPos(moveTargetEvent.getNormalizedYPos());
            request.setAnimationMSDuration(moveTargetEvent.getAnimationMSDuration());
            request.setIsTargetVisible(moveTargetEvent.isTargetVisible());
            // When not connected, the request is built and nothing is sent. A null event fails and
            // is rethrown as EVServiceException.
            if (_remoteService != null) _remoteService.targetMovementCompleted(request);
        } catch (final Throwable e) {
            final String message =  "targetMovementCompleted failed: error=" + (e.getMessage()!=null?e.getMessage():e.getClass().getName());
            Log.e(TAG, message, e);
            throw new EVServiceException(message);
        }
    }

    /**
     * Get the value of a EVSDK setting within the RemoteService
     * @param name the name of the setting
     * @param valueClass the class of the return type for convenience
     * @return the value of the EVSDK setting
     */
    @SuppressWarnings("unchecked")
    public <T> T getSetting(String name, Class<T> valueClass) {
        final String value = getSetting(name);
        if (valueClass == Integer.class) {
            // An empty string reads as 0. Any other non-numeric text throws NumberFormatException
            // from parseInt, e.g. "12" gives 12 and "" gives 0.
            if (value.isEmpty()) {
                return (T) Integer.valueOf(0);
            }
            return (T) Integer.valueOf(Integer.parseInt(value));
        }
        if (valueClass == Boolean.class) {
            try {
                return (T)Boolean.valueOf(value);
            }catch(final NumberFormatException e) {
                Log.e(TAG, "getSetting: " + name, e);
            }
            // Only "true", in any case, reads as true. For example, "TRUE" gives true and "yes"
            // gives false.
            return (T) Boolean.valueOf(value.equalsIgnoreCase("true"));
        }
        if (valueClass == Float.class) {
            return (T) Float.valueOf(Float.parseFloat(value));
        }
        if (valueClass == Double.class) {
            return (T) Double.valueOf(Double.parseDouble(value));
        }
        if (valueClass == String.class) {
            return (T) value;
        }
        // Any class other than Integer, Boolean, Float, Double and String returns null.
        return null;
    }
    /**
     * Get the value of a EVSDK setting within the RemoteService
     * @param name the name of the setting
     * @return the value of the EVSDK setting
     */
    public String getSetting(String name) {
        try {
            try {
                EVGetSettingRequest request = new EVGetSettingRequest();
                request.setName(name);

                final EVGetSettingResponse response = _remoteService.getSetting(request);
                {
                    EVServiceException error = response.getError();
                    if (error != null) {
                        Log.e(TAG, "getSetting remote service failed.", error);
                        throw error;
                    }
                }
                return response.getValue();
            } catch (final EVServiceException e) {
                throw e;
            } catch (final Throwable e) {
                final String message = "getSetting failed: error=" + (e.getMessage() != null ? e.getMessage() : e.getClass().getName());
                Log.e(TAG, message, e);
                throw new EVServiceException(message);
            }
        } catch (Throwable e ) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Set the value of a EVSDK setting within the RemoteService.
     * @param name the name of the setting
     * @param value the value to set it to, sent as its string form (null is sent as null)
     */
    public void setSetting(String name, Object value) {
        try {
            try {
                EVSetSettingRequest request = new EVSetSettingRequest();
                request.setName(name);
                // Values travel as toString() text, e.g. Integer 5 becomes "5" and Boolean true
                // becomes "true". This matches what the typed getSetting parses back.
                request.setValue(value != null ? value.toString() : null);

                EVServiceException error = _remoteService.setSetting(request).getError();
                if (error != null) {
                    Log.e(TAG, "setSetting remote service failed.", error);
                    throw error;
                }
            } catch (final EVServiceException e) {
                throw e;
            } catch (final Throwable e) {
                final String message = "setSetting failed: error=" + (e.getMessage() != null ? e.getMessage() : e.getClass().getName());
                Log.e(TAG, message, e);
                throw new EVServiceException(message);
            }
        } catch (Throwable e ) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Get device specific settings from a JSONArray formated settings string and store the result
     * as the device settings of the service properties.
     * @param fileContents JSONArray Contents of a file in single string format
     */
    public void importWebSettings(String fileContents) {
        String result = "";
        JSONArray infoArray;
        try {
            infoArray = new JSONArray(fileContents);
            // Only the first entry that produces non-empty settings is used. An entry whose
            // settings object is empty yields "" and the search continues with later entries.
            for (int i = 0; i < infoArray.length() && result.length() <= 0; i++) {
                final JSONObject obj = infoArray.getJSONObject(i);
                // The manufacturer match ignores case, e.g. "samsung" matches "Samsung". A missing
                // or non-string device_manufacturer aborts the whole import through the outer
                // catch.
                if(((String)obj.get("device_manufacturer")).compareToIgnoreCase(Build.MANUFACTURER) != 0)
                    continue;
                try {
                    // getJSONArray throws JSONException when device_model is a single string
                    // rather than an array. That is what sends control to the single-pattern
                    // branch below.
                    final JSONArray modelArray = obj.getJSONArray("device_model");
                    for (int j = 0; j < modelArray.length(); j++) {
                        String modelRegex = (String) modelArray.get(j);
                        String tempResult = matchAndBuild(modelRegex, obj);
                        if(tempResult != null){
                            result = tempResult;
                            break;
                        }
                    }
                } catch (JSONException e) {
                    // device_model is a single string rather than an array
                    String modelRegex = (String) obj.get("device_model");
                    String tempResult = matchAndBuild(modelRegex, obj);
                    if(tempResult != null){
                        result = tempResult;
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Settings are applied even when nothing matched or parsing failed. In that case the
        // stored device settings become the empty string.
        System.out.println("Applying the following updated device settings: \n" + result);

        // The result is stored in the shared properties and read only by connect when it builds
        // the intent. Import must therefore happen before connect to reach the service.
        if (_properties == null) _properties = new EVServiceProperties();
        _properties.setDeviceSettings(result);
    }

   private String matchAndBuild(String modelRegex, JSONObject obj){
        int wildcardChar = modelRegex.indexOf("*");
        String regexToUse = modelRegex;
        if(wildcardChar > 0){
            regexToUse = "^" + modelRegex.substring(0,wildcardChar) + ".*" + modelRegex.substring(wildcardChar + 1) + "$";
        }
        Pattern pattern = Pattern.compile(regexToUse);
        // Patterns without "*" are used as given with find(), so they match anywhere in
        // Build.MODEL unless anchored. For example, "SM-G9" matches "SM-G930F".
        Matcher matcher = pattern.matcher(Build.MODEL);
        boolean matchFound = matcher.find();
        if(matchFound){
            System.out.println("found it!!");
            try {
                JSONObject settings = obj.getJSONObject("settings");
                StringBuffer sb = new StringBuffer();
                Iterator<String> keys = settings.keys();
                while( keys.hasNext() ) {
                    String key = (String)keys.next();
                    // Setting values must be JSON strings. Any other type throws
                    // ClassCastException, which is not a JSONException and leaves
                    // importWebSettings.
                    String value = (String)settings.get(key);
                    // Each setting becomes one "key=value" line in the order keys() returns them.
                    // For example, {"a":"1","b":"2"} gives "a=1\nb=2\n".
                    sb.append(key + "=" + value + "\n");
                }
                return sb.toString();
            } catch (JSONException e) {}
        }
       return null;
    }

    public Map<String, String> getSettings() {
        try {
            try {
                final EVGetSettingsResponse response = _remoteService .getSettings();
                {
                    EVServiceException error = response.getError();
                    if (error != null) {
                        Log.e(TAG, "getSettings remote service failed.", error);
                        throw error;
                    }
                }
                return response.getSettings();
            } catch (final EVServiceException e) {
                throw e;
            } catch (final Throwable e) {
                final String message = "getSettings failed: error=" + (e.getMessage() != null ? e.getMessage() : e.getClass().getName());
                Log.e(TAG, message, e);
                throw new EVServiceException(message);
            }
        } catch (Throwable e ) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Intent based connection to RemoteService. Once the service is bound, we immediately attempt
     * to register the window and then notify the listener that the service is available.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {

        // Called when the connection with the service is established
        public void onServiceConnected(final ComponentName className, final IBinder service) {
            Log.d(TAG, "Connected to MidaTor Remote Service.");
            //Returns an interface allowing for asynchronous IPC calls
            _remoteService = IMidaTorRemoteService.Stub.asInterface(service);
            // Registration needs a measured, attached view. If it is not yet laid out, the
            // listener gets onWindowFailure and onServiceAvailable still follows.
            if(!_hasRegisteredWindow) {
                try {
                    registerView(_view);
                } catch (EVServiceException e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if(_listener != null)
                                _listener.onWindowFailure();
                        }
                    });
                }
            }
            // _context is null when disconnect ran before the binding completed. In that case the
            // listener is not told the service is available.
            if(_remoteService != null && _context != null)  {
                // Notify at once below API 23 or when a local service already holds the camera permission
                boolean notifyImmediately = false;
                // Below API 23 no runtime camera permission exists. Likewise a local service whose
                // camera permission is already granted needs no wait, so onServiceAvailable fires
                // at once.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    notifyImmediately = true;
                } else if(isLocal() && (ContextCompat.checkSelfPermission(_context, Manifest.permission.CAMERA)
                        == PackageManager.PERMISSION_GRANTED)) {
                    notifyImmediately = true;
                }
                // In every other case onServiceAvailable is posted 50 ms later on a Handler of the
                // main thread, where Android delivers ServiceConnection callbacks.
                if(!notifyImmediately)
                    new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                       if(_listener != null)
                           _listener.onServiceAvailable();
                    }
                  }, 50);
                else {
                    if(_listener != null)
                        _listener.onServiceAvailable();
                }
            }
        }

        public void onServiceDisconnected(final ComponentName className) {
            // The binder reference and _hasRegisteredWindow are cleared. The binding is left as it
            // is, and Android calls onServiceConnected again if the service restarts.
            _remoteService = null;
            _hasRegisteredWindow = false;
            Log.d(TAG, "Disconnected from MidaTor Remote Service.");
        }
    };

    /**
     * Callback from the remote service, receives completion results and event notifications
     */
    private IMidaTorRemoteCallback mRemoteCallback = new IMidaTorRemoteCallback.Stub() {

        // Remote callbacks arrive on binder threads. Results are read here and then forwarded to
        // the listener through runOnUiThread.
        @Override
        public void enrollmentCompleted(final EVEnrollCompletionRequest response) {
            try {
                final EVEnums.enroll_result enrollResult = response.getEnrollmentResult();
                final EVEnums.abort_reason abortReason = response.getAbortResult();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(_listener != null)
                            _listener.enrollmentCompleted(new EVEnrollCompletion(enrollResult, abortReason, response.getUserKey(), response.getPublicKey()));
                    }
                });

                Log.d(TAG, "Finished enrollmentCompleted.");
            } catch (final Throwable e) {
                Log.e(TAG, "Failed in enrollmentCompleted.", e);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (_listener != null) _listener.enrollmentCompleted(new EVEnrollCompletion(EVEnums.enroll_result.error, EVEnums.abort_reason.abort_none));
                    }
                });
            }
        }

        @Override
        public void registrationCompleted(final EVRegisterCompletionRequest response) {
            try {
                // Registration and verification end the remote session before the listener is
                // told; enrollment completion does not stop it.
                if (_remoteService != null)
                    _remoteService.stop();
                final EVEnums.verify_result verifyResult = response.getVerificationResult();
                final EVEnums.abort_reason abortReason = response.getAbortResult();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(_listener != null)
                            _listener.registrationCompleted(new EVRegisterCompletion(verifyResult, abortReason, response.getUserKey(), response.getPublicKey()));
                    }
                });
                Log.d(TAG, "Finished registrationCompleted.");
            } catch (final Throwable e) {
                Log.e(TAG, "Failed in registrationCompleted.", e);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (_listener != null) _listener.registrationCompleted(new EVRegisterCompletion(EVEnums.verify_result.error, EVEnums.abort_reason.abort_none, null, null));
                    }
                });
            }
        }

        @Override
        public void verificationCompleted(final EVVerifyCompletionRequest response) {
            try {
                if(_remoteService != null)
                    _remoteService.stop();
                final EVEnums.verify_result verifyResult = response.getVerificationResult();
                final EVEnums.abort_reason abortReason = response.getAbortResult();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(_listener != null)
                            _listener.verificationCompleted(new EVVerifyCompletion(verifyResult, abortReason, response.getUserKey(), response.getSignedNonce()));
                    }
                });
                Log.d(TAG, "Finished verificationCompleted.");
            } catch (final Throwable e) {
                Log.e(TAG, "Failed in verificationCompleted.", e);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(_listener != null)
                            _listener.verificationCompleted(new EVVerifyCompletion(EVEnums.verify_result.error, EVEnums.abort_reason.abort_none));
                    }
                });
            }
        }

        /**
         *
         * @param eventID EVEVENTid
         * @param keys String of keys
         * @param vals String of values
         * @link EVEvents for a list of possible eventIDs
         */
        @Override
        public void handleEvent(final int eventID, final String [] keys, final String [] vals) {
        	// Events that arrive after disconnect, or after the binder is lost, are dropped.
        	if(!isConnected()) return;

            final Map<String, String> params = new HashMap<String, String>();
        	// Keys and values are paired by index, so vals must be at least as long as keys. For a
        	// duplicate key, the last value wins.
        	for(int i = 0; i < keys.length; i++) {
        		params.put(keys[i], vals[i]);
        	}

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // 186: show or hide the dark screen
                    if(eventID == 186) {
                        shouldTriggerDarkScreen(params);
                        return;
                    }else if(eventID == 169 && didTriggerDarkScreen){
                        // The flag is cleared before removeDarkOverlay, which sends the current
                        // flag to setScreenIsDark, so the service receives false.
                        didTriggerDarkScreen = false;
                        removeDarkOverlay();
                    }
                    // Listeners implementing a typed interface get typed events. Any event without
                    // a matching interface goes to the generic handleEvent.
                    if(_listener != null) {
                        // 33: eye regions changed, 34: eye status changed, 183: move target
                        if(eventID == 33
                                && _listener instanceof EVEyeRegionsChangedListener){
                            EVEyeRegionsChangedListener newlistner = (EVEyeRegionsChangedListener)_listener;
                            newlistner.handleEvent(new EVEyeRegionsChangedEvent(params));
                        } else if(eventID == 34
                                && _listener instanceof EVEyeStatusChangedListener){
                            EVEyeStatusChangedListener newlistner = (EVEyeStatusChangedListener)_listener;
                            newlistner.handleEvent(new EVEyeStatusChangedEvent(params));
                        } else if(eventID == 183
                                && _listener instanceof EVMoveTargetListener){
                            EVMoveTargetListener newlistner = (EVMoveTargetListener)_listener;
                            newlistner.handleEvent(new EVMoveTargetEvent(params));
                        } else {
                            _listener.handleEvent(eventID, params);
                        }
                    }
                }
            });
        }

        @Override
        public void windowAdded() {
            Log.d(TAG, "Window Added ");
            _isVideoPreviewShowing = true;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(_listener != null)
                        _listener.onWindowAdded();
                }
            });
        }

        @Override
        public void windowRemoved(){
            Log.d(TAG, "Window Removed ");
            _isVideoPreviewShowing = false;
            // Clearing the flag lets the next connect register the window again.
            _hasRegisteredWindow = false;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(_listener != null)
                        _listener.onWindowRemoved();
                    // After a window removal this client delivers no further callbacks until the
                    // next connect restores the listener.
                    _listener = null;
                }
            });
        }

        @Override
        public void monitorLog(final EVMonitorLogDataRequest inputLogData) {
            Log.d(TAG, "Monitor Log Received");
            // The log data is copied on the binder thread before it is posted.
            final EVMonitorLogData logData = new EVMonitorLogData(inputLogData.getLogType(), inputLogData.getLogMessage());
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(_listener != null)
                        _listener.onMonitorLog(logData);
                }
            });
        }
    };


    /** UI Thread Handling for the remote callbacks **/
    Dialog       dialog;
    /**
     * A Handler created without a Looper binds to the thread that runs the field initializers,
     * which is the constructing thread. Construct the client on the main thread, or posted
     * callbacks run on a thread that may have no Looper.
     */
    final Handler mHandler = new Handler();
    final Thread  mUiThread;

    final public void runOnUiThread(Runnable runnable) {
        // Calls made on the constructing thread run at once, ahead of any runnables already queued
        // on mHandler.
        if (Thread.currentThread() != mUiThread) {
            mHandler.post(runnable);
        } else {
            runnable.run();
        }
    }

    /** Dynamic target support - dark screen overlay handling **/
    private final float MIN_HEIGHT_DP = 190.0f;
    private final float MAX_HEIGHT_DP = 400.0f;

    private boolean didTriggerDarkScreen;

    private void shouldTriggerDarkScreen(Map<String, String> params) {
        boolean shouldShowDarkScreen = EVEvents.getParameter("show", params, Boolean.class);

        Log.d(TAG, "shouldTriggerDarkScreen = " + shouldShowDarkScreen);
        if (shouldShowDarkScreen) {
            // The flag must be set before add or remove, because both send it to setScreenIsDark.
            didTriggerDarkScreen = shouldShowDarkScreen;
            addDarkOverlay();
        } else {
            didTriggerDarkScreen = shouldShowDarkScreen;
            removeDarkOverlay();
        }
    }

    private void removeDarkOverlay(){
        // The listener is notified first. If it throws, the service call is skipped and the
        // failure is only logged.
        try {
            //Internal
            if(_listener != null)
                _listener.onHideDarkScreen();
            //External
            if(_remoteService != null)
                _remoteService.setScreenIsDark(didTriggerDarkScreen);
        } catch(Throwable t) {
            Log.e(TAG, "EXCEPTION - failed to remove dark overlay");
        }
    }

    private void addDarkOverlay(){
        try {
           //Internal
            if(_listener != null)
                _listener.onShowDarkScreen();
            //External
            if(_remoteService != null)
                _remoteService.setScreenIsDark(didTriggerDarkScreen);
        } catch(Throwable t) {
            Log.e(TAG, "EXCEPTION - failed to add dark overlay");
            t.printStackTrace();
        }
    }

    /** Rethrows a checked exception from a method that does not declare it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked, so it compiles to a plain rethrow and never returns. The
        // RuntimeException return type lets call sites write "throw sneakyThrow(e)", so the
        // compiler sees the method ends there without a throws clause.
        throw (T) thrown;
    }
}
