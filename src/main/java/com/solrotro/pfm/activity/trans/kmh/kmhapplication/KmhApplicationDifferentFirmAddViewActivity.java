/*
 * Builds a transaction form for a firm's address, tax office, establishment date, legal status and
 * work phone, fed by the KmhAccountMainFirmInfoMobileOutput that applySavedData stores.
 * createContentView inflates the layout and adds validators. It then calls setupCountrySelector,
 * which picks the flagged country, shows or hides the city and postal fields through
 * updateFieldVisibility, and wires the city selector; picking a city starts a district service
 * call. Choosing a country runs updateFieldVisibility and getData again, so the legal status
 * choices follow it. Tax office and postal code pickers open other screens, and onActivityResult
 * reads their picks from SessionStore. The setup methods read output without null checks, so
 * applySavedData must run before createContentView.
 */
package com.solrotro.pfm.activity.trans.kmh.kmhapplication;

import app.core.SessionManager;
import app.core.ComboPickerDialog;
import app.core.Validator;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.materialdatetimepicker.date.DatePickerDialog;
import com.solrotro.android.materialdatetimepicker.date.DayPickerView;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.BranchPickerView;
import com.solrotro.android.widget.DatePickerView;
import com.solrotro.android.widget.PostalCodePickerView;
import com.solrotro.android.widget.PrefilledLabelListView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.android.widget.SimpleInputView;
import com.solrotro.android.widget.SimplePhoneNumberInputView;
import com.solrotro.android.widget.TaxNoInputView;
import com.solrotro.android.widget.ViewWithErrorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.mobilebanking.kmh.data.model.output.KmhAccountMainFirmInfoMobileOutput;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.input.profile.DistrictListMobileInput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.kmh.KmhApplicationPersonalInfoMobileOutput;
import com.solrotro.pfm.output.payments.tax.TaxOfficesMobileOutput;
import com.solrotro.pfm.output.profile.CityMobileOutput;
import com.solrotro.pfm.output.profile.CountryMobileOutput;
import com.solrotro.pfm.output.profile.DistrictMobileOutput;
import com.solrotro.pfm.output.profile.PropertyTypeMobileOutput;
import com.solrotro.pfm.output.profile.ZipCodeMobileOutput;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.core.AccountDetailNavigator;
import app.core.DistrictListMobileOutputBinding;
import app.core.PhoneNumberStrictValidator;
import app.core.PreferenceStore2;
import com.solrotro.android.common.pageinitializationparameters.PostalCodeSelectionPageInitializationParameters;
import com.solrotro.android.widget.PickerView;
import com.solrotro.pfm.output.profile.DistrictListMobileOutput;
import o.LandLineNumberValidator;
import app.core.SessionStore;

public class KmhApplicationDifferentFirmAddViewActivity extends BaseTransactionActivity
{
	/**
	 * Screen data set by applySavedData; it supplies the countries, cities, property types, legal
	 * status lists and process date that every setup method reads.
	 */
	public KmhAccountMainFirmInfoMobileOutput output;

	public SimpleInputView                    addressInputView;

	public SimpleInputView                    cityAreaInputView;

	public SelectorView                       citySelectorView;

	public PostalCodePickerView               postalCodePickerView;

	public SelectorView                       countrySelectorView;

	public BranchPickerView                   taxOfficePickerView;

	public TaxNoInputView                     taxNoInputView;

	public DatePickerView                     residenceDatePickerView;
	
	public DatePickerView					  establishDatePickerView;

	public SelectorView                       districtSelectorView;

	public SimpleInputView                    cityInputView;

	public SimpleInputView                    mainFirmNameInputView;

	public SelectorView                       ownershipSelectorView;

	/**
	 * Extra phone validators built in createContentView and then appended to the work phone view's
	 * own validator list.
	 */
	private final ArrayList<Validator> validators = new ArrayList<Validator>();

	private LinearLayout contentLayout;

	public SelectorView                       cyprusCitySelectorView;

	public SelectorView                       legalStatusSelectorView;

	public SimpleInputView postalCodeInputView;
	
	public SimplePhoneNumberInputView workPhoneInputView;
	
	private SelectorView addressTypeSelectorView;
	
