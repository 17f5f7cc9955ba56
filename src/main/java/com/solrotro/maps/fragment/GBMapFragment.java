package com.solrotro.maps.fragment;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.LocationSource;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.solrotro.maps.locationlistener.LocationListenerImpl;

import app.core.RequestExecutor;

/**
 * The Google Maps twin of GBHmsMapFragment: a map fragment that is also its own location source.
 * It wraps the map in a container so it can tell when the user is touching the map, and hands
 * location fixes and camera moves made by the user to onLocationChanged and onCameraChanged.
 */
public class GBMapFragment extends SupportMapFragment implements LocationListenerImpl.LocationUpdateListener, LocationSource {

    GoogleMap map;

    public View mapView;
    Location lastLocation = null;
    private OnLocationChangedListener locationChangedListener = null;
    private LocationListenerImpl locationListener;

    /**
     * The hosting activity when it wants the results of the unit requests the map makes.
     */
    protected RequestExecutor.ResultListener resultCallback;

    // needed to detect if the container has been touched or not
    public MapContainer container;
    private boolean userTouching = false;

    public GBMapFragment() {
        // Fields survive configuration changes. Views are still rebuilt in onCreateView.
        setRetainInstance(true);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof RequestExecutor.ResultListener) {
            resultCallback = (RequestExecutor.ResultListener) activity;
        }
    }

    @Override
    public void onDetach() {
        // The callback is the activity, so it is cleared before detaching.
        resultCallback = null;
        super.onDetach();
    }

    /**
     * The map once it is ready; null before that, or when Play Services are not available.
     */
    public final GoogleMap getMap() {
        return map;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        mapView = super.onCreateView(inflater, parent, savedInstanceState);
        userTouching = false;
        container = new MapContainer(getActivity());
        container.addView(mapView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return container;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                // If Play Services are unavailable, the map is left unconfigured and no location
                // listener is created.
                if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(getActivity()) != ConnectionResult.SUCCESS) {
                    return;
                }
                map = googleMap;
                map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                map.setMyLocationEnabled(true);
                map.getUiSettings().setZoomControlsEnabled(false);
                map.getUiSettings().setScrollGesturesEnabled(true);
                map.getUiSettings().setMapToolbarEnabled(false);
                createLocationListener();
                map.setOnCameraMoveListener(new GoogleMap.OnCameraMoveListener() {
                    @Override
                    public void onCameraMove() {
                        CameraPosition position = map.getCameraPosition();
                        // While a finger is down, camera moves are not passed on.
                        if (!userTouching) {
                            onCameraChanged(position.target, position);
                        }
                    }
                });
                map.setLocationSource(GBMapFragment.this);
            }
        });
    }

    /**
     * Returns the inner map view, not the MapContainer that onCreateView gives back to the
     * framework.
     */
    @Override
    public View getView() {
        return mapView;
    }

    private void createLocationListener() {
        if (getActivity() != null) {
            if (this.locationListener != null) {
                this.locationListener.release();
            }
            this.locationListener = new LocationListenerImpl(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.locationListener != null) {
            this.locationListener.resumeUpdates();
        }
        if (this.map != null) {
            this.map.setLocationSource(this);
        }
    }

    @Override
    public void onPause() {
        if (this.map != null) {
            this.map.setLocationSource(null);
        }
        if (this.locationListener != null) {
            this.locationListener.removeUpdates();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (this.locationListener != null) {
            this.locationListener.release();
        }
        super.onDestroy();
    }

    /**
     * Called with every location fix, after the map's location dot has it.
     */
    protected void onLocationChanged(Location location) {
    }

    /**
     * Called when the camera moves while the user is not touching the map.
     */
    protected void onCameraChanged(LatLng target, CameraPosition position) {
    }

    /**
     * Moves the camera to the given point, keeping the zoom.
     */
    public final void moveCamera(double latitude, double longitude) {
        if (this.map != null) {
            this.map.animateCamera(CameraUpdateFactory.newLatLng(new LatLng(latitude, longitude)));
        }
    }

    @Override
    public final void onLocationUpdated(Location location) {
        if (locationChangedListener != null) {
            locationChangedListener.onLocationChanged(location);
        }
        // Only the first fix moves the camera, and only once the map is ready.
        if (this.lastLocation == null && map != null) {
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 15));
        }
        this.lastLocation = location;
        onLocationChanged(location);
    }

    @Override
    public final FragmentActivity getContextForLocationListener2() {
        return getActivity();
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        this.locationChangedListener = onLocationChangedListener;
        // Sends the last known fix as soon as the map takes this source.
        if (locationChangedListener != null && this.lastLocation != null) {
            locationChangedListener.onLocationChanged(this.lastLocation);
        }
    }

    @Override
    public void deactivate() {
        locationChangedListener = null;
    }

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
                case MotionEvent.ACTION_CANCEL:
                    userTouching = false;
                    break;
            }
            return super.dispatchTouchEvent(ev);
        }
    }
}
