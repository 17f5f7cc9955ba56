/*
 * Drives a two-tab stock order entry screen in which both tabs inflate the same layout: tab 0
 * builds orders with processType "B" and tab 1 with "S". The user first picks an account on a
 * selection page; onActivityResult stores it and calls loadStocksForAccount, which fills the stock
 * code picker. A picked stock code then launches a price lookup. bindStockPrices takes a
 * StockWatchPricesNsdqMobileOutput and fills the session, order type and price pickers, whose
 * listeners recompute count times price in computeTotalAmount and run the validators wired in
 * createTabContentViews. Most methods branch on the shared selectedTab field, so only the first*
 * or second* widgets of the visible tab change. onConfirmed may show a warning dialog before
 * submit sends the confirm request.
 */
package com.solrotro.pfm.activity.trans.stocks.nsdq;

import app.core.StocksForBuySellNsdqMobileOutputSpec;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.InputType;
import android.view.View;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.common.pageinitializationparameters.StockBuySellPageInitializationParameters;
import com.solrotro.android.common.pageinitializationparameters.StockSelectionPageInitializationParameters;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.widget.CheckBoxSelectorView;
import com.solrotro.android.widget.InvestmentsAmountView;
import com.solrotro.android.widget.InvestmentsSimpleInputView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.android.widget.ViewWithErrorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.investments.stock.nsdq.StocksBuySellConfirmNsdqMobileInput;
import com.solrotro.pfm.input.investments.stock.nsdq.StocksBuySellEntryNsdqMobileInput;
import com.solrotro.pfm.input.investments.stock.nsdq.StocksBuySellForInvestmentAccountNsdqMobileInput;
import com.solrotro.pfm.output.investments.stock.ComboItemMobileData;
import com.solrotro.pfm.output.investments.stock.StockPriceMobileData;
import com.solrotro.pfm.output.investments.stock.nsdq.AllStocksNsdqMobileOutput;
import com.solrotro.pfm.output.investments.stock.nsdq.PortfolioStocksNsdqMobileOutput;
import com.solrotro.pfm.output.investments.stock.nsdq.StockWatchPricesNsdqMobileOutput;
import com.solrotro.pfm.output.investments.stock.nsdq.StockWatchSearchNsdqMobileOutput;
import com.solrotro.pfm.output.investments.stock.nsdq.StocksBuySellEntryNsdqMobileOutput;
import com.solrotro.pfm.output.investments.stock.nsdq.StocksForBuySellNsdqMobileOutput;
import com.solrotro.pfm.output.investments.stock.nw.InvestmentAccountsNwMobileModelOutput;
import com.solrotro.pfm.output.investments.stock.nw.InvestmentAccountsNwMobileOutput;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import app.core.AnalyticsTracker;
import app.core.BuyingLimitRule;
import app.core.BuySellDetailHolder;
import app.core.BuySellPanelGroup;
import app.core.BuySellSectionHolder;
import app.core.CardSelectionKeys;
import app.core.ComboPickerDialog;
import app.core.DigitsMaxLengthFilter;
import app.core.EmptyStateModel;
import app.core.EqualToValidator;
import app.core.GoldErrorListHolder;
import app.core.IntValued;
import app.core.InvestmentAccountAdapter;
import app.core.NotEqualValidator;
import app.core.NumberFormatter;
import app.core.RowTypeConstants;
import core.NavigationTarget;
import app.core.SellableCountRule;
import app.core.SessionStore;
import app.core.MinAmountRule;
import app.core.StockTradeLimitRule;
import app.core.StocksBuySellConfirmNsdqMobileOutputSpec;
import app.core.StocksBuySellEntryNsdqMobileOutputSpec;
import app.core.StockWatchPricesNsdqMobileOutputSpec;
import app.core.TotalLimitRule;
import app.core.AccountDetailNavigator;
import app.core.Validator;

/**
 * Widgets whose names start with first live in tab 0's page and those starting with second live in
 * tab 1's page. Both sets come from the same layout ids, resolved against different inflated
 * roots. The SubmitCallback contract is met by onConfirmed, which gates submit behind the
 * prohibited-stock dialog and showLimitDialogIfExceeded.
 */
public class TransactionStocksNsdqActivity extends BaseTransactionEntryActivity implements BaseTransactionActivity.SubmitCallback {
    /**
     * Root views of the two inflated pages. resetSecondaryFields looks up stock_second_part_layout
     * inside them, so the lookup finds the right copy of that id for each tab.
     */
    View              firstPartView;
    View              secondPartView;
    SelectorView      firstAccountSelector;
    SelectorView      firstCodeSelector;
    SelectorView      firstSessionSelector;
    SelectorView      firstOrderTypeSelector;
    SelectorView      firstPriceSelector;
    SelectorView      firstAmountSelector;
    /**
     * Starts as an empty string so it is never null before createTabContentViews copies
     * entryOutput.serbestPiyasaBeyanname into it.
     */
    String            freeMarketStatement                = "";
    InvestmentsSimpleInputView firstCountInput;
    InvestmentsAmountView      firstManualAmountView;
    CheckBoxSelectorView       firstPrimaryMarketCheckBox;
    SelectorView      secondAccountSelector;
    SelectorView      secondCodeSelector;
    SelectorView      secondSessionSelector;
    SelectorView      secondOrderTypeSelector;
    SelectorView      secondPriceSelector;
    SelectorView      secondAmountSelector;
    InvestmentsSimpleInputView secondCountInput;
    InvestmentsAmountView      secondManualAmountView;
    CheckBoxSelectorView       secondPrimaryMarketCheckBox;
    /**
     * Stays true until the end of createTabContentViews. While it is true, onTabChanged skips its
     * reset-and-reload branch and bindAccountSelectors does not clear the account selector's data
     * object. After that, both clear state on each call.
     */
    private boolean             firstLoad          = true;
    
    // --- Validation Sections ---
    private BuySellPanelGroup   amountValidator;
    /**
     * Holds the rule list attached to tab 1's computed amount selector. Only StockTradeLimitRule
     * with "S" is added, in contrast to the four rules on tab 0's amount selector.
     */
    private BuySellDetailHolder secondAmountValidator;
    /**
     * Holds tab 1's count rules. Besides the empty and zero checks, it keeps a SellableCountRule
     * bound to tab 1's stock code selector.
     */
    private BuySellSectionHolder secondCountValidator;
    /**
     * Set in applySavedData and read by onLayoutReady, createTabContentViews and getContentConfig.
     * It must be non-null before any of them runs, or the field reads throw.
     */
    private StocksBuySellEntryNsdqMobileOutput entryOutput;
    /**
     * Supplies dengeleyiciEmirValue whenever the current order type code is "IO", both in
     * computeTotalAmount and in the "IO" branch of updateFieldsForOrderType. It must hold data
     * before either path runs.
     */
    StockWatchPricesNsdqMobileOutput watchPrices;
    /**
     * Written by onTabChanged from a resource string chosen by tab position, and returned by
     * getCustomTitle.
     */
    private String title;
    /**
     * Expected to be 0 or 1. applySavedData accepts only those two values from its parameters, and
     * most tab-specific methods have no branch for any other value, so they would do nothing.
     */
    int selectedTab;
    /**
     * The most recent price picker built by buildPriceCombo, shared by both tabs.
     * updateFieldsForOrderType writes its selectedIndex, so it must be built before any order type
     * handling runs.
     */
    ComboPickerDialog comboPopup = null;

    /**
     * Binds one price lookup result into the visible tab. It sets the data sources of the order
     * type, session and price selectors, resets the computed amount to "0.00 TL" and zero, and
     * then builds the price, session and order type pickers. Only modules.get(0) is read, so the
     * result must carry at least one module. The builders preselect entries and may recompute the
     * amount, so they run after the data sources are set.
     */
    void bindStockPrices(StockWatchPricesNsdqMobileOutput output) {
        if (this.selectedTab == 0) {
            // The primary market checkbox is shown only when the first module's subMarketCode is
            // "B". Otherwise its visibility is left as it was; resetSecondaryFields hides it
            // before a new stock is bound.
            if (output.stockInfo.modules.get(0).subMarketCode.equals("B")) {
                this.firstPrimaryMarketCheckBox.setVisibility(View.VISIBLE);
            }
            this.firstOrderTypeSelector.setDataSource(output.stockInfo.modules.get(0));
            this.firstSessionSelector.setDataSource(output.stockInfo.modules.get(0));
            this.firstPriceSelector.setDataSource(output);
            // Zeroing the amount here keeps a total from the previous stock off the screen.
            // buildPriceCombo below recomputes it if a non-"E" price gets preselected.
            this.firstAmountSelector.setValueText("0.00 TL");
            this.firstAmountSelector.hideError();
            this.firstAmountSelector.setDataObject(BigDecimal.ZERO);
            this.firstManualAmountView.hideError();
            if (this.selectedTab == 0) {
                this.firstPriceSelector.setDataSource(output);
            }
            // The price picker must exist before buildOrderTypeCombo runs, because that method
            // calls updateFieldsForOrderType, which writes comboPopup.selectedIndex when a flagged
            // price is found.
            this.comboPopup = buildPriceCombo(output.marketPriceList);
            // Building the session picker also preselects the first seance entry on the visible
            // tab's session selector, so a session is already chosen before the user opens the
            // picker.
            ComboPickerDialog sessionCombo = buildSessionCombo(output.stockInfo.modules.get(0));
            this.firstSessionSelector.setOnClickListener(new TransactionStocksNsdqActivity$11(this, sessionCombo));
            this.firstPriceSelector.setOnClickListener(new TransactionStocksNsdqActivity$13(this));
            // buildOrderTypeCombo preselects the order type flagged as selected and applies
            // updateFieldsForOrderType. That resets the count, manual price and amount, and can
            // replace the price chosen by buildPriceCombo just above. For example, an "IO" type
            // hides the price selector and swaps in a synthetic price object.
            ComboPickerDialog orderTypeCombo = buildOrderTypeCombo(output.stockInfo.modules.get(0).orderTypeList);
            this.firstOrderTypeSelector.setOnClickListener(new TransactionStocksNsdqActivity$14(this, orderTypeCombo));
            return;
        }
        // Tab 1 follows the same sequence as tab 0, binding the second* selectors. comboPopup is
        // built before the order type picker for the same reason.
        if (this.selectedTab == 1) {
            if (output.stockInfo.modules.get(0).subMarketCode.equals("B")) {
                this.secondPrimaryMarketCheckBox.setVisibility(View.VISIBLE);
            }
            this.secondPriceSelector.setDataSource(output);
            this.secondOrderTypeSelector.setDataSource(output.stockInfo.modules.get(0));
            this.secondSessionSelector.setDataSource(output.stockInfo.modules.get(0));
            this.secondPriceSelector.setDataSource(output);
            this.secondAmountSelector.setDataObject(BigDecimal.ZERO);
            this.secondAmountSelector.setValueText("0.00 TL");
            this.secondAmountSelector.hideError();
            if (this.selectedTab == 0) {
                this.firstPriceSelector.setDataSource(output);
            } else if (this.selectedTab == 1) {
                this.secondPriceSelector.setDataSource(output);
            }
            this.comboPopup = buildPriceCombo(output.marketPriceList);
            ComboPickerDialog sessionCombo = buildSessionCombo(output.stockInfo.modules.get(0));
            this.secondSessionSelector.setOnClickListener(new TransactionStocksNsdqActivity$15(this, sessionCombo));
            this.secondPriceSelector.setOnClickListener(new TransactionStocksNsdqActivity$16(this));
            ComboPickerDialog orderTypeCombo = buildOrderTypeCombo(output.stockInfo.modules.get(0).orderTypeList);
            this.secondOrderTypeSelector.setOnClickListener(new TransactionStocksNsdqActivity$17(this, orderTypeCombo));
        }
    }

    @Override
    public final IntValued getHowToType() {
        return HowToType.HowToTypeStockOrdersTransactionNasdaq;
    }