	/**
	 * Second bean passed to applySavedData, kept here as it was given.
	 */
	public KmhApplicationPersonalInfoMobileOutput tempThisOutput;

	@Override
	public final View createContentView()
	{
		// A plain LinearLayout is the root that the layout is inflated into, and it is also what
		// createContentView returns.
		contentLayout = new LinearLayout(this);

		View.inflate(this, R.layout.activity_content_kmh_different_firm_add_view, contentLayout);

		countrySelectorView = (SelectorView) contentLayout.findViewById(R.id.country_input_view);
		countrySelectorView.addValidator(new Validator(getResources().getString(R.string.please_choose_one)));

		citySelectorView = (SelectorView) contentLayout.findViewById(R.id.city_input_view);
		citySelectorView.addValidator(new Validator(getResources().getString(R.string.please_choose_one)));

		ownershipSelectorView = (SelectorView) contentLayout.findViewById(R.id.ownership_input_view);
		ownershipSelectorView.addValidator(new Validator(getResources().getString(R.string.please_choose_one)));
		
		cyprusCitySelectorView = (SelectorView) contentLayout.findViewById(R.id.cyprusCitySelectorView);
		cyprusCitySelectorView.addValidator(new Validator(getResources().getString(R.string.please_choose_one)));

		legalStatusSelectorView = (SelectorView) contentLayout.findViewById(R.id.legalStatusSelectorView);
		legalStatusSelectorView.addValidator(new Validator(getResources().getString(R.string.please_choose_one)));

		// Existing validators are cleared first, so this picker has only the one "choose one"
		// validator added below.
		residenceDatePickerView = (DatePickerView) contentLayout.findViewById(R.id.residenceDate);
		residenceDatePickerView.clearValidators();
		residenceDatePickerView.addValidator(new Validator(getResources().getString(R.string.please_choose_one)));
		
		// The establishment date picker gets no validator here; only its dialog, title and max
		// date are set later on.
		establishDatePickerView = (DatePickerView) contentLayout.findViewById(R.id.establishDatePickerView);
		
		addressInputView = (SimpleInputView) contentLayout.findViewById(R.id.address_input_view);
		addressInputView.addValidator(new Validator(getResources().getString(R.string.please_enter)));

		postalCodeInputView = ((SimpleInputView) contentLayout.findViewById(R.id.postal_code_input));

		postalCodePickerView = (PostalCodePickerView) contentLayout.findViewById(R.id.postalCodePickerView);

		// The postal code field and the postal code picker both get a required validator, and
		// updateFieldVisibility decides which field the user sees.
		postalCodeInputView.addValidator(new Validator(getResources().getString(R.string.please_enter)));
		postalCodePickerView.addValidator(new Validator(getResources().getString(R.string.please_enter)));

		mainFirmNameInputView = (SimpleInputView) contentLayout.findViewById(R.id.main_firm_name_input_view);
		mainFirmNameInputView.addValidator(new Validator(getResources().getString(R.string.please_enter)));
		// Firm name, city text and city area text are all capped at 35 characters.
		mainFirmNameInputView.setMaxLength(35);

		taxNoInputView = (TaxNoInputView) contentLayout.findViewById(R.id.tax_number_input_view);
		taxNoInputView.addValidator(new Validator(getResources().getString(R.string.please_enter)));
 
		cityInputView = (SimpleInputView) contentLayout.findViewById(R.id.cityText);
		cityInputView.addValidator(new Validator(getResources().getString(R.string.please_enter)));
		cityInputView.setMaxLength(35);
		
		districtSelectorView = (SelectorView) contentLayout.findViewById(R.id.districtSelectorView);
		districtSelectorView.addValidator(new Validator(getResources().getString(R.string.please_choose_one)));
		
		cityAreaInputView = (SimpleInputView) contentLayout.findViewById(R.id.cityAreaText);
		cityAreaInputView.addValidator(new Validator(getResources().getString(R.string.please_enter)));
		cityAreaInputView.setMaxLength(35);		
	
		addressTypeSelectorView = (SelectorView) contentLayout.findViewById(R.id.addressTypeSelectorView);

		// Runs before the later findViewById calls. It needs output, the country, city and date
		// views and the postal fields, all of which are set above.
		setupCountrySelector();

		// setting combo-boxes
		List<PropertyTypeMobileOutput> possessionList = output != null ? output.getPropertyTypes() : new ArrayList<PropertyTypeMobileOutput>();

		// With a null output the ownership choices fall back to an empty list, so the dialog has
		// nothing to pick.
		ownershipSelectorView.setDataSource(possessionList);
		final ComboPickerDialog possessionListAdapter = new ComboPickerDialog(this, possessionList);
		// Index -1 means the dialog opens with no row pre-selected.
		possessionListAdapter.selectedIndex = -1;
		possessionListAdapter.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
			@Override
			public void onItemSelected(int position, Object item) {
				ownershipSelectorView.setValueText(((PropertyTypeMobileOutput) item).propertyTypeName);
				ownershipSelectorView.setDataObject(item);
				ownershipSelectorView.setSelectedIndex(position);
			}
		});
		ownershipSelectorView.setOnClickListener(showing(possessionListAdapter));

		// address type operations
		PrefilledLabelListView addressInfoList = ((PrefilledLabelListView) contentLayout.findViewById(R.id.prefilledLabelListView));
		// The read-only label list replaces the address type selector, which is hidden and never
		// given data here.
		addressInfoList.setVisibility(View.VISIBLE);
		addressTypeSelectorView.setVisibility(View.GONE);

		if(output != null)
		{
			// Adding the address type information into the address info list view.
			String addrInfo = output.getAddressType();
			// Whitespace-only text counts as empty after trim, so an address type of "  " adds no
			// row to the list.
			boolean isEmpty = (addrInfo == null || addrInfo.trim().equals("")) ? true : false;
			if (!isEmpty)
			{
				ArrayList<ComboItem> comboItemList = new ArrayList<ComboItem>();

				ComboItem addressInfoDataItem = new ComboItem();
				addressInfoDataItem.displayName = getResources().getString(R.string.profile_address_address_type);
				addressInfoDataItem.displayValue = output.getAddressType();
				comboItemList.add(addressInfoDataItem);

				addressInfoList.addItems(comboItemList);
			}
		}

		// Setting up the legal status selector.
		getData();
		
		workPhoneInputView = ((SimplePhoneNumberInputView) contentLayout.findViewById(R.id.workPhoneInputView));
		workPhoneInputView.setVisibility(View.VISIBLE);
		
		// The strict validator takes three messages: a leading zero, a wrong length and an empty
		// value. The landline validator adds one message for a wrong length or first digit.
		validators.add(new PhoneNumberStrictValidator(getResources().getString(R.string.err_phone_num_start_zero_message), getResources().getString(R.string.err_phone_num_length_message), getResources().getString(R.string.please_enter_value)));
		validators.add(new LandLineNumberValidator(getResources().getString(R.string.phone_input_view_phone_number_lenght_must_be_ten_digit_and_start_value_except_0_or_5_err)));
		ViewWithErrorView phoneView = workPhoneInputView;
		// The view's list may be null, so it is created before the two validators are appended.
		if (phoneView.validators == null)
		{
			phoneView.validators = new ArrayList<>();
		}
		phoneView.validators.addAll(validators);
		
		postalCodePickerView.setPickerButtonClickedListener(new PickerView.OnButtonClickedListener() {
			@Override
			public void onButtonClicked() {
				PostalCodeSelectionPageInitializationParameters parameters = new PostalCodeSelectionPageInitializationParameters();
				// City and district values come from getSelectedCityValue and
				// getSelectedDistrictValue, which return null while those selectors are hidden or
				// empty. The flag stops the next screen from changing them.
				parameters.selectedCityItem = getSelectedCityValue();
				parameters.selectedDistrictItem = getSelectedDistrictValue();
				parameters.isCityDistrictSelectable = false;
				// The pick comes back through onActivityResult as the ZIP_CODE_ITEM entry in
				// SessionStore.
				new AccountDetailNavigator(new WeakReference<>(KmhApplicationDifferentFirmAddViewActivity.this)).launchServiceOrNavigate("cs//common/postalcodeselection", parameters, false);
			}
		});

		// language preference, "tr" when not set
		String preferencesName = PreferenceStore2.customPreferenceName;
		// A null custom preference name falls back to the fixed preference file. For example,
		// languagePref "en" gives Locale("en"), while an unset or empty value gives Locale("tr").
		String language = (preferencesName == null ? getSharedPreferences("com.solrotro.preferences", 0) : getSharedPreferences(preferencesName, 0)).getString("languagePref", null);
		Locale currentLocale = new Locale(!TextUtils.isEmpty(language) ? language : "tr");

		// The dialog starts at the session calendar, not at the process date parsed in
		// setupCountrySelector.
		establishDatePickerView.initDialog(this, SessionManager.getInstance().getCalendar(), currentLocale);
		// This title replaces the residence date title that setupCountrySelector gave this picker
		// earlier.
		establishDatePickerView.setDatePickerTitle(getResources().getString(R.string.kmh_application_establish_date_label));
		establishDatePickerView.setCheckWorkingDay(false);

		// clear the dialog's date limit and refresh its day list
		DatePickerDialog establishDialog = establishDatePickerView.dialog;
		// The dialog's maxDate is cleared and its day list redrawn, then setMaxDate below applies
		// the process date as the new upper bound.
		if (establishDialog != null)
		{
			establishDialog.maxDate = null;
			DayPickerView dayPickerView = establishDialog.dayPickerView;
			if (dayPickerView != null)
			{
				dayPickerView.refresh();
			}
		}

		// Uses the process date string as given, with no empty check, unlike the residence picker
		// in setupCountrySelector.
		establishDatePickerView.setMaxDate(output.getProcessDate());
		establishDatePickerView.setVisibility(View.VISIBLE);
		// ADD CONFIRM BUTTON

		Button confirmButton = (Button) contentLayout.findViewById(R.id.confirm_button);
		confirmButton.setVisibility(View.VISIBLE);
		confirmButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Because && short-circuits, validateForm runs only when isClickAllowed returns
				// true. The result carries no Intent data.
				if (isClickAllowed() && validateForm()) {
					setResult(RESULT_OK);
					finish();
				}
			}
		});

		taxOfficePickerView = (BranchPickerView) contentLayout.findViewById(R.id.taxOfficeIdPickerCredit);
		taxOfficePickerView.setLabelText(getString(R.string.tax_office_title));
		taxOfficePickerView.setPickerButtonImage(R.drawable.office_btn_selector);
		// Clearing first leaves only the required validator added on the next line.
		taxOfficePickerView.clearValidators();
		taxOfficePickerView.addValidator(new Validator(getResources().getString(R.string.please_enter)));

		
		taxOfficePickerView.setPickerButtonClickedListener(new PickerView.OnButtonClickedListener() {
			@Override
			public void onButtonClicked() {
				// The chosen office comes back through onActivityResult as the TAX_OFFICE_ITEM
				// entry in SessionStore.
				new AccountDetailNavigator(new WeakReference<>(KmhApplicationDifferentFirmAddViewActivity.this)).launchServiceOrNavigate("cs//payment/tax/taxCodeSelection", null, true);
			}
		});
		
		taxOfficePickerView.setVisibility(View.VISIBLE);
		return contentLayout;
	}

	/**
	 * Picks the legal status list by country: the general list for the country that
	 * isTurkeySelected matches, and the Cyprus list for KKTC. A click on the selector then opens a
	 * dialog that writes the chosen item's displayName, object and index back to the selector.
	 */
	public final void getData()
	{
		final List<ComboOutputData> list = output.getLegalStatusList();
		final List<ComboOutputData> list2 = output.getCyprusLegalStatusList();
		ComboPickerDialog adapter = null;

		// The two checks match different country names, so at most one branch runs.
		if (isTurkeySelected())
		{
			legalStatusSelectorView.setDataSource(list);
			adapter = new ComboPickerDialog(this, list);
		}

		if (isTrncSelected())
		{
			legalStatusSelectorView.setDataSource(list2);
			adapter = new ComboPickerDialog(this, list2);

		}

		// For any other country or no country, adapter stays null, and the selector keeps whatever
		// data source and click listener it had before.
		if (adapter != null)
		{
			adapter.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
				@Override
				public void onItemSelected(int position, Object item) {
					legalStatusSelectorView.setValueText(((ComboOutputData) item).displayName);
					legalStatusSelectorView.setDataObject(item);
					legalStatusSelectorView.setSelectedIndex(position);
				}
			});
			legalStatusSelectorView.setOnClickListener(showing(adapter));
		}
	}

	/**
	 * Binds the Cyprus city list to its selector. A pick stores the city name, object and index.
	 * updateFieldVisibility calls this each time KKTC is shown, which builds a new dialog and
	 * listener every time.
	 */
	private void setupCyprusCitySelector()
	{
		final List<CityMobileOutput> cityList = output.getCyprusCityList();

		cyprusCitySelectorView.setDataSource(cityList);
		final ComboPickerDialog adapter = new ComboPickerDialog(this, cityList);
		adapter.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
			@Override
			public void onItemSelected(int position, Object item) {
				cyprusCitySelectorView.setValueText(((CityMobileOutput) item).cityName);
				cyprusCitySelectorView.setDataObject(item);
				cyprusCitySelectorView.setSelectedIndex(position);
			}
		});
		cyprusCitySelectorView.setOnClickListener(showing(adapter));

	}

	/** A selector's tap opens its choices. */
	private static View.OnClickListener showing(final ComboPickerDialog choices) {
		return new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				choices.show();
			}
		};
	}

	/**
	 * The base transaction activity is told this screen needs a logged-in session.
	 */
	@Override
	public final boolean requiresSession()
	{
		return true;
	}

	/**
	 * Shows one of three field sets by country: a city selector only, a Cyprus city selector with
	 * free city text and postal code, or free city area, city and postal code text. The postal
	 * code picker is never shown or hidden here.
	 */
	public final void updateFieldVisibility()
	{
		if (!isTurkeySelected())
		{
			// The KKTC branch is the only one that shows the legal status selector and the Cyprus
			// city selector.
			if(isTrncSelected())
			{
				setupCyprusCitySelector();
				citySelectorView.setVisibility(View.GONE);
				cityAreaInputView.setVisibility(View.GONE);
				cyprusCitySelectorView.setVisibility(View.VISIBLE);
				cityInputView.setVisibility(View.VISIBLE);
				postalCodeInputView.setVisibility(View.VISIBLE);
				legalStatusSelectorView.setVisibility(View.VISIBLE);
			}
			else
			{
				citySelectorView.setVisibility(View.GONE);
				cyprusCitySelectorView.setVisibility(View.GONE);
				cityAreaInputView.setVisibility(View.VISIBLE);
				cityInputView.setVisibility(View.VISIBLE);
				postalCodeInputView.setVisibility(View.VISIBLE);
				legalStatusSelectorView.setVisibility(View.GONE);
			}
		}
		else
		{
			// The city selector is reset with initView each time this branch runs, so an earlier
			// city choice is not shown.
			citySelectorView.setVisibility(View.VISIBLE);
			citySelectorView.initView();
			cityAreaInputView.setVisibility(View.GONE);
			cityInputView.setVisibility(View.GONE);
			cyprusCitySelectorView.setVisibility(View.GONE);
			postalCodeInputView.setVisibility(View.GONE);
			legalStatusSelectorView.setVisibility(View.GONE);		
		}
	}
	
	/**
	 * Sets up the country selector from output.getCountries(), applies the flagged country, wires
	 * the city selector and then sets up the residence date picker from the process date.
	 */
	private void setupCountrySelector()
	{
		final List<CountryMobileOutput> list = output.getCountries();
		countrySelectorView.setDataSource(list);

		final ComboPickerDialog adapter = new ComboPickerDialog(this, list);

		// Each flagged country is applied in list order, so the last one wins. With flags at
		// indexes 2 and 5, index 5 ends up selected and updateFieldVisibility runs twice.
		for (int i = 0; i < list.size(); i++)
		{
			final CountryMobileOutput countryOutput = list.get(i);
			if (countryOutput.selected)
			{
				countrySelectorView.setDataObject(countryOutput);
				countrySelectorView.setSelectedIndex(i);
				countrySelectorView.setValueText(countryOutput.ulkeAdi);
				updateFieldVisibility();
			}
		}

		adapter.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
			@Override
			public void onItemSelected(int position, Object item) {
				countrySelectorView.setValueText(((CountryMobileOutput) item).ulkeAdi);
				countrySelectorView.setDataObject(item);
				countrySelectorView.setSelectedIndex(position);
				// Visibility is updated before getData so the legal status selector and its data
				// follow the new country together.
				updateFieldVisibility();
				getData();
			}
		});
		countrySelectorView.setOnClickListener(showing(adapter));

		// The city selector is wired for every country, even when updateFieldVisibility hides it.
		setupCitySelector();

		if (!isTurkeySelected())
		{
			postalCodeInputView.setVisibility(View.VISIBLE);
			// Outside the country that isTurkeySelected matches, the picker's text is cleared and
			// the free-text postal code field is shown.
			postalCodePickerView.setText("");
		}
		else
		{
			citySelectorView.setVisibility(View.VISIBLE);			
		}

		// put the process date into a calendar
		try
		{
			String processDateText = output.getProcessDate();
			
			// The process date must be in dd/MM/yyyy form. If it is not, the ParseException skips
			// the rest of this block, so the residence dialog, its titles and its min date are not
			// set.
			Date processDate = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).parse(processDateText);
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(processDate);

			// language preference, "tr" when not set
			String preferencesName = PreferenceStore2.customPreferenceName;
			String language = (preferencesName == null ? getSharedPreferences("com.solrotro.preferences", 0) : getSharedPreferences(preferencesName, 0)).getString("languagePref", null);
			Locale currentLocale = new Locale(!TextUtils.isEmpty(language) ? language : "tr");

			// Unlike the establishment picker, the residence dialog opens on the process date.
			residenceDatePickerView.initDialog(this, calendar, currentLocale);

			// clear the dialog's date limit and refresh its day list
			DatePickerDialog residenceDialog = residenceDatePickerView.dialog;
			if (residenceDialog != null)
			{
				residenceDialog.maxDate = null;
				DayPickerView dayPickerView = residenceDialog.dayPickerView;
				if (dayPickerView != null)
				{
					dayPickerView.refresh();
				}
			}

			residenceDatePickerView.setDatePickerTitle(getResources().getString(R.string.profile_address_residence_date));
			// createContentView later sets its own establishment date title, which replaces this
			// one.
			establishDatePickerView.setDatePickerTitle(getResources().getString(R.string.profile_address_residence_date));
			// The min date string uses the same day/month/year order as the parse pattern above.
			residenceDatePickerView.setMinDate("01/01/1921");
			residenceDatePickerView.setText("");
		}
		catch (ParseException e)
		{
		}
		
		// Runs outside the try, so a non-empty process date is set as the maximum even when
		// parsing failed.
		if (!TextUtils.isEmpty(output.getProcessDate())) 
		{
			residenceDatePickerView.setMaxDate(output.getProcessDate());
		}
		
	}

	/**
	 * Binds output.getCities() to the city selector. A pick stores the city and starts
	 * loadDistricts, which fills the district selector for that city.
	 */
	public final void setupCitySelector()
	{
		final List<CityMobileOutput> cityList = output.getCities();
		citySelectorView.setDataSource(cityList);

		final ComboPickerDialog adapter = new ComboPickerDialog(this, cityList);
		adapter.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
			@Override
			public void onItemSelected(int position, Object item) {
				citySelectorView.setValueText(((CityMobileOutput) item).cityName);
				citySelectorView.setDataObject(item);
				citySelectorView.setSelectedIndex(position);
				loadDistricts();
			}
		});
		citySelectorView.setOnClickListener(showing(adapter));
	}

	/**
	 * Asks the district service for the selected city. When it succeeds, the district selector is
	 * reset and refilled, and a new pick dialog is attached to it.
	 */
	public final void loadDistricts()
	{
		DistrictListMobileInput districtListMobileInput = new DistrictListMobileInput();

		// Only called after a city is picked from a visible selector, so getSelectedCityValue
		// returns that city's itemValue here.
		String cityValue = getSelectedCityValue();

		districtListMobileInput.selectedCity = cityValue;

		ServiceLauncher serviceLauncher = new ServiceLauncher(new WeakReference<>(this));
		// Failures are handled by the launcher's default behaviour; no error callback is given.
		serviceLauncher.launch(districtListMobileInput, new DistrictListMobileOutputBinding(), new ServiceLauncher.SuccessCallback() {
			@Override
			public void onSuccess(BaseOutputBean districtOutput) {
				final List<DistrictMobileOutput> districts = ((DistrictListMobileOutput) districtOutput).districtList;
				// reset clears any district chosen for a previous city before the new list is set.
				districtSelectorView.reset();
				districtSelectorView.setDataSource(districts);
				final ComboPickerDialog districtAdapter = new ComboPickerDialog(KmhApplicationDifferentFirmAddViewActivity.this, districts);
				districtAdapter.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
					@Override
					public void onItemSelected(int position, Object item) {
						// A district pick stores only the displayed ilce_adi and the object; no
						// selected index is set, unlike the other selectors.
						districtSelectorView.setValueText(((DistrictMobileOutput) item).ilce_adi);
						districtSelectorView.setDataObject(item);
					}
				});
				districtSelectorView.setOnClickListener(showing(districtAdapter));
			}
		}, null,ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
	}

	/**
	 * True only when a country is chosen and its ulkeAdi matches the fixed name constant, ignoring
	 * case.
	 */
	public final boolean isTurkeySelected()
	{
		final CountryMobileOutput country = (CountryMobileOutput) countrySelectorView.getDataObject();
		return country != null && "T\u00dcRK\u0130YE".equalsIgnoreCase(country.ulkeAdi);
	}

	/**
	 * Returns the chosen city's itemValue, or null when the city selector is hidden or holds no
	 * CityMobileOutput.
	 */
	public final String getSelectedCityValue()
	{
		String value = null;

		if (citySelectorView.getVisibility() == View.VISIBLE)
		{
			Object selectedItem = citySelectorView.getDataObject();

			if (selectedItem instanceof CityMobileOutput)
			{
				value = ((CityMobileOutput) selectedItem).itemValue;
			}
		}

		return value;
	}

	/**
	 * Returns the chosen district's itemValue, or null when the district selector is hidden or
	 * holds no DistrictMobileOutput.
	 */
	public final String getSelectedDistrictValue()
	{
		String value = null;

		if (districtSelectorView.getVisibility() == View.VISIBLE)
		{
			Object selectedItem = districtSelectorView.getDataObject();

			if (selectedItem instanceof DistrictMobileOutput)
			{
				value = ((DistrictMobileOutput) selectedItem).itemValue;
			}
		}

		return value;
	}

	/**
	 * True only when a country is chosen and its ulkeAdi equals "KKTC", ignoring case.
	 */
	public final boolean isTrncSelected()
	{
		final CountryMobileOutput country = (CountryMobileOutput) countrySelectorView.getDataObject();
		return (country != null && "KKTC".equalsIgnoreCase(country.ulkeAdi));
	}

	/**
	 * Stores the two beans with casts, so a bean of another type throws ClassCastException. Must
	 * run before createContentView, which reads output.
	 */
	@Override
	public final void applySavedData(BaseOutputBean output, BaseOutputBean tempThisOutput)
	{
		this.output = (KmhAccountMainFirmInfoMobileOutput) output;
		this.tempThisOutput = (KmhApplicationPersonalInfoMobileOutput) tempThisOutput;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Results other than RESULT_OK are ignored, so cancelling a picker leaves its field
		// unchanged.
		if (resultCode == Activity.RESULT_OK)
		{
			switch (requestCode)
			{
				// postal code selection
				case 112:
					// Reads the postal code placed in SessionStore by the postal code screen
					// launched from the picker button.
					ZipCodeMobileOutput item = (ZipCodeMobileOutput) SessionStore.get("ZIP_CODE_ITEM");
					if (item != null)
					{
						postalCodePickerView.setText(item.zipCode);
					}
					// Validation runs again whether or not an item came back, so the picker's
					// error state is updated to match its current text.
					postalCodePickerView.validate();
					break;

				// tax office selection
				case 196:
					// Reads the office placed in SessionStore by the tax code selection screen.
					TaxOfficesMobileOutput officeItem = (TaxOfficesMobileOutput) SessionStore.get("TAX_OFFICE_ITEM");
					if (officeItem != null)
					{
						taxOfficePickerView.setDataObject(officeItem);
						// The whole office object is kept as the picker's data, and its id in
						// plain string form is the text the picker shows.
						taxOfficePickerView.setText(officeItem.taxOfficeId.toPlainString());
					}

					break;
				default:
					break;
			}
		}
	}
}
