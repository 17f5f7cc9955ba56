/*
 * Shows currency buy/sell summaries as a list filtered by a currency and a period drop-down.
 * applySavedData stores the entry output and builds the adapter arguments. createContentView fills
 * both drop-downs from that output, and onLayoutReady loads the default summaries into the list.
 * Each step reads what the one before it set, so they must run in that order. A selection in
 * either drop-down goes through ExchangeTransactionSummaryItemSelectedListener, whose callback
 * replaces the rows in the same listArgs model. Tapping a row opens the buy/sell activities for
 * that pair and period and finishes this screen.
 */
package com.solrotro.pfm.activity.trans.investments.currencytransactions.buysell.transactionsummary;

import app.core.EmptyStateModel;
import app.core.IntValued;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.widget.DropDown;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.component.RecyclerViewListActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.investments.currencytransactions.buysell.activities.ExchangeBuySellActivitiesEntryFromSummaryMobileInput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.investments.currencytransactions.buysell.transactionsummary.ExchangeTransactionSummaryEntryMobileOutput;
import com.solrotro.pfm.output.investments.currencytransactions.buysell.transactionsummary.ExchangeTransactionSummaryListItemMobileOutput;
import com.solrotro.pfm.services.topup.investments.currencytransaction.buysell.transactionsummary.ExchangeTransactionSummaryLauncher;

import java.lang.ref.WeakReference;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import app.core.AccountDetailNavigator;
import o.ServiceInvocationHandler;

public class ExchangeTransactionSummaryListActivity extends RecyclerViewListActivity
{
    private ExchangeTransactionSummaryEntryMobileOutput entryOutput;

    /**
     * One listener instance is shared by both drop-downs, so either one changing triggers the same
     * request.
     */
    private AdapterView.OnItemSelectedListener itemSelectedListener = new ExchangeTransactionSummaryItemSelectedListener(this);
    private DropDown                           currencyDropDown;
    /**
     * This is package-private because both the selection listener and the row click handler read
     * its selected period.
     */
    DropDown periodDropDown;

    // Service calls are dispatched through a dynamic proxy
    ExchangeTransactionSummaryLauncher launcher = (ExchangeTransactionSummaryLauncher) Proxy.newProxyInstance(
        ExchangeTransactionSummaryLauncher.class.getClassLoader(),
        new Class[]{ExchangeTransactionSummaryLauncher.class},
        new ServiceInvocationHandler(this));

    /**
     * Lets the separate listener class reach the private currency drop-down. It returns null until
     * createContentView has assigned it.
     */
    static DropDown getCurrencyDropDown(ExchangeTransactionSummaryListActivity activity)
    {
        return activity.currencyDropDown;
    }

    @Override
    public final void applySavedData(BaseOutputBean outputBean, BaseOutputBean inputBean)
    {
        // createContentView and onLayoutReady both dereference entryOutput, so this must run
        // before either of them.
        entryOutput = (ExchangeTransactionSummaryEntryMobileOutput) outputBean;
        // The list starts empty and is filled in onLayoutReady. Rows are replaced later,
        // but the adapter arguments built here are kept.
        BaseRecyclerViewAdapter.ListContainerModel listModel = new BaseRecyclerViewAdapter.ListContainerModel(false, "", new ArrayList<>(), null);
        SummaryViewFactory                         factory   = new SummaryViewFactory();

        listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(factory, listModel);
    }

    @Override
    public final View createContentView()
    {
        rootView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_exchange_transaction_summary_list, null);

        initViews(rootView);

        // Both drop-downs are looked up in the just-inflated layout, so that layout must contain
        // both ids. A missing id gives null, and the next call would throw.
        currencyDropDown = (DropDown) rootView.findViewById(R.id.currency_dropdown);
        currencyDropDown.setOnItemSelectedListener(itemSelectedListener);
        currencyDropDown.setData(ExchangeTransactionSummaryListActivity.toComboItems(entryOutput.getCurrencies()));

        periodDropDown = (DropDown) rootView.findViewById(R.id.period_dropdown);
        periodDropDown.setOnItemSelectedListener(itemSelectedListener);
        periodDropDown.setData(ExchangeTransactionSummaryListActivity.toComboItems(entryOutput.getPeriods()));

