/*
 * Shows ATM and branch units as markers on a Google map and reloads them as the device or the
 * camera moves. A device move of more than 50 m, or a camera move of more than 1000 m, calls
 * loadUnits. loadUnits either sends a PublicUnitInfoService request, or hands the locations to a
 * host implementing LocationUpdateListener, which can pass results back through
 * onUnitInfoReceived. Either path fills units through addUnitsFromOutput, then showUnits rebuilds
 * the markers and records each marker's unit in markerUnits so taps can be reported to the host's
 * UnitClickListener. The static infoWindowOpen flag, set by UnitInfoWindowAdapter and read in
 * onCameraChanged, stops the camera move caused by opening a popup from reloading or redrawing.
 */
package com.solrotro.maps.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.maps.input.UnitInfoMobileInput;
import com.solrotro.maps.output.Atm;
import com.solrotro.maps.output.Branch;
import com.solrotro.maps.output.MapViewInitialServiceData;
import com.solrotro.maps.output.Unit;
import com.solrotro.maps.output.UnitInfoMobileOutput;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import app.core.PublicUnitInfoService;
import com.solrotro.cepsubesi.R;
import app.core.RequestExecutor;

public class GBUnitListMapFragment extends GBMapFragment implements GoogleMap.OnInfoWindowClickListener {

    /**
     * Colour of the waiting-time text drawn into labeled branch icons by createLabeledIcon.
     */
    private static final int textColor = Color.parseColor("#333333");
    /**
     * Static, so it is shared by every instance: set when UnitInfoWindowAdapter renders a popup,
     * cleared by onActivityCreated, onDestroy and the next onCameraChanged.
     */
    public static boolean infoWindowOpen = false;
    GoogleMap map = null;
    /**
     * Units currently shown; null until the first non-empty result, then cleared and refilled in
     * place on each later non-empty result.
     */
    protected ArrayList<Unit> units = null;
    /**
     * Links each marker on the map to its unit for tap lookups; null after clearMarkers.
     * createMarker returns null on failure, so one null key can be stored, and the loops that use
     * the keys skip it.
     */
    protected HashMap<Marker, Unit> markerUnits = null;
    /**
     * Used only when customInfoWindow is false; if it is also null, a marker-click listener takes
     * the place of info windows.
     */
    protected GoogleMap.InfoWindowAdapter infoWindowAdapter;
    /**
     * Host activity, required by onAttach; cleared in onDetach so later taps and animation
     * callbacks report nothing.
     */
    protected UnitClickListener unitClickListener;
    /**
     * Optional host delegate; when set, loadUnits passes the locations to it instead of sending
     * its own request.
     */
    public LocationUpdateListener locationUpdateListener;
    protected boolean customInfoWindow = true;
    /**
     * Last point a load was made for; onCameraChanged reloads once the camera target is more than
     * 1000 m from it. Location loads also set it to the device location.
     */
    protected Location cameraLocation = null;
    /**
     * Last device fix that triggered a load; later fixes reload only when more than 50 m away from
     * it.
     */
    protected Location location = null;
    /**
     * Rounded zoom from the latest camera change; createMarker draws labeled waiting-time icons
     * only at 15 or above.
     */
    private int zoomLevel = 15;
    /**
     * Whether the last camera change was at zoom 15 or above; used to detect crossing that level.
     */
    private boolean zoomedIn = true;
    /**
     * Reused by every createLabeledIcon call, which sets its size, style and colour each time.
     */
    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int markerPadding = 10;
    /**
     * Each holds only the most recently built labeled bitmap for its density level; showUnits
     * nulls all three before building markers again.
     */
    Bitmap fullBranchBitmap = null;
    Bitmap lowBranchBitmap = null;
    Bitmap branchBitmap = null;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException when the host does not implement UnitClickListener,
        // so every host must implement it.
        this.unitClickListener = (UnitClickListener)activity;

