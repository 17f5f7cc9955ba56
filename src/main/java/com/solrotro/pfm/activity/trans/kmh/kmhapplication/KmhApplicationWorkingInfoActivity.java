/*
 * A credit application step where the user enters a monthly salary, optional other income amounts,
 * a working type and a job type, then submits them to a service and routes on its reply.
 * applySavedData stores the server output and the customer flags, and createContentView reads them
 * to build the income fields, selectors and buttons; createContentView dereferences output, so
 * applySavedData has to have run first. When an income field loses focus, recalculateIncome packs
 * which fields hold values into a four-letter Y/N code. Only when that code changes does it ask
 * the service for a new work-type list and rebuild that selector. The confirm button copies the
 * filled fields into a fresh input and launches one of two bindings, chosen by
 * output.limitIncrease; the reply opens an incompatibility dialog, an offer dialog, a refusal
 * result page or the next personal-info page. The dialog paths end in loadCreditInfo, which opens
 * a hub or the KMH menu, then the credit info page, and finishes this activity.
 */
package com.solrotro.pfm.activity.trans.kmh.kmhapplication;

import app.core.KmhLimitIncreaseCreditInfoMobileBinding;
import app.core.KmhApplicationWorkingInfoMobileBinding2;
import app.core.KmhApplicationPersonalInfoMobileBinding3;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.common.beans.CustomOkButton;
import com.solrotro.android.common.pageinitializationparameters.CustomOkPageOutput;
import com.solrotro.android.common.pageinitializationparameters.KmhMenuPageInitializationParameters;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.utils.UIUtils$1;
import com.solrotro.android.widget.CheckBoxErrorView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.android.widget.SimpleInputView;
import com.solrotro.android.widget.ViewWithErrorView;
import com.solrotro.android.widget.material.GBEditText;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.TransactionHubViewInitializationParameters;
import com.solrotro.pfm.activity.TransactionsHubActivity;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.kmh.KmhApplicationPersonalInfoMobileInput;
import com.solrotro.pfm.input.kmh.KmhApplicationWorkingInfoMobileInput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.kmh.KmhApplicationCreditInfoMobileOutput;
import com.solrotro.pfm.output.kmh.KmhApplicationPersonalInfoMobileOutput;
import com.solrotro.pfm.output.kmh.KmhApplicationWorkingInfoMobileOutput;
import com.solrotro.pfm.utils.LoginLauncher;
import com.solrotro.pfm.utils.NavigationUtils;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import app.core.ComboPickerDialog;
import app.core.IntValued;
import app.core.KmhApplicationCreditInfoMobileBinding;
import app.core.KmhApplicationPersonalInfoMobileBinding;
import core.NavigationTarget;
import app.core.SessionStore;
import app.core.AccountDetailNavigator;
import app.core.Validator;

/**
 * The activity is itself the listener for the other-income checkbox, registered in
 * createContentView, so onCheckedChanged below runs whenever that box changes.
 */
public class KmhApplicationWorkingInfoActivity extends BaseTransactionActivity implements OnCheckedChangeListener {
    /**
     * Rebuilt by populateWorkTypes after every income recalculation; its picker is whichever
     * workTypeAdapter is current.
     */
    private SelectorView workTypesSelector;
    /**
     * displayValue of the chosen job type, set either by a pick or by a saved entry matching at
     * build time; it stays null otherwise and is sent only when non-blank.
     */
    String                               jobType;
    SelectorView                         jobTypesSelector;
    /**
     * Replaced on every populateWorkTypes call. The selector's click listener reads this field at
     * click time, so it always opens the newest picker.
     */
    ComboPickerDialog                    workTypeAdapter;
    ComboPickerDialog                    jobTypeAdapter;
    SimpleInputView personalSalaryView;
    SimpleInputView companyPartnershipIncomeView;
    SimpleInputView smeSalaryView;
    SimpleInputView                      personalCompanyIncomeView;
    ViewGroup                            rootView;
    /**
     * Server output cast in applySavedData; each successful recalculation overwrites its
     * workTypesList with the list from the reply.
     */
    KmhApplicationWorkingInfoMobileOutput output;
    CheckBoxErrorView otherIncomeCheckBox;
    /**
     * Copied from output.kmhSmeCustomer. It chooses the title text and which salary view
     * buildIncomeCode reads.
     */
    private boolean             smeCustomer             = false;
    /**
     * displayValue of the chosen work type. populateWorkTypes clears it on every rebuild, so after
     * a refresh it is null unless the new list flags an item.
     */
    String workingType;
    /**
     * True only between enableOtherIncome and an uncheck. Confirm reports the other-income option
     * only when this is true and the checkbox is visible.
     */
    boolean       otherIncomeSelected     = false;
    /**
     * Set in applySavedData. The confirm handler declares its own local input of the same name and
     * sends that one.
     */
    private KmhApplicationPersonalInfoMobileInput personalInfoInput;
    /**
     * The income code last computed or sent. It is seeded in createContentView and must be
     * non-null before recalculateIncome runs, because that method calls equals on it.
     */
    private String              previousIncomeCode;
    SimpleInputView farmingIncomeView;
    /**
     * Stays null when the previous page passed no parameters; loadCreditInfo checks it for null
     * before reading hubViewFlow or openWithApplicationsTab.
     */
    KmhMenuPageInitializationParameters initialParameters;
    /**
     * Computed in applySavedData. It pre-checks the other-income box, and it chooses which salary
     * view enableOtherIncome relaxes.
     */
    private boolean             hasPendingIncomeEntries = false;

    /**
     * The base submit button stays hidden for every call; this page submits through its own
     * confirm_button, wired in createContentView.
     */
    @Override
    protected final boolean isSubmitButtonHidden() {
        return true;
    }

    /**
     * Casts both beans without checks, so any other output type ends in a ClassCastException. A
     * fresh personal-info input is created and stored here before the page is built.
     */
    @Override
    public final void applySavedData(BaseOutputBean baseOutput, BaseOutputBean prePagePageInitParams) {
        output = (KmhApplicationWorkingInfoMobileOutput) baseOutput;
        personalInfoInput = new KmhApplicationPersonalInfoMobileInput();
        smeCustomer = output.kmhSmeCustomer;
        // When no previous-page parameters arrive, initialParameters stays null, and
        // loadCreditInfo then goes to the KMH menu.
        if (prePagePageInitParams != null) {
            initialParameters = (KmhMenuPageInitializationParameters) prePagePageInitParams;
        }
        // Example: personalCustomer true with only farmingIncomeEntryStr set gives true.
        // personalCustomer false gives false whatever the three strings hold.
        this.hasPendingIncomeEntries = output.personalCustomer && (output.companyPartnershipIncomeEntryStr != null || output.farmingIncomeEntryStr != null
                || output.personalCompanyIncomeEntryStr != null);
    }

