/*
 * Builds and submits the form that adds an asset or debt entry to a monthly plan, using option
 * lists and date bounds from a MonthlyPlanningAddAssetDebtEntryMobileOutput. applySavedData stores
 * that output, and createContentView reads it to build the views, so it must be stored first. Each
 * selector opens a ComboPickerDialog, and the picked ComboOutputData is kept as the selector's
 * data object for onSubmit to read. The recurrence choice switches between a single date picker
 * and a start/end range with its own validators. onSubmit validates the form, builds a
 * MonthlyPlanningAddAssetDebtConfirmMobileInput, calls the confirm service and opens the
 * confirmation screen on success.
 */
package com.solrotro.pfm.activity;

import app.core.IntValued;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.materialdatetimepicker.date.DatePickerDialog;
import com.solrotro.android.materialdatetimepicker.date.DayPickerView;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.AmountView;
import com.solrotro.android.widget.CheckBoxErrorView;
import com.solrotro.android.widget.DatePickerView;
import com.solrotro.android.widget.DateRangePickerView;
import com.solrotro.android.widget.DescriptionMessageInputView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.cashflow.MonthlyPlanningAddAssetDebtConfirmMobileInput;
import com.solrotro.pfm.output.cashflow.MonthlyPlanningAddAssetDebtConfirmMobileOutput;
import com.solrotro.pfm.output.cashflow.MonthlyPlanningAddAssetDebtEntryMobileOutput;
import com.solrotro.pfm.output.common.ComboOutputData;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.core.Validator;
import app.core.PreferenceStore2;
import app.core.MonthlyPlanningAddAssetDebtConfirmService;
import app.core.SessionManager;
import app.core.RowTypeConstants;
import app.core.AccountDetailNavigator;
import app.core.ComboPickerDialog;
import app.core.DateNotAfterFixedValidator;
import app.core.DateNotBeforePickerValidator;
import app.core.DateOrderValidator;
import app.core.DateRangeRequiredValidator;
import app.core.YearsBeforeValidator;

public class MonthlyPlanAddAssestDebtEntryActivity extends BaseTransactionEntryActivity implements CompoundButton.OnCheckedChangeListener {
    /**
     * Option lists and date bounds for the form; createContentView dereferences it, so it must be
     * set before the views are built.
     */
    private MonthlyPlanningAddAssetDebtEntryMobileOutput output;
    SelectorView recurrenceSelector;
    /**
     * Each dialog is built over one output list, and its select listener writes into the matching
     * SelectorView.
     */
    ComboPickerDialog recurrencePicker, operationTypePicker, currencyPicker;
    private ComboPickerDialog tagPicker;
    /**
     * Lower date bound shared by the single-date validator and the range validators; it is today
     * unless output.minDate parses.
     */
    Date minDateValue;
    SelectorView tagSelector;
    DatePickerView datePicker;
    DateRangePickerView dateRangePicker;
    AmountView amountView;
    @Override
    public final void applySavedData(BaseOutputBean baseOutputBean, BaseOutputBean baseOutputBean2) {
        // Only the first bean is kept; the cast fails if the caller passes any other output type.
        output = (MonthlyPlanningAddAssetDebtEntryMobileOutput) baseOutputBean;
    }

    private DescriptionMessageInputView descriptionInput;
    private SelectorView currencySelector;
    private ViewGroup rootView;
    private SelectorView operationTypeSelector;
    private CheckBoxErrorView visibleForAllCheckBox;