        if(activity instanceof LocationUpdateListener){
            this.locationUpdateListener = (LocationUpdateListener)activity;
        }
    }

    @Override
    public void onDetach() {
        unitClickListener = null;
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

        boolean isGooglePlayServicesAvailable = false;
        // Listeners and adapters are installed only when Play services report SUCCESS; otherwise
        // the recoverable-error result is not acted on and the map stays without them.
        int isGooglePlayServicesAvailableResult = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getActivity());
        if (isGooglePlayServicesAvailableResult == ConnectionResult.SUCCESS) {
            isGooglePlayServicesAvailable = true;
        } else {
            GooglePlayServicesUtil.isUserRecoverableError(isGooglePlayServicesAvailableResult);
        }
        if (isGooglePlayServicesAvailable) {
            GoogleMap map = getMap();

            if(map != null){

                // A freshly set-up map has no popup open, so a flag left over from a previous
                // instance must not block reloads.
                infoWindowOpen = false;

                getMap().setOnInfoWindowClickListener(this);

                // Three modes: the built-in popup adapter, a caller-supplied adapter, or, when
                // that adapter is null, a click listener that pans to the marker instead of
                // showing a window.
                if(this.customInfoWindow) {
                    getMap().setInfoWindowAdapter(new UnitInfoWindowAdapter(getActivity()));
                }else{
                    getMap().setInfoWindowAdapter(this.infoWindowAdapter);

                    if (infoWindowAdapter == null) {
                        if(getMap() != null) {
                            // Without an info window, a marker tap centers the camera on it and then reports the unit
                            getMap().setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
                                @Override
                                public boolean onMarkerClick(Marker marker) {
                                    if (markerUnits != null) {
                                        final Unit unit = markerUnits.get(marker);
                                        LatLng position = marker.getPosition();
                                        // The 500 ms pan reports the unit only in onFinish, so an
                                        // interrupted animation reports nothing.
                                        getMap().animateCamera(CameraUpdateFactory.newLatLng(position), 500, new GoogleMap.CancelableCallback() {

                                            @Override
                                            public void onFinish() {
                                                if (unitClickListener != null) {
                                                    unitClickListener.onUnitClicked(unit);
                                                }
                                            }

                                            @Override
                                            public void onCancel() {
                                            }
                                        });
                                    }

                                    // Returning true consumes the click, so the map skips its
                                    // default behaviour of showing an info window and centering
                                    // the marker.
                                    return true;
                                }
                            });
                        }
                    }
                }

            }
        }
    }

    /**
     * Takes effect only if called before onActivityCreated, where the adapter is read.
     */
    public final void clearInfoWindowAdapter() {
        this.infoWindowAdapter = null;
    }

    /**
     * Read once in onActivityCreated, so it must be set before then.
     */
    public final void setCustomInfoWindow(boolean isCustom) {
        this.customInfoWindow = isCustom;
    }

    /**
     * Removes every non-null marker from the map, then drops the lookup map to null; does nothing
     * when it is null or empty.
     */
    private void clearMarkers(){
        if(this.markerUnits != null && this.markerUnits.size() > 0){
            if(this.markerUnits.keySet() != null && this.markerUnits.keySet().iterator() != null){
                for(Marker marker : this.markerUnits.keySet()){
                    if(marker != null){ marker.remove(); }
                }
            }

            if(markerUnits != null && markerUnits.size() > 0){
                markerUnits.clear();
                markerUnits = null;
            }
        }
    }

    /**
     * Old markers always go first, so a null or empty list leaves the map bare with markerUnits
     * null. If the map is not ready, markerUnits is allocated but left empty.
     */
    public final void showUnits(ArrayList<Unit> units) {

        GoogleMap map = getMap();

        this.clearMarkers();

        if (units != null && units.size() > 0) {

            this.markerUnits = new HashMap<Marker, Unit>(units.size());

            if (map != null) {

                fullBranchBitmap = null;
                branchBitmap = null;
                lowBranchBitmap = null;

                for (Unit unit : units) {
                    Marker marker = createMarker(map, unit);
                    this.markerUnits.put(marker, unit);
                }
                // Runs after the loop because the match searches the finished markerUnits.
                if (showSelectedUnit && selectedUnit != null) {
                    openSelectedUnitMarker();
                }
            }
        }
    }

    /**
     * Clearing the list in place and drawing it removes every marker before reloading around the
     * last camera point; with no camera location yet, loadUnits returns and the map stays empty.
     */
    public final void refresh(){
        if(this.units != null){
            this.units.clear();
        }

        this.showUnits(this.units);
        this.loadUnits(this.cameraLocation);
    }

    /**
     * A null location does nothing; otherwise the request is sent, or the host delegate is called
     * with this location and the last device fix.
     */
    private void loadUnits(Location location) {

        if (location == null) {
            return;
        }

        if(this.locationUpdateListener == null) {
            final PublicUnitInfoService unitInfoService = new PublicUnitInfoService();

            RequestExecutor service = new RequestExecutor(unitInfoService);

            UnitInfoMobileInput input = new UnitInfoMobileInput();

            if(location != null){
                input.setLatitude(location.getLatitude());
                input.setLongitude(location.getLongitude());

                // Search centre and user position are the same point, so a load for a camera move
                // sends the camera target as the user position.
                input.setUserLatitude(location.getLatitude());
                input.setUserLongitude(location.getLongitude());
                input.setUnitType("c");
                input.setDistance(2);
            }

            // Each event is forwarded to resultCallback when it is set; only a result also updates
            // the markers.
            service.listener = new RequestExecutor.ResultListener() {

                @Override
                public void onRequestStarted() {
                    if(resultCallback != null){
                        resultCallback.onRequestStarted();
                    }
                }

                @Override
                public void onResult(BaseOutputBean result) {
                    if(resultCallback != null){
                        resultCallback.onResult(result);
                    }
                    if (result instanceof UnitInfoMobileOutput) {
                        UnitInfoMobileOutput unitInfoOutput = (UnitInfoMobileOutput) result;
                        // A null or empty list leaves units untouched, and showUnits redraws them:
                        // with 5 units shown, an empty result redraws the same 5.
                        if (unitInfoOutput.getUnitList() != null && unitInfoOutput.getUnitList().size() > 0) {

                            // A missing or empty list is replaced by a new one, while a filled
                            // list is cleared in place, so a list taken earlier from getUnits sees
                            // the change only in the second case.
                            if(units == null || units.size() == 0){
                                units = new ArrayList<Unit>();
                            }else if(null != units && units.size() > 0){
                                units.clear();
                            }

                            addUnitsFromOutput(unitInfoOutput);
                        }

                        showUnits(units);
                    }
                }

                @Override
                public void onError(ErrorOutput error) {
                    if(resultCallback != null){
                        resultCallback.onError(error);
                    }
                }

                @Override
                public void onRequestCancelled() {
                    if(resultCallback != null){
                        resultCallback.onRequestCancelled();
                    }
                }
            };

            service.execute((BaseInputBean) input);
        }else{
            // The first argument is the point to load for (device fix or camera target); the
            // second is the last device fix, which is still null when the camera triggers a load
            // before any fix.
            this.locationUpdateListener.onLocationsUpdated(location, this.location);
        }
    }

    /**
     * Applies a result obtained elsewhere, such as by a LocationUpdateListener host, using the
     * same rules as the request listener's onResult.
     */
    public final void onUnitInfoReceived(BaseOutputBean result) {
        if (result instanceof UnitInfoMobileOutput) {
            UnitInfoMobileOutput unitInfoOutput = (UnitInfoMobileOutput) result;
            if (unitInfoOutput.getUnitList() != null && unitInfoOutput.getUnitList().size() > 0) {

                if(this.units == null || this.units.size() == 0){
                    this.units = new ArrayList<Unit>();
                }else if(null != this.units && this.units.size() > 0){
                    this.units.clear();
                }

                addUnitsFromOutput(unitInfoOutput);
            }

            showUnits(units);
        }
    }

    /**
     * Appends to units, so units must already exist; both callers create or clear it first. Null
     * entries and types other than "atm" and "branch" are skipped, and an entry of another class
     * makes the cast throw ClassCastException.
     */
    public final void addUnitsFromOutput(UnitInfoMobileOutput unitInfoOutput){
        for (int i = 0; i < unitInfoOutput.getUnitList().size(); i++) {
            MapViewInitialServiceData unitData = (MapViewInitialServiceData) unitInfoOutput.getUnitList().get(i);

            if (unitData != null) {

                String unitType = unitData.unitType;

                if ("atm".equals(unitType)) {
                    Atm unit = new Atm();
                    unit.setModel(unitData.model);
                    unit.setHasEnv(unitData.hasEnv);
                    unit.setHasCashPayment(unitData.hasCashPayment);
                    unit.setHasUsdCashPayment(unitData.hasUsdCashPayment);
                    unit.setOpenTime(unitData.openTime);
                    unit.setCode(unitData.code);
                    unit.setBranchCode(unitData.branchCode);
                    unit.setHasUsd(unitData.hasUsd);
                    unit.setCity(unitData.city);
                    unit.setDistance(unitData.distance);
                    unit.setCloseTime(unitData.closeTime);
                    unit.setHasEur(unitData.hasEur);
                    unit.setHasCoin(unitData.hasCoin);
                    unit.setAddress(unitData.address);
                    unit.setName(unitData.name);
                    unit.setLongitude(unitData.longitude);
                    unit.setLatitude(unitData.latitude);
                    unit.setTown(unitData.town);
                    unit.setHasGbp(unitData.hasGbp);
                    unit.setFormattedDistance(unitData.formattedDistance);
                    units.add(unit);
                } else if ("branch".equals(unitType)) {
                    Branch unit = new Branch();
                    unit.setFax(unitData.fax);
                    unit.setAreaCode(unitData.areaCode);
                    unit.setTownName(unitData.townName);
                    unit.setCityName(unitData.cityName);
                    unit.setCityCode(unitData.cityCode);
                    unit.setAddress1(unitData.address1);
                    unit.setAddress2(unitData.address2);
                    unit.setAddress3(unitData.address3);
                    unit.setCode(unitData.code);
                    unit.setType(unitData.type);
                    unit.setTownCode(unitData.townCode);
                    unit.setDistance(unitData.distance);
                    unit.setZipCode(unitData.zipCode);
                    unit.setName(unitData.name);
                    unit.setLongitude(unitData.longitude);
                    unit.setLatitude(unitData.latitude);
                    unit.setTelephone(unitData.telephone);
                    unit.setOpenAfternoon(unitData.openAfternoon);
                    unit.setAfternoonHours(unitData.afternoonHours);
                    // This shared object holds the densityColor and waiting times that pick the
                    // branch icon in createMarker.
                    unit.gmaticInfoOutput = unitData.gmaticOutput;
                    unit.setFormattedDistance(unitData.formattedDistance);
                    units.add(unit);
                }
            }
        }
    }

    /**
     * Any exception, such as unparsable coordinates, is caught and null is returned, so that unit
     * gets no marker. Branches with no gmatic data, densityColor 0 or -1 get the plain "t" icon.
     * At zoom 15 or above, levels 3, 2 and 1 get labeled bitmaps, and below it plain full, low and
     * normal icons. Other values set no icon, so the map's default marker is used.
     */
    private Marker createMarker(GoogleMap map, Unit unit) {
        Marker marker = null;
        if (map != null) {
            MarkerOptions options = null;
            try {
                options = new MarkerOptions();
                options.position(new LatLng(Double.valueOf(unit.getLatitude()).doubleValue(), Double.valueOf(unit.getLongitude()).doubleValue()));
                options.title(unit.getName());
                if (unit instanceof Atm) {
                    options.snippet(((Atm) unit).getAddress());
                    options.icon(BitmapDescriptorFactory.fromResource(R.drawable.gb_map_icon_atm));
                } else if (unit instanceof Branch) {
                    options.snippet(((Branch) unit).getAddress1());

                    if(null != ((Branch)unit).gmaticInfoOutput && ((Branch)unit).gmaticInfoOutput.densityColor != 0){
                        if(((Branch)unit).gmaticInfoOutput.densityColor == 3){

                            if(this.zoomLevel >= 15) {

                                // A "+" in maxWaitingTime selects the one-argument format with
                                // only the maximum, such as "30+". Otherwise avgWaitingTime and
                                // maxWaitingTime fill the two-argument format, such as "5" and
                                // "10".
                                String maxTime = ((Branch) unit).gmaticInfoOutput.maxWaitingTime.contains("+") ? String.format(this.getResources().getString(R.string.estimating_waiting_time_format_with_plus), ((Branch) unit).gmaticInfoOutput.maxWaitingTime)
                                        : String.format(this.getResources().getString(R.string.estimating_waiting_time_format), ((Branch) unit).gmaticInfoOutput.avgWaitingTime,  ((Branch) unit).gmaticInfoOutput.maxWaitingTime);

                                // The balloon is stacked on the "no_space" icon variant in one
                                // bitmap; the plain resource icons are used below zoom 15.
                                this.fullBranchBitmap = createLabeledIcon(this.getContext(), maxTime, this.getContext().getResources().getDrawable(R.drawable.balon_kirmizi), this.getContext().getResources().getDrawable(R.drawable.gb_map_icon_branch_full_no_space));

                                options.icon(BitmapDescriptorFactory.fromBitmap(this.fullBranchBitmap));
                            }else{
                                options.icon(BitmapDescriptorFactory.fromResource(R.drawable.gb_map_icon_branch_full));
                            }
                        }else if(((Branch)unit).gmaticInfoOutput.densityColor == 2){

                            if(this.zoomLevel >= 15) {
                                String maxTime = ((Branch) unit).gmaticInfoOutput.maxWaitingTime.contains("+") ? String.format(this.getResources().getString(R.string.estimating_waiting_time_format_with_plus), ((Branch) unit).gmaticInfoOutput.maxWaitingTime)
                                        : String.format(this.getResources().getString(R.string.estimating_waiting_time_format), ((Branch) unit).gmaticInfoOutput.avgWaitingTime,  ((Branch) unit).gmaticInfoOutput.maxWaitingTime);

                                this.lowBranchBitmap = createLabeledIcon(this.getContext(), maxTime, this.getContext().getResources().getDrawable(R.drawable.balon_sari), this.getContext().getResources().getDrawable(R.drawable.gb_map_icon_branch_low_no_space));
                                options.icon(BitmapDescriptorFactory.fromBitmap(this.lowBranchBitmap));
                            }else{
                                options.icon(BitmapDescriptorFactory.fromResource(R.drawable.gb_map_icon_branch_low));
                            }
                        }else if(((Branch)unit).gmaticInfoOutput.densityColor == 1){

                            if(this.zoomLevel >= 15){

                                String maxTime = ((Branch)unit).gmaticInfoOutput.maxWaitingTime.contains("+") ? String.format(this.getResources().getString(R.string.estimating_waiting_time_format_with_plus), ((Branch)unit).gmaticInfoOutput.maxWaitingTime)
                                        : String.format(this.getResources().getString(R.string.estimating_waiting_time_format), ((Branch)unit).gmaticInfoOutput.avgWaitingTime,  ((Branch)unit).gmaticInfoOutput.maxWaitingTime);

                                this.branchBitmap = createLabeledIcon(this.getContext(), maxTime, this.getContext().getResources().getDrawable(R.drawable.balon_yesil), this.getContext().getResources().getDrawable(R.drawable.gb_map_icon_branch_no_space));

                                options.icon(BitmapDescriptorFactory.fromBitmap(this.branchBitmap));
                            }else{
                                options.icon(BitmapDescriptorFactory.fromResource(R.drawable.gb_map_icon_branch));
                            }

                        } else if(((Branch)unit).gmaticInfoOutput.densityColor == -1){
                            options.icon(BitmapDescriptorFactory.fromResource(R.drawable.gb_map_icon_t));
                        }
                    }else{
                        options.icon(BitmapDescriptorFactory.fromResource(R.drawable.gb_map_icon_t));
                    }


                }
                marker = map.addMarker(options);
            } catch (Exception e) {
            }
        }
        return marker;
    }

    // Draws the label balloon above the marker icon, both centered horizontally in one bitmap
    private Bitmap createLabeledIcon(Context context, String label, Drawable topDrawable, Drawable markerDrawable){
        int balloonWidth = topDrawable.getIntrinsicWidth();
        int balloonHeight = topDrawable.getIntrinsicHeight();

        int markerWidth = markerDrawable.getIntrinsicWidth();
        int markerHeight = markerDrawable.getIntrinsicHeight();

        int minWidth = 5;
        float scale = context.getResources().getDisplayMetrics().density;
        // Converts 5 dp to pixels with rounding; at density 2, (int)(10 + 0.5) = 10 px.
        int minWidthPx = (int) (minWidth * scale + 0.5f);

        int overlap = 4;
        scale = context.getResources().getDisplayMetrics().density;
        // At density 2 this is (int)(8 + 0.5) = 8 px, the distance the marker is drawn up into the
        // balloon's bottom edge.
        int overlapPx = (int) (overlap * scale + 0.5f);
        Bitmap bitmap = null;

        // 10 scaled by density, so 20 px at density 2.
        this.textPaint.setTextSize(10 * context.getResources().getDisplayMetrics().density);
        this.textPaint.setAntiAlias(true);
        this.textPaint.setStyle(Paint.Style.FILL);
        this.textPaint.setColor(textColor);

        this.labelPaint.setAntiAlias(true);
        this.labelPaint.setStyle(Paint.Style.FILL);
        this.labelPaint.setTextAlign(Paint.Align.CENTER);

        // Width is the wider drawable and height is both heights less the overlap: a 100x40
        // balloon and a 60x80 marker at density 2 give a 100x112 bitmap.
        int bitmapWidth = markerWidth > balloonWidth ? markerWidth : balloonWidth;

        bitmap = Bitmap.createBitmap(bitmapWidth, (balloonHeight) + markerHeight - overlapPx, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);

        int topDrawLeft = 0;
        int markerDrawLeft = 0;

        // The narrower drawable is centered: in the example the marker starts at x = (100 - 60) /
        // 2 = 20 and spans y 32 to 112.
        if(markerWidth > balloonWidth){
            topDrawLeft = (markerWidth - balloonWidth) / 2;
        }else if(markerWidth < balloonWidth){
            markerDrawLeft = (balloonWidth - markerWidth) / 2;
        }

        topDrawable.setBounds(topDrawLeft , 0, topDrawLeft + balloonWidth, balloonHeight);
        topDrawable.draw(canvas);

        markerDrawable.setBounds(markerDrawLeft, (balloonHeight) - overlapPx, markerDrawLeft + markerWidth, (balloonHeight) + markerHeight - overlapPx);
        markerDrawable.draw(canvas);

        Rect bounds = new Rect();
        this.textPaint.getTextBounds(label, 0, label.length(), bounds);

        boolean draw = false;

        // The label fits if it leaves at least minWidthPx spare. x and y subtract the bounds'
        // edges so that the text's own box, not its origin, is centered in the balloon.
        if(bounds.width() <= (balloonWidth - minWidthPx)){
            draw = true;
            canvas.drawText(label, (balloonWidth - bounds.right - bounds.left) / 2, (balloonHeight - bounds.bottom - bounds.top) / 2, this.textPaint);
        }

        if(!draw){
            // Label too wide: drop a proportional number of characters and append an ellipsis
            float widthToTrim = (bounds.width() - balloonWidth) + minWidthPx ;
            BigDecimal charCount = new BigDecimal(label.length());
            BigDecimal widthBigDecimal = new BigDecimal(bounds.width());

            int trimCount = 0;

            charCount = charCount.multiply(new BigDecimal(widthToTrim));

            // Element 0 of divideAndRemainder is the integer quotient, so the count is rounded
            // down.
            charCount = charCount.divideAndRemainder(widthBigDecimal)[0];

            trimCount = charCount.intValue();

            // Math.max keeps the end index from going negative, so a label far too wide becomes
            // just "..."; the shortened text is drawn without checking its fit again.
            label = label.substring(0, Math.max(0, label.length()-trimCount-3)) + "...";

            this.textPaint.getTextBounds(label, 0, label.length(), bounds);

            canvas.drawText(label, (balloonWidth - bounds.right - bounds.left) / 2, (balloonHeight - bounds.bottom - bounds.top) / 2, this.textPaint);

        }

        return bitmap;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        if (this.markerUnits != null) {
            // A marker missing from markerUnits yields a null unit, which is still passed to the
            // listener.
            Unit unit = markerUnits.get(marker);
            if (unitClickListener != null) {
                unitClickListener.onUnitClicked(unit);
            }
        }
        marker.hideInfoWindow();
    }

    /**
     * Coordinates are parsed with Double.valueOf, which throws NumberFormatException on bad text
     * since nothing here catches it; a null unit is ignored.
     */
    public final void moveCameraToUnit(Unit unit) {
        if (unit != null) {
            moveCamera(Double.valueOf(unit.getLatitude()).doubleValue(), Double.valueOf(unit.getLongitude()).doubleValue());
        }
    }

    @Override
    protected final void onLocationChanged(Location location) {
        super.onLocationChanged(location);

        boolean loadUnits = false;

        if (this.location == null) {
            this.location = new Location(LocationManager.NETWORK_PROVIDER);
            this.location.set(location);
            this.location = location;
            this.cameraLocation = this.location;
            loadUnits = true;
        } else if (Math.abs(this.location.distanceTo(location)) > 50.0f) {
            this.location = location;
            this.cameraLocation = this.location;
            loadUnits = true;
        }

        if (loadUnits) {
            loadUnits(this.location);
        }
    }

    public final Location getLocation() {
        return this.location;
    }

    /**
     * After a location-triggered load this is the device fix, not a camera target.
     */
    public final Location getCameraLocation(){
        return this.cameraLocation;
    }

    @Override
    protected final void onCameraChanged(LatLng target, CameraPosition position) {
        super.onCameraChanged(target, position);

        Location locationCameraChanged = new Location("Test");
        locationCameraChanged.setLatitude(target.latitude);
        locationCameraChanged.setLongitude(target.longitude);
        locationCameraChanged.setTime(new Date().getTime());

        // Math.round on the float zoom means 14.5 counts as 15, so labels appear from 14.5 up.
        int zoom = Math.round(position.zoom);
        boolean zoomChanged = false;

        // Markers are redrawn when the zoom crosses level 15, where labeled icons switch on or off
        if(zoom >= 15 && !this.zoomedIn){
            this.zoomedIn = true;
            zoomChanged = true;
        }else if(zoom < 15 && this.zoomedIn){
            this.zoomedIn = false;
            zoomChanged = true;
        }

        this.zoomLevel = zoom;

        if (!infoWindowOpen) {

            boolean loadUnits = false;
            if (this.cameraLocation == null) {
                this.cameraLocation = new Location(LocationManager.NETWORK_PROVIDER);
                this.cameraLocation.set(locationCameraChanged);
                this.cameraLocation = locationCameraChanged;
                loadUnits = true;
            } else if (Math.abs(this.cameraLocation.distanceTo(locationCameraChanged)) > 1000.0f) {
                this.cameraLocation = locationCameraChanged;
                loadUnits = true;
            }

            if (loadUnits) {
                loadUnits(this.cameraLocation);
                return;
            }
        }

        // The first camera change after a popup opens, such as the map centering on the tapped
        // marker, clears the flag without reloading. It redraws only if that change also crossed
        // zoom 15.
        if (infoWindowOpen) {
            infoWindowOpen = false;

            if(zoomChanged){
                clearMarkers();
            }else{
                return;
            }
        } else {
            if(zoomChanged){
                // With units null the clear is skipped, but showUnits below still clears any
                // markers left.
                if(units != null){
                    clearMarkers();
                }
            }else{
                return;
            }
        }

        this.showUnits(units);
    }
    
    public final ArrayList<Unit> getUnits() {
        return this.units;
    }

    /**
     * Receives the unit behind a tapped marker or info window, which is null if the marker is not
     * in markerUnits.
     */
    public static abstract interface UnitClickListener {
        public abstract void onUnitClicked(Unit paramUnit);
    }

    /**
     * Lets a host load units itself; it can hand results back through onUnitInfoReceived.
     */
    public static abstract interface LocationUpdateListener {
        public abstract void onLocationsUpdated(Location locationChanged, Location currentLocation);
    }

    /**
     * One inflated view is reused for every marker, so each call overwrites the previous title and
     * snippet. Since getInfoWindow always returns a view, the map uses it as the whole window and
     * does not ask getInfoContents.
     */
    public static final class UnitInfoWindowAdapter implements GoogleMap.InfoWindowAdapter{

        private final View popupView;


        public UnitInfoWindowAdapter(FragmentActivity activity) {
            popupView = LayoutInflater.from(activity).inflate(R.layout.gb_map_popup, null);
        }

        @Override
        public final View getInfoContents(Marker marker) {
            return null;
        }

        @Override
        public final View getInfoWindow(Marker marker) {
            // Marks a popup as open so the camera move it causes does not reload or redraw markers
            // in onCameraChanged.
            infoWindowOpen = true;

            View popupWindow = popupView;

            String title = marker.getTitle();

            TextView titleView = (TextView) popupWindow.findViewById(R.id.popup_title_text);

            if (titleView != null) {
                if (title != null) {
                    titleView.setText(new SpannableString(title));
                } else {
                    titleView.setText("");
                }
            }

            String snippet = marker.getSnippet();


            TextView contentView = (TextView) popupWindow.findViewById(R.id.popup_content_text);

            if (contentView != null) {
                if (snippet != null) {
                    contentView.setText(new SpannableString(snippet));
                } else {
                    contentView.setText("");
                }
            }

            return popupView;
        }

    }

    /**
     * Resets the shared static flag so a later instance does not start with reloads suppressed.
     */
    @Override public void onDestroy() {
        GBUnitListMapFragment.infoWindowOpen = false;

        this.locationUpdateListener = null;

        super.onDestroy();
    }
    /**
     * Set together by a page that returns to the map for one unit: the next drawing opens that
     * unit's marker (matched by code, as the list is rebuilt with new Unit objects).
     */
    public boolean showSelectedUnit;
    public Unit selectedUnit;
    /** The marker opened for the selected unit; a page reloading the map removes it. */
    public Marker marker;

    /**
     * Picks the first marker whose unit code equals the selected code, skipping null markers and
     * null codes. The flags are cleared even with no match, so the request applies to one drawing
     * only; this must run only after markerUnits is built.
     */
    private void openSelectedUnitMarker() {
        for (HashMap.Entry<Marker, Unit> entry : markerUnits.entrySet()) {
            if (entry.getKey() != null && entry.getValue().getCode() != null
                    && entry.getValue().getCode().equals(selectedUnit.getCode())) {
                entry.getKey().showInfoWindow();
                marker = entry.getKey();
                break;
            }
        }
        showSelectedUnit = false;
        selectedUnit = null;
    }

}
