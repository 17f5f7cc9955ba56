/*
 * Runs a branch-appointment form. The user picks an operation, then a service point (sector)
 * derived from it, a branch, a day and an hour, and submitting sends these to a confirm service.
 * createContentView reads appointmentEntryOutput for the operation list, date bounds, main unit
 * and info text, so applySavedData must have set it first. Operation and branch picks come back
 * through onActivityResult. Any change to operation, sector, branch or date clears the chosen
 * hour, so hours are fetched again from the valid-hours service. The confirm result leads to a
 * redirect popup, an account-manager call prompt or the transaction confirm page.
 */
package com.solrotro.pfm.activity.publicpage;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.common.pageinitializationparameters.BranchCodeListWithTabPageOutput;
import com.solrotro.android.common.pageinitializationparameters.DirectToDirectChannelsBranchPageInitializationParameters;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.DatePickerView;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.android.widget.PrefilledSimpleView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.android.widget.ViewWithErrorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.maps.locationlistener.LocationListenerImpl;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.activity.trans.TransactionBranchCodeSelectActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.application.TokenizationInfoInput;
import com.solrotro.pfm.input.branchoperations.BranchAppointmentConfirmMobileInput;
import com.solrotro.pfm.input.branchoperations.BranchAppointmentValidHoursMobileInput;
import com.solrotro.pfm.input.branchoperations.DirectionToDirectChanneldContentMobileInput;
import com.solrotro.pfm.output.branchoperations.BranchAppointmentConfirmMobileOutput;
import com.solrotro.pfm.output.branchoperations.BranchAppointmentEntryMobileOutput;
import com.solrotro.pfm.output.branchoperations.BranchAppointmentValidHoursMobileOutput;
import com.solrotro.pfm.output.branchoperations.BranchOperationsItemMobileOutput;
import com.solrotro.pfm.output.branchoperations.DirectChannelsDirectionContentMobileOutput;
import com.solrotro.pfm.output.common.TagMobileOutput;
import com.solrotro.pfm.output.moneytransfers.BranchMobileOutput;
import com.solrotro.pfm.utils.LoginLauncher;
import com.solrotro.pfm.utils.NavigationUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.core.BranchAppointmentConfirmService;
import app.core.BranchAppointmentValidHoursService;
import app.core.CardSelectionKeys;
import app.core.ComboPickerDialog;
import app.core.ContentMasterProvider;
import app.core.DateFormats;
import app.core.IntValued;
import app.core.RowTypeConstants;
import app.core.PhoneDialer;
import app.core.PreferenceStore2;
import app.core.ReflectionLoader2;
import core.NavigationTarget;
import app.core.SessionStore;
import app.core.SubMenuItem;
import app.core.AccountDetailNavigator;

public class MakingAppointmentActivity extends BaseTransactionEntryActivity implements LocationListenerImpl.LocationUpdateListener {
	
	/**
	 * Set only by the branch click handler when no location fix exists; it decides the
	 * isLocationExist flag sent with the zero coordinates.
	 */
	boolean isGpsEnabled;
 
	LocationManager locationManager;
	
	private LocationListenerImpl locationListener;


	/**
	 * Fix delivered by onLocationUpdated; null until the first fix. While null, the branch list is
	 * opened with "0","0" instead of real coordinates.
	 */
	Location currentLocation;

	SelectorView trxPickerView;
	private PrefilledSimpleView appointmentInfoView;
	/**
	 * Entry data from applySavedData; createContentView and the branch result handler dereference
	 * it without a null check.
	 */
	private BranchAppointmentEntryMobileOutput appointmentEntryOutput = null;
	/**
	 * Dialog over appointmentHours. Its items are replaced after each valid-hours response, and it
	 * is reset whenever the operation, sector, branch or date changes.
	 */
	ComboPickerDialog hoursAdapter = null;
	/**
	 * Built in onActivityResult only when the chosen operation has other than one sector. It stays
	 * null for a single sector, so tapping the service point then does nothing.
	 */
	ComboPickerDialog sectorAdapter = null;
	SelectorView servicePointView = null;
	DatePickerView datePickerView = null;
	SelectorView branchPickerView = null;
	/**
	 * Starts empty and is replaced wholesale by each valid-hours response, not merged.
	 */
	List<TagMobileOutput> appointmentHours = new ArrayList<TagMobileOutput>();
	SelectorView hourSelector = null;
	private DatePickerView.DateChangeListener dateRangeListener;
	
