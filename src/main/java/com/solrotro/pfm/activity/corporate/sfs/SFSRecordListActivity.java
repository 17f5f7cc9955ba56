package com.solrotro.pfm.activity.corporate.sfs;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.corporate.CorporateRowView;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.component.RecyclerViewListActivity;
import com.solrotro.pfm.input.corporate.cashmanagement.sfs.SfsReportingRecordsMobileInput;
import com.solrotro.pfm.output.corporate.cashmanagement.sfs.InventoryFinanceDetailListMobileOutput;
import com.solrotro.pfm.output.corporate.cashmanagement.sfs.InventoryFinanceDetailListModelMobileOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.core.AccountDetailNavigator;
import app.core.CorporateRowItem;
import app.core.EmptyStateModel;
import app.core.NumberFormatter;
import app.core.SessionStore;
import app.core.SfsReportingTask;

/**
 * The invoices of one SFS report (a row of the operation record list): the report and the failed
 * flag are handed over through SessionStore, the rows are shown by SFSRecordListLoadCallback, and
 * SFSRecordListScrollListener asks for the next page while the server has more.
 */
public class SFSRecordListActivity extends RecyclerViewListActivity {

    public static final String EXTRA_OUTPUT = SFSRecordListActivity.class.getName() + "EXTRA_OUTPUT";
    public static final String EXTRA_FAILED_SELECTED = SFSRecordListActivity.class.getName() + "EXTRA_FAILED_SELECTED";

    InventoryFinanceDetailListModelMobileOutput report;
    boolean failedSelected;

    @Override
    public final View createContentView() {
        report = (InventoryFinanceDetailListModelMobileOutput) SessionStore.get(EXTRA_OUTPUT);
        Boolean failed = (Boolean) SessionStore.get(EXTRA_FAILED_SELECTED);
        failedSelected = failed != null && failed;
        rootView = (ViewGroup) getLayoutInflater().inflate(R.layout.corporate_cm_sfs_record_list, null);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addOnScrollListener(new SFSRecordListScrollListener(this));
        new SFSRecordListLoadCallback(this).onSuccess(report);
        return rootView;
    }

    /** The page shows its own no-data view (noDataContainer), so the list always stands as its content. */
    @Override
    public final EmptyStateModel getContentConfig() {
        return null;
    }

    /** The server keeps the report's query; the next page replaces the report with the longer list. */
    final void loadMore() {
        new AccountDetailNavigator(new WeakReference<>(this)).launch(new SfsReportingRecordsMobileInput(), new SfsReportingTask(),
                new SFSRecordListLoadCallback(this), null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    final class RecordAdapter extends BaseRecyclerViewAdapter {
        private final Context context;
        private final List<InventoryFinanceDetailListMobileOutput> records;

        RecordAdapter(Context context, List<InventoryFinanceDetailListMobileOutput> records) {
            this.context = context;
            this.records = records;
        }

        @Override
        public final BaseRecyclerViewAdapter.ViewHolder createRowHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.corporate_row_view_plain, parent, false);
            return new RecordViewHolder(view, viewType);
        }

        @Override
        public final void bindRow(BaseRecyclerViewAdapter.ViewHolder holder, int position) {
            InventoryFinanceDetailListMobileOutput record = records.get(position);
            ArrayList<CorporateRowItem> rows = new ArrayList<>();
            rows.add(new CorporateRowItem("", record.contractId + " - " + record.contractNameText));
            rows.add(new CorporateRowItem(context.getString(R.string.corporate_cashmanagement_sfs_invoice_number_title), record.billNum));
            rows.add(new CorporateRowItem(context.getString(R.string.corporate_cashmanagement_sfs_invoice_sending_date_title), record.formattedInvoicingDate));
            rows.add(new CorporateRowItem(context.getString(R.string.corporate_cashmanagement_sfs_payment_date_title), record.formattedPaymentDate));
            rows.add(new CorporateRowItem(context.getString(R.string.corporate_cashmanagement_sfs_invoice_amount_title),
                    NumberFormatter.format(record.amount, "###,###,###,###,##0.00") + " " + record.currencyCode));
            // The records of a failed report show their state in red, as its row did.
            rows.add(failedSelected ? new CorporateRowItem(context.getString(R.string.operationrecordlist_status), record.statusText, 0xFFCC0000)
                    : new CorporateRowItem(context.getString(R.string.operationrecordlist_status), record.statusText));
            CorporateRowView.applyDataToModels(((RecordViewHolder) holder).labelValues, rows);
        }

        @Override
        public final int getItemCount() {
            return records.size();
        }
    }

    static final class RecordViewHolder extends BaseRecyclerViewAdapter.ViewHolder {
        final ArrayList<BaseRecyclerViewAdapter.LabelValueTextViewModel> labelValues;

        RecordViewHolder(View itemView, int viewType) {
            super(itemView, null, null, viewType);
            ((TextView) itemView.findViewById(R.id.listTextView)).setVisibility(View.GONE);
            labelValues = CorporateRowView.resolveLabelValueModels(itemView, ((CorporateRowView) itemView).createRowIdList(6));
        }
    }
}
