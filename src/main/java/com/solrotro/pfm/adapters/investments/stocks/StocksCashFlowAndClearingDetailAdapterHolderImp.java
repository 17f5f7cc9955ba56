/*
 * Shows stock cash-flow and clearing data in a recycler view as three row kinds: an account
 * summary, cash-flow entries and clearing-detail entries. The host adapter asks getViewTypeFor for
 * an item's row type, getItemLayoutId for that type's layout, and createHolderAt for a
 * StocksViewHolder, whose bindData copies the item's fields into the row's text views. Each data
 * class maps to one ListCellType value, and that value is the only link between data class, layout
 * and binding. When the list is empty, both empty-state hooks return the same no-data message and
 * icon.
 */
package com.solrotro.pfm.adapters.investments.stocks;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.output.investments.stock.StocksCashFlowAccountSummaryMobileOutput;
import com.solrotro.pfm.output.investments.stock.StocksCashFlowDetailListItemMobileOutput;
import com.solrotro.pfm.output.investments.stock.StocksClearingDetailListItemMobileOutput;

import app.core.EmptyStateModel;

public final class StocksCashFlowAndClearingDetailAdapterHolderImp extends BaseRecyclerViewAdapter.AdapterDelegate {
    /**
     * Row types are passed to the host adapter as plain ints; the values 1 to 3 stay clear of -1,
     * which getViewTypeFor and getItemLayoutId return for anything unknown.
     */
    enum ListCellType {
        ACCOUNT_SUMMARY_ITEM(1),
        CASH_FLOW_LIST_ITEM(2),
        CLEARING_DETAIL_LIST_ITEM(3);
        
        private final int value;
        
        private ListCellType(int value) {
            this.value = value;
        }
        
        public final int getValue() {
            return this.value;
        }
    }
    
    /**
     * One holder class serves all three row kinds; it keeps no references to child views, so the
     * views are looked up again on every bind.
     */
    final class StocksViewHolder extends BaseRecyclerViewAdapter.ViewHolder {
        
        public StocksViewHolder(View itemView, BaseRecyclerViewAdapter.AdapterDelegate itemTypeResolver, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener listener, int rowType) {
            super(itemView, itemTypeResolver, listener, rowType);
        }

        /**
         * Picks the branch by the runtime class of obj rather than by rowType, so it relies on
         * getViewTypeFor having chosen the matching layout for the same item. An object of any
         * other class leaves the row untouched. Each lookup is cast to GBTextView, so every id
         * listed must exist in that row layout as a GBTextView or the cast fails.
         */
        @Override
        public final void bindData(Context context, Object obj, int position, boolean isUserActionEnabled, BaseRecyclerViewAdapter.ViewHolder viewHolder) {
            if (obj instanceof StocksCashFlowAccountSummaryMobileOutput) {
                StocksCashFlowAccountSummaryMobileOutput stocksCashFlowAccountSummaryMobileOutput = (StocksCashFlowAccountSummaryMobileOutput) obj;
                TextView tAmountValue = (GBTextView) AppConnectInternal.findViewById(itemView, R.id.tAmountValue);
                TextView t1AmountValue = (GBTextView) AppConnectInternal.findViewById(itemView, R.id.t1AmountValue);
                TextView t2AmountValue = (GBTextView) AppConnectInternal.findViewById(itemView, R.id.t2AmountValue);

                tAmountValue.setText(stocksCashFlowAccountSummaryMobileOutput.tBalanceAmount);
                t1AmountValue.setText(stocksCashFlowAccountSummaryMobileOutput.t1BalanceAmount);
                t2AmountValue.setText(stocksCashFlowAccountSummaryMobileOutput.t2BalanceAmount);

            } else if (obj instanceof StocksCashFlowDetailListItemMobileOutput) {
                StocksCashFlowDetailListItemMobileOutput stocksCashFlowDetailListItemMobileOutput = (StocksCashFlowDetailListItemMobileOutput) obj;
                // Cash-flow rows fill seven fields; the explanation field goes into
                // descriptionValue, the one place where the view id and the field name differ.
                TextView stockCodeValue = (GBTextView) AppConnectInternal.findViewById(itemView, R.id.stockCodeValue);
                TextView takasProcDateValue = (GBTextView) AppConnectInternal.findViewById(itemView, R.id.takasProcDateValue);
                TextView descriptionValue = (GBTextView) AppConnectInternal.findViewById(itemView, R.id.descriptionValue);
                TextView procPriceValue = (GBTextView) AppConnectInternal.findViewById(itemView, R.id.procPriceValue);
                TextView procLotValue = (GBTextView) AppConnectInternal.findViewById(itemView, R.id.procLotValue);
                TextView procAmountValue = (GBTextView) AppConnectInternal.findViewById(itemView, R.id.procAmountValue);
                TextView commAmountValue = (GBTextView) AppConnectInternal.findViewById(itemView, R.id.commAmountValue);

                stockCodeValue.setText(stocksCashFlowDetailListItemMobileOutput.stockCode);
                takasProcDateValue.setText(stocksCashFlowDetailListItemMobileOutput.takasProcDate);
                descriptionValue.setText(stocksCashFlowDetailListItemMobileOutput.explanation);
                procPriceValue.setText(stocksCashFlowDetailListItemMobileOutput.procPrice);
                procLotValue.setText(stocksCashFlowDetailListItemMobileOutput.procLot);
                procAmountValue.setText(stocksCashFlowDetailListItemMobileOutput.procAmount);
                commAmountValue.setText(stocksCashFlowDetailListItemMobileOutput.commAmount);

            } else if (obj instanceof StocksClearingDetailListItemMobileOutput) {
                StocksClearingDetailListItemMobileOutput stocksClearingDetailListItemMobileOutput = (StocksClearingDetailListItemMobileOutput) obj;
                // The same stockCodeValue id is used in the cash-flow branch, so both row layouts
                // must define it.
                TextView stockCodeValue = (GBTextView) AppConnectInternal.findViewById(itemView, R.id.stockCodeValue);
                TextView tCountValue = (GBTextView) AppConnectInternal.findViewById(itemView, R.id.tCountValue);
                TextView t1CountValue = (GBTextView) AppConnectInternal.findViewById(itemView, R.id.t1CountValue);
                TextView t2CountValue = (GBTextView) AppConnectInternal.findViewById(itemView, R.id.t2CountValue);
                TextView lastPriceValue = (GBTextView) AppConnectInternal.findViewById(itemView, R.id.lastPriceValue);

                stockCodeValue.setText(stocksClearingDetailListItemMobileOutput.stockCode);
                tCountValue.setText(stocksClearingDetailListItemMobileOutput.tCount);
                t1CountValue.setText(stocksClearingDetailListItemMobileOutput.t1Count);
                t2CountValue.setText(stocksClearingDetailListItemMobileOutput.t2Count);
                lastPriceValue.setText(stocksClearingDetailListItemMobileOutput.lastPrice);

            }
        }
    }

