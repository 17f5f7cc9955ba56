/*
 * Builds the filter form for listing currency buy and sell transactions: a date range, a currency
 * pair, a transaction type and an account. applySavedData stores the server output, and
 * createContentView fills every widget from it and wires the helper listener classes. Picking a
 * pair reloads the accounts, and a change of account, whether picked or reloaded, relabels the buy
 * and sell options with that account's currency. onSubmit reads all four selections and launches
 * the list service. The fields used by the helper classes are package-private;
 * transactionTypeSelector stays private and is reached through a static accessor.
 */
package com.solrotro.pfm.activity.trans.investments.currencytransactions.buysell.activities;

import app.core.ComboPickerDialog;
import app.core.IntValued;
import android.view.LayoutInflater;
import android.view.View;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.android.widget.DateRangePickerView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.android.widget.ViewWithErrorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.enums.investments.currencytransactions.buysell.activities.ExchangeBuySellActivitiesTransactionType;
import com.solrotro.pfm.input.investments.currencytransactions.buysell.activities.ExchangeBuySellActivitiesListMobileInput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.investments.currencytransactions.buysell.activities.ExchangeBuySellActivitiesEntryMobileOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.core.AccountDetailNavigator;
import app.core.AccountInfoProvider;
import app.core.DateOrderValidator;

public class ExchangeBuySellActivitiesEntryActivity extends BaseTransactionEntryActivity implements AccountInfoProvider {
    /**
     * Package-private so the click listener can show it; its items are re-set whenever the labels
     * are refreshed.
     */
    ComboPickerDialog transactionTypeDialog;
    /**
     * Package-private because the accounts callback clears and refills it after a currency pair
     * change.
     */
    AccountSelectorView accountSelector;
    private DateRangePickerView dateRangePicker;
    SelectorView currencyPairSelector;
    private ExchangeBuySellActivitiesEntryMobileOutput output;
    private SelectorView transactionTypeSelector;

    /**
     * Lets the type-selection listener reach the private transactionTypeSelector.
     */
    static SelectorView getTransactionTypeSelector(ExchangeBuySellActivitiesEntryActivity exchangeBuySellActivitiesEntryActivity) {
        return exchangeBuySellActivitiesEntryActivity.transactionTypeSelector;
    }

    /**
     * The order is fixed: index 0 is "all" with an empty value, 1 is buy and 2 is sell.
     * updateTransactionTypeLabels depends on indexes 1 and 2.
     */
    private List<ComboOutputData> transactionTypeOptions;

    @Override
    public final void applySavedData(BaseOutputBean baseOutputBean, BaseOutputBean baseOutputBean1) {
        this.output = (ExchangeBuySellActivitiesEntryMobileOutput) baseOutputBean;
    }

