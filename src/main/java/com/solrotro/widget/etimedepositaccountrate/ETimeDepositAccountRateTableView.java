package com.solrotro.widget.etimedepositaccountrate;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.solrotro.pfm.output.investments.etimedepositaccount.rates.ETimeDepositAccountCalculateRateMobileOutput;
import com.solrotro.pfm.output.investments.etimedepositaccount.rates.ETimeDepositAccountIntRateNwOutput;
import com.solrotro.pfm.output.investments.etimedepositaccount.rates.ETimeDepositAccountRatesContainerNwOutput;

import java.util.ArrayList;
import java.util.List;

/**
 * The time deposit rate table: a header with the amount groups (at most two columns) and a row a
 * product, each with its rate in every group. A tap on a rate, a product's term chosen from its
 * dropdown, a tap on the chosen rate again (close its detail) and a disabled rate's message go to
 * the TableSelectListener; the page answers a chosen rate with its detail (setDetailData). A
 * relative table (the calculated-amount table beside the list rates) loses its detail when a rate
 * of this one is chosen.
 */
public class ETimeDepositAccountRateTableView extends LinearLayout {

    public interface TableSelectListener {
        void onComboItemSelected(ETimeDepositAccountRateTableView tableView, int rowIndex, String comboItemValue);

        void onDetailCloseRequested(ETimeDepositAccountRateTableView tableView);

        void onAlert(String alertMessage);

        void onRateSelected(ETimeDepositAccountRateTableView tableView, int rowIndex, int columnIndex, String rateItemValue);
    }

    private ETimeDepositAccountRateTableHeaderView headerView;
    private final List<ETimeDepositAccountRateTableRowView> rowViews = new ArrayList<>();
    private TableSelectListener tableSelectListener;
    private ETimeDepositAccountRateTableView relativeTable;
    /** The chosen rate: its row (maturity) and the detail shown under it; null while none is shown. */
    public SelectedCell selectedCell;

    public static final class SelectedCell {
        public final int maturityIndex;
        public final ETimeDepositAccountCalculateRateMobileOutput rate;

        SelectedCell(int maturityIndex, ETimeDepositAccountCalculateRateMobileOutput rate) {
            this.maturityIndex = maturityIndex;
            this.rate = rate;
        }
    }

    public ETimeDepositAccountRateTableView(Context context) {
        super(context);
        init(context);
    }

    public ETimeDepositAccountRateTableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        headerView = new ETimeDepositAccountRateTableHeaderView(context);
        addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTableSelectListener(TableSelectListener listener) {
        this.tableSelectListener = listener;
    }

    public void setRelativeTable(ETimeDepositAccountRateTableView relativeTable) {
        this.relativeTable = relativeTable;
    }

    /** Shows the container's groups and products; a null container empties the table. */
    public void setData(ETimeDepositAccountRatesContainerNwOutput container) {
        for (ETimeDepositAccountRateTableRowView rowView : rowViews) {
            removeView(rowView);
        }
        rowViews.clear();
        headerView.setData(container == null ? null : container.rateGroupList);
        if (container == null || container.productList == null) {
            return;
        }
        for (int i = 0; i < container.productList.size(); i++) {
            ETimeDepositAccountRateTableRowView rowView = new ETimeDepositAccountRateTableRowView(getContext());
            rowView.setProductData(container.productList.get(i));
            List<ETimeDepositAccountIntRateNwOutput> rates = container.productList.get(i).intRateList;
            if (rates != null) {
                rowView.setRateData(rates.toArray(new ETimeDepositAccountIntRateNwOutput[0]));
            }
            rowView.setRowSelectListener(new RowListener(i));
            rowViews.add(rowView);
            addView(rowView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /** Shows a chosen rate's detail under its row (the column's button stays selected). */
    public void setDetailData(ETimeDepositAccountCalculateRateMobileOutput detail, int rowIndex, int columnIndex, boolean isCurrencyDepositAccount) {
        if (rowIndex >= 0 && rowIndex < rowViews.size()) {
            rowViews.get(rowIndex).setDetailData(detail, columnIndex, isCurrencyDepositAccount);
            selectedCell = detail == null ? null : new SelectedCell(rowIndex, detail);
        }
    }

    /** Drops every chosen rate and its detail. */
    public void clearDetail() {
        selectedCell = null;
        for (ETimeDepositAccountRateTableRowView rowView : rowViews) {
            rowView.clearSelection();
            rowView.setDetailData(null, 0, false);
        }
    }

    public void refreshTable() {
        requestLayout();
        invalidate();
    }

    private final class RowListener implements ETimeDepositAccountRateTableRowView.RowSelectListener {
        private final int rowIndex;

        RowListener(int rowIndex) {
            this.rowIndex = rowIndex;
        }

        @Override
        public void onComboValueSelected(ETimeDepositAccountRateTableRowView rowView, String tag) {
            if (tableSelectListener != null) {
                tableSelectListener.onComboItemSelected(ETimeDepositAccountRateTableView.this, rowIndex, tag);
            }
        }

        @Override
        public void onRateSelected(ETimeDepositAccountRateTableRowView rowView, int colIndex, String intRate) {
            if (relativeTable != null) {
                relativeTable.clearDetail();
            }
            if (tableSelectListener != null) {
                tableSelectListener.onRateSelected(ETimeDepositAccountRateTableView.this, rowIndex, colIndex, intRate);
            }
        }

        @Override
        public void onColumnDeselected() {
        }

        @Override
        public void onSelectionCleared() {
            if (tableSelectListener != null) {
                tableSelectListener.onDetailCloseRequested(ETimeDepositAccountRateTableView.this);
            }
        }

        @Override
        public void showError(String error) {
            if (tableSelectListener != null) {
                tableSelectListener.onAlert(error);
            }
        }
    }
}