        return rootView;
    }

    @Override
    public final void onLayoutReady(Bundle savedInstanceState)
    {
        super.onLayoutReady(savedInstanceState);
        // A copy of the default summaries replaces the empty list created in applySavedData. A
        // null list from getDefaultSummaries would make the ArrayList constructor throw.
        listArgs.listModel.list = new ArrayList(entryOutput.getDefaultSummaries());
        // Rebuilds the list from the shared listArgs. The response callback does the same after
        // each filter change.
        setupList((ViewGroup) getCurrentContentView(), listArgs);
    }

    /**
     * Builds one ComboItem per entry, in the same order, carrying the display name, the display
     * value and the entry's selected flag. An empty input gives an empty list, and a null input
     * throws NullPointerException.
     */
    private static List<ComboItem> toComboItems(List<ComboOutputData> outputData)
    {
        List<ComboItem> comboItems = new ArrayList();
        for (ComboOutputData data : outputData)
        {
            comboItems.add(new ComboItem(data.displayName, data.displayValue, data.isSelected()));
        }
        return comboItems;
    }

    @Override
    public final IntValued getHowToType()
    {
        return HowToType.HOW_TO_TYPE_EXCHANGE_TRANSACTION_SUMMARY;
    }

    @Override
    public final EmptyStateModel getContentConfig() {
        return null;
    }

    /**
     * Holds the five text views of one summary row. The activity field captures the enclosing
     * instance so the click handler can reach the period drop-down and navigate from it.
     */
    final class SummaryViewHolder extends BaseRecyclerViewAdapter.ViewHolder
    {
        final ExchangeTransactionSummaryListActivity activity;
        private final GBTextView                     currencyPairText;
        private final GBTextView                     totalSellText;
        private final GBTextView                     averageSellRateText;
        private final GBTextView                     totalBuyText;
        private final GBTextView                     averageBuyRateText;

        SummaryViewHolder(View itemView, BaseRecyclerViewAdapter.AdapterDelegate adapter, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener viewClickListener, int viewType)
        {
            super(itemView, adapter, viewClickListener, viewType);
            activity = ExchangeTransactionSummaryListActivity.this;

            currencyPairText = (GBTextView) AppConnectInternal.findViewById(itemView, R.id.exchange_transaction_summary_currency_pair_text_view);
            totalSellText = (GBTextView) AppConnectInternal.findViewById(itemView, R.id.exchange_transaction_summary_total_sell_value);
            averageSellRateText = (GBTextView) AppConnectInternal.findViewById(itemView, R.id.exchange_transaction_summary_average_sell_rate_value);
            totalBuyText = (GBTextView) AppConnectInternal.findViewById(itemView, R.id.exchange_transaction_summary_total_buy_value);
            averageBuyRateText = (GBTextView) AppConnectInternal.findViewById(itemView, R.id.exchange_transaction_summary_average_buy_rate_value);

            // The handler is set once per holder. The currency pair is read from the text view at
            // click time, so it follows whichever row was last bound into this recycled holder.
            // The period comes from the drop-down's current selection, which may differ from the
            // period the shown rows were loaded with.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    // The click event is collected first, and only then does the handler build the
                    // navigation request.
                    AppConnectInternal.collectButtonClickEvent(v);
                    String currencyPair = currencyPairText.getText().toString();
                    AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<>(activity));
                    ExchangeBuySellActivitiesEntryFromSummaryMobileInput input = new ExchangeBuySellActivitiesEntryFromSummaryMobileInput(currencyPair, activity.periodDropDown.getSelectedItem().getDisplayValue());
                    // Starts the activities entry-from-summary service with this input and no
                    // output bean, then finishes this screen.
                    navigator.launchServiceAndFinish("cs//investments/currencytransactions/buysell/activities/entryfromsummary", (BaseInputBean) input, (BaseOutputBean) null);
                }
            });
        }

        @Override
        public final void bindData(Context context, Object data, int position, boolean showDivider, BaseRecyclerViewAdapter.ViewHolder viewHolder)
        {
            // Every list item must be an ExchangeTransactionSummaryListItemMobileOutput, as
            // supplied by onLayoutReady and the response callback. Any other type throws
            // ClassCastException. The amounts are shown exactly as the output returns them, with
            // no formatting here.
            ExchangeTransactionSummaryListItemMobileOutput dataItem = (ExchangeTransactionSummaryListItemMobileOutput) data;

            currencyPairText.setText(dataItem.getCurrencyPair());
            totalSellText.setText(dataItem.getTotalSellAmount());
            averageSellRateText.setText(dataItem.getAverageSellRateAmount());
            totalBuyText.setText(dataItem.getTotalBuyAmount());
            averageBuyRateText.setText(dataItem.getAverageBuyRateAmount());

        }
    }

    /**
     * Every view type maps to the same row layout and to SummaryViewHolder.
     */
    final class SummaryViewFactory extends BaseRecyclerViewAdapter.AdapterDelegate
    {
        @Override
        public final BaseRecyclerViewAdapter.ViewHolder createHolderAt(View itemView, BaseRecyclerViewAdapter.AdapterDelegate adapter, int viewType, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener viewClickListener)
        {
            return new SummaryViewHolder(itemView, adapter, viewClickListener, viewType);
        }

        @Override
        public final int getItemLayoutId(int viewType)
        {
            return R.layout.view_exchange_transactiom_summary;
        }

        @Override
        public final EmptyStateModel getFallbackLayoutSpec()
        {
            // Describes the view shown when the list has no rows: the no-record message and icon.
            // The enabled flag is turned on after construction, overriding the false passed to the
            // constructor.
            EmptyStateModel nrs = new EmptyStateModel(R.string.no_record_exists_msg, R.drawable.icon_product_activities_no_data, false);
            nrs.enabled = true;
            return nrs;
        }
    }
}