    @Override
    public final View createContentView() {
        rootView = (ViewGroup) getLayoutInflater().inflate(R.layout.activity_monthly_plan_add_asset_debt_entry, null);
        operationTypeSelector = (SelectorView) rootView.findViewById(R.id.transactionType);
        tagSelector = (SelectorView) rootView.findViewById(R.id.transactionTag);
        amountView = (AmountView) rootView.findViewById(R.id.recordAmount);
        recurrenceSelector = (SelectorView) rootView.findViewById(R.id.repeatOption);
        currencySelector = (SelectorView) rootView.findViewById(R.id.currencyList);
        datePicker = (DatePickerView) rootView.findViewById(R.id.datePicker);
        descriptionInput = (DescriptionMessageInputView) rootView.findViewById(R.id.descriptionInput);
        dateRangePicker = (DateRangePickerView) rootView.findViewById(R.id.filterDateRangePickerView);
        visibleForAllCheckBox = (CheckBoxErrorView) rootView.findViewById(R.id.visibleForAllCheckBox);
        // The description must be filled in before submit; the validator carries the "please
        // enter" message.
        descriptionInput.addValidator(new Validator(getResources().getString(R.string.please_enter)));
        //Initialize operation type selector
        operationTypePicker = new ComboPickerDialog(this, output.operationTypeList);
        // The selected item becomes the selector's data object even when it is not a
        // ComboOutputData, but the label changes only for ComboOutputData items.
        operationTypePicker.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
            @Override
            public void onItemSelected(int i, Object o) {
                operationTypeSelector.setDataObject(o);
                if (o instanceof ComboOutputData) {
                    operationTypeSelector.setValueText(((ComboOutputData) o).displayName);
                }
            }
        });
        operationTypeSelector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click is reported to the analytics SDK first; the dialog then opens only
                // while the activity is not STOPPED, so no dialog is shown over a stopped screen.
                AppConnectInternal.collectButtonClickEvent(view);
                if (activityStatus != ActivityStatus.STOPPED) {
                    operationTypePicker.show();
                }
            }
        });
        //Initialize tag picker
        tagPicker = new ComboPickerDialog(this, output.tagList);
        tagPicker.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
            @Override
            public void onItemSelected(int i, Object o) {
                tagSelector.setDataObject(o);
                if (o instanceof ComboOutputData) {
                    tagSelector.setValueText(((ComboOutputData) o).displayName);
                }
            }
        });
        tagSelector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppConnectInternal.collectButtonClickEvent(view);
                if (activityStatus != ActivityStatus.STOPPED) {
                    tagPicker.show();
                }
            }
        });
        //Initialize recurrence type selector
        recurrencePicker = new ComboPickerDialog(this, output.recurrenceTypeList);
        recurrencePicker.selectedIndex = 0;
        recurrencePicker.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
            @Override
            public void onItemSelected(int i, Object o) {
                recurrenceSelector.setDataObject(o);
                if (o instanceof ComboOutputData) {
                    recurrenceSelector.setValueText(((ComboOutputData) o).displayName);
                    // Index 0 shows the single date picker. Indexes 1 to 4 show the range picker
                    // and rebuild its validators. For any other index the range is shown and the
                    // validators set last are kept.
                    if (i == 0) {
                        datePicker.setVisibility(View.VISIBLE);
                        dateRangePicker.setVisibility(View.GONE);
                        // Both range fields are emptied, so a range entered earlier is not shown
                        // if the user switches back to a ranged option.
                        dateRangePicker.setTextToFirstPicker("");
                        dateRangePicker.setTextToSecondPicker("");
                    } else {
                        datePicker.setVisibility(View.GONE);
                        dateRangePicker.setVisibility(View.VISIBLE);
                        switch (i) {
                            case 1:
                            case 2:
                                // Validators are cleared before being added again, so switching
                                // between options does not stack duplicate rules on the range
                                // picker.
                                dateRangePicker.clearValidators();
                                // Each picker gets the session calendar when a session exists and
                                // null otherwise.
                                dateRangePicker.initFirstPicker(MonthlyPlanAddAssestDebtEntryActivity.this, !SessionManager.isSessionEmpty() ? SessionManager.getInstance().getCalendar() : null);
                                dateRangePicker.initSecondPicker(MonthlyPlanAddAssestDebtEntryActivity.this, !SessionManager.isSessionEmpty() ? SessionManager.getInstance().getCalendar() : null);
                                // Past dates stay selectable in both pickers; the lower bound is
                                // enforced by DateNotBeforePickerValidator against minDateValue
                                // instead.
                                dateRangePicker.setEnablePastDates(true, true);
                                dateRangePicker.addValidator(new DateOrderValidator(getResources().getString(R.string.err_date_range_date_interval_condition)));
                                dateRangePicker.addValidator(new DateNotBeforePickerValidator(minDateValue, getResources().getString(R.string.err_date_monthly_planning_min_date)));
                                // Options 1 and 2 pass 1 to YearsBeforeValidator, while options 3
                                // and 4 pass 5. For example, picking index 3 rebuilds the same
                                // validator set with 5 in place of 1.
                                dateRangePicker.addValidator(new YearsBeforeValidator(getResources().getString(R.string.err_date_range_year_interval_condition), 1));
                                break;
                            case 3:
                            case 4:
                                dateRangePicker.clearValidators();
                                dateRangePicker.initFirstPicker(MonthlyPlanAddAssestDebtEntryActivity.this, !SessionManager.isSessionEmpty() ? SessionManager.getInstance().getCalendar() : null);
                                dateRangePicker.initSecondPicker(MonthlyPlanAddAssestDebtEntryActivity.this, !SessionManager.isSessionEmpty() ? SessionManager.getInstance().getCalendar() : null);
                                dateRangePicker.setEnablePastDates(true, true);
                                dateRangePicker.addValidator(new DateOrderValidator(getResources().getString(R.string.err_date_range_date_interval_condition)));
                                dateRangePicker.addValidator(new DateNotBeforePickerValidator(minDateValue, getResources().getString(R.string.err_date_monthly_planning_min_date)));
                                dateRangePicker.addValidator(new YearsBeforeValidator(getResources().getString(R.string.err_date_range_year_interval_condition), 5));
                                break;
                        }
                        // The range is validated at once, so dates already in the pickers are
                        // checked against the rules just set.
                        dateRangePicker.validate();
                    }

                }
            }
        });
        // This throws if recurrenceTypeList is empty. Element 0 is preset here, just as
        // recurrencePicker.selectedIndex is set to 0 above.
        recurrenceSelector.setDataObject(output.recurrenceTypeList.get(0));
        recurrenceSelector.setValueText(output.recurrenceTypeList.get(0).displayName);
        recurrenceSelector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppConnectInternal.collectButtonClickEvent(view);
                if (activityStatus != ActivityStatus.STOPPED) {
                    recurrencePicker.show();
                }
            }
        });
        // Currency names are trimmed in place before the dialog and selector get the list, so both
        // show the trimmed text. A null displayName would throw here.
        for (ComboOutputData comboOutputData : output.currencyTypeList) {
            comboOutputData.displayName = comboOutputData.displayName.trim();
        }
        currencyPicker = new ComboPickerDialog(this, output.currencyTypeList);
        // Like the recurrence selector, currency presets element 0 in both the dialog and the
        // selector, so an empty currency list throws.
        currencyPicker.selectedIndex = 0;
        currencySelector.setDataObject(output.currencyTypeList.get(0));
        currencySelector.setValueText(output.currencyTypeList.get(0).displayName);
        currencyPicker.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
            public void onItemSelected(int i, Object o) {
                currencySelector.setDataObject(o);
                if (o instanceof ComboOutputData) {
                    currencySelector.setValueText(((ComboOutputData) o).displayName);
                    // The amount field's currency follows each later currency pick, using the
                    // selector's current value.
                    amountView.setCurrency(currencySelector.getValue());
                }
            }
        });
        currencySelector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppConnectInternal.collectButtonClickEvent(view);
                if (activityStatus != ActivityStatus.STOPPED) {
                    currencyPicker.show();
                }
            }
        });
        // The "visible for all" checkbox is shown only for corporate users; onSubmit sends the
        // flag only while it is visible.
        if (SessionManager.getInstance().currentUserInfo.corporate) {
            visibleForAllCheckBox.setVisibility(View.VISIBLE);
        }

        // Today is set first, so if output.minDate does not match day/month/four-digit-year in the
        // English locale, the minimum stays at today.
        minDateValue = new Date();
        try {
            String minDate = output.minDate;
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
            this.minDateValue = sdf.parse(minDate);
        } catch (ParseException e) {
            // keep today's date as the minimum
        }
        // The single date picker gets the same parsed minimum, while the maximum is passed on as
        // the raw output.maxDate string.
        Date minDateValueDatePicker = minDateValue;
        String maxDatePicker = output.maxDate;

        String preferencesName;
        String language;
        // The locale comes from "languagePref" in the preferences file named by PreferenceStore2.customPreferenceName,
        // or in "com.solrotro.preferences" when that name is null. A missing or empty value falls
        // back to "tr".
        datePicker.initDialog(this,
                !SessionManager.isSessionEmpty() ? SessionManager.getInstance().getCalendar() : null,
                new Locale(TextUtils.isEmpty(language = ((preferencesName = PreferenceStore2.customPreferenceName) == null
                        ? this.getSharedPreferences("com.solrotro.preferences", 0)
                        : this.getSharedPreferences(preferencesName, 0)
                ).getString("languagePref", null))
                        ? "tr" : language));
        datePicker.addValidator(new DateNotBeforePickerValidator(minDateValueDatePicker, getResources().getString(R.string.err_date_monthly_planning_min_date)));
        datePicker.addValidator(new DateNotAfterFixedValidator(maxDatePicker, getResources().getString(R.string.err_date_monthly_planning_max_date)));
        // The dialog's own minimum date is cleared so the calendar does not block days, and the
        // day view is refreshed to show that. The bounds are then enforced only by the two
        // validators above.
        DatePickerDialog datePickerDialog = datePicker.dialog;
        if (datePickerDialog != null) {
            datePickerDialog.minDate = null;
            DayPickerView dayPickerView = datePickerDialog.dayPickerView;
            if (dayPickerView != null) {
                dayPickerView.refresh();
            }
        }

        // The description is limited to 50 characters.
        descriptionInput.setMaxLength(50);
        return rootView;
    }

    @Override
    public final void onLayoutReady(Bundle bundle) {
        super.onLayoutReady(bundle);
    }

    @Override
    public final IntValued getHowToType() {
        return HowToType.HOW_TO_TYPE_MONTHLY_PLANNING_ASSET_DEBT;
    }

    /**
     * Returns the localized page name string for adding a new asset or debt.
     */
    public final String m_() {
        return getString(R.string.page_name_add_asset_debt_add_new);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Checkbox changes are only reported to the analytics SDK; the checkbox state itself is
        // read in onSubmit.
        AppConnectInternal.collectOnCheckedChangeEvents(compoundButton, b);
    }

    @Override
    public final void onSubmit() {
        // The base class handles its submit step first, and the range check below runs only while
        // the range picker is visible, that is, for a non-one-time recurrence.
        super.onSubmit();
        if (dateRangePicker.getVisibility() == View.VISIBLE) {
            // The required-dates validator is added only at submit time, so empty range fields are
            // not flagged while the user is still choosing a recurrence.
            dateRangePicker.addValidator(new DateRangeRequiredValidator(getResources().getString(R.string.monthly_planning_select_err),
                    getResources().getString(R.string.please_select_start_date),
                    getResources().getString(R.string.please_select_finish_date),
                    new WeakReference<>(dateRangePicker)));
            if (dateRangePicker.validate() == false)
                return;
        }

        MonthlyPlanningAddAssetDebtConfirmMobileInput input = new MonthlyPlanningAddAssetDebtConfirmMobileInput();
        // The service gets each option's displayValue as its code, and the tag also sends its
        // displayName.
        input.operationType = ((ComboOutputData) operationTypeSelector.getDataObject()).displayValue;
        input.currencyCode = ((ComboOutputData) currencySelector.getDataObject()).displayValue;
        ComboOutputData tag = (ComboOutputData) tagSelector.getDataObject();
        if (tag != null) {
            input.tagName = tag.displayName;
            input.tagCode = tag.displayValue;
        }
        input.amount = amountView.getValue();
        ComboOutputData recurrenceTypeSelection = (ComboOutputData) recurrenceSelector.getDataObject();
        input.recurrenceOption = recurrenceTypeSelection.displayValue;
        // The flag is set to "E" only when the checkbox is both visible and checked; otherwise
        // visibleForAllUsers is left unset.
        if (visibleForAllCheckBox.getVisibility() == View.VISIBLE && visibleForAllCheckBox.checkBox.isChecked()) {
            input.visibleForAllUsers = "E";
        }
        // The date source is chosen by comparing the recurrence label with the one-time string
        // resource, ignoring case. A match sends only the single date as startDate; any other
        // label sends the range as startDate and endDate.
        if (recurrenceTypeSelection.displayName.equalsIgnoreCase(getResources().getString(R.string.monthly_payment_one_time))) {
            input.startDate = datePicker.getValue();
        } else {
            input.startDate = dateRangePicker.firstPicker.getValue();
            input.endDate = dateRangePicker.secondPicker.getValue();
        }
        input.explanation = descriptionInput.getValue();
        // The confirm service runs through AccountDetailNavigator with transaction-confirm error
        // handling. On success, the result is cast to the confirm output and opened as a
        // monthlyPlanAddAssetDebt transaction confirmation.
        new AccountDetailNavigator(new WeakReference<>(this))
                .launch(input, new MonthlyPlanningAddAssetDebtConfirmService(), new ServiceLauncher.SuccessCallback() {
                            @Override
                            public final void onSuccess(BaseOutputBean baseOutputBean) {
                                MonthlyPlanningAddAssetDebtConfirmMobileOutput monthlyPlanningConfirmAddMobileOutput = (MonthlyPlanningAddAssetDebtConfirmMobileOutput) baseOutputBean;
                                new AccountDetailNavigator(new WeakReference<>(MonthlyPlanAddAssestDebtEntryActivity.this)).openTransactionConfirm(RowTypeConstants.monthlyPlanAddAssetDebt, monthlyPlanningConfirmAddMobileOutput);
                            }
                        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
    }

}
