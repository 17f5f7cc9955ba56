/*
 * Hosts an HMS map inside a touch-tracking FrameLayout and serves as that map's LocationSource,
 * passing fixes from a LocationListenerImpl on to the map's my-location layer. onAttach keeps the
 * activity as a callback target when it implements the matching interfaces. onActivityCreated
 * requests the map asynchronously and, if HMS is available, configures it and builds the listener.
 * onResume and onPause register and unregister this fragment as the location source. Fixes arrive
 * in RemoteActionCompatParcelizer, which centres the camera on the first one and then calls the
 * onLocationUpdated hook. The userTouching flag, set by the container, lets only camera moves made
 * while no touch is held reach onCameraMoved.
 */
package com.solrotro.maps.fragment;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.solrotro.android.application.GBApplication;
import com.solrotro.android.utils.GBLogger;
import com.solrotro.maps.locationlistener.LocationListenerImpl;
import com.huawei.hms.api.ConnectionResult;
import com.huawei.hms.api.HuaweiApiAvailability;
import com.huawei.hms.maps.CameraUpdateFactory;
import com.huawei.hms.maps.HuaweiMap;
import com.huawei.hms.maps.LocationSource;
import com.huawei.hms.maps.OnMapReadyCallback;
import com.huawei.hms.maps.SupportMapFragment;
import com.huawei.hms.maps.model.CameraPosition;
import com.huawei.hms.maps.model.LatLng;

import o.setAnimations;

public class GBHmsMapFragment extends SupportMapFragment implements LocationListenerImpl.LocationUpdateListener, LocationSource {

    /**
     * Assigned in onMapReady and null until then, which is why onResume and onPause check it
     * first.
     */
    HuaweiMap map;

    public View mapView;
    /**
     * Static, so every instance shares one value; it is re-read from LocationListenerImpl.read()
     * in onActivityCreated and onResume.
     */
    private static boolean myLocationEnabled = true;
    /**
     * Null means no fix has been handled yet; the first fix in RemoteActionCompatParcelizer then
     * animates the camera. The my-location button handler also overwrites it.
     */
    Location lastLocation = null;
    /**
     * Set by activate and cleared by deactivate; fixes are forwarded only while it is non-null.
     */
    private OnLocationChangedListener locationChangedListener = null;
    private LocationListenerImpl locationListener;

    /**
     * Non-null only while attached to an activity that implements the interface; cleared in
     * onDetach.
     */
    protected setAnimations.CustomActionResultReceiver activityCallback;
    protected LocationReadyListener locationReadyListener;

    public interface LocationReadyListener {
        public void onLocationReady();
    }

    // needed to detect if the container has been touched or not
    public MapContainer container;
    /**
     * True between an ACTION_DOWN and the next ACTION_UP seen by the container; other actions
     * leave it unchanged.
     */
    private boolean userTouching = false;
    /**
     * When true, the next onResume rebuilds the location listener and clears the flag.
     */
    public boolean needsLocationRefresh = false;

    public GBHmsMapFragment() {
        // The instance survives activity recreation, so map, lastLocation and the listener persist
        // while onAttach and onDetach run again for each new activity.
        setRetainInstance(true);
    }

    // needed for on touch
    static boolean isUserTouching(GBHmsMapFragment fragment) {
        return fragment.userTouching;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Each callback is kept only if the activity implements that interface; otherwise the
        // field stays null and calls to it are skipped.
        if (activity instanceof setAnimations.CustomActionResultReceiver) {
            activityCallback = (setAnimations.CustomActionResultReceiver) activity;
        }
        if (activity instanceof LocationReadyListener) {
            locationReadyListener = (LocationReadyListener) activity;
        }
    }

