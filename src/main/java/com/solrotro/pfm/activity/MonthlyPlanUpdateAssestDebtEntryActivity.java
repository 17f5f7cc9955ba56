/*
 * Shows the form for updating a monthly-plan asset or debt record and starts its deletion.
 * applySavedData stores the entry output and page parameters. createContentView then fills every
 * control from that output and wires the picker dialogs to their listener classes, which reach the
 * package-visible fields and static accessors. The confirm button validates the form and sends the
 * edited values to the update confirm service. The cancel button calls deleteAction, first going
 * through a deletion limit check and warning dialog when the page is a suggestion.
 */
package com.solrotro.pfm.activity;

import app.core.IntValued;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.MonthlyPlanUpdateDeletePageInitParams;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.utils.GBLogger;
import com.solrotro.android.widget.AmountView;
import com.solrotro.android.widget.CheckBoxErrorView;
import com.solrotro.android.widget.DatePickerView;
import com.solrotro.android.widget.DateRangePickerView;
import com.solrotro.android.widget.DescriptionMessageInputView;
import com.solrotro.android.widget.RadioButtonView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.cashflow.MonthlyPlanningDeleteAssetDebtConfirmMobileInput;
import com.solrotro.pfm.input.cashflow.MonthlyPlanningDeleteAssetDebtEntryMobileInput;
import com.solrotro.pfm.input.cashflow.MonthlyPlanningUpdateAssetDebtConfirmMobileInput;
import com.solrotro.pfm.output.cashflow.CashFlowDeletionLimitControlMobileOutput;
import com.solrotro.pfm.output.cashflow.MonthlyPlanningUpdateAssetDebtEntryMobileOutput;
import com.solrotro.pfm.output.common.ComboOutputData;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.core.CashFlowDeletionLimitControlService;
import app.core.PreferenceStore2;
import app.core.MonthlyPlanningDeleteAssetDebtConfirmService;
import app.core.ActivityHelper;
import app.core.DateFormats;
import app.core.SessionManager;
import app.core.AccountDetailNavigator;
import app.core.ComboPickerDialog;
import app.core.DateNotAfterFixedValidator;
import app.core.DateNotBeforePickerValidator;
import app.core.DateOrderValidator;
import app.core.DateRangeRequiredValidator;
import app.core.YearsBeforeValidator;

public class MonthlyPlanUpdateAssestDebtEntryActivity extends BaseTransactionEntryActivity implements CompoundButton.OnCheckedChangeListener {

    /**
     * Entry data set by applySavedData. createContentView, initDateRangePicker and deleteAction
     * read it without a null check, so it must be set before the form is built.
     */
    MonthlyPlanningUpdateAssetDebtEntryMobileOutput output;
    /**
     * Gives deleteAction the selected record and cash flow item, and tells the cancel button
     * whether the page is a suggestion.
     */
    private MonthlyPlanUpdateDeletePageInitParams pageInitParams;

    private ViewGroup rootView;

    /**
     * Selector and dialog fields without private are read and written directly by the listener
     * classes in this package.
     */
    SelectorView operationTypeSelector;
    ComboPickerDialog operationTypeDialog;
    /**
     * Display name of the operation type first flagged as selected when the form is built. Later
     * picks in the dialog do not change it, and it stays null if no item is flagged. deleteAction
     * sends this value.
     */
    private String operationTypeName;
    SelectorView tagSelector;
    private ComboPickerDialog tagDialog;
    /**
     * Same rule as operationTypeName, taken from the tag list.
     */
    private String tagTypeName;
    SelectorView currencySelector;
    ComboPickerDialog currencyDialog;
    SelectorView recurrenceOptionSelector;
    ComboPickerDialog recurrenceTypeDialog;
    /**
     * Same rule as operationTypeName, taken from the recurrence type list.
     */
    private String recurrenceTypeName;
    private AmountView amountView;
    DatePickerView startDatePicker;
    /**
     * Lower bound for both date pickers, parsed from output.minDate as dd/MM/yyyy. If that parse
     * throws ParseException, it is the time the form was built. The $3 listener reads it through
     * getMinDate.
     */
    private Date minDate;
    private CheckBoxErrorView visibleForAllCheckBox;
    private DescriptionMessageInputView explanationInput;
    private RadioButtonView recurrenceTypeRadio;
    DateRangePickerView dateRangePicker;

