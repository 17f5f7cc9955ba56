package com.solrotro.maps.locationlistener;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.PermissionChecker;
import android.text.TextUtils;
import android.util.Log;

import com.solrotro.android.application.GBApplication;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.maps.LocationSource;


/**
 * This class is the common used location listener for the core objects.
 * The listener interface should be implemented for the calling class and then the implemented object can be passed to the constructor of this class.
 * 
 * The first construction type is the initialization via the listener and the min displacement and min  time intervals to be triggered. 
 */
public class LocationListenerImpl implements LocationSource, LocationListener, ConnectionCallbacks, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
	
    /**
     * Should be implemented for the classes that uses this feature
     *
     */
    public interface LocationUpdateListener {
        /**Called if there's a location update*/
        public void onLocationUpdated(Location location);

    	/**We obviously need context here to communicate with GPS or loaction manager to get the device location*/
    	public FragmentActivity getContextForLocationListener2();

        /**
         * This enum represents the possible error situations
         */
        enum LocationErrorType {
            NO_PROVIDER,
            NO_LOCATION_MANAGER,
            /**The client connection is failed*/
            CONNECTION_FAILED,
            /**Common exception*/
            COMMON
        }
    }
	 
    private LocationManager locationManager;
    // Google Play Services
    private GoogleApiClient apiClient;
    private LocationRequest locationRequest;
    
	private Location lastLocation = null; 
	private long interval = 0;							// in milliseconds
	private float smallestDisplacement = 0; 			// in meters : the minimum distance to update
	
	private LocationUpdateListener listener;
	
	/**
	 * Constructor that initializes the location listener with the arguments provided.
	 * @param listener The implemented LocationUpdateListener object
	 * @param interval The minimum time in milliseconds the location service is expected to update locations.
	 * @param smallestDisplacement The smallest displacement values in meters for location update
	 */
	public LocationListenerImpl(LocationUpdateListener listener, long interval, float smallestDisplacement) {
		// Without coarse or fine location permission the constructor returns at once, so listener
		// stays null and no client is built; every later public call then returns early or does
		// nothing.
		if (!checkLocationPermission()){
			return;
		}
		// The context is required up front because the Play Services check, the api client and the
		// LocationManager are all created from it.
		if (listener == null || listener.getContextForLocationListener2() == null){
			throw new IllegalArgumentException("LocationUpdateListener's getContextForLocationListener2() method must return a valid context value!");
		} else {
			this.listener = listener;
		}
		
		// these inner ifs are for possible mistakes while giving parameters
		if (smallestDisplacement < 0){
			// A negative distance becomes 0, which leaves the request's own default displacement
			// in place.
			smallestDisplacement = 0;
		}
		if (interval < 0){
			// A negative interval becomes 100 ms, the same as the one-argument constructor; an
			// interval of 0 is kept here and turned into 100 ms in buildLocationClient.
			interval = 100;
		}

		this.interval = interval; 
		this.smallestDisplacement = smallestDisplacement;
		buildLocationClient();
	}

	/**
	 * Constructor with an interval of 100 milliseconds and no smallest displacement.
	 * @param listener The implemented LocationUpdateListener object
	 */
	public LocationListenerImpl(LocationUpdateListener listener) {
		this(listener, 100L, 0.0F);
	}
	
	/**
	 * Creates the LocationRequest object in previously provided params in this class and also builds the api client with a listener on itself.
	 */
	private void buildLocationClient() {
		// Only when Play Services report SUCCESS are the request, the api client and the
		// LocationManager created; otherwise they stay null and getLastLocation returns null.
		if (!checkLocationPermission()){
			return;
		}
		if (listener == null){
			return;
		}
		boolean playServicesAreAvailable = false;
		int result = GooglePlayServicesUtil.isGooglePlayServicesAvailable(listener.getContextForLocationListener2());
		if (result == ConnectionResult.SUCCESS) {
			playServicesAreAvailable = true;
		}else {
			GooglePlayServicesUtil.isUserRecoverableError(result);
		}
		
		if (playServicesAreAvailable){
			locationRequest = LocationRequest.create();
			
			// An interval of 0 is sent as 100 ms.
			if (interval != 0){
				locationRequest.setInterval(interval);
			}else {
				locationRequest.setInterval(100);
			}
			// a displacement of 0 keeps the request's default
			if (smallestDisplacement != 0){
				locationRequest.setSmallestDisplacement(smallestDisplacement);
			}
			
			// High accuracy only when the interval is under 30000 ms and the displacement under
			// 500 m; e.g. 100 ms with 0 m gives high accuracy, while 30000 ms or 500 m gives
			// balanced power.
			if (interval < 30000 && !(smallestDisplacement >= 500)){
				// frequent and fine grained updates are wanted
				locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
			}else {
				locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
			}
	        
	        // Create the api client instance
			GoogleApiClient.Builder builder = new GoogleApiClient.Builder(listener.getContextForLocationListener2());
	        // Registering this object as the connection callback is what starts updates:
	        // onConnected requests them once connect() succeeds.
	        builder.addConnectionCallbacks(this);
	        builder.addOnConnectionFailedListener(this);
	        apiClient = builder.addApi(LocationServices.API).build();
	        
			// The LocationManager is used only as a fallback for the network provider's last known
			// location when the client has none.
			locationManager = (LocationManager) listener.getContextForLocationListener2().getSystemService(Context.LOCATION_SERVICE);
	        // Connect the api client
	        apiClient.connect();
		}else {
			LocationUpdateListener.LocationErrorType type = LocationUpdateListener.LocationErrorType.COMMON;
			new Exception("GooglePlayServices is NOT Available!");
		}
		
	}

	/**
	 * Returns the <b>last location</b> value after checking the google play services and location manager.
	 */
	public final Location getLastLocation(){
		if (!checkLocationPermission()){
			return null;
		}
		Location location = null;
		// Returns null unless the client is connected, even if the LocationManager holds a
		// location.
		if (apiClient != null && apiClient.isConnected()){
			location = LocationServices.FusedLocationApi.getLastLocation(apiClient);
			if (location == null && locationManager != null){
				location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			}
		}
		
		return location;
	}
	
	/**
	 * Not used.
	 * @param listener LocationSource.OnLocationChangedListener
	 */
	@Override
	public void activate(OnLocationChangedListener listener) {

	}
	
	/**
	 * Not used.
	 */
	@Override
	public void deactivate() {
	}

	/**
     * Called when the api client is connected.<br>
	 * Then register the locationRequest and location callback here.
	 */
	@Override
	public final void onConnected(Bundle connectionHint) {
		if (!checkLocationPermission()){
			return;
		}
		try {
			// Updates are requested first, then the last known location is pushed straight to the
			// listener so it need not wait for the first fix; any Throwable is swallowed.
			if (apiClient.isConnected()) {
	            
	            // If the client is connected
	            // Then ask for location updates
	            LocationServices.FusedLocationApi.requestLocationUpdates(apiClient,
	            		locationRequest,
	                    this
	                    );
	            lastLocation = LocationServices.FusedLocationApi.getLastLocation(apiClient);
	            if (lastLocation == null && locationManager != null){
	            	lastLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
	            }
	            if (lastLocation != null && listener != null){
	            	listener.onLocationUpdated(lastLocation);
	            }
	        }
		} catch (Throwable t){
		}
	}

	/**
     * Called when the api client connection is suspended. Does not do anything.
     *
     * @param cause Indicates the cause of the connection interruption.
     */
	@Override
	public final void onConnectionSuspended(int cause) {
		
	}
	
    /**
     * Called during connection errors to the api client. Only builds the error information, nothing is reported.
     * 
     * @param connectionResult Result object for the failed connection containing possible resolution for the failure
     */
	@Override
	public final void onConnectionFailed(ConnectionResult connectionResult) {
		if (listener != null){
			LocationUpdateListener.LocationErrorType type = LocationUpdateListener.LocationErrorType.CONNECTION_FAILED;
			new Exception("ErrorCode: "+connectionResult.getErrorCode());
		}
	}

	/**
     * Called when there's a location update from the location callbacks
     * 
     * @param location The location information
     */
	@Override
	public final void onLocationChanged(Location location) {
		
		boolean shouldUpdateListener = false;
		// The first fix is always accepted.
		if (lastLocation == null){
			shouldUpdateListener = true;
		}else {
			long timeDelta = location.getTime() - lastLocation.getTime();
		    boolean isNewer = timeDelta > 0;
		    // 120000 ms is two minutes: a fix more than that newer always wins and one more than
		    // that older always loses, whatever its accuracy.
		    boolean isSignificantlyOlder = timeDelta < -120000;
		    boolean isSignificantlyNewer = timeDelta > 120000; 
			
		    // Accuracy is a radius in meters, so a larger value means less accurate; the int cast
		    // truncates, e.g. 10.9 against 10.0 gives 0 and counts as equal.
		    int accuracyDelta = (int) (location.getAccuracy() - lastLocation.getAccuracy());
	        boolean isLessAccurate = accuracyDelta > 0;
	        boolean isMoreAccurate = accuracyDelta < 0;
	        boolean isSignificantlyLessAccurate = accuracyDelta > 200;
	        
	        String p1 = location.getProvider(), p2 = lastLocation.getProvider();

	        // Null-safe provider comparison: two null providers count as the same.
	        boolean isSameProvider = (p1 == null) ? p2 == null : p1.equals(p2);
	        
	        if (isSignificantlyNewer) {
	            shouldUpdateListener = true;
	        } else if (isSignificantlyOlder) {
	            shouldUpdateListener = false;
	        } else if (isMoreAccurate) {
	        	shouldUpdateListener = true;
	        } else if (isNewer && !isLessAccurate) {
	        	shouldUpdateListener = true;
	        } else if (isNewer && !isSignificantlyLessAccurate && isSameProvider) {
	        	shouldUpdateListener = true;
	        }
		}
        
        if (shouldUpdateListener){
        	// lastLocation is updated before the listener runs, so later fixes are compared
        	// against the one just delivered.
        	lastLocation = location;
        	
        	// Use the location data
            if (listener != null)
            	listener.onLocationUpdated(lastLocation);
        }
	}
	
	/**
     * Removes the location updates.
     */
    public final void removeUpdates() {
        if (!checkLocationPermission()){
			return;
		}
    	try{
	    	// Updates are removed only while connected; any Throwable is swallowed.
	    	if (apiClient != null && apiClient.isConnected()) {
	            
	            // Remove the location callback listener if the apiClient is connected
	            LocationServices.FusedLocationApi.removeLocationUpdates(
	            		apiClient,
	                    (LocationListener) this);
	        }
    	}catch(Throwable t){
    		
    	}
    }
    
    public final void resumeUpdates() {
        if (!checkLocationPermission()){
			return;
		}
    	try {
    		// With no client or no request the whole client is rebuilt; when connected, updates
    		// are requested again on the existing client.
    		if (apiClient != null && locationRequest != null ) {
	    		if (apiClient.isConnected()) {
	                // Since the location updates are already connected
	                // Start the new updates
	                LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, 
	                		locationRequest, 
	                		(LocationListener) this);
	            } else {
	            	// check if the client is any way available to connect
	            	if (!apiClient.isConnecting()){
	            		if (!apiClient.isConnectionCallbacksRegistered(this)){
		            		// do again 
	            			buildLocationClient();
	            		} else {
	            			apiClient.connect();
	            		}
	            	}
	            }
	    	}else {
	    		buildLocationClient();
	    	}
		} catch (Throwable t) {
			
		}
    }
    
    /**
     * This method is triggered when the implementing class or fragment/activity is going to shut down.
     * It releases the api client and removes updates besides assigning null to the listener
     */
    public final void release(){
    	if (!checkLocationPermission()){
			return;
		}
    	
    	// After release both apiClient and listener are null, so resumeUpdates cannot rebuild the
    	// client and this object cannot be reused.
    	if (apiClient != null){
    		removeUpdates();
    		try {
    			apiClient.disconnect();
    		} catch (Throwable t){
    			
    		}
    		apiClient = null;
    		listener = null;
    	}
    }
    
    /**
     * Either coarse or fine permission is enough; any Throwable during the check counts as not
     * granted.
     */
    private static boolean checkLocationPermission(){
		try {
			int permissionCheckComarse = PermissionChecker.checkSelfPermission(GBApplication.getAppContext(), "android.permission.ACCESS_COARSE_LOCATION");
			int permissionCheckFine = PermissionChecker.checkSelfPermission(GBApplication.getAppContext(), "android.permission.ACCESS_FINE_LOCATION");
			if (permissionCheckComarse == PackageManager.PERMISSION_GRANTED || permissionCheckFine == PackageManager.PERMISSION_GRANTED){
				String simpleName = LocationListenerImpl.class.getSimpleName();
				if (GBApplication.isLoggingEnabled()) {
					Log.d(simpleName, !TextUtils.isEmpty("isLocationPermissionGranted : TRUE") ? "isLocationPermissionGranted : TRUE" : "");
				}
				return true;
			}else {
				String simpleName = LocationListenerImpl.class.getSimpleName();
				if (GBApplication.isLoggingEnabled()) {
					Log.d(simpleName, !TextUtils.isEmpty("isLocationPermissionGranted : FALSE") ? "isLocationPermissionGranted : FALSE" : "");
				}
				return false;
			}
		} catch (Throwable t){
			return false;
		}
	}

}
