/*
 * Handles a successful payroll file-list search by recording the payroll advanced-search operation
 * type in the session store and opening the payroll file-list page with the response's records.
 */
package com.solrotro.pfm.activity.corporate.approvals;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.activity.corporate.common.CustomDetailActivity;
import com.solrotro.pfm.activity.corporate.payroll.PayRollFileListActivity;
import com.solrotro.pfm.output.corporate.cashmanagement.payroll.PayrollFileListMobileModelOutput;

import java.lang.ref.WeakReference;

import core.NavigationTarget;
import app.core.SessionStore;
import app.core.AccountDetailNavigator;

final class CashManagementAdvancedSearchEntryActivity$14 implements ServiceLauncher.SuccessCallback {
    final CashManagementAdvancedSearchEntryActivity activity;

    CashManagementAdvancedSearchEntryActivity$14(CashManagementAdvancedSearchEntryActivity cashManagementAdvancedSearchEntryActivity) {
        this.activity = cashManagementAdvancedSearchEntryActivity;
    }

    @Override
    public final void onSuccess(BaseOutputBean baseOutputBean) {
        // The response is used directly without a wrapper and must be a
        // PayrollFileListMobileModelOutput, otherwise the cast throws.
        PayrollFileListMobileModelOutput payrollFileListMobileModelOutput = (PayrollFileListMobileModelOutput) baseOutputBean;
        SessionStore.put("PAY_ROLL_OPERATION_TYPE_KEY", CustomDetailActivity.OperationType.PAYROLL_FILE_ADVANCED_SEARCH);
        // As in the SWIFT callback, paging is fixed at hasMore false and offset "0" rather than
        // read from the response.
        BaseRecyclerViewAdapter.ListContainerModel listContainerModel = new BaseRecyclerViewAdapter.ListContainerModel(false, "0", payrollFileListMobileModelOutput.payRollFileListOutput, null);
        AccountDetailNavigator transactionLauncher = new AccountDetailNavigator(new WeakReference(this.activity));
        // Unlike the EFT and SWIFT callbacks, the row factory here takes no arguments; the route
        // key also supplies the request code.
        transactionLauncher.navigateToPage("cs//corporate/mntr/payroll/filelist3", new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new PayRollFileListActivity.PayRollAdapterFactory(), listContainerModel), payrollFileListMobileModelOutput, NavigationTarget.findRequestCode("cs//corporate/mntr/payroll/filelist3"));
    }
}
