/*
 * Runs a two-tab Android screen, buy and sell, where the user enters an automatic currency
 * exchange order. applySavedData must run first because it stores the entry output.
 * createTabContentViews then builds both tabs from one layout, wires their selectors, date ranges,
 * amount-type radios and instruction boxes, and fills the account lists through
 * refreshAccountViews. Tab changes, account selections and start-date changes rebuild validators
 * and the recent-rate text, and some of them start service calls whose callbacks update whichever
 * tab is current when the response arrives. The shared field tabIndex (0 buy, 1 sell) decides
 * which tab's views almost every method touches, and onSubmit turns the current tab's values into
 * the confirm request.
 */
package com.solrotro.pfm.activity.trans.investments.autoexchange;

import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.beans.CommonNoDataInfo;
import com.solrotro.android.common.pageinitializationparameters.AutoExchangeBuySellInitializationParameters;
import com.solrotro.android.common.pageinitializationparameters.ManifestInitializationParameters;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.utils.GBLogger;
import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.android.widget.AmountView;
import com.solrotro.android.widget.CheckBoxSelectorView;
import com.solrotro.android.widget.DatePickerView;
import com.solrotro.android.widget.DateRangePickerView;
import com.solrotro.android.widget.PrefilledSimpleView;
import com.solrotro.android.widget.RadioButtonView;
import com.solrotro.cepsubesi.R;
import com.solrotro.input.investments.autoexchange.AutoExchangeBuySellOrderConfirmMobileInput;
import com.solrotro.input.investments.autoexchange.AutoExchangeBuySellOrderEntryMobileInput;
import com.solrotro.input.investments.autoexchange.AutoExchangeGetValidDatesMobileInput;
import com.solrotro.input.investments.autoexchange.AutoExchangeGetValidDepositAccountsMobileInput;
import com.solrotro.output.investments.autoexchange.AutoExchangeBuySellEntryOutput;
import com.solrotro.output.investments.autoexchange.AutoExchangeGetValidDatesOutput;
import com.solrotro.output.investments.autoexchange.AutoExchangeGetValidDepositAccountOutput;
import com.solrotro.output.investments.autoexchange.ExchangeCurrencyCodeListOutput;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import o.AdjustEvent;
import app.core.MinAmountValidator;
import o.AutoExchangeTlLimitValidator;
import app.core.IntValued;
import app.core.AutoExchangeGetValidDatesService;
import o.GoldOrderLimits;
import app.core.AutoExchangeGetValidDepositAccountService;
import app.core.AutoExchangeBuySellEntryService;
import app.core.DateFormats;
import app.core.AccountSelectedListener;
import app.core.AnalyticsTracker;
import app.core.SessionManager;
import app.core.EmptyStateModel;
import app.core.NumberFormatter;
import app.core.AccountDetailNavigator;
import app.core.DateNotBeforePickerValidator;
import app.core.DateOrderValidator;
import o.AutoExchangeFundsValidator;
import o.AutoExchangeGoldLimitValidator;
import app.core.MaxValueValidator;

public class AutoExchangeBuySellOrderActivity extends BaseTransactionEntryActivity implements AccountSelectedListener {
    /**
     * Multiplier for currencies quoted per single unit. getAmountFactor returns it for every
     * account except one whose currency is exactly "JPY".
     */
    private static final BigDecimal DEFAULT_FACTOR = new BigDecimal(1);
    /**
     * Multiplier returned by getAmountFactor for "JPY" accounts. It is passed to the funds,
     * minimum-amount and TL-limit validators, and it matches the "100" shown in updateRecentRate's
     * JPY text.
     */
    private static final BigDecimal JPY_FACTOR = new BigDecimal(100);
    private View buyTabView;
    private View sellTabView;
    /**
     * Set by applySavedData and replaced wholesale by the response in onTabChanged. It supplies
     * the account lists, date bounds, limits, exchange rates and the buy-side instruction text, so
     * every view update reads from the latest response.
     */
    AutoExchangeBuySellEntryOutput entryOutput;
    /**
     * 0 means the buy tab and 1 the sell tab. Service callbacks read it when the response arrives,
     * not when the request was sent, so their results go to whichever tab is selected at that
     * moment.
     */
    int tabIndex;
    /**
     * Never null once applySavedData has run. Its fromDocumentApprove flag chooses between normal
     * back navigation and the order-list route in onBackPressed.
     */
    private AutoExchangeBuySellInitializationParameters initParams;
    /**
     * Buy side: the source lists base currency accounts and the destination lists foreign currency
     * accounts, as refreshAccountViews assigns them.
     */
    AccountSelectorView buySourceAccount;
    AccountSelectorView buyDestinationAccount;
    /**
     * Sell side mirrors the buy side: the source lists foreign currency accounts and the
     * destination lists base currency accounts.
     */
    AccountSelectorView sellSourceAccount;
    private AccountSelectorView sellDestinationAccount;
    /**
     * Optional deposit selector. It is hidden when no deposit accounts are available, and onSubmit
     * sends it only while it is visible and has a selection.
     */
    AccountSelectorView buyDepositAccount;
    PrefilledSimpleView buyDepositAccountInfo;
    PrefilledSimpleView sellDepositAccountInfo;
    private PrefilledSimpleView buyDepositDetailView;
    private AmountView buyRateView;
    private PrefilledSimpleView buyRateInfoView;
    AmountView buyAmountView;
    private RadioButtonView buyAmountTypeRadio;
    DateRangePickerView buyDateRange;
    private AmountView sellRateView;
    AmountView sellAmountView;
    private PrefilledSimpleView sellRateInfoView;
    private RadioButtonView sellAmountTypeRadio;
    private PrefilledSimpleView singleAccountInfoView;
    DateRangePickerView sellDateRange;
    /**
     * True from applySavedData until the first onTabChanged call, which uses it to skip one
     * reload.
     */
    private boolean firstLoad;
    private String pageTitle;
    AccountSelectorView sellDepositAccount;
    private PrefilledSimpleView sellDepositDetailView;
    /**
     * Input stays disabled until the user taps the label and the instructions page is opened; the
     * sell box below follows the same rule.
     */
    CheckBoxSelectorView buyInstructionsBox;
    CheckBoxSelectorView sellInstructionsBox;

    @Override
    public final void applySavedData(BaseOutputBean output, BaseOutputBean initializationParameters) {
        // Each applySavedData starts on the buy tab and marks the next tab event as the first load.
        this.entryOutput = (AutoExchangeBuySellEntryOutput) output;
        this.tabIndex = 0;
        this.firstLoad = true;
        // The instanceof test already rejects null. Parameters of the expected type are kept as
        // given; anything else is replaced by defaults with fromDocumentApprove false, so back
        // navigation stays normal.
        if (initializationParameters != null && initializationParameters instanceof AutoExchangeBuySellInitializationParameters) {
            this.initParams = (AutoExchangeBuySellInitializationParameters) initializationParameters;
            return;
        }
        this.initParams = new AutoExchangeBuySellInitializationParameters();
        this.initParams.fromDocumentApprove = false;
    }

    @Override
    public final boolean hasTabLayout() {
        // True only when the customer has both a base currency and a foreign currency account.
        // Otherwise getContentConfig supplies the no-data state.
        return !this.entryOutput.hasNoBaseCurrencyAccount && !this.entryOutput.hasNoForeignCurrencyAccount;
    }

    @Override
    public final boolean usesViewPager() {
        // Uses the same condition as hasTabLayout, so the pager and the tabs only appear together,
        // and only when both account kinds exist.
        return !this.entryOutput.hasNoBaseCurrencyAccount && !this.entryOutput.hasNoForeignCurrencyAccount;
    }

