/*
 * Shows an editable address form filled from a saved AddressUpdateEntryMobileOutput and sends the
 * edited address as an update request. createContentView reads addressEntry throughout, so it
 * relies on applySavedData having stored that entry first. It attaches validators, fills the
 * country, city and property-type selectors, and then copies the saved values into the fields. The
 * chosen country switches the form between two layouts: city, district and postal-code pickers, or
 * free-text fields. District lists are fetched asynchronously whenever a city is set. The confirm
 * button builds an InstantAddressUpdateMobileInput; on success it stores the output in
 * SessionStore under a fixed tag, sets RESULT_OK and goes back.
 */
package com.solrotro.pfm.activity.trans.instantoperation;

import app.core.InstantAddressUpdateMobileBinding;
import app.core.DistrictListMobileOutputBinding;
import app.core.ComboPickerDialog;
import app.core.Validator;
import app.core.IntValued;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.common.pageinitializationparameters.InstantAddressUpdatePageOutput;
import com.solrotro.android.common.pageinitializationparameters.PostalCodeSelectionPageInitializationParameters;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.dialog.GTDialog;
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
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.instantoperation.InstantAddressUpdateMobileInput;
import com.solrotro.pfm.input.profile.DistrictListMobileInput;
import com.solrotro.pfm.output.instantoperation.InstantAddressUpdateMobileOutput;
import com.solrotro.pfm.output.profile.AddressTypeMobileOutput;
import com.solrotro.pfm.output.profile.AddressUpdateEntryMobileOutput;
import com.solrotro.pfm.output.profile.CityMobileOutput;
import com.solrotro.pfm.output.profile.CountryMobileOutput;
import com.solrotro.pfm.output.profile.DistrictListMobileOutput;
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
import app.core.SessionStore;
import app.core.LengthRangeValidator2;
import app.core.MinLengthValidator;
import core.NavigationTarget;
import app.core.NonEmptyAlphanumericValidator;
import app.core.PreferenceStore2;
import app.core.SessionManager;
import app.core.TextPatternValidator;
import app.core.TurkishTextPatternValidator;

public class InstantAddressUpdateActivity extends BaseTransactionActivity
{
    /**
     * Taken from the incoming page output and sent unchanged as selectedMailAddressBeforeUpdate in
     * the update request.
     */
    private String addressBeforeUpdate;
    /**
     * Source of every list (countries, cities, property types, address types) and of every
     * prefilled value; each populate method and the prefill steps in createContentView dereference
     * it without a guard.
     */
    private AddressUpdateEntryMobileOutput addressEntry;
    /**
     * Holds a CityMobileOutput as its data object once a city is chosen; that object feeds
     * loadDistricts, the postal-code selection parameters and the request's selectedCity.
     */
    SelectorView citySelector;
    private SimpleInputView cityAreaInput;
    private SimpleInputView cityInput;
    private CheckBoxErrorView addressCheckBox;
    /**
     * Its visibility matters as well as its value: getSelectedDistrictValue returns null while
     * this selector is not VISIBLE.
     */
    SelectorView districtSelector;
    /**
     * Used on the picker layout; its text comes from the saved postaKodu, is cleared on each
     * country or district change, and is refilled in onActivityResult.
     */
    PostalCodePickerView postalCodePicker;
    private PrefilledLabelListView prefilledLabelList;
    private SimpleInputView addressInput;
    private SimpleInputView postalCodeInput;
    private SelectorView propertyTypeSelector;
    private DatePickerView residenceDatePicker;
    private SimpleInputView firmNameInput;
    private SelectorView countrySelector;
    /**
     * Each picker dialog wraps the same list given to its selector. cityItemPicker is rebuilt on
     * every populateCities call, and districtItemPicker on every successful district load.
     */
    private ComboPickerDialog countryItemPicker;
    private ComboPickerDialog cityItemPicker;
    ComboPickerDialog districtItemPicker;
    private ComboPickerDialog propertyTypeItemPicker;
    /**
     * Set only in populateAddressTypes when a list entry's name matches adresTipi; it stays null
     * otherwise, and the request's selectedAddressType is then null.
     */
    private AddressTypeMobileOutput addressType;

    /**
     * Both casts assume these concrete bean types; any other type throws ClassCastException before
     * any field is stored.
     */
    @Override
    public final void applySavedData(BaseOutputBean savedData, BaseOutputBean incomingData)
    {
        addressEntry = (AddressUpdateEntryMobileOutput) savedData;
        addressBeforeUpdate = (
                (InstantAddressUpdatePageOutput) incomingData).addressBeforeUpdateItemValue;
    }

    @Override
    public final IntValued getHowToType()
    {
        return HowToType.HowToTypeProfileAddress;
    }

