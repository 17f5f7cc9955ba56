/*
 * Fragment that shows units as markers on a Huawei map and reports camera and user-location moves
 * to the host activity, so the host can reload units. The host must implement
 * UnitSelectionListener and may implement MapLocationListener. After onActivityCreated the map
 * arrives asynchronously, and setupMap wires the info-window and click handlers. Units from
 * onBeanReceived or showUnits become markers kept in markerUnits, which the popup adapter, click
 * handlers and selectMarkerForUnit use to map markers back to units. Markers are rebuilt whenever
 * the rounded zoom crosses 15, since branch icons differ on each side of that level.
 */
package com.solrotro.maps.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.maps.output.Atm;
import com.solrotro.maps.output.Branch;
import com.solrotro.maps.output.Unit;
import com.solrotro.maps.output.UnitInfoMobileOutput;
import com.solrotro.maps.util.DensityType;
import com.huawei.hms.api.HuaweiApiAvailability;
import com.huawei.hms.maps.HuaweiMap;
import com.huawei.hms.maps.OnMapReadyCallback;
import com.huawei.hms.maps.model.BitmapDescriptor;
import com.huawei.hms.maps.model.BitmapDescriptorFactory;
import com.huawei.hms.maps.model.CameraPosition;
import com.huawei.hms.maps.model.LatLng;
import com.huawei.hms.maps.model.Marker;
import com.huawei.hms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.HashMap;

import o.CallCreationException;
import o.CallCreationWithErrorException;
import o.answer;
import o.flagActionItems;
import o.onInboundQualityChanged;

public class GBUnitListHmsMapFragment extends GBHmsMapFragment implements HuaweiMap.OnInfoWindowClickListener {

    /**
     * Interface to detect map camera movement and update location lists
     */
    public interface MapLocationListener {
        /**
         * Receives the point to load around and the user's last fix. The user location is null
         * when the camera moved before any fix arrived, and onLocationReceived passes the user
         * location as both arguments.
         */
        void updateLocations(Location cameraLocation, Location userLocation);
        /**
         * Called only from moveToUnit, always before its updateLocations call.
         */
        void prepareLocationUpdate();
    }

    /**
     * The host activity is cast to this type in onAttach, so a host that does not implement it
     * fails there with a ClassCastException.
     */
    public interface UnitSelectionListener {
        void onUnitSelected(Unit unit);

        /**
         * Gets the unit bound to the clicked marker, which can be null if the marker is not in
         * markerUnits.
         */
        void onUnitInfoWindowClicked(Unit unit);
    }

    /**
     * Data Members
     */
    protected HuaweiMap.InfoWindowAdapter infoWindowAdapter;

    /**
     * Last unit list taken from onBeanReceived; zoom-crossing rebuilds redraw from this list, not
     * from lists passed to showUnits.
     */
    protected ArrayList<Unit> units = null;
    /**
     * Null whenever removeMarkers has run or no non-empty list was drawn; it stays an empty map if
     * units arrive before the map is ready.
     */
    protected HashMap<Marker, Unit> markerUnits = null;

    /**
     * Read only by setupMap when the map becomes ready, so it must be set before that to matter.
     */
    protected boolean defaultInfoWindow = true;

    /**
     * Set by the popup adapter when it fills a popup; the next camera change skips the location
     * reload and clears it.
     */
    public boolean infoWindowShown = false;

    /**
     * Point last sent to the location listener; it moves only on a first camera change, a pan over
     * 1000 m, a first location fix, or moveToUnit.
     */
    protected Location cameraLocation = null;
    protected Location userLocation = null;
    /**
     * Rounded zoom from the last camera change; at 15 or more, branch markers get the waiting-time
     * balloon.
     */
    private int currentZoom = 15;
    /**
     * Starts true to match the initial zoom of 15, so the first rebuild happens only when the zoom
     * drops below 15.
     */
    private boolean wasZoomedIn = true;
    /**
     * If set when units arrive, its marker's info window is opened once, and then the field is
     * cleared.
     */
    public Unit selectedUnit;
    protected UnitSelectionListener unitListener;
    public HuaweiMap map;
    public MapLocationListener listener;
    /**
     * Set on every attach; only the first qualifying fix after attaching is stored and forwarded.
     */
    private boolean initialLocationPending;

