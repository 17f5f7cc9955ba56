/*
 * Builds and submits an edit form for an existing stock order. applySavedData stores the order,
 * the account and the entry response, and it must run before createContentView, because
 * createContentView fills the header and calls populateForm, which reads both objects.
 * populateForm picks one of three layouts from the entry response flags, attaches cross-field
 * validation rules that all hold the same four input views, and builds the seance and price-step
 * picker dialogs. onSubmit then reads which price widget is visible to decide the price flag and
 * the transaction price it sends, and opens a confirmation screen when the request succeeds.
 */
package com.solrotro.pfm.activity.trans.stocks.nsdq;

import app.core.IntValued;
import app.core.StocksOrdersCancelOrderConfirmNsdqMobileOutputSpec;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.StockOrderDetailPageInitializationParameters;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.IdentityHeaderView;
import com.solrotro.android.widget.InvestmentsAmountView;
import com.solrotro.android.widget.InvestmentsSimpleInputView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.android.widget.ViewWithErrorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.investments.stockorder.nsdq.StockOrdersCorrectConfirmNsdqMobileInput;
import com.solrotro.pfm.output.investments.stock.ComboItemMobileData;
import com.solrotro.pfm.output.investments.stock.StockPriceMobileData;
import com.solrotro.pfm.output.investments.stockorder.nsdq.StockOrdersCorrectEntryNsdqMobileOutput;
import com.solrotro.pfm.output.investments.stockorder.nsdq.StocksOrdersCancelOrderConfirmNsdqMobileOutput;
import com.solrotro.pfm.output.investments.stockorder.nsdq.StocksOrdersNsdqMobileOutput;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import app.core.AccountDetailNavigator;
import app.core.BuySellFormGroupOne;
import app.core.BuySellFormGroupThree;
import app.core.BuySellFormGroupTwo;
import app.core.ComboPickerDialog;
import app.core.InputLengthFilter;
import app.core.MarketPriceRangeRule;
import app.core.MinAmountValidator;
import app.core.NotEqualValidator;
import app.core.OrderAltLimitRule;
import app.core.OrderAmountLimitRule;
import app.core.OrderUpperLimitRule;
import app.core.RowTypeConstants;
import app.core.Validator;

/**
 * The four input views are kept as fields so that onSubmit, the text watcher and the picker
 * listeners all read the same widgets that populateForm set up.
 */
public class StockOrderEditNsdqActivity extends BaseTransactionEntryActivity {

    /**
     * Set only by applySavedData and null before that; createContentView and populateForm
     * dereference it without a check.
     */
    private StocksOrdersNsdqMobileOutput stockOrder = null;
    /**
     * The itemValue of the investment account from the page parameters, copied unchanged into the
     * confirm request.
     */
    private String investmentAccount = null;

    private SelectorView seansSelector;
    private SelectorView stockPriceSelector;
    private InvestmentsAmountView manualStockAmount;
    private InvestmentsSimpleInputView stockCountInput;
    private boolean closingPriceFlag = false;

    /**
     * Only one of these two groups is built per form: manualAmountValidator when noMarj is true
     * and priceSelectorValidator otherwise. Both stay null when afeOrKafeOrder is true.
     */
    private BuySellFormGroupOne manualAmountValidator = null;
    private BuySellFormGroupThree priceSelectorValidator = null;
    /**
     * Built on every populateForm call, because the share count field is shown in all three
     * layouts.
     */
    private BuySellFormGroupTwo orderValidator;

    /**
     * The entry response for the correction; onSubmit reads procPrice and currentStocks from it
     * after the form is built.
     */
    private StockOrdersCorrectEntryNsdqMobileOutput entryOutput;

    @Override
    public IntValued getHowToType() {
        return HowToType.HowToTypeStockOrdersTransactionNasdaq;
    }

