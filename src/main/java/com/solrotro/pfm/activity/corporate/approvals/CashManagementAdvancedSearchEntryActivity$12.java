/*
 * Handles a successful SWIFT file-list search. It records the SWIFT file-approval operation type,
 * then opens the SWIFT file-list page with a row factory and a list model built from the
 * response's file list.
 */
package com.solrotro.pfm.activity.corporate.approvals;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.SwiftFileListEntryOutput;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.activity.corporate.common.CustomDetailActivity;
import com.solrotro.pfm.activity.corporate.swift.SWIFTFileListActivity;
import com.solrotro.pfm.output.corporate.cashmanagement.swift.SwiftFileListMobileModelOutput;

import java.lang.ref.WeakReference;

import core.NavigationTarget;
import app.core.SessionStore;
import app.core.AccountDetailNavigator;

final class CashManagementAdvancedSearchEntryActivity$12 implements ServiceLauncher.SuccessCallback {
    final CashManagementAdvancedSearchEntryActivity activity;

    CashManagementAdvancedSearchEntryActivity$12(CashManagementAdvancedSearchEntryActivity cashManagementAdvancedSearchEntryActivity) {
        this.activity = cashManagementAdvancedSearchEntryActivity;
    }

    @Override
    public final void onSuccess(BaseOutputBean baseOutputBean) {
        SwiftFileListEntryOutput swiftFileListEntryOutput = new SwiftFileListEntryOutput();
        // The response must be a SwiftFileListMobileModelOutput, or the cast throws before
        // anything is stored.
        swiftFileListEntryOutput.fileListDataOutput = (SwiftFileListMobileModelOutput) baseOutputBean;
        // The operation type is set both on the wrapper and in the session store under the SWIFT
        // key; only the wrapper's fileListDataOutput is passed to navigation.
        swiftFileListEntryOutput.operationType = CustomDetailActivity.OperationType.CM_SWIFT_FILE_APPROVAL;
        SessionStore.put("CM_SWIFT_OPERATION_TYPE_KEY", CustomDetailActivity.OperationType.CM_SWIFT_FILE_APPROVAL);
        // Unlike the EFT callback, paging is fixed: hasMore is false and the offset is "0" instead
        // of values read from the response.
        BaseRecyclerViewAdapter.ListContainerModel listContainerModel = new BaseRecyclerViewAdapter.ListContainerModel(false, "0", swiftFileListEntryOutput.fileListDataOutput.swiftFileListOutput, null);
        AccountDetailNavigator transactionLauncher = new AccountDetailNavigator(new WeakReference(this.activity));
        transactionLauncher.navigateToPage("cs//csmng/SwiftFileListView3", new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new SWIFTFileListActivity.SwiftFileRowFactory((byte) 0), listContainerModel), swiftFileListEntryOutput.fileListDataOutput, NavigationTarget.findRequestCode("cs//csmng/SwiftFileListView3"));
    }
}
