/*
 * Builds the form where a standby credit applicant enters a different firm: country, city or
 * district, address, postal code, tax office, work phone, ownership, legal status, and
 * establishment and residence dates. applySavedData supplies firmInfoOutput, which feeds the
 * selector lists. createContentView looks up the views, attaches validators and calls
 * setupCountrySelector, which preselects a country, wires the city selector and prepares the
 * residence date dialog. The selected country decides which fields are visible and which legal
 * status list is used, and each city pick requests that city's districts. The postal code and tax
 * office pickers open selection pages, onActivityResult fills those pickers from SessionStore
 * entries, and confirm sets RESULT_OK only after validation passes.
 */
package com.solrotro.pfm.activity.trans.creditapplicationnw;

import app.core.SessionManager;
import app.core.ComboPickerDialog;
import app.core.Validator;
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
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.input.profile.DistrictListMobileInput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.creditapplicationnw.CreditAccountMainFirmInfoMobileOutput;
import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditApply2NwMobileOutput;
import com.solrotro.pfm.output.payments.tax.TaxOfficesMobileOutput;
import com.solrotro.pfm.output.profile.CityMobileOutput;
import com.solrotro.pfm.output.profile.CountryMobileOutput;
import com.solrotro.pfm.output.profile.DistrictMobileOutput;
import com.solrotro.pfm.output.profile.PropertyTypeMobileOutput;
import com.solrotro.pfm.output.profile.ZipCodeMobileOutput;

import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import android.text.InputFilter;
import app.core.AccountDetailNavigator;
import app.core.DistrictListMobileOutputBinding;
import app.core.PhoneNumberStrictValidator;
import app.core.PreferenceStore2;
import com.solrotro.android.common.pageinitializationparameters.PostalCodeSelectionPageInitializationParameters;
import com.solrotro.android.widget.PickerView;
import com.solrotro.pfm.output.profile.DistrictListMobileOutput;
import o.LandLineNumberValidator;
import app.core.SessionStore;

public class StandByCreditApplicationDifferentFirmAddViewActivity extends BaseTransactionActivity
{
	/**
	 * Root that the layout is inflated into once; every findViewById below searches inside it, so
	 * views can only be looked up after the inflate.
	 */
	private LinearLayout contentLayout;
	/**
	 * Holds only the two phone validators built in createContentView, which are then copied into
	 * the phone view's own validator list.
	 */
	private final ArrayList<Validator> validators = new ArrayList<Validator>();
	public SelectorView countrySelectorView, citySelectorView, cyprusCitySelectorView, ownershipSelectorView, legalStatusSelectorView,
			  districtSelectorView;
	private SelectorView addressTypeSelectorView;
	public PostalCodePickerView postalCodePickerView;
	public BranchPickerView taxOfficePickerView;
	public SimpleInputView addressInputView, postalCodeInput, mainFirmNameInput, cityTextInput, cityAreaInput;
	public TaxNoInputView taxNumberInputView;
	public SimplePhoneNumberInputView workPhoneInputView;
	public DatePickerView establishDatePickerView, residenceDatePickerView;
	/**
	 * Source of the countries, cities, Cyprus cities, property types, legal status lists, address
	 * type and process date; setupCountrySelector, setupCitySelector and setupLegalStatusSelector
	 * read it without a null check, so it must be set before createContentView runs.
	 */
	public CreditAccountMainFirmInfoMobileOutput firmInfoOutput;
	public StandbyCreditApply2NwMobileOutput standbyOutput;

	@Override
	public final void applySavedData(BaseOutputBean baseOutputBean, BaseOutputBean additionalOutputBean) {
		// Both casts let null through, but any other output type throws ClassCastException here.
		this.firmInfoOutput = (CreditAccountMainFirmInfoMobileOutput) baseOutputBean;
		this.standbyOutput = (StandbyCreditApply2NwMobileOutput) additionalOutputBean;
	}

