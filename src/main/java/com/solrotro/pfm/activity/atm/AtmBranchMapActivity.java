/*
 * Shows bank units (ATMs or branches) on a map with two tabs, a search bar and a filter pop-over,
 * and can switch the results into a list. createContentView builds the layout, picks the HMS or
 * the Google Play services map fragment and asks for the location permission. Once permission is
 * granted, location callbacks call loadUnits, which builds a request from currentTab, mapState,
 * searchKeyword and selectedFilterParams and runs it as pendingRequest; a newer request cancels a
 * running one. currentScreen, captured when each request starts, decides whether the response
 * refreshes the map markers or fills a UnitListFragment kept on the back stack. Filter definitions
 * are fetched once per tab and cached until the tab changes, and applying or clearing a filter
 * updates mapState and reloads the units.
 */
package com.solrotro.pfm.activity.atm;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.FindGarantiPageOutput;
import com.solrotro.android.common.pageinitializationparameters.atmbranch.AtmBranchDetailPageParameters;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.utils.ShowKeyboardRunnable;
import com.solrotro.android.widget.SearchViewWithFilter;
import com.solrotro.cepsubesi.R;
import com.solrotro.maps.fragment.AtmFilterFragment;
import com.solrotro.maps.fragment.BranchFilterFragment;
import com.solrotro.maps.fragment.GBHmsMapFragment;
import com.solrotro.maps.fragment.GBMapFragment;
import com.solrotro.maps.fragment.GBUnitListHmsMapFragment;
import com.solrotro.maps.fragment.GBUnitListMapFragment;
import com.solrotro.maps.fragment.UnitListFragment;
import com.solrotro.maps.input.AtmBranchOperationsInput;
import com.solrotro.maps.input.AtmBranchSelectedFilterParams;
import com.solrotro.maps.input.LocationInfoInput;
import com.solrotro.maps.input.SearchInfoInput;
import com.solrotro.maps.input.UnitLocationInfoInput;
import com.solrotro.maps.locationlistener.LocationListenerImpl;
import com.solrotro.maps.output.Unit;
import com.solrotro.maps.output.UnitInfoMobileOutput;
import com.solrotro.maps.output.filter.AtmFilterOutput;
import com.solrotro.maps.output.filter.BranchFilterOutput;
import com.solrotro.maps.util.MapState;
import com.solrotro.maps.util.SearchType;
import com.solrotro.maps.util.UnitType;
import com.solrotro.pfm.activity.base.BaseAppStepActivity;
import com.solrotro.pfm.input.application.PublicBaseMobileInput;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.material.appbar.AppBarLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import common.AlternateAtmFilterService;
import common.AlternateBranchFilterService;
import common.AlternateUnitListService;
import common.AtmFilterService;
import common.BranchFilterService;
import common.DirectChannelsClickListener;
import common.DrawableLoader;
import common.FilterHeightListener;
import common.FilterResultListener;
import common.LocationPermissionHelper;
import common.LocationSettingsClickListener;
import common.MapFragmentHolder;
import common.MapsResources;
import common.MobileServices;
import common.MobileServicesChecker;
import common.PageNavigator;
import common.PopOverDismissListener;
import common.ServiceCallOptions;
import common.ServiceChannel;
import common.ServiceTask;
import common.ServiceType;
import common.UnitListConverter;
import common.UnitListService;
import common.ViewElevationHelper;
import common.WidgetResources;

/**
 * Implements every listener that the map fragments, the list fragment, the search view, the
 * permission helper and the filter fragments call back into, so all of their events land on this
 * one activity and its shared fields.
 */
