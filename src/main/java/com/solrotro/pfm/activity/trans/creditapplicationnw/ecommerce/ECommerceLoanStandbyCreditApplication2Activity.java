/*
 * Builds the second page of an e-commerce standby credit application from the step-one result that
 * applySavedData stores. The page collects a monthly salary income, a work type and, for work
 * types outside five listed codes, a job type. Each picker's listener writes the chosen
 * displayValue into workingTypeValue or jobValue, and both fields can also be prefilled from
 * step-one values. On confirm, those fields and identifiers copied from step one fill a
 * StandbyCreditApply2NwMobileInput that is sent through AccountDetailNavigator, and a successful
 * reply is passed to the step-three route.
 */
package com.solrotro.pfm.activity.trans.creditapplicationnw.ecommerce;

import app.core.ActivityHelper;
import app.core.ComboPickerDialog;
import app.core.Validator;
import app.core.IntValued;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.android.widget.SimpleInputView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.creditapplicationnw.StandbyCreditApply2NwMobileInput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditApply1NwMobileOutput;
import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditApply2NwMobileOutput;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.List;

import app.core.StandbyCreditApply2Mapping;
import app.core.AccountDetailNavigator;

/**
 * createContentView and the two picker listeners write the shared fields, and the confirm handler
 * reads them; only applySavedData assigns step1Output.
 */
public class ECommerceLoanStandbyCreditApplication2Activity extends BaseTransactionActivity {

    ViewGroup contentView;
    SimpleInputView salaryIncomeView;

    private SelectorView workTypesSelector;
    SelectorView jobTypesSelector;

    /**
     * Both pickers are created inside createContentView, in the same call that attaches the
     * selector click listeners that show them.
     */
    ComboPickerDialog jobTypesPicker;
    ComboPickerDialog workTypesPicker;


    /**
     * Step-one server result, which supplies the combo lists, prefill values, help texts and the
     * identifiers forwarded on confirm.
     */
    StandbyCreditApply1NwMobileOutput step1Output;
    /**
     * Holds the displayValue of the selected work type, not its shown label; it stays null until a
     * prefill match or a pick.
     */
    String workingTypeValue;
    /**
     * Holds the displayValue of the selected job; it is set to null whenever the chosen work type
     * hides the job selector, so no job is sent for those work types.
     */
    String jobValue;
    @Override
    public final void applySavedData(BaseOutputBean baseOutputBean, BaseOutputBean baseOutputBean1) {
        // The first bean must be a StandbyCreditApply1NwMobileOutput or this cast throws
        // ClassCastException; the second bean is ignored. createContentView reads step1Output everywhere,
        // so this must run before the content view is built.
        step1Output = (StandbyCreditApply1NwMobileOutput) baseOutputBean;
    }

    @Override
    public final boolean isBackNavigationBlocked() {
        return true;
    }

    @Override
    public final boolean requiresSession() {
        return true;
    }

    @Override
    public final String getDefaultTitle() {
        return getResources().getString(R.string.activity_title_standby_credit_application_1_Nw);
    }

    /**
     * addCloseButton is set before calling super, so it is already false while the base class
     * handles the bundle.
     */
    @Override
    public final void onBundleReady(Bundle bundle) {
        addCloseButton = false;
        super.onBundleReady(bundle);
    }

    /**
     * On pause the soft keyboard is kept hidden and the window is set to resize for input.
     */
    @Override
    public final void onPagePause() {
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

    }

