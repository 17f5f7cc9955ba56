/*
 * Runs the first page of a vehicle insurance application as a staged form. It collects either the
 * user's own identity, address and plate or another person's ID number and plate, then car brand,
 * year and model, then value, equipment amounts and a no-claim plate inquiry. processStep gates
 * onSubmit: in personalInfo it calls the entry service and moves to carInfo, brand and year picks
 * feed loadCarModels, and a model pick feeds loadVehicleValue, which moves to carDetail.
 * Submitting in carDetail posts the step-2 input and navigates. List picks return through
 * onActivityResult via SessionStore, each successful response replaces the shared mobileOutput,
 * and applySavedData must run before createContentView.
 */
package com.solrotro.pfm.activity.trans.insurance.savinginsurance;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatRadioButton;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.InstantNewAddressPageInitializationParameters;
import com.solrotro.android.common.pageinitializationparameters.SavingInsurancePageInitializationParameters;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.AmountView;
import com.solrotro.android.widget.CheckBoxWithHelpButtonView;
import com.solrotro.android.widget.PlateInputView;
import com.solrotro.android.widget.PlateInputWithLoadButtonView;
import com.solrotro.android.widget.PrefilledSimpleView;
import com.solrotro.android.widget.PrefilledSimpleViewWithHeader;
import com.solrotro.android.widget.RadioButtonView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.android.widget.SimpleInputView;
import com.solrotro.android.widget.TCKNInputView;
import com.solrotro.android.widget.ViewWithErrorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.accountsandproducts.insurance.savinginsurance.SavingInsuranceEntry11MobileInput;
import com.solrotro.pfm.input.accountsandproducts.insurance.savinginsurance.SavingInsuranceEntry2MobileInput;
import com.solrotro.pfm.input.accountsandproducts.insurance.savinginsurance.SavingInsuranceVehicleModelMobileInput;
import com.solrotro.pfm.input.accountsandproducts.insurance.savinginsurance.SavingInsuranceVehicleValueMobileInput;
import com.solrotro.pfm.input.accountsandproducts.insurance.savinginsurance.SavingInsuranceVehiclePlateInquiryMobileInput;
import com.solrotro.pfm.input.profile.DistrictListMobileInput;
import com.solrotro.pfm.output.accountsandproducts.insurance.savinginsurance.SavingInsuranceEntryMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.insurance.savinginsurance.SavingInsuranceEntryStep2MobileOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.common.CustomerAddressMobileOutput;
import com.solrotro.pfm.output.common.LicensePlateOutputData;
import com.solrotro.pfm.output.instantoperation.InstantNewAddressMobileOutput;
import com.solrotro.pfm.output.profile.AddressEntryOutput;
import com.solrotro.pfm.output.profile.CityMobileOutput;
import com.solrotro.pfm.output.profile.DistrictListMobileOutput;
import com.solrotro.pfm.output.profile.DistrictMobileOutput;
import com.solrotro.pfm.viewholder.CustomSelectionListAdapterHolder;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import app.core.ActivityHelper;
import app.core.AddressEntryBinding;
import app.core.CardSelectionKeys;
import app.core.DistrictListMobileOutputBinding;
import app.core.IntValued;
import app.core.MaxValueValidator;
import app.core.RowTypeConstants;
import core.NavigationTarget;
import app.core.SavingInsuranceEntryMapping;
import app.core.SavingInsuranceEntryMobileBinding;
import app.core.SavingInsuranceEntryStep2Binding;
import app.core.SessionStore;
import app.core.AccountDetailNavigator;
import app.core.Validator;
import app.core.VehicleModelService;
import app.core.VehicleValueService;

/**
 * Implements PlateInputView.TextEditStateListener so that both plate inputs report edits through
 * onInputChanged, each tagged with the index given to it by setWhichView in onLayoutReady.
 */
public class SavingInsuranceStep1Activity extends BaseTransactionActivity implements PlateInputView.TextEditStateListener {

    /**
     * Seeds the state that createContentView reads at once: the entry output becomes mobileOutput,
     * a fresh entryInput is created, and the form starts in the own-person flow at the
     * personalInfo step. If this has not run, the entryInput and mobileOutput calls in
     * createContentView would throw.
     */
    @Override public final void applySavedData(BaseOutputBean output, BaseOutputBean secondaryOutput) {
        this.mobileOutput = (SavingInsuranceEntryMobileOutput) output;
        this.entryInput = new SavingInsuranceEntry11MobileInput();
        this.whoWant = WhoWant.myself;
        this.processStep = ProcessSteps.personalInfo;
    }

    @Override public final IntValued getHowToType() {
        return HowToType.HowToTypeSavingInsuranceApplication;
    }

