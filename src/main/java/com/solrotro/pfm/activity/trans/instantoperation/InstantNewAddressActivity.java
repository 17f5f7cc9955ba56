/*
 * Drives a form screen for entering a new address and sending it to a service. applySavedData
 * stores the entry output and the home and work flags, and createContentView reads them, so it
 * relies on applySavedData having run first. The view setup fills the address type, country, city
 * and property type pickers from entryOutput and attaches validators. Choosing "TÜRKİYE" switches
 * the form to a city, district and postal-code-picker path; any other country uses free-text
 * fields. Choosing a city fetches districts, and choosing a district reveals the postal code
 * picker. onSubmit builds an InstantNewAddressMobileInput from whichever fields apply, sends it,
 * stores the output in SessionStore and leaves with RESULT_OK.
 */
package com.solrotro.pfm.activity.trans.instantoperation;

import app.core.InstantNewAddressMobileBinding;
import app.core.DistrictListMobileOutputBinding;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.common.pageinitializationparameters.InstantNewAddressPageInitializationParameters;
import com.solrotro.android.common.pageinitializationparameters.PostalCodeSelectionPageInitializationParameters;
import com.solrotro.android.dialog.GTDialog;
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
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.instantoperation.InstantNewAddressMobileInput;
import com.solrotro.pfm.input.profile.DistrictListMobileInput;
import com.solrotro.pfm.output.instantoperation.InstantNewAddressMobileOutput;
import com.solrotro.pfm.output.profile.AddressEntryOutput;
import com.solrotro.pfm.output.profile.AddressTypeMobileOutput;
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

import app.core.EqualToValidator;
import app.core.IntValued;
import app.core.LengthRangeValidator2;
import app.core.MinLengthValidator;
import app.core.NonEmptyAlphanumericValidator;
import app.core.PreferenceStore2;
import core.NavigationTarget;
import app.core.SessionManager;
import app.core.SessionStore;
import app.core.TextPatternValidator;
import app.core.AccountDetailNavigator;
import app.core.TurkishTextPatternValidator;
import app.core.Validator;
import app.core.ComboPickerDialog;

/**
 * Widgets are looked up once in createContentView, then read and toggled by the picker listeners
 * and by onSubmit, so their visibility at submit time decides which values are sent.
 */
public class InstantNewAddressActivity extends BaseTransactionActivity {
    private SelectorView addressTypeSelector;
    private SimpleInputView addressInput;
    private SimpleInputView cityAreaInput;
    private SimpleInputView cityInput;
    private SelectorView citySelector;
    SelectorView districtSelector;
    /**
     * Source of every picker list, the home and work address type codes and processDate; set only
     * in applySavedData.
     */
    private AddressEntryOutput entryOutput;
    private DatePickerView residenceDatePicker;
    private SimpleInputView firmNameInput;
    private SelectorView countrySelector;
    private SimpleInputView postalCodeInput;
    PostalCodePickerView postalCodePicker;
    private CheckBoxErrorView communicationCheckBox;
    SelectorView propertyTypeSelector;
    /**
     * When true, setupCountryList disables the country selector and registers no item listener, so
     * the preselected country cannot change.
     */
    private boolean isCountryLocked;
    /**
     * When either flag is set, setupAddressTypeList preselects the matching address type and
     * disables the selector; if both are set, the home branch wins.
     */
    private boolean isHomeAddressOperation;
    private boolean isWorkAddressOperation;
    private ComboPickerDialog countryAdapter;
    private ComboPickerDialog cityAdapter;
    /**
     * Replaced each time a district list arrives, so it always holds the districts of the most
     * recently chosen city.
     */
    ComboPickerDialog districtAdapter;
    private ComboPickerDialog addressTypeAdapter;
    ComboPickerDialog propertyTypeAdapter;

    @Override
    public final void applySavedData(BaseOutputBean baseOutputBean, BaseOutputBean baseOutputBean2) {
        this.entryOutput = ((InstantNewAddressPageInitializationParameters)baseOutputBean2).entryOutput;
        this.isHomeAddressOperation = ((InstantNewAddressPageInitializationParameters)baseOutputBean2).isHomeAddressOperation;
        this.isWorkAddressOperation = ((InstantNewAddressPageInitializationParameters)baseOutputBean2).isWorkAddressOperation;
    }

    @Override
    public final IntValued getHowToType() {
        return HowToType.HowToTypeProfileAddress;
    }