    /**
     * These static accessors give the listener classes read access to the private amountView,
     * tagDialog and minDate fields.
     */
    static AmountView getAmountView(MonthlyPlanUpdateAssestDebtEntryActivity activity) {
        return activity.amountView;
    }

    static ComboPickerDialog getTagDialog(MonthlyPlanUpdateAssestDebtEntryActivity activity) {
        return activity.tagDialog;
    }

    static Date getMinDate(MonthlyPlanUpdateAssestDebtEntryActivity activity) {
        return activity.minDate;
    }

    /**
     * Builds the form from output. For each of the operation, tag, recurrence and currency lists
     * it creates a ComboPickerDialog and takes the first item flagged selectedItem. That item sets
     * the selector's label and data object and the dialog's selectedIndex; later flagged items are
     * ignored. With no flagged item, the selector keeps no data object. Listeners are attached
     * after this prefill, so the prefill itself runs none of them.
     */
    @Override
    public final View createContentView() {
        rootView = (ViewGroup) getLayoutInflater().inflate(R.layout.activity_monthly_plan_update_asset_debt_entry, null);

        operationTypeSelector = (SelectorView) rootView.findViewById(R.id.transactionType);
        tagSelector = (SelectorView) rootView.findViewById(R.id.transactionTag);
        amountView = (AmountView) rootView.findViewById(R.id.recordAmount);
        recurrenceOptionSelector = (SelectorView) rootView.findViewById(R.id.repeatOption);
        currencySelector = (SelectorView) rootView.findViewById(R.id.currencyList);
        startDatePicker = (DatePickerView) rootView.findViewById(R.id.datePicker);
        explanationInput = (DescriptionMessageInputView)rootView.findViewById(R.id.descriptionInput);
        dateRangePicker = (DateRangePickerView) rootView.findViewById(R.id.filterDateRangePickerView);
        visibleForAllCheckBox = (CheckBoxErrorView) rootView.findViewById(R.id.visibleForAllCheckBox);
        recurrenceTypeRadio = (RadioButtonView) rootView.findViewById(R.id.recurrence_type_radio_button_view);

        explanationInput.setText(output.explanation);
        amountView.setAmount(output.amount);

        // A recurring record shows the radio in place of the recurrence option selector, which
        // comes back only when the radio's "radio1" button is checked. A non-recurring record
        // hides the radio, so navigateToUpdateConfirm sends no recordType.
        if (output.recursiveRecord) {
            recurrenceTypeRadio.setVisibility(View.VISIBLE);
            recurrenceOptionSelector.setVisibility(View.GONE);

            recurrenceTypeRadio.setOnCheckChangedListener(recurrenceTypeChangeListener);
        } else {
            recurrenceTypeRadio.setVisibility(View.GONE);
        }

        final List<ComboOutputData> operationTypeList = output.operationTypeList;
        operationTypeDialog = new ComboPickerDialog(this, operationTypeList);

        for (int i = 0; i < operationTypeList.size(); i++) {
            Object selectedOP = operationTypeList.get(i);
            // The list is typed ComboOutputData, so this check only skips null entries; the same
            // holds for the other three lists.
            if (selectedOP instanceof ComboOutputData) {
                ComboOutputData selectedData = (ComboOutputData)selectedOP;
                if (selectedData.selectedItem) {
                    operationTypeSelector.setValueText(selectedData.displayName);
                    operationTypeSelector.setDataObject(selectedData);
                    operationTypeDialog.selectedIndex = i;
                    operationTypeName = selectedData.displayName;
                    break;
                }
            }
        }

        operationTypeDialog.setItemSelectListener(new MonthlyPlanUpdateAssestDebtEntryActivity$8(this));
        operationTypeSelector.setOnClickListener(new MonthlyPlanUpdateAssestDebtEntryActivity$6(this));

        final List<ComboOutputData> tagList = output.tagList;
        tagDialog = new ComboPickerDialog(this, tagList);

        for (int i = 0; i < tagList.size(); i++) {
            Object selectedOP = tagList.get(i);
            if (selectedOP instanceof ComboOutputData) {
                ComboOutputData selectedData = (ComboOutputData)selectedOP;
                if (selectedData.selectedItem) {
                    tagSelector.setValueText(selectedData.displayName);
                    tagSelector.setDataObject(selectedData);
                    tagDialog.selectedIndex = i;
                    tagTypeName = selectedData.displayName;
                    break;
                }
            }
        }

        tagDialog.setItemSelectListener(new MonthlyPlanUpdateAssestDebtEntryActivity$15(this));
        tagSelector.setOnClickListener(new MonthlyPlanUpdateAssestDebtEntryActivity$14(this));

        final List<ComboOutputData> recurrenceTypeList = output.recurrenceTypeList;
        recurrenceTypeDialog = new ComboPickerDialog(this, recurrenceTypeList);

        for (int i = 0; i < recurrenceTypeList.size(); i++) {
            Object selectedOP = recurrenceTypeList.get(i);
            if (selectedOP instanceof ComboOutputData) {
                ComboOutputData selectedData = (ComboOutputData)selectedOP;
                if (selectedData.selectedItem) {
                    recurrenceOptionSelector.setValueText(selectedData.displayName);
                    recurrenceOptionSelector.setDataObject(selectedData);
                    // The radio listener reads this selectedIndex to choose the range validators,
                    // so it must match the flagged item's position.
                    recurrenceTypeDialog.selectedIndex = i;
                    recurrenceTypeName = selectedData.displayName;
                    break;
                }
            }
        }

        // Prefilling the recurrence option does not run the $3 listener. The single and range date
        // pickers keep their layout visibility and validators until an option is picked or the
        // radio changes.
        recurrenceTypeDialog.setItemSelectListener(new MonthlyPlanUpdateAssestDebtEntryActivity$3(this));
        recurrenceOptionSelector.setOnClickListener(new MonthlyPlanUpdateAssestDebtEntryActivity$4(this));

        // Trims each currency display name in place on the output's list, before the dialog and
        // selector show them. Every currency needs a non-null displayName here.
        for (ComboOutputData currency : output.currencyTypeList) {
            currency.displayName = currency.displayName.trim();
        }

        final List<ComboOutputData> currencyTypeList = output.currencyTypeList;
        currencyDialog = new ComboPickerDialog(this, currencyTypeList);
        for (int i = 0; i < currencyTypeList.size(); i++) {
            Object selectedOP = currencyTypeList.get(i);
            if (selectedOP instanceof ComboOutputData) {
                ComboOutputData selectedData = (ComboOutputData)selectedOP;
                if (selectedData.selectedItem) {
                    currencySelector.setValueText(selectedData.displayName);
                    currencySelector.setDataObject(selectedData);
                    currencyDialog.selectedIndex = i;
                    // Gives the amount view the initially selected currency; later picks update it
                    // through the $10 listener.
                    amountView.setCurrency(currencySelector.getValue());
                    break;
                }
            }
        }

        currencyDialog.setItemSelectListener(new MonthlyPlanUpdateAssestDebtEntryActivity$10(this));
        currencySelector.setOnClickListener(new MonthlyPlanUpdateAssestDebtEntryActivity$7(this));

        // The checkbox is made visible only for corporate users and is pre-checked when
        // output.visibleForAllUsers is true. navigateToUpdateConfirm reads it only while it is
        // visible.
        if (SessionManager.getInstance().currentUserInfo.corporate) {
            if (output.visibleForAllUsers) {
                visibleForAllCheckBox.setChecked(true);
            }
            visibleForAllCheckBox.setVisibility(View.VISIBLE);
        }

        // Starts as the current time so a failed parse still leaves a lower bound. This parse uses
        // Locale.ENGLISH, while parseToCalendar uses the default locale.
        minDate = new Date();
        try {
            minDate = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).parse(output.minDate);
        } catch (ParseException e) {
            GBLogger.log(getCustomTitle(), e.getMessage());
        }

