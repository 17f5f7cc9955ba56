/*
 * Construction-details step of a Dask insurance flow: it collects area size, construction type,
 * construction date and floor count, plus an optional existing policy. applySavedData must store
 * the construction info first, because createContentView, populateSelectors and setupAreaSizeInput
 * all read its lists and limits. When policies exist, one row is added for each. Picking a policy
 * calls a house-info service whose answer locks the fields it knows and reopens the rest. onSubmit
 * copies the current field values and any selected policy into an input, calls the
 * construction-info service and, on success, moves to the next page with the returned output.
 */
package com.solrotro.pfm.activity.trans.insurance.daskinsurance;

import app.core.Validator;
import app.core.IntValued;
import android.app.Activity;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.widget.DaskInsurancePolicySelectionView;
import com.solrotro.android.widget.DaskInsurancePolicySelectionView$4;
import com.solrotro.android.widget.DaskInsurancePolicySelectionView$5;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.android.widget.SimpleInputView;
import com.solrotro.android.widget.StepperView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.accountsandproducts.insurance.daskinsurance.DaskConstructionInfoInput;
import com.solrotro.pfm.input.accountsandproducts.insurance.daskinsurance.DaskHouseInfoInput;
import com.solrotro.pfm.output.accountsandproducts.insurance.daskinsurance.DaskHouseInfoItem;
import com.solrotro.pfm.output.accountsandproducts.insurance.daskinsurance.DaskInsuranceConstructionInfoMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.insurance.daskinsurance.DaskInsuranceEntry4MobileOutput;
import com.solrotro.pfm.output.accountsandproducts.insurance.daskinsurance.DaskPolicyItem;
import com.solrotro.pfm.output.common.ComboOutputData;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import app.core.AccountDetailNavigator;
import core.NavigationTarget;
import app.core.ComboPickerDialog;
import app.core.DaskConstructionInfoService;
import app.core.DaskHouseInfoService;
import app.core.ValueRangeValidator;
import app.core.MinLengthValidator;

public class DaskInsuranceEntry3Activity extends BaseTransactionEntryActivity
{
    ViewGroup contentView;
    SimpleInputView areaSizeInput;
    SelectorView structureTypeSelector;
    SelectorView structureDateSelector;
    SelectorView floorCountSelector;
    DaskInsurancePolicySelectionView policySelectionView;
    /**
     * Response stored by applySavedData; it supplies the three combo lists, the policy list and
     * the area-size limits.
     */
    DaskInsuranceConstructionInfoMobileOutput constructionInfo;

    @Override
    public final void applySavedData(final BaseOutputBean respBean, final BaseOutputBean rawOutputBean) {
        super.applySavedData(respBean, rawOutputBean);
        // The cast throws ClassCastException if the response is any other output type.
        constructionInfo = (DaskInsuranceConstructionInfoMobileOutput) respBean;
    }

    @Override
    public final View createContentView() {
        contentView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_content_dask_insurance_entry_3, null);
        final StepperView stepperView = (StepperView) contentView.findViewById(R.id.stepper);
        structureTypeSelector = (SelectorView) contentView.findViewById(R.id.structureType);
        structureDateSelector = (SelectorView) contentView.findViewById(R.id.structureDate);
        floorCountSelector = (SelectorView) contentView.findViewById(R.id.floorCount);
        areaSizeInput = (SimpleInputView) contentView.findViewById(R.id.areaSize);
        policySelectionView = (DaskInsurancePolicySelectionView) contentView.findViewById(R.id.daskPolicySelectionView);
        // The stepper is built with five steps, and step 2 is marked as current.
        stepperView.setupSteps(this, 5);
        stepperView.setStep(2);
        // All fields start selectable and empty before the policy block runs, so they stay usable
        // when there is no policy or no policy gets picked.
        populateSelectors();

