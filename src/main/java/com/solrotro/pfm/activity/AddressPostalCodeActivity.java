/*
 * Runs a postal-code search form in which the user narrows the search by city and district and
 * enters a place name. applySavedData stores the preset city and district names and the selectable
 * flag, and createContentView reads them, so they must be set before the view is built.
 * createContentView then requests the zip-code entry data and uses the reply to preselect a city
 * and district by name. When selection is allowed, pickers drive the choice, and picking a city
 * fetches that city's districts; otherwise the selectors are hidden and a two-row summary shows
 * the matched city and district. onSubmit sends the chosen values and place text as a list query
 * and opens the result list, and onActivityResult passes an OK result from that list back to the
 * caller.
 */
package com.solrotro.pfm.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.common.pageinitializationparameters.PostalCodeSelectionPageInitializationParameters;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.PrefilledLabelListView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.android.widget.SimpleInputView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.profile.DistrictListMobileInput;
import com.solrotro.pfm.input.profile.ZipCodeListMobileInput;
import com.solrotro.pfm.input.profile.ZipCodeMobileInput;
import com.solrotro.pfm.output.profile.CityMobileOutput;
import com.solrotro.pfm.output.profile.DistrictMobileOutput;
import com.solrotro.pfm.output.profile.ZipCodeEntryMobileOutput;
import com.solrotro.pfm.output.profile.ZipCodeListMobileOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.core.AlphanumericTextValidator;
import app.core.ComboPickerDialog;
import app.core.DistrictListMobileOutputBinding;
import app.core.IntValued;
import app.core.MinLengthValidator;
import core.NavigationTarget;
import app.core.AccountDetailNavigator;
import app.core.Validator;
import app.core.ZipCodeEntryBinding;
import app.core.ZipCodeListBinding;

public class AddressPostalCodeActivity extends BaseTransactionActivity {

	/**
	 * Its data object holds the chosen CityMobileOutput, or null when nothing matched or was
	 * picked.
	 */
	SelectorView citySelector;

	SelectorView districtSelector;

	/**
	 * Both dialogs are created only inside service callbacks, and only in selectable mode; the
	 * click listeners that show them are installed at the same moment.
	 */
	ComboPickerDialog cityDialog;
	ComboPickerDialog districtDialog;

	/**
	 * Reset to null on each list response, then set by a name match or by a picker; onSubmit sends
	 * their itemValue, or null when unset.
	 */
	CityMobileOutput selectedCity;
	DistrictMobileOutput selectedDistrict;

	/**
	 * Preset names from the page parameters; they go into the first request and are matched
	 * case-insensitively against each returned itemValue.
	 */
	String 	selectedCityName;
	String 	selectedDistrictName;
	/**
	 * When false, the selectors are hidden and the read-only summary list is shown instead.
	 */
	boolean cityDistrictSelectable = false;

	private SimpleInputView placeInput;

	PrefilledLabelListView summaryList;

	@Override
	public void applySavedData(BaseOutputBean baseOutputBean, BaseOutputBean baseOutputBean2) {
		// Only the second bean is read; the first is ignored.
		PostalCodeSelectionPageInitializationParameters parameters = (PostalCodeSelectionPageInitializationParameters)baseOutputBean2;
		selectedCityName = parameters.selectedCityItem;
		selectedDistrictName = parameters.selectedDistrictItem;
		cityDistrictSelectable = parameters.isCityDistrictSelectable;
	}
	@Override
	public IntValued getHowToType() {
		return HowToType.HowToTypeNone;
	}

	@Override
	public View createContentView() {
		LinearLayout mainLayout = new LinearLayout(this);
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.activity_content_address_search_postal,
				mainLayout);

