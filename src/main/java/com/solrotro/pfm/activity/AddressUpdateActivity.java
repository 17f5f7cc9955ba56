/*
 * Edits an existing mail address and submits either an update or a cancel request for it.
 * applySavedData must run before createContentView, because the form is built and prefilled from
 * the stored entry output, and every setup helper reads that field. The selected country decides
 * the layout. For Turkey the form shows city and district selectors plus a postal code picker; for
 * any other country it shows free-text region, city and postal code fields. The selectors keep
 * their chosen items as data objects. The confirm handler, the district fetch and the postal code
 * picker all read those objects back, and the confirm screen is opened only from a service success
 * callback.
 */
package com.solrotro.pfm.activity;

import app.core.IntValued;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.common.pageinitializationparameters.PostalCodeSelectionPageInitializationParameters;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.materialdatetimepicker.date.DatePickerDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.CheckBoxErrorView;
import com.solrotro.android.widget.DatePickerView;
import com.solrotro.android.widget.PickerView;
import com.solrotro.android.widget.PostalCodePickerView;
import com.solrotro.android.widget.PrefilledLabelListView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.android.widget.SimpleInputView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.profile.AddressCancelConfirmInput;
import com.solrotro.pfm.input.profile.AddressUpdateConfirmInput;
import com.solrotro.pfm.input.profile.DistrictListMobileInput;
import com.solrotro.pfm.output.profile.AddressCancelConfirmMobileOutput;
import com.solrotro.pfm.output.profile.AddressTypeMobileOutput;
import com.solrotro.pfm.output.profile.AddressUpdateConfirmMobileOutput;
import com.solrotro.pfm.output.profile.AddressUpdateEntryMobileOutput;
import com.solrotro.pfm.output.profile.CityMobileOutput;
import com.solrotro.pfm.output.profile.CountryMobileOutput;
import com.solrotro.pfm.output.profile.DistrictListMobileOutput;
import com.solrotro.pfm.output.profile.DistrictMobileOutput;
import com.solrotro.pfm.output.profile.MailAddressMobileOutput;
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
import app.core.AddressCancelConfirmBinding;
import app.core.AddressUpdateConfirmBinding;
import app.core.ComboPickerDialog;
import app.core.DistrictListMobileOutputBinding;
import app.core.SessionStore;
import app.core.LengthRangeValidator2;
import app.core.MinLengthValidator;
import core.NavigationTarget;
import app.core.NonEmptyAlphanumericValidator;
import app.core.PreferenceStore2;
import app.core.RowTypeConstants;
import app.core.SessionManager;
import app.core.TextPatternValidator;
import app.core.TurkishTextPatternValidator;
import app.core.Validator;

/**
 * Uses its own confirm and cancel buttons in place of the base class submit button, which
 * isSubmitButtonHidden hides.
 */
public class AddressUpdateActivity extends BaseTransactionEntryActivity {
	
	//VIEW
	SelectorView citySelector;
	//ATTRIBUTES
	private CheckBoxErrorView communicationCheckBox;
	/**
	 * Its visibility matters: getSelectedDistrictValue reads the chosen district only while this
	 * selector is visible.
	 */
	private SelectorView districtSelector;
	
	/**
	 * Postal code field for Turkish addresses. Its text is filled from the postal code selection
	 * screen result in onActivityResult.
	 */
	private PostalCodePickerView postalCodePicker;
	
	/**
	 * Free-text postal code field for addresses outside Turkey.
	 */
	private SimpleInputView postalCodeInput;
	private SimpleInputView addressInput;
	private DatePickerView residenceDatePicker;

	private SelectorView countrySelector;
	private SelectorView propertyTypeSelector;
	
	private SimpleInputView cityAreaInput;
	private SimpleInputView cityInput;
	private SimpleInputView firmNameInput;
	
	/**
	 * Switches between the update and delete strings, depending on which button was pressed last.
	 */
	private String title;

	/**
	 * Set by applySavedData; createContentView and all setup helpers dereference it, so it must be
	 * non-null by then.
	 */
	private AddressUpdateEntryMobileOutput entryOutput;
	/**
	 * Only its itemValue is used, as the address to cancel.
	 */
	private MailAddressMobileOutput mailAddressOutput;
	/**
	 * Stays null when no address type name matches adresTipi; the update request then carries a
	 * null address type.
	 */
	private AddressTypeMobileOutput selectedAddressType;
	private PrefilledLabelListView prefilledLabelList;
	