    /**
     * Runs super first so the base layout setup is done before a header button is added. The
     * "CLOSE" button is added only when the entry data reports no investment account and
     * GBApplication reports an active session. Its title comes from a resource string.
     */
    @Override
    protected final void onLayoutReady(Bundle bundle) {
        super.onLayoutReady(bundle);
        if (entryOutput.hasNoInvestmentAccount && GBApplication.isSessionActive()) {
            String closeText = getResources().getString(2131100824);
            final BaseActivity.HeaderButton closeButton = new BaseActivity.HeaderButton();
            closeButton.tag = "CLOSE";
            closeButton.title = closeText;
            headerButtons.put("CLOSE", closeButton);
        }
    }

    @Override
    public final void applySavedData(BaseOutputBean savedData, BaseOutputBean outputBean) {
        // The saved data must be a StocksBuySellEntryNsdqMobileOutput, or the cast throws.
        // selectedTab defaults to 0 and takes the page parameter only when it is 0 or 1. For
        // example, a parameter of 5 leaves the screen on tab 0.
        entryOutput = (StocksBuySellEntryNsdqMobileOutput) savedData;
        selectedTab = 0;
        if (outputBean != null && outputBean instanceof StockBuySellPageInitializationParameters) {
            StockBuySellPageInitializationParameters parameters = (StockBuySellPageInitializationParameters) outputBean;
            if (parameters.selectedTab == 0 || parameters.selectedTab == 1) {
                selectedTab = parameters.selectedTab;
            }
        }
    }

    @Override
    protected final boolean hasTabLayout() {
        return true;
    }

    @Override
    protected final boolean usesViewPager() {
        return true;
    }

    /**
     * Reads the tab index from getSelectedTabPosition2 before anything else, so the resets below
     * act on the newly shown tab. After the first load, it clears that tab's account and code
     * selectors and its secondary fields, then refetches the entry data with a null input. That
     * refetch is the only reload a tab switch triggers here.
     */
    @Override
    protected final void onTabChanged(String tabName, int position) {
        super.onTabChanged(tabName, position);
        selectedTab = getSelectedTabPosition2();
        if (!firstLoad) {
            if (selectedTab == 0) {
                firstAccountSelector.reset();
                firstCodeSelector.reset();
            } else if (selectedTab == 1) {
                secondAccountSelector.reset();
                secondCodeSelector.reset();
            }
            // resetSecondaryFields branches on selectedTab, so it relies on the assignment above
            // having already moved selectedTab to the new tab.
            resetSecondaryFields();
            AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference<>(this));
            // A null input requests the entry data fresh, with default error handling.
            // StocksBuySellEntryCallback receives the result.
            launcher.launch(null, new StocksBuySellEntryNsdqMobileOutputSpec(), new StocksBuySellEntryCallback(this), null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
        }
        
        String x;
        // The title follows the position argument rather than selectedTab: position 0 takes one
        // resource string and any other position takes the other. The analytics screen event is
        // sent after the title is set.
        if (position == 0) {
            x = getResources().getString(2131104133);
        } else {
            x = getResources().getString(2131104139);
        }
        title = x;
        AnalyticsTracker.trackScreen(this, getPageNameWithCaller());
    }

    @Override
    public final String getCustomTitle() {
        return title;
    }

    /**
     * Returns null because this screen's content is the two tab pages returned by
     * createTabContentViews.
     */
    @Override
    public final View createContentView() {
        return null;
    }

    /**
     * Inflates the same layout twice and resolves every widget against its own root, so identical
     * ids map to separate views per tab. It then attaches the validators, input types, initial
     * amounts and listeners, binds the account selector of selectedTab, and finally adds the two
     * text tabs. firstLoad is cleared only after all of this, and the returned array puts tab 0's
     * page first.
     */
    @Override
    public final View[] createTabContentViews() {
        // Inflating with a null parent gives a detached view; the returned array is handed back to
        // the caller for the tab pages.
        View view1 = getLayoutInflater().inflate(R.layout.transactions_stocks_nsdq_layout, null);
        this.firstPartView = view1;
        View view2 = getLayoutInflater().inflate(R.layout.transactions_stocks_nsdq_layout, null);
        this.secondPartView = view2;
        View[] views = {view1, view2};

        this.firstAccountSelector = (SelectorView) firstPartView.findViewById(R.id.investment_stock_accounts_selector);
        this.firstCodeSelector = (SelectorView) firstPartView.findViewById(R.id.investment_stocks_code_selector);
        this.firstOrderTypeSelector = (SelectorView) firstPartView.findViewById(R.id.investment_stocks_orderType_selector);
        this.firstSessionSelector = (SelectorView) firstPartView.findViewById(R.id.investment_stocks_seans_selector);
        this.firstPriceSelector = (SelectorView) firstPartView.findViewById(R.id.investment_stocks_stock_price_selector);
        this.firstCountInput = (InvestmentsSimpleInputView) firstPartView.findViewById(R.id.investment_stocks_stock_count_selector);
        this.firstAmountSelector = (SelectorView) firstPartView.findViewById(R.id.investment_stock_calculated_amount_selector);
        this.firstManualAmountView = (InvestmentsAmountView) firstPartView.findViewById(R.id.investment_stokcs_manuel_stock_amount);
        this.firstPrimaryMarketCheckBox = (CheckBoxSelectorView) firstPartView.findViewById(R.id.investment_stocks_primary_market_check_box);
        // Tagging the second part layout with has_validatable_components marks the block that
        // holds the order fields on each page. The tag is set on both copies.
        View partSecond1Layout = firstPartView.findViewById(R.id.stock_second_part_layout);
        partSecond1Layout.setTag(R.id.has_validatable_components, true);

        this.secondAccountSelector = (SelectorView) secondPartView.findViewById(R.id.investment_stock_accounts_selector);
        this.secondCodeSelector = (SelectorView) secondPartView.findViewById(R.id.investment_stocks_code_selector);
        this.secondOrderTypeSelector = (SelectorView) secondPartView.findViewById(R.id.investment_stocks_orderType_selector);
        this.secondSessionSelector = (SelectorView) secondPartView.findViewById(R.id.investment_stocks_seans_selector);
        this.secondPriceSelector = (SelectorView) secondPartView.findViewById(R.id.investment_stocks_stock_price_selector);
        this.secondCountInput = (InvestmentsSimpleInputView) secondPartView.findViewById(R.id.investment_stocks_stock_count_selector);
        this.secondAmountSelector = (SelectorView) secondPartView.findViewById(R.id.investment_stock_calculated_amount_selector);
        this.secondManualAmountView = (InvestmentsAmountView) secondPartView.findViewById(R.id.investment_stokcs_manuel_stock_amount);
        this.secondPrimaryMarketCheckBox = (CheckBoxSelectorView) secondPartView.findViewById(R.id.investment_stocks_primary_market_check_box);
        View partSecond2Layout = secondPartView.findViewById(R.id.stock_second_part_layout);
        partSecond2Layout.setTag(R.id.has_validatable_components, true);

        // Both count fields get a DigitsMaxLengthFilter of 9. The number input type set further
        // down keeps the text to digits.
        firstCountInput.addFilter(new DigitsMaxLengthFilter(9));
        secondCountInput.addFilter(new DigitsMaxLengthFilter(9));

        // Focus moves from the manual price field down to the count field, matching the order in
        // which the two values feed computeTotalAmount.
        firstManualAmountView.getInputEditText().setNextFocusDownId(firstCountInput.getId());
        secondManualAmountView.getInputEditText().setNextFocusDownId(secondCountInput.getId());

        // firstCountValidator
        GoldErrorListHolder firstCountValidator = new GoldErrorListHolder();
        // The count input is used as a ViewWithErrorView. From the local holder, only its errors
        // list is kept: an EqualToValidator against "" for an empty count and a NotEqualValidator
        // against "0" for a zero count, each with its own message.
        ViewWithErrorView firstErrorView = firstCountInput;
        EqualToValidator firstEqualToValidator = new EqualToValidator("", getResources().getString(R.string.please_enter_value));
        NotEqualValidator firstNotEqualValidator = new NotEqualValidator("0", getResources().getString(R.string.err_stocks_number));
        firstCountValidator.errors.add(firstEqualToValidator);
        firstCountValidator.errors.add(firstNotEqualValidator);
        ArrayList<Validator> firstValidators = firstCountValidator.errors;
        // The validators list is created only when missing, and the new rules are appended with
        // addAll, so any validators already on the view stay in front of them.
        if (firstErrorView.validators == null) {
            firstErrorView.validators = new ArrayList<>();
        }
        firstErrorView.validators.addAll(firstValidators);

        // Tab 1's count gets the same empty and zero checks plus a SellableCountRule. The rule
        // holds tab 1's code selector through a WeakReference, so it can reach the chosen stock
        // without keeping the view alive.
        this.secondCountValidator = new BuySellSectionHolder();
        ViewWithErrorView secondErrorView = secondCountInput;
        BuySellSectionHolder secondSectionHolder = secondCountValidator;
        WeakReference selectorCode1 = new WeakReference<>(secondCodeSelector);
        EqualToValidator secondCountEqual = new EqualToValidator("", getResources().getString(R.string.please_enter_value));
        NotEqualValidator secondCountNotEqual = new NotEqualValidator("0", getResources().getString(R.string.err_stocks_number));
        String msgSellable = getResources().getString(R.string.err_stocks_order_addition_sellable_stock_limit);
        SellableCountRule sellableCountRule = new SellableCountRule(msgSellable, selectorCode1);
        // The rule is kept in the holder's section field and also appended to errors, giving the
        // order: empty, zero, sellable.
        secondSectionHolder.section = sellableCountRule;
        secondSectionHolder.errors.add(secondCountEqual);
        secondSectionHolder.errors.add(secondCountNotEqual);
        secondSectionHolder.errors.add(secondSectionHolder.section);
        ArrayList<Validator> secondValidators = secondSectionHolder.errors;
        if (secondErrorView.validators == null) {
            secondErrorView.validators = new ArrayList<>();
        }
        secondErrorView.validators.addAll(secondValidators);

        // amountValidator
        this.amountValidator = new BuySellPanelGroup();
        // Tab 0's computed amount selector gets four rules, each built from a resource message and
        // weak references to the amount and price selectors. BuyingLimitRule also gets the code
        // selector, and TotalLimitRule gets the code and account selectors in place of the price.
        ViewWithErrorView amountErrorView = firstAmountSelector;
        BuySellPanelGroup panelGroup = amountValidator;
        WeakReference refAmount1 = new WeakReference<>(firstAmountSelector);
        WeakReference refPrice1 = new WeakReference<>(firstPriceSelector);
        WeakReference refCode1 = new WeakReference<>(firstCodeSelector);
        WeakReference refAccount1 = new WeakReference<>(firstAccountSelector);
        
        // MinAmountRule reads the amount and price selectors only, so it can run as soon as a
        // price and total exist.
        panelGroup.headerSection = new MinAmountRule(getResources().getString(R.string.err_stocks_low_limit_for_stock_buy), refAmount1, refPrice1);
        // StockTradeLimitRule is built with "B" here and with "S" for tab 1, so the same class
        // serves both tabs' amount checks.
        panelGroup.detailSection = new StockTradeLimitRule(getResources().getString(R.string.err_stocks_limits_for_free_price), "B", refAmount1, refPrice1);
        panelGroup.footerSection = new BuyingLimitRule(getResources().getString(R.string.err_stocks_user_purchase_limit), refAmount1, refPrice1, refCode1);
        // TotalLimitRule is the only tab 0 rule tied to the account selector, and it is given no
        // price reference.
        panelGroup.summarySection = new TotalLimitRule(getResources().getString(R.string.err_stocks_buy_av_balance), refAmount1, refCode1, refAccount1);
        
        // The four rules are appended in header, detail, footer, summary order, and that is their
        // order in the selector's validators list.
        panelGroup.errors.add(panelGroup.headerSection);
        panelGroup.errors.add(panelGroup.detailSection);
        panelGroup.errors.add(panelGroup.footerSection);
        panelGroup.errors.add(panelGroup.summarySection);
        ArrayList<Validator> amountVals = panelGroup.errors;
        if (amountErrorView.validators == null) {
            amountErrorView.validators = new ArrayList<>();
        }
        amountErrorView.validators.addAll(amountVals);

        // secondAmountValidator
        this.secondAmountValidator = new BuySellDetailHolder();
        // Tab 1's amount selector receives a single StockTradeLimitRule with "S", bound weakly to
        // tab 1's amount and price selectors.
        ViewWithErrorView secondAmountErrorView = secondAmountSelector;
        BuySellDetailHolder detailHolder = secondAmountValidator;
        WeakReference refAmount2 = new WeakReference<>(secondAmountSelector);
        WeakReference refPrice2 = new WeakReference<>(secondPriceSelector);
        
        detailHolder.detail = new StockTradeLimitRule(getResources().getString(R.string.err_stocks_limits_for_free_price), "S", refAmount2, refPrice2);
        detailHolder.errors.add(detailHolder.detail);
        ArrayList<Validator> secondAmountVals = detailHolder.errors;
        if (secondAmountErrorView.validators == null) {
            secondAmountErrorView.validators = new ArrayList<>();
        }
        secondAmountErrorView.validators.addAll(secondAmountVals);

        // Number-only input plus the RowTypeConstants.stock transaction type apply to both count
        // fields.
        firstCountInput.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        secondCountInput.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);