    /**
     * Order matters here: both selectors and pickers exist before their prefill loops run, and job
     * visibility is settled last from the final workingTypeValue.
     */
    @Override
    public final View createContentView() {
        LayoutInflater inflater = LayoutInflater.from(this);
        contentView = (ViewGroup) inflater.inflate(R.layout.activity_content_ecommerce_standby_credit_application2, null);

        salaryIncomeView = contentView.findViewById(R.id.standby_application_nw2_salary_income_view);
        // At most 14 characters of number input; on confirm the text is parsed with new
        // BigDecimal, so an entry of 25000 becomes an income of 25000.
        salaryIncomeView.setMaxLength(14);
        salaryIncomeView.setInputType(InputType.TYPE_CLASS_NUMBER);
        salaryIncomeView.setHelpIconMessage(getResources().getString(R.string.explanation),
                step1Output.wagesIncomeAdviceText);
        salaryIncomeView.setVisibility(View.VISIBLE);
        salaryIncomeView.setLabelText(
                getResources().getString(R.string.standby_credit_application_monthly_salary_income_label_Nw));
        // Prefills the step-one income string only when it is not null.
        if (step1Output.incomeStr != null) {
            salaryIncomeView.setText(step1Output.incomeStr);
        }
        // Losing focus validates the field and then clears focus; gaining focus passes the focus
        // state to the view.
        salaryIncomeView.getTextField().setOnFocusChangeListener(new View.OnFocusChangeListener() {

            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus){
                    salaryIncomeView.validate();
                    v.clearFocus();
                } else {
                    salaryIncomeView.onFocusStateChanged(true);
                }
            }
        });

        salaryIncomeView.addValidator(new Validator(getResources().getString(R.string.please_enter)));
        workTypesSelector = contentView.findViewById(R.id.standby_application_nw2_work_types_selector);

        workTypesSelector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppConnectInternal.collectButtonClickEvent(v);
                // Neither picker is shown while the activity status is STOPPED.
                if (activityStatus != ActivityStatus.STOPPED) {
                    workTypesPicker.show();
                }
            }
        });
        List<ComboOutputData> workTypesList = step1Output.workTypesList;
        workTypesSelector.reset();
        workTypesPicker = new ComboPickerDialog(this, workTypesList, true);
        workTypesPicker.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
            @Override
            public void onItemSelected(int currentSelectionIndex, Object selectedObject) {
                clearContentFocus();
                if (selectedObject instanceof ComboOutputData) {
                    workTypesSelector.setDataObject(selectedObject);

                    workTypesSelector.setValueText(((ComboOutputData) selectedObject).displayName);
                    // The code checks below are matched against displayValue, while the selector
                    // shows displayName.
                    workingTypeValue = ((ComboOutputData) selectedObject).displayValue;
                    // If the value contains none of the five codes, the job selector is shown and
                    // any earlier jobValue is kept; otherwise the job is cleared and the selector
                    // hidden. For example, a value containing 1050± hides it.
                    if (!workingTypeValue.contains("1010±") && !workingTypeValue.contains("1050±") && !workingTypeValue.contains("1080±") && !workingTypeValue.contains("1030±") && !workingTypeValue.contains("1020±")) {
                        jobTypesSelector.setVisibility(View.VISIBLE);
                    } else {
                        jobValue = null;
                        jobTypesSelector.setVisibility(View.GONE);
                    }
                }
            }
        });

        // Prefill looks for the work type whose displayValue equals step one's workingType. The
        // loop does not stop at a match, so with duplicate values the last match sets the label,
        // data object, selectedIndex and workingTypeValue.
        if (step1Output.workTypesList != null) {
            if (step1Output.workingType != null && step1Output.workingType != "") {
                for (int i = 0; i < step1Output.workTypesList.size(); i++) {
                    ComboOutputData item = step1Output.workTypesList.get(i);
                    if (item.displayValue.equals(step1Output.workingType)) {
                        workTypesSelector.setValueText(item.displayName);
                        workTypesSelector.setDataObject(item);
                        workTypesPicker.selectedIndex = i;
                        workingTypeValue = item.displayValue;
                    }
                }
            }
        }
        workTypesSelector.setVisibility(View.VISIBLE);
        workTypesSelector.setHelpIconMessage(getResources().getString(R.string.explanation),
                step1Output.zbdWorktypeSgkHelpMessage);

        jobTypesSelector = contentView.findViewById(R.id.standby_application_nw2_job_types_selector);
        jobTypesSelector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppConnectInternal.collectButtonClickEvent(v);
                if (activityStatus != ActivityStatus.STOPPED) {
                    jobTypesPicker.show();
                }
            }
        });
        List<ComboOutputData> jobTypesList = step1Output.jobTypesList;
        jobTypesSelector.reset();
        jobTypesPicker = new ComboPickerDialog(this, jobTypesList, true);
        jobTypesPicker.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
            @Override
            public void onItemSelected(int currentSelectionIndex, Object selectedObject) {
                clearContentFocus();
                if (selectedObject instanceof ComboOutputData) {
                    jobTypesSelector.setDataObject(selectedObject);
                    jobTypesSelector.setValueText(((ComboOutputData) selectedObject).displayName);
                    jobValue =((ComboOutputData) selectedObject).displayValue;
                }
            }
        });
        // Same prefill for the job, matched against step one's job; it runs before the visibility
        // check below, which may clear jobValue again.
        if (step1Output.jobTypesList != null) {
            if (step1Output.job != null && step1Output.job != "") {
                for (int i = 0; i < step1Output.jobTypesList.size(); i++) {
                    ComboOutputData item = step1Output.jobTypesList.get(i);
                    if (item.displayValue.equals(step1Output.job)) {
                        jobTypesSelector.setValueText(item.displayName);
                        jobTypesSelector.setDataObject(item);
                        jobTypesPicker.selectedIndex = i;
                        jobValue = item.displayValue;
                    }
                }
            }
        }

        // these work types hide the job selector and clear the selected job
        if (workingTypeValue != null &&
                (workingTypeValue.contains("1010±") || workingTypeValue.contains("1050±")
                || workingTypeValue.contains("1080±")|| workingTypeValue.contains("1030±")|| workingTypeValue.contains("1020±"))){
            jobTypesSelector.setVisibility(View.GONE);
            jobValue = null;
        } else {
            jobTypesSelector.setVisibility(View.VISIBLE);
        }

        Button confirmButton = contentView.findViewById(R.id.confirm_button);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppConnectInternal.collectButtonClickEvent(v);
                // Nothing is built or sent unless clicks are allowed and validateForm passes.
                if (isClickAllowed() && validateForm()) {
                    StandbyCreditApply2NwMobileInput input = new StandbyCreditApply2NwMobileInput();

                    // Income is assigned only when the field is visible and its value is not
                    // empty; a non-numeric string would make new BigDecimal throw
                    // NumberFormatException, and the field takes number input only.
                    if (salaryIncomeView != null && salaryIncomeView.getValue() != null
                            && salaryIncomeView.getVisibility() == View.VISIBLE) {
                        if (!ActivityHelper.isEmpty(salaryIncomeView.getValue())) {
                            input.income = new BigDecimal(salaryIncomeView.getValue());
                        }
                    }
                    // This page has no other-income field, so the flag is always sent as false.
                    input.otherIncomeOptionSelected = false;

                    // An empty workingTypeValue or jobValue leaves the matching input field
                    // unassigned instead of sending an empty string.
                    if (!ActivityHelper.isEmpty(workingTypeValue)) {
                        input.workingType = workingTypeValue;
                    }
                    if (!ActivityHelper.isEmpty(jobValue)) {
                        input.job = jobValue;
                    }
                    // smeCustomer is copied unconditionally, unlike the string identifiers below,
                    // which are copied only when non-empty.
                    input.smeCustomer = step1Output.smeCustomer;
                    if (!ActivityHelper.isEmpty(step1Output.directionNum)) {
                        input.directionNum = step1Output.directionNum;
                    }
                    if (!ActivityHelper.isEmpty(step1Output.applId)) {
                        input.applId = step1Output.applId;
                    }
                    if (!ActivityHelper.isEmpty(step1Output.creditType)) {
                        input.creditType = step1Output.creditType;
                    }
                    if (!ActivityHelper.isEmpty(step1Output.creditUsagePurpose)) {
                        input.creditUsagePurpose = step1Output.creditUsagePurpose;
                    }
                    if (!ActivityHelper.isEmpty(step1Output.pricingInstanceId)) {
                        input.pricingInstanceId = step1Output.pricingInstanceId;
                    }
                    if (!ActivityHelper.isEmpty(step1Output.completionRecordOwnerType)) {
                        input.completionRecordOwnerType = step1Output.completionRecordOwnerType;
                    }

                    // Sends the input using StandbyCreditApply2Mapping with a success callback,
                    // passes null in place of a further callback, and requests the default
                    // error-handling behaviour.
                    new AccountDetailNavigator(new WeakReference<>(ECommerceLoanStandbyCreditApplication2Activity.this)).launch(input, new StandbyCreditApply2Mapping(), new ServiceLauncher.SuccessCallback() {
                        public void onSuccess(BaseOutputBean baseOutputBean) {
                            // The reply is cast to StandbyCreditApply2NwMobileOutput and handed
                            // unchanged to the step-three route, with false as the last argument.
                            final StandbyCreditApply2NwMobileOutput output = (StandbyCreditApply2NwMobileOutput) baseOutputBean;

                            new AccountDetailNavigator(new WeakReference<>(ECommerceLoanStandbyCreditApplication2Activity.this)).launchServiceOrNavigate("cs//appl/ecommerce/standbycreditapplication/step3", output, false);
                        }
                    }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                }// form validation error -> don't do any data operation
            }
        });

        Button exitButton = contentView.findViewById(R.id.exit_button);
        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppConnectInternal.collectButtonClickEvent(v);
                // The exit runs only when isClickAllowed() returns true, the same gate the confirm
                // button uses.
                if (isClickAllowed()) {
                    closeTransaction();
                }
            }
        });

        return contentView;
    }

    @Override
    public final String getCustomTitle() {
        // getDefaultTitle returns the step-one title string, while this returns the step-two page
        // name.
        return getResources().getString(R.string.page_name_ecommerce_step_two);
    }

    @Override
    public final IntValued getHowToType() {
        return HowToType.HOW_TO_TYPE_E_COMMERCE_APPLICATION;
    }
}