	/**
	 * Each picker dialog is rebuilt whenever its list is repopulated, so the click listeners
	 * always show the latest adapter.
	 */
	private ComboPickerDialog countryAdapter;
	private ComboPickerDialog cityAdapter;
	private ComboPickerDialog districtAdapter;
	private ComboPickerDialog propertyTypeAdapter;

	/**
	 * The first district load with a city already chosen reuses districtList from the entry output
	 * instead of calling the service. After that, districts are fetched.
	 */
	private boolean initialDistrictLoad = true;

	@Override
	public final void applySavedData(BaseOutputBean result1, BaseOutputBean result2) {
		AddressUpdateEntryMobileOutput entryData = (AddressUpdateEntryMobileOutput) result1;
		MailAddressMobileOutput mailAddressData = (MailAddressMobileOutput) result2;
		
		entryOutput = entryData;
		mailAddressOutput = mailAddressData;
		this.title = getResources().getString(R.string.Guncelle);
	}
	
	@Override
	public final String getCustomTitle() {
		return title;
	}
	@Override
	public final IntValued getHowToType() {
		return HowToType.HowToTypeProfileAddress;
	}
	
	@Override
	public final View createContentView() {
		//Inflate content view
		LinearLayout contentView = new LinearLayout(this);
		// Inflates the layout into a fresh LinearLayout, which is returned as the content view.
		View.inflate(this, R.layout.activity_content_address_entry, contentView);
		
		//Retrieve views
		SelectorView addressTypeSelectorLayout = (SelectorView) contentView.findViewById(R.id.addressTypeSelectorView);
		
		prefilledLabelList = (PrefilledLabelListView) contentView.findViewById(R.id.prefilledLabelListView);
		countrySelector = (SelectorView) contentView.findViewById(R.id.countrySelectorView);
		cityAreaInput = (SimpleInputView) contentView.findViewById(R.id.cityAreaText);
		cityInput = (SimpleInputView) contentView.findViewById(R.id.cityText);
		citySelector = (SelectorView) contentView.findViewById(R.id.citySelectorView);
		districtSelector = (SelectorView) contentView.findViewById(R.id.districtSelectorView);
		addressInput = (SimpleInputView) contentView.findViewById(R.id.address);
		postalCodeInput = (SimpleInputView) contentView.findViewById(R.id.postal_code_input);
		postalCodePicker = (PostalCodePickerView) contentView.findViewById(R.id.postalCodePickerView);
		propertyTypeSelector = (SelectorView) contentView.findViewById(R.id.propertyTypeLayoutView);
		residenceDatePicker = (DatePickerView) contentView.findViewById(R.id.residenceDate);
		firmNameInput = (SimpleInputView) contentView.findViewById(R.id.firmName);
		communicationCheckBox = (CheckBoxErrorView) contentView.findViewById(R.id.iletisimCheckBox);
		
		//Set validators
		if (countrySelector.validators == null) {
			countrySelector.validators = new ArrayList<>();
		}
		countrySelector.validators.add(new Validator(getResources().getString(R.string.ErrorCombo)));
		if (cityAreaInput.validators == null) {
			cityAreaInput.validators = new ArrayList<>();
		}
		cityAreaInput.validators.add(new Validator(getResources().getString(R.string.DefaultError0)));
		if (cityInput.validators == null) {
			cityInput.validators = new ArrayList<>();
		}
		cityInput.validators.add(new Validator(getResources().getString(R.string.DefaultError0)));
		if (citySelector.validators == null) {
			citySelector.validators = new ArrayList<>();
		}
		citySelector.validators.add(new Validator(getResources().getString(R.string.ErrorCombo)));
		if (districtSelector.validators == null) {
			districtSelector.validators = new ArrayList<>();
		}
		districtSelector.validators.add(new Validator(getResources().getString(R.string.ErrorCombo)));
		if (addressInput.validators == null) {
			addressInput.validators = new ArrayList<>();
		}
		addressInput.validators.add(new Validator(getResources().getString(R.string.DefaultError0)));
		if (addressInput.validators == null) {
			addressInput.validators = new ArrayList<>();
		}
		addressInput.validators.add(new TextPatternValidator(getResources().getString(R.string.PopupError)));
		if (addressInput.validators == null) {
			addressInput.validators = new ArrayList<>();
		}
		// The address ends up with three validators: the base check, a text pattern check and a
		// minimum length of 3.
		addressInput.validators.add(new MinLengthValidator(3, getResources().getString(R.string.AddressError)));
		if (postalCodeInput.validators == null) {
			postalCodeInput.validators = new ArrayList<>();
		}
		postalCodeInput.validators.add(new Validator(getResources().getString(R.string.DefaultError0)));
		if (postalCodeInput.validators == null) {
			postalCodeInput.validators = new ArrayList<>();
		}
		postalCodeInput.validators.add(new NonEmptyAlphanumericValidator(getResources().getString(R.string.DefaultError10)));
		if (postalCodePicker.validators == null) {
			postalCodePicker.validators = new ArrayList<>();
		}
		postalCodePicker.validators.add(new Validator(getResources().getString(R.string.DefaultError0)));
		if (postalCodePicker.validators == null) {
			postalCodePicker.validators = new ArrayList<>();
		}
		// A length range with both bounds at 5 means the picked postal code must be exactly 5
		// characters. The message is formatted with the same 5.
		postalCodePicker.validators.add(new LengthRangeValidator2(5, 5, getResources().getString(R.string.LengthValidatorPattern, 5)));
		if (propertyTypeSelector.validators == null) {
			propertyTypeSelector.validators = new ArrayList<>();
		}
		propertyTypeSelector.validators.add(new Validator(getResources().getString(R.string.ErrorCombo)));
		if (firmNameInput.validators == null) {
			firmNameInput.validators = new ArrayList<>();
		}
		firmNameInput.validators.add(new TurkishTextPatternValidator(TurkishTextPatternValidator.patternEscapedAlphanumeric, getResources().getString(R.string.vkn_validation_int)));
		
		residenceDatePicker.setFocusChangedListener();
		communicationCheckBox.setFocusChangedListener();
		
		//Set max length
		cityAreaInput.setMaxLength(35);
		cityInput.setMaxLength(35);
		addressInput.setMaxLength(100);
		postalCodeInput.setMaxLength(11);
		firmNameInput.setMaxLength(35);
		
		// Initializes the picker from the session calendar first, so it has a dialog even if the
		// residence date parsing later fails.
		initDatePicker(SessionManager.getInstance().getCalendar());
		
		//Refine view visibility
		prefilledLabelList.setVisibility(View.VISIBLE);
		addressTypeSelectorLayout.setVisibility(View.GONE);
		
		//Trim the address when it loses focus
		addressInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus) {
					addressInput.setText(addressInput.getValue().trim());
				}
			}
		});
		
		//Add button onClickListeners
		Button confirmButton = (Button) contentView.findViewById(R.id.confirm_button);
		confirmButton.setVisibility(View.VISIBLE);
		confirmButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isClickAllowed()) {
					// Trims before validateForm, so the minimum length counts trimmed text. For
					// example, "  ab " becomes "ab" and fails the 3-character check.
					addressInput.setText(addressInput.getValue().trim());
					if (validateForm()) {
						AddressUpdateConfirmInput inputData = new AddressUpdateConfirmInput();
						
						inputData.selectedAddressType = selectedAddressType != null ? selectedAddressType.itemValue : null;
											
						// The country value is sent only while its selector is visible; otherwise
						// selectedCountry keeps its default.
						if (View.VISIBLE == countrySelector.getVisibility()) {
							inputData.selectedCountry = ((CountryMobileOutput) countrySelector.getDataObject()).itemValue;
						}
						
						CountryMobileOutput selectedCountry = (CountryMobileOutput)countrySelector.getDataObject();
						
						// Turkey is detected by a case-insensitive match of the country's ulkeAdi
						// against "TÜRKİYE". A missing country counts as not Turkey.
						boolean isTurkey = selectedCountry != null && "TÜRKİYE".equalsIgnoreCase(selectedCountry.ulkeAdi);
							if(isTurkey){
								// Turkish addresses send the city and district codes and the
								// picker's postal code, with the free-text region and city left
								// empty.
								inputData.ilbolge = "";
								inputData.ilce1 = "";
								inputData.postaKodu = postalCodePicker.getValue();
								
								inputData.selectedCounty = getSelectedDistrictValue();
								
								Object selectedCityObject = citySelector.getDataObject();
								inputData.selectedCity = selectedCityObject != null && selectedCityObject instanceof CityMobileOutput ? ((CityMobileOutput)selectedCityObject).itemValue : null;
							}else{
								// Other countries send the free-text region, city and postal code,
								// with empty strings for county and city.
								inputData.ilbolge = cityAreaInput.getValue();
								inputData.ilce1 = cityInput.getValue();
								inputData.postaKodu = postalCodeInput.getValue();
								
								inputData.selectedCounty = "";
								inputData.selectedCity = "";
							}
						
						inputData.adresBilgisi = addressInput.getValue();
						
						Object selectedPropertyObject = propertyTypeSelector.getDataObject();
						// Sends null when no PropertyTypeMobileOutput is chosen, for example while
						// the property selector was never set.
						inputData.selectedProperty = selectedPropertyObject != null && selectedPropertyObject instanceof PropertyTypeMobileOutput ? ((PropertyTypeMobileOutput)selectedPropertyObject).itemValue : null;
						inputData.mulkiyet = null;
						// The residence start date is set only when the picker has text; an empty
						// picker leaves the field at its default.
						if (!TextUtils.isEmpty(residenceDatePicker.getValue())) {
							inputData.ikametBaslamaTarihi = residenceDatePicker.getValue();
						}
						inputData.firmaAdi = firmNameInput.getValue();
						// A checked communication box is sent as "X", an unchecked one as null.
						// The same "X" flag is read back when prefilling.
						if(communicationCheckBox.checkBox.isChecked()){
							inputData.iletisimAdresi ="X";
						}else{
							inputData.iletisimAdresi = null;
						}
						
						// Calls the update-confirm service. On success the result is passed to the
						// transaction confirm screen under the address-update row type; errors use
						// the transaction-confirm handling behaviour.
						new AccountDetailNavigator(new WeakReference<>(AddressUpdateActivity.this)).launch(inputData, new AddressUpdateConfirmBinding(), new ServiceLauncher.SuccessCallback() {
							@Override
							public void onSuccess(BaseOutputBean result) {
								AddressUpdateConfirmMobileOutput outputData = (AddressUpdateConfirmMobileOutput) result;
								new AccountDetailNavigator(new WeakReference<>(AddressUpdateActivity.this)).openTransactionConfirm(RowTypeConstants.profileAddressUpdate, outputData);
							}
						}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
						// Runs right after the request is launched, not when the response arrives.
						title = getResources().getString(R.string.Guncelle);
					}
				}
			}
		});
		
		Button cancelButton = (Button) contentView.findViewById(R.id.cancel_button);
		cancelButton.setVisibility(View.VISIBLE);
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cancel skips form validation and sends only the itemValue of the stored mail
				// address.
				if (isClickAllowed()) {
					AddressCancelConfirmInput inputData = new AddressCancelConfirmInput();
					inputData.selectedMailAddress = mailAddressOutput.itemValue;
					
					new AccountDetailNavigator(new WeakReference<>(AddressUpdateActivity.this)).launch(inputData, new AddressCancelConfirmBinding(), new ServiceLauncher.SuccessCallback() {
						@Override
						public void onSuccess(BaseOutputBean result) {
							AddressCancelConfirmMobileOutput outputData = (AddressCancelConfirmMobileOutput) result;
							new AccountDetailNavigator(new WeakReference<>(AddressUpdateActivity.this)).openTransactionConfirm(RowTypeConstants.profileAddressDelete, outputData);
						}
					}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
					// Title switches to the delete string so the following confirm screen reflects
					// a deletion.
					title = getResources().getString(R.string.profileAddressDelete);
				}
			}
		});
		
		// setupCountries must run before the Turkey check below, which reads the country
		// selector's data object.
		setupAddressType();
		
		setupCountries();
		
		boolean isEdit = true;
		// Edit mode preselects the stored city, and through it the stored district.
		populateCities(isEdit);
		
		//Fill data
		if(entryOutput.turkeyAddress){
			citySelector.setVisibility(View.VISIBLE);
		}
		
		if(entryOutput.notTurkeyAddress){
			cityAreaInput.setText(entryOutput.ilbolge);
			cityAreaInput.setVisibility(View.VISIBLE);
			cityInput.setText(entryOutput.ilce1);
			cityInput.setVisibility(View.VISIBLE);
		}
		
		addressInput.setText(entryOutput.textareafieldAdresserbestMetin);
		
		CountryMobileOutput selectedCountry = (CountryMobileOutput)countrySelector.getDataObject();
		
		boolean isTurkey = selectedCountry != null && "TÜRKİYE".equalsIgnoreCase(selectedCountry.ulkeAdi);
		// The postal code field is chosen by the selected country, not by the address flags. The
		// unused picker is hidden and cleared.
		if(isTurkey){
			postalCodePicker.setText(entryOutput.postaKodu);
			postalCodePicker.setVisibility(View.VISIBLE);
		}else{
			postalCodeInput.setText(entryOutput.postaKodu);
			postalCodeInput.setVisibility(View.VISIBLE);
			postalCodePicker.setVisibility(View.GONE);
			postalCodePicker.setText("");
		}
		
		setupPropertyTypes();
		
		// When property is neither required nor a home address, the selector only gets
		// addValidationBase and its visibility is left untouched; otherwise it is shown.
		if(!entryOutput.propertyRequired &&  !entryOutput.homeAddress){
			propertyTypeSelector.addValidationBase();
		}else{
			propertyTypeSelector.setVisibility(View.VISIBLE);
		}
		
		// A stored residence date in dd/MM/yyyy form reinitializes the picker at that date and is
		// shown. Without one, the processing date seeds the calendar and the text stays empty. A
		// ParseException or NullPointerException is caught and ignored, leaving the picker as
		// initialized from the session calendar.
		try {
			SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy",Locale.ENGLISH);
			Date date ;
			
			if(entryOutput.ikametBaslamaTarihi != null && !"".equals(entryOutput.ikametBaslamaTarihi.trim())){
				date = formatter.parse(entryOutput.ikametBaslamaTarihi);        		
				Calendar cal = Calendar.getInstance();
				cal.setTime(date);
				
				initDatePicker(cal);
				
				residenceDatePicker.setText(entryOutput.ikametBaslamaTarihi);
			}else{
				date = formatter.parse(entryOutput.processDate);        		
				Calendar cal = Calendar.getInstance();
				cal.setTime(date);
				
				initDatePicker(cal);
				residenceDatePicker.setText("");
			}
		} catch (ParseException | NullPointerException e) {}
		
		// Applied after every initDatePicker call, because initDatePicker clears the dialog's max
		// date.
		if (!TextUtils.isEmpty(entryOutput.processDate)) {
			residenceDatePicker.setMaxDate(entryOutput.processDate);
		}
		
		if(entryOutput.workAddress){
			firmNameInput.setText(entryOutput.firmaAdi);
			firmNameInput.setVisibility(View.VISIBLE);
		}
		// Pre-checks the communication box when the stored flag is "X", compared
		// case-insensitively.
		if("X".equalsIgnoreCase(entryOutput.iletisimAdresi)){
			communicationCheckBox.checkBox.setChecked(true);
		}
		
		postalCodePicker.setPickerButtonClickedListener(new PickerView.OnButtonClickedListener() {
			@Override
			public void onButtonClicked() {
				// Passes the chosen city and district codes and marks them as not selectable. The
				// chosen zip code comes back through onActivityResult.
				PostalCodeSelectionPageInitializationParameters parameters = new PostalCodeSelectionPageInitializationParameters();
				Object citySelectorDataObject = citySelector.getDataObject();
				parameters.selectedCityItem = citySelectorDataObject != null && citySelectorDataObject instanceof CityMobileOutput ? ((CityMobileOutput)citySelectorDataObject).itemValue : null;
				parameters.selectedDistrictItem = getSelectedDistrictValue();
				parameters.isCityDistrictSelectable = false;
				
				AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<>(AddressUpdateActivity.this));
				// The same route is launched in both branches; only the boolean argument depends
				// on whether a provider is registered for it.
				if (null != NavigationTarget.findProvider("cs//common/postalcodeselection")) {
					navigator.launchServiceOrNavigate("cs//common/postalcodeselection", parameters, true);
				} else {
					navigator.launchServiceOrNavigate("cs//common/postalcodeselection", parameters, false);
				}
			}
		});
		
		return contentView;
	}
	
	/**
	 * Finds the first address type whose name matches adresTipi case-insensitively. When adresTipi
	 * is non-empty, it is shown as a read-only prefilled label instead of in the hidden type
	 * selector.
	 */
	private void setupAddressType() {
		List<AddressTypeMobileOutput> addressTypeList = entryOutput.addressTypeList;
		
		if (addressTypeList != null && addressTypeList.size() > 0) {
			for (int j = 0; j < addressTypeList.size(); j++) {
				if (entryOutput != null && entryOutput.adresTipi != null && entryOutput.adresTipi.equalsIgnoreCase(addressTypeList.get(j).addressTypeName)) {
					selectedAddressType = addressTypeList.get(j);
					break;
				}
			}
		}
		
		if(entryOutput != null && !TextUtils.isEmpty(entryOutput.adresTipi)){
			ArrayList<ComboItem> allPrefilledLabelItems = new ArrayList<ComboItem>();
			
			ComboItem prefilledLabel = new ComboItem();
			prefilledLabel.displayName = getResources().getString(R.string.AddressTypeLabel1);
			prefilledLabel.displayValue = entryOutput.adresTipi;
			allPrefilledLabelItems.add(prefilledLabel);
			
			prefilledLabelList.addItems(allPrefilledLabelItems);
		}
		
		
	}
	
	/**
	 * Marks the country whose itemValue matches ulke, compared case-insensitively, as selected and
	 * clears the flag on every other entry. If several match, the last one ends up as the
	 * selector's data object. If none match, the selector has no data object and the form is
	 * treated as non-Turkish.
	 */
	private void setupCountries(){
		final List<CountryMobileOutput> countryList = entryOutput.countryList;
		
		CountryMobileOutput countryChild;
		countrySelector.setDataSource(countryList);
		for (int i = 0; i < countryList.size(); i++) {
			countryChild = countryList.get(i);
			
			if (!countryChild.itemValue.equalsIgnoreCase(entryOutput.ulke)) {
				if (countryChild.selected) {
					countryChild.selected = false;
				}
			}
			
			if (countryChild.itemValue.equalsIgnoreCase(entryOutput.ulke)) {
				countryChild.selected = true;
				
				countrySelector.setDataObject(countryChild);
				countrySelector.setSelectedIndex(i);
				countrySelector.setValueText(countryChild.ulkeAdi);
				
			}
		}
		
		countryAdapter = new ComboPickerDialog(this, countryList);
		countryAdapter.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
			@Override
			public void onItemSelected(int index, Object selectedItem) {
				BaseTransactionActivity.clearFocusOnlyComponents(findViewById(R.id.contentLayout));
				CountryMobileOutput selectedData = (CountryMobileOutput) selectedItem;
				countrySelector.setDataObject(selectedData);
				countrySelector.setValueText(selectedData.ulkeAdi);
				populateCities(false);
				districtSelector.setVisibility(View.GONE);
				cityAreaInput.setText("");
				cityInput.setText("");
				postalCodeInput.setText("");
				postalCodePicker.setText("");
				postalCodePicker.setVisibility(View.GONE);
				boolean isTurkey = selectedData != null && "TÜRKİYE".equalsIgnoreCase(selectedData.ulkeAdi);
				if(isTurkey){
					citySelector.setVisibility(View.VISIBLE);
					cityAreaInput.setVisibility(View.GONE);
					cityInput.setVisibility(View.GONE);
					postalCodeInput.setVisibility(View.GONE);
				}else{
					citySelector.setVisibility(View.GONE);
					cityAreaInput.setVisibility(View.VISIBLE);
					cityInput.setVisibility(View.VISIBLE);
					postalCodeInput.setVisibility(View.VISIBLE);
				}
			}
		});
		
		countrySelector.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Pickers open only while the activity is not stopped; the same guard is used by
				// every selector.
				if (activityStatus != ActivityStatus.STOPPED) {
					countryAdapter.show();
				}
			}
		});
	}
	
	/**
	 * With isEdit false, the selector is reset and every city's selected flag is cleared first.
	 * With isEdit true, the city whose itemValue matches il is preselected; the loop does not
	 * break, so the last match wins. selectedCityIndex stays -1 when nothing matches and is passed
	 * to the dialog as is.
	 */
	private void populateCities(boolean isEdit) {
		List<CityMobileOutput> cityList = entryOutput.cityList;

		if (!isEdit) {
			citySelector.reset();

			for (int i = 0; i < cityList.size(); i++) {
				CityMobileOutput cityMobileOutput;
		        cityMobileOutput = cityList.get(i);

				if (cityMobileOutput.selected) {
					cityMobileOutput.selected = false;
				}
			}
		
		}
		
		
		citySelector.setDataSource(cityList);
		int selectedCityIndex = -1;
		for(int j=0;j<cityList.size();j++){
			CityMobileOutput cityMobileOutput = cityList.get(j);

        if (isEdit && null != entryOutput && null != entryOutput.il && entryOutput.il.equalsIgnoreCase(cityMobileOutput.itemValue)) {
        	cityMobileOutput.selected = true;
            
        	citySelector.setDataObject(cityMobileOutput);
    		citySelector.setSelectedIndex(j);
    		
    		citySelector.setValueText(cityMobileOutput.cityName);
    		selectedCityIndex = j;
        }
    }
		cityAdapter = new ComboPickerDialog(this, cityList);
		cityAdapter.selectedIndex = selectedCityIndex;
		cityAdapter.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
			@Override
			public void onItemSelected(int index, Object selectedItem) {
				BaseTransactionActivity.clearFocusOnlyComponents(findViewById(R.id.contentLayout));
				CityMobileOutput selectedData = (CityMobileOutput) selectedItem;
				Object citySelectorDataObject = citySelector.getDataObject();
				// A pick counts as a change when no city was set before or the names differ,
				// compared case-insensitively. Re-picking the same city keeps the current
				// districts and postal code.
				boolean isChanged = citySelectorDataObject == null || !((CityMobileOutput)citySelectorDataObject).cityName.equalsIgnoreCase(selectedData.cityName);
				
				if(isChanged){
					// Hides the postal picker until a district is picked, clears the old districts
					// and fetches new ones without preselection.
					postalCodePicker.setVisibility(View.GONE);
					citySelector.setValueText(selectedData.cityName);
					citySelector.setDataObject(selectedData);
					
					districtSelector.setVisibility(View.VISIBLE);
					districtSelector.clear();
		            
		            fetchDistricts(false);
				}
			}
		});
		
		
		// Runs only when a city object is present. The first time it uses the entry's district
		// list, and later it fetches with edit preselection.
		Object citySelectorDataObject = citySelector.getDataObject();
		if (citySelectorDataObject != null && citySelectorDataObject instanceof CityMobileOutput) {
            districtSelector.setVisibility(View.VISIBLE);

            if (initialDistrictLoad) {
                DistrictListMobileOutput result = new DistrictListMobileOutput();
                result.districtList = entryOutput.districtList;
                populateDistricts(result, true);
                initialDistrictLoad = false;
            } else {
                fetchDistricts(true);
            }
        }
		
		citySelector.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (activityStatus != ActivityStatus.STOPPED) {
					cityAdapter.show();
				}
			}
		});
	}
	
	/**
	 * Resets the district selector and loads the new list. In edit mode it preselects the district
	 * whose itemValue matches ilce; the last match wins, and the index stays -1 when nothing
	 * matches.
	 */
	private void populateDistricts(final DistrictListMobileOutput result, boolean isEdit) {
		List<DistrictMobileOutput> districtList = result.districtList;
		districtSelector.reset();
		districtSelector.setDataSource(districtList);
		
		int selectedCityIndex = -1;
		for(int j=0;j<districtList.size();j++){
			DistrictMobileOutput districtMobileOutput = districtList.get(j);
            if (isEdit && null != entryOutput && null != entryOutput.ilce && entryOutput.ilce.equalsIgnoreCase(districtMobileOutput.itemValue)) {
            	districtMobileOutput.selected = true;
            	
            	districtSelector.setDataObject(districtMobileOutput);
        		districtSelector.setSelectedIndex(j);
        		districtSelector.setValueText(districtMobileOutput.ilce_adi);
        		selectedCityIndex = j;
            }
        }
		districtAdapter = new ComboPickerDialog(this, districtList);
		districtAdapter.selectedIndex = selectedCityIndex;
		districtAdapter.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
			@Override
			public void onItemSelected(int index, Object selectedItem) {
				BaseTransactionActivity.clearFocusOnlyComponents(findViewById(R.id.contentLayout));
				DistrictMobileOutput selectedData = (DistrictMobileOutput) selectedItem;
				
				districtSelector.setValueText(selectedData.ilce_adi);
				districtSelector.setDataObject(selectedData);
				
				// Picking a district shows the postal picker and clears it, so a new 5-character
				// code must be chosen for that district.
				postalCodePicker.setVisibility(View.VISIBLE);
				postalCodePicker.setText("");
			}
		});
		
		districtSelector.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (activityStatus != ActivityStatus.STOPPED) {
					districtAdapter.show();
				}
			}
		});
	}
	
	
	
	/**
	 * Preselects the property type whose itemValue matches mulkiyet, compared case-insensitively,
	 * and hands its index, or -1, to the dialog.
	 */
	private void setupPropertyTypes() {
		final List<PropertyTypeMobileOutput> propertyTypeList = entryOutput.propertyTypeList;
		PropertyTypeMobileOutput propertyChild;
		propertyTypeSelector.setDataSource(propertyTypeList);
		
		int selectedPropertyTypeIndex = -1;
		
		for (int j = 0; j < propertyTypeList.size(); j++) {
			propertyChild = propertyTypeList.get(j);
			
			if (entryOutput != null && entryOutput.mulkiyet != null && entryOutput.mulkiyet.equalsIgnoreCase(propertyChild.itemValue)) {
				propertyChild.selected = true;
				
				propertyTypeSelector.setDataObject(propertyChild);
				propertyTypeSelector.setSelectedIndex(j);
				propertyTypeSelector.setValueText(propertyChild.propertyTypeName);
				selectedPropertyTypeIndex = j;
			}
		}
		
		propertyTypeAdapter = new ComboPickerDialog(AddressUpdateActivity.this, propertyTypeList);
		propertyTypeAdapter.selectedIndex = selectedPropertyTypeIndex;
		propertyTypeAdapter.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
			@Override
			public void onItemSelected(int index, Object selectedItem) {
				BaseTransactionActivity.clearFocusOnlyComponents(findViewById(R.id.contentLayout));
				PropertyTypeMobileOutput selectedData = (PropertyTypeMobileOutput) selectedItem;
				propertyTypeSelector.setValueText(selectedData.propertyTypeName);
				propertyTypeSelector.setDataObject(selectedData);
			}
		});
		
		propertyTypeSelector.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (activityStatus != ActivityStatus.STOPPED) {
					propertyTypeAdapter.show();
				}
			}
		});
	}
	
	/**
	 * Requests districts for the chosen city's itemValue, which is null when no CityMobileOutput
	 * is set. The result is applied by populateDistricts with the given edit flag, and errors use
	 * the default handling.
	 */
	private void fetchDistricts(final boolean isEdit) {
			DistrictListMobileInput inputData = new DistrictListMobileInput();

			Object citySelectorDataObject = citySelector.getDataObject();
			inputData.selectedCity = citySelectorDataObject != null && citySelectorDataObject instanceof CityMobileOutput ? ((CityMobileOutput)citySelectorDataObject).itemValue : null;
			
	        new ServiceLauncher(new WeakReference<>(AddressUpdateActivity.this)).launch(inputData, new DistrictListMobileOutputBinding(), new ServiceLauncher.SuccessCallback() {
	            @Override
	            public void onSuccess(BaseOutputBean result) {
	                populateDistricts((DistrictListMobileOutput) result, isEdit);
	            }
	        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);

	}
	
	/**
	 * Returns null while the district selector is hidden or holds no DistrictMobileOutput, so a
	 * hidden selector never contributes a stale district.
	 */
	final String getSelectedDistrictValue() {
		String ilce = null;
		if (View.VISIBLE == districtSelector.getVisibility()) {
			Object districtSelectorDataObject = districtSelector.getDataObject();
			ilce = districtSelectorDataObject != null && districtSelectorDataObject instanceof DistrictMobileOutput ? ((DistrictMobileOutput) districtSelectorDataObject).itemValue : null;
		}
		return ilce;
	}
	
	private void initDatePicker(Calendar calendar) {
		// Uses the stored language preference for the dialog locale, falling back to "tr" when it
		// is empty.
		String language = PreferenceStore2.getString3(this, "languagePref");
		if (TextUtils.isEmpty(language)) {
			language = "tr";
		}
		residenceDatePicker.initDialog(this, calendar, new Locale(language));
		// Reset the dialog's state and refresh its picker view before applying the minimum date
		DatePickerView datePicker = residenceDatePicker;
		if (datePicker.dialog != null) {
			DatePickerDialog dialog = datePicker.dialog;
			// Clears any max date on each call; callers that need a limit must set it afterwards.
			dialog.maxDate = null;
			if (dialog.dayPickerView != null) {
				dialog.dayPickerView.refresh();
			}
		}
		// The earliest selectable residence date is fixed at 01/01/1921.
		residenceDatePicker.setMinDate("01/01/1921");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only a successful result with request code 112 is handled. The chosen zip code is read
		// from the session store under "ZIP_CODE_ITEM" and cast to ZipCodeMobileOutput.
		if (Activity.RESULT_OK == resultCode) {
			if (112 == requestCode) {
				Object object = SessionStore.get("ZIP_CODE_ITEM");
	            if (object != null) {
	            	postalCodePicker.setText(((ZipCodeMobileOutput) object).zipCode);
	            }
			}
		}
	}

	@Override
	protected final boolean isSubmitButtonHidden() {
		return true;
	}
}
