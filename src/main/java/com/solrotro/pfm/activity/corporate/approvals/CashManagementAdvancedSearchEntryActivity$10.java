/*
 * Handles a successful EFT file-list search response. It wraps the response, records the
 * file-approval operation type in the session store, and opens the advanced-search file-list page.
 * That page gets a row factory and a list model built from the response. Nothing is kept beyond
 * the owning activity.
 */
package com.solrotro.pfm.activity.corporate.approvals;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.EftFileListEntryOutput;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.activity.corporate.common.CustomDetailActivity;
import com.solrotro.pfm.activity.corporate.the.THEFileListActivity;
import com.solrotro.pfm.output.corporate.cashmanagement.the.MoneyTransfersEftFileListMobileModelOutput;

import java.lang.ref.WeakReference;

import core.NavigationTarget;
import app.core.SessionStore;
import app.core.AccountDetailNavigator;

final class CashManagementAdvancedSearchEntryActivity$10 implements ServiceLauncher.SuccessCallback {
    final CashManagementAdvancedSearchEntryActivity activity;

    CashManagementAdvancedSearchEntryActivity$10(CashManagementAdvancedSearchEntryActivity cashManagementAdvancedSearchEntryActivity) {
        this.activity = cashManagementAdvancedSearchEntryActivity;
    }

    @Override
    public final void onSuccess(BaseOutputBean baseOutputBean) {
        EftFileListEntryOutput eftFileListEntryOutput = new EftFileListEntryOutput();
        // The service must return a MoneyTransfersEftFileListMobileModelOutput; any other type
        // throws ClassCastException before anything is stored or navigated.
        eftFileListEntryOutput.fileListDataOutput = (MoneyTransfersEftFileListMobileModelOutput) baseOutputBean;
        SessionStore.put("CM_THE_OPERATION_TYPE_KEY", CustomDetailActivity.OperationType.CM_THE_FILE_APPROVAL);
        // Paging comes straight from the response: its hasMore flag and currentOffset seed the
        // list model, rather than the fixed false and "0" used by the SWIFT and payroll callbacks.
        BaseRecyclerViewAdapter.ListContainerModel listContainerModel = new BaseRecyclerViewAdapter.ListContainerModel(
                eftFileListEntryOutput.fileListDataOutput.hasMore,
                eftFileListEntryOutput.fileListDataOutput.currentOffset, eftFileListEntryOutput.fileListDataOutput.fileListOutput, null);
        AccountDetailNavigator transactionLauncher = new AccountDetailNavigator(new WeakReference(this.activity));
        // The same route key both selects the page and looks up its request code, so the two
        // strings must change together.
        transactionLauncher.navigateToPage("cs//mntr/cashmanagement/eft/fileListAdvanceSearch", new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new THEFileListActivity.RowAdapterFactory((byte) 0), listContainerModel), eftFileListEntryOutput.fileListDataOutput, NavigationTarget.findRequestCode("cs//mntr/cashmanagement/eft/fileListAdvanceSearch"));
    }
}
