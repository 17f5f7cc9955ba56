/*
 * Drives the first step of an order entry. The screen collects a period type, a pay-day type, a
 * date range, an amount, a currency, an explanation and optional try-days, then submits them to
 * the server. The server output stored by applySavedData supplies the lists, date bounds and
 * limits that createContentView uses to build the form, so it must be set before the view is
 * created. Choosing a period type requests that period's pay-day types, and their reply refills
 * the pay-day selector and selects the flagged item. On submit, each selector's chosen item is
 * read back and sent to the spoorderentry2 service, and the reply opens the EFT or the regular
 * second page.
 */
package com.solrotro.pfm.activity.trans.spo.order;

import app.core.AlphanumericValidator;
import app.core.Validator;
import app.core.VideoGarantiInfoService;
import app.core.ComboPickerDialog;
import app.core.ActivityTracker;
import app.core.AccountDetailNavigator;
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
import com.solrotro.android.dialog.GTDialog;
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
import com.solrotro.pfm.input.moneytransfers.spo.order.SpoOrderEntry1PayDayListMobileInput;
import com.solrotro.pfm.input.moneytransfers.spo.order.SpoOrderEntry2MobileInput;
import com.solrotro.pfm.input.videogaranti.LogVideoCallLinkMobileInput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.moneytransfers.spo.order.SpoOrderEntry1MobileOutput;
import com.solrotro.pfm.output.moneytransfers.spo.order.SpoOrderEntry1PageOutput;
import com.solrotro.pfm.output.videogaranti.VideoGarantiInfoMobileOutput;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.core.PreferenceStore2;
import app.core.DateFormats;
import app.core.DateOrderValidator;
import app.core.DateRangeRequiredValidator;
import app.core.LogVideoCallLinkService;
import app.core.DateRelativeToTodayValidator;
import app.core.SessionManager;
import app.core.InvestmentsService;
import com.solrotro.pfm.output.moneytransfers.spo.order.SpoOrderEntry1PayDayListMobileOutput;
import com.solrotro.pfm.output.moneytransfers.spo.order.SpoOrderEntry2MobileOutput;

/**
 * Besides being the screen, the activity listens for changes to the try-days check box. It also
 * acts as the amount view's daily-limit and usable-limit validator interfaces, whose methods here
 * handle the limit link and report whether limit change and video banking are available.
 */
public class SpoOrderEntry1Activity extends BaseTransactionEntryActivity implements CompoundButton.OnCheckedChangeListener, MoneyTransferAmountView.MoneyTransferDailyLimitMaxValidatorInterface, MoneyTransferAmountView.MoneyTransferUsableLimitMaxValidatorInterface {

    private PrefilledSimpleView prefilledSimpleView;

    /**
     * Package-visible so the period-type listener can write the chosen item into it.
     */
    SelectorView periodTypeSelector;

    /**
     * Package-visible because the period listener clears and hides it, and the pay-day callbacks
     * refill it, show it and select an item in it.
     */
    SelectorView payDayTypeSelector;

    private DateRangePickerView dateRangePicker;

    private MoneyTransferAmountView amountView;

    private SelectorView currencyTypeSelector;

    /**
     * Package-visible so the currency listener can show it on EFT pages when a currency other than
     * TL is chosen.
     */
    PrefilledSimpleView eftNonTlPrefilledView;

    private SimpleInputView explanationInput;

    private CheckBoxErrorView tryDaysCheckBox;

    /**
     * Package-visible for the try-days pick listener. It is visible only while the try-days box is
     * checked and try-days data exists.
     */
    SelectorView tryDaysSelector;

    /**
     * Server output for this step, set in applySavedData. createContentView, getContentConfig and
     * onCheckedChanged dereference it directly, so it has to be set before any of them runs.
     */
    private SpoOrderEntry1MobileOutput mobileOutput;
    /**
     * Holds isEftPage, which picks the help type, the currency listener's extra view, the
     * submitted forEft flag and the next page. It keeps its old value when applySavedData receives
     * another type.
     */
    private SpoOrderEntry1PageOutput pageOutput;
    /**
     * Unlocks and refreshes the end-date picker whenever the range changes; it is created in
     * setUpDateRangePicker.
     */
    private DatePickerView.DateChangeListener dateChangeListener;
    /**
     * Becomes true after the first submit click, so the required-range validator is added to the
     * date picker only once.
     */
    private boolean isRangeSet;

