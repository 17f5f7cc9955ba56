/*
 * Success callback for the DTS entry detail list. It saves the service output on the activity's
 * page output and rebuilds the record adapter from it in both cases. An empty result then gets a
 * no-data view, while a non-empty one leads to onRecordsLoaded. If records are already selected
 * and the delayed scroller is ready, a delayed scroll is scheduled for non-empty results.
 */
package com.solrotro.pfm.activity.corporate.approvals;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.adapters.corporate.CMApprovalRecordSelectionAdapter;
import com.solrotro.pfm.output.corporate.cashmanagement.dts.DTSEntryDetailListModelMobileOutput;

import java.util.ArrayList;

import app.core.NoDataViews;

final class CashManagementApprovalRecordSelectionActivity$25 implements ServiceLauncher.ServiceSuccessListener {
    final CashManagementApprovalRecordSelectionActivity activity;
    
    CashManagementApprovalRecordSelectionActivity$25(final CashManagementApprovalRecordSelectionActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onSuccess(final BaseOutputBean baseOutputBean) {
        // Every later read, including the adapter's data, goes through this stored output.
        this.activity.pageOutput.data = baseOutputBean;
        // The result is treated as empty when hasNoEntryDetail is set, when dtsEntryDetailList is
        // null, or when it has zero entries.
        final boolean noRecords = this.activity.pageOutput == null || ((DTSEntryDetailListModelMobileOutput)this.activity.pageOutput.data).hasNoEntryDetail || null == ((DTSEntryDetailListModelMobileOutput)this.activity.pageOutput.data).dtsEntryDetailList || ((DTSEntryDetailListModelMobileOutput)this.activity.pageOutput.data).dtsEntryDetailList.size() == 0;
        if (noRecords) {
            final CMApprovalRecordSelectionAdapter cmApprovalRecordSelectionAdapter = (CMApprovalRecordSelectionAdapter)this.activity.recyclerView.getAdapter();
            cmApprovalRecordSelectionAdapter.data = this.activity.pageOutput.data;
            // Clearing rows before buildRows keeps entries from an earlier response out of the
            // rebuilt list.
            cmApprovalRecordSelectionAdapter.rows.clear();
            cmApprovalRecordSelectionAdapter.buildRows();
            this.activity.recyclerView.getAdapter().notifyDataSetChanged();
            // The container is made visible, and any earlier no-data view is removed before one
            // new view is added.
            this.activity.noDataContainer.setVisibility(0);
            if (this.activity.noDataContainer.getChildCount() > 0) {
                this.activity.noDataContainer.removeAllViews();
            }
            this.activity.noDataContainer.addView(NoDataViews.createNoData(this.activity, 2130838240, 2131100864));
        }
        else {
            final CMApprovalRecordSelectionAdapter cmApprovalRecordSelectionAdapter2 = (CMApprovalRecordSelectionAdapter)this.activity.recyclerView.getAdapter();
            cmApprovalRecordSelectionAdapter2.data = this.activity.pageOutput.data;
            cmApprovalRecordSelectionAdapter2.rows.clear();
            cmApprovalRecordSelectionAdapter2.buildRows();
            this.activity.recyclerView.getAdapter().notifyDataSetChanged();
            // Here onRecordsLoaded is called only after the adapter has been rebuilt and notified.
            CashManagementApprovalRecordSelectionActivity.onRecordsLoaded(this.activity);
        }
        final CMApprovalRecordSelectionAdapter selectionAdapter = (CMApprovalRecordSelectionAdapter)this.activity.recyclerView.getAdapter();
        // A scroll with 400 is scheduled only for a non-empty list, at least one selected record
        // and a ready scroller.
        if (new ArrayList<>(selectionAdapter.selectedRecords.values()).size() > 0 && this.activity.delayedScroller.ready && !noRecords) {
            this.activity.delayedScroller.schedule(400L);
        }
    }
}
