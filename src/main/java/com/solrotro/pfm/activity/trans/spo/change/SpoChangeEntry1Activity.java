/*
 * Builds and runs an Android form that edits a saved order, with fields for period, pay day,
 * dates, amount, currency, explanation and optional try days, filled from a
 * SpoChangeEntry1MobileOutput. applySavedData stores that output and the page output;
 * createContentView reads output on almost every line, so applySavedData must run before it.
 * Picking a period asks PayDayListOperation for a new pay day list and rebuilds the pay day
 * selector from the reply. On submit the form is validated, its values are packed into a
 * SpoChangeEntry2MobileInput and sent through SpoChangeEntry2Operation, and the reply is passed to
 * one of two routes chosen by pageOutput.isEftPage.
 */
package com.solrotro.pfm.activity.trans.spo.change;

import app.core.AlphanumericValidator;
import app.core.SpoChangeEntry2Operation;
import app.core.PayDayListOperation;
import app.core.ComboPickerDialog;
import app.core.ActivityTracker;
import core.NavigationTarget;
import app.core.AccountDetailNavigator;
import app.core.Validator;
import app.core.EmptyStateModel;
import app.core.IntValued;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.beans.CommonNoDataInfo;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.utils.GBLogger;
import com.solrotro.android.widget.CheckBoxErrorView;
import com.solrotro.android.widget.DatePickerView;
import com.solrotro.android.widget.DateRangePickerView;
import com.solrotro.android.widget.MoneyTransferAmountView;
import com.solrotro.android.widget.PrefilledSimpleView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.android.widget.SimpleInputView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.moneytransfers.spo.change.SpoChangeEntry1PayDayListMobileInput;
import com.solrotro.pfm.input.moneytransfers.spo.change.SpoChangeEntry2MobileInput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.moneytransfers.spo.change.SpoChangeEntry1MobileOutput;
import com.solrotro.pfm.output.moneytransfers.spo.change.SpoChangeEntry1PayDayListMobileOutput;
import com.solrotro.pfm.output.moneytransfers.spo.change.SpoChangeEntry2MobileOutput;
import com.solrotro.pfm.output.moneytransfers.spo.order.SpoOrderEntry1PageOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import app.core.DateFormats;
import app.core.DateOrderValidator;
import app.core.DateRangeRequiredValidator;
import app.core.DateRelativeToTodayValidator;
import app.core.PreferenceStore2;
import app.core.SessionManager;