	@Override
	public final boolean requiresSession() {
		return true;
	}
	
	@Override
	public final IntValued getHowToType() {
		return HowToType.HowToTypeMakingAppointment;
	}

	@Override
	public final void applySavedData(BaseOutputBean savedData, BaseOutputBean entryputData) {
		super.applySavedData(savedData, entryputData);
		appointmentEntryOutput = (BranchAppointmentEntryMobileOutput) savedData;
	}
	
	@Override
	public final void initFromBundle(Bundle args) {
		super.initFromBundle(args);
		SessionStore.put("SUB_MENU_ITEM", new SubMenuItem("cs//public/branchoperationssubhub"));
		SessionStore.put("SUB_MENU_TITLE", this.getResources().getString(R.string.how_to_title_branchoperations));
	}
	
	@Override
	protected final void onLayoutReady(final Bundle savedInstanceState) {
		super.onLayoutReady(savedInstanceState);

		// 30000 ms is 30 seconds and 500.0F is 500 metres; both go to the listener as the minimum
		// time and distance between updates.
		long minimumTimeInterval = 30000L;
		float minimumDistance = 500.0F;

        locationListener = new LocationListenerImpl(this, minimumTimeInterval, minimumDistance);
	}
	
	@Override
	protected final void onPageResume(){
		SessionStore.put("SUB_MENU_ITEM", new SubMenuItem("cs//public/branchoperationssubhub"));
		SessionStore.put("SUB_MENU_TITLE", this.getResources().getString(R.string.how_to_title_branchoperations));
		super.onPageResume();
		// start listeners
		if(locationListener != null){
			locationListener.resumeUpdates();
		}
	}
	
	@Override
	protected final void onPagePause(){
		// remove listeners
		if(locationListener != null){
			locationListener.removeUpdates();
		}
		super.onPagePause();
	}
	
	@Override
	protected final void onPageDestroy(){
		// release listeners
		if(locationListener != null){
			locationListener.release();
		}

		super.onPageDestroy();
	}

	@Override
	public final void onLocationUpdated(Location location) {
		currentLocation = location;
		if(locationListener != null){
			//remove the location listener to not consume resources
			//because we only need one location value
			locationListener.removeUpdates();
			locationListener.release();
		}
	}

	@Override
	public final FragmentActivity getContextForLocationListener2() {
		return this;
	}
	
	@Override
	public final View createContentView() {
		// Finds the selectors, wires each click handler, sets the date bounds from the entry data,
		// builds the hours dialog and prefills the main branch when one exists.
		final ViewGroup view = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_content_making_appointment, null);
		
		this.locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		
		this.trxPickerView = (SelectorView) view.findViewById(R.id.trxPickerView);
		this.servicePointView = (SelectorView) view.findViewById(R.id.servicePointView);
		this.branchPickerView = (SelectorView) view.findViewById(R.id.branchPickerView);
		this.datePickerView = (DatePickerView) view.findViewById(R.id.datePickerView);
		this.hourSelector = (SelectorView) view.findViewById(R.id.hourSelector);
		this.appointmentInfoView = (PrefilledSimpleView) view.findViewById(R.id.appointmentInfoView);
		
		List<ComboItem> items = new ArrayList<ComboItem>();
		
		ComboItem messageLengthItem1 = new ComboItem();
		messageLengthItem1.setDisplayName(getResources().getString(R.string.cepsube_sube_islem_randevu_randevu_almak_icin_islem_secin));
		messageLengthItem1.setDisplayValue("1");
		messageLengthItem1.setSelectedItem(true);
		
		ComboItem messageLengthItem2 = new ComboItem();
		messageLengthItem2.setDisplayName(getResources().getString(R.string.cepsube_sube_islem_randevu_maneviyat_islem));
		messageLengthItem2.setDisplayValue("2");
		messageLengthItem2.setSelectedItem(false);
		
		items.add(messageLengthItem1);
		items.add(messageLengthItem2);
		