    /**
     * Inflates the address layout into a new LinearLayout and finds its views. It attaches
     * validators and wires the confirm button, then populates the selectors and copies in the
     * saved values. countrySelector must be filled before its data object is read to choose the
     * postal-code field, which is why populateCountries runs first.
     */
    @Override
    public final View createContentView()
    {
        LinearLayout root = new LinearLayout(this);
        View.inflate(this, R.layout.activity_content_address_entry, root);

        SelectorView addressTypeSelector = (SelectorView) root.findViewById(R.id.addressTypeSelectorView);
        prefilledLabelList = (PrefilledLabelListView) root.findViewById(R.id.prefilledLabelListView);
        countrySelector = (SelectorView) root.findViewById(R.id.countrySelectorView);
        cityAreaInput = (SimpleInputView) root.findViewById(R.id.cityAreaText);
        cityInput = (SimpleInputView) root.findViewById(R.id.cityText);
        citySelector = (SelectorView) root.findViewById(R.id.citySelectorView);
        districtSelector = (SelectorView) root.findViewById(R.id.districtSelectorView);
        addressInput = (SimpleInputView) root.findViewById(R.id.address);
        postalCodeInput = (SimpleInputView) root.findViewById(R.id.postal_code_input);
        postalCodePicker = (PostalCodePickerView) root.findViewById(R.id.postalCodePickerView);
        propertyTypeSelector = (SelectorView) root.findViewById(R.id.propertyTypeLayoutView);
        residenceDatePicker = (DatePickerView) root.findViewById(R.id.residenceDate);
        firmNameInput = (SimpleInputView) root.findViewById(R.id.firmName);
        addressCheckBox = (CheckBoxErrorView)root.findViewById(R.id.iletisimCheckBox);

        // Each view exposes a mutable validators list that is created on first use and then
        // appended to, so one field can carry several validators in insertion order. For example,
        // addressInput gets the required check, then the text pattern, then a minimum length of 3.
        Validator countryRequired = new Validator(getResources().getString(R.string.address_update_countryerror));
        if (countrySelector.validators == null)
        {
            countrySelector.validators = new ArrayList<>();
        }
        countrySelector.validators.add(countryRequired);
        Validator cityAreaRequired = new Validator(getResources().getString(R.string.address_update_postal_code_or_city_err));
        if (cityAreaInput.validators == null)
        {
            cityAreaInput.validators = new ArrayList<>();
        }
        cityAreaInput.validators.add(cityAreaRequired);
        Validator cityRequired = new Validator(getResources().getString(R.string.address_update_postal_code_or_city_err));
        if (cityInput.validators == null)
        {
            cityInput.validators = new ArrayList<>();
        }
        cityInput.validators.add(cityRequired);
        Validator citySelectorRequired = new Validator(getResources().getString(R.string.address_update_countryerror));
        if (citySelector.validators == null)
        {
            citySelector.validators = new ArrayList<>();
        }
        citySelector.validators.add(citySelectorRequired);
        Validator districtRequired = new Validator(getResources().getString(R.string.address_update_countryerror));
        if (districtSelector.validators == null)
        {
            districtSelector.validators = new ArrayList<>();
        }
        districtSelector.validators.add(districtRequired);
        Validator addressRequired = new Validator(getResources().getString(R.string.address_update_postal_code_or_city_err));
        if (addressInput.validators == null)
        {
            addressInput.validators = new ArrayList<>();
        }
        addressInput.validators.add(addressRequired);
        TextPatternValidator addressPattern = new TextPatternValidator(getResources().getString(R.string.turkishTextPatternError));
        if (addressInput.validators == null)
        {
            addressInput.validators = new ArrayList<>();
        }
        addressInput.validators.add(addressPattern);
        MinLengthValidator addressMinLength = new MinLengthValidator(3, getResources().getString(R.string.address_update_addressmatcherror));
        if (addressInput.validators == null)
        {
            addressInput.validators = new ArrayList<>();
        }
        addressInput.validators.add(addressMinLength);
        Validator postalCodeRequired = new Validator(getResources().getString(R.string.address_update_postal_code_or_city_err));
        if (postalCodeInput.validators == null)
        {
            postalCodeInput.validators = new ArrayList<>();
        }
        postalCodeInput.validators.add(postalCodeRequired);
        NonEmptyAlphanumericValidator postalCodeAlphanumeric = new NonEmptyAlphanumericValidator(getResources().getString(R.string.alphaNumericErrorMessage));
        if (postalCodeInput.validators == null)
        {
            postalCodeInput.validators = new ArrayList<>();
        }
        postalCodeInput.validators.add(postalCodeAlphanumeric);
        Validator postalCodePickerRequired = new Validator(getResources().getString(R.string.address_update_postal_code_or_city_err));
        if (postalCodePicker.validators == null)
        {
            postalCodePicker.validators = new ArrayList<>();
        }
        postalCodePicker.validators.add(postalCodePickerRequired);
        // Given 5 as both bounds, and the message is formatted with 5, so the picker's postal code
        // is checked against a fixed length of five characters.
        LengthRangeValidator2 postalCodePickerLength = new LengthRangeValidator2(5, 5, getResources().getString(R.string.invalidValueErrorMessageWithLength, 5));
        if (postalCodePicker.validators == null)
        {
            postalCodePicker.validators = new ArrayList<>();
        }
        postalCodePicker.validators.add(postalCodePickerLength);
        Validator propertyTypeRequired = new Validator(getResources().getString(R.string.address_update_countryerror));
        if (propertyTypeSelector.validators == null)
        {
            propertyTypeSelector.validators = new ArrayList<>();
        }
        propertyTypeSelector.validators.add(propertyTypeRequired);
        TurkishTextPatternValidator firmNamePattern = new TurkishTextPatternValidator(TurkishTextPatternValidator.patternEscapedAlphanumeric, getResources().getString(R.string.personal_spouseNamePattern));
        if (firmNameInput.validators == null)
        {
            firmNameInput.validators = new ArrayList<>();
        }
        firmNameInput.validators.add(firmNamePattern);

        // Clears whatever validators these two views carry, so neither adds a validator of its
        // own.
        residenceDatePicker.clearValidators();
        addressCheckBox.clearValidators();

        // Caps input lengths: 35 characters for both free-text city fields and the firm name, 100
        // for the address, and 11 for the free-text postal code.
        cityAreaInput.setMaxLength(35);
        cityInput.setMaxLength(35);
        addressInput.setMaxLength(100);
        postalCodeInput.setMaxLength(11);
        firmNameInput.setMaxLength(35);

        // With a session present, this pass preselects the saved city (init true). Without one, it
        // resets the city selector and clears every city's selected flag.
        populateCities(!SessionManager.isSessionEmpty());

        prefilledLabelList.setVisibility(View.VISIBLE);

        addressTypeSelector.setVisibility(View.GONE);

        // Trims surrounding whitespace from the address once the field loses focus, so the value
        // that gets validated has no leading or trailing blanks.
        addressInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean isFocused) {
                if(!isFocused) {
                    addressInput.setText(addressInput.getValue().trim());
                }
            }
        });

        final Button addTransactionButton = (Button)root.findViewById(R.id.confirm_button);
        addTransactionButton.setVisibility(View.VISIBLE);
        // validateForm runs once, the address text is trimmed, and validateForm runs again before
        // the request is built.
        addTransactionButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if(validateForm()){
                    addressInput.setText(addressInput.getValue().trim());
                    // The request is built only after validation passes and
                    // validateForm returns true.
                    if(validateForm())
                    {
                        InstantAddressUpdateMobileInput input = new InstantAddressUpdateMobileInput();

                        input.selectedMailAddressBeforeUpdate = addressBeforeUpdate;

                        // Null when populateAddressTypes found no name matching adresTipi.
                        input.selectedAddressType = (addressType != null) ? addressType.itemValue : null;

                        // The country is sent only while its selector is visible; the cast then
                        // assumes the selector holds a CountryMobileOutput.
                        if(View.VISIBLE == countrySelector.getVisibility())
                        {
                            input.selectedCountry = ((CountryMobileOutput)countrySelector.getDataObject()).itemValue;
                        }

                        CountryMobileOutput country = (CountryMobileOutput) countrySelector.getDataObject();
                        // Compares the selected country's ulkeAdi, ignoring case, with the fixed
                        // name literal. A null data object gives false, so the request takes the
                        // free-text branch.
                        boolean isTurkeySelected = (country != null && "T\u00dcRK\u0130YE".equalsIgnoreCase(country.ulkeAdi));
                        if (isTurkeySelected)
                        {
                            // Picker branch: the free-text fields are sent as empty strings, and
                            // the postal code comes from the picker. The county is the district
                            // item value, which is null while the district selector is hidden. The
                            // city is the CityMobileOutput item value, or null if none is chosen.
                            input.ilbolge = "";
                            input.ilce1 = "";

                            input.postaKodu = postalCodePicker.getValue();
                            input.selectedCounty = getSelectedDistrictValue();

                            Object selectedCity = citySelector.getDataObject();
                            input.selectedCity = (selectedCity != null && selectedCity instanceof CityMobileOutput)
                                    ? ((CityMobileOutput)selectedCity).itemValue : null;
                        }
                        else
                        {
                            // Free-text branch: the two typed city fields and the typed postal
                            // code are sent, and county and city are empty strings rather than
                            // null.
                            input.ilbolge = cityAreaInput.getValue();
                            input.ilce1 = cityInput.getValue();

                            input.postaKodu = postalCodeInput.getValue();
                            input.selectedCounty = "";
                            input.selectedCity = "";
                        }

                        input.adresBilgisi = addressInput.getValue();

                        Object selectedProperty = propertyTypeSelector.getDataObject();
                        // The chosen property type travels as selectedProperty; mulkiyet is sent
                        // as null.
                        input.selectedProperty = (selectedProperty != null && selectedProperty instanceof PropertyTypeMobileOutput)? ((PropertyTypeMobileOutput) selectedProperty).itemValue:null;
                        input.mulkiyet = null;
                        // Left unset when the picker text is empty. When the saved residence date
                        // was blank, createContentView clears this text, so no date is sent unless
                        // the user picks one.
                        if(!TextUtils.isEmpty(residenceDatePicker.getValue()))
                            input.ikametBaslamaTarihi = residenceDatePicker.getValue();
                        input.firmaAdi = firmNameInput.getValue();
                        // The checkbox maps to "X" when ticked and to null otherwise, the same "X"
                        // marker read back from addressEntry.iletisimAdresi during prefill.
                        if(addressCheckBox.checkBox.isChecked())
                        {
                            input.iletisimAdresi = "X";
                        }
                        else
                        {
                            input.iletisimAdresi = null;
                        }
                        // On success, showMessage decides whether the user must confirm the server
                        // message first. Either way, a completed update sets RESULT_OK and stores
                        // the output under the SessionStore tag before leaving, so the result is in
                        // place when the previous screen resumes.
                        new AccountDetailNavigator(new WeakReference<>(InstantAddressUpdateActivity.this)).launch(input,
                                new InstantAddressUpdateMobileBinding(), new ServiceLauncher.SuccessCallback() {
                                    @Override
                                    public void onSuccess(final BaseOutputBean out) {
                                        final InstantAddressUpdateMobileOutput output = (InstantAddressUpdateMobileOutput) out;
                                        // When showMessage is true, the server message goes into a
                                        // continue/cancel dialog. Only the positive button
                                        // completes the update; any other button just dismisses
                                        // the dialog and leaves the form open.
                                        if (output.showMessage)
                                        {
                                            final GTDialog gtDialog = GTDialog.newInstanceWithButtons(
                                                    getResources().getString(R.string.message_title),
                                                    output.message,
                                                    GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL,
                                                    GTDialog.GTDialogType.DEFAULT,
                                                    getResources().getString(R.string.confirm_dialog_continue_button),
                                                    getResources().getString(R.string.cancel_button));
                                            // The warning-image flag is added only when the dialog
                                            // already has an arguments bundle.
                                            if (gtDialog.getArguments() != null)
                                            {
                                                gtDialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
                                            }
                                            gtDialog.buttonListener = new GTDialog.ButtonListener() {
                                                @Override
                                                public void onButtonClick(int which) {
                                                    if (which == DialogInterface.BUTTON_POSITIVE) {
                                                        setResult(Activity.RESULT_OK);
                                                        SessionStore.put("INSTANT_ADDRESS_UPDATE_OUTPUT_OP_TAG",output);
                                                        InstantAddressUpdateActivity.this.onBackPressed();
                                                    } else {
                                                        gtDialog.dismiss();
                                                    }
                                                }
                                            };
                                            // If showing the dialog throws, the update is completed
                                            // without the confirmation step.
                                            try {
                                                gtDialog.show(getSupportFragmentManager(), "CONFIRM_RECEIPT_ERROR_DIALOG");
                                            } catch (Throwable e) {
                                                setResult(Activity.RESULT_OK);
                                                SessionStore.put("INSTANT_ADDRESS_UPDATE_OUTPUT_OP_TAG",output);
                                                onBackPressed();
                                            }
                                        } else  {
                                            setResult(Activity.RESULT_OK);
                                            SessionStore.put("INSTANT_ADDRESS_UPDATE_OUTPUT_OP_TAG",output);
                                            onBackPressed();
                                        }
                                    }
                                }, null,
                                ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
                    }
                }
            }
        });

        populateAddressTypes();
        populateCountries();
        populateCities(true);
        // turkeyAddress and notTurkeyAddress are tested independently, so both, one or neither of
        // these blocks may run.
        if (addressEntry.turkeyAddress)
        {
            citySelector.setVisibility(View.VISIBLE);
        }
        if (addressEntry.notTurkeyAddress)
        {
            cityAreaInput.setText(addressEntry.ilbolge);
            cityAreaInput.setVisibility(View.VISIBLE);
            cityInput.setText(addressEntry.ilce1);
            cityInput.setVisibility(View.VISIBLE);
        }
        addressInput.setText(addressEntry.textareafieldAdresserbestMetin);
        // The country preselected by populateCountries decides where the saved postaKodu goes. A
        // matching name shows the postal-code picker; any other country, or none, fills the
        // free-text postal field and hides and empties the picker.
        CountryMobileOutput country = (CountryMobileOutput) countrySelector.getDataObject();
        boolean isTurkeySelected = (country != null && "T\u00dcRK\u0130YE".equalsIgnoreCase(country.ulkeAdi));
        if (isTurkeySelected)
        {
            postalCodePicker.setText(addressEntry.postaKodu);
            postalCodePicker.setVisibility(View.VISIBLE);
        }
        else
        {
            postalCodeInput.setText(addressEntry.postaKodu);
            postalCodeInput.setVisibility(View.VISIBLE);
            postalCodePicker.setVisibility(View.GONE);
            postalCodePicker.setText("");
        }
        populatePropertyTypes();
        // The property selector is shown only for entries flagged propertyRequired or homeAddress;
        // otherwise it stays as laid out and only addValidationBase is called on it.
        if(addressEntry.propertyRequired || addressEntry.homeAddress)
            propertyTypeSelector.setVisibility(View.VISIBLE);
        else
            propertyTypeSelector.addValidationBase();
        // Both saved dates are parsed as day/month/four-digit year with Locale.ENGLISH, so a
        // string in any other shape throws ParseException.
        String dateFormat = "dd/MM/yyyy";
        SimpleDateFormat df = new SimpleDateFormat(dateFormat, Locale.ENGLISH);
        try {
            // A blank residence date seeds the date dialog with processDate but leaves the visible
            // text empty. A saved residence date seeds the dialog and also fills the text with
            // that date.
            if (null == addressEntry.ikametBaslamaTarihi
                    || "".equals(addressEntry.ikametBaslamaTarihi.trim()))
            {
                Date defaultSelectedDate = df.parse(addressEntry.processDate);
                Calendar defaultSelectedCalendar = Calendar.getInstance();
                defaultSelectedCalendar.setTime(defaultSelectedDate);
                setResidenceDate(defaultSelectedCalendar);
                residenceDatePicker.setText("");
            }
            else
            {
                Date defaultSelectedDate = df.parse(addressEntry.ikametBaslamaTarihi);
                Calendar defaultSelectedCalendar = Calendar.getInstance();
                defaultSelectedCalendar.setTime(defaultSelectedDate);
                setResidenceDate(defaultSelectedCalendar);
                residenceDatePicker.setText(addressEntry.ikametBaslamaTarihi);
            }
        }
        catch (ParseException | NullPointerException pe)
        {
            // an unparsable date leaves the picker as it is
        }
        // The latest selectable residence date is processDate, applied only when processDate is
        // non-empty.
        if (!TextUtils.isEmpty(addressEntry.processDate))
        {
            residenceDatePicker.setMaxDate(addressEntry.processDate);
        }
        // The firm name is prefilled and shown only for work addresses; for other entries the
        // field keeps its layout visibility.
        if (addressEntry.workAddress)
        {
            firmNameInput.setText(addressEntry.firmaAdi);
            firmNameInput.setVisibility(View.VISIBLE);
        }
        if("X".equalsIgnoreCase(addressEntry.iletisimAdresi))
        {
            addressCheckBox.checkBox.setChecked(true);
        }
        // Opens postal-code selection for the currently chosen city and district, with
        // isCityDistrictSelectable false so that page cannot change them. onActivityResult later
        // reads a chosen ZipCodeMobileOutput from SessionStore.
        postalCodePicker.setPickerButtonClickedListener(new PickerView.OnButtonClickedListener()
        {
            @Override
            public void onButtonClicked()
            {
                PostalCodeSelectionPageInitializationParameters parameters = new PostalCodeSelectionPageInitializationParameters();
                Object selectedCity = citySelector.getDataObject();
                parameters.selectedCityItem = (selectedCity != null && selectedCity instanceof CityMobileOutput)
                        ? ((CityMobileOutput)selectedCity).itemValue : null;
                parameters.selectedDistrictItem = getSelectedDistrictValue();
                parameters.isCityDistrictSelectable = false;

                AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<>(InstantAddressUpdateActivity.this));
                // Both branches open the same target; the boolean passed is true only when
                // NavigationTarget has a provider registered for that key.
                if (NavigationTarget.findProvider("cs//common/postalcodeselection") != null)
                {
                    navigator.launchServiceOrNavigate("cs//common/postalcodeselection", parameters, true);
                }else{
                    navigator.launchServiceOrNavigate("cs//common/postalcodeselection", parameters, false);
                }
            }
        });
        return root;
    }

    /**
     * Finds the first address type whose addressTypeName equals adresTipi, ignoring case, and
     * stores it in addressType; break keeps the first match. Separately, when adresTipi is
     * non-empty, it adds one read-only label item that shows the raw adresTipi text.
     */
    private void populateAddressTypes()
    {
        List<AddressTypeMobileOutput> addressTypeList = this.addressEntry.addressTypeList;
        if(addressTypeList != null && addressTypeList.size() > 0){
            for (int i = 0; i < addressTypeList.size(); i++) {
                if (this.addressEntry != null && this.addressEntry.adresTipi != null && this.addressEntry.adresTipi.equalsIgnoreCase(addressTypeList.get(i).addressTypeName))
                {
                    addressType = addressTypeList.get(i);
                    break;
                }
            }
        }
        if(this.addressEntry != null && !TextUtils.isEmpty(this.addressEntry.adresTipi)) {
            ArrayList<ComboItem> comboItemList = new ArrayList<ComboItem>();
            ComboItem item = new ComboItem();
            item.displayName = getResources().getString(R.string.ehesAdresMesajAdresTipi);
            item.displayValue = this.addressEntry.adresTipi;
            comboItemList.add(item);
            prefilledLabelList.addItems(comboItemList);
        }
    }

    /**
     * Makes the entry whose itemValue matches addressEntry.ulke, ignoring case, the only one
     * flagged selected, and puts it in the selector with its index and ulkeAdi. If several entries
     * match, the last one is left in the selector. If none match, the selector gets no data
     * object.
     */
    private void populateCountries()
    {
        List<CountryMobileOutput> countryList = this.addressEntry.countryList;
        countrySelector.setDataSource(countryList);
        for (int i = 0; i < countryList.size(); i++) {
            CountryMobileOutput output = countryList.get(i);
            if (!output.itemValue.equalsIgnoreCase(this.addressEntry.ulke) && output.selected) {
                output.selected = false;
            }
            if (output.itemValue.equalsIgnoreCase(this.addressEntry.ulke)) {
                output.selected = true;
                countrySelector.setDataObject(output);
                countrySelector.setSelectedIndex(i);
                countrySelector.setValueText(output.ulkeAdi);
            }
        }

        // Choosing a country rebuilds the city list without preselection and hides the district
        // selector. It also empties the free-text city fields and both postal-code fields and
        // hides the picker. It then toggles which of the two layouts is visible using the same
        // name check as the request.
        this.countryItemPicker = new ComboPickerDialog(this, countryList);
        this.countryItemPicker.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener()
        {
            @Override
            public void onItemSelected(int selectedIndex, Object selectedObject)
            {
                clearFocusOnlyComponents(findViewById(R.id.contentLayout));
                CountryMobileOutput item = (CountryMobileOutput)selectedObject;
                countrySelector.setDataObject(item);
                countrySelector.setValueText(item.ulkeAdi);
                populateCities(false);
                districtSelector.setVisibility(View.GONE);
                cityAreaInput.setText("");
                cityInput.setText("");
                postalCodeInput.setText("");
                postalCodePicker.setText("");
                postalCodePicker.setVisibility(View.GONE);

                CountryMobileOutput country = (CountryMobileOutput)countrySelector.getDataObject();
                boolean isTurkeySelected = (country != null && "T\u00dcRK\u0130YE".equalsIgnoreCase(country.ulkeAdi));
                if(!isTurkeySelected)
                {
                    citySelector.setVisibility(View.GONE);
                    cityAreaInput.setVisibility(View.VISIBLE);
                    cityInput.setVisibility(View.VISIBLE);
                    postalCodeInput.setVisibility(View.VISIBLE);
                }
                else
                {
                    citySelector.setVisibility(View.VISIBLE);
                    cityAreaInput.setVisibility(View.GONE);
                    cityInput.setVisibility(View.GONE);
                    postalCodeInput.setVisibility(View.GONE);
                }
            }
        });

        countrySelector.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(final View v)
            {
                // Taps are ignored while the activity is STOPPED, so the picker dialog is not
                // shown then.
                if (activityStatus == ActivityStatus.STOPPED)
                {
                    return;
                }
                countryItemPicker.show();
            }
        });
    }

    /**
     * Rebuilds the city selector and its picker dialog over addressEntry.cityList. With init
     * false, it first resets the selector and clears every item's selected flag, and nothing is
     * preselected. With init true, the city whose itemValue matches addressEntry.il becomes
     * selected.
     */
    private void populateCities(boolean init)
    {
        List<CityMobileOutput> cityList = this.addressEntry.cityList;
        if (!init){
            citySelector.reset();
            for (int i = 0; i < cityList.size(); i++) {
                CityMobileOutput item = (CityMobileOutput) cityList.get(i);
                if (item.selected) {
                    item.selected = false;
                }
            }
        }
        citySelector.setDataSource(cityList);

        // Stays at -1 when no city matches (or init is false) and is handed to the picker as its
        // current index. A match at position 4, for example, opens the picker at index 4.
        int selectedIndex = -1;
        for (int i = 0; i < cityList.size(); i++) {
            final CityMobileOutput output = cityList.get(i);
            if (init && (this.addressEntry != null) && (addressEntry.il != null) && (this.addressEntry.il.equalsIgnoreCase(output.itemValue)))
            {
                selectedIndex = i;
                output.selected = true;
                citySelector.setDataObject(output);
                citySelector.setSelectedIndex(i);
                citySelector.setValueText(output.cityName);
            }
        }

        cityItemPicker = new ComboPickerDialog(this, cityList);
        cityItemPicker.selectedIndex = selectedIndex;

        cityItemPicker.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener()
        {
            @Override
            public void onItemSelected(int selectedIndex, Object selectedObject)
            {
                clearFocusOnlyComponents(findViewById(R.id.contentLayout));

                CityMobileOutput item = (CityMobileOutput)selectedObject;
                CityMobileOutput selectedCity = (CityMobileOutput)citySelector.getDataObject();

                // Picking a city whose name equals the current one, ignoring case, changes
                // nothing. A different city, or the first one picked, hides the postal-code
                // picker, shows the district selector and loads its districts without preselecting
                // any.
                if(null == selectedCity || !selectedCity.cityName.equalsIgnoreCase(item.cityName)){
                    postalCodePicker.setVisibility(View.GONE);
                    citySelector.setValueText(item.cityName);
                    citySelector.setDataObject(item);
                    districtSelector.setVisibility(View.VISIBLE);
                    loadDistricts(false);
                }
            }
        });

        // If the selector holds a city after the rebuild, the district selector is shown and its
        // districts are loaded with init passed through, so the first pass can preselect the saved
        // ilce.
        Object selectedCity = citySelector.getDataObject();
        if (null != selectedCity && selectedCity instanceof CityMobileOutput)
        {
            districtSelector.setVisibility(View.VISIBLE);
            loadDistricts(true);
        }

        citySelector.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(final View v)
            {
                if (activityStatus == ActivityStatus.STOPPED)
                {
                    return;
                }
                cityItemPicker.show();
            }
        });
    }

    /**
     * Preselects the property type whose itemValue matches addressEntry.mulkiyet, ignoring case.
     * Unlike the country and city lists, existing selected flags on other items are not cleared
     * here.
     */
    private void populatePropertyTypes()
    {
        List<PropertyTypeMobileOutput> propertyTypeList = addressEntry.propertyTypeList;
        propertyTypeSelector.setDataSource(propertyTypeList);

        int selectedIndex = -1;

        for (int i = 0; i < propertyTypeList.size(); i++) {
            final PropertyTypeMobileOutput output = propertyTypeList.get(i);
            if ((this.addressEntry != null) && (addressEntry.mulkiyet != null) && (this.addressEntry.mulkiyet.equalsIgnoreCase(output.itemValue)))
            {
                selectedIndex = i;
                output.selected = true;
                propertyTypeSelector.setDataObject(output);
                propertyTypeSelector.setSelectedIndex(i);
                propertyTypeSelector.setValueText(output.propertyTypeName);
            }
        }

        propertyTypeItemPicker = new ComboPickerDialog(this, propertyTypeList);
        propertyTypeItemPicker.selectedIndex = selectedIndex;
        propertyTypeItemPicker.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener()
        {
            @Override
            public void onItemSelected(int selectedIndex, Object selectedObject)
            {
                clearFocusOnlyComponents(findViewById(R.id.contentLayout));
                PropertyTypeMobileOutput item = (PropertyTypeMobileOutput) selectedObject;
                propertyTypeSelector.setValueText(item.propertyTypeName);
                propertyTypeSelector.setDataObject(item);
            }
        });

        propertyTypeSelector.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(final View v)
            {
                if (activityStatus == ActivityStatus.STOPPED)
                {
                    return;
                }
                propertyTypeItemPicker.show();
            }
        });
    }

    /**
     * Requests the district list for the selected city's itemValue (null if none). The selector
     * and its picker are rebuilt only in the success callback, so they stay as they were until the
     * response arrives.
     */
    private void loadDistricts(final boolean init)
    {
        DistrictListMobileInput districtListMobileInput = new DistrictListMobileInput();

        Object selectedCity=  citySelector.getDataObject();

        districtListMobileInput.selectedCity = (selectedCity != null && selectedCity instanceof CityMobileOutput)
                ? ((CityMobileOutput)selectedCity).itemValue : null;

        new ServiceLauncher(new WeakReference<>(this)).launch(districtListMobileInput,
                new DistrictListMobileOutputBinding(), new ServiceLauncher.SuccessCallback()
                {
                    @Override
                    public void onSuccess(final BaseOutputBean out)
                    {
                        DistrictListMobileOutput districtListMobileOutput = (DistrictListMobileOutput) out;
                        List<DistrictMobileOutput> districtList = districtListMobileOutput.districtList;

                        // Each response replaces the selector's data source and the
                        // districtItemPicker, so only the most recently delivered list is used.
                        districtSelector.reset();
                        districtSelector.setDataSource(districtList);

                        int selectedIndex = -1;
                        for(int i = 0; i < districtList.size(); i++)
                        {
                            final DistrictMobileOutput output = districtList.get(i);
                            // Only the initial load preselects, matching addressEntry.ilce against
                            // each district's itemValue; loads started by a city change leave the
                            // district unchosen.
                            if(init && (addressEntry != null) && (addressEntry.ilce != null) && addressEntry.ilce.equalsIgnoreCase(output.itemValue))
                            {
                                selectedIndex = i;
                                output.selected = true;
                                districtSelector.setDataObject(output);
                                districtSelector.setSelectedIndex(i);
                                districtSelector.setValueText(output.ilce_adi);
                            }
                        }

                        districtItemPicker = new ComboPickerDialog(InstantAddressUpdateActivity.this, districtList);
                        districtItemPicker.selectedIndex = selectedIndex;

                        districtItemPicker.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener()
                        {
                            @Override
                            public void onItemSelected(int selectedIndex, Object selectedObject)
                            {
                                clearFocusOnlyComponents(findViewById(R.id.contentLayout));
                                DistrictMobileOutput item = (DistrictMobileOutput)selectedObject;
                                districtSelector.setValueText(item.ilce_adi);
                                districtSelector.setDataObject(item);
                                // Choosing a district shows the postal-code picker and empties it,
                                // so a code chosen for an earlier district is not kept.
                                postalCodePicker.setVisibility(View.VISIBLE);
                                postalCodePicker.setText("");
                            }
                        });

                        districtSelector.setOnClickListener(new View.OnClickListener()
                        {
                            public void onClick(final View v)
                            {
                                if (activityStatus == ActivityStatus.STOPPED)
                                {
                                    return;
                                }
                                districtItemPicker.show();
                            }
                        });
                    }
                }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    /**
     * Returns the chosen district's itemValue only while the district selector is visible and
     * holds a DistrictMobileOutput, and null otherwise. Both the request and the postal-code
     * parameters use it.
     */
    final String getSelectedDistrictValue()
    {
        String selectedDistrict = null;
        if (View.VISIBLE == districtSelector.getVisibility())
        {
            Object districtObject = districtSelector.getDataObject();
            if (districtObject != null && districtObject instanceof DistrictMobileOutput)
            {
                selectedDistrict = ((DistrictMobileOutput)districtObject).itemValue;
            }
        }
        return selectedDistrict;
    }

    /**
     * Builds the date dialog around the given calendar, using the languagePref preference as the
     * locale or "tr" when that preference is empty. It then clears the dialog's minDate and
     * refreshes the day view if present, and sets the picker's minimum date to a fixed date
     * string.
     */
    private void setResidenceDate(final Calendar defaultSelectedCalendar)
    {
        String locale = PreferenceStore2.getString3(this, "languagePref");
        if(TextUtils.isEmpty(locale))
            locale = "tr";

        residenceDatePicker.initDialog(this, defaultSelectedCalendar, new Locale(locale));
        DatePickerView datePickerView =  residenceDatePicker;
        if (datePickerView.dialog != null)
        {
            DatePickerDialog datePickerDialog = datePickerView.dialog;
            datePickerDialog.minDate = null;
            if (datePickerDialog.dayPickerView != null)
            {
                datePickerDialog.dayPickerView.refresh();
            }
        }
        residenceDatePicker.setMinDate("01/01/1921");
    }

    /**
     * Reacts only to RESULT_OK with request code 112. It reads ZIP_CODE_ITEM from SessionStore,
     * casts it to ZipCodeMobileOutput and puts its zipCode into the postal-code picker. Any other
     * result, or a missing item, leaves the picker unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode)
        {
            switch (requestCode)
            {
                case 112:
                        final Object obj = SessionStore.get("ZIP_CODE_ITEM");
                        if(null != obj){
                            postalCodePicker.setText(((ZipCodeMobileOutput) obj).zipCode);
                        }
                    break;
            }
        }
    }

    /**
     * Returning true hides the base class submit button, leaving the layout's confirm_button, made
     * visible in createContentView, as the way to send the update.
     */
    @Override
    protected final boolean isSubmitButtonHidden()
    {
        return true;
    }
}