public class SpoChangeEntry1Activity
        extends BaseTransactionEntryActivity
        implements CompoundButton.OnCheckedChangeListener {
    /**
     * Set once the submit button has added DateRangeRequiredValidator, so later taps do not add it
     * a second time.
     */
    private boolean dateRangeValidatorAdded;
    private SelectorView periodTypeSelector;
    private DateRangePickerView dateRangePicker;
    private DatePickerView endDatePicker;
    private MoneyTransferAmountView amountView;
    /**
     * Filled from output first, then rebuilt by setupPayDayTypes each time a new pay day list
     * arrives after a period change.
     */
    SelectorView payDayTypeSelector;
    private SimpleInputView explanationInput;
    private PrefilledSimpleView prefilledView;
    private CheckBoxErrorView tryDaysCheckBox;
    private SelectorView tryDaysSelector;
    private SelectorView currencyTypeSelector;
    /**
     * Holds the listener that setupStartDatePickers installs on the range picker; this is the only
     * place it is written.
     */
    private DatePickerView.DateChangeListener dateRangeChangeListener;
    /**
     * Screen data set only by applySavedData; createContentView, onSubmit and getContentConfig
     * read it without a null check.
     */
    private SpoChangeEntry1MobileOutput output;
    /**
     * Stays -1 when no period carries selectedItem; otherwise findSelectedPeriodIndex sets it to
     * the first flagged position.
     */
    private int selectedPeriodIndex = -1;

    /**
     * Set only when applySavedData gets a SpoOrderEntry1PageOutput; onSubmit, its callback and
     * getHowToType read isEftPage from it without a null check.
     */
    SpoOrderEntry1PageOutput pageOutput;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Marks this activity active in ActivityTracker; onDestroy clears the mark after
        // super.onDestroy.
        ActivityTracker.INSTANCE.setActive(this, true);
    }

    @Override
    public final View createContentView() {
        // The layout is inflated into a new LinearLayout, which is also the view returned, so
        // every findViewById below searches that one tree.
        LinearLayout linearLayout = new LinearLayout(this);
        View.inflate(this, R.layout.activity_content_spo_change_entry1, linearLayout);
        this.prefilledView = (PrefilledSimpleView) linearLayout.findViewById(R.id.spo_change_entry1_prefilled_simple_control);
        this.periodTypeSelector = (SelectorView) linearLayout.findViewById(R.id.spo_change_entry1_period_type_selector);
        this.payDayTypeSelector = (SelectorView) linearLayout.findViewById(R.id.spo_change_entry1_pay_day_type_selector);
        this.dateRangePicker = (DateRangePickerView) linearLayout.findViewById(R.id.spo_change_entry1_date_range_picker_view);
        this.endDatePicker = (DatePickerView) linearLayout.findViewById(R.id.spo_change_entry1_only_end_date_picker_view);
        this.amountView = (MoneyTransferAmountView) linearLayout.findViewById(R.id.spo_change_entry1_amountview);
        this.currencyTypeSelector = (SelectorView) linearLayout.findViewById(R.id.spo_change_entry1_curr_type_selector);
        this.explanationInput = (SimpleInputView) linearLayout.findViewById(R.id.spo_change_entry1_explanation_input);
        this.tryDaysCheckBox = (CheckBoxErrorView) linearLayout.findViewById(R.id.spo_change_entry1_try_days_check_box);
        this.tryDaysSelector = (SelectorView) linearLayout.findViewById(R.id.spo_change_entry1_try_days_selector);
        // The period selector gets a data source, a dialog and a click listener only when the list
        // has items; with a null or empty list none of these is set.
        if (this.output.periodTypes != null && this.output.periodTypes.size() > 0) {
            this.periodTypeSelector.setDataSource(this.output.periodTypes);
            // One dialog is built per list here, and the click listener below reopens that same
            // instance on each tap.
            final ComboPickerDialog periodTypeDialog = new ComboPickerDialog(this, this.output.periodTypes);
            periodTypeDialog.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
                @Override
                public final void onItemSelected(int i, Object obj) {
                    if (obj instanceof ComboOutputData) {
                        ComboOutputData comboOutputData = (ComboOutputData) obj;
                        SpoChangeEntry1Activity.this.periodTypeSelector.setDataObject(comboOutputData);
                        SpoChangeEntry1Activity.this.periodTypeSelector.setValueText(comboOutputData.displayName);
                        // The old pay day no longer matches the new period, so it is cleared and
                        // the selector hidden while the new list loads. If the
                        // reply is null or empty, the selector stays hidden.
                        SpoChangeEntry1Activity.this.payDayTypeSelector.clear();
                        SpoChangeEntry1Activity.this.payDayTypeSelector.setVisibility(View.GONE);
                        // Pay day options depend on the chosen period, so reload them
                        SpoChangeEntry1PayDayListMobileInput spoChangeEntry1PayDayListMobileInput = new SpoChangeEntry1PayDayListMobileInput();
                        // The request carries the period's displayValue, while the selector shows
                        // its displayName.
                        spoChangeEntry1PayDayListMobileInput.periodTypeValue = comboOutputData.displayValue;
                        // The activity goes in through a WeakReference, so the launcher holds no
                        // strong reference to it while the request runs.
                        new ServiceLauncher(new WeakReference<>(SpoChangeEntry1Activity.this)).launch(spoChangeEntry1PayDayListMobileInput, new PayDayListOperation(), new ServiceLauncher.SuccessCallback() {
                            @Override
                            public final void onSuccess(BaseOutputBean baseOutputBean) {
                                // A null reply passes the cast and is rejected by the check below;
                                // a reply of any other type would throw ClassCastException here.
                                SpoChangeEntry1PayDayListMobileOutput spoChangeEntry1PayDayListMobileOutput = (SpoChangeEntry1PayDayListMobileOutput) baseOutputBean;
                                if (spoChangeEntry1PayDayListMobileOutput != null && spoChangeEntry1PayDayListMobileOutput.payDayTypes != null && spoChangeEntry1PayDayListMobileOutput.payDayTypes.size() > 0) {
                                    // setupPayDayTypes shows the selector again and gives it the
                                    // new list and a new dialog; selectCurrentItem then applies
                                    // the item the reply flags as selected.
                                    SpoChangeEntry1Activity.this.setupPayDayTypes(spoChangeEntry1PayDayListMobileOutput.payDayTypes);
                                    SpoChangeEntry1Activity.selectCurrentItem(SpoChangeEntry1Activity.this.payDayTypeSelector);
                                }
                            }
                        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                    }
                }
            });
            this.periodTypeSelector.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    AppConnectInternal.collectButtonClickEvent(view);
                    // The dialog opens only while the activity is not STOPPED, so a late tap
                    // cannot show it on a stopped screen.
                    if (SpoChangeEntry1Activity.this.activityStatus != ActivityStatus.STOPPED) {
                        periodTypeDialog.show();
                    }
                }
            });
        }
        // Sets up the first pay day list from output; if that list is null or empty,
        // setupPayDayTypes does nothing and the selector keeps its layout visibility.
        setupPayDayTypes(this.output.payDayTypes);
        // showStartDate picks one of two modes: a start/end range picker, or a single end date
        // picker.
        if (this.output.showStartDate) {
            setupStartDatePickers();
            this.dateRangePicker.setVisibility(View.VISIBLE);
        } else {
            // End-only mode: the picker is limited to working days within minDate and maxDate, and
            // its value is checked against today.
            this.endDatePicker.setDatePickerTitle(getResources().getString(R.string.date_range_picker_second_label_text));
            this.endDatePicker.setCheckWorkingDay(true);
            this.endDatePicker.setMinDate(this.output.minDate);
            this.endDatePicker.setMaxDate(this.output.maxDate);
            this.endDatePicker.addValidator(new DateRelativeToTodayValidator(getResources().getString(R.string.date_range_picker_second_label_text), getResources().getString(R.string.err_date_should_greater_than_today_condition), true));
            this.endDatePicker.setVisibility(View.VISIBLE);
        }
        this.amountView.addValidator(new Validator(getResources().getString(R.string.money_transfer_empty_err)));
        this.amountView.setTransactionType(8);
        // output.limitOutput is used without a null check, so the saved output must contain it.
        this.amountView.setLimitMobileOutput(this.output.limitOutput);
        this.amountView.setUsableLimit(this.output.limitOutput.usableLimit);
        this.amountView.hideInformation();
        // Currency follows the same pattern as period, but a pick only updates the selector and
        // sends no request.
        if (this.output.currTypeList != null && this.output.currTypeList.size() > 0) {
            this.currencyTypeSelector.setDataSource(this.output.currTypeList);
            final ComboPickerDialog currencyTypeDialog = new ComboPickerDialog(this, this.output.currTypeList);
            currencyTypeDialog.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
                @Override
                public final void onItemSelected(int i, Object obj) {
                    if (obj instanceof ComboOutputData) {
                        ComboOutputData comboOutputData = (ComboOutputData) obj;
                        SpoChangeEntry1Activity.this.currencyTypeSelector.setDataObject(comboOutputData);
                        SpoChangeEntry1Activity.this.currencyTypeSelector.setValueText(comboOutputData.displayName);
                    }
                }
            });
            this.currencyTypeSelector.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    AppConnectInternal.collectButtonClickEvent(view);
                    if (SpoChangeEntry1Activity.this.activityStatus != ActivityStatus.STOPPED) {
                        currencyTypeDialog.show();
                    }
                }
            });
        }
        // The explanation is capped at 43 characters, must be filled in, and must also pass
        // AlphanumericValidator.
        this.explanationInput.setMaxLength(43);
        this.explanationInput.addValidator(new Validator(getResources().getString(R.string.please_enter)));
        this.explanationInput.addValidator(new AlphanumericValidator(getResources().getString(R.string.money_transfer_text_error)));
        // This activity is the listener; onCheckedChanged builds the try days selector or hides it
        // when the box changes.
        this.tryDaysCheckBox.setOnCheckedChangeListener(this);
        // When the saved order already has try days, the selector is built before the box is
        // checked, so the check below finds it ready.
        if (this.output.tryDaysChecked) {
            setupTryDays();
            this.tryDaysSelector.setVisibility(View.VISIBLE);
        }
        // Runs before the selectors are restored; it reads only output.periodTypes and writes
        // selectedPeriodIndex.
        findSelectedPeriodIndex();
        // Applies the items the server flags as selected to each selector; selectors whose list
        // was null or empty have no data source and are skipped.
        selectCurrentItem(this.periodTypeSelector);
        selectCurrentItem(this.payDayTypeSelector);
        selectCurrentItem(this.currencyTypeSelector);
        if (this.output.tryDaysChecked) {
            this.tryDaysCheckBox.setChecked(true);
            selectCurrentItem(this.tryDaysSelector);
        }
        // Any parse or picker error in this block is logged and ignored, so dates after the
        // failing one stay unset, but amount and explanation below are still restored.
        try {
            if (this.output.showStartDate) {
                // In range mode each saved date is applied only when present, and it replaces the
                // minDate that setupStartDatePickers put in both pickers.
                if (this.output.startDate != null) {
                    Date date = DateFormats.slashDateFormat.parse(this.output.startDate);
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    this.dateRangePicker.initFirstPicker(this, calendar);
                    this.dateRangePicker.setTextToFirstPicker(this.output.startDate);
                }
                if (this.output.endDate != null) {
                    Date date = DateFormats.slashDateFormat.parse(this.output.endDate);
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    this.dateRangePicker.initSecondPicker(this, calendar);
                    this.dateRangePicker.setTextToSecondPicker(this.output.endDate);
                }
            } else {
                // In end-only mode endDate is parsed with no null check; any exception it raises
                // is caught below.
                Date date = DateFormats.slashDateFormat.parse(this.output.endDate);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                // Saved app language, Turkish when none is set
                String preferencesName = PreferenceStore2.customPreferenceName;
                String language = (preferencesName == null
                        ? getSharedPreferences("com.solrotro.preferences", 0)
                        : getSharedPreferences(preferencesName, 0)).getString("languagePref", null);
                // The dialog locale comes from the stored language code; for example "en" gives an
                // English locale, and a missing or empty value gives "tr".
                this.endDatePicker.initDialog(this, calendar, new Locale(TextUtils.isEmpty(language) ? "tr" : language));
                this.endDatePicker.setText(this.output.endDate);
            }
        } catch (Exception e) {
            GBLogger.error("SpoChangeEntry1", "Unexpected error");
        }
        // The amount is restored only when non-null and the explanation only when non-empty, so
        // the fields keep their defaults otherwise.
        if (this.output.amount != null) {
            this.amountView.setAmount(this.output.amount);
        }
        if (!TextUtils.isEmpty(this.output.explanation)) {
            this.explanationInput.setText(this.output.explanation);
        }
        return linearLayout;
    }

    /**
     * With a null or empty list nothing changes: the selector is neither shown nor hidden, and its
     * old data source and dialog stay. Each non-empty list gets a new dialog bound to that list,
     * and the new click listener replaces the one from the previous call.
     */
    private void setupPayDayTypes(List<ComboOutputData> list) {
        if (list != null && list.size() > 0) {
            this.payDayTypeSelector.setVisibility(View.VISIBLE);
            this.payDayTypeSelector.setDataSource(list);
            final ComboPickerDialog payDayTypeDialog = new ComboPickerDialog(this, list);
            payDayTypeDialog.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
                @Override
                public final void onItemSelected(int i, Object obj) {
                    if (obj instanceof ComboOutputData) {
                        ComboOutputData comboOutputData = (ComboOutputData) obj;
                        SpoChangeEntry1Activity.this.payDayTypeSelector.setDataObject(comboOutputData);
                        SpoChangeEntry1Activity.this.payDayTypeSelector.setValueText(comboOutputData.displayName);
                    }
                }
            });
            this.payDayTypeSelector.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    AppConnectInternal.collectButtonClickEvent(view);
                    if (SpoChangeEntry1Activity.this.activityStatus != ActivityStatus.STOPPED) {
                        payDayTypeDialog.show();
                    }
                }
            });
        }
    }

    /**
     * Both pickers start at output.minDate. If parsing fails, a message is logged only in debug
     * mode and the titles, bounds and validators below are still set.
     */
    private void setupStartDatePickers() {
        try {
            Date date = DateFormats.slashDateFormat.parse(this.output.minDate);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            this.dateRangePicker.initFirstPicker(this, calendar);
            Date date1 = DateFormats.slashDateFormat.parse(this.output.minDate);
            Calendar calendar1 = Calendar.getInstance();
            calendar1.setTime(date1);
            this.dateRangePicker.initSecondPicker(this, calendar1);
        } catch (Exception e) {
            if (GBApplication.isDebugMode()) {
                GBLogger.log("SpoChangeEntry1", "Unexpected error", GBLogger.Level.DEBUG);
            }
        }
        this.dateRangePicker.setFirstPickerTitle(getResources().getString(R.string.date_range_picker_first_label_text));
        this.dateRangePicker.setSecondPickerTitle(getResources().getString(R.string.date_range_picker_second_label_text));
        this.dateRangePicker.firstPicker.setCheckWorkingDay(true);
        this.dateRangePicker.secondPicker.setCheckWorkingDay(true);
        this.dateRangePicker.setMinDateForFirstPicker(this.output.minDate);
        this.dateRangePicker.setMinDateForSecondPicker(this.output.minDate);
        this.dateRangePicker.setMaxDateForFirstPicker(this.output.maxDate);
        this.dateRangePicker.setMaxDateForSecondPicker(this.output.maxDate);
        // The start date is checked against today and the pair is checked for order; the
        // required-range check is added only at submit time.
        this.dateRangePicker.addValidator(new DateRelativeToTodayValidator(getResources().getString(R.string.date_range_picker_first_label_text), getResources().getString(R.string.err_date_should_greater_than_today_condition), true));
        this.dateRangePicker.addValidator(new DateOrderValidator(getResources().getString(R.string.err_date_range_date_interval_condition)));
        // The end date can only be picked once a start date is chosen
        this.dateRangePicker.setSecondPickerClickable(false);
        // On every range change the second picker becomes clickable and is refreshed, so its state
        // follows the newly chosen start date.
        DatePickerView.DateChangeListener listener = new DatePickerView.DateChangeListener() {
            @Override
            public final void onDateChanged() {
                SpoChangeEntry1Activity.this.dateRangePicker.setSecondPickerClickable(true);
                SpoChangeEntry1Activity.this.dateRangePicker.refreshSecondPicker();
            }
        };
        this.dateRangeChangeListener = listener;
        this.dateRangePicker.setOnDateRangeChangeListener(listener);
    }

    /**
     * Called from createContentView and each time the try days box is checked, so every check
     * builds a new dialog over output.tryDays. With a null or empty list it does nothing, and the
     * box can be checked with no selector shown.
     */
    private void setupTryDays() {
        if (this.output.tryDays != null && this.output.tryDays.size() > 0) {
            this.tryDaysSelector.setVisibility(View.VISIBLE);
            this.tryDaysSelector.setDataSource(this.output.tryDays);
            final ComboPickerDialog tryDaysDialog = new ComboPickerDialog(this, this.output.tryDays);
            tryDaysDialog.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
                @Override
                public final void onItemSelected(int i, Object obj) {
                    if (obj instanceof ComboOutputData) {
                        ComboOutputData comboOutputData = (ComboOutputData) obj;
                        SpoChangeEntry1Activity.this.tryDaysSelector.setDataObject(comboOutputData);
                        SpoChangeEntry1Activity.this.tryDaysSelector.setValueText(comboOutputData.displayName);
                    }
                }
            });
            this.tryDaysSelector.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    AppConnectInternal.collectButtonClickEvent(view);
                    if (SpoChangeEntry1Activity.this.activityStatus != ActivityStatus.STOPPED) {
                        tryDaysDialog.show();
                    }
                }
            });
        }
    }

    /**
     * The first flagged period wins, unlike selectCurrentItem where the last one wins; for [A, B*,
     * C*] this gives index 1. A null list leaves the index at -1.
     */
    private void findSelectedPeriodIndex() {
        int i = 0;
        while (true) {
            if (this.output.periodTypes == null || i >= this.output.periodTypes.size()) {
                break;
            } else if (this.output.periodTypes.get(i).selectedItem) {
                this.selectedPeriodIndex = i;
                break;
            } else {
                i++;
            }
        }
    }

    /**
     * The data source is cast to ArrayList<ComboOutputData>. Every flagged item is applied in
     * turn, so the last one wins. For [A, B*, C*], index 2 and text C end up selected. A selector
     * whose list was null or empty has no data source and is left as it is.
     */
    private static void selectCurrentItem(SelectorView selectorView) {
        if (selectorView.getDataSource() == null) {
            return;
        }
        Iterator<ComboOutputData> it = ((ArrayList<ComboOutputData>) selectorView.getDataSource()).iterator();
        int i = 0;
        while (it.hasNext()) {
            ComboOutputData next = it.next();
            if (next.selectedItem) {
                selectorView.setDataObject(next);
                selectorView.setSelectedIndex(i);
                selectorView.setValueText(next.displayName);
            }
            // The index counts every item, flagged or not, so it matches the item's position in
            // the data source.
            i++;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        AppConnectInternal.collectOnCheckedChangeEvents(compoundButton, z);
        // The event is matched to the try days box by comparing the hash code of its inner
        // checkBox with that of the button that fired.
        if (compoundButton.hashCode() == this.tryDaysCheckBox.checkBox.hashCode()) {
            if (this.tryDaysCheckBox.checkBox.isChecked()) {
                setupTryDays();
            } else {
                // Unchecking only hides the selector and keeps its choice; onSubmit sends tryDays
                // only while the box is checked.
                this.tryDaysSelector.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ActivityTracker.INSTANCE.setActive(this, false);
    }

    @Override
    protected final void onLayoutReady(Bundle bundle) {
        super.onLayoutReady(bundle);
        // Without a submit button no submit listener is set, and onSubmit is never reached from
        // this screen.
        if (this.submitButton == null) {
            return;
        }
        this.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AppConnectInternal.collectButtonClickEvent(view);
                // In range mode the required-date validator is first added on the first tap, so it
                // is active from then on; the flag keeps later taps from adding duplicates.
                if (SpoChangeEntry1Activity.this.output.showStartDate && !SpoChangeEntry1Activity.this.dateRangeValidatorAdded) {
                    SpoChangeEntry1Activity.this.dateRangePicker.addValidator(new DateRangeRequiredValidator(SpoChangeEntry1Activity.this.getResources().getString(R.string.please_choose_one), SpoChangeEntry1Activity.this.getResources().getString(R.string.please_select_start_date), SpoChangeEntry1Activity.this.getResources().getString(R.string.please_select_finish_date), new WeakReference<>(SpoChangeEntry1Activity.this.dateRangePicker)));
                    SpoChangeEntry1Activity.this.dateRangeValidatorAdded = true;
                }
                // The request is sent only when validateForm passes; on failure nothing else
                // happens here.
                if (SpoChangeEntry1Activity.this.validateForm()) {
                    SpoChangeEntry1Activity.this.onSubmit();
                }
            }
        });
    }

    @Override
    public final void applySavedData(BaseOutputBean baseOutputBean, BaseOutputBean baseOutputBean2) {
        // The first bean is cast without a check. If the second bean is of another type,
        // pageOutput keeps its earlier value, which is null if it was never set.
        this.output = (SpoChangeEntry1MobileOutput) baseOutputBean;
        if (baseOutputBean2 instanceof SpoOrderEntry1PageOutput) {
            this.pageOutput = (SpoOrderEntry1PageOutput) baseOutputBean2;
        }
    }

    @Override
    protected final void onSubmit() {
        // The base onSubmit runs before the request is built.
        super.onSubmit();
        SpoChangeEntry2MobileInput pfmSpoChangeEntry2MobileInput = new SpoChangeEntry2MobileInput();
        // Period, pay day and currency are read through getDataObject and cast; each selector must
        // hold a ComboOutputData, set either by a pick or by selectCurrentItem, or the
        // displayValue read fails.
        pfmSpoChangeEntry2MobileInput.periodType = ((ComboOutputData) this.periodTypeSelector.getDataObject()).displayValue;
        pfmSpoChangeEntry2MobileInput.payDayType = ((ComboOutputData) this.payDayTypeSelector.getDataObject()).displayValue;
        if (this.output.showStartDate) {
            // Range mode sends both dates; end-only mode sends only endDate and leaves startDate
            // unset.
            pfmSpoChangeEntry2MobileInput.startDate = this.dateRangePicker.firstPicker.getValue();
            pfmSpoChangeEntry2MobileInput.endDate = this.dateRangePicker.secondPicker.getValue();
        } else {
            pfmSpoChangeEntry2MobileInput.endDate = this.endDatePicker.getValue();
        }
        pfmSpoChangeEntry2MobileInput.amount = this.amountView.getAmount();
        pfmSpoChangeEntry2MobileInput.currencyType = ((ComboOutputData) this.currencyTypeSelector.getDataObject()).displayValue;
        pfmSpoChangeEntry2MobileInput.explanation = this.explanationInput.getValue();
        pfmSpoChangeEntry2MobileInput.tryDaysChecked = this.tryDaysCheckBox.checkBox.isChecked();
        if (this.tryDaysCheckBox.checkBox.isChecked()) {
            pfmSpoChangeEntry2MobileInput.tryDays = ((ComboOutputData) this.tryDaysSelector.getDataObject()).displayValue;
        }
        // forEft comes from pageOutput, which must be set by this point.
        pfmSpoChangeEntry2MobileInput.forEft = this.pageOutput.isEftPage;
        new ServiceLauncher(new WeakReference<>(this)).launch(pfmSpoChangeEntry2MobileInput, new SpoChangeEntry2Operation(), new ServiceLauncher.SuccessCallback() {
            @Override
            public final void onSuccess(BaseOutputBean baseOutputBean) {
                SpoChangeEntry2MobileOutput spoChangeEntry2MobileOutput = (SpoChangeEntry2MobileOutput) baseOutputBean;
                // isEftPage chooses the route, and the request code is looked up from the same
                // route string, so the route and its code always match.
                if (SpoChangeEntry1Activity.this.pageOutput.isEftPage) {
                    new AccountDetailNavigator(new WeakReference<>(SpoChangeEntry1Activity.this)).navigateToPage("cs//mntr/spo/eftchangeentry2", spoChangeEntry2MobileOutput, SpoChangeEntry1Activity.this.pageOutput, NavigationTarget.findRequestCode("cs//mntr/spo/eftchangeentry2"));
                    return;
                }
                new AccountDetailNavigator(new WeakReference<>(SpoChangeEntry1Activity.this)).navigateToPage("cs//mntr/spo/changeentry2", spoChangeEntry2MobileOutput, SpoChangeEntry1Activity.this.pageOutput, NavigationTarget.findRequestCode("cs//mntr/spo/changeentry2"));
            }
        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    @Override
    public final IntValued getHowToType() {
        // EFT pages return the EFT help type; all others return the standard one.
        if (this.pageOutput.isEftPage) {
            return HowToType.HOW_TO_TYPE_SPO_EFT;
        }
        return HowToType.HOW_TO_TYPE_SPO;
    }

    @Override
    public final EmptyStateModel getContentConfig() {
        // Both branches pass hasNoAvailableAccount as the first argument. Corporate users get a
        // string resource id with no button settings; others get the message text, an
        // OPEN_NEW_ACCOUNT button and showAddAccount set.
        if (SessionManager.getInstance().currentUserInfo.corporate) {
            return new EmptyStateModel(this.output.hasNoAvailableAccount, R.string.err_no_account, R.drawable.no_data_accounts, true);
        }
        EmptyStateModel noDataInfo = new EmptyStateModel(this.output.hasNoAvailableAccount, getString(R.string.account_opening_no_data_msg), R.drawable.no_data_accounts, true);
        noDataInfo.buttonType = CommonNoDataInfo.NoDataButtonType.OPEN_NEW_ACCOUNT;
        noDataInfo.showAddAccount = true;
        return noDataInfo;
    }

    @Override
    public final View.OnClickListener getNoDataClickListener() {
        // Corporate users get no listener; others get one that forwards the tap to the menu item
        // keyed HEADER_BUTTON_ADD_ACCOUNT_TAG through onOptionsItemSelected.
        if (SessionManager.getInstance().currentUserInfo.corporate) {
            return null;
        }
        return new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AppConnectInternal.collectButtonClickEvent(view);
                SpoChangeEntry1Activity.this.onOptionsItemSelected(SpoChangeEntry1Activity.this.findMenuItemByKey("HEADER_BUTTON_ADD_ACCOUNT_TAG"));
            }
        };
    }
}
