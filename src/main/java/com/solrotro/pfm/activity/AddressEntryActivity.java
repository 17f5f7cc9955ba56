/*
 * Builds and submits a new-address form: the layout's selectors and inputs get validators and
 * length caps, then picker dialogs are wired from the lists in the saved AddressEntryOutput. The
 * chosen country switches the form between two modes. Turkey mode uses a city selector, a
 * server-loaded district list and a postal code picker; every other case uses free-text area, city
 * and postal code inputs. Picking a city requests districts, whose callback installs the district
 * picker, and picking a district reveals the postal code picker, filled by hand or from a
 * selection screen whose result returns through onActivityResult. onSubmit reads whichever mode is
 * visible into a NewAddressConfirmInput and, when the service succeeds, opens the transaction
 * confirmation.
 */
package com.solrotro.pfm.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.common.pageinitializationparameters.AddressEntryPageInitializationParameters;
import com.solrotro.android.common.pageinitializationparameters.PostalCodeSelectionPageInitializationParameters;
import com.solrotro.android.materialdatetimepicker.date.DatePickerDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.CheckBoxErrorView;
import com.solrotro.android.widget.DatePickerView;
import com.solrotro.android.widget.PickerView;
import com.solrotro.android.widget.PostalCodePickerView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.android.widget.SimpleInputView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.profile.DistrictListMobileInput;
import com.solrotro.pfm.input.profile.NewAddressConfirmInput;
import com.solrotro.pfm.output.profile.AddressEntryOutput;
import com.solrotro.pfm.output.profile.AddressTypeMobileOutput;
import com.solrotro.pfm.output.profile.CityMobileOutput;
import com.solrotro.pfm.output.profile.CountryMobileOutput;
import com.solrotro.pfm.output.profile.DistrictMobileOutput;
import com.solrotro.pfm.output.profile.NewAddressConfirmOutput;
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

import app.core.ComboPickerDialog;
import app.core.DistrictListMobileOutputBinding;
import app.core.EqualToValidator;
import app.core.IntValued;
import app.core.LengthRangeValidator2;
import app.core.MinLengthValidator;
import app.core.NewAddressConfirmBinding;
import app.core.NonEmptyAlphanumericValidator;
import app.core.RowTypeConstants;
import app.core.PreferenceStore2;
import core.NavigationTarget;
import app.core.SessionManager;
import app.core.SessionStore;
import app.core.TextPatternValidator;
import app.core.AccountDetailNavigator;
import app.core.TurkishTextPatternValidator;
import app.core.Validator;

public class AddressEntryActivity extends BaseTransactionEntryActivity {

    /**
     * Stored by applySavedData; createContentView and the setup methods read its lists and
     * processDate, so it must be set before them.
     */
    private AddressEntryOutput addressEntryOutput;
    private AddressEntryPageInitializationParameters pageParameters;
    private SimpleInputView cityAreaInput;
    private SimpleInputView postalCodeInput;
    private SimpleInputView addressInput; // adres
    private SimpleInputView cityInput;
    private SimpleInputView firmNameInput;
    private CheckBoxErrorView communicationCheckBox;
    private SelectorView citySelector;
    private SelectorView countrySelector;
    private SelectorView addressTypeSelector;
    private DatePickerView residenceDatePicker;
    /**
     * Copied from the page parameters; when true the country picker is disabled and gets no
     * selection listener.
     */
    private boolean countryDisabled;

    private ComboPickerDialog addressTypeAdapter;
    private ComboPickerDialog countryAdapter;
    private ComboPickerDialog cityAdapter;

    /**
     * Package-private so DistrictListCallback, DistrictClickListener and DistrictSelectionListener
     * can reach the district and postal code members; districtAdapter is replaced each time a
     * district list arrives.
     */
    SelectorView districtSelector;
    SelectorView propertyTypeSelector;
    ComboPickerDialog districtAdapter;
    ComboPickerDialog propertyTypeAdapter;
    PostalCodePickerView postalCodePicker;

    @Override
    public final void applySavedData(BaseOutputBean screenBean, BaseOutputBean parameters) {
        this.addressEntryOutput = (AddressEntryOutput) screenBean;
        this.pageParameters = (AddressEntryPageInitializationParameters) parameters;

        this.countryDisabled = pageParameters.isCountryDisabled;

    }