		// Wraps the server's operation list with OperationItemAdapterFactory rows so the selection
		// page can render it; built once and reused on every tap.
		final BaseRecyclerViewAdapter.RecyclerViewListCustomArgs args = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new OperationItemAdapterFactory(), new BaseRecyclerViewAdapter.ListContainerModel(false, "", appointmentEntryOutput.operationList, ""));
		
		this.trxPickerView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The request code is looked up by page id; the chosen operation comes back
				// through onActivityResult under that code.
				new AccountDetailNavigator(new WeakReference<>(MakingAppointmentActivity.this)).navigateToPage("cs//public/makingapptrxlistselection", args, null, NavigationTarget.findRequestCode("cs//public/makingapptrxlistselection"));
			}
		});
		
		this.servicePointView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The sector dialog opens only after an operation validates, when that operation
				// built a dialog (several sectors), and while the activity is not stopped.
				if(trxPickerView.validate() && null != sectorAdapter && activityStatus != ActivityStatus.STOPPED)
					sectorAdapter.show();
			}
		});
		
		this.branchPickerView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// With a fix, the coordinates go as decimal strings; for example, a latitude of
				// 41.0 is sent as "41.0", and isLocationExist is true.
				if(null != currentLocation){
					String latitude =  Double.toString(MakingAppointmentActivity.this.currentLocation.getLatitude());
					String longitude = Double.toString(MakingAppointmentActivity.this.currentLocation.getLongitude());
					
					BranchCodeListWithTabPageOutput branchCodeListWithTabPageOutput = new BranchCodeListWithTabPageOutput();
					branchCodeListWithTabPageOutput.isLocationExist = true;

					loadPublicBranchList(MakingAppointmentActivity.this, latitude, longitude, branchCodeListWithTabPageOutput);
				}
				else{

					// Without a fix, zero coordinates are sent and isLocationExist mirrors whether
					// the GPS provider is currently enabled.
					BranchCodeListWithTabPageOutput branchCodeListWithTabPageOutput = new BranchCodeListWithTabPageOutput();


					isGpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

					if (isGpsEnabled){
						branchCodeListWithTabPageOutput.isLocationExist = true;
					}
					else{
						branchCodeListWithTabPageOutput.isLocationExist = false;
					}
					loadPublicBranchList(MakingAppointmentActivity.this,"0","0", branchCodeListWithTabPageOutput);
				}

				

			}
		});
		
		// Parses the server's minimum date with the slash format. If it is null or fails to parse,
		// minDate stays null and initDialog receives null.
		Calendar minDate = null;
		try {
			String dateS = appointmentEntryOutput.minDate;
			Date date = DateFormats.slashDateFormat.parse(dateS);
			minDate = Calendar.getInstance();
			minDate.setTime(date);
		}
		catch(Exception e) {}
				
		// A missing or empty language preference falls back to "tr" for the date dialog locale.
		String language = PreferenceStore2.getString3(this, "languagePref");
		if (TextUtils.isEmpty(language)) {
			language = "tr";
		}
		this.datePickerView.initDialog(this, minDate, new Locale(language));
		// Text, minimum and maximum come straight from the server strings, and working-day
		// checking makes the picker reject non-working days.
		this.datePickerView.setText(appointmentEntryOutput.minDate);
		this.datePickerView.setMinDate(appointmentEntryOutput.minDate);
		this.datePickerView.setMaxDate(appointmentEntryOutput.maxDate);
		this.datePickerView.setCheckWorkingDay(true);
		// Each validate call on the date picker shows its current error or hides the old one.
		this.datePickerView.setValidateCalled(new ViewWithErrorView.ValidateCalledListener() {
			
			@Override
			public void onValidateCalled() {
				String error = datePickerView.getValidationError();
				if (!TextUtils.isEmpty(error)) {
					datePickerView.showError(error);
				}
				else {
					datePickerView.hideError();
				}
			}
		});
		
		// Hours are fetched for one specific day, so a new date clears both the hours dialog and
		// the chosen hour.
		dateRangeListener = new DatePickerView.DateChangeListener() {
			@Override
			public void onDateChanged() {
				if(null != hourSelector){
					
					if(null != hoursAdapter){
						hoursAdapter.reset();
					}
					
					hourSelector.reset();
				}
			}
		};
		
		this.datePickerView.setOnDateRangeChangeListener(dateRangeListener);
		
		// Created over the still-empty list; real hours arrive through setItems after the service
		// responds.
		hoursAdapter = new ComboPickerDialog(this, appointmentHours);
		hoursAdapter.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
			
			@Override
			public void onItemSelected(int position, Object obj) {
				// The chosen tag is stored as the data object because onSubmit reads its tagCode
				// as the appointment hour.
				TagMobileOutput selectedHour = (TagMobileOutput) obj;
				if (null != selectedHour) {
					hourSelector.setValueText(selectedHour.tagName);
					hourSelector.setDataObject(selectedHour);
				}
			}
		});
		this.hourSelector.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The && chain runs the validations in order and stops at the first failure, so a
				// tap only fetches hours once operation, sector, branch and date are all valid and
				// the sector code and branch value are present; otherwise the tap does nothing.
				if(trxPickerView.validate()
						&& servicePointView.validate()
						&& branchPickerView.validate()
						&& datePickerView.validate()
						&& null != datePickerView 
						&& null != datePickerView.getValue()
						&& null != servicePointView 
						&& null != (TagMobileOutput)servicePointView.getDataObject()
						&& null != ((TagMobileOutput)servicePointView.getDataObject()).tagCode
						&& null != branchPickerView
						&& null != branchPickerView.getValue()) {
					// The day comes from the date picker, the unit from the branch data object (a
					// code string) and the sector from the selected tag's code.
					BranchAppointmentValidHoursMobileInput bean = new BranchAppointmentValidHoursMobileInput();
					bean.appointmentDay = datePickerView.getValue();
					bean.unitNum = (String)branchPickerView.getDataObject();
					bean.sectorType = ((TagMobileOutput)servicePointView.getDataObject()).tagCode;
					new ServiceLauncher(new WeakReference<>(MakingAppointmentActivity.this)).launch(
							bean,
							new BranchAppointmentValidHoursService(),
							new ServiceLauncher.SuccessCallback() {
								
									@Override
									public void onSuccess(
											final BaseOutputBean result) {
										final BranchAppointmentValidHoursMobileOutput out = (BranchAppointmentValidHoursMobileOutput) result;
										// When the server offers a different unit, no hours are
										// returned. Accepting swaps the branch and clears the hour, and
										// the user must tap the hour selector again to fetch hours
										// for the new unit.
										if (out.offerPopUpEnabled) {
											final GTDialog dialog = GTDialog.newInstanceWithButtons(
													MakingAppointmentActivity.this.getResources().getString(R.string.cepsube_ortak_uyari_mesaj_basligi),
													out.popUpMessage,
													GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL,
													GTDialog.GTDialogType.DEFAULT,
													MakingAppointmentActivity.this.getResources().getString(R.string.cepsube_ortak_devam_et_mesaj),
													MakingAppointmentActivity.this.getResources().getString(R.string.cepsube_ortak_vazgec_mesaj));
											
											dialog.buttonListener = new GTDialog.ButtonListener() {
												
												@Override
												public void onButtonClick(int buttonId) {
													if(DialogInterface.BUTTON_POSITIVE == buttonId){
														dialog.dismiss();
														// The offered code is trimmed and padded; for
														// example, code "7" with name "Center" shows "007 -
														// Center", and the name part is dropped when it is
														// empty. The data object gets the trimmed code
														// without padding.
														branchPickerView.setValueText(paddUnitNumber(out.offeredUnit.code.toString().trim())+ (TextUtils.isEmpty(out.offeredUnit.name) ? "" :  " - " + out.offeredUnit.name));
														branchPickerView.setDataObject(out.offeredUnit.code.toString().trim());
														if(null != hoursAdapter)
															hoursAdapter.reset();
														if(null != hourSelector)
															hourSelector.reset();
														
													} 
													else if (DialogInterface.BUTTON_NEGATIVE == buttonId) {
														dialog.dismiss();
													}
												}
											};
											// Shown only while the activity is not stopped, and
											// any error thrown by show is swallowed, so the offer
											// is then lost silently.
											if (activityStatus != ActivityStatus.STOPPED) {
												try {
													dialog.show(MakingAppointmentActivity.this.getSupportFragmentManager(), "OFFER_BRANCH_DIALOG");
												}
												catch (Throwable e) {}
											}
										}
										else {
											// The list field and the dialog both take the new
											// hours before the dialog is shown; a stopped activity
											// keeps the hours but shows nothing.
											appointmentHours = ((BranchAppointmentValidHoursMobileOutput)result).getAppointmentHours();
											hoursAdapter.setItems(appointmentHours);
											if (activityStatus != ActivityStatus.STOPPED) {
												hoursAdapter.show();
											}
										}
									}
							},
							null,
							ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault
					);
				}
			}
		});
		
		// Prefills the branch picker with the customer's main unit, code padded to three digits,
		// so the user can skip the branch list.
		if(appointmentEntryOutput.mainUnitExists){
			branchPickerView.setValueText(paddUnitNumber(appointmentEntryOutput.mainUnitNum.toString().trim())+(TextUtils.isEmpty(appointmentEntryOutput.mainUnitName) ? "" :  " - " + appointmentEntryOutput.mainUnitName),this.getResources().getString(R.string.cepsube_sube_islem_randevu_randevu_almak_icin_islem_secin));
			branchPickerView.setDataObject(appointmentEntryOutput.mainUnitNum.toString().trim());
		}
		
		// Shows the server's appointment-time info text under the form.
		this.appointmentInfoView.setValueText(appointmentEntryOutput.appointmentTimeInfoText);
		
		return view;

	}
	
	@Override
	public final boolean validateForm() {
		boolean isClickable = super.validateForm();
		String error = this.datePickerView.getValidationError();
		if (!TextUtils.isEmpty(error)) {
			datePickerView.showError(error);
			isClickable = false;
		}
		else {
			datePickerView.hideError();
		}
		return isClickable;
	}

	@Override
	protected final void onSubmit() {
		BranchAppointmentConfirmMobileInput bean = new BranchAppointmentConfirmMobileInput(); 
		bean.appointmentDay = this.datePickerView.getValue();
		bean.appointmentHour = ((TagMobileOutput)this.hourSelector.getDataObject()).tagCode;
		bean.sectorTypeName = ((TagMobileOutput)this.servicePointView.getDataObject()).tagName;
		bean.trxTypeName = ((BranchOperationsItemMobileOutput)this.trxPickerView.getDataObject()).operationName;
		bean.unitNum = (String)this.branchPickerView.getDataObject();
		bean.sectorType = ((TagMobileOutput)this.servicePointView.getDataObject()).tagCode;
		bean.trxType = ((BranchOperationsItemMobileOutput)this.trxPickerView.getDataObject()).operationCode;
		new ServiceLauncher(new WeakReference<>(this)).launch(
				bean,
				new BranchAppointmentConfirmService(),
				new ServiceLauncher.SuccessCallback() {
					
						@Override
						public void onSuccess(final BaseOutputBean result) {
							final BranchAppointmentConfirmMobileOutput out = (BranchAppointmentConfirmMobileOutput) result;
							
							// With the server's popup, the positive button fetches direct-channel
							// content and then navigates to out.navigationUrl; any other button
							// opens the confirm page.
							if (out.shouldShowPopup) {
								
								final GTDialog dialog = GTDialog.newInstanceWithButtons(
										out.popupTitle,
										out.popupMessage,
										GTDialog.GTDialogContentType.TYPE_OK_CANCEL_VERTICAL,
										GTDialog.GTDialogType.DEFAULT,
										out.popupConfirmText, 
										out.popupCancelText);
								try {
									dialog.show(MakingAppointmentActivity.this.getSupportFragmentManager(), "GENERIC_POPUP_DIALOG");
								}
								catch (Throwable e) {}
								
								dialog.buttonListener = new GTDialog.ButtonListener() {
									
									@Override
									public void onButtonClick(int buttonId) {
										if (buttonId == DialogInterface.BUTTON_POSITIVE) {
											// The op type is the selected operation's code, reread
											// from the picker when the button is pressed.
											final DirectionToDirectChanneldContentMobileInput input = new DirectionToDirectChanneldContentMobileInput();
											input.opType = ((BranchOperationsItemMobileOutput)trxPickerView.getDataObject()).operationCode;
											TokenizationInfoInput tokenizationInfo;
											// the tokenization helper is resolved by name at runtime
											try {
												// Calls a static method of the named class with this
												// activity as Context and casts the returned object
												// to the tokenization input.
												tokenizationInfo = (TokenizationInfoInput) ReflectionLoader2.loadClass("com.solrotro.pfm.utils.GTTokenizationActivationUtils")
														.getMethod("\u02cb", Context.class).invoke(null, MakingAppointmentActivity.this);
											}
											catch (Throwable e) {
												// invoke wraps the callee's failure in
												// InvocationTargetException; rethrowing getCause
												// surfaces the helper's own exception instead of the
												// wrapper.
												throw rethrow(e.getCause());
											}
											input.tokenizationInfo = tokenizationInfo;
											new AccountDetailNavigator(new WeakReference<>(MakingAppointmentActivity.this)).launch(
													input,
													new ContentMasterProvider(),
													new ServiceLauncher.SuccessCallback() {
														
														@Override
														public void onSuccess(BaseOutputBean result) {

															// Packs the op type and fetched content. They are
															// stored in the session under the destination plus
															// "CUSTOM_ARGS_NAVIGATION", so a navigationUrl of
															// "x" uses the key "xCUSTOM_ARGS_NAVIGATION".
															DirectToDirectChannelsBranchPageInitializationParameters param = new DirectToDirectChannelsBranchPageInitializationParameters();
															param.optype = ((BranchOperationsItemMobileOutput)trxPickerView.getDataObject()).operationCode;
															param.entryOutput =  ((DirectChannelsDirectionContentMobileOutput)result);
															
															String dest = out.navigationUrl;
															
															SessionStore.put(dest + "CUSTOM_ARGS_NAVIGATION", param);
															NavigationUtils.navigate(
																	dest,
																	MakingAppointmentActivity.this,
																	LoginLauncher.LoginOpenMode.LAST_SELECTED,
																	NavigationUtils.NavigationType.NAVIGATION_TYPE_DEFAULT,
																	null,
																	false);
														
														}
													},
													null,
													ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault
												);
											// Dismissal happens right after the content request
											// starts; navigation follows later from its success
											// callback.
											dialog.dismiss();
											
										} 
										else {
											new AccountDetailNavigator(new WeakReference<>(MakingAppointmentActivity.this)).openTransactionConfirm(RowTypeConstants.publicMakingAppointment, out);
							 				dialog.dismiss();
										}
									}

									// T is inferred as RuntimeException at the call site and the
									// cast is erased, so the original throwable is thrown
									// unchanged even if it is checked. The RuntimeException return
									// type lets the caller write throw, which keeps
									// tokenizationInfo definitely assigned after the catch.
									@SuppressWarnings("unchecked")
									private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
										throw (T) thrown;
									}
								};
							}
							else {
								// Without the redirect popup, a visible account-manager flag
								// offers to call that manager before continuing; otherwise the
								// confirm page opens directly.
								if (out.customerPortfolioInfoMobileOutput != null && out.customerPortfolioInfoMobileOutput.showAccountManagerVisible) {
									final GTDialog dialog = GTDialog.newInstanceWithButtons(
											MakingAppointmentActivity.this.getResources().getString(R.string.cepsube_ortak_uyari_mesaj_basligi),
											out.customerPortfolioInfoMobileOutput.accountManagerText,
											GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL,
											GTDialog.GTDialogType.DEFAULT,
											MakingAppointmentActivity.this.getResources().getString(R.string.cepsube_ortak_dkk_devam),
											MakingAppointmentActivity.this.getResources().getString(R.string.cepsube_ortak_vazgec_mesaj));
									
									dialog.buttonListener = new GTDialog.ButtonListener() {
										
										@Override
										public void onButtonClick(int buttonId) {
											if(DialogInterface.BUTTON_POSITIVE == buttonId){
												dialog.dismiss();
												// If dialing throws, an info dialog is shown; the
												// default message is used only when the resource
												// lookup yields null.
												try {
													PhoneDialer.dial(MakingAppointmentActivity.this, out.customerPortfolioInfoMobileOutput.accountManagerFormattedPhoneNumber);
												}
												catch (Exception e) {
													String message = getResources().getString(R.string.cepsube_ortak_telefon_mesaj);
													MakingAppointmentActivity.this.showInfoDialog(getResources().getString(R.string.cepsube_ortak_telefon_header),
															message == null ? getResources().getString(R.string.cepsube_ortak_telefon_defaultMesaj) : message);
												}
											} 
											else if (DialogInterface.BUTTON_NEGATIVE == buttonId) {
												dialog.dismiss();
											}
										}
									};
									// Like the offer dialog, this is shown only while not stopped,
									// and show failures are swallowed.
									if (activityStatus != ActivityStatus.STOPPED) {
										try {
											dialog.show(MakingAppointmentActivity.this.getSupportFragmentManager(), "NO_INVOICE_DIALOG");
										}
										catch (Throwable e) {}
									}
								}
								else {
									// Passes the confirm output to the confirm page under the
									// public appointment row type.
									new AccountDetailNavigator(new WeakReference<>(MakingAppointmentActivity.this)).openTransactionConfirm(RowTypeConstants.publicMakingAppointment, out);
								}
							}
						}
				},
				null,
				ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault
		);
	}
	

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == RESULT_OK) {

			
			// Request code 1700 carries an operation chosen on the selection page, read from the
			// session rather than the intent.
			if (requestCode == 1700) {
				final Object selectedOperation = SessionStore.get(CardSelectionKeys.SELECTED_ITEM);
				// The cast unboxes the stored index, so a missing index throws
				// NullPointerException.
				final int selectedIndex = (int) SessionStore.get(CardSelectionKeys.SELECTED_INDEX);
				// Acts only when no operation was set or the operation code differs; picking the
				// same operation again keeps the sector and hour.
				if(null != trxPickerView && null != selectedOperation && 
						(null == trxPickerView.getDataObject() 
						|| (null != trxPickerView.getDataObject() && 
							!((BranchOperationsItemMobileOutput) selectedOperation).operationCode.equals(((BranchOperationsItemMobileOutput) trxPickerView.getDataObject()).operationCode)))){
					
					trxPickerView.setDataObject(selectedOperation);
					trxPickerView.setSelectedIndex(selectedIndex);
					trxPickerView.setValueText(((BranchOperationsItemMobileOutput) selectedOperation).operationName);
					
					sectorAdapter = null;
					// Converts each sector of the operation into a name/code tag for the service
					// point picker.
					List<TagMobileOutput> types = new ArrayList<TagMobileOutput>();
					for (int i = 0; i < ((BranchOperationsItemMobileOutput) selectedOperation).sectorInfo.size(); i++) {
						TagMobileOutput dto1 = new TagMobileOutput();
						dto1.tagName =  ((BranchOperationsItemMobileOutput) selectedOperation).sectorInfo.get(i).sectorName;
						dto1.tagCode =  ((BranchOperationsItemMobileOutput) selectedOperation).sectorInfo.get(i).sectorCode;
						types.add(dto1);
					}
					
					// Exactly one sector is filled in and locked; for example, an operation with
					// one sector needs no dialog, while one with two gets a picker.
					if (types.size() == 1) {
						sectorAdapter = null;
						final TagMobileOutput selectedHour = (TagMobileOutput) types.get(0);
						if (null != selectedHour) {
							servicePointView.setValueText(selectedHour.tagName);
							servicePointView.setDataObject(selectedHour);
							
							//disable view
							servicePointView.setUnclickable();
							servicePointView.setClickable(false);
						}
					}
					else {
						//we need to set servicePointView clickable again
						servicePointView.reset();
						servicePointView.clear();
						servicePointView.setClickable(true);
						sectorAdapter = null;
						
						sectorAdapter = new ComboPickerDialog(this, types);
						sectorAdapter.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
							
							@Override
							public void onItemSelected(int position, Object obj) {
								TagMobileOutput selectedHour = (TagMobileOutput) obj;
								TagMobileOutput servicePointObj = (TagMobileOutput)servicePointView.getDataObject();
								
								// Switching to a different sector code, compared ignoring case,
								// clears the hour; choosing the same sector keeps it.
								if(null != servicePointObj && !selectedHour.tagCode.equalsIgnoreCase(servicePointObj.tagCode)){
									if(null != hoursAdapter)
										hoursAdapter.reset();
									if(null != hourSelector)
										hourSelector.reset();
									}
								
								if (null != selectedHour) {
									servicePointView.setValueText(selectedHour.tagName);
									servicePointView.setDataObject(selectedHour);
								}
							}
						});
					}
					
					// Any operation change clears the hour, whichever sector path ran above.
					if(null != hoursAdapter)
						hoursAdapter.reset();
					if(null != hourSelector)
						hourSelector.reset();
				}
			
			}
			
			else if (requestCode == 98) {
				// This result comes from the branch list; the code extra is padded, and the branch
				// object is read from a parcelable extra.
				Bundle bundle = data.getExtras();
				
				SessionStore.get(CardSelectionKeys.SELECTED_BRANCH_ITEM);
				
				String selectedBranchCode = paddUnitNumber(bundle.getString(TransactionBranchCodeSelectActivity.branchCodeExtra).toString());
				bundle.getString(TransactionBranchCodeSelectActivity.searchKeyExtra);
				BranchMobileOutput branchMobileOutput = bundle.getParcelable(TransactionBranchCodeSelectActivity.branchObjectExtra);
				
				// The padded code becomes the data object, and it is sent as unitNum by both
				// services.
				branchPickerView.setDataObject(selectedBranchCode);	
					// If the chosen branch equals the main unit, it gets the same label as the
					// prefill; otherwise the label is the padded code plus the trimmed name.
					if(appointmentEntryOutput.mainUnitExists && appointmentEntryOutput.mainUnitNum.compareTo(branchMobileOutput.code) ==0){
						branchPickerView.setValueText(paddUnitNumber(appointmentEntryOutput.mainUnitNum.toString().trim())+(TextUtils.isEmpty(appointmentEntryOutput.mainUnitName) ? "" :  " - " + appointmentEntryOutput.mainUnitName),this.getResources().getString(R.string.cepsube_sube_islem_randevu_randevu_almak_icin_islem_secin));
						
					}
					else{
						branchPickerView.setValueText(selectedBranchCode + " - " +branchMobileOutput.name.trim());
					}
				
				// Validating now refreshes the branch error state for the new value.
				branchPickerView.validate();
				
				// Phones resize the window and tablets pan it for the keyboard; both keep the
				// keyboard hidden on return.
				if(!GBApplication.isTablet()){
					getWindow().setSoftInputMode(
							WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
							| WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
				}
				else{
					getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
							| WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
				}
				
				// Hours depend on the unit, so a branch change clears them.
				if(null != hoursAdapter)
					hoursAdapter.reset();
				if(null != hourSelector)
					hourSelector.reset();
				
				
				
			}
			
		}
		
	}
	


	/**
	 * Left-pads unit codes to three characters: "7" becomes "007" and "42" becomes "042". Codes of
	 * three or more characters, and the empty string, come back unchanged.
	 */
	private static String paddUnitNumber(String source){
		if(source.length() == 1){
			return "00" + source;
		}
		else if(source.length() == 2){
			return "0" + source;
		}
		else
			return source;
		
	}
	
	/**
	 * Gives the operation selection list its row layout and view holder; passed to the selection
	 * page through args.
	 */
	private final class OperationItemAdapterFactory extends BaseRecyclerViewAdapter.AdapterDelegate {
		
		@Override
		public int getItemLayoutId(final int viewType) {
			return R.layout.row_type_common_selection_list_item;
		}
		
		@Override
		public BaseRecyclerViewAdapter.ViewHolder createHolder(final View itemView, final BaseRecyclerViewAdapter.AdapterDelegate delegate, final BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener listener) {
			return new OperationItemViewHolder(itemView, delegate, listener);
		}
		
		public final class OperationItemViewHolder extends BaseRecyclerViewAdapter.ViewHolder {
			
			GBTextView operationNameView;
			ImageView selectedImageView;

			public OperationItemViewHolder(View itemView, BaseRecyclerViewAdapter.AdapterDelegate delegate, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener listener) {
				super(itemView, delegate, listener);
				operationNameView = (GBTextView) itemView.findViewById(R.id.common_selection_item_name);
				selectedImageView = (ImageView) itemView.findViewById(R.id.common_item_selected_image);
			}

			@Override
			public void bindData(Context context, Object value, int position, boolean bindOnlyExtra, BaseRecyclerViewAdapter.ViewHolder holder) {
				super.bindData(context, value, position, bindOnlyExtra, holder);
				
				BranchOperationsItemMobileOutput operationItem =  (BranchOperationsItemMobileOutput) value;
				operationNameView.setText(operationItem.operationName);
				
				if (bindOnlyExtra) {
					selectedImageView.setVisibility(View.VISIBLE);
				}
				else {
					selectedImageView.setVisibility(View.INVISIBLE);
				}
				
			}
			
		}
		

	}
	

	//CALLED when back button is pressed
	@Override
	public void onBackPressed() {
		// Drops the date picker's validate listener, which refers to this activity's views, before
		// the page goes away; onDestroy does the same for exits that do not pass through back.
		if(null != datePickerView)
			datePickerView.setValidateCalled(null);
		super.onBackPressed();
	}
	 
	@Override
	protected void onDestroy() {
		if(null != datePickerView)
			datePickerView.setValidateCalled(null);
		super.onDestroy();
	}

	

}