    /**
     * limitIncrease is checked before smeCustomer, so a limit-increase output with smeCustomer
     * also true still gets the first title.
     */
    @Override
    public final String getDefaultTitle() {
        if (output.limitIncrease) {
            return this.getResources().getString(2131100062);
        }
        if (this.smeCustomer) {
            return this.getResources().getString(2131100056);
        }
        return this.getResources().getString(2131100055);
    }

    /**
     * The two flags choose one of four prefix strings. The prefix is then joined to one fixed
     * suffix string with " : " in between.
     */
    @Override
    public final String getCustomTitle() {
        String str;
        if (output.limitIncrease) {
            if (smeCustomer) {
                str = this.getResources().getString(2131103755);
            } else {
                str = this.getResources().getString(2131103739);
            }
        } else if (smeCustomer) {
            str = this.getResources().getString(2131103754);
        } else {
            str = this.getResources().getString(2131103736);
        }
        return str + " : " + this.getResources().getString(2131103743);
    }

    /**
     * On pause the soft keyboard is forced hidden either way; phones resize the window for the
     * keyboard, while tablets pan it instead.
     */
    @Override
    protected final void onPagePause() {
        if (GBApplication.isTablet() == false) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        } else {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
    }

    /**
     * Returns true on every call, in line with initFromBundle turning off the header back button.
     */
    @Override
    protected final boolean isBackNavigationBlocked() {
        return true;
    }

    @Override
    public final IntValued getHowToType() {
        return HowToType.HowToTypeKmhApplication;
    }

    /**
     * Builds the whole form from the layout. The three other-income fields share the same setup:
     * numeric input of at most 12 characters, a help icon fed by the output's advice text, and a
     * focus handler that triggers recalculation.
     */
    @Override
    public final View createContentView() {
        rootView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_content_kmh_application_working_info, null);
        personalCompanyIncomeView = (SimpleInputView) rootView.findViewById(R.id.personalCompanyIncomeAmountView);
        // Confirm passes the text straight to new BigDecimal, so the input is kept numeric and
        // short.
        personalCompanyIncomeView.setMaxLength(12);
        personalCompanyIncomeView.setInputType(InputType.TYPE_CLASS_NUMBER);
        // recalculateIncome reads this id after the service replies and moves focus to that field,
        // which gives the chain personal company, then company partnership, then farming.
        personalCompanyIncomeView.setNextFocusDownId(R.id.companyPartnershipIncomeAmountView);
        personalCompanyIncomeView.setHelpIconMessage(this.getResources().getString(2131101809), output.personalCompanyAdviceText);