	@Override
	public final View createContentView() {
		this.contentLayout = new LinearLayout(this);
		View.inflate(this, R.layout.activity_content_standby_credit_different_firm_add_view, this.contentLayout);


		// Each required field gets a Validator that carries only its message: please_choose_one
		// for pickers and please_enter for typed fields.
		countrySelectorView = (SelectorView) this.contentLayout
				.findViewById(R.id.country_input_view);
		countrySelectorView.addValidator(new Validator(this
				.getResources().getString(
						R.string.please_choose_one)));

		citySelectorView = (SelectorView) this.contentLayout.findViewById(R.id.city_input_view);
		citySelectorView.addValidator(new Validator(this
				.getResources().getString(
						R.string.please_choose_one)));

		ownershipSelectorView = (SelectorView) this.contentLayout
				.findViewById(R.id.ownership_input_view);
		ownershipSelectorView.addValidator(new Validator(
				this.getResources()
						.getString(R.string.please_choose_one)));

		cyprusCitySelectorView = (SelectorView) this.contentLayout.findViewById(R.id
				.cyprusCitySelectorView);
		cyprusCitySelectorView.addValidator(new Validator(
				this.getResources()
						.getString(R.string.please_choose_one)));

		legalStatusSelectorView = (SelectorView) this.contentLayout.findViewById(R.id
				.legalStatusSelectorView);
		legalStatusSelectorView.addValidator(new Validator(this
				.getResources().getString(R.string.please_choose_one)));
		
		residenceDatePickerView = (DatePickerView) this.contentLayout
				.findViewById(R.id.residenceDate);
		// Clearing first leaves the residence date with exactly this one validator, dropping any
		// the view already carried.
		residenceDatePickerView.clearValidators();
		residenceDatePickerView.addValidator(new Validator(this
				.getResources().getString(
						R.string.please_choose_one)));

		// The establish date gets no validator here, unlike the residence date.
		establishDatePickerView = (DatePickerView) this.contentLayout
				.findViewById(R.id.establishDatePickerView);

		addressInputView = (SimpleInputView) this.contentLayout
				.findViewById(R.id.address_input_view);
		addressInputView.addValidator(new Validator(this
				.getResources().getString(R.string.please_enter)));

		postalCodeInput = (SimpleInputView) this.contentLayout
				.findViewById(R.id.postal_code_input);
		// The typed postal code field and the postal code picker each carry their own required
		// validator.
		postalCodePickerView = (PostalCodePickerView) this.contentLayout.findViewById(R
				.id.postalCodePickerView);
		postalCodeInput.addValidator(new Validator(this.getResources().getString(R.string.please_enter)));
		postalCodePickerView.addValidator(new Validator
				(this.getResources().getString(R.string.please_enter)));

		mainFirmNameInput = (SimpleInputView) this.contentLayout.findViewById(R.id
				.main_firm_name_input_view);
		mainFirmNameInput.addValidator(new Validator(this
				.getResources().getString(R.string.please_enter)));
		// Caps the firm name at 35 characters; the city text and city area inputs below use the
		// same cap.
		this.mainFirmNameInput.setMaxLength(35);

		taxNumberInputView = (TaxNoInputView) this.contentLayout.findViewById(R.id
				.tax_number_input_view);
		taxNumberInputView.addValidator(new Validator(this
				.getResources().getString(R.string.please_enter)));
		cityTextInput = (SimpleInputView) this.contentLayout.findViewById(R.id.cityText);
		cityTextInput.addValidator(new Validator(this.getResources()
					   .getString(R.string.please_enter)));
		cityTextInput.setMaxLength(35);
		districtSelectorView = (SelectorView) contentLayout.findViewById(R.id
					   .districtSelectorView);
		districtSelectorView.addValidator(new Validator(this.
					   getResources()
					   .getString(R.string.please_choose_one)));
		cityAreaInput = (SimpleInputView) this.contentLayout.findViewById(R.id.cityAreaText);
		cityAreaInput.addValidator(new Validator(this.getResources()
					   .getString(R.string.please_enter)));
		cityAreaInput.setMaxLength(35);

		addressTypeSelectorView = (SelectorView) this.contentLayout.findViewById(R.id
													  .addressTypeSelectorView);

		// Must come after all the lookups above, because the preselection calls
		// updateFieldVisibility, which touches the city, city area, city text, Cyprus city, postal
		// code and legal status views. It must also come before setupLegalStatusSelector, which
		// reads the preselected country.
		this.setupCountrySelector();

		List<PropertyTypeMobileOutput> propertyType;
		// When there is no firm info the ownership selector gets an empty list instead of a null
		// data source.
		if (this.firmInfoOutput != null) {
			propertyType = this.firmInfoOutput.getPropertyTypes();
		}
		else {
			propertyType = new ArrayList<PropertyTypeMobileOutput>();
		}
		ownershipSelectorView.setDataSource(propertyType);
		final ComboPickerDialog propertyTypeAdapter = new ComboPickerDialog(this, propertyType);
		// -1 matches no list position, so no property type starts out as the chosen one.
		propertyTypeAdapter.selectedIndex = -1;

		propertyTypeAdapter.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
			@Override
			public void onItemSelected(int position, Object item) {
				// The display text, the item object and its position are all stored, so later
				// reads of getDataObject return the PropertyTypeMobileOutput.
				ownershipSelectorView.setValueText(((PropertyTypeMobileOutput) item).propertyTypeName);
				ownershipSelectorView.setDataObject(item);
				ownershipSelectorView.setSelectedIndex(position);
			}
		});
		ownershipSelectorView.setOnClickListener(showing(propertyTypeAdapter));


		final PrefilledLabelListView addressTypePrefilledLabelList = (PrefilledLabelListView) this.contentLayout
				.findViewById(R.id.prefilledLabelListView);
		// The address type appears through the prefilled label list while its selector stays
		// hidden.
		addressTypePrefilledLabelList.setVisibility(View.VISIBLE);
		this.addressTypeSelectorView.setVisibility(View.GONE);
		if (this.firmInfoOutput != null) {
			final String addressType = this.firmInfoOutput.getAddressType();
			// A null, empty or whitespace-only address type adds nothing, leaving the label list
			// empty; otherwise exactly one labelled item is added.
			if (!((addressType == null) || addressType.trim().equals(""))) {
				// Prepare default data source for Prefilled Label List View
				final ArrayList<ComboItem> dataset = new ArrayList<ComboItem>();

				final ComboItem comboItem = new ComboItem();
				comboItem.displayName = this.getResources().getString(R
									  .string.profile_address_address_type);
				comboItem.displayValue = this.firmInfoOutput
					   .getAddressType();
				dataset.add(comboItem);

				addressTypePrefilledLabelList.addItems(dataset);
			}
		}

		// Because this runs after the country preselection, the legal status list matches that
		// country; if it is neither Türkiye nor KKTC, no list is attached here.
		setupLegalStatusSelector();
		this.workPhoneInputView = (SimplePhoneNumberInputView) this.contentLayout.findViewById(R.id.workPhoneInputView);
		this.workPhoneInputView.setVisibility(View.VISIBLE);
		validators.add(new PhoneNumberStrictValidator(
							  this
							  .getResources()
							  .getString(R.string.err_phone_num_start_zero_message),this
							  .getResources()
							  .getString(R.string.err_phone_num_length_message),this
							  .getResources()
							  .getString(R.string.please_enter_value)));
		validators.add(new LandLineNumberValidator(this.getResources()
									  .getString(R.string.phone_input_view_phone_number_lenght_must_be_ten_digit_and_start_value_except_0_or_5_err)));
		// Append the phone validators to the view's validator list
		final ViewWithErrorView phoneErrorView = this.workPhoneInputView;
		// The phone view's list may be null, so it is created before appending; validators already
		// on it are kept and these two are added after them.
		if (phoneErrorView.validators == null) {
			phoneErrorView.validators = new ArrayList<>();
		}
		phoneErrorView.validators.addAll(validators);
		// Input longer than 13 characters is cut to fit, so pasting 15 characters keeps the first
		// 13.
		this.workPhoneInputView.phoneNumberEditText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(13)});
		this.postalCodePickerView.setPickerButtonClickedListener(new PickerView.OnButtonClickedListener() {
			@Override
			public void onButtonClicked() {
				PostalCodeSelectionPageInitializationParameters parameters = new PostalCodeSelectionPageInitializationParameters();
				// Both values come back null while their selectors are hidden, so outside Türkiye
				// the selection page gets no city. onActivityResult later fills this picker from
				// the "ZIP_CODE_ITEM" session entry.
				parameters.selectedCityItem = getSelectedCityValue();
				parameters.selectedDistrictItem = getSelectedDistrictValue();
				parameters.isCityDistrictSelectable = false;
				new AccountDetailNavigator(new WeakReference<>(StandByCreditApplicationDifferentFirmAddViewActivity.this)).launchServiceOrNavigate("cs//common/postalcodeselection", parameters, false);
			}
		});

		// Calendar language defaults to "tr". A non-empty "languagePref" overrides it, read from
		// the preferences file named by checkContext.read, or from "com.solrotro.preferences" when
		// that name is null.
		String languageShortName = "tr";
		String preferencesName = PreferenceStore2.customPreferenceName;
		String savedLanguageShortName = (preferencesName == null
				? getSharedPreferences("com.solrotro.preferences", MODE_PRIVATE)
				: getSharedPreferences(preferencesName, MODE_PRIVATE)).getString("languagePref", null);
		if (! TextUtils.isEmpty(savedLanguageShortName)) {
			languageShortName = savedLanguageShortName;
		}
		if (languageShortName != null) {
			// The establish dialog receives SessionManager's calendar, whereas the residence
			// dialog receives the parsed process date.
			this.establishDatePickerView.initDialog(this, SessionManager.getInstance().getCalendar(), new
					Locale(languageShortName));
		}
		this.establishDatePickerView.setDatePickerTitle(this.getResources().getString(R
				.string.kmh_application_establish_date_label));
		this.establishDatePickerView.setCheckWorkingDay(false);
		final DatePickerDialog establishDateDialog = this.establishDatePickerView.dialog;
		if (establishDateDialog != null) {
			// The dialog's own maxDate is cleared and the day grid refreshed before setMaxDate
			// applies the process date through the view.
			establishDateDialog.maxDate = null;
			final DayPickerView establishDayPickerView = establishDateDialog.dayPickerView;
			if (establishDayPickerView != null) {
				establishDayPickerView.refresh();
			}
		}
		// This is the same process date string that setupCountrySelector parses as dd/MM/yyyy.
		this.establishDatePickerView.setMaxDate(this.firmInfoOutput.getProcessDate());
		this.establishDatePickerView.setVisibility(View.VISIBLE);

		final Button confirmButton = (Button) this.contentLayout.findViewById(R.id.confirm_button);
		confirmButton.setVisibility(View.VISIBLE);
		confirmButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The && short-circuits, so validateForm runs only when isClickAllowed is true; if
				// either is false, the screen stays open with no result set.
				if (isClickAllowed() && validateForm()) {
					setResult(RESULT_OK);
					finish();
				}
			}
		});
		this.taxOfficePickerView = (BranchPickerView) this.contentLayout.findViewById(R.id.taxOfficeIdPickerCredit);
		this.taxOfficePickerView.setLabelText(this.getString(R.string.tax_office_title));
		this.taxOfficePickerView.setPickerButtonImage(R.drawable.office_btn_selector);
		// After clearing, the tax office picker carries only the please_enter rule.
		this.taxOfficePickerView.clearValidators();
		this.taxOfficePickerView.addValidator(new Validator(this.getResources()
				.getString(R.string.please_enter)));
		this.taxOfficePickerView.setPickerButtonClickedListener(new PickerView.OnButtonClickedListener() {
			@Override
			public void onButtonClicked() {
				// Unlike the postal code page, this passes no parameters and true as the last
				// flag; the choice comes back through the "TAX_OFFICE_ITEM" branch of
				// onActivityResult.
				new AccountDetailNavigator(new WeakReference<>(StandByCreditApplicationDifferentFirmAddViewActivity.this)).launchServiceOrNavigate("cs//payment/tax/taxCodeSelection", null, true);
			}
		});
		this.taxOfficePickerView.setVisibility(View.VISIBLE);

		return this.contentLayout;
	}

	/**
	 * The two checks are independent, but one country name cannot match both, so at most one list
	 * is applied. This runs at creation and on every country pick, each time building a new dialog
	 * and replacing the click listener. For any other country the adapter stays null, and the
	 * selector keeps whatever source and listener an earlier call set.
	 */
	public final void setupLegalStatusSelector() {
		List<ComboOutputData> legalStatusList =
									this.firmInfoOutput.getLegalStatusList();
		List<ComboOutputData> cyprusLegalStatusList =
									this.firmInfoOutput.getCyprusLegalStatusList();
		ComboPickerDialog legalStatusListAdapter = null;
		if (this.isTurkeySelected()) {
			legalStatusListAdapter = new ComboPickerDialog(
							  this,legalStatusList);
			this.legalStatusSelectorView.setDataSource(legalStatusList);
		}

		if (this.isKktcSelected()) {
			legalStatusListAdapter = new ComboPickerDialog(
							  this,cyprusLegalStatusList);
			this.legalStatusSelectorView.setDataSource(cyprusLegalStatusList);
		}

		if(legalStatusListAdapter != null) {
			legalStatusListAdapter.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
				@Override
				public void onItemSelected(int position, Object item) {
					legalStatusSelectorView.setValueText(((ComboOutputData) item).displayName);
					legalStatusSelectorView.setDataObject(item);
					legalStatusSelectorView.setSelectedIndex(position);
				}
			});
			this.legalStatusSelectorView.setOnClickListener(showing(legalStatusListAdapter));
		}
	}

	/**
	 * Called from updateFieldVisibility every time KKTC is the country, rebuilding the data
	 * source, dialog and listener from getCyprusCityList.
	 */
	private void setupCyprusCitySelector() {
		final List<CityMobileOutput> cyprusCityList = this.firmInfoOutput.getCyprusCityList();
		this.cyprusCitySelectorView.setDataSource(cyprusCityList);
		final ComboPickerDialog cyprusCityListAdapter = new ComboPickerDialog(this, cyprusCityList);

		cyprusCityListAdapter.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
			@Override
			public void onItemSelected(int position, Object item) {
				cyprusCitySelectorView.setValueText(((CityMobileOutput) item).cityName);
				cyprusCitySelectorView.setDataObject(item);
				cyprusCitySelectorView.setSelectedIndex(position);
			}
		});
		this.cyprusCitySelectorView.setOnClickListener(showing(cyprusCityListAdapter));
	}

	private void setupCountrySelector()
	{
		final List<CountryMobileOutput> countryList = this.firmInfoOutput.getCountries();

		this.countrySelectorView.setDataSource(countryList);
		final ComboPickerDialog countryListAdapter = new ComboPickerDialog(
				this, countryList);

		// Every country flagged as selected sets the selector and refreshes visibility, so when
		// several are flagged the last one wins. When none is flagged, nothing is preselected and
		// both country checks return false.
		for (int i = 0; i < countryList.size(); i++) {
			final CountryMobileOutput countryMobileOutput = countryList.get(i);
			if (countryMobileOutput.selected) {
				this.countrySelectorView.setDataObject(countryMobileOutput);
				this.countrySelectorView.setSelectedIndex(i);
				this.countrySelectorView.setValueText(countryMobileOutput.ulkeAdi);
				this.updateFieldVisibility();
			}
		}

		countryListAdapter.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
			@Override
			public void onItemSelected(int position, Object item) {
				countrySelectorView.setValueText(((CountryMobileOutput) item).ulkeAdi);
				// The data object is set before updateFieldVisibility and
				// setupLegalStatusSelector, because both decide by reading it.
				countrySelectorView.setDataObject(item);
				countrySelectorView.setSelectedIndex(position);
				updateFieldVisibility();
				setupLegalStatusSelector();
			}
		});
		this.countrySelectorView.setOnClickListener(showing(countryListAdapter));


		// Wires the Turkish city list, whose picks trigger requestDistrictList.
		setupCitySelector();



		// For any country other than Türkiye, the typed postal code input is shown and the
		// picker's text is cleared; for Türkiye, the city selector is made visible.
		if(!isTurkeySelected()) {
			postalCodeInput.setVisibility(View.VISIBLE);
			postalCodePickerView.setText("");
		}

		else {
			citySelectorView.setVisibility(View.VISIBLE);
		}

		try {

			String strDate = firmInfoOutput.getProcessDate();
			DateFormat formatter;
			Date dateProcessDate;
			formatter = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
			// The process date must be day first, as dd/MM/yyyy. If parsing fails, everything up
			// to the catch is skipped: the residence dialog is not initialised and its titles,
			// minimum date and text are not set.
			dateProcessDate = formatter.parse(strDate);
			Calendar maxDateProcessDate = Calendar.getInstance();
			maxDateProcessDate.setTime(dateProcessDate);


			// Setup calendar language
			String languageShortName = "tr";
			String preferencesName = PreferenceStore2.customPreferenceName;
			String savedLanguageShortName = (preferencesName == null
					? getSharedPreferences("com.solrotro.preferences", MODE_PRIVATE)
					: getSharedPreferences(preferencesName, MODE_PRIVATE)).getString("languagePref", null);
			if (! TextUtils.isEmpty(savedLanguageShortName)) {
				languageShortName = savedLanguageShortName;
			}
			if (languageShortName != null) {
				// The residence dialog receives a Calendar built from the parsed process date.
				this.residenceDatePickerView.initDialog(this, maxDateProcessDate, new
						Locale(languageShortName));
			}
			final DatePickerDialog residenceDateDialog = this.residenceDatePickerView.dialog;
			if (residenceDateDialog != null) {
				residenceDateDialog.maxDate = null;
				final DayPickerView residenceDayPickerView = residenceDateDialog.dayPickerView;
				if (residenceDayPickerView != null) {
					residenceDayPickerView.refresh();
				}
			}

			// This title must be set after the dialog is built above. The establish title set here
			// is overwritten later in createContentView, because this method runs first.
			this.residenceDatePickerView.setDatePickerTitle(this.getResources().getString(R.string.profile_address_residence_date));
			this.establishDatePickerView.setDatePickerTitle(this.getResources().getString(R.string.profile_address_residence_date));
			// The minimum date uses the same dd/MM/yyyy string form as the process date.
			residenceDatePickerView.setMinDate("01/01/1921");

			this.residenceDatePickerView.setText("");
		}
		catch (ParseException e) {
			// do nothing
		}
		// This sits outside the try, so the maximum date is still applied after a parse failure;
		// isEmpty skips both a null and an empty process date.
		if(!TextUtils.isEmpty(firmInfoOutput.getProcessDate())) {
			this.residenceDatePickerView.setMaxDate(firmInfoOutput.getProcessDate());
		}
	}

	public final void setupCitySelector()
	{
		final List<CityMobileOutput> cityList = this.firmInfoOutput.getCities();
		this.citySelectorView.setDataSource(cityList);
		final ComboPickerDialog cityListAdapter = new ComboPickerDialog(this, cityList);

		cityListAdapter.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
			@Override
			public void onItemSelected(int position, Object item) {
				citySelectorView.setValueText(((CityMobileOutput) item).cityName);
				citySelectorView.setDataObject(item);
				citySelectorView.setSelectedIndex(position);
				// Each city pick starts a district request, which reads the selection through
				// getSelectedCityValue, so setDataObject must come before this call.
				requestDistrictList();
			}
		});
		this.citySelectorView.setOnClickListener(showing(cityListAdapter));
	}


	/**
	 * update field visibility according to selected country.
	 */
	public final void updateFieldVisibility () {

		// There are three cases. Türkiye shows only the city selector. KKTC shows the Cyprus city
		// selector, city text, postal code input and legal status. Any other country shows city
		// area, city text and postal code input. The district selector and the postal code picker
		// are not changed here.
		if (this.isTurkeySelected()) {
			// if country is "TURKEY", show cityList and initialize it
			this.citySelectorView.setVisibility(View.VISIBLE);
			this.citySelectorView.initView();
			this.cityAreaInput.setVisibility(View.GONE);
			this.cityTextInput.setVisibility(View.GONE);
			this.cyprusCitySelectorView.setVisibility(View.GONE);
			postalCodeInput.setVisibility(View.GONE);
			legalStatusSelectorView.setVisibility(View.GONE);
		}
		else if (isKktcSelected()) {
			// The Cyprus city list is rebuilt before it is shown.
			setupCyprusCitySelector();
			citySelectorView.setVisibility(View.GONE);
			this.cityAreaInput.setVisibility(View.GONE);
			this.cyprusCitySelectorView.setVisibility(View.VISIBLE);
			cityTextInput.setVisibility(View.VISIBLE);
			postalCodeInput.setVisibility(View.VISIBLE);
			legalStatusSelectorView.setVisibility(View.VISIBLE);
		}
		else {
			// hide cityList
			this.citySelectorView.setVisibility(View.GONE);
			this.cyprusCitySelectorView.setVisibility(View.GONE);
			this.cityAreaInput.setVisibility(View.VISIBLE);
			cityTextInput.setVisibility(View.VISIBLE);
			postalCodeInput.setVisibility(View.VISIBLE);
			legalStatusSelectorView.setVisibility(View.GONE);
		}
	}

	/**
	 * get District List from service layer.
	 */
	public final void requestDistrictList(){
		// get districts using selected city
		DistrictListMobileInput districtListInput = new DistrictListMobileInput();
		// This is null while the city selector is hidden.
		districtListInput.selectedCity = getSelectedCityValue();

		// On success the district list, dialog and listener are replaced. No failure callback is
		// passed, so errors go through the default handling.
		new ServiceLauncher(new WeakReference<>(StandByCreditApplicationDifferentFirmAddViewActivity.this)).launch(districtListInput,
													new DistrictListMobileOutputBinding(),
													new ServiceLauncher.SuccessCallback() {
														@Override
														public void onSuccess(BaseOutputBean output) {
															final List<DistrictMobileOutput> districts = ((DistrictListMobileOutput) output).districtList;
															// Reset comes before the new source is set, so the
															// selector starts over with the new city's
															// districts.
															districtSelectorView.reset();
															districtSelectorView.setDataSource(districts);
															final ComboPickerDialog districtAdapter = new ComboPickerDialog(StandByCreditApplicationDifferentFirmAddViewActivity.this, districts);
															districtAdapter.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
																@Override
																public void onItemSelected(int position, Object item) {
																	// Unlike the other selectors, a district pick stores
																	// the text and the item but not its position.
																	districtSelectorView.setValueText(((DistrictMobileOutput) item).ilce_adi);
																	districtSelectorView.setDataObject(item);
																}
															});
															districtSelectorView.setOnClickListener(showing(districtAdapter));
														}
													},
													null,ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
	}

	/**
	 * check the turkey selected
	 * @return true: if turkey is selected
	 * false: otherwise
	 */
	public final boolean isTurkeySelected(){
		boolean isTurkey = false;
		// An exact name match against ulkeAdi, ignoring case; when no country is chosen, the data
		// object is null and the result is false.
		CountryMobileOutput selectedCountry = (CountryMobileOutput) countrySelectorView
			   .getDataObject();
		// check whether country is turkey or not
		if(selectedCountry != null && "TÜRKİYE".equalsIgnoreCase(selectedCountry
						.ulkeAdi)) {
			isTurkey = true;
		}
		return isTurkey;
	}

	/**
	 * get selected city value
	 * @return city value if city selected
	 * otherwise null
	 */
	public final String getSelectedCityValue(){
		String cityValue = null;
		// This returns the item's itemValue, not its display name, and returns null whenever the
		// selector is hidden, even if a city was picked earlier.
		if(citySelectorView.getVisibility() == View.VISIBLE){
			Object itemObject = citySelectorView.getDataObject();
			if(itemObject instanceof CityMobileOutput) {
				cityValue = ((CityMobileOutput)itemObject).itemValue;
			}
		}
		return cityValue;
	}


	/**
	 * get selected district value
	 * @return selected district value
	 */
	public final String getSelectedDistrictValue(){
		String districtValue = null;
		// This class never changes the district selector's visibility, so normally the chosen item
		// decides the result; it is null before any district is picked.
		if(districtSelectorView.getVisibility() == View.VISIBLE){
			Object itemObject = districtSelectorView.getDataObject();
			if(itemObject instanceof DistrictMobileOutput){
				districtValue = ((DistrictMobileOutput)itemObject).itemValue;
			}
		}
		return districtValue;
	}

	/**
	 * check KKTC selected
	 * @return true if selected otherwise false
	 */
	public final boolean isKktcSelected(){
		boolean isKktc = false;
		CountryMobileOutput selectedCountry = (CountryMobileOutput) countrySelectorView
			   .getDataObject();
		// check whether country is KKTC or not
		if(selectedCountry != null && "KKTC".equalsIgnoreCase(selectedCountry
						.ulkeAdi)) {
			isKktc = true;
		}
		return isKktc;
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK is handled, and request codes other than 112 and 196 do nothing beyond
		// the superclass.
		if(resultCode == RESULT_OK){
			if(requestCode == 112){
				Object postalCodeObj = SessionStore.get("ZIP_CODE_ITEM");
				if(postalCodeObj != null) {
					final ZipCodeMobileOutput zipCodeMobileOutput = (ZipCodeMobileOutput)
								postalCodeObj;
					postalCodePickerView.setText(zipCodeMobileOutput.zipCode);
				}
				// Validation runs even when the session entry is missing, so an empty picker still
				// shows its required error.
				postalCodePickerView.validate();
			}
			else if (requestCode == 196) {
				Object object = SessionStore.get("TAX_OFFICE_ITEM");
				// When the session entry is missing, the tax office picker is left unchanged.
				if (object != null) {
					final TaxOfficesMobileOutput taxOffice = (TaxOfficesMobileOutput) object;
					taxOfficePickerView.setDataObject(object);
					// The item becomes the picker's data object, while the text shows its
					// taxOfficeId through toPlainString.
					taxOfficePickerView.setText(taxOffice.taxOfficeId.toPlainString());
				}
			}
		}
	}

	/** A selector's tap opens its choices. */
	private static View.OnClickListener showing(final ComboPickerDialog choices) {
		// Each call returns a new listener bound to the dialog passed in; setting it on a view
		// again replaces which list that view opens.
		return new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				choices.show();
			}
		};
	}

	@Override
	public final boolean requiresSession() {
		return true;
	}
}