        // With a null or empty policy list, no rows are added and the policy view keeps the
        // visibility it has in the layout.
        if (constructionInfo.getPolicyList() != null && constructionInfo.getPolicyList().size() > 0) {
            policySelectionView.setVisibility(View.VISIBLE);
            policySelectionView.setHeaderText(getString(R.string.dask_insurance_renewal_select_label));
            policySelectionView.setRadioCheckChangeListener(new DaskInsurancePolicySelectionView.SelectionListener() {
                @Override
                public final void onPolicySelected() {
                    final DaskHouseInfoInput daskHouseInfoInput = new DaskHouseInfoInput();
                    // The selected policy is read when the callback fires, so it must already be
                    // set by the time onPolicySelected runs.
                    daskHouseInfoInput.setSelectedPolicy(policySelectionView.selectedPolicy.getItemValue());
                    // Each pick starts a new service call, and each successful answer overwrites
                    // the field states left by earlier picks.
                    new ServiceLauncher(new WeakReference<>(DaskInsuranceEntry3Activity.this)).launch(daskHouseInfoInput, new DaskHouseInfoService(),
                            new ServiceLauncher.SuccessCallback() {
                                @Override
                                public final void onSuccess(final BaseOutputBean outputBean) {
                                    final DaskHouseInfoItem infoOutput = (DaskHouseInfoItem) outputBean;
                                    // A null answer is handled like an error: every field returns
                                    // to its full, selectable state.
                                    if (infoOutput != null) {
                                        // Known house data is shown locked; missing data stays selectable
                                        if (infoOutput.getAreaSize() != null) {
                                            // Validators are cleared so the locked value carries
                                            // no empty, range or length checks while the field is
                                            // disabled.
                                            areaSizeInput.clearValidators();
                                            areaSizeInput.setText(infoOutput.getAreaSize());
                                            areaSizeInput.setEnabled(false);

                                            areaSizeInput.invalidate();
                                        } else {
                                            // With no known area size, the field is re-enabled,
                                            // emptied and given its validators again, undoing an
                                            // earlier lock.
                                            setupAreaSizeInput();
                                        }

                                        // Each of the three selectors is decided on its own: a
                                        // known value is shown and locked through setComboValue,
                                        // while a missing one gets its full list again through
                                        // populateCombo, which also re-enables a selector locked
                                        // by an earlier pick.
                                        if (infoOutput.getConstructionDateItemValue() != null) {
                                            setComboValue(infoOutput.getConstructionDateItemValue(), structureDateSelector);
                                        } else {
                                            populateCombo(constructionInfo.getConstructionDateList(), structureDateSelector);
                                        }
                                        if (infoOutput.getConstructionTypeItemValue() != null) {
                                            setComboValue(infoOutput.getConstructionTypeItemValue(), structureTypeSelector);
                                        } else {
                                            populateCombo(constructionInfo.getConstructionTypeList(), structureTypeSelector);
                                        }
                                        if (infoOutput.getFloorCountItemValue() != null) {
                                            setComboValue(infoOutput.getFloorCountItemValue(), floorCountSelector);
                                        } else {
                                            populateCombo(constructionInfo.getFloorCountList(), floorCountSelector);
                                        }
                                    } else {
                                        populateSelectors();
                                    }
                                }
                            },
                            new ServiceLauncher.ErrorCallback() {
                                @Override
                                public final void onError(final ErrorOutput outputBean) {
                                    // On a service error the field states are reset with
                                    // populateSelectors.
                                    populateSelectors();
                                }
                            }, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                }
            });
            // One selectable row per existing policy
            for (DaskPolicyItem policyItem : constructionInfo.getPolicyList()) {
                // One row is inflated per policy, without a parent, and added to the selection
                // view's container at the end of the loop.
                final View policyRow = ((Activity) policySelectionView.context).getLayoutInflater().inflate(R.layout.row_type_dask_insurance_policy_list_item, null);
                ((GBTextView) AppConnectInternal.findViewById(policyRow, R.id.headerTextView)).setText(policyItem.getCompany());
                final GBTextView nameValue = (GBTextView) AppConnectInternal.findViewById(policyRow, R.id.rightText1);
                final GBTextView nameLabel = (GBTextView) AppConnectInternal.findViewById(policyRow, R.id.leftText1);
                final GBTextView surnameValue = (GBTextView) AppConnectInternal.findViewById(policyRow, R.id.rightText2);
                final GBTextView surnameLabel = (GBTextView) AppConnectInternal.findViewById(policyRow, R.id.leftText2);
                final GBTextView policyNoValue = (GBTextView) AppConnectInternal.findViewById(policyRow, R.id.rightText3);
                final GBTextView policyNoLabel = (GBTextView) AppConnectInternal.findViewById(policyRow, R.id.leftText3);
                final GBTextView renewalNumberValue = (GBTextView) AppConnectInternal.findViewById(policyRow, R.id.rightText4);
                final GBTextView renewalNumberLabel = (GBTextView) AppConnectInternal.findViewById(policyRow, R.id.leftText4);
                final TextView termValue = (GBTextView) AppConnectInternal.findViewById(policyRow, R.id.rightText5);
                final TextView termLabel = (GBTextView) AppConnectInternal.findViewById(policyRow, R.id.leftText5);
                // Each of the five label and value pairs takes its label from string resources and
                // its value from the policy item.
                nameLabel.setText(policySelectionView.context.getString(R.string.dask_insurance_renewal_name));
                nameValue.setText(policyItem.getName());
                surnameLabel.setText(policySelectionView.context.getString(R.string.dask_insurance_renewal_surname));
                surnameValue.setText(policyItem.getSurname());
                policyNoLabel.setText(policySelectionView.context.getString(R.string.dask_insurance_renewal_policy_no));
                policyNoValue.setText(policyItem.getPolicyNum());
                renewalNumberLabel.setText(policySelectionView.context.getString(R.string.dask_insurance_renewal_number));
                renewalNumberValue.setText(policyItem.getRenewalNum());
                termLabel.setText(policySelectionView.context.getString(R.string.dask_insurance_renewal_term));
                termValue.setText(policyItem.getDateText());
                final RadioButton selectionRadio = (RadioButton) AppConnectInternal.findViewById(policyRow, R.id.selectionRadio);
                // The check listener is attached before the setChecked call below, so it also
                // receives that initial check.
                selectionRadio.setOnCheckedChangeListener(new DaskInsurancePolicySelectionView$4(policySelectionView, selectionRadio, policyItem));
                // A policy flagged as selected starts checked and is stored as selectedPolicy, so
                // submit sends it even if the user never taps a row.
                if (policyItem.isSelected()) {
                    selectionRadio.setChecked(true);
                    policySelectionView.selectedPolicy = policyItem;
                }
                // One shared click listener is set on the label and value texts of the name,
                // surname, policy number and renewal number pairs; the term pair and the header
                // get no listener here.
                final DaskInsurancePolicySelectionView$5 rowClickListener = new DaskInsurancePolicySelectionView$5(policySelectionView, selectionRadio);
                nameLabel.setOnClickListener(rowClickListener);
                nameValue.setOnClickListener(rowClickListener);
                surnameLabel.setOnClickListener(rowClickListener);
                surnameValue.setOnClickListener(rowClickListener);
                policyNoLabel.setOnClickListener(rowClickListener);
                policyNoValue.setOnClickListener(rowClickListener);
                renewalNumberLabel.setOnClickListener(rowClickListener);
                renewalNumberValue.setOnClickListener(rowClickListener);
                // Rows are added in the order of the policy list.
                policySelectionView.container.addView(policyRow);
            }
        }

        return contentView;
    }