    /**
     * Binds every section and widget, shows only the own-person section, and adds the mandatory
     * validators and all listeners. It may submit at once when a plate came with the entry output.
     * The returned root is what the activity displays.
     */
    @Override public final View createContentView() {
        this.contentRoot = (ViewGroup) this.getLayoutInflater().inflate(R.layout.activity_saving_insurance_step1, null);
        RadioButtonView ownerRadioButtonView = (RadioButtonView) contentRoot.findViewById(R.id.ownerRadioButtonView);
        this.contentLayout = (LinearLayout) contentRoot.findViewById(R.id.contentLayout);
        this.mySelfPart1 = (LinearLayout) contentRoot.findViewById(R.id.mySelfPart1Container);
        this.mySelfPart1.setTag(R.id.has_validatable_components, true);
        this.personalIdView = (PrefilledSimpleViewWithHeader) contentRoot.findViewById(R.id.personalIdPrefilledView);
        this.namePrefilledView = (PrefilledSimpleViewWithHeader) contentRoot.findViewById(R.id.namePrefilledView);
        this.surnamePrefilledView = (PrefilledSimpleViewWithHeader) contentRoot.findViewById(R.id.surnamePrefilledView);

        this.addressSelector = (SelectorView) contentRoot.findViewById(R.id.addressSelectorView);
        this.plateChooseRadio = (RadioButtonView) contentRoot.findViewById(R.id.plateChooseRadioView);
        this.plateListSelector = (SelectorView) contentRoot.findViewById(R.id.plateListSelectorView);
        this.otherPlateInput = (PlateInputView) contentRoot.findViewById(R.id.otherPlateInputView);
        this.otherPart1 = (LinearLayout) contentRoot.findViewById(R.id.otherPart1Container);
        this.otherPart1.setTag(R.id.has_validatable_components, true);
        this.tcknInput = (TCKNInputView) contentRoot.findViewById(R.id.otherPersonTCInputView);
        this.otherPlateChooseRadio = (RadioButtonView) contentRoot.findViewById(R.id.otherPlateChooseRadioView);
        this.otherPersonPlateInput = (PlateInputView) contentRoot.findViewById(R.id.otherPersonPlateInputView);
        this.otherPart2 = (LinearLayout) contentRoot.findViewById(R.id.otherPart2Container);
        this.otherPart2.setTag(R.id.has_validatable_components, true);
        this.otherNamePrefilledView = (PrefilledSimpleViewWithHeader) contentRoot.findViewById(R.id.otherNamePrefilledView);
        this.otherSurnamePrefilledView = (PrefilledSimpleViewWithHeader) contentRoot.findViewById(R.id.otherSurnamePrefilledView);
        this.otherCitySelector = (SelectorView) contentRoot.findViewById(R.id.otherCitySelectorView);
        this.otherDistrictSelector = (SelectorView) contentRoot.findViewById(R.id.otherDistrictSelectorView);
        this.sharedPart1 = (LinearLayout) contentRoot.findViewById(R.id.sharedContainerPart1);
        this.sharedPart1.setTag(R.id.has_validatable_components, true);
        this.carBrandSelector = (SelectorView) contentRoot.findViewById(R.id.carBrandSelectorView);
        this.carModelYearSelector = (SelectorView) contentRoot.findViewById(R.id.carModelYearSelectorView);
        this.carModelSelector = (SelectorView) contentRoot.findViewById(R.id.carModelSelectorView);
        this.sharedPart2 = (LinearLayout) contentRoot.findViewById(R.id.sharedContainerPart2);
        this.sharedPart2.setTag(R.id.has_validatable_components, true);
        this.carDetailInfoLabel = (PrefilledSimpleViewWithHeader) contentRoot.findViewById(R.id.carDetailInfoPrefilledLabel);
        this.carEstimatedLabel = (PrefilledSimpleViewWithHeader) contentRoot.findViewById(R.id.carEstimatedPrefilledLabel);
        this.sharedPart3 = (LinearLayout) contentRoot.findViewById(R.id.sharedContainerPart3);
        this.sharedPart3.setTag(R.id.has_validatable_components, true);
        this.scathelessCheckBox = (CheckBoxWithHelpButtonView) contentRoot.findViewById(R.id.scathelessDiscountCheckBoxView);
        this.lpgCheckBox = (CheckBoxWithHelpButtonView) contentRoot.findViewById(R.id.carHasLPGCehckBoxView);
        this.confCheckBox = (CheckBoxWithHelpButtonView) contentRoot.findViewById(R.id.carHasConfCheckBoxView);
        this.confAmountContainer = (LinearLayout) contentRoot.findViewById(R.id.carHasConfAmountContainer);
        this.soundAmountView = (AmountView) contentRoot.findViewById(R.id.soundEquAmountView);
        this.otherAmountView = (AmountView) contentRoot.findViewById(R.id.otherEquAmountView);
        this.confAmountContainer.setTag(R.id.has_validatable_components, true);
        this.noclaimContainer = (LinearLayout) contentRoot.findViewById(R.id.noclaimDiscountContainer);
        this.claimsBonusView = (PrefilledSimpleView) contentRoot.findViewById(R.id.claims_bonus_prefilled_simple_control);
        this.plateControl = (PlateInputWithLoadButtonView) contentRoot.findViewById(R.id.plate_control);
        // clearView blanks a PrefilledSimpleView only when canReset is set. With this flag on, the
        // inquiry message in this view is wiped whenever a reset reaches it.
        claimsBonusView.setCanReset(true);
        // The load button on the no-claim plate control runs a plate inquiry. Nothing is sent
        // unless plateControl.validate() passes. The request carries the owner flag from
        // entryInput and the three plate parts as typed.
        this.plateControl.setLoadingButtonClickedListener(new PlateInputWithLoadButtonView.LoadingButtonClickListener() {
            @Override public void onLoadingButtonClick() {
                SavingInsuranceVehiclePlateInquiryMobileInput input = new SavingInsuranceVehiclePlateInquiryMobileInput();
                if (plateControl.validate()) {
                    input.cardLicenseOwner = entryInput.isCarLicenseOwner();
                    LicensePlateOutputData platePart = new LicensePlateOutputData();
                    platePart.plateCity = plateControl.plateCityInput.getText().toString();
                    platePart.plateLetters = plateControl.plateLettersInput.getText().toString();
                    platePart.plateNumber = plateControl.plateNumbersInput.getText().toString();
                    input.plakaNo = platePart;

                    AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference<>(SavingInsuranceStep1Activity.this));
                    launcher.launch(input, new SavingInsuranceEntryMapping(), new ServiceLauncher.SuccessCallback() {
                                @Override
                                public void onSuccess(BaseOutputBean output) {
                                    if (output != null) {
                                        // The inquiry response replaces mobileOutput, so help
                                        // texts and later reads use this response from now on.
                                        mobileOutput = (SavingInsuranceEntryMobileOutput) output;

                                        // Only a failed inquiry recolors the label, which is the
                                        // first child of the view's first row. isError1 selects
                                        // the error color, and any other failure gets a different
                                        // color resource. A successful inquiry leaves the color as
                                        // it was.
                                        if (!mobileOutput.isInquiryOk()) {
                                            if (mobileOutput.isError1()) {
                                                ((TextView) ((((RelativeLayout) claimsBonusView.getChildAt(0)).getChildAt(0))))
                                                        .setTextColor(ContextCompat.getColor(SavingInsuranceStep1Activity.this, R.color.errorLabel));
                                            } else {
                                                ((TextView) ((((RelativeLayout) claimsBonusView.getChildAt(0)).getChildAt(0))))
                                                        .setTextColor(ContextCompat.getColor(SavingInsuranceStep1Activity.this, 2131493135));
                                            }
                                        }
                                        // The inquiry message is shown whether or not the inquiry
                                        // succeeded.
                                        claimsBonusView.setValueText(mobileOutput.getInquiryMessage());
                                    }
                                }
                            }, null,
                            ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                }
            }
        });
        // The form opens in the own-person flow, so the owner flag starts as true to match whoWant
        // set in applySavedData.
        entryInput.setCarLicenseOwner(true);

        // Only the own-person section starts visible. The other-person and car sections are shown
        // by the service callbacks as the steps advance.
        mySelfPart1.setVisibility(View.VISIBLE);
        otherPart1.setVisibility(View.GONE);
        otherPart2.setVisibility(View.GONE);
        sharedPart1.setVisibility(View.GONE);
        sharedPart2.setVisibility(View.GONE);
        sharedPart3.setVisibility(View.GONE);
        confAmountContainer.setVisibility(View.GONE);
        noclaimContainer.setVisibility(View.GONE);
        // Moving down from the ID number field goes straight to the other person's plate input.
        tcknInput.getEditText().setNextFocusDownId(R.id.otherPersonPlateInputView);

        // Validator lists may be null on these widgets, so each is created on demand before the
        // mandatory-field validator with the common message is added. The same pattern covers the
        // two plate-choice radios.
        if (tcknInput.validators == null) {
            tcknInput.validators = new ArrayList<>();
        }
        tcknInput.validators.add(new Validator(getResources().getString(R.string.common_mandatory)));
        if (otherPlateChooseRadio.validators == null) {
            otherPlateChooseRadio.validators = new ArrayList<>();
        }
        otherPlateChooseRadio.validators.add(new Validator(getResources().getString(R.string.common_mandatory)));
        if (plateChooseRadio.validators == null) {
            plateChooseRadio.validators = new ArrayList<>();
        }
        plateChooseRadio.validators.add(new Validator(getResources().getString(R.string.common_mandatory)));

        // Editing the ID number after the entry call has moved the flow past personalInfo sends
        // the other-person flow back to that step. Later sections are hidden and cleared, so the
        // next submit queries the entry service again with the new number.
        this.tcknInput.setOnTextChangedListener(new SimpleInputView.OnTextChangedListener() {

            @Override public void onTextChanged2() {
                if (processStep != ProcessSteps.personalInfo) {
                    showOtherPersonalStep();
                }
            }

        });

        // Any change of the other person's plate choice restarts at personalInfo and hides and
        // clears the second other-person section and the car sections. The button tag then decides
        // the plate input: radio0 shows it, radio1 hides and clears it.
        otherPlateChooseRadio.setOnCheckChangedListener(new RadioGroup.OnCheckedChangeListener() {

            @Override public void onCheckedChanged(RadioGroup group, int checkedId) {

                processStep = ProcessSteps.personalInfo;
                otherPart2.setVisibility(View.GONE);
                clearViewGroup(otherPart2);
                clearFields();

                View btn = group.findViewById(checkedId);
                if (((String) btn.getTag()).equalsIgnoreCase("radio0")) {
                    otherPersonPlateInput.setVisibility(View.VISIBLE);
                } else if (((String) btn.getTag()).equalsIgnoreCase("radio1")) {
                    otherPersonPlateInput.setVisibility(View.GONE);
                    clearView(otherPersonPlateInput);
                }
            }
        });

        // Each change of owner restarts at personalInfo and asks the entry service again with no
        // input. The response replaces mobileOutput only inside the callback, so the populate
        // calls below use mobileOutput as it stands when this handler runs.
        ownerRadioButtonView.setOnCheckChangedListener(new RadioGroup.OnCheckedChangeListener() {

            @Override public void onCheckedChanged(RadioGroup group, int checkedId) {
                View button = group.findViewById(checkedId);
                processStep = ProcessSteps.personalInfo;

                new ServiceLauncher(new WeakReference<>(SavingInsuranceStep1Activity.this)).launch(null, new SavingInsuranceEntryMobileBinding(),
                        new ServiceLauncher.SuccessCallback() {
                            @Override
                            public void onSuccess(BaseOutputBean output) {
                                if (output != null) {
                                    mobileOutput = (SavingInsuranceEntryMobileOutput) output;
                                }
                            }
                        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);

                // The radio0 tag selects the own-person flow. It turns the owner flag on, swaps
                // the sections and clears what the other flow had filled. It then refills
                // identity, addresses and saved plates from mobileOutput.
                if (((String) button.getTag()).equalsIgnoreCase("radio0")) {

                    whoWant = WhoWant.myself;
                    entryInput.setCarLicenseOwner(true);
                    mySelfPart1.setVisibility(View.VISIBLE);
                    otherPart1.setVisibility(View.GONE);
                    otherPart2.setVisibility(View.GONE);
                    clearViewGroup(otherPart1);
                    clearViewGroup(otherPart2);
                    clearFields();

                    populateIdentity(mobileOutput);
                    populateAddresses(mobileOutput);
                    populatePlates(mobileOutput);

                } else if (((String) button.getTag()).equalsIgnoreCase("radio1")) {

                    // The other-person flow turns the owner flag off and shows only its first
                    // section. It then builds the plate choice list with the second label first
                    // and the No label second. selectIndex(0) picks the first entry, and onSubmit
                    // treats index 0 as having a plate.
                    whoWant = WhoWant.other;
                    entryInput.setCarLicenseOwner(false);
                    otherPart1.setVisibility(View.VISIBLE);
                    otherPart2.setVisibility(View.GONE);
                    mySelfPart1.setVisibility(View.GONE);
                    clearViewGroup(otherPart2);
                    clearViewGroup(mySelfPart1);
                    clearFields();
                    List<ComboItem> items = new ArrayList<ComboItem>();
                    ComboItem item = new ComboItem();
                    item.setDisplayName(getResources().getString(R.string.Common_Label_No));
                    item.setDisplayValue(getResources().getString(R.string.Common_Label_No));
                    item.setSelectedItem(true);
                    ComboItem item2 = new ComboItem();
                    item2.setDisplayName(getResources().getString(2131104847));
                    item2.setDisplayValue(getResources().getString(2131104847));
                    items.add(item2);
                    items.add(item);
                    otherPlateChooseRadio.setDataObject(items);
                    otherPlateChooseRadio.selectIndex(0);
                }
            }
        });

        // The choice is recognised by the button text compared with the localized labels, not by
        // index. Whichever option is picked, the car sections are cleared and the flow returns to
        // personalInfo.
        this.plateChooseRadio.setOnCheckChangedListener(new RadioGroup.OnCheckedChangeListener() {

            @Override public void onCheckedChanged(RadioGroup group, int checkedId) {
                clearFields();
                processStep = ProcessSteps.personalInfo;
                View button = group.findViewById(checkedId);
                // Clearing plateOutput drops any plate from an earlier choice. It is set again
                // only by the Yes prefill below or by a pick from the plate list, and onSubmit
                // rebuilds it from the manual input when plateSkipped is false.
                plateOutput = null;
                if (((AppCompatRadioButton) button).getText().equals(getResources().getString(R.string.Common_Label_HasNoPlate))) {
                    // The Common_Label_HasNoPlate option hides manual entry and offers the saved
                    // plate list when there is one. With an empty or missing list, the car is
                    // recorded as having no plate.
                    entryInput.setCarHasAPlate(true);
                    plateSkipped = true;
                    otherPlateInput.setVisibility(View.GONE);
                    clearView(otherPlateInput);
                    if (mobileOutput.getPlateMobileList() != null && mobileOutput.getPlateMobileList().size() > 0) {
                        plateListSelector.setVisibility(View.VISIBLE);
                    } else {
                        plateSkipped = true;
                        entryInput.setCarHasAPlate(false);
                    }
                } else if (((AppCompatRadioButton) button).getText().equals(getResources().getString(R.string.Common_Label_Yes))) {
                    // Yes switches to manual plate entry. When the entry output carries a plate,
                    // that plate prefills the three input parts and is copied into plateOutput.
                    plateSkipped = false;
                    entryInput.setCarHasAPlate(true);
                    plateListSelector.setVisibility(View.GONE);
                    clearView(plateListSelector);
                    otherPlateInput.setVisibility(View.VISIBLE);
                    if (mobileOutput.getPlaka() != null) {
                        otherPlateInput.setDataObject(mobileOutput.getPlaka());
                        otherPlateInput.setPlateCity(mobileOutput.getPlaka().plateCity);
                        otherPlateInput.setPlateLetters(mobileOutput.getPlaka().plateLetters);
                        otherPlateInput.setPlateNumbers(mobileOutput.getPlaka().plateNumber);
                        plateOutput = new LicensePlateOutputData();
                        plateOutput.plateCity = mobileOutput.getPlaka().plateCity;
                        plateOutput.plateLetters = mobileOutput.getPlaka().plateLetters;
                        plateOutput.plateNumber = mobileOutput.getPlaka().plateNumber;
                    }
                } else if (((AppCompatRadioButton) button).getText().equals(getResources().getString(R.string.Common_Label_No))) {
                    // No records the car as plate-less and hides and clears both the plate list
                    // and the manual input.
                    plateSkipped = true;
                    entryInput.setCarHasAPlate(false);
                    plateListSelector.setVisibility(View.GONE);
                    otherPlateInput.setVisibility(View.GONE);
                    clearView(plateListSelector);
                    clearView(otherPlateInput);
                }
            }
        });

        // Each help button reads its text from mobileOutput at click time, so it shows whatever
        // the latest service response carried. When that text is null, it falls back to the
        // generic field-info string. The conf, scatheless and estimated-value buttons below work
        // the same way.
        this.lpgCheckBox.setOnHelpButtonClickedListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                String message = mobileOutput.getLpgParamHelpText();
                showInfoDialog(getResources().getString(R.string.common_info_title),
                        message != null ? message : getResources().getString(R.string.common_field_info));
            }
        });

        this.confCheckBox.setOnHelpButtonClickedListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                String message = mobileOutput.getConfHelpText();

                showInfoDialog(getResources().getString(R.string.common_info_title),
                        message != null ? message : getResources().getString(R.string.common_field_info));
            }
        });

        this.scathelessCheckBox.setOnHelpButtonClickedListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                String message = mobileOutput.getHasarsizlikHelpText();

                showInfoDialog(getResources().getString(R.string.common_info_title),
                        message != null ? message : getResources().getString(R.string.common_field_info));
            }
        });

        this.carEstimatedLabel.setOnHelpButtonClicked(new PrefilledSimpleViewWithHeader.HelpButtonListener() {
            @Override
            public void onHelpClicked() {
                String message = mobileOutput.getCarEstimatedValueHelpText();

                showInfoDialog(getResources().getString(R.string.common_info_title),
                        message != null ? message : getResources().getString(R.string.common_field_info));
            }
        });

        // Checking the extra equipment box clears the amount fields before showing them, so
        // earlier amounts never reappear. Unchecking only hides them; onSubmit sends amounts only
        // while the box is checked.
        this.confCheckBox.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    clearViewGroup(confAmountContainer);
                    confAmountContainer.setVisibility(View.VISIBLE);
                } else {
                    confAmountContainer.setVisibility(View.GONE);
                }
                // Requesting focus on the added sink view and then clearing it takes focus away
                // from the field that held it. The same pair follows every section change in this
                // class.
                focusSink.requestFocus();
                focusSink.clearFocus();
            }
        });

        // One watcher is shared by all four amount edit texts and decides after each edit which
        // amounts are mandatory. If exactly one amount is non-zero, that one is required and
        // validated and the other may stay empty. Otherwise both are required. For example, sound
        // 500 with other 0 validates only sound.
        TextWatcher amountEditTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // presetValue on the max validators follows the current amounts. Both validators
                // are created in loadVehicleValue.
                soundMaxValidator.presetValue = soundAmountView.getAmount();
                otherMaxValidator.presetValue = otherAmountView.getAmount();

                if (soundAmountView.getAmount().compareTo(BigDecimal.ZERO) != 0 && otherAmountView.getAmount().compareTo(BigDecimal.ZERO) == 0) {
                    soundAmountView.setAllowEmpty(false);
                    soundAmountView.setIsValidatableComponent(true);
                    otherAmountView.setAllowEmpty(true);
                    otherAmountView.setIsValidatableComponent(false);
                } else if (soundAmountView.getAmount().compareTo(BigDecimal.ZERO) == 0 && otherAmountView.getAmount().compareTo(BigDecimal.ZERO) != 0) {
                    soundAmountView.setAllowEmpty(true);
                    soundAmountView.setIsValidatableComponent(false);
                    otherAmountView.setAllowEmpty(false);
                    otherAmountView.setIsValidatableComponent(true);
                } else {
                    soundAmountView.setAllowEmpty(false);
                    soundAmountView.setIsValidatableComponent(true);
                    otherAmountView.setAllowEmpty(false);
                    otherAmountView.setIsValidatableComponent(true);
                }
            }
        };

        // The watcher is attached to both the first and second edit text of each AmountView, so a
        // change in either part re-evaluates the rule.
        this.soundAmountView.getFirstGBEditText().addTextChangedListener(amountEditTextWatcher);
        this.soundAmountView.getSecondGBEditText().addTextChangedListener(amountEditTextWatcher);
        this.otherAmountView.getFirstGBEditText().addTextChangedListener(amountEditTextWatcher);
        this.otherAmountView.getSecondGBEditText().addTextChangedListener(amountEditTextWatcher);

        // This follows the same pattern as the equipment box: checking clears and shows the
        // no-claim section, and unchecking only hides it.
        this.scathelessCheckBox.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    clearViewGroup(noclaimContainer);
                    noclaimContainer.setVisibility(View.VISIBLE);
                } else {
                    noclaimContainer.setVisibility(View.GONE);
                }
                focusSink.requestFocus();
                focusSink.clearFocus();
            }
        });

        // When the user has no saved plate list but the entry output carries
        // getPlateFromNotification, that plate fills the manual input and onSubmit runs at once.
        // With the default own-person flow and plateSkipped false, that submit reads the plate
        // back from these inputs.
        if (otherPlateInput != null) {
            if (mobileOutput.getPlateMobileList() == null || mobileOutput.getPlateMobileList().size() <= 0) {
                if (mobileOutput.getPlateFromNotification() != null) {
                    otherPlateInput.setPlateCity(mobileOutput.getPlateFromNotification().plateCity);
                    otherPlateInput.setPlateLetters(mobileOutput.getPlateFromNotification().plateLetters);
                    otherPlateInput.setPlateNumbers(mobileOutput.getPlateFromNotification().plateNumber);
                    onSubmit();
                }
            }
        }

        return this.contentRoot;
    }

    private ViewGroup contentRoot;
    /**
     * Current stage of the form; onSubmit acts only in personalInfo and carDetail. Service
     * callbacks move it forward to carInfo and carDetail, and the reset helpers and change
     * handlers set it back to personalInfo or carInfo.
     */
    ProcessSteps processStep;
    /**
     * Chooses the onSubmit branch: myself sends the address, other sends the ID number, city and
     * district.
     */
    WhoWant whoWant;
    private LinearLayout contentLayout;
    LinearLayout mySelfPart1;
    private SelectorView addressSelector;
    private RadioButtonView plateChooseRadio;
    SelectorView plateListSelector;
    PlateInputView otherPlateInput;
    LinearLayout otherPart1;
    private TCKNInputView tcknInput;
    RadioButtonView otherPlateChooseRadio;
    PlateInputView otherPersonPlateInput;
    LinearLayout otherPart2;
    private SelectorView otherCitySelector;
    SelectorView otherDistrictSelector;
    LinearLayout sharedPart1;
    private SelectorView carBrandSelector;
    private SelectorView carModelYearSelector;
    SelectorView carModelSelector;
    LinearLayout sharedPart2;
    LinearLayout sharedPart3;
    LinearLayout noclaimContainer;
    LinearLayout confAmountContainer;
    private CheckBoxWithHelpButtonView lpgCheckBox;
    private CheckBoxWithHelpButtonView scathelessCheckBox;
    private CheckBoxWithHelpButtonView confCheckBox;
    AmountView soundAmountView;
    AmountView otherAmountView;
    PlateInputWithLoadButtonView plateControl;
    PrefilledSimpleView claimsBonusView;
    /**
     * Latest service response. It is replaced by the entry, plate inquiry, model and vehicle value
     * calls, and the help buttons, list resets and value caps read from it.
     */
    SavingInsuranceEntryMobileOutput mobileOutput;
    /**
     * One request object reused across entry submits. The owner flag, plate and ID number set on
     * it persist until overwritten.
     */
    SavingInsuranceEntry11MobileInput entryInput;
    /**
     * loadCarModels runs only when both brand and year are picked. clearFields and a new year pick
     * reset these flags.
     */
    boolean brandSelected;
    boolean yearSelected;
    String brandValue;
    BigDecimal modelYear;
    String modelValue;
    /**
     * Plate sent with the own-person entry request. It comes from the saved plate list, the
     * service prefill, or the manual input at submit time.
     */
    LicensePlateOutputData plateOutput;
    /**
     * When true, onSubmit does not read the manual plate input and sends plateOutput as it stands,
     * which may be null. It defaults to false.
     */
    boolean plateSkipped;
    /**
     * Remain null until the first vehicle value response. loadVehicleValue uses the null sound
     * validator to detect the first load, and the amount watcher updates both validators'
     * presetValue.
     */
    MaxValueValidator soundMaxValidator;
    MaxValueValidator otherMaxValidator;
    /**
     * City and district are sent only by the other-person carDetail submit, and addressValue only
     * by the own-person one.
     */
    private String cityValue;
    private String districtValue;
    private String addressValue;

    // Layout Items
    private PrefilledSimpleViewWithHeader namePrefilledView;
    private PrefilledSimpleViewWithHeader surnamePrefilledView;
    private PrefilledSimpleViewWithHeader otherNamePrefilledView;
    private PrefilledSimpleViewWithHeader otherSurnamePrefilledView;
    private PrefilledSimpleViewWithHeader carDetailInfoLabel;
    private PrefilledSimpleViewWithHeader carEstimatedLabel;
    private PrefilledSimpleViewWithHeader personalIdView;

    /**
     * Kept so the result handlers can reset list contents. A new year restores brandList.list, and
     * new picks null out modelList.list.
     */
    private BaseRecyclerViewAdapter.ListContainerModel yearList;
    private BaseRecyclerViewAdapter.ListContainerModel brandList;
    private BaseRecyclerViewAdapter.ListContainerModel modelList;
    /**
     * Focusable plain view appended to contentLayout in modifyContentView. Handlers focus and then
     * clear it to take focus off inputs.
     */
    View focusSink;

    /**
     * Adds the focus sink to contentLayout, so it needs createContentView to have bound
     * contentLayout first.
     */
    @Override protected final void modifyContentView(View contentView) {
        super.modifyContentView(contentView);
        this.focusSink = new View(this);
        this.focusSink.setFocusable(true);
        this.focusSink.setFocusableInTouchMode(true);

        this.contentLayout.addView(this.focusSink);
    }

    /**
     * Wires the two plate inputs, builds the plate choice options, fills identity, addresses and
     * saved plates from mobileOutput, and sets both amount views to TL and not empty.
     */
    @Override
    protected final void onLayoutReady(final Bundle savedInstanceState) {
        super.onLayoutReady(savedInstanceState);

        otherPlateInput.setTransformationMethod(null);
        // Index 0 marks the own plate input and index 1 the other person's, and onInputChanged
        // routes on these values.
        otherPlateInput.setWhichView(0);
        otherPlateInput.setTextEditStateListener(this);

        otherPersonPlateInput.setWhichView(1);
        otherPersonPlateInput.setTransformationMethod(null);
        otherPersonPlateInput.setTextEditStateListener(this);

        // With saved plates, three options are offered (Common_Label_HasNoPlate, Yes, No) and none
        // is preselected, so the mandatory validator makes the user choose. Without saved plates,
        // only Yes and No are offered and Yes is preselected.
        if (mobileOutput.getPlateMobileList() != null && mobileOutput.getPlateMobileList().size() > 0) {
            List<ComboItem> platePossibilities = new ArrayList<ComboItem>();
            ComboItem item = new ComboItem();
            item.setDisplayName(getResources().getString(R.string.Common_Label_HasNoPlate));
            item.setDisplayValue(getResources().getString(R.string.Common_Label_HasNoPlate));

            ComboItem item2 = new ComboItem();
            item2.setDisplayName(getResources().getString(R.string.Common_Label_Yes));
            item2.setDisplayValue(getResources().getString(R.string.Common_Label_Yes));

            ComboItem item3 = new ComboItem();
            item3.setDisplayName(getResources().getString(R.string.Common_Label_No));
            item3.setDisplayValue(getResources().getString(R.string.Common_Label_No));
            platePossibilities.add(item);
            platePossibilities.add(item2);
            platePossibilities.add(item3);
            this.plateChooseRadio.setDataObject(platePossibilities);
        } else {
            List<ComboItem> platePossibilities = new ArrayList<ComboItem>();
            ComboItem item = new ComboItem();
            item.setDisplayName(getResources().getString(R.string.Common_Label_Yes));
            item.setDisplayValue(getResources().getString(R.string.Common_Label_Yes));
            item.setSelectedItem(true);

            ComboItem item2 = new ComboItem();
            item2.setDisplayName(getResources().getString(R.string.Common_Label_No));
            item2.setDisplayValue(getResources().getString(R.string.Common_Label_No));
            platePossibilities.add(item);
            platePossibilities.add(item2);
            this.plateChooseRadio.setDataObject(platePossibilities);
            this.plateChooseRadio.selectIndex(0);
        }

        populateIdentity(mobileOutput);
        populateAddresses(mobileOutput);
        populatePlates(mobileOutput);

        soundAmountView.setCurrency("TL");
        soundAmountView.setAllowEmpty(false);

        otherAmountView.setCurrency("TL");
        otherAmountView.setAllowEmpty(false);
    }

    /**
     * Called when a plate input reports an edit. Index 0 (own plate) steps back via
     * showSharedPersonalStep and index 1 (other person's plate) via showOtherPersonalStep. Any
     * other index is ignored.
     */
    @Override
    public final void onInputChanged(int committingMaskedEdittext) {
        if (committingMaskedEdittext == 0) {
            showSharedPersonalStep();
        } else if (committingMaskedEdittext == 1) {
            showOtherPersonalStep();
        }
    }

    /**
     * Does nothing while already at personalInfo. Otherwise it steps back and hides every car
     * section, clearing sharedPart1 and sharedPart2. sharedPart3 is only hidden here;
     * loadVehicleValue clears it when it is shown again.
     */
    private void showSharedPersonalStep() {
        if (processStep != ProcessSteps.personalInfo) {
            processStep = ProcessSteps.personalInfo;
            sharedPart1.setVisibility(View.GONE);
            sharedPart2.setVisibility(View.GONE);
            sharedPart3.setVisibility(View.GONE);
            confAmountContainer.setVisibility(View.GONE);
            noclaimContainer.setVisibility(View.GONE);
            clearViewGroup(sharedPart1);
            clearViewGroup(sharedPart2);
        }
    }

    /**
     * Used when brand, year or model changes. It keeps the selectors in sharedPart1 and drops the
     * value and detail sections, clearing sharedPart2, so a new vehicle value must be loaded. It
     * does nothing if already at carInfo.
     */
    private void showCarInfoStep() {
        if (processStep != ProcessSteps.carInfo) {
            processStep = ProcessSteps.carInfo;
            sharedPart2.setVisibility(View.GONE);
            sharedPart3.setVisibility(View.GONE);
            confAmountContainer.setVisibility(View.GONE);
            noclaimContainer.setVisibility(View.GONE);
            clearViewGroup(sharedPart2);
        }
    }

    /**
     * Does nothing if already at personalInfo. Otherwise it acts like showSharedPersonalStep and
     * also hides and clears the second other-person section, so the entry service is queried again
     * on the next submit.
     */
    final void showOtherPersonalStep() {

        if (processStep != ProcessSteps.personalInfo) {
            processStep = ProcessSteps.personalInfo;
            otherPart2.setVisibility(View.GONE);
            sharedPart1.setVisibility(View.GONE);
            sharedPart2.setVisibility(View.GONE);
            sharedPart3.setVisibility(View.GONE);
            confAmountContainer.setVisibility(View.GONE);
            noclaimContainer.setVisibility(View.GONE);
            clearViewGroup(otherPart2);
            clearViewGroup(sharedPart1);
            clearViewGroup(sharedPart2);
        }
    }

    // Hides and clears the car sections and forgets the selected brand, year and model.
    private void clearFields() {
        sharedPart1.setVisibility(View.GONE);
        sharedPart2.setVisibility(View.GONE);
        sharedPart3.setVisibility(View.GONE);
        clearViewGroup(sharedPart1);
        clearViewGroup(sharedPart2);
        brandSelected = false;
        yearSelected = false;
        brandValue = null;
        modelYear = null;
        modelValue = null;
        // Removing the click handler leaves the model selector inert until code attaches one to it
        // again.
        carModelSelector.setOnClickListener(null);
    }

    /**
     * Walks the group and recurses only into LinearLayout children; every other child goes to
     * clearView. A widget that extends LinearLayout is therefore reached only through its own
     * children. An empty group is left untouched.
     */
    private void clearViewGroup(ViewGroup viewGroup) {
        if (viewGroup.getChildCount() > 0) {

            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View childView = viewGroup.getChildAt(i);
                if (childView != null) {
                    if (childView instanceof LinearLayout) {
                        clearViewGroup((ViewGroup) childView);
                    } else {
                        clearView(childView);
                    }
                }
            }
        }
    }

    /**
     * The first matching type in the chain decides how the view is reset. After that, any
     * ViewWithErrorView that is showing an error has it hidden, whatever its type. Views of other
     * types only lose their error.
     */
    private static void clearView(View view) {
        if (view instanceof PrefilledSimpleViewWithHeader) {
            ((PrefilledSimpleViewWithHeader) view).setValueText("");
        } else if (view instanceof PrefilledSimpleView && ((PrefilledSimpleView) view).canReset) {
            ((PrefilledSimpleView) view).setValueText("");
        } else if (view instanceof PlateInputView) {
            ((PlateInputView) view).clearFields();
            ((PlateInputView) view).setTransformationMethod(null);
        } else if (view instanceof PlateInputWithLoadButtonView) {
            ((PlateInputWithLoadButtonView) view).clearInputs();
            ((PlateInputWithLoadButtonView) view).setTransformationMethod(null);
        } else if (view instanceof SelectorView) {
            ((SelectorView) view).clear();
        } else if (view instanceof SimpleInputView) {
            ((SimpleInputView) view).clearText();
        } else if (view instanceof AmountView) {
            ((AmountView) view).clearAmount();
        } else if (view instanceof CheckBoxWithHelpButtonView) {
            ((CheckBoxWithHelpButtonView) view).setChecked(false);
        }
        if ((view instanceof ViewWithErrorView)) {
            if (((ViewWithErrorView) view).isErrorShown()) {
                ((ViewWithErrorView) view).hideError();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored. Each selection branch reads the chosen item,
        // its index and the list it came from under the CardSelectionKeys entries in SessionStore,
        // and updates the selector only when both the item and the list are present.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 96) {
                // This branch replaces the address list with the one stored under
                // INSTANT_NEW_ADDRESS_OUTPUT_OP_TAG and rebuilds the address selector.
                InstantNewAddressMobileOutput output = (InstantNewAddressMobileOutput) SessionStore.get("INSTANT_NEW_ADDRESS_OUTPUT_OP_TAG");
                mobileOutput.setCustomerAddressListOutput(output.addressList);
                populateAddresses(mobileOutput);
            } else if (requestCode == 13) {
                // The address pick is shown as its type text then its address, and its itemValue
                // becomes addressValue. Personal data has changed, so the car sections are
                // dropped.
                CustomerAddressMobileOutput address = (CustomerAddressMobileOutput) SessionStore.get(CardSelectionKeys.SELECTED_ITEM);
                int index = (Integer) SessionStore.get(CardSelectionKeys.SELECTED_INDEX);
                Object addressList = SessionStore.get(CardSelectionKeys.SELECTED_CONTAINER);
                if (address != null && addressList != null) {
                    addressSelector.setDataSource(addressList);
                    addressSelector.setDataObject(address);
                    addressSelector.setSelectedIndex(index);
                    addressSelector.setValueText(String.format("%s %s", address.addressTypeText, address.address));
                    addressValue = address.itemValue;
                }
                showSharedPersonalStep();
            } else if (requestCode == 1001) {
                // A plate pick fills the plate selector and is copied into plateOutput for the
                // next entry submit, then the flow steps back to personalInfo.
                LicensePlateOutputData plate = (LicensePlateOutputData) SessionStore.get(CardSelectionKeys.SELECTED_ITEM);
                int index = (Integer) SessionStore.get(CardSelectionKeys.SELECTED_INDEX);
                Object plateList = SessionStore.get(CardSelectionKeys.SELECTED_CONTAINER);
                if (plate != null && plateList != null) {
                    plateListSelector.setDataSource(plateList);
                    plateListSelector.setDataObject(plate);
                    plateListSelector.setSelectedIndex(index);
                    plateListSelector.setValueText(String.format("%s %s %s", plate.plateCity, plate.plateLetters, plate.plateNumber));
                    plateOutput = new LicensePlateOutputData();
                    plateOutput.plateCity = plate.plateCity;
                    plateOutput.plateLetters = plate.plateLetters;
                    plateOutput.plateNumber = plate.plateNumber;

                }
                showSharedPersonalStep();
            } else if (requestCode == 1002) {
                // A new brand invalidates the model, so the model selector, its list and
                // modelValue are reset first. loadCarModels runs only if a year is also picked.
                showCarInfoStep();
                carModelSelector.reset();
                if (modelList != null) {
                    modelList.list = null;
                }
                modelValue = null;
                ComboOutputData brand = (ComboOutputData) SessionStore.get(CardSelectionKeys.SELECTED_ITEM);
                int index = (Integer) SessionStore.get(CardSelectionKeys.SELECTED_INDEX);
                Object brandList = SessionStore.get(CardSelectionKeys.SELECTED_CONTAINER);
                if (brand != null && brandList != null) {
                    carBrandSelector.setDataSource(brandList);
                    carBrandSelector.setDataObject(brand);
                    carBrandSelector.setSelectedIndex(index);
                    carBrandSelector.setValueText(brand.displayName);
                    brandValue = brand.displayValue;
                    brandSelected = true;
                    loadCarModels();
                }
            } else if (requestCode == 1003) {
                // A new year also resets the brand: every brand is deselected and brandList gets
                // the brand list back, so the user must pick a brand again before models load. The
                // year comes from the display name, so "2015" gives a modelYear of 2015.
                showCarInfoStep();
                carBrandSelector.reset();
                brandSelected = false;
                for (ComboOutputData car : mobileOutput.getBrands()) {
                    car.setSelected(false);
                }
                this.brandList.list = mobileOutput.getBrands();
                carModelSelector.reset();
                if (modelList != null) {
                    modelList.list = null;
                }
                modelValue = null;
                ComboOutputData year = (ComboOutputData) SessionStore.get(CardSelectionKeys.SELECTED_ITEM);
                int index = (Integer) SessionStore.get(CardSelectionKeys.SELECTED_INDEX);
                Object yearList = SessionStore.get(CardSelectionKeys.SELECTED_CONTAINER);
                if (year != null && yearList != null) {
                    carModelYearSelector.setDataSource(yearList);
                    carModelYearSelector.setDataObject(year);
                    carModelYearSelector.setSelectedIndex(index);
                    carModelYearSelector.setValueText(year.displayName);
                    modelYear = new BigDecimal(year.displayName);
                    yearSelected = true;
                    loadCarModels();
                }
            } else if (requestCode == 1004) {
                showCarInfoStep();
                // A model pick stores its displayValue as modelValue. loadVehicleValue runs even
                // when the pick was missing, using the brand, year and model already held.
                ComboOutputData model = (ComboOutputData) SessionStore.get(CardSelectionKeys.SELECTED_ITEM);
                int index = (Integer) SessionStore.get(CardSelectionKeys.SELECTED_INDEX);
                Object modelList = SessionStore.get(CardSelectionKeys.SELECTED_CONTAINER);
                if (model != null && modelList != null) {
                    carModelSelector.setDataSource(modelList);
                    carModelSelector.setDataObject(model);
                    carModelSelector.setSelectedIndex(index);
                    carModelSelector.setValueText(model.displayName);
                    modelValue = model.displayValue;
                }
                loadVehicleValue();
            } else if (requestCode == 1005) {
                // A city pick resets the district selector and requests that city's districts. The
                // selector is repopulated only when the response is not null.
                CityMobileOutput city = (CityMobileOutput) SessionStore.get(CardSelectionKeys.SELECTED_ITEM);
                int index = (Integer) SessionStore.get(CardSelectionKeys.SELECTED_INDEX);
                Object cityList = SessionStore.get(CardSelectionKeys.SELECTED_CONTAINER);
                if (city != null && cityList != null) {
                    otherCitySelector.setDataSource(cityList);
                    otherCitySelector.setDataObject(city);
                    otherCitySelector.setSelectedIndex(index);
                    otherCitySelector.setValueText(city.cityName);
                    cityValue = city.itemValue;
                    otherDistrictSelector.reset();
                    String selCity = city.itemValue;
                    DistrictListMobileInput input = new DistrictListMobileInput();
                    input.selectedCity = selCity;
                    ServiceLauncher sl = new ServiceLauncher(new WeakReference<>(this));
                    sl.launch(input, new DistrictListMobileOutputBinding(), new ServiceLauncher.SuccessCallback() {
                        @Override
                        public void onSuccess(BaseOutputBean output) {

                            if (output != null) {
                                DistrictListMobileOutput list = (DistrictListMobileOutput) output;
                                otherDistrictSelector.setDataSource(list.districtList);
                                BaseRecyclerViewAdapter.ListContainerModel listContainerModel = new BaseRecyclerViewAdapter.ListContainerModel(false, "", list.districtList, "");
                                ActivityHelper.populateSelector(SavingInsuranceStep1Activity.this, otherDistrictSelector, RowTypeConstants.savingInsuranceDistrictList,
                                        CustomSelectionListAdapterHolder.CustomSelectionTypeEnum.CustomSelectionSavingInsuranceDistrictListType.getValue(), listContainerModel,
                                        "cs//applications/insurance/savinginsurance/districtSeleciton");
                            }
                        }
                    }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                }
            } else if (requestCode == 1006) {
                // A district pick stores its itemValue for the other-person carDetail submit.
                DistrictMobileOutput district = (DistrictMobileOutput) SessionStore.get(CardSelectionKeys.SELECTED_ITEM);
                int index = (Integer) SessionStore.get(CardSelectionKeys.SELECTED_INDEX);
                Object districtList = SessionStore.get(CardSelectionKeys.SELECTED_CONTAINER);
                if (district != null && districtList != null) {
                    otherDistrictSelector.setDataSource(districtList);
                    otherDistrictSelector.setDataObject(district);
                    otherDistrictSelector.setSelectedIndex(index);
                    otherDistrictSelector.setValueText(district.ilce_adi);
                    districtValue = district.itemValue;
                }
            }
        }
    }

    /**
     * Copies the three identity strings from the output into the prefilled views, with no null
     * handling here.
     */
    private void populateIdentity(SavingInsuranceEntryMobileOutput output) {
        personalIdView.setValueText(output.getTcYabanciKimlikNo());
        namePrefilledView.setValueText(output.getKazandiranKaskoadi());
        surnamePrefilledView.setValueText(output.getKazandiranKaskosoyadi());
    }

    /**
     * With a non-empty address list, addressValue takes the itemValue of the last entry marked
     * selected and keeps its old value if none is marked. With no addresses, tapping the selector
     * opens a dialog that offers to add one instead.
     */
    private void populateAddresses(SavingInsuranceEntryMobileOutput output) {
        if (output.getCustomerAddressListOutput() != null && output.getCustomerAddressListOutput().size() > 0) {
            addressSelector.setDataSource(output.getCustomerAddressListOutput());
            for (int i = 0; i < output.getCustomerAddressListOutput().size(); i++) {
                CustomerAddressMobileOutput adress = (CustomerAddressMobileOutput) output.getCustomerAddressListOutput().get(i);
                if (adress.selected) {
                    addressValue = adress.itemValue;
                }
            }
            BaseRecyclerViewAdapter.ListContainerModel listContainerModel = new BaseRecyclerViewAdapter.ListContainerModel(false, "", output.getCustomerAddressListOutput(), "");
            ActivityHelper.populateSelector(this, addressSelector, RowTypeConstants.savingInsuranceAddressList,
                    CustomSelectionListAdapterHolder.CustomSelectionTypeEnum.CustomSelectionCustomerAddressType.getValue(), listContainerModel,
                    "cs//applications/insurance/savinginsurance/addressSeleciton");
        } else {
            addressSelector.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    // Clears focus on the page's focus-only components before the dialog opens.
                    BaseTransactionActivity.clearFocusOnlyComponents(findViewById(R.id.contentLayout));
                    final GTDialog dialog;
                    dialog = GTDialog.newInstanceWithButtons(
                            getResources().getString(R.string.applications_no_address_error_title),
                            getResources().getString(R.string.applications_no_address_error_message),
                            GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL, GTDialog.GTDialogType.DEFAULT, getResources().getString(R.string.common_button_add_address),
                            getResources().getString(R.string.common_button_give_up));

                    // The EXTRA_ATTACH_WARNING_IMAGE flag is added only when the dialog already
                    // has an arguments bundle.
                    if (dialog.getArguments() != null) {
                        dialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
                    }

                    dialog.buttonListener = new GTDialog.ButtonListener() {
                        @Override
                        public void onButtonClick(int which) {

                            // The positive button loads address-entry data first, then opens the
                            // new-address page with it as a home-address operation. Any other
                            // button just dismisses the dialog.
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                final AddressEntryBinding binding = new AddressEntryBinding();
                                AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference<>(SavingInsuranceStep1Activity.this));

                                launcher.launch(null, binding, new ServiceLauncher.SuccessCallback() {
                                    @Override
                                    public void onSuccess(BaseOutputBean out) {
                                        AddressEntryOutput entryOutput = (AddressEntryOutput) out;
                                        InstantNewAddressPageInitializationParameters parameters = new InstantNewAddressPageInitializationParameters();
                                        parameters.entryOutput = entryOutput;
                                        parameters.isHomeAddressOperation = true;

                                        AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference<>(SavingInsuranceStep1Activity.this));

                                        launcher.launchServiceOrNavigate("cs//instant/address/new", parameters, false);
                                    }
                                }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                            } else {
                                dialog.dismiss();
                            }
                        }
                    };
                    // Any Throwable from showing the dialog is swallowed, so a failed show leaves
                    // no dialog and no crash.
                    try {
                        dialog.show(getSupportFragmentManager(), "NO_ADDRESS_ERROR_DIALOG");
                    } catch (Throwable ignore) {
                    }
                }
            });
        }
    }

    /**
     * Only a non-empty plate list is loaded into the plate selector. Otherwise the selector is
     * left as it was.
     */
    private void populatePlates(SavingInsuranceEntryMobileOutput output) {
        if (output.getPlateMobileList() != null && output.getPlateMobileList().size() > 0) {
            plateListSelector.setDataSource(output.getPlateMobileList());
            BaseRecyclerViewAdapter.ListContainerModel listContainerModel = new BaseRecyclerViewAdapter.ListContainerModel(false, "", output.getPlateMobileList(), "");
            ActivityHelper.populateSelector(this, plateListSelector, RowTypeConstants.savingInsurancePlateList,
                    CustomSelectionListAdapterHolder.CustomSelectionTypeEnum.CustomSelectionCarPlateListType.getValue(), listContainerModel,
                    "cs//applications/insurance/savinginsurance/palteSeleciton");
        }
    }

    // Prefills the car selection when the service already knows the vehicle, then fills the brand and model year lists.
    private void showSharedInfo(SavingInsuranceEntryMobileOutput output) {
        // Prefill needs brand, selected brand, model text, selected model and model year all
        // present. Both flags are then set, so loadCarModels sends its request, and
        // loadVehicleValue starts as well.
        if (output.getBrandText() != null && output.getSelectedBrand() != null && output.getModelText() != null
                && output.getSelectedModel() != null && output.getModelYear() != null
                && output.getModelYear().toPlainString() != null) {
            brandValue = output.getSelectedBrand();
            modelYear = output.getModelYear();
            modelValue = output.getSelectedModel();
            carModelSelector.setValueText(output.getModelText());
            carModelSelector.setDataObject(output.getModelText());
            yearSelected = true;
            brandSelected = true;
            loadCarModels();
            loadVehicleValue();
        }
        // Brand and year selectors are filled only when both lists are non-empty. brandList is
        // kept so a later year pick can restore it.
        if (output.getBrands() != null && output.getModelYears() != null && output.getBrands().size() > 0
                && output.getModelYears().size() > 0) {
            carBrandSelector.setDataSource(output.getBrands());
            brandList = new BaseRecyclerViewAdapter.ListContainerModel(false, "", output.getBrands(), "");
            ActivityHelper.populateSelector(this, carBrandSelector, RowTypeConstants.savingInsuranceCarBrandList,
                    CustomSelectionListAdapterHolder.CustomSelectionTypeEnum.CustomSelectionCarBrandModelYearListType.getValue(), brandList,
                    "cs//applications/insurance/savinginsurance/carBrandSeleciton");
            carModelYearSelector.setDataSource(output.getModelYears());
            yearList = new BaseRecyclerViewAdapter.ListContainerModel(false, "", output.getModelYears(), "");
            ActivityHelper.populateSelector(this, carModelYearSelector, RowTypeConstants.savingInsuranceCarModelYearList,
                    CustomSelectionListAdapterHolder.CustomSelectionTypeEnum.CustomSelectionCarBrandModelYearListType.getValue(), yearList,
                    "cs//applications/insurance/savinginsurance/carModelYearSeleciton");
        }
    }

    /**
     * Fetches models only when brand and year are both picked. The response replaces mobileOutput,
     * takes its selected model when model text is non-empty, and repopulates the model selector
     * only for a non-empty model list.
     */
    private void loadCarModels() {

        if (brandSelected && yearSelected) {
            ServiceLauncher launcher = new ServiceLauncher(new WeakReference<>(this));
            final SavingInsuranceVehicleModelMobileInput input = new SavingInsuranceVehicleModelMobileInput();
            input.setBrand(brandValue);
            input.setModelYear(modelYear);

            launcher.launch(input, new VehicleModelService(), new ServiceLauncher.SuccessCallback() {
                @Override
                public void onSuccess(BaseOutputBean output) {
                    if (output != null) {
                        mobileOutput = (SavingInsuranceEntryMobileOutput) output;
                        SavingInsuranceEntryMobileOutput c = mobileOutput;
                        if (c.getModelText() != null && !"".equals(c.getModelText())) {
                            modelValue = c.getSelectedModel();
                        }
                        if (c.getModels() != null && c.getModels().size() > 0) {
                            carModelSelector.setDataSource(c.getModels());
                            modelList = new BaseRecyclerViewAdapter.ListContainerModel(false, "", c.getModels(), "");
                            ActivityHelper.populateSelector(SavingInsuranceStep1Activity.this, carModelSelector, RowTypeConstants.savingInsuranceCarModelList,
                                    CustomSelectionListAdapterHolder.CustomSelectionTypeEnum.CustomSelectionCarBrandModelYearListType.getValue(), modelList,
                                    "cs//applications/insurance/savinginsurance/carModelSeleciton");
                        }
                    }
                }
            }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
        }
    }

    /**
     * Sends brand, year and model for a valuation. On success the flow moves to carDetail and
     * shows the value and detail sections. It fills the summary labels when all four values are
     * present, builds the amount caps, and clears the detail section.
     */
    private void loadVehicleValue() {

        SavingInsuranceVehicleValueMobileInput input = new SavingInsuranceVehicleValueMobileInput();
        input.setBrand(brandValue);
        input.setModelYear(modelYear);
        input.setModel(modelValue);

        ServiceLauncher sl = new ServiceLauncher(new WeakReference<>(this));
        sl.launch(input, new VehicleValueService(), new ServiceLauncher.SuccessCallback() {
            @Override
            public void onSuccess(BaseOutputBean output) {
                if (output != null) {
                    mobileOutput = (SavingInsuranceEntryMobileOutput) output;
                    processStep = ProcessSteps.carDetail;
                    sharedPart2.setVisibility(View.VISIBLE);
                    sharedPart3.setVisibility(View.VISIBLE);
                    SavingInsuranceEntryMobileOutput c = mobileOutput;
                    if (c.getModelYear() != null && c.getBrandText() != null && c.getModelText() != null
                            && c.getVehicleValueText() != null) {
                        // Multi-line mode lets the year, brand and model summary wrap, for example
                        // "2015 BrandText ModelText".
                        carDetailInfoLabel.setSingleLine(false);
                        carDetailInfoLabel.setValueText(String.format("%s %s %s", c.getModelYear().toPlainString(),
                                c.getBrandText(), c.getModelText()));
                        carEstimatedLabel.setValueText(String.format("%s %s", c.getVehicleValueText(), "TL"));
                    }
                    // The cap is the vehicle value times a percentage ratio over 100. For example,
                    // a value of 200000 with a ratio of 5 gives 200000 × 5 / 100 = 10000. Division
                    // by 100 always terminates, so the quotient is exact and takes the scale it
                    // needs.
                    BigDecimal soundMaxAmount = mobileOutput.getVehicleValue().multiply(new BigDecimal(mobileOutput.getSoundMaxRatio())).divide(new BigDecimal(100));
                    BigDecimal otherMaxAmount = mobileOutput.getVehicleValue().multiply(new BigDecimal(mobileOutput.getOtherMaxRatio())).divide(new BigDecimal(100));

                    // Both max validators are assigned together, so a null sound validator means
                    // this is the first valuation. On later valuations the old caps are removed
                    // before the new ones are added.
                    boolean firstValueLoad = soundMaxValidator == null;
                    if (!firstValueLoad) {
                        soundAmountView.validators.remove(soundMaxValidator);
                        otherAmountView.validators.remove(otherMaxValidator);
                    }
                    soundMaxValidator = new MaxValueValidator(soundMaxAmount, mobileOutput.getSoundMaxRatioMessage());
                    otherMaxValidator = new MaxValueValidator(otherMaxAmount, mobileOutput.getOtherMaxRatioMessage());

                    if (soundAmountView.validators == null) {
                        soundAmountView.validators = new ArrayList<>();
                    }
                    // Earlier max validators are replaced and the mandatory one is added once. The
                    // max validators are also kept in fields so the amount watcher can update
                    // their presetValue.
                    if (firstValueLoad) {
                        soundAmountView.validators.add(new Validator());
                    }
                    soundAmountView.validators.add(soundMaxValidator);
                    if (otherAmountView.validators == null) {
                        otherAmountView.validators = new ArrayList<>();
                    }
                    if (firstValueLoad) {
                        otherAmountView.validators.add(new Validator());
                    }
                    otherAmountView.validators.add(otherMaxValidator);

                    // Clearing the detail section after each valuation resets checkboxes and
                    // amounts, so earlier values never carry over to a new vehicle.
                    clearViewGroup(sharedPart3);
                    focusSink.requestFocus();
                    focusSink.clearFocus();
                }
            }
        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    /**
     * Branches first on whoWant, then on processStep. At carInfo neither branch does anything
     * beyond super.onSubmit, so the user must finish the car selection before a submit has effect.
     */
    @Override
    protected final void onSubmit() {

        super.onSubmit();
        if (whoWant == WhoWant.myself) {
            if (processStep == ProcessSteps.personalInfo) {
                // Unless the plate was skipped, the manual input wins and overwrites any
                // plateOutput from the list or prefill. When skipped, plateOutput is the list pick
                // or null.
                if (!plateSkipped) {
                    plateOutput = new LicensePlateOutputData();
                    plateOutput.plateCity = otherPlateInput.cityEditText.getText().toString();
                    plateOutput.plateLetters = otherPlateInput.letterEditText.getText().toString();
                    plateOutput.plateNumber = otherPlateInput.numberEditText.getText().toString();
                }
                entryInput.setPlate(plateOutput);

                ServiceLauncher sl = new ServiceLauncher(new WeakReference<>(this));
                // A successful entry response moves the flow to carInfo, shows the car selectors
                // and fills them through showSharedInfo.
                sl.launch(entryInput, new SavingInsuranceEntryMobileBinding(), new ServiceLauncher.SuccessCallback() {
                    @Override
                    public void onSuccess(BaseOutputBean output) {
                        if (output != null) {
                            mobileOutput = (SavingInsuranceEntryMobileOutput) output;
                            processStep = ProcessSteps.carInfo;
                            sharedPart1.setVisibility(View.VISIBLE);
                            showSharedInfo(mobileOutput);
                            focusSink.requestFocus();
                            focusSink.clearFocus();
                        }
                    }
                }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);

            } else if (processStep == ProcessSteps.carDetail) {
                // The no-claim plate is validated only when that box is checked. A failed
                // validation returns before anything is sent.
                boolean inputLicenseValid = !scathelessCheckBox.checkBox.isChecked() || plateControl.validate();
                if (!inputLicenseValid) {
                    return;
                }
                // modelYear is read without a null check. carDetail is reached only through
                // loadVehicleValue, and modelYear is set by the year pick or the prefill that
                // comes before it. The own-person flow sends an empty ID number.
                SavingInsuranceEntry2MobileInput input = new SavingInsuranceEntry2MobileInput();
                input.setCarLicenseOwner(entryInput.isCarLicenseOwner());
                input.setTcYabanciKimlikNo1("");
                input.setKaskomodelYili(modelYear.toPlainString());
                input.setKaskomarka(brandValue);
                input.setKaskomodel(modelValue);
                input.setLpgDurumBilgisi(lpgCheckBox.checkBox.isChecked());
                input.setEkTechizat(confCheckBox.checkBox.isChecked());
                input.setHasarsizlikIndirimi(scathelessCheckBox.checkBox.isChecked());

                // In the own-person flow the no-claim plate is attached only when its city part is
                // non-empty.
                if (scathelessCheckBox.checkBox.isChecked() && !plateControl.plateCityInput.getText().toString().isEmpty()) {
                    LicensePlateOutputData platePart = new LicensePlateOutputData();
                    platePart.plateCity = plateControl.plateCityInput.getText().toString();
                    platePart.plateLetters = plateControl.plateLettersInput.getText().toString();
                    platePart.plateNumber = plateControl.plateNumbersInput.getText().toString();
                    input.setHasarsizlikPlakaOutput(platePart);
                }

                // Equipment amounts are sent only while the equipment box is checked. Hidden
                // amounts are otherwise left out.
                if (confCheckBox.checkBox.isChecked()) {
                    input.setDiger(otherAmountView.getAmount());
                    input.setSesVeGoruntu(soundAmountView.getAmount());
                }

                input.setSigortaliAdresiruhsatSahibiBenim(addressValue);
                input.setModelYear(modelYear);

                final AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference<>(this));
                // A non-null step-2 output opens the step-2 page with isFromOffer false and the
                // request code found for that route. A null output leaves the user on this page.
                launcher.launch(input, new SavingInsuranceEntryStep2Binding(), new ServiceLauncher.SuccessCallback() {
                    @Override
                    public void onSuccess(BaseOutputBean out) {
                        SavingInsuranceEntryStep2MobileOutput output = (SavingInsuranceEntryStep2MobileOutput) out;
                        SavingInsurancePageInitializationParameters parameters = new SavingInsurancePageInitializationParameters();
                        parameters.isFromOffer = false;

                        AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference<>(SavingInsuranceStep1Activity.this));

                        if (output != null) {
                            launcher.navigateToPage("cs//appl/insurance/savinginsurance/savinginsurancestep2", output, parameters,
                                    NavigationTarget.findRequestCode("cs//appl/insurance/savinginsurance/savinginsurancestep2"));
                        }

                    }
                }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
            }
        } else {
            if (processStep == ProcessSteps.personalInfo) {
                // Index 0 of the other person's plate choice means a plate was entered: it is read
                // from that person's plate input and sent as setDigerPlaka. Any other index marks
                // the car as plate-less.
                entryInput.setTcYabanciKimlikNo1(tcknInput.getValue());
                if (otherPlateChooseRadio.getSelectedIndex() == 0) {
                    entryInput.setCarHasAPlate(true);
                    plateOutput = new LicensePlateOutputData();
                    plateOutput.plateCity = otherPersonPlateInput.cityEditText.getText().toString();
                    plateOutput.plateLetters = otherPersonPlateInput.letterEditText.getText().toString();
                    plateOutput.plateNumber = otherPersonPlateInput.numberEditText.getText().toString();
                    entryInput.setDigerPlaka(plateOutput);
                } else {
                    entryInput.setCarHasAPlate(false);
                }
                ServiceLauncher sl = new ServiceLauncher(new WeakReference<>(this));
                // A successful entry response moves to carInfo, shows the other person's name and
                // the city list in the second section, then shows and fills the car selectors.
                sl.launch(entryInput, new SavingInsuranceEntryMobileBinding(), new ServiceLauncher.SuccessCallback() {
                    @Override
                    public void onSuccess(BaseOutputBean output) {
                        if (output != null) {
                            mobileOutput = (SavingInsuranceEntryMobileOutput) output;
                            processStep = ProcessSteps.carInfo;
                            populateSelectorsFromOutput(mobileOutput);
                            otherPart2.setVisibility(View.VISIBLE);
                            populatePlatesFromOutput(mobileOutput);
                            sharedPart1.setVisibility(View.VISIBLE);
                            populateCarBrands(mobileOutput);
                            focusSink.requestFocus();
                            focusSink.clearFocus();
                        }
                    }

                    // Copies the other person's name and surname from the response into the
                    // prefilled views.
                    private void populateSelectorsFromOutput(SavingInsuranceEntryMobileOutput output) {
                        otherNamePrefilledView.setValueText(output.getRuhsatSahibiBaskasiAd());
                        otherSurnamePrefilledView.setValueText(output.getRuhsatSahibiBaskasiSoyad());
                    }

                    // Despite its name, this fills the city selector from the response's city
                    // list, and a city pick then loads districts.
                    private void populatePlatesFromOutput(SavingInsuranceEntryMobileOutput output) {
                        otherCitySelector.setDataSource(output.getCityMobileList());
                        BaseRecyclerViewAdapter.ListContainerModel listConiinerModel = new BaseRecyclerViewAdapter.ListContainerModel(false, "", output.getCityMobileList(), "");
                        ActivityHelper.populateSelector(SavingInsuranceStep1Activity.this, otherCitySelector, RowTypeConstants.savingInsuranceCityList,
                                CustomSelectionListAdapterHolder.CustomSelectionTypeEnum.CustomSelectionSavingInsuranceCityListType.getValue(), listConiinerModel,
                                "cs//applications/insurance/savinginsurance/citySeleciton");
                    }

                    // Delegates to showSharedInfo, so both flows fill the car selectors the same
                    // way.
                    private void populateCarBrands(SavingInsuranceEntryMobileOutput output) {
                        showSharedInfo(output);
                    }
                }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
            } else if (processStep == ProcessSteps.carDetail) {
                // The same no-claim plate gate as in the own-person flow: nothing is sent if that
                // plate fails validation.
                boolean inputLicenseValid = !scathelessCheckBox.checkBox.isChecked() || plateControl.validate();
                if (!inputLicenseValid) {
                    return;
                }
                SavingInsuranceEntry2MobileInput input = new SavingInsuranceEntry2MobileInput();
                input.setCarLicenseOwner(entryInput.isCarLicenseOwner());
                input.setTcYabanciKimlikNo1(tcknInput.getValue());
                input.setKaskomodelYili(modelYear.toPlainString());
                input.setKaskomarka(brandValue);
                input.setKaskomodel(modelValue);
                input.setLpgDurumBilgisi(lpgCheckBox.checkBox.isChecked());
                input.setEkTechizat(confCheckBox.checkBox.isChecked());
                input.setHasarsizlikIndirimi(scathelessCheckBox.checkBox.isChecked());

                // In this flow the no-claim plate is attached whenever the box is checked, even
                // with empty parts.
                if (scathelessCheckBox.checkBox.isChecked()) {
                    LicensePlateOutputData platePart = new LicensePlateOutputData();
                    platePart.plateCity = plateControl.plateCityInput.getText().toString();
                    platePart.plateLetters = plateControl.plateLettersInput.getText().toString();
                    platePart.plateNumber = plateControl.plateNumbersInput.getText().toString();
                    input.setHasarsizlikPlakaOutput(platePart);
                }

                if (confCheckBox.checkBox.isChecked()) {
                    input.setDiger(otherAmountView.getAmount());
                    input.setSesVeGoruntu(soundAmountView.getAmount());
                }
                input.setModelYear(modelYear);
                // The other-person flow sends the picked city and district, where the own-person
                // flow sends addressValue.
                input.setIlSigorta(cityValue);
                input.setIlceSigorta(districtValue);

                final AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference<>(this));

                launcher.launch(input, new SavingInsuranceEntryStep2Binding(), new ServiceLauncher.SuccessCallback() {
                    @Override
                    public void onSuccess(final BaseOutputBean out) {
                        SavingInsurancePageInitializationParameters parameters = new SavingInsurancePageInitializationParameters();
                        parameters.isFromOffer = false;
                        SavingInsuranceEntryStep2MobileOutput output = (SavingInsuranceEntryStep2MobileOutput) out;

                        AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference<>(SavingInsuranceStep1Activity.this));

                        if (output != null) {
                            launcher.navigateToPage("cs//appl/insurance/savinginsurance/savinginsurancestep2", output, parameters,
                                    NavigationTarget.findRequestCode("cs//appl/insurance/savinginsurance/savinginsurancestep2"));
                        }
                    }
                }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
            }
        }
    }

    /**
     * Stages run in declared order. Service callbacks move forward only, and the reset helpers and
     * change handlers move back to personalInfo or carInfo.
     */
    enum ProcessSteps {
        personalInfo, carInfo, carDetail
    }

    /**
     * Set by the owner radio: myself is the radio0 tag, other is radio1. Read only by onSubmit.
     */
    enum WhoWant {
        myself, other
    }
}