		summaryList = (PrefilledLabelListView) mainLayout.findViewById(R.id.prefilledLabelListView);
		summaryList.setVisibility(View.GONE);
		citySelector = (SelectorView) mainLayout.findViewById(R.id.citySelectorView);
		// A selector's validators list can be null, so it is created before the required-field
		// Validator is added.
		citySelector.clearValidators();
		if (citySelector.validators == null) {
			citySelector.validators = new ArrayList<>();
		}
		citySelector.validators.add(new Validator(getResources().getString(R.string.common_field_cannot_be_empty)));
		districtSelector = (SelectorView) mainLayout.findViewById(R.id.districtSelectorView);
		if (districtSelector.validators == null) {
			districtSelector.validators = new ArrayList<>();
		}
		districtSelector.validators.add(new Validator(getResources().getString(R.string.common_field_cannot_be_empty)));

		// Non-selectable mode: the summary replaces both selectors.
		if(!cityDistrictSelectable) {
			summaryList.setVisibility(View.VISIBLE);
			citySelector.setVisibility(View.GONE);
			districtSelector.setVisibility(View.GONE);
		}

		placeInput = (SimpleInputView)mainLayout.findViewById(R.id.place);
		if (placeInput.validators == null) {
			placeInput.validators = new ArrayList<>();
		}
		// The place name must be at least 3 characters and alphanumeric, and input is capped at 20
		// characters.
		placeInput.validators.add(new MinLengthValidator(3, getResources().getString(R.string.pageerrormessage_address_post_code_search_place_min_length_error)) );
		if (placeInput.validators == null) {
			placeInput.validators = new ArrayList<>();
		}
		placeInput.validators.add(new AlphanumericTextValidator(getResources().getString(R.string.pageerrormessage_address_post_code_search_place_invalid_format_error)));
		placeInput.setMaxLength(20);

		// The launcher holds the activity only through a WeakReference.
		final ServiceLauncher serviceLauncher = new ServiceLauncher( new WeakReference<Activity>(this));

		// The first request carries the preset names, and its reply supplies both the city list
		// and the initial district list.
		ZipCodeMobileInput request = new ZipCodeMobileInput();
		request.cityValue = selectedCityName;
		request.districtValue = selectedDistrictName;

