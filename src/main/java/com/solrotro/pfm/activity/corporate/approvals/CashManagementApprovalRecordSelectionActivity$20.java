/*
 * Scroll listener that drives paging for the record selection list. On every scroll event it
 * derives a position from the layout manager, then takes the branch matching the page's operation
 * type. If that type's output says more records exist and its list size equals the position, it
 * asks the activity to load the next page of that kind. Operation types outside these branches
 * never trigger loading.
 */
package com.solrotro.pfm.activity.corporate.approvals;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.solrotro.android.common.pageinitializationparameters.CashManagementApprovalRecordSelectionPageOutput.OperationType;
import com.solrotro.pfm.output.corporate.cashmanagement.dts.DTSEntryDetailListModelMobileOutput;
import com.solrotro.pfm.output.corporate.cashmanagement.sfs.InventoryFinanceDetailListModelMobileOutput;
import com.solrotro.pfm.output.corporate.cashmanagement.swift.SwiftRecordsListModelOutput;
import com.solrotro.pfm.output.corporate.cashmanagement.the.MoneyTransfersEftRecordsListMobileModelOutput;

final class CashManagementApprovalRecordSelectionActivity$20 extends RecyclerView.OnScrollListener {
    final CashManagementApprovalRecordSelectionActivity activity;

    CashManagementApprovalRecordSelectionActivity$20(CashManagementApprovalRecordSelectionActivity this$0) {
        this.activity = this$0;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // The base implementation runs first, and the paging checks follow.
        super.onScrolled(recyclerView, dx, dy);
        // The position is the layout manager's ι() result plus one, so it can be compared directly
        // with a list size. For example, a result of 19 gives 20, which matches a loaded list of
        // 20 records.
        int firstVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).ι() + 1;
        // Load the next page once the loaded list has been scrolled to its end
        if (this.activity.pageOutput.operationType == OperationType.OPERATION_TYPE_DTS) {
            // Loading is triggered only on exact equality with the list size, and a false hasMore
            // stops paging for this type altogether.
            if (((DTSEntryDetailListModelMobileOutput) this.activity.pageOutput.data).hasMore && ((DTSEntryDetailListModelMobileOutput) this.activity.pageOutput.data).dtsEntryDetailList.size() == firstVisibleItem) {
                this.activity.loadMoreDtsEntries();
            }
        } else if (this.activity.pageOutput.operationType == OperationType.OPERATION_TYPE_SFS) {
            if (((InventoryFinanceDetailListModelMobileOutput) this.activity.pageOutput.data).hasMore && ((InventoryFinanceDetailListModelMobileOutput) this.activity.pageOutput.data).detailedReportList.size() == firstVisibleItem) {
                this.activity.loadMoreInventoryFinance();
            }
        } else if (this.activity.pageOutput.operationType == OperationType.OPERATION_TYPE_TFS) {
            // The TFS branch reads its output through the same DTSEntryDetailListModelMobileOutput
            // type and list as the DTS branch, but calls its own load method.
            if (((DTSEntryDetailListModelMobileOutput) this.activity.pageOutput.data).hasMore && ((DTSEntryDetailListModelMobileOutput) this.activity.pageOutput.data).dtsEntryDetailList.size() == firstVisibleItem) {
                this.activity.loadMoreTfsEntries();
            }
        } else if (this.activity.pageOutput.operationType == OperationType.OPERATION_TYPE_SWIFT || this.activity.pageOutput.operationType == OperationType.OPERATION_TYPE_SWIFT_CANCEL) {
            if (((SwiftRecordsListModelOutput) this.activity.pageOutput.data).hasMore && ((SwiftRecordsListModelOutput) this.activity.pageOutput.data).recordList.size() == firstVisibleItem) {
                this.activity.loadMoreSwiftRecords();
            }
        } else if (this.activity.pageOutput.operationType == OperationType.OPERATION_TYPE_THE || this.activity.pageOutput.operationType == OperationType.OPERATION_TYPE_THE_CANCEL) {
            // Only this branch checks pageOutput, its data and recordList for null before reading
            // them. If any of them is null, no page is requested.
            if (this.activity.pageOutput != null && this.activity.pageOutput.data != null && ((MoneyTransfersEftRecordsListMobileModelOutput) this.activity.pageOutput.data).recordList != null && ((MoneyTransfersEftRecordsListMobileModelOutput) this.activity.pageOutput.data).hasMore && ((MoneyTransfersEftRecordsListMobileModelOutput) this.activity.pageOutput.data).recordList.size() == firstVisibleItem) {
                this.activity.loadMoreEftRecords();
            }
        }
    }
}
