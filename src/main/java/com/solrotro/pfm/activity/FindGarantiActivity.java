/*
 * Shows nearby ATMs and branches on a map fragment under two tabs, and can show them as a list or
 * as a detail view. When GBUnitListMapFragment reports new camera and user locations,
 * onLocationsUpdated cancels any request still running, builds a UnitInfoMobileInput for the
 * current tab and hands the response back to the map fragment. The list button fetches both unit
 * types, converts each row into an Atm or Branch and pushes a UnitListFragment onto a named
 * back-stack entry. The methods share selectedUnitType, the static UnitDetailFragment.selectedTab
 * and the single unitInfoRequest. pageOutput from applySavedData switches density mode, which
 * changes the service used, the footer bar and the help type.
 */
package com.solrotro.pfm.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewCompat;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.common.pageinitializationparameters.FindGarantiPageOutput;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.cepsubesi.R;
import com.solrotro.maps.fragment.GBUnitListMapFragment;
import com.solrotro.maps.fragment.UnitDetailFragment;
import com.solrotro.maps.fragment.UnitListFragment;
import com.solrotro.maps.input.UnitInfoMobileInput;
import com.solrotro.maps.locationlistener.LocationListenerImpl;
import com.solrotro.maps.output.Atm;
import com.solrotro.maps.output.Branch;
import com.solrotro.maps.output.MapViewInitialServiceData;
import com.solrotro.maps.output.Unit;
import com.solrotro.maps.output.UnitInfoMobileOutput;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.base.BaseAppStepActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.application.TokenizationInfoInput;
import com.solrotro.pfm.input.branchoperations.BranchOperationsListInput;
import com.solrotro.pfm.utils.GTTokenizationActivationUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.core.AnalyticsTracker;
import app.core.ArrowPopOver;
import app.core.AccountDetailNavigator;
import app.core.IntValued;
import app.core.PhoneDialer;
import app.core.PublicUnitInfoService;
import app.core.ScreenUtils;
import app.core.RequestExecutor;
import app.core.SessionManager;
import app.core.UnitInfoService;

/**
 * Implements the map, list, detail, request and location callback interfaces so that the fragments
 * and request executors all call back into this one activity.
 */
public class FindGarantiActivity extends BaseAppStepActivity implements GBUnitListMapFragment.UnitClickListener, UnitDetailFragment.UnitDetailListener, UnitListFragment.UnitListListener, RequestExecutor.ResultListener, LocationListenerImpl.LocationUpdateListener, GBUnitListMapFragment.LocationUpdateListener {

	/**
	 * Tab labels are filled in createContentView. The ATM label is added first, so it gets tab
	 * index 0 and the branch label gets index 1.
	 */
	public String atmTabTitle;
	public String branchTabTitle;

	/**
	 * Provider flags are re-read on every onPageResume, so a change made in system settings is
	 * picked up when the user returns.
	 */
	private boolean gpsEnabled;
	private boolean networkEnabled;
	private LocationManager locationManager;
	/**
	 * The one error dialog kept by showErrorDialog. A dialog that is still showing is dismissed
	 * before a new one replaces it.
	 */
	GTDialog dialog;
	/**
	 * True only until the first onLocationsUpdated call. It is cleared after that call even when a
	 * null camera location meant the flag was never placed in the input.
	 */
	private boolean firstRequest = true;
	/**
	 * The most recent unit request, from either the list button or a location update. Tab changes,
	 * back presses, new locations and onDestroy cancel it through this reference.
	 */
	private RequestExecutor unitInfoRequest = null;

	/**
	 * Detail popover used in lite mode. It is created in onUnitClicked before its direction button
	 * can be pressed, and that button dismisses it.
	 */
	ArrowPopOver unitDetailPopup;

	/**
	 * Set by applySavedData and may be null. In full mode onUnitClicked creates it when absent and
	 * stores the clicked unit in it before navigating.
	 */
	private FindGarantiPageOutput pageOutput;
	/**
	 * Returned by getHowToType. It becomes the density-map type when needDensity is "Y" or when a
	 * response reports showDensity, and goes back to none when a response reports no density.
	 */
	private IntValued howToType = HowToType.HowToTypeNone;
	/**
	 * Once true it stays true in the shown code. It decides whether the catalog_cartoon banner is
	 * shown on the branch tab (index 1).
	 */
	private boolean densityShown = false;

	/**
	 * Index of the current tab: 0 for ATM, 1 for branch. onLocationsUpdated maps it to unit type
	 * "A", "B" or, for any other value, "C".
	 */
	int selectedUnitType;

	@Override
	public final String getDefaultTitle() {
		// Reads the static tab shared with UnitDetailFragment, so the title follows whichever tab
		// was last written there by a tab change, a list load or a back press.
		int tab = UnitDetailFragment.selectedTab;
		if (tab == 0) {
			return getResources().getString(R.string.pfm_title_find_atm);
		} else if (tab == 1) {
			return getResources().getString(R.string.pfm_title_find_branch);
		}
		return getResources().getString(R.string.pfm_title_find_garanti);
	}

	@Override
	public final void applySavedData(BaseOutputBean outputBean, BaseOutputBean pageOutput) {
		// The cast runs before the null check, which is fine because casting null succeeds.
		// needDensity is compared without regard to case, so "y" also turns density mode on.
		this.pageOutput = (FindGarantiPageOutput) pageOutput;
		if (pageOutput != null && "Y".equalsIgnoreCase(this.pageOutput.needDensity)) {
			howToType = HowToType.HowToTypeDensityMap;
			// Records that density mode is already active, so the first showDensity response in
			// onLocationsUpdated does not add the help button again.
			densityShown = true;
		} else {
			howToType = HowToType.HowToTypeNone;
		}
	}