        firstCountInput.setTransactionType(RowTypeConstants.stock);
        secondCountInput.setTransactionType(RowTypeConstants.stock);

        // Both amount selectors start at "0.00 TL" and are unclickable, because their value is
        // only ever computed from count and price, never picked.
        firstAmountSelector.setValueText("0.00 TL");
        secondAmountSelector.setValueText("0.00 TL");
        firstAmountSelector.setUnclickable();
        secondAmountSelector.setUnclickable();

        // Requires entryOutput to be set by applySavedData before the pages are built.
        freeMarketStatement = entryOutput.serbestPiyasaBeyanname;

        // These first code selector listeners are later replaced by loadStocksForAccount. Those
        // replacements check the account selector first and open the stock selection page.
        firstCodeSelector.setOnClickListener(new TransactionStocksNsdqActivity$1(this));
        secondCodeSelector.setOnClickListener(new TransactionStocksNsdqActivity$12(this));
        
        // Text watchers go on both edit texts of each manual amount view and on each count field,
        // one listener object per field, all holding this activity.
        firstManualAmountView.getInputEditText().addTextChangedListener(new TransactionStocksNsdqActivity$23(this));
        firstManualAmountView.getSecondGBEditText().addTextChangedListener(new TransactionStocksNsdqActivity$25(this));
        secondManualAmountView.getInputEditText().addTextChangedListener(new TransactionStocksNsdqActivity$26(this));
        firstCountInput.getEditText().addTextChangedListener(new TransactionStocksNsdqActivity$27(this));
        secondCountInput.getEditText().addTextChangedListener(new TransactionStocksNsdqActivity$28(this));
        secondManualAmountView.getSecondGBEditText().addTextChangedListener(new TransactionStocksNsdqActivity$29(this));
        firstPrimaryMarketCheckBox.setOnLabelClicked(new ManifestLabelClickListener(this));
        secondPrimaryMarketCheckBox.setOnLabelClicked(new TransactionStocksNsdqActivity$2(this));

        // Called while firstLoad is still true, so only the account selector of selectedTab (from
        // applySavedData) is bound, and its data object is not cleared.
        bindAccountSelectors(entryOutput);

        String buyText = getResources().getString(2131102526);
        String sellText = getResources().getString(2131102532);
        // The tabs are added after both pages are fully wired, in page order, each labelled from a
        // resource string.
        addTextTab(buyText);
        addTextTab(sellText);
        