    /* package */ static HuaweiMap getMap(GBUnitListHmsMapFragment fragment) {
        // Lets the marker-click listener reach the map to animate the camera.
        return fragment.map;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Unchecked cast; unlike MapLocationListener, this interface is required of every host.
        unitListener = ((UnitSelectionListener) activity);
        if (activity instanceof MapLocationListener) {
            listener = ((MapLocationListener) activity);
        }
        // Re-armed so each attach forwards one new user location.
        initialLocationPending = true;
    }

    @Override
    public void onDetach() {
        // Cleared so late callbacks never reach the detached activity; the marker-click callback
        // and onInfoWindowClick check for null.
        unitListener = null;
        super.onDetach();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Until this callback runs, map is null and createMarkers adds no markers.
        this.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(HuaweiMap huaweiMap) {
                map = huaweiMap;
                setupMap(GBUnitListHmsMapFragment.this);
            }
        });
    }

    /**
     * Updates cameraLocation in place with the unit's coordinates, then asks the listener to
     * prepare and reload. This needs an existing cameraLocation (from a camera change or fix) and
     * a host implementing MapLocationListener.
     */
    public final void moveToUnit(Unit unit) {
        cameraLocation.setLatitude(Double.valueOf(unit.getLatitude()));
        cameraLocation.setLongitude(Double.valueOf(unit.getLongitude()));
        listener.prepareLocationUpdate();
        if (cameraLocation != null)
            listener.updateLocations(cameraLocation, userLocation);
    }

    /**
     * Units are matched by code, not identity, because onBeanReceived replaces the unit objects;
     * the first matching marker opens its info window.
     */
    private void selectMarkerForUnit(Unit unit) {
        if (markerUnits != null) {
            for (HashMap.Entry<Marker, Unit> entry : markerUnits.entrySet()) {
                if (entry.getValue().getCode().equals(unit.getCode())) {
                    entry.getKey().showInfoWindow();
                    break;
                }
            }
        }
        // Cleared even with no match, so a selection is attempted only once.
        selectedUnit = null;
    }

    /**
     * Set a custom info window with given adapter to be shown when a unit is clicked on the map
     * @param adapter to be used
     */
    public final void setInfoWindowAdapter(HuaweiMap.InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    /** Uses the default popup window to show unit info */
    public final void useDefaultInfoWindow() { defaultInfoWindow = true; }

    /** Removes the created markers */
    private void removeMarkers() {
        // An empty but non-null markerUnits is left as it is; otherwise each marker is taken off
        // the map and the map reference is dropped.
        if (markerUnits != null && markerUnits.size() > 0) {
            if(markerUnits.keySet() != null && markerUnits.keySet().iterator() != null){
                for (Marker marker : markerUnits.keySet()) {
                    marker.remove();
                }
            }
            if (markerUnits != null && markerUnits.size() > 0) {
                markerUnits.clear();
                markerUnits = null;
            }
        }
    }

    private void createMarkers(ArrayList<Unit> list) {
        // Old markers go first so repeated calls never stack duplicate markers on the map.
        removeMarkers();
        if (list != null && list.size() > 0) {

            // Sized to the list; a null or empty list leaves markerUnits null after the removal
            // above.
            markerUnits = new HashMap<Marker, Unit>(list.size());
            if (map != null) {
                for (Unit unit : list) {
                    Marker marker = addUnitMarker(map, unit);
                    // Units whose marker could not be built are skipped, so markerUnits may hold
                    // fewer entries than the list.
                    if (marker != null) {
                        markerUnits.put(marker, unit);
                    }
                }
            }
        }
    }

    /**
     * Empties the stored list in place without touching the markers on the map, then asks for a
     * reload at the current camera point. The listener must be set whenever cameraLocation is.
     */
    public final void clearUnits() {
        if (units != null) {
            units.clear();
        }

        if (cameraLocation != null) {
            listener.updateLocations(cameraLocation, userLocation);
        }
    }

    public final void onBeanReceived(BaseOutputBean outputBean) {
        if (outputBean instanceof UnitInfoMobileOutput) {
            UnitInfoMobileOutput unitInfo = ((UnitInfoMobileOutput) outputBean);
            // Only a non-empty response replaces units; an empty one keeps the previous list, and
            // the markers are redrawn from it below.
            if (unitInfo.getUnitList() != null && unitInfo.getUnitList().size() > 0) {
                if (units != null && units.size() != 0) {
                    if (units != null && units.size() > 0) {
                        units.clear();
                    }
                } else {
                    units = new ArrayList<Unit>();
                }

                setUnitsFrom(unitInfo);
            }

            // Runs even when the response had no units, redrawing the previous list.
            createMarkers(units);

            if (selectedUnit != null) {
                selectMarkerForUnit(selectedUnit);
            }
        }
    }

    /**
     * Draws the given list without storing it, so the next zoom crossing redraws from units
     * instead.
     */
    public final void showUnits(ArrayList<Unit> units) {
        createMarkers(units);
    }

    private void setUnitsFrom(UnitInfoMobileOutput unitInfo) {
        // Replaces units with the converted response list, so the list cleared or created in
        // onBeanReceived is discarded.
        units = CallCreationWithErrorException.IconCompatParcelizer(unitInfo.getUnitList());
    }

    /**
     * Returns a marker for the unit on the given map, or null when the map is null or any step
     * throws.
     */
    private Marker addUnitMarker(HuaweiMap map, Unit unit) {
        Marker marker = null;
        if (map != null) {
            try {
                MarkerOptions markerOptions = new MarkerOptions();
                // Coordinates are converted with Double.valueOf; a conversion failure is caught
                // below and yields no marker.
                markerOptions.position(new LatLng(Double.valueOf(unit.getLatitude()), Double.valueOf(unit.getLongitude())));
                markerOptions.title(unit.getName());

                // ATMs get a fixed icon, and branches get an icon chosen by their density type.
                // Any other unit keeps the map's default marker with no snippet.
                if (unit instanceof Atm) {
                    Atm atm = (Atm) unit;
                    markerOptions.snippet(atm.getAddress());
                    markerOptions.icon(BitmapDescriptorFactory.fromResource(answer.IconCompatParcelizer.gb_map_icon_atm));
                } else if (unit instanceof Branch) {
                    Branch branch = (Branch) unit;
                    markerOptions.snippet(branch.getAddress1());
                    DensityType densityType = DensityType.get(branch.gmaticInfoOutput.densityColor);
                    boolean shouldBeSetToMarkerForBranch = densityType.showBranchDensity();
                    BitmapDescriptor descriptor;
                    // Example: at zoom 15 with a density type whose showBranchDensity is true, the
                    // marker is a balloon bitmap with waiting-time text. At zoom 14, or when
                    // density is not shown, it is a plain resource icon.
                    if ((currentZoom >= 15) && shouldBeSetToMarkerForBranch) {
                        String text;
                        // A max waiting time containing "+" uses the plus format with only the
                        // max; otherwise both the average and the max are formatted in.
                        if (branch.gmaticInfoOutput.maxWaitingTime.contains("+")) {
                            text = String.format(getResources().getString(answer.CustomActionResultReceiver.estimating_waiting_time_format_with_plus),
                                    branch.gmaticInfoOutput.maxWaitingTime);
                        } else {
                            text = String.format(getResources().getString(answer.CustomActionResultReceiver.estimating_waiting_time_format),
                                    branch.gmaticInfoOutput.avgWaitingTime,
                                    branch.gmaticInfoOutput.maxWaitingTime);
                        }
                        int balloonResId = DensityType.getMarkerBalloonDrawable(densityType);
                        Drawable bgDrawable = flagActionItems.read(getContext(), balloonResId);
                        int iconResId = DensityType.getMarkerIconDrawable(densityType);
                        Drawable iconDrawable = flagActionItems.read(getContext(), iconResId);
                        // Draws the text over the balloon background together with the density
                        // icon, producing the marker bitmap.
                        Bitmap bg = onInboundQualityChanged.read(getContext(), text, bgDrawable, iconDrawable);
                        descriptor = BitmapDescriptorFactory.fromBitmap(bg);
                    } else {
                        descriptor = BitmapDescriptorFactory.fromResource(DensityType.getMarkerZoomNotCheckedDrawable(densityType));

                    }
                    markerOptions.icon(descriptor);

                }

                // The marker is returned only after it has been added to the map.
                marker = map.addMarker(markerOptions);
                return marker;
            } catch (Exception e) {
                // the marker could not be created, no marker is returned
            }
        }
        // Reached when the map is null or an exception was swallowed, for example a branch with
        // null density info.
        return null;
    }

    /**
     * Forwards the clicked marker's unit to the host, provided markers exist and the fragment is
     * still attached.
     */
    @Override
    public void onInfoWindowClick(Marker marker) {
        if (markerUnits != null) {
            Unit unit = markerUnits.get(marker);
            if (unitListener != null) {
                unitListener.onUnitInfoWindowClicked(unit);
            }
        }
    }

    /**
     * Configures click handling and the popup adapter once the map is ready, and does nothing
     * unless Huawei Mobile Services report availability.
     */
    private static void setupMap(GBUnitListHmsMapFragment fragment)
    {
        int rslt = HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(fragment.getActivity());
        boolean isGMSEnabled = false;
        // 0 means the mobile services are available
        if (rslt == 0) {
            isGMSEnabled = true;
        } else if (HuaweiApiAvailability.getInstance().isUserResolvableError(rslt)) {
            isGMSEnabled = false;
        }
        // Only a result of 0 gets here; every other result, resolvable or not, leaves the flag
        // false.
        if(isGMSEnabled && fragment.map != null) {
            fragment.infoWindowShown = false;

            fragment.map.setOnInfoWindowClickListener(fragment);

            // The default adapter builds the popup; a custom adapter is used otherwise. Only when
            // no custom adapter exists does a marker click animate and select the unit instead of
            // opening a popup.
            if (fragment.defaultInfoWindow) {
                fragment.map.setInfoWindowAdapter(fragment.new MarkerInfoWindowAdapter(fragment.getActivity()));
            } else {
                fragment.map.setInfoWindowAdapter(fragment.infoWindowAdapter);
                if (fragment.infoWindowAdapter == null) {
                    if (fragment.map != null) {
                        fragment.map.setOnMarkerClickListener(new GBUnitListHmsMapFragment$5(fragment));
                    }
                }
            }
        }
    }

    @Override
    protected final void onLocationReceived(Location location) {
        super.onLocationReceived(location);
        // Example: a first fix always qualifies; a later fix qualifies only if it is more than 50
        // m from the stored user location.
        boolean shouldUpdate = (userLocation == null || Math.abs(userLocation.distanceTo(location)) > 50);
        // Once the first fix has been forwarded, later fixes update neither location until the
        // fragment is attached again.
        if(shouldUpdate && initialLocationPending){
            if(userLocation == null){
                // Location.set copies the fix into fresh objects, and the camera point starts at
                // the user's position.
                userLocation = new Location(LocationManager.NETWORK_PROVIDER);
                userLocation.set(location);
                cameraLocation = new Location(LocationManager.NETWORK_PROVIDER);
                cameraLocation.set(location);
            } else {
                userLocation.set(location);
            }

           initialLocationPending = false;

            // Reports the user position as both the load point and the user point; the host must
            // implement MapLocationListener.
            if(userLocation != null)
                listener.updateLocations(userLocation, userLocation);
        }

    }

    public final Location getUserLocation() {
        return userLocation;
    }

    public final Location getCameraLocation() { return cameraLocation; }

    @Override
    protected final void onCameraChanged(LatLng position, CameraPosition cameraPosition) {
        super.onCameraChanged(position, cameraPosition);

        // Snapshot of the camera target, stamped with the current time.
        Location newLocation = new Location("Test");

        newLocation.setLatitude(position.latitude);
        newLocation.setLongitude(position.longitude);
        newLocation.setTime(new java.util.Date().getTime());

        boolean shouldUpdate = false;
        // Example: zoom 14.4 rounds to 14. With wasZoomedIn true, this flags a change and records
        // zoomed-out; 14.5 rounds to 15 and counts as zoomed-in.
        int zoom = Math.round(cameraPosition.zoom);
        boolean changeZoom = false;
        if ((zoom >= 15) && !wasZoomedIn) {
            changeZoom = true;
            wasZoomedIn = true;
        } else if ((zoom < 15) && wasZoomedIn) {
            changeZoom = true;
            wasZoomedIn = false;
        }

        currentZoom = zoom;

        // A camera move caused by opening an info window must not trigger a reload, so the
        // distance check runs only when no popup was just built.
        if (!infoWindowShown) {
            // detect if we should update locations
            // ignore if location difference is less than 1 km
            if (cameraLocation == null) {
                // The first camera change always reports, and cameraLocation ends up as
                // newLocation itself.
                cameraLocation = new Location(LocationManager.NETWORK_PROVIDER);
                cameraLocation.set(newLocation);
                cameraLocation = newLocation;
                shouldUpdate = true;
            }
            else {
                // Example: a 1200 m pan reports and moves cameraLocation, but an 800 m pan does
                // not. Small pans therefore accumulate until they exceed 1000 m from the last
                // reported point.
                if (Math.abs(cameraLocation.distanceTo(newLocation)) > 1000) {
                    cameraLocation = newLocation;
                    shouldUpdate = true;
                }
            }

            if (shouldUpdate) {
                Log.e("mapState", "handleCameraUpdate service");
                if (cameraLocation != null) {
                    listener.updateLocations(cameraLocation, userLocation);
                }
                // Returns before the marker rebuild below, although the zoom crossing is already
                // recorded in wasZoomedIn.
                return;
            }
        }

        // The camera move that follows a popup consumes the flag, and markers are redrawn only if
        // the zoom also crossed 15.
        if (infoWindowShown) {
            infoWindowShown = false;
            if (changeZoom) {
                removeMarkers();
                createMarkers(units);
            }
        } else {
            // on a zoom level change, rebuild the markers
            if (changeZoom) {
                if (units != null) {
                    removeMarkers();
                }
                // Redraws from units so branch icons switch between balloon and plain styles for
                // the new zoom side.
                createMarkers(units);
            }
        }
    }

    @Override
    public void onDestroy() {
        infoWindowShown = false;
        listener=null;
        super.onDestroy();
    }

    /**
     * Popup adapter that inflates one view when constructed and refills it for every marker.
     * Returning it from getInfoWindow supplies the whole window.
     */
    public final class MarkerInfoWindowAdapter implements HuaweiMap.InfoWindowAdapter {

        private final View popupView;

        /** Constructor, gets popup view */
        public MarkerInfoWindowAdapter(Context context) {
            popupView = LayoutInflater.from(context).inflate(answer.RemoteActionCompatParcelizer.gb_map_marker_popup, null);
        }

        @Override
        public View getInfoWindow(Marker marker) {
            // Setting this flag makes the next camera change skip the location reload, as the
            // popup is being shown.
            infoWindowShown = true;
            View popup = popupView;

            // add unit name
            Unit unit = markerUnits.get(marker);
            // Markers are added only in createMarkers, which records each in markerUnits, so the
            // unit is used here without a null check.
            String unitName = unit.getName();
            TextView nameTV = (GBTextView) AppConnectInternal.findViewById(popup, answer.write.unit_name_text);
            if (nameTV != null) {
                if (unitName != null) {
                    Spannable strData = new SpannableString(unitName);
                    nameTV.setText(strData);
                } else {
                    nameTV.setText("");
                }
            }

            // add unit properties text
            TextView unitPropertiesTV = (GBTextView)AppConnectInternal.findViewById(popup, answer.write.unit_properties_text);
            // A null or blank feature line hides the properties row entirely.
            String properties = unit.getFeatureListSingleLine();
            if (properties == null || properties.trim().equals("")) {
                unitPropertiesTV.setVisibility(View.GONE);
            }
            else {
                unitPropertiesTV.setVisibility(View.VISIBLE);

                if (unitPropertiesTV != null) {
                    if (properties != null) {
                        Spannable strData = new SpannableString(properties);
                        unitPropertiesTV.setText(strData);
                    } else {
                        unitPropertiesTV.setText("");
                    }
                }
            }

            // add distance to marker
            String approximateDistance = unit.getFormattedDistance();

            TextView distanceTV = (GBTextView) AppConnectInternal.findViewById(popup,answer.write.approximate_distance_text);
            if (distanceTV != null) {
                if (approximateDistance != null) {
                    Spannable strData = new SpannableString(approximateDistance);
                    distanceTV.setText(strData);
                } else {
                    distanceTV.setText("");
                }
            }

            // add branch density if it should be shown
            LinearLayout densityLayout = (LinearLayout) AppConnectInternal.findViewById(popup, answer.write.branchDensityLayout);
            // The density section appears only for branches whose density type says to show it,
            // and is hidden for every other unit.
            if(unit instanceof Branch) {
                DensityType densityType = DensityType.get(((Branch)unit).gmaticInfoOutput.densityColor);
                GBTextView branchDensityTitleTV = (GBTextView) AppConnectInternal.findViewById(popup, answer.write.branchDensityTitle);
                ImageView icon = (ImageView) AppConnectInternal.findViewById(popup, answer.write.branchDensityIcon);
                GBTextView text = (GBTextView) AppConnectInternal.findViewById(popup, answer.write.branchDensityText);

                if (densityType.showBranchDensity()) {
                    densityLayout.setVisibility(View.VISIBLE);
                    CallCreationException info = new CallCreationException(densityType, getContext());
                    String title = getResources().getString(answer.CustomActionResultReceiver.branch_density_title);
                    if (branchDensityTitleTV != null) {
                        if (title != null) {
                            Spannable strData = new SpannableString(title);
                            branchDensityTitleTV.setText(strData);
                        } else {
                            branchDensityTitleTV.setText("");
                        }
                    }
                    // The icon's background must be a GradientDrawable; it is coloured from the
                    // object built for this density type, which also supplies the text.
                    icon.setVisibility(View.VISIBLE);
                    ((GradientDrawable) icon.getBackground()).setColor(info.MediaBrowserCompat$CustomActionResultReceiver);
                    text.setVisibility(View.VISIBLE);
                    String densityText = info.RemoteActionCompatParcelizer.toString();
                    if (text != null) {
                        if (densityText != null) {
                            Spannable strData = new SpannableString(densityText);
                            text.setText(strData);
                        } else {
                            text.setText("");
                        }
                    }
                }
                else {
                    icon.setVisibility(View.GONE);
                    text.setVisibility(View.GONE);
                    densityLayout.setVisibility(View.GONE);
                }
            }
            else {
                densityLayout.setVisibility(View.GONE);
            }

            return popupView;
        }

        @Override
        public View getInfoContents(Marker marker) {
            // Never consulted while getInfoWindow returns a view, which it always does here.
            return null;
        }
    }
}