	@Override
	protected final void onLayoutReady(Bundle savedInstanceState) {
		super.onLayoutReady(savedInstanceState);
		// operationType 1 returns to the map. The detail and list entries are popped, and the unit
		// passed in, if any, is flagged for the map fragment to highlight.
		if (pageOutput != null) {
			if (pageOutput.operationType != 0) {
				if (1 == pageOutput.operationType) {
					Unit unit = pageOutput.unit;
					ScreenUtils.setScreenOrientation(this, -1);
					popBackStackByName(UnitDetailFragment.CLASS_NAME);
					popBackStackByName(UnitListFragment.CLASS_NAME);
					FragmentManager fm = getSupportFragmentManager();
					GBUnitListMapFragment fragment = (GBUnitListMapFragment) fm.findFragmentById(R.id.gb_map);
					if (unit != null) {
						fragment.showSelectedUnit = true;
						fragment.selectedUnit = unit;
					}
				}
			}
			// An empty or null title keeps the default header.
			if (pageOutput.title != null && !pageOutput.title.equals("")) {
				setHeaderTitle(pageOutput.title);
			}
		}
		View frameLayout = this.findViewById(R.id.fragment_rotate_header_with_view_group_frame);
		AppBarLayout appBarLayout = (AppBarLayout)frameLayout.findViewById(R.id.app_bar_layout);
		// Zero elevation removes the app bar shadow above the tabs.
		ViewCompat.setElevation(appBarLayout, 0f);
	}

	@Override
	public final IntValued getHowToType() {
		return howToType;
	}