        // On focus loss the handler recalculates, swaps the left icon between its filled and empty
        // variants, validates, then clears focus. On focus gain it shows the filled icon and marks
        // the view as focused.
        personalCompanyIncomeView.getTextField().setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    // Recalculation runs before validate, so the work-type refresh is requested
                    // even when the new value fails validation.
                    recalculateIncome(personalCompanyIncomeView);
                    if (personalCompanyIncomeView.getTextField() != null
                            && personalCompanyIncomeView.getTextField().getCompoundDrawables()[0] != null) {
                        if (!TextUtils.isEmpty(personalCompanyIncomeView.getValue()))
                            personalCompanyIncomeView.getTextField().setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(2130838291), null, null, null);
                        else
                            personalCompanyIncomeView.getTextField().setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(2130838292), null, null, null);
                    }
                    personalCompanyIncomeView.validate();
                    // The focus loss has already been handled above; clearing focus here ends it
                    // explicitly.
                    v.clearFocus();
                } else if (hasFocus) {
                    if (personalCompanyIncomeView.getTextField() != null
                            && personalCompanyIncomeView.getTextField().getCompoundDrawables()[0] != null)
                        personalCompanyIncomeView.getTextField().setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(2130838291), null, null, null);

                    personalCompanyIncomeView.onFocusStateChanged(true);
                }
            }
        });

        companyPartnershipIncomeView = (SimpleInputView) rootView.findViewById(R.id.companyPartnershipIncomeAmountView);
        companyPartnershipIncomeView.setMaxLength(12);
        companyPartnershipIncomeView.setInputType(InputType.TYPE_CLASS_NUMBER);
        companyPartnershipIncomeView.setNextFocusDownId(R.id.farmingIncomeAmountView);
        companyPartnershipIncomeView.setHelpIconMessage(this.getResources().getString(2131101809), output.companyPartnershipAdviceText);

        // Same handling as the personal company field: recalculation first, then the icon swap and
        // validation.
        companyPartnershipIncomeView.getTextField().setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    recalculateIncome(companyPartnershipIncomeView);
                    if (companyPartnershipIncomeView.getTextField() != null
                            && companyPartnershipIncomeView.getTextField().getCompoundDrawables()[0] != null) {
                        if (!TextUtils.isEmpty(companyPartnershipIncomeView.getValue()))
                            companyPartnershipIncomeView.getTextField().setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(2130838291), null, null, null);
                        else
                            companyPartnershipIncomeView.getTextField().setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(2130838292), null, null, null);
                    }
                    companyPartnershipIncomeView.validate();
                    v.clearFocus();
                } else if (hasFocus) {
                    if (companyPartnershipIncomeView.getTextField() != null
                            && companyPartnershipIncomeView.getTextField().getCompoundDrawables()[0] != null)
                        companyPartnershipIncomeView.getTextField().setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(2130838291), null, null, null);

                    companyPartnershipIncomeView.onFocusStateChanged(true);
                }
            }
        });

        // No next-focus id is set on this field in code, so after a recalculation started here,
        // recalculateIncome moves focus on only if the layout supplies one.
        farmingIncomeView = (SimpleInputView) rootView.findViewById(R.id.farmingIncomeAmountView);
        farmingIncomeView.setMaxLength(12);
        farmingIncomeView.setInputType(InputType.TYPE_CLASS_NUMBER);
        farmingIncomeView.setHelpIconMessage(this.getResources().getString(2131101809), output.farmingIncomeAdviceText);

        farmingIncomeView.getTextField().setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    recalculateIncome(farmingIncomeView);
                    if (farmingIncomeView.getTextField() != null
                            && farmingIncomeView.getTextField().getCompoundDrawables()[0] != null) {
                        if (!TextUtils.isEmpty(farmingIncomeView.getValue()))
                            farmingIncomeView.getTextField().setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(2130838291), null, null, null);
                        else
                            farmingIncomeView.getTextField().setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(2130838292), null, null, null);
                    }
                    farmingIncomeView.validate();
                    v.clearFocus();
                } else if (hasFocus) {
                    if (farmingIncomeView.getTextField() != null
                            && farmingIncomeView.getTextField().getCompoundDrawables()[0] != null)
                        farmingIncomeView.getTextField().setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(2130838291), null, null, null);

                    farmingIncomeView.onFocusStateChanged(true);
                }
            }
        });

        // Both salary views are always looked up and prefilled with the saved wages text. Each is
        // made visible only when its flag holds: personalCustomer for the first, smeCustomer for
        // the second.
        this.personalSalaryView = this.createSalaryView(Boolean.valueOf(true), Boolean.valueOf(output.personalCustomer));
        this.smeSalaryView = this.createSalaryView(Boolean.valueOf(false), Boolean.valueOf(smeCustomer));

        // Non-personal customers get no checkbox. The three other-income fields are shown and
        // filled right away, the SME salary field loses its validators and hands focus to the
        // personal company field.
        if (!output.personalCustomer) {
            this.fillIncomeFields();
            this.smeSalaryView.clearValidators();
            this.smeSalaryView.setImeOptions(EditorInfo.IME_ACTION_NEXT);
            this.smeSalaryView.setNextFocusDownId(R.id.personalCompanyIncomeAmountView);
        } else {
            // Personal customers get one empty-value validator on the personal salary field; the
            // list is created on first use so that add never hits null.
            ViewWithErrorView salaryValidationView = this.personalSalaryView;
            Validator emptyCondition = new Validator(this.getResources().getString(2131104316));
            if (salaryValidationView.validators == null) {
                salaryValidationView.validators = new ArrayList<>();
            }
            salaryValidationView.validators.add(emptyCondition);
        }

        // With their validators removed, the three other-income fields accept empty input, and
        // empty ones count as N in the income code.
        personalCompanyIncomeView.clearValidators();
        companyPartnershipIncomeView.clearValidators();
        farmingIncomeView.clearValidators();

        workTypesSelector = (SelectorView) rootView.findViewById(R.id.kmh_application_working_types_selector);
        // Clicks are ignored while activityStatus is STOPPED, so the picker dialog is never shown
        // on a stopped activity.
        workTypesSelector.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activityStatus != ActivityStatus.STOPPED)
                    workTypeAdapter.show();
            }
        });

        // The initial build preselects only the saved workingTypeEntry, not server-flagged items.
        populateWorkTypes(output.workTypesList, true);

        jobTypesSelector = (SelectorView) rootView.findViewById(R.id.kmh_application_job_types_selector);
        jobTypesSelector.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activityStatus != ActivityStatus.STOPPED)
                    jobTypeAdapter.show();
            }
        });

        // The job type list is built once from the output here; unlike work types it is never
        // refreshed by recalculation.
        List<ComboOutputData> jobTypesList = output.jobTypesList;
        jobTypesSelector.reset();
        jobTypeAdapter = new ComboPickerDialog(KmhApplicationWorkingInfoActivity.this, jobTypesList, true);
        // A pick stores the item on the selector and its displayValue in jobType, which confirm
        // sends. An item that is not a ComboOutputData is ignored after focus is cleared.
        jobTypeAdapter.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
            @Override
            public void onItemSelected(int index, Object selectedItem) {
                clearFocusOnlyComponents(KmhApplicationWorkingInfoActivity.this.findViewById(R.id.contentLayout));
                if (selectedItem instanceof ComboOutputData) {
                    jobTypesSelector.setDataObject(selectedItem);
                    ComboOutputData comboBean = (ComboOutputData) selectedItem;
                    jobTypesSelector.setValueText(comboBean.displayName);
                    jobType = comboBean.displayValue;
                }
            }
        });

        // Preselects the saved job type by matching displayValue. The loop does not break, so if
        // several items match, the last one wins. Example: values "A" and "B" with entry "B" set
        // index 1.
        if (output.jobTypesList != null && output.jobTypeEntry != null && output.jobTypeEntry != "") {
            for (int i = 0; i < output.jobTypesList.size(); i++) {
                ComboOutputData item = output.jobTypesList.get(i);
                if (item.displayValue.equals(output.jobTypeEntry)) {
                    jobTypesSelector.setValueText(item.displayName);
                    jobTypesSelector.setDataObject(item);
                    jobTypeAdapter.selectedIndex = i;
                    jobType = item.displayValue;
                }
            }
        }

        jobTypesSelector.setVisibility(View.VISIBLE);
        // Seeds the comparison value from the fields as they stand now, so a later focus loss with
        // no change in which fields are filled sends no request.
        previousIncomeCode = buildIncomeCode();

        otherIncomeCheckBox = (CheckBoxErrorView) rootView.findViewById(R.id.checkBoxErrorView);
        otherIncomeCheckBox.setOnCheckedChangeListener(this);

        // The checkbox is shown and pre-checked only for personal customers. When it comes up
        // checked, enableOtherIncome is called explicitly to show and fill the income fields.
        if (output.personalCustomer) {
            otherIncomeCheckBox.setVisibility(View.VISIBLE);
            otherIncomeCheckBox.checkBox.setChecked(hasPendingIncomeEntries);

            if (otherIncomeCheckBox.checkBox.isChecked()) {
                enableOtherIncome();
            }
        }
        Button confirmButton = (Button) rootView.findViewById(R.id.confirm_button);
        confirmButton.setVisibility(View.VISIBLE);
        confirmButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // validateForm is evaluated only when the form is valid, because &&
                // short-circuits.
                if (isClickAllowed() && validateForm()) {
                    // The keyboard is hidden before the service call starts.
                    KmhApplicationWorkingInfoActivity.super.hideKeyboard();
                    // A new input is built on every click, so values from an earlier attempt never
                    // leak into this request.
                    KmhApplicationPersonalInfoMobileInput personalInfoInput = new KmhApplicationPersonalInfoMobileInput();
                    // Salary rule: the personal salary view wins when visible and non-blank;
                    // otherwise the SME view is used. If neither qualifies, monthlySalaryIncome is
                    // left unset. Example: personal hidden and SME "12000" gives BigDecimal 12000.
                    if (personalSalaryView != null && personalSalaryView.getValue() != null && personalSalaryView.getVisibility() == View.VISIBLE
                            && !((personalSalaryView.getValue() == null || personalSalaryView.getValue().equalsIgnoreCase("") || personalSalaryView.getValue().trim().equalsIgnoreCase("")) ? true : false)) {
                        personalInfoInput.monthlySalaryIncome = new BigDecimal(personalSalaryView.getValue());
                    } else {
                        if (smeSalaryView != null && smeSalaryView.getValue() != null && smeSalaryView.getVisibility() == View.VISIBLE
                                && !((smeSalaryView.getValue() == null || smeSalaryView.getValue().equalsIgnoreCase("") || smeSalaryView.getValue().trim().equalsIgnoreCase("")) ? true : false)) {
                            personalInfoInput.monthlySalaryIncome = new BigDecimal(smeSalaryView.getValue());
                        }
                    }

                    // All three conditions must hold; a hidden checkbox, as for non-personal
                    // customers, always sends false.
                    if (otherIncomeCheckBox != null && otherIncomeCheckBox.getVisibility() == View.VISIBLE && otherIncomeSelected) {
                        personalInfoInput.otherIncomeOptionSelected = true;
                    } else {
                        personalInfoInput.otherIncomeOptionSelected = false;
                    }

                    // Each other-income amount is sent only when its field is visible and
                    // non-blank, so text left in fields hidden by unchecking is not sent.
                    if (personalCompanyIncomeView != null && personalCompanyIncomeView.getValue() != null && personalCompanyIncomeView.getVisibility() == View.VISIBLE
                            && !((personalCompanyIncomeView.getValue() == null || personalCompanyIncomeView.getValue().equalsIgnoreCase("") || personalCompanyIncomeView.getValue().trim().equalsIgnoreCase("")) ? true : false)) {
                        personalInfoInput.personalCompanyIncome = new BigDecimal(personalCompanyIncomeView.getValue());
                    }
                    if (companyPartnershipIncomeView != null && companyPartnershipIncomeView.getValue() != null && companyPartnershipIncomeView.getVisibility() == View.VISIBLE
                            && !((companyPartnershipIncomeView.getValue() == null || companyPartnershipIncomeView.getValue().equalsIgnoreCase("") || companyPartnershipIncomeView.getValue().trim().equalsIgnoreCase("")) ? true : false)) {
                        personalInfoInput.companyPartnershipIncome = new BigDecimal(companyPartnershipIncomeView.getValue());
                    }
                    if (farmingIncomeView != null && farmingIncomeView.getValue() != null && farmingIncomeView.getVisibility() == View.VISIBLE
                            && !((farmingIncomeView.getValue() == null || farmingIncomeView.getValue().equalsIgnoreCase("") || farmingIncomeView.getValue().trim().equalsIgnoreCase("")) ? true : false)) {
                        personalInfoInput.farmingIncome = new BigDecimal(farmingIncomeView.getValue());
                    }

                    // Blank or whitespace-only working and job types are left out of the input
                    // rather than sent empty.
                    if (!((workingType == null || workingType.equalsIgnoreCase("") || workingType.trim().equalsIgnoreCase("")) ? true : false)) {
                        personalInfoInput.workingType = workingType;
                    }
                    if (!((jobType == null || jobType.equalsIgnoreCase("") || jobType.trim().equalsIgnoreCase("")) ? true : false)) {
                        personalInfoInput.jobType = jobType;
                    }
                    personalInfoInput.personalCustomer = output.personalCustomer;
                    // The limit-increase flow uses its own binding and continues to the
                    // limit-increase personal-info route; the other branch mirrors it with the
                    // standard binding and route.
                    if (output.limitIncrease) {
                        new AccountDetailNavigator(new WeakReference<>(
                                KmhApplicationWorkingInfoActivity.this)).launch(personalInfoInput, new KmhApplicationPersonalInfoMobileBinding3(), new ServiceLauncher.SuccessCallback() {
                            @Override
                            public void onSuccess(BaseOutputBean bean) {
                                KmhApplicationPersonalInfoMobileOutput result = (KmhApplicationPersonalInfoMobileOutput) bean;
                                // Reply flags are checked in a fixed order: incompatible, then
                                // offer, then refused, else continue. Example: applIncompatible
                                // and applOffer both true show only the incompatibility dialog.
                                if (result.applIncompatible) {
                                    showIncompatibleDialog(result, true);
                                } else if (result.applOffer) {
                                    showOfferDialog(result, true);
                                } else if (result.applRefused) {
                                    CustomOkPageOutput pageOutput = new CustomOkPageOutput();
                                    pageOutput.message = result.popupMessage;
                                    pageOutput.customIconOkImageTypeEnum = CustomOkButton.CustomIconOkImageTypeEnum.CustomIconOkImageTypeEnumError;
                                    pageOutput.customOkButtonList = createRefusedPageButtons(result);
                                    // The refusal page title comes from the reply's own flags,
                                    // limitIncrease first, then txtChangeRequired, not from this
                                    // page's output.
                                    if (result.limitIncrease) {
                                        pageOutput.pageTitle = getResources().getString(2131100062);
                                    } else if (result.txtChangeRequired) {
                                        pageOutput.pageTitle = getResources().getString(2131100056);
                                    } else {
                                        pageOutput.pageTitle = getResources().getString(2131100055);
                                    }
                                    // The request code is looked up from the same route string
                                    // that is navigated to, so the two always agree.
                                    new AccountDetailNavigator(new WeakReference<>(KmhApplicationWorkingInfoActivity.this))
                                            .navigateToPage("cs//appl/standbycreditapplicationtracking/standbyinquirynonacceptresult", pageOutput, null,
                                                    NavigationTarget.findRequestCode("cs//appl/standbycreditapplicationtracking/standbyinquirynonacceptresult"));
                                } else {
                                    // With no dialog or refusal flag set, the reply is handed on
                                    // to the limit-increase personal-info route.
                                    new AccountDetailNavigator(new WeakReference<>(
                                            KmhApplicationWorkingInfoActivity.this)).launchServiceOrNavigate("cs//appl/credit/kmh/limitincrease/personalinfo",
                                            result, false);
                                }
                            }
                        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault
                        );
                    } else {
                        // Same reply handling as the limit-increase branch, except the dialogs get
                        // false and the next page is the standard personal-info route.
                        new AccountDetailNavigator(
                                new WeakReference<>(
                                        KmhApplicationWorkingInfoActivity.this)).launch(
                                personalInfoInput,
                                new KmhApplicationPersonalInfoMobileBinding(),
                                new ServiceLauncher.SuccessCallback() {
                                    @Override
                                    public void onSuccess(BaseOutputBean bean) {
                                        KmhApplicationPersonalInfoMobileOutput result = (KmhApplicationPersonalInfoMobileOutput) bean;
                                        if (result.applIncompatible) {
                                            showIncompatibleDialog(result, false);
                                        } else if (result.applOffer) {
                                            showOfferDialog(result, false);
                                        } else if (result.applRefused) {
                                            CustomOkPageOutput pageOutput = new CustomOkPageOutput();
                                            pageOutput.message = result.popupMessage;
                                            pageOutput.customIconOkImageTypeEnum = CustomOkButton.CustomIconOkImageTypeEnum.CustomIconOkImageTypeEnumError;
                                            pageOutput.customOkButtonList = createRefusedPageButtons(result);
                                            if (result.limitIncrease) {
                                                pageOutput.pageTitle = getResources().getString(2131100062);
                                            } else if (result.txtChangeRequired) {
                                                pageOutput.pageTitle = getResources().getString(2131100056);
                                            } else {
                                                pageOutput.pageTitle = getResources().getString(2131100055);
                                            }
                                            new AccountDetailNavigator(new WeakReference<>(KmhApplicationWorkingInfoActivity.this))
                                                    .navigateToPage("cs//appl/standbycreditapplicationtracking/standbyinquirynonacceptresult", pageOutput, null,
                                                            NavigationTarget.findRequestCode("cs//appl/standbycreditapplicationtracking/standbyinquirynonacceptresult"));
                                        } else {
                                            new AccountDetailNavigator(new WeakReference<>(
                                                    KmhApplicationWorkingInfoActivity.this)).launchServiceOrNavigate("cs//appl/credit/kmh/application/personalinfo",
                                                    result, false);
                                        }
                                    }
                                },
                                null,
                                ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault
                        );
                    }

                }
            }
        });

        // The dashboard button checks validateForm but not isClickAllowed before asking for
        // confirmation.
        Button dashboardButton = (Button) rootView.findViewById(R.id.dashboard_button);
        dashboardButton.setVisibility(View.VISIBLE);
        dashboardButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (validateForm())
                    showStandbyDashboardDialog();
            }
        });

        return rootView;
    }

    @Override
    public final int getBackgroundResId() {
        return 2130837609;
    }

    @Override
    protected final void onLayoutReady(Bundle savedInstanceState) {
        super.onLayoutReady(savedInstanceState);
    }

    /**
     * Turns the header back button off before the base initialization runs, matching
     * isBackNavigationBlocked.
     */
    @Override
    public final void initFromBundle(Bundle bundle) {
        headerBackButtonEnabled = false;
        super.initFromBundle(bundle);
    }

    /**
     * Two-button warning. which -1 dismisses and goes to the dashboard, -2 only dismisses, and any
     * other value does nothing.
     */
    private void showStandbyDashboardDialog() {
        final GTDialog dialog = GTDialog.newInstanceWithButtons(getResources().getString(2131105686),
                getResources().getString(2131102575), GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL,
                GTDialog.GTDialogType.DEFAULT, getResources().getString(2131105721),
                getResources().getString(2131103004));
        dialog.buttonListener = new GTDialog.ButtonListener() {
            @Override
            public void onButtonClick(int which) {
                if (-1 == which) {
                    dialog.dismiss();
                    navigateToDashboard();
                    return;
                }
                if (-2 == which) {
                    dialog.dismiss();
                }
            }
        };
        // Not shown while the activity is STOPPED, and any Throwable from show is swallowed, so
        // the page simply stays as it is.
        if (activityStatus != ActivityStatus.STOPPED) {
            try {
                dialog.show(getSupportFragmentManager(), "STANDBY_CREDIT_APPLICATION_2_HOME_PAGE_WARN_DIALOG");
            } catch (Throwable ignored) {
                // failures to show the dialog are ignored
            }
        }
    }

    /**
     * Builds the refusal page's two buttons in order: a primary one back to the KMH menu, with a
     * title chosen by txtChangeRequired, and a secondary one to the dashboard.
     */
    private ArrayList<CustomOkButton> createRefusedPageButtons(KmhApplicationPersonalInfoMobileOutput refusedOutput) {
        ArrayList<CustomOkButton> buttons = new ArrayList<>();
        CustomOkButton menuButton = new CustomOkButton();
        if (refusedOutput.txtChangeRequired) {
            menuButton.title = GBApplication.getInstance().getResources().getString(2131102356);
        } else {
            menuButton.title = GBApplication.getInstance().getResources().getString(2131102357);
        }
        menuButton.primary = true;
        menuButton.clickListener = new OnClickListener() {
            @Override
            public void onClick(View view) {
                KmhMenuPageInitializationParameters parameters = new KmhMenuPageInitializationParameters(false);
                // The parameters go into SessionStore under the route string joined with
                // "CUSTOM_ARGS_NAVIGATION", and this happens before navigate is called.
                SessionStore.put("cs//acandpr/kmh" + "CUSTOM_ARGS_NAVIGATION", parameters);
                NavigationUtils.navigate("cs//acandpr/kmh", KmhApplicationWorkingInfoActivity.this,
                        LoginLauncher.LoginOpenMode.LAST_SELECTED,
                        NavigationUtils.NavigationType.NAVIGATION_TYPE_DEFAULT, null, Boolean.valueOf(false));
            }
        };
        buttons.add(menuButton);
        CustomOkButton dashboardButton = new CustomOkButton();
        dashboardButton.title = GBApplication.getInstance().getResources().getString(2131103580);
        dashboardButton.primary = false;
        dashboardButton.clickListener = new OnClickListener() {
            @Override
            public void onClick(View view) {
                navigateToDashboard();
            }
        };
        buttons.add(dashboardButton);
        return buttons;
    }

    /**
     * Single-button dialog: any button dismisses and loads credit info. Unlike the other dialogs
     * here, it is shown without checking activityStatus.
     */
    private void showIncompatibleDialog(KmhApplicationPersonalInfoMobileOutput incompatibleOutput, final boolean limitIncrease) {
        final GTDialog dialog = GTDialog.newInstanceWithButtons(getResources().getString(2131105686), incompatibleOutput.popupMessage,
                GTDialog.GTDialogContentType.TYPE_OK, GTDialog.GTDialogType.DEFAULT,
                getResources().getString(2131102579), null);
        // The warning-image flag is added only when the dialog already has an arguments bundle;
        // otherwise the dialog is shown without it.
        if (dialog.getArguments() != null) {
            dialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
        }
        dialog.buttonListener = new GTDialog.ButtonListener() {
            @Override
            public void onButtonClick(int which) {
                dialog.dismiss();
                loadCreditInfo(limitIncrease);
            }
        };
        try {
            dialog.show(getSupportFragmentManager(), "NO_ADDRESS_ERROR_DIALOG");
        } catch (Throwable ignored) {
            // failures to show the dialog are ignored
        }
    }

    /**
     * Loads credit info with a null input, using the standard or limit-increase binding. On
     * success it opens the hub or KMH menu with CLEAR_TOP and SINGLE_TOP, which reuse an existing
     * instance and drop the activities above it. It then launches the credit info route and
     * finishes this page.
     */
    private void loadCreditInfo(boolean limitIncrease) {
        if (!limitIncrease) {
            new AccountDetailNavigator(new WeakReference<>(this)).launch(null, new KmhApplicationCreditInfoMobileBinding(),
                    new ServiceLauncher.SuccessCallback() {
                        @Override
                        public void onSuccess(BaseOutputBean bean) {
                            KmhApplicationCreditInfoMobileOutput creditInfo = (KmhApplicationCreditInfoMobileOutput) bean;
                            // The hub path needs non-null initialParameters with hubViewFlow set;
                            // every other case, null included, goes to the KMH menu.
                            if (initialParameters != null && initialParameters.hubViewFlow) {
                                TransactionHubViewInitializationParameters parameters = new TransactionHubViewInitializationParameters();
                                parameters.hubType = TransactionsHubActivity.HubType.TransactionHubTypeApplications;
                                parameters.parentHubItemKey = 37;
                                parameters.customPageTitle = GBApplication.getInstance().getResources().getString(2131102347);
                                AccountDetailNavigator hubLauncher = new AccountDetailNavigator(new WeakReference<>(KmhApplicationWorkingInfoActivity.this));
                                hubLauncher.intentFlags = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;
                                hubLauncher.navigateToPage("cs//transactionhubview", parameters, null, NavigationTarget.findRequestCode("cs//transactionhubview"));
                            } else {
                                // The tab flag is true only when parameters arrived and
                                // openWithApplicationsTab is set. Example: null initialParameters
                                // gives false.
                                KmhMenuPageInitializationParameters parameters = new KmhMenuPageInitializationParameters(initialParameters != null && initialParameters.openWithApplicationsTab);
                                AccountDetailNavigator menuLauncher = new AccountDetailNavigator(new WeakReference<>(KmhApplicationWorkingInfoActivity.this));
                                menuLauncher.intentFlags = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;
                                menuLauncher.navigateToPage("cs//acandpr/kmh", parameters, null, NavigationTarget.findRequestCode("cs//acandpr/kmh"));
                            }
                            new AccountDetailNavigator(new WeakReference<>(KmhApplicationWorkingInfoActivity.this))
                                    .launchServiceOrNavigate("cs//appl/credit/kmh/application/creditinfofromredirection", creditInfo, false);
                            finish();
                        }
                    }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
            return;
        }
        // Limit-increase variant: same steps with the limit-increase binding and route.
        new AccountDetailNavigator(new WeakReference<>(this)).launch(null, new KmhLimitIncreaseCreditInfoMobileBinding(),
                new ServiceLauncher.SuccessCallback() {
                    @Override
                    public void onSuccess(BaseOutputBean bean) {
                        KmhApplicationCreditInfoMobileOutput creditInfo = (KmhApplicationCreditInfoMobileOutput) bean;
                        if (initialParameters != null && initialParameters.hubViewFlow) {
                            TransactionHubViewInitializationParameters parameters = new TransactionHubViewInitializationParameters();
                            parameters.hubType = TransactionsHubActivity.HubType.TransactionHubTypeApplications;
                            parameters.parentHubItemKey = 37;
                            parameters.customPageTitle = GBApplication.getInstance().getResources().getString(2131102347);
                            AccountDetailNavigator hubLauncher = new AccountDetailNavigator(new WeakReference<>(KmhApplicationWorkingInfoActivity.this));
                            hubLauncher.intentFlags = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;
                            hubLauncher.navigateToPage("cs//transactionhubview", parameters, null, NavigationTarget.findRequestCode("cs//transactionhubview"));
                        } else {
                            // Unlike the standard path, the limit-increase menu parameters are
                            // always built with true.
                            KmhMenuPageInitializationParameters parameters = new KmhMenuPageInitializationParameters(true);
                            AccountDetailNavigator menuLauncher = new AccountDetailNavigator(new WeakReference<>(KmhApplicationWorkingInfoActivity.this));
                            menuLauncher.intentFlags = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;
                            menuLauncher.navigateToPage("cs//acandpr/kmh", parameters, null, NavigationTarget.findRequestCode("cs//acandpr/kmh"));
                        }
                        new AccountDetailNavigator(new WeakReference<>(KmhApplicationWorkingInfoActivity.this))
                                .launchServiceOrNavigate("cs//appl/credit/kmh/limitincrease/creditinfofromredirection", creditInfo, false);
                        finish();
                    }
                }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    /**
     * which -1 accepts the offer and loads credit info. which -2 declines and opens the refusal
     * page with refusedOfferMessage, using the same buttons and title rules as a refused reply.
     * Other values do nothing.
     */
    private void showOfferDialog(final KmhApplicationPersonalInfoMobileOutput offerOutput, final boolean limitIncrease) {
        final GTDialog dialog = GTDialog.newInstanceWithButtons(GBApplication.getInstance().getResources().getString(2131105686), offerOutput.popupMessage,
                GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL, GTDialog.GTDialogType.DEFAULT,
                GBApplication.getInstance().getResources().getString(2131105721),
                GBApplication.getInstance().getResources().getString(2131103004));
        dialog.buttonListener = new GTDialog.ButtonListener() {
            @Override
            public void onButtonClick(int which) {
                if (-1 == which) {
                    dialog.dismiss();
                    loadCreditInfo(limitIncrease);
                    return;
                }
                if (-2 == which) {
                    dialog.dismiss();
                    CustomOkPageOutput pageOutput = new CustomOkPageOutput();
                    pageOutput.message = offerOutput.refusedOfferMessage;
                    pageOutput.customIconOkImageTypeEnum = CustomOkButton.CustomIconOkImageTypeEnum.CustomIconOkImageTypeEnumError;
                    pageOutput.customOkButtonList = createRefusedPageButtons(offerOutput);
                    // The title follows the offer output's flags, limitIncrease first, then
                    // txtChangeRequired.
                    if (offerOutput.limitIncrease) {
                        pageOutput.pageTitle = getResources().getString(2131100062);
                    } else if (offerOutput.txtChangeRequired) {
                        pageOutput.pageTitle = getResources().getString(2131100056);
                    } else {
                        pageOutput.pageTitle = getResources().getString(2131100055);
                    }
                    new AccountDetailNavigator(new WeakReference<>(KmhApplicationWorkingInfoActivity.this))
                            .navigateToPage("cs//appl/standbycreditapplicationtracking/standbyinquirynonacceptresult", pageOutput, null,
                                    NavigationTarget.findRequestCode("cs//appl/standbycreditapplicationtracking/standbyinquirynonacceptresult"));
                }
            }
        };
        // Like the dashboard dialog, it is skipped while STOPPED and any Throwable from show is
        // swallowed.
        if (activityStatus != ActivityStatus.STOPPED) {
            try {
                dialog.show(getSupportFragmentManager(), "STANDBY_CREDIT_APPLICATION_4_SPOUSE_PAGE_WARN_DIALOG");
            } catch (Throwable ignored) {
                // failures to show the dialog are ignored
            }
        }
    }

    /**
     * Shows all three other-income fields. Each gets the saved text only when its numeric entry is
     * non-null, and a null entry leaves the field's current text untouched.
     */
    private void fillIncomeFields() {
        personalCompanyIncomeView.setVisibility(View.VISIBLE);
        if (output.personalCompanyIncomeEntry != null) {
            personalCompanyIncomeView.setText(output.personalCompanyIncomeEntryStr);
        }
        companyPartnershipIncomeView.setVisibility(View.VISIBLE);
        if (output.companyPartnershipIncomeEntry != null) {
            companyPartnershipIncomeView.setText(output.companyPartnershipIncomeEntryStr);
        }
        farmingIncomeView.setVisibility(View.VISIBLE);
        if (output.farmingIncomeEntry != null) {
            farmingIncomeView.setText(output.farmingIncomeEntryStr);
        }
    }

    /**
     * Resets the selector and workingType, then builds a new picker over selectableCombo. Both
     * callers pass output.workTypesList, the same list the preselection loop reads.
     */
    private void populateWorkTypes(List<ComboOutputData> selectableCombo, boolean initialCall) {
        workTypesSelector.reset();
        workingType = null;
        workTypeAdapter = new ComboPickerDialog(KmhApplicationWorkingInfoActivity.this, selectableCombo, true);
        workTypeAdapter.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
            @Override
            public void onItemSelected(int index, Object selectedItem) {
                clearFocusOnlyComponents(KmhApplicationWorkingInfoActivity.this.findViewById(R.id.contentLayout));
                if (selectedItem instanceof ComboOutputData) {
                    workTypesSelector.setDataObject(selectedItem);
                    ComboOutputData comboBean = (ComboOutputData) selectedItem;
                    workTypesSelector.setValueText(comboBean.displayName);
                    workingType = comboBean.displayValue;
                }
            }
        });

        // The first build selects only when a saved working type entry exists. A refreshed list
        // always applies server-flagged items, and workingType is cleared with the selector.
        if (output.workTypesList != null && (!initialCall || (output.workingTypeEntry != null && output.workingTypeEntry != ""))) {
            for (int i = 0; i < output.workTypesList.size(); i++) {
                ComboOutputData item = output.workTypesList.get(i);
                if (initialCall) {
                    if (item.displayValue.equals(output.workingTypeEntry)) {
                        workTypesSelector.setValueText(item.displayName);
                        workTypesSelector.setDataObject(item);
                        workTypeAdapter.selectedIndex = i;
                        workingType = item.displayValue;
                    }
                } else {
                    // Refreshes follow the server's selectedItem flag; if several items are
                    // flagged, the last one is kept since the loop does not break.
                    if (item.selectedItem) {
                        workTypesSelector.setValueText(item.displayName);
                        workTypesSelector.setDataObject(item);
                        workTypeAdapter.selectedIndex = i;
                        workingType = item.displayValue;
                    }
                }
            }
        }

        workTypesSelector.setVisibility(View.VISIBLE);
    }

    // Y/N flags for partnership, farming, personal company and salary income, in that order
    private String buildIncomeCode() {
        String str1 = "N";
        String str2 = "N";
        String str3 = "N";
        String str4 = "N";

        if (smeCustomer) {
            if (smeSalaryView != null && smeSalaryView.getValue() != null && smeSalaryView.getVisibility() == View.VISIBLE
                    && !((smeSalaryView.getValue() == null || smeSalaryView.getValue().equalsIgnoreCase("") || smeSalaryView.getValue().trim().equalsIgnoreCase("")) ? true : false)) {
                str1 = "Y";
            }
        } else {
            if (personalSalaryView != null && personalSalaryView.getValue() != null && personalSalaryView.getVisibility() == View.VISIBLE
                    && !((personalSalaryView.getValue() == null || personalSalaryView.getValue().equalsIgnoreCase("") || personalSalaryView.getValue().trim().equalsIgnoreCase("")) ? true : false)) {
                str1 = "Y";
            }
        }

        if (personalCompanyIncomeView != null && personalCompanyIncomeView.getValue() != null && personalCompanyIncomeView.getVisibility() == View.VISIBLE
                && !((personalCompanyIncomeView.getValue() == null || personalCompanyIncomeView.getValue().equalsIgnoreCase("") || personalCompanyIncomeView.getValue().trim().equalsIgnoreCase("")) ? true : false)) {
            str2 = "Y";
        }
        if (companyPartnershipIncomeView != null && companyPartnershipIncomeView.getValue() != null && companyPartnershipIncomeView.getVisibility() == View.VISIBLE
                && !((companyPartnershipIncomeView.getValue() == null || companyPartnershipIncomeView.getValue().equalsIgnoreCase("") || companyPartnershipIncomeView.getValue().trim().equalsIgnoreCase("")) ? true : false)) {
            str3 = "Y";
        }
        if (farmingIncomeView != null && farmingIncomeView.getValue() != null && farmingIncomeView.getVisibility() == View.VISIBLE
                && !((farmingIncomeView.getValue() == null || farmingIncomeView.getValue().equalsIgnoreCase("") || farmingIncomeView.getValue().trim().equalsIgnoreCase("")) ? true : false)) {
            str4 = "Y";
        }

        // Second pass: a filled salary together with filled personal company income resets the
        // salary flag, so that pair encodes the same as personal company income alone.
        if (smeCustomer) {
            if (smeSalaryView != null && smeSalaryView.getValue() != null && smeSalaryView.getVisibility() == View.VISIBLE
                    && !((smeSalaryView.getValue() == null || smeSalaryView.getValue().equalsIgnoreCase("") || smeSalaryView.getValue().trim().equalsIgnoreCase("")) ? true : false)
                    && (personalCompanyIncomeView != null && personalCompanyIncomeView.getValue() != null && personalCompanyIncomeView.getVisibility() == View.VISIBLE
                    && !((personalCompanyIncomeView.getValue() == null || personalCompanyIncomeView.getValue().equalsIgnoreCase("") || personalCompanyIncomeView.getValue().trim().equalsIgnoreCase("")) ? true : false))) {
                str1 = "N";
            }
        } else {
            if (personalSalaryView != null && personalSalaryView.getValue() != null && personalSalaryView.getVisibility() == View.VISIBLE
                    && !((personalSalaryView.getValue() == null || personalSalaryView.getValue().equalsIgnoreCase("") || personalSalaryView.getValue().trim().equalsIgnoreCase("")) ? true : false)
                    && (personalCompanyIncomeView != null && personalCompanyIncomeView.getValue() != null && personalCompanyIncomeView.getVisibility() == View.VISIBLE
                    && !((personalCompanyIncomeView.getValue() == null || personalCompanyIncomeView.getValue().equalsIgnoreCase("") || personalCompanyIncomeView.getValue().trim().equalsIgnoreCase("")) ? true : false))) {
                str1 = "N";
            }
        }
        return str3 + str4 + str2 + str1;
    }

    /**
     * Builds the income code and calls the service only when it differs from the last one.
     * previousIncomeCode is updated before the call, so a failed request is not repeated until the
     * code changes again.
     */
    protected final void recalculateIncome(final SimpleInputView focusedView) {
        KmhApplicationWorkingInfoMobileInput incomeInput = new KmhApplicationWorkingInfoMobileInput();
        incomeInput.incomeValueEntry = buildIncomeCode();
        if (previousIncomeCode.equals(incomeInput.incomeValueEntry) == false) {
            previousIncomeCode = incomeInput.incomeValueEntry;
            new ServiceLauncher(new WeakReference<>(
                    KmhApplicationWorkingInfoActivity.this)).launch(incomeInput,
                    new KmhApplicationWorkingInfoMobileBinding2(),
                    new ServiceLauncher.SuccessCallback() {
                        @Override
                        public void onSuccess(BaseOutputBean bean) {
                            // The reply's work-type list replaces the stored one and the selector
                            // is rebuilt in refresh mode, which clears any earlier pick unless the
                            // server flags an item.
                            KmhApplicationWorkingInfoMobileOutput result = (KmhApplicationWorkingInfoMobileOutput) bean;
                            output.workTypesList = result.workTypesList;
                            populateWorkTypes(output.workTypesList, false);
                            // A null focusedView, as from the checkbox, skips the focus move. An
                            // id of zero or less means no next field is set.
                            if (focusedView != null && focusedView.getTextField().getNextFocusDownId() > 0) {
                                View nextFocusDown = findViewById(focusedView.getTextField().getNextFocusDownId());
                                // Focus moves only when the target is a SimpleInputView; its text
                                // field is given focus and then a UIUtils$1 built from this
                                // activity and that field is posted.
                                if (nextFocusDown != null && nextFocusDown instanceof SimpleInputView) {
                                    ((SimpleInputView) nextFocusDown).getTextField().requestFocus();
                                    GBEditText nextTextField = ((SimpleInputView) nextFocusDown).getTextField();
                                    try {
                                        new Handler().post(new UIUtils$1(KmhApplicationWorkingInfoActivity.this, nextTextField));
                                    } catch (Throwable ignored) {
                                        // failures to post to the handler are ignored
                                    }
                                }
                            }
                        }
                    },
                    null,
                    ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault
            );
        }
    }

    /**
     * Checking shows the fields through enableOtherIncome. Unchecking hides the three fields,
     * which makes their flags N in the code even if they still hold text. Either way recalculation
     * then runs with no field to move focus from.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            enableOtherIncome();
        } else {
            otherIncomeSelected = false;
            personalCompanyIncomeView.setVisibility(View.GONE);
            companyPartnershipIncomeView.setVisibility(View.GONE);
            farmingIncomeView.setVisibility(View.GONE);
            // On uncheck, the personal salary view gets a single empty-value condition, since the
            // checkbox is shown only to personal customers.
            personalSalaryView.clearValidators();
            ViewWithErrorView salaryValidationView = personalSalaryView;
            Validator emptyCondition = new Validator(this.getResources().getString(2131104316));
            if (salaryValidationView.validators == null) {
                salaryValidationView.validators = new ArrayList<>();
            }
            salaryValidationView.validators.add(emptyCondition);
            // After unchecking, the SME salary field's keyboard action is set to done.
            smeSalaryView.setImeOptions(EditorInfo.IME_ACTION_DONE);
        }
        recalculateIncome(null);
    }

    /**
     * Shows the three fields. Without saved other income, the SME salary field is relaxed and
     * chained to the personal company field. With saved entries, the personal salary field is
     * relaxed and chained there instead, and the saved amounts are refilled.
     */
    private void enableOtherIncome() {
        otherIncomeSelected = true;
        personalCompanyIncomeView.setVisibility(View.VISIBLE);
        companyPartnershipIncomeView.setVisibility(View.VISIBLE);
        farmingIncomeView.setVisibility(View.VISIBLE);
        if (!hasPendingIncomeEntries) {
            smeSalaryView.clearValidators();
            smeSalaryView.setNextFocusDownId(R.id.personalCompanyIncomeAmountView);
            smeSalaryView.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        } else {
            this.personalSalaryView.clearValidators();
            this.personalSalaryView.setNextFocusDownId(R.id.personalCompanyIncomeAmountView);
            this.personalSalaryView.setImeOptions(EditorInfo.IME_ACTION_NEXT);
            fillIncomeFields();
        }
    }

    /**
     * Looks up the personal or SME salary view. It is only ever made visible, never hidden, it is
     * prefilled with the saved wages text, and it gets the same focus handling as the other income
     * fields.
     */
    private SimpleInputView createSalaryView(Boolean isPersonal, Boolean isVisible) {
        final SimpleInputView salaryView;
        if (isPersonal) {
            salaryView = (SimpleInputView) rootView.findViewById(R.id.monthlySalaryIncomeAmountViewPersonal);
        } else {
            salaryView = (SimpleInputView) rootView.findViewById(R.id.monthlySalaryIncomeAmountViewSmeCustomer);
        }
        salaryView.setMaxLength(12);
        salaryView.setInputType(InputType.TYPE_CLASS_NUMBER);

        // A false flag leaves the view at whatever visibility it already has.
        if (isVisible) {
            salaryView.setVisibility(View.VISIBLE);
        }

        if (output.wagesIncomeEntry != null) {
            salaryView.setText(output.wagesIncomeEntryStr);
        }
        salaryView.setHelpIconMessage(this.getResources().getString(2131101809), output.wagesIncomeAdviceText);

        salaryView.getTextField().setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    // Salary changes feed the same income code as the other fields, so editing
                    // salary can also refresh the work types.
                    recalculateIncome(salaryView);
                    if (salaryView.getTextField() != null
                            && salaryView.getTextField().getCompoundDrawables()[0] != null) {
                        if (!TextUtils.isEmpty(salaryView.getValue()))
                            salaryView.getTextField().setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(2130838291), null, null, null);
                        else
                            salaryView.getTextField().setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(2130838292), null, null, null);
                    }
                    salaryView.validate();
                    v.clearFocus();
                } else if (hasFocus) {
                    if (salaryView.getTextField() != null
                            && salaryView.getTextField().getCompoundDrawables()[0] != null)
                        salaryView.getTextField().setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(2130838291), null, null, null);

                    salaryView.onFocusStateChanged(true);
                }
            }
        });
        return salaryView;
    }
}