    /**
     * Both arguments are cast without checks, so any other bean types raise ClassCastException.
     * The page parameters must be StockOrderDetailPageInitializationParameters, and bob must be
     * the correction entry output.
     */
    @Override
    public void applySavedData(BaseOutputBean bob, BaseOutputBean inputParams) {
        this.stockOrder = ((StockOrderDetailPageInitializationParameters)inputParams).stockOrderNsdqItem;
        this.investmentAccount = ((StockOrderDetailPageInitializationParameters)inputParams).investmentAccount.itemValue;
        this.closingPriceFlag = ((StockOrderDetailPageInitializationParameters)inputParams).kapanisFiyatFlag;
        this.entryOutput = (StockOrdersCorrectEntryNsdqMobileOutput) bob;
    }

    private ViewGroup contentView59;

    @Override
    public View createContentView() {
        // The layout is inflated with no parent, and the root is returned to the base class as the
        // content view.
        contentView59 = (ViewGroup)LayoutInflater.from(this).inflate(R.layout.activity_content_stock_order_edit_nsdq_view, null);

        IdentityHeaderView identityHeaderView = (IdentityHeaderView)contentView59.findViewById(R.id.stockOrderIdentityHeader);

        ArrayList<IdentityHeaderView.IdentityHeaderBean> items = new ArrayList<IdentityHeaderView.IdentityHeaderBean>();

        IdentityHeaderView.IdentityHeaderBean row1 = identityHeaderView.new IdentityHeaderBean(stockOrder.stockCode, stockOrder.statusDisplayValue);
        // Joins two titles with " / " and two values with "/", so a single header row shows both
        // process and order type.
        IdentityHeaderView.IdentityHeaderBean row2 = identityHeaderView.new IdentityHeaderBean(getResources().getString(R.string.txt_stocks_order_process_title) + " / " + getResources().getString(R.string.txt_stocks_order_type_title), stockOrder.processTypeDisplayValue + "/" + stockOrder.orderTypeDisplayValue);
        IdentityHeaderView.IdentityHeaderBean row3 = identityHeaderView.new IdentityHeaderBean(getResources().getString(R.string.txt_stocks_order_date_title), stockOrder.procDateDisplayValue + " " + stockOrder.procTimeDisplayValue);

        items.add(row1);
        items.add(row2);
        items.add(row3);

        // Rows appear in the order they were added: code with status, then process and type, then
        // date with time.
        identityHeaderView.populateRows(items);

        // These lookups must finish before populateForm runs, because it configures all four views
        // and attaches rules that hold references to them.
        seansSelector = (SelectorView)contentView59.findViewById(R.id.investment_stocks_seans_selector);
        stockPriceSelector = (SelectorView)contentView59.findViewById(R.id.investment_stocks_stock_price_selector);
        manualStockAmount = (InvestmentsAmountView)contentView59.findViewById(R.id.investment_stokcs_manuel_stock_amount);
        stockCountInput = (InvestmentsSimpleInputView)contentView59.findViewById(R.id.investment_stocks_stock_count_selector);

        populateForm(entryOutput);

        return contentView59;
    }