    /**
     * Static accessor that the currency pick listener uses to reach this private selector.
     */
    static SelectorView getCurrencyTypeSelector(SpoOrderEntry1Activity activity) {
        return activity.currencyTypeSelector;
    }

    /**
     * Static accessor for the private page output, read by the currency listener and by the
     * submit-response callback.
     */
    static SpoOrderEntry1PageOutput getPageOutput(SpoOrderEntry1Activity activity) {
        return activity.pageOutput;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Marks this activity as active in the shared tracker. onDestroy clears the flag again, so
        // the two calls must stay paired.
        ActivityTracker.INSTANCE.setActive(this, true);
    }

    /**
     * The mobile output is cast without a check, so any other type throws ClassCastException. The
     * page output is taken only when it has the expected type.
     */
    @Override
    public final void applySavedData(BaseOutputBean mobileOutput, BaseOutputBean pageOutput) {
        this.mobileOutput = (SpoOrderEntry1MobileOutput) mobileOutput;
        if (pageOutput instanceof SpoOrderEntry1PageOutput) {
            this.pageOutput = (SpoOrderEntry1PageOutput) pageOutput;
        }
    }

    /**
     * Returns the EFT help type when isEftPage is set and the plain one otherwise. It reads
     * pageOutput directly, so pageOutput must already be set.
     */
    @Override
    public final IntValued getHowToType() {
        return this.pageOutput.isEftPage ? HowToType.HOW_TO_TYPE_SPO_EFT : HowToType.HOW_TO_TYPE_SPO;
    }

    /**
     * Builds the empty state used when hasNoAvailableAccount is true. Corporate users get the
     * plain no-account message. Everyone else gets the account-opening message, an
     * open-new-account button and the add-account option.
     */
    @Override
    public final EmptyStateModel getContentConfig() {
        if (SessionManager.getInstance().currentUserInfo.corporate) {
            return new EmptyStateModel(this.mobileOutput.hasNoAvailableAccount,
                    R.string.err_no_account,
                    R.drawable.no_data_accounts,
                    true);
        } else {
            boolean hasNoAvailableAccount = this.mobileOutput.hasNoAvailableAccount;
            EmptyStateModel noDataInfo = new EmptyStateModel(hasNoAvailableAccount,
                    getString(R.string.account_opening_no_data_msg),
                    R.drawable.no_data_accounts,
                    true);
            noDataInfo.buttonType = CommonNoDataInfo.NoDataButtonType.OPEN_NEW_ACCOUNT;
            noDataInfo.showAddAccount = true;

            return noDataInfo;
        }
    }

