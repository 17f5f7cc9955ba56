/*
 * Runs the first entry screen of a traffic insurance application: the user says whose licence the
 * vehicle is on, gives the plate, then picks the vehicle, in two server steps driven by one submit
 * button. applySavedData stores the screen's initial output and optional prefill before
 * createContentView builds the view; showMySelfLayout and showOtherPersonLayout then set whoWant
 * and rebuild the owner and plate controls. While vehicleSectionShown is false, the button runs
 * isSectionValid and submitContinue; setupVehicleSelectors and setupOtherPersonDetails build the
 * later fields from continueOutput, and setupVehicleSelectors raises the flag. After that the
 * button runs isSubmitReady and onSubmit, which send the complete request and finish the screen.
 * Changing the owner or the plate choice, or picking another saved plate while the vehicle section
 * is shown, lowers the flag and clears the vehicle selectors, so the continue step must run again.
 */
package com.solrotro.pfm.activity.trans.insurance.trafficinsurance;

import app.core.ComboPickerDialog;
import app.core.Validator;
import app.core.IntValued;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.DatePickerView;
import com.solrotro.android.widget.EFTTaxNoTCKNInputView;
import com.solrotro.android.widget.PlateInputView;
import com.solrotro.android.widget.PrefilledSimpleView;
import com.solrotro.android.widget.PrefilledSimpleViewWithHeader;
import com.solrotro.android.widget.RadioButtonView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.android.widget.SimpleInputView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.accountsandproducts.insurance.trafficinsurance.TrafficInsuranceEntry1VehicleCompleteMobileInput;
import com.solrotro.pfm.input.accountsandproducts.insurance.trafficinsurance.TrafficInsuranceEntry1VehicleContinueMobileInput;
import com.solrotro.pfm.input.accountsandproducts.insurance.trafficinsurance.TrafficInsuranceEntry1VehicleModelListMobileInput;
import com.solrotro.pfm.input.accountsandproducts.insurance.trafficinsurance.TrafficInsuranceEntry1VehicleUseTypeListMobileInput;
import com.solrotro.pfm.input.profile.DistrictListMobileInput;
import com.solrotro.pfm.output.accountsandproducts.insurance.trafficinsurance.CarInformationPrefillCustomArgs;
import com.solrotro.pfm.output.accountsandproducts.insurance.trafficinsurance.TrafficInsuranceEntry1VehicleContinueMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.insurance.trafficinsurance.TrafficInsuranceEntry1VehicleMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.insurance.trafficinsurance.TrafficInsuranceEntry1VehicleModelListMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.insurance.trafficinsurance.TrafficInsuranceEntry1VehicleUseTypeListMobileOutput;
import com.solrotro.pfm.output.common.CustomerAddressMobileOutput;
import com.solrotro.pfm.output.instantoperation.InstantNewAddressMobileOutput;
import com.solrotro.pfm.output.profile.AddressTypeMobileOutput;
import com.solrotro.pfm.output.profile.DistrictListMobileOutput;
import com.solrotro.pfm.output.profile.DistrictMobileOutput;
import com.solrotro.pfm.viewholder.publicpage.customSelection.CustomSelectionTypeEnum;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import app.core.ActivityHelper;
import app.core.AlphanumericValidator;
import app.core.CardSelectionKeys;
import app.core.ComboItemMapper;
import app.core.DistrictListMobileOutputBinding;
import app.core.LengthRangeValidator2;
import app.core.PatternValidator;
import app.core.PlateNumberValidator;
import app.core.PreferenceStore2;
import app.core.RowTypeConstants;
import app.core.TrafficInsuranceVehicleContinueService;
import app.core.TrafficInsuranceVehicleModelListService;
import app.core.TrafficInsuranceVehicleUseTypeListService;
import app.core.TurkishTextPatternValidator;
import app.core.AccountDetailNavigator;
import app.core.SessionStore;

public class TrafficInsuranceEntry1VehicleActivity extends BaseTransactionEntryActivity {
    List<ComboItem> brandItems;
    ViewGroup rootView;
    ComboPickerDialog addressTypePicker;
    DistrictListMobileOutput districtListOutput;
    PrefilledSimpleViewWithHeader nameView;
    SelectorView otherAddressTypeSelector;
    SelectorView otherDistrictSelector;
    PrefilledSimpleView plateErrorViewForOther;
    PrefilledSimpleView plateErrorViewForMyself;
    SelectorView vehicleUseTypeSelector;
    SelectorView carBrandSelector;
    List<ComboItem> districtItems;
    ComboPickerDialog districtPicker;
    /**
     * Owner chosen on the licence radio. Only showMySelfLayout and showOtherPersonLayout set it,
     * and every check and request builder reads it to choose its MYSELF or OTHER branch. It stays
     * null until one of those two methods runs.
     */
    WhoWant whoWant;
    SelectorView addressSelector;
    ComboPickerDialog brandPicker;
    RadioButtonView otherPlateChooseRadio;
    List<ComboItem> addressTypeItems;
    SelectorView otherCitySelector;
    SimpleInputView otherCorporateTitleInput;
    ComboPickerDialog useTypePicker;
    List<ComboItem> plateInfoItems;
    /**
     * ID number sent with the last continue request for another person. The ID text listener
     * compares the current input with it to decide whether the vehicle section on screen still
     * matches what the server was asked about.
     */
    String lastTckn;
    String lastPlateValue;
    List<ComboItem> otherPlateInfoItems;
    List<ComboItem> plateListItems;
    CarInformationPrefillCustomArgs prefillArgs;
    PrefilledSimpleViewWithHeader surnameView;
    LinearLayout sharedPart1Container;
    SimpleInputView otherNameInput;
    RadioButtonView licenseOwnerRadio;
    SelectorView modelYearSelector;
    ComboPickerDialog modelPicker;
    List<ComboItem> vehicleUseTypeItems;
    SelectorView carModelSelector;
    /**
     * Holder that setupVehicleSelectors fills from continueOutput.modelList, so setupModelPicker
     * reads the model list from one place.
     */
    TrafficInsuranceEntry1VehicleModelListMobileOutput modelListOutput;
    PrefilledSimpleView vehicleInfoView;
    PrefilledSimpleViewWithHeader tcknView;
    private DatePickerView birthdayPicker;
    ComboPickerDialog cityPicker;
    List<ComboItem> cityItems;
    RadioButtonView plateChooseRadio;
    PlateInputView otherPersonPlateInput;
    LinearLayout mySelfPartContainer;
    TrafficInsuranceEntry1VehicleUseTypeListMobileOutput useTypeOutput;
    LinearLayout otherPart3Container;
    SelectorView plateSelector;
    EFTTaxNoTCKNInputView otherTcknInput;
    /**
     * Response of the continue request. isSubmitReady, onSubmit, setupOtherPersonDetails,
     * setupVehicleSelectors and showAvailableInsuranceMessage dereference it, so none of them may
     * run before a continue response is stored. loadUseTypeList overwrites its vehicle type and
     * use type fields with newer server data.
     */
    TrafficInsuranceEntry1VehicleContinueMobileOutput continueOutput;
    PlateInputView ownPlateInput;
    SimpleInputView otherAddressInput;
    List<ComboItem> modelItems;
    ComboPickerDialog yearPicker;
    List<ComboItem> yearItems;
    LinearLayout otherPart2Container;
    LinearLayout otherPart1Container;
    SimpleInputView otherSurnameInput;
    ComboPickerDialog plateListPicker;
    /**
     * Initial screen data set in applySavedData: the customer's identity, address list and address
     * flag, the saved plates and the plate choice list. showMySelfLayout, setupPlateList,
     * isSubmitReady and onSubmit dereference it.
     */
    TrafficInsuranceEntry1VehicleMobileOutput mobileOutput;
    PrefilledSimpleView insuranceInfoView;
    private String addressListTransactionType = "TRANSACTION_TYPE_TRAFFIC_INSURANCE_ADDRESS_LIST";
    /**
     * These three values are compared with the displayValue of the plate choice items built from
     * plateInformationList. A radio item whose displayValue matches none of them gets no special
     * handling in the plate methods: no field is shown or checked for it and no plate is sent.
     */
    private String addNewPlateValue = "ADD_NEW_PLATE";
    private String noPlateValue = "NO_PLATE";
    private String selectPlateValue = "SELECT_PLATE";
    /**
     * Decides which step the submit button runs: false sends the continue request, true sends the
     * complete request. Only setupVehicleSelectors sets it to true; the layout, plate and ID
     * listeners set it back to false.
     */
    boolean vehicleSectionShown = false;

    /**
     * MYSELF requests carry licenseType "K" and OTHER requests carry "B", in both submitContinue
     * and onSubmit.
     */
    enum WhoWant {
        MYSELF,
        OTHER
    }

    /**
     * Static forwarders that let the anonymous listeners reach these instance methods; they add no
     * logic of their own.
     */
    static void setupVehicleUseTypePickerOf(TrafficInsuranceEntry1VehicleActivity trafficInsuranceEntry1VehicleActivity) {
        trafficInsuranceEntry1VehicleActivity.setupVehicleUseTypePicker();
    }

    static void hideOptionalViewsOf(TrafficInsuranceEntry1VehicleActivity trafficInsuranceEntry1VehicleActivity) {
        trafficInsuranceEntry1VehicleActivity.hideOptionalViews();
    }