    @Override
    public void onDetach() {
        // Dropped before the super call so a detached, retained fragment keeps no reference to the
        // old activity.
        activityCallback = null;
        locationReadyListener = null;
        super.onDetach();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        mapView = super.onCreateView(inflater, parent, savedInstanceState);
        // A new container replaces any earlier one, so a touch left over from an old view must not
        // suppress camera callbacks.
        userTouching = false;
        container = new MapContainer(getActivity());
        container.addView(mapView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The container is returned as the root so it sees touches first; getView is overridden to
        // hand back the inner map view instead.
        return container;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // Read before the async request so onMapReady applies the current setting.
        myLocationEnabled = LocationListenerImpl.read();
        getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(HuaweiMap huaweiMap) {
                map = huaweiMap;
                int hmsStatus = HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(getActivity());
                boolean isError = false;
                // If HMS is unavailable the map stays unconfigured and no listener is made here;
                // onResume then creates one because the field is still null.
                if (hmsStatus != ConnectionResult.SUCCESS) {
                    isError = true;
                    HuaweiApiAvailability.getInstance().isUserResolvableError(hmsStatus);
                }

                if (!isError) {
                    map.setMapType(HuaweiMap.MAP_TYPE_NORMAL);

                    map.setMyLocationEnabled(myLocationEnabled);
                    map.getUiSettings().setZoomControlsEnabled(false);
                    map.getUiSettings().setScrollGesturesEnabled(true);

                    // hide the map toolbar
                    map.getUiSettings().setMapToolbarEnabled(false);

                    createLocationListener();

                    map.setOnCameraMoveListener(new HuaweiMap.OnCameraMoveListener() {
                        @Override
                        public void onCameraMove() {
                            CameraPosition cp = map.getCameraPosition();
                            LatLng currentPos = cp.target;
                            CameraPosition position = map.getCameraPosition();
                            // Moves during a held touch are skipped, so the hook sees moves such
                            // as animateCamera from the button or the first fix, and moves after
                            // the finger lifts.
                            if (!isUserTouching(GBHmsMapFragment.this)) {
                                GBHmsMapFragment.this.onCameraMoved(currentPos, position);
                            }
                        }
                    });

                    map.setOnMyLocationButtonClickListener(new HuaweiMap.OnMyLocationButtonClickListener() {
                        @Override
                        public boolean onMyLocationButtonClick() {
                            // Returning true consumes the click after zooming to level 15 on the
                            // known fix; returning false when there is no fix leaves the map's
                            // default handling.
                            lastLocation = getCurrentLocation();
                            if (lastLocation != null) {
                                LatLng latLng = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
                                map.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
                                return true;
                            }
                            return false;
                        }
                    });
                }
            }
        });
    }

    @Override
    public View getView() {
        // Returns the inner map view, not the container that onCreateView put in the hierarchy.
        return mapView;
    }

    /**
     * Replaces the {@link #locationListener} field with a new location listener,
     * calling {@code write()} on the old one if it exists.
     */
    private void createLocationListener() {
        // With no activity nothing is created, and any existing listener is kept.
        if (getActivity() != null) {
            // create locationListener again
            if (this.locationListener != null) {
                // The old listener gets write() before being replaced, the same call onDestroy
                // makes.
                this.locationListener.write();
            }
            this.locationListener = new LocationListenerImpl(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        myLocationEnabled = LocationListenerImpl.read();
        // A listener is built lazily on first resume if onMapReady did not make one, or rebuilt
        // when a refresh was requested.
        if (this.locationListener == null || needsLocationRefresh) {
            createLocationListener();
            needsLocationRefresh = false;
        }
        this.locationListener.MediaBrowserCompat$CustomActionResultReceiver();
        if (this.map != null) {
            this.map.setMyLocationEnabled(myLocationEnabled);
            // Makes this fragment the map's LocationSource, which leads the map to call activate
            // with its listener.
            this.map.setLocationSource(this);
        }
    }

    @Override
    public void onPause() {
        if (this.map != null) {
            this.map.setMyLocationEnabled(myLocationEnabled);
            // Unregisters the source so fixes are no longer handed to the map while paused.
            this.map.setLocationSource(null);
        }
        if (this.locationListener != null) {
            this.locationListener.IconCompatParcelizer();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (this.locationListener != null) {
            this.locationListener.write();
        }
        super.onDestroy();
    }

    /**
     * No-op hook for subclasses, called after lastLocation has been updated.
     */
    protected void onLocationUpdated(Location location) {
    }

    /**
     * No-op hook for subclasses; see the touch filter in onMapReady.
     */
    protected void onCameraMoved(LatLng currentPos, CameraPosition position) {
    }

    @Override
    public final void RemoteActionCompatParcelizer(Location location) {
        if (locationChangedListener != null) {
            locationChangedListener.onLocationChanged(location);
        }

        // Because lastLocation is set below even when map is null, a fix that arrives before the
        // map is ready is never animated to.
        if (this.lastLocation == null && map != null) {
            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15),
                    new HuaweiMap.CancelableCallback() {
                        @Override
                        public void onFinish() {

                            // Logs only when GBApplication.onReceiveResult() returns true; the
                            // isEmpty test on a constant always yields the message itself.
                            if (GBApplication.onReceiveResult()) {
                                GBLogger.IconCompatParcelizer(
                                        "AlexMap",
                                        TextUtils.isEmpty("GBHmsMapFragment onLocationChanged") ? ""
                                                : "GBHmsMapFragment onLocationChanged",
                                        GBLogger.Level.DEBUG);
                            }

                            if (locationReadyListener != null) {
                                locationReadyListener.onLocationReady();
                            }
                        }

                        @Override
                        public void onCancel() {
                        }
                    });


            // Fires right after the animation starts, so with a completed animation the listener
            // is notified twice for the first fix.
            if (locationReadyListener != null) {
                locationReadyListener.onLocationReady();
            }
        }

        this.lastLocation = location;
        onLocationUpdated(location);
    }

    /**
     * Returns the listener's current fix. If none exists yet, it configures the map as onMapReady
     * does, builds and resumes a listener, and registers this as the source before reading the
     * fix.
     */
    protected final Location getCurrentLocation() {
        if (this.locationListener != null) {
            return this.locationListener.RemoteActionCompatParcelizer();
        } else {
            int hmsStatus = HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(getActivity());
            boolean isError = false;
            if (hmsStatus != ConnectionResult.SUCCESS) {
                isError = true;
                HuaweiApiAvailability.getInstance().isUserResolvableError(hmsStatus);
            }

            if (!isError) {
                map.setMapType(HuaweiMap.MAP_TYPE_NORMAL);

                map.setMyLocationEnabled(myLocationEnabled);
                map.getUiSettings().setZoomControlsEnabled(false);
            }
            createLocationListener();
            this.locationListener.MediaBrowserCompat$CustomActionResultReceiver();
            if (this.map != null) {
                this.map.setMyLocationEnabled(myLocationEnabled);
                this.map.setLocationSource(this);
            }
            return this.locationListener.RemoteActionCompatParcelizer();
        }
    }

    /**
     * Records press state on the way down the view tree and always passes events to the map
     * through the super calls.
     */
    protected final class MapContainer extends FrameLayout {
        public MapContainer(Context context) {
            super(context);
        }

        @Override
        public final boolean dispatchTouchEvent(MotionEvent ev) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    userTouching = true;
                    break;

                case MotionEvent.ACTION_UP:
                    userTouching = false;
                    break;
            }
            return super.dispatchTouchEvent(ev);
        }

        @Override
        public final boolean onInterceptTouchEvent(MotionEvent ev) {
            // Mirrors dispatchTouchEvent so the flag is also set on the intercept pass.
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    userTouching = true;
                    break;

                case MotionEvent.ACTION_UP:
                    userTouching = false;
                    break;
            }
            return super.onInterceptTouchEvent(ev);
        }
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        this.locationChangedListener = onLocationChangedListener;
        // Replays the last known fix straight away so the my-location layer has a position before
        // the next update.
        if (locationChangedListener != null && this.lastLocation != null) {
            locationChangedListener.onLocationChanged(this.lastLocation);
        }
    }

    @Override
    public void deactivate() {
        locationChangedListener = null;
    }

    @Override
    public final Context write() {
        return getActivity();
    }
}