        final Date paramMinDate = minDate;
        final String paramMaxDate = output.maxDate;

        final String selectedDate = output.selectedDate;
        // The picker locale follows the stored language preference, Turkish by default
        String preferencesName = PreferenceStore2.customPreferenceName;
        // Reads the preferences file named by PreferenceStore2.customPreferenceName, or "com.solrotro.preferences" when
        // that name is null.
        String language = (preferencesName == null ? getSharedPreferences("com.solrotro.preferences", MODE_PRIVATE)
                : getSharedPreferences(preferencesName, MODE_PRIVATE)).getString("languagePref", null);
        // A selectedDate of "0", or one that ActivityHelper.isEmpty accepts, starts the
        // picker on the session's calendar. Any other value goes through parseToCalendar
        // and must be dd/MM/yyyy.
        startDatePicker.initDialog(MonthlyPlanUpdateAssestDebtEntryActivity.this,
                (ActivityHelper.isEmpty(selectedDate) || "0".equals(selectedDate)) ?
                        SessionManager.getInstance().getCalendar() :
                        parseToCalendar(selectedDate),
                new Locale(TextUtils.isEmpty(language) ? "tr" : language));

        // Shows selectedDate exactly as stored, even when it is "0" or empty and the dialog was
        // seeded from the session calendar.
        startDatePicker.setText(selectedDate);