    @Override
    public final View createContentView() {
        // The layout is inflated into a fresh LinearLayout, which is the view returned to the base
        // class.
        LinearLayout linearLayout = new LinearLayout(this);
        View.inflate(this, R.layout.activity_content_address_entry, linearLayout);
        this.addressTypeSelector = (SelectorView)linearLayout.findViewById(R.id.addressTypeSelectorView);
        this.countrySelector = (SelectorView)linearLayout.findViewById(R.id.countrySelectorView);
        this.cityAreaInput = (SimpleInputView)linearLayout.findViewById(R.id.cityAreaText);
        this.cityInput = (SimpleInputView)linearLayout.findViewById(R.id.cityText);
        this.citySelector = (SelectorView)linearLayout.findViewById(R.id.citySelectorView);
        this.districtSelector = (SelectorView)linearLayout.findViewById(R.id.districtSelectorView);
        this.addressInput = (SimpleInputView)linearLayout.findViewById(R.id.address);
        this.postalCodeInput = (SimpleInputView)linearLayout.findViewById(R.id.postal_code_input);
        this.postalCodePicker = (PostalCodePickerView)linearLayout.findViewById(R.id.postalCodePickerView);
        this.propertyTypeSelector = (SelectorView)linearLayout.findViewById(R.id.propertyTypeLayoutView);
        this.residenceDatePicker = (DatePickerView)linearLayout.findViewById(R.id.residenceDate);
        this.firmNameInput = (SimpleInputView)linearLayout.findViewById(R.id.firmName);
        this.communicationCheckBox = (CheckBoxErrorView)linearLayout.findViewById(R.id.iletisimCheckBox);
        if (this.addressTypeSelector.validators == null) {
            this.addressTypeSelector.validators = new ArrayList<>();
        }
        this.addressTypeSelector.validators.add(new Validator(this.getResources().getString(2131104315)));
        if (this.countrySelector.validators == null) {
            this.countrySelector.validators = new ArrayList<>();
        }
        this.countrySelector.validators.add(new Validator(this.getResources().getString(2131104315)));
        if (this.cityAreaInput.validators == null) {
            this.cityAreaInput.validators = new ArrayList<>();
        }
        this.cityAreaInput.validators.add(new Validator(this.getResources().getString(2131104316)));
        if (this.cityInput.validators == null) {
            this.cityInput.validators = new ArrayList<>();
        }
        this.cityInput.validators.add(new Validator(this.getResources().getString(2131104316)));
        if (this.citySelector.validators == null) {
            this.citySelector.validators = new ArrayList<>();
        }
        this.citySelector.validators.add(new Validator(this.getResources().getString(2131104315)));
        if (this.districtSelector.validators == null) {
            this.districtSelector.validators = new ArrayList<>();
        }
        this.districtSelector.validators.add(new Validator(this.getResources().getString(2131104315)));
        if (this.addressInput.validators == null) {
            this.addressInput.validators = new ArrayList<>();
        }
        this.addressInput.validators.add(new Validator(this.getResources().getString(2131104316)));
        if (this.addressInput.validators == null) {
            this.addressInput.validators = new ArrayList<>();
        }
        this.addressInput.validators.add(new TextPatternValidator(this.getResources().getString(2131101459)));
        if (this.addressInput.validators == null) {
            this.addressInput.validators = new ArrayList<>();
        }
        // Address text must have at least 3 characters, in addition to the required check and the
        // pattern check added above.
        this.addressInput.validators.add(new MinLengthValidator(3, this.getResources().getString(2131100299)));
        if (this.postalCodeInput.validators == null) {
            this.postalCodeInput.validators = new ArrayList<>();
        }
        this.postalCodeInput.validators.add(new Validator(this.getResources().getString(2131104316)));
        if (this.postalCodeInput.validators == null) {
            this.postalCodeInput.validators = new ArrayList<>();
        }
        this.postalCodeInput.validators.add(new NonEmptyAlphanumericValidator(this.getResources().getString(2131101587)));
        if (this.postalCodePicker.validators == null) {
            this.postalCodePicker.validators = new ArrayList<>();
        }
        this.postalCodePicker.validators.add(new Validator(this.getResources().getString(2131104316)));
        if (this.postalCodePicker.validators == null) {
            this.postalCodePicker.validators = new ArrayList<>();
        }
        // The picked postal code must be exactly 5 characters long; the same 5 is formatted into
        // the error message.
        this.postalCodePicker.validators.add(new LengthRangeValidator2(5, 5, this.getResources().getString(2131104524, new Object[] { 5 })));
        // For a work address the property type is not required at this point; the home branch
        // further down adds its own checks.
        if (!this.isWorkAddressOperation) {
            if (this.propertyTypeSelector.validators == null) {
                this.propertyTypeSelector.validators = new ArrayList<>();
            }
            this.propertyTypeSelector.validators.add(new Validator(this.getResources().getString(2131104315)));
        }
        if (this.firmNameInput.validators == null) {
            this.firmNameInput.validators = new ArrayList<>();
        }
        this.firmNameInput.validators.add(new TurkishTextPatternValidator(TurkishTextPatternValidator.patternEscapedAlphanumeric, this.getResources().getString(2131100297)));
        // Any validators already on these two widgets are cleared, so the residence date and the
        // communication checkbox are left without checks.
        this.residenceDatePicker.clearValidators();
        this.communicationCheckBox.clearValidators();
        // Caps are 35 characters for city area, city and firm name, 100 for the address and 11 for
        // the free-text postal code.
        this.cityAreaInput.setMaxLength(35);
        this.cityInput.setMaxLength(35);
        this.addressInput.setMaxLength(100);
        this.postalCodeInput.setMaxLength(11);
        this.firmNameInput.setMaxLength(35);
        // A first set-up with the session calendar means the date picker is ready even when
        // processDate cannot be parsed further down.
        this.setupResidenceDatePicker(SessionManager.getInstance().getCalendar());
        // Countries must be set up before the visibility check below, because setupCountryList
        // puts the preselected country into countrySelector, and that check reads it.
        this.setupAddressTypeList();
        this.setupCountryList();
        this.setupCityList();
        // Picking a property type stores the whole item as the selector's data object, and
        // onSubmit reads its itemValue from there.
        final List<PropertyTypeMobileOutput> propertyTypeList = this.entryOutput.propertyTypeList;
        this.propertyTypeAdapter = new ComboPickerDialog(this, propertyTypeList);
        this.propertyTypeAdapter.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
            @Override
            public final void onItemSelected(final int n, final Object o) {
                final PropertyTypeMobileOutput propertyTypeMobileOutput = (PropertyTypeMobileOutput)o;
                InstantNewAddressActivity.this.propertyTypeSelector.setValueText(propertyTypeMobileOutput.propertyTypeName);
                InstantNewAddressActivity.this.propertyTypeSelector.setDataObject(propertyTypeMobileOutput);
            }
        });
        this.propertyTypeSelector.setOnClickListener(new View.OnClickListener() {
            public final void onClick(final View view) {
                // The dialog opens only while the activity is not STOPPED; the same guard protects
                // every picker in this screen.
                if (InstantNewAddressActivity.this.activityStatus != ActivityStatus.STOPPED) {
                    InstantNewAddressActivity.this.propertyTypeAdapter.show();
                }
            }
        });
        // Turkey uses the city selector; other countries enter a free-text postal code
        final CountryMobileOutput countryMobileOutput = (CountryMobileOutput)this.countrySelector.getDataObject();
        // A null country counts as not "TÜRKİYE", so with no preselected country the free-text
        // postal code field is shown and the picker text is cleared.
        if (!(countryMobileOutput != null && "TÜRKİYE".equalsIgnoreCase(countryMobileOutput.ulkeAdi))) {
            this.postalCodeInput.setVisibility(View.VISIBLE);
            this.postalCodePicker.setText("");
        }
        else {
            this.citySelector.setVisibility(View.VISIBLE);
        }
        // processDate is parsed as day/month/year with two, two and four digits, and the picker is
        // set up again on that day with its text cleared. A null date gives a NullPointerException
        // from parse, and a malformed one gives a ParseException. Both are caught, which leaves
        // the set-up made with the session calendar in place.
        try {
            final String processDate = this.entryOutput.processDate;
            final Date parse = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).parse(processDate);
            final Calendar instance = Calendar.getInstance();
            instance.setTime(parse);
            this.setupResidenceDatePicker(instance);
            this.residenceDatePicker.setText("");
        }
        catch (ParseException | NullPointerException ex) {}
        // A non-empty processDate string also becomes the latest date the residence picker allows.
        if (!TextUtils.isEmpty(this.entryOutput.processDate)) {
            this.residenceDatePicker.setMaxDate(this.entryOutput.processDate);
        }
        // The picker button opens the postal code selection screen, passing the current city and
        // district values; with isCityDistrictSelectable false, those are passed in as fixed
        // values.
        this.postalCodePicker.setPickerButtonClickedListener(new PickerView.OnButtonClickedListener() {
            @Override
            public final void onButtonClicked() {
                final PostalCodeSelectionPageInitializationParameters postalCodeSelectionPageInitializationParameters = new PostalCodeSelectionPageInitializationParameters();
                postalCodeSelectionPageInitializationParameters.selectedCityItem = InstantNewAddressActivity.this.getSelectedCity();
                postalCodeSelectionPageInitializationParameters.selectedDistrictItem = InstantNewAddressActivity.this.getSelectedDistrict();
                postalCodeSelectionPageInitializationParameters.isCityDistrictSelectable = false;
                final AccountDetailNavigator transactionLauncher = new AccountDetailNavigator(new WeakReference<>(InstantNewAddressActivity.this));
                // Both calls use the same route; the only difference is the third argument, which
                // is true when a provider is registered for that route and false when none is
                // found.
                if (NavigationTarget.findProvider("cs//common/postalcodeselection") != null) {
                    transactionLauncher.launchServiceOrNavigate("cs//common/postalcodeselection", postalCodeSelectionPageInitializationParameters, true);
                    return;
                }
                transactionLauncher.launchServiceOrNavigate("cs//common/postalcodeselection", postalCodeSelectionPageInitializationParameters, false);
            }
        });
        // Work variant: the firm name is cleared and shown, and the property type selector only
        // gets addValidationBase and has its error hidden. This matches the non-"E" branch of the
        // address type listener.
        if (this.isWorkAddressOperation) {
            this.firmNameInput.setText("");
            this.firmNameInput.setVisibility(View.VISIBLE);
            this.propertyTypeSelector.addValidationBase();
            this.propertyTypeSelector.hideError();
        }
        else if (this.isHomeAddressOperation) {
            this.firmNameInput.setText("");
            this.firmNameInput.setVisibility(View.GONE);
            this.propertyTypeSelector.addValidationBase();
            if (this.propertyTypeSelector.validators == null) {
                this.propertyTypeSelector.validators = new ArrayList<>();
            }
            this.propertyTypeSelector.validators.add(new EqualToValidator(this.propertyTypeSelector.getDefaultValueText(), this.propertyTypeSelector.getErrorMessage()));
            if (this.propertyTypeSelector.validators == null) {
                this.propertyTypeSelector.validators = new ArrayList<>();
            }
            this.propertyTypeSelector.validators.add(new Validator(this.getResources().getString(2131104315)));
        }
        return linearLayout;
    }

    @Override
    protected final void onSubmit() {
        super.onSubmit();
        this.addressInput.getValue();
        final InstantNewAddressMobileInput postData = new InstantNewAddressMobileInput();
        final Object dataObject = this.addressTypeSelector.getDataObject();
        String previousFragmentTag = null;
        // The instanceof test alone already rejects null; any other object type leaves the address
        // type null in the request.
        if (dataObject != null && dataObject instanceof AddressTypeMobileOutput) {
            previousFragmentTag = ((AddressTypeMobileOutput) dataObject).itemValue;
        }
        postData.selectedAddressType = previousFragmentTag;
        // The country is sent only while its selector is visible; otherwise selectedCountry is
        // left unset.
        if (View.VISIBLE == this.countrySelector.getVisibility()) {
            postData.selectedCountry = ((CountryMobileOutput)this.countrySelector.getDataObject()).itemValue;
        }
        final CountryMobileOutput countryMobileOutput = (CountryMobileOutput)this.countrySelector.getDataObject();
        // For "TÜRKİYE", ilbolge and ilce1 are sent empty and the picker supplies the postal code.
        // City and county come from the selectors and are null when those selectors are hidden or
        // empty. For other countries the three free-text fields are used, and city and county are
        // sent as empty strings.
        if (countryMobileOutput != null && "TÜRKİYE".equalsIgnoreCase(countryMobileOutput.ulkeAdi)) {
            postData.ilbolge = "";
            postData.ilce1 = "";
            postData.postaKodu = this.postalCodePicker.getValue();
            postData.selectedCounty = this.getSelectedDistrict();
            postData.selectedCity = this.getSelectedCity();
        }
        else {
            postData.ilbolge = this.cityAreaInput.getValue();
            postData.ilce1 = this.cityInput.getValue();
            postData.postaKodu = this.postalCodeInput.getValue();
            postData.selectedCounty = "";
            postData.selectedCity = "";
        }
        postData.adresBilgisi = this.addressInput.getValue();
        final Object dataObject2 = this.propertyTypeSelector.getDataObject();
        String itemValue = null;
        if (dataObject2 != null && dataObject2 instanceof PropertyTypeMobileOutput) {
            itemValue = ((PropertyTypeMobileOutput) dataObject2).itemValue;
        }
        postData.selectedProperty = itemValue;
        // mulkiyet is always sent as null; the property type travels only in selectedProperty.
        postData.mulkiyet = null;
        // An empty residence date leaves ikametBaslamaTarihi unset instead of sending an empty
        // string.
        if (!TextUtils.isEmpty(this.residenceDatePicker.getValue())) {
            postData.ikametBaslamaTarihi = this.residenceDatePicker.getValue();
        }
        // The firm name is sent only while its field is visible, that is in the work variant or
        // after a non-"E" address type was chosen.
        if (View.VISIBLE == this.firmNameInput.getVisibility()) {
            postData.firmaAdi = this.firmNameInput.getValue();
        }
        // The flag is encoded as "X" when checked and null when not.
        if (this.communicationCheckBox.checkBox.isChecked()) {
            postData.iletisimAdresi = "X";
        }
        else {
            postData.iletisimAdresi = null;
        }
        new AccountDetailNavigator(new WeakReference<>(this)).launch(postData, new InstantNewAddressMobileBinding(), new ServiceLauncher.SuccessCallback() {
            @Override
            public final void onSuccess(final BaseOutputBean baseOutputBean) {
                final InstantNewAddressMobileOutput output2 = (InstantNewAddressMobileOutput)baseOutputBean;
                // When the service asks for a message, a two-button dialog with a warning image
                // shows it. The action that completes the flow runs only for the button value -1.
                // Any other button just dismisses the dialog, and the user stays on the form.
                if (output2.showMessage) {
                    final GTDialog instanceWithButtons = GTDialog.newInstanceWithButtons(InstantNewAddressActivity.this.getResources().getString(2131105686), output2.message, GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL, GTDialog.GTDialogType.DEFAULT, InstantNewAddressActivity.this.getResources().getString(2131103118), InstantNewAddressActivity.this.getResources().getString(2131100536));
                    if (instanceWithButtons.getArguments() != null) {
                        instanceWithButtons.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
                    }
                    instanceWithButtons.buttonListener = new GTDialog.ButtonListener() {
                        @Override
                        public final void onButtonClick(final int n) {
                            // On confirmation the output is stored under
                            // INSTANT_NEW_ADDRESS_OUTPUT_OP_TAG after the result is set to
                            // RESULT_OK, and only then does back navigation close the screen.
                            if (n == -1) {
                                InstantNewAddressActivity.this.setResult(RESULT_OK);
                                SessionStore.put("INSTANT_NEW_ADDRESS_OUTPUT_OP_TAG", output2);
                                InstantNewAddressActivity.this.onBackPressed();
                                return;
                            }
                            instanceWithButtons.dismiss();
                        }
                    };
                    // If showing the dialog throws, the error is swallowed and the method returns,
                    // so no result is set and the screen stays open.
                    try {
                        instanceWithButtons.show(InstantNewAddressActivity.this.getSupportFragmentManager(), "CONFIRM_RECEIPT_ERROR_DIALOG");
                        return;
                    }
                    catch (Throwable t) {
                        return;
                    }
                }
                // With no message to show, the flow completes at once in the same way as the
                // confirm button: it sets RESULT_OK, stores the output, then goes back.
                InstantNewAddressActivity.this.setResult(RESULT_OK);
                SessionStore.put("INSTANT_NEW_ADDRESS_OUTPUT_OP_TAG", output2);
                InstantNewAddressActivity.this.onBackPressed();
            }
        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
    }

    /**
     * Prepares the address type picker. It first clears every item's selected flag, so stale marks
     * from an earlier pass are dropped. In the home or work flows it then marks and displays the
     * item whose code equals entryOutput.homeAddressType or workAddressType, and disables the
     * selector. If no code matches, the selector is still disabled with nothing shown.
     */
    private void setupAddressTypeList() {
        final List<AddressTypeMobileOutput> addressTypeList = this.entryOutput.addressTypeList;
        if (addressTypeList != null && addressTypeList.size() > 0) {
            for (int i = 0; i < addressTypeList.size(); ++i) {
                addressTypeList.get(i).selected = false;
            }
        }
        // The loop runs over every item, so if two items share the matching code, the last one
        // ends up in the selector, although both are marked selected.
        if ((this.isHomeAddressOperation || this.isWorkAddressOperation) && addressTypeList != null && addressTypeList.size() > 0) {
            for (int j = 0; j < addressTypeList.size(); ++j) {
                final AddressTypeMobileOutput addressTypeMobileOutput = addressTypeList.get(j);
                if (this.isHomeAddressOperation) {
                    if (addressTypeMobileOutput.addressTypeCode.equals(this.entryOutput.homeAddressType)) {
                        addressTypeList.get(j).selected = true;
                        this.addressTypeSelector.setValueText(addressTypeMobileOutput.addressTypeName);
                        this.addressTypeSelector.setDataObject(addressTypeMobileOutput);
                    }
                }
                else if (addressTypeMobileOutput.addressTypeCode.equals(this.entryOutput.workAddressType)) {
                    addressTypeList.get(j).selected = true;
                    this.addressTypeSelector.setValueText(addressTypeMobileOutput.addressTypeName);
                    this.addressTypeSelector.setDataObject(addressTypeMobileOutput);
                }
            }
            this.addressTypeSelector.setEnabled(false);
        }
        // The adapter is created even when the list is null or empty, and clicks still open it
        // unless the selector was disabled above.
        this.addressTypeAdapter = new ComboPickerDialog(this, addressTypeList);
        this.addressTypeAdapter.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
            @Override
            public final void onItemSelected(final int n, final Object o) {
                final AddressTypeMobileOutput addressTypeMobileOutput = (AddressTypeMobileOutput)o;
                String addressTypeCode = "";
                // A null item leaves addressTypeCode as "", which falls into the non-"E" branch
                // below.
                if (addressTypeMobileOutput != null) {
                    addressTypeCode = addressTypeMobileOutput.addressTypeCode;
                    InstantNewAddressActivity.this.addressTypeSelector.setValueText(addressTypeMobileOutput.addressTypeName);
                    InstantNewAddressActivity.this.addressTypeSelector.setDataObject(addressTypeMobileOutput);
                }
                // Any code other than "E" shows the firm name and relaxes the property type
                // checks. Code "E" hides the firm name and appends the equal-to and required
                // checks, each time that code is chosen.
                if (!"E".equals(addressTypeCode)) {
                    InstantNewAddressActivity.this.firmNameInput.setText("");
                    InstantNewAddressActivity.this.firmNameInput.setVisibility(View.VISIBLE);
                    InstantNewAddressActivity.this.propertyTypeSelector.addValidationBase();
                    InstantNewAddressActivity.this.propertyTypeSelector.hideError();
                    return;
                }
                InstantNewAddressActivity.this.firmNameInput.setText("");
                InstantNewAddressActivity.this.firmNameInput.setVisibility(View.GONE);
                InstantNewAddressActivity.this.propertyTypeSelector.addValidationBase();
                final SelectorView propertyTypeSelector = InstantNewAddressActivity.this.propertyTypeSelector;
                if (propertyTypeSelector.validators == null) {
                    propertyTypeSelector.validators = new ArrayList<>();
                }
                propertyTypeSelector.validators.add(new EqualToValidator(propertyTypeSelector.getDefaultValueText(), propertyTypeSelector.getErrorMessage()));
                if (propertyTypeSelector.validators == null) {
                    propertyTypeSelector.validators = new ArrayList<>();
                }
                propertyTypeSelector.validators.add(new Validator(InstantNewAddressActivity.this.getResources().getString(2131104315)));
            }
        });
        this.addressTypeSelector.setOnClickListener(new View.OnClickListener() {
            public final void onClick(final View view) {
                if (InstantNewAddressActivity.this.activityStatus != ActivityStatus.STOPPED) {
                    InstantNewAddressActivity.this.addressTypeAdapter.show();
                }
            }
        });
    }

    /**
     * Binds the city list to the selector and builds its picker. Runs at start-up and again after
     * every country choice, replacing the adapter and click listener each time.
     */
    private void setupCityList() {
        final List<CityMobileOutput> cityList = this.entryOutput.cityList;
        this.citySelector.setDataSource(cityList);
        this.cityAdapter = new ComboPickerDialog(this, cityList);
        this.cityAdapter.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
            @Override
            public final void onItemSelected(final int n, final Object o) {
                final CityMobileOutput cityMobileOutput = (CityMobileOutput)o;
                final CityMobileOutput cityMobileOutput2 = (CityMobileOutput)InstantNewAddressActivity.this.citySelector.getDataObject();
                // First city choice: the city is shown, the postal code picker is hidden until a
                // district is picked, the district selector appears, and the district list for
                // that city is requested.
                if (cityMobileOutput2 == null) {
                    InstantNewAddressActivity.this.citySelector.setValueText(cityMobileOutput.cityName.trim());
                    InstantNewAddressActivity.this.citySelector.setDataObject(cityMobileOutput);
                    InstantNewAddressActivity.this.postalCodePicker.setVisibility(View.GONE);
                    InstantNewAddressActivity.this.districtSelector.setVisibility(View.VISIBLE);
                    final DistrictListMobileInput postData = new DistrictListMobileInput();
                    // getSelectedCity reads the data object set just above, so setDataObject must
                    // come before building this request.
                    postData.selectedCity = InstantNewAddressActivity.this.getSelectedCity();
                    new ServiceLauncher(new WeakReference<>(InstantNewAddressActivity.this)).launch(postData, new DistrictListMobileOutputBinding(), new ServiceLauncher.SuccessCallback() {
                        @Override
                        public final void onSuccess(final BaseOutputBean baseOutputBean) {
                            final List<DistrictMobileOutput> districtList = ((DistrictListMobileOutput) baseOutputBean).districtList;
                            // The district selector is reset before the new list is bound, so a
                            // district from a previous city is dropped.
                            InstantNewAddressActivity.this.districtSelector.reset();
                            InstantNewAddressActivity.this.districtSelector.setDataSource(districtList);
                            InstantNewAddressActivity.this.districtAdapter = new ComboPickerDialog(InstantNewAddressActivity.this, districtList);
                            InstantNewAddressActivity.this.districtAdapter.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
                                @Override
                                public final void onItemSelected(final int n, final Object o) {
                                    final DistrictMobileOutput districtMobileOutput = (DistrictMobileOutput)o;
                                    InstantNewAddressActivity.this.districtSelector.setValueText(districtMobileOutput.ilce_adi);
                                    InstantNewAddressActivity.this.districtSelector.setDataObject(districtMobileOutput);
                                    // Picking a district reveals the postal code picker and clears
                                    // it, so a code chosen for another district is not kept.
                                    InstantNewAddressActivity.this.postalCodePicker.setVisibility(View.VISIBLE);
                                    InstantNewAddressActivity.this.postalCodePicker.setText("");
                                }
                            });
                            InstantNewAddressActivity.this.districtSelector.setOnClickListener(new View.OnClickListener() {
                                public final void onClick(final View view) {
                                    if (InstantNewAddressActivity.this.activityStatus != ActivityStatus.STOPPED) {
                                        InstantNewAddressActivity.this.districtAdapter.show();
                                    }
                                }
                            });
                        }
                    }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                }
                else if (!cityMobileOutput2.cityName.trim().equals(cityMobileOutput.cityName.trim())) {
                    cityMobileOutput2.selected = false;
                    cityMobileOutput.selected = true;
                    InstantNewAddressActivity.this.citySelector.setValueText(cityMobileOutput.cityName.trim());
                    InstantNewAddressActivity.this.citySelector.setDataObject(cityMobileOutput);
                    InstantNewAddressActivity.this.postalCodePicker.setVisibility(View.GONE);
                    InstantNewAddressActivity.this.districtSelector.setVisibility(View.VISIBLE);
                    final DistrictListMobileInput postData2 = new DistrictListMobileInput();
                    postData2.selectedCity = InstantNewAddressActivity.this.getSelectedCity();
                    new ServiceLauncher(new WeakReference<>(InstantNewAddressActivity.this)).launch(postData2, new DistrictListMobileOutputBinding(), new ServiceLauncher.SuccessCallback() {
                        @Override
                        public final void onSuccess(final BaseOutputBean baseOutputBean) {
                            final List<DistrictMobileOutput> districtList = ((DistrictListMobileOutput) baseOutputBean).districtList;
                            InstantNewAddressActivity.this.districtSelector.reset();
                            InstantNewAddressActivity.this.districtSelector.setDataSource(districtList);
                            InstantNewAddressActivity.this.districtAdapter = new ComboPickerDialog(InstantNewAddressActivity.this, districtList);
                            InstantNewAddressActivity.this.districtAdapter.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
                                @Override
                                public final void onItemSelected(final int n, final Object o) {
                                    final DistrictMobileOutput districtMobileOutput = (DistrictMobileOutput)o;
                                    InstantNewAddressActivity.this.districtSelector.setValueText(districtMobileOutput.ilce_adi);
                                    InstantNewAddressActivity.this.districtSelector.setDataObject(districtMobileOutput);
                                    InstantNewAddressActivity.this.postalCodePicker.setVisibility(View.VISIBLE);
                                    InstantNewAddressActivity.this.postalCodePicker.setText("");
                                }
                            });
                            InstantNewAddressActivity.this.districtSelector.setOnClickListener(new View.OnClickListener() {
                                public final void onClick(final View view) {
                                    if (InstantNewAddressActivity.this.activityStatus != ActivityStatus.STOPPED) {
                                        InstantNewAddressActivity.this.districtAdapter.show();
                                    }
                                }
                            });
                        }
                    }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                }
            }
        });
        this.citySelector.setOnClickListener(new View.OnClickListener() {
            public final void onClick(final View view) {
                if (InstantNewAddressActivity.this.activityStatus != ActivityStatus.STOPPED) {
                    InstantNewAddressActivity.this.cityAdapter.show();
                }
            }
        });
    }

    /**
     * Binds the country list and builds its picker. A NullPointerException follows if
     * entryOutput.countryList is null, since its size is read.
     */
    private void setupCountryList() {
        final List<CountryMobileOutput> countryList = this.entryOutput.countryList;
        this.countrySelector.setDataSource(countryList);
        this.countryAdapter = new ComboPickerDialog(this, countryList);
        for (int i = 0; i < countryList.size(); ++i) {
            final CountryMobileOutput countryMobileOutput = countryList.get(i);
            // Every item flagged selected is applied in turn, so if several are flagged, the last
            // one becomes the shown country.
            if (countryMobileOutput.selected) {
                this.countrySelector.setDataObject(countryMobileOutput);
                this.countrySelector.setSelectedIndex(i);
                this.countrySelector.setValueText(countryMobileOutput.ulkeAdi);
            }
        }
        if (this.isCountryLocked) {
            this.countrySelector.setEnabled(false);
            this.countrySelector.setUnclickable();
        }
        else {
            this.countryAdapter.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
                @Override
                public final void onItemSelected(final int n, final Object o) {
                    // Each country pick, even of the country already shown, rebuilds the city
                    // list, hides the district selector, empties every city and postal field and
                    // hides the postal code picker. Only the selection itself is skipped when the
                    // trimmed names match.
                    clearFocusOnlyComponents(InstantNewAddressActivity.this.findViewById(R.id.contentLayout));
                    final CountryMobileOutput countryMobileOutput = (CountryMobileOutput)o;
                    final CountryMobileOutput countryMobileOutput2 = (CountryMobileOutput)InstantNewAddressActivity.this.countrySelector.getDataObject();
                    if (countryMobileOutput2 == null || !countryMobileOutput2.ulkeAdi.trim().equals(countryMobileOutput.ulkeAdi.trim())) {
                        if (countryMobileOutput2 != null) {
                            countryMobileOutput2.selected = false;
                        }
                        countryMobileOutput.selected = true;
                        InstantNewAddressActivity.this.countrySelector.setValueText(countryMobileOutput.ulkeAdi.trim());
                        InstantNewAddressActivity.this.countrySelector.setDataObject(countryMobileOutput);
                    }
                    InstantNewAddressActivity.this.setupCityList();
                    InstantNewAddressActivity.this.districtSelector.setVisibility(View.GONE);
                    InstantNewAddressActivity.this.cityAreaInput.setText("");
                    InstantNewAddressActivity.this.cityInput.setText("");
                    InstantNewAddressActivity.this.postalCodeInput.setText("");
                    InstantNewAddressActivity.this.postalCodePicker.setText("");
                    InstantNewAddressActivity.this.postalCodePicker.setVisibility(View.GONE);
                    final CountryMobileOutput countryMobileOutput3 = (CountryMobileOutput)InstantNewAddressActivity.this.countrySelector.getDataObject();
                    // Mirrors the start-up rule: "TÜRKİYE" shows the city selector and hides the
                    // three free-text fields, and any other country does the reverse. The postal
                    // code picker stays hidden until a district is picked.
                    if (!(countryMobileOutput3 != null && "TÜRKİYE".equalsIgnoreCase(countryMobileOutput3.ulkeAdi))) {
                        InstantNewAddressActivity.this.citySelector.setVisibility(View.GONE);
                        InstantNewAddressActivity.this.cityAreaInput.setVisibility(View.VISIBLE);
                        InstantNewAddressActivity.this.cityInput.setVisibility(View.VISIBLE);
                        InstantNewAddressActivity.this.postalCodeInput.setVisibility(View.VISIBLE);
                    }
                    else {
                        InstantNewAddressActivity.this.citySelector.setVisibility(View.VISIBLE);
                        InstantNewAddressActivity.this.cityAreaInput.setVisibility(View.GONE);
                        InstantNewAddressActivity.this.cityInput.setVisibility(View.GONE);
                        InstantNewAddressActivity.this.postalCodeInput.setVisibility(View.GONE);
                    }
                }
            });
        }
        this.countrySelector.setOnClickListener(new View.OnClickListener() {
            public final void onClick(final View view) {
                if (InstantNewAddressActivity.this.activityStatus != ActivityStatus.STOPPED) {
                    InstantNewAddressActivity.this.countryAdapter.show();
                }
            }
        });
    }

    /**
     * Returns the chosen city's itemValue only while the city selector is visible and holds a
     * CityMobileOutput; otherwise it returns null. Used both for the district request and for the
     * submit and postal code screen data.
     */
    final String getSelectedCity() {
        String cityString = null;
        if (View.VISIBLE == this.citySelector.getVisibility()) {
            final Object dataObject = this.citySelector.getDataObject();
            if (dataObject != null && dataObject instanceof CityMobileOutput) {
                cityString = ((CityMobileOutput) dataObject).itemValue;
            }
        }
        return cityString;
    }

    /**
     * Same rule as getSelectedCity, but for the district selector and DistrictMobileOutput.
     */
    final String getSelectedDistrict() {
        String districtString = null;
        if (View.VISIBLE == this.districtSelector.getVisibility()) {
            final Object dataObject = this.districtSelector.getDataObject();
            if (dataObject != null && dataObject instanceof DistrictMobileOutput) {
                districtString = ((DistrictMobileOutput) dataObject).itemValue;
            }
        }
        return districtString;
    }

    /**
     * Builds the date dialog around the given calendar, using the stored "languagePref" language
     * and falling back to "tr" when it is empty. Any minimum date the dialog holds is cleared,
     * refreshing the day view if it exists, and then setMinDate applies the fixed lower bound.
     */
    private void setupResidenceDatePicker(final Calendar calendar) {
        String string = PreferenceStore2.getString3(this, "languagePref");
        if (TextUtils.isEmpty(string)) {
            string = "tr";
        }
        this.residenceDatePicker.initDialog(this, calendar, new Locale(string));
        final DatePickerView residenceDatePicker = this.residenceDatePicker;
        if (residenceDatePicker.dialog != null) {
            final DatePickerDialog dialog = residenceDatePicker.dialog;
            dialog.minDate = null;
            if (dialog.dayPickerView != null) {
                dialog.dayPickerView.refresh();
            }
        }
        this.residenceDatePicker.setMinDate("01/01/1921");
    }

    @Override
    protected void onActivityResult(final int n, final int n2, final Intent intent) {
        super.onActivityResult(n, n2, intent);
        if (n2 == -1 && n == 112) {
            final Object value = SessionStore.get("ZIP_CODE_ITEM");
            if (value != null) {
                this.postalCodePicker.setText(((ZipCodeMobileOutput) value).zipCode);
            }
            this.postalCodePicker.validate();
        }
    }
}