    private void populateForm(StockOrdersCorrectEntryNsdqMobileOutput entryOutput) {
        // The remaining count is truncated by intValue, so a value of 12.7 would show as "12".
        stockCountInput.setText(String.valueOf(stockOrder.remCount.intValue()));
        // This is the same list object as entryOutput.seanceList, so when buildSeanceCombo marks
        // an entry as selected, the entry response changes too.
        ArrayList<ComboItemMobileData> seanceList = (ArrayList<ComboItemMobileData>)entryOutput.seanceList;
        // The seance picker listener later reads this object back through getDataSource to match
        // the picked name.
        seansSelector.setDataSource(entryOutput);

        {
            /** Adet */
            this.orderValidator = new BuySellFormGroupTwo(stockOrder.procType, stockOrder.orderType);
            // Every rule gets weak references to all four inputs, so it can read the other fields
            // when it checks its own. The count rules and the price rules therefore depend on each
            // other's values.
            WeakReference seansRef = new WeakReference<>(seansSelector);
            WeakReference manualAmountRef = new WeakReference<>(manualStockAmount);
            WeakReference priceRef = new WeakReference<>(stockPriceSelector);
            WeakReference countRef = new WeakReference<>(stockCountInput);
            Validator emptyValidator = new Validator(getResources().getString(R.string.please_enter_value));
            // The comparison is with the literal text "0", shown with the stock-number error
            // message.
            NotEqualValidator zeroValidator = new NotEqualValidator("0", getResources().getString(R.string.err_stocks_number));
            orderValidator.amountSection = new OrderUpperLimitRule(getResources().getString(R.string.err_stocks_limits_for_free_price), orderValidator.titleText, orderValidator.subtitleText,
                    seansRef, manualAmountRef, priceRef, countRef);
            orderValidator.noteSection = new OrderAltLimitRule(getResources().getString(R.string.err_stocks_low_limit_for_stock_buy), orderValidator.titleText,
                    seansRef, manualAmountRef, priceRef, countRef);
            orderValidator.totalSection = new OrderAmountLimitRule(getResources().getString(R.string.err_stocks_order_max_share_trading_limit), orderValidator.titleText,
                    seansRef, manualAmountRef, priceRef, countRef);
            // The count field gets the empty-value and zero checks first, followed by the three
            // limit rules that read the other fields.
            orderValidator.errors.add(emptyValidator);
            orderValidator.errors.add(zeroValidator);
            orderValidator.errors.add(orderValidator.amountSection);
            orderValidator.errors.add(orderValidator.noteSection);
            orderValidator.errors.add(orderValidator.totalSection);
            // This is the same list object as orderValidator.errors. addAll copies its entries
            // onto the view, so a second populateForm call would add every rule twice.
            ArrayList<Validator> countConditions = orderValidator.errors;
            if (stockCountInput.validators == null) {
                stockCountInput.validators = new ArrayList<>();
            }
            stockCountInput.validators.addAll(countConditions);
        }

        // The 9-digit cap allows at most 999,999,999, which still fits in an int. The number input
        // type gives an unsigned integer keyboard.
        stockCountInput.addFilter(new InputLengthFilter(9));
        stockCountInput.setInputType(InputType.TYPE_CLASS_NUMBER);

        // There are three layouts. If afeOrKafeOrder is false and noMarj is true, the seance
        // picker and the manual amount are shown. If afeOrKafeOrder is false and noMarj is false,
        // the seance picker and the price-step picker are shown. If afeOrKafeOrder is true, all
        // three are hidden.
        if (entryOutput.afeOrKafeOrder == false) {
            seansSelector.setVisibility(View.VISIBLE);
            if (entryOutput.noMarj) {
                stockPriceSelector.setVisibility(View.GONE);
                manualStockAmount.setVisibility(View.VISIBLE);
                // The editable price starts at the order's procPrice from the entry response.
                manualStockAmount.setAmount(entryOutput.procPrice);

                /** Manuel tutar */
                this.manualAmountValidator = new BuySellFormGroupOne(stockOrder.procType, stockOrder.orderType);
                WeakReference seansRef = new WeakReference<>(seansSelector);
                WeakReference manualAmountRef = new WeakReference<>(manualStockAmount);
                WeakReference priceRef = new WeakReference<>(stockPriceSelector);
                WeakReference countRef = new WeakReference<>(stockCountInput);
                // A minimum of zero, shown with the empty-amount message.
                MinAmountValidator amountValidator = new MinAmountValidator(BigDecimal.ZERO, getResources().getString(R.string.err_empty_amount));
                // Unlike the other limit rules, the range rule gets no reference to the count
                // field; it only sees the seance and the two price inputs.
                manualAmountValidator.rateSection = new MarketPriceRangeRule(getResources().getString(R.string.err_stocks_order_price_between_limits), seansRef,
                        manualAmountRef, priceRef);
                manualAmountValidator.amountSection = new OrderUpperLimitRule(getResources().getString(R.string.err_stocks_limits_for_free_price), manualAmountValidator.titleText, manualAmountValidator.subtitleText,
                        seansRef, manualAmountRef, priceRef, countRef);
                manualAmountValidator.noteSection = new OrderAltLimitRule(getResources().getString(R.string.err_stocks_low_limit_for_stock_buy), manualAmountValidator.titleText,
                        seansRef, manualAmountRef, priceRef, countRef);
                manualAmountValidator.totalSection = new OrderAmountLimitRule(getResources().getString(R.string.err_stocks_order_max_share_trading_limit), manualAmountValidator.titleText,
                        seansRef, manualAmountRef, priceRef, countRef);
                manualAmountValidator.errors.add(amountValidator);
                manualAmountValidator.errors.add(manualAmountValidator.rateSection);
                manualAmountValidator.errors.add(manualAmountValidator.amountSection);
                manualAmountValidator.errors.add(manualAmountValidator.noteSection);
                manualAmountValidator.errors.add(manualAmountValidator.totalSection);
                ArrayList<Validator> amountConditions = manualAmountValidator.errors;
                if (manualStockAmount.validators == null) {
                    manualStockAmount.validators = new ArrayList<>();
                }
                manualStockAmount.validators.addAll(amountConditions);
                manualStockAmount.setHelperObject(entryOutput);
                // Moves focus from the share count straight to the manual amount, since the
                // price-step picker is hidden in this layout.
                stockCountInput.setNextFocusDownId(manualStockAmount.getId());
                // Each validation of the manual amount also runs validateForm, as a
                // price-step or seance pick does.
                manualStockAmount.setValidateCalled(new ViewWithErrorView.ValidateCalledListener() {

                    @Override
                    public void onValidateCalled() {
                        validateForm();
                    }
                });
            }
            else {
                stockPriceSelector.setVisibility(View.VISIBLE);
                manualStockAmount.setVisibility(View.GONE);
                // The price-step listener in buildPriceStepCombo reads this object back, so it
                // must be set before the user can open the dialog.
                stockPriceSelector.setDataSource(entryOutput);

                this.priceSelectorValidator = new BuySellFormGroupThree(stockOrder.procType, stockOrder.orderType);
                WeakReference seansRef = new WeakReference<>(seansSelector);
                WeakReference manualAmountRef = new WeakReference<>(manualStockAmount);
                WeakReference priceRef = new WeakReference<>(stockPriceSelector);
                WeakReference countRef = new WeakReference<>(stockCountInput);
                priceSelectorValidator.amountSection = new OrderUpperLimitRule(getResources().getString(R.string.err_stocks_limits_for_free_price), priceSelectorValidator.titleText, priceSelectorValidator.subtitleText,
                        seansRef, manualAmountRef, priceRef, countRef);
                priceSelectorValidator.noteSection = new OrderAltLimitRule(getResources().getString(R.string.err_stocks_low_limit_for_stock_buy), priceSelectorValidator.titleText,
                        seansRef, manualAmountRef, priceRef, countRef);
                priceSelectorValidator.totalSection = new OrderAmountLimitRule(getResources().getString(R.string.err_stocks_order_max_share_trading_limit), priceSelectorValidator.titleText,
                        seansRef, manualAmountRef, priceRef, countRef);
                priceSelectorValidator.errors.add(priceSelectorValidator.amountSection);
                priceSelectorValidator.errors.add(priceSelectorValidator.noteSection);
                priceSelectorValidator.errors.add(priceSelectorValidator.totalSection);
                ArrayList<Validator> priceConditions = priceSelectorValidator.errors;
                if (stockPriceSelector.validators == null) {
                    stockPriceSelector.validators = new ArrayList<>();
                }
                stockPriceSelector.validators.addAll(priceConditions);

                stockPriceSelector.setHelperObject(entryOutput);
                // Building the dialog also sets the initial selection on stockPriceSelector, which
                // the rules and onSubmit read from then on.
                final ComboPickerDialog priceStepCombo = buildPriceStepCombo((ArrayList<StockPriceMobileData>)entryOutput.priceStepsList);
                stockPriceSelector.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View v) {
                        clearFocusOnlyComponents(findViewById(R.id.contentLayout));
                        priceStepCombo.show();
                    }
                });
            }
        }
        else {
            // In the hidden layout the price is the value of the first price step flagged as
            // selected. For steps [A unselected, B selected at 10.50], price becomes 10.50. If the
            // list is null or empty, or no step is flagged, procPrice is used.
            BigDecimal price = null;

            if (entryOutput.priceStepsList != null && entryOutput.priceStepsList.size() > 0) {
                for (int i = 0; i < entryOutput.priceStepsList.size(); i++) {
                    if (entryOutput.priceStepsList.get(i).selected == true) {
                        price = entryOutput.priceStepsList.get(i).value;
                        break;
                    }
                }
            }

            if (price == null) {
                price = entryOutput.procPrice;
            }

            // The order type goes into priceTypeFlag. onSubmit does not read this object here,
            // because with both price widgets hidden it sends an empty flag and procPrice.
            String orderType = stockOrder.orderType;

            StockPriceMobileData spmd = new StockPriceMobileData();
            spmd.priceTypeFlag = orderType;
            spmd.value = price;

            stockPriceSelector.setDataObject(spmd);

            stockPriceSelector.setVisibility(View.GONE);
            seansSelector.setVisibility(View.GONE);
            manualStockAmount.setVisibility(View.GONE);
        }

        // Built in every layout, even when the seance picker is hidden, because buildSeanceCombo
        // also sets the initial seance that onSubmit sends as sessionNumber.
        final ComboPickerDialog seanceCombo = buildSeanceCombo(seanceList);
        seansSelector.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                clearFocusOnlyComponents(findViewById(R.id.contentLayout));
                seanceCombo.show();
            }
        });

        // The price and seance rules hold a reference to the count field, so each count change
        // re-runs their validation to refresh those errors.
        stockCountInput.getLegacyEditText().addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // At most one of the two price widgets is visible in any layout, so else-if is
                // enough; in the hidden layout neither branch runs.
                if (stockPriceSelector.getVisibility() == View.VISIBLE) {
                    stockPriceSelector.validate();
                }
                else if (manualStockAmount.getVisibility() == View.VISIBLE) {
                    manualStockAmount.validate();
                }

                if (seansSelector.getVisibility() == View.VISIBLE) {
                    seansSelector.validate();
                }
            }
        });
    }

    @Override
    protected void onSubmit() {

        StockOrdersCorrectConfirmNsdqMobileInput confirmInput = new StockOrdersCorrectConfirmNsdqMobileInput();
        confirmInput.investmentAccount = investmentAccount;

        // Chooses the flag by layout. Both hidden gives an empty flag, the manual amount gives
        // "E", and the price-step picker gives the selected step's own flag.
        if ((manualStockAmount.getVisibility() == View.GONE) && (stockPriceSelector.getVisibility() == View.GONE)) {
            confirmInput.priceTypeFlag = "";
        }
        else if (manualStockAmount.getVisibility() == View.VISIBLE) {
            confirmInput.priceTypeFlag = "E";
        }
        else {
            confirmInput.priceTypeFlag = ((StockPriceMobileData)stockPriceSelector.getDataObject()).priceTypeFlag;
        }

        confirmInput.processType = stockOrder.procType;

        // sessionNumber stays unset when no seance is selected, for example when the list has
        // several entries and none is flagged.
        ComboItemMobileData selectedSeance = (ComboItemMobileData)seansSelector.getDataObject();
        if (selectedSeance != null) {
            confirmInput.sessionNumber = selectedSeance.value;
        }

        // BigDecimal(String) throws NumberFormatException on empty or non-numeric text, so the
        // count field must hold digits by this point.
        confirmInput.shares = new BigDecimal(stockCountInput.getValue());

        confirmInput.stocksDetailMobileOutput = entryOutput.currentStocks.itemValue;
        confirmInput.stocksOrdersOutput = stockOrder.itemValue;

        // The price follows the same three-way split as the flag: procPrice in the hidden layout,
        // and the typed amount in the manual layout.
        if ((manualStockAmount.getVisibility() == View.GONE) && (stockPriceSelector.getVisibility() == View.GONE)) {
            confirmInput.transactionPrice = entryOutput.procPrice;
        }
        else if (manualStockAmount.getVisibility() == View.VISIBLE) {
            confirmInput.transactionPrice = new BigDecimal(manualStockAmount.getValue());
        }
        else {
            String priceTypeFlag = ((StockPriceMobileData)stockPriceSelector.getDataObject()).priceTypeFlag;
            // The flag is trimmed, so "F " also matches; such steps send a price of zero. A step
            // flagged "L" with value 10.50 sends 10.50, and a null flag falls through to the
            // step's value.
            if (priceTypeFlag != null && priceTypeFlag.trim().equals("F")) {
                confirmInput.transactionPrice = BigDecimal.ZERO;
            }
            else {
                confirmInput.transactionPrice = ((StockPriceMobileData)stockPriceSelector.getDataObject()).value;
            }
        }

        // The confirm request goes out with no failure callback; errors are handled by the
        // transaction-confirm behaviour passed last. On success, the output opens the confirmation
        // screen for this row type.
        AccountDetailNavigator nav = new AccountDetailNavigator(new WeakReference<>(this));
        nav.launch(confirmInput, new StocksOrdersCancelOrderConfirmNsdqMobileOutputSpec(),
                new ServiceLauncher.SuccessCallback() {

                    @Override
                    public void onSuccess(BaseOutputBean output) {
                        StocksOrdersCancelOrderConfirmNsdqMobileOutput transactionOutput = (StocksOrdersCancelOrderConfirmNsdqMobileOutput)output;
                        AccountDetailNavigator nav = new AccountDetailNavigator(new WeakReference<>(StockOrderEditNsdqActivity.this));
                        nav.openTransactionConfirm(RowTypeConstants.investmentStocksOrderEditNsdq, transactionOutput);
                    }
                },
                null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
    }

    /**
     * Creates one combo item per price step, in the same order, so combo index i matches
     * priceSteps index i. Every flagged step is marked in the list, but the selector ends on the
     * last flagged step, because each match overwrites it. If no step is flagged, the first step
     * is selected, so three unflagged steps select index 0.
     */
    private ComboPickerDialog buildPriceStepCombo(final ArrayList<StockPriceMobileData> priceSteps) {
        List<ComboItem> comboItemList = new ArrayList<ComboItem>();
        boolean hasSelectedPriceStep = false;

        for (int i = 0; i < priceSteps.size(); i++) {

            ComboItem temp = new ComboItem();

            if (null != priceSteps.get(i).value) {
                // Values are shown in engineering notation, and a null value shows an empty
                // string.
                temp.setDisplayValue(priceSteps.get(i).value.toEngineeringString());
            }
            else {
                temp.setDisplayValue("");
            }
            temp.setDisplayName(priceSteps.get(i).displayName);

            if (priceSteps.get(i).selected) {
                temp.setSelectedItem(true);
                hasSelectedPriceStep = true;
                stockPriceSelector.setDataObject(priceSteps.get(i));
                stockPriceSelector.setSelectedIndex(i);
                stockPriceSelector.setValueText(priceSteps.get(i).displayName);
            }
            else {
                temp.selectedItem = false;
            }
            comboItemList.add(temp);
        }

        if (hasSelectedPriceStep == false && comboItemList.size() > 0) {
            comboItemList.get(0).selectedItem = true;
            stockPriceSelector.setDataObject(priceSteps.get(0));
            stockPriceSelector.setSelectedIndex(0);
            stockPriceSelector.setValueText(priceSteps.get(0).displayName);
        }

        final ComboPickerDialog adapter = new ComboPickerDialog(this, comboItemList);
        adapter.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {

            @Override
            public void onItemSelected(int selectedIndex, Object item) {

                clearFocusOnlyComponents(findViewById(R.id.contentLayout));

                StockOrdersCorrectEntryNsdqMobileOutput stockOrderEntryOutput = (StockOrdersCorrectEntryNsdqMobileOutput)stockPriceSelector.getDataSource();

                // Leaves the selection unchanged when the data source was never set or no item was
                // passed.
                if (stockOrderEntryOutput == null || item == null) {
                    return;
                }

                StockPriceMobileData selectedPriceStep = null;

                // Matches the picked item to a step by trimmed display name, not by index, and the
                // first match wins. If no name matches, nothing changes and validateForm is not
                // called.
                for (int i = 0; i < stockOrderEntryOutput.priceStepsList.size(); i++) {
                    if (((ComboItem)item).displayName.trim().equals(stockOrderEntryOutput.priceStepsList.get(i).displayName.trim())) {
                        selectedPriceStep = stockOrderEntryOutput.priceStepsList.get(i);
                        break;
                    }
                }

                if (selectedPriceStep != null) {
                    stockPriceSelector.setDataObject(selectedPriceStep);
                    stockPriceSelector.setSelectedIndex(selectedIndex);
                    stockPriceSelector.setValueText(selectedPriceStep.displayName);
                    // Re-runs form validation because the limit rules on the other fields read the
                    // price that was just picked.
                    validateForm();
                }
            }
        });

        return adapter;
    }

    private ComboPickerDialog buildSeanceCombo(final ArrayList<ComboItemMobileData> seanceCombo) {
        List<ComboItem> comboItemList = new ArrayList<ComboItem>();

        // A single seance is marked selected in the shared list, so it is preselected without
        // opening the dialog and onSubmit always gets a sessionNumber.
        if (seanceCombo.size() == 1) {
            seanceCombo.get(0).selected = true;
        }

        for (int i = 0; i < seanceCombo.size(); i++) {
            ComboItem temp = new ComboItem();
            temp.setDisplayValue(seanceCombo.get(i).value.toEngineeringString());
            temp.setDisplayName(seanceCombo.get(i).displayName);

            // Each flagged entry overwrites the selector, so the last flagged seance is the one
            // shown and submitted.
            if (seanceCombo.get(i).selected) {
                seansSelector.setValueText(seanceCombo.get(i).displayName);
                seansSelector.setDataObject(seanceCombo.get(i));
                seansSelector.setSelectedIndex(i);
                temp.selectedItem = true;
            }
            comboItemList.add(temp);
        }

        final ComboPickerDialog adapter = new ComboPickerDialog(this, comboItemList);
        adapter.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {

            @Override
            public void onItemSelected(int selectedIndex, Object item) {

                clearFocusOnlyComponents(findViewById(R.id.contentLayout));

                // Reads back the entry response that populateForm set as the data source and
                // returns early if it is missing.
                StockOrdersCorrectEntryNsdqMobileOutput stockOrderEntryOutput = (StockOrdersCorrectEntryNsdqMobileOutput)seansSelector.getDataSource();

                if (stockOrderEntryOutput == null) {
                    return;
                }

                ComboItemMobileData seans = null;

                // Matches the picked item by trimmed display name against the entry response's
                // seance list, and the first match wins.
                for (int i = 0; i < stockOrderEntryOutput.seanceList.size(); i++) {
                    if (((ComboItem)item).displayName.trim().equals(stockOrderEntryOutput.seanceList.get(i).displayName.trim())) {
                        seans = stockOrderEntryOutput.seanceList.get(i);
                        break;
                    }
                }
                seansSelector.setValueText(seans.displayName);
                seansSelector.setDataObject(seans);
                seansSelector.setSelectedIndex(selectedIndex);
                // Re-validates after a new seance is set, as the price-step listener does, so
                // rules that read the seance refresh their errors.
                validateForm();
            }
        });
        return adapter;
    }

}