    /**
     * Maps an item to its row type by class alone and ignores position. For example, a
     * StocksClearingDetailListItemMobileOutput yields 3, and any other object yields -1, including
     * null, since instanceof is false for null.
     */
    @Override
    public final int getViewTypeFor(int position, Object obj) {
        if (obj instanceof StocksCashFlowAccountSummaryMobileOutput) {
            return ListCellType.ACCOUNT_SUMMARY_ITEM.getValue();
        }
        if (obj instanceof StocksCashFlowDetailListItemMobileOutput) {
            return ListCellType.CASH_FLOW_LIST_ITEM.getValue();
        }
        if (obj instanceof StocksClearingDetailListItemMobileOutput) {
            return ListCellType.CLEARING_DETAIL_LIST_ITEM.getValue();
        }

        return -1;
    }
    
    /**
     * Reverses getViewTypeFor by turning a row type back into its layout; for example, 2 gives
     * row_type_stocks_cash_flow. Types outside 1 to 3, including the -1 given for unknown items,
     * return -1 rather than a layout id.
     */
    @Override
    public final int getItemLayoutId(int rowType) {
        if (ListCellType.ACCOUNT_SUMMARY_ITEM.getValue() == rowType) {
            return R.layout.row_type_stocks_cash_flow_account_summary;
        } else if (ListCellType.CASH_FLOW_LIST_ITEM.getValue() == rowType) {
            return R.layout.row_type_stocks_cash_flow;
        } else if (ListCellType.CLEARING_DETAIL_LIST_ITEM.getValue() == rowType) {
            return R.layout.row_type_stocks_clearing_detail;
    	}

        return -1;
    }
    
    /**
     * Every row type gets the same holder class; rowType is passed on to the base holder, and the
     * layout inside view was already chosen through getItemLayoutId.
     */
    @Override
    public final BaseRecyclerViewAdapter.ViewHolder createHolderAt(View view, BaseRecyclerViewAdapter.AdapterDelegate itemTypeResolver, int rowType, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener listener) {
        return new StocksViewHolder(view, itemTypeResolver, listener, rowType);
    }
    
    /**
     * The custom and fallback empty states are built the same way: the clearing-list no-data
     * message with the activities no-data icon, and a trailing false passed unchanged to
     * EmptyStateModel.
     */
    @Override
    public final EmptyStateModel getCustomLayoutSpec() {
        return new EmptyStateModel(R.string.stock_clearing_list_no_data_message, R.drawable.icon_product_activities_no_data, false);
    }
    
    /**
     * Returns a new, equal model on each call, so changing the empty state means editing both
     * methods.
     */
    @Override
    public final EmptyStateModel getFallbackLayoutSpec() {
        return new EmptyStateModel(R.string.stock_clearing_list_no_data_message, R.drawable.icon_product_activities_no_data, false);
    }
}