    @Override
    public final IntValued getHowToType() {
        return HowToType.HowToTypeProfileAddress;
    }

    @Override
    public final View createContentView() {
        LinearLayout contentLayout = new LinearLayout(this);
        View.inflate(this, R.layout.activity_content_address_entry, contentLayout);

        addressTypeSelector = (SelectorView) contentLayout.findViewById(R.id.addressTypeSelectorView);
        countrySelector = (SelectorView) contentLayout.findViewById(R.id.countrySelectorView);
        cityAreaInput = (SimpleInputView) contentLayout.findViewById(R.id.cityAreaText);
        cityInput = (SimpleInputView) contentLayout.findViewById(R.id.cityText);
        citySelector = (SelectorView) contentLayout.findViewById(R.id.citySelectorView);
        districtSelector = (SelectorView) contentLayout.findViewById(R.id.districtSelectorView);
        addressInput = (SimpleInputView) contentLayout.findViewById(R.id.address);
        postalCodeInput = (SimpleInputView) contentLayout.findViewById(R.id.postal_code_input);
        postalCodePicker = (PostalCodePickerView) contentLayout.findViewById(R.id.postalCodePickerView);
        propertyTypeSelector = (SelectorView) contentLayout.findViewById(R.id.propertyTypeLayoutView);
        residenceDatePicker = (DatePickerView) contentLayout.findViewById(R.id.residenceDate);
        firmNameInput = (SimpleInputView) contentLayout.findViewById(R.id.firmName);
        communicationCheckBox = (CheckBoxErrorView) contentLayout.findViewById(R.id.iletisimCheckBox);

        // A view's validators list may be null, so it is created before the first add; the same
        // null check precedes every add below.
        if (addressTypeSelector.validators == null) {
            addressTypeSelector.validators = new ArrayList<>();
        }
        addressTypeSelector.validators.add(new Validator(getResources().getString(2131104315)));

        if (countrySelector.validators == null) {
            countrySelector.validators = new ArrayList<>();
        }
        countrySelector.validators.add(new Validator(getResources().getString(2131104315)));

        if (cityAreaInput.validators == null) {
            cityAreaInput.validators = new ArrayList<>();
        }
        cityAreaInput.validators.add(new Validator(getResources().getString(2131104316)));

        if (cityInput.validators == null) {
            cityInput.validators = new ArrayList<>();
        }
        cityInput.validators.add(new Validator(getResources().getString(2131104316)));

        if (citySelector.validators == null) {
            citySelector.validators = new ArrayList<>();
        }
        citySelector.validators.add(new Validator(getResources().getString(2131104315)));

        if (districtSelector.validators == null) {
            districtSelector.validators = new ArrayList<>();
        }
        districtSelector.validators.add(new Validator(getResources().getString(2131104315)));

        if (addressInput.validators == null) {
            addressInput.validators = new ArrayList<>();
        }
        // The address gets three checks in this order: required, a text pattern, and a minimum
        // length of 3.
        addressInput.validators.add(new Validator(getResources().getString(2131104316)));
        if (addressInput.validators == null) {
            addressInput.validators = new ArrayList<>();
        }
        addressInput.validators.add(new TextPatternValidator(getResources().getString(2131101459)));
        if (addressInput.validators == null) {
            addressInput.validators = new ArrayList<>();
        }
        addressInput.validators.add(new MinLengthValidator(3, getResources().getString(2131100299)));

        if (postalCodeInput.validators == null) {
            postalCodeInput.validators = new ArrayList<>();
        }
        // The free-text postal code is required and checked as alphanumeric; it is also capped at
        // 11 characters further down.
        postalCodeInput.validators.add(new Validator(getResources().getString(2131104316)));
        if (postalCodeInput.validators == null) {
            postalCodeInput.validators = new ArrayList<>();
        }
        postalCodeInput.validators.add(new NonEmptyAlphanumericValidator(getResources().getString(2131101587)));

        if (postalCodePicker.validators == null) {
            postalCodePicker.validators = new ArrayList<>();
        }
        postalCodePicker.validators.add(new Validator(getResources().getString(2131104316)));
        if (postalCodePicker.validators == null) {
            postalCodePicker.validators = new ArrayList<>();
        }
        // The picker's postal code is passed 5 as both bounds, and 5 is also the argument
        // formatted into the message.
        postalCodePicker.validators.add(new LengthRangeValidator2(5, 5, getResources().getString(2131104524, 5)));

        if (propertyTypeSelector.validators == null) {
            propertyTypeSelector.validators = new ArrayList<>();
        }
        propertyTypeSelector.validators.add(new Validator(getResources().getString(2131104315)));

        if (firmNameInput.validators == null) {
            firmNameInput.validators = new ArrayList<>();
        }
        // Firm name gets no required check, only the escaped alphanumeric pattern.
        firmNameInput.validators.add(new TurkishTextPatternValidator(
                TurkishTextPatternValidator.patternEscapedAlphanumeric,
                getResources().getString(2131100297)));

        // The residence date and the communication checkbox are left without validators.
        residenceDatePicker.clearValidators();
        communicationCheckBox.clearValidators();


        // Caps are 35 for area, city and firm name, 100 for the address and 11 for the free-text
        // postal code.
        cityAreaInput.setMaxLength(35);
        cityInput.setMaxLength(35);
        addressInput.setMaxLength(100);
        postalCodeInput.setMaxLength(11);
        firmNameInput.setMaxLength(35);

        // Set up from the session calendar first, so the date dialog exists even when processDate
        // below is missing or cannot be parsed.
        setupResidenceDate(SessionManager.getInstance().getCalendar());


        // setupCountries preselects the flagged country, which the visibility check further down
        // reads back from countrySelector.
        setupAddressTypes();

        setupCountries();

        setupCities();


        // Selecting a property type stores the item on the selector so onSubmit can read its
        // itemValue.
        List<PropertyTypeMobileOutput> propertyTypeList = addressEntryOutput.propertyTypeList;
        propertyTypeAdapter = new ComboPickerDialog(this, propertyTypeList);

        propertyTypeAdapter.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {

            @Override
            public void onItemSelected(int position, Object item) {
                PropertyTypeMobileOutput propertyType = (PropertyTypeMobileOutput) item;
                propertyTypeSelector.setValueText(propertyType.propertyTypeName);
                propertyTypeSelector.setDataObject(propertyType);
            }

        });