    /**
     * Called on tab selection. The first call after applySavedData is skipped, because createTabContentViews has already filled
     * both tabs from the entry output. Later calls reset the new tab's selectors, hide its rate
     * and deposit info, and reload the entry data for "B" or "S".
     */
    @Override
    protected final void onTabChanged(String str, int i) {
        super.onTabChanged(str, i);
        // The tab is read from the selected position rather than from the int argument, and every
        // later tab-dependent step uses this value.
        this.tabIndex = getSelectedTabPosition2();
        if (!this.firstLoad) {
            if (this.tabIndex == 0) {
                AnalyticsTracker.trackScreen(this, getString(R.string.page_name_exchange_buy_order_tab_clicked));
                // Only the newly selected tab is reset, so the other tab keeps whatever the user
                // entered there.
                this.buySourceAccount.clear();
                this.buyDestinationAccount.clear();
                this.buyDepositAccount.clear();
                this.buyRateInfoView.setVisibility(View.GONE);
                this.buyDepositDetailView.setVisibility(View.GONE);
                this.buyAmountView.clearAmount();
            } else {
                AnalyticsTracker.trackScreen(this, getString(R.string.page_name_exchange_sell_order_tab_clicked));
                this.sellSourceAccount.clear();
                this.sellDestinationAccount.clear();
                this.sellDepositAccount.clear();
                this.sellRateInfoView.setVisibility(View.GONE);
                this.sellDepositDetailView.setVisibility(View.GONE);
                this.sellAmountView.clearAmount();
            }

            // Auto-close is turned off again on both deposit selectors before the reload
            // repopulates them.
            this.buyDepositAccount.autoCloseEnabled = false;
            this.sellDepositAccount.autoCloseEnabled = false;
            ServiceLauncher serviceLauncher = new ServiceLauncher(new WeakReference<>(this));
            AutoExchangeBuySellOrderEntryMobileInput autoExchangeBuySellOrderEntryMobileInput = new AutoExchangeBuySellOrderEntryMobileInput();
            // The order type sent to the entry service is "B" on the buy tab and "S" on the sell
            // tab, the same codes onSubmit sends.
            if (this.tabIndex == 0) {
                autoExchangeBuySellOrderEntryMobileInput.transactionType = "B";
            } else {
                autoExchangeBuySellOrderEntryMobileInput.transactionType = "S";
            }
            // On success the whole entry output is replaced and refreshAccounts refills all four
            // account selectors, the deposit selectors and the validators. Failures are left to
            // ServiceLauncher's default handling, so entryOutput keeps its previous value.
            serviceLauncher.launch(autoExchangeBuySellOrderEntryMobileInput, new AutoExchangeBuySellEntryService(), new ServiceLauncher.SuccessCallback() {
                @Override
                public final void onSuccess(BaseOutputBean baseOutputBean) {
                    AutoExchangeBuySellOrderActivity.this.entryOutput = (AutoExchangeBuySellEntryOutput) baseOutputBean;
                    AutoExchangeBuySellOrderActivity.refreshAccounts(AutoExchangeBuySellOrderActivity.this);
                }
            }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
        }
        // Cleared after every call, so only the first tab event following applySavedData skips the
        // reload.
        this.firstLoad = false;
        if (!TextUtils.isEmpty(getPageNameWithCaller())) {
            getPageNameWithCaller();
        }
    }

    /**
     * Lets the response callback in onTabChanged refresh the views after replacing entryOutput.
     */
    static void refreshAccounts(AutoExchangeBuySellOrderActivity autoExchangeBuySellOrderActivity) {
        autoExchangeBuySellOrderActivity.refreshAccountViews();
    }

    @Override
    public final String getCustomTitle() {
        return this.pageTitle;
    }

    @Override
    public final View[] createTabContentViews() {
        // Both tabs inflate the same layout, so they share view IDs. Every lookup below must use
        // the correct tab root; a lookup on the wrong root would silently wire the other tab's
        // view.
        this.buyTabView = getLayoutInflater().inflate(R.layout.transactions_autoexchange_buy_sell_layout, null);
        this.sellTabView = getLayoutInflater().inflate(R.layout.transactions_autoexchange_buy_sell_layout, null);
        View[] viewArr = {this.buyTabView, this.sellTabView};
        // viewArr[0] is buyTabView, so this lookup reads the buy tab.
        this.buyDepositAccountInfo = (PrefilledSimpleView) AppConnectInternal.findViewById(viewArr[0], R.id.depositAccountInfo);
        this.sellDepositAccountInfo = (PrefilledSimpleView) AppConnectInternal.findViewById(this.sellTabView, R.id.depositAccountInfo);
        ((PrefilledSimpleView) AppConnectInternal.findViewById(this.buyTabView, R.id.firstInfoText)).setVisibility(View.VISIBLE);
        ((PrefilledSimpleView) AppConnectInternal.findViewById(this.sellTabView, R.id.firstInfoText)).setVisibility(View.VISIBLE);
        // Looked up only in the buy tab, and updateSingleAccountInfo can show it only while
        // tabIndex is 0.
        this.singleAccountInfoView = (PrefilledSimpleView) AppConnectInternal.findViewById(this.buyTabView, R.id.singleAccountInfo);
        this.buySourceAccount = (AccountSelectorView) AppConnectInternal.findViewById(this.buyTabView, R.id.sourceAccountControl);
        this.buySourceAccount.setLabelText(getResources().getString(R.string.auto_exchange_source_account_for_buy));
        // Deselection is allowed and the first item is not picked automatically, so the optional
        // deposit account starts empty and the user can clear it again.
        this.buyDepositAccount = (AccountSelectorView) AppConnectInternal.findViewById(this.buyTabView, R.id.depositAccountControl);
        this.buyDepositAccount.setLabelText(getResources().getString(R.string.auto_exchange_deposit_account_for_buy));
        this.buyDepositAccount.autoCloseEnabled = false;
        this.buyDepositAccount.deselectionEnabled = true;
        this.buyDepositAccount.autoSelectFirstItem = false;
        this.buyDestinationAccount = (AccountSelectorView) AppConnectInternal.findViewById(this.buyTabView, R.id.destinationAccountControl);
        this.sellSourceAccount = (AccountSelectorView) AppConnectInternal.findViewById(this.sellTabView, R.id.sourceAccountControl);
        this.sellSourceAccount.setLabelText(getResources().getString(R.string.auto_exchange_source_account_for_sell));
        this.sellDepositAccount = (AccountSelectorView) AppConnectInternal.findViewById(this.sellTabView, R.id.depositAccountControl);
        this.sellDepositAccount.setLabelText(getResources().getString(R.string.auto_exchange_deposit_account_for_sell));
        this.sellDepositAccount.autoCloseEnabled = false;
        this.sellDepositAccount.deselectionEnabled = true;
        this.sellDepositAccount.autoSelectFirstItem = false;
        this.sellDestinationAccount = (AccountSelectorView) AppConnectInternal.findViewById(this.sellTabView, R.id.destinationAccountControl);
        this.buyDepositDetailView = (PrefilledSimpleView) AppConnectInternal.findViewById(this.buyTabView, R.id.depositAccountDetailInfo);
        // Both tabs get the same detail text from the entry output. onEvent shows the view when a
        // deposit account is picked, and onAccountSelected hides it again.
        this.buyDepositDetailView.setValueText(this.entryOutput.depositAccountDetailText);
        this.sellDepositDetailView = (PrefilledSimpleView) AppConnectInternal.findViewById(this.sellTabView, R.id.depositAccountDetailInfo);
        this.sellDepositDetailView.setValueText(this.entryOutput.depositAccountDetailText);
        this.buyRateView = (AmountView) AppConnectInternal.findViewById(this.buyTabView, R.id.rateControl);
        this.buyRateView.setLabelText(getResources().getString(R.string.exchange_rate));
        this.sellRateView = (AmountView) AppConnectInternal.findViewById(this.sellTabView, R.id.rateControl);
        this.sellRateView.setLabelText(getResources().getString(R.string.exchange_rate));
        this.buyAmountView = (AmountView) AppConnectInternal.findViewById(this.buyTabView, R.id.amountView);
        this.sellAmountView = (AmountView) AppConnectInternal.findViewById(this.sellTabView, R.id.amountView);
        // Hidden until updateRecentRate finds a rate for the selected foreign currency.
        this.buyRateInfoView = (PrefilledSimpleView) AppConnectInternal.findViewById(this.buyTabView, R.id.currencyInfoView);
        this.buyRateInfoView.setTextAlignmentCenter();
        this.buyRateInfoView.setVisibility(View.GONE);
        this.sellRateInfoView = (PrefilledSimpleView) AppConnectInternal.findViewById(this.sellTabView, R.id.currencyInfoView);
        this.sellRateInfoView.setTextAlignmentCenter();
        this.sellRateInfoView.setVisibility(View.GONE);
        ((PrefilledSimpleView) AppConnectInternal.findViewById(this.buyTabView, R.id.amountInfoControl)).setValueText(getResources().getString(R.string.auto_exchange_rate_date_info_text));
        ((PrefilledSimpleView) AppConnectInternal.findViewById(this.sellTabView, R.id.amountInfoControl)).setValueText(getResources().getString(R.string.auto_exchange_rate_date_info_sell_text));
        this.buyDateRange = (DateRangePickerView) AppConnectInternal.findViewById(this.buyTabView, R.id.dateRangePickerView);
        // Needs entryOutput, so applySavedData must have run before createTabContentViews.
        setupDateRange(this.buyDateRange);
        this.sellDateRange = (DateRangePickerView) AppConnectInternal.findViewById(this.sellTabView, R.id.dateRangePickerView);
        setupDateRange(this.sellDateRange);
        // One listener serves the start pickers of both tabs. A start date change reloads the
        // valid dates for the current tab, then calls validate on both date ranges.
        DatePickerView.DateChangeListener dateRangeChangeListener = new DatePickerView.DateChangeListener() {
            @Override
            public final void onDateChanged() {
                loadValidDates();
                AutoExchangeBuySellOrderActivity.this.buyDateRange.validate();
                getSellDateRange(AutoExchangeBuySellOrderActivity.this).validate();
            }
        };
        // Only the start pickers get this listener, so changing an end date never reloads the
        // valid dates.
        this.buyDateRange.firstPicker.setOnDateRangeChangeListener(dateRangeChangeListener);
        this.sellDateRange.firstPicker.setOnDateRangeChangeListener(dateRangeChangeListener);
        this.buyAmountTypeRadio = (RadioButtonView) AppConnectInternal.findViewById(this.buyTabView, R.id.radioButtonView);
        // Each radio gets its own item list, with "TP" preselected at index 0 and "YP" at index 1.
        this.buyAmountTypeRadio.setDataObject(createAmountTypeItems());
        this.buyAmountTypeRadio.setOnCheckChangedListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Forwards the check event to AppConnectInternal before any of the screen's own
                // handling.
                AppConnectInternal.collectOnCheckedChangeEvents(radioGroup, i);
                View findViewById = radioGroup.findViewById(i);
                getBuyAmountView(AutoExchangeBuySellOrderActivity.this).hideError();
                // The button's tag chooses the amount currency. "radio0" makes the amount a TL
                // amount and always shows the currency label.
                if (((String) AppConnectInternal.getTag(findViewById)).equalsIgnoreCase("radio0")) {
                    getBuyAmountView(AutoExchangeBuySellOrderActivity.this).clearAmount();
                    getBuyAmountView(AutoExchangeBuySellOrderActivity.this).setCurrency("TL");
                    View view = getBuyAmountView(AutoExchangeBuySellOrderActivity.this).currencyView;
                    if (view != null) {
                        view.setVisibility(View.VISIBLE);
                    }
                } else if (((String) AppConnectInternal.getTag(findViewById)).equalsIgnoreCase("radio1")) {
                    if (AutoExchangeBuySellOrderActivity.this.buyDestinationAccount.getDataObject() != null) {
                        getBuyAmountView(AutoExchangeBuySellOrderActivity.this).clearAmount();
                        getBuyAmountView(AutoExchangeBuySellOrderActivity.this).setCurrency(((TransAccountMobileOutput) AutoExchangeBuySellOrderActivity.this.buyDestinationAccount.getDataObject()).currency);
                    } else {
                        getBuyAmountView(AutoExchangeBuySellOrderActivity.this).clearAmount();
                        View view2 = getBuyAmountView(AutoExchangeBuySellOrderActivity.this).currencyView;
                        if (view2 != null) {
                            view2.setVisibility(View.GONE);
                        }
                    }
                }
                // Validators are rebuilt for the tab in tabIndex, not for the tab that owns this
                // radio, and the old ones are cleared first so they don't pile up.
                if (AutoExchangeBuySellOrderActivity.this.tabIndex == 0) {
                    AutoExchangeBuySellOrderActivity.this.buyAmountView.clearValidators();
                    AutoExchangeBuySellOrderActivity.this.updateBuyValidation();
                    return;
                }
                AutoExchangeBuySellOrderActivity.this.sellAmountView.clearValidators();
                AutoExchangeBuySellOrderActivity.this.updateSellValidation();
            }
        });
        this.sellAmountTypeRadio = (RadioButtonView) AppConnectInternal.findViewById(this.sellTabView, R.id.radioButtonView);
        this.sellAmountTypeRadio.setDataObject(createAmountTypeItems());
        this.sellAmountTypeRadio.setOnCheckChangedListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(RadioGroup radioGroup, int i) {
                AppConnectInternal.collectOnCheckedChangeEvents(radioGroup, i);
                View findViewById = radioGroup.findViewById(i);
                AutoExchangeBuySellOrderActivity.this.sellAmountView.hideError();
                if (((String) AppConnectInternal.getTag(findViewById)).equalsIgnoreCase("radio0")) {
                    AutoExchangeBuySellOrderActivity.this.sellAmountView.clearAmount();
                    AutoExchangeBuySellOrderActivity.this.sellAmountView.setCurrency("TL");
                } else if (((String) AppConnectInternal.getTag(findViewById)).equalsIgnoreCase("radio1")) {
                    if (AutoExchangeBuySellOrderActivity.this.sellSourceAccount.getDataObject() != null) {
                        AutoExchangeBuySellOrderActivity.this.sellAmountView.clearAmount();
                        AutoExchangeBuySellOrderActivity.this.sellAmountView.setCurrency(((TransAccountMobileOutput) AutoExchangeBuySellOrderActivity.this.sellSourceAccount.getDataObject()).currency);
                    } else {
                        AutoExchangeBuySellOrderActivity.this.sellAmountView.clearAmount();
                        View view = AutoExchangeBuySellOrderActivity.this.sellAmountView.currencyView;
                        if (view != null) {
                            view.setVisibility(View.GONE);
                        }
                    }
                }
                if (AutoExchangeBuySellOrderActivity.this.tabIndex == 0) {
                    AutoExchangeBuySellOrderActivity.this.buyAmountView.clearValidators();
                    AutoExchangeBuySellOrderActivity.this.updateBuyValidation();
                    return;
                }
                AutoExchangeBuySellOrderActivity.this.sellAmountView.clearValidators();
                AutoExchangeBuySellOrderActivity.this.updateSellValidation();
            }
        });
        this.buyInstructionsBox = (CheckBoxSelectorView) AppConnectInternal.findViewById(this.buyTabView, R.id.contractView);
        this.buyInstructionsBox.disableInput();
        // Tapping the label enables the checkbox and opens the common manifest page, titled as the
        // exchange instructions. The buy page shows the entry output's instructionContent.
        this.buyInstructionsBox.setOnLabelClicked(new CheckBoxSelectorView.OnLabelClickListener() {
            @Override
            public final void onLabelClick(CheckBoxSelectorView checkBoxSelectorView) {
                ManifestInitializationParameters manifestInitializationParameters = new ManifestInitializationParameters();
                manifestInitializationParameters.activityTitle = getResources().getString(R.string.automatic_exchange_instructions);
                manifestInitializationParameters.contentText = AutoExchangeBuySellOrderActivity.this.entryOutput.instructionContent;
                AutoExchangeBuySellOrderActivity.this.buyInstructionsBox.enableInput();
                new AccountDetailNavigator(new WeakReference<>(AutoExchangeBuySellOrderActivity.this)).launchServiceOrNavigate("cs//common/manifest", manifestInitializationParameters, false);
            }
        });
        this.sellInstructionsBox = (CheckBoxSelectorView) AppConnectInternal.findViewById(this.sellTabView, R.id.contractView);
        this.sellInstructionsBox.disableInput();
        this.sellInstructionsBox.setOnLabelClicked(new CheckBoxSelectorView.OnLabelClickListener() {
            @Override
            public final void onLabelClick(CheckBoxSelectorView checkBoxSelectorView) {
                ManifestInitializationParameters manifestInitializationParameters = new ManifestInitializationParameters();
                manifestInitializationParameters.activityTitle = getResources().getString(R.string.automatic_exchange_instructions);
                // The sell page shows a fixed string resource, not the entry output text the buy
                // page uses.
                manifestInitializationParameters.contentText = getResources().getString(R.string.auto_exchange_instructions_content);
                AutoExchangeBuySellOrderActivity.this.sellInstructionsBox.enableInput();
                new AccountDetailNavigator(new WeakReference<>(AutoExchangeBuySellOrderActivity.this)).launchServiceOrNavigate("cs//common/manifest", manifestInitializationParameters, false);
            }
        });
        // Fills the account lists and builds the first validators and rate text, which needs every
        // view field above to be assigned first.
        refreshAccountViews();
        String string = getResources().getString(R.string.investment_buy_tab);
        String string2 = getResources().getString(R.string.investment_sell_tab);
        // Tabs are added buy first, then sell, so tab position 0 is buy and 1 is sell, matching
        // every tabIndex check in this class.
        addTextTab(string);
        addTextTab(string2);
        // The order of the returned views matches the order of the tabs added just above.
        return viewArr;
    }

    @Override
    public final void onPageResume() {
        super.onPageResume();
        // Reselects the stored tab, so the user comes back to the tab they were working on.
        selectTabByIndex(this.tabIndex);
    }

    /**
     * Sets a date range from the entry output. The start date begins at startMinDate and is
     * bounded by startMinDate..startMaxDate, and the end date begins at endMaxDate and is bounded
     * by endMinDate..endMaxDate. Both pickers are limited to working days, and validators check
     * the order of the dates and that no date is earlier than startMinDate.
     */
    private void setupDateRange(DateRangePickerView dateRangePickerView) {
        try {
            String startMinDate = this.entryOutput.startMinDate;
            // Parsing comes first, so a startMinDate that fails to parse aborts before any picker
            // is configured. That failure is only logged, and only when
            // GBApplication.isLoggingEnabled() is true.
            Date parse = DateFormats.slashDateFormat.parse(startMinDate);
            // The parsed startMinDate is passed through a Calendar to give the Date that the
            // not-before validator compares against.
            Calendar instance = Calendar.getInstance();
            instance.setTime(parse);
            dateRangePickerView.setFirstDate(this, this.entryOutput.startMinDate);
            dateRangePickerView.setSecondDate(this, this.entryOutput.endMaxDate);
            dateRangePickerView.setStartDateStr(this.entryOutput.startMinDate);
            dateRangePickerView.setFinishDateStr(this.entryOutput.endMaxDate);
            dateRangePickerView.addValidator(new DateOrderValidator(getResources().getString(R.string.err_date_range_date_interval_condition)));
            dateRangePickerView.addValidator(new DateNotBeforePickerValidator(instance.getTime(), getResources().getString(R.string.err_date_monthly_planning_min_date)));
            dateRangePickerView.firstPicker.setCheckWorkingDay(true);
            dateRangePickerView.secondPicker.setCheckWorkingDay(true);
            dateRangePickerView.setMinDateForSecondPicker(this.entryOutput.endMinDate);
            dateRangePickerView.setMaxDateForSecondPicker(this.entryOutput.endMaxDate);
            dateRangePickerView.setMinDateForFirstPicker(this.entryOutput.startMinDate);
            dateRangePickerView.setMaxDateForFirstPicker(this.entryOutput.startMaxDate);
        } catch (Exception e) {
            if (GBApplication.isLoggingEnabled()) {
                // The message is a non-empty constant, so the log line always reads "Unexpected
                // error"; the exception itself is not written to the log.
                GBLogger.log("autoExchangeBuySellOrder", TextUtils.isEmpty("Unexpected error") ? "" : "Unexpected error", GBLogger.Level.DEBUG);
            }
        }
    }

    /**
     * Replaces the buy amount validators in this order: balance, minimum amount, gold limits, then
     * the TL min/max range. The boolean passed to AutoExchangeFundsValidator is false here and true on the sell
     * side.
     */
    final void updateBuyValidation() {
        RadioButtonView radioButtonView = this.buyAmountTypeRadio;
        int i = radioButtonView.getSelectedIndex();
        // true when the selected item's value is "YP", a foreign currency amount. With no
        // selection the index is -1, the comparison is against "" and the result is false, which
        // gives "TP".
        boolean equals = "YP".equals(i >= 0 ? radioButtonView.items.get(i).displayValue : "");
        // The factor comes from getAmountFactor, which follows tabIndex: on the buy tab a JPY
        // destination gives 100, and any other currency gives 1.
        BigDecimal amountFactor = getAmountFactor();
        AutoExchangeFundsValidator setsdkprefix = new AutoExchangeFundsValidator(getResources().getString(R.string.err_invalid_balance), false, this.buySourceAccount, this.buyDepositAccount, equals, this.buyRateView, this.buyDateRange, amountFactor);
        setsdkprefix.read = this.entryOutput.defaultDate;
        this.buyAmountView.addValidator(setsdkprefix);
        String string = getResources().getString(R.string.err_entered_amount_min_condition_fail_sell);
        String amountTypeCode = equals ? "YP" : "TP";
        // The minimum-amount check is tied to the buy destination account and uses
        // GoldOrderLimits.getMinimumAmount() as its lower bound.
        AdjustEvent adjustEvent = new AdjustEvent(string, amountTypeCode, this.buyRateView, this.buyDestinationAccount, amountFactor, GoldOrderLimits.getMinimumAmount(), BigDecimal.ONE);
        this.buyAmountView.addValidator(adjustEvent);
        String string2 = getResources().getString(R.string.err_amount_gold_min_max_interval1);
        // The gold limit check uses the entry output's goldLimits together with the rate and the
        // destination account.
        AutoExchangeGoldLimitValidator seturlstrategy = new AutoExchangeGoldLimitValidator(string2, amountTypeCode, this.entryOutput.goldLimits, this.buyRateView, this.buyDestinationAccount);
        this.buyAmountView.addValidator(seturlstrategy);
        // Builds the range message with both TL limits written under a two-decimal grouped pattern
        // followed by " TL", so the message shows the same limits the validator enforces.
        String format = String.format(getResources().getString(R.string.err_amount_min_max_interval1), new Object[]{NumberFormatter.format(this.entryOutput.limits.baseLimit, "###,###,###,###,##0.00") + " " + "TL", NumberFormatter.format(this.entryOutput.limits.topLimit, "###,###,###,###,##0.00") + " " + "TL"});
        AutoExchangeTlLimitValidator checkrevenue = new AutoExchangeTlLimitValidator(format, amountTypeCode, this.entryOutput.limits, this.buyRateView, this.buyDateRange, amountFactor);
        checkrevenue.IconCompatParcelizer = this.entryOutput.defaultDate;
        this.buyAmountView.addValidator(checkrevenue);
    }

    /**
     * Mirrors updateBuyValidation with the sell views and true for the funds validator. The
     * minimum-amount and gold checks use the sell source account, the foreign side on this tab,
     * where the buy side uses the destination.
     */
    final void updateSellValidation() {
        RadioButtonView radioButtonView = this.sellAmountTypeRadio;
        int i = radioButtonView.getSelectedIndex();
        boolean equals = "YP".equals(i >= 0 ? radioButtonView.items.get(i).displayValue : "");
        BigDecimal amountFactor = getAmountFactor();
        AutoExchangeFundsValidator setsdkprefix = new AutoExchangeFundsValidator(getResources().getString(R.string.err_invalid_balance), true, this.sellSourceAccount, this.sellDepositAccount, equals, this.sellRateView, this.sellDateRange, amountFactor);
        setsdkprefix.read = this.entryOutput.defaultDate;
        this.sellAmountView.addValidator(setsdkprefix);
        String string = getResources().getString(R.string.err_entered_amount_min_condition_fail_sell);
        String amountTypeCode = equals ? "YP" : "TP";
        AdjustEvent adjustEvent = new AdjustEvent(string, amountTypeCode, this.sellRateView, this.sellSourceAccount, amountFactor, GoldOrderLimits.getMinimumAmount(), BigDecimal.ONE);
        this.sellAmountView.addValidator(adjustEvent);
        String string2 = getResources().getString(R.string.err_amount_gold_min_max_interval1);
        AutoExchangeGoldLimitValidator seturlstrategy = new AutoExchangeGoldLimitValidator(string2, amountTypeCode, this.entryOutput.goldLimits, this.sellRateView, this.sellSourceAccount);
        this.sellAmountView.addValidator(seturlstrategy);
        String format = String.format(getResources().getString(R.string.err_amount_min_max_interval1), new Object[]{NumberFormatter.format(this.entryOutput.limits.baseLimit, "###,###,###,###,##0.00") + " " + "TL", NumberFormatter.format(this.entryOutput.limits.topLimit, "###,###,###,###,##0.00") + " " + "TL"});
        AutoExchangeTlLimitValidator checkrevenue = new AutoExchangeTlLimitValidator(format, amountTypeCode, this.entryOutput.limits, this.sellRateView, this.sellDateRange, amountFactor);
        checkrevenue.IconCompatParcelizer = this.entryOutput.defaultDate;
        this.sellAmountView.addValidator(checkrevenue);
    }

    // JPY amounts are quoted per 100 units.
    private BigDecimal getAmountFactor() {
        TransAccountMobileOutput transAccountMobileOutput;
        if (this.tabIndex == 0) {
            transAccountMobileOutput = (TransAccountMobileOutput) this.buyDestinationAccount.getDataObject();
        } else {
            transAccountMobileOutput = (TransAccountMobileOutput) this.sellSourceAccount.getDataObject();
        }
        // A null account, a null or blank currency, or any value other than exactly "JPY" gives 1.
        // For example "USD" gives 1, "JPY" gives 100, and "jpy" gives 1 because the comparison is
        // case-sensitive.
        return (transAccountMobileOutput == null || transAccountMobileOutput.currency == null || transAccountMobileOutput.currency.trim().equals("") || !transAccountMobileOutput.currency.equals("JPY")) ? DEFAULT_FACTOR : JPY_FACTOR;
    }

    /**
     * Validators for the current tab's rate field. Buy rates are capped at the rate's sellCurrRate
     * and floored at minSellRate; sell rates are capped at maxBuyRate and floored at buyCurrRate.
     * When no rate matches the selected currency, the old validators are still removed and none
     * are added.
     */
    private void updateRateValidation() {
        if (this.tabIndex == 0) {
            this.buyRateView.clearValidators();
            if (findExchangeRate() != null) {
                this.buyRateView.addValidator(new MaxValueValidator(findExchangeRate().sellCurrRate, getResources().getString(R.string.auto_exchange_buy_rate_max_validation)));
                this.buyRateView.addValidator(new MinAmountValidator(findExchangeRate().minSellRate, getResources().getString(R.string.auto_exchange_buy_rate_min_validation)));
                return;
            }
            return;
        }
        this.sellRateView.clearValidators();
        if (findExchangeRate() != null) {
            this.sellRateView.addValidator(new MaxValueValidator(findExchangeRate().maxBuyRate, getResources().getString(R.string.auto_exchange_sell_rate_max_validation)));
            this.sellRateView.addValidator(new MinAmountValidator(findExchangeRate().buyCurrRate, getResources().getString(R.string.auto_exchange_sell_rate_min_validation)));
        }
    }

    /**
     * The item order is what onEvent relies on: index 0 is "TP", a TL amount, and index 1 is "YP",
     * a foreign currency amount. Only the first item starts selected.
     */
    private ArrayList<ComboItem> createAmountTypeItems() {
        ArrayList<ComboItem> arrayList = new ArrayList<>();
        ComboItem comboItem = new ComboItem();
        comboItem.setDisplayName(getResources().getString(R.string.buy_sell_amount_type_tl));
        comboItem.setDisplayValue("TP");
        comboItem.setSelectedItem(Boolean.TRUE);
        arrayList.add(comboItem);
        ComboItem comboItem2 = new ComboItem();
        comboItem2.setDisplayName(getResources().getString(R.string.buy_sell_amount_type_yp));
        comboItem2.setDisplayValue("YP");
        arrayList.add(comboItem2);
        return arrayList;
    }

    /**
     * Reacts only to the two deposit selectors: their selection is cleared and their detail text
     * hidden. Any other selector is ignored here, and onEvent shows the detail again when a
     * deposit account is picked.
     */
    @Override
    public final void onAccountSelected(AccountSelectorView accountSelectorView) {
        if (accountSelectorView == this.buyDepositAccount) {
            this.buyDepositDetailView.setVisibility(View.GONE);
            this.buyDepositAccount.clear();
        } else if (accountSelectorView == this.sellDepositAccount) {
            this.sellDepositDetailView.setVisibility(View.GONE);
            this.sellDepositAccount.clear();
        }
    }

    @Override
    public final void onSubmit() {
        String str;
        super.onSubmit();
        AutoExchangeBuySellOrderConfirmMobileInput autoExchangeBuySellOrderConfirmMobileInput = new AutoExchangeBuySellOrderConfirmMobileInput();
        if (this.tabIndex == 0) {
            autoExchangeBuySellOrderConfirmMobileInput.transactionType = "B";
            // The amount and, later, the rate are parsed from the views' string values with new
            // BigDecimal, so the fields must hold plain numbers by the time submit runs.
            autoExchangeBuySellOrderConfirmMobileInput.amount = new BigDecimal(this.buyAmountView.getValue());
            RadioButtonView radioButtonView = this.buyAmountTypeRadio;
            int i = radioButtonView.getSelectedIndex();
            if (i >= 0) {
                str = radioButtonView.items.get(i).displayValue;
            } else {
                str = "";
            }
            autoExchangeBuySellOrderConfirmMobileInput.amountType = str;
            // The source and destination accounts must be selected before submit; a null data
            // object on either would throw here.
            autoExchangeBuySellOrderConfirmMobileInput.sourceAccountItemValue = ((TransAccountMobileOutput) this.buySourceAccount.getDataObject()).itemValue;
            // The deposit account is sent only if the selector has a selection and is visible.
            // When applyValidDepositAccounts has hidden it, any stale selection is left out of the
            // request.
            if (!(this.buyDepositAccount == null || this.buyDepositAccount.getDataObject() == null || this.buyDepositAccount.getVisibility() != View.VISIBLE)) {
                autoExchangeBuySellOrderConfirmMobileInput.depositAccountItemValue = ((TransAccountMobileOutput) this.buyDepositAccount.getDataObject()).itemValue;
            }
            autoExchangeBuySellOrderConfirmMobileInput.destinationAccountItemValue = ((TransAccountMobileOutput) this.buyDestinationAccount.getDataObject()).itemValue;
            autoExchangeBuySellOrderConfirmMobileInput.exchangeRate = new BigDecimal(this.buyRateView.getValue());
            // Start and end dates are sent as the pickers' string values, unparsed.
            autoExchangeBuySellOrderConfirmMobileInput.startDate = this.buyDateRange.firstPicker.getValue();
            autoExchangeBuySellOrderConfirmMobileInput.endDate = this.buyDateRange.secondPicker.getValue();
        } else {
            autoExchangeBuySellOrderConfirmMobileInput.transactionType = "S";
            // Sell branch: the same fields taken from the sell tab's views, under order type "S".
            autoExchangeBuySellOrderConfirmMobileInput.amount = new BigDecimal(this.sellAmountView.getValue());
            RadioButtonView radioButtonView2 = this.sellAmountTypeRadio;
            int i2 = radioButtonView2.getSelectedIndex();
            if (i2 >= 0) {
                str = radioButtonView2.items.get(i2).displayValue;
            } else {
                str = "";
            }
            autoExchangeBuySellOrderConfirmMobileInput.amountType = str;
            autoExchangeBuySellOrderConfirmMobileInput.sourceAccountItemValue = ((TransAccountMobileOutput) this.sellSourceAccount.getDataObject()).itemValue;
            if (!(this.sellDepositAccount == null || this.sellDepositAccount.getDataObject() == null || this.sellDepositAccount.getVisibility() != View.VISIBLE)) {
                autoExchangeBuySellOrderConfirmMobileInput.depositAccountItemValue = ((TransAccountMobileOutput) this.sellDepositAccount.getDataObject()).itemValue;
            }
            autoExchangeBuySellOrderConfirmMobileInput.destinationAccountItemValue = ((TransAccountMobileOutput) this.sellDestinationAccount.getDataObject()).itemValue;
            autoExchangeBuySellOrderConfirmMobileInput.exchangeRate = new BigDecimal(this.sellRateView.getValue());
            autoExchangeBuySellOrderConfirmMobileInput.startDate = this.sellDateRange.firstPicker.getValue();
            autoExchangeBuySellOrderConfirmMobileInput.endDate = this.sellDateRange.secondPicker.getValue();
        }
        // Opens the confirm page with the filled request. Nothing is sent from here; the confirm
        // route handles the request.
        new AccountDetailNavigator(new WeakReference<>(this)).launchConfirmPage("cs//invst/autoexchangeorder/confirm", null, autoExchangeBuySellOrderConfirmMobileInput, null, null, null, true);
    }

    /**
     * A missing base currency account is checked first, so when both account kinds are missing the
     * base-account message wins. Corporate users get different messages from retail users in both
     * cases.
     */
    @Override
    public final EmptyStateModel getContentConfig() {
        boolean z;
        int i;
        if (this.entryOutput.hasNoBaseCurrencyAccount) {
            if (SessionManager.getInstance().currentUserInfo.corporate) {
                i = R.string.err_no_base_and_foreign_account_tl;
            } else {
                i = R.string.no_data_base_account_tl;
            }
            z = true;
        } else if (this.entryOutput.hasNoForeignCurrencyAccount) {
            if (SessionManager.getInstance().currentUserInfo.corporate) {
                i = R.string.err_no_base_and_foreign_account;
            } else {
                i = R.string.err_no_foreign_account;
            }
            z = true;
        } else {
            // 0 stands for "no message" and becomes an empty string below; z false marks the
            // content as not empty.
            i = 0;
            z = false;
        }
        String message = i != 0 ? getString(i) : "";
        EmptyStateModel noDataState = new EmptyStateModel(z, message, R.drawable.no_data_accounts, true);
        // The add-account option is always enabled. Only retail users also get the
        // open-new-account button type, which matches the click listener below returning an action
        // only for them.
        noDataState.showAddAccount = true;
        if (!SessionManager.getInstance().currentUserInfo.corporate) {
            noDataState.buttonType = CommonNoDataInfo.NoDataButtonType.OPEN_NEW_ACCOUNT;
        }
        return noDataState;
    }

    @Override
    public final View.OnClickListener getNoDataClickListener() {
        // Corporate users get no click action on the empty state.
        if (SessionManager.getInstance().currentUserInfo.corporate) {
            return null;
        }
        return new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AppConnectInternal.collectButtonClickEvent(view);
                // For retail users a click forwards to the header's add-account menu item, found
                // by its key, so both entry points run the same action.
                AutoExchangeBuySellOrderActivity.this.onOptionsItemSelected(AutoExchangeBuySellOrderActivity.this.findMenuItemByKey("HEADER_BUTTON_ADD_ACCOUNT_TAG"));
            }
        };
    }

    /**
     * Fills the selectors for both tabs at once: base currency accounts feed the buy source and
     * the sell destination, and foreign currency accounts feed the buy destination and the sell
     * source.
     */
    private void refreshAccountViews() {
        this.buySourceAccount.setAccountCardContainer(this.entryOutput.baseCurrencyAccounts, null);
        this.sellDestinationAccount.setAccountCardContainer(this.entryOutput.baseCurrencyAccounts, null);
        this.buyDestinationAccount.setAccountCardContainer(this.entryOutput.foreignCurrencyAccounts, null);
        this.sellSourceAccount.setAccountCardContainer(this.entryOutput.foreignCurrencyAccounts, null);
        // When deposit accounts exist, both tabs show the deposit selector and its info and use
        // the normal source labels. Otherwise both are hidden and the source labels switch to
        // their "only source" wording.
        if (!this.entryOutput.hasNoDepositAccount) {
            this.buyDepositAccount.setAccountCardContainer(this.entryOutput.depositAccounts, null);
            this.sellDepositAccount.setAccountCardContainer(this.entryOutput.depositAccounts, null);
            this.buyDepositAccountInfo.setVisibility(View.VISIBLE);
            this.sellDepositAccountInfo.setVisibility(View.VISIBLE);
            this.buyDepositAccount.setVisibility(View.VISIBLE);
            this.sellDepositAccount.setVisibility(View.VISIBLE);
            this.buySourceAccount.setLabelText(getResources().getString(R.string.auto_exchange_source_account_for_buy));
            this.sellSourceAccount.setLabelText(getResources().getString(R.string.auto_exchange_source_account_for_sell));
        } else {
            this.buyDepositAccount.setVisibility(View.GONE);
            this.sellDepositAccount.setVisibility(View.GONE);
            this.buyDepositAccountInfo.setVisibility(View.GONE);
            this.sellDepositAccountInfo.setVisibility(View.GONE);
            this.buySourceAccount.setLabelText(getResources().getString(R.string.auto_exchange_only_source_account_buy));
            this.sellSourceAccount.setLabelText(getResources().getString(R.string.auto_exchange_only_source_account_sell));
        }
        // Always checks the buy source, and updateSingleAccountInfo keeps the info view visible
        // only while the buy tab is current.
        updateSingleAccountInfo((TransAccountMobileOutput) this.buySourceAccount.getDataObject());
        // Amount validators are rebuilt for the current tab, because their limits and rates come
        // from the entry output that may just have been replaced.
        if (this.tabIndex == 0) {
            this.buyAmountView.clearValidators();
            updateBuyValidation();
        } else {
            this.sellAmountView.clearValidators();
            updateSellValidation();
        }
        updateRateValidation();
        // With no foreign account selected, for example right after a tab reset, no rate is found
        // and the rate text stays as it was.
        updateRecentRate();
    }

    /**
     * Handles account changes on the current tab only. A change of the foreign account (buy
     * destination, sell source) updates the amount currency, the rate validators, the recent rate
     * and the amount validators. On the sell tab it also reloads the valid deposit accounts.
     * Source changes refresh the single-account info on the buy tab, and deposit changes show the
     * deposit details.
     */
    @Override
    public final void onEvent(AccountSelectorView accountSelectorView, Object obj, int i, Object obj2, List<Integer> list) {
        if (this.tabIndex == 0) {
            if (this.buyDestinationAccount.getId() == accountSelectorView.getId() && this.buyDestinationAccount.getDataObject() != null) {
                // The radio index picks the currency: index 0 is TL, and index 1 is the newly
                // selected account's currency, which getForeignCurrencyAccount reads from this
                // same selector.
                int i2 = this.buyAmountTypeRadio.getSelectedIndex();
                if (i2 == 0) {
                    this.buyAmountView.setCurrency("TL");
                } else if (i2 == 1) {
                    this.buyAmountView.setCurrency(getForeignCurrencyAccount().currency);
                }
                View view = this.buyAmountView.currencyView;
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                }
                updateRateValidation();
                // The rate is revalidated only when a positive rate is already entered, so an
                // empty rate field shows no error just because an account was picked.
                if (this.buyRateView.getAmount().compareTo(BigDecimal.ZERO) > 0) {
                    this.buyRateView.validate();
                }
                updateRecentRate();
                if (this.tabIndex == 0) {
                    this.buyAmountView.clearValidators();
                    updateBuyValidation();
                } else {
                    this.sellAmountView.clearValidators();
                    updateSellValidation();
                }
            }
            if (this.buySourceAccount.getId() == accountSelectorView.getId()) {
                updateSingleAccountInfo((TransAccountMobileOutput) this.buySourceAccount.getDataObject());
            }
            if (this.buyDepositAccount.getId() == accountSelectorView.getId()) {
                this.buyDepositDetailView.setVisibility(View.VISIBLE);
            }
        } else if (this.tabIndex == 1) {
            if (this.sellSourceAccount.getId() == accountSelectorView.getId() && this.sellSourceAccount.getDataObject() != null) {
                int i3 = this.sellAmountTypeRadio.getSelectedIndex();
                if (i3 == 0) {
                    this.sellAmountView.setCurrency("TL");
                } else if (i3 == 1) {
                    this.sellAmountView.setCurrency(getForeignCurrencyAccount().currency);
                }
                View view2 = this.sellAmountView.currencyView;
                if (view2 != null) {
                    view2.setVisibility(View.VISIBLE);
                }
                updateRateValidation();
                if (this.sellRateView.getAmount().compareTo(BigDecimal.ZERO) > 0) {
                    this.sellRateView.validate();
                }
                ServiceLauncher serviceLauncher = new ServiceLauncher(new WeakReference<>(this));
                AutoExchangeGetValidDepositAccountsMobileInput autoExchangeGetValidDepositAccountsMobileInput = new AutoExchangeGetValidDepositAccountsMobileInput();
                // The request carries the currency of the sell source account that was just
                // selected.
                autoExchangeGetValidDepositAccountsMobileInput.selectedCurrency = getForeignCurrencyAccount().currency;
                // The response goes to the deposit selector of whichever tab is current when it
                // arrives, via applyValidDepositAccounts.
                serviceLauncher.launch(autoExchangeGetValidDepositAccountsMobileInput, new AutoExchangeGetValidDepositAccountService(), new ServiceLauncher.SuccessCallback() {
                    @Override
                    public final void onSuccess(BaseOutputBean baseOutputBean) {
                        AutoExchangeGetValidDepositAccountOutput autoExchangeGetValidDepositAccountOutput = (AutoExchangeGetValidDepositAccountOutput) baseOutputBean;
                        if (AutoExchangeBuySellOrderActivity.this.tabIndex == 0) {
                            applyValidDepositAccounts(AutoExchangeBuySellOrderActivity.this.buyDepositAccount, autoExchangeGetValidDepositAccountOutput);
                            return;
                        }
                        applyValidDepositAccounts(AutoExchangeBuySellOrderActivity.this.sellDepositAccount, autoExchangeGetValidDepositAccountOutput);
                    }
                }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                // Runs right away, without waiting for the deposit-account response.
                updateRecentRate();
                if (this.tabIndex == 0) {
                    this.buyAmountView.clearValidators();
                    updateBuyValidation();
                } else {
                    this.sellAmountView.clearValidators();
                    updateSellValidation();
                }
            }
            if (this.sellDepositAccount.getId() == accountSelectorView.getId()) {
                this.sellDepositDetailView.setVisibility(View.VISIBLE);
            }
        }
    }

    // Shows or hides the deposit account selector of the current tab depending on the valid deposit accounts.
    private void applyValidDepositAccounts(AccountSelectorView accountSelectorView, AutoExchangeGetValidDepositAccountOutput output) {
        // When no deposit account is valid, the selector is hidden but its list is left as it was,
        // and onSubmit leaves out a hidden selector. The matching source label switches to its
        // "only source" wording and the deposit info is hidden.
        if (output.hasNoDepositAccount) {
            accountSelectorView.setVisibility(View.GONE);
            if (this.tabIndex == 0) {
                this.buySourceAccount.setLabelText(getResources().getString(R.string.auto_exchange_only_source_account_buy));
                this.buyDepositAccountInfo.setVisibility(View.GONE);
                return;
            }
            this.sellSourceAccount.setLabelText(getResources().getString(R.string.auto_exchange_only_source_account_sell));
            this.sellDepositAccountInfo.setVisibility(View.GONE);
            return;
        }
        // Otherwise the valid accounts replace the list and the selector, the normal source label
        // and the deposit info are shown again.
        accountSelectorView.setAccountCardContainer(output.depositAccounts, null);
        accountSelectorView.setVisibility(View.VISIBLE);
        if (this.tabIndex == 0) {
            this.buySourceAccount.setLabelText(getResources().getString(R.string.auto_exchange_source_account_for_buy));
            this.buyDepositAccountInfo.setVisibility(View.VISIBLE);
            return;
        }
        this.sellSourceAccount.setLabelText(getResources().getString(R.string.auto_exchange_source_account_for_sell));
        this.sellDepositAccountInfo.setVisibility(View.VISIBLE);
    }

    /**
     * Sends the current tab's chosen start date. The callback reads tabIndex again at response
     * time to pick which date range to update.
     */
    private void loadValidDates() {
        ServiceLauncher serviceLauncher = new ServiceLauncher(new WeakReference<>(this));
        AutoExchangeGetValidDatesMobileInput autoExchangeGetValidDatesMobileInput = new AutoExchangeGetValidDatesMobileInput();
        if (this.tabIndex == 0) {
            autoExchangeGetValidDatesMobileInput.startDate = this.buyDateRange.firstPicker.getValue();
        } else {
            autoExchangeGetValidDatesMobileInput.startDate = this.sellDateRange.firstPicker.getValue();
        }
        serviceLauncher.launch(autoExchangeGetValidDatesMobileInput, new AutoExchangeGetValidDatesService(), new ServiceLauncher.SuccessCallback() {
            @Override
            public final void onSuccess(BaseOutputBean baseOutputBean) {
                AutoExchangeGetValidDatesOutput autoExchangeGetValidDatesOutput = (AutoExchangeGetValidDatesOutput) baseOutputBean;
                if (AutoExchangeBuySellOrderActivity.this.tabIndex == 0) {
                    applyValidDates(AutoExchangeBuySellOrderActivity.this.buyDateRange, autoExchangeGetValidDatesOutput);
                    return;
                }
                applyValidDates(getSellDateRange(AutoExchangeBuySellOrderActivity.this), autoExchangeGetValidDatesOutput);
            }
        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    /**
     * Only the end side changes: the end date jumps to the new endMaxDate and is bounded by
     * endMinDate..endMaxDate. The start picker's limits set in setupDateRange stay as they were.
     */
    private void applyValidDates(DateRangePickerView dateRangePickerView, AutoExchangeGetValidDatesOutput output) {
        dateRangePickerView.setSecondDate(this, output.endMaxDate);
        dateRangePickerView.setFinishDateStr(output.endMaxDate);
        dateRangePickerView.setMinDateForSecondPicker(output.endMinDate);
        dateRangePickerView.setMaxDateForSecondPicker(output.endMaxDate);
        dateRangePickerView.firstPicker.setCheckWorkingDay(true);
        dateRangePickerView.secondPicker.setCheckWorkingDay(true);
    }

    // Buy orders take the foreign currency from the destination account, sell orders from the source account.
    private TransAccountMobileOutput getForeignCurrencyAccount() {
        // Returns null while nothing is selected. The callers call it only after a foreign account
        // is known to be selected.
        return this.tabIndex == 0 ? (TransAccountMobileOutput) this.buyDestinationAccount.getDataObject() : (TransAccountMobileOutput) this.sellSourceAccount.getDataObject();
    }

    /**
     * Shows the latest rate for the selected currency on both tabs: buy uses sellCurrRate, sell
     * uses buyCurrRate. The text reads "<label>: 1 <currency> = <rate> TL" with four decimals,
     * using 100 units for JPY to match JPY_FACTOR. Nothing changes when no rate matches.
     */
    private void updateRecentRate() {
        ExchangeCurrencyCodeListOutput findExchangeRate2 = findExchangeRate();
        if (findExchangeRate2 != null) {
            BigDecimal bigDecimal = findExchangeRate2.buyCurrRate;
            if (this.tabIndex == 0) {
                bigDecimal = findExchangeRate2.sellCurrRate;
            }
            // Not null here: findExchangeRate only returns a rate after calling equals on this
            // same currency.
            String str = getForeignCurrencyAccount().currency;
            if (!str.equals("JPY")) {
                this.buyRateInfoView.setValueText(getResources().getString(R.string.recent_rate) + ": " + "1" + " " + getForeignCurrencyAccount().currency + " = " + NumberFormatter.format(bigDecimal, "###,###,###,###,##0.0000") + " " + "TL");
                this.sellRateInfoView.setValueText(getResources().getString(R.string.recent_rate) + ": " + "1" + " " + getForeignCurrencyAccount().currency + " = " + NumberFormatter.format(bigDecimal, "###,###,###,###,##0.0000") + " " + "TL");
            } else if (str.equals("JPY")) {
                this.buyRateInfoView.setValueText(getResources().getString(R.string.recent_rate) + ": " + "100" + " " + getForeignCurrencyAccount().currency + " = " + NumberFormatter.format(bigDecimal, "###,###,###,###,##0.0000") + " " + "TL");
                this.sellRateInfoView.setValueText(getResources().getString(R.string.recent_rate) + ": " + "100" + " " + getForeignCurrencyAccount().currency + " = " + NumberFormatter.format(bigDecimal, "###,###,###,###,##0.0000") + " " + "TL");
            }
            // Both info views get the same text and are both shown, whichever tab is current.
            this.buyRateInfoView.setVisibility(View.VISIBLE);
            this.sellRateInfoView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A null account leaves the view as it was. Otherwise it is shown only on the buy tab for an
     * account whose singleLimitUsage is "Y", and hidden in every other case.
     */
    private void updateSingleAccountInfo(TransAccountMobileOutput transAccountMobileOutput) {
        if (transAccountMobileOutput != null) {
            boolean z = false;
            if (this.tabIndex == 0 && transAccountMobileOutput != null && "Y".equals(transAccountMobileOutput.singleLimitUsage)) {
                z = true;
            }
            if (z) {
                this.singleAccountInfoView.setVisibility(View.VISIBLE);
            } else {
                this.singleAccountInfoView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Scans the entry output's rates in order and returns the first whose currencyCode equals the
     * selected foreign account's currency. With duplicate codes the earlier entry wins. It returns
     * null when no account is selected, the list is null, or nothing matches.
     */
    private ExchangeCurrencyCodeListOutput findExchangeRate() {
        if ((this.tabIndex == 0 ? (TransAccountMobileOutput) this.buyDestinationAccount.getDataObject() : (TransAccountMobileOutput) this.sellSourceAccount.getDataObject()) != null && this.entryOutput.exchangeRates != null) {
            for (int i = 0; i < this.entryOutput.exchangeRates.size(); i++) {
                if ((this.tabIndex == 0 ? (TransAccountMobileOutput) this.buyDestinationAccount.getDataObject() : (TransAccountMobileOutput) this.sellSourceAccount.getDataObject()).currency.equals(this.entryOutput.exchangeRates.get(i).currencyCode)) {
                    return this.entryOutput.exchangeRates.get(i);
                }
            }
        }
        return null;
    }

    @Override
    public final IntValued getHowToType() {
        return HowToType.HOW_TO_TYPE_AUTO_EXCHANGE_ENTRY;
    }

    @Override
    public final View createContentView() {
        // No single content view is built here; the tab views returned by createTabContentViews
        // hold all the inputs.
        return null;
    }

    @Override
    public final String getDefaultTitle() {
        return getString(R.string.activity_name_auto_exchange_buy_sell);
    }

    @Override
    public void onBackPressed() {
        AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<>(this));
        navigator.intentFlags = 603979776;
        // A screen opened from document approval navigates to the order list route instead of
        // simply returning to the previous screen.
        if (this.initParams == null || !this.initParams.fromDocumentApprove) {
            super.onBackPressed();
        } else {
            navigator.launchServiceOrNavigate("cs//invst/exchange/autoexchangeorder/list", null, false);
        }
    }

    /**
     * Static accessors through which the anonymous listeners above reach the sell date range and
     * the buy amount view.
     */
    static DateRangePickerView getSellDateRange(AutoExchangeBuySellOrderActivity autoExchangeBuySellOrderActivity) {
        return autoExchangeBuySellOrderActivity.sellDateRange;
    }

    static AmountView getBuyAmountView(AutoExchangeBuySellOrderActivity autoExchangeBuySellOrderActivity) {
        return autoExchangeBuySellOrderActivity.buyAmountView;
    }
}