    /**
     * Only non-corporate users get a handler. Tapping the empty-state button goes through the same
     * path as the header's add-account menu item. Corporate users get null.
     */
    @Override
    public final View.OnClickListener getNoDataClickListener() {
        if (!SessionManager.getInstance().currentUserInfo.corporate) {
            return new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    AppConnectInternal.collectButtonClickEvent(v);
                    onOptionsItemSelected(findMenuItemByKey("HEADER_BUTTON_ADD_ACCOUNT_TAG"));
                }
            };
        } else {
            return null;
        }
    }

    /**
     * Inflates the form into a new LinearLayout, looks up every control and wires them from
     * mobileOutput, then returns the layout as the screen content. The period and currency
     * selectors get a picker and click listener only when their lists are non-empty.
     */
    @Override
    public final View createContentView() {
        LinearLayout contentParent = new LinearLayout(this);
        View.inflate(this, R.layout.activity_content_spo_order_entry1, contentParent);
        prefilledSimpleView = (PrefilledSimpleView) contentParent.findViewById(R.id.spo_order_entry1_prefilled_simple_control);
        periodTypeSelector = (SelectorView) contentParent.findViewById(R.id.spo_order_entry1_period_type_selector);
        payDayTypeSelector = (SelectorView) contentParent.findViewById(R.id.spo_order_entry1_pay_day_type_selector);
        dateRangePicker = (DateRangePickerView) contentParent.findViewById(R.id.spo_order_entry1_date_range_picker_view);
        amountView = (MoneyTransferAmountView) contentParent.findViewById(R.id.spo_order_entry1_amountview);
        currencyTypeSelector = (SelectorView) contentParent.findViewById(R.id.spo_order_entry1_curr_type_selector);
        eftNonTlPrefilledView = (PrefilledSimpleView) contentParent.findViewById(R.id.spo_order_entry1_eft_non_tl_prefilled_simple_control);
        explanationInput = (SimpleInputView) contentParent.findViewById(R.id.spo_order_entry1_explanation_input);
        tryDaysCheckBox = (CheckBoxErrorView) contentParent.findViewById(R.id.spo_order_entry1_try_days_check_box);
        tryDaysSelector = (SelectorView) contentParent.findViewById(R.id.spo_order_entry1_try_days_selector);

        List<ComboOutputData> periodTypes = mobileOutput.periodTypes;
        if (periodTypes != null && !periodTypes.isEmpty()) {
            periodTypeSelector.setDataSource(mobileOutput.periodTypes);
            ComboPickerDialog comboListFragment = new ComboPickerDialog(this, mobileOutput.periodTypes);
            comboListFragment.setItemSelectListener(new SpoOrderEntry1Activity$8(this));
            periodTypeSelector.setOnClickListener(new SpoOrderEntry1Activity$10(this, comboListFragment));
        }

        // The date bounds come from mobileOutput, which must already be assigned at this point.
        setUpDateRangePicker();

        amountView.addValidator(
                new Validator(getResources().getString(R.string.money_transfer_empty_err)));
        amountView.setTransactionType(8);
        amountView.setMoneyTransferDailyLimitMaxValidatorInterface(this);
        amountView.setMoneyTransferUsableLimitMaxValidatorInterface(this);

        // limitOutput is dereferenced directly, so it must not be null. Its usableLimit also
        // becomes the amount view's usable limit.
        amountView.setLimitMobileOutput(mobileOutput.limitOutput);

        BigDecimal usableAmountLimit = mobileOutput.limitOutput.usableLimit;
        amountView.setUsableLimit(usableAmountLimit);
        amountView.hideInformation();

        if (mobileOutput.currTypeList != null && !mobileOutput.currTypeList.isEmpty()) {
            currencyTypeSelector.setDataSource(mobileOutput.currTypeList);
            ComboPickerDialog comboListFragment = new ComboPickerDialog(this, mobileOutput.currTypeList);
            comboListFragment.setItemSelectListener(new SpoOrderEntry1Activity$14(this));
            currencyTypeSelector.setOnClickListener(new SpoOrderEntry1Activity$4(this, comboListFragment));
        }

        // The explanation is capped at 43 characters and gets both the please-enter validator and
        // the alphanumeric validator.
        explanationInput.setMaxLength(43);
        explanationInput.addValidator(new Validator(getResources().getString(R.string.please_enter)));
        explanationInput.addValidator(new AlphanumericValidator(getResources().getString(R.string.money_transfer_text_error)));

        // The activity itself handles this box. onCheckedChanged builds the try-days picker only
        // when the box is checked.
        tryDaysCheckBox.setOnCheckedChangeListener(this);

        return contentParent;
    }

    /**
     * Takes over the submit button's clicks so that validation runs before onSubmit. Nothing is
     * wired if the base class provides no submit button.
     */
    @Override
    protected final void onLayoutReady(Bundle savedInstanceState) {
        super.onLayoutReady(savedInstanceState);

        if (submitButton == null) {
            return;
        }
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AppConnectInternal.collectButtonClickEvent(view);
                {
                    // The date range validator is added only once, on the first click
                    if (!isRangeSet) {
                        dateRangePicker.addValidator(new DateRangeRequiredValidator(
                                getResources().getString(R.string.please_choose_one),
                                getResources().getString(R.string.please_select_start_date),
                                getResources().getString(R.string.please_select_finish_date),
                                new WeakReference<>(dateRangePicker)));
                        isRangeSet = true;
                    }

                    // Nothing is sent unless validateForm accepts the form, including the range
                    // validator added just above.
                    if (validateForm()) {
                        onSubmit();
                    }
                }
            }
        });
    }

    /**
     * Fills the entry-2 input from the form. Each selector contributes the displayValue of its
     * chosen ComboOutputData, and the dates come from the two pickers. tryDays is set only when
     * the box is checked, so with the box unchecked it stays unset even if a value was picked
     * earlier.
     */
    @Override
    protected final void onSubmit() {
        super.onSubmit();

        SpoOrderEntry2MobileInput mobileInput = new SpoOrderEntry2MobileInput();

        mobileInput.periodType = ((ComboOutputData) periodTypeSelector.getDataObject()).displayValue;
        mobileInput.payDayType = ((ComboOutputData) payDayTypeSelector.getDataObject()).displayValue;
        mobileInput.startDate = dateRangePicker.firstPicker.getValue();
        mobileInput.endDate = dateRangePicker.secondPicker.getValue();
        mobileInput.amount = amountView.getAmount();
        mobileInput.currencyType = ((ComboOutputData) currencyTypeSelector.getDataObject()).displayValue;
        mobileInput.explanation = explanationInput.getValue();
        mobileInput.tryDaysChecked = tryDaysCheckBox.checkBox.isChecked();
        if (tryDaysCheckBox.checkBox.isChecked()) {
            mobileInput.tryDays = ((ComboOutputData) tryDaysSelector.getDataObject()).displayValue;
        }
        // forEft mirrors isEftPage. The same flag later chooses the next page in the response
        // callback.
        mobileInput.forEft = pageOutput.isEftPage;

        // Starts the spoorderentry2 call with default error handling and null in the extra
        // callback slot. On success, $6 opens the matching second page.
        new ServiceLauncher(new WeakReference<>(this)).
                launch(mobileInput, new InvestmentsService("spoorderentry2", SpoOrderEntry2MobileOutput.class),
                        new SpoOrderEntry1Activity$6(this),
                        null,
                        ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    /**
     * Sets up both date pickers from mobileOutput. Each picker starts at minDate, both share the
     * minDate to maxDate bounds and working-day checking, and the end-date picker stays locked
     * until a date changes.
     */
    private void setUpDateRangePicker() {
        try {
            // Both pickers start at the minimum allowed date
            Date firstDate = DateFormats.slashDateFormat.parse(mobileOutput.minDate);
            Calendar firstCalendar = Calendar.getInstance();
            firstCalendar.setTime(firstDate);
            dateRangePicker.initFirstPicker(this, firstCalendar);
            // The second date is parsed again so that each picker gets its own Calendar instance
            // instead of sharing one.
            Date secondDate = DateFormats.slashDateFormat.parse(mobileOutput.minDate);
            Calendar secondCalendar = Calendar.getInstance();
            secondCalendar.setTime(secondDate);
            dateRangePicker.initSecondPicker(this, secondCalendar);
        } catch (Exception e) {
            String message = "Unexpected error";
            if (GBApplication.isDebugMode()) {
                GBLogger.log("SpoOrderEntry1", TextUtils.isEmpty(message) ? "" : message,
                        GBLogger.Level.DEBUG);
            }
        }

        dateRangePicker.setFirstPickerTitle(getResources().getString(R.string.date_range_picker_first_label_text));
        dateRangePicker.setSecondPickerTitle(getResources().getString(R.string.date_range_picker_second_label_text));
        dateRangePicker.firstPicker.setCheckWorkingDay(true);
        dateRangePicker.secondPicker.setCheckWorkingDay(true);
        dateRangePicker.setMinDateForFirstPicker(mobileOutput.minDate);
        dateRangePicker.setMinDateForSecondPicker(mobileOutput.minDate);
        dateRangePicker.setMaxDateForFirstPicker(mobileOutput.maxDate);
        dateRangePicker.setMaxDateForSecondPicker(mobileOutput.maxDate);
        // Adds a check relative to today's date, reported with the first-picker label and the
        // greater-than-today message.
        dateRangePicker.addValidator(
                new DateRelativeToTodayValidator(getResources().getString(R.string.date_range_picker_first_label_text),
                        getResources().getString(R.string.err_date_should_greater_than_today_condition),
                        true));
        // Adds a check on the order of the two dates, reported with the date-interval message.
        dateRangePicker.addValidator(
                new DateOrderValidator(getResources().getString(R.string.err_date_range_date_interval_condition)));
        // The end date cannot be picked until the listener below runs. It then makes the end
        // picker clickable and refreshes it after every range change.
        dateRangePicker.setSecondPickerClickable(false);
        dateChangeListener = new DatePickerView.DateChangeListener() {
            @Override
            public final void onDateChanged() {
                dateRangePicker.setSecondPickerClickable(true);
                dateRangePicker.refreshSecondPicker();
            }
        };
        dateRangePicker.setOnDateRangeChangeListener(dateChangeListener);
    }

    /**
     * Tries two routes in order. First, the transaction-limit settings page when limit change is
     * available; otherwise, the video banking flow when it is active. If neither applies, the
     * click does nothing.
     */
    @Override
    public final void onLimitLinkClicked() {
        if (isLimitChangeAvailable()) {
            new AccountDetailNavigator(new WeakReference<>(SpoOrderEntry1Activity.this)).
                    launchServiceOrNavigate("cs//profile/loginandsecuritysettings/transactionlimitsettings", null, true);
        } else if (isVideoBankingActive()) {
            new AccountDetailNavigator(new WeakReference<>(SpoOrderEntry1Activity.this)).
                    launch(null, new VideoGarantiInfoService(),
                            new ServiceLauncher.SuccessCallback() {
                                @Override
                                public final void onSuccess(BaseOutputBean baseOutputBean) {
                                    VideoGarantiInfoMobileOutput mobileOutput = (VideoGarantiInfoMobileOutput) baseOutputBean;
                                    // Within working hours, the video call link is logged and the
                                    // confirm page opens with the info output. Outside working
                                    // hours, an info dialog shows the server's popup text instead.
                                    if (mobileOutput.workingHour) {
                                        ServiceLauncher launcher = new ServiceLauncher(new WeakReference<>(SpoOrderEntry1Activity.this));
                                        LogVideoCallLinkMobileInput logInput = new LogVideoCallLinkMobileInput();
                                        logInput.transactionType = 3;
                                        // The log call's response is not used
                                        ServiceLauncher.SuccessCallback dateListener = new ServiceLauncher.SuccessCallback() {
                                            @Override
                                            public final void onSuccess(
                                                    BaseOutputBean baseOutputBean) {
                                            }
                                        };
                                        launcher.launch(
                                                logInput, new LogVideoCallLinkService(), dateListener, null,
                                                ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);

                                        new AccountDetailNavigator(new WeakReference<>(SpoOrderEntry1Activity.this)).
                                                launchServiceOrNavigate("cs//videocall/confirm", mobileOutput, false);
                                    } else {
                                        final GTDialog dialog = showInfoDialogWithListener(
                                                getResources().getString(R.string.video_garanti_call_popup_title),
                                                mobileOutput.popupMessageFromServer, null);
                                        // The warning-image flag is set only when the dialog has
                                        // an arguments bundle. The dialog's button just dismisses
                                        // it.
                                        if (dialog.getArguments() != null) {
                                            dialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
                                        }
                                        dialog.buttonListener = new GTDialog.ButtonListener() {
                                            @Override
                                            public final void onButtonClick(int arg) {
                                                dialog.dismiss();
                                            }
                                        };
                                    }
                                }
                            }, null,
                            ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
        }
    }

    /**
     * Returns the current user's video banking flag. A missing session manager or missing user
     * info gives false.
     */
    @Override
    public final boolean isVideoBankingActive() {
        if (SessionManager.getInstance() != null && SessionManager.getInstance().currentUserInfo != null) {
            return SessionManager.getInstance().currentUserInfo.videoGarantiActive;
        }
        return false;
    }

    /**
     * True only when a session exists, the user has limitChangeParam and the stored language is
     * tr. For example, languagePref "en" gives false, while a missing or empty preference counts
     * as tr and gives true.
     */
    @Override
    public final boolean isLimitChangeAvailable() {
        boolean limitChangeAvailable = false;
        if (!SessionManager.isSessionEmpty() && SessionManager.getInstance().currentUserInfo.limitChangeParam) {
            String preferencesName = PreferenceStore2.customPreferenceName;
            // Reads the custom preference file when a name is configured and the fixed default
            // file otherwise, both in mode 0, which is Android's private mode.
            String language = (preferencesName == null ? getSharedPreferences("com.solrotro.preferences", 0)
                    : getSharedPreferences(preferencesName, 0)).getString("languagePref", null);
            // Limit change is offered only in Turkish, the default language
            if ((TextUtils.isEmpty(language) ? "tr" : language).equals("tr")) {
                limitChangeAvailable = true;
            }
        }
        return limitChangeAvailable;
    }

    /**
     * Shows and wires the try-days selector when its box becomes checked and hides it when the box
     * is unchecked.
     */
    @Override
    public void onCheckedChanged(final CompoundButton buttonView, boolean isChecked) {
        AppConnectInternal.collectOnCheckedChangeEvents(buttonView, isChecked);
        {
            // Only the try-days check box is handled, and it is matched by hash code; events from
            // other buttons fall through.
            if (buttonView.hashCode() == tryDaysCheckBox.checkBox.hashCode()) {
                if (tryDaysCheckBox.checkBox.isChecked()) {
                    // Without try-days data the selector stays hidden even when the box is
                    // checked. Each check builds a new picker and new listeners that replace the
                    // earlier ones.
                    if (mobileOutput.tryDays != null && !mobileOutput.tryDays.isEmpty()) {
                        tryDaysSelector.setVisibility(View.VISIBLE);
                        tryDaysSelector.setDataSource(mobileOutput.tryDays);
                        ComboPickerDialog comboListFragment = new ComboPickerDialog(this, mobileOutput.tryDays);
                        comboListFragment.setItemSelectListener(new SpoOrderEntry1Activity$3(this));
                        tryDaysSelector.setOnClickListener(new SpoOrderEntry1Activity$1(this, comboListFragment));
                    }
                } else {
                    // Hiding keeps the selector's data object. onSubmit ignores it because it
                    // reads tryDays only when the box is checked.
                    tryDaysSelector.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // Clears the tracker flag set in onCreate before the base class tears down.
        ActivityTracker.INSTANCE.setActive(this, false);
        super.onDestroy();
    }

    /**
     * Static so the pay-day callback can call it with the activity. It shows the selector, sets
     * its list and attaches a new picker whose listeners replace the earlier ones. A null or empty
     * list changes nothing.
     */
    static void showPayDayTypes(SpoOrderEntry1Activity activity, List<ComboOutputData> payDayTypes) {
        if (payDayTypes != null && !payDayTypes.isEmpty()) {
            activity.payDayTypeSelector.setVisibility(View.VISIBLE);
            activity.payDayTypeSelector.setDataSource(payDayTypes);
            ComboPickerDialog comboListFragment = new ComboPickerDialog(activity, payDayTypes);
            comboListFragment.setItemSelectListener(new SpoOrderEntry1Activity$7(activity));
            activity.payDayTypeSelector.setOnClickListener(new SpoOrderEntry1Activity$12(activity, comboListFragment));
        }
    }

    /**
     * Selects the items the server flagged. For each item with selectedItem set, it stores the
     * item, its index and its displayName on the selector. If several items are flagged, the last
     * one wins; if none is, nothing is set. For example, flags false, true, false select index 1.
     * The data source must be an ArrayList of ComboOutputData.
     */
    static void selectCurrentItem(SelectorView selectorView) {
        int position = 0;
        for (ComboOutputData comboOutputData : (ArrayList<ComboOutputData>) selectorView.getDataSource()) {
            if (comboOutputData.selectedItem) {
                selectorView.setDataObject(comboOutputData);
                selectorView.setSelectedIndex(position);
                selectorView.setValueText(comboOutputData.displayName);
            }
            position++;
        }
    }

    /**
     * Sends the chosen period's displayValue to the spoorderentry1paydaylist service. The reply
     * goes to the $2 callback, which fills the pay-day selector and selects the flagged item.
     */
    static void loadPayDayTypes(SpoOrderEntry1Activity activity, String periodTypeValue) {
        SpoOrderEntry1PayDayListMobileInput mobileInput = new SpoOrderEntry1PayDayListMobileInput();
        mobileInput.periodTypeValue = periodTypeValue;

        new ServiceLauncher(new WeakReference<>(activity)).
                launch(mobileInput, new InvestmentsService("spoorderentry1paydaylist", SpoOrderEntry1PayDayListMobileOutput.class),
                        new SpoOrderEntry1Activity$2(activity),
                        null,
                        ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }
}