    /**
     * Puts all three selectors back to their full lists and sets up the area-size field again; it
     * runs at startup and whenever house info is missing or fails.
     */
    final void populateSelectors() {
        populateCombo(constructionInfo.getConstructionTypeList(), structureTypeSelector);
        populateCombo(constructionInfo.getConstructionDateList(), structureDateSelector);
        populateCombo(constructionInfo.getFloorCountList(), floorCountSelector);
        setupAreaSizeInput();
    }

    /**
     * Shows the given item as the selector's value and locks the selector; a null item leaves the
     * selector exactly as it was.
     */
    private static void setComboValue(final ComboOutputData comboOutput, final SelectorView targetSelector) {
        if (comboOutput != null) {
            final ComboItem comboItem = toComboItem(comboOutput);
            targetSelector.setValueText(comboItem.displayName);
            targetSelector.setDataObject(comboItem);
            // Disabling the selector stops the picker from opening for a value taken from house
            // info; the data object is still set, so onSubmit sends it.
            targetSelector.setClickable(false);
            targetSelector.setEnabled(false);
            targetSelector.setLabelTextColorToDisabled();
        }
    }

    /**
     * Clears the selector, enables it, and wires a new picker dialog built from the list; a pick
     * stores the ComboItem as the data object that onSubmit reads.
     */
    private void populateCombo(final List<ComboOutputData> comboArray, final SelectorView targetSelector) {
        targetSelector.reset();
        targetSelector.setClickable(true);
        targetSelector.setEnabled(true);
        // The list must not be null, because toComboItems calls size on it.
        final ArrayList<ComboItem> combo = toComboItems(comboArray);
        final ComboPickerDialog selectionDialog = new ComboPickerDialog(this, combo);
        selectionDialog.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
            @Override
            public final void onItemSelected(final int selectedIndex, final Object comboItemObj) {
                if (comboItemObj instanceof ComboItem) {
                    final ComboItem combo = (ComboItem) comboItemObj;
                    targetSelector.setValueText(combo.displayName);
                    targetSelector.setDataObject(combo);
                }
            }
        });
        targetSelector.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                AppConnectInternal.collectButtonClickEvent(v);
                hideKeyboard();
                // The dialog opens only while the activity is not stopped, so a click that arrives
                // after stop does nothing.
                if (activityStatus != ActivityStatus.STOPPED) {
                        selectionDialog.show();
                    }
            }
        });
    }

    /**
     * Copies the display name, display value and selected flag; the selectors show displayName,
     * while onSubmit sends displayValue.
     */
    private static ComboItem toComboItem(final ComboOutputData comboOutput) {
        final ComboItem combo = new ComboItem();
        combo.setDisplayName(comboOutput.displayName);
        combo.setDisplayValue(comboOutput.displayValue);
        combo.setSelectedItem(comboOutput.selectedItem);
        return combo;
    }

    private static ArrayList<ComboItem> toComboItems(final List<ComboOutputData> comboData) {
        final ArrayList<ComboItem> outputs = new ArrayList<ComboItem>();
        for (int i = 0; i < comboData.size(); i++) {
            outputs.add(toComboItem(comboData.get(i)));
        }
        return outputs;
    }

    /**
     * Validators are cleared before they are added again, so repeated calls after policy picks do
     * not stack duplicate checks.
     */
    final void setupAreaSizeInput() {
        areaSizeInput.clearValidators();
        areaSizeInput.setEnabled(true);
        // Numeric input with at most 4 characters; together with the minimum length of 2 below,
        // only 2 to 4 digits can pass.
        areaSizeInput.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        areaSizeInput.setMaxLength(4);
        areaSizeInput.setLabelText(getResources().getString(R.string.dask_insurance_area_size));
        areaSizeInput.invalidate();
        // Empties any value left over from a locked policy answer.
        areaSizeInput.setText("");

        // Validator built only from the please-enter message.
        Validator nullValidator = new Validator(getResources().getString(R.string.please_enter));
        areaSizeInput.addValidator(nullValidator);

        // The limits fill the message once, and the same text is passed for both of the range
        // validator's message arguments.
        String areaSizeErrorFormatString = getResources().getString(R.string.dask_insurance_area_size_error, constructionInfo.getMinLim(), constructionInfo.getMaxLim());
        ValueRangeValidator numberLimitValidator = new ValueRangeValidator(new BigDecimal(constructionInfo.getMinLim()), new BigDecimal(constructionInfo.getMaxLim()), areaSizeErrorFormatString, areaSizeErrorFormatString);

        areaSizeInput.addValidator(numberLimitValidator);

        // For example, "7" fails this length check, while "75" passes it and must still fall
        // within the min and max limits.
        MinLengthValidator lengthValidator = new MinLengthValidator(2, getResources().getString(R.string.dask_area_size_length_err));
        areaSizeInput.addValidator(lengthValidator);
    }

    @Override
    public final IntValued getHowToType() {
        return HowToType.HOW_TO_TYPE_DASK_INSURANCE;
    }

    @Override
    public final void onSubmit() {
        // The base submit runs before the input is built.
        super.onSubmit();

        final DaskConstructionInfoInput inputBean = new DaskConstructionInfoInput();

        // The area size is sent as it stands, whether the user typed it or it was filled in and
        // locked from house info.
        inputBean.setAreaSize(areaSizeInput.getValue());
        // Each selector sends the displayValue of its ComboItem; a selector with no data object
        // leaves that field of the input unset.
        if (floorCountSelector.getDataObject() != null && floorCountSelector.getDataObject() instanceof ComboItem) {
            inputBean.setFloorCount(((ComboItem) floorCountSelector.getDataObject()).displayValue);
        }
        if (structureDateSelector.getDataObject() != null && structureDateSelector.getDataObject() instanceof ComboItem) {
            inputBean.setStructureDate(((ComboItem) structureDateSelector.getDataObject()).displayValue);
        }
        if (structureTypeSelector.getDataObject() != null && structureTypeSelector.getDataObject() instanceof ComboItem) {
            inputBean.setStructureType(((ComboItem) structureTypeSelector.getDataObject()).displayValue);
        }
        // A policy value is sent only when a policy has been selected.
        if (policySelectionView.selectedPolicy != null) {
            inputBean.setSelectedPolicy(policySelectionView.selectedPolicy.getItemValue());
        }

        // No error callback is passed, so failures go through the default error handling only.
        new AccountDetailNavigator(new WeakReference<>(this)).launch(inputBean, new DaskConstructionInfoService(),
                new ServiceLauncher.SuccessCallback() {
                    @Override
                    public final void onSuccess(final BaseOutputBean outputBean) {
                        // On success the returned output is cast to the next page's type and
                        // shown, with the request code looked up from the same page path.
                        new AccountDetailNavigator(new WeakReference<>(DaskInsuranceEntry3Activity.this)).navigateToPage("cs//appl/insurance/daskinsurance/daskinsurance4", (DaskInsuranceEntry4MobileOutput) outputBean, null, NavigationTarget.findRequestCode("cs//appl/insurance/daskinsurance/daskinsurance4"));
                    }
                }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault
        );
    }
}