        // The start date is checked against the parsed minDate from below and against the raw
        // output.maxDate string from above.
        startDatePicker.addValidator(new DateNotBeforePickerValidator(paramMinDate, getResources().getString(R.string.err_date_monthly_planning_min_date)));
        startDatePicker.addValidator(new DateNotAfterFixedValidator(paramMaxDate,getResources().getString(R.string.err_date_monthly_planning_max_date)));

        // Drops the dialog's own minDate and redraws the day view, leaving the lower bound to the
        // DateNotBeforePickerValidator added above. Both null checks cover a dialog or day view
        // that does not exist yet.
        if(startDatePicker.dialog != null) {
            startDatePicker.dialog.minDate = null;
            if(startDatePicker.dialog.dayPickerView != null) {
                startDatePicker.dialog.dayPickerView.refresh();
            }
        }

        explanationInput.setMaxLength(50);
        Button confirmButton = (Button) rootView.findViewById(R.id.confirm_button);
        confirmButton.setVisibility(View.VISIBLE);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppConnectInternal.collectButtonClickEvent(view);

                if (isClickAllowed()) {
                    // A DateRangeRequiredValidator is added on each confirm tap while the range
                    // picker is visible. The range validators are cleared only when a recurrence
                    // option with index 1 to 4 is applied.
                    if (dateRangePicker.getVisibility() == View.VISIBLE) {
                        dateRangePicker.addValidator(new DateRangeRequiredValidator(getResources().getString(R.string.monthly_planning_select_err),
                                getResources().getString(R.string.please_select_start_date), getResources().getString(R.string.please_select_finish_date), new WeakReference<>(dateRangePicker)));
                    }

                    // Navigates to the update confirm page only when validateForm() returns true.
                    if (validateForm()) {
                        navigateToUpdateConfirm(MonthlyPlanUpdateAssestDebtEntryActivity.this);
                    }
                }
            }
        });

        Button cancelButton = (Button) rootView.findViewById(R.id.cancel_button);
        cancelButton.setVisibility(View.VISIBLE);
        cancelButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                AppConnectInternal.collectButtonClickEvent(view);

                if (isClickAllowed()) {
                    // Suggestion pages ask the deletion limit service first; other pages delete at
                    // once.
                    if (pageInitParams.isSuggestion()) {
                        final BaseGsonInput input = new BaseGsonInput();
                        final AccountDetailNavigator ServiceConnection = new AccountDetailNavigator(new WeakReference<>(MonthlyPlanUpdateAssestDebtEntryActivity.this));

                        ServiceConnection.launch(input, new CashFlowDeletionLimitControlService(), new ServiceLauncher.SuccessCallback() {
                            @Override
                            public void onSuccess(BaseOutputBean output) {
                                final CashFlowDeletionLimitControlMobileOutput _output = (CashFlowDeletionLimitControlMobileOutput)output;

                                // At or over the limit, the user must answer a yes/no warning: yes
                                // deletes, no only dismisses the dialog. Under the limit, the
                                // delete starts without asking.
                                if (_output.isEqualLimit() || _output.isExceedLimit()){
                                    final GTDialog dialog = GTDialog.newInstanceWithButtons(getString(R.string.warning), getString(R.string.cash_flow_deletion_limit_dialog), GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL,
                                            GTDialog.GTDialogType.DEFAULT, getResources().getString(R.string.yes), getResources().getString(R.string.no));

                                    // getArguments may return null, so the warning-image flag is
                                    // set only when arguments exist.
                                    if(dialog.getArguments() != null){
                                        dialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
                                    }

                                    dialog.buttonListener = new GTDialog.ButtonListener() {
                                        @Override
                                        public void onButtonClick(int which) {
                                            if(which == DialogInterface.BUTTON_POSITIVE) {
                                                deleteAction();
                                            } else {
                                                dialog.dismiss();
                                            }
                                        }
                                    };

                                    if(MonthlyPlanUpdateAssestDebtEntryActivity.this != null){
                                        dialog.show(MonthlyPlanUpdateAssestDebtEntryActivity.this.getSupportFragmentManager(), "");
                                    }

                                } else {
                                    deleteAction();
                                }
                            }
                        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                    } else {

                        deleteAction();
                    }
                }
            }
        });
        return rootView;
    }

    /**
     * Stores the entry output and page parameters by cast. The arguments must be a
     * MonthlyPlanningUpdateAssetDebtEntryMobileOutput and a MonthlyPlanUpdateDeletePageInitParams,
     * or ClassCastException is thrown. createContentView relies on both.
     */
    @Override
    public final void applySavedData(BaseOutputBean output, BaseOutputBean _params) {
        this.output = (MonthlyPlanningUpdateAssetDebtEntryMobileOutput)output;
        this.pageInitParams = (MonthlyPlanUpdateDeletePageInitParams)_params;

    }

    public final String m_() {
        return getString(R.string.page_update_asset_debt);
    }

    @Override
    public final IntValued getHowToType() {
        return HowToType.HOW_TO_TYPE_MONTHLY_PLANNING_ASSET_DEBT;
    }

    /**
     * Only reports the change to AppConnectInternal; no form state changes here.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        AppConnectInternal.collectOnCheckedChangeEvents(compoundButton, b);
    }

    /**
     * Turns a dd/MM/yyyy string into a Calendar at midnight of that day in the default time zone,
     * parsing with the default locale. A ParseException is logged under the page title.
     * createContentView calls it only for a selectedDate that is neither empty nor "0".
     */
    private Calendar parseToCalendar(final String date){
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
        Date newDate = null;
        try {
            newDate = simpleDateFormat.parse(date);
        } catch (ParseException e) {
            GBLogger.log(getCustomTitle(), e.getMessage());
        }
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(newDate);

        return calendar;
    }

    /**
     * Handles the radio shown for recurring records, choosing by the checked button's tag, which
     * must be a String. "radio0" shows only the single date picker. "radio1" shows the recurrence
     * selector and range picker, then applies the $3 index rules to
     * recurrenceTypeDialog.selectedIndex. 1 or 2 reload the range with a YearsBeforeValidator
     * built with 1, 3 or 4 with one built with 5, and any other index keeps the current
     * validators. The range is revalidated either way; other tags change nothing.
     */
    RadioGroup.OnCheckedChangeListener recurrenceTypeChangeListener = new RadioGroup.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int id) {
            AppConnectInternal.collectOnCheckedChangeEvents(radioGroup, id);
            final View radioButton = radioGroup.findViewById(id);

            if (((String) AppConnectInternal.getTag(radioButton)).equalsIgnoreCase("radio0")){
                recurrenceOptionSelector.setVisibility(View.GONE);
                startDatePicker.setVisibility(View.VISIBLE);
                dateRangePicker.setVisibility(View.GONE);
            } else if(((String) AppConnectInternal.getTag(radioButton)).equalsIgnoreCase("radio1")) {
                recurrenceOptionSelector.setVisibility(View.VISIBLE);
                startDatePicker.setVisibility(View.GONE);
                dateRangePicker.setVisibility(View.VISIBLE);

                int which = recurrenceTypeDialog.selectedIndex;
                if (which == 1 || which == 2) {
                    dateRangePicker.clearValidators();
                    initDateRangePicker(MonthlyPlanUpdateAssestDebtEntryActivity.this, minDate);
                    dateRangePicker.addValidator(new YearsBeforeValidator(getResources().getString(R.string.err_date_range_year_interval_condition), 1));
                } else if (which == 3 || which == 4) {
                    dateRangePicker.clearValidators();
                    initDateRangePicker(MonthlyPlanUpdateAssestDebtEntryActivity.this, minDate);
                    dateRangePicker.addValidator(new YearsBeforeValidator(getResources().getString(R.string.err_date_range_year_interval_condition), 5));
                }

                dateRangePicker.validate();

            }
        }
    };

    /**
     * Sends the delete request with the selected record and cash flow item from pageInitParams and
     * the operation, tag and recurrence names captured when the form was built. A recurring record
     * goes to the delete entry service by path through launchServiceAndFinish. Any other record
     * calls MonthlyPlanningDeleteAssetDebtConfirmService, whose result the $5 callback opens on
     * the transaction confirm page, with transaction-confirm error handling.
     */
    private void deleteAction() {
        if (output.recursiveRecord) {
            final AccountDetailNavigator ServiceConnection = new AccountDetailNavigator(new WeakReference<>(MonthlyPlanUpdateAssestDebtEntryActivity.this));
            MonthlyPlanningDeleteAssetDebtEntryMobileInput input = new MonthlyPlanningDeleteAssetDebtEntryMobileInput();
            input.opTypeName = operationTypeName;
            input.tagTypeName = tagTypeName;
            input.selectedCashRecord = pageInitParams.getItemCashFlow();
            input.selectedRecord = pageInitParams.getItemValue();
            input.recurrenceTypeName = recurrenceTypeName;
            ServiceConnection.launchServiceAndFinish("cs//dashboard/cashflow/deleteassetsanddebts/entry", (BaseInputBean) input, (BaseOutputBean) null);
        } else {
            MonthlyPlanningDeleteAssetDebtConfirmMobileInput input = new MonthlyPlanningDeleteAssetDebtConfirmMobileInput();
            input.selectedRecord = pageInitParams.getItemValue();
            input.selectedCashRecord = pageInitParams.getItemCashFlow();
            input.opTypeName = operationTypeName;
            input.tagTypeName = tagTypeName;
            input.recurrenceTypeName = recurrenceTypeName;

            final AccountDetailNavigator _ServiceConnection = new AccountDetailNavigator(new WeakReference<>(MonthlyPlanUpdateAssestDebtEntryActivity.this));
            _ServiceConnection.launch(input, new MonthlyPlanningDeleteAssetDebtConfirmService(), new MonthlyPlanUpdateAssestDebtEntryActivity$5(this), null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
        }
    }

    // Loads the record's start and end dates into the range picker and adds its validators
    static void initDateRangePicker(MonthlyPlanUpdateAssestDebtEntryActivity activity, Date date) {
        // Any failure, including a null end date, is caught, and the start date may already be
        // applied when the end date fails. The message is logged only when
        // GBApplication.isLoggingEnabled() is true.
        try {
            // Both dates are parsed with DateFormats.slashDateFormat. The first picker's calendar
            // comes from selectedDate, even when a main date replaces the start text below.
            Date startDate = DateFormats.slashDateFormat.parse(activity.output.selectedDate);
            Calendar startCalendar = Calendar.getInstance();
            startCalendar.setTime(startDate);
            activity.dateRangePicker.initFirstPicker(activity, startCalendar);
            Date endDate = DateFormats.slashDateFormat.parse(activity.output.selectedEndDate);
            Calendar endCalendar = Calendar.getInstance();
            endCalendar.setTime(endDate);
            activity.dateRangePicker.initSecondPicker(activity, endCalendar);
        } catch (Exception e) {
            String tag = activity.getCustomTitle();
            String message = e.getMessage();
            if (GBApplication.isLoggingEnabled()) {
                GBLogger.log(tag, TextUtils.isEmpty(message) ? "" : message, GBLogger.Level.DEBUG);
            }
        }

        // Past dates are enabled on both pickers, so the lower bound comes only from the
        // DateNotBeforePickerValidator added at the end.
        activity.dateRangePicker.setEnablePastDates(true, true);
        // For a recurring record with a selectedMainDate, the start text shows that main date;
        // otherwise it shows selectedDate.
        if (activity.output.recursiveRecord && activity.output.selectedMainDate != null) {
            activity.dateRangePicker.setStartDateStr(activity.output.selectedMainDate);
        } else {
            activity.dateRangePicker.setStartDateStr(activity.output.selectedDate);
        }
        // With no end date, the finish becomes the session's calendar, or null when
        // SessionManager.isSessionEmpty() returns true.
        if (activity.output.selectedEndDate == null) {
            activity.dateRangePicker.initSecondPicker(activity, (!SessionManager.isSessionEmpty() ? SessionManager.getInstance().getCalendar() : null));
        } else {
            activity.dateRangePicker.setFinishDateStr(activity.output.selectedEndDate);
        }
        // Each call adds an order validator and a min-date validator, so both callers clear the
        // validators first to avoid duplicates. The date argument is the activity's minDate in
        // both callers.
        activity.dateRangePicker.addValidator(new DateOrderValidator(activity.getResources().getString(R.string.err_date_range_date_interval_condition)));
        activity.dateRangePicker.addValidator(new DateNotBeforePickerValidator(date, activity.getResources().getString(R.string.err_date_monthly_planning_min_date)));
    }

    /**
     * The operation and currency selectors must each hold a ComboOutputData here, since their
     * casts are dereferenced directly. The tag is sent only when one is held. Optional fields are
     * filled only from visible controls.
     */
    private static void navigateToUpdateConfirm(MonthlyPlanUpdateAssestDebtEntryActivity componentActivity) {
        final MonthlyPlanningUpdateAssetDebtConfirmMobileInput input = new MonthlyPlanningUpdateAssetDebtConfirmMobileInput();
        // The operation type and currency are sent as displayValue, while the tag sends both
        // displayName and displayValue.
        input.operationType = ((ComboOutputData) componentActivity.operationTypeSelector.getDataObject()).displayValue;
        input.currencyCode = ((ComboOutputData) componentActivity.currencySelector.getDataObject()).displayValue;
        final ComboOutputData tag = (ComboOutputData) componentActivity.tagSelector.getDataObject();
        if (tag != null) {
            input.tagName = tag.displayName;
            input.tagCode = tag.displayValue;
        }
        input.amount = componentActivity.amountView.getValue();
        // The recurrence option is sent only while its selector is visible; for a recurring
        // record, that means "radio1" is checked.
        if (componentActivity.recurrenceOptionSelector.getVisibility() == View.VISIBLE) {
            input.recurrenceOption = ((ComboOutputData) componentActivity.recurrenceOptionSelector.getDataObject()).displayValue;
        }
        if (componentActivity.recurrenceTypeRadio.getVisibility() == View.VISIBLE) {
            // Radio index 0 maps to "D" and every other index to "M".
            if (componentActivity.recurrenceTypeRadio.getSelectedIndex() == 0) {
                input.recordType = "D";
            } else {
                input.recordType = "M";
            }
        }
        if (componentActivity.visibleForAllCheckBox.getVisibility() == View.VISIBLE) {
            // Only a visible, checked box sends "E"; otherwise visibleForAllUsers stays unset.
            if (componentActivity.visibleForAllCheckBox.checkBox.isChecked()) {
                input.visibleForAllUsers = "E";
            }
        }
        // If both pickers were visible, the range picker's first date, set next, would replace
        // this start date.
        if (componentActivity.startDatePicker.getVisibility() == View.VISIBLE) {
            input.startDate = componentActivity.startDatePicker.getValue();
        }
        if (componentActivity.dateRangePicker.getVisibility() == View.VISIBLE) {
            input.startDate = componentActivity.dateRangePicker.firstPicker.getValue();
            input.endDate = componentActivity.dateRangePicker.secondPicker.getValue();
        }
        input.explanation = componentActivity.explanationInput.getValue();

        // Sends the input to the update confirm path through launchServiceAndFinish, with no
        // output bean.
        new AccountDetailNavigator(new WeakReference<>(componentActivity)).launchServiceAndFinish("cs//dashboard/cashflow/monthly/plan/confirm", (BaseInputBean) input, (BaseOutputBean) null);
    }

    @Override
    public final boolean requiresSession() {
        return true;
    }
}