		// This first load uses ErrorHandlingBehaviourBackAfterDismiss; the district and submit
		// requests use the default behaviour.
		serviceLauncher.launch(request, new ZipCodeEntryBinding(),
				new ServiceLauncher.SuccessCallback() {
					@Override
					public void onSuccess(BaseOutputBean successBean) {
						ZipCodeEntryMobileOutput zipEntryOutput = (ZipCodeEntryMobileOutput) successBean;
						List<CityMobileOutput> cityList = zipEntryOutput.cityList;

						// Cleared first so that no earlier choice survives when no name matches.
						// For example, a preset "ankara" matches an itemValue "ANKARA" through
						// equalsIgnoreCase, and the break keeps the first match.
						selectedCity = null;

						if (selectedCityName != null && cityList != null && cityList.size() > 0) {
							for (int i = 0; i < cityList.size(); i++) {
								if (selectedCityName.equalsIgnoreCase(cityList.get(i).itemValue)) {
									selectedCity = cityList.get(i);
									break;
								}
							}
						}

						if(cityDistrictSelectable) {

							if (selectedCity != null) {
								citySelector.setValueText(selectedCity.cityName);
								citySelector.setDataObject(selectedCity);
							} else {
								// With no match, the selector shows the empty-selection text and
								// holds a null data object.
								citySelector.setValueText(getResources().getString(R.string.common_selectionempty));
								citySelector.setDataObject(null);
							}

							// The picker lists every returned city, so the user can replace the
							// preselected one.
							cityDialog = new ComboPickerDialog(AddressPostalCodeActivity.this, cityList);
							cityDialog.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
								@Override
								public void onItemSelected(int position, Object item) {
									selectedCity = (CityMobileOutput) item;
									citySelector.setValueText(selectedCity.cityName);
									citySelector.setDataObject(selectedCity);

									// Picking a city starts a fresh district request keyed by the
									// city's itemValue.
									DistrictListMobileInput request = new DistrictListMobileInput();
									if (selectedCity != null) {
										request.selectedCity = selectedCity.itemValue;
									}

									final ServiceLauncher districtServiceLauncher = new ServiceLauncher(new WeakReference<Activity>(AddressPostalCodeActivity.this));
									districtServiceLauncher.launch(request, new DistrictListMobileOutputBinding(),
											new ServiceLauncher.SuccessCallback() {
												@Override
												public void onSuccess(BaseOutputBean successBean) {
													com.solrotro.pfm.output.profile.DistrictListMobileOutput outputBean = (com.solrotro.pfm.output.profile.DistrictListMobileOutput) successBean;

													// The preset district name is matched again against
													// each new city's list, so it stays selected only if
													// that city also contains it.
													if (outputBean != null) {
														List districtDropDown = outputBean.districtList;
														districtSelector.setEnabled(true);
														selectedDistrict = null;

														if (selectedDistrictName != null && districtDropDown != null && districtDropDown.size() > 0) {
															for (int i = 0; i < districtDropDown.size(); i++) {
																if (selectedDistrictName.equalsIgnoreCase((((com.solrotro.pfm.output.profile.DistrictMobileOutput) districtDropDown.get(i)).itemValue))) {
																	selectedDistrict = (com.solrotro.pfm.output.profile.DistrictMobileOutput) districtDropDown.get(i);
																	break;
																}
															}
														}

														if(!cityDistrictSelectable) {

															if (selectedDistrict != null) {
																ArrayList<ComboItem> summaryItems = new ArrayList<>();

																ComboItem cityItem = new ComboItem();
																cityItem.displayName = getResources().getString(R.string.zip_code_selector_city_summary_text);
																cityItem.displayValue = selectedCity.cityName;

																ComboItem districtItem = new ComboItem();
																districtItem.displayName = getResources().getString(R.string.zip_code_selector_distict_summary_text);
																districtItem.displayValue = selectedDistrict.ilce_adi;

																summaryItems.add(cityItem);
																summaryItems.add(districtItem);

																summaryList.addItems(summaryItems);
															}

														} else {
															if(selectedDistrict != null) {
																districtSelector.setValueText(selectedDistrict.ilce_adi);
																districtSelector.setDataObject(selectedDistrict);
															} else {
																districtSelector.setValueText(getResources().getString(R.string.common_selectionempty));
																districtSelector.setDataObject(null);
															}

															// A new dialog for the new district list replaces
															// the earlier one, and the listener below shows
															// whichever dialog is current.
															districtDialog = new ComboPickerDialog(AddressPostalCodeActivity.this, districtDropDown);
															districtDialog.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
																@Override
																public void onItemSelected(int position, Object item) {
																	selectedDistrict = (DistrictMobileOutput) item;
																	districtSelector.setValueText(selectedDistrict.ilce_adi);
																	districtSelector.setDataObject(selectedDistrict);
																}
															});

															districtSelector.setOnClickListener(new View.OnClickListener() {
																@Override
																public void onClick(View v) {
																	// The dialog is shown only while the activity is not
																	// stopped.
																	if (activityStatus != ActivityStatus.STOPPED)
																		districtDialog.show();
																}
															});
														}
													}
												}
											}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
								}
							});

							citySelector.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									if (activityStatus != ActivityStatus.STOPPED)
										cityDialog.show();
								}
							});
						}

						// The initial district list comes from the same entry reply as the cities;
						// when it is null, the district selector is disabled.
						List districtDropDown = zipEntryOutput.districtList;

						if(districtDropDown != null) {
							districtSelector.setEnabled(true);
							selectedDistrict = null;

							// The same case-insensitive first-match search as for cities, run on
							// itemValue.
							if (selectedDistrictName != null && districtDropDown.size() > 0) {
								for (int i = 0; i < districtDropDown.size(); i++) {
									if (selectedDistrictName.equalsIgnoreCase((((com.solrotro.pfm.output.profile.DistrictMobileOutput) districtDropDown.get(i)).itemValue))) {
										selectedDistrict = (com.solrotro.pfm.output.profile.DistrictMobileOutput) districtDropDown.get(i);
										break;
									}
								}
							}

							if(!cityDistrictSelectable) {

								// Summary rows are added only when a district matched: a city row
								// and a district row, in that order.
								if (selectedDistrict != null) {
									ArrayList<ComboItem> summaryItems = new ArrayList<>();

									ComboItem cityItem = new ComboItem();
									cityItem.displayName = getResources().getString(R.string.zip_code_selector_city_summary_text);
									cityItem.displayValue = selectedCity.cityName;

									ComboItem districtItem = new ComboItem();
									districtItem.displayName = getResources().getString(R.string.zip_code_selector_distict_summary_text);
									districtItem.displayValue = selectedDistrict.ilce_adi;

									summaryItems.add(cityItem);
									summaryItems.add(districtItem);

									summaryList.addItems(summaryItems);
								}

							} else {
								// In selectable mode, the matched district or the empty-selection
								// text is shown, as for the city.
								if (selectedDistrict != null) {
									districtSelector.setValueText(selectedDistrict.ilce_adi);
									districtSelector.setDataObject(selectedDistrict);
								} else {
									districtSelector.setValueText(getResources().getString(R.string.common_selectionempty));
									districtSelector.setDataObject(null);
								}

								// This dialog covers the initial list; picking a city later
								// replaces it with that city's list.
								districtDialog = new ComboPickerDialog(AddressPostalCodeActivity.this, districtDropDown);
								districtDialog.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
									@Override
									public void onItemSelected(int position, Object item) {
										selectedDistrict = (DistrictMobileOutput) item;
										districtSelector.setValueText(selectedDistrict.ilce_adi);
										districtSelector.setDataObject(selectedDistrict);
									}
								});

								districtSelector.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										if (activityStatus != ActivityStatus.STOPPED)
											districtDialog.show();
									}
								});
							}
						} else {
							// With no district list in the reply, the district selector stays
							// disabled.
							districtSelector.setEnabled(false);
						}
					}
				}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourBackAfterDismiss);

		return mainLayout;
	}

	@Override
	protected void onSubmit() {
		// The base submit handling runs before the list query is sent.
		super.onSubmit();
		ZipCodeListMobileInput request = new ZipCodeListMobileInput();
		// Unset selections are sent as null rather than left out.
		request.cityValue = selectedCity!=null?selectedCity.itemValue:null;
		request.districtValue = selectedDistrict!=null?selectedDistrict.itemValue:null;
		// aranacakYerAdi takes the text typed into the place field.
		request.aranacakYerAdi = placeInput.getValue();
		// firstCall true marks the first page; later pages are built by the list screen's
		// buildRequest with firstCall false.
		request.firstCall = true;
		new ServiceLauncher(new WeakReference<>((Activity)AddressPostalCodeActivity.this)).launch(request, new ZipCodeListBinding(),
				new ServiceLauncher.SuccessCallback() {
					@Override
					public void onSuccess(BaseOutputBean successBean) {
						ZipCodeListMobileOutput zipCodeOutput = (ZipCodeListMobileOutput) successBean;

						final AccountDetailNavigator transactionLauncher = new AccountDetailNavigator(new WeakReference<Activity>(AddressPostalCodeActivity.this));
						// The same route is opened either way; only the last flag differs, set to
						// true when a provider is registered for it.
						if (NavigationTarget.findProvider("cs//common/postalcodeselectionlist") != null) {
							transactionLauncher.launchServiceOrNavigate("cs//common/postalcodeselectionlist", zipCodeOutput, true);
						} else {
							transactionLauncher.launchServiceOrNavigate("cs//common/postalcodeselectionlist", zipCodeOutput, false);
						}

					}
				},
				null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only an OK result for request code 113 is forwarded to this screen's caller, along with
		// its intent, and this screen then closes.
		if (resultCode == RESULT_OK && requestCode == 113) {
			setResult(RESULT_OK, data);
			finish();
		}
	}
}