	@Override
	public final View createContentView() {
		// These are static flags, so they affect every UnitDetailFragment created from now on, not
		// only those in this activity.
		UnitDetailFragment.callDisabled = GBApplication.isLiteMode();
		UnitDetailFragment.callUsesListener = true;

		// frameLayout holds the map screen. It is stacked below the density banner inside a
		// vertical container whose -1 sizes mean MATCH_PARENT in both directions.
		FrameLayout frameLayout = new FrameLayout(this);
		final LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mInflater.inflate(R.layout.gb_map_findgaranti_main, frameLayout, true);

		LinearLayout linResult = new LinearLayout(this);
		mInflater.inflate(R.layout.map_density_cartoon, linResult, true);

		LinearLayout secondlinResult = new LinearLayout(this);
		android.widget.LinearLayout.LayoutParams linParam = new android.widget.LinearLayout.LayoutParams(-1, -1);
		secondlinResult.setLayoutParams(linParam);
		secondlinResult.setOrientation(LinearLayout.VERTICAL);
		secondlinResult.addView(linResult);
		secondlinResult.addView(frameLayout);

		// The list button clears any detail or list entry, then loads units around the camera with
		// type "C" and distance 2, and shows the result as a list.
		ImageButton btn = (ImageButton) frameLayout.findViewById(R.id.list_units_button);
		if (btn != null) {
			btn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ScreenUtils.setScreenOrientation(FindGarantiActivity.this, -1);
					popBackStackByName(UnitDetailFragment.CLASS_NAME);
					popBackStackByName(UnitListFragment.CLASS_NAME);
					FragmentManager fm = getSupportFragmentManager();
					GBUnitListMapFragment fragment = (GBUnitListMapFragment) fm.findFragmentById(R.id.gb_map);
					if (fragment != null) {
						ScreenUtils.setScreenOrientation(FindGarantiActivity.this, getResources().getInteger(R.integer.gb_orientation));
						Location location = fragment.getCameraLocation();
						Location userLocation = fragment.getLocation();
						String needDensity = "N";
						// Density mode uses the public service. Otherwise the session-backed
						// service is used only when SessionManager has a current user, and the
						// public service is used in every other case.
						if (pageOutput != null && "Y".equalsIgnoreCase(pageOutput.needDensity)) {
							needDensity = "Y";
							unitInfoRequest = new RequestExecutor(new PublicUnitInfoService());
						} else {
							boolean isAdvancedUser = SessionManager.instance != null && SessionManager.instance.currentUserInfo != null;
							if (!isAdvancedUser) {
								unitInfoRequest = new RequestExecutor(new PublicUnitInfoService());
							} else {
								unitInfoRequest = new RequestExecutor(new UnitInfoService());
							}
						}
						UnitInfoMobileInput unitInfoMobileInput = new UnitInfoMobileInput();
						// Without a camera location the input carries no coordinates, unit type,
						// distance or density flag. The user position is added separately whenever
						// it is known.
						if (location != null) {
							unitInfoMobileInput.setLatitude(location.getLatitude());
							unitInfoMobileInput.setLongitude(location.getLongitude());
							unitInfoMobileInput.setUnitType("C");
							unitInfoMobileInput.setDistance(2);
							unitInfoMobileInput.setNeedDensity(needDensity);
						}
						if (userLocation != null) {
							unitInfoMobileInput.setUserLatitude(userLocation.getLatitude());
							unitInfoMobileInput.setUserLongitude(userLocation.getLongitude());
						}
						// Each request gets its own listener. This one pairs a progress dialog
						// with the request and does nothing on errors or cancellation beyond
						// dismissing it.
						unitInfoRequest.listener = new RequestExecutor.ResultListener() {
							@Override
							public void onRequestStarted() {
								showProgressDialog();
							}

							@Override
							public void onResult(BaseOutputBean output) {
								dismissProgressDialog();
								// Stops a fragment transaction from being started on an activity
								// that is already finishing.
								if (isFinishing()) {
									return;
								}
								if (output == null) {
									return;
								}
								FragmentManager fm = getSupportFragmentManager();
								ArrayList<Unit> unitArrayList = new ArrayList<Unit>();
								// Only rows typed "atm" or "branch" become units. Null rows and
								// any other type are dropped, so the list can be shorter than the
								// response.
								for (int i = 0; i < ((UnitInfoMobileOutput) output).getUnitList().size(); i++) {
									MapViewInitialServiceData mapViewDAO = ((UnitInfoMobileOutput) output).getUnitList().get(i);
									if (mapViewDAO != null) {
										String type = mapViewDAO.unitType;
										if ("atm".equals(type)) {
											Atm atm = new Atm();
											atm.setModel(mapViewDAO.model);
											atm.setHasEnv(mapViewDAO.hasEnv);
											atm.setHasCashPayment(mapViewDAO.hasCashPayment);
											atm.setHasUsdCashPayment(mapViewDAO.hasUsdCashPayment);
											atm.setOpenTime(mapViewDAO.openTime);
											atm.setCode(mapViewDAO.code);
											atm.setBranchCode(mapViewDAO.branchCode);
											atm.setHasUsd(mapViewDAO.hasUsd);
											atm.setCity(mapViewDAO.city);
											atm.setDistance(mapViewDAO.distance);
											atm.setCloseTime(mapViewDAO.closeTime);
											atm.setHasEur(mapViewDAO.hasEur);
											atm.setHasCoin(mapViewDAO.hasCoin);
											atm.setAddress(mapViewDAO.address);
											atm.setName(mapViewDAO.name);
											atm.setLongitude(mapViewDAO.longitude);
											atm.setLatitude(mapViewDAO.latitude);
											atm.setTown(mapViewDAO.town);
											atm.setHasGbp(mapViewDAO.hasGbp);
											atm.setFormattedDistance(mapViewDAO.formattedDistance);
											unitArrayList.add(atm);
										} else if ("branch".equals(type)) {
											Branch branch = new Branch();
											branch.setFax(mapViewDAO.fax);
											branch.setAreaCode(mapViewDAO.areaCode);
											branch.setTownName(mapViewDAO.townName);
											branch.setCityName(mapViewDAO.cityName);
											branch.setCityCode(mapViewDAO.cityCode);
											branch.setAddress1(mapViewDAO.address1);
											branch.setAddress2(mapViewDAO.address2);
											branch.setAddress3(mapViewDAO.address3);
											branch.setCode(mapViewDAO.code);
											branch.setType(mapViewDAO.type);
											branch.setTownCode(mapViewDAO.townCode);
											branch.setDistance(mapViewDAO.distance);
											branch.setZipCode(mapViewDAO.zipCode);
											branch.setName(mapViewDAO.name);
											branch.setLongitude(mapViewDAO.longitude);
											branch.setLatitude(mapViewDAO.latitude);
											branch.setTelephone(mapViewDAO.telephone);
											branch.setOpenAfternoon(mapViewDAO.openAfternoon);
											branch.setAfternoonHours(mapViewDAO.afternoonHours);
											// The branch's gmatic data is copied as a field, not
											// through a setter.
											branch.gmaticInfoOutput = mapViewDAO.gmaticOutput;
											branch.setFormattedDistance(mapViewDAO.formattedDistance);
											unitArrayList.add(branch);
										}
									}
								}
								LinearLayout catalogCartoon = (LinearLayout) FindGarantiActivity.this.findViewById(R.id.catalog_cartoon);
								// The banner is hidden because the list covers the map.
								catalogCartoon.setVisibility(View.GONE);
								// Keeps the static tab in step with the list's tab so the detail
								// fragment and getDefaultTitle agree with it.
								UnitDetailFragment.selectedTab = selectedUnitType;
								UnitListFragment gbUnitDetailFragment = UnitListFragment.newInstanceWithTab(unitArrayList, selectedUnitType);
								FragmentTransaction transaction = fm.beginTransaction();
								// The back-stack entry is named with CLASS_NAME so
								// popBackStackByName and hasBackStackEntry can find it.
								// commitAllowingStateLoss lets this asynchronous result commit
								// even after the state has been saved.
								transaction.add(R.id.mapMainLayout, gbUnitDetailFragment, UnitListFragment.CLASS_NAME);
								transaction.addToBackStack(UnitListFragment.CLASS_NAME);
								transaction.commitAllowingStateLoss();
								setHeaderTitle(getResources().getString(R.string.pfm_title_find_garanti));
								AnalyticsTracker.trackScreen(FindGarantiActivity.this, callerPageName + " : " + getResources().getString(R.string.gb_title_unit_list));
							}

							@Override
							public void onError(ErrorOutput errorOutput) {
								dismissProgressDialog();
							}

							@Override
							public void onRequestCancelled() {
								dismissProgressDialog();
							}
						};
						unitInfoRequest.execute(unitInfoMobileInput);
					}
				}
			});
		}

		GBUnitListMapFragment gbMapFragment = (GBUnitListMapFragment) getSupportFragmentManager().findFragmentById(R.id.gb_map);
		// Lite mode hides the list button and uses plain info windows. Full mode installs the
		// custom info window. Both first clear the current adapter.
		if (GBApplication.isLiteMode()) {
			if (btn != null) {
				btn.setVisibility(View.GONE);
			}
			gbMapFragment.clearInfoWindowAdapter();
			gbMapFragment.setCustomInfoWindow(false);
		} else {
			gbMapFragment.clearInfoWindowAdapter();
			gbMapFragment.setCustomInfoWindow(true);
		}

		LinearLayout footerBar = (LinearLayout) frameLayout.findViewById(R.id.call_garanti);
		TextView phoneView = (TextView) frameLayout.findViewById(R.id.callPhoneNumber);
		TextView phoneText = (TextView) frameLayout.findViewById(R.id.callTextView);
		phoneView.setText("0 850 000 0 000");
		phoneText.setText("Example Help Line");
		// The footer is filled with fixed text and a fixed colour, and works as a call bar.
		footerBar.setBackgroundColor(0xFF2FA8AC);
		// In full mode, density mode turns the footer into a link to branch operations that
		// finishes this screen. Without density mode it asks for confirmation and then dials. In
		// lite mode the footer is hidden.
		if (!GBApplication.isLiteMode()) {
			footerBar.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (pageOutput != null && "Y".equalsIgnoreCase(pageOutput.needDensity)) {
						BranchOperationsListInput branchOperationsListInput = new BranchOperationsListInput();
						TokenizationInfoInput tokenizationInfoInput = GTTokenizationActivationUtils.ˋ(FindGarantiActivity.this);
						branchOperationsListInput.tokenizationInfo = tokenizationInfoInput;
						new AccountDetailNavigator(new WeakReference<>(FindGarantiActivity.this)).launchServiceAndFinish("cs//public/branchoperations", branchOperationsListInput, (BaseOutputBean) null);
						return;
					}
					GTDialog callDialog = GTDialog.newInstanceWithButtons("Example Help Line",
							getResources().getString(R.string.gb_call_confirm_dialog_text, "0 850 000 0 000"),
							GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL, GTDialog.GTDialogType.DEFAULT,
							getResources().getString(R.string.pfm_dialog_call), getResources().getString(R.string.pfm_dialog_cancel));
					// Arguments may be null, so the warning-image flag is set only when a bundle
					// exists.
					if (callDialog.getArguments() != null) {
						callDialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
					}
					callDialog.buttonListener = new GTDialog.ButtonListener() {
						@Override
						public void onButtonClick(int which) {
							// Only the positive button dials. A dialer failure shows the
							// phone-error dialog instead of crashing.
							if (which == DialogInterface.BUTTON_POSITIVE) {
								try {
									PhoneDialer.dial(FindGarantiActivity.this, "+908500000000");
								} catch (Exception e) {
									showErrorDialog(getResources().getString(R.string.pfm_dialog_error_title), getResources().getString(R.string.pfm_dialog_phone_communication_error_message));
								}
							}
						}
					};
					// The dialog is not shown while the activity is stopped. Any Throwable from
					// show is swallowed, so a failed display only means no dialog appears.
					if (activityStatus != ActivityStatus.STOPPED) {
						try {
							callDialog.show(getSupportFragmentManager(), "CALL_ACCOUNT_MANAGER_DIALOG");
						} catch (Throwable e) {
						}
					}
				}
			});
		} else {
			footerBar.setVisibility(View.GONE);
		}

		if (pageOutput != null && "Y".equalsIgnoreCase(pageOutput.needDensity)) {
			int heightInDp = 53;
			final float scale = getResources().getDisplayMetrics().density;
			// Converts 53 dp to pixels, rounding to the nearest value. At density 2.0: 106 + 0.5
			// gives 106, and at 1.5: 79.5 + 0.5 gives 80.
			int heightInPixels = (int) (heightInDp * scale + 0.5f);
			// In density mode the footer becomes a centred, icon-less information label with no
			// phone number.
			footerBar.getLayoutParams().height = heightInPixels;
			phoneView.setVisibility(View.GONE);
			phoneText.setText(getResources().getString(R.string.gb_branch_informtaion_label));
			phoneText.setGravity(Gravity.CENTER);
			LinearLayout icon_container = (LinearLayout) frameLayout.findViewById(R.id.call_icon_container);
			icon_container.setVisibility(View.GONE);
		}

		atmTabTitle = "ATM";
		branchTabTitle = getResources().getString(R.string.gb_unit_type_branch);
		addTextTab(atmTabTitle);
		addTextTab(branchTabTitle);
		// Opens on the tab saved in pageOutput, or on the ATM tab (0) when there is no page
		// output.
		selectTabByIndex(pageOutput != null ? pageOutput.selectedTab : 0);
		return secondlinResult;
	}

	@Override
	protected final void onTabChanged(String title, int tabIndex) {
		super.onTabChanged(title, tabIndex);
		// Both the instance field and the static tab must change together, because requests read
		// the field and titles and details read the static value.
		selectedUnitType = tabIndex;
		UnitDetailFragment.selectedTab = tabIndex;
		// When a list is open, only the list switches tabs and no new request is made. Otherwise
		// the banner is updated, the pending request is cancelled, the map is refreshed and its
		// marker is removed.
		if (hasBackStackEntry(UnitListFragment.CLASS_NAME)) {
			LinearLayout catalogCartoon = (LinearLayout) findViewById(R.id.catalog_cartoon);
			catalogCartoon.setVisibility(View.GONE);
			FragmentManager fm = getSupportFragmentManager();
			UnitListFragment frag = (UnitListFragment) fm.findFragmentByTag(UnitListFragment.CLASS_NAME);
			frag.selectTab(selectedUnitType);
		} else {
			if (densityShown && tabIndex == 1) {
				LinearLayout catalogCartoon = (LinearLayout) findViewById(R.id.catalog_cartoon);
				catalogCartoon.setVisibility(View.VISIBLE);
			} else {
				LinearLayout catalogCartoon = (LinearLayout) findViewById(R.id.catalog_cartoon);
				catalogCartoon.setVisibility(View.GONE);
			}
			if (unitInfoRequest != null && unitInfoRequest.running) {
				unitInfoRequest.cancel();
			}
			FragmentManager fm = getSupportFragmentManager();
			GBUnitListMapFragment gbUnitListMapFragment = (GBUnitListMapFragment) fm.findFragmentById(R.id.gb_map);
			gbUnitListMapFragment.refresh();
			if (gbUnitListMapFragment.marker != null) {
				gbUnitListMapFragment.marker.remove();
			}
		}
	}

	@Override
	public final void onPagePause() {
		// Dismissing here keeps a location warning from lingering while the page is paused.
		// onPageResume decides again whether it is needed.
		if (locationDialog != null)
			locationDialog.dismiss();
	}

	@Override
	public final String getCustomTitle() {
		return getResources().getString(R.string.gb_title_unit_map);
	}

	@Override
	public final void onUnitClicked(final Unit unit) {
		// Any open detail entry is removed first, so a second click does not stack details.
		popBackStackByName(UnitDetailFragment.CLASS_NAME);
		// Lite mode shows the details in an anchored popover. Full mode navigates to the ATM view,
		// passing the unit inside pageOutput.
		if (GBApplication.isLiteMode()) {
			View view = getCurrentContentView();
			String detailTitle = null;
			LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			LinearLayout linLayout = new LinearLayout(this);
			mInflater.inflate(R.layout.findgaranti_detail, linLayout);

			TextView unitNameTextView = (TextView) linLayout.findViewById(R.id.fg_unit_name_textview);
			TextView unitBranchTextView = (TextView) linLayout.findViewById(R.id.fg_unit_branch_name_content_textview);
			TextView unitAddressTextView = (TextView) linLayout.findViewById(R.id.fg_unit_adress_content_textview);
			TableRow unitPhoneTableRow = (TableRow) linLayout.findViewById(R.id.fg_unit_telephone_textview);
			TextView unitPhoneTextView = (TextView) linLayout.findViewById(R.id.fg_unit_telephone_content_textview);

			TableRow unitFaxTableRow = (TableRow) linLayout.findViewById(R.id.fg_unit_fax_textview);
			TextView unitFaxTextView = (TextView) linLayout.findViewById(R.id.fg_unit_fax_content_textview);
			TextView unitDistanceTextView = (TextView) linLayout.findViewById(R.id.fg_unit_distance_content_textview);
			TextView unitDetailTextView = (TextView) linLayout.findViewById(R.id.fg_unit_detail_textview);
			TableRow unitAfternoonOpenTextView = (TableRow) linLayout.findViewById(R.id.fg_open_afternoon);
			TextView unitAfternoonOpenTextViewContent = (TextView) linLayout.findViewById(R.id.fg_open_afternoon_content_textview);

			Button unitGetDirectionButton = (Button) linLayout.findViewById(R.id.fg_get_direction_button);
			ImageView unitIconView = (ImageView) linLayout.findViewById(R.id.find_garanti_icon);

			if (unit instanceof Atm) {
				detailTitle = getResources().getString(R.string.gb_atm);
				Atm atm = (Atm) unit;
				unitAddressTextView.setText(atm.getAddress());
				String detail = "";
				// The branch code is shown only when the ATM code is non-blank. Exceptions while
				// setting it are ignored.
				if (atm.getCode() != null && !"".equals(atm.getCode().trim())) {
					try {
						unitBranchTextView.setText(atm.getBranchCode());
					} catch (Exception e) {

					}
				}
				if (GBApplication.isLiteMode()) {
					// Feature flags count as present when their trimmed value is "E". A
					// cash-payment flag adds two entries.
					if ("E".equals(atm.getHasEnv().trim())) {
						detail = detail + getResources().getString(R.string.gb_env_available);
					}
					if ("E".equals(atm.getHasCashPayment().trim())) {
						detail = detail + ", " + getResources().getString(R.string.gb_cross_load);
						detail = detail + ", " + getResources().getString(R.string.gb_cash_payment);
					}
					if (atm.getHasUsdCashPayment() != null && "E".equals(atm.getHasUsdCashPayment().trim())) {
						detail = detail + ", " + getResources().getString(R.string.gb_usd_cash_payment);
					}
					if ("E".equals(atm.getHasUsd().trim())) {
						detail = detail + ", " + getResources().getString(R.string.gb_usd_banknote);
					}
					if ("E".equals(atm.getHasEur().trim())) {
						detail = detail + ", " + getResources().getString(R.string.gb_eur_banknote);
					}
					if ("E".equals(atm.getHasCoin().trim())) {
						detail = detail + ", " + getResources().getString(R.string.gb_try_coin);
					}
					if ("E".equals(atm.getHasGbp().trim())) {
						detail = detail + ", " + getResources().getString(R.string.gb_gbp_banknote);
					}
					// Each feature is prefixed with ", ", so a leading separator is removed. For
					// example, only USD gives ", USD banknote", which becomes "USD banknote".
					if (detail.startsWith(", ")) {
						detail = detail.substring(2);
					}
					unitDetailTextView.setText(detail);
				} else {
					if ("E".equals(atm.getHasEnv().trim())) {
						detail = detail + getResources().getString(R.string.gb_env_available);
					}
					if ("E".equals(atm.getHasCashPayment().trim())) {
						detail = detail + "" + "\n" + getResources().getString(R.string.gb_cross_load);
						detail = detail + "," + getResources().getString(R.string.gb_cash_payment);
					}
					if ("E".equals(atm.getHasUsd().trim())) {
						detail = detail + "" + "\n" + getResources().getString(R.string.gb_usd_banknote);
					}
					if ("E".equals(atm.getHasEur().trim())) {
						detail = detail + "" + "\n" + getResources().getString(R.string.gb_eur_banknote);

					}
					if ("E".equals(atm.getHasCoin().trim())) {
						detail = detail + "" + "\n" + getResources().getString(R.string.gb_try_coin);
					}
					if ("E".equals(atm.getHasGbp().trim())) {
						detail = detail + "" + "\n" + getResources().getString(R.string.gb_gbp_banknote);
					}
					unitDetailTextView.setText(detail);
				}
				unitIconView.setImageDrawable(getResources().getDrawable(R.drawable.garanti_atm));
			} else if (unit instanceof Branch) {
				detailTitle = getResources().getString(R.string.gb_branch);
				Branch branch = (Branch) unit;
				unitPhoneTableRow.setVisibility(View.VISIBLE);
				unitPhoneTextView.setVisibility(View.VISIBLE);
				// Phone and fax are built as "0 (area) number". For example, area 212 and number
				// 1234567 give "0 (212) 1234567".
				unitPhoneTextView.setText("0 (" + branch.getAreaCode() + ") " + branch.getTelephone());
				unitPhoneTextView.setTextColor(0xFF2FA8AC);

				unitFaxTableRow.setVisibility(View.VISIBLE);
				unitFaxTextView.setVisibility(View.VISIBLE);
				unitFaxTextView.setText("0 (" + branch.getAreaCode() + ") " + branch.getFax());

				// Non-empty address parts are joined with no separator between them. Null or empty
				// parts are skipped, and if none remain the address is empty.
				String address = "";
				if (null != branch.getAddress1() && !"".equals(branch.getAddress1())) {
					address = address + branch.getAddress1();
				}
				if (null != branch.getAddress2() && !"".equals(branch.getAddress2())) {
					address = address + branch.getAddress2();
				}
				if (null != branch.getAddress3() && !"".equals(branch.getAddress3())) {
					address = address + branch.getAddress3();
				}

				unitAddressTextView.setText(address);
				unitDetailTextView.setVisibility(View.GONE);
				unitIconView.setImageDrawable(getResources().getDrawable(R.drawable.garanti_branch));

				// The afternoon row appears only for "E". Its hours text is shown only when the
				// hours are non-null.
				if (branch.getOpenAfternoon() != null && branch.getOpenAfternoon().equals("E")) {
					unitAfternoonOpenTextView.setVisibility(View.VISIBLE);
					if (branch.getAfternoonHours() != null) {
						unitAfternoonOpenTextViewContent.setVisibility(View.VISIBLE);
						unitAfternoonOpenTextViewContent.setText(branch.getAfternoonHours());
					}
				}
				unitBranchTextView.setText(branch.getCode());
			}
			unitDistanceTextView.setText(unit.getFormattedDistance());
			unitNameTextView.setText(unit.getName());
			unitGetDirectionButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onGetDirection(unit);
					unitDetailPopup.dismissPopup();
				}
			});

			// The popover is 400 px wide and wraps its content in height. It is anchored to the
			// current content view and may flip to fit.
			unitDetailPopup = new ArrowPopOver(this, linLayout, new LinearLayout.LayoutParams(400, -2), ArrowPopOver.RESULT_NOK, detailTitle);
			unitDetailPopup.allowFlip = true;
			unitDetailPopup.showAnchoredTo(view);

		} else {
			if (pageOutput == null) {
				// A fresh page output defaults to no density, so the next screen does not enter
				// density mode.
				pageOutput = new FindGarantiPageOutput();
				pageOutput.needDensity = "N";
			}
			pageOutput.unit = unit;
			AccountDetailNavigator geldiginizNoktaNavigator = new AccountDetailNavigator(new WeakReference<>(this));
			// Storing the unit in the shared pageOutput also leaves it there for later reads in
			// this activity.
			geldiginizNoktaNavigator.launchServiceOrNavigate("cs//atmView", pageOutput, false);
		}
	}

	@Override
	public final void onGetDirection(Unit selectedUnit) {
		// Closes any detail and list so the map is visible before its camera moves to the unit.
		ScreenUtils.setScreenOrientation(FindGarantiActivity.this, -1);
		popBackStackByName(UnitDetailFragment.CLASS_NAME);
		popBackStackByName(UnitListFragment.CLASS_NAME);
		FragmentManager fm = FindGarantiActivity.this.getSupportFragmentManager();
		GBUnitListMapFragment fragment = (GBUnitListMapFragment) fm.findFragmentById(R.id.gb_map);
		fragment.moveCameraToUnit(selectedUnit);
	}

	@Override
	public final void onUnitSelected(Unit unit) {
		// Called from the list. It clears the detail entry, reuses onUnitClicked for display, then
		// logs the detail screen.
		popBackStackByName(UnitDetailFragment.CLASS_NAME);
		onUnitClicked(unit);
		AnalyticsTracker.trackScreen(this, callerPageName + " : " + getResources().getString(R.string.gb_title_unit_details));
	}

	@Override
	protected void onSaveInstanceState(Bundle bundle) {
		bundle.putBoolean("val", true);
		super.onSaveInstanceState(bundle);
	}

	private void popBackStackByName(String fragmentName) {
		// Walks the back stack from top to bottom and pops every entry with a matching name,
		// including the entry itself and everything above it. Because the pop is queued, later
		// loop reads still see the stack as it was before any pop.
		final FragmentManager fragmentManager = getSupportFragmentManager();
		int backStackEntryCount = fragmentManager.getBackStackEntryCount();
		int i = backStackEntryCount - 1;
		while (i >= 0) {
			FragmentManager.BackStackEntry backStackEntry = fragmentManager.getBackStackEntryAt(i);
			String name = backStackEntry.getName();
			if (name != null) {
				if (name.equals(fragmentName)) {
					fragmentManager.popBackStack(name, FragmentManager.POP_BACK_STACK_INCLUSIVE);
				}
			}
			i--;
		}
	}

	private boolean hasBackStackEntry(String fragmentName) {
		// Returns true when any entry has the given name. Unnamed entries are skipped, and an
		// empty stack gives false.
		final FragmentManager fragmentManager = getSupportFragmentManager();
		int backStackEntryCount = fragmentManager.getBackStackEntryCount();
		int i = backStackEntryCount - 1;
		while (i >= 0) {
			FragmentManager.BackStackEntry backStackEntry = fragmentManager.getBackStackEntryAt(i);
			String name = backStackEntry.getName();
			if (name != null) {
				if (name.equals(fragmentName)) {
					return true;
				}
			}
			i--;
		}
		return false;
	}

	private void showErrorDialog(String title, String message) {
		// Replaces a dialog that is still showing rather than stacking a second one.
		if (dialog != null && dialog.getShowsDialog()) {
			dialog.dismiss();
		}
		dialog = GTDialog.newInstance(title, message, GTDialog.GTDialogContentType.TYPE_OK, GTDialog.GTDialogType.ERROR_DIALOG);
		dialog.buttonListener = new GTDialog.ButtonListener() {
			@Override
			public void onButtonClick(int resultOkOrCancel) {
				dialog.dismiss();
			}
		};
		// As with the call dialog, nothing is shown while stopped, and failures from show are
		// swallowed.
		if (activityStatus != ActivityStatus.STOPPED) {
			try {
				dialog.show(getSupportFragmentManager(), "FIND_GARANTI_ERROR");
			} catch (Throwable e) {
			}
		}
	}

	/**
	 * Shared by onPagePause and onPageResume so that each can dismiss the current warning.
	 */
	GTDialog locationDialog = null;

	@Override
	protected final void onPageResume() {
		locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
		// GPS is checked first. The network warning appears only when GPS is on but network
		// location is off.
		gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
		networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
		if (locationDialog != null) {
			locationDialog.dismiss();
		}
		if (!gpsEnabled) {
			locationDialog = showWarnOkCancelDialog(getResources().getString(R.string.pfm_warn_title), getResources().getString(R.string.gb_location_not_active_warn));
			locationDialog.buttonListener = new GTDialog.ButtonListener() {
				@Override
				public void onButtonClick(int which) {
					// Cancel leaves the screen. OK opens the system location settings, and
					// returning triggers this check again.
					if (which == DialogInterface.BUTTON_NEGATIVE) {
						locationDialog.dismiss();
						finish();
					} else if (which == DialogInterface.BUTTON_POSITIVE) {
						locationDialog.dismiss();
						Intent gpsOptionsIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
						startActivity(gpsOptionsIntent);
					}
				}
			};
		} else if (!networkEnabled) {
			locationDialog = showWarnOkCancelDialog(getResources().getString(R.string.pfm_warn_title), getResources().getString(R.string.gb_map_network_not_active_warn));
			locationDialog.buttonListener = new GTDialog.ButtonListener() {
				@Override
				public void onButtonClick(int which) {
					if (which == DialogInterface.BUTTON_NEGATIVE) {
						locationDialog.dismiss();
						finish();
					} else if (which == DialogInterface.BUTTON_POSITIVE) {
						locationDialog.dismiss();
						Intent gpsOptionsIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
						startActivity(gpsOptionsIntent);
					}
				}
			};
		}
	}

	@Override
	public final boolean requiresSession() {
		// The page is marked as needing a session, yet the public service is still chosen when
		// SessionManager holds no user.
		return true;
	}

	@Override
	public final void onLocationUpdated(Location location) {
	}

	@Override
	public final FragmentActivity getContextForLocationListener2() {
		return this;
	}

	@Override
	public final void onLocationsUpdated(Location camera, Location me) {
		// Only one request runs at a time. The previous one is cancelled before a new executor
		// replaces it.
		if (unitInfoRequest != null && unitInfoRequest.running) {
			unitInfoRequest.cancel();
		}
		String needDensity = "N";
		if (pageOutput != null && "Y".equalsIgnoreCase(pageOutput.needDensity)) {
			needDensity = "Y";
			// Same service choice as the list button: public in density mode or without a user,
			// and session-backed otherwise.
			unitInfoRequest = new RequestExecutor(new PublicUnitInfoService());
		} else {
			boolean isAdvancedUser = SessionManager.instance != null && SessionManager.instance.currentUserInfo != null;
			if (!isAdvancedUser) {
				unitInfoRequest = new RequestExecutor(new PublicUnitInfoService());
			} else {
				unitInfoRequest = new RequestExecutor(new UnitInfoService());
			}
		}
		UnitInfoMobileInput unitInfoMobileInput = new UnitInfoMobileInput();
		if (camera != null) {
			unitInfoMobileInput.setLatitude(camera.getLatitude());
			unitInfoMobileInput.setLongitude(camera.getLongitude());
			if (selectedUnitType == 0) {
				unitInfoMobileInput.setUnitType("A");
			} else if (selectedUnitType == 1) {
				unitInfoMobileInput.setUnitType("B");
			} else {
				unitInfoMobileInput.setUnitType("C");
			}
			unitInfoMobileInput.setDistance(2);
			unitInfoMobileInput.setNeedDensity(needDensity);
			unitInfoMobileInput.setIsFirstRequest(firstRequest);
		}
		if (me != null) {
			unitInfoMobileInput.setUserLatitude(me.getLatitude());
			unitInfoMobileInput.setUserLongitude(me.getLongitude());
		}
		firstRequest = false;
		// No progress dialog is shown for map updates, and errors and cancellations are ignored
		// silently.
		unitInfoRequest.listener = new RequestExecutor.ResultListener() {
			@Override
			public void onRequestStarted() {
			}

			@Override
			public void onResult(BaseOutputBean output) {
				if (isFinishing()) {
					return;
				}
				if (output == null) {
					return;
				}

				// The first response that reports showDensity turns on the help type, adds a HELP
				// header button and re-prepares the toolbar menu so the button appears. Later true
				// responses skip this step because densityShown is already true.
				if (((UnitInfoMobileOutput) output).showDensity == true && densityShown == false) {
					densityShown = ((UnitInfoMobileOutput) output).showDensity;
					howToType = HowToType.HowToTypeDensityMap;
					BaseActivity.HeaderButton button = new BaseActivity.HeaderButton();
					button.tag = "HELP";
					button.iconResId = R.drawable.infobutton_enabled;
					headerButtons.put("HELP", button);
					// refresh the toolbar menu so the help button appears
					Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
					MenuBuilder menu;
					if (toolbar != null && toolbar.getMenu() != null) {
						menu = (MenuBuilder) toolbar.getMenu();
					} else {
						menu = null;
					}
					onPrepareOptionsMenu(menu);
				} else if (((UnitInfoMobileOutput) output).showDensity == false) {
					howToType = HowToType.HowToTypeNone;
				}

				// The banner shows when density is on and the branch tab is active. It hides when
				// density is off or the ATM tab is active, and any other combination leaves it
				// unchanged.
				if (((UnitInfoMobileOutput) output).showDensity == true && selectedUnitType == 1) {
					LinearLayout catalogCartoon = (LinearLayout) findViewById(R.id.catalog_cartoon);
					catalogCartoon.setVisibility(View.VISIBLE);
				} else if (((UnitInfoMobileOutput) output).showDensity == false || selectedUnitType == 0) {
					LinearLayout catalogCartoon = (LinearLayout) findViewById(R.id.catalog_cartoon);
					catalogCartoon.setVisibility(View.GONE);
				}

				FragmentManager fm = getSupportFragmentManager();
				GBUnitListMapFragment gbMapFragment = (GBUnitListMapFragment) fm.findFragmentById(R.id.gb_map);
				// The map fragment receives the raw output and draws the units from it.
				if (gbMapFragment != null && !isFinishing()) {
					gbMapFragment.onUnitInfoReceived(output);
				}
			}

			@Override
			public void onError(ErrorOutput errorOutput) {
			}

			@Override
			public void onRequestCancelled() {
			}
		};
		unitInfoRequest.execute(unitInfoMobileInput);
	}

	@Override
	protected final boolean hasTabLayout() {
		return true;
	}

	@Override
	public final void onRequestCancelled() {
		dismissProgressDialog();
	}

	@Override
	public final void onError(ErrorOutput errorOutput) {
		dismissProgressDialog();
	}

	@Override
	public final void onResult(BaseOutputBean output) {
		dismissProgressDialog();
	}

	@Override
	public final void onRequestStarted() {
		showProgressDialog();
	}

	@Override
	public final void onCall(Unit unit) {
		// Only branches are callable. The number is "0" + area code + telephone, so 212 and
		// 1234567 give "02121234567".
		if (unit instanceof Branch) {
			final String phone = "0" + ((Branch) unit).getAreaCode() + ((Branch) unit).getTelephone();
			String branchName = getResources().getString(R.string.gb_call_branch_confirm_dialog_text, phone);
			GTDialog errorDialog = GTDialog.newInstance(getResources().getString(R.string.pfm_title_find), branchName, GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL, GTDialog.GTDialogType.DEFAULT);
			errorDialog.buttonListener = new GTDialog.ButtonListener() {
				@Override
				public void onButtonClick(int resultOkOrCancel) {
					switch (resultOkOrCancel) {
						case DialogInterface.BUTTON_POSITIVE:
							try {
								PhoneDialer.dial(FindGarantiActivity.this, phone);
							} catch (Exception e) {
								showErrorDialog(FindGarantiActivity.this.getResources().getString(R.string.pfm_dialog_error_title), FindGarantiActivity.this.getResources().getString(R.string.pfm_dialog_phone_communication_error_message));
							}
							break;
					}
				}
			};
			if (activityStatus != ActivityStatus.STOPPED) {
				try {
					errorDialog.show(getSupportFragmentManager(), "CALL_UNIT_ERROR_DIALOG");
				} catch (Throwable e) {
				}
			}
		}
	}

	@Override
	public void onBackPressed() {
		// After the default back handling, the tab goes back to 0 and the title to the general
		// one, whatever was on screen before.
		super.onBackPressed();
		UnitDetailFragment.selectedTab = 0;
		setHeaderTitle(getResources().getString(R.string.pfm_title_find));
		boolean isDetail = hasBackStackEntry(UnitDetailFragment.CLASS_NAME);
		boolean isList = hasBackStackEntry(UnitListFragment.CLASS_NAME);
		// Tabs reappear unless a detail is still on the stack.
		if (!isDetail) {
			tabLayout.setVisibility(View.VISIBLE);
		}
		// Once neither a list nor a detail remains, the map state is restored: the request is
		// cancelled, the banner is updated and the map is refreshed.
		if (!isDetail && !isList) {
			ScreenUtils.setScreenOrientation(FindGarantiActivity.this, 1);
			if (unitInfoRequest != null && unitInfoRequest.running) {
				unitInfoRequest.cancel();
			}
			if (densityShown && selectedUnitType == 1) {
				LinearLayout catalogCartoon = (LinearLayout) findViewById(R.id.catalog_cartoon);
				catalogCartoon.setVisibility(View.VISIBLE);
			} else {
				LinearLayout catalogCartoon = (LinearLayout) findViewById(R.id.catalog_cartoon);
				catalogCartoon.setVisibility(View.GONE);
			}
			FragmentManager fm = getSupportFragmentManager();
			GBUnitListMapFragment gbUnitListMapFragment = (GBUnitListMapFragment) fm.findFragmentById(R.id.gb_map);
			gbUnitListMapFragment.refresh();
		}
	}

	@Override
	protected void onDestroy() {
		// Cancels any request still held, so its listener does not act after the activity has been
		// destroyed.
		if (unitInfoRequest != null) {
			unitInfoRequest.cancel();
		}
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			// Request code 11 with RESULT_OK carries the chosen unit under "UNIT". The map then
			// moves to that unit, and a missing unit is ignored.
			case 11: {
				if (resultCode == Activity.RESULT_OK) {
					Unit selectedUnit = data.getParcelableExtra("UNIT");
					if (selectedUnit != null) {
						onGetDirection(selectedUnit);
					}
				}
				break;
			}
		}
	}
}