        propertyTypeSelector.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clicks are ignored while the activity is stopped; every selector's click handler
                // uses this same guard.
                if (activityStatus != ActivityStatus.STOPPED) {
                    propertyTypeAdapter.show();
                }
            }

        });


        CountryMobileOutput selectedCountry = (CountryMobileOutput) countrySelector.getDataObject();
        // Example: a preselected country of Turkey shows the city selector, while any other
        // country, or none, shows the free-text postal code input and empties the picker's text.
        boolean isTurkey = (selectedCountry != null && "T\u00dcRK\u0130YE".equalsIgnoreCase(selectedCountry.ulkeAdi));
        if (!isTurkey) {
            postalCodeInput.setVisibility(View.VISIBLE);
            postalCodePicker.setText("");
        } else {
            citySelector.setVisibility(View.VISIBLE);
        }


        // initialize the residence date from the server's process date
        try {
            // A null processDate makes parse throw NullPointerException and a malformed one
            // ParseException; both are swallowed, leaving the session-calendar setup in place. On
            // success the dialog is rebuilt around the server date and the field text is emptied,
            // so no date is shown.
            String serverDate = addressEntryOutput.processDate;
            SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
            Date dateValue = format.parse(serverDate);
            Calendar c = Calendar.getInstance();
            c.setTime(dateValue);
            setupResidenceDate(c);
            residenceDatePicker.setText("");
        } catch (ParseException | NullPointerException pe) {
        }

        // Placed after the last setupResidenceDate call, which nulls the dialog's maxDate.
        if (!TextUtils.isEmpty(addressEntryOutput.processDate)) {
            residenceDatePicker.setMaxDate(addressEntryOutput.processDate);
        }


        // The picker button opens postal code selection with the current city and district codes,
        // each null when its selector is hidden or holds nothing.
        postalCodePicker.setPickerButtonClickedListener(new PickerView.OnButtonClickedListener() {
            @Override
            public void onButtonClicked() {

                PostalCodeSelectionPageInitializationParameters postalCodeSelectionPageInitializationParameters = new PostalCodeSelectionPageInitializationParameters();
                postalCodeSelectionPageInitializationParameters.selectedCityItem = getSelectedCity();
                postalCodeSelectionPageInitializationParameters.selectedDistrictItem = getSelectedDistrict();
                postalCodeSelectionPageInitializationParameters.isCityDistrictSelectable = false;

                AccountDetailNavigator postalCodeSelectionLauncher = new AccountDetailNavigator(new WeakReference(AddressEntryActivity.this));
                // Both branches launch the same route; the flag is true only when NavigationTarget
                // has a provider for it.
                if (NavigationTarget.findProvider("cs//common/postalcodeselection") != null) {
                    postalCodeSelectionLauncher.launchServiceOrNavigate("cs//common/postalcodeselection", postalCodeSelectionPageInitializationParameters, true);
                } else {
                    postalCodeSelectionLauncher.launchServiceOrNavigate("cs//common/postalcodeselection", postalCodeSelectionPageInitializationParameters, false);
                }

            }
        });


        return contentLayout;
    }

    @Override
    protected final void onSubmit() {
        super.onSubmit();

        String strAddress = addressInput.getValue();
        // Only leading and trailing whitespace is removed; inner spaces stay, and this is the
        // value sent as adresBilgisi.
        String addressWithoutMiddleSpaces = strAddress.trim();
        addressInput.getValue();

        NewAddressConfirmInput newAddresConfirmInput = new NewAddressConfirmInput();

        // Stays null when nothing is picked or the data object is of another type; the property
        // type below follows the same rule.
        Object selectedAddressTypeObj = addressTypeSelector.getDataObject();
        String selectedAddressTypeItem = null;
        if (selectedAddressTypeObj != null && selectedAddressTypeObj instanceof AddressTypeMobileOutput) {
            selectedAddressTypeItem = ((AddressTypeMobileOutput) selectedAddressTypeObj).itemValue;
        }
        newAddresConfirmInput.selectedAddressType = selectedAddressTypeItem;

        // The country is sent only while its selector is visible; otherwise that field is left
        // unset.
        if (View.VISIBLE == countrySelector.getVisibility()) {
            newAddresConfirmInput.selectedCountry = ((
                    CountryMobileOutput) countrySelector.getDataObject()).itemValue;
        }

        boolean isTurkey = false;
        CountryMobileOutput selectedCountry = (CountryMobileOutput) countrySelector.getDataObject();
        isTurkey = (selectedCountry != null && "T\u00dcRK\u0130YE".equalsIgnoreCase(selectedCountry.ulkeAdi));
        // Turkey mode sends the picker value and the city and district codes with empty free-text
        // fields; other countries send the typed area, city and postal code with empty city and
        // county codes. Example: a non-Turkey country with Berlin typed as city gives ilce1 Berlin
        // and selectedCity empty.
        if (isTurkey) {
            newAddresConfirmInput.ilbolge = "";
            newAddresConfirmInput.ilce1 = "";
            newAddresConfirmInput.postaKodu = postalCodePicker.getValue();
            newAddresConfirmInput.selectedCounty = getSelectedDistrict();
            newAddresConfirmInput.selectedCity = getSelectedCity();
        } else {
            newAddresConfirmInput.ilbolge = cityAreaInput.getValue();
            newAddresConfirmInput.ilce1 = cityInput.getValue();
            newAddresConfirmInput.postaKodu = postalCodeInput.getValue();
            newAddresConfirmInput.selectedCounty = "";
            newAddresConfirmInput.selectedCity = "";
        }
        newAddresConfirmInput.adresBilgisi = addressWithoutMiddleSpaces;

        Object selectedPropertyTypeObj = propertyTypeSelector.getDataObject();
        String selectedPropertyType = null;
        if (selectedPropertyTypeObj != null && selectedPropertyTypeObj instanceof PropertyTypeMobileOutput) {
            selectedPropertyType = ((PropertyTypeMobileOutput) selectedPropertyTypeObj).itemValue;
        }
        newAddresConfirmInput.selectedProperty = selectedPropertyType;
        // mulkiyet is always sent as null; the property type travels in selectedProperty instead.
        newAddresConfirmInput.mulkiyet = null;

        // Residence date and firm name are set only when non-empty or visible; otherwise those
        // fields are not assigned.
        if (!TextUtils.isEmpty(residenceDatePicker.getValue())) {
            newAddresConfirmInput.ikametBaslamaTarihi = residenceDatePicker.getValue();
        }
        if (View.VISIBLE == firmNameInput.getVisibility()) {
            newAddresConfirmInput.firmaAdi = firmNameInput.getValue();
        }
        // The communication flag is the string X when checked and null otherwise.
        if (communicationCheckBox.checkBox.isChecked()) {
            newAddresConfirmInput.iletisimAdresi = "X";
        } else {
            newAddresConfirmInput.iletisimAdresi = null;
        }

        ServiceLauncher.ErrorHandlingBehaviour errorBehaviour = ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm;

        final String operationCode;
        // A return URL in the page parameters selects the from-other-transaction operation code;
        // missing parameters or an empty URL mean a plain add.
        if (pageParameters == null || TextUtils.isEmpty(pageParameters.activityNavigationUrltoReturn)) {
            operationCode = RowTypeConstants.profileAddressAdd;
        } else {
            operationCode = RowTypeConstants.profileAddressAddFromOtherTrans;
        }

        AccountDetailNavigator transactionLauncher = new AccountDetailNavigator(new WeakReference(AddressEntryActivity.this));
        // On success the confirm output, the operation code and the return URL go to the
        // confirmation screen; errors follow the transaction-confirm handling.
        transactionLauncher.launch(newAddresConfirmInput, new NewAddressConfirmBinding(), new ServiceLauncher.SuccessCallback() {
            @Override
            public void onSuccess(BaseOutputBean result) {
                NewAddressConfirmOutput newAddressConfirmOutput = (NewAddressConfirmOutput) result;

                AccountDetailNavigator transactionLauncher = new AccountDetailNavigator(new WeakReference(AddressEntryActivity.this));
                transactionLauncher.openTransactionConfirmReturning(operationCode, newAddressConfirmOutput, pageParameters.activityNavigationUrltoReturn);

            }

        }, null, errorBehaviour);
    }

    /**
     * Clears every address type's selected flag, then wires the picker. Code E hides and empties
     * the firm name, clears property type and adds a default-value check and a required check to
     * it; any other code shows an empty firm name and clears property type and its error.
     */
    private void setupAddressTypes() {
        List<AddressTypeMobileOutput> addressTypeList = addressEntryOutput.addressTypeList;
        if (addressTypeList != null && addressTypeList.size() > 0) {
            for (int i = 0; i < addressTypeList.size(); i++) {
                addressTypeList.get(i).selected = false;
            }
        }

        addressTypeAdapter = new ComboPickerDialog(this, addressTypeList);
        addressTypeAdapter.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {

            @Override
            public void onItemSelected(int position, Object item) {
                // Starts empty, so a null item falls into the non-E branch.
                String addressTypeCode = "";
                AddressTypeMobileOutput addressType = (AddressTypeMobileOutput) item;

                if (addressType != null) {
                    addressTypeCode = addressType.addressTypeCode;
                    addressTypeSelector.setValueText(addressType.addressTypeName);
                    addressTypeSelector.setDataObject(addressType);
                }

                if (!"E".equals(addressTypeCode)) {
                    firmNameInput.setText("");
                    firmNameInput.setVisibility(View.VISIBLE);

                    propertyTypeSelector.clear();
                    propertyTypeSelector.hideError();
                } else {
                    firmNameInput.setText("");
                    firmNameInput.setVisibility(View.GONE);

                    propertyTypeSelector.clear();

                    // Built from the selector's own default text and error message.
                    EqualToValidator defaultValueValidator = new EqualToValidator(
                            propertyTypeSelector.getDefaultValueText(),
                            propertyTypeSelector.getErrorMessage()
                    );
                    if (propertyTypeSelector.validators == null) {
                        propertyTypeSelector.validators = new ArrayList<>();
                    }
                    propertyTypeSelector.validators.add(defaultValueValidator);

                    Validator requiredValidator = new Validator(
                            getResources().getString(2131104315)
                    );
                    if (propertyTypeSelector.validators == null) {
                        propertyTypeSelector.validators = new ArrayList<>();
                    }
                    propertyTypeSelector.validators.add(requiredValidator);

                }
            }
        });

        addressTypeSelector.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (activityStatus != ActivityStatus.STOPPED) {
                    addressTypeAdapter.show();
                }
            }

        });
    }

    /**
     * Binds the countries to the selector and picker, preselects the flagged entry, and wires
     * selection unless the country is locked.
     */
    private void setupCountries() {

        List<CountryMobileOutput> countryList = addressEntryOutput.countryList;

        countrySelector.setDataSource(countryList);
        countryAdapter = new ComboPickerDialog(this, countryList);

        // Every flagged country is applied in turn, so with several flags the last one wins; with
        // none, no country is preselected.
        for (int i = 0; i < countryList.size(); i++) {
            CountryMobileOutput country = (CountryMobileOutput) countryList.get(i);
            if (country.selected) {
                countrySelector.setDataObject(country);
                countrySelector.setSelectedIndex(i);
                countrySelector.setValueText(country.ulkeAdi);
            }
        }


        // A locked country keeps its preselection: the selector is disabled and the picker gets no
        // item listener.
        if (countryDisabled) {
            countrySelector.setEnabled(false);
            countrySelector.setUnclickable();
        } else {
            countryAdapter.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
                @Override
                public void onItemSelected(int position, Object item) {
                    BaseTransactionActivity.clearFocusOnlyComponents(findViewById(R.id.contentLayout));
                    CountryMobileOutput selectedCountry = (CountryMobileOutput) item;

                    CountryMobileOutput oldCountry = (CountryMobileOutput) countrySelector.getDataObject();

                    // The selection swap, by trimmed name, runs when there is no previous country
                    // or it differs. It also clears every city's selected flag. The rest of
                    // the handler runs for any pick, including the same country.
                    if (oldCountry == null || !oldCountry.ulkeAdi.trim().equals(selectedCountry.ulkeAdi.trim())) {
                        if (oldCountry != null) {
                            oldCountry.selected = false;
                        }
                        selectedCountry.selected = true;
                        countrySelector.setValueText(selectedCountry.ulkeAdi.trim());
                        countrySelector.setDataObject(selectedCountry);

                        for (int i = 0; i < addressEntryOutput.cityList.size(); i++) {
                            CityMobileOutput city = (CityMobileOutput) addressEntryOutput.cityList.get(i);
                            city.setSelected(false);
                        }
                        citySelector.reset();
                    }
                    // Runs on every pick, including a repeat of the current country, so the city
                    // picker is rebuilt, districts hidden and all free-text and postal fields
                    // emptied each time.
                    setupCities();
                    districtSelector.setVisibility(View.GONE);

                    //we clear the text boxes for the country that is not turkey.
                    cityAreaInput.setText("");
                    cityInput.setText("");
                    postalCodeInput.setText("");
                    postalCodePicker.setText("");
                    postalCodePicker.setVisibility(View.GONE);

                    // Read back from the selector; after the swap above it holds the picked
                    // country.
                    CountryMobileOutput selectedCountryOutput = (CountryMobileOutput) countrySelector.getDataObject();
                    boolean isTurkey = (selectedCountryOutput != null && "T\u00dcRK\u0130YE".equalsIgnoreCase(selectedCountryOutput.ulkeAdi));
                    // Non-Turkey shows the three free-text inputs; Turkey shows an emptied city
                    // selector and hides them. The postal picker stays hidden in both cases until
                    // a district is picked.
                    if (!isTurkey) {
                        citySelector.setVisibility(View.GONE);
                        cityAreaInput.setVisibility(View.VISIBLE);
                        cityInput.setVisibility(View.VISIBLE);
                        postalCodeInput.setVisibility(View.VISIBLE);
                    } else {
                        citySelector.setVisibility(View.VISIBLE);
                        citySelector.clear();
                        cityAreaInput.setVisibility(View.GONE);
                        cityInput.setVisibility(View.GONE);
                        postalCodeInput.setVisibility(View.GONE);
                    }
                }
            });
        }

        countrySelector.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (activityStatus != ActivityStatus.STOPPED) {
                    countryAdapter.show();
                }
            }

        });
    }

    /**
     * Called at creation and after each country pick; each call rebuilds cityAdapter over the same
     * cityList. Picking the city already shown, compared by trimmed name, does nothing; any other
     * pick shows and clears the district selector, hides the postal picker and requests districts.
     */
    private void setupCities() {

        List<CityMobileOutput> cityList = addressEntryOutput.cityList;

        citySelector.setDataSource(cityList);
        cityAdapter = new ComboPickerDialog(this, cityList);
        cityAdapter.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {

            @Override
            public void onItemSelected(int position, Object item) {
                CityMobileOutput selectedCity = (CityMobileOutput) item;

                CityMobileOutput oldCity = (CityMobileOutput) citySelector.getDataObject();

                if (oldCity != null) {
                    if (!oldCity.cityName.trim().equals(selectedCity.cityName.trim())) {
                        oldCity.selected = false;
                        selectedCity.selected = true;
                        citySelector.setValueText(selectedCity.cityName.trim());
                        citySelector.setDataObject(selectedCity);

                        postalCodePicker.setVisibility(View.GONE);
                        districtSelector.setVisibility(View.VISIBLE);
                        districtSelector.clear();
                        requestDistrictList();
                    }
                } else {
                    // A first pick with no previous city sets value and data object but leaves the
                    // item's selected flag unchanged, unlike the swap above.
                    citySelector.setValueText(selectedCity.cityName.trim());
                    citySelector.setDataObject(selectedCity);

                    postalCodePicker.setVisibility(View.GONE);
                    districtSelector.setVisibility(View.VISIBLE);
                    districtSelector.clear();
                    requestDistrictList();
                }
            }
        });
        citySelector.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (activityStatus != ActivityStatus.STOPPED) {
                    cityAdapter.show();
                }
            }

        });
    }

    // loads the districts of the selected city
    private void requestDistrictList() {
        DistrictListMobileInput districtListInput = new DistrictListMobileInput();
        // getSelectedCity returns null unless the city selector is visible; the list arrives later
        // in DistrictListCallback, which replaces districtAdapter.
        districtListInput.selectedCity = getSelectedCity();
        new ServiceLauncher(new WeakReference<>(this))
                .launch(districtListInput, new DistrictListMobileOutputBinding(), new DistrictListCallback(this), null,
                        ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    /**
     * Returns the picked city's itemValue, or null when the selector is hidden, empty or holds a
     * non-city object; used both for requests and for submission.
     */
    final String getSelectedCity() {
        String selectedCityValue = null;
        if (View.VISIBLE == citySelector.getVisibility()) {
            Object selectedCityObj = citySelector.getDataObject();
            if (selectedCityObj != null && selectedCityObj instanceof CityMobileOutput) {
                CityMobileOutput city = (CityMobileOutput) selectedCityObj;
                selectedCityValue = city.itemValue;
            }
        }
        return selectedCityValue;
    }

    /**
     * Same rule as getSelectedCity for the district selector: null when hidden, empty or not a
     * district item.
     */
    final String getSelectedDistrict() {
        String selectedDistrictValue = null;
        if (View.VISIBLE == districtSelector.getVisibility()) {
            Object selectedDistrictObj = districtSelector.getDataObject();
            if (selectedDistrictObj != null && selectedDistrictObj instanceof DistrictMobileOutput) {
                DistrictMobileOutput district = (DistrictMobileOutput) selectedDistrictObj;
                selectedDistrictValue = district.itemValue;
            }
        }
        return selectedDistrictValue;
    }

    /**
     * Called twice during creation; each call builds the dialog around c with the languagePref
     * locale, or tr when that preference is empty, and fixes the minimum date at 01/01/1921.
     */
    private void setupResidenceDate(Calendar c) {
        String language = PreferenceStore2.getString3(this, "languagePref");
        residenceDatePicker.initDialog(this, c, new Locale(TextUtils.isEmpty(language) ? "tr" : language));

        // drop any maximum date left on the dialog and refresh it
        DatePickerView datePicker = residenceDatePicker;
        if (datePicker.dialog != null) {
            DatePickerDialog dialog = datePicker.dialog;
            dialog.maxDate = null;
            if (dialog.dayPickerView != null) {
                dialog.dayPickerView.refresh();
            }
        }
        residenceDatePicker.setMinDate("01/01/1921");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only successful results for request code 112 are handled: the item stored under
        // ZIP_CODE_ITEM in SessionStore fills the picker, and validation runs even when no item is
        // stored, on whatever text the picker already has.
        if (resultCode == RESULT_OK) {

            if (requestCode == 112) {
                Object zipCodeItem = SessionStore.get("ZIP_CODE_ITEM");
                if (zipCodeItem != null) {
                    postalCodePicker.setText(((ZipCodeMobileOutput) zipCodeItem).zipCode);
                }
                postalCodePicker.validate();
            }
        }
    }
}