public class AtmBranchMapActivity extends BaseAppStepActivity
        implements GBUnitListMapFragment.UnitClickListener, GBUnitListHmsMapFragment.UnitClickListener, UnitListFragment.UnitListListener, ServiceTask.Listener, LocationListenerImpl.LocationUpdateListener, GBUnitListHmsMapFragment.MapLocationListener, GBUnitListMapFragment.MapLocationListener, LocationPermissionHelper.ResultListener, SearchViewWithFilter.SearchViewWithFilteredListener, LocationPermissionHelper.RationaleProvider, FilterResultListener, GBHmsMapFragment.MapLoadListener, GBMapFragment.MapLoadListener, FilterHeightListener {

    /**
     * The filter button passed to onFilterClicked; its on-screen position sets the pop-over's top
     * and the triangle's x, so it must be set before showFilterPopOver runs.
     */
    private View anchorView;
    /**
     * The part of the pop-over that scales in and out; onFilterContentHeightChanged sets its
     * height.
     */
    private LinearLayout animatedView;
    /**
     * The pop-over layer added to the window's content view; it is removed only at the end of a
     * hide animation.
     */
    private View popOverView;
    private ImageView triangleView;
    private FrameLayout insideFrame;
    private LinearLayout directChannelsView;
    private SearchViewWithFilter searchView = null;
    /**
     * Cached ATM filter definition; null means the next filter click on the ATM tab fetches it,
     * and onTabSelected sets it back to null.
     */
    AtmFilterOutput atmFilterOutput = null;
    BranchFilterOutput branchFilterOutput = null;
    /**
     * Sent as selectedProperties in every unit request; only onFilterApplied replaces it.
     */
    AtmBranchSelectedFilterParams selectedFilterParams = new AtmBranchSelectedFilterParams();
    private boolean filterClickEnabled;
    AtmFilterFragment atmFilterFragment = null;
    BranchFilterFragment branchFilterFragment = null;
    /**
     * Holds exactly one of hmsMapFragment or gmsMapFragment, chosen in createContentView; every
     * later use repeats the same service-type check to pick the field that is set.
     */
    private final MapFragmentHolder mapHolder;
    private int minSearchLength;
    /**
     * Only onSearchTextChanged writes this, and only with text of at least minSearchLength
     * characters, so shorter text leaves the previous keyword in place.
     */
    private String searchKeyword;
    private FindGarantiPageOutput pageOutput;
    private CurrentTab currentTab;
    /**
     * Records which of search, filter and nearest apply; buildOperationsInput turns it into the
     * request's search type, and getNoDataType reads it.
     */
    private MapState mapState;
    /**
     * MAP or LIST; loadUnits reads it when the request starts to decide where the response is
     * shown.
     */
    private CurrentScreen currentScreen;
    /**
     * Set by filter apply or clear and set back to false after the next successful unit response,
     * so getNoDataType reports FILTER only until then.
     */
    private boolean filterApplied;
    /**
     * At most one unit request is kept; loadUnits, tab changes, resetMapScreen and onDestroy
     * cancel it.
     */
    private ServiceTask pendingRequest;


    public GTDialog locationDialog;

    /**
     * The map holder starts empty; createContentView fills in the fragment for the detected
     * service type.
     */
    public AtmBranchMapActivity() {
        this.minSearchLength = 3;
        this.pendingRequest = null;
        this.searchKeyword = "";
        this.filterClickEnabled = true;
        this.mapHolder = new MapFragmentHolder();
        this.locationDialog = null;
    }

    @Override
    public final String getPageTitle() {
        return this.getResources().getString(R.string.atm_brach_finder);
    }

    @Override
    public final void initPageOutput(final BaseOutputBean inputBean, final BaseOutputBean outputBean) {
        // The output bean must be the page output type or this cast throws; its title and
        // selectedTab are read later, both only when it is non-null.
        this.pageOutput = (FindGarantiPageOutput) outputBean;
        this.currentTab = CurrentTab.ATM;
        this.mapState = MapState.setInitial();
        this.currentScreen = CurrentScreen.MAP;
        // Touches stay blocked until the location permission result or map load arrives.
        this.getWindow().setFlags(16, 16);
    }

    @Override
    public final void onPageCreated(final Bundle bundle) {
        super.onPageCreated(bundle);
        // A custom title replaces the default only when it has visible characters; null, "" and "
        // " all keep the default.
        if (this.pageOutput != null) {
            final String title = this.pageOutput.title;
            boolean hasTitle = false;
            if (title != null) {
                hasTitle = (!title.trim().equals(""));
            }
            if (hasTitle) {
                this.setPageTitle(this.pageOutput.title);
            }
        }
        final AppBarLayout appBarLayout = (AppBarLayout) AppConnectInternal.findViewById(findViewById(R.id.fragment_rotate_header_with_view_group_frame), R.id.app_bar_layout);
        // The app bar's state list animator would set its elevation again, so it is removed on API
        // 21 and above before the elevation is set to zero.
        if (Build.VERSION.SDK_INT >= 21) {
            appBarLayout.setStateListAnimator(null);
        }
        ViewElevationHelper.setElevation(appBarLayout, 0.0f);
    }

    @Override
    public final View createContentView() {
        // Builds a vertical column that fills its parent: the search bar on top and the map layout
        // below it.
        final FrameLayout frameLayout = new FrameLayout(this);
        final LayoutInflater layoutInflater = (LayoutInflater) this.getSystemService("layout_inflater");
        layoutInflater.inflate(R.layout.gb_map_findgaranti_main, frameLayout, true);
        final LinearLayout linearLayout = new LinearLayout(this);
        layoutInflater.inflate(R.layout.gb_map_search_atm_branch, linearLayout, true);
        (this.searchView = linearLayout.findViewById(R.id.search_view)).getEditText().setHint(this.getResources().getString(R.string.enter_at_least_char_atm));
        this.searchView.setSearchViewWithFilteredListener(this);
        // 0 is View.VISIBLE.
        this.searchView.setVisibility(0);
        final LinearLayout linearLayout2 = new LinearLayout(this);
        linearLayout2.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        linearLayout2.setOrientation(1);
        linearLayout2.addView(linearLayout);
        linearLayout2.addView(frameLayout);
        // The banner must be looked up before updateDirectChannelsView, which dereferences it.
        this.directChannelsView = frameLayout.findViewById(R.id.call_garanti);
        final FrameLayout frameLayout2 = frameLayout.findViewById(R.id.gbMapContainer);
        // Reads currentTab as it stands at this point, so the banner shows only if that is already
        // BRANCH; onTabSelected updates it later.
        this.updateDirectChannelsView();
        final MapFragmentHolder holder = this.mapHolder;
        final FragmentManager fragmentManager = this.getSupportFragmentManager();
        final MobileServicesChecker checker = MobileServicesChecker.INSTANCE;
        // The map layout is inflated into the container first, because the fragment is then found
        // by the id that layout declares.
        if (MobileServicesChecker.getServiceType(GBApplication.getAppContext()) == MobileServices.Type.HMS) {
            this.getLayoutInflater().inflate(MapsResources.layout.gb_hms_map_fragment, frameLayout2);
            holder.hmsMapFragment = (GBUnitListHmsMapFragment) fragmentManager.findFragmentById(MapsResources.id.gb_map);
            holder.hmsMapFragment.setInfoWindowAdapter(null);
            holder.hmsMapFragment.initMap();
        }
        else {
            this.getLayoutInflater().inflate(MapsResources.layout.gb_gms_map_fragment, frameLayout2);
            holder.gmsMapFragment = (GBUnitListMapFragment) fragmentManager.findFragmentById(MapsResources.id.gb_map);
            holder.gmsMapFragment.setInfoWindowAdapter((GoogleMap.InfoWindowAdapter) null);
            holder.gmsMapFragment.initMap();
        }
        this.addTab(this.getResources().getString(R.string.unit_text_atm));
        this.addTab(this.getResources().getString(R.string.unit_text_branch));
        // Falls back to the first tab when there is no page output.
        int selectedTab = 0;
        if (this.pageOutput != null) {
            selectedTab = this.pageOutput.selectedTab;
        }
        this.selectTab(selectedTab);
        this.currentTab = CurrentTab.get(selectedTab);
        // Request code 111 must match the check in onPermissionResult; a result with any other
        // code is handled like a denial.
        LocationPermissionHelper.requestPermission(this, 111);
        return linearLayout2;
    }

    private void updateDirectChannelsView() {
        final boolean isBranchTab = this.currentTab == CurrentTab.BRANCH;
        if (isBranchTab) {
            this.directChannelsView.setVisibility(0);
            final TextView textView = this.directChannelsView.findViewById(R.id.how_to_do_on_digital_branch_operations_text);
            textView.setText(this.getResources().getString(R.string.activity_title_direct_to_direct_channels));
            // 17 is Gravity.CENTER.
            textView.setGravity(17);
            this.directChannelsView.setOnClickListener(new DirectChannelsClickListener(this));
        }
        else {
            // 8 is View.GONE.
            this.directChannelsView.setVisibility(8);
        }
    }

    @Override
    public final void onTabSelected(final String tabTitle, final int tabIndex) {
        super.onTabSelected(tabTitle, tabIndex);
        // A tab change resets the search, drops both cached filter definitions so the next filter
        // click fetches them again, and returns mapState to its initial value.
        this.currentTab = CurrentTab.get(tabIndex);
        this.searchView.resetSearch();
        this.atmFilterOutput = null;
        this.branchFilterOutput = null;
        this.selectedTab = tabIndex;
        this.mapState = MapState.setInitial();
        // If a list is on the back stack it is reloaded for the new tab; otherwise the running
        // request is cancelled and the map is recentred, but only when location providers are on.
        if (this.hasFragmentWithTag(UnitListFragment.TAG)) {
            this.loadUnitsFromLastLocation();
        }
        else {
            if (this.pendingRequest != null && this.pendingRequest.running) {
                this.pendingRequest.cancel();
            }
            if (this.checkLocationEnabled()) {
                final MapFragmentHolder mapHolder = this.mapHolder;
                final MobileServicesChecker checker = MobileServicesChecker.INSTANCE;
                if (MobileServicesChecker.getServiceType(GBApplication.getAppContext()) == MobileServices.Type.HMS) {
                    mapHolder.hmsMapFragment.moveToCurrentLocation();
                }
                else {
                    mapHolder.gmsMapFragment.moveToCurrentLocation();
                }
            }
        }
        this.updateDirectChannelsView();
    }

    /**
     * Returns true only when both the GPS and the network providers are enabled; when both are
     * off, only the GPS message is shown, because the GPS check comes first.
     */
    private boolean checkLocationEnabled() {
        final LocationManager locationManager = (LocationManager) this.getSystemService("location");
        final boolean gpsDisabled = !locationManager.isProviderEnabled("gps");
        final boolean networkDisabled = !locationManager.isProviderEnabled("network");
        if (!gpsDisabled && !networkDisabled) {
            return true;
        }
        if (gpsDisabled) {
            this.showLocationErrorDialog(this.getResources().getString(R.string.find_garanti_gps_error));
        }
        else if (networkDisabled) {
            this.showLocationErrorDialog(this.getResources().getString(R.string.pfm_wants_to_access_current_location_give_permission));
        }
        return false;
    }

    /**
     * A new warning dialog is not created while the previous one is still added.
     * Its positive button leads to the location settings.
     */
    private void showLocationErrorDialog(final String s) {
        if (this.locationDialog != null) {
            final DialogFragment locationDialog = this.locationDialog;
            if (locationDialog != null && locationDialog.isAdded()) {
                return;
            }
        }
        (this.locationDialog = this.showWarningDialog(this.getResources().getString(R.string.warning), s)).positiveButtonListener = new LocationSettingsClickListener(this);
    }

    @Override
    public final void dismissLocationDialog() {
        // The field is not cleared after dismissal; showLocationErrorDialog relies on isAdded to
        // allow the next dialog.
        final DialogFragment locationDialog = this.locationDialog;
        if (locationDialog != null) {
            locationDialog.dismiss();
        }
    }

    @Override
    public final String getPageName() {
        return this.getResources().getString(R.string.page_name_branch_atm);
    }

    @Override
    public final void onMarkerClicked(final Unit unit) {
        // Selecting a marker leaves list mode, hides the search results and the keyboard, then
        // focuses the map on the unit; a failure while hiding the keyboard is ignored.
        this.popFragmentByTag(UnitListFragment.TAG);
        this.currentScreen = CurrentScreen.MAP;
        final SearchViewWithFilter searchView = this.searchView;
        searchView.clearButton.setVisibility(8);
        searchView.resultsView.setVisibility(8);
        final View editText = this.searchView.getEditText();
        try {
            ((InputMethodManager) this.getSystemService("input_method")).hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
        catch (Throwable ignored) {
        }
        this.mapHolder.showUnit(unit);
    }

    @Override
    public final void onUnitDetailRequested(final Unit selectedUnit) {
        // Opens the detail page with the unit and the tab it was found under; onInfoWindowClicked
        // builds the same parameters.
        final AtmBranchDetailPageParameters atmBranchDetailPageParameters = new AtmBranchDetailPageParameters();
        atmBranchDetailPageParameters.selectedUnit = selectedUnit;
        atmBranchDetailPageParameters.currentTab = this.currentTab;
        new PageNavigator(new WeakReference<>(this)).navigate("cs//atmView", atmBranchDetailPageParameters, false);

    }

    @Override
    public final void onUnitListItemClicked(final Unit unit) {
        final MobileServicesChecker checker = MobileServicesChecker.INSTANCE;
        MobileServicesChecker.getServiceType(GBApplication.getAppContext());
        final MobileServices.Type hmsType = MobileServices.Type.HMS;
        this.popFragmentByTag(UnitListFragment.TAG);
        this.currentScreen = CurrentScreen.MAP;
        final SearchViewWithFilter searchView = this.searchView;
        searchView.clearButton.setVisibility(8);
        searchView.resultsView.setVisibility(8);
        final View editText = this.searchView.getEditText();
        try {
            ((InputMethodManager) this.getSystemService("input_method")).hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
        catch (Throwable ignored) {
        }
        this.mapHolder.showUnit(unit);
        // Page name parts are resolved but not used.
        this.getResources().getString(R.string.page_name_separator);
        this.getResources().getString(R.string.page_name_atm_list);
        this.getResources().getString(R.string.page_name_separator);
        if (this.currentTab == CurrentTab.ATM) {
            this.getResources().getString(R.string.atm_detail_pop_over_title);
        }
        else if (this.currentTab == CurrentTab.BRANCH) {
            this.getResources().getString(R.string.page_name_branch_detail_pop_over_title);
        }
    }

    @Override
    public final void hideSearchKeyboard() {
        this.searchView.getEditText().clearFocus();
        final View editText = this.searchView.getEditText();
        try {
            ((InputMethodManager) this.getSystemService("input_method")).hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
        catch (Throwable ignored) {
        }
    }

    @Override
    public final UnitListFragment.UnitNoDataType getNoDataType() {
        // FILTER takes priority over the map state: after a filter change with mapState INITIAL,
        // an empty result still reports FILTER.
        if (this.filterApplied) {
            return UnitListFragment.UnitNoDataType.FILTER;
        }
        if (this.mapState == MapState.INITIAL) {
            return UnitListFragment.UnitNoDataType.NEAREST;
        }
        return UnitListFragment.UnitNoDataType.SEARCH;
    }

    @Override
    public final void saveState(final Bundle bundle) {
        bundle.putBoolean("val", true);
        super.saveState(bundle);
    }

    private void popFragmentByTag(final String str) {
        final FragmentManager manager = this.getSupportFragmentManager();
        // popBackStack only enqueues the pop, so the entries read in later passes are still those
        // present when the loop began.
        int size = manager.getBackStackEntryCount();
        // Walks the back stack from the top and pops every entry with the given name.
        while (true) {
            final int index = size - 1;
            if (size <= 0) {
                return;
            }
            final String name = manager.getBackStackEntryAt(index).getName();
            if (name != null && name.equals(str)) {
                manager.popBackStack(name, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
            size = index;
        }
    }

    /**
     * Compares back stack entry names, not fragment tags; this works because the list fragment is
     * added to the back stack under its TAG.
     */
    private boolean hasFragmentWithTag(final String s) {
        final FragmentManager manager = this.getSupportFragmentManager();
        int size = manager.getBackStackEntryCount();
        while (true) {
            final int index = size - 1;
            if (size <= 0) {
                return false;
            }
            final String name = manager.getBackStackEntryAt(index).getName();
            if (name != null && name.equals(s)) {
                return true;
            }
            size = index;
        }
    }

    @Override
    public final void onCancel() {
        // These callbacks serve tasks that use the activity as their listener; loadUnits gives
        // each unit request its own listener instead.
        this.hideLoading();
    }

    @Override
    public final void onError(final ErrorOutput errorOutput) {
        this.hideLoading();
    }

    @Override
    public final void onSuccess(final BaseOutputBean baseOutputBean) {
        this.hideLoading();
    }

    @Override
    public final void onStart() {
        this.showLoading();
    }

    @Override
    public void onBackPressed() {
        // Runs before super so the title, tabs, list fragment and request are reset before the
        // default back handling.
        this.resetMapScreen();
        super.onBackPressed();
    }

    private void resetMapScreen() {
        this.setPageTitle(this.getResources().getString(R.string.find_garanti_title));
        this.tabLayout.setVisibility(View.VISIBLE);
        // On the list screen the list is popped; on the map screen a running unit request is
        // cancelled instead.
        if (this.currentScreen == CurrentScreen.LIST) {
            this.popFragmentByTag(UnitListFragment.TAG);
            this.currentScreen = CurrentScreen.MAP;
        }
        else if (this.pendingRequest != null && this.pendingRequest.running) {
            this.pendingRequest.cancel();
        }
        this.currentScreen = CurrentScreen.MAP;
    }

    @Override
    public final void onLocationSettingsChanged() {
        // Checks the providers again, showing the dialog if one is still off, and restarts
        // location updates either way.
        this.checkLocationEnabled();
        this.mapHolder.startLocationUpdates();
    }

    @Override
    public final void onLocationsReady(final Location location, final Location location2) {
        this.loadUnits(location, location2);
    }

    @Override
    public final void onNearestUnitsRequested() {
        // Adds the nearest option only to the two search-based states: ONLY_SEARCH becomes
        // SEARCH_AND_NEAREST, and INITIAL stays as it is.
        if (this.mapState == MapState.ONLY_SEARCH) {
            this.mapState = MapState.SEARCH_AND_NEAREST;
        }
        else if (this.mapState == MapState.SEARCH_AND_FILTER) {
            this.mapState = MapState.SEARCH_AND_FILTER_AND_NEAREST;
        }
    }

    @Override
    public void onWindowFocusChanged(final boolean b) {
        super.onWindowFocusChanged(b);
        // Whenever the window regains focus, for example after returning from system settings, the
        // providers are checked again; the isAdded check stops a second dialog from stacking.
        if (b) {
            this.checkLocationEnabled();
        }
        super.onWindowFocusChanged(b);
    }

    private AtmBranchOperationsInput buildOperationsInput(final Location location, final Location location2) {
        final AtmBranchOperationsInput atmBranchOperationsInput = new AtmBranchOperationsInput();
        atmBranchOperationsInput.addSecurityValues("");
        // ATM and BRANCH map to their own unit types, and any other tab value falls back to
        // UNIT_ALL.
        atmBranchOperationsInput.unitType = ((this.currentTab == CurrentTab.ATM) ? UnitType.ATM.getUnitType() : ((this.currentTab == CurrentTab.BRANCH) ? UnitType.BRANCH.getUnitType() : UnitType.UNIT_ALL.getUnitType()));
        // The arguments are swapped on purpose: the first UnitLocationInfoInput argument is built
        // from location and the second from location2, which loadUnitsFromLastLocation passes as
        // the last location and the map centre.
        final LocationInfoInput locationInfoInput = new LocationInfoInput(location2);
        final LocationInfoInput locationInfoInput2 = new LocationInfoInput(location);
        atmBranchOperationsInput.unitLocationInfo = new UnitLocationInfoInput(locationInfoInput2, locationInfoInput, 2);
        final SearchInfoInput searchInfo = new SearchInfoInput();
        // The search type comes from mapState's state value, so the same keyword is sent
        // differently with and without filter or nearest options.
        searchInfo.searchType = SearchType.get(this.mapState.getState()).getType();
        searchInfo.keyword = this.searchKeyword;
        searchInfo.selectedProperties = this.selectedFilterParams.selectedProperties;
        atmBranchOperationsInput.searchInfo = searchInfo;
        return atmBranchOperationsInput;
    }

    private void loadUnits(final Location location, final Location location2) {
        // Captured before the request so the response goes to the screen that was active when it
        // started, even if the user has switched screens since.
        final boolean isListScreen = this.currentScreen == CurrentScreen.LIST;
        final AtmBranchOperationsInput buildOperationsInput = this.buildOperationsInput(location, location2);
        // A running earlier request is cancelled before the new one replaces it.
        if (this.pendingRequest != null && this.pendingRequest.running) {
            this.pendingRequest.cancel();
        }
        (this.pendingRequest = createUnitRequest()).listener = new ServiceTask.Listener() {


            @Override
            public final void onStart() {
                // Only list requests show the loading indicator; map refreshes update the markers
                // without it.
                if (isListScreen) {
                    AtmBranchMapActivity.this.showLoading();
                }
            }

            @Override
            public final void onSuccess(final BaseOutputBean baseOutputBean) {
                if (isListScreen) {
                    AtmBranchMapActivity.this.hideLoading();
                }
                // For a null output or a finishing activity, nothing is shown and filterApplied
                // keeps its value because this returns before the reset.
                if (baseOutputBean == null || AtmBranchMapActivity.this.isFinishing()) {
                    return;
                }
                if (isListScreen) {
                    final UnitInfoMobileOutput unitInfoMobileOutput = (UnitInfoMobileOutput)baseOutputBean;
                    // A response without a unit list changes nothing on screen and also leaves
                    // filterApplied unchanged.
                    if (unitInfoMobileOutput.getUnitList() == null) {
                        return;
                    }
                    // In list mode the same units also become the map markers, so the map matches
                    // the list when it is popped.
                    final ArrayList<Unit> units = UnitListConverter.toArrayList(unitInfoMobileOutput.getUnitList());
                    final MapFragmentHolder mapHolder = AtmBranchMapActivity.this.mapHolder;
                    final MobileServicesChecker checker = MobileServicesChecker.INSTANCE;
                    if (MobileServicesChecker.getServiceType(GBApplication.getAppContext()) == MobileServices.Type.HMS) {
                        mapHolder.hmsMapFragment.showUnits(units);
                    }
                    else {
                        mapHolder.gmsMapFragment.showUnits(units);
                    }
                    // An existing list is updated in place: tab id 0 uses the ATM adapter, 1 the
                    // branch adapter, and any other id keeps the current adapter but still
                    // refreshes.
                    if (AtmBranchMapActivity.this.hasFragmentWithTag(UnitListFragment.TAG)) {
                        final UnitListFragment unitListFragment = (UnitListFragment) AtmBranchMapActivity.this.getSupportFragmentManager().findFragmentByTag(UnitListFragment.TAG);
                        final int tabId = AtmBranchMapActivity.this.currentTab.getId();
                        unitListFragment.currentTab = UnitListFragment.CurrentTab.get(tabId);
                        if (tabId == 0) {
                            UnitListFragment.UnitAdapter.setUnits(unitListFragment.atmAdapter, units);
                            unitListFragment.unitListView.setAdapter(unitListFragment.atmAdapter);
                        }
                        else if (tabId == 1) {
                            UnitListFragment.UnitAdapter.setUnits(unitListFragment.branchAdapter, units);
                            unitListFragment.unitListView.setAdapter(unitListFragment.branchAdapter);
                        }
                        unitListFragment.refreshList();
                    }
                    else {
                        // Otherwise a new list fragment is added under TAG and pushed on the back
                        // stack under TAG, which is what hasFragmentWithTag and popFragmentByTag
                        // look for; commitAllowingStateLoss lets a late response commit after
                        // state has been saved.
                        final FragmentManager fragmentManager = AtmBranchMapActivity.this.getSupportFragmentManager();
                        final UnitListFragment unitListFragment = UnitListFragment.newInstance(UnitListConverter.toArrayList(((UnitInfoMobileOutput) baseOutputBean).getUnitList()), AtmBranchMapActivity.this.currentTab.getId());
                        final FragmentTransaction transaction = fragmentManager.beginTransaction();
                        transaction.setCustomAnimations(R.anim.view_from_top_to_bottom_in, R.anim.view_from_top_to_bottom_out, R.anim.view_from_top_to_bottom_in, R.anim.view_from_top_to_bottom_out);
                        transaction.add(R.id.mapMainLayout, unitListFragment, UnitListFragment.TAG);
                        transaction.addToBackStack(UnitListFragment.TAG);
                        transaction.commitAllowingStateLoss();
                        AtmBranchMapActivity.this.setPageTitle(AtmBranchMapActivity.this.getResources().getString(R.string.atm_brach_finder));
                        final EditText searchEditText = AtmBranchMapActivity.this.searchView.getEditText();
                        try {
                            // The keyboard is opened 200 ms later through a Handler bound to the
                            // current thread's looper; a failure while posting is ignored.
                            new Handler().postDelayed(new ShowKeyboardRunnable(AtmBranchMapActivity.this, searchEditText), 200L);
                        }
                        catch (Throwable ignored) {
                        }
                        AtmBranchMapActivity.this.getResources().getString(R.string.page_name_separator);
                        AtmBranchMapActivity.this.getResources().getString(R.string.page_name_atm_list);
                    }
                }
                else {
                    final MapFragmentHolder mapHolder2 = AtmBranchMapActivity.this.mapHolder;
                    final MobileServicesChecker checker2 = MobileServicesChecker.INSTANCE;
                    if (MobileServicesChecker.getServiceType(GBApplication.getAppContext()) == MobileServices.Type.HMS) {
                        // In map mode the raw output goes to the active map fragment, only if it
                        // exists and the activity is not finishing.
                        if (mapHolder2.hmsMapFragment != null && !AtmBranchMapActivity.this.isFinishing()) {
                            mapHolder2.hmsMapFragment.updateUnits(baseOutputBean);
                        }
                    }
                    else if (mapHolder2.gmsMapFragment != null && !AtmBranchMapActivity.this.isFinishing()) {
                        mapHolder2.gmsMapFragment.updateUnits(baseOutputBean);
                    }
                }
                // Reached only after a response was shown, so FILTER no-data applies up to the
                // first successful load after a filter change.
                AtmBranchMapActivity.this.filterApplied = false;
            }

            @Override
            public final void onError(final ErrorOutput errorOutput) {
                if (isListScreen) {
                    AtmBranchMapActivity.this.hideLoading();
                }
            }

            @Override
            public final void onCancel() {
                if (isListScreen) {
                    AtmBranchMapActivity.this.hideLoading();
                }
            }
        };
        this.pendingRequest.execute(buildOperationsInput);
    }

    @Override
    public void onDestroy() {
        // Cancelled whether or not it is still running.
        if (this.pendingRequest != null) {
            this.pendingRequest.cancel();
        }
        super.onDestroy();
    }

    @Override
    public final void onSearchTouched() {
        // Entering the search field switches to list mode once, clears any old list and loads, so
        // the response creates a new list fragment.
        if (this.currentScreen != CurrentScreen.LIST) {
            this.currentScreen = CurrentScreen.LIST;
            this.popFragmentByTag(UnitListFragment.TAG);
            this.loadUnitsFromLastLocation();
        }
    }

    @Override
    public final void onSearchTextCleared() {
        // Only the search option is removed; the stored keyword stays as it is.
        this.mapState = MapState.removeSearchOption(this.mapState);
    }

    @Override
    public final void onResetClicked() {
        this.mapState = MapState.setInitial();
        this.resetMapScreen();
        this.searchView.clearSearchText();
        // Only the current tab's filter fragment is reset, and only if one was created earlier.
        if (this.currentTab == CurrentTab.ATM && this.atmFilterFragment != null) {
            final AtmFilterFragment atmFilterFragment = this.atmFilterFragment;
            atmFilterFragment.atmTypeGroup.clearSelection();
            atmFilterFragment.featureGroup.clearSelection();
            atmFilterFragment.serviceGroup.clearSelection();
            atmFilterFragment.resetFilters();
        }
        else if (this.currentTab == CurrentTab.BRANCH && this.branchFilterFragment != null) {
            final BranchFilterFragment branchFilterFragment = this.branchFilterFragment;
            branchFilterFragment.branchTypeGroup.clearSelection();
            branchFilterFragment.serviceGroup.clearSelection();
            branchFilterFragment.workingHoursGroup.reset();
            branchFilterFragment.resetFilters();
        }
        this.loadUnitsFromLastLocation();
    }

    private void loadUnitsFromLastLocation() {
        final MapFragmentHolder mapHolder = this.mapHolder;
        final MobileServicesChecker checker = MobileServicesChecker.INSTANCE;
        // The last known location and the map centre both come from the active map fragment and
        // are passed to loadUnits in that order.
        final Location location = (MobileServicesChecker.getServiceType(GBApplication.getAppContext()) == MobileServices.Type.HMS) ? mapHolder.hmsMapFragment.getLastLocation() : mapHolder.gmsMapFragment.getLastLocation();
        final MapFragmentHolder mapHolder2 = this.mapHolder;
        final MobileServicesChecker checker2 = MobileServicesChecker.INSTANCE;
        this.loadUnits(location, (MobileServicesChecker.getServiceType(GBApplication.getAppContext()) == MobileServices.Type.HMS) ? mapHolder2.hmsMapFragment.getCenterLocation() : mapHolder2.gmsMapFragment.getCenterLocation());
    }

    @Override
    public final void onSearchTextChanged(final String searchKeyword) {
        // With minSearchLength 3, "ab" only resets mapState, while "abc" stores the keyword, adds
        // the search option and starts a request.
        if (searchKeyword.length() >= this.minSearchLength) {
            this.searchKeyword = searchKeyword;
            this.mapState = MapState.addSearchOption(this.mapState);
            this.loadUnitsFromLastLocation();
        }
        else {
            // setInitial also drops any filter or nearest option held in mapState.
            this.mapState = MapState.setInitial();
        }
    }

    @Override
    public void onFilterClicked(final View anchorView) {
        this.searchView.getEditText().clearFocus();
        final View editText = this.searchView.getEditText();
        try {
            ((InputMethodManager) this.getSystemService("input_method")).hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
        catch (Throwable ignored) {
        }
        // The flag blocks repeated clicks while a pop-over is opening. It is set back to true when
        // a pop-over animation ends, or when the filter definition request fails.
        if (this.filterClickEnabled) {
            this.filterClickEnabled = false;
            this.anchorView = anchorView;
            // A cached definition for the current tab is shown right away without a request.
            if (this.currentTab == CurrentTab.BRANCH && this.branchFilterOutput != null) {
                this.showFilterPopOver((BaseOutputBean) this.branchFilterOutput);
                return;
            }
            if (this.currentTab == CurrentTab.ATM && this.atmFilterOutput != null) {
                this.showFilterPopOver((BaseOutputBean) this.atmFilterOutput);
                return;
            }
            // The alternate service channel chooses the alternate service classes.
            ServiceType requestType;
            if (this.currentTab == CurrentTab.BRANCH) {
                requestType = ServiceChannel.isAlternate() ? new AlternateBranchFilterService() : new BranchFilterService();
            }
            else {
                requestType = ServiceChannel.isAlternate() ? new AlternateAtmFilterService() : new AtmFilterService();
            }
            final PublicBaseMobileInput publicBaseMobileInput = new PublicBaseMobileInput();
            publicBaseMobileInput.addSecurityValues("");
            // A successful response opens the pop-over; an error turns clicks back on so the user
            // can try again, and the launcher holds the activity only through a weak reference.
            new ServiceLauncher(new WeakReference<AtmBranchMapActivity>(this)).launch(publicBaseMobileInput, requestType, response -> this.showFilterPopOver((BaseOutputBean) response), errorOutput -> this.filterClickEnabled = true, ServiceCallOptions.DEFAULT);
        }
    }

    private void showFilterPopOver(final BaseOutputBean output) {
        // The pop-over is inflated without a parent and added on top of the window's content view.
        final ViewGroup viewGroup = (ViewGroup) AppConnectInternal.findViewById(this.getWindow().getDecorView(), android.R.id.content);
        this.popOverView = LayoutInflater.from(this).inflate(R.layout.pop_over_selection_base_frame_layout, (ViewGroup) null);
        viewGroup.addView(this.popOverView);
        this.triangleView = (ImageView) AppConnectInternal.findViewById(this.popOverView, R.id.triangle_view);
        this.animatedView = (LinearLayout) AppConnectInternal.findViewById(this.popOverView, R.id.animated_view);
        this.insideFrame = (FrameLayout) AppConnectInternal.findViewById(this.popOverView, R.id.inside_frame);
        // Needs anchorView and the views found above, so it must run after them.
        this.positionAnimatedView();
        final ImageView triangleView = this.triangleView;
        final int[] location = new int[2];
        this.anchorView.getLocationOnScreen(location);
        triangleView.setX((float) location[0]);
        // Tapping the pop-over's background dismisses it through this listener.
        this.popOverView.setOnClickListener(new PopOverDismissListener(this));
        // The filter fragment is placed in the inner frame before the show animation starts.
        this.showFilterFragment(output);
        this.animatePopOver(false);
    }

    @Override
    public final void onPermissionResult(final int requestCode, final boolean granted) {
        // A denial or a foreign request code lifts the touch block but leaves the page inert: map
        // gestures and the search bar are disabled and no location updates start.
        if (requestCode != 111 || !granted) {
            this.getWindow().clearFlags(16);
            final MapFragmentHolder mapHolder = this.mapHolder;
            final MobileServicesChecker checker = MobileServicesChecker.INSTANCE;
            if (MobileServicesChecker.getServiceType(GBApplication.getAppContext()) == MobileServices.Type.HMS) {
                mapHolder.hmsMapFragment.map.getUiSettings().setAllGesturesEnabled(false);
            }
            else {
                mapHolder.gmsMapFragment.map.getUiSettings().setAllGesturesEnabled(false);
            }
            this.searchView.setViewsUnclickable();
            return;
        }
        // When permission is granted, the providers are checked, gestures and search are enabled,
        // and location updates start; later location callbacks then start loadUnits.
        this.checkLocationEnabled();
        this.getWindow().clearFlags(16);
        final MapFragmentHolder mapHolder2 = this.mapHolder;
        final MobileServicesChecker checker2 = MobileServicesChecker.INSTANCE;
        if (MobileServicesChecker.getServiceType(GBApplication.getAppContext()) == MobileServices.Type.HMS) {
            mapHolder2.hmsMapFragment.map.getUiSettings().setAllGesturesEnabled(true);
        }
        else {
            mapHolder2.gmsMapFragment.map.getUiSettings().setAllGesturesEnabled(true);
        }
        this.searchView.setViewsClickable();
        this.mapHolder.startLocationUpdates();
    }

    @Override
    public final void onLocationsChanged(final Location location, final Location location2) {
        this.loadUnits(location, location2);
    }

    @Override
    public final void onCurrentLocationRequested() {
        // Applies the same state changes as onNearestUnitsRequested.
        if (this.mapState == MapState.ONLY_SEARCH) {
            this.mapState = MapState.SEARCH_AND_NEAREST;
        }
        else if (this.mapState == MapState.SEARCH_AND_FILTER) {
            this.mapState = MapState.SEARCH_AND_FILTER_AND_NEAREST;
        }
    }

    @Override
    public final void onUnitMarkerSelected(final Unit unit) {
        this.popFragmentByTag(UnitListFragment.TAG);
        this.currentScreen = CurrentScreen.MAP;
        final SearchViewWithFilter searchView = this.searchView;
        searchView.clearButton.setVisibility(8);
        searchView.resultsView.setVisibility(8);
        final View editText = this.searchView.getEditText();
        try {
            ((InputMethodManager) this.getSystemService("input_method")).hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
        catch (Throwable ignored) {
        }
        this.mapHolder.showUnit(unit);
    }

    @Override
    public final void onInfoWindowClicked(final Unit selectedUnit) {
        final AtmBranchDetailPageParameters atmBranchDetailPageParameters = new AtmBranchDetailPageParameters();
        atmBranchDetailPageParameters.selectedUnit = selectedUnit;
        atmBranchDetailPageParameters.currentTab = this.currentTab;
        new PageNavigator(new WeakReference<>(this)).navigate("cs//atmView", atmBranchDetailPageParameters, false);
    }

    /**
     * The scale pivots at the screen's right edge, 24 dp below the top of the animated view. At
     * density 3.0 that is 72 px, in the view's own coordinates.
     */
    private ScaleAnimation createPopOverAnimation(final boolean hide) {
        final AnimationParams animationParams = new AnimationParams();
        final DisplayMetrics displayMetrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        animationParams.pivotX = displayMetrics.widthPixels;
        animationParams.pivotY = Math.round(TypedValue.applyDimension(1, 24.0f, this.getResources().getDisplayMetrics()));
        animationParams.duration = 600L;
        ScaleAnimation scaleAnimation;
        if (hide) {
            // Hiding scales from 1 to 0 and showing from 0 to 1; fillAfter keeps the end scale, so
            // a hidden pop-over stays collapsed until it is removed.
            scaleAnimation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, animationParams.pivotX, animationParams.pivotY);
        }
        else {
            scaleAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, animationParams.pivotX, animationParams.pivotY);
        }
        scaleAnimation.setDuration(animationParams.duration);
        scaleAnimation.setFillBefore(false);
        scaleAnimation.setFillAfter(true);
        return scaleAnimation;
    }

    public final void animatePopOver(final boolean removeAfterAnimation) {
        // The triangle stays hidden until the animation actually starts.
        this.triangleView.setVisibility(View.INVISIBLE);
        final Animation animation = this.createPopOverAnimation(removeAfterAnimation);
        this.animatedView.startAnimation(animation);
        // The listener is attached after startAnimation, which still works because the animation
        // only begins on a later frame.
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public final void onAnimationStart(final Animation animation) {
                AtmBranchMapActivity.this.triangleView.setVisibility(View.VISIBLE);
            }

            @Override
            public final void onAnimationEnd(final Animation animation) {
                // Clicks are turned back on at the end of both the show and the hide animation.
                AtmBranchMapActivity.this.filterClickEnabled = true;
                // Only a hide animation removes the layer; after a show it stays in place.
                if (removeAfterAnimation) {
                    ((ViewGroup) AppConnectInternal.findViewById(AtmBranchMapActivity.this.getWindow().getDecorView(), android.R.id.content)).removeView(AtmBranchMapActivity.this.popOverView);
                }
            }

            @Override
            public final void onAnimationRepeat(final Animation animation) {
            }
        });
    }

    private void positionAnimatedView() {
        // The pop-over's left edge is at the screen's left and its top at the filter button's top
        // on screen.
        this.animatedView.setX(0.0f);
        final LinearLayout animatedView = this.animatedView;
        final int[] location = new int[2];
        this.anchorView.getLocationOnScreen(location);
        animatedView.setY((float) location[1]);
    }

    private void showFilterFragment(final BaseOutputBean baseOutputBean) {
        if (baseOutputBean instanceof AtmFilterOutput) {
            // Only the first definition is cached here; later changes are stored through
            // storeFilterOutput, and a new fragment is built every time the pop-over opens.
            if (this.atmFilterOutput == null) {
                this.atmFilterOutput = (AtmFilterOutput) baseOutputBean;
            }
            (this.atmFilterFragment = AtmFilterFragment.newInstance(this.atmFilterOutput)).filterListener = this;
            this.atmFilterFragment.setContentHeightListener(this);
            final FragmentManager fragmentManager = this.getSupportFragmentManager();
            final FragmentTransaction transaction = fragmentManager.beginTransaction();
            final int id = this.insideFrame.getId();
            final AtmFilterFragment atmFilterFragment = this.atmFilterFragment;
            final String tag = AtmFilterFragment.TAG;
            // replace keeps only one filter fragment in the inner frame.
            transaction.replace(id, atmFilterFragment, tag);
            transaction.commit();
        }
        else if (baseOutputBean instanceof BranchFilterOutput) {
            if (this.branchFilterOutput == null) {
                this.branchFilterOutput = (BranchFilterOutput) baseOutputBean;
            }
            (this.branchFilterFragment = BranchFilterFragment.newInstance(this.branchFilterOutput)).filterListener = this;
            this.branchFilterFragment.setContentHeightListener(this);
            final FragmentManager fragmentManager2 = this.getSupportFragmentManager();
            final FragmentTransaction transaction2 = fragmentManager2.beginTransaction();
            final int id2 = this.insideFrame.getId();
            final BranchFilterFragment branchFilterFragment = this.branchFilterFragment;
            final String tag2 = BranchFilterFragment.TAG;
            transaction2.replace(id2, branchFilterFragment, tag2);
            transaction2.commit();
        }
    }

    @Override
    public final void onFilterCleared(final BaseGsonOutput baseGsonOutput) {
        // Clearing removes the filter option and marks filterApplied, so an empty result reports
        // FILTER; then the icon is reset, the pop-over hides and the units reload.
        this.mapState = MapState.removeFilterOption(this.mapState);
        this.filterApplied = true;
        final SearchViewWithFilter searchView = this.searchView;
        searchView.filterButton.setImageDrawable(DrawableLoader.getDrawable(searchView.context, WidgetResources.drawable.filter_icon));
        this.animatePopOver(true);
        this.storeFilterOutput(baseGsonOutput);
    }

    private void storeFilterOutput(final BaseGsonOutput baseGsonOutput) {
        // The output must match the current tab's type, or the cast throws ClassCastException.
        if (this.currentTab == CurrentTab.ATM) {
            this.atmFilterOutput = (AtmFilterOutput) baseGsonOutput;
        }
        else {
            this.branchFilterOutput = (BranchFilterOutput) baseGsonOutput;
        }
        // Both branches reload; from the map screen it first switches to list mode, so filter
        // results always appear in the list.
        if (this.currentScreen != CurrentScreen.LIST) {
            this.currentScreen = CurrentScreen.LIST;
            this.popFragmentByTag(UnitListFragment.TAG);
            this.loadUnitsFromLastLocation();
        }
        else {
            this.loadUnitsFromLastLocation();
        }
    }

    @Override
    public final void onFilterApplied(final BaseGsonOutput baseGsonOutput, final AtmBranchSelectedFilterParams selectedFilterParams) {
        // The params are stored before the check, so an empty selection is kept as well and then
        // handled as a clear.
        this.selectedFilterParams = selectedFilterParams;
        this.filterApplied = true;
        if (!selectedFilterParams.hasSelectedItem()) {
            this.onFilterCleared(baseGsonOutput);
        }
        else {
            final SearchViewWithFilter searchView = this.searchView;
            searchView.filterButton.setImageDrawable(DrawableLoader.getDrawable(searchView.context, WidgetResources.drawable.filter_icon_selected));
            // A non-empty selection adds the filter option and switches to the selected filter
            // icon.
            this.mapState = MapState.addFilterOption(this.mapState);
            this.animatePopOver(true);
            this.storeFilterOutput(baseGsonOutput);
        }
    }

    /**
     * Picks the alternate unit list service when the alternate channel is active.
     */
    private static ServiceTask createUnitRequest() {
        ServiceType requestType;
        if (!ServiceChannel.isAlternate()) {
            requestType = new UnitListService();
        }
        else {
            requestType = new AlternateUnitListService();
        }
        return new ServiceTask(requestType);
    }

    @Override
    public final void onFilterContentHeightChanged(final int contentHeight) {
        // Available height is screen height minus (pop-over top + 50 dp). With a 2000 px screen,
        // top at 300 and density 3, that is 2000 - 450 = 1550; content 1700 + triangle 30 = 1730
        // is larger, so the height is capped at 1550.
        final int bottomMargin = Math.round(TypedValue.applyDimension(1, 50.0f, this.getResources().getDisplayMetrics()));
        final DisplayMetrics displayMetrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        final int availableHeight = displayMetrics.heightPixels - ((int)this.animatedView.getY() + bottomMargin);
        final int requestedHeight = contentHeight + this.triangleView.getHeight();
        if (requestedHeight > availableHeight) {
            this.animatedView.setLayoutParams(new FrameLayout.LayoutParams(-1, availableHeight));
        }
        else {
            this.animatedView.setLayoutParams(new FrameLayout.LayoutParams(-1, requestedHeight));
        }
    }

    @Override
    public final void onMapLoaded() {
        // Both map callbacks lift the touch block, so whichever arrives first makes the page
        // touchable.
        this.getWindow().clearFlags(16);
    }

    @Override
    public final void onMapReady() {
        this.getWindow().clearFlags(16);
    }

    public static void noOp() {
    }

    @Override
    public final int getPermissionRationaleText(final int n) {
        // The same rationale text is returned for every request code.
        return R.string.atm_permission_text;
    }

    @Override
    public final boolean requiresLocation() {
        // These settings make the permission helper require location, show a rationale and keep
        // asking for updates instead of a single fix.
        return true;
    }

    @Override
    public final void onLocationUpdated(final Location location) {
    }

    @Override
    public final boolean showsPermissionRationale() {
        return true;
    }

    @Override
    public final boolean isSingleLocationRequest() {
        return false;
    }

    @Override
    public final Context getContext() {
        return this;
    }


    /**
     * Groups the pivot and duration values that createPopOverAnimation passes to ScaleAnimation.
     */
    final class AnimationParams
    {


        public float pivotX;
        public float pivotY;
        public long duration;
    }
}