        // Clearing the flag last means any onTabChanged that runs before this point skips its
        // reset-and-reload branch.
        firstLoad = false;
        return views;
    }

    /**
     * Reselects selectedTab on resume so the screen shows the tab chosen by applySavedData or the
     * last tab change.
     */
    @Override
    protected final void onPageResume() {
        super.onPageResume();
        selectTabByIndex(selectedTab);
    }

    /**
     * Binds the visible tab's account selector to entry.investmentContainerModel with nothing
     * preselected (index -1). It builds the list arguments for the account selection page and
     * captures them in a click listener, which navigates with the request code NavigationTarget
     * gives for that route. The arguments hold the account list as it was when this method ran.
     */
    void bindAccountSelectors(StocksBuySellEntryNsdqMobileOutput entry) {
        if (selectedTab == 0) {
            // On reloads the old account object is cleared, so it cannot stay selected against a
            // new data source.
            if (!firstLoad) {
                firstAccountSelector.setDataObject(null);
            }
            firstAccountSelector.setDataSource(entry.investmentContainerModel);
            firstAccountSelector.setSelectedIndex(-1);
            
            // Assumes investmentContainerModel is an InvestmentAccountsNwMobileModelOutput. Its
            // investmentAccounts list becomes the rows of the selection page, shown through an
            // InvestmentAccountAdapter for stock rows.
            InvestmentAccountsNwMobileModelOutput dataSource = (InvestmentAccountsNwMobileModelOutput) firstAccountSelector.getDataSource();
            BaseRecyclerViewAdapter.ListContainerModel listModel = new BaseRecyclerViewAdapter.ListContainerModel(false, "", dataSource.investmentAccounts, "");
            InvestmentAccountAdapter adapter = new InvestmentAccountAdapter(RowTypeConstants.stock);
            
            BaseRecyclerViewAdapter.RecyclerViewListCustomArgs args = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(adapter, listModel);
            firstAccountSelector.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public final void onClick(android.view.View v) {
                    new AccountDetailNavigator(new WeakReference<>(TransactionStocksNsdqActivity.this)).navigateToPage("cs//investments/accselection", args, null, NavigationTarget.findRequestCode("cs//investments/accselection"));
                }
            });
            return;
        }
        
        // Tab 1 repeats the same binding on secondAccountSelector. Any selectedTab other than 0 or
        // 1 binds nothing.
        if (1 == selectedTab) {
            if (!firstLoad) {
                secondAccountSelector.setDataObject(null);
            }
            secondAccountSelector.setDataSource(entry.investmentContainerModel);
            secondAccountSelector.setSelectedIndex(-1);
            
            InvestmentAccountsNwMobileModelOutput dataSource2 = (InvestmentAccountsNwMobileModelOutput) secondAccountSelector.getDataSource();
            BaseRecyclerViewAdapter.ListContainerModel listModel2 = new BaseRecyclerViewAdapter.ListContainerModel(false, "", dataSource2.investmentAccounts, "");
            InvestmentAccountAdapter adapter2 = new InvestmentAccountAdapter(RowTypeConstants.stock);
            final BaseRecyclerViewAdapter.RecyclerViewListCustomArgs args2 = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(adapter2, listModel2);
            
            secondAccountSelector.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public final void onClick(android.view.View v) {
                    new AccountDetailNavigator(new WeakReference<>(TransactionStocksNsdqActivity.this)).navigateToPage("cs//investments/accselection", args2, null, NavigationTarget.findRequestCode("cs//investments/accselection"));
                }
            });
        }
    }

    /**
     * Builds the confirm request from the visible tab's widgets and launches it. It requires an
     * account, price, session, order type and a numeric count to be set; otherwise the casts or
     * new BigDecimal throw. The stock code and order date come from the session selector's data
     * source, the module bound in bindStockPrices.
     */
    protected final void submit() {
        StocksBuySellConfirmNsdqMobileInput input = new StocksBuySellConfirmNsdqMobileInput();
        
        if (selectedTab == 0) { // BUY
            input.investmentAccount = ((InvestmentAccountsNwMobileOutput) firstAccountSelector.getDataObject()).itemValue;
            input.priceValueFlag = ((StockPriceMobileData) firstPriceSelector.getDataObject()).priceTypeFlag;
            input.processType = "B";
            // selectedStock and orderDate are read from the session selector's data source, which
            // bindStockPrices set to output.stockInfo.modules.get(0).
            input.selectedStock = ((StockWatchSearchNsdqMobileOutput) firstSessionSelector.getDataSource()).itemValue;
            input.session = ((ComboItemMobileData) firstSessionSelector.getDataObject()).value;
            input.shares = new BigDecimal(firstCountInput.getValue());
            
            BigDecimal unitPrice;
            // A trimmed price flag of "E" takes the price from the manual amount field; any other
            // flag, including null, uses the selected price's value. For an "IO" order, that value
            // is the synthetic object from updateFieldsForOrderType, so the price sent is
            // dengeleyiciEmirValue and the flag sent is "".
            if ("E".equals(((StockPriceMobileData) firstPriceSelector.getDataObject()).priceTypeFlag != null ?
                    ((StockPriceMobileData) firstPriceSelector.getDataObject()).priceTypeFlag.trim() : "")) {
                input.transactionPrice = new BigDecimal(firstManualAmountView.getValue());
                unitPrice = new BigDecimal(firstManualAmountView.getValue());
            } else {
                input.transactionPrice = ((StockPriceMobileData) firstPriceSelector.getDataObject()).value;
                unitPrice = ((StockPriceMobileData) firstPriceSelector.getDataObject()).value;
            }
            
            // orderType is the ComboItem's display value, the same code compared against "IO"
            // elsewhere, not its display name.
            input.orderType = ((ComboItem) firstOrderTypeSelector.getDataObject()).getDisplayValue();
            // The total here is count times price without rounding, whereas computeTotalAmount
            // rounds to two places HALF_UP. For example, 3 shares at 10.125 give 30.375 here,
            // while the screen shows 30.38.
            input.transactionTotal = new BigDecimal(firstCountInput.getValue()).multiply(unitPrice);
            input.orderDate = ((StockWatchSearchNsdqMobileOutput) firstSessionSelector.getDataSource()).orderDate;
        } else if (selectedTab == 1) { // SELL
            // Tab 1 fills the same fields from the second* widgets with processType "S".
            input.investmentAccount = ((InvestmentAccountsNwMobileOutput) secondAccountSelector.getDataObject()).itemValue;
            input.priceValueFlag = ((StockPriceMobileData) secondPriceSelector.getDataObject()).priceTypeFlag;
            input.processType = "S";
            input.selectedStock = ((StockWatchSearchNsdqMobileOutput) secondSessionSelector.getDataSource()).itemValue;
            input.session = ((ComboItemMobileData) secondSessionSelector.getDataObject()).value;
            input.shares = new BigDecimal(secondCountInput.getValue());
            
            BigDecimal unitPrice;
            if ("E".equals(((StockPriceMobileData) secondPriceSelector.getDataObject()).priceTypeFlag != null ?
                    ((StockPriceMobileData) secondPriceSelector.getDataObject()).priceTypeFlag.trim() : "")) {
                input.transactionPrice = new BigDecimal(secondManualAmountView.getValue());
                unitPrice = new BigDecimal(secondManualAmountView.getValue());
            } else {
                input.transactionPrice = ((StockPriceMobileData) secondPriceSelector.getDataObject()).value;
                unitPrice = ((StockPriceMobileData) secondPriceSelector.getDataObject()).value;
            }
            
            input.orderType = ((ComboItem) secondOrderTypeSelector.getDataObject()).getDisplayValue();
            input.transactionTotal = new BigDecimal(secondCountInput.getValue()).multiply(unitPrice);
            input.orderDate = ((StockWatchSearchNsdqMobileOutput) secondSessionSelector.getDataSource()).orderDate;
        }
        
        // The confirm call uses ErrorHandlingBehaviourTransactionConfirm rather than the default
        // used by the other service calls in this class.
        AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference<>(this));
        ServiceLauncher.SuccessCallback successCallback = new TransactionStocksNsdqActivity$21(this);
        launcher.launch(input, new StocksBuySellConfirmNsdqMobileOutputSpec(), successCallback, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
    }

    /**
     * For the visible tab, checks isProhibitedStock on the first module of the price selector's
     * data source. If it is set, a two-button warning dialog must be accepted before submit can
     * run; otherwise submit runs directly. In both cases a true result from
     * showLimitDialogIfExceeded stops the submit. The dialog texts come from resource strings.
     */
    @Override
    public final void onConfirmed() {
        if (selectedTab == 0) {
            if (((StockWatchPricesNsdqMobileOutput) firstPriceSelector.getDataSource()).stockInfo.modules.get(0).isProhibitedStock) {
                GTDialog dialog = GTDialog.newInstanceWithButtons(getResources().getString(2131105686), getResources().getString(2131101708), GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL, GTDialog.GTDialogType.DEFAULT, getResources().getString(2131105721), getResources().getString(2131103004));
                // When the activity is STOPPED, neither the dialog nor its listener is set up, so
                // the confirmation ends with no submit. Exceptions from show are swallowed, and
                // the listener is still assigned afterwards.
                if (activityStatus != ActivityStatus.STOPPED) {
                    try {
                        dialog.show(((FragmentActivity)this).getSupportFragmentManager(), "STOCK_WARN_DIALOG");
                    } catch (Throwable t) {}
                    dialog.buttonListener = new GTDialog.ButtonListener() {
                        @Override
                        public final void onButtonClick(int button) {
                            if (button == -1) { // BUTTON_POSITIVE
                                // submit runs only when showLimitDialogIfExceeded returns false. Any
                                // other button just dismisses the dialog.
                                if (!showLimitDialogIfExceeded()) {
                                    TransactionStocksNsdqActivity.this.submit();
                                }
                            } else {
                                dialog.dismiss();
                            }
                        }
                    };
                }
            } else if (!showLimitDialogIfExceeded()) {
                submit();
            }
        } else {
            // This branch covers any selectedTab other than 0. It repeats tab 0's logic against
            // the second* selectors and shows the dialog under a different fragment tag.
            if (((StockWatchPricesNsdqMobileOutput) secondPriceSelector.getDataSource()).stockInfo.modules.get(0).isProhibitedStock) {
                GTDialog dialog = GTDialog.newInstanceWithButtons(getResources().getString(2131105686), getResources().getString(2131101708), GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL, GTDialog.GTDialogType.DEFAULT, getResources().getString(2131105721), getResources().getString(2131103004));
                if (activityStatus != ActivityStatus.STOPPED) {
                    try {
                        dialog.show(((FragmentActivity)this).getSupportFragmentManager(), "STOCK_RISKY_WARN_DIALOG");
                    } catch (Throwable t) {}
                    dialog.buttonListener = new GTDialog.ButtonListener() {
                        @Override
                        public final void onButtonClick(int button) {
                            if (button == -1) { // BUTTON_POSITIVE
                                if (!showLimitDialogIfExceeded()) {
                                    TransactionStocksNsdqActivity.this.submit();
                                }
                            } else {
                                dialog.dismiss();
                            }
                        }
                    };
                }
            } else if (!showLimitDialogIfExceeded()) {
                submit();
            }
        }
    }

    /**
     * The empty-state flag is entryOutput.hasNoInvestmentAccount, so the screen shows its empty
     * state exactly when there is no investment account. The other arguments are resource ids.
     */
    @Override
    public final EmptyStateModel getContentConfig() {
        return new EmptyStateModel(entryOutput.hasNoInvestmentAccount, 2131103008, 2130838232, false);
    }

    /**
     * Requests the tradable stock list for the given account, with processType "B" on tab 0 and
     * "S" on tab 1. On success, the list goes to both amount selectors as their helper object and
     * becomes the data source of the visible tab's code selector. On failure, that selector is
     * cleared and disabled. Both callbacks read selectedTab when the response arrives, not when
     * the request was sent.
     */
    private void loadStocksForAccount(InvestmentAccountsNwMobileOutput account) {
        StocksBuySellForInvestmentAccountNsdqMobileInput input = new StocksBuySellForInvestmentAccountNsdqMobileInput();
        input.investmentAccount = account.itemValue;
        if (selectedTab == 0) {
            input.processType = "B";
        } else if (selectedTab == 1) {
            input.processType = "S";
        }
        
        // Default error handling applies, with the error callback below handling the code selector
        // cleanup.
        new AccountDetailNavigator(new WeakReference<>(this)).launch(input, new StocksForBuySellNsdqMobileOutputSpec(), new ServiceLauncher.SuccessCallback() {
            @Override
            public final void onSuccess(BaseOutputBean bean) {
                StocksForBuySellNsdqMobileOutput stocks = (StocksForBuySellNsdqMobileOutput) bean;
                // Both tabs' amount selectors get the same helper object whichever tab asked, so
                // the last loaded list is on both.
                TransactionStocksNsdqActivity.this.firstAmountSelector.setHelperObject(stocks);
                TransactionStocksNsdqActivity.this.secondAmountSelector.setHelperObject(stocks);
                if (TransactionStocksNsdqActivity.this.selectedTab == 0) {
                    // The old pick is cleared in full (index, data object, reset) before the new
                    // list is set, so a code chosen for the previous account cannot remain
                    // selected.
                    TransactionStocksNsdqActivity.this.firstCodeSelector.setSelectedIndex(-1);
                    TransactionStocksNsdqActivity.this.firstCodeSelector.setDataObject(null);
                    TransactionStocksNsdqActivity.this.firstCodeSelector.reset();
                    TransactionStocksNsdqActivity.this.firstCodeSelector.setDataSource(stocks);
                    TransactionStocksNsdqActivity.this.firstCodeSelector.setClickable(true);
                    TransactionStocksNsdqActivity.this.firstCodeSelector.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View view) {
                            // The stock selection page opens only if the account selector
                            // validates. It receives the current list, the current pick with its
                            // index, and RowTypeConstants.stockBuyNsdq on tab 0 or stockSellNsdq
                            // on tab 1.
                            if (TransactionStocksNsdqActivity.this.firstAccountSelector.validate()) {
                                StockSelectionPageInitializationParameters parameters = new StockSelectionPageInitializationParameters(TransactionStocksNsdqActivity.this.firstCodeSelector.getDataObject(),
                                        TransactionStocksNsdqActivity.this.firstCodeSelector.selectedIndex, RowTypeConstants.stockBuyNsdq);
                                new AccountDetailNavigator(new WeakReference<>(TransactionStocksNsdqActivity.this))
                                        .navigateToPage("cs//investments/stockcodensdqselection",
                                        (StocksForBuySellNsdqMobileOutput) TransactionStocksNsdqActivity.this.firstCodeSelector.getDataSource(),
                                        parameters, NavigationTarget.findRequestCode("cs//investments/stockcodensdqselection"));
                            }
                        }
                    });
                    return;
                }
                if (TransactionStocksNsdqActivity.this.selectedTab == 1) {
                    TransactionStocksNsdqActivity.this.secondCodeSelector.setSelectedIndex(-1);
                    TransactionStocksNsdqActivity.this.secondCodeSelector.setDataObject(null);
                    TransactionStocksNsdqActivity.this.secondCodeSelector.reset();
                    TransactionStocksNsdqActivity.this.secondCodeSelector.setDataSource(stocks);
                    TransactionStocksNsdqActivity.this.secondCodeSelector.setClickable(true);
                    TransactionStocksNsdqActivity.this.secondCodeSelector.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View view) {
                            if (TransactionStocksNsdqActivity.this.secondAccountSelector.validate()) {
                                StockSelectionPageInitializationParameters parameters = new StockSelectionPageInitializationParameters(TransactionStocksNsdqActivity.this.secondCodeSelector.getDataObject(),
                                        TransactionStocksNsdqActivity.this.secondCodeSelector.selectedIndex, RowTypeConstants.stockSellNsdq);
                                new AccountDetailNavigator(new WeakReference<>(TransactionStocksNsdqActivity.this))
                                        .navigateToPage("cs//investments/stockcodensdqselection",
                                        (StocksForBuySellNsdqMobileOutput) TransactionStocksNsdqActivity.this.secondCodeSelector.getDataSource(),
                                        parameters, NavigationTarget.findRequestCode("cs//investments/stockcodensdqselection"));
                            }
                        }
                    });
                }
            }
        }, new ServiceLauncher.ErrorCallback() {
            @Override
            public final void onError(ErrorOutput output) {
                // On error the order fields are reset and the code selector loses its data source
                // and becomes unclickable, so no stock can be picked until a new account load
                // succeeds.
                TransactionStocksNsdqActivity.this.resetSecondaryFields();
                if (TransactionStocksNsdqActivity.this.selectedTab == 0) {
                    TransactionStocksNsdqActivity.this.firstCodeSelector.setSelectedIndex(-1);
                    TransactionStocksNsdqActivity.this.firstCodeSelector.setDataObject(null);
                    TransactionStocksNsdqActivity.this.firstCodeSelector.setDataSource(null);
                    TransactionStocksNsdqActivity.this.firstCodeSelector.setClickable(false);
                    TransactionStocksNsdqActivity.this.firstCodeSelector.reset();
                    return;
                }
                if (TransactionStocksNsdqActivity.this.selectedTab == 1) {
                    TransactionStocksNsdqActivity.this.secondCodeSelector.setSelectedIndex(-1);
                    TransactionStocksNsdqActivity.this.secondCodeSelector.setDataObject(null);
                    TransactionStocksNsdqActivity.this.secondCodeSelector.setDataSource(null);
                    TransactionStocksNsdqActivity.this.secondCodeSelector.setClickable(false);
                    TransactionStocksNsdqActivity.this.secondCodeSelector.reset();
                }
            }
        }, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    /**
     * Makes one ComboItem per seance, with the value's engineering string as display value and its
     * displayName as label. It preselects the first seance on the visible tab's session selector.
     * An empty seanceList yields an empty picker and no preselection. The listener maps the picked
     * label back to a seance by trimmed displayName and then validates the price selector.
     */
    private ComboPickerDialog buildSessionCombo(StockWatchSearchNsdqMobileOutput output) {
        List<ComboItem> items = new ArrayList<>();
        for (int i = 0; i < output.seanceList.size(); i++) {
            ComboItem item = new ComboItem();
            // toEngineeringString keeps any exponent a multiple of three. For example, a value of
            // 1E+4 becomes "10E+3", while a plain value such as 2 stays "2".
            item.setDisplayValue(output.seanceList.get(i).value.toEngineeringString());
            item.setDisplayName(output.seanceList.get(i).displayName);
            
            // Only index 0 is both marked as the selected item and written into the selector, so
            // the picker opens with the first seance highlighted.
            if (i == 0) {
                if (this.selectedTab == 0) {
                    this.firstSessionSelector.setValueText(output.seanceList.get(i).displayName);
                    this.firstSessionSelector.setDataObject(output.seanceList.get(i));
                    this.firstSessionSelector.setSelectedIndex(i);
                    item.setSelectedItem(true);
                } else if (this.selectedTab == 1) {
                    this.secondSessionSelector.setValueText(output.seanceList.get(i).displayName);
                    this.secondSessionSelector.setDataObject(output.seanceList.get(i));
                    this.secondSessionSelector.setSelectedIndex(i);
                    item.setSelectedItem(true);
                }
            }
            items.add(item);
        }
        
        ComboPickerDialog dialog = new ComboPickerDialog(this, items);
        dialog.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
            @Override
            public final void onItemSelected(int pos, Object item) {
                // The seance list is read again from the selector's data source at pick time,
                // which is the module set in bindStockPrices, rather than from the list captured
                // at build time.
                StockWatchSearchNsdqMobileOutput src = null;
                if (TransactionStocksNsdqActivity.this.selectedTab == 0) {
                    src = (StockWatchSearchNsdqMobileOutput) TransactionStocksNsdqActivity.this.firstSessionSelector.getDataSource();
                } else if (TransactionStocksNsdqActivity.this.selectedTab == 1) {
                    src = (StockWatchSearchNsdqMobileOutput) TransactionStocksNsdqActivity.this.secondSessionSelector.getDataSource();
                }
                
                ComboItemMobileData matched = null;
                if (src != null) {
                    for (int i = 0; i < src.seanceList.size(); i++) {
                        String selectedName = ((ComboItem) item).displayName;
                        String listName = src.seanceList.get(i).displayName;
                        // Labels are compared after trimming both sides, so " 1. Seans " matches
                        // "1. Seans". The first match wins, and the code expects one to exist.
                        if (selectedName.trim().equals(listName.trim())) {
                            matched = src.seanceList.get(i);
                            break;
                        }
                    }
                    
                    if (TransactionStocksNsdqActivity.this.selectedTab == 0) {
                        TransactionStocksNsdqActivity.this.firstSessionSelector.setValueText(matched.displayName);
                        TransactionStocksNsdqActivity.this.firstSessionSelector.setDataObject(matched);
                        TransactionStocksNsdqActivity.this.firstSessionSelector.setSelectedIndex(pos);
                    } else if (TransactionStocksNsdqActivity.this.selectedTab == 1) {
                        TransactionStocksNsdqActivity.this.secondSessionSelector.setValueText(matched.displayName);
                        TransactionStocksNsdqActivity.this.secondSessionSelector.setDataObject(matched);
                        TransactionStocksNsdqActivity.this.secondSessionSelector.setSelectedIndex(pos);
                    }
                    
                    // Changing the session re-runs the price selector's validation, since its
                    // rules may depend on the session chosen.
                    if (TransactionStocksNsdqActivity.this.selectedTab == 0) {
                        TransactionStocksNsdqActivity.this.firstPriceSelector.validate();
                    } else if (TransactionStocksNsdqActivity.this.selectedTab == 1) {
                        TransactionStocksNsdqActivity.this.secondPriceSelector.validate();
                    }
                }
            }
        });
        return dialog;
    }

    /**
     * Writes each item flagged as selected into the visible tab's order type selector. If several
     * are flagged, the last one wins. If the selector then holds an item, updateFieldsForOrderType
     * is applied with its code. The returned picker shares the same ComboItem objects, and its
     * listener applies a pick only when the code differs from the current one.
     */
    private ComboPickerDialog buildOrderTypeCombo(List<ComboItem> orderTypes) {
        for (int i = 0; i < orderTypes.size(); i++) {
            if (orderTypes.get(i).getSelectedItem()) {
                if (this.selectedTab == 0) {
                    this.firstOrderTypeSelector.setValueText(orderTypes.get(i).getDisplayName());
                    this.firstOrderTypeSelector.setDataObject(orderTypes.get(i));
                    this.firstOrderTypeSelector.setSelectedIndex(i);
                } else if (this.selectedTab == 1) {
                    this.secondOrderTypeSelector.setValueText(orderTypes.get(i).getDisplayName());
                    this.secondOrderTypeSelector.setDataObject(orderTypes.get(i));
                    this.secondOrderTypeSelector.setSelectedIndex(i);
                }
            }
        }
        
        // updateFieldsForOrderType runs only when a data object exists, so with no flagged item
        // and no earlier choice, the price and amount fields keep what buildPriceCombo set.
        if (this.selectedTab == 0 && null != this.firstOrderTypeSelector.getDataObject()) {
            ComboItem orderItem = (ComboItem) this.firstOrderTypeSelector.getDataObject();
            updateFieldsForOrderType(orderItem.getDisplayValue());
        } else if (this.selectedTab == 1 && null != this.secondOrderTypeSelector.getDataObject()) {
            ComboItem orderItem = (ComboItem) this.secondOrderTypeSelector.getDataObject();
            updateFieldsForOrderType(orderItem.getDisplayValue());
        }
        
        ComboPickerDialog dialog = new ComboPickerDialog(this, orderTypes);
        dialog.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
            @Override
            public final void onItemSelected(int pos, Object item) {
                StockWatchSearchNsdqMobileOutput src = null;
                if (TransactionStocksNsdqActivity.this.selectedTab == 0) {
                    src = (StockWatchSearchNsdqMobileOutput) TransactionStocksNsdqActivity.this.firstOrderTypeSelector.getDataSource();
                } else if (TransactionStocksNsdqActivity.this.selectedTab == 1) {
                    src = (StockWatchSearchNsdqMobileOutput) TransactionStocksNsdqActivity.this.secondOrderTypeSelector.getDataSource();
                }
                
                // The current order type is captured before matching so the new pick can be
                // compared against it.
                ComboItem dataObj = null;
                if (TransactionStocksNsdqActivity.this.selectedTab == 0 && null != TransactionStocksNsdqActivity.this.firstOrderTypeSelector.getDataObject()) {
                    dataObj = (ComboItem) TransactionStocksNsdqActivity.this.firstOrderTypeSelector.getDataObject();
                } else if (TransactionStocksNsdqActivity.this.selectedTab == 1 && null != TransactionStocksNsdqActivity.this.secondOrderTypeSelector.getDataObject()) {
                    dataObj = (ComboItem) TransactionStocksNsdqActivity.this.secondOrderTypeSelector.getDataObject();
                }
                
                ComboItem matched = null;
                if (src != null) {
                    // The picked item is mapped back through the module's orderTypeList by trimmed
                    // display name, so the stored object comes from the data source rather than
                    // from the picker.
                    for (int i = 0; i < src.orderTypeList.size(); i++) {
                        String selectedName = ((ComboItem) item).getDisplayName();
                        String listName = src.orderTypeList.get(i).getDisplayName();
                        if (selectedName.trim().equals(listName.trim())) {
                            matched = src.orderTypeList.get(i);
                            break;
                        }
                    }
                    
                    // Fields are reset only when the code actually changes or nothing was chosen
                    // before. Picking the current type again keeps the typed count and price.
                    if (dataObj == null || (dataObj != null && !dataObj.displayValue.equals(matched.displayValue))) {
                        if (TransactionStocksNsdqActivity.this.selectedTab == 0) {
                            TransactionStocksNsdqActivity.this.firstOrderTypeSelector.setValueText(matched.getDisplayName());
                            TransactionStocksNsdqActivity.this.firstOrderTypeSelector.setDataObject(matched);
                            TransactionStocksNsdqActivity.this.firstOrderTypeSelector.setSelectedIndex(pos);
                            TransactionStocksNsdqActivity.this.updateFieldsForOrderType(matched.getDisplayValue());
                        } else if (TransactionStocksNsdqActivity.this.selectedTab == 1) {
                            TransactionStocksNsdqActivity.this.secondOrderTypeSelector.setValueText(matched.getDisplayName());
                            TransactionStocksNsdqActivity.this.secondOrderTypeSelector.setDataObject(matched);
                            TransactionStocksNsdqActivity.this.secondOrderTypeSelector.setSelectedIndex(pos);
                            TransactionStocksNsdqActivity.this.updateFieldsForOrderType(matched.getDisplayValue());
                        }
                    }
                }
            }
        });
        return dialog;
    }

    /**
     * Sets up the visible tab for an order type code. "IO" hides the price selector (and the
     * manual field if shown) and prices the order at watchPrices.dengeleyiciEmirValue. Any other
     * code shows the price selector and selects the flagged market price, or the first one. Every
     * path first resets the manual price, count, amount and checkbox, and last clears the count
     * error.
     */
    private void updateFieldsForOrderType(String orderTypeCode) {
        if (this.selectedTab == 0) {
            if (orderTypeCode.equals("IO")) {
                if (this.firstManualAmountView.getVisibility() == View.VISIBLE) {
                    this.firstManualAmountView.setVisibility(View.GONE);
                    this.firstPriceSelector.setVisibility(View.GONE);
                } else {
                    this.firstPriceSelector.setVisibility(View.GONE);
                }
            } else {
                this.firstPriceSelector.setVisibility(View.VISIBLE);
            }
            
            // Clearing the inputs and zeroing the amount first means a total is never left
            // computed from a price of the previous order type.
            this.firstManualAmountView.resetBase();
            this.firstCountInput.resetBase();
            this.firstAmountSelector.setValueText("0.00 TL");
            this.firstAmountSelector.hideError();
            this.firstAmountSelector.setDataObject(BigDecimal.ZERO);
            
            if (this.firstPrimaryMarketCheckBox.getVisibility() == View.VISIBLE) {
                this.firstPrimaryMarketCheckBox.reset();
            }
            
            // For non-"IO" codes, the price list is read from the price selector's data source,
            // which bindStockPrices must have set beforehand.
            if (!orderTypeCode.equals("IO")) {
                boolean foundSelected = false;
                List<StockPriceMobileData> prices = ((StockWatchPricesNsdqMobileOutput) this.firstPriceSelector.getDataSource()).marketPriceList;
                for (int i = 0; i < prices.size(); i++) {
                    if (prices.get(i).selected) {
                        foundSelected = true;
                        this.firstPriceSelector.setDataObject(prices.get(i));
                        this.firstPriceSelector.setSelectedIndex(i);
                        this.firstPriceSelector.setValueText(prices.get(i).displayName);
                        this.firstPriceSelector.setValueText(prices.get(i).displayName);
                        // Keeps the shared price picker's highlighted row in step with the flagged
                        // price. The fallback to index 0 further down does not update it.
                        this.comboPopup.selectedIndex = i;
                        
                        // A trimmed flag of "E" shows the manual price field and leaves the total
                        // at zero until a price is typed. Any other flag uses the list price and
                        // computes the total at once.
                        String flag = prices.get(i).priceTypeFlag != null ? prices.get(i).priceTypeFlag.trim() : "";
                        if ("E".equals(flag)) {
                            this.firstManualAmountView.setVisibility(View.VISIBLE);
                        } else {
                            this.firstManualAmountView.setVisibility(View.GONE);
                            // With the count just reset, the total usually comes out as zero here.
                            // For example, an empty count gives shares 0, so the amount is 0.00
                            // whatever the price.
                            BigDecimal amount = computeTotalAmount();
                            this.firstAmountSelector.setDataObject(amount);
                            this.firstAmountSelector.setValueText(NumberFormatter.format(amount, "###,###,###,###,##0.00") + " TL");
                            
                            // && binds tighter than ||, so the rules run when a price object and a
                            // count text exist, and either the manual field is shown with a
                            // non-zero value or it is hidden. Otherwise the error is hidden. For
                            // example, a count of "10" with the manual field hidden validates,
                            // while an empty count only hides the error.
                            if (null != this.firstPriceSelector.getDataObject() 
                                && null != this.firstCountInput.getEditText().getText().toString() 
                                && !"".equals(this.firstCountInput.getEditText().getText().toString()) 
                                && (this.firstManualAmountView.getVisibility() == View.VISIBLE 
                                    && null != this.firstManualAmountView.getValue() 
                                    && !"".equals(this.firstManualAmountView.getValue()) 
                                    && new BigDecimal(this.firstManualAmountView.getValue()).compareTo(BigDecimal.ZERO) != 0
                                    || this.firstManualAmountView.getVisibility() == View.GONE)) {
                                this.firstAmountSelector.validate();
                            } else {
                                this.firstAmountSelector.hideError();
                            }
                        }
                        break;
                    }
                }
                
                // Fallback when no price is flagged: the first price is used if the list is
                // non-empty; an empty list leaves the selector unset.
                if (!foundSelected && prices != null && prices.size() > 0) {
                    this.firstPriceSelector.setDataObject(prices.get(0));
                    this.firstPriceSelector.setSelectedIndex(0);
                    this.firstPriceSelector.setValueText(prices.get(0).displayName);
                    this.firstPriceSelector.setValueText(prices.get(0).displayName);
                    
                    String flag = prices.get(0).priceTypeFlag != null ? prices.get(0).priceTypeFlag.trim() : "";
                    if ("E".equals(flag)) {
                        this.firstManualAmountView.setVisibility(View.VISIBLE);
                    } else {
                        this.firstManualAmountView.setVisibility(View.GONE);
                        BigDecimal amount = computeTotalAmount();
                        this.firstAmountSelector.setDataObject(amount);
                        this.firstAmountSelector.setValueText(NumberFormatter.format(amount, "###,###,###,###,##0.00") + " TL");
                        
                        if (null != this.firstPriceSelector.getDataObject() 
                            && null != this.firstCountInput.getEditText().getText().toString() 
                            && !"".equals(this.firstCountInput.getEditText().getText().toString()) 
                            && (this.firstManualAmountView.getVisibility() == View.VISIBLE 
                                && null != this.firstManualAmountView.getValue() 
                                && !"".equals(this.firstManualAmountView.getValue()) 
                                && new BigDecimal(this.firstManualAmountView.getValue()).compareTo(BigDecimal.ZERO) != 0
                                || this.firstManualAmountView.getVisibility() == View.GONE)) {
                            this.firstAmountSelector.validate();
                        } else {
                            this.firstAmountSelector.hideError();
                        }
                    }
                }
            } else {
                // "IO" orders get a synthetic price object whose flag is "" and whose value is
                // dengeleyiciEmirValue. This keeps the price selector's data object non-null for
                // computeTotalAmount, the validators and submit.
                StockPriceMobileData priceObj = new StockPriceMobileData();
                priceObj.priceTypeFlag = "";
                priceObj.value = this.watchPrices.dengeleyiciEmirValue;
                this.firstPriceSelector.setDataObject(priceObj);
                
                BigDecimal amount = computeTotalAmount();
                this.firstAmountSelector.setDataObject(amount);
                this.firstAmountSelector.setValueText(NumberFormatter.format(amount, "###,###,###,###,##0.00") + " TL");
                
                if (null != this.firstPriceSelector.getDataObject() 
                    && null != this.firstCountInput.getValue() 
                    && !"".equals(this.firstCountInput.getValue()) 
                    && (this.firstManualAmountView.getVisibility() == View.VISIBLE 
                        && null != this.firstManualAmountView.getValue() 
                        && !"".equals(this.firstManualAmountView.getValue()) 
                        && new BigDecimal(this.firstManualAmountView.getValue()).compareTo(BigDecimal.ZERO) != 0
                        || this.firstManualAmountView.getVisibility() == View.GONE)) {
                    this.firstAmountSelector.validate();
                } else {
                    this.firstAmountSelector.hideError();
                }
            }
            this.firstCountInput.hideError();
        } else if (this.selectedTab == 1) {
            // Tab 1 mirrors tab 0's handling on the second* widgets, including the "IO" synthetic
            // price and the first-price fallback.
            if (orderTypeCode.equals("IO")) {
                if (this.secondManualAmountView.getVisibility() == View.VISIBLE) {
                    this.secondPriceSelector.setVisibility(View.GONE);
                    this.secondManualAmountView.setVisibility(View.GONE);
                } else {
                    this.secondPriceSelector.setVisibility(View.GONE);
                }
            } else {
                this.secondPriceSelector.setVisibility(View.VISIBLE);
            }
            
            this.secondManualAmountView.resetBase();
            this.secondCountInput.resetBase();
            this.secondAmountSelector.setValueText("0.00 TL");
            this.secondAmountSelector.hideError();
            this.secondAmountSelector.setDataObject(BigDecimal.ZERO);
            
            if (this.secondPrimaryMarketCheckBox.getVisibility() == View.VISIBLE) {
                this.secondPrimaryMarketCheckBox.reset();
            }
            
            if (!orderTypeCode.equals("IO")) {
                boolean foundSelected = false;
                List<StockPriceMobileData> prices = ((StockWatchPricesNsdqMobileOutput) this.secondPriceSelector.getDataSource()).marketPriceList;
                for (int i = 0; i < prices.size(); i++) {
                    if (prices.get(i).selected) {
                        foundSelected = true;
                        this.secondPriceSelector.setDataObject(prices.get(i));
                        this.secondPriceSelector.setSelectedIndex(i);
                        this.secondPriceSelector.setValueText(prices.get(i).displayName);
                        this.secondPriceSelector.setValueText(prices.get(i).displayName);
                        this.comboPopup.selectedIndex = i;
                        
                        String flag = prices.get(i).priceTypeFlag != null ? prices.get(i).priceTypeFlag.trim() : "";
                        if ("E".equals(flag)) {
                            this.secondManualAmountView.setVisibility(View.VISIBLE);
                        } else {
                            this.secondManualAmountView.setVisibility(View.GONE);
                            BigDecimal amount = computeTotalAmount();
                            this.secondAmountSelector.setDataObject(amount);
                            this.secondAmountSelector.setValueText(NumberFormatter.format(amount, "###,###,###,###,##0.00") + " TL");
                            
                            if (null != this.secondPriceSelector.getDataObject() 
                                && null != this.secondCountInput.getValue() 
                                && !"".equals(this.secondCountInput.getValue()) 
                                && (this.secondManualAmountView.getVisibility() == View.VISIBLE 
                                    && null != this.secondManualAmountView.getValue() 
                                    && !"".equals(this.secondManualAmountView.getValue()) 
                                    && new BigDecimal(this.secondManualAmountView.getValue()).compareTo(BigDecimal.ZERO) != 0
                                    || this.secondManualAmountView.getVisibility() == View.GONE)) {
                                this.secondAmountSelector.validate();
                            } else {
                                this.secondAmountSelector.hideError();
                            }
                        }
                        break;
                    }
                }
                
                if (!foundSelected && prices != null && prices.size() > 0) {
                    this.secondPriceSelector.setDataObject(prices.get(0));
                    this.secondPriceSelector.setSelectedIndex(0);
                    this.secondPriceSelector.setValueText(prices.get(0).displayName);
                    this.secondPriceSelector.setValueText(prices.get(0).displayName);
                    
                    String flag = prices.get(0).priceTypeFlag != null ? prices.get(0).priceTypeFlag.trim() : "";
                    if ("E".equals(flag)) {
                        this.secondManualAmountView.setVisibility(View.VISIBLE);
                    } else {
                        this.secondManualAmountView.setVisibility(View.GONE);
                        BigDecimal amount = computeTotalAmount();
                        this.secondAmountSelector.setDataObject(amount);
                        this.secondAmountSelector.setValueText(NumberFormatter.format(amount, "###,###,###,###,##0.00") + " TL");
                        
                        if (null != this.secondPriceSelector.getDataObject() 
                            && null != this.secondCountInput.getEditText().getText().toString() 
                            && !"".equals(this.secondCountInput.getEditText().getText().toString()) 
                            && (this.secondManualAmountView.getVisibility() == View.VISIBLE 
                                && null != this.secondManualAmountView.getValue() 
                                && !"".equals(this.secondManualAmountView.getValue()) 
                                && new BigDecimal(this.secondManualAmountView.getValue()).compareTo(BigDecimal.ZERO) != 0
                                || this.secondManualAmountView.getVisibility() == View.GONE)) {
                            this.secondAmountSelector.validate();
                        } else {
                            this.secondAmountSelector.hideError();
                        }
                    }
                }
            } else {
                StockPriceMobileData priceObj = new StockPriceMobileData();
                priceObj.priceTypeFlag = "";
                priceObj.value = this.watchPrices.dengeleyiciEmirValue;
                this.secondPriceSelector.setDataObject(priceObj);
                
                BigDecimal amount = computeTotalAmount();
                this.secondAmountSelector.setDataObject(amount);
                this.secondAmountSelector.setValueText(NumberFormatter.format(amount, "###,###,###,###,##0.00") + " TL");
                
                if (null != this.secondPriceSelector.getDataObject() 
                    && null != this.secondCountInput.getValue() 
                    && !"".equals(this.secondCountInput.getValue()) 
                    && (this.secondManualAmountView.getVisibility() == View.VISIBLE 
                        && null != this.secondManualAmountView.getValue() 
                        && !"".equals(this.secondManualAmountView.getValue()) 
                        && new BigDecimal(this.secondManualAmountView.getValue()).compareTo(BigDecimal.ZERO) != 0
                        || this.secondManualAmountView.getVisibility() == View.GONE)) {
                    this.secondAmountSelector.validate();
                } else {
                    this.secondAmountSelector.hideError();
                }
            }
            this.secondCountInput.hideError();
        }
    }

    /**
     * Turns each market price into a ComboItem and writes every price flagged as selected into the
     * visible tab's price selector, so the last flagged one ends up chosen. If none is flagged,
     * item 0 is marked and used. A non-"E" preselection computes and validates the amount right
     * away. The picker's listener ignores a pick whose name equals the current price's name.
     */
    private ComboPickerDialog buildPriceCombo(List<StockPriceMobileData> prices) {
        List<ComboItem> items = new ArrayList<>();
        boolean foundSelected = false;
        
        for (int i = 0; i < prices.size(); i++) {
            ComboItem item = new ComboItem();
            item.setDisplayValue(prices.get(i).value.toEngineeringString());
            item.setDisplayName(prices.get(i).displayName);
            
            // Only flagged prices get setSelectedItem(true); every other item is explicitly set
            // false, so the picker's highlight matches the flags.
            if (prices.get(i).selected) {
                item.setSelectedItem(true);
                foundSelected = true;
                
                if (this.selectedTab == 0) {
                    this.firstPriceSelector.setDataObject(prices.get(i));
                    this.firstPriceSelector.setSelectedIndex(i);
                    this.firstPriceSelector.setValueText(prices.get(i).displayName);
                    this.firstPriceSelector.setValueText(prices.get(i).displayName);
                    
                    // An "E" price shows the manual entry field and skips the total; any other
                    // price hides it and computes count times the listed value.
                    String flag = prices.get(i).priceTypeFlag != null ? prices.get(i).priceTypeFlag.trim() : "";
                    if ("E".equals(flag)) {
                        this.firstManualAmountView.setVisibility(View.VISIBLE);
                    } else {
                        this.firstManualAmountView.setVisibility(View.GONE);
                        BigDecimal amount = computeTotalAmount();
                        this.firstAmountSelector.setDataObject(amount);
                        this.firstAmountSelector.setValueText(NumberFormatter.format(amount, "###,###,###,###,##0.00") + " TL");
                        
                        if (null != this.firstPriceSelector.getDataObject() 
                            && null != this.firstCountInput.getValue() 
                            && !"".equals(this.firstCountInput.getValue()) 
                            && (this.firstManualAmountView.getVisibility() == View.VISIBLE 
                                && null != this.firstManualAmountView.getValue() 
                                && !"".equals(this.firstManualAmountView.getValue()) 
                                && new BigDecimal(this.firstManualAmountView.getValue()).compareTo(BigDecimal.ZERO) != 0
                                || this.firstManualAmountView.getVisibility() == View.GONE)) {
                            this.firstAmountSelector.validate();
                        } else {
                            this.firstAmountSelector.hideError();
                        }
                    }
                } else if (this.selectedTab == 1) {
                    this.secondPriceSelector.setDataObject(prices.get(i));
                    this.secondPriceSelector.setSelectedIndex(i);
                    this.secondPriceSelector.setValueText(prices.get(i).displayName);
                    this.secondPriceSelector.setValueText(prices.get(i).displayName);
                    
                    String flag = prices.get(i).priceTypeFlag != null ? prices.get(i).priceTypeFlag.trim() : "";
                    if ("E".equals(flag)) {
                        this.secondManualAmountView.setVisibility(View.VISIBLE);
                    } else {
                        this.secondManualAmountView.setVisibility(View.GONE);
                        BigDecimal amount = computeTotalAmount();
                        this.secondAmountSelector.setDataObject(amount);
                        this.secondAmountSelector.setValueText(NumberFormatter.format(amount, "###,###,###,###,##0.00") + " TL");
                        
                        if (null != this.secondPriceSelector.getDataObject() 
                            && null != this.secondCountInput.getValue() 
                            && !"".equals(this.secondCountInput.getValue()) 
                            && (this.secondManualAmountView.getVisibility() == View.VISIBLE 
                                && null != this.secondManualAmountView.getValue() 
                                && !"".equals(this.secondManualAmountView.getValue()) 
                                && new BigDecimal(this.secondManualAmountView.getValue()).compareTo(BigDecimal.ZERO) != 0
                                || this.secondManualAmountView.getVisibility() == View.GONE)) {
                            this.secondAmountSelector.validate();
                        } else {
                            this.secondAmountSelector.hideError();
                        }
                    }
                }
            } else {
                item.setSelectedItem(false);
            }
            items.add(item);
        }
        
        // When no price is flagged and the list is non-empty, index 0 becomes both the highlighted
        // item and the selector's choice. An empty list returns an empty picker.
        if (!foundSelected && items.size() > 0) {
            items.get(0).setSelectedItem(true);
            
            if (this.selectedTab == 0) {
                this.firstPriceSelector.setDataObject(prices.get(0));
                this.firstPriceSelector.setSelectedIndex(0);
                this.firstPriceSelector.setValueText(prices.get(0).displayName);
                this.firstPriceSelector.setValueText(prices.get(0).displayName);
                
                String flag = prices.get(0).priceTypeFlag != null ? prices.get(0).priceTypeFlag.trim() : "";
                if ("E".equals(flag)) {
                    this.firstManualAmountView.setVisibility(View.VISIBLE);
                } else {
                    this.firstManualAmountView.setVisibility(View.GONE);
                    BigDecimal amount = computeTotalAmount();
                    this.firstAmountSelector.setDataObject(amount);
                    this.firstAmountSelector.setValueText(NumberFormatter.format(amount, "###,###,###,###,##0.00") + " TL");
                    
                    if (null != this.firstPriceSelector.getDataObject() 
                        && null != this.firstCountInput.getValue() 
                        && !"".equals(this.firstCountInput.getValue()) 
                        && (this.firstManualAmountView.getVisibility() == View.VISIBLE 
                            && null != this.firstManualAmountView.getValue() 
                            && !"".equals(this.firstManualAmountView.getValue()) 
                            && new BigDecimal(this.firstManualAmountView.getValue()).compareTo(BigDecimal.ZERO) != 0
                            || this.firstManualAmountView.getVisibility() == View.GONE)) {
                        this.firstAmountSelector.validate();
                    } else {
                        this.firstAmountSelector.hideError();
                    }
                }
            } else if (this.selectedTab == 1) {
                this.secondPriceSelector.setDataObject(prices.get(0));
                this.secondPriceSelector.setSelectedIndex(0);
                this.secondPriceSelector.setValueText(prices.get(0).displayName);
                this.secondPriceSelector.setValueText(prices.get(0).displayName);
                
                String flag = prices.get(0).priceTypeFlag != null ? prices.get(0).priceTypeFlag.trim() : "";
                if ("E".equals(flag)) {
                    this.secondManualAmountView.setVisibility(View.VISIBLE);
                } else {
                    this.secondManualAmountView.setVisibility(View.GONE);
                    BigDecimal amount = computeTotalAmount();
                    this.secondAmountSelector.setDataObject(amount);
                    this.secondAmountSelector.setValueText(NumberFormatter.format(amount, "###,###,###,###,##0.00") + " TL");
                    
                    if (null != this.secondPriceSelector.getDataObject() 
                        && null != this.secondCountInput.getValue() 
                        && !"".equals(this.secondCountInput.getValue()) 
                        && (this.secondManualAmountView.getVisibility() == View.VISIBLE 
                            && null != this.secondManualAmountView.getValue() 
                            && !"".equals(this.secondManualAmountView.getValue()) 
                            && new BigDecimal(this.secondManualAmountView.getValue()).compareTo(BigDecimal.ZERO) != 0
                            || this.secondManualAmountView.getVisibility() == View.GONE)) {
                        this.secondAmountSelector.validate();
                    } else {
                        this.secondAmountSelector.hideError();
                    }
                }
            }
        }
        
        ComboPickerDialog dialog = new ComboPickerDialog(this, items);
        dialog.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
            @Override
            public final void onItemSelected(int pos, Object item) {
                StockWatchPricesNsdqMobileOutput src = null;
                StockPriceMobileData dataObj = null;
                
                if (TransactionStocksNsdqActivity.this.selectedTab == 0) {
                    src = (StockWatchPricesNsdqMobileOutput) TransactionStocksNsdqActivity.this.firstPriceSelector.getDataSource();
                    dataObj = (StockPriceMobileData) TransactionStocksNsdqActivity.this.firstPriceSelector.getDataObject();
                } else if (TransactionStocksNsdqActivity.this.selectedTab == 1) {
                    src = (StockWatchPricesNsdqMobileOutput) TransactionStocksNsdqActivity.this.secondPriceSelector.getDataSource();
                    dataObj = (StockPriceMobileData) TransactionStocksNsdqActivity.this.secondPriceSelector.getDataObject();
                }
                
                // A pick is applied only if the data source exists and the picked name differs
                // from the current price's name, so choosing the current price again leaves the
                // manual field and total untouched.
                if (src != null && item != null && (dataObj == null || dataObj != null && !dataObj.displayName.equals(((ComboItem) item).displayName))) {
                    StockPriceMobileData matched = null;
                    for (int i = 0; i < src.marketPriceList.size(); i++) {
                        String selectedName = ((ComboItem) item).displayName;
                        String listName = src.marketPriceList.get(i).displayName;
                        if (selectedName.trim().equals(listName.trim())) {
                            matched = src.marketPriceList.get(i);
                            break;
                        }
                    }
                    
                    // Nothing changes if no list entry matches the picked label after trimming.
                    if (matched != null) {
                        if (TransactionStocksNsdqActivity.this.selectedTab == 0) {
                            TransactionStocksNsdqActivity.this.firstPriceSelector.setDataObject(matched);
                            TransactionStocksNsdqActivity.this.firstPriceSelector.setSelectedIndex(pos);
                            TransactionStocksNsdqActivity.this.firstPriceSelector.setValueText(matched.displayName);
                            
                            // Moving to an "E" price shows and resets the manual field, so a
                            // figure typed for an earlier price does not carry over.
                            String flag = matched.priceTypeFlag != null ? matched.priceTypeFlag.trim() : "";
                            if ("E".equals(flag)) {
                                TransactionStocksNsdqActivity.this.firstManualAmountView.setVisibility(View.VISIBLE);
                                TransactionStocksNsdqActivity.this.firstManualAmountView.resetBase();
                            } else {
                                TransactionStocksNsdqActivity.this.firstManualAmountView.setVisibility(View.GONE);
                            }
                            
                            // Unlike the builder, the listener recomputes the total for every
                            // price type, "E" included, and then validates the price selector as
                            // well as the amount.
                            BigDecimal amount = TransactionStocksNsdqActivity.this.computeTotalAmount();
                            TransactionStocksNsdqActivity.this.firstAmountSelector.setDataObject(amount);
                            TransactionStocksNsdqActivity.this.firstAmountSelector.setValueText(NumberFormatter.format(amount, "###,###,###,###,##0.00") + " TL");
                            
                            if (null != TransactionStocksNsdqActivity.this.firstPriceSelector.getDataObject() 
                                && null != TransactionStocksNsdqActivity.this.firstCountInput.getValue() 
                                && !"".equals(TransactionStocksNsdqActivity.this.firstCountInput.getValue()) 
                                && (TransactionStocksNsdqActivity.this.firstManualAmountView.getVisibility() == View.VISIBLE 
                                    && null != TransactionStocksNsdqActivity.this.firstManualAmountView.getValue() 
                                    && !"".equals(TransactionStocksNsdqActivity.this.firstManualAmountView.getValue()) 
                                    && new BigDecimal(TransactionStocksNsdqActivity.this.firstManualAmountView.getValue()).compareTo(BigDecimal.ZERO) != 0
                                    || TransactionStocksNsdqActivity.this.firstManualAmountView.getVisibility() == View.GONE)) {
                                TransactionStocksNsdqActivity.this.firstAmountSelector.validate();
                            } else {
                                TransactionStocksNsdqActivity.this.firstAmountSelector.hideError();
                            }
                        } else if (TransactionStocksNsdqActivity.this.selectedTab == 1) {
                            TransactionStocksNsdqActivity.this.secondPriceSelector.setDataObject(matched);
                            TransactionStocksNsdqActivity.this.secondPriceSelector.setSelectedIndex(pos);
                            TransactionStocksNsdqActivity.this.secondPriceSelector.setValueText(matched.displayName);
                            
                            String flag = matched.priceTypeFlag != null ? matched.priceTypeFlag.trim() : "";
                            if ("E".equals(flag)) {
                                TransactionStocksNsdqActivity.this.secondManualAmountView.setVisibility(View.VISIBLE);
                                TransactionStocksNsdqActivity.this.secondManualAmountView.resetBase();
                            } else {
                                TransactionStocksNsdqActivity.this.secondManualAmountView.setVisibility(View.GONE);
                            }
                            
                            BigDecimal amount = TransactionStocksNsdqActivity.this.computeTotalAmount();
                            TransactionStocksNsdqActivity.this.secondAmountSelector.setDataObject(amount);
                            TransactionStocksNsdqActivity.this.secondAmountSelector.setValueText(NumberFormatter.format(amount, "###,###,###,###,##0.00") + " TL");
                            
                            if (null != TransactionStocksNsdqActivity.this.secondPriceSelector.getDataObject() 
                                && null != TransactionStocksNsdqActivity.this.secondCountInput.getValue() 
                                && !"".equals(TransactionStocksNsdqActivity.this.secondCountInput.getValue()) 
                                && (TransactionStocksNsdqActivity.this.secondManualAmountView.getVisibility() == View.VISIBLE 
                                    && null != TransactionStocksNsdqActivity.this.secondManualAmountView.getValue() 
                                    && !"".equals(TransactionStocksNsdqActivity.this.secondManualAmountView.getValue()) 
                                    && new BigDecimal(TransactionStocksNsdqActivity.this.secondManualAmountView.getValue()).compareTo(BigDecimal.ZERO) != 0
                                    || TransactionStocksNsdqActivity.this.secondManualAmountView.getVisibility() == View.GONE)) {
                                TransactionStocksNsdqActivity.this.secondAmountSelector.validate();
                            } else {
                                TransactionStocksNsdqActivity.this.secondAmountSelector.hideError();
                            }
                        }
                        
                        if (TransactionStocksNsdqActivity.this.selectedTab == 0) {
                            TransactionStocksNsdqActivity.this.firstPriceSelector.validate();
                        } else if (TransactionStocksNsdqActivity.this.selectedTab == 1) {
                            TransactionStocksNsdqActivity.this.secondPriceSelector.validate();
                        }
                    }
                }
            }
        });
        return dialog;
    }

    /**
     * Returns the visible tab to its state before a stock is chosen. It hides the order section,
     * the manual price field and the primary market checkbox, zeroes the amount, and resets the
     * order type, session and price selectors and both inputs. The account and code selectors are
     * left to the callers.
     */
    final void resetSecondaryFields() {
        if (this.selectedTab == 0) {
            this.firstPartView.findViewById(R.id.stock_second_part_layout).setVisibility(View.GONE);
            this.firstManualAmountView.setVisibility(View.GONE);
            this.firstAmountSelector.setValueText("0.00 TL");
            this.firstAmountSelector.hideError();
            this.firstAmountSelector.setDataObject(BigDecimal.ZERO);
            this.firstPrimaryMarketCheckBox.setVisibility(View.GONE);
            
            this.firstOrderTypeSelector.reset();
            this.firstSessionSelector.reset();
            this.firstPriceSelector.reset();
            this.firstCountInput.resetBase();
            this.firstManualAmountView.resetBase();
        } else if (this.selectedTab == 1) {
            this.secondPartView.findViewById(R.id.stock_second_part_layout).setVisibility(View.GONE);
            this.secondManualAmountView.setVisibility(View.GONE);
            this.secondAmountSelector.setDataObject(BigDecimal.ZERO);
            this.secondAmountSelector.setValueText("0.00 TL");
            this.secondPrimaryMarketCheckBox.setVisibility(View.GONE);
            
            this.secondOrderTypeSelector.reset();
            this.secondSessionSelector.reset();
            this.secondPriceSelector.reset();
            this.secondCountInput.resetBase();
            this.secondManualAmountView.resetBase();
        }
    }

    /**
     * Returns the visible tab's total rounded to two places HALF_UP. Shares come from the count
     * text, or 0 when it is empty. The price comes from dengeleyiciEmirValue for order type "IO",
     * else from the manual field for an "E" price, else from the chosen price's value. With no
     * price object it returns 0. For example, 3 shares at 10.125 give 30.38, and 4 shares with
     * "7.5" typed under "E" give 30.00.
     */
    final BigDecimal computeTotalAmount() {
        BigDecimal amount = BigDecimal.ZERO;
        BigDecimal shares = BigDecimal.ZERO;
        
        if (this.selectedTab == 0) {
            if (null != this.firstCountInput.getValue() && !"".equals(this.firstCountInput.getValue())) {
                shares = new BigDecimal(this.firstCountInput.getValue());
            }
            
            // Order type is checked before the price flag, so for "IO" the price selector's object
            // is ignored even if it carries "E".
            if (null != this.firstOrderTypeSelector.getDataObject() && ((ComboItem) this.firstOrderTypeSelector.getDataObject()).getDisplayValue().equals("IO")) {
                amount = this.watchPrices.dengeleyiciEmirValue.multiply(shares).setScale(2, RoundingMode.HALF_UP);
            } else if (null != this.firstPriceSelector.getDataObject() && null != ((StockPriceMobileData) this.firstPriceSelector.getDataObject()).priceTypeFlag && "E".equals(((StockPriceMobileData) this.firstPriceSelector.getDataObject()).priceTypeFlag.trim())) {
                // The manual field's text must be a number when the price is "E"; the BigDecimal
                // parse has no fallback.
                amount = new BigDecimal(this.firstManualAmountView.getValue()).multiply(shares).setScale(2, RoundingMode.HALF_UP);
            } else if (null != this.firstPriceSelector.getDataObject()) {
                if (null != this.firstPriceSelector.getDataObject()) {
                    amount = ((StockPriceMobileData) this.firstPriceSelector.getDataObject()).value.multiply(shares).setScale(2, RoundingMode.HALF_UP);
                } else {
                    amount = BigDecimal.ZERO;
                }
            }
        } else if (this.selectedTab == 1) {
            if (null != this.secondCountInput.getValue() && !"".equals(this.secondCountInput.getValue())) {
                shares = new BigDecimal(this.secondCountInput.getValue());
            }
            
            if (null != this.secondOrderTypeSelector.getDataObject() && ((ComboItem) this.secondOrderTypeSelector.getDataObject()).getDisplayValue().equals("IO")) {
                amount = this.watchPrices.dengeleyiciEmirValue.multiply(shares).setScale(2, RoundingMode.HALF_UP);
            } else if (null != this.secondPriceSelector.getDataObject() && null != ((StockPriceMobileData) this.secondPriceSelector.getDataObject()).priceTypeFlag && "E".equals(((StockPriceMobileData) this.secondPriceSelector.getDataObject()).priceTypeFlag.trim())) {
                amount = new BigDecimal(this.secondManualAmountView.getValue()).multiply(shares).setScale(2, RoundingMode.HALF_UP);
            } else if (null != this.secondPriceSelector.getDataObject()) {
                if (null != this.secondPriceSelector.getDataObject()) {
                    amount = ((StockPriceMobileData) this.secondPriceSelector.getDataObject()).value.multiply(shares).setScale(2, RoundingMode.HALF_UP);
                } else {
                    amount = BigDecimal.ZERO;
                }
            }
        }
        return amount;
    }

    /**
     * Looks at the visible tab's chosen account. If it carries missingAggrementFlag, shows a
     * single-button dialog with the account's missingAggrementMsg and returns it; otherwise
     * returns null. Callers treat null as "go ahead" and a dialog as "go ahead after its button is
     * pressed". The title comes from a resource string.
     */
    private GTDialog buildMissingAgreementDialog() {
        InvestmentAccountsNwMobileOutput account = null;
        if (selectedTab == 0) {
            account = (InvestmentAccountsNwMobileOutput) firstAccountSelector.getDataObject();
        } else if (selectedTab == 1) {
            account = (InvestmentAccountsNwMobileOutput) secondAccountSelector.getDataObject();
        }
        
        if (account != null && account.missingAggrementFlag) {
            GTDialog dialog = GTDialog.newInstance(getResources().getString(2131105686), account.missingAggrementMsg, GTDialog.GTDialogContentType.TYPE_OK, GTDialog.GTDialogType.DEFAULT);
            // Exceptions from show are swallowed, and the dialog is still returned so the caller
            // can attach its listener.
            try {
                dialog.show(((FragmentActivity)this).getSupportFragmentManager(), "MISSING_AGGREMENT_DIALOG");
            } catch (Throwable t) {}
            return dialog;
        }
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, so cancelling a selection page leaves the tab
        // unchanged.
        if (resultCode == RESULT_OK) {
            // In this branch the session store's selected item is treated as an
            // InvestmentAccountsNwMobileOutput and its index as an Integer. The index is unboxed
            // without a null check, so it must be present. The account and index go into the
            // visible tab's account selector, and the stocks are reloaded only when the account is
            // new or differs from the previous one.
            if (requestCode == 101) {
                
                Object selectedAccount = SessionStore.get(CardSelectionKeys.SELECTED_ITEM);
                int selectedIndex = ((Integer)SessionStore.get(CardSelectionKeys.SELECTED_INDEX));
                Object oldAccount = null;
                
                if (selectedAccount != null) {
                    if (selectedTab == 0) {
                        oldAccount = firstAccountSelector.getDataObject();
                        firstAccountSelector.setDataObject(selectedAccount);
                        if (null != ((InvestmentAccountsNwMobileOutput)selectedAccount).unitName) {
                           // The first label line is "unitNum - accountNum" plus " unitName" when
                           // unitName is non-null. For example, 12, 3456 and "Main" give "12 -
                           // 3456 Main". The second line is the limit label, a colon, the
                           // formatted totalLimitAmount and currCode.
                           String accName = ((InvestmentAccountsNwMobileOutput)selectedAccount).unitNum + " - " + ((InvestmentAccountsNwMobileOutput)selectedAccount).accountNum + " " + ((InvestmentAccountsNwMobileOutput)selectedAccount).unitName;
                           String resLimit = getResources().getString(2131105247);
                           String limitVal = NumberFormatter.format(((InvestmentAccountsNwMobileOutput)selectedAccount).totalLimitAmount, "###,###,###,###,##0.00");
                           firstAccountSelector.setLines(accName, resLimit + ": " + limitVal + " " + ((InvestmentAccountsNwMobileOutput)selectedAccount).currCode);
                        } else {
                           String accName = ((InvestmentAccountsNwMobileOutput)selectedAccount).unitNum + " - " + ((InvestmentAccountsNwMobileOutput)selectedAccount).accountNum;
                           String resLimit = getResources().getString(2131105247);
                           String limitVal = NumberFormatter.format(((InvestmentAccountsNwMobileOutput)selectedAccount).totalLimitAmount, "###,###,###,###,##0.00");
                           firstAccountSelector.setLines(accName, resLimit + ": " + limitVal + " " + ((InvestmentAccountsNwMobileOutput)selectedAccount).currCode);
                        }
                    } else if (selectedTab == 1) {
                        oldAccount = secondAccountSelector.getDataObject();
                        secondAccountSelector.setDataObject(selectedAccount);
                        if (null != ((InvestmentAccountsNwMobileOutput)selectedAccount).unitName) {
                           String accName = ((InvestmentAccountsNwMobileOutput)selectedAccount).unitNum + " - " + ((InvestmentAccountsNwMobileOutput)selectedAccount).accountNum + " " + ((InvestmentAccountsNwMobileOutput)selectedAccount).unitName;
                           String resLimit = getResources().getString(2131105247);
                           String limitVal = NumberFormatter.format(((InvestmentAccountsNwMobileOutput)selectedAccount).totalLimitAmount, "###,###,###,###,##0.00");
                           secondAccountSelector.setLines(accName, resLimit + ": " + limitVal + " " + ((InvestmentAccountsNwMobileOutput)selectedAccount).currCode);
                        } else {
                           String accName = ((InvestmentAccountsNwMobileOutput)selectedAccount).unitNum + " - " + ((InvestmentAccountsNwMobileOutput)selectedAccount).accountNum;
                           String resLimit = getResources().getString(2131105247);
                           String limitVal = NumberFormatter.format(((InvestmentAccountsNwMobileOutput)selectedAccount).totalLimitAmount, "###,###,###,###,##0.00");
                           secondAccountSelector.setLines(accName, resLimit + ": " + limitVal + " " + ((InvestmentAccountsNwMobileOutput)selectedAccount).currCode);
                        }
                    }
                }
                
                // The index is applied even when the stored account is null.
                if (selectedTab == 0) {
                    firstAccountSelector.setSelectedIndex(selectedIndex);
                } else if (selectedTab == 1) {
                    secondAccountSelector.setSelectedIndex(selectedIndex);
                }
                
                if (selectedAccount != null) {
                    if (oldAccount != null) {
                        // Only the old itemValue is trimmed before comparing. For example, " A1"
                        // against "A1" counts as the same account and nothing reloads, while "A1"
                        // against "A1 " counts as different.
                        if (!((InvestmentAccountsNwMobileOutput)oldAccount).itemValue.trim().equals(((InvestmentAccountsNwMobileOutput)selectedAccount).itemValue)) {
                            // A changed account clears the order section and both tabs' code
                            // selectors before loading, so no stock from the previous account
                            // remains.
                            resetSecondaryFields();
                            firstCodeSelector.reset();
                            secondCodeSelector.reset();
                            GTDialog dialog = buildMissingAgreementDialog();
                            if (dialog == null) {
                                loadStocksForAccount((InvestmentAccountsNwMobileOutput)selectedAccount);
                            } else {
                                // With a missing-agreement dialog, stocks load only from its
                                // button listener, and any button continues the load.
                                dialog.buttonListener = new GTDialog.ButtonListener() {
                                    @Override
                                    public final void onButtonClick(int button) {
                                        TransactionStocksNsdqActivity.this.loadStocksForAccount((InvestmentAccountsNwMobileOutput)selectedAccount);
                                    }
                                };
                            }
                            return;
                        }
                    } else {
                        // With no earlier account there is nothing to reset, so the stocks load
                        // right away or after the agreement dialog.
                        GTDialog dialog = buildMissingAgreementDialog();
                        if (dialog == null) {
                            loadStocksForAccount((InvestmentAccountsNwMobileOutput)selectedAccount);
                        } else {
                            dialog.buttonListener = new GTDialog.ButtonListener() {
                                @Override
                                public final void onButtonClick(int button) {
                                    TransactionStocksNsdqActivity.this.loadStocksForAccount((InvestmentAccountsNwMobileOutput)selectedAccount);
                                }
                            };
                        }
                    }
                }
                return;
                
            } else if (requestCode == 102) {
                // In this branch the stored selection is read as an AllStocksNsdqMobileOutput on
                // tab 0 and as a PortfolioStocksNsdqMobileOutput on tab 1, because the two tabs
                // open the stock selection page with different lists. The visible tab's account
                // must already be chosen, since its itemValue is read without a null check.
                Object selectedStock = SessionStore.get(CardSelectionKeys.SELECTED_ITEM);
                StocksBuySellEntryNsdqMobileInput input = new StocksBuySellEntryNsdqMobileInput();
                
                if (selectedTab == 0) {
                    input.investmentAccount = ((InvestmentAccountsNwMobileOutput)firstAccountSelector.getDataObject()).itemValue;
                    input.selectedStock = ((AllStocksNsdqMobileOutput)selectedStock).stockCode;
                    input.processType = "B";
                } else if (selectedTab == 1) {
                    input.investmentAccount = ((InvestmentAccountsNwMobileOutput)secondAccountSelector.getDataObject()).itemValue;
                    input.selectedStock = ((PortfolioStocksNsdqMobileOutput)selectedStock).stockCode;
                    input.processType = "S";
                }
                
                // The price lookup uses default error handling. Its success callback gets this
                // activity and the selected stock.
                AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference<>(this));
                ServiceLauncher.SuccessCallback successCallback = new TransactionStocksNsdqActivity$10(this, selectedStock);
                launcher.launch(input, new StockWatchPricesNsdqMobileOutputSpec(), successCallback, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
            }
        }
    }
}