    @Override
    public final void onLayoutReady(Bundle bundle) {
        super.onLayoutReady(bundle);
        this.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AppConnectInternal.collectButtonClickEvent(view);
                // The button works in two steps. While the vehicle section is hidden, it checks
                // the owner and plate part and sends the continue request. Once the section is
                // shown, it checks every field and sends the complete request. Nothing happens
                // when validateForm() is false or the check for the current step fails.
                if (TrafficInsuranceEntry1VehicleActivity.this.validateForm()) {
                    if (TrafficInsuranceEntry1VehicleActivity.this.vehicleSectionShown) {
                        if (TrafficInsuranceEntry1VehicleActivity.isSubmitReady(TrafficInsuranceEntry1VehicleActivity.this)) {
                            TrafficInsuranceEntry1VehicleActivity.this.onSubmit();
                            return;
                        }
                    } else if (TrafficInsuranceEntry1VehicleActivity.isSectionValid(TrafficInsuranceEntry1VehicleActivity.this)) {
                        TrafficInsuranceEntry1VehicleActivity.submitContinue(TrafficInsuranceEntry1VehicleActivity.this);
                    }
                }
            }
        });
    }

    @Override
    public final View createContentView() {
        // Inflated without a parent view. The root is kept in rootView for the findViewById
        // lookups below and is returned to the base class at the end of this method.
        this.rootView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_content_traffic_insurance_entry_1_vehicle, null);
        this.licenseOwnerRadio = (RadioButtonView) this.rootView.findViewById(R.id.licenseOwnerRadioButtonView);
        this.plateErrorViewForMyself = (PrefilledSimpleView) this.rootView.findViewById(R.id.plateErrorTextViewForMyself);
        this.plateErrorViewForOther = (PrefilledSimpleView) this.rootView.findViewById(R.id.plateErrorTextViewForOther);
        this.mySelfPartContainer = (LinearLayout) this.rootView.findViewById(R.id.mySelfPartContainer);
        this.tcknView = (PrefilledSimpleViewWithHeader) this.rootView.findViewById(R.id.tcknPrefilledView);
        this.nameView = (PrefilledSimpleViewWithHeader) this.rootView.findViewById(R.id.namePrefilledView);
        this.surnameView = (PrefilledSimpleViewWithHeader) this.rootView.findViewById(R.id.surnamePrefilledView);
        this.addressSelector = (SelectorView) this.rootView.findViewById(R.id.addressSelectorView);
        this.plateChooseRadio = (RadioButtonView) this.rootView.findViewById(R.id.plateChooseRadioView);
        // Bound to the view id otherPlateInputView, yet validatePlateSelection, isSubmitReady and
        // buildOwnPlateValue use it for the MYSELF flow. otherPersonPlateInput serves the OTHER
        // flow.
        this.ownPlateInput = (PlateInputView) this.rootView.findViewById(R.id.otherPlateInputView);
        this.plateSelector = (SelectorView) this.rootView.findViewById(R.id.plateSelectionSelectorView);
        this.otherPart1Container = (LinearLayout) this.rootView.findViewById(R.id.otherPart1Container);
        this.otherTcknInput = (EFTTaxNoTCKNInputView) this.rootView.findViewById(R.id.otherPersonTCInputView);
        // IME action "done"
        this.otherTcknInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
        this.otherPlateChooseRadio = (RadioButtonView) this.rootView.findViewById(R.id.otherPlateChooseRadioView);
        this.otherPersonPlateInput = (PlateInputView) this.rootView.findViewById(R.id.otherPersonPlateInputView);
        this.otherPart2Container = (LinearLayout) this.rootView.findViewById(R.id.otherPart2Container);
        this.otherNameInput = (SimpleInputView) this.rootView.findViewById(R.id.otherNamePrefilledView);
        this.otherSurnameInput = (SimpleInputView) this.rootView.findViewById(R.id.otherSurnamePrefilledView);
        this.otherCorporateTitleInput = (SimpleInputView) this.rootView.findViewById(R.id.otherCorporateTitlePrefilledView);
        this.otherPart3Container = (LinearLayout) this.rootView.findViewById(R.id.otherPart3Container);
        this.insuranceInfoView = (PrefilledSimpleView) this.rootView.findViewById(R.id.insuranceInfoPrefilledView);
        this.otherAddressTypeSelector = (SelectorView) this.rootView.findViewById(R.id.otherAddressTypeSelectorView);
        this.otherCitySelector = (SelectorView) this.rootView.findViewById(R.id.otherCitySelectorView);
        this.otherDistrictSelector = (SelectorView) this.rootView.findViewById(R.id.otherDistrictSelectorView);
        this.otherAddressInput = (SimpleInputView) this.rootView.findViewById(R.id.otherAddressInputView);
        this.sharedPart1Container = (LinearLayout) this.rootView.findViewById(R.id.sharedContainerPart1);
        this.vehicleInfoView = (PrefilledSimpleView) this.rootView.findViewById(R.id.vehicleInfoPrefilledView);
        this.modelYearSelector = (SelectorView) this.rootView.findViewById(R.id.carModelYearSelectorView);
        this.carBrandSelector = (SelectorView) this.rootView.findViewById(R.id.carBrandSelectorView);
        this.carModelSelector = (SelectorView) this.rootView.findViewById(R.id.carModelSelectorView);
        this.vehicleUseTypeSelector = (SelectorView) this.rootView.findViewById(R.id.vehicleUseTypeSelectorView);
        this.birthdayPicker = (DatePickerView) this.rootView.findViewById(R.id.birthdayDatePickerView);
        // Birth date must lie between 90 and 15 years back
        String buildDateString = buildDateString(String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - 15), true);
        // The preferences file is the name in checkContext.read when set, otherwise
        // "com.solrotro.preferences". Mode 0 is MODE_PRIVATE.
        String preferencesName = PreferenceStore2.customPreferenceName;
        String language = (preferencesName == null ? getSharedPreferences("com.solrotro.preferences", 0)
                : getSharedPreferences(preferencesName, 0)).getString("languagePref", null);
        // The dialog opens on the latest allowed date. Its locale falls back to "tr" when the
        // stored language preference is missing or empty.
        this.birthdayPicker.initDialog(this, ActivityHelper.parseDate(buildDateString), new Locale(TextUtils.isEmpty(language) ? "tr" : language));
        this.birthdayPicker.setMaxDate(buildDateString);
        this.birthdayPicker.setMinDate(buildDateString(String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - 90), false));
        this.birthdayPicker.setCheckWorkingDay(false);
        // The picker is validated only while visible; isSectionValid and isSubmitReady let a GONE
        // picker pass.
        this.birthdayPicker.addValidator(new Validator(getResources().getString(R.string.please_enter)));
        this.birthdayPicker.setLabelText(getResources().getString(R.string.birthday_label));
        this.birthdayPicker.hideError();
        // With prefill data, getCarLicenseOwner decides the starting owner: false shows the OTHER
        // layout and checks radio child 2, true shows the MYSELF layout and checks child 0.
        // Without prefill, the MYSELF layout and child 0 are used. The layout method runs before
        // the radio is checked, because the change listener is attached only afterwards.
        CarInformationPrefillCustomArgs carInformationPrefillCustomArgs = this.prefillArgs;
        if (carInformationPrefillCustomArgs != null) {
            if (!carInformationPrefillCustomArgs.getCarLicenseOwner()) {
                showOtherPersonLayout();
                RadioButtonView radioButtonView = this.licenseOwnerRadio;
                // The child count guard keeps getChildAt within the group. Child 2 matches item
                // index 1 under the index-times-two mapping that the plate radios use.
                if (radioButtonView.radioGroup.getChildCount() > 2) {
                    RadioGroup radioGroup = radioButtonView.radioGroup;
                    radioGroup.check(radioGroup.getChildAt(2).getId());
                }
                // The plate goes into the OTHER input after setupOtherPlateRadio has checked the
                // child found for ADD_NEW_PLATE, so the prefilled plate sits in the input that
                // choice uses.
                prefillPlate(this.otherPersonPlateInput);
            } else {
                showMySelfLayout();
                RadioButtonView radioButtonView2 = this.licenseOwnerRadio;
                if (radioButtonView2.radioGroup.getChildCount() > 0) {
                    RadioGroup radioGroup2 = radioButtonView2.radioGroup;
                    radioGroup2.check(radioGroup2.getChildAt(0).getId());
                }
                // When mobileOutput.plateList is non-null, setupPlateList has already checked the
                // SELECT_PLATE choice, so this plate lands in ownPlateInput, which
                // validatePlateSelection may have hidden.
                prefillPlate(this.ownPlateInput);
            }
        } else {
            showMySelfLayout();
            RadioButtonView radioButtonView3 = this.licenseOwnerRadio;
            if (radioButtonView3.radioGroup.getChildCount() > 0) {
                RadioGroup radioGroup3 = radioButtonView3.radioGroup;
                radioGroup3.check(radioGroup3.getChildAt(0).getId());
            }
        }
        // Attached after the initial checks above, so those checks do not run the layout methods a
        // second time.
        this.licenseOwnerRadio.setOnCheckChangedListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(RadioGroup radioGroup, int i) {
                AppConnectInternal.collectOnCheckedChangeEvents(radioGroup, i);
                boolean isMyself = false;
                // Index 0 means MYSELF. Any other index, including -1 when nothing is checked,
                // switches to the OTHER layout.
                if (TrafficInsuranceEntry1VehicleActivity.this.licenseOwnerRadio.getSelectedIndex() == 0) {
                    isMyself = true;
                }
                if (isMyself) {
                    TrafficInsuranceEntry1VehicleActivity.this.showMySelfLayout();
                } else {
                    TrafficInsuranceEntry1VehicleActivity.this.showOtherPersonLayout();
                }
            }
        });
        return this.rootView;
    }

    /**
     * Copies the prefill plate only when city, letters and number are all non-null and non-empty;
     * if any part is missing, the input is left untouched. Callers reach this only when
     * prefillArgs is non-null, so it is not checked here.
     */
    private void prefillPlate(PlateInputView plateInputView) {
        if (this.prefillArgs.getLicensePlateData() != null) {
            String plateNumber = this.prefillArgs.getLicensePlateData().plateNumber;
            if (plateNumber != null && !plateNumber.isEmpty()) {
                String plateCity = this.prefillArgs.getLicensePlateData().plateCity;
                if (plateCity != null && !plateCity.isEmpty()) {
                    String plateLetters = this.prefillArgs.getLicensePlateData().plateLetters;
                    if (plateLetters != null && !plateLetters.isEmpty()) {
                        plateInputView.setPlateCity(this.prefillArgs.getLicensePlateData().plateCity);
                        plateInputView.setPlateLetters(this.prefillArgs.getLicensePlateData().plateLetters);
                        plateInputView.setPlateNumbers(this.prefillArgs.getLicensePlateData().plateNumber);
                    }
                }
            }
        }
    }

    @Override
    public final IntValued getHowToType() {
        return HowToType.HOW_TO_TYPE_TRAFFIC_INSURANCE;
    }

    /**
     * Runs at start and each time the licence radio goes back to index 0. Each run rebuilds the
     * plate radio and pickers and drops the vehicle section left from an earlier continue
     * response.
     */
    final void showMySelfLayout() {
        this.whoWant = WhoWant.MYSELF;
        this.mySelfPartContainer.setVisibility(View.VISIBLE);
        this.otherPart1Container.setVisibility(View.GONE);
        this.otherPart2Container.setVisibility(View.GONE);
        this.otherPart3Container.setVisibility(View.GONE);
        this.sharedPart1Container.setVisibility(View.GONE);
        this.modelYearSelector.clear();
        this.carBrandSelector.clear();
        this.carModelSelector.clear();
        this.vehicleUseTypeSelector.clear();
        this.vehicleSectionShown = false;
        // The identity comes from mobileOutput and is display-only. The MYSELF requests send no
        // ID, name or surname.
        this.tcknView.setValueText(this.mobileOutput.tckn);
        this.nameView.setValueText(this.mobileOutput.name);
        this.surnameView.setValueText(this.mobileOutput.surname);
        // With showCustAddress false the selector is hidden, and both isSubmitReady and onSubmit
        // skip the address.
        if (this.mobileOutput.showCustAddress) {
            setupAddressSelector(this.mobileOutput);
        } else {
            this.addressSelector.setVisibility(View.GONE);
        }
        setupPlateList();
    }

    private void setupAddressSelector(TrafficInsuranceEntry1VehicleMobileOutput trafficInsuranceEntry1VehicleMobileOutput) {
        // A non-empty list wires the selector to the list-based selection screen for customer
        // addresses. An empty list instead makes a tap show the no-address dialog.
        // onActivityResult calls this again after a new address list arrives.
        if (trafficInsuranceEntry1VehicleMobileOutput.showCustAddress && !trafficInsuranceEntry1VehicleMobileOutput.customerAddressListOutput.isEmpty()) {
            this.addressSelector.setDataSource(trafficInsuranceEntry1VehicleMobileOutput.customerAddressListOutput);
            ActivityHelper.setupSelector(this, this.addressSelector, RowTypeConstants.CUSTOM_SELECTION, CustomSelectionTypeEnum.CUSTOM_SELECTION_CUSTOMER_ADDRESS_TYPE.getValue(), new BaseRecyclerViewAdapter.ListContainerModel(false, "", trafficInsuranceEntry1VehicleMobileOutput.customerAddressListOutput, ""), "cs//applications/insurance/trafficinsurance/addressSeleciton");
            return;
        }
        this.addressSelector.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AppConnectInternal.collectButtonClickEvent(view);
                TrafficInsuranceEntry1VehicleActivity.this.clearContentFocus();
                TrafficInsuranceEntry1VehicleActivity.showNoAddressDialog(TrafficInsuranceEntry1VehicleActivity.this);
            }
        });
    }

    /**
     * setupPlateRadio must run first, because the indexOfValue calls below read plateInfoItems.
     */
    private void setupPlateList() {
        setupPlateRadio();
        // A non-null saved plate list enables the SELECT_PLATE choice backed by a picker. Without
        // one, the child found for ADD_NEW_PLATE is checked instead, or child 0 if that value is
        // absent.
        if (this.mobileOutput.plateList != null) {
            this.plateListItems = ComboItemMapper.toComboItems(this.mobileOutput.plateList);
            this.plateListPicker = new ComboPickerDialog(this, this.plateListItems);
            this.plateListPicker.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
                @Override
                public final void onItemSelected(int i, Object obj) {
                    if (obj instanceof ComboItem) {
                        ComboItem comboItem = (ComboItem) obj;
                        TrafficInsuranceEntry1VehicleActivity.this.plateSelector.setValueText(comboItem.displayName);
                        TrafficInsuranceEntry1VehicleActivity.this.plateSelector.setDataObject(comboItem);
                        // Choosing another saved plate after the continue step hides the vehicle
                        // section and clears its selectors. The next submit press then sends a
                        // fresh continue request for the new plate.
                        if (TrafficInsuranceEntry1VehicleActivity.this.vehicleSectionShown) {
                            TrafficInsuranceEntry1VehicleActivity.this.sharedPart1Container.setVisibility(View.GONE);
                            TrafficInsuranceEntry1VehicleActivity.this.plateErrorViewForMyself.setVisibility(View.GONE);
                            TrafficInsuranceEntry1VehicleActivity.this.plateErrorViewForOther.setVisibility(View.GONE);
                            TrafficInsuranceEntry1VehicleActivity.this.vehicleSectionShown = false;
                            TrafficInsuranceEntry1VehicleActivity.this.modelYearSelector.clear();
                            TrafficInsuranceEntry1VehicleActivity.this.carBrandSelector.clear();
                            TrafficInsuranceEntry1VehicleActivity.this.carModelSelector.clear();
                            TrafficInsuranceEntry1VehicleActivity.this.vehicleUseTypeSelector.clear();
                        }
                    }
                }
            });
            this.plateSelector.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    AppConnectInternal.collectButtonClickEvent(view);
                    TrafficInsuranceEntry1VehicleActivity.this.clearContentFocus();
                    // No picker dialog is shown while the activity is stopped; the same guard
                    // appears on every picker in this class.
                    if (TrafficInsuranceEntry1VehicleActivity.this.activityStatus != ActivityStatus.STOPPED) {
                        TrafficInsuranceEntry1VehicleActivity.this.plateListPicker.show();
                    }
                }
            });
            // May preselect a plate (the only entry, or one flagged as selected) without firing
            // the picker listener above.
            populateSelector(this.plateSelector, this.plateListItems);
            RadioButtonView radioButtonView = this.plateChooseRadio;
            // indexOfValue gives the item index, and doubling it gives the radio child to check.
            // If SELECT_PLATE is the third item (index 2), child 4 is checked, but only when the
            // group has more than 4 children. If the value is absent, child 0 is checked.
            int indexOfValue = indexOfValue(this.plateInfoItems, this.selectPlateValue) * 2;
            if (radioButtonView.radioGroup.getChildCount() > indexOfValue) {
                RadioGroup radioGroup = radioButtonView.radioGroup;
                radioGroup.check(radioGroup.getChildAt(indexOfValue).getId());
            }
            // Applies the SELECT_PLATE visibility and validator directly, without relying on the
            // radio's change listener to fire.
            validatePlateSelection();
            return;
        }
        RadioButtonView radioButtonView2 = this.plateChooseRadio;
        int indexOfValue2 = indexOfValue(this.plateInfoItems, this.addNewPlateValue) * 2;
        if (radioButtonView2.radioGroup.getChildCount() > indexOfValue2) {
            RadioGroup radioGroup2 = radioButtonView2.radioGroup;
            radioGroup2.check(radioGroup2.getChildAt(indexOfValue2).getId());
        }
    }

    // Index of the item with the given value, or 0 when it is absent
    private static int indexOfValue(List<ComboItem> list, String str) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).displayValue.equals(str)) {
                return i;
            }
        }
        // A result of 0 cannot tell "absent" from "first item". setupOtherPlateRadio therefore
        // checks containsValue before removing by this index, while the radio-check callers fall
        // back to child 0.
        return 0;
    }

    /**
     * True when any item's displayValue equals str exactly (case-sensitive). Used before
     * indexOfValue where a wrong index 0 would remove the wrong item.
     */
    private static boolean containsValue(List<ComboItem> list, String str) {
        for (ComboItem comboItem : list) {
            if (comboItem.displayValue.equals(str)) {
                return true;
            }
        }
        return false;
    }

    private void setupPlateRadio() {
        // plateInfoItems keeps the full MYSELF list. setupOtherPlateRadio builds its own list from
        // the same source and removes SELECT_PLATE from it.
        this.plateInfoItems = ComboItemMapper.toComboItems(this.mobileOutput.plateInformationList);
        this.plateChooseRadio.setDataObject(this.plateInfoItems);
        this.plateChooseRadio.setOnCheckChangedListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(RadioGroup radioGroup, int i) {
                AppConnectInternal.collectOnCheckedChangeEvents(radioGroup, i);
                // Any change first re-applies visibility and validators, then drops the vehicle
                // section and the plate messages. For OTHER it also drops the detail containers,
                // because the continue response behind them no longer fits the plate choice.
                TrafficInsuranceEntry1VehicleActivity.this.validatePlateSelection();
                TrafficInsuranceEntry1VehicleActivity.this.sharedPart1Container.setVisibility(View.GONE);
                if (TrafficInsuranceEntry1VehicleActivity.this.whoWant != WhoWant.MYSELF) {
                    TrafficInsuranceEntry1VehicleActivity.this.otherPart2Container.setVisibility(View.GONE);
                    TrafficInsuranceEntry1VehicleActivity.this.otherPart3Container.setVisibility(View.GONE);
                }
                TrafficInsuranceEntry1VehicleActivity.this.plateErrorViewForMyself.setVisibility(View.GONE);
                TrafficInsuranceEntry1VehicleActivity.this.plateErrorViewForOther.setVisibility(View.GONE);
                TrafficInsuranceEntry1VehicleActivity.this.vehicleSectionShown = false;
                TrafficInsuranceEntry1VehicleActivity.this.modelYearSelector.clear();
                TrafficInsuranceEntry1VehicleActivity.this.carBrandSelector.clear();
                TrafficInsuranceEntry1VehicleActivity.this.carModelSelector.clear();
                TrafficInsuranceEntry1VehicleActivity.this.vehicleUseTypeSelector.clear();
            }
        });
    }

    private void validatePlateSelection() {
        RadioButtonView radioButtonView = this.plateChooseRadio;
        // When nothing is checked, the result is an empty string. It matches none of the three
        // values, so visibility and validators stay as they were.
        int selectedIndex = radioButtonView.getSelectedIndex();
        String str;
        if (selectedIndex >= 0) {
            str = radioButtonView.items.get(selectedIndex).displayValue;
        } else {
            str = "";
        }
        if (this.addNewPlateValue.equals(str)) {
            this.ownPlateInput.setVisibility(View.VISIBLE);
            this.plateSelector.setVisibility(View.GONE);
            // Validators are cleared before each add because this runs on every change of the
            // plate choice, so repeated calls keep a single PlateNumberValidator on the input.
            this.ownPlateInput.clearValidators();
            this.ownPlateInput.addValidator(new PlateNumberValidator(getResources().getString(R.string.plate_required_err), getResources().getString(R.string.plate_validation_err)));
        } else if (this.noPlateValue.equals(str)) {
            this.ownPlateInput.setVisibility(View.GONE);
            this.plateSelector.setVisibility(View.GONE);
        } else if (this.selectPlateValue.equals(str)) {
            this.ownPlateInput.setVisibility(View.GONE);
            this.plateSelector.setVisibility(View.VISIBLE);
            this.plateSelector.clearValidators();
            this.plateSelector.addValidator(new Validator(getResources().getString(R.string.please_enter)));
        }
    }

    private void setupOtherPlateRadio() {
        // Rebuilt from plateInformationList each time the OTHER layout is shown, so the removal
        // below applies to a fresh list every time.
        this.otherPlateInfoItems = ComboItemMapper.toComboItems(this.mobileOutput.plateInformationList);
        // Selecting a saved plate is only possible for one's own vehicle
        if (containsValue(this.otherPlateInfoItems, this.selectPlateValue)) {
            int indexOfValue = indexOfValue(this.otherPlateInfoItems, this.selectPlateValue);
            if (this.otherPlateInfoItems.size() > indexOfValue) {
                this.otherPlateInfoItems.remove(indexOfValue);
            }
        }
        this.otherPlateChooseRadio.setDataObject(this.otherPlateInfoItems);
        RadioButtonView radioButtonView = this.otherPlateChooseRadio;
        // Same index-times-two mapping as for the MYSELF radio. If ADD_NEW_PLATE is the first
        // item, or absent, child 0 is checked.
        int indexOfValue2 = indexOfValue(this.otherPlateInfoItems, this.addNewPlateValue) * 2;
        if (radioButtonView.radioGroup.getChildCount() > indexOfValue2) {
            RadioGroup radioGroup = radioButtonView.radioGroup;
            radioGroup.check(radioGroup.getChildAt(indexOfValue2).getId());
        }
        // The plate validator is reset here and again whenever ADD_NEW_PLATE is checked, so
        // exactly one PlateNumberValidator stays attached.
        this.otherPersonPlateInput.clearValidators();
        this.otherPersonPlateInput.addValidator(new PlateNumberValidator(getResources().getString(R.string.plate_required_err), getResources().getString(R.string.plate_validation_err)));
        this.otherPlateChooseRadio.setOnCheckChangedListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(RadioGroup radioGroup, int i) {
                AppConnectInternal.collectOnCheckedChangeEvents(radioGroup, i);
                RadioButtonView radioButtonView = TrafficInsuranceEntry1VehicleActivity.this.otherPlateChooseRadio;
                int selectedIndex = radioButtonView.getSelectedIndex();
                String str;
                if (selectedIndex >= 0) {
                    str = radioButtonView.items.get(selectedIndex).displayValue;
                } else {
                    str = "";
                }
                if (TrafficInsuranceEntry1VehicleActivity.this.addNewPlateValue.equals(str)) {
                    TrafficInsuranceEntry1VehicleActivity.this.otherPersonPlateInput.setVisibility(View.VISIBLE);
                    TrafficInsuranceEntry1VehicleActivity.this.otherPersonPlateInput.clearValidators();
                    TrafficInsuranceEntry1VehicleActivity.this.otherPersonPlateInput.addValidator(new PlateNumberValidator(TrafficInsuranceEntry1VehicleActivity.this.getResources().getString(R.string.plate_required_err), TrafficInsuranceEntry1VehicleActivity.this.getResources().getString(R.string.plate_validation_err)));
                } else if (TrafficInsuranceEntry1VehicleActivity.this.noPlateValue.equals(str)) {
                    TrafficInsuranceEntry1VehicleActivity.this.otherPersonPlateInput.setVisibility(View.GONE);
                }
                TrafficInsuranceEntry1VehicleActivity.this.sharedPart1Container.setVisibility(View.GONE);
                if (TrafficInsuranceEntry1VehicleActivity.this.whoWant != WhoWant.MYSELF) {
                    TrafficInsuranceEntry1VehicleActivity.this.otherPart2Container.setVisibility(View.GONE);
                    TrafficInsuranceEntry1VehicleActivity.this.otherPart3Container.setVisibility(View.GONE);
                }
                TrafficInsuranceEntry1VehicleActivity.this.plateErrorViewForMyself.setVisibility(View.GONE);
                TrafficInsuranceEntry1VehicleActivity.this.plateErrorViewForOther.setVisibility(View.GONE);
                TrafficInsuranceEntry1VehicleActivity.this.vehicleSectionShown = false;
                TrafficInsuranceEntry1VehicleActivity.this.modelYearSelector.clear();
                TrafficInsuranceEntry1VehicleActivity.this.carBrandSelector.clear();
                TrafficInsuranceEntry1VehicleActivity.this.carModelSelector.clear();
                TrafficInsuranceEntry1VehicleActivity.this.vehicleUseTypeSelector.clear();
            }
        });
    }

    final void showOtherPersonLayout() {
        // whoWant is set first so that any listener fired during the setup below already sees
        // OTHER.
        this.whoWant = WhoWant.OTHER;
        this.mySelfPartContainer.setVisibility(View.GONE);
        this.otherPart1Container.setVisibility(View.VISIBLE);
        this.otherTcknInput.hideError();
        this.birthdayPicker.hideError();
        // Hides the detail containers and clears the vehicle selectors left from an earlier
        // continue response; the flag is lowered separately on the next line.
        hideOptionalViews();
        this.vehicleSectionShown = false;
        setupOtherPlateRadio();
        this.otherTcknInput.addValidator(new Validator(getResources().getString(R.string.please_enter)));
        this.otherTcknInput.setOnTextChangedListener(new SimpleInputView.OnTextChangedListener() {
            @Override
            public final void onTextChanged2() {
                // Once the section is shown, any edit that makes the ID differ from lastTckn (or
                // any edit when no continue request has recorded one) hides the details and
                // vehicle section and lowers the flag. It returns before validation, so the birth
                // date handling waits for the next edit.
                if (TrafficInsuranceEntry1VehicleActivity.this.vehicleSectionShown
                        && (TrafficInsuranceEntry1VehicleActivity.this.lastTckn == null
                        || !TrafficInsuranceEntry1VehicleActivity.this.lastTckn.equals(TrafficInsuranceEntry1VehicleActivity.this.otherTcknInput.getValue()))) {
                    TrafficInsuranceEntry1VehicleActivity.hideOptionalViewsOf(TrafficInsuranceEntry1VehicleActivity.this);
                    TrafficInsuranceEntry1VehicleActivity.this.vehicleSectionShown = false;
                    return;
                }
                // Reached when the section is hidden, or when it is shown and the ID still equals
                // lastTckn. In both cases a valid ID goes to handleTcknChanged and the flag is
                // lowered, so the next submit press runs the continue step again.
                if (TrafficInsuranceEntry1VehicleActivity.this.otherTcknInput.validate()) {
                    TrafficInsuranceEntry1VehicleActivity.handleTcknChanged(TrafficInsuranceEntry1VehicleActivity.this);
                    TrafficInsuranceEntry1VehicleActivity.this.vehicleSectionShown = false;
                }
            }
        });
    }

    /**
     * Hides the OTHER detail containers, the vehicle section and both plate messages, and clears
     * the vehicle selectors. It leaves mySelfPartContainer, otherPart1Container and
     * vehicleSectionShown alone, so callers lower the flag themselves.
     */
    private void hideOptionalViews() {
        this.otherPart2Container.setVisibility(View.GONE);
        this.otherPart3Container.setVisibility(View.GONE);
        this.sharedPart1Container.setVisibility(View.GONE);
        this.plateErrorViewForMyself.setVisibility(View.GONE);
        this.plateErrorViewForOther.setVisibility(View.GONE);
        this.modelYearSelector.clear();
        this.carBrandSelector.clear();
        this.carModelSelector.clear();
        this.vehicleUseTypeSelector.clear();
    }

    final void setupModelPicker() {
        // Needs modelListOutput set; setupVehicleSelectors fills it from continueOutput before
        // calling this.
        this.modelItems = ComboItemMapper.toComboItems(this.modelListOutput.modelList);
        this.modelPicker = new ComboPickerDialog(this, this.modelItems);
        this.modelPicker.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
            @Override
            public final void onItemSelected(int i, Object obj) {
                if (obj instanceof ComboItem) {
                    ComboItem comboItem = (ComboItem) obj;
                    TrafficInsuranceEntry1VehicleActivity.this.carModelSelector.setValueText(comboItem.displayName);
                    TrafficInsuranceEntry1VehicleActivity.this.carModelSelector.setDataObject(comboItem);
                }
                // Picking a model starts the use type request. A model preselected by
                // populateSelector below does not start it, because that call bypasses this
                // listener.
                if (TrafficInsuranceEntry1VehicleActivity.selectedObjectOf(TrafficInsuranceEntry1VehicleActivity.this.carModelSelector) != null) {
                    TrafficInsuranceEntry1VehicleActivity.this.loadUseTypeList();
                }
            }
        });
        this.carModelSelector.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AppConnectInternal.collectButtonClickEvent(view);
                TrafficInsuranceEntry1VehicleActivity.this.clearContentFocus();
                if (TrafficInsuranceEntry1VehicleActivity.this.activityStatus != ActivityStatus.STOPPED) {
                    TrafficInsuranceEntry1VehicleActivity.this.modelPicker.show();
                }
            }
        });
        populateSelector(this.carModelSelector, this.modelItems);
    }

    // Preselects the only item, or the item marked as selected
    private static void populateSelector(SelectorView selectorView, List<ComboItem> list) {
        if (list != null) {
            if (!list.isEmpty()) {
                if (list.size() == 1) {
                    selectorView.setValueText(list.get(0).displayName);
                    selectorView.setDataObject(list.get(0));
                    return;
                }
                for (ComboItem comboItem : list) {
                    if (comboItem.selectedItem) {
                        selectorView.setValueText(comboItem.displayName);
                        selectorView.setDataObject(comboItem);
                    }
                }
            }
        }
    }

    final void setupVehicleUseTypePicker() {
        // Cleared first so a use type picked for an earlier model does not survive a new list. No
        // populateSelector call follows, so even a one-item list is not preselected.
        this.vehicleUseTypeSelector.clear();
        this.vehicleUseTypeItems = ComboItemMapper.toComboItems(this.continueOutput.vehicleUseTypesList);
        this.useTypePicker = new ComboPickerDialog(this, this.vehicleUseTypeItems);
        this.useTypePicker.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
            @Override
            public final void onItemSelected(int i, Object obj) {
                if (obj instanceof ComboItem) {
                    ComboItem comboItem = (ComboItem) obj;
                    TrafficInsuranceEntry1VehicleActivity.this.vehicleUseTypeSelector.setValueText(comboItem.displayName);
                    TrafficInsuranceEntry1VehicleActivity.this.vehicleUseTypeSelector.setDataObject(comboItem);
                }
            }
        });
        this.vehicleUseTypeSelector.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AppConnectInternal.collectButtonClickEvent(view);
                TrafficInsuranceEntry1VehicleActivity.this.clearContentFocus();
                if (TrafficInsuranceEntry1VehicleActivity.this.activityStatus != ActivityStatus.STOPPED) {
                    TrafficInsuranceEntry1VehicleActivity.this.useTypePicker.show();
                }
            }
        });
    }

    final void loadUseTypeList() {
        // Use types depend on both model and year. If either is missing, the selector is hidden
        // and the flag cleared, so isSubmitReady and onSubmit skip the use type.
        if (this.carModelSelector.getDataObject() != null && this.modelYearSelector.getDataObject() != null) {
            TrafficInsuranceEntry1VehicleUseTypeListMobileInput trafficInsuranceEntry1VehicleUseTypeListMobileInput = new TrafficInsuranceEntry1VehicleUseTypeListMobileInput();
            trafficInsuranceEntry1VehicleUseTypeListMobileInput.model = ((ComboItem) this.carModelSelector.getDataObject()).getDisplayValue();
            trafficInsuranceEntry1VehicleUseTypeListMobileInput.modelYear = ((ComboItem) this.modelYearSelector.getDataObject()).getDisplayValue();
            // Like every request in this class, the launcher holds the activity through a
            // WeakReference.
            new ServiceLauncher(new WeakReference<>(this)).launch(trafficInsuranceEntry1VehicleUseTypeListMobileInput, new TrafficInsuranceVehicleUseTypeListService(), new ServiceLauncher.SuccessCallback() {
                @Override
                public final void onSuccess(BaseOutputBean baseOutputBean) {
                    TrafficInsuranceEntry1VehicleActivity.this.useTypeOutput = (TrafficInsuranceEntry1VehicleUseTypeListMobileOutput) baseOutputBean;
                    // The three fields are written into continueOutput, so isSubmitReady and
                    // onSubmit follow the newest use type list and flag rather than those from the
                    // continue response.
                    TrafficInsuranceEntry1VehicleActivity.this.continueOutput.vehicleType = TrafficInsuranceEntry1VehicleActivity.this.useTypeOutput.vehicleType;
                    TrafficInsuranceEntry1VehicleActivity.this.continueOutput.vehicleUseTypesList = TrafficInsuranceEntry1VehicleActivity.this.useTypeOutput.vehicleUseTypesList;
                    TrafficInsuranceEntry1VehicleActivity.this.continueOutput.showVehicleUseTypesList = TrafficInsuranceEntry1VehicleActivity.this.useTypeOutput.showVehicleUseTypesList;
                    if (TrafficInsuranceEntry1VehicleActivity.this.continueOutput.showVehicleUseTypesList) {
                        TrafficInsuranceEntry1VehicleActivity.this.vehicleUseTypeSelector.setVisibility(View.VISIBLE);
                        TrafficInsuranceEntry1VehicleActivity.setupVehicleUseTypePickerOf(TrafficInsuranceEntry1VehicleActivity.this);
                        TrafficInsuranceEntry1VehicleActivity.refocusView(TrafficInsuranceEntry1VehicleActivity.this.vehicleUseTypeSelector);
                        return;
                    }
                    // When the server reports that no use type is needed, the selector is hidden.
                    // Because the flag was copied into continueOutput above, validation and the
                    // request skip it.
                    TrafficInsuranceEntry1VehicleActivity.this.vehicleUseTypeSelector.setVisibility(View.GONE);
                }
            }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
            return;
        }
        this.vehicleUseTypeSelector.setVisibility(View.GONE);
        this.continueOutput.showVehicleUseTypesList = false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only successful results are handled. Any other result code leaves the address selector
        // as it was.
        if (resultCode == RESULT_OK) {
            if (requestCode == 13) {
                // The selection screen hands back its choice through SessionStore under the
                // CardSelectionKeys entries, not through the Intent. The selector is updated only
                // when both the address and its container are present.
                CustomerAddressMobileOutput customerAddressMobileOutput = (CustomerAddressMobileOutput) SessionStore.get(CardSelectionKeys.SELECTED_ITEM);
                int selectedIndex = ((Integer) SessionStore.get(CardSelectionKeys.SELECTED_INDEX)).intValue();
                Object dataSource = SessionStore.get(CardSelectionKeys.SELECTED_CONTAINER);
                if (customerAddressMobileOutput != null && dataSource != null) {
                    this.addressSelector.setDataSource(dataSource);
                    this.addressSelector.setDataObject(customerAddressMobileOutput);
                    this.addressSelector.setSelectedIndex(selectedIndex);
                    // The visible text joins the address type text and the address with one space,
                    // so type T and address A show as "T A".
                    this.addressSelector.setValueText(String.format("%s %s", customerAddressMobileOutput.addressTypeText, customerAddressMobileOutput.address));
                    return;
                }
            } else if (requestCode == 96) {
                // A new address arrives as a complete list in SessionStore. It replaces
                // mobileOutput's list, and setupAddressSelector runs again, so a list that was
                // empty can now open the selection screen.
                this.mobileOutput.customerAddressListOutput = ((InstantNewAddressMobileOutput) SessionStore.get("INSTANT_NEW_ADDRESS_OUTPUT_OP_TAG")).addressList;
                setupAddressSelector(this.mobileOutput);
            }
        }
    }

    @Override
    public final void applySavedData(BaseOutputBean baseOutputBean, BaseOutputBean baseOutputBean2) {
        super.applySavedData(baseOutputBean, baseOutputBean2);
        // createContentView and showMySelfLayout read these two fields, so this must run before the view
        // is built. A null prefillArgs means no prefill.
        this.mobileOutput = (TrafficInsuranceEntry1VehicleMobileOutput) baseOutputBean;
        this.prefillArgs = (CarInformationPrefillCustomArgs) baseOutputBean2;
    }

    /**
     * Maps each district to a ComboItem (ilce_adi to displayName, itemValue to displayValue,
     * selected to the preselect flag) and builds a new picker. It needs districtListOutput to be
     * set. No populateSelector call follows, so no district is preselected here.
     */
    static void setupDistrictPicker(TrafficInsuranceEntry1VehicleActivity trafficInsuranceEntry1VehicleActivity) {
        List<DistrictMobileOutput> districtList = trafficInsuranceEntry1VehicleActivity.districtListOutput.districtList;
        ArrayList<ComboItem> list = new ArrayList<>();
        for (int i = 0; i < districtList.size(); i++) {
            ComboItem comboItem = new ComboItem();
            comboItem.setDisplayName(districtList.get(i).ilce_adi);
            comboItem.setDisplayValue(districtList.get(i).itemValue);
            comboItem.setSelectedItem(districtList.get(i).selected);
            list.add(comboItem);
        }
        trafficInsuranceEntry1VehicleActivity.districtItems = list;
        trafficInsuranceEntry1VehicleActivity.districtPicker = new ComboPickerDialog(trafficInsuranceEntry1VehicleActivity, trafficInsuranceEntry1VehicleActivity.districtItems);
        trafficInsuranceEntry1VehicleActivity.districtPicker.setItemSelectListener(new TrafficInsuranceEntry1VehicleActivity$17(trafficInsuranceEntry1VehicleActivity));
        trafficInsuranceEntry1VehicleActivity.otherDistrictSelector.setOnClickListener(new TrafficInsuranceEntry1VehicleActivity$20(trafficInsuranceEntry1VehicleActivity));
    }

    static void loadDistricts(TrafficInsuranceEntry1VehicleActivity trafficInsuranceEntry1VehicleActivity) {
        // Without a chosen city, no request is sent and the district list stays as it was. The
        // request carries the city item's displayValue.
        if (trafficInsuranceEntry1VehicleActivity.otherCitySelector.getDataObject() != null) {
            DistrictListMobileInput districtListMobileInput = new DistrictListMobileInput();
            districtListMobileInput.selectedCity = ((ComboItem) trafficInsuranceEntry1VehicleActivity.otherCitySelector.getDataObject()).getDisplayValue();
            new ServiceLauncher(new WeakReference<>(trafficInsuranceEntry1VehicleActivity)).launch(districtListMobileInput, new DistrictListMobileOutputBinding(), new TrafficInsuranceEntry1VehicleActivity$16(trafficInsuranceEntry1VehicleActivity), null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
        }
    }

    /**
     * Final check before onSubmit. The branches mirror isSectionValid and add the fields that only
     * exist after the continue step: the customer address, the other person's names or title and
     * address, the vehicle year, brand and model, and the use type when continueOutput asks for
     * it.
     */
    static boolean isSubmitReady(TrafficInsuranceEntry1VehicleActivity trafficInsuranceEntry1VehicleActivity) {
        String str = "";
        boolean valid;
        if (trafficInsuranceEntry1VehicleActivity.whoWant == WhoWant.MYSELF) {
            RadioButtonView radioButtonView = trafficInsuranceEntry1VehicleActivity.plateChooseRadio;
            int selectedIndex = radioButtonView.getSelectedIndex();
            if (selectedIndex >= 0) {
                str = radioButtonView.items.get(selectedIndex).displayValue;
            }
            if (trafficInsuranceEntry1VehicleActivity.addNewPlateValue.equals(str)) {
                valid = trafficInsuranceEntry1VehicleActivity.ownPlateInput.validate();
            } else if (trafficInsuranceEntry1VehicleActivity.selectPlateValue.equals(str)) {
                valid = trafficInsuranceEntry1VehicleActivity.plateSelector.validate();
            } else {
                valid = true;
            }
            // The customer address is required only when showCustAddress is set. The continue step
            // does not check it.
            if (trafficInsuranceEntry1VehicleActivity.mobileOutput.showCustAddress) {
                valid = valid && trafficInsuranceEntry1VehicleActivity.addressSelector.validate();
            }
        } else {
            // The birth date passes when handleTcknChanged has hidden the picker, or when it is
            // visible and valid. A picker that is merely INVISIBLE fails.
            valid = trafficInsuranceEntry1VehicleActivity.otherTcknInput.validate()
                    && (trafficInsuranceEntry1VehicleActivity.birthdayPicker.getVisibility() == View.GONE
                    || trafficInsuranceEntry1VehicleActivity.birthdayPicker.getVisibility() == View.VISIBLE && trafficInsuranceEntry1VehicleActivity.birthdayPicker.validate());
            RadioButtonView radioButtonView2 = trafficInsuranceEntry1VehicleActivity.otherPlateChooseRadio;
            int selectedIndex2 = radioButtonView2.getSelectedIndex();
            String str2 = selectedIndex2 >= 0 ? radioButtonView2.items.get(selectedIndex2).displayValue : str;
            if (trafficInsuranceEntry1VehicleActivity.addNewPlateValue.equals(str2)) {
                valid = valid && trafficInsuranceEntry1VehicleActivity.otherPersonPlateInput.validate();
            }
            // Name and surname are checked only for a TCKN-type person with editable names, and
            // the title only for a non-TCKN person with an editable title. Masked, disabled fields
            // are never validated, even if validators from an earlier response remain on them.
            if (trafficInsuranceEntry1VehicleActivity.continueOutput.anotherPersonIdIsTCKN) {
                if (trafficInsuranceEntry1VehicleActivity.continueOutput.nameSurnameEditable) {
                    valid = valid && trafficInsuranceEntry1VehicleActivity.otherNameInput.validate()
                            && trafficInsuranceEntry1VehicleActivity.otherSurnameInput.validate();
                }
            } else if (trafficInsuranceEntry1VehicleActivity.continueOutput.corporateTitleEditable) {
                valid = valid && trafficInsuranceEntry1VehicleActivity.otherCorporateTitleInput.validate();
            }
            if (trafficInsuranceEntry1VehicleActivity.continueOutput.showAnotherPersonAddress) {
                valid = valid && trafficInsuranceEntry1VehicleActivity.otherAddressTypeSelector.validate()
                        && trafficInsuranceEntry1VehicleActivity.otherCitySelector.validate()
                        && trafficInsuranceEntry1VehicleActivity.otherDistrictSelector.validate()
                        && trafficInsuranceEntry1VehicleActivity.otherAddressInput.validate();
            }
        }
        // The && chain stops at the first failure, so later fields are not validated on this press
        // and only the first failing field runs its check.
        boolean vehicleValid = valid && trafficInsuranceEntry1VehicleActivity.modelYearSelector.validate()
                && trafficInsuranceEntry1VehicleActivity.carBrandSelector.validate()
                && trafficInsuranceEntry1VehicleActivity.carModelSelector.validate();
        // The flag may have been replaced by loadUseTypeList after the continue response, so the
        // use type is required only if the newest use type response asks for it.
        if (trafficInsuranceEntry1VehicleActivity.continueOutput.showVehicleUseTypesList) {
            return vehicleValid && trafficInsuranceEntry1VehicleActivity.vehicleUseTypeSelector.validate();
        }
        return vehicleValid;
    }

    @Override
    public final void onSubmit() {
        super.onSubmit();
        // The click handler calls this only after isSubmitReady passes. The casts below read the
        // data objects of the selectors it validated.
        TrafficInsuranceEntry1VehicleCompleteMobileInput trafficInsuranceEntry1VehicleCompleteMobileInput = new TrafficInsuranceEntry1VehicleCompleteMobileInput();
        String str = "";
        if (this.whoWant == WhoWant.MYSELF) {
            trafficInsuranceEntry1VehicleCompleteMobileInput.licenseType = "K";
            RadioButtonView radioButtonView = this.plateChooseRadio;
            int selectedIndex = radioButtonView.getSelectedIndex();
            if (selectedIndex >= 0) {
                str = radioButtonView.items.get(selectedIndex).displayValue;
            }
            if (this.noPlateValue.equals(str)) {
                trafficInsuranceEntry1VehicleCompleteMobileInput.carHasNoPlate = true;
            } else if (this.selectPlateValue.equals(str)) {
                // submitContinue takes the plate by indexing mobileOutput.plateList with the
                // picker's selectedIndex. Here it comes from the selector's data object, which
                // populateSelector may also have set.
                trafficInsuranceEntry1VehicleCompleteMobileInput.plateItemValue = ((ComboItem) this.plateSelector.getDataObject()).getDisplayValue();
            } else if (this.addNewPlateValue.equals(str)) {
                trafficInsuranceEntry1VehicleCompleteMobileInput.plateItemValue = buildOwnPlateValue();
            }
            // Only the chosen address's itemValue is sent, not its text.
            if (this.mobileOutput.showCustAddress) {
                trafficInsuranceEntry1VehicleCompleteMobileInput.selectedAddresItemValue = ((CustomerAddressMobileOutput) this.addressSelector.getDataObject()).itemValue;
            }
        } else {
            trafficInsuranceEntry1VehicleCompleteMobileInput.licenseType = "B";
            trafficInsuranceEntry1VehicleCompleteMobileInput.tcknOrTaxNo = this.otherTcknInput.getValue();
            // Sent as read from the picker, including when handleTcknChanged has hidden it.
            trafficInsuranceEntry1VehicleCompleteMobileInput.dateOfBirth = this.birthdayPicker.getValue();
            RadioButtonView radioButtonView2 = this.otherPlateChooseRadio;
            int selectedIndex2 = radioButtonView2.getSelectedIndex();
            if (selectedIndex2 >= 0) {
                str = radioButtonView2.items.get(selectedIndex2).displayValue;
            }
            if (this.noPlateValue.equals(str)) {
                trafficInsuranceEntry1VehicleCompleteMobileInput.carHasNoPlate = true;
            } else if (this.addNewPlateValue.equals(str)) {
                trafficInsuranceEntry1VehicleCompleteMobileInput.plateItemValue = buildOtherPlateValue();
            }
            if (this.continueOutput.anotherPersonIdIsTCKN) {
                if (this.continueOutput.nameSurnameEditable) {
                    trafficInsuranceEntry1VehicleCompleteMobileInput.nameForOther = this.otherNameInput.getValue();
                    trafficInsuranceEntry1VehicleCompleteMobileInput.surnameForOther = this.otherSurnameInput.getValue();
                }
            } else if (this.continueOutput.corporateTitleEditable) {
                trafficInsuranceEntry1VehicleCompleteMobileInput.corporateTitleForOther = this.otherCorporateTitleInput.getValue();
            }
            if (this.continueOutput.showAnotherPersonAddress) {
                trafficInsuranceEntry1VehicleCompleteMobileInput.addressTypeForOther = ((ComboItem) this.otherAddressTypeSelector.getDataObject()).getDisplayValue();
                trafficInsuranceEntry1VehicleCompleteMobileInput.cityForOther = ((ComboItem) this.otherCitySelector.getDataObject()).getDisplayValue();
                trafficInsuranceEntry1VehicleCompleteMobileInput.districtForOther = ((ComboItem) this.otherDistrictSelector.getDataObject()).getDisplayValue();
                trafficInsuranceEntry1VehicleCompleteMobileInput.addressTextForOther = this.otherAddressInput.getValue();
            }
        }
        // The vehicle fields are shared by both owners. Each sends the chosen item's displayValue,
        // not its displayName.
        trafficInsuranceEntry1VehicleCompleteMobileInput.brand = ((ComboItem) this.carBrandSelector.getDataObject()).getDisplayValue();
        trafficInsuranceEntry1VehicleCompleteMobileInput.model = ((ComboItem) this.carModelSelector.getDataObject()).getDisplayValue();
        trafficInsuranceEntry1VehicleCompleteMobileInput.modelYear = ((ComboItem) this.modelYearSelector.getDataObject()).getDisplayValue();
        if (this.continueOutput.showVehicleUseTypesList) {
            trafficInsuranceEntry1VehicleCompleteMobileInput.vehicleUseType = ((ComboItem) this.vehicleUseTypeSelector.getDataObject()).getDisplayValue();
        }
        // Launches the complete request to the entry2product route and finishes this activity; no
        // output object is passed along.
        new AccountDetailNavigator(new WeakReference<>(this)).launchServiceAndFinish("cs//appl/insurance/trafficinsurance/entry2product", (BaseInputBean) trafficInsuranceEntry1VehicleCompleteMobileInput, (BaseOutputBean) null);
    }

    // Plate parts are joined with '\u00b1' between the city code and the letters
    private String buildOtherPlateValue() {
        // Each part is trimmed, and the letters are upper-cased with the Turkish locale, which
        // turns "i" into "İ" rather than "I". City "34", letters "ab" and number "123" give
        // "34±AB123".
        return this.otherPersonPlateInput.cityEditText.getText().toString().trim() + "\u00b1" + this.otherPersonPlateInput.letterEditText.getText().toString().toUpperCase(new Locale("tr", "TR")).trim() + this.otherPersonPlateInput.numberEditText.getText().toString().trim();
    }

    private String buildOwnPlateValue() {
        // Same format as buildOtherPlateValue, read from ownPlateInput for the MYSELF flow.
        return this.ownPlateInput.cityEditText.getText().toString().trim() + "\u00b1" + this.ownPlateInput.letterEditText.getText().toString().toUpperCase(new Locale("tr", "TR")).trim() + this.ownPlateInput.numberEditText.getText().toString().trim();
    }

    /**
     * First-step check. For MYSELF it validates only the plate field that matches the checked
     * choice. For OTHER it validates the ID, the birth date when visible and the plate for
     * ADD_NEW_PLATE. Names, titles and addresses wait for isSubmitReady.
     */
    static boolean isSectionValid(TrafficInsuranceEntry1VehicleActivity trafficInsuranceEntry1VehicleActivity) {
        String str = "";
        if (trafficInsuranceEntry1VehicleActivity.whoWant == WhoWant.MYSELF) {
            RadioButtonView radioButtonView = trafficInsuranceEntry1VehicleActivity.plateChooseRadio;
            int selectedIndex = radioButtonView.getSelectedIndex();
            if (selectedIndex >= 0) {
                str = radioButtonView.items.get(selectedIndex).displayValue;
            }
            if (trafficInsuranceEntry1VehicleActivity.addNewPlateValue.equals(str)) {
                return trafficInsuranceEntry1VehicleActivity.ownPlateInput.validate();
            }
            if (trafficInsuranceEntry1VehicleActivity.selectPlateValue.equals(str)) {
                return trafficInsuranceEntry1VehicleActivity.plateSelector.validate();
            }
        } else {
            boolean valid = trafficInsuranceEntry1VehicleActivity.otherTcknInput.validate()
                    && (trafficInsuranceEntry1VehicleActivity.birthdayPicker.getVisibility() == View.GONE
                    || trafficInsuranceEntry1VehicleActivity.birthdayPicker.getVisibility() == View.VISIBLE && trafficInsuranceEntry1VehicleActivity.birthdayPicker.validate());
            RadioButtonView radioButtonView2 = trafficInsuranceEntry1VehicleActivity.otherPlateChooseRadio;
            int selectedIndex2 = radioButtonView2.getSelectedIndex();
            String str2 = selectedIndex2 >= 0 ? radioButtonView2.items.get(selectedIndex2).displayValue : str;
            if (!trafficInsuranceEntry1VehicleActivity.addNewPlateValue.equals(str2)) {
                return valid;
            }
            return valid && trafficInsuranceEntry1VehicleActivity.otherPersonPlateInput.validate();
        }
        // MYSELF with NO_PLATE, with nothing checked or with an unknown value needs no check at
        // this step.
        return true;
    }

    static void handleTcknChanged(TrafficInsuranceEntry1VehicleActivity trafficInsuranceEntry1VehicleActivity) {
        // A 10-digit number is a tax number, which needs no birth date
        if (trafficInsuranceEntry1VehicleActivity.otherTcknInput.getValue().length() == 10) {
            trafficInsuranceEntry1VehicleActivity.birthdayPicker.hideError();
            trafficInsuranceEntry1VehicleActivity.birthdayPicker.setVisibility(View.GONE);
            return;
        }
        // The picker is shown and opened only when it has no date. If a date is already there, its
        // visibility is left as is, including GONE from an earlier 10-digit value.
        if (trafficInsuranceEntry1VehicleActivity.birthdayPicker.getValue() == null || trafficInsuranceEntry1VehicleActivity.birthdayPicker.getValue().isEmpty()) {
            trafficInsuranceEntry1VehicleActivity.otherTcknInput.clearFocus();
            trafficInsuranceEntry1VehicleActivity.birthdayPicker.setVisibility(View.VISIBLE);
            // callOnClick runs the picker's click handling as if it had been tapped, so the user
            // is prompted for the date. Focus leaves the ID input first.
            trafficInsuranceEntry1VehicleActivity.birthdayPicker.callOnClick();
        }
    }

    static void submitContinue(TrafficInsuranceEntry1VehicleActivity trafficInsuranceEntry1VehicleActivity) {
        // Old availability messages are hidden before the new request, so a message about an
        // earlier plate does not stay on screen.
        trafficInsuranceEntry1VehicleActivity.plateErrorViewForMyself.setVisibility(View.GONE);
        trafficInsuranceEntry1VehicleActivity.plateErrorViewForOther.setVisibility(View.GONE);
        TrafficInsuranceEntry1VehicleContinueMobileInput trafficInsuranceEntry1VehicleContinueMobileInput = new TrafficInsuranceEntry1VehicleContinueMobileInput();
        String str = "";
        // MYSELF sends no address at this step; the address goes only with the complete request in
        // onSubmit.
        if (trafficInsuranceEntry1VehicleActivity.whoWant == WhoWant.MYSELF) {
            trafficInsuranceEntry1VehicleContinueMobileInput.licenseType = "K";
            RadioButtonView radioButtonView = trafficInsuranceEntry1VehicleActivity.plateChooseRadio;
            int selectedIndex = radioButtonView.getSelectedIndex();
            if (selectedIndex >= 0) {
                str = radioButtonView.items.get(selectedIndex).displayValue;
            }
            if (trafficInsuranceEntry1VehicleActivity.noPlateValue.equals(str)) {
                trafficInsuranceEntry1VehicleContinueMobileInput.carHasNoPlate = true;
            } else if (trafficInsuranceEntry1VehicleActivity.selectPlateValue.equals(str)) {
                // The picker's write field is used as an index into mobileOutput.plateList, so the
                // picker items built from plateList must keep the same order and length.
                // onSubmit reads the same choice from the selector's data object instead.
                trafficInsuranceEntry1VehicleContinueMobileInput.plateItemValue = trafficInsuranceEntry1VehicleActivity.mobileOutput.plateList.get(trafficInsuranceEntry1VehicleActivity.plateListPicker.selectedIndex).displayValue;
            } else if (trafficInsuranceEntry1VehicleActivity.addNewPlateValue.equals(str)) {
                trafficInsuranceEntry1VehicleContinueMobileInput.plateItemValue = trafficInsuranceEntry1VehicleActivity.buildOwnPlateValue();
            }
        } else {
            trafficInsuranceEntry1VehicleContinueMobileInput.licenseType = "B";
            trafficInsuranceEntry1VehicleContinueMobileInput.tcknOrTaxNo = trafficInsuranceEntry1VehicleActivity.otherTcknInput.getValue();
            trafficInsuranceEntry1VehicleContinueMobileInput.dateOfBirth = trafficInsuranceEntry1VehicleActivity.birthdayPicker.getValue();
            // Recorded before the request runs, so the ID listener compares against it even if the
            // request fails.
            trafficInsuranceEntry1VehicleActivity.lastTckn = trafficInsuranceEntry1VehicleContinueMobileInput.tcknOrTaxNo;
            RadioButtonView radioButtonView2 = trafficInsuranceEntry1VehicleActivity.otherPlateChooseRadio;
            int selectedIndex2 = radioButtonView2.getSelectedIndex();
            if (selectedIndex2 >= 0) {
                str = radioButtonView2.items.get(selectedIndex2).displayValue;
            }
            if (trafficInsuranceEntry1VehicleActivity.noPlateValue.equals(str)) {
                trafficInsuranceEntry1VehicleContinueMobileInput.carHasNoPlate = true;
            } else if (trafficInsuranceEntry1VehicleActivity.addNewPlateValue.equals(str)) {
                trafficInsuranceEntry1VehicleContinueMobileInput.plateItemValue = trafficInsuranceEntry1VehicleActivity.buildOtherPlateValue();
                trafficInsuranceEntry1VehicleActivity.lastPlateValue = trafficInsuranceEntry1VehicleContinueMobileInput.plateItemValue;
            }
        }
        new ServiceLauncher(new WeakReference<>(trafficInsuranceEntry1VehicleActivity)).launch(trafficInsuranceEntry1VehicleContinueMobileInput, new TrafficInsuranceVehicleContinueService(), new TrafficInsuranceEntry1VehicleActivity$18(trafficInsuranceEntry1VehicleActivity), null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    /**
     * Makes the view non-focusable in both modes, requests focus, then makes it focusable again.
     * setupVehicleSelectors repeats the same sequence inline.
     */
    static void refocusView(View view) {
        view.setFocusable(false);
        view.setFocusableInTouchMode(false);
        view.requestFocus();
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
    }

    /**
     * z true gives the last day of the year, "31/12/" plus str; false gives the first day,
     * "01/01/" plus str. Used only for the birth date bounds.
     */
    private static String buildDateString(String str, boolean z) {
        if (z) {
            return String.format("31/12/%s", str);
        }
        return String.format("01/01/%s", str);
    }

    static void showNoAddressDialog(TrafficInsuranceEntry1VehicleActivity trafficInsuranceEntry1VehicleActivity) {
        // Warning dialog with OK and Cancel buttons. The warning-image flag is added only when the
        // dialog carries an arguments bundle.
        GTDialog dialog = GTDialog.newInstanceWithButtons(trafficInsuranceEntry1VehicleActivity.getResources().getString(R.string.warning), trafficInsuranceEntry1VehicleActivity.getResources().getString(R.string.err_no_address_define_address_hgs), GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL, GTDialog.GTDialogType.DEFAULT, trafficInsuranceEntry1VehicleActivity.getResources().getString(R.string.ok), trafficInsuranceEntry1VehicleActivity.getResources().getString(R.string.cancel));
        if (dialog.getArguments() != null) {
            dialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
        }
        dialog.buttonListener = new TrafficInsuranceEntry1VehicleActivity$24(trafficInsuranceEntry1VehicleActivity, dialog);
        if (trafficInsuranceEntry1VehicleActivity != null) {
            dialog.show(trafficInsuranceEntry1VehicleActivity.getSupportFragmentManager(), "NO_ADDRESS_ERROR_DIALOG");
        }
    }

    /**
     * Shows or hides the server's availability message under the plate field of the current owner
     * only; the other owner's message view is not touched. Needs continueOutput.
     */
    static void showAvailableInsuranceMessage(TrafficInsuranceEntry1VehicleActivity trafficInsuranceEntry1VehicleActivity) {
        if (trafficInsuranceEntry1VehicleActivity.continueOutput.showAlertAvailableInsMsg) {
            if (trafficInsuranceEntry1VehicleActivity.whoWant == WhoWant.MYSELF) {
                trafficInsuranceEntry1VehicleActivity.plateErrorViewForMyself.setValueText(trafficInsuranceEntry1VehicleActivity.continueOutput.msgAlertAvailableIns);
                trafficInsuranceEntry1VehicleActivity.plateErrorViewForMyself.setVisibility(View.VISIBLE);
                return;
            }
            trafficInsuranceEntry1VehicleActivity.plateErrorViewForOther.setValueText(trafficInsuranceEntry1VehicleActivity.continueOutput.msgAlertAvailableIns);
            trafficInsuranceEntry1VehicleActivity.plateErrorViewForOther.setVisibility(View.VISIBLE);
            return;
        }
        if (trafficInsuranceEntry1VehicleActivity.whoWant == WhoWant.MYSELF) {
            trafficInsuranceEntry1VehicleActivity.plateErrorViewForMyself.setVisibility(View.GONE);
            return;
        }
        trafficInsuranceEntry1VehicleActivity.plateErrorViewForOther.setVisibility(View.GONE);
    }

    /**
     * Builds the OTHER details from continueOutput. The ID-type flag chooses name and surname or
     * corporate title, each either editable with validators or masked and disabled. When
     * showAnotherPersonAddress is set, it also builds the address type and city pickers and puts a
     * required rule on all four address fields.
     */
    static void setupOtherPersonDetails(TrafficInsuranceEntry1VehicleActivity trafficInsuranceEntry1VehicleActivity) {
        trafficInsuranceEntry1VehicleActivity.otherPart2Container.setVisibility(View.VISIBLE);
        if (trafficInsuranceEntry1VehicleActivity.continueOutput.anotherPersonIdIsTCKN) {
            trafficInsuranceEntry1VehicleActivity.otherNameInput.setVisibility(View.VISIBLE);
            trafficInsuranceEntry1VehicleActivity.otherSurnameInput.setVisibility(View.VISIBLE);
            trafficInsuranceEntry1VehicleActivity.otherCorporateTitleInput.setVisibility(View.GONE);
            if (trafficInsuranceEntry1VehicleActivity.continueOutput.nameSurnameEditable) {
                trafficInsuranceEntry1VehicleActivity.otherNameInput.setText(trafficInsuranceEntry1VehicleActivity.continueOutput.name);
                trafficInsuranceEntry1VehicleActivity.otherSurnameInput.setText(trafficInsuranceEntry1VehicleActivity.continueOutput.surname);
                trafficInsuranceEntry1VehicleActivity.otherNameInput.clearValidators();
                trafficInsuranceEntry1VehicleActivity.otherNameInput.addValidator(new Validator(trafficInsuranceEntry1VehicleActivity.getResources().getString(R.string.please_enter)));
                trafficInsuranceEntry1VehicleActivity.otherNameInput.addValidator(new PatternValidator(TurkishTextPatternValidator.patternLetters, trafficInsuranceEntry1VehicleActivity.getResources().getString(R.string.name_input_control_regex_err)));
                Resources resources = trafficInsuranceEntry1VehicleActivity.getResources();
                // The name gets a required rule, the letters pattern from
                // TurkishTextPatternValidator, then a LengthRangeValidator2 built with bounds 3
                // and 20. Validators are cleared first, so a repeated continue response does not
                // stack them.
                LengthRangeValidator2 nameLengthValidator = new LengthRangeValidator2(3, 20, resources.getString(R.string.minLength_validator_err_msg, "3"));
                trafficInsuranceEntry1VehicleActivity.otherNameInput.addValidator(nameLengthValidator);
                trafficInsuranceEntry1VehicleActivity.otherSurnameInput.clearValidators();
                trafficInsuranceEntry1VehicleActivity.otherSurnameInput.addValidator(new Validator(trafficInsuranceEntry1VehicleActivity.getResources().getString(R.string.please_enter)));
                trafficInsuranceEntry1VehicleActivity.otherSurnameInput.addValidator(new PatternValidator(TurkishTextPatternValidator.patternLetters, trafficInsuranceEntry1VehicleActivity.getResources().getString(R.string.name_input_control_regex_err)));
                Resources resources2 = trafficInsuranceEntry1VehicleActivity.getResources();
                // The surname gets the same rules, with a LengthRangeValidator2 built with bounds
                // 2 and 32.
                LengthRangeValidator2 surnameLengthValidator = new LengthRangeValidator2(2, 32, resources2.getString(R.string.minLength_validator_err_msg, "3"));
                trafficInsuranceEntry1VehicleActivity.otherSurnameInput.addValidator(surnameLengthValidator);
            } else {
                // Non-editable details show the masked values in disabled fields. isSubmitReady
                // and onSubmit skip them whenever the matching editable flag is false.
                trafficInsuranceEntry1VehicleActivity.otherNameInput.setText(trafficInsuranceEntry1VehicleActivity.continueOutput.nameMasked);
                trafficInsuranceEntry1VehicleActivity.otherSurnameInput.setText(trafficInsuranceEntry1VehicleActivity.continueOutput.surnameMasked);
                trafficInsuranceEntry1VehicleActivity.otherNameInput.setEnabled(false);
                trafficInsuranceEntry1VehicleActivity.otherSurnameInput.setEnabled(false);
            }
        } else {
            trafficInsuranceEntry1VehicleActivity.otherNameInput.setVisibility(View.GONE);
            trafficInsuranceEntry1VehicleActivity.otherSurnameInput.setVisibility(View.GONE);
            trafficInsuranceEntry1VehicleActivity.otherCorporateTitleInput.setVisibility(View.VISIBLE);
            if (trafficInsuranceEntry1VehicleActivity.continueOutput.corporateTitleEditable) {
                trafficInsuranceEntry1VehicleActivity.otherCorporateTitleInput.setText(trafficInsuranceEntry1VehicleActivity.continueOutput.corporateTitle);
                trafficInsuranceEntry1VehicleActivity.otherCorporateTitleInput.clearValidators();
                trafficInsuranceEntry1VehicleActivity.otherCorporateTitleInput.addValidator(new Validator(trafficInsuranceEntry1VehicleActivity.getResources().getString(R.string.please_enter)));
                trafficInsuranceEntry1VehicleActivity.otherCorporateTitleInput.addValidator(new AlphanumericValidator( trafficInsuranceEntry1VehicleActivity.getResources().getString(R.string.title_input_control_regex_err)));
                String lengthMessage = trafficInsuranceEntry1VehicleActivity.getResources().getString(R.string.min_maxLength_validator_err_msg, "5", "50");
                LengthRangeValidator2 titleLengthValidator = new LengthRangeValidator2(5, 50, lengthMessage);
                // setMaxLength(50) matches the validator's upper bound, so input stops at the
                // longest accepted title.
                trafficInsuranceEntry1VehicleActivity.otherCorporateTitleInput.setMaxLength(50);
                trafficInsuranceEntry1VehicleActivity.otherCorporateTitleInput.addValidator(titleLengthValidator);
            } else {
                trafficInsuranceEntry1VehicleActivity.otherCorporateTitleInput.setText(trafficInsuranceEntry1VehicleActivity.continueOutput.corporateTitleMasked);
                trafficInsuranceEntry1VehicleActivity.otherCorporateTitleInput.setEnabled(false);
            }
        }
        if (trafficInsuranceEntry1VehicleActivity.continueOutput.showAnotherPersonAddress) {
            trafficInsuranceEntry1VehicleActivity.otherPart3Container.setVisibility(View.VISIBLE);
            // Address types are mapped by hand: addressTypeName to displayName, itemValue to
            // displayValue, and selected to the flag that populateSelector reads.
            List<AddressTypeMobileOutput> addressTypeList = trafficInsuranceEntry1VehicleActivity.continueOutput.addressTypeList;
            ArrayList<ComboItem> list = new ArrayList<>();
            for (int i = 0; i < addressTypeList.size(); i++) {
                ComboItem comboItem = new ComboItem();
                comboItem.setDisplayName(addressTypeList.get(i).addressTypeName);
                comboItem.setDisplayValue(addressTypeList.get(i).itemValue);
                comboItem.setSelectedItem(addressTypeList.get(i).selected);
                list.add(comboItem);
            }
            trafficInsuranceEntry1VehicleActivity.addressTypeItems = list;
            trafficInsuranceEntry1VehicleActivity.addressTypePicker = new ComboPickerDialog(trafficInsuranceEntry1VehicleActivity, trafficInsuranceEntry1VehicleActivity.addressTypeItems);
            trafficInsuranceEntry1VehicleActivity.addressTypePicker.setItemSelectListener(new TrafficInsuranceEntry1VehicleActivity$15(trafficInsuranceEntry1VehicleActivity));
            trafficInsuranceEntry1VehicleActivity.otherAddressTypeSelector.setOnClickListener(new TrafficInsuranceEntry1VehicleActivity$14(trafficInsuranceEntry1VehicleActivity));
            populateSelector(trafficInsuranceEntry1VehicleActivity.otherAddressTypeSelector, trafficInsuranceEntry1VehicleActivity.addressTypeItems);
            // Cities get no populateSelector call, so no city is preselected. loadDistricts sends
            // no request until a city is chosen.
            trafficInsuranceEntry1VehicleActivity.cityItems = ComboItemMapper.toComboItemsFromCities(trafficInsuranceEntry1VehicleActivity.continueOutput.cityMobileList);
            trafficInsuranceEntry1VehicleActivity.cityPicker = new ComboPickerDialog(trafficInsuranceEntry1VehicleActivity, trafficInsuranceEntry1VehicleActivity.cityItems);
            trafficInsuranceEntry1VehicleActivity.cityPicker.setItemSelectListener(new TrafficInsuranceEntry1VehicleActivity$12(trafficInsuranceEntry1VehicleActivity));
            trafficInsuranceEntry1VehicleActivity.otherCitySelector.setOnClickListener(new TrafficInsuranceEntry1VehicleActivity$11(trafficInsuranceEntry1VehicleActivity));
            // Each address selector has its validators reset, so repeated continue responses leave
            // one required rule per field.
            trafficInsuranceEntry1VehicleActivity.otherAddressTypeSelector.clearValidators();
            trafficInsuranceEntry1VehicleActivity.otherAddressTypeSelector.addValidator(new Validator(trafficInsuranceEntry1VehicleActivity.getResources().getString(R.string.please_enter)));
            trafficInsuranceEntry1VehicleActivity.otherCitySelector.clearValidators();
            trafficInsuranceEntry1VehicleActivity.otherCitySelector.addValidator(new Validator(trafficInsuranceEntry1VehicleActivity.getResources().getString(R.string.please_enter)));
            trafficInsuranceEntry1VehicleActivity.otherDistrictSelector.clearValidators();
            trafficInsuranceEntry1VehicleActivity.otherDistrictSelector.addValidator(new Validator(trafficInsuranceEntry1VehicleActivity.getResources().getString(R.string.please_enter)));
            trafficInsuranceEntry1VehicleActivity.otherAddressInput.clearValidators();
            trafficInsuranceEntry1VehicleActivity.otherAddressInput.addValidator(new Validator(trafficInsuranceEntry1VehicleActivity.getResources().getString(R.string.please_enter)));
        }
    }

    static void setupVehicleSelectors(TrafficInsuranceEntry1VehicleActivity trafficInsuranceEntry1VehicleActivity) {
        // The flag is raised before the pickers are built, so the next submit press runs
        // isSubmitReady even if one of the lists is empty.
        trafficInsuranceEntry1VehicleActivity.vehicleSectionShown = true;
        trafficInsuranceEntry1VehicleActivity.sharedPart1Container.setVisibility(View.VISIBLE);
        trafficInsuranceEntry1VehicleActivity.yearItems = ComboItemMapper.toComboItems(trafficInsuranceEntry1VehicleActivity.continueOutput.yearList);
        trafficInsuranceEntry1VehicleActivity.yearPicker = new ComboPickerDialog(trafficInsuranceEntry1VehicleActivity, trafficInsuranceEntry1VehicleActivity.yearItems);
        trafficInsuranceEntry1VehicleActivity.yearPicker.setItemSelectListener(new TrafficInsuranceEntry1VehicleActivity$28(trafficInsuranceEntry1VehicleActivity));
        trafficInsuranceEntry1VehicleActivity.modelYearSelector.setOnClickListener(new TrafficInsuranceEntry1VehicleActivity$3(trafficInsuranceEntry1VehicleActivity));
        populateSelector(trafficInsuranceEntry1VehicleActivity.modelYearSelector, trafficInsuranceEntry1VehicleActivity.yearItems);
        trafficInsuranceEntry1VehicleActivity.brandItems = ComboItemMapper.toComboItems(trafficInsuranceEntry1VehicleActivity.continueOutput.brandList);
        trafficInsuranceEntry1VehicleActivity.brandPicker = new ComboPickerDialog(trafficInsuranceEntry1VehicleActivity, trafficInsuranceEntry1VehicleActivity.brandItems);
        trafficInsuranceEntry1VehicleActivity.brandPicker.setItemSelectListener(new TrafficInsuranceEntry1VehicleActivity$4(trafficInsuranceEntry1VehicleActivity));
        trafficInsuranceEntry1VehicleActivity.carBrandSelector.setOnClickListener(new TrafficInsuranceEntry1VehicleActivity$1(trafficInsuranceEntry1VehicleActivity));
        populateSelector(trafficInsuranceEntry1VehicleActivity.carBrandSelector, trafficInsuranceEntry1VehicleActivity.brandItems);
        // When the continue response has no models, setupModelPicker is skipped and the model
        // selector keeps whatever picker and click listener it already had. A model list can still
        // arrive through loadModelList.
        if (!trafficInsuranceEntry1VehicleActivity.continueOutput.modelList.isEmpty()) {
            trafficInsuranceEntry1VehicleActivity.modelListOutput = new TrafficInsuranceEntry1VehicleModelListMobileOutput();
            trafficInsuranceEntry1VehicleActivity.modelListOutput.modelList = trafficInsuranceEntry1VehicleActivity.continueOutput.modelList;
            trafficInsuranceEntry1VehicleActivity.setupModelPicker();
        }
        // Added on every call without clearing first; these three selectors are always validated
        // in isSubmitReady.
        trafficInsuranceEntry1VehicleActivity.carBrandSelector.addValidator(new Validator(trafficInsuranceEntry1VehicleActivity.getResources().getString(R.string.please_enter)));
        trafficInsuranceEntry1VehicleActivity.carModelSelector.addValidator(new Validator(trafficInsuranceEntry1VehicleActivity.getResources().getString(R.string.please_enter)));
        trafficInsuranceEntry1VehicleActivity.modelYearSelector.addValidator(new Validator(trafficInsuranceEntry1VehicleActivity.getResources().getString(R.string.please_enter)));
        // The use type is shown only when the continue response asks for it. loadUseTypeList may
        // later change this from the use type service's answer.
        if (trafficInsuranceEntry1VehicleActivity.continueOutput.showVehicleUseTypesList) {
            trafficInsuranceEntry1VehicleActivity.vehicleUseTypeSelector.setVisibility(View.VISIBLE);
            trafficInsuranceEntry1VehicleActivity.setupVehicleUseTypePicker();
            View view = trafficInsuranceEntry1VehicleActivity.vehicleUseTypeSelector;
            view.setFocusable(false);
            view.setFocusableInTouchMode(false);
            view.requestFocus();
            view.setFocusable(true);
            view.setFocusableInTouchMode(true);
        }
    }

    /**
     * Returns the selector's getDataObject() value unchanged; callers treat null as nothing selected.
     */
    static Object selectedObjectOf(SelectorView selectorView) {
        Object selected = selectorView.getDataObject();
        if (selected != null) {
            return selected;
        }
        return null;
    }

    static void loadModelList(TrafficInsuranceEntry1VehicleActivity trafficInsuranceEntry1VehicleActivity) {
        // Models are requested only when both a brand and a year are chosen, using their
        // displayValues.
        if (trafficInsuranceEntry1VehicleActivity.carBrandSelector.getDataObject() != null && trafficInsuranceEntry1VehicleActivity.modelYearSelector.getDataObject() != null) {
            TrafficInsuranceEntry1VehicleModelListMobileInput trafficInsuranceEntry1VehicleModelListMobileInput = new TrafficInsuranceEntry1VehicleModelListMobileInput();
            trafficInsuranceEntry1VehicleModelListMobileInput.brand = ((ComboItem) trafficInsuranceEntry1VehicleActivity.carBrandSelector.getDataObject()).getDisplayValue();
            trafficInsuranceEntry1VehicleModelListMobileInput.modelYear = ((ComboItem) trafficInsuranceEntry1VehicleActivity.modelYearSelector.getDataObject()).getDisplayValue();
            new ServiceLauncher(new WeakReference<>(trafficInsuranceEntry1VehicleActivity)).launch(trafficInsuranceEntry1VehicleModelListMobileInput, new TrafficInsuranceVehicleModelListService(), new TrafficInsuranceEntry1VehicleActivity$9(trafficInsuranceEntry1VehicleActivity), null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
            return;
        }
        // With a brand or year missing, this falls through to loadUseTypeList. That method asks
        // the server only when a model and a year are both set, and otherwise hides the use type
        // selector and lowers its flag.
        trafficInsuranceEntry1VehicleActivity.loadUseTypeList();
    }
}
