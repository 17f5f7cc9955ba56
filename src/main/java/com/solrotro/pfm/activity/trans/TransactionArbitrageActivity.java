/*
 * Drives a currency arbitrage entry screen where the user picks a currency pair, a source and a
 * target account and an amount, then submits it for confirmation. The amount is entered either as
 * the amount to sell or the amount to buy, and amountMode records which one, so it decides the
 * currency shown on the amount field, the amount type sent on submit and which validators are
 * built. validateForm attaches balance, minimum, gold and USD limit validators to the fields only
 * for the length of one check, and clears them on every exit once any have been added. Picking a
 * pair (returned through onActivityResult) reloads both account lists from the service and
 * relabels the direction choice.
 */
package com.solrotro.pfm.activity.trans;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.beans.CommissionAccountSelectionInfo;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.android.widget.AmountView;
import com.solrotro.android.widget.RadioButtonView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.android.widget.ViewWithErrorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.investments.arbitrage.ArbitrageConfirmInput;
import com.solrotro.pfm.input.investments.arbitrage.ArbitrageFillAccountsInput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.investments.arbitrage.ArbitrageConfirmMobileOutput;
import com.solrotro.pfm.output.investments.arbitrage.ArbitrageEntryMobileOutput;
import com.solrotro.pfm.output.investments.arbitrage.ArbitragePariteMobileOutputData;
import com.solrotro.pfm.viewholder.CustomSelectionListAdapterHolder;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import app.core.ActivityHelper;
import core.ArbitrageConfirmService;
import app.core.ArbitrageContext;
import app.core.ArbitrageExtras;
import app.core.ArbitrageSnapshot;
import app.core.CardSelectionKeys;
import app.core.DecimalCalculator;
import app.core.EmptyStateModel;
import app.core.EqualToValidator;
import app.core.EventListener;
import app.core.ExchangeConstants;
import app.core.IntValued;
import app.core.NoDataViews;
import app.core.NumberFormatter;
import app.core.NumericBoundValidator;
import app.core.RowTypeConstants;
import core.NavigationTarget;
import app.core.SessionManager;
import app.core.SessionStore;
import app.core.AccountDetailNavigator;
import app.core.ValueRangeValidator;

/**
 * Receives account selection events through onEvent so the amount field's currency follows the
 * current pair and direction.
 */
public class TransactionArbitrageActivity extends BaseTransactionEntryActivity implements EventListener {

    AccountSelectorView fromAccountSelector;
    AccountSelectorView toAccountSelector;
    SelectorView paritySelector;
    /**
     * Entry data for the screen: pair options, account lists, no-account flags and the limit
     * tables read during validation. Set by applySavedData and partly replaced after each pair
     * selection.
     */
    ArbitrageEntryMobileOutput entryOutput = null;
    ViewGroup contentContainer;
    AmountView amountView;
    private RadioButtonView directionRadioView;
    /**
     * Direction codes compared against amountMode and stored as the radio items' display values;
     * "1" means the amount is the amount to buy, "2" the amount to sell.
     */
    private final String buyCode = "1";
    private final String sellCode = "2";
    private final int requestCode = 101;
    /**
     * "-1" matches neither code, so until applySavedData sets sell mode getSelectedCurrency
     * returns "" and validateForm adds no amount rules.
     */
    private String amountMode = "-1";

    @Override
    public final void applySavedData(BaseOutputBean initialData, BaseOutputBean customArgs) {
        // The screen defaults to sell mode, matching the first radio item, which is preselected.
        entryOutput = (ArbitrageEntryMobileOutput) initialData;
        amountMode = sellCode;
    }

    @Override
    public final EmptyStateModel getContentConfig() {
        // The flag is raised only when one of the two foreign currency account lists is reported
        // missing; otherwise the model keeps false and a message id of 0.
        boolean hasData = false;
        int message = 0;
        if (entryOutput.hasNoFromForeignCurrencyAccount) {
            hasData = true;
            // The message resource depends only on whether the current user is flagged corporate.
            // The same choice is repeated for the "to" side.
            message = SessionManager.getInstance().currentUserInfo.corporate?R.string.investment_account_access_bireysel_notification_description:R.string.investment_account_access_kurumsal_notification_description;
        } else if (entryOutput.hasNoToForeignCurrencyAccount) {
            hasData = true;
            message = SessionManager.getInstance().currentUserInfo.corporate?R.string.investment_account_access_bireysel_notification_description:R.string.investment_account_access_kurumsal_notification_description;
        }
        // The icon and the trailing true are fixed, and showAddAccount is set for every result,
        // whether or not an account is missing.
        EmptyStateModel model = new EmptyStateModel(hasData, message, R.drawable.icn_ups, true);
        model.showAddAccount = true;
        return model;
    }