    @Override
    public final View createContentView() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.activity_content_exchange_buy_sell_activities_entry, null);
        this.dateRangePicker = (DateRangePickerView) AppConnectInternal.findViewById(inflate, R.id.exchange_buy_sell_activities_date_range_picker);
        this.currencyPairSelector = (SelectorView) AppConnectInternal.findViewById(inflate, R.id.exchange_buy_sell_activities_currency_pair_selector);
        this.transactionTypeSelector = (SelectorView) AppConnectInternal.findViewById(inflate, R.id.exchange_buy_sell_activities_transaction_type_selector);
        this.accountSelector = (AccountSelectorView) AppConnectInternal.findViewById(inflate, R.id.exchange_buy_sell_activities_account_selector);
        // Both pickers and their start and finish strings start from the dates in the output.
        this.dateRangePicker.setFirstDate(this, this.output.getStartDate());
        this.dateRangePicker.setSecondDate(this, this.output.getEndDate());
        this.dateRangePicker.setStartDateStr(this.output.getStartDate());
        this.dateRangePicker.setFinishDateStr(this.output.getEndDate());
        // Adds a date-order validator that reports the interval error message.
        this.dateRangePicker.validators.add(new DateOrderValidator(getResources().getString(R.string.err_date_range_date_interval_condition)));
        // Both pickers share the same allowed range from the output.
        this.dateRangePicker.setMinDateForFirstPicker(this.output.getMinDate());
        this.dateRangePicker.setMaxDateForFirstPicker(this.output.getMaxDate());
        this.dateRangePicker.setMinDateForSecondPicker(this.output.getMinDate());
        this.dateRangePicker.setMaxDateForSecondPicker(this.output.getMaxDate());
        // Kept as a local; the click listener receives it so it can open it later.
        final ComboPickerDialog exhibitionDialog = new ComboPickerDialog(this, this.output.getCurrencyPairs());
        this.currencyPairSelector.setOnClickListener(new ExchangeBuySellActivitiesEntryActivity$3(this, exhibitionDialog));
        exhibitionDialog.setItemSelectListener(new ExchangeBuySellActivitiesEntryActivity$5(this));
        // The loop does not stop at the first match, so if several pairs are flagged as selected,
        // the last one is shown; if none is, the selector has no data object, which onSubmit
        // reads.
        for (ComboOutputData next : this.output.getCurrencyPairs()) {
            if (next.isSelected()) {
                this.currencyPairSelector.setDataObject(next);
                this.currencyPairSelector.setValueText(next.displayName);
            }
        }
        // The "all" option sends an empty string as its type value and is the default choice.
        ComboOutputData comboOutputData = new ComboOutputData();
        comboOutputData.displayName = getString(R.string.exchange_buy_sell_activities_transaction_type_all);
        comboOutputData.displayValue = "";
        ComboOutputData comboOutputData2 = new ComboOutputData();
        comboOutputData2.displayName = getString(R.string.exchange_buy_sell_activities_transaction_type_buy);
        comboOutputData2.displayValue = ExchangeBuySellActivitiesTransactionType.BUY.value;
        ComboOutputData comboOutputData3 = new ComboOutputData();
        comboOutputData3.displayName = getString(R.string.exchange_buy_sell_activities_transaction_type_sell);
        comboOutputData3.displayValue = ExchangeBuySellActivitiesTransactionType.SELL.value;
        this.transactionTypeOptions = new ArrayList();
        this.transactionTypeOptions.add(comboOutputData);
        this.transactionTypeOptions.add(comboOutputData2);
        this.transactionTypeOptions.add(comboOutputData3);
        this.transactionTypeDialog = new ComboPickerDialog(this, this.transactionTypeOptions);
        this.transactionTypeSelector.setOnClickListener(new ExchangeBuySellActivitiesEntryActivity$2(this));
        this.transactionTypeDialog.setItemSelectListener(new ExchangeBuySellActivitiesEntryActivity$1(this));
        // Defaults to "all" by setting only the data object and text; the selected index is set
        // only when the user picks from the dialog.
        this.transactionTypeSelector.setDataObject(comboOutputData);
        this.transactionTypeSelector.setValueText(comboOutputData.displayName);
        // These first accounts come from the entry output and are replaced whenever a new currency
        // pair loads its own list.
        this.accountSelector.setAccountCardContainer(this.output.getAccounts(), null);
        this.accountSelector.dialogTitle = getString(R.string.choose_account);
        return inflate;
    }

    @Override
    protected final String getSubmitButtonText() {
        return getString(R.string.display_button_title);
    }

    @Override
    public final IntValued getHowToType() {
        return HowToType.HOW_TO_TYPE_EXCHANGE_BUY_SELL_ACTIVITIES;
    }

    @Override
    protected final void onSubmit() {
        // Every value is read from the widgets at submit time, so the request reflects the current
        // selections.
        AccountDetailNavigator requestHelper = new AccountDetailNavigator(new WeakReference(this));
        String startDate = this.dateRangePicker.firstPicker.getFormattedDate();
        String endDate = this.dateRangePicker.secondPicker.getFormattedDate();
        String currencyPair = ((ComboOutputData) this.currencyPairSelector.getDataObject()).displayValue;
        // Empty when "all" is selected, otherwise the BUY or SELL enum value.
        String transactionType = ((ComboOutputData) this.transactionTypeSelector.getDataObject()).displayValue;
        ViewWithErrorView viewWithErrorView = this.accountSelector;
        // The account's itemValue is sent; the casts expect a pair, a type and an account to be
        // selected.
        requestHelper.launchServiceAndFinish("cs//investments/currencytransactions/buysell/activities/list", (BaseInputBean) new ExchangeBuySellActivitiesListMobileInput(startDate, endDate, currencyPair, transactionType, ((TransAccountMobileOutput) viewWithErrorView.getDataObject()).itemValue), (BaseOutputBean) null);
    }

    @Override
    public final void onEvent(AccountSelectorView accountSelectorView, Object obj, int i, Object obj2, List<Integer> list) {
        // Any account selector event refreshes the buy and sell labels to match the newly selected
        // account.
        updateTransactionTypeLabels();
    }

    // Shows the selected account's currency in the buy/sell option labels
    final void updateTransactionTypeLabels() {
        // The option objects are changed in place, so the dialog's list and the selector's data
        // object see the new names. For example, with a USD account both labels are formatted with
        // "USD".
        ComboOutputData comboOutputData = this.transactionTypeOptions.get(1);
        ComboOutputData comboOutputData2 = this.transactionTypeOptions.get(2);
        Object selectedAccount = this.accountSelector.getDataObject();
        if (selectedAccount instanceof TransAccountMobileOutput) {
            String str = ((TransAccountMobileOutput) selectedAccount).currency;
            comboOutputData.displayName = getString(R.string.exchange_buy_sell_activities_transaction_type_buy_with_currency, new Object[]{str});
            comboOutputData2.displayName = getString(R.string.exchange_buy_sell_activities_transaction_type_sell_with_currency, new Object[]{str});
        } else {
            comboOutputData.displayName = getString(R.string.exchange_buy_sell_activities_transaction_type_buy);
            comboOutputData2.displayName = getString(R.string.exchange_buy_sell_activities_transaction_type_sell);
        }
        // Re-set so the dialog shows the renamed options.
        this.transactionTypeDialog.setItems(this.transactionTypeOptions);
        // A negative index means the user has not picked from the dialog, so the selector text is
        // left alone. Otherwise, say after a pick of index 1 and a switch to an EUR account, the
        // selector now shows the buy-with-EUR label.
        int i = this.transactionTypeSelector.selectedIndex;
        if (i >= 0) {
            ComboOutputData comboOutputData3 = this.transactionTypeOptions.get(i);
            this.transactionTypeSelector.setDataObject(comboOutputData3);
            this.transactionTypeSelector.setValueText(comboOutputData3.displayName);
        }
    }
}
