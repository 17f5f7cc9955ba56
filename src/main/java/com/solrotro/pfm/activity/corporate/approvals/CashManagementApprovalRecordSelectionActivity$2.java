/*
 * Success callback for the inventory finance record list. It stores the service output on the
 * activity's page output, rebuilds the record adapter's rows from it, and then either fills the
 * no-data container or calls onRecordsLoaded. Finally, if records are already selected and the
 * delayed scroller is ready, it schedules a scroll, but only when the list is not empty.
 */
package com.solrotro.pfm.activity.corporate.approvals;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.adapters.corporate.CMApprovalRecordSelectionAdapter;
import com.solrotro.pfm.output.corporate.cashmanagement.sfs.InventoryFinanceDetailListModelMobileOutput;

import java.util.ArrayList;

import app.core.NoDataViews;

final class CashManagementApprovalRecordSelectionActivity$2 implements ServiceLauncher.ServiceSuccessListener {
    final CashManagementApprovalRecordSelectionActivity activity;
    
    CashManagementApprovalRecordSelectionActivity$2(final CashManagementApprovalRecordSelectionActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onSuccess(final BaseOutputBean baseOutputBean) {
        // The output must be stored first, because the emptiness test and the adapter both read it
        // back through pageOutput.data.
        this.activity.pageOutput.data = baseOutputBean;
        // The list counts as empty when hasNoRecordExists is set, when detailedReportList is null,
        // or when it holds zero entries. For example, a list of size 0 with the flag false still
        // gives true.
        final boolean noRecords = ((InventoryFinanceDetailListModelMobileOutput)this.activity.pageOutput.data).hasNoRecordExists || null == ((InventoryFinanceDetailListModelMobileOutput)this.activity.pageOutput.data).detailedReportList || ((InventoryFinanceDetailListModelMobileOutput)this.activity.pageOutput.data).detailedReportList.size() == 0;
        if (noRecords) {
            final CMApprovalRecordSelectionAdapter cmApprovalRecordSelectionAdapter = (CMApprovalRecordSelectionAdapter)this.activity.recyclerView.getAdapter();
            cmApprovalRecordSelectionAdapter.data = this.activity.pageOutput.data;
            // Clearing first means buildRows starts from an empty row list and does not append to
            // rows from an earlier response.
            cmApprovalRecordSelectionAdapter.rows.clear();
            cmApprovalRecordSelectionAdapter.buildRows();
            this.activity.recyclerView.getAdapter().notifyDataSetChanged();
            this.activity.noDataContainer.setVisibility(0);
            // Old children are removed, so repeated empty responses leave exactly one no-data view
            // in the container.
            if (this.activity.noDataContainer.getChildCount() > 0) {
                this.activity.noDataContainer.removeAllViews();
            }
            this.activity.noDataContainer.addView(NoDataViews.createNoData(this.activity, 2130838251, 2131100864));
        }
        else {
            // In this branch, onRecordsLoaded is called before the adapter is refreshed with the
            // new output.
            CashManagementApprovalRecordSelectionActivity.onRecordsLoaded(this.activity);
            final CMApprovalRecordSelectionAdapter cmApprovalRecordSelectionAdapter2 = (CMApprovalRecordSelectionAdapter)this.activity.recyclerView.getAdapter();
            cmApprovalRecordSelectionAdapter2.data = this.activity.pageOutput.data;
            cmApprovalRecordSelectionAdapter2.rows.clear();
            cmApprovalRecordSelectionAdapter2.buildRows();
            this.activity.recyclerView.getAdapter().notifyDataSetChanged();
        }
        final CMApprovalRecordSelectionAdapter selectionAdapter = (CMApprovalRecordSelectionAdapter)this.activity.recyclerView.getAdapter();
        // The selection count comes from a copy of the selectedRecords values. The scroll is
        // scheduled with 400 only when that count is above zero, the scroller is ready and the
        // list has records.
        if (new ArrayList<>(selectionAdapter.selectedRecords.values()).size() > 0 && this.activity.delayedScroller.ready && !noRecords) {
            this.activity.delayedScroller.schedule(400L);
        }
    }
}