    @Override
    public final IntValued getHowToType() {
        return HowToType.HowToTypeArbitrage;
    }

    @Override
    public final void onBundleReady(Bundle b) {

    }

    @Override
    public final View createContentView() {
        // While contentContainer is still null, View.inflate returns the inflated layout's root,
        // which becomes the container. A non-null container would instead get the layout attached
        // to it and be returned itself.
        contentContainer = (ViewGroup) View.inflate(this, R.layout.transactions_arbitrage_layout, contentContainer);
        paritySelector = contentContainer.findViewById(R.id.arbitrage_parity);
        fromAccountSelector = contentContainer.findViewById(R.id.sell_buy_from_what);
        toAccountSelector = contentContainer.findViewById(R.id.sell_buy_to_what);
        amountView = contentContainer.findViewById(R.id.buy_sell_amountView);
        // The currency label stays hidden until a pair is chosen, and empty amounts are accepted
        // so the untouched form shows no error. validateForm turns empty amounts off only for the
        // length of a check.
        amountView.currencyView.setVisibility(View.INVISIBLE);
        amountView.setAllowEmpty(true);
        RadioButtonView radioButtonView = contentContainer.findViewById(R.id.radioButtonView);
        directionRadioView = radioButtonView;
        radioButtonView.setDataObject(createRadioItems());

        directionRadioView.setOnCheckChangedListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // A button tagged radio0 switches to sell mode and any other tag switches to buy
                // mode. The two branches differ only in the mode they set.
                View radioButton = radioGroup.findViewById(i);
                String tag = (String) radioButton.getTag();

                if (tag.equalsIgnoreCase("radio0")) {
                    amountMode = sellCode;
                    // The entered amount is cleared because its currency changes with the mode.
                    // For example, with a pair whose currency1 is ALT and currency2 is USD, sell
                    // mode shows USD and buy mode shows ALT.
                    amountView.clearAmount();
                    // With no pair selected getSelectedCurrency returns "", so the currency label
                    // is hidden rather than set to an empty code.
                    if ("".equals(getSelectedCurrency())) {
                        amountView.currencyView.setVisibility(View.INVISIBLE);
                    } else {
                        amountView.setCurrency(getSelectedCurrency());
                    }
                } else {
                    amountMode = buyCode;
                    amountView.clearAmount();
                    if ("".equals(getSelectedCurrency())) {
                        amountView.currencyView.setVisibility(View.INVISIBLE);
                    } else {
                        amountView.setCurrency(getSelectedCurrency());
                    }
                }


            }
        });


        // The pair options from the entry data feed both the selector itself and the list model
        // handed to the shared selection page.
        paritySelector.setDataSource(entryOutput.pariteOptionList);
        BaseRecyclerViewAdapter.ListContainerModel model = new BaseRecyclerViewAdapter.ListContainerModel(false, "", entryOutput.pariteOptionList, "");

        ActivityHelper.populateSelector(this, paritySelector, RowTypeConstants.arbitrage, CustomSelectionListAdapterHolder.CustomSelectionTypeEnum.CustomSelectionArbitrageType.getValue(),
                model, "cs//common//pariteSelection");


        fromAccountSelector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Touching either account selector before a pair is chosen runs the pair
                // selector's validation instead, so its error is shown first. The account lists
                // are only filled once a pair is picked.
                if (null == paritySelector.getDataObject()) {
                    paritySelector.validate();
                }
            }
        });

        toAccountSelector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null == paritySelector.getDataObject()) {
                    paritySelector.validate();
                }
            }
        });
        return contentContainer;
    }

    @Override
    protected final void onSubmit() {
        // The base submit runs before the input is built. The casts below assume both account
        // selectors hold a TransAccountMobileOutput.
        super.onSubmit();
        ArbitrageConfirmInput input = new ArbitrageConfirmInput();
        input.givenAccount = ((TransAccountMobileOutput) fromAccountSelector.getDataObject()).itemValue;
        input.takenAccount = ((TransAccountMobileOutput) toAccountSelector.getDataObject()).itemValue;


        // The amount type letter tells the service which side the amount is on. "B" fills
        // currencyToBuyAmount and anything else, including the initial "-1" mode, fills
        // currencyToSellAmount with "S".
        if (amountMode.equals(buyCode)) {
            input.amountType = "B";
            input.currencyToBuyAmount = amountView.getAmount();
        } else {
            input.amountType = "S";
            input.currencyToSellAmount = amountView.getAmount();
        }
        new AccountDetailNavigator(new WeakReference<>(this)).launch(input, new ArbitrageConfirmService(), new ServiceLauncher.SuccessCallback() {
            @Override
            public void onSuccess(BaseOutputBean bean) {
                ArbitrageConfirmMobileOutput output = (ArbitrageConfirmMobileOutput) bean;
                // When the response asks for the commission page, the commission account screen is
                // opened with the amount, the source account and its currency, and the commission
                // figures from the response. Otherwise the response goes straight to the shared
                // transaction confirmation page.
                if (output.cyprusCommissionPage) {
                    CommissionAccountSelectionInfo info = new CommissionAccountSelectionInfo(RowTypeConstants.arbitrage, singleAccountCreditUsed,
                            amountView.getAmount(), ((TransAccountMobileOutput) fromAccountSelector.getDataObject()).itemValue, ((TransAccountMobileOutput) fromAccountSelector.getDataObject()).currency);



                    info.commissionAmount = output.commAmount;
                    info.commissionAccounts = output.cyprusAccounts;
                    info.accountComponentTitle = getResources().getString(R.string.remittance_fund_transfer);
                    AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference<>(TransactionArbitrageActivity.this));
                    // The request code is looked up from the same route string that is being
                    // opened.
                    launcher.navigateToPage("cs//common/commission", info, null, NavigationTarget.findRequestCode("cs//common/commission"));
                } else {
                    AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference<>(TransactionArbitrageActivity.this));
                    launcher.openTransactionConfirm(RowTypeConstants.arbitrage, output);
                }
            }
        },
                null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
    }

    @Override
    public final boolean validateForm() {
        boolean valid = true;
        // Empty amounts are rejected only while this check runs. Each path that follows sets this
        // back to true before returning, so the form stays lenient between submissions.
        amountView.setAllowEmpty(false);
        ViewWithErrorView firstInvalidView = null;

        // The pair is checked first because every later rule reads its rate and currencies. On
        // failure this returns before any validator is attached, so only the empty-amount flag
        // needs restoring.
        if (!paritySelector.validate()) {
            paritySelector.focusView();
            amountView.setAllowEmpty(true);
            return false;
        }

        // Validators from any earlier run are dropped before new ones are attached, so rules built
        // from an older pair or amount cannot linger.
        fromAccountSelector.clearValidators();
        toAccountSelector.clearValidators();
        amountView.clearValidators();
        // Each account selector is checked against the value of the other one, with the
        // same-accounts message on both, so the error can show on whichever side is validated.
        EqualToValidator fromSameAccount = new EqualToValidator(toAccountSelector.getValue(), getResources().getString(R.string.err_same_accounts));
        if (fromAccountSelector.validators == null) {
            fromAccountSelector.validators = new ArrayList<>();
        }
        fromAccountSelector.validators.add(fromSameAccount);
        EqualToValidator toSameAccount = new EqualToValidator(fromAccountSelector.getValue(), getResources().getString(R.string.err_same_accounts));
        if (toAccountSelector.validators == null) {
            toAccountSelector.validators = new ArrayList<>();
        }
        toAccountSelector.validators.add(toSameAccount);


        // Both selectors are validated before the results are combined, so each one displays its
        // own result. The "from" side wins the focus when both fail.
        boolean fromValid = fromAccountSelector.validate();
        boolean toValid = toAccountSelector.validate();
        amountView.validate();
        if (!fromValid) {
            firstInvalidView = fromAccountSelector;
        } else if (!toValid) {
            firstInvalidView = toAccountSelector;
        }
        valid &= (fromValid & toValid);
        // An account failure returns here before any amount rule is built. This means the amount
        // checks further down run only with two valid accounts.
        if (!valid) {
            firstInvalidView.focusView();

            fromAccountSelector.clearValidators();
            toAccountSelector.clearValidators();
            amountView.clearValidators();
            amountView.setAllowEmpty(true);
            return false;
        }
        // A first amount check runs with only the field's own rules, which now reject empty input.
        // It must pass before the amount text is parsed into a BigDecimal below.
        valid &= amountView.validate();


        if (!valid) {
            // prefer the account error over the amount error
            if (firstInvalidView != null) {
                firstInvalidView.focusView();
            } else {
                amountView.focusView();
            }

            fromAccountSelector.clearValidators();
            toAccountSelector.clearValidators();
            amountView.clearValidators();
            amountView.setAllowEmpty(true);
            return valid;
        }


        fromAccountSelector.clearValidators();
        toAccountSelector.clearValidators();
        amountView.clearValidators();
        // Sell mode: the entered amount is in the pair's currency2, as getSelectedCurrency shows,
        // and the converted amount is in currency1.
        if (amountMode.equals(sellCode)) {
            ArbitrageSnapshot contextSell = new ArbitrageSnapshot(ExchangeConstants.SELL_CODE, new BigDecimal(amountView.getValue()), entryOutput, (ArbitragePariteMobileOutputData) paritySelector.getDataObject(), (TransAccountMobileOutput) fromAccountSelector.getDataObject(), (TransAccountMobileOutput) toAccountSelector.getDataObject());

            // Without a pair no rules are built, and the addAll below adds the snapshot's
            // conditions unchanged.
            if (null != contextSell.parite) {
                BigDecimal amount = (BigDecimal) contextSell.amount;

                // The entered amount must lie between 0 and the source account's available
                // balance, since in sell mode it is the amount leaving that account.
                ValueRangeValidator amountInAvailableBalance = new ValueRangeValidator(new BigDecimal(0), contextSell.account.availableBalance, amount, getResources().getString(R.string.err_invalid_balance), getResources().getString(R.string.err_invalid_balance));
                contextSell.conditions.add(amountInAvailableBalance);


                BigDecimal buyAmount = null;
                BigDecimal sellAmount = (BigDecimal) contextSell.amount;

                String label = contextSell.label;
                ArbitragePariteMobileOutputData parite = contextSell.parite;


                // The counter-amount is converted with the pair's rate, and multDivide picks
                // between multiplying and dividing. Which formula runs depends on the snapshot's
                // label, not on amountMode.
                if (label.equals(ExchangeConstants.BUY_CODE)) {
                    buyAmount = DecimalCalculator.multiplyOrDivide(parite.multDivide, (BigDecimal) sellAmount, parite.rate);
                } else if (label.equals(ExchangeConstants.SELL_CODE)) {
                    buyAmount = DecimalCalculator.divideOrMultiply(parite.multDivide, (BigDecimal) sellAmount, parite.rate);
                }


                String unit = String.format(getResources().getString(R.string.err_entered_amount_min_condition_fail_sell), contextSell.parite.currency1);
                // The minimum is 1 unit, or 0.01 when currency1 is ALT. That one floor is then
                // applied to both the converted amount and the entered amount.
                BigDecimal baseAmount = new BigDecimal(1);
                if (contextSell.parite.currency1.equals("ALT")) {
                    baseAmount = new BigDecimal("0.01");
                }
                NumericBoundValidator buyAmountBound = new NumericBoundValidator(baseAmount, buyAmount, unit);
                contextSell.conditions.add(buyAmountBound);

                unit = String.format(getResources().getString(R.string.err_entered_amount_min_condition_fail_sell), contextSell.parite.currency2);
                NumericBoundValidator sellAmountBound = new NumericBoundValidator(baseAmount, contextSell.amount, unit);
                contextSell.conditions.add(sellAmountBound);

                // Gold limits apply when either side of the pair is ALT. The checked amount is
                // converted into ALT only when currency1 is ALT; otherwise it is the entered
                // amount, which is already ALT when currency2 is ALT.
                if (contextSell.parite.currency1.equals("ALT") || contextSell.parite.currency2.equals("ALT")) {

                    BigDecimal sellAmount2 = (BigDecimal) contextSell.amount;
                    BigDecimal checkedAmount = sellAmount2;

                    String label2 = contextSell.label;
                    ArbitragePariteMobileOutputData parite2 = contextSell.parite;


                    if (label2.equals(ExchangeConstants.SELL_CODE)) {
                        if (parite2.currency1.equals("ALT")) {

                            checkedAmount = DecimalCalculator.divideOrMultiply(parite2.multDivide, (BigDecimal) sellAmount2, parite2.rate);
                        } else if (parite2.currency2.equals("ALT")) {
                            checkedAmount = sellAmount2;
                        }
                    }


                    String minMaxErrorMessage = String.format(getResources().getString(R.string.err_amount_gold_min_max_interval1), NumberFormatter.format(contextSell.entry.goldLimits.minLimit, "###,###,###,###,##0.00") + " ALT", NumberFormatter.format(contextSell.entry.goldLimits.maxLimit, "###,###,###,###,##0.00") + " ALT");


                    ValueRangeValidator altValidator = new ValueRangeValidator(contextSell.entry.goldLimits.minLimit, contextSell.entry.goldLimits.maxLimit, checkedAmount, minMaxErrorMessage, minMaxErrorMessage);
                    contextSell.conditions.add(altValidator);

                }

                // The USD limits compare an amount in USD when currency1 is USD, by converting the
                // entered amount with the rate. In every other case, including pairs without USD,
                // the entered amount is compared as entered.
                BigDecimal checkedAmount = (BigDecimal) contextSell.amount;
                BigDecimal sellAmount3 = (BigDecimal) contextSell.amount;
                String label3 = contextSell.label;
                ArbitragePariteMobileOutputData parite3 = contextSell.parite;


                if (label3.equals(ExchangeConstants.SELL_CODE)) {

                    if (parite3.currency1.equals("USD")) {

                        checkedAmount = DecimalCalculator.divideOrMultiply(parite3.multDivide, (BigDecimal) sellAmount3, parite3.rate);
                    }

                }


                // The bounds are formatted with two decimals and a literal " USD" suffix for the
                // messages. The same three limits are then used as ranges: base to top, 0 to the
                // usable limit, and 0 to the daily limit.
                String minMaxErrorMessage = String.format(getResources().getString(R.string.err_amount_min_max_interval1), NumberFormatter.format(contextSell.entry.limits.baseLimit, "###,###,###,###,##0.00") + " USD", NumberFormatter.format(contextSell.entry.limits.topLimit, "###,###,###,###,##0.00") + " USD");
                String dailyLimitErrorMessage = String.format(getResources().getString(R.string.err_reached_daily_limit), NumberFormatter.format(contextSell.entry.limits.dailyLimit, "###,###,###,###,##0.00") + " USD");
                String usableBalanceErrorMessage = String.format(getResources().getString(R.string.err_reached_usable_limit), NumberFormatter.format(contextSell.entry.limits.usableLimit, "###,###,###,###,##0.00") + " USD");
                ValueRangeValidator minMaxRange = new ValueRangeValidator(contextSell.entry.limits.baseLimit, contextSell.entry.limits.topLimit, checkedAmount, minMaxErrorMessage, minMaxErrorMessage);

                ValueRangeValidator amountInUsableBalance = new ValueRangeValidator(new BigDecimal(0), contextSell.entry.limits.usableLimit, checkedAmount, usableBalanceErrorMessage, usableBalanceErrorMessage);
                ValueRangeValidator amountInDailyLimit = new ValueRangeValidator(new BigDecimal(0), contextSell.entry.limits.dailyLimit, checkedAmount, dailyLimitErrorMessage, dailyLimitErrorMessage);

                contextSell.conditions.add(minMaxRange);
                contextSell.conditions.add(amountInUsableBalance);
                contextSell.conditions.add(amountInDailyLimit);
            }
            if (amountView.validators == null) {
                amountView.validators = new ArrayList<>();
            }
            // The conditions built for this check are added to the amount field and removed again
            // at whichever return follows.
            amountView.validators.addAll(contextSell.conditions);
        } else if (amountMode.equals(buyCode)) {

            // Buy mode mirrors sell mode with the currencies swapped: the entered amount is in
            // currency1 and the converted amount is in currency2.
            ArbitrageContext contextBuy = new ArbitrageContext(ExchangeConstants.BUY_CODE, new BigDecimal(amountView.getValue()), entryOutput, (ArbitragePariteMobileOutputData) paritySelector.getDataObject(), (TransAccountMobileOutput) fromAccountSelector.getDataObject(), (TransAccountMobileOutput) toAccountSelector.getDataObject());
            if (null != contextBuy.parite) {

                BigDecimal sellAmountAvailableBalance = null;

                BigDecimal sellAmount5 = (BigDecimal) contextBuy.amount;


                String balanceLabel = contextBuy.label;
                ArbitragePariteMobileOutputData balanceParite = contextBuy.parite;


                // The balance check compares the converted amount, the amount that leaves the
                // source account, against its available balance. This needs the BUY label; any
                // other label leaves the value null.
                if (balanceLabel.equals(ExchangeConstants.BUY_CODE)) {
                    sellAmountAvailableBalance = DecimalCalculator.multiplyOrDivide(balanceParite.multDivide, (BigDecimal) sellAmount5, balanceParite.rate);
                }


                ValueRangeValidator amountInSellAccount = new ValueRangeValidator(new BigDecimal(0), contextBuy.account.availableBalance, sellAmountAvailableBalance, getResources().getString(R.string.err_invalid_balance), getResources().getString(R.string.err_invalid_balance));
                contextBuy.conditions.add(amountInSellAccount);


                BigDecimal buyAmount = null;
                BigDecimal sellAmount = (BigDecimal) contextBuy.amount;

                String label = contextBuy.label;
                ArbitragePariteMobileOutputData parite = contextBuy.parite;


                if (label.equals(ExchangeConstants.BUY_CODE)) {
                    buyAmount = DecimalCalculator.multiplyOrDivide(parite.multDivide, (BigDecimal) sellAmount, parite.rate);
                } else if (label.equals(ExchangeConstants.SELL_CODE)) {
                    buyAmount = DecimalCalculator.divideOrMultiply(parite.multDivide, (BigDecimal) sellAmount, parite.rate);
                }


                String unit = String.format(getResources().getString(R.string.err_entered_amount_min_condition_fail_sell), contextBuy.parite.currency2);
                // The minimum is 1, or 0.01 when currency2 is ALT, which here is the converted
                // side. It is applied to both the converted amount and the entered amount.
                BigDecimal baseAmount = new BigDecimal(1);
                if (contextBuy.parite.currency2.equals("ALT")) {
                    baseAmount = new BigDecimal("0.01");
                }
                NumericBoundValidator buyAmountBound = new NumericBoundValidator(baseAmount, buyAmount, unit);
                contextBuy.conditions.add(buyAmountBound);


                unit = String.format(getResources().getString(R.string.err_entered_amount_min_condition_fail_sell), contextBuy.parite.currency1);
                NumericBoundValidator sellAmountBound = new NumericBoundValidator(baseAmount, contextBuy.amount, unit);
                contextBuy.conditions.add(sellAmountBound);

                if (contextBuy.parite.currency1.equals("ALT") || contextBuy.parite.currency2.equals("ALT")) {

                    // This starts as null and is set only under the BUY label. It becomes the
                    // converted amount when currency2 is ALT, or the entered amount when currency1
                    // is ALT.
                    BigDecimal checkedAmount = null;
                    BigDecimal sellAmount2 = (BigDecimal) contextBuy.amount;

                    String label2 = contextBuy.label;
                    ArbitragePariteMobileOutputData parite2 = contextBuy.parite;


                    if (label2.equals(ExchangeConstants.BUY_CODE)) {
                        if (parite2.currency2.equals("ALT")) {

                            checkedAmount = DecimalCalculator.multiplyOrDivide(parite2.multDivide, (BigDecimal) sellAmount2, parite2.rate);
                        } else if (parite2.currency1.equals("ALT")) {
                            checkedAmount = sellAmount2;
                        }
                    }


                    String minMaxErrorMessage = String.format(getResources().getString(R.string.err_amount_gold_min_max_interval1), NumberFormatter.format(contextBuy.entry.goldLimits.minLimit, "###,###,###,###,##0.00") + " ALT", NumberFormatter.format(contextBuy.entry.goldLimits.maxLimit, "###,###,###,###,##0.00") + " ALT");
                    ValueRangeValidator altValidator = new ValueRangeValidator(contextBuy.entry.goldLimits.minLimit, contextBuy.entry.goldLimits.maxLimit, checkedAmount, minMaxErrorMessage, minMaxErrorMessage);
                    contextBuy.conditions.add(altValidator);


                }


                BigDecimal checkedAmount = (BigDecimal) contextBuy.amount;
                BigDecimal sellAmount3 = (BigDecimal) contextBuy.amount;
                String label3 = contextBuy.label;
                ArbitragePariteMobileOutputData parite3 = contextBuy.parite;


                // The USD limits use the converted amount when currency2 is USD; otherwise the
                // entered amount is compared as entered.
                if (label3.equals(ExchangeConstants.BUY_CODE)) {

                    if (parite3.currency2.equals("USD")) {

                        checkedAmount = DecimalCalculator.multiplyOrDivide(parite3.multDivide, (BigDecimal) sellAmount3, parite3.rate);
                    }

                }


                String minMaxErrorMessage = String.format(getResources().getString(R.string.err_amount_min_max_interval1), NumberFormatter.format(contextBuy.entry.limits.baseLimit, "###,###,###,###,##0.00") + " USD", NumberFormatter.format(contextBuy.entry.limits.topLimit, "###,###,###,###,##0.00") + " USD");
                String dailyLimitErrorMessage = String.format(getResources().getString(R.string.err_reached_daily_limit), NumberFormatter.format(contextBuy.entry.limits.dailyLimit, "###,###,###,###,##0.00") + " USD");
                String usableBalanceErrorMessage = String.format(getResources().getString(R.string.err_reached_usable_limit), NumberFormatter.format(contextBuy.entry.limits.usableLimit, "###,###,###,###,##0.00") + " USD");
                ValueRangeValidator minMaxRange = new ValueRangeValidator(contextBuy.entry.limits.baseLimit, contextBuy.entry.limits.topLimit, checkedAmount, minMaxErrorMessage, minMaxErrorMessage);

                ValueRangeValidator amountInUsableBalance = new ValueRangeValidator(new BigDecimal(0), contextBuy.entry.limits.usableLimit, checkedAmount, usableBalanceErrorMessage, usableBalanceErrorMessage);
                ValueRangeValidator amountInDailyLimit = new ValueRangeValidator(new BigDecimal(0), contextBuy.entry.limits.dailyLimit, checkedAmount, dailyLimitErrorMessage, dailyLimitErrorMessage);


                contextBuy.conditions.add(minMaxRange);
                contextBuy.conditions.add(amountInUsableBalance);
                contextBuy.conditions.add(amountInDailyLimit);
            }
            if (amountView.validators == null) {
                amountView.validators = new ArrayList<>();
            }
            amountView.validators.addAll(contextBuy.conditions);
        }
        // The second amount check runs all the rules just attached. Any account error has already
        // returned, so in practice the focus lands on the amount field.
        valid &= amountView.validate();
        if (!valid) {
            if (firstInvalidView == null)
                firstInvalidView = amountView;
            firstInvalidView.focusView();

            fromAccountSelector.clearValidators();
            toAccountSelector.clearValidators();
            amountView.clearValidators();
            amountView.setAllowEmpty(true);
            return valid;
        }

        // On success the temporary validators are removed and empty amounts are allowed again, the
        // same as on every failure path after the pair check.
        fromAccountSelector.clearValidators();
        toAccountSelector.clearValidators();
        amountView.clearValidators();
        amountView.setAllowEmpty(true);
        return true;
    }

    @Override
    public final void onEvent(AccountSelectorView source, Object from, int fromIndex, Object to, List<Integer> toIndices) {
        // A change on either account selector refreshes the amount currency. The currency comes
        // from the pair and the mode, not from the account that changed.
        if (fromAccountSelector.getId() == source.getId()) {
            amountView.setCurrency(getSelectedCurrency());
        } else if (toAccountSelector.getId() == source.getId()) {
            amountView.setCurrency(getSelectedCurrency());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 14 is handled, and it clears any amount error.
        // The pair selection itself is read from SessionStore under the card selection keys, not
        // from the Intent.
        if (resultCode == RESULT_OK && requestCode == 14) {


            ArbitragePariteMobileOutputData selectedItem = (ArbitragePariteMobileOutputData) SessionStore.get(CardSelectionKeys.SELECTED_ITEM);
            int selectedIndex = (int) SessionStore.get(CardSelectionKeys.SELECTED_INDEX);
            Object selectedDatasource = SessionStore.get(CardSelectionKeys.SELECTED_CONTAINER);

            // The selector is updated only when both the item and its data source were stored. The
            // item is marked selected, and the shown text joins its display name and value with "
            // - ".
            if (selectedItem != null && selectedDatasource != null) {
                selectedItem.selectedItem = true;
                paritySelector.setDataSource(selectedDatasource);
                paritySelector.setDataObject(selectedItem);
                paritySelector.setSelectedIndex(selectedIndex);
                paritySelector.setValueText(selectedItem.displayName + " - " + selectedItem.displayValue);

                // Accounts chosen for the previous pair are cleared before the new lists are
                // requested, because the lists depend on the pair's currencies.
                fromAccountSelector.clear();
                toAccountSelector.clear();

                // For the account request, currency1 of the pair is the currency to buy and
                // currency2 the currency to sell.
                ArbitrageFillAccountsInput paritySelectionInput = new ArbitrageFillAccountsInput();
                paritySelectionInput.currencyCodeToBuy = selectedItem.currency1;
                paritySelectionInput.currencyCodeToSell = selectedItem.currency2;

                final ServiceLauncher launcher = new ServiceLauncher(new WeakReference<>(this));
                launcher.launch(paritySelectionInput, new ArbitrageExtras(), new ServiceLauncher.SuccessCallback() {
                    @Override
                    public void onSuccess(BaseOutputBean output) {
                        ArbitrageEntryMobileOutput response = (ArbitrageEntryMobileOutput) output;
                        // The new account lists are written into the existing entry data, so later
                        // empty-state checks and validation read them.
                        entryOutput.setFromForeignCurrencyAccounts(response.fromForeignCurrencyAccounts);
                        entryOutput.toForeignCurrencyAccounts = response.toForeignCurrencyAccounts;

                        // If either side has no account, the whole form is replaced with a no-data
                        // view. The selectors are still refilled afterwards.
                        if (null == entryOutput || entryOutput.hasNoFromForeignCurrencyAccount || entryOutput.hasNoToForeignCurrencyAccount) {
                            contentContainer.removeAllViews();
                            View v = NoDataViews.createNoData(TransactionArbitrageActivity.this, R.drawable.icn_ups, 2131101608);
                            contentContainer.addView(v);
                        }

                        fromAccountSelector.clearState();
                        // Both selectors are reset and refilled from the new lists with the
                        // account card converter turned on.
                        fromAccountSelector.useAccountCardConverter = true;
                        fromAccountSelector.setAccountCardContainer(entryOutput.fromForeignCurrencyAccounts, RowTypeConstants.arbitrage);

                        toAccountSelector.clearState();
                        toAccountSelector.useAccountCardConverter = true;
                        toAccountSelector.setAccountCardContainer(entryOutput.toForeignCurrencyAccounts, RowTypeConstants.arbitrage);
                    }
                }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                // The amount currency is set from the newly stored pair, without waiting for the
                // account request to return.
                amountView.setCurrency(getSelectedCurrency());

                String currency1 = ((ArbitragePariteMobileOutputData) paritySelector.getDataObject()).currency1;
                String currency2 = ((ArbitragePariteMobileOutputData) paritySelector.getDataObject()).currency2;

                // The direction labels change when one side of the pair is ALT. The first item
                // always carries sellCode and is preselected, and the second carries buyCode.
                if (currency1.equals("ALT")) {

                    directionRadioView.setDataObject(createRadioItems(getResources().getString(R.string.arbitrage_bozdur_sell),
                            getResources().getString(2131100340), sellCode, buyCode));
                } else if (currency2.equals("ALT")) {

                    directionRadioView.setDataObject(createRadioItems(getResources().getString(2131100342),
                            getResources().getString(R.string.arbitrage_bozdur_buy), sellCode, buyCode));
                } else {

                    directionRadioView.setDataObject(createRadioItems());
                }
                // The amount is cleared because the pair, and with it the amount currency, has
                // changed.
                amountView.clearAmount();
            }
            amountView.hideError();
        }
    }

    /**
     * Default direction choices: sell first and preselected, so it agrees with the sell mode set
     * in applySavedData, then buy.
     */
    private ArrayList<ComboItem> createRadioItems() {
        ArrayList<ComboItem> list = new ArrayList<>();
        ComboItem comboItem = new ComboItem();
        comboItem.setDisplayName(getResources().getString(R.string.arbitrage_bozdur_sell));
        comboItem.setDisplayValue(sellCode);
        comboItem.setSelectedItem(true);
        list.add(comboItem);
        ComboItem comboItem2 = new ComboItem();
        comboItem2.setDisplayName(getResources().getString(R.string.arbitrage_bozdur_buy));
        comboItem2.setDisplayValue(buyCode);
        list.add(comboItem2);
        return list;
    }

    /**
     * Same two-item layout with caller-supplied labels and values; the first item is always the
     * one preselected.
     */
    private ArrayList<ComboItem> createRadioItems(String name1, String name2, String value1, String value2) {
        ArrayList<ComboItem> list = new ArrayList<>();
        ComboItem comboItem = new ComboItem();
        comboItem.setDisplayName(name1);
        comboItem.setDisplayValue(value1);
        comboItem.setSelectedItem(true);
        list.add(comboItem);
        ComboItem comboItem2 = new ComboItem();
        comboItem2.setDisplayName(name2);
        comboItem2.setDisplayValue(value2);
        list.add(comboItem2);
        return list;
    }

    /**
     * Returns the currency of the entered amount: currency1 in buy mode, currency2 in sell mode.
     * It returns "" when no pair is chosen or while the mode is still "-1". For example, with the
     * pair ALT and USD in sell mode it returns "USD".
     */
    private String getSelectedCurrency() {
        String currency = "";

        if (paritySelector.getDataObject() != null) {
            if (amountMode.equals(buyCode)) {
                currency = ((ArbitragePariteMobileOutputData) paritySelector.getDataObject()).currency1;
            } else if (amountMode.equals(sellCode)) {
                currency = ((ArbitragePariteMobileOutputData) paritySelector.getDataObject()).currency2;
            }
        }
        return currency;
    }
}
